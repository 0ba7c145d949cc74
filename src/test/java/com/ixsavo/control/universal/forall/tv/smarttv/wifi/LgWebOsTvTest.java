package com.ixsavo.control.universal.forall.tv.smarttv.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider;
import com.connectsdk.service.WebOSTVService;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ui.adapter.DeviceAdapter;
import standin.lgtv.LgTvStandIn;
import util.InternetChecker;

/** The LG remote finds its stand-in TV, pairs by PIN, and its keys reach the TV. */
@RunWith(RobolectricTestRunner.class)
public class LgWebOsTvTest {
    private LgTvStandIn tv;
    private ActivityController<LgWebOsTv> controller;

    @Before
    public void startTv() throws Exception {
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        tv = LgTvStandIn.start(new File("stubs/standin/lgtv/lgtv.json"), 0, port);
        System.setProperty("ssdp.address", "127.0.0.1");
        System.setProperty("ssdp.port", String.valueOf(tv.getSsdpPort()));
        System.setProperty("webos.port", String.valueOf(port));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void stop() throws Exception {
        if (LgWebOsTv.connectedDevice != null) {
            LgWebOsTv.connectedDevice.disconnect();
            LgWebOsTv.connectedDevice = null;
        }
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        tv.stop();
    }

    private LgWebOsTv openRemote() {
        controller = Robolectric.buildActivity(LgWebOsTv.class,
                new Intent(RuntimeEnvironment.getApplication(), LgWebOsTv.class).putExtra("selected_device", "LG"));
        return controller.setup().get();
    }

    /** The remote's device list, once it shows the stand-in TV. */
    private RecyclerView listWithTheTv(LgWebOsTv remote) throws Exception {
        RecyclerView list = remote.findViewById(ViewIds.hubs);
        waitUntil(() -> rowOf(list, tv.name()) != null);
        return list;
    }

    private LgWebOsTv openRemoteAndPickTv() throws Exception {
        LgWebOsTv remote = openRemote();
        RecyclerView list = listWithTheTv(remote);
        rowOf(list, tv.name()).performClick();
        waitUntil(() -> remote.pinDialog.isShowing());
        return remote;
    }

    private static void enterPin(LgWebOsTv remote, String pin) {
        EditText field = remote.pinDialog.findViewById(ViewIds.pairing_pin);
        field.setText(pin);
        remote.pinDialog.findViewById(ViewIds.pairing_ok).performClick();
    }

    @Test
    public void pairsByPinAndSendsKeyVolumeAndChannel() throws Exception {
        LgWebOsTv remote = openRemoteAndPickTv();
        enterPin(remote, "12345678");
        waitUntil(() -> LgWebOsTv.connectedDevice != null && LgWebOsTv.connectedDevice.isConnected()
                && remote.keyControl != null);

        remote.okUpIcon.performClick();
        remote.volumeUpIcon.performClick();
        remote.channelUpIcon.performClick();
        waitUntil(() -> tv.received().contains("pointer type:button name:UP")
                && tv.received().contains("ssap://audio/volumeUp")
                && tv.received().contains("ssap://tv/channelUp"));
    }

    @Test
    public void wrongPinFailsTheConnection() throws Exception {
        LgWebOsTv remote = openRemoteAndPickTv();
        enterPin(remote, "87654321");
        waitUntil(() -> "Failed to Connected".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, LgWebOsTv.connectedDevice);
        assertTrue(tv.received().contains("ssap://pairing/setPin {\"pin\":\"87654321\"}"));
    }

    @Test
    public void deletingTheOnlyTypedCharacterDeletesItOnTheTv() throws Exception {
        LgWebOsTv remote = openRemoteAndPickTv();
        enterPin(remote, "12345678");
        waitUntil(() -> remote.getTextInputControl() != null);
        remote.editField.getText().append("a");
        remote.editField.getText().delete(1, 2);
        waitUntil(() -> tv.received().contains("ssap://com.webos.service.ime/deleteCharacters {\"count\":1}"));
    }

    @Test
    public void rediscoveredTvTakesTheRowOfTheOldOne() throws Exception {
        LgWebOsTv remote = openRemote();
        listWithTheTv(remote);
        ConnectableDevice old = tvRows().get(0);
        ConnectableDevice again = new ConnectableDevice(old.getIpAddress(), old.getFriendlyName(), old.getModelName());
        remote.deviceListFragment.onDeviceAdded(DiscoveryManager.getInstance(), again);
        shadowOf(Looper.getMainLooper()).idle();
        // other tests' devices may share the list; this TV keeps one row, the rediscovered one
        assertEquals(List.of(again), tvRows());
    }

    @Test
    public void updateOfTheTvInAnOddRowRefreshesItsRow() throws Exception {
        LgWebOsTv remote = openRemote();
        listWithTheTv(remote);
        ConnectableDevice old = tvRows().get(0);
        if (DeviceAdapter.devices.indexOf(old) % 2 == 0) {
            DeviceAdapter.devices.add(0, new ConnectableDevice("10.0.0.9", "Den TV", "OLED"));
            WifiDeviceListFragment.deviceAdapter.notifyItemInserted(0);
        }
        ConnectableDevice again = new ConnectableDevice(old.getIpAddress(), old.getFriendlyName(), old.getModelName());
        remote.deviceListFragment.onDeviceUpdated(DiscoveryManager.getInstance(), again);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(again), tvRows());
    }

