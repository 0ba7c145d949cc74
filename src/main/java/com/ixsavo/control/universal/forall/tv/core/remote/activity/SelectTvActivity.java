/*
 * Lets the user pick a TV brand and opens the remote for it. A category list comes from
 * CategoryCache or the network, and the children of its first category become AppState.brands,
 * which BrandAdapter shows and the search box filters. A fixed popular-brand grid maps six names
 * to category ids. Choosing a brand runs loadCategory, which opens the remote at once from a
 * cached copy and refreshes it in the background, or else shows a loading dialog and waits for
 * fetchRemoteData. parseRemoteData stores the decoded array in AppState, and openRemoteScreen then
 * either saves it to preferences and finishes or starts the next screen.
 */
package com.ixsavo.control.universal.forall.tv.core.remote.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.AnimRes;
import com.ixsavo.control.universal.forall.tv.StringResourceIds;
import com.ixsavo.control.universal.forall.tv.ColorResources;
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader;
import com.ixsavo.control.universal.forall.tv.core.activity.Remotelistactivity;
import com.ixsavo.control.universal.forall.tv.core.model.AllChild;
import com.ixsavo.control.universal.forall.tv.core.model.AllChild_;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper;

import app.fenrivio.TvRemoteFragment;
import cache.CategoryCache;
import common.Unit;
import dialogs.LoadingDialog;
import app.dialogs.RetryDialog;
import app.prefs.PrefKeys;
import state.AppState;
import app.brand.BrandAdapter;
import popular.PopularBrandAdapter;
import callbacks.BooleanCallback;
import locale.LocaleHelper;
import util.UiUtils;
import util.AppHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectTvActivity extends BackBaseActivity {
    /**
     * Static handle set in onCreate; the dialog helpers build on it and check it before showing
     * anything.
     */
    public static SelectTvActivity instance;
    FrameLayout adContainer;
    LinearLayout searchLayout;
    ListView brandListView;
    ImageView clearButton;
    EditText searchEditText;
    TextView noDataText;
    AlertDialog retryDialog;
    BrandAdapter categoryAdapter;
    RecyclerView recyclerView;
    /**
     * Spinner shown only while the category list loads with no cached copy; onPause dismisses it.
     */
    ProgressDialog loadingDialog;

    LinearLayout llPopularBrandHeading;
    RecyclerView rcvPopularBrand;
    LinearLayout llGeneralBrandHeading;
    PopularBrandAdapter popularBrandAdapter;
    RelativeLayout recyclerContainer;
    LinearLayout noDataLayout;
    /**
     * Animated dialog for a brand's remote load; it is passed to fetchRemoteData as its progress
     * argument.
     */
    LoadingDialog animDialog;
    /**
     * Cleared when a brand list row is tapped and set again only when fetchRemoteData succeeds or
     * fails, so at most one remote fetch runs from list taps at a time.
     */
    boolean clickEnabled = true;

    /**
     * Fetches the category list and caches the response under fileName. The success and failure
     * paths both hop to the UI thread before they touch dialogs or views.
     */
    private void fetchCategories(String fileName, boolean shouldShowLoading) {
        CategoryCache.fetch("categories.json", new CategoryCache.Callback() {

            @Override
            public void onSuccess(String data) {
                // Saved before parsing, so the next loadInitialCategories can show this copy at
                // once even if parsing later fails.
                CategoryCache.save(SelectTvActivity.this, fileName, data);
                runOnUiThread(() -> onCategoriesLoaded(shouldShowLoading, data));
            }

            @Override
            public void onError(String error) {
                Log.e("NETWORK_ERROR", error);
                runOnUiThread(() -> onCategoriesFailed(shouldShowLoading, fileName));
            }

            private void onCategoriesLoaded(boolean shouldShowLoading, String data) {
                if (shouldShowLoading) {
                    // Skipped when the fetch is a silent refresh, because no dialog was opened for
                    // it.
                    if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing())
                        loadingDialog.dismiss();
                }
                parseCategories(data);
            }

            private void onCategoriesFailed(boolean shouldShowLoading, String fileName) {
                if (shouldShowLoading) {
                    if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing())
                        loadingDialog.dismiss();
                }
                // If a cached list exists, it was already parsed by loadInitialCategories, so a
                // failed refresh shows nothing.
                String cached = CategoryCache.getCached(SelectTvActivity.this, fileName);
                if (cached == null) {
                    SelectTvActivity instance = SelectTvActivity.this;
                    if ( instance!= null) {
                        try {
                            showErrorDialog(getString(StringResourceIds.network_error),
                                    getString(StringResourceIds.network_offline), "network");
                        } catch (Exception ex) {
                            Log.e("EXCEPTION", "onFailure: " + ex.getLocalizedMessage());
                        }
                    }
                }
            }
        });
    }


    /**
     * Fetches one category's remote data. A null progress marks a background refresh started after
     * a cached copy was already shown. For example, id 5049 requests
     * "remotes%2Fcategory_5049.json", where %2F is a URL-encoded slash, and caches the result
     * under cacheKey.
     */
    private void fetchRemoteData(int id, String title, String cacheKey, LoadingDialog progress) {
        String remoteFileName = "remotes%2Fcategory_" + id + ".json";
        CategoryCache.fetch(remoteFileName, new CategoryCache.Callback() {
            @Override
            public void onSuccess(String data) {
                // Re-enables list taps whatever the outcome, which pairs with the guard in
                // onBrandItemClicked.
                clickEnabled = true;
                if (progress != null) progress.dismiss();
                if (loadingDialog != null) loadingDialog.dismiss();
                // An empty reply is treated as a failure only for a foreground load; a background
                // refresh with empty data leaves the cache unchanged.
                if (data == null || data.trim().isEmpty()) {
                    if (progress != null) {

                        handleEmptyData(id, title);
                    }
                } else {
                    CategoryCache.save(SelectTvActivity.this, cacheKey, data);
                    // A background refresh only updates the cache; the remote screen was already
                    // opened from the cached copy.
                    if (progress != null) {
                        parseRemoteData(data, id, title);
                    }
                }
            }

            @Override
            public void onError(String error) {
                clickEnabled = true;
                if (progress != null) progress.dismiss();
                if (loadingDialog != null) loadingDialog.dismiss();
                // Search stays visible only when there are brands to filter.
                if (AppState.brands.size() > 0) {
                    searchLayout.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.GONE);
                }
                if (retryDialog != null && retryDialog.isShowing())
                    retryDialog.dismiss();

                Log.d("SelectTvActivity", "onFailure: " + error);
                String cached = CategoryCache.getCached(SelectTvActivity.this, cacheKey);
                // With a cached copy the user already reached the remote screen, so the error is
                // only logged. Without one, the message text picks the dialog: a timeout substring
                // selects the time-out strings, and anything else falls back to the
                // network-offline strings.
                if (cached == null) {
                    if (error.contains("connect timed out") || error.contains("timeout")) {
                        showNetworkErrorDialog(id, title,
                                getString(StringResourceIds.time_out),
                                getString(StringResourceIds.connect_time_out),
                                "timeout");
                    } else {
                        if (SelectTvActivity.instance!= null) {
                            showNetworkErrorDialog(id, title,
                                    getString(StringResourceIds.network_error),
                                    getString(StringResourceIds.network_offline),
                                    "network");
                        }
                    }
                }
            }
        });
    }

    /**
     * Cache first, then network. With a cached list the UI fills at once and a refresh runs
     * without a spinner; with none, a non-cancelable ProgressDialog stays up until fetchCategories
     * answers.
     */
    private void loadInitialCategories() {
        String cached = CategoryCache.getCached(this, "categories.json");
        if (cached != null) {
            parseCategories(cached);
            fetchCategories("categories.json", false);
        } else {

            // instance is assigned in onCreate before this is called, so the check mainly guards
            // against showing a dialog while finishing.
            if (instance != null && !instance.isFinishing()){
            loadingDialog = ProgressDialog.show(this, "",
                    getString(StringResourceIds.loading), true, false);}
            fetchCategories("categories.json", true);
        }
    }

    /**
     * Resets the shared remote state to an empty array and count 0, so no stale remote from an
     * earlier brand remains, then offers a retry for this category.
     */
    private void handleEmptyData(int id, String title) {
        Log.w("SelectTvActivity", "Handling empty data for id: " + id + ", title: " + title);
        try {
            // Parsing the literal "[]" cannot fail, but JSONArray's constructor declares a checked
            // JSONException.
            AppState.remoteJsonArray = new JSONArray("[]");
            AppState.remoteJson = "[]";
            AppState.remoteCount = 0;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("SelectTvActivity", "Error creating default JSON array", e);
        }

        if (AppState.brands.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        // Showing a dialog on a destroyed or finishing activity would throw, so the retry prompt
        // is skipped then.
        if (instance != null && !instance.isDestroyed() && !isFinishing()) {
            showNetworkErrorDialog(id, title,
                    getString(StringResourceIds.network_error),
                    getString(StringResourceIds.network_offline),
                    "network");
        }
    }

    /**
     * Logs the raw payload to help diagnose bad server data, then offers the same retry prompt as
     * the other failure paths.
     */
    private void handleJsonError(int id, String title, String remoteJson, JSONException e) {
        Log.e("SelectTvActivity", "JSON parsing error for id: " + id + ", title: " + title, e);
        Log.e("SelectTvActivity", "Raw JSON that failed: " + remoteJson);

        if (AppState.brands.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        if (instance != null && !instance.isDestroyed() && !isFinishing()) {
            showNetworkErrorDialog(id, title,
                    getString(StringResourceIds.network_error),
                    getString(StringResourceIds.network_offline),
                    "network");
        }
    }

    /**
     * Catches any other failure while decoding, so a bad payload never escapes parseRemoteData.
     */
    private void handleUnexpectedError(int id, String title, Exception e) {
        Log.e("SelectTvActivity", "An unexpected error occurred: " + e.getMessage(), e);

        if (AppState.brands.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        if (instance != null && !instance.isDestroyed() && !isFinishing()) {
            showNetworkErrorDialog(id, title,
                    getString(StringResourceIds.network_error),
                    getString(StringResourceIds.network_offline),
                    "network");
        }
    }


    /**
     * Entry point for every brand choice. For id 5049 the cache key is "remote_category_5049". A
     * cached hit opens the remote right away and refreshes with a null progress dialog; a miss
     * shows animDialog and passes it on, so fetchRemoteData opens the screen only after the
     * download.
     */
    private void loadCategory(int id, String title) {
        String cacheKey = "remote_category_" + id;
        String cached = CategoryCache.getCached(this, cacheKey);

        // Forced visible here; the failure paths narrow it again based on AppState.brands.
        searchLayout.setVisibility(View.VISIBLE);

        if (cached != null) {
            parseRemoteData(cached, id, title);
            fetchRemoteData(id, title, cacheKey, null);
        } else {
            if (instance != null && !instance.isFinishing()) {
                animDialog = new LoadingDialog(this,
                        AnimRes.remote_anim,
                        getString(StringResourceIds.loading_),
                        getString(StringResourceIds.it_will_take_a_few_second));
                animDialog.show();
            }
            fetchRemoteData(id, title, cacheKey, animDialog);
        }
    }



    /**
     * Expects a JSON array of AllChild. Only element 0 is used: its title becomes categoryTitle
     * and its children fill both brands, which is the list searched and clicked, and allBrands.
     * For example, with three top-level entries only the first one's brands are listed.
     */
    private void parseCategories(String json) {
        try {
            List<AllChild> allChilds = new Gson().fromJson(json, new TypeToken<List<AllChild>>() {
            }.getType());

            // An unparseable or empty list leaves the previous AppState.categories untouched and
            // shows only a toast.
            if (allChilds == null || allChilds.isEmpty()) {
                Toast.makeText(this, "JSON is empty or failed to parse.", Toast.LENGTH_SHORT).show();
                return;
            }

            // Save original and filtered data
            AppState.categories.clear();
            AppState.categories.addAll(allChilds); // Original
            if (!AppState.categories.isEmpty()) {

                AppState.categoryTitle = AppState.categories.get(0).getTitle();
                // brands and allBrands get the same list reference from getAllChilds; the text
                // watcher later replaces brands with a filtered list.
                AppState.brands = AppState.categories.get(0).getAllChilds();
                AppState.allBrands = AppState.categories.get(0).getAllChilds(); // For filtering
                categoryAdapter.setBrands(AppState.brands); // Initially all
                searchLayout.setVisibility(View.VISIBLE);
                Log.i("KEYYEYE_isSuccessful", "TV categories loaded: " + allChilds.size());
            }
        } catch (Exception e) {
            Log.e("CATCH", "Error parsing TV categories: " + e.getLocalizedMessage());
            // The error dialog's retry runs loadInitialCategories again; its own failures are only
            // logged, so a parse error cannot crash the screen.
            try {
                showErrorDialog(getString(StringResourceIds.network_error),getString(StringResourceIds.network_offline),"network");
            } catch (Exception ex) {
                Log.e("EXCEPTION", "onFailure: " + ex.getLocalizedMessage());
            }
        }
    }


    /**
     * Expects an object whose "remote_data" string is passed through NDKHelper.gethelp; the result
     * must parse as a JSON array. The array, its source text, its length and the category id are
     * stored in AppState before the screen opens, because the next screen reads them from there.
     */
    private void parseRemoteData(String json, int categoryId, String title) {
        try {
            JSONObject obj = new JSONObject(json);
            String remoteJson = NDKHelper.gethelp(obj.getString("remote_data"));
            // A null or blank result counts as empty data instead of a parse error.
            if (remoteJson == null || remoteJson.trim().isEmpty()) {
                handleEmptyData(categoryId, title);
                return;
            }
            AppState.remoteJsonArray = new JSONArray(remoteJson);
            AppState.remoteJson = remoteJson;
            AppState.remoteCount = AppState.remoteJsonArray.length();
            AppState.selectedCategoryId = categoryId;
            // Posted to the UI thread because this can run from a fetch callback; openRemoteScreen
            // starts activities or finishes this one.
            runOnUiThread(() -> openRemoteScreen(remoteJson, title));

        } catch (JSONException e) {
            Log.e("SelectTvActivity", "JSON Parsing Error: " + e.getMessage(), e);
            handleJsonError(categoryId, title, json, e);
        } catch (Exception e) {
            Log.e("SelectTvActivity", "Unexpected Error: " + e.getMessage(), e);
            handleUnexpectedError(categoryId, title, e);
        }
    }

    /**
     * Retry for the category list: dismisses the alert and restarts the cache-first load.
     */
    private void onRetryCategories(final DialogInterface dialogInterface, int which) {
            dialogInterface.dismiss();
            loadInitialCategories();
    }

    /**
     * Retry for one brand, which repeats the whole cache-then-network lookup for that id.
     */
    private void onRetryRemoteData(final int id, final String title, final DialogInterface dialogInterface, int which) {
            dialogInterface.dismiss();
            loadCategory(id, title);
    }

    /**
     * Returns null to satisfy the Unit-returning callback shape that RetryDialog expects.
     */
    private Unit onRetryCategory(int id, String title) {
        loadCategory(id, title);
        return null;
    }

    // On Back Clicked
    private void onBackClicked(View view) {
        handleBack();
    }

    // Search Bar Functions
    private void onSearchClicked(View view) {
        // The cursor is hidden at startup and in onPause and onResume, and is shown only once the
        // user taps the field.
        searchEditText.setCursorVisible(true);
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void onClearSearchClicked(View view) {
        searchEditText.setText("");
    }

    /**
     * Handles the list-view rows; the position indexes AppState.brands, which holds the filtered
     * list while a search is active. The size check skips positions past the end of that list.
     */
    private void onBrandItemClicked(AdapterView adapterView, View view, int position, long rowId) {
        if (clickEnabled) {
            // Cleared before loading, so a second tap before the fetch returns does nothing.
            clickEnabled = false;
            if (AppState.brands.size() > position) {
                int categoryId = ((AllChild_) (AppState.brands.get(position))).getId();
                String name = ((AllChild_) (AppState.brands.get(position))).getTitle();
                loadCategory(categoryId, name);
            }
        }
    }

    /**
     * Two outcomes. In replace mode the remote JSON and name go to preferences, the remote index
     * resets to 0, tvKeyTwo is cleared, and this screen finishes. Otherwise the next screen is
     * picked by AppHelper.hasPackageManager and receives the type "tv" and the brand name as
     * extras.
     */
    private void openRemoteScreen(String remoteJson, String name) {
        if (AppState.replaceCurrentRemote) {
            // Reset first, so this one-shot flag does not make a later selection replace again.
            AppState.replaceCurrentRemote = false;
            TvRemoteFragment.remoteIndex = 0;
            PrefKeys.setString(instance, PrefKeys.tvRemoteJson, remoteJson);
            PrefKeys.setString(instance, PrefKeys.tvKeyTwo, "");
            PrefKeys.setString(instance, PrefKeys.tvRemoteName, "" + name);
            finish();
        } else {
            Intent intent;
            if (!AppHelper.hasPackageManager(instance)) {
                intent = new Intent(instance, Remotelistactivity.class);
            } else {
                intent = new Intent(instance, RemoteLetsStartActivity.class);
            }
            intent.putExtra("type", "tv");
            intent.putExtra("remote_name", name);
            startActivity(intent);
        }
    }

    /**
     * Used for category-list failures. The alert can be dismissed only when type is "network", and
     * its positive button, -1 in AlertDialog's button constants, reruns loadInitialCategories.
     */
    private void showErrorDialog(String title, String message, String type) {
        AlertDialog create = new AlertDialog.Builder(this).create();
        create.setTitle(title);
        create.setMessage(message);
        create.setCancelable(type.equals("network"));
        create.setButton(-1, getString(StringResourceIds.retry), (dialog, which) -> onRetryCategories(dialog, which));
        create.show();
    }

    LinearLayout get_more_ac_brands;

    /**
     * Retry prompt for a brand's remote data. Nothing is shown if the activity is finishing.
     */
    private void showNetworkErrorDialog(int id, String title, String dialogTitle, String message, String type) {
        if (!isFinishing()) {
            // Stored in the field that fetchRemoteData's onError dismisses before showing a new
            // prompt.
            retryDialog = new AlertDialog.Builder(instance).create();
            retryDialog.setTitle(dialogTitle);
            retryDialog.setMessage(message);
            retryDialog.setCancelable(type.equals("network"));

            retryDialog.setButton(
                    -1,
                    getString(StringResourceIds.retry),
                    (dialog, which) -> onRetryRemoteData(id, title, dialog, which)
            );

            // This local RetryDialog hides the field of the same name; its action calls
            // onRetryCategory and so reloads the same id and title.
            RetryDialog retryDialog = new RetryDialog(this, ()-> {
                onRetryCategory(id, title);
                return null;
            });
            retryDialog.show();
        }
    }


    /**
     * The activity passed in supplies the input service; the token is read from the view's window.
     */
    public void hideKeyboard(View view, Activity activity) {
        ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The saved language is applied before ViewPump wraps the context, so the resources this
        // activity inherits are already localized.
        AppHelper.changeLanguage(newBase, LocaleHelper.getLanguage(newBase));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is the platform's portrait orientation constant, so the screen stays in portrait.
        setRequestedOrientation(1);
        getWindow().setSoftInputMode(48);
        // After a process restart the shared AppState is empty, so the app restarts and the method
        // returns before any layout or listener is set up.
        if (AppState.isProcessRestored()) {
            AppState.restartApp(this);
            return;
        }
        AppHelper.logOpenActivity("SelectTvActivity");
        AppHelper.logTvNewEvent("openSelectTvActivity");
        setContentView(LayoutRes.activity_select_ac_new);

        UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(this, ColorResources.white));
        UiUtils.setLightStatusBar(this, true);
        recyclerContainer = findViewById(ViewIds.rlRcv);
        noDataLayout = findViewById(ViewIds.llNoData);
        searchLayout = findViewById(ViewIds.ll_search);
        recyclerView = (RecyclerView) findViewById(ViewIds.rcvBrand);
        llPopularBrandHeading = (LinearLayout) findViewById(ViewIds.llPopularBrandHeading);
        rcvPopularBrand = (RecyclerView) findViewById(ViewIds.rcvPopularBrand);
        llGeneralBrandHeading = (LinearLayout) findViewById(ViewIds.llGeneralBrandHeading);
        adContainer = findViewById(ViewIds.frAdsTv);
        llGeneralBrandHeading.setVisibility(View.VISIBLE);
        rcvPopularBrand.setVisibility(View.VISIBLE);
        llPopularBrandHeading.setVisibility(View.VISIBLE);
        // Display order of the popular-brand grid; each name must match a branch in the callback
        // below.
        brandNames.add("Samsung");
        brandNames.add("Panasonic");
        brandNames.add("LG");
        brandNames.add("Sony");
        brandNames.add("Viewsonic");
        brandNames.add("Videocon");
        // Maps a tapped popular name to a fixed category id and loads it. Any name without a
        // branch keeps id 0. These taps do not check clickEnabled.
        popularBrandAdapter = new PopularBrandAdapter(this, brandNames, new BooleanCallback() {
            @Override
            public Object invoke(Object p) {
                String brandName = (String) p;
                int categoryId = 0;

                if (brandName.equals("Samsung")) {
                    categoryId = 5049;
                } else if (brandName.equals("LG")) {
                    categoryId = 5014;
                } else if (brandName.equals("Sony")) {
                    categoryId = 5061;
                } else if (brandName.equals("Viewsonic")) {
                    categoryId = 5098;
                } else if (brandName.equals("Videocon")) {
                    categoryId = 5078;
                } else if (brandName.equals("Panasonic")) {
                    categoryId = 5036;
                }

                loadCategory(categoryId, brandName);

                return null;
            }
        });

        // Popular brands are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rcvPopularBrand.setLayoutManager(layoutManager);
        rcvPopularBrand.setAdapter(popularBrandAdapter);

        ImageView ivBack = (ImageView) findViewById(ViewIds.id_back);
        get_more_ac_brands = (LinearLayout) findViewById(ViewIds.get_more_ac_brands);
        // Assigned before loadInitialCategories can run below, because its dialog guard reads
        // instance.
        instance = this;
        // Same tap handling as onBrandItemClicked, but for rows of the RecyclerView adapter; the
        // index refers to AppState.brands.
        categoryAdapter = new BrandAdapter(this, new BooleanCallback() {
            public Unit onItemClick(Integer id) {
                if (clickEnabled) {
                    clickEnabled = false;
                    if (AppState.brands.size() > id) {

                        int categoryId = ((AllChild_) (AppState.brands.get(id))).getId();
                        String title = ((AllChild_) (AppState.brands.get(id))).getTitle();

                        loadCategory(categoryId, title);
                    }
                }
                return null;
            }

            @Override
            public Object invoke(Object o) {
                return onItemClick((Integer) o);
            }
        });
        // A one-column grid, which lays the brands out as a simple vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(categoryAdapter);

        loadBannerAd();

        // Shows search only when brands are already loaded; a fresh category load makes it visible
        // again.
        if (AppState.brands.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        ((TextView) findViewById(ViewIds.header_select)).setText(StringResourceIds.tv_brand);

        // On Back Clicked
        ivBack.setOnClickListener(v -> onBackClicked(v));

        brandListView = (ListView) findViewById(ViewIds.listviewACBrand);
        noDataText = (TextView) findViewById(ViewIds.nodata);
        searchEditText = (EditText) findViewById(ViewIds.ed_search);
        clearButton = (ImageView) findViewById(ViewIds.id_cross);

        searchEditText.setHint(StringResourceIds.search_tv_brand);
        searchEditText.setCursorVisible(false); //use this if you don't want to get focus at startup

        // A normal launch reuses whatever AppState.brands already holds; a launch from a
        // notification loads the category list itself.
        if (!getIntent().getBooleanExtra("isFromNotification", false)) {
            categoryAdapter.setBrands(AppState.brands);
        } else {
            loadInitialCategories();
        }


        searchEditText.setOnClickListener(v -> onSearchClicked(v));

        searchEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // AppState.brands is replaced with the filtered result, so later tap positions
                // index the filtered list; clearing the text makes filterBrands run with an empty
                // string.
                ArrayList brands = categoryAdapter.filterBrands(charSequence.toString());
                AppState.brands = brands;
                if (searchEditText.getText().toString().equalsIgnoreCase("")) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                // An empty filter result swaps the brand list for the no-data views.
                if (AppState.brands.size() == 0) {
                    noDataText.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    recyclerContainer.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    noDataText.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        // On Clear Search Clicked
        clearButton.setOnClickListener(v -> onClearSearchClicked(v));

        // On Brand Item Clicked
        brandListView.setOnItemClickListener((adapterView, view, position, rowId) -> onBrandItemClicked(adapterView, view, position, rowId));
    }

    /**
     * Names for the popular grid, filled in onCreate; each onCreate call appends all six again.
     */
    ArrayList brandNames = new ArrayList<>();

    private void loadBannerAd() {
        // Loads the top banner into the frame found in onCreate.
        BannerAdLoader.loadBanner(this, adContainer, "banner_top", false);
    }

    protected void onPause() {
        super.onPause();
        // Null when onCreate returned early after a process restart, so hiding the keyboard is
        // skipped.
        TextView textView = searchEditText;
        if (textView != null) {
            textView.setCursorVisible(false);
            hideKeyboard(this.searchEditText, instance);
        }
        // A dialog still showing while the activity finishes is not dismissed here.
        if (!isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    protected void onResume() {
        super.onResume();
        // Re-hides the cursor and keyboard when the screen returns, which undoes onSearchClicked.
        TextView textView = searchEditText;
        if (textView != null) {
            textView.setCursorVisible(false);
            hideKeyboard(this.searchEditText, instance);
        }
    }

    @Override
    public void handleBack() {
        // Launches from a notification or from offline data have no screen to go back to, so back
        // goes to the home screen; any other launch uses the default back handling.
        if (getIntent().getBooleanExtra("isFromNotification", false)) {
            AppHelper.redirectToHome(this);
        } else if (getIntent().getBooleanExtra("isFromOfflineData", false)) {
            AppHelper.redirectToHome(this);
        } else {
            super.handleBack();
        }
    }
}
