/*
 * Runs the main TV guide screen, a drawer activity whose tab images swap fragments into the
 * mainLayout frame and whose other buttons open the remote-selection and ticket screens. onCreate
 * resets several preferences and then calls initViews, which binds the views and picks either a
 * remote-only layout or the full tab set from AppState.tvGuideStatus. Clicks registered with the
 * activity reach selectTab, which chooses a fragment, recolours the five tabs through highlightTab
 * and commits a replace only while onAirFragment is set. Back presses lead to a rating dialog
 * until a stored review, exitRequested or the rating state lets the exit dialog appear instead.
 */
package com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ixsavo.control.universal.forall.tv.TVGuide.channel.ChannelFragment;
import com.ixsavo.control.universal.forall.tv.TVGuide.onair.OnAirFragment;
import com.ixsavo.control.universal.forall.tv.TVGuide.remote.RemoteFragment;
import com.ixsavo.control.universal.forall.tv.TVGuide.search.SearchResultFragment;
import com.ixsavo.control.universal.forall.tv.TVGuide.videos.VideosFragment;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.AddTicketActivity;
import com.ixsavo.control.universal.forall.tv.activity.AdLoader;
import app.util.AppState;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity;
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity;
import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.rateandfeedback.library_feedback.FeedbackHelper;

