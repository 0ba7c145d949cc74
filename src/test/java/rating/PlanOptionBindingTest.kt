package rating

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.rating.RatingPrompt
import app.rating.showRateDialog
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.review.ReviewServer

@RunWith(RobolectricTestRunner::class)
class PlanOptionBindingTest {
    // The review API's address is the string setting base_url_update (this machine, this port).
    private val server = ReviewServer(ReviewServer.DEFAULT_PORT, null)

    @Before
    fun startReviewApi() {
        server.start()
    }

    @After
    fun stopReviewApi() {
        server.stop()
    }

    @Test
    fun aLowRatingSendsWhatWentWrongToTheReviewApi() {
        val home = Robolectric.buildActivity(IndiaHomeScreen::class.java).setup().get()

        home.showRateDialog()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_negative_review).performClick()
        val answer = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_option_3)
        answer.performClick()

        val deadline = System.currentTimeMillis() + 10_000
        while (server.reviews.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val review = server.reviews.single()
        assertEquals(home.packageName, review["package_name"])
        assertEquals(answer.text.toString(), review["review"])
        assertEquals("1.0", review["version_code"])
        assertTrue(RatingPrompt(home).isRated)
    }
}
