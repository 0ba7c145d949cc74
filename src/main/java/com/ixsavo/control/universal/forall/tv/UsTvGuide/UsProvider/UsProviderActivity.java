/*
 * Sets up the provider list screen: it inflates the layout, looks up the provider RecyclerView,
 * builds an ApiService from the US API client and makes the toolbar back icon leave the screen.
 */
package com.ixsavo.control.universal.forall.tv.UsTvGuide.UsProvider;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;

public class UsProviderActivity extends AppCompatActivity {

    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_us_provider);
        RecyclerView rvProviderList = findViewById(R.id.rv_provider_list);

        ApiService apiService = ApiClient.buildUsApi().create(ApiService.class);
        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegating to onBackPressed makes the toolbar icon behave the same way as the
                // system back key.
                onBackPressed();
            }
        });

    }
}
