package com.ixsavo.control.universal.forall.tv.UsTvGuide;

import static com.ixsavo.control.universal.forall.tv.TVGuide.GuideScreens.dialogShowing;
import static com.ixsavo.control.universal.forall.tv.TVGuide.GuideScreens.opened;
import static com.ixsavo.control.universal.forall.tv.TVGuide.GuideScreens.pullToRefresh;
import static com.ixsavo.control.universal.forall.tv.TVGuide.GuideScreens.reminderIcon;
import static com.ixsavo.control.universal.forall.tv.TVGuide.GuideScreens.row;
import static com.ixsavo.control.universal.forall.tv.TVGuide.GuideScreens.rows;
import static com.ixsavo.control.universal.forall.tv.TVGuide.GuideScreens.showScreen;
import static com.ixsavo.control.universal.forall.tv.TVGuide.GuideServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixsavo.control.universal.forall.tv.AppController;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.GuideServerRule;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.ReminderDatabase;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsActivity.UsHomeScreen;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsActivity.UsMovieShowSeriesActivity;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsActivity.UsSettingActivity;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsProvider.UsZipCodeActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UsTvGuide.SelectChannelUsaList;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UsTvGuide.UsActivity.UsShowDetailsActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UsTvGuide.UsActivity.UsShowSeriesActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

import ads.AdManager;
import app.ads.config.AdStatusCache;
import app.ads3.InterAdModel;
import app.ads3.InterPriorityAdStatusModel;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

import app.prefs.Prefs;
import app.util.AppState;

