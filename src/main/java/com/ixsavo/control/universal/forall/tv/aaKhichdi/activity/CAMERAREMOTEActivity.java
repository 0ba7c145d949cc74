/*
 * Runs one infrared remote screen. Each tapped button's view tag is looked up in helpData to get a
 * code string, which sendIrCode parses into a carrier frequency and a pattern and sends through
 * the detected IR transmitter. helpData comes from AppState.helpData when that is set, otherwise
 * from the "help_data" intent extra. The transmitter is started in onResume and stopped in
 * onDestroy. createShortcut packs the current remote into intent extras, including "filespace" set
 * to "marlo", so a home-screen launch reopens this screen in shortcut mode.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.activity;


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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitterType;
import app.util.ClickHandler;
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity;
import com.ixsavo.control.universal.forall.tv.model.SaveRemoteModel;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper;
import util.StatusBarHelper;

import billing.InterstitialAdManager;

import app.prefs.ActivityHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import locale.LanguageStore;

import app.util.AppState;
import app.util.RemoteConfig;
import app.util.BackPressHandler;
import app.util.BackPressListener;
import app.util.ShortcutBuilder;
import app.util.ShortcutInit;

import org.json.JSONObject;






import app.dialogs.ExitDialog;

import app.fenrivio.MoreRemotesFragment;

/**
 * One screen per launch, driven by intent extras ("remote", "remote_name", "index", "Company",
 * "filespace", "isShortCut", "help_data") that createShortcut also writes back out.
 */
public class CAMERAREMOTEActivity extends AppCompatActivity {


    ActivityHelper remoteHelper;
    Vibrator vibrator;
    TextView headerText,notWorkingView;
    TextView switchButton;

    /**
     * Read from the "index" extra in onCreate and appended to the name passed to the not-working
     * screen.
     */
    int index;
    String remoteName;

    public boolean pendingOverlay = false;
    /**
     * Maps a button's view tag to its IR code string. It stays null if parseHelpData fails, and
     * onClick then only logs.
     */
    JSONObject helpData = null;
    SaveRemoteModel remoteModel;
    /**
     * Created and started only in onCreate's non-blocked branch, which is why onResume and
     * onDestroy check it for null.
     */
    private InfraRed transmitter;
    PatternAdapter patternSender;
    Boolean flagFalse = Boolean.FALSE;
    boolean pendingFlag = false;
    boolean activeFlag = false;
    String shortcutFlag = "";
    ArrayList itemList = new ArrayList<>();


    private FirebaseAnalytics analytics;

    private BackPressHandler backPressHelper;



    private final int defaultRed = 0;
    private final int defaultBrightness = 24;
    private final int defaultPadding = 0;

    private final int defaultOffset = 0;

    @Override
    protected void attachBaseContext(Context newBase) {

        // The language is applied to newBase before ViewPump wraps it, so the wrapped context
        // carries the chosen locale.
        AppUtils.applyLanguage(newBase, LanguageStore.get(newBase));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Returns null typed as Unit so it can be passed as a Kotlin function callback.
     */
    private Unit exitApp() {
        AppUtils.closeAll(this);
        return null;
    }

    private Unit showInterstitialThenExit() {
        // exitApp is the completion callback, so the app is closed only after the ad step hands
        // control back.
        InterstitialAdManager.INSTANCE.showAd(this, "inter_all", this, this::exitApp);
        return null;
    }



    private void openMainMenu(View v) {
        startActivity(new Intent(getApplicationContext(), MainMenuActivity.class));
    }

    private void onAddRemoteClick(View v) {
        // Opens the add-remote flow only when the device reports IR support. Otherwise it shows a
        // one-button dialog and navigates nowhere.
        if (AppUtils.isIrSupported(this)) {
            Intent intent = new Intent(CAMERAREMOTEActivity.this, AddTicketActivity.class);
            intent.putExtra("show_in_app", false);
            startActivity(intent);
        } else {

            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            AlertDialog alertDialog = alert.create();
            alertDialog.setTitle(getString(R.string.device_not_supported));
            alertDialog.setMessage(getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok_),
                    (dialog, which) -> dialog.dismiss());
            alertDialog.show();
        }
    }

    private void onShortcutConfirmed(DialogInterface dialog, int which) {
        createShortcut();
    }

