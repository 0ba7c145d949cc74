/*
 * Shows the BBC network entries in a vertical list and lets the toolbar back icon leave the
 * screen. The entries come from the static list that UkProvider fills after a successful load.
 * Before the list is built, the saved BBC region choice is set to -1 if no value has been stored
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

import adapters.BbcProviderAdapter;

import resources.IdRes;
import resources.LayoutRes;

import connection.PrefsHelper;

public class UkBBCRegion extends AppCompatActivity {

    ImageView backButton;
    RecyclerView recyclerView;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_uk_bbcregion);
        activity = this;

        recyclerView = findViewById(IdRes.rv_bbc_list);
        backButton = (ImageView) findViewById(IdRes.toolbar_back);

        backButton.setOnClickListener(this::goBack);
        // store an empty selection when none is saved yet
        if (!PrefsHelper.contains(activity, PrefsHelper.KEY_BBC_REGION)) {
            PrefsHelper.putInt(activity, PrefsHelper.KEY_BBC_REGION, -1);
        }


        // Reads UkProvider.bbcNetwork as it is now. Before any successful provider load, this is
        // still the empty list it was created with.
        BbcProviderAdapter bbcNetworkAdapter = new BbcProviderAdapter(activity, UkProvider.bbcNetwork, activity);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(bbcNetworkAdapter);


    }

    /**
     * Goes through onBackPressed, so the toolbar icon acts the same as the system back key.
     */
    private void goBack(View view) {
        onBackPressed();
    }
}
