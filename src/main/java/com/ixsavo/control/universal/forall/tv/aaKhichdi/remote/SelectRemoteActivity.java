/*
 * Shows the grid of remote categories and opens the brand screen for the one tapped. onCreate sets
 * the language and layout and fills the grid from the shared AppState.mainCategories list. It
 * calls loadCategories only when that list is empty or the saved APP_LANGUAGE differs from
 * AppState.currentLanguage, and the CategoryCache callback then refills the list and refreshes the
 * adapter on the UI thread. onCategoryClick copies the chosen category into several AppState
 * fields before starting the matching screen. A native ad and a premium banner are shown or hidden
 * by network and ad settings, and onResume checks those settings again.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote;

import adparam.AdParam;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.CategoryAdapter;


import billing.AdFactory;
import billing.AdUtils;

import com.ads.admob.helper.adnative.NativeAdHelper;
import util.NetworkUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.AddTicketActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.model.AllChild;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectAcActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectAvActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectDslrActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectDvdActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectFanActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectProjActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectSetboxActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectTvActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectWifiActivity;
import com.ixsavo.control.universal.forall.tv.jadeFlow.ads.AdPlacement;
import com.ixsavo.control.universal.forall.tv.new_sub.NewMonthlySubscriptionActivity;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;
import util.EventTracker;
import com.ixsavo.control.universal.forall.tv.utilities.FbEvents;
import util.StatusBarHelper;

import config.AdConfig;

import app.prefs.PrefsHelper;

import util.SpaceItemDecoration;

import app.dialogs.ActionDialog;
import app.dialogs.LoadingDialog;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Type;
import java.util.List;

import locale.ContextWrapper;

import app.git.CategoryCache;

import app.util.AppState;

import com.ixsavo.control.universal.forall.tv.R;

public class SelectRemoteActivity extends AppCompatActivity {
    /**
     * Static handle to the most recently created instance, assigned in onCreate after the layout
     * is set, so other code can reach this activity without holding a Context.
     */
    public static SelectRemoteActivity instance;
    LinearLayout premiumAdLayout;
    ImageView premiumAdImage;
    ImageView moreButton;
    Animation shakeAnimation;
    String TAG = SelectRemoteActivity.class.getSimpleName();
    ProgressBar progressBar;
    Activity activity;
    TextView titleView;
    LinearLayout progressLayout;
    LoadingDialog loadingDialog;
    RecyclerView categoryRecyclerView;
    CategoryAdapter categoryAdapter;
    FrameLayout adsContainer;
    private NativeAdHelper nativeAdHelper;
    /**
     * Read from the "show_in_app" intent extra, false when the extra or the whole extras bundle is
     * absent; only when true and ads are enabled is the shaking premium banner shown instead of
     * the more button.
     */
    boolean showInApp = false;


    /**
     * Measures the default display and publishes its width and height into the static AppState
     * fields, so the stored size matches the window at the time of each resume.
     */
    private void storeScreenSize() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        AppState.screenWidth = size.x;
        AppState.screenHeight = size.y;

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump makes every view inflated by this activity pass
        // through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // When AppState.backDisabled is set, back presses are swallowed; onCreate also hides the
        // back icon under the same flag, so neither the hardware button nor the toolbar can leave
        // this screen.
        if (!AppState.backDisabled) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means the superclass restores nothing from a
        // previous instance, so the screen is always rebuilt from AppState.
        super.onCreate(null);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity = this;

        Log.e(TAG, "nextremoteactivity: SelecActivity: onCreate");

        AppUtils.prepareActivity(this);
        AppUtils.logScreen("SelectRemoteActivity");
        AppUtils.logEvent("openSelectRemoteActivity");

        // Without the key the app is restarted and onCreate returns before setContentView, so none
        // of the view fields are bound on this path.
        if (AppState.isKeyEmpty()) {
            AppState.restartApp(this);
            return;
        }
        String lang = ContextWrapper.getLanguage(this);
        // The locale is applied before setContentView so that strings inflated from the layout
        // already use the chosen language.
        AppUtils.setLocale(this, lang);
        Log.d(TAG, "language changed : Attach " + lang);
        setContentView(R.layout.new_activity_main2);
        loadingDialog=new LoadingDialog(this);
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarHelper.setLightStatusBar(this, true);
        instance = SelectRemoteActivity.this;
        titleView = (TextView) findViewById(R.id.tv_title);
        progressBar = (ProgressBar) findViewById(R.id.pBar);
        progressLayout = (LinearLayout) findViewById(R.id.loutProgress);
        adsContainer = (FrameLayout) findViewById(R.id.fr_ads);
        titleView.setSelected(true);
        // Tints the indeterminate spinner black with SRC_IN; any exception, such as a missing
        // drawable, is swallowed so styling never stops the screen from opening.
        try {
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
        }
        // A language change empties the shared category list before the adapter is built, so stale
        // titles in the old language are never shown; the same comparison below then triggers the
        // reload.
        if (!AppState.currentLanguage.equals(PrefsHelper.getString(SelectRemoteActivity.this,
                "APP_LANGUAGE","english"))){
            AppState.mainCategories.clear();
        }

        categoryRecyclerView = findViewById(R.id.rv_category);
        Log.e(TAG, "onCreate: Share.main_category -=>  " + AppState.mainCategories);
        categoryAdapter = new CategoryAdapter(activity, AppState.mainCategories);
        categoryRecyclerView.addItemDecoration(new SpaceItemDecoration(20));
        GridLayoutManager gridLayout = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        // View type 0 takes both spans of the two-column grid, a full-width row, and view type 1
        // takes one span, half a row; for example items typed 0, 1, 1 give one wide header over
        // two side-by-side tiles.
        gridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Log.d(TAG, "getSpanSize: ---> " + categoryAdapter.getItemViewType(position));
                switch (categoryAdapter.getItemViewType(position)) {
                    case 0:
                        return 2;
                    case 1:
                        return 1;
                    default:
                        return -1;
                }
            }
        });

        // Apply the GridLayoutManager to the RecyclerView
        categoryRecyclerView.setLayoutManager(gridLayout);
        categoryRecyclerView.setAdapter(categoryAdapter);

        Log.e(TAG, "changeLang: old   ==>  " + AppState.currentLanguage);
        Log.e(TAG, "onCreate:APP_LANGUAGE  ==>  " + PrefsHelper.getString(SelectRemoteActivity.this,
                "APP_LANGUAGE", "english"));
        Log.e(TAG, "onCreate:isnewlangauge ==>  " + AppState.currentLanguage.equals(PrefsHelper.getString(SelectRemoteActivity.this,
                "APP_LANGUAGE","english")));
        // Example: currentLanguage "english" with APP_LANGUAGE saved as "french" stores "french"
        // as current and reloads; if both match, a reload happens only when the list is still
        // empty, otherwise the cached list is reused.
        if (!AppState.currentLanguage.equals(PrefsHelper.getString(SelectRemoteActivity.this,
                "APP_LANGUAGE","english"))) {
            AppState.currentLanguage = PrefsHelper.getString(SelectRemoteActivity.this,
                    "APP_LANGUAGE","english");
            loadCategories();
            Log.e(TAG, "get_main_categories: -*-*-**- 5");
        } else {
            if (AppState.mainCategories.size() == 0) {
                loadCategories();
                Log.e(TAG, "get_main_categories: -*-*-**- 3");
            } else {
                Log.e(TAG, "get_main_categories: -*-*-**- 4");
                // Nothing is loading on this path, so the dialog is dismissed in case it is
                // showing.
                loadingDialog.dismiss();
            }
        }

        // The helper must exist before showNativeAd runs, because showNativeAd only attaches the
        // container and requests an ad when nativeAdHelper is non-null.
        nativeAdHelper = AdFactory.createNativeAdHelper(this, this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", AdPlacement.native_select_remote.name(), AdConfig.Companion.getInstance().getNativeAdConfig(), true, R.layout.ad_layout_native_large_grey_cta);

        showNativeAd();
        categoryAdapter.setOnItemClickListener(this::onCategoryClick);

        ImageView imageView = (ImageView) findViewById(R.id.id_back);
        moreButton = findViewById(R.id.id_more);
        if (AppState.backDisabled) {
            imageView.setVisibility(View.GONE);
        }

        premiumAdLayout = findViewById(R.id.ll_premium_ad);
        premiumAdImage = findViewById(R.id.iv_premium_ad);

        if (getIntent().getExtras() != null) {
            showInApp = getIntent().getExtras().getBoolean("show_in_app", false);
        }

        if (showInApp) {
            if (AdUtils.isAdEnabled()) {
                premiumAdLayout.setVisibility(View.VISIBLE);
                premiumAdImage.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.GONE);
                // A repeat count of 0 plays the shake once per onCreate rather than looping.
                shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
                shakeAnimation.setRepeatCount(0);
                premiumAdImage.startAnimation(shakeAnimation);
                premiumAdImage.setOnClickListener(this::onPremiumAdClick);
            } else {
                premiumAdImage.setVisibility(View.GONE);
                premiumAdLayout.setVisibility(View.INVISIBLE);
                moreButton.setVisibility(View.VISIBLE);
            }
        } else {
            premiumAdImage.setVisibility(View.GONE);
            premiumAdLayout.setVisibility(View.INVISIBLE);
            moreButton.setVisibility(View.VISIBLE);
        }
        moreButton.setOnClickListener(this::onMoreClick);
        imageView.setOnClickListener(this::onBackClick);

    }


    /**
     * Shows the loading dialog and asks CategoryCache for "categories.json", then parses the
     * returned text into a list of AllChild with Gson and replaces the contents of
     * AppState.mainCategories.
     */
    private void loadCategories() {
        Log.e(TAG, "get_main_categories: loading from network");
        loadingDialog.show();;
        CategoryCache.load("categories.json", new CategoryCache.Callback() {
            @Override
            public void onSuccess(String json) {
                // Every view change in this callback is posted with runOnUiThread, so the UI work
                // happens on the main thread whichever thread CategoryCache uses; the dialog is
                // dismissed before parsing, so it closes on both parse success and parse failure.
                runOnUiThread(this::hideProgress);
                try {
                    Log.d(TAG, "Raw JSON data: " + json);
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<AllChild>>() {
                    }.getType();
                    List<AllChild> categories = gson.fromJson(json, listType);
                    Log.d(TAG, "Parsed categories list: " + categories);
                    // A null or empty parse result leaves the existing categories untouched and
                    // only shows a toast; a non-empty one clears and refills the same list object
                    // in place rather than assigning a new list.
                    if (categories != null && !categories.isEmpty()) {
                        AppState.mainCategories.clear();
                        AppState.mainCategories.addAll(categories);
                        Log.i(TAG, "Successfully loaded categories from network: " + categories.size());
                        Log.i(TAG, "Successfully loaded categories " + categories);
                        runOnUiThread(this::notifyAdapter);
                    } else {
                        runOnUiThread(this::showEmptyToast);
                    }
                } catch (Exception e) {
                    // Malformed JSON lands here, and the progress layout is made visible instead
                    // of updating the grid.
                    Log.e("CATCH", "Error processing network JSON: " + e.getLocalizedMessage());
                    runOnUiThread(this::showProgressLayout);
                }
            }

            @Override
            public void onError(String error) {
                runOnUiThread(() -> showNetworkError(error));
            }

            private void hideProgress() {

                // The isFinishing check keeps the dialog from being dismissed on an activity that
                // is already closing.
                if (!isFinishing()&&loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }

            private void notifyAdapter() {

                categoryAdapter.notifyDataSetChanged();
            }

            private void showEmptyToast() {

                Toast.makeText(activity, "JSON is empty or failed to parse from network.", Toast.LENGTH_SHORT).show();
            }

            private void showProgressLayout() {

                progressLayout.setVisibility(View.VISIBLE);
            }

            // Network failures dismiss the dialog, reveal the progress layout and show a toast;
            // the categories already in AppState are left as they were.
            private void showNetworkError(String error) {
                if (!isFinishing()&&loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                progressLayout.setVisibility(View.VISIBLE);
                Toast.makeText(activity, "Failed to load categories from network.", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "Network error: " + error);
            }
        });
    }

    private void onCategoryClick(View view, int position) {
        // The global click lock drops taps that arrive while a previous tap is still being
        // handled, which stops two screens opening from a double tap.
        if (AppUtils.isClickLocked()) {
            return;
        }
        AppUtils.setClickLocked(true);
        Intent intent = null;
        // The chosen category's title and children are written to shared AppState fields because
        // the started screens take their data from there, not from intent extras.
        AppState.categoryTitle = AppState.mainCategories.get(position).getTitle();
        AppState.categoryChildren = AppState.mainCategories.get(position).getAllChilds();
        AppState.categoryChildrenBackup = AppState.mainCategories.get(position).getAllChilds();
        // Each brand screen reads the chosen category's brands under its own name.
        AppState.brandList = AppState.brands = AppState.filteredBrands = AppState.main_category_list_data = AppState.categoryChildren;
        Log.e(TAG, "onCreate: Share.main_category.positon -=>  " + AppState.mainCategories.get(position).getAllChilds());
        // The title string picks the target screen; the default label is matched only when no case
        // fits, wherever it appears in the switch, so for example "Fan" opens SelectFanActivity
        // and an unlisted "Television" opens SelectTvActivity. A null title makes the String
        // switch throw NullPointerException.
        switch (AppState.mainCategories.get(position).getTitle()) {
            // Any title not listed below opens the TV remotes
            default:
                intent = new Intent(this.activity, SelectTvActivity.class);
                EventTracker.logEvent(this, FbEvents.REMOTE_IRTV_TV_CLICK.name());//Event Tracker
                break;
            case "Set-top Box":
                intent = new Intent(this.activity, SelectSetboxActivity.class);
                EventTracker.logEvent(this, FbEvents.REMOTE_IRTV__SETUPBOX_CLICK.name());
                break;
            case "A/V Receiver":
                intent = new Intent(this.activity, SelectAvActivity.class);
                EventTracker.logEvent(this, FbEvents.REMOTE_IRTV_AV_CLICK.name());//Event Tracker
                break;
            case "DVD Player":
                intent = new Intent(this.activity, SelectDvdActivity.class);
                EventTracker.logEvent(this, FbEvents.REMOTE_IRTV_DVD_CLICK.name());//Event Tracker
                break;
            case "Projector":
                intent = new Intent(this.activity, SelectProjActivity.class);
                EventTracker.logEvent(this, FbEvents.REMOTE_IRTV_PROJECTOR_CLICK.name());//Event Tracker
                break;
            case "AC":
                intent = new Intent(this.activity, SelectAcActivity.class);
                EventTracker.logEvent(this, FbEvents.REMOTE_IRTV_AC_CLICK.name());//Event Tracker
                break;
            case "Camera":
                intent = new Intent(this.activity, SelectDslrActivity.class);
                EventTracker.logEvent(this, FbEvents.REMOTE_IRTV_CAMERA_CLICK.name());//Event Tracker
                break;
            case "Fan":
                intent = new Intent(this.activity, SelectFanActivity.class);
                EventTracker.logEvent(this, FbEvents.REMOTE_IRTV_FAN_CLICK.name());//Event Tracker
                break;
            case "WiFi Device":
                intent = new Intent(this.activity, SelectWifiActivity.class);
                EventTracker.logEvent(this, FbEvents.REMOTE_IRTV_WIFI_CLICK.name());//Event Tracker
                break;

        }

        // Every branch below releases the click lock and starts the chosen screen with request
        // code 999 and a fade transition, so the network state and ad setting do not change which
        // screen opens.
        if (NetworkUtils.isOnline(this)) {
            if (AdUtils.isAdEnabled()) {
                AppUtils.setClickLocked(false);
                startActivityForResult(intent, 999);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                AppUtils.setClickLocked(false);
                startActivityForResult(intent, 999);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        } else {
            AppUtils.setClickLocked(false);
            startActivityForResult(intent, 999);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        }
    }

    private void onPremiumAdClick(View view) {
        // The subscription screen opens only while online, tagged with isfrom "preum"; offline,
        // the user gets the check-internet toast instead.
        if (NetworkUtils.isOnline(this)) {
            startActivity(new Intent(this, NewMonthlySubscriptionActivity.class)
                    .putExtra("isfrom", "preum"));
        } else {
            Toast.makeText(SelectRemoteActivity.this, getString(R.string.check_ur_internet), Toast.LENGTH_SHORT).show();
        }
    }
    private void onMoreClick(View view) {
        // When AppUtils.hasTalvoLin is true, the ticket screen opens with show_in_app false;
        // otherwise a not-supported message is shown, guarded by isFinishing so no dialog is
        // attached to a closing activity.
        if (AppUtils.hasTalvoLin(activity)) {
            startActivityForResult(
                    new Intent(this, AddTicketActivity.class)
                            .putExtra("show_in_app", false), 999);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        } else {
            if (!isFinishing()) {
                AlertDialog alert = new AlertDialog.Builder(this).create();
                alert.setTitle(getString(R.string.device_not_supported));
                alert.setMessage(getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
                alert.setButton(-1, getString(R.string.ok_), (di, i1) -> di.dismiss());
                // Only this ActionDialog is shown to the user, and its action just returns, so the
                // message is informational only.
                new ActionDialog(this, getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote), () -> {
                    return null;
                }).show();

            }
        }
    }
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Opens this app's page in system settings by building a "package:" URI from getPackageName;
     * the new-task flag makes the settings screen start in its own task.
     */
    private void openAppSettings(DialogInterface di, int i1) {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(i, 999);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void onAdsUnavailable() {

    }

    /**
     * The ad container is shown and an ad requested only when the device is online and ads are
     * enabled; any other combination hides the container with GONE so it takes no layout space.
     * The shimmer placeholder is passed to the helper only if the container's layout contains one.
     */
    private void showNativeAd() {
        if (NetworkUtils.isOnline(this)) {
            if (AdUtils.isAdEnabled()) {
                adsContainer.setVisibility(View.VISIBLE);
                if (nativeAdHelper != null) {
                    this.nativeAdHelper.setAdContainer(adsContainer);
                    ShimmerFrameLayout mShimmerViewContainer = adsContainer.findViewById(R.id.shimmer_native_large);
                    if (mShimmerViewContainer != null) {
                        nativeAdHelper.setShimmerLayout(mShimmerViewContainer);
                    }
                    nativeAdHelper.requestAds(AdParam.Request.INSTANCE);
                }
            } else {
                adsContainer.setVisibility(View.GONE);
                Log.e("frAds", "VIEW GONE");
            }
        } else {
            adsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // The screen size is stored again on each resume, and the ad check runs on every return,
        // so disabling ads while another screen was open removes both the premium banner and the
        // native ad container here.
        super.onResume();
        String lang = ContextWrapper.getLanguage(this);
        Log.d(TAG, "language changed : Resume " + lang);
        AdUtils.isAdEnabled();
        if (activity != null) {
            storeScreenSize();
        }
        if (!AdUtils.isAdEnabled()) onAdsUnavailable();
        // These hidden and visible states match the ads-disabled branch of onCreate, so the screen
        // looks the same whether ads were off at creation or turned off later.
        if (!AdUtils.isAdEnabled()) {
            premiumAdImage.setVisibility(View.GONE);
            premiumAdLayout.setVisibility(View.INVISIBLE);
            moreButton.setVisibility(View.VISIBLE);
            adsContainer.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request reports empty arrays; returning early avoids treating that as a
        // denial.
        if (permissions.length == 0 || grantResults.length <= 0) {
            return;
        }
        boolean allPermissionsGranted = true;
        // One denied result is enough to mark the whole request as not granted, and the loop stops
        // at the first denial.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false;
                break;
            }
        }
        boolean neverAskAgain = false;
        if (!allPermissionsGranted) {
            // For each permission, a true rationale result means the user denied without choosing
            // never-ask-again, so the read and write storage permissions are requested again with
            // code 1; a false result on a permission that is still not granted means
            // never-ask-again was chosen.
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    Log.d("denied", permission);
                    String[] rmpermission = {"android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"};
                    ActivityCompat.requestPermissions(this, rmpermission, 1);

                } else {
                    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        Log.d("allowed", permission);

                    } else {
                        Log.d("set to never ask again", permission);
                        neverAskAgain = true;
                    }
                }
            }
            // Example: storage read denied with never-ask-again makes the rationale check false
            // and the permission still ungranted, which sets the flag; the ActionDialog's action
            // then opens this app's settings page, where the permission can still be granted by
            // hand.
            if (neverAskAgain) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.permission_required).setMessage(R.string.please_allow_permission_for_storage).setPositiveButton(R.string.cancel, (di, i) -> {

                }).setNegativeButton(R.string.ok_, (di, i) -> {
                    openAppSettings(di, i);
                });
                new ActionDialog(this, getString(R.string.please_allow_permission_for_storage), () -> {
                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(i, 999);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    return null;
                }).show();

            }
        }
    }
}
