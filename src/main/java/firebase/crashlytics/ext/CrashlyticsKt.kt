/*
 * The crashlytics property ignores its receiver and returns getInstance(); configure applies init
 * to a new c_2 and passes a()'s result to d.
 */
package firebase.crashlytics.ext

import com.google.firebase.c_2
import com.google.firebase.crashlytics.FirebaseCrashlytics

val c_2.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()

fun FirebaseCrashlytics.configure(
    init: com.google.firebase.crashlytics.c_2.() -> Unit,
) {
    com.google.firebase.crashlytics.c_2().apply {
        init(this)
    }.a().let(this::d)
}
