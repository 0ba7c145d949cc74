/*
 * Steps the user through the candidate IR remotes in AppState.remoteJsonArray, sending each one's
 * power code so the user can find the remote that works. A press on the test panel loads the entry
 * for currentPosition into remoteJson and sends it through sendPattern, sendIrCode or
 * sendRawFrame, chosen from the intent "type" and the entry's keys. It then moves the counter on,
 * unless the last remote was tested, and raises a yes/no prompt while isBusy blocks further
 * presses and arrow moves. Yes goes to navigateToNext, which opens PairedActivity with the tested
 * index; No goes to resetRemoteCounter, which redraws the counter and wraps to remote 1 after the
 * last remote. All handlers share currentPosition (1-based), lastIndex (0-based) and remoteJson,
 * and they rely on onCreate having built irManager, irTransmitter and the views first.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity;


import com.ixsavo.control.universal.forall.tv.R;
import com.obd.infrared.InfraRed;
import com.github.timnew.androidinfrared.IrCommand;
import com.obd.infrared.patterns.PatternAdapter;
import com.obd.infrared.patterns.PatternConverter;
import com.obd.infrared.transmit.TransmitInfo;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitterType;
import app.util.ClickHandler;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.AddTicketActivity;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;
import util.StatusBarHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import billing.AdUtils;

import app.util.AppState;

import org.json.JSONObject;





import locale.ContextWrapper;








import app.dialogs.ActionDialog;
import app.dialogs.IrTestDialog;

public class NewRemoteMatchActivity extends AppCompatActivity {

    TextView counterText, acText, powerText, dialogText;
    TextView yesButton;
    TextView noButton;
    ImageView leftArrow;
    ImageView rightArrow;
    ImageView backButton;
    Vibrator vibrator;
    LinearLayout dialogLayout;
    LinearLayout testPowerLayout;
    PatternAdapter irTransmitter;
    /**
     * Carrier value handed to TransmitInfo by sendRawFrame. The other send paths take their
     * frequency from the JSON entry or from IrCommand instead.
     */
    private final int defaultFrequency = 40000;
    Activity currentActivity;
    /**
     * 1-based number of the remote the next press will test. The arrows and onTestTouch keep it
     * between 1 and remoteCount.
     */
    int currentPosition = 1;
    /**
     * True while the yes/no prompt is up. onTestTouch, onPreviousClicked and onNextClicked do
     * nothing while it is set. Only resetRemoteCounter and a matched branch of navigateToNext
     * clear it.
     */
    boolean isBusy = false;
    Animation bottomUpAnim;
    Animation bottomDownAnim;
    Handler handler = new Handler();
    /**
     * Entry most recently loaded by loadIrCode. The send methods read their keys from it, so it
     * must be loaded before any send.
     */
    JSONObject remoteJson;
    /**
     * Copied from AppState.remoteCount in onCreate. It is the upper bound for currentPosition and
     * the total shown in the counter.
     */
    int remoteCount;
    IrCommand irCode;
    /**
     * 0-based index of the remote last sent by onTestTouch. navigateToNext passes it on as
     * "index", and resetRemoteCounter compares it with remoteCount - 1 to detect the wrap.
     */
    int lastIndex;
    /**
     * Static reference set in onCreate to the most recently created instance.
     */
    public static NewRemoteMatchActivity instance;
    TextView headerText;
    IrTestDialog testDialog;
    private InfraRed irManager;

    /**
     * Called by the inline No button. It has the same effect as the IrTestDialog "no" callback
     * onDialogNo.
     */
    static void onNo(NewRemoteMatchActivity newRemoteMatchActivity) {
        newRemoteMatchActivity.resetRemoteCounter();
    }

    /**
     * Called by the inline Yes button. It mirrors onDialogYes.
     */
    static void onYes(NewRemoteMatchActivity newRemoteMatchActivity) {
        newRemoteMatchActivity.navigateToNext();
    }

    /**
     * Click handler for the AlertDialog button built in onCreate: it dismisses the dialog and then
     * closes the activity.
     */
    private void closeDialog(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        finish();
    }

    /**
     * Passed to IrTestDialog as a Kotlin Function0, which must return Unit. Returning null
     * satisfies the Java signature.
     */
    private Unit onDialogNo() {
        resetRemoteCounter();
        return null;
    }

    private Unit onDialogYes() {
        navigateToNext();
        return null;
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Does its work only on ACTION_DOWN, so one press sends one code. Returning true consumes
     * every event, including those ignored while isBusy is set.
     */
    private boolean onTestTouch(View v, MotionEvent event) {

        if (isBusy) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The total is zero-padded to two digits, but the position is not. With remoteCount 7
            // and currentPosition 3, the counter reads "3/07".
            String count = "";

            if (remoteCount > 9) {
                count = remoteCount + "";
            } else {
                count = "0" + remoteCount;
            }


            // The label is drawn for the remote about to be sent, before currentPosition moves on.
            // With remoteCount 12 and currentPosition 3, it shows "03" and "3/12", while remote
            // index 2 is sent.
            if (currentPosition > 9) {
                powerText.setText(getIntent().getStringExtra("remote_name") + getString(R.string._remote_) + currentPosition);
                counterText.setText(currentPosition + "/" + count);
            } else {
                powerText.setText(getIntent().getStringExtra("remote_name") + getString(R.string._remote_) + " 0" + currentPosition);
                counterText.setText(currentPosition + "/" + count);
            }

            // A 100 ms vibration confirms each accepted press.
            vibrator.vibrate(100);


            // On the last remote, currentPosition is not incremented. A repeated test, after No
            // wraps the counter, starts again from 1.
            if (currentPosition == remoteCount) {
                isBusy = true;
                dialogText.setText(powerText.getText().toString() + " " + getString(R.string.is_working_for_your) + " " + getIntent().getStringExtra("type") + " ?");
                dialogLayout.startAnimation(bottomUpAnim);
                if (!testDialog.isShowing()) {
                    testDialog.show();
                }
                testDialog.showMessage(powerText.getText().toString() + " " + getString(R.string.is_working_for_your) + " " + getIntent().getStringExtra("type") + " ?");
                // Remotes are 1-based on screen but 0-based in AppState.remoteJsonArray. Both arguments
                // are the same index: the array slot, and the string key inside that slot's
                // object.
                loadIrCode(currentPosition - 1, currentPosition - 1);
                lastIndex = currentPosition - 1;

                try {
                    // AC entries always send their "Power Off" value. A "raw" key selects the
                    // plain timing list; otherwise the value goes through sendPattern's cycle
                    // conversion.
                    if (getIntent().getStringExtra("type").equalsIgnoreCase("AC")) {
                        Log.d("remotecontrol", "------if---AC-----0-");
                        if (remoteJson.has("raw")) {
                            sendRawFrame(remoteJson.getString("Power Off"));
                            Log.d("remotecontrol", "------if---AC--if---1-");
                        } else {
                            String powerOnHex = remoteJson.getString("Power Off");
                            sendPattern(powerOnHex);
                            Log.d("remotecontrol", "------if---AC--else---2-");
                        }
                    } else {
                        Log.d("remotecontrol", "------else---tv-----0-");


                        // The first branch catches every "type" except "tvraw" and sends the
                        // integer "power" through sendIrCode. Entries with no "type" key fall
                        // through to sendPattern with "power" as a string.
                        if (remoteJson.has("type") && !remoteJson.getString("type").equalsIgnoreCase("tvraw")) {
                            Log.d("remotecontrol", "------else---tv--if---1-");
                            sendIrCode(remoteJson.getInt("power"));

                        } else if (remoteJson.has("type") && remoteJson.getString("type").equalsIgnoreCase("tvraw")) {
                            Log.d("remotecontrol", "------else---tv--else--if--2-");
                            sendRawFrame(remoteJson.getString("power"));

                        } else if (remoteJson.has("type") && remoteJson.getString("type").equalsIgnoreCase("tvhex")) {
                            Log.d("remotecontrol", "------else---tv--else--if--3-");
                            sendIrCode(remoteJson.getInt("power"));

                        } else {
                            Log.d("remotecontrol", "------else---tv--else---4-");
                            String powerOnHex = remoteJson.getString("power");
                            sendPattern(powerOnHex);

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                // Same lookup and dispatch as the last-remote branch above. The difference is that
                // currentPosition is advanced afterwards.
                loadIrCode(currentPosition - 1, currentPosition - 1);
                lastIndex = currentPosition - 1;
                try {
                    if (getIntent().getStringExtra("type").equalsIgnoreCase("AC")) {
                        Log.d("remotecontrol", "---0---if---AC-----0-");
                        if (remoteJson.has("raw")) {
                            sendRawFrame(remoteJson.getString("Power Off"));
                            Log.d("remotecontrol", "---0---if---AC--if---1-");
                        } else {
                            String powerOnHex = remoteJson.getString("Power Off");
                            sendPattern(powerOnHex);
                            Log.d("remotecontrol", "--0----if---AC--else---2-");
                        }
                    } else {
                        Log.d("remotecontrol", "->>--0---else---tv-----0-");
                        if (remoteJson.has("type") && !remoteJson.getString("type").equalsIgnoreCase("tvraw")) {
                            Log.d("remotecontrol", "->>-0----else---tv--if---1-");
                            sendIrCode(remoteJson.getInt("power"));
                        } else if (remoteJson.has("type") && remoteJson.getString("type").equalsIgnoreCase("tvraw")) {
                            Log.d("remotecontrol", "->>-0----else---tv--else--if--2-");
                            sendRawFrame(remoteJson.getString("power"));

                        } else if (remoteJson.has("type") && remoteJson.getString("type").equalsIgnoreCase("tvhex")) {
                            Log.d("remotecontrol", "->>--0---else---tv--else--if--2-");
                            sendIrCode(remoteJson.getInt("power"));
                        } else {
                            Log.d("remotecontrol", "->>--0---else---AC--else---2-");
                            String powerOnHex = remoteJson.getString("power");
                            sendPattern(powerOnHex);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Moves to the next remote so that after No the counter shows the following
                // candidate. Example: a test of 3 leaves currentPosition at 4 and lastIndex at 2.
                currentPosition++;
            }

            // Runs on both branches, so the prompt is shown and isBusy set after every send. This
            // text joins the parts without the spaces used in the last-remote branch.
            isBusy = true;
            dialogText.setText(powerText.getText().toString() + getString(R.string.is_working_for_your) + getIntent().getStringExtra("type") + " ?");
            dialogLayout.startAnimation(bottomUpAnim);
            if (!testDialog.isShowing()) {
                testDialog.show();
            }
            testDialog.showMessage(powerText.getText().toString() + getString(R.string.is_working_for_your) + getIntent().getStringExtra("type") + " ?");
        }
        return true;
    }

    /**
     * Steps back one remote and redraws the label. It stops at 1, and the counter's TextWatcher
     * then refreshes the arrow states.
     */
    private void onPreviousClicked(View v) {
        if (isBusy) return;
        if (currentPosition != 1) {
            currentPosition--;
            String count = "";
            if (remoteCount > 9) {
                count = remoteCount + "";
            } else {
                count = "0" + remoteCount;
            }
            if (currentPosition > 9) {
                powerText.setText(getIntent().getStringExtra("remote_name") + getString(R.string._remote_) + currentPosition);
                counterText.setText(currentPosition + "/" + count);
            } else {
                powerText.setText(getIntent().getStringExtra("remote_name") + getString(R.string._remote_) + " 0" + currentPosition);
                counterText.setText(currentPosition + "/" + count);
            }
        }
    }

    /**
     * Steps forward and stops at remoteCount. The guard on currentPosition holds even if the arrow
     * is still clickable.
     */
    private void onNextClicked(View v) {
        if (isBusy) return;
        if (currentPosition != remoteCount) {
            currentPosition++;
            String count = "";

            if (remoteCount > 9) {
                count = remoteCount + "";
            } else {
                count = "0" + remoteCount;
            }
            if (currentPosition > 9) {
                powerText.setText(getIntent().getStringExtra("remote_name") + getString(R.string._remote_) + currentPosition);
                counterText.setText(currentPosition + "/" + count);
            } else {
                powerText.setText(getIntent().getStringExtra("remote_name") + getString(R.string._remote_) + " 0" + currentPosition);
                counterText.setText(currentPosition + "/" + count);
            }
        }
    }

    /**
     * Loads AppState.remoteJsonArray[index][String.valueOf(pos)] into remoteJson. On any failure,
     * remoteJson keeps its previous value and the error is only logged.
     */
    private void loadIrCode(int index, int pos) {
        try {
            remoteJson = AppState.remoteJsonArray.getJSONObject(index).getJSONObject(String.valueOf(pos));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles No. It shows the position already advanced by onTestTouch, hides the inline panel
     * and clears isBusy so testing can go on.
     */
    private void resetRemoteCounter() {
        String count = "";

        if (remoteCount > 9) {
            count = remoteCount + "";
        } else {
            count = "0" + remoteCount;
        }
        if (currentPosition > 9) {
            // This label uses the fixed text " Remote " rather than the _remote_ string resource
            // used elsewhere.
            powerText.setText(getIntent().getStringExtra("remote_name") + " Remote " + currentPosition);
            counterText.setText(currentPosition + "/" + count);
        } else {
            powerText.setText(getIntent().getStringExtra("remote_name") + " Remote 0" + currentPosition);
            counterText.setText(currentPosition + "/" + count);
        }

        dialogLayout.setVisibility(View.GONE);

        isBusy = false;
        // If the remote just rejected was the last one (lastIndex == remoteCount - 1), it shows a
        // hint toast and restarts the counter at remote 1.
        if (lastIndex == remoteCount - 1) {
            Toast.makeText(this, getString(R.string.set_device_proper_to_sensor), Toast.LENGTH_SHORT).show();
            currentPosition = 1;

            String count1 = "";
            if (remoteCount > 9) {
                count1 = remoteCount + "";
            } else {
                count1 = "0" + remoteCount;
            }

            if (currentPosition > 9) {
                powerText.setText(getIntent().getStringExtra("remote_name") + getString(R.string._remote_) + currentPosition);
                counterText.setText(currentPosition + "/" + count1);
            } else {
                powerText.setText(getIntent().getStringExtra("remote_name") + getString(R.string._remote_) + "0" + currentPosition);
                counterText.setText(currentPosition + "/" + count1);
            }
        }
    }

    /**
     * Handles Yes. It matches the intent "type" case-insensitively against eight labels. Each
     * match starts PairedActivity with the tested index, the remote name, a device name built from
     * remote_name plus a suffix, and the type. An unmatched type starts nothing and leaves isBusy
     * and the panel as they are.
     */
    private void navigateToNext() {
        if (getIntent().getStringExtra("type").equalsIgnoreCase("ac")) {
            Intent intent = new Intent(this, PairedActivity.class);
            intent.putExtra("index", lastIndex);
            intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
            intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " AC");
            intent.putExtra("type", getIntent().getStringExtra("type"));
            startActivity(intent);
            dialogLayout.startAnimation(bottomDownAnim);
            dialogLayout.setVisibility(View.GONE);
            isBusy = false;
            // Puts the counter back on the remote just confirmed, undoing onTestTouch's increment.
            // Example: lastIndex 2 gives currentPosition 3.
            currentPosition = lastIndex + 1;
        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("A/V Reciever")) {
            Intent intent = new Intent(this, PairedActivity.class);
            intent.putExtra("index", lastIndex);
            intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
            intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " AV Receiver");
            intent.putExtra("type", getIntent().getStringExtra("type"));
            startActivity(intent);
            dialogLayout.startAnimation(bottomDownAnim);
            dialogLayout.setVisibility(View.GONE);
            isBusy = false;
            currentPosition = lastIndex + 1;
        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Camera")) {
            Intent intent = new Intent(this, PairedActivity.class);
            intent.putExtra("index", lastIndex);
            intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
            intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " Camera");
            intent.putExtra("type", getIntent().getStringExtra("type"));
            startActivity(intent);
            dialogLayout.startAnimation(bottomDownAnim);
            dialogLayout.setVisibility(View.GONE);
            isBusy = false;
            currentPosition = lastIndex + 1;
        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("DVD Player")) {
            Intent intent = new Intent(this, PairedActivity.class);
            intent.putExtra("index", lastIndex);
            intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
            intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " DVD");
            intent.putExtra("type", getIntent().getStringExtra("type"));
            startActivity(intent);
            dialogLayout.startAnimation(bottomDownAnim);
            dialogLayout.setVisibility(View.GONE);
            isBusy = false;
            currentPosition = lastIndex + 1;
        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Set-top Box")) {
            Intent intent = new Intent(this, PairedActivity.class);
            intent.putExtra("index", lastIndex);
            intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
            intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " Set-Top-Box");
            intent.putExtra("type", getIntent().getStringExtra("type"));
            startActivity(intent);
            dialogLayout.startAnimation(bottomDownAnim);
            dialogLayout.setVisibility(View.GONE);
            isBusy = false;
            currentPosition = lastIndex + 1;
        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Projector")) {
            Intent intent = new Intent(this, PairedActivity.class);
            intent.putExtra("index", lastIndex);
            intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " Projector");
            intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
            intent.putExtra("type", getIntent().getStringExtra("type"));
            startActivity(intent);
            dialogLayout.startAnimation(bottomDownAnim);
            dialogLayout.setVisibility(View.GONE);
            isBusy = false;
            currentPosition = lastIndex + 1;
        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("tv")) {
            Intent intent = new Intent(this, PairedActivity.class);
            intent.putExtra("index", lastIndex);
            intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " TV");
            intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
            intent.putExtra("type", getIntent().getStringExtra("type"));
            startActivity(intent);
            dialogLayout.startAnimation(bottomDownAnim);
            dialogLayout.setVisibility(View.GONE);
            isBusy = false;
            currentPosition = lastIndex + 1;
        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Fan")) {
            Intent intent = new Intent(this, PairedActivity.class);
            intent.putExtra("index", lastIndex);
            intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " Fan");
            intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
            intent.putExtra("type", getIntent().getStringExtra("type"));
            startActivity(intent);
            dialogLayout.startAnimation(bottomDownAnim);
            dialogLayout.setVisibility(View.GONE);
            isBusy = false;
            currentPosition = lastIndex + 1;
        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Wifi Device")) {
            Intent intent = new Intent(this, PairedActivity.class);
            intent.putExtra("index", lastIndex);
            intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " Wifi Device");
            intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
            intent.putExtra("type", getIntent().getStringExtra("type"));
            startActivity(intent);
            dialogLayout.startAnimation(bottomDownAnim);
            dialogLayout.setVisibility(View.GONE);
            isBusy = false;
            currentPosition = lastIndex + 1;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // AppUtils.setLocale receives both the raw context and the ContextWrapper-wrapped one, but
        // only the ViewPump-wrapped newBase is passed to super.
        AppUtils.setLocale(newBase, ContextWrapper.wrap(newBase));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    // The first value is the carrier frequency, the rest are the pulse timings in cycles.
    public void sendPattern(String pattern) {
        try {
            // Strings with the "0000 " prefix are first rewritten by AppState.convertHexCodes into
            // the comma list parsed below.
            if (pattern.startsWith("0000 ")) {
                pattern = AppState.convertHexCodes(pattern);
            }

            // Values must be separated by commas only. Integer.parseInt does not trim, so " 10"
            // throws, and the catch below drops the whole frame. Example: "38000,10,20,10" gives
            // cycle 38000 and timings [10, 20, 10].
            String[] rawPulses = pattern.split(",");
            List<String> timingsList = new ArrayList<>();
            int cycle = 0;

            for (int i = 0; i < rawPulses.length; i++) {
                if (i == 0) {
                    cycle = Integer.parseInt(rawPulses[i]);
                    continue;
                }
                timingsList.add(rawPulses[i]);
            }

            String[] timingStrings = timingsList.toArray(new String[timingsList.size()]);
            int[] timingArray = new int[timingStrings.length];

            for (int i = 0; i < timingStrings.length; i++) {
                timingArray[i] = Integer.parseInt(timingStrings[i]);
            }

            // PatternType.Cycles marks the timings as carrier-cycle counts. The adapter built for
            // the detected transmitter converts them into the form that transmitter takes.
            PatternConverter irPattern = new PatternConverter(PatternType.Cycles, cycle, timingArray);
            TransmitInfo frame = irTransmitter.createTransmitInfo(irPattern);

            irManager.transmit(frame);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the frame from the JSON "type". "rc5" and "rc6" use the entry's "freq" value. Every
     * other type goes to IrCommand.NEC with a fixed 32. The timings are always passed as cycles.
     * A missing "type" or "freq" key is logged and nothing is sent.
     */
    public void sendIrCode(int code) {
        try {
            // getString throws when "type" is absent, so a missing type skips all three branches.
            if (remoteJson.getString("type").equalsIgnoreCase("rc5")) {
                irCode = IrCommand.RC5.buildRC5(remoteJson.getInt("freq"), code);
                PatternConverter pattern = new PatternConverter(PatternType.Cycles, irCode.frequency, irCode.pattern);
                TransmitInfo frame = irTransmitter.createTransmitInfo(pattern);

                irManager.transmit(frame);
            } else if (remoteJson.getString("type").equalsIgnoreCase("rc6")) {
                irCode = IrCommand.RC6.buildRC6(remoteJson.getInt("freq"), code);
                PatternConverter pattern = new PatternConverter(PatternType.Cycles, irCode.frequency, irCode.pattern);
                TransmitInfo frame = irTransmitter.createTransmitInfo(pattern);

                irManager.transmit(frame);
            } else {
                // A freq key, if present, is not read on this path.
                irCode = IrCommand.NEC.buildNEC(32, code);
                PatternConverter pattern = new PatternConverter(PatternType.Cycles, irCode.frequency, irCode.pattern);
                TransmitInfo frame = irTransmitter.createTransmitInfo(pattern);

                irManager.transmit(frame);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every space, splits on commas and sends the numbers unchanged at defaultFrequency.
     * Unlike sendPattern, it does not go through irTransmitter. Example: "100, 200,300" becomes
     * [100, 200, 300].
     */
    public void sendRawFrame(String rawCode) {
        try {
            String[] elements = rawCode.replace(" ", "").split(",");
            int[] pattern = new int[elements.length];

            for (int i = 0; i < elements.length; i++) {
                pattern[i] = Integer.parseInt(elements[i]);
            }

            TransmitInfo frame = new TransmitInfo(defaultFrequency, pattern);

            irManager.transmit(frame);

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Exception", e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means the framework restores no saved state,
        // so the screen always starts at remote 1.
        super.onCreate(null);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        currentActivity = this;
        remoteCount = AppState.remoteCount;

        // Returns before setContentView, so none of the views, transmitters or listeners below are
        // created in this case.
        if (AppState.isKeyEmpty()) {
            AppState.restartApp(this);
            return;
        }

        setContentView(R.layout.activity_new_remote_match);
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarHelper.setLightStatusBar(this, true);

        // irManager must exist before detect() and before any send method runs.
        irManager = new InfraRed(this);

        instance = this;

        // Preloads the first remote so that remoteJson is set before the first press. onTestTouch
        // reloads the entry for the current position anyway.
        loadIrCode(0, 0);

        AppUtils.setupWindow(this);
        AppUtils.trackScreen("NewRemoteMatchActivity");
        AppUtils.logEvent("openNewRemoteMatchActivity");

        // The detected transmitter type is used twice: to create irManager's transmitter, and at
        // irTransmitter below to build the PatternAdapter, so both agree.
        TransmitterType type = irManager.detect();
        irManager.createTransmitter(type);
        headerText = findViewById(R.id.header);
        headerText.setSelected(true);
        headerText.setText(getIntent().getStringExtra("remote_name") + " " + getString(R.string.remote));
        TextView txt0 = findViewById(R.id.txt0);
        txt0.setText(getString(R.string.only_one_remote_work_desc) + " " + getIntent().getStringExtra("type") + " " + getString(R.string.so_test_one_by_one_desc));
        Log.d(NewRemoteMatchActivity.class.getSimpleName(), "onCreate: " + AppState.categoryTitle);
        // Without an IR sensor, an ActionDialog is shown whose action finishes the activity. There
        // is no return, so the rest of the setup still runs.
        if (!AppUtils.hasInfraredSensor(currentActivity)) {
            AlertDialog alterDialog = new AlertDialog.Builder(this).create();
            alterDialog.setTitle(getString(R.string.device_not_supported));
            alterDialog.setMessage(getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
            alterDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok_), (dialog, which) -> closeDialog(dialog, which));
            new ActionDialog(this, getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote), new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    finish();
                    return null;
                }
            }).show();
        }
        // Built only here, so the send methods that call irTransmitter must not run before
        // onCreate reaches this line.
        irTransmitter = new PatternAdapter(type);
        counterText = (TextView) findViewById(R.id.testbutton);
        powerText = (TextView) findViewById(R.id.txt_power);
        acText = (TextView) findViewById(R.id.txt_ac);
        dialogText = (TextView) findViewById(R.id.txt_dialog);
        backButton = (ImageView) findViewById(R.id.id_back);
        testPowerLayout = (LinearLayout) findViewById(R.id.id_test_power);
        yesButton = (TextView) findViewById(R.id.layout_dailog_yes);
        noButton = (TextView) findViewById(R.id.layout_dailog_no);
        dialogLayout = (LinearLayout) findViewById(R.id.layout_dailog);
        // The inline yes/no panel starts hidden. onTestTouch slides it up, and resetRemoteCounter
        // and navigateToNext hide it again.
        dialogLayout.setVisibility(View.GONE);

        bottomUpAnim = AnimationUtils.loadAnimation(this, R.anim.app_bottom_up);
        bottomDownAnim = AnimationUtils.loadAnimation(this, R.anim.app_bottom_down);

        int drawable = R.drawable.ic_ir_button_dialog_tv;

        // The dialog icon is picked by comparing AppState.categoryTitle with localized strings. An
        // unmatched type keeps the TV icon.
        if (AppState.categoryTitle.equals(getString(R.string.ac)))
            drawable = R.drawable.ic_ir_button_dialog_ac;
        else if (AppState.categoryTitle.equals(getString(R.string.setubox)))
            drawable = R.drawable.ic_ir_button_dialog_stb;
        else if (AppState.categoryTitle.equals(getString(R.string.camera)))
            drawable = R.drawable.ic_ir_button_dialog_camera;
        else if (AppState.categoryTitle.equals(getString(R.string.projector)))
            drawable = R.drawable.ic_ir_button_dialog_projector;
        else if (AppState.categoryTitle.equals(getString(R.string.av)))
            drawable = R.drawable.ic_ir_button_dialog_av;
        else if (AppState.categoryTitle.equals(getString(R.string.dvd)))
            drawable = R.drawable.ic_ir_button_dialog_dvd;
        else if (AppState.categoryTitle.equals(getString(R.string.fan)))
            drawable = R.drawable.ic_ir_button_dialog_fan;
        else if (AppState.categoryTitle.equals(getString(R.string.wifi)))
            drawable = R.drawable.ic_ir_button_dialog_wifi;


        // Starts with empty texts; onTestTouch fills the message through showMessage. Its two
        // callbacks do the same as the inline No and Yes buttons.
        testDialog = new IrTestDialog(this, drawable, "", "", () -> onDialogNo(), () -> onDialogYes());

        leftArrow = (ImageView) findViewById(R.id.id_leftArrow);
        rightArrow = (ImageView) findViewById(R.id.id_rightArrow);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        ImageView back_testActivity = (ImageView) findViewById(R.id.id_back);
        ImageView btn_add_ticket = (ImageView) findViewById(R.id.id_more);
        // Without an IR sensor, this shows an ActionDialog whose action does nothing. Otherwise it
        // starts the activity in the intent with the extra show_in_app set to false.
        btn_add_ticket.setOnClickListener(new ClickHandler() {
            @Override
            public void onSingleClick(View v) {
                if (!AppUtils.hasInfraredSensor(currentActivity)) {

                    AlertDialog alterDialog = new AlertDialog.Builder(NewRemoteMatchActivity.this).create();
                    alterDialog.setTitle(getString(R.string.device_not_supported));
                    alterDialog.setMessage(getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
                    alterDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok_), (dialog, which) -> dialog.dismiss());
                    new ActionDialog(NewRemoteMatchActivity.this, getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote), new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            return null;
                        }
                    }).show();
                } else {
                    Intent sndmail = new Intent(NewRemoteMatchActivity.this, AddTicketActivity.class).putExtra("show_in_app", false);
                    startActivity(sndmail);
                }

            }
        });
        back_testActivity.setOnClickListener(v -> onBackClicked(v));

        String count = "";
        if (remoteCount > 9) {
            count = remoteCount + "";
        } else {
            count = "0" + remoteCount;
        }

        // Draws the first label, for currentPosition 1, so the padded branch is the one taken
        // here.
        if (currentPosition > 9) {
            powerText.setText(getIntent().getStringExtra("remote_name") + getString(R.string._remote_) + currentPosition);
            counterText.setText(currentPosition + "/" + count);
        } else {
            powerText.setText(getIntent().getStringExtra("remote_name") + " " + getString(R.string._remote_) + " 0" + currentPosition);
            counterText.setText(currentPosition + "/" + count);
        }

        try {

            // If the "type" extra is missing, equalsIgnoreCase throws on null; the catch then
            // leaves acText visible.
            if (!getIntent().getStringExtra("type").equalsIgnoreCase("AC")) {
                acText.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The whole test flow is driven from this touch listener, not from a click listener.
        testPowerLayout.setOnTouchListener((v, event) -> onTestTouch(v, event));

        // With a single remote, or none, the forward arrow starts disabled because currentPosition
        // is already at the end.
        if (currentPosition == remoteCount || remoteCount == 0) {
            rightArrow.setClickable(false);
            rightArrow.setAlpha(0.5f);
        } else {
            rightArrow.setClickable(true);
            rightArrow.setAlpha(1.0f);

        }

        yesButton.setOnClickListener(new ClickHandler() {
            @Override
            public void onSingleClick(View view) {
                onYes(NewRemoteMatchActivity.this);
            }
        });

        noButton.setOnClickListener(new ClickHandler() {
            @Override
            public void onSingleClick(View v) {
                NewRemoteMatchActivity.onNo(NewRemoteMatchActivity.this);
            }
        });

        leftArrow.setOnClickListener(v -> onPreviousClicked(v));
        // Disabled at start because currentPosition begins at 1. Setting the listener first
        // matters, since setOnClickListener makes a view clickable again.
        leftArrow.setClickable(false);
        leftArrow.setAlpha(0.5f);

        rightArrow.setOnClickListener(v -> onNextClicked(v));

        // Arrow states are recomputed only when counterText changes. onTestTouch writes the
        // counter before incrementing, so the arrows catch up with the new position when
        // resetRemoteCounter rewrites the text.
        counterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                if (currentPosition == 1) {
                    leftArrow.setClickable(false);
                    leftArrow.setAlpha(0.5f);
                } else {
                    leftArrow.setClickable(true);
                    leftArrow.setAlpha(1.0f);
                }

                if (currentPosition == remoteCount) {
                    rightArrow.setClickable(false);
                    rightArrow.setAlpha(0.5f);
                } else {
                    rightArrow.setClickable(true);
                    rightArrow.setAlpha(1.0f);

                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        AdUtils.refresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
