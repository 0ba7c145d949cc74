package com.ixsavo.control.universal.forall.tv.adLoading

import android.app.Activity
import com.example.google.ads.sdk.newAds.reward.RewardAd
import com.example.google.ads.sdk.newAds.reward.RewardAdListener
import java.util.Locale

/**
 * A feature behind a rewarded ad: shows the placement's rewarded ad and opens the feature
 * ([onSuccess]) when the ad is closed, and also when no ad can be shown, so the user is never
 * locked out. [onUnavailable] is told first when no ad was there.
 */
object RewardAdHelper {

    @JvmStatic
    @JvmOverloads
    fun showRewardAd(activity: Activity, adId: String, onSuccess: () -> Unit, onUnavailable: () -> Unit = {}) {
        val rewardAd = RewardAd(activity, adId, mLanguage = Locale.getDefault().language)
        rewardAd.setAdCallback(object : RewardAdListener {
            override fun onAdUnavailable() {
                onUnavailable()
            }
        })
        rewardAd.loadAd(preloadAd = false) { onSuccess() }
    }
}
