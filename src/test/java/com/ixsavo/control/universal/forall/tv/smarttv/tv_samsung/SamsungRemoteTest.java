package com.ixsavo.control.universal.forall.tv.smarttv.tv_samsung;

import static com.ixsavo.control.universal.forall.tv.smarttv.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.ixsavo.control.universal.forall.tv.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.samsung.SamsungStandIn;

/** Samsung: SSDP discovery finds the stand-in TV, the remote keeps the token it gives, a key reaches it over the websocket and an app of its list is launched. */
@RunWith(RobolectricTestRunner.class)
public class SamsungRemoteTest {
    private SamsungStandIn tv;

    @Before
    public void startTv() throws Exception {
        tv = new SamsungStandIn(0, 0, new String[][]{{"11101200001", "Netflix"}});
        System.setProperty("ssdp.address", "127.0.0.1");
        System.setProperty("ssdp.port", String.valueOf(tv.getSsdpPort()));
        System.setProperty("samsung.port", String.valueOf(tv.getPort()));
    }

    @After
    public void stopTv() throws Exception {
        tv.shutdown();
        System.clearProperty("ssdp.address");
        System.clearProperty("ssdp.port");
        System.clearProperty("samsung.port");
    }

    @Test
    public void discoveredTvKeepsTokenAndTakesKeys() throws Exception {
        ActivityController<MainActivity_Samsung> picker = Robolectric.buildActivity(MainActivity_Samsung.class,
                new Intent().putExtra("remote_data", "Samsung Smart TV - Tizen")).setup();
        waitFor(() -> MainActivity_Samsung.deviceAdapter.getCount() > 0);
        ((ListView) picker.get().findViewById(R.id.listdevices)).performItemClick(null, 0, 0);
        Intent remote = shadowOf(picker.get()).getNextStartedActivity();
        assertEquals(RemoteActivity_Samsung.class.getName(), remote.getComponent().getClassName());
        picker.destroy();

        RemoteActivity_Samsung activity = Robolectric.buildActivity(RemoteActivity_Samsung.class, remote).setup().get();
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(activity).getString("token", null) != null);
        String token = PreferenceManager.getDefaultSharedPreferences(activity).getString("token", null);

        activity.findViewById(R.id.buttonhome).performClick();
        assertEquals("key KEY_HOME", nextReceived("key"));
        assertTrue(token.matches("\\d+"));

        activity.findViewById(R.id.button_apps).performClick();
        AppsListSamsung apps = Robolectric.buildActivity(AppsListSamsung.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> apps.appAdapter.getCount() == 1);
        apps.appListView.performItemClick(null, 0, 0);
        assertEquals("launch 11101200001", nextReceived("launch"));
    }

    @Test
    public void channelUpAndDownChangeTheChannel() throws Exception {
        MainActivity_Samsung.selectedTvIp = "127.0.0.1";
        RemoteActivity_Samsung activity = Robolectric.buildActivity(RemoteActivity_Samsung.class,
                new Intent().putExtra("remote_data", "Samsung Smart TV - Tizen")).setup().get();
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(activity).getString("token", null) != null);

        activity.channelUpButton.performClick();
        assertEquals("key KEY_CHUP", nextReceived("key"));
        activity.channelDownButton.performClick();
        assertEquals("key KEY_CHDOWN", nextReceived("key"));
    }

    /** The next message that the TV received and that starts with prefix, or null. */
    private String nextReceived(String prefix) throws InterruptedException {
        String received;
        do {
            received = tv.nextReceived(10000);
        } while (received != null && !received.startsWith(prefix));
        return received;
    }
}
