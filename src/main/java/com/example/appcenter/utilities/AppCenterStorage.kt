package com.example.appcenter.utilities

import android.content.Context
import com.example.appcenter.retrofit.model.ModelAppCenter
import com.google.gson.Gson
import com.google.gson.JsonParseException

/** The last app list the server gave, kept as its JSON text so the app center shows it offline. */
object AppCenterStorage {
    private const val PREFS = "app_center"
    private const val KEY = "model_app_center"

    fun save(context: Context, modelAppCenter: ModelAppCenter) = save(context, Gson().toJson(modelAppCenter))

    fun save(context: Context, response: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, response).apply()
    }

    /** The stored list, or null when nothing (or nothing readable) is stored. */
    fun load(context: Context): ModelAppCenter? {
        val text = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null) ?: return null
        return try {
            Gson().fromJson(text, ModelAppCenter::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }
}
