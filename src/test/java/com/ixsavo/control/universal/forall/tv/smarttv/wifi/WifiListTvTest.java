package com.ixsavo.control.universal.forall.tv.smarttv.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.smarttv.tv_roku.MainActivity_Roku;
import com.ixsavo.control.universal.forall.tv.smarttv.tv_samsung.MainActivity_Samsung;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PrefKeys;

/** The smart TV lists: the search filters the remotes, a found remote and a brand of the grid open their brand's screen; the Roku list holds Roku remotes only. */
@RunWith(RobolectricTestRunner.class)
public class WifiListTvTest {

    private static String rowText(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        View row = list.getLayoutManager().findViewByPosition(position);
        return ((android.widget.TextView) row.findViewById(R.id.product_name)).getText().toString();
    }

    @Test
    public void searchFiltersTheListAndOpensTheBrandRemote() {
        Wifi_ListTv activity = Robolectric.buildActivity(Wifi_ListTv.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcvDeviceList);
        int all = list.getAdapter().getItemCount();

        ((EditText) activity.findViewById(R.id.inputSearch_wifi)).setText("roku");
        int roku = list.getAdapter().getItemCount();
        assertTrue(roku > 1 && roku < all);
        for (int i = 0; i < roku; i++) {
            assertTrue(rowText(list, i).toLowerCase().contains("roku"));
        }

        ((EditText) activity.findViewById(R.id.inputSearch_wifi)).setText("no such tv");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.not_found).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        PrefKeys.setFlag(activity, PrefKeys.isFirstTimeConnected, true);
        ((EditText) activity.findViewById(R.id.inputSearch_wifi)).setText("Roku TV Remote");
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity_Roku.class.getName(), opened.getComponent().getClassName());
        assertEquals("Roku TV Remote", opened.getStringExtra("remote_data"));
        assertEquals("ROKU_TV_REMOTE", opened.getStringExtra("selected_device"));
    }

    @Test
    public void brandGridOpensTheBrandRemote() {
        Wifi_ListTv activity = Robolectric.buildActivity(Wifi_ListTv.class).setup().get();
        RecyclerView brands = activity.findViewById(R.id.rcvPopularBrand);
        brands.measure(0, 0);
        brands.layout(0, 0, 1080, 2000);
        brands.getLayoutManager().findViewByPosition(5).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity_Samsung.class.getName(), opened.getComponent().getClassName());
        assertEquals("Samsung Smart TV - Tizen", opened.getStringExtra("remote_data"));
    }

    @Test
    public void rokuListShowsOnlyRokuRemotes() {
        Wifi_ListTv_Roku activity = Robolectric.buildActivity(Wifi_ListTv_Roku.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcvDeviceList);
        int count = list.getAdapter().getItemCount();
        assertTrue(count > 10);
        for (int i = 0; i < count; i++) {
            assertTrue(rowText(list, i).contains("Roku"));
        }
    }
}
