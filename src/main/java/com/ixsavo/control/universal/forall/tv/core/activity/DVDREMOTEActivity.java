/*
 * Turns the phone into an infrared DVD remote by mapping each button tap to a stored IR code and
 * sending it through the device's IR hardware. onCreate reads the chosen remote's details from the
 * launching intent, sets up the transmitter and a matching encoder, and ends by loading a JSON map
 * from button tags to code strings. onClick looks up the tapped view's tag in that map and hands
 * the code to sendIrCode, which parses, encodes and transmits it. The transmitter is started in
 * onResume and stopped in onDestroy. The screen can also pin a home-screen shortcut that
 * relaunches it with the same extras, and its back icon opens an exit dialog that can lead through
 * an interstitial ad to the home screen.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitterType;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader;
import com.ixsavo.control.universal.forall.tv.adLoading.NetworkAdLoader;
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity;
import com.ixsavo.control.universal.forall.tv.model.SaveRemoteModel;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper;

import config.RemoteConfigManagerHolder;

import app.dialogs.ExitDialog;

import em.s_2;

import app.fenrivio.MoreRemotesFragment;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import irsignals.IrSignal;

import java.util.ArrayList;
import java.util.List;

import locale.LocaleHelper;

import util.AppHelper;
import util.UiUtils;

import org.json.JSONObject;

import app.prefs.RemoteModelStore;

import helpers.ActionCallback;
import helpers.AppState;
import helpers.BackPressHandler;
import helpers.RemoteConfig;

public class DVDREMOTEActivity extends BackBaseActivity {

    private final int padLeft = 0, padTop = 24, padRight = 0, padBottom = 0;
    TextView header;
    String remoteId;
    int index;
    RemoteModelStore dataHelper;
    irpatterns.IrEncoder patternEncoder;
    Vibrator vibrator;
    TextView switchButton;
    SaveRemoteModel remoteModel;
    public boolean helpShown = false;
    /**
     * Maps each button's tag string to its IR code string. It stays null if loadHelpData fails,
     * and then every lookup in onClick throws inside its try, so taps send nothing.
     */
    JSONObject helpData = null;
    Boolean enabled = false;
    TextView remoteNotWorking;
    boolean saved = false;
    boolean pending = false;
    ArrayList items = new ArrayList();
    /**
     * Starts as an empty string rather than null so the equalsIgnoreCase check in onCreate works
     * when the launching intent has no "isShortCut" extra.
     */
    String shortcutFlag = "";
    android.widget.FrameLayout adContainer;
    /**
     * Created only on the non-blocked path of onCreate, which is why onResume and onDestroy
     * null-check it before starting or stopping it.
     */
    private infrared.IrTransmitter irTransmitter;
    private BackPressHandler backPressHelper;
    private FirebaseAnalytics analytics;

    private void loadCollapsibleBanner() {

        BannerAdLoader.showBanner(this, adContainer, "collap_banner_all", true);

    }

    /**
     * Runs after the interstitial step and sends the user to the home screen. It returns null
     * because the caller needs an s_2 result and only the side effect matters here.
     */
    private s_2 showInitialAd() {
        AppHelper.redirectToHome(this);
        return null;
    }

    /**
     * Used as the exit dialog's action. It asks NetworkAdLoader to show the "inter_all"
     * interstitial when online, passing the remote-config inter_all value, and chains
     * showInitialAd to run afterwards.
     */
    private s_2 showInterAd() {

        NetworkAdLoader.showInterstitialIfOnline(DVDREMOTEActivity.this, "inter_all", RemoteConfigManagerHolder.Companion.get().getInitialFlowAds().getInterAll(),
                this::showInitialAd);
        return null;
    }

    private void openMainMenu(View view) {
        startActivity(new Intent(getApplicationContext(), MainMenuActivity.class));
    }

    private void onBackButtonClick(View v) {
        showExitDialog();
    }

    /**
     * Asks for confirmation first. Yes goes through confirmShortcut to createShortcut, and No only
     * dismisses the dialog.
     */
    private void showShortcutDialog(View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(DVDREMOTEActivity.this);
        dialog.setTitle(getString(R.string.shortcut));
        dialog.setMessage(getString(R.string.are_you_sure_want_to_create_shortcut));
        dialog.setPositiveButton(getString(R.string.yes), (dialogInterface, i) -> {
            confirmShortcut(dialogInterface, i);
        });
        dialog.setNegativeButton(getString(R.string.no), (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        dialog.show();
    }

    private void confirmShortcut(DialogInterface dialogInterface, int i) {
        createShortcut();
    }


    /**
     * The saved language must be applied to the incoming context before it becomes the base
     * context. The result is then wrapped with ViewPump so views inflated by this activity pass
     * through its interceptors.
     */
    @Override
    protected void attachBaseContext(@NonNull Context context) {
        AppHelper.changeLanguage(context, LocaleHelper.getSavedLanguage(context));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }


    /**
     * Records the click and plays the tick sound, then uses the view's tag as the key into
     * helpData. A key that maps to an empty string is skipped, with no vibration and no signal.
     * For example, a tag found with a non-empty code vibrates for 100 ms and transmits that code.
     * A view with no tag, a null helpData or a JSON error throws and is swallowed by the catch.
     */
    public void onClick(View view) {
        AppState.registerButtonClick(DVDREMOTEActivity.this);
        AppHelper.playTickSound(this);
        try {

            if (helpData.has(view.getTag().toString())) {
                if (!helpData.getString(view.getTag().toString()).equalsIgnoreCase("")) {
                    vibrator.vibrate(100);
                    sendIrCode(helpData.getString(view.getTag().toString()));
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // On the blocked path, a destination string built from two native helper values joined by
        // "///" is stored on SplashActivity before the block screen is shown.
        if (AppState.shouldBlockApp()) {
            SplashActivity.lastDestination = "";

            SplashActivity.lastDestination = NDKHelper.unimplementedStringFromJNI();
            SplashActivity.lastDestination = SplashActivity.lastDestination + "///" + NDKHelper.code();
        }
        // blockApp replaces all normal setup, so no views, transmitter or back handler are created
        // on this path.
        if (AppState.shouldBlockApp()) {
            AppState.blockApp(this);
        } else {
            UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(this, R.color.remote_actionbar_bg));
            setContentView(R.layout.activity_dvdremote);
            header = (TextView) findViewById(R.id.id_header);
            header.setSelected(true);
            remoteNotWorking = (TextView) findViewById(R.id.tvRemoteNotWorking);
            switchButton = (TextView) this.findViewById(R.id.switch_button);
            adContainer = findViewById(R.id.collapse_ad);
            loadCollapsibleBanner();
            analytics = FirebaseAnalytics.getInstance(this);
            Bundle params = new Bundle();
            params.putString("content_type", getIntent().getStringExtra("Company"));

            // Joins the Company, remote and index extras. For example, "Sony", "r12" and 3 give
            // "Sony___r12==>3", which becomes the suffix of the logged event name.
            String title = ((getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0)));
            params.putString("Company", title);
            Log.d("DVD_Remote_Data", "params_for_tvremote" + params);

            AppHelper.logTvNewEvent("DVD_Remote_Data_" + title);


            dataHelper = new RemoteModelStore(this);
            vibrator = (android.os.Vibrator) this.getSystemService(VIBRATOR_SERVICE);
            irTransmitter = new infrared.IrTransmitter(this.getApplication());
            // The detected transmitter type is used both to create the transmitter and to build
            // the encoder, so encoded signals match the hardware that sends them.
            TransmitterType tt = irTransmitter.detect();
            irTransmitter.createTransmitter(tt);
            patternEncoder = new irpatterns.IrEncoder(tt);
            remoteNotWorking.setOnClickListener(new app.lang.ClickListener() {
                @Override
                public void onClicked(View v) {
                    // index is read when the view is clicked, after onCreate has set it below, so
                    // the extra has the form "remote_name-index".
                    startActivity(new Intent(DVDREMOTEActivity.this, RemoteNotWorkingActivity.class).
                            putExtra("remoteName", getIntent().getStringExtra("remote_name") + "-" + index));
                }
            });
            header.setText(getIntent().getStringExtra("remote_name"));
            index = getIntent().getIntExtra("index", 0);
            remoteId = getIntent().getStringExtra("remote");
            final ImageView back = (ImageView) findViewById(R.id.id_back);
            ImageView plus = (ImageView) findViewById(R.id.id_plush);

            // Only shortcut intents built by createShortcut carry "isShortCut" as "true".
            if (getIntent().getStringExtra("isShortCut") != null) {
                shortcutFlag = getIntent().getStringExtra("isShortCut");
            }

            Log.d("tvremoteapp", "---1-----act---ic_plus" + RemoteConfig.getSplashType());
            // The plus button is hidden when the screen was opened from a shortcut. Otherwise it
            // is visible only for the splash type "dvdremotesplash", and every other type hides
            // it. Its click listener is still attached in the non-shortcut branch.
            if (shortcutFlag.equalsIgnoreCase("true")) {
                plus.setVisibility(View.GONE);
            } else {
                if (RemoteConfig.getSplashType().equalsIgnoreCase("dvdremotesplash")) {
                    plus.setVisibility(View.VISIBLE);
                } else if (RemoteConfig.getSplashType().equalsIgnoreCase("dvdremotesplashACT")) {
                    plus.setVisibility(View.GONE);
                } else {
                    plus.setVisibility(View.GONE);
                }
                plus.setOnClickListener(this::openMainMenu);
            }


            Log.d("tvremote", "--name----5-" + getIntent().getExtras().getString("filespace"));

            backPressHelper = new BackPressHandler(this);
            // Only "filespace" equal to "marlow", the value shortcuts set, makes back finish this
            // screen. "notshortcut" only logs, and null or any other value does nothing here.
            backPressHelper.setCallback(new ActionCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onBack() {
                    Log.d("tvremote", "-------tvremoter---onpresde");
                    String file_space = getIntent().getExtras().getString("filespace");
                    if (file_space != null) {
                        if (file_space.equalsIgnoreCase("marlow")) {
                            finish();
                            Log.d("tvremoteapp", "------5-null");
                        } else if (file_space.equalsIgnoreCase("notshortcut")) {
                            Log.d("tvremoteapp", "------5-");
                        }
                    }
                }
            });
            // Paired with detach in onDestroy.
            backPressHelper.attach();

            // This is a one-shot static flag. The switch button is shown once and the flag is
            // cleared so later openings do not show it.
            if (AppState.showShortcutButton) {
                AppState.showShortcutButton = false;
                switchButton.setVisibility(View.VISIBLE);
            }
            switchButton.setOnClickListener(this::showShortcutDialog);
            back.setOnClickListener(this::onBackButtonClick);
            loadHelpData();

        }
    }

    /**
     * Prefers the shared AppState.helpData. Otherwise it parses the "help_data" extra, which
     * shortcut intents carry as helpData's string form. Any parse failure leaves helpData null.
     */
    private void loadHelpData() {
        try {
            if (AppState.helpData != null) {
                helpData = AppState.helpData;
            } else {
                helpData = new JSONObject(getIntent().getStringExtra("help_data"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Takes the remote from MainActivity.savedRemote when it is non-null, else from
     * MoreRemotesFragment.selectedRemote, and uses the drawable named "dvd" as the icon. Both
     * branches put "filespace" = "marlow" and "isShortCut" = "true" on the relaunch intent, which
     * onCreate reads to hide the plus button and make back finish. help_data is built by string
     * concatenation, so a null helpData is sent as the text "null".
     */
    private void createShortcut() {

        if (MainActivity.savedRemote != null) {
            remoteModel = MainActivity.savedRemote;
        } else {
            remoteModel = MoreRemotesFragment.selectedRemote;
        }

        int drawable = getResources().getIdentifier("dvd", "drawable", getApplicationContext().getPackageName());


        // Before Android O, shortcuts are requested through the launcher's INSTALL_SHORTCUT
        // broadcast. From O onward, ShortcutManager pinning is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent shortcutIntent = new Intent(this, DVDREMOTEActivity.class);

            shortcutIntent.putExtra("index", remoteModel.getIndex());
            shortcutIntent.putExtra("remote", remoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", remoteModel.getRemote_name());
            shortcutIntent.putExtra("main", remoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", remoteModel.getMain_name());
            shortcutIntent.putExtra("file", remoteModel.getFilename());
            shortcutIntent.putExtra("filespace", "marlow");
            shortcutIntent.putExtra("isShortCut", "true");
            shortcutIntent.putExtra("help_data", "" + helpData);

            Intent addIntent = new Intent();

            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, remoteModel.getRemote_name());
            // Tells the launcher not to add a second copy of the same shortcut.
            addIntent.putExtra("duplicate", false);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, drawable));

            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            sendBroadcast(addIntent);
            Toast.makeText(this, getString(R.string.shortcut_create_successfully), Toast.LENGTH_SHORT).show();

        } else {
            Intent shortcutIntent = new Intent(this, DVDREMOTEActivity.class);
            // ShortcutInfo requires its intent to have an action set, so one is given here even
            // though onCreate never reads it.
            shortcutIntent.setAction(Intent.ACTION_CREATE_SHORTCUT);

            shortcutIntent.putExtra("index", remoteModel.getIndex());
            shortcutIntent.putExtra("remote", remoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", remoteModel.getRemote_name());
            shortcutIntent.putExtra("main", remoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", remoteModel.getMain_name());
            shortcutIntent.putExtra("file", remoteModel.getFilename());
            shortcutIntent.putExtra("filespace", "marlow");
            shortcutIntent.putExtra("isShortCut", "true");
            shortcutIntent.putExtra("help_data", "" + helpData);


            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);

            // The shortcut id is the company name. The toast appears as soon as the pin request is
            // made, before the user approves it in the launcher's prompt.
            if (shortcutManager.isRequestPinShortcutSupported()) {
                //Create a shortcut info and let the user approve it
                ShortcutInfo pinShortcutInfo =
                        new ShortcutInfo.Builder(this, remoteModel.getCompany_name()).setIntent(shortcutIntent)
                                .setIcon(Icon.createWithResource(this, drawable))
                                .setShortLabel(remoteModel.getRemote_name()).build();

                shortcutManager.requestPinShortcut(pinShortcutInfo, null);
                System.out.println("added_to_homescreen");
                Toast.makeText(this, getString(R.string.shortcut_create_successfully), Toast.LENGTH_SHORT).show();
            } else System.out.println("failed_to_add");
        }

    }

    protected void onStart() {
        super.onStart();
    }

    /**
     * Starts the transmitter each time the screen comes to the front; it is stopped only in
     * onDestroy.
     */
    protected void onResume() {
        super.onResume();
        if (this.irTransmitter != null) {
            this.irTransmitter.start();
        }
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * The back handler is detached before the superclass teardown, and the transmitter is stopped
     * after it.
     */
    protected void onDestroy() {

        if (backPressHelper != null) {
            backPressHelper.detach();
        }
        super.onDestroy();
        if (this.irTransmitter != null) {
            this.irTransmitter.stop();
        }
    }

    @Override
    public void showExitDialog() {
        // The first callback does nothing and returns null, and the second runs showInterAd.
        new ExitDialog(this, () -> null, this::showInterAd).show();
    }

    /**
     * Codes starting with "0000 " are Pronto hex and are first converted by
     * AppState.convertProntoCode. Any other string is used as given in comma-separated form. For
     * example, "38000,10,20,10" gives a frequency of 38000 and the Cycles pattern [10, 20, 10].
     * Any non-numeric field throws and the whole send is dropped silently by the catch.
     */
    public void sendIrCode(String codes) {

        try {
            List<String> ar = new ArrayList();
            String data = "";
            if (codes.startsWith("0000 ")) {
                data = AppState.convertProntoCode(codes);
            } else {
                data = codes;
            }
            // First value is the frequency, the rest are the pulses
            String[] temp = data.split(",");

            // Copies every field except index 0 into the pulse list.
            for (int i = 0; i < temp.length; i++) {
                if (i != 0) {
                    ar.add(temp[i]);
                }
            }
            String[] Pulses = ar.toArray(new String[ar.size()]);

            int[] ArrayPulses = new int[Pulses.length];

            for (int i = 0; i < Pulses.length; i++) {

                ArrayPulses[i] = Integer.parseInt(Pulses[i]);

            }

            irpatterns.PatternData patternData = new irpatterns.PatternData(PatternType.Cycles, Integer.parseInt(temp[0]), ArrayPulses);
            IrSignal signal = patternEncoder.encode(patternData);
            // The encoded signal is logged through AppState before it is sent.
            AppState.logIrSignal(DVDREMOTEActivity.this, signal.toString());
            irTransmitter.transmit(signal);

        } catch (Exception e) {
        }
    }


}
