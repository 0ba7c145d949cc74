package com.ixsavo.control.universal.forall.tv.activity

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.dialogs.MakeSureDialog
import app.rating.ExitDialog
import app.rating.RatingPrompt
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.SettingActivity
import com.example.app.ads.helper.purchase.singleplan.activity.SinglePlanActivity
import com.ixsavo.control.universal.forall.tv.chromecast.activities.ChromeActivity
import com.ixsavo.control.universal.forall.tv.smarttv.tv_fire.MainActivity_Fire
import com.ixsavo.control.universal.forall.tv.smarttv.wifi.Wifi_ListTv
import com.ixsavo.control.universal.forall.tv.smarttv.wifi.Wifi_ListTv_Roku
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowDialog
import rating.PlanOptionBinding
import util.PrefsUtils

@RunWith(RobolectricTestRunner::class)
class IndiaHomeScreenTest {

    /**
     * Each home button opens its screen; on a validated network the IPTV, YouTube, mirroring and
     * cast buttons pass their rewarded-ad gate (no ad) first, Fire TV its same-network notice; the
     * title bar's premium and menu buttons open the paywall and the settings.
     */
    @Test
    fun eachHomeButtonOpensItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        )
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(this).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        val home = Robolectric.buildActivity(IndiaHomeScreen::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(java.time.Duration.ofSeconds(2))

        fun opens(id: Int, screen: Class<*>) {
            home.findViewById<View>(id).performClick()
            looper.idleFor(java.time.Duration.ofSeconds(5))
            (ShadowDialog.getLatestDialog() as? MakeSureDialog)?.takeIf { it.isShowing }
                ?.findViewById<View>(R.id.btnOk)?.performClick()
            assertEquals(screen.name, shadowOf(home).nextStartedActivity?.component?.className)
        }
        opens(R.id.clUniversalRemote, Wifi_ListTv::class.java)
        opens(R.id.txtView, RecentRemotesActivity::class.java)
        opens(R.id.clTvRemote, RemoteTypeActivity::class.java)
        opens(R.id.clRokuTv, Wifi_ListTv_Roku::class.java)
        opens(R.id.clFireTv, MainActivity_Fire::class.java)
        opens(R.id.clIptv, ChromeActivity::class.java)
        opens(R.id.clYouTube, ChromeActivity::class.java)
        opens(R.id.clScreenMirroring, ScreenMirroringActivity::class.java)
        opens(R.id.clScreenCast, ScreenCastActivity::class.java)
        opens(R.id.ll_premium_ad, SinglePlanActivity::class.java)
        opens(R.id.mIVmenu, SettingActivity::class.java)
    }

    /** The mirroring card's rate counter, saved through PrefsUtils from the home screen, is read from the application. */
    @Test
    fun aCounterTheHomeScreenSavesIsReadFromTheApplication() {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(IndiaHomeScreen::class.java).setup().get()

        home.findViewById<View>(R.id.clScreenMirroring).performClick()

        assertEquals(1, PrefsUtils.getPrefs(app).getInt(app.getString(R.string.key_rate_counter_mirror), 0))
    }

    @Test
    fun backOnHomeShowsTheExitDialog() {
        val home = Robolectric.buildActivity(IndiaHomeScreen::class.java).setup().get()

        home.onBackPressedDispatcher.onBackPressed()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ExitDialog && dialog.isShowing)
    }

    @Test
    fun fromTheFourthExitTheRatePromptTakesItsPlaceUntilPutOff() {
        val home = Robolectric.buildActivity(IndiaHomeScreen::class.java).setup().get()
        val prompt = RatingPrompt(home)
        repeat(4) {
            home.onBackPressedDispatcher.onBackPressed()
            ShadowDialog.getLatestDialog().dismiss()
        }
        assertTrue(prompt.showExitCount >= 4)

        home.onBackPressedDispatcher.onBackPressed()
        val rate = ShadowDialog.getLatestDialog()
        assertTrue(rate is PlanOptionBinding && rate.isShowing)

        // "Ask me later": the next exit shows the exit dialog again.
        rate.findViewById<View>(R.id.txt_ask_me_later).performClick()
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog() is ExitDialog)
    }
}
