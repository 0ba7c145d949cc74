/*
 * Shows a searchable list of DVD player brands and, when one is picked, loads that brand's remote
 * definition and opens a remote screen. Brands live in the shared AppState.brandList and are drawn
 * by BrandAdapter. A tap goes through loadCategoryOnUi to loadRemoteCategory, which uses a cached
 * copy at once or shows a loading popup and calls fetchRemoteCategory. The result reaches
 * handleRemoteData, which fills the AppState remote fields and calls openRemoteActivity, or
 * reaches an error path that offers a retry. The static instance, the canSelect flag and the
 * AppState fields are shared by these steps; a launch from a notification first loads the
 * categories JSON to build the brand list.
 */
package com.ixsavo.control.universal.forall.tv.core.remote.activity;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.core.activity.Remotelistactivity;
import com.ixsavo.control.universal.forall.tv.core.model.AllChild;
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper;

import app.brand.BrandAdapter;
import cache.CategoryCache;
import dialogs.LoadingDialog;
import app.dialogs.RetryDialog;

import runtime.Unit;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Type;
import java.util.List;

import locale.LocaleHelper;

import util.AppHelper;
import util.UiUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import functions.BooleanCallback;

import state.AppState;

public class SelectDvdActivity extends BackBaseActivity {

    /**
     * Assigned in onCreate. Dialogs, intents and hideKeyboard use it as their context, and its
     * isFinishing and isDestroyed checks decide whether loading popups and retry dialogs are
     * shown.
     */
    public static SelectDvdActivity instance;

    LinearLayout moreBrandsLayout;
    LinearLayout searchLayout;
    ListView brandListView;
    TextView noDataText;
    ImageView clearSearchIcon;
    EditText searchEditText;
    /**
     * Progress dialog shown only when the categories are loaded with nothing cached;
     * fetchCategories dismisses it when its hide flag is true.
     */
    ProgressDialog loadingDialog;
    AlertDialog alertDialog;
    BrandAdapter brandAdapter;
    RecyclerView brandRecyclerView;
    RelativeLayout recyclerContainer;
    LinearLayout noDataLayout;
    FrameLayout adsContainer;
    /**
     * Popup shown while an uncached remote is fetched; it is passed to fetchRemoteCategory, whose
     * null checks on it decide whether the fetched result is acted on or only cached.
     */
    LoadingDialog loadingPopup;
    /**
     * Cleared by a brand tap and set back to true in both fetchRemoteCategory callbacks, so
     * further taps are ignored until the fetch ends, including the background refresh on the
     * cached path.
     */
    boolean canSelect = true;

    @Override
    protected void attachBaseContext(@NonNull Context newBase) {
        // The stored language is applied to the raw context before ViewPump wraps it, so the
        // language call acts on the unwrapped base context.
        AppHelper.changeLanguage(newBase, LocaleHelper.getLanguage(newBase));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // On lost state the app is restarted and onCreate returns before setContentView, leaving
        // every view field null; the null checks on searchEditText in onPause and onResume cover
        // this case.
        if (AppState.isStateLost()) {
            AppState.restartApp(this);
            return;
        }
        setContentView(R.layout.activity_select_ac_new);

        UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(this, R.color.white));
        UiUtils.setLightStatusBar(this, true);
        ((android.widget.ImageView) findViewById(R.id.ivBrandBg)).setImageResource(R.drawable._ir_bg_new);

        recyclerContainer = findViewById(R.id.rlRcv);
        noDataLayout = findViewById(R.id.llNoData);
        adsContainer = findViewById(R.id.frAdsTv);

        AppHelper.logOpenActivity("SelectDvdActivity");
        AppHelper.logTvNewEvent("openSelectDvdActivity");
        loadBannerAd();
        searchLayout = findViewById(R.id.ll_search);
        brandRecyclerView = findViewById(R.id.rcvBrand);
        // invoke receives the adapter position boxed as an Integer and forwards it. The position
        // indexes AppState.brandList, which the search filter replaces, so it always refers to the
        // currently filtered list.
        brandAdapter = new BrandAdapter(this, new BooleanCallback() {
            public Unit onBrandClick(Integer position) {
                if (canSelect) {
                    canSelect = false;
                    loadCategoryOnUi(SelectDvdActivity.this, AppState.brandList.get(position).getId(), AppState.brandList.get(position).getTitle());
                }
                return null;
            }

            @Override
            public Object invoke(Object o) {
                return onBrandClick((Integer) o);
            }
        });

