package com.example.app.ads.helper.utils

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import java.util.Locale

/** The string resource in the given language, whatever language the app runs in. */
fun Int.getLocalizedString(locale: Locale, context: Context): String {
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(locale)
    return context.createConfigurationContext(configuration).getString(this)
}

/** Lays the view out in the direction of the given language (right to left for Arabic, Urdu). */
fun View.applyLocaleBackground(languageCode: String) {
    layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale(languageCode))
}
