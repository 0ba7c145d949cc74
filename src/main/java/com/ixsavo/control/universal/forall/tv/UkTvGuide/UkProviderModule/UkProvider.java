/*
 * Shows a list of TV providers fetched from a remote API in a RecyclerView, records a server-side
 * user id for this device, and runs an interstitial ad flow behind an animated image button.
 * onCreate wires the views, starts the ad preload loop when AppState allows it, then fires two
 * independent Retrofit calls, loadUserId and loadProviders, whose responses may arrive in either
 * order. A successful provider response fills the two static network lists, which other classes
 * can read without an instance. Both failure handlers share the errorDialog field, so at most one
 * error dialog is tracked at a time.
 */
package com.ixsavo.control.universal.forall.tv.UkTvGuide.UkProviderModule;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.ixsavo.control.universal.forall.tv.MainApplication;
import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.common.AdHelper;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkProviderModel;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkUserIdModel;
import app.util.AppState;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener, but onClick only reacts to moreAppImage; the back button gets a
 * separate anonymous listener.
 */
public class UkProvider extends AppCompatActivity implements View.OnClickListener{
    Activity activity;
    RecyclerView providerList;
    private ApiService apiService;
    AlertDialog errorDialog;
    ImageView backButton;
    /**
     * Start empty and are replaced wholesale, not appended to, by each successful provider
     * response; being static, they outlive this activity.
     */
    public static ArrayList<UkProviderModel.BBCNetwork> bbcNetworks = new ArrayList<>();
    public static ArrayList<UkProviderModel.ITVNetwork> itvNetworks = new ArrayList<>();
    /**
     * Static so the ad listeners reach the views of the latest instance; each onCreate reassigns
     * them.
     */
    public static ImageView moreAppImage,blastImage;

    /**
     * Swaps the more-app image for the blast animation, then asks MainApplication for a new
     * interstitial. When that returns true, the listener hides both images on load, failure or
     * close, and a close restarts preloading at level 16; when false, both images are hidden at
     * once.
     */
    private void showInterstitialAd() {
        moreAppImage.setVisibility(View.GONE);
        blastImage.setVisibility(View.VISIBLE);
        // The cast requires blastImage's background to be an AnimationDrawable, otherwise it
        // throws ClassCastException.
        AnimationDrawable frameAnimation =
                (AnimationDrawable) blastImage.getBackground();
// Start the animation.
        frameAnimation.start();
        if(MainApplication.getInstance().requestNewInterstitial()) {
            MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.e("ad cloced", "ad closed");
                    blastImage.setVisibility(View.GONE);
                    moreAppImage.setVisibility(View.GONE);
                    // 16 is not above 18, so loadAd turns it into level 17 for its listener.
                    loadAd(16);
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
        }
        else {
            Log.e("else","else");
            blastImage.setVisibility(View.GONE);
            moreAppImage.setVisibility(View.GONE);

        }
    }

