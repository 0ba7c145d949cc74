package app.startup

import android.content.Context
import app.prefs.PrefKeys

/**
 * Every property reads or writes PrefKeys on each access, and nothing is cached here.
 */
class AppConfig private constructor(private val context: Context) {

    companion object AppPrefsFactory {
        @Volatile
        private var instance: AppConfig? = null

        /**
         * Re-checks inside the lock so that concurrent first calls create only one instance. The
         * context from that first call is kept, and later contexts are ignored.
         */
        fun initialize(context: Context): AppConfig {
            return instance ?: synchronized(this) {
                instance ?: AppConfig(context).also {
                    instance = it
                }
            }
        }

        /**
         * Throws until initialize has run at least once.
         */
        fun requireInstance(): AppConfig {
            return instance ?: throw IllegalStateException("RemoteManager is not initialized. Call initialize() first.")
        }
    }

    // ------------------------- Language -------------------------
    var isFirstLanguage: Boolean
        get() = PrefKeys.getBooleanOrDefault(context, "KEY_FIRST_LANGUAGE", true)
        set(value) = PrefKeys.setBoolean(context, "KEY_FIRST_LANGUAGE", value)

    var isLanguageSelected: Boolean
        get() = PrefKeys.getBooleanOrDefault(context, "KEY_SELECT_LANGUAGE", false)
        set(value) = PrefKeys.setBoolean(context, "KEY_SELECT_LANGUAGE", value)

    /**
     * Falls back to "en" both when the key is absent and when the helper returns null.
     */
    var languageCode: String
        get() = PrefKeys.getStringOrDefault(context, "LANGUAGE_SELECTED_CODE", "en") ?: "en"
        set(value) = PrefKeys.setString(context, "LANGUAGE_SELECTED_CODE", value)

    var languageName: String
        get() = PrefKeys.getStringOrDefault(context, "LANGUAGE_SELECTED_NAME", "") ?: ""
        set(value) = PrefKeys.setString(context, "LANGUAGE_SELECTED_NAME", value)

    // ------------------------- App state -------------------------
    var isFirstOnBoarding: Boolean
        get() = PrefKeys.getBooleanOrDefault(context, "KEY_FIRST_ON_BOARDING", false)
        set(value) = PrefKeys.setBoolean(context, "KEY_FIRST_ON_BOARDING", value)

    var isHelpUsShown: Boolean
        get() = PrefKeys.getBooleanOrDefault(context, "key_help_us_shown", false)
        set(value) = PrefKeys.setBoolean(context, "key_help_us_shown", value)

    /**
     * Read-only here, since no setter is defined.
     */
    val isAppOpenSecondTime: Boolean
        get() = PrefKeys.getBooleanOrDefault(context, "app_open_second_time", false)
}
