/*
 * Turns the system back action into a chain of overridable protected hooks that by default ends by
 * finishing the activity. onCreate registers an always-enabled callback, and each hook only calls
 * the next one, so a subclass changes back behaviour by overriding one hook and either calling
 * onward or not.
 */
package com.ixsavo.control.universal.forall.tv.utilities;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BackBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this activity as lifecycle owner, so it is active only while the
        // activity is started; because it is enabled from the start, it takes the place of the
        // default back handling.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                trackBackPressed();
            }
        });
    }

    // The back step goes through the names the screens override (goBack, onBackClicked,
    // showExitDialog, onExit, ...): each hands on to the next, and the last one finishes.
    protected void trackBackPressed() {
        finishActivity();
    }

    protected void finishActivity() {
        goBack();
    }

    protected void goBack() {
        handleBack();
    }

    protected void handleBack() {
        handleBackPress();
    }

    protected void handleBackPress() {
        navigateBack();
    }

    protected void navigateBack() {
        onBackClicked();
    }

    protected void onBackClicked() {
        onBackNavigation();
    }

    protected void onBackNavigation() {
        onBackPressedAction();
    }

    protected void onBackPressedAction() {
        showExitDialog();
    }

    protected void showExitDialog() {
        showInterAdThenExit();
    }

    protected void showInterAdThenExit() {
        requestExit();
    }

    protected void requestExit() {
        onExit();
    }

    protected void onExit() {
        finish();
    }
}
