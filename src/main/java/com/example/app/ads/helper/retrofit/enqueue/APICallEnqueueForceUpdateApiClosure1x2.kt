package com.example.app.ads.helper.retrofit.enqueue

import app.api.ApiCallback
import kotlinx.coroutines.CoroutineScope

/** A failed ApkVersion request, reported to the listener (main thread); the message may be null. */
internal class APICallEnqueueForceUpdateApiClosure1x2(
    private val fListener: ApiCallback,
    private val e: Exception
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fListener.onError(e.message)
    }
}
