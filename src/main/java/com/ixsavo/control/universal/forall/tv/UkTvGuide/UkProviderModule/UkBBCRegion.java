/*
 * Lists the BBC networks from UkProvider.bbcNetworks in a vertical list through BbcRegionAdapter,
 * which receives this activity both as context and as a further argument. Before the list is
 * built, the BBC region preference is created with -1 if absent; the toolbar back button closes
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

public class UkBBCRegion extends AppCompatActivity {

    RecyclerView providerList;
    Activity activity;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uk_bbcregion);
        activity = this;
        providerList = findViewById(R.id.rv_bbc_list);
        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only written when the key is missing, so a value saved earlier is never overwritten.
        if (!Prefs.contains(activity, Prefs.BBC_REGION_KEY)) {
            Prefs.putInt(activity, Prefs.BBC_REGION_KEY, -1);
        }

        BbcRegionAdapter adapter = new BbcRegionAdapter(activity, UkProvider.bbcNetworks, activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        providerList.setLayoutManager(layoutManager);
        providerList.setAdapter(adapter);
    }
}
