/*
 * Stand-in for a Vizio SmartCast TV, run on this machine for runs and tests. It answers SSDP
 * searches (standin.ssdp.SsdpResponder) and serves the SmartCast REST API over HTTPS (TLS 1.2):
 * PUT /pairing/start shows a PIN (printed) and gives a PAIRING_REQ_TOKEN, PUT /pairing/pair trades
 * the right PIN for an AUTH_TOKEN, PUT /key_command/ and PUT /app/launch are taken only with a
 * known token in the Auth header (else 403). It prints what it receives and keeps it for tests.
 *
 * Run: java standin.vizio.VizioStandIn <ssdpPort> <httpsPort>
 */
package standin.vizio;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fi.iki.elonen.NanoHTTPD;
import standin.ssdp.SsdpResponder;
import standin.tls.StandInTls;

public class VizioStandIn extends NanoHTTPD {
    private final SsdpResponder ssdp;
    private final SecureRandom random = new SecureRandom();
    private final Set<String> authTokens = ConcurrentHashMap.newKeySet();
    private final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
    private volatile String pin;
    private volatile String pairingToken;

    public VizioStandIn(int ssdpPort, int httpsPort) throws IOException {
        super("127.0.0.1", httpsPort);
        makeSecure(StandInTls.serverContext().getServerSocketFactory(), new String[]{"TLSv1.2"});
        start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        ssdp = new SsdpResponder("vizio", "urn:dial-multiscreen-org:service:dial:1",
                SsdpResponder.description("Living Room VIZIO", "VIZIO", "V505-J09"), ssdpPort);
    }

    public int getSsdpPort() {
        return ssdp.getPort();
    }

    /** The PIN the TV shows now, or null before a pairing starts. */
    public String getPin() {
        return pin;
    }

    public String nextReceived(long timeoutMillis) throws InterruptedException {
        return received.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    private void record(String line) {
        System.out.println("vizio: " + line);
        received.add(line);
    }

    private static String body(IHTTPSession session) throws IOException {
        int length = Integer.parseInt(session.getHeaders().getOrDefault("content-length", "0"));
        byte[] data = new byte[length];
        InputStream in = session.getInputStream();
        int read = 0;
        while (read < length) {
            int n = in.read(data, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        return new String(data, 0, read, StandardCharsets.UTF_8);
    }

    private static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]*)\"?").matcher(json);
        return matcher.find() ? matcher.group(1).trim() : "";
    }

    private Response json(Response.Status status, String result, String item) {
        return newFixedLengthResponse(status, "application/json",
                "{\"STATUS\": {\"RESULT\": \"" + result + "\"}" + (item == null ? "" : ", \"ITEM\": " + item) + "}\n");
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        String request;
        try {
            request = body(session);
        } catch (IOException e) {
            return json(Response.Status.BAD_REQUEST, "BAD_REQUEST", null);
        }
        record(session.getMethod() + " " + uri + " " + request);
        if (session.getMethod() != Method.PUT) {
            return json(Response.Status.METHOD_NOT_ALLOWED, "INVALID_METHOD", null);
        }
        switch (uri) {
            case "/pairing/start":
                pin = String.format("%04d", random.nextInt(10000));
                pairingToken = String.valueOf(100000 + random.nextInt(900000));
                record("shows PIN " + pin + " for " + field(request, "DEVICE_NAME"));
                return json(Response.Status.OK, "SUCCESS",
                        "{\"PAIRING_REQ_TOKEN\": " + pairingToken + ", \"CHALLENGE_TYPE\": 1}");
            case "/pairing/pair":
                if (pairingToken == null || !pairingToken.equals(field(request, "PAIRING_REQ_TOKEN"))) {
                    return json(Response.Status.OK, "INVALID_PARAMETER\", \"DETAIL\": \"Invalid parameter", null);
                }
                if (!field(request, "RESPONSE_VALUE").equals(pin)) {
                    return json(Response.Status.OK, "PAIRING_DENIED\", \"DETAIL\": \"Pairing request denied", null);
                }
                String authToken = "Z" + Long.toString(Math.abs(random.nextLong()), 36);
                authTokens.add(authToken);
                pin = null;
                pairingToken = null;
                record("paired, token " + authToken);
                return json(Response.Status.OK, "SUCCESS", "{\"AUTH_TOKEN\": \"" + authToken + "\"}");
            case "/key_command/":
            case "/app/launch":
                if (!authTokens.contains(session.getHeaders().getOrDefault("auth", ""))) {
                    return json(Response.Status.FORBIDDEN, "BLOCKED", null);
                }
                if (uri.equals("/key_command/")) {
                    record("key CODESET " + field(request, "CODESET") + " CODE " + field(request, "CODE")
                            + " " + field(request, "ACTION"));
                } else {
                    record("launch APP_ID " + field(request, "APP_ID") + " NAME_SPACE " + field(request, "NAME_SPACE"));
                }
                return json(Response.Status.OK, "SUCCESS", null);
            default:
                return json(Response.Status.NOT_FOUND, "URI_NOT_FOUND", null);
        }
    }

    public void shutdown() {
        ssdp.stop();
        stop();
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        VizioStandIn tv = new VizioStandIn(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
        System.out.println("vizio: SSDP on udp " + tv.getSsdpPort() + ", SmartCast on https://127.0.0.1:" + tv.getListeningPort());
        Thread.currentThread().join();
    }
}
