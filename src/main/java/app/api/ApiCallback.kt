package app.api

import com.google.gson.JsonObject

/** The answer of a helper-library API call (APICallEnqueue), on the main thread. */
interface ApiCallback {
    fun onSuccess(response: JsonObject)
    fun onError(message: String?)
}
