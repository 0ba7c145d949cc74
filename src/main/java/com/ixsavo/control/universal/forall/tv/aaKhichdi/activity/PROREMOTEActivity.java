/*
 * Shows an infrared remote screen for one projector remote. onCreate reads the remote's name,
 * index and id from the launching intent, sets up the IR transmitter with a PatternAdapter for the
 * detected transmitter type, and loads a key-to-code JSON map into helpData. A key press reaching
 * onClick looks up the view's tag in that map and passes the code string to sendIrCode, which
 * parses it and transmits it. Shortcuts made here carry the same extras onCreate reads, so they
 * reopen this screen for the same remote. Back goes through an exit dialog and an interstitial
 * before the app closes.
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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import billing.InterstitialAdManager;

import app.util.AppState;
import app.util.RemoteConfig;
import app.util.BackPressHandler;
import app.util.BackPressListener;

import org.json.JSONObject;


import config.AdConfig;



import locale.ContextWrapper;






import app.dialogs.ExitDialog;

import app.fenrivio.MoreRemotesFragment;

import app.prefs.ActivityHelper;

public class PROREMOTEActivity extends AppCompatActivity {

    public boolean isActive = false;

    /**
     * Maps a key view's tag to its IR code string. parseHelpData fills it, and it stays null if
     * parsing fails.
     */
    JSONObject helpData = null;

    Boolean enabled = false;

    boolean started = false, paused = false;
    FrameLayout bannerContainer;
    BannerAdHelper bannerAdHelper;
    ArrayList recentCodes = new ArrayList();

    /**
     * Holds the "isShortCut" extra. It starts empty, so the equalsIgnoreCase checks in onCreate
     * never see null when the extra is absent.
     */
    String shortcutMode = "";

    private InfraRed irTransmitter;

    TextView headerText, notWorkingText, switchButton;

    Vibrator vibrator;

    private final int baseValue = 0;
    private final int maxIndex = 24;
    private final int offsetA = 0;
    private final int offsetB = 0;
    /**
     * Copied from the "index" extra in onCreate (default 0) and appended to the name sent to
     * RemoteNotWorkingActivity.
     */
    int remoteIndex;
    String remoteId;

    /**
     * Built for the same TransmitterType the transmitter was created with, so the TransmitInfo it
     * produces suits that transmitter.
     */
    PatternAdapter irSender;
    SaveRemoteModel selectedRemote;

    ActivityHelper activityHelper;
    private BackPressHandler homeKeyWatcher;
    private FirebaseAnalytics analytics;

    /**
     * Needs bannerContainer already bound. The container is shown and an ad requested only when
     * AdUtils.canShowAds() allows; otherwise it is set to GONE so it takes no layout space.
     */
    private void loadBannerAd() {
        bannerAdHelper = AdFactory.createBannerHelper(
                "ca-app-pub-0000000000000000/0000000000",
                AdPlacement.collap_banner_all.name(),
                this,
                AdConfig.Companion.getInstance().isBannerEnabled(),
                AdConfig.Companion.getInstance().isCollapsibleEnabled(),
                true,
                this,
                () -> {
                    return null;
                },
                () -> {
                    return null;
                }
        );
        bannerContainer.setVisibility(View.VISIBLE);

        if (AdUtils.canShowAds()) {
            bannerAdHelper.setBannerContentView(bannerContainer);
            bannerAdHelper.requestAds(BannerAdParam.Request.INSTANCE);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The saved language is applied to the base context before ViewPump wraps it, so resources
        // and inflated views use that locale.
        AppUtils.applyLanguage(newBase, ContextWrapper.getLanguage(newBase));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // When AppState reports its key empty, a string joined from two NDKHelper values with
        // "///" is stored in SplashActivity.lastDestination.
        if (AppState.isKeyEmpty()) {
            SplashActivity.lastDestination = "";
            SplashActivity.lastDestination = NDKHelper.unimplementedStringFromJNI();
            SplashActivity.lastDestination = SplashActivity.lastDestination + "///" + NDKHelper.code();
        }
        // In the restart branch nothing below runs and every view and transmitter field stays
        // null, which is why onResume and onDestroy check for null.
        if (AppState.isKeyEmpty()) {
            AppState.restartApp(this);
        } else {
            setContentView(R.layout.activity_proremote);
            StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.remote_bg));
            StatusBarHelper.setLightStatusBar(this, false);
            headerText = findViewById(R.id.id_header);
            headerText.setSelected(true);
            notWorkingText = findViewById(R.id.tvRemoteNotWorking);
            switchButton = findViewById(R.id.switch_button);
            bannerContainer = (FrameLayout) findViewById(R.id.collapse_ad);
            loadBannerAd();
            this.analytics = FirebaseAnalytics.getInstance(this);
            Bundle params = new Bundle();
            params.putString("content_type", getIntent().getStringExtra("Company"));
            // For Company "X", remote "r1" and index 3, this value is "X___r1==>3"; the same text
            // follows "Project_Remote_Data_" in the logged event.
            params.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
            Log.d("Project_Remote_Data", "params_for_tvremote" + params);

            AppUtils.logEvent("Project_Remote_Data_" + getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
            notWorkingText.setOnClickListener(new ClickHandler() {
                @Override
                public void onSingleClick(View v) {

                    // Sends remote_name plus "-" plus remoteIndex, for example "Proj A-3".
                    // remoteIndex is set later in onCreate, but that is before any click can reach
                    // this handler.
                    startActivity(new Intent(PROREMOTEActivity.this, RemoteNotWorkingActivity.class).putExtra("remoteName", getIntent().getStringExtra("remote_name") + "-" + remoteIndex));

                }
            });
            activityHelper = new ActivityHelper(this);
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // detect picks the transmitter type the device offers; that one type goes to both
            // createTransmitter and PatternAdapter. The transmitter is started in onResume, which
            // runs after onCreate.
            irTransmitter = new InfraRed(getApplication());
            TransmitterType transmitterType = irTransmitter.detect();
            irTransmitter.createTransmitter(transmitterType);
            irSender = new PatternAdapter(transmitterType);

            headerText.setText(getIntent().getStringExtra("remote_name"));
            remoteIndex = getIntent().getIntExtra("index", 0);
            remoteId = getIntent().getStringExtra("remote");
            ImageView back = findViewById(R.id.id_back);

            ImageView moreBtn = findViewById(R.id.id_more);
            if (getIntent().getStringExtra("isShortCut") != null) {
                shortcutMode = getIntent().getStringExtra("isShortCut");
            }
            ImageView imageView = findViewById(R.id.id_plush);


            Log.d("tvremoteapp", "---1-----act---ic_plus" + RemoteConfig.getLaunchSource());

            // A shortcut launch hides the plus button and shows the more button. Otherwise the
            // RemoteConfig launch source decides, and only "projremotesplash" (any case) shows the
            // plus button instead.
            if (shortcutMode.equalsIgnoreCase("true")) {
                imageView.setVisibility(View.GONE);
                moreBtn.setVisibility(View.VISIBLE);

            } else if (RemoteConfig.getLaunchSource().equalsIgnoreCase("projremotesplash")) {
                imageView.setVisibility(View.VISIBLE);
                moreBtn.setVisibility(View.GONE);

            } else if (RemoteConfig.getLaunchSource().equalsIgnoreCase("projremotesplashACT")) {
                imageView.setVisibility(View.GONE);
                moreBtn.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
                moreBtn.setVisibility(View.VISIBLE);
            }

            imageView.setOnClickListener(view -> openMainMenu(view));

            Log.d("tvremote", "--name----5-" + getIntent().getExtras().getString("filespace"));
            homeKeyWatcher = new BackPressHandler(PROREMOTEActivity.this);
            homeKeyWatcher.setListener(new BackPressListener() {
                @Override
                public void onHomeLongPressed() {
                }

                // Only a "filespace" of "alex", which createShortcut puts in shortcut intents,
                // finishes this screen. "notshortcut" only logs, and any other value does nothing.
                @Override
                public void onHomePressed() {
                    Log.d("tvremote", "-------tvremoter---onpresde");
                    String s1 = getIntent().getExtras().getString("filespace");
                    if (s1 != null) {
                        if (s1.equalsIgnoreCase("alex")) {
                            finish();
                            Log.d("tvremoteapp", "------5-null");
                        } else {
                            if (s1.equalsIgnoreCase("notshortcut")) {
                                Log.d("tvremoteapp", "------5-");

                            }

                        }
                    }
                }
            });
            // The watcher is stopped in onDestroy.
            homeKeyWatcher.startWatch();
            moreBtn.setOnClickListener(view -> onAddRemoteClick(view));
            // A one-shot flag: clearing it means only the next screen that sees it swaps the more
            // button for the shortcut button. This overrides the visibility chosen by the branch
            // above.
            if (AppState.showShortcutButton) {
                AppState.showShortcutButton = false;
                moreBtn.setVisibility(View.GONE);
                switchButton.setVisibility(View.VISIBLE);
            }
            switchButton.setOnClickListener(view -> showShortcutDialog(view));
            back.setOnClickListener(view -> onBackClicked(view));

            // Runs last in onCreate, so helpData is loaded before the screen can take key presses.
            parseHelpData();
        }
    }

    @Override
    public void onBackPressed() {
        // The dialog's first callback does nothing. The second shows the interstitial, and the app
        // closes only from that ad's completion callback.
        new ExitDialog(PROREMOTEActivity.this,
                () -> null,
                () -> {
                    showExitAd();
                    return null;
                }).show();
    }

    /**
     * Typed as Unit to fit the Kotlin function-type callbacks; it always returns null.
     */
    private Unit showExitAd() {
        InterstitialAdManager.INSTANCE.showInterstitial(
                this,
                "inter_all",
                this,
                () -> {
                    showInterstitialAd();
                    return null;
                }
        );
        return null;
    }

    /**
     * Runs as the interstitial's completion callback and closes the app through AppUtils.closeApp;
     * it shows no ad itself.
     */
    private Unit showInterstitialAd() {
        AppUtils.closeApp(this);
        return null;
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Only Yes leads to createShortcut; No just dismisses the dialog.
     */
    private void showShortcutDialog(View view) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.shortcut));
        alertDialogBuilder.setMessage(getString(R.string.are_you_sure_want_to_create_shortcut));
        alertDialogBuilder.setPositiveButton(getString(R.string.yes), (dialog, id) -> createShortcutConfirmed(dialog, id));
        alertDialogBuilder.setNegativeButton(getString(R.string.no), (dialog, id) -> dialog.dismiss());
        alertDialogBuilder.show();
    }

    private void createShortcutConfirmed(DialogInterface dialog, int id) {
        createShortcut();
    }

    /**
     * Uses MainActivity.savedRemoteModel when it is set, otherwise MoreRemotesFragment.selectedRemote. The
     * extras put below are the same keys onCreate reads. "filespace" = "alex" makes a home press
     * finish this screen, and "isShortCut" = "true" hides the plus button.
     */
    private void createShortcut() {
        if (MainActivity.savedRemoteModel != null) {
            selectedRemote = MainActivity.savedRemoteModel;
        } else {
            selectedRemote = MoreRemotesFragment.selectedRemote;
        }

        // Looks up the drawable named "projector" by name; getIdentifier returns 0 when no such
        // resource exists.
        int iconDrawbleId = getResources().getIdentifier("projector", "drawable", getApplicationContext().getPackageName());

        // Below API 26 the legacy launcher broadcast is used. The broadcast returns no result, so
        // the success toast is shown as soon as it is sent.
        if (Build.VERSION.SDK_INT < 26) {
            Intent shortcutIntent = new Intent(this, PROREMOTEActivity.class);
            shortcutIntent.putExtra("index", selectedRemote.getIndex());

            shortcutIntent.putExtra("remote", selectedRemote.getRemote_id());
            shortcutIntent.putExtra("remote_name", selectedRemote.getRemote_name());
            shortcutIntent.putExtra("main", selectedRemote.getCompany_name());
            shortcutIntent.putExtra("Company", selectedRemote.getMain_name());
            shortcutIntent.putExtra("file", selectedRemote.getFilename());
            shortcutIntent.putExtra("filespace", "alex");
            shortcutIntent.putExtra("isShortCut", "true");
            // Serializes the JSON map into the extra that parseHelpData reads when
            // AppState.helpData is null; a null helpData becomes the text "null".
            shortcutIntent.putExtra("help_data", helpData + "");

            Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            addIntent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
            addIntent.putExtra("android.intent.extra.shortcut.NAME", selectedRemote.getRemote_name());
            // Asks the launcher not to add a second shortcut with the same name.
            addIntent.putExtra("duplicate", false);
            addIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(PROREMOTEActivity.this, iconDrawbleId));
            sendBroadcast(addIntent);

            Toast.makeText(PROREMOTEActivity.this, getString(R.string.shortcut_create_successfully), Toast.LENGTH_SHORT).show();


        } else {

            Intent shortcutIntent = new Intent(this, PROREMOTEActivity.class);
            // Pinned-shortcut intents must carry an action; ShortcutInfo.Builder rejects an intent
            // without one.
            shortcutIntent.setAction(Intent.ACTION_CREATE_SHORTCUT);
            shortcutIntent.putExtra("index", selectedRemote.getIndex());

            shortcutIntent.putExtra("remote", selectedRemote.getRemote_id());
            shortcutIntent.putExtra("remote_name", selectedRemote.getRemote_name());
            shortcutIntent.putExtra("main", selectedRemote.getCompany_name());
            shortcutIntent.putExtra("Company", selectedRemote.getMain_name());
            shortcutIntent.putExtra("file", selectedRemote.getFilename());
            shortcutIntent.putExtra("filespace", "alex");
            shortcutIntent.putExtra("isShortCut", "true");
            shortcutIntent.putExtra("help_data", helpData + "");
            ShortcutManager mShortcutManager = getSystemService(ShortcutManager.class);
            if (mShortcutManager.isRequestPinShortcutSupported()) {
                // The shortcut id is getCompany_name(), so two remotes that share that value share
                // one id.
                ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(this, selectedRemote.getCompany_name()).setIntent(shortcutIntent).setIcon(Icon.createWithResource(this, iconDrawbleId)).setShortLabel(selectedRemote.getRemote_name()).build();
                // The toast follows the request itself; the launcher may still ask the user to
                // confirm or decline.
                mShortcutManager.requestPinShortcut(pinShortcutInfo, null);

                System.out.println("added_to_homescreen");
                Toast.makeText(PROREMOTEActivity.this, getString(R.string.shortcut_create_successfully), Toast.LENGTH_SHORT).show();
            } else {
                System.out.println("failed_to_add");
            }

        }
    }

    private void parseHelpData() {
        try {
            // A map already held in AppState wins over the "help_data" extra. The extra is used
            // only when that map is null, for example on a shortcut launch.
            if (AppState.helpData != null) {
                helpData = AppState.helpData;

            } else {
                helpData = new JSONObject(getIntent().getStringExtra("help_data"));

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d("Exception", ex.getMessage());
        }

    }


    private void onAddRemoteClick(View view) {
        if (AppUtils.isIrSupported(this)) {
            // Opens AddTicketActivity with request code 999 and a fade transition only when
            // AppUtils reports IR support; otherwise an OK-only dialog explains the device can't
            // connect a remote.
            startActivityForResult(new Intent(this, AddTicketActivity.class).putExtra("show_in_app", false), 999);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        } else {
            AlertDialog deviceNotSupported = new AlertDialog.Builder(this).create();
            deviceNotSupported.setTitle(getString(R.string.device_not_supported));
            deviceNotSupported.setMessage(getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
            deviceNotSupported.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok_), (dialog, which) -> {
                dialog.dismiss();
            });
            deviceNotSupported.show();
        }


    }

    private void openMainMenu(View view) {
        startActivity(new Intent(getApplicationContext(), MainMenuActivity.class));
    }

    /**
     * The input is either "freq,p1,p2,..." or a hex string starting with "0000 " that
     * AppState.convertHexCodes rewrites into that form. For example, "38000,342,171,21" gives
     * frequency 38000 and pattern [342,171,21], read as carrier cycle counts (PatternType.Cycles).
     * Values are parsed untrimmed, so a space after a comma makes parseInt throw. The exception is
     * caught and nothing is sent.
     */
    public void sendIrCode(String datar) {
        try {
            int _freqency = 0;
            if (datar.startsWith("0000 ")) {
                datar = AppState.convertHexCodes(datar);
            }
            String data[] = datar.split(",");

            int j = 0;
            List<String> intArray = new ArrayList<String>();
            // The first value is the carrier frequency, the rest is the pattern
            for (int i = 0; i < data.length; i++) {
                if (i == 0) {
                    _freqency = Integer.parseInt(data[i]);
                } else {
                    intArray.add(data[i]);
                }
            }

            // Declaring and initializing a string array
            String[] str_array = new String[intArray.size()];

            // Initializing the array of integer elements
            int[] intArr = new int[str_array.length];

            // Converting the list into String[] array using toArray()
            str_array = intArray.toArray(str_array);

            // Parsing the String[] array to int[] array
            for (j = 0; j < str_array.length; j++) {
                intArr[j] = Integer.parseInt(str_array[j]);
            }

            PatternConverter pattern = new PatternConverter(PatternType.Cycles, _freqency, intArr);
            TransmitInfo irFrame = irSender.createTransmitInfo(pattern);
            // The frame is logged before transmit, so a transmit failure still leaves a log entry.
            AppState.logIrFrame(PROREMOTEActivity.this, irFrame.toString());
            irTransmitter.transmit(irFrame);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * The key press is counted through AppState and AppUtils even when the key has no code. A code
     * is sent only when the view's tag is a key in helpData with a non-empty value, and then the
     * phone vibrates for 100 ms first. A view without a tag, or a null helpData, throws inside the
     * try and the press is dropped.
     */
    public void onClick(View v) {
        AppState.trackKeyPress(this);
        AppUtils.onRemoteKeyPressed(this);
        try {
            if (helpData.has(v.getTag().toString())) {
                if (!helpData.getString(v.getTag().toString()).equalsIgnoreCase("")) {
                    vibrator.vibrate(100);
                    sendIrCode(helpData.getString(v.getTag().toString()));
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();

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
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // irTransmitter is null when onCreate took the restart branch. Otherwise the transmitter
        // is restarted on each resume.
        if (irTransmitter != null) {
            irTransmitter.start();
        }

    }


    @Override
    protected void onDestroy() {
        // The watcher started in onCreate is stopped here. It is null when onCreate took the
        // restart branch; after the super call the IR transmitter is stopped too.
        if (homeKeyWatcher != null) {
            homeKeyWatcher.stopWatch();
        }
        super.onDestroy();

        if (irTransmitter != null) {
            irTransmitter.stop();
        }

    }
}
