package com.ixsavo.control.universal.forall.tv.apiclient;

import com.ixsavo.control.universal.forall.tv.AppController;
import com.ixsavo.control.universal.forall.tv.R;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of MainApiInterface (remote reports and requests). Its address is the string
 * setting remote_api_base_url.
 */
public class MainApiClient {
    private static Retrofit retrofit;

    public Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppController.instance.getString(R.string.remote_api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    // answers come back on the main thread, as Retrofit does on Android
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
