/*
 * Shows an infrared remote screen for an AV device and sends IR codes when its keys are tapped.
 * onCreate checks app state, builds the IR transmitter and pattern adapter, loads the key-to-code
 * map into helpData, and wires the header buttons and back handling. Each key view's tag is looked
 * up in helpData by onClick, and sendIrCode parses the stored code and transmits it. The
 * transmitter is started in onResume and stopped in onDestroy. createShortcut pins a home-screen
 * entry that relaunches this activity with the same extras.
 */
package com.ixsavo.control.universal.forall.tv.core.activity;

import com.ixsavo.control.universal.forall.tv.activity.RemoteNotWorkingActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.MainActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.MainMenuActivity;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

import app.fenrivio.MoreRemotesFragment;
import app.dialogs.ExitDialog;
import app.util.ClickListener;
import app.prefs.RemoteModelStore;
import app.remoteconfig.RemoteConfigManager;

import kotlin.Unit;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import com.obd.infrared.InfraRed;
import com.obd.infrared.patterns.PatternAdapter;
import com.obd.infrared.patterns.PatternConverter;
import com.obd.infrared.transmit.TransmitInfo;
import locale.LocaleHelper;
import util.AppHelper;
import util.UiUtils;

import org.json.JSONObject;

import app.util.ActionCallback;
import app.util.AppState;
import app.util.BackPressHandler;
import app.util.RemoteConfig;
import app.util.ShortcutBuilder;
import app.util.ShortcutInit;

public class AVREMOTEActivity extends BackBaseActivity {
    boolean pending = false;
    public boolean enabled = false;
    TextView switchButton, notWorkingText;
    /**
     * Built from the detected transmitter type, so the patterns it produces match the emitter that
     * transmitterManager created.
     */
    PatternAdapter irGenerator;
    /**
     * Holds the "isShortCut" extra; "true" only when launched from a shortcut made by
     * createShortcut, and it hides the plus button.
     */
    String shortCutFlag = "";
    Vibrator vibrator;
    SaveRemoteModel remoteModel;
    RemoteModelStore utilHelper;
    /**
     * Maps each key view's tag to its IR code string; it stays null if loadHelpData fails.
     */
    JSONObject helpData = null;
    Boolean defaultFlag = false;
    /**
     * Created and given its transmitter in onCreate; lifecycle methods null-check it because
     * onCreate may return before creating it.
     */
    private InfraRed transmitterManager;
    private int counter = 0;
    private final int defaultKeyCount = 24;
    private FirebaseAnalytics analytics;
    TextView headerText;
    String remoteId;
    int index;
    private final int initialState = 0, initialMode = 0;
    boolean unusedFlag = false;
    FrameLayout collapseAd;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language must be applied before super.attachBaseContext so the resources this
        // activity loads use the chosen locale; the context is then wrapped by ViewPump.
        AppHelper.changeLanguage(newBase, LocaleHelper.getLanguage(newBase));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void loadCollapseBanner() {
        BannerAdLoader.showBanner(this,collapseAd,"collap_banner_all",true);
    }

