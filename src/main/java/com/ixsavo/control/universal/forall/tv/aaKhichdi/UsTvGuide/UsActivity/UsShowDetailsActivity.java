/*
 * Lists the programmes of one channel, fetched from the US guide API by the "ref_id" extra
 * together with the country, user and device ids stored in preferences. initViews reads the
 * intent, then shows a ready interstitial and starts the first load with a progress dialog.
 * Swipe-to-refresh loads again without a dialog, unless an ad is shown instead. loadShowDetails
 * builds a ChannelHolder adapter from the response when its status is "1". On failure it chooses a
 * timeout, server or network dialog from the error text, and the retry buttons lead back to
 * another load or to a ready ad.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.UsTvGuide.UsActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsShowDetailsModel;
import com.ixsavo.control.universal.forall.tv.new_sub.NewMonthlySubscriptionActivity;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;

import com.ixsavo.control.universal.forall.tv.UsTvGuide.adapter.ChannelHolder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.ixsavo.control.universal.forall.tv.R;

import app.prefs.PrefsHelper;

import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;

import billing.AdUtils;

import ads.AdManager;
import util.SpacingDecoration;

import util.NetworkUtils;

public class UsShowDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    TextView titleText;
    ImageView backButton;
    ChannelHolder adapter;
    Activity activity;
    /**
     * Filled from the launching intent in initViews. The channel name, upper-cased, and the
     * channel number go to every adapter built in loadShowDetails.
     */
    String refId, channelName, channelNumber;
    SwipeRefreshLayout swipeRefresh;
    private ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_details);
        activity = UsShowDetailsActivity.this;

        initViews();
        findViewById(R.id.ll_premium_ad).setOnClickListener(v -> onPremiumAdClick(v));
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!AdUtils.isAdEnabled())
            findViewById(R.id.ll_premium_ad).setVisibility(View.INVISIBLE);

        // adapter stays null until the first successful load. After that, each resume rebinds the
        // rows of the current list.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private void initViews() {
        swipeRefresh = findViewById(R.id.swipe);
        recyclerView = findViewById(R.id.rv_show_details);
        titleText = findViewById(R.id.toolbar_title);
        backButton = findViewById(R.id.toolbar_back);

        recyclerView.addItemDecoration(new SpacingDecoration(1, 8, true));

        swipeRefresh.setOnRefreshListener(this::onRefresh);
        backButton.setOnClickListener(v -> onBackClick(v));

        Intent getIntent = getIntent();

        if (getIntent != null) {
            // A missing "ref_id" defaults to 0 and is sent as "0".
            refId = String.valueOf(getIntent.getIntExtra("ref_id", 0));
            channelName = getIntent.getStringExtra("channel_name");
            channelNumber = getIntent.getStringExtra("channel_no");
            // "channel_name" must be present, since toUpperCase is called on it directly.
            titleText.setText(channelName.toUpperCase());
        }

        // An ad that is ready is shown, and the list still loads.
        if (AdManager.isReady()) {
            AdManager.show(activity);
            loadShowDetails(true);
        } else {
            loadShowDetails(true);
        }
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * When an ad is ready, the refresh shows the ad and only stops the spinner; no request is
     * sent. Otherwise the list reloads without a progress dialog, and loadShowDetails stops the
     * spinner when the response arrives.
     */
    private void onRefresh() {
        if (AdManager.isReady()) {
            AdManager.show(activity);
            if (swipeRefresh.isRefreshing())
                swipeRefresh.setRefreshing(false);
        } else {
            loadShowDetails(false);
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Retry likewise shows a ready ad without reloading. Only when no ad is ready does it start a
     * load with a progress dialog.
     */
    private void onRetryConfirmed(DialogInterface dialog, int id) {
        dialog.dismiss();

        if (AdManager.isReady()) {
            AdManager.show(activity);
        } else {
            loadShowDetails(true);
        }
    }

    private void onPremiumAdClick(View v) {
        if (NetworkUtils.isOnline(this)) {
            startActivity(new Intent(this, NewMonthlySubscriptionActivity.class).putExtra("isfrom", "preum"));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }else {
            Toast.makeText(this, getString(R.string.check_ur_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the "network" dialog can be dismissed with back. For example, the "timeout" dialog is
     * not cancelable and can be closed only through its retry button.
     */
    private void showErrorDialog(String title, String msg, String type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title);
        builder.setCancelable(type.equals("network"));
        builder.setMessage(msg)
                .setPositiveButton(getString(R.string.retry), (dialog, id) -> onRetryConfirmed(dialog, id))
                .show();

    }

    private void loadShowDetails(boolean showProgress) {

        // A new service instance is built for each load from the US API client.
        apiService = ApiClient.buildUsApi().create(ApiService.class);

        // A dialog is created on every call but shown only when showProgress is true. The
        // callbacks dismiss it only in that case.
        ProgressDialog progressDialog = new ProgressDialog(this);
        if (showProgress) {
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        // The stored integer ids are sent as decimal strings.
        String country_id = String.valueOf(PrefsHelper.getInt(this, PrefsHelper.KEY_COUNTRY_ID));
        String user_id = String.valueOf(PrefsHelper.getInt(this, PrefsHelper.KEY_USER_ID));
        String device_id = String.valueOf(PrefsHelper.getInt(this, PrefsHelper.KEY_DEVICE_ID));

        apiService.getShowDetails(user_id, country_id, device_id, refId).enqueue(new Callback<UsShowDetailsModel>() {
            @Override
            public void onResponse(Call<UsShowDetailsModel> call, Response<UsShowDetailsModel> response) {

                // The swipe spinner is stopped on every response, whatever its status.
                if (swipeRefresh.isRefreshing())
                    swipeRefresh.setRefreshing(false);
                // An unsuccessful HTTP response or an empty body ends the load quietly after the
                // progress dialog is closed.
                if (!response.isSuccessful() || response.body() == null) {
                    if (showProgress) {
                        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                    }
                    return;
                }

                if (response.body().getStatus().equals("1")) {
                    try {

                        ArrayList<UsShowDetailsModel.Datum> programsList = new ArrayList<>();
                        // The empty list is replaced by the response's list. If that list is null,
                        // no adapter is built and the previous list, if any, stays on screen.
                        programsList = response.body().getData().getData();

                        if (programsList != null) {
                            // Each successful load builds a fresh adapter and layout manager
                            // instead of updating the existing ones.
                            adapter = new ChannelHolder(UsShowDetailsActivity.this, programsList, channelName.toUpperCase(), channelNumber);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(UsShowDetailsActivity.this);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(adapter);
                        }

                    } catch (Exception e) {
                        // Any exception while reading the data or binding the list is only logged.
                        // The progress dialog below is still dismissed.
                        e.printStackTrace();
                    }

                    if (showProgress) {
                        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                    }

                }else if (!response.body().getStatus().equals("1")) {
                    if (showProgress) {
                        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                    }
                    Toast.makeText(UsShowDetailsActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();

                }else{
                    Toast.makeText(UsShowDetailsActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<UsShowDetailsModel> call, Throwable t) {
                if (swipeRefresh.isRefreshing())
                    swipeRefresh.setRefreshing(false);
                if (showProgress) {
                    if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                }

                Log.e("TAG", "onFailure: failure");
                // No error dialog is shown once the activity is finishing.
                if (isFinishing()) return;

                // The dialog is chosen by substring match on the throwable's text, and timeouts
                // are checked first. For example, a socket timeout with the message "connect timed
                // out" gets the timeout dialog even if the text also names a failed connection.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                   showErrorDialog(getString(R.string.time_out), getString(R.string.connect_time_out), "timeout");

                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {

                   // Handshake and connection failures get a dialog that can be closed only with
                   // OK; it offers no retry.
                   AlertDialog alertDialogBuilder = new AlertDialog.Builder(UsShowDetailsActivity.this).create();
                    alertDialogBuilder.setTitle(getString(R.string.server_error));
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setMessage(getString(R.string.server_under_maintenance_try_after_sometime));
                    alertDialogBuilder.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok_), (dialog, which) -> dialog.dismiss());
                    alertDialogBuilder.show();

                } else {
                   // Any other failure falls back to the cancelable network dialog with a retry
                   // button.
                   showErrorDialog(getString(R.string.network_error), getString(R.string.network_offline), "network");
                }

            }
        });
    }

    /**
     * Ads are turned off before leaving so returning does not trigger one.
     */
    public void startActivityWithAd(Intent intent, int code) {
        AppUtils.setAdEnabled(false);
        startActivityForResult(intent, code);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
