package com.ixsavo.control.universal.forall.tv.smarttv.tv_samsung;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;

import samsung.DeviceAdapter;
import samsung.SamsungDevice;
import samsung.SsdpSearchTask;

import util.AppHelper;
import util.FirebaseEventLogger;
import util.UiUtils;

import billing.PremiumStatus;

import app.util.OnClickCallback;

/**
 * Lists the Samsung TVs that answer an SSDP search (SsdpSearchTask, SamsungDevice) and the one
 * chosen before, and opens RemoteActivity_Samsung for the one tapped; the remote reads its
 * address from selectedTvIp.
 */
public class MainActivity_Samsung extends BackBaseActivity {

    public static ListView deviceListView;
    public static DeviceAdapter deviceAdapter;
    public static TextView headerText;
    public static TextView hintView;
    public static ProgressBar loadingView;
    public static String connectedIpAddress;
    public static String selectedTvIp = "";
    private String selectedDevice;
    Handler timeoutHandler;
    Runnable timeoutTask;

    private void onPremiumAdClick(View v) {
        AppHelper.openPremiumScreen(this);
    }

    private void openRemote(String ipAddress) {
        selectedTvIp = ipAddress;
        Intent intent = new Intent(getApplicationContext(), RemoteActivity_Samsung.class);
        intent.putExtra("remote_data", getIntent().getStringExtra("remote_data"));
        intent.putExtra("selected_device", selectedDevice);
        startActivity(intent);
    }

    private void onDeviceItemClick(AdapterView<?> parent, View view, int position, long id) {
        SamsungDevice device = (SamsungDevice) parent.getItemAtPosition(position);
        openRemote(device.getIpAddress());
        SharedPreferences.Editor editor = getSharedPreferences("samsung_url", MODE_PRIVATE).edit();
        editor.putString("samsung_url_string", device.getIpAddress());
        editor.apply();
    }

    private void onDiscoveryTimeout() {
        if (deviceAdapter.getCount() == 0) {
            FirebaseEventLogger.logEventByName(this, "RTV_" + selectedDevice + "_FAILED");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String savedDeviceName = getSharedPreferences("samsung_saved_device", MODE_PRIVATE).getString("samsung_device", "");
        connectedIpAddress = getSharedPreferences("samsung_url", MODE_PRIVATE).getString("samsung_url_string", "");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_samsung);
        selectedDevice = getIntent().getStringExtra("selected_device");

        UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(this, R.color.remote_bg));

        findViewById(R.id.ll_premium_ad).setOnClickListener(this::onPremiumAdClick);

        LinearLayout savedDeviceLayout = findViewById(R.id.ll_saved_samsung);
        if (connectedIpAddress != null && !connectedIpAddress.equals("")) {
            savedDeviceLayout.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.saved_device_name)).setText(savedDeviceName);
            ((TextView) findViewById(R.id.saved_device_ip)).setText(connectedIpAddress);
            savedDeviceLayout.setOnClickListener(new OnClickCallback() {
                @Override
                public void onClicked(View view) {
                    FirebaseEventLogger.logEventByName(MainActivity_Samsung.this, "RTV_" + selectedDevice + "_CLICK");
                    openRemote(connectedIpAddress);
                }
            });
        }

        AppHelper.logOpenActivity("MainActivity_Samsung");
        AppHelper.logCustomParam("MainActivity_Samsung", "MainActivity_Samsung");
        AppHelper.logTvNewEvent("openMainActivity_Samsung");
        AppHelper.resetState();

        deviceListView = findViewById(R.id.listdevices);
        loadingView = findViewById(R.id.progressBar_samsung);
        loadingView.setIndeterminate(true);
        hintView = findViewById(R.id.textview_samsung_main);
        headerText = findViewById(R.id.textView_discovered_samsung);

        deviceAdapter = new DeviceAdapter(this, R.layout.list_item_samsung);
        SsdpSearchTask.start(this);

        deviceListView.setOnItemClickListener(this::onDeviceItemClick);

        findViewById(R.id.iv_back).setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                finish();
            }
        });

        if (!PremiumStatus.isPremium()) {
            findViewById(R.id.ll_premium_ad).setVisibility(View.INVISIBLE);
        }

        timeoutHandler = new Handler();
        timeoutTask = this::onDiscoveryTimeout;
        timeoutHandler.postDelayed(timeoutTask, 10000);
    }

    @Override
    public void onDestroy() {
        timeoutHandler.removeCallbacks(timeoutTask);
        if (SsdpSearchTask.socket != null) {
            SsdpSearchTask.socket.close();
        }
        super.onDestroy();
    }
}
