/*
 * Shows the DVD-player brand list, lets the user filter it by name and, on a tap, loads that
 * brand's remote definition and opens the next remote screen. Brands come from AppState.brandList,
 * or from categories.json through CategoryCache when the screen is opened from a notification. A
 * tap runs openCategory, then loadRemoteData, which fetches the brand's file. The payload goes
 * through NDKHelper and is parsed into AppState's remote fields. The isReady flag lets only one
 * brand load run at a time. Every failure path ends in a retry dialog that calls loadRemoteData
 * again with the same id and title.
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

import app.brand.BrandAdapter;


import billing.AdFactory;
import billing.AdUtils;

import com.ads.admob.helper.banner.BannerAdHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.AddTicketActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.Remotelistactivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.model.AllChild;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.model.AllChild_;
import com.ixsavo.control.universal.forall.tv.jadeFlow.ads.AdPlacement;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper;
import util.StatusBarHelper;

import config.AdConfig;

import app.dialogs.ActionDialog;
import app.dialogs.LoadingDialog;
import app.dialogs.RetryDialog;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import locale.ContextWrapper;

import app.git.CategoryCache;

import app.util.AppState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;








/**
 * Holds the search state (shownBrands), the load gate (isReady) and the dialogs; the static
 * helpers near the bottom only forward to private instance methods.
 */
public class SelectDvdActivity extends AppCompatActivity {
    /**
     * Set in onCreate and used as the context for intents and dialogs; the loading and retry paths
     * check that it is non-null and not finishing before showing UI.
     */
    public static SelectDvdActivity currentActivity;
    EditText ed_search;
    ImageView clear_button;
    ListView lvBrand;
    TextView tv_nodata;
    LinearLayout search_layout;
    BrandAdapter brandAdapter;
    // The brands this screen shows; the search filter replaces this list, not AppState.brandList.
    List<AllChild_> shownBrands = AppState.brandList;
    RecyclerView rcvBrand;
    LinearLayout ll_no_data;
    RelativeLayout rlRcv;
    ProgressDialog progressDialog;
    AlertDialog alertDialog;
    FrameLayout frAdsTv;
    /**
     * Load gate: a brand tap sets it false, and only the two callbacks of loadRemoteData set it
     * back to true, so taps made while a load is running are ignored.
     */
    boolean isReady = true;
    LoadingDialog loadingDialog;
    LinearLayout get_more_ac_brands;

    BannerAdHelper bannerAdHelper;


