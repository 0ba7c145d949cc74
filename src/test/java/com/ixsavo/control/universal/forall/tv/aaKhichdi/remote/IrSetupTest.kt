package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote

import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.db.RemoteDao
import app.util.AppState
import com.ixsavo.control.universal.forall.tv.AppController
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.Remotelistactivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.TVREMOTEActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectTvActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.IrSetup.clickItem
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.IrSetup.withTag
import com.ixsavo.control.universal.forall.tv.activity.RecentRemotesActivity
import com.ixsavo.control.universal.forall.tv.activity.RemoteTypeActivity
import com.ixsavo.control.universal.forall.tv.db.RecentRemote
import com.ixsavo.control.universal.forall.tv.remotesupdate.RemotesActivity
import infrared.ShadowConsumerIrManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.codeshost.CodesHost
import java.io.File

/**
 * Remote type (IR) -> category -> brand (codes host) -> match (power code sent) -> name and
 * save; the saved remote's keypad, and the saved-remotes list opening it, send its codes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class, shadows = [ShadowConsumerIrManager::class])
class IrSetupTest {

    private lateinit var host: CodesHost

    @Before
    fun setUp() {
        host = IrSetup.start()
    }

    @After
    fun tearDown() {
        host.stop()
    }

    /** LG's remote [index] as the codes host has it. */
    private fun lg(index: Int) = JSONArray(JSONObject(File("stubs/standin/codeshost/data/remotes/category_11.json")
        .readText()).getString("remote_data")).getJSONObject(index).getJSONObject("$index")

    /** The key's "frequency,cycles..." code as the blaster gets it: microseconds at that carrier. */
    private fun frame(code: String) = code.split(",").let { parts ->
        parts[0] + ":" + parts.drop(1).joinToString(",") { Math.round(it.toInt() * 1_000_000.0 / parts[0].toInt()).toString() }
    }

    @Test
    fun tvRemoteIsFoundMatchedSavedAndOpened() {
        // home's "TV Remote" opens the remote type; its IR choice opens the categories
        val type = Robolectric.buildActivity(RemoteTypeActivity::class.java).setup().get()
        type.findViewById<View>(R.id.clSmartTVRemoteIR).performClick()
        val keypad = IrSetup.save(shadowOf(type).nextStartedActivity, "TV", "Living room TV")

        // LG (the first TV brand) has two remotes on the codes host; the first one's power was sent
        assertEquals(listOf("LG", "Samsung"), AppState.brands.map { it.title })
        assertEquals(2, AppState.remoteCount)
        val power = frame(lg(0).getString("power"))
        assertEquals(power, ShadowConsumerIrManager.last())
        val saved = RemoteDao(type).getRemotes().map { it as RecentRemote }
        assertEquals(listOf(listOf("11", "0", "Living room TV", "TV")),
            saved.map { listOf(it.remoteId, it.remoteIndex, it.remoteName, it.remoteCategory) })

        // the save opens the TV keypad on that remote
        ShadowConsumerIrManager.reset()
        IrSetup.open<TVREMOTEActivity>(keypad).window.decorView.withTag("power")!!.performClick()
        assertEquals(power, ShadowConsumerIrManager.last())

        // the saved-remotes list opens it on its page, the brand's other remote on a second tab
        val list = Robolectric.buildActivity(RecentRemotesActivity::class.java).setup().get()
        IrSetup.settle()
        list.findViewById<RecyclerView>(R.id.listSavedRemote).clickItem(0)
        val screen = IrSetup.open<RemotesActivity>(shadowOf(list).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        val pager = screen.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(listOf("Living room TV", "Remote 1"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })
        ShadowConsumerIrManager.reset()
        IrSetup.settle()
        screen.window.decorView.withTag("power")!!.performClick()
        assertEquals(power, ShadowConsumerIrManager.last())
    }

    @Test
    fun withoutAnIrBlasterTheBrandsRemotesAreListedToOpen() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, false)
        val select = Robolectric.buildActivity(SelectRemoteActivity::class.java).setup().get()
        IrSetup.waitFor("categories") { AppState.mainCategories.isNotEmpty() }
        select.findViewById<RecyclerView>(R.id.rv_category).clickItem(0, R.id.layout)
        val brands = IrSetup.open<SelectTvActivity>(shadowOf(select).nextStartedActivity)

        // no matching step: LG's remotes are listed, and the second opens the TV keypad on it
        brands.findViewById<RecyclerView>(R.id.rcvBrand).clickItem(0)
        IrSetup.waitFor("LG's remotes") { shadowOf(brands).peekNextStartedActivity() != null }
        val list = IrSetup.open<Remotelistactivity>(shadowOf(brands).nextStartedActivity)
        val rows = list.findViewById<ListView>(R.id.listviewACBrand)
        assertEquals(2, rows.adapter.count)
        rows.performItemClick(null, 1, 1)
        val keypad = IrSetup.open<TVREMOTEActivity>(shadowOf(list).nextStartedActivity)
        keypad.window.decorView.withTag("power")!!.performClick()
        // its Pronto power code, at its carrier (1e6 / (0x6D * 0.241246) Hz)
        assertEquals("38028:8993,4497,552,552", ShadowConsumerIrManager.last()!!.split(",").take(4).joinToString(","))
    }
}
