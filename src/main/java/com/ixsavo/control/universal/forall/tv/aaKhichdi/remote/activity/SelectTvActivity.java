/*
 * Shows a TV brand picker with a fixed grid of popular brands and a searchable list read from the
 * shared AppState.brands, and turns a chosen brand into remote data loaded through CategoryCache.
 * Picking a brand in any list calls loadCategoryRemotes. It shows a loading dialog, fetches a
 * per-category JSON file, passes its remote_data field through NDKHelper.gethelp, and stores the
 * resulting array, text, count and id in AppState. It then either finishes, when a remote is being
 * changed, or opens the next screen. When launched from a notification, loadCategories first reads
 * categories.json and rewrites AppState.categories, brands and allBrands before the list is
 * filled. Load failures open retry dialogs that repeat the same load, and the static
 * foregroundActivity serves as the context for dialogs, intents and preferences inside callbacks.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.admob.helper.banner.BannerAdHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.AddTicketActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.Remotelistactivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.model.AllChild;
import com.ixsavo.control.universal.forall.tv.jadeFlow.ads.AdPlacement;
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.brand.BrandAdapter;

import billing.AdFactory;
import billing.AdUtils;

import brands.PopularBrandAdapter;

import config.AdConfig;

import app.util.AppState;
import app.util.ClickHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;







import app.dialogs.ActionDialog;
import app.dialogs.LoadingDialog;
import app.dialogs.RetryDialog;

import app.git.CategoryCache;

import locale.ContextWrapper;

import app.fenrivio.TvRemoteFragment;

import app.prefs.PrefsHelper;

public class SelectTvActivity extends AppCompatActivity {
    TextView noDataText;
    LinearLayout getMoreBrandsLayout;
    ProgressDialog progressDialog;
    ImageView crossButton;
    RecyclerView brandRecycler;
    LinearLayout popularHeading;
    LinearLayout generalHeading;
    RecyclerView popularRecycler;
    RelativeLayout resultsLayout;
    LinearLayout noDataLayout;
    LoadingDialog loadingDialog;
    BrandAdapter brandAdapter;
    /**
     * Gates taps from brandAdapter and brandListView. A tap clears it before starting a load, and
     * only the onSuccess or onError callbacks of loadCategoryRemotes set it back to true. Taps in
     * the popular grid do not check it.
     */
    boolean clickEnabled = true;
    LinearLayout searchLayout;
    ListView brandListView;
    EditText searchEditText;
    /**
     * Filled in onCreate with six fixed display names and handed to PopularBrandAdapter. The
     * popular-brand callback matches these same strings to numeric ids.
     */
    ArrayList brandNames = new ArrayList();
    PopularBrandAdapter popularBrandAdapter;
    AlertDialog alertDialog;
    /**
     * Static handle assigned in onCreate and never reset to null here. Callbacks use it as the
     * Context for dialogs, intents and PrefsHelper writes, and several paths check it for null
     * before showing dialogs.
     */
    public static SelectTvActivity foregroundActivity;
    FrameLayout adsFrame;
    /**
     * Created in setupBannerAd. It is kept as a field so the helper stays referenced for the
     * activity's lifetime.
     */
    BannerAdHelper bannerAdHelper;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale is applied to the incoming context before it is wrapped, so resources loaded
        // by this activity use the language returned by ContextWrapper.getLanguage.
        // ViewPumpContextWrapper then wraps that context.
        AppUtils.setLocale(newBase, ContextWrapper.getLanguage(newBase));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Asks the input method service to hide the soft keyboard bound to the view's window token.
     * The activity argument only supplies the system service, which is why onPause and onResume
     * can pass foregroundActivity.
     */
    public void hideKeyboard(View view, Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Either launch flag sends the user to the home screen through AppUtils.openHome instead
        // of the default back behaviour. Any other launch falls through to the normal back
        // handling.
        if (getIntent().getBooleanExtra("isFromNotification", false)) {
            AppUtils.openHome(this);
        } else if (getIntent().getBooleanExtra("isFromOfflineData", false)) {
            AppUtils.openHome(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // With ADJUST_NOTHING the window is neither resized nor panned when the keyboard opens
        // over the search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // When AppState.isKeyEmpty() is true the app is restarted and nothing below runs. Every
        // view field of this instance stays null, and foregroundActivity is not assigned.
        if (AppState.isKeyEmpty()) {
            AppState.restartApp(this);
        } else {
            AppUtils.logScreen("SelectTvActivity");
            AppUtils.logEvent("openSelectTvActivity");

            setContentView(R.layout.activity_select_ac_new);

            util.StatusBarHelper.setStatusBarColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.white));
            util.StatusBarHelper.setLightStatusBar(this, true);

            // Every findViewById below depends on ids that exist in activity_select_ac_new.
            resultsLayout = findViewById(R.id.rlRcv);
            noDataLayout = findViewById(R.id.llNoData);
            searchLayout = findViewById(R.id.ll_search);
            brandRecycler = findViewById(R.id.rcvBrand);
            popularHeading = findViewById(R.id.llPopularBrandHeading);
            popularRecycler = findViewById(R.id.rcvPopularBrand);
            generalHeading = findViewById(R.id.llGeneralBrandHeading);

            adsFrame = findViewById(R.id.frAdsTv);

            // The popular-brand section and the general heading start visible whatever the state
            // of the brand list.
            generalHeading.setVisibility(View.VISIBLE);
            popularRecycler.setVisibility(View.VISIBLE);
            popularHeading.setVisibility(View.VISIBLE);

            brandNames.add("Samsung");
            brandNames.add("Panasonic");
            brandNames.add("LG");

            brandNames.add("Sony");
            brandNames.add("Viewsonic");
            brandNames.add("Videocon");
            // Maps each popular name to a fixed category id for loadCategoryRemotes. Tapping "LG"
            // gives 5014 and requests remotes%2Fcategory_5014.json. A name outside these six
            // leaves brandID at 0, so category_0 would be requested.
            popularBrandAdapter = new PopularBrandAdapter(this, brandNames, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String brand) {
                    int brandID = 0;

                    if (brand.equals("Sony")) {
                        brandID = 5061;
                    } else if (brand.equals("LG")) {
                        brandID = 5014;
                    } else if (brand.equals("Samsung")) {
                        brandID = 5049;
                    } else if (brand.equals("Videocon")) {
                        brandID = 5078;
                    } else if (brand.equals("Panasonic")) {
                        brandID = 5036;
                    } else if (brand.equals("Viewsonic")) {
                        brandID = 5098;
                    }

                    loadCategoryRemotes(brandID, brand);

                    // Returning null satisfies the Kotlin Unit return type from Java.
                    return null;
                }
            });
            // A three-column grid, so the six popular names fill two rows.
            popularRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            popularRecycler.setAdapter(popularBrandAdapter);


            ImageView iv_back = (ImageView) findViewById(R.id.id_back);
            getMoreBrandsLayout = (LinearLayout) findViewById(R.id.get_more_ac_brands);
            // foregroundActivity is assigned after the popular adapter is built but before any
            // listener can start a load that reads it.
            foregroundActivity = this;

            // A raw Function1 whose invoke casts the argument to Integer and forwards it to
            // selectBrand. The position indexes the current AppState.brands, and positions at or
            // beyond its size start no load.
            this.brandAdapter = new BrandAdapter(this, new Function1() {
                public Unit selectBrand(Integer i) {
                    if (clickEnabled) {
                        clickEnabled = false;
                        if (AppState.brands.size() > i) {
                            loadCategoryRemotes(AppState.brands.get(i).getId(), AppState.brands.get(i).getTitle());
                        }
                    }
                    return null;
                }

                @Override
                public Object invoke(Object p1) {
                    return selectBrand((Integer) p1);
                }
            });
            // A one-column grid manager makes the brand recycler a vertical list.
            brandRecycler.setLayoutManager(new GridLayoutManager(this, 1));
            brandRecycler.setAdapter(this.brandAdapter);
            // banner ads
            setupBannerAd();

            ((ImageView) findViewById(R.id.id_more)).setOnClickListener(new ClickHandler() {

                @Override
                public void onViewClick(View v) {

                    // When AppUtils.hasTalvoLin is true, AddTicketActivity opens with show_in_app
                    // set to false and the handler returns early. Otherwise an ActionDialog with
                    // the not-supported message is shown.
                    if (AppUtils.hasTalvoLin(SelectTvActivity.foregroundActivity)) {
                        Intent intent = new Intent(SelectTvActivity.foregroundActivity, AddTicketActivity.class).putExtra("show_in_app", false);
                        SelectTvActivity.this.startActivity(intent);
                        SelectTvActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        return;
                    }
                    AlertDialog create = new AlertDialog.Builder(SelectTvActivity.foregroundActivity).create();
                    create.setTitle(SelectTvActivity.this.getString(R.string.device_not_supported));
                    create.setMessage(SelectTvActivity.this.getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
                    create.setButton(-1, SelectTvActivity.this.getString(R.string.ok_), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    // The ActionDialog callback only returns null, so closing the dialog leaves
                    // the user on this screen.
                    new ActionDialog(SelectTvActivity.this, SelectTvActivity.this.getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote), new Function0() {
                        @Override
                        public Unit invoke() {
                            return null;
                        }
                    }).show();

                }
            });
            // The search bar appears only when some brands are already present. loadCategories and
            // the load callbacks later recompute its visibility.
            if (AppState.brands.size() > 0) {
                this.searchLayout.setVisibility(View.VISIBLE);
            } else {
                this.searchLayout.setVisibility(View.GONE);
            }
            ((TextView) findViewById(R.id.header_select)).setText(R.string.tv_brand);
            // Back arrow taps go through onBackPressed, so they follow the same notification and
            // offline-data routing.
            iv_back.setOnClickListener(v -> onBackButtonClicked(v));

            this.brandListView = (ListView) findViewById(R.id.listviewACBrand);
            this.noDataText = (TextView) findViewById(R.id.nodata);
            this.searchEditText = (EditText) findViewById(R.id.ed_search);
            this.crossButton = (ImageView) findViewById(R.id.id_cross);
            this.searchEditText.setHint(R.string.search_tv_brand);
            this.searchEditText.setCursorVisible(false);
            // A notification launch fetches categories.json through loadCategories instead of
            // trusting AppState.brands as it stands. Every other launch fills the adapter straight
            // from AppState.brands.
            if (!getIntent().getBooleanExtra("isFromNotification", false)) {
                this.brandAdapter.setItems(AppState.brands);
            } else {
                loadCategories();
            }

            this.searchEditText.setOnClickListener(v -> onSearchClicked(v));
            this.searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke replaces AppState.brands with the result of
                    // brandAdapter.filter. Later index-based selections in selectBrand and
                    // onBrandItemClicked therefore resolve positions against this filtered list.
                    AppState.brands = SelectTvActivity.this.brandAdapter.filter(s.toString());
                    // The clear button shows only while the field holds text.
                    if (SelectTvActivity.this.searchEditText.getText().toString().equalsIgnoreCase("")) {
                        SelectTvActivity.this.crossButton.setVisibility(View.GONE);
                    } else {
                        SelectTvActivity.this.crossButton.setVisibility(View.VISIBLE);
                    }
                    // An empty filter result swaps the list for the no-data views and returns
                    // early. Any non-empty result restores the list and hides the no-data views.
                    if (AppState.brands.size() == 0) {
                        SelectTvActivity.this.noDataText.setVisibility(View.VISIBLE);
                        SelectTvActivity.this.noDataLayout.setVisibility(View.VISIBLE);
                        SelectTvActivity.this.resultsLayout.setVisibility(View.GONE);
                        SelectTvActivity.this.brandRecycler.setVisibility(View.GONE);
                        return;
                    }
                    SelectTvActivity.this.noDataText.setVisibility(View.GONE);
                    SelectTvActivity.this.noDataLayout.setVisibility(View.GONE);
                    SelectTvActivity.this.brandRecycler.setVisibility(View.VISIBLE);
                    SelectTvActivity.this.resultsLayout.setVisibility(View.VISIBLE);

                }
            });
            // Setting the text to "" triggers onTextChanged, which re-runs the filter with an
            // empty query and hides the cross button.
            this.crossButton.setOnClickListener(v -> onClearSearchClicked(v));

            // ListView taps share the same clickEnabled gate as the recycler adapter.
            this.brandListView.setOnItemClickListener((parent, view, position, id) -> onBrandItemClicked(parent, view, position, id));

        }

    }

    /**
     * Builds the banner helper with the purchase state from AdConfig. Both callbacks return null
     * and do nothing. The frame is made visible first, then filled and requested only when
     * AdUtils.canShowAds() is true, and otherwise hidden so it takes no space.
     */
    private void setupBannerAd() {
        bannerAdHelper = AdFactory.createBanner(
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                AdPlacement.banner_top.name(), // Placement ID
                this,
                AdConfig.Companion.getInstance().isPurchased(),
                false, true,
                this,
                () -> {
                    return null;
                },
                () -> {
                    return null;
                }

        );
        adsFrame.setVisibility(View.VISIBLE);

        if (AdUtils.canShowAds()) {
            bannerAdHelper.setBannerContentView(adsFrame);
            bannerAdHelper.requestAds(BannerAdParam.Request.INSTANCE);
        } else {
            adsFrame.setVisibility(View.GONE);
        }

    }

    /**
     * Shows a blocking, non-cancelable progress dialog only when foregroundActivity exists and is
     * not finishing. It then loads categories.json through CategoryCache and routes each outcome
     * to one of the callback helpers below.
     */
    private void loadCategories() {
        if (foregroundActivity != null && !SelectTvActivity.this.foregroundActivity.isFinishing()) {
            progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, false);
        }

        CategoryCache.load("categories.json", new CategoryCache.Callback() {

            private void showLoadError() {
                // Dismissal is skipped when the activity is finishing. The error dialog is still
                // attempted, and any exception it throws is only logged.
                if (progressDialog != null && progressDialog.isShowing() && !SelectTvActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                }

                if (SelectTvActivity.this != null) {
                    try {
                        showErrorDialog(getString(R.string.network_error), getString(R.string.network_offline), "network");

                    } catch (Exception e) {
                        Log.e("EXCEPTION", "onFailure: " + e.getLocalizedMessage());
                    }
                }

            }

            private void showNoCategories() {
                if (SelectTvActivity.this != null) {
                    Toast.makeText(SelectTvActivity.this, "No categories found in JSON from network.", Toast.LENGTH_SHORT).show();
                }
            }

            private void showNetworkError() {
                if (SelectTvActivity.this != null) {
                    try {
                        showErrorDialog(getString(R.string.network_error), getString(R.string.network_offline), "network");

                    } catch (Exception e) {
                        Log.e("EXCEPTION", "onFailure: " + e.getLocalizedMessage());
                    }
                }
            }

            private void dismissLoading() {
                if (progressDialog != null && progressDialog.isShowing() && !SelectTvActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            private void showEmptyResponse() {

                if (SelectTvActivity.this != null) {
                    Toast.makeText(SelectTvActivity.this, "JSON is empty or failed to parse from network.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(String json) {
                // The dismissal is posted through runOnUiThread, so the dialog is touched on the
                // main thread whichever thread CategoryCache calls back on.
                runOnUiThread(() -> dismissLoading());

                try {
                    // Use Gson to parse the JSON into List<AllChild>
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass captures the generic type List<AllChild>,
                    // so Gson builds AllChild elements rather than untyped maps.
                    Type type = new TypeToken<List<AllChild>>() {
                    }.getType();
                    List<AllChild> items = gson.fromJson(json, type);

                    // A null or empty parse result shows a toast and returns, leaving
                    // AppState.categories and brands as they were.
                    if (items == null || items.isEmpty()) {
                        runOnUiThread(() -> showEmptyResponse());
                        return;
                    }

                    Log.i("KEYYEYE_isSuccessful", "equalsIgnoreCase");

                    // The shared category list is cleared and refilled in place rather than
                    // replaced.
                    AppState.categories.clear();
                    AppState.categories.addAll(items);

                    if (!AppState.categories.isEmpty()) {
                        // The first category becomes the current one. Its title is stored, and its
                        // children fill both AppState.brands and AppState.allBrands before the
                        // adapter is refreshed.
                        AppState.categoryTitle = AppState.categories.get(0).getTitle();
                        AppState.brands = AppState.categories.get(0).getAllChilds();
                        AppState.allBrands = AppState.categories.get(0).getAllChilds();

                        brandAdapter.setItems(AppState.brands);
                        searchLayout.setVisibility(View.VISIBLE);
                    } else {
                        runOnUiThread(() -> showNoCategories());
                    }

                    Log.i("KEYYEYE_isSuccessful", "" + items.size());

                } catch (Exception e) {
                    // Any exception while parsing or updating state is logged and then reported
                    // with the same network-error dialog used for load failures.
                    Log.e("CATCH", "onResponse: " + e.getLocalizedMessage());
                    runOnUiThread(() -> showNetworkError());
                }
            }

            @Override
            public void onError(String error) {
                // The error dialog is posted to the UI thread, and the error text is then logged.
                runOnUiThread(() -> showLoadError());
                Log.e("NETWORK_ERROR", error);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the cursor and keyboard whenever the screen pauses. The null check covers
        // instances whose onCreate took the restart branch.
        TextView textView = this.searchEditText;
        if (textView != null) {
            textView.setCursorVisible(false);
            hideKeyboard(this.searchEditText, this.foregroundActivity);
        }
        // A showing progress dialog is dismissed only when the activity is not finishing. When it
        // is finishing, the dialog is left alone.
        if (!isFinishing() && this.progressDialog != null) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
                return;
            }
            return;
        }
    }

    @Override
    protected void onResume() {
        // On every resume the cursor stays hidden until the user taps the search field again.
        super.onResume();
        TextView textView = this.searchEditText;
        if (textView != null) {
            textView.setCursorVisible(false);
            hideKeyboard(this.searchEditText, this.foregroundActivity);
        }
    }


    /**
     * Resets the shared remote data to an empty array, "[]" text and a count of 0, while leaving
     * remoteId as it was. It then recomputes the search-bar visibility and offers a retry while
     * the activity is still alive.
     */
    private void handleEmptyData(int categoryId, String categoryName) {
        Log.w("SelectTvActivity", "Handling empty data for id: " + categoryId + ", title: " + categoryName);
        try {
            // The JSONArray constructor declares the checked JSONException, which is why this call
            // sits in a try block.
            AppState.remoteJsonArray = new JSONArray("[]");
            AppState.remoteJsonData = "[]";
            AppState.remoteCount = 0;
        } catch (JSONException e) {
            e.printStackTrace();
            // This should not happen
            Log.e("SelectTvActivity", "Error creating default JSON array", e);
        }

        if (AppState.brands.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        // The retry dialog appears only when foregroundActivity exists, is not destroyed, and this
        // activity is not finishing.
        if (SelectTvActivity.foregroundActivity != null && !SelectTvActivity.this.foregroundActivity.isDestroyed() && !isFinishing()) {
            showRetryDialog(categoryId, categoryName, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }

    /**
     * Unlike handleEmptyData, this leaves the AppState remote fields untouched. It logs the
     * exception and the raw payload, then offers the same network retry.
     */
    private void handleJsonError(int categoryId, String categoryName, String rawData, JSONException e) {
        Log.e("SelectTvActivity", "JSON parsing error for id: " + categoryId + ", title: " + categoryName, e);
        Log.e("SelectTvActivity", "Raw JSON that failed: " + rawData);

        if (AppState.brands.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        if (SelectTvActivity.foregroundActivity != null && !SelectTvActivity.this.foregroundActivity.isDestroyed() && !isFinishing()) {
            showRetryDialog(categoryId, categoryName, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }


    /**
     * Same visibility and retry handling as handleJsonError, used for failures that are not JSON
     * parsing errors.
     */
    private void handleUnexpectedError(int categoryId, String categoryName, Exception e) {
        Log.e("SelectTvActivity", "An unexpected error occurred: " + e.getMessage(), e);

        if (AppState.brands.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        if (SelectTvActivity.foregroundActivity != null && !SelectTvActivity.this.foregroundActivity.isDestroyed() && !isFinishing()) {
            showRetryDialog(categoryId, categoryName, getString(R.string.network_error), getString(R.string.network_offline), "network");
        }
    }

    /**
     * Fetches the remotes of one category and routes the result. Every outcome re-enables
     * clickEnabled and dismisses the loading dialogs. Failures end in a retry dialog that calls
     * this method again with the same id and name.
     */
    private void loadCategoryRemotes(final int categoryId, final String categoryName) {
        if (SelectTvActivity.foregroundActivity != null && !SelectTvActivity.this.foregroundActivity.isFinishing()) {
            loadingDialog = new LoadingDialog(this, R.raw.remote_anim,
            getString(R.string.loading_),getString(R.string.it_will_take_a_few_second));

            loadingDialog.show();

        }

        // The search bar is shown during the load regardless of brand count. The failure paths
        // reset it from AppState.brands.
        searchLayout.setVisibility(View.VISIBLE);

        // The file name is built from the id with the slash percent-encoded. For id 5049 the
        // request is remotes%2Fcategory_5049.json.
        CategoryCache.load("remotes%2Fcategory_" + categoryId + ".json", new CategoryCache.Callback() {
            @Override
            public void onSuccess(String data) {

                // clickEnabled is re-armed first, so the early returns below also leave brand taps
                // enabled.
                SelectTvActivity.this.clickEnabled = true;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // This also closes a progress dialog left open by loadCategories.
                if (SelectTvActivity.this.progressDialog != null) {
                    SelectTvActivity.this.progressDialog.dismiss();
                }

                Log.d("SelectTvActivity", "Raw data received: " + data);

                // Null or blank data is treated like an empty category, which clears the shared
                // remote data and offers a retry.
                if (data == null || data.trim().isEmpty()) {
                    Log.w("SelectTvActivity", "Received empty or null data from the server.");
                    handleEmptyData(categoryId, categoryName);
                    return;
                }

                try {
                    // The payload must be a JSON object holding a remote_data string. A missing
                    // key or invalid object throws JSONException, which goes to handleJsonError.
                    JSONObject jSONObject = new JSONObject(data);
                    // ✅ Get base64 encoded string
                    String base64EncodedData = jSONObject.getString("remote_data");

                    // ✅ Decode using native NDKHelper
                    String jSONObjectDecode = NDKHelper.gethelp(base64EncodedData);

                    // A null or blank result from NDKHelper.gethelp is handled as empty data
                    // rather than parsed.
                    if (jSONObjectDecode == null || jSONObjectDecode.trim().isEmpty()) {
                        Log.w("SelectTvActivity", "Decoded remote data is empty or null.");
                        handleEmptyData(categoryId, categoryName);
                        return;
                    }
                    try {
                        byte[] decoded = Base64.decode(base64EncodedData, Base64.DEFAULT);
                        String decodedData = new String(decoded);
                        Log.d("SelectTvActivity", "Java decoded: " + decodedData);
                    } catch (IllegalArgumentException e) {
                        Log.e("SelectTvActivity", "Error decoding base64 in Java: " + e.getMessage());
                    }

                    // ✅ Parse decoded JSON
                    AppState.remoteJsonArray = new JSONArray(jSONObjectDecode);
                    // The parsed array, its source text, its length and the requested id are
                    // stored together. An array of three remotes gives remoteCount 3.
                    AppState.remoteJsonData = jSONObjectDecode;
                    AppState.remoteCount = AppState.remoteJsonArray.length();
                    AppState.remoteId = categoryId;

                    Log.e("SelectTvActivity", "onResponse: remote_json-=-> " + AppState.remoteJsonArray);
                    Log.e("SelectTvActivity", "onResponse: remote_json_data-=-> " + AppState.remoteJsonData);

                    // When a remote is being changed, the flag is cleared, this screen finishes,
                    // and TvRemoteFragment.remoteIndex is reset to 0. The preferences then store
                    // the new JSON, clear the selected remote and save the name. finish() does not
                    // stop execution, so these writes still run.
                    if (AppState.isChangingRemote) {
                        AppState.isChangingRemote = false;
                        SelectTvActivity.this.finish();
                        TvRemoteFragment.remoteIndex = 0;
                        PrefsHelper.putString(SelectTvActivity.foregroundActivity, PrefsHelper.KEY_REMOTE_JSON, jSONObjectDecode);
                        PrefsHelper.putString(SelectTvActivity.foregroundActivity, PrefsHelper.KEY_SELECTED_REMOTE, "");
                        PrefsHelper.putString(SelectTvActivity.foregroundActivity, PrefsHelper.KEY_REMOTE_NAME, "" + categoryName);
                    } else if (!AppUtils.hasTalvoLin(SelectTvActivity.foregroundActivity)) {
                        Intent intent = new Intent(SelectTvActivity.foregroundActivity, Remotelistactivity.class);
                        intent.putExtra("type", "tv");
                        intent.putExtra("remote_name", categoryName);
                        SelectTvActivity.this.startActivity(intent);
                        SelectTvActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } else {
                        Intent intent = new Intent(SelectTvActivity.foregroundActivity, RemoteLetsStartActivity.class);
                        intent.putExtra("type", "tv");
                        intent.putExtra("remote_name", categoryName);
                        SelectTvActivity.this.startActivity(intent);
                        SelectTvActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }

                } catch (JSONException e) {
                    // JSONException from either the outer object or the decoded array lands here.
                    // Any other exception goes to handleUnexpectedError.
                    e.printStackTrace();
                    Log.e("SelectTvActivity", "JSON Parsing Error: " + e.getMessage() + "\nData: " + data, e);
                    handleJsonError(categoryId, categoryName, data, e);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("SelectTvActivity", "Unexpected Error: " + e.getMessage(), e);
                    handleUnexpectedError(categoryId, categoryName, e);
                }
            }

            @Override
            public void onError(String error) {
                // Mirrors the success cleanup: clickEnabled is re-armed and both loading dialogs
                // are dismissed before the search bar is recomputed.
                SelectTvActivity.this.clickEnabled = true;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                if (AppState.brands.size() > 0) {
                    searchLayout.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.GONE);
                }

                // A retry dialog still showing from an earlier failure is dismissed before a new
                // one is created.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                Log.d("SelectTvActivity", "onFailure: " + error);

                // The error text is matched as a substring. "Read timeout" gives the timeout
                // dialog, while any other text gives the network dialog, but only when
                // foregroundActivity is non-null.
                if (error.contains("connect timed out") || error.contains("timeout")) {
                    showRetryDialog(categoryId, categoryName, getString(R.string.time_out), getString(R.string.connect_time_out), "timeout");
                } else if (SelectTvActivity.this.foregroundActivity != null) {
                    showRetryDialog(categoryId, categoryName, getString(R.string.network_error), getString(R.string.network_offline), "network");
                }
            }
        });
    }


    /**
     * Builds a dialog whose positive button reruns loadCategories. It is cancelable only when type
     * equals "network", which both callers pass.
     */
    private void showErrorDialog(String title, String message, String type) {
        AlertDialog alertDialog = new AlertDialog.Builder(SelectTvActivity.this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(type.equals("network"));
        alertDialog.setButton(-1, getString(R.string.retry), (dialog, which) -> {
            onRetryCategories(dialog, which);
        });
        alertDialog.show();
    }

    /**
     * The dialog is dismissed before loadCategories opens a new progress dialog.
     */
    private void onRetryCategories(DialogInterface dialog, int which) {
        dialog.dismiss();
        loadCategories();
    }

    /**
     * Runs only when the activity is not finishing. The built AlertDialog is stored in the
     * alertDialog field, and its positive button reloads the category. A RetryDialog is then
     * shown, and its action calls onRetryCategoryDialog with the same id and name.
     */
    private void showRetryDialog(int categoryId, String categoryName, String title, String message, String type) {
        if (!isFinishing()) {
            alertDialog = new AlertDialog.Builder(SelectTvActivity.this.foregroundActivity).create();
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setCancelable(type.equals("network"));
            alertDialog.setButton(-1, getString(R.string.retry), (dialog, which) ->
                    onRetryCategory(categoryId, categoryName, dialog, which));

            (new RetryDialog(this, () -> onRetryCategoryDialog(categoryId, categoryName)))
                    .show();
        }
    }

    /**
     * Closes the dialog, then repeats the failed category load with the same arguments.
     */
    private void onRetryCategory(int categoryId, String categoryName, DialogInterface dialog, int which) {
        dialog.dismiss();
        loadCategoryRemotes(categoryId, categoryName);
    }

    /**
     * Kotlin callback form of the retry. It returns null to satisfy the Unit return type.
     */
    private Unit onRetryCategoryDialog(int categoryId, String categoryName) {
        loadCategoryRemotes(categoryId, categoryName);
        return null;
    }

    private void onBackButtonClicked(View v) {
        onBackPressed();
    }

    /**
     * The cursor is revealed only on tap, since onCreate, onPause and onResume all hide it. Flag 1
     * is InputMethodManager.SHOW_IMPLICIT.
     */
    private void onSearchClicked(View v) {
        searchEditText.setCursorVisible(true);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(searchEditText, 1);
    }

    /**
     * Clearing the text triggers the TextWatcher, which resets the filtered list and hides this
     * button.
     */
    private void onClearSearchClicked(View v) {
        searchEditText.setText("");
    }

    /**
     * ListView counterpart of selectBrand. It uses the same clickEnabled gate and the same bounds
     * check against the possibly filtered AppState.brands.
     */
    private void onBrandItemClicked(AdapterView<?> parent, View view, int position, long id) {
        if (clickEnabled) {
            clickEnabled = false;
            if (AppState.brands.size() > position) {
                loadCategoryRemotes(
                        AppState.brands.get(position).getId(),
                        AppState.brands.get(position).getTitle()
                );
            }
        }
    }

}
