/*
 * Suspend lambda that runs the force-update request in an async block on a new IO scope and awaits
 * it. The awaited result goes to APICallEnqueueForceUpdateApiClosure1x1 on the main thread, while
 * any Exception goes to APICallEnqueueForceUpdateApiClosure1x2 on the main thread.
 */
package com.example.app.ads.helper.retrofit.enqueue

import app.api.ApiCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class APICallEnqueueForceUpdateApiClosure(
    private val packageName: String,
    private val versionCode: String,
    private val fListener: ApiCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // await rethrows any failure from the IO block here, so it reaches the catch below.
            val strResponse = CoroutineScope(Dispatchers.IO).async(
                block = APICallEnqueueForceUpdateApiResponseClosure1x1(packageName, versionCode)
            ).await()

            withContext(
                Dispatchers.Main,
                APICallEnqueueForceUpdateApiClosure1x1(packageName, versionCode, strResponse, fListener)
            )
        } catch (e: Exception) {
            withContext(Dispatchers.Main, APICallEnqueueForceUpdateApiClosure1x2(fListener, e))
        }
    }
}
