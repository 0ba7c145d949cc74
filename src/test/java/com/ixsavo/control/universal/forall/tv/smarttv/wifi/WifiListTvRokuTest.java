package com.ixsavo.control.universal.forall.tv.smarttv.wifi;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Roku list shows the Roku remotes only. */
@RunWith(RobolectricTestRunner.class)
public class WifiListTvRokuTest {

    @Test
    public void listsOnlyRokuRemotes() {
        Wifi_ListTv_Roku activity = Robolectric.buildActivity(Wifi_ListTv_Roku.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcvDeviceList);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        int count = list.getAdapter().getItemCount();
        assertTrue(count > 10);
        for (int i = 0; i < count; i++) {
            TextView name = list.getLayoutManager().findViewByPosition(i).findViewById(R.id.product_name);
            assertTrue(name.getText().toString().contains("Roku"));
        }
    }
}
