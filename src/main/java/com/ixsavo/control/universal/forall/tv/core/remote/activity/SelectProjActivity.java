/*
 * Shows the brands of one category from the shared static AppState, filters them as the user
 * types, and opens a remote screen for the brand the user taps. At startup the brands come either
 * from AppState.currentChildren as already filled, or from loadCategories, which reads the cache
 * or the network through CategoryCache and fills the AppState lists in parseCategories. A tap runs
 * selectCategory, which gets the brand's remote data from the cache or from fetchRemoteData,
 * stores it in AppState through parseRemoteData, and then calls openRemoteList. The clickEnabled
 * flag is cleared on each tap and set again only in the fetchRemoteData callbacks, so only one
 * selection runs at a time. Every failure path ends in a retry dialog that runs the same load
 * again.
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

import cache.CategoryCache;
import app.brand.BrandAdapter;
import dialogs.LoadingDialog;
import app.dialogs.RetryDialog;
import types.Unit;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import locale.LocaleHelper;
import util.AppHelper;
import util.UiUtils;
import state.AppState;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectProjActivity extends BackBaseActivity {

    /**
     * Static reference set in onCreate and used as the context for intents, dialogs and keyboard
     * hiding, and as a check before a dialog is shown.
     */
    public static SelectProjActivity activeInstance;
    /**
     * Holds the last dialog built by showRetryDialog, so that selectCategory can dismiss it if it
     * is still showing when a new load starts.
     */
    AlertDialog alertDialog;
    BrandAdapter brandAdapter;
    RecyclerView brandRecyclerView;
    /**
     * Progress dialog that loadCategories shows only when nothing is cached; the fetchCategories
     * callbacks dismiss it when they were called with showLoader true.
     */
    ProgressDialog loadingDialog;
    /**
     * Created for each uncached selection and passed to fetchRemoteData, where a non-null dialog
     * marks a foreground load.
     */
    LoadingDialog animDialog;
    /**
     * Set to false by a brand tap and back to true in both fetchRemoteData callbacks. A cached tap
     * also waits, because it too starts a background refresh.
     */
    boolean clickEnabled = true;
    EditText searchEditText;
    LinearLayout searchLayout;
    ListView brandListView;
    TextView noDataText;
    RelativeLayout recyclerContainer;
    LinearLayout noDataLayout;
    ImageView clearSearchIcon;
    FrameLayout adContainer;
    LinearLayout moreBrandsLayout;

    /**
     * Hides the soft keyboard for the window that holds v, using the input service of the given
     * activity and no flags.
     */
    public void hideKeyboard(View v, Activity savedInstance) {
        InputMethodManager imm = (InputMethodManager) savedInstance.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void attachBaseContext(Context context) {
        // The saved language is applied before super.attachBaseContext, so the resources load in
        // that locale; the context is then wrapped by ViewPump.
        AppHelper.changeLanguage(context, LocaleHelper.getSavedLanguage(context));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen in portrait and starts with the keyboard hidden, even though the layout
        // contains a search field.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Returns right after the restart request and before setContentView, so none of the view
        // lookups or listeners below run on that path.
        if (AppState.needsRestart()) {
            AppState.restartApp(this);
            return;
        }
        setContentView(LayoutRes.activity_select_ac_new);

        UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(this, ColorResources.white));
        UiUtils.setLightStatusBar(this, true);

        recyclerContainer = findViewById(ViewIds.rlRcv);
        noDataLayout = findViewById(ViewIds.llNoData);
        // adContainer must be found before loadBannerAd is called a few lines down, because the
        // banner is placed into it.
        adContainer = findViewById(ViewIds.frAdsTv);

        ImageView tvBg = findViewById(ViewIds.ivBrandBg);
        tvBg.setImageResource(DrawableIds._ir_bg_new);

        AppHelper.logOpenActivity("SelectProjActivity");
        AppHelper.logTvNewEvent("openSelectProjActivity");
        loadBannerAd();
        searchLayout = findViewById(ViewIds.ll_search);
        brandRecyclerView = findViewById(ViewIds.rcvBrand);
        // The adapter passes the tapped position as an Object. It is cast to Integer and used as
        // an index into AppState.currentChildren, which onTextChanged replaces with the filtered
        // list. The lambda returns null as the callback's result.
        brandAdapter = new BrandAdapter(
                this,
                brandId -> {
                    if (clickEnabled) {
                        clickEnabled = false;
                        selectCategory(AppState.currentChildren.get((Integer) brandId).getId(), AppState.currentChildren.get((Integer) brandId).getTitle());
                    }
                    return null;
                }
        );

        // A grid with a span count of 1 lays the brands out in a single column.
        brandRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        brandRecyclerView.setAdapter(brandAdapter);


        ImageView tvBack = findViewById(ViewIds.id_back);
        moreBrandsLayout = findViewById(ViewIds.get_more_ac_brands);
        // Set only after the restart check, so on the restart path this instance is never
        // published.
        activeInstance = this;

        // The search bar is shown only when there are brands to filter. For example, an empty
        // AppState.currentChildren hides it.
        if (AppState.currentChildren.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);

        } else {
            searchLayout.setVisibility(View.GONE);

        }


        TextView headertxt = findViewById(ViewIds.header_select);
        headertxt.setText(StringResourceIds.select_proj_brand);
        tvBack.setOnClickListener(v -> onBackClick(v));

        brandListView = findViewById(ViewIds.listviewACBrand);
        noDataText = findViewById(ViewIds.nodata);
        searchEditText = findViewById(ViewIds.ed_search);
        clearSearchIcon = findViewById(ViewIds.id_cross);

        // The cursor stays hidden until onSearchClick shows it.
        searchEditText.setCursorVisible(false);


        // Check if launched from notification
        boolean isFromNotification = getIntent().getBooleanExtra("isFromNotification", false);

        // Show the brands already loaded, otherwise load the categories
        if (!isFromNotification) {
            // Without the flag, the brands already in AppState are shown as they are. With the
            // flag, loadCategories fills AppState.currentChildren and sets the adapter itself.
            brandAdapter.setBrands(AppState.currentChildren);
        } else {
            loadCategories();
        }
        searchEditText.setOnClickListener(v -> onSearchClick(v));
        // Handle search text changes
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Required but not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filterBrands returns the list of brands matching the search text.
                AppState.currentChildren = brandAdapter.filterBrands(s.toString());
                // equalsIgnoreCase("") is true only for empty text, so the clear icon is hidden
                // only when the field is empty. A single typed letter shows it.
                if (searchEditText.getText().toString().equalsIgnoreCase("")) {
                    clearSearchIcon.setVisibility(View.GONE);
                } else {
                    clearSearchIcon.setVisibility(View.VISIBLE);
                }
                // When the filter finds nothing, for example a search text that no title matches,
                // the no-data views replace the list. Any match restores the list.
                if (AppState.currentChildren.size() == 0) {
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
                // Required but not used
            }
        });

        clearSearchIcon.setOnClickListener(v -> onClearClick(v));

        // Handle brand selection
        brandListView.setOnItemClickListener((parent, view, position, id) -> onBrandItemClick(parent, view, position, id)
        );
    }

    /**
     * Handle back navigation with context-aware redirect
     */
    @Override
    public void handleBack() {
        // Both flags are read from the launching intent on each back press and default to false.
        // Either flag sends the user home instead of using the default back handling.
        boolean isFromNotification = getIntent().getBooleanExtra("isFromNotification", false);
        boolean isFromOfflineData = getIntent().getBooleanExtra("isFromOfflineData", false);

        if (isFromNotification) {
            // When from notification, go to home
            AppHelper.redirectToHome(this);
        } else if (isFromOfflineData) {
            // When from offline data, go directly to home
            AppHelper.redirectToHome(this);
        } else {
            // Default behavior: let superclass handle back
            super.handleBack();
        }
    }

    /**
     * Fetches the categories, saves them to the cache and shows them.
     */
    private void fetchCategories(String key, boolean showLoader) {

        // The remote path is fixed. key names only the cache entry used for saving and reading,
        // and the one caller passes the same string.
        CategoryCache.load("categories.json", new CategoryCache.Callback() {
            @Override
            public void onSuccess(String body) {
                // The body is saved before it is parsed. runOnUiThread moves the dialog and view
                // work to the main thread, and runs it at once if the callback is already on that
                // thread.
                CategoryCache.save(SelectProjActivity.this, key, body);
                runOnUiThread(() -> handleSuccess(showLoader, body));
            }

            @Override
            public void onError(String error) {
                Log.e("NETWORK_ERROR", error);
                runOnUiThread(() -> handleError(showLoader, key));
            }

            private void handleSuccess(boolean dismissLoader, String body) {
                // The loader is dismissed only when this fetch was the one that showed it. The
                // null and isShowing checks cover a dialog that was never created or is already
                // gone.
                if (dismissLoader) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                parseCategories(body);
            }


            private void handleError(boolean dismissLoader, String key) {
                if (dismissLoader) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                // If a cached copy exists, nothing more is shown, because the silent path has
                // already displayed it. With no cache, an error dialog offers a retry that runs
                // loadCategories again.
                String cachedData = CategoryCache.read(SelectProjActivity.this, key);

                if (cachedData == null) {
                    try {
                        if (SelectProjActivity.this != null) {
                            showErrorDialog(getString(StringResourceIds.network_error), getString(StringResourceIds.network_offline), "network");
                        }
                    } catch (Exception E) {
                        Log.e("EXCEPTION", "onFailure: " + E.getLocalizedMessage());
                    }
                }
            }
        });
    }


    /**
     * Call API to fetch remote data for the selected brand.
     */
    private void selectCategory(int categoryId, String title) {
        // Closes any earlier retry dialog so that a new selection does not leave it on screen.
        if (alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();
        // The cache entry is per category. For example, id 42 gives the key "remote_category_42".
        String cacheKey = "remote_category_" + categoryId;

        String cachedData = CategoryCache.read(this, cacheKey);

        searchLayout.setVisibility(View.VISIBLE);

        if (cachedData != null) {
            parseRemoteData(cachedData, categoryId, title);

            // Cached data is shown right away and then refreshed quietly. The null dialog tells
            // fetchRemoteData this is a background refresh, so an empty reply shows no retry
            // dialog. A good reply only updates the cache.
            fetchRemoteData(categoryId, title, cacheKey, null);
        } else {

            // Shown only when nothing is cached. The dialog is then passed on, and its non-null
            // value tells fetchRemoteData to parse the reply and to offer a retry.
            animDialog = new LoadingDialog( // Store as field
                    SelectProjActivity.this,
                    AnimRes.anim_projector,
                    getString(StringResourceIds.loading_),          // Title
                    getString(StringResourceIds.it_will_take_a_few_second)               // Description
            );
            animDialog.show();

            fetchRemoteData(categoryId, title, cacheKey, animDialog);
        }
    }

    /**
     * Fetches the remote data of a category and saves it to the cache.
     */
    private void fetchRemoteData(int categoryId, String title, String cacheKey, LoadingDialog pendingDialog) {
        // %2F is the URL-encoded form of '/'. For example, id 42 gives
        // "remotes%2Fcategory_42.json".
        String path = "remotes%2Fcategory_" + categoryId + ".json";

        CategoryCache.load(path, new CategoryCache.Callback() {
            @Override
            public void onSuccess(String body) {
                // Taps are enabled again before anything else, so even an empty or failed reply
                // lets the user choose again.
                clickEnabled = true;
                if (pendingDialog != null) {
                    pendingDialog.dismiss();
                }

                // A null or blank body is not cached. A background refresh returns silently and
                // keeps the old cache, while a foreground load resets the remote state and offers
                // a retry.
                if (body == null || body.trim().isEmpty()) {
                    if (pendingDialog != null) {
                        handleEmptyData(categoryId, title);
                    }
                    return;
                }

                // Only a non-empty body replaces the cached copy for this category.
                CategoryCache.save(SelectProjActivity.this, cacheKey, body);

                // Parse the fresh body for a foreground load; a background refresh only updates
                // the cache, since the cached copy has already opened the remote list.
                if (pendingDialog != null) {
                    parseRemoteData(body, categoryId, title);
                }
            }

            @Override
            public void onError(String error) {
                clickEnabled = true;

                if (pendingDialog != null) {
                    pendingDialog.dismiss();
                }

                // The search bar is shown again only if brands remain to filter, since
                // selectCategory had made it visible.
                if (AppState.currentChildren.size() > 0) {
                    searchLayout.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.GONE);
                }

                Log.e("ProjectorActivity", "Network error: " + error);

                // A retry is offered only when this category has no cached data. With a cache,
                // selectCategory has already opened the list from it.
                String cachedData = CategoryCache.read(SelectProjActivity.this, cacheKey);

                if (cachedData == null) {

                    // A timeout is detected by searching the error text for the localized timeout
                    // strings. On that path the cancel type passed is not "network", so the dialog
                    // is built as not cancelable.
                    if (error.contains(getString(StringResourceIds.connect_time_out_)) ||
                            error.contains(getString(StringResourceIds.time_out_))) {

                        showRetryDialog(
                                categoryId,
                                title,
                                getString(StringResourceIds.time_out),
                                getString(StringResourceIds.connect_time_out),
                                getString(StringResourceIds.time_out_)
                        );
                    } else {

                        if (SelectProjActivity.activeInstance != null) {
                            showRetryDialog(
                                    categoryId,
                                    title,
                                    getString(StringResourceIds.network_error),
                                    getString(StringResourceIds.network_offline),
                                    "network"
                            );
                        }
                    }
                }
            }
        });
    }


    /**
     * 1. Handle cases where the loaded data is null or empty.
     */
    private void handleEmptyData(int categoryId, String title) {
        // Resets the shared remote fields to an empty array, an empty string and a count of 0, so
        // values from an earlier brand are cleared.
        Log.w("ProjectorActivity", "Handling empty data for id: " + categoryId + ", title: " + title);

        try {
            AppState.remoteData = new JSONArray("[]");
            AppState.remoteDataString = "";
            AppState.remoteDataCount = 0;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ProjectorActivity", "Error creating default JSON array", e);
        }

        if (AppState.currentChildren.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        // A dialog on a destroyed or finishing activity has no valid window, so the retry is
        // offered only while the activity is alive.
        if (SelectProjActivity.activeInstance != null &&
                !SelectProjActivity.activeInstance.isDestroyed() &&
                !SelectProjActivity.activeInstance.isFinishing()) {
            showRetryDialog(categoryId, title, getString(StringResourceIds.network_error), getString(StringResourceIds.network_offline), "network");
        }
    }

    /**
     * Handles a response whose remote_data field is missing or empty.
     */
    private void handleNullRemoteData(int categoryId, String title) {
        // Reached from parseRemoteData when the object form has no usable "remote_data". It resets
        // the same shared fields as handleEmptyData.
        Log.w("ProjectorActivity", "remoteData is empty or null, creating default JSON array.");
        try {
            AppState.remoteData = new JSONArray("[]");
            AppState.remoteDataString = "";
            AppState.remoteDataCount = 0;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ProjectorActivity", "Error creating default JSON array", e);
        }

        if (AppState.currentChildren.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        if (SelectProjActivity.activeInstance != null &&
                !SelectProjActivity.activeInstance.isDestroyed() &&
                !SelectProjActivity.activeInstance.isFinishing()) {
            showRetryDialog(categoryId, title, getString(StringResourceIds.network_error), getString(StringResourceIds.network_offline), "network");
        }
    }

    /**
     * 2. Handle JSON parsing errors.
     */
    private void handleJsonError(int categoryId, String title, String json, JSONException e) {
        // The raw text is logged for diagnosis. AppState's remote fields are left as they were,
        // and only the search bar and retry dialog are updated.
        Log.e("ProjectorActivity", "JSON parsing error for id: " + categoryId + ", title: " + title, e);
        Log.e("ProjectorActivity", "Raw JSON that failed: " + json);

        if (AppState.currentChildren.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        if (SelectProjActivity.activeInstance != null &&
                !SelectProjActivity.activeInstance.isDestroyed() &&
                !SelectProjActivity.activeInstance.isFinishing()) {
            showRetryDialog(categoryId, title, getString(StringResourceIds.network_error), getString(StringResourceIds.network_offline), "network");
        }
    }

    /**
     * 3. Handle other unexpected errors.
     */
    private void handleUnexpectedError(int categoryId, String title, Exception e) {
        // Catches everything other than JSONException from parseRemoteData and leads to the same
        // retry dialog as the other failure handlers.
        Log.e("ProjectorActivity", "An unexpected error occurred: " + e.getMessage(), e);

        if (AppState.currentChildren.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        if (SelectProjActivity.activeInstance != null &&
                !SelectProjActivity.activeInstance.isDestroyed() &&
                !SelectProjActivity.activeInstance.isFinishing()) {
            showRetryDialog(categoryId, title, getString(StringResourceIds.network_error), getString(StringResourceIds.network_offline), "network");
        }
    }

    /**
     * Shows the cached categories at once and refreshes them in the background,
     * or fetches them with a progress dialog when nothing is cached.
     */
    private void loadCategories() {

        // The same string serves as the cache key and, inside fetchCategories, as the remote path.
        String key = "categories.json";

        String cachedData = CategoryCache.read(this, key);

        // If cache exists, show it immediately
        if (cachedData != null) {

            parseCategories(cachedData);
            // Fetch fresh data in background (silent)
            fetchCategories(key, false);
        } else {

            // The progress dialog is indeterminate and cannot be cancelled by the user. It is
            // shown only while the activity is active and not finishing, and fetchCategories(key,
            // true) dismisses it.
            if (SelectProjActivity.activeInstance != null && !SelectProjActivity.activeInstance.isFinishing()) {
                loadingDialog = ProgressDialog.show(this, "", getString(StringResourceIds.loading), true, false);
            }
            fetchCategories(key, true);
        }
    }


    /**
     * Selects the category again when the retry dialog asks for it.
     */
    private Unit retryFromDialog(int categoryId, String title) {
        // Runs the same selection again and returns null as the Unit result that RetryDialog's
        // callback expects.
        selectCategory(categoryId,title);
        return null;
    }

    /**
     * Handles the back button click.
     */
    private void onBackClick(View v) {
        handleBack();
    }

    /**
     * Shows the cursor in the search EditText when it's clicked.
     */
    private void onSearchClick(View v) {
        // SHOW_IMPLICIT asks for the keyboard without forcing it, together with the cursor that
        // onCreate hid.
        searchEditText.setCursorVisible(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Clears the search EditText.
     */
    private void onClearClick(View v) {
        // Setting empty text fires onTextChanged, which filters with "" and hides the clear icon.
        searchEditText.setText("");
    }

    /**
     * The ListView path follows the adapter callback. It uses the same clickEnabled guard and the
     * same AppState.currentChildren indexing.
     */
    private void onBrandItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (clickEnabled) {
            clickEnabled = false;
            selectCategory(AppState.currentChildren.get(position).getId(), AppState.currentChildren.get(position).getTitle());
        }
    }

    private void openRemoteList(String title) {
        // Open next activity
        if (!AppHelper.hasPackageManager(activeInstance)) {
            Intent intent = new Intent(activeInstance, Remotelistactivity.class);
            intent.putExtra("type", "Projector");
            intent.putExtra("remote_name", title);
            startActivity(intent);
            return;
        }
        Intent intent = new Intent(activeInstance, RemoteLetsStartActivity.class);
        intent.putExtra("type", "Projector");
        intent.putExtra("remote_name", title);
        startActivity(intent);
    }

    private void showErrorDialog(String title, String message, String cancelType) {
        // This local variable hides the alertDialog field, so selectCategory's dismissal does not
        // reach this dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // The dialog can be cancelled only when cancelType equals "network"; the only callers pass
        // "network".
        alertDialog.setCancelable(cancelType.equals("network"));

        // The retry button dismisses the dialog and runs loadCategories again through
        // retryCategoryLoad.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringResourceIds.retry), (dialog1, which) -> {
            retryCategoryLoad(dialog1, which);
        });

        alertDialog.show();
    }

    /**
     * Prepares the alert dialog with a retry option and shows a retry dialog
     * for the selected category.
     */
    private void showRetryDialog(int id, String title, String strTitle, String msg, String cancelType) {
        // Nothing is built once the activity is finishing or before activeInstance has been set.
        if (!isFinishing() && SelectProjActivity.activeInstance != null) {
            // The built dialog is kept in the alertDialog field, with its retry button wired to
            // retryCategorySelect for the same id and title.
            alertDialog = new AlertDialog.Builder(SelectProjActivity.activeInstance).create();
            alertDialog.setTitle(strTitle);
            alertDialog.setMessage(msg);
            alertDialog.setCancelable(cancelType.equals("network"));

            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringResourceIds.retry), (dialog1, which) -> {
                retryCategorySelect(id, title, dialog1, which);
            });

            // RetryDialog's callback calls retryFromDialog, which runs selectCategory again for
            // the same category id and title.
            new RetryDialog(SelectProjActivity.this, () -> retryFromDialog(id,title)).show();
        }
    }


    /**
     * Parses the JSON response to populate the category list.
     */
    private void parseCategories(String body) {
        try {
            // The anonymous TypeToken subclass keeps the generic List<AllChild> type so that Gson
            // can build typed elements.
            Type listType = new TypeToken<List<AllChild>>() {
            }.getType();
            List<AllChild> categoryList = new Gson().fromJson(body, listType);

            // Gson returns null for an empty body. A null or empty list leaves the AppState lists
            // untouched and shows a toast instead.
            if (categoryList != null && !categoryList.isEmpty()) {
                AppState.allCategories.clear();
                AppState.allCategories.addAll(categoryList);
                // Only the first category is used: its title, and its children for both
                // currentChildren and allChildren.
                AppState.currentTitle = AppState.allCategories.get(0).getTitle();
                AppState.currentChildren = AppState.allCategories.get(0).getAllChilds();
                AppState.allChildren = AppState.allCategories.get(0).getAllChilds();

                 brandAdapter.setBrands(AppState.currentChildren);
                brandRecyclerView.setVisibility(View.VISIBLE);

                Log.i("KEYYEYE_isSuccessful", "Projector categories loaded: " + categoryList.size());
            } else {
                Toast.makeText(this, "JSON data is empty or invalid.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any parse failure, including malformed JSON, leads to the error dialog, whose retry
            // runs loadCategories again.
            Log.e("CATCH", "Error parsing projector categories: " + e.getLocalizedMessage());
            try {
                showErrorDialog(getString(StringResourceIds.network_error), getString(StringResourceIds.network_offline), "network");
            } catch (Exception E) {
                Log.e("EXCEPTION", "onFailure: " + E.getLocalizedMessage());
            }
        }
    }

    private void parseRemoteData(String body, int id, String title) {
        try {

            try {
                // The first attempt parses what NDKHelper.gethelp returns for the body as an
                // array. remoteDataString keeps the raw body rather than the gethelp result, and
                // remoteId records which category the data belongs to.
                AppState.remoteData = new JSONArray(NDKHelper.gethelp(body));
                AppState.remoteDataString = body;
                AppState.remoteDataCount = AppState.remoteData.length();
                AppState.remoteId = id;
            } catch (JSONException e) {
                // The body may be an object holding the data in "remote_data"
                Log.d("ProjectorActivity", "Not a plain JSONArray, trying object format: " + e.getMessage());
                // optString with a null fallback yields null when the key is missing. For example,
                // {"remote_data":""} goes to handleNullRemoteData. If the body is not a JSON
                // object either, the JSONException falls to the outer catch.
                String updatedJson = new JSONObject(body).optString("remote_data", null);
                if (updatedJson == null || updatedJson.trim().isEmpty()) {
                    handleNullRemoteData(id, title);
                    return;
                }
                AppState.remoteData = new JSONArray(NDKHelper.gethelp(updatedJson));
                AppState.remoteDataString = updatedJson;
                AppState.remoteDataCount = AppState.remoteData.length();
                AppState.remoteId = id;
            }

            // The next screen opens only after all four shared remote fields have been set.
            runOnUiThread(() -> openRemoteList(title));

        } catch (JSONException e) {
            Log.e("ProjectorActivity", "JSON Parsing Error: " + e.getMessage(), e);
            handleJsonError(id, title, body, e);
        } catch (Exception e) {
            Log.e("ProjectorActivity", "Unexpected Error: " + e.getMessage(), e);
            handleUnexpectedError(id, title, e);
        }
    }

    /**
     * Dialog ke retry button par click karne ke baad se categories dobara load karte hain.
     */
    private void retryCategoryLoad(DialogInterface dialog, int which) {
        // The dialog is dismissed before the reload, so a new error dialog from loadCategories
        // does not stack on top of it.
        dialog.dismiss();
        loadCategories(); // Now loadCategories will handle instant display from cache
    }

    /**
     * Dialog ke retry button par click karne ke baad se remote data dobara select karte hain.
     */
    private void retryCategorySelect(int id, String title, DialogInterface dialog, int which) {
        // The dialog is dismissed first, then the selection is run again, which reads the cache
        // before going to the network.
        dialog.dismiss();
        selectCategory(id, title);
    }

    private void loadBannerAd() {

        // The banner with the "banner_top" key is placed into adContainer, which onCreate finds
        // before calling this method.
        BannerAdLoader.showBanner(this, adContainer, "banner_top", false);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Hide the search cursor and the keyboard when pausing
        if (searchEditText != null) {
            // Hides the cursor and the keyboard when the activity is paused. The searchEditText
            // null check covers the restart path in onCreate, which returns before the views are
            // found.
            searchEditText.setCursorVisible(false);
            hideKeyboard(searchEditText, activeInstance);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hide the search cursor and the keyboard when resuming
        if (searchEditText != null) {
            // Hides the cursor and the keyboard again when the activity returns, so they appear
            // only after a new tap on the search field.
            searchEditText.setCursorVisible(false);
            hideKeyboard(searchEditText, activeInstance);
        }
    }
}
