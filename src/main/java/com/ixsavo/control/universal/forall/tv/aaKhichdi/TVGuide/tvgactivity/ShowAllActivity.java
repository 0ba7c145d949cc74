/*
 * Lists TV guide entries in a vertical RecyclerView, choosing between two lists held in static
 * fields of OnAirData by the "From" extra of the launching intent. When that extra is
 * "OnAirDataAdapter", it shows OnAirData.categoryList through OnAirCategoryAdapter, and item taps
 * come back to openDetailsForResult. Otherwise it shows OnAirData.dataList through
 * OnAirDataInListAdapter. Both branches take the toolbar title from the "title" extra.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.tvgactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.OnAirModule.OnAirCategoryAdapter;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.OnAirModule.OnAirData;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.OnAirModule.OnAirDataInListAdapter;

import billing.AdUtils;

import resources.IdRes;
import resources.LayoutRes;

import util.SpacingItemDecoration;

import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;

public class ShowAllActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView titleText;
    private ImageView backButton;
    private final String channelName =null;
    private OnAirCategoryAdapter onAirAdapter;

    private void initViews() {

        recyclerView = findViewById(IdRes.rv_showall);
        backButton = findViewById(IdRes.toolbar_back);
        titleText = findViewById(IdRes.toolbar_title);
        backButton.setOnClickListener(this::onBackClick);

        Intent intent  = getIntent();
        // The category branch is taken only for the exact string "OnAirDataAdapter"; any other
        // value goes to the plain data list.
        if( intent!=null && intent.getStringExtra("From").equals("OnAirDataAdapter")){

           titleText.setText(intent.getStringExtra("title"));

            Log.e("TAG", "initView:OnAircategoryDataList=->  "+OnAirData.categoryList.size());
        // The adapter builds the Intent itself and hands it to this::openDetailsForResult, so the
        // launched screen reports back to this activity.
        onAirAdapter = new OnAirCategoryAdapter(this, OnAirData.categoryList, true, this::openDetailsForResult);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // Only this branch adds the 8-unit spacing decoration and fixed-size setting; the
            // data-list branch uses the bare layout manager.
            recyclerView.addItemDecoration(new SpacingItemDecoration(1, 8, true));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(onAirAdapter);
        }
        else {
            titleText.setText(intent.getStringExtra("title"));

            OnAirDataInListAdapter adapter = new OnAirDataInListAdapter(this, OnAirData.dataList, true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

        }






    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onClick(View view) {

    }

    private void openDetailsForResult(Intent intent) {
        Log.e("TAG", "onAirDataInListAdapter onClick: *-*-*-*- ");
        // Request code 999 tags results from screens opened through the category adapter.
        startActivityForResult(intent, 999);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void onPremiumAdClick(View view) {
        AppUtils.openPremium(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_show_all);
        initViews();
        findViewById(IdRes.ll_premium_ad).setOnClickListener(this::onPremiumAdClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is made INVISIBLE, which keeps its space in the layout, only when
        // AdUtils.isPremium() returns false; otherwise the layout's visibility stays.
        if (!AdUtils.isPremium()) findViewById(IdRes.ll_premium_ad).setVisibility(View.INVISIBLE);
    }





}
