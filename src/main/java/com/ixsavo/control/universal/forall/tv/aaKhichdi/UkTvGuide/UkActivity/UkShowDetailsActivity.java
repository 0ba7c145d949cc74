/*
 * Shows the programme listing for one channel that the caller chooses with the "ref_id",
 * "channel_name" and "channel_no" extras. initViews reads these extras and starts the first load.
 * loadShowDetails fetches from getShowDetails using country, language and user ids from prefs and
 * fills the list with a ShowDetailsAdapter. A swipe refresh reloads without the progress dialog,
 * and failure dialogs offer a Retry that reloads with it. onCreate sets activity before initViews,
 * because the ad calls in the first load use it.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.UkTvGuide.UkActivity;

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

import api.ApiClient;
import api.ApiService;

import billing.AdUtils;

import com.ixsavo.control.universal.forall.tv.aaKhichdi.UKModel.UkShowDetailsModel;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;

import connection.PrefsHelper;

import java.util.ArrayList;

import resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import showdetails.ShowDetailsAdapter;

import util.AdManager;
import util.GridSpacingDecoration;

public class UkShowDetailsActivity extends AppCompatActivity implements View.OnClickListener {




    private RecyclerView recyclerView;
    private TextView titleText;
    /**
     * The "ref_id" int extra as text; a missing extra gives "0".
     */
    private String refId;
    private ApiService apiService;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ShowDetailsAdapter adapter;
    private ImageView backButton;
    /**
     * Must be non-null, because it is upper-cased for both the title and the adapter.
     */
    private String channelName;
    private String channelNo;
    private Activity activity;


    /**
     * Creates the progress dialog on every call but shows it only when showProgress is true, so
     * the later isShowing checks find it closed on refreshes.
     */
    private void loadShowDetails(boolean showProgress) {
        apiService = ApiClient.getInstance().create(ApiService.class);
        ProgressDialog progressDialog = new ProgressDialog(this);

        if (showProgress) {
            progressDialog.setMessage(getString(StringRes.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }


        // Every id is stored as an int in prefs and sent to the API as its decimal string.
        String countryId = String.valueOf(PrefsHelper.getInt(this, PrefsHelper.COUNTRY_KEY));
        String userId = String.valueOf(PrefsHelper.getInt(this, PrefsHelper.USER_KEY));
        String regionId = String.valueOf(PrefsHelper.getInt(this, PrefsHelper.REGION_KEY));
        String languageId = String.valueOf(PrefsHelper.getInt(this, PrefsHelper.LANGUAGE_KEY));

        // The second argument is always "1", while the other ids come from prefs and the intent.
        Call<UkShowDetailsModel> call = apiService.getShowDetails(countryId, "1", languageId, refId, userId);
        call.enqueue(new Callback<UkShowDetailsModel>() {
            @Override
            public void onResponse(Call<UkShowDetailsModel> call, Response<UkShowDetailsModel> response) {
                if (showProgress && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The swipe indicator is stopped on every response, whatever its status.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // An unsuccessful or empty response only stops the indicators above; the list and
                // toasts stay untouched.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        try {
                            ArrayList<UkShowDetailsModel.Show> showDetails = new ArrayList<>();
                            //getting list of shows from response
                            showDetails = response.body().getData().getShow();
                            // Each successful load builds a new adapter that replaces the old one;
                            // a null list keeps whatever is shown.
                            if (showDetails != null) {
                                adapter = new ShowDetailsAdapter(UkShowDetailsActivity.this, showDetails, channelName.toUpperCase(), channelNo);
                                RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(UkShowDetailsActivity.this);
                                recyclerView.setLayoutManager(recyclerViewLayoutManager);
                                recyclerView.setAdapter(adapter);
                            }

                        } catch (Exception e) {
                            // Errors while building the list, such as a null channel name, are
                            // logged here and do not reach the user.
                            e.printStackTrace();
                        }
                        // The progress dialog is also closed at the start of every response.
                        if (showProgress) {
                            if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                      }
                    } else {
                        // A status other than 1 in a successful response shows a short error
                        // toast.
                        if (response.body().getStatus() != 1) {
                            Toast.makeText(UkShowDetailsActivity.this, getString(StringRes.something_went_wrong), Toast.LENGTH_SHORT).show();

                        } else
                            Toast.makeText(UkShowDetailsActivity.this, getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<UkShowDetailsModel> call, Throwable t) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (showProgress) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                 }

                Log.e("TAG", "onFailure: failure");
                // Stops here when the activity is closing, so no dialog is attached to a window
                // that is going away.
                if (isFinishing()) return;
                // Classifies the failure by the text of the throwable. Text containing "connect
                // timed out" or "timeout" gives a retry dialog that cannot be cancelled. A failed
                // handshake or connection gives a maintenance dialog with only OK, and any other
                // text gives a cancellable network retry dialog.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    displayErrorDialog(getResources().getString(StringRes.time_out), getResources().getString(StringRes.connect_time_out), getResources().getString(StringRes.time_out_));
                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(UkShowDetailsActivity.this).create();
                    alertDialog.setTitle(getString(StringRes.server_error));
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage(getString(StringRes.server_under_maintenance_try_after_sometime));
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(StringRes.ok_), (dialog, which) -> {
                        dialog.dismiss();
                    });
                    alertDialog.show();
                } else {
                    displayErrorDialog(getResources().getString(StringRes.network_error), getResources().getString(StringRes.network_offline), "network");
                }
            }
        });
    }

    private void initViews(){
        swipeRefreshLayout = findViewById(IdRes.swipe);
        recyclerView = findViewById(IdRes.rv_show_details);
        titleText = findViewById(IdRes.toolbar_title);
        backButton = findViewById(IdRes.toolbar_back);
        recyclerView.addItemDecoration(new GridSpacingDecoration(1, 8, true));

        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        backButton.setOnClickListener(this::onBackClick);

        Intent intent = getIntent();
        if (intent != null) {
            // 0 is the fallback id when the extra is absent.
            refId = String.valueOf(intent.getIntExtra("ref_id", 0));
            channelName = intent.getStringExtra("channel_name");
             channelNo = intent.getStringExtra("channel_no");
            // Runs only inside the intent null check, so the title stays empty when there is no
            // intent.
            titleText.setText(channelName.toUpperCase());
        }

        // While an ad is due, the ad is shown and the first load still runs.
        if (AdManager.shouldShowAd()) {
             AdManager.showAd(activity);
             loadShowDetails(true);
        } else {
            loadShowDetails(true);
        }
    }

    /**
     * Reloads without the progress dialog because the swipe indicator already shows activity, and
     * the response handler stops that indicator on both paths.
     */
    private void onRefresh() {
        // *** Ad Display Start ***
        if (AdManager.shouldShowAd()) {
            AdManager.showAd(activity);
            // The spinner is stopped by hand on the ad path.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            loadShowDetails(false);
        } else {
            loadShowDetails(false);
        }
        // *** Ad Display End ***

    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Closes the failure dialog, then reloads with the progress dialog; when an ad is due, the ad
     * is shown first.
     */
    private void onRetryClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // *** Ad Display Start ***
        if (AdManager.shouldShowAd()) {
             AdManager.showAd(activity);
             loadShowDetails(true);
        } else {
            loadShowDetails(true); // Dialog se retry → progress show
        }
        // *** Ad Display End ***

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_show_details);
        activity = UkShowDetailsActivity.this;
        initViews();

        findViewById(IdRes.ll_premium_ad).setOnClickListener(this::onPremiumAdClick);
    }

    private void onPremiumAdClick(View view) {
        AppUtils.openPremiumScreen(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!AdUtils.isAdEnabled()) {
            findViewById(IdRes.ll_premium_ad).setVisibility(View.INVISIBLE);
        }

        // Redraws the rows already loaded when the screen returns, without fetching again.
        if (adapter != null)
            adapter.notifyDataSetChanged();

    }

    private void displayErrorDialog(String title, String message, String type) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        // Only the "network" type can be dismissed without Retry; for example, the timeout path
        // passes a resource string as type, so that dialog cannot be cancelled.
        alertDialog.setCancelable(type.equals("network"));
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(StringRes.retry), (dialog, which) -> onRetryClick(dialog, which));
        alertDialog.show();
    }

    /**
     * Clears the ad-pending flag before launching a screen for a result, then fades between the
     * screens.
     */
    public void startActivityForResultWithAd(Intent intent, int requestCode) {
        AppUtils.setAdPending(false);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
