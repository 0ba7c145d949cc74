package com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonParser;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.GuideServerRule;
import com.ixsavo.control.universal.forall.tv.activity.CountrySelect;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.IrSetup;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity;
import standin.codeshost.CodesHost;
import infrared.ShadowConsumerIrManager;

/**
 * The India guide against the stand-in guide server: registering, the providers listed (SOLID FTA
 * left out), a provider and a language leading to the home tabs, a channel's
 * schedule, a show's reminder with its alarms, its favourite, the channel switch, and the settings:
 * clearing, the reminder lead time and the country change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ixsavo.control.universal.forall.tv.AppController.class, shadows = ShadowConsumerIrManager.class)
public class IndiaGuideTest {
    @Rule
    public GuideServerRule guide = new GuideServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowConsumerIrManager.reset();
        Prefs.putInt(context, "before_time", 30);
    }

    private ShowSeriesActivity openShow(int programmeId, int channelNumber) {
        Intent intent = new Intent(context, ShowSeriesActivity.class).putExtra("programe_id", programmeId).putExtra("channel_id", channelNumber);
        return showScreen(ShowSeriesActivity.class, intent);
    }

    @Test
    public void deviceRegistersAndAProviderAndALanguageLeadToHomeTabsInThatLanguage() {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, true);
        TVGuideMainActivity main = Robolectric.buildActivity(TVGuideMainActivity.class).setup().get();
        RecyclerView providers = main.findViewById(R.id.rv_provider_list);
        await(() -> rows(providers) == 2);
        assertEquals(1, Prefs.getInt(context, Prefs.USER_ID));

        // Tata Play, English only
        row(providers, 0).performClick();
        SelectLanguageActivity languages = opened(main, SelectLanguageActivity.class);
        languages.getListView().setItemChecked(0, true);
        languages.findViewById(R.id.iv_done).performClick();

        // on now: Jurassic Park on Star Movies, not Anupamaa on the Hindi Star Plus
        HomeScreen home = opened(languages, HomeScreen.class);
        RecyclerView onAir = home.findViewById(R.id.rv_guide_list);
        await(() -> rows(onAir) == 1);
        home.findViewById(R.id.iv_channel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView channels = home.findViewById(R.id.rv_guide_list);
        await(() -> rows(channels) == 1);
    }

    @Test
    public void theSolidFtaProviderIsLeftOutOfTheProviderList() throws Exception {
        guide.serve(data -> data.getAsJsonObject("india").getAsJsonArray("providers")
                .add(JsonParser.parseString("{\"id\": 3, \"name\": \"SOLID FTA\", \"channels\": [101]}")));
        TVGuideMainActivity main = Robolectric.buildActivity(TVGuideMainActivity.class).setup().get();
        RecyclerView providers = main.findViewById(R.id.rv_provider_list);
        await(() -> rows(providers) >= 0);
        // Tata Play and Airtel Digital TV
        assertEquals(2, rows(providers));
    }

    @Test
    public void channelScheduleLoads() {
        Intent intent = new Intent(context, ShowDetailsActivity.class).putExtra("ref_id", 101)
                .putExtra("channel_name", "Star Plus").putExtra("channel_no", "115");
        ShowDetailsActivity schedule = Robolectric.buildActivity(ShowDetailsActivity.class, intent).setup().get();
        RecyclerView shows = schedule.findViewById(R.id.rv_show_details);

        // Anupamaa on now and on the two coming days
        await(() -> rows(shows) == 3);
    }

    @Test
    public void aRefreshOfAChannelsScheduleThatFailsAfterTheUserLeftShowsNoDialog() {
        Intent intent = new Intent(context, ShowDetailsActivity.class).putExtra("ref_id", 101)
                .putExtra("channel_name", "Star Plus").putExtra("channel_no", "115");
        ShowDetailsActivity schedule = Robolectric.buildActivity(ShowDetailsActivity.class, intent).setup().get();
        await(() -> rows(schedule.findViewById(R.id.rv_show_details)) == 3);

        // the user pulls to refresh, then leaves before the request fails
        guide.server.stop();
        SwipeRefreshLayout swipe = pullToRefresh(schedule);
        schedule.finish();
        await(() -> !swipe.isRefreshing());
        assertFalse(dialogShowing());
    }

    @Test
    public void reminderIsStoredForTheComingAiringsWithAlarmsTheLeadTimeBefore() {
        ShowSeriesActivity show = openShow(1001, 115);

        show.findViewById(R.id.iv_reminder).performClick();
        ReminderDatabase reminders = new ReminderDatabase(context);
        await(() -> reminders.getAllReminders().getCount() == 2);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertEquals(2, alarms.getScheduledAlarms().size());
        Cursor first = reminders.getAllReminders();
        first.moveToFirst();
        long start = Long.parseLong(first.getString(4));
        assertEquals(start - 30 * 60000L, alarms.getNextScheduledAlarm().triggerAtTime);
        assertEquals(115, first.getInt(7));
    }

    @Test
    public void secondTapRemovesTheReminderAndItsAlarms() {
        ShowSeriesActivity show = openShow(1001, 115);
        ReminderDatabase reminders = new ReminderDatabase(context);
        show.findViewById(R.id.iv_reminder).performClick();
        await(() -> reminders.getAllReminders().getCount() == 2);

        show.findViewById(R.id.iv_reminder).performClick();
        await(() -> reminders.getAllReminders().getCount() == 0);

        assertTrue(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }

    @Test
    public void reminderTapsWhoseRequestsFailKeepTheRemindersAndTheirAlarms() {
        ShowSeriesActivity show = openShow(1001, 115);
        ReminderDatabase reminders = new ReminderDatabase(context);
        show.findViewById(R.id.iv_reminder).performClick();
        await(() -> reminders.getAllReminders().getCount() == 2 && !dialogShowing());

        // the connection is gone when the user taps the show's bell, then an airing's bell
        guide.server.stop();
        show.findViewById(R.id.iv_reminder).performClick();
        await(() -> !dialogShowing());
        row(show.findViewById(R.id.rv_show_series), 0).findViewById(R.id.iv_reminder_series).performClick();
        await(() -> context.getString(R.string.check_ur_internet).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, reminders.getAllReminders().getCount());
        assertEquals(2, shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }

    @Test
    public void twoOpenShowsEachKeepTheirOwnReminderIcon() {
        ShowSeriesActivity anupamaa = openShow(1001, 115);
        ShowSeriesActivity ethirneechal = openShow(1004, 601);

        anupamaa.findViewById(R.id.iv_reminder).performClick();
        await(() -> reminderIcon(anupamaa) == R.drawable.ic_reminder_selecte);
        assertEquals(R.drawable.ic_reminders, reminderIcon(ethirneechal));
    }

    @Test
    public void twoOpenFilmsEachKeepTheirOwnReminderIcon() {
        ShowMovieActivity sooryavansham = openFilm(1002, 306);
        ShowMovieActivity jurassicPark = openFilm(1003, 341);

        sooryavansham.findViewById(R.id.iv_reminder).performClick();
        await(() -> reminderIcon(sooryavansham) == R.drawable.ic_reminder_selecte);
        assertEquals(R.drawable.ic_reminders, reminderIcon(jurassicPark));
    }

    private ShowMovieActivity openFilm(int programmeId, int channelNumber) {
        Intent intent = new Intent(context, ShowMovieActivity.class).putExtra("programe_id", programmeId).putExtra("channel_id", channelNumber);
        return showScreen(ShowMovieActivity.class, intent);
    }

    @Test
    public void favouriteIsStoredWithTheServer() {
        ShowSeriesActivity show = openShow(1003, 341);

        show.findViewById(R.id.iv_favourite).performClick();
        await(() -> shadowOf(((android.widget.ImageView) show.findViewById(R.id.iv_favourite)).getDrawable()).getCreatedFromResId()
                == R.drawable.ic_favorites);

        ShowSeriesActivity again = openShow(1003, 341);
        await(() -> shadowOf(((android.widget.ImageView) again.findViewById(R.id.iv_favourite)).getDrawable()).getCreatedFromResId()
                == R.drawable.ic_favorites);
    }

    @Test
    public void channelSwitchSendsTheChannelNumberDigitsThroughTheSavedSetTopBoxRemote() throws Exception {
        saveSetTopBoxRemote();
        ShowSeriesActivity show = openShow(1001, 115);

        // a tap within a second of the last one is ignored; the device has been up longer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowConsumerIrManager.reset();
        show.findViewById(R.id.img_switch).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // 1, 1, 5 in the Tata Play remote's RC5 codes
        List<int[]> sent = ShadowConsumerIrManager.sent;
        assertEquals(3, sent.size());
        assertEquals(Arrays.asList(36000, 36000, 36000), ShadowConsumerIrManager.frequencies);
        assertTrue(Arrays.equals(sent.get(0), sent.get(1)));
        assertFalse(Arrays.equals(sent.get(0), sent.get(2)));
    }

    /** The IR set-up as the user goes through it: Set-top Box, Tata Play, its first remote matched, named and saved. */
    private void saveSetTopBoxRemote() {
        CodesHost codes = IrSetup.INSTANCE.start();
        try {
            IrSetup.INSTANCE.save(new Intent(context, SelectRemoteActivity.class), "Set-top Box", "Living room box");
        } finally {
            codes.stop();
        }
    }

    @Test
    public void clearingRemovesTheRemindersWithTheirAlarmsAndTheFavourites() {
        ShowSeriesActivity show = openShow(1001, 115);
        ReminderDatabase reminders = new ReminderDatabase(context);
        show.findViewById(R.id.iv_reminder).performClick();
        show.findViewById(R.id.iv_favourite).performClick();
        await(() -> reminders.getAllReminders().getCount() == 2);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_remove_reminder).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> reminders.getAllReminders().getCount() == 0);
        assertTrue(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());

        settings.findViewById(R.id.ll_clear_fav_show).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        android.app.Dialog clearing = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        await(() -> !clearing.isShowing());
        ShowSeriesActivity again = openShow(1001, 115);
        await(() -> shadowOf(((android.widget.ImageView) again.findViewById(R.id.iv_favourite)).getDrawable()).getCreatedFromResId()
                == R.drawable.ic_unfavorites);
    }

    @Test
    public void leadTimeChoiceMovesTheRemindersAlarms() {
        ReminderDatabase reminders = new ReminderDatabase(context);
        long start = System.currentTimeMillis() + 3600000L;
        reminders.insertReminder(1001, "Anupamaa", "today", String.valueOf(start), String.valueOf(start + 1800000L),
                "Star Plus", 115, "1", 1, "101");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.ll_reminder).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // "5 Min"
        choice.getListView().performItemClick(null, 0, 0);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Reminder Set Before 5 min", ((TextView) settings.findViewById(R.id.tv_set_time)).getText().toString());
        assertEquals(start - 5 * 60000L,
                shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void changingTheCountryToIndiaWithItsProviderSavedOpensTheGuideHome() {
        Prefs.putInt(context, Prefs.providerIdKey, 1);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.ll_change_country).performClick();
        CountrySelect country = opened(settings, CountrySelect.class);
        country.findViewById(R.id.ll_india).performClick();

        HomeScreen home = opened(country, HomeScreen.class);
        RecyclerView onAir = home.findViewById(R.id.rv_guide_list);
        await(() -> rows(onAir) > 0);
    }
}
