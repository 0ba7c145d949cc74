// Stand-in for com.google.firebase.Firebase (firebase-common-ktx), which is not served: the object
// the ktx extensions (Firebase.crashlytics, Firebase.remoteConfig) hang on.
package com.google.firebase

object Firebase
