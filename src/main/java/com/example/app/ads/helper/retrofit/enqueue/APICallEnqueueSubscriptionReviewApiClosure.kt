/*
 * Suspend lambda that posts a subscription review to RetrofitClient's API service on an IO scope
 * and awaits the reply. On the main thread it logs the inputs and the response, then passes the
 * response to onSuccess. Any Exception thrown inside the try, including one from onSuccess, is
 * sent to onError on the main thread instead.
 */
package com.example.app.ads.helper.retrofit.enqueue

import android.util.Log
import app.api.ApiCallback
import network.RetrofitClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class APICallEnqueueSubscriptionReviewApiClosure(
    private val packageName: String,
    private val versionCode: String,
    private val languageKey: String,
    private val subscriptionReview: String,
    private val fListener: ApiCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // await rethrows any failure from the request, which sends control to the catch.
            val strResponse = CoroutineScope(Dispatchers.IO).async {
                RetrofitClient.getApiService().postSubscriptionReview(
                    packageName,
                    versionCode,
                    languageKey,
                    subscriptionReview
                )
            }.await()

            withContext(Dispatchers.Main) {
                Log.e(
                    APICallEnqueue.TAG,
                    "subscriptionReviewApi: " +
                            "\npackageName::" + packageName +
                            ", \nversionCode::" + versionCode +
                            ", \nlanguageKey::" + languageKey +
                            ", \nresponse::" + strResponse
                )
                fListener.onSuccess(strResponse)
            }
        } catch (e: Exception) {
            // e.message can be null, so onError may get null.
            withContext(Dispatchers.Main) {
                fListener.onError(e.message)
            }
        }
    }
}
