package com.example.app.ads.helper.retrofit.enqueue

import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import network.RetrofitClient
import okhttp3.MediaType
import okhttp3.RequestBody

/** The ApkVersion request itself (on Dispatchers.IO); its answer as JSON. */
internal class APICallEnqueueForceUpdateApiResponseClosure1x1(
    private val packageName: String,
    private val versionCode: String
) : suspend (CoroutineScope) -> JsonObject {
    override suspend fun invoke(scope: CoroutineScope): JsonObject {
        val text = MediaType.parse("text/plain")
        val answer = RetrofitClient.getApiService().fetchForceUpdate(
            RequestBody.create(text, packageName),
            RequestBody.create(text, versionCode)
        )
        return Gson().toJsonTree(answer).asJsonObject
    }
}
