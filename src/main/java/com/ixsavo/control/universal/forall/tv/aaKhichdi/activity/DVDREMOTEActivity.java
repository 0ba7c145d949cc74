/*
 * Runs a DVD infrared remote screen for one remote chosen through intent extras and the shared
 * AppState. onCreate wires the header buttons, a banner ad and a back-press watcher. It also
 * detects the transmitter type and builds both the InfraRed transmitter and the PatternAdapter
 * from it. A view passed to onClick is looked up by its tag in the helpData JSON, and the stored
 * code goes to sendIrCommand, which parses it into a frequency and a cycle pattern and transmits
 * it. The transmitter is started in onResume and stopped in onDestroy, both after onCreate has
 * built it. Back opens an exit dialog whose interstitial closes the activity on dismissal, and the
 * switch button can pin a home-screen shortcut that relaunches this activity with the same extras.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.activity;

import adparam.BannerAdParam;

import com.ixsavo.control.universal.forall.tv.activity.RemoteNotWorkingActivity;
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

import com.ixsavo.control.universal.forall.tv.R;

import app.fenrivio.MoreRemotesFragment;

import app.prefs.ActivityHelper;




import locale.ContextWrapper;

import app.dialogs.ExitDialog;

import config.AdConfig;

public class DVDREMOTEActivity extends AppCompatActivity {
    TextView headerText;
    TextView remoteNotWorkingText;
    /**
     * Remote variant number from the "index" extra, defaulting to 0; the not-working link appends
     * it after a dash to the remote name, e.g. name "Living Room" and index 3 give "Living
     * Room-3".
     */
    int index;
    private BackPressHandler backPressHelper;
    public boolean shortcutFlag = false;
    FrameLayout adContainer;


    /**
     * Builds the collapsible banner helper, then shows the container and requests an ad only when
     * AdUtils.isAdsAllowed() is true; otherwise the container is hidden so no empty space remains.
     * adContainer must already be found, as onCreate does just before calling this.
     */
    private void loadBannerAd() {
        bannerAdHelper = AdFactory.createBanner("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", AdPlacement.collap_banner_all.name(), this, AdConfig.Companion.getInstance().canShowAds(), AdConfig.Companion.getInstance().canRequestAds(), true, this, () -> null, () -> null);
        adContainer.setVisibility(View.VISIBLE);
        if (AdUtils.isAdsAllowed()) {
            bannerAdHelper.setBannerContentView(adContainer);
            bannerAdHelper.requestAds(BannerAdParam.Request.INSTANCE);
        } else adContainer.setVisibility(View.GONE);


    }

    BannerAdHelper bannerAdHelper;
    /**
     * Returns Unit (here null) so it can serve as the Kotlin callback handed to ExitDialog; it
     * shows the "inter_all" interstitial and passes onInterstitialDismissed as the follow-up.
     */
    private Unit showInterstitial() {
        InterstitialAdManager.INSTANCE.showInterstitial(this, "inter_all", this, this::onInterstitialDismissed);
        return null;
    }
    /**
     * Runs after the interstitial closes, and it is the step that actually ends this screen after
     * the exit dialog, because onBackPressed never calls the superclass.
     */
    private Unit onInterstitialDismissed() {
        AppUtils.closeActivity(this);
        return null;
    }



    String remoteId;
    TextView switchButton;
    Vibrator vibrator;
    /**
     * Maps a view tag to its IR code string; loadHelpData fills it once at the end of onCreate,
     * and it stays null when neither source yields valid JSON.
     */
    JSONObject helpData = null;


    SaveRemoteModel remoteModel;
    private final int pendingCodeA = 0;
    private final int maxRetries = 24;
    private final int ATTEMPT_TWO_MARKER = 0;
    private final int BOOSTER_PHASE = 0;
    private FirebaseAnalytics analytics;
    ActivityHelper remoteHelper;

    private void openMainMenu(View v) {
        Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
        startActivity(intent);
    }

    /**
     * Opens AddTicketActivity only when AppUtils.hasTalvoLin reports true; otherwise it shows a
     * not-supported dialog whose single OK button just dismisses it.
     */
    private void checkInfraredAndAddTicket(View v) {
        if (AppUtils.hasTalvoLin(DVDREMOTEActivity.this)) {
            Intent intent = new Intent(DVDREMOTEActivity.this, AddTicketActivity.class).putExtra("show_in_app", false);

            startActivity(intent);
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(getString(R.string.device_not_supported));
            alertDialog.setMessage(getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));

            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok_), (di, i) -> di.dismiss());

            alertDialog.show();
        }
    }

    /**
     * Asks for confirmation first; only the Yes button reaches createShortcut, and No just
     * dismisses the dialog.
     */
    private void showShortcutDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(DVDREMOTEActivity.this);
        builder.setTitle(getString(R.string.shortcut));
        builder.setMessage(getString(R.string.are_you_sure_want_to_create_shortcut));
        builder.setPositiveButton(getString(R.string.yes), (di, i) -> onShortcutConfirmed(di, i));

        builder.setNegativeButton(getString(R.string.no), (di, i) -> di.dismiss());
        builder.show();
    }

    private void onShortcutConfirmed(DialogInterface di, int i) {
        createShortcut();
    }

    /**
     * Routes the on-screen back arrow through onBackPressed, so it shows the same exit dialog as
     * the system back key.
     */
    private void onBackClicked(View v) {
        onBackPressed();
    }



    /**
     * Starts as an empty string and is replaced only when the "isShortCut" extra is present, so
     * the equalsIgnoreCase test in onCreate never runs on null.
     */
    String isShortCut = "";

    ArrayList buttonList = new ArrayList();

    Boolean isBusy = false;
    boolean isOpen = false;
    boolean isReady = false;

    /**
     * AppState.helpData wins over the "help_data" intent extra. If both are absent or the extra is
     * not valid JSON, the exception is swallowed and helpData stays null, so onClick then sends
     * nothing.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // When AppState reports an empty key, lastDestination is rebuilt from two NDKHelper values
        // joined by "///" before the restart below.
        if (AppState.isKeyEmpty()) {
            SplashActivity.lastDestination = "";
            SplashActivity.lastDestination = NDKHelper.unimplementedStringFromJNI();
            SplashActivity.lastDestination = SplashActivity.lastDestination + "///" + NDKHelper.code();

        }

        // The same check then restarts the app and returns before any view is inflated, so on that
        // path no view field and no irManager is set.
        if (AppState.isKeyEmpty()) {
            AppState.restartApp(this);
            return;
        }
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.remote_actionbar_bg));

        setContentView(R.layout.activity_dvdremote);
        headerText = (TextView) findViewById(R.id.id_header);
        headerText.setSelected(true);
        remoteNotWorkingText = (TextView) findViewById(R.id.tvRemoteNotWorking);
        switchButton = findViewById(R.id.switch_button);


        adContainer = findViewById(R.id.collapse_ad);
        // adContainer has to be assigned on the line above, because loadBannerAd dereferences it.
        loadBannerAd();





        analytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString("content_type", getIntent().getStringExtra("Company"));
        // The bundle is only written to the debug log; the event actually sent is the name built
        // on the next line, e.g. Company "Brand", remote "12" and index 3 give
        // "DVD_Remote_Data_Brand___12==>3".
        params.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
        Log.d("DVD_Remote_Data", "params_for_tvremote" + params);
        AppUtils.logEvent("DVD_Remote_Data_" + getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
        remoteHelper = new ActivityHelper(this);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        irManager = new InfraRed(getApplication());
        // The detected type is used both to create the transmitter and to build the
        // PatternAdapter, so the frames that are built match the hardware that sends them.
        TransmitterType transmitterType = irManager.detect();
        irManager.createTransmitter(transmitterType);
        patternSender = new PatternAdapter(transmitterType);

        remoteNotWorkingText.setOnClickListener(new ClickHandler() {
            @Override
            public void onSingleClick(View v) {
                DVDREMOTEActivity.this.startActivity(new Intent(DVDREMOTEActivity.this, RemoteNotWorkingActivity.class).putExtra("remoteName", getIntent().getStringExtra("remote_name") + "-" + index));
            }
        });


        headerText.setText(getIntent().getStringExtra("remote_name"));

        index = getIntent().getIntExtra("index", 0);
        remoteId = getIntent().getStringExtra("remote");

        ImageView backTO = (ImageView) findViewById(R.id.id_back);
        ImageView moreOption = (ImageView) findViewById(R.id.id_more);
        ImageView idPlusOption = (ImageView) findViewById(R.id.id_plush);

        if (getIntent().getStringExtra("isShortCut") != null) {
            isShortCut = getIntent().getStringExtra("isShortCut");
        }
        Log.d("tvremoteapp", "---1-----act---ic_plus" + RemoteConfig.getOpenedFrom());
        // Shortcut launches hide the plus button. Otherwise only an opened-from value of
        // "dvdremotesplash" shows it, and every other value shows the more button instead.
        if (isShortCut.equalsIgnoreCase("true")) {

            idPlusOption.setVisibility(View.GONE);
            moreOption.setVisibility(View.VISIBLE);
        } else {
            if (RemoteConfig.getOpenedFrom().equalsIgnoreCase("dvdremotesplash")) {
                idPlusOption.setVisibility(View.VISIBLE);
                moreOption.setVisibility(View.GONE);
            } else if (RemoteConfig.getOpenedFrom().equalsIgnoreCase("dvdremotesplashACT")) {
                idPlusOption.setVisibility(View.GONE);
                moreOption.setVisibility(View.VISIBLE);
            } else {
                idPlusOption.setVisibility(View.GONE);
                moreOption.setVisibility(View.VISIBLE);

            }


            // The plus listener is attached only for non-shortcut launches; on a shortcut launch
            // the button is hidden anyway.
            idPlusOption.setOnClickListener(this::openMainMenu);

        }

        Log.d("tvremote", "--name----5-" + getIntent().getExtras().getString("filespace"));

        backPressHelper = new BackPressHandler(DVDREMOTEActivity.this);
        backPressHelper.setListener(new BackPressListener() {
            @Override
            public void onLongPressed() {
            }

            @Override
            public void onPressed() {
                Log.d("tvremote", "-------tvremoter---onpresde");
                // The activity finishes only when filespace equalsIgnoreCase the marker that
                // createShortcut writes, meaning a launch from a shortcut. "notshortcut" only
                // logs, and any other value or a null does nothing.
                String filespace = getIntent().getExtras().getString("filespace");
                if (filespace != null) {
                    if (filespace.equalsIgnoreCase("vishal")) {
                        finish();
                        Log.d("tvremoteapp", "------5-null");
                    } else if (filespace.equalsIgnoreCase("notshortcut")) {
                        Log.d("tvremoteapp", "------5-");
                    }
                }
            }
        });
        // Each startWatch here is paired with the stopWatch in onDestroy, which runs before the
        // superclass call.
        backPressHelper.startWatch();

        moreOption.setOnClickListener(this::checkInfraredAndAddTicket);
        // showShortcutSwitch acts as a one-shot flag: it is cleared on first read, so only this
        // launch swaps the more button for the shortcut switch.
        if (AppState.showShortcutSwitch) {
            AppState.showShortcutSwitch = false;
            moreOption.setVisibility(View.GONE);
            switchButton.setVisibility(View.VISIBLE);
        }
        switchButton.setOnClickListener(this::showShortcutDialog);
        backTO.setOnClickListener(this::onBackClicked);
        // Runs after all listeners are set; until it returns, helpData is null and onClick would
        // send nothing.
        loadHelpData();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The stored locale is applied to newBase before ViewPump wraps it, and the wrapped
        // context is what the superclass receives.
        AppUtils.applyLocale(newBase, ContextWrapper.getLocale(newBase));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    PatternAdapter patternSender;


    private InfraRed irManager;

    /**
     * Parses a comma-separated code whose first field is the carrier frequency and whose remaining
     * fields are durations in carrier cycles; e.g. "38000,100,50,100" gives frequency 38000 and
     * pattern {100,50,100}. Any parse or transmit exception is swallowed, so a malformed code
     * sends nothing.
     */
    public void sendIrCommand(String irCode) {

        try {


            // A string that begins with "0000 " is treated as Pronto hex and is first rewritten by
            // AppState.convertHexCodes into the comma form parsed below. Any other string must
            // already be in comma form.
            if (irCode.startsWith("0000 ")) {
                irCode = AppState.convertHexCodes(irCode);

            }

            String[] parts = irCode.split(",");
            List buffer = new ArrayList<>();
            String[] bufferArray;

            // Index 0 is skipped so that buffer holds only the pattern fields, in their original
            // order.
            for (int a = 0; a < parts.length; a++) {
                if (a != 0) {
                    buffer.add(parts[a]);
                }
            }

            int frequency = Integer.parseInt(parts[0]);

            bufferArray = (String[]) buffer.toArray(new String[buffer.size()]);

            int[] pattern = new int[bufferArray.length];


            for (int i = 0; i < bufferArray.length; i++) {
                pattern[i] = Integer.parseInt(bufferArray[i]);
            }

            // PatternType.Cycles tells the converter that the values are cycle counts at the given
            // frequency, and the adapter built in onCreate turns them into a frame for the
            // detected transmitter.
            PatternConverter p = new PatternConverter(PatternType.Cycles, frequency, pattern);
            TransmitInfo frame0 = patternSender.createTransmitInfo(p);


            // The frame is logged before it is sent, so a logged frame can still fail in transmit
            // and be swallowed by the catch.
            AppState.logIrFrame(this, frame0.toString());

            irManager.transmit(frame0);

        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {


        // The superclass is never called here, so the activity closes only through
        // showInterstitial's dismissal callback, while the other callback returns null and leaves
        // the screen open.
        new ExitDialog(DVDREMOTEActivity.this, () -> null, this::showInterstitial).show();

    }


    /**
     * Both API branches put the same extras, including filespace set to the shortcut marker and
     * isShortCut "true". On relaunch these hide the plus button and let the back watcher finish
     * the activity. helpData is turned into a string with + "", so the shortcut carries its JSON
     * text.
     */
    private void createShortcut() {
        // A model saved in MainActivity takes priority over MoreRemotesFragment.selectedRemote. If both
        // are null, the getters below throw a NullPointerException.
        if (MainActivity.savedRemoteModel != null) {
            remoteModel = MainActivity.savedRemoteModel;
        } else {
            remoteModel = MoreRemotesFragment.selectedRemote;
        }
        // The "dvd" drawable is looked up by name at runtime; getIdentifier returns 0 if no such
        // resource exists.
        int resId = getResources().getIdentifier("dvd", "drawable", getApplicationContext().getPackageName());
        // Below API 26 the legacy launcher INSTALL_SHORTCUT broadcast is sent with duplicate set
        // to false; from API 26 on, ShortcutManager pinning is requested instead.
        if (Build.VERSION.SDK_INT < 26) {
            Intent resultIntent = new Intent(this, DVDREMOTEActivity.class);
            resultIntent.putExtra("index", remoteModel.getIndex());
            resultIntent.putExtra("remote", remoteModel.getRemote_id());
            resultIntent.putExtra("remote_name", remoteModel.getRemote_name());
            resultIntent.putExtra("main", remoteModel.getCompany_name());
            resultIntent.putExtra("Company", remoteModel.getMain_name());
            resultIntent.putExtra("file", remoteModel.getFilename());
            resultIntent.putExtra("filespace", "vishal");
            resultIntent.putExtra("isShortCut", "true");
            resultIntent.putExtra("help_data", helpData + "");
            Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, resultIntent);
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, remoteModel.getRemote_name());
            intent.putExtra("duplicate", false);
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, resId));
            sendBroadcast(intent);
            Toast.makeText(this, getString(R.string.shortcut_create_successfully), Toast.LENGTH_SHORT).show();
        } else {
            Intent pinShortcutIntent = new Intent(this, DVDREMOTEActivity.class);
            pinShortcutIntent.setAction("android.intent.action.CREATE_SHORTCUT");
            pinShortcutIntent.putExtra("index", remoteModel.getIndex());
            pinShortcutIntent.putExtra("remote", remoteModel.getRemote_id());
            pinShortcutIntent.putExtra("remote_name", remoteModel.getRemote_name());
            pinShortcutIntent.putExtra("main", remoteModel.getCompany_name());
            pinShortcutIntent.putExtra("Company", remoteModel.getMain_name());
            pinShortcutIntent.putExtra("file", remoteModel.getFilename());
            pinShortcutIntent.putExtra("filespace", "vishal");
            pinShortcutIntent.putExtra("isShortCut", "true");
            pinShortcutIntent.putExtra("help_data", helpData + "");
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            if (shortcutManager.isRequestPinShortcutSupported()) {
                // The shortcut id is the company name, so pin requests for different remotes of
                // the same company share one id.
                ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(this, remoteModel.getCompany_name())
                        .setIntent(pinShortcutIntent)
                        .setIcon(Icon.createWithResource(this, resId))
                        .setShortLabel(remoteModel.getRemote_name())
                        .build();
                shortcutManager.requestPinShortcut(shortcutInfo, null);
                System.out.println("added_to_homescreen");
                Toast.makeText(this, getString(R.string.shortcut_create_successfully), Toast.LENGTH_SHORT).show();

            } else {
                // When pinning is unsupported, only a console line is printed and no toast is
                // shown.
                System.out.println("failed_to_add");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    @Override
    protected void onResume() {
        super.onResume();

        // irManager is null when onCreate returned early for the restart, hence the check. start
        // runs on every resume, while stop runs only in onDestroy.
        if (irManager != null) {

            irManager.start();


        }
    }


    @Override
    protected void onStart() {
        super.onStart();

    }



    @Override
    protected void onDestroy() {
        // The watcher is stopped before super.onDestroy, and the null check covers the
        // early-return path in onCreate where it was never created.
        if (backPressHelper != null) backPressHelper.stopWatch();
        super.onDestroy();

        if (irManager != null) {
            irManager.stop();
        }
    }


    /**
     * Each press is tracked and given feedback first. The view's tag is then the key into
     * helpData, and an empty stored value is skipped. A null helpData or tag throws inside the try
     * and is swallowed, so nothing is sent; otherwise the device vibrates for 100 ms before
     * transmitting.
     */
    public void onClick(View view) {
        AppState.trackKeyPress(this);
        AppUtils.showClickFeedback(this);

        try {
            if (helpData.has(view.getTag().toString()) && !helpData.getString(view.getTag().toString()).equalsIgnoreCase("")) {

                vibrator.vibrate(100);
                sendIrCommand(helpData.getString(view.getTag().toString()));
            }
        } catch (Exception e) {

        }


    }

}
