package billing

import ads.AdManager
import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.ads3.InterstitialManager
import java.util.Locale

/**
 * Interstitials of the older remote screens: [showInterstitial] shows the placement's interstitial
 * and runs [onDismissed] when it closes, or at once when none can be shown.
 */
object InterstitialAdManager {

    @JvmStatic
    fun initialize(context: Context) = AdManager.initialize(context)

    /** Loads the placement's interstitial into the cache without showing it. */
    @JvmStatic
    fun loadInterstitial(activity: Activity, placement: String) {
        InterstitialManager(activity, placement, showDialog = false, language = Locale.getDefault().language)
            .loadInterAd(preload = true)
    }

    @JvmStatic
    fun showInterstitial(activity: Activity, placement: String, owner: LifecycleOwner, onDismissed: () -> Unit) {
        InterstitialManager(activity, placement, language = Locale.getDefault().language)
            .loadInterAd { onDismissed() }
    }

    @JvmStatic
    fun showAd(activity: Activity, placement: String, owner: LifecycleOwner, onDismissed: () -> Unit) =
        showInterstitial(activity, placement, owner, onDismissed)

    @JvmStatic
    fun show(activity: Activity, placement: String, owner: LifecycleOwner, onDismissed: () -> Unit) =
        showInterstitial(activity, placement, owner, onDismissed)
}
