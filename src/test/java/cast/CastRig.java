package cast;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.renderer.MediaRendererStandIn;

/**
 * The cast tests' rig: the stand-in renderer on free ports, the app's discovery pointed at it, and
 * a media store that holds the files a test adds.
 */
public final class CastRig {
    public final MediaRendererStandIn renderer;

    public CastRig() throws IOException {
        renderer = new MediaRendererStandIn(0, freePort(), "Test Renderer");
        System.setProperty("ssdp.address", "127.0.0.1");
        System.setProperty("ssdp.port", String.valueOf(renderer.getSsdpPort()));
        System.setProperty("dlna.port", String.valueOf(renderer.getListeningPort()));
        MediaStoreProvider.rows.clear();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Discovery as the hosts start it, until the renderer is found. */
    public ConnectableDevice discoverRenderer() throws InterruptedException {
        DiscoveryManager.init(RuntimeEnvironment.getApplication());
        DiscoveryManager discovery = DiscoveryManager.getInstance();
        discovery.registerDefaultDeviceTypes();
        discovery.start();
        waitUntil(() -> find(discovery) != null);
        return find(discovery);
    }

    private static ConnectableDevice find(DiscoveryManager discovery) {
        for (ConnectableDevice device : discovery.getCompatibleDevices().values()) {
            if ("Test Renderer".equals(device.getFriendlyName())) {
                return device;
            }
        }
        return null;
    }

    public void stop() {
        DiscoveryManager.getInstance().stop();
        if (CastManager.server != null) {
            CastManager.server.stop();
            CastManager.server = null;
        }
        CastManager.device = null;
        CastManager.mediaControl = null;
        CastManager.launchSession = null;
        renderer.shutdown();
    }

    /** A media file with these bytes, listed in the media store under the uri's table. */
    public static File addMedia(Uri table, String name, byte[] bytes, String title) throws IOException {
        File file = new File(Files.createTempDirectory("media").toFile(), name);
        Files.write(file.toPath(), bytes);
        MediaStoreProvider.rows.add(new Object[]{table, file, title});
        return file;
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static int freePort() throws IOException {
        try (ServerSocket probe = new ServerSocket(0)) {
            return probe.getLocalPort();
        }
    }

    /** The media store: each added file is one row of its table, its columns made from the file. */
    public static class MediaStoreProvider extends ContentProvider {
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (projection == null) {
                projection = new String[]{"_id", "_data", "title", "_display_name", "album", "album_artist", "bucket_display_name", "duration"};
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            long id = 0;
            for (Object[] row : rows) {
                id++;
                if (!uri.equals(row[0])) {
                    continue;
                }
                File file = (File) row[1];
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = value(projection[i], id, file, (String) row[2]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        private static Object value(String column, long id, File file, String title) {
            switch (column) {
                case "_id":
                case "album_id":
                case "artist_id":
                case "bucket_id":
                    return id;
                case "_data":
                    return file.getAbsolutePath();
                case "title":
                case "_display_name":
                case "album":
                case "artist":
                case "bucket_display_name":
                    return title;
                case "duration":
                    return 180000L;
                case "track":
                    return 1;
                case "_size":
                    return file.length();
                case "date_modified":
                case "date_added":
                case "datetaken":
                    return file.lastModified() / 1000;
                case "mime_type":
                    return file.getName().endsWith(".jpg") ? "image/jpeg" : file.getName().endsWith(".mp4") ? "video/mp4" : "audio/mpeg";
                default:
                    return null;
            }
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
