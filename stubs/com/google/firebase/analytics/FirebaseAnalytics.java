// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics), which is not
// served: events go to the log only; there is no app instance id.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static final class Param {
        public static final String CONTENT_TYPE = "content_type";
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", "event " + name + " " + params);
    }

    /** No analytics backend, so no instance id: the task fails. */
    public Task<String> getAppInstanceId() {
        return Tasks.forException(new IllegalStateException("no analytics backend"));
    }
}
