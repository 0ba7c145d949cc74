/*
 * Drives one infrared remote screen: it loads a map from button tags to IR code strings, and on
 * each button press it vibrates, encodes the matching code and sends it through the device's IR
 * transmitter. onCreate sets up the transmitter and encoder as a matched pair, along with the
 * header, a collapsible banner and the back-press handler. It loads the code map last, and onClick
 * reads that map. The screen can also pin a home-screen shortcut that relaunches it with the same
 * extras plus markers that change its behaviour. Its back button goes through an exit dialog that
 * can show an interstitial before returning home.
 */
package com.ixsavo.control.universal.forall.tv.core.activity;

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
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitterType;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.StringResourceIds;
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity;
import com.ixsavo.control.universal.forall.tv.model.SaveRemoteModel;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper;
import com.ixsavo.control.universal.forall.tv.ColorResources;
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader;
import com.ixsavo.control.universal.forall.tv.adLoading.NetworkAdLoader;

import app.dialogs.ExitDialog;

import em.VoidResult;

import app.fenrivio.MoreRemotesFragment;

import app.prefs.RemoteModelStore;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import lh.IrTransmitter;
import util.UiUtils;
import util.AppHelper;

import oh.IrEncoder;
import oh.PatternData;

import org.json.JSONObject;

import ph.IrSignal;
import app.remoteconfig.RemoteConfigManager;
import sj.LocaleHelper;
import app.lang.ClickListener;
import yi.ActionCallback;
import yi.AppState;
import yi.RemoteConfig;
import yi.BackPressHandler;
import yi.ShortcutBuilder;
import yi.ShortcutInit;

public class PROREMOTEActivity extends BackBaseActivity {

    private final int requestCode = 0;
    private final int defaultRequestCode = 24;
    private final int extraRequestCode = 0;
    private final int fallbackRequestCode = 0;
    TextView switchButton;

    RemoteModelStore remoteStorage;
    SaveRemoteModel remoteModel;
    TextView headerText;
    JSONObject helpData = null;
    /**
     * Holds the index extra from the launching intent, or 0 when it is absent; it is used in the
     * analytics event name and in the not-working report.
     */
    int remoteIndex;
    boolean signalBusy = false;
    boolean repeatEnabled = false;

    String remoteId;
    /**
     * Receives the isShortCut extra and stays empty for normal launches, so the equalsIgnoreCase
     * check in onCreate never sees null.
     */
    String shortcutMode = "";
    ArrayList codeList = new ArrayList<>();

    public boolean loaded = false;
    Boolean pendingShortcut = false;
    TextView remoteNotWorkingText;
    FrameLayout collapseAdContainer;
    private FirebaseAnalytics firebaseAnalytics;
    Vibrator vibrator;
    private BackPressHandler adLoader;
    private IrTransmitter transmitter;
    IrEncoder irSignalGenerator;



    private void loadCollapseBanner() {
        BannerAdLoader.showBanner(this, collapseAdContainer, "collap_banner_all", true);
    }


    public PROREMOTEActivity() {
    }
        /**
         * Both ad helpers return null only to satisfy the VoidResult return type. openHomeAfterAd
         * is passed to showInterstitialIfOnline as its callback, and it sends the user home
         * through AppHelper.redirectToHome.
         */
        private  VoidResult openHomeAfterAd() {

            AppHelper.redirectToHome(this);
            return null;
        }
    private  VoidResult showInterstitialAd() {

            NetworkAdLoader.showInterstitialIfOnline(this, "inter_all", RemoteConfigManager.AdConfigInstance.getConfig().getInitialFlowAds().getInterAll(),
                   ()-> this.openHomeAfterAd());
            return null;

    }

    private void openMainMenu(View v) {
        Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
        startActivity(intent);
    }

    /**
     * Positive-button handler of the shortcut dialog; dialog and which are ignored.
     */
    private void onShortcutConfirmed(DialogInterface dialog, int which) {
        createShortcut();
    }

