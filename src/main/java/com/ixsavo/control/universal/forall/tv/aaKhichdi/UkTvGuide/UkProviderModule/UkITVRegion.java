/*
 * Shows the ITV network entries in a vertical list and lets the toolbar back icon leave the
 * screen. The entries come from the static list that UkProvider fills after a load. The "position"
 * and "provider_id" extras from the launching intent are passed through to the list adapter.
 * Before the list is built, the saved ITV region choice is set to -1 if no value has been stored
 * yet.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.UkTvGuide.UkProviderModule;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ItvProviderAdapter;

import resources.IdRes;
import resources.LayoutRes;

import connection.PrefsHelper;

public class UkITVRegion extends AppCompatActivity {

    RecyclerView recyclerView;
    Activity activity;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_uk_itvregion);
        activity = this;

        recyclerView = findViewById(IdRes.rv_itv_list);
        backButton = (ImageView) findViewById(IdRes.toolbar_back);


        backButton.setOnClickListener(this::goBack);
        // store an empty selection when none is saved yet
        if (!PrefsHelper.contains(activity, PrefsHelper.KEY_ITV_REGION)) {
            PrefsHelper.putInt(activity, PrefsHelper.KEY_ITV_REGION, -1);
        }

        // getStringExtra gives null when an extra is absent, and that null is handed to the
        // adapter unchanged.
        ItvProviderAdapter itvProviderAdapter = new ItvProviderAdapter(activity, UkProvider.itvNetwork, activity
                , getIntent().getStringExtra("position")
                , getIntent().getStringExtra("provider_id"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(itvProviderAdapter);
    }

    /**
     * Same effect as the system back key.
     */
    private void goBack(View view) {
        onBackPressed();
    }

}
