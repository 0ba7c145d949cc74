package locale

import android.content.Context
import android.content.res.Configuration
import app.prefs.PrefKeys
import java.util.Locale

/**
 * The app language: the code chosen on the language screen (pref LANGUAGE_SELECTED_CODE, the one
 * AppConfig.languageCode reads) and applying it to a context. Empty when none was chosen.
 */
object LocaleHelper {

    private const val KEY_LANGUAGE = "LANGUAGE_SELECTED_CODE"

    @JvmStatic
    fun getSavedLanguage(context: Context?): String =
        if (context == null) "" else PrefKeys.getStringOrDefault(context, KEY_LANGUAGE, "") ?: ""

    @JvmStatic
    fun getLanguage(context: Context?): String = getSavedLanguage(context)

    @JvmStatic
    fun getLanguagePref(context: Context?): String = getSavedLanguage(context)

    @JvmStatic
    fun getLanguageCode(context: Context?): String = getSavedLanguage(context)

    @JvmStatic
    fun saveLanguage(context: Context, languageCode: String) {
        PrefKeys.setString(context, KEY_LANGUAGE, languageCode)
    }

    /** The language of the default locale, as the ad requests send it. */
    @JvmStatic
    fun getAdsDataLanguageCode(): String = Locale.getDefault().language

    /** Applies the language to the context's resources and returns a context that uses it. */
    @JvmStatic
    fun setLocale(context: Context, languageCode: String): Context {
        if (languageCode.isEmpty()) return context
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context.createConfigurationContext(configuration)
    }

    @JvmStatic
    fun applyLanguage(context: Context): Context = setLocale(context, getSavedLanguage(context))
}

/** The app language under the names some callers give it (see LocaleHelper). */
object ContextWrapper {
    @JvmStatic fun getLanguage(context: Context?): String = LocaleHelper.getSavedLanguage(context)
    @JvmStatic fun getLanguageCode(context: Context?): String = LocaleHelper.getSavedLanguage(context)
    @JvmStatic fun getLocale(context: Context?): String = LocaleHelper.getSavedLanguage(context)
    @JvmStatic fun getSavedLanguage(context: Context?): String = LocaleHelper.getSavedLanguage(context)
    @JvmStatic fun wrap(context: Context?): String = LocaleHelper.getSavedLanguage(context)
}

object LanguagePrefs {
    @JvmStatic fun getLanguage(context: Context?): String = LocaleHelper.getSavedLanguage(context)
    @JvmStatic fun getLanguagePref(context: Context?): String = LocaleHelper.getSavedLanguage(context)
    @JvmStatic fun setLanguagePref(context: Context, languageCode: String) = LocaleHelper.saveLanguage(context, languageCode)
    @JvmStatic fun applyLanguage(context: Context): Context = LocaleHelper.applyLanguage(context)
}

object LanguageStore {
    @JvmStatic fun get(context: Context?): String = LocaleHelper.getSavedLanguage(context)
}

/** Saves a new app language and applies it. */
object LanguageUpdater {
    @JvmStatic
    fun update(context: Context, languageCode: String): Context {
        LocaleHelper.saveLanguage(context, languageCode)
        return LocaleHelper.setLocale(context, languageCode)
    }

    @JvmStatic
    fun apply(context: Context, languageCode: String): Context = update(context, languageCode)
}

/** The language a screen starts with: the default locale (the applied one once set). */
class LanguageSettings private constructor() {
    fun defaultLanguage(): Locale = Locale.getDefault()

    companion object {
        @JvmStatic
        val instance = LanguageSettings()
    }
}
