/*
 * Stand-in for a Samsung Tizen TV, run on this machine for runs and tests. It answers SSDP searches
 * for the DIAL service (standin.ssdp.SsdpResponder) and serves the remote-control websocket
 * (wss, /api/v2/channels/samsung.remote.control?name=..&token=..). A remote without a known token
 * is allowed and given a new one in ms.channel.connect; ms.remote.control clicks are taken only
 * with a known token, else ms.channel.unauthorized. ed.installedApp.get lists the apps given at
 * its start and ed.apps.launch starts one. It prints what it receives and keeps it for tests.
 *
 * Run: java standin.samsung.SamsungStandIn <ssdpPort> <wssPort>
 */
package standin.samsung;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import standin.ssdp.SsdpResponder;
import standin.tls.StandInTls;

public class SamsungStandIn extends WebSocketServer {
    private final SsdpResponder ssdp;
    private final String[][] apps;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private int nextToken = 11520000;

    /** apps: {appId, name} pairs. */
    public SamsungStandIn(int ssdpPort, int wssPort, String[][] apps) throws IOException {
        super(new InetSocketAddress("127.0.0.1", wssPort));
        this.apps = apps;
        setWebSocketFactory(new DefaultSSLWebSocketServerFactory(StandInTls.serverContext()));
        setReuseAddr(true);
        start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ssdp = new SsdpResponder("samsung", "urn:dial-multiscreen-org:service:dial:1",
                SsdpResponder.description("[TV] Samsung Stand-in", "Samsung Electronics", "UE55TU8000"), ssdpPort);
    }

    public int getSsdpPort() {
        return ssdp.getPort();
    }

    /** The next thing received ("connect name=.. token=..", "key KEY_HOME", ...), or null. */
    public String nextReceived(long timeoutMillis) throws InterruptedException {
        return received.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    private void record(String line) {
        System.out.println("samsung: " + line);
        received.add(line);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String query = URI.create(handshake.getResourceDescriptor()).getRawQuery();
        String name = "";
        String knownToken = null;
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            String[] pair = parameter.split("=", 2);
            if (pair[0].equals("name") && pair.length > 1) {
                name = pair[1];
            } else if (pair[0].equals("token") && pair.length > 1 && tokens.contains(pair[1])) {
                knownToken = pair[1];
            }
        }
        record("connect " + handshake.getResourceDescriptor());
        if (knownToken == null) {
            knownToken = String.valueOf(nextToken++);
            tokens.add(knownToken);
            record("allowed remote " + name + " with token " + knownToken);
        }
        conn.setAttachment(knownToken);
        conn.send("{\"event\":\"ms.channel.connect\",\"data\":{\"id\":\"standin\",\"token\":\"" + knownToken + "\"}}");
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        String token = conn.getAttachment();
        if (message.contains("\"ms.remote.control\"")) {
            if (token == null || !tokens.contains(token)) {
                conn.send("{\"event\":\"ms.channel.unauthorized\"}");
                return;
            }
            record("key " + field(message, "DataOfCmd"));
        } else if (message.contains("\"ed.installedApp.get\"")) {
            StringBuilder list = new StringBuilder();
            for (String[] app : apps) {
                list.append(list.length() == 0 ? "" : ",")
                        .append("{\"appId\":\"").append(app[0]).append("\",\"name\":\"").append(app[1]).append("\",\"app_type\":2}");
            }
            record("apps requested");
            conn.send("{\"event\":\"ed.installedApp.get\",\"data\":{\"data\":[" + list + "]}}");
        } else if (message.contains("\"ed.apps.launch\"")) {
            record("launch " + field(message, "appId"));
        } else {
            record("message " + message);
        }
    }

    private static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : "";
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("samsung: error " + ex);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    public void shutdown() throws InterruptedException {
        ssdp.stop();
        stop(1000);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        SamsungStandIn tv = new SamsungStandIn(Integer.parseInt(args[0]), Integer.parseInt(args[1]),
                new String[][]{{"11101200001", "Netflix"}, {"111299001912", "YouTube"}});
        System.out.println("samsung: SSDP on udp " + tv.getSsdpPort() + ", remote on wss://127.0.0.1:" + tv.getPort());
        Thread.currentThread().join();
    }
}
