package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.youtube;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.navigation.fragment.NavHostFragment;

import com.connectsdk.device.ConnectableDevice;
import com.ixsavo.control.universal.forall.tv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ixsavo.control.universal.forall.tv.chromecast.activities.ChromeActivity;
import cast.CastManager;
import cast.CastRig;
import standin.renderer.MediaRendererStandIn;
import standin.youtube.YouTubeStandIn;

/** YouTube to TV: the stream of the watch page the WebView shows is cast. */
@RunWith(RobolectricTestRunner.class)
public class YTFragmentTest {
    private CastRig rig;
    private YouTubeStandIn youtube;

    @Before
    public void start() throws Exception {
        rig = new CastRig();
        youtube = new YouTubeStandIn("stubs/standin/youtube/videos.json", 0);
        // The hub takes one cast request per 1.5 s of uptime; each test's clock starts anew.
        util.AppHelper.setLastActionTime(0L);
        System.setProperty("youtube.base", youtube.base());
    }

    @After
    public void stop() {
        System.clearProperty("youtube.base");
        youtube.stop();
        rig.stop();
    }

    @Test
    public void theWatchPagesStreamIsCast() throws Exception {
        ConnectableDevice device = rig.discoverRenderer();
        CastManager.device = device;
        device.addListener(CastManager.listener);
        device.connect();
        ChromeActivity host = Robolectric.buildActivity(ChromeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChromeActivity.class).putExtra("Data", "Chromecast"))
                .setup().get();
        host.getNavController().navigate(R.id.youtube_fragment);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NavHostFragment navHost = (NavHostFragment) host.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        YTFragment fragment = (YTFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals("https://m.youtube.com", shadowOf(fragment.webView).getLastLoadedUrl());

        // The user opens a video in the page.
        fragment.webView.loadUrl("https://m.youtube.com/watch?v=abc123");
        shadowOf(fragment.webView).getWebChromeClient().onProgressChanged(fragment.webView, 100);

        MediaRendererStandIn.Fetched fetched = rig.renderer.nextFetched(1);
        for (long end = System.currentTimeMillis() + 15000; fetched == null && System.currentTimeMillis() < end; ) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            fetched = rig.renderer.nextFetched(50);
        }
        assertNotNull("the renderer fetched nothing", fetched);
        assertEquals(youtube.base() + "/videoplayback?v=abc123", fetched.url);
        assertArrayEquals(youtube.stream("abc123"), fetched.bytes);
        assertEquals("Stand-in video abc123", CastManager.currentItem.getName());
    }
}
