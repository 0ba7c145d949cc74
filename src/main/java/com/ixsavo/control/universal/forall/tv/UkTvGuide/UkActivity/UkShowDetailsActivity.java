/*
 * Shows the programme schedule of one channel: the ref id, name and number come from the launching
 * intent, a UK API request built from saved preference ids returns the shows, and they are bound
 * to a RecyclerView by a ProgrammeCache adapter. The first load blocks the screen with a progress
 * dialog, while pull-to-refresh reloads without it; both first show an ad through AdHelper when
 * one is ready. When AppState allows ads, the activity keeps the application's shared interstitial
 * loading until it is ready and then reveals an animated icon, whose tap plays a blast animation.
 * A failed request opens one of three dialogs picked by the error text, two of which offer a
 * retry.
 */
package com.ixsavo.control.universal.forall.tv.UkTvGuide.UkActivity;

import android.app.Activity;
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

import com.google.android.gms.ads.AdListener;
import com.ixsavo.control.universal.forall.tv.MainApplication;
import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.common.AdHelper;
import util.SpaceItemDecoration;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkShowDetailsModel;
import app.util.AppState;
import com.ixsavo.control.universal.forall.tv.guide.adapter.ProgrammeCache;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UkShowDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private ApiService apiService;
    private TextView titleText;
    private ImageView backButton;
    /**
     * Static, so this and moreAppImage hold the views of the most recently created instance of
     * this activity and are shared by every instance.
     */
    public static ImageView blastImage;
    /**
     * Set in onCreate before initViews, since the first load in initViews already passes it to
     * AdHelper.show.
     */
    private Activity hostActivity;
    public static ImageView moreAppImage;
    private SwipeRefreshLayout swipeRefresh;
    private ProgrammeCache showAdapter;
    private RecyclerView showsList;
    private String channelNo;
    private String channelName;
    /**
     * The intent's int ref_id as text, sent as the show lookup key in each request.
     */
    private String refId;

    private void initViews() {
        swipeRefresh = findViewById(R.id.swipe);
        showsList = findViewById(R.id.rv_show_details);
        titleText = findViewById(R.id.toolbar_title);
        backButton = findViewById(R.id.toolbar_back);
        moreAppImage = findViewById(R.id.iv_more_app);
        blastImage = findViewById(R.id.iv_blast);
        moreAppImage.setVisibility(View.GONE);
        // The background must be an animation-list drawable, because onCreate casts it to
        // AnimationDrawable and starts it; the icon stays hidden until loadInterstitialAd finds a
        // loaded ad.
        moreAppImage.setBackgroundResource(R.drawable.animation_list_filling);
        moreAppImage.setOnClickListener(this);

        showsList.addItemDecoration(new SpaceItemDecoration(1, 8, true));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                    // When an ad is ready, the refresh spinner is stopped before loading, so the
                    // reload runs with no visible progress; otherwise it keeps spinning until the
                    // response callback clears it.
                    if (AdHelper.isReady()) {
                        AdHelper.show(hostActivity);
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                        loadShowDetails(false);
                    } else {
                        loadShowDetails(false);
                    }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            // getIntExtra falls back to 0, so a missing extra requests ref id "0".
            refId = String.valueOf(intent.getIntExtra("ref_id", 0));
            channelName = intent.getStringExtra("channel_name");
            channelNo = intent.getStringExtra("channel_no");
            // Upper-cased for the toolbar; the same upper-cased name is later handed to the
            // adapter.
            titleText.setText(channelName.toUpperCase());
        }

        // Same as a refresh, but with the progress dialog; an ad that is due is shown and the list
        // still loads.
        if (AdHelper.isReady()) {
            AdHelper.show(hostActivity);
            loadShowDetails(true);
        } else {
            loadShowDetails(true);
        }
    }

    /**
     * Plays the blast animation and, when the application accepts a new interstitial request,
     * attaches listeners to the shared ad that hide both images on every outcome; closing the ad
     * also starts a fresh load cycle at 16 so the icon can return.
     */
    private void showBlastAd() {
        moreAppImage.setVisibility(View.GONE);
        blastImage.setVisibility(View.VISIBLE);
        // Requires blastImage's background to be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable frameAnimation = (AnimationDrawable) blastImage.getBackground();
        frameAnimation.start();

        if (MainApplication.getInstance().requestNewInterstitial()) {
            MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.e("ad cloced", "ad closed");
                    blastImage.setVisibility(View.GONE);
                    moreAppImage.setVisibility(View.GONE);
                    loadInterstitialAd(16);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("loaded", "loaded");
                    blastImage.setVisibility(View.GONE);
                    moreAppImage.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e("fail", "fail");
                    blastImage.setVisibility(View.GONE);
                    moreAppImage.setVisibility(View.GONE);
                }
            });
        } else {
            // When no request is made, both images are hidden at once, cutting the animation
            // short.
            Log.e("else", "else");
            blastImage.setVisibility(View.GONE);
            moreAppImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the more-app icon is handled; any other view passed in does nothing.
        if (v == moreAppImage) {
            moreAppImage.setVisibility(View.GONE);
            blastImage.setVisibility(View.VISIBLE);
            AnimationDrawable frameAnimation = (AnimationDrawable) blastImage.getBackground();
            frameAnimation.start();
            showBlastAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_details);
        hostActivity = this;
        initViews();

        if (AppState.isNeedToAdShow(this)) {
            // The icon's animation starts even while it is hidden, so it is already running when
            // loadInterstitialAd makes it visible.
            AnimationDrawable frameAnimation = (AnimationDrawable) moreAppImage.getBackground();
            frameAnimation.start();
            loadInterstitialAd(16);
        } else {
            moreAppImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppState.onActivityResumed(hostActivity, "");
        // Rebinds the current rows on each return to the screen without a new request; before the
        // first successful load the adapter is null and nothing happens.
        if (showAdapter != null) {
            showAdapter.notifyDataSetChanged();
        }
    }

    // Recreates the interstitial when none is loaded and checks it again once loading ends.
    private void loadInterstitialAd(final int retryAttempt) {
        // The attempt value steps up by one and wraps past 18 back to 16: 16 gives 17, 18 gives
        // 19, and 19 gives 16; it is only passed on to the next call.
        final int finalRetryAttempt = retryAttempt > 18 ? 16 : retryAttempt + 1;
        // A loaded ad ends the cycle by showing the icon.
        if (MainApplication.getInstance().mInterstitialAd.isLoaded()) {
            Log.e("if", "if");
            moreAppImage.setVisibility(View.VISIBLE);
        } else {
            // The old listener is detached and the shared ad and request dropped before LoadAds,
            // which must assign a new mInterstitialAd, since the listener below is set on it.
            MainApplication.getInstance().mInterstitialAd.setAdListener(null);
            MainApplication.getInstance().mInterstitialAd = null;
            MainApplication.getInstance().ins_adRequest = null;
            MainApplication.getInstance().LoadAds(UkShowDetailsActivity.class.getSimpleName());
            MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e("fail", "fail");
                    moreAppImage.setVisibility(View.GONE);
                    // A failure retries at once with the next attempt value, so loading repeats
                    // until an ad loads.
                    loadInterstitialAd(finalRetryAttempt);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("load", "load");
                    moreAppImage.setVisibility(View.VISIBLE);
                    // Calling again after loading reaches the isLoaded branch above and ends the
                    // cycle.
                    loadInterstitialAd(finalRetryAttempt);
                }
            });
        }
    }

    /**
     * isActivated chooses the blocking spinner: true for the first load and for retries from the
     * failure dialogs, false for pull-to-refresh.
     */
    private void loadShowDetails(final boolean isActivated) {
        // A fresh service is built on every call from the UK client.
        apiService = ApiClient.buildUkApi().create(ApiService.class);
        // Created on each call but shown only when isActivated, and made non-cancelable so the
        // user waits for the response.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        if (isActivated) {
            progressDialog.setMessage("Loading....");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        // Each saved id is read as an int and turned into text.
        final String user_id = String.valueOf(Prefs.getInt(this, Prefs.USER_ID_KEY));
        final String base_url = "1";
        final String region_id = String.valueOf(Prefs.getInt(this, Prefs.REGION_ID_KEY));
        final String device_id = String.valueOf(Prefs.getInt(this, Prefs.DEVICE_ID_KEY));
        final String provider_id = String.valueOf(Prefs.getInt(this, Prefs.PROVIDER_ID_KEY));

        // The arguments follow the order of ApiService.getShowDetails: user id, the fixed value
        // "1", provider id, ref id and region id.
        Call<UkShowDetailsModel> call = apiService.getShowDetails(user_id, base_url, provider_id, refId, region_id);
        // Asynchronous; Retrofit on Android runs these callbacks on the main thread, which allows
        // the view updates inside them.
        call.enqueue(new Callback<UkShowDetailsModel>() {
            @Override
            public void onResponse(Call<UkShowDetailsModel> call, Response<UkShowDetailsModel> response) {
                // The spinners are stopped on every response; the list is only updated when the
                // status is 1.
                if (isActivated && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                // An unsuccessful HTTP code or an empty body only stops the spinners, with no
                // message.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        try {
                            ArrayList<UkShowDetailsModel.Show> showList = new ArrayList<>();
                            showList = response.body().getData().getShow();
                            // A null show list leaves the previous adapter and rows on screen.
                            if (showList != null) {
                                // Each successful load replaces the adapter, so onResume refreshes
                                // the latest one.
                                showAdapter = new ProgrammeCache(UkShowDetailsActivity.this, showList, channelName.toUpperCase(), channelNo);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(UkShowDetailsActivity.this);
                                showsList.setLayoutManager(layoutManager);
                                showsList.setAdapter(showAdapter);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (isActivated) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    } else if (response.body().getStatus() != 1) {
                        Toast.makeText(UkShowDetailsActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(UkShowDetailsActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UkShowDetailsModel> call, Throwable t) {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                if (isActivated) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                Log.e("Jordan", "onFailure: failure");
                // No dialog is built for an activity that is closing.
                if (isFinishing()) return;
                // The error is classified by its text, timeouts first: a failure whose message
                // reads "connect timed out" opens the Time Out dialog with a retry.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    AlertDialog alertDialog = new AlertDialog.Builder(UkShowDetailsActivity.this).create();
                    alertDialog.setTitle("Time Out");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Connect timed out. Please try again later.");
                    alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (AdHelper.isReady()) {
                                AdHelper.show(hostActivity);
                                loadShowDetails(true);
                            } else {
                                loadShowDetails(true);
                            }
                        }
                    });
                    alertDialog.show();
                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {
                    AlertDialog alertDialog = new AlertDialog.Builder(UkShowDetailsActivity.this).create();
                    alertDialog.setTitle("Server Error");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Server under maintenance!!! Try after sometime");
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(UkShowDetailsActivity.this);
                    builder.setTitle("Internet Connection");
                    builder.setCancelable(false);
                    builder.setMessage("Internet is slow. Please check internet connection.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (AdHelper.isReady()) {
                                AdHelper.show(hostActivity);
                                loadShowDetails(true);
                            } else {
                                loadShowDetails(true);
                            }
                        }
                    });
                    builder.show();
                }
            }

        });
    }
}
