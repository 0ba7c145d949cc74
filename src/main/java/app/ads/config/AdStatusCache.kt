/*
 * Keeps one ad status object per placement string for each of five ad formats, in concurrent maps
 * shared by every caller. The get*PriorityStatus methods look up a placement and, on a miss,
 * create a status from the supplied ad models and store it, so all later callers for that
 * placement work on the same object. The any*LoadedAd properties scan those statuses for a ready
 * ad. destroyAndClearAll releases all held ads and empties the maps, after which the cache starts
 * again from nothing.
 */
package app.ads.config

import android.content.Context
import android.util.Log
import app.ads3.InterPriorityAdStatusModel
import com.example.app.ads.helper.utils.AdLogger
import com.example.google.ads.sdk.newAds.nativead.NativePriorityAdStatusModel
import app.ads3.InterAdModel
import com.example.google.ads.sdk.newAds.nativead.NativeAdModel
import com.example.google.ads.sdk.newAds.open.OpenAdModel
import com.example.google.ads.sdk.newAds.open.OpenPriorityAdStatusModel
import com.example.google.ads.sdk.newAds.reward.RewardedAdModel
import com.example.google.ads.sdk.newAds.reward.RewardPriorityAdStatusModel
import ui.banner.BannerAdModel
import ui.banner.BannerAdStatusModel
import java.util.concurrent.ConcurrentHashMap

object AdStatusCache {
    /**
     * Returns the object itself, so AdStatusCache.instance and AdStatusCache name the same cache.
     */
    val instance: AdStatusCache get() = this

    // --------------------------------------------------------
    // Status caches, keyed by placement
    // --------------------------------------------------------
    val nativeStatusMap = ConcurrentHashMap<String, NativePriorityAdStatusModel>()
    val bannerStatusMap = ConcurrentHashMap<String, BannerAdStatusModel>()
    val interStatusMap = ConcurrentHashMap<String, InterPriorityAdStatusModel>()
    val openStatusMap = ConcurrentHashMap<String, OpenPriorityAdStatusModel>()
    val rewardStatusMap = ConcurrentHashMap<String, RewardPriorityAdStatusModel>()

    /**
     * Picks a preloaded native ad that has loaded, is not yet bound to a placement and has no
     * counted impression. ConcurrentHashMap iteration has no fixed order, so with several matches
     * any one may come back; returns null when none match.
     */
    val anyNativeLoadedAd: NativePriorityAdStatusModel?
        get() {
            val hasLoadedAd = nativeStatusMap.values.firstOrNull { status ->
                val ad = status.loadedAdModel?.nativeAd
                ad != null && !status.isAssignToAnyPlacement && !status.isImpressionCounted
            }
            Log.e("Ads_Load_Native", "anyNativeLoadedAd: hasLoadedAd $hasLoadedAd")
            return hasLoadedAd
        }

    val anyRewardLoadedAd: RewardPriorityAdStatusModel?
        get() {
            val hasLoadedAd = rewardStatusMap.values.firstOrNull { status ->
                val ad = status.loadedAdModel?.ad
                ad != null && !status.isAssignToAnyPlacement && !status.isImpressionCounted
            }
            Log.e("Ads_Load_Native", "anyRewardLoadedAd: hasLoadedAd $hasLoadedAd")
            return hasLoadedAd
        }

    /**
     * Unlike the native, reward and banner checks, this one only requires a loaded ad and does not
     * look at the assignment or impression flags.
     */
    val anyInterLoadedAd: InterPriorityAdStatusModel?
        get() {
            val hasLoadedAd = interStatusMap.values.firstOrNull { status ->
                val ad = status.loadedAdModel?.ad
                ad != null
            }
            Log.e("Ads_Load_Native", "anyNativeLoadedAd: hasLoadedAd $hasLoadedAd")
            return hasLoadedAd
        }

    /**
     * A banner counts as loaded here when its holder has an AdView.
     */
    val anyBannerLoadedAd: BannerAdStatusModel?
        get() {
            val hasLoadedAd = bannerStatusMap.values.firstOrNull { status ->
                val ad = status.bannerAdHolder?.adView
                ad != null && !status.isAssignToAnyPlacement && !status.isImpressionCounted
            }
            Log.e("Ads_Load_Native", "anyNativeLoadedAd: hasLoadedAd $hasLoadedAd")
            return hasLoadedAd
        }

