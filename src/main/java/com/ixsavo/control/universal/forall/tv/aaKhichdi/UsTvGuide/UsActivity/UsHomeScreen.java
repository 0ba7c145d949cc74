/*
 * Runs the US TV guide's main screen, where a tab bar swaps one container between remote, on-air,
 * channel, search and videos fragments and a side drawer offers provider change, settings and
 * sharing. onCreate prepares preferences and the native key, then initViews binds the views, picks
 * the drawer menu by ad state and builds the fragments according to the stored key_status. Taps on
 * the tab icons and on the top search and add-remote icons all reach onClick, which passes the
 * view id to selectTab to swap the fragment. Tabs other than remote need a stored provider id;
 * without one, selectTab opens the zip code screen with request 100, and onActivityResult replays
 * the tab remembered in currentTab once that screen returns OK.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.UsTvGuide.UsActivity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.appcenter.utilities.NetworkUtils;
import com.google.android.material.navigation.NavigationView;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UsTvGuide.UsProvider.UsZipCodeActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity;
import com.ixsavo.control.universal.forall.tv.jadeFlow.activity.JadeSplashActivity;
import com.ixsavo.control.universal.forall.tv.new_sub.NewMonthlySubscriptionActivity;
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;

import billing.AdUtils;

import channel.ChannelFragment;

import database.ReminderDatabase;

import exit.ExitHelper;

import onair.OnAirFragment;

import prefs.PrefsHelper;

import remote.AppState;

import resources.AnimRes;
import resources.ColorRes;
import resources.IdRes;
import resources.LayoutRes;
import resources.MenuRes;
import resources.StringRes;

import search.SearchFragment;

import storage.SharedPrefs;

import uk.RemoteFragment;

import videos.VideosFragment;

/**
 * Serves as the click listener for the tab and toolbar icons and as the navigation item listener,
 * so both sets of callbacks live here.
 */
