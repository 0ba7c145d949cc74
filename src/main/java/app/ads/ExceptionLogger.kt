/*
 * Passes the given exception to the object from c33.a() and returns the h32 from its e().
 */
package app.ads

import ads_mobile_sdk.c33
import ads_mobile_sdk.h32

object ExceptionLogger {
    fun logException(throwable: Exception, key: String, exception: Exception): h32 {
        val p = c33.a()
        p.a(exception)
        return p.e()
    }
}
