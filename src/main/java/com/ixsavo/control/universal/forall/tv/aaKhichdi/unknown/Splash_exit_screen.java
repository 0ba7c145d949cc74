/*
 * Shows a full-screen portrait exit layout for two seconds, then sends the user to the device home
 * screen and ends the app process. onCreate schedules the exit on a handler. Leaving the screen
 * first (pause, stop or destroy) cancels that pending call. Back presses are ignored, so while the
 * screen is visible the timer is the only way out.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.unknown;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.ixsavo.control.universal.forall.tv.R;

public class Splash_exit_screen extends AppCompatActivity {
    Runnable exitRunnable;
    private FirebaseAnalytics analytics;
    String tag = "TAG";
    private boolean resumed = false;
    private final Handler handler = new Handler();
    private boolean stopped = false;

    /**
     * Launches the home launcher as a new task with the task cleared, then exits.
     */
    private void goHome() {
        Intent intent;
        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Kills the process, so nothing after this line runs.
        System.exit(0);
        finish();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, which is why these
        // calls come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_screen);

        analytics = FirebaseAnalytics.getInstance(this);


        exitRunnable = () -> {
            Splash_exit_screen.this.goHome();
        };

        // Runs goHome after 2000 ms unless a lifecycle callback removes it first.
        this.handler.postDelayed(this.exitRunnable, 2000);
    }

    /**
     * Left empty so back does not close the screen early.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.stopped = true;
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(this.exitRunnable);
        }
    }

    @Override
    protected void onPause() {
        // Cancels the pending exit as soon as the screen loses focus.
        super.onPause();
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(this.exitRunnable);
        }
        this.stopped = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.stopped = true;
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(this.exitRunnable);
        }
    }
}
