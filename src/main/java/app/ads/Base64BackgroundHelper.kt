/*
 * Decodes a Base64 image string and sets it as the view's repeating background, scaled to the
 * display density. The view is made non-clickable and non-focusable first, even when the string is
 * null or empty.
 */
package app.ads

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import android.view.View

object Base64BackgroundHelper {
    fun setBase64Background(context: Context, view: View, base64str: String?) {
        view.isClickable = false
        view.isFocusable = false
        
        if (!base64str.isNullOrEmpty()) {
            val ctx = context.applicationContext ?: context
            val resources = ctx.resources ?: return   // <— silent no-op if unavailable
            val dm = resources.displayMetrics ?: return

            // Malformed Base64 returns early and leaves the background unchanged.
            val decoded = try {
                Base64.decode(base64str, Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                return
            }

            // decodeByteArray returns null for bytes that are not an image; the drawable is still
            // built and set.
            val bmp = BitmapFactory.decodeByteArray(decoded, 0, decoded.size)
            val bg = BitmapDrawable(resources, bmp).apply {
                setTargetDensity(dm.densityDpi)
                setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            }

            view.background = bg
        }
    }

}
