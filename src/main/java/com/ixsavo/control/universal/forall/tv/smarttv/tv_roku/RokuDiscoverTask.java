package com.ixsavo.control.universal.forall.tv.smarttv.tv_roku;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.util.Log;

import app.devices.UpnpDevice;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Sends one SSDP search for Roku devices ("roku:ecp") and hands every reply, for five seconds, to
 * UpnpDevice, which reads its description and adds it to MainActivity_Roku's list. The search goes
 * to the multicast group unless the system properties ssdp.address / ssdp.port name another.
 */
public class RokuDiscoverTask extends AsyncTask<Void, Void, Void> {
    public static RokuDiscoverTask runningTask;
    public static DatagramSocket discoverySocket;
    private final Activity activity;

    public RokuDiscoverTask(Activity activity) {
        this.activity = activity;
    }

    public static void startDiscovery(Activity activity) {
        runningTask = new RokuDiscoverTask(activity);
        runningTask.execute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return null;
        }
        WifiManager.MulticastLock lock = wifi.createMulticastLock("roku_discovery");
        lock.acquire();
        try {
            InetAddress group = InetAddress.getByName(System.getProperty("ssdp.address", "239.255.255.250"));
            int port = Integer.getInteger("ssdp.port", 1900);
            discoverySocket = new DatagramSocket();
            discoverySocket.setSoTimeout(5000);
            String request = "M-SEARCH * HTTP/1.1\r\n" +
                    "HOST: 239.255.255.250:1900\r\n" +
                    "MAN: \"ssdp:discover\"\r\n" +
                    "MX: 5\r\n" +
                    "ST: roku:ecp\r\n\r\n";
            byte[] data = request.getBytes();
            discoverySocket.send(new DatagramPacket(data, data.length, group, port));
            long start = System.currentTimeMillis();
            while (!isCancelled() && System.currentTimeMillis() - start < 5000) {
                DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
                discoverySocket.receive(packet);
                String message = new String(packet.getData(), 0, packet.getLength());
                new UpnpDevice(packet.getAddress().getHostAddress(), packet.getPort(), message, activity);
            }
        } catch (IOException e) {
            Log.e("RokuDiscoverTask", "discovery ended: " + e.getMessage());
        } finally {
            if (discoverySocket != null) {
                discoverySocket.close();
            }
            lock.release();
        }
        return null;
    }
}
