/*
 * Runs the onboarding pager. At start it reads two ad flags from OnboardingAdChecker, turns the
 * remote-config screen sequence into fragment pages and drops ad screens from the end. ViewPager2
 * shows the pages with a margin, scale and fade transform. Each page selection logs a first-time
 * screen event, updates the indicator row and button label, and reschedules a looping shake on the
 * button. The button moves one page forward. On the last page it shows an interstitial, and
 * dismissing that marks the flow complete and opens home, sometimes after a subscription screen.
 */
package com.ixsavo.control.universal.forall.tv.initialflow.activity

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.ads3.InterstitialManager
import app.binding.ActivityOnBoardingBinding
import app.prefs.PrefKeys
import app.remoteconfig.RemoteConfigManager
import app.subscription.showSubscriptionIfOnline
import app.startup.openHome
import extensions.gone
import extensions.skipVisibleOnGoogle
import extensions.visible
import com.ixsavo.control.universal.forall.tv.OnboardingAdChecker
import com.ixsavo.control.universal.forall.tv.StringIds as StringResourceIds
import com.ixsavo.control.universal.forall.tv.R.color as ColorResources
import com.ixsavo.control.universal.forall.tv.baseclass.BaseBindingActivity
import adapter.OnBoardingPagerAdapter
import onboarding.OnBoarding5NativeFullScreenAdsFragment
import onboarding.OnBoarding7NativeFullScreenAdsFragment
import onboarding.OnBoardingEmptyFragment
import onboarding.Onboarding3NativeAdFragment
import onboarding.Onboarding4Fragment
import onboarding.SixthPageFragment
import app.startup.AppConfig
import util.FirebaseEventLogger
import kotlin.math.abs

class OnBoardingActivity : BaseBindingActivity<ActivityOnBoardingBinding>() {

    /**
     * Decides whether config screen 3 gets a page. It is set in onInitViews before buildPages
     * reads it, so buildPages must not run earlier.
     */
    private var showPageThree = false
    private var showPageFive = false
    
    /**
     * isFullScreenAd is true only for the pages built for screens 3 and 5. updateControls uses it
     * to hide the indicator row.
     */
    data class OnBoardingPage(
        val fragment: Fragment,
        val isFullScreenAd: Boolean = false
    )
    
    // Pages shown in the view pager
    private val pages: MutableList<OnBoardingPage> = mutableListOf()
    
    // Returns the current onboarding pages
    fun getPages(): List<OnBoardingPage> = pages
    
    // Track which screens have been shown for logging
    private val shownScreens = ArrayList<Int>()
    /**
     * Holds the running infinite shake on tvGetStart, or null. Every page change and onDestroy
     * cancels and clears it, and resets translationX so the button is not left offset mid-shake.
     */
    private var shakeAnimator: android.animation.ObjectAnimator? = null
    
    // Screen sequence from remote config
    private var screenSequence: List<Number> = emptyList()
    
