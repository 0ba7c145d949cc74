/*
 * Builds and shows a non-cancelable AlertDialog whose title, message and up to three buttons are
 * styled by spans covering each text's whole length. Each text part is added only when its string
 * is non-null, and each colour or typeface only when given. Button taps dismiss the dialog and
 * then forward to a ButtonClickListener. The show, dismiss and cancel callbacks report visibility
 * to AppForegroundChecker, setting its flag true on showing and false once the dialog goes away.
 */
package com.example.app.ads.helper.utils

import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import androidx.appcompat.app.AlertDialog
import app.resources2.ThemeResources

object UpdateDialogHelper {
    /**
     * Only onPositiveClick must be implemented; the negative and neutral callbacks default to
     * doing nothing.
     */
    interface ButtonClickListener {
        fun onPositiveClick()
        fun onNegativeClick() {}
        fun onNeutralClick() {}
    }

    fun Context.show(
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
        textColor: Int? = null,
        titleTypeface: Typeface? = null,
        messageTypeface: Typeface? = null,
        positiveTypeface: Typeface? = null,
        negativeTypeface: Typeface? = null,
        neutralTypeface: Typeface? = null,
        buttonTypeface: Typeface? = null,
        textTypeface: Typeface? = null,
        fButtonClickListener: ButtonClickListener
    ) {
        // Declared before the builder so the button lambdas can capture it; create() assigns it
        // below, before any button can be tapped, so those lambdas see the built dialog.
        var alertDialog: AlertDialog? = null
        val dialogBuilder = AlertDialog.Builder(this, ThemeResources.LightAlertDialogTheme)
        // With cancel disabled, back presses and outside taps do not close the dialog, so it ends
        // through a button or a direct dismiss or cancel call.
        dialogBuilder.setCancelable(false)

        dialogBuilder.setOnDismissListener { onDialogDismiss(it) }
        dialogBuilder.setOnCancelListener { onDialogCancel(it) }

        title?.let {
            val formattedTitle = SpannableStringBuilder(it).apply {
                // The part-specific and the shared colour and typeface can both be given; each
                // becomes its own span over the full text, so passing both stacks two spans on the
                // same range.
                titleColor?.let { color -> applyColor(this, color) }
                textColor?.let { color -> applyColor(this, color) }
                titleTypeface?.let { typeface -> applyTypeface(this, typeface) }
                textTypeface?.let { typeface -> applyTypeface(this, typeface) }
            }
            dialogBuilder.setTitle(formattedTitle)
        }

        message?.let {
            val formattedMessage = SpannableStringBuilder(it).apply {
                messageColor?.let { color -> applyColor(this, color) }
                textColor?.let { color -> applyColor(this, color) }
                messageTypeface?.let { typeface -> applyTypeface(this, typeface) }
                textTypeface?.let { typeface -> applyTypeface(this, typeface) }
            }
            dialogBuilder.setMessage(formattedMessage)
         }

        positiveText?.let {
            val formattedPositive = SpannableStringBuilder(it).apply {
                positiveColor?.let { color -> applyColor(this, color) }
                // Buttons take their own colour and the shared buttonColor, and typefaces from
                // their own, buttonTypeface and textTypeface; textColor is never applied to
                // buttons.
                buttonColor?.let { color -> applyColor(this, color) }
                positiveTypeface?.let { typeface -> applyTypeface(this, typeface) }
                buttonTypeface?.let { typeface -> applyTypeface(this, typeface) }
                textTypeface?.let { typeface -> applyTypeface(this, typeface) }
            }
            // Each button routes through a private handler with the captured dialog, keeping the
            // dismiss-then-notify order the same for all three.
            dialogBuilder.setPositiveButton(formattedPositive) { dialog, which -> onPositiveClick(alertDialog, fButtonClickListener, dialog, which) }
        }

        negativeText?.let {
            val formattedNegative = SpannableStringBuilder(it).apply {
                negativeColor?.let { color -> applyColor(this, color) }
                buttonColor?.let { color -> applyColor(this, color) }
                negativeTypeface?.let { typeface -> applyTypeface(this, typeface) }
                buttonTypeface?.let { typeface -> applyTypeface(this, typeface) }
                textTypeface?.let { typeface -> applyTypeface(this, typeface) }
            }
            dialogBuilder.setNegativeButton(formattedNegative) { dialog, which ->
                onNegativeClick(alertDialog, fButtonClickListener, dialog, which)
            }
        }

        neutralText?.let {
            val formattedNeutral = SpannableStringBuilder(it).apply {
                neutralColor?.let { color -> applyColor(this, color) }
                buttonColor?.let { color -> applyColor(this, color) }
                neutralTypeface?.let { typeface -> applyTypeface(this, typeface) }
                buttonTypeface?.let { typeface -> applyTypeface(this, typeface) }
                textTypeface?.let { typeface -> applyTypeface(this, typeface) }
            }
            dialogBuilder.setNeutralButton(formattedNeutral) { dialog, which -> onNeutralClick(alertDialog, fButtonClickListener, dialog, which) }
        }

        alertDialog = dialogBuilder.create()

        // The show listener is attached to the built dialog rather than the builder, and show()
        // triggers it, marking the dialog as showing.
        alertDialog?.setOnShowListener { onDialogShow(it) }
        alertDialog?.show()
    }

