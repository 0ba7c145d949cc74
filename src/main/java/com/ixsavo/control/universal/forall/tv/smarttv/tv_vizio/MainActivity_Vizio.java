/*
 * Shows devices found on the network whose names contain Vizio, and opens the remote screen for
 * the one the user picks. onCreate loads the ad flags and the saved device from preferences, fills
 * the saved-device row, builds the list views and adapter, calls ListUtils.start(this) and arms a
 * 10-second timeout. The list views, the adapter and the saved URL are static so that UpnpDevice's
 * DeviceAdder can add entries and hide the progress views from another object. The list row and
 * the saved row both start RemoteActivity_Vizio with the same two extras, but only a list tap
 * records its URL as the next saved device.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.tv_vizio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;

import tv.discovery.ListUtils;
import tv.discovery.VizioDeviceAdapter;

import util.AppHelper;
import util.FirebaseEventLogger;
import util.UiUtils;

import billing.PremiumStatus;

import app.util.OnClickCallback;

public class MainActivity_Vizio extends BackBaseActivity {

    /**
     * Static so that DeviceAdder can reach it. The adapter is set on this list only when
     * DeviceAdder first adds an entry, not in onCreate.
     */
    static ListView deviceList;

    /**
     * Created in onCreate. DeviceAdder dereferences it, so it must exist before any discovery
     * result reaches the UI thread.
     */
    public static VizioDeviceAdapter deviceAdapter;

    int scanCount;

    /**
     * DeviceAdder hides mainTextView and sets the text of discoveredTextView once a matching
     * device arrives.
     */
    public static TextView mainTextView, discoveredTextView;
    public static ProgressBar progressBar;
    LinearLayout customerSupportLayout;

    /**
     * Both flags are reloaded from preferences in each onCreate and default to false when they
     * were never written.
     */
    public static boolean removeNativeAds;
    public static boolean removeInterstitialAds;

    /**
     * Taken from the launching intent. It is forwarded to the remote screen and built into event
     * names such as RTV_<value>_FAILED. If the extra is absent, string concatenation turns it into
     * RTV_null_FAILED.
     */
    private String selectedDevice;

    /**
     * Both are read in onCreate and default to an empty string. The name comes from
     * vizio_saved_device, which DeviceAdder overwrites with every matched discovery. The URL comes
     * from vizio_url, which changes only on a list tap.
     */
    public static String savedDeviceName;
    public static String savedUrl;

    public static LinearLayout savedDeviceLayout;

    /**
     * Both click paths set this just before RemoteActivity_Vizio starts, so it holds the URL of
     * the last device chosen.
     */
    public static String selectedUrl = "";

    private void onPremiumAdClick(View v) {
        AppHelper.openPremiumScreen(MainActivity_Vizio.this);
    }

    /**
     * Reads the tapped row as an UpnpDevice, so every adapter item must be one. The URL is written
     * to vizio_url after the remote screen starts, so the next onCreate shows this device in the
     * saved row.
     */
    private void onDeviceItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedUrl = "";
        UpnpDevice selected = (UpnpDevice) parent.getItemAtPosition(position);
        selectedUrl = selected.getUrl();

        Intent navIntent = new Intent(getApplicationContext(), RemoteActivity_Vizio.class);
        navIntent.putExtra("remote_data", getIntent().getStringExtra("remote_data"));
        navIntent.putExtra("selected_device", selectedDevice);
        startActivity(navIntent);

        SharedPreferences prefs = getSharedPreferences("vizio_url", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("vizio_url_string", selectedUrl);
        editor.apply();
    }

    Handler timeoutHandler;
    Runnable timeoutTask;

    /**
     * Runs once, 10 seconds after onCreate. The failure event is logged only if the adapter is
     * still empty at that point, meaning no matching device was listed.
     */
    private void onDiscoveryTimeout() {
        Log.e("TAG", "sdfdsrun:  Fire" + deviceAdapter.getCount());
        if (deviceAdapter.getCount() == 0) {
            FirebaseEventLogger.logEventByName(MainActivity_Vizio.this, "RTV_" + selectedDevice + "_FAILED");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These preferences are read before super.onCreate because none of the reads needs the
        // content view.
        removeNativeAds = getSharedPreferences("utrc_tv_remove_native_ads", MODE_PRIVATE).getBoolean("utrc_tv_remove_native_ads_id", false);
        removeInterstitialAds = getSharedPreferences("utrc_tv_remove_interstitial_ads", MODE_PRIVATE).getBoolean("utrc_tv_remove_interstitial_ads_id", false);

        SharedPreferences preferences = getSharedPreferences("vizio_saved_device", MODE_PRIVATE);
        savedDeviceName = preferences.getString("vizio_device", "");

        savedUrl = getSharedPreferences("vizio_url", MODE_PRIVATE).getString("vizio_url_string", "");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_vizio);
        selectedDevice = getIntent().getStringExtra("selected_device");

        UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(this, R.color.remote_bg));

        TextView saved_vizio_devices = findViewById(R.id.saved_vizio_devices);
        savedDeviceLayout = findViewById(R.id.ll_saved_vizio);

        TextView savedDeviceNameTextView = findViewById(R.id.saved_device_name);
        TextView savedDeviceIpTextView = findViewById(R.id.saved_device_ip);

        findViewById(R.id.ll_premium_ad).setOnClickListener(this::onPremiumAdClick);

        // The saved row is filled and made clickable only when a non-empty URL was stored.
        // Otherwise its visibility stays as the layout defines it.
        if (savedUrl != null && !savedUrl.equals("")) {

            FirebaseEventLogger.logEventByName(MainActivity_Vizio.this, "RTV_" + selectedDevice + "_CLICK");
            savedDeviceLayout.setVisibility(View.VISIBLE);
            savedDeviceNameTextView.setText(savedDeviceName);
            savedDeviceIpTextView.setText(savedUrl);

            // Uses savedUrl directly and does not rewrite preferences, because the stored URL is
            // already this one.
            savedDeviceLayout.setOnClickListener(new OnClickCallback() {
                @Override
                public void onViewClick(View view) {
                    selectedUrl = savedUrl;
                    Intent navIntent = new Intent(getApplicationContext(), RemoteActivity_Vizio.class);
                    navIntent.putExtra("remote_data", getIntent().getStringExtra("remote_data"));
                    navIntent.putExtra("selected_device", selectedDevice);
                    startActivity(navIntent);

                    Bundle bundle = new Bundle();
                    bundle.putString("content_type", "Saved_VizioUTRC");
                }
            });

        }

        String activityName = "MainActivity_Vizio";
        AppHelper.logOpenActivity(activityName);
        AppHelper.logCustomParam("MainActivity_Vizio", "MainActivity_Vizio");
        AppHelper.logTvNewEvent("openMainActivity_Vizio");
        AppHelper.resetState();


        deviceList = findViewById(R.id.listdevices);
        progressBar = findViewById(R.id.progressBar_vizio);
        progressBar.setIndeterminate(true);
        scanCount = 0;
        mainTextView = findViewById(R.id.textview_vizio_main);
        discoveredTextView = findViewById(R.id.textView_discovered_vizio);
        customerSupportLayout = findViewById(R.id.ll_vizio_main_customer_support);
        customerSupportLayout.setVisibility(View.GONE);

        // The adapter is not set on deviceList here. DeviceAdder attaches it when it first adds a
        // device.
        deviceAdapter = new VizioDeviceAdapter(this, R.layout.list_item_vizio);

        ListUtils.start(this);


        deviceList.setOnItemClickListener(
                (parent, view, position, id) -> onDeviceItemClick(parent, view, position, id));


        findViewById(R.id.iv_back).setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                goBack();
            }
        });


        // INVISIBLE keeps the row's space in the layout. onResume repeats this check, but it only
        // ever hides the row and never shows it.
        if (!PremiumStatus.isPremium()) {
            findViewById(R.id.ll_premium_ad).setVisibility(View.INVISIBLE);
        }

        // Logs a failure event if no device was found after 10 seconds
        timeoutHandler = new Handler();
        // new Handler() binds to the looper of the thread running onCreate, which is the main
        // thread. The timeout task therefore runs on the UI thread, where the adapter is also
        // read.
        timeoutTask = this::onDiscoveryTimeout;
        timeoutHandler.postDelayed(timeoutTask, 10000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!PremiumStatus.isPremium()) {
            findViewById(R.id.ll_premium_ad).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Finishes this activity, so the user returns to the previous screen on the back stack.
     */
    @Override
    public void goBack() {
        finish();
    }

}
