// Stand-in for ConnectSDK (com.connectsdk, not served): a UPnP/DLNA media renderer. It is found by
// the SSDP search for MediaRenderer devices; photos, videos and audio go to it by URL
// (AVTransport SetAVTransportURI, then Play) and are controlled with the AVTransport and
// RenderingControl SOAP actions on the renderer's HTTP port (the system property dlna.port,
// 49152 by default). Play state and volume subscriptions poll the renderer once a second.
package com.connectsdk.service;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DLNAService extends DeviceService implements MediaPlayer, MediaControl, VolumeControl {
    private static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    private static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";
    private static final List<String> CAPABILITIES = new ArrayList<>();

    static {
        CAPABILITIES.addAll(Arrays.asList(MediaPlayer.Capabilities));
        CAPABILITIES.addAll(Arrays.asList(MediaControl.Play, MediaControl.Pause, MediaControl.Stop,
                MediaControl.Seek, MediaControl.Duration, MediaControl.Position, MediaControl.PlayState,
                MediaControl.PlayState_Subscribe));
        CAPABILITIES.addAll(Arrays.asList(VolumeControl.Volume_Get, VolumeControl.Volume_Set,
                VolumeControl.Volume_Up_Down, VolumeControl.Volume_Subscribe));
    }

    private final ExecutorService commands = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "dlna-commands");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean connected;

    public DLNAService(ConnectableDevice device) {
        super(device);
    }

    public static String discoveryFilter() {
        return "urn:schemas-upnp-org:device:MediaRenderer:1";
    }

    @Override
    public String getServiceName() {
        return "DLNA";
    }

    @Override
    public List<String> getCapabilities() {
        return CAPABILITIES;
    }

    /** A renderer keeps no session: it is ready at once. */
    @Override
    public void connect() {
        connected = true;
        device.onServiceReady(this);
    }

    @Override
    public void disconnect() {
        if (connected) {
            connected = false;
            device.onServiceDisconnected(this);
        }
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void closeLaunchSession(LaunchSession session, ResponseListener<Object> listener) {
        stop(listener);
    }

    // MediaPlayer

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        playMedia(mediaInfo, false, listener);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        commands.execute(() -> {
            try {
                String title = mediaInfo.getTitle() == null ? "" : mediaInfo.getTitle();
                String metadata = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                        + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><item id=\"1\" parentID=\"0\" restricted=\"0\">"
                        + "<dc:title>" + escape(title) + "</dc:title><res protocolInfo=\"http-get:*:"
                        + mediaInfo.getMimeType() + ":*\">" + escape(mediaInfo.getUrl()) + "</res></item></DIDL-Lite>";
                soap(AV_TRANSPORT, "SetAVTransportURI", "<InstanceID>0</InstanceID><CurrentURI>"
                        + escape(mediaInfo.getUrl()) + "</CurrentURI><CurrentURIMetaData>" + escape(metadata)
                        + "</CurrentURIMetaData>");
                soap(AV_TRANSPORT, "Play", "<InstanceID>0</InstanceID><Speed>1</Speed>");
                LaunchSession session = new LaunchSession(this, "MediaPlayer", mediaInfo.getUrl());
                Util.postSuccess(listener, new MediaLaunchObject(session, this));
            } catch (IOException e) {
                Util.postError(listener, new ServiceCommandError(e.getMessage()));
            }
        });
    }

    // MediaControl

    @Override
    public void play(ResponseListener<Object> listener) {
        send(AV_TRANSPORT, "Play", "<InstanceID>0</InstanceID><Speed>1</Speed>", listener);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        send(AV_TRANSPORT, "Pause", "<InstanceID>0</InstanceID>", listener);
    }

    public void stop(ResponseListener<Object> listener) {
        send(AV_TRANSPORT, "Stop", "<InstanceID>0</InstanceID>", listener);
    }

    @Override
    public void rewind(ResponseListener<Object> listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void fastForward(ResponseListener<Object> listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    /** Milliseconds; a negative position seeks to the start. */
    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        send(AV_TRANSPORT, "Seek", "<InstanceID>0</InstanceID><Unit>REL_TIME</Unit><Target>"
                + formatTime(Math.max(0, position)) + "</Target>", listener);
    }

    @Override
    public void getPosition(PositionListener listener) {
        query(AV_TRANSPORT, "GetPositionInfo", listener, body -> parseTime(tag(body, "RelTime")));
    }

    @Override
    public void getDuration(DurationListener listener) {
        query(AV_TRANSPORT, "GetPositionInfo", listener, body -> parseTime(tag(body, "TrackDuration")));
    }

    @Override
    public void getPlayState(PlayStateListener listener) {
        query(AV_TRANSPORT, "GetTransportInfo", listener, body -> playStateOf(tag(body, "CurrentTransportState")));
    }

    @Override
    public ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener) {
        return poll(() -> playStateOf(tag(soap(AV_TRANSPORT, "GetTransportInfo", "<InstanceID>0</InstanceID>"),
                "CurrentTransportState")), listener);
    }

    // VolumeControl

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        stepVolume(5, listener);
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        stepVolume(-5, listener);
    }

    /** From 0 to 1; the renderer counts from 0 to 100. */
    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        send(RENDERING_CONTROL, "SetVolume", "<InstanceID>0</InstanceID><Channel>Master</Channel><DesiredVolume>"
                + Math.round(volume * 100) + "</DesiredVolume>", listener);
    }

    @Override
    public void getVolume(VolumeListener listener) {
        query(RENDERING_CONTROL, "GetVolume", listener, DLNAService::volumeOf);
    }

    @Override
    public ServiceSubscription<VolumeListener> subscribeVolume(VolumeListener listener) {
        return poll(() -> volumeOf(soap(RENDERING_CONTROL, "GetVolume",
                "<InstanceID>0</InstanceID><Channel>Master</Channel>")), listener);
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        send(RENDERING_CONTROL, "SetMute", "<InstanceID>0</InstanceID><Channel>Master</Channel><DesiredMute>"
                + (isMute ? 1 : 0) + "</DesiredMute>", listener);
    }

    @Override
    public ServiceSubscription<MuteListener> subscribeMute(MuteListener listener) {
        return poll(() -> "1".equals(tag(soap(RENDERING_CONTROL, "GetMute",
                "<InstanceID>0</InstanceID><Channel>Master</Channel>"), "CurrentMute")), listener);
    }

    private void stepVolume(int step, ResponseListener<Object> listener) {
        commands.execute(() -> {
            try {
                float volume = volumeOf(soap(RENDERING_CONTROL, "GetVolume",
                        "<InstanceID>0</InstanceID><Channel>Master</Channel>"));
                int next = Math.max(0, Math.min(100, Math.round(volume * 100) + step));
                soap(RENDERING_CONTROL, "SetVolume", "<InstanceID>0</InstanceID><Channel>Master</Channel>"
                        + "<DesiredVolume>" + next + "</DesiredVolume>");
                Util.postSuccess(listener, null);
            } catch (IOException e) {
                Util.postError(listener, new ServiceCommandError(e.getMessage()));
            }
        });
    }

    // SOAP

    private interface Reader<T> {
        T read() throws IOException;
    }

    private interface Parser<T> {
        T parse(String body) throws IOException;
    }

    private void send(String serviceType, String action, String arguments, ResponseListener<Object> listener) {
        commands.execute(() -> {
            try {
                soap(serviceType, action, arguments);
                Util.postSuccess(listener, null);
            } catch (IOException e) {
                Util.postError(listener, new ServiceCommandError(e.getMessage()));
            }
        });
    }

    private <T> void query(String serviceType, String action, ResponseListener<T> listener, Parser<T> parser) {
        String arguments = RENDERING_CONTROL.equals(serviceType)
                ? "<InstanceID>0</InstanceID><Channel>Master</Channel>" : "<InstanceID>0</InstanceID>";
        commands.execute(() -> {
            try {
                Util.postSuccess(listener, parser.parse(soap(serviceType, action, arguments)));
            } catch (IOException e) {
                Util.postError(listener, new ServiceCommandError(e.getMessage()));
            }
        });
    }

    /** Reads the value once a second and tells the listener each time it changes. */
    private <T> ServiceSubscription<?> pollOf(Reader<T> reader, ResponseListener<T> listener) {
        final boolean[] running = {true};
        Thread thread = new Thread(() -> {
            T last = null;
            while (running[0] && connected) {
                try {
                    T value = reader.read();
                    if (!value.equals(last)) {
                        last = value;
                        Util.postSuccess(listener, value);
                    }
                } catch (IOException e) {
                    Util.postError(listener, new ServiceCommandError(e.getMessage()));
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "dlna-subscription");
        thread.setDaemon(true);
        thread.start();
        return () -> running[0] = false;
    }

    @SuppressWarnings("unchecked")
    private <T, L extends ResponseListener<T>> ServiceSubscription<L> poll(Reader<T> reader, L listener) {
        return (ServiceSubscription<L>) pollOf(reader, listener);
    }

    private String soap(String serviceType, String action, String arguments) throws IOException {
        String path = AV_TRANSPORT.equals(serviceType) ? "/AVTransport/control" : "/RenderingControl/control";
        URL url = new URL("http://" + device.getIpAddress() + ":" + Integer.getInteger("dlna.port", 49152) + path);
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope"
                + " xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + action
                + " xmlns:u=\"" + serviceType + "\">" + arguments + "</u:" + action + "></s:Body></s:Envelope>";
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
        connection.setRequestProperty("SOAPAction", "\"" + serviceType + "#" + action + "\"");
        try {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(envelope.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : read(in);
            if (code >= 400) {
                throw new IOException(action + " failed: HTTP " + code + " " + body);
            }
            return body;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = stream.read(chunk)) > 0; ) {
                out.write(chunk, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private static String tag(String xml, String name) {
        Matcher matcher = Pattern.compile("<(?:\\w+:)?" + name + ">([^<]*)</").matcher(xml);
        return matcher.find() ? matcher.group(1).trim() : "";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Float volumeOf(String body) {
        String value = tag(body, "CurrentVolume");
        return value.isEmpty() ? 0f : Integer.parseInt(value) / 100f;
    }

    private static PlayStateStatus playStateOf(String state) {
        switch (state) {
            case "PLAYING":
                return PlayStateStatus.Playing;
            case "PAUSED_PLAYBACK":
                return PlayStateStatus.Paused;
            case "TRANSITIONING":
                return PlayStateStatus.Buffering;
            case "STOPPED":
                return PlayStateStatus.Finished;
            case "NO_MEDIA_PRESENT":
                return PlayStateStatus.Idle;
            default:
                return PlayStateStatus.Unknown;
        }
    }

    static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** "h:mm:ss" (a fraction of a second is dropped) to milliseconds; anything else is 0. */
    static Long parseTime(String time) {
        String[] parts = time.split("\\.")[0].split(":");
        if (parts.length != 3) {
            return 0L;
        }
        try {
            return (Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2])) * 1000;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
