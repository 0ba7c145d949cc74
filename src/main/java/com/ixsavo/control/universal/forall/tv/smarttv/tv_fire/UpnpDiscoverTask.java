/*
 * Finds devices that offer the DIAL service on the local network by using SSDP. doInBackground
 * holds a Wi-Fi multicast lock and binds a UDP socket to the first free port from 1900 to 2000. It
 * then multicasts one M-SEARCH request and reads replies until five seconds have passed. Each
 * reply becomes a FireDevice, which is posted to the UI thread and added to the static adapter and
 * list view of MainActivity_Fire. The socket is kept in a static field and is closed when the
 * reading window ends or fails.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.tv_fire;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixsavo.control.universal.forall.tv.StringIds;

import app.device.FireDevice;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class UpnpDiscoverTask extends AsyncTask<Activity, Void, Void> {
    /**
     * Static, so the socket of the latest run can be reached without a reference to the task; each
     * run overwrites it once a port binds.
     */
    public static DatagramSocket ssdpSocket;
    public static TextView statusText;
    private Context appContext;
    private Activity activity;

    public UpnpDiscoverTask(Activity activity) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
    }

    /**
     * Runs the task with no arguments; doInBackground ignores its varargs and uses the activity
     * given to the constructor.
     */
    public static void startDiscovery(Activity activity) {
        new UpnpDiscoverTask(activity).execute();
    }

    @Override
    public Void doInBackground(Activity... activities) {
        WifiManager wifi = (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Without a Wi-Fi service the task ends before it takes the lock or opens a socket.
        if (wifi == null) return null;
        // A multicast lock lets the Wi-Fi interface pass multicast packets that it would otherwise
        // filter out.
        WifiManager.MulticastLock wifiLock = wifi.createMulticastLock("The Lock");
        wifiLock.acquire();
        DatagramSocket socket = null;

        try {
            // The multicast group can be overridden with the ssdp.address system property, and the
            // destination port with ssdp.port when the packet is built.
            InetAddress group = InetAddress.getByName(System.getProperty("ssdp.address", "239.255.255.250"));

            // Bind to the first free local port in the range
            int portNumber = 1900;
            // The loop covers 101 ports; a port that is taken throws and the next one is tried,
            // and if none binds the socket stays null and nothing is sent.
            for (int i = portNumber; i <= 2000; i++) {
                try {
                    socket = new DatagramSocket(i);
                    Log.d("TAG", "doInBackground: portNumber => " + i);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
            }

            if (socket != null) {
                ssdpSocket = socket;
                ssdpSocket.setReuseAddress(true);

                String request = "M-SEARCH * HTTP/1.1\r\n" +
                        "HOST: 239.255.255.250:1900\r\n" +
                        "MAN: \"ssdp:discover\"\r\n" +
                        "MX: 5\r\n" +
                        "ST: urn:dial-multiscreen-org:service:dial:1\r\n" +
                        "\r\n";

                // The request text is ASCII, so its character count equals the number of bytes
                // that getBytes produces.
                DatagramPacket request_packet = new DatagramPacket(request.getBytes(), request.length(), group, Integer.getInteger("ssdp.port", 1900));
                ssdpSocket.send(request_packet);

                long startTime = System.currentTimeMillis();

                // The five-second window matches MX: 5; each receive waits at most until it ends,
                // so the loop ends even when no reply arrives.
                while (System.currentTimeMillis() - startTime < 5000) {
                    byte[] receiveData = new byte[1024];
                    DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
                    // The timeout is the time left in the window, but at least 1 ms, because a
                    // timeout of 0 would wait forever; after 4,998 ms it is 2, and after 5,000 ms
                    // it is 1. When it expires, receive throws SocketTimeoutException, an
                    // IOException caught below, which ends the loop.
                    ssdpSocket.setSoTimeout((int) Math.max(1, 5000 - (System.currentTimeMillis() - startTime)));
                    ssdpSocket.receive(receivePacket);
                    String receivedData = new String(receivePacket.getData());

                    // Only the first getLength bytes belong to this reply; a reply longer than the
                    // 1024-byte buffer is cut off.
                    FireDevice device = new FireDevice(receivePacket.getAddress().getHostAddress(), receivePacket.getPort(), new String(receivePacket.getData(), 0, receivePacket.getLength()),activity);

                    // The adapter and the views belong to the UI thread, so each update is posted
                    // there.
                    activity.runOnUiThread(() -> {
                        Log.e("UPNPDiscovery", "doInBackground:: device::  " + device.getName());
                        Log.e("UPNPDiscovery", "doInBackground:  device.getUserDeviceName().contains :: " + " " + device.getName().contains("FireTv"));

                        MainActivity_Fire.deviceAdapter.add(device);
                        Log.e("TAG", "doInBackground: " + MainActivity_Fire.deviceAdapter.getCount());
                        // The adapter is set on the list again for every reply that arrives.
                        MainActivity_Fire.deviceListView.setAdapter(MainActivity_Fire.deviceAdapter);
                        MainActivity_Fire.deviceAdapter.notifyDataSetChanged();
                        if (!MainActivity_Fire.deviceAdapter.isEmpty()) {
                            MainActivity_Fire.mainTextView.setVisibility(View.GONE);
                            MainActivity_Fire.discoveredText.setVisibility(View.GONE);
                        } else {
                            statusText = MainActivity_Fire.mainTextView;
                            statusText.setText(StringIds.message_wifi_upnp_fire);
                            statusText.setTextColor(Color.WHITE);
                        }
                    });
                }
            }

        } catch (UnknownHostException e) {
            ssdpSocket.close();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            ssdpSocket.close();
            throw t;
        }

        if (ssdpSocket != null) {
            ssdpSocket.close();
            wifiLock.release();
        }

        return null;
    }
}
