/*
 * Splash activity. It loads the ad-removal flags and the in-app review use counter from
 * preferences into public static fields that other screens read. It then shows the consent layout
 * and, after 3000 ms, opens _FirstScreen and finishes itself. Finishing removes it from the back
 * stack, so pressing Back on the home screen does not return here.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.wifi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ixsavo.control.universal.forall.tv.LayoutRes;

public class _LogoScreen extends Activity {

    /**
     * Never assigned in this class, so it stays false unless other code sets it. _FirstScreen
     * copies it into logoFlag.
     */
    public static boolean showConsent;
    /**
     * Never set here. _FirstScreen clears it when favourites or the smart-remote button is tapped.
     */
    public static boolean autoRedirect;

    public static boolean nativeAdsRemoved, interstitialAdsRemoved;

    //for in-app-reviews
    public static int inAppReviewUseCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Same preference files and keys that _FirstScreen rereads on resume, each defaulting to
        // false when absent.
        SharedPreferences adSettings = getSharedPreferences("utrc_tv_remove_native_ads", Context.MODE_PRIVATE);
        nativeAdsRemoved = adSettings.getBoolean("utrc_tv_remove_native_ads_id", false);

        SharedPreferences interstitialAdSettings = getSharedPreferences("utrc_tv_remove_interstitial_ads", Context.MODE_PRIVATE);
        interstitialAdsRemoved = interstitialAdSettings.getBoolean("utrc_tv_remove_interstitial_ads_id", false);

        SharedPreferences sharedAppExtraSettings = getSharedPreferences("user_use_count_inappReview", Context.MODE_PRIVATE);
        // Defaults to 0 when no count has been stored yet.
        inAppReviewUseCount = sharedAppExtraSettings.getInt("user_use_count_inappReview_id", 0);

        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.consent_dialog);
        Handler handler = new Handler(Looper.getMainLooper());
        // The runnable is posted to the main looper, so starting the activity and calling finish
        // both run on the UI thread after the 3000 ms delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(_LogoScreen.this, _FirstScreen.class);
                startActivity(i);
                finish();
            }
        }, 3000);
    }
}
