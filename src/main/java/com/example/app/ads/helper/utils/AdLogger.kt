/*
 * Wraps android.util.Log behind one switch. Each of debug, error, info and warn writes at its own
 * level only while loggingEnabled is true, and every alias forwards to one of those four, so
 * turning the flag off silences all output. Both flags are private with getters but no setters
 * here, so their values stay at true as shown.
 */
package com.example.app.ads.helper.utils

import android.util.Log

object AdLogger {

    // SET BOOLEAN TO FALSE FOR SUPPRESSING THE LOGS
    private var loggingEnabled = true
    private var verboseEnabled = true

    /**
     * isLoggingActive and isLoggingEnabled both report the same flag.
     */
    fun isLoggingActive() = loggingEnabled
    fun isLoggingEnabled() = loggingEnabled
    fun isVerboseEnabled() = verboseEnabled
    fun debug(tag: String, message: String)
    {
        if (loggingEnabled) {
            Log.d(tag, message)
        }
    }

    fun error(tag: String, message: String) {
        if (loggingEnabled) {
            Log.e(tag, message)
        }
    }

    fun info(tag: String, message: String){
        if (loggingEnabled) {
            Log.i(tag, message)
        }
    }

    fun warn(tag: String, message: String){
        if (loggingEnabled) {
            Log.w(tag, message)
        }
    }

    // The same four levels under the names the ad classes call them by.
    fun log(tag: String, message: String) = debug(tag, message)
    fun logDebug(tag: String, message: String) = debug(tag, message)
    fun logConfig(tag: String, message: String) = debug(tag, message)
    fun logStatus(tag: String, message: String) = debug(tag, message)
    fun logMessage(tag: String, message: String) = debug(tag, message)
    fun i(tag: String, message: String) = info(tag, message)
    fun logInfo(tag: String, message: String) = info(tag, message)
    fun logEvent(tag: String, message: String) = info(tag, message)
    fun e(tag: String, message: String) = error(tag, message)
    fun logError(tag: String, message: String) = error(tag, message)
}
