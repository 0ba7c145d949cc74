/*
 * Clickable text span that runs the given action when tapped and always draws its text underlined,
 * on top of the default link styling.
 */
package com.example.app.ads.helper.purchase.weekly.activity

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class UnderlinedClickableSpan(private val action: () -> Unit) : ClickableSpan() {
    override fun onClick(textView: View) = action()

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.isUnderlineText = true
    }
}
