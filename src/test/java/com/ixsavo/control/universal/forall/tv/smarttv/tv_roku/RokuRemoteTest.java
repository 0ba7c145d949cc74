package com.ixsavo.control.universal.forall.tv.smarttv.tv_roku;

import static com.ixsavo.control.universal.forall.tv.smarttv.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.ListView;

import com.ixsavo.control.universal.forall.tv.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.devices.AppItem;
import standin.roku.RokuStandIn;

/** Roku: SSDP discovery finds the stand-in Roku, a key, typed and spoken text reach it over ECP, its apps list is read and an app launched. */
@RunWith(RobolectricTestRunner.class)
public class RokuRemoteTest {
    private RokuStandIn roku;

    @Before
    public void startRoku() throws Exception {
        roku = new RokuStandIn(0, 0, new String(Files.readAllBytes(Paths.get("stubs/standin/roku/apps.xml")), StandardCharsets.UTF_8));
        System.setProperty("ssdp.address", "127.0.0.1");
        System.setProperty("ssdp.port", String.valueOf(roku.getSsdpPort()));
        System.setProperty("roku.port", String.valueOf(roku.getListeningPort()));
    }

    @After
    public void stopRoku() {
        roku.shutdown();
        System.clearProperty("ssdp.address");
        System.clearProperty("ssdp.port");
        System.clearProperty("roku.port");
    }

    @Test
    public void discoveredRokuTakesKeysAndLaunchesApps() throws Exception {
        ActivityController<MainActivity_Roku> picker = Robolectric.buildActivity(MainActivity_Roku.class,
                new Intent().putExtra("selected_device", "ROKU_TV_REMOTE").putExtra("remote_data", "Roku TV Remote")).setup();
        waitFor(() -> MainActivity_Roku.deviceAdapter.getCount() > 0);
        ListView list = picker.get().findViewById(R.id.listdevices);
        list.performItemClick(null, 0, 0);
        Intent remote = shadowOf(picker.get()).getNextStartedActivity();
        assertEquals(RemoteActivity_Roku.class.getName(), remote.getComponent().getClassName());
        assertEquals("127.0.0.1", MainActivity_Roku.selectedIp);

        RemoteActivity_Roku activity = Robolectric.buildActivity(RemoteActivity_Roku.class, remote).setup().get();
        activity.findViewById(R.id.home_button_roku).performClick();
        assertEquals("POST /keypress/Home", nextKeyOrLaunch());
        ((EditText) activity.findViewById(R.id.edit_textbox)).setText("hi there");
        assertEquals("POST /keypress/Lit_hi there", nextKeyOrLaunch());
        activity.findViewById(R.id.voice_search_btn_roku).performClick();
        Intent speech = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("news"))));
        assertEquals("POST /keypress/Lit_news", nextKeyOrLaunch());

        AppsListRoku apps = Robolectric.buildActivity(AppsListRoku.class).setup().get();
        waitFor(() -> apps.appAdapter.getCount() == 4);
        assertEquals("Netflix", ((AppItem) apps.appAdapter.getItem(0)).getTitle());
        apps.appListView.performItemClick(null, 1, 1);
        assertEquals("POST /launch/837", nextKeyOrLaunch());
        picker.destroy();
    }

    @Test
    public void appListStaysAfterLeavingAndComingBack() throws Exception {
        MainActivity_Roku.selectedIp = "127.0.0.1";
        ActivityController<AppsListRoku> screen = Robolectric.buildActivity(AppsListRoku.class).setup();
        AppsListRoku apps = screen.get();
        waitFor(() -> apps.appAdapter.getCount() == 4);
        screen.pause().resume();
        assertEquals(4, apps.appAdapter.getCount());
    }

    private String nextKeyOrLaunch() throws InterruptedException {
        String request;
        do {
            request = roku.nextRequest(10000);
        } while (request != null && !request.startsWith("POST"));
        return request;
    }
}
