/*
 * Shows a searchable list of A/V receiver brands and, once one is picked, loads that brand's
 * remote data and opens a remote screen. Normally the list comes from AppState.brandList; when
 * launched from a notification, loadCategories fills it from a local cache and a network fetch,
 * with the first category's children used as the brands. A selection goes through
 * loadRemoteCategory, which uses a cached copy or fetches one, then parseRemoteData stores the
 * result in AppState and calls openRemoteActivity. The canSelect flag blocks a second selection
 * until a fetch callback clears it, and the static activeInstance serves as the context for
 * dialogs and intents.
 */
package com.ixsavo.control.universal.forall.tv.core.remote.activity;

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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixsavo.control.universal.forall.tv.AnimRes;
import com.ixsavo.control.universal.forall.tv.ColorResources;
import com.ixsavo.control.universal.forall.tv.DrawableIds;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.StringResourceIds;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader;
import com.ixsavo.control.universal.forall.tv.core.activity.Remotelistactivity;
import com.ixsavo.control.universal.forall.tv.core.model.AllChild;
import com.ixsavo.control.universal.forall.tv.core.model.AllChild_;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper;

import dialogs.LoadingDialog;
import app.dialogs.RetryDialog;

import cache.CategoryCache;

import app.brand.BrandAdapter;

import lang.Unit;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import functions.BooleanCallback;

import locale.LocaleHelper;

import util.AppHelper;
import util.UiUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import state.AppState;

/**
 * Its fields are filled by onCreate only when no restart is needed; on the restart branch they
 * stay null, which is why onPause and onResume check searchEditText before using it.
 */
public class SelectAvActivity extends BackBaseActivity {
    BrandAdapter brandAdapter;
    ListView brandListView;
    /**
     * Static reference to the latest created instance; dialogs, keyboard hiding and the intents in
     * openRemoteActivity use it instead of this.
     */
    public static SelectAvActivity activeInstance;
    TextView noDataText;
    EditText searchEditText;
    ImageView clearSearchIcon;
    RecyclerView brandRecyclerView;
    RelativeLayout recyclerLayout;
    ProgressDialog progressDialog;
    LinearLayout noDataLayout;
    LoadingDialog loadingDialog;
    FrameLayout adContainer;
    LinearLayout searchLayout;
    LinearLayout getMoreBrandsLayout;
    /**
     * Cleared when a brand is chosen and set back only inside the fetchRemoteCategory callbacks.
     * Every path of loadRemoteCategory starts a fetch, so a callback always follows and selection
     * reopens after it.
     */
    boolean canSelect = true;

    AlertDialog alertDialog;

