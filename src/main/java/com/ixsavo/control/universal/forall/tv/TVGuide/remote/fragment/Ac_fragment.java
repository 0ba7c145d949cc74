/*
 * Turns this fragment into an on-screen air-conditioner remote. e0 loads the chosen remote's code
 * table from Prefs into currentRemoteJson, and the touch handlers for power, temperature, mode,
 * fan and swing look up codes in that table and send them through the IR transmitter built in
 * initViews. The table comes in four layouts, told apart by its keys: "raw" with "type", "raw"
 * alone, "json", or none of these. The temperature, mode, fan and swing methods branch on the
 * layout, and each branch has its own key names and step order. The counters modeIndex, tempValue,
 * fanIndex and swingIndex, together with temperature, modeCode and fanSpeedCode, are shared by
 * those methods and partly reset by powerOn, while isPowerOn gates every control except power.
 * initViews reads hostActivity, which c assigns, and e0 uses the views and transmitter that
 * initViews creates, so c, onCreateView and e0 must run in that order.
 */
package com.ixsavo.control.universal.forall.tv.TVGuide.remote.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import infrared.control.helper.TransmitterSettings;

import com.google.firebase.iid.FirebaseInstanceId;
import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.patterns.b_2;
import com.obd.infrared.transmit.TransmitterType;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.remote.RemotetypeAC_activity;
import com.ixsavo.control.universal.forall.tv.activity.Splashscreen;
import com.ixsavo.control.universal.forall.tv.activity.AppState;
import com.ixsavo.control.universal.forall.tv.apiclient.MainApiClient;
import com.ixsavo.control.universal.forall.tv.apiclient.RemoteApiService;
import com.ixsavo.control.universal.forall.tv.model.remote_main_response;
import com.ixsavo.control.universal.forall.tv.newactivity.SelectAcActivity;
import com.ixsavo.control.universal.forall.tv.Prefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own OnTouchListener, so one onTouch switch on the view id serves all six
 * control views registered in initViews. Codes are sent on ACTION_DOWN, and each view's image or
 * background is reset on ACTION_UP.
 */
public class Ac_fragment extends Fragment implements View.OnTouchListener {
    /**
     * Static, so the value is shared by every instance and survives a new fragment. e0 sets it
     * from Prefs keyRemoteIndex and uses it twice: as the array position and as the string key
     * inside that array element. It is shown to the user plus one.
     */
    public static int selectedRemoteIndex = 0;
    TextView remoteTypeLabel;
    LinearLayout setupRemoteLayout;
    LinearLayout remoteControlLayout;
    TextView remoteAcLabel;
    ProgressDialog loadingDialog;
    AlertDialog errorDialog;
    private TransmitterSettings irTransmitterHelper;
    Activity hostActivity;
    /**
     * Filled only for "raw"+"type" tables, in e0. It holds JSON key names, such as "Fan Low", in
     * the order cycleFanSpeed steps through them.
     */
    ArrayList<String> fanSpeeds;
    /**
     * Swing key names for "raw"+"type" tables, in the order e0 adds them: auto, up, middle, down.
     * Only keys whose code is non-empty are included.
     */
    ArrayList<String> swingModes;
    /**
     * Mode key names for "raw"+"type" tables, in the order Cool, Heat, Auto, limited to those with
     * non-empty codes.
     */
    ArrayList<String> acModes;
    /**
     * Stays null until e0 parses a stored table. Every control method and sendIrKey checks for
     * null before use, and transmitIrData is reached only through sendIrKey after that check.
     */
    JSONObject currentRemoteJson = null;
    /**
     * Local power state flipped on each power press. It is never read back from the device, so it
     * only records which of "Power On" or "Power Off" to send next.
     */
    Boolean isPowerOn = false;
    TextView temperatureView;
    TextView speedView;
    TextView swingView;
    TextView modeView;
    /**
     * Middle part of the "json" layout key, built as modeCode + temperature + fanSpeedCode. For
     * example, "C" + 26 + "F1" gives the key "C26F1".
     */
    int temperature = 26;
    /**
     * Fan part of the "json" key, set to one of "F1" to "F4" by cycleFanSpeed. powerOn does not
     * reset it.
     */
    String fanSpeedCode = "F1";
    /**
     * Mode part of the "json" key. cycleMode sets it to "C" or "H", and powerOn sets it back to
     * "C".
     */
    String modeCode = "C";
    LinearLayout offLayout;
    LinearLayout speedLayout;
    LinearLayout swingLayout;
    LinearLayout remoteClickLayout;
    ImageView powerButton;
    ImageView tempUpDownImage;
    ImageView tempDownButton;
    ImageView tempUpButton;
    ImageView modeButton;
    ImageView vibrateToggle;
    LinearLayout selectOperatorLayout;
    LinearLayout selectRemoteLayout;
    /**
     * Default bounds for the "raw"+"type" temperature keys. e0 overwrites both with the table's
     * "min Temp" and "max Temp" values. The other layouts use a fixed range of 18 to 30 instead.
     */
    int minTemp = 18;
    int maxTemp = 30;
    Vibrator vibrator;
    /**
     * Position in the current mode cycle. Its meaning depends on the layout: a list index for
     * "raw"+"type", otherwise a counter from 1 up that wraps to 0 after the last mode.
     */
    private int modeIndex;
    /**
     * The temperature shown and stepped by the up and down controls. It starts at 26, and powerOn
     * resets it to 26.
     */
    private int tempValue;
    /**
     * Fan step counter. It is a list index for "raw"+"type" and a counter from 1 to 4 for the
     * other layouts, reset to 0 after 4.
     */
    private int fanIndex;
    /**
     * Swing step counter. It is a list index for "raw"+"type" and a two-step counter for the other
     * layouts.
     */
    private int swingIndex;
    /**
     * Carrier frequency handed to the transmitter by transmitRawCode only. The "raw" path of
     * transmitIrData uses its own fixed value.
     */
    private int irCarrierFrequency;
    /**
     * Built in initViews for the detected transmitter type. transmitIrData uses it to turn a
     * cycles pattern into the signal object passed to the transmitter.
     */
    com.obd.infrared.patterns.a_2 patternGenerator;

    /**
     * Sets the starting state so that tempValue agrees with the temperature field, both 26, and
     * every counter starts at 0 before the first press.
     */
    public Ac_fragment() {
        fanSpeeds = new ArrayList<>();
        swingModes = new ArrayList<>();
        acModes = new ArrayList<>();
        modeIndex = 0;
        tempValue = 26;
        fanIndex = 0;
        swingIndex = 0;
        irCarrierFrequency = 40000;
    }

