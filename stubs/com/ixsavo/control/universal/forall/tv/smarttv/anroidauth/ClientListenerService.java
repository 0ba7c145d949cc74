// Stand-in for the Android TV remote client (not available; its TLS and pairing protocol would
// outgrow the screens that use it). A plain foreground service: it connects to the saved TV over a
// line protocol on TCP (port 6466; the system property atvremote.port changes it), pairs by the
// PIN the TV shows, and sends keys, text edits and voice start/stop. The TV answers PAIR, READY
// or BADPIN. Callbacks come on the main thread.
package com.ixsavo.control.universal.forall.tv.smarttv.anroidauth;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

import com.ixsavo.control.universal.forall.tv.smarttv.tv_android.sample.client.Device;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import control.DeviceState;
import control.RemoteController;
import devices.SavedDevice;
import store.SavedDeviceStore;

public class ClientListenerService extends Service implements RemoteController {
    private static final String TAG = "ClientListenerService";
    private static volatile boolean running;

    public enum Status {
        NO_CONNECTION, CONNECTING, CONNECTED, DISCONNECTED
    }

    /** What the service tells its screen. */
    public abstract static class Callback {
        public abstract void onDataReceived(Device device, String type, Map extras, byte[] data);

        public abstract void onStatusCode(Device device, int code);

        public abstract void onBundleReceived(Device device, int code, Bundle bundle);

        public abstract void onDeviceStateChanged(Device device, DeviceState deviceState);

        public abstract void onCompletionInfos(Device device, CompletionInfo[] completionInfos);

        public abstract void onConfigureFailure(Device device, int code);

        public abstract void onConfigured(Device device);

        public abstract void onStatusUpdate(Device device);

        public abstract void onConnected(Device device);

        public abstract void onConnectionLost(Device device);

        public abstract void onStateFlag(Device device, boolean flag);

        public abstract void onDisconnected(Device device);

        public abstract void onError(Device device, Exception error);

        public abstract void onHideIme(Device device);

        public abstract void onPairingRequired(Device device);

        public abstract void onShowIme(Device device, EditorInfo editorInfo, boolean restarting, ExtractedText text);

        public abstract void onVoiceStart(Device device);

        public abstract void onVoiceStop(Device device);

        public abstract void onVoiceSoundLevel(Device device, int level);

        public abstract void onServiceStopped();
    }

    public class LocalBinder extends Binder {
        public ClientListenerService getService() {
            return ClientListenerService.this;
        }
    }

    public volatile Status status = Status.NO_CONNECTION;
    private final IBinder binder = new LocalBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    /** The TV's text field as this phone has edited it. */
    private final StringBuilder text = new StringBuilder();
    private Callback callback;
    private Socket socket;
    private PrintWriter out;
    private Device device;
    private boolean active;
    private boolean voiceActive;

    /** Whether the service has been started (not only bound). */
    public static boolean isRunning(Context context) {
        return running;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("tv_remote", "TV remote", NotificationManager.IMPORTANCE_LOW));
            startForeground(1, new Notification.Builder(this, "tv_remote")
                    .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
                    .setContentTitle("TV remote connected").build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        running = true;
        connectSavedDevice();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        connectSavedDevice();
        return binder;
    }

