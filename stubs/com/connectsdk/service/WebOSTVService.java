// Stand-in for ConnectSDK (com.connectsdk, not served): an LG webOS TV over its SSAP websocket
// (port 3000; the system property webos.port changes it). Registration asks the TV to pair by
// PIN or by a prompt on screen; the key it hands back opens later sessions without pairing. Keys
// and the pointer travel over the TV's pointer-input socket, everything else as SSAP requests and
// subscriptions.
package com.connectsdk.service;

import android.util.Log;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.ChannelInfo;
import com.connectsdk.core.TextInputStatusInfo;
import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.ToastControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.WebAppLauncher;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebOSTVService extends DeviceService implements KeyControl, VolumeControl, PowerControl,
        TVControl, MouseControl, TextInputControl, MediaControl, MediaPlayer, ExternalInputControl,
        ToastControl, Launcher, WebAppLauncher {
    private static final String TAG = "WebOSTVService";
    private static final String REGISTER_ID = "register_0";
    private static final String INPUT_PICKER = "com.webos.app.inputpicker";
    /** Client keys the TVs handed out, by address, for this run of the app. */
    private static final Map<String, String> CLIENT_KEYS = new ConcurrentHashMap<>();
    private static final List<String> CAPABILITIES = new ArrayList<>();

    static {
        for (String[] group : new String[][]{KeyControl.Capabilities, VolumeControl.Capabilities,
                PowerControl.Capabilities, TVControl.Capabilities, MouseControl.Capabilities,
                TextInputControl.Capabilities, ExternalInputControl.Capabilities,
                ToastControl.Capabilities, Launcher.Capabilities}) {
            CAPABILITIES.addAll(Arrays.asList(group));
        }
        CAPABILITIES.addAll(Arrays.asList(MediaControl.Play, MediaControl.Pause, MediaControl.Stop,
                MediaControl.Rewind, MediaControl.FastForward));
    }

    public interface LaunchPointsListener extends ResponseListener<JSONArray> {
    }

    private interface Converter<T> {
        T convert(JSONObject payload) throws JSONException;
    }

    private static final class Pending<T> {
        final ResponseListener<T> listener;
        final Converter<T> converter;
        final boolean subscription;

        Pending(ResponseListener<T> listener, Converter<T> converter, boolean subscription) {
            this.listener = listener;
            this.converter = converter;
            this.subscription = subscription;
        }
    }

    private enum State {
        DISCONNECTED, CONNECTING, PAIRING, CONNECTED
    }

    private final Map<String, Pending<?>> pending = new ConcurrentHashMap<>();
    private final List<String> pointerQueue = new ArrayList<>();
    private volatile State state = State.DISCONNECTED;
    private WebSocketClient socket;
    private WebSocketClient pointerSocket;
    private boolean pointerRequested;
    private String pendingPin;
    private int nextId = 1;
    private boolean textFocused;

    public WebOSTVService(ConnectableDevice device) {
        super(device);
    }

    public static String discoveryFilter() {
        return "urn:lge-com:service:webos-second-screen:1";
    }

    @Override
    public String getServiceName() {
        return "webOS TV";
    }

    @Override
    public List<String> getCapabilities() {
        return CAPABILITIES;
    }

    @Override
    public boolean isConnected() {
        return state == State.CONNECTED;
    }

    @Override
    public synchronized void connect() {
        if (state != State.DISCONNECTED) {
            return;
        }
        state = State.CONNECTING;
        URI uri = URI.create("ws://" + device.getIpAddress() + ":" + Integer.getInteger("webos.port", 3000));
        socket = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                register();
            }

            @Override
            public void onMessage(String message) {
                handleMessage(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                closed(this, reason);
            }

            @Override
            public void onError(Exception ex) {
                Log.w(TAG, "socket error: " + ex);
            }
        };
        socket.connect();
    }

    @Override
    public synchronized void disconnect() {
        WebSocketClient old = socket;
        closePointer();
        if (old != null) {
            old.close();
        }
    }

    private synchronized void closed(WebSocketClient which, String reason) {
        if (which != socket) {
            return;
        }
        State before = state;
        socket = null;
        state = State.DISCONNECTED;
        pendingPin = null;
        closePointer();
        for (Pending<?> request : pending.values()) {
            Util.postError(request.listener, new ServiceCommandError("connection closed"));
        }
        pending.clear();
        if (before == State.CONNECTED) {
            device.onServiceDisconnected(this);
        } else if (before != State.DISCONNECTED) {
            device.onConnectionFailed(this, new ServiceCommandError("connection closed: " + reason));
        }
    }

    private void closePointer() {
        WebSocketClient old;
        synchronized (pointerQueue) {
            old = pointerSocket;
            pointerSocket = null;
            pointerRequested = false;
            pointerQueue.clear();
        }
        if (old != null) {
            old.close();
        }
    }

    private void register() {
        try {
            JSONObject payload = new JSONObject();
            payload.put("pairingType", pairingType == PairingType.PIN_CODE ? "PIN" : "PROMPT");
            String key = CLIENT_KEYS.get(device.getIpAddress());
            if (key != null) {
                payload.put("client-key", key);
            }
            payload.put("manifest", new JSONObject().put("appName", "Universal TV Remote"));
            send(new JSONObject().put("type", "register").put("id", REGISTER_ID).put("payload", payload));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized void sendPairingKey(String pairingKey) {
        if (state != State.PAIRING) {
            // The TV has not asked yet: the key goes out as soon as it does.
            pendingPin = pairingKey;
            return;
        }
        sendPin(pairingKey);
    }

    private void sendPin(String pin) {
        try {
            JSONObject payload = new JSONObject().put("pin", pin);
            request("request", "ssap://pairing/setPin", payload, null, p -> null, false);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handleMessage(String message) {
        try {
            JSONObject json = new JSONObject(message);
            String type = json.optString("type");
            String id = json.optString("id");
            JSONObject payload = json.optJSONObject("payload");
            if (payload == null) {
                payload = new JSONObject();
            }
            if (REGISTER_ID.equals(id)) {
                handleRegistration(type, payload, json.optString("error"));
                return;
            }
            Pending<?> request = pending.get(id);
            if (request == null) {
                return;
            }
            if (!request.subscription) {
                pending.remove(id);
            }
            if ("error".equals(type) || !payload.optBoolean("returnValue", true)) {
                String error = json.optString("error", payload.optString("errorText", "request failed"));
                Util.postError(request.listener, new ServiceCommandError(error));
                if (id.startsWith("pin_")) {
                    // A wrong PIN ends the attempt, as on the TV.
                    disconnect();
                }
                return;
            }
            deliver(request, payload);
        } catch (JSONException e) {
            Log.w(TAG, "bad message: " + message, e);
        }
    }

    private <T> void deliver(Pending<T> request, JSONObject payload) throws JSONException {
        Util.postSuccess(request.listener, request.converter.convert(payload));
    }

    private synchronized void handleRegistration(String type, JSONObject payload, String error) {
        if ("registered".equals(type)) {
            CLIENT_KEYS.put(device.getIpAddress(), payload.optString("client-key"));
            state = State.CONNECTED;
            device.onServiceReady(this);
        } else if ("response".equals(type) && payload.has("pairingType")) {
            state = State.PAIRING;
            if (pendingPin != null) {
                sendPin(pendingPin);
                pendingPin = null;
                return;
            }
            PairingType asked = "PIN".equals(payload.optString("pairingType"))
                    ? PairingType.PIN_CODE : PairingType.FIRST_SCREEN;
            device.onPairingRequired(this, asked);
        } else if ("error".equals(type)) {
            device.onConnectionFailed(this, new ServiceCommandError(error));
            disconnect();
        }
    }

    private void send(JSONObject message) {
        WebSocketClient current = socket;
        if (current != null && current.isOpen()) {
            current.send(message.toString());
        }
    }

    /** Sends one SSAP message and keeps the listener until the answer (or, for a subscription, until unsubscribed). */
    private synchronized <T> String request(String type, String uri, JSONObject payload,
            ResponseListener<T> listener, Converter<T> converter, boolean subscription) {
        boolean pin = uri.endsWith("/setPin");
        if (socket == null || !socket.isOpen() || (state != State.CONNECTED && !pin)) {
            Util.postError(listener, new ServiceCommandError("not connected"));
            return null;
        }
        String id = (pin ? "pin_" : "req_") + nextId++;
        pending.put(id, new Pending<>(listener, converter, subscription));
        try {
            JSONObject message = new JSONObject().put("type", type).put("id", id).put("uri", uri);
            if (payload != null) {
                message.put("payload", payload);
            }
            send(message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return id;
    }

    private void call(String uri, JSONObject payload, ResponseListener<Object> listener) {
        request("request", uri, payload, listener, p -> p, false);
    }

    private <T, L> ServiceSubscription<L> subscribe(String uri, ResponseListener<T> listener, Converter<T> converter) {
        final String id = request("subscribe", uri, null, listener, converter, true);
        return () -> {
            if (id != null && pending.remove(id) != null) {
                try {
                    send(new JSONObject().put("type", "unsubscribe").put("id", id));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    private static JSONObject payloadOf(String key, Object value) {
        try {
            return new JSONObject().put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // Pointer-input socket: keys, moves, clicks and scrolls as the TV's line messages.

    private void sendPointer(String message, ResponseListener<Object> listener) {
        if (state != State.CONNECTED) {
            Util.postError(listener, new ServiceCommandError("not connected"));
            return;
        }
        synchronized (pointerQueue) {
            if (pointerSocket != null && pointerSocket.isOpen()) {
                pointerSocket.send(message);
            } else {
                pointerQueue.add(message);
                connectMouse();
            }
        }
        Util.postSuccess(listener, null);
    }

    @Override
    public void connectMouse() {
        synchronized (pointerQueue) {
            if (pointerRequested) {
                return;
            }
            pointerRequested = true;
        }
        request("request", "ssap://com.webos.service.networkinput/getPointerInputSocket", null,
                new ResponseListener<String>() {
                    @Override
                    public void onSuccess(String socketPath) {
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                        synchronized (pointerQueue) {
                            pointerRequested = false;
                        }
                    }
                }, payload -> {
                    openPointer(payload.getString("socketPath"));
                    return payload.getString("socketPath");
                }, false);
    }

    private void openPointer(String socketPath) {
        WebSocketClient client = new WebSocketClient(URI.create(socketPath)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                synchronized (pointerQueue) {
                    for (String message : pointerQueue) {
                        send(message);
                    }
                    pointerQueue.clear();
                }
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                synchronized (pointerQueue) {
                    if (pointerSocket == this) {
                        pointerSocket = null;
                        pointerRequested = false;
                    }
                }
            }

            @Override
            public void onError(Exception ex) {
                Log.w(TAG, "pointer socket error: " + ex);
            }
        };
        synchronized (pointerQueue) {
            pointerSocket = client;
        }
        client.connect();
    }

    private void button(String name, ResponseListener<Object> listener) {
        sendPointer("type:button\nname:" + name + "\n\n", listener);
    }

    // KeyControl

    @Override
    public KeyControl getKeyControl() {
        return this;
    }

    @Override
    public void up(ResponseListener<Object> listener) {
        button("UP", listener);
    }

    @Override
    public void down(ResponseListener<Object> listener) {
        button("DOWN", listener);
    }

    @Override
    public void left(ResponseListener<Object> listener) {
        button("LEFT", listener);
    }

    @Override
    public void right(ResponseListener<Object> listener) {
        button("RIGHT", listener);
    }

    @Override
    public void ok(ResponseListener<Object> listener) {
        button("ENTER", listener);
    }

    @Override
    public void back(ResponseListener<Object> listener) {
        button("BACK", listener);
    }

    @Override
    public void home(ResponseListener<Object> listener) {
        button("HOME", listener);
    }

    @Override
    public void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener) {
        button(keyCode.buttonName, listener);
    }

    // MouseControl

    @Override
    public void move(double dx, double dy) {
        sendPointer(String.format(Locale.ROOT, "type:move\ndx:%d\ndy:%d\ndown:0\n\n", Math.round(dx), Math.round(dy)), null);
    }

    @Override
    public void click() {
        sendPointer("type:click\n\n", null);
    }

    @Override
    public void scroll(double dx, double dy) {
        sendPointer(String.format(Locale.ROOT, "type:scroll\ndx:%d\ndy:%d\n\n", Math.round(dx), Math.round(dy)), null);
    }

    // VolumeControl

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        call("ssap://audio/volumeUp", null, listener);
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        call("ssap://audio/volumeDown", null, listener);
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        call("ssap://audio/setVolume", payloadOf("volume", Math.round(volume * 100)), listener);
    }

    @Override
    public void getVolume(VolumeListener listener) {
        request("request", "ssap://audio/getVolume", null, listener, WebOSTVService::volumeOf, false);
    }

    @Override
    public ServiceSubscription<VolumeListener> subscribeVolume(VolumeListener listener) {
        return subscribe("ssap://audio/getVolume", listener, WebOSTVService::volumeOf);
    }

    private static Float volumeOf(JSONObject payload) throws JSONException {
        return payload.getInt("volume") / 100f;
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        call("ssap://audio/setMute", payloadOf("mute", isMute), listener);
    }

    @Override
    public ServiceSubscription<MuteListener> subscribeMute(MuteListener listener) {
        return subscribe("ssap://audio/getMute", listener, p -> p.getBoolean("mute"));
    }

    // PowerControl

    @Override
    public void powerOff(ResponseListener<Object> listener) {
        call("ssap://system/turnOff", null, listener);
    }

    // TVControl

    @Override
    public void channelUp(ResponseListener<Object> listener) {
        call("ssap://tv/channelUp", null, listener);
    }

    @Override
    public void channelDown(ResponseListener<Object> listener) {
        call("ssap://tv/channelDown", null, listener);
    }

    @Override
    public void setChannel(ChannelInfo channel, ResponseListener<Object> listener) {
        call("ssap://tv/openChannel", payloadOf("channelId", channel.getId()), listener);
    }

    @Override
    public void getChannelList(ChannelListListener listener) {
        request("request", "ssap://tv/getChannelList", null, listener, payload -> {
            JSONArray list = payload.getJSONArray("channelList");
            List<ChannelInfo> channels = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                channels.add(ChannelInfo.fromJson(list.getJSONObject(i)));
            }
            return channels;
        }, false);
    }

    @Override
    public ServiceSubscription<ChannelListener> subscribeCurrentChannel(ChannelListener listener) {
        return subscribe("ssap://tv/getCurrentChannel", listener, ChannelInfo::fromJson);
    }

    // TextInputControl

    @Override
    public ServiceSubscription<TextInputStatusListener> subscribeTextInputStatus(TextInputStatusListener listener) {
        return subscribe("ssap://com.webos.service.ime/registerRemoteKeyboard", listener,
                payload -> {
                    TextInputStatusInfo info = new TextInputStatusInfo(
                            payload.optJSONObject("currentWidget") == null ? new JSONObject()
                                    : payload.getJSONObject("currentWidget"), textFocused);
                    textFocused = info.isFocused();
                    return info;
                });
    }

    @Override
    public void sendText(String input) {
        try {
            call("ssap://com.webos.service.ime/insertText", new JSONObject().put("text", input).put("replace", 0), null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void sendEnter() {
        call("ssap://com.webos.service.ime/sendEnterKey", null, null);
    }

    @Override
    public void sendDelete() {
        call("ssap://com.webos.service.ime/deleteCharacters", payloadOf("count", 1), null);
    }

    // MediaControl: the TV's transport keys; position, duration and state are not told by a TV.

    @Override
    public void play(ResponseListener<Object> listener) {
        call("ssap://media.controls/play", null, listener);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        call("ssap://media.controls/pause", null, listener);
    }

    @Override
    public void rewind(ResponseListener<Object> listener) {
        call("ssap://media.controls/rewind", null, listener);
    }

    @Override
    public void fastForward(ResponseListener<Object> listener) {
        call("ssap://media.controls/fastForward", null, listener);
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void getPosition(PositionListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void getDuration(DurationListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void getPlayState(PlayStateListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
        return () -> {
        };
    }

    // Launcher and ExternalInputControl

    @Override
    public void launchAppWithInfo(AppInfo appInfo, Object params, AppLaunchListener listener) {
        try {
            JSONObject payload = new JSONObject().put("id", appInfo.getId());
            if (params != null) {
                payload.put("params", params);
            }
            request("request", "ssap://system.launcher/launch", payload, listener,
                    p -> new LaunchSession(this, p.optString("id", appInfo.getId()), p.optString("sessionId")), false);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void getLaunchPoints(LaunchPointsListener listener) {
        request("request", "ssap://com.webos.applicationManager/listLaunchPoints", null, listener,
                payload -> payload.getJSONArray("launchPoints"), false);
    }

    @Override
    public ServiceSubscription<AppInfoListener> subscribeRunningApp(AppInfoListener listener) {
        return subscribe("ssap://com.webos.applicationManager/getForegroundAppInfo", listener,
                payload -> new AppInfo(payload.getString("appId")));
    }

    @Override
    public void launchInputPicker(AppLaunchListener listener) {
        launchAppWithInfo(new AppInfo(INPUT_PICKER), null, listener);
    }

    @Override
    public void closeInputPicker(LaunchSession launchSession, ResponseListener<Object> listener) {
        closeLaunchSession(launchSession, listener);
    }

    @Override
    public void closeLaunchSession(LaunchSession session, ResponseListener<Object> listener) {
        try {
            call("ssap://system.launcher/close",
                    new JSONObject().put("id", session.getAppId()).put("sessionId", session.getSessionId()), listener);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
