/*
 * Stand-in for the YouTube mobile site, run on this machine for runs and tests: GET /watch?v=<id>
 * answers a watch page whose player response names one stream (itag 18) served by this stand-in
 * at /videoplayback?v=<id>, which answers a few bytes of "video". The app's extractor reaches it
 * through the system property youtube.base. It prints each request.
 *
 * Run: java standin.youtube.YouTubeStandIn <port>
 */
package standin.youtube;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import fi.iki.elonen.NanoHTTPD;

public class YouTubeStandIn extends NanoHTTPD {
    public YouTubeStandIn(int port) throws IOException {
        super("127.0.0.1", port);
        start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
    }

    public String base() {
        return "http://127.0.0.1:" + getListeningPort();
    }

    /** The bytes of the stream of a video. */
    public static byte[] stream(String videoId) {
        return ("stand-in video stream of " + videoId).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public Response serve(IHTTPSession session) {
        String id = session.getParms().getOrDefault("v", "");
        System.out.println("youtube: " + session.getMethod() + " " + session.getUri() + "?" + session.getQueryParameterString());
        if (session.getUri().equals("/watch") && !id.isEmpty()) {
            String player = "{\"videoDetails\":{\"videoId\":\"" + id + "\",\"title\":\"Stand-in video " + id + "\","
                    + "\"thumbnail\":{\"thumbnails\":[{\"url\":\"" + base() + "/vi/" + id + ".jpg\"}]}},"
                    + "\"streamingData\":{\"formats\":[{\"itag\":18,\"mimeType\":\"video/mp4\",\"url\":\""
                    + base() + "/videoplayback?v=" + id + "\"}]}}";
            return newFixedLengthResponse(Response.Status.OK, "text/html",
                    "<html><body><script>var ytInitialPlayerResponse = " + player + ";</script></body></html>");
        }
        if (session.getUri().equals("/videoplayback") && !id.isEmpty()) {
            byte[] bytes = stream(id);
            return newFixedLengthResponse(Response.Status.OK, "video/mp4", new ByteArrayInputStream(bytes), bytes.length);
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        YouTubeStandIn site = new YouTubeStandIn(Integer.parseInt(args[0]));
        System.out.println("youtube: " + site.base());
        Thread.currentThread().join();
    }
}
