package com.example.appcenter

/**
 * The app center's look for the running screen: the theme and text colours MoreAppsActivity was
 * opened with, the log tag, and whether the share button may still share (once per resume).
 */
object ThemePrefs {
    private var themeColor: Int? = null
    private var textColor: Int? = null
    private var firstLaunch = true

    fun getTag(): String = "AppCenter"

    fun getColor(): Int? = themeColor

    fun setThemeColor(color: Int) {
        themeColor = color
    }

    fun getTextColor(): Int? = textColor

    fun setTextColor(color: Int) {
        textColor = color
    }

    fun isFirstLaunch(): Boolean = firstLaunch

    fun setFirstLaunch(value: Boolean) {
        firstLaunch = value
    }
}
