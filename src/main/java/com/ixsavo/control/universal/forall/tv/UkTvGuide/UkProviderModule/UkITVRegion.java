/*
 * Lists the ITV networks from UkProvider.itvNetworks in a vertical list through ItvRegionAdapter,
 * which also receives the launching intent's position and provider_id extras. Before the list is
 * built, the ITV region preference is created with -1 if absent; the toolbar back button closes
 * the screen.
 */
package com.ixsavo.control.universal.forall.tv.UkTvGuide.UkProviderModule;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.R;

public class UkITVRegion extends AppCompatActivity {

    RecyclerView providerList;
    Activity activity;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uk_itvregion);
        activity = this;

        providerList = findViewById(R.id.rv_itv_list);
        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only written when the key is missing, so a value saved earlier is kept.
        if (!Prefs.contains(activity, Prefs.ITV_REGION_KEY)) {
            Prefs.putInt(activity, Prefs.ITV_REGION_KEY, -1);
        }

        // Both extras are read as strings; getStringExtra returns null when one is missing, and
        // that null is passed on unchanged.
        ItvRegionAdapter adapter = new ItvRegionAdapter(activity, UkProvider.itvNetworks, activity,
                getIntent().getStringExtra("position"), getIntent().getStringExtra("provider_id"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        providerList.setLayoutManager(layoutManager);
        providerList.setAdapter(adapter);
    }
}
