/*
 * Packages an optional short toast as a suspend block that takes a coroutine scope, and posts the
 * toast to the main thread when the block is invoked.
 */
package com.ixsavo.control.universal.forall.tv

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

private fun showToastIfEnabled(showError: Boolean, context: Context, msg: String) {
    if (showError) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}

internal class AppProtectorCheckIntegrityShowToastClosure(
    private val showError: Boolean,
    private val context: Context,
    private val msg: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * Returns as soon as the post is queued, without waiting for the toast to appear, and the
     * scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Toasts have to be shown from the main thread
        Handler(Looper.getMainLooper()).post {
            showToastIfEnabled(showError, context, msg)
        }
    }
}
