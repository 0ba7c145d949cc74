/*
 * Runs an infrared air-conditioner remote screen. onCreate detects the IR transmitter, loads the
 * remote's code table (helpData) from AppState or the intent, and routes six buttons through
 * onTouch. Each press goes to Fan, Mode, Swing, TempUp, TempDown, powerOn or powerOff, which pick
 * a code key by the dialect helpData uses and pass it to sendNamedCommand, transmitPattern or
 * transmitRawCode. The keys "raw", "type" and "json" select the dialect, and index and temperature
 * fields carry cycle state between presses until powerOn resets them. The same screen also handles
 * a banner ad, an exit dialog, a home-screen shortcut and a ticket screen.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.activity;

import adparam.BannerAdParam;


import com.ixsavo.control.universal.forall.tv.activity.RemoteNotWorkingActivity;
import com.ixsavo.control.universal.forall.tv.R;
import com.obd.infrared.InfraRed;
import com.obd.infrared.patterns.PatternAdapter;
import com.obd.infrared.patterns.PatternConverter;
import com.obd.infrared.transmit.TransmitInfo;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ads.admob.helper.banner.BannerAdHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitterType;
import app.util.ClickHandler;
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity;
import com.ixsavo.control.universal.forall.tv.jadeFlow.ads.AdPlacement;
import com.ixsavo.control.universal.forall.tv.model.SaveRemoteModel;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper;
import util.StatusBarHelper;


import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import billing.AdFactory;
import billing.AdUtils;

import app.prefs.ActivityHelper;


import app.util.BackPressHandler;
import app.util.BackPressListener;
import app.util.RemoteConfig;
import app.util.AppState;

import org.json.JSONException;
import org.json.JSONObject;

import config.AdConfig;



import locale.ContextWrapper;






import app.dialogs.ExitDialog;

import app.fenrivio.MoreRemotesFragment;

/**
 * Implements OnTouchListener so a single onTouch can dispatch every remote button by its view id.
 */
public class FENRIVIOActivity extends AppCompatActivity implements View.OnTouchListener {

    private final String tag = FENRIVIOActivity.class.getSimpleName();

    /**
     * Created in onCreate for the detected transmitter type, started in onResume and stopped in
     * onDestroy; every transmit goes through it.
     */
    private InfraRed transmitter;

    public boolean enabled = false;
    /**
     * Code table for the current remote, keyed by command name. Its keys select the dialect: "raw"
     * with "type", "raw" alone, "json", or none of these. Null means every button handler does
     * nothing.
     */
    JSONObject helpData = null;

    private BackPressHandler backPressManager;

    SaveRemoteModel remoteModel;
    ImageView powerButton, tempUpButton, tempDownButton, speedButton, modeButton, swingButton;
    TextView headerText, temperatureText, speedText, modeText, swingText;
    ImageView tempUpDownImage;
    LinearLayout offLayout;
    /**
     * Logical power state, flipped by the power button's ACTION_DOWN; while it is false, onTouch
     * ignores the temperature, mode, fan and swing buttons.
     */
    Boolean isPoweredOn = false;
    Vibrator vibrator;
    ActivityHelper remoteHelper;
    /**
     * Temperature part of the compound key used by the "json" dialect; only the json branches and
     * powerOn keep it in line with temp.
     */
    int tempValue = 26;
    /**
     * fanCode and modeCode are the other two parts of that key, so modeCode C, tempValue 24 and
     * fanCode F2 look up the command "C24F2".
     */
    String fanCode = "F1";
    String modeCode = "C";
    /**
     * minTemp and maxTemp bound temp only in the "raw"+"type" dialect; parseHelpData overwrites
     * them from "min Temp" and "max Temp", while the other dialects use a fixed 18 to 30 range.
     */
    int minTemp = 18;
    int maxTemp = 30;

    TextView switchButton, remoteNotWorkingView;
    /**
     * Untyped lists of String keys that parseHelpData fills for the "raw"+"type" dialect; their
     * order is the cycle order of Fan, Swing and Mode, and elements are cast back to String when
     * read.
     */
    ArrayList fanOptions = new ArrayList();
    ArrayList swingOptions = new ArrayList();
    ArrayList modeOptions = new ArrayList();
    /**
     * Stays empty unless the intent carries "isShortCut", so the equalsIgnoreCase check in
     * onCreate never runs on null.
     */
    String isShortCut = "";
    /**
     * Converts cycle-count patterns into TransmitInfo for the non-raw path of transmitPattern; it
     * is built from the same detected type as transmitter.
     */
    PatternAdapter irTransmitter;
    /**
     * modeIndex, fanIndex and swingIndex hold each button's position in its cycle between presses;
     * every handler increments before it chooses, so the stored value is the last step sent.
     */
    private int modeIndex = 0;
    /**
     * Displayed temperature, shared by TempUp and TempDown in all dialects; it starts at 26 and
     * powerOn sets it back to 26.
     */
    private int temp = 26;
    private int fanIndex = 0;
    private int swingIndex = 0;
    String remoteId;
    /**
     * Taken from the "index" extra, default 0, and appended to the remote name in the not-working
     * report.
     */
    int index;
    FrameLayout collapseAdLayout;
    BannerAdHelper bannerAd;

