/*
 * Shows a full-screen native ad as an onboarding page, driven by the app-wide
 * onboardingNative5State LiveData and by the pager's menu-visibility callbacks. setupViews builds
 * the ad controller with reload off and starts observing that status, which manageAdState turns
 * into a shimmer, the ad, a failure view or a move to the next page. Each time the page becomes
 * visible, onMenuVisibilityChanged re-enables reload, may request a fresh ad, and starts the
 * close-icon and auto-swipe timers; hiding the page cancels them. The skipPendingOnShow flag
 * carries a REMOVE that arrived while the page was off-screen over to its next showing, and
 * onDestroy tears down the controller, observer and timers.
 */
package onboarding

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.binding.FullScreenAdBinding
import app.remoteconfig.RemoteConfigManager
import app.ui.BindingFragment
import extensions.hide
import extensions.show
import com.example.google.ads.sdk.newAds.nativead.NativeAdController
import com.example.google.ads.sdk.newAds.nativead.NativeAdType
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.adLoading.LiveAdLoading
import com.ixsavo.control.universal.forall.tv.adLoading.NativeAdStatus
import com.ixsavo.control.universal.forall.tv.initialflow.activity.InitialFlowUtils
import com.ixsavo.control.universal.forall.tv.initialflow.activity.OnBoardingActivity

