package com.ixsavo.control.universal.forall.tv.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixsavo.control.universal.forall.tv.R;

/**
 * The older category picker's screen for the devices it has no remotes for yet (extra "Data": the
 * device's name): the name and "coming soon"; back closes it.
 */
public class CommingSoonActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comming_soon);
        ((TextView) findViewById(R.id.tv_device)).setText(getIntent().getStringExtra("Data"));
        findViewById(R.id.id_back).setOnClickListener(v -> finish());
    }
}