/**
 * The US guide against the stand-in guide server: a zip code's providers, the channels picked and
 * saved (and picked again), the home screen showing those channels and a channel's schedule (and
 * its refresh when the connection is gone), and clearing reminders and favourite shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppController.class)
public class UsGuideTest {
    @Rule
    public GuideServerRule guide = new GuideServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppState.zipCode = "zipcode";
        AppState.selectAllState = 0;
        Prefs.putInt(context, "before_time", 5);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the button's listener runs from the main looper and shows the clearing dialog
        shadowOf(Looper.getMainLooper()).idle();
        Dialog clearing = ShadowDialog.getLatestDialog();
        await(() -> !clearing.isShowing());
    }

    private UsMovieShowSeriesActivity openShow(int programmeId) {
        Intent intent = new Intent(context, UsMovieShowSeriesActivity.class).putExtra("programe_id", programmeId).putExtra("channel_id", 301);
        return showScreen(UsMovieShowSeriesActivity.class, intent);
    }

    private static int favouriteIcon(UsMovieShowSeriesActivity show) {
        return shadowOf(((ImageView) show.findViewById(R.id.iv_favourite)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aZipCodesProviderAndThePickedChannelsLeadHomeAndToAChannelsSchedule() {
        UsZipCodeActivity zip = Robolectric.buildActivity(UsZipCodeActivity.class).setup().get();
        ((EditText) zip.findViewById(R.id.et_zipcode)).setText("10001");
        // a tap within a second of the last one is ignored; the device has been up longer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        zip.findViewById(R.id.btn_search).performClick();
        RecyclerView providers = zip.findViewById(R.id.rv_provider_list);
        await(() -> rows(providers) == 2);
        row(providers, 1).performClick();
        assertEquals(2, Prefs.getInt(context, Prefs.PROVIDER_ID));
        assertEquals("US", Prefs.getString(context, Prefs.COUNTRY_CODE));

        SelectChannelUsaList picker = opened(zip, SelectChannelUsaList.class);
        RecyclerView channels = picker.findViewById(R.id.rcView);
        await(() -> rows(channels) == 3);
        // NBC and ESPN, not HBO
        ((CheckBox) row(channels, 0).findViewById(R.id.cb_show)).performClick();
        ((CheckBox) row(channels, 2).findViewById(R.id.cb_show)).performClick();
        picker.findViewById(R.id.iv_done).performClick();

        UsHomeScreen home = opened(picker, UsHomeScreen.class);
        RecyclerView onAir = home.findViewById(R.id.rv_guide_list);
        // Saturday Night Live on NBC is on now; HBO's film was not picked
        await(() -> rows(onAir) == 1);

        home.findViewById(R.id.iv_channel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView picked = home.findViewById(R.id.rv_guide_list);
        await(() -> rows(picked) == 2);

        // ESPN's schedule: SportsCenter today and tomorrow
        row(picked, 1).performClick();
        UsShowDetailsActivity espn = opened(home, UsShowDetailsActivity.class);
        RecyclerView schedule = espn.findViewById(R.id.rv_show_details);
        await(() -> rows(schedule) == 2);

        // back on the picker, NBC unpicked: ESPN alone is saved and listed
        ((CheckBox) row(channels, 0).findViewById(R.id.cb_show)).performClick();
        picker.findViewById(R.id.iv_done).performClick();
        UsHomeScreen again = opened(picker, UsHomeScreen.class);
        again.findViewById(R.id.iv_channel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView repicked = again.findViewById(R.id.rv_guide_list);
        await(() -> rows(repicked) == 1);
        assertEquals("ESPN", ((TextView) row(repicked, 0).findViewById(R.id.tv_channel_name)).getText().toString());
    }

    @Test
    public void aRefreshOfAChannelsScheduleThatFailsStopsTheSpinner() {
        UsShowDetailsActivity espn = openEspn();
        await(() -> rows(espn.findViewById(R.id.rv_show_details)) == 2);

        // the connection is gone when the user pulls to refresh
        guide.server.stop();
        SwipeRefreshLayout swipe = pullToRefresh(espn);
        await(() -> dialogShowing());
        assertFalse(swipe.isRefreshing());
    }

    private UsShowDetailsActivity openEspn() {
        Intent intent = new Intent(context, UsShowDetailsActivity.class).putExtra("ref_id", 303)
                .putExtra("channel_name", "ESPN").putExtra("channel_no", "206");
        return Robolectric.buildActivity(UsShowDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void aRefreshOfAChannelsScheduleThatFailsAfterTheUserLeftShowsNoDialog() {
        UsShowDetailsActivity espn = openEspn();
        await(() -> rows(espn.findViewById(R.id.rv_show_details)) == 2);

        // the user pulls to refresh, then leaves before the request fails
        guide.server.stop();
        SwipeRefreshLayout swipe = pullToRefresh(espn);
        espn.finish();
        await(() -> !swipe.isRefreshing());
        assertFalse(dialogShowing());
    }

    @Test
    public void aChannelsScheduleOpenedWhileAnInterstitialIsReadyStillLoads() {
        InterstitialAd ad = ReflectionHelpers.callConstructor(InterstitialAd.class);
        AdStatusCache.INSTANCE.getInterStatusMap().put("inter_all", new InterPriorityAdStatusModel("inter_all", null, false,
                new InterAdModel("unit", "inter_all", 1, ad), Collections.emptyList()));
        try {
            assertTrue(AdManager.isReady());
            UsShowDetailsActivity espn = openEspn();
            await(() -> rows(espn.findViewById(R.id.rv_show_details)) == 2);
        } finally {
            AdStatusCache.INSTANCE.getInterStatusMap().clear();
        }
    }

    @Test
    public void aShowAndTheZipCodeScreenOpenedWhileAnInterstitialIsReadyStillLoad() {
        try {
            interstitialReady();
            Robolectric.buildActivity(UsZipCodeActivity.class).setup();
            await(() -> Prefs.getInt(context, Prefs.USER_ID) != 0);

            // a zip code searched on an earlier visit is searched again
            AppState.zipCode = "10001";
            interstitialReady();
            UsZipCodeActivity zip = Robolectric.buildActivity(UsZipCodeActivity.class).setup().get();
            RecyclerView providers = zip.findViewById(R.id.rv_provider_list);
            await(() -> rows(providers) == 2);

            interstitialReady();
            openShow(3001);
        } finally {
            AdStatusCache.INSTANCE.getInterStatusMap().clear();
        }
    }

    private static void interstitialReady() {
        InterstitialAd ad = ReflectionHelpers.callConstructor(InterstitialAd.class);
        AdStatusCache.INSTANCE.getInterStatusMap().put("inter_all", new InterPriorityAdStatusModel("inter_all", null, false,
                new InterAdModel("unit", "inter_all", 1, ad), Collections.emptyList()));
        assertTrue(AdManager.isReady());
    }

    @Test
    public void startActivityWithAdOpensTheScreenOnce() {
        UsShowDetailsActivity espn = openEspn();
        espn.startActivityWithAd(new Intent(context, UsSettingActivity.class), 7);
        assertEquals(UsSettingActivity.class.getName(), shadowOf(espn).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(espn).getNextStartedActivity());
    }

    @Test
    public void aReminderTapWhoseRequestFailsKeepsTheReminderAndItsAlarm() {
        Prefs.putInt(context, Prefs.USER_ID, 5);
        ReminderDatabase reminders = new ReminderDatabase(context);
        UsMovieShowSeriesActivity show = openShow(3001);
        show.findViewById(R.id.iv_reminder).performClick();
        await(() -> reminders.getAllReminders().getCount() == 1 && !dialogShowing());

        // the connection is gone when the user taps the bell again
        guide.server.stop();
        show.findViewById(R.id.iv_reminder).performClick();
        await(() -> !dialogShowing());
        assertEquals(1, reminders.getAllReminders().getCount());
        assertFalse(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }

    @Test
    public void twoOpenShowsEachKeepTheirOwnReminderIcon() {
        Prefs.putInt(context, Prefs.USER_ID, 5);
        UsMovieShowSeriesActivity saturdayNightLive = openShow(3001);
        UsMovieShowSeriesActivity godfather = openShow(3002);

        saturdayNightLive.findViewById(R.id.iv_reminder).performClick();
        await(() -> reminderIcon(saturdayNightLive) == R.drawable.ic_reminder_selecte);
        assertEquals(R.drawable.ic_reminders, reminderIcon(godfather));
    }

    @Test
    public void twoShowsOpenedFromSchedulesEachKeepTheirOwnReminderIcon() {
        Prefs.putInt(context, Prefs.USER_ID, 5);
        UsShowSeriesActivity sportsCenter = openScheduledShow(3003, 206);
        UsShowSeriesActivity saturdayNightLive = openScheduledShow(3001, 4);

        sportsCenter.findViewById(R.id.iv_reminder).performClick();
        await(() -> reminderIcon(sportsCenter) == R.drawable.ic_reminder_selecte);
        assertEquals(R.drawable.ic_reminders, reminderIcon(saturdayNightLive));
    }

    private UsShowSeriesActivity openScheduledShow(int programmeId, int channelNumber) {
        Intent intent = new Intent(context, UsShowSeriesActivity.class).putExtra("programe_id", programmeId).putExtra("channel_id", channelNumber);
        return showScreen(UsShowSeriesActivity.class, intent);
    }

    @Test
    public void clearingRemovesTheRemindersWithTheirAlarmsAndTheFavouriteShows() {
        Prefs.putInt(context, Prefs.USER_ID, 5);
        ReminderDatabase reminders = new ReminderDatabase(context);
        UsMovieShowSeriesActivity show = openShow(3001);
        show.findViewById(R.id.iv_reminder).performClick();
        show.findViewById(R.id.iv_favourite).performClick();
        // Saturday Night Live's next airing (the one on now is past its start)
        await(() -> reminders.getAllReminders().getCount() == 1 && favouriteIcon(show) == R.drawable.ic_favorites);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertTrue(!shadowOf(alarms).getScheduledAlarms().isEmpty());

        UsSettingActivity settings = Robolectric.buildActivity(UsSettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_remove_reminder).performClick();
        confirm();
        assertEquals(0, reminders.getAllReminders().getCount());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());

        settings.findViewById(R.id.ll_clear_fav_show).performClick();
        confirm();
        UsMovieShowSeriesActivity again = openShow(3001);
        await(() -> favouriteIcon(again) == R.drawable.ic_unfavorites);
    }
}
