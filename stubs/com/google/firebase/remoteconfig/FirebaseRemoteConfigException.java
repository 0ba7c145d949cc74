// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigException (firebase-config),
// which is not served.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
}
