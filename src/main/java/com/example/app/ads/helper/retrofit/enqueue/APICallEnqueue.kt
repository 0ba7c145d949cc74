package com.example.app.ads.helper.retrofit.enqueue

import android.content.Context
import app.api.ApiCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.NetworkUtils

/** The helper library's calls to the review API; offline, the listener hears so at once. */
object APICallEnqueue {
    const val TAG = "APICallEnqueue"

    /** Asks ApkVersion whether this version of the package must be updated. */
    fun forceUpdateApi(context: Context, packageName: String, versionCode: String, fListener: ApiCallback) {
        CoroutineScope(Dispatchers.Main).launch(
            block = if (NetworkUtils.isOnline(context)) {
                APICallEnqueueForceUpdateApiClosure(packageName, versionCode, fListener)
            } else {
                APICallEnqueueForceUpdateApiClosure2(fListener)
            }
        )
    }
}
