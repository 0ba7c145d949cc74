/*
 * Applies the saved language to this activity's resources and to the process default locale. Only
 * resources looked up after the call use it.
 */
package util

import android.app.Activity
import java.util.Locale
import locale.LocaleHelper

object LocaleUtils {

    fun Activity.applySavedLocale() {

        val lang = LocaleHelper.getSavedLanguage(this)
        val locale = Locale(lang)
        Locale.setDefault(locale)

        val resources = resources
        val config = resources.configuration

        config.setLocale(locale)

        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
