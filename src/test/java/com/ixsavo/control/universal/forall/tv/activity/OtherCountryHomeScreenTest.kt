package com.ixsavo.control.universal.forall.tv.activity

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.prefs.PrefKeys
import com.google.android.material.navigation.NavigationView
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.SettingActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.tvgactivity.AppLanguageActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity
import com.ixsavo.control.universal.forall.tv.chromecast.activities.ChromeActivity
import com.ixsavo.control.universal.forall.tv.smarttv.wifi.Wifi_ListTv
import com.ixsavo.control.universal.forall.tv.smarttv.wifi.Wifi_ListTv_Roku
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OtherCountryHomeScreenTest {

    /** The other-country home shows its content; the tiles (casting with the media permissions given), title bar buttons and drawer items open their screens. */
    @Test
    fun tilesButtonsAndDrawerOpenTheirScreens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        )
        val home = Robolectric.buildActivity(OtherCountryHomeScreen::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(2))

        fun opens(screen: Class<*>, action: () -> Unit) {
            action()
            looper.idleFor(Duration.ofSeconds(2))
            assertEquals(screen.name, shadowOf(home).nextStartedActivity?.component?.className)
        }
        fun click(id: Int) = { home.findViewById<View>(id).performClick(); Unit }

        opens(Wifi_ListTv::class.java, click(R.id.cardSmartRemote))
        opens(Wifi_ListTv_Roku::class.java, click(R.id.cardRokuRemote))
        opens(RemoteTypeActivity::class.java, click(R.id.cardRemoteTypes))
        opens(ChromeActivity::class.java, click(R.id.cardImages))
        opens(SelectRemoteActivity::class.java, click(R.id.addRemoteButton))
        opens(SettingActivity::class.java, click(R.id.settingsButton))
        val drawerMenu = home.findViewById<NavigationView>(R.id.navigationView).menu
        opens(AppLanguageActivity::class.java) { drawerMenu.performIdentifierAction(R.id.changeLanguage, 0) }
    }

    /** Once a remote has been added, the drawer can be swiped open. */
    @Test
    fun drawerOpensOnceARemoteIsAdded() {
        PrefKeys.setBoolean(RuntimeEnvironment.getApplication(), "is_remote_added", true)
        val home = Robolectric.buildActivity(OtherCountryHomeScreen::class.java).setup().get()
        val drawer = home.findViewById<DrawerLayout>(R.id.drawerLayout)
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START))
    }

    /** Turned (the screen made again with its saved state), the home brings its content back. */
    @Test
    fun contentComesBackWhenTheScreenIsMadeAgain() {
        val home = Robolectric.buildActivity(OtherCountryHomeScreen::class.java).setup().recreate().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        home.findViewById<View>(R.id.cardRemoteTypes).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(RemoteTypeActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }
}
