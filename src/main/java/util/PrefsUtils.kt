package util

import android.content.Context
import android.content.SharedPreferences

object PrefsUtils {

    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences {
        // The name comes from the runtime class of the context, so an Activity and the
        // Application get separate preference files.
        val prefsName = context.packageName + "_" + context.javaClass.simpleName
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }
    @JvmStatic
    fun SharedPreferences.saveInt(key: String, value: Int) {
        // commit writes synchronously and blocks the calling thread until the write finishes.
        edit().putInt(key, value).commit()
    }
}
