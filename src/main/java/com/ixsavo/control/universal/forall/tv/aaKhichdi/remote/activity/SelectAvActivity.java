/*
 * Lets the user choose an A/V receiver brand and then loads that brand's remote codes. Brands come
 * from the shared AppState lists, or from "categories.json" via CategoryCache when the screen is
 * opened from a notification. A search box filters the list, and the filtered list replaces
 * AppState.brands. A tap passes the tapped brand's id and title to loadRemote, which fetches and
 * parses that brand's remote file, stores the result in AppState and opens one of two remote
 * activities depending on AppUtils.hasTalvoLin. A failed load shows retry dialogs that call the
 * same loaders again. The canSelect flag lets only one tap-started load run until a callback comes
 * back.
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
import com.ixsavo.control.universal.forall.tv.jadeFlow.ads.AdPlacement;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper;
import util.StatusBarHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;


import billing.AdFactory;
import billing.AdUtils;

import config.AdConfig;

import app.git.CategoryCache;

import app.brand.BrandAdapter;

import app.util.AppState;








import locale.ContextWrapper;

import app.dialogs.ActionDialog;
import app.dialogs.LoadingDialog;
import app.dialogs.RetryDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectAvActivity extends AppCompatActivity {


    RelativeLayout recyclerLayout;
    RecyclerView brandRecycler;

    /**
     * Spinner shown only while loadCategories runs; dismissLoading closes it.
     */
    ProgressDialog loadingDialog;
    BrandAdapter brandAdapter;
    /**
     * Animated dialog shown while loadRemote runs; both loadRemote callbacks dismiss it.
     */
    LoadingDialog progressDialog;
    /**
     * Last AlertDialog built by showRetryDialogWithAction; loadRemote dismisses it if it is still
     * showing.
     */
    AlertDialog dialog;

    ImageView clearSearchButton;
    TextView noDataText;
    EditText searchEditText;
    ListView brandListView;

    /**
     * Shown when categories.json parses to null or to an empty list.
     */
    private void showEmptyToast() {
        Toast.makeText(SelectAvActivity.this, "JSON is empty or failed to parse from network.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Set in onCreate before any loader runs, then used as the Context for intents, dialogs and
     * the keyboard helper. The liveness checks before dialogs read it.
     */
    public static SelectAvActivity instance;

    private void dismissLoading() {
        // Checks the dialog exists, is showing and the activity is not finishing before dismissing
        // it.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Runs only from onCreate when the "isFromNotification" extra is true, and again from the
     * Retry button of showErrorDialog.
     */
    private void loadCategories() {
        // instance is assigned in onCreate before this call, so the spinner shows unless the
        // activity is already finishing.
        if (instance != null && !instance.isFinishing()) {
            loadingDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, false);
        }
        CategoryCache.load(
                "categories.json",
                new CategoryCache.Callback() {
                    @Override
                    public void onSuccess(String json) {
                        // The spinner is closed before parsing, so it closes on success, on an
                        // empty list and on a parse failure alike.
                        runOnUiThread(() -> dismissLoading());
                        try {
                            Gson gson = new Gson();
                            // The JSON must be an array of AllChild categories; anything else
                            // throws and lands in the catch below.
                            List<AllChild> list = gson.fromJson(json, new TypeToken<List<AllChild>>() {
                            }.getType());
                            if (list != null && !list.isEmpty()) {
                                Log.i("KEYYEYE_isSuccessful", "equalsIgnoreCase");
                                // Clearing before addAll replaces the cached categories rather
                                // than appending to them. For example, a list of 3 categories
                                // leaves exactly those 3.
                                AppState.categories.clear();
                                AppState.categories.addAll(list);
                                // Only the first category is used: its title becomes
                                // categoryTitle, and its children fill both brands and allBrands.
                                AppState.categoryTitle = AppState.categories.get(0).getTitle();
                                AppState.brands = AppState.categories.get(0).getAllChilds();
                                AppState.allBrands = AppState.categories.get(0).getAllChilds();
                                // The adapter receives the same list held in AppState.brands, so
                                // tap positions index that list.
                                brandAdapter.setItems(AppState.brands);
                                brandRecycler.setVisibility(View.VISIBLE);
                                Log.i("KEYYEYE_isSuccessful", "" + list.size());
                            } else {
                                runOnUiThread(() -> SelectAvActivity.this.showEmptyToast());
                            }
                        } catch (Exception e) {
                            Log.e("CATCH", "Error processing network JSON: " + e.getLocalizedMessage());
                            runOnUiThread(() -> {
                                // Any Gson or processing error ends here with a network error
                                // dialog whose Retry reruns loadCategories.
                                if (SelectAvActivity.this != null) {
                                    try {
                                        showErrorDialog(getString(R.string.network_error), getString(R.string.network_offline), "network");
                                    } catch (Exception eException) {
                                        Log.e("EXCEPTION", "onFailure: " + eException.getLocalizedMessage());
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // The spinner and error dialog are handled on the UI thread; the error
                        // text is only logged.
                        runOnUiThread(() -> {
                            if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                                loadingDialog.dismiss();
                            }

                            if (SelectAvActivity.this != null) {
                                try {
                                    showErrorDialog(getString(R.string.network_error), getString(R.string.network_offline), "network");
                                } catch (Exception e) {
                                    Log.e("EXCEPTION", "onFailure: " + e.getLocalizedMessage());
                                }
                            }
                        });
                        Log.e("NETWORK_ERROR", error);
                    }
                }
        );
    }

    LinearLayout moreBrandsLayout;
    /**
     * Tap guard: cleared when a brand is tapped and set back to true in both loadRemote callbacks,
     * so repeated taps start one load.
     */
    boolean canSelect = true;
    FrameLayout adsContainer;
    BannerAdHelper bannerAd;

    @Override
    protected void attachBaseContext(Context base) {
        // Applies the saved language from ContextWrapper to the base context via AppUtils, then
        // wraps it with ViewPump before handing it to the framework.
        AppUtils.applyLocale(base, ContextWrapper.getSavedLanguage(base));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    /**
     * Called when the server reply or its gethelp result is null or blank.
     */
    private void handleEmptyData(int id, String remoteTitle) {
        Log.w("AVReceiverActivity", "Handling empty data for id: " + id + ", title: " + remoteTitle);
        // Resets the shared remote state to an empty array, empty data and a count of 0, so
        // AppState keeps nothing from an earlier brand.
        try {
            AppState.remoteJsonArray = new JSONArray("[]");
            AppState.remoteJsonData = "";
            AppState.remoteCount = 0;
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            Log.e("AVReceiverActivity", "Error creating default JSON array", jsonException);
        }
        // The search bar is shown only when there are brands to search.
        if (AppState.brands.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        // The retry dialog is shown only while the activity is neither destroyed nor finishing;
        // its Retry calls loadRemote with the same id and title.
        if (SelectAvActivity.instance != null && !instance.isDestroyed() && !isFinishing()) {
            showRetryDialogWithAction(id, remoteTitle, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }

    /**
     * Called when the reply is not a JSON object, has no "remote_data" string, or the gethelp
     * result is not a JSON array. It logs the raw reply and offers a retry.
     */
    private void handleJsonError(int id, String remoteTitle, String dataDto, JSONException e) {
        Log.e("AVReceiverActivity", "JSON parsing error for id: " + id + ", title: " + remoteTitle, e);
        Log.e("AVReceiverActivity", "Raw JSON that failed: " + dataDto);
        if (AppState.brands.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        if (SelectAvActivity.instance != null && !instance.isDestroyed() && !isFinishing()) {
            showRetryDialogWithAction(id, remoteTitle, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }

    /**
     * Catch-all for non-JSON failures during success handling. The UI steps match handleJsonError.
     */
    private void handleUnexpectedError(int id, String remoteTitle, Exception e) {
        Log.e("AVReceiverActivity", "An unexpected error occurred: " + e.getMessage(), e);
        if (AppState.brands.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        if (SelectAvActivity.instance != null && !instance.isDestroyed() && !isFinishing()) {
            showRetryDialogWithAction(id, remoteTitle, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }

    /**
     * Loads one brand's remote file from CategoryCache. The path is built from the brand id, so id
     * 12 gives "remotes%2Fcategory_12.json", where %2F is a URL-encoded slash.
     */
    private void loadRemote(int id, String remoteTitle) {
        progressDialog = new LoadingDialog(this, R.raw.anim_av, getString(R.string.loading_), getString(R.string.it_will_take_a_few_second));
        progressDialog.show();
        // Closes any retry AlertDialog still open from an earlier failure before the new attempt.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        searchLayout.setVisibility(View.VISIBLE);
        CategoryCache.load(
                "remotes%2Fcategory_" + id + ".json",
                new CategoryCache.Callback() {
                    @Override
                    public void onSuccess(String dto) {
                        // The tap guard is released as soon as any reply arrives, whatever its
                        // content.
                        canSelect = true;
                        progressDialog.dismiss();
                        Log.d("AVReceiverActivity", "Raw data received: " + dto);
                        if (dto == null || dto.trim().isEmpty()) {
                            Log.w("AVReceiverActivity", "Received empty or null data from the server.");
                            handleEmptyData(id, remoteTitle);
                            return;
                        }
                        try {
                            JSONObject obj = new JSONObject(dto);
                            // getString throws JSONException when "remote_data" is missing, which
                            // sends control to handleJsonError.
                            String remoteData = obj.getString("remote_data");
                            // Use a custom utility to decode
                            String jsonString = NDKHelper.gethelp(remoteData);
                            // The gethelp result, not remoteData itself, is what is parsed as the
                            // remote array below.
                            if (jsonString == null || jsonString.trim().isEmpty()) {
                                Log.w("AVReceiverActivity", "Decoded remote data is empty or null.");
                                handleEmptyData(id, remoteTitle);
                                return;
                            }
                            // This Base64 decode only feeds a debug log; a decode failure is
                            // caught and logged so parsing still goes on.
                            try {
                                byte[] decodedBytes = Base64.decode(remoteData, Base64.DEFAULT);
                                Log.d("AVReceiverActivity", "Java decoded: " + new String(decodedBytes));
                            } catch (IllegalArgumentException e) {
                                Log.e("AVReceiverActivity", "Error decoding base64 in Java: " + e.getMessage());
                            }
                            // The gethelp result must be a JSON array or JSONException is thrown.
                            // remoteJsonData keeps the undecoded "remote_data" string, and
                            // remoteCount is the array length.
                            AppState.remoteJsonArray = new JSONArray(jsonString);
                            AppState.remoteJsonData = remoteData;
                            AppState.remoteCount = AppState.remoteJsonArray.length();
                            AppState.remoteId = id;
                            // Both branches pass "type" and "remote_name" extras. hasTalvoLin
                            // picks RemoteLetsStartActivity when true and Remotelistactivity
                            // otherwise.
                            if (AppUtils.hasTalvoLin(SelectAvActivity.instance)) {
                                Intent intent = new Intent(SelectAvActivity.instance, RemoteLetsStartActivity.class);
                                intent.putExtra("type", "A/V Reciever");
                                intent.putExtra("remote_name", remoteTitle);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(SelectAvActivity.instance, Remotelistactivity.class);
                                intent.putExtra("type", "A/V Receiver");
                                intent.putExtra("remote_name", remoteTitle);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            Log.e("AVReceiverActivity", "JSON Parsing Error: " + e.getMessage() + "\nData: " + dto, e);
                            handleJsonError(id, remoteTitle, dto, e);
                        } catch (Exception e) {
                            Log.e("AVReceiverActivity", "Unexpected Error: " + e.getMessage(), e);
                            handleUnexpectedError(id, remoteTitle, e);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        canSelect = true;
                        progressDialog.dismiss();
                        if (AppState.brands.size() > 0) {
                            searchLayout.setVisibility(View.VISIBLE);
                        } else {
                            searchLayout.setVisibility(View.GONE);
                        }
                        Log.d("NETWORK_ERROR", "onFailure: " + error);
                        // A timeout is detected by searching the error text for either timeout
                        // string resource. It gets a time-out dialog; any other error gets the
                        // network dialog, but only while instance is set.
                        if (error.contains(String.valueOf(getString(R.string.connect_time_out_))) || error.contains(String.valueOf(getString(R.string.time_out_)))) {
                            showRetryDialogWithAction(id, remoteTitle, getString(R.string.time_out), getString(R.string.connect_time_out), getString(R.string.time_out_));
                        } else if (SelectAvActivity.instance != null) {
                            showRetryDialogWithAction(id, remoteTitle, getString(R.string.network_error), getString(R.string.network_offline), "network");
                        }
                    }
                }
        );
    }

    /**
     * Builds a banner for the banner_top placement, enabled according to AdConfig. The two lambdas
     * are callbacks that do nothing and return null.
     */
    private void loadBannerAd() {
        String adUnitId = "ca-app-pub-0000000000000000/0000000000";
        // --- ADMOB BANNER IMPLEMENTATION ---
        bannerAd = AdFactory.createBanner(
                adUnitId,
                AdPlacement.banner_top.name(),
                this,
                AdConfig.Companion.getInstance().isBannerEnabled(),
                false,
                true,
                this,
                () -> null,
                () -> null
        );

        // The container is made visible first, then hidden again when AdUtils reports ads
        // disabled; otherwise the banner is attached to it and a request is sent.
        adsContainer.setVisibility(View.VISIBLE);
        if (AdUtils.isAdsEnabled()) {
            bannerAd.setBannerContentView(adsContainer);
            bannerAd.requestAds(BannerAdParam.Request.INSTANCE);
        } else {
            adsContainer.setVisibility(View.GONE);
        }
// --- END ADMOB BANNER IMPLEMENTATION ---
    }

    /**
     * Retry handler for showErrorDialog: closes the dialog and reruns the category load.
     */
    private void retryCategories(DialogInterface dialog, int which) {
        dialog.dismiss();
        loadCategories();
    }

    private void showErrorDialog(String title, String message, String type) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // Only the "network" type makes the dialog cancelable; every caller passes "network".
        alertDialog.setCancelable(type.equals("network"));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.retry), (dialog, which) -> retryCategories(dialog, which));
        alertDialog.show();
    }

    private void retryRemote(int id, String remoteTitle, DialogInterface dialog, int which) {
        dialog.dismiss();
        loadRemote(id, remoteTitle);
    }

    /**
     * Builds an AlertDialog into the dialog field with a Retry button wired to retryRemote, but
     * the dialog actually shown is a RetryDialog. Its action reruns loadRemote with the same id
     * and title and returns null.
     */
    private void showRetryDialogWithAction(final int id, final String remoteTitle, String title, String message, String type) {
        dialog = new AlertDialog.Builder(instance).create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        // type only affects the cancelable flag of the AlertDialog; a timeout passes a type other
        // than "network", so that dialog is not cancelable.
        dialog.setCancelable(type.equals("network"));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.retry), (d, which) -> retryRemote(id, remoteTitle, d, which));
        (new RetryDialog(this, () -> {
            loadRemote(id, remoteTitle);
            return null;
        })).show();
    }

    LinearLayout searchLayout, noDataLayout;

    /**
     * With hasTalvoLin true, opens AddTicketActivity with "show_in_app" false. Otherwise an
     * ActionDialog shows the not-supported message, with NullUnitCallback as a no-op action.
     */
    private void onMoreClicked(View view) {
        if (AppUtils.hasTalvoLin(SelectAvActivity.instance)) {
            startActivity(new Intent(SelectAvActivity.instance, AddTicketActivity.class).putExtra("show_in_app", false));
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(SelectAvActivity.instance).create();
            alertDialog.setTitle(getString(R.string.device_not_supported));
            alertDialog.setMessage(getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok_), (d, which) -> d.dismiss());
            new ActionDialog(this, getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote), new NullUnitCallback(this)).show();
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Shows the cursor and asks for the soft keyboard only on a tap, since onCreate, onPause and
     * onResume keep the cursor hidden.
     */
    private void onSearchClicked(View view) {
        searchEditText.setCursorVisible(true);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void onClearSearchClicked(View view) {
        searchEditText.setText("");
    }

    /**
     * Same single-load guard as the RecyclerView click handler, indexing AppState.brands by the
     * clicked position.
     */
    private void onBrandItemClicked(AdapterView<?> adapterView, View view, int position, long id) {
        if (canSelect) {
            canSelect = false;
            loadRemote(AppState.brands.get(position).getId(), AppState.brands.get(position).getTitle());
        }
    }

    @Override
    public void onBackPressed() {
        // Screens opened from a notification or from offline data go to home through
        // AppUtils.openHome instead of the default back behavior; the notification extra is
        // checked first.
        if (getIntent().getBooleanExtra("isFromNotification", false)) {
            AppUtils.openHome(this);
            return;
        }
        if (getIntent().getBooleanExtra("isFromOfflineData", false)) {
            AppUtils.openHome(this);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // With no key in AppState the app is restarted and onCreate returns before setContentView,
        // so none of the view fields are assigned.
        if (AppState.isKeyEmpty()) {
            AppState.restartApp(this);
            return;
        }
        setContentView(R.layout.activity_select_ac_new);

        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarHelper.setLightStatusBar(this, true);

        ImageView backgroundlogo = findViewById(R.id.ivBrandBg);
        backgroundlogo.setImageResource(R.drawable._ir_bg_new);

        recyclerLayout = findViewById(R.id.rlRcv);
        noDataLayout = findViewById(R.id.llNoData);
        adsContainer = findViewById(R.id.frAdsTv);
        TextView header = findViewById(R.id.header_select);
        searchLayout = findViewById(R.id.ll_search);
        ImageView backButton = findViewById(R.id.id_back);
        moreBrandsLayout = findViewById(R.id.get_more_ac_brands);

        // Set before loadBannerAd, loadCategories and the click handlers, all of which may use
        // instance.
        instance = SelectAvActivity.this;

        brandRecycler = findViewById(R.id.rcvBrand);

        // Adapter click: the position indexes AppState.brands, which the search watcher replaces
        // with filtered results, so the tap gets the brand from the list currently filtered.
        brandAdapter = new BrandAdapter(this, position -> {
            if (canSelect) {
                canSelect = false;
                loadRemote(AppState.brands.get(position).getId(), AppState.brands.get(position).getTitle());
            }
            return null;
        });

        // A span count of 1 makes the grid a single-column list.
        brandRecycler.setLayoutManager(new GridLayoutManager(this, 1));
        brandRecycler.setAdapter(brandAdapter);

        AppUtils.logScreen("SelectAvActivity");
        AppUtils.logEvent("openSelectAvActivity");
        loadBannerAd();


        findViewById(R.id.id_more).setOnClickListener(this::onMoreClicked);


        if (AppState.brands.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        header.setText(R.string.select_av_receiver_brand);
        header.setSelected(true);
        backButton.setOnClickListener(this::onBackClicked);

        brandListView = findViewById(R.id.listviewACBrand);
        noDataText = findViewById(R.id.nodata);

        searchEditText = findViewById(R.id.ed_search);
        clearSearchButton = findViewById(R.id.id_cross);
        searchEditText.setCursorVisible(false);
        // Without the notification extra the brands already in AppState are shown; with it they
        // are fetched through loadCategories.
        if (!getIntent().getBooleanExtra("isFromNotification", false)) {
            brandAdapter.setItems(AppState.brands);
        } else {
            loadCategories();
        }
        searchEditText.setOnClickListener(this::onSearchClicked);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Whatever list brandAdapter.filter returns becomes AppState.brands, so taps and
                // the empty check below use the filtered list. For example, a query that matches 2
                // brands makes position 1 the second match.
                AppState.brands = brandAdapter.filter(charSequence.toString());
                // The clear button shows only while the box contains text.
                if (searchEditText.getText().toString().equalsIgnoreCase("")) {
                    clearSearchButton.setVisibility(View.GONE);
                } else {
                    clearSearchButton.setVisibility(View.VISIBLE);
                }
                // An empty filter result swaps the list layouts for the no-data text and layout;
                // any match swaps them back.
                if (AppState.brands.size() == 0) {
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
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        clearSearchButton.setOnClickListener(this::onClearSearchClicked);
        brandListView.setOnItemClickListener(this::onBrandItemClicked);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // searchEditText is null when onCreate returned early through the restart path, hence the
        // check.
        if (searchEditText != null) {
            searchEditText.setCursorVisible(false);
            hideKeyboard(searchEditText, SelectAvActivity.instance);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (searchEditText != null) {
            searchEditText.setCursorVisible(false);
            hideKeyboard(searchEditText, SelectAvActivity.instance);
        }
    }

    /**
     * Hides the soft keyboard that belongs to the window of the given view, using the system
     * service of the given activity.
     */
    public void hideKeyboard(View view, Activity context) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
