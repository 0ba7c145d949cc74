/*
 * Shows the programme schedule of one channel, fetched from the server by a reference id that
 * arrives in the launching intent. initViews reads ref_id, channel_name and channel_no, then calls
 * loadShowDetails. That call builds the Retrofit request from the stored provider and user id, and
 * on a status-1 reply it fills the RecyclerView with a ShowDetailsCache adapter. The same loader
 * runs again on pull-to-refresh without the progress dialog, and from the retry dialog with it.
 * Failures are sorted by the text of the Throwable into timeout, server-maintenance and network
 * cases, each with its own dialog.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.tvgactivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.INModel.ShowDetailsModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.adapter.ShowDetailsCache;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;

import java.util.ArrayList;

import kotlin.Unit;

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

import util.SpacingItemDecoration;

import dialogs.RetryDialog;

public class ShowDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    ShowDetailsCache adapter;
    TextView titleText;
    ImageView backButton;
    String channelName;
    String channelNo;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Server reference of the channel; it is 0 when the intent carries no "ref_id".
     */
    int refId;
    private ApiService apiService;

    private void loadShowDetails(boolean showProgress){
        // The ApiService is rebuilt on every load, including each refresh and retry.
        apiService = ApiClient.getClient().create(ApiService.class);
        // The dialog is created on every call so that both callbacks can reach it, but it is only
        // shown, and therefore only dismissed, when showProgress is true.
        ProgressDialog progressDialog=new ProgressDialog(ShowDetailsActivity.this);

        if(showProgress){

            progressDialog.setMessage(getString(StringRes.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }
        String provider = PrefsHelper.getString(this, PrefsHelper.PROVIDER);
        // USER_ID is stored as an int by TVGuideMainActivity after its user-id request, and is
        // sent here as a string.
        String userId = String.valueOf(PrefsHelper.getInt(this, PrefsHelper.USER_ID));
        Log.e("INDIA", "getShowDetails: PROVIDER//"+provider );
        Log.e("INDIA", "getShowDetails: PROVIDER//"+refId);
        Log.e("INDIA", "getShowDetails: PROVIDER//"+userId);

        // The request carries the provider name, the ref id and the user id as strings; for
        // example, ref id 42 is sent as "42".
        Call<ShowDetailsModel> call = apiService.getShowDetails(provider, String.valueOf(refId), userId);
        call.enqueue(new Callback<ShowDetailsModel>() {
            @Override
            public void onFailure(Call<ShowDetailsModel> call, Throwable t) {
                // Stops the pull-to-refresh spinner first, so a refresh that fails does not leave
                // it spinning.
                if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);

                if (showProgress) {
                    if (progressDialog!=null&& progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }

                Log.e("TAG", "onFailure: failure"+t.getMessage() );
                Log.e("TAG", "onFailure: failure"+t.getLocalizedMessage() );
                // The spinner and progress dialog are cleared before this check, but no error
                // dialog is shown once the activity is finishing.
                if (isFinishing()) return;
                // Matching uses Throwable.toString(), which holds the exception class and message;
                // for example, a message "timeout" takes this branch. Order matters: text that
                // matches both the timeout and the handshake cases is treated as a timeout.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {

                    ShowDetailsActivity.this.showErrorDialog(getResources().getString(StringRes.time_out), getResources().getString(StringRes.connect_time_out), "timeout");

                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {

                    // A server failure gets a non-cancelable alert with OK only and no retry, so
                    // the user can only pull to refresh or leave.
                    AlertDialog alertDialog = new AlertDialog.Builder(ShowDetailsActivity.this).create();
                    alertDialog.setTitle(getString(StringRes.server_error));
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage(getString(StringRes.server_under_maintenance_try_after_sometime));
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getString(StringRes.ok_), (dialog, which) -> dialog.dismiss());

                    alertDialog.show();

                } else {

                    ShowDetailsActivity.this.showErrorDialog(getResources().getString(StringRes.network_error), getResources().getString(StringRes.network_offline), "network");

                }
            }

            @Override
            public void onResponse(Call<ShowDetailsModel> call, Response<ShowDetailsModel> response) {

                Log.e("INDIA", "response: "+new Gson().toJson(response.body()) );
                // Stops the swipe spinner on every reply, whatever its status.
                if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
                if (response.isSuccessful() && response.body()!= null) {

                    // Status 1 marks a successful reply; any other status shows a short "something
                    // went wrong" toast.
                    if (response.body().getStatus() == 1) {

                        try {
                            final ArrayList<ShowDetailsModel.Programme> showDetails = new ArrayList<>();
                            // getData() and the adapter setup run inside the try, so any exception
                            // there is swallowed and the list keeps its previous contents; the
                            // progress dialog is still dismissed below.
                            ArrayList<ShowDetailsModel.Programme> shows = response.body().getData().getProgramme();
                            if (shows!=null){
                                // A new adapter replaces the old one on each successful load, so a
                                // refresh swaps the whole list; the channel name is passed
                                // upper-cased.
                                adapter = new ShowDetailsCache(ShowDetailsActivity.this, shows, channelName.toUpperCase(), channelNo);

                                LinearLayoutManager layoutManager = new LinearLayoutManager(ShowDetailsActivity.this);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setAdapter(adapter);
                            }
                        } catch (Exception ignored) {
                        }

                        if (showProgress) {
                            if (progressDialog!=null&& progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                        }

                    } else if (response.body().getStatus() != 1) {

                        if (showProgress) {
                            if (progressDialog!=null&& progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                        }

                        Toast.makeText(ShowDetailsActivity.this, getString(StringRes.something_went_wrong), Toast.LENGTH_SHORT).show();

                    } else {

                        Toast.makeText(ShowDetailsActivity.this, getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show();
                    }

                } else if (showProgress && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void initViews() {
        swipeRefresh = findViewById(IdRes.swipe);
        recyclerView = findViewById(IdRes.rv_show_details);
        titleText = findViewById(IdRes.toolbar_title);
        backButton = findViewById(IdRes.toolbar_back);
        recyclerView.addItemDecoration(new SpacingItemDecoration(1, 8, true));
        swipeRefresh.setOnRefreshListener(this::onRefresh);
        backButton.setOnClickListener(this::onBackClick);

        // set channel name on toolbar of ShowDetailsActivity
        Intent intent = this.getIntent();
        if (intent != null) {
            refId = intent.getIntExtra("ref_id" , 0);
            channelName = intent.getStringExtra("channel_name");
            channelNo = intent.getStringExtra("channel_no");
            // The toolbar shows the channel name upper-cased, the same form the adapter receives.
            titleText.setText(channelName.toUpperCase());
        }

        // The first load shows the blocking progress dialog.
        loadShowDetails(true);
    }

    /**
     * Passes false because SwipeRefreshLayout draws its own spinner, which both callbacks stop.
     */
    private void onRefresh() {
        loadShowDetails(false);
    }

    private void onBackClick(View view) {

        onBackPressed();
    }

    @Override
    public void onClick(View view) {

    }

    private void showErrorDialog(String title, String message, String callFrom) {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);

        // Only "network" errors make this alert cancelable; the "timeout" caller gets a
        // non-cancelable one.
        alertDialog.setCancelable(callFrom.equals("network"));

        alertDialog.setMessage(message);

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(StringRes.retry), this::onRetryClick);

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(StringRes.cancel), this::onCancelClick);


        // the retry dialog is shown; the alert built above is not
        new RetryDialog(ShowDetailsActivity.this, this::onRetryFromDialog).show();

    }

    /**
     * Matches a Kotlin function type returning Unit, which RetryDialog calls on retry; it reloads
     * with the progress dialog shown.
     */
    private Unit onRetryFromDialog() {

        loadShowDetails(true);

        return null;
    }

    private void onRetryClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        loadShowDetails(true);
    }

    private void onCancelClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        // Cancel both closes the dialog and leaves the screen.
        onBackPressed();
    }

    private void onPremiumAdClick(View view) {
        AppUtils.openPremium(this);
    }

    /**
     * Resets the AppUtils ad-shown flag to false, then starts the intent for a result under the
     * caller's code with a fade transition.
     */
    public void openForResult(Intent intent, int code) {
        AppUtils.setAdShown(false);
        startActivityForResult(intent, code);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_show_details);
        initViews();
        findViewById(IdRes.ll_premium_ad).setOnClickListener(this::onPremiumAdClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the screen returns, redraws the rows from the adapter's current data without a new
        // request; nothing happens before the first successful load.
        if (adapter != null) adapter.notifyDataSetChanged();
        // Only when AdUtils.isPremium() is false is the banner hidden with INVISIBLE, which keeps
        // its space.
        if (!AdUtils.isPremium()) findViewById(IdRes.ll_premium_ad).setVisibility(View.INVISIBLE);
    }

}
