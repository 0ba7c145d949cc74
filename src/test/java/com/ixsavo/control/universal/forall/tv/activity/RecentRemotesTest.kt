package com.ixsavo.control.universal.forall.tv.activity

import android.content.pm.PackageManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.db.RemoteDao
import app.util.AppState
import com.google.android.material.tabs.TabLayout
import com.ixsavo.control.universal.forall.tv.AppController
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.db.RecentRemote
import com.ixsavo.control.universal.forall.tv.remotesupdate.RemotesActivity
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
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The saved IR remotes. Home's "view all" lists them, opens one (its page and the brand's
 * other remotes, one tab each) whose keys reach the IR blaster, and deletes one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class, shadows = [ShadowConsumerIrManager::class])
class RecentRemotesTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppState.splashKey = "test key"
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, true)
        ShadowConsumerIrManager.reset()
    }

    /** A brand's codes as the codes host sends them, which the save step stores under the brand's id. */
    private fun codes(brand: Int) =
        JSONObject(File("stubs/standin/codeshost/data/remotes/category_$brand.json").readText()).getString("remote_data")

    private fun save(brand: Int, index: Int, name: String, category: String): RecentRemote {
        val dao = RemoteDao(app)
        val remote = RecentRemote("$brand", "$index", name, "Brand $brand", category)
        dao.insertRemote(remote)
        if (!dao.hasRemoteData("$brand")) dao.insertRemoteData("$brand", codes(brand))
        return remote
    }

    private fun View.withTag(tag: String): View? {
        if (this.tag == tag) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withTag(tag)?.let { return it }
        return null
    }

    private fun RecyclerView.laidOut(): RecyclerView {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2000)
        return this
    }

    /** The list's taps count once a second; lets a second pass. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /** The key's "frequency,cycles..." code as the blaster gets it: microseconds at that carrier. */
    private fun frame(code: String) = code.split(",").let { parts ->
        parts[0] + ":" + parts.drop(1).joinToString(",") { Math.round(it.toInt() * 1_000_000.0 / parts[0].toInt()).toString() }
    }

    @Test
    fun savedRemotesAreListedOpenedAndDeleted() {
        save(31, 0, "Bedroom AC", "AC")
        save(12, 1, "Living room TV", "TV")

        val list = Robolectric.buildActivity(RecentRemotesActivity::class.java).setup().get()
        val remotes = list.findViewById<RecyclerView>(R.id.listSavedRemote).laidOut()
        assertEquals(2, remotes.adapter!!.itemCount)
        // newest first
        val first = remotes.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Living room TV", first.findViewById<TextView>(R.id.rc_name).text.toString())

        // opening it hands the saved remote to the remote screen (a second after the last tap)
        settle()
        first.performClick()
        val open = shadowOf(list).nextStartedActivity
        assertEquals(RemotesActivity::class.java.name, open.component!!.className)
        assertEquals("Living room TV", (open.getSerializableExtra("remote") as RecentRemote).remoteName)

        // the brand has two remotes: the saved one first, then the other
        val screen = Robolectric.buildActivity(RemotesActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = screen.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(2, pager.adapter!!.count)
        assertEquals("Living room TV", pager.adapter!!.getPageTitle(0))
        assertEquals(View.VISIBLE, screen.findViewById<TabLayout>(R.id.tab_layout).visibility)

        // a key of the saved remote (index 1) goes out through the IR blaster
        val tvCodes = JSONArray(codes(12)).getJSONObject(1).getJSONObject("1")
        val power = screen.window.decorView.withTag("power")
        assertNotNull(power)
        settle()
        power!!.performClick()
        assertEquals(frame(tvCodes.getString("power")), ShadowConsumerIrManager.last())

        // deleting asks first, then removes the remote from the list and the database
        settle()
        val ac = remotes.findViewHolderForAdapterPosition(1)!!.itemView
        ac.findViewById<View>(R.id.iv_remove).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        assertEquals(1, remotes.adapter!!.itemCount)
        assertEquals(listOf("Living room TV"), RemoteDao(app).getRemotes().map { (it as RecentRemote).remoteName })
    }

    @Test
    fun savedAcRemoteSendsTheCodeOfItsModeTemperatureAndFan() {
        val remote = save(31, 0, "Bedroom AC", "AC")
        val screen = Robolectric.buildActivity(
            RemotesActivity::class.java,
            android.content.Intent(app, RemotesActivity::class.java).putExtra("remote", remote)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val acCodes = JSONArray(codes(31)).getJSONObject(0).getJSONObject("0")
        fun touch(id: Int) {
            screen.findViewById<View>(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        }

        touch(R.id.id_power)
        assertEquals(frame(acCodes.getString("Power On")), ShadowConsumerIrManager.last())
        touch(R.id.id_tempture_down)   // this button raises the temperature: 26 -> 27, cooling, fan 1
        assertEquals(frame(acCodes.getString("C27F1")), ShadowConsumerIrManager.last())
        touch(R.id.id_mode)            // cooling -> heating at the same temperature and fan
        assertEquals(frame(acCodes.getString("H27F1")), ShadowConsumerIrManager.last())
    }
}
