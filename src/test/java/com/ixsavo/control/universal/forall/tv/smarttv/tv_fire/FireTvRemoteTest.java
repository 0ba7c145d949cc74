package com.ixsavo.control.universal.forall.tv.smarttv.tv_fire;

import static com.ixsavo.control.universal.forall.tv.smarttv.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;

import com.ixsavo.control.universal.forall.tv.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.time.Duration;

import app.device.FireDevice;
import standin.firetv.FireTvStandIn;
import util.InternetChecker;

/** Fire TV: discovery finds the stand-in, the remote connects over ADB with its key and a key press reaches the shell. */
@RunWith(RobolectricTestRunner.class)
public class FireTvRemoteTest {
    private FireTvStandIn tv;

    @Before
    public void startTv() throws Exception {
        tv = new FireTvStandIn(0, 0);
        System.setProperty("ssdp.address", "127.0.0.1");
        System.setProperty("ssdp.port", String.valueOf(tv.getSsdpPort()));
        System.setProperty("firetv.port", String.valueOf(tv.getAdbPort()));
    }

    @After
    public void stopTv() throws Exception {
        tv.shutdown();
        System.clearProperty("ssdp.address");
        System.clearProperty("ssdp.port");
        System.clearProperty("firetv.port");
    }

    @Test
    public void discoveredFireTvTakesKeysOverAdb() throws Exception {
        ActivityController<MainActivity_Fire> picker = Robolectric.buildActivity(MainActivity_Fire.class,
                new Intent().putExtra("remote_data", "Amazon Fire TV + Fire Stick")).setup();
        waitFor(() -> MainActivity_Fire.deviceAdapter.getCount() > 0
                && ((FireDevice) MainActivity_Fire.deviceAdapter.getItem(0)).getName().contains("Amazon"));
        ((ListView) picker.get().findViewById(R.id.listdevices)).performItemClick(null, 0, 0);
        Intent remote;
        do {
            remote = shadowOf(picker.get()).getNextStartedActivity();
        } while (remote != null && !remote.getComponent().getClassName().equals(RemoteActivity_FireTV.class.getName()));
        assertEquals(RemoteActivity_FireTV.class.getName(), remote.getComponent().getClassName());
        picker.destroy();

        RemoteActivity_FireTV activity = Robolectric.buildActivity(RemoteActivity_FireTV.class, remote).setup().get();
        String received;
        do {
            received = tv.nextReceived(10000);
        } while (received != null && !received.startsWith("AUTH"));
        waitFor(() -> activity.adbConnection != null);
        Thread.sleep(500);
        activity.findViewById(R.id.home_button_fire).performClick();
        do {
            received = tv.nextReceived(10000);
        } while (received != null && !received.startsWith("WRTE"));
        assertEquals("WRTE input keyevent 3", received);
    }

    @Test
    public void leavingThePickerBeforeItsTimersStopsThem() throws Exception {
        try (DatagramSocket silent = new DatagramSocket()) {
            System.setProperty("ssdp.port", String.valueOf(silent.getLocalPort()));
        }
        MainActivity_Fire picker = Robolectric.buildActivity(MainActivity_Fire.class,
                new Intent().putExtra("remote_data", "Amazon Fire TV + Fire Stick")).setup().get();
        picker.findViewById(R.id.iv_back).performClick();
        waitFor(picker::isFinishing);
        while (shadowOf(picker).getNextStartedActivity() != null) {
            // what the picker opened before it finished
        }
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(shadowOf(picker).getNextStartedActivity());
    }

    @Test
    public void powerButtonIsEnabledAgainWithTheOtherKeys() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity_Fire.deviceIp = "127.0.0.1";
        RemoteActivity_FireTV activity = Robolectric.buildActivity(RemoteActivity_FireTV.class,
                new Intent().putExtra("remote_data", "Amazon Fire TV + Fire Stick")).setup().get();
        activity.onInternetConnectivityChanged(false);
        assertTrue(activity.homeButton.isEnabled());
        assertTrue(activity.powerOffButton.isEnabled());
    }

    @Test
    public void aClosedRemoteIsNoLongerToldOfConnectionChanges() throws Exception {
        MainActivity_Fire.deviceIp = "127.0.0.1";
        ActivityController<RemoteActivity_FireTV> controller = Robolectric.buildActivity(RemoteActivity_FireTV.class,
                new Intent().putExtra("remote_data", "Amazon Fire TV + Fire Stick")).setup();
        RemoteActivity_FireTV activity = controller.get();
        assertTrue(activity.homeButton.isEnabled());
        controller.pause().stop().destroy();
        // the checker's own network callback, as the system calls it when the network goes
        Field callback = InternetChecker.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((ConnectivityManager.NetworkCallback) callback.get(InternetChecker.getInstance()))
                .onLost(ShadowNetwork.newInstance(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.homeButton.isEnabled());
    }
}
