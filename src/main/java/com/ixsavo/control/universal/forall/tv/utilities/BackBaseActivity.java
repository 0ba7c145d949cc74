package com.ixsavo.control.universal.forall.tv.utilities;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity that sends every system back press to finishActivity, so subclasses change back
 * behaviour by overriding one method.
 */
public abstract class BackBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishActivity();
            }
        });
    }

    /**
     * A screen overrides the step it names (finishActivity, goBack, onBackPressedAction or
     * showExitDialog) to decide whether and when to close; each hands on to the next, and the
     * last just finishes.
     */
    protected void finishActivity() {
        goBack();
    }

    public void goBack() {
        onBackPressedAction();
    }

    public void onBackPressedAction() {
        showExitDialog();
    }

    protected void showExitDialog() {
        finish();
    }
}
