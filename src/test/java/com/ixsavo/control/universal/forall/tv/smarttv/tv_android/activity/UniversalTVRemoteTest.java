package com.ixsavo.control.universal.forall.tv.smarttv.tv_android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.smarttv.anroidauth.ClientListenerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import standin.androidtv.AndroidTvStandIn;

/** The Android TV remote lists its stand-in TV, pairs by the PIN it shows, and keys and text reach it. */
@RunWith(RobolectricTestRunner.class)
public class UniversalTVRemoteTest {
    private AndroidTvStandIn tv;
    private ServiceController<ClientListenerService> service;
    private ActivityController<UniversalTVRemote> screen;

    @Before
    public void startTv() throws Exception {
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        tv = AndroidTvStandIn.start(new File("stubs/standin/androidtv/androidtv.json"), 0, port);
        System.setProperty("ssdp.address", "127.0.0.1");
        System.setProperty("ssdp.port", String.valueOf(tv.getSsdpPort()));
        System.setProperty("atvremote.port", String.valueOf(port));
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The system's part: the client service the screen binds to and starts.
        service = Robolectric.buildService(ClientListenerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClientListenerService.class),
                service.get().onBind(new Intent()));
    }

    @After
    public void stop() throws Exception {
        screen.pause().stop().destroy();
        service.destroy();
        tv.stop();
    }

    private UniversalTVRemote openRemoteAndPickTv() throws Exception {
        // As the TV switch dialog opens it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UniversalTVRemote.class)
                .putExtra("remote_data", "Android TV").putExtra("selected_device", "ANDROID_TV");
        screen = Robolectric.buildActivity(UniversalTVRemote.class, open);
        UniversalTVRemote remote = screen.setup().get();
        ListView hubs = remote.findViewById(ViewIds.hubs);
        waitUntil(() -> hubs.getAdapter() != null && hubs.getAdapter().getCount() == 1);
        assertEquals(tv.name(), ((devices.SavedDevice) hubs.getAdapter().getItem(0)).getName());
        hubs.performItemClick(hubs.getAdapter().getView(0, null, hubs), 0, 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ClientListenerService.class.getName(), started.getComponent().getClassName());
        service.withIntent(started).startCommand(0, 1);
        waitUntil(() -> remote.pairingFragment != null && remote.pairingFragment.isResumed());
        return remote;
    }

    @Test
    public void pairsByPinThenKeysAndTextReachTheTv() throws Exception {
        UniversalTVRemote remote = openRemoteAndPickTv();
        remote.pairingFragment.pinField.setText("4F2A91");
        remote.pairingFragment.okButton.performClick();
        waitUntil(() -> remote.getStatus() == 1 && remote.remoteConnected);

        remote.okUpButton.performClick();
        waitUntil(() -> tv.received().contains("key 19 down") && tv.received().contains("key 19 up"));

        remote.imeIntercept.onCreateInputConnection(new EditorInfo()).commitText("news", 1);
        waitUntil(() -> tv.received().contains("text field \"news\""));
    }

    @Test
    public void wrongPinIsRefusedAndTheCodeCanBeEnteredAgain() throws Exception {
        UniversalTVRemote remote = openRemoteAndPickTv();
        remote.pairingFragment.pinField.setText("000000");
        remote.pairingFragment.okButton.performClick();
        String refused = remote.getString(com.ixsavo.control.universal.forall.tv.R.string.incorrect_pairing_code);
        waitUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        // The TV asks again: the code screen is back, empty and enabled.
        waitUntil(() -> remote.pairingFragment.isResumed() && remote.pairingFragment.okButton.isEnabled());
        assertTrue(remote.pairingFragment.pinField.getText().toString().isEmpty());
        assertTrue(tv.received().contains("pin 000000"));
    }

    @Test
    public void withoutWifiTheButtonOpensWifiSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen = Robolectric.buildActivity(UniversalTVRemote.class, new Intent(app, UniversalTVRemote.class)
                .putExtra("remote_data", "Android TV").putExtra("selected_device", "ANDROID_TV"));
        UniversalTVRemote remote = screen.setup().get();
        View overlay = remote.findViewById(ViewIds.no_wifi_error_overlay);
        waitUntil(() -> overlay.getVisibility() == View.VISIBLE);
        remote.findViewById(ViewIds.no_wifi_error_button).performClick();
        Intent started;
        do {
            started = shadowOf(remote).getNextStartedActivity();
        } while (started != null && !Settings.ACTION_WIFI_SETTINGS.equals(started.getAction()));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started == null ? null : started.getAction());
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
