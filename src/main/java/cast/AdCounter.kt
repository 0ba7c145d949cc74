package cast

import android.app.Activity
import app.remoteconfig.RemoteConfigManager
import com.example.google.ads.sdk.newAds.open.AdsOpenAdShower
import consent.AdSettings

/**
 * The cast home's ad for a user who comes back to it: the app-open placement ("open_ad", as a
 * full-screen native when the remote config says so). [onDone] runs once the ad is closed, or at
 * once when none is shown.
 */
object AdCounter {
    fun recordShown(activity: Activity, isShowAd: Boolean, onDone: (() -> Unit)?) {
        if (!isShowAd || !AdSettings.isNeedToShowAds()) {
            onDone?.invoke()
            return
        }
        val openAdType = RemoteConfigManager.getConfig().initialFlowAds.appOpenResumeAdType
        AdsOpenAdShower(activity, "open_ad", openAdType, isWholeScreenVisible = true, placementKey = "")
            .showAd(activity) { onDone?.invoke() }
    }
}
