package com.ixsavo.control.universal.forall.tv.initialflow

import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashFirstActTest {

    @Test
    fun launcherHandsOverToTheSplash() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashFirstAct::class.java.name, launch.component!!.className)

        val launcher = Robolectric.buildActivity(SplashFirstAct::class.java, launch).setup().get()

        assertEquals(SplashActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        assertTrue(launcher.isFinishing)
    }
}
