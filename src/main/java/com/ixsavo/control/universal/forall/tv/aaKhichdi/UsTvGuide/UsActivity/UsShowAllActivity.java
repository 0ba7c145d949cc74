/*
 * Full-screen list opened from a TV-guide section and titled from the intent's "title" extra.
 * initViews picks the adapter from the "From" extra: "UsOnAirDataAdapter" selects an on-air list
 * with item spacing, and any other value selects a show list in channel mode ALL. Tapping the
 * premium banner opens the premium flow, and onResume hides the banner whenever ads are disabled.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.UsTvGuide.UsActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ki.ShowMode;
import ki.ChannelMode;
import ki.ShowAdapter;
import ki.OnAirAdapter;

import mk.AdUtils;

import sh.R;

import wh.SpacingDecoration;

import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;

public class UsShowAllActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView titleText;
    private ImageView backButton;
    private final String pageTitle = null;
    private OnAirAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all);

        initViews();
        findViewById(R.id.ll_premium_ad).setOnClickListener(v -> onPremiumAdClick(v));
        AdUtils.isAdEnabled();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // INVISIBLE hides the banner but keeps its space in the layout. The check runs on every
        // resume, so a change made on another screen takes effect on return.
        if (!AdUtils.isAdEnabled())
            findViewById(R.id.ll_premium_ad).setVisibility(View.INVISIBLE);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.rv_showall);
        backButton = findViewById(R.id.toolbar_back);
        titleText = findViewById(R.id.toolbar_title);

        AdUtils.isAdEnabled();
        backButton.setOnClickListener(v -> onBackClick(v));

        Intent getIntent = getIntent();
        // The "From" extra must be present, because equals is called on it directly. Only the
        // exact string "UsOnAirDataAdapter" selects the on-air branch.
        if (getIntent.getStringExtra("From").equals("UsOnAirDataAdapter")) {
            titleText.setText(getIntent.getStringExtra("title"));

            adapter = new OnAirAdapter(UsShowAllActivity.this, ShowMode.ON_AIR, true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(UsShowAllActivity.this);
            // Only the on-air branch adds spacing between rows, and only it fixes the list size
            // and turns off nested scrolling.
            recyclerView.addItemDecoration(new SpacingDecoration(1, 8, true));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        } else {
            titleText.setText(getIntent.getStringExtra("title"));
            // The fallback list uses a ShowAdapter with the default layout manager settings.
            ShowAdapter showAdapter = new ShowAdapter(UsShowAllActivity.this, ChannelMode.ALL, true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(UsShowAllActivity.this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(showAdapter);
        }
    }


    @Override
    public void onClick(View v) {
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onPremiumAdClick(View v) {
        // Delegates the premium banner tap to AppUtils.openPremium, so this screen does no
        // connectivity check of its own.
        AppUtils.openPremium(this);
    }
}
