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
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String VALUE = "value";
        public static final String CURRENCY = "currency";
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
    }

    public static final class Event {
        public static final String SELECT_CONTENT = "select_content";
        public static final String SCREEN_VIEW = "screen_view";
        public static final String APP_OPEN = "app_open";
        public static final String PURCHASE = "purchase";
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

    public void setUserProperty(String name, String value) {
        Log.d("FirebaseAnalytics", "user property " + name + "=" + value);
    }

    public void setUserId(String id) {
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
    }

    /** No analytics backend, so no instance id: the task fails. */
    public Task<String> getAppInstanceId() {
        return Tasks.forException(new IllegalStateException("no analytics backend"));
    }
}
