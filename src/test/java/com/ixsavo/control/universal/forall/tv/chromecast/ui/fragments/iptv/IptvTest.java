package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.iptv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.ixsavo.control.universal.forall.tv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import java.io.File;
import java.nio.file.Files;

import app.util.AppState;
import com.ixsavo.control.universal.forall.tv.chromecast.activities.ChromeActivity;
import cast.CastManager;
import cast.CastRig;
import fi.iki.elonen.NanoHTTPD;
import standin.codeshost.CodesHost;
import standin.renderer.MediaRendererStandIn;

/** IPTV: categories and channels from the codes host; a free channel is cast, a locked one is not; favourites. */
@RunWith(RobolectricTestRunner.class)
public class IptvTest {
    private static final File DATA = new File("stubs/standin/codeshost/data");
    private CastRig rig;
    private CodesHost codesHost;
    private ChromeActivity host;

    @Before
    public void start() throws Exception {
        rig = new CastRig();
        codesHost = new CodesHost(DATA, CodesHost.DEFAULT_PORT);
        codesHost.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        // The hub takes one cast request per 1.5 s of uptime; each test's clock starts anew.
        util.AppHelper.setLastActionTime(0L);
        AppState.iptvCategories.clear();
        AppState.iptv_sub_category.clear();
        ConnectableDevice device = rig.discoverRenderer();
        CastManager.device = device;
        device.addListener(CastManager.listener);
        device.connect();
        host = Robolectric.buildActivity(ChromeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChromeActivity.class).putExtra("Data", "Chromecast"))
                .setup().get();
        host.getNavController().navigate(R.id.iptv_fragment);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        codesHost.stop();
        rig.stop();
    }

    @Test
    public void categoriesAndChannelsLoadAndOnlyTheFreeChannelIsCast() throws Exception {
        RecyclerView categories = openList(IPTVMainCategoryFragment.class, 2);
        assertEquals("News", ((TextView) categories.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        categories.getChildAt(0).performClick();

        RecyclerView channels = openList(IPTVSubCategoryFragment.class, 2);
        assertEquals("City News", ((TextView) channels.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(View.VISIBLE, channels.getChildAt(1).findViewById(R.id.ic_lock).getVisibility());

        channels.getChildAt(1).findViewById(R.id.lout_Const).performClick();
        assertNull("a locked channel was cast", rig.renderer.nextControl(1000));

        channels.getChildAt(0).findViewById(R.id.lout_Const).performClick();
        MediaRendererStandIn.Fetched fetched = rig.renderer.nextFetched(10000);
        assertNotNull("the renderer fetched nothing", fetched);
        assertEquals("http://localhost:" + CodesHost.DEFAULT_PORT + "/live/city-news.m3u8", fetched.url);
        assertArrayEquals(Files.readAllBytes(new File(DATA, "live/city-news.m3u8").toPath()), fetched.bytes);
    }

    @Test
    public void eachCategoryShowsItsOwnChannels() throws Exception {
        openList(IPTVMainCategoryFragment.class, 2).getChildAt(0).performClick();
        RecyclerView news = openList(IPTVSubCategoryFragment.class, 2);
        assertEquals("City News", ((TextView) news.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());

        host.getNavController().popBackStack();
        openList(IPTVMainCategoryFragment.class, 2).getChildAt(1).performClick();
        RecyclerView sports = openList(IPTVSubCategoryFragment.class, 1);
        assertEquals("Premium Sports", ((TextView) sports.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void aFavouriteIsStoredAndListed() throws Exception {
        openList(IPTVMainCategoryFragment.class, 2).getChildAt(0).performClick();
        RecyclerView channels = openList(IPTVSubCategoryFragment.class, 2);
        channels.getChildAt(0).findViewById(R.id.ic_fav).performClick();

        currentFragment().onOptionsItemSelected(new RoboMenuItem(R.id.menu_favourite));
        CastRig.waitUntil(() -> currentFragment() instanceof com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.favourite.FavouriteIptvFragment);
        RecyclerView favourites = currentFragment().requireView().findViewById(R.id.fr_fv_recyclerview);
        CastRig.waitUntil(() -> favourites.getChildCount() == 1);
        assertEquals("City News", ((TextView) favourites.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void anOwnM3u8AddressIsCastAndOtherAddressesAreRefused() throws Exception {
        // The phone is online (the address is only cast then).
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(online).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        openList(IPTVMainCategoryFragment.class, 2);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        currentFragment().requireView().findViewById(R.id.cardAddIpTv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText title = dialog.findViewById(R.id.text_title);
        EditText url = dialog.findViewById(R.id.text_url);
        title.setText("My channel");
        url.setText("http://localhost:" + CodesHost.DEFAULT_PORT + "/live/city-news.html");
        dialog.findViewById(R.id.btn_yes_custo).performClick();
        assertNotNull(url.getError());
        assertNull("an address that is no .m3u8 was cast", rig.renderer.nextControl(500));

        url.setText("http://localhost:" + CodesHost.DEFAULT_PORT + "/live/city-news.m3u8");
        dialog.findViewById(R.id.btn_yes_custo).performClick();
        MediaRendererStandIn.Fetched fetched = rig.renderer.nextFetched(10000);
        assertNotNull("the renderer fetched nothing", fetched);
        assertEquals("http://localhost:" + CodesHost.DEFAULT_PORT + "/live/city-news.m3u8", fetched.url);
        assertEquals("My channel", CastManager.currentItem.getName());
    }

    private Fragment currentFragment() {
        NavHostFragment navHost = (NavHostFragment) host.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The list of the screen on top once it shows the given number of rows. */
    private RecyclerView openList(Class<?> screen, int rows) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        CastRig.waitUntil(() -> {
            Fragment fragment = currentFragment();
            if (!screen.isInstance(fragment) || fragment.getView() == null) {
                return false;
            }
            list[0] = fragment.requireView().findViewById(R.id.recycler_view);
            list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list[0].layout(0, 0, 1080, 1920);
            return list[0].getVisibility() == View.VISIBLE && list[0].getChildCount() == rows;
        });
        return list[0];
    }
}
