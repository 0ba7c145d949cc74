package utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens an app center link (a store page or a web page) in the app that handles it. */
object LinkOpener {
    fun open(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