    @Test
    public void newTvIsInsertedAtItsOwnRow() throws Exception {
        LgWebOsTv remote = openRemote();
        RecyclerView list = listWithTheTv(remote);
        List<Integer> inserted = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        ConnectableDevice den = new ConnectableDevice("10.0.0.9", "Den TV", "OLED");
        remote.deviceListFragment.onDeviceAdded(DiscoveryManager.getInstance(), den);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(DeviceAdapter.devices.indexOf(den)), inserted);
    }

    @Test
    public void noWifiButtonOpensTheWifiSettings() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LgWebOsTv remote = openRemote();
        assertEquals(View.VISIBLE, remote.deviceListFragment.noWifiOverlay.getVisibility());
        remote.deviceListFragment.noWifiButton.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(remote).getNextStartedActivity().getAction());
    }

    @Test
    public void closedRemoteListTakesNoTvFoundLater() throws Exception {
        LgWebOsTv remote = openRemote();
        listWithTheTv(remote);
        controller.pause().stop().destroy();
        DiscoveryManager manager = DiscoveryManager.getInstance();
        manager.registerDeviceService(WebOSTVService.class, SSDPDiscoveryProvider.class);
        try {
            manager.onServiceFound("10.0.0.9", SSDPDiscoveryProvider.filterOf(WebOSTVService.class), "Den TV", "OLED");
            shadowOf(Looper.getMainLooper()).idle();
            for (Object device : DeviceAdapter.devices) {
                assertFalse("Den TV".equals(((ConnectableDevice) device).getFriendlyName()));
            }
        } finally {
            manager.unregisterDeviceService(WebOSTVService.class, SSDPDiscoveryProvider.class);
        }
    }

    @Test
    public void destroyedRemoteOpensNoDialogWhenTheConnectionDrops() throws Exception {
        LgWebOsTv remote = openRemote();
        controller.pause().stop().destroy();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // the checker's own network callback, as the system calls it when the network goes
        Field callback = InternetChecker.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((ConnectivityManager.NetworkCallback) callback.get(InternetChecker.getInstance()))
                .onLost(ShadowNetwork.newInstance(1));
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context != remote && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            assertFalse(context == remote);
        }
    }

    private List<ConnectableDevice> tvRows() {
        List<ConnectableDevice> rows = new ArrayList<>();
        for (Object device : DeviceAdapter.devices) {
            if (tv.name().equals(((ConnectableDevice) device).getFriendlyName())) {
                rows.add((ConnectableDevice) device);
            }
        }
        return rows;
    }

    private static android.view.View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView row = list.getChildAt(i).findViewById(ViewIds.list_item_hub);
            if (name.equals(row.getText().toString())) {
                return list.getChildAt(i);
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
