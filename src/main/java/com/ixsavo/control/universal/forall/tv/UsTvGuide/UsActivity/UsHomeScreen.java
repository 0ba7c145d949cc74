/*
 * Hosts the US TV guide home screen, switching fragments in one container from a row of tab icons,
 * a search box and a navigation drawer. initViews is called once from onCreate and builds the tab
 * fragments. It picks remote-only mode or full guide mode from AppState.tvGuideFlag and shows the
 * first tab through selectTab. Each tab change goes through selectTab, which paints the icons with
 * highlightIcons and replaces the fragment in R.id.mainLayout. Back presses show either a smiley
 * rating dialog or an exit dialog, based on stored preferences and the isRated field. When
 * AppState has no key, onCreate builds one from two native strings.
 */
package com.ixsavo.control.universal.forall.tv.UsTvGuide.UsActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.hsalf.smilerating.SmileRating;
import com.ixsavo.control.universal.forall.tv.R;
import nativelib.NativeLib;
import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.ScreenSize;
import com.ixsavo.control.universal.forall.tv.TVGuide.remote.RemoteFragment;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.ReminderDatabase;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.channel.ChannelFragment;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.onair.OnAirFragment;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.search.SearchResultFragment;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.videos.VideosFragment;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsProvider.UsZipCodeActivity;
import com.ixsavo.control.universal.forall.tv.activity.AdLoader;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.AddTicketActivity;
import app.util.AppState;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity;
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity;
import com.ixsavo.control.universal.forall.tv.rateandfeedback.library_feedback.FeedbackLauncher;

/**
 * Acts as the listener for both drawer menu items and the shared tab icon clicks, so one instance
 * routes navigation and tab input.
 */
