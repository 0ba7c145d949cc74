/*
 * Steps the user through the candidate IR code sets for one brand and device type, firing each
 * set's power code and asking whether the device reacted. The 1-based currentPosition drives the
 * page labels and the arrow states. A touch on the test area loads the set at currentPosition-1
 * into remoteCodes, records that index in matchedIndex, and sends it through sendRawCode,
 * sendCycles or sendProtocolCode. It then raises a yes/no prompt, and the testing flag blocks
 * further firing and paging until that prompt is answered. Yes hands matchedIndex to
 * PairedActivity; No clears the flag and, after the last set, wraps back to the first.
 */
package com.ixsavo.control.universal.forall.tv.core.remote.activity;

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
import androidx.core.content.ContextCompat;

import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitterType;
import com.ixsavo.control.universal.forall.tv.DrawableIds;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.StringResourceIds;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;
import com.ixsavo.control.universal.forall.tv.AnimatorRes;
import com.ixsavo.control.universal.forall.tv.ColorResources;

import app.dialogs.IrNotSupportedDialog;
import app.dialogs.RemoteDialog;

import em.Unit;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import util.UiUtils;
import util.AppHelper;

import org.json.JSONObject;

import yi.AppState;

import app.lang.ClickListener;

import billing.PremiumStatus;

import lh.IrTransmitter;

import oh.IrEncoder;
import oh.PatternData;

import sj.LocaleHelper;

import vj.IrPattern;

public class NewRemoteMatchActivity extends BackBaseActivity {
    /**
     * Assigned in onCreate only when setup is not required, so it refers to the most recent
     * instance that built its views.
     */
    public static NewRemoteMatchActivity activeInstance;

    /**
     * Code set under test, replaced on each successful loadRemoteCodes call. The senders read its
     * "raw", "Power Off", "type", "power" and "freq" keys.
     */
    JSONObject remoteCodes;
    Vibrator vibrator;
    TextView pageCounter,powerText,acText,dialogText;
    LinearLayout dialogLayout,testPowerLayout;
    /**
     * currentPosition is the 1-based page shown to the user and stays within 1..totalRemotes
     * through the arrow and touch handlers. matchedIndex is the zero-based index of the set fired
     * last, and it is passed on as the "index" extra.
     */
    int currentPosition =1,totalRemotes,matchedIndex;
    /**
     * Set to true once a code is fired and cleared by the yes or no answer. While it is true, the
     * touch listener consumes events without sending and both arrow handlers return without
     * paging.
     */
    boolean testing = false;
    Animation  slideUpAnim,slideDownAnim;
    private final int carrierFrequency = 40000;
    ImageView leftArrow,rightArrow,backButton;
    /**
     * Pattern built by the latest sendProtocolCode call; its frequency and pattern are re-wrapped
     * into PatternData before encoding.
     */
    IrPattern lastSignal;
    Handler handler = new Handler();
    private IrTransmitter transmitter;
    IrEncoder encoder;
    RemoteDialog dialog;
    Activity activity;
    TextView yesButton,noButton,headerText;

    @Override
    protected void attachBaseContext(Context str) {
        AppHelper.changeLanguage(str, LocaleHelper.getSavedLanguage(str));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(str));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null means the framework restores no saved view or fragment state; every screen
        // value is rebuilt from AppState and the intent.
        super.onCreate(null);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity =this;
        // Read once, so a later change to AppState.remoteCount is not seen by this screen.
        totalRemotes = AppState.remoteCount;

        // When setup is required, no views, listeners or transmitter are set up here, and every
        // other method relies on the else branch having run.
        if(AppState.isSetupRequired()){
            AppState.openSetup(this);
        }
        else {

            setContentView(LayoutRes.activity_new_remote_match);

            UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(NewRemoteMatchActivity.this, ColorResources.white));
            UiUtils.setLightStatusBar(NewRemoteMatchActivity.this, true);

            transmitter = new IrTransmitter(this);
            activeInstance = this;
            // Primes remoteCodes with entry 0, key "0", so it holds a set before the first touch.
            loadRemoteCodes(0, 0);

            AppHelper.initFirebase(activity);
            AppHelper.logOpenActivity("NewRemoteMatchActivity");
            AppHelper.logTvNewEvent("openNewRemoteMatchActivity");

