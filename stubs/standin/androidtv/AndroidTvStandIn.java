// Stand-in device: an Android TV on this machine for the plain Android TV remote client. It
// answers SSDP searches for the remote service (standin.ssdp.SsdpDevice) and takes the client's
// line protocol on TCP: HELLO <client id> <name> (a known client is READY at once, a new one must
// pair: PAIR, then PIN <code> gives READY, or BADPIN and PAIR again), then KEY <code> <action>,
// TEXT, COMPOSE, FINISH, DELETE, ACTION, VOICE ... It prints each key and the text field as it
// changes.
// Run: mvn -q exec:java -Dexec.mainClass=standin.androidtv.AndroidTvStandIn
//          -Dexec.args="stubs/standin/androidtv/androidtv.json 1900 6466"
package standin.androidtv;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.ssdp.SsdpDevice;

public class AndroidTvStandIn {
    static final String SEARCH_TARGET = "urn:android-tv:service:remote:1";

    private final JsonObject data;
    private final SsdpDevice ssdp;
    private final ServerSocket server;
    private final Set<String> pairedClients = ConcurrentHashMap.newKeySet();
    private final List<String> received = new ArrayList<>();
    private final StringBuilder text = new StringBuilder();
    private String composing = "";

    private AndroidTvStandIn(JsonObject data, int ssdpPort, int remotePort) throws IOException {
        this.data = data;
        ssdp = new SsdpDevice(SEARCH_TARGET, ssdpPort, name(), "Stand-in", data.get("model").getAsString());
        server = new ServerSocket(remotePort);
        Thread thread = new Thread(this::accept, "androidtv-remote");
        thread.setDaemon(true);
        thread.start();
    }

    public static AndroidTvStandIn start(File dataFile, int ssdpPort, int remotePort) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        AndroidTvStandIn tv = new AndroidTvStandIn(data, ssdpPort, remotePort);
        System.out.println("Android TV \"" + tv.name() + "\": SSDP port " + tv.getSsdpPort()
                + ", remote port " + tv.server.getLocalPort());
        return tv;
    }

    public static void main(String[] args) throws IOException {
        start(new File(args.length > 0 ? args[0] : "stubs/standin/androidtv/androidtv.json"),
                args.length > 1 ? Integer.parseInt(args[1]) : 1900,
                args.length > 2 ? Integer.parseInt(args[2]) : 6466);
    }

    public String name() {
        return data.get("name").getAsString();
    }

    public int getSsdpPort() {
        return ssdp.getSsdpPort();
    }

    /** Everything received so far, one line each, as printed. */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public void stop() throws IOException {
        ssdp.stop();
        server.close();
    }

    private void log(String line) {
        synchronized (received) {
            received.add(line);
        }
        System.out.println("Android TV received: " + line);
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                Thread thread = new Thread(() -> serve(client), "androidtv-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                if (!server.isClosed()) {
                    System.out.println("Android TV: accept failed " + e.getMessage());
                }
            }
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
            String clientId = null;
            boolean ready = false;
            for (String line; (line = in.readLine()) != null; ) {
                String[] parts = line.trim().split(" ", 3);
                switch (parts[0]) {
                    case "HELLO":
                        clientId = parts[1];
                        log("hello from " + (parts.length > 2 ? URLDecoder.decode(parts[2], "UTF-8") : clientId));
                        ready = pairedClients.contains(clientId);
                        if (ready) {
                            out.println("READY");
                        } else {
                            System.out.println("Android TV: PIN on screen: " + data.get("pin").getAsString());
                            out.println("PAIR");
                        }
                        break;
                    case "PIN":
                        log("pin " + parts[1]);
                        if (clientId != null && data.get("pin").getAsString().equalsIgnoreCase(parts[1])) {
                            pairedClients.add(clientId);
                            ready = true;
                            out.println("READY");
                        } else {
                            // A wrong code: refused, and the TV shows its PIN again.
                            out.println("BADPIN");
                            out.println("PAIR");
                        }
                        break;
                    default:
                        if (!ready) {
                            log("refused before pairing: " + line);
                        } else {
                            command(parts);
                        }
                        break;
                }
            }
        } catch (IOException e) {
            System.out.println("Android TV: client gone " + e.getMessage());
        }
    }

    private synchronized void command(String[] parts) throws IOException {
        switch (parts[0]) {
            case "KEY":
                log("key " + parts[1] + ("0".equals(parts[2]) ? " down" : " up"));
                return;
            case "TEXT":
                composing = "";
                text.append(URLDecoder.decode(parts[1], "UTF-8"));
                break;
            case "COMPOSE":
                composing = URLDecoder.decode(parts[1], "UTF-8");
                break;
            case "FINISH":
                text.append(composing);
                composing = "";
                break;
            case "DELETE":
                text.setLength(Math.max(0, text.length() - Integer.parseInt(parts[1])));
                break;
            default:
                log(String.join(" ", parts).toLowerCase());
                return;
        }
        log("text field \"" + text + composing + "\"");
    }
}
