package com.ixsavo.control.universal.forall.tv.UkTvGuide;

import static com.ixsavo.control.universal.forall.tv.TVGuide.GuideScreens.dialogShowing;
import static com.ixsavo.control.universal.forall.tv.TVGuide.GuideScreens.opened;
import static com.ixsavo.control.universal.forall.tv.TVGuide.GuideScreens.pullToRefresh;
import static com.ixsavo.control.universal.forall.tv.TVGuide.GuideScreens.reminderIcon;
import static com.ixsavo.control.universal.forall.tv.TVGuide.GuideScreens.row;
import static com.ixsavo.control.universal.forall.tv.TVGuide.GuideScreens.rows;
import static com.ixsavo.control.universal.forall.tv.TVGuide.GuideServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.ixsavo.control.universal.forall.tv.AppController;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.GuideServerRule;
import com.ixsavo.control.universal.forall.tv.TVGuide.remote.RemoteFragment;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.ReminderDatabase;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UkActivity.UkHomeScreen;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UkActivity.UkShowDetailsActivity;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UkActivity.UkShowMovieChannelActivity;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UkActivity.UkShowSeriesActivity;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UkProviderModule.UkBBCRegion;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UkProviderModule.UkITVRegion;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UkProviderModule.UkProvider;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UkTvGuide.UkActivity.UkShowAllActivity;
import com.ixsavo.control.universal.forall.tv.activity.CountrySelect;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import infrared.ShadowConsumerIrManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import ads.AdManager;
import app.ads.config.AdStatusCache;
import app.ads3.InterAdModel;
import app.ads3.InterPriorityAdStatusModel;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

import app.prefs.PrefKeys;
import app.prefs.Prefs;
import app.util.AppGlobals;

import java.io.IOException;