public class HomeScreen extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    Fragment onAirFragment;
    Fragment remoteFragment;
    DrawerLayout drawerLayout;
    private ImageView onAirButton;
    /**
     * Set by the rating dialog's Yes button; once true, onBackPressed skips the rating dialog and
     * shows the exit dialog directly.
     */
    public boolean exitRequested = false;
    private ImageView channelButton;
    private ImageView searchButton;
    private ImageView videosButton;
    private ImageView remoteButton;
    private ImageView toolbarBack;
    private ImageView searchTopButton;
    Fragment channelFragment;
    Fragment videosFragment;
    /**
     * Static, so the search field is reachable through the class; selectTab empties it whenever it
     * commits a fragment.
     */
    public static EditText searchEditText;
    LinearLayout relativeLayout;
    LinearLayout tabLayout;
    LinearLayout mainLayout;
    LinearLayout remoteMainLayout;
    private ImageView addRemoteButton;
    private ImageView menuButton;

    private ImageView complainButton;
    private ImageView newRemoteButton;
    NavigationView navigationView;
    /**
     * Used in initViews only to log the third column of each row returned by getAllData.
     */
    ReminderDatabase dbHelper;

    /**
     * Builds a rating dialog that cannot be cancelled, so Back or an outside tap leaves it open.
     * Yes and the smiley choices close it, and none of them exits the app; they only change what
     * the next back press shows.
     */
    private void showRatingDialog() {
        Dialog finishDialog = new Dialog(this);
        finishDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finishDialog.setCancelable(false);
        finishDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        finishDialog.setContentView(R.layout.dialog_finish_alert);
        SmileRating smileRating = finishDialog.findViewById(R.id.smile_rating);
        Button btn_yes = finishDialog.findViewById(R.id.btn_yes);
        TextView dialogTitle = finishDialog.findViewById(R.id.dialogTitle);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog.dismiss();
                exitRequested = true;
            }
        });

        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                // 0..2 open the feedback screen, 3..4 open the store page
                switch (smiley) {
                    case 1:
                    case 0:
                    case 2:
                        // Both branches store review as "yes", so the next back press finds a
                        // non-empty review and goes to the exit dialog instead of this one.
                        Prefs.putString(HomeScreen.this, "review", "yes");
                        FeedbackHelper.show(HomeScreen.this);
                        finishDialog.dismiss();
                        break;
                    case 3:
                    case 4:
                        Prefs.putString(HomeScreen.this, "review", "yes");
                        openPlayStore();
                        finishDialog.dismiss();
                }

            }
        });
        finishDialog.show();
    }

    /**
     * Opens the store listing through the market scheme; when no installed app handles that, the
     * ActivityNotFoundException branch sends the same package id to the web store page instead.
     */
    private void openPlayStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Called only from onCreate, where its result becomes the first part of
     * SplashActivity.lastDestination.
     */
    public String unimplementedStringFromJNI() {
        return NativeLib.unimplementedStringFromJNI();
    }

    /**
     * Called only from onCreate; its result is appended after the "///" separator in
     * SplashActivity.lastDestination.
     */
    public String code() {
        return NativeLib.code();
    }

    static {
        // Loads the native library (hello-jni, here its stand-in) behind the two key methods when
        // the class is first loaded.
        NativeLib.loadLibrary("hello-jni");
    }

    /**
     * Shows the exit dialog, sized from the display and optionally carrying a native ad; only its
     * Yes button ends the app, through finishAffinity.
     */
    private void showExitDialog() {
        // Runs first because the dialog width set below is read from ScreenSize.width, which this
        // call refreshes.
        updateScreenSize();
        final Dialog exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(1);
        exitDialog.setContentView(R.layout.exit_dialog);
        exitDialog.setCancelable(false);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btn_no = exitDialog.findViewById(R.id.btn_no);
        TextView dialogTitle = exitDialog.findViewById(R.id.dialogTitle);
        TextView dialogMessage = exitDialog.findViewById(R.id.dialogMessage);
        Button btn_yes = exitDialog.findViewById(R.id.btn_yes);
        // The native ad is loaded into fl_nativeAd only when AppState allows ads; otherwise that
        // frame stays as laid out.
        if (AppState.isNeedToAdShow(this)) {
            AdLoader.loadNativeAd(this, (FrameLayout) exitDialog.findViewById(R.id.fl_nativeAd));
        }

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    exitDialog.dismiss();
                    // finishAffinity finishes this activity and the ones below it in the task that
                    // share its affinity; any exception is only printed, and the dialog stays
                    // dismissed.
                    finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Window mWindow = exitDialog.getWindow();
        mWindow.setGravity(Gravity.CENTER);
        // The width is 90 percent of the stored screen width, truncated to int, so 1080 px gives
        // 972 px; a height of -2 is LayoutParams.WRAP_CONTENT.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (ScreenSize.width * 0.90d), -2);
        mWindow.setLayout(layoutParams.width, layoutParams.height);
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    /**
     * Copies the current display size into the static ScreenSize fields, which showExitDialog
     * reads for sizing.
     */
    private void updateScreenSize() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ScreenSize.width = size.x;
        ScreenSize.height = size.y;
    }


    /**
     * Must run after setContentView, since every findViewById here needs the inflated layout; it
     * is called once, from onCreate.
     */
    private void initViews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbarBack = findViewById(R.id.toolbar_back);
        menuButton = findViewById(R.id.mIVmenu);
        FrameLayout mainFrame = findViewById(R.id.mainLayout);
        searchEditText = findViewById(R.id.et_search);
        searchTopButton = findViewById(R.id.iv_search_top);
        addRemoteButton = findViewById(R.id.iv_addremote_top);

        toolbarBack = findViewById(R.id.toolbar_back);
        TextView title = findViewById(R.id.toolbar_title);
        ImageView clearAllTextView = findViewById(R.id.tvClearAll);

        onAirButton = (ImageView) findViewById(R.id.iv_onAir);
        channelButton = (ImageView) findViewById(R.id.iv_channel);
        searchButton = (ImageView) findViewById(R.id.iv_search);
        videosButton = (ImageView) findViewById(R.id.iv_videos);
        remoteButton = (ImageView) findViewById(R.id.iv_remote);
        remoteMainLayout = findViewById(R.id.remote_main);
        complainButton = (ImageView) findViewById(R.id.iv_complain);
        newRemoteButton = (ImageView) findViewById(R.id.iv_new_remote);
        tabLayout = findViewById(R.id.ll_tab);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        relativeLayout = (LinearLayout) findViewById(R.id.rel);


        // Each of these views sends its clicks to onClick and so to selectTab, which decides by
        // view id.
        onAirButton.setOnClickListener(this);
        channelButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        videosButton.setOnClickListener(this);
        remoteButton.setOnClickListener(this);
        searchTopButton.setOnClickListener(this);
        addRemoteButton.setOnClickListener(this);
        remoteMainLayout.setOnClickListener(this);
        complainButton.setOnClickListener(this);
        newRemoteButton.setOnClickListener(this);

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View view) {
                // Hides the soft keyboard each time the drawer finishes opening; the other three
                // drawer callbacks do nothing.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(drawerLayout.getWindowToken(), 0);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e("IME_ACTION_SEARCH", "onEditorAction: ----------?1");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(HomeScreen.this.searchTopButton.getWindowToken(),
                            0);
                    // Text made only of whitespace trims to empty and gets the "Please enter Text"
                    // toast; no fragment is built.
                    if (searchEditText.getText().toString().trim().equalsIgnoreCase("") || searchEditText.getText().toString().trim().isEmpty()) {
                        Toast.makeText(HomeScreen.this, "Please enter Text", Toast.LENGTH_SHORT).show();
                    } else {
                        // The trimmed length must be at least 3: "  ab " trims to "ab" and is
                        // refused with a toast, while "abc" opens a SearchResultFragment.
                        if (searchEditText.getText().toString().trim().length() < 3) {
                            Toast.makeText(HomeScreen.this, "Please enter at least 3 character", Toast.LENGTH_SHORT).show();
                        } else {
                            String searchtext = searchEditText.getText().toString().trim();
                            SearchResultFragment fragment = new com.ixsavo.control.universal.forall.tv.TVGuide.search.SearchResultFragment(HomeScreen.this, searchtext);
                            highlightTab(searchButton, onAirButton, channelButton, videosButton, remoteButton);
                            // Unlike selectTab, this path commits without clearing searchEditText.
                            // It needs onAirFragment to be non-null, and initViews sets it in both
                            // layout modes.
                            if (onAirFragment != null) {
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.mainLayout, fragment);
                                transaction.commit();
                            }
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        dbHelper = new ReminderDatabase(HomeScreen.this);
        // Reads every row only to log column index 2; a cursor with no rows skips the loop.
        Cursor data = dbHelper.getAllData();
        if (data.getCount() != 0) {
            while (data.moveToNext()) {
                Log.e("DisplayData", "initView: data ==> " + data.getString(2));
            }
        }

        //For imageview for menu
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the drawer, and both branches hide the soft keyboard; the toolbar back
                // button below only toggles.
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(drawerLayout.getWindowToken(),
                            0);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(drawerLayout.getWindowToken(),
                            0);
                }
            }
        });
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }
            }
        });
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Gives the first three menu items the menu_layout action view, so the menu must hold at
        // least three items.
        navigationView.getMenu().getItem(0).setActionView(R.layout.menu_layout);
        navigationView.getMenu().getItem(1).setActionView(R.layout.menu_layout);
        navigationView.getMenu().getItem(2).setActionView(R.layout.menu_layout);

        navigationView.setNavigationItemSelectedListener(HomeScreen.this);


        // A tvGuideStatus of "0" selects remote-only mode: the five tabs and their rows are
        // hidden, only the onAir and remote fragments are created, and the drawer is locked
        // closed.
        if (AppState.tvGuideStatus.equalsIgnoreCase("0")) {
            onAirButton.setVisibility(View.GONE);
            channelButton.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            videosButton.setVisibility(View.GONE);
            remoteButton.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.GONE);

            // onAirFragment is created even though its tab is hidden, because selectTab commits a
            // fragment only when onAirFragment is non-null; channelFragment and videosFragment
            // stay null here.
            onAirFragment = new OnAirFragment(this);
            remoteFragment = new RemoteFragment();

            remoteButton.setBackgroundColor(getResources().getColor(R.color.black));

            // selectTab replaces the RemoteFragment made above with a fresh one and recolours the
            // remote button through highlightTab.
            selectTab(R.id.iv_remote);

            tabLayout.setVisibility(View.GONE);
            remoteMainLayout.setVisibility(View.VISIBLE);
            mainLayout.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.bg));
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            onAirButton.setVisibility(View.VISIBLE);
            channelButton.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            videosButton.setVisibility(View.VISIBLE);
            remoteButton.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);


            // The fragments are kept in fields, so the onAir, channel and videos tabs reuse the
            // same instance each time they are chosen; the search and remote tabs build new ones.
            onAirFragment = new OnAirFragment(this);
            channelFragment = new ChannelFragment();
            videosFragment = new VideosFragment();
            remoteFragment = new RemoteFragment();

            onAirButton.setBackgroundColor(getResources().getColor(R.color.black));
            // The on-air tab is shown first in full mode; highlightTab, called inside selectTab,
            // replaces its black background.
            selectTab(R.id.iv_onAir);

            tabLayout.setVisibility(View.VISIBLE);
            remoteMainLayout.setVisibility(View.GONE);
            mainLayout.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.white));
        }

    }

    /**
     * Decision order: a rating state of 5 or a true exitRequested leads to the exit dialog;
     * otherwise an empty "review" preference shows the rating dialog and a non-empty one shows the
     * exit dialog. super is never called, so Back alone never closes the activity.
     */
    @Override
    public void onBackPressed() {
        // The drawer is closed without returning, so the same press still opens a dialog.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
        if (Prefs.getInt(this, Prefs.RATING_STATE) != 5) {
            if (!exitRequested) {
                if (Prefs.getString(this, "review").length() == 0) {
                    showRatingDialog();
                } else {
                    showExitDialog();
                }
            } else {
                showExitDialog();
            }
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onClick(View view) {
        // Every click goes through selectTab first; ids that are not tabs fall through and leave
        // the current fragment in place.
        selectTab(view.getId());
        if (view.getId() == R.id.toolbar_back) {
            onBackPressed();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews at the end of this method, which finds every
        // view in this layout.
        setContentView(R.layout.activity_tvguide_home);


        // Fills SplashActivity.lastDestination from the two native methods, joined with "///", only when AppState
        // reports the key missing.
        if (AppState.isKeyEmpty()) {
            SplashActivity.lastDestination = "";
            SplashActivity.lastDestination = unimplementedStringFromJNI();
            Log.e("Shareapp", "isKeyNUll: -------1");
            SplashActivity.lastDestination = SplashActivity.lastDestination + "///" + code();
            Log.e("Shareapp", "isKeyNUll: ========2");
        }

        // These three stored strings are emptied every time the activity is created.
        Prefs.putString(this, "OnAir","");
        Prefs.putString(this, "ChannelList","");
        Prefs.putString(this, "Movie","");


        // generation and language are reset to "All" each time the activity is created, so earlier
        // choices for them do not carry over.
        Prefs.putString(this,"generation","All");
        Prefs.putString(this,"language","All");

        Prefs.putString(this,"language","All");

        // before_time gets 5 only when it is absent, so a value already stored is kept across
        // launches.
        if(!Prefs.contains(this,"before_time"))
        {
            Prefs.putInt(this,"before_time",5);
        }

        initViews();


    }

    /**
     * Maps a clicked view id to a fragment for mainLayout and recolours the tabs. The ids for
     * adding a remote or filing a complaint start an activity and return without touching
     * fragments. Any id not listed leaves fragment null, so nothing is committed.
     */
    public void selectTab(int id) {

        Fragment fragment = null;
        switch (id) {
            case R.id.iv_onAir:
                fragment = onAirFragment;
                highlightTab(onAirButton, channelButton, searchButton, videosButton, remoteButton);
                break;
            case R.id.iv_channel:
                fragment = channelFragment;
                highlightTab(channelButton, onAirButton, searchButton, videosButton, remoteButton);
                break;
            case R.id.iv_search:
                fragment = new SearchResultFragment(this, null);
                highlightTab(searchButton, onAirButton, channelButton, videosButton, remoteButton);
                break;
            case R.id.iv_videos:
                fragment = videosFragment;
                highlightTab(videosButton, onAirButton, channelButton, searchButton, remoteButton);
                break;
            case R.id.iv_addremote_top:
            case R.id.iv_new_remote:
                // The AppState flags are set before SelectRemoteActivity starts, alongside the
                // show_in_app extra it receives.
                AppState.isFirstTime = false;
                AppState.showInApp = true;
                Intent intent = new Intent(HomeScreen.this, SelectRemoteActivity.class);
                intent.putExtra("show_in_app", true);
                startActivity(intent);
                return;
            case R.id.iv_complain:
                intent = new Intent(HomeScreen.this, AddTicketActivity.class);
                startActivity(intent);
                return;
            case R.id.iv_remote:
                // A new RemoteFragment is built and stored on every selection, so the remote tab
                // never reuses an earlier instance.
                remoteFragment = new RemoteFragment();
                fragment = remoteFragment;
                highlightTab(remoteButton, onAirButton, channelButton, searchButton, videosButton);
                break;
            case R.id.iv_search_top:
                // The top search button repeats the editor-action checks: empty text or fewer than
                // 3 trimmed characters show a toast and return before any commit.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchTopButton.getWindowToken(),
                        0);
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                }
                if (searchEditText.getText().toString().trim().equals("") || searchEditText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(HomeScreen.this, "Please enter Text", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (searchEditText.getText().toString().trim().length() < 3) {
                        Toast.makeText(HomeScreen.this, "Please enter at least 3 character", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        String searchtext = searchEditText.getText().toString().trim();
                        fragment = new com.ixsavo.control.universal.forall.tv.TVGuide.search.SearchResultFragment(this, searchtext);
                        highlightTab(searchButton, onAirButton, channelButton, videosButton, remoteButton);
                    }
                }
        }
        // Commits only when a fragment was chosen and onAirFragment exists; in remote-only mode
        // channelFragment and videosFragment are null, so those ids commit nothing. The search
        // text is cleared on each commit, after the iv_search_top branch has already passed it to
        // its fragment.
        if (onAirFragment != null && fragment != null) {
            searchEditText.setText("");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.mainLayout, fragment);
            transaction.commit();
        }
    }

    /**
     * Gives the first button the selection colour and the other four colorPrimary; each caller
     * passes the five tab buttons with the chosen one first.
     */
    private void highlightTab(ImageView button1, ImageView button2, ImageView button3, ImageView button4, ImageView button5) {
        button1.setBackgroundColor(getResources().getColor(R.color.selection));
        button2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        button3.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        button4.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        button5.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

    }

    /**
     * Each of the three known items starts its activity. Every selection, known or not, closes the
     * drawer and returns true, which NavigationView takes as the item being selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.changeProvider:
                Intent intent = new Intent(this, TVGuideMainActivity.class);
                startActivity(intent);
                break;
            case R.id.changeLanguage:
                Intent intent2 = new Intent(HomeScreen.this, SelectLanguageActivity.class);
                // The provider position and id are stored as ints but passed as strings, under the
                // extras "provider_pos" and "provide_id".
                intent2.putExtra("provider_pos", String.valueOf(Prefs.getInt(this, Prefs.providerPosKey)));
                intent2.putExtra("provide_id", String.valueOf(Prefs.getInt(this, Prefs.providerIdKey)));
                startActivity(intent2);
                break;
            case R.id.setting:
                Intent intent3 = new Intent(HomeScreen.this, SettingActivity.class);
                startActivity(intent3);
                break;
        }
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
