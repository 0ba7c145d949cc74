package cast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.VolumeControl;
import com.ixsavo.control.universal.forall.tv.chromecast.model.Song;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.model2.CastControlViewModel;
import app.util.AppState;
import com.ixsavo.control.universal.forall.tv.chromecast.model.MediaItem;
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new.GalleryScanTask;
import mediaload.TimeRange;
import standin.renderer.MediaRendererStandIn;

/** A song from the media store goes to the renderer through the phone's file server, and the controls reach it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CastManagerTest {
    private CastRig rig;

    @Before
    public void start() throws Exception {
        rig = new CastRig();
    }

    @After
    public void stop() {
        rig.stop();
    }

    @Test
    public void songIsFetchedByTheRendererAndControlsReachIt() throws Exception {
        byte[] song = new byte[20000];
        for (int i = 0; i < song.length; i++) {
            song[i] = (byte) (i * 7);
        }
        CastRig.addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "song.mp3", song, "A Song");

        List<Song> songs = new ArrayList<>();
        new TimeRange(RuntimeEnvironment.getApplication(), -1, -1, list -> songs.addAll((List<Song>) list))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        CastRig.waitUntil(() -> !songs.isEmpty());
        assertEquals("A Song", songs.get(0).getTitle());

        ConnectableDevice device = rig.discoverRenderer();
        CastManager.device = device;
        device.addListener(CastManager.listener);
        device.connect();
        CastManager.castMediaItem(songs.get(0), RuntimeEnvironment.getApplication());

        MediaRendererStandIn.Fetched fetched = rig.renderer.nextFetched(10000);
        assertNotNull("the renderer fetched nothing", fetched);
        assertEquals("audio/mp3", fetched.mimeType);
        assertArrayEquals(song, fetched.bytes);
        assertTrue(fetched.url.endsWith("/song.mp3"));
        CastRig.waitUntil(() -> CastManager.mediaControl != null);
        assertEquals("SetAVTransportURI " + fetched.url, rig.renderer.nextControl(1000));
        assertEquals("Play", rig.renderer.nextControl(1000));

        CastControlViewModel controls = new CastControlViewModel();
        CastManager.mediaControl.pause(null);
        assertEquals("Pause", rig.renderer.nextControl(5000));
        CastManager.mediaControl.play(null);
        assertEquals("Play", rig.renderer.nextControl(5000));
        controls.seekTo(65000);
        assertEquals("Seek 0:01:05", rig.renderer.nextControl(5000));
        assertEquals(65000L, (long) controls.position.getValue());
        device.getCapability(VolumeControl.class).setVolume(0.4f, null);
        assertEquals("SetVolume 40", rig.renderer.nextControl(5000));
        controls.stopPolling();
    }

    @Test
    public void photoFoundByTheGalleryScanIsShownByTheRenderer() throws Exception {
        byte[] photo = new byte[5000];
        photo[0] = (byte) 0xFF;
        photo[1] = (byte) 0xD8;
        CastRig.addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "beach.jpg", photo, "Beach");
        AppState.arrayMediaListImage.clear();

        new GalleryScanTask(RuntimeEnvironment.getApplication()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        CastRig.waitUntil(() -> !AppState.arrayMediaListImage.isEmpty());
        MediaItem item = AppState.arrayMediaListImage.get(0);
        assertTrue(item.isPhoto());

        ConnectableDevice device = rig.discoverRenderer();
        CastManager.device = device;
        device.addListener(CastManager.listener);
        device.connect();
        CastManager.castMediaItem(item, RuntimeEnvironment.getApplication());

        MediaRendererStandIn.Fetched fetched = rig.renderer.nextFetched(10000);
        assertNotNull("the renderer fetched nothing", fetched);
        assertEquals("image/jpeg", fetched.mimeType);
        assertArrayEquals(photo, fetched.bytes);
    }
}
