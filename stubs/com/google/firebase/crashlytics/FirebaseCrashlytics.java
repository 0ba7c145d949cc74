// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics), which is
// not served: keys, logs and exceptions go to the log only.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        Log.d("Crashlytics", key + "=" + value);
    }

    public void setCustomKey(String key, boolean value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, int value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, long value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, double value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCustomKeys(CustomKeysAndValues keysAndValues) {
        for (java.util.Map.Entry<String, String> entry : keysAndValues.keysAndValues.entrySet()) {
            setCustomKey(entry.getKey(), entry.getValue());
        }
    }

    public void setUserId(String id) {
    }

    public void log(String message) {
        Log.d("Crashlytics", message);
    }

    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", "recorded", throwable);
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
