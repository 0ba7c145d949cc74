/*
 * Records crashes against objects once enable has been called, and isTracked later reports whether
 * an object was recorded. When app event auto-logging is on, each recorded crash goes to the
 * Facebook SDK's exception analysis and instrument report. Every recorded crash then goes to
 * throwOnMainThread, which rethrows on the main looper only if isEnabled is true.
 */
package app.crash

import android.os.Handler
import android.os.Looper
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.FacebookSdk
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    private var shieldEnabled = false
    @JvmStatic
    fun enable() {
        shieldEnabled = true
    }

    /**
     * The set is backed by a WeakHashMap, so an object leaves it once it is garbage collected.
     */
    private val trackedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun recordCrash(e: Throwable?, obj: Any) {
        if (!shieldEnabled) {
            return
        }
        trackedObjects.add(obj)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save()
        }

        throwOnMainThread(e)
    }

    @JvmStatic
    fun isEnabled():Boolean=false

    @JvmStatic
    fun isTracked(obj: Any): Boolean {
        return trackedObjects.contains(obj)
    }

    @JvmStatic
    fun throwOnMainThread(t: Throwable?) {
        if (isEnabled()) {
            Handler(Looper.getMainLooper()).post {
                throw RuntimeException(t)
            }
        }
    }
}
