/*
 * Stand-in for the review API host (the lost server behind the string setting base_url_update,
 * called through app/api/ApiService): a small HTTP server on this machine. It keeps each review
 * the app posts to app_review_android (in memory, and appended to reviews.txt in its data folder
 * when it has one) and answers ApkVersion with the version that versions.properties in that
 * folder gives for the package (package_name=version), and whether the version_code the app sent
 * is older than that (is_need_to_update).
 *
 * Run: java -cp <test classpath> standin.review.ReviewServer [port] [data folder]
 */
package standin.review;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ReviewServer extends NanoHTTPD {
    public static final int DEFAULT_PORT = 18731;

    private final File dataDir;
    private final List<Map<String, String>> reviews = new ArrayList<>();

    public ReviewServer(int port, File dataDir) {
        super("127.0.0.1", port);
        this.dataDir = dataDir;
    }

    /** The reviews received so far, oldest first. */
    public synchronized List<Map<String, String>> getReviews() {
        return new ArrayList<>(reviews);
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (session.getMethod() != Method.POST) {
            return json(Response.Status.METHOD_NOT_ALLOWED, "{\"status\":0,\"message\":\"POST only\"}");
        }
        Map<String, String> files = new HashMap<>();
        try {
            session.parseBody(files);
        } catch (IOException | ResponseException e) {
            return json(Response.Status.BAD_REQUEST, "{\"status\":0,\"message\":" + quote(e.getMessage()) + "}");
        }
        Map<String, String> fields = new HashMap<>(session.getParms());
        // Multipart parts sent with a content type (Retrofit's RequestBody parts) arrive as files.
        for (Map.Entry<String, String> part : files.entrySet()) {
            if (fields.get(part.getKey()) == null) {
                try {
                    fields.put(part.getKey(), new String(Files.readAllBytes(Paths.get(part.getValue())), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    return json(Response.Status.BAD_REQUEST, "{\"status\":0,\"message\":" + quote(e.getMessage()) + "}");
                }
            }
        }
        String uri = session.getUri();
        System.out.println("[review stand-in] " + uri + " " + fields);
        if (uri.endsWith("/app_review_android")) {
            return saveReview(fields);
        } else if (uri.endsWith("/ApkVersion")) {
            return apkVersion(fields.get("package_name"), fields.get("version_code"));
        }
        return json(Response.Status.NOT_FOUND, "{\"status\":0,\"message\":\"no such endpoint\"}");
    }

    private Response saveReview(Map<String, String> fields) {
        if (fields.get("package_name") == null) {
            return json(Response.Status.BAD_REQUEST, "{\"status\":0,\"message\":\"package_name missing\"}");
        }
        int id;
        synchronized (this) {
            reviews.add(fields);
            id = reviews.size();
        }
        if (dataDir != null) {
            try (Writer out = new FileWriter(new File(dataDir, "reviews.txt"), true)) {
                out.write(fields + "\n");
            } catch (IOException e) {
                return json(Response.Status.INTERNAL_ERROR, "{\"status\":0,\"message\":" + quote(e.getMessage()) + "}");
            }
        }
        return json(Response.Status.OK, "{\"status\":1,\"message\":\"review saved\",\"review_id\":" + id + "}");
    }

    private Response apkVersion(String packageName, String versionCode) {
        Properties versions = new Properties();
        File file = dataDir == null ? null : new File(dataDir, "versions.properties");
        if (file != null && file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                versions.load(in);
            } catch (IOException e) {
                return json(Response.Status.INTERNAL_ERROR, "{\"status\":0,\"message\":" + quote(e.getMessage()) + "}");
            }
        }
        String version = packageName == null ? null : versions.getProperty(packageName);
        if (version == null) {
            return json(Response.Status.OK, "{\"status\":0,\"message\":\"unknown package\"}");
        }
        boolean needToUpdate = versionCode != null && compareVersions(version, versionCode) > 0;
        return json(Response.Status.OK, "{\"status\":1,\"package_name\":" + quote(packageName) + ",\"version\":" + quote(version)
                + ",\"is_need_to_update\":" + needToUpdate + "}");
    }

    /** Dotted versions compared part by part as numbers ("14.10" is newer than "14.9"); a part that is no number counts as 0. */
    static int compareVersions(String a, String b) {
        String[] left = a.trim().split("\\.");
        String[] right = b.trim().split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int diff = Integer.compare(part(left, i), part(right, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int index) {
        try {
            return index < parts.length ? Integer.parseInt(parts[index]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Response json(Response.Status status, String body) {
        return newFixedLengthResponse(status, "application/json", body);
    }

    private static String quote(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File dir = args.length > 1 ? new File(args[1]) : null;
        ReviewServer server = new ReviewServer(port, dir);
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
        System.out.println("review stand-in on http://127.0.0.1:" + port + "/");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }
}