    private BackPressHandler backHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // When the key is empty, a value from NDKHelper joined by "///" with NDKHelper.code() is
        // stored in SplashActivity.lastDestination before the restart below.
        if (AppState.isKeyEmpty()) { SplashActivity.lastDestination = "";SplashActivity.lastDestination = NDKHelper.unimplementedStringFromJNI(); SplashActivity.lastDestination = SplashActivity.lastDestination + "///" + NDKHelper.code();}
        // Restarts the app and returns before setContentView, so no views, transmitter or back
        // handler exist for this instance.
        if(AppState.isKeyEmpty()){AppState.restartApp(this);return;}
        setContentView(R.layout.activity_avremote);
        UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(this, R.color.remote_actionbar_bg));
        headerText = (TextView) findViewById(R.id.id_header);
        // Selecting the header lets a long remote name scroll as a marquee.
        headerText.setSelected(true);
        analytics = FirebaseAnalytics.getInstance(this);
        utilHelper = new RemoteModelStore(this);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        transmitterManager = new InfraRed(getApplication());
        // The detected type is used both to create the transmitter and to build irGenerator, so
        // the two must stay paired.
        TransmitterType ledTransmitterType = transmitterManager.detect();
        transmitterManager.createTransmitter(ledTransmitterType);
        irGenerator = new PatternAdapter(ledTransmitterType);
        collapseAd = findViewById(R.id.collapse_ad);
        loadCollapseBanner();
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, getIntent().getStringExtra("Company"));
        // For company "X", remote "r1" and index 3 this stores "X___r1==>3"; a missing index
        // becomes 0.
        params.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
        Log.d("AV_Remote_Data", "params_for_tvremote" + params);
        AppHelper.logTvNewEvent("AV_Remote_Data_" + getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
        headerText.setText(getIntent().getStringExtra("remote_name"));
        index = getIntent().getIntExtra("index", 0);
        remoteId = getIntent().getStringExtra("remote");
        ImageView backButton = findViewById(R.id.id_back);
        switchButton = findViewById(R.id.switch_button);
        notWorkingText = findViewById(R.id.tvRemoteNotWorking);

        if (getIntent().getStringExtra("isShortCut") != null) {
            shortCutFlag = getIntent().getStringExtra("isShortCut");
        }

        ImageView ivMore = findViewById(R.id.id_plush);
        Log.d("tvremoteapp", "---1-----act---ic_plus" + RemoteConfig.getLaunchSource());
        // The plus button is shown only when not launched from a shortcut and the launch source
        // equals "avremotesplash" ignoring case; "avremotesplashACT" and every other source hide
        // it, since equalsIgnoreCase compares whole strings.
        if (shortCutFlag.equalsIgnoreCase("true")){
            ivMore.setVisibility(View.GONE);
        } else if (RemoteConfig.getLaunchSource().equalsIgnoreCase("avremotesplash")){
            ivMore.setVisibility(View.VISIBLE);
        } else if (RemoteConfig.getLaunchSource().equalsIgnoreCase("avremotesplashACT")){
            ivMore.setVisibility(View.GONE);
        } else {
            ivMore.setVisibility(View.GONE);
        }
        ivMore.setOnClickListener(this::openMainMenu);
        notWorkingText.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View view) {
                // The name passed on is the remote name plus the index, for example "TV-3".
                startActivity(new Intent(AVREMOTEActivity.this, RemoteNotWorkingActivity.class)
                        .putExtra("remoteName", getIntent().getStringExtra("remote_name") + "-" + (index)));
            }
        });

        backHandler = new BackPressHandler(this);
        backHandler.setCallback(new ActionCallback() {
            @Override
            public void onAction() {

            }

            @Override
            public void onBackPressed() {

                Log.d("tvremote", "-------tvremoter---onpresde");
                // Shortcut intents carry "jordan" here, so back finishes the activity;
                // "notshortcut" only logs and a missing value does nothing.
                String filespace = getIntent().getExtras().getString("filespace");

                if (filespace != null) {
                    // Launched from a home screen shortcut
                    if (filespace.equalsIgnoreCase("jordan")) {
                        finish();
                        Log.d("tvremoteapp", "------5-null");
                    } else if (filespace.equalsIgnoreCase("notshortcut")) {
                        Log.d("tvremoteapp", "------5-");
                    }
                }
            }
        });
        // Paired with unregister in onDestroy.
        backHandler.register();

        if (AppState.showSwitchButton) {
            // The flag is cleared on use, so the switch button appears only for the first screen
            // opened after it was set.
            AppState.showSwitchButton = false;
            switchButton.setVisibility(View.VISIBLE);
        }
        switchButton.setOnClickListener(this::showShortcutDialog);
        backButton.setOnClickListener(this::onBackClicked);
        loadHelpData();
    }

    private void openMainMenu(View v) {
        Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The back handler is released before super.onDestroy, and the transmitter is stopped
        // afterwards.
        if (backHandler != null) {
            backHandler.unregister();
        }
        super.onDestroy();
        if (transmitterManager != null) {
            transmitterManager.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (transmitterManager != null) {
            // The transmitter is started on every resume but stopped only in onDestroy.
            transmitterManager.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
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
    protected void finishActivity() {
        // The second callback starts the interstitial flow; the first returns null so it does
        // nothing further.
        new ExitDialog(this, () -> null,
                () ->
                showInterAd()
        ).show();
    }

    /**
     * Returns Unit (null here) so it can be used as a Kotlin function value; the ad loader calls
     * onInterAdClosed when the interstitial finishes, which sends the user home.
     */
    private Unit showInterAd() {
        NetworkAdLoader.showInterstitialIfOnline(
                this,
                "inter_all",
                RemoteConfigManager.INSTANCE.getConfig().getInitialFlowAds().getInterAll(),
                this::onInterAdClosed
        );
        return null;
    }
    private Unit onInterAdClosed() {
        AppHelper.redirectToHome(this);
        return null;
    }

    private void onBackClicked(View v) {
        finishActivity();
    }

    private void showShortcutDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.shortcut));
        builder.setMessage(getString(R.string.are_you_sure_want_to_create_shortcut)).setPositiveButton(getString(R.string.yes), (dialog, which) -> createShortcut()).setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss()).show();
    }

    private void loadHelpData() {
        try {
            // A map already held in AppState wins over the intent extra; the extra is the string
            // form written by createShortcut. A missing or unparsable extra is only logged,
            // leaving helpData null.
            helpData = (AppState.helpData != null)
                    ? AppState.helpData
                    : new JSONObject(getIntent().getStringExtra("help_data"));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Exception", e.getMessage());
        }
    }

    private void createShortcut() {

        // The model saved by MainActivity takes priority; otherwise the remote selected in
        // MoreRemotesFragment is used.
        if (MainActivity.savedRemoteModel!=null) remoteModel=MainActivity.savedRemoteModel;
        else remoteModel=MoreRemotesFragment.selectedRemote;

        // The icon is looked up by name at runtime, so renaming that drawable breaks the shortcut
        // icon.
        int iconRes = getResources().getIdentifier("a_c_reciever", "drawable", getApplicationContext().getPackageName());
        // Below API 26 the legacy launcher broadcast is used; from 26 on, ShortcutManager pin
        // requests are used.
        if (Build.VERSION.SDK_INT < 26) {

            Intent mainIntent = new Intent(this, AVREMOTEActivity.class);
            mainIntent.putExtra("index", remoteModel.getIndex());
            mainIntent.putExtra("remote", remoteModel.getRemote_id());
            mainIntent.putExtra("remote_name", remoteModel.getRemote_name());
            mainIntent.putExtra("main", remoteModel.getCompany_name());
            mainIntent.putExtra("Company", remoteModel.getMain_name());
            mainIntent.putExtra("file", remoteModel.getFilename());
            mainIntent.putExtra("filespace", "jordan");
            mainIntent.putExtra("isShortCut", "true");
            // Concatenating with "" stores the JSON text, or the text "null" when helpData was
            // never loaded, which loadHelpData later tries to parse.
            mainIntent.putExtra("help_data", helpData + "");

            Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            addIntent.putExtra("android.intent.extra.shortcut.INTENT", mainIntent);
            addIntent.putExtra("android.intent.extra.shortcut.NAME", remoteModel.getRemote_name());
            // Asks the launcher not to add a second shortcut with the same name.
            addIntent.putExtra("duplicate", false);
            addIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE",
                    Intent.ShortcutIconResource.fromContext(this, iconRes));
            sendBroadcast(addIntent);
            Toast.makeText(this, getString(R.string.shortcut_create_successfully), Toast.LENGTH_SHORT).show();
        } else {

            Intent mainIntent = new Intent(this, AVREMOTEActivity.class);
            // An action is set because the shortcut intent needs one on this path.
            mainIntent.setAction(Intent.ACTION_CREATE_SHORTCUT);
            mainIntent.putExtra("index", remoteModel.getIndex());
            mainIntent.putExtra("remote", remoteModel.getRemote_id());
            mainIntent.putExtra("remote_name", remoteModel.getRemote_name());
            mainIntent.putExtra("main", remoteModel.getCompany_name());
            mainIntent.putExtra("Company", remoteModel.getMain_name());
            mainIntent.putExtra("file", remoteModel.getFilename());
            mainIntent.putExtra("filespace", "jordan");
            mainIntent.putExtra("isShortCut", "true");
            mainIntent.putExtra("help_data", helpData + "");
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            if (shortcutManager.isRequestPinShortcutSupported()) {
                // ShortcutInit.prepare runs before the builder is created.
                ShortcutInit.prepare();
                // The company name is the shortcut id, so remotes from the same company share one
                // id.
                ShortcutInfo pinShortcutInfo = ShortcutBuilder.create(this, remoteModel.getCompany_name())
                        .setIntent(mainIntent)
                        .setIcon(Icon.createWithResource(this, iconRes))
                        .setShortLabel(remoteModel.getRemote_name())
                        .build();

                // The success toast shows as soon as the request is made, before the user confirms
                // the pin.
                shortcutManager.requestPinShortcut(pinShortcutInfo, null);
                System.out.println("added_to_homescreen");
                Toast.makeText(this, getString(R.string.shortcut_create_successfully), Toast.LENGTH_SHORT).show();
            } else {
                System.out.println("failed_to_add");
            }
        }

    }

    public void onClick(View v) {
        AppState.trackKeyPress(this);
        AppHelper.playTickSound(AVREMOTEActivity.this);
        vibrator.vibrate(100);
        try {
            // The view tag is the key; keys absent from helpData or mapped to an empty string send
            // nothing. Any exception, such as from a view without a tag, is printed and the press
            // is dropped after the tick and vibration.
            if (helpData.has(v.getTag().toString()) && !helpData.getString(v.getTag().toString()).equalsIgnoreCase("")) {
                sendIrCode(helpData.getString(v.getTag().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendIrCode(String code) {
        try {
            // Pronto codes are converted to the comma separated form first
            code = (code.startsWith("0000 ")) ? AppState.convertHexCodes(code) : code;
            String[] arrSplit = code.split(",");

            // The first value is the frequency, the rest is the pattern
            List<String> list = new ArrayList<>();
            for (int i = 0; i < arrSplit.length; i++) {
                if (i == 0) continue;
                list.add(arrSplit[i]);
            }
            // For "38000,100,200,300" the frequency is 38000 and the pattern is [100, 200, 300]; a
            // non-number anywhere throws and is caught below, so nothing is sent.
            int frequency = Integer.parseInt(arrSplit[0]);
            String[] splitSmallArray = list.toArray(new String[list.size()]);
            int[] arr = new int[splitSmallArray.length];
            for (int i = 0; i < splitSmallArray.length; i++) {
                arr[i] = Integer.parseInt(splitSmallArray[i]);
            }
            // The values are read as carrier cycles, not microseconds, so stored codes must use
            // cycle counts.
            PatternConverter pattern = new PatternConverter(PatternType.Cycles, frequency, arr);
            TransmitInfo irSignal = irGenerator.createTransmitInfo(pattern);
            // The frame is logged before transmitting, so it is recorded even if transmit fails.
            AppState.logIrFrame(this, irSignal.toString());
            transmitterManager.transmit(irSignal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
