// Stand-in for com.google.firebase.remoteconfig.ConfigUpdateListener (firebase-config), which is
// not served: told of real-time updates (there are none here).
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
