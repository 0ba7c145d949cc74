/*
 * Shows a searchable list of set-top-box brands held in AppState and, when one is tapped, loads
 * that brand's remote file through CategoryCache. The parsed remote is stored in AppState, and
 * then one of two things happens: the screen finishes and saves the remote to preferences when
 * AppState.replaceRemote is set, or it opens Remotelistactivity or RemoteLetsStartActivity,
 * depending on AppUtils.hasTalvoLin. When launched with isFromNotification, it first loads
 * categories.json and shows the first category's brands. The clickEnabled flag is cleared when a
 * brand load starts and restored in both load callbacks, so taps made during a load are ignored.
 * Each failure path shows a dialog whose action starts the same load again.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity;

import adparam.BannerAdParam;


import com.ixsavo.control.universal.forall.tv.R;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.admob.helper.banner.BannerAdHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.AddTicketActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.Remotelistactivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.model.AllChild;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.model.AllChild_;
import com.ixsavo.control.universal.forall.tv.jadeFlow.ads.AdPlacement;
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;
import util.StatusBarHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import billing.AdFactory;
import billing.AdUtils;

import app.util.AppState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;








import app.dialogs.ActionDialog;
import app.dialogs.LoadingDialog;
import app.dialogs.RetryDialog;

import app.prefs.PrefsHelper;

import app.brand.BrandAdapter;

import app.fenrivio.SetTopBoxFragment;

import app.git.CategoryCache;

import locale.LocaleHelper;

import config.AdConfig;


public class SelectSetboxActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate after the layout is set. The load callbacks check it for null,
     * finishing and destroyed before showing dialogs, and use it as the context for intents,
     * dialogs and preferences.
     */
    public static SelectSetboxActivity instance;
    /**
     * A new dialog is built for each loadRemoteData call, and both the success and error callbacks
     * dismiss it.
     */
    LoadingDialog loadingDialog;
    /**
     * Given onBrandItemClicked, which applies the same index and clickEnabled checks as the
     * recycler's click callback.
     */
    ListView brandListView;
    RecyclerView brandRecycler;
    /**
     * Supplies filtered lists to the search watcher and reports taps by index into
     * AppState.brands.
     */
    BrandAdapter brandAdapter;
    EditText searchEditText;
    LinearLayout searchLayout;
    ImageView clearSearchIcon;
    TextView noDataView;
    /**
     * Shown only while loadCategories runs, and dismissed by either of its callbacks.
     */
    ProgressDialog progressDialog;
    /**
     * Starts true and becomes false when a brand tap starts a load, so a second tap is ignored
     * until a callback sets it back to true.
     */
    boolean clickEnabled = true;
    RelativeLayout contentLayout;
    /**
     * noDataLayout is shown together with noDataView when a search matches no brands.
     */
    LinearLayout noDataLayout, getMoreBrandsLayout;
    BannerAdHelper bannerAd;
    FrameLayout adContainer;
    /**
     * Holds the AlertDialog most recently built by showRetryDialog; loadRemoteData and the load
     * error callback dismiss it if it is showing.
     */
    AlertDialog retryDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The saved language is applied to the base context before ViewPump wraps it, so the
        // wrapped context resolves resources in that language.
        AppUtils.setLocale(newBase, LocaleHelper.getLanguage(newBase));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void hideKeyboard(View view, Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard that belongs to the window holding the given view; a flags value
        // of 0 means no extra hide conditions.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification or from offline data, back goes to the home screen
        // through AppUtils.openHome instead of returning to the activity below this one in the
        // task.
        if (getIntent().getBooleanExtra("isFromNotification", false)) {
            AppUtils.openHome(SelectSetboxActivity.this);
        } else if (getIntent().getBooleanExtra("isFromOfflineData", false)) {
            AppUtils.openHome(SelectSetboxActivity.this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait and keeps the keyboard hidden until the search field is
        // tapped.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // With an empty key the app restarts and none of the views below are looked up, so
        // searchEditText stays null; this is why onResume and onPause check it for null.
        if (AppState.isKeyEmpty()) {
            AppState.restartApp(this);
        } else {
            setContentView(R.layout.activity_select_ac_new);
            StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
            StatusBarHelper.setLightStatusBar(this, true);

            AppUtils.setupActivity(this);
            AppUtils.logScreen("SelectSetboxActivity");
            AppUtils.logEvent("openSelectSetboxActivity");
            // adContainer must be assigned before setupBannerAd, which attaches the banner to it
            // or hides it.
            adContainer = findViewById(R.id.frAdsTv);
            setupBannerAd();

            ImageView back = findViewById(R.id.id_back);
            contentLayout = findViewById(R.id.rlRcv);
            getMoreBrandsLayout = findViewById(R.id.get_more_ac_brands);
            searchLayout = findViewById(R.id.ll_search);
            noDataLayout = findViewById(R.id.llNoData);
            ImageView brandBg = findViewById(R.id.ivBrandBg);
            brandBg.setImageResource(R.drawable._ir_bg_new);
            // Must be set before loadCategories runs further down, because that method checks
            // instance before showing its progress dialog.
            instance = this;
            brandRecycler = findViewById(R.id.rcvBrand);
            // The adapter reports the tapped position. Any index at or beyond the current size of
            // AppState.brands is ignored. For example, once a search has narrowed the list to 3
            // brands, an index of 5 does nothing.
            brandAdapter = new BrandAdapter(this, new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer index) {
                    if (clickEnabled) {
                        if (index < AppState.brands.size()) {
                            clickEnabled = false;
                            // Each brand entry is cast to AllChild_, and its id selects the remote
                            // file to load while its title becomes the remote name.
                            loadRemoteData(((AllChild_) AppState.brands.get(index)).getId(), ((AllChild_) AppState.brands.get(index)).getTitle());
                        }
                    }
                    return null;
                }
            });

            // A GridLayoutManager with a span count of 1 lays the brands out in a single column.
            brandRecycler.setLayoutManager(new GridLayoutManager(this, 1));
            brandRecycler.setAdapter(brandAdapter);


            // The search bar is shown only when there are brands to search; the load and error
            // paths later repeat this same check.
            if (AppState.brands.size() > 0) {
                searchLayout.setVisibility(View.VISIBLE);
            } else {
                searchLayout.setVisibility(View.GONE);
            }

            findViewById(R.id.id_more).setOnClickListener(this::onMoreClicked);
            ((TextView) findViewById(R.id.header_select)).setText(R.string.select_stb_brand);


            back.setOnClickListener(this::onBackClicked);

            this.brandListView = (ListView) findViewById(R.id.listviewACBrand);
            this.noDataView = (TextView) findViewById(R.id.nodata);
            this.searchEditText = (EditText) findViewById(R.id.ed_search);
            this.clearSearchIcon = (ImageView) findViewById(R.id.id_cross);
            // The cursor stays hidden until the field is tapped; onSearchClicked turns it on.
            this.searchEditText.setCursorVisible(false);

            // A normal launch uses the brands already in AppState; a notification launch has
            // loadCategories fill AppState.brands from categories.json.
            if (!getIntent().getBooleanExtra("isFromNotification", false)) {
                brandAdapter.setItems(AppState.brands);
            } else {
                loadCategories();
            }

            this.searchEditText.setOnClickListener(this::onSearchClicked);
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override

                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Each keystroke replaces AppState.brands with the list returned by
                    // brandAdapter.filter. Both click handlers index into AppState.brands, so the
                    // positions they receive match the filtered list.
                    AppState.brands = brandAdapter.filter(s.toString());

                    // The clear icon is visible only while the field has text.
                    if (searchEditText.getText().toString().equalsIgnoreCase("")) {
                        clearSearchIcon.setVisibility(View.GONE);
                    } else {
                        clearSearchIcon.setVisibility(View.VISIBLE);
                    }

                    // When no brand matches, the list area is swapped for the no-data views; the
                    // next keystroke that finds matches swaps them back.
                    if (AppState.brands.size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                        brandRecycler.setVisibility(View.GONE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.GONE);
                        brandRecycler.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Clearing the text fires onTextChanged with an empty string, which filters the list
            // again and hides the clear icon.
            clearSearchIcon.setOnClickListener(this::onClearSearchClicked);

            brandListView.setOnItemClickListener(this::onBrandItemClicked);
        }
    }

    private void loadCategories() {

        if (instance != null && !instance.isFinishing()) {
            // The progress dialog is indeterminate and cannot be cancelled, so it stays up until
            // one of the load callbacks dismisses it.
            progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, false);
        }

        // The dismissal is posted with runOnUiThread, so it runs on the main thread whichever
        // thread delivers this callback.
        CategoryCache.load("categories.json", new CategoryCache.Callback() {
            @Override
            public void onSuccess(String response) {
                runOnUiThread(() -> {
                    if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                        progressDialog.dismiss();
                    }
                });
                try {


                    // Gson turns the response into a list of AllChild categories; a malformed
                    // response throws and is caught below.
                    List<AllChild> categories = new Gson().fromJson(response, new TypeToken<List<AllChild>>() {
                    }.getType());

                    if (categories != null && !categories.isEmpty()) {
                        Log.i("KEYYEYE_isSuccessful", "equalsIgnoreCase");

                        // Clearing and then adding all replaces the contents of the shared
                        // categories list in place rather than assigning a new list.
                        AppState.categories.clear();
                        AppState.categories.addAll(categories);

                        // Select the first category and show its brands
                        if (!AppState.categories.isEmpty()) {
                            // The first category's title becomes the current category, and both
                            // brands and allBrands are set from its getAllChilds result before the
                            // adapter shows the brands.
                            AppState.categoryTitle = AppState.categories.get(0).getTitle();
                            AppState.brands = AppState.categories.get(0).getAllChilds();
                            AppState.allBrands = AppState.categories.get(0).getAllChilds();
                            brandAdapter.setItems(AppState.brands);
                            brandRecycler.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(SelectSetboxActivity.this, "No categories found in JSON.", Toast.LENGTH_SHORT).show();
                        }

                        Log.i("KEYYEYE_isSuccessful", categories.size() + "");
                    } else {
                        Toast.makeText(SelectSetboxActivity.this, "JSON is empty or failed to parse.", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Log.e("CATCH", "onResponse: " + e.getLocalizedMessage());
                    runOnUiThread(this::showNetworkError);
                }

            }

            @Override
            public void onError(String error) {
                // A failure first dismisses the progress dialog and shows the retry dialog, then
                // shows a toast; both steps are posted to the main thread in that order.
                runOnUiThread(this::dismissAndShowNetworkError);
                Log.e("NETWORK_ERROR", error);
                runOnUiThread(this::showCategoryLoadFailed);
            }

            private void dismissAndShowNetworkError() {
                if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                    progressDialog.dismiss();
                }

                // Then show the network error dialog
                if (SelectSetboxActivity.this != null) {
                    try {
                        // showErrorDialog's retry button reloads categories; any exception raised
                        // while building the dialog is logged and not rethrown.
                        showErrorDialog(
                                getString(R.string.network_error),
                                getString(R.string.network_offline),
                                "network"
                        );
                    } catch (Exception e) {
                        Log.e("EXCEPTION", "onFailure: " + e.getLocalizedMessage());
                    }
                }
            }

            private void showNetworkError() {
                if (SelectSetboxActivity.this != null) {
                    try {
                        showErrorDialog(
                                getString(R.string.network_error),
                                getString(R.string.network_offline),
                                "network"
                        );
                    } catch (Exception e) {
                        Log.e("EXCEPTION", "onFailure: " + e.getLocalizedMessage());
                    }
                }
            }

            private void showCategoryLoadFailed() {
                Toast.makeText(SelectSetboxActivity.this, "Failed to load categories from network.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Used when the brand response is null or blank. The remote array is reset to empty, the data
     * string to "" and the count to 0, while remoteId is left unchanged. The search bar is then
     * shown according to the brand count, and a retry dialog offers the same id and title if the
     * activity is still alive.
     */
    private void handleEmptyData(int id, String title) {
        Log.w("SetTopBoxActivity", "Handling empty data for id: " + id + ", title: " + title);
        try {
            // Reset the remote data to an empty array
            AppState.remoteJsonArray = new JSONArray("[]");
            AppState.remoteJsonData = "";
            AppState.remoteCount = 0;

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("SetTopBoxActivity", "Error creating default JSON array", e);
        }

        if (AppState.brands.size() > 0) {

            searchLayout.setVisibility(View.VISIBLE);
        } else {

            searchLayout.setVisibility(View.GONE);
        }
        if (SelectSetboxActivity.instance != null && !SelectSetboxActivity.instance.isDestroyed() && !SelectSetboxActivity.instance.isFinishing()) {

            showRetryDialog(id, title, getString(R.string.network_error), getString(R.string.network_offline), "network");

        }
    }

    /**
     * Used when the object-format response has no usable remote_data. The remote state is reset in
     * the same way as in handleEmptyData before the same retry dialog is offered.
     */
    private void handleNullRemoteData(int id, String title) {
        Log.w("SetTopBoxActivity", "remoteData is empty or null, creating default JSON array.");
        try {
            // Reset the remote data to an empty array
            AppState.remoteJsonArray = new JSONArray("[]");
            AppState.remoteJsonData = "";
            AppState.remoteCount = 0;

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("SetTopBoxActivity", "Error creating default JSON array", e);
        }

        if (AppState.brands.size() > 0) {

            searchLayout.setVisibility(View.VISIBLE);
        } else {

            searchLayout.setVisibility(View.GONE);
        }
        if (SelectSetboxActivity.instance != null && !SelectSetboxActivity.instance.isDestroyed() && !SelectSetboxActivity.instance.isFinishing()) {

            showRetryDialog(id, title, getString(R.string.network_error), getString(R.string.network_offline), "network");


        }
    }

    /**
     * Unlike the two empty-data handlers, this leaves AppState's remote array, data, count and id
     * unchanged, because the failed parses assigned nothing. It logs the raw response and offers a
     * retry.
     */
    private void handleJsonError(int id, String title, String remoteData, JSONException e) {
        Log.e("SetTopBoxActivity", "JSON parsing error for id: " + id + ", title: " + title, e);
        Log.e("SetTopBoxActivity", "Raw JSON that failed: " + remoteData);

        if (AppState.brands.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        if (SelectSetboxActivity.instance != null && !SelectSetboxActivity.instance.isDestroyed() && !SelectSetboxActivity.instance.isFinishing()) {


            showRetryDialog(id, title, getString(R.string.network_error), getString(R.string.network_offline), "network");

        }
    }

    /**
     * Reached for exceptions thrown after parsing, for example while saving preferences or
     * starting the next activity; AppState's remote fields hold whatever was last assigned.
     */
    private void handleUnexpectedError(int id, String title, Exception e) {
        Log.e("SetTopBoxActivity", "An unexpected error occurred: " + e.getMessage(), e);
        if (AppState.brands.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        if (SelectSetboxActivity.instance != null && !SelectSetboxActivity.instance.isDestroyed() && !SelectSetboxActivity.instance.isFinishing()) {

            showRetryDialog(id, title, getString(R.string.network_error), getString(R.string.network_offline), "network");

        }
    }

    private void loadRemoteData(int id, String title) {
        // An earlier retry dialog is closed so that retrying does not leave it on screen behind
        // the new loading dialog.
        if (retryDialog != null && retryDialog.isShowing()) {
            retryDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(
                this,
                R.raw.anim_stb,
                getString(R.string.loading_),
                getString(R.string.it_will_take_a_few_second)
        );

        loadingDialog.show();


        // The search bar stays visible during the load; the error paths set it again from the
        // brand count.
        searchLayout.setVisibility(View.VISIBLE);
        // The slash is URL-encoded as %2F inside the path. For example, brand id 12 requests
        // "remotes%2Fcategory_12.json".
        CategoryCache.load("remotes%2Fcategory_" + id + ".json", new CategoryCache.Callback() {
            @Override
            public void onSuccess(String result) {
                // clickEnabled is restored before anything else, so another brand can be tapped
                // even if parsing fails below.
                clickEnabled = true;
                loadingDialog.dismiss();
                Log.d("SetTopBoxActivity", "Raw data received: " + result);

                if (result == null || result.trim().isEmpty()) {
                    Log.w("SetTopBoxActivity", "Received empty or null data from the server.");
                    handleEmptyData(id, title);
                    return;
                }
                // Two response formats are accepted. The first is the whole body passed through
                // NDKHelper.gethelp and read as a JSON array. The second, tried if the first
                // throws a JSONException, is an object with "id" and "remote_data" fields.
                try {
                    try {
                        // Try to parse as a JSONArray first
                        AppState.remoteJsonArray = new JSONArray(NDKHelper.gethelp(result));
                        // remoteJsonData keeps the raw response and not the gethelp output; the
                        // replace path below passes it through gethelp again before saving.
                        AppState.remoteJsonData = result;
                        AppState.remoteCount = AppState.remoteJsonArray.length();
                        AppState.remoteId = id;
                    } catch (JSONException e) {
                        Log.d("SetTopBoxActivity", "Failed to parse as JSONArray, attempting  { \"id\": ..., \"remote_data\": \"...\" } format. Error: " + e.getMessage());
                        try {
                            // If JSONArray fails, try to parse as a JSONObject
                            JSONObject jsonObject = new JSONObject(result);

                            // optString with a null fallback yields null when the key is missing,
                            // which is then handled in the same way as an empty string.
                            String remoteData = jsonObject.optString("remote_data", null);

                            if (remoteData == null || remoteData.trim().isEmpty()) {
                                Log.w("SetTopBoxActivity", "remoteData is empty or null.");
                                handleNullRemoteData(id, title);
                                return;
                            }

                            try {
                                // The Base64 decode feeds only the log line; if it fails, the
                                // failure is logged and processing continues.
                                byte[] decodedBytes = Base64.decode(remoteData, 0);

                                Log.d("SetTopBoxActivity", "Java decoded: " + new String(decodedBytes));
                            } catch (IllegalArgumentException ex) {
                                Log.e("SetTopBoxActivity", "Error decoding base64 in Java: " + ex.getMessage());
                            }

                            AppState.remoteJsonArray = new JSONArray(NDKHelper.gethelp(remoteData));
                            AppState.remoteJsonData = remoteData;


                            // In this format remoteId comes from the object's "id" field,
                            // defaulting to 0, and not from the id that was requested.
                            AppState.remoteId = jsonObject.optInt("id", 0);
                            AppState.remoteCount = AppState.remoteJsonArray.length();
                        } catch (JSONException ex) {

                            Log.e("SetTopBoxActivity", "JSON Parsing Error: " + ex.getMessage() + "\nData: " + result, ex);
                            handleJsonError(id, title, result, ex);
                            return;
                        }
                    }
                    // Proceed with the default activity flow

                    if (AppState.replaceRemote) {
                        finish();
                        AppState.replaceRemote = false;
                        SetTopBoxFragment.selectedRemote = 0;

                        PrefsHelper.putString(SelectSetboxActivity.instance, PrefsHelper.KEY_SAVED_STATE, "");

                        PrefsHelper.putString(SelectSetboxActivity.instance, PrefsHelper.KEY_REMOTE_DATA, NDKHelper.gethelp(AppState.remoteJsonData));

                        PrefsHelper.putString(getApplicationContext(), PrefsHelper.KEY_REMOTE_NAME, title);

                    } else {
                        // Otherwise the next screen receives the type "Set-top Box" and the brand
                        // title; AppUtils.hasTalvoLin chooses which screen that is.
                        if (!AppUtils.hasTalvoLin(instance)) {
                            Intent intent = new Intent(instance, Remotelistactivity.class);
                            intent.putExtra("type", "Set-top Box");
                            intent.putExtra("remote_name", title);
                            startActivity(intent);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        } else {
                            Intent intent = new Intent(instance, RemoteLetsStartActivity.class);
                            intent.putExtra("type", "Set-top Box");
                            intent.putExtra("remote_name", title);
                            startActivity(intent);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }


                    }
                } catch (Exception e) {
                    Log.e("SetTopBoxActivity", "Unexpected Error: " + e.getMessage(), e);
                    handleUnexpectedError(id, title, e);
                }
            }

            @Override
            public void onError(String error) {
                clickEnabled = true;
                loadingDialog.dismiss();
                // A network failure restores the search bar by brand count and closes any open
                // retry dialog before showing a new one.
                if (AppState.brands.size() > 0) {
                    searchLayout.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.GONE);
                }
                if (retryDialog != null && retryDialog.isShowing()) {
                    retryDialog.dismiss();
                }
                Log.e("SetTopBoxActivity", "Network Error loading remote data: " + error);

                String type;

                // The match is case-sensitive, so both substrings are checked. "connect timed out"
                // matches the first, while a message containing only "Timeout" with a capital T
                // falls through to the network case.
                if (error.contains("connect timed out") || error.contains("timeout")) {
                    type = "timeout";
                    showRetryDialog(id, title,
                            getString(R.string.time_out),
                            getString(R.string.connect_time_out),
                            type);
                } else {
                    // Default to network error
                    type = "network";
                    if (SelectSetboxActivity.instance != null) {
                        showRetryDialog(id, title, getString(R.string.network_error), getString(R.string.network_offline), type);
                    }
                }
            }
        });

    }

    private void setupBannerAd() {
        // The banner gets the banner_top placement and the shared banner config. The two empty
        // lambdas are callbacks that do nothing and return null.
        bannerAd = AdFactory.createBanner("YOUR_BANNER_AD_UNIT_ID", AdPlacement.banner_top.name(), this, AdConfig.Companion.getInstance().getBannerConfig(), false, true, this,
                () -> null, () -> null);
        adContainer.setVisibility(View.VISIBLE);
        // The container starts visible and is hidden again when AdUtils.canShowAds refuses;
        // otherwise the banner is attached and a request is sent.
        if (AdUtils.canShowAds()) {
            bannerAd.setBannerContentView(adContainer);
            bannerAd.requestAds(BannerAdParam.Request.INSTANCE);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The positive button of showErrorDialog uses this to close the dialog and start the category
     * load again.
     */
    private void onCategoryRetry(DialogInterface dialog, int which) {

        dialog.dismiss();
        loadCategories();
    }

    private void onRemoteRetry(int id, String title, DialogInterface dialog, int which) {

        dialog.dismiss();
        loadRemoteData(id, title);
    }

    /**
     * Returns Unit so it can serve as the body of the Kotlin-style callback given to RetryDialog.
     */
    private Unit retryRemoteLoad(int id, String title) {
        loadRemoteData(id, title);
        return null;
    }

    private void onMoreClicked(View view) {
        // With hasTalvoLin true this opens AddTicketActivity with show_in_app set to false.
        // Otherwise it shows an ActionDialog with the not-supported message and an EmptyCallback
        // action.
        if (AppUtils.hasTalvoLin(instance)) {
            startActivity(new Intent(instance, AddTicketActivity.class).putExtra("show_in_app", false));
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(instance).create();
            alertDialog.setTitle(getString(R.string.device_not_supported));
            alertDialog.setMessage(getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
            alertDialog.setButton(-1, getString(R.string.ok_), (dialogInterface, i) -> dialogInterface.dismiss());
            ActionDialog dialog = new ActionDialog(this, getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote), new EmptyCallback(this));
            dialog.show();
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onSearchClicked(View view) {
        // The cursor is turned on and the keyboard is requested with SHOW_IMPLICIT.
        searchEditText.setCursorVisible(true);
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void onClearSearchClicked(View view) {
        searchEditText.setText("");
    }

    private void onBrandItemClicked(AdapterView<?> adapterView, View view, int i, long j) {

        // Applies the same rules as the recycler callback: taps are ignored while a load is
        // running or when the position is beyond the current filtered list.
        if (clickEnabled) {

            if (i < AppState.brands.size()) {
                clickEnabled = false;

                loadRemoteData(((AllChild_) AppState.brands.get(i)).getId(), ((AllChild_) AppState.brands.get(i)).getTitle());

            }
        }
    }

    private void showErrorDialog(String title, String message, String type) {
        // Create the AlertDialog
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle(title);
        dialog.setMessage(message);

        // Only the "network" type can be cancelled. Button -1 is DialogInterface.BUTTON_POSITIVE,
        // and its retry runs loadCategories.
        dialog.setCancelable(type.equals("network"));
        dialog.setButton(-1, getString(R.string.retry),
                (dialog1, which) -> onCategoryRetry(dialog1, which));
        dialog.show();
    }

    private void showRetryDialog(int id, String title, String errorTitle, String errorMessage, String type) {

        // The AlertDialog is built with a retry button for the same id and title and kept in
        // retryDialog so later loads can dismiss it. The dialog shown on screen is a RetryDialog
        // whose action calls retryRemoteLoad with the same id and title.
        retryDialog = new AlertDialog.Builder(instance).create();
        retryDialog.setTitle(errorTitle);
        retryDialog.setMessage(errorMessage);
        retryDialog.setCancelable(type.equals("network"));
        retryDialog.setButton(-1, getString(R.string.retry), (dialog1, which) -> onRemoteRetry(id, title, dialog1, which));

        RetryDialog dialog = new RetryDialog(this, () -> {
            retryRemoteLoad(id, title);
            return null;
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers the restart path in onCreate, where the views are never looked up;
        // instance supplies the activity whose input service hides the keyboard.
        if (searchEditText != null) {
            searchEditText.setCursorVisible(false);
            hideKeyboard(searchEditText, instance);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Applies the same cursor and keyboard reset as onResume, so the keyboard is not left open
        // when the screen loses focus.
        if (searchEditText != null) {
            searchEditText.setCursorVisible(false);
            hideKeyboard(searchEditText, instance);
        }
    }
}
