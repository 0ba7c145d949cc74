/*
 * Starts network discovery through UpnpDiscoverTask and lists the devices it finds through a
 * shared DeviceAdapter. Tapping a device whose name contains "Amazon" or "Fire" opens
 * RemoteActivity_FireTV with the incoming "remote_data" and "selected_device" extras. A handler
 * checks the list 10 seconds after creation and logs a failed search if it is still empty. On
 * first use a timer also opens FireTvDetailScreen. The back control shows an interstitial and then
 * finishes. onDestroy closes the discovery socket.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.tv_fire;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.prefs.PrefKeys;
import app.remoteconfig.RemoteConfigManager;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader;
import com.ixsavo.control.universal.forall.tv.adLoading.NetworkAdLoader;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;

import kotlin.Unit;

import app.device.DeviceAdapter;
import app.device.FireDevice;

import java.net.DatagramSocket;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import util.AppHelper;
import util.FirebaseEventLogger;

import app.util.OnClickCallback;

public class MainActivity_Fire extends BackBaseActivity {

    /**
     * onCreate reassigns these static fields on every creation, so they point at the views of the
     * most recently created instance. deviceIp and selectedDeviceName keep the last tapped device
     * after the screen closes.
     */
    static ListView deviceListView;
    public static ProgressBar progressBar;
    public static String selectedDeviceName;
    public static String deviceIp;
    public static TextView mainTextView;
    public static TextView discoveredText;
    public static DeviceAdapter deviceAdapter;
    ImageView descImage;
    Boolean isFromHome = false;
    /**
     * The timer is set only when the "FIRETV" flag is true and stays null otherwise, which is why
     * dismissAndFinish checks it before cancelling.
     */
    Timer timer;
    FrameLayout collapseAdLayout;
    Handler handler;
    Runnable timeoutRunnable;

    /**
     * Holds the "selected_device" extra and is joined into event names such as "RTV_" +
     * selectedDevice + "_CLICK". If the extra is absent, Java string concatenation turns this into
     * "RTV_null_CLICK".
     */
    private String selectedDevice;


    private void loadCollapseBanner() {
        BannerAdLoader.showBanner(this, collapseAdLayout, "collap_banner_all", true);
    }


    /**
     * This returns Unit so it can be passed as the callback after the interstitial. The pending
     * timeout and the detail-screen timer are cancelled, so neither fires after finish().
     */
    private Unit dismissAndFinish() {
        handler.removeCallbacks(timeoutRunnable);
        if (timer != null)
            timer.cancel();
        finish();
        return null;
    }

    /**
     * Runs on the main thread through the handler 10000 ms after onCreate. It acts only when the
     * adapter is empty, showing the suggestion and logging the FAILED event. If even one device
     * was found, it does nothing.
     */
    private void onDeviceSearchTimeout() {
        Log.e("TAG", "sdfdsrun:  Fire" + deviceAdapter.getCount());

        if (deviceAdapter.getCount() == 0) {
            AppHelper.showSmartTvSuggestion(this);
            FirebaseEventLogger.logEventByName(this, "RTV_" + selectedDevice + "_FAILED");

        }
    }

    private void onDeviceItemClicked(AdapterView<?> adapterView, View view, int position, long id) {
        FirebaseEventLogger.logEventByName(this, "RTV_" + selectedDevice + "_CLICK");

        // The cast assumes that every adapter item is a FireDevice.
        FireDevice fireDevice = (FireDevice) adapterView.getItemAtPosition(position);
        selectedDeviceName = fireDevice.getName();
        deviceIp = fireDevice.getIp();
        // The match is case-sensitive: "Fire TV Stick" passes but "fire tv" does not. The static
        // name and IP are set before this check, so they are also set for rejected devices. A
        // rejected device only logs FAILED and the screen stays open.
        if (fireDevice.getName().contains("Amazon") || fireDevice.getName().contains("Fire")) {
            startActivity(new Intent (getApplicationContext(), RemoteActivity_FireTV.class)
            .putExtra("remote_data", getIntent().getStringExtra("remote_data"))
            .putExtra("selected_device",selectedDevice));
            return;
        } else {
            FirebaseEventLogger.logEventByName(this, "RTV_" + selectedDevice + "_FAILED");
            return;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_fire);


        selectedDevice = getIntent().getStringExtra("selected_device");

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar.setIndeterminate(true);

        mainTextView = (TextView) findViewById(R.id.textview_fire_main);
        discoveredText = (TextView) findViewById(R.id.textView_discovered_fire);

        deviceListView = (ListView) findViewById(R.id.listdevices);
        descImage = findViewById(R.id.iv_desc);

        // The adapter must exist before the timeout is posted, because onDeviceSearchTimeout reads
        // its count.
        deviceAdapter = new DeviceAdapter(this, R.layout.listitems_roku);

        try {
            // If the intent has no extras, requireNonNull throws, the catch swallows it, and
            // isFromHome stays false.
            isFromHome = Objects.requireNonNull(this.getIntent().getExtras()).getBoolean("isFromHome", false);
            Log.e("TAG", "onCreate: isFromHome => " + isFromHome);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Report a failed search if no device shows up within 10 seconds
        handler = new Handler();
        timeoutRunnable = this::onDeviceSearchTimeout;
        handler.postDelayed(timeoutRunnable, 10000);
        collapseAdLayout = (FrameLayout) findViewById(R.id.collapse_ad);
        loadCollapseBanner();

        deviceAdapter.clear();
        AppHelper.resetState();
        UpnpDiscoverTask.startDiscovery(this);

        deviceListView.setOnItemClickListener((adapterView, view, position, id) -> onDeviceItemClicked(adapterView, view, position, id));

        findViewById(R.id.iv_back).setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                showInterAdThenExit();
            }
        });


        AppHelper.logCustomParam("MainActivity_Fire","MainActivity_Fire");
        AppHelper.logTvNewEvent("openMainActivity_Fire");


        // Open the detail screen once, until the flag is cleared
        if (PrefKeys.getBooleanOrDefault(this, "FIRETV", true)) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                private void openDetailScreen() {
                    MainActivity_Fire.this.startActivity(new Intent(MainActivity_Fire.this, FireTvDetailScreen.class));
                    MainActivity_Fire.this.overridePendingTransition(R.anim.activity_slide_from_bottom, R.anim.activity_stay);
                    PrefKeys.setFlag(MainActivity_Fire.this, "FIRETV", false);
                }

                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, so starting the activity is moved
                    // to the UI thread.
                    MainActivity_Fire.this.runOnUiThread(() -> openDetailScreen());
                }
            }, 2000);
        }

        // This opens the same detail screen on demand and does not touch the "FIRETV" flag.
        descImage.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                MainActivity_Fire.this.startActivity(new Intent(MainActivity_Fire.this, FireTvDetailScreen.class));
                MainActivity_Fire.this.overridePendingTransition(R.anim.activity_slide_from_bottom, R.anim.activity_stay);
            }
        });

    }

    @Override
    public void onDestroy() {

        // The socket is a static field shared with UpnpDiscoverTask and is null if discovery never
        // created it.
        DatagramSocket ssdpSocket = UpnpDiscoverTask.ssdpSocket;
        if (ssdpSocket != null) {
            ssdpSocket.close();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showInterAdThenExit() {
        // The placement key and the remote-config value from getInterAll are passed to the ad
        // loader. dismissAndFinish is handed over as the callback that ends the screen.
        NetworkAdLoader.showInterstitialIfOnline(this, "inter_all",
                RemoteConfigManager.instance.getConfig().getInitialFlowAds().getInterAll(), this::dismissAndFinish);
    }


}
