package com.ads.admob.helper.adnative

import adparam.AdParam
import adstate.AdState
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.ads.admob.admob.AdRequester
import com.ads.admob.helper.AdsHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView
import com.ixsavo.control.universal.forall.tv.R
import kotlin.jvm.internal.Ref
import listener.AdLoadCallback
import model.NativeAd

/**
 * A native placement of the older screens: the screen hands over the frame to show the ad in
 * ([setAdContainer]) and its shimmer placeholder ([setShimmerLayout]), then asks for an ad
 * ([requestAds]) or hands one that was loaded elsewhere ([submitAdState]). The shimmer runs while
 * the ad loads; when no ad can load (ads off for the user or the placement, no network, no consent,
 * no fill) the frame is hidden, so the screen goes on as with no ad. The listener of
 * [registerAdListener] hears how each load ends.
 */
class NativeAdHelper(
    private val activity: Activity,
    lifecycleOwner: LifecycleOwner,
    val config: NativeAdConfig
) : AdsHelper(activity, lifecycleOwner, config) {

    companion object {
        /**
         * Loads the units of [ids] one after another from [index] until one loads; [done] is set
         * once the walk has ended, with an ad or with the failure of the last unit.
         */
        @JvmStatic
        fun tryNextAd(
            ids: List<String>,
            done: Ref.BooleanRef,
            helper: NativeAdHelper,
            activity: Activity,
            callback: AdLoadCallback,
            index: Int
        ) {
            if (done.element) return
            if (index >= ids.size) {
                done.element = true
                callback.onAdFailedToLoad(
                    LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "All ads failed to load", "com.ads.admob")
                )
                return
            }
            AdRequester.getInstance().getNativeAd(activity, ids[index], helper.config.getRequestOptions(),
                object : AdLoadCallback {
                    override fun onAdLoaded(data: NativeAd) {
                        done.element = true
                        callback.onAdLoaded(data)
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        helper.log("tryNextAd: ${ids[index]} failed: ${loadAdError.message}")
                        OnAdFailedToLoadTask(index, ids, done, helper, activity, callback).run()
                    }

                    override fun onAdClicked() = callback.onAdClicked()

                    override fun onAdFailedToShow(adError: AdError) = callback.onAdFailedToShow(adError)

                    override fun onAdImpression() = callback.onAdImpression()
                })
        }
    }

    val tag: String = config.tagId

    private var adContainer: FrameLayout? = null
    private var shimmerLayout: ShimmerFrameLayout? = null
    private var adListener: AdLoadCallback? = null
    private var shownAd: NativeAd? = null

    fun setAdContainer(container: FrameLayout) {
        adContainer = container
    }

    fun setShimmerLayout(shimmer: ShimmerFrameLayout) {
        shimmerLayout = shimmer
    }

    fun registerAdListener(listener: AdLoadCallback) {
        adListener = listener
    }

    fun requestAds(param: AdParam) {
        if (adContainer == null || !canLoadAds()) {
            log("requestAds(${config.tagId}): no native ad can load here")
            hideAd()
            return
        }
        if (shownAd != null && !config.canReloadAds) return
        if (!isLoadInProgress().compareAndSet(false, true)) return
        adContainer?.visibility = View.VISIBLE
        shimmerLayout?.let {
            it.visibility = View.VISIBLE
            it.startShimmer()
        }
        loadAd(resultCallback)
    }

    /** Shows an ad loaded elsewhere ([AdState.Loaded]) or hides the frame ([AdState.Empty]). */
    fun submitAdState(state: AdState) {
        when (state) {
            is AdState.Loaded -> if (canShowAds()) showAd(state.ad) else hideAd()
            is AdState.Empty -> hideAd()
        }
    }

    /**
     * With several priority units they are walked in order, the usual unit last; with one, it is
     * tried before the usual unit; otherwise the one unit there is loads.
     */
    private fun loadAd(callback: AdLoadCallback) {
        val ids = if (config.isPrimaryEnabled) config.primaryIds.filter { it.isNotEmpty() } else emptyList()
        val requester = AdRequester.getInstance()
        when {
            ids.size > 1 -> {
                val walk = if (config.primaryAdId.isEmpty()) ids else ids + config.primaryAdId
                tryNextAd(walk, Ref.BooleanRef(), this, activity, callback, 0)
            }

            ids.size == 1 && config.primaryAdId.isNotEmpty() -> requester.getNativeAd(
                activity, ids[0], config.getRequestOptions(), PriorityLoadCallback(callback, this, activity, config.primaryAdId)
            )

            else -> requester.getNativeAd(
                activity, ids.firstOrNull() ?: config.primaryAdId, config.getRequestOptions(), NormalLoadCallback(callback, this)
            )
        }
    }

    private val resultCallback = object : AdLoadCallback {
        override fun onAdLoaded(data: NativeAd) {
            isLoadInProgress().set(false)
            showAd(data)
            adListener?.onAdLoaded(data)
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            isLoadInProgress().set(false)
            log("onAdFailedToLoad(${config.tagId}): ${loadAdError.message}")
            hideAd()
            adListener?.onAdFailedToLoad(loadAdError)
        }

        override fun onAdClicked() {
            adListener?.onAdClicked()
        }

        override fun onAdFailedToShow(adError: AdError) {
            adListener?.onAdFailedToShow(adError)
        }

        override fun onAdImpression() {
            adListener?.onAdImpression()
        }
    }

    /** Fills the placement's layout from [ad] and shows it in place of the shimmer. */
    private fun showAd(ad: NativeAd) {
        val container = adContainer ?: return
        shownAd?.nativeAd?.destroy()
        shownAd = ad
        stopShimmer()
        val view = LayoutInflater.from(activity).inflate(config.layoutResId, container, false)
        view.findViewById<TextView>(R.id.ad_headline)?.text = ad.nativeAd.headline
        view.findViewById<TextView>(R.id.ad_body)?.text = ad.nativeAd.body
        view.findViewById<TextView>(R.id.ad_call_to_action)?.text = ad.nativeAd.callToAction
        (view as? NativeAdView)?.let { adView ->
            adView.headlineView = view.findViewById(R.id.ad_headline)
            adView.bodyView = view.findViewById(R.id.ad_body)
            adView.callToActionView = view.findViewById(R.id.ad_call_to_action)
            adView.setNativeAd(ad.nativeAd)
        }
        container.removeAllViews()
        container.addView(view)
        container.visibility = View.VISIBLE
    }

    private fun hideAd() {
        stopShimmer()
        adContainer?.visibility = View.GONE
    }

    private fun stopShimmer() {
        shimmerLayout?.let {
            it.stopShimmer()
            it.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        shownAd?.nativeAd?.destroy()
        shownAd = null
        adContainer = null
        shimmerLayout = null
    }
}
