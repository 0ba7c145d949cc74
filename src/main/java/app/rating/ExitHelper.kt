/*
 * Decides what happens when the user asks to leave. The rate prompt is chosen once enough exits
 * have been counted and the app is neither rated nor flagged by showExit. Otherwise the exit sheet
 * from createExitDialog is shown in the saved language. A file-level flag guards the rate path,
 * and each of the three rate callbacks records the answer through RatingPrompt and re-arms that
 * flag.
 */
package app.rating

import android.util.Log
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.ixsavo.control.universal.forall.tv.R.color as ColorResources
import com.ixsavo.control.universal.forall.tv.StringIds as StringResourceIds

import locale.LocaleHelper

import rating.PlanOptionBinding

import util.FirebaseEventLogger

/**
 * Process-wide values that reset whenever the process restarts.
 */
private var exitCountThreshold = 4
/**
 * Cleared when the rate dialog is shown and set back to true only by the three click callbacks
 * below. A second showRateDialog call before the user answers therefore does nothing.
 */
private var rateDialogReady = true

fun FragmentActivity.showExitDialog() {
    val ratingPrompt = RatingPrompt(this)
    // Example: not rated, showExitCount 4 and showExit false give true, so the rate dialog
    // replaces the exit sheet. Only showLocalized raises the counter, so it stays at 4 and the
    // rate path keeps winning until one of these conditions changes.
    val shouldShowRateDialog = !ratingPrompt.isRated && ratingPrompt.showExitCount >= exitCountThreshold &&
            !ratingPrompt.showExit;
    Log.d("EXIT_HELPER", "displayExitDialog:exit count== " + ratingPrompt.showExitCount);
    Log.d("EXIT_HELPER", "displayExitDialog:exit !isRated == " + !ratingPrompt.isRated);
    Log.d("EXIT_HELPER", "displayExitDialog:exit condition == " + ratingPrompt.showExitCount);
    Log.d("EXIT_HELPER", "displayExitDialog:exit condition == " + !ratingPrompt.showExit);
    Log.d(
        "EXIT_HELPER",
        "displayExitDialog:exit condition == ${!ratingPrompt.isRated && ratingPrompt.showExitCount >= exitCountThreshold && !ratingPrompt.showExit}"
    );
    if (shouldShowRateDialog) {
        showRateDialog()
        return
    }
    // Any exception while building or showing the sheet is logged and swallowed, so that exit
    // attempt shows nothing.
    try {
        val exitDialog = createExitDialog(this)
        val localizedContext = LocaleHelper.getLanguagePref(this)
        exitDialog.showLocalized(localizedContext, StringResourceIds.exit_sub_title)
    } catch (e: Exception) {
        Log.e("TAG", e.toString())
    }
}

/**
 * Maps the fixed color scheme onto the dialog's parameters. forceExit is always true here, so
 * confirming ends the process.
 */
private fun createExitDialog(activity: FragmentActivity): ExitDialog {
    val bgColor = ColorResources.white
    val iconColor = ColorResources.colorPrimary
    val secondaryIconColor = ColorResources.lineColor
    val titleColor = ColorResources.black
    val subtitleColor = ColorResources.exit_sub_title_text_color
    val positiveButtonTextColor = ColorResources.white
    val positiveButtonBg = ColorResources.colorPrimary
    val positiveButtonStroke = ColorResources.colorPrimary
    val negativeButtonTextColor = ColorResources.black
    val negativeButtonBg = ColorResources.white
    val negativeButtonStroke = ColorResources.black
    return ExitDialog(
        activity,
        bgColor,
        iconColor,
        secondaryIconColor,
        titleColor,
        subtitleColor,
        positiveButtonTextColor,
        positiveButtonBg,
        positiveButtonStroke,
        negativeButtonTextColor,
        negativeButtonBg,
        negativeButtonStroke,
        true
    )
}


fun FragmentActivity.showRateDialog() {
    if (!rateDialogReady) return
    rateDialogReady = false
    // The lazy is read at once in the log line, so the dialog is created immediately rather than
    // deferred.
    val rateDialog = lazy { createRateDialog(this) }
    Log.d("EXIT_HELPER", "rateDialog: ${rateDialog.value.isShowing}")

    // The callbacks are passed in the order ask-later, negative, positive.
    rateDialog.value.showDialog(
        LocaleHelper.getLanguagePref(this),
        { onAskMeLaterClick(this) },
        { onNegativeReviewClick(this) },
        { onPositiveReviewClick(this) }
    )
}

private fun createRateDialog(activity: FragmentActivity): PlanOptionBinding {
    return PlanOptionBinding(activity)
}

private fun onAskMeLaterClick(activity: FragmentActivity) {
    FirebaseEventLogger.logEvent(activity, "NPL_RATEUS_ASKMELATER_CLICK")
    Log.e("EXIT_HELPER", "onClick: onClickAskMeLater")
    // Ask-later only sets its flag and does not mark the app rated.
    RatingPrompt(activity).setAskMeLater(true)
    rateDialogReady = true
}

private fun onNegativeReviewClick(activity: FragmentActivity) {
    FirebaseEventLogger.logEvent(activity, "NPL_RATEUS_UNLIKE_CLICK")
    Log.e("EXIT_HELPER", "onClick: onClickNegativeReview")
    // A negative answer still marks the app rated, which stops the rate prompt from being chosen
    // again, and thanks the user.
    RatingPrompt(activity).markRated()
    Toast.makeText(activity, activity.getString(StringResourceIds.label_thank_u_for_feedback), Toast.LENGTH_SHORT).show()
    rateDialogReady = true
}

private fun onPositiveReviewClick(activity: FragmentActivity) {
    FirebaseEventLogger.logEvent(activity, "NPL_RATEUS_LIKE_CLICK")
    Log.e("EXIT_HELPER", "onClick: onClickPositiveReview")
    // A positive answer marks the app rated. No store page is opened from here.
    RatingPrompt(activity).markRated()
    rateDialogReady = true
}