    // Handler for managing delayed shake animation
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())
    /**
     * Kept as a single instance so handler.removeCallbacks can cancel a pending delayed start.
     */
    private val shakeRunnable = Runnable {
        startShakeAnimation()
    }
    
    /**
     * Builds pages from remote config sequence in a single pass.
     * Returns both pages and sequence, removing ads from the end if present.
     */
    private fun buildPages(): Pair<List<OnBoardingPage>, List<Int>> {
        // Both lists are always appended together, so index i in each describes the same page.
        // Numbers outside 1 to 6 are skipped. A repeated number adds another new fragment
        // instance.
        val resultPages = mutableListOf<OnBoardingPage>()
        val resultSequence = mutableListOf<Int>()
        
        // Build pages from config
        RemoteConfigManager.getConfig()
            .initialFlowConfig
            .onBoardingSequence
            .forEach { screenNumber ->
                when (screenNumber) {
                    1 -> {
                        resultPages.add(OnBoardingPage(Onboarding3NativeAdFragment()))
                        resultSequence.add(screenNumber)
                    }
                    2 -> {
                        resultPages.add(OnBoardingPage(Onboarding4Fragment()))
                        resultSequence.add(screenNumber)
                    }
                    3 -> {
                        // Only add ad if it's allowed
                        if (showPageThree) {
                            resultPages.add(OnBoardingPage(OnBoarding5NativeFullScreenAdsFragment(),true))
                            resultSequence.add(screenNumber)
                        }
                    }
                    4 -> {
                        resultPages.add(OnBoardingPage(OnBoardingEmptyFragment()))
                        resultSequence.add(screenNumber)
                    }
                    5 -> {
                        // Only add ad if it's allowed
                        if (showPageFive) {
                            resultPages.add(OnBoardingPage(OnBoarding7NativeFullScreenAdsFragment(),true))
                            resultSequence.add(screenNumber)
                        }
                    }
                    6 -> {
                        resultPages.add(OnBoardingPage(SixthPageFragment()))
                        resultSequence.add(screenNumber)
                    }
                }
            }
        
        // Remove ads (3 or 5) from end if present
        while (resultSequence.isNotEmpty() && 
               (resultSequence.last() == 3 || resultSequence.last() == 5)) {
            // Repeats while the last accepted screen is 3 or 5. Example: [1, 2, 3, 5] with both
            // flags on becomes [1, 2]. A config of only [3, 5] becomes empty, and the pager then
            // has no pages.
            android.util.Log.d("OnBoarding", "Removing ${resultSequence.last()} because it cannot be the last screen")
            resultSequence.removeAt(resultSequence.size - 1)
            resultPages.removeAt(resultPages.size - 1)
        }
        
        return Pair(resultPages, resultSequence)
    }
    
    private fun openMainActivity() {
        openHome()
    }
    
    private fun onGetStarted() {
        // Captured before the ad so the dismiss callback can mark the flow completed on this
        // instance.
        val appConfigs = AppConfig.getInstance()
        val adConfig = RemoteConfigManager.getConfig()
        val initialFlowConfig = adConfig.initialFlowConfig

        FirebaseEventLogger.logEventByValue(this, "RTV_CLICK_GET_STARTED")
        // Marking the flow complete and leaving this screen happen only inside fOnAdDismissed.
        // Moving on from here therefore depends on InterstitialManager calling that callback.
        InterstitialManager(
            getHostActivity(),
            "int_spl_flw",
            adConfig.initialFlowAds.intSplFlowAdType,
            language = AppConfig.getInstance().languageCode
        ).loadAndShowCached(
            initialFlowConfig.onBoardingDoneShowAvailableAd,
            fOnShowAd = {
                FirebaseEventLogger.logEventByValue(this@OnBoardingActivity, "RTV_OB_DONE_SHOW_AVAILABLE_AD")
            },
            fOnAdDismissed = {
                appConfigs.setFlowCompleted(true)
                PrefKeys.setBoolean(this@OnBoardingActivity, "new_initial_flow_completed", true)
                if (RemoteConfigManager.getConfig().initialFlowConfig.isInitialPaywallShowAfterOnBoarding) {
                    // The callback ignores all four results, so home opens and this activity
                    // finishes whatever the subscription outcome.
                    this@OnBoardingActivity.showSubscriptionIfOnline(
                        openFrom = "initialOnBoardingFlow"
                    ) { isPremium, approved, source, action ->
                        openMainActivity()
                        finish()
                    }
                } else {
                    openMainActivity()
                    finish()
                }

            }

        )
    }
    
    private fun applyPageTransform(view: View, absPosition: Float) {
        // Add scale animation
        val scaleFactor = 0.8f
        // absPosition is the page's offset from centre, and abs makes left and right the same.
        // Offset 0 gives scale 1.0 and alpha 1.0. Offset 0.5 gives 0.9 and 0.65. Offset 1 gives
        // 0.8 and 0.3. Only scaleY is changed, so pages shrink vertically.
        val scale = scaleFactor + (1 - scaleFactor) * (1 - abs(absPosition))
        view.scaleY = scale
        
        // Add fade animation
        val alpha = 1f - abs(absPosition) * 0.7f
        view.alpha = alpha
    }
    
    private fun onNextClicked(binding: ActivityOnBoardingBinding,activity:OnBoardingActivity,view:View) {
        val currentPosition = binding.viewPager2.currentItem
        
        // Uses >= rather than ==. With no pages, lastIndex is -1, so any click goes straight to
        // onGetStarted.
        if (currentPosition >= pages.lastIndex) {
            activity.onGetStarted()
        } else {
            FirebaseEventLogger.logEventByValue(activity, "RTV_OB_NEXT_BUTTON_CLICK")
            binding.viewPager2.currentItem = currentPosition + 1
        }
    }
    
    /**
     * Logs an onboarding screen event.
     * 
     * @param screenId The screen ID (1-6) from the onboarding flow
     */
    private fun logObEvent(screenId: Int) {
        Log.e(javaClass.simpleName, "logObEvent: screenId $screenId")
        // Each screen ID is logged at most once per activity instance, so swiping back does not
        // repeat an event. IDs with no mapping are still recorded but send nothing.
        if (!shownScreens.contains(screenId)) {
            shownScreens.add(screenId)

            val eventName = when (screenId) {
                1 -> "RTV_INTRO_BIG_NATIVE_OPEN_1"
                2 -> "RTV_INTRO_BIG_NATIVE_OPEN_2"
                3 -> "RTV_INTRO_FULL_NATIVE_OPEN_3"
                4 -> "RTV_INTRO_HAND_ANIMATION_OPEN_4"
                5 -> "RTV_INTRO_FULL_NATIVE_OPEN_5"
                6 -> "RTV_INTRO_BIG_NATIVE_OPEN_6"
                else -> null
            }

            eventName?.let {
                FirebaseEventLogger.logEventByValue(this, it)
            }
        }
    }
    
    private fun setLightStatusBar() {
        window.apply {
            statusBarColor = ContextCompat.getColor(this@OnBoardingActivity, ColorResources.white)
            // The flag is OR-ed in so any other system UI flags already set stay in place.
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
    
    private fun startShakeAnimation() {
            Log.e(javaClass.simpleName, "start: ")

                // A 4 dp amplitude in pixels; at density 2.75 this is 11 px. The keyframes swing
                // left and right within the first 30% of the 1400 ms cycle, about 420 ms. The
                // button then stays still for about 980 ms before the cycle repeats.
                val shakeAmplitude = 4 * binding.root.resources.displayMetrics.density
        shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    binding.tvGetStart,
            PropertyValuesHolder.ofKeyframe(
                View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.06f, -shakeAmplitude),
                            Keyframe.ofFloat(0.12f, shakeAmplitude),
                            Keyframe.ofFloat(0.18f, -shakeAmplitude),
                            Keyframe.ofFloat(0.24f, shakeAmplitude),
                            Keyframe.ofFloat(0.3f, 0f),
                Keyframe.ofFloat(1f, 0f)
            )
                ).apply {
                    duration = 1400
                    repeatCount = ObjectAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    start()
        }
    }
    
    /**
     * Updates the controls (indicator row and Start button) for the current page.
     * Hides the indicator row when a full screen ad is shown (pages 3 and 5).
     */
    private fun updateControls(position: Int) {
        // Guards against an empty pager or a position past the end, so pages[position] cannot
        // throw.
        if (pages.isEmpty() || position >= pages.size) return
        val isFullScreenAd = pages[position].isFullScreenAd
        val isLastScreen = position == pages.lastIndex
        binding.viewDummy.skipVisibleOnGoogle()

        binding.llCircle.visibility = if (isFullScreenAd) View.GONE else View.VISIBLE
        binding.tvGetStart.visible()
        // On a full-screen ad the button stays visible but its text is not changed, so it keeps
        // the label from the previous page.
        if (isFullScreenAd) {
            binding.llCircle.gone()
        } else {
            binding.llCircle.visible()
            binding.tvGetStart.text = if (isLastScreen) getString(StringResourceIds.get_started) else getString(StringResourceIds.next)
        }
        
    }
    
    override fun onInitViews() {
        super.onInitViews()
        setLightStatusBar()
        // Both flags must be set before buildPages, which reads them to include or skip screens 3
        // and 5.
        showPageThree = OnboardingAdChecker(getHostActivity()).shouldShowOnboarding5Ad()
        showPageFive = OnboardingAdChecker(getHostActivity()).shouldShowOnboarding7Ad()
        // Load screen sequence from remote config
        screenSequence = RemoteConfigManager.getConfig()
            .initialFlowConfig
            .onBoardingSequence
        
        // Build pages based on config sequence (in single pass)
        val (onboardingPages, cleanedSequence) = buildPages()
        // The same list instance goes to the adapter, so pages must stay in step with what the
        // pager shows.
        pages.clear()
        pages.addAll(onboardingPages)
        
        // Use the sequence with trailing ad screens removed
        screenSequence = cleanedSequence
        

        // Adapter for the onboarding pages
        val adapter = OnBoardingPagerAdapter(getHostActivity(), pages)

        binding.viewPager2.apply {
                // Disable save state
            isSaveEnabled = false
            this.adapter = adapter
            clipToPadding = false
            clipChildren = false
            // Keeps every page created while off screen. coerceAtLeast(1) avoids passing 0 when
            // pages is empty, which ViewPager2 rejects.
            offscreenPageLimit = pages.size.coerceAtLeast(1)
            // The first child of ViewPager2 is its internal RecyclerView, which actually scrolls.
            getChildAt(0).overScrollMode = View.OVER_SCROLL_ALWAYS
            
                // Add page transformers
            setPageTransformer(CompositePageTransformer().apply {
                // Adds a 100 px gap between pages. The scale and fade transform then runs after it
                // on the same page.
                addTransformer(MarginPageTransformer(100))
                addTransformer { page, position ->
                    applyPageTransform(page, position)
                }
            })
            
                // Page change callback for logging, controls and shake animation
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    
                    // Log onboarding event based on screen sequence
                    if (position >= 0 && position < screenSequence.size) {
                        val screenId = screenSequence[position].toInt()
                        logObEvent(screenId)
                    }
                    
                    updateControls(position)
                    // Drops any shake still waiting from the previous page, so only the latest
                    // selection's delay can start one.
                    handler.removeCallbacks(shakeRunnable)
                    if (RemoteConfigManager.getConfig().initialFlowConfig.onboardingShakeAnim) {
                        shakeAnimator?.let {
                            it.cancel()
                            shakeAnimator = null
                            binding.tvGetStart.translationX = 0f
                        }
                        
                        // If onboardingShakeAnimAtGetStarted is off, the shake is scheduled on
                        // every page. If it is on, the shake is scheduled only on the last page.
                        // The delay is in milliseconds.
                        if (!RemoteConfigManager.getConfig().initialFlowConfig.onboardingShakeAnimAtGetStarted || position >= pages.lastIndex) {
                            val delay = RemoteConfigManager.getConfig().initialFlowConfig.onboardingShakeAnimTime
                            handler.postDelayed(shakeRunnable, delay)
                        }
                    } else {
                        shakeAnimator?.let {
                            it.cancel()
                            shakeAnimator = null
                            binding.tvGetStart.translationX = 0f
                        }
                    }
                }
            })
        }
        binding.dotsIndicator.attachTo(binding.viewPager2)
        
            // Handle Start button click
        binding.tvGetStart.setOnClickListener { onNextClicked(binding, this@OnBoardingActivity, it) }
        // Sets the controls and logs the first screen directly. logObEvent's de-duplication
        // prevents a second event if the callback also reports page 0.
        updateControls(0)
        
        // Log the first screen event
        if (screenSequence.isNotEmpty()) {
            val firstScreenId = screenSequence[0].toInt()
            logObEvent(firstScreenId)
        }
    }

    override fun createBinding(): ActivityOnBoardingBinding {
        return ActivityOnBoardingBinding.inflate(layoutInflater)

    }

    override fun provideHostActivity(): FragmentActivity {
        return this@OnBoardingActivity
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // finishAffinity also closes the activities below this one in the same task, so back
        // leaves the app rather than returning to an earlier screen.
        super.onBackPressed()
        finish()
        finishAffinity()
    }
    
    override fun onDestroy() {
        // Clean up handler and animation
        handler.removeCallbacks(shakeRunnable)
        shakeAnimator?.cancel()
        shakeAnimator = null
        super.onDestroy()
    }

    /**
     * Called from outside this class. It moves forward without the Next event or the onGetStarted
     * step, and on the last page ViewPager2 keeps the index within range.
     */
    fun goToNextPage() {
        binding.viewPager2.setCurrentItem(binding.viewPager2.currentItem + 1)

    }
}
