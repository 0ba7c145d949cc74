package com.example.app.ads.helper.utils

/**
 * Whether the app is in the foreground (set by the Application from the process lifecycle) and
 * whether one of the helper's dialogs is showing.
 */
object AppForegroundChecker {
    private var appForeground = false
    private var dialogShowing = false

    fun setAppForeground(foreground: Boolean) {
        appForeground = foreground
    }

    fun isAppForeground(): Boolean = appForeground

    fun isForeground(): Boolean = appForeground

    fun setDialogShowing(showing: Boolean) {
        dialogShowing = showing
    }

    fun isDialogShowing(): Boolean = dialogShowing
}