public class UsHomeScreen extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    public boolean isSplashShown = false;

    /**
     * Tab codes 1 to 5 are kept in currentTab and are separate from the view ids that selectTab
     * receives; onActivityResult maps currentTab back to the matching tab view to click.
     */
    public int tabRemote = 1;
    public int tabOnAir = 2;
    public int tabChannel = 3;
    public int tabSearch = 4;
    public int tabVideos = 5;
    /**
     * Starts on remote, matching the first selectTab call in initViews; if the zip code screen
     * returns OK while currentTab is still tabRemote, no tab click is replayed.
     */
    public int currentTab = tabRemote;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    FrameLayout mainLayout;
    ReminderDatabase dbHelper;
    /**
     * Each of these fragments is built once in initViews and reused on every switch to its tab;
     * search has no field because selectTab creates a new SearchFragment each time.
     */
    Fragment onAirFragment;
    Fragment channelFragment;
    Fragment videosFragment;
    Fragment remoteFragment;
    Animation shakeAnimation;
    LinearLayout relLayout;
    LinearLayout tabLayout;
    LinearLayout mainContentLayout;
    private ImageView onAirView, channelView, searchView, videosView, remoteView, toolbarBackView,
            clearAllView, menuView, searchTopView, addRemoteTopView, premiumAdView;
    private TextView toolbarTitle;
    private View tempView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState gives the superclass no saved state, so after
        // a recreation no fragments are restored and initViews builds fresh ones.
        super.onCreate(null);

        setContentView(LayoutRes.activity_us_home_screen);

        // When AppState reports the key as missing, nativeKey is rebuilt from two native helper
        // values joined with "///".
        if (AppState.isKeyNull()) {
            JadeSplashActivity.nativeKey = "";
            JadeSplashActivity.nativeKey = NDKHelper.unimplementedStringFromJNI();
            Log.e("Shareapp", "isKeyNUll: -------1");
            JadeSplashActivity.nativeKey = JadeSplashActivity.nativeKey + "///" + NDKHelper.code();
            Log.e("Shareapp", "isKeyNUll: ========2");
        }

        // The cached on-air and channel list strings are blanked every time the activity is
        // created.
        PrefsHelper.putString(this, "UsOnAir", "");
        PrefsHelper.putString(this, "Us_ChannelList", "");

        // The reminder lead time gets its default of 5 only when the key is absent, so a value the
        // user already saved is kept.
        if (!PrefsHelper.contains(this, "before_time")) {
            PrefsHelper.putInt(this, "before_time", 5);
        }

        initViews();


        // The tab bar and menu icon are hidden only when no remote has been added and key_status
        // is anything other than "0". For example, status "1" with no remote hides them, while
        // status "0" shows them whether or not a remote exists.
        if (!new SharedPrefs(this).getBoolean("is_remote_added", false)
                && !new SharedPrefs(this).getString("key_status", "0").equals("0")) {
            tabLayout.setVisibility(View.GONE);
            menuView.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            menuView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Repeats the check from onCreate for the tab bar only, so the bar reappears on return
        // once a remote is added; the menu icon keeps whatever visibility onCreate gave it.
        if (!new SharedPrefs(this).getBoolean("is_remote_added", false)
                && !new SharedPrefs(this).getString("key_status", "0").equals("0")) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first view gets the selection colour and the other four get the primary colour, so
     * callers pass the chosen tab first and the remaining four in any order.
     */
    private void highlightTab(ImageView highlight, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
        highlight.setBackgroundColor(getResources().getColor(ColorRes.selection));
        imageView2.setBackgroundColor(getResources().getColor(ColorRes.colorPrimary)); // Reset the background color of others to default
        imageView3.setBackgroundColor(getResources().getColor(ColorRes.colorPrimary));
        imageView4.setBackgroundColor(getResources().getColor(ColorRes.colorPrimary));
        imageView5.setBackgroundColor(getResources().getColor(ColorRes.colorPrimary));
    }

    private void initViews() {

        tempView = findViewById(IdRes.view_temp);
        navigationView = findViewById(IdRes.nav_view);
        // The menu is cleared before either branch calls p with its menu resource.
        navigationView.getMenu().clear();

        // With ads on, the first four menu items get the menu_layout action view and tempView is
        // hidden. With ads off, only the first two get it and tempView is shown. Each menu
        // resource must hold at least that many items, or getItem throws.
        if (AdUtils.isAdEnabled()) {
            shakeAnimation = AnimationUtils.loadAnimation(this, AnimRes.shake_anim);
            shakeAnimation.setRepeatCount(0);

            tempView.setVisibility(View.GONE);
            navigationView.p(MenuRes.uk_us_menu_ad);
            navigationView.getMenu().getItem(0).setActionView(LayoutRes.menu_layout);
            navigationView.getMenu().getItem(1).setActionView(LayoutRes.menu_layout);
            navigationView.getMenu().getItem(2).setActionView(LayoutRes.menu_layout);
            navigationView.getMenu().getItem(3).setActionView(LayoutRes.menu_layout);
        } else {
            navigationView.p(MenuRes.uk_us_menu);
            navigationView.getMenu().getItem(0).setActionView(LayoutRes.menu_layout);
            navigationView.getMenu().getItem(1).setActionView(LayoutRes.menu_layout);
            tempView.setVisibility(View.VISIBLE);
        }

        premiumAdView = findViewById(IdRes.iv_premium_ad);
        // Only the icon's visibility depends on the ad state; its click listener is attached in
        // both cases.
        if (!AdUtils.isAdEnabled()) {
            premiumAdView.setVisibility(View.GONE);
        }
        premiumAdView.setOnClickListener(view -> openPremium(view));

        drawerLayout = findViewById(IdRes.drawer_layout);
        toolbarBackView = findViewById(IdRes.toolbar_back);
        menuView = findViewById(IdRes.mIVmenu);
        addRemoteTopView = findViewById(IdRes.iv_addremote_top);
        // This lambda is replaced a few lines below by setOnClickListener(this), so tapping this
        // view goes to onClick, which then calls openAddRemote.
        addRemoteTopView.setOnClickListener(view -> openAddRemote(view));
        mainLayout = findViewById(IdRes.mainLayout);

        searchTopView = findViewById(IdRes.iv_search_top);
        toolbarBackView = findViewById(IdRes.toolbar_back);
        toolbarTitle = findViewById(IdRes.toolbar_title);
        clearAllView = findViewById(IdRes.tvClearAll);

        onAirView = findViewById(IdRes.iv_onAir);
        channelView = findViewById(IdRes.iv_channel);
        searchView = findViewById(IdRes.iv_search);
        videosView = findViewById(IdRes.iv_videos);
        remoteView = findViewById(IdRes.iv_remote);
        tabLayout = findViewById(IdRes.ll_tab);
        mainContentLayout = findViewById(IdRes.ll_main);
        relLayout = findViewById(IdRes.rel);


        // Tab icons and the top search and add-remote icons all share onClick, which forwards
        // their ids to selectTab.
        onAirView.setOnClickListener(this);
        channelView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        videosView.setOnClickListener(this);
        remoteView.setOnClickListener(this);
        searchTopView.setOnClickListener(this);
        addRemoteTopView.setOnClickListener(this);


        // The listener's a callback hides the soft keyboard using the drawer's window token; its
        // other three callbacks do nothing.
        drawerLayout.a(new DrawerLayout.DrawerListener() {
            @Override
            public void a(@NonNull View drawerView) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(drawerLayout.getWindowToken(), 0);
            }

            @Override
            public void b(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }
        });


        // Reads every reminder row and logs column 2 of each one. The count check skips the loop
        // for an empty table, and the rows are only logged.
        dbHelper = new ReminderDatabase(UsHomeScreen.this);
        Cursor data = dbHelper.getAllData();
        if (data.getCount() != 0) {
            while (data.moveToNext()) {
                Log.e("DisplayData", "initView: data ==> " + data.getString(2));
            }
        }

        menuView.setOnClickListener(view -> toggleMenu(view));
        toolbarBackView.setOnClickListener((view) -> toggleDrawer(view));
        navigationView.setNavigationItemSelectedListener(this);

        // When key_status is "0", only the remote and on-air fragments are built, so
        // channelFragment and videosFragment stay null. All five tab icons and rel are hidden, the
        // background uses the bg colour and the drawer is locked closed.
        SharedPrefs sharedPrefs = new SharedPrefs(this);
        String status = sharedPrefs.getString("key_status", "0");
        if (status.equals("0")) {
            onAirView.setVisibility(View.GONE);
            channelView.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);
            videosView.setVisibility(View.GONE);
            remoteView.setVisibility(View.GONE);
            relLayout.setVisibility(View.GONE);

            onAirFragment = new OnAirFragment(this);
            remoteFragment = new RemoteFragment(this);
            remoteView.setBackgroundColor(getResources().getColor(ColorRes.black));
            selectTab(IdRes.iv_remote);

            mainContentLayout.setBackgroundColor(getApplicationContext().getResources().getColor(ColorRes.bg));
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        } else {

            // Any other status shows every tab icon and builds four fragments. Both branches open
            // on the remote tab.
            onAirView.setVisibility(View.VISIBLE);
            channelView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.VISIBLE);
            videosView.setVisibility(View.VISIBLE);
            remoteView.setVisibility(View.VISIBLE);
            relLayout.setVisibility(View.VISIBLE);

            onAirFragment = new OnAirFragment(this);
            channelFragment = new ChannelFragment();
            videosFragment = new VideosFragment();
            remoteFragment = new RemoteFragment(this);
            onAirView.setBackgroundColor(getResources().getColor(ColorRes.black));
            selectTab(IdRes.iv_remote);
            mainContentLayout.setBackgroundColor(getApplicationContext().getResources().getColor(ColorRes.white));
        }
    }

    private void openPremium(View view) {
        // The subscription screen opens, with "isfrom" set to "preum", only while a network is
        // available; otherwise a toast asks the user to check the connection.
        if (NetworkUtils.isNetworkAvailable(UsHomeScreen.this)) {
            startActivity(new Intent(UsHomeScreen.this, NewMonthlySubscriptionActivity.class).putExtra("isfrom", "preum"));
        } else {
            Toast.makeText(UsHomeScreen.this, getString(StringRes.check_ur_internet), Toast.LENGTH_SHORT).show();
        }
    }

    private void openAddRemote(View view) {
        // Resets AppState.isInitialRemoteSetup to false before launching the remote picker with
        // show_in_app set to true.
        AppState.isInitialRemoteSetup = false;
        Intent intent = new Intent(UsHomeScreen.this, SelectRemoteActivity.class);
        intent.putExtra("show_in_app", true);
        startActivity(intent);
    }

    /**
     * Uses the same open/close branching as toggleDrawer but also hides the soft keyboard in both
     * branches. This one is bound to the menu icon and toggleDrawer to the toolbar back view.
     */
    private void toggleMenu(View view) {
        if (drawerLayout.C(GravityCompat.START)) {
            drawerLayout.d(GravityCompat.START);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(drawerLayout.getWindowToken(), 0);
        } else {
            drawerLayout.J(GravityCompat.START);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(drawerLayout.getWindowToken(), 0);
        }
    }

    private void toggleDrawer(View view) {
        if (drawerLayout.C(GravityCompat.START)) {
            drawerLayout.d(GravityCompat.START);
        } else {
            drawerLayout.J(GravityCompat.START);
        }
    }

    /**
     * Takes a view id, not one of the tab codes. currentTab is set before the provider check, so
     * the requested tab is remembered even when the zip code screen opens instead.
     */
    public void selectTab(int tab) {
        Fragment f = null;
        if (tab == IdRes.iv_onAir) {
            currentTab = tabOnAir;
            // Provider gate: the key must exist and must not be -1. If either test fails, the zip
            // code screen opens with request 100 and f stays null, so the shown fragment does not
            // change. For example, tapping channel with no provider sets currentTab to 3 and opens
            // the zip code screen; on OK, onActivityResult clicks channelView and this check now
            // passes.
            if (PrefsHelper.contains(this, PrefsHelper.KEY_PROVIDER_ID)) {
                if (PrefsHelper.getInt(this, PrefsHelper.KEY_PROVIDER_ID) != -1) {
                    f = onAirFragment;
                    highlightTab(onAirView, channelView, searchView, videosView, remoteView);
                } else {
                    startActivityForResult(new Intent(this, UsZipCodeActivity.class), 100);
                }
            } else {
                startActivityForResult(new Intent(this, UsZipCodeActivity.class), 100);
            }
        } else if (tab == IdRes.iv_channel) {
            currentTab = tabChannel;
            if (PrefsHelper.contains(this, PrefsHelper.KEY_PROVIDER_ID)) {
                if (PrefsHelper.getInt(this, PrefsHelper.KEY_PROVIDER_ID) != -1) {
                    f = channelFragment;
                    highlightTab(channelView, onAirView, searchView, videosView, remoteView);
                } else {
                    startActivityForResult(new Intent(this, UsZipCodeActivity.class), 100);
                }
            } else {
                startActivityForResult(new Intent(this, UsZipCodeActivity.class), 100);
            }
        } else if (tab == IdRes.iv_search) {
            currentTab = tabSearch;
            if (PrefsHelper.contains(this, PrefsHelper.KEY_PROVIDER_ID)) {
                if (PrefsHelper.getInt(this, PrefsHelper.KEY_PROVIDER_ID) != -1) {
                    // A new SearchFragment with a null second argument is built on every
                    // selection, so search state is not kept across tab switches.
                    f = new SearchFragment(this, null);
                    highlightTab(searchView, onAirView, channelView, videosView, remoteView);
                } else {
                    startActivityForResult(new Intent(this, UsZipCodeActivity.class), 100);
                }
            } else {
                startActivityForResult(new Intent(this, UsZipCodeActivity.class), 100);
            }
        } else if (tab == IdRes.iv_videos) {
            currentTab = tabVideos;
            if (PrefsHelper.contains(this, PrefsHelper.KEY_PROVIDER_ID)) {
                if (PrefsHelper.getInt(this, PrefsHelper.KEY_PROVIDER_ID) != -1) {
                    f = videosFragment;
                    highlightTab(videosView, onAirView, channelView, searchView, remoteView);
                } else {
                    startActivityForResult(new Intent(this, UsZipCodeActivity.class), 100);
                }
            } else {
                startActivityForResult(new Intent(this, UsZipCodeActivity.class), 100);
            }
        } else if (tab == IdRes.iv_remote) {
            currentTab = tabRemote;
            // The remote tab needs no provider and also sets AppState.isRemoteTabSelected.
            AppState.isRemoteTabSelected = true;
            f = remoteFragment;
            highlightTab(remoteView, onAirView, channelView, searchView, videosView);
        } else if (tab == IdRes.iv_search_top) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchTopView.getWindowToken(), 0);
            if (drawerLayout.C(GravityCompat.START)) {
                drawerLayout.d(GravityCompat.START);
            }
        }

        // The transaction runs only when a fragment was chosen. Ids with no branch, such as
        // iv_addremote_top, and a gated tab without a provider leave f null. A tab whose fragment
        // field is null also leaves f null.
        if (f != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.o();
            transaction.r(IdRes.mainLayout, f);
            transaction.i();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Change provider and settings use request 999, which onActivityResult does not act on;
        // share is handled in place by AppUtils.
        if (id == IdRes.changeProvider) {
            startActivityForResult(new Intent(this, UsZipCodeActivity.class), 999);
        } else if (id == IdRes.setting) {
            startActivityForResult(new Intent(this, UsSettingActivity.class), 999);
        } else if (id == IdRes.menu_share_app) {
            AppUtils.shareApp(this);
        }

        ((DrawerLayout) findViewById(IdRes.drawer_layout)).d(GravityCompat.START);
        // Reports every item as handled, including ids that match no branch.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 is acted on. RESULT_OK replays the remembered tab through onClick and
        // selectTab, cancel shows the cancelled-operator toast, and any other code shows the
        // went-wrong toast.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // tabRemote has no branch here, so a return while on the remote tab changes
                // nothing.
                if (currentTab == tabOnAir)
                    onAirView.performClick();
                else if (currentTab == tabChannel)
                    channelView.performClick();
                else if (currentTab == tabSearch)
                    searchView.performClick();
                else if (currentTab == tabVideos)
                    videosView.performClick();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, getString(StringRes.cancelled_operator), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(StringRes.went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // ExitHelper.handleBackPress runs on every back press, whether or not the drawer branch
        // ran first.
        if (drawerLayout.C(GravityCompat.START)) {
            drawerLayout.d(GravityCompat.START);
        }
        ExitHelper.INSTANCE.handleBackPress(this);
    }

    @Override
    public void onClick(View v) {
        // Every click first goes through selectTab; the add-remote id then also opens the remote
        // picker, since selectTab has no branch for it.
        selectTab(v.getId());
        if (v.getId() == IdRes.toolbar_back) {
            onBackPressed();
        } else if (v.getId() == IdRes.iv_addremote_top) {
            openAddRemote(v);
        }
    }

}
