/*
 * Suspend lambda that sends no request and calls onError on fListener with the fixed text "device
 * is offline".
 */
package com.example.app.ads.helper.retrofit.enqueue

import app.api.ApiCallback
import kotlinx.coroutines.CoroutineScope

internal class APICallEnqueueForceUpdateApiClosure2(
    private val fListener: ApiCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fListener.onError("device is offline")
    }
}
