/*
 * Shows a searchable list of projector brands and, once one is chosen, loads that brand's remote
 * codes and opens the next remote screen. The brand lists live in shared AppState fields: normally
 * they are filled before this screen opens, but when it is opened from a notification they are
 * fetched with CategoryCache.load("categories.json") and parsed with Gson. Choosing a brand calls
 * loadRemoteData, which loads the per-category file, runs it through NDKHelper.gethelp into
 * AppState.remoteJsonArray, and starts Remotelistactivity or RemoteLetsStartActivity. The
 * clickEnabled flag blocks a second choice until that load's callback runs. Failures show retry
 * dialogs that call the same loader again.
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
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import billing.AdFactory;
import billing.AdUtils;

import app.util.AppState;

import org.json.JSONArray;
import org.json.JSONException;

import config.AdConfig;

import app.git.CategoryCache;

import app.brand.BrandAdapter;

import locale.ContextWrapper;








import app.dialogs.ActionDialog;
import app.dialogs.LoadingDialog;
import app.dialogs.RetryDialog;

public class SelectProjActivity extends AppCompatActivity {
    /**
     * Set in onCreate and used as the context for intents, dialogs and IR checks, and as a
     * liveness check in the error handlers before a dialog is shown.
     */
    public static SelectProjActivity instance;
    /**
     * Cleared when a brand is chosen and set back to true only at the start of the loadRemoteData
     * callbacks, so taps made while a remote is loading are ignored.
     */
    boolean clickEnabled = true;
    ImageView crossIcon;
    EditText searchEdit;
    TextView noDataText;
    LinearLayout noDataLayout;
    ListView brandList;
    RelativeLayout recyclerLayout;
    BrandAdapter brandAdapter;
    RecyclerView brandRecycler;
    LinearLayout getMoreLayout;
    LinearLayout searchLayout;
    ProgressDialog progressDialog; // To show a loading spinner during category fetches
    /**
     * Retry dialog built by showRetryDialog; loadRemoteData dismisses it if it is still showing
     * before it starts a new request.
     */
    AlertDialog alertDialog;

    /**
     * Animated loading dialog that covers one loadRemoteData request; both the success and error
     * callbacks dismiss it.
     */
    LoadingDialog projectorDialog;
    FrameLayout adsFrame;
    BannerAdHelper bannerAd;

    @Override
    protected void attachBaseContext(Context base) {
        // Apply the saved language first
        com.ixsavo.control.universal.forall.tv.utilities.AppUtils.applyLocale(base, ContextWrapper.getLanguage(base));
        // THEN apply the ViewPump wrapper
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    /**
     * Closes the soft keyboard for the window that the given view belongs to, so the view must
     * already be attached for its window token to be useful.
     */
    public void hideKeyboard(View view, Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * When the screen was opened with the isFromNotification or isFromOfflineData extra, back goes
     * to the home screen through AppUtils.openHome and returns early; otherwise the normal back
     * behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("isFromNotification", false)) {
           AppUtils.openHome(this);

            return;
        } else if (getIntent().getBooleanExtra("isFromOfflineData", false)) {
          AppUtils.openHome(this);
            return;

        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



            // Locks the screen to portrait and keeps the keyboard hidden on entry, even though the
            // layout contains a search field.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            // With an empty key the app is restarted and onCreate returns before setContentView,
            // so no view field is bound; onPause and onResume check searchEdit for null because of
            // this path.
            if (AppState.isKeyEmpty()) {
                AppState.restartApp(this);
                return;
            }
            setContentView(R.layout.activity_select_ac_new);
            util.StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
            util.StatusBarHelper.setLightStatusBar(this, true);
            recyclerLayout = findViewById(R.id.rlRcv);
            noDataLayout = findViewById(R.id.llNoData);
            adsFrame = findViewById(R.id.frAdsTv);
            ImageView ivBrandBg = findViewById(R.id.ivBrandBg);
            ivBrandBg.setImageResource(R.drawable._ir_bg_new);
            com.ixsavo.control.universal.forall.tv.utilities.AppUtils.logScreen("SelectProjActivity");
            com.ixsavo.control.universal.forall.tv.utilities.AppUtils.logEvent("openSelectProjActivity");

            // Must run after adsFrame is found above, because loadBannerAd shows, fills or hides
            // that frame.
            loadBannerAd();


            TextView header = findViewById(R.id.header_select);
          searchLayout = (LinearLayout) findViewById(R.id.ll_search);
        brandRecycler = findViewById(R.id.rcvBrand);

        // itemId is a position in AppState.filteredBrands, which the search watcher keeps equal to
        // the shown list. The chosen item's id and title go to loadRemoteData. Returning null
        // satisfies the Kotlin Unit return type.
        brandAdapter = new BrandAdapter(this, itemId -> {
            // This code runs when a category is clicked.

            if (clickEnabled) {
                clickEnabled = false;
                loadRemoteData((int) AppState.filteredBrands.get((int) itemId).getId(), ((AllChild_) AppState.filteredBrands.get((int) itemId)).getTitle());
            }
            return null;
        });

        // Set up the RecyclerView
        brandRecycler.setLayoutManager(new GridLayoutManager(this, 1));
        brandRecycler.setAdapter(brandAdapter);
        ImageView imageView = (ImageView) findViewById(R.id.id_back);

        this.getMoreLayout = (LinearLayout) findViewById(R.id.get_more_ac_brands);
        // Assigned only here, after the adapter is built; loadCategories, the click listeners and
        // the error handlers all read this static field.
        instance = this;

        // On a device with an IR emitter this opens AddTicketActivity with show_in_app set to
        // false. Without one, it shows an ActionDialog with the "infrared not supported" message,
        // and that dialog's action does nothing.
        findViewById(R.id.id_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (com.ixsavo.control.universal.forall.tv.utilities.AppUtils.hasIrEmitter(SelectProjActivity.instance)) {
                    SelectProjActivity.this.startActivity(new Intent(SelectProjActivity.instance, AddTicketActivity.class).putExtra("show_in_app", false));
                    SelectProjActivity.this.overridePendingTransition(17432576, 17432577);
                    return;
                }

                AlertDialog create = new AlertDialog.Builder(SelectProjActivity.instance).create();
                create.setTitle(SelectProjActivity.this.getString(R.string.device_not_supported));
                create.setMessage(SelectProjActivity.this.getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
                create.setButton(-1, SelectProjActivity.this.getString(R.string.ok_), (dialogInterface, i) -> dialogInterface.dismiss());
                new ActionDialog(SelectProjActivity.this, SelectProjActivity.this.getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                }).show();
            }
        });

        // The search bar is shown only when there are brands to filter.
        if (AppState.filteredBrands.size() > 0) {
            this.searchLayout.setVisibility(View.VISIBLE);
        } else {
            this.searchLayout.setVisibility(View.GONE);
        }
        header.setText(R.string.select_proj_brand);
        imageView.setOnClickListener(this::onBackClicked);



        this.brandList = (ListView) findViewById(R.id.listviewACBrand);

        this.noDataText = (TextView) findViewById(R.id.nodata);
        this.searchEdit = (EditText) findViewById(R.id.ed_search);
        this.crossIcon = (ImageView) findViewById(R.id.id_cross);
        this.searchEdit.setCursorVisible(false);
        // Normally the adapter reuses the list already in AppState.filteredBrands. When the screen
        // was opened from a notification, loadCategories fetches the categories and replaces the
        // AppState lists before it fills the adapter.
        if (!this.getIntent().getBooleanExtra("isFromNotification", false)) {
            brandAdapter.setItems(AppState.filteredBrands);
        } else {
            loadCategories();
        }
        this.searchEdit.setOnClickListener(this::onSearchClicked);
        this.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // The filtered result replaces AppState.filteredBrands, so the click handlers,
                // which index that list by position, resolve to the brand actually shown at that
                // position.
                AppState.filteredBrands = SelectProjActivity.this.brandAdapter.filter(charSequence.toString());
                if (SelectProjActivity.this.searchEdit.getText().toString().equalsIgnoreCase("")) {
                    SelectProjActivity.this.crossIcon.setVisibility(View.GONE);
                } else {
                    SelectProjActivity.this.crossIcon.setVisibility(View.VISIBLE);
                }
                // An empty filter result hides both recycler containers and shows the no-data
                // views; any non-empty result reverses this.
                if (AppState.filteredBrands.size() == 0) {
                    SelectProjActivity.this.noDataText.setVisibility(View.VISIBLE);
                    SelectProjActivity.this.noDataLayout.setVisibility(View.VISIBLE);
                    SelectProjActivity.this.recyclerLayout.setVisibility(View.GONE);
                    SelectProjActivity.this.brandRecycler.setVisibility(View.GONE);
                } else {
                    SelectProjActivity.this.noDataText.setVisibility(View.GONE);
                    SelectProjActivity.this.noDataLayout.setVisibility(View.GONE);
                    SelectProjActivity.this.brandRecycler.setVisibility(View.VISIBLE);
                    SelectProjActivity.this.recyclerLayout.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        // Clearing the text fires onTextChanged, which re-runs the filter with an empty query and
        // hides the cross icon.
        this.crossIcon.setOnClickListener(this::clearSearch);
        // The ListView uses the same position-based lookup into AppState.filteredBrands as the
        // recycler adapter.
        this.brandList.setOnItemClickListener(this::onBrandItemClick);



    }

    /**
     * Loads the category JSON and fills the brand list.
     */
    private void loadCategories() {
        // Show loading dialog
        if (instance != null && !instance.isFinishing()) {
            // Shown only while the activity is alive. The final false makes it non-cancelable, so
            // it stays until dismissProgress closes it.
            progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, false);
        }
        // One callback handles the whole category fetch. The progress dialog is closed on success
        // and on error, and every dialog or adapter update is posted to the UI thread.
        CategoryCache.load("categories.json", new CategoryCache.Callback() {
            @Override
            public void onSuccess(String jsonData) {
                // Dismissal and the AppState updates below are posted to the UI thread; parsing
                // runs on the callback's own thread.
                runOnUiThread(() -> {
                    dismissProgress();
                });
                try {
                    // The anonymous TypeToken subclass keeps the generic type List<AllChild>,
                    // which Gson needs to build AllChild elements instead of plain maps.
                    Type listType = new TypeToken<List<AllChild>>() {
                    }.getType();
                    // Gson returns null for empty input, which is why the check below tests for
                    // null as well as for an empty list.
                    List<AllChild> list = new Gson().fromJson(jsonData, listType);
                    // Check if the parsed list is null OR if it is empty.
                    if (list == null || list.isEmpty()) {
                        // If it is, show a Toast and STOP.
                        runOnUiThread(() -> showEmptyJsonToast());
                        return; // Exit the method here.
                    }
                    // Reached only with a non-empty list, so get(0) below cannot fail on an empty
                    // list.
                    Log.i("KEYYEYE_isSuccessful", "equalsIgnoreCase");

                    // The shared AppState lists are changed on the UI thread, the same thread that
                    // reads them in the adapter and click handlers.
                    runOnUiThread(() -> {
                    AppState.allCategories.clear();
                    AppState.allCategories.addAll(list);
                    // Only the first category is used. Its title becomes categoryTitle, and its
                    // children become both the filtered and the full brand list. Other categories
                    // are stored in allCategories but are not shown here.
                    AppState.categoryTitle = AppState.allCategories.get(0).getTitle();
                    AppState.filteredBrands = AppState.allCategories.get(0).getAllChilds();
                    AppState.allBrands = AppState.allCategories.get(0).getAllChilds();

                    // The adapter receives the new list after AppState is updated, so the
                    // positions it reports match AppState.filteredBrands.
                    brandAdapter.setItems(AppState.filteredBrands);
                    brandRecycler.setVisibility(View.VISIBLE);
                    Log.i("KEYYEYE_isSuccessful", "" + list.size());
                    });

                } catch (Exception e) {
                    // Any exception while parsing, including Gson syntax errors, ends up here and
                    // leads to the JSON error dialog rather than the network dialog.
                    Log.e("CATCH", "Error reading or parsing network JSON: " + e.getLocalizedMessage());
                    runOnUiThread(() -> {
                        // If parsing fails, it's a JSON error, not a network error.
                        showNetworkJsonError();
                    });
                }
            }

            @Override
            public void onError(String error) {
                // A failed fetch shows the network error dialog, whose retry button calls
                // loadCategories again through retryLoadCategories.
                runOnUiThread(() -> {
                    showNetworkError();
                });
                Log.e("NETWORK_ERROR", error);
            }

            // Helper method to hide the progress dialog
            private void dismissProgress() {
                // progressDialog is null when the activity was already finishing at the time
                // loadCategories started.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            // Helper method to show a Toast for an empty list
            private void showEmptyJsonToast() {
                Toast.makeText(SelectProjActivity.this, "JSON data is empty or invalid from network.", Toast.LENGTH_SHORT).show();
            }

            // Helper method to show the network error dialog
            private void showNetworkError() {
                // Closes the spinner here as well, because onError does not go through the
                // dismissal that onSuccess posts first.
                dismissProgress(); // Ensure dialog is hidden
                try {
                    showErrorDialog(getString(R.string.network_error), getString(R.string.network_offline), "network");
                } catch (Exception e) {
                    Log.e("EXCEPTION", "onFailure: " + e.getLocalizedMessage());
                }
            }

            // Helper method to show the JSON parsing error
            private void showNetworkJsonError() {
                try {
                    // Uses the same text as the network dialog, but the mode "network_json_error"
                    // makes the dialog non-cancelable, so the user has to press retry.
                    showErrorDialog(getString(R.string.network_error), getString(R.string.network_offline), "network_json_error");
                } catch (Exception e) {
                    Log.e("EXCEPTION", "onFailure: " + e.getLocalizedMessage());
                }
            }
        });

    }

    /**
     * Handles empty remote data by resetting the stored remote and offering a retry.
     */
    private void handleEmptyData(int categoryId, String categoryTitle) {
        // Clears the previous remote's shared data, recomputes the search bar's visibility, and
        // offers a retry only while the activity is still alive.
        Log.w("ProjectorActivity", "Handling empty data for id: " + categoryId + ", title: " + categoryTitle);
        try {
            // Parsing the literal "[]" gives an empty array. The try block is there because
            // JSONException is a checked exception.
            AppState.remoteJsonArray = new JSONArray("[]");
            AppState.remoteJsonData = "";
            AppState.remoteCount = 0;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ProjectorActivity", "Error creating default JSON array", e);
        }

        if (AppState.filteredBrands.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        if (instance != null && !instance.isDestroyed() && !instance.isFinishing()) {
            showRetryDialog(categoryId, categoryTitle, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }
    /**
     * Behaves the same as handleEmptyData; it is used when a wrapper object arrives but its
     * remote_data field is missing or blank.
     */
    private void handleNullRemoteData(int categoryId, String categoryTitle) {
        Log.w("ProjectorActivity", "remoteData is empty or null, creating default JSON array.");
        try {
            AppState.remoteJsonArray = new JSONArray("[]");
            AppState.remoteJsonData = "";
            AppState.remoteCount = 0;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ProjectorActivity", "Error creating default JSON array", e);
        }
        if (AppState.filteredBrands.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        if (instance != null && !instance.isDestroyed() && !instance.isFinishing()) {
            showRetryDialog(categoryId, categoryTitle, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }

    /**
     * Unlike the empty-data handlers, this leaves AppState.remoteJsonArray, remoteJsonData and
     * remoteCount as they were before the failed parse, and logs the raw body for diagnosis.
     */
    private void handleParseError(int categoryId, String categoryTitle, String data, JSONException e) {
        Log.e("ProjectorActivity", "JSON parsing error for id: " + categoryId + ", title: " + categoryTitle, e);
        Log.e("ProjectorActivity", "Raw JSON that failed: " + data);
        if (AppState.filteredBrands.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        if (instance != null && !instance.isDestroyed() && !instance.isFinishing()) {
            showRetryDialog(categoryId, categoryTitle, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }

    // Helper method for unexpected errors
    private void handleUnexpectedError(int categoryId, String categoryTitle, Exception e) {
        // Covers any non-JSON exception raised while handling a successful response; like the
        // other handlers, it offers a retry with the same id and title.
        Log.e("ProjectorActivity", "An unexpected error occurred: " + e.getMessage(), e);
        if (AppState.filteredBrands.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        if (instance != null && !instance.isDestroyed() && !instance.isFinishing()) {
            showRetryDialog(categoryId, categoryTitle, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }

    /**
     * Loads the specific remote's JSON data after a category is selected.
     *
     * @param categoryId    Used to build the remote file name (e.g., 1 -> "category_1.json").
     * @param categoryTitle The title for display and navigation.
     */
    private void loadRemoteData(final int categoryId, final String categoryTitle) {
        // Closes a retry dialog that is still open from an earlier failure before the new request
        // starts.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        projectorDialog = new LoadingDialog(SelectProjActivity.this, R.raw.anim_projector, getString(R.string.loading_), getString(R.string.it_will_take_a_few_second));
        projectorDialog.show();
        // The search bar is forced visible while loading; both callbacks recompute its visibility
        // from AppState.filteredBrands.
        searchLayout.setVisibility(View.VISIBLE);

        // %2F is the URL-encoded slash, so for id 12 the requested name is
        // "remotes%2Fcategory_12.json", standing for remotes/category_12.json.
        CategoryCache.load("remotes%2Fcategory_" + categoryId + ".json", new CategoryCache.Callback() {
            @Override
            public void onSuccess(String data) {
                // All response handling is posted to the UI thread. clickEnabled is reset first,
                // so every outcome below, including a parse failure, allows a new choice.
                runOnUiThread(() -> {
                clickEnabled = true;
                projectorDialog.dismiss();

                Log.d("ProjectorActivity", "Raw data received: " + data);

                // Null or whitespace-only bodies skip parsing and go to handleEmptyData, which
                // resets the shared remote state.
                if (data == null || data.trim().isEmpty()) {
                    Log.w("ProjectorActivity", "Received empty or null data from the server.");
                    handleEmptyData(categoryId, categoryTitle);
                    return;
                }

                try {
                    // Parse the data directly, falling back to the { "remote_data": ... } wrapper.
                    try {
                        // The JSONArray is built before any assignment, so if it throws, none of
                        // the four AppState fields in this block change and control moves to the
                        // fallback.
                        AppState.remoteJsonArray = new JSONArray(NDKHelper.gethelp(data));
                        AppState.remoteJsonData = data;
                        AppState.remoteCount = AppState.remoteJsonArray.length();
                        AppState.remoteId = (int) categoryId;

                    } catch (JSONException e) {
                        Log.d("ProjectorActivity", "Failed to parse directly as JSONArray, trying  { \"id\": ..., \"remote_data\": \"...\" } format. Error: " + e.getMessage());
                        // If the body is not a JSON object either, this constructor throws a
                        // JSONException that the outer catch sends to handleParseError.
                        final org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                        // optString returns the null fallback when the remote_data key is missing,
                        // which the blank check below treats the same as an empty value.
                        String remoteData = jsonObject.optString("remote_data", null);


                        if (remoteData == null || remoteData.trim().isEmpty()) {
                            Log.w("ProjectorActivity", "remoteData is empty or null.");
                            handleNullRemoteData(categoryId, categoryTitle);
                            return;
                        }
                        try {
                            byte[] decodedBytes = Base64.decode(remoteData, Base64.DEFAULT);
                            Log.d("ProjectorActivity", "Java decoded: " + new String(decodedBytes));
                        } catch (IllegalArgumentException e2) {
                            Log.e("ProjectorActivity", "Error decoding base64 in Java: " + e2.getMessage());
                        }

                        // The stored remoteData is the inner string, not the wrapper, so
                        // AppState.remoteJsonData always holds whatever was passed to gethelp.
                        AppState.remoteJsonArray = new JSONArray(NDKHelper.gethelp(remoteData));
                        AppState.remoteJsonData = remoteData;
                        AppState.remoteCount = AppState.remoteJsonArray.length();
                        AppState.remoteId = (int) categoryId;

                    }

                    // Open the remote list, or the start screen when the device has an IR emitter
                    if (!AppUtils.hasIrEmitter(instance)) {
                        // Both branches pass only the type "Projector" and the display name; the
                        // codes themselves reach the next screen through AppState.remoteJsonArray
                        // and remoteCount.
                        Intent intent = new Intent(instance, Remotelistactivity.class);
                        intent.putExtra("type", "Projector");
                        intent.putExtra("remote_name", categoryTitle);
                        startActivity(intent);
                        overridePendingTransition(17432576, 17432577);

                    } else {
                        Intent intent = new Intent(instance, RemoteLetsStartActivity.class);
                        intent.putExtra("type", "Projector");
                        intent.putExtra("remote_name", categoryTitle);
                        startActivity(intent);
                        overridePendingTransition(17432576, 17432577);
                    }

                } catch (JSONException e) {
                    // Catches a failure of the wrapper object or of the inner array parse; the
                    // direct-parse failure was already handled by the nested catch.
                    Log.e("ProjectorActivity", "JSON Parsing Error: " + e.getMessage() + "\nData: " + data, e);
                    // Handles parsing of both the main object and the inner remote_data string.
                    handleParseError(categoryId, categoryTitle, data, e);
                } catch (Exception e) {
                    // Any other exception, such as one thrown while starting the next screen, ends
                    // up here.
                    Log.e("ProjectorActivity", "Unexpected Error: " + e.getMessage(), e);
                    handleUnexpectedError(categoryId, categoryTitle, e);
                }
                });
            }

            @Override
            public void onError(String error) {
                runOnUiThread(() -> {
                // clickEnabled is reset and the loading dialog closed first, so the user can retry
                // or choose another brand.
                clickEnabled = true;
                projectorDialog.dismiss();
                if (AppState.filteredBrands.size() > 0) {
                    searchLayout.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.GONE);
                }
                Log.e("ProjectorActivity", "Network Error loading remote data: " + error);

                // A timeout is recognised by a substring match of the error text against two
                // localized strings. A match gives the timeout title and message with the
                // time_out_ string as the mode; any other error gives the network dialog with mode
                // "network".
                if (error.contains(getString(R.string.connect_time_out_)) || error.contains(getString(R.string.time_out_))) {
                    // ERROR: Timeout
                    showRetryDialog(categoryId, categoryTitle, getString(R.string.time_out), getString(R.string.connect_time_out), getString(R.string.time_out_));
                } else { // General Network Error
                    // ERROR: No Network (or other generic network failure)
                    if (instance != null) {
                        showRetryDialog(categoryId, categoryTitle, getString(R.string.network_error), getString(R.string.network_offline), "network");
                    }
                }
                });
            }
        });
    }

    /**
     * The banner is always created, but it is attached to adsFrame and requested only when
     * AdUtils.canShowAds() is true; otherwise the frame is hidden again right after being made
     * visible.
     */
    private void loadBannerAd() {
        String key = "ca-app-pub-0000000000000000/0000000000";
        bannerAd = AdFactory.createBanner(
                key,        // ad unit id
                AdPlacement.banner_top.name(),                                               // placement
                SelectProjActivity.this,
                AdConfig.Companion.getInstance().isBannerEnabled(),
                false,
                true,
                this,
                () -> null,
                () -> null
        );
        adsFrame.setVisibility(View.VISIBLE);
        if (AdUtils.canShowAds()) {
            bannerAd.setBannerContentView(adsFrame);
            bannerAd.requestAds(BannerAdParam.Request.INSTANCE);
        } else {
            adsFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Button handler for showErrorDialog; it dismisses the dialog and then restarts the whole
     * category fetch.
     */
    private void retryLoadCategories(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        loadCategories();
    }

    /**
     * Button handler stored on alertDialog; it dismisses the dialog and reloads the same category.
     */
    private void retryLoadRemoteData(int categoryId, String categoryTitle, DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        loadRemoteData(categoryId, categoryTitle);
    }

    /**
     * Kotlin-style action for RetryDialog; it reloads the same category and returns null as its
     * Unit result.
     */
    private Unit retryLoadRemoteDataUnit(int categoryId, String categoryTitle) {
        loadRemoteData(categoryId, categoryTitle);
        return null;
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * The cursor is hidden by default and appears only after a tap; flag 1 is
     * InputMethodManager.SHOW_IMPLICIT.
     */
    private void onSearchClicked(View view) {
        searchEdit.setCursorVisible(true);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchEdit, 1);
    }

    private void clearSearch(View view) {
        searchEdit.setText("");
    }

    /**
     * Position i indexes AppState.filteredBrands, and the same clickEnabled guard as the recycler
     * callback prevents overlapping loads.
     */
    private void onBrandItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (clickEnabled) {
            clickEnabled = false;
            loadRemoteData(AppState.filteredBrands.get(i).getId(), AppState.filteredBrands.get(i).getTitle());
        }
    }

    /**
     * Used only for category-list failures, so its retry button reloads categories rather than one
     * remote. The mode string decides whether back can dismiss the dialog.
     */
    private void showErrorDialog(String title, String message, String mode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog errorDialog = builder.create();

        errorDialog.setTitle(title);
        errorDialog.setMessage(message);
        errorDialog.setCancelable(mode.equals("network")); // Cancelable only for network errors

        errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.retry), (dialogInterface, which) -> {
            retryLoadCategories(dialogInterface, which);

        });

        errorDialog.show();
    }

    /**
     * Skipped when the activity is finishing. It stores the AlertDialog in alertDialog so the next
     * loadRemoteData can dismiss it, and shows a RetryDialog whose action reruns loadRemoteData
     * with the same id and title.
     */
    private void showRetryDialog(int categoryId, String categoryTitle, String title, String message, String mode) {
        if (!isFinishing() && instance != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(instance);
            alertDialog = builder.create();

            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setCancelable(mode.equals("network")); // Cancelable only for network errors

            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.retry), (dialogInterface, which) -> {
                retryLoadRemoteData(categoryId, categoryTitle, dialogInterface, which);

            });
            new RetryDialog(SelectProjActivity.this, () -> {
                retryLoadRemoteDataUnit(categoryId, categoryTitle);
                return null;
            }).show();

        }
    }

    @Override
    protected void onPause() {
        // Leaving the screen hides the search cursor and keyboard; the null check covers the
        // restart path in onCreate, where no views are bound.
        super.onPause();
        if (searchEdit != null) {
            searchEdit.setCursorVisible(false);
            hideKeyboard(searchEdit, instance);
        }
    }

    @Override
    protected void onResume() {
        // Coming back to the screen resets the search field to its idle state, with no cursor and
        // no keyboard, until it is tapped again.
        super.onResume();
        if (searchEdit != null) {
            searchEdit.setCursorVisible(false);
            hideKeyboard(searchEdit, instance);
        }
    }


}
