// Stand-in for ConnectSDK (com.connectsdk, not served): SSDP search. It sends an M-SEARCH for each
// search target to the SSDP address (the system properties ssdp.address and ssdp.port, by default
// 239.255.255.250:1900, point it at this machine in runs and tests), reads the answers, fetches the
// description at each LOCATION for the device's names and reports the device. The search repeats
// every ten seconds while started.
package com.connectsdk.discovery.provider;

import android.util.Log;

import com.connectsdk.service.DeviceService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SSDPDiscoveryProvider {
    private static final String TAG = "SSDPDiscoveryProvider";
    private static final long SEARCH_INTERVAL_MS = 10000;

    public interface Callback {
        void onServiceFound(String ipAddress, String searchTarget, String friendlyName, String modelName);

        void onSearchFailed(String message);
    }

    private final Callback callback;
    private final Set<String> searchTargets = ConcurrentHashMap.newKeySet();
    private volatile DatagramSocket socket;
    private volatile boolean searchNow;

    public SSDPDiscoveryProvider(Callback callback) {
        this.callback = callback;
    }

    /** The search target a kind of service answers to: its static discoveryFilter(). */
    public static String filterOf(Class<? extends DeviceService> serviceClass) {
        try {
            return (String) serviceClass.getMethod("discoveryFilter").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(serviceClass.getName() + " has no discoveryFilter()", e);
        }
    }

    public void addSearchTarget(String searchTarget) {
        searchTargets.add(searchTarget);
        searchNow = true;
    }

    public void removeSearchTarget(String searchTarget) {
        searchTargets.remove(searchTarget);
    }

    public synchronized void start() {
        if (socket != null) {
            searchNow = true;
            return;
        }
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(500);
        } catch (IOException e) {
            callback.onSearchFailed(e.getMessage());
            return;
        }
        searchNow = true;
        final DatagramSocket searchSocket = socket;
        Thread thread = new Thread(() -> run(searchSocket), "ssdp-search");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    private void run(DatagramSocket searchSocket) {
        Map<String, String> known = new HashMap<>();
        long nextSearch = 0;
        byte[] buffer = new byte[4096];
        while (!searchSocket.isClosed()) {
            try {
                if (searchNow || System.currentTimeMillis() >= nextSearch) {
                    searchNow = false;
                    nextSearch = System.currentTimeMillis() + SEARCH_INTERVAL_MS;
                    for (String target : searchTargets) {
                        search(searchSocket, target);
                    }
                }
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                searchSocket.receive(packet);
                String ip = packet.getAddress().getHostAddress();
                Map<String, String> headers =
                        parseHeaders(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
                String target = headers.get("st");
                String location = headers.get("location");
                if (target == null || location == null || !searchTargets.contains(target)) {
                    continue;
                }
                String description = known.get(location);
                if (description == null) {
                    try {
                        description = fetch(location);
                    } catch (IOException e) {
                        Log.w(TAG, "no description at " + location + ": " + e.getMessage());
                        continue;
                    }
                    known.put(location, description);
                }
                callback.onServiceFound(ip, target, tag(description, "friendlyName", ip), tag(description, "modelName", ""));
            } catch (SocketTimeoutException e) {
                // no answer yet: search again when it is time
            } catch (IOException e) {
                if (!searchSocket.isClosed()) {
                    Log.w(TAG, "search failed: " + e.getMessage());
                    callback.onSearchFailed(String.valueOf(e.getMessage()));
                    searchSocket.close();
                }
            }
        }
    }

    private static void search(DatagramSocket socket, String target) throws IOException {
        String host = System.getProperty("ssdp.address", "239.255.255.250");
        int port = Integer.getInteger("ssdp.port", 1900);
        String request = "M-SEARCH * HTTP/1.1\r\n"
                + "HOST: " + host + ":" + port + "\r\n"
                + "MAN: \"ssdp:discover\"\r\n"
                + "MX: 2\r\n"
                + "ST: " + target + "\r\n\r\n";
        byte[] data = request.getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(host), port));
    }

    static Map<String, String> parseHeaders(String message) {
        Map<String, String> headers = new HashMap<>();
        for (String line : message.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        return headers;
    }

    private static String fetch(String location) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                out.write(chunk, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static String tag(String xml, String name, String fallback) {
        Matcher matcher = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        return matcher.find() ? matcher.group(1).trim() : fallback;
    }
}
