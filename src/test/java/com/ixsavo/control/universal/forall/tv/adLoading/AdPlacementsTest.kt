package com.ixsavo.control.universal.forall.tv.adLoading

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import adcallbacks.AdCallback
import ads.AdManager
import app.ads.config.AdStatusCache
import app.flags.AdOpenState
import com.google.android.gms.ads.AdError
import com.example.app.ads.helper.activity.FullScreenNativeAdDialogActivity
import com.example.app.ads.helper.onDialogActivityDismiss
import com.example.google.ads.sdk.newAds.nativead.FullScreenNativeAdActivity
import com.example.google.ads.sdk.newAds.open.AdsOpenAdShower
import com.ixsavo.control.universal.forall.tv.R
import consent.AdSettings
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The app's ad placements over the ad stand-ins, which answer every load with "no fill": each
 * placement must go on as it does when no ad loads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdPlacementsTest {

    class TargetActivity : Activity()

    private lateinit var activity: androidx.fragment.app.FragmentActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        AdSettings.setAdsEnabled(activity, true)
        AdManager.initialize(activity)
    }

    @After
    fun tearDown() {
        AdManager.getInstance().clearMemory()
        LiveAdLoading.interSplashState.value = false
    }

    /** Runs the main looper (and the ad dialogs' delays) until [condition] holds. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        assertTrue("timed out", condition())
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun assertNoLoadingDialogLeft() {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("a loading dialog stays on screen", dialog == null || !dialog.isShowing)
    }

    @Test
    fun interstitialThatFailsStillOpensItsTarget() {
        NetworkAdLoader.showInterstitialIfOnline(activity, "inter_all", true) {
            activity.startActivity(Intent(activity, TargetActivity::class.java))
        }
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        settle()

        assertEquals(TargetActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertFalse(AdOpenState.isAnyAdOpen())
        assertNoLoadingDialogLeft()
    }

    @Test
    fun splashInterstitialThatFailsLeavesTheSplashFreeToGoOn() {
        LiveAdLoading.requestIntSplash(activity)
        waitFor { AdStatusCache.interStatusMap["int_spl_flw"]?.isAdLoadingRunning == false }
        settle()

        assertFalse(LiveAdLoading.interSplashState.value)
        assertNoLoadingDialogLeft()
    }

    @Test
    fun rewardedGateGoesOnAfterTheAdFails() {
        var opened = false
        var unavailable = false
        RewardAdHelper.showRewardAd(activity, "reward_mirror_cast", onSuccess = { opened = true }, onUnavailable = { unavailable = true })
        waitFor { opened }
        settle()

        assertTrue(unavailable)
        assertNoLoadingDialogLeft()
    }

    @Test
    fun rewardedGateThatFailsWhileAnotherAdIsOpenLeavesThatAdOpen() {
        // another full-screen ad is on screen
        AdOpenState.setAnyAdOpen(true)
        var opened = false
        RewardAdHelper.showRewardAd(activity, "reward_mirror_cast", onSuccess = { opened = true })
        waitFor { opened }
        settle()

        assertTrue(AdOpenState.isAnyAdOpen())
        AdOpenState.setAnyAdOpen(false)
    }

    /** The older screens' gate (remote matching) goes on from onAdFailedToShow, not from a close. */
    @Test
    fun olderScreensRewardedGateGoesOnAfterTheAdFails() {
        var goneOn = false
        var closed = false
        com.ads.admob.helper.reward.test.RewardAdHelper.getInstance("reward_connect")
            .showAds(activity, activity, object : AdCallback {
                override fun onAdFailedToShow(adError: AdError) {
                    goneOn = true
                }

                override fun onAdDismissed() {
                    closed = true
                }
            })
        waitFor { goneOn }

        assertFalse(closed)
    }

    @Test
    fun nativePlacementThatFailsIsHiddenAndItsPreloadReportsFailed() {
        val container = FrameLayout(activity)
        activity.setContentView(container)
        NativeAdLoader.showNativeAd(activity, container, "native_select_remote", R.layout.ad_layout_native_big, R.layout.shimmer_layout_native_big)
        LiveAdLoading.preloadOnboardingNative3(activity)
        waitFor { LiveAdLoading.onboardingNative3State.value?.status == NativeAdStatus.FAILED }
        settle()

        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun bannerThatFailsIsHidden() {
        val container = FrameLayout(activity)
        activity.setContentView(container)
        BannerAdLoader.loadBanner(activity, container, "collap_banner_all", true)
        waitFor { AdStatusCache.bannerStatusMap["collap_banner_all"]?.isLoading == false && container.visibility == View.GONE }
    }

    @Test
    fun nativePreloadForAUserShownNoAdsIsRemoved() {
        AdSettings.setAdsEnabled(activity, false)
        LiveAdLoading.preloadOnboardingNative4(activity)
        settle()

        val status = LiveAdLoading.onboardingNative4State.value
        assertNotNull(status)
        assertEquals(NativeAdStatus.REMOVE, status!!.status)
    }

    @Test
    fun appOpenOnResumeAsFullScreenNativeThatFailsClosesAndGoesOn() {
        var done = false
        AdsOpenAdShower(activity, "open_ad", openAdType = 2, isWholeScreenVisible = false, placementKey = "")
            .showAd(activity) { done = true }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FullScreenNativeAdActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(FullScreenNativeAdActivity::class.java, intent).setup().get()
        waitFor { done }
        settle()

        assertTrue(screen.isFinishing)
        assertFalse(AdOpenState.isAnyAdOpen())
        assertNoLoadingDialogLeft()
    }

    /** The helper library's full-screen native dialog with no ad held closes by its own close button. */
    @Test
    fun fullScreenNativeDialogWithNoAdClosesAndGoesOn() {
        var goneOn = false
        onDialogActivityDismiss = { goneOn = true }
        try {
            val screen = Robolectric.buildActivity(FullScreenNativeAdDialogActivity::class.java).setup().get()

            assertTrue(screen.isFinishing)
            assertTrue(goneOn)
        } finally {
            onDialogActivityDismiss = {}
        }
    }
}