    @Override
    protected void attachBaseContext(Context base) {
        // The saved language is applied to the base context before it is wrapped, so the wrapped
        // context uses that locale.
        AppHelper.changeLanguage(base, LocaleHelper.getLanguage(base));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // When the app state requires a restart, the layout is never set and every view field is
        // left null.
        if (AppState.needsRestart()) {
            AppState.restartApp(this);
        } else {
            setContentView(LayoutRes.activity_select_ac_new);

            UiUtils.setStatusBarColor(this, ContextCompat.getColor(this, ColorResources.white));
            UiUtils.setLightStatusBar(this, true);

            ImageView backgroundImage = findViewById(ViewIds.ivBrandBg);
            backgroundImage.setImageResource(DrawableIds._ir_bg_new);

            recyclerLayout = findViewById(ViewIds.rlRcv);
            noDataLayout = findViewById(ViewIds.llNoData);
            adContainer = findViewById(ViewIds.frAdsTv);
            searchLayout = findViewById(ViewIds.ll_search);

            ImageView header_back = findViewById(ViewIds.id_back);
            getMoreBrandsLayout = findViewById(ViewIds.get_more_ac_brands);

            activeInstance = SelectAvActivity.this;
            //Setting up the recycler view
            brandRecyclerView =  findViewById(ViewIds.rcvBrand);
            // The adapter reports clicks by position; that position is looked up in
            // AppState.brandList, which the search watcher replaces with the filtered list, so
            // adapter rows and list indexes stay aligned.
            brandAdapter = new BrandAdapter(this, new BooleanCallback() {
                public Unit onBrandSelected(Integer position) {
                    if (canSelect) {
                        canSelect = false;
                        loadRemoteCategory(AppState.brandList.get(position).getId(), AppState.brandList.get(position).getTitle());
                    }
                    return null;
                }

                // Generic entry point of the callback: the boxed position is cast to Integer and
                // handed to onBrandSelected, whose null result is returned as the Unit value.
                @Override
                public Object invoke(Object position) {
                    return onBrandSelected((Integer) position);
                }
            });


            // A grid with a span of 1 lays the brands out as a single column.
            brandRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
            brandRecyclerView.setAdapter(brandAdapter);

            AppHelper.logOpenActivity("SelectAvActivity");
            AppHelper.logTvNewEvent("openSelectAvActivity");

            loadBannerAd();

            // The search bar is shown only when there are brands to filter; loadCategories may
            // fill the list later.
            if (AppState.brandList.size() > 0) {
                searchLayout.setVisibility(View.VISIBLE);
            } else {
                searchLayout.setVisibility(View.GONE);
            }

            TextView brand_names = findViewById(ViewIds.header_select);
            // headertext
            brand_names.setText(StringResourceIds.select_av_receiver_brand);
            brand_names.setSelected(true);

            header_back.setOnClickListener(this::onBackClicked);

            brandListView =  findViewById(ViewIds.listviewACBrand);
            noDataText =  findViewById(ViewIds.nodata);

            searchEditText =  findViewById(ViewIds.ed_search);

            clearSearchIcon =  findViewById(ViewIds.id_cross);


            searchEditText.setCursorVisible(false);

            // A notification launch cannot rely on AppState.brandList being filled, so the
            // categories are loaded; otherwise the existing list is shown directly.
            boolean isFromNotification = getIntent().getBooleanExtra("isFromNotification", false);
            if (!isFromNotification) {
                brandAdapter.setBrands(AppState.brandList);
            } else {
                loadCategories();
            }


            searchEditText.setOnClickListener(this::onSearchClicked);

            searchEditText.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                // Each keystroke replaces AppState.brandList with the adapter's filtered result,
                // so later clicks index into the filtered list. An empty result hides the list and
                // shows the no-data views; clearing the text hides the clear icon.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    AppState.brandList = brandAdapter.filterBrands(s.toString());
                    if(searchEditText.getText().toString().equalsIgnoreCase("")){
                        clearSearchIcon.setVisibility(View.GONE);
                    }else {
                        clearSearchIcon.setVisibility(View.VISIBLE);
                    }
                    if (AppState.brandList.size() == 0) {
                        noDataText.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        recyclerLayout.setVisibility(View.GONE);
                        brandRecyclerView.setVisibility(View.GONE);
                    } else {
                        noDataText.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.GONE);
                        brandRecyclerView.setVisibility(View.VISIBLE);
                        recyclerLayout.setVisibility(View.VISIBLE);
                    }
                }
            });


            clearSearchIcon.setOnClickListener(this::onClearClicked);

            // Clicks on the ListView use the same canSelect guard and brandList lookup as the
            // RecyclerView callback.
            brandListView.setOnItemClickListener( this::onBrandItemClicked);


        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // searchEditText is null when onCreate took the restart branch, so the keyboard is only
        // hidden after a normal setup.
        if (searchEditText != null) {
            searchEditText.setCursorVisible(false);
            hideKeyboard(searchEditText, activeInstance);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (searchEditText != null) {
            searchEditText.setCursorVisible(false);
            hideKeyboard(searchEditText, activeInstance);
        }
    }

    /**
     * A launch from a notification or from offline data has no earlier screen of this flow to
     * return to, so both cases go to the home screen; any other launch uses the base back
     * behavior.
     */
    @Override
    public void onBackPressedAction() {
        boolean isFromNotification = getIntent().getBooleanExtra("isFromNotification", false);
        if (isFromNotification) {
            AppHelper.redirectToHome(this);
            return;
        }
        boolean isFromOfflineData = getIntent().getBooleanExtra("isFromOfflineData", false);
        if (isFromOfflineData) {
            AppHelper.redirectToHome(this);
            return;
        }
        super.onBackPressedAction();

    }


    /**
     * Uses the given activity's input method service and the view's window token; a flag value of
     * 0 means the keyboard is hidden with no extra conditions.
     */
    public void hideKeyboard(View v, Activity instance) {
        InputMethodManager imm = (InputMethodManager) instance.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * The remote path is always categories.json; cacheFileName only names the local copy that gets
     * written. showLoading tells the callbacks whether a progress dialog from loadCategories has
     * to be dismissed.
     */
    private void fetchCategories(final String cacheFileName, final boolean showLoading) {
        CategoryCache.fetch("categories.json", new CategoryCache.Callback() {

            @Override
            public void onSuccess(String responseBody) {
                // Every successful response overwrites the cache and is parsed again, so a
                // background refresh also redraws the list after the cached copy was shown.
                CategoryCache.write(SelectAvActivity.this, cacheFileName, responseBody);
                runOnUiThread(() -> {
                    if (showLoading && progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                        progressDialog.dismiss();
                    }
                    parseCategories(responseBody);
                });
            }

            @Override
            public void onError(String errorMessage) {
                Log.e("NETWORK_ERROR", errorMessage);

                runOnUiThread(() -> {
                    if (showLoading && progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                        progressDialog.dismiss();
                    }

                    // An error dialog is shown only when there is no cached copy; if a cache
                    // exists, loadCategories has already displayed it and the failed refresh is
                    // only logged.
                    if (CategoryCache.read(SelectAvActivity.this, cacheFileName) == null) {
                        if (SelectAvActivity.this != null) {
                            try {
                                showErrorDialog(getString(StringResourceIds.network_error),
                                        getString(StringResourceIds.network_offline),
                                        "network");
                            } catch (Exception ex) {
                                Log.e("EXCEPTION", "onFailure: " + ex.getLocalizedMessage());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Gson reads the body as a list of categories. A non-empty list replaces AppState.categories,
     * and the first category's title and children become the category title, the working brand
     * list and the full brand list. An empty or null result only shows a toast, and a parse
     * exception shows the network error dialog.
     */
    private void parseCategories(String body) {
        try {
            List<AllChild> list = new Gson().fromJson(body,
                    new TypeToken<List<AllChild>>() {
                    }.getType());
            if (list != null && !list.isEmpty()) {
                AppState.categories.clear();
                AppState.categories.addAll(list);
                AppState.categoryTitle = AppState.categories.get(0).getTitle();
                AppState.brandList = AppState.categories.get(0).getAllChilds();
                AppState.allBrandList = AppState.categories.get(0).getAllChilds();
                brandAdapter.setBrands(AppState.brandList);
                brandRecyclerView.setVisibility(View.VISIBLE);
                Log.i("KEYYEYE_isSuccessful", "AV categories loaded: " + list.size());
            } else {
                Toast.makeText(this, "JSON is empty or failed to parse.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("CATCH", "Error parsing AV categories: " + e.getLocalizedMessage());

            try {
                showErrorDialog(getString(StringResourceIds.network_error),
                        getString(StringResourceIds.network_offline),
                        "network");
            } catch (Exception ex) {
                Log.e("EXCEPTION", "onFailure: " + ex.getLocalizedMessage());
            }
        }
    }

    /**
     * With a cached copy the list is drawn at once and refreshed in the background without a
     * dialog; without one a blocking progress dialog is shown until fetchCategories reports back.
     */
    private void loadCategories() {

        String cachedResponse = CategoryCache.read(this, "categories.json");

        boolean hasCache = cachedResponse != null;

        /* ---------------- CACHED DATA ---------------- */
        if (hasCache) {
            parseCategories(cachedResponse);
            // Background refresh (no dialog)
            fetchCategories("categories.json", false);
        }

        /* ---------------- NO CACHE ---------------- */ else {
            if (SelectAvActivity.activeInstance != null && !SelectAvActivity.activeInstance.isFinishing()) {
                // The dialog is indeterminate and not cancelable, so only the fetch callbacks
                // close it, and it is only shown while the activity is not finishing.
                progressDialog = ProgressDialog.show(this, "", getString(StringResourceIds.loading), true, false);
            }
            fetchCategories("categories.json", true);
        }
    }

    /**
     * Any retry dialog still showing from an earlier attempt is closed first. For id 12 the local
     * cache file is remote_category_12, while fetchRemoteCategory requests
     * remotes%2Fcategory_12.json.
     */
    private void loadRemoteCategory(int id, String title) {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }

        final String cacheFileName = "remote_category_" + id;
        String cachedResponse = CategoryCache.read(this, cacheFileName);
        boolean hasCache = cachedResponse != null;
            searchLayout.setVisibility(View.VISIBLE);

        /* ---------------- USE CACHE ---------------- */
        if (hasCache) {
            // Cached data opens the remote screen right away; the fetch that follows passes a null
            // dialog, which its callbacks treat as a background refresh.
            parseRemoteData(cachedResponse, id, title);

            // Background refresh (NO dialog)
            fetchRemoteCategory(id, title, cacheFileName, null);

        }

        /* ---------------- NO CACHE ---------------- */ else {
            // Show loading dialog only if no cache exists
            loadingDialog = new LoadingDialog(SelectAvActivity.this, AnimRes.anim_av, getString(StringResourceIds.loading_), getString(StringResourceIds.it_will_take_a_few_second));
            // Shown only on the no-cache path; the same instance is passed to fetchRemoteCategory
            // so its callbacks can dismiss it.
            loadingDialog.show();

            fetchRemoteCategory(id, title, cacheFileName, loadingDialog);
        }
    }

    /**
     * The %2F in the requested path is the percent-encoded slash. A null loadingDialog marks a
     * background refresh: its success only rewrites the cache, and only a foreground load parses
     * the response or reports empty data.
     */
    private void fetchRemoteCategory(final int id, final String title, final String cacheFileName, final LoadingDialog loadingDialog) {
        CategoryCache.fetch("remotes%2Fcategory_" + id + ".json", new CategoryCache.Callback() {

            @Override
            public void onSuccess(String response) {
                // Set back to true before anything else in both callbacks, so a later failure in
                // parsing or in a dialog still leaves brand selection open.
                canSelect = true;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // A blank response counts as empty data; it is not cached and, for a foreground
                // load, goes to handleEmptyData.
                if (response != null && !response.trim().isEmpty()) {
                    // Save latest data
                    CategoryCache.write(SelectAvActivity.this, cacheFileName, response);

                    // A background refresh only updates the cache; the cached data already opened the screen.
                    if (loadingDialog != null) {
                        parseRemoteData(response, id, title);
                    }
                } else if (loadingDialog != null) {
                    handleEmptyData(id, title);
                }

            }

            @Override
            public void onError(String errorMessage) {

                canSelect = true;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // A failed fetch sets the search bar visibility from the current brand list, the
                // same way as the other error handlers.
                if (AppState.brandList.size() > 0) {
                    searchLayout.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.GONE);

                }
                Log.d("NETWORK_ERROR", "onFailure: " + errorMessage);

                // Show error dialog only if no cache exists
                if (CategoryCache.read(SelectAvActivity.this, cacheFileName) == null) {
                    // Timeouts are recognised by searching the error text for the localized
                    // timeout strings; those get a timeout retry dialog, and any other error gets
                    // the network one, but only while activeInstance is set.
                    if ((errorMessage.contains(getString(StringResourceIds.connect_time_out_))) || (errorMessage.contains(getString(StringResourceIds.time_out_)))) {
                        showRetryDialog(id, title, getString(StringResourceIds.time_out), getString(StringResourceIds.connect_time_out), getString(StringResourceIds.time_out_));
                    } else {
                        if (activeInstance != null) {
                            showRetryDialog(id, title, getString(StringResourceIds.network_error), getString(StringResourceIds.network_offline), "network");
                        }
                    }
                }
            }
        });
    }

    /**
     * The body must be a JSON object whose remote_data string is passed through NDKHelper.gethelp;
     * a non-blank result is parsed as a JSON array. The array, its length, the raw body and the
     * category id are stored in AppState before the remote screen opens.
     */
    private void parseRemoteData(String body, int id, String title) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String remote_data = jsonObject.getString("remote_data");

            String decodedData = NDKHelper.gethelp(remote_data);

            if (decodedData != null && !decodedData.trim().isEmpty()) {
                AppState.remoteData = new JSONArray(decodedData);
                AppState.remoteJson = body;
                AppState.remoteCount = AppState.remoteData.length();
                AppState.remoteCategoryId = id;

                // runOnUiThread runs the block at once when already on the main thread and posts
                // it otherwise, so opening the remote screen does not depend on which thread
                // called this method.
                runOnUiThread(() -> openRemoteActivity(title));
            } else {
                handleEmptyData(id, title);
            }

        } catch (JSONException e) {
            Log.e("AVReceiverActivity", "JSON Parsing Error: " + e.getMessage(), e);
            // JSON errors and other exceptions go to separate handlers; both log the problem and
            // offer a retry.
            handleJsonError(id, title, body, e);
        } catch (Exception e) {
            Log.e("AVReceiverActivity", "Unexpected Error: " + e.getMessage(), e);
            handleUnexpectedError(id, title, e);
        }
    }

    /**
     * Clears the remote fields of AppState to an empty array, an empty string and a count of 0, so
     * values from an earlier parse are not left in place. It then offers a retry while the
     * activity is alive.
     */
    private void handleEmptyData(int id, String title) {
        Log.w("AVReceiverActivity", "Handling empty data for id: " + id + ", title: " + title);

        try {
            // Parsing the literal "[]" does not fail, but JSONArray's string constructor declares
            // JSONException, so the try block is required.
            AppState.remoteData = new JSONArray("[]");  // Default to an empty array
            AppState.remoteJson = "";
            AppState.remoteCount = 0;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("AVReceiverActivity", "Error creating default JSON array", e);
        }

        if (AppState.brandList.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);

        }

        // Show retry dialog only if the activity is not finishing
        if (activeInstance != null && !activeInstance.isDestroyed() && !isFinishing()) {
            showRetryDialog(id, title, getString(StringResourceIds.network_error), getString(StringResourceIds.network_offline), "network");
        }
    }

    /**
     * The raw body is logged in full to help diagnose the parse failure; after that the steps
     * match the other error handlers.
     */
    private void handleJsonError(int id, String title, String body, JSONException e) {
        Log.e("AVReceiverActivity", "JSON parsing error for id: " + id + ", title: " + title, e);

        Log.e("AVReceiverActivity", "Raw JSON that failed: " + body);

        if (AppState.brandList.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);

        }

        // Offer the user a retry option
        if (activeInstance != null && !activeInstance.isDestroyed() && !isFinishing()) {
            showRetryDialog(id, title, getString(StringResourceIds.network_error), getString(StringResourceIds.network_offline), "network");
        }
    }

    private void handleUnexpectedError(int id, String title, Exception e) {
        Log.e("AVReceiverActivity", "An unexpected error occurred: " + e.getMessage(), e);

        if (AppState.brandList.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);

        }

        if (activeInstance != null && !activeInstance.isDestroyed() && !isFinishing()) {
            showRetryDialog(id, title, getString(StringResourceIds.network_error), getString(StringResourceIds.network_offline), "network");
        }
    }

    /**
     * Cancelable only when type is network, which every call here passes; the Retry button reloads
     * the category list through onRetryCategories.
     */
    private void showErrorDialog(String title, String message, String type) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(type.equals("network"));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringResourceIds.retry), this::onRetryCategories);
        alertDialog.show();
    }

    /**
     * The configured AlertDialog is kept in the field that loadRemoteCategory checks and
     * dismisses, and it is cancelable only when status is network. The dialog that is actually
     * shown is a RetryDialog whose action reloads the same brand through retryRemoteCategory.
     */
    private void showRetryDialog(int id, String title, String message, String ms, String status) {
        alertDialog = new AlertDialog.Builder(SelectAvActivity.activeInstance).create();
        alertDialog.setTitle(message);
        alertDialog.setMessage(ms);
        alertDialog.setCancelable(status.equals("network"));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringResourceIds.retry), (dialog, which) -> onRetryRemote(id, title, dialog, which));
        new RetryDialog(SelectAvActivity.this, () -> retryRemoteCategory(id, title)).show();
    }

    /**
     * Closes the dialog before reloading, so loadCategories can show its own progress dialog.
     */
    private void onRetryCategories(DialogInterface dialog, int which) {
        dialog.dismiss();
        loadCategories();  // Retry loading categories
    }

    private void onRetryRemote(int id, String title, DialogInterface dialog, int which) {
        dialog.dismiss();
        loadRemoteCategory(id, title);  // Retry loading remote category
    }

    /**
     * Returns null as the Unit value that RetryDialog's callback type expects.
     */
    private Unit retryRemoteCategory(int id, String title) {
        loadRemoteCategory(id, title);  // Retry loading remote category
        return null;
    }

    private void loadBannerAd() {
        // Loads the top banner into the container found in onCreate, so it must only run after
        // that lookup.
        BannerAdLoader.showBanner(SelectAvActivity.this, adContainer,"banner_top", false);

    }

    private void onBackClicked(View v) {
        onBackPressedAction();
    }

    /**
     * The cursor stays hidden until the field is tapped; here it is shown and the keyboard is
     * requested with SHOW_IMPLICIT.
     */
    private void onSearchClicked(View v) {
        searchEditText.setCursorVisible(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void onClearClicked(View v) {
        // Setting empty text fires the watcher, which rebuilds the list with an empty filter and
        // hides the clear icon.
        searchEditText.setText("");
    }

    private void onBrandItemClicked(AdapterView<?> parent, View view, int position, long id) {
        if (canSelect) {
            canSelect = false;
            loadRemoteCategory(AppState.brandList.get(position).getId(), AppState.brandList.get(position).getTitle());
        }
    }

    /**
     * AppHelper.hasPackageManager chooses the target: false opens Remotelistactivity and true
     * opens RemoteLetsStartActivity. Both get a type extra and the brand title as remote_name, and
     * read the remote data from AppState.
     */
    private void openRemoteActivity(String title) {
        if (!AppHelper.hasPackageManager(SelectAvActivity.activeInstance)) {
            Intent intent = new Intent(SelectAvActivity.activeInstance, Remotelistactivity.class);
            intent.putExtra("type", "A/V Receiver");
            intent.putExtra("remote_name", title);
            startActivity(intent);
        } else {
            Intent intent = new Intent(SelectAvActivity.activeInstance, RemoteLetsStartActivity.class);
            intent.putExtra("type", "A/V Reciever");
            intent.putExtra("remote_name", title);
            startActivity(intent);
        }
    }

}