    /**
     * Cancel and dismiss both clear the showing flag; a cancelled dialog is also dismissed, so the
     * flag may be set to false twice.
     */
    private fun onDialogCancel(dialog: DialogInterface){
        AppForegroundChecker.setDialogShowing(false)
    }

    private fun onDialogDismiss(dialog: DialogInterface){
        AppForegroundChecker.setDialogShowing(false)
    }

    private fun onPositiveClick(
        alertDialog: AlertDialog?,
        buttonClickListener: ButtonClickListener,
        i: DialogInterface,
        which: Int
    ) {
        // Dismisses first, which leads to the dismiss listener clearing the showing flag, then
        // notifies the caller.
        alertDialog?.dismiss()
        buttonClickListener.onPositiveClick()
    }

    private fun onNegativeClick(
        alertDialog: AlertDialog?,
        buttonClickListener: ButtonClickListener,
        i: DialogInterface,
        which: Int
    ) {
        alertDialog?.dismiss()
        buttonClickListener.onNegativeClick()
    }

    private fun onNeutralClick(
        alertDialog: AlertDialog?,
        buttonClickListener: ButtonClickListener,
        i: DialogInterface,
        which: Int
    ) {
        alertDialog?.dismiss()
        buttonClickListener.onNeutralClick()
    }

    private fun onDialogShow(dialog: DialogInterface){
        AppForegroundChecker.setDialogShowing(true)
    }

    /**
     * Marks the whole current text, index 0 to its length, with one foreground colour;
     * EXCLUSIVE_EXCLUSIVE means text later inserted at either edge would not take it.
     */
    private fun applyColor(
        sb: SpannableStringBuilder,
        color: Int
    ): SpannableStringBuilder {
        sb.setSpan(
            ForegroundColorSpan(color),
            0,
            sb.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return sb
    }

    private fun applyTypeface(
        sb: SpannableStringBuilder,
        typeface: Typeface
    ): SpannableStringBuilder {
        sb.setSpan(
            TypefaceSpan(typeface),
            0,
            sb.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return sb
    }

    /**
     * As a MetricAffectingSpan, the typeface is applied both when text is measured and when it is
     * drawn, so widths match the rendered glyphs; subpixel positioning is switched on in both
     * paths.
     */
    private class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
        override fun updateDrawState(tp: TextPaint) {
            tp.typeface = typeface
            tp.flags = tp.flags or Paint.SUBPIXEL_TEXT_FLAG
        }

        override fun updateMeasureState(p: TextPaint) {
            p.typeface = typeface
            p.flags = p.flags or Paint.SUBPIXEL_TEXT_FLAG
        }
    }
}