    /**
     * Destroys every held ad of each format before clearing that map, since clearing first would
     * drop the references needed to release them; statuses without a loaded ad are skipped by the
     * safe calls. Afterwards the getters below start from fresh status objects.
     */
    fun destroyAndClearAll() {
        // Native Ads
        nativeStatusMap.values.forEach {
            it.loadedAdModel?.nativeAd?.destroy()
        }
        nativeStatusMap.clear()

        // Banner Ads
        bannerStatusMap.values.forEach {
            it.bannerAdHolder?.adView?.destroy()  // destroy banner
        }
        bannerStatusMap.clear()

        // Interstitial Ads
        interStatusMap.values.forEach {
            it.loadedAdModel?.ad?.destroy()
        }
        interStatusMap.clear()

        // Open Ads
        openStatusMap.values.forEach {
            it.loadedAdModel?.loadedAd?.destroy()
        }
        openStatusMap.clear()

        // Rewarded Ads
        rewardStatusMap.values.forEach {
            it.loadedAdModel?.ad?.destroy()
        }
        rewardStatusMap.clear()
    }

    /**
     * Returns the cached status for the placement, or creates one from adModel and stores it; once
     * an entry exists, later adModel arguments are ignored.
     */
    fun getBannerPriorityStatus(
        context: Context,
        adPlacement: String,
        adModel: List<BannerAdModel>
    ): BannerAdStatusModel {
        val list = bannerStatusMap[adPlacement]
            ?: BannerAdStatusModel(
                adPlacement = adPlacement,
                adModel = adModel
            ).also { bannerStatusMap[adPlacement] = it }
        AdLogger.logStatus("Ads_Load_Native", "getBannerAdPriorityAdStatusModel $list")

        return list
    }

    fun getInterPriorityStatus(adPlacement: String, adModel: List<InterAdModel>): InterPriorityAdStatusModel {
        Log.i("Ads_Load_Native", "getAdsInterPriorityAdStatusModel: type $adPlacement adModel $adModel")
        // putIfAbsent returns the object another thread stored first, if any, so concurrent first
        // calls for one placement still share a single status object.
        val list = interStatusMap[adPlacement] ?: run {
            val newObj = InterPriorityAdStatusModel(adPlacement = adPlacement, adModel = adModel)
            interStatusMap.putIfAbsent(adPlacement, newObj) ?: newObj
        }
        Log.i("Ads_Load_Native", "getAdsInterPriorityAdStatusModel: list $list")
        Log.i("Ads_Load_Native", "getAdsInterPriorityAdStatusModel: 1 ${interStatusMap[adPlacement]}")
        for ((key, value) in interStatusMap) {
            Log.i("Ads_Load_Native", "getAdsInterPriorityAdStatusModel:2 $key $value")
        }
        return list
    }

    fun getNativePriorityStatus(
        type: String,
        adModel: List<NativeAdModel>
    ): NativePriorityAdStatusModel {

        Log.i("Ads_Load_Native", "getNativePriorityAdStatusModel: type $type adModel $adModel")
        // Same get-or-create pattern as the interstitial lookup, keyed by the native placement
        // string.
        val list = nativeStatusMap[type] ?: run {
            val newObj = NativePriorityAdStatusModel(placementKey = type, adModel = adModel)
            nativeStatusMap.putIfAbsent(type, newObj) ?: newObj
        }
        Log.i("Ads_Load_Native", "getNativePriorityAdStatusModel: list $list")
        Log.i("Ads_Load_Native", "getNativePriorityAdStatusModel: 1 ${nativeStatusMap[type]}")
        for ((key, value) in nativeStatusMap) {
            Log.i("Ads_Load_Native", "getNativePriorityAdStatusModel:2 $key $value")
        }


        return list
    }

    fun getOpenPriorityStatus(
        context: Context,
        adPlacement: String,
        adModel: List<OpenAdModel>
    ): OpenPriorityAdStatusModel {
        // As with banners, the adModel given here only matters on the first call for a placement.
        val list = openStatusMap[adPlacement]
            ?: OpenPriorityAdStatusModel(
                adModel = adModel,
                adPlacement=adPlacement
            ).also { openStatusMap[adPlacement] = it }

        AdLogger.logStatus("Ads_Load_Native", "getOpenPriorityAdStatusModel $list")

        return list
    }

    fun getRewardPriorityStatus(
        adPlacement: String,
        adModel: List<RewardedAdModel>
    ): RewardPriorityAdStatusModel {
        // Rewarded statuses follow the same rule: the first call for a placement fixes its adModel
        // list, and later calls return that same object.
        val list = rewardStatusMap[adPlacement]
            ?: RewardPriorityAdStatusModel(
                adModel = adModel,
                adPlacement = adPlacement
            ).also { rewardStatusMap[adPlacement] = it }

        AdLogger.logStatus("Ads_Load_Native", "getRewardPriorityAdStatusModel $list")

        return list
    }
}
