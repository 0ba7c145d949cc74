/*
 * Shows the grid of remote categories and opens the matching device-selection screen when one is
 * tapped. onCreate either redirects and stops early, or sets up the language, layout and a
 * two-column grid bound to the shared AppState.mainCategories list. The list is filled by
 * loadCategories: it parses the cached JSON first when there is one and then refreshes it through
 * fetchCategories, and each successful parse replaces the shared list's contents and notifies the
 * adapter. A tap copies the category's title and children into AppState and starts a per-title
 * activity with request code 999. The screen also toggles a banner and native ad based on
 * PremiumStatus, reacts to denied storage permissions, and ignores back while AppState.isIrRemote
 * is set.
 */
package com.ixsavo.control.universal.forall.tv.core.remote;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.CategoryAdapter;

import data.CategoryCache;

import decoration.SpacingItemDecoration;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.ixsavo.control.universal.forall.tv.AnimatorRes;
import com.ixsavo.control.universal.forall.tv.ColorResources;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.StringResourceIds;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.adLoading.NativeAdLoader;
import com.ixsavo.control.universal.forall.tv.core.model.AllChild;
import com.ixsavo.control.universal.forall.tv.core.remote.activity.SelectAcActivity;
import com.ixsavo.control.universal.forall.tv.core.remote.activity.SelectAvActivity;
import com.ixsavo.control.universal.forall.tv.core.remote.activity.SelectDslrActivity;
import com.ixsavo.control.universal.forall.tv.core.remote.activity.SelectDvdActivity;
import com.ixsavo.control.universal.forall.tv.core.remote.activity.SelectFanActivity;
import com.ixsavo.control.universal.forall.tv.core.remote.activity.SelectProjActivity;
import com.ixsavo.control.universal.forall.tv.core.remote.activity.SelectSetboxActivity;
import com.ixsavo.control.universal.forall.tv.core.remote.activity.SelectTvActivity;
import com.ixsavo.control.universal.forall.tv.core.remote.activity.SelectWifiActivity;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;
import com.ixsavo.control.universal.forall.tv.utilities.FbEvents;

import app.dialogs.IrNotSupportedDialog;
import app.dialogs.SpinnerDialog;

import em.s_2;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import kotlin.jvm.functions.Function0;

import util.AppHelper;
import util.FirebaseEventLogger;
import util.NetworkUtils;
import util.UiUtils;

import app.subscription.SubscriptionUtilsKt;

import billing.PremiumStatus;

import locale.LocaleHelper;

import app.prefs.PrefKeys;

import state.AppState;

public class SelectRemoteActivity extends BackBaseActivity {

    String logTag = SelectRemoteActivity.class.getSimpleName();
    Activity hostActivity;
    SpinnerDialog spinnerDialog;
    ProgressBar progressBar;
    LinearLayout loadingLayout;
    CategoryAdapter categoryAdapter;
    RecyclerView categoryRecycler;
    FrameLayout adContainer;

    /**
     * Read from the "show_in_app" intent extra and false when the extra is absent. It decides
     * together with PremiumStatus whether the shaking banner appears.
     */
    boolean showInApp = false;
    ImageView premiumAdImage;
    LinearLayout premiumAdLayout;
    Animation shakeAnimation;
    /**
     * Assigned in onCreate only after the redirect check, so an instance that redirected never
     * sets it.
     */
    public static SelectRemoteActivity instance;
    TextView titleView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes this activity's view inflation through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved bundle means the base class gets no saved instance
        // state to restore.
        super.onCreate(null);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        hostActivity = this;
        Log.e(logTag, "nextremoteactivity: SelecActivity: onCreate");

        AppHelper.initFirebase(this);
        AppHelper.logOpenActivity("SelectRemoteActivity");
        AppHelper.logTvNewEvent("openSelectRemoteActivity");

