package adcallbacks

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem

/** Events of a full-screen ad of the com.ads.admob helpers; a screen overrides the ones it needs. */
interface AdCallback {
    fun onAdFailedToLoad(loadAdError: LoadAdError) {}

    fun onAdShown() {}

    fun onAdImpression() {}

    fun onAdClicked() {}

    fun onUserEarnedReward(reward: RewardItem) {}

    /** The ad was closed by the user. */
    fun onAdDismissed() {}

    /** The ad could not be shown (none loaded, or the show failed). */
    fun onAdFailedToShow(adError: AdError) {}
}