    private void showShortcutDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(StringResourceIds.shortcut));
        builder.setMessage(getString(StringResourceIds.are_you_sure_want_to_create_shortcut));
        builder.setPositiveButton(this.getString(StringResourceIds.yes), (dialog, which) ->
                this.onShortcutConfirmed(dialog, which));
        builder.setNegativeButton(this.getString(StringResourceIds.no), (dialog, which) -> dialog.dismiss());
        builder.show();


    }

    private void onHelpClicked(View v) {
        requestExit();
    }

    /**
     * The first dialog action does nothing and the second shows the interstitial, which then leads
     * home. The header back button reaches this method through onHelpClicked.
     */
    @Override
    public void requestExit() {
        new ExitDialog(this, () -> null, () ->

                this.showInterstitialAd()).show();
    }

    /**
     * Uses the code map already held in AppState.helpData, and parses the help_data extra only
     * when that is null. If parsing fails, helpData stays null; onClick then throws and catches on
     * each press and sends nothing.
     */
    private void loadHelpData() {

        try {
            if (AppState.helpData != null) {
                helpData = AppState.helpData;
            } else {
                helpData = new JSONObject(getIntent().getStringExtra("help_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Exception", e.getMessage());
        }
    }


    /**
     * Takes the remote from MainActivity.savedRemote, or from MoreRemotesFragment.selectedRemote
     * when that is null, and builds an intent back to this activity that carries the remote's
     * extras.
     */
    private void createShortcut() {

        if (MainActivity.savedRemote != null) {
            remoteModel = MainActivity.savedRemote;
        } else {
            remoteModel = MoreRemotesFragment.selectedRemote;
        }


        // Looks up the drawable named projector at run time; getIdentifier returns 0 when no
        // drawable has that name.
        int resId = getResources().getIdentifier("projector", "drawable",
                getApplicationContext().getPackageName());

        // Before API 26, the shortcut is installed through the launcher broadcast, where
        // duplicate=false asks the launcher not to add a second copy. From API 26 on, pinned
        // shortcuts go through ShortcutManager instead.
        if (Build.VERSION.SDK_INT < 26) {
            Intent shortcutIntent = new Intent(PROREMOTEActivity.this, PROREMOTEActivity.class);
            shortcutIntent.putExtra("index", remoteModel.getIndex());

            shortcutIntent.putExtra("remote", remoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", remoteModel.getRemote_name());
            shortcutIntent.putExtra("main", remoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", remoteModel.getMain_name());
            shortcutIntent.putExtra("file", remoteModel.getFilename());
            // filespace=jdoe makes the back-press callback in onCreate finish this activity, and
            // isShortCut=true hides the plus icon, so a shortcut launch behaves differently from a
            // normal one.
            shortcutIntent.putExtra("filespace", "jdoe");
            shortcutIntent.putExtra("isShortCut", "true");
            // String concatenation stores helpData as its JSON text. loadHelpData parses that text
            // back when the shortcut opens and AppState.helpData is null.
            shortcutIntent.putExtra("help_data", helpData + "");

            Intent addIntent = new Intent();
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, (remoteModel.getRemote_name()));
            addIntent.putExtra("duplicate", false);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, resId));
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            sendBroadcast(addIntent);
            Toast.makeText(this, getString(StringResourceIds.shortcut_create_successfully), Toast.LENGTH_SHORT).show();

        }


        else {
            Intent shortcutIntent = new Intent(PROREMOTEActivity.this, PROREMOTEActivity.class);
            // A pinned shortcut's intent must have an action set; ACTION_CREATE_SHORTCUT fills
            // that role here.
            shortcutIntent.setAction(Intent.ACTION_CREATE_SHORTCUT);
            shortcutIntent.putExtra("index", remoteModel.getIndex());
            shortcutIntent.putExtra("remote", remoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", remoteModel.getRemote_name());
            shortcutIntent.putExtra("main", remoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", remoteModel.getMain_name());
            shortcutIntent.putExtra("file", remoteModel.getFilename());
            shortcutIntent.putExtra("filespace", "jdoe");
            shortcutIntent.putExtra("isShortCut", "true");
            shortcutIntent.putExtra("help_data", helpData + "");

            ShortcutManager mShortcutManager = getSystemService(ShortcutManager.class);
            // When pinning is unsupported, only a console line is printed and no toast appears.
            // When it is supported, the toast shows as soon as the request is made, before the
            // user confirms in the launcher's dialog.
            if (mShortcutManager.isRequestPinShortcutSupported()) {

                ShortcutInit.prepare();
                ShortcutInfo pinShortcutInfo = ShortcutBuilder.create(this, remoteModel.getCompany_name())
                        .setIntent(shortcutIntent)
                        .setIcon(Icon.createWithResource(this, resId))
                        .setShortLabel(remoteModel.getRemote_name())
                        .build();

                mShortcutManager.requestPinShortcut(pinShortcutInfo, null);

                System.out.println("added_to_homescreen");

                Toast.makeText(this, getString(StringResourceIds.shortcut_create_successfully), Toast.LENGTH_SHORT).show();

            } else {
                System.out.println("failed_to_add");
            }
        }
    }

    /**
     * Accepts either a Pronto hex string, recognised by its "0000 " prefix and converted first, or
     * a comma list whose first value is the carrier frequency and whose remaining values are
     * timings. For example, 38000,342,171,21 gives frequency 38000 and transitions {342,171,21}.
     * The timings are wrapped as PatternType.Cycles, encoded for the transmitter type chosen in
     * onCreate, logged and then sent. Any parse or transmit failure is printed and the code is
     * dropped.
     */
    public void sendIrCode(String pattern) {

        try {
            if (pattern.startsWith("0000 "))
                pattern = AppState.prontoToPattern(pattern);

            String[] patternAry = pattern.split(",");
            List<String> integerList = new ArrayList<String>();

            // Copies every element after index 0, so a pattern with a single value yields an empty
            // timing array.
            for (int i = 0; i < patternAry.length; i++) {
                if (i != 0) {
                    integerList.add(patternAry[i]);
                }
            }

            int frequency = Integer.parseInt(patternAry[0]);
            String[] stringTransition = integerList.toArray(new String[integerList.size()]); // Convert to string array
            int[] transitionArray = new int[stringTransition.length]; // Convert to int array

            // Convert the string array to int array before assignment.
            for (int i = 0; i < stringTransition.length; i++) {
                transitionArray[i] = Integer.parseInt(stringTransition[i]);
            }

            // Create new pattern data
            PatternData newPattern = new PatternData(PatternType.Cycles, frequency, transitionArray);

            // Encode IR signal
            IrSignal irSignal = irSignalGenerator.encode(newPattern);

            AppState.logSignal(this, irSignal.toString());
            // Transmit IR signal
            transmitter.transmit(irSignal);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * ViewPump wraps newBase so that view inflation passes through its interceptors.
     * changeLanguage is called on newBase, and its return value is not used.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        AppHelper.changeLanguage(newBase, LocaleHelper.getLanguage(newBase));

        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The screen is locked to portrait before anything else is shown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The tamper check mirrors MainMenuActivity: when AppState.isTampered is true, only the
        // warning is shown, and the transmitter and adLoader stay null.
        if (AppState.isTampered()) {
            SplashActivity.lastDestination = "";
            SplashActivity.lastDestination = NDKHelper.unimplementedStringFromJNI();
            SplashActivity.lastDestination += "///" + NDKHelper.code();
        }
        if (AppState.isTampered())
            AppState.showTamperWarning(this);
        else {
            setContentView(LayoutRes.activity_proremote);

            UiUtils.setStatusBarColor(this, ContextCompat.getColor(this, ColorResources.remote_bg));
            UiUtils.setLightStatusBar(this, false);

            headerText = (TextView) findViewById(ViewIds.id_header);
            headerText.setSelected(true);
            remoteNotWorkingText = (TextView) findViewById(ViewIds.tvRemoteNotWorking);
            switchButton = (TextView) findViewById(ViewIds.switch_button);

            collapseAdContainer = findViewById(ViewIds.collapse_ad);
            loadCollapseBanner();

            // Firebase event

            firebaseAnalytics = FirebaseAnalytics.getInstance(this);

            // The bundle is only logged. The analytics event itself goes through
            // AppHelper.logTvNewEvent with a name such as Project_Remote_Data_BrandA___r1==>3 for
            // Company BrandA, remote r1 and index 3; a missing index becomes 0.
            Bundle bundle = new Bundle();
            bundle.putString("content_type", getIntent().getStringExtra("Company"));
            bundle.putString("Company", getIntent().getStringExtra("Company") +
                    "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));

            Log.d("Project_Remote_Data", "params_for_tvremote" + bundle);
            AppHelper.logTvNewEvent("Project_Remote_Data_" +
                    getIntent().getStringExtra("Company") +
                    "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));

            remoteNotWorkingText.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    // Passes remote_name joined to the index by a hyphen, for example Living
                    // Room-3.
                    startActivity(new Intent(PROREMOTEActivity.this, RemoteNotWorkingActivity.class).putExtra("remoteName",getIntent().getStringExtra("remote_name") + "-" + remoteIndex));
                }
            });

            remoteStorage = new RemoteModelStore(this);

            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

            // The encoder is built from the same transmitter type that was read from the
            // transmitter and set back on it, so encoded signals match the hardware that transmit
            // uses.
            transmitter = new IrTransmitter(this.getApplication());
            TransmitterType spec = transmitter.getTransmitterType();
            transmitter.setTransmitterType(spec);
            irSignalGenerator = new IrEncoder(spec);

            headerText.setText(getIntent().getStringExtra("remote_name"));

            remoteIndex = getIntent().getIntExtra("index", 0);
            remoteId = getIntent().getStringExtra("remote");

            ImageView back_button = (ImageView) findViewById(ViewIds.id_back);
            if (getIntent().getStringExtra("isShortCut")!= null)
            {
                shortcutMode = getIntent().getStringExtra("isShortCut");
            }

            ImageView ic_plus = findViewById(ViewIds.id_plush);
            Log.d("tvremoteapp", "---1-----act---ic_plus" +RemoteConfig.getSplashMode());
            // The plus icon, which opens MainMenuActivity, shows only for non-shortcut launches
            // whose splash mode equals projremotesplash ignoring case. Every other mode, including
            // projremotesplashACT, hides it.
            if (shortcutMode.equalsIgnoreCase("true"))
            {
                ic_plus.setVisibility(View.GONE);

            }
            else {
                if (RemoteConfig.getSplashMode().equalsIgnoreCase("projremotesplash")) {
                    ic_plus.setVisibility(View.VISIBLE);
                } else if (RemoteConfig.getSplashMode().equalsIgnoreCase("projremotesplashACT")) {
                    ic_plus.setVisibility(View.GONE);
                }

                else {
                    ic_plus.setVisibility(View.GONE);
                }

            }
            ic_plus.setOnClickListener(this::openMainMenu);

            // getExtras() is dereferenced directly, so this screen expects its launching intent to
            // carry extras.
            Log.d("tvremote", "--name----5-" + getIntent().getExtras().getString("filespace"));
            adLoader = new BackPressHandler(this);

            // On back press, only shortcut launches (filespace jdoe) finish. notshortcut and any
            // other value just log, and the activity stays open.
            adLoader.setCallback(new ActionCallback() {
                @Override
                public void onCancelled() {

                }

                @Override
                public void onPressed() {
                    Log.d("tvremote", "-------tvremoter---onpresde");

                    String s = getIntent().getExtras().getString("filespace");
                    if (s != null) {
                        if (s.equalsIgnoreCase("jdoe")) {
                            finish();
                            Log.d("tvremoteapp", "------5-" + null);

                        } else if (s.equalsIgnoreCase("notshortcut")) {
                            Log.d("tvremoteapp", "------5-");

                        }
                    }
                }
            });

            // The handler is enabled here and disabled at the start of onDestroy, before
            // super.onDestroy().
            adLoader.enable();

            // One-shot flag: it is cleared as soon as it is read, so the shortcut button appears
            // on this launch and stays hidden on later ones until something sets the flag again.
            if (AppState.showShortcutOption) {
                AppState.showShortcutOption = false;
                switchButton.setVisibility(View.VISIBLE);
            }


            switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   showShortcutDialog(v);

                }
            });

            back_button.setOnClickListener(v->onHelpClicked(v));

            // Fills helpData, the tag-to-code map that onClick reads.
            loadHelpData();


        }

    }

    @Override
    protected void onDestroy() {
        // The transmitter and adLoader are null when the tamper branch ran, hence the null checks
        // here and in onResume.
        if(adLoader!=null){adLoader.disable();}
        super.onDestroy();
        if (transmitter != null) {
            transmitter.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (transmitter != null) {
            transmitter.resume();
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

    /**
     * Handles remote button presses. The clicked view's tag selects a code in helpData, and only a
     * present, non-empty code triggers a 100 ms vibration and sendIrCode. The key press is
     * recorded and the tick sound plays for every button, even one with no code. A view without a
     * tag, or a null helpData, throws and is caught.
     */
    public void onClick(View c) {
        AppState.onRemoteKeyPressed(this);
        AppHelper.playTickSound(this);

        try {
            if (helpData.has(c.getTag().toString()) && !helpData.getString(c.getTag().toString()).equalsIgnoreCase("")) {
                vibrator.vibrate(100);

                sendIrCode(helpData.getString(c.getTag().toString()));
            }

        } catch (Exception e) {
            e.printStackTrace();

        }


    }
}
