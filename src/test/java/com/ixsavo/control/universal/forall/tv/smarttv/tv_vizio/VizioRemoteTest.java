package com.ixsavo.control.universal.forall.tv.smarttv.tv_vizio;

import static com.ixsavo.control.universal.forall.tv.smarttv.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import com.ixsavo.control.universal.forall.tv.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.vizio.VizioStandIn;
import tv.discovery.ListUtils;

/** Vizio: discovery finds the stand-in TV, PIN pairing keeps its token, then keys and app launches reach the TV. */
@RunWith(RobolectricTestRunner.class)
public class VizioRemoteTest {
    private VizioStandIn tv;

    @Before
    public void startTv() throws Exception {
        tv = new VizioStandIn(0, 0);
        System.setProperty("ssdp.address", "127.0.0.1");
        System.setProperty("ssdp.port", String.valueOf(tv.getSsdpPort()));
        System.setProperty("vizio.port", String.valueOf(tv.getListeningPort()));
    }

    @After
    public void stopTv() {
        if (ListUtils.socket != null) {
            ListUtils.socket.close();
        }
        tv.shutdown();
        System.clearProperty("ssdp.address");
        System.clearProperty("ssdp.port");
        System.clearProperty("vizio.port");
    }

    private String next(String prefix) throws InterruptedException {
        String received;
        do {
            received = tv.nextReceived(10000);
        } while (received != null && !received.startsWith(prefix));
        return received;
    }

    @Test
    public void pairingKeepsTokenAndKeysReachTv() throws Exception {
        ActivityController<MainActivity_Vizio> picker = Robolectric.buildActivity(MainActivity_Vizio.class,
                new Intent().putExtra("remote_data", "VIZIO SmartCast TV Remote")).setup();
        waitFor(() -> MainActivity_Vizio.deviceAdapter.getCount() > 0);
        ((ListView) picker.get().findViewById(R.id.listdevices)).performItemClick(null, 0, 0);
        Intent remote = shadowOf(picker.get()).getNextStartedActivity();
        assertEquals(RemoteActivity_Vizio.class.getName(), remote.getComponent().getClassName());

        RemoteActivity_Vizio activity = Robolectric.buildActivity(RemoteActivity_Vizio.class, remote).setup().get();
        assertNotNull(next("shows PIN"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        ((EditText) pinDialog.findViewById(R.id.pairing_pin)).setText(tv.getPin());
        pinDialog.findViewById(R.id.pairing_ok).performClick();
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(activity).getString("AUTH_TOKEN", null) != null);

        activity.findViewById(R.id.buttonhome).performClick();
        assertEquals("key CODESET 4 CODE 3 KEYPRESS", next("key"));
        activity.findViewById(R.id.netflix_vizio).performClick();
        assertEquals("launch APP_ID 1 NAME_SPACE 3", next("launch"));
    }

    @Test
    public void wrongPinKeepsNoTokenAndAsksAgain() throws Exception {
        MainActivity_Vizio.selectedUrl = "127.0.0.1";
        RemoteActivity_Vizio activity = Robolectric.buildActivity(RemoteActivity_Vizio.class,
                new Intent().putExtra("remote_data", "VIZIO SmartCast TV Remote")).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog first = ShadowDialog.getLatestDialog();
        ((EditText) first.findViewById(R.id.pairing_pin)).setText(tv.getPin().equals("0000") ? "1111" : "0000");
        first.findViewById(R.id.pairing_ok).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        assertNull(PreferenceManager.getDefaultSharedPreferences(activity).getString("AUTH_TOKEN", null));
    }
}