public class UsHomeScreen extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Created once in initViews and reused across tab switches. In remote-only mode
     * channelFragment and videosFragment stay null, so selecting those tabs commits nothing.
     */
    Fragment onAirFragment, channelFragment, videosFragment, remoteFragment;

    NavigationView navigationView;
    DrawerLayout drawerLayout;

    ReminderDatabase guideDatabase;
    /**
     * Static and assigned in initViews, so other classes can read the current query through the
     * class without holding this activity.
     */
    public static EditText searchEditText;
    private ImageView onAirIcon, channelIcon, searchIcon, videosIcon, remoteIcon, menuIcon, searchTopIcon, toolbarBack, addRemoteTopIcon, complainIcon, newRemoteIcon;

    LinearLayout tabLayout, relLayout, remoteMainLayout, mainLayout;

    /**
     * Kept only in memory for this activity instance. It becomes true when the rating dialog's
     * button is pressed, and later back presses then go straight to the exit dialog.
     */
    public boolean isRated = false;

    // Provides the key methods declared below (hello-jni, here its stand-in).
    static {
        // Runs during class initialisation, before onCreate, so the NativeLib methods used by
        // unimplementedStringFromJNI and code are loaded before the first call.
        NativeLib.loadLibrary("hello-jni");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved bundle keeps previously attached fragments from being
        // restored, so initViews always rebuilds the fragment set from scratch.
        super.onCreate(null);
        setContentView(R.layout.activity_us_home_screen);

        // Runs only while AppState reports an empty key. The result overwrites any earlier
        // lastDestination, with the first native string and then code() joined by three slashes.
        if (AppState.isKeyEmpty()) {
            // Assemble the key from the two native parts.
            SplashActivity.lastDestination = "";
            SplashActivity.lastDestination = unimplementedStringFromJNI();
            Log.e("Shareapp", "isKeyNUll: -------1");
            SplashActivity.lastDestination += "///";
            SplashActivity.lastDestination = SplashActivity.lastDestination + code();
            Log.e("Shareapp", "isKeyNUll: ========2");

        }

        // Clears the cached on-air and channel list strings on every creation, so the fragments
        // fetch fresh data instead of reusing an earlier session's values.
        Prefs.putString(UsHomeScreen.this, "UsOnAir", "");
        Prefs.putString(UsHomeScreen.this, "Us_ChannelList", "");

        // Writes the default of 5 only when the key is absent, so a value the user changed in
        // settings survives relaunches.
        if (!Prefs.containsKey(UsHomeScreen.this, "before_time"))
            Prefs.putInt(UsHomeScreen.this, "before_time", 5);


        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        String feedText = "";
        // Reports each resume to AppState, always with an empty feed text.
        AppState.onActivityResumed(UsHomeScreen.this, feedText);
    }

    /**
     * Thin wrapper over the native string. It is only valid after the static block has loaded the
     * library.
     */
    public String unimplementedStringFromJNI() {
        return NativeLib.unimplementedStringFromJNI();
    }

    public String code() {
        return NativeLib.code();
    }

    /**
     * The dialog is not cancelable, so it closes only through its button or a smiley choice.
     * Either choice path stores review as "yes", which stops onBackPressed from offering this
     * dialog again.
     */
    private void showRatingDialog() {
        final Dialog dialog = new Dialog(UsHomeScreen.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_finish_alert);
        SmileRating smileRating = dialog.findViewById(R.id.smile_rating);
        Button btnNo = dialog.findViewById(R.id.btn_yes);
        TextView tvTitle = dialog.findViewById(R.id.dialogTitle);

        // Dismisses without a rating and sets isRated, so back presses for the rest of this
        // instance show the exit dialog.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isRated = true;
            }

        });

        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {

            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                // Bad, terrible and okay fall through to the feedback screen, while good and great
                // fall through to the store listing. A value matching no case leaves the dialog
                // open.
                switch (smiley) {
                    case SmileRating.BAD:

                    case SmileRating.TERRIBLE:

                    case SmileRating.OKAY:
                        Prefs.putString(UsHomeScreen.this, "review", "yes");
                        FeedbackLauncher.launch(UsHomeScreen.this);
                        dialog.dismiss();
                        break;

                    case SmileRating.GOOD:

                    case SmileRating.GREAT:
                        Prefs.putString(UsHomeScreen.this, "review", "yes");
                        openPlayStore();
                        dialog.dismiss();
                        break;
                }
            }
        });


        dialog.show();
    }

    /**
     * Tries the market: scheme first; if no installed app handles it, ActivityNotFoundException
     * triggers the web URL for the same package.
     */
    private void openPlayStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    private void showExitDialog() {


        // Refreshes ScreenSize before the window width is computed, so the dialog tracks the
        // current orientation.
        updateScreenSize();
        final Dialog dialog = new Dialog(UsHomeScreen.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button no = dialog.findViewById(R.id.btn_no);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.dialogMessage);


        TextView dTitle = (TextView) dialog.findViewById(R.id.dialogTitle);

        Button yes = dialog.findViewById(R.id.btn_yes);

        // The native ad is requested only when AppState says ads are due; otherwise the ad frame
        // stays empty.
        if (AppState.isNeedToAdShow(UsHomeScreen.this)) {
            AdLoader.loadNativeAd(UsHomeScreen.this, (FrameLayout) dialog.findViewById(R.id.fl_nativeAd));
        }


        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {

                    dialog.dismiss();
                    // Closes every activity in this task below and including this one, ending the
                    // app's visible screens rather than just this activity.
                    finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Width is 90 percent of the display width just measured: for example a 1080 px wide
        // display gives (int) 972.0 = 972 px, with height wrapping the content.
        window.setLayout((int) (ScreenSize.width * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * Display.getSize fills the Point in place. The values go into the static ScreenSize fields
     * that other screens can read.
     */
    private void updateScreenSize() {

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point p = new Point();
        display.getSize(p);
        ScreenSize.width = p.x;
        ScreenSize.height = p.y;
    }


    /**
     * Must run after setContentView, because every findViewById here depends on
     * activity_us_home_screen. The tvGuideFlag branch at the end decides which fragments exist and
     * which tab is shown first.
     */
    private void initViews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbarBack = findViewById(R.id.toolbar_back);
        menuIcon = findViewById(R.id.mIVmenu);
        addRemoteTopIcon = findViewById(R.id.iv_addremote_top);
        addRemoteTopIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppState.addRemoteFromTop = true;

                Intent remoteIntent = new Intent(UsHomeScreen.this, SelectRemoteActivity.class);
                remoteIntent.putExtra("show_in_app", true);
                startActivity(remoteIntent);
            }
        });


        FrameLayout mainFrameLayout = findViewById(R.id.mainLayout);

        searchEditText = findViewById(R.id.et_search);

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionID, KeyEvent event) {



                // Any editor action closes the drawer first, including actions that are not a
                // search.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }

                if (actionID == EditorInfo.IME_ACTION_SEARCH) {

                    Log.e("IME_ACTION_SEARCH", "onEditorAction: ----------?1");
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // searchTopIcon is assigned further down in this method, which finishes before
                    // any editor action can fire, so its window token is available here.
                    inputMethodManager.hideSoftInputFromWindow(searchTopIcon.getWindowToken(), 0);

                    // The trimmed text must be non-empty and at least 3 characters long: "  ab "
                    // trims to "ab", length 2, and only gets the 3-character toast.
                    if (!searchEditText.getText().toString().trim().equals("") && !searchEditText.getText().toString().trim().isEmpty()) {

                        if (searchEditText.getText().toString().trim().length() >= 3) {

                            String inputText = searchEditText.getText().toString().trim();

                            SearchResultFragment searchResultFragment = new SearchResultFragment(UsHomeScreen.this, inputText);

                            highlightIcons(searchIcon, onAirIcon, channelIcon, videosIcon, remoteIcon);

                            // Unlike selectTab, this path keeps the typed query in the box after
                            // replacing the fragment. It commits only once onAirFragment exists,
                            // which initViews guarantees in both modes.
                            if (onAirFragment != null) {

                                FragmentManager fragmentManager = getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.replace(R.id.mainLayout, searchResultFragment);
                                fragmentTransaction.commit();
                            }

                        } else {
                            Toast.makeText(UsHomeScreen.this, "Please enter at least 3 character", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(UsHomeScreen.this, "Please enter Text", Toast.LENGTH_SHORT).show();
                    }
                    // Returning true consumes the search action; other actions return false so the
                    // input method applies its default behaviour.
                    return true;
                }
                return false;
            }
        });

        searchTopIcon = findViewById(R.id.iv_search_top);

        toolbarBack = findViewById(R.id.toolbar_back);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        ImageView tvClearAll = findViewById(R.id.tvClearAll);


        onAirIcon = findViewById(R.id.iv_onAir);
        channelIcon = findViewById(R.id.iv_channel);
        searchIcon = findViewById(R.id.iv_search);
        videosIcon = findViewById(R.id.iv_videos);
        remoteIcon = findViewById(R.id.iv_remote);
        complainIcon = findViewById(R.id.iv_complain);
        newRemoteIcon = findViewById(R.id.iv_new_remote);


        remoteMainLayout = findViewById(R.id.remote_main);
        tabLayout = findViewById(R.id.ll_tab);
        mainLayout = findViewById(R.id.ll_main);
        relLayout = findViewById(R.id.rel);

        //Register Click Listener
        onAirIcon.setOnClickListener(this);
        channelIcon.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        videosIcon.setOnClickListener(this);
        remoteIcon.setOnClickListener(this);
        searchTopIcon.setOnClickListener(this);
        complainIcon.setOnClickListener(this);
        newRemoteIcon.setOnClickListener(this);
        addRemoteTopIcon.setOnClickListener(this);
        remoteMainLayout.setOnClickListener(this);

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {



                // Hides the keyboard whenever the drawer finishes opening, whether by swipe or by
                // button.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(drawerLayout.getWindowToken(), 0);



            }

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }
        });

        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
            }
        });

        // Reads every reminder row and only logs column index 2 of each, with no effect on the
        // screen.
        guideDatabase = new ReminderDatabase(UsHomeScreen.this);
        Cursor cursor = guideDatabase.getAll();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Log.e("DisplayData", "initView: data ==> " + cursor.getString(2));
            }
        }

        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggles the drawer and hides the keyboard in both directions, so the soft input
                // never stays over the drawer.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {

                    drawerLayout.closeDrawer(GravityCompat.START);

                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(drawerLayout.getWindowToken(), 0);

                } else {

                    drawerLayout.openDrawer(GravityCompat.START);

                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(drawerLayout.getWindowToken(), 0);
                }
            }
        });

        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {

                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);

                }
            }
        });


        navigationView = findViewById(R.id.nav_view);
        // Assumes the navigation menu has at least two items; getItem throws
        // IndexOutOfBoundsException otherwise. Both items get the same action view layout.
        navigationView.getMenu().getItem(0).setActionView(R.layout.menu_layout);
        navigationView.getMenu().getItem(1).setActionView(R.layout.menu_layout);

        navigationView.setNavigationItemSelectedListener(UsHomeScreen.this);

        // Requires AppState.tvGuideFlag to be non-null. "0" (any case) selects remote-only mode
        // and any other value selects the full guide.
        if (AppState.tvGuideFlag.equalsIgnoreCase("0")) {

            onAirIcon.setVisibility(View.GONE);
            channelIcon.setVisibility(View.GONE);
            searchIcon.setVisibility(View.GONE);
            videosIcon.setVisibility(View.GONE);
            remoteIcon.setVisibility(View.GONE);
            relLayout.setVisibility(View.GONE);

            onAirFragment = new OnAirFragment(UsHomeScreen.this);
            remoteFragment = new RemoteFragment();

            // selectTab then repaints this icon with the selection colour through highlightIcons
            // and commits the remote fragment as the first screen.
            remoteIcon.setBackgroundColor(getResources().getColor(R.color.black));
            selectTab(R.id.iv_remote);

            tabLayout.setVisibility(View.GONE);
            remoteMainLayout.setVisibility(View.VISIBLE);
            mainLayout.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.bg));

            // Stops the drawer from being swiped open in remote-only mode, where the guide
            // navigation does not apply.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        } else {

            onAirIcon.setVisibility(View.VISIBLE);
            channelIcon.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.VISIBLE);
            videosIcon.setVisibility(View.VISIBLE);
            remoteIcon.setVisibility(View.VISIBLE);
            relLayout.setVisibility(View.VISIBLE);

            onAirFragment = new OnAirFragment(UsHomeScreen.this);
            channelFragment = new ChannelFragment();
            videosFragment = new VideosFragment();
            remoteFragment = new RemoteFragment();


            onAirIcon.setBackgroundColor(getResources().getColor(R.color.black));
            // Opens the on-air tab first. With all four fragments created, every tab id can commit
            // a fragment.
            selectTab(R.id.iv_onAir);

            tabLayout.setVisibility(View.VISIBLE);
            remoteMainLayout.setVisibility(View.GONE);
            mainLayout.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.white));
        }
    }


    @Override
    public void onClick(View v) {
        // Every registered view routes through selectTab. The search-top, add-remote, new-remote
        // and complain ids take their own paths, and other ids leave the current fragment in
        // place.
        selectTab(v.getId());

        // selectTab runs first, but for this id it matches no case and commits nothing, so only
        // the back handling takes effect.
        if (v.getId() == R.id.toolbar_back) {
            onBackPressed();
        }

    }

    @Override
    public void onBackPressed() {

        // Closing the drawer does not end the method, so the rating or exit dialog still appears
        // on the same press.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {

            drawerLayout.closeDrawer(GravityCompat.START);

        }

        // With the stored rate count at 5, the exit dialog appears directly. Otherwise the rating
        // dialog shows only when isRated is false and the stored review string is empty; for
        // example, count 2, not rated and review "" shows the rating dialog.
        if (Prefs.getInt(UsHomeScreen.this, Prefs.RATE_COUNT) != 5) {

            if (!isRated) {
                if (Prefs.getString(UsHomeScreen.this, "review").length() == 0)
                    showRatingDialog();
                else
                    showExitDialog();
            } else {
                showExitDialog();
            }
        } else {
            showExitDialog();
        }

    }

    /**
     * Icon ids set a fragment and fall through to one shared commit. The search-top, add-remote
     * and complain ids either start an activity or return early on bad input, and unknown ids
     * leave the fragment unchanged.
     */
    public void selectTab(int id) {
        Fragment fragment = null;

        switch (id) {

            case R.id.iv_onAir:

                highlightIcons(onAirIcon, channelIcon, searchIcon, videosIcon, remoteIcon);
                fragment = onAirFragment;
                break;

            case R.id.iv_channel:

                highlightIcons(channelIcon, onAirIcon, searchIcon, videosIcon, remoteIcon);
                fragment = channelFragment;
                break;

            case R.id.iv_search:

                // The search tab builds a fresh fragment with a null query on each press, so no
                // earlier results are kept.
                SearchResultFragment searchResultFragment = new SearchResultFragment(UsHomeScreen.this, null);

                highlightIcons(searchIcon, onAirIcon, channelIcon, videosIcon, remoteIcon);
                fragment = searchResultFragment;
                break;

            case R.id.iv_search_top:

                InputMethodManager inputMethodManager1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager1.hideSoftInputFromWindow(searchTopIcon.getWindowToken(), 0);

                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }

                // Same checks as the keyboard search: empty trimmed text or fewer than 3
                // characters shows a toast and returns before any icon or fragment change.
                if (searchEditText.getText().toString().trim().equals("") || searchEditText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, "Please enter Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (searchEditText.getText().toString().trim().length() < 3) {

                    Toast.makeText(this, "Please enter at least 3 character", Toast.LENGTH_SHORT).show();
                    return;
                }

                String inputText = searchEditText.getText().toString().trim();

                fragment = new SearchResultFragment(UsHomeScreen.this, inputText);

                highlightIcons(searchIcon, onAirIcon, channelIcon, videosIcon, remoteIcon);

                break;

            case R.id.iv_videos:

                highlightIcons(videosIcon, onAirIcon, channelIcon, searchIcon, remoteIcon);
                fragment = videosFragment;
                break;

            case R.id.iv_remote:

                highlightIcons(remoteIcon, onAirIcon, channelIcon, searchIcon, videosIcon);
                fragment = remoteFragment;
                break;

            case R.id.iv_addremote_top:
            case R.id.iv_new_remote:

                // Resets the selection flag before opening the remote picker, so that screen
                // starts with no remote chosen.
                AppState.remoteSelected = false;

                Intent remoteIntent = new Intent(UsHomeScreen.this, SelectRemoteActivity.class);
                remoteIntent.putExtra("show_in_app", true);
                startActivity(remoteIntent);

                return;

            case R.id.iv_complain:

                Intent homeIntent = new Intent(UsHomeScreen.this, AddTicketActivity.class);
                startActivity(homeIntent);
                return;
        }

        // Commits only when both the base fragment exists and a target was chosen. The search box
        // is cleared on each switch, and no back stack entry is added, so Back reaches
        // onBackPressed instead of popping tabs.
        if (onAirFragment != null && fragment != null) {
            searchEditText.setText("");

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.mainLayout, fragment);
            fragmentTransaction.commit();
        }
    }


    /**
     * The first argument gets the selection colour and the other four get colorPrimary. Callers
     * must pass all five tab icons with the chosen one first.
     */
    private void highlightIcons(ImageView selected, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4) {
        selected.setBackgroundColor(getResources().getColor(R.color.selection));
        icon1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        icon2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        icon3.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        icon4.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Only the setting and changeProvider ids start activities, while any item closes the
        // drawer. Returning true marks the item as handled.
        int id = menuItem.getItemId();
        switch (id) {
            case R.id.setting:

                startActivity(new Intent(UsHomeScreen.this, UsSettingActivity.class));
                break;
            case R.id.changeProvider:

                startActivity(new Intent(UsHomeScreen.this, UsZipCodeActivity.class));
                break;
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