/**
 * The UK guide against the stand-in guide server: the country choice, a provider with its ITV and
 * BBC regions leading to the home screen's on-air list and its show-all, a channel's schedule, a show's details with
 * its reminder (and alarm) and favourite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppController.class)
public class UkGuideTest {
    @Rule
    public GuideServerRule guide = new GuideServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void ukLeadsThroughAProviderAndItsRegionsToWhatItsChannelsShowNowAndItsShowAll() {
        CountrySelect country = Robolectric.buildActivity(CountrySelect.class).setup().get();
        country.findViewById(R.id.ll_uk).performClick();
        assertEquals("United Kingdom", Prefs.getString(context, "country_name"));

        UkProvider providers = opened(country, UkProvider.class);
        RecyclerView providerList = providers.findViewById(R.id.rv_provider_list);
        await(() -> rows(providerList) == 2);
        await(() -> Prefs.getInt(context, Prefs.USER_ID) != 0);
        assertEquals("Sky", ((TextView) row(providerList, 1).findViewById(R.id.tv_provider_title)).getText().toString());
        row(providerList, 1).performClick();

        UkITVRegion itv = opened(providers, UkITVRegion.class);
        RecyclerView itvList = itv.findViewById(R.id.rv_itv_list);
        assertEquals(2, rows(itvList));
        row(itvList, 1).performClick();
        assertEquals(22, Prefs.getInt(context, Prefs.REGION_ID));
        assertEquals(2, Prefs.getInt(context, Prefs.PROVIDER_ID));

        UkBBCRegion bbc = opened(itv, UkBBCRegion.class);
        RecyclerView bbcList = bbc.findViewById(R.id.rv_bbc_list);
        assertEquals(2, rows(bbcList));
        row(bbcList, 0).performClick();
        assertEquals(0, Prefs.getInt(context, Prefs.BBC_REGION_KEY));

        // Sky carries BBC One and ITV1: only EastEnders is on now (Film4's film is not carried).
        UkHomeScreen home = opened(bbc, UkHomeScreen.class);
        RecyclerView onAir = home.findViewById(R.id.rv_guide_list);
        await(() -> rows(onAir) == 1);

        home.findViewById(R.id.tv_show_all).performClick();
        UkShowAllActivity all = opened(home, UkShowAllActivity.class);
        assertEquals(1, rows(all.findViewById(R.id.rv_showall)));
    }

    @Test
    public void ukWhoseUpdateCheckListsNoEntryStillLeadsToTheProviders() throws IOException {
        guide.serve(data -> data.getAsJsonObject("uk").add("update", new JsonArray()));
        CountrySelect country = Robolectric.buildActivity(CountrySelect.class).setup().get();
        country.findViewById(R.id.ll_uk).performClick();

        opened(country, UkProvider.class);
    }

    @Test
    public void aChannelsScheduleAShowsDetailsAndItsReminderAndFavourite() {
        Prefs.putInt(context, Prefs.PROVIDER_ID, 1);
        Prefs.putInt(context, Prefs.REGION_ID, 21);
        Prefs.putInt(context, "before_time", 10);
        Intent channel = new Intent(context, UkShowDetailsActivity.class).putExtra("ref_id", 201)
                .putExtra("channel_name", "BBC One").putExtra("channel_no", "1");
        UkShowDetailsActivity schedule = Robolectric.buildActivity(UkShowDetailsActivity.class, channel).setup().get();
        RecyclerView airings = schedule.findViewById(R.id.rv_show_details);
        // EastEnders now and tomorrow
        await(() -> rows(airings) == 2);
        assertEquals("BBC ONE", ((TextView) schedule.findViewById(R.id.toolbar_title)).getText().toString());

        Intent show = new Intent(context, UkShowSeriesActivity.class).putExtra("fromWhere", "movie")
                .putExtra("programe_id", 2001).putExtra("channel_id", 201);
        UkShowSeriesActivity details = Robolectric.buildActivity(UkShowSeriesActivity.class, show).setup().get();
        TextView description = details.findViewById(R.id.tv_description1);
        await(() -> "Life in Albert Square.".equals(description.getText().toString()));
        assertTrue(((TextView) details.findViewById(R.id.tv_show_name)).getText().toString().startsWith("EastEnders"));
        assertNotEquals("", ((TextView) details.findViewById(R.id.tv_time)).getText().toString());

        ReminderDatabase reminders = new ReminderDatabase(context);
        ImageView favourite = details.findViewById(R.id.iv_favourite);
        details.findViewById(R.id.iv_reminder).performClick();
        favourite.performClick();
        // EastEnders tomorrow: the airing on now has begun and gets no reminder
        await(() -> reminders.getAllReminders().getCount() == 1
                && shadowOf(favourite.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorites);
        Cursor reminder = reminders.getAllReminders();
        reminder.moveToFirst();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertEquals(Long.parseLong(reminder.getString(4)) - 10 * 60000L, shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void aRefreshOfAChannelsScheduleThatFailsAfterTheUserLeftShowsNoDialog() {
        Intent channel = new Intent(context, UkShowDetailsActivity.class).putExtra("ref_id", 201)
                .putExtra("channel_name", "BBC One").putExtra("channel_no", "1");
        UkShowDetailsActivity schedule = Robolectric.buildActivity(UkShowDetailsActivity.class, channel).setup().get();
        await(() -> rows(schedule.findViewById(R.id.rv_show_details)) == 2);

        // the user pulls to refresh, then leaves before the request fails
        guide.server.stop();
        SwipeRefreshLayout swipe = pullToRefresh(schedule);
        schedule.finish();
        await(() -> !swipe.isRefreshing());
        assertFalse(dialogShowing());
    }

    @Test
    public void twoOpenShowsEachKeepTheirOwnReminderIcon() {
        Prefs.putInt(context, Prefs.REGION_ID, 21);
        UkShowSeriesActivity eastEnders = openShow(2001, "Life in Albert Square.");
        UkShowSeriesActivity coronationStreet = openShow(2002, "Life on the cobbles.");

        eastEnders.findViewById(R.id.iv_reminder).performClick();
        await(() -> reminderIcon(eastEnders) == R.drawable.ic_reminder_selecte);
        assertEquals(R.drawable.ic_reminders, reminderIcon(coronationStreet));
    }

    @Test
    public void aReminderStaysSetWhenTurningItOffFailsToReachTheServer() {
        Prefs.putInt(context, Prefs.REGION_ID, 21);
        UkShowSeriesActivity eastEnders = openShow(2001, "Life in Albert Square.");
        ReminderDatabase reminders = new ReminderDatabase(context);
        eastEnders.findViewById(R.id.iv_reminder).performClick();
        await(() -> reminders.getAllReminders().getCount() == 1 && !dialogShowing());

        guide.server.stop();
        eastEnders.findViewById(R.id.iv_reminder).performClick();
        await(() -> !dialogShowing());
        assertEquals(1, reminders.getAllReminders().getCount());
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void twoOpenFilmsEachKeepTheirOwnReminderIcon() {
        Prefs.putInt(context, Prefs.REGION_ID, 21);
        UkShowMovieChannelActivity eastEnders = openFilm(2001, "Life in Albert Square.");
        UkShowMovieChannelActivity coronationStreet = openFilm(2002, "Life on the cobbles.");

        eastEnders.findViewById(R.id.iv_reminder).performClick();
        await(() -> reminderIcon(eastEnders) == R.drawable.ic_reminder_selecte);
        assertEquals(R.drawable.ic_reminders, reminderIcon(coronationStreet));
    }

    private UkShowMovieChannelActivity openFilm(int programmeId, String description) {
        Intent film = new Intent(context, UkShowMovieChannelActivity.class).putExtra("fromWhere", "movie")
                .putExtra("programe_id", programmeId).putExtra("channel_id", 201);
        UkShowMovieChannelActivity details = Robolectric.buildActivity(UkShowMovieChannelActivity.class, film).setup().get();
        TextView shown = details.findViewById(R.id.tv_description1);
        await(() -> description.equals(shown.getText().toString()));
        return details;
    }

    private UkShowSeriesActivity openShow(int programmeId, String description) {
        Intent show = new Intent(context, UkShowSeriesActivity.class).putExtra("fromWhere", "movie")
                .putExtra("programe_id", programmeId).putExtra("channel_id", 201);
        UkShowSeriesActivity details = Robolectric.buildActivity(UkShowSeriesActivity.class, show).setup().get();
        TextView shown = details.findViewById(R.id.tv_description1);
        await(() -> description.equals(shown.getText().toString()));
        return details;
    }

    @Test
    public void showsAndProvidersOpenedWhileAnInterstitialIsReadyStillLoad() {
        Prefs.putInt(context, Prefs.REGION_ID, 21);
        try {
            interstitialReady();
            openShow(2001, "Life in Albert Square.");

            interstitialReady();
            Intent film = new Intent(context, UkShowMovieChannelActivity.class).putExtra("fromWhere", "movie")
                    .putExtra("programe_id", 2001).putExtra("channel_id", 201);
            UkShowMovieChannelActivity movie = Robolectric.buildActivity(UkShowMovieChannelActivity.class, film).setup().get();
            TextView description = movie.findViewById(R.id.tv_description1);
            await(() -> "Life in Albert Square.".equals(description.getText().toString()));

            interstitialReady();
            UkProvider providers = Robolectric.buildActivity(UkProvider.class).setup().get();
            RecyclerView providerList = providers.findViewById(R.id.rv_provider_list);
            await(() -> rows(providerList) == 2 && Prefs.getInt(context, Prefs.USER_ID) != 0);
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
    public void inRemoteOnlyModeTappingTheRemoteBarKeepsTheRemoteShown() {
        AppGlobals.tvGuideStatus = "0";
        try {
            UkHomeScreen home = Robolectric.buildActivity(UkHomeScreen.class).setup().get();
            home.findViewById(R.id.remote_main).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.mainLayout) instanceof RemoteFragment);
        } finally {
            AppGlobals.tvGuideStatus = "1";
        }
    }

    /** The remote tab's saved remotes: the list screen opens and, with none saved, shows its empty state. */
    @Test
    public void theRemoteTabsSavedRemotesOpen() {
        AppGlobals.tvGuideStatus = "0";
        try {
            UkHomeScreen home = Robolectric.buildActivity(UkHomeScreen.class).setup().get();
            home.findViewById(R.id.remote_main).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            home.findViewById(R.id.tv_remote_saved).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, home.findViewById(R.id.pr_progressbar).getVisibility());
            assertEquals(View.GONE, home.findViewById(R.id.yes_remote).getVisibility());
        } finally {
            AppGlobals.tvGuideStatus = "1";
        }
    }

    /** The remote tab's AC: the temperature key drawn with the up arrow raises it, the one drawn with the down arrow lowers it. */
    @Test
    @Config(shadows = ShadowConsumerIrManager.class)
    public void theRemoteTabsAcTemperatureKeysDoWhatTheirArtShows() throws Exception {
        String codes = new String(Files.readAllBytes(Paths.get("stubs/standin/codeshost/data/remotes/category_31.json")), StandardCharsets.UTF_8);
        PrefKeys.setString(context, PrefKeys.fenriVioName, "My AC");
        PrefKeys.setString(context, PrefKeys.fenriVioJson, new JSONObject(codes).getString("remote_data"));
        AppGlobals.tvGuideStatus = "0";
        try {
            UkHomeScreen home = Robolectric.buildActivity(UkHomeScreen.class).setup().get();
            home.findViewById(R.id.remote_main).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            home.findViewById(R.id.tv_remote_ac).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View up = null, down = null;
            for (int id : new int[]{R.id.id_tempture_up, R.id.id_tempture_down}) {
                ImageView key = home.findViewById(id);
                int art = shadowOf(key.getDrawable()).getCreatedFromResId();
                if (art == R.drawable.ir_key_temp_up) up = key;
                if (art == R.drawable.ir_key_temp_down) down = key;
            }
            TextView shown = home.findViewById(R.id.id_tempture);

            touch(home.findViewById(R.id.id_power));
            touch(up);      // 26 -> 27
            assertEquals("27°", shown.getText().toString());
            touch(down);    // 27 -> 26 -> 25
            touch(down);
            assertEquals("25°", shown.getText().toString());
        } finally {
            AppGlobals.tvGuideStatus = "1";
        }
    }

    private static void touch(View key) {
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0));
    }
}
