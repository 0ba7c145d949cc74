/*
 * Holds the app's start-up and language settings as a process-wide singleton whose properties read
 * from and write to PrefKeys on every access, with no copy kept in memory. initialize must run
 * first; requireInstance, getInstance and get then all return the same object, and factory and
 * INSTANCE expose the companion itself so the other call paths reach those methods. Many members
 * are second names for the same keys, so writing one (for example language) changes what its
 * aliases (languageCode, getSavedLanguage) return.
 */
package app.startup

import android.content.Context
import app.prefs.PrefKeys

class AppConfig private constructor(private val context: Context) {

    companion object {
        @Volatile
        private var instance: AppConfig? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance is set, and
         * the second check inside synchronized stops two threads from both constructing it. Only
         * the first call's context is kept; contexts passed on later calls are ignored.
         */
        fun initialize(context: Context): AppConfig {
            return instance ?: synchronized(this) {
                instance ?: AppConfig(context).also {
                    instance = it
                }
            }
        }

        fun requireInstance(): AppConfig {
            // Throws until initialize has run once.
            return instance ?: throw IllegalStateException("RemoteManager is not initialized. Call initialize() first.")
        }

        // The same instance under the names the callers use (AppConfig.getInstance(),
        // AppConfig.factory.getInstance(), AppConfig.INSTANCE.get()).
        @JvmStatic
        fun getInstance(): AppConfig = requireInstance()

        fun get(): AppConfig = requireInstance()

        @JvmField
        val factory = this

        @JvmField
        val INSTANCE = this
    }

    // ------------------------- Language -------------------------
    var isFirstLanguage: Boolean
        get() = PrefKeys.getBooleanOrDefault(context, "KEY_FIRST_LANGUAGE", true)
        set(value) = PrefKeys.setBoolean(context, "KEY_FIRST_LANGUAGE", value)

    var isLanguageSelected: Boolean
        get() = PrefKeys.getBooleanOrDefault(context, "KEY_SELECT_LANGUAGE", false)
        set(value) = PrefKeys.setBoolean(context, "KEY_SELECT_LANGUAGE", value)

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
     * Read-only here; this class never writes app_open_second_time, so it reads false unless that
     * key holds true.
     */
    val isAppOpenSecondTime: Boolean
        get() = PrefKeys.getBooleanOrDefault(context, "app_open_second_time", false)
    // ------------------------- Names the callers give the same settings -------------------------
    var language: String
        get() = languageCode
        set(value) { languageCode = value }

    fun getSavedLanguage(): String = languageCode
    fun getSelectedLanguage(): String = languageName

    var isLanguageSet: Boolean
        get() = isLanguageSelected
        set(value) { isLanguageSelected = value }

    val isSelectLanguage: Boolean
        get() = isLanguageSelected

    fun setLanguageConfirmed(value: Boolean) { isLanguageSelected = value }

    var languageIcon: String
        get() = PrefKeys.getStringOrDefault(context, "LANGUAGE_SELECTED_ICON", "") ?: ""
        set(value) = PrefKeys.setString(context, "LANGUAGE_SELECTED_ICON", value)

    /**
     * Unlike the other language flags, this one defaults to true.
     */
    var isLanguageAvailable: Boolean
        get() = PrefKeys.getBooleanOrDefault(context, "KEY_LANGUAGE_AVAILABLE", true)
        set(value) = PrefKeys.setBoolean(context, "KEY_LANGUAGE_AVAILABLE", value)

    val isSelectOnBoarding: Boolean
        get() = isFirstOnBoarding

    val isOnboarded: Boolean
        get() = isFirstOnBoarding

    fun isOnboardingComplete(): Boolean = isFirstOnBoarding

    /** Set false once the first language choice is made (the language screen's Done). */
    var needsOnboarding: Boolean
        get() = isFirstLanguage
        set(value) { isFirstLanguage = value }

    /** Onboarding's Get started: the start-up flow is done, later starts go straight home. */
    fun setFlowCompleted(value: Boolean) { isFirstOnBoarding = value }

    fun setHelpUsCompleted(value: Boolean) { isHelpUsShown = value }

    /** Whether ads may show: until a purchase removes them. */
    fun getAdsFlag(): Boolean = !PrefKeys.getBoolean(context, "is_ads_removed")

    /**
     * Defaults to "app_open" when the key is unset or the lookup returns null.
     */
    fun getPlacementKey(): String = PrefKeys.getStringOrDefault(context, "PLACEMENT_KEY", "app_open") ?: "app_open"
}
