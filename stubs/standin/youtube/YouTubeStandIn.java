/*
 * Stand-in for the YouTube mobile site, run on this machine for runs and tests, on the videos of
 * the data file given at its start (id: title and the text of its stream): GET /watch?v=<id>
 * answers a watch page whose player response names the video's one stream (itag 18) served by this
 * stand-in at /videoplayback?v=<id>; a video the data lacks is not found. The app's extractor
 * reaches it through the system property youtube.base. It prints each request.
 *
 * Run: java standin.youtube.YouTubeStandIn stubs/standin/youtube/videos.json <port>
 */
package standin.youtube;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import fi.iki.elonen.NanoHTTPD;

public class YouTubeStandIn extends NanoHTTPD {
    private final JsonObject videos;

    public YouTubeStandIn(String dataFile, int port) throws IOException {
        super("127.0.0.1", port);
        try (Reader reader = new FileReader(dataFile)) {
            videos = JsonParser.parseReader(reader).getAsJsonObject();
        }
        start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
    }

    public String base() {
        return "http://127.0.0.1:" + getListeningPort();
    }

    /** The bytes of the stream of a video of the data file; null when it has no such video. */
    public byte[] stream(String videoId) {
        return videos.has(videoId)
                ? videos.getAsJsonObject(videoId).get("stream").getAsString().getBytes(StandardCharsets.UTF_8) : null;
    }

    @Override
    public Response serve(IHTTPSession session) {
        String id = session.getParms().getOrDefault("v", "");
        System.out.println("youtube: " + session.getMethod() + " " + session.getUri() + "?" + session.getQueryParameterString());
        if (session.getUri().equals("/watch") && videos.has(id)) {
            JsonObject details = new JsonObject();
            details.addProperty("videoId", id);
            details.addProperty("title", videos.getAsJsonObject(id).get("title").getAsString());
            String player = "{\"videoDetails\":" + details + ","
                    + "\"streamingData\":{\"formats\":[{\"itag\":18,\"mimeType\":\"video/mp4\",\"url\":\""
                    + base() + "/videoplayback?v=" + id + "\"}]}}";
            return newFixedLengthResponse(Response.Status.OK, "text/html",
                    "<html><body><script>var ytInitialPlayerResponse = " + player + ";</script></body></html>");
        }
        if (session.getUri().equals("/videoplayback") && videos.has(id)) {
            byte[] bytes = stream(id);
            return newFixedLengthResponse(Response.Status.OK, "video/mp4", new ByteArrayInputStream(bytes), bytes.length);
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        YouTubeStandIn site = new YouTubeStandIn(args[0], Integer.parseInt(args[1]));
        System.out.println("youtube: " + site.base());
        Thread.currentThread().join();
    }
}
