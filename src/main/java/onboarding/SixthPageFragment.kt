/*
 * Shows a preloaded native ad on the sixth onboarding page and decides whether to reload it when
 * the page becomes visible again. setupViews builds the NativeAdController with reload turned off
 * and subscribes to the shared onboarding ad state. manageAd maps each status to a shimmer, show,
 * remove or hide, and unsubscribes once a final status arrives. onMenuVisibilityChanged switches
 * reload on and off with visibility, ignores the first visibility, and afterwards loads a fresh ad
 * only when remote config allows it and the active network has validated internet.
 */
package onboarding

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.binding.FragmentOnBoarding6Binding
import extensions.ViewUtils
import app.remoteconfig.RemoteConfigManager
import app.ui.BindingFragment
import com.example.google.ads.sdk.newAds.nativead.NativeAdController
import com.example.google.ads.sdk.newAds.nativead.NativeAdType
import com.ixsavo.control.universal.forall.tv.LayoutRes
import com.ixsavo.control.universal.forall.tv.adLoading.LiveAdLoading
import com.ixsavo.control.universal.forall.tv.adLoading.NativeAdStatus

class SixthPageFragment : BindingFragment<FragmentOnBoarding6Binding>() {

    private var nativeAdController: NativeAdController? = null
    /**
     * Stays true until the first visible callback consumes it, so the first appearance keeps the
     * preloaded ad instead of loading another one.
     */
    private var skipNextVisibility = true

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOnBoarding6Binding {
        return FragmentOnBoarding6Binding.inflate(layoutInflater)
    }

    override fun setupViews() {
        super.setupViews()
        val activity: FragmentActivity = getHostActivity()
        val flNativeAd = binding.flNativeAd
        val adsFragmentNativeReload =
            RemoteConfigManager.AdConfigInstance.getConfig().googleAdsReload.onboardingNative8

        nativeAdController = NativeAdController(
            context = activity,
            adsFrameContainer = flNativeAd,
            adPlacement = "8_onboarding_native",
            nativeAdType = NativeAdType.CUSTOM,
            layoutResId = LayoutRes.ad_layout_native_big,
            shimmerLayoutResId = LayoutRes.shimmer_layout_native_big,
            isReloadAdFirebaseFlag = adsFragmentNativeReload
        ).apply {
            // Reload starts disabled; onMenuVisibilityChanged enables it only while the page is
            // visible.
            setReloadEnabled(false)
        }

        // The fragment is the lifecycle owner here, so updates arrive only while it is active, and
        // the subscription stays until a terminal status or onDestroy removes it.
        LiveAdLoading.getOnboardingNative8State().observe(
            this,
            Observer { status -> manageAd(status) }
        )
    }

    private fun manageAd(adStatus: LiveAdLoading.AdStatusResult) {
        Log.e(logTag, "manageAd: observed $adStatus ")
        // RUNNING keeps the observer attached so that a later LOADED or FAILED still arrives; the
        // other three statuses are terminal and detach it first.
        when (adStatus.status) {

            NativeAdStatus.RUNNING -> {
                nativeAdController?.showShimmer("running")
            }

            NativeAdStatus.LOADED -> {
                LiveAdLoading.getOnboardingNative8State().removeObservers(this)
                nativeAdController?.showAd("Preloaded-Show")
            }

            NativeAdStatus.FAILED -> {
                LiveAdLoading.getOnboardingNative8State().removeObservers(this)
                nativeAdController?.removeView("Preloaded-Failed")
            }

            NativeAdStatus.REMOVE -> {
                LiveAdLoading.getOnboardingNative8State().removeObservers(this)
                // REMOVE hides the container directly rather than asking the controller to remove
                // its view.
                ViewUtils.hide(binding.flNativeAd)
            }
        }
    }

    override fun onMenuVisibilityChanged(menuVisible: Boolean) {
        super.onMenuVisibilityChanged(menuVisible)
        Log.e(logTag, "setMenuVisibility: OnBoarding8NativeBigAdFragment menuVisible:$menuVisible")

        if (menuVisible) {
            nativeAdController?.setReloadEnabled(true)
            // the first time the page becomes visible no reload is requested
            if (skipNextVisibility) {
                skipNextVisibility = false
                return
            }

            val adsFragmentNativeReload =
                RemoteConfigManager.AdConfigInstance.getConfig().googleAdsReload.onboardingNative8

            if (adsFragmentNativeReload) {
                val connectivityManager = getHostActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                val network = connectivityManager?.activeNetwork
                val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }

                val hasInternet = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                val isValidated = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
                val isVpn = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
                val isWifiOrCellular = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true

                // If capabilities is null, every flag is false and no load happens. A validated
                // VPN-only network fails because it is neither Wi-Fi nor cellular but is a VPN,
                // while a validated VPN running over Wi-Fi passes.
                if (hasInternet && isValidated && (isWifiOrCellular || !isVpn)) {
                    nativeAdController?.loadNativeAd(
                        "8_onboarding_native"
                    )
                    return
                }
            }

            // Reached both when the reload flag is off and when the network checks fail, despite
            // what the message says.
            Log.e(logTag, "setMenuVisibility: remote8OnboardingNativeReload false")

        } else {
            nativeAdController?.setReloadEnabled(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers the case where no terminal status arrived before the fragment is destroyed, so
        // the observer would otherwise still be attached.
        LiveAdLoading.getOnboardingNative8State().removeObservers(this)
    }
}
