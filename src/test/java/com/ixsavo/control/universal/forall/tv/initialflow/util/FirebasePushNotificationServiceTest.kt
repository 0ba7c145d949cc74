package com.ixsavo.control.universal.forall.tv.initialflow.util

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push message reaches the app's messaging service, as the messaging backend delivers it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebasePushNotificationServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun deliver(push: Intent) {
        Robolectric.buildService(FirebasePushNotificationService::class.java, push).create().startCommand(0, 1)
    }

    @Test
    fun pushMessagePostsNotificationThatOpensHome() {
        deliver(Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("gcm.notification.title", "New TV remotes")
            .putExtra("gcm.notification.body", "Control your LG TV from the phone"))

        val posted = notifications.single()
        assertEquals("New TV remotes", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Control your LG TV from the phone", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(IndiaHomeScreen::class.java.name, opens.component!!.className)
        val home = Robolectric.buildActivity(IndiaHomeScreen::class.java, opens).setup().get()
        assertFalse(home.isFinishing)
    }

    @Test
    fun dataOnlyMessageShowsNothing() {
        deliver(Intent("com.google.firebase.MESSAGING_EVENT").putExtra("campaign", "spring"))
        assertTrue(notifications.isEmpty())
    }
}
