// Stand-in for the Kotlin extensions of firebase-crashlytics (Firebase.crashlytics,
// setCustomKeys { key(...) }), which are not served.
package com.google.firebase.crashlytics

import com.google.firebase.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()

fun FirebaseCrashlytics.setCustomKeys(init: KeyValueBuilder.() -> Unit) {
    val builder = CustomKeysAndValues.Builder()
    KeyValueBuilder(builder).init()
    setCustomKeys(builder.build())
}

class KeyValueBuilder(private val builder: CustomKeysAndValues.Builder) {
    fun key(key: String, value: String) { builder.putString(key, value) }
}