    /**
     * Fetches the remote list asynchronously behind a non-cancelable loading dialog. If the
     * response code is "1", it stores the data in AppState and opens SelectAcActivity. Any other
     * code shows the server's message, and a network failure shows a retry dialog that calls this
     * method again.
     */
    private void fetchRemoteData() {
        // A still-showing dialog from an earlier tap is dismissed first, so repeated taps or
        // retries do not stack loading dialogs.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = ProgressDialog.show(o(), "", a(R.string.loading), true, false);
        RemoteApiService apiService = new MainApiClient().getClient().a(RemoteApiService.class);
        Call<remote_main_response> remote_response_call = apiService.getRemoteList(FirebaseInstanceId.l().c(), Splashscreen.requestParam, "3");

        // enqueue runs the callbacks later, possibly after the fragment has left its host. That is
        // why onFailure checks o() before building any dialog.
        remote_response_call.enqueue(new Callback<remote_main_response>() {
            @Override
            public void onResponse(Call<remote_main_response> call, Response<remote_main_response> response) {
                if (loadingDialog != null || loadingDialog.isShowing())
                    loadingDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        // The server signals success with the string "1", compared ignoring case.
                        // A null body would throw a NullPointerException here, which the catch
                        // below handles.
                        if (response.body().getResponseCode().equalsIgnoreCase("1")) {
                            // The same list is stored under both remoteData and remoteDataBackup.
                            // The flags are set before startActivity, so they are already in place
                            // when the next screen starts.
                            AppState.remoteData = response.body().getData();
                            AppState.remoteDataBackup = response.body().getData();
                            AppState.skipAd = false;
                            AppState.fromAcSetup = true;
                            Intent select_ac = new Intent(hostActivity, SelectAcActivity.class);
                            startActivity(select_ac);
                            // Called right after startActivity so the bottom slide animations
                            // apply to this transition.
                            hostActivity.overridePendingTransition(R.anim.app_bottom_down, R.anim.app_bottom_up);

                        } else
                            Toast.makeText(o(), response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();

                    } else
                        Toast.makeText(o(), "Something went wrong!!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // When anything in the handling throws, the trace is printed and the loading
                    // dialog is dismissed again.
                    e.printStackTrace();
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<remote_main_response> call, Throwable t) {
                // Both null and isShowing are checked before dismissing, because the dialog may
                // already be gone by the time the failure arrives.
                if (loadingDialog != null)
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();

                // The same failure is logged three ways. The stack trace line logs the array
                // reference, not its frames.
                Log.d("FAILURE", "onFailure: " + t.getLocalizedMessage());
                Log.d("FAILURE", "onFailure: " + t.getMessage());
                Log.d("FAILURE", "onFailure: " + t.getStackTrace());

                // Timeouts are recognised by substring on t.toString(), either "connect timed out"
                // or "timeout", and they get the time-out title. Every other failure gets the
                // connection dialog. Both dialogs retry the same way.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    // Without a host, no dialog can be built, so the failure is dropped after
                    // logging.
                    if (o() == null)
                        return;
                    // Any earlier error dialog is dismissed so only one is on screen, even after
                    // several failed retries.
                    if (errorDialog != null)
                        errorDialog.dismiss();

                    errorDialog = new AlertDialog.Builder(o()).create();
                    errorDialog.setTitle(a(R.string.time_out));
                    errorDialog.setMessage(a(R.string.connect_time_out));
                    // Not cancelable, so the only way out is the retry button, which restarts the
                    // whole request.
                    errorDialog.setCancelable(false);
                    errorDialog.setButton(a(R.string.retry), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Starts a fresh request with a new loading dialog. Another failure
                            // opens a new error dialog in place of this one.
                            fetchRemoteData();
                        }
                    });
                    errorDialog.show();
                } else {

                    // The same host check as the timeout branch, written as a guarded block
                    // instead of an early return.
                    if (o() != null) {
                        if (errorDialog != null)
                            errorDialog.dismiss();

                        errorDialog = new AlertDialog.Builder(o()).create();
                        errorDialog.setTitle(a(R.string.internet_connection));
                        errorDialog.setMessage(a(R.string.slow_connect));
                        errorDialog.setCancelable(false);
                        errorDialog.setButton(a(R.string.retry), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                fetchRemoteData();
                            }
                        });
                        errorDialog.show();

                    }
                }
            }
        });
    }

    /**
     * Builds the fragment with a Bundle that holds msg under the key "msg" and hands the Bundle to
     * m before returning it.
     */
    public static Ac_fragment newInstance(String msg) {
        Ac_fragment f = new Ac_fragment();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        f.m(args);
        return f;
    }

    /**
     * Binds every view, sets the vibrate toggle from Prefs, creates the IR transmitter, shows the
     * powered-off state, and wires listeners. onCreateView calls it once per inflated layout.
     */
    private void initViews(View view) {
        temperatureView  =  view.findViewById(R.id.id_tempture);
        speedView = view.findViewById(R.id.id_speed_view);
        swingView = view.findViewById(R.id.id_swing_view);
        modeView  = view.findViewById(R.id.id_mode_view);

        remoteAcLabel = view.findViewById(R.id.textremoteAC);
        remoteTypeLabel = view.findViewById(R.id.remote_typeAC);
        remoteClickLayout = view.findViewById( R.id.tv_remote_click);
        setupRemoteLayout = view.findViewById( R.id.ln_setup_remoteAC);
        remoteControlLayout  = view.findViewById(R.id.ln_remoteAC);

        offLayout = view.findViewById(R.id.layout_off);
        speedLayout = view.findViewById(R.id.id_speed);

        powerButton  = view.findViewById(R.id.id_power);
        tempUpDownImage  = view.findViewById(R.id.temp_updown_img);
        tempDownButton  = view.findViewById(R.id.id_tempture_down);
        tempUpButton  = view.findViewById(R.id.id_tempture_up);
        modeButton  = view.findViewById(R.id.id_mode);
        swingLayout  = view.findViewById(R.id.id_swing);

        vibrateToggle = (ImageView) view.findViewById(R.id.vibrate_on_off);
        // An empty "vibrate" value means the preference has never been set, so it is stored as
        // "on" and vibration is enabled by default.
        if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("")) {
            Prefs.putString(o(), "vibrate", "on");
            vibrateToggle.setImageDrawable((o().getResources().getDrawable(R.drawable.ic_vibrant)));
        }
        // Only the exact value "on", ignoring case, counts as on. Any other stored value shows the
        // off icon.
        if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("on")) {
            vibrateToggle.setImageDrawable((o().getResources().getDrawable(R.drawable.ic_vibrant)));
        } else {
            vibrateToggle.setImageDrawable((o().getResources().getDrawable(R.drawable.ic_vibrant_off)));
        }
        // Each tap flips the stored value between "on" and "off" and swaps the icon. sendIrKey and
        // transmitRawCode read the preference on every send, so the change takes effect on the
        // next press.
        vibrateToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("on")) {

                    Prefs.putString(o(), "vibrate", "off");
                    vibrateToggle.setImageDrawable((o().getResources().getDrawable(R.drawable.ic_vibrant_off)));
                } else {
                    Prefs.putString(o(), "vibrate", "on");
                    vibrateToggle.setImageDrawable((o().getResources().getDrawable(R.drawable.ic_vibrant)));
                }
            }
        });
         // Used only when the "vibrate" preference is "on", for a 100 ms buzz per send.
         vibrator = (Vibrator) hostActivity.getSystemService(Context.VIBRATOR_SERVICE);

        // The transmitter type is detected once. The same type is used to create the transmitter
        // and to build patternGenerator, so the generated signals match the transmitter in use. e0
        // calls start on the helper afterwards.
        irTransmitterHelper = new TransmitterSettings(hostActivity.getApplication());
        TransmitterType type = irTransmitterHelper.detectTransmitterType();
        irTransmitterHelper.createTransmitter(type);
        patternGenerator = new com.obd.infrared.patterns.a_2(type);
        selectOperatorLayout =  view.findViewById(R.id.ln_select_operator);
        selectRemoteLayout =  view.findViewById(R.id.ln_select_remote);

        // Both this layout and selectOperatorLayout start fetchRemoteData, so either one opens the
        // remote list.
        remoteClickLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                fetchRemoteData();
            }
        });
        // The display starts in the off state, with "Off" shown and the mode, swing, speed and off
        // views hidden, matching isPowerOn being false. powerOn makes these views visible.
        temperatureView.setText("Off");
        offLayout.setVisibility(View.GONE);
        modeView.setVisibility(View.GONE);
        swingView.setVisibility(View.GONE);
        speedView.setVisibility(View.GONE);

        // All six controls share this fragment's onTouch, which tells them apart by view id.
        powerButton.setOnTouchListener(this);
        tempUpButton.setOnTouchListener(this);
        tempDownButton.setOnTouchListener(this);
        modeButton.setOnTouchListener(this);
        speedLayout.setOnTouchListener(this);
        swingLayout.setOnTouchListener(this);

        selectOperatorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchRemoteData();
            }
        });
        // Opens RemotetypeAC_activity to pick a remote. The choice is read from Prefs the next
        // time e0 runs.
        selectRemoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent remote = new Intent(hostActivity, RemotetypeAC_activity.class);
                startActivity(remote);
                hostActivity.overridePendingTransition(R.anim.app_bottom_down, R.anim.app_bottom_up);
            }
        });
    }

    /**
     * Sends the "Fan Low" key through sendIrKey. Nothing is sent when the table lacks that key or
     * its code is empty. The helpers below work the same way for their own key names.
     */
    public void sendFanLow() {
        sendIrKey("Fan Low");
    }

    public void sendFanMedium() {
        sendIrKey("Fan Medium");
    }

    public void sendAuto() {
        sendIrKey("Auto");
    }

    public void sendCool() {
        sendIrKey("Cool");
    }

    public void sendDry() {
        sendIrKey("Dry");
    }

    public void sendFan() {
        sendIrKey("Fan");
    }

    public void sendHeat() {
        sendIrKey("Heat");
    }


    /**
     * Steps the fan setting one place forward and sends the matching code. For "raw"+"type" it
     * wraps over fanSpeeds: with [Fan Auto, Fan Low, Fan Medium, Fan High] and fanIndex 3, the
     * index becomes 4, is greater than 3, resets to 0, and sends "Fan Auto". The other layouts
     * count 1 to 4 and reset to 0 on 4, so the next press starts again at Low.
     */
    public void cycleFanSpeed(View v) {

        try {
            if (currentRemoteJson != null) {
                if (currentRemoteJson.has("raw") && currentRemoteJson.has("type")) {
                        fanIndex++;
                    // With an empty fanSpeeds, any fanIndex is greater than -1, so it becomes 0,
                    // and get(0) then throws. The catch at the end only prints the error, so
                    // nothing is sent.
                    if (fanIndex > fanSpeeds.size() - 1) {
                        fanIndex = 0;
                    }
                    // In this layout the value under the option name is a raw timing string, sent
                    // directly through transmitRawCode instead of sendIrKey.
                    transmitRawCode(currentRemoteJson.getString(fanSpeeds.get(fanIndex)));
                    speedView.setText(fanSpeeds.get(fanIndex));
                } else if (currentRemoteJson.has("raw") && !currentRemoteJson.has("type")) {
                    fanIndex++;
                    if (fanIndex == 1) {
                        sendFanLow();
                        speedView.setText("Fan Low");
                    }
                    if (fanIndex == 2) {
                        sendFanMedium();
                        speedView.setText("Fan Medium");
                    }
                    if (fanIndex == 3) {
                        sendFanHigh();
                        speedView.setText("Fan High");
                    }
                    if (fanIndex == 4) {
                        sendFanAuto();
                        speedView.setText("Fan Auto");
                        fanIndex = 0;
                    }
                } else if (currentRemoteJson.has("json")) {
                    fanIndex++;
                    if (fanIndex == 1) {
                        fanSpeedCode = "F1";
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        speedView.setText("Fan Low");
                    }
                    if (fanIndex == 2) {
                        fanSpeedCode = "F2";
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        speedView.setText("Fan Medium");
                    }
                    if (fanIndex == 3) {
                        fanSpeedCode = "F3";
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        speedView.setText("Fan High");
                    }
                    if (fanIndex == 4) {
                        fanSpeedCode = "F4";
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        speedView.setText("Fan Auto");
                        fanIndex = 0;
                    }
                } else {
                    fanIndex++;
                    if (fanIndex == 1) {
                        sendFanLow();
                        speedView.setText("Fan Low");
                    }
                    if (fanIndex == 2) {
                        sendFanMedium();
                        speedView.setText("Fan Medium");
                    }
                    if (fanIndex == 3) {
                        sendFanHigh();
                        speedView.setText("Fan High");
                    }
                    if (fanIndex == 4) {
                        sendFanAuto();
                        speedView.setText("Fan Auto");
                        fanIndex = 0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores o() in hostActivity. initViews and e0 read hostActivity, so this must run before
     * them.
     */
    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        hostActivity = o();
    }

    /**
     * Steps the swing setting. For "raw"+"type" it wraps over swingModes. For example, after
     * powerOn sets swingIndex to 0 with [swing auto, swing up], the first press moves to 1 and
     * sends "swing up". Otherwise it alternates between two fixed keys.
     */
    public void cycleSwing(View v) {
        try {
            if (currentRemoteJson != null) {
                if (currentRemoteJson.has("raw") && currentRemoteJson.has("type")) {
                    swingIndex++;
                    // With an empty swingModes the index resets to 0 and get(0) throws, which the
                    // catch below prints.
                    if (swingIndex > swingModes.size() - 1) {
                        swingIndex = 0;
                    }
                    transmitRawCode(currentRemoteJson.getString(swingModes.get(swingIndex)));
                    Log.e("swing Opt", "opt==>" + swingModes.get(swingIndex));
                } else if (currentRemoteJson.has("raw") && !currentRemoteJson.has("type")) {
                    swingIndex++;
                    if (swingIndex == 1) {
                        sendIrKey("Swing Off");
                    }
                    if (swingIndex == 2) {
                        sendIrKey("Swing On");
                        swingIndex = 0;
                    }
                } else {
                    swingIndex++;
                    if (swingIndex == 1) {
                        sendIrKey("Swing 1");
                    }
                    if (swingIndex == 2) {
                        sendIrKey("Swing 2");
                        swingIndex = 0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lowers the temperature one step and sends the code for the new value. The floor is minTemp
     * for "raw"+"type" and 18 for the other layouts. A press at the floor sends the floor value's
     * code again, except in the "raw"-only layout, which always sends "Temp Down".
     */
    public void decreaseTemp(View v) {
        try {
            if (currentRemoteJson != null) {
                // The key is "Temp " followed by the number. For example, tempValue 19 with
                // minTemp 18 gives 18, which sends "Temp 18" and shows "18°". Another press stays
                // at 18 and sends "Temp 18" again.
                if (currentRemoteJson.has("raw") && currentRemoteJson.has("type")) {
                      tempValue--;
                    if (tempValue <= minTemp) {
                        tempValue = minTemp ;
                    }
                    transmitRawCode(currentRemoteJson.getString("Temp " + tempValue));
                    temperatureView.setText((tempValue) + "°");
                } else if (currentRemoteJson.has("raw") && !currentRemoteJson.has("type")) {
                        sendIrKey("Temp Down");
                    tempValue--;
                    if (tempValue <= 17) {
                        tempValue = 18;
                    }
                    if (tempValue == 18) {
                        temperatureView.setText("18°");
                    }
                    if (tempValue == 19) {
                        temperatureView.setText("19°");
                    }
                    if (tempValue == 20) {
                        temperatureView.setText("20°");
                    }
                    if (tempValue == 21) {
                        temperatureView.setText("21°");
                    }
                    if (tempValue == 22) {
                        temperatureView.setText("22°");
                    }
                    if (tempValue == 23) {
                        temperatureView.setText("23°");
                    }
                    if (tempValue == 24) {
                        temperatureView.setText("24°");
                    }
                    if (tempValue == 25) {
                        temperatureView.setText("25°");
                    }
                    if (tempValue == 26) {
                        temperatureView.setText("26°");
                    }
                    if (tempValue == 27) {
                        temperatureView.setText("27°");
                    }
                    if (tempValue == 28) {
                        temperatureView.setText("28°");
                    }
                    if (tempValue == 29) {
                        temperatureView.setText("29°");
                    }
                    if (tempValue == 30) {
                        temperatureView.setText("30°");
                    }

                } else if (currentRemoteJson.has("json")) {
                      tempValue--;
                    if (tempValue <= 17) {
                        tempValue = 18;
                    }
                    if (tempValue == 18) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("18°");
                    }
                    if (tempValue == 19) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("19°");
                    }
                    if (tempValue == 20) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("20°");
                    }
                    if (tempValue == 21) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("21°");
                    }
                    if (tempValue == 22) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("22°");
                    }
                    if (tempValue == 23) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("23°");
                    }
                    if (tempValue == 24) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("24°");
                    }
                    if (tempValue == 25) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("25°");
                    }
                    if (tempValue == 26) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("26°");
                    }
                    if (tempValue == 27) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("27°");
                    }
                    if (tempValue == 28) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("28°");
                    }
                    if (tempValue == 29) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("29°");
                    }
                    if (tempValue == 30) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("30°");
                    }
                }
                else
                    {
                        tempValue--;
                        if (tempValue <= 17)
                        {
                            tempValue = 18;
                        }
                        if (tempValue == 18)
                        {
                            sendIrKey("Cool Temp 18");
                            temperatureView.setText("18°");
                        }
                        if (tempValue == 19)
                        {
                            sendIrKey("Cool Temp 19");
                            temperatureView.setText("19°");
                        }
                        if (tempValue == 20)
                        {
                            sendIrKey("Cool Temp 20");
                            temperatureView.setText("20°");
                        }
                        if (tempValue == 21)
                        {
                            sendIrKey("Cool Temp 21");
                            temperatureView.setText("21°");
                        }
                        if (tempValue == 22)
                        {
                            sendIrKey("Cool Temp 22");
                            temperatureView.setText("22°");
                        }
                        if (tempValue == 23)
                        {
                            sendIrKey("Cool Temp 23");
                            temperatureView.setText("23°");
                        }
                        if (tempValue == 24)
                        {
                            sendIrKey("Cool Temp 24");
                            temperatureView.setText("24°");
                        }
                        if (tempValue == 25)
                        {
                            sendIrKey("Cool Temp 25");
                            temperatureView.setText("25°");
                        }
                        if (tempValue == 26)
                        {
                            sendIrKey("Cool Temp 26");
                            temperatureView.setText("26°");
                        }
                        if (tempValue == 27)
                        {
                            sendIrKey("Cool Temp 27");
                            temperatureView.setText("27°");
                        }
                        if (tempValue == 28)
                        {
                            sendIrKey("Cool Temp 28");
                            temperatureView.setText("28°");
                        }
                        if (tempValue == 29)
                        {
                            sendIrKey("Cool Temp 29");
                            temperatureView.setText("29°");
                        }
                        if (tempValue == 30)
                        {
                            sendIrKey("Cool Temp 30");
                            temperatureView.setText("30°");
                        }
                    }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Each run refreshes the vibrate icon and listener, then chooses between the setup view and
     * the control view based on whether a remote name is stored. It loads that remote's table,
     * builds the option lists for "raw"+"type" tables, starts the transmitter, and checks the host
     * intent's "file" extra.
     */
    @Override
    public void e0() {
        super.e0();
        Log.e("STBRemote", "---::::onresume:::SetopFra:::::" + Prefs.getString(hostActivity, Prefs.keyRemoteName));
        // Repeats the vibrate setup from initViews, so a preference changed elsewhere is reflected
        // each time this runs.
        if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("")) {
            Prefs.putString(o(), "vibrate", "on");
            vibrateToggle.setImageDrawable((o().getResources().getDrawable(R.drawable.ic_vibrant)));
        }
        if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("on")) {
            vibrateToggle.setImageDrawable((o().getResources().getDrawable(R.drawable.ic_vibrant)));
        } else {
            vibrateToggle.setImageDrawable((o().getResources().getDrawable(R.drawable.ic_vibrant_off)));
        }
        vibrateToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("on")) {

                    Prefs.putString(o(), "vibrate", "off");
                    vibrateToggle.setImageDrawable((o().getResources().getDrawable(R.drawable.ic_vibrant_off)));
                } else {
                    Prefs.putString(o(), "vibrate", "on");
                    vibrateToggle.setImageDrawable((o().getResources().getDrawable(R.drawable.ic_vibrant)));
                }
            }
        });

        // An empty stored name means no remote is chosen, so only the setup view is shown.
        // currentRemoteJson is not cleared in that case.
        if (Prefs.getString(hostActivity, Prefs.keyRemoteName).equals("")) {
            setupRemoteLayout.setVisibility(View.VISIBLE);
            remoteControlLayout.setVisibility(View.GONE);
        } else {
            setupRemoteLayout.setVisibility(View.GONE);
            remoteControlLayout.setVisibility(View.VISIBLE);
            remoteAcLabel.setText(Prefs.getString(hostActivity, Prefs.keyRemoteName));
            // The index is stored as a string. It is parsed only when non-empty, otherwise the
            // previous static value stays.
            if (!(Prefs.getString(hostActivity, Prefs.keyRemoteIndex).equalsIgnoreCase(""))) {
                selectedRemoteIndex = Integer.parseInt(Prefs.getString(hostActivity, Prefs.keyRemoteIndex));
            }

            Log.e("STBRemote", "---::::onresume::::::::" + selectedRemoteIndex);
            // Shown one-based. For example, index 0 shows "Remote #1".
            remoteTypeLabel.setText("Remote #"+(selectedRemoteIndex+1));
            Log.e("STBRemote", "---::::onresume::::::::=====>" + selectedRemoteIndex);
            try {
                // The array is parsed here only to log its length. A parse failure is logged and
                // the method continues.
                Log.e("SIZE", "onResume: " + new JSONArray(Prefs.getString(hostActivity, Prefs.keyRemoteJsonArray)).length());
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("EXCEPTION", "onResume: " + e.getLocalizedMessage());
                Log.e("EXCEPTION", "onResume: " + e.getMessage());

            }
            try {

                try {
                    // The array element at selectedRemoteIndex holds the table under a key equal
                    // to that index as a string. For example, index 2 reads array[2]["2"]. On any
                    // JSONException, the single object stored under keyRemoteJson is used instead.
                    // If that also fails, currentRemoteJson keeps its previous value.
                    currentRemoteJson = new JSONArray(Prefs.getString(hostActivity, Prefs.keyRemoteJsonArray)).getJSONObject(selectedRemoteIndex).getJSONObject(String.valueOf(selectedRemoteIndex));
                } catch (JSONException e) {
                    e.printStackTrace();
                    try {
                        currentRemoteJson = new JSONObject(Prefs.getString(hostActivity, Prefs.keyRemoteJson));
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        Log.e("JSONException", "onResume: " + ex.getLocalizedMessage());
                    }
                }
                Log.e("FENRIVIO", ":-----1" + currentRemoteJson);
                Log.e("FENRIVIO", ":-----2" + selectedRemoteIndex);
                if (currentRemoteJson != null) {
                    // Only "raw"+"type" tables carry temperature bounds and optional option keys.
                    // getInt and getString throw when a key is missing, and the catch below logs
                    // it. If the throw comes from "min Temp" or "max Temp", the lists keep their
                    // old entries. If it comes from an option key, the lists stay partly filled.
                    if (currentRemoteJson.has("raw") && currentRemoteJson.has("type")) {
                        minTemp = currentRemoteJson.getInt("min Temp");
                        maxTemp = currentRemoteJson.getInt("max Temp");
                        // The lists are cleared first, so a repeated resume or a newly chosen
                        // remote does not keep older entries. The order of these adds is the
                        // order the cycle methods step through, so fan goes Auto, Low, Medium,
                        // High. Only keys with a non-empty code are added.
                        fanSpeeds.clear();
                        swingModes.clear();
                        acModes.clear();
                        // Each key is read with getString, so a table must contain all eleven
                        // option keys, empty or not, for all three lists to be built.
                        if (!currentRemoteJson.getString("Fan Auto").equalsIgnoreCase(""))
                            fanSpeeds.add("Fan Auto");
                        if (!currentRemoteJson.getString("Fan Low").equalsIgnoreCase(""))
                            fanSpeeds.add("Fan Low");
                        if (!currentRemoteJson.getString("Fan Medium").equalsIgnoreCase(""))
                            fanSpeeds.add("Fan Medium");
                        if (!currentRemoteJson.getString("Fan High").equalsIgnoreCase(""))
                            fanSpeeds.add("Fan High");
                        if (!currentRemoteJson.getString("swing auto").equalsIgnoreCase(""))
                            swingModes.add("swing auto");
                        if (!currentRemoteJson.getString("swing up").equalsIgnoreCase(""))
                            swingModes.add("swing up");
                        if (!currentRemoteJson.getString("swing middle").equalsIgnoreCase(""))
                            swingModes.add("swing middle");
                        if (!currentRemoteJson.getString("swing down").equalsIgnoreCase(""))
                            swingModes.add("swing down");
                        if (!currentRemoteJson.getString("Cool").equalsIgnoreCase(""))
                            acModes.add("Cool");
                        if (!currentRemoteJson.getString("Heat").equalsIgnoreCase(""))
                            acModes.add("Heat");
                        if (!currentRemoteJson.getString("Auto").equalsIgnoreCase(""))
                            acModes.add("Auto");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("FENRIVIO", e.getMessage());
            }
        }
        // The transmitter is started on each run, after initViews has created it. The null check
        // covers a run without that setup.
        if (irTransmitterHelper != null)
            irTransmitterHelper.start();
        // When the host's intent carries a non-empty "file" extra that AppState.findFile cannot
        // resolve, AppState.handleMissingFile is called with the host activity.
        if (hostActivity.getIntent() != null && hostActivity.getIntent().getStringExtra("file") != null && !hostActivity.getIntent().getStringExtra("file").equalsIgnoreCase("")) {
            if (AppState.findFile(hostActivity, hostActivity.getIntent().getStringExtra("file")) == null) {
                AppState.handleMissingFile(hostActivity);
            }
        }
    }

    /**
     * Always returns true, so every touch on these views is consumed here and no click listener on
     * them would run. Commands go out on ACTION_DOWN. All controls except power do nothing while
     * isPowerOn is false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.id_power:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.e("CLICKED", "onTouch: 1");
                        // The flag is flipped before the send, so the next press sends the
                        // opposite command even if this one found no code.
                        if (isPowerOn) {
                            isPowerOn = false;
                            powerOff();
                        }
                        else {
                            isPowerOn = true;
                            powerOn();
                        }
                        break;
                    // Releasing the power button restores its normal image.
                    case MotionEvent.ACTION_UP:
                        Log.e("CLICKED", "onTouch: 12");
                        powerButton.setImageResource(R.drawable.ic_power);
                        break;
                }
                break;
            case R.id.id_tempture_down:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (isPowerOn)
                            increaseTemp(v);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Releasing either temperature control resets the shared up/down image.
                        tempUpDownImage.setImageResource(R.drawable.ic_temp);
                        break;
                }
                break;
            case R.id.id_tempture_up:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.e("CLICKED", "onTouch: 3");
                        if (isPowerOn)
                            decreaseTemp(v);
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.e("CLICKED", "onTouch: 3");
                        tempUpDownImage.setImageResource(R.drawable.ic_temp);
                        break;
                }
                break;
            case R.id.id_speed:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (isPowerOn)
                            cycleFanSpeed(v);
                        break;
                    case MotionEvent.ACTION_UP:
                        speedLayout.setBackgroundResource(R.drawable.rect_round);
                        break;
                }
                break;
            case R.id.id_mode:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (isPowerOn)
                            cycleMode(v);
                        break;
                    case MotionEvent.ACTION_UP:
                        modeButton.setImageResource(R.drawable.ic_mode);
                        break;
                }
                break;
            case R.id.id_swing:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (isPowerOn)
                            cycleSwing(v);
                        break;
                    case MotionEvent.ACTION_UP:
                        swingLayout.setBackgroundResource(R.drawable.rect_round);
                        break;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Sends "Power Off" and returns the display to the same off state initViews sets up. The
     * counters are left as they are, and powerOn resets them.
     */
    public void powerOff() {
        sendIrKey("Power Off");
        modeView.setVisibility(View.GONE);
        swingView.setVisibility(View.GONE);
        speedView.setVisibility(View.GONE);
        offLayout.setVisibility(View.GONE);
        temperatureView.setText("Off");
    }

    /**
     * Sends "Power On" and shows a fixed starting state of Cool, Fan Medium and 26°, with
     * tempValue, temperature and modeCode matching it. modeIndex is set to 1, so on counter-based
     * layouts the next mode press moves to step 2. fanSpeedCode and the fan and swing counters are
     * realigned only for "raw"+"type" tables.
     */
    public void powerOn() {
        sendIrKey("Power On");
        modeView.setText("Cool");
        modeIndex = 1;
        boolean swingAuto = true;
        speedView.setText("Fan Medium");
        temperatureView.setText("26°");
        tempValue = 26;
        temperature = 26;
        modeCode = "C";
        modeView.setVisibility(View.VISIBLE);
        swingView.setVisibility(View.GONE);
        speedView.setVisibility(View.VISIBLE);
        offLayout.setVisibility(View.VISIBLE);
        if (currentRemoteJson != null) {
            if (currentRemoteJson.has("raw") && currentRemoteJson.has("type")) {
                // Points fanIndex at "Fan Medium" when the list has it. For example, [Fan Auto,
                // Fan Low, Fan Medium, Fan High] gives 2, so the next fan press sends "Fan High".
                // Without "Fan Medium", fanIndex keeps its earlier value.
                if (fanSpeeds.size() != 0) {
                    for (int i = 0; i < fanSpeeds.size(); i++) {
                        if (fanSpeeds.get(i).equalsIgnoreCase("Fan Medium")) {
                            fanIndex = i;
                            break;
                        }
                    }
                }
                // Swing starts on auto only when the remote offers it
                if (swingModes.size() != 0) {
                    // swingAuto becomes false only when the last entry is reached without a match.
                    // For example, [swing up, swing down] gives swingIndex 1. An empty list leaves
                    // swingAuto true and swingIndex 0.
                    for (int i = 0; i < swingModes.size(); i++) {
                        if (swingModes.get(i).equalsIgnoreCase("swing auto")) {
                            break;
                        }else if (i == swingModes.size() - 1) {
                            swingAuto = false;
                        }
                    }
                }
                if(swingAuto){
                    swingIndex = 0;
                }
                else{
                    swingIndex = 1;
                }
                // For "raw"+"type", modeIndex is reset to 0, overriding the 1 set above. With
                // [Cool, Heat, Auto], the next mode press sends "Heat".
                modeIndex = 0;
            }
        }
    }

    public void sendFanAuto() {
        sendIrKey("Fan Auto");
    }

    public void sendFanHigh() {
        sendIrKey("Fan High");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout without attaching it to container and binds everything through
        // initViews before returning the view.
        View view = inflater.inflate(R.layout.fragment_ac_fragment, container, false);
        initViews(view);
        return view;
    }

    /**
     * Looks up opt as a key in the table and sends only when it is present with a non-empty code.
     * The 100 ms vibration therefore happens only when there is a code to send. Errors are logged
     * here and not passed to the caller.
     */
    public void sendIrKey(String opt) {
        try {
            if (currentRemoteJson != null && currentRemoteJson.has(opt) && !(currentRemoteJson.getString(opt).equalsIgnoreCase(""))) {
                if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("on"))
                    vibrator.vibrate(100);
                transmitIrData((currentRemoteJson.getString(opt)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("EXCEPTION", "SendIRFunction: " + e.getLocalizedMessage());
        }
    }

    /**
     * Handles the result of a permission request. For each permission that was not granted, it
     * either asks again for both storage permissions with request code 1, or records that the
     * permission can no longer be requested. In the second case it shows a dialog that leads to
     * the app's settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty permissions array ends handling here without any dialog.
        if (permissions.length == 0) {
            return;
        }
        boolean allPermissionsGranted = true;
        // With no grant results, allPermissionsGranted stays true and nothing further happens.
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
        }

        if (!allPermissionsGranted) {
            boolean somePermissionsForeverDenied = false;
            for (String permission : permissions) {
                // When a rationale should be shown, the request is repeated for both storage
                // permissions, not just the denied one, and this runs once for each such
                // permission in the array.
                if (ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, permission)) {
                    //denied
                    Log.e("denied", permission);
                    ActivityCompat.requestPermissions(hostActivity,
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                            1);
                } else {
                    if (androidx.core.content.a_2.a(hostActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                        //allowed
                        Log.e("allowed", permission);
                    } else {
                        //set to never ask again
                        Log.e("set to never ask again", permission);
                        somePermissionsForeverDenied = true;
                    }
                }
            }
            // A single permission that can no longer be requested is enough to show the settings
            // dialog.
            if (somePermissionsForeverDenied) {
                final AlertDialog alertDialog = new AlertDialog.Builder(hostActivity)
                        .setTitle("Permissions Required")
                        .setMessage("Please allow permission for storage.")
                        .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Opens this app's details page in system settings, built from the
                                // host's package name, in a new task.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", hostActivity.getPackageName(), null));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                            }
                        })
                        .setCancelable(false)
                        .create();
                alertDialog.show();
            }
        }
    }

    /**
     * Raises the temperature one step and sends the code for the new value. The ceiling is maxTemp
     * for "raw"+"type" and 30 for the other layouts. Only JSONException is caught here, so other
     * exceptions reach onTouch.
     */
    public void increaseTemp(View v) {
        try {
            if (currentRemoteJson != null) {
                if (currentRemoteJson.has("raw") && currentRemoteJson.has("type")) {
                      tempValue++;
                    // The value is clamped before sending. For example, at maxTemp 30 a press
                    // gives 31, which is clamped back to 30, and "Temp 30" is sent again.
                    if (tempValue >= (maxTemp + 1))
                        tempValue = maxTemp;
                    transmitRawCode(currentRemoteJson.getString("Temp " + tempValue));
                    temperatureView.setText((tempValue) + "°");
                } else if (currentRemoteJson.has("raw") && !currentRemoteJson.has("type")) {
                        // Sends the relative "Temp Up" command first. The display covers only 18
                        // to 30, and a press at 30 goes to 31, shows nothing new, and is clamped
                        // back to 30.
                        sendIrKey("Temp Up");
                    tempValue++;
                    if (tempValue == 18) {
                        temperatureView.setText("18°");
                    }
                    if (tempValue == 19) {
                        temperatureView.setText("19°");
                    }
                    if (tempValue == 20) {
                        temperatureView.setText("20°");
                    }
                    if (tempValue == 21) {
                        temperatureView.setText("21°");
                    }
                    if (tempValue == 22) {
                        temperatureView.setText("22°");
                    }
                    if (tempValue == 23) {
                        temperatureView.setText("23°");
                    }
                    if (tempValue == 24) {
                        temperatureView.setText("24°");
                    }
                    if (tempValue == 25) {
                        temperatureView.setText("25°");
                    }
                    if (tempValue == 26) {
                        temperatureView.setText("26°");
                    }
                    if (tempValue == 27) {
                        temperatureView.setText("27°");
                    }
                    if (tempValue == 28) {
                        temperatureView.setText("28°");
                    }
                    if (tempValue == 29) {
                        temperatureView.setText("29°");
                    }
                    if (tempValue == 30) {
                        temperatureView.setText("30°");
                    }
                    if (tempValue >= 31) {
                        tempValue = 30;
                    }
                } else if (currentRemoteJson.has("json")) {
                      // The key is built from the new value. For example, tempValue 26 with "C"
                      // and "F1" becomes 27 and sends "C27F1". At 30 the value goes to 31, nothing
                      // matches, so nothing is sent, and it is clamped back to 30.
                      tempValue++;
                    if (tempValue == 18) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("18°");
                    }
                    if (tempValue == 19) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("19°");
                    }
                    if (tempValue == 20) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("20°");
                    }
                    if (tempValue == 21) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("21°");
                    }
                    if (tempValue == 22) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("22°");
                    }
                    if (tempValue == 23) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("23°");
                    }
                    if (tempValue == 24) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("24°");
                    }
                    if (tempValue == 25) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("25°");
                    }
                    if (tempValue == 26) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("26°");
                    }
                    if (tempValue == 27) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("27°");
                    }
                    if (tempValue == 28) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("28°");
                    }
                    if (tempValue == 29) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("29°");
                    }
                    if (tempValue == 30) {
                        temperature = tempValue;
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        temperatureView.setText("30°");
                    }
                    if (tempValue >= 31) {
                        tempValue = 30;
                    }
                } else {
                    // The fallback layout sends "Cool Temp N" keys. As in the branch above, a
                    // press at 30 sends nothing and leaves tempValue at 30.
                    tempValue++;
                    if (tempValue == 18) {
                        sendIrKey("Cool Temp 18");
                        temperatureView.setText("18°");
                    }
                    if (tempValue == 19) {
                        sendIrKey("Cool Temp 19");
                        temperatureView.setText("19°");
                    }
                    if (tempValue == 20) {
                        sendIrKey("Cool Temp 20");
                        temperatureView.setText("20°");
                    }
                    if (tempValue == 21) {
                        sendIrKey("Cool Temp 21");
                        temperatureView.setText("21°");
                    }
                    if (tempValue == 22) {
                        sendIrKey("Cool Temp 22");
                        temperatureView.setText("22°");
                    }
                    if (tempValue == 23) {
                        sendIrKey("Cool Temp 23");
                        temperatureView.setText("23°");
                    }
                    if (tempValue == 24) {
                        sendIrKey("Cool Temp 24");
                        temperatureView.setText("24°");
                    }
                    if (tempValue == 25) {
                        sendIrKey("Cool Temp 25");
                        temperatureView.setText("25°");
                    }
                    if (tempValue == 26) {
                        sendIrKey("Cool Temp 26");
                        temperatureView.setText("26°");
                    }
                    if (tempValue == 27) {
                        sendIrKey("Cool Temp 27");
                        temperatureView.setText("27°");
                    }
                    if (tempValue == 28) {
                        sendIrKey("Cool Temp 28");
                        temperatureView.setText("28°");
                    }
                    if (tempValue == 29) {
                        sendIrKey("Cool Temp 29");
                        temperatureView.setText("29°");
                    }
                    if (tempValue == 30) {
                        sendIrKey("Cool Temp 30");
                        temperatureView.setText("30°");
                    }
                    if (tempValue >= 31) {
                        tempValue = 30;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps the mode setting one place forward. "raw"+"type" wraps over acModes. "raw" alone
     * cycles Cool, Heat, Auto. "json" alternates between "C" and "H" in the key. The fallback
     * cycles Cool, Dry, Fan, Heat, Auto. The counter layouts reset to 0 after their last mode.
     */
    public void cycleMode(View v) {
        try {
            if (currentRemoteJson != null) {
                if (currentRemoteJson.has("raw") && currentRemoteJson.has("type")) {
                     modeIndex++;
                    // With an empty acModes, the index resets to 0 and get(0) throws, which the
                    // catch prints.
                    if (modeIndex > acModes.size() - 1) {
                        modeIndex = 0;
                    }
                    transmitRawCode(currentRemoteJson.getString(acModes.get(modeIndex)));
                    modeView.setText(acModes.get(modeIndex));
                } else if (currentRemoteJson.has("raw")) {
                     modeIndex++;
                    if (modeIndex == 1) {
                        sendCool();
                        modeView.setText("Cool");
                    }
                    if (modeIndex == 2) {
                        sendHeat();
                        modeView.setText("Heat");
                    }
                    if (modeIndex == 3) {
                        sendAuto();
                        modeView.setText("Auto");
                        modeIndex = 0;
                    }
                } else if (currentRemoteJson.has("json")) {
                     // Only the mode letter changes, and the current temperature and fan code are
                     // kept. For example, after powerOn with fan "F1", one press sets modeIndex to
                     // 2 and modeCode to "H", sends "H26F1", and resets the counter to 0.
                     modeIndex++;
                    if (modeIndex == 1) {
                        modeCode = "C";
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        modeView.setText("Cool");
                    }
                    if (modeIndex == 2) {
                        modeCode = "H";
                        sendIrKey(modeCode + temperature + fanSpeedCode);
                        modeView.setText("Heat");
                        modeIndex = 0;
                    }
                } else {
                     // After powerOn sets modeIndex to 1, the first press here moves to 2 and
                     // sends "Dry".
                     modeIndex++;
                    if (modeIndex == 1) {
                        sendCool();
                        modeView.setText("Cool");
                    }
                    if (modeIndex == 2) {
                        sendDry();
                        modeView.setText("Dry");
                    }
                    if (modeIndex == 3) {
                        sendFan();
                        modeView.setText("Fan");
                    }
                    if (modeIndex == 4) {
                        sendHeat();
                        modeView.setText("Heat");
                    }
                    if (modeIndex == 5) {
                        sendAuto();
                        modeView.setText("Auto");
                        modeIndex = 0;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

     /**
      * Turns a stored code string into an int pattern and transmits it. The format depends on
      * whether the table has a "raw" key. currentRemoteJson must be non-null, which sendIrKey, its
      * only caller here, checks first.
      */
     public void transmitIrData(String pattern) {

        if (currentRemoteJson.has("raw")) // raw timings sent at 38 kHz
        {
            try {
                String patternStr = pattern;
                // Spaces and double quotes are stripped before splitting on commas. For example,
                // "\"9000, 4500\"" becomes [9000, 4500]. Any field that is not an integer throws,
                // which the catch prints, and nothing is transmitted.
                patternStr = patternStr.replace(" ", "");
                patternStr = patternStr.replace("\"", "");
                String[] mobForDecimal = patternStr.split(",");
                int[] mobileArray2 = new int[mobForDecimal.length];
                for (int m = 0; m < mobForDecimal.length; m++) {
                    mobileArray2[m] = Integer.parseInt(mobForDecimal[m]);
                }
                int freq = 38000;
                com.obd.infrared.transmit.a_2 irdata = new com.obd.infrared.transmit.a_2(freq, mobileArray2);
                irTransmitterHelper.transmit(irdata);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else{// first value is the frequency, the rest is the pattern in cycles
            try {
                // Codes that start with "0000 " are converted by AppState.convertProntoCode before
                // parsing. Other codes must already be comma-separated.
                if (pattern.startsWith("0000 ")) {
                    pattern = AppState.convertProntoCode(pattern);
                }
                String[] splited = pattern.split(",");
                List<String> fullPattern = new ArrayList<>();
                // Copies every field except the first, which is parsed separately as the
                // frequency.
                for (int j = 0; j < splited.length; j++) {
                    if (j == 0)
                        continue;
                    fullPattern.add(splited[j]);
                }
                // Spaces are not stripped in this branch, so each field must be a bare integer.
                // For example, "38000,10,20" gives frequency 38000 and pattern [10, 20].
                int frequency = Integer.parseInt(splited[0]);
                splited = fullPattern.toArray(new String[fullPattern.size()]);
                int[] mobileArray = new int[splited.length];
                for (int i = 0; i < splited.length; i++) {
                    mobileArray[i] = Integer.parseInt(splited[i]);
                }
                b_2 irdata = new b_2(PatternType.Cycles, frequency, mobileArray);
                // The cycles pattern goes through patternGenerator, which was built for the
                // detected transmitter type, and its result is what gets transmitted.
                com.obd.infrared.transmit.a_2 txSignal = patternGenerator.a(irdata);
                irTransmitterHelper.transmit(txSignal);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Sends a comma-separated timing string used by the "raw"+"type" control branches, with
     * irCarrierFrequency as the frequency. The vibration comes before parsing, so a bad string
     * still buzzes and then fails in the catch, which logs the message.
     */
    public void transmitRawCode(String patternPass) {
        try {
            if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("on"))
                vibrator.vibrate(100);
            String patternStr = patternPass;
            // Only spaces are removed here, not quotes. For example, "100, 200,300" gives [100,
            // 200, 300]. An empty string splits into one empty field, which parseInt rejects.
            patternStr = patternStr.replace(" ", "");
            String[] mobForDecimal = patternStr.split(",");
            int[] mobileArray2 = new int[mobForDecimal.length];
            for (int m = 0; m < mobForDecimal.length; m++) {
                mobileArray2[m] = Integer.parseInt(mobForDecimal[m]);
            }
            int freq = irCarrierFrequency;
            com.obd.infrared.transmit.a_2 irdata = new com.obd.infrared.transmit.a_2(freq, mobileArray2);
            irTransmitterHelper.transmit(irdata);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }
}
