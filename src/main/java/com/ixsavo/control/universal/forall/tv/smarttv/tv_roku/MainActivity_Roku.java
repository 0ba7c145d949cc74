/*
 * Screen for picking a TV device to control. onCreate reads the ad flags and the last used device
 * IP and name from shared preferences into static fields, and shows a shortcut row for the saved
 * device when an IP is stored. It then creates a fresh static deviceAdapter and starts
 * RokuDiscoverTask. Choosing a listed device or the shortcut stores the IP in the static
 * selectedIp, which AppsListRoku reads, and opens RemoteActivity_Roku with the remote_data and
 * selected_device extras passed through. Choosing a listed device also saves its IP, so the
 * shortcut appears on the next visit.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.tv_roku;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.devices.DeviceAdapter;
import app.devices.UpnpDevice;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;

import billing.PremiumStatus;

import util.AppHelper;
import util.FirebaseEventLogger;
import util.UiUtils;

import app.util.OnClickCallback;

public class MainActivity_Roku extends BackBaseActivity {

    /**
     * These are static, so they can be reached without an instance of this activity; each onCreate
     * replaces them.
     */
    public static ListView deviceList;
    /**
     * Read by AppsListRoku to build its base URL; it is always assigned before RemoteActivity_Roku
     * is started.
     */
    public static String selectedIp;
    public static DeviceAdapter deviceAdapter;
    public static TextView mainStatusText;
    public static TextView discoveredText;
    public static ProgressBar progressBar;
    public static LinearLayout savedDeviceLayout;
    /**
     * Loaded in onCreate; each is an empty string when nothing has been stored.
     */
    public static String savedDeviceName;
    public static String savedDeviceIp;
    public static boolean removeNativeAds;
    public static boolean removeInterstitialAds;
    /**
     * onCreate sets this to 0 just before it calls setupRateUsButton, so on that path the button
     * is hidden.
     */
    static int rateUsMode;
    Runnable refreshTask;
    FrameLayout collapseAdContainer;
    String remoteData;
    Handler handler;
    private String selectedDevice;
    private Button rateUsButton;

    private void loadCollapseAd() {
        BannerAdLoader.showBanner(this, collapseAdContainer, "collap_banner_all", true);
    }


    private void onPremiumAdClick(View view) {
        Log.e("MainActivity_Roku", "onCreate: click");

        AppHelper.openPremiumScreen(this);
    }

    private void onDeviceSelected(AdapterView<?> parent, View view, int position, long id) {
        // The adapter rows are UpnpDevice objects, and their address is the IP that the remote
        // screens use.
        UpnpDevice device = (UpnpDevice) parent.getItemAtPosition(position);
        // Assigned before startActivity, so the next screens see this device.
        selectedIp = device.getAddress();
        String str = "IP";
        Log.e(str, selectedIp);
        Intent intent = new Intent(getApplicationContext(), RemoteActivity_Roku.class);

        startActivity(intent.putExtra("remote_data", remoteData).putExtra("selected_device", selectedDevice));


        deviceList.clearChoices();
        // Uses the same file and key that onCreate reads into savedDeviceIp, so the next visit
        // shows the saved-device row with this IP. The name shown in that row comes from
        // roku_saved_device, which this method does not write.
        SharedPreferences sharedPreferences = getSharedPreferences("roku_url", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("roku_url_string", selectedIp);
        editor.apply();
        SharedPreferences sharedPreferences1 = getSharedPreferences("roku_rate_us", 0);
        SharedPreferences.Editor editor1 = sharedPreferences1.edit();
        editor1.putInt("roku_rate_us_id", 3);
        editor1.apply();
    }

    private void setupRateUsButton() {
        Button button = (Button) findViewById(ViewIds.rate_us);
        rateUsButton = button;

        if (rateUsMode != 1) {
            button.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        String sharedPrefName = "utrc_tv_remove_native_ads";

        SharedPreferences pref = getSharedPreferences(sharedPrefName, 0);
        String prefKey = "utrc_tv_remove_native_ads_id";

        // Both ad flags default to false when their preference has never been written.
        removeNativeAds = pref.getBoolean(prefKey, false);

        SharedPreferences pref2 = getSharedPreferences("utrc_tv_remove_interstitial_ads", 0);
        removeInterstitialAds = pref2.getBoolean("utrc_tv_remove_interstitial_ads_id", false);

        SharedPreferences sharedPreferences_device = getSharedPreferences("roku_saved_device", 0);
        savedDeviceName = sharedPreferences_device.getString("roku_device", "");

        SharedPreferences sharedPreferences1 = getSharedPreferences("roku_url", 0);
        savedDeviceIp = sharedPreferences1.getString("roku_url_string", "");

        setContentView(LayoutRes.activity_main_roku);

        // The extra may be null; string concatenation then puts "null" into the event names, e.g.
        // "RTV_null_FAILED".
        this.selectedDevice = getIntent().getStringExtra("selected_device");

        Log.e("MainActivity_Roku", "onCreate: selectedDevice -- > " + this.selectedDevice);

        UiUtils.setStatusBarColorCompat(this, androidx.core.content.ContextCompat.getColor(this, R.color.remote_actionbar_bg));

        remoteData = getIntent().getStringExtra("remote_data");
        Log.e("MainActivity_Roku", "onCreate: " + remoteData);

        AppHelper.logOpenActivity("MainActivity_Roku");
        AppHelper.logCustomParam("MainActivity_Roku", "MainActivity_Roku");
        AppHelper.logTvNewEvent("openMainActivity_Roku");

        findViewById(ViewIds.ll_premium_ad).setOnClickListener(view -> onPremiumAdClick(view));

        AppHelper.resetState();

        savedDeviceLayout = (LinearLayout) findViewById(ViewIds.ll_saved_roku);
        TextView savedDeviceNameText = (TextView) findViewById(ViewIds.saved_device_name);
        TextView savedDeviceToIp = (TextView) findViewById(ViewIds.saved_device_ip);

        // With no stored IP, only a failure event is logged and the row keeps the visibility set
        // in the layout.
        if (savedDeviceIp == null || savedDeviceIp.equals("")) {
            FirebaseEventLogger.logEventByName(this, "RTV_" + this.selectedDevice + "_FAILED");
        } else {
            savedDeviceLayout.setVisibility(View.VISIBLE);
            savedDeviceNameText.setText(savedDeviceName);
            savedDeviceToIp.setText(savedDeviceIp);
            savedDeviceLayout.setOnClickListener(new OnClickCallback() {
                @Override
                public void onClicked(View view) {
                    FirebaseEventLogger.logEventByName(MainActivity_Roku.this, "RTV_" + MainActivity_Roku.this.selectedDevice + "_CLICK");
                    // Reads savedDeviceIp when the row is clicked, not when the listener is
                    // registered.
                    MainActivity_Roku.selectedIp = savedDeviceIp;
                    Log.e("MainActivity_Roku", "onClick: " + remoteData);
                    startActivity(new Intent(MainActivity_Roku.this, RemoteActivity_Roku.class).putExtra("remote_data", remoteData).putExtra("selected_device", MainActivity_Roku.this.selectedDevice));

                }
            });
        }

        deviceList = (ListView) findViewById(ViewIds.listdevices);

        progressBar = (ProgressBar) findViewById(ViewIds.progressBar1);
        progressBar.setIndeterminate(true);

        rateUsMode = 0;
        mainStatusText = (TextView) findViewById(ViewIds.textview_roku_main);

        discoveredText = (TextView) findViewById(ViewIds.textView_discoveredroku);
        collapseAdContainer = (FrameLayout) findViewById(ViewIds.collapse_ad);

        loadCollapseAd();
        setupRateUsButton();

        findViewById(ViewIds.iv_back).setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                MainActivity_Roku.this.onBackClicked();
            }
        });
        // A new adapter is created on each onCreate, before discovery starts, so devices from an
        // earlier instance are not carried over.
        deviceAdapter = new DeviceAdapter(this, LayoutRes.listitems_roku);
        RokuDiscoverTask.startDiscovery(this);

        deviceList.setOnItemClickListener((parent, view, position, id) -> onDeviceSelected(parent, view, position, id));

        PremiumStatus.isPremium();
        handler = new Handler();
        // This task only logs the device count; it is posted once, 10 seconds after onCreate, and
        // does not post itself again.
        refreshTask = () -> {
            Log.e("TAG", "sdfdsrun:  Fire" + MainActivity_Roku.deviceAdapter.getCount());
            MainActivity_Roku.deviceAdapter.getCount();
        };

        handler.postDelayed(refreshTask, (long) 10000);
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onDestroy() {
        // The discovery task and its socket are held in static fields that outlive this activity,
        // so both are stopped here before teardown.
        if (RokuDiscoverTask.runningTask != null) {
            RokuDiscoverTask.runningTask.cancel(true);
        }

        if (RokuDiscoverTask.discoverySocket != null) {
            RokuDiscoverTask.discoverySocket.close();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!PremiumStatus.isPremium()) {
            findViewById(ViewIds.ll_premium_ad).setVisibility(View.INVISIBLE);
        }
    }
}
