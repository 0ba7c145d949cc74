package com.ixsavo.control.universal.forall.tv.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.model.CheckUpdate;

import app.prefs.Prefs;
import retrofit2.Call;

/**
 * The TV guide's country choice (India, United Kingdom, USA), opened from the guides' settings.
 * The choice is saved as "country_name" and its guide's update check then opens that guide
 * (UpdateCheckCallback).
 */
public class CountrySelect extends AppCompatActivity {
    static Activity activityInstance;
    ProgressDialog progressDialog;
    final String tag = "CountrySelect";

    private static final String[] COUNTRIES = {"India", "United Kingdom", "USA"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_select);
        activityInstance = this;
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        int[] rows = {R.id.ll_india, R.id.ll_uk, R.id.ll_usa};
        for (int i = 0; i < rows.length; i++) {
            final int selection = i + 1;
            findViewById(rows[i]).setOnClickListener(v -> {
                Prefs.putString(this, "country_name", COUNTRIES[selection - 1]);
                fetchCountryUpdate(selection);
            });
        }
    }

    /** The update check of the guide chosen: 1 India, 2 United Kingdom, 3 USA. */
    void fetchCountryUpdate(int selection) {
        progressDialog = ProgressDialog.show(this, "", "Loading...", true, false);
        Call<CheckUpdate> call;
        if (selection == 1) {
            call = ApiClient.buildDefaultApi().create(ApiService.class).checkUpdateIndia();
        } else if (selection == 2) {
            call = ApiClient.buildUkApi().create(ApiService.class).checkUpdateUk();
        } else {
            call = ApiClient.buildUsApi().create(ApiService.class).checkUpdateUs();
        }
        call.enqueue(new UpdateCheckCallback(this, selection));
    }
}
