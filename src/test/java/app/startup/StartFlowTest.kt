package app.startup

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import app.flags.AdOpenState
import app.remoteconfig.RemoteConfigManager
import com.example.app.ads.helper.utils.NetworkUtils
import com.example.google.ads.sdk.newAds.nativead.FullScreenNativeAdActivity
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen
import com.ixsavo.control.universal.forall.tv.adLoading.LiveAdLoading
import com.ixsavo.control.universal.forall.tv.adLoading.NativeAdStatus
import com.ixsavo.control.universal.forall.tv.initialflow.activity.HelpUsActivity
import com.ixsavo.control.universal.forall.tv.initialflow.activity.LanguageActivity
import com.ixsavo.control.universal.forall.tv.initialflow.activity.OnBoardingActivity
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity
import com.ixsavo.control.universal.forall.tv.initialflow.remoteConfig.InitialFlowConfigModel
import com.ixsavo.control.universal.forall.tv.initialflow.remoteConfig.RemoteConfigRootModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The start-up flow from the splash, as the app routes it (SplashActivity, SplashUtil, Navigator).
 */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var splash: ActivityController<SplashActivity>

    @Before
    fun firstStartOfTheApp() {
        resetAppConfig(app)
        // The app's config fetch completes on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun closeSplash() {
        splash.destroy()
        RemoteConfigManager.setConfig(RemoteConfigManager.getDefaultConfig())
    }

    /** The next screen started, letting the timers run (the main looper's and the ad helpers'). */
    private fun started(): Intent? {
        repeat(60) {
            var started = shadowOf(app).nextStartedActivity
            while (started != null && started.component == null) started = shadowOf(app).nextStartedActivity
            if (started != null) return started
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(5)
        }
        return null
    }

    private fun next(): Intent = started() ?: throw AssertionError("no screen was started")

    private fun <T : Activity> open(intent: Intent, screen: Class<T>): T {
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    @Test
    fun firstRunWalksLanguageHelpUsAndOnboardingToHome() {
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup()

        val language = open(next(), LanguageActivity::class.java)
        language.findViewById<RecyclerView>(R.id.rcl_language).getChildAt(0).performClick()
        language.findViewById<View>(R.id.btnDone).performClick()

        val helpUs = open(next(), HelpUsActivity::class.java)
        helpUs.findViewById<View>(R.id.btn_continue).performClick()

        val onboarding = open(next(), OnBoardingActivity::class.java)
        var home: Intent? = null
        repeat(6) {
            if (home == null) {
                onboarding.findViewById<View>(R.id.tv_get_start).performClick()
                home = started()
            }
        }
        assertEquals(IndiaHomeScreen::class.java.name, home?.component?.className)
    }

    @Test
    fun laterRunsGoStraightHome() {
        AppConfig.getInstance().apply {
            isLanguageSelected = true
            isFirstOnBoarding = true
        }
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup()

        assertEquals(IndiaHomeScreen::class.java.name, next().component!!.className)
    }

    @Test
    fun leavingTheSplashBeforeItsTimerEndsStillGoesHome() {
        AppConfig.getInstance().apply {
            isLanguageSelected = true
            isFirstOnBoarding = true
        }
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        splash.pause().stop()
        splash.restart().start().resume()

        assertEquals(IndiaHomeScreen::class.java.name, next().component!!.className)
    }

    @Test
    fun comingBackToTheAppAsksForTheAppOpenAdAndGoesOn() {
        // as Android starts the manifest's start-up provider
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.ixsavo.control.universal.forall.tv.androidx-startup")
        // online, so the splash leaves the app-open ad on
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        AppConfig.getInstance().apply {
            isLanguageSelected = true
            isFirstOnBoarding = true
        }
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val home = Robolectric.buildActivity(IndiaHomeScreen::class.java, next()).setup()
        splash.pause().stop()
        home.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        home.restart().start().resume()
        // the app-open placement is a full-screen native here; the stand-in fills none and it closes
        val ad = open(next(), FullScreenNativeAdActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(ad.isFinishing)
        assertFalse(AdOpenState.isAnyAdOpen())
    }

    @Test
    fun theAdHelpersConnectionStateFollowsTheNetworkFromTheStart() {
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // as Android tells the app's network callbacks of a validated network and then of its loss
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, NetworkUtils.getConnectionState().value)

        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, NetworkUtils.getConnectionState().value)
    }

    @Test
    fun screensTheRemoteConfigTurnsOffAreSkipped() {
        RemoteConfigManager.setConfig(
            RemoteConfigRootModel(initialFlowConfig = InitialFlowConfigModel(isShowLanguage = false, isShowHelpUs = true))
        )
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(HelpUsActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun helpUsIsShownOnlyOnce() {
        AppConfig.getInstance().apply {
            isLanguageSelected = true
            isHelpUsShown = true
        }
        RemoteConfigManager.setConfig(RemoteConfigRootModel(initialFlowConfig = InitialFlowConfigModel(isShowHelpUs = true)))
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup()

        assertEquals(OnBoardingActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun anOnboardingAdPageWithItsAdDroppedLeavesTheUserOnTheFirstPage() {
        AppConfig.getInstance().apply {
            isLanguageSelected = true
            isHelpUsShown = true
        }
        RemoteConfigManager.setConfig(RemoteConfigRootModel(initialFlowConfig = InitialFlowConfigModel(isShowHelpUs = true)))
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val intent = next()
        shadowOf(Looper.getMainLooper()).idle()
        // online, so the onboarding keeps its ad page (the third); its preload found no ad for it
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        LiveAdLoading.onboardingNative5State.value = LiveAdLoading.AdStatusResult(NativeAdStatus.REMOVE)

        val onboarding = open(intent, OnBoardingActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()

        val pager = onboarding.findViewById<ViewPager2>(R.id.view_pager2)
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)
        LiveAdLoading.onboardingNative5State.value = null
    }
}
