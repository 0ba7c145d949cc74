package com.ixsavo.control.universal.forall.tv.core.unknown

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The re-engagement alarm: each ring posts a notification, apps from the stored list and the app itself in turn. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmReceiverTest {

    private val app = RuntimeEnvironment.getApplication()
    private val manager get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun ring() = AlarmReceiver().onReceive(app, Intent(app, AlarmReceiver::class.java))

    @Test
    fun alarmPostsNotificationThatOpensHome() {
        ring()
        val posted = manager.getNotification(0)
        assertEquals("Universal TV Remote", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Click here to open universal tv remote", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(IndiaHomeScreen::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun storedAppsAlternateWithTheApp() {
        app.getSharedPreferences("remote_control_shared_prefs", Context.MODE_PRIVATE).edit()
            .putString("noti_list", """{"category_list":[{"name":"Screen Mirror","package_name":"com.example.mirror"}]}""")
            .commit()
        ring()
        ring()
        ring()
        val titles = (0..2).map { manager.getNotification(it).extras.getCharSequence(Notification.EXTRA_TITLE).toString() }
        assertEquals(listOf("Screen Mirror", "Universal TV Remote", "Screen Mirror"), titles)
        // Not installed: the app's store page opens.
        assertEquals("market://details?id=com.example.mirror", shadowOf(manager.getNotification(0).contentIntent).savedIntent.dataString)
    }

    @Test
    fun aShorterListStartsAgainFromItsFirstApp() {
        app.getSharedPreferences("remote_control_shared_prefs", Context.MODE_PRIVATE).edit()
            .putString("noti_list", """{"category_list":[{"name":"Screen Mirror","package_name":"com.example.mirror"}]}""")
            .putInt("m", 2)
            .commit()
        ring()
        assertEquals("Screen Mirror", manager.getNotification(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }
}
