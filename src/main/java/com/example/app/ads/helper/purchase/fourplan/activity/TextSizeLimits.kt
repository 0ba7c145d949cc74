package com.example.app.ads.helper.purchase.fourplan.activity

import android.util.TypedValue
import android.widget.TextView

// Bounds for a text's size; [size] is in sp when [isSp], else in pixels. Equal bounds fix the size.

private fun TextView.sizeInPx(size: Int, isSp: Boolean): Float =
    if (isSp) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size.toFloat(), resources.displayMetrics) else size.toFloat()

/** The text is no larger than [size]. */
fun setTextMaxSize(textView: TextView, size: Int, isSp: Boolean) {
    val max = textView.sizeInPx(size, isSp)
    if (textView.textSize > max) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, max)
}

/** The text is no smaller than [size]. */
fun setTextMinSize(textView: TextView, size: Int, isSp: Boolean) {
    val min = textView.sizeInPx(size, isSp)
    if (textView.textSize < min) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, min)
}
