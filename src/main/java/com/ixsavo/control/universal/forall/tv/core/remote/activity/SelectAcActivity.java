/*
 * Lets the user pick an AC brand and loads that brand's remote data before handing it on to the
 * next step. The brand list comes from the shared AppState.currentChildren. When the activity is
 * started with the isFromNotification extra, the list instead comes from categories.json through
 * CategoryCache, which is read from the local cache first and then refreshed silently. Tapping a
 * brand runs openCategory, which likewise opens a cached copy at once and refreshes it in the
 * background, or shows a loading dialog and waits for the network. parseRemoteData decodes the
 * payload into AppState. openRemote then either stores it in preferences and finishes, or starts
 * the next remote screen, while the canSelect flag ignores further taps until the fetch callback
 * for the first one has run.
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

import app.fenrivio.FenriVioFragment;
import app.brand.BrandAdapter;
import dialogs.LoadingDialog;
import app.dialogs.RetryDialog;
import app.prefs.PrefKeys;
import cache.CategoryCache;
import runtime.Unit;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import locale.LocaleHelper;
import util.AppHelper;
import util.UiUtils;
import state.AppState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectAcActivity extends BackBaseActivity {

    /**
     * ListView that only gets an item click listener here; brands are bound to recyclerView
     * through brandAdapter, not to this view.
     */
    ListView brandListView;
    /**
     * Set in onCreate after the redirect check and used as the Context for dialogs, preferences
     * and intents, and as a liveness check before retry dialogs. Being static, it refers to the
     * last instance that reached that assignment.
     */
    public static SelectAcActivity instance;
    TextView noDataText;
    ImageView clearSearchIcon;
    EditText searchEditText;
    LinearLayout moreBrandsLayout;
    /**
     * Cleared when a brand is tapped and set back to true only inside the loadBrandRemotes
     * callbacks. Taps are therefore ignored while a fetch for the previous pick is running,
     * including the silent refresh after a cached open.
     */
    boolean canSelect = true;
    /**
     * Shown only by initCategories when no cached categories exist; dismissed in the
     * loadCategories callbacks when showLoading was true.
     */
    ProgressDialog progressDialog;
    /**
     * Rebuilt on each showRetryDialog call; openCategory dismisses it if it is still showing.
     */
    AlertDialog alertDialog;
    RecyclerView recyclerView;
    LinearLayout searchLayout;
    BrandAdapter brandAdapter;
    RelativeLayout contentLayout;
    LinearLayout noDataLayout;
    FrameLayout adsFrame;

    /**
     * Created anew on each openCategory call and dismissed by the loadBrandRemotes callbacks only
     * when their loader flag is set.
     */
    LoadingDialog loadingDialog;

    /**
     * Fetches categories.json and writes a successful response to the cache before parsing, so the
     * next initCategories can start from it. showLoading tells the callbacks whether the progress
     * dialog from initCategories needs dismissing.
     */
    private void loadCategories(boolean showLoading) {
        CategoryCache.fetch("categories.json", new CategoryCache.Callback() {
            @Override
            public void onSuccess(String json) {
                CategoryCache.writeCache(SelectAcActivity.this, "categories.json", json);
                // Parsing touches brandAdapter and recyclerView, so it is posted to the UI thread.
                runOnUiThread(() -> handleSuccess(showLoading, json));
            }

            @Override
            public void onError(String error) {
                runOnUiThread(() -> handleFailure(showLoading));
            }

            private void handleSuccess(boolean isShow, String json) {
                // isFinishing keeps the dismiss from running against an activity that is already
                // going away.
                if (isShow && progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                    progressDialog.dismiss();
                }
                parseCategories(json);
            }

            private void handleFailure(boolean isShow) {
                if (isShow && progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                    progressDialog.dismiss();
                }
                // A cached copy means initCategories already showed data, so a failed silent
                // refresh is ignored; the user is told only when there is no cache at all.
                String cached = CategoryCache.readCache(SelectAcActivity.this, "categories.json");
                if (cached == null) {
                    Toast.makeText(SelectAcActivity.this, getString(StringResourceIds.something_went_wrong), Toast.LENGTH_SHORT).show();
                    // A failure while building or showing the dialog is caught here and only
                    // logged.
                    try {
                        showErrorDialog(getString(StringResourceIds.network_error),
                                getString(StringResourceIds.network_offline),
                                "network");
                    } catch (Exception e) {
                        Log.e("EXCEPTION", "onFailure: " + e.getLocalizedMessage());
                    }
                }
            }
        });
    }

    /**
     * Fetches one category's remotes from a URL-encoded endpoint, so id 7 requests
     * "remotes%2Fcategory_7.json" while openCategory passes cache key "remote_category_7".
     * showLoader is true only when nothing was cached; then the result is parsed and opened, and
     * when false the fetch only refreshes the cache.
     */
    private void loadBrandRemotes(int categoryId, String title, String cacheKey, boolean showLoader) {
        String endpoint = "remotes%2Fcategory_" + categoryId + ".json";
        CategoryCache.fetch(endpoint, new CategoryCache.Callback() {
            @Override
            public void onSuccess(String json) {
                // Re-enables brand taps as soon as any response arrives, even an empty one.
                canSelect = true;
                runOnUiThread(() -> dismissLoader(showLoader));

                // An empty body is not cached, so an older cached copy survives. Without a loader
                // the user already has cached data, and nothing is shown.
                if (json == null || json.trim().isEmpty()) {
                    if (showLoader) {
                        runOnUiThread(() -> showEmptyData(categoryId, title));
                    }
                    return;
                }

                // Cache the successfully fetched data
                CategoryCache.writeCache(SelectAcActivity.this, cacheKey, json);
                // This runs on the callback's thread, not the UI thread. parseRemoteData therefore
                // posts openRemote through runOnUiThread. A cached copy was already opened, so a
                // silent refresh only updates the cache.
                if (showLoader) {
                    parseRemoteData(json, categoryId, title);
                }
            }

            @Override
            public void onError(String error) {
                // Taps are re-enabled before the failure UI is posted, so the user can pick again
                // or use the retry dialog.
                canSelect = true;
                runOnUiThread(() -> handleFailure(showLoader, cacheKey, error, categoryId, title));
            }

            private void dismissLoader(boolean show) {
                if (show) {
                    loadingDialog.dismiss();
                }
            }

            // Speaks up only when the cache holds nothing for this category; otherwise
            // openCategory already opened the cached remote.
            private void handleFailure(boolean isShow, String cacheKey, String error, int categoryId, String title) {
                if (isShow) {
                    loadingDialog.dismiss();
                }

                // The search bar stays visible only while the shared child list has entries.
                if (AppState.currentChildren.size() > 0) {
                    searchLayout.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.GONE);
                }

                String cached = CategoryCache.readCache(SelectAcActivity.this, cacheKey);
                if (cached == null) {
                    // Timeouts are matched by substring of the error text. For example, an error
                    // containing "connect timed out" gets the time-out wording, and because only
                    // type "network" is cancelable, its AlertDialog is not cancelable.
                    if (error.contains("connect timed out") || error.contains("timeout")) {
                        showRetryDialog(categoryId, title,
                                getString(StringResourceIds.time_out),
                                getString(StringResourceIds.connect_time_out),
                                "timeout");
                        return;
                    }

                    // instance is checked only on this branch; the timeout branch above shows its
                    // dialog without that check.
                    if (instance != null) {
                        showRetryDialog(categoryId, title,
                                getString(StringResourceIds.network_error),
                                getString(StringResourceIds.network_offline),
                                "network");
                    }
                }
            }
        });
    }

        /**
         * Cache-first load of the category list: a cached copy is parsed at once and refreshed
         * without a dialog. With no cache, a non-cancelable progress dialog is shown and the fetch
         * result drives the screen. Also the retry target of showErrorDialog.
         */
        private void initCategories () {
            String cachedRemotes = CategoryCache.readCache(this, "categories.json");

            if (cachedRemotes != null) {
                parseCategories(cachedRemotes);
                loadCategories(false);
            } else {
                // A finishing activity cannot host the spinner, so it is skipped, but the fetch
                // below still runs.
                if (instance != null && !instance.isFinishing()) {
                    progressDialog = ProgressDialog.show(this, "",
                            getString(StringResourceIds.loading), true, false);
                }
                loadCategories(true);
            }
        }

        /**
         * Reached when the fetched body or the decoded remote_data is empty. Resets the shared
         * remote state to an empty array, empty JSON and a count of zero, so no remote from an
         * earlier brand is left behind, then offers a retry.
         */
        private void showEmptyData(int categoryId, String title) {
            Log.w("SelectAcActivity", "Handling empty data for id: " + categoryId + ", title: " + title);
            try {
                AppState.remoteData = new JSONArray("[]");
                AppState.remoteJson = "";
                AppState.remoteCount = 0;
            } catch (JSONException ex) {
                ex.printStackTrace();
                Log.e("SelectAcActivity", "Error creating default JSON array", ex);
            }
            if (AppState.currentChildren.size() > 0) {
                searchLayout.setVisibility(View.VISIBLE);
            } else {
                searchLayout.setVisibility(View.GONE);
            }

            if (instance != null && !instance.isDestroyed() && !isFinishing()) {
                showRetryDialog(categoryId, title, getString(StringResourceIds.network_error),
                        getString(StringResourceIds.network_offline), "network");
            }
        }

        /**
         * Logs the whole input that failed, restores the search bar and offers a retry for the
         * same category; unlike showEmptyData it leaves AppState's remote fields untouched.
         */
        private void handleJsonError (int categoryId, String title, String inputJson, JSONException ex){
            Log.e("SelectAcActivity", "JSON parsing error for id: " + categoryId + ", title: " + title, ex);
            Log.e("SelectAcActivity", "Raw JSON that failed: " + inputJson);
            if (AppState.currentChildren.size() > 0) {
                searchLayout.setVisibility(View.VISIBLE);
            } else {
                searchLayout.setVisibility(View.GONE);
            }

            if (instance != null && !instance.isDestroyed() && !isFinishing()) {
                showRetryDialog(categoryId, title, getString(StringResourceIds.network_error),
                        getString(StringResourceIds.network_offline), "network");
            }
        }

        /**
         * Same recovery as handleJsonError for any other exception from parseRemoteData, logging
         * the message and stack trace instead of the raw input.
         */
        private void handleUnexpectedError (int categoryId, String title, Exception ex){
            Log.e("SelectAcActivity", "An unexpected error occurred: " + ex.getMessage(), ex);
            if (AppState.currentChildren.size() > 0) {
                searchLayout.setVisibility(View.VISIBLE);
            } else {
                searchLayout.setVisibility(View.GONE);
            }

            if (instance != null && !instance.isDestroyed() && !isFinishing()) {
                showRetryDialog(categoryId, title, getString(StringResourceIds.network_error),
                        getString(StringResourceIds.network_offline), "network");
            }
        }

        /**
         * Entry point for a brand pick and for every retry. A cached response is parsed and opened
         * immediately while loadBrandRemotes refreshes it silently; otherwise the loading dialog
         * is shown and the network result is parsed. For example, id 12 reads cache key
         * remote_category_12.
         */
        private void openCategory ( final int id, String categoryTitle){
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            loadingDialog = new LoadingDialog(SelectAcActivity.this,
                    AnimRes.anim_ac,
                    getString(StringResourceIds.loading_),
                    getString(StringResourceIds.it_will_take_a_few_second));

            searchLayout.setVisibility(View.VISIBLE);
            String cacheKey = "remote_category_" + id;
            String cachedRemotes = CategoryCache.readCache(this, cacheKey);

            if (cachedRemotes != null) {
                parseRemoteData(cachedRemotes, id, categoryTitle);
                loadBrandRemotes(id, categoryTitle, cacheKey, false);
            } else {
                loadingDialog.show();
                loadBrandRemotes(id, categoryTitle, cacheKey, true);
            }
        }

        /**
         * Loads the top banner into adsFrame, which onCreate looks up before calling this.
         */
        private void loadBannerAd () {
            BannerAdLoader.showBanner(SelectAcActivity.this, adsFrame, "banner_top", false);
        }

        /**
         * Retry handler for showErrorDialog: closes the dialog and restarts the category load from
         * the cache check.
         */
        private void onRetryCategories (DialogInterface dialog,int which){
            dialog.dismiss();
            initCategories();
        }

        /**
         * Retry handler for the AlertDialog built in showRetryDialog; reruns openCategory, which
         * re-reads the cache first.
         */
        private void
        onRetryOpen (final int id, String categoryTitle, DialogInterface dialog,int which){
            dialog.dismiss();
            openCategory(id, categoryTitle);
        }

        /**
         * Callback for RetryDialog, whose type needs a Unit result; null is returned as that
         * value.
         */
        private Unit retryOpen ( int id, String title){
            openCategory(id, title);
            return null;
        }

        private void onBackClick (View v){
            navigateBack();
        }

        /**
         * The cursor is hidden at start, on pause and on resume, and is turned on only here, along
         * with the soft keyboard, when the field is tapped.
         */
        private void onSearchClick (View v){
            searchEditText.setCursorVisible(true);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
        }

        private void onClearClick (View v){
            searchEditText.setText("");
        }

        /**
         * Same guard as the adapter callback in onCreate: ignores taps while canSelect is false or
         * when the position is past the end of the current, possibly filtered, list.
         */
        private void onItemClick (android.widget.AdapterView<?> parent, View view,int position, long id){
            if (canSelect) {
                if (AppState.currentChildren.size() > position) {
                    canSelect = false;
                    openCategory(
                            AppState.currentChildren.get(position).getId(),
                            AppState.currentChildren.get(position).getTitle()
                    );
                }
            }
        }

        /**
         * Applies the stored language to the base context before wrapping it with ViewPump, so
         * resources resolve in that locale from the start.
         */
        @Override
        protected void attachBaseContext (Context newBase){
            AppHelper.changeLanguage(newBase, LocaleHelper.getLanguage(newBase));

            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        }

        @Override
        protected void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            // Returning before setContentView leaves every view field null and instance
            // unassigned; onPause and onResume check searchEditText for that reason.
            if (AppState.needsRedirect()) {
                AppState.redirectHome(this);
                return;
            }

            setContentView(LayoutRes.activity_select_ac_new);
            contentLayout = findViewById(ViewIds.rlRcv);
            noDataLayout = findViewById(ViewIds.llNoData);
            adsFrame = findViewById(ViewIds.frAdsTv);

            UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(this, ColorResources.white));
            UiUtils.setLightStatusBar(this, true);

            ImageView ivBrandBg = findViewById(ViewIds.ivBrandBg);
            ivBrandBg.setImageResource(DrawableIds._ir_bg_new);
            AppHelper.initFirebase(this);
            AppHelper.logOpenActivity("SelectAcActivity");
            AppHelper.logTvNewEvent("openSelectAcActivity");

            loadBannerAd();

            searchLayout = findViewById(ViewIds.ll_search);

            recyclerView = findViewById(ViewIds.rcvBrand);

            // Same logic as onItemClick; the callback's Unit return type is why it returns null.
            brandAdapter = new BrandAdapter(this, brandIndex -> {
                if (canSelect) {
                    if (AppState.currentChildren.size() > brandIndex) {
                        canSelect = false;
                        openCategory(
                                AppState.currentChildren.get(brandIndex).getId(),
                                AppState.currentChildren.get(brandIndex).getTitle()
                        );
                    }
                }
                return null;
            });

            // A grid with one span lays the brands out as a single-column list.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
            recyclerView.setAdapter(brandAdapter);

            ImageView back = findViewById(ViewIds.id_back);
            moreBrandsLayout = findViewById(ViewIds.get_more_ac_brands);
            // Assigned only after the redirect check, so a redirected launch never sets it.
            instance = this;

            if (AppState.currentChildren.size() > 0) {
                searchLayout.setVisibility(View.VISIBLE);
            } else {
                searchLayout.setVisibility(View.GONE);
            }

            TextView header = findViewById(ViewIds.header_select);
            header.setText(StringResourceIds.select_ac_brand);
            back.setOnClickListener(this::onBackClick);

            brandListView = findViewById(ViewIds.listviewACBrand);
            noDataText = findViewById(ViewIds.nodata);
            searchEditText = findViewById(ViewIds.ed_search);
            clearSearchIcon = findViewById(ViewIds.id_cross);
            searchEditText.setCursorVisible(false);
            // Normal launches reuse the child list already held in AppState; a launch from a
            // notification loads categories itself.
            if (!getIntent().getBooleanExtra("isFromNotification", false)) {
                brandAdapter.setBrands(AppState.currentChildren);
                for (int i = 0; i < AppState.currentChildren.size(); i++) {
                    Log.e("TAG", "onResponse:  main_category_list_data 1245 " + AppState.currentChildren.get(i).getTitle());
                }
                Log.e("TAG", "onResponse:  main_category_list_data size " + AppState.currentChildren.size());

            } else {
                initCategories();
            }

            searchEditText.setOnClickListener(this::onSearchClick);

            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The filtered list replaces AppState.currentChildren, so tap positions from
                    // the adapter and the ListView index into the filtered list rather than the
                    // full one.
                    ArrayList<AllChild_> filteredBrands = (ArrayList<AllChild_>) brandAdapter.filterBrands(s.toString());
                    AppState.currentChildren = filteredBrands;
                    brandAdapter.setBrands(filteredBrands);
                    // The clear icon shows only while the field holds text.
                    if (searchEditText.getText().toString().equalsIgnoreCase("")) {
                        clearSearchIcon.setVisibility(View.GONE);
                    } else {
                        clearSearchIcon.setVisibility(View.VISIBLE);
                    }
                    // With no matches the no-data views replace the list, and with matches the
                    // list replaces them.
                    if (AppState.currentChildren.size() == 0) {
                        noDataText.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        noDataText.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            clearSearchIcon.setOnClickListener(this::onClearClick);
            brandListView.setOnItemClickListener(this::onItemClick);
        }

        /**
         * Hides the cursor and keyboard when the activity leaves the foreground; the null check
         * covers the early redirect in onCreate.
         */
        @Override
        protected void onPause () {
            super.onPause();
            if (searchEditText != null) {
                searchEditText.setCursorVisible(false);
                hideKeyboard(searchEditText, instance);
            }
        }

        /**
         * Does the same on return to the foreground, so the keyboard does not reappear by itself.
         */
        @Override
        protected void onResume () {
            super.onResume();
            if (searchEditText != null) {
                searchEditText.setCursorVisible(false);
                hideKeyboard(searchEditText, instance);
            }
        }

        /**
         * Hides the soft keyboard bound to the window of the given view, with no flags.
         */
        public void hideKeyboard (View view, Activity activity){
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        /**
         * Has two exits. With AppState.pendingAcSetup set, it saves the decoded data and title to
         * preferences, clears the flag, blanks STB_KEY_ONE, resets FenriVioFragment.remoteIndex to
         * 0 and finishes. Otherwise it picks the next screen by AppHelper.hasPackageManager and
         * starts it with type "ac" and the brand title.
         */
        private void openRemote (String remoteData, String title){
            if (AppState.pendingAcSetup) {
                PrefKeys.setString(instance, PrefKeys.fenriVioJson, remoteData);
                PrefKeys.setString(getApplicationContext(), PrefKeys.fenriVioName, title);
                AppState.pendingAcSetup = false;
                PrefKeys.setString(instance, PrefKeys.STB_KEY_ONE, "");
                FenriVioFragment.remoteIndex = 0;
                finish();
            } else {
                Intent intent;
                if (!AppHelper.hasPackageManager(instance)) {
                    intent = new Intent(instance, Remotelistactivity.class);
                } else {
                    intent = new Intent(instance, RemoteLetsStartActivity.class);
                }
                intent.putExtra("type", "ac");
                intent.putExtra("remote_name", title);
                startActivity(intent);
            }
        }


        /**
         * Parses a JSON array into AllChild categories with Gson and selects the first one. Its
         * title becomes selectedTitle, and its children fill currentChildren and originalChildren
         * before being bound to the adapter. A null or empty result shows a toast and leaves
         * AppState as it was; any exception is only logged.
         */
        private void parseCategories (String json){
            try {

                Type countryType = new TypeToken<List<AllChild>>() {
                }.getType();
                List<AllChild> allRemotes = new Gson().fromJson(json, countryType);
                if (allRemotes == null || allRemotes.isEmpty()) {
                    Toast.makeText(this, "JSON is empty or failed to parse.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // clear then addAll keeps the same categories list object, so anything holding
                // that reference sees the new contents.
                AppState.categories.clear();
                AppState.categories.addAll(allRemotes);
                AppState.selectedTitle = allRemotes.get(0).getTitle();
                // Search later assigns a new list to currentChildren, which leaves
                // originalChildren as set here.
                AppState.currentChildren = allRemotes.get(0).getAllChilds();
                AppState.originalChildren = allRemotes.get(0).getAllChilds();
                brandAdapter.setBrands(AppState.currentChildren);
                recyclerView.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                Log.e("CATCH", "Error parsing AC categories: " + ex.getLocalizedMessage());
            }
        }

        /**
         * Reads the remote_data string, runs it through NDKHelper.gethelp and expects a JSON array
         * back. On success AppState gets the array, the raw response, its length and the category
         * id, then openRemote is posted. This runs on the UI thread for cached data and on the
         * fetch callback thread otherwise, hence the runOnUiThread posts.
         */
        private void parseRemoteData (String json,final int categoryId, String categoryTitle){
            try {
                JSONObject jsonObject = new JSONObject(json);
                String localRemoteData = NDKHelper.gethelp(jsonObject.getString("remote_data"));
                // A null or blank decoded value goes to showEmptyData instead of opening a remote.
                if (localRemoteData == null || localRemoteData.trim().isEmpty()) {
                    showEmptyData(categoryId, categoryTitle);
                } else {
                    // Only parse if we have data
                    AppState.remoteData = new JSONArray(localRemoteData);
                    AppState.remoteJson = json;
                    AppState.remoteCount = AppState.remoteData.length();
                    AppState.selectedId = categoryId;
                    runOnUiThread(() -> openRemote(localRemoteData, categoryTitle));
                }
            } catch (JSONException ex) {
                // Reached for malformed JSON, a missing remote_data key, or decoded text that is
                // not a JSON array.
                runOnUiThread(() -> handleJsonError(categoryId, categoryTitle, json, ex));
            } catch (Exception ex) {
                runOnUiThread(() -> handleUnexpectedError(categoryId, categoryTitle, ex));
            }
        }

        /**
         * Category-level error dialog whose retry button reruns initCategories; it is cancelable
         * only for type "network".
         */
        private void showErrorDialog (String title, String message, String type){
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setCancelable(type.equals("network"));
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(StringResourceIds.retry),
                    this::onRetryCategories);
            dialog.show();
        }

        /**
         * Builds alertDialog with a retry button bound to onRetryOpen and the cancel rule taken
         * from type. It then shows a RetryDialog whose callback reruns openCategory for the same
         * id and title.
         */
        private void showRetryDialog ( final int categoryId, String title, String message, String retryMsg, String
        type){
            alertDialog = new AlertDialog.Builder(instance).create();
            alertDialog.setTitle(message);
            alertDialog.setMessage(retryMsg);
            alertDialog.setCancelable(type.equals("network"));

            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(StringResourceIds.retry),
                    (dialog, which) -> onRetryOpen(categoryId, title, dialog, which));

            RetryDialog retryDialog = new RetryDialog(SelectAcActivity.this, () ->
                    retryOpen(categoryId, title));
            retryDialog.show();
        }

        /**
         * Launches with the isFromNotification or isFromOfflineData extra go to the home screen
         * through AppHelper instead of the inherited back behaviour.
         */
        @Override
        public void navigateBack () {
            if (getIntent().getBooleanExtra("isFromNotification", false)) {
                AppHelper.redirectToHome(this);
                return;
            } else if (getIntent().getBooleanExtra("isFromOfflineData", false)) {
                AppHelper.redirectToHome(this);
                return;
            }
            super.navigateBack();
        }
}
