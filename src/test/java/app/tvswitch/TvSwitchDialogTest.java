package app.tvswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.smarttv.tv_fire.MainActivity_Fire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The TV switch dialog: a row that goes through the TV list lookup opens its brand screen. */
@RunWith(RobolectricTestRunner.class)
public class TvSwitchDialogTest {

    @Test
    public void fireTvRowOpensItsPicker() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TvSwitchDialog dialog = new TvSwitchDialog(host, new TvSwitchDialog.TvSwitchListener() {
            public void onRetry() {
            }

            public void onCancel() {
            }
        });
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.rvTvList);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.getLayoutManager().findViewByPosition(3).performClick();

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity_Fire.class.getName(), opened.getComponent().getClassName());
        assertEquals("Amazon Fire TV + Fire Stick", opened.getStringExtra("remote_data"));
        assertEquals("AMAZON_FIRE_TV_PLUS_FIRE_STICK", opened.getStringExtra("selected_device"));
        assertFalse(dialog.isShowing());
    }
}
