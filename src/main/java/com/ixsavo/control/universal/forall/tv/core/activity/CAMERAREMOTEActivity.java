/*
 * Runs a camera infrared remote screen: each tapped button's tag is looked up in a JSON map of
 * codes, and the code text is parsed into a carrier frequency and a duration list. That list is
 * encoded for the detected transmitter type and sent. The activity can also pin or install a
 * home-screen shortcut that relaunches it with the same extras. It routes back navigation through
 * an exit dialog that can show an interstitial ad. The transmitter is created in onCreate, started
 * in every onResume and stopped in onDestroy, and the code map is loaded last in onCreate.
 */
package com.ixsavo.control.universal.forall.tv.core.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitterType;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.StringResourceIds;
import com.ixsavo.control.universal.forall.tv.adLoading.NetworkAdLoader;
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity;
import com.ixsavo.control.universal.forall.tv.model.SaveRemoteModel;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper;
import com.ixsavo.control.universal.forall.tv.ColorResources;

import app.dialogs.ExitDialog;

import types.Unit;

import app.fenrivio.MoreRemotesFragment;

import app.prefs.RemoteModelStore;
import app.remoteconfig.RemoteConfigManager;
import app.lang.ClickListener;
import locale.LocaleHelper;

import irsignal.IrSignal;
import irtransmit.IrTransmitter;
import irpattern.IrEncoder;
import irpattern.PatternData;

import common.ShortcutBuilder;
import common.ShortcutInit;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import util.UiUtils;
import util.AppHelper;

import org.json.JSONObject;

import common.ActionCallback;
import common.AppState;
import common.RemoteConfig;
import common.BackPressHandler;

/**
 * Overrides onBackAction from BackBaseActivity so both the on-screen back arrow and the base
 * class's back handling open the exit dialog.
 */
public class CAMERAREMOTEActivity extends BackBaseActivity {

   public boolean active = false;
    TextView headerView;
    RemoteModelStore remoteDataManager;
    IrEncoder patternGenerator;
    private IrTransmitter transmitter;
    SaveRemoteModel remoteModel;
    Vibrator vibrator;
    String remoteId;
    TextView remoteNotWorkingView;
    TextView switchButton;
    /**
     * Maps a button tag to a code string; it stays null until parseHelpData runs at the end of
     * onCreate, and a null map makes onClick throw inside its catch, so nothing is sent.
     */
    JSONObject helpData = null;
    /**
     * Read from the "index" extra with a default of 0 and appended to the remote name sent to the
     * not-working screen.
     */
    int index;
    Boolean enabled = false;

    private FirebaseAnalytics firebaseAnalytics;
    boolean inProgress = false;
    boolean paused = false;

    ArrayList commandList = new ArrayList();
    /**
     * Starts as an empty string rather than null so the equalsIgnoreCase check in onCreate works
     * when the "isShortCut" extra is absent.
     */
    String shortcutFlag = "";

    private BackPressHandler remoteController;

    private final int defaultPosition;
    private final int defaultLimit;
    private final int defaultStart;
    private final int defaultEnd;

    public CAMERAREMOTEActivity() {
        defaultPosition = 0;
        defaultLimit = 24;
        defaultStart = 0;
        defaultEnd = 0;
    }

    private void openMainMenu(View view) {
        startActivity(new Intent(getApplicationContext(), MainMenuActivity.class));
    }

    private void onShortcutConfirmed(android.content.DialogInterface dialogInterface, int i) {
        createShortcut();
    }