            // The detected type is used both to initialise the transmitter and to build the
            // encoder, so encoded signals match the hardware path.
            TransmitterType type = transmitter.getTransmitterType();
            transmitter.initialize(type);


            headerText = findViewById(ViewIds.header);
            headerText.setSelected(true);
            headerText.setText(getIntent().getStringExtra("remote_name") + " " + getString(StringResourceIds.remote));
            TextView textView = findViewById(ViewIds.txt0);
            textView.setText((getString(StringResourceIds.only_one_remote_work_desc)+" " + getIntent().getStringExtra("type") + " "+getString(StringResourceIds.so_test_one_by_one_desc)));
            Log.d(NewRemoteMatchActivity.class.getSimpleName(), "onCreate: "+AppState.selectedDevice);


            // The IrNotSupportedDialog callback finishes the activity. Setup below still runs
            // while that dialog is visible, so every view and listener is bound either way.
            if(!AppHelper.hasPackageManager(activity)){

                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(getString(StringResourceIds.device_not_supported));
                alertDialog.setMessage(getString(StringResourceIds.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(StringResourceIds.ok_), (dialog, which) -> onUnsupportedDismissed(dialog, which));
                new IrNotSupportedDialog(this,getString(StringResourceIds.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote),new Function0() {
                    @Override
                    public Unit invoke() {
                        finish();
                        return null;
                    }
                }).show();

            }

            encoder = new IrEncoder(type );
            pageCounter = findViewById(ViewIds.testbutton);
            powerText = findViewById(ViewIds.txt_power);
            acText = findViewById(ViewIds.txt_ac);
            dialogText = findViewById(ViewIds.txt_dialog);
            backButton = findViewById(ViewIds.id_back);
            testPowerLayout =findViewById(ViewIds.id_test_power);
            yesButton =findViewById(ViewIds.layout_dailog_yes);
            noButton =findViewById(ViewIds.layout_dailog_no);

            dialogLayout = findViewById(ViewIds.layout_dailog);
            // The inline prompt starts hidden; the touch listener slides it up and
            // openPairedScreen slides it down, reusing the two animations loaded next.
            dialogLayout.setVisibility(View.GONE);
            slideUpAnim = AnimationUtils.loadAnimation(NewRemoteMatchActivity.this,AnimatorRes.app_bottom_up);
            slideDownAnim = AnimationUtils.loadAnimation(NewRemoteMatchActivity.this,AnimatorRes.app_bottom_down);


            // Compares AppState.selectedDevice with the localised device names in order and takes
            // the first match; anything unmatched falls through to the TV icon. For example, a
            // value equal to the fan string gives ic_ir_button_dialog_fan.
            int dialogIcon = AppState.selectedDevice.equals(getString(StringResourceIds.ac)) ? DrawableIds.ic_ir_button_dialog_ac:
                    AppState.selectedDevice.equals(getString(StringResourceIds.setubox)) ? DrawableIds.ic_ir_button_dialog_stb:
                            AppState.selectedDevice.equals(getString(StringResourceIds.camera)) ? DrawableIds.ic_ir_button_dialog_camera:
                                    AppState.selectedDevice.equals(getString(StringResourceIds.projector)) ? DrawableIds.ic_ir_button_dialog_projector:
                                            AppState.selectedDevice.equals(getString(StringResourceIds.av)) ? DrawableIds.ic_ir_button_dialog_av:
                                                    AppState.selectedDevice.equals(getString(StringResourceIds.dvd)) ? DrawableIds.ic_ir_button_dialog_dvd:
                                                            AppState.selectedDevice.equals(getString(StringResourceIds.fan)) ? DrawableIds.ic_ir_button_dialog_fan:
                                                                    AppState.selectedDevice.equals(getString(StringResourceIds.wifi)) ? DrawableIds.ic_ir_button_dialog_wifi:
                                                                            DrawableIds.ic_ir_button_dialog_tv;


            // Title and message start empty; updateMessage fills the message on each test. The
            // first callback routes to onNoAnswer and the second to onYesAnswer, the same paths as
            // the inline buttons.
            dialog = new RemoteDialog(this, dialogIcon,
                    "",
                    "", new Function0() {
                @Override
                public Unit invoke() {
                    onNoAnswer();
                    return null;
                }
            },new Function0() {
                @Override
                public Unit invoke() {
                    onYesAnswer();
                    return null;
                }
            });


            leftArrow = findViewById(ViewIds.id_leftArrow);
            rightArrow = findViewById(ViewIds.id_rightArrow);
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);


