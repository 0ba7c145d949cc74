package com.ixsavo.control.universal.forall.tv.activity

import android.view.View
import app.rating.ExitDialog
import app.rating.RatingPrompt
import com.ixsavo.control.universal.forall.tv.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import rating.PlanOptionBinding

@RunWith(RobolectricTestRunner::class)
class IndiaHomeScreenTest {

    @Test
    fun backOnHomeShowsTheExitDialog() {
        val home = Robolectric.buildActivity(IndiaHomeScreen::class.java).setup().get()

        home.onBackPressedDispatcher.onBackPressed()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ExitDialog && dialog.isShowing)
    }

    @Test
    fun fromTheFourthExitTheRatePromptTakesItsPlaceUntilPutOff() {
        val home = Robolectric.buildActivity(IndiaHomeScreen::class.java).setup().get()
        val prompt = RatingPrompt(home)
        repeat(4) {
            home.onBackPressedDispatcher.onBackPressed()
            ShadowDialog.getLatestDialog().dismiss()
        }
        assertTrue(prompt.showExitCount >= 4)

        home.onBackPressedDispatcher.onBackPressed()
        val rate = ShadowDialog.getLatestDialog()
        assertTrue(rate is PlanOptionBinding && rate.isShowing)

        // "Ask me later": the next exit shows the exit dialog again.
        rate.findViewById<View>(R.id.txt_ask_me_later).performClick()
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog() is ExitDialog)
    }
}
