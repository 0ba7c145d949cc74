package com.example.app.ads.helper.utils

/**
 * Whether the app's process is in the foreground (set from the process lifecycle by the
 * Application), and whether an in-app dialog that should hold back full-screen ads is showing.
 */
object AppForegroundChecker {
    @Volatile
    private var appForeground = false

    @Volatile
    private var dialogShowing = false

    @JvmStatic
    fun isAppForeground(): Boolean = appForeground

    @JvmStatic
    fun isForeground(): Boolean = appForeground && !dialogShowing

    @JvmStatic
    fun setAppForeground(foreground: Boolean) {
        appForeground = foreground
    }

    @JvmStatic
    fun setDialogShowing(showing: Boolean) {
        dialogShowing = showing
    }
}
