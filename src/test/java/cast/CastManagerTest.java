package cast;

import com.ixsavo.control.universal.forall.tv.chromecast.activities.ChromeActivity;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.provider.MediaStore;

import com.connectsdk.device.ConnectableDevice;
import com.ixsavo.control.universal.forall.tv.chromecast.model.Song;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import androidx.navigation.fragment.NavHostFragment;
import com.connectsdk.service.capability.MediaControl;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.castcontrol.CastControlFragment;
import org.robolectric.Robolectric;
import static org.robolectric.Shadows.shadowOf;
import app.util.AppState;
import com.ixsavo.control.universal.forall.tv.chromecast.model.MediaItem;
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new.GalleryScanTask;
import mediaload.TimeRange;
import standin.renderer.MediaRendererStandIn;

/** A song from the media store goes to the renderer through the phone's file server, and the controls reach it. */
@RunWith(RobolectricTestRunner.class)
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

        // The cast controls screen, as the hub opens it after casting.
        ChromeActivity host = Robolectric.buildActivity(ChromeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChromeActivity.class).putExtra("Data", "Chromecast"))
                .setup().get();
        host.getNavController().navigate(R.id.cast_control_fragment);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        NavHostFragment navHost = (NavHostFragment) host.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        CastControlFragment screen = (CastControlFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        CastRig.waitUntil(() -> screen.getControlViewModel().playState.getValue() == MediaControl.PlayStateStatus.Playing);

        screen.binding.playPauseButton.performClick();
        assertEquals("Pause", rig.renderer.nextControl(5000));
        CastRig.waitUntil(() -> screen.getControlViewModel().playState.getValue() == MediaControl.PlayStateStatus.Paused);
        screen.binding.playPauseButton.performClick();
        assertEquals("Play", rig.renderer.nextControl(5000));

        screen.getControlViewModel().position.setValue(60000L);
        screen.binding.buttonForward.performClick();
        assertEquals("Seek 0:01:05", rig.renderer.nextControl(5000));

        shadowOf(screen.binding.volumeBar).getOnSeekBarChangeListener().onProgressChanged(screen.binding.volumeBar, 40, true);
        assertEquals("SetVolume 40", rig.renderer.nextControl(5000));
        screen.getControlViewModel().stopPolling();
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
