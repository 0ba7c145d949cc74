/*
 * Runs an air-conditioner remote screen. It loads a JSON object of IR codes from AppState or from
 * the launching intent, and turns presses on six on-screen buttons into lookups in that object,
 * which it sends through an IrTransmitter. The keys present in the object pick one of four command
 * schemes: "raw" with "type" (option lists built at load time and keyed by label), "raw" alone,
 * "json" (keys built from a mode prefix, a temperature and a fan code), or the remaining named-key
 * scheme. Power state, current temperature and the mode, fan and swing indexes live in fields and
 * are stepped on each press, and other controls do nothing while power is off. The screen can also
 * pin a home-screen shortcut that relaunches it with the same extras.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitterType;
import com.ixsavo.control.universal.forall.tv.ColorResources;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.StringResourceIds;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader;
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity;
import com.ixsavo.control.universal.forall.tv.model.SaveRemoteModel;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper;

import app.dialogs.ExitDialog;
import app.fenrivio.MoreRemotesFragment;
import app.prefs.RemoteModelStore;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import lh.IrTransmitter;
import util.AppHelper;
import util.UiUtils;
import oh.IrEncoder;
import oh.PatternData;
import ph.IrSignal;
import sj.LocaleHelper;
import app.lang.ClickListener;

import org.json.JSONException;
import org.json.JSONObject;

import yi.ActionCallback;
import yi.AppState;
import yi.BackPressHandler;
import yi.RemoteConfig;
import yi.ShortcutBuilder;
import yi.ShortcutInit;

/**
 * One onTouch method serves all six control buttons. Each control acts on ACTION_DOWN, and only
 * the power label reacts to ACTION_UP.
 */
public class FENRIVIOActivity extends BackBaseActivity implements View.OnTouchListener {
    private final String tag = FENRIVIOActivity.class.getSimpleName();
    /**
     * Maps command names to IR code strings and stays null until loadHelpData succeeds. Every
     * button handler checks it for null first, so when loading fails every control stays silent.
     */
    JSONObject helpData = null;
    FrameLayout collapseAdLayout;
    LinearLayout offLayout;
    Vibrator vibrator;
    private BackPressHandler backPressHandler;
    /**
     * Flipped on each ACTION_DOWN of the power button. While false, onTouch ignores every other
     * control.
     */
    Boolean powerOn = false;
    /**
     * In the "json" scheme these three values are joined into the lookup key. The defaults "C", 26
     * and "F1" give "C26F1", and a fan press to F3 at 24 degrees gives "C24F3".
     */
    int tempCode = 26;
    String fanCode = "F1";
    String modePrefix = "C";
    TextView notWorkingText;
    ImageView tempUpdownImage;
    TextView powerStatusText;
    /**
     * Defaults replaced by "min Temp" and "max Temp" in the raw-with-type scheme only. Only that
     * scheme's TempUp and TempDown read them, and the other schemes use a fixed range of 18 to 30.
     */
    int minTemp = 18;
    int maxTemp = 30;
    /**
     * Key names collected by loadHelpData in a fixed order, keeping only keys whose value is
     * non-empty. fanIndex, swingIndex and modeIndex index into them, and the lists are only
     * appended to, never cleared.
     */
    ArrayList fanOptions = new ArrayList();
    ArrayList swingOptions = new ArrayList();
    ArrayList modeOptions = new ArrayList();
    RemoteModelStore sessionHelper;
    private IrTransmitter transmitter;
    SaveRemoteModel savedRemote;
    /**
     * Built in onCreate from the same transmitter type the transmitter is configured with. Only
     * the non-raw branch of transmitIrCodes uses it.
     */
    IrEncoder irEncoder;
    /**
     * Read from the "index" extra, defaulting to 0. It is appended to the remote name sent to the
     * not-working screen.
     */
    int remoteIndex;
    String remoteId;
    public boolean enabled = false;
    /**
     * Stays empty unless the launching intent has "isShortCut". A value of "true" hides the plus
     * button.
     */
    String shortcutFlag = "";

    /*
     * Loading the collapsible banner here.
     */
    private void loadCollapsibleBanner() {
        // Fills collapseAdLayout with a banner for the given placement key. It is called once from
        // onCreate, after the container view is looked up.
        BannerAdLoader.showBanner(this, collapseAdLayout, "collap_banner_all", true);
    }

    //uiWidget
    TextView headerText;
    ImageView powerButton, tempUpButton, tempDownButton, modeButton, speedButton;
    ImageView swingButton;
    TextView switchButton;
    TextView tempText;
    TextView modeText;
    TextView swingText;
    TextView speedText;

    /**
     * Previous State variable
     */
    boolean powerToggled = false;

    /*
     *Click Listeners
     */
    private void openMainMenu(View v) {
        // Opened from the plus button, which is visible only for the "acremotesplash" config
        // variant when not launched from a shortcut.
        Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
        startActivity(intent);
    }

    private void onExitClicked(View v) {
        // Wired to the close button in onCreate. It runs the showExitDialog override at the end of
        // the class.
        showExitDialog();
    }

    private void onShortcutConfirmed(DialogInterface dialog, int which) {
        createShortcut();
    }

