package com.ixsavo.control.universal.forall.tv.TVGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixsavo.control.universal.forall.tv.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Moving through the guide screens in tests: list rows, tapping one, the screen it opens, a show's screen and its reminder icon, pull to refresh, dialogs. */
public final class GuideScreens {
    private GuideScreens() {
    }

    /** The rows a list shows, -1 while it has no adapter. */
    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** A row of a list, laid out on a phone-sized screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", holder);
        return holder.itemView;
    }

    /** The screen that the activity started last, checked for its class and set up. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        GuideServerRule.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A show's screen set up from its intent, once its list of airings has loaded. */
    public static <T extends Activity> T showScreen(Class<T> type, Intent intent) {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        RecyclerView airings = screen.findViewById(R.id.rv_show_series);
        GuideServerRule.await(() -> rows(airings) >= 0);
        return screen;
    }

    /** The drawable that a show's reminder icon shows. */
    public static int reminderIcon(Activity show) {
        return shadowOf(((ImageView) show.findViewById(R.id.iv_reminder)).getDrawable()).getCreatedFromResId();
    }

    /** Pulls a schedule screen's list down to refresh, as the user does; its refresh layout. */
    public static SwipeRefreshLayout pullToRefresh(Activity screen) {
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe);
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        return swipe;
    }

    /** Whether a dialog is showing now. */
    public static boolean dialogShowing() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }
}
