/*
 * Stand-in for a UPnP/DLNA media renderer (a TV that plays what the phone casts), run on this
 * machine for runs and tests. It answers SSDP searches for MediaRenderer devices
 * (standin.ssdp.SsdpResponder) and takes the AVTransport and RenderingControl SOAP actions over
 * HTTP. When it is told to play a URL it fetches it, as a TV would, and prints what it got (MIME
 * type and size); it prints each control it gets (play, pause, seek, stop, volume) and keeps all
 * of it for tests. The position runs on while it plays.
 *
 * Run: java standin.renderer.MediaRendererStandIn <ssdpPort> <httpPort> [name]
 */
package standin.renderer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fi.iki.elonen.NanoHTTPD;
import standin.ssdp.SsdpResponder;

public class MediaRendererStandIn extends NanoHTTPD {
    /** What the renderer fetched for a URL it was told to play. */
    public static final class Fetched {
        public final String url;
        public final String mimeType;
        public final byte[] bytes;

        Fetched(String url, String mimeType, byte[] bytes) {
            this.url = url;
            this.mimeType = mimeType;
            this.bytes = bytes;
        }
    }

    private final SsdpResponder ssdp;
    private final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<Fetched> fetched = new LinkedBlockingQueue<>();
    private String uri = "";
    private String state = "NO_MEDIA_PRESENT";
    private long positionMillis;
    private long playingSince;
    private int volume = 50;

    public MediaRendererStandIn(int ssdpPort, int httpPort, String name) throws IOException {
        super("127.0.0.1", httpPort);
        start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        ssdp = new SsdpResponder("renderer", "urn:schemas-upnp-org:device:MediaRenderer:1",
                SsdpResponder.description(name, "Stand-in", "Media Renderer"), ssdpPort);
    }

    public int getSsdpPort() {
        return ssdp.getPort();
    }

    /** The next control received ("SetVolume 40", "Seek 0:00:05", ...), or null after the timeout. */
    public String nextControl(long timeoutMillis) throws InterruptedException {
        return received.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    /** The next URL fetched for playing, or null after the timeout. */
    public Fetched nextFetched(long timeoutMillis) throws InterruptedException {
        return fetched.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public Response serve(IHTTPSession session) {
        Map<String, String> body = new HashMap<>();
        try {
            session.parseBody(body);
        } catch (IOException | ResponseException e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", String.valueOf(e.getMessage()));
        }
        String soapAction = session.getHeaders().getOrDefault("soapaction", "");
        String action = soapAction.replace("\"", "").replaceAll(".*#", "");
        String request = body.getOrDefault("postData", "");
        String answer;
        synchronized (this) {
            switch (action) {
                case "SetAVTransportURI":
                    uri = unescape(value(request, "CurrentURI"));
                    state = "STOPPED";
                    positionMillis = 0;
                    log("SetAVTransportURI " + uri);
                    answer = "";
                    break;
                case "Play":
                    if ("STOPPED".equals(state) && positionMillis == 0) {
                        fetch(uri);
                    }
                    playingSince = System.currentTimeMillis();
                    state = "PLAYING";
                    log("Play");
                    answer = "";
                    break;
                case "Pause":
                    positionMillis = position();
                    state = "PAUSED_PLAYBACK";
                    log("Pause");
                    answer = "";
                    break;
                case "Stop":
                    state = "STOPPED";
                    positionMillis = 0;
                    log("Stop");
                    answer = "";
                    break;
                case "Seek":
                    positionMillis = parseTime(value(request, "Target"));
                    playingSince = System.currentTimeMillis();
                    log("Seek " + value(request, "Target"));
                    answer = "";
                    break;
                case "GetPositionInfo":
                    answer = "<Track>1</Track><TrackDuration>0:00:00</TrackDuration><TrackURI>" + escape(uri)
                            + "</TrackURI><RelTime>" + formatTime(position()) + "</RelTime>";
                    break;
                case "GetTransportInfo":
                    answer = "<CurrentTransportState>" + state + "</CurrentTransportState>"
                            + "<CurrentTransportStatus>OK</CurrentTransportStatus><CurrentSpeed>1</CurrentSpeed>";
                    break;
                case "SetVolume":
                    volume = Integer.parseInt(value(request, "DesiredVolume"));
                    log("SetVolume " + volume);
                    answer = "";
                    break;
                case "GetVolume":
                    answer = "<CurrentVolume>" + volume + "</CurrentVolume>";
                    break;
                default:
                    return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/xml",
                            "<s:Envelope><s:Body><s:Fault><faultstring>UPnPError 401 " + action
                                    + "</faultstring></s:Fault></s:Body></s:Envelope>");
            }
        }
        String serviceType = soapAction.replace("\"", "").replaceAll("#.*", "");
        return newFixedLengthResponse(Response.Status.OK, "text/xml; charset=\"utf-8\"",
                "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                        + "<u:" + action + "Response xmlns:u=\"" + serviceType + "\">" + answer + "</u:" + action
                        + "Response></s:Body></s:Envelope>");
    }

    private void log(String control) {
        System.out.println("renderer: " + control);
        received.add(control);
    }

    /** Fetches what it is to play, as a TV does, and prints its type and size. */
    private void fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    out.write(chunk, 0, n);
                }
                String type = connection.getContentType();
                System.out.println("renderer: fetched " + url + ": " + type + ", " + out.size() + " bytes");
                fetched.add(new Fetched(url, type, out.toByteArray()));
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            System.out.println("renderer: cannot fetch " + url + ": " + e.getMessage());
        }
    }

    private long position() {
        return "PLAYING".equals(state) ? positionMillis + System.currentTimeMillis() - playingSince : positionMillis;
    }

    private static String value(String xml, String name) {
        Matcher matcher = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        return matcher.find() ? matcher.group(1).trim() : "";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    private static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static long parseTime(String time) {
        String[] parts = time.split(":");
        if (parts.length != 3) {
            return 0;
        }
        return (Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2])) * 1000;
    }

    public void shutdown() {
        ssdp.stop();
        stop();
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        String name = args.length > 2 ? args[2] : "Living Room Renderer";
        MediaRendererStandIn renderer = new MediaRendererStandIn(Integer.parseInt(args[0]), Integer.parseInt(args[1]), name);
        System.out.println("renderer: SSDP on udp " + renderer.getSsdpPort() + ", control on http://127.0.0.1:"
                + renderer.getListeningPort());
        Thread.currentThread().join();
    }
}
