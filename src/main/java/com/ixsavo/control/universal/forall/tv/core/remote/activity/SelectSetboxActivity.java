/*
 * Lists set-top box brands, lets the user filter them by search, and turns a tapped brand into a
 * loaded remote. Picking a brand reads that brand's category JSON from CategoryCache, or fetches
 * it if no copy is cached. The JSON is parsed into the shared AppState fields, and the screen then
 * either stores the remote in preferences and closes (change-remote mode) or opens a remote
 * screen. When started from a notification, the brand list is first built from a categories file,
 * again cache first. Subscribed users are redirected at once and no views are bound. The static
 * instance, the AppState statics and the canClick flag are shared across the callbacks.
 */
package com.ixsavo.control.universal.forall.tv.core.remote.activity;

import android.annotation.SuppressLint;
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
import com.ixsavo.control.universal.forall.tv.ColorRes;
import com.ixsavo.control.universal.forall.tv.DrawableIds;
import com.ixsavo.control.universal.forall.tv.LayoutIds;
import com.ixsavo.control.universal.forall.tv.StringIds;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader;
import com.ixsavo.control.universal.forall.tv.core.activity.Remotelistactivity;
import com.ixsavo.control.universal.forall.tv.core.model.AllChild;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper;

import app.fenrivio.SetTopBoxFragment;
import app.brand.BrandAdapter;
import dialogs.LoadingDialog;
import app.dialogs.RetryDialog;
import app.prefs.PrefKeys;
import util.AppHelper;
import util.UiUtils;

import cache.CategoryCache;

import common.Unit;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callbacks.BooleanCallback;

import locale.LocaleHelper;

import state.AppState;

public class SelectSetboxActivity extends BackBaseActivity {

    /**
     * Set in onCreate only on the non-subscribed path. It serves as the context for dialogs,
     * intents and preference writes, and is checked for liveness before a retry dialog is shown.
     */
    public static SelectSetboxActivity instance;
    ListView brandListView;
    TextView noDataText;
    EditText searchEditText;
    ImageView clearSearchIcon;
    LinearLayout searchLayout;
    LinearLayout getMoreBrandsLayout;
    AlertDialog alertDialog;
    FrameLayout adContainer;
    RecyclerView brandRecyclerView;
    BrandAdapter brandAdapter;
    RelativeLayout recyclerLayout;
    LinearLayout noDataLayout;
    LoadingDialog progressDialog;
    ProgressDialog loadingDialog;

    /**
     * Cleared when a brand is tapped and set back to true only inside fetchRemoteCategory's
     * success or error callback, so a second tap is ignored while a category fetch is in flight.
     */
    boolean canClick = true;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The stored language is applied to the base context before ViewPump wraps it, so inflated
        // views pick up that locale.
        String lang = LocaleHelper.getLanguage(newBase);
        AppHelper.setLocale(newBase, lang);
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // On the subscribed path nothing below runs, so every view field stays null; onPause and
        // onResume check for this.
        boolean isSubscribed = AppState.isSubscribed();