    @Override
    public void onDestroy() {
        running = false;
        closeSocket();
        sender.shutdown();
        if (callback != null) {
            callback.onServiceStopped();
        }
        super.onDestroy();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Status getConnectionStatus() {
        return status;
    }

    /** Whether a screen is showing the remote; the link stays open either way. */
    public void setActive(boolean active) {
        this.active = active;
    }

    public void resetIme() {
        synchronized (text) {
            text.setLength(0);
        }
    }

    /** The service searches for nothing itself (HubManager does); the TV it talks to stays. */
    public void stopDiscovery() {
    }

    public void sendPairingCode(String code) {
        send("PIN " + code.trim());
    }

    private synchronized void connectSavedDevice() {
        SavedDevice saved = SavedDeviceStore.getSavedDevice(this);
        if (saved == null || status == Status.CONNECTING || status == Status.CONNECTED) {
            return;
        }
        device = new Device(saved.getName(), saved.getHost());
        final Device target = device;
        final String clientId = SavedDeviceStore.getClientId(this);
        setStatus(Status.CONNECTING);
        Thread reader = new Thread(() -> run(target, clientId), "atv-remote");
        reader.setDaemon(true);
        reader.start();
    }

    private void run(Device target, String clientId) {
        Socket current = new Socket();
        try {
            current.connect(new InetSocketAddress(target.getHost(), Integer.getInteger("atvremote.port", 6466)), 5000);
            synchronized (this) {
                socket = current;
                out = new PrintWriter(new OutputStreamWriter(current.getOutputStream(), StandardCharsets.UTF_8), true);
            }
            send("HELLO " + clientId + " " + URLEncoder.encode(Build.MODEL == null ? "phone" : Build.MODEL, "UTF-8"));
            BufferedReader in = new BufferedReader(new InputStreamReader(current.getInputStream(), StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                handle(target, line.trim());
            }
        } catch (IOException e) {
            Log.w(TAG, "connection to " + target + " ended: " + e.getMessage());
        } finally {
            boolean wasConnected = status == Status.CONNECTED;
            synchronized (this) {
                if (socket == current) {
                    socket = null;
                    out = null;
                }
            }
            try {
                current.close();
            } catch (IOException ignored) {
            }
            if (status != Status.NO_CONNECTION) {
                setStatus(Status.DISCONNECTED);
                post(cb -> {
                    if (wasConnected) {
                        cb.onConnectionLost(target);
                    }
                    cb.onDisconnected(target);
                });
            }
        }
    }

    private void handle(Device target, String line) {
        switch (line) {
            case "PAIR":
                post(cb -> cb.onPairingRequired(target));
                break;
            case "BADPIN":
                post(cb -> cb.onConfigureFailure(target, 1));
                break;
            case "READY":
                status = Status.CONNECTED;
                post(cb -> {
                    cb.onConfigured(target);
                    cb.onConnected(target);
                    cb.onStatusUpdate(target);
                });
                break;
            default:
                Log.d(TAG, "TV said: " + line);
                break;
        }
    }

    private void setStatus(Status newStatus) {
        status = newStatus;
        final Device target = device;
        post(cb -> cb.onStatusUpdate(target));
    }

    private interface Event {
        void tell(Callback callback);
    }

    private void post(Event event) {
        mainHandler.post(() -> {
            if (callback != null) {
                event.tell(callback);
            }
        });
    }

    private void send(String line) {
        sender.execute(() -> {
            PrintWriter writer;
            synchronized (this) {
                writer = out;
            }
            if (writer != null) {
                writer.println(line);
            }
        });
    }

    private synchronized void closeSocket() {
        status = Status.NO_CONNECTION;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String encode(CharSequence value) {
        try {
            return URLEncoder.encode(value.toString(), "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // RemoteController

    @Override
    public void sendKeyEvent(int keyCode, int action) {
        send("KEY " + keyCode + " " + action);
    }

    @Override
    public void startVoice() {
        voiceActive = true;
        send("VOICE START");
        post(cb -> cb.onVoiceStart(device));
    }

    @Override
    public void stopVoice() {
        voiceActive = false;
        send("VOICE STOP");
        post(cb -> cb.onVoiceStop(device));
    }

    @Override
    public boolean isVoiceActive() {
        return voiceActive;
    }

    @Override
    public void beginBatchEdit() {
    }

    @Override
    public void endBatchEdit() {
    }

    @Override
    public void commitText(CharSequence value, int newCursorPosition) {
        synchronized (text) {
            text.append(value);
        }
        send("TEXT " + encode(value));
    }

    @Override
    public void commitCompletion(CompletionInfo completion) {
        commitText(completion.getText(), 1);
    }

    @Override
    public void setComposingText(CharSequence value, int newCursorPosition) {
        send("COMPOSE " + encode(value));
    }

    @Override
    public void setComposingRegion(int start, int end) {
        send("REGION " + start + " " + end);
    }

    @Override
    public void finishComposingText() {
        send("FINISH");
    }

    @Override
    public void deleteSurroundingText(int beforeLength, int afterLength) {
        synchronized (text) {
            text.setLength(Math.max(0, text.length() - beforeLength));
        }
        send("DELETE " + beforeLength + " " + afterLength);
    }

    @Override
    public void setSelection(int start, int end) {
        send("SELECT " + start + " " + end);
    }

    @Override
    public void performEditorAction(int editorAction) {
        send("ACTION " + editorAction);
    }

    @Override
    public void requestCursorUpdates(int cursorUpdateMode) {
    }

    @Override
    public int getCursorCapsMode(int reqModes) {
        synchronized (text) {
            return TextUtils.getCapsMode(text, text.length(), reqModes);
        }
    }

    @Override
    public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
        ExtractedText extracted = new ExtractedText();
        synchronized (text) {
            extracted.text = text.toString();
        }
        extracted.selectionStart = extracted.text.length();
        extracted.selectionEnd = extracted.text.length();
        return extracted;
    }

    @Override
    public CharSequence getSelectedText(int flags) {
        return null;
    }

    @Override
    public CharSequence getTextBeforeCursor(int length, int flags) {
        synchronized (text) {
            return text.substring(Math.max(0, text.length() - length));
        }
    }

    @Override
    public CharSequence getTextAfterCursor(int length, int flags) {
        return "";
    }
}