    /**
     * Asks for confirmation first; only the positive button reaches createShortcut, and the
     * negative one just dismisses.
     */
    private void showShortcutDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(StringResourceIds.shortcut));
        builder.setMessage(getString(StringResourceIds.are_you_sure_want_to_create_shortcut));
        builder.setPositiveButton(getString(StringResourceIds.yes), (dialog, which) -> onShortcutConfirmed(dialog, which));
        builder.setNegativeButton(getString(StringResourceIds.no), (dialog, which) -> dialog.dismiss());
        builder.show();

    }

    private void onBackButtonClick(View view) {
        onBackAction();
    }

    /**
     * Prefers the map already held in AppState and falls back to parsing the "help_data" extra;
     * any parse failure is logged and leaves helpData unchanged.
     */
    private void parseHelpData() {
        try {
            if (AppState.helpData != null) {
                this.helpData = AppState.helpData;
            } else {
                // Shortcut intents store helpData as its JSON text under "help_data", so this
                // parse rebuilds the map when the activity is launched from a shortcut.
                this.helpData = new JSONObject(getIntent().getStringExtra("help_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Exception", e.getMessage());
        }

    }

    /**
     * Takes the remote from MainActivity.savedRemote, or from MoreRemotesFragment.selectedRemote
     * when that is null. Both branches attach the same extras that onCreate reads, then install
     * the shortcut by launcher broadcast below Android 8 or by a pin request from Android 8 on.
     */
    private void createShortcut() {
        if (MainActivity.savedRemote != null) {
            this.remoteModel = MainActivity.savedRemote;
        } else {
            this.remoteModel = MoreRemotesFragment.selectedRemote;
        }

        // Resolves the "camera" drawable by name at run time; the result is 0 if no such drawable
        // exists.
        int resID = getResources().getIdentifier("camera", "drawable", getApplicationContext().getPackageName());

        // Check API level to detect Android 8+ devices.
        int sdkVer = Build.VERSION.SDK_INT;

        if (sdkVer < Build.VERSION_CODES.O) {

            // Create intent to add the shortcut.
            Intent shortcutIntent = new Intent(this, CAMERAREMOTEActivity.class);

            shortcutIntent.putExtra("index", this.remoteModel.getIndex());
            shortcutIntent.putExtra("remote", this.remoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", this.remoteModel.getRemote_name());
            shortcutIntent.putExtra("main", this.remoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", this.remoteModel.getMain_name());
            shortcutIntent.putExtra("file", this.remoteModel.getFilename());
            // This fixed "filespace" value is what the back-press callback in onCreate compares
            // against to decide whether to finish.
            shortcutIntent.putExtra("filespace", "vishal");
            // onCreate hides the plus icon whenever this extra equals "true", so a shortcut launch
            // never offers the main-menu entry.
            shortcutIntent.putExtra("isShortCut", "true");
            // String concatenation turns the JSON map into its text, or into the word null if
            // helpData was never loaded.
            shortcutIntent.putExtra("help_data", helpData + "");


            Intent basicIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            basicIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

            basicIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, this.remoteModel.getRemote_name());
            // Tells the launcher not to add a second icon if one with the same name already
            // exists.
            basicIntent.putExtra("duplicate", false);
            basicIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(this, resID));

            // Broadcast it
            sendBroadcast(basicIntent);
            // The toast follows the broadcast at once, so it appears whether or not the launcher
            // accepts the shortcut.
            Toast.makeText(this, getString(StringResourceIds.shortcut_create_successfully), Toast.LENGTH_SHORT).show();
        } else {

            // Create intent to add the shortcut.
            Intent shortcutIntent = new Intent(this, CAMERAREMOTEActivity.class);
            // Gives the pinned shortcut's intent an action, set before the extras are added.
            shortcutIntent.setAction(Intent.ACTION_CREATE_SHORTCUT);

            shortcutIntent.putExtra("index", this.remoteModel.getIndex());
            shortcutIntent.putExtra("remote", this.remoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", this.remoteModel.getRemote_name());
            shortcutIntent.putExtra("main", this.remoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", this.remoteModel.getMain_name());
            shortcutIntent.putExtra("file", this.remoteModel.getFilename());
            shortcutIntent.putExtra("filespace", "vishal");
            shortcutIntent.putExtra("isShortCut", "true");
            shortcutIntent.putExtra("help_data", helpData + "");

            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);


            // If the launcher cannot pin shortcuts, only a console line is printed and the user
            // sees no message.
            if (shortcutManager.isRequestPinShortcutSupported()) {

                ShortcutInfo pinShortcutInfo;

                ShortcutInit.prepare();
                pinShortcutInfo = ShortcutBuilder.create(this, this.remoteModel.getCompany_name())

                        .setIntent(shortcutIntent)
                        .setIcon(Icon.createWithResource(this, resID))
                        .setShortLabel(this.remoteModel.getRemote_name())
                        .build();

                // With a null callback the app gets no notice of the outcome, so the toast below
                // appears before the user has accepted the pin.
                shortcutManager.requestPinShortcut(pinShortcutInfo, null);
                System.out.println("added_to_homescreen");
                Toast.makeText(this, getString(StringResourceIds.shortcut_create_successfully), Toast.LENGTH_SHORT).show();
            } else {
                System.out.println("failed_to_add");
            }
        }
    }

    /**
     * A code such as "38000,100,50,100" becomes frequency 38000 and pattern [100, 50, 100]. A code
     * starting with "0000 " is first converted by AppState.decodeRaw. Any non-numeric or empty
     * part throws, and the catch drops it, so nothing is sent.
     */
    public void sendCommand(String command) {
        int frequency;
        try {
            if (command.startsWith("0000 "))
                command = AppState.decodeRaw(command);

            String[] nums = command.split(",");
            PatternData pattern;
            List list = new ArrayList();

            // Copies every element except index 0, which holds the frequency.
            for (int i = 0; i < nums.length; i++) {
                if (i != 0) {
                    list.add(nums[i]);
                }
            }

            frequency = Integer.parseInt(nums[0]);

            String[] stringArray = (String[]) list.toArray(new String[list.size()]);
            int[] pattern_int = new int[stringArray.length];

            for (int i = 0; i < stringArray.length; i++) {
                // Note that this is assuming valid input
                pattern_int[i] = Integer.parseInt(stringArray[i]);
            }

            // The durations are tagged as PatternType.Cycles, so the encoder treats them as that
            // unit rather than as microseconds.
            pattern = new PatternData(PatternType.Cycles, frequency, pattern_int);
            IrSignal intergerTransmitPattern = patternGenerator.encode(pattern);
            // The encoded signal's text is saved before transmission, so it is recorded even if
            // send then throws.
            AppState.saveSignal(this, intergerTransmitPattern.toString());

            transmitter.send(intergerTransmitPattern);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The language is applied to newBase before the ViewPump wrapper is built, so resources and
     * inflated views both use the chosen locale.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        AppHelper.changeLanguage(newBase, LocaleHelper.getLanguage(newBase));
        super.attachBaseContext(ViewPumpContextWrapper.c(newBase));
    }

    /**
     * The view's tag is the key into helpData. A missing key or an empty value sends nothing and
     * gives no vibration, while a null tag throws inside the try and is only logged. The click is
     * recorded and the tick sound plays before the lookup, even when no code exists.
     */
    public void onClick(View v) {
        Log.d("shortclick", "onClick: click");


        AppState.recordClick(this);
        AppHelper.playTickSound(this);

        try {
            if (helpData.has(v.getTag().toString()) && !helpData.getString(v.getTag().toString()).equalsIgnoreCase("")) {
                vibrator.vibrate(100);
                sendCommand(helpData.getString(v.getTag().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("TAGVIBRATE ", "onClick: " + e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // On a failed integrity check, two values from native code are joined with "///" into
        // SplashActivity.lastDestination before the failure handler runs.
        if (AppState.isIntegrityFailed()) {

            SplashActivity.lastDestination = "";
            String secretKey2 = NDKHelper.unimplementedStringFromJNI();
            SplashActivity.lastDestination = secretKey2;

            String secretKey3 = NDKHelper.code();
            SplashActivity.lastDestination = SplashActivity.lastDestination + "///" + secretKey3;

        }

        // Returning here skips setContentView and every field setup, which leaves transmitter and
        // remoteController null for onResume and onDestroy.
        if (AppState.isIntegrityFailed()) {
            AppState.handleIntegrityFailure(this);
            return;
        }
        setContentView(LayoutRes.activity_cameraremote);

        UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(this, ColorResources.black));
        UiUtils.setLightStatusBar(this, false);



        this.headerView = (TextView) findViewById(ViewIds.id_header);
        this.headerView.setSelected(true);
        this.remoteNotWorkingView = (TextView) findViewById(ViewIds.tvRemoteNotWorking);
        this.switchButton = (TextView) findViewById(ViewIds.switch_button);

        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString("content_type", getIntent().getStringExtra("Company"));
        params.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
        Log.d("CAMERA_Remote_Data", "params_for_tvremote" + params);
        // The event name joins company, remote id and index, for example
        // "CAMERA_Remote_Data_X___r1==>0" for company X, remote r1 and index 0.
        AppHelper.logTvNewEvent("CAMERA_Remote_Data_"+getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));

        this.remoteDataManager = new RemoteModelStore(this);
        this.vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // iniciar transmissor
        this.transmitter = new IrTransmitter(this.getApplication());
        // The detected type is given to both the transmitter and the encoder, so encoded patterns
        // match the hardware that sends them.
        TransmitterType types = this.transmitter.detectType();
        this.transmitter.setType(types);

        this.patternGenerator = new IrEncoder(types);

        this.headerView.setText(getIntent().getStringExtra("remote_name"));

        this.index = getIntent().getIntExtra("index", 0);

        this.remoteId = getIntent().getStringExtra("remote");

        ImageView backButton = (ImageView) findViewById(ViewIds.id_back);

        if (getIntent().getStringExtra("isShortCut") != null) {
            shortcutFlag = getIntent().getStringExtra("isShortCut");
        }

        ImageView icon_plush = (ImageView) findViewById(ViewIds.id_plush);
        Log.d("tvremoteapp","---1-----act---ic_plus"+RemoteConfig.getEntrySource());
        // The plus icon is visible only when the screen is not a shortcut launch and the entry
        // source is exactly "cameraremotesplash", ignoring case; every other case hides it.
        if (shortcutFlag.equalsIgnoreCase("true")) {
            icon_plush.setVisibility(View.GONE);
        } else {
            if (RemoteConfig.getEntrySource().equalsIgnoreCase("cameraremotesplash")) {
                icon_plush.setVisibility(View.VISIBLE);
            } else if (RemoteConfig.getEntrySource().equalsIgnoreCase("cameraremotesplashACT")) {
                icon_plush.setVisibility(View.GONE);
            } else {
                icon_plush.setVisibility(View.GONE);
            }
        }


        icon_plush.setOnClickListener(this::openMainMenu);

        remoteNotWorkingView.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                // The extra is the remote name, a dash and the index, for example "Cam-3" for
                // remote "Cam" at index 3.
                startActivity(new Intent(CAMERAREMOTEActivity.this, RemoteNotWorkingActivity.class).putExtra("remoteName", getIntent().getStringExtra("remote_name") + "-" + index));
            }
        });

        Log.d("tvremote", "--name----5-" + getIntent().getExtras().getString("filespace"));

        // The press callback finishes the activity only when "filespace" matches the fixed
        // shortcut value; "notshortcut" and other values only log, and release does nothing.
        remoteController = new BackPressHandler(this);
        remoteController.setCallback(new ActionCallback() {
            @Override
            public void onPress() {

                Log.d("tvremote", "-------tvremoter---onpresde");
                String Filepass = getIntent().getExtras().getString("filespace");
                if (Filepass != null) {
                    if (Filepass.equalsIgnoreCase("vishal")) {
                        finish();
                        Log.d("tvremoteapp", "------5-null");
                    } else {
                        if (Filepass.equalsIgnoreCase("notshortcut")) {
                            Log.d("tvremoteapp", "------5-");
                        }
                    }
                }

            }

            @Override
            public void onRelease() {
            }
        });
        // Started here and stopped in onDestroy, which checks for null because an integrity
        // failure returns before this line.
        remoteController.start();


        // The flag is cleared as it is read, so the switch button is revealed only on the first
        // entry after the flag is set.
        if (AppState.switchHintPending) {
            AppState.switchHintPending = false;
            switchButton.setVisibility(View.VISIBLE);
        }

        switchButton.setOnClickListener((View view) -> {
            showShortcutDialog(view);
        });

        backButton.setOnClickListener((View view) -> {
            onBackButtonClick(view);
        });


        // Runs after all listeners are attached; until it finishes, taps reach onClick with a null
        // map.
        this.parseHelpData();
    }

    @Override
    protected void onDestroy() {
        // The back-press handler is stopped before super.onDestroy, and the transmitter after it.
        if (this.remoteController != null) {
            this.remoteController.stop();
        }
        super.onDestroy();
        IrTransmitter transmitter = this.transmitter;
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

        // The transmitter is restarted on every resume. The null check covers the early return in
        // onCreate.
        if (transmitter != null)
            this.transmitter.start();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Returns null to satisfy the Unit-typed callback once the ad closes, after sending the user
     * home.
     */
    private Unit onAdClosed() {
        AppHelper.redirectToHome(this);
        return null;
    }

    /**
     * Uses the "inter_all" placement with the interstitial settings from the remote ad config, and
     * passes onAdClosed as the close callback.
     */
    private Unit loadInterstitialAd() {
        NetworkAdLoader.showInterstitialIfOnline(
                this,
                "inter_all",
                RemoteConfigManager.AdConfigInstance.getAdsConfig().getInitialFlowAds().getInterAll(),
                () -> onAdClosed()
        );
        return null;
    }


    @Override
    public void onBackAction() {
        // The first callback given to ExitDialog does nothing, and the second loads the
        // interstitial, which leads home once the ad closes.
        new ExitDialog(this, () -> null, () -> loadInterstitialAd()).show();
    }

}
