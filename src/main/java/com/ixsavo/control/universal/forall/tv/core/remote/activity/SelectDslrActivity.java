/*
 * Shows a searchable list of camera brands and, when one is picked, loads that brand's remote data
 * and opens a remote screen for it. The list comes from the shared AppState.currentChildren, or,
 * when the screen was opened from a notification, from a category JSON that CategoryCache reads
 * from cache or fetches. Picking a brand reads or fetches a per-category remote JSON, parses it
 * into AppState.remoteData and related fields, and starts the next activity. Cached copies are
 * used at once and refreshed in the background, while an empty cache shows a loading dialog and
 * waits for the fetch. On failure the user gets a retry dialog that repeats the same load.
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

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader;
import com.ixsavo.control.universal.forall.tv.core.activity.Remotelistactivity;
import com.ixsavo.control.universal.forall.tv.core.model.AllChild;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper;

import dialogs.LoadingDialog;
import app.dialogs.RetryDialog;

import lang.Unit;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import util.AppHelper;
import util.UiUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import functions.BooleanCallback;

import state.AppState;

import app.brand.BrandAdapter;

import data.CategoryCache;

import locale.LocaleHelper;

/**
 * Brand-picker screen whose views are bound in onCreate, so the null checks on searchEditText in
 * onPause and onResume only matter on the path where onCreate restarts the app instead of setting
 * the layout.
 */
