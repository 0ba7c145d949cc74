package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.dialog.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.cast.ui.listener.CastControlListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.lgtv.LgTvStandIn;

/** The cast device picker lists what the ConnectSDK replacement finds and hands the pick to its host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogChromeCastDeviceList1Test {
    private LgTvStandIn tv;

    @Before
    public void startTv() throws Exception {
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        tv = LgTvStandIn.start(new File("stubs/standin/lgtv/lgtv.json"), 0, port);
        System.setProperty("ssdp.address", "127.0.0.1");
        System.setProperty("ssdp.port", String.valueOf(tv.getSsdpPort()));
    }

    @After
    public void stopTv() throws Exception {
        DiscoveryManager.getInstance().stop();
        tv.stop();
    }

    @Test
    public void listsTheDiscoveredTvAndHandsThePickToTheHost() throws Exception {
        // As the hosts do: AppController.init, then the default device types and start.
        DiscoveryManager.init(RuntimeEnvironment.getApplication());
        DiscoveryManager discovery = DiscoveryManager.getInstance();
        discovery.registerDefaultDeviceTypes();
        discovery.setPairingLevel(DiscoveryManager.PairingLevel.ON);
        discovery.start();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ConnectableDevice> picked = new ArrayList<>();
        DialogChromeCastDeviceList1 dialog = new DialogChromeCastDeviceList1(activity, new CastControlListener() {
            @Override
            public void ConnectDevice(ConnectableDevice connectableDevice) {
                picked.add(connectableDevice);
            }

            @Override
            public void checkAndShowConnectableDevice(ArrayList<?> devices, int position) {
            }

            @Override
            public void onSearchStarted() {
            }

            @Override
            public void onSearchFinished() {
            }
        });
        dialog.show();

        RecyclerView list = dialog.findViewById(R.id.hubs);
        waitUntil(() -> rowOf(list, tv.name()) != null);
        TextView row = rowOf(list, tv.name());
        assertEquals(View.GONE, dialog.findViewById(R.id.tvSearching).getVisibility());

        row.performClick();
        assertEquals(1, picked.size());
        assertEquals(tv.name(), picked.get(0).getFriendlyName());
        assertTrue(picked.get(0).getConnectedServiceNames().contains("webOS"));
        assertFalse(dialog.isShowing());
    }

    private static TextView rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (name.equals(row.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
