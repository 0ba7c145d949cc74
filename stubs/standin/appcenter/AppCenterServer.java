/*
 * Stand-in for the app center server (the more-apps API, whose address the first commit lost; the
 * app reaches it through the string setting app_center_base_url): a small HTTP server on this
 * machine. GET /appcenter/<package name> answers the app list that the data file (apps.json, a JSON
 * object keyed by package name) gives for that package, or "Package does not exist" for another
 * one; GET /files/<name> serves the images beside the data file. "{base}" in the data becomes this
 * server's own address.
 *
 * Run: java -cp <test classpath> standin.appcenter.AppCenterServer [data file] [port]
 */
package standin.appcenter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AppCenterServer extends NanoHTTPD {
    public static final int DEFAULT_PORT = 18733;
    public static final String DEFAULT_DATA = "stubs/standin/appcenter/apps.json";

    private final File dataFile;

    public AppCenterServer(File dataFile, int port) {
        super("127.0.0.1", port);
        this.dataFile = dataFile;
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        System.out.println("[app center stand-in] " + session.getMethod() + " " + uri);
        try {
            if (uri.startsWith("/appcenter/")) {
                return appList(uri.substring("/appcenter/".length()));
            } else if (uri.startsWith("/files/")) {
                File file = new File(dataFile.getParentFile(), uri.substring("/files/".length()));
                if (file.isFile() && !uri.contains("..")) {
                    return newFixedLengthResponse(Response.Status.OK, "image/png", new FileInputStream(file), file.length());
                }
            }
        } catch (IOException e) {
            return json(Response.Status.INTERNAL_ERROR, "{\"status\":0,\"message\":\"" + e.getMessage() + "\"}");
        }
        return json(Response.Status.NOT_FOUND, "{\"status\":0,\"message\":\"no such endpoint\"}");
    }

    private Response appList(String packageName) throws IOException {
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)
                .replace("{base}", "http://127.0.0.1:" + getListeningPort() + "/");
        JsonObject lists = JsonParser.parseString(text).getAsJsonObject();
        if (!lists.has(packageName)) {
            return json(Response.Status.OK, "{\"status\":0,\"is_home_enable\":false,\"message\":\"Package does not exist\","
                    + "\"data\":[],\"app_center\":[],\"home\":[],\"more_apps\":[]}");
        }
        return json(Response.Status.OK, lists.get(packageName).toString());
    }

    private static Response json(Response.Status status, String body) {
        return newFixedLengthResponse(status, "application/json", body);
    }

    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : DEFAULT_DATA);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        AppCenterServer server = new AppCenterServer(data, port);
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
        System.out.println("app center stand-in on http://127.0.0.1:" + port + "/appcenter/");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }
}
