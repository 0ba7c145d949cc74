/*
 * Onboarding page that shows a native ad in flNativeAd and a delayed hand hint. setupViews creates
 * a NativeAdController with reload off and observes the shared onboardingNative3State, where each
 * status shows the preloaded ad, asks for a reload, shows a shimmer or hides the slot.
 * onMenuVisibilityChanged runs as the page is paged in or out. It restarts the hint timer, passes
 * visibility to the controller after the first call, and enables reload only while the page is
 * visible. On later visible calls it loads a fresh ad when remote config allows and the network
 * qualifies.
 */
package onboarding

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FragmentOnBoarding1Binding
import app.remoteconfig.RemoteConfigManager
import app.ui.BindingFragment
import com.example.google.ads.sdk.newAds.nativead.NativeAdController
import com.example.google.ads.sdk.newAds.nativead.NativeAdType
import com.ixsavo.control.universal.forall.tv.LayoutRes
import com.ixsavo.control.universal.forall.tv.adLoading.LiveAdLoading
import com.ixsavo.control.universal.forall.tv.adLoading.NativeAdStatus
import util.FirebaseEventLogger
import extensions.ViewUtils

class Onboarding3NativeAdFragment : BindingFragment<FragmentOnBoarding1Binding>() {


    /**
     * Assigned in setupViews and null before that, so every ?. call made earlier does nothing.
     */
    private var nativeAd: NativeAdController? = null
    /**
     * Bound to the main looper, so the delayed hint touches binding views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())


    /**
     * One shared instance, so removeCallbacks can cancel a pending show before a new one is
     * posted.
     */
    private val animationRunnable = Runnable {
        playHandAnimation()
    }

    /**
     * Stays true until the first visible call. That call only enables reload and returns, and the
     * call also skips setMenuVisible while this is true.
     */
    private var isFirstMenuVisibility = true

    /**
     * LOADED, FAILED and REMOVE detach the observer, so a later emission on the shared LiveData
     * cannot act again. RUNNING keeps observing and only shows the shimmer.
     */
    private fun handleAdStatus(adStatus: LiveAdLoading.AdStatusResult) {
        Log.e(logTag, "manageAd: observed $adStatus ")
        when (adStatus.status) {
            NativeAdStatus.LOADED -> {
                LiveAdLoading.onboardingNative3State.removeObservers(this)
                nativeAd?.showAd(
                    "Preloaded-Show"
                )


            }

            NativeAdStatus.FAILED -> {
                LiveAdLoading.onboardingNative3State.removeObservers(this)
                // After a failed preload, the controller is asked to reload under the tag
                // "reload".
                nativeAd?.reloadInternal("reload")
            }

            NativeAdStatus.RUNNING -> {

                nativeAd?.showShimmer("running")
            }

            NativeAdStatus.REMOVE -> {
                LiveAdLoading.onboardingNative3State.removeObservers(this)
                // REMOVE hides the whole ad container rather than leaving an empty slot.
                ViewUtils.hide(binding.flNativeAd)
            }
        }
    }


    private fun playHandAnimation() {
        ViewUtils.show(binding.viewAnimationHand)
    }

    override fun setupViews() {
        super.setupViews()
        val config = RemoteConfigManager.AdConfigInstance

        // The analytics event fires once per setupViews, and only when the lottie flag is on.
        if (config.config.initialFlowConfig.onboarding3ScreenShowLottie) {
            FirebaseEventLogger.logEventByValue(requireActivity(),"RTV_OB_3_SMALL_LOTTIE_SHOW")
        }
        Log.d(logTag, "initView: ${config.config.initialFlowAds.fullscreenCloseIconShowTime}")
        Log.d(logTag, "initView: ${config.config.initialFlowAds.fullscreenAutoSwipeTime}")

        // Uses the big native layout and its shimmer inside flNativeAd. Reload starts disabled so
        // nothing reloads while the page is off-screen, and onMenuVisibilityChanged turns it on
        // when the page is visible.
        nativeAd = NativeAdController(

            getHostActivity(),
            "3_onboarding_native",
            binding.flNativeAd,
            LayoutRes.ad_layout_native_big,
            LayoutRes.shimmer_layout_native_big,
            nativeAdType = NativeAdType.CUSTOM,
            isReloadAdFirebaseFlag = config.config.googleAdsReload.onboardingNative3,
        ).apply {
            setReloadEnabled(false)
        }

        // With the fragment as lifecycle owner, LiveData hands over its latest value when the
        // fragment becomes active, so a status posted before this page opened is handled at once.
        LiveAdLoading.onboardingNative3State.observe(this) {
            handleAdStatus(it)
        }

    }

