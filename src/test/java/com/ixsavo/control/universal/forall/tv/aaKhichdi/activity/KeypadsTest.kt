package com.ixsavo.control.universal.forall.tv.aaKhichdi.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.util.AppState
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.AppController
import com.ixsavo.control.universal.forall.tv.core.activity.AVREMOTEActivity
import infrared.ShadowConsumerIrManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/** Each keypad sends the code its key names in the saved remote, through the IR blaster. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class, shadows = [ShadowConsumerIrManager::class])
class KeypadsTest {

    @Before
    fun setUp() {
        // the screens' key check stays in force; the test begins behind it
        AppState.splashKey = "test key"
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, true)
        ShadowConsumerIrManager.reset()
        // the key tick sound: Robolectric plays media it is told about
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
    }

    /** The first remote of a brand on the codes host, as the matching screen hands it on. */
    private fun remote(brand: Int): JSONObject {
        val file = JSONObject(File("stubs/standin/codeshost/data/remotes/category_$brand.json").readText())
        return JSONArray(file.getString("remote_data")).getJSONObject(0).getJSONObject("0")
    }

    private fun View.withTag(tag: String): View? {
        if (this.tag == tag) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withTag(tag)?.let { return it }
        return null
    }

    private fun press(screen: Class<out Activity>, brand: Int, key: String): String {
        AppState.helpData = remote(brand)
        ShadowConsumerIrManager.reset()
        val intent = Intent(RuntimeEnvironment.getApplication(), screen)
            .putExtra("remote_name", "Test").putExtra("index", 0).putExtra("filespace", "notshortcut")
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        val button = activity.window.decorView.withTag(key)
        assertNotNull("${screen.simpleName} has no $key key", button)
        button!!.performClick()
        val sent = ShadowConsumerIrManager.last() ?: return "nothing sent by ${screen.simpleName}"
        // the carrier and the first four durations
        return sent.split(",").take(4).joinToString(",")
    }

    @Test
    fun everyKeypadSendsItsKeysCode() {
        // raw "frequency,cycles..." codes: TV, projector, DVD, camera
        assertEquals("38000:9000,4500,553,553", press(TVREMOTEActivity::class.java, 11, "power"))
        assertEquals("38000:9000,4500,553,1684", press(PROREMOTEActivity::class.java, 41, "power"))
        assertEquals("38000:9000,4500,553,553", press(DVDREMOTEActivity::class.java, 71, "play"))
        assertEquals("38000:9000,4500,553,553", press(CAMERAREMOTEActivity::class.java, 61, "shutter"))
        // Pronto: A/V receiver
        assertEquals("38028:8993,4497,552,552", press(AVREMOTEActivity::class.java, 51, "power"))
        // RC5 numbers: set-top box (36 kHz, two start bits)
        assertEquals("36000:889,889,1778,889", press(STBREMOTEActivity::class.java, 21, "power"))
        // hex codes: fan and WiFi device
        assertNotNull(press(FANREMOTEActivity::class.java, 81, "power").takeIf { !it.startsWith("nothing") })
        assertNotNull(press(WIFIREMOTEActivity::class.java, 91, "power").takeIf { !it.startsWith("nothing") })
    }

    @Test
    fun acSendsTheCodeOfItsModeTemperatureAndFan() {
        val codes = remote(31)
        AppState.helpData = codes
        val intent = Intent(RuntimeEnvironment.getApplication(), FENRIVIOActivity::class.java)
            .putExtra("remote_name", "Test").putExtra("index", 0).putExtra("filespace", "notshortcut")
        val ac = Robolectric.buildActivity(FENRIVIOActivity::class.java, intent).setup().get()
        fun touch(id: Int) {
            ac.findViewById<View>(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        }
        // the key's cycles at 38 kHz, in microseconds
        fun frame(key: String) = codes.getString(key).split(",").let { parts ->
            "38000:" + parts.drop(1).joinToString(",") { Math.round(it.toInt() * 1_000_000.0 / 38000).toString() }
        }

        touch(R.id.id_power)
        assertEquals(frame("Power On"), ShadowConsumerIrManager.last())
        touch(R.id.id_tempture_down)   // this button raises the temperature: 26 -> 27, cooling, fan 1
        assertEquals(frame("C27F1"), ShadowConsumerIrManager.last())
        touch(R.id.id_mode)            // cooling -> heating at the same temperature and fan
        assertEquals(frame("H27F1"), ShadowConsumerIrManager.last())
    }
}
