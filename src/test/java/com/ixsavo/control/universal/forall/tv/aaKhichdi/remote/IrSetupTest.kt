package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote

import android.content.pm.PackageManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.git.CategoryCache
import app.db.RemoteDao
import app.util.AppState
import com.ixsavo.control.universal.forall.tv.AppController
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.Remotelistactivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.TVREMOTEActivity
import com.ixsavo.control.universal.forall.tv.activity.RemoteTypeActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.NewRemoteMatchActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.PairedActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.RemoteLetsStartActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectTvActivity
import com.ixsavo.control.universal.forall.tv.db.RecentRemote
import infrared.ShadowConsumerIrManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import standin.codeshost.CodesHost
import java.io.File

/** Remote type (IR) -> category -> brand (codes host) -> match (power code sent) -> name and save. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class, shadows = [ShadowConsumerIrManager::class])
class IrSetupTest {

    private lateinit var host: CodesHost

    @Before
    fun setUp() {
        host = CodesHost(File("stubs/standin/codeshost/data"), 0)
        host.start(5000, false)
        CategoryCache.setGitConfig("http://127.0.0.1:${host.listeningPort}/", "", "")
        // the screens' key check stays in force; the test begins behind it
        AppState.splashKey = "test key"
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, true)
        ShadowConsumerIrManager.reset()
        AppState.mainCategories.clear()
    }

    @After
    fun tearDown() {
        host.stop()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun RecyclerView.clickItem(position: Int, childId: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        val item = findViewHolderForAdapterPosition(position)!!.itemView
        (if (childId == 0) item else item.findViewById<View>(childId)).performClick()
    }

    @Test
    fun tvRemoteIsFoundMatchedAndSaved() {
        // home's "TV Remote" opens the remote type; its IR choice opens the categories
        val type = Robolectric.buildActivity(RemoteTypeActivity::class.java).setup().get()
        type.findViewById<View>(R.id.clSmartTVRemoteIR).performClick()
        val selectIntent = shadowOf(type).nextStartedActivity
        assertEquals(SelectRemoteActivity::class.java.name, selectIntent.component!!.className)
        val select = Robolectric.buildActivity(SelectRemoteActivity::class.java, selectIntent).setup().get()
        waitFor("categories") { AppState.mainCategories.isNotEmpty() }
        assertEquals("TV", AppState.mainCategories[0].title)

        select.findViewById<RecyclerView>(R.id.rv_category).clickItem(0, R.id.layout)
        val brandIntent = shadowOf(select).nextStartedActivity
        assertEquals(SelectTvActivity::class.java.name, brandIntent.component!!.className)
        val brands = Robolectric.buildActivity(SelectTvActivity::class.java, brandIntent).setup().get()
        assertEquals(listOf("LG", "Samsung"), AppState.brands.map { it.title })

        // LG's remotes come from the codes host; with an IR blaster the matching screens follow
        brands.findViewById<RecyclerView>(R.id.rcvBrand).clickItem(0, 0)
        waitFor("LG's remotes") { shadowOf(brands).peekNextStartedActivity() != null }
        assertEquals(2, AppState.remoteCount)
        val start = Robolectric.buildActivity(RemoteLetsStartActivity::class.java, shadowOf(brands).nextStartedActivity).setup().get()

        // a free user is offered a rewarded ad first; matching goes on when the ad does not show
        start.findViewById<View>(R.id.txt_lets_start).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_watch_video).performClick()
        waitFor("the matching screen") { shadowOf(start).peekNextStartedActivity() != null }
        val matchIntent = shadowOf(start).nextStartedActivity
        assertEquals(NewRemoteMatchActivity::class.java.name, matchIntent.component!!.className)
        val match = Robolectric.buildActivity(NewRemoteMatchActivity::class.java, matchIntent).setup().get()

        // the first remote's power code goes out through the IR blaster
        ShadowConsumerIrManager.reset()
        match.findViewById<View>(R.id.id_test_power)
            .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertEquals(38000, ShadowConsumerIrManager.frequencies.last())
        assertEquals(9000, ShadowConsumerIrManager.sent.last()[0])

        // "yes, it works": name the remote and save it
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ir_test_yes).performClick()
        val pairedIntent = shadowOf(match).nextStartedActivity
        val paired = Robolectric.buildActivity(PairedActivity::class.java, pairedIntent).setup().get()
        paired.findViewById<EditText>(R.id.ed_device_name).setText("Living room TV")
        paired.findViewById<View>(R.id.pair_data).performClick()

        val saved = RemoteDao(paired).getRemotes().map { it as RecentRemote }
        assertEquals(listOf("Living room TV"), saved.map { it.remoteName })
        assertEquals("0", saved[0].remoteIndex)
        assertTrue(RemoteDao(paired).getRemoteJson(saved[0].remoteId)!!.contains("vol+"))
        assertEquals(TVREMOTEActivity::class.java.name, shadowOf(paired).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutAnIrBlasterTheBrandsRemotesAreListedToOpen() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, false)
        val select = Robolectric.buildActivity(SelectRemoteActivity::class.java).setup().get()
        waitFor("categories") { AppState.mainCategories.isNotEmpty() }
        select.findViewById<RecyclerView>(R.id.rv_category).clickItem(0, R.id.layout)
        val brands = Robolectric.buildActivity(SelectTvActivity::class.java, shadowOf(select).nextStartedActivity).setup().get()

        // no matching step: LG's remotes are listed, and the second opens the TV keypad on it
        brands.findViewById<RecyclerView>(R.id.rcvBrand).clickItem(0, 0)
        waitFor("LG's remotes") { shadowOf(brands).peekNextStartedActivity() != null }
        val listIntent = shadowOf(brands).nextStartedActivity
        assertEquals(Remotelistactivity::class.java.name, listIntent.component!!.className)
        val list = Robolectric.buildActivity(Remotelistactivity::class.java, listIntent).setup().get()
        val rows = list.findViewById<ListView>(R.id.listviewACBrand)
        assertEquals(2, rows.adapter.count)
        rows.performItemClick(null, 1, 1)
        val keypad = shadowOf(list).nextStartedActivity
        assertEquals(TVREMOTEActivity::class.java.name, keypad.component!!.className)
        assertEquals(1, keypad.getIntExtra("index", -1))
        assertTrue(AppState.selectedRemote!!.has("power"))
    }
}
