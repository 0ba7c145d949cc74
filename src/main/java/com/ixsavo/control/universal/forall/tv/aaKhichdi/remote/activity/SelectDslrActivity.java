/*
 * Shows a searchable list of camera brands and, when one is picked, fetches that brand's remote
 * definitions and opens the next remote screen. Brands come from AppState.brandList, or are loaded
 * again through CategoryCache from categories.json when the launch carries isFromNotification. A
 * tap passes the brand id and title to loadRemoteData. It reads the remote_data field, parses the
 * NDKHelper.gethelp output as a JSON array into AppState, and starts Remotelistactivity or
 * RemoteLetsStartActivity. A failure in either load ends in a RetryDialog that calls the same load
 * again, and isClickEnabled ignores further taps until a brand load reports back.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity;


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
import util.StatusBarHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import kotlin.Unit;

import billing.AdFactory;
import billing.AdUtils;

import app.util.AppState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;







import app.dialogs.ActionDialog;
import app.dialogs.LoadingDialog;
import app.dialogs.RetryDialog;

import app.brand.BrandAdapter;
import adparam.BannerAdParam;
import config.AdConfig;
import app.git.CategoryCache;

public class SelectDslrActivity extends AppCompatActivity {
    /**
     * Set in onCreate only after the key check passes, so it points at the latest activity built
     * that far; callbacks use it as a Context and check it for null before showing dialogs.
     */
    public static SelectDslrActivity instance;
    ListView brandListView;
    TextView noDataText;
    EditText searchEditText;
    ImageView clearSearchIcon;
    /**
     * Spinner for loadCategories only; brand loads use loadingDialog, but their error path also
     * dismisses this one if it is still showing.
     */
    ProgressDialog progressDialog;
    BrandAdapter brandAdapter;
    // The brands this screen shows; the search filter replaces this list, not AppState.brandList.
    List<AllChild_> shownBrands = AppState.brandList;
    RecyclerView brandRecycler;
    LinearLayout searchLayout, moreBrandsLayout;
    RelativeLayout recyclerLayout;
    LinearLayout noDataLayout;
    FrameLayout adsContainer;
    BannerAdHelper bannerAdHelper;
    /**
     * Holds the last dialog built by showRetryDialog; loadRemoteData dismisses it if it is showing
     * before starting a new attempt.
     */
    AlertDialog errorDialog;
    LoadingDialog loadingDialog;
    /**
     * Cleared by a brand tap and set back to true at the start of both loadRemoteData callbacks,
     * so taps cannot start a second brand load while one is running.
     */
    boolean isClickEnabled = true;
    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale is applied to the incoming context before ViewPump wraps it, so resources
        // resolved through the wrapper use the language from locale.ContextWrapper.getLanguage.
        AppUtils.setLocale(newBase, locale.ContextWrapper.getLanguage(newBase));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void hideKeyboard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // With flags 0 the keyboard is hidden even if it was shown explicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Launches marked isFromNotification or isFromOfflineData go to the main screen through
        // AppUtils; any other launch takes the default back behaviour.
        if (getIntent().getBooleanExtra("isFromNotification", false)) {
            AppUtils.goToMainScreen(SelectDslrActivity.this);
        } else if (getIntent().getBooleanExtra("isFromOfflineData", false)) {
            AppUtils.goToMainScreen(SelectDslrActivity.this);
        } else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The keyboard stays hidden on entry; onSearchClicked is the only place that shows it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // On an empty key the app is restarted and onCreate returns before setContentView, so
        // every view field stays null; that is why onPause and onResume check searchEditText for
        // null.
        if (AppState.isKeyEmpty()) {
            AppState.restartApp(this);
            return;
        }

        setContentView(R.layout.activity_select_ac_new);
        AppUtils.initScreen(this);
        AppUtils.sendCurrentScreenEvent("SelectDslrActivity");
        AppUtils.sendScreenViewItemListEvents("openSelectDslrActivity");

        // Initialize Ads
        adsContainer = findViewById(R.id.frAdsTv);
        // Needs adsContainer, so this call must stay after the findViewById above.
        loadBannerAd();

        recyclerLayout = findViewById(R.id.rlRcv);
        noDataLayout = findViewById(R.id.llNoData);

        StatusBarHelper.setStatusBarColor(SelectDslrActivity.this,
                ContextCompat.getColor(SelectDslrActivity.this, R.color.white));
        StatusBarHelper.setLightStatusBar(SelectDslrActivity.this, true);

        ImageView backButton = findViewById(R.id.id_back);
        searchLayout = findViewById(R.id.ll_search);
        ImageView tvBg = findViewById(R.id.ivBrandBgForTvCamera);
        ImageView ivBrandBg = findViewById(R.id.ivBrandBg);
        // The camera/TV background image is shown and the plain brand background hidden.
        tvBg.setVisibility(View.VISIBLE);
        ivBrandBg.setVisibility(View.GONE);

        brandRecycler = findViewById(R.id.rcvBrand);
        // Taps are ignored while isClickEnabled is false; the lambda returns null as its
        // Unit-typed result.
        brandAdapter = new BrandAdapter(this, position -> {
            if (isClickEnabled) {
                isClickEnabled = false;
                // position indexes shownBrands. The search filter replaces shownBrands, so the
                // position refers to the list as it is after filtering.
                loadRemoteData(shownBrands.get(position).getId(), shownBrands.get(position).getTitle());
            }
            return null;
        });
        // A one-column grid lays the brands out as a single vertical list.
        brandRecycler.setLayoutManager(new GridLayoutManager(this, 1));
        brandRecycler.setAdapter(brandAdapter);

        moreBrandsLayout = findViewById(R.id.get_more_ac_brands);
        // Assigned before loadCategories can run, since that method checks instance before showing
        // its spinner.
        instance = SelectDslrActivity.this;
        ImageView addRemoteButton = findViewById(R.id.id_more);
        addRemoteButton.setOnClickListener(this::onAddRemoteClicked);

        // The search bar shows only if brands are already loaded; a later successful
        // loadCategories does not change this, so with an empty list at start it stays hidden.
        if (AppState.brandList.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        TextView tvHeader = findViewById(R.id.header_select);
        tvHeader.setText(R.string.select_camera_brand);

        backButton.setOnClickListener(this::onBackClicked);

        brandListView = findViewById(R.id.listviewACBrand);
        noDataText = findViewById(R.id.nodata);
        searchEditText = findViewById(R.id.ed_search);
        clearSearchIcon = findViewById(R.id.id_cross);
        // The cursor stays hidden until the field is tapped.
        searchEditText.setCursorVisible(false);

        // Check if from notification
        if (!getIntent().getBooleanExtra("isFromNotification", false)) {
            // Show the brands that are already loaded
            brandAdapter.setData(AppState.brandList);
        } else {
            // Notification launches fetch the categories again instead of using
            // AppState.brandList.
            loadCategories();
        }

        searchEditText.setOnClickListener(this::onSearchClicked);

        // Filtering runs in onTextChanged, so clearing the field through onClearSearchClicked also
        // runs the filter with an empty string.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filtered result replaces shownBrands, which later taps see;
                // AppState.brandList keeps every brand.
                shownBrands = brandAdapter.filter(s.toString());
                if (searchEditText.getText().toString().equalsIgnoreCase("")) {
                    clearSearchIcon.setVisibility(View.GONE);
                } else {
                    clearSearchIcon.setVisibility(View.VISIBLE);
                }
                // Example: a query matching no brand gives a size-0 list, so both no-data views
                // show and both recycler containers hide; any match reverses this.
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

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clearSearchIcon.setOnClickListener(this::onClearSearchClicked);

        brandListView.setOnItemClickListener((parent, view, position, id) -> onItemClicked(parent, view, position, id));
    }

    /**
     * Loads the category list, takes the first category's children as the brand list and hands
     * them to the adapter; on failure a retry dialog calls this method again.
     */
    private void loadCategories() {
        // The spinner is shown only while instance is set and not finishing, so progressDialog may
        // stay null; each dismiss below checks for that.
        if (instance != null && !instance.isFinishing()) {
            progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, false);
        }

        CategoryCache.load("categories.json", new CategoryCache.Callback() {
            @Override
            public void onSuccess(String response) {
                // The spinner is dismissed before parsing, so it closes whether parsing succeeds
                // or fails.
                runOnUiThread(() -> dismissProgress());

                try {
                    Gson gson = new Gson();
                    // Gson maps the whole body to a list of AllChild; malformed text throws and
                    // reaches the catch below, while a null body or [] yields null or an empty
                    // list and the toast.
                    List<AllChild> remoteCategoryList = gson.fromJson(response, new TypeToken<List<AllChild>>() {
                    }.getType());

                    if (remoteCategoryList != null && !remoteCategoryList.isEmpty()) {
                        Log.i("KEYYEYE_isSuccessful", "equalsIgnoreCase");
                        AppState.categoryList.clear();
                        AppState.categoryList.addAll(remoteCategoryList);
                        // Only the first category is used, for both its title and its children;
                        // brandList and allBrandList get the same list reference.
                        AppState.categoryTitle = AppState.categoryList.get(0).getTitle();
                        AppState.brandList = AppState.categoryList.get(0).getAllChilds();
                        // shownBrands is pointed at the new list so later taps index the loaded
                        // brands, not the list it held before.
                        shownBrands = AppState.brandList;
                        AppState.allBrandList = AppState.categoryList.get(0).getAllChilds();
                        brandAdapter.setData(AppState.brandList);
                        brandRecycler.setVisibility(View.VISIBLE);
                        Log.i("KEYYEYE_isSuccessful", "" + remoteCategoryList.size());
                    } else {
                        runOnUiThread(() -> showEmptyToast());
                    }
                } catch (Exception e) {
                    Log.e("CATCH", "Error processing network JSON: " + e.getLocalizedMessage());
                    runOnUiThread(() -> showNetworkError());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Any load error dismisses the spinner and shows the network error dialog, whose
                // retry calls loadCategories again.
                runOnUiThread(() -> dismissAndShowNetworkError());
                Log.e("NETWORK_ERROR", errorMsg);
            }

            private void dismissProgress() {
                // Skips dismissing when the spinner was never shown, is already closed, or the
                // activity is finishing.
                if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            private void showEmptyToast() {
                Toast.makeText(SelectDslrActivity.this, "JSON is empty or failed to parse from network.", Toast.LENGTH_SHORT).show();
            }

            // An exception while building the dialog is logged and swallowed so the callback
            // itself does not throw.
            private void showNetworkError() {
                try {
                    showErrorDialog(
                            getString(R.string.network_error),
                            getString(R.string.network_offline),
                            "network");
                } catch (Exception e) {
                    Log.e("EXCEPTION", "onFailure: " + e.getLocalizedMessage());
                }
            }

            private void dismissAndShowNetworkError() {
                if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    showErrorDialog(
                            getString(R.string.network_error),
                            getString(R.string.network_offline),
                            "network");
                } catch (Exception e) {
                    Log.e("EXCEPTION", "onFailure: " + e.getLocalizedMessage());
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the cursor and keyboard whenever the screen loses focus; onResume does the same,
        // so returning from another screen starts with the keyboard closed.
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
     * Loads one brand's remote definitions and opens the next screen. Tap handlers clear
     * isClickEnabled before calling; both callbacks set it back to true, so taps work again after
     * success or failure.
     */
    private void loadRemoteData(final int categoryId, final String remoteName) {
        // A retry dialog from an earlier failure is closed before the new attempt.
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }

        loadingDialog = new LoadingDialog(this, R.raw.anim_camera, getString(R.string.loading_), getString(R.string.it_will_take_a_few_second));
        loadingDialog.show();

        // The search bar is shown during the load; the failure paths set it again from the brand
        // list size.
        searchLayout.setVisibility(View.VISIBLE);

        // Construct the file name using the category ID
        String fileName = "remotes%2Fcategory_" + categoryId + ".json";

        // The %2F is a URL-encoded slash, so category id 12 gives the name
        // remotes%2Fcategory_12.json.
        CategoryCache.load(fileName, new CategoryCache.Callback() {
            @Override
            public void onSuccess(String response) {
                // Re-enabled first, so every outcome below, including the error handlers, leaves
                // taps working.
                isClickEnabled = true;
                loadingDialog.dismiss();
                Log.d("CameraActivity", "Raw data received: " + response);

                // A null or whitespace-only body goes to handleEmptyData, which clears the stored
                // remote data and offers a retry.
                if (response == null || response.trim().isEmpty()) {
                    Log.w("CameraActivity", "Received empty or null data from the server.");
                    handleEmptyData(categoryId, remoteName);
                    return;
                }

                final String jsonChunk = response;
                try {
                    final JSONObject responseData = new JSONObject(jsonChunk);
                    // getString throws JSONException when remote_data is missing, which ends in
                    // handleJsonError; the value is passed through NDKHelper.gethelp, whose result
                    // must be JSON array text.
                    final String encryptedData = responseData.getString("remote_data");
                    final String decodedData = NDKHelper.gethelp(encryptedData);

                    if (decodedData == null || decodedData.trim().isEmpty()) {
                        Log.w("CameraActivity", "Decoded remote data is empty or null.");
                        handleEmptyData(categoryId, remoteName);
                        return;
                    }

                    try {
                        // This Base64 result is only logged; an IllegalArgumentException from bad
                        // input is caught here so it cannot reach the handlers below.
                        byte[] decodedBytes = Base64.decode(encryptedData, Base64.DEFAULT);
                        String javaDecoded = new String(decodedBytes);
                        Log.d("CameraActivity", "Java decoded: " + javaDecoded);
                    } catch (IllegalArgumentException e) {
                        Log.e("CameraActivity", "Error decoding base64 in Java: " + e.getMessage());
                    }

                    // Throws JSONException unless the decoded text is a JSON array.
                    final JSONArray remoteArray = new JSONArray(decodedData);
                    // AppState keeps the parsed array, the raw remote_data string, the array
                    // length and the brand id for the screens started next. Example: a decoded
                    // array of 5 entries sets remoteCount to 5.
                    AppState.remoteJsonArray = remoteArray;
                    AppState.remoteJsonData = encryptedData;
                    AppState.remoteCount = AppState.remoteJsonArray.length();
                    AppState.remoteId = categoryId;

                    // When hasTalvoLin is false the list screen opens, otherwise
                    // RemoteLetsStartActivity; both get type Camera and the brand title.
                    if (!AppUtils.hasTalvoLin(instance)) {
                        Intent intent = new Intent(instance, Remotelistactivity.class);
                        intent.putExtra("type", "Camera");
                        intent.putExtra("remote_name", remoteName);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(instance, RemoteLetsStartActivity.class);
                        intent.putExtra("type", "Camera");
                        intent.putExtra("remote_name", remoteName);
                        startActivity(intent);
                    }

                } catch (JSONException e) {
                    // JSON errors and any other exception both end in a retry dialog for the same
                    // brand; this case also logs the raw body.
                    Log.e("CameraActivity", "JSON Parsing Error: " + e.getMessage() + "\nData: " + jsonChunk, e);
                    handleJsonError(categoryId, remoteName, jsonChunk, e);
                } catch (Exception e) {
                    Log.e("CameraActivity", "Unexpected Error: " + e.getMessage(), e);
                    handleUnexpectedError(categoryId, remoteName, e);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Unlike onSuccess, this path also dismisses the category spinner if it is still
                // showing.
                isClickEnabled = true;
                loadingDialog.dismiss();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (AppState.brandList.size() > 0) {
                    searchLayout.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.GONE);
                }

                Log.d("NETWORK_ERROR", "onFailure: " + errorMsg);

                // Timeouts are recognised by searching the error text for either localized timeout
                // string and get the timeout dialog; any other error gets the network dialog, but
                // only while instance is set.
                if (errorMsg.contains(getString(R.string.connect_time_out_)) || errorMsg.contains(getString(R.string.time_out_))) {
                    showRetryDialog(categoryId, remoteName,
                            getString(R.string.time_out),
                            getString(R.string.connect_time_out),
                            getString(R.string.time_out_));
                } else if (instance != null) {
                    showRetryDialog(categoryId, remoteName,
                            getString(R.string.network_error),
                            getString(R.string.network_offline),
                            "network");
                }
            }
        });
    }

    /**
     * Called when the body or the decoded data is empty.
     */
    private void handleEmptyData(int categoryId, String remoteName) {
        // Log the issue
        Log.w("CameraActivity", "Handling empty data for id: " + categoryId + ", title: " + remoteName);

        // Pass empty data, but don't crash the app
        try {
            // Resets the stored remote data to an empty array, an empty string and count 0, so
            // values from an earlier brand are not left in AppState.
            AppState.remoteJsonArray = new JSONArray("[]");
            AppState.remoteJsonData = "";
            AppState.remoteCount = 0;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("CameraActivity", "Error creating default JSON array", e);
        }

        if (AppState.brandList.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        // We will show a dialog to inform the user the data could not be retrieved
        if (instance != null && !instance.isDestroyed() && !isFinishing()) {
            // Reached only while instance exists and is not destroyed and this activity is not
            // finishing; otherwise the failure is only logged.
            showRetryDialog(categoryId, remoteName,
                    getString(R.string.network_error),
                    getString(R.string.network_offline),
                    "network");
        }
    }

    /**
     * Handles JSON parsing exceptions by logging them and displaying an error dialog.
     */
    private void handleJsonError(int categoryId, String remoteName, String rawData, JSONException e) {
        // Log the error details with the specific data that caused the issue
        Log.e("CameraActivity", "JSON parsing error for id: " + categoryId + ", title: " + remoteName, e);
        Log.e("CameraActivity", "Raw JSON that failed: " + rawData);

        // Prevent crash and show a user-friendly dialog
        if (AppState.brandList.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        // Same visibility and liveness rules as handleEmptyData, but AppState's remote data is
        // left as it was.
        if (instance != null && !instance.isDestroyed() && !isFinishing()) {
            showRetryDialog(categoryId, remoteName,
                    getString(R.string.network_error),
                    getString(R.string.network_offline),
                    "network");
        }
    }

    /**
     * Same steps as handleJsonError, but it accepts any exception and does not log the body.
     */
    private void handleUnexpectedError(int categoryId, String remoteName, Exception e) {
        // Log the unexpected error
        Log.e("CameraActivity", "An unexpected error occurred: " + e.getMessage(), e);

        if (AppState.brandList.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        if (instance != null && !instance.isDestroyed() && !isFinishing()) {
            showRetryDialog(categoryId, remoteName,
                    getString(R.string.network_error),
                    getString(R.string.network_offline),
                    "network");
        }
    }

    /**
     * Builds the top banner helper with two callbacks that return null; the container is shown,
     * then hidden with no request made when AdUtils.canShowAds is false.
     */
    private void loadBannerAd() {
        bannerAdHelper = AdFactory.createBannerAdHelper("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", AdPlacement.banner_top.name(), SelectDslrActivity.this, AdConfig.Companion.getInstance().isBannerEnabled(),
                false, true, SelectDslrActivity.this, () -> {
                    return null;
                }, () -> {
                    return null;
                });

        adsContainer.setVisibility(View.VISIBLE);

        if (AdUtils.canShowAds()) {
            bannerAdHelper.setBannerContentView(adsContainer);
            bannerAdHelper.requestAds(BannerAdParam.Request.INSTANCE);
        } else {
            adsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows an error dialog with retry option.
     */
    private void showErrorDialog(String title, String message, String errorType) {
        AlertDialog errorDialog = new AlertDialog.Builder(this).create();
        errorDialog.setTitle(title);
        errorDialog.setMessage(message);
        // Only errorType network makes the dialog cancelable.
        errorDialog.setCancelable(errorType.equals("network"));
        errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.retry), this::retryLoadCategories);
        // The RetryDialog shown here calls retryLoadCategoriesUnit, which reloads the categories.
        new RetryDialog(this, this::retryLoadCategoriesUnit).show();
    }

    /**
     * Retries loading categories and dismisses the current dialog.
     */
    private void retryLoadCategories(DialogInterface dialog, int id) {
        dialog.dismiss();
        loadCategories();
    }

    /**
     * Unit-returning form of the category retry for the RetryDialog callback; null stands as its
     * Unit value.
     */
    private Unit retryLoadCategoriesUnit() {
        loadCategories();
        return null;
    }

    /**
     * Retries loading remote data and dismisses the current dialog.
     */
    private void retryRemoteData(final int categoryId, final String remoteName, DialogInterface dialog, int id) {
        dialog.dismiss();
        loadRemoteData(categoryId, remoteName);
    }

    /**
     * Retries with the same brand id and title that failed.
     */
    private Unit retryRemoteDataUnit(final int categoryId, final String remoteName) {
        loadRemoteData(categoryId, remoteName);
        return null;
    }

    private void showRetryDialog(final int categoryId, final String remoteName, String title, String message, String errorType) {
        // Built on instance, so the latest activity to pass onCreate serves as its context.
        errorDialog = new AlertDialog.Builder(instance).create();
        errorDialog.setTitle(title);
        errorDialog.setMessage(message);
        // Cancelable only for errorType network; the timeout path passes the time_out_ string
        // instead.
        errorDialog.setCancelable(errorType.equals("network"));
        errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.retry), (dialog, id) -> retryRemoteData(categoryId, remoteName, dialog, id));
        // The RetryDialog's callback reloads the same brand through retryRemoteDataUnit.
        new RetryDialog(this, () -> retryRemoteDataUnit(categoryId, remoteName)).show();
    }

    private void onAddRemoteClicked(View view) {
        // When hasTalvoLin is true the ticket screen opens with show_in_app false; otherwise an
        // ActionDialog with the not-supported message appears, and its NoOpCallback does nothing.
        if (AppUtils.hasTalvoLin(instance)) {
            startActivity(new Intent(instance, AddTicketActivity.class).putExtra("show_in_app", false));
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(instance).create();
            alertDialog.setTitle(getString(R.string.device_not_supported));
            alertDialog.setMessage(getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok_), (dialog, id) -> dialog.dismiss());
            new ActionDialog(this, getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote), new NoOpCallback(this)).show();
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onSearchClicked(View view) {
        // Only here are the cursor and keyboard shown; onPause and onResume hide both again.
        searchEditText.setCursorVisible(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void onClearSearchClicked(View view) {
        // Setting empty text triggers onTextChanged, which reruns the filter and hides the clear
        // icon.
        searchEditText.setText("");
    }

    private void onItemClicked(AdapterView parent, View view, int position, long id) {
        // Same guard and shownBrands indexing as the recycler tap handler, so ListView positions
        // also refer to the filtered list.
        if (isClickEnabled) {
            isClickEnabled = false;
            loadRemoteData(shownBrands.get(position).getId(), shownBrands.get(position).getTitle());
        }
    }
}
