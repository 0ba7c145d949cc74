/*
 * Shows the list of TV service providers for the guide, after first registering the device with
 * the server. onCreate builds the ApiService, and initViews calls fetchUserId. That call sends the
 * ANDROID_ID, stores the returned user id under USER_ID, and only then calls fetchProviders.
 * fetchProviders calls getProviders with "city", drops the entry named "SOLID FTA", appends the
 * rest to both filteredProviders and the static AppState.providerList, and hands the filtered list
 * to ProviderAdapter. The search box filters through the adapter, and the Retry buttons of the
 * error dialogs restart the chain from fetchUserId.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.tvgactivity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.aaKhichdi.INModel.UserModle;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.adapter.ProviderAdapter;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.model.provider.GetProviderModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.model.provider.ProviderData;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;

import java.util.ArrayList;

import remote.AppState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.ApiClient;
import api.ApiService;

import billing.AdUtils;

import connection.PrefsHelper;

import resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;

import locale.ContextWrapper;

public class TVGuideMainActivity extends AppCompatActivity {
    Activity activity;
    RecyclerView recyclerView;
    /**
     * Holds the one dialog currently shown; each new error dialog is assigned here so that later
     * callbacks can dismiss it first.
     */
    AlertDialog alertDialog;
    EditText searchEdit;
    ProviderAdapter adapter;

    LinearLayout searchLayout;
    /**
     * Static reference to the no-results text, assigned in onCreate from the latest instance's
     * layout.
     */
    public static TextView noSuchText;
    LinearLayout progressLayout;
    ImageView backButton;
    /**
     * Raw list replaced wholesale by the server data on a successful provider load.
     */
    ArrayList providers = new ArrayList();
    /**
     * Filled by fetchProviders, then replaced by the adapter's filter result each time the search
     * text changes.
     */
    ArrayList filteredProviders = new ArrayList();
    private ApiService apiService;



    private void fetchProviders() {
        // The request is only sent after fetchUserId has stored the user id.
        apiService.getProviders("city").enqueue(new Callback<GetProviderModel>() {

            @Override
            public void onFailure(Call<GetProviderModel> call, Throwable t) {

                // On failure the progress and search bar are hidden, but the list view is made
                // visible again.
                progressLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                // Any dialog still open is closed so that only one error dialog is on screen at a
                // time.
                if (alertDialog != null && alertDialog.isShowing())
                    alertDialog.dismiss();

                // Failures are sorted on Throwable.toString() text; a timeout match wins over the
                // handshake check below.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {

                    TVGuideMainActivity.this.showErrorDialog(getResources().getString(StringRes.time_out), getResources().getString(StringRes.connect_time_out), "timeout");

                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {
                    alertDialog = new AlertDialog.Builder(activity).create();

                    alertDialog.setTitle(getString(StringRes.server_error));
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage(getString(StringRes.server_under_maintenance_try_after_sometime));
                    // Unlike the similar alert in fetchUserId's failure path, OK here retries from
                    // fetchUserId.
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getString(StringRes.ok_), this::onOkClick);

                    if(!isFinishing())
                        alertDialog.show();

                } else {

                    TVGuideMainActivity.this.showErrorDialog(getResources().getString(StringRes.network_error), getResources().getString(StringRes.network_offline), "network");

                }
            }

            private void onOkClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                fetchUserId();
            }

            @Override
            public void onResponse(Call<GetProviderModel> call, Response<GetProviderModel> response) {
                Log.e("TAG", "onResponse: "+response.isSuccessful() );
                progressLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                if (response.isSuccessful() && response.body()!= null) {

                    // Status is compared as the string "1" here, while the user-id reply compares
                    // it with the number 1.
                    if (response.body().getStatus().equals("1")) {

                        providers = response.body().getData();

                        // KEY_PROVIDERS_LOADED is set to -1 only on the first load, when the key
                        // is absent; a value already stored is kept.
                        if (!PrefsHelper.hasKey(activity, PrefsHelper.KEY_PROVIDERS_LOADED)) {
                            PrefsHelper.putInt(activity, PrefsHelper.KEY_PROVIDERS_LOADED, -1);

                        }

                        // For example, a reply of [A, SOLID FTA, B] adds A and B to
                        // filteredProviders and appends them to AppState.providerList, in that
                        // order.
                        for (int i = 0; i < providers.size(); i++) {
                            // Every provider but "SOLID FTA" is listed.
                            if (!"SOLID FTA".equals(((ProviderData) providers.get(i)).getName())) {
                                filteredProviders.add(providers.get(i));
                                AppState.providerList.add((ProviderData) providers.get(i));
                            }

                        }
                        if (alertDialog != null && alertDialog.isShowing())
                            alertDialog.dismiss();




                        // The adapter gets filteredProviders, the same list the search box later
                        // replaces with filter results.
                        adapter = new ProviderAdapter(activity, filteredProviders, activity);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);

                    } else if (!response.body().getStatus().equals("1")) {

                        // A non-"1" status is shown raw as the toast text.
                        Toast.makeText(activity, response.body().getStatus(), Toast.LENGTH_SHORT).show();

                    } else {

                        Toast.makeText(activity, getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show();
                    }
                }

            }


        });
    }

    private void fetchUserId() {
        // The device's ANDROID_ID is what the server uses to look up or issue the user id.
        String deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The progress view is shown and the search bar and list are hidden until one of the
        // callbacks restores them.
        try {
            progressLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.getStackTrace();
        }


        apiService.getUserId(deviceId).enqueue(new Callback<UserModle>() {

            @Override
            public void onFailure(Call<UserModle> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                if (alertDialog != null && alertDialog.isShowing())
                    alertDialog.dismiss();

                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {

                    // Unlike the other callers, this one passes a resource string as callFrom;
                    // showErrorDialog builds the same dialog either way.
                    TVGuideMainActivity.this.showErrorDialog(getResources().getString(StringRes.time_out), getResources().getString(StringRes.connect_time_out), getResources().getString(StringRes.time_out_));

                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {

                    alertDialog = new AlertDialog.Builder(activity).create();

                    alertDialog.setTitle(getString(StringRes.server_error));
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage(getString(StringRes.server_under_maintenance_try_after_sometime));
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getString(StringRes.ok_), (dialog, which) -> dialog.dismiss());

                    if(!isFinishing())
                        alertDialog.show();


                } else {

                    TVGuideMainActivity.this.showErrorDialog(getResources().getString(StringRes.network_error), getResources().getString(StringRes.network_offline), "network");
                }
            }

            @Override
            public void onResponse(Call<UserModle> call, Response<UserModle> response) {

                Log.e("TAG", "onResponse: "+response.isSuccessful() );

                if (response.isSuccessful() && response.body()!= null) {

                    // The literal 1 is boxed to an Integer, so this branch is taken only when
                    // getStatus() yields an Integer equal to 1.
                    if (response.body().getStatus().equals(1)) {

                        int userId = response.body().getData().getUserId();
                        PrefsHelper.putInt(activity, PrefsHelper.USER_ID, userId);
                        Log.e("userId", "onResponse: userId ===>"+userId );

                        // Providers are requested only after the user id is saved, which keeps the
                        // call order user id first, then providers.
                        fetchProviders();


                    } else if (!response.body().getStatus().equals(1)) {
                        Toast.makeText(activity, String.valueOf(response.body().getStatus()), Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(activity, getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // A failed HTTP reply hides the progress view and offers Retry, while the
                    // search bar and list stay hidden as fetchUserId left them.
                    progressLayout.setVisibility(View.GONE);
                    TVGuideMainActivity.this.showErrorDialog(getString(StringRes.server_error), getString(StringRes.something_went_wrong), "server");
                }

            }

        });
    }

    private void initViews() {

        backButton = findViewById(IdRes.toolbar_back);
        searchLayout = findViewById(IdRes.ll_search);
        progressLayout = findViewById(IdRes.loutProgress);
        backButton.setOnClickListener(this::onBackClick);
        recyclerView = findViewById(IdRes.rv_provider_list);
        searchEdit = findViewById(IdRes.ed_search);
        // Clears the search box, so filtering starts from an empty query.
        searchEdit.setText(null);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                // Typing before the provider list has loaded leaves adapter null, so it is skipped.
                if (s != null && adapter != null)
                    filteredProviders = adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Starts the user-id request that leads into the provider load.
        fetchUserId();

    }

    private void onBackClick(View v) {
        // Back closes this screen directly with finish().
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by ContextWrapper and passed through AppUtils.applyLocale,
        // so resources load in the app's chosen locale.
        super.attachBaseContext(AppUtils.applyLocale(newBase, ContextWrapper.wrap(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_tvguide_main);
        // Set before initViews, because the network callbacks and dialogs use this field as their
        // context.
        activity = this;

        noSuchText = findViewById(IdRes.tv_no_such);
        apiService = ApiClient.getClient().create(ApiService.class);
        AppUtils.logScreen("TVGuideMainActivity");
        AppUtils.trackScreen("TVGuideMainActivity");
        initViews();
        findViewById(IdRes.ll_premium_ad).setOnClickListener(this::onPremiumAdClick);
    }

    private void onPremiumAdClick(View view) {
        AppUtils.openPremium(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is hidden with INVISIBLE, keeping its space, only when AdUtils.isPremium()
        // returns false.
        if (!AdUtils.isPremium()) findViewById(IdRes.ll_premium_ad).setVisibility(View.INVISIBLE);
    }

    private void onCancelClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        finish();
    }

    private void onRetryClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        fetchUserId();
    }


    /**
     * Replaces alertDialog with a non-cancelable dialog: Retry restarts the chain at fetchUserId
     * and Cancel closes the screen. Nothing is built once the activity is finishing or activity is
     * null.
     */
    private void showErrorDialog(String title, String message, String callFrom) {

        if(!isFinishing()&&activity!=null){

            alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle(title);
            alertDialog.setCancelable(false);
            alertDialog.setMessage(message);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getString(StringRes.retry), this::onRetryClick);

            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,getString(StringRes.cancel), this::onCancelClick);

            if(!isFinishing())
                alertDialog.show();
        }


    }
}
