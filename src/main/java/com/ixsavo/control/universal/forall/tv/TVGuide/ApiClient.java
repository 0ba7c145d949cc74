package com.ixsavo.control.universal.forall.tv.TVGuide;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the TV guides. The India, UK and US guides each live under their
 * own folder of the guide server; the server's address is the setting "tvguide.api.url" (a system
 * property), which points at the guide server of this machine unless it is given. Answers reach the
 * screens on the main thread, which their callbacks update.
 */
public class ApiClient {

    public static final String BASE_URL_SETTING = "tvguide.api.url";

    private static Retrofit build(String folder) {
        String baseUrl = System.getProperty(BASE_URL_SETTING, "http://localhost:8093/");
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl + folder)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /** The India guide. */
    public static Retrofit buildDefaultApi() {
        return build("india/");
    }

    /** The India guide, as the movie screen names it. */
    public static Retrofit getClient() {
        return build("india/");
    }

    public static Retrofit buildUkApi() {
        return build("uk/");
    }

    public static Retrofit buildUsApi() {
        return build("us/");
    }
}