        if (isSubscribed) {
            AppState.openSubscribedScreen(this);
        } else {
            setContentView(LayoutIds.activity_select_ac_new);

            UiUtils.setStatusBarColor(this, ContextCompat.getColor(this, ColorRes.white));
            UiUtils.setLightStatusBar(this, true);
            AppHelper.setupActivity(this);
            AppHelper.logScreen("SelectSetboxActivity");
            AppHelper.logEvent("openSelectSetboxActivity");

            adContainer = findViewById(ViewIds.frAdsTv);
            loadAd();

            ImageView backBtn = findViewById(ViewIds.id_back);
            searchLayout = findViewById(ViewIds.ll_search);
            getMoreBrandsLayout = findViewById(ViewIds.get_more_ac_brands);
            recyclerLayout = findViewById(ViewIds.rlRcv);
            noDataLayout = findViewById(ViewIds.llNoData);
            ImageView bgImg = findViewById(ViewIds.ivBrandBg);
            bgImg.setImageResource(DrawableIds._ir_bg_new);
            instance = this;
            brandRecyclerView = findViewById(ViewIds.rcvBrand);
            brandAdapter = new BrandAdapter(this, new BooleanCallback() {
                @Override
                public Object invoke(Object o) {
                    // The adapter passes the tapped position as an Object. It is bounds-checked
                    // against AppState.brandList because searching replaces that list with a
                    // shorter filtered one.
                    int pos = (int)o;
                    if (canClick && pos < AppState.brandList.size()) {
                        canClick = false;
                        int id = AppState.brandList.get(pos).getId();
                        String firstTitle = AppState.brandList.get(pos).getTitle();
                        selectCategory(id , firstTitle);
                    }
                    return null;
                }
            });
            brandRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
            brandRecyclerView.setAdapter(brandAdapter);

            // The search bar is shown only when there is at least one brand to filter.
            if (AppState.brandList.size() > 0) {
                searchLayout.setVisibility(View.VISIBLE);
            } else {
                searchLayout.setVisibility(View.GONE);
            }
        TextView header = findViewById(ViewIds.header_select);
        header.setText(StringIds.select_stb_brand);

            backBtn.setOnClickListener(this::onBackClicked);
        brandListView = findViewById(ViewIds.listviewACBrand);
        noDataText = findViewById(ViewIds.nodata);
        searchEditText = findViewById(ViewIds.ed_search);
        clearSearchIcon = findViewById(ViewIds.id_cross);
            searchEditText.setCursorVisible(false);

            // A normal launch expects AppState.brandList to be filled already. A launch from a
            // notification has no such list, so it is loaded via loadCategories.
            if (!getIntent().getBooleanExtra("isFromNotification", false)
        ) {
                        brandAdapter.setBrands(AppState.brandList);
            } else {
                loadCategories();
            }

        searchEditText.setOnClickListener(this::onSearchClicked);

            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The filtered result replaces AppState.brandList, so the click handlers index
                    // into the filtered list. For example, if typing leaves 3 brands, tapping
                    // position 1 picks the second of those 3.
                    AppState.brandList = brandAdapter.filterBrands(s.toString());

                    if (searchEditText.getText().toString().equalsIgnoreCase("")) {
                        clearSearchIcon.setVisibility(View.GONE);
                    } else {
                        clearSearchIcon.setVisibility(View.VISIBLE);
                    }

                // An empty filter result hides the recycler and shows the no-data views instead;
                // any non-empty result restores the recycler.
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

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            clearSearchIcon.setOnClickListener(this::onClearClicked);
            // The ListView click path uses the same canClick gate and bounds check as the recycler
            // callback.
            brandListView.setOnItemClickListener(this::onItemClicked);
        }
    }


    private void onBackClicked(View v){
        goBack();
    }

    private void onSearchClicked(View v){
        searchEditText.setCursorVisible(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void onClearClicked(View v){
        searchEditText.setText("");
    }

    private void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        if (canClick && position < AppState.brandList.size()) {
            canClick = false;
            int brandId = AppState.brandList.get(position).getId();
            String firstTitle = AppState.brandList.get(position).getTitle();
            selectCategory(brandId,firstTitle);
        }
    }

    /**
     * The cache key is built from the brand id, so id 42 gives "remote_category_42". With a cached
     * copy, it is parsed at once and a background fetch with a null dialog only refreshes the
     * cache. Without one, a loading dialog is shown and passed along so that the fetch result gets
     * parsed.
     */
    private void selectCategory(int id, String title) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        String fileName = "remote_category_" + id;
        String cachedJson = CategoryCache.read(this, fileName);
        searchLayout.setVisibility(View.VISIBLE);
        if (cachedJson != null) {
            // Show cached instantly
            parseRemoteData(cachedJson, id, title);
            // Fetch fresh data in background
            fetchRemoteCategory(id, title, fileName, null);
        } else {
            // No cache → show loading
            progressDialog = new LoadingDialog(
                    this,
                    AnimRes.anim_stb,
                    getString(StringIds.loading_),
                    getString(StringIds.it_will_take_a_few_second)
            );
            progressDialog.show();
            fetchRemoteCategory(id, title, fileName, progressDialog);
        }
    }

    /**
     * The path uses an encoded slash, so id 42 requests "remotes%2Fcategory_42.json". A non-null
     * progressDialog marks a foreground load. Only then is a successful response parsed or an
     * empty one reported. With a null dialog, a good response is just saved to the cache.
     */
    private void fetchRemoteCategory(int id, String title, String fileName, LoadingDialog progressDialog) {
        String remoteUrl = "remotes%2Fcategory_" + id + ".json";
        CategoryCache.fetch(remoteUrl, new CategoryCache.Callback() {
            @Override
            public void onSuccess(String json) {
                canClick = true;
                if (progressDialog != null) progressDialog.dismiss();
                // An all-whitespace body counts as empty. It is not saved, so an existing cached
                // copy stays in place.
                if (json != null && !json.trim().isEmpty()) {
                    CategoryCache.save(SelectSetboxActivity.this, fileName, json);
                    if (progressDialog != null) parseRemoteData(json, id, title);
                } else if (progressDialog != null) {
                    handleEmptyData(id, title);
                }
            }

            @Override
            public void onError(String error) {
                canClick = true;
                if (progressDialog != null) progressDialog.dismiss();

                if (AppState.brandList.size() > 0) {
                    searchLayout.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.GONE);
                }

                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                Log.e("SetTopBoxActivity", "Network error: " + error);
                // The cache is read again here, so when the background refresh of a cached brand
                // fails, no error is shown.
                String cachedJson = CategoryCache.read(SelectSetboxActivity.this, fileName);
                if (cachedJson == null) {
                    // No cache at all → only then show an error
                    if (error.contains("connect timed out") || error.contains("timeout")) {
                        showRetryDialog(id, title, getString(StringIds.time_out), getString(StringIds.connect_time_out), "timeout");
                    } else {
                        if (null != SelectSetboxActivity.instance) {
                            showRetryDialog(id, title, getString(StringIds.network_error), getString(StringIds.network_offline), "network");
                        }
                    }
                }
            }
        });
    }

    private void parseRemoteData(String json, int id, String title) {
        // Two response shapes are accepted: a whole-body array, and an object whose "remote_data"
        // field holds the array text. Each is passed through NDKHelper.gethelp before JSONArray
        // parses it. A JSONException from the first attempt switches to the object shape.
        // Exceptions from the object attempt fall to the outer catches.
        try {
            try {
                AppState.remoteArray = new JSONArray(NDKHelper.gethelp(json));
                AppState.remoteData = json;
                AppState.remoteCount = AppState.remoteArray.length();
                AppState.categoryId = id;
                // runOnUiThread keeps navigation on the main thread whichever thread delivered the
                // JSON.
                runOnUiThread(() -> openRemoteList(json, title));
            } catch (JSONException e) {
                Log.d("SetTopBoxActivity", "Not a plain JSONArray, trying object format: " + e.getMessage());

                JSONObject response = new JSONObject(json);
                String remoteData = response.optString("remote_data", null);
                if (remoteData == null || remoteData.trim().isEmpty()) {
                    handleNullRemoteData(id, title);
                    return;
                }
                AppState.remoteArray = new JSONArray(NDKHelper.gethelp(remoteData));
                AppState.remoteData = remoteData;
                // In the object shape the category id comes from the response's "id" field,
                // defaulting to 0, not from the id argument.
                AppState.categoryId = response.optInt("id", 0);
                AppState.remoteCount = AppState.remoteArray.length();
                // The extracted remoteData is passed on, so in the object shape the stored remote
                // JSON is gethelp of the remote array.
                runOnUiThread(() -> openRemoteList(remoteData, title));
            }

        } catch (JSONException e) {
            Log.e("SetTopBoxActivity", "JSON Parsing Error: " + e.getMessage(), e);
            handleJsonError(id, title, json, e);
        } catch (Exception e) {
            Log.e("SetTopBoxActivity", "Unexpected Error: " + e.getMessage(), e);
            handleUnexpectedError(id, title, e);
        }
    }

    /**
     * An empty response resets the AppState remote fields to an empty array, so data from a
     * previously chosen brand is not left behind. The user is then offered a retry if the activity
     * is still alive.
     */
    private void handleEmptyData(int id, String title) {
        Log.w("SetTopBoxActivity", "Handling empty data for id: " + id + ", title: " + title);
        try {
            String jsonStr = "[]";
            AppState.remoteArray = new JSONArray(jsonStr);
            AppState.remoteData = "";
            AppState.remoteCount = AppState.remoteArray.length();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("SetTopBoxActivity", "Error creating default JSON array", e);
        }
        if (AppState.brandList.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        if (null != SelectSetboxActivity.instance && !SelectSetboxActivity.instance.isDestroyed() && !SelectSetboxActivity.instance.isFinishing()) {
            showRetryDialog(id, title, getString(StringIds.network_error), getString(StringIds.network_offline), "network");
        }
    }

    /**
     * Same reset and retry as for an empty response, used when the object shape lacks a non-blank
     * "remote_data".
     */
    private void handleNullRemoteData(int id, String title) {
        Log.w("SetTopBoxActivity", "remoteData is empty or null, creating default JSON array.");
        try {
            String jsonStr = "[]";
            AppState.remoteArray = new JSONArray(jsonStr);
            AppState.remoteData = "";
            AppState.remoteCount = AppState.remoteArray.length();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("SetTopBoxActivity", "Error creating default JSON array", e);
        }
        if (AppState.brandList.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        if (null != SelectSetboxActivity.instance && !SelectSetboxActivity.instance.isDestroyed() && !SelectSetboxActivity.instance.isFinishing()) {
            showRetryDialog(id, title, getString(StringIds.network_error), getString(StringIds.network_offline), "network");
        }
    }

    /**
     * Logs the raw body to help diagnose bad JSON, then offers the same network retry. The
     * AppState remote fields are left as they were.
     */
    private void handleJsonError(int id, String title, String json, JSONException e) {
        Log.e("SetTopBoxActivity", "JSON parsing error for id: " + id + ", title: " + title, e);
        Log.e("SetTopBoxActivity", "Raw JSON that failed: " + json);
        if (AppState.brandList.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        if (null != SelectSetboxActivity.instance && !SelectSetboxActivity.instance.isDestroyed() && !SelectSetboxActivity.instance.isFinishing()) {
            showRetryDialog(id, title, getString(StringIds.network_error), getString(StringIds.network_offline), "network");
        }
    }

    /**
     * Catches any non-JSON failure during parsing, including one thrown by NDKHelper.gethelp. It
     * offers the same retry as the other error paths.
     */
    private void handleUnexpectedError(int id, String title, Exception e) {
        Log.e("SetTopBoxActivity", "An unexpected error occurred: " + e.getMessage(), e);
        if (AppState.brandList.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        if (null != SelectSetboxActivity.instance && !SelectSetboxActivity.instance.isDestroyed() && !SelectSetboxActivity.instance.isFinishing()) {
            showRetryDialog(id, title, getString(StringIds.network_error), getString(StringIds.network_offline), "network");
        }
    }

    /**
     * "categories.json" is both the cache file name and the fetch path. A cached copy is parsed
     * immediately and refreshed silently. Otherwise a non-cancelable indeterminate progress dialog
     * is shown, provided the activity is not finishing.
     */
    private void loadCategories() {
        String fileName = "categories.json";

        String cachedJson = CategoryCache.read(this, fileName);
        if (cachedJson != null) {
            parseCategories(cachedJson);
            fetchCategories(fileName, false);
        } else {
            if (instance != null) { // don't show progress if activity is finishing
                if (!instance.isFinishing()) {
                    loadingDialog = ProgressDialog.show(
                            this,
                            "",
                            getString(StringIds.loading),
                            true,
                            false
                    );
                }
            }
            fetchCategories(fileName, true);
        }
    }

    private void fetchCategories(String fileName, boolean showDialog) {
        // The success body is saved without an emptiness check. Both outcomes are moved to the UI
        // thread before touching dialogs or views.
        CategoryCache.fetch(fileName, new CategoryCache.Callback() {
            @Override
            public void onSuccess(String json) {
                CategoryCache.save(SelectSetboxActivity.this, fileName, json);
                runOnUiThread(() -> onCategoriesLoaded(showDialog, json));
            }

            @Override
            public void onError(String error) {
                Log.e("NETWORK_ERROR", error);
                runOnUiThread(() -> onCategoriesFailed(showDialog, fileName));
            }
        });
    }

    private void onCategoriesLoaded(boolean wasDialogShown, String json) {
        // The progress dialog is dismissed only when this fetch was the one that showed it.
        if (wasDialogShown && loadingDialog != null && loadingDialog.isShowing()) {
            if (!isFinishing()) {
                loadingDialog.dismiss();
            }
        }
        parseCategories(json);
    }

    private void onCategoriesFailed(boolean wasDialogShown, String fileName) {
        if (wasDialogShown && loadingDialog != null && loadingDialog.isShowing()) {
            if (!isFinishing()) {
                loadingDialog.dismiss();
            }
        }

        // An error dialog appears only when no categories file is cached; otherwise the cached
        // brands already shown stay usable.
        if (CategoryCache.read(this, fileName) == null) {
            if (this != null) {
                try {
                    showErrorDialog(getString(StringIds.network_error), getString(StringIds.network_offline), "network");
                } catch (Exception e) {
                    Log.e("EXCEPTION", "onFailure: " + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Gson reads the JSON as a list of AllChild. Only the first category is used: its title
     * becomes the category title, and its children become both brandList and allBrandList. A null
     * or empty list leaves AppState untouched and shows a toast. Any exception shows the retry
     * dialog, whose retry reloads categories.
     */
    private void parseCategories(String json) {
        try {
            List<AllChild> categories = new Gson().fromJson(json, new TypeToken<List<AllChild>>() {
            }.getType());

            if (categories != null && !categories.isEmpty()) {
                AppState.categories.clear();
                AppState.categories.addAll(categories);

                if (!AppState.categories.isEmpty()) {
                    AppState.categoryTitle = AppState.categories.get(0).getTitle();
                    AppState.brandList = AppState.categories.get(0).getAllChilds();
                    AppState.allBrandList = AppState.categories.get(0).getAllChilds();

                    brandAdapter.setBrands(AppState.brandList);
                    brandRecyclerView.setVisibility(View.VISIBLE);
                    Log.i("KEYYEYE_isSuccessful", "STB categories loaded: " + categories.size());
                } else {
                    Toast.makeText(SelectSetboxActivity.this, "No categories found in JSON.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(SelectSetboxActivity.this, "JSON is empty or failed to parse.", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Log.e("CATCH", "Error parsing STB categories: " + e.getLocalizedMessage());
            try {
                showErrorDialog(getString(StringIds.network_error), getString(StringIds.network_offline), "network");
            } catch (Exception e1) {
                Log.e("EXCEPTION", "onFailure: " + e1.getLocalizedMessage());
            }
        }
    }

    private void showErrorDialog(String title, String message, String type) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // The dialog can be cancelled only for type "network", which is the only type passed in
        // this file. Retry runs loadCategories again.
        alertDialog.setCancelable(type.equals("network"));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(StringIds.retry), (dialog, which) -> {
            onRetryLoadCategories(dialog, which);
        });
        alertDialog.show();
    }

    private void showRetryDialog(int id, String title, String heading, String description, String type) {
        // The AlertDialog is built on the static instance and kept in the field, where
        // selectCategory and the error callback dismiss it if it is showing. The RetryDialog is
        // what gets shown, and its action reruns selectCategory for the same brand.
        alertDialog = new AlertDialog.Builder(instance).create();
        alertDialog.setTitle(heading);
        alertDialog.setMessage(description);
        alertDialog.setCancelable(type.equals("network"));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(StringIds.retry), (dialog, which) -> {
            onRetryCategory(id, title ,dialog, which);
        });

        RetryDialog dialog = new RetryDialog(this, () -> retryCategory(id, title));
        dialog.show();
    }

    private void onRetryLoadCategories(DialogInterface dialog, int which) {
        dialog.dismiss();
        loadCategories();
    }

    private void onRetryCategory(int id, String title, DialogInterface dialog, int which) {
        dialog.dismiss();
        selectCategory(id, title);
    }

    /**
     * Returns null in the Unit-typed callback that RetryDialog expects.
     */
    private Unit retryCategory(int i , String s) {
       selectCategory(i,s);
        return null;
    }

    /**
     * In change-remote mode, the flag is cleared, selectedRemote is reset to 0 and tvKeyOne is
     * emptied. The remote JSON is passed through gethelp and stored along with the remote name,
     * and the screen finishes. Otherwise the next screen is Remotelistactivity when
     * hasPackageManager is false and RemoteLetsStartActivity when it is true. The type and remote
     * name are passed as extras.
     */
    private void openRemoteList(String data, String pName) {
        if (AppState.isChangeRemote) {
            AppState.isChangeRemote = false;
            SetTopBoxFragment.selectedRemote = 0;
            PrefKeys.setString(instance, PrefKeys.tvKeyOne, "");
            PrefKeys.setString(instance, PrefKeys.stbRemoteJson, NDKHelper.gethelp(data));
            PrefKeys.setString(getApplicationContext(), PrefKeys.remoteName, pName);
            finish();
        } else {
            Intent intent;
            if (!AppHelper.hasPackageManager(instance)) {
                intent = new Intent(instance, Remotelistactivity.class);
            } else {
                intent = new Intent(instance, RemoteLetsStartActivity.class);
            }
            intent.putExtra("type", "Set-top Box");
            intent.putExtra("remote_name", pName);
            startActivity(intent);
        }
    }

    private void loadAd() {
        BannerAdLoader.showBanner(this, adContainer, "banner_top" ,false);
    }

    /**
     * Hides the soft keyboard for the window holding the given view.
     */
    public void hideKeyboard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // searchEditText is null on the subscribed path, so the keyboard handling is skipped
        // there.
        if (searchEditText != null) {
            searchEditText.setCursorVisible(false);
            hideKeyboard(searchEditText, SelectSetboxActivity.instance);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (searchEditText != null) {
            searchEditText.setCursorVisible(false);
            hideKeyboard(searchEditText, SelectSetboxActivity.instance);
        }
    }

    @Override
    public void goBack() {
        // Launches from a notification or from offline data return to the home screen, since there
        // may be no earlier screen to go back to; any other launch uses the base back behaviour.
        if (getIntent().getBooleanExtra("isFromNotification", false)) {
            AppHelper.openHome(this);
        } else if (getIntent().getBooleanExtra("isFromOfflineData", false)) {
            AppHelper.openHome(this);
        } else {
            super.goBack();
        }
    }

}
