package com.ads.admob.helper.reward.test

import adcallbacks.AdCallback
import android.app.Activity
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ads2.AdUnitConfig
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import consent.AdSettings

/**
 * The rewarded ad of one placement (its key in the remote config): [loadAd] keeps an ad ready,
 * [showAds] shows it, or loads one first. When no ad can be shown (ads off for the user or the
 * placement, no fill) the screen's callback gets [AdCallback.onAdFailedToShow], so a feature behind
 * the ad goes on without it.
 */
class RewardAdHelper private constructor(val placement: String) {

    companion object {
        private const val TAG = "RewardAdHelper"
        private val helpers = HashMap<String, RewardAdHelper>()

        @JvmStatic
        fun getInstance(placement: String): RewardAdHelper =
            synchronized(helpers) { helpers.getOrPut(placement) { RewardAdHelper(placement) } }
    }

    private var rewardedAd: RewardedAd? = null
    private var isLoading = false
    private val waiting = ArrayList<(RewardedAd?, LoadAdError?) -> Unit>()

    private fun unitConfig() = AdUnitConfig.getRewardAdConfigs()[placement]

    /** Whether this user and the remote config allow the placement's ad, and it has a unit. */
    fun canShowAds(): Boolean {
        val unit = unitConfig()
        return AdSettings.isNeedToShowAds() && unit?.isShowAdRemoteFlag != false && !unit?.adIdList.isNullOrEmpty()
    }

    /** Loads the placement's ad to keep until [showAds], unless one is ready or loading. */
    fun loadAd(activity: Activity) {
        if (canShowAds() && rewardedAd == null) load(activity) { _, _ -> }
    }

    private fun load(activity: Activity, onDone: (RewardedAd?, LoadAdError?) -> Unit) {
        waiting.add(onDone)
        if (isLoading) return
        isLoading = true
        val adUnitId = unitConfig()?.adIdList?.firstOrNull().orEmpty()
        RewardedAd.load(activity, adUnitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
                finishLoad(ad, null)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(TAG, "$placement: onAdFailedToLoad ${loadAdError.message}")
                finishLoad(null, loadAdError)
            }
        })
    }

    private fun finishLoad(ad: RewardedAd?, error: LoadAdError?) {
        isLoading = false
        val done = ArrayList(waiting)
        waiting.clear()
        done.forEach { it(ad, error) }
    }

    /**
     * Shows the placement's ad while [lifecycleOwner] is at least started; [callback] hears the
     * reward, the close, or that no ad could be shown.
     */
    fun showAds(activity: Activity, lifecycleOwner: LifecycleOwner, callback: AdCallback) {
        if (!canShowAds()) {
            callback.onAdFailedToShow(AdError(AdRequest.ERROR_CODE_NO_FILL, "Rewarded ads are off for $placement", TAG))
            return
        }
        val ready = rewardedAd
        if (ready != null) {
            show(activity, lifecycleOwner, ready, callback)
            return
        }
        load(activity) { ad, error ->
            when {
                ad != null -> show(activity, lifecycleOwner, ad, callback)
                else -> {
                    callback.onAdFailedToLoad(error!!)
                    callback.onAdFailedToShow(AdError(error.code, error.message, error.domain))
                }
            }
        }
    }

    private fun show(activity: Activity, lifecycleOwner: LifecycleOwner, ad: RewardedAd, callback: AdCallback) {
        rewardedAd = null
        if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            callback.onAdFailedToShow(AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "The screen is not shown", TAG))
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() = callback.onAdShown()

            override fun onAdImpression() = callback.onAdImpression()

            override fun onAdClicked() = callback.onAdClicked()

            override fun onAdDismissedFullScreenContent() = callback.onAdDismissed()

            override fun onAdFailedToShowFullScreenContent(adError: AdError) = callback.onAdFailedToShow(adError)
        })
        ad.show(activity) { reward -> callback.onUserEarnedReward(reward) }
    }
}
