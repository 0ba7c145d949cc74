package ads.fullscreen

import android.app.Activity

import ads_mobile_sdk.b80
import ads_mobile_sdk.t71
import ads_mobile_sdk.wi2
import ads_mobile_sdk.zo0

import com.google.android.libraries.ads.mobile.sdk.common.b_2
import com.google.android.libraries.ads.mobile.sdk.common.e_2
import com.google.android.libraries.ads.mobile.sdk.common.f_2

import requests.AdRequestConverter

interface RewardAdInstance : b_2 {
    /**
     * Loads a rewarded ad.
     */
    companion object FullScreenAdLoader {
        /**
         * The converted request and the caller's callback go to the loader together, and the
         * result comes back only through that callback.
         */
        public fun loadAd(
            adRequest: f_2,
            adLoadCallback: e_2,
        ) {
            // The loader comes from a shared lazy value, so each call reuses the same loader
            // rather than building one.
            val loader = (zo0.c.value as b80).r2.get() as t71
            val request = AdRequestConverter.convert(adRequest)
            // The load task gets the converted request and the caller's callback.
            loader.a(wi2(request, adLoadCallback, null))
        }
    }

    /**
     * Shows the ad.
     *
     * @param activity The [Activity] used to show the ad.
     * @param onUserEarnedRewardListener A listener for the reward the user earns.
     */
    fun show(activity: Activity, onUserEarnedRewardListener: RewardEarnedListener)

    /**
     * Sets the callback for ad events.
     *
     * @param adCallback The listener to receive callbacks.
     */
    fun setAdEventCallback(adCallback: FullScreenCallback)
}
