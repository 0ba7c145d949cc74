// Stand-in for com.microsoft.clarity.Clarity (Microsoft Clarity SDK), which is not served: it
// accepts the set-up and records nothing, so no session ever starts.
package com.microsoft.clarity

import android.content.Context
import android.util.Log

object Clarity {
    @JvmStatic
    fun initialize(context: Context, config: ClarityConfig): Boolean {
        Log.d("Clarity", "initialize ${config.projectId}: nothing is recorded")
        return true
    }

    @JvmStatic
    fun setOnSessionStartedCallback(callback: (String) -> Unit): Boolean = true

    @JvmStatic
    fun getCurrentSessionUrl(): String? = null
}