            ImageView backButton = findViewById(ViewIds.id_back);
            backButton.setOnClickListener(v -> {
                onBackButtonClicked(v);
            });

                // Only the total is zero-padded to two digits: 7 gives "07" and 12 stays "12".
                // Since currentPosition is 1 here, the else branch runs and the counter reads
                // "1/07", with " 01" closing the power label.
                String sTotalRemote = "";
                if (totalRemotes > 9) {
                    sTotalRemote = "" + totalRemotes;
                } else sTotalRemote = "0" + totalRemotes;

                if (currentPosition > 9) {
                    powerText.setText(getIntent().getStringExtra("remote_name") + getString(StringResourceIds._remote_) + currentPosition);
                    pageCounter.setText(currentPosition + "/" + sTotalRemote);
                } else {
                    powerText.setText(getIntent().getStringExtra("remote_name") + " " + getString(StringResourceIds._remote_) + " 0" + currentPosition );
                    pageCounter.setText(currentPosition + "/" + sTotalRemote);
                }

            // For any type other than "AC" (case-insensitive) the AC label is hidden. If the
            // "type" extra is missing, getStringExtra returns null, the call throws, the catch
            // prints it, and the label stays visible.
            try {
                if(!getIntent().getStringExtra("type").equalsIgnoreCase("AC"))
                {
                    acText.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns true on every event, so the view consumes all touches; only ACTION_DOWN does
            // work, and only when no test is pending.
            testPowerLayout.setOnTouchListener((view, event) -> {
                if (testing){
                    return true;
                }else {
                    String totalText = "";

                    if (event.getAction() == MotionEvent.ACTION_DOWN)
                    {
                        if (totalRemotes > 9) {
                            totalText = "" + totalRemotes;
                        } else totalText = "0" + totalRemotes;

                        // Labels are refreshed before firing so that the prompt text, built from
                        // powerText, names the set that is about to be sent.
                        if (currentPosition > 9)
                        {
                            powerText.setText(getIntent().getStringExtra("remote_name") + getString(StringResourceIds._remote_) + currentPosition);
                            pageCounter.setText(currentPosition + "/" + totalText);
                        } else
                        {
                            powerText.setText(getIntent().getStringExtra("remote_name") + getString(StringResourceIds._remote_) + " 0" + currentPosition);
                            pageCounter.setText(currentPosition + "/" + totalText);
                        }
                        vibrator.vibrate(100);

                        // Last set: currentPosition is not advanced, so matchedIndex ends as
                        // totalRemotes-1, which resetTestProgress uses to wrap back to the first
                        // set.
                        if (currentPosition == totalRemotes) {
                            testing = true;
                            dialogText.setText(powerText.getText().toString() + " " + getString(StringResourceIds.is_working_for_your) + " " + getIntent().getStringExtra("type") + " ?");
                            dialogLayout.startAnimation(slideUpAnim);
                            if (!dialog.isShowing()) {
                                dialog.show();
                            }

                            dialog.updateMessage(powerText.getText().toString() + " " + getString(StringResourceIds.is_working_for_your) + " " + getIntent().getStringExtra("type") + " ?");
                            // The array entry and the key inside it share the same zero-based
                            // index; position 3 reads remoteCodesArray[2]["2"].
                            loadRemoteCodes(currentPosition - 1, currentPosition - 1);
                            matchedIndex = currentPosition - 1;
                            try {
                                // AC sets send "Power Off", as raw when a "raw" key exists and as
                                // cycles otherwise. Other sets send "power": any "type" other than
                                // tvraw goes through sendProtocolCode, tvraw goes through
                                // sendRawCode, and a set with no "type" goes through sendCycles.
                                if (getIntent().getStringExtra("type").equalsIgnoreCase("AC")) {
                                    Log.d("remotecontrol", "------if---AC-----0-");
                                    if (remoteCodes.has("raw")) {
                                        sendRawCode(remoteCodes.getString("Power Off"));
                                        Log.d("remotecontrol", "------if---AC--if---1-");
                                    } else {
                                        sendCycles(remoteCodes.getString("Power Off"));
                                        Log.d("remotecontrol", "------if---AC--else---2-");
                                    }
                                } else {
                                    Log.d("remotecontrol", "------else---tv-----0-");
                                    if (remoteCodes.has("type") && !remoteCodes.getString("type").equalsIgnoreCase("tvraw")) {
                                        Log.d("remotecontrol", "------else---tv--if---1-");
                                        sendProtocolCode(remoteCodes.getInt("power"));
                                    } else if (remoteCodes.has("type") && remoteCodes.getString("type").equalsIgnoreCase("tvraw")) {
                                        Log.d("remotecontrol", "------else---tv--else--if--2-");
                                        sendRawCode(remoteCodes.getString("power"));
                                    } else if (remoteCodes.has("type") && remoteCodes.getString("type").equalsIgnoreCase("tvhex")) {
                                        Log.d("remotecontrol", "------else---tv--else--if--3-");
                                        sendProtocolCode(remoteCodes.getInt("power"));
                                    } else {
                                        Log.d("remotecontrol", "------else---tv--else---4-");
                                        sendCycles(remoteCodes.getString("power"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Not the last set: the current set is fired, then the position moves
                            // on, so the next tap tries the next set. For example, position 3
                            // loads entry 2, sets matchedIndex to 2 and leaves currentPosition at
                            // 4.
                            loadRemoteCodes(currentPosition - 1, currentPosition - 1);
                            matchedIndex = currentPosition - 1;
                            try {
                                if (getIntent().getStringExtra("type").equalsIgnoreCase("AC")) {
                                    Log.d("remotecontrol", "---0---if---AC-----0-");
                                    if (remoteCodes.has("raw")) {
                                        sendRawCode(remoteCodes.getString("Power Off"));
                                        Log.d("remotecontrol", "---0---if---AC--if---1-");
                                    } else {
                                        sendCycles(remoteCodes.getString("Power Off"));
                                        Log.d("remotecontrol", "--0----if---AC--else---2-");
                                    }
                                } else {
                                    Log.d("remotecontrol", "->>--0---else---tv-----0-");
                                    if (remoteCodes.has("type") && !remoteCodes.getString("type").equalsIgnoreCase("tvraw")) {
                                        Log.d("remotecontrol", "->>-0----else---tv--if---1-");
                                        sendProtocolCode(remoteCodes.getInt("power"));
                                    } else if (remoteCodes.has("type") && remoteCodes.getString("type").equalsIgnoreCase("tvraw")) {
                                        Log.d("remotecontrol", "->>-0----else---tv--else--if--2-");
                                        sendRawCode(remoteCodes.getString("power"));
                                    } else if (remoteCodes.has("type") && remoteCodes.getString("type").equalsIgnoreCase("tvhex")) {
                                        Log.d("remotecontrol", "->>--0---else---tv--else--if--2-");
                                        sendProtocolCode(remoteCodes.getInt("power"));
                                    } else {
                                        Log.d("remotecontrol", "->>--0---else---AC--else---2-");
                                        sendCycles(remoteCodes.getString("power"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            currentPosition = currentPosition + 1;
                        }

                        // Both branches reach this point. In the last-set case the dialog is
                        // already showing, so the isShowing check prevents a second show, and the
                        // message set here replaces the earlier one.
                        testing = true;
                        dialogText.setText(powerText.getText().toString() + getString(StringResourceIds.is_working_for_your) + getIntent().getStringExtra("type") + " ?");
                        dialogLayout.startAnimation(slideUpAnim);
                        if (!dialog.isShowing()){
                            dialog.show();
                        }

                        dialog.updateMessage(powerText.getText().toString() + getString(StringResourceIds.is_working_for_your) + getIntent().getStringExtra("type") + " ?");

                    }
                }


                return true;

            });
            // currentPosition is 1 at this point, so the right arrow is enabled only when there
            // are at least two sets; a count of 0 or 1 dims it.
            if (currentPosition != totalRemotes && totalRemotes != 0){
                rightArrow.setClickable(true);
                rightArrow.setAlpha(1f);
            }else{
                rightArrow.setClickable(false);
                rightArrow.setAlpha(0.5f);
            }


            // The inline yes/no buttons lead to the same actions as the RemoteDialog callbacks.
            yesButton.setOnClickListener(new ClickListener() {
                @Override
                public void onSingleClick(View v) {

                    openPairedScreen();
                }
            });

            noButton.setOnClickListener(new ClickListener() {
                @Override
                public void onSingleClick(View v) {
                    resetTestProgress();

                }
            });

            leftArrow.setOnClickListener(v -> {
                onPreviousRemote(v);
            });
            // Starts dimmed because the first page has no previous set.
            leftArrow.setClickable(false);
            leftArrow.setAlpha(0.5f);
            rightArrow.setOnClickListener(view -> {
                onNextRemote(view);
            });
            // Arrow states are recomputed only when the counter text changes, reading the
            // currentPosition field. Any code that moves currentPosition must update the field
            // before setting the counter text, or the arrows drift out of step.
            pageCounter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (currentPosition == 1){
                        leftArrow.setClickable(false);
                        leftArrow.setAlpha(0.5f);
                    }else{
                        leftArrow.setClickable(true);
                        leftArrow.setAlpha(1f);
                    }
                    if (currentPosition == totalRemotes){
                        rightArrow.setClickable(false);
                        rightArrow.setAlpha(0.5f);
                    }else{
                        rightArrow.setClickable(true);
                        rightArrow.setAlpha(1f);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
    }
    /**
     * Delegates to the base activity's goBack, which this class overrides only to call super.
     */
    private void onBackButtonClicked(View v) {
        goBack();
    }

    /**
     * Ignored while a test is pending and bounded below by 1. The field is decremented before the
     * counter text is set, so the TextWatcher sees the new position; 4 becomes 3 and the label
     * ends with " 03".
     */
    private void onPreviousRemote(View view) {
        if (!testing){
            if (currentPosition != 1){
                currentPosition = currentPosition -1;
                String sTotalRemote = "";
                if (totalRemotes > 9){
                    sTotalRemote = ""+totalRemotes;
                }else sTotalRemote = "0"+totalRemotes;

                if (currentPosition > 9){
                    powerText.setText(getIntent().getStringExtra("remote_name")+getString(StringResourceIds._remote_) + currentPosition);
                    pageCounter.setText(currentPosition +"/"+sTotalRemote);
                }else {
                    powerText.setText(getIntent().getStringExtra("remote_name")+getString(StringResourceIds._remote_)+" 0" + currentPosition);
                    pageCounter.setText(currentPosition +"/"+sTotalRemote);
                }
            }

        }
    }

    /**
     * Bounded above by totalRemotes whatever the arrow's look. Going from 9 to 10 switches to the
     * unpadded branch, giving "10/12" when there are twelve sets.
     */
    private void onNextRemote(View view) {
        if (!testing) {
            if (currentPosition != totalRemotes) {
                currentPosition = currentPosition + 1;

                String sTotalRemote = "";
                if (totalRemotes > 9) {
                    sTotalRemote = "" + totalRemotes;
                } else sTotalRemote = "0" + totalRemotes;

                if (currentPosition > 9) {
                    powerText.setText(getIntent().getStringExtra("remote_name") + getString(StringResourceIds._remote_) + currentPosition);
                    pageCounter.setText(currentPosition + "/" + sTotalRemote);
                } else {
                    powerText.setText(getIntent().getStringExtra("remote_name") + getString(StringResourceIds._remote_)+ " 0" + currentPosition);
                    pageCounter.setText(currentPosition + "/" + sTotalRemote);
                }

            }
        }
    }
    /**
     * remoteId selects the array entry and index the key inside it. If either lookup fails, the
     * exception is printed and remoteCodes keeps the previous set, so the next send uses that
     * earlier set.
     */
    private void loadRemoteCodes(int remoteId,int index)
    {
        try
        {
            remoteCodes = AppState.remoteCodesArray.getJSONObject(remoteId).getJSONObject(String.valueOf(index));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Closes a failed test. Because the touch listener already advanced currentPosition, the
     * relabel shows the next untested set. This first relabel uses the literal " Remote " text
     * rather than the string resource.
     */
    private void resetTestProgress() {
        String sTotalRemote;
        if (totalRemotes > 9){
            sTotalRemote = ""+totalRemotes;
        }else sTotalRemote = "0"+totalRemotes;

        if (currentPosition > 9){
            powerText.setText(getIntent().getStringExtra("remote_name") + " Remote "+currentPosition);
            pageCounter.setText(currentPosition +"/"+sTotalRemote);
        }else {
            powerText.setText(getIntent().getStringExtra("remote_name") +" Remote 0"+currentPosition);
            pageCounter.setText(currentPosition +"/"+sTotalRemote);
        }
        dialogLayout.setVisibility(View.GONE);
        testing = false;
        // After the last set fails, a toast is shown and paging wraps to 1. For example, with 5
        // sets and matchedIndex 4, the counter becomes "1/05".
        if (matchedIndex == totalRemotes-1){
            Toast.makeText(NewRemoteMatchActivity.this,getString(StringResourceIds.set_device_proper_to_sensor),Toast.LENGTH_SHORT).show();
            currentPosition = 1;
            String sTotalRemote1;
            if (totalRemotes > 9){
                sTotalRemote1 = ""+totalRemotes;
            }else sTotalRemote1 = "0"+totalRemotes;
            if (currentPosition > 9){
                powerText.setText(getIntent().getStringExtra("remote_name")+getString(StringResourceIds._remote_)+currentPosition);
                pageCounter.setText(currentPosition +"/"+sTotalRemote1);
            }else {
                powerText.setText(getIntent().getStringExtra("remote_name")+getString(StringResourceIds._remote_)+"0"+currentPosition);
                pageCounter.setText(currentPosition +"/"+sTotalRemote1);
            }
        }
    }


    /**
     * The "type" extra is matched case-insensitively against a fixed list, and each match starts
     * PairedActivity with the matched index, the remote name, the type, and a device name made of
     * the remote name plus a per-type suffix. A type not in the list starts nothing, and testing
     * stays true.
     */
    private void openPairedScreen()
    {
        if(getIntent().getStringExtra("type").equalsIgnoreCase("ac"))
        {
            Intent intent = new Intent(NewRemoteMatchActivity.this, PairedActivity.class);
            intent.putExtra("index",matchedIndex);
            intent.putExtra("remote_name",getIntent().getStringExtra("remote_name"));
            intent.putExtra("devicename",getIntent().getStringExtra("remote_name")+" AC");
            intent.putExtra("type",getIntent().getStringExtra("type"));
            startActivity(intent);
            dialogLayout.startAnimation(slideDownAnim);
            dialogLayout.setVisibility(View.GONE);
            testing = false;
            // The page goes back to the confirmed set, e.g. matchedIndex 2 gives position 3. The
            // counter text is not changed, so the arrows keep their old state until the next
            // relabel.
            currentPosition = matchedIndex+1;

        }else if(getIntent().getStringExtra("type").equalsIgnoreCase("A/V Reciever"))
        {
            Intent intent = new Intent(NewRemoteMatchActivity.this, PairedActivity.class);
            intent.putExtra("index",matchedIndex);
            intent.putExtra("remote_name",getIntent().getStringExtra("remote_name"));
            intent.putExtra("devicename",getIntent().getStringExtra("remote_name")+" AV Receiver");
            intent.putExtra("type",getIntent().getStringExtra("type"));
            startActivity(intent);
            dialogLayout.startAnimation(slideDownAnim);
            dialogLayout.setVisibility(View.GONE);
            testing = false;
            currentPosition = matchedIndex+1;

        }else if(getIntent().getStringExtra("type").equalsIgnoreCase("Camera"))
        {
            Intent intent = new Intent(NewRemoteMatchActivity.this, PairedActivity.class);
            intent.putExtra("index",matchedIndex);
            intent.putExtra("remote_name",getIntent().getStringExtra("remote_name"));
            intent.putExtra("devicename",getIntent().getStringExtra("remote_name")+" Camera");
            intent.putExtra("type",getIntent().getStringExtra("type"));
            startActivity(intent);
            dialogLayout.startAnimation(slideDownAnim);
            dialogLayout.setVisibility(View.GONE);
            testing = false;
            currentPosition = matchedIndex+1;

        }else if(getIntent().getStringExtra("type").equalsIgnoreCase("DVD Player"))
        {
            Intent intent = new Intent(NewRemoteMatchActivity.this, PairedActivity.class);
            intent.putExtra("index",matchedIndex);
            intent.putExtra("remote_name",getIntent().getStringExtra("remote_name"));
            intent.putExtra("devicename",getIntent().getStringExtra("remote_name")+" DVD");
            intent.putExtra("type",getIntent().getStringExtra("type"));
            startActivity(intent);
            dialogLayout.startAnimation(slideDownAnim);
            dialogLayout.setVisibility(View.GONE);
            testing = false;
            currentPosition = matchedIndex+1;

        }else if(getIntent().getStringExtra("type").equalsIgnoreCase("Set-top Box"))
        {
            Intent intent = new Intent(NewRemoteMatchActivity.this, PairedActivity.class);
            intent.putExtra("index",matchedIndex);
            intent.putExtra("remote_name",getIntent().getStringExtra("remote_name"));
            intent.putExtra("devicename",getIntent().getStringExtra("remote_name")+" Set-Top-Box");
            intent.putExtra("type",getIntent().getStringExtra("type"));
            startActivity(intent);
            dialogLayout.startAnimation(slideDownAnim);
            dialogLayout.setVisibility(View.GONE);
            testing = false;
            currentPosition = matchedIndex+1;

        }else if(getIntent().getStringExtra("type").equalsIgnoreCase("Projector"))
        {
            Intent intent = new Intent(NewRemoteMatchActivity.this, PairedActivity.class);
            intent.putExtra("index",matchedIndex);
            intent.putExtra("devicename",getIntent().getStringExtra("remote_name")+" Projector");
            intent.putExtra("remote_name",getIntent().getStringExtra("remote_name"));
            intent.putExtra("type",getIntent().getStringExtra("type"));
            startActivity(intent);
            dialogLayout.startAnimation(slideDownAnim);
            dialogLayout.setVisibility(View.GONE);
            testing = false;
            currentPosition = matchedIndex+1;

        }else if(getIntent().getStringExtra("type").equalsIgnoreCase("tv"))
        {
            Intent intent = new Intent(NewRemoteMatchActivity.this, PairedActivity.class);
            intent.putExtra("index",matchedIndex);
            intent.putExtra("devicename",getIntent().getStringExtra("remote_name")+" TV");
            intent.putExtra("remote_name",getIntent().getStringExtra("remote_name"));
            intent.putExtra("type",getIntent().getStringExtra("type"));
            startActivity(intent);
            dialogLayout.startAnimation(slideDownAnim);
            dialogLayout.setVisibility(View.GONE);
            testing = false;
            currentPosition = matchedIndex+1;

        }
        else if(getIntent().getStringExtra("type").equalsIgnoreCase("Fan"))
        {
            Intent intent = new Intent(NewRemoteMatchActivity.this, PairedActivity.class);
            intent.putExtra("index",matchedIndex);
            intent.putExtra("devicename",getIntent().getStringExtra("remote_name")+" Fan");
            intent.putExtra("remote_name",getIntent().getStringExtra("remote_name"));
            intent.putExtra("type",getIntent().getStringExtra("type"));
            startActivity(intent);
            dialogLayout.startAnimation(slideDownAnim);
            dialogLayout.setVisibility(View.GONE);
            testing = false;
            currentPosition = matchedIndex+1;

        }else if(getIntent().getStringExtra("type").equalsIgnoreCase("Wifi Device"))
        {
            Intent intent = new Intent(NewRemoteMatchActivity.this, PairedActivity.class);
            intent.putExtra("index",matchedIndex);
            intent.putExtra("devicename",getIntent().getStringExtra("remote_name")+" Wifi Device");
            intent.putExtra("remote_name",getIntent().getStringExtra("remote_name"));
            intent.putExtra("type",getIntent().getStringExtra("type"));
            startActivity(intent);
            dialogLayout.startAnimation(slideDownAnim);
            dialogLayout.setVisibility(View.GONE);
            testing = false;
            currentPosition = matchedIndex+1;

        }
    }
    /**
     * Expects comma-separated integers: the first is the frequency and the rest are the pattern.
     * For example, "38000,10,20,30" gives frequency 38000 and the pattern {10,20,30}, which is
     * sent as a Cycles PatternData through the encoder. Input starting with "0000 " is first
     * converted by AppState.decodeRaw.
     */
    public void sendCycles(String codes){
        try {
            if(codes.startsWith("0000 ")){
                codes = AppState.decodeRaw(codes);
            }
            String[] arrayOfString = codes.split(",");
            List cds = new ArrayList();
            // Index 0 is skipped because it is parsed separately as the frequency.
            for(int i = 0; i < arrayOfString.length; i++){
                if(i != 0) {
                    cds.add(arrayOfString[i]);
                }
            }
            // first entry is the carrier frequency, the rest is the pattern
            int ff = Integer.parseInt(arrayOfString[0]);
            String[] raw = (String[]) cds.toArray(new String[cds.size()]);
            int[] a = new int[raw.length];

            // Integer.parseInt does not trim, so "38000, 10" throws here; the catch prints it and
            // nothing is transmitted.
            for(int i =0; i < raw.length; i++){
                int p = Integer.parseInt(raw[i]);
                a[i] = p;
            }
            PatternData data =  new PatternData(com.obd.infrared.patterns.PatternType.Cycles,ff,a);
            ph.IrSignal signal=encoder.encode(data);
            transmitter.transmit(signal);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The protocol is chosen from remoteCodes "type", so loadRemoteCodes must have run first. rc5
     * and rc6 read "freq" from the set; any other type uses the NEC factory with a fixed first
     * argument of 32 and reads no "freq". The value passed in comes from the set's "power"
     * integer.
     */
    public void sendProtocolCode(int hexadecimal)
    {
        try
        {
            if(remoteCodes.getString("type").equalsIgnoreCase("rc5"))
            {
                lastSignal = IrPattern.IrPatternRc5Factory.create(remoteCodes.getInt("freq"), hexadecimal);
                // The frequency and pattern from the factory are re-wrapped as Cycles data so the
                // encoder adapts them to the transmitter type.
                PatternData output =  new PatternData(com.obd.infrared.patterns.PatternType.Cycles,lastSignal.frequency,lastSignal.pattern);
                ph.IrSignal signal=encoder.encode(output);
                transmitter.transmit(signal);
            }
            else  if(remoteCodes.getString("type").equalsIgnoreCase("rc6")) {
                lastSignal = IrPattern.IrPatternRc6Factory.create(remoteCodes.getInt("freq"), hexadecimal);
                PatternData output =  new PatternData(com.obd.infrared.patterns.PatternType.Cycles,lastSignal.frequency,lastSignal.pattern);
                ph.IrSignal signal=encoder.encode(output);
                transmitter.transmit(signal);
            }
            else
            {
                lastSignal = IrPattern.IrPatternNecFactory.create(32, hexadecimal);
                PatternData output =  new PatternData(com.obd.infrared.patterns.PatternType.Cycles,lastSignal.frequency,lastSignal.pattern);
                ph.IrSignal signal=encoder.encode(output);
                transmitter.transmit(signal);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Spaces are removed before splitting, so "100, 200" becomes {100,200}. Unlike sendCycles,
     * every value is part of the pattern and none is a frequency. The frequency is fixed at 40000,
     * and the signal goes to the transmitter without passing through the encoder.
     */
    public void sendRawCode(String raw){
        try
        {
            raw = raw.replace(" ","");
            String [] ir = raw.split(",");
            int[] rawPattern = new int[ir.length];
            for(int i =0; i < ir.length; i++){
                int p = Integer.parseInt(ir[i]);
                rawPattern[i] = p;
            }
            // 赤外線を発行
            ph.IrSignal signal = new ph.IrSignal(
                    40000,
                    rawPattern
            );
            transmitter.transmit(signal);
        }catch (Exception e){
            e.printStackTrace();
            Log.d("Exception",e.getMessage());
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
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PremiumStatus.isPremium();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Wired to the positive button of the AlertDialog built in onCreate; it closes the dialog and
     * then the activity.
     */
    private void onUnsupportedDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();

    }
    /**
     * Returns null to satisfy the Kotlin Function0 signature used by the RemoteDialog callbacks.
     */
    private Unit onNoAnswer() {
        resetTestProgress();
        return null;
    }

    /**
     * Same Kotlin interop as onNoAnswer; leads to the same path as the inline yes button.
     */
    private Unit onYesAnswer() {
        openPairedScreen();
        return null;
    }

    @Override
    public void goBack() {
        super.goBack();
    }
}
