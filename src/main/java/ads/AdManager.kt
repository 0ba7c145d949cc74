package ads

import android.app.Activity
import android.content.Context
import app.ads.config.AdConfigInitializer
import app.ads.config.AdStatusCache
import app.ads2.AdUnitConfig
import app.ads3.InterstitialManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ads.admob.admob.AdRequester
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions
import consent.AdSettings
import java.util.Locale
import listener.AdLoadCallback
import model.NativeAd

/**
 * The app-wide ad entry: sets up the placement tables at start, frees the cached ads when memory
 * runs low, and shows an interstitial that already waits in the cache ("inter_all") on screens
 * that show one between steps.
 */
object AdManager {

    /** Gives every placement its ad units and switches from the remote config's current values. */
    @JvmStatic
    fun initialize(context: Context) {
        AdConfigInitializer.applyAdConfigs(
            context,
            AdUnitConfig.getOpenAdConfigs(),
            AdUnitConfig.getInterstitialAdConfigs(),
            AdUnitConfig.getBannerAdConfigs(),
            AdUnitConfig.getNativeAdConfigs(),
            AdUnitConfig.getRewardAdConfigs()
        )
    }

    @JvmStatic
    fun getInstance(): AdManager = this

    /** Destroys every cached ad and forgets the placements' load state. */
    fun clearMemory() {
        AdStatusCache.destroyAndClearAll()
    }

    /** True when this user is shown ads and an interstitial waits in the cache. */
    @JvmStatic
    fun isAdReady(): Boolean = AdSettings.isNeedToShowAds() && AdStatusCache.anyInterLoadedAd != null

    @JvmStatic
    fun isReady(): Boolean = isAdReady()

    @JvmStatic
    fun shouldShowAd(): Boolean = isAdReady()

    @JvmStatic
    fun shouldShow(): Boolean = isAdReady()

    /** Shows the cached interstitial, if there still is one; it never starts a load. */
    @JvmStatic
    fun showAd(activity: Activity) {
        InterstitialManager(activity, "inter_all", showDialog = false, language = Locale.getDefault().language)
            .loadAndShowCached(true, {}, {})
    }

    @JvmStatic
    fun show(activity: Activity) = showAd(activity)

    /**
     * The language screen's native ads, loaded ahead while the screen before it shows: slots 1 and
     * 2 on the first open, 3 and 4 on later ones, from the placements "2_nat_lang_1" (1, 3) and
     * "2_nat_lang_2" (2, 4). A slot's value is the loaded ad, or null when none could load.
     */
    private val nativeSlots = List(4) { MutableLiveData<NativeAd?>() }

    fun preloadNativeAd1(context: Context) = preloadNative(context, 0, "2_nat_lang_1")

    fun preloadNativeAd2(context: Context) = preloadNative(context, 1, "2_nat_lang_2")

    fun preloadNativeAd3(context: Context) = preloadNative(context, 2, "2_nat_lang_1")

    fun preloadNativeAd4(context: Context) = preloadNative(context, 3, "2_nat_lang_2")

    fun nativeAd1(): LiveData<NativeAd?> = nativeSlots[0]

    fun nativeAd2(): LiveData<NativeAd?> = nativeSlots[1]

    fun nativeAd3(): LiveData<NativeAd?> = nativeSlots[2]

    fun nativeAd4(): LiveData<NativeAd?> = nativeSlots[3]

    /** Tries the placement's units in order; the slot gets the first ad, or null after the last failure. */
    private fun preloadNative(context: Context, slot: Int, placement: String) {
        val unit = AdUnitConfig.getNativeAdConfigs()[placement]
        val ids = if (AdSettings.isNeedToShowAds() && unit?.isShowAdRemoteFlag != false) unit?.adIdList.orEmpty() else emptyList()
        loadNativeAt(context, ids, 0, nativeSlots[slot])
    }

    private fun loadNativeAt(context: Context, ids: List<String>, index: Int, slot: MutableLiveData<NativeAd?>) {
        if (index >= ids.size) {
            slot.postValue(null)
            return
        }
        val options = NativeAdOptions.Builder().build()
        AdRequester.getInstance().getNativeAd(context, ids[index], options, object : AdLoadCallback {
            override fun onAdLoaded(data: NativeAd) = slot.postValue(data)

            override fun onAdFailedToLoad(loadAdError: LoadAdError) = loadNativeAt(context, ids, index + 1, slot)

            override fun onAdClicked() {}

            override fun onAdFailedToShow(adError: AdError) {}

            override fun onAdImpression() {}
        })
    }
}
