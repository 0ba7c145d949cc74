package com.example.app.ads.helper.retrofit.enqueue

import android.util.Log
import app.api.ApiCallback
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope

/** The ApkVersion answer, logged and handed to the listener (main thread). */
internal class APICallEnqueueForceUpdateApiClosure1x1(
    private val packageName: String,
    private val versionCode: String,
    private val strResponse: JsonObject,
    private val fListener: ApiCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.e(
            APICallEnqueue.TAG,
            "forceUpdateApi: \npackageName::$packageName, \nversionCode::$versionCode, \nresponse::$strResponse"
        )
        fListener.onSuccess(strResponse)
    }
}
