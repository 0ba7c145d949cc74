/*
 * Holds country names, media file-extension lists and gallery package strings. It also offers a
 * helper that moves a callback off the main thread, plus main-thread and SDK-level checks.
 */
package util

import android.os.Build
import android.os.Looper

object GalleryConfig {

    val indiaCountry =  "India"
    val ukCountry =  "United Kingdom"
    var currentCountry= "USA"

    /**
     * Each getter builds a new array per call, so a caller may change its result without affecting
     * other callers.
     */
    fun getImageExtensions(): Array<String> {
        return arrayOf(".jpg", ".png", ".jpeg", ".bmp", ".webp", ".heic", ".heif")
    }

    fun getVideoExtensions(): Array<String> {
        return arrayOf(".mp4", ".webm", ".avi", ".3gp", ".mov", ".m4v" , ".3gpp")
    }

    fun getRawExtensions(): Array<String> {
        return arrayOf(".dng", ".orf", ".nef", ".arw", ".rw2", ".cr2", ".cr3")
    }

    fun getAudioExtensions(): Array<String> {
        return arrayOf(".mp3", ".wav", ".wma", ".ogg", ".m4a", ".opus", ".flac", ".aac")
    }

    val galleryPackage = "com.gallery.Refresh"
    val galleryVideoPackage = "com.gallery.Refresh.video"

    // On the main thread the callback runs on a new thread, otherwise it runs directly
    fun runOffMainThread(callback: () -> Unit) {
        // On the new thread the callback also passes the isFeatureEnabled check, and this method
        // returns at once. Off the main thread the callback runs synchronously with no check. If
        // the thread cannot be started, the error is swallowed and the callback never runs.
        if (isMainThread) {
            try {
                val thread = Thread { invokeCallback(callback) }
                thread.start()
            } catch (_: Exception) {
                // do nothing
            }
        } else {
            callback.invoke()
        }
    }



    fun isFeatureEnabled(): Boolean {
        return true
    }

    private fun invokeCallback(callback: () -> Unit) {
        if (isFeatureEnabled()) {
            callback.invoke()
        }
    }

    /**
     * A thread without a looper has a null myLooper, which never equals the main looper, so it
     * counts as off-main.
     */
    val isMainThread: Boolean
        get() = Looper.myLooper() == Looper.getMainLooper()

    val isAndroidROrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}