    private void showShortcutDialog(View v) {
        // Asks for confirmation before pinning. Only the positive button reaches createShortcut,
        // and the negative button just dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(StringResourceIds.shortcut));
        builder.setMessage(getString(StringResourceIds.are_you_sure_want_to_create_shortcut));
        builder.setPositiveButton(getString(StringResourceIds.yes), (dialog, which) -> onShortcutConfirmed(dialog, which));
        builder.setNegativeButton(getString(StringResourceIds.no), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    private void loadHelpData() {
        // A missing key makes getString or getInt throw a JSONException, which stops the remaining
        // list building. The catch keeps whatever was already added and leaves helpData as already
        // assigned, or null if parsing itself failed.
        try {
            // A shared object in AppState takes priority over the "help_data" extra. When it is
            // set, the JSON text a shortcut carries is ignored.
            if (AppState.sharedHelpData != null) {
                helpData = AppState.sharedHelpData;
            } else {
                String helpDataString = getIntent().getStringExtra("help_data");
                helpData = new JSONObject(helpDataString);
            }
            if (helpData != null) {
                // Only the raw-with-type scheme reads temperature bounds and builds option lists.
                // The other schemes cycle through fixed counters in Fan, Mode and Swing.
                if (helpData.has("raw") && helpData.has("type")) {
                    minTemp = helpData.getInt("min Temp");
                    maxTemp = helpData.getInt("max Temp");
                    // Each key is kept only when its value is non-empty. For example, if "Fan
                    // Auto" maps to "" and the other three have codes, fanOptions becomes Fan Low,
                    // Fan Medium, Fan High.
                    if(!helpData.getString("Fan Auto").equalsIgnoreCase("")){
                        fanOptions.add("Fan Auto");
                    }if(!helpData.getString("Fan Low").equalsIgnoreCase("")){
                        fanOptions.add("Fan Low");
                    }if(!helpData.getString("Fan Medium").equalsIgnoreCase("")){
                        fanOptions.add("Fan Medium");
                    }if(!helpData.getString("Fan High").equalsIgnoreCase("")){
                        fanOptions.add("Fan High");
                    }
                    if(!helpData.getString("swing auto").equalsIgnoreCase("")){
                        swingOptions.add("swing auto");
                    }if(!helpData.getString("swing up").equalsIgnoreCase("")){
                        swingOptions.add("swing up");
                    }if(!helpData.getString("swing middle").equalsIgnoreCase("")){
                        swingOptions.add("swing middle");
                    }if(!helpData.getString("swing down").equalsIgnoreCase("")){
                        swingOptions.add("swing down");
                    }
                    // Only Cool, Heat and Auto are checked, so this scheme never offers Dry or Fan
                    // modes.
                    if(!helpData.getString("Cool").equalsIgnoreCase("")){
                        modeOptions.add("Cool");
                    }if(!helpData.getString("Heat").equalsIgnoreCase("")){
                        modeOptions.add("Heat");
                    }if(!helpData.getString("Auto").equalsIgnoreCase("")){
                        modeOptions.add("Auto");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //Methods
    private void createShortcut() {
        // Takes the remote from MainActivity when set, otherwise from MoreRemotesFragment. One of
        // them must be non-null, because nothing below catches a null savedRemote.
        if (MainActivity.savedRemote != null) {
            savedRemote = MainActivity.savedRemote;
        } else {
            savedRemote = MoreRemotesFragment.selectedRemote;
        }
        // Looks up the "ac" drawable by name. getIdentifier returns 0 when no such resource
        // exists.
        int remoteIco = getResources().getIdentifier("ac", "drawable",
                getApplicationContext().getPackageName());
        // Before Android O the legacy launcher install broadcast is used. From O on, a pin request
        // goes through ShortcutManager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The extras mirror what onCreate and the back-press callback read: "remote_name",
            // "index", "remote", "Company", "isShortCut" and "filespace".
            Intent shortcutIntent = new Intent(this, FENRIVIOActivity.class);
            shortcutIntent.putExtra("index", savedRemote.getIndex());
            shortcutIntent.putExtra("remote", savedRemote.getRemote_id());
            shortcutIntent.putExtra("remote_name", savedRemote.getRemote_name());
            shortcutIntent.putExtra("main", savedRemote.getCompany_name());
            shortcutIntent.putExtra("Company", savedRemote.getMain_name());
            shortcutIntent.putExtra("file",savedRemote.getFilename());
            // This filespace value is the one the back-press callback compares against to finish
            // the screen.
            shortcutIntent.putExtra("filespace","alex");
            shortcutIntent.putExtra("isShortCut", "true");
            // String concatenation stores the JSON text, or "null" when helpData is null.
            // loadHelpData parses it on relaunch unless AppState already holds shared data.
            shortcutIntent.putExtra("help_data", helpData + "");
            Intent addIntent = new Intent();
            addIntent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
            addIntent.putExtra("android.intent.extra.shortcut.NAME", savedRemote.getRemote_name());
            addIntent.putExtra("duplicate", false);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(this, remoteIco));
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            sendBroadcast(addIntent);
            Toast.makeText(this, getString(StringResourceIds.shortcut_create_successfully), Toast.LENGTH_SHORT).show();
        } else {
            Intent shortcutIntent = new Intent(this, FENRIVIOActivity.class);
            // Shortcut intents pinned through ShortcutManager must carry an action. This one only
            // marks the intent, and the activity does not read it.
            shortcutIntent.setAction(Intent.ACTION_CREATE_SHORTCUT);
            shortcutIntent.putExtra("index", savedRemote.getIndex());
            shortcutIntent.putExtra("remote", savedRemote.getRemote_id());
            shortcutIntent.putExtra("remote_name", savedRemote.getRemote_name());
            shortcutIntent.putExtra("main", savedRemote.getCompany_name());
            shortcutIntent.putExtra("Company", savedRemote.getMain_name());
            shortcutIntent.putExtra("file",savedRemote.getFilename());
            shortcutIntent.putExtra("filespace","alex");
            shortcutIntent.putExtra("isShortCut", "true");
            shortcutIntent.putExtra("help_data", helpData + "");
            ShortcutManager mShortcutManager = getSystemService(ShortcutManager.class);
            // When the launcher cannot pin shortcuts, only a console line is printed and the user
            // sees no toast.
            if (mShortcutManager.isRequestPinShortcutSupported()) {
                ShortcutInit.init();
                ShortcutInfo pinShortcutInfo =
                        ShortcutBuilder.create(this, savedRemote.getCompany_name())
                                .setIntent(shortcutIntent)
                                .setIcon(Icon.createWithResource(this, remoteIco))
                                .setShortLabel(savedRemote.getRemote_name())
                                .build();

                // With no callback, the success toast appears as soon as the request is made,
                // before the user answers the launcher's prompt.
                mShortcutManager.requestPinShortcut(pinShortcutInfo, null);
                System.out.println("added_to_homescreen");
                Toast.makeText(this, getString(StringResourceIds.shortcut_create_successfully), Toast.LENGTH_SHORT).show();
            } else {
                System.out.println("failed_to_add");
            }

        }
    }

    public void Fan(View view) {
        try {
            // Four schemes are chosen by key presence. Raw with type cycles fanOptions, raw alone
            // and the fallback step through Low, Medium, High and Auto by key name, and "json"
            // rebuilds the composite key.
            if (helpData !=null){
                if (helpData.has("raw") && helpData.has("type")) {
                    // Wraps past the last option. With three options and fanIndex 2, the press
                    // gives 3, which exceeds 2 and resets to 0. With an empty list, get(0) throws
                    // and the catch drops the press.
                    fanIndex++;
                    if (fanIndex > fanOptions.size() - 1) {
                        fanIndex = 0;
                    }
                    sendIrPattern(helpData.getString((String) fanOptions.get(fanIndex)));
                    speedText.setText((CharSequence) fanOptions.get(fanIndex));
                } else if (helpData.has("raw") && !helpData.has("type")) {
                    // The counter runs 1 to 4 and resets to 0 after Auto, so the next press starts
                    // again at Low. The label changes even when sendCommand finds no code for that
                    // key.
                    fanIndex++;
                    if (fanIndex == 1) {

                        setFanLow();
                        speedText.setText("Fan Low");
                    }
                    if (fanIndex == 2) {
                        setFanMedium();
                        speedText.setText("Fan Medium");
                    }
                    if (fanIndex == 3) {
                        setFanHigh();
                        speedText.setText("Fan High");
                    }
                    if (fanIndex == 4) {
                        setFanAuto();
                        speedText.setText("Fan Auto");
                        fanIndex = 0;

                    }
                } else if (helpData.has("json")) {
                    // Stores the new fan code so later Mode and temperature presses keep it. For
                    // example, prefix "H", tempCode 22 and "F2" send "H22F2".
                    fanIndex++;
                    if (fanIndex == 1) {
                        fanCode = "F1";
                        sendCommand(modePrefix + tempCode + fanCode);
                        speedText.setText("Fan Low");
                    }
                    if (fanIndex == 2) {
                        fanCode = "F2";
                        sendCommand(modePrefix + tempCode + fanCode);
                        speedText.setText("Fan Medium");
                    }
                    if (fanIndex == 3) {
                        fanCode = "F3";
                        sendCommand(modePrefix + tempCode + fanCode);
                        speedText.setText("Fan High");
                    }
                    if (fanIndex == 4) {
                        fanCode = "F4";
                        sendCommand(modePrefix + tempCode + fanCode);
                        speedText.setText("Fan Auto");
                        fanIndex = 0;

                    }
                } else {
                    fanIndex++;
                    if (fanIndex == 1) {

                        setFanLow();
                        speedText.setText("Fan Low");
                    }
                    if (fanIndex == 2) {
                        setFanMedium();
                        speedText.setText("Fan Medium");
                    }
                    if (fanIndex == 3) {
                        setFanHigh();
                        speedText.setText("Fan High");
                    }
                    if (fanIndex == 4) {
                        setFanAuto();
                        speedText.setText("Fan Auto");
                        fanIndex = 0;
                    }
                }

            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    //*******************Commamds
    public void powerOff() {
        // Sends the "Power Off" code and hides the mode, swing and speed labels. Mode, fan and
        // swing indexes keep their values.
        sendCommand("Power Off");
        modeText.setVisibility(View.GONE);
        swingText.setVisibility(View.GONE);
        speedText.setVisibility(View.GONE);
        offLayout.setVisibility(View.GONE);
        tempText.setText("Off");
    }

    /**
     * Resets the display and state to Cool, Fan Medium and 26 degrees. currentTemp and tempCode
     * both go back to 26, so the "json" key becomes modePrefix + "26" + fanCode.
     */
    public void powerOn() {
        sendCommand("Power On");
        modeText.setText("Cool");
        // Setting 1 makes the next Mode press in the counter schemes land on 2. That step is Heat
        // for raw or json, and Dry for the fallback scheme. The raw-with-type branch below
        // overrides it to 0.
        modeIndex = 1;
        speedText.setText("Fan Medium");
        tempText.setText("26°");
        currentTemp = 26;
        tempCode = 26;
        modeText.setVisibility(View.VISIBLE);
        swingText.setVisibility(View.GONE);
        speedText.setVisibility(View.VISIBLE);
        offLayout.setVisibility(View.VISIBLE);
        if (helpData !=null){
            // Power codes here go through sendCommand and transmitIrCodes at 38000 Hz. The other
            // raw-with-type buttons use sendIrPattern at 40000 Hz.
            if (helpData.has("raw") && helpData.has("type")){
                boolean isAuto = true;
                // Points fanIndex at "Fan Medium" when listed, matching the label set above.
                // Otherwise fanIndex keeps its previous value.
                for (int i = 0; i < fanOptions.size(); i++) {
                    if (((String) fanOptions.get(i)).equalsIgnoreCase("Fan Medium")) {
                        fanIndex = i;
                        break;
                    }
                }
                // No swing options, or an auto option among them, keeps the swing index at 0
                if (!swingOptions.isEmpty()) {
                    isAuto = false;
                    for (int i = 0; i < swingOptions.size(); i++) {
                        if (((String) swingOptions.get(i)).equalsIgnoreCase("swing auto")) {
                            isAuto = true;
                            break;
                        }
                    }
                }
                // For example, with swing options up and down only, swingIndex becomes 1. The next
                // Swing press gives 2, which exceeds 1 and wraps to 0, sending "swing up".
                if (isAuto){
                    swingIndex = 0;
                }else {
                    swingIndex = 1;
                }modeIndex = 0;
            }
        }
    }

    /**
     * Each set helper is a named key lookup through sendCommand. A remote whose data lacks that
     * key stays silent.
     */
    public void setFanAuto() {
        sendCommand("Fan Auto");
    }

    public void setFanHigh() {
        sendCommand("Fan High");
    }

    public void setFanLow() {
        sendCommand("Fan Low");
    }

    public void setFanMedium() {
        sendCommand("Fan Medium");
    }

    public void Mode(View view) {
        try {
            if(helpData !=null){
                // Wraps like Fan. Right after power-on modeIndex is 0, so the first press sends
                // the second listed mode, or the first one when only one mode exists.
                if (helpData.has("raw") && helpData.has("type")) {
                    modeIndex++;
                    if (modeIndex > modeOptions.size() - 1) {
                        modeIndex = 0;
                    }
                    sendIrPattern(helpData.getString((String) modeOptions.get(modeIndex)));
                    modeText.setText((CharSequence) modeOptions.get(modeIndex));
                } else if (helpData.has("raw")) {
                    modeIndex++;
                    if (modeIndex == 1) {

                        setModeCool();
                        modeText.setText("Cool");
                    }
                    if (modeIndex == 2) {
                        setModeHeat();
                        modeText.setText("Heat");
                    }
                    if (modeIndex == 3) {
                        setModeAuto();
                        modeText.setText("Auto");
                        modeIndex = 0;

                    }
                } else if (helpData.has("json")) {
                    // Toggles between Cool ("C") and Heat ("H") and keeps the current temperature
                    // and fan code. At 22 degrees with "F1", Heat sends "H22F1".
                    modeIndex++;
                    if (modeIndex == 1) {
                        modePrefix = "C";
                        sendCommand(modePrefix + tempCode + fanCode);
                        modeText.setText("Cool");
                    }
                    if (modeIndex == 2) {
                        modePrefix = "H";
                        sendCommand(modePrefix + tempCode + fanCode);
                        modeText.setText("Heat");
                        modeIndex = 0;

                    }
                } else {
                    // Five steps: Cool, Dry, Fan, Heat, Auto. Only Auto resets the counter, so the
                    // next press returns to Cool.
                    modeIndex++;
                    if (modeIndex == 1) {

                        setModeCool();
                        modeText.setText("Cool");
                    }
                    if (modeIndex == 2) {
                        setModeDry();
                        modeText.setText("Dry");
                    }
                    if (modeIndex == 3) {
                        setModeFan();
                        modeText.setText("Fan");
                    }
                    if (modeIndex == 4) {
                        setModeHeat();
                        modeText.setText("Heat");

                    }
                    if (modeIndex == 5) {
                        setModeAuto();
                        modeText.setText("Auto");
                        modeIndex = 0;

                    }
                }

            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    public void sendCommand(String command) {
        try {
            // Vibrates for 100 ms only when the key exists with a non-empty value. Missing codes
            // are skipped silently, and any parse or transmit error is swallowed by the catch.
            if(helpData !=null){
                if (helpData.has(command) &&
                        !helpData.getString(command).equalsIgnoreCase("")) {
                    vibrator.vibrate(100);
                    transmitIrCodes(helpData.getString(command));
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void setModeAuto() {
        sendCommand("Auto");
    }

    public void setModeCool() {
        sendCommand("Cool");
    }

    public void setModeDry() {
        sendCommand("Dry");
    }

    public void setModeFan() {
        sendCommand("Fan");
    }

    public void setModeHeat() {
        sendCommand("Heat");
    }
    /**
     * To handle Swing onClick Event
     * @param view Swing Button
     */
    public void Swing(View view) {
        try {
            if(helpData !=null){
                // Cycles swingOptions with the same wrap as Fan and logs the chosen key. An empty
                // list throws on get(0), and the catch drops the press.
                if (helpData.has("raw") && helpData.has("type")) {
                    swingIndex++;
                    if (swingIndex > swingOptions.size() - 1) {
                        swingIndex = 0;
                    }
                    sendIrPattern(helpData.getString((String) swingOptions.get(swingIndex)));
                    Log.d("swing Opt", "opt==>" + (String) swingOptions.get(swingIndex));
                } else if (helpData.has("raw") && !helpData.has("type")) {
                    // Without "type", presses alternate "Swing Off" and "Swing On". The fallback
                    // scheme alternates "Swing 1" and "Swing 2", and both reset after the second
                    // step.
                    swingIndex++;
                    if (swingIndex == 1) {
                        sendCommand("Swing Off");
                    }
                    if (swingIndex == 2) {
                        sendCommand("Swing On");
                        swingIndex = 0;
                    }
                } else {
                    swingIndex++;
                    if (swingIndex == 1) {
                        sendCommand("Swing 1");
                    }
                    if (swingIndex == 2) {
                        sendCommand("Swing 2");
                        swingIndex = 0;
                    }
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }/**
     * To handle TempDown onClick Event
     * @param view TempDown Button
     */

    public void TempDown(View view) {
        try {
            if(helpData !=null){
                if (helpData.has("raw") && helpData.has("type")) {
                    // Clamps at the remote's own minimum and sends the "Temp N" code. With minTemp
                    // 16 and currentTemp 17, a press gives 16 and sends "Temp 16", and another
                    // press stays at 16 and resends it.
                    currentTemp--;
                    if (currentTemp <= minTemp) {
                        currentTemp = minTemp;
                    }

                    sendIrPattern(helpData.getString("Temp " + currentTemp));
                    tempText.setText(currentTemp + "°");
                } else if (helpData.has("raw") && !helpData.has("type")) {
                    // "Temp Down" is sent before the bound check, so a press at 18 still transmits
                    // while the label stays at 18.
                    sendCommand("Temp Down");
                    currentTemp--;
                    if (currentTemp <= 17) {
                        currentTemp = 18;
                    }

                    // Each value from 18 to 30 matches exactly one of these checks, so the label
                    // always equals currentTemp followed by a degree sign.
                    if (currentTemp == 18) {
                        tempText.setText("18°");
                    }

                    if (currentTemp == 19) {
                        tempText.setText("19°");
                    }
                    if (currentTemp == 20) {
                        tempText.setText("20°");
                    }
                    if (currentTemp == 21) {
                        tempText.setText("21°");
                    }
                    if (currentTemp == 22) {
                        tempText.setText("22°");
                    }
                    if (currentTemp == 23) {
                        tempText.setText("23°");
                    }
                    if (currentTemp == 24) {
                        tempText.setText("24°");
                    }
                    if (currentTemp == 25) {
                        tempText.setText("25°");
                    }
                    if (currentTemp == 26) {
                        tempText.setText("26°");
                    }
                    if (currentTemp == 27) {
                        tempText.setText("27°");
                    }
                    if (currentTemp == 28) {
                        tempText.setText("28°");
                    }
                    if (currentTemp == 29) {
                        tempText.setText("29°");
                    }
                    if (currentTemp == 30) {
                        tempText.setText("30°");
                    }
                } else if (helpData.has("json")) {
                    // Clamps to 18 before the chain, so a press at 18 resends the 18-degree key.
                    // For example, "C" at 25 with "F1" sends "C25F1" after tempCode is updated.
                    currentTemp--;
                    if (currentTemp <= 17) {
                        currentTemp = 18;
                    }

                    if (currentTemp == 18) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("18°");
                    }

                    if (currentTemp == 19) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("19°");
                    }
                    if (currentTemp == 20) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("20°");
                    }
                    if (currentTemp == 21) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("21°");
                    }
                    if (currentTemp == 22) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("22°");
                    }
                    if (currentTemp == 23) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("23°");
                    }
                    if (currentTemp == 24) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("24°");
                    }
                    if (currentTemp == 25) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("25°");
                    }
                    if (currentTemp == 26) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("26°");
                    }
                    if (currentTemp == 27) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("27°");
                    }
                    if (currentTemp == 28) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("28°");
                    }
                    if (currentTemp == 29) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("29°");
                    }
                    if (currentTemp == 30) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("30°");
                    }
                } else {

                    // Always uses the "Cool Temp N" keys, whatever mode is shown. For example, a
                    // press from 25 sends "Cool Temp 24".
                    currentTemp--;
                    if (currentTemp <= 17) {
                        currentTemp = 18;
                    }


                    if (currentTemp == 18) {
                        sendCommand("Cool Temp 18");
                        tempText.setText("18°");
                    }

                    if (currentTemp == 19) {
                        sendCommand("Cool Temp 19");
                        tempText.setText("19°");
                    }
                    if (currentTemp == 20) {
                        sendCommand("Cool Temp 20");
                        tempText.setText("20°");
                    }
                    if (currentTemp == 21) {
                        sendCommand("Cool Temp 21");
                        tempText.setText("21°");
                    }
                    if (currentTemp == 22) {
                        sendCommand("Cool Temp 22");
                        tempText.setText("22°");
                    }
                    if (currentTemp == 23) {
                        sendCommand("Cool Temp 23");
                        tempText.setText("23°");
                    }
                    if (currentTemp == 24) {
                        sendCommand("Cool Temp 24");
                        tempText.setText("24°");
                    }
                    if (currentTemp == 25) {
                        sendCommand("Cool Temp 25");
                        tempText.setText("25°");
                    }
                    if (currentTemp == 26) {
                        sendCommand("Cool Temp 26");
                        tempText.setText("26°");
                    }
                    if (currentTemp == 27) {
                        sendCommand("Cool Temp 27");
                        tempText.setText("27°");
                    }
                    if (currentTemp == 28) {
                        sendCommand("Cool Temp 28");
                        tempText.setText("28°");
                    }
                    if (currentTemp == 29) {
                        sendCommand("Cool Temp 29");
                        tempText.setText("29°");
                    }
                    if (currentTemp == 30) {
                        sendCommand("Cool Temp 30");
                        tempText.setText("30°");
                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }



    }/**
     * To handle TempUp onClick Event
     * @param view TempUp Button
     */

    public void TempUp(View view) {
        try {
            if (helpData != null) {
                // Values above maxTemp are pulled back to maxTemp. With maxTemp 30, a press at 30
                // gives 31, is clamped to 30, and resends "Temp 30".
                if (helpData.has("raw") && helpData.has("type")) {
                    currentTemp++;
                    if (currentTemp >= maxTemp + 1) {
                        currentTemp = maxTemp;
                    }

                    sendIrPattern(helpData.getString("Temp " + currentTemp));
                    tempText.setText(currentTemp + "°");
                } else if (helpData.has("raw") && !helpData.has("type")) {
                    // "Temp Up" is sent first. The clamp runs after the label chain, so at 30 the
                    // value briefly becomes 31, matches no label and is set back to 30.
                    sendCommand("Temp Up");
                    currentTemp++;
                    if (currentTemp == 18) {
                        tempText.setText("18°");
                    }

                    if (currentTemp == 19) {
                        tempText.setText("19°");
                    }
                    if (currentTemp == 20) {
                        tempText.setText("20°");
                    }
                    if (currentTemp == 21) {
                        tempText.setText("21°");
                    }
                    if (currentTemp == 22) {
                        tempText.setText("22°");
                    }
                    if (currentTemp == 23) {
                        tempText.setText("23°");
                    }
                    if (currentTemp == 24) {
                        tempText.setText("24°");
                    }
                    if (currentTemp == 25) {
                        tempText.setText("25°");
                    }
                    if (currentTemp == 26) {
                        tempText.setText("26°");
                    }
                    if (currentTemp == 27) {
                        tempText.setText("27°");
                    }
                    if (currentTemp == 28) {
                        tempText.setText("28°");
                    }
                    if (currentTemp == 29) {
                        tempText.setText("29°");
                    }
                    if (currentTemp == 30) {
                        tempText.setText("30°");
                    }

                    if (currentTemp >= 31) {
                        currentTemp = 30;
                    }

                } else if (helpData.has("json")) {
                    // Unlike TempDown, the clamp comes after the sends. A press at 30 reaches 31,
                    // matches no check, sends nothing and is then set back to 30.
                    currentTemp++;

                    if (currentTemp == 18) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("18°");
                    }

                    if (currentTemp == 19) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("19°");
                    }
                    if (currentTemp == 20) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("20°");
                    }
                    if (currentTemp == 21) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("21°");
                    }
                    if (currentTemp == 22) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("22°");
                    }
                    if (currentTemp == 23) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("23°");
                    }
                    if (currentTemp == 24) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("24°");
                    }
                    if (currentTemp == 25) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("25°");
                    }
                    if (currentTemp == 26) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("26°");
                    }
                    if (currentTemp == 27) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("27°");
                    }
                    if (currentTemp == 28) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("28°");
                    }
                    if (currentTemp == 29) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("29°");
                    }
                    if (currentTemp == 30) {
                        tempCode = currentTemp;
                        sendCommand(modePrefix + tempCode + fanCode);
                        tempText.setText("30°");
                    }

