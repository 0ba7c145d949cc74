package app.update

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.review.ReviewServer
import java.io.File

/** Home asks the review API's ApkVersion whether this version must be updated. */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateCheckTest {
    @get:Rule
    val data = TemporaryFolder()
    private lateinit var server: ReviewServer

    @Before
    fun startReviewApi() {
        File(data.root, "versions.properties").writeText("com.ixsavo.control.universal.forall.tv=14.1\n")
        // The review API's address is the string setting base_url_update (this machine, this port).
        server = ReviewServer(ReviewServer.DEFAULT_PORT, data.root)
        server.start()
    }

    @After
    fun stopReviewApi() {
        server.stop()
    }

    @Test
    fun newerVersionShowsTheUpdateDialogWhoseUpdateOpensTheStore() {
        val home = Robolectric.buildActivity(IndiaHomeScreen::class.java).setup().get()

        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowDialog.getLatestDialog() !is AlertDialog && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Update available", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("market://details?id=${home.packageName}", shadowOf(home).nextStartedActivity.dataString)
    }
}
