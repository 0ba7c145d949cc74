package app.adsconfig

import android.content.Context
import android.util.Log
import com.example.google.ads.sdk.remoteconfig.GoogleAdsPriority
import com.example.google.ads.sdk.remoteconfig.InitialFlowAds
import com.google.gson.Gson
import org.json.JSONObject

/**
 * The ad part of the remote config: the "initialFlowAds" switches and the "googleAdsPriority"
 * lists, read from the config JSON that the remote-config fetch hands over. Until then, and for any
 * block the JSON lacks, the classes' defaults apply.
 */
object AdsConfigManager {
    private val gson = Gson()

    @Volatile
    private var initialFlowAds = InitialFlowAds()

    @Volatile
    private var googleAdsPriority = GoogleAdsPriority()

    fun applyConfig(context: Context, configJson: String, onApplied: () -> Unit) {
        try {
            val root = JSONObject(configJson)
            root.optJSONObject("initialFlowAds")?.let {
                initialFlowAds = gson.fromJson(it.toString(), InitialFlowAds::class.java)
            }
            root.optJSONObject("googleAdsPriority")?.let {
                googleAdsPriority = gson.fromJson(it.toString(), GoogleAdsPriority::class.java)
            }
        } catch (e: Exception) {
            Log.e("AdsConfigManager", "applyConfig: ${e.message}")
        }
        onApplied()
    }

    fun getConfig(): InitialFlowAds = initialFlowAds

    fun getInitialFlowAds(): InitialFlowAds = initialFlowAds

    fun getGoogleAdsPriority(): GoogleAdsPriority = googleAdsPriority
}