    /**
     * createShortcut runs only after the user confirms with Yes. No just dismisses the dialog.
     */
    private void onShortcutClick(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.shortcut));
        alert.setMessage(getString(R.string.are_you_sure_want_to_create_shortcut));
        alert.setPositiveButton(getString(R.string.yes), (dialog, which) -> onShortcutConfirmed(dialog, which));
        alert.setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss());
        alert.show();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait before any layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The block check runs twice. The first time only fills SplashActivity.lastDestination. The
        // second time decides whether the screen is built at all. When blocked, no views or
        // transmitter are created, and the later null checks in onResume and onDestroy depend on
        // that.
        if (AppState.isKeyEmpty()) {
            SplashActivity.lastDestination = "";
            SplashActivity.lastDestination = NDKHelper.unimplementedStringFromJNI();
            SplashActivity.lastDestination = SplashActivity.lastDestination + "///" + NDKHelper.code();

        }
        if (AppState.isKeyEmpty()) {
            AppState.restartApp(CAMERAREMOTEActivity.this);

        } else {
            setContentView(R.layout.activity_cameraremote);

            StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black));
            StatusBarHelper.setLightStatusBar(this, false);


            headerText = findViewById(R.id.id_header);
            headerText.setSelected(true);
            notWorkingView = findViewById(R.id.tvRemoteNotWorking);
            switchButton = findViewById(R.id.switch_button);

            analytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, getIntent().getStringExtra("Company"));
            // Joins company, remote and index, e.g. Company "A", remote "r1", index 2 gives
            // "A___r1==>2". A missing string extra prints as "null".
            bundle.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));

            Log.d("CAMERA_Remote_Data", "params_for_tvremote" + bundle);
            // Same suffix as the bundle value, e.g. "CAMERA_Remote_Data_A___r1==>2".
            AppUtils.logEvent("CAMERA_Remote_Data_" + getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));

            remoteHelper = new ActivityHelper(this);

            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

            transmitter = new InfraRed(getApplication());
            // The detected transmitter type is shared by InfraRed and PatternAdapter, so frames
            // are built for the same hardware that sends them.
            TransmitterType transmitterType = transmitter.detect();

            transmitter.createTransmitter(transmitterType);
            // The adapter is built only after createTransmitter, using the same detected type.
            patternSender = new PatternAdapter(transmitterType);

            headerText.setText(getIntent().getStringExtra("remote_name"));

            index = getIntent().getIntExtra("index", 0);
            remoteName = getIntent().getStringExtra("remote");

            ImageView backView = findViewById(R.id.id_back);
            ImageView moreView = findViewById(R.id.id_more);


            // Without the extra, shortcutFlag keeps its "" default, so the equalsIgnoreCase check
            // below cannot hit a null.
            if (getIntent().getStringExtra("isShortCut") != null) {
                shortcutFlag = getIntent().getStringExtra("isShortCut");
            }
            ImageView imageView = findViewById(R.id.id_plush);

            Log.d("tvremoteapp", "---1-----act---ic_plus" + RemoteConfig.getSplashName());
            // Shortcut launches always hide the plus icon and show the more icon. Otherwise only
            // the splash name "cameraremotesplash" shows plus and hides more. Every other name,
            // including "cameraremotesplashACT", hides plus. The match is the whole string,
            // ignoring case, not a prefix.
            if (shortcutFlag.equalsIgnoreCase("true")) {
                imageView.setVisibility(View.GONE);
                moreView.setVisibility(View.VISIBLE);

            } else if (RemoteConfig.getSplashName().equalsIgnoreCase("cameraremotesplash")) {
                imageView.setVisibility(View.VISIBLE);
                moreView.setVisibility(View.GONE);

            } else if (RemoteConfig.getSplashName().equalsIgnoreCase("cameraremotesplashACT")) {
                imageView.setVisibility(View.GONE);
                moreView.setVisibility(View.VISIBLE);

            } else {

                imageView.setVisibility(View.GONE);
                moreView.setVisibility(View.VISIBLE);

            }


            imageView.setOnClickListener(v1 -> openMainMenu(v1));

            notWorkingView.setOnClickListener(new ClickHandler() {
                @Override
                public void onSingleClick(View v) {
                    // Passes the header name and index joined by a dash, e.g. "Bedroom" and 3 give
                    // "Bedroom-3".
                    startActivity(new Intent(CAMERAREMOTEActivity.this, RemoteNotWorkingActivity.class).putExtra("remoteName", getIntent().getStringExtra("remote_name") + "-" + index));
                }
            });

            Log.d("tvremote", "--name----5-" + getIntent().getExtras().getString("filespace"));

            backPressHelper = new BackPressHandler(this);
            backPressHelper.setListener(new BackPressListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onBack() {
                    Log.d("tvremote", "-------tvremoter---onpresde");
                    // "filespace" decides the back behaviour. "marlo" (set by createShortcut)
                    // finishes this screen, "notshortcut" only logs, and any other value or null
                    // does nothing.
                    String fc = getIntent().getExtras().getString("filespace");
                    if (fc != null) {

                        // opened from a home screen shortcut
                        if (fc.equalsIgnoreCase("marlo")) {

                            finish();

                            Log.d("tvremoteapp", "------5-null");

                        } else if (fc.equalsIgnoreCase("notshortcut")) {


                            Log.d("tvremoteapp", "------5-");
                        }
                    }

                }
            });
            // Started only after the listener is set, and released in onDestroy.
            backPressHelper.start();

            moreView.setOnClickListener(v1 -> onAddRemoteClick(v1));

            // A one-shot flag, cleared as soon as it is read, so only the next screen built swaps
            // the more icon for the shortcut button.
            if (AppState.showShortcutButton) {
                AppState.showShortcutButton = false;
                moreView.setVisibility(View.GONE);
                switchButton.setVisibility(View.VISIBLE);
            }

            switchButton.setOnClickListener(view -> onShortcutClick(view));

            backView.setOnClickListener(v1 -> onBackClick(v1));


            // Runs last, after every view and the transmitter exist. Before it, helpData is null
            // and onClick sends nothing.
            parseHelpData();

        }
    }

    /**
     * Prefers AppState.helpData and returns early with it. Only when that is null does it parse
     * the "help_data" extra.
     */
    private void parseHelpData() {
        try {

            JSONObject helpObj = AppState.helpData;
            if (helpObj != null) {

                helpData = helpObj;

                return;
            } else {
                // A missing extra, or one that is not JSON object text, throws here. The catch
                // then leaves helpData unchanged.
                helpObj = new JSONObject(getIntent().getStringExtra("help_data"));
            }
            helpData = helpObj;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Exception", e.getMessage());
        }
    }



    @Override
    public void onBackPressed() {
        // Back always opens the exit dialog instead of the default back. The dialog gets a no-op
        // callback and showInterstitialThenExit.
        new ExitDialog(this, () -> null, this::showInterstitialThenExit).show();
    }

    /**
     * Tracking and the button-click hook run on every tap, even when the tag has no code and
     * nothing is sent.
     */
    public void onClick(View view) {
        Log.d("shortclick", "onClick: click");
        AppState.trackKeyPress(CAMERAREMOTEActivity.this);
        AppUtils.onButtonClick(CAMERAREMOTEActivity.this);

        try {
            // Sends only when the tag is a key of helpData and its value is not empty, ignoring
            // case. A view without a tag, or a null helpData, throws into the catch.
            if (helpData.has(view.getTag().toString()) && !helpData.getString(view.getTag().toString()).equalsIgnoreCase("")) {
                // A 100 ms vibration gives feedback before the code is sent.
                vibrator.vibrate(100);
                sendIrCode(helpData.getString(view.getTag().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("TAGVIBRATE ", "onClick: " + e.getMessage());
        }
    }


    @Override
    protected void onStart() {
        super.onStart();


    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Starts the transmitter on every resume. It is stopped only in onDestroy.
        if (transmitter != null) {
            transmitter.start();
        }

    }

    @Override
    protected void onPause() {


        super.onPause();


    }

    @Override
    protected void onDestroy() {


        // The back helper is released before super.onDestroy, and the transmitter is stopped after
        // it.
        if (backPressHelper != null) {
            backPressHelper.release();
        }
        super.onDestroy();

        if (transmitter != null) {
            transmitter.stop();
        }

    }


    /**
     * Turns a comma-separated code into a carrier plus a pattern and sends it. Any parse or send
     * exception is caught and printed, so a bad code sends nothing and reports nothing to the
     * caller.
     */
    public void sendIrCode(String code) {

        try {
            String codeDecode = code;
            // Codes starting with "0000 " go through AppState.convertHexCodes first. The result
            // must be comma-separated for the split below.
            if (codeDecode.startsWith("0000 "))
                codeDecode = AppState.convertHexCodes(codeDecode);
            // first value is the carrier frequency, the rest is the pattern
            String s[] = codeDecode.split(",");
            List<String> pearlList = new ArrayList<>();
            for (int i = 0; i < s.length; i++) {
                if (i != 0) {
                    pearlList.add(s[i]);
                }
            }
            // For "38000,342,171,21" the carrier is 38000 and the pattern is [342, 171, 21]. An
            // empty code splits to [""], and parseInt throws here.
            int carrier = Integer.parseInt(s[0]);
            String[] pearlStringsArray = pearlList.toArray(new String[pearlList.size()]);
            int[] pearlIntArray = new int[pearlStringsArray.length];
            for (int i = 0; i < pearlStringsArray.length; i++) {
                pearlIntArray[i] = Integer.parseInt(pearlStringsArray[i]);
            }
            // PatternType.Cycles marks the values as carrier-cycle counts, not microseconds. The
            // adapter converts them for the detected transmitter type.
            PatternConverter pattern = new PatternConverter(PatternType.Cycles, carrier, pearlIntArray);
            TransmitInfo ir = patternSender.createTransmitInfo(pattern);
            // The frame's text form is logged before it is sent.
            AppState.logIrFrame(CAMERAREMOTEActivity.this, ir.toString());
            transmitter.transmit(ir);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds an intent that relaunches this activity for the selected remote, then pins it to the
     * home screen. It uses a launcher broadcast on older systems and ShortcutManager from Android
     * O on.
     */
    private void createShortcut() {


        SaveRemoteModel selected = MainActivity.savedRemoteModel;
        // Falls back to MoreRemotesFragment.selectedRemote when no remote is selected, so remoteModel is not null
        // below unless that default is null too.
        if (selected != null) {
            remoteModel = selected;
        } else {

            remoteModel = MoreRemotesFragment.selectedRemote;
        }
        // getIdentifier returns 0 when no drawable named "camera" exists.
        int icon = getResources().getIdentifier("camera", "drawable", getApplicationContext().getPackageName());


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent shortcut;
            shortcut = new Intent(CAMERAREMOTEActivity.this, CAMERAREMOTEActivity.class);
            shortcut.putExtra("index", remoteModel.getIndex());
            shortcut.putExtra("remote", remoteModel.getRemote_id());
            shortcut.putExtra("remote_name", remoteModel.getRemote_name());
            shortcut.putExtra("main", remoteModel.getCompany_name());
            shortcut.putExtra("Company", remoteModel.getMain_name());
            shortcut.putExtra("file", remoteModel.getFilename());
            // "marlo" is the value the back listener checks to finish the screen, and "isShortCut"
            // "true" selects the shortcut icon layout in onCreate.
            shortcut.putExtra("filespace", "marlo");
            shortcut.putExtra("isShortCut", "true");
            // Concatenation stores helpData's JSON text, or the text "null" when helpData is null.
            // parseHelpData reads it back if AppState.helpData is empty.
            shortcut.putExtra("help_data", "" + helpData);

            Intent addIntent = new Intent();
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, remoteModel.getRemote_name());
            // The "duplicate" extra set to false is read by launchers that honour it.
            addIntent.putExtra("duplicate", false);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, icon));
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            sendBroadcast(addIntent);

            Toast.makeText(CAMERAREMOTEActivity.this, getString(R.string.shortcut_create_successfully), Toast.LENGTH_SHORT).show();

            return;
        } else {
            Intent shortcut = new Intent(CAMERAREMOTEActivity.this, CAMERAREMOTEActivity.class);
            // ACTION_CREATE_SHORTCUT is set only on the pinned-shortcut intent, not on the legacy
            // broadcast one.
            shortcut.setAction(Intent.ACTION_CREATE_SHORTCUT);
            shortcut.putExtra("index", remoteModel.getIndex());
            shortcut.putExtra("remote", remoteModel.getRemote_id());
            shortcut.putExtra("remote_name", remoteModel.getRemote_name());
            shortcut.putExtra("main", remoteModel.getCompany_name());
            shortcut.putExtra("Company", remoteModel.getMain_name());
            shortcut.putExtra("file", remoteModel.getFilename());
            shortcut.putExtra("filespace", "marlo");
            shortcut.putExtra("isShortCut", "true");
            shortcut.putExtra("help_data", "" + helpData);

            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);


            // When the launcher cannot pin shortcuts, nothing is requested and the user sees no
            // toast.
            if (shortcutManager.isRequestPinShortcutSupported()) {

                // ShortcutInit.prepare runs just before the builder is used.
                ShortcutInit.prepare();

                // Built from the company name plus the remote's intent, icon and name as the short
                // label.
                ShortcutInfo pinShortcutInfo =
                        ShortcutBuilder.create(this, remoteModel.getCompany_name())
                                .setIntent(shortcut).setIcon(Icon.createWithResource(this, icon))
                                .setShortLabel(remoteModel.getRemote_name())
                                .build();

                // A null callback means the app gets no notice of whether the user accepted the
                // pin.
                shortcutManager.requestPinShortcut(pinShortcutInfo, null);


                System.out.println("added_to_homescreen");

                Toast.makeText(CAMERAREMOTEActivity.this, getString(R.string.shortcut_create_successfully), Toast.LENGTH_SHORT).show();

                return;
            } else {


                // The unsupported path only prints to standard output.
                System.out.println("failed_to_add");
                return;
            }
        }


    }
}