class OnBoarding5NativeFullScreenAdsFragment :
    BindingFragment<FullScreenAdBinding>() {

    /**
     * Null until setupViews and again after onDestroy; every use goes through ?. so calls made
     * outside that window are skipped.
     */
    private var adManager: NativeAdController? = null

    /**
     * The first showing never calls loadNativeAd, because the ad for that showing comes from the
     * observed status; only the second and later showings may reload.
     */
    private var skipFirstResume = true
    /**
     * Cleared by a close click so the auto-swipe runnable, if it still fires, does nothing; set
     * back to true on each showing.
     */
    private var autoSwipeEnabled = true
    /**
     * Set when REMOVE arrives while the page is not resumed, and consumed on the next showing to
     * skip straight to the next page.
     */
    private var skipPendingOnShow = false

    /**
     * Both runnables are kept as fields so that removeCallbacks can cancel these same instances
     * when the page is hidden.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val autoSwipeRunnable = Runnable { onAutoSwipeTimeout() }
    private val closeIconRunnable = Runnable { showCloseIcon() }

    private fun onAutoSwipeTimeout() {
        // Without this check a close click followed by the timer firing would advance the pager a
        // second time.
        if (!autoSwipeEnabled) return
        val activity = activity as? OnBoardingActivity ?: return
        activity.goToNextPage()
    }

    private fun showCloseIcon(){
        binding.ivClose.show()
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FullScreenAdBinding = FullScreenAdBinding.inflate(layoutInflater)

    override fun setupViews() {
        super.setupViews()

        /*Window insets*/
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainLayout) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The listener removes itself after the first dispatch, so the top offset is applied
            // once, from the first insets received.
            InitialFlowUtils.resetTopConstraint(view, systemBars.top)
            ViewCompat.setOnApplyWindowInsetsListener(view, null)

            // IMPORTANT: don't consume insets
            windowInsets
        }

        /* Ad Init */
        adManager = NativeAdController(
            context = getHostActivity(),
            adPlacement = "5_onboarding_native",
            adsFrameContainer = binding.adContainer,
            layoutResId = R.layout.ad_layout_native_full_screen_ob,
            shimmerLayoutResId = R.layout.ad_shimmer_native_full_screen,
            nativeAdType = NativeAdType.CUSTOM,
            isReloadAdFirebaseFlag = RemoteConfigManager.getRemoteConfig().googleAdsReload.onboardingNative5,
            skipPlacementCheck = true
        ).apply { setReloadEnabled(false) }

        /* LiveData Observer */
        LiveAdLoading.onboardingNative5State.observe(this) {
            // The observer is bound to the fragment's lifecycle, not the view's, and stays active
            // until a terminal status removes it.
            manageAdState(it)
        }

    }

    private fun manageAdState(result: LiveAdLoading.AdStatusResult) {
        Log.e(logTag, "manageAd: observed $result ")

        when (result.status) {
            NativeAdStatus.RUNNING -> {
                // RUNNING can arrive more than once, so the observer stays attached and the
                // shimmer is shown again each time.
                adManager?.showShimmer("running")

            }

            NativeAdStatus.LOADED -> {
                // Once the ad has loaded, later status changes are ignored, so the shown ad is not
                // replaced by a shimmer or a failure.
                LiveAdLoading.onboardingNative5State.removeObservers(this)
                adManager?.showAd("Preloaded-Show")

            }

            NativeAdStatus.FAILED -> {
                // A failure is also terminal: the observer is dropped before the controller shows
                // its failed state.
                LiveAdLoading.onboardingNative5State.removeObservers(this)
                adManager?.callFailLoad("Preloaded-Failed")

            }

            NativeAdStatus.REMOVE -> {
                LiveAdLoading.onboardingNative5State.removeObservers(this)
                // The pager holds an off-screen page at STARTED (and tells it it is hidden only
                // after it starts), so only a resumed page is the one the user is on.
                if (!isResumed) {
                    // When this page is next shown, onMenuVisibilityChanged sees the flag and
                    // moves on at once.
                    skipPendingOnShow = true
                    return
                }
                val activity = activity as? OnBoardingActivity ?: return
                activity.goToNextPage()
            }
        }
    }

    override fun onMenuVisibilityChanged(menuVisible: Boolean) {
        super.onMenuVisibilityChanged(menuVisible)
        Log.e(logTag, "setMenuVisibility: OnBoarding5NativeFullScreenAdsFragment menuVisible:$menuVisible")
        // Hiding cancels both pending runnables, so an off-screen page cannot swipe the pager or
        // reveal its close icon later.
        if (!menuVisible) {
            adManager?.setReloadEnabled(false)
            binding.ivClose.hide()
            mainHandler.removeCallbacks(autoSwipeRunnable)
            mainHandler.removeCallbacks(closeIconRunnable)
            return
        } else {
            // A pending skip takes priority: the page advances without enabling reload or starting
            // timers.
            if (skipPendingOnShow) {
                skipPendingOnShow = false
                (activity as? OnBoardingActivity)?.goToNextPage()
                return
            }
            adManager?.setReloadEnabled(true)

            if (skipFirstResume) {
                skipFirstResume = false
            } else if (RemoteConfigManager.getRemoteConfig().googleAdsReload.onboardingNative5) {

                // Reload needs the remote flag and a usable network; the capability flags stay
                // false if any lookup returns null, which blocks the load.
                val cm = getHostActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

                var hasInternet = false
                var validated = false
                var hasTransport = false
                var usableTransport = false

                cm?.let {
                    val n = it.activeNetwork
                    n?.let { net ->
                        val nc = it.getNetworkCapabilities(net)
                        nc?.let { caps ->
                            hasInternet = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            validated = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                            hasTransport = caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                            usableTransport = caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        }
                    }
                }

                // A validated internet connection is needed; a VPN only counts over Wi-Fi or cellular
                val netWorkCondition = if (hasInternet && validated) {
                    // Worked cases with internet and validated both true: Wi-Fi with VPN gives
                    // true || false, so it loads; VPN alone gives false || false, so it does not;
                    // a network with neither VPN, Wi-Fi nor cellular gives false || true, so it
                    // loads.
                    usableTransport || !hasTransport
                } else {
                    false
                }

                if (netWorkCondition) {
                    adManager?.loadNativeAd("5_onboarding_native")
                } else {
                    Log.e(logTag, "setMenuVisibility: remote5OnboardingNativeReload false")
                }

            } else {
                Log.e(logTag, "setMenuVisibility: remote5OnboardingNativeReload false")
            }

            // Re-armed on every showing, so a close click on an earlier showing does not stop the
            // timer now.
            autoSwipeEnabled = true

            // Both delays count from this showing and come from remote config; postDelayed reads
            // them as milliseconds.
            mainHandler.postDelayed(
                closeIconRunnable,
                RemoteConfigManager.getRemoteConfig().initialFlowAds.fullscreenCloseIconShowTime
            )

            mainHandler.postDelayed(
                autoSwipeRunnable,
                RemoteConfigManager.getRemoteConfig().initialFlowAds.fullscreenAutoSwipeTime
            )

            // The listener is set again on each showing; setting it replaces the previous one, so
            // clicks do not stack.
            binding.ivClose.setOnClickListener { onCloseClick(it) }
        }
    }


    private fun onCloseClick(view: View) {
        autoSwipeEnabled = false          // <-- CANCEL ONLY TIMER
        val activity = activity as? OnBoardingActivity ?: return
        activity.goToNextPage()
    }

    /**
     * Detaches the controller, drops the observer so the shared LiveData no longer calls into this
     * fragment, clears every pending handler message, then releases the controller.
     */
    override fun onDestroy() {
        super.onDestroy()
        adManager?.detachLifeCycle()

        LiveAdLoading.onboardingNative5State.removeObservers(this)

        mainHandler.removeCallbacksAndMessages(null)
        adManager = null
    }
}
