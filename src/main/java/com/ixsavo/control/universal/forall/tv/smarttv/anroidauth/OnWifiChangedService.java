/*
 * Keeps ClientListenerService in step with the Wi-Fi connection each time an intent is delivered.
 * onHandleIntent stops the listener when the Wi-Fi manager or its connection info is null.
 * Otherwise it starts the listener on a CONNECTED state and stops it on DISCONNECTED. Starting
 * also needs ServiceConditions.canStart to pass and the listener to not be running yet.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.anroidauth;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import config.ServiceFlags;
import helper.ServiceConditions;

/**
 * As an IntentService, each intent is handled on a worker thread, one at a time.
 */
public class OnWifiChangedService extends IntentService {
    private Context appContext;

    public OnWifiChangedService() {
        super("OnWifiChangedService");
    }

    private void startClientService(Context context, String str) {
        this.appContext = context;
        if (ServiceConditions.canStart(context) && !ClientListenerService.isRunning(context)) {
            // From API 26 a background start must use startForegroundService, and the started
            // service then has to call startForeground soon after.
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(new Intent(context, ClientListenerService.class));
            } else {
                context.startService(new Intent(context, ClientListenerService.class));
            }
        }
        // Logs on every call, even when no start was sent.
        Log.d("WifiStateChangeService", "Called");
    }

    private void stopClientService(Context context) {
        // Sends nothing when the listener is not running, so repeated disconnect events cause no
        // extra intents.
        if (ClientListenerService.isRunning(context)) {
            // Either ask the running service to shut itself down, or stop it directly
            if (ServiceFlags.killViaBroadcast) {
                sendBroadcast(new Intent("com.ixsavo.control.universal.forall.tv.KILL_SERVICE"));
            } else {
                stopService(new Intent(context, ClientListenerService.class));
            }
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Context applicationContext = getApplicationContext();
        WifiManager wifiManager = (WifiManager) applicationContext.getSystemService("wifi");
        if (wifiManager == null) {
            stopClientService(applicationContext);
            return;
        }
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        if (connectionInfo == null) {
            stopClientService(applicationContext);
            return;
        }
        String ssid = connectionInfo.getSSID();
        NetworkInfo.State state = ((ConnectivityManager) applicationContext.getSystemService("connectivity")).getNetworkInfo(1).getState();
        // Any other state, such as CONNECTING, leaves the listener as it is.
        if (state == NetworkInfo.State.CONNECTED) {
            startClientService(applicationContext, ssid);
        } else if (state == NetworkInfo.State.DISCONNECTED) {
            stopClientService(applicationContext);
        }
    }
}
