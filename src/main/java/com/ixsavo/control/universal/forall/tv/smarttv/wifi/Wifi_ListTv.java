/*
 * Lists TV remotes from TvListDatabase whose model matches the search box, and launches the remote
 * screen for a tapped result or popular brand. onCreate sets up a 3-column brand grid and a
 * 1-column result list, opens the databases, and then calls filterDevices, which every text change
 * repeats with the full current text. A tapped result goes through onDeviceClicked, which
 * debounces taps, saves the device as a favourite, and then either shows the first-connection
 * dialog or starts the activity built by DeviceIntentFactory, with the device name in the
 * remote_data extra. onExit sends the user to IndiaHomeScreen in a fresh task when the screen was
 * opened from RemoteLetsStartActivity.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.wifi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;

import app.db.RemoteDao;
import app.dialogs.MakeSureDialog;
import app.lists.DeviceIntentFactory;
import app.lists.DeviceItem;
import app.lists.FavouriteAdapter;
import app.lists.FavouriteDbHelper;
import app.lists.TvListDatabase;
import app.prefs.PrefKeys;
import billing.PremiumStatus;
import kotlin.Unit;
import app.startup.ActivityTracker;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import search.SearchResultAdapter;
import locale.LocaleHelper;
import util.AppHelper;
import util.GalleryConfig;
import util.NetworkUtils;
import util.UiUtils;
import app.util.AppState;
import app.util.OnClickCallback;
import brands.PopularBrandAdapter;

public class Wifi_ListTv extends BackBaseActivity {

    EditText searchInput;
    /**
     * The six rate-us counters are filled from their own SharedPreferences files each time onExit
     * runs, and read 0 when nothing was stored.
     */
    int smartRateUsId;
    int androidRateUsId;
    int sonyRateUsId;
    int rokuRateUsId;
    int vizioRateUsId;
    int samsungRateUsId;
    RecyclerView deviceList, brandList;
    RemoteDao adManager;
    FavouriteDbHelper analytics;
    /**
     * Labels for the brand grid in display order; onBrandClicked compares against these exact
     * strings, so a renamed label stops launching anything.
     */
    ArrayList brandNames = new ArrayList<>();

    SearchResultAdapter searchResultAdapter;
    PopularBrandAdapter brandAdapter;
    /**
     * Rebuilt by filterDevices for each non-empty result; the device list itself is bound to
     * searchResultAdapter.
     */
    FavouriteAdapter deviceListAdapter;
    TvListDatabase deviceRepository;
    FrameLayout adContainer;
    /**
     * Elapsed-realtime stamp of the last accepted device tap, compared with clickDebounceMs
     * (milliseconds) in onDeviceClicked.
     */
    long lastClickTime = 0;
    int clickDebounceMs = 1000;

    private void loadBannerAd() {
        if (NetworkUtils.isInternetAvailable(this)) {
            PremiumStatus.isPremium();
        }
        // Requests the top banner into adContainer under the placement key banner_top, so
        // adContainer must already be looked up before this runs.
        BannerAdLoader.showBanner(this, adContainer, "banner_top", false);
    }

    private void onDeviceClicked(DeviceItem item) {
        // Ignore repeated taps within the debounce interval
        if (SystemClock.elapsedRealtime() - lastClickTime < clickDebounceMs) return;
        lastClickTime = SystemClock.elapsedRealtime();

        // Marks in shared app state and in the is_remote_added flag that a remote has been chosen,
        // before any navigation happens.
        AppState.remoteSelected = true;
        ActivityTracker prefObj = new ActivityTracker(this);
        prefObj.putBoolean("is_remote_added", true);

        // The id is used to look the device up again, and the name is what DeviceIntentFactory and
        // the analytics events receive.
        String charSequence = item.id;
        String charSequence2 = item.name;


        Log.e("TAG", "mo8050a:charSequence --=>  " + charSequence);
        Log.e("TAG", "mo8050a:charSequence2 --=>  " + charSequence2);
        // Expects findById to return at least one row; the first row supplies remote name, brand,
        // model and type for the favourite, with the fixed flags "true" and "false".
        List find = deviceRepository.findById(charSequence);
        analytics.saveFavourite(
                ((DeviceItem)find.get(0)).getRemoteName(),
                ((DeviceItem)find.get(0)).getBrand(),
                ((DeviceItem)find.get(0)).getModel(),
                ((DeviceItem)find.get(0)).getRemoteType(),"true","false");

        // Until isFirstTimeConnected is set, the user sees the network-search dialog first, and
        // the remote opens from its callback; afterwards the remote opens directly.
        if (!PrefKeys.getBoolean2(this, PrefKeys.isFirstTimeConnected)) {
            showSearchingDialog(charSequence2);
        } else {
            AppHelper.logCustomParam(charSequence2, charSequence2);
            AppHelper.logTvNewEvent("ClickEvent_" + charSequence2);

            Intent intent = new DeviceIntentFactory(this).createIntent(charSequence2);
            Log.e("TAG", "mo8050a: " + charSequence2);
            intent.putExtra("remote_data", charSequence2);
            // Request code 999 is used for every screen this activity starts.
            startActivityForResult(intent, 999);
        }
        new Bundle();
    }

    private void openPremium(View view) {
        AppHelper.openPremiumScreen(this);
    }

    /**
     * Positive-button handler: dismisses the dialog, logs a clickTV_ event with spaces and hyphens
     * turned into underscores (for example "LG Smart TV - webOS" becomes
     * clickTV_LG_Smart_TV___webOS), and starts the remote screen.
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
        // The MakeSureDialog callback does the same launch as openFromDialog; it returns null
        // because the Kotlin Function0<Unit> contract is met from Java this way.
        new MakeSureDialog(Wifi_ListTv.this, new Function0<Unit>() {

            @Override
            public Unit invoke() {
                Intent intent = new DeviceIntentFactory(Wifi_ListTv.this).createIntent(deviceName);
                AppHelper.logTvNewEvent("clickTV_" + deviceName.replace(" ", "_").replace("-", "_"));
                Log.e("TAG", "openDialog: " + deviceName);
                intent.putExtra("remote_data", deviceName);
                startActivityForResult(intent, 999);
                return null;
            }
        }).show();

    }

    /**
     * Queries deviceRepository by model on every call, so it needs the repository built in
     * onCreate before the first call.
     */
    public void filterDevices(String search) {
        if (search != "'") {
            List<DeviceItem> foundedItems = deviceRepository.searchByModel(search);
            // On a non-empty result, the adapter items are replaced and the tap listener
            // re-attached; on an empty result, the adapter keeps its previous items while the list
            // is hidden.
            if (foundedItems.size() > 0) {
                this.searchResultAdapter.setItems((ArrayList<DeviceItem>) foundedItems);
                this.searchResultAdapter.setOnItemClickListener(item -> {
                    onDeviceClicked(item);
                });
                this.deviceListAdapter = new FavouriteAdapter(this, foundedItems, false);
            }
            // Exactly one of not_found and the device list is visible: for zero matches the
            // not_found view shows and the list is GONE, and for one or more the reverse.
            if (foundedItems.size() > 0) {
                findViewById(ViewIds.not_found).setVisibility(View.GONE);
                this.deviceList.setVisibility(View.VISIBLE);
            } else {
                findViewById(ViewIds.not_found).setVisibility(View.VISIBLE);
                this.deviceList.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The saved language is applied to the base context before ViewPump wraps it, so the
        // inflated views and resources of this activity use that locale.
        AppHelper.changeLanguage(newBase,LocaleHelper.getLanguage(newBase));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Opens the theme preferences file without reading from it, before super.onCreate runs.
        getSharedPreferences("SelectThemePrefsFile", MODE_PRIVATE);
        super.onCreate(savedInstanceState);

        UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(this, R.color.white));
        UiUtils.setLightStatusBar(this, true);

        // The layout must be set before any findViewById call below.
        setContentView(LayoutRes.wifi_list_tv);

        brandNames.add("Sony");
        brandNames.add("Philips");
        brandNames.add("LG");
        brandNames.add("Oneplus");
        brandNames.add("Videocon");
        brandNames.add("Samsung");
        brandNames.add("Panasonic");
        brandNames.add("VOC");
        // Each brand label maps to one fixed remote name; VOC and Videocon both open "Videostrong
        // - Android", and a label matching none of the branches does nothing.
        brandAdapter = new PopularBrandAdapter(this, brandNames, new Function1() {
            public Unit onBrandClicked( final String brandName) {
                ActivityTracker prefObj = new ActivityTracker(Wifi_ListTv.this);
                prefObj.putBoolean("is_remote_added", true);
                if (brandName.equals("Sony")) {
                    AppHelper.logCustomParam("SONY Bravia TV - Android", "SONY Bravia TV - Android");
                    AppHelper.logTvNewEvent("ClickEvent_" + "SONY Bravia TV - Android");
                    Intent intent = new DeviceIntentFactory(Wifi_ListTv.this).createIntent("SONY Bravia TV - Android");
                    Log.e("TAG", "mo8050a: " + "SONY Bravia TV - Android");
                    intent.putExtra("remote_data", "SONY Bravia TV - Android");
                    startActivityForResult(intent, 999);
                } else if (brandName.equals("Panasonic")) {
                    AppHelper.logCustomParam("Panasonic - Android", "Panasonic - Android");
                    AppHelper.logTvNewEvent("ClickEvent_" + "Panasonic - Android");
                    Intent intent = new DeviceIntentFactory(Wifi_ListTv.this).createIntent("Panasonic - Android");
                    Log.e("TAG", "mo8050a: " + "Panasonic - Android");
                    intent.putExtra("remote_data", "Panasonic - Android");
                    startActivityForResult(intent, 999);
                } else if (brandName.equals("VOC")) {
                    AppHelper.logCustomParam("Videostrong - Android", "Videostrong - Android");
                    AppHelper.logTvNewEvent("ClickEvent_" + "Videostrong - Android");
                    Intent intent = new DeviceIntentFactory(Wifi_ListTv.this).createIntent("Videostrong - Android");
                    Log.e("TAG", "mo8050a: " + "Videostrong - Android");
                    intent.putExtra("remote_data", "Videostrong - Android");
                    startActivityForResult(intent, 999);
                } else if (brandName.equals("Videocon")) {
                    AppHelper.logCustomParam("Videostrong - Android", "Videostrong - Android");
                    AppHelper.logTvNewEvent("ClickEvent_" + "Videostrong - Android");
                    Intent intent = new DeviceIntentFactory(Wifi_ListTv.this).createIntent("Videostrong - Android");
                    Log.e("TAG", "mo8050a: " + "Videostrong - Android");
                    intent.putExtra("remote_data", "Videostrong - Android");
                    startActivityForResult(intent, 999);
                } else if (brandName.equals("Oneplus")) {
                    AppHelper.logCustomParam("OnePlus - Android", "OnePlus - Android");
                    AppHelper.logTvNewEvent("ClickEvent_" + "OnePlus - Android");
                    Intent intent = new DeviceIntentFactory(Wifi_ListTv.this).createIntent("OnePlus - Android");
                    Log.e("TAG", "mo8050a: " + "OnePlus - Android");
                    intent.putExtra("remote_data", "OnePlus - Android");
                    startActivityForResult(intent, 999);
                } else if (brandName.equals("Philips")) {
                    AppHelper.logCustomParam("PHILIPS TV - Android", "PHILIPS TV - Android");
                    AppHelper.logTvNewEvent("ClickEvent_" + "PHILIPS TV - Android");
                    Intent intent = new DeviceIntentFactory(Wifi_ListTv.this).createIntent("PHILIPS TV - Android");
                    Log.e("TAG", "mo8050a: " + "PHILIPS TV - Android");
                    intent.putExtra("remote_data", "PHILIPS TV - Android");
                    startActivityForResult(intent, 999);
                } else if (brandName.equals("LG")) {
                    AppHelper.logCustomParam("LG Smart TV - webOS", "LG Smart TV - webOS");
                    AppHelper.logTvNewEvent("ClickEvent_" + "LG Smart TV - webOS");
                    Intent intent = new DeviceIntentFactory(Wifi_ListTv.this).createIntent("LG Smart TV - webOS");
                    Log.e("TAG", "mo8050a: " + "LG Smart TV - webOS");
                    intent.putExtra("remote_data", "LG Smart TV - webOS");
                    startActivityForResult(intent, 999);
                } else if (brandName.equals("Samsung")) {
                    AppHelper.logCustomParam("Samsung Smart TV - Tizen", "Samsung Smart TV - Tizen");
                    AppHelper.logTvNewEvent("ClickEvent_" + "Samsung Smart TV - Tizen");
                    Intent intent = new DeviceIntentFactory(Wifi_ListTv.this).createIntent("Samsung Smart TV - Tizen");
                    Log.e("TAG", "mo8050a: " + "Samsung Smart TV - Tizen");
                    intent.putExtra("remote_data", "Samsung Smart TV - Tizen");
                    startActivityForResult(intent, 999);
                }
                return null;
            }

            @Override
            public Object invoke(Object o) {
                return onBrandClicked((String) o);
            }
        });
        this.deviceList = findViewById(ViewIds.rcvDeviceList);
        this.brandList = findViewById(ViewIds.rcvPopularBrand);
        searchResultAdapter = new SearchResultAdapter(this);
        // Brands are shown three per row and search results one per row.
        this.brandList.setLayoutManager(new GridLayoutManager(this, 3));
        this.brandList.setAdapter(brandAdapter);
        this.deviceList.setLayoutManager(new GridLayoutManager(this, 1));
        this.deviceList.setAdapter(this.searchResultAdapter);
        AppHelper.logTvNewEvent("Open_Wifi_ListTv");

        // The premium strip opens the premium screen whatever its visibility, which onResume may
        // set to INVISIBLE.
        findViewById(ViewIds.ll_premium_ad).setOnClickListener(v -> {
            openPremium(v);
        });

        AppHelper.logOpenActivity("Wifi_ListTv");
        AppHelper.logCustomParam("Smart Remote", "Wifi_ListTv");
        AppHelper.logTvNewEvent("Smart_Remote_Wifi_ListTv");

        // Held only as a field here.
        adManager = new RemoteDao(this);
        adContainer = findViewById(ViewIds.frAdsTv);
        loadBannerAd();
        searchInput = findViewById(ViewIds.inputSearch_wifi);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Uses the whole field text rather than the changed range, so each keystroke
                // re-runs the full database query.
                filterDevices(searchInput.getText().toString());
            }
        });
        // If either database fails to open, the exception is only printed and the field stays
        // null.
        try {
            this.deviceRepository = new TvListDatabase(this);
            this.analytics = new FavouriteDbHelper(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first listing runs after the repository is opened, and with an empty query.
        filterDevices("");

        findViewById(ViewIds.iv_back).setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick( View v) {
                // The back arrow goes through this activity's own onExit, so it gets the same
                // redirect as the system back path.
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
        // When isPremium() is false the premium strip is made INVISIBLE, which keeps its layout
        // space; otherwise its visibility is left as it is.
        if (!PremiumStatus.isPremium()) {
            findViewById(ViewIds.ll_premium_ad).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onExit() {
        smartRateUsId = getSharedPreferences("smart_rate_us", MODE_PRIVATE).getInt("smart_rate_us_id", 0);
        androidRateUsId = getSharedPreferences("android_rate_us", MODE_PRIVATE).getInt("android_rate_us_id", 0);
        rokuRateUsId = getSharedPreferences("roku_rate_us", MODE_PRIVATE).getInt("roku_rate_us_id", 0);
        sonyRateUsId = getSharedPreferences("sony_rate_us", MODE_PRIVATE).getInt("sony_rate_us_id", 0);
        vizioRateUsId = getSharedPreferences("vizio_rate_us", MODE_PRIVATE).getInt("vizio_rate_us_id", 0);
        samsungRateUsId = getSharedPreferences("samsung_rate_us", MODE_PRIVATE).getInt("samsung_rate_us_id", 0);

        // Only a launch whose open_from extra equals RemoteLetsStartActivity is redirected; any
        // other launch goes straight to the base onExit.
        if (getIntent().getStringExtra("open_from") != null && getIntent().getStringExtra("open_from").equals("RemoteLetsStartActivity")) {
            Intent intent = new Intent(this, IndiaHomeScreen.class);
            new ActivityTracker(this);
            String country = PrefKeys.getStringOrDefault(this, "country_name", "");
            Log.i("redirectToHome", "COUNTRY_NAME: $countryName");

            // Each country branch, and the fallthrough, builds the same IndiaHomeScreen intent.
            if (country.equals(GalleryConfig.INSTANCE.getIndiaCountry())) {
                intent = new Intent(this, IndiaHomeScreen.class);
            } else if (country.equals(GalleryConfig.INSTANCE.getUkCountry())) {
                intent = new Intent(this, IndiaHomeScreen.class);

            } else if (country.equals(GalleryConfig.INSTANCE.getCurrentCountry())) {
                intent = new Intent(this, IndiaHomeScreen.class);

            }

            // NEW_TASK together with CLEAR_TASK clears the existing back stack, so the home screen
            // becomes the root and this activity is then finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityForResult(intent, 999);
            finish();
        }
        // Runs in both cases, after the optional redirect.
        super.onExit();
    }
}
