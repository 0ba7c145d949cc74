package com.ixsavo.control.universal.forall.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.google.gson.JsonArray;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.GuideServerRule;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UkActivity.UkHomeScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.prefs.Prefs;
import app.util.AppState;

import java.io.IOException;

/** The older start flow's permission screen: with its permissions held, the stored country's update check routes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ixsavo.control.universal.forall.tv.AppController.class)
public class PermissionScreenTest {
    @Rule
    public GuideServerRule guide = new GuideServerRule();

    @Test
    public void permitWithTheUkAndItsProviderStoredOpensTheUkGuideHome() {
        Context context = RuntimeEnvironment.getApplication();
        grantPermissions();
        Prefs.putString(context, "country_name", "United Kingdom");
        Prefs.putInt(context, Prefs.PROVIDER_ID, 3);
        PermissionScreen screen = Robolectric.buildActivity(PermissionScreen.class).setup().get();

        screen.findViewById(R.id.btn_permit).performClick();

        GuideServerRule.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UkHomeScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("1", Prefs.getString(context, Prefs.PERMISSIONS_DONE));
    }

    @Test
    public void withTheSkipFlagAndLocationOffTheScreenStaysForThePermitButton() {
        Context context = RuntimeEnvironment.getApplication();
        grantPermissions();
        LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : location.getAllProviders()) {
            shadowOf(location).setProviderEnabled(provider, false);
        }
        AppState.skipPermissionScreen = "1";
        try {
            PermissionScreen screen = Robolectric.buildActivity(PermissionScreen.class).setup().get();

            // The location settings check asks to turn location on; nothing routes on yet.
            assertFalse(screen.isFinishing());
        } finally {
            AppState.skipPermissionScreen = "0";
        }
    }

    @Test
    public void theUkUpdateCheckListingNoEntryStillOpensTheUkGuideHome() throws IOException {
        guide.serve(data -> data.getAsJsonObject("uk").add("update", new JsonArray()));
        Context context = RuntimeEnvironment.getApplication();
        Prefs.putString(context, "country_name", "United Kingdom");
        Prefs.putInt(context, Prefs.PROVIDER_ID, 3);
        PermissionScreen screen = Robolectric.buildActivity(PermissionScreen.class).setup().get();

        screen.checkUpdate(2);

        GuideServerRule.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(UkHomeScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