    override fun onMenuVisibilityChanged(menuVisible: Boolean) {

        super.onMenuVisibilityChanged(menuVisible)

        Log.e(
            logTag,
            "setMenuVisibility: OnBoarding3NativeBigAdFragment menuVisible:$menuVisible"
        )

        // The hint is hidden on every visibility change, whether shown or hidden, and the timer
        // restarts. For example, an onboardingLottieShowTime of 3000 shows the hand 3 s after each
        // change.
        ViewUtils.hide(binding.viewAnimationHand)
        if (RemoteConfigManager.config.initialFlowConfig.onboarding3ScreenShowLottie) {
            handler.removeCallbacks(animationRunnable)
            handler.postDelayed(
                animationRunnable,
                RemoteConfigManager.config.initialFlowConfig.onboardingLottieShowTime
            )
        } else {
            ViewUtils.hide(binding.viewAnimationHand)
        }

        // The controller hears nothing about visibility until the first visible call has passed.
        if (!isFirstMenuVisibility) {
            nativeAd?.setMenuVisible(menuVisible)
        }

        if (menuVisible) {
            nativeAd?.setReloadEnabled(true)

            // The first visible call returns early, so that appearance never triggers a network
            // reload.
            if (isFirstMenuVisibility) {
                Log.e(logTag, "setMenuVisibility: isFirstMenuVisibility")
                isFirstMenuVisibility = false
                return
            } else {
                Log.e(logTag, "setMenuVisibility: isFirstMenuVisibility false")
                if (RemoteConfigManager.config.googleAdsReload.onboardingNative3) {
                    val connectivityManager =
                        getHostActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

                    if (connectivityManager != null) {
                        val network = connectivityManager.activeNetwork
                        // activeNetwork is null when offline, which leaves the capabilities null
                        // and skips the reload.
                        val networkCapabilities = network?.let {
                            connectivityManager.getNetworkCapabilities(it)
                        }
                        if (networkCapabilities != null) {
                            val isInternetConnected =
                                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            val isValidated =
                                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                            val isVpn =
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                            // Example: Wi-Fi with a VPN on top has isVpn true, but
                            // isWifiOrCellular is also true, so it passes. A validated network
                            // with a VPN transport but neither Wi-Fi nor cellular fails.
                            val isWifiOrCellular = networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_WIFI
                            ) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

                            // Reload only on a validated connection that is Wi-Fi/cellular or not a VPN
                            if (isInternetConnected && isValidated && (isWifiOrCellular || !isVpn)) {

                                nativeAd?.loadNativeAd("3_onboarding_native")
                                // The return means the log below is written only when no reload
                                // started.
                                return
                            }
                        }
                    }
                }
                // Reached when the reload flag is off, there is no manager or network, or the
                // network fails the check.
                Log.e(logTag, "setMenuVisibility: remote3OnboardingNativeReload false")
            }
        } else {
            // Hidden pages stop reloading, so only the visible page may refresh its ad.
            nativeAd?.setReloadEnabled(false)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // This detaches the observer when the ad never reached a final status.
        LiveAdLoading.onboardingNative3State.removeObservers(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOnBoarding1Binding =
        FragmentOnBoarding1Binding.inflate(inflater)
}
