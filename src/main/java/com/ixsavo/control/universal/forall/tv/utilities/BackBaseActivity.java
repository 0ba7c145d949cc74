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
     * Default just finishes; overrides decide whether and when to close.
     */
    protected void finishActivity() {
        finish();
    }
}
