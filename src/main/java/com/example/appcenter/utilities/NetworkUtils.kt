package com.example.appcenter.utilities

import android.app.Activity
import android.content.Context
import android.os.Build
import com.ixsavo.control.universal.forall.tv.R

/** The app center's network helpers: connection state, its server's address (a setting), sharing. */
object NetworkUtils {
    @JvmStatic
    fun isConnected(context: Context): Boolean = util.NetworkUtils.isOnline(context)

    @JvmStatic
    fun isOnline(context: Context): Boolean = util.NetworkUtils.isOnline(context)

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = util.NetworkUtils.isOnline(context)

    @JvmStatic
    fun openPlayStore(context: Context, packageName: String) = util.NetworkUtils.openPlayStore(context, packageName)

    /** Devices before Lollipop fetch the list as plain text on a pool thread instead of through Retrofit. */
    @JvmStatic
    fun isLegacyDevice(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP

    /** The app center server's address, the string setting app_center_base_url; the package name follows it. */
    @JvmStatic
    fun baseUrl(context: Context): String = context.getString(R.string.app_center_base_url)

    @JvmStatic
    fun share(activity: Activity, text: String) = util.NetworkUtils.share(activity, text)
}
