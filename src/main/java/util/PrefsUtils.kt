package util

import android.content.Context
import android.content.SharedPreferences
import app.prefs.PrefKeys

object PrefsUtils {

    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences {
        // The app's one preference file (PrefKeys), whatever the context, so an Activity and the
        // Application read the same values.
        return PrefKeys.getPrefs(context)
    }
    @JvmStatic
    fun SharedPreferences.saveInt(key: String, value: Int) {
        // commit writes synchronously and blocks the calling thread until the write finishes.
        edit().putInt(key, value).commit()
    }
}