        // A redirect returns before setContentView, so none of the views or fields below are set
        // up in that case.
        if (AppState.needsRedirect()) {
            AppState.redirect(this);
            return;
        }
        String currentLanguage = LocaleHelper.getLanguage(this);
        AppHelper.changeLanguage(this, currentLanguage);
        Log.d(logTag, "language changed : Attach " + currentLanguage);
        setContentView(LayoutRes.new_activity_main2);
        spinnerDialog = new SpinnerDialog(this);
        UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(this, ColorResources.white));
        UiUtils.setLightStatusBar(this, true);

        instance = this;
        this.titleView = findViewById(ViewIds.tv_title);
        this.progressBar = findViewById(ViewIds.pBar);
        this.loadingLayout = findViewById(ViewIds.loutProgress);
        this.adContainer = findViewById(ViewIds.fr_ads);
        this.titleView.setSelected(true);

        try {
            // Any exception while tinting the spinner is swallowed so it cannot stop onCreate.
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, ColorResources.black), PorterDuff.Mode.SRC_IN);
        } catch (Exception unused) {
        }
        // categories loaded for another language are dropped
        if (!AppState.categoryLanguage.equals(PrefKeys.getStringOrDefault(this, "APP_LANGUAGE", "english"))) {
            AppState.mainCategories.clear();
        }
        this.categoryRecycler = findViewById(ViewIds.rv_category);
        Log.e(logTag, "onCreate: Share.main_category -=>  " + AppState.mainCategories);
        // The adapter is given the shared list object itself, so the later clear and addAll in
        // parseCategories become visible after notifyDataSetChanged.
        this.categoryAdapter = new CategoryAdapter(hostActivity, AppState.mainCategories);
        categoryRecycler.addItemDecoration(new SpacingItemDecoration(20));
        // Two spans, orientation 1 (vertical), not reversed.
        final GridLayoutManager grd = new GridLayoutManager(this, 2, 1, false);

        grd.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                Log.d(logTag, "getSpanSize: ---> " + categoryAdapter.getItemViewType(i));
                int itemViewType = categoryAdapter.getItemViewType(i);
                // View type 0 spans both columns as a full-width row, and type 1 takes one column,
                // so two such items sit side by side.
                if (itemViewType == 0) {
                    return 2;
                } else if (itemViewType != 1) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
        this.categoryRecycler.setLayoutManager(grd);
        categoryRecycler.setAdapter(this.categoryAdapter);

        Log.e(logTag, "changeLang: old   ==>  " + AppState.categoryLanguage);

        Log.e(logTag, "onCreate:APP_LANGUAGE  ==>  " + PrefKeys.getStringOrDefault(this, "APP_LANGUAGE", "english"));
        Log.e(logTag, "onCreate:isnewlangauge ==>  " + AppState.categoryLanguage.equals(PrefKeys.getStringOrDefault(this, "APP_LANGUAGE", "english")));
        // There are three cases. For a language mismatch, for example stored "english" against
        // APP_LANGUAGE "hindi", the list was already cleared above, the language is updated and
        // categories reload. For the same language with an empty list, they simply load. Otherwise
        // the existing list is reused and the spinner is dismissed.
        if (!AppState.categoryLanguage.equals(PrefKeys.getStringOrDefault(this, "APP_LANGUAGE", "english"))) {
            AppState.categoryLanguage = PrefKeys.getStringOrDefault(this, "APP_LANGUAGE", "english");
            loadCategories();
            Log.e(logTag, "get_main_categories: -*-*-**- 5");
        } else if (AppState.mainCategories.size() == 0) {
            loadCategories();
            Log.e(logTag, "get_main_categories: -*-*-**- 3");
        } else {
            Log.e(logTag, "get_main_categories: -*-*-**- 4");
            spinnerDialog.dismiss();
        }
        loadNativeAdIfAllowed();
        // The click index refers to AppState.mainCategories, which is the same list the adapter
        // shows.
        this.categoryAdapter.setItemClickListener((view, i) -> onCategoryClicked(view, i));
        ImageView imageView = findViewById(ViewIds.id_back);
        // 8 is View.GONE. In IR mode the back button is hidden, which matches onBackPressedAction
        // ignoring back in that mode.
        if (AppState.isIrRemote) {
            imageView.setVisibility(8);
        }
        this.premiumAdLayout = findViewById(ViewIds.ll_premium_ad);
        this.premiumAdImage = findViewById(ViewIds.iv_premium_ad);
        if (getIntent().getExtras() != null) {
            this.showInApp = getIntent().getExtras().getBoolean("show_in_app", false);
        }
        // The banner appears only when the extra is true and isPremium() returns true. Otherwise
        // the image is GONE (8) and its layout is INVISIBLE (4), which keeps its space.
        if (this.showInApp) {
            if (PremiumStatus.isPremium()) {
                premiumAdImage.setVisibility(View.VISIBLE);
                premiumAdLayout.setVisibility(View.VISIBLE);
                Animation loadAnimation = AnimationUtils.loadAnimation(this, AnimatorRes.shake_anim);
                this.shakeAnimation = loadAnimation;
                loadAnimation.setRepeatCount(0);
                this.premiumAdImage.startAnimation(this.shakeAnimation);
                this.premiumAdImage.setOnClickListener(view -> onPremiumAdClicked(view));
            } else {
                this.premiumAdImage.setVisibility(8);
                premiumAdLayout.setVisibility(4);
            }
        } else {
            this.premiumAdImage.setVisibility(8);
            premiumAdLayout.setVisibility(4);
        }
        imageView.setOnClickListener(view -> onBackClicked(view));
    }

    private void onBackClicked(View view) {
        onBackPressedAction();
    }

    private void loadNativeAdIfAllowed() {
        // The native ad is requested only with a connection and when isPremium() returns true.
        // Otherwise the container is removed from layout.
        if (NetworkUtils.isInternetAvailable(this) && PremiumStatus.isPremium()) {
            adContainer.setVisibility(View.VISIBLE);
            NativeAdLoader.showNativeAd(
                    this,
                    adContainer,
                    "native_select_remote",
                    LayoutRes.ad_layout_native_big,
                    LayoutRes.shimmer_layout_native_big
            );
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    private void loadCategories() {
        Log.e(logTag, "get_main_categories: loading...");
        // With a cache hit, the cached categories show at once with no spinner and a silent
        // refresh follows. With a miss, the spinner blocks until the fetch reports back.
        String cached = CategoryCache.read(this, "categories.json");
        if (cached != null) {
            Log.d(logTag, "Loading categories from cache");
            parseCategories(cached);
            fetchCategories(false);  // refresh cache in background
        } else {
            spinnerDialog.show();
            fetchCategories(true);  // dismiss spinner when done
        }
    }

    /**
     * The flag is checked on both the success and the error path, so the spinner opened by
     * loadCategories is dismissed either way. UI work is posted with runOnUiThread so it runs on
     * the main thread whichever thread the callback arrives on.
     */
    private void fetchCategories(boolean dismissSpinnerOnSuccess) {
        CategoryCache.fetch("categories.json", new CategoryCache.Callback() {
            @Override
            public void onSuccess(String body) {
                // The response is stored before parsing, so the next loadCategories call starts
                // from it.
                CategoryCache.write(SelectRemoteActivity.this, "categories.json", body);
                runOnUiThread(() -> {
                    // The isFinishing and isShowing checks keep dismiss from running on a closing
                    // activity or a dialog that is already gone.
                    if (dismissSpinnerOnSuccess && !isFinishing() && spinnerDialog.isShowing()) {
                        spinnerDialog.dismiss();
                    }
                    parseCategories(body);
                });
            }

            @Override
            public void onError(String errorMessage) {
                runOnUiThread(() -> {
                    if (dismissSpinnerOnSuccess && !isFinishing() && spinnerDialog.isShowing()) {
                        spinnerDialog.dismiss();
                    }
                    // The error layout and toast appear only when no cache exists. With a cache,
                    // the categories already parsed from it stay on screen.
                    if (CategoryCache.read(SelectRemoteActivity.this, "categories.json") == null) {
                        loadingLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(hostActivity, "Failed to load categories.", Toast.LENGTH_SHORT).show();
                    }
                    Log.e(logTag, "Network error: " + errorMessage);
                });
            }
        });
    }

    /**
     * The shared list is replaced only by a non-empty parse result. A null or empty result leaves
     * the current list and shows a toast, and a parse exception shows the loading or error layout
     * instead.
     */
    private void parseCategories(String body) {
        Gson gson = new Gson();
        try {
            List<AllChild> categoryList = gson.fromJson(body, new TypeToken<List<AllChild>>() {
            }.getType());
            if (categoryList != null && !categoryList.isEmpty()) {
                AppState.mainCategories.clear();
                AppState.mainCategories.addAll(categoryList);
                runOnUiThread(this::notifyAdapterChanged);
                Log.i(logTag, "Loaded " + categoryList.size() + " categories");
            } else {
                runOnUiThread(this::showEmptyCategoriesMessage);
            }
        } catch (Exception e) {
            Log.e("CATCH", "Error parsing categories JSON: " + e.getLocalizedMessage());
            runOnUiThread(this::showErrorLayout);
        }
    }

    private void notifyAdapterChanged() {
        categoryAdapter.notifyDataSetChanged();
    }

    private void showEmptyCategoriesMessage() {
        Toast.makeText(hostActivity, "Categories list is empty.", Toast.LENGTH_SHORT).show();
    }

    private void showErrorLayout() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    private void onCategoryClicked(View view, int i) {
        // ignores repeated clicks while a category is being opened
        if (AppHelper.isRatingShown()) {
            return;
        }
        AppHelper.setRatingShown(true);
        Intent intent;
        // subCategories and allSubCategories are both set to the same list object returned by
        // getAllChilds.
        AppState.categoryTitle = AppState.mainCategories.get(i).getTitle();
        AppState.subCategories = AppState.mainCategories.get(i).getAllChilds();
        AppState.allSubCategories = AppState.mainCategories.get(i).getAllChilds();

        Log.e(logTag, "onCreate: Share.main_category.positon -=>  " + AppState.mainCategories.get(i).getAllChilds());
        String title = AppState.mainCategories.get(i).getTitle();
        // The title picks the target screen and the analytics event. Any title not matched here,
        // including a TV one, opens SelectTvActivity, so "Fan" goes to SelectFanActivity and an
        // unknown "Lamp" goes to the TV screen.
        switch (title) {
            case "Projector":
                intent = new Intent(hostActivity, SelectProjActivity.class);
                FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_IRTV_PROJECTOR_CLICK.name());
                break;
            case "Fan":
                intent = new Intent(hostActivity, SelectFanActivity.class);
                FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_IRTV_FAN_CLICK.name());
                break;
            case "A/V Receiver":
                intent = new Intent(hostActivity, SelectAvActivity.class);
                FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_IRTV_AV_CLICK.name());
                break;
            case "Camera":
                intent = new Intent(hostActivity, SelectDslrActivity.class);
                FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_IRTV_CAMERA_CLICK.name());
                break;
            case "DVD Player":
                intent = new Intent(hostActivity, SelectDvdActivity.class);
                FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_IRTV_DVD_CLICK.name());
                break;
            case "AC":
                intent = new Intent(hostActivity, SelectAcActivity.class);
                FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_IRTV_AC_CLICK.name());
                break;
            case "Set-top Box":
                intent = new Intent(hostActivity, SelectSetboxActivity.class);
                FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_IRTV__SETUPBOX_CLICK.name());
                break;
            case "WiFi Device":
                intent = new Intent(hostActivity, SelectWifiActivity.class);
                FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_IRTV_WIFI_CLICK.name());
                break;
            default:
                intent = new Intent(hostActivity, SelectTvActivity.class);
                FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_IRTV_TV_CLICK.name());
                break;
        }
        if (NetworkUtils.isInternetAvailable(this) && PremiumStatus.isPremium()) {
            // The click guard is cleared just before launching, so another tap on this screen is
            // accepted again.
            AppHelper.setRatingShown(false);
            startActivityForResult(intent, 999);
        } else {
            AppHelper.setRatingShown(false);
            startActivityForResult(intent, 999);
        }
    }

    private void onPremiumAdClicked(View view) {
        SubscriptionUtilsKt.launchSubscription(this, "SELECT_REMOTE");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean anyDenied;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty arrays mean there are no results to inspect, so nothing happens.
        if (permissions.length == 0 || grantResults.length <= 0) {
            return;
        }
        // The loop looks for any result other than 0 (PERMISSION_GRANTED). For results {0, -1}, it
        // stops at index 1 with anyDenied true, while all zeros ends with false and returns.
        int length = grantResults.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                anyDenied = false;
                break;
            } else if (grantResults[index] != 0) {
                anyDenied = true;
                break;
            } else {
                index++;
            }
        }
        if (!anyDenied) {
            return;
        }
        boolean neverAskAgain = false;
        // Each permission is handled on its own. If a rationale can be shown, both storage
        // permissions are requested again with code 1. If it is already granted, it is only
        // logged. Otherwise it is treated as never ask again.
        for (String permission : permissions) {
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            if (showRationale) {
                Log.d("denied", permission);
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
            } else if (ContextCompat.checkSelfPermission(this, permission) == 0) {
                Log.d("allowed", permission);
            } else {
                Log.d("set to never ask again", permission);
                neverAskAgain = true;
            }
        }
        if (neverAskAgain) {
            new AlertDialog.Builder(this).setTitle(StringResourceIds.permission_required).setMessage(StringResourceIds.please_allow_permission_for_storage).setPositiveButton(StringResourceIds.cancel, (dialog, which) -> {
            }).setNegativeButton(StringResourceIds.ok_, (dialog, which) -> {
                openAppSettings(dialog, which);
            });
            // The dialog's action opens this app's system details screen, so the user can grant
            // storage access by hand.
            new IrNotSupportedDialog(this, getString(StringResourceIds.please_allow_permission_for_storage), new Function0<s_2>() {
                @Override
                public s_2 invoke() {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 999);
                    return null;
                }
            }).show();
        }
    }

    /**
     * Opens the system app-details screen for this package in a new task, using the same request
     * code 999 as category launches.
     */
    private void openAppSettings(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, 999);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String currentLanguage = LocaleHelper.getLanguage(this);
        Log.d(logTag, "language changed : Resume " + currentLanguage);

        // The current window size is copied into AppState on every resume, so it follows any
        // change in display size.
        if (hostActivity != null) {
            updateScreenSize();
        }
        // Re-checked on each resume, so if isPremium() has turned false since onCreate, the banner
        // and native ad are hidden here.
        if (!PremiumStatus.isPremium()) {
            this.premiumAdImage.setVisibility(8);
            premiumAdLayout.setVisibility(4);
            adContainer.setVisibility(View.GONE);
        }
    }

    private void updateScreenSize() {
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        AppState.screenWidth = point.x;
        AppState.screenHeight = point.y;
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
    protected void onBackPressedAction() {
        Log.e(logTag, "nextremoteactivity: SelecActivity: onBackAction");

        // While AppState.isIrRemote is true, back is swallowed and the activity stays open. Only
        // otherwise does the base class handle it.
        if (!AppState.isIrRemote) {
            Log.e(logTag, "nextremoteactivity: SelecActivity: onBackAction isnotIR");

            super.onBackPressedAction();
        }
    }
}
