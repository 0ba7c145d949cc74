/*
 * Lets the user enter a zip code, fetches the TV providers for it from the US API and lists them,
 * while also registering the device and managing an ad icon. onCreate must set activity and
 * apiService before initViews, because initViews can call loadProviders at once when
 * AppState.zipCode holds a value from an earlier visit. fetchUserId sends the device's ANDROID_ID
 * and stores the returned user id in Prefs. loadProviders reads the zipCode field, which the
 * search button or the saved AppState value fills. loadAdWithRetry and showInterstitialAd toggle
 * moreAppView and blastView according to the state of the shared interstitial held by
 * MainApplication.
 */
package com.ixsavo.control.universal.forall.tv.UsTvGuide.UsProvider;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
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
import app.util.ViewClickListener;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsProviderModel;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsUserModel;
import app.util.AppState;
import util.NetworkUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UsZipCodeActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText zipCodeInput;
    private Button searchButton;
    private TextView resultText;
    private String zipCode;
    /**
     * Each loadProviders call creates a new dialog and stores it here, and that call's callbacks
     * dismiss it.
     */
    ProgressDialog progressDialog;

    private ApiService apiService;
    private RecyclerView providerList;
    ProviderAdapter providerAdapter;
    private Activity activity;
    ImageView backButton;

    /**
     * These static fields are overwritten on every onCreate, so they hold the views of the most
     * recently created instance of this screen.
     */
    public static ImageView moreAppView;
    public static ImageView blastView;

    /**
     * Sends the device's ANDROID_ID to getUser. A status of "1" stores data.user_id under
     * Prefs.USER_ID, and any other status is shown raw in a toast. A response that is unsuccessful
     * or has a null body does nothing.
     */
    private void fetchUserId() {
        String deviceId = Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.e("android_id", "getUserID: " + deviceId);
        Call<UsUserModel> call = apiService.getUser(deviceId);
        call.enqueue(new Callback<UsUserModel>() {
            @Override
            public void onResponse(Call<UsUserModel> call, Response<UsUserModel> response) {
                Log.e("Kiran", "onResponse: " + response.isSuccessful());
                if (response.isSuccessful() && response.body() != null) {
                    // Status is a string compared case-insensitively here, whereas loadProviders
                    // uses a case-sensitive equals.
                    if (response.body().getStatus().equalsIgnoreCase("1")) {
                        int userId = response.body().getData().getUser_id();
                        Prefs.putInt(activity,
                                Prefs.USER_ID, userId);
                        Log.e("userId", "onResponse: userId ===>" + userId);
                    } else if (!response.body().getStatus().equalsIgnoreCase("1")) {
                        Toast.makeText(activity, response.body().getStatus(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UsUserModel> call, Throwable error) {
                // No dialog is built once the activity is finishing, since showing one on a
                // closing window is not possible.
                if (isFinishing()) return;
                // The failure is classified only by the text of Throwable.toString(), and the
                // checks run in order. Any text containing "timeout" gets the Time Out dialog even
                // if it also mentions a handshake. The timeout and fallback dialogs offer Retry,
                // and the server-error dialog only closes.
                if (error.toString().contains("connect timed out") || error.toString().contains("timeout")) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                    alertDialog.setTitle("Time Out");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Connect timed out. Please try again later.");
                    alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Retry issues a fresh getUser call, and nothing limits how many times
                            // the user can repeat it.
                            fetchUserId();
                        }
                    });
                    alertDialog.show();
                } else if (error.toString().contains("Handshake failed") ||
                        error.toString().contains("Failed to connect to remote control")) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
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
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setTitle("Internet Connection");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Internet is slow. Please check internet connection.");
                    alertDialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            fetchUserId();
                        }
                    });
                    alertDialog.show();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_us_zip_code);
        activity = this;
        // This must run before initViews, because a saved zip code makes initViews call
        // loadProviders immediately.
        apiService = ApiClient.buildUsApi().create(ApiService.class);

        moreAppView = findViewById(R.id.iv_more_app);
        blastView = findViewById(R.id.iv_blast);
        // The icon starts hidden and becomes visible only when loadAdWithRetry sees a loaded
        // interstitial.
        moreAppView.setVisibility(View.GONE);
        // The animation-list background is what lets getBackground be cast to AnimationDrawable
        // just below.
        moreAppView.setBackgroundResource(R.drawable.animation_list_filling);
        moreAppView.setOnClickListener(this);

        if (NetworkUtils.isOnline((Context) this)) {
            AnimationDrawable leftrightanimation = (AnimationDrawable) moreAppView.getBackground();
            leftrightanimation.start();
            // 16 is the starting value of the counter that loadAdWithRetry passes to itself.
            loadAdWithRetry(16);
        } else {
            moreAppView.setVisibility(View.GONE);
        }

        initViews();

        // An ad that is due is shown, and the user id is still fetched.
        if (AdHelper.shouldBlockRequest()) {
            AdHelper.showDialog(activity);
            fetchUserId();
        } else {
            fetchUserId();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        AppState.onActivityResumed(activity, "");
    }

    /**
     * Binds the input, list and buttons, and wires the search button. When AppState has a saved
     * zip code, it writes it into the field and searches at once.
     */
    private void initViews() {
        zipCodeInput = findViewById(R.id.et_zipcode);
        searchButton = findViewById(R.id.btn_search);

        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        resultText = findViewById(R.id.tv_text);
        providerList = findViewById(R.id.rv_provider_list);

        searchButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                hideKeyboard();
                // Trimming means input made only of spaces counts as empty. AppState.zipCode is
                // set before the empty check, so an empty string is saved too, and on the next
                // visit the restore branch then shows the "Enter Zip code!" toast instead of
                // searching.
                zipCode = zipCodeInput.getText().toString().trim();
                AppState.zipCode = zipCode;

                if (!zipCode.equals("")) {
                    // When shouldBlockRequest is true, only the dialog is shown and no search
                    // runs, so the user has to tap Search again. The restore path below searches
                    // in both cases.
                    if (AdHelper.shouldBlockRequest()) {
                        AdHelper.showDialog(activity);
                    } else {
                        loadProviders();
                    }
                } else {
                    Toast.makeText(activity, "Enter Zip code!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A previously entered zip code is searched again right away
        if (!AppState.zipCode.equalsIgnoreCase("zipcode")) {
            // Putting the restored value into the field means a later tap on Search resubmits the
            // same zip code.
            zipCode = AppState.zipCode;
            zipCodeInput.setText(zipCode);

            if (!zipCode.equals("")) {
                if (AdHelper.shouldBlockRequest()) {
                    AdHelper.showDialog(activity);
                    loadProviders();
                } else {
                    loadProviders();
                }

            } else {
                Toast.makeText(activity, "Enter Zip code!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // In the shown code, moreAppView is the only view registered with this activity as its
        // click listener.
        if (v == moreAppView) {
            moreAppView.setVisibility(View.GONE);
            blastView.setVisibility(View.VISIBLE);
            AnimationDrawable leftrightanimation = (AnimationDrawable) blastView.getBackground();
            leftrightanimation.start();
            showInterstitialAd();
        }
    }

    /**
     * Swaps the icon for the running blast animation and asks
     * MainApplication.requestNewInterstitial. When that returns true, a listener hides both views
     * once the ad loads, fails or closes. When it returns false, both views are hidden
     * immediately.
     */
    private void showInterstitialAd() {
        moreAppView.setVisibility(View.GONE);
        blastView.setVisibility(View.VISIBLE);
        AnimationDrawable leftrightanimation = (AnimationDrawable) blastView.getBackground();
        leftrightanimation.start();
        if (MainApplication.getInstance().requestNewInterstitial()) {
            MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.e("ad cloced", "ad closed");
                    blastView.setVisibility(View.GONE);
                    moreAppView.setVisibility(View.GONE);
                    // Closing the ad restarts the reload loop from 16, so the icon can reappear
                    // once the next interstitial has loaded.
                    loadAdWithRetry(16);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("loaded", "loaded");
                    blastView.setVisibility(View.GONE);
                    moreAppView.setVisibility(View.GONE);

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e("fail", "fail");
                    blastView.setVisibility(View.GONE);
                    moreAppView.setVisibility(View.GONE);

                }
            });
        } else {
            Log.e("else", "else");
            blastView.setVisibility(View.GONE);
            moreAppView.setVisibility(View.GONE);

        }
    }

    /**
     * getCurrentFocus() returns null when no view has focus. The resulting exception is caught and
     * ignored, so in that case the keyboard is simply left as it is.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    /**
     * Shows a non-cancelable spinner and requests providers for the current zipCode field. On
     * status "1" it builds a new adapter and layout manager, replacing whatever list a previous
     * search showed. Every response and failure path dismisses the spinner.
     */
    private void loadProviders() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        Call<UsProviderModel> call = apiService.getProvidersByZip(zipCode);
        call.enqueue(new Callback<UsProviderModel>() {
            @Override
            public void onResponse(Call<UsProviderModel> call, Response<UsProviderModel> response) {
                // The ternary lets the log line run even when the body is null.
                Log.e("Kiran", "onResponse: " + (response.body() != null ? response.body().getStatus() : null));

                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equals("1")) {
                        UsProviderModel.Data data = new UsProviderModel.Data();
                        data = response.body().getData();
                        ArrayList<UsProviderModel.Datum> providers = new ArrayList<>();
                        providers = data.getData();
                        // -1 is written only when the key is absent, so a provider position stored
                        // earlier survives new searches.
                        if (!Prefs.contains(activity, Prefs.PROVIDER_POSITION))
                            Prefs.putInt(activity,
                                    Prefs.PROVIDER_POSITION, -1);
                        resultText.setVisibility(View.VISIBLE);
                        providerAdapter = new ProviderAdapter(activity, providers, activity);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                        providerList.setLayoutManager(linearLayoutManager);
                        providerList.setAdapter(providerAdapter);
                        // The spinner is dismissed only after the new adapter is attached, so the
                        // user never sees the old list without the spinner.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            Log.e("Kiran", "onCreate: getProvider");
                        }
                    } else {
                        if (!response.body().getStatus().equals("1")) {
                            Toast.makeText(activity, "No Result Found", Toast.LENGTH_SHORT).show();
                            // Only the result header is hidden. Any adapter from an earlier
                            // successful search stays attached to providerList.
                            resultText.setVisibility(View.GONE);
                            progressDialog.dismiss();
                        } else {
                            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }
                    }
                } else {
                    // This branch covers both a non-2xx HTTP response and a successful response
                    // with a null body.
                    progressDialog.dismiss();
                    Toast.makeText(activity, "Something went wrong", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<UsProviderModel> call, Throwable error) {
                // The spinner is dismissed before the isFinishing check, so a failure never leaves
                // it on screen, even for a closing activity.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Log.e("Kiran", "onCreate: getProvider");
                }
                if (isFinishing()) return;
                if (error.toString().contains("connect timed out") || error.toString().contains("timeout")) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                    alertDialog.setTitle("Time Out");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Connect timed out. Please try again later.");
                    alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // Retry applies the same shouldBlockRequest gate as the search button,
                            // so tapping it may only show the AdHelper dialog.
                            if (AdHelper.shouldBlockRequest()) {
                                AdHelper.showDialog(activity);
                            } else {
                                loadProviders();
                            }

                        }
                    });
                    alertDialog.show();
                } else if (error.toString().contains("Handshake failed") ||
                        error.toString().contains("Failed to connect to remote control")) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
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
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setTitle("Internet Connection");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Internet is slow. Please check internet connection.");
                    alertDialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (AdHelper.shouldBlockRequest()) {
                                AdHelper.showDialog(activity);
                            } else {
                                loadProviders();
                            }
                        }
                    });
                    alertDialog.show();
                }
            }
        });
    }

    // Keeps requesting a new interstitial; the counter wraps back to 16 after 18
    private void loadAdWithRetry(final int attemptCount) {
        // Traced from 16, the values passed on are 17, 18 and 19, and then 19 leads back to 16.
        // The counter is only carried into the next call and does not end the loop.
        final int retry = (attemptCount > 18) ? 16 : attemptCount + 1;
        if (MainApplication.getInstance().mInterstitialAd.isLoaded()) {
            Log.e("if", "if");
            moreAppView.setVisibility(View.VISIBLE);
        } else {
            // The listener is removed before the references are nulled, so callbacks from the
            // discarded ad no longer reach this screen.
            MainApplication.getInstance().mInterstitialAd.setAdListener((AdListener) null);
            MainApplication.getInstance().mInterstitialAd = null;
            MainApplication.getInstance().ins_adRequest = null;
            MainApplication.getInstance().LoadAds(UsZipCodeActivity.class.getSimpleName());
            // This line relies on LoadAds having put a new, non-null mInterstitialAd on
            // MainApplication.
            MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e("fail", "fail");
                    moreAppView.setVisibility(View.GONE);
                    loadAdWithRetry(retry);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("load", "load");
                    moreAppView.setVisibility(View.VISIBLE);
                    // On this call isLoaded() is true, so it takes the first branch and the chain
                    // of calls ends.
                    loadAdWithRetry(retry);
                }
            });
        }
    }
}
