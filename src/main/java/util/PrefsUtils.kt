package util

import android.content.Context
import android.content.SharedPreferences

object PrefsUtils {

    @JvmStatic
    fun Context.getPrefs(): SharedPreferences {
        // The name comes from the runtime class of the receiver, so an Activity and the
        // Application get separate preference files.
        val prefsName = packageName + "_" + javaClass.simpleName
        return getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }
    @JvmStatic
    fun SharedPreferences.saveInt(key: String, value: Int) {
        // commit writes synchronously and blocks the calling thread until the write finishes.
        edit().putInt(key, value).commit()
    }
}
