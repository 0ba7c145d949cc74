package browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

/** Opens [url] in a custom tab whose toolbar has [toolbarColor]; [showTitle] shows the page title in it. */
fun openCustomTab(activity: Activity, url: String, toolbarColor: Int, showTitle: Boolean) {
    val intent = CustomTabsIntent.Builder()
        .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor).build())
        .setShowTitle(showTitle)
        .build()
    try {
        intent.launchUrl(activity, Uri.parse(url))
    } catch (e: ActivityNotFoundException) {
        Log.e("Browser", "openCustomTab: no browser for $url")
    }
}

/** Opens [url] in a web page view of the browser, as openCustomTab does. */
fun openWebView(activity: Activity, url: String, toolbarColor: Int, showTitle: Boolean) =
    openCustomTab(activity, url, toolbarColor, showTitle)
