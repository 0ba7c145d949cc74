/*
 * Decides where the app goes after the splash screen and runs the optional paywall and ad steps on
 * the way. launchInitialFlow may first pass through splashPaywall, then calls startFlow. startFlow
 * sends a first-run user through showSplashFlow (language, help-us, onboarding or home) and
 * everyone else straight home. runSplashAds hands the splash-end choice to SplashAdSequencer, and
 * each of its callbacks ends in the same onComplete. First-run status comes from AppConfig, so
 * AppConfig.initialize must have run or requireInstance throws.
 */
package app.startup

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import app.ads3.InterstitialManager
import app.prefs.PrefKeys
import app.remoteconfig.RemoteConfigManager
import app.resources2.SplashAdSequencer
import app.subscription.showSubscriptionIfOnline
import com.example.app.ads.helper.purchase.product.NotificationDataStore
import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import com.example.google.ads.sdk.newAds.open.OpenAdManager
import com.ixsavo.control.universal.forall.tv.adLoading.LiveAdLoading
import com.ixsavo.control.universal.forall.tv.initialflow.activity.ScreenFlags
import util.FirebaseEventLogger

/**
 * Branches on isFirstTime only; the remote-config switches are checked later, inside
 * showSplashFlow.
 */
fun Activity.startFlow() {
    if (isFirstTime()) {
        showSplashFlow()
    } else {
        openHome()
    }
}

/**
 * Top-level flow-following version of [startFlow].
 * Resolves [isFirstTime] internally — no parameters needed.
 */
fun Activity.launchInitialFlow() {
    // Every path below ends in startFlow; they differ only in whether splashPaywall runs first and
    // with which isFirstTime value.
    val isFirstTime = isFirstTime()
    val paywallAfterSplash =
        RemoteConfigManager.AdConfigInstance.remoteConfig.initialFlowConfig.isInitialPaywallShowAfterSplash
    // Only logged here; purchase status is enforced inside splashPaywall.
    val isNeedToShowAds = NotificationDataStore(this).isNeedToShowAds == true  // false = already purchased

    Log.d("SplashUtil", "initialFlow: firstTime=$isFirstTime isInitialPaywallShowAfterSplash=$paywallAfterSplash isNeedToShowAds=$isNeedToShowAds (false = already purchased)")

    if (paywallAfterSplash) {
        if (isFirstTime) {
            Log.d("SplashUtil", "initialFlow: paywall (first time) then flow")
            splashPaywall(true) {
                startFlow()
            }
        } else if (shouldShowReturningPaywall()) {
            Log.d("SplashUtil", "initialFlow: returning paywall then flow")
            splashPaywall(false) {
                startFlow()
            }
        } else {
            startFlow()
        }
    } else {
        // Paywall after splash is disabled.
        // But if user is back and paywall should still be shown, show it then navigate.
        if (!isFirstTime && shouldShowReturningPaywall()) {
            Log.d("SplashUtil", "initialFlow: returning paywall then home")
            splashPaywall(false) { startFlow() }
        } else {
            startFlow()
        }
    }
}

internal fun isFirstTime(): Boolean {
    val appConfig = AppConfig.requireInstance()
    // True unless both the language choice and onboarding are stored as done. For example, a user
    // who has chosen a language but not finished onboarding still counts as a first run.
    return !appConfig.isLanguageSelected || !appConfig.isFirstOnBoarding
}

/**
 * Ad-gate shared by both check points in [launchInitialFlow].
 * Returns true only if the user returning to splash/home should be shown the paywall again:
 *   1. isSecondTimeAndOnwardPaywallShowAfterSplash must be true.
 *   2. splashOpenCount must be at the Nth open
 *      (secondTimeAfterSplashPaywallCount <= 0 → every open, 1 → every open, 2 → every 2nd open, …).
 *
 */
