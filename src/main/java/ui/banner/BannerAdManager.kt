/*
 * Shows a banner ad for one placement inside a frame container and shares state with other
 * placements through the per-placement entries in AdStatusCache.bannerStatusMap. loadBannerAd
 * checks the show-ads switch, the remote flag and connectivity, then walks the priority list from
 * BannerAdIds. Each step first takes a usable cached ad whose floor is at most the step's floor,
 * and otherwise requests that step's ad unit. A loaded ad is stored in the entry named by
 * adShowingPlacementKey, then consumed and attached by populateBannerAd, which registers a
 * lifecycle observer that reloads after a pause. Impression, clear and destroy events update the
 * same shared entries.
 */
package ui.banner

import com.ixsavo.control.universal.forall.tv.R
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.config.AdStatusCache
import com.example.app.ads.helper.purchase.product.NotificationDataStore
import com.example.google.ads.sdk.events.AdEventAction
import com.example.google.ads.sdk.events.AdEventReporter
import com.example.google.ads.sdk.newAds.banner.BannerAdSize
import com.example.google.ads.sdk.newAds.banner.BannerAdType
import com.example.google.ads.sdk.newAds.util.AdConfigManager
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import app.ads.databinding.BannerBinding
import kotlin.jvm.internal.Ref
import com.example.app.ads.helper.utils.AdLogger
import app.flags.AdOpenState
import util.NetworkUtil
import app.flags.PriorityLevels
import app.flags.ViewUtils

/**
 * isPreloadAd loads at construction without showing the ad and without marking it assigned.
 * isReloadAd gates reloadInternal, and isReloadEnabled gates the lifecycle observer.
 * isShowShimmerOnFail and isLoadAdOnFail choose what removeView does after a failure.
 */
