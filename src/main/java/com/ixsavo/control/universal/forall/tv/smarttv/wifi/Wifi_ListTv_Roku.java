/*
 * Shows the Roku entries from TvListDatabase in a single-column list and launches the remote
 * screen for a tapped device. The tap path (debounce, favourite save, first-connection dialog or
 * direct launch through DeviceIntentFactory with the remote_data extra) matches the general Wifi
 * list, but there is no search box or brand grid, and the list is filled once in onCreate with the
 * fixed query "Roku". Exiting first goes through NetworkAdLoader's interstitial, whose completion
 * callback is redirectToHome; that method performs the home redirect and the base onExit.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.wifi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.StringIds;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen;
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader;
import com.ixsavo.control.universal.forall.tv.adLoading.NetworkAdLoader;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;

import app.db.RemoteDao;
import app.dialogs.MakeSureDialog;
import app.lists.DeviceIntentFactory;
import app.lists.DeviceItem;
import app.lists.FavouriteAdapter;
import app.lists.FavouriteDbHelper;
import app.lists.TvListDatabase;
import app.prefs.PrefKeys;
import app.remoteconfig.RemoteConfigManager;
import billing.PremiumStatus;
import kotlin.Unit;
import app.startup.ActivityTracker;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import search.SearchResultAdapter;
import locale.LocaleHelper;
import util.AppHelper;
import util.GalleryConfig;
import util.NetworkUtils;
import util.UiUtils;
import app.util.AppState;
import app.util.OnClickCallback;

public class Wifi_ListTv_Roku extends BackBaseActivity {


    int smartRateUsId;
    int androidRateUsId;
    int sonyRateUsId;
    int rokuRateUsId;
    int vizioRateUsId;
    int samsungRateUsId;
    RecyclerView deviceList;
    RemoteDao adManager;
    FavouriteDbHelper analytics;
    SearchResultAdapter searchResultAdapter;
    FavouriteAdapter deviceListAdapter;
    TvListDatabase deviceRepository;
    /**
     * Elapsed-realtime stamp of the last accepted tap; a tap within clickDebounceMs (1000 ms) of
     * it is ignored.
     */
    long lastClickTime = 0;
    int clickDebounceMs = 1000;

    FrameLayout adContainer;

    private void loadBannerAd() {
        if (NetworkUtils.isInternetAvailable(this)) {
            PremiumStatus.isPremium();
        }
        // Requests the top banner into adContainer, which onCreate looks up just before calling
        // this.
        BannerAdLoader.showBanner(this, adContainer, "banner_top", false);
    }

    private void onDeviceClicked(DeviceItem item) {

        // Ignore repeated taps within the debounce interval
        if (SystemClock.elapsedRealtime() - lastClickTime < clickDebounceMs) return;
        // Only accepted taps move the stamp, so taps at 2000 and 2900 ms give a 900 ms gap and the
        // second is dropped, while one at 3050 ms goes through.
        lastClickTime = SystemClock.elapsedRealtime();

        AppState.remoteSelected = true;
        ActivityTracker prefObj = new ActivityTracker(this);
        prefObj.putBoolean("is_remote_added", true);

        String charSequence = item.id;
        String charSequence2 = item.name;

        Log.e("TAG", "mo8050a:charSequence --=>  " + charSequence);
        Log.e("TAG", "mo8050a:charSequence2 --=>  " + charSequence2);

        // Expects at least one row for the id; the first row supplies the fields saved as a
        // favourite.
        List find = deviceRepository.findById(charSequence);
        analytics.saveFavourite(((DeviceItem)find.get(0)).getRemoteName(), ((DeviceItem)find.get(0)).getBrand(), ((DeviceItem)find.get(0)).getModel(), ((DeviceItem)find.get(0)).getRemoteType(), "true", "false");

        // Until isFirstTimeConnected is set, the network-search dialog comes first and launches
        // the remote from its callback.
        if (!PrefKeys.getBoolean2(this, PrefKeys.isFirstTimeConnected)) {
            showSearchingDialog(charSequence2);
        } else {
            AppHelper.logCustomParam(charSequence2, charSequence2);
            AppHelper.logTvNewEvent("ClickEvent_" + charSequence2);
            Intent intent = new DeviceIntentFactory(this).createIntent(charSequence2);
            Log.e("TAG", "mo8050a: " + charSequence2);
            intent.putExtra("remote_data", charSequence2);
            startActivityForResult(intent, 999);
        }

        new Bundle();
    }

    private void openPremium(View view) {
        AppHelper.openPremiumScreen(this);
    }

    /**
     * Dismisses the dialog, then logs clickTV_ with spaces and hyphens replaced by underscores and
     * starts the remote screen with request code 999.
     */
    private void openFromDialog(final String deviceName, DialogInterface dialog, int any) {
        dialog.dismiss();
        Intent intent = new DeviceIntentFactory(this).createIntent(deviceName);
        AppHelper.logTvNewEvent("clickTV_" + deviceName.replace(" ", "_").replace("-", "_"));
        Log.e("TAG", "openDialog: " + deviceName);
        intent.putExtra("remote_data", deviceName);
        startActivityForResult(intent, 999);
    }

    private void showSearchingDialog(final String deviceName) {
        AlertDialog.Builder s1 = new AlertDialog.Builder(this);
        s1.setCancelable(false);
        s1.setMessage(getResources().getString(StringIds.searching_for_devices_on_network));
        s1.setPositiveButton(getResources().getString(StringIds.ok), (dialog, which) -> openFromDialog(deviceName, dialog, which));
        // The confirm callback repeats the launch done by openFromDialog and returns null for the
        // Kotlin Unit result.
        new MakeSureDialog(Wifi_ListTv_Roku.this, new Function0<Unit>() {

            @Override
            public Unit invoke() {
                Intent intent = new DeviceIntentFactory(Wifi_ListTv_Roku.this).createIntent(deviceName);
                AppHelper.logTvNewEvent("clickTV_" + deviceName.replace(" ", "_").replace("-", "_"));
                Log.e("TAG", "openDialog: " + deviceName);
                intent.putExtra("remote_data", deviceName);
                startActivityForResult(intent, 999);
                return null;
            }
        }).show();

    }

    public void filterDevices(String search) {

        // A non-empty result replaces the adapter items and its tap listener; an empty one leaves
        // the old items but hides the list behind not_found.
        if (search != "'") {
            List<DeviceItem> foundedItems = deviceRepository.searchByModel(search);
            if (foundedItems.size() > 0) {
                this.searchResultAdapter.setItems((ArrayList<DeviceItem>) foundedItems);
                this.searchResultAdapter.setOnItemClickListener(item -> {
                    onDeviceClicked(item);
                });
                deviceListAdapter = new FavouriteAdapter(this, foundedItems, false);
            }
            if (foundedItems.size() > 0) {
                findViewById(ViewIds.not_found).setVisibility(View.GONE);
                this.deviceList.setVisibility(View.VISIBLE);
            } else {
                findViewById(ViewIds.not_found).setVisibility(View.VISIBLE);
                this.deviceList.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Runs as the interstitial completion callback and returns a Unit-typed null so it fits that
     * Kotlin function type.
     */
    private Unit redirectToHome() {

        smartRateUsId = getSharedPreferences("smart_rate_us", MODE_PRIVATE).getInt("smart_rate_us_id", 0);
        androidRateUsId = getSharedPreferences("android_rate_us", MODE_PRIVATE).getInt("android_rate_us_id", 0);
        rokuRateUsId = getSharedPreferences("roku_rate_us", MODE_PRIVATE).getInt("roku_rate_us_id", 0);
        sonyRateUsId = getSharedPreferences("sony_rate_us", MODE_PRIVATE).getInt("sony_rate_us_id", 0);
        vizioRateUsId = getSharedPreferences("vizio_rate_us", MODE_PRIVATE).getInt("vizio_rate_us_id", 0);
        samsungRateUsId = getSharedPreferences("samsung_rate_us", MODE_PRIVATE).getInt("samsung_rate_us_id", 0);

        // Only launches tagged with open_from RemoteLetsStartActivity go to IndiaHomeScreen in a
        // cleared new task; every country branch builds that same intent.
        if (getIntent().getStringExtra("open_from") != null && getIntent().getStringExtra("open_from").equals("RemoteLetsStartActivity")) {
            Intent intent = new Intent(this, IndiaHomeScreen.class);
            new ActivityTracker(this);
            String country = PrefKeys.getStringOrDefault(this, "country_name", "");
            Log.i("redirectToHome", "COUNTRY_NAME: $countryName");

            if (country.equals(GalleryConfig.INSTANCE.getIndiaCountry())) {
                intent = new Intent(this, IndiaHomeScreen.class);

            } else if (country.equals(GalleryConfig.INSTANCE.getUkCountry())) {
                intent = new Intent(this, IndiaHomeScreen.class);

            } else if (country.equals(GalleryConfig.INSTANCE.getCurrentCountry())) {
                intent = new Intent(this, IndiaHomeScreen.class);

            }


            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityForResult(intent, 999);
            finish();
        }

        // Calls the base class onExit directly, because this class's own onExit would show the
        // interstitial again.
        super.onExit();
        return null;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        AppHelper.changeLanguage(newBase,LocaleHelper.getLanguage(newBase));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getSharedPreferences("SelectThemePrefsFile", MODE_PRIVATE);
        super.onCreate(savedInstanceState);
        UiUtils.setStatusBarColorCompat(this,ContextCompat.getColor(this, R.color.white));
        UiUtils.setLightStatusBar(this, true);
        // Uses the Roku layout, which must contain every view id looked up below.
        setContentView(LayoutRes.wifi_list_tv_roku);

        this.deviceList = findViewById(ViewIds.rcvDeviceList);
        searchResultAdapter = new SearchResultAdapter(this);
        this.deviceList.setLayoutManager(new GridLayoutManager(this, 1));
        this.deviceList.setAdapter(this.searchResultAdapter);
        AppHelper.logTvNewEvent("Open_Wifi_ListTv");

        findViewById(ViewIds.ll_premium_ad).setOnClickListener(v -> {
            openPremium(v);
        });

        AppHelper.logOpenActivity("Wifi_ListTv");
        AppHelper.logCustomParam("Smart Remote", "Wifi_ListTv");
        AppHelper.logTvNewEvent("Smart_Remote_Wifi_ListTv");

        adManager = new RemoteDao(this);
        adContainer = findViewById(ViewIds.frAdsTv);

        loadBannerAd();
        try {
            // On failure, the exception is only printed and the repository stays null for
            // filterDevices below.
            this.deviceRepository = new TvListDatabase(this);
            this.analytics = new FavouriteDbHelper(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The list is fixed to the model query "Roku" and is never re-filtered afterwards.
        filterDevices("Roku");
        findViewById(ViewIds.iv_back).setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick( View v) {
                onExit();
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Non-premium users get the premium strip made INVISIBLE, keeping its space; premium users
        // keep its current visibility.
        if (!PremiumStatus.isPremium()) {
            findViewById(ViewIds.ll_premium_ad).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onExit(){
        // Exit shows an interstitial with placement key inter_all and the remote-config
        // getInterAll value, passing redirectToHome as the callback, so the redirect and the base
        // onExit happen there rather than here.
        NetworkAdLoader.showInterstitialIfOnline(this, "inter_all",
                RemoteConfigManager.AdConfigInstance.getConfig().getInitialFlowAds().getInterAll(), () -> redirectToHome());
    }

}