private fun Activity.shouldShowReturningPaywall(): Boolean {
    val remoteConfig = RemoteConfigManager.AdConfigInstance.remoteConfig
    val isNeedToShowAds = NotificationDataStore(this).isNeedToShowAds == true  // false = already purchased

    if (!remoteConfig.initialFlowConfig.isSecondTimeAndOnwardPaywallShowAfterSplash) {
        Log.d("SplashUtil", "shouldShowReturningPaywall: gate disabled by remote config — isNeedToShowAds=$isNeedToShowAds (unused)")
        return false
    }

    val interval = remoteConfig.appConfig.secondTimeAfterSplashPaywallCount

    // A zero or negative interval shows the paywall on every open and leaves the stored counter
    // unchanged.
    if (interval <= 0) {
        Log.d("SplashUtil", "shouldShowReturningPaywall: interval<=0 -> always attempt — isNeedToShowAds=$isNeedToShowAds (enforced downstream in splashPaywall)")
        return true
    }

    // The counter persists across launches and is incremented before the test. With interval 3,
    // counts 1, 2 and 3 give false, false, true, and count 6 gives true again.
    val count = PrefKeys.getIntOrDefault(this, "splash_open_count", 0) + 1
    PrefKeys.setInt(this, "splash_open_count", count)

    val result = count % interval == 0
    // Decouple: don't skip no-ads devices here — splashPaywall handles the ad-gate.
    Log.d("SplashUtil", "shouldShowReturningPaywall: count=$count interval=$interval decision=$result isNeedToShowAds=$isNeedToShowAds (enforced downstream in splashPaywall)")
    return result
}

fun Activity.openHome() {
    Navigator.openIndiaHome(this)
    FirebaseEventLogger.logEventByValue(this, "RTV_HOME_OPEN")
}

fun Activity.showSplashFlow() {

    val appConfig = AppConfig.requireInstance()
    val initialFlowConfig = RemoteConfigManager.AdConfigInstance.remoteConfig.initialFlowConfig
    val firstTime = isFirstTime()

    // The checks run in a fixed order, and the first match navigates and returns. A step switched
    // off in remote config is passed over, so with all three switches off even a first-run user
    // lands on home.
    if (!appConfig.isLanguageSelected && initialFlowConfig.isShowLanguage) {
        Log.d("SplashUtil", "showSplashFlow: LanguageActivity")
        Navigator.openLanguage(this)
        FirebaseEventLogger.logEventByValue(this, "RTV_LANGUAGE_OPEN_FROM_SPLASH")
        return
    }

    // Unlike the other two steps, help-us also requires isFirstTime and shows only while
    // isHelpUsShown is false.
    if (firstTime && initialFlowConfig.isShowHelpUs &&  !appConfig.isHelpUsShown) {
        Log.d("SplashUtil", "showSplashFlow: HelpUsActivity")
        Navigator.openHelpUs(this)
        FirebaseEventLogger.logEventByValue(this, "RTV_HELP_US_OPEN")
        return
    }

    if (!appConfig.isFirstOnBoarding && initialFlowConfig.isShowOnboarding) {
        Log.d("SplashUtil", "showSplashFlow: OnBoardingActivity")
        Navigator.openOnBoarding(this)
        FirebaseEventLogger.logEventByValue(this, "RTV_INTRO_OPEN")
        return
    }

    openHome()
}
fun Activity.splashPaywall(isFirstTime: Boolean, onComplete: () -> Unit) {
    val connectivityManager = getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as? ConnectivityManager
    val isOnline = connectivityManager?.activeNetwork?.let { network ->
        connectivityManager.getNetworkCapabilities(network)?.let { capabilities ->
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
        } ?: false
    } ?: false

    val checkIsAllPriceLoaded = ProductPurchaseHelper.isAllPricesLoaded()
    val isNeedToShowAds = NotificationDataStore(this).isNeedToShowAds == true  // false = already purchased
    Log.d("SplashUtil", "splashPaywall: isFirstTime=$isFirstTime isOnline=$isOnline checkIsAllPriceLoaded=$checkIsAllPriceLoaded isNeedToShowAds=$isNeedToShowAds (false = already purchased)")

    // Ad-gate: skip paywall entirely if user already purchased
    if (NotificationDataStore(this).isNeedToShowAds != true) {
        Log.d("SplashUtil", "splashPaywall: already purchased — skipping paywall")
        onComplete()
        return
    }

    // Counts as online only with a validated internet connection on Wi-Fi, on cellular, or on any
    // network that is not a VPN. A VPN-only network without Wi-Fi or cellular counts as offline,
    // as does having no active network or no capabilities.
    val hasInternet = connectivityManager?.activeNetwork?.let { network ->
        connectivityManager.getNetworkCapabilities(network)?.let { capabilities ->
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
        } ?: false
    } ?: false

    // Every skip path calls onComplete directly, so the caller continues the same way whether or
    // not a paywall appeared.
    if (hasInternet) {
        // Both checks must pass before showing the online paywall:
        // 1. Internet available
        // 2. Google Billing initialised (prices loaded)
        if (!ProductPurchaseHelper.isAllPricesLoaded()) {
            Log.d("SplashUtil", "splashPaywall: product prices not loaded — skipping paywall")
            onComplete()
            return
        }

        // The callback's four arguments are ignored; onComplete runs when the subscription screen
        // reports back.
        showSubscriptionIfOnline("initialSplashFlow", isFromSplash = true) { _, _, _, _ ->
            onComplete()
        }
    } else {
        Log.d("SplashUtil", "splashPaywall: offline — skipping paywall")
        onComplete()
    }
}
/**
 * Uses the same network test as splashPaywall, and only calls onComplete when offline.
 */