    @Override
    protected void attachBaseContext(Context newBase) {
        AppUtils.setLocale(newBase, ContextWrapper.getLanguageCode(newBase));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Hides the soft keyboard for the window that holds the given view; view.getWindowToken() is
     * null if the view is not attached, so it is used only with the search field.
     */
    public void hideKeyboard(View view, Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @Override
    public void onBackPressed() {
        boolean isDirect = getIntent().getBooleanExtra("isFromNotification", false);
        boolean isOffline = getIntent().getBooleanExtra("isFromOfflineData", false);
        if (isDirect) {
            AppUtils.openMainActivity(this);
        } else if (isOffline) {
            AppUtils.openMainActivity(this);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // When AppState reports an empty key, the app is restarted and onCreate returns before
        // setContentView, so none of the view fields are bound; onResume and onPause check
        // ed_search for null for this reason.
        if (AppState.isKeyEmpty()) {
            AppState.restartApp(this);
            return;
        }

        setContentView(R.layout.activity_select_ac_new);
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarHelper.setLightStatusBar(SelectDvdActivity.this, true);
        ImageView ivBrandBg = findViewById(R.id.ivBrandBg);
        ivBrandBg.setImageResource(R.drawable._ir_bg_new);

        rlRcv = findViewById(R.id.rlRcv);
        ll_no_data = findViewById(R.id.llNoData);
        frAdsTv = findViewById(R.id.frAdsTv);
        AppUtils.logScreen("SelectDvdActivity");
        AppUtils.logEvent("openSelectDvdActivity");
        // Must run after frAdsTv is looked up at the line above, because loadBannerAd uses that
        // container.
        loadBannerAd();
        search_layout = findViewById(R.id.ll_search);
        rcvBrand = findViewById(R.id.rcvBrand);
        brandAdapter = new BrandAdapter(SelectDvdActivity.this, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                if (isReady) {
                    isReady = false;
                    // The position is looked up in shownBrands, which the search watcher
                    // replaces with the filtered result. That keeps the index aligned with the
                    // rows the adapter is showing.
                    openCategory(SelectDvdActivity.this, shownBrands.get(integer).getId(), shownBrands.get(integer).getTitle());
                }
                return null;
            }
        });


        // A span count of 1 makes the grid a single-column list.
        rcvBrand.setLayoutManager(new GridLayoutManager(SelectDvdActivity.this, 1));
        rcvBrand.setAdapter(brandAdapter);

        ImageView iv_back = findViewById(R.id.id_back);
        get_more_ac_brands = findViewById(R.id.get_more_ac_brands);


        // Assigned before the click listeners that read it, and before loadCategories, whose
        // progress dialog is shown only while currentActivity is not finishing.
        currentActivity = this;
        ImageView ivMore = findViewById(R.id.id_more);
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an IR sensor the user goes to AddTicketActivity with show_in_app set to
                // false; without one, an ActionDialog explains that the device is not supported,
                // and its action does nothing.
                if (AppUtils.isIrSupported(currentActivity)) {
                    Intent intent = new Intent(currentActivity, AddTicketActivity.class).putExtra("show_in_app", false);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    final AlertDialog alertDialog = new AlertDialog.Builder(currentActivity).create();
                    alertDialog.setTitle(getString(R.string.device_not_supported));
                    alertDialog.setMessage(getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
                    alertDialog.setButton(-1, getString(R.string.ok_), (dialog, which) -> dialog.dismiss());
                    ActionDialog actionDialog = new ActionDialog(SelectDvdActivity.this, getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote), new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            return null;
                        }
                    });
                    actionDialog.show();

                }
            }
        });


        // The search bar is shown only when there are brands to filter. The error handlers further
        // down apply the same rule again after a failed load.
        if (AppState.brandList.size() > 0) {
            search_layout.setVisibility(View.VISIBLE);
        } else {
            search_layout.setVisibility(View.GONE);
        }


        TextView tvHeader = findViewById(R.id.header_select);
        tvHeader.setText(R.string.select_dvd_brand);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        lvBrand = findViewById(R.id.listviewACBrand);

        tv_nodata = findViewById(R.id.nodata);
        ed_search = findViewById(R.id.ed_search);
        clear_button = findViewById(R.id.id_cross);
        ed_search.setCursorVisible(false);

        boolean isNotification = getIntent().getBooleanExtra("isFromNotification", false);
        // A normal launch relies on AppState.brandList, which is already filled. A notification
        // launch calls loadCategories, which fills it first and then pushes the list to the
        // adapter.
        if (!isNotification) {
            brandAdapter.setList(AppState.brandList);
        } else {
            loadCategories();
        }

        // The cursor stays hidden until the field is tapped. Tapping turns it on and asks for the
        // keyboard with SHOW_IMPLICIT.
        ed_search.setOnClickListener((view -> {
            showSearchKeyboard(view);
        }));

        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke replaces shownBrands with the filter result, and the empty-state
                // views below depend on its size. An empty query also goes through filter.
                shownBrands = brandAdapter.filter(charSequence.toString());

                // The clear button is visible only while the query is not empty.
                if (ed_search.getText().toString().equalsIgnoreCase("")) {
                    clear_button.setVisibility(View.GONE);
                } else {
                    clear_button.setVisibility(View.VISIBLE);

                }

                // Example: a query that matches no brand gives an empty list, so the no-data views
                // appear and both list containers are hidden. Deleting characters until something
                // matches reverses this on the next keystroke.
                if (shownBrands.size() == 0) {
                    tv_nodata.setVisibility(View.VISIBLE);
                    ll_no_data.setVisibility(View.VISIBLE);
                    rlRcv.setVisibility(View.GONE);
                    rcvBrand.setVisibility(View.GONE);
                } else {
                    tv_nodata.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.GONE);
                    rcvBrand.setVisibility(View.VISIBLE);
                    rlRcv.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        clear_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, so the filter runs with an empty query
                // and the clear button is hidden again.
                ed_search.setText("");
            }
        });


        // Uses the same isReady gate and shownBrands indexing as the RecyclerView callback, so
        // both lists open the same brand for the same row.
        lvBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isReady) {
                    isReady = false;
                    openCategory(SelectDvdActivity.this, shownBrands.get(position).getId(), shownBrands.get(position).getTitle());
                }

            }
        });
    }

    private void showSearchKeyboard(View view) {
        ed_search.setCursorVisible(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(ed_search, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (ed_search != null) {
            ed_search.setCursorVisible(false);
            hideKeyboard(ed_search, currentActivity);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ed_search != null) {
            ed_search.setCursorVisible(false);
            hideKeyboard(ed_search, currentActivity);
        }
    }


    /**
     * Builds the callback for categories.json. Gson parses the response as a list of AllChild. The
     * first category's children become both AppState.brandList and AppState.allBrandList, and the
     * adapter and shownBrands switch to that list.
     */
    private CategoryCache.Callback getCategoryLoadListener() {
        return new CategoryCache.Callback() {

            @Override
            public void onSuccess(final String res) {
                // The progress dialog is dismissed first, so it closes whether parsing later
                // succeeds, finds nothing or throws.
                runOnUiThread(this::dismissProgress);


                try {
                    List<AllChild> posts = new Gson().fromJson(res, new TypeToken<List<AllChild>>() {
                    }.getType());
                    // A null or empty list only shows a toast; AppState and the adapter keep their
                    // previous contents.
                    if (posts == null || posts.isEmpty()) {
                        runOnUiThread(this::showEmptyToast);
                        return;
                    }
                    Log.i("KEYYEYE_isSuccessful", "equalsIgnoreCase");
                    // Clearing before addAll replaces the shared category list instead of
                    // appending, so a retry does not produce duplicate categories.
                    AppState.allCategories.clear();
                    AppState.allCategories.addAll(posts);
                    if (!AppState.allCategories.isEmpty()) {
                        AppState.categoryTitle = AppState.allCategories.get(0).getTitle();
                        AppState.brandList = AppState.allCategories.get(0).getAllChilds();
                        // Resets shownBrands to the new list so that click positions index the
                        // same data the adapter now shows.
                        shownBrands = AppState.brandList;
                        AppState.allBrandList = AppState.allCategories.get(0).getAllChilds();
                    }

                    brandAdapter.setList(AppState.brandList);
                    rcvBrand.setVisibility(View.VISIBLE);
                    Log.i("KEYYEYE_isSuccessful", "" + posts.size());
                } catch (Exception e) {
                    Log.e("CATCH", "onResponse: " + e.getLocalizedMessage());
                    runOnUiThread(this::showNetworkFailure);
                }
            }

            @Override
            public void onError(String error) {
                // Dismissing the dialog and showing the error both run on the UI thread, because
                // both touch views.
                runOnUiThread(this::showNetworkFailureAndDismiss);
                Log.e("NETWORK_ERROR", error);
            }

            // ---------- Helper methods ----------
            private void dismissProgress() {
                // The dialog may be null if loadCategories ran while the activity was finishing,
                // so the null check is needed before dismiss.
                if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            private void showEmptyToast() {
                Toast.makeText(SelectDvdActivity.this, "JSON is empty or failed to parse from network.", Toast.LENGTH_SHORT).show();
            }

            private void showNetworkFailure() {
                if (SelectDvdActivity.this != null) {
                    try {
                        showNetworkError(SelectDvdActivity.this, getString(R.string.network_error), getString(R.string.network_offline), "network");
                    } catch (Exception err) {
                        Log.e("EXCEPTION", "onFailure: " + err.getLocalizedMessage());
                    }
                }
            }

            private void showNetworkFailureAndDismiss() {
                if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                    progressDialog.dismiss();
                }
                if (SelectDvdActivity.this != null) {
                    try {
                        showNetworkError(SelectDvdActivity.this, getString(R.string.network_error), getString(R.string.network_offline), "network");
                    } catch (Exception err) {
                        Log.e("EXCEPTION", "onFailure: " + err.getLocalizedMessage());
                    }
                }
            }
        };
    }


    private void loadCategories() {
        // ProgressDialog.show with cancelable false keeps the dialog up until a callback dismisses
        // it; it is created only while the activity is alive.
        if (currentActivity != null && !currentActivity.isFinishing()) {
            progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, false);
        }

        // Passes a fresh callback on each call, so a retry from the error dialog repeats the whole
        // load and parse.
        CategoryCache.load("categories.json", getCategoryLoadListener());


    }

    /**
     * The dialog can be dismissed with back only when type is "network". Its positive button (-1
     * is BUTTON_POSITIVE) closes it and reloads categories.json.
     */
    private void showErrorDialog(String msg1, String msg2, String type) {
        AlertDialog errorDialog = new AlertDialog.Builder(this).create();
        errorDialog.setTitle(msg1);
        errorDialog.setMessage(msg2);
        errorDialog.setCancelable(type.equals("network"));
        errorDialog.setButton(-1, getString(R.string.retry), this::onRetryCategories);
        errorDialog.show();
    }

    private void onRetryCategories(DialogInterface dialog, int which) {
        dialog.dismiss();
        loadCategories();
    }

    /**
     * These static forwarders take the activity as an explicit argument and call the matching
     * private instance method on it.
     */
    static void openCategory(SelectDvdActivity activity, int cat_id, String cat_title) {
        activity.loadRemoteData(cat_id, cat_title);
    }

    static void showNetworkError(SelectDvdActivity activity, String msg1, String msg2, String type) {
        activity.showErrorDialog(msg1, msg2, type);
    }

    static void notifyEmptyData(SelectDvdActivity activity, int id, String title) {
        activity.handleEmptyData(id, title);
    }

    static void notifyUnexpectedError(SelectDvdActivity activity, int id, String title, Exception e) {
        activity.handleUnexpectedError(id, title, e);
    }

    static void showRetryError(SelectDvdActivity activity, int id, String title, String msg1, String msg2, String type) {
        activity.showRetryDialog(id, title, msg1, msg2, type);
    }

    static void notifyJsonError(SelectDvdActivity activity, int id, String title, String res, JSONException e) {
        activity.handleJsonError(id, title, res, e);
    }

    static void notifyEmptyRemoteData(SelectDvdActivity activity, int id, String title) {
        activity.handleEmptyRemoteData(id, title);
    }


    /**
     * Loads one brand's remote definition. For example, id 12 requests
     * "remotes%2Fcategory_12.json". The outcome is stored in AppState before the next screen is
     * opened.
     */
    private void loadRemoteData(final int id, final String title) {
        // The loading dialog is created only while the activity is alive. The callbacks below
        // dismiss it only when the field is set.
        if (currentActivity != null && !currentActivity.isFinishing()) {
            loadingDialog = new LoadingDialog(this, R.raw.anim_dvd, getString(R.string.loading_), getString(R.string.it_will_take_a_few_second));
            loadingDialog.show();
        }
        // The search bar is shown here even when the brand list is empty; the failure handlers
        // restore the brandList-based visibility rule.
        search_layout.setVisibility(View.VISIBLE);

        String fileName = "remotes%2Fcategory_" + id + ".json";
        CategoryCache.load(fileName, new CategoryCache.Callback() {
            @Override
            public void onSuccess(String res) {
                // Both callbacks reset isReady first, so brand taps work again whatever the
                // outcome of this load.
                isReady = true;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Log.d("SelectDvdActivity", "Raw data received: " + res);
                // A null or blank body is handled as empty data: AppState's remote fields are
                // reset and a retry dialog is offered.
                if (res == null || res.trim().isEmpty()) {
                    Log.w("SelectDvdActivity", "Received empty or null data from the server.");
                    notifyEmptyData(SelectDvdActivity.this, id, title);
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // With null as the fallback, a missing remote_data key gives null rather than
                    // an empty string, and the check below catches it.
                    String remoteData = jsonObject.optString("remote_data", null);

                    if (remoteData == null || remoteData.trim().isEmpty()) {
                        Log.w("SelectDvdActivity", "remoteData is empty or null.");
                        notifyEmptyRemoteData(SelectDvdActivity.this, id, title);
                        return;
                    }
                    try {
                        // The Base64 decode here only feeds the debug log. An
                        // IllegalArgumentException is logged and the method goes on to the
                        // NDKHelper step.
                        byte[] decoded = android.util.Base64.decode(remoteData, android.util.Base64.DEFAULT);
                        String decodedString = new String(decoded);
                        Log.d("SelectDvdActivity", "Java decoded: " + decodedString);
                    } catch (IllegalArgumentException e) {
                        Log.e("SelectDvdActivity", "Error decoding base64 in Java: " + e.getMessage());
                    }
                    // The NDKHelper result must parse as a JSON array; if it does not, the
                    // JSONException handler below runs. AppState keeps the undecoded string in
                    // remoteJsonData, sets remoteCount to the array length and sets remoteId from
                    // "id", which falls back to 0 when missing.
                    String decoded = NDKHelper.gethelp(remoteData);
                    AppState.remoteJsonArray = new JSONArray(decoded);
                    AppState.remoteJsonData = remoteData;
                    AppState.remoteCount = AppState.remoteJsonArray.length();
                    AppState.remoteId = jsonObject.optInt("id", 0);
                    // Devices without IR go to Remotelistactivity, and devices with IR go to
                    // RemoteLetsStartActivity. Both receive the type "DVD Player" and the brand
                    // title as remote_name.
                    if (!AppUtils.isIrSupported(currentActivity)) {
                        Intent intent = new Intent(currentActivity, Remotelistactivity.class);
                        intent.putExtra("type", "DVD Player");
                        intent.putExtra("remote_name", title);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } else {
                        Intent intent = new Intent(currentActivity, RemoteLetsStartActivity.class);
                        intent.putExtra("type", "DVD Player");
                        intent.putExtra("remote_name", title);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                } catch (JSONException e) {
                    Log.e("SelectDvdActivity", "JSON Parsing Error: " + e.getMessage() + "\nData: " + res, e);
                    notifyJsonError(SelectDvdActivity.this, id, title, res, e);
                } catch (Exception e) {
                    Log.e("SelectDvdActivity", "Unexpected Error: " + e.getMessage(), e);
                    notifyUnexpectedError(SelectDvdActivity.this, id, title, e);
                }
            }

            @Override
            public void onError(String error) {
                isReady = true;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Restores the search bar rule that loadRemoteData overrode when it started.
                if (AppState.brandList.size() > 0) {
                    search_layout.setVisibility(View.VISIBLE);
                } else {
                    search_layout.setVisibility(View.GONE);
                }
                Log.e("SelectDvdActivity", "Network Error loading remote data: " + error);
                // Timeouts are found by matching the error text against two localized strings. On
                // a match, the retry dialog uses the time-out texts and a type other than
                // "network"; any other error uses the network texts.
                if (error.contains(getString(R.string.connect_time_out_)) || error.contains(getString(R.string.time_out_))) {
                    showRetryError(SelectDvdActivity.this, id, title, getString(R.string.time_out), getString(R.string.connect_time_out), getString(R.string.time_out_));
                } else {
                    if (currentActivity != null) {
                        showRetryError(SelectDvdActivity.this, id, title, getString(R.string.network_error), getString(R.string.network_offline), "network");
                    }
                }
            }
        });
    }


    /**
     * The AlertDialog is configured with a positive button that reloads, but the dialog actually
     * shown is the RetryDialog. Its action calls loadRemoteData again with the same id and title.
     */
    private void showRetryDialog(final int id, String title, String msg1, String msg2, String type) {
        alertDialog = new AlertDialog.Builder(currentActivity).create();
        alertDialog.setTitle(msg1);
        alertDialog.setMessage(msg2);
        alertDialog.setCancelable(type.equals("network"));
        alertDialog.setButton(-1, getString(R.string.retry), (dialog, which) -> onRetryRemoteData(id, title, dialog, which));
        RetryDialog retryDialog = new RetryDialog(this, () -> retryRemoteData(id, title));
        retryDialog.show();
    }

    /**
     * Closes the dialog before reloading, so the new loading dialog is not stacked under it.
     */
    private void onRetryRemoteData(int id, String title, DialogInterface dialog, int which) {
        dialog.dismiss();
        loadRemoteData(id, title);
    }

    /**
     * Returns null to satisfy the Kotlin Unit return type of the RetryDialog action.
     */
    private Unit retryRemoteData(int id, String title) {
        loadRemoteData(id, title);
        return null;
    }

    /**
     * Resets AppState's remote fields to an empty array, an empty string and a count of 0, so the
     * previous brand's remote data is not left behind. A retry dialog is offered only while the
     * activity is neither destroyed nor finishing.
     */
    private void handleEmptyData(int id, String title) {
        Log.w("SelectDvdActivity", "Handling empty data for id: " + id + ", title: " + title);
        try {
            AppState.remoteJsonArray = new JSONArray("[]");
            AppState.remoteJsonData = "";
            AppState.remoteCount = 0;
        } catch (JSONException ex) {
            ex.printStackTrace();
            Log.e("SelectDvdActivity", "Error creating default JSON array", ex);
        }
        if (AppState.brandList.size() > 0) {
            search_layout.setVisibility(View.VISIBLE);
        } else {
            search_layout.setVisibility(View.GONE);
        }
        if (currentActivity != null && !currentActivity.isDestroyed() && !currentActivity.isFinishing()) {
            showRetryError(SelectDvdActivity.this, id, title, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }

    /**
     * Runs when the response has no usable remote_data. It applies the same reset and guarded
     * retry as handleEmptyData.
     */
    private void handleEmptyRemoteData(int id, String title) {
        Log.w("SelectDvdActivity", "remoteData is empty or null, creating default JSON array.");
        try {
            AppState.remoteJsonArray = new JSONArray("[]");
            AppState.remoteJsonData = "";
            AppState.remoteCount = 0;
        } catch (JSONException ex) {
            ex.printStackTrace();
            Log.e("SelectDvdActivity", "Error creating default JSON array", ex);
        }
        if (AppState.brandList.size() > 0) {
            search_layout.setVisibility(View.VISIBLE);
        } else {
            search_layout.setVisibility(View.GONE);
        }
        if (currentActivity != null && !currentActivity.isDestroyed() && !currentActivity.isFinishing()) {
            showRetryError(SelectDvdActivity.this, id, title, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }

    /**
     * Unlike the two empty-data handlers, this one leaves AppState's remote fields as they were;
     * it only restores the search bar and offers a retry.
     */
    private void handleUnexpectedError(int id, String title, Exception e) {
        Log.e("SelectDvdActivity", "An unexpected error occurred: " + e.getMessage(), e);
        if (AppState.brandList.size() > 0) {
            search_layout.setVisibility(View.VISIBLE);
        } else {
            search_layout.setVisibility(View.GONE);
        }
        if (currentActivity != null && !currentActivity.isDestroyed() && !currentActivity.isFinishing()) {
            showRetryError(SelectDvdActivity.this, id, title, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }

    /**
     * Logs the raw response next to the exception, then applies the same search bar rule and
     * guarded retry dialog as the other failure handlers.
     */
    private void handleJsonError(int id, String title, String res, JSONException e) {
        Log.e("SelectDvdActivity", "JSON parsing error for id: " + id + ", title: " + title, e);
        Log.e("SelectDvdActivity", "Raw JSON that failed: " + res);
        if (AppState.brandList.size() > 0) {
            search_layout.setVisibility(View.VISIBLE);
        } else {
            search_layout.setVisibility(View.GONE);
        }
        if (currentActivity != null && !currentActivity.isDestroyed() && !currentActivity.isFinishing()) {
            showRetryError(SelectDvdActivity.this, id, title, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }

    /**
     * The helper is created whether or not ads are enabled. The container is shown first and
     * hidden again when AdUtils reports ads disabled, so no ad is requested in that case.
     */
    private void loadBannerAd() {
        bannerAdHelper = AdFactory.createBannerAd("YOUR_BANNER_AD_UNIT_ID", AdPlacement.banner_top.name(), this, AdConfig.Companion.getInstance().isBannerEnabled(), false, true, this, () -> null, () -> null);

        frAdsTv.setVisibility(View.VISIBLE);
        if (AdUtils.isAdEnabled()) {

            bannerAdHelper.setBannerContentView(frAdsTv);
            bannerAdHelper.requestAds(BannerAdParam.Request.INSTANCE);
        } else {
            frAdsTv.setVisibility(View.GONE);
        }
    }


}
