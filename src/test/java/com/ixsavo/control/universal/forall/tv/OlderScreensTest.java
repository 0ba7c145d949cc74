package com.ixsavo.control.universal.forall.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsavo.control.universal.forall.tv.activity.ExitActivity;
import com.ixsavo.control.universal.forall.tv.activity.MainActivity;
import com.ixsavo.control.universal.forall.tv.activity.SelecActivity;
import com.ixsavo.control.universal.forall.tv.activity.Splashscreen;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.MainMenuActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.SplashHomeActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.RemoteLetsStartActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectTvActivity;
import com.ixsavo.control.universal.forall.tv.core.remote.Operator_slct_activity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.unknown.Splash_exit_screen;
import com.ixsavo.control.universal.forall.tv.smarttv.SmartTvSuggestion;
import com.ixsavo.control.universal.forall.tv.smarttv.wifi.BrowseGallery;
import com.ixsavo.control.universal.forall.tv.smarttv.wifi._FirstScreen;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PrefKeys;
import app.util.AppState;
import util.AppHelper;

/** The older generation's screens, joined to the host by their manifest entries. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    private static <T extends Activity> T start(Class<T> screen) throws Exception {
        // Joined: the host's manifest declares the screen.
        RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), screen), PackageManager.GET_META_DATA);
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static boolean shows(Activity screen, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void exitScreensShowTheirLayoutsAndClose() throws Exception {
        String bye = RuntimeEnvironment.getApplication().getString(R.string.older_exiting);
        org.robolectric.android.controller.ActivityController<Splash_exit_screen> splashExit =
                Robolectric.buildActivity(Splash_exit_screen.class).setup();
        assertTrue(shows(splashExit.get(), bye));
        // Leaving the exit splash before its two seconds cancels the exit (which sends the user home).
        splashExit.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splashExit.get()).getNextStartedActivity());

        ExitActivity exit = start(ExitActivity.class);
        assertTrue(shows(exit, bye));
        assertFalse(exit.isFinishing());
        // The exit screen closes the whole task a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void smartTvSuggestionOpensFromTheHostUntilTheUserTicksDontShowAgain() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppHelper.showSmartTvSuggestion(host);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SmartTvSuggestion.class.getName(), opened.getComponent().getClassName());

        SmartTvSuggestion suggestion = start(SmartTvSuggestion.class);
        ((CheckBox) suggestion.findViewById(R.id.checkBox)).setChecked(true);
        suggestion.findViewById(R.id.tv_get_startsed).performClick();
        assertTrue(suggestion.isFinishing());
        assertFalse(PrefKeys.getBooleanOrDefault(host, "isneetoshowsmart", true));

        AppHelper.showSmartTvSuggestion(host);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void smartTvStartScreenOpensForAUserWhoRemovedAds() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("utrc_tv_remove_native_ads", Context.MODE_PRIVATE)
                .edit().putBoolean("utrc_tv_remove_native_ads_id", true).commit();
        _FirstScreen screen = start(_FirstScreen.class);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void galleryListsMediaAndTheFoldersHoldingItAndBrowsesIntoAFolder() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File camera = new File(root, "DCIM/Camera");
        assertTrue(camera.mkdirs() || camera.isDirectory());
        new File(camera, "beach.jpg").createNewFile();
        new File(root, "Empty").mkdirs();
        new File(root, "song.mp3").createNewFile();
        new File(root, "notes.txt").createNewFile();

        BrowseGallery gallery = start(BrowseGallery.class);
        GridView grid = gallery.findViewById(R.id.gridView1_lg);
        assertTrue(BrowseGallery.displayNames.contains("DCIM"));
        assertTrue(BrowseGallery.displayNames.contains("song.mp3"));
        assertFalse(BrowseGallery.displayNames.contains("Empty"));
        assertFalse(BrowseGallery.displayNames.contains("notes.txt"));

        int dcim = BrowseGallery.displayNames.indexOf("DCIM");
        grid.getAdapter().getView(dcim, null, grid).performClick();
        // Below the root: the root and "Previous Folder" come first, then the folder's media.
        assertEquals("Previous Folder", BrowseGallery.displayNames.get(1));
        assertEquals(root.getPath(), BrowseGallery.filePaths.get(1));
        assertTrue(BrowseGallery.displayNames.contains("Camera"));
    }

    @Test
    public void olderApplicationLoadsAScreensInterstitialAndGoesOnWithoutOne() {
        MainApplication older = MainApplication.getInstance();

        older.LoadAds("TVREMOTEActivity");
        // No ad is served, so the screens that ask go on without one.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(older.requestNewInterstitial());
        assertFalse(older.isLoaded());
    }

    private static String next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void olderStartMenuAndCategoryScreensOpenTheirNextScreens() throws Exception {
        // The screens' key check stays in force; the test begins behind it.
        AppState.splashKey = "test key";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        SplashHomeActivity splash = start(SplashHomeActivity.class);
        splash.findViewById(R.id.start).performClick();
        assertEquals(MainMenuActivity.class.getName(), next(splash));

        MainActivity saved = start(MainActivity.class);
        saved.findViewById(R.id.layout_add_remote).performClick();
        assertEquals(SelecActivity.class.getName(), next(saved));

        SelecActivity categories = start(SelecActivity.class);
        categories.findViewById(R.id.layouttv).performClick();
        assertEquals(SelectTvActivity.class.getName(), next(categories));
    }

    @Test
    public void operatorPickerFindsAnOperatorAndOpensTheSetupWithItsSoundFile() throws Exception {
        Operator_slct_activity picker = start(Operator_slct_activity.class);
        ListView list = picker.findViewById(R.id.listviewACBrand);
        assertEquals("ACT Digital", list.getAdapter().getItem(0));
        ((EditText) picker.findViewById(R.id.ed_search)).setText("tata");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent setup = shadowOf(picker).getNextStartedActivity();
        assertEquals(RemoteLetsStartActivity.class.getName(), setup.getComponent().getClassName());
        // The list is shown sorted; the sound files follow the unsorted names ("Tata Sky" is 31st).
        assertEquals("sounds31.txt", setup.getStringExtra("remote"));
        assertEquals("STB", setup.getStringExtra("type"));
    }

    @Test
    public void olderSplashWaitsForTheAdWhileUnpaidThenOpensTheOlderStartScreen() throws Exception {
        Splashscreen splash = start(Splashscreen.class);
        // The billing stand-ins answer unpaid, so the splash leaves time for the interstitial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(SplashHomeActivity.class.getName(), next(splash));
    }
}