public class SelectDslrActivity extends BackBaseActivity {
    /**
     * Static reference set in onCreate and used as the Context for later dialogs and intents, and
     * as a liveness check before showing them.
     */
    public static SelectDslrActivity instance;
    FrameLayout adContainer;
    ListView brandListView;
    TextView noDataText;
    RelativeLayout recyclerContainer;
    LinearLayout noDataLayout;
    ProgressDialog progressDialog;
    AlertDialog alertDialog;
    ImageView clearSearchButton;
    EditText searchEditText;
    LinearLayout moreBrandsLayout;
    LinearLayout searchLayout;
    BrandAdapter brandAdapter;
    RecyclerView brandRecycler;
    /**
     * Guards against double taps: a brand click clears it, and only the onSuccess and onError
     * callbacks of fetchRemoteData set it back, so further picks are ignored until the remote
     * request finishes.
     */
    boolean canSelect = true;
    LoadingDialog loadingDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language is applied to the incoming context before it is wrapped and handed to the
        // superclass, so resources resolved later use that locale.
        AppHelper.changeLanguage(newBase, LocaleHelper.getLanguage(newBase));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // When AppState reports it is already initialized, the app is restarted and none of the
        // views below are bound, so fields such as searchEditText stay null.
        if (AppState.isInitialized()) {
            AppState.restartApp(SelectDslrActivity.this);
        } else {
            setContentView(R.layout.activity_select_ac_new);
            AppHelper.initFirebase(SelectDslrActivity.this);
            AppHelper.logOpenActivity("SelectDslrActivity");
            AppHelper.logTvNewEvent("openSelectDslrActivity");
            adContainer = (FrameLayout) findViewById(R.id.frAdsTv);
            loadBannerAd();
            recyclerContainer = findViewById(R.id.rlRcv);
            noDataLayout = findViewById(R.id.llNoData);
            UiUtils.setStatusBarColorCompat(SelectDslrActivity.this, ContextCompat.getColor(SelectDslrActivity.this, R.color.white));
            UiUtils.setLightStatusBar(SelectDslrActivity.this, true);

            ImageView backButton = findViewById(R.id.id_back);
            searchLayout = findViewById(R.id.ll_search);

            ImageView bgTv = findViewById(R.id.ivBrandBgForTvCamera);
            ImageView bg = findViewById(R.id.ivBrandBg);

            bgTv.setVisibility(View.VISIBLE);
            bg.setVisibility(View.GONE);

            brandRecycler = findViewById(R.id.rcvBrand);

            // The adapter reports a tapped row as an Integer index through invoke, and handleBrand
            // uses that index into AppState.currentChildren, which the search filter replaces, so
            // the index refers to the currently filtered list.
            brandAdapter = new BrandAdapter(SelectDslrActivity.this, new BooleanCallback() {
                public Unit handleBrand(Integer i) {
                    if (canSelect) {
                        canSelect = false;
                        selectCategory(AppState.currentChildren.get(i).getId(), AppState.currentChildren.get(i).getTitle());
                    }
                    return null;
                }

                @Override
                public Object invoke(Object o) {
                    return handleBrand((Integer) o);
                }
            });

            // A one-column grid gives the recycler a single-column list layout.
            brandRecycler.setLayoutManager(new GridLayoutManager(this, 1));
            brandRecycler.setAdapter(brandAdapter);

            moreBrandsLayout = findViewById(R.id.get_more_ac_brands);

            instance = this;

            // The search bar is shown only when there are brands to search.
            if (AppState.currentChildren.size() > 0) {
                searchLayout.setVisibility(View.VISIBLE);
            } else {
                searchLayout.setVisibility(View.GONE);
            }
            TextView headerTextView = findViewById(R.id.header_select);
            headerTextView.setText(R.string.select_camera_brand);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClicked(v);
                }
            });
            brandListView = findViewById(R.id.listviewACBrand);
            noDataText = findViewById(R.id.nodata);
            searchEditText = findViewById(R.id.ed_search);
            clearSearchButton = findViewById(R.id.id_cross);
            searchEditText.setCursorVisible(false);

            // Opening from a notification means AppState.currentChildren may not be filled yet, so
            // the categories are loaded; otherwise the already-shared list is shown directly.
            boolean isFromNotification = getIntent().getBooleanExtra("isFromNotification", false);
            if (!isFromNotification) {
                brandAdapter.setBrands(AppState.currentChildren);
            } else {
                loadCategories();
            }

            searchEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSearchClicked(v);
                }
            });
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The filtered list is written back into AppState.currentChildren, which both
                    // click handlers index into, so an item at position 0 after typing a filter is
                    // the first match and not the first brand overall.
                    AppState.currentChildren = brandAdapter.filterBrands(s.toString());
                    if (searchEditText.getText().toString().equalsIgnoreCase("")) {
                        clearSearchButton.setVisibility(View.GONE);
                    } else {
                        clearSearchButton.setVisibility(View.VISIBLE);
                    }

                    // An empty filter result swaps the recycler out for the no-data views, and any
                    // match swaps them back.
                    if (AppState.currentChildren.size() == 0) {
                        noDataText.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        recyclerContainer.setVisibility(View.GONE);
                        brandRecycler.setVisibility(View.GONE);
                    } else {
                        noDataText.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.GONE);
                        brandRecycler.setVisibility(View.VISIBLE);
                        recyclerContainer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            clearSearchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClearSearchClicked(v);
                }
            });

            brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onListItemClicked(parent, view, position, id);
                }
            });
        }
    }

    private void loadBannerAd() {
        BannerAdLoader.showBanner(SelectDslrActivity.this, adContainer, "banner_top", false);
    }

    private void onBackClicked(View v) {
        navigateBack();
    }

    /**
     * Notification and offline-data launches have no normal back stack here, so either flag sends
     * the user to the home screen instead of the default back behaviour.
     */
    @Override
    public void navigateBack() {
        boolean isFromNotification = getIntent().getBooleanExtra("isFromNotification", false);
        if (isFromNotification) {
            AppHelper.redirectToHome(SelectDslrActivity.this);
            return;
        }
        boolean isFromOfflineData = getIntent().getBooleanExtra("isFromOfflineData", false);
        if (isFromOfflineData) {
            AppHelper.redirectToHome(SelectDslrActivity.this);
            return;
        }
        super.navigateBack();
    }

    /**
     * The cursor stays hidden until the field is tapped, then the soft keyboard is requested for
     * it.
     */
    private void onSearchClicked(View v) {
        searchEditText.setCursorVisible(true);
        InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void onClearSearchClicked(View v) {
        // Clearing the text fires the TextWatcher with an empty query, which restores the full
        // list and hides this button.
        searchEditText.setText("");
    }

    /**
     * Same guarded selection as the recycler callback, indexing the current filtered list by row
     * position.
     */
    private void onListItemClicked(AdapterView<?> parent, View view, int position, long id) {
        if (canSelect) {
            canSelect = false;
            selectCategory(AppState.currentChildren.get(position).getId(), AppState.currentChildren.get(position).getTitle());
        }
    }

    public void hideKeyboard(View v, Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Both pause and resume hide the cursor and keyboard so the search field does not come back
     * focused with the keyboard open.
     */
    @Override
    protected void onPause() {
        super.onPause();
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
     * Fetches the category JSON through CategoryCache; callbacks hop to the UI thread because they
     * touch dialogs and views. showProgress is true only when loadCategories opened a progress
     * dialog, so only that call dismisses it.
     */
    private void fetchCategories(String url, boolean showProgress) {
        CategoryCache.fetch("categories.json", new CategoryCache.Callback() {
            @Override
            public void onSuccess(String rawJson) {
                // The fresh response is written to the cache under the url key before parsing, so
                // the next loadCategories can show it immediately.
                CategoryCache.save(SelectDslrActivity.this, url, rawJson);
                runOnUiThread(() -> handleSuccess(showProgress, rawJson));
            }

            @Override
            public void onError(String error) {
                Log.e("NETWORK_ERROR", error);
                runOnUiThread(() -> handleFailure(showProgress, url));
            }

            private void handleSuccess(boolean showProgress, String rawJson) {
                if (showProgress && progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                    progressDialog.dismiss();
                }
                // On the background-refresh path this parses a second time and replaces the list
                // shown from the cache.
                parseCategories(rawJson);
            }

            private void handleFailure(boolean showProgress, String url) {
                if (showProgress && progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                    progressDialog.dismiss();
                }
                // A failed fetch is only reported when nothing is cached; with a cached copy the
                // earlier parsed list stays on screen.
                String cachedDslr = CategoryCache.read(SelectDslrActivity.this, url);
                if (cachedDslr == null && SelectDslrActivity.this != null) {
                    try {
                        showErrorDialog(getString(R.string.network_error), getString(R.string.network_offline), "network");
                    } catch (Exception e) {
                        Log.e("EXCEPTION", "onFailure: " + e.getLocalizedMessage());
                    }
                }
            }
        });
    }


    private void loadCategories() {
        String url = "categories.json";
        String cached = CategoryCache.read(this, url);

        // A cached copy is shown right away and refreshed quietly in the background
        if (cached != null) {
            parseCategories(cached);
            fetchCategories(url, false);
        } else {
            if (instance != null && !instance.isFinishing()) {
                progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, false);
            }
            fetchCategories(url, true);
        }
    }

    /**
     * Parses the JSON as a list of AllChild categories and uses only the first one: its title and
     * children become the shared category title, current list and full list, and the adapter shows
     * them. An empty or unparsable list shows a toast, and a thrown exception shows the retry
     * dialog.
     */
    private void parseCategories(String rawJson) {
        try {
            List<AllChild> categories = new com.google.gson.Gson().fromJson(rawJson, new com.google.gson.reflect.TypeToken<List<AllChild>>() {
            }.getType());
            if (categories != null && !categories.isEmpty()) {
                // The shared categories list is cleared and refilled rather than replaced, keeping
                // the same list object.
                AppState.categories.clear();
                AppState.categories.addAll(categories);

                AppState.categoryTitle = AppState.categories.get(0).getTitle();
                AppState.currentChildren = AppState.categories.get(0).getAllChilds();
                AppState.allChildren = AppState.categories.get(0).getAllChilds();

                brandAdapter.setBrands(AppState.currentChildren);
                brandRecycler.setVisibility(View.VISIBLE);
                Log.i("KEYYEYE_isSuccessful", "DSLR categories loaded: " + categories.size());
            } else {
                Toast.makeText(this, "JSON is empty or failed to parse.", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Log.e("CATCH", "Error parsing DSLR categories: " + e.getLocalizedMessage());
            try {
                showErrorDialog(getString(R.string.network_error), getString(R.string.network_offline), "network");
            } catch (Exception ex) {
                Log.e("EXCEPTION", "onFailure: " + ex.getLocalizedMessage());
            }
        }
    }

    /**
     * Returns Unit so it can serve as the RetryDialog action; retrying runs the whole
     * cache-or-fetch sequence again.
     */
    private Unit retryLoadCategories() {
        loadCategories();
        return null;
    }

    private void onRetryCategories(DialogInterface dialog, int which) {
        dialog.dismiss();
        loadCategories();
    }

    /**
     * The retry prompt the user sees is the RetryDialog, whose action reruns loadCategories; the
     * title, message and type arguments only configure the AlertDialog built first.
     */
    private void showErrorDialog(String title, String message, String type) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(type.equals("network"));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.retry), (d, w) -> onRetryCategories(d, w));
        new RetryDialog(this, () -> retryLoadCategories()).show();
    }

    /**
     * Fetches one category's remote JSON; the path has the form remotes%2Fcategory_<id>.json, so
     * id 12 requests remotes%2Fcategory_12.json, while url is the cache key. A null dialog marks a
     * background refresh: the response is still cached, but no parsing, activity start or
     * empty-data prompt happens.
     */
    private void fetchRemoteData(int id, String title, String url, LoadingDialog dialog) {
        CategoryCache.fetch("remotes%2Fcategory_" + id + ".json", new CategoryCache.Callback() {
            @Override
            public void onSuccess(String response) {
                // Re-enabled before anything else so a later error or empty response cannot leave
                // brand selection locked.
                canSelect = true;
                if (dialog != null) dialog.dismiss();

                // A blank body is not cached, so a good cached copy is never overwritten by an
                // empty response.
                if (response == null || response.trim().isEmpty()) {
                    if (dialog != null) handleEmptyData(id, title);
                    return;
                }

                CategoryCache.save(SelectDslrActivity.this, url, response);
                if (dialog != null) parseRemoteData(response, id, title);
            }

            @Override
            public void onError(String error) {
                canSelect = true;
                if (dialog != null) dialog.dismiss();
                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                // The search bar visibility is reset to match whether any brands are listed.
                if (AppState.currentChildren.size() > 0) searchLayout.setVisibility(View.VISIBLE);
                else searchLayout.setVisibility(View.GONE);

                Log.d("NETWORK_ERROR", "onFailure: " + error);

                // Errors are shown only when no cached copy exists; a timeout, detected by either
                // localized timeout text in the error message, gets the timeout wording and any
                // other error gets the network-offline wording.
                String cached = CategoryCache.read(SelectDslrActivity.this, url);
                if (cached == null) {
                    if (error.contains(getString(R.string.connect_time_out_)) || error.contains(getString(R.string.time_out_))) {
                        showRetryDialog(id, title, getString(R.string.time_out), getString(R.string.connect_time_out), getString(R.string.time_out_));
                    } else if (SelectDslrActivity.instance != null) {
                        showRetryDialog(id, title, getString(R.string.network_error), getString(R.string.network_offline), "network");
                    }
                }
            }
        });
    }


    /**
     * Entry point for a brand pick: closes any earlier retry dialog, then opens the remote from
     * cache or fetches it. Example: id 7 uses cache key remote_category_7; if present the remote
     * opens at once, otherwise a loading dialog shows until fetchRemoteData answers.
     */
    private void selectCategory(int id, String title) {
        if (alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();

        String slug = "remote_category_" + id;
        String cachedRemote = CategoryCache.read(this, slug);
        searchLayout.setVisibility(View.VISIBLE);

        // With a cached copy the remote opens at once and the cache is refreshed without a loading dialog
        if (cachedRemote != null) {
            parseRemoteData(cachedRemote, id, title);
            // Passing null marks this as a background refresh, and fetchRemoteData skips the
            // empty-data prompt for it. The refresh only updates the cache and does not open the
            // remote activity a second time.
            fetchRemoteData(id, title, slug, null);
        } else {
            // This dialog is passed on so fetchRemoteData can dismiss it and knows to parse and
            // open the result.
            loadingDialog = new LoadingDialog(this, R.anim.anim_camera, getString(R.string.loading_), getString(R.string.it_will_take_a_few_second));
            loadingDialog.show();
            fetchRemoteData(id, title, slug, loadingDialog);
        }
    }

    /**
     * Unit-returning wrapper so a brand retry can be passed to RetryDialog as its action.
     */
    private Unit retrySelectCategory(int id, String title) {
        selectCategory(id, title);
        return null;
    }

    /**
     * Positive-button handler for the AlertDialog: closes it and repeats the same brand selection.
     */
    private void retryRemoteData(int id, String title, DialogInterface dialog, int which) {
        dialog.dismiss();
        selectCategory(id, title);
    }

    /**
     * Builds an AlertDialog with retry wiring and keeps it in alertDialog so the next
     * selectCategory can dismiss it, but the dialog shown to the user is the RetryDialog, whose
     * action repeats selectCategory for the same id and title.
     */
    private void showRetryDialog(int id, String title, String errorType, String errorMessage, String errorAction) {
        alertDialog = new AlertDialog.Builder(instance).create();
        alertDialog.setTitle(errorType);
        alertDialog.setMessage(errorMessage);
        // Only network errors may be dismissed by tapping outside or pressing back.
        alertDialog.setCancelable(errorAction.equals("network"));

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.retry), (dialog, which) -> retryRemoteData(id, title, dialog, which));

        new RetryDialog(this, () -> retrySelectCategory(id, title)).show();
    }

    /**
     * Resets the shared remote state to an empty array with a count of zero, so later screens do
     * not read the previous brand's data, then offers a retry while the activity is still alive.
     */
    private void handleEmptyData(int id, String title) {
        Log.w("CameraActivity", "Handling empty data for id: " + id + ", title: " + title);
        try {
            AppState.remoteData = new JSONArray("[]");
            AppState.remoteJson = "";
            AppState.remoteCount = 0;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("CameraActivity", "Error creating default JSON array", e);
        }

        if (AppState.currentChildren.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        // The liveness check keeps a dialog from being shown on a destroyed or finishing activity,
        // which Android rejects with an exception.
        if (instance != null && !instance.isDestroyed() && !this.isFinishing()) {
            showRetryDialog(id, title, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }

    /**
     * Reads the remote_data string from the response object and passes it through
     * NDKHelper.gethelp; the result must be a JSON array string. On success the array, the raw
     * JSON, the array length and the category id go into AppState before the remote screen opens.
     */
    private void parseRemoteData(String json, int id, String brand) {
        try {
            JSONObject response = new JSONObject(json);
            String encrypted = response.getString("remote_data");

            String b64 = NDKHelper.gethelp(encrypted);

            // A null or blank helper result is handled like an empty server response.
            if (b64 == null || b64.trim().isEmpty()) {
                handleEmptyData(id, brand);
                return;
            }

            AppState.remoteData = new JSONArray(b64);
            AppState.remoteJson = json;
            // Example: a parsed array of 25 entries sets remoteCount to 25.
            AppState.remoteCount = AppState.remoteData.length();
            AppState.categoryId = id;

            // Posted to the UI thread because this method is also reached from the fetch callback,
            // which may not be on the main thread.
            runOnUiThread(() -> openRemoteActivity(brand));
        } catch (JSONException e) {
            Log.e("CameraActivity", "JSON Parsing Error: " + e.getMessage(), e);
            // JSON errors, such as a missing remote_data key or a helper result that is not an
            // array, go to their own handler, which also logs the raw JSON; any other exception
            // goes to handleUnexpectedError.
            handleJsonError(id, brand, json, e);
        } catch (Exception e) {
            Log.e("CameraActivity", "Unexpected Error: " + e.getMessage(), e);
            handleUnexpectedError(id, brand, e);
        }
    }

    /**
     * Logs the failing JSON, fixes search bar visibility and offers a network retry for the same
     * brand if the activity is alive.
     */
    private void handleJsonError(int id, String brand, String json, JSONException e) {
        Log.e("CameraActivity", "JSON parsing error for id: " + id + ", title: " + brand, e);
        Log.e("CameraActivity", "Raw JSON that failed: " + json);

        if (AppState.currentChildren.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        if (instance != null && !instance.isDestroyed() && !this.isFinishing()) {
            showRetryDialog(id, brand, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }

    /**
     * Same recovery as handleJsonError, for any non-JSON exception thrown while parsing.
     */
    private void handleUnexpectedError(int id, String brand, Exception e) {
        Log.e("CameraActivity", "An unexpected error occurred: " + e.getMessage(), e);

        if (AppState.currentChildren.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        if (instance != null && !instance.isDestroyed() && !this.isFinishing()) {
            showRetryDialog(id, brand, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }

    /**
     * Chooses the target screen by AppHelper.hasPackageManager: Remotelistactivity when it returns
     * false, RemoteLetsStartActivity otherwise. Both receive type Camera and the brand title as
     * remote_name, and this activity stays on the back stack.
     */
    private void openRemoteActivity(String brand) {
        if (!AppHelper.hasPackageManager(instance)) {
            Intent newIntent = new Intent(instance, Remotelistactivity.class);
            newIntent.putExtra("type", "Camera");
            newIntent.putExtra("remote_name", brand);
            startActivity(newIntent);
        } else {
            Intent newIntent = new Intent(instance, RemoteLetsStartActivity.class);
            newIntent.putExtra("type", "Camera");
            newIntent.putExtra("remote_name", brand);
            startActivity(newIntent);
        }
    }
}