    /**
     * Builds the banner helper with the placement name and enable flags from AdConfig, then either
     * binds it to collapseAdLayout and requests an ad or hides the container. collapseAdLayout
     * must already be assigned; onCreate assigns it right before calling this.
     */
    private void loadBannerAd() {
        bannerAd =
                AdFactory.createBannerAd(
                        "ca-app-pub-0000000000000000/0000000000",
                        AdPlacement.collap_banner_all.name(),
                        this,
                        AdConfig.Companion.getInstance().isBannerEnabled(),
                        AdConfig.Companion.getInstance().isCollapsibleEnabled(),
                        true,
                        this,
                        () -> null,
                        () -> null);

        //Load collapsible banner ad.

       collapseAdLayout.setVisibility(View.VISIBLE);
        // The container is made visible first and hidden again here when AdUtils reports ads
        // disabled, so no empty ad space remains on screen.
        if (AdUtils.isAdEnabled()) {
            bannerAd.setBannerContentView(collapseAdLayout);
            bannerAd.requestAds(BannerAdParam.Request.INSTANCE);
        } else {
            collapseAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns Unit to fit the Kotlin function type that ExitDialog expects; it runs as the
     * dialog's second callback and closes the app through AppUtils.
     */
    private Unit onAdDismissed() {
        AppUtils.closeApp(this);
        return null;
    }


    /**
     * Opens MainMenuActivity on top of this screen without finishing it.
     */
    private void openMainMenu(View view) {

        startActivity(new Intent(getApplicationContext(), MainMenuActivity.class));

    }

    private void onAddTicketClick(View view) {
        // AppUtils.hasTalvoLin decides between the ticket screen and an alert; the alert's only
        // button dismisses it.
        if (AppUtils.hasTalvoLin(this)) {
            // Request code 999 tags the result of AddTicketActivity, show_in_app is passed as
            // false, and the fade animations replace the default transition.
            startActivityForResult(new Intent(this, AddTicketActivity.class).putExtra("show_in_app", false), 999);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        } else {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle(getString(R.string.device_not_supported));
            dialog.setMessage(getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok_), (dialog1, which) -> dialog1.dismiss());
            dialog.show();
        }
    }

    /**
     * Sends the header back arrow through onBackPressed, so it shows the same ExitDialog as the
     * system back key.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Positive-button handler of the shortcut dialog; the dialog and button arguments are not
     * used.
     */
    private void createShortcutConfirmed(DialogInterface dialog, int which) {
        createHomeShortcut();
    }

    /**
     * Asks for confirmation before createHomeShortcut runs; choosing No only dismisses the dialog.
     */
    private void onShortcutClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.shortcut));
        builder.setMessage(getString(R.string.are_you_sure_want_to_create_shortcut));
        builder.setPositiveButton(getString(R.string.yes), (dialog, which) ->
                createShortcutConfirmed(dialog, which));
        builder.setNegativeButton(getString(R.string.no), (dialog, which) ->
                dialog.dismiss());
        builder.show();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // AppState.isKeyEmpty is checked twice. The first check stores text from NDKHelper in
        // SplashActivity.lastDestination. The second restarts the app and returns before any view
        // or transmitter exists, so nothing below runs while the key is empty.
        if (AppState.isKeyEmpty()) {
            SplashActivity.lastDestination = "";
            SplashActivity.lastDestination = NDKHelper.unimplementedStringFromJNI();
            SplashActivity.lastDestination += "///" + NDKHelper.code();
        }

        if (AppState.isKeyEmpty()) {
            AppState.restartApp(this);
            return;
        }
        setContentView(R.layout.activity_fenrivio);
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.remote_bg));
        FirebaseAnalytics.getInstance(this);
        remoteNotWorkingView = (TextView) findViewById(R.id.tvRemoteNotWorking);

        headerText = (TextView) findViewById(R.id.id_header);
        headerText.setSelected(true);
        temperatureText = (TextView) findViewById(R.id.id_tempture);
        speedText = (TextView) findViewById(R.id.id_speed_view);
        offLayout = (LinearLayout) findViewById(R.id.layout_off);
        swingText = (TextView) findViewById(R.id.id_swing_view);
        modeText = (TextView) findViewById(R.id.id_mode_view);
        powerButton = (ImageView) findViewById(R.id.id_power);
        tempUpButton = (ImageView) findViewById(R.id.id_tempture_up);
        tempDownButton = (ImageView) findViewById(R.id.id_tempture_down);
        modeButton = (ImageView) findViewById(R.id.id_mode);
        speedButton = (ImageView) findViewById(R.id.id_speed);
        swingButton = (ImageView) findViewById(R.id.id_swing);
        switchButton = (TextView) findViewById(R.id.switch_button);
        tempUpDownImage = (ImageView) findViewById(R.id.temp_updown_img);
        // powerStatusText is declared next to onTouch, and only the power button's ACTION_UP
        // changes it.
        powerStatusText = (TextView) findViewById(R.id.tvPowerOnOff);
        remoteHelper = new ActivityHelper(this);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        transmitter = new InfraRed(getApplication());
        // The transmitter type is detected once, and that same type feeds createTransmitter and
        // the PatternAdapter, so cycle conversion matches the hardware in use.
        TransmitterType transmitterType = transmitter.detect();
        transmitter.createTransmitter(transmitterType);
        irTransmitter = new PatternAdapter(transmitterType);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, getIntent().getStringExtra("Company"));
        bundle.putString("Company", getIntent().getStringExtra("Company") + "___" + "==>" + getIntent().getIntExtra("index", 0));
        // Event name joins the Company extra and index, for example company X at index 3 gives
        // AC_Remote_Data_X___==>3.
        AppUtils.logEvent("AC_Remote_Data_"  +getIntent().getStringExtra("Company") + "___" + "==>" + getIntent().getIntExtra("index", 0));
        headerText = (TextView) findViewById(R.id.id_header);
        headerText.setText(getIntent().getStringExtra("remote_name"));

        index = getIntent().getIntExtra("index", 0);
        remoteId = getIntent().getStringExtra("remote");

        ImageView backView = (ImageView) findViewById(R.id.id_back);
        ImageView moreView = (ImageView) findViewById(R.id.id_more);
        collapseAdLayout = findViewById(R.id.collapse_ad);
        loadBannerAd();

        // Opens RemoteNotWorkingActivity with remoteName set to remote_name, a dash and index, for
        // example ModelA-2.
        remoteNotWorkingView.setOnClickListener(new ClickHandler() {
            @Override
            public void onClicked(View view) {
                startActivity(new Intent(FENRIVIOActivity.this, RemoteNotWorkingActivity.class)
                        .putExtra("remoteName", getIntent().getStringExtra("remote_name") + "-" + index));
            }
        });


        if (getIntent().getStringExtra("isShortCut") != null)
            isShortCut = getIntent().getStringExtra("isShortCut");
        Log.e("isShortCut", "onCreate: " + isShortCut);
        ImageView plushView = (ImageView) findViewById(R.id.id_plush);
        // A shortcut launch always shows the more button. Otherwise the launch screen name from
        // RemoteConfig decides: only "acremotesplash", ignoring case, shows the plus button, and
        // every other value, including "acremotesplashACT", shows the more button.
        if (isShortCut.equalsIgnoreCase("true")) {
            plushView.setVisibility(View.GONE);
            moreView.setVisibility(View.VISIBLE);
        } else {
            if (RemoteConfig.getLaunchScreen().equalsIgnoreCase("acremotesplash"))
            {
                plushView.setVisibility(View.VISIBLE);
                moreView.setVisibility(View.GONE);
            }
            else if (RemoteConfig.getLaunchScreen().equalsIgnoreCase("acremotesplashACT"))
            {
                plushView.setVisibility(View.GONE);
                moreView.setVisibility(View.VISIBLE);
            }

            else {
                plushView.setVisibility(View.GONE);
                moreView.setVisibility(View.VISIBLE);
            }

        }
        plushView.setOnClickListener(view -> openMainMenu(view));

        Log.d("tvremote", "--name----5-"+getIntent().getExtras().getString("filespace"));

        // A short press finishes the activity only when the filespace extra is "remoteshortcut",
        // the value createHomeShortcut puts on shortcut intents; "notshortcut" only logs, and
        // other values do nothing.
        backPressManager = new BackPressHandler(this);
        backPressManager.setListener(new BackPressListener() {
            @Override
            public void onLongPressed() { }

            @Override
            public void onPressed() {
                Log.d("tvremote", "-------tvremoter---onpresde");

                String validateFrom = getIntent().getExtras().getString("filespace");
                if (validateFrom != null) {
                    if (validateFrom.equalsIgnoreCase("remoteshortcut")) {
                        finish();
                        Log.d("tvremoteapp", "------5-null" );
                    }else if (validateFrom.equalsIgnoreCase("notshortcut")) {

                        Log.d("tvremoteapp", "------5-" );

                    }
                }
            }
        });
        // Registered here and unregistered in onDestroy, so the listener lasts as long as the
        // activity.
        backPressManager.register();



        // The more button opens the ticket flow and the back arrow shows the exit dialog.
        moreView.setOnClickListener((view) -> onAddTicketClick(view));
        backView.setOnClickListener((view) -> onBackClick(view));
        // AppState.showShortcutButton works once: it is cleared as soon as it is read, so only the
        // first screen opened after it is set swaps the more button for the shortcut button.
        if (AppState.showShortcutButton) {
            AppState.showShortcutButton = false;
            moreView.setVisibility(View.GONE);
            switchButton.setVisibility(View.VISIBLE);
            Log.d("tvremoteshortcut","----------ac----------1--");
        }
        switchButton.setOnClickListener((view) -> onShortcutClick(view));
        // Fills helpData and the option lists before any touch can reach the handlers that read
        // them.
        parseHelpData();
        // Starts in the off state: the temperature shows the off string, and the mode, swing,
        // speed and off-layout views stay hidden until powerOn shows them.
        temperatureText.setText(getString(R.string.off));
        offLayout.setVisibility(View.GONE);
        modeText.setVisibility(View.GONE);
        swingText.setVisibility(View.GONE);
        speedText.setVisibility(View.GONE);
        // All six buttons share onTouch, and because it returns true these views consume every
        // touch event they get.
        powerButton.setOnTouchListener(this);
        tempUpButton.setOnTouchListener(this);
        tempDownButton.setOnTouchListener(this);
        modeButton.setOnTouchListener(this);
        speedButton.setOnTouchListener(this);
        swingButton.setOnTouchListener(this);


    }


    /**
     * Each select method sends the helpData entry under its fixed key through sendNamedCommand; a
     * missing or empty entry sends nothing.
     */
    public void selectAuto() {

        sendNamedCommand("Auto");
    }

    public void selectCool() {

        sendNamedCommand("Cool");
    }

    public void selectDry() {

        sendNamedCommand("Dry");
    }

    public void selectFan() {

        sendNamedCommand("Fan");
    }

    public void selectFanAuto() {

        sendNamedCommand("Fan Auto");
    }

    public void selectFanHigh() {

        sendNamedCommand("Fan High");
    }

    public void selectFanLow() {

        sendNamedCommand("Fan Low");
    }

    public void selectFanMedium() {

        sendNamedCommand("Fan Medium");
    }

    public void selectHeat() {

        sendNamedCommand("Heat");
    }


    @Override
    protected void onDestroy() {

        // Unregisters the back listener before super.onDestroy, then stops the transmitter that
        // onResume started.
        if (backPressManager != null) {
            backPressManager.unregister();
        }
        super.onDestroy();

        if (transmitter != null) {
            transmitter.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the transmitter each time the screen returns to the foreground. The null check
        // covers the restart path in onCreate, which returns before transmitter is created.
        if (transmitter != null) {
            transmitter.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * helpData comes from the shared AppState.helpData when it is set, and otherwise
     * from the "help_data" extra. A missing or malformed extra throws; the exception is logged and
     * helpData stays null, which turns every button into a no-op.
     */
    private void parseHelpData() {
        try {
            // The shared AppState table wins whenever it is set, even when the intent also carries
            // help_data, as shortcut launches do.
            if (AppState.helpData != null) {
                helpData = AppState.helpData;
            } else {
                helpData = new JSONObject(getIntent().getStringExtra("help_data"));
            }
            if (helpData != null) {
                // Only the "raw"+"type" dialect needs option lists. getInt and getString throw
                // JSONException for a missing key, which stops parsing there: without "min Temp"
                // every list stays empty and the 18 and 30 defaults remain, and without "swing
                // auto" the fan list is kept but the swing and mode lists stay empty.
                if (helpData.has("raw") && helpData.has("type")) {
                    minTemp = helpData.getInt("min Temp");
                    maxTemp = helpData.getInt("max Temp");
                    // Keys whose value is empty count as unsupported and are skipped, and the add
                    // order sets the cycle order: with Fan Medium empty, the fan cycle is Fan
                    // Auto, Fan Low, Fan High.
                    if (!helpData.getString("Fan Auto").equalsIgnoreCase("")) {
                        fanOptions.add("Fan Auto");
                    }
                    if (!helpData.getString("Fan Low").equalsIgnoreCase("")) {
                        fanOptions.add("Fan Low");
                    }
                    if (!helpData.getString("Fan Medium").equalsIgnoreCase("")) {
                        fanOptions.add("Fan Medium");
                    }
                    if (!helpData.getString("Fan High").equalsIgnoreCase("")) {
                        fanOptions.add("Fan High");
                    }
                    if (!helpData.getString("swing auto").equalsIgnoreCase("")) {
                        swingOptions.add("swing auto");
                    }
                    if (!helpData.getString("swing up").equalsIgnoreCase("")) {
                        swingOptions.add("swing up");
                    }
                    if (!helpData.getString("swing middle").equalsIgnoreCase("")) {
                        swingOptions.add("swing middle");
                    }
                    if (!helpData.getString("swing down").equalsIgnoreCase("")) {
                        swingOptions.add("swing down");
                    }
                    if (!helpData.getString("Cool").equalsIgnoreCase("")) {
                        modeOptions.add("Cool");
                    }
                    if (!helpData.getString("Heat").equalsIgnoreCase("")) {
                        modeOptions.add("Heat");
                    }
                    if (!helpData.getString("Auto").equalsIgnoreCase("")) {
                        modeOptions.add("Auto");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The shortcut is built from MainActivity.savedRemoteModel, falling back to
     * MoreRemotesFragment.selectedRemote. The extras mirror what onCreate reads, and "filespace" set to
     * "remoteshortcut" makes back finish the activity.
     */
    private void createHomeShortcut() {

        // One of these two statics must be non-null, because the getters below are called without
        // a check.
        if (MainActivity.savedRemoteModel != null) {
            remoteModel = MainActivity.savedRemoteModel;
        } else {
            remoteModel = MoreRemotesFragment.selectedRemote;
        }
        // Finds the drawable named ac at runtime; getIdentifier returns 0 when no such resource
        // exists.
        int img = getResources().getIdentifier("ac", "drawable", getApplicationContext().getPackageName());
        // Below Android O the legacy launcher broadcast is used; from O on, a ShortcutManager pin
        // request takes its place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent shortcutIntent = new Intent(this, FENRIVIOActivity.class);
            shortcutIntent.putExtra("index", remoteModel.getIndex());
            shortcutIntent.putExtra("remote", remoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", remoteModel.getRemote_name());
            shortcutIntent.putExtra("main", remoteModel.getCompany_name());
            // "main" gets the company name and "Company" gets the main name, and onCreate logs the
            // "Company" extra, so shortcut launches log the main name.
            shortcutIntent.putExtra("Company", remoteModel.getMain_name());
            shortcutIntent.putExtra("file", remoteModel.getFilename());
            shortcutIntent.putExtra("filespace", "remoteshortcut");
            shortcutIntent.putExtra("isShortCut", "true");
            // Stores helpData as JSON text for parseHelpData to rebuild on a shortcut launch. A
            // null table becomes the text "null", which fails to parse there when
            // AppState.helpData is also null, leaving the buttons inactive.
            shortcutIntent.putExtra("help_data", helpData + "");

            Intent addIntent = new Intent();
            addIntent.putExtra("android.intent.extra.shortcut.INTENT",
                    shortcutIntent);
            addIntent.putExtra("android.intent.extra.shortcut.NAME", remoteModel.getRemote_name());
            // duplicate false asks the launcher not to add a second shortcut with the same name.
            addIntent.putExtra("duplicate", false);
            addIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE",
                    Intent.ShortcutIconResource
                            .fromContext(this, img));

            // The legacy install action goes out as a broadcast, and the success toast shows
            // whether or not a launcher acts on it.
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            sendBroadcast(addIntent);
            Toast.makeText(this, getString(R.string.shortcut_create_successfully), Toast.LENGTH_SHORT).show();


        } else {
            Intent shortcutIntent = new Intent(this, FENRIVIOActivity.class);
            // ShortcutInfo rejects intents without an action, so one is set here even though
            // onCreate never reads it.
            shortcutIntent.setAction(Intent.ACTION_CREATE_SHORTCUT);
            shortcutIntent.putExtra("index", remoteModel.getIndex());
            shortcutIntent.putExtra("remote", remoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", remoteModel.getRemote_name());
            shortcutIntent.putExtra("main", remoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", remoteModel.getMain_name());
            shortcutIntent.putExtra("file", remoteModel.getFilename());
            shortcutIntent.putExtra("filespace", "remoteshortcut");
            shortcutIntent.putExtra("isShortCut", "true");
            shortcutIntent.putExtra("help_data", helpData + "");

            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            // Pinning is requested only when the launcher supports it; otherwise nothing is added
            // and only a console line is printed.
            if (shortcutManager.isRequestPinShortcutSupported()) {
                // The company name serves as the shortcut id, and the remote name as the label.
                ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(this, remoteModel.getCompany_name()).setIntent(shortcutIntent).setIcon(Icon.createWithResource(this, img)).setShortLabel(remoteModel.getRemote_name()).build();
                shortcutManager.requestPinShortcut(pinShortcutInfo,null);

                System.out.println("added_to_homescreen");
                Toast.makeText(this, getString(R.string.shortcut_create_successfully), Toast.LENGTH_SHORT).show();
            } else {
                System.out.println("failed_to_add");
            }
        }
    }

    /**
     * Moves the fan speed one step per press, using the cycle and transmit path of helpData's
     * dialect; a null helpData makes this a no-op, and exceptions are logged.
     */
    public void Fan(View view) {
        try {
            if (helpData != null) {
                if (helpData.has("raw") && helpData.has("type")) {
                    // Wraps to 0 past the end of the list: with three options and fanIndex 2, the
                    // press makes 3, which wraps to 0. An empty list also wraps to 0, then get(0)
                    // throws and the catch logs it.
                    fanIndex++;
                    if (fanIndex > fanOptions.size() - 1) {
                        fanIndex = 0;
                    }

                    // The option name is both the key of its raw code and the label shown.
                    transmitRawCode(helpData.getString((String) fanOptions.get(fanIndex)));
                    speedText.setText((String) fanOptions.get(fanIndex));
                } else if (helpData.has("raw") && !helpData.has("type")) {
                    // Named dialects step through 1 to 4 as Low, Medium, High and Auto, then reset
                    // to 0, so the fifth press gives Low again. powerOn leaves fanIndex alone
                    // here, so the cycle continues across power cycles.
                    fanIndex++;
                    if (fanIndex == 1) {
                        selectFanLow();
                        speedText.setText("Fan Low");
                    }
                    if (fanIndex == 2) {
                        selectFanMedium();
                        speedText.setText("Fan Medium");
                    }
                    if (fanIndex == 3) {
                        selectFanHigh();
                        speedText.setText("Fan High");
                    }
                    if (fanIndex == 4) {
                        selectFanAuto();
                        speedText.setText("Fan Auto");
                        fanIndex = 0;
                    }
                } else if (helpData.has("json")) {
                    // Only fanCode changes and the whole state key is sent again: with modeCode C
                    // and tempValue 26, the second press from 0 sends "C26F2". No "raw" key exists
                    // here, so transmitPattern uses its frequency-first path.
                    fanIndex++;
                    if (fanIndex == 1) {
                        fanCode = "F1";
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        speedText.setText("Fan Low");
                    }
                    if (fanIndex == 2) {
                        fanCode = "F2";
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        speedText.setText("Fan Medium");
                    }
                    if (fanIndex == 3) {
                        fanCode = "F3";
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        speedText.setText("Fan High");
                    }
                    if (fanIndex == 4) {
                        fanCode = "F4";
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        speedText.setText("Fan Auto");
                        fanIndex = 0;
                    }

                } else {
                    // Neither raw nor json: the same Low, Medium, High, Auto cycle as the raw
                    // branch, but the codes go through transmitPattern's frequency-first path.
                    fanIndex++;
                    if (fanIndex == 1) {
                        selectFanLow();
                        speedText.setText("Fan Low");
                    }
                    if (fanIndex == 2) {
                        selectFanMedium();
                        speedText.setText("Fan Medium");
                    }
                    if (fanIndex == 3) {
                        selectFanHigh();
                        speedText.setText("Fan High");
                    }
                    if (fanIndex == 4) {
                        selectFanAuto();
                        speedText.setText("Fan Auto");
                        fanIndex = 0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cycles the AC mode, and the cycle depends on the dialect: the option list for "raw"+"type",
     * Cool, Heat, Auto for "raw", Cool and Heat for "json", and Cool, Dry, Fan, Heat, Auto
     * otherwise.
     */
    public void Mode(View view) {
        try {
            if (helpData != null) {
                if (helpData.has("raw") && helpData.has("type")) {
                    // powerOn leaves modeIndex at 0 for this dialect, so the first press after
                    // power on sends the second entry of modeOptions, or wraps to the first when
                    // the list has one entry.
                    modeIndex++;
                    if (modeIndex > modeOptions.size() - 1) {
                        modeIndex = 0;
                    }
                    transmitRawCode(helpData.getString((String) modeOptions.get(modeIndex)));
                    modeText.setText((String) modeOptions.get(modeIndex));

                } else if (helpData.has("raw")) {
                    // powerOn sets modeIndex to 1 in the other dialects, so the first press after
                    // power on makes it 2 and sends Heat here.
                    modeIndex++;
                    if (modeIndex == 1) {
                        selectCool();
                        modeText.setText("Cool");
                    }
                    if (modeIndex == 2) {
                        selectHeat();
                        modeText.setText("Heat");
                    }
                    if (modeIndex == 3) {
                        selectAuto();
                        modeText.setText("Auto");
                        modeIndex = 0;
                    }

                } else if (helpData.has("json")) {
                    // Only modeCode changes and the key keeps the current tempValue and fanCode,
                    // for example "H26F1" on the Heat step.
                    modeIndex++;
                    if (modeIndex == 1) {
                        modeCode = "C";
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        modeText.setText("Cool");

                    }
                    if (modeIndex == 2) {
                        modeCode = "H";
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        modeText.setText("Heat");
                        modeIndex = 0;
                    }
                } else {
                    // From powerOn's index 1 the first press gives Dry; at 5 it sends Auto and
                    // resets to 0.
                    modeIndex++;
                    if (modeIndex == 1) {
                        selectCool();
                        modeText.setText("Cool");
                    }
                    if (modeIndex == 2) {
                        selectDry();
                        modeText.setText("Dry");
                    }
                    if (modeIndex == 3) {
                        selectFan();
                        modeText.setText("Fan");
                    }
                    if (modeIndex == 4) {
                        selectHeat();
                        modeText.setText("Heat");
                    }
                    if (modeIndex == 5) {
                        selectAuto();
                        modeText.setText("Auto");
                        modeIndex = 0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No branch updates swingText; the list branch only logs the option it sent.
     */
    public void Swing(View view) {
        try {
            if (helpData != null) {
                if (helpData.has("raw") && helpData.has("type")) {
                    // Same wrap rule as Fan. powerOn leaves swingIndex at 0 when "swing auto"
                    // exists, so the first press sends entry 1. With swingIndex 1 and two options,
                    // the press makes 2, which wraps to 0.
                    swingIndex++;
                    if (swingIndex > swingOptions.size() - 1) {
                        swingIndex = 0;
                    }
                    transmitRawCode(helpData.getString((String) swingOptions.get(swingIndex)));
                    Log.d("swing Opt", "opt==>" + (String) swingOptions.get(swingIndex));
                } else if (helpData.has("raw") && !helpData.has("type")) {
                    // Named dialects alternate between two keys, Swing Off then Swing On for "raw"
                    // and Swing 1 then Swing 2 otherwise; there is no json branch, so json tables
                    // also take the last branch.
                    swingIndex++;
                    if (swingIndex == 1) {
                        sendNamedCommand("Swing Off");
                    }
                    if (swingIndex == 2) {
                        sendNamedCommand("Swing On");
                        swingIndex = 0;
                    }
                } else {
                    swingIndex++;
                    if (swingIndex == 1) {
                        sendNamedCommand("Swing 1");
                    }
                    if (swingIndex == 2) {
                        sendNamedCommand("Swing 2");
                        swingIndex = 0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends Power Off and returns the display to the off state; the index, temp and code fields
     * keep their values until the next powerOn.
     */
    public void powerOff() {

        sendNamedCommand("Power Off");
        modeText.setVisibility(View.GONE);
        swingText.setVisibility(View.GONE);
        speedText.setVisibility(View.GONE);
        offLayout.setVisibility(View.GONE);
        temperatureText.setText("Off");
    }

    /**
     * Lowers temp by one, clamps it, and sends a code whose form depends on the dialect;
     * exceptions are logged.
     */
    public void TempDown(View view) {
        try {
            if (helpData != null) {
                if (helpData.has("raw") && helpData.has("type")) {
                    // Clamps at minTemp and builds the key from the value: temp 26 becomes 25 and
                    // sends "Temp 25", and at minTemp the same code is sent again.
                    temp--;
                    if (temp <= minTemp) {
                        temp = minTemp;
                    }
                    transmitRawCode(helpData.getString("Temp " + temp));
                    temperatureText.setText(temp + "°");

                } else if (helpData.has("raw") && !helpData.has("type")) {
                    // The relative "Temp Down" command goes out before temp changes, so it is sent
                    // even when temp is already at the 18 floor; the text follows for 18 to 30.
                    sendNamedCommand("Temp Down");
                    temp--;
                    if (temp <= 17) {
                        temp = 18;
                    }
                    if (temp == 18) {
                        temperatureText.setText("18°");
                    }
                    if (temp == 19) {
                        temperatureText.setText("19°");
                    }
                    if (temp == 20) {
                        temperatureText.setText("20°");
                    }
                    if (temp == 21) {
                        temperatureText.setText("21°");
                    }
                    if (temp == 22) {
                        temperatureText.setText("22°");
                    }
                    if (temp == 23) {
                        temperatureText.setText("23°");
                    }
                    if (temp == 24) {
                        temperatureText.setText("24°");
                    }
                    if (temp == 25) {
                        temperatureText.setText("25°");
                    }
                    if (temp == 26) {
                        temperatureText.setText("26°");
                    }
                    if (temp == 27) {
                        temperatureText.setText("27°");
                    }
                    if (temp == 28) {
                        temperatureText.setText("28°");
                    }
                    if (temp == 29) {
                        temperatureText.setText("29°");
                    }
                    if (temp == 30) {
                        temperatureText.setText("30°");
                    }
                } else if (helpData.has("json")) {
                    // Values below 18 go back to 18, so at the floor the same key is sent again.
                    // Each step updates tempValue, so later Fan and Mode presses reuse it, for
                    // example "C18F1".
                    temp--;
                    if (temp <= 17) {
                        temp = 18;
                    }
                    if (temp == 18) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("18°");
                    }
                    if (temp == 19) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("19°");
                    }
                    if (temp == 20) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("20°");
                    }
                    if (temp == 21) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("21°");
                    }
                    if (temp == 22) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("22°");
                    }
                    if (temp == 23) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("23°");
                    }
                    if (temp == 24) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("24°");
                    }
                    if (temp == 25) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("25°");
                    }
                    if (temp == 26) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("26°");
                    }
                    if (temp == 27) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("27°");
                    }
                    if (temp == 28) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("28°");
                    }
                    if (temp == 29) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("29°");
                    }
                    if (temp == 30) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("30°");
                    }

                } else {
                    // Sends Cool Temp N whatever mode is shown, for example "Cool Temp 25" after a
                    // press from 26.
                    temp--;
                    if (temp <= 17) {
                        temp = 18;
                    }
                    if (temp == 18) {
                        sendNamedCommand("Cool Temp 18");
                        temperatureText.setText("18°");
                    }
                    if (temp == 19) {
                        sendNamedCommand("Cool Temp 19");
                        temperatureText.setText("19°");
                    }
                    if (temp == 20) {
                        sendNamedCommand("Cool Temp 20");
                        temperatureText.setText("20°");
                    }
                    if (temp == 21) {
                        sendNamedCommand("Cool Temp 21");
                        temperatureText.setText("21°");
                    }
                    if (temp == 22) {
                        sendNamedCommand("Cool Temp 22");
                        temperatureText.setText("22°");
                    }
                    if (temp == 23) {
                        sendNamedCommand("Cool Temp 23");
                        temperatureText.setText("23°");
                    }
                    if (temp == 24) {
                        sendNamedCommand("Cool Temp 24");
                        temperatureText.setText("24°");
                    }
                    if (temp == 25) {
                        sendNamedCommand("Cool Temp 25");
                        temperatureText.setText("25°");
                    }
                    if (temp == 26) {
                        sendNamedCommand("Cool Temp 26");
                        temperatureText.setText("26°");
                    }
                    if (temp == 27) {
                        sendNamedCommand("Cool Temp 27");
                        temperatureText.setText("27°");
                    }
                    if (temp == 28) {
                        sendNamedCommand("Cool Temp 28");
                        temperatureText.setText("28°");
                    }
                    if (temp == 29) {
                        sendNamedCommand("Cool Temp 29");
                        temperatureText.setText("29°");
                    }
                    if (temp == 30) {
                        sendNamedCommand("Cool Temp 30");
                        temperatureText.setText("30°");
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Raises temp by one and sends the code for the new value. Only JSONException is caught here;
     * the send methods it calls catch their own exceptions.
     */
    public void TempUp(View view) {
        try {
            if (helpData != null) {
                if (helpData.has("raw") && helpData.has("type")) {
                    temp++;
                    // Clamps at maxTemp: with maxTemp 30, a press at 30 makes 31, which is set
                    // back to 30, and "Temp 30" is sent again.
                    if (temp >= maxTemp + 1) {
                        temp = maxTemp;
                    }
                    transmitRawCode(helpData.getString("Temp " + temp));
                    temperatureText.setText(temp + "°");

                } else if (helpData.has("raw") && !helpData.has("type")) {
                    // Temp Up is sent first and the clamp runs after the text checks, so a press
                    // at 30 still sends the command, shows no new text, and leaves temp at 30.
                    sendNamedCommand("Temp Up");
                    temp++;
                    if (temp == 18) {
                        temperatureText.setText("18°");
                    }
                    if (temp == 19) {
                        temperatureText.setText("19°");
                    }
                    if (temp == 20) {
                        temperatureText.setText("20°");
                    }
                    if (temp == 21) {
                        temperatureText.setText("21°");
                    }
                    if (temp == 22) {
                        temperatureText.setText("22°");
                    }
                    if (temp == 23) {
                        temperatureText.setText("23°");
                    }
                    if (temp == 24) {
                        temperatureText.setText("24°");
                    }
                    if (temp == 25) {
                        temperatureText.setText("25°");
                    }
                    if (temp == 26) {
                        temperatureText.setText("26°");
                    }
                    if (temp == 27) {
                        temperatureText.setText("27°");
                    }
                    if (temp == 28) {
                        temperatureText.setText("28°");
                    }
                    if (temp == 29) {
                        temperatureText.setText("29°");
                    }
                    if (temp == 30) {
                        temperatureText.setText("30°");
                    }
                    if (temp >= 31) {
                        temp = 30;
                    }
                } else if (helpData.has("json")) {
                    // The clamp comes last, so a press at 30 makes 31, matches no case, sends
                    // nothing, and then temp returns to 30.
                    temp++;
                    if (temp == 18) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("18°");
                    }
                    if (temp == 19) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("19°");
                    }
                    if (temp == 20) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("20°");
                    }
                    if (temp == 21) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("21°");
                    }
                    if (temp == 22) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("22°");
                    }
                    if (temp == 23) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("23°");
                    }
                    if (temp == 24) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("24°");
                    }
                    if (temp == 25) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("25°");
                    }
                    if (temp == 26) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("26°");
                    }
                    if (temp == 27) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("27°");
                    }
                    if (temp == 28) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("28°");
                    }
                    if (temp == 29) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("29°");
                    }
                    if (temp == 30) {
                        tempValue = temp;
                        sendNamedCommand(modeCode + tempValue + fanCode);
                        temperatureText.setText("30°");
                    }
                    if (temp >= 31) {
                        temp = 30;
                    }
                } else {
                    // As in the json branch, a press at 30 sends nothing; otherwise Cool Temp N is
                    // sent for the new value.
                    temp++;
                    if (temp == 18) {
                        sendNamedCommand("Cool Temp 18");
                        temperatureText.setText("18°");
                    }
                    if (temp == 19) {
                        sendNamedCommand("Cool Temp 19");
                        temperatureText.setText("19°");
                    }
                    if (temp == 20) {
                        sendNamedCommand("Cool Temp 20");
                        temperatureText.setText("20°");
                    }
                    if (temp == 21) {
                        sendNamedCommand("Cool Temp 21");
                        temperatureText.setText("21°");
                    }
                    if (temp == 22) {
                        sendNamedCommand("Cool Temp 22");
                        temperatureText.setText("22°");
                    }
                    if (temp == 23) {
                        sendNamedCommand("Cool Temp 23");
                        temperatureText.setText("23°");
                    }
                    if (temp == 24) {
                        sendNamedCommand("Cool Temp 24");
                        temperatureText.setText("24°");
                    }
                    if (temp == 25) {
                        sendNamedCommand("Cool Temp 25");
                        temperatureText.setText("25°");
                    }
                    if (temp == 26) {
                        sendNamedCommand("Cool Temp 26");
                        temperatureText.setText("26°");
                    }
                    if (temp == 27) {
                        sendNamedCommand("Cool Temp 27");
                        temperatureText.setText("27°");
                    }
                    if (temp == 28) {
                        sendNamedCommand("Cool Temp 28");
                        temperatureText.setText("28°");
                    }
                    if (temp == 29) {
                        sendNamedCommand("Cool Temp 29");
                        temperatureText.setText("29°");
                    }
                    if (temp == 30) {
                        sendNamedCommand("Cool Temp 30");
                        temperatureText.setText("30°");
                    }
                    if (temp >= 31) {
                        temp = 30;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the display to Cool, Fan Medium and 26°, and temp, tempValue and modeCode to match; it
     * does not change fanCode. For "raw" plus "type", fanIndex points at "Fan Medium" if it is
     * present.
     */
    public void powerOn() {

        // Power On is sent before the fields reset; for the "raw"+"type" dialect, modeIndex 1 is
        // overridden to 0 further down.
        sendNamedCommand("Power On");
        modeText.setText("Cool");
        modeIndex = 1;
        modeCode = "C";
        temp = 26;
        tempValue = 26;
        speedText.setText("Fan Medium");
        temperatureText.setText("26°");
        modeText.setVisibility(View.VISIBLE);
        swingText.setVisibility(View.GONE);
        speedText.setVisibility(View.VISIBLE);
        offLayout.setVisibility(View.VISIBLE);
        if (helpData != null) {
            if (helpData.has("raw") && helpData.has("type")) {
                // When Fan Medium is not listed, fanIndex keeps its previous value. With options
                // Auto, Low, Medium it becomes 2, so the next Fan press wraps to index 0.
                if (fanOptions.size() != 0)
                    for (int i = 0; i < fanOptions.size(); i++) {
                        if (((String) fanOptions.get(i)).equalsIgnoreCase("Fan Medium")) {
                            fanIndex = i;
                            break;
                        }
                    }
                // Swing starts at index 0 when the list is empty or offers "swing auto".
                boolean swingStatus = true;
                if (swingOptions.size() != 0) {
                    // Each element before a match sets swingStatus false, but the break on a match
                    // keeps it true; parseHelpData adds swing auto first, so when present it is at
                    // index 0.
                    for (int j = 0; j < swingOptions.size(); j++) {
                        if (((String) swingOptions.get(j)).equalsIgnoreCase("swing auto")) {
                            swingStatus = true;
                            break;
                        }
                        swingStatus = false;
                    }
                }
                if (swingStatus) {
                    swingIndex = 0;
                } else {
                    // Without swing auto, index 1 makes the first Swing press use index 2, which
                    // wraps to 0 for lists of two or fewer.
                    swingIndex = 1;
                }
                modeIndex = 0;
            }
        }

    }

    /**
     * Looks up key in helpData and transmits its code through transmitPattern; a missing or empty
     * entry neither vibrates nor sends. The vibration comes before parsing, so it still happens if
     * the code then fails to parse, and exceptions are logged, not rethrown.
     */
    public void sendNamedCommand(String key) {
        try {
            if (helpData != null) {
                if (helpData.has(key)) {
                    if (!helpData.getString(key).equalsIgnoreCase("")) {
                        vibrator.vibrate(100);
                        transmitPattern(helpData.getString(key));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Transmit ir signal; raw codes use 38 kHz, other codes carry their frequency as the first value.
     *
     * @param command Signal pattern.
     */

    public void transmitPattern(String command) {

        // helpData must be non-null here, which sendNamedCommand ensures before calling; any table
        // with a "raw" key takes this branch.
        if (helpData.has("raw")) {
            try {
                // Strips spaces and double quotes and parses each comma-separated value, so "
                // 9000, 4500" becomes {9000, 4500}.
                String handleFrequency = command.replace(" ", "").replace("\"", "");
                String[] pattern = handleFrequency.split(",");
                int[] p = new int[pattern.length];
                for (int i = 0; i < pattern.length; i++) {
                    p[i] = Integer.parseInt(pattern[i]);
                }
                // The 38000 Hz carrier is fixed for raw tables, so every parsed value is a pattern
                // entry and none is read as a frequency, unlike the other path.
                TransmitInfo irFrame = new TransmitInfo(38000, p);
                AppState.logIrFrame(this, irFrame.toString());
                transmitter.transmit(irFrame);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                // Codes starting with "0000 " first go through AppState.convertHexCodes, and the
                // split below expects its result in comma form.
                if (command.startsWith("0000 ")) {
                    command = AppState.convertHexCodes(command);
                }
                // The first value is the carrier frequency and the rest are counts in carrier
                // cycles: "38000,342,171" gives frequency 38000 and p = {342, 171}. Spaces are not
                // stripped on this path, so each value must be a bare integer for parseInt.
                String[] pattern = command.split(",");


                List<String> patternList = new ArrayList<String>();
                for (int itr = 0; itr < pattern.length; itr++) {
                    if (itr != 0) {
                        patternList.add(pattern[itr]);
                    }
                }
                int frequency = Integer.parseInt(pattern[0]);
                pattern = patternList.toArray(new String[patternList.size()]);
                int[] p = new int[pattern.length];
                for (int i = 0; i < pattern.length; i++) {
                    p[i] = Integer.parseInt(pattern[i]);
                }
                // PatternType.Cycles marks the values as cycle counts, and the PatternAdapter
                // builds the TransmitInfo for the detected transmitter type.
                PatternConverter irPattern = new PatternConverter(PatternType.Cycles, frequency, p);
                TransmitInfo irFrame = irTransmitter.createTransmitInfo(irPattern);
                transmitter.transmit(irFrame);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The power label's text follows powerPressed, not isPoweredOn.
     */
    TextView powerStatusText;
    /**
     * Flipped on each ACTION_UP of the power button; it stays in step with isPoweredOn only while
     * every press delivers both a DOWN and an UP.
     */
    boolean powerPressed = false;

    /**
     * Every back press shows ExitDialog; its first callback does nothing and the second closes the
     * app through onAdDismissed.
     */
    @Override
    public void onBackPressed() {
        new ExitDialog(this, () -> null,
                () -> onAdDismissed())
                .show();
    }

    /**
     * Buttons act only on ACTION_DOWN, except the power label, which changes on ACTION_UP;
     * returning true keeps the whole gesture on the touched view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // onButtonTouched runs on every button's DOWN before any power check, so it also fires
        // while the remote is off.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            AppUtils.onButtonTouched(this);
        }
        if (v.getId() == R.id.id_power) {
            // trackKeyPress runs for every event on a button, not only DOWN, so one tap records
            // several presses.
            AppState.trackKeyPress(this);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The power button toggles on DOWN: powerOn runs when isPoweredOn was false,
                    // powerOff otherwise.
                    if (isPoweredOn) {
                        isPoweredOn = false;
                        powerOff();
                    } else {
                        isPoweredOn = true;
                        powerOn();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (powerPressed) {
                        powerPressed = false;
                        powerStatusText.setText(getString(R.string.power_off));
                    } else {
                        powerPressed = true;
                        powerStatusText.setText(getString(R.string.power_on));
                    }
                    break;
            }
        }
        // The id_tempture_up button lowers the temperature and id_tempture_down raises it.
        else if (v.getId() == R.id.id_tempture_up) {
            AppState.trackKeyPress(this);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Temperature, mode, fan and swing presses do nothing while the remote is off.
                if (isPoweredOn) {
                    TempDown(v);
                }
            }
        }
        else if (v.getId() == R.id.id_tempture_down) {
            AppState.trackKeyPress(this);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (isPoweredOn) {
                    TempUp(v);
                }
            }
        }
        else if (v.getId() == R.id.id_mode) {
            AppState.trackKeyPress(this);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (isPoweredOn) {
                    Mode(v);
                }
            }
        }
        else if (v.getId() == R.id.id_speed) {
            AppState.trackKeyPress(this);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (isPoweredOn) {
                    Fan(v);
                }
            }
        }
        else if (v.getId() == R.id.id_swing) {
            AppState.trackKeyPress(this);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (isPoweredOn) {
                    Swing(v);
                }
            }
        }

        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes the language that ContextWrapper reports to AppUtils.setLocale, then attaches the
        // ViewPump-wrapped context; this runs before onCreate, so resource lookups there use the
        // context prepared here.
        AppUtils.setLocale(newBase, ContextWrapper.getLanguage(newBase));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Transmit ir signal using frame data.
     *
     * @param pattern Signal frame data.
     */
    public void transmitRawCode(String pattern) {
        // Used only by the "raw"+"type" dialect. The code is parsed like transmitPattern's raw
        // path, but double quotes are not stripped and the carrier is 40000 Hz instead of 38000.
        // The vibration comes before parsing, so a malformed code still vibrates, and parse or
        // transmit failures are caught.
        try {
            vibrator.vibrate(100);
            String handleFrequency = pattern.replace(" ", "");
            String[] patternTwo = handleFrequency.split(",");

            int[] p = new int[patternTwo.length];
            for (int i = 0; i < patternTwo.length; i++) {
                p[i] = Integer.parseInt(patternTwo[i]);
            }
            TransmitInfo frame = new TransmitInfo(40000, p);
            AppState.logIrFrame(this, frame.toString());
            transmitter.transmit(frame);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Exception", e.getMessage());
        }
    }


}
