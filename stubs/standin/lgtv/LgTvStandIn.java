// Stand-in device: an LG webOS TV on this machine. It answers SSDP searches for the webOS
// second-screen service (standin.ssdp.SsdpDevice), and takes SSAP over a websocket (register,
// PIN pairing, requests, subscriptions) plus the pointer-input socket for keys and the trackpad.
// It prints each thing it receives. Its channels, apps and PIN come from a data file.
// Run: mvn -q exec:java -Dexec.mainClass=standin.lgtv.LgTvStandIn
//          -Dexec.args="stubs/standin/lgtv/lgtv.json 1900 3000"
package standin.lgtv;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.ssdp.SsdpDevice;

public class LgTvStandIn {
    static final String SEARCH_TARGET = "urn:lge-com:service:webos-second-screen:1";

    private final JsonObject data;
    private final String clientKey = UUID.randomUUID().toString();
    private final List<String> received = new ArrayList<>();
    private final SsdpDevice ssdp;
    private final SsapServer ssap;
    /** Subscriptions by uri: each socket and message id that asked. */
    private final Map<String, Map<WebSocket, String>> subscribers = new ConcurrentHashMap<>();
    private final Map<WebSocket, Boolean> registered = new ConcurrentHashMap<>();
    private int volume;
    private boolean muted;
    private int channelIndex;
    private String foregroundApp = "com.webos.app.livetv";
    private final StringBuilder text = new StringBuilder();

    private LgTvStandIn(JsonObject data, int ssdpPort, int wsPort) throws IOException {
        this.data = data;
        volume = data.get("volume").getAsInt();
        ssdp = new SsdpDevice(SEARCH_TARGET, ssdpPort, name(), "LG Electronics", data.get("model").getAsString());
        ssap = new SsapServer(new InetSocketAddress(wsPort));
        ssap.setReuseAddr(true);
        ssap.start();
    }

