/*
 * Stand-in for a Roku device, run on this machine for runs and tests. It answers SSDP searches for
 * "roku:ecp" (standin.ssdp.SsdpResponder) and takes the External Control Protocol over HTTP:
 * POST /keypress/{key}, POST /launch/{appId}, GET /query/apps (the apps of the file given at its
 * start), GET /query/icon/{appId}. It prints each request it gets and keeps them for tests.
 *
 * Run: java standin.roku.RokuStandIn <ssdpPort> <ecpPort> <apps.xml>
 */
package standin.roku;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fi.iki.elonen.NanoHTTPD;
import standin.ssdp.SsdpResponder;

public class RokuStandIn extends NanoHTTPD {
    private final String appsXml;
    private final SsdpResponder ssdp;
    private final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();

    public RokuStandIn(int ssdpPort, int ecpPort, String appsXml) throws IOException {
        super("127.0.0.1", ecpPort);
        this.appsXml = appsXml;
        start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        ssdp = new SsdpResponder("roku", "roku:ecp",
                SsdpResponder.description("Living Room Roku", "Roku", "Roku Ultra"), ssdpPort);
    }

    public int getSsdpPort() {
        return ssdp.getPort();
    }

    /** The next request received ("POST /keypress/Home", ...), or null after the timeout. */
    public String nextRequest(long timeoutMillis) throws InterruptedException {
        return received.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public Response serve(IHTTPSession session) {
        String request = session.getMethod() + " " + session.getUri();
        System.out.println("roku: " + request);
        received.add(request);
        String uri = session.getUri();
        if (session.getMethod() == Method.GET && uri.equals("/query/apps")) {
            return newFixedLengthResponse(Response.Status.OK, "text/xml", appsXml);
        }
        if (session.getMethod() == Method.GET && uri.startsWith("/query/icon/")) {
            return appIcon(uri.substring("/query/icon/".length()));
        }
        if (session.getMethod() == Method.POST && uri.startsWith("/keypress/")) {
            return newFixedLengthResponse(Response.Status.OK, "text/plain", "");
        }
        if (session.getMethod() == Method.POST && uri.startsWith("/launch/")) {
            String appId = uri.substring("/launch/".length());
            if (!appsXml.contains("id=\"" + appId + "\"")) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no app " + appId);
            }
            return newFixedLengthResponse(Response.Status.OK, "text/plain", "");
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
    }

    /** A one-colour 1x1 GIF for an installed app, as the icon. */
    private Response appIcon(String appId) {
        Matcher matcher = Pattern.compile("<app id=\"" + Pattern.quote(appId) + "\"").matcher(appsXml);
        if (!matcher.find()) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no app " + appId);
        }
        byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0x30, 0x30, (byte) 0xA0,
                (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'};
        return newFixedLengthResponse(Response.Status.OK, "image/gif", new java.io.ByteArrayInputStream(gif), gif.length);
    }

    public void shutdown() {
        ssdp.stop();
        stop();
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        String apps = new String(Files.readAllBytes(Paths.get(args[2])), StandardCharsets.UTF_8);
        RokuStandIn roku = new RokuStandIn(Integer.parseInt(args[0]), Integer.parseInt(args[1]), apps);
        System.out.println("roku: SSDP on udp " + roku.getSsdpPort() + ", ECP on http://127.0.0.1:" + roku.getListeningPort());
        Thread.currentThread().join();
    }
}