        // A grid with a single column lays the brands out as a plain vertical list.
        brandRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        brandRecyclerView.setAdapter(brandAdapter);

        android.widget.ImageView backButton = findViewById(R.id.id_back);

        moreBrandsLayout = findViewById(R.id.get_more_ac_brands);
        // Must be set before loadCategoriesData runs below, because that method checks instance
        // before it shows the progress dialog.
        instance = this;

        // The search bar is visible only when AppState.brandList holds at least one brand.
        if (AppState.brandList.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.header_select)).setText(getResources().getString(R.string.select_dvd_brand));

        backButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                SelectDvdActivity.this.onBackClicked();
            }
        });

        brandListView = findViewById(R.id.listviewACBrand);
        noDataText = findViewById(R.id.nodata);

        searchEditText = findViewById(R.id.ed_search);
        clearSearchIcon = findViewById(R.id.id_cross);

        searchEditText.setCursorVisible(false);

        // From a notification the brands are built from the categories JSON in loadCategoriesData;
        // otherwise the adapter shows whatever AppState.brandList already holds.
        boolean isFromNotification = getIntent().getBooleanExtra("isFromNotification", false);

        if (!isFromNotification) {
            brandAdapter.setBrands(AppState.brandList);
        } else {
            loadCategoriesData();
        }
        searchEditText.setOnClickListener(v -> showSearchKeyboard(v));

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filtered result replaces AppState.brandList itself, so later taps index into
                // it. For example, if the query matches three brands, brandList has size 3 and
                // tapping row 0 selects the first match.
                AppState.brandList = brandAdapter.filterBrands(s.toString());
                // The clear icon appears only while the field holds text.
                if (searchEditText.getText().toString().equalsIgnoreCase("")) {
                    clearSearchIcon.setVisibility(View.GONE);
                } else {
                    clearSearchIcon.setVisibility(View.VISIBLE);
                }
                // An empty filter result swaps the list for the no-data views; any match shows the
                // list again.
                if (AppState.brandList.size() == 0) {
                    noDataText.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    recyclerContainer.setVisibility(View.GONE);
                    brandRecyclerView.setVisibility(View.GONE);
                } else {
                    noDataText.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                    brandRecyclerView.setVisibility(View.VISIBLE);
                    recyclerContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        clearSearchIcon.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Setting empty text fires onTextChanged, which filters with an empty query and
                // hides the clear icon.
                searchEditText.setText("");
            }
        });

        // Uses the same canSelect guard and AppState.brandList indexing as the adapter callback.
        brandListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                if (canSelect) {
                    canSelect = false;
                    loadCategoryOnUi(SelectDvdActivity.this, AppState.brandList.get(position).getId(), AppState.brandList.get(position).getTitle());
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // searchEditText is null when onCreate returned early on lost state; hideKeyboard takes
        // the static instance as its activity.
        if (searchEditText != null) {
            searchEditText.setCursorVisible(false);
            hideKeyboard(searchEditText, instance);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (searchEditText != null) {
            searchEditText.setCursorVisible(false);
            hideKeyboard(searchEditText, instance);
        }
    }

    /**
     * Forwards to the instance method on the given activity.
     */
    static void loadCategoryOnUi(SelectDvdActivity activity, int id, String title) {
        activity.loadRemoteCategory(id, title);
    }

    private void loadBannerAd() {
        BannerAdLoader.showBanner(this, adsContainer, "banner_top", false);
    }

    private void showSearchKeyboard(View view) {
        searchEditText.setCursorVisible(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * With a cached categories file, the list is filled from the cache and refreshed without a
     * dialog. With none, a progress dialog is shown if the activity is alive, and the fetch is
     * told to dismiss it.
     */
    private void loadCategoriesData() {
        String cachedCategories = CategoryCache.getCachedJson(this, "categories.json");
        if (cachedCategories != null) {
            // Show the cached list at once and refresh it in the background
            loadCategoriesJson(cachedCategories);
            fetchCategories("categories.json", false);
            return;
        }
        if (SelectDvdActivity.instance != null && !SelectDvdActivity.instance.isFinishing()) {
            loadingDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, false);
        }
        fetchCategories("categories.json", true);
    }

    /**
     * Both callbacks move their work onto the UI thread with runOnUiThread before touching views.
     * A successful response is saved to the cache under url before it is parsed. A failure shows
     * an error dialog only when nothing is cached under url, so a list already built from the
     * cache stays on screen.
     */
    private void fetchCategories(String url, boolean shouldHideDialog) {
        CategoryCache.fetchJson(url, new CategoryCache.Callback() {
            private void onCategoriesLoaded(boolean hideDialog, String jsonResponse) {
                if (hideDialog) {
                    Dialog dialog = loadingDialog;
                    // Dismisses only a dialog that exists, is showing, and belongs to an activity
                    // that is not finishing.
                    if (dialog != null && dialog.isShowing() && !isFinishing()) {
                        loadingDialog.dismiss();
                    }
                }
                loadCategoriesOnUi(SelectDvdActivity.this, jsonResponse);
            }

            private void onCategoriesFailed(boolean hideDialog, String str) {
                if (hideDialog) {
                    Dialog dialog = loadingDialog;
                    if (dialog != null && dialog.isShowing() && !isFinishing()) {
                        loadingDialog.dismiss();
                    }
                }
                // The error dialog's retry button calls loadCategoriesData again through
                // retryLoadCategories.
                if (CategoryCache.getCachedJson(SelectDvdActivity.this, str) == null && SelectDvdActivity.this != null) {
                    try {
                        showErrorDialogOnUi(SelectDvdActivity.this, getString(R.string.network_error), getString(R.string.network_offline), "network");
                    } catch (Exception e) {
                        Log.e("EXCEPTION", "onFailure: " + e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onSuccess(String response) {
                CategoryCache.saveJson(SelectDvdActivity.this, url, response);
                SelectDvdActivity.this.runOnUiThread(() -> onCategoriesLoaded(shouldHideDialog, response));
            }

            @Override
            public void onError(String error) {
                Log.e("NETWORK_ERROR", error);
                SelectDvdActivity.this.runOnUiThread(() -> onCategoriesFailed(shouldHideDialog, url));
            }
        });
    }

    /**
     * Parses the JSON as a list of AllChild with Gson. The first entry supplies the selected
     * category title and becomes both brandList and fullBrandList, the same list object. A null or
     * empty parse result shows a toast and leaves AppState unchanged. A thrown exception shows the
     * error dialog with a retry.
     */
    private void loadCategoriesJson(String json) {
        try {
            Type type = new TypeToken<List<AllChild>>() {
            }.getType();
            List<AllChild> categories = new Gson().fromJson(json, type);
            if (categories != null && !categories.isEmpty()) {
                // The shared category list is cleared and refilled in place rather than replaced,
                // so anything holding a reference to it sees the new content.
                AppState.categoryList.clear();
                AppState.categoryList.addAll(categories);
                if (!AppState.categoryList.isEmpty()) {
                    AppState.selectedCategoryTitle = AppState.categoryList.get(0).getTitle();
                    AppState.brandList = AppState.categoryList.get(0).getAllChilds();
                    AppState.fullBrandList = AppState.categoryList.get(0).getAllChilds();
                }
                // The adapter receives the new brand list.
                brandAdapter.setBrands(AppState.brandList);
                brandRecyclerView.setVisibility(View.VISIBLE);
                Log.i("KEYYEYE_isSuccessful", "DVD categories loaded: " + categories.size());
            } else {
                Toast.makeText(this, "JSON is empty or failed to parse.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("CATCH", "Error parsing DVD categories: " + e.getLocalizedMessage());
            try {
                showErrorDialog(getString(R.string.network_error), getString(R.string.network_offline), "network");
            } catch (Exception ex) {
                Log.e("EXCEPTION", "onFailure: " + ex.getLocalizedMessage());
            }
        }
    }

    /**
     * Forwards to the instance method on the given activity.
     */
    static void loadCategoriesOnUi(SelectDvdActivity activity, String json) {
        activity.loadCategoriesJson(json);
    }

    /**
     * Forwards to the instance method on the given activity.
     */
    static void showErrorDialogOnUi(SelectDvdActivity activity, String title, String message, String type) {
        activity.showErrorDialog(title, message, type);
    }

    /**
     * Dismisses the dialog and runs the whole categories load again, cache check included.
     */
    private void retryLoadCategories(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        loadCategoriesData();
    }

    /**
     * Fetches one brand's remote and caches it under a different key than the path it fetched. For
     * id 42 the path is "remotes%2Fcategory_42.json", with the slash percent-encoded, and the
     * cache key is "remote_category_42". A null loadingDialog marks a background refresh: the
     * cache is updated but nothing else happens.
     */
    private void fetchRemoteCategory(int id, String title, String categoryUrl, LoadingDialog loadingDialog) {

        CategoryCache.fetchJson("remotes%2Fcategory_" + id + ".json", new CategoryCache.Callback() {
            @Override
            public void onSuccess(String jsonResponse) {
                canSelect = true;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // A response that is non-blank after trimming is cached, then handled as remote
                // data. A blank response with a dialog present goes to handleEmptyData.
                if (jsonResponse != null && !jsonResponse.trim().isEmpty()) {
                    CategoryCache.saveJson(SelectDvdActivity.this, categoryUrl, jsonResponse);
                    if (loadingDialog != null) {
                        handleRemoteDataOnUi(SelectDvdActivity.this, jsonResponse, id, title);
                    }
                    return;
                }

                if (loadingDialog != null) {
                    handleEmptyDataOnUi(SelectDvdActivity.this, id, title);
                }
            }

            @Override
            public void onError(String error) {
                canSelect = true;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The search bar visibility is reset from the current brand count, the same rule
                // that onCreate uses.
                if (AppState.brandList.size() > 0) {
                    searchLayout.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.GONE);
                }
                Log.e("SelectDvdActivity", "Network error: " + error);
                // A retry dialog appears only when nothing is cached for this brand. Timeouts are
                // told apart by matching the error text against two localized strings, and get the
                // timeout heading; other errors need a live instance.
                if (CategoryCache.getCachedJson(SelectDvdActivity.this, categoryUrl) == null) {
                    if (error.contains(getString(R.string.connect_time_out_)) || error.contains(getString(R.string.time_out_))) {
                        showRetryDialogOnUi(SelectDvdActivity.this, id, title, getString(R.string.time_out), getString(R.string.connect_time_out), getString(R.string.time_out_));
                    } else if (SelectDvdActivity.instance != null) {
                        showRetryDialogOnUi(SelectDvdActivity.this, id, title, getString(R.string.network_error), getString(R.string.network_offline), "network");
                    }
                }
            }
        });
    }

    private void loadRemoteCategory(int id, String title) {

        // Per-brand cache key; it must match the categoryUrl that fetchRemoteCategory saves under,
        // or cached remotes are never found.
        String cacheKey = "remote_category_" + id;
        String cachedJson = CategoryCache.getCachedJson(this, cacheKey);
        searchLayout.setVisibility(View.VISIBLE);

        // With a cached remote, the remote screen opens right away and the fetch runs without a
        // dialog. On success it rewrites the cache for the next open.
        if (cachedJson != null) {
            // Use the cached remote at once and refresh it in the background
            handleRemoteData(cachedJson, id, title);
            fetchRemoteCategory(id, title, cacheKey, null);
            return;
        }

        // The popup is shown only while the activity is alive and not finishing.
        if (instance != null && !instance.isFinishing()) {
            loadingPopup = new LoadingDialog(
                    this, R.raw.anim_dvd,
                    getString(R.string.loading_),
                    getString(R.string.it_will_take_a_few_second)
            );
            loadingPopup.show();
        }

        // Passing the popup makes the callback dismiss it and act on the result.
        fetchRemoteCategory(id, title, cacheKey, loadingPopup);
    }

    /**
     * Clears the shared remote state to an empty array, an empty string and a count of zero, so a
     * screen opened later cannot read the previous brand's remote. It then offers a retry for the
     * same brand.
     */
    private void handleEmptyData(int id, String title) {
        Log.w("SelectDvdActivity", "Handling empty data for id: " + id + ", title: " + title);
        try {
            AppState.remoteJsonArray = new JSONArray("[]");
            AppState.remoteData = "";
            AppState.remoteCount = 0;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("SelectDvdActivity", "Error creating default JSON array", e);
        }
        if (AppState.brandList.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        if (instance != null && !instance.isDestroyed() && !instance.isFinishing()) {
            showRetryDialog(id, title, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }

    /**
     * Reads the "remote_data" string, passes it through NDKHelper.gethelp and parses the returned
     * text as a JSON array. The raw string, the array length as remoteCount and the root "id" as
     * remoteId (0 if missing) go into AppState before the remote screen opens. An array of 12
     * entries sets remoteCount to 12.
     */
    private void handleRemoteData(String jsonResponse, int id, String title) {
        try {
            JSONObject jsonObjectRoot = new JSONObject(jsonResponse);

            // A missing key returns the null fallback, which takes the same empty path as a blank
            // string.
            String remoteData = jsonObjectRoot.optString("remote_data", null);

            if (remoteData == null || remoteData.trim().isEmpty()) {
                handleEmptyRemoteData(id, title);
                return;
            }

            AppState.remoteJsonArray = new JSONArray(NDKHelper.gethelp(remoteData));
            AppState.remoteData = remoteData;
            AppState.remoteCount = AppState.remoteJsonArray.length();
            AppState.remoteId = jsonObjectRoot.optInt("id", 0);
            // The screen opens through runOnUiThread, because the network callback can reach this
            // method through handleRemoteDataOnUi.
            runOnUiThread(() -> openRemoteActivity(title));
        } catch (JSONException e) {
            Log.e("SelectDvdActivity", "JSON Parsing Error: " + e.getMessage(), e);
            handleJsonError(id, title, jsonResponse, e);
        } catch (Exception e) {
            Log.e("SelectDvdActivity", "Unexpected Error: " + e.getMessage(), e);
            handleUnexpectedError(id, title, e);
        }
    }

    /**
     * Same reset and retry as handleEmptyData, used when the root JSON parsed but held no usable
     * remote_data.
     */
    private void handleEmptyRemoteData(int id, String title) {
        Log.w("SelectDvdActivity", "remoteData is empty or null, creating default JSON array.");
        try {
            AppState.remoteJsonArray = new JSONArray("[]");
            AppState.remoteData = "";
            AppState.remoteCount = 0;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("SelectDvdActivity", "Error creating default JSON array", e);
        }
        if (AppState.brandList.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        if (instance != null && !instance.isDestroyed() && !instance.isFinishing()) {
            showRetryDialog(id, title, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }

    /**
     * Logs the exception and the raw JSON, restores the search bar visibility and offers a retry
     * if the activity is still alive.
     */
    private void handleJsonError(int id, String title, String jsonResponse, JSONException exception) {
        Log.e("SelectDvdActivity", "JSON parsing error for id: " + id + ", title: " + title, exception);
        Log.e("SelectDvdActivity", "Raw JSON that failed: " + jsonResponse);
        if (AppState.brandList.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        if (instance != null && !instance.isDestroyed() && !instance.isFinishing()) {
            showRetryDialog(id, title, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }

    /**
     * Logs, restores the search bar visibility and offers a retry while the activity is neither
     * destroyed nor finishing.
     */
    private void handleUnexpectedError(int id, String title, Exception exception) {
        Log.e("SelectDvdActivity", "An unexpected error occurred: " + exception.getMessage(), exception);
        if (AppState.brandList.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        if (instance != null && !instance.isDestroyed() && !instance.isFinishing()) {
            showRetryDialog(id, title, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }

    /**
     * Forwards to the instance method on the given activity.
     */
    static void handleRemoteDataOnUi(SelectDvdActivity activity, String jsonResponse, int id, String title) {
        activity.handleRemoteData(jsonResponse, id, title);
    }

    /**
     * Forwards to the instance method on the given activity.
     */
    static void handleEmptyDataOnUi(SelectDvdActivity activity, int id, String title) {
        activity.handleEmptyData(id, title);
    }

    /**
     * Forwards to the instance method on the given activity.
     */
    static void showRetryDialogOnUi(SelectDvdActivity activity, int id, String title, String heading, String message, String retryType) {
        activity.showRetryDialog(id, title, heading, message, retryType);
    }

    /**
     * The AppHelper.hasPackageManager check chooses between Remotelistactivity and
     * RemoteLetsStartActivity. Both receive the type "DVD Player" and the brand title as
     * remote_name; the remote data itself travels through AppState, not through the intent.
     */
    private void openRemoteActivity(String title) {
        if (!AppHelper.hasPackageManager(SelectDvdActivity.instance)) {
            Intent intent = new Intent(SelectDvdActivity.instance, Remotelistactivity.class);
            intent.putExtra("type", "DVD Player");
            intent.putExtra("remote_name", title);
            startActivity(intent);
        } else {
            Intent intent = new Intent(SelectDvdActivity.instance, RemoteLetsStartActivity.class);
            intent.putExtra("type", "DVD Player");
            intent.putExtra("remote_name", title);
            startActivity(intent);
        }
    }

    /**
     * Dismisses the dialog, then loads the brand again, which checks the cache before fetching.
     */
    private void retryLoadCategory(int id, String title, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        loadRemoteCategory(id, title);
    }

    /**
     * Returns null to satisfy the Unit return type that RetryDialog's callback expects.
     */
    private Unit retryCategoryFromDialog(int id, String title) {
        loadRemoteCategory(id, title);
        return null;
    }

    /**
     * Hides the soft keyboard by using the window token of the given view.
     */
    public void hideKeyboard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The dialog is cancelable only when the third argument equals "network"; its retry button
     * reloads the categories.
     */
    private void showErrorDialog(String title, String message, String cancelable) {
        AlertDialog errorDialog = new AlertDialog.Builder(this).create();
        errorDialog.setTitle(title);
        errorDialog.setMessage(message);
        errorDialog.setCancelable(cancelable.equals("network"));
        errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.retry), (dialog, which) ->
                retryLoadCategories(dialog, which));
        errorDialog.show();
    }

    /**
     * The retry dialog's callback calls loadRemoteCategory for the same id and title, so a retry
     * checks the cache again before it fetches.
     */
    private void showRetryDialog(int id, String title, String heading, String message, String cancelable) {
        // The alert dialog is only prepared; the retry dialog is what gets shown
        alertDialog = new AlertDialog.Builder(instance).create();
        alertDialog.setTitle(heading);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(cancelable.equals("network"));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.retry), (dialog, which) ->
                retryLoadCategory(id, title, dialog, which));

        RetryDialog retryDialog = new RetryDialog(SelectDvdActivity.this, () -> retryCategoryFromDialog(id, title));
        retryDialog.show();
    }

    @Override
    public void onBackClicked() {
        boolean isFromNotification = getIntent().getBooleanExtra("isFromNotification", false);
        if (isFromNotification) {
            AppHelper.redirectToHome(this);
        } else {
            boolean isFromOfflineData = getIntent().getBooleanExtra("isFromOfflineData", false);
            if (isFromOfflineData) {
                AppHelper.redirectToHome(this);
            } else {
                super.onBackClicked();
            }
        }
    }

}
