/*
 * Shows a full-length programme list in one vertical RecyclerView, with the adapter chosen by the
 * "From" extra. A value of "UkOnAirDataAdapter" gives an OnAirAdapter of type ON_AIR with 8-unit
 * spacing and a fixed size; any other value gives a plain ShowAllAdapter of type SHOW_ALL. Both
 * branches take the toolbar title from the "title" extra, and the premium banner is hidden on
 * resume when ads are disabled.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.UkTvGuide.UkActivity;

import com.ixsavo.control.universal.forall.tv.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import billing.AdUtils;

import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;


import util.GridSpacingDecoration;

public class UkShowAllActivity extends AppCompatActivity {




    private RecyclerView recyclerView;
    private final String title = null;
    private ImageView backButton;
    private TextView titleText;
    /**
     * Holds the adapter only for the on-air branch; the other branch keeps its ShowAllAdapter in a
     * local variable.
     */
    private OnAirAdapter adapter;

    private void setupViews() {
        recyclerView = findViewById(R.id.rv_showall);
        backButton = findViewById(R.id.toolbar_back);
        titleText = findViewById(R.id.toolbar_title);

        backButton.setOnClickListener(this::onBackClick);

        Intent intent = getIntent();

        // The "From" extra must be present, because a missing extra returns null and calling
        // equals on it throws a NullPointerException.
        if (intent.getStringExtra("From").equals("UkOnAirDataAdapter")) {
            titleText.setText(intent.getStringExtra("title"));

            adapter = new OnAirAdapter(this, OnAirTypes.ON_AIR, true);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            recyclerView.addItemDecoration(new GridSpacingDecoration(1, 8, true));
            recyclerView.setLayoutManager(manager);
            recyclerView.setHasFixedSize(true);
            // Nested scrolling is turned off and the size is fixed only for the on-air list.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        } else {
            titleText.setText(intent.getStringExtra("title"));
            ShowAllAdapter adapter = new ShowAllAdapter(this, ShowTypes.SHOW_ALL, true);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all);
        // The premium listener is attached before setupViews, so it works even if the list setup
        // fails.
        findViewById(R.id.ll_premium_ad).setOnClickListener(this::onPremiumAdClick);
        setupViews();
    }

    private void onPremiumAdClick(View view) {
        AppUtils.openPremiumScreen(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!AdUtils.isAdEnabled()) {
            // INVISIBLE hides the banner but keeps its space in the layout.
            findViewById(R.id.ll_premium_ad).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears the ad-pending flag before launching the screen for a result, then fades between the
     * screens.
     */
    public void startActivityForResultWithAd(Intent intent, int requestCode) {
        AppUtils.setAdPending(false);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
