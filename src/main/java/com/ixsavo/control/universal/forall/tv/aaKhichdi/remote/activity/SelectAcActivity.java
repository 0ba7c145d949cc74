/*
 * Shows a searchable list of AC brands. When a brand is tapped, it downloads that brand's remote
 * definition and decodes it into the shared AppState. It then either saves the remote and finishes
 * (when AppState.isChangingRemote is set) or opens the next remote screen. Brands come from
 * AppState.brandList, or, when launched from a notification, from a fresh categories.json load
 * that refills AppState's category and brand lists. The clickable flag blocks further brand taps
 * until the current load's success or error callback sets it back. Load failures go through static
 * notify helpers to handlers that set search-bar visibility and show a retry dialog for the same
 * brand.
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import billing.AdFactory;
import billing.AdUtils;

import app.util.AppState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AdConfig;








import app.dialogs.ActionDialog;
import app.dialogs.LoadingDialog;
import app.dialogs.RetryDialog;

import app.brand.BrandAdapter;

import app.git.CategoryCache;

import app.fenrivio.FenriVioFragment;

import app.prefs.PrefsHelper;

import locale.ContextWrapper;

public class SelectAcActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate; the network callbacks use it as the context for dialogs, intents and
     * prefs, and to check whether the screen is finishing or destroyed.
     */
    public static SelectAcActivity instance;
    RecyclerView brandRecycler;
    RelativeLayout recyclerLayout;
    LinearLayout noDataLayout;
    FrameLayout adContainer;
    LinearLayout searchLayout;
    ListView brandListView;
    TextView noDataText;
    LinearLayout moreBrandsLayout;
    EditText searchInput;
    ImageView clearSearchIcon;
    /**
     * Cleared when a brand is chosen and set back to true only at the start of loadRemoteData's
     * onSuccess or onError, so taps during a load are ignored.
     */
    boolean clickable = true;
    LoadingDialog loadingDialog;
    BrandAdapter brandAdapter;
    // The brands this screen shows; the search filter replaces this list, not AppState.brandList.
    List<AllChild_> shownBrands = AppState.brandList;
    /**
     * Holds the AlertDialog built by showRetryDialog; loadRemoteData dismisses it if it is still
     * showing before starting a new load.
     */
    AlertDialog alertDialog;
    /**
     * Spinner for the category load; it is only created when instance is set and not finishing, so
     * every dismissal checks it for null first.
     */
    ProgressDialog progressDialog;
    BannerAdHelper bannerAd;

    /**
     * Loads categories.json through CategoryCache, parses it with Gson into AllChild categories,
     * and makes the first category's children the current brand list.
     */
    private void loadCategories() {
        if (instance != null && !instance.isFinishing())
            progressDialog = ProgressDialog.show(SelectAcActivity.this, "", getString(R.string.loading), true, false);
        CategoryCache.load("categories.json", new CategoryCache.Callback() {
            @Override
            public void onSuccess(String json) {
                // Posted to the main thread first, so the spinner goes away on every outcome of
                // onSuccess: empty list, parse failure or success.
                runOnUiThread(this::hideLoading);
                try {
                    // The anonymous TypeToken subclass keeps the generic List<AllChild> type,
                    // which Gson needs to build AllChild elements rather than untyped maps.
                    Type type = new TypeToken<List<AllChild>>() {
                    }.getType();
                    List<AllChild> list = new Gson().fromJson(json, type);

                    // An empty array gives an empty list and some inputs give null; both stop
                    // here, before get(0) below would throw.
                    if (list == null || list.isEmpty()) {
                        runOnUiThread(this::showJsonEmpty);
                        return;
                    }
                    Log.i("KEYYEYE_isSuccessful", "equalsIgnoreCase");
                    // Clear and addAll refill the existing AppState.categoryList object instead of
                    // replacing it, so other references to that list see the new contents.
                    AppState.categoryList.clear();
                    AppState.categoryList.addAll(list);

                    // Only the first category is used: its title becomes categoryTitle, and
                    // brandList and allBrandList are both set from its getAllChilds().
                    AppState.categoryTitle = AppState.categoryList.get(0).getTitle();
                    AppState.brandList = AppState.categoryList.get(0).getAllChilds();
                    // shownBrands must follow the new list so that click positions index the same
                    // brands the adapter now shows.
                    shownBrands = AppState.brandList;
                    AppState.allBrandList = AppState.categoryList.get(0).getAllChilds();

                    for (int i = 0; i < AppState.brandList.size(); i++) {
                        Log.e("TAG", "onResponse:  main_category_list_data 1245 " + AppState.brandList.get(i));
                    }
                    Log.e("TAG", "onResponse:  main_category_list_data size " + AppState.brandList.size());
                    brandAdapter.setItems(AppState.brandList);
                    brandRecycler.setVisibility(View.VISIBLE);
                    Log.i("KEYYEYE_isSuccessful", "" + list.size());
                } catch (Exception e) {
                    Log.e("CATCH", "Error processing network JSON: " + e.getLocalizedMessage());
                    runOnUiThread(this::showNetworkFailure);
                }
            }

            @Override
            public void onError(String error) {
                runOnUiThread(this::showFailure);
                Log.e("NETWORK_ERROR", error);
            }

            // Dismisses only while the dialog is showing and the activity is not finishing, since
            // dismissing after its window is gone can throw.
            private void hideLoading() {
                if (progressDialog != null && progressDialog.isShowing() && !SelectAcActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            private void showJsonEmpty() {
                Toast.makeText(SelectAcActivity.this, "JSON is empty or failed to parse from network.", Toast.LENGTH_SHORT).show();
            }

            private void showFailure() {
                if (progressDialog != null && progressDialog.isShowing() && !SelectAcActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(SelectAcActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                // Any exception from building or showing the error dialog is only logged, so the
                // failure path cannot crash the screen.
                try {
                    showErrorDialogFor(SelectAcActivity.this, getString(R.string.network_error), getString(R.string.network_offline), "network");
                } catch (Exception e) {
                    Log.e("EXCEPTION", "onFailure: " + e.getLocalizedMessage());
                }
            }

            // Runs after onSuccess has already dismissed the spinner, so unlike showFailure it
            // only toasts and shows the dialog.
            private void showNetworkFailure() {
                Toast.makeText(SelectAcActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                try {
                    showErrorDialogFor(SelectAcActivity.this, getString(R.string.network_error), getString(R.string.network_offline), "network");
                } catch (Exception e) {
                    Log.e("EXCEPTION", "onFailure: " + e.getLocalizedMessage());
                }
            }
        });
    }
    /**
     * These static helpers forward to private instance methods; the anonymous callbacks call them
     * with SelectAcActivity.this.
     */
    static void notifyEmptyData(SelectAcActivity selectAcActivity, int id, String title) {
        selectAcActivity.handleEmptyData(id, title);
    }

    static void notifyJsonError(SelectAcActivity selectAcActivity, int id, String title, String data, JSONException e) {
        selectAcActivity.handleJsonError(id, title, data, e);
    }

    static void notifyUnexpectedError(SelectAcActivity selectAcActivity, int id, String title, Exception e) {
        selectAcActivity.handleUnexpectedError(id, title, e);
    }
    static void notifyBrandSelected(SelectAcActivity activity, int id, String title) {
        activity.loadRemoteData(id, title);
    }
    static void showErrorDialogFor(SelectAcActivity activity, String title, String message, String type) {
        activity.showErrorDialog(title, message, type);
    }
    static void showRetryDialogFor(SelectAcActivity activity, int id, String name, String title, String message, String type) {
        activity.showRetryDialog(id, name, title, message, type);
    }

    /**
     * Resets the remote state to an empty array, an empty data string and a count of 0, so no
     * earlier brand's codes stay in AppState. It then offers a retry for the same id and title.
     */
    private void handleEmptyData(int id, String title) {
        Log.w("SelectAcActivity", "Handling empty data for id: " + id + ", title: " + title);
        try {
            // The literal "[]" always parses, but the JSONArray constructor declares the checked
            // JSONException, so the catch is required.
            AppState.remoteJsonArray = new JSONArray("[]");
            AppState.remoteJsonData = "";
            AppState.remoteCount = 0;
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            Log.e("SelectAcActivity", "Error creating default JSON array", e);
        }
        // The search bar is visible only while the brand list is non-empty.
        if (AppState.brandList.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        // The retry dialog is shown only while the static instance exists and this activity is
        // neither destroyed nor finishing.
        if (instance != null && !instance.isDestroyed() && !isFinishing()) {
            showRetryDialog(id, title, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }

    /**
     * Unlike handleEmptyData, this leaves the AppState remote fields as they were before the load,
     * because the parse failed before any of them was assigned.
     */
    private void handleJsonError(int id, String title, String data, JSONException e) {
        Log.e("SelectAcActivity", "JSON parsing error for id: " + id + ", title: " + title, e);
        Log.e("SelectAcActivity", "Raw JSON that failed: " + data);
        if (AppState.brandList.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        if (instance != null && !instance.isDestroyed() && !isFinishing()) {
            showRetryDialog(id, title, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }

    /**
     * Catches any other exception from the success path. If it came from the navigation at the
     * end, the new remote data may already be stored in AppState when this runs.
     */
    private void handleUnexpectedError(int id, String title, Exception e) {
        Log.e("SelectAcActivity", "An unexpected error occurred: " + e.getMessage(), e);
        if (AppState.brandList.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        if (instance != null && !instance.isDestroyed() && !isFinishing()) {
            showRetryDialog(id, title, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }
    /**
     * Fetches one brand's remote file, stores its decoded codes in AppState, then finishes or
     * navigates. A LoadingDialog covers the request, and both callbacks dismiss it.
     */
    private void loadRemoteData(int id, String title) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        // A new LoadingDialog is created per call and assigned before the load starts, because
        // both callbacks dismiss this field.
        loadingDialog = new LoadingDialog(this, R.raw.anim_ac, getString(R.string.loading_), getString(R.string.it_will_take_a_few_second));
        loadingDialog.show();
        searchLayout.setVisibility(View.VISIBLE);

        // %2F is the URL-encoded slash; for id 12 the endpoint is "remotes%2Fcategory_12.json".
        final String endpoint = "remotes%2Fcategory_" + id + ".json";

        CategoryCache.load(endpoint, new CategoryCache.Callback() {
            @Override
            public void onSuccess(String json) {
                // Set back first so that every outcome of the success path, including early
                // returns and exceptions, re-enables brand taps.
                clickable = true;
                loadingDialog.dismiss();
                Log.d("SelectAcActivity", "Raw data received: " + json);
                if (json == null || json.trim().isEmpty()) {
                    Log.w("SelectAcActivity", "Received empty or null data from the server.");
                    SelectAcActivity.notifyEmptyData(SelectAcActivity.this, id, title);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getString throws JSONException when the "remote_data" key is missing or the
                    // body is not a JSON object, which leads to handleJsonError.
                    String encodedData = jsonObject.getString("remote_data");
                    // NDKHelper.gethelp's result is what gets parsed as the JSON array below; a
                    // null or blank result goes to the empty-data handler.
                    String decodedData = NDKHelper.gethelp(encodedData);
                    if (decodedData == null || decodedData.trim().isEmpty()) {
                        Log.w("SelectAcActivity", "Decoded remote data is empty or null.");
                        SelectAcActivity.notifyEmptyData(SelectAcActivity.this, id, title);
                        return;
                    }
                    try {
                        // This separate Base64 decode of the same field only feeds a debug log;
                        // its IllegalArgumentException is caught here so it cannot abort the load.
                        byte[] decodedBytes = Base64.decode(encodedData, Base64.DEFAULT);
                        String decodedString = new String(decodedBytes);
                        Log.d("SelectAcActivity", "Java decoded: " + decodedString);
                    } catch (IllegalArgumentException e) {
                        Log.e("SelectAcActivity", "Error decoding base64 in Java: " + e.getMessage());
                    }
                    // decodedData must be JSON array text, or the JSONException goes to
                    // handleJsonError. AppState.remoteJsonData keeps the still-encoded value,
                    // while the prefs below store the decoded text.
                    AppState.remoteJsonArray = new JSONArray(decodedData);
                    AppState.remoteJsonData = encodedData;
                    AppState.remoteCount = AppState.remoteJsonArray.length();
                    AppState.remoteId = id;
                    // When changing the remote, the decoded data and brand title are saved. The
                    // flag is cleared so the next selection navigates normally, the cache key is
                    // emptied, remoteIndex is set to 0, and finish() returns to the earlier
                    // screen.
                    if (AppState.isChangingRemote) {
                        // Store the chosen remote and return to the caller
                        PrefsHelper.putString(SelectAcActivity.instance, PrefsHelper.KEY_REMOTE_DATA, decodedData);
                        PrefsHelper.putString(getApplicationContext(), PrefsHelper.KEY_REMOTE_NAME, title);
                        AppState.isChangingRemote = false;
                        PrefsHelper.putString(SelectAcActivity.instance, PrefsHelper.KEY_REMOTE_CACHE, "");
                        FenriVioFragment.remoteIndex = 0;
                        finish();
                    } else {
                        // The next screen depends on AppUtils.hasTalvoLin: false opens
                        // Remotelistactivity and true opens RemoteLetsStartActivity. Both receive
                        // type "ac" and the brand title.
                        if (!AppUtils.hasTalvoLin(instance)) {
                            Intent intent = new Intent(instance, Remotelistactivity.class);
                            intent.putExtra("type", "ac");
                            intent.putExtra("remote_name", title);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SelectAcActivity.instance, RemoteLetsStartActivity.class);
                            intent.putExtra("type", "ac");
                            intent.putExtra("remote_name", title);
                            startActivity(intent);
                        }
                    }

                } catch (JSONException e) {
                    Log.e("SelectAcActivity", "JSON Parsing Error: " + e.getMessage() + "\nData: " + json, e);
                    SelectAcActivity.notifyJsonError(SelectAcActivity.this, id, title, json, e);
                } catch (Exception e) {
                    Log.e("SelectAcActivity", "Unexpected Error: " + e.getMessage(), e);
                    SelectAcActivity.notifyUnexpectedError(SelectAcActivity.this, id, title, e);
                }
            }

            @Override
            public void onError(String error) {
                clickable = true;
                loadingDialog.dismiss();
                if (AppState.brandList.size() > 0) {
                    searchLayout.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.GONE);
                }

                Log.d("FAILURE", "onFailure: " + error);
                // Both checks are needed: "connect timed out" does not contain "timeout", so each
                // spelling is matched on its own.
                if (error.contains("connect timed out") || error.contains("timeout")) {
                    showRetryDialogFor(SelectAcActivity.this, id, title, getString(R.string.time_out), getString(R.string.connect_time_out), "timeout");
                } else {
                    // The network retry dialog is offered only while the static instance is set.
                    if (instance != null) {
                        showRetryDialogFor(SelectAcActivity.this, id, title, getString(R.string.network_error), getString(R.string.network_offline), "network");
                    }
                }
            }
        });
    }



    /**
     * Must run after adContainer is found in onCreate. It builds a top-placement banner, shows the
     * container, and requests an ad only when AdUtils.canShowAds(); otherwise it hides the
     * container again.
     */
    private void loadBannerAd() {
        bannerAd = AdFactory.createBanner("ca-app-pub-0000000000000000/0000000000",
                AdPlacement.banner_top.name(),this,
                AdConfig.Companion.getInstance().isBannerEnabled(),false,
                true,this, ()-> null,()->null);
        adContainer.setVisibility(View.VISIBLE);
        if (AdUtils.canShowAds()) {
            bannerAd.setBannerContentView(adContainer);
            bannerAd.requestAds(BannerAdParam.Request.INSTANCE);
        } else
            adContainer.setVisibility(View.GONE);
    }
    /**
     * Retry handler for showErrorDialog: closes the dialog and repeats the category load.
     */
    private void onRetryCategories(DialogInterface dialog, int which) {
        dialog.dismiss();
        loadCategories();
    }

    private void onRetryRemote(int id, String title, DialogInterface dialog, int which) {
        dialog.dismiss();
        loadRemoteData(id, title);
    }
    /**
     * Returns null typed as Unit, matching the Kotlin function that RetryDialog takes, and reloads
     * the same brand.
     */
    private Unit retryRemoteLoad(int id, String name) {
        loadRemoteData(id, name);
        return null;
    }
    /**
     * With hasTalvoLin true, opens AddTicketActivity with show_in_app false; otherwise it shows an
     * ActionDialog with the unsupported-device message and a Callback whose action does nothing.
     */
    private void onMoreClicked(View view) {
        if (AppUtils.hasTalvoLin(instance)) {
            Intent intent = new Intent(instance, AddTicketActivity.class);
            intent.putExtra("show_in_app", false);
            startActivity(intent);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(instance);
            AlertDialog alertDialog = builder.create();
            alertDialog.setTitle(getString(R.string.device_not_supported));
            alertDialog.setMessage(getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok_), (dialog, which) -> dialog.dismiss());
            ActionDialog unsupportedDialog = new ActionDialog(this,getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote),new Callback(this));
            unsupportedDialog.show();
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }


    /**
     * The cursor stays hidden until the field is tapped: onCreate, onPause and onResume all turn
     * it off.
     */
    private void onSearchClicked(View view) {
        searchInput.setCursorVisible(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Emptying the text fires onTextChanged, which runs the filter again with an empty query and
     * hides the clear icon.
     */
    private void onClearSearchClicked(View view) {
        searchInput.setText("");
    }

    /**
     * The bounds check guards against positions beyond the possibly filtered shownBrands.
     */
    private void onBrandItemClicked(AdapterView<?> parent, View view, int position, long id) {
        if (clickable) {
            if (shownBrands.size() > position) {
                // Cleared before loadRemoteData starts, so repeated taps are dropped until one of
                // its callbacks sets it back.
                clickable = false;
                loadRemoteData(shownBrands.get(position).getId(), shownBrands.get(position).getTitle());
            }
        }
    }

    /**
     * Used for category-load failures; Retry dismisses and calls loadCategories. The dialog is
     * cancelable only when type is "network".
     */
    private void showErrorDialog(String title, String message, String type) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(type.equals("network"));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.retry), (dialog, which) -> {
            onRetryCategories(dialog, which);
        });
        alertDialog.show();
    }

    /**
     * Builds the AlertDialog field with a Retry button that reloads this brand, and shows a
     * RetryDialog whose action calls retryRemoteLoad with the same id and name.
     */
    private void showRetryDialog(int id, String name, String title, String message, String type) {
        alertDialog = new AlertDialog.Builder(instance).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(type.equals("network"));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.retry), (dialog, which) -> {
            onRetryRemote(id, name, dialog, which);
        });
        RetryDialog retryDialog = new RetryDialog(this,()->retryRemoteLoad(id,name));
        retryDialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        AppUtils.applyLanguage(newBase, ContextWrapper.getLanguage(newBase));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Uses the window token of v, the search field when called from onPause and onResume.
     */
    public void hideKeyboard(View v, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("isFromNotification", false)) {
            AppUtils.openHome(this);
        } else if (getIntent().getBooleanExtra("isFromOfflineData", false)) {
            AppUtils.openHome(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // When AppState.isKeyEmpty(), the app restarts and onCreate returns before any view is
        // found; this is why onPause and onResume check searchInput for null.
        if (AppState.isKeyEmpty()) {
            AppState.restartApp(this);
            return;
        }

        setContentView(R.layout.activity_select_ac_new);
        recyclerLayout = findViewById(R.id.rlRcv);
        noDataLayout = findViewById(R.id.llNoData);
        adContainer = findViewById(R.id.frAdsTv);
        StatusBarHelper.setStatusBarColor(SelectAcActivity.this, ContextCompat.getColor(SelectAcActivity.this, R.color.white));
        StatusBarHelper.setLightStatusBar(SelectAcActivity.this, true);
        ImageView bgView = findViewById(R.id.ivBrandBg);
        bgView.setImageResource(R.drawable._ir_bg_new);
        AppUtils.setupActivity(this);
        AppUtils.logScreen("SelectAcActivity");
        AppUtils.logEvent("openSelectAcActivity");
        // Placed after adContainer is assigned on the line above it, because loadBannerAd uses the
        // container immediately.
        loadBannerAd();
        searchLayout = findViewById(R.id.ll_search);
        brandRecycler = findViewById(R.id.rcvBrand);
        // Handles RecyclerView taps; brandListView gets a separate listener with the same checks
        // through onBrandItemClicked.
        brandAdapter = new BrandAdapter(this, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                // The size check covers a filter that has shrunk shownBrands since the item was
                // bound.
                if (clickable && shownBrands.size() > integer) {
                    clickable = false;
                    notifyBrandSelected(SelectAcActivity.this, shownBrands.get(integer).getId(), shownBrands.get(integer).getTitle());
                }
                return null;
            }
        });
        brandRecycler.setLayoutManager(new GridLayoutManager(this, 1));
        brandRecycler.setAdapter(brandAdapter);
        ImageView backButton = findViewById(R.id.id_back);
        moreBrandsLayout = findViewById(R.id.get_more_ac_brands);
        // Set before loadCategories is called below, which needs instance to decide whether to
        // show its progress dialog.
        instance = this;
        if (AppState.brandList.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        ImageView moreButton = findViewById(R.id.id_more);
        moreButton.setOnClickListener(this::onMoreClicked);
        TextView header = findViewById(R.id.header_select);
        header.setText(R.string.select_ac_brand);
        backButton.setOnClickListener(view -> onBackClicked(view));
        brandListView = findViewById(R.id.listviewACBrand);
        noDataText = findViewById(R.id.nodata);
        searchInput = findViewById(R.id.ed_search);
        clearSearchIcon = findViewById(R.id.id_cross);
        searchInput.setCursorVisible(false);
        // A normal launch reuses the brands already in AppState; a notification launch fetches
        // categories.json again.
        if (!getIntent().getBooleanExtra("isFromNotification", false)) {
            brandAdapter.setItems(AppState.brandList);
            for (int i = 0; i < AppState.brandList.size(); i++) {
                Log.e("TAG", "onResponse:  main_category_list_data 1245 " + AppState.brandList.get(i).getTitle());
            }
            Log.e("TAG", "onResponse:  main_category_list_data size " + AppState.brandList.size());
        } else {
            loadCategories();
        }

        searchInput.setOnClickListener(this::onSearchClicked);

        // Only onTextChanged acts; the other two callbacks are left empty.
        searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // shownBrands is replaced by the filter result; AppState.brandList keeps every
                // brand, so clearing the search shows them all again.
                shownBrands = brandAdapter.filter(s.toString());

                brandAdapter.setItems(shownBrands);
                // The clear icon is visible only while the search text is non-empty.
                if (searchInput.getText().toString().equalsIgnoreCase("")) {
                    clearSearchIcon.setVisibility(View.GONE);
                } else {
                    clearSearchIcon.setVisibility(View.VISIBLE);
                }
                // An empty filter result swaps the list for the no-data views; any match swaps
                // them back.
                if (shownBrands.size() == 0) {
                    noDataText.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    recyclerLayout.setVisibility(View.GONE);
                    brandRecycler.setVisibility(View.GONE);
                } else {
                    noDataText.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                    brandRecycler.setVisibility(View.VISIBLE);
                    recyclerLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        clearSearchIcon.setOnClickListener(view -> onClearSearchClicked(view));
        brandListView.setOnItemClickListener((parent, view, position, id) -> onBrandItemClicked(parent, view, position, id));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (searchInput != null) {
            searchInput.setCursorVisible(false);
            hideKeyboard(searchInput, instance);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the cursor and keyboard again on return, so the field stays inactive until it is
        // tapped.
        if (searchInput != null) {
            searchInput.setCursorVisible(false);
            hideKeyboard(searchInput, instance);
        }
    }
}