                    if (currentTemp >= 31) {
                        currentTemp = 30;
                    }

                } else {

                    // At 30 a press sends no code, because 31 has no matching check before the
                    // clamp below.
                    currentTemp++;

                    if (currentTemp == 18) {
                        sendCommand("Cool Temp 18");
                        tempText.setText("18°");
                    }

                    if (currentTemp == 19) {
                        sendCommand("Cool Temp 19");
                        tempText.setText("19°");
                    }
                    if (currentTemp == 20) {
                        sendCommand("Cool Temp 20");
                        tempText.setText("20°");
                    }
                    if (currentTemp == 21) {
                        sendCommand("Cool Temp 21");
                        tempText.setText("21°");
                    }
                    if (currentTemp == 22) {
                        sendCommand("Cool Temp 22");
                        tempText.setText("22°");
                    }
                    if (currentTemp == 23) {
                        sendCommand("Cool Temp 23");
                        tempText.setText("23°");
                    }
                    if (currentTemp == 24) {
                        sendCommand("Cool Temp 24");
                        tempText.setText("24°");
                    }
                    if (currentTemp == 25) {
                        sendCommand("Cool Temp 25");
                        tempText.setText("25°");
                    }
                    if (currentTemp == 26) {
                        sendCommand("Cool Temp 26");
                        tempText.setText("26°");
                    }
                    if (currentTemp == 27) {
                        sendCommand("Cool Temp 27");
                        tempText.setText("27°");
                    }
                    if (currentTemp == 28) {
                        sendCommand("Cool Temp 28");
                        tempText.setText("28°");
                    }
                    if (currentTemp == 29) {
                        sendCommand("Cool Temp 29");
                        tempText.setText("29°");
                    }
                    if (currentTemp == 30) {
                        sendCommand("Cool Temp 30");
                        tempText.setText("30°");
                    }

                    if (currentTemp >= 31) {
                        currentTemp = 30;
                    }
                }

            }
        }catch (JSONException e) {
            // Only JSONException is caught here, so other runtime exceptions from this method
            // reach onTouch.
            e.printStackTrace();
        }


    }
    //Commands

    public void transmitIrCodes(String data) {
        // helpData must be non-null here; sendCommand, the only caller, checks that first. The
        // "raw" key selects plain comma-separated durations sent at a fixed 38000 Hz.
        if (helpData.has("raw")) {
            try {
                String str = data;
                // Strips spaces and double quotes before parsing. For example, the text "9000,
                // 4500" becomes the array 9000, 4500, and any non-numeric entry throws and drops
                // the whole signal.
                String replace = str.replace(" ", "").replace("\"", "");
                String[] split = replace.split(",");
                int[] rawSignal = new int[split.length];
                for (int i = 0; i < split.length; i++) {
                    rawSignal[i] = Integer.parseInt(split[i]);
                }
                IrSignal irSignal = new IrSignal(38000, rawSignal);
                AppState.logIrSignal(this, irSignal.toString());
                transmitter.transmit(irSignal);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                String decodedSignal;
                // Values starting with "0000 " are first converted by AppState.decodeSignal into
                // the comma form. Any other value is used as it is.
                boolean signalOrPattern = data.startsWith("0000 ");
                if (signalOrPattern) {
                    decodedSignal = AppState.decodeSignal(data);
                } else {
                    decodedSignal = data;
                }
                String[] signal = decodedSignal.split(",");
                List<String> codes = new ArrayList<>();
                for (int i = 0; i < signal.length; i++) {
                    if (i == 0) {
                        continue;
                    }
                    codes.add(signal[i]);
                }
                // The first entry is the carrier frequency and the rest are counts in cycles. For
                // example, "38000,342,171" gives frequency 38000 and pattern 342, 171. Entries are
                // not trimmed, so spaces make parseInt throw.
                int patternFrequency = Integer.parseInt(signal[0]);
                String[] stringPattern = codes.toArray(new String[codes.size()]);
                int[] rawPattern = new int[stringPattern.length];
                //Converting Pattern into array of integers.
                for (int i = 0; i < stringPattern.length; i++) {
                    rawPattern[i] = Integer.parseInt(stringPattern[i]);
                }

                PatternData patternData = new PatternData(PatternType.Cycles, patternFrequency, rawPattern);
                // The encoder turns the cycle counts into a signal suited to the detected
                // transmitter type.
                IrSignal irSignal = irEncoder.encode(patternData);
                transmitter.transmit(irSignal);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void sendIrPattern(String data) {
        try {
            // Used only by the raw-with-type scheme. The vibration happens before parsing, so it
            // fires even when the code then fails to parse.
            vibrator.vibrate(100);
            // Removes spaces but not quotes, then sends the durations at a fixed 40000 Hz.
            String replace = data.replace(" ", "");
            String[] split = replace.split(",");
            int[] pattern = new int[split.length];
            for (int i = 0; i < split.length; i++) {
                pattern[i] = Integer.parseInt(split[i]);
            }
            IrSignal irSignal = new IrSignal(40000, pattern);
            AppState.logIrSignal(this, irSignal.toString());
            transmitter.transmit(irSignal);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Exception", e.getMessage());
        }
    }

    /**
     * Overrided Methods
     * @param base
     */
    @Override
    protected void attachBaseContext(Context base) {
        // Applies the saved language to the base context before the ViewPump wrap, so inflated
        // views get both the locale and the view wrapping.
        AppHelper.changeLanguage(base, LocaleHelper.getLanguage(base));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // When AppState reports blocked, SplashActivity.lastDestination is rebuilt from two
        // NDKHelper values joined by "///". The block screen is then shown and onCreate returns
        // before any layout, view or transmitter is set up.
        if (AppState.isBlocked()) {
            SplashActivity.lastDestination = "";
            SplashActivity.lastDestination = NDKHelper.unimplementedStringFromJNI();
            SplashActivity.lastDestination += "///" + NDKHelper.code();
        }

        if (AppState.isBlocked()) {
            AppState.showBlockScreen(this);
            return;
        }
        setContentView(LayoutRes.activity_fenrivio);
        UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(this, ColorResources.remote_bg));
        FirebaseAnalytics.getInstance(this);

        notWorkingText = findViewById(ViewIds.tvRemoteNotWorking);
        headerText = findViewById(ViewIds.id_header);
        headerText.setSelected(true);
        tempText = findViewById(ViewIds.id_tempture);
        speedText = findViewById(ViewIds.id_speed_view);
        offLayout=findViewById(ViewIds.layout_off);
        swingText = findViewById(ViewIds.id_swing_view);
        modeText = findViewById(ViewIds.id_mode_view);
        powerButton = findViewById(ViewIds.id_power);
        tempUpButton = findViewById(ViewIds.id_tempture_up);
        tempDownButton = findViewById(ViewIds.id_tempture_down);
        modeButton = findViewById(ViewIds.id_mode);
        speedButton = findViewById(ViewIds.id_speed);
        swingButton = findViewById(ViewIds.id_swing);
        switchButton = findViewById(ViewIds.switch_button);
        tempUpdownImage=findViewById(ViewIds.temp_updown_img);
        powerStatusText = findViewById(ViewIds.tvPowerOnOff);

        sessionHelper=new RemoteModelStore(this);
        //Initializing variables
        this.vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The transmitter is configured with the type it detects, and the encoder is built with
        // that same type so encoded signals fit the hardware.
        transmitter = new IrTransmitter(getApplication());
        TransmitterType transmitterType = transmitter.getTransmitterType();
        transmitter.configure(transmitterType);
        irEncoder = new IrEncoder(transmitterType);

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, getIntent().getStringExtra("Company"));
        params.putString("Company", getIntent().getStringExtra("Company") + "___==>" + getIntent().getIntExtra("index", 0));
        AppHelper.logTvNewEvent("AC_Remote_Data_" + getIntent().getStringExtra("Company")
                + "___==>" + getIntent().getIntExtra("index", 0));

        headerText = findViewById(ViewIds.id_header);

        headerText.setText(getIntent().getStringExtra("remote_name"));
        remoteIndex = getIntent().getIntExtra("index", 0);
        remoteId = getIntent().getStringExtra("remote");
        View closeButton = findViewById(ViewIds.id_back);
        collapseAdLayout = findViewById(ViewIds.collapse_ad);
        loadCollapsibleBanner();
        // Opens the not-working screen with the remote name and index joined by "-". For example,
        // a remote_name of "X" with index 3 gives "X-3".
        notWorkingText.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent wMainActivity = new Intent(FENRIVIOActivity.this, RemoteNotWorkingActivity.class);
                wMainActivity.putExtra("remoteName",getIntent().getStringExtra("remote_name") + "-" + remoteIndex);
                startActivity(wMainActivity);
            }
        });

        if (getIntent().getStringExtra("isShortCut") != null) {
            shortcutFlag = getIntent().getStringExtra("isShortCut");
        }
        Log.e("isShortCut", "onCreate: " + shortcutFlag);

        ImageView plushButton = findViewById(ViewIds.id_plush);
        // The plus button is visible only when not launched from a shortcut and the remote config
        // variant equals "acremotesplash", ignoring case. Every other case hides it.
        if (shortcutFlag.equalsIgnoreCase("true")) {
            plushButton.setVisibility(View.GONE);
        } else {
            if (RemoteConfig.getVariant().equalsIgnoreCase("acremotesplash")) {
                plushButton.setVisibility(View.VISIBLE);
            } else if (RemoteConfig.getVariant().equalsIgnoreCase("acremotesplashACT")) {
                plushButton.setVisibility(View.GONE);
            } else {
                plushButton.setVisibility(View.GONE);
            }
        }

        plushButton.setOnClickListener(this::openMainMenu);
        // Needs the launching intent to carry extras, because getExtras() returns null otherwise.
        Log.d("tvremote", "--name----5-" + getIntent().getExtras().getString("filespace"));

        backPressHandler = new BackPressHandler(this);
        backPressHandler.setCallback(new ActionCallback() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onPressed() {
                Log.d("tvremote", "-------tvremoter---onpresde");
                // Finishes only when filespace matches the value createShortcut stores. The
                // "notshortcut" value only logs, and any other value leaves the screen open.
                String res = getIntent().getExtras().getString("filespace");
                if (res != null) {
                    if (res.equalsIgnoreCase("alex")) {
                        finish();
                        Log.d("tvremoteapp", "------5-null");
                    } else if (res.equalsIgnoreCase("notshortcut")) {
                        Log.d("tvremoteapp", "------5-");
                    }
                }
            }
        });
        // Started here and stopped in onDestroy, so the callback lives only as long as this
        // screen.
        backPressHandler.start();

        closeButton.setOnClickListener(this::onExitClicked);
        // AppState.shortcutPending is a one-shot flag. The first screen that sees it shows the
        // shortcut button and clears it, so later launches do not offer the button.
        if (AppState.shortcutPending) {
            AppState.shortcutPending = false;
            switchButton.setVisibility(View.VISIBLE);
            Log.d("tvremoteshortcut", "----------ac----------1--");

        }
        switchButton.setOnClickListener(this::showShortcutDialog);
        // Must run before any control is used, because powerOn's fan and swing lookups rely on the
        // option lists built here.
        loadHelpData();

        /*
         *Initial Settings
         */

        tempText.setText(getString(StringResourceIds.off));
        // The screen starts in the off display, which matches powerOn being false.
        offLayout.setVisibility(View.GONE);
        modeText.setVisibility(View.GONE);
        swingText.setVisibility(View.GONE);
        speedText.setVisibility(View.GONE);

        /**
         * Registering Touch Listeners
         */
        powerButton.setOnTouchListener(this);
        tempUpButton.setOnTouchListener(this);
        tempDownButton.setOnTouchListener(this);
        modeButton.setOnTouchListener(this);
        speedButton.setOnTouchListener(this);
        swingButton.setOnTouchListener(this);
    }

    @Override
    protected void onDestroy() {
        // Both null checks matter because the blocked path returns from onCreate before the
        // handler and transmitter are created.
        if (backPressHandler != null) {
            backPressHandler.stop();
        }
        super.onDestroy();
        if (transmitter != null)
            transmitter.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The transmitter is null when onCreate took the blocked path, so resume is skipped then.
        if (transmitter != null)
            transmitter.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Handling Touch Events
     * @param v
     * @param event
     * @return
     */

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Every ACTION_DOWN on any of the six buttons plays the tick sound, even when power is off
        // and the press does nothing else.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            AppHelper.playTickSound(this);
        }
        int id = v.getId();
        if (id == ViewIds.id_power) {
            AppState.registerInteraction(this);
            // Power toggles on ACTION_DOWN, while the "power on" and "power off" label flips on
            // ACTION_UP through powerToggled.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (powerOn) {
                        powerOn = false;
                        powerOff();
                    } else {
                        powerOn = true;
                        powerOn();
                    }

                    break;
                case MotionEvent.ACTION_UP: //On fingers up
                    if (powerToggled) {
                        powerToggled = false;
                        powerStatusText.setText(getString(StringResourceIds.power_off));
                    } else {
                        powerToggled = true;
                        powerStatusText.setText(getString(StringResourceIds.power_on));
                    }
                    break;
            }
        } else if (id == ViewIds.id_tempture_up) {
            AppState.registerInteraction(this);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (powerOn) {
                    View view = v;
                    TempDown(view);
                }
            }
        } else if (id == ViewIds.id_tempture_down) {
            AppState.registerInteraction(this);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (powerOn) {
                    View view = v;
                    TempUp(view);
                }
            }
        }else if (id == ViewIds.id_mode) {
            AppState.registerInteraction(this);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (powerOn) {
                    View view = v;
                    Mode(view);
                }
            }
        }
        else if (id == ViewIds.id_speed) {
            AppState.registerInteraction(this);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (powerOn) {
                    View view = v;
                    Fan(view);
                }
            }
        } else if (id == ViewIds.id_swing) {
            AppState.registerInteraction(this);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (powerOn) {
                    View view = v;
                    Swing(view);
                }
            }
        }
        // Returning true consumes every touch event on these views, so their own click handling
        // never runs.
        return true;

    }

    /**
     * Starts at 26, matching the value powerOn resets to. The three indexes start at 0 and are
     * stepped by Mode, Fan and Swing.
     */
    private int currentTemp = 26;
    private int modeIndex = 0, fanIndex = 0, swingIndex = 0;

    @Override
    protected void showExitDialog() {
        // Both actions passed to the dialog are no-ops that return null.
        new ExitDialog(this, () -> null, () -> null).show();
    }
}
