package app.resources2

import android.app.Activity
import app.remoteconfig.RemoteConfigManager

/**
 * Picks what ends the splash, by the first step of the remote config's subscription open flow
 * ("initial_subscription_open_flow"): 1 the paywall, 2 the app-open ad, 3 the splash interstitial
 * (the one the splash preloads when the flow holds 3); anything else goes straight on.
 */
object SplashAdSequencer {
    fun runSequence(
        activity: Activity,
        onPaywall: () -> Unit,
        onNext: () -> Unit,
        onAppOpenAdShow: () -> Unit,
        onInterstitialShow: () -> Unit
    ) {
        when (RemoteConfigManager.getConfig().vasuSubscriptionConfig.initialSubscriptionOpenFlow.firstOrNull()) {
            1 -> onPaywall()
            2 -> onAppOpenAdShow()
            3 -> onInterstitialShow()
            else -> onNext()
        }
    }
}
