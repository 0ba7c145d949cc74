/*
 * Fourth onboarding page, which pairs a native ad in flNativeAd with a delayed hand hint.
 * setupViews logs config values, builds a NativeAdController with reload disabled, and follows
 * onboardingNative4State, whose statuses show the preloaded ad, reload it, show a shimmer or hide
 * the slot. onMenuVisibilityChanged runs on paging: it resets the hint timer, forwards visibility
 * to the controller after the first call, and lets the controller reload only while the page is
 * visible. It also fetches a new ad on later visible calls when the onboardingNative4 reload flag
 * is set and the active network qualifies.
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
import app.binding.OnBoardingBinding
import app.remoteconfig.RemoteConfigManager
import app.ui.BindingFragment
import com.example.google.ads.sdk.newAds.nativead.NativeAdController
import com.example.google.ads.sdk.newAds.nativead.NativeAdType
import com.ixsavo.control.universal.forall.tv.LayoutRes
import com.ixsavo.control.universal.forall.tv.adLoading.LiveAdLoading
import com.ixsavo.control.universal.forall.tv.adLoading.NativeAdStatus
import util.FirebaseEventLogger
import extensions.ViewUtils

class Onboarding4Fragment : BindingFragment<OnBoardingBinding>() {


    /**
     * Null until setupViews runs, so earlier ?. calls are skipped silently.
     */
    private var nativeAd: NativeAdController? = null
    /**
     * The main-looper handler lets the delayed show touch views safely on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())


    /**
     * Kept as one instance, because removeCallbacks matches this exact object.
     */
    private val animationRunnable = Runnable {
        playHandAnimation()
    }

    /**
     * The first visible call only flips this to false and enables reload. Each later visible call
     * may start a network load, and setMenuVisible is forwarded only once this is false.
     */
    private var isFirstMenuVisibility = true

    /**
     * Statuses come from shared LiveData. The final ones (LOADED, FAILED, REMOVE) remove the
     * observer so repeat emissions are ignored, while RUNNING keeps listening.
     */
    private fun handleAdStatus(adStatus: LiveAdLoading.AdStatusResult) {
        Log.e(logTag, "manageAd: observed $adStatus ")
        when (adStatus.status) {
            NativeAdStatus.LOADED -> {
                LiveAdLoading.onboardingNative4State.removeObservers(this)
                nativeAd?.showAd(
                    "Preloaded-Show"
                )

            }

            NativeAdStatus.FAILED -> {
                LiveAdLoading.onboardingNative4State.removeObservers(this)
                // A failed preload triggers a reload through the controller, tagged "reload".
                nativeAd?.reloadInternal("reload")

            }

            NativeAdStatus.RUNNING -> {

                nativeAd?.showShimmer("running")
            }

            NativeAdStatus.REMOVE -> {
                LiveAdLoading.onboardingNative4State.removeObservers(this)
                // On REMOVE, the ad container is hidden entirely.
                ViewUtils.hide(binding.flNativeAd)
            }
        }
    }


    private fun playHandAnimation() {
        ViewUtils.show(binding.viewAnimationHand)
    }

    override fun setupViews() {
        super.setupViews()
        Log.d(
            logTag,
            "initView: ${RemoteConfigManager.config.initialFlowAds.fullscreenCloseIconShowTime}"
        )
        Log.d(
            logTag,
            "initView: ${RemoteConfigManager.config.initialFlowAds.fullscreenAutoSwipeTime}"
        )

        // The event is logged only when the onboarding4 lottie flag is on, once per setupViews.
        if (RemoteConfigManager.config.initialFlowConfig.onboarding4ScreenShowLottie) {
            FirebaseEventLogger.logEventByValue(requireActivity(), "RTV_OB_4_SMALL_LOTTIE_SHOW")
        }


        // Uses the big native and shimmer layouts in flNativeAd. Reload is switched off at
        // creation and enabled only in onMenuVisibilityChanged while the page is visible.
        nativeAd = NativeAdController(
            getHostActivity(),
            "4_onboarding_native",
            binding.flNativeAd,
            LayoutRes.ad_layout_native_big,
            LayoutRes.shimmer_layout_native_big,
            nativeAdType = NativeAdType.CUSTOM,
            isReloadAdFirebaseFlag = RemoteConfigManager.config.googleAdsReload.onboardingNative4,
        ).apply {
            setReloadEnabled(false)
        }

        // LiveData replays its latest value once this fragment is active, so a status reached
        // during preloading is handled right away.
        LiveAdLoading.onboardingNative4State.observe(this) {
            handleAdStatus(it)
        }


    }

    override fun onMenuVisibilityChanged(menuVisible: Boolean) {
        super.onMenuVisibilityChanged(menuVisible)

        Log.e(
            logTag,
            "setMenuVisibility: OnBoarding4LottieFragment menuVisible:$menuVisible"
        )

        // The hint hides on every visibility change and its timer restarts. For example, a delay
        // of 2000 shows the hand 2 s after any swipe, even after the page was hidden.
        ViewUtils.hide(binding.viewAnimationHand)
        if (RemoteConfigManager.config.initialFlowConfig.onboarding4ScreenShowLottie) {
            handler.removeCallbacks(animationRunnable)
            handler.postDelayed(
                animationRunnable,
                RemoteConfigManager.config.initialFlowConfig.onboardingLottieShowTime
            )
        } else {
            ViewUtils.hide(binding.viewAnimationHand)
        }

        // setMenuVisible is withheld on the first call, and from then on it mirrors menuVisible.
        if (!isFirstMenuVisibility) {
            nativeAd?.setMenuVisible(menuVisible)
        }

        if (menuVisible) {
            nativeAd?.setReloadEnabled(true)
            // The first visible call returns before any network check, so it never reloads.
            if (isFirstMenuVisibility) {
                isFirstMenuVisibility = false
                return
            } else {
                if (RemoteConfigManager.config.googleAdsReload.onboardingNative4) {
                    val connectivityManager =
                        getHostActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

                    if (connectivityManager != null) {
                        val network = connectivityManager.activeNetwork
                        // With no active network, the capabilities stay null and nothing loads.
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
                            // A Wi-Fi or cellular transport passes even alongside a VPN, and a
                            // non-VPN network passes too. A VPN-only validated network fails.
                            val isWifiOrCellular = networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_WIFI
                            ) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

                            // Reload only on a validated connection that is Wi-Fi/cellular or not a VPN
                            if (isInternetConnected && isValidated && (isWifiOrCellular || !isVpn)) {

                                nativeAd?.loadNativeAd("4_onboarding_native")
                                // Returning here keeps the log below for the cases where no reload
                                // was started.
                                return
                            }
                        }
                    }
                }
                // Logged when the flag is off, no manager or network exists, or the capability
                // check fails.
                Log.e(logTag, "setMenuVisibility: remote4OnboardingNativeReload false")
            }
        } else {
            // Reload is disabled once the page leaves view, so off-screen pages do not refresh.
            nativeAd?.setReloadEnabled(false)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // This removes the observer when the ad never reached LOADED, FAILED or REMOVE.
        LiveAdLoading.onboardingNative4State.removeObservers(this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OnBoardingBinding =
        OnBoardingBinding.inflate(inflater)
}
