/*
 * Top-level helpers for activities and text: closing the task, building a localized string with
 * everything after its first line tinted, title-casing words, hiding navigation bars and reading
 * text direction. The string helper and isRtl both build a Locale from the shared language value,
 * falling back to English when it is empty.
 */
package com.example.app.ads.helper.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowInsets
import com.example.app.ads.helper.purchase.language
import java.util.Locale
import kotlin.system.exitProcess

fun <T> ArrayList<T?>.clearList() {
    this.clear()
    val uniqueValues: Set<T?> = this.toSet()
    removeAll(uniqueValues)
}


/**
 * Cancels the result and finishes every activity in this task's affinity; only when
 * removeFromRecents is true does it also end the process with status 0.
 */
fun Activity.finishAndExit(removeFromRecents: Boolean = false) {
    setResult(Activity.RESULT_CANCELED)
    finishAffinity()
    finishAfterTransition()
    if (removeFromRecents) {
        exitProcess(0)
    }
}

fun getHighlightedText(context: Context, textRes: Int): CharSequence {

    // Resolves textRes through a context set to the language locale rather than the device locale,
    // then strips tag-shaped text, e.g. "<b>Pro</b>" becomes "Pro".
    val originalText = run {
        val locale = Locale(language.ifEmpty { "en" })

        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)

        val localizedContext = context.createConfigurationContext(config)
        localizedContext.resources.getString(textRes)
    }.replace(Regex("<[^>]*>"),"")

    val lines = originalText.split("\n")

    if (lines.size < 2) {
        return originalText
    }

    val spannableString = SpannableString(originalText)

    // Colouring starts just past the first newline: for "Go Pro\nNo ads" the first line has length
    // 6, so the span covers index 7 to the end.
    val firstNewlineIndex = lines[0].length+1
    val start = firstNewlineIndex
    val end = originalText.length
    spannableString.setSpan(
        ForegroundColorSpan(Color.parseColor("#36C6FF")),
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableString
}

fun String.toTitleCase(): String {
    val words = this.split(" ").toTypedArray()
    val result = StringBuilder()
    for (i in words.indices) {
        var word = words[i]
        if (word.isNotEmpty()) {
            // For example, "hELLO wORLD" gives "Hello World"; runs of spaces yield empty words
            // that are kept, so the spacing is preserved.
            word = Character.toUpperCase(word[0]) + word.substring(1).lowercase(Locale.ROOT)
        }
        result.append(word)
        if (i != words.size - 1) {
            result.append(" ")
        }
    }
    return result.toString()
}

fun Activity.enableImmersiveMode() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window?.decorView?.post {
            hideNavigationBars()
        }
    } else {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )
    }
}

private fun Activity.hideNavigationBars() {
    window?.insetsController?.hide(WindowInsets.Type.navigationBars())
}

val isRtl : Boolean
    get() {
        // Direction follows the language value, not the device configuration.
        val myLocale =  Locale(language.ifEmpty { "en" })
        val layoutDirection = TextUtils.getLayoutDirectionFromLocale(myLocale)
        return layoutDirection == View.LAYOUT_DIRECTION_RTL
    }
