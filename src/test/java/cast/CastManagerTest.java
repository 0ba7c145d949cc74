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
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.albums.AlbumListFragment;
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.audio.AudioViewPagerFragment;
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.audio.SongsFragment;
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.home.HomeFragment;
import folders.FoldersFragment;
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

    @Test
    public void audioTabsShowSongTitlesComeBackToAlbumsAndOpenFolders() throws Exception {
        CastRig.addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "song.mp3", new byte[100], "A Song");
        CastRig.addMedia(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, "album", new byte[1], "An Album");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        ChromeActivity host = Robolectric.buildActivity(ChromeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChromeActivity.class).putExtra("Data", "Chromecast"))
                .setup().get();
        NavHostFragment navHost = (NavHostFragment) host.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        ((HomeFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment()).binding.btnFirst.performClick();
        CastRig.waitUntil(() -> navHost.getChildFragmentManager().getPrimaryNavigationFragment() instanceof AudioViewPagerFragment);
        AudioViewPagerFragment audio = (AudioViewPagerFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();

        // Songs: the row shows the song's title.
        RecyclerView songs = host.findViewById(R.id.songsList);
        CastRig.waitUntil(() -> "A Song".equals(text(songs, R.id.subtitleText)));

        // Albums: the album's row, its songs, and back to the albums.
        audio.getBinding().linearSecond.performClick();
        CastRig.waitUntil(() -> audio.getChildFragmentManager().findFragmentByTag("f1") instanceof AlbumListFragment
                && ((AlbumListFragment) audio.getChildFragmentManager().findFragmentByTag("f1")).adapter.getItemCount() == 1);
        RecyclerView albums = ((AlbumListFragment) audio.getChildFragmentManager().findFragmentByTag("f1")).binding.recyclerView;
        CastRig.waitUntil(() -> "An Album".equals(text(albums, R.id.tvAction)));
        row(albums).performClick();
        CastRig.waitUntil(() -> navHost.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SongsFragment);
        host.getNavController().popBackStack();
        CastRig.waitUntil(() -> navHost.getChildFragmentManager().getPrimaryNavigationFragment() instanceof AudioViewPagerFragment);

        // Folders: the song's folder is listed.
        AudioViewPagerFragment again = (AudioViewPagerFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        again.getBinding().linearThird.performClick();
        CastRig.waitUntil(() -> again.getChildFragmentManager().findFragmentByTag("f2") instanceof FoldersFragment);
        RecyclerView folders = ((FoldersFragment) again.getChildFragmentManager().findFragmentByTag("f2")).binding.recyclerView;
        CastRig.waitUntil(() -> folders.getAdapter().getItemCount() == 1);
        assertEquals("A Song", text(folders, R.id.tvAlbumName));
    }

    @Test
    public void theSongTappedInASearchResultIsTheOneCast() throws Exception {
        CastRig.addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "first.mp3", new byte[100], "First Song");
        CastRig.addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "second.mp3", new byte[200], "Second Song");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        ConnectableDevice device = rig.discoverRenderer();
        CastManager.device = device;
        device.addListener(CastManager.listener);
        device.connect();
        util.AppHelper.setLastActionTime(0L);
        ChromeActivity host = Robolectric.buildActivity(ChromeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChromeActivity.class).putExtra("Data", "Chromecast"))
                .setup().get();
        NavHostFragment navHost = (NavHostFragment) host.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        ((HomeFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment()).binding.btnFirst.performClick();
        CastRig.waitUntil(() -> navHost.getChildFragmentManager().getPrimaryNavigationFragment() instanceof AudioViewPagerFragment);
        AudioViewPagerFragment audio = (AudioViewPagerFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView songs = host.findViewById(R.id.songsList);
        CastRig.waitUntil(() -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == 2 && text(songs, R.id.subtitleText) != null);

        // The search keeps the song that is not first in the full list, and its row is tapped.
        String other = "First Song".equals(text(songs, R.id.subtitleText)) ? "Second" : "First";
        audio.filterList(other);
        CastRig.waitUntil(() -> songs.getAdapter().getItemCount() == 1 && text(songs, R.id.subtitleText).startsWith(other));
        row(songs).performClick();

        MediaRendererStandIn.Fetched fetched = rig.renderer.nextFetched(10000);
        assertNotNull("the renderer fetched nothing", fetched);
        assertTrue(fetched.url, fetched.url.endsWith("/" + other.toLowerCase() + ".mp3"));
    }

    /** The first row of a list laid out on a phone-sized screen. */
    private static View row(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    /** The text the first row shows in one of its views, or null while the list has no row. */
    private static String text(RecyclerView list, int id) {
        View row = row(list);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }
}