fun Activity.runSplashAds(isFirstTime: Boolean, onComplete: () -> Unit) {
    val connectivityManager = getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as? ConnectivityManager
    val hasInternet = connectivityManager?.activeNetwork?.let { network ->
        connectivityManager.getNetworkCapabilities(network)?.let { capabilities ->
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
        } ?: false
    } ?: false


    if (hasInternet) {
        // SplashAdSequencer decides which of the four callbacks runs. Each one ends in this
        // onComplete, and the paywall path goes through splashPaywall.
        SplashAdSequencer.runSequence(
            this, // <--- activity for all ads
            onPaywall = { showPaywallThenComplete(this, isFirstTime, onComplete) },
            onNext = { onNextAction(onComplete) },
            onAppOpenAdShow = { showAppOpenAd(this, onComplete) },
            onInterstitialShow = { showSplashInterstitial(this, onComplete) }
        )
    } else {
        Log.d("SplashUtil", "acmeSplashFlow: offline — skipping splash-end ad")
        onComplete()
    }
}


// showPaywallThenComplete accepts activity
private fun showPaywallThenComplete(activity: Activity, isFirstTime: Boolean, onComplete: () -> Unit) {
    activity.splashPaywall(isFirstTime) { onComplete() }
}

private fun onNextAction(onComplete: () -> Unit) {
    Log.d("SplashUtil", "acmeSplashFlow: onNextAction")
    onComplete()
}

// showAppOpenAd accepts activity
private fun showAppOpenAd(activity: Activity, onComplete: () -> Unit) {
    Log.d("SplashUtil", "acmeSplashFlow: onAppOpenAdShow")
    OpenAdManager(
        activity,
        "open_spl_flow",
        RemoteConfigManager.AdConfigInstance.remoteConfig.initialFlowAds.appSplashAdType,
        false,
        true,
        AppConfig.requireInstance().languageCode
    ).loadOpenAd(activity) {
        // Runs from loadOpenAd's callback rather than right away, so navigation waits for the
        // open-ad flow to report back.
        onComplete()
    }
}

private fun showSplashInterstitial(activity: Activity, onComplete: () -> Unit) {
    // Only an explicit false skips the ad. A null state is handled like ready, and the ad is
    // loaded.
    if (LiveAdLoading.interSplashState.value == false) {
        // Not ready — skip without blocking
        Log.d("SplashUtil", "acmeSplashFlow: splash inter not ready — skipping")
        FirebaseEventLogger.logEventByValue(activity, "RTV_SPLASH_INTER_SKIP")
        onComplete()
        return
    }
    Log.d("SplashUtil", "acmeSplashFlow: onInterstitialShow")
    FirebaseEventLogger.logEventByValue(activity, "RTV_SPLASH_INTER_START")
    InterstitialManager(
        activity,
        "int_spl_flw",
        RemoteConfigManager.AdConfigInstance.remoteConfig.initialFlowAds.intSplFlowAdType,
        false,
        AppConfig.requireInstance().languageCode
    ).loadInterAd(false, false, {}) {
        // Set before onComplete, so the flag already holds true when the next step runs.
        ScreenFlags.setSecondFlag(true)
        onComplete()
    }
}
