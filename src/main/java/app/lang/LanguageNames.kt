/*
 * Maps a language code to a name in two ways: a localized name read from string resources, or a
 * fixed English name. Both compare the code case-insensitively against the same thirteen codes and
 * fall back to English for anything else.
 */
package app.lang

import android.app.Activity
import com.ixsavo.control.universal.forall.tv.StringIds as StringResourceIds

/**
 * Get localized language display name from string resources
 * @param lang Language code (e.g., "en", "es", "fr")
 * @return Localized language name
 */
fun Activity.getLocalizedLanguageName(lang: String): String {
    // The whole code must match, so "EN" gives English but "en-US" or "pt_BR" reaches the
    // fallback.
    return when {
        lang.equals("en", true) -> getString(StringResourceIds.english)
        lang.equals("hi", true) -> getString(StringResourceIds.hindi)
        // Indonesian is matched under "in"; a code of "id" is not listed and falls back to
        // English.
        lang.equals("in", true) -> getString(StringResourceIds.indonesia)
        lang.equals("ar", true) -> getString(StringResourceIds.arabic)
        lang.equals("ur", true) -> getString(StringResourceIds.urdu)
        lang.equals("es", true) -> getString(StringResourceIds.spanish)
        lang.equals("pt", true) -> getString(StringResourceIds.portuguese)
        lang.equals("ja", true) -> getString(StringResourceIds.japanese)
        lang.equals("fr", true) -> getString(StringResourceIds.french)
        lang.equals("ko", true) -> getString(StringResourceIds.korean)
        lang.equals("vi", true) -> getString(StringResourceIds.vietnamese)
        lang.equals("ru", true) -> getString(StringResourceIds.russian)
        lang.equals("zh", true) -> getString(StringResourceIds.chinese)
        else -> getString(StringResourceIds.english) // Default fallback
    }
}

/**
 * Get the fixed English name of a language
 */
fun Activity.getLanguageDisplayName(lang: String): String {
    // Returns constant strings, so unlike getLocalizedLanguageName the result does not change with
    // the app's locale.
    return when {
        lang.equals("en", true) -> "English"
        lang.equals("hi", true) -> "Hindi"
        lang.equals("in", true) -> "Indonesia"
        lang.equals("ar", true) -> "Arabic"
        lang.equals("ur", true) -> "Urdu"
        lang.equals("es", true) -> "Spanish"
        lang.equals("pt", true) -> "Portuguese"
        lang.equals("ja", true) -> "Japanese"
        lang.equals("fr", true) -> "French"
        lang.equals("ko", true) -> "Korean"
        lang.equals("vi", true) -> "Vietnamese"
        lang.equals("ru", true) -> "Russian"
        lang.equals("zh", true) -> "Chinese"
        else -> "English" // Default fallback
    }
}
