/*
 * Loads, caches and shows native ads for one screen placement, and shares loaded ads with other
 * placements through AdStatusCache.nativeStatusMap. loadNativeAd and showAd first check that ads
 * are allowed and enabled. tryLoadAdsSequentially then walks the placement's ad ids: it reuses a
 * free cached ad whose floor fits, and otherwise requests a new one through loadAd. A loaded ad is
 * stored in the shared map, claimed through consumeLoadedAd, and drawn by populateAdmobNative and
 * showNativeAd into the card inflated in init; a shimmer view stands in while loading. In this
 * file, map entries change only through computeIfPresent with a copied status, and the impression,
 * assignment and loading flags decide which ads may be reused or destroyed. An optional lifecycle
 * observer reloads after a pause and clears ads on destroy, and view changes from other threads
 * are posted to the main looper.
 */
package com.example.google.ads.sdk.newAds.nativead

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.flags.AdOpenState
import com.example.app.ads.helper.utils.AdLogger
import util.NetworkUtil
import app.flags.PriorityLevels
import app.flags.ViewUtils
import com.example.app.ads.helper.purchase.product.AdsManager
import com.example.google.ads.sdk.events.AdEventAction
import com.example.google.ads.sdk.events.AdEventReporter
import com.example.google.ads.sdk.newAds.util.AdConfigManager
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.common.VideoOptions
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.ixsavo.control.universal.forall.tv.R
import app.ads.databinding.NativeAdCardHolder
import app.ads.config.AdStatusCache

/**
 * adsFrameContainer is the host view and is needed to show any ad or shimmer. layoutResId and
 * shimmerLayoutResId are read only for NativeAdType.CUSTOM. isPreloadAd makes the controller load
 * into the shared cache without drawing and without attaching to a lifecycle. The callback
 * argument is not stored directly: init hands it to setCallback.
 */
