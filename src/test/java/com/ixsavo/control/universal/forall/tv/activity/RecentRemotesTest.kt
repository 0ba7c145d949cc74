package com.ixsavo.control.universal.forall.tv.activity

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.db.RemoteDao
import com.ixsavo.control.universal.forall.tv.AppController
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.IrSetup
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.IrSetup.withTag
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity
import com.ixsavo.control.universal.forall.tv.db.RecentRemote
import com.ixsavo.control.universal.forall.tv.remotesupdate.RemotesActivity
import infrared.ShadowConsumerIrManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import standin.codeshost.CodesHost
import java.io.File

/**
 * The saved IR remotes. The remotes the set-up saved are listed (newest first); each opens on
 * the page of its kind (AC, fan, camera; the TV's in IrSetupTest), whose keys send its codes, and
 * one is deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class, shadows = [ShadowConsumerIrManager::class])
class RecentRemotesTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var host: CodesHost

    @Before
    fun setUp() {
        host = IrSetup.start()
    }

    @After
    fun tearDown() {
        host.stop()
    }

    /** The first remote of a brand as the codes host has it. */
    private fun codes(brand: Int) = JSONArray(JSONObject(File("stubs/standin/codeshost/data/remotes/category_$brand.json")
        .readText()).getString("remote_data")).getJSONObject(0).getJSONObject("0")

    /** The key's "frequency,cycles..." code as the blaster gets it: microseconds at that carrier. */
    private fun frame(code: String) = code.split(",").let { parts ->
        parts[0] + ":" + parts.drop(1).joinToString(",") { Math.round(it.toInt() * 1_000_000.0 / parts[0].toInt()).toString() }
    }

    @Test
    fun savedRemotesOpenOnTheirKindsPageAndAreDeleted() {
        for ((category, name) in listOf("AC" to "Bedroom AC", "Fan" to "Hall fan", "Camera" to "Camera"))
            IrSetup.save(Intent(app, SelectRemoteActivity::class.java), category, name)

        val list = Robolectric.buildActivity(RecentRemotesActivity::class.java).setup().get()
        val remotes = list.findViewById<RecyclerView>(R.id.listSavedRemote)
        remotes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        remotes.layout(0, 0, 1080, 2000)
        fun row(position: Int) = remotes.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals(listOf("Camera", "Hall fan", "Bedroom AC"), (0..2).map { row(it).findViewById<TextView>(R.id.rc_name).text.toString() })
        fun open(position: Int): View {
            IrSetup.settle()
            row(position).performClick()
            val screen = IrSetup.open<RemotesActivity>(shadowOf(list).nextStartedActivity)
            shadowOf(Looper.getMainLooper()).idle()
            IrSetup.settle()
            ShadowConsumerIrManager.reset()
            return screen.window.decorView
        }

        // the camera's page sends its shutter code (the camera is saved under its own brand's codes)
        open(0).withTag("shutter")!!.performClick()
        assertEquals(frame(codes(61).getString("shutter")), ShadowConsumerIrManager.last())
        // the fan's page sends its power code, as hex
        open(1).withTag("power")!!.performClick()
        assertNotNull(ShadowConsumerIrManager.last())
        // the AC's page sends the code of its power, temperature and mode
        val ac = open(2)
        val acCodes = codes(31)
        fun touch(id: Int) {
            ac.findViewById<View>(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        }
        touch(R.id.id_power)
        assertEquals(frame(acCodes.getString("Power On")), ShadowConsumerIrManager.last())
        touch(R.id.id_tempture_down)   // this button raises the temperature: 26 -> 27, cooling, fan 1
        assertEquals(frame(acCodes.getString("C27F1")), ShadowConsumerIrManager.last())
        touch(R.id.id_mode)            // cooling -> heating at the same temperature and fan
        assertEquals(frame(acCodes.getString("H27F1")), ShadowConsumerIrManager.last())
        touch(R.id.id_power)           // off, then on again: the page shows cooling at 26 again
        touch(R.id.id_power)
        touch(R.id.id_tempture_down)   // so the next press sends cooling at 27
        assertEquals(frame(acCodes.getString("C27F1")), ShadowConsumerIrManager.last())

        // deleting asks first, then removes the remote from the list and the database
        IrSetup.settle()
        row(2).findViewById<View>(R.id.iv_remove).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        assertEquals(2, remotes.adapter!!.itemCount)
        assertEquals(listOf("Hall fan", "Camera"), RemoteDao(app).getRemotes().map { (it as RecentRemote).remoteName })
    }
}
