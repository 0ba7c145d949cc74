package app.fileserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ixsavo.control.universal.forall.tv.chromecast.core.castfiletyp.ImageTyps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

/** The phone's file server hands the chosen file out whole or by byte ranges, as players ask. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileServerTest {
    private final byte[] video = new byte[1000];
    private FileServer server;

    @Before
    public void start() throws Exception {
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) i;
        }
        File file = File.createTempFile("clip", ".mp4");
        Files.write(file.toPath(), video);
        FileServer.mediaPath = file.getAbsolutePath();
        FileServer.mediaType = ImageTyps.VIDEO;
        server = new FileServer(0);
        server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void answersARangeRequestWithThatPart() throws Exception {
        HttpURLConnection connection = open("bytes=100-199");
        assertEquals(206, connection.getResponseCode());
        assertEquals("video/mp4", connection.getContentType());
        assertEquals("bytes 100-199/1000", connection.getHeaderField("Content-Range"));
        assertArrayEquals(Arrays.copyOfRange(video, 100, 200), read(connection.getInputStream()));

        connection = open("bytes=900-");
        assertEquals(206, connection.getResponseCode());
        assertArrayEquals(Arrays.copyOfRange(video, 900, 1000), read(connection.getInputStream()));
    }

    @Test
    public void endsARangeThatRunsPastTheFileAtItsLastByte() throws Exception {
        HttpURLConnection connection = open("bytes=900-1999");
        assertEquals(206, connection.getResponseCode());
        assertEquals("bytes 900-999/1000", connection.getHeaderField("Content-Range"));
        assertArrayEquals(Arrays.copyOfRange(video, 900, 1000), read(connection.getInputStream()));
    }

    @Test
    public void refusesARangePastTheEnd() throws Exception {
        HttpURLConnection connection = open("bytes=1000-1100");
        assertEquals(416, connection.getResponseCode());
        assertEquals("bytes 0-0/1000", connection.getHeaderField("Content-Range"));
    }

    @Test
    public void servesTheWholeFileWithoutARange() throws Exception {
        HttpURLConnection connection = open(null);
        assertEquals(200, connection.getResponseCode());
        assertArrayEquals(video, read(connection.getInputStream()));
    }

    private HttpURLConnection open(String range) throws Exception {
        HttpURLConnection connection = (HttpURLConnection)
                new URL("http://127.0.0.1:" + server.getListeningPort() + "/clip.mp4").openConnection();
        if (range != null) {
            connection.setRequestProperty("Range", range);
        }
        return connection;
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[512];
        for (int n; (n = in.read(chunk)) > 0; ) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }
}