class NativeAdController(
    private var context: Context,
    private var adPlacement: String,
    private var adsFrameContainer: FrameLayout? = null,
    private var layoutResId: Int? = null,
    private var shimmerLayoutResId: Int? = null,
    private var isPreloadAd: Boolean = false,
    private var nativeAdType: NativeAdType = NativeAdType.BIG,
    private var isReloadAdFirebaseFlag: Boolean = AdConfigManager.isReloadNativeAdsEnabled(context),
    private var isNeedToAttachLifecycle: Boolean = true,
    private var skipPlacementCheck: Boolean = false,
    private var isShowShimmerOnFail: Boolean = false,
    private var isAlwaysShowShimmer: Boolean = false,
    placementTypeAdapter: String = "",
    callback: NativeAdCallback? = null,
    private var nativeAdStyle: NativeAdStyle = NativeAdStyle()
) {

    private val logTag: String = "Native_log"
    /**
     * Set only through setCallback, which init calls with the constructor argument; success,
     * failure, impression, click and close are all reported through it.
     */
    private var callback: NativeAdCallback? = null
    /**
     * Main-looper handler that runs reloadRunnable. It is created in onResume and set to null on
     * pause and in clearLoadingState, so dropping it goes together with cancelling the pending
     * reload.
     */
    internal var handler: Handler? = null
    internal var lifecycleOwner: LifecycleOwner? = null
    /**
     * Card holder inflated into adsFrameContainer in init. It stays null without a container, and
     * isScreenActive then reports the screen as inactive.
     */
    internal var mBinding: NativeAdCardHolder? = null

    /**
     * Changed by setMenuVisible. A freshly loaded ad is drawn only while this is true; otherwise
     * the ad stays in the cache.
     */
    private var isMenuVisible: Boolean = true
    /**
     * Posted by onResume after a pause. It goes through reloadInternal, so the running-load check
     * and the reload flags still apply.
     */
    internal val reloadRunnable = Runnable {
        reloadInternal("reload")
    }

    /**
     * Ad ids for this placement, each with its floor, in the order tryLoadAdsSequentially tries
     * them. The list is read once at construction.
     */
    private var adIdList: List<NativeAdModel> =
        getNativePriorityAdIds(context, adPlacement, skipPlacementCheck)
    /**
     * Set on pause, or by attachLifeCycle(needResume = true). The next onResume consumes it to
     * schedule one reload.
     */
    internal var needToReloadFromLifecycle = false
    private var failedLoadCount = 0
    private var isLifecycleAttached = false

    /**
     * Key of this controller's own entry in AdStatusCache.nativeStatusMap. It is
     * placementTypeAdapter when that is non-empty, else adPlacement: adPlacement "home" with an
     * empty adapter gives "home".
     */
    private var placementKey: String = placementTypeAdapter.ifEmpty { adPlacement }

    /**
     * Switch set through setReloadEnabled. reloadInternal reloads only when both this and
     * isReloadAdFirebaseFlag are true.
     */
    private var isReloadEnabledDev = true

    /**
     * Added to the context's lifecycle by attachLifeCycle and removed by detachLifeCycle.
     */
    private val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            Log.i(logTag, "$adPlacement attachLifeCycle onResume")
            Log.i(
                logTag,
                "$adPlacement onResume: isNeedToReloadAdFromLifecycle : $needToReloadFromLifecycle"
            )

            AdsManager(context)
            // When ads are no longer allowed on return to the screen, the ad is hidden and the
            // loading state cleared instead of reloading.
            if (AdsManager.isNeedToShowAds.value != true) {
                Log.i(
                    logTag,
                    "$adPlacement onResume $adPlacement isNeedToShowAds false"
                )
                callback?.onAdFailed()
                // Views may only be touched on the main thread, so from any other thread the
                // hiding is posted as a ViewCleanupTask.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    mBinding?.nativeAdCard?.let { ViewUtils.hide(it) }
                    this@NativeAdController.adsFrameContainer?.let { ViewUtils.hide(it) }
                } else {
                    Handler(Looper.getMainLooper()).post(ViewCleanupTask(this@NativeAdController))
                }

                clearLoadingState()
                return
            }

            // The flag is cleared first, so one pause schedules at most one reload.
            if (needToReloadFromLifecycle) {
                needToReloadFromLifecycle = false
                // onPause drops the handler, so a new main-looper handler is made here before
                // posting. The reload then runs 100 ms later.
                if (handler == null) {
                    handler = Handler(Looper.getMainLooper())
                }
                handler?.postDelayed(reloadRunnable, 100L)
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            Log.i(logTag, "$adPlacement attachLifeCycle onPause")

            // Any reload still pending is cancelled, and the next onResume reloads instead.
            needToReloadFromLifecycle = true
            handler?.removeCallbacks(reloadRunnable)
            handler = null
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            Log.i(logTag, "$adPlacement attachLifeCycle onDestroy")
            //FAKE IMPRESSION CHECK
            clearAssignmentIfImpressionNotCounted()
            // Releases an ad this screen claimed but never showed, then detaches. Detaching also
            // clears the loading state and destroys ads whose impression was counted.
            detachLifeCycle()
        }
    }

    init {
        Log.e(logTag, "currentObject: ${getStoreModel()}")
        callback?.let { callback ->
            setCallback(callback)
        }

        adsFrameContainer?.let { frameLayout ->
            Log.i(logTag, "$adPlacement init: adsFrameContainer not null mBinding assign")

            // Earlier children are removed before the card holder is inflated with attachToParent
            // true, so the holder becomes the frame's content.
            frameLayout.removeAllViewsInLayout()
            mBinding = NativeAdCardHolder.inflate(LayoutInflater.from(context), frameLayout, true)
        }

        // Runs before the style values below are assigned, so the card starts with default values
        updateCardTheme()

        // A preload controller starts loading at once, filling the shared cache before any screen
        // asks for an ad.
        if (isPreloadAd) {
            Log.i(logTag, "$adPlacement init loadNativeAd")
            loadNativeAd("InitPreload")
        }
    }

    /**
     * These style fields are set only after the init block has run. Each one either takes its
     * value from nativeAdStyle or reads a theme attribute through PriorityLevels.getAttrColor,
     * with the matching default color resource passed as the fallback.
     */
    private var mainColor: Int = PriorityLevels.getAttrColor(
        context,
        R.attr.native_ads_main_color,
        ContextCompat.getColor(context, R.color.default_native_ads_main_color)
    )
    private var labelTextColor: Int = PriorityLevels.getAttrColor(
        context,
        R.attr.native_ads_label_text_color,
        ContextCompat.getColor(context, R.color.default_native_ads_label_text_color)
    )
    private var bodyTextColor: Int = PriorityLevels.getAttrColor(
        context,
        R.attr.native_ads_body_text_color,
        ContextCompat.getColor(context, R.color.default_native_ads_body_text_color)
    )
    private var backgroundColor: Int = PriorityLevels.getAttrColor(
        context,
        R.attr.native_ads_background_color,
        ContextCompat.getColor(context, R.color.default_native_ads_background_color)
    )
    /**
     * A nativeAdStyle text color wins; otherwise the theme color is wrapped as a single-state
     * ColorStateList.
     */
    private var ctaTextColor: ColorStateList = nativeAdStyle.ctaButtonTextColor
        ?: ColorStateList.valueOf(
            PriorityLevels.getAttrColor(
                context,
                R.attr.native_ads_cta_text_color,
                ContextCompat.getColor(context, R.color.default_native_ads_cta_text_color)
            )
        )

    /**
     * Without a style value, the CTA background reads the same attribute as mainColor.
     */
    private var ctaBackgroundColor: Int =
        nativeAdStyle.ctaBackgroundColor ?: PriorityLevels.getAttrColor(
            context,
            R.attr.native_ads_main_color,
            ContextCompat.getColor(context, R.color.default_native_ads_main_color)
        )
    /**
     * When nativeAdStyle leaves a value null, the card gets no elevation, square corners, no
     * compat padding and zero content padding.
     */
    private var cardElevation: Float = nativeAdStyle.cardElevation ?: 0f
    private var cardRadius: Float = nativeAdStyle.cardRadius ?: 0f
    private var useCardCompatPadding: Boolean = nativeAdStyle.cardUseCompatPadding ?: false

    private var contentPaddingLeft: Int = nativeAdStyle.cardContentPaddingLeft ?: 0
    private var contentPaddingTop: Int = nativeAdStyle.cardContentPaddingTop ?: 0
    private var contentPaddingRight: Int = nativeAdStyle.cardContentPaddingRight ?: 0
    private var contentPaddingBottom: Int = nativeAdStyle.cardContentPaddingBottom ?: 0

    // Granular colors
    private var headlineTextColor: Int = nativeAdStyle.headlineColor ?: labelTextColor
    /**
     * The body, advertiser and rating colors fall back to bodyTextColor. In applyNativeAdTheme,
     * adTextColor also colors the price and store views.
     */
    private var adTextColor: Int = nativeAdStyle.bodyTextColor ?: bodyTextColor
    private var advertiserColor: Int = nativeAdStyle.advertiserColor ?: bodyTextColor
    private var ratingTextColor: Int = nativeAdStyle.ratingPrimaryColor ?: bodyTextColor

    // Card background color
    private var cardBackgroundColor: Int = nativeAdStyle.cardBackgroundColor ?: backgroundColor

    // Drawable resources
    private var ctaDrawable: Drawable? = nativeAdStyle.ctaButtonDrawable
    /**
     * When these drawables are set, they replace the tint-based backgrounds of the ad label and
     * the CTA views.
     */
    private var adLabelDrawable: Drawable? = nativeAdStyle.adLabelDrawable

    fun getAdPlacement(): String = adPlacement

    fun getAdsFrameContainer(): FrameLayout? = adsFrameContainer

    fun getContext(): Context = context

    fun getLifecycleObserver(): DefaultLifecycleObserver = lifecycleObserver

    fun getCallback(): NativeAdCallback? = callback

    fun getLogTag(): String = logTag

    /**
     * Status entry for placementKey, read again from AdStatusCache on each call. The shimmer,
     * loading, showing-key and forced-request checks all read it.
     */
    fun getStoreModel(): NativePriorityAdStatusModel =
        AdStatusCache.getNativePriorityStatus(placementKey, adIdList)

    fun isNeedToAttachLifecycle(): Boolean = isNeedToAttachLifecycle

    fun isScreenActive(): Boolean {
        Log.e(logTag, "$adPlacement isScreenActive: ")
        // A non-Activity context always counts as active. An Activity counts only while it is
        // neither finishing nor destroyed.
        val isContextActive: Boolean = if (context is Activity) {
            !((context as Activity).isFinishing || (context as Activity).isDestroyed)
        } else {
            true
        }
        Log.i(
            logTag,
            "$adPlacement isScreenActive: Active=${isContextActive},isMenuVisible $isMenuVisible, mBinding $mBinding"
        )
        // isMenuVisible is logged but is not part of the result; tryLoadAdsSequentially checks it
        // separately before drawing.
        return isContextActive && mBinding != null
    }

    fun setCallback(callback: NativeAdCallback) {
        callback.let { this.callback = it }
    }

    fun setReloadEnabled(enabled: Boolean) {
        isReloadEnabledDev = enabled
    }

    fun setMenuVisible(visible: Boolean) {
        isMenuVisible = visible
    }

    /**
     * Shows a cached ad at once when one is free; otherwise it starts a fresh load.
     */
    fun showAd(from: String) {
        Log.i(logTag, "$adPlacement showAd: from $from placementKey $placementKey")
        // Records this placement as its own showing key. consumeLoadedAd replaces it with the key
        // of the entry it claims, if it claims one.
        updateStatusModel(
            "showAdPlacement",
            adShowingPlacementKey = placementKey
        )

        // Takes the lowest-floor free ad from any placement, with no floor limit.
        val cachedAd: LoadedAdModel? = consumeLoadedAd("showAd")

        AdsManager(context)
        if (AdsManager.isNeedToShowAds.value != true) {
            val isOnline = NetworkUtil.isOnline(context)
            AdsManager(context)
            Log.i(
                logTag,
                "$adPlacement isOnline $isOnline " +
                        "AdsManager(context).isNeedToShowAds ${AdsManager.isNeedToShowAds.value == true}"
            )
            callback?.onAdFailed()

            mBinding?.nativeAdCard?.let { ViewUtils.hide(it) }

            clearLoadingState()
            return
        }

        val model = AdConfigManager.getAdConfig(
            AdConfigManager.AdType.NATIVE,
            adPlacement,
            context
        )
        // Only an explicit false remote flag stops the ad; a null config lets it through.
        if (model?.isShowAdRemoteFlag == false) {
            Log.i(
                logTag,
                "$adPlacement loadNativeAd: firebase flag false"
            )
            callback?.onAdFailed()
            removeView("flagFalse")
            updateStatusModel("firebaseFlagFalse", isAdLoadingRunning = false)
            return
        }

        // A cached ad is drawn directly and the shimmer flag turned off, so later showShimmer
        // calls for this entry do nothing unless isAlwaysShowShimmer forces the flag on.
        if (cachedAd?.nativeAd != null) {
            Log.i(
                logTag,
                "$adPlacement showAd: cachedAd"
            )
            updateStatusModel("showAd", isShowShimmer = false, isAdLoadingRunning = false)
            populateAdmobNative("showAd", cachedAd)
            callback?.onAdLoaded()
            return
        }
        // Shimmer is switched off before loading, so loadNativeAd skips populateShimmer unless
        // isAlwaysShowShimmer keeps the flag true.
        updateStatusModel("showAd_LoadFresh", isShowShimmer = false)
        loadNativeAd("showAdEmpty")
    }

    /**
     * Entry point for fetching a new ad. It runs the same allowed and remote-flag checks as
     * showAd, handles the offline case, then hands the id list to tryLoadAdsSequentially.
     */
    fun loadNativeAd(from: String = "outside") {
        Log.i(
            logTag,
            "$adPlacement loadNativeAd called from $from"
        )

        Log.i(
            logTag,
            "$adPlacement loadNativeAd model :${
                AdConfigManager.getAdConfig(AdConfigManager.AdType.NATIVE, adPlacement, context)
            }"
        )

        AdsManager(context)
        if (AdsManager.isNeedToShowAds.value != true) {
            val isOnline = NetworkUtil.isOnline(context)
            AdsManager(context)
            Log.i(
                logTag,
                "$adPlacement isOnline $isOnline " +
                        "AdsManager(context).isNeedToShowAds ${AdsManager.isNeedToShowAds.value == true}"
            )
            callback?.onAdFailed()
            // On the main thread the card is hidden directly; from other threads the hiding is
            // posted.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mBinding?.nativeAdCard?.let { ViewUtils.hide(it) }
            } else {
                Handler(Looper.getMainLooper()).post {
                    mBinding?.nativeAdCard?.let { ViewUtils.hide(it) }
                }
            }

            clearLoadingState()
            return
        }

        val model = AdConfigManager.getAdConfig(
            AdConfigManager.AdType.NATIVE,
            adPlacement,
            context
        )
        if (model?.isShowAdRemoteFlag == false) {
            Log.i(
                logTag,
                "$adPlacement loadNativeAd: firebase flag false"
            )
            callback?.onAdFailed()
            removeView("flagFalse")
            updateStatusModel("firebaseFlagFalse", isAdLoadingRunning = false)
            return
        }

        // Loading fails here only when offline and AdStatusCache.anyNativeLoadedAd is null.
        // Offline with a cached ad, the sequence still runs: loadAd reports each id as failed, but
        // consumeLoadedAd can still hand out the cached ad.
        if (!NetworkUtil.isOnline(context)) {
            if (AdStatusCache.anyNativeLoadedAd == null) {
                Log.i(
                    logTag,
                    "$adPlacement loadNativeAd: context.isOnlineApp ${NetworkUtil.isOnline(context)}  anyNativeLoadedAd() ${AdStatusCache.anyNativeLoadedAd}"
                )
                // Attaching the observer here lets a later pause and resume retry the load.
                if (!isPreloadAd && isNeedToAttachLifecycle) {
                    attachLifeCycle()
                }

                callback?.onAdFailed()

                removeView("offline&NotLoaded")
                updateStatusModel("offline&notLoaded", isAdLoadingRunning = false)
                return
            }
        }

        Log.i(
            logTag,
            "$adPlacement loadNativeAd: load isPreloadAd $isPreloadAd"
        )
        // The shimmer is shown only for on-screen controllers, and only while the entry still asks
        // for it.
        if (!isPreloadAd && getStoreModel().isShowShimmer) populateShimmer("loadAd")

        failedLoadCount = 0

        if (adIdList.isNotEmpty()) {
            AdLogger.i(logTag, "$adPlacement Ads Loading Start")
            // Marking the entry as loading makes reloadInternal ignore reload requests until the
            // sequence clears the flag.
            updateStatusModel("startloading", isAdLoadingRunning = true)
            tryLoadAdsSequentially()
            return
        }

        // An empty id list fails at once through callFailLoad.
        callFailLoad("list-empty")
    }

    /**
     * Takes the free cached ad with the lowest floor (optionally not above [floor])
     * and marks it as used by this placement.
     */
    private fun consumeLoadedAd(from: String, floor: Int? = null): LoadedAdModel? {
        Log.v(logTag, "Checking Key: $adPlacement current key $placementKey START")
        // Scans every placement's entry, not only this one. An ad with no floor counts as
        // Int.MAX_VALUE, so it passes only when floor is null and is then picked last. Example:
        // free ads at floors 30 and 10 with floor = 20 leave only the floor-10 ad, and that one is
        // returned.
        val entry = AdStatusCache.nativeStatusMap.asSequence()
            .filter { (_, value) ->
                val loadedAd = value.loadedAdModel
                val hasAd = loadedAd?.nativeAd != null
                val isAssigned = value.isAssignToAnyPlacement
                val isImpressionCounted = value.isImpressionCounted
                val isFloorMatched =
                    floor == null || (loadedAd?.floor ?: Int.MAX_VALUE) <= floor
                hasAd && !isAssigned && !isImpressionCounted && isFloorMatched
            }
            .minByOrNull { it.value.loadedAdModel?.floor ?: Int.MAX_VALUE }
        Log.v(logTag, "Checking Key: $adPlacement current key $placementKey END")

        if (entry == null) {
            Log.e(logTag, "$placementKey STORE_FLOW consumeLoadedAd ($from): No available ads")
            return null
        }
        val key = entry.key
        val loadedAd = entry.value.loadedAdModel
        Log.e(
            logTag,
            "$placementKey STORE_FLOW consumeLoadedAd Final  ($from): Found ad in key: $key. CONSUMING NOW."
        )
        // The first call points this placement's entry at the claimed key. The second then
        // resolves that key through isAdShowingKey and marks it assigned, which keeps it out of
        // later consumeLoadedAd scans.
        updateStatusModel("consumeLoaded", adShowingPlacementKey = key)
        // A preload controller leaves the entry unassigned, so the ad stays visible to other
        // placements' scans.
        if (!isPreloadAd) {
            updateStatusModel("fromConsumeAd", isAdShowingKey = true, isAssignToAnyPlacement = true)
        }
        return loadedAd
    }

    /**
     * Updates the shared status entry of [targetKey], or of the showing key / placement key when
     * it is null. Null values keep the current state.
     */
    fun updateStatusModel(
        from: String,
        targetKey: String? = null,
        isShowShimmer: Boolean? = null,
        isAdLoadingRunning: Boolean? = null,
        isForceFullyRequest: Boolean? = null,
        isAdShowingKey: Boolean = false,
        adShowingPlacementKey: String? = null,
        isImpressionCounted: Boolean? = null,
        isAssignToAnyPlacement: Boolean? = null,
        loadedAdModel: LoadedAdModel? = null
    ) {
        // Example: with targetKey null and isAdShowingKey true, a status whose
        // adShowingPlacementKey is "home" sends the change to the "home" entry. With
        // isAdShowingKey false, the change goes to placementKey.
        val key = targetKey
            ?: if (isAdShowingKey) getStoreModel().adShowingPlacementKey else placementKey
        // This can only happen when the showing key is asked for and none has been recorded yet.
        if (key == null) {
            Log.e(
                logTag,
                "$adPlacement updateStatusModel ABORTED: targetKey is null isAdShowingKey $isAdShowingKey (from: $from)"
            )
            return
        }
        // computeIfPresent never creates an entry, so a key missing from the map is ignored.
        // isAlwaysShowShimmer forces isShowShimmer to true on every update.
        AdStatusCache.nativeStatusMap.computeIfPresent(key) { _, current ->
            current.copy(
                adShowingPlacementKey = adShowingPlacementKey ?: current.adShowingPlacementKey,
                isImpressionCounted = isImpressionCounted ?: current.isImpressionCounted,
                isAssignToAnyPlacement = isAssignToAnyPlacement ?: current.isAssignToAnyPlacement,
                isAdLoadingRunning = isAdLoadingRunning ?: current.isAdLoadingRunning,
                isShowShimmer = if (isAlwaysShowShimmer) true else isShowShimmer ?: current.isShowShimmer,
                isForceFullyRequest = isForceFullyRequest ?: current.isForceFullyRequest,
                loadedAdModel = loadedAdModel ?: current.loadedAdModel
            )
        }
    }

    /**
     * Event handlers for one loaded ad. populateAdmobNative sets them on the NativeAd just before
     * drawing it.
     */
    private fun createAdEventCallback(loadedAd: LoadedAdModel): NativeAdEventCallback {
        return object : NativeAdEventCallback {
            override fun onAdImpression() {
                Log.e(logTag, "$adPlacement onAdImpression ${loadedAd.adName} ${loadedAd.adUnitId}")
                AdEventReporter.logFirebaseAdEvent(context, loadedAd.adName, loadedAd.nativeAd, AdEventAction.SHOW)
                // Marks the showing entry as impression-counted. That keeps it out of
                // consumeLoadedAd and lets clearCatchNativeLoadedAdObject destroy it later.
                updateStatusModel(
                    "Event-impressionClearObject",
                    isAdShowingKey = true,
                    isImpressionCounted = true
                )
                callback?.onAdImpression()
            }

            override fun onAdShowedFullScreenContent() {
                Log.e(logTag, "onAdShowedFullScreenContent: ")
            }

            override fun onAdPaid(value: AdValue) {
                super.onAdPaid(value)
                Log.e("AdsAdjustEvent", "$adPlacement onAdPaid: setOnPaidEventListener")
                // Revenue is reported twice: once to trackAdRevenue with the response info, and
                // once to logFacebookAdEvent with the micros, the currency, the loaded source name
                // ("Unknown" when missing) and the precision.
                AdEventReporter.trackAdRevenue(
                    loadedAd.adUnitId,
                    value,
                    loadedAd.nativeAd?.responseInfo,
                    "NATIVE"
                )
                val valueMicros = value.valueMicros
                val currencyCode = value.currencyCode
                val adSourceName = loadedAd.nativeAd?.responseInfo?.loadedAdSourceResponseInfo?.name ?: "Unknown"
                AdEventReporter.logFacebookAdEvent(
                    context,
                    "native",
                    loadedAd.adName,
                    currencyCode,
                    valueMicros,
                    adSourceName,
                    loadedAd.adUnitId,
                    value.precisionType
                )
            }

            override fun onAdDismissedFullScreenContent() {
                Log.e(logTag, "$adPlacement onAdClosed ${loadedAd.adName} ${loadedAd.adUnitId}")
                AdEventReporter.logFirebaseAdEvent(context, loadedAd.adName, loadedAd.nativeAd, AdEventAction.CLOSE)
                Log.i(
                    logTag,
                    "$adPlacement isNeedToAttachLifecycle:${isNeedToAttachLifecycle()} reload onClose"
                )
                // Controllers attached to the lifecycle get their reload from onResume, so only
                // the others reload here on close.
                if (!isNeedToAttachLifecycle()) {
                    reloadInternal("onAdClose")
                }
                callback?.onAdClosed()
            }

            override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                super.onAdFailedToShowFullScreenContent(fullScreenContentError)
                Log.e(logTag, "onAdFailedToShowFullScreenContent: ")
            }

            override fun onAdClicked() {
                Log.e(logTag, "$adPlacement  onAdClicked ${loadedAd.adName} ${loadedAd.adUnitId}")
                // Records through AdOpenState that an ad was clicked.
                AdOpenState.setAnyAdClicked(true)
                AdEventReporter.logFirebaseAdEvent(context, loadedAd.adName, loadedAd.nativeAd, AdEventAction.CLICK)
                callback?.onAdClicked()
            }
        }
    }

    /**
     * These lookups find asset views by id inside an inflated layout and return null when the
     * layout lacks that id.
     */
    private fun advertiserTextView(view: View): TextView? = view.findViewById(R.id.ad_advertiser)

    private fun appIconView(view: View): ImageView? = view.findViewById(R.id.ad_app_icon)

    private fun bodyTextView(view: View): TextView? = view.findViewById(R.id.ad_body)

    private fun callToActionTextView(view: View): TextView? = view.findViewById(R.id.ad_call_to_action)

    private fun headlineTextView(view: View): TextView? = view.findViewById(R.id.ad_headline)

    private fun adLabelTextView(view: View): TextView? = view.findViewById(R.id.txt_ad)

    private fun mediaView(view: View): MediaView? = view.findViewById(R.id.ad_media)

    private fun priceTextView(view: View): TextView? = view.findViewById(R.id.ad_price)

    private fun starRatingBar(view: View): RatingBar? = view.findViewById(R.id.ad_stars)

    private fun ratingTextView(view: View): TextView? = view.findViewById(R.id.ad_txt_rating)

    private fun storeTextView(view: View): TextView? = view.findViewById(R.id.ad_store)

    private fun ctaButtonTextView(view: View): TextView? = view.findViewById(R.id.ad_call_to_action_mBtn)

    /**
     * Inflates the ad layout for nativeAdType into adsFrameContainer through
     * PriorityLevels.inflate. It throws NullPointerException when there is no container, or when
     * the type is CUSTOM and layoutResId is null.
     */
    internal fun inflateAdView(): View {
        val container = adsFrameContainer ?: throw NullPointerException("Ads Frame Container is null")
        val layoutId = when (nativeAdType) {
            NativeAdType.BIG -> R.layout.ad_layout_native_big
            NativeAdType.MEDIUM -> R.layout.ad_layout_native_medium
            NativeAdType.FULL_SCREEN -> R.layout.ad_layout_native_full_screen
            NativeAdType.FULL_SCREEN_NATIVE -> R.layout.new_ad_layout_native_full_screen
            NativeAdType.CUSTOM -> layoutResId ?: throw NullPointerException("Ad Layout Res Id is null")
        }
        val view = PriorityLevels.inflate(container, layoutId)
        // Only FULL_SCREEN is forced to fill and center in the frame; FULL_SCREEN_NATIVE keeps the
        // layout's own params.
        if (nativeAdType == NativeAdType.FULL_SCREEN) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            params.gravity = Gravity.CENTER
            view.layoutParams = params
        }
        return view
    }

    /**
     * Shimmer counterpart of inflateAdView with the same rules, reading shimmerLayoutResId for
     * CUSTOM.
     */
    internal fun inflateShimmerView(): View {
        val container = adsFrameContainer ?: throw NullPointerException("Ads Frame Container is null")
        val layoutId = when (nativeAdType) {
            NativeAdType.BIG -> R.layout.shimmer_layout_native_big
            NativeAdType.MEDIUM -> R.layout.shimmer_layout_native_medium
            NativeAdType.FULL_SCREEN -> R.layout.shimmer_layout_native_full_screen
            NativeAdType.FULL_SCREEN_NATIVE -> R.layout.new_shimmer_layout_native_full_screen
            NativeAdType.CUSTOM -> shimmerLayoutResId
                ?: throw NullPointerException("Shimmer Layout Res Id is null")
        }
        val view = PriorityLevels.inflate(container, layoutId)
        if (nativeAdType == NativeAdType.FULL_SCREEN) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            params.gravity = Gravity.CENTER
            view.layoutParams = params
        }
        return view
    }

    /**
     * Requests one ad id and answers through onLoaded on both success and failure. A LoadedAdModel
     * with a null nativeAd means failure, and tryLoadAdsSequentially then moves on to the next id.
     */
    private fun loadAd(adModel: NativeAdModel, onLoaded: (LoadedAdModel?) -> Unit) {
        Log.i(logTag, "$adPlacement loadAd called $adModel")
        // When offline, no request is made and failure is reported straight away on the calling
        // thread.
        if (!NetworkUtil.isOnline(context)) {
            onLoaded(LoadedAdModel(null, adModel.floor, adModel.adUnitId, adModel.adName))
            return
        }
        AdEventReporter.logFirebaseAdEvent(context, adModel.adName, null, AdEventAction.START)
        // Asks for the native format only, places AdChoices in the top right corner and starts
        // videos muted.
        val request = NativeAdRequest.Builder(adModel.adUnitId, listOf(NativeAd.NativeAdType.NATIVE))
            .setAdChoicesPlacement(AdChoicesPlacement.TOP_RIGHT)
            .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
            .build()
        val loadListener = object : NativeAdLoaderCallback {
            override fun onNativeAdLoaded(nativeAd: NativeAd) {
                Log.e(logTag, "$adPlacement onAdLoaded ${adModel.adName} ${adModel.adUnitId}")
                AdEventReporter.logFirebaseAdEvent(context, adModel.adName, nativeAd, AdEventAction.LOAD)
                // Results reach onLoaded on the main looper: directly when already on it,
                // otherwise through a posted task.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    onLoaded(LoadedAdModel(nativeAd, adModel.floor, adModel.adUnitId, adModel.adName))
                    return
                }
                Handler(Looper.getMainLooper()).post(AdModelCallbackTask(onLoaded, nativeAd, adModel))
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.e(logTag, "$adPlacement onAdFailedToLoad ${adModel.adName} ${adModel.adUnitId} \n")
                Log.i(logTag, "adError: $adError")
                AdEventReporter.logFirebaseAdEvent(context, adModel.adName, adError, AdEventAction.FAIL)
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    onLoaded(LoadedAdModel(null, adModel.floor, adModel.adUnitId, adModel.adName))
                    return
                }
                Handler(Looper.getMainLooper()).post(ModelCallbackTask(onLoaded, adModel))
            }
        }
        NativeAdLoader.load(request, loadListener)
    }

    /**
     * Draws a loaded ad into the card. It needs adsFrameContainer and does nothing when the ad is
     * null.
     */
    private fun populateAdmobNative(from: String, loadedAd: LoadedAdModel) {
        Log.i(logTag, "$adPlacement populateAdmobNative: start $from")
        if (adsFrameContainer == null) {
            Log.i(logTag, "populateNativeAd: adsFrameContainer null")
            println("populateNativeAd: adsFrameContainer null")
            return
        }
        // From here on, impression, click, close and revenue events go through
        // createAdEventCallback.
        loadedAd.nativeAd?.setAdEventCallback(createAdEventCallback(loadedAd))
        val nativeAd = loadedAd.nativeAd ?: return

        // Inflating, clearing and binding run in one block on the main looper. The layout must
        // contain main_native_ad_view, or the !! throws. Unlike the call from init,
        // updateCardTheme here applies style fields that are already set.
        val populate = {
            val adView: NativeAdView? = inflateAdView().findViewById(R.id.main_native_ad_view)
            AdLogger.i(logTag, "$adPlacement populateNativeAd mBinding $mBinding")
            val container = mBinding?.nativeAdContainer
            container?.removeAllViews()
            updateCardTheme()
            showNativeAd(nativeAd, adView!!, PopulateNativeAdAction(container, adView, this))
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            populate()
            return
        }
        Handler(Looper.getMainLooper()).post { populate() }
    }

    /**
     * Replaces the card content with a shimmer view and makes the container and the frame visible.
     */
    private fun populateShimmer(from: String) {
        Log.i(logTag, "$adPlacement populateShimmer from $from")
        if (adsFrameContainer == null) {
            Log.i(logTag, "$adPlacement populateShimmer: adsFrameContainer null")
            return
        }
        // addView throws for a view that already has a parent, so the shimmer view is detached
        // first if inflation left it attached.
        val populate = {
            val shimmerView = inflateShimmerView()
            val parent = shimmerView.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(shimmerView)
            }
            val container: ViewGroup? = mBinding?.nativeAdContainer
            container?.removeAllViews()
            updateCardTheme()
            container?.addView(shimmerView)
            container?.let { ViewUtils.show(it) }
            adsFrameContainer?.let { ViewUtils.show(it) }
            Log.i(logTag, "$adPlacement populateShimmer from $from Done")
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            populate()
            return
        }
        Handler(Looper.getMainLooper()).post { populate() }
    }

    /**
     * Shows failure: with isShowShimmerOnFail the shimmer takes the ad's place, otherwise the card
     * and the frame are hidden.
     */
    fun removeView(from: String) {
        Log.i(logTag, "removeView: isShowShimmerOnFail $isShowShimmerOnFail from $from")
        if (isShowShimmerOnFail) {
            populateShimmer("removeView-isShowShimmerOnFail")
            return
        }
        val hideViews = {
            mBinding?.nativeAdCard?.let { ViewUtils.hide(it) }
            adsFrameContainer?.let { ViewUtils.hide(it) }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            hideViews()
            return
        }
        Handler(Looper.getMainLooper()).post { hideViews() }
    }

    /**
     * Colors the built-in layouts; CUSTOM layouts keep their own styling.
     */
    private fun applyNativeAdTheme(view: View) {
        if (nativeAdType == NativeAdType.CUSTOM) return

        adLabelTextView(view)?.let { label ->
            label.background = label.resources.getDrawable(R.drawable.ads_icon)
            val labelDrawable = adLabelDrawable
            if (labelDrawable != null) {
                // newDrawable().mutate() gives this view its own drawable instance, so changes to
                // it do not reach other views sharing the same constant state. The tint is cleared
                // so it cannot recolor the custom drawable.
                label.background = labelDrawable.constantState?.newDrawable()?.mutate()
                label.backgroundTintList = null
            } else {
                label.backgroundTintList = ColorStateList.valueOf(mainColor)
            }
            label.setTextColor(Color.WHITE)
        }
        headlineTextView(view)?.setTextColor(headlineTextColor)
        ratingTextView(view)?.setTextColor(ratingTextColor)
        // The star bar's progress uses the rating text color.
        starRatingBar(view)?.progressTintList = ColorStateList.valueOf(ratingTextColor)

        // Both CTA view ids get the same styling because showNativeAd registers whichever of them
        // the layout has.
        ctaButtonTextView(view)?.let { ctaButton ->
            val buttonDrawable = ctaDrawable
            if (buttonDrawable != null) {
                ctaButton.background = buttonDrawable.constantState?.newDrawable()?.mutate()
                ctaButton.backgroundTintList = null
            } else {
                ctaButton.backgroundTintList = ColorStateList.valueOf(ctaBackgroundColor)
            }
            ctaButton.setTextColor(ctaTextColor)
        }
        callToActionTextView(view)?.let { ctaView ->
            val buttonDrawable = ctaDrawable
            if (buttonDrawable != null) {
                ctaView.background = buttonDrawable.constantState?.newDrawable()?.mutate()
                ctaView.backgroundTintList = null
                AdLogger.e("TAG", "Set mCtaButtonDrawable  adCallToActionTextView")
            } else {
                AdLogger.e("TAG", "Set background tint adCallToActionTextView")
                ctaView.backgroundTintList = ColorStateList.valueOf(ctaBackgroundColor)
            }
            ctaView.setTextColor(ctaTextColor)
        }
        // Advertiser, body, price and store texts all use adTextColor.
        listOf(
            advertiserTextView(view),
            bodyTextView(view),
            priceTextView(view),
            storeTextView(view)
        ).forEach { it?.setTextColor(adTextColor) }
        appIconView(view)?.setBackgroundColor(Color.TRANSPARENT)
        mediaView(view)?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Binds a NativeAd to adView: it registers the asset views, fills them and hides empty ones,
     * then registers the ad and runs onPopulated.
     */
    internal fun showNativeAd(nativeAd: NativeAd, adView: NativeAdView, onPopulated: (() -> Unit)?) {
        try {
            if (nativeAdType != NativeAdType.CUSTOM) {
                applyNativeAdTheme(adView)
            }
            adView.setAdvertiserView(advertiserTextView(adView))
            adView.setBodyView(bodyTextView(adView))
            adView.setHeadlineView(headlineTextView(adView))
            adView.setPriceView(priceTextView(adView))
            adView.setStoreView(storeTextView(adView))
            adView.setStarRatingView(starRatingBar(adView))
            adView.setIconView(appIconView(adView))
            adView.setCallToActionView(callToActionTextView(adView))
            // Replaces the view set on the line above whenever ad_call_to_action_mBtn exists;
            // otherwise ad_call_to_action stays registered.
            adView.setCallToActionView(ctaButtonTextView(adView) ?: callToActionTextView(adView))

            (adView.headlineView as? TextView)?.let { headlineView ->
                val headline = nativeAd.headline
                // Text assets are shown only when non-blank. isSelected is set because a TextView
                // scrolls as a marquee only while selected.
                if (!headline.isNullOrBlank()) {
                    headlineView.text = headline
                    headlineView.isSelected = true
                    ViewUtils.show(headlineView)
                } else {
                    ViewUtils.hide(headlineView)
                }
            }

            (adView.bodyView as? TextView)?.let { bodyView ->
                val body = nativeAd.body
                if (!body.isNullOrBlank()) {
                    bodyView.text = body
                    bodyView.isSelected = true
                    ViewUtils.show(bodyView)
                } else {
                    ViewUtils.hide(bodyView)
                }
            }

            (adView.advertiserView as? TextView)?.let { advertiserView ->
                val advertiser = nativeAd.advertiser
                if (!advertiser.isNullOrBlank()) {
                    advertiserView.text = advertiser
                    advertiserView.isSelected = true
                    ViewUtils.show(advertiserView)
                } else {
                    ViewUtils.hide(advertiserView)
                }
            }

            (adView.iconView as? ImageView)?.let { iconView ->
                ViewUtils.hide(iconView)
                // The icon is hidden first and shown again only when the ad has an icon drawable.
                val drawable = nativeAd.icon?.drawable
                if (drawable != null) {
                    iconView.setImageDrawable(drawable)
                    iconView.scaleType = ImageView.ScaleType.CENTER_CROP
                    ViewUtils.show(iconView)
                }
            }

            (adView.starRatingView as? RatingBar)?.let { ratingBar ->
                val rating = nativeAd.starRating?.toFloat() ?: 0f
                // A missing or zero star rating hides the bar.
                if (rating > 0f) {
                    ratingBar.rating = rating
                    ViewUtils.show(ratingBar)
                } else {
                    ViewUtils.hide(ratingBar)
                }
            }

            // Hide the call to action view when there is no text to show in it
            val callToAction = nativeAd.callToAction
            // shownCallToActionView is null when callToAction is null or the ad view has no CTA
            // view. Any registered CTA view is then hidden below.
            val shownCallToActionView = if (callToAction != null) {
                adView.callToActionView?.also { ctaView ->
                    ViewUtils.show(ctaView)
                    if (ctaView is Button) {
                        ctaView.text = callToAction
                    } else if (ctaView is TextView) {
                        ctaView.text = callToAction
                    }
                    ctaView.isSelected = true
                }
            } else {
                null
            }
            if (shownCallToActionView == null) {
                adView.callToActionView?.let { ViewUtils.hide(it) }
            }

            // The media view is hidden while its content is set and shown again afterwards.
            val adMediaView = adView.mediaView
            if (adMediaView != null) {
                ViewUtils.hide(adMediaView)
                adMediaView.setMediaContent(nativeAd.mediaContent)
                ViewUtils.show(adMediaView)
            } else {
                Log.i(logTag, "$adPlacement showNativeAd: mediaView null")
            }

            // The media view passed here is the one found by id, not adView.mediaView.
            adView.registerNativeAd(nativeAd, mediaView(adView))
            // onPopulated runs only after binding succeeds. Any exception is printed and
            // swallowed, so onPopulated is skipped and the caller gets no error.
            if (onPopulated != null) {
                onPopulated.invoke()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Walks adIdList from index 0 through the local loadNext. loadNext calls itself again from the
     * load callback after each failed id, so the ids are tried one at a time, in order.
     */
    private fun tryLoadAdsSequentially() {
        AdLogger.i(logTag, "tryLoadAdsSequentially called")
        var currentIndex = 0

        // Tries the ad ids one by one until one is shown or the list ends
        fun loadNext() {
            AdLogger.i(
                logTag,
                "$placementKey loadNext called currentIndex $currentIndex nativeAdIdList.size ${adIdList.size}"
            )
            // A controller whose screen has gone away stops at once and fails; preload controllers
            // keep going.
            if (!isPreloadAd && !isScreenActive()) {
                AdLogger.i(
                    logTag,
                    "$adPlacement STORE_FLOW tryLoadAd: Screen inactive at index $currentIndex. Stopping sequence."
                )
                updateStatusModel("tryLoad-!isPreloadAd&&!isScreenActive", isAdLoadingRunning = false)
                callFailLoad("screenNotActive")
                return
            }
            // After the last id, the whole sequence fails. Example: with two ids that both fail,
            // indexes 0 and 1 each load and fail, and index 2 reaches callFailLoad.
            if (currentIndex >= adIdList.size) {
                callFailLoad("currentIndex >= nativeAdIdList.size")
                return
            }
            val adModel = adIdList[currentIndex]
            AdLogger.e(logTag, "$adPlacement STORE_FLOW tryLoadAd: floor : ${adModel.floor}")
            AdLogger.i(logTag, "$adPlacement STORE_FLOW consumeLoadedAd check")
            // Before requesting this id, a free cached ad with a floor no higher than this id's
            // floor is taken instead. Example: with a cached ad at floor 30, an id with floor 50
            // takes it, while an id with floor 20 does not.
            val cachedAd = consumeLoadedAd("tryLoad", adModel.floor)
            if (cachedAd?.nativeAd != null) {
                callback?.onAdLoaded()
                updateStatusModel("tryLoadAd-catch", isAdLoadingRunning = false)
                // The claimed ad counts as not yet seen; onAdImpression sets the flag once it is
                // shown.
                updateStatusModel("catchConsume", isAdShowingKey = true, isImpressionCounted = false)
                // A preload controller reports success without drawing. Its claim was not marked
                // as assigned, so the ad stays free.
                if (!isPreloadAd) {
                    populateAdmobNative("diff-loaded", cachedAd)
                }
                return
            }
            // Points this placement's showing key at its own entry and resets its impression and
            // assignment flags before the request, so the result is stored in that entry.
            updateStatusModel("updateCatch", adShowingPlacementKey = placementKey)
            updateStatusModel(
                "start",
                isAdShowingKey = true,
                isImpressionCounted = false,
                isAssignToAnyPlacement = false
            )
            loadAd(adModel) { loadedAd ->
                AdLogger.i(logTag, "$placementKey loadNext: after Native Callback $loadedAd")
                if (loadedAd?.nativeAd != null) {
                    AdLogger.e(logTag, "$adPlacement STORE_FLOW tryLoadAd: if show Ad")
                    updateStatusModel(
                        "loadedFromThisObject",
                        isAdShowingKey = true,
                        isAssignToAnyPlacement = false
                    )
                    // The new ad is stored unassigned in this placement's entry, which puts it in
                    // the shared pool before it is claimed.
                    updateStatusModel("loadUpdate", isAdShowingKey = true, loadedAdModel = loadedAd)
                    // The ad is drawn only while this controller is on screen and the menu flag
                    // allows it.
                    if (!isPreloadAd && isScreenActive() && isMenuVisible) {
                        AdLogger.e(logTag, "$adPlacement STORE_FLOW tryLoadAdf: if show Ad")
                        // The claim goes through consumeLoadedAd again, which can return a
                        // lower-floor ad from another entry instead of the one just loaded. A null
                        // result means the stored ad is no longer free, and the next id is tried.
                        val adToPopulate = consumeLoadedAd("afterLoad", adModel.floor)
                        if (adToPopulate?.nativeAd != null) {
                            callback?.onAdLoaded()
                            updateStatusModel("adToPopulate", isAdLoadingRunning = false)
                            populateAdmobNative("current-loaded", adToPopulate)
                        } else {
                            AdLogger.i(logTag, "adToPopulate null")
                            currentIndex++
                            loadNext()
                        }
                    } else {
                        AdLogger.e(
                            logTag,
                            "$adPlacement STORE_FLOW Ad loaded but screen inactive or preloading. Saved to cache for later. isMenuVisible $isMenuVisible"
                        )
                        // The ad stays cached and unassigned for a later showAd or another
                        // placement's scan, and success is still reported.
                        updateStatusModel("outOfScreen", isAdLoadingRunning = false)
                        callback?.onAdLoaded()
                    }
                } else {
                    currentIndex++
                    loadNext()
                }
            }
        }

        loadNext()
    }

    /**
     * Reload path shared by reloadRunnable and ad close. It does nothing while a load is running,
     * while offline, or when either reload flag is off.
     */
    fun reloadInternal(from: String) {
        if (getStoreModel().isAdLoadingRunning) {
            Log.i(logTag, "$adPlacement Ads Already Loading Running and Return")
            return
        }
        Log.i(
            logTag,
            "$adPlacement reloadInternal: from $from context.isOnlineApp ${NetworkUtil.isOnline(context)} isReloadAdFirebaseFlag $isReloadAdFirebaseFlag enableReloadDeveloperFlag $isReloadEnabledDev"
        )
        val isReloadEnabled = isReloadAdFirebaseFlag && isReloadEnabledDev
        if (NetworkUtil.isOnline(context) && isReloadEnabled) {
            failedLoadCount = 0
            loadNativeAd(from)
        }
    }

    /**
     * Ends a failed load. With isForceFullyRequest only the loading flag is cleared and the view
     * is left as it is. Otherwise the loading state is cleared and the view hidden or shimmered on
     * the main looper. In both cases the lifecycle is attached and onAdFailed is called.
     */
    fun callFailLoad(from: String) {
        Log.i(logTag, "$adPlacement callFailLoad: from $from")
        failedLoadCount = 0
        if (getStoreModel().isForceFullyRequest) {
            Log.i(logTag, "$adPlacement callFailLoad: isForceFullyRequest not clear object")
            updateStatusModel("clearAdObj", isAdLoadingRunning = false)
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            clearLoadingState()
            removeView("callFail")
        } else {
            Handler(Looper.getMainLooper()).post {
                clearLoadingState()
                removeView("callFail")
            }
        }
        attachLifeCycle()
        callback?.onAdFailed()
    }

    /**
     * Adds lifecycleObserver at most once until detachLifeCycle resets the guard. This happens
     * only for on-screen controllers that have a container and asked for lifecycle handling, and
     * only while ads are allowed. With needResume, the next onResume reloads even without a pause.
     */
    fun attachLifeCycle(needResume: Boolean = false) {
        Log.i(logTag, "$adPlacement attachLifeCycle: is Already Attached $isLifecycleAttached")
        if (adsFrameContainer != null && isNeedToAttachLifecycle && !isPreloadAd) {
            if (!isLifecycleAttached) {
                isLifecycleAttached = true
                AdsManager(context)
                if (AdsManager.isNeedToShowAds.value == true) {
                    if (needResume) {
                        needToReloadFromLifecycle = true
                    }
                    val attach = {
                        if (context is LifecycleOwner) {
                            lifecycleOwner = context as LifecycleOwner
                        } else {
                            Log.i(logTag, "$adPlacement Not Lifecycle Owner Available: $adPlacement")
                        }
                        Log.i(logTag, "$adPlacement attachLifeCycle: ")
                        lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
                    }
                    // Lifecycle.addObserver must run on the main thread, so from other threads the
                    // attach is posted.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        attach()
                    } else {
                        Handler(Looper.getMainLooper()).post { attach() }
                    }
                }
            }
            return
        }
        Log.i(logTag, "$adPlacement attachLifeCycle: is Already Attached true")
    }

    /**
     * Shows the shimmer from outside the load flow. It uses the same gates as loading plus the
     * entry's isShowShimmer flag, and the offline gate is skipped when isShowShimmerOnFail is set.
     */
    fun showShimmer(from: String) {
        Log.i(logTag, "$adPlacement showShimmer: from $from")
        if (!NetworkUtil.isOnline(context) && AdStatusCache.anyNativeLoadedAd == null && !isShowShimmerOnFail) {
            Log.i(
                logTag,
                "$adPlacement showShimmer: context.isOnlineApp ${NetworkUtil.isOnline(context)} anyNativeLoadedAd null"
            )
            return
        }
        AdsManager(context)
        if (AdsManager.isNeedToShowAds.value != true) {
            Log.i(logTag, "$adPlacement showShimmer: AdsManager(context).isNeedToShowAds false")
            return
        }
        val model = AdConfigManager.getAdConfig(AdConfigManager.AdType.NATIVE, adPlacement, context)
        if (model?.isShowAdRemoteFlag == false) {
            Log.i(logTag, "$adPlacement showShimmer: !context.isShowNativeAdCheckFlag(placementType) ")
            return
        }
        if (!getStoreModel().isShowShimmer) {
            Log.i(logTag, "$adPlacement showShimmer: !isFirstTimeLoad")
            return
        }
        populateShimmer("showShimmerOutSide")
    }

    /**
     * Hides the ad and stops lifecycle handling. Through detachLifeCycle this also clears the
     * loading state.
     */
    fun clearViewOnLiveAdLoading() {
        Log.i(logTag, "$adPlacement clearViewOnLiveAdLoading")
        removeView("clearViewOnFlagOff")
        detachLifeCycle()
    }

    /**
     * Cancels a pending reload and destroys ads whose impression was counted. It then sets this
     * entry to loading off with shimmer on, and the showing entry to impression not counted.
     */
    fun clearLoadingState() {
        Log.i(logTag, "$adPlacement clear Runnable & isShowShimmer true & isAdLoadingRunning false")
        handler?.removeCallbacks(reloadRunnable)
        handler = null
        // This must run before the impression flag is reset below, since it only destroys entries
        // whose impression is counted.
        clearCatchNativeLoadedAdObject()
        updateStatusModel("clearAdObj", isShowShimmer = true, isAdLoadingRunning = false)
        updateStatusModel("clearAdObj", isAdShowingKey = true, isImpressionCounted = false)
    }

    /**
     * Destroys each cached ad whose impression was already counted and that no other placement
     * still holds, and frees its entry.
     */
    fun clearCatchNativeLoadedAdObject() {
        // Ads with a counted impression that this placement shows, or that no placement holds,
        // are destroyed and their entry emptied, so a shown ad is never handed out again.
        val showingKey = getStoreModel().adShowingPlacementKey
        // Example: showing key "home". A counted and assigned "home" entry is destroyed. A counted
        // and assigned "settings" entry is kept. A counted but unassigned "splash" entry is
        // destroyed.
        for ((key, value) in AdStatusCache.nativeStatusMap) {
            if (value.isImpressionCounted && (key == showingKey || !value.isAssignToAnyPlacement)) {
                AdStatusCache.nativeStatusMap.computeIfPresent(key) { _, current ->
                    Log.e(logTag, "$adPlacement clearCatchNativeLoadedAdObject for key: $key")
                    // NativeAd.destroy is called on the main thread; from elsewhere it is posted
                    // as a NativeAdDestroyTask. A destroy that throws is logged, and the entry is
                    // emptied anyway.
                    current.loadedAdModel?.nativeAd?.let { ad ->
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            try {
                                ad.destroy()
                            } catch (e: Exception) {
                                AdLogger.e(logTag, "Destroy failed: ${e.message}")
                            }
                        } else {
                            Handler(Looper.getMainLooper()).post(NativeAdDestroyTask(ad, this))
                        }
                    }
                    // The emptied entry holds no ad, so consumeLoadedAd skips it until a new load
                    // stores one.
                    current.copy(
                        isImpressionCounted = false,
                        isAssignToAnyPlacement = false,
                        loadedAdModel = null
                    )
                }
            }
        }
    }

    /**
     * If the ad was assigned but no impression was counted, release the assignment
     * so another placement can use the cached ad.
     */
    fun clearAssignmentIfImpressionNotCounted() {
        Log.e(
            logTag,
            "clearAssignmentIfImpressionNotCounted: $placementKey adShowingPlacementKey: ${getStoreModel().adShowingPlacementKey}"
        )
        // There is nothing to release when no showing key has been recorded.
        val showingKey = getStoreModel().adShowingPlacementKey ?: return
        AdStatusCache.nativeStatusMap.computeIfPresent(showingKey) { _, current ->
            Log.e(
                logTag,
                "clearAssignmentIfImpressionNotCounted: isAssignToAnyPlacement ${current.isAssignToAnyPlacement} isImpressionCounted ${current.isImpressionCounted}"
            )
            // A seen ad keeps its assignment, so other placements' clearCatchNativeLoadedAdObject
            // calls leave it alone unless it is their showing key.
            if (current.isAssignToAnyPlacement && !current.isImpressionCounted) {
                Log.i(
                    logTag,
                    "$adPlacement clearAssignmentIfImpressionNotCounted: Releasing $showingKey for other fragments."
                )
                current.copy(isAssignToAnyPlacement = false)
            } else {
                current
            }
        }
    }

    /**
     * Stops observing, cancels the reload, releases an unseen claim, then clears the loading
     * state. Resetting isLifecycleAttached lets attachLifeCycle add the observer again.
     */
    fun detachLifeCycle() {
        Log.i(logTag, "$adPlacement detachLifeCycle: $adPlacement")
        isLifecycleAttached = false
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        handler?.removeCallbacks(reloadRunnable)
        clearAssignmentIfImpressionNotCounted()
        clearLoadingState()
    }

    /**
     * Applies the card style fields to mBinding's card. It runs in init with default field values,
     * and again before each ad or shimmer is drawn.
     */
    internal fun updateCardTheme() {
        mBinding?.nativeAdCard?.let { card ->
            AdLogger.i(logTag, "$adPlacement updateCardTheme")
            AdLogger.i(logTag, "mCardBackgroundColor $cardBackgroundColor")
            card.setCardBackgroundColor(cardBackgroundColor)
            AdLogger.i(logTag, "mCardElevation $cardElevation")
            card.cardElevation = cardElevation
            AdLogger.i(logTag, "mUseCardCompatPadding $useCardCompatPadding")
            card.useCompatPadding = useCardCompatPadding
            AdLogger.i(logTag, "mCardRadius $cardRadius")
            card.radius = cardRadius
            AdLogger.i(logTag, "mCardContentPaddingLeft $contentPaddingLeft")
            AdLogger.i(logTag, "mCardContentPaddingTop $contentPaddingTop")
            AdLogger.i(logTag, "mCardContentPaddingRight $contentPaddingRight")
            AdLogger.i(logTag, "mCardContentPaddingBottom $contentPaddingBottom")
            card.setContentPadding(
                contentPaddingLeft,
                contentPaddingTop,
                contentPaddingRight,
                contentPaddingBottom
            )
            AdLogger.i(logTag, "$adPlacement updateCardTheme end")
        }
    }
}