    public static LgTvStandIn start(File dataFile, int ssdpPort, int wsPort) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        LgTvStandIn tv = new LgTvStandIn(data, ssdpPort, wsPort);
        System.out.println("LG TV \"" + tv.name() + "\": SSDP port " + tv.getSsdpPort() + ", SSAP port " + wsPort);
        return tv;
    }

    public static void main(String[] args) throws IOException {
        start(new File(args.length > 0 ? args[0] : "stubs/standin/lgtv/lgtv.json"),
                args.length > 1 ? Integer.parseInt(args[1]) : 1900,
                args.length > 2 ? Integer.parseInt(args[2]) : 3000);
    }

    public int getSsdpPort() {
        return ssdp.getSsdpPort();
    }

    public String name() {
        return data.get("name").getAsString();
    }

    /** Everything received so far, one line each, as printed. */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public void stop() throws InterruptedException {
        ssdp.stop();
        ssap.stop(1000);
    }

    private void log(String line) {
        synchronized (received) {
            received.add(line);
        }
        System.out.println("LG TV received: " + line);
    }

    private JsonArray channels() {
        return data.getAsJsonArray("channels");
    }

    private final class SsapServer extends WebSocketServer {
        SsapServer(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            registered.remove(conn);
            for (Map<WebSocket, String> subscribed : subscribers.values()) {
                subscribed.remove(conn);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            if ("/pointer".equals(conn.getResourceDescriptor())) {
                log("pointer " + message.trim().replace("\n", " "));
                return;
            }
            JsonObject json = JsonParser.parseString(message).getAsJsonObject();
            String type = json.get("type").getAsString();
            String id = json.has("id") ? json.get("id").getAsString() : "";
            JsonObject payload = json.has("payload") ? json.getAsJsonObject("payload") : new JsonObject();
            synchronized (LgTvStandIn.this) {
                if ("register".equals(type)) {
                    register(conn, id, payload);
                } else if ("unsubscribe".equals(type)) {
                    for (Map<WebSocket, String> subscribed : subscribers.values()) {
                        subscribed.remove(conn, id);
                    }
                } else {
                    String uri = json.get("uri").getAsString();
                    log(uri + (payload.size() > 0 ? " " + payload : ""));
                    handle(conn, type, id, uri, payload);
                }
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            System.out.println("LG TV: websocket error " + ex);
        }

        @Override
        public void onStart() {
        }
    }

    private void register(WebSocket conn, String id, JsonObject payload) {
        String key = payload.has("client-key") ? payload.get("client-key").getAsString() : null;
        String pairing = payload.has("pairingType") ? payload.get("pairingType").getAsString() : "PROMPT";
        log("register pairingType=" + pairing + (key != null ? " with client-key" : ""));
        if (clientKey.equals(key)) {
            registered(conn, id);
        } else if ("PIN".equals(pairing)) {
            System.out.println("LG TV: PIN on screen: " + data.get("pin").getAsString());
            JsonObject answer = new JsonObject();
            answer.addProperty("pairingType", "PIN");
            answer.addProperty("returnValue", true);
            send(conn, "response", id, answer);
        } else {
            // The prompt on the TV, accepted by its viewer.
            JsonObject answer = new JsonObject();
            answer.addProperty("pairingType", "PROMPT");
            answer.addProperty("returnValue", true);
            send(conn, "response", id, answer);
            registered(conn, id);
        }
    }

    private void registered(WebSocket conn, String id) {
        registered.put(conn, true);
        JsonObject answer = new JsonObject();
        answer.addProperty("client-key", clientKey);
        send(conn, "registered", id, answer);
    }

    private void handle(WebSocket conn, String type, String id, String uri, JsonObject payload) {
        if ("ssap://pairing/setPin".equals(uri)) {
            if (data.get("pin").getAsString().equals(payload.get("pin").getAsString())) {
                send(conn, "response", id, ok());
                registered(conn, "register_0");
            } else {
                error(conn, id, "401 wrong PIN");
            }
            return;
        }
        if (!registered.containsKey(conn)) {
            error(conn, id, "401 insufficient permissions (not registered)");
            return;
        }
        if ("subscribe".equals(type)) {
            subscribers.computeIfAbsent(uri, u -> new ConcurrentHashMap<>()).put(conn, id);
        }
        JsonObject answer = ok();
        switch (uri.substring("ssap://".length())) {
            case "audio/volumeUp":
                volume = Math.min(100, volume + 1);
                changed("ssap://audio/getVolume");
                break;
            case "audio/volumeDown":
                volume = Math.max(0, volume - 1);
                changed("ssap://audio/getVolume");
                break;
            case "audio/setVolume":
                volume = payload.get("volume").getAsInt();
                changed("ssap://audio/getVolume");
                break;
            case "audio/setMute":
                muted = payload.get("mute").getAsBoolean();
                changed("ssap://audio/getMute");
                break;
            case "audio/getVolume":
            case "audio/getMute":
            case "tv/getCurrentChannel":
            case "com.webos.applicationManager/getForegroundAppInfo":
                answer = state(uri);
                break;
            case "tv/channelUp":
                channelIndex = (channelIndex + 1) % channels().size();
                changed("ssap://tv/getCurrentChannel");
                break;
            case "tv/channelDown":
                channelIndex = (channelIndex + channels().size() - 1) % channels().size();
                changed("ssap://tv/getCurrentChannel");
                break;
            case "tv/openChannel":
                for (int i = 0; i < channels().size(); i++) {
                    if (channels().get(i).getAsJsonObject().get("channelId").equals(payload.get("channelId"))) {
                        channelIndex = i;
                    }
                }
                changed("ssap://tv/getCurrentChannel");
                break;
            case "tv/getChannelList":
                answer.add("channelList", channels());
                break;
            case "com.webos.applicationManager/listLaunchPoints":
                answer.add("launchPoints", data.getAsJsonArray("apps"));
                break;
            case "system.launcher/launch":
                foregroundApp = payload.get("id").getAsString();
                answer.addProperty("id", foregroundApp);
                answer.addProperty("sessionId", UUID.randomUUID().toString());
                changed("ssap://com.webos.applicationManager/getForegroundAppInfo");
                break;
            case "system.launcher/close":
                foregroundApp = "com.webos.app.livetv";
                changed("ssap://com.webos.applicationManager/getForegroundAppInfo");
                break;
            case "com.webos.service.networkinput/getPointerInputSocket":
                answer.addProperty("socketPath", "ws://" + conn.getLocalSocketAddress().getAddress().getHostAddress()
                        + ":" + ssap.getPort() + "/pointer");
                break;
            case "com.webos.service.ime/registerRemoteKeyboard":
                JsonObject widget = new JsonObject();
                widget.addProperty("focus", false);
                answer.add("currentWidget", widget);
                break;
            case "com.webos.service.ime/insertText":
                text.append(payload.get("text").getAsString());
                System.out.println("LG TV: text field \"" + text + "\"");
                break;
            case "com.webos.service.ime/deleteCharacters":
                text.setLength(Math.max(0, text.length() - payload.get("count").getAsInt()));
                System.out.println("LG TV: text field \"" + text + "\"");
                break;
            case "com.webos.service.ime/sendEnterKey":
            case "system/turnOff":
            case "media.controls/play":
            case "media.controls/pause":
            case "media.controls/rewind":
            case "media.controls/fastForward":
                break;
            default:
                error(conn, id, "404 no such service or method");
                return;
        }
        send(conn, "response", id, answer);
    }

    private JsonObject state(String uri) {
        JsonObject answer = ok();
        switch (uri) {
            case "ssap://audio/getVolume":
                answer.addProperty("volume", volume);
                answer.addProperty("muted", muted);
                break;
            case "ssap://audio/getMute":
                answer.addProperty("mute", muted);
                break;
            case "ssap://tv/getCurrentChannel":
                for (Map.Entry<String, JsonElement> field : channels().get(channelIndex).getAsJsonObject().entrySet()) {
                    answer.add(field.getKey(), field.getValue());
                }
                break;
            default:
                answer.addProperty("appId", foregroundApp);
                break;
        }
        return answer;
    }

    /** Tells each subscriber of the uri its new value. */
    private void changed(String uri) {
        Map<WebSocket, String> subscribed = subscribers.get(uri);
        if (subscribed != null) {
            for (Map.Entry<WebSocket, String> entry : subscribed.entrySet()) {
                send(entry.getKey(), "response", entry.getValue(), state(uri));
            }
        }
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("returnValue", true);
        return answer;
    }

    private static void send(WebSocket conn, String type, String id, JsonObject payload) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.addProperty("id", id);
        message.add("payload", payload);
        if (conn.isOpen()) {
            conn.send(message.toString());
        }
    }

    private static void error(WebSocket conn, String id, String error) {
        JsonObject message = new JsonObject();
        message.addProperty("type", "error");
        message.addProperty("id", id);
        message.addProperty("error", error);
        message.add("payload", new JsonObject());
        conn.send(message.toString());
    }
}