class BannerAdManager(
    val context: Context,
    val adPlacement: String,
    val adsFrameContainer: FrameLayout? = null,
    private var bannerAdType: BannerAdType = BannerAdType.NORMAL,
    private var bannerAdSize: BannerAdSize = BannerAdSize.ADAPTIVE_BANNER,
    private var isPreloadAd: Boolean = false,
    val isReloadAd: Boolean = AdConfigManager.isReloadBannerAdsEnabled(context),
    val isReloadEnabled: Boolean = true,
    private var isShowShimmerOnFail: Boolean = false,
    private var isLoadAdOnFail: Boolean = false,
    private var bannerAdStyle: BannerAdStyle = BannerAdStyle(),
    callback: BannerCallback? = null,
) {
    val logTag = "Banner_log"

    /**
     * Set to true on every pause; the next resume that finds no ad open clears it and posts
     * reloadRunnable.
     */
    var isNeedToReloadAd = false
    /**
     * loadNextAd requires this before it shows a freshly loaded ad; it starts true.
     */
    private var isMenuVisible = true
    /**
     * Inflated into adsFrameContainer during init, either directly or through a main-thread post.
     * While it is null, isScreenActive is false and view updates through it are skipped.
     */
    private var mBinding: BannerBinding? = null
    /**
     * Main-thread handler that only carries reloadRunnable; it is created by onResume and dropped
     * on pause and in clearAdState, which cancels the pending reload with it.
     */
    private var handler: Handler? = null

    var callback: BannerCallback? = null
        private set

    /**
     * Guards attachLifeCycle so the observer is added at most once; detachLifecycle resets it.
     */
    private var lifecycleAttached = false
    /**
     * The context, when it is a LifecycleOwner; kept so that detachLifecycle removes the observer
     * from the same lifecycle.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Reloads the banner when posted by the handler
     */
    private val reloadRunnable = Runnable { reloadInternal("reload") }

    /**
     * Resolved once in init from the placement config, in priority order. loadNextAd indexes into
     * it, and bannerStatus passes it to the cache lookup.
     */
    private var bannerAdIdList: MutableList<BannerAdModel>

    /**
     * These are resolved in init from bannerAdStyle, and each null field falls back to a default:
     * the theme attribute banner_ads_background_color or white for the color, 0 for elevation,
     * radius and padding, and false for compat padding.
     */
    private var bannerBackgroundColor: Int
    private var bannerCardElevation: Float
    private var bannerCardRadius: Float
    private var isUseCompatPadding: Boolean
    private var bannerPaddingStart: Int
    private var bannerPaddingTop: Int
    private var bannerPaddingEnd: Int
    private var bannerPaddingBottom: Int

    //region FRAGMENT / LIFECYCLE

    val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        // Only resume, pause and destroy do work; create, start and stop just call super.
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
        }

        // With ads switched off, resume reports a failure, hides the banner on the main thread and
        // clears all state. Otherwise a pause seen earlier triggers one reload, unless some ad is
        // open; a click sets that flag in createAdListener.
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            AdLogger.debug(logTag,
                adPlacement + " attachLifeCycle onResume" + "\n" + "isReloadAd " + isReloadAd + " " + "isNeedToReloadAd " + isNeedToReloadAd + " " + "isAnyAdOpen " + AdOpenState.isAnyAdOpen() + " " + "AdView " + bannerStatus.bannerAdHolder)
            val notificationDataStore = NotificationDataStore(context)
            if (NotificationDataStore.getInstance().isNeedToShowAds != true) {
                AdLogger.debug(logTag, "$adPlacement onResume isNeedToShowAds false")
                this@BannerAdManager.callback?.onAdFailed()
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    mBinding?.bannerCard?.let { ViewUtils.hide(it) }
                    adsFrameContainer?.let { ViewUtils.hide(it) }
                } else {
                    Handler(Looper.getMainLooper()).post {
                        mBinding?.bannerCard?.let { ViewUtils.hide(it) }
                        adsFrameContainer?.let { ViewUtils.hide(it) }
                    }
                }
                clearAdState("isNeedToShowAds-false-onResume")
                return
            }
            if (isNeedToReloadAd) {
                if (!AdOpenState.isAnyAdOpen()) {
                    isNeedToReloadAd = false
                    if (handler == null) {
                        handler = Handler(Looper.getMainLooper())
                    }
                    // Posting instead of calling directly lets onPause cancel the reload with
                    // removeCallbacks if the screen is left again within 100 ms.
                    handler?.postDelayed(reloadRunnable, 100L)
                }
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            AdLogger.debug(logTag, "$adPlacement attachLifeCycle onPause")
            // Marks a reload as due and cancels any reload still pending from the last resume.
            isNeedToReloadAd = true
            handler?.removeCallbacks(reloadRunnable)
            handler = null
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }

        // Releases an assigned ad that never got an impression so another placement can take it,
        // then removes the observer and clears cached state.
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            AdLogger.debug(logTag, "$adPlacement attachLifeCycle onDestroy")
            clearAssignment()
            detachLifecycle()
        }
    }

    init {
        // The id list is computed here once and is not read from the config again.
        this.bannerAdIdList = BannerAdIds.getBannerPriorityAdIdList(adPlacement, context).toMutableList()
        bannerBackgroundColor = if (bannerAdStyle.backgroundColor != null) bannerAdStyle.backgroundColor!! else
            PriorityLevels.getAttrColor(this.context,
                R.attr.banner_ads_background_color, ContextCompat.getColor(this.context,
                    R.color.white))
        bannerCardElevation = if (this.bannerAdStyle.cardElevation != null) this.bannerAdStyle.cardElevation!! else 0f
        bannerCardRadius = if (this.bannerAdStyle.cardRadius != null) this.bannerAdStyle.cardRadius!! else 0f
        isUseCompatPadding = if (this.bannerAdStyle.useCompatPadding != null) this.bannerAdStyle.useCompatPadding!! else false
        bannerPaddingStart = if (this.bannerAdStyle.paddingStart != null) this.bannerAdStyle.paddingStart!! else 0
        bannerPaddingTop = if (this.bannerAdStyle.paddingTop != null) this.bannerAdStyle.paddingTop!! else 0
        bannerPaddingEnd = if (this.bannerAdStyle.paddingEnd != null) this.bannerAdStyle.paddingEnd!! else 0
        bannerPaddingBottom = if (this.bannerAdStyle.paddingBottom != null) bannerAdStyle.paddingBottom!! else 0
        AdLogger.debug(logTag, "init")
        Log.e(logTag, "currentObject: $bannerStatus")
        if (callback != null) {
            setAdCallback(callback)
        }

        // Existing children are removed first, so the container holds only this binding. Off the
        // main thread the inflation is posted, so mBinding is still null when init returns.
        if (this.adsFrameContainer != null) {
            AdLogger.debug(logTag, "$adPlacement init: adsFrameContainer not null mBinding assign")
            if (Looper.myLooper() == Looper.getMainLooper()) {
                adsFrameContainer!!.removeAllViewsInLayout()
                if (mBinding == null) {
                    mBinding = BannerBinding.inflate(LayoutInflater.from(this.context),
                        adsFrameContainer!!,
                        true)
                }
            } else {
                Handler(Looper.getMainLooper()).post {
                    adsFrameContainer!!.removeAllViewsInLayout()
                    if (mBinding == null) {
                        mBinding = BannerBinding.inflate(LayoutInflater.from(this.context),
                            adsFrameContainer!!,
                            true)
                    }
                }
            }
        }

        // applyCardStyle acts only on a binding that already exists at this point.
        applyCardStyle()
        Log.e(logTag, "isPreloadAd: $isPreloadAd")
        // A preload starts loading at once unless this placement's entry already reports a load in
        // progress.
        if (isPreloadAd && !this.bannerStatus.isLoading) {
            AdLogger.debug(logTag, "$adPlacement preload loadBannerAd call")
            loadBannerAd("preload")
        }
    }

    /**
     * The observer may only be removed on the main thread, so other threads post the removal; the
     * pending reload and the cached state are cleared right away.
     */
    fun detachLifecycle() {
        AdLogger.debug(logTag, "$adPlacement detachLifeCycle")
        this.lifecycleAttached = false
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            this.lifecycleOwner?.lifecycle?.removeObserver(this.lifecycleObserver)
        } else {
            Handler(Looper.getMainLooper()).post {
                this.lifecycleOwner?.lifecycle?.removeObserver(this.lifecycleObserver)
            }
        }
        this.handler?.removeCallbacks(reloadRunnable)
        this.clearAdState("detachLifeCycle")
    }

    /**
     * When isLoadAdOnFail is true nothing happens and the container keeps its content. Otherwise a
     * shimmer is shown or the card and container are hidden.
     */
    fun removeView(from: String) {
        AdLogger.debug(logTag, "$adPlacement removeView from $from isLoadAdOnFail $isLoadAdOnFail")
        if (!this.isLoadAdOnFail) {
            if (this.isShowShimmerOnFail) {
                this.populateShimmer("removeView-isShowShimmerOnFail")
            } else {
                if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
                    this.mBinding?.bannerCard?.let { ViewUtils.hide(it) }
                    this.adsFrameContainer?.let { ViewUtils.hide(it) }
                } else {
                    android.os.Handler(Looper.getMainLooper()).post {
                        this.mBinding?.bannerCard?.let { ViewUtils.hide(it) }
                        this.adsFrameContainer?.let { ViewUtils.hide(it) }
                    }
                }
            }
        }
    }

    fun setAdCallback(callback: BannerCallback) {
        this.callback = callback
    }

    /**
     * Applies the configured style to the banner card
     */
    fun applyCardStyle() {
        // Does nothing until mBinding exists; init calls it once after inflation.
        mBinding?.bannerCard?.let { card ->
            card.setCardBackgroundColor(bannerBackgroundColor)
            card.cardElevation = bannerCardElevation
            card.useCompatPadding = isUseCompatPadding
            card.radius = bannerCardRadius
            card.setContentPadding(bannerPaddingStart, bannerPaddingTop, bannerPaddingEnd, bannerPaddingBottom)
        }
    }

    //endregion

    //region ADS HELPERS
    val bannerStatus: BannerAdStatusModel
        get() {
            // Looked up from AdStatusCache on every access rather than stored, keyed by this
            // placement and its ad id list.
            return AdStatusCache.getBannerPriorityStatus(context,
                adPlacement,
                bannerAdIdList)
        }


    /**
     * Searches every placement's entry, not only this one, for an ad that has a view, is not
     * assigned, has no impression yet and meets the floor, and takes the lowest floor. Floors are
     * list positions, so this prefers the highest priority. Example: with requested floor 2 and
     * cached floors 1 and 3, floor 3 is too high and floor 1 wins. A null request accepts any
     * floor.
     */
    private fun consumeLoadedAd(from: String, requestedFloor: Int?): BannerAdHolder? {
        val bestEntry = AdStatusCache.bannerStatusMap.entries.asSequence()
            .filter {
                val status = it.value
                val adModel = status.bannerAdHolder

                // 1. Check Validity
                val hasAd = adModel?.adView != null
                val isAssigned = status.isAssignToAnyPlacement
                val isImpressionCounted = status.isImpressionCounted

                // 2. Check Floor Price
                val adFloor = adModel?.floor ?: Int.MAX_VALUE
                val isFloorMet = (requestedFloor == null || adFloor <= requestedFloor)

                hasAd && !isAssigned && !isImpressionCounted && isFloorMet
            }.minByOrNull { it.value.bannerAdHolder?.floor ?: Int.MAX_VALUE }

        if (bestEntry == null) {
            AdLogger.info(logTag, "$adPlacement STORE_FLOW consumeLoadedAd Final ($from): No available ads found in cache. requestedFloor $requestedFloor")
            return null
        }

        val bestKey = bestEntry.key
        val bestAdModel = bestEntry.value.bannerAdHolder

        AdLogger.info(logTag, "$adPlacement STORE_FLOW consumeLoadedAd Final  ($from): Found ad in key: $bestKey. CONSUMING NOW.")
        // The showing key must be set before the assignment below, because forShowingKey reads it;
        // that way the second update marks bestKey's entry as assigned, not this placement's own.
        this.updateStatusModel("consumeLoaded", showingPlacementKey = bestKey)
        // A preload leaves the entry unassigned, so another placement can still take the same ad.
        if (!isPreloadAd) {
            AdLogger.info(logTag, "$adPlacement STORE_FLOW consumeLoadedAd ($from): !isPreloadAd removing immediately")
            this.updateStatusModel("fromConsumeAd", forShowingKey = true, isAssignToAnyPlacement = true)
        } else {
            AdLogger.info(logTag, "$adPlacement STORE_FLOW consumeLoadedAd ($from): !isPreloadAd removing immediately\nadsFrameContainer $adsFrameContainer\n $mBinding")
        }
        return bestAdModel
    }

    //endregion

    //region LOAD AD FLOW

    /**
     * Walks bannerAdIdList in order: uses a cached ad that meets the floor if there is one,
     * otherwise requests the current id and moves to the next one on failure.
     */
    private fun tryLoadAdsSequentially() {
        AdLogger.debug(logTag, "tryLoadAdsSequentially called")
        val currentIndex = Ref.IntRef()
        loadNextAd(currentIndex)
    }

    /**
     * Runs one step of the walk at bannerAdIdList[currentIndex.element]. The counter is a shared
     * IntRef starting at 0 that the request callback increments before recursing, so each failure
     * moves on to the next id. Offline, requestBannerAd answers synchronously, so the whole list
     * is walked in one call chain that ends in tryLoadAdFailed.
     */
    private fun loadNextAd(currentIndex: Ref.IntRef) {
        AdLogger.debug(logTag,
            "loadNext called currentIndex " + currentIndex.element + " bannerAdIdList.size " + bannerAdIdList.size)
        // A non-preload request stops as soon as the screen is no longer active
        if (!isPreloadAd && !this.isScreenActive) {
            AdLogger.debug(logTag,
                adPlacement + " STORE_FLOW tryLoadAd: Screen inactive at index " + currentIndex.element + ". Stopping sequence.")
            this.updateStatusModel("tryLoad-!isPreloadAd&&!isScreenActive", isLoading = false)
            this.tryLoadAdFailed("screenNotActive")
            return
        }

        val index = currentIndex.element
        // Past the last id every step has failed, and tryLoadAdFailed ends the load.
        if (index >= bannerAdIdList.size) {
            tryLoadAdFailed("currentIndex >= bannerAdIdList.size")
            return
        }

        val bannerModel = bannerAdIdList[index]
        AdLogger.info(logTag,
            "$adPlacement STORE_FLOW tryLoadAd: floor : " + bannerModel.floor)

        // 1. Check the cache for a usable loaded ad
        AdLogger.debug(logTag, "$adPlacement STORE_FLOW consumeLoadedAd check")
        // The cache is checked first at every step, with this step's floor as the limit.
        val activeHolder = this.consumeLoadedAd("tryLoad", bannerModel.floor)

        // A cached hit ends the walk: loading stops, the taken entry's impression flag is reset,
        // and only a non-preload manager attaches the ad to the screen.
        if (activeHolder != null && activeHolder.adView != null) {
            callback?.onAdLoaded()
            this.updateStatusModel("tryLoadAd-catch", isLoading = false)
            this.updateStatusModel("catchConsume", forShowingKey = true, isImpressionCounted = false)

            if (!isPreloadAd) {
                populateBannerAd(activeHolder)
            }
            return
        }
        // With no cached hit this placement shows from its own entry, so the fresh ad is stored
        // there, and the entry starts unassigned with no impression.
        this.updateStatusModel("updateCatch", showingPlacementKey = adPlacement)
        // 2. Not found in memory: Start Fresh Load
        this.updateStatusModel("start", forShowingKey = true, isImpressionCounted = false, isAssignToAnyPlacement = false)


        // The callback runs on the main thread; a holder without a view means the request failed
        // or the device was offline.
        requestBannerAd(bannerModel) { loadedHolder: BannerAdHolder? ->
            AdLogger.debug(logTag, "loadNext: after Banner Callback $loadedHolder")
            if (loadedHolder != null && loadedHolder.adView != null) {
                AdLogger.info(logTag, "$adPlacement STORE_FLOW tryLoadAd: if show Ad")
                // The view held by the entry that the showing key names, read before the new
                // holder overwrites it.
                val previousAdView = bannerStatus.adShowingPlacementKey?.let {
                    AdStatusCache.bannerStatusMap[it]?.bannerAdHolder?.adView
                }
                // The parent decides ownership. A view that is detached or inside this banner's
                // container is removed and destroyed; a view inside any other parent is left
                // alone.
                val previousParent = previousAdView?.parent
                // The ad view being replaced is destroyed unless another placement still shows it.
                if (previousAdView != null && previousAdView !== loadedHolder.adView &&
                    (previousParent == null || previousParent === mBinding?.bannerAdContainer)) {
                    (previousParent as? ViewGroup)?.removeView(previousAdView)
                    previousAdView.destroy()
                }
                // The flags are reset before the holder is stored, so the new ad is a candidate
                // for consumeLoadedAd; both updates target the showing entry.
                this.updateStatusModel("loadedFromThisObject",
                    forShowingKey = true,
                    isImpressionCounted = false,
                    isAssignToAnyPlacement = false)
                this.updateStatusModel("loadUpdate", forShowingKey = true, holder = loadedHolder)
                // The ad is shown now only by a non-preload manager with an inflated binding on a
                // live screen; otherwise it stays cached for a later consumeLoadedAd.
                if (!isPreloadAd && this.isScreenActive && this.isMenuVisible) {
                    AdLogger.info(logTag,
                        "$adPlacement STORE_FLOW tryLoadAdf: if show Ad")
                    // Taking the ad back through consumeLoadedAd marks it assigned. It picks the
                    // lowest-floor usable ad in the whole cache, which may be one cached by
                    // another placement rather than the one just loaded.
                    val consumedAd = this.consumeLoadedAd("afterLoad", bannerModel.floor)
                    if (consumedAd != null && consumedAd.adView != null) {
                        callback?.onAdLoaded()
                        this.updateStatusModel("adToPopulate", isLoading = false)
                        populateBannerAd(consumedAd)
                    } else {
                        AdLogger.debug(logTag, "adToPopulate null")
                        // Nothing usable was found, so the walk continues with the next id.
                        currentIndex.element++
                        loadNextAd(currentIndex)
                    }
                } else {
                    AdLogger.info(logTag,
                        "$adPlacement STORE_FLOW Ad loaded but screen inactive or preloading. Saved to cache for later." + " isMenuVisible " + isMenuVisible)
                    this.updateStatusModel("outOfScreen", isLoading = false)
                    if (callback != null) {
                        callback!!.onAdLoaded()
                    }
                }
            } else {
                // Load failed
                currentIndex.element++
                loadNextAd(currentIndex)
            }
        }
    }


    //region HELPERS (Ad Configuration)
    val isScreenActive: Boolean
        get() {
            // A context that is not an Activity counts as active, while a finishing or destroyed
            // Activity does not. The result also needs mBinding, so it stays false until the
            // binding is inflated.
            AdLogger.info(logTag, adPlacement + " isScreenActive: ")
            val activity = context as? Activity
            val isActivityActive =
                !(activity != null && (activity.isFinishing || activity.isDestroyed))
            AdLogger.debug(logTag,
                adPlacement + " isReadyToShowOnScreen isScreenActive: Active=" + isActivityActive + " !it.isFinishing " + activity?.isFinishing + " isDestroyed " + activity?.isDestroyed + ", mBinding " + mBinding)
            return isActivityActive && mBinding != null
        }

    /**
     * Populate shimmer view, only if the container is set
     */
    private fun populateShimmer(from: String) {
        // Replaces whatever the ad container holds with a fresh shimmer sized like the requested
        // ad and shows the container; without a binding, only the outer frame is shown.
        AdLogger.debug(logTag, "$adPlacement populateShimmer from $from")
        if (adsFrameContainer == null) {
            AdLogger.info(logTag, "populateShimmer adsFrameContainer null")
            return
        }

        val shimmerView = createShimmerView()
        val shimmerParent = shimmerView.parent

        // Android refuses to add a view that still has a parent, so a shimmer already attached
        // elsewhere is detached first.
        if (shimmerParent != null) {
            (shimmerParent as ViewGroup).removeView(shimmerView)
        }

        val container = mBinding?.bannerAdContainer
        container?.removeAllViews()
        container?.addView(shimmerView)

        container?.let { ViewUtils.show(it) }
        adsFrameContainer?.let { ViewUtils.show(it) }

        Log.i(logTag, "$adPlacement populateShimmer from $from Done")
    }

    /**
     * BANNER and ADAPTIVE_BANNER use the small shimmer layout, and every other size uses the
     * placeholder layout. It throws when there is no container, which populateShimmer checks
     * beforehand.
     */
    private fun createShimmerView(): View {
        val container = adsFrameContainer ?: throw NullPointerException("Ads Frame Container is null")
        val layoutRes =
            if ((bannerAdSize == BannerAdSize.BANNER) || bannerAdSize == BannerAdSize.ADAPTIVE_BANNER) R.layout.shimmer_layout_banner_small
            else R.layout.placeholder_shimmer

        return PriorityLevels.inflate(container, layoutRes).apply {
            layoutParams = buildLayoutParams()
        }
    }

    /**
     * Every early exit reports onAdFailed. The remote-flag and offline exits also end isLoading on
     * this placement's entry. Only a non-empty id list reaches the sequential walk, which sets
     * isLoading first so that reloadInternal skips while it runs.
     */
    fun loadBannerAd(from: String = "outside") {
        AdLogger.debug(logTag, "\n$adPlacement loadBannerAd Ads Loading Start from $from")
        val notificationDataStore = NotificationDataStore(context)

        // 1. Check whether ads should be shown at all
        val remoteDisable = NotificationDataStore.getInstance().isNeedToShowAds != true
        // Ads switched off also clears cached ads and the pending reload through clearAdState.
        if (remoteDisable) {
            AdLogger.debug(logTag, adPlacement + " isNeedToShowAds false")
            if (callback != null) {
                callback!!.onAdFailed()
            }

            if (Looper.myLooper() == Looper.getMainLooper()) {
                mBinding?.bannerCard?.let { ViewUtils.hide(it) }
            } else {
                Handler(Looper.getMainLooper()).post {
                    mBinding?.bannerCard?.let { ViewUtils.hide(it) }
                }
            }
            clearAdState("isNeedToShowAds-false")
            return
        }
        val adConfigModel = AdConfigManager.getAdConfig(AdConfigManager.AdType.BANNER,
            adPlacement,
            context)
        // 2. Check Firebase Switch
        val switchOff = adConfigModel?.isShowAdRemoteFlag == false
        // Only an explicit false disables the placement; a missing config passes this check.
        if (switchOff) {
            AdLogger.debug(logTag, "loadBannerAd: isShowAdRemoteFlag false")
            if (callback != null) callback!!.onAdFailed()
            removeView("isShowAdRemoteFlag-false")

            this.updateStatusModel("firebaseFlagFalse", isLoading = false)
            return
        }

        // 3. Offline without a loaded ad
        val isOnline = NetworkUtil.isOnline(context)
        // Being offline is tolerated while any banner is cached anywhere, since consumeLoadedAd
        // may still serve it; each network request then fails at once.
        if (!isOnline && AdStatusCache.anyBannerLoadedAd == null) {
            AdLogger.debug(logTag,
                adPlacement + " isOnline " + isOnline + " bannerAdStatusModel.loadedAdModel null")
            // Attaching the observer lets a later pause and resume retry the load.
            if (!isPreloadAd && isReloadEnabled) {
                attachLifeCycle()
            }
            if (callback != null) {
                callback!!.onAdFailed()
            }
            removeView("offline&notLoaded")
            this.updateStatusModel("offline&notLoaded", isLoading = false)
            return
        }

        // 4. Show the container
        if (Looper.myLooper() == Looper.getMainLooper()) {
            adsFrameContainer?.let { ViewUtils.show(it) }
        } else {
            Handler(Looper.getMainLooper()).post {
                adsFrameContainer?.let { ViewUtils.show(it) }
            }
        }
        AdLogger.debug(logTag, "$adPlacement loadBannerAd: load bannerAdIdList $bannerAdIdList")
        // 5. Decide Load Method
        if (!isPreloadAd) {
            // clearAdState sets isShowShimmer and populateBannerAd clears it, so a reload over an
            // ad that is already shown does not cover it with a shimmer.
            if (bannerStatus.isShowShimmer) {
                populateShimmer("load")
            }
        }

        if (bannerAdIdList.isNotEmpty()) {
            AdLogger.debug(logTag, "$adPlacement Ads Loading Running")
            this.updateStatusModel("loadBannerAd-Start-Sequentially", isLoading = true)
            tryLoadAdsSequentially()
        } else {
            tryLoadAdFailed("bannerEmptyList")
        }
    }


    /**
     * Callback if failed to load banner
     */
    fun tryLoadAdFailed(from: String) {
        AdLogger.debug(logTag, "$adPlacement tryLoadAd: failed from $from")
        // populateBannerAd sets isForceFullyRequest, so once an ad has been shown a later failure
        // only ends loading and leaves that ad on screen. Otherwise the state is cleared and
        // removeView chooses between a shimmer and hiding.
        if (bannerStatus.isForceFullyRequest) {
            AdLogger.debug(logTag, "$adPlacement callFailLoad: isForceFullyRequest not clear object")
            this.updateStatusModel("clearAdObj", isLoading = false)
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                clearAdState("callFail")
                removeView("callFail")
            } else {
                Handler(Looper.getMainLooper()).post {
                    clearAdState("callFail")
                    removeView("callFail")
                }
            }
        }
        // Lets a later pause and resume retry; attachLifeCycle returns early for a preload,
        // without a container, or with reload disabled.
        attachLifeCycle()
        if (callback != null) {
            callback!!.onAdFailed()
        }
    }

    /**
     * Reloads the banner; collapsible banners drop their current ad first
     */
    fun reloadInternal(from: String) {
        // Called by the posted reloadRunnable after a resume and when full-screen content is
        // dismissed. Does nothing while a load runs, when offline, or when isReloadAd is false.
        AdLogger.debug(logTag, "reloadInternal from $from")
        if (bannerStatus.isLoading) {
            AdLogger.debug(logTag, "$adPlacement Ads Already Loading Running and Return")
            return
        }

        if (!NetworkUtil.isOnline(context) || !isReloadAd) {
            return
        }

        // Collapsible banners lose their current view before the new load: it is detached and
        // destroyed, and the container's direct AdView child fades out.
        if (bannerAdType == BannerAdType.COLLAPSIBLE_TOP || bannerAdType == BannerAdType.COLLAPSIBLE_BOTTOM) {
            if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
                val adView = bannerStatus.bannerAdHolder?.adView
                if (adView != null) {
                    val parent = adView.parent
                    if (parent is ViewGroup) {
                        parent.removeView(adView)
                    }
                    adView.destroy()
                    AdLogger.info(logTag, "ADS Destroyed ")
                }
                adsFrameContainer?.let { removeBannerCollapse(it) }
            } else {
                Handler(Looper.getMainLooper()).post {
                    val adView = bannerStatus.bannerAdHolder?.adView
                    if (adView != null) {
                        val parent = adView.parent
                        if (parent is ViewGroup) {
                            parent.removeView(adView)
                        }
                        adView.destroy()
                        AdLogger.info(logTag, "ADS Destroyed ")
                    }
                    adsFrameContainer?.let { removeBannerCollapse(it) }
                }
            }
            AdLogger.info(logTag, "Set Adview NULL 2")
            // This runs on the calling thread even when the view cleanup above was posted.
            bannerStatus.bannerAdHolder = null
        }

        loadBannerAd(from)
    }

    /**
     * Clears the pending reload, the cached ads and the status flags
     */
    fun clearAdState(from: String) {
        // Cancels the pending reload and releases cached ads with counted impressions. It marks
        // this placement as needing a shimmer and not loading, and resets the impression flag of
        // the entry it shows.
        AdLogger.debug(logTag, "$adPlacement clear from $from")
        if (handler != null) {
            handler!!.removeCallbacks(reloadRunnable)
            handler = null
        }

        clearCachedAds()
        this.updateStatusModel("clearAdObj", isShowShimmer = true, isLoading = false)
        this.updateStatusModel("clearAdObj", forShowingKey = true, isImpressionCounted = false)
    }

    //endregion

    fun updateStatusModel(
        from: String, isShowShimmer: Boolean? = null, isForceFullyRequest: Boolean? = null, isLoading: Boolean? = null,
        forShowingKey: Boolean = false, showingPlacementKey: String? = null, isImpressionCounted: Boolean? = null,
        isAssignToAnyPlacement: Boolean? = null,
        holder: BannerAdHolder? = null,
    ) {
        // forShowingKey targets the entry named by this placement's adShowingPlacementKey at call
        // time; otherwise the target is this placement's own entry. computeIfPresent never creates
        // a missing entry, and each null argument keeps the current value, so no field can be
        // reset to null here. Example: isLoading = false with everything else null changes only
        // isLoading.
        val targetKey = if (forShowingKey) bannerStatus.adShowingPlacementKey else adPlacement
        if (targetKey == null) {
            AdLogger.info(logTag,
                "$adPlacement updateStatusModel ABORTED: targetKey is null (from: $from)")
            return
        }

        AdStatusCache.bannerStatusMap
            .computeIfPresent(targetKey) { _: String, current: BannerAdStatusModel ->
                current.copy(
                    isLoading = isLoading ?: current.isLoading,
                    isShowShimmer = isShowShimmer ?: current.isShowShimmer,
                    adShowingPlacementKey = showingPlacementKey ?: current.adShowingPlacementKey,
                    isImpressionCounted = isImpressionCounted ?: current.isImpressionCounted,
                    isAssignToAnyPlacement = isAssignToAnyPlacement ?: current.isAssignToAnyPlacement,
                    bannerAdHolder = holder ?: current.bannerAdHolder,
                    isForceFullyRequest = isForceFullyRequest ?: current.isForceFullyRequest
                )
            }

    }

    /**
     * Clear the cached ads data.
     */
    fun clearCachedAds() {
        // Walks every placement's entry and releases those whose impression was counted: the view
        // is destroyed and the holder and flags are reset, so consumeLoadedAd never picks that
        // shown ad again. Entries without a counted impression stay cached.
        AdLogger.info(logTag, "$adPlacement clearCatchBannerLoadedAdObject")
        for ((key, value) in AdStatusCache.bannerStatusMap.entries) {
            if (value.isImpressionCounted) {
                AdStatusCache.bannerStatusMap
                    .computeIfPresent(key) { _: String, current: BannerAdStatusModel ->
                        Log.e(logTag, "$adPlacement clearCatchBannerLoadedAdObject for key: $key")
                        val adView = current.bannerAdHolder?.adView
                        // An ad still on screen in another placement is kept as it is.
                        if (adView != null && adView.isAttachedToWindow && adView.parent !== mBinding?.bannerAdContainer) {
                            return@computeIfPresent current
                        }

                        if (adView != null) {
                            // Destroy on the main thread
                            if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                                try {
                                    adView.destroy()
                                } catch (e: Exception) {
                                    AdLogger.info(logTag, "Destroy failed: ${e.message}")
                                }
                            } else {
                                Handler(Looper.getMainLooper()).post {
                                    adView.destroy() // Cleanup
                                }
                            }
                        }

                        // Nullify the holder and flags
                        current.copy(bannerAdHolder = null, isImpressionCounted = false, isAssignToAnyPlacement = false)
                    }
            }
        }
    }

    /**
     * Called on destroy. An ad assigned through this placement that has no impression yet is made
     * available again; one with an impression stays assigned until clearCachedAds releases it.
     */
    fun clearAssignment() {
        AdLogger.info(logTag,
            "clearAssignmentIfImpressionNotCounted:" + adPlacement + " adShowingPlacementKey: " + bannerStatus.adShowingPlacementKey)
        val adShowingPlacementKey = bannerStatus.adShowingPlacementKey
        if (adShowingPlacementKey == null) return

        AdStatusCache.bannerStatusMap
            .computeIfPresent(adShowingPlacementKey) { _: String, currentStatus: BannerAdStatusModel ->
                AdLogger.info(logTag,
                    "clearAssignmentIfImpressionNotCounted: isAssignToAnyPlacement " + currentStatus.isAssignToAnyPlacement + " isImpressionCounted " + currentStatus.isImpressionCounted)

                if (currentStatus.isAssignToAnyPlacement && !currentStatus.isImpressionCounted) {
                    AdLogger.debug(logTag,
                        adPlacement + " clearAssignmentIfImpressionNotCounted: Releasing " + adShowingPlacementKey + " for other fragments.")
                    currentStatus.copy(isAssignToAnyPlacement = false)
                } else {
                    // If impression was already counted, or not assigned,
                    // keep the object as it is.
                    currentStatus
                }
            }
    }

    /**
     * Fades out the first AdView that is a direct child of the container over 300 ms, then
     * destroys and removes it; the break limits this to that one child.
     */
    private fun removeBannerCollapse(bannerContainer: ViewGroup) {
        val childCount: Int = bannerContainer.getChildCount()
        AdLogger.info(logTag, "removeBannerCollapseIfNeed childCount -> $childCount")

        for (i in 0..<childCount) {
            val child: View = bannerContainer.getChildAt(i)
            if (child is AdView) {
                val adView: AdView = child
                adView.animate().alpha(0f).setDuration(300)
                    .withEndAction {
                        AdLogger.info(logTag, "removeBannerCollapseIfNeed removed =============")
                        adView.destroy()
                        bannerContainer.removeView(adView)
                    }
                    .start()
                break
            }
        }
    }

    /**
     * Creates the AdSize for the configured bannerAdSize.
     * For ADAPTIVE_BANNER, it calculates the size based on the computed width.
     *
     * @return The calculated AdSize.
     */
    private fun buildAdSize(): AdSize {
        Log.e(logTag, "bannerAdSize $bannerAdSize")

        // Adaptive sizes come from the SDK for the computed width in dp. Fixed sizes pair that
        // width with a fixed dp height; for example, LEADERBOARD at 411 dp wide gives 411 x 90.
        if (bannerAdSize == BannerAdSize.ADAPTIVE_BANNER) {
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, computeAdWidth());
        }

        val height =
            when (bannerAdSize) {
                BannerAdSize.BANNER -> 50
                BannerAdSize.LARGE_BANNER -> 100
                BannerAdSize.MEDIUM_RECTANGLE -> 250
                BannerAdSize.FULL_BANNER -> 60
                BannerAdSize.LEADERBOARD -> 90
                // Unreachable because of the early return; the branch keeps the when exhaustive.
                BannerAdSize.ADAPTIVE_BANNER -> 0
            };

        return AdSize(computeAdWidth(), height);
    }

    /**
     * Computes the width for the ad.
     * If the container width is not available, it defaults to the full screen width.
     *
     * @return The computed width in density-independent pixels (dp).
     */
    private fun computeAdWidth(): Int {
        // Converts pixels to dp with truncation: a 1080 px container at density 2.625 gives
        // 411.43, so 411. A missing or unmeasured container, with width 0, falls back to the
        // screen width.
        val density = ViewUtils.getDensity(context)
        val screenWidth = ViewUtils.getScreenWidth(context)

        var widthPx = adsFrameContainer?.width?.toFloat() ?: 0f
        if (widthPx == 0f) {
            // Fallback to screen width if the container's width is not available (e.g., during early lifecycle).
            widthPx = screenWidth.toFloat()
        }
        return (widthPx / density).toInt()
    }

    /**
     * Builds the layout parameters for the FrameLayout that will contain the ad view.
     * This ensures the ad view is centered within its container.
     *
     * @return The configured FrameLayout.LayoutParams.
     */
    private fun buildLayoutParams(): FrameLayout.LayoutParams {
        // Converts the requested dp size back to pixels: 320 x 50 at density 3 gives 960 x 150 px,
        // centered in the frame.
        val adSize = buildAdSize();
        val density = ViewUtils.getDensity(context)

        val widthPx = (adSize.width * density).toInt()
        val heightPx = (adSize.height * density).toInt();


        return FrameLayout.LayoutParams(widthPx, heightPx).apply {
            gravity = android.view.Gravity.CENTER
        }
    }

    /**
     * Requests a banner ad based on the provided AdModel.
     * Handles different ad types and network availability.
     * This function is non-blocking and uses a callback to return the result.
     *
     * @param adModel The ad model containing the ad unit ID and floor price.
     * @param callback A lambda function to be invoked with the final result (success or failure).
     */
    private fun requestBannerAd(adModel: BannerAdModel, callback: (BannerAdHolder?) -> Unit) {
        // Builds a request for one ad unit with the current size and any type-specific extras,
        // loads it into a new AdView, and always answers through callback. On success the holder
        // carries the AdView; on failure or offline it carries none.
        AdLogger.debug(logTag, this.adPlacement + " adModel:- " + adModel)
        // Without a connection, report a holder without an ad right away.

        if (!NetworkUtil.isOnline(context)) {
            // Offline, the callback runs synchronously on the caller's thread before any event is
            // logged.
            callback.invoke(BannerAdHolder(null, adModel.floor, adModel.adUnitId, adModel.adName));
            return;
        }

        AdEventReporter.logFirebaseAdEvent(context, adModel.adName, null, AdEventAction.START);
        // Add any placement-specific extras if required by the SDK.
        val extras = when (bannerAdType) {
            BannerAdType.SPLASH -> Bundle().apply { putString("is_splash_banner", "true") }
            BannerAdType.COLLAPSIBLE_BOTTOM -> Bundle().apply { putString("collapsible", "bottom") }
            BannerAdType.COLLAPSIBLE_TOP -> Bundle().apply { putString("collapsible", "top") }
            else -> null
        };

        var adConfig: BannerAdRequest?;
        if (extras != null) {
            adConfig = BannerAdRequest.Builder(adModel.adUnitId, buildAdSize()).setGoogleExtrasBundle(extras).build();
        } else {
            adConfig = BannerAdRequest.Builder(adModel.adUnitId, buildAdSize()).build();
        }

        val adView = AdView(context).apply { }

        adView.loadAd(adConfig, object : AdLoadCallback<BannerAd> {
            override fun onAdLoaded(ad: BannerAd) {
                AdLogger.info(logTag, "\nonAdLoaded:- " + adModel.adName + "\nAdId:- " + adModel.adUnitId)
                AdEventReporter.logFirebaseAdEvent(context, adModel.adName, adView, AdEventAction.LOAD);

                // Post the success result back to the main thread.
                val loadedAdRunnable = Runnable {
                    callback.invoke(BannerAdHolder(adView, adModel.floor, adModel.adUnitId, adModel.adName))
                }
                // Moving to the main thread keeps loadNextAd and the view work it triggers off the
                // SDK's callback thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    loadedAdRunnable.run();
                } else {
                    Handler(Looper.getMainLooper()).post(loadedAdRunnable)
                }
            }


            override fun onAdFailedToLoad(adError: LoadAdError) {
                AdLogger.info(logTag,
                    adPlacement + " onAdFailedToLoad " + adModel.adName + " " + adModel.adUnitId + " \n")
                AdLogger.debug(logTag, "adError: $adError")
                AdEventReporter.logFirebaseAdEvent(context, adModel.adName, adError, AdEventAction.FAIL);

                // Post the failure result back to the main thread.
                val failedAdRunnable = Runnable {
                    callback.invoke(BannerAdHolder(null, adModel.floor, adModel.adUnitId, adModel.adName))
                }
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    failedAdRunnable.run();
                } else {
                    Handler(Looper.getMainLooper()).post(failedAdRunnable)
                }
            }
        });
    }

    /**
     * Same conversion as buildLayoutParams, but for the size that the loaded ad reports rather
     * than the requested one.
     */
    private fun buildLayoutParamsFor(adSize: AdSize): FrameLayout.LayoutParams {
        val density = ViewUtils.getDensity(context)
        val widthPx = (adSize.width * density).toInt()
        val heightPx = (adSize.height * density).toInt()

        return FrameLayout.LayoutParams(widthPx, heightPx).apply {
            gravity = android.view.Gravity.CENTER
        }
    }

    /**
     * Moves the holder's view into the banner container, sizes it from the loaded ad, wires the
     * event listener, shows the card and container, and records the shown state. Off the main
     * thread the same steps are posted.
     */
    private fun populateBannerAd(holder: BannerAdHolder) {
        AdLogger.debug(logTag, adPlacement + " populateBannerAd")

        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            val adContainer = this.mBinding?.bannerAdContainer

            // 1. Clear existing views (likely a shimmer view)
            adContainer?.removeAllViews()

            // 2. Apply dynamic size and layout params to the ad view
            holder.adView?.let { adView ->
                val adSize = adView.getBannerAd()?.getAdSize()
                adView.layoutParams = buildLayoutParamsFor(adSize!!)
            }

            // 3. Assign the event callback
            holder.adView?.let { adView ->
                adView.getBannerAd()?.setAdEventCallback(createAdListener(holder))
            }

            // 4. Remove view from its old parent
            val parent = holder.adView?.parent
            // A view may belong to only one parent, and a cached ad taken from another placement
            // can still sit in that placement's container.
            if (parent is ViewGroup) {
                parent.removeView(holder.adView)
            }

            // 5. Add to layout
            adContainer?.addView(holder.adView)

            // 6. UI Visibility (Show Container and Card)
            adContainer?.let { ViewUtils.show(it) }
            mBinding?.bannerCard?.let { ViewUtils.show(it) }

            // 7. Update Model Status
            this.updateStatusModel("populate", isShowShimmer = false, isForceFullyRequest = true)

            AdLogger.debug(logTag, "$adPlacement populateBannerAd Ads End")

            // 8. Activate Lifecycle Observer after the ad is shown.
            if (isReloadEnabled) {
                // In this class the observer is attached after an ad is shown, after a failed
                // load, or when loading offline.
                this.attachLifeCycle()
            }
        } else {
            Handler(Looper.getMainLooper()).post {
                val adContainer = this.mBinding?.bannerAdContainer
                adContainer?.removeAllViews()
                holder.adView?.let { adView ->
                    val adSize = adView.getBannerAd()?.getAdSize()
                    adView.layoutParams = buildLayoutParamsFor(adSize!!)
                }
                holder.adView?.let { adView ->
                    adView.getBannerAd()?.setAdEventCallback(createAdListener(holder))
                }
                val parent = holder.adView?.parent
                if (parent is ViewGroup) parent.removeView(holder.adView)
                adContainer?.addView(holder.adView)
                adContainer?.let { ViewUtils.show(it) }
                mBinding?.bannerCard?.let { ViewUtils.show(it) }
                // isShowShimmer false stops later loads from showing a shimmer, and
                // isForceFullyRequest true makes tryLoadAdFailed keep this ad after a later
                // failure.
                this.updateStatusModel("populate", isShowShimmer = false, isForceFullyRequest = true)
                AdLogger.debug(logTag, "$adPlacement populateBannerAd Ads End")
                if (isReloadEnabled) attachLifeCycle()
            }
        }
    }

    /**
     * Attach the lifecycle observer once
     */
    fun attachLifeCycle(fromLoad: Boolean = false) {
        // Adds lifecycleObserver to the context's lifecycle at most once. It does nothing without
        // a container, with reload disabled, or for a preload. fromLoad marks a reload as due on
        // the next resume.
        AdLogger.debug(logTag,
            adPlacement + " attachLifeCycle: is Already Attached " + lifecycleAttached)
        // Basic validation
        if (adsFrameContainer == null || !isReloadEnabled || isPreloadAd) {
            AdLogger.debug(logTag, adPlacement + " attachLifeCycle: is Already Attached true")
            return
        }

        if (lifecycleAttached) {
            return
        }

        lifecycleAttached = true;
        AdLogger.debug(logTag, adPlacement + " attachLifeCycle")
        val notificationDataStore = NotificationDataStore(context)
        if (NotificationDataStore.getInstance().isNeedToShowAds == true) {

            if (fromLoad) {
                isNeedToReloadAd = true
            }

            // Only a context that is itself a LifecycleOwner can be observed; otherwise
            // lifecycleOwner stays null and no observer is added.
            val activity = context as? LifecycleOwner
            if (activity != null) {
                lifecycleOwner = activity
            } else {
                AdLogger.debug(logTag, "$adPlacement Not Lifecycle Owner Available:")
            }

            if (Looper.myLooper() == Looper.getMainLooper()) {
                lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
            } else {
                Handler(Looper.getMainLooper()).post {
                    lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
                }
            }
        }
    }

    //endregion

    //region AD LISTENER FACTORY

    /**
     * Create a listener for impressions, clicks, full-screen content and paid events
     */
    private fun createAdListener(holder: BannerAdHolder): BannerAdEventCallback {
        // Listener for one shown holder; each event is logged with the holder's name and unit id
        // and forwarded to callback.
        return object : BannerAdEventCallback {
            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                AdLogger.info(logTag, "\nonAdShowedFullScreenContent:- ${holder.adName}\nAdId:- ${holder.adUnitId}")
                AdEventReporter.logFirebaseAdEvent(context, holder.adName, holder.adView, AdEventAction.OPEN)
                callback?.onAdOpened()
            }

            override fun onAdFailedToShowFullScreenContent(adError: FullScreenContentError) {
                super.onAdFailedToShowFullScreenContent(adError)
                Log.e(logTag, "onAdFailedToShowFullScreenContent: ${adError.message}")
            }

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                AdLogger.info(logTag, "\nonAdClosed:- ${holder.adName}\nAdId:- ${holder.adUnitId}")
                AdEventReporter.logFirebaseAdEvent(context, holder.adName, holder.adView, AdEventAction.CLOSE)
                callback?.onAdClosed()
                // When lifecycle reloads are disabled, dismissing the ad's full-screen content is
                // what triggers a reload.
                if(!isReloadEnabled) {
                    reloadInternal("onAdClose");
                }
            }

            override fun onAdImpression() {
                super.onAdImpression()
                AdLogger.info(logTag, "\nonAdImpression:- ${holder.adName}\nAdId:- ${holder.adUnitId}")
                AdEventReporter.logFirebaseAdEvent(context, holder.adName, holder.adView, AdEventAction.SHOW)
                // Marking the impression on the showing entry removes the ad from
                // consumeLoadedAd's candidates and lets clearCachedAds release it.
                callback?.onAdImpression()
                // mark the impression on the showing entry
                updateStatusModel("Event-impressionClearObject", forShowingKey = true, isImpressionCounted = true);
            }

            override fun onAdClicked() {
                super.onAdClicked()
                AdLogger.info(logTag, "\nonAdClicked:- ${holder.adName}\nAdId:- ${holder.adUnitId}")
                // While this flag is set, onResume does not schedule a reload.
                AdOpenState.setAnyAdOpen(true)
                AdEventReporter.logFirebaseAdEvent(context, holder.adName, holder.adView, AdEventAction.CLICK)
                callback?.onAdClicked()
            }

            override fun onAdPaid(value: AdValue) {
                super.onAdPaid(value)
                AdLogger.info("AdsAdjustEvent", adPlacement + " onAdLoaded: setOnPaidEventListener")
                // Revenue goes to two reporters. trackAdRevenue receives the whole AdValue. The
                // Facebook event gets valueMicros, the currency, the mediated source name or
                // Unknown, and the precision type.
                val precisionType = value.valueMicros
                val currencyCode = value.currencyCode
                AdEventReporter
                    .trackAdRevenue(holder.adUnitId, value, holder.adView?.getBannerAd()?.getResponseInfo(), "BANNER");
                AdEventReporter
                    .logFacebookAdEvent(context, "banner", holder.adName, currencyCode, precisionType, holder.adView?.getBannerAd()?.getResponseInfo()?.loadedAdSourceResponseInfo?.name ?: "Unknown", holder.adUnitId, value.precisionType);
            }

            override fun onAppEvent(name: String, data: String?) {
                super.onAppEvent(name, data)
                AdLogger.info(logTag, "\nonAppEvent:- $name\nonAppEvent:- $data")
                AdLogger.info(logTag, "\nonAppEvent:- ${holder.adName}\nonAppEvent:- ${holder.adUnitId}")
            }
        }
    }

    //endregion

    //region RUNNABLES


    private fun adLoadedRunnable(mLoadAd: (BannerAdHolder?) -> Unit, mAdViewCurrent: AdView, model: BannerAdModel) =
        Runnable {
            // The same success holder that requestBannerAd builds inline: the view plus the
            // model's floor, unit id and name.
            mLoadAd.invoke(
                BannerAdHolder(
                    adView = mAdViewCurrent,
                    floor = model.floor,
                    adUnitId = model.adUnitId,
                    adName = model.adName
                )
            )
        }

    private fun adFailedRunnable(mLoadAd: (BannerAdHolder?) -> Unit, model: BannerAdModel) =
        Runnable {
            // A holder without a view, which loadNextAd treats as a failed step.
            mLoadAd.invoke(
                BannerAdHolder(
                    adView = null,
                    floor = model.floor,
                    adUnitId = model.adUnitId,
                    adName = model.adName
                )
            )
        }

    private fun clearViewRunnable(): Runnable {
        return Runnable {
            mBinding?.bannerCard?.let { ViewUtils.clearView(it) }
            adsFrameContainer?.let { ViewUtils.clearView(it) }
        }
    }

    private fun createNativeAdViewDestroyRunnable(adViewCurrent: AdView) = Runnable {
        try {
            // Destroy errors are logged instead of thrown.
            adViewCurrent.destroy()
        } catch (e: Exception) {
            AdLogger.logError(logTag, "Destroy failed: ${e.message}")
        }
    }

    private fun loadFrameRemoveRunnable(adsFrameContainer: FrameLayout) =
        Runnable {
            // Same container setup as init: clear the frame, then inflate the binding only if none
            // exists yet.
            adsFrameContainer.removeAllViewsInLayout()

            // Inflate the banner layout only once
            if (mBinding == null) {
                mBinding = BannerBinding.inflate(LayoutInflater.from(context), adsFrameContainer, true)
            }
        }

    //endregion

}
