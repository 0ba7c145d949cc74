// Stand-in for the git host of the IR codes (its address was lost from the first commit): serves the
// files of a folder given at its start, the way CategoryCache asks for them (GET /<name>, where a name
// such as remotes%2Fcategory_11.json reads remotes/category_11.json), and prints each request.
// Run: java -cp <classes and nanohttpd> standin.codeshost.CodesHost <folder> [port]
package standin.codeshost;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CodesHost extends NanoHTTPD {
    public static final int DEFAULT_PORT = 8602;
    private final File root;

    public CodesHost(File root, int port) {
        super("127.0.0.1", port);
        this.root = root;
    }

    @Override
    public Response serve(IHTTPSession session) {
        // NanoHTTPD hands the path already decoded, so %2F has become a folder separator.
        String path = session.getUri().replaceFirst("^/+", "");
        System.out.println("codes host: " + session.getMethod() + " /" + path);
        try {
            File file = new File(root, path).getCanonicalFile();
            if (!file.getPath().startsWith(root.getCanonicalPath()) || !file.isFile()) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no file " + path);
            }
            String body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return newFixedLengthResponse(Response.Status.OK, "application/json", body);
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.toString());
        }
    }

    public static void main(String[] args) throws Exception {
        File folder = new File(args.length > 0 ? args[0] : "stubs/standin/codeshost/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        new CodesHost(folder, port).start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
        System.out.println("codes host: serving " + folder.getAbsolutePath() + " on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }
}
