// Stand-in for android-youtubeExtractor (at.huber.youtubeExtractor, not served): finds the streams
// of a watch page. It fetches the page the WebView shows and reads the player response in it
// (streamingData.formats: itag and url; videoDetails: title, thumbnail). The page's host may be
// pointed at this machine with the system property youtube.base (for example
// http://127.0.0.1:8095), which replaces the scheme and host of the page's address.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class YouTubeExtractor extends AsyncTask<String, Void, SparseArray<YtFile>> {
    private static final String TAG = "YouTubeExtractor";
    private static final Pattern PLAYER_RESPONSE = Pattern.compile("ytInitialPlayerResponse\\s*=\\s*(\\{.*?\\});", Pattern.DOTALL);
    private VideoMeta videoMeta;

    public YouTubeExtractor(Context context) {
    }

    public void extract(String youtubeLink) {
        executeOnExecutor(THREAD_POOL_EXECUTOR, youtubeLink);
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    @Override
    protected SparseArray<YtFile> doInBackground(String... links) {
        try {
            Matcher matcher = PLAYER_RESPONSE.matcher(fetch(pageUrl(links[0])));
            if (!matcher.find()) {
                Log.e(TAG, "no player response in " + links[0]);
                return null;
            }
            JSONObject response = new JSONObject(matcher.group(1));
            JSONObject details = response.getJSONObject("videoDetails");
            JSONArray thumbnails = details.optJSONObject("thumbnail") == null ? new JSONArray()
                    : details.getJSONObject("thumbnail").optJSONArray("thumbnails");
            String thumb = thumbnails != null && thumbnails.length() > 0 ? thumbnails.getJSONObject(0).getString("url") : null;
            videoMeta = new VideoMeta(details.optString("title"), thumb);
            SparseArray<YtFile> files = new SparseArray<>();
            JSONArray formats = response.getJSONObject("streamingData").getJSONArray("formats");
            for (int i = 0; i < formats.length(); i++) {
                JSONObject format = formats.getJSONObject(i);
                if (format.has("url")) {
                    files.put(format.getInt("itag"), new YtFile(format.getString("url")));
                }
            }
            return files;
        } catch (IOException | JSONException e) {
            Log.e(TAG, "extraction failed: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(SparseArray<YtFile> files) {
        onExtractionComplete(files, videoMeta);
    }

    private static String pageUrl(String link) {
        String base = System.getProperty("youtube.base");
        if (base == null || base.isEmpty()) {
            return link;
        }
        return base.replaceAll("/$", "") + link.replaceFirst("^https?://[^/]+", "");
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                out.write(chunk, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
