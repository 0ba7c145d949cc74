/*
 * Launch screen that records the display size in shared app state and empties any stored remote
 * list when it is created. On the start button it advances a persisted ad index, opens the main
 * menu and, when ads are enabled and either ad list has entries, also starts a full-screen ad
 * screen. onCreate assigns the views and the static activity reference before anything reads them.
 * The back key opens an exit dialog instead of closing the screen.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixsavo.control.universal.forall.tv.aaKhichdi.unknown.BaseActivitys;

import java.util.ArrayList;

import billing.AdUtils;

import app.util.AppState;

import com.ixsavo.control.universal.forall.tv.R;


import app.prefs.ActivityHelper;
import util.NetworkUtils;
import app.prefs.PrefsHelper;

import app.rating.ExitHelperKt;

public class SplashHomeActivity extends BaseActivitys {
    private Handler handler;
    private Runnable runnable;
    private Button startButton;
    /**
     * Static reference to this screen, set in setupClickListeners; the intents in
     * showAdAndNavigate and the network log in onCreate use it.
     */
    public static Activity activity;

    private void bindViews() {
        startButton = findViewById(R.id.start);
    }

    /**
     * Stores the default display's width and height in pixels in AppState so other screens can
     * read them without a Display of their own.
     */
    private void configureScreenSize() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        AppState.screenWidth = size.x;
        AppState.screenHeight = size.y;
    }

    private void setupClickListeners() {
        activity = this;
        startButton.setOnClickListener(this::showAdAndNavigate);
    }

    private void emptySetup() {

    }

    /**
     * Picks the ad slot for this visit from a stored counter, then saves the next value. Example:
     * primary has 3 ads and secondary has 1. A stored 2 passes the wrap check, so currentAdIndex
     * becomes 2 and 3 is saved. On the next tap, 3 >= 3 and 3 >= 1, so the index resets to 0,
     * currentAdIndex becomes 0 and 1 is saved.
     */
    private void showAdAndNavigate(final View view) {
        int n = 0;
        try {
            // If reading the stored index throws, n stays 0 and the first slot is used.
            n = PrefsHelper.getInt(this.getApplicationContext(), "ad_index");
        } catch (Exception e) {
        }
        // Wrap the stored ad index back to the start once both ad lists are exhausted
        if (n >= AppState.primaryAds.size() && n >= AppState.secondaryAds.size()) {
            n = 0;
            PrefsHelper.putInt(SplashHomeActivity.this.getApplicationContext(), "ad_index", n);
        }
        AppState.currentAdIndex = n;
        PrefsHelper.putInt(SplashHomeActivity.this.getApplicationContext(), "ad_index", ++n);
        Intent i = new Intent(SplashHomeActivity.activity, MainMenuActivity.class);
        startActivityForResult(i, 999);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        // Both branches start the same ad screen; it runs after the menu has been started, and
        // only if at least one ad list has entries.
        if (AdUtils.shouldShowAds()) {
            if (AppState.primaryAds.size() > 0) {
                Intent intent;
                intent = new Intent(SplashHomeActivity.activity, FullScreenAdActivity.class);
                startActivity(intent);
            } else if (AppState.secondaryAds.size() > 0) {
                Intent intent;
                intent = new Intent(SplashHomeActivity.activity, FullScreenAdActivity.class);
                startActivity(intent);
            }
        }
    }


    @Override
    public void onBackPressed() {
        Log.d("onbackpress", "------back---");
        ExitHelperKt.showExitDialog(SplashHomeActivity.this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash_home);
        // A non-empty stored remote list is overwritten with an empty one, so each creation of
        // this screen starts with no saved remotes.
        if (new ActivityHelper(this).getList(AppState.remoteListKey).size() != 0) {
            new ActivityHelper(this).saveList(AppState.remoteListKey, new ArrayList());
        }
        bindViews();
        setupClickListeners();
        emptySetup();
        configureScreenSize();
        Log.d("NETWORK", "onCreate: " + NetworkUtils.isOnline(activity));
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Cancels any pending runnable and drops both references, but only when a handler was
            // set; exceptions here are ignored so teardown continues.
            if (handler != null) {
                handler.removeCallbacks(runnable);
                runnable = null;
                handler = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
