/*
 * Sets up a screen for the provider list: it loads the provider layout, looks up the list view and
 * creates an ApiService from ApiClient. It also wires the toolbar back icon. No request is sent
 * and no adapter is attached in the code shown.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.UsTvGuide.UsProvider;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import api.ApiService;

import resources.IdRes;
import resources.LayoutRes;

public class UsProviderActivity extends AppCompatActivity {

    private ApiService apiService;
    RecyclerView providerList;
    Activity activity;

    ImageView backButton;

    /**
     * The toolbar back icon runs the same back navigation as the system back key, so any back
     * handling applies to both.
     */
    private void onBackClicked(View View){onBackPressed();}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_us_provider);

        activity = UsProviderActivity.this;

        providerList = findViewById(IdRes.rv_provider_list);

        apiService = ApiClient.getClient().create(ApiService.class);

        backButton = findViewById(IdRes.toolbar_back);
        backButton.setOnClickListener(this::onBackClicked);
    }
}
