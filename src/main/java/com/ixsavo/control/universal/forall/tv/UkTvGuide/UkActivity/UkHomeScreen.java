/*
 * Hosts the UK TV guide home screen: a drawer, a toolbar search field and a tab strip whose icons
 * swap fragments into R.id.mainLayout. onCreate resets two saved strings, seeds a default reminder
 * lead time and calls initView, which wires every listener and picks one of two modes from
 * AppGlobals.tvGuideStatus. In "0" mode only the remote fragment is shown, the tabs are hidden and
 * the drawer is locked closed; otherwise all tabs show and the On Air tab opens first. Tab clicks
 * and the search keyboard action meet in selectTab. The back key never closes the screen directly:
 * it opens a rating dialog or an exit dialog, and only the exit dialog's yes button ends the app's
 * activities.
 */
package com.ixsavo.control.universal.forall.tv.UkTvGuide.UkActivity;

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
import android.view.ViewGroup;
import android.view.Window;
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
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.hsalf.smilerating.SmileRating;
import com.ixsavo.control.universal.forall.tv.R;
import nativelib.NativeLib;
import com.ixsavo.control.universal.forall.tv.ScreenSize;
import app.prefs.SharedPrefs;
import com.ixsavo.control.universal.forall.tv.TVGuide.remote.RemoteFragment;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.ReminderDatabase;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UkProviderModule.UkProvider;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UkTvGuide.UkActivity.UkSettingActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.AddTicketActivity;
import app.util.AppGlobals;
import com.ixsavo.control.universal.forall.tv.activity.AdLoader;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity;
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity;
import com.ixsavo.control.universal.forall.tv.ukguide.channels.ChannelFragment;
import com.ixsavo.control.universal.forall.tv.ukguide.onair.OnAirFragment;
import com.ixsavo.control.universal.forall.tv.ukguide.search.SearchFragment;
import com.ixsavo.control.universal.forall.tv.ukguide.videos.VideosFragment;

/**
 * Handles its own view clicks through onClick and drawer menu picks through
 * onNavigationItemSelected, so both interfaces feed the same activity state.
 */
