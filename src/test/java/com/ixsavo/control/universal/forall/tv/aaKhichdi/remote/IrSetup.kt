package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.util.AppState
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.NewRemoteMatchActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.PairedActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.RemoteLetsStartActivity
import infrared.ShadowConsumerIrManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.codeshost.CodesHost
import java.io.File
import java.time.Duration

/**
 * The IR set-up as a user with an IR blaster walks it, on the codes host's data (started on its
 * default port, where the app's config points): category, first brand, the first remote's power
 * code, "it works", a name, save. The IR tests reach the keypads and saved remotes through it.
 */
object IrSetup {

    fun start(): CodesHost {
        val host = CodesHost(File("stubs/standin/codeshost/data"), CodesHost.DEFAULT_PORT)
        host.start(5000, false)
        // the screens' key check stays in force; the tests begin behind it
        AppState.splashKey = "test key"
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, true)
        ShadowConsumerIrManager.reset()
        AppState.mainCategories.clear()
        // the app's start-up (its remote config) finishes
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The lists' and keypads' taps count once a second: lets a second pass. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    fun RecyclerView.clickItem(position: Int, childId: Int = 0) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        val item = findViewHolderForAdapterPosition(position)!!.itemView
        (if (childId == 0) item else item.findViewById<View>(childId)).performClick()
    }

    fun View.withTag(tag: String): View? {
        if (this.tag == tag) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withTag(tag)?.let { return it }
        return null
    }

    fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** From the category screen [select] opens: sets up and saves a remote of [category] as [name]; the keypad the save opens. */
    fun save(select: Intent, category: String, name: String): Intent {
        val categories = open<SelectRemoteActivity>(select)
        waitFor("categories") { AppState.mainCategories.isNotEmpty() }
        categories.findViewById<RecyclerView>(R.id.rv_category)
            .clickItem(AppState.mainCategories.indexOfFirst { it.title == category }, R.id.layout)
        val brands = open<Activity>(shadowOf(categories).nextStartedActivity)
        brands.findViewById<RecyclerView>(R.id.rcvBrand).clickItem(0)
        waitFor("the brand's remotes") { shadowOf(brands).peekNextStartedActivity() != null }
        val start = open<RemoteLetsStartActivity>(shadowOf(brands).nextStartedActivity)

        // a free user is offered a rewarded ad first; matching goes on when the ad does not show
        start.findViewById<View>(R.id.txt_lets_start).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_watch_video).performClick()
        waitFor("the matching screen") { shadowOf(start).peekNextStartedActivity() != null }
        val match = open<NewRemoteMatchActivity>(shadowOf(start).nextStartedActivity)

        // the first remote's power code goes out through the IR blaster
        val sent = ShadowConsumerIrManager.sent.size
        match.findViewById<View>(R.id.id_test_power)
            .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        check(ShadowConsumerIrManager.sent.size == sent + 1) { "the $category match sent no power code" }

        // "yes, it works": name the remote and save it
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ir_test_yes).performClick()
        val paired = open<PairedActivity>(shadowOf(match).nextStartedActivity)
        paired.findViewById<EditText>(R.id.ed_device_name).setText(name)
        paired.findViewById<View>(R.id.pair_data).performClick()
        return shadowOf(paired).nextStartedActivity
    }
}