    /**
     * Computes the next level as input plus one, wrapping to 16 above 18. Traced: 16 gives 17, 17
     * gives 18, 18 gives 19, and 19 gives 16, so repeated failures cycle 16 to 19. If an
     * interstitial is already loaded, it only reveals moreAppImage. Otherwise it rebuilds the ad
     * and calls itself from either listener outcome.
     */
    private void loadAd(int adLevelIn) {
        int adlevel = 0;
        if (adLevelIn > 18) {// cap the ad level
            adlevel = 16;
        } else {
            adlevel = adLevelIn + 1;
        }
        // Copied into a final local so the anonymous listener below can capture it.
        final int finalAdlevel = adlevel;
        if (MainApplication.getInstance().mInterstitialAd.isLoaded()) {
            Log.e("if","if");
            moreAppImage.setVisibility(View.VISIBLE);
        } else {
            // Detaches the old listener and drops both ad references before LoadAds, so callbacks
            // from the discarded ad cannot reach this activity.
            MainApplication.getInstance().mInterstitialAd.setAdListener(null);
            MainApplication.getInstance().mInterstitialAd = null;
            MainApplication.getInstance().ins_adRequest = null;
            MainApplication.getInstance().LoadAds(UkProvider.class.getSimpleName());
            // Requires LoadAds to have left a non-null mInterstitialAd, since it is dereferenced
            // here straight away.
            MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e("fail","fail");
                        moreAppImage.setVisibility(View.GONE);
                        // Hides the button and retries with the next level, so a failing network
                        // keeps requesting ads.
                        loadAd(finalAdlevel);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("load","load");
                        moreAppImage.setVisibility(View.VISIBLE);
                        // The recursive call now finds isLoaded true, takes the first branch and
                        // stops.
                        loadAd(finalAdlevel);
                }
            });
        }
    }

    /**
     * setContentView must come before every findViewById, and moreAppImage's background must be
     * set before the AnimationDrawable cast further down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_uk);
        activity = UkProvider.this;
        providerList = findViewById(R.id.rv_provider_list);
        apiService = ApiClient.buildUkApi().create(ApiService.class);
        moreAppImage = findViewById(R.id.iv_more_app);
        blastImage = findViewById(R.id.iv_blast);
        moreAppImage.setVisibility(View.GONE);
        // The animation list is installed while the image is still hidden; it becomes visible only
        // when loadAd sees a loaded ad.
        moreAppImage.setBackgroundResource(R.drawable.animation_list_filling);
        moreAppImage.setOnClickListener(this);
        // When AppState declines ads, no preload loop starts and moreAppImage stays hidden for the
        // whole visit.
        if (AppState.isNeedToAdShow(this)) {
            AnimationDrawable frameAnimation =
                    (AnimationDrawable) moreAppImage.getBackground();
// Start the animation.
            frameAnimation.start();
            loadAd(16);
        } else {
            moreAppImage.setVisibility(View.GONE);
        }
        backButton = (ImageView)findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An ad that is due is shown, and the user id and provider list still load.
        if (AdHelper.shouldShow()) {
            AdHelper.show(activity);
            // Both branches start the same two requests in the same order; the only difference is
            // that an ad that is due is shown first.
            loadUserId();
            loadProviders();
        } else {
            loadUserId();
            loadProviders();
        }
    }

    /**
     * Shows a spinner the user cannot cancel, then enqueues getProviders asynchronously; Retrofit
     * on Android delivers these callbacks on the main thread, so the UI can be updated directly.
     */
    private void loadProviders() {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        apiService.getProviders().enqueue(new Callback<UkProviderModel>() {
            @Override
            public void onResponse(Call<UkProviderModel> call, Response<UkProviderModel> response) {
                Log.e("Kiran", "onResponse: " + response.isSuccessful());
                progressDialog.dismiss();
                // A non-2xx response or an empty body only removes the spinner; no list and no
                // message appear.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Status 1 is the success code; the data block is read only in this case.
                        if (response.body().getStatus() == 1) {
                            UkProviderModel.Data data = response.body().getData();
                            ArrayList<UkProviderModel.Provider> providers = new ArrayList<>();
                            providers = data.getProvider();
                            // Overwrites the static lists so later readers see the newest
                            // response.
                            bbcNetworks = data.getBBCNetwork();
                            itvNetworks = data.getITVNetwork();
                            // Writes -1 only the first time, so a provider the user already chose
                            // survives repeated loads.
                            if(!Prefs.contains(activity,Prefs.SELECTED_PROVIDER)){
                                Prefs.putInt(activity,Prefs.SELECTED_PROVIDER,-1);
                            }

                            ProviderAdapter adapter = new ProviderAdapter(activity, providers,activity);
                            LinearLayoutManager manager = new LinearLayoutManager(activity);
                            // The layout manager and adapter are set only on success, so the list
                            // stays empty after any other outcome.
                            providerList.setLayoutManager(manager);
                            providerList.setAdapter(adapter);
                            // The spinner is already dismissed at the start of onResponse, so it
                            // is checked before dismissing again.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                Log.e("Kiran", "onCreate: getProvider");
                            }
                        } else if (response.body().getStatus() != 1) {
                            // Shows the raw status number, for example a status of 0 appears as
                            // the toast "0".
                            Toast.makeText(activity, String.valueOf(response.body().getStatus()), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UkProviderModel> call, Throwable t) {
                // The spinner is dismissed before the isFinishing check, so it never outlives a
                // closing activity.
                progressDialog.dismiss();
                if (isFinishing()) return;
                // Closes any earlier error dialog, including one opened by loadUserId, before
                // building a new one.
                if (errorDialog != null) {
                    errorDialog.dismiss();
                }
                // Sorts failures by substrings of the Throwable's text: anything containing
                // "timeout" gets the Time Out dialog, handshake or connection failures get the
                // Server Error dialog with only OK, and everything else gets the Internet
                // Connection dialog.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    errorDialog = new AlertDialog.Builder(activity).create();
                    errorDialog.setTitle("Time Out");
                    errorDialog.setCancelable(false);
                    errorDialog.setMessage("Connect timed out. Please try again later.");

                    errorDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // When an ad is due, the ad is shown and loadProviders is not called
                            // from this handler.
                            if (AdHelper.shouldShow()) {
                                AdHelper.show(activity);
                            } else {
                                loadProviders();
                            }
                        }
                    });
                    errorDialog.show();
                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {
                    errorDialog = new AlertDialog.Builder(activity).create();
                    errorDialog.setTitle("Server Error");
                    errorDialog.setCancelable(false);
                    errorDialog.setMessage("Server under maintenance!!! Try after sometime");
                    // This dialog has no retry, so the provider list is not requested again from
                    // here.
                    errorDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    errorDialog.show();
                } else {
                    errorDialog = new AlertDialog.Builder(activity).create();
                    errorDialog.setTitle("Internet Connection");
                    errorDialog.setCancelable(false);
                    errorDialog.setMessage("Internet is slow. Please check internet connection.");

                    errorDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (AdHelper.shouldShow()) {
                                AdHelper.show(activity);
                            } else {
                                loadProviders();
                            }
                        }
                    });
                    errorDialog.show();
                }
            }
        });
    }

    /**
     * Sends the device's ANDROID_ID and, on status 1, stores the returned user_id under
     * Prefs.USER_ID for other screens to read.
     */
    private void loadUserId() {
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        apiService.getUserId(android_id).enqueue(new Callback<UkUserIdModel>() {
            @Override
            public void onResponse(Call<UkUserIdModel> call, Response<UkUserIdModel> response) {
                Log.e("Kiran", "onResponse: " + response.isSuccessful());
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 1) {
                            // getData() is read only after status 1, where it is expected to be
                            // present.
                            int userId = response.body().getData().getUser_id();
                            Prefs.putInt(activity, Prefs.USER_ID, userId);
                            Log.e("userId", "onResponse: userId ===>" + userId);
                        } else if (response.body().getStatus() != 1) {
                            Toast.makeText(activity, String.valueOf(response.body().getStatus()), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UkUserIdModel> call, Throwable t) {
                // Like loadProviders, it shows nothing once the activity is finishing; unlike it,
                // this call has no spinner to dismiss.
                if (isFinishing()) return;
                // Shares the errorDialog field with loadProviders; a dialog already on screen is
                // kept, while a provider failure can still close this one.
                if (errorDialog != null && errorDialog.isShowing()) {
                    return;
                }
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    errorDialog = new AlertDialog.Builder(activity).create();
                    errorDialog.setTitle("Time Out");
                    errorDialog.setCancelable(false);
                    errorDialog.setMessage("Connect timed out. Please try again later.");

                    errorDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The retry calls loadUserId directly, with no ad check, unlike the
                            // provider retries.
                            loadUserId();
                        }
                    });
                    errorDialog.show();
                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {
                    errorDialog = new AlertDialog.Builder(activity).create();
                    errorDialog.setTitle("Server Error");
                    errorDialog.setCancelable(false);
                    errorDialog.setMessage("Server under maintenance!!! Try after sometime");
                    errorDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    errorDialog.show();
                } else {
                    errorDialog = new AlertDialog.Builder(activity).create();
                    errorDialog.setTitle("Internet Connection");
                    errorDialog.setCancelable(false);
                    errorDialog.setMessage("Internet is slow. Please check internet connection.");

                    errorDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            loadUserId();
                        }
                    });
                    errorDialog.show();
                }
            }
        });
    }

    /**
     * The swap and animation start are repeated inside showInterstitialAd, so the blast animation
     * is started twice on a tap.
     */
    @Override
    public void onClick(View v) {
        if (v == moreAppImage) {
            moreAppImage.setVisibility(View.GONE);
            blastImage.setVisibility(View.VISIBLE);
            AnimationDrawable frameAnimation =
                    (AnimationDrawable) blastImage.getBackground();
// Start the animation.
            frameAnimation.start();
            showInterstitialAd();
        }
    }

    /**
     * Tells AppState on every return to the foreground, including the first one right after
     * onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();

        AppState.onActivityResumed(this,"");
    }
}
