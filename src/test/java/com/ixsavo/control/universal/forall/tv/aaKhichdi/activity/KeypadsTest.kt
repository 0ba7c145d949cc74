package com.ixsavo.control.universal.forall.tv.aaKhichdi.activity

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.AppController
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.IrSetup
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.IrSetup.withTag
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity
import infrared.ShadowConsumerIrManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import standin.codeshost.CodesHost
import java.io.File

/** Each keypad, opened by the set-up's save, sends the code its key names in the saved remote, through the IR blaster. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class, shadows = [ShadowConsumerIrManager::class])
class KeypadsTest {

    private lateinit var host: CodesHost

    @Before
    fun setUp() {
        host = IrSetup.start()
        // the key tick sound: Robolectric plays media it is told about
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
    }

    @After
    fun tearDown() {
        host.stop()
    }

    /** The keypad a remote of [category] opens on once it is set up and saved. */
    private fun keypad(category: String): Activity =
        IrSetup.open(IrSetup.save(Intent(RuntimeEnvironment.getApplication(), SelectRemoteActivity::class.java), category, "My $category"))

    private fun Activity.press(key: String): String {
        val button = window.decorView.withTag(key)
        assertNotNull("${javaClass.simpleName} has no $key key", button)
        ShadowConsumerIrManager.reset()
        button!!.performClick()
        val sent = ShadowConsumerIrManager.last() ?: return "nothing sent by ${javaClass.simpleName}"
        // the carrier and the first four durations
        return sent.split(",").take(4).joinToString(",")
    }

    @Test
    fun everyKeypadSendsItsKeysCode() {
        // raw "frequency,cycles..." codes: projector, DVD, camera (the TV keypad: IrSetupTest)
        assertEquals("38000:9000,4500,553,1684", keypad("Projector").press("power"))
        assertEquals("38000:9000,4500,553,553", keypad("DVD Player").press("play"))
        assertEquals("38000:9000,4500,553,553", keypad("Camera").press("shutter"))
        // Pronto: A/V receiver
        assertEquals("38028:8993,4497,552,552", keypad("A/V Receiver").press("power"))
        // RC5 numbers: set-top box (36 kHz, two start bits)
        assertEquals("36000:889,889,1778,889", keypad("Set-top Box").press("power"))
        // hex codes: fan and WiFi device, each key its own frame
        for ((category, keys) in listOf("Fan" to listOf("power", "speed+"), "WiFi Device" to listOf("power", "up"))) {
            val screen = keypad(category)
            val frames = keys.map { screen.press(it) }
            frames.forEach { assertNotNull(it.takeIf { !it.startsWith("nothing") }) }
            assertNotEquals(frames[0], frames[1])
        }
    }

    @Test
    fun acSendsTheCodeOfItsModeTemperatureAndFan() {
        val ac = keypad("AC")
        val codes = JSONArray(JSONObject(File("stubs/standin/codeshost/data/remotes/category_31.json").readText())
            .getString("remote_data")).getJSONObject(0).getJSONObject("0")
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

    @Test
    fun acTemperatureKeysDoWhatTheirArtShows() {
        val ac = keypad("AC")
        fun touch(view: View) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        }
        // the temperature key that shows the given picture
        fun key(art: Int) = listOf(R.id.id_tempture_up, R.id.id_tempture_down).map { ac.findViewById<ImageView>(it) }
            .single { shadowOf(it.drawable).createdFromResId == art }
        val shown = ac.findViewById<TextView>(R.id.id_tempture)

        touch(ac.findViewById(R.id.id_power))
        touch(key(R.drawable.ir_key_temp_up))      // 26 -> 27
        assertEquals("27°", shown.text.toString())
        touch(key(R.drawable.ir_key_temp_down))    // 27 -> 26 -> 25
        touch(key(R.drawable.ir_key_temp_down))
        assertEquals("25°", shown.text.toString())
    }
}
