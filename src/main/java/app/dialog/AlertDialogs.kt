/*
 * Builds and shows an AlertDialog from plain strings, turning the title, the message and each of
 * up to three buttons into a SpannableStringBuilder with whole-text color and typeface spans. A
 * text argument left null drops that part of the dialog entirely. Each button lambda reads the
 * captured alertDialog variable, which is assigned only after create. The lambda then dismisses
 * that dialog and reports the click to the single AlertButtonListener.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.AlertDialog

/**
 * Covers the whole current text with one color span and returns the same builder it was given, so
 * callers can stack more spans on it. EXCLUSIVE_EXCLUSIVE keeps the span from growing over text
 * inserted later at either end.
 */
private fun applyColor(
    builder: SpannableStringBuilder,
    color: Int
): SpannableStringBuilder {
    builder.setSpan(
        ForegroundColorSpan(color),
        0,
        builder.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return builder
}

/**
 * Follows the same pattern as applyColor, but with the local TypefaceSpan, which also affects
 * measurement, so the chosen font changes the width and line breaks of the dialog text.
 */
private fun applyTypeface(
    builder: SpannableStringBuilder,
    typeface: Typeface
): SpannableStringBuilder {
    builder.setSpan(
        TypefaceSpan(typeface),
        0,
        builder.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return builder
}

fun Context.showAlert(
    title: String? = null,
    message: String? = null,
    positiveText: String? = null,
    negativeText: String? = null,
    neutralText: String? = null,
    titleColor: Int? = null,
    messageColor: Int? = null,
    positiveColor: Int? = null,
    negativeColor: Int? = null,
    neutralColor: Int? = null,
    buttonColor: Int? = null,
    commonColor: Int? = null,
    titleTypeface: Typeface? = null,
    messageTypeface: Typeface? = null,
    positiveTypeface: Typeface? = null,
    negativeTypeface: Typeface? = null,
    neutralTypeface: Typeface? = null,
    buttonTypeface: Typeface? = null,
    commonTypeface: Typeface? = null,
    fButtonClickListener: AlertButtonListener
) {
    val builder = AlertDialog.Builder(this)
    var alertDialog: Dialog? = null
    builder.b(false)
    // Styles are stacked rather than chosen: when both titleColor and commonColor are set, two
    // color spans cover the title, and the one added later is applied after the other, so
    // commonColor wins.
    if (title != null) {
        var titleSpanBuilder = SpannableStringBuilder(title)
        if (titleColor != null) titleSpanBuilder = applyColor(titleSpanBuilder, titleColor)
        if (commonColor != null) titleSpanBuilder = applyColor(titleSpanBuilder, commonColor)
        if (titleTypeface != null) titleSpanBuilder =
            applyTypeface(titleSpanBuilder, titleTypeface)
        if (commonTypeface != null) titleSpanBuilder =
            applyTypeface(titleSpanBuilder, commonTypeface)
        builder.setTitle(titleSpanBuilder)
    }
    if (message != null) {
        var messageSpanBuilder = SpannableStringBuilder(message)
        if (messageColor != null) messageSpanBuilder =
            applyColor(messageSpanBuilder, messageColor)
        if (commonColor != null) messageSpanBuilder =
            applyColor(messageSpanBuilder, commonColor)
        if (messageTypeface != null) messageSpanBuilder =
            applyTypeface(messageSpanBuilder, messageTypeface)
        if (commonTypeface != null) messageSpanBuilder =
            applyTypeface(messageSpanBuilder, commonTypeface)
        builder.setMessage(messageSpanBuilder)
    }
    // Buttons take their own color and then buttonColor, but never commonColor; for typefaces the
    // order is their own, then buttonTypeface, then commonTypeface.
    if (positiveText != null) {
        var positiveBuilder = SpannableStringBuilder(positiveText)
        if (positiveColor != null) positiveBuilder =
            applyColor(positiveBuilder, positiveColor)
        if (buttonColor != null) positiveBuilder = applyColor(positiveBuilder, buttonColor)
        if (positiveTypeface != null) positiveBuilder =
            applyTypeface(positiveBuilder, positiveTypeface)
        if (buttonTypeface != null) positiveBuilder =
            applyTypeface(positiveBuilder, buttonTypeface)
        if (commonTypeface != null) positiveBuilder =
            applyTypeface(positiveBuilder, commonTypeface)
        builder.l(
            positiveBuilder
        ) { _, _ ->
            (alertDialog as? AlertDialog)?.dismiss()
            // Runs after the dismiss call above, so the listener is notified once the dialog is
            // already closing.
            fButtonClickListener.onPositiveButtonClick()
        }
    }
    if (negativeText != null) {
        var negativeBuilder = SpannableStringBuilder(negativeText)
        if (negativeColor != null) negativeBuilder =
            applyColor(negativeBuilder, negativeColor)
        if (buttonColor != null) negativeBuilder = applyColor(negativeBuilder, buttonColor)
        if (negativeTypeface != null) negativeBuilder =
            applyTypeface(negativeBuilder, negativeTypeface)
        if (buttonTypeface != null) negativeBuilder =
            applyTypeface(negativeBuilder, buttonTypeface)
        if (commonTypeface != null) negativeBuilder =
            applyTypeface(negativeBuilder, commonTypeface)
        builder.g(
            negativeBuilder
        ) { _, _ ->
            (alertDialog as? AlertDialog)?.dismiss()
            fButtonClickListener.onNegativeButtonClick()
        }
    }
    if (neutralText != null) {
        var neutralBuilder = SpannableStringBuilder(neutralText)
        if (neutralColor != null) neutralBuilder =
            applyColor(neutralBuilder, neutralColor)
        if (buttonColor != null) neutralBuilder = applyColor(neutralBuilder, buttonColor)
        if (neutralTypeface != null) neutralBuilder =
            applyTypeface(neutralBuilder, neutralTypeface)
        if (buttonTypeface != null) neutralBuilder =
            applyTypeface(neutralBuilder, buttonTypeface)
        if (commonTypeface != null) neutralBuilder =
            applyTypeface(neutralBuilder, commonTypeface)
        builder.h(
            neutralBuilder
        ) { _, _ ->
            (alertDialog as? AlertDialog)?.dismiss()
            fButtonClickListener.onNeutralButtonClick()
        }
    }

    // alertDialog must be assigned before show, so that the button lambdas, which run only on a
    // click after this point, find a non-null dialog to dismiss.
    alertDialog = builder.create()
    alertDialog.show()
}
