/*
 * Shows the programme schedule of one channel, identified by the ref_id, channel_name and
 * channel_no extras of the launching intent. initViews reads those extras and calls loadDetails,
 * which fetches the shows through the Retrofit ApiService with the provider and country id from
 * Prefs, then puts the returned programme list into a ProgrammeAdapter. Pull-to-refresh repeats
 * that fetch without the blocking dialog. Network failures are sorted by their message text into
 * retry or information dialogs. In parallel the same interstitial-ad indicator runs: loadAd shows
 * the animated moreAppIcon when an ad is ready, and tapping it leads to showBlastAd, whose
 * listener clears both icons.
 */
package com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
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

import com.ixsavo.control.universal.forall.tv.MainApplication;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import util.SpaceItemDecoration;
import com.ixsavo.control.universal.forall.tv.TVGuide.adapter.ProgrammeAdapter;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ShowDetailsModel;
import app.util.AppState;
import app.prefs.Prefs;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Reassigned on every initViews call, so these point at the newest instance's views, and ad
     * listeners from any instance act on them.
     */
    public static ImageView moreAppIcon;
    public static ImageView blastIcon;
    SwipeRefreshLayout swipeRefresh;
    private ApiService apiService;
    RecyclerView recyclerView;
    TextView titleView;
    ImageView backButton;
    /**
     * Defaults to 0 when the intent carries no ref_id; loadDetails sends it to the server as a
     * string.
     */
    int refId;
    /**
     * Uppercased for the toolbar and uppercased again for each ProgrammeAdapter, which also
     * receives channelNo.
     */
    String channelName;
    String channelNo;
    /**
     * Stays null until a response with status 1 and a non-null programme list arrives; onResume
     * checks for that.
     */
    ProgrammeAdapter programmeAdapter;

    /**
     * Reveals moreAppIcon when the shared interstitial is ready. Otherwise it drops the old ad and
     * request, asks MainApplication to load a new one and listens to it. Each failure hides the
     * icon and starts another load straight away, so attempts repeat until one succeeds.
     */
    private void loadAd(final int i) {
        // Next attempt value cycles through 17..19, then back to 16.
        int next = i > 18 ? 16 : i + 1;
        if (MainApplication.getInstance().mInterstitialAd.isLoaded()) {
            Log.e("if", "if");
            ShowDetailsActivity.moreAppIcon.setVisibility(View.VISIBLE);
        } else {
            // Detaching first keeps callbacks from the old ad out of this chain once the reference
            // is dropped.
            MainApplication.getInstance().mInterstitialAd.setAdListener(null);
            MainApplication.getInstance().mInterstitialAd = null;
            // The reload below must set a new mInterstitialAd before the listener line uses it.
            MainApplication.getInstance().ins_adRequest = null;
            MainApplication.getInstance().LoadAds(ShowDetailsActivity.class.getSimpleName());
            MainApplication.getInstance().mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int n) {
                    super.onAdFailedToLoad(n);
                    Log.e("fail", "fail");
                    ShowDetailsActivity.moreAppIcon.setVisibility(View.GONE);
                    loadAd(next);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("load", "load");
                    ShowDetailsActivity.moreAppIcon.setVisibility(View.VISIBLE);
                    // The recursive call sees isLoaded() true and only shows the icon, which ends the
                    // chain.
                    loadAd(next);
                }
            });
        }
    }

    /**
     * Binds views and listeners, reads the channel extras and starts the first fetch with the
     * blocking dialog. It also assigns the static icons and their background, which onCreate needs
     * before it starts the animation.
     */
    private void initViews() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe);
        recyclerView = findViewById(R.id.rv_show_details);
        titleView = findViewById(R.id.toolbar_title);
        backButton = findViewById(R.id.toolbar_back);
        moreAppIcon = findViewById(R.id.iv_more_app);
        blastIcon = findViewById(R.id.iv_blast);

        moreAppIcon.setVisibility(View.GONE);
        moreAppIcon.setBackgroundResource(R.drawable.animation_list_filling);
        moreAppIcon.setOnClickListener(this);


        // Added once here; loadDetails only swaps the layout manager and adapter, so refreshes do
        // not stack extra spacing.
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, 8, true));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing false skips the progress dialog, because the swipe spinner already shows
                // progress and both callbacks stop it.
                loadDetails(false);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            refId = intent.getIntExtra("ref_id", 0);
            channelName = intent.getStringExtra("channel_name");
            channelNo = intent.getStringExtra("channel_no");

            // channel_name must be present, since it is uppercased here and again whenever a
            // response builds the adapter.
            titleView.setText(channelName.toUpperCase());
        }
        loadDetails(true);
    }

    /**
     * Keeps the blast animation running while requestNewInterstitial decides. A true result
     * attaches a listener that clears both icons when the ad loads, fails or is closed, and only a
     * close restarts loadAd from 16. A false result clears both icons at once.
     */
    private void showBlastAd() {
        ShowDetailsActivity.moreAppIcon.setVisibility(View.GONE);
        ShowDetailsActivity.blastIcon.setVisibility(View.VISIBLE);
        ((AnimationDrawable) ShowDetailsActivity.blastIcon.getBackground()).start();
        if (MainApplication.getInstance().requestNewInterstitial()) {
            MainApplication.getInstance().mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.e("ad cloced", "ad closed");
                    ShowDetailsActivity.blastIcon.setVisibility(View.GONE);
                    ShowDetailsActivity.moreAppIcon.setVisibility(View.GONE);
                    loadAd(16);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("loaded", "loaded");
                    ShowDetailsActivity.blastIcon.setVisibility(View.GONE);
                    ShowDetailsActivity.moreAppIcon.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToLoad(int n) {
                    super.onAdFailedToLoad(n);
                    Log.e("fail", "fail");
                    ShowDetailsActivity.blastIcon.setVisibility(View.GONE);
                    ShowDetailsActivity.moreAppIcon.setVisibility(View.GONE);
                }
            });
        } else {
            Log.e("else", "else");
            ShowDetailsActivity.blastIcon.setVisibility(View.GONE);
            ShowDetailsActivity.moreAppIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The check keeps any other view that gets this listener from starting the ad.
        if (v == ShowDetailsActivity.moreAppIcon) {
            ShowDetailsActivity.moreAppIcon.setVisibility(View.GONE);
            ShowDetailsActivity.blastIcon.setVisibility(View.VISIBLE);
            ((AnimationDrawable) ShowDetailsActivity.blastIcon.getBackground()).start();
            showBlastAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_details);

        initViews();
        // initViews must come first because it assigns moreAppIcon and sets the background started
        // here; when ads are not needed the icon stays hidden and no ad chain starts.
        if (AppState.isNeedToAdShow(this)) {
            ((AnimationDrawable) ShowDetailsActivity.moreAppIcon.getBackground()).start();
            loadAd(16);
        } else {
            moreAppIcon.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the existing rows each time the screen comes back, so anything the adapter reads
        // at bind time is shown afresh. Before the first successful load there is no adapter and
        // nothing happens.
        RecyclerView.Adapter adapter = programmeAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Each call builds a new ApiService and a new dialog, then enqueues one request. The callbacks
     * below own the dialog and the swipe spinner and close both on every path. isPrgress chooses
     * between the blocking dialog, used for the first load and retries, and the swipe spinner,
     * used for refresh.
     */
    private void loadDetails(final boolean isPrgress) {
        apiService = ApiClient.buildDefaultApi().create(ApiService.class);
        // Created even when it is not shown, so both callbacks can use this one local; it is shown
        // and dismissed only when isPrgress is true.
        ProgressDialog progressDialog = new ProgressDialog(this);
        if (isPrgress) {
            progressDialog.setMessage("Loading....");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        String provider = Prefs.getString(this, Prefs.KEY_PROVIDER);
        // The stored int country id is sent as its decimal string; for example, 5 becomes "5".
        String countryId = String.valueOf(Prefs.getInt(this, Prefs.KEY_COUNTRY_ID));

        Log.e("INDIA", "getShowDetails: PROVIDER//" + provider);
        Log.e("INDIA", "getShowDetails: PROVIDER//" + refId);
        Log.e("INDIA", "getShowDetails: PROVIDER//" + countryId);


        // enqueue runs the call asynchronously, and on Android Retrofit delivers the callbacks on
        // the main thread, which lets them touch views directly.
        apiService.getChannelShows(provider, String.valueOf(refId), countryId).enqueue(new Callback<ShowDetailsModel>() {
            @Override
            public void onResponse(Call<ShowDetailsModel> call, Response<ShowDetailsModel> response) {
                // The swipe spinner is stopped on every response, whatever its status.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // Only status 1 fills the list, and a null programme list leaves any
                        // earlier adapter in place.
                        if (response.body().getStatus() == 1) {
                            // Any exception while reading the body or building the adapter, such
                            // as a null data object, is printed and swallowed, and the list stays
                            // unchanged.
                            try {
                                ArrayList<ShowDetailsModel.Programme> programme = new ArrayList<>();
                                programme = response.body().getData().getProgramme();
                                if (programme != null) {
                                    programmeAdapter = new ProgrammeAdapter(ShowDetailsActivity.this, programme, channelName.toUpperCase(), channelNo);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ShowDetailsActivity.this);
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    recyclerView.setAdapter(programmeAdapter);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (isPrgress) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                        } else if (response.body().getStatus() != 1) {
                            // Any status other than 1 gets a short toast. An unsuccessful HTTP
                            // status or an empty body shows nothing and only reaches the dialog
                            // check below.
                            Toast.makeText(ShowDetailsActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ShowDetailsActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                        }

                    }
                }
                // The loading dialog is not cancelable, so close it on every outcome.
                if (isPrgress && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ShowDetailsModel> call, Throwable t) {
                // Both progress indicators stop first, so neither stays up behind the error
                // dialog.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                if (isPrgress) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                Log.e("Morgan", "onFailure: failure" + t.getMessage());
                Log.e("Morgan", "onFailure: failure" + t.getLocalizedMessage());
                // A closing screen gets no error dialog.
                if (isFinishing()) return;
                // The error is sorted by its toString text. Text containing "connect timed out" or
                // "timeout" gets the retry dialog. Text with "Handshake failed" or the
                // remote-control connect message gets a server notice with OK only. Anything else
                // gets the internet-connection dialog, which also retries.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    AlertDialog alertDialog = new AlertDialog.Builder(ShowDetailsActivity.this).create();
                    alertDialog.setTitle("Time Out");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Connect timed out. Please try again later.");
                    alertDialog.setButton("Retry",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Retry starts a fresh load with the blocking dialog, so it
                                    // builds another request and another dialog.
                                    loadDetails(true);
                                }
                            });
                    alertDialog.show();
                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {
                    AlertDialog alertDialog = new AlertDialog.Builder(ShowDetailsActivity.this).create();
                    alertDialog.setTitle("Server Error");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Server under maintenance!!! Try after sometime");
                    alertDialog.setButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.show();
                } else {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ShowDetailsActivity.this);
                    alertDialogBuilder.setTitle("Internet Connection");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setMessage("Internet is slow. Please check internet connection.");
                    alertDialogBuilder.setPositiveButton("Retry", (dialog, which) -> {
                        dialog.dismiss();
                        // Like the timeout branch, this retry shows the blocking dialog again
                        // instead of relying on the swipe spinner.
                        loadDetails(true);
                    });
                    alertDialogBuilder.show();
                }
            }
        });
    }
}