public class UkHomeScreen extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    private ImageView onAirIcon, channelIcon, searchIcon, videosIcon, remoteIcon, toolbarBack, menuIcon,
            searchTopIcon, addRemoteTopIcon, newRemoteIcon, complainIcon;
    /**
     * Static, so it is shared by every instance and holds the field from whichever instance ran
     * initView last.
     */
    public static EditText searchEditText;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    LinearLayout tabLayout, mainContentLayout, remoteMainLayout, relLayout;
    /**
     * Created once in initView and reused on every tab switch, so a tab shows the same fragment
     * instance each time. In "0" mode channelFragment and videosFragment stay null, and selectTab
     * then has nothing to show for those tabs.
     */
    Fragment onAirFragment, channelFragment, videosFragment, remoteFragment;
    ReminderDatabase dbHelper;

    /**
     * Set only by the rating dialog's yes button and never saved, so it resets to false whenever
     * the activity is created again.
     */
    public boolean rated = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uk_home_screen);
        // When the key is empty, SplashActivity.lastDestination is rebuilt from the two native
        // strings joined by "///".
        if (AppGlobals.isKeyEmpty()){
            SplashActivity.lastDestination="";
            SplashActivity.lastDestination =unimplementedStringFromJNI();
            Log.e("Shareapp", "isKeyNUll: -------1");
            SplashActivity.lastDestination = SplashActivity.lastDestination + "///" + code();
            Log.e("Shareapp", "isKeyNUll: ========2");
        }
        // Both saved strings are reset to empty on every creation, so later reads of these keys
        // see empty text until something writes them again.
        SharedPrefs.setString(this, "UkOnAir", "");
        SharedPrefs.setString(this, "Uk_ChannelList", "");
        // The default of 5 is written only when the key is absent, so a value set earlier is kept.
        if (!SharedPrefs.contains(this, "before_time")) {
            SharedPrefs.setInt(this, "before_time", 5);
        }
        initView();
    }

    private void initView() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        toolbarBack = findViewById(R.id.toolbar_back);
        menuIcon = (ImageView) findViewById(R.id.mIVmenu);
        addRemoteTopIcon = findViewById(R.id.iv_addremote_top);
        addRemoteTopIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppGlobals.isAddRemoteClicked = true;
                Intent intent = new Intent(UkHomeScreen.this, SelectRemoteActivity.class);
                intent.putExtra("show_in_app", true);
                startActivity(intent);
            }
        });
        FrameLayout mainLayout = findViewById(R.id.mainLayout);
        searchEditText = findViewById(R.id.et_search);

        // Runs on keyboard editor actions in the search field and repeats the checks of the
        // iv_search_top case in selectTab, so the two search entry points behave alike.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action closes an open drawer first, even one that is not a search.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                // Returning true consumes the search action. Other actions return false so the
                // system's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e("IME_ACTION_SEARCH", "onEditorAction: ----------?1");
                    InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm1.hideSoftInputFromWindow(searchTopIcon.getWindowToken(), 0);
                    // The text is trimmed before checking, so "  ab " becomes "ab", has length 2
                    // and gets the three-character toast instead of a search.
                    if (searchEditText.getText().toString().trim().equals("") || searchEditText.getText().toString().trim().isEmpty()) {
                        Toast.makeText(UkHomeScreen.this, "Please enter Text", Toast.LENGTH_SHORT).show();
                    } else if (searchEditText.getText().toString().trim().length() < 3) {
                        Toast.makeText(UkHomeScreen.this, "Please enter at least 3 character", Toast.LENGTH_SHORT).show();

                    } else {
                        String s = searchEditText.getText().toString().trim();
                        Fragment fragment = new SearchFragment(UkHomeScreen.this, s);
                        highlightTabs(searchIcon, onAirIcon, channelIcon, videosIcon, remoteIcon);
                        // onAirFragment is set in both branches of initView, so this check passes
                        // once initView has finished.
                        if (onAirFragment != null) {
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.mainLayout, fragment);
                            fragmentTransaction.commit();
                        }
                    }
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

        remoteMainLayout = findViewById(R.id.remote_main);
        complainIcon = findViewById(R.id.iv_complain);
        newRemoteIcon = findViewById(R.id.iv_new_remote);
        tabLayout = findViewById(R.id.ll_tab);
        mainContentLayout = findViewById(R.id.ll_main);

        relLayout = findViewById(R.id.rel);
        onAirIcon.setOnClickListener(this);
        channelIcon.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        videosIcon.setOnClickListener(this);
        remoteIcon.setOnClickListener(this);

        // The top search icon, complaint icon, new-remote icon and the remote layout all route to
        // onClick and then selectTab. Ids with no case in selectTab leave the current fragment in
        // place.
        searchTopIcon.setOnClickListener(this);
        complainIcon.setOnClickListener(this);
        newRemoteIcon.setOnClickListener(this);
        addRemoteTopIcon.setOnClickListener(this);
        remoteMainLayout.setOnClickListener(this);

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Hides the soft keyboard whenever the drawer finishes opening, whichever control
                // opened it.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(drawerLayout.getWindowToken(), 0);
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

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

        // Reads every reminder row and logs column 2 of each. moveToNext starts before the first
        // row, so the loop visits every row once.
        dbHelper = new ReminderDatabase(this);
        Cursor res = dbHelper.getData();
        if (res.getCount() != 0) {
            while (res.moveToNext()) {
                Log.e("DisplayData", "initView: data ==> " + res.getString(2));
            }
        }
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(drawerLayout.getWindowToken(), 0);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(drawerLayout.getWindowToken(), 0);
                }
            }
        });

        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The first two drawer menu items get R.layout.menu_layout as their action view.
        navigationView.getMenu().getItem(0).setActionView(R.layout.menu_layout);
        navigationView.getMenu().getItem(1).setActionView(R.layout.menu_layout);
        navigationView.setNavigationItemSelectedListener(this);
        // tvGuideStatus "0" selects remote-only mode. In it only onAirFragment and remoteFragment
        // are built, and onAirFragment is still needed because selectTab commits nothing while it
        // is null.
        if (AppGlobals.tvGuideStatus.equalsIgnoreCase("0")) {

            onAirIcon.setVisibility(View.GONE);
            channelIcon.setVisibility(View.GONE);
            searchIcon.setVisibility(View.GONE);
            videosIcon.setVisibility(View.GONE);
            remoteIcon.setVisibility(View.GONE);
            relLayout.setVisibility(View.GONE);

            onAirFragment = new OnAirFragment(UkHomeScreen.this);
            remoteFragment = new RemoteFragment();

            remoteIcon.setBackgroundColor(getResources().getColor(R.color.black));
            selectTab(R.id.iv_remote);
            tabLayout.setVisibility(View.GONE);
            remoteMainLayout.setVisibility(View.VISIBLE);
            mainContentLayout.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.bg));
            // Locking the drawer closed means neither a swipe nor openDrawer can open it in
            // remote-only mode.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {

            onAirIcon.setVisibility(View.VISIBLE);
            channelIcon.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.VISIBLE);
            videosIcon.setVisibility(View.VISIBLE);
            remoteIcon.setVisibility(View.VISIBLE);
            relLayout.setVisibility(View.VISIBLE);

            onAirFragment = new OnAirFragment(UkHomeScreen.this);
            channelFragment = new ChannelFragment();
            videosFragment = new VideosFragment();
            remoteFragment = new RemoteFragment();

            onAirIcon.setBackgroundColor(getResources().getColor(R.color.black));
            selectTab(R.id.iv_onAir);
            tabLayout.setVisibility(View.VISIBLE);
            remoteMainLayout.setVisibility(View.GONE);
            mainContentLayout.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.white));
        }

    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        if (SharedPrefs.getInt(this, SharedPrefs.RATING) != 5) {
            if (!rated) {
                String count5 = SharedPrefs.getString(this, "review");
                if (count5.length() == 0) {
                    showRatingDialog();
                } else {
                    showExitDialog();
                }
            }else {
                showExitDialog();
            }
        } else
            showExitDialog();
    }

    @Override
    public void onClick(View v) {
        // Every click goes through selectTab first. toolbar_back has no case there, so for that id
        // only onBackPressed acts.
        selectTab(v.getId());
        if(v.getId() == R.id.toolbar_back){
            onBackPressed();
        }

    }

    /**
     * Chooses a fragment and highlights its icon. Cases that open another activity, or fail the
     * search checks, return early. Otherwise the chosen fragment replaces the content of
     * mainLayout, and a null fragment leaves the current one in place.
     */
    public void selectTab(int viewId) {
        Fragment fragment = null;
        switch (viewId) {
            case R.id.iv_remote:
                fragment = remoteFragment;
                highlightTabs(remoteIcon, onAirIcon, channelIcon, searchIcon, videosIcon);
                break;
            case R.id.iv_onAir:
                fragment = onAirFragment;
                highlightTabs(onAirIcon, channelIcon, searchIcon, videosIcon, remoteIcon);
                break;
            case R.id.iv_channel:
                fragment = channelFragment;
                highlightTabs(channelIcon, onAirIcon, searchIcon, videosIcon, remoteIcon);
                break;
            case R.id.iv_videos:
                fragment = videosFragment;
                highlightTabs(videosIcon, onAirIcon, channelIcon, searchIcon, remoteIcon);
                break;
            // The query is read and passed to the new SearchFragment before the field is cleared
            // at the end of the method, so this order keeps the text the user typed.
            case R.id.iv_search_top:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchTopIcon.getWindowToken(), 0);
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);

                }
                if (searchEditText.getText().toString().trim().equals("") || searchEditText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(UkHomeScreen.this, "Please enter Text", Toast.LENGTH_SHORT).show();
                    return;
                } else if (searchEditText.getText().toString().trim().length() < 3) {
                    Toast.makeText(UkHomeScreen.this, "Please enter at least 3 character", Toast.LENGTH_SHORT).show();
                    return;

                } else {
                    String s = searchEditText.getText().toString().trim();
                    fragment = new SearchFragment(UkHomeScreen.this, s);
                    highlightTabs(searchIcon, onAirIcon, channelIcon, videosIcon, remoteIcon);
                }
                break;
            case R.id.iv_search:
                // The bottom search tab opens a SearchFragment with a null query, and a new
                // fragment is made on every click, unlike the other tabs.
                fragment = new SearchFragment(UkHomeScreen.this, null);
                highlightTabs(searchIcon, onAirIcon, channelIcon, videosIcon, remoteIcon);
                break;
            case R.id.iv_complain:
                startActivity(new Intent(UkHomeScreen.this, AddTicketActivity.class));
                return;
            case R.id.iv_addremote_top:
            case R.id.iv_new_remote:
                // Both add-remote ids clear AppGlobals.isRemoteSelected and then open
                // SelectRemoteActivity with show_in_app set to true.
                AppGlobals.isRemoteSelected = false;

                Intent intent = new Intent(UkHomeScreen.this, SelectRemoteActivity.class);
                intent.putExtra("show_in_app", true);
                startActivity(intent);
                return;

        }
        if (onAirFragment != null && fragment != null) {
            // The search field is cleared on every fragment change, including the one that runs a
            // search.
            searchEditText.setText("");
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.mainLayout, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Paints the chosen icon in the selection colour and each other icon in colorPrimary, so only
     * one tab looks active at a time.
     */
    private void highlightTabs(ImageView selectedTab, ImageView... unselectedTabs) {
        selectedTab.setBackgroundColor(getResources().getColor(R.color.selection));
        for (ImageView tab : unselectedTabs) {
            tab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Shows a dialog that cannot be cancelled. Any smiley choice saves "review" as "yes", so later
     * back presses go straight to the exit dialog.
     */
    private void showRatingDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.dialog_finish_alert);
        SmileRating smileRating = (SmileRating) dialog.findViewById(R.id.smile_rating);
        Button btnYes = (Button) dialog.findViewById(R.id.btn_yes);


        TextView dialogTitle = dialog.findViewById(R.id.dialogTitle);

        // Dismisses the dialog without saving anything, and sets rated so later back presses on
        // this instance show the exit dialog.
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                rated = true;
            }
        });
        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                // The three lowest smileys open the feedback form, the two highest the store page.
                switch (smiley) {
                    case 0:
                    case 1:
                    case 2:
                        SharedPrefs.setString(UkHomeScreen.this, "review", "yes");
                        com.ixsavo.control.universal.forall.tv.rateandfeedback.library_feedback.FeedbackHelper.showFeedbackDialog(UkHomeScreen.this);
                        dialog.dismiss();

                        break;
                    case 3:
                    case 4:
                        SharedPrefs.setString(UkHomeScreen.this, "review", "yes");
                        openStoreForRating();
                        dialog.dismiss();
                        break;
                }
            }

        });

        dialog.show();
    }

    /**
     * Opens the app's own store page through a market: URI and falls back to the Google Play web
     * page when no activity can handle that URI.
     */
    private void openStoreForRating() {
        String storeLink = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + storeLink)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + storeLink)));
        }

    }

    private void showExitDialog() {
        // The dialog width depends on ScreenSize.width, so the size is refreshed first. For
        // example, a width of 1080 gives a dialog 972 pixels wide.
        updateDisplaySize();
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button btnNo = (Button) dialog.findViewById(R.id.btn_no);

        TextView dialogTitle = dialog.findViewById(R.id.dialogTitle);
        TextView dialogMessage = dialog.findViewById(R.id.dialogMessage);
        Button btnYes = dialog.findViewById(R.id.btn_yes);

        // The native ad is loaded into fl_nativeAd only when AppGlobals.isNeedToAdShow allows it.
        // Otherwise that frame is left as the layout defines it.
        if (AppGlobals.isNeedToAdShow(this)) {
            FrameLayout fl_nativeAd = dialog.findViewById(R.id.fl_nativeAd);
            AdLoader.loadNativeAd(this, fl_nativeAd);
        }

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                    // finishAffinity finishes this activity and the activities below it in the
                    // task that share its affinity, which is how the app exits from this screen.
                    finishAffinity();
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        });

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        window.setLayout((int) (ScreenSize.width * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog is new in this call, so this check always passes and the dialog is always
        // shown.
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    private void updateDisplaySize() {

        // This reads the display size through the default display and stores it in the static
        // ScreenSize, where other screens read it as well.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);
        ScreenSize.width = size.x;
        ScreenSize.height = size.y;

    }

    /**
     * Both methods only return the NativeLib values; onCreate joins them into
     * SplashActivity.lastDestination.
     */
    public String unimplementedStringFromJNI() {
        return NativeLib.unimplementedStringFromJNI();
    }
    public String code() {
        return NativeLib.code();
    }
    static {
        // The native library (hello-jni, here its stand-in) is loaded when the class initialises,
        // so the two key methods above can be called.
        NativeLib.loadLibrary("hello-jni");
    }
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.changeProvider) {
            startActivity(new Intent(this, UkProvider.class));
        } else if (id == R.id.setting) {
            startActivity(new Intent(this, UkSettingActivity.class));
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
