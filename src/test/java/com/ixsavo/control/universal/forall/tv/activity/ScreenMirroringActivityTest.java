package com.ixsavo.control.universal.forall.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.ixsavo.control.universal.forall.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialogs.DeviceNotSupportedDialog;

/** The mirroring screen opens the phone's cast settings, or tells when the phone has none. */
@RunWith(RobolectricTestRunner.class)
public class ScreenMirroringActivityTest {
    private static final String CAST_SETTINGS = "android.settings.CAST_SETTINGS";

    @Test
    public void tapToConnectOpensTheCastSettings() {
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "CastSettings";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(CAST_SETTINGS), settings);
        ScreenMirroringActivity activity = Robolectric.buildActivity(ScreenMirroringActivity.class).setup().get();

        activity.findViewById(R.id.clTapToConnect).performClick();
        Dialog makeSure = ShadowDialog.getLatestDialog();
        makeSure.findViewById(R.id.btnOk).performClick();

        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CAST_SETTINGS, started.getAction());
    }

    @Test
    public void aPhoneWithoutCastSettingsGetsTheNotSupportedNotice() {
        ScreenMirroringActivity activity = Robolectric.buildActivity(ScreenMirroringActivity.class).setup().get();

        activity.findViewById(R.id.btnConnect).performClick();

        assertTrue(ShadowDialog.getLatestDialog() instanceof DeviceNotSupportedDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
