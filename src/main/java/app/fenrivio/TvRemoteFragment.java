/*
 * Runs an infrared TV remote screen: it inflates a layout of remote buttons, finds the device's IR
 * transmitter and sends a code when a button is pressed. onCreate keeps the host activity.
 * onCreateView wires the buttons and builds the transmitter and its pattern encoder. onResume
 * loads the selected remote's JSON from preferences and starts the transmitter. Each button's tag
 * names a key in that JSON, and onClick reads the value and, by the JSON's "type", hands it to one
 * of three senders that turn it into a TransmitInfo. A "vibrate" preference, shared by the toggle
 * icon and onClick, decides whether a press buzzes the phone.
 */
package app.fenrivio;


import com.ixsavo.control.universal.forall.tv.R;
import android.Manifest;
import android.app.Activity;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitterType;
import com.ixsavo.control.universal.forall.tv.AnimatorRes;
import com.ixsavo.control.universal.forall.tv.DrawableIds;
import com.ixsavo.control.universal.forall.tv.LayoutRes;

import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.core.remote.RemotetypeTV_activity;

import app.prefs.PrefKeys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.github.timnew.androidinfrared.IrCommand;

import app.util.AppState;

import com.obd.infrared.InfraRed;
import com.obd.infrared.patterns.PatternAdapter;
import com.obd.infrared.patterns.PatternConverter;
import com.obd.infrared.transmit.TransmitInfo;

public class TvRemoteFragment extends Fragment implements View.OnClickListener {
    /**
     * Created in initViews for the detected transmitter type and started in onResume; each of the
     * three senders transmits through it.
     */
    private InfraRed irTransmitter;
    /**
     * Built from the same detected TransmitterType as irTransmitter, so the patterns it encodes
     * suit that transmitter.
     */
    PatternAdapter irEncoder;
    LinearLayout tvMainRemoteLayout,tvRemoteClickLayout,selectOperatorLayout, selectRemoteLayout;
    LinearLayout tvRemoteLayout, extraMenuLayout, keyboardLayout;
    TextView remoteTextView;
    TextView remoteTypeText;
    /**
     * Obtained in initViews; onClick uses it only while the "vibrate" preference is "on".
     */
    Vibrator vibrator;
    ImageView powerButton,menuFullButton, volumeUpButton, volumeDownButton,channelUpButton,channelDownButton,okUpButton, okLeftButton, okButton, okRightButton, okDownButton, muteButton, avButton,startButton, volumeButton, channelButton, menuButton, vibrateButton,backButton,indexButton,button0,button1,button2, button3, button4,keypadButton5, keypadButton6, keypadButton7, keypadButton8, keypadButton9;

    /**
     * Host activity captured in onCreate; initViews and onResume use it, so it must be set before
     * the view is created.
     */
    Activity activity;
    /**
     * Holds the IrCommand most recently built by sendHexCode, whichever protocol branch ran.
     */
    IrCommand lastPattern;
    /**
     * Static, so the selected index outlives this fragment instance; onResume overwrites it from
     * the tvKeyTwo preference only when that preference is non-empty, otherwise the previous
     * value, 0 at first, stays.
     */
    public static int remoteIndex;
    /**
     * Maps each button tag to its code and also carries "type" and, for RC5 or RC6, "freq"; stays
     * null until onResume loads one.
     */
    JSONObject remoteJson = null;
    Boolean pendingFlag = false;
    boolean isBusy = false;
    boolean isReady = false;

    /**
     * Returns true unless both storage permissions are missing; in that case it starts a request
     * with the given code and returns false, so the caller must wait for
     * onRequestPermissionsResult rather than read false as a denial.
     */
    private boolean checkStoragePermission(int requestcode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };

            // The result arrives asynchronously in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, permissions, requestcode);
            return false;
        }
        return true;

    }

    /**
     * Binds the remote's views, registers this fragment as the click listener of the main buttons,
     * and sets up the vibrator and IR transmitter; it reads the activity field, so onCreate must
     * have run first.
     */
    private void initViews(View view) {
        vibrateButton = view.findViewById(ViewIds.vibrate_on_off);

        // An empty preference means none was saved yet; seeding it with "on" gives the check below
        // and onClick a defined value.
        if (PrefKeys.getString(getActivity(), "vibrate").equalsIgnoreCase("")) {
            PrefKeys.setString(getActivity(), "vibrate", "on");
            vibrateButton.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
        }
        if (PrefKeys.getString(getActivity(), "vibrate").equalsIgnoreCase("on")) {
            vibrateButton.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
        } else {
            vibrateButton.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant_off));
        }
        // onResume later replaces this listener with onVibrateIconClick, which flips the same
        // preference.
        vibrateButton.setOnClickListener(view12 -> toggleVibrate(view12));
        tvRemoteLayout = view.findViewById(ViewIds.ln_tv_remote);
        tvMainRemoteLayout = view.findViewById(ViewIds.ln_tvmain_remote);


        tvRemoteClickLayout = view.findViewById(ViewIds.tv_tvremote_click);
        remoteTextView = view.findViewById(ViewIds.tv_textremote);
        remoteTypeText = view.findViewById(ViewIds.remote_tv_type);
        menuFullButton = view.findViewById(ViewIds.menu_full);
        volumeUpButton = view.findViewById(ViewIds.volume_UP);
        volumeDownButton = view.findViewById(ViewIds.volume_DOWN);
        channelUpButton = view.findViewById(ViewIds.channel_UP);
        channelDownButton = view.findViewById(ViewIds.channel_DOWN);
        okUpButton = view.findViewById(ViewIds.Ok_Up);
        okLeftButton = view.findViewById(ViewIds.Ok_left);
        okButton = view.findViewById(ViewIds.Ok);
        okRightButton = view.findViewById(ViewIds.Ok_right);
        okDownButton = view.findViewById(ViewIds.OK_Down);
        muteButton = view.findViewById(ViewIds.id_mute);
        avButton = view.findViewById(ViewIds.buttonAV);
        startButton = view.findViewById(ViewIds.txt_lets_start);
        selectOperatorLayout = view.findViewById(ViewIds.ln_select_operator);
        selectRemoteLayout = view.findViewById(ViewIds.ln_select_remote);
        volumeButton = view.findViewById(ViewIds.volume);
        channelButton = view.findViewById(ViewIds.channel);
        menuButton = view.findViewById(ViewIds.menu);

        powerButton = view.findViewById(ViewIds.powerOnOff);
        powerButton.setOnClickListener(this);
        menuFullButton.setOnClickListener(this);
        volumeUpButton.setOnClickListener(this);
        volumeDownButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        okUpButton.setOnClickListener(this);
        okLeftButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        okRightButton.setOnClickListener(this);
        okDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        selectOperatorLayout.setOnClickListener(this);
        // Digit keys are not registered here; they live in the keypad sheet and are wired when
        // that sheet opens in onClick.
        selectRemoteLayout.setOnClickListener(this);

        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        irTransmitter = new InfraRed(activity.getApplication());

        // detect picks the transmitter kind this device offers; createTransmitter must run with
        // that type before any transmit call, and the adapter below is built for the same type.
        TransmitterType transmitterType = irTransmitter.detect();
        irTransmitter.createTransmitter(transmitterType);

        irEncoder = new PatternAdapter(transmitterType);
    }

    /**
     * Flips the "vibrate" preference between "on" and "off" and swaps the icon to match; any value
     * other than "on" counts as off, so the next tap stores "on".
     */
    private void toggleVibrate(View view) {
        if (PrefKeys.getString(getActivity(), "vibrate").equalsIgnoreCase("on")) {
            PrefKeys.setString(getActivity(), "vibrate", "off");
            vibrateButton.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant_off));
        } else {
            PrefKeys.setString(getActivity(), "vibrate", "on");
            vibrateButton.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
        }
    }

    /**
     * Opens this app's system details screen; the dialog and which arguments are not read, they
     * only match the button listener's signature.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Installed as the vibrate icon's listener by onResume; it performs the same flip as
     * toggleVibrate, so the preference and icon stay in step whichever one is attached.
     */
    private void onVibrateIconClick(View view) {

        if (PrefKeys.getString(getActivity(), "vibrate").equalsIgnoreCase("on")) {
            PrefKeys.setString(getActivity(), "vibrate", "off");
            vibrateButton.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant_off));
        } else {
            PrefKeys.setString(getActivity(), "vibrate", "on");
            vibrateButton.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
        }

    }

    /**
     * Sends a code stored as comma-separated integers through irEncoder as a cycles pattern. For
     * "38000,10,20,30" the frequency is 38000 and message is [10, 20, 30]. Any parse or transmit
     * error is caught and printed, so a malformed code sends nothing.
     */
    public void sendCycles(String data) {
        try {
            // Codes starting with "0000 " are converted by AppState.convertHexCodes, and its result
            // is parsed as comma-separated values below.
            if (data.startsWith("0000 ")) {
                data = AppState.convertHexCodes(data);
            }
            // First value is the carrier frequency, the rest are the pulse timings
            String[] arr = data.split(",");
            List<String> timings = new ArrayList<String>();

            // Index 0 is skipped because it is parsed on its own as the frequency below.
            for (int i = 0; i < arr.length; i++) {
                if (i != 0) timings.add(arr[i]);
            }
            String[] pulses = timings.toArray(new String[timings.size()]);

            // An empty or non-numeric first value throws NumberFormatException here, which the
            // catch below absorbs.
            int frequency = Integer.parseInt(arr[0]);
            int[] message = new int[pulses.length];


            for (int i = 0; i < pulses.length; i++) {
                message[i] = Integer.parseInt(pulses[i]);
            }
            // createTransmitInfo then turns this pattern into the form the detected transmitter
            // accepts.
            PatternConverter pattern = new PatternConverter(PatternType.Cycles, frequency, message);
            TransmitInfo transmitPattern = irEncoder.createTransmitInfo(pattern);
            Log.e("transmit0", transmitPattern.toString());
            irTransmitter.transmit(transmitPattern);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds an RC5, RC6 or NEC command from the integer code that onClick read under the pressed
     * button's tag, then transmits it. "rc5" and "rc6" take their frequency from the JSON's "freq"
     * field; any other type, including "tvhex", goes to buildNEC with a fixed 32 as its first
     * argument. A missing "type" or "freq" throws JSONException, which is caught, so nothing is
     * sent.
     */
    public void sendHexCode(int pos) {
        try {

            if (remoteJson.getString("type").equalsIgnoreCase("rc5")) {

                IrCommand irSignal = IrCommand.RC5.buildRC5(remoteJson.getInt("freq"), pos);
                lastPattern = irSignal;


                // All three branches convert the built command the same way, as cycles at the
                // command's own frequency.
                PatternConverter pattern = new PatternConverter(PatternType.Cycles, irSignal.frequency, irSignal.pattern);

                TransmitInfo transmitPattern = irEncoder.createTransmitInfo(pattern);

                irTransmitter.transmit(transmitPattern);


            } else if (remoteJson.getString("type").equalsIgnoreCase("rc6")) {


                IrCommand irSignal = IrCommand.RC6.buildRC6(remoteJson.getInt("freq"), pos);
                lastPattern = irSignal;


                PatternConverter pattern = new PatternConverter(PatternType.Cycles, irSignal.frequency, irSignal.pattern);

                TransmitInfo transmitPattern = irEncoder.createTransmitInfo(pattern);

                irTransmitter.transmit(transmitPattern);


            } else {


                IrCommand irSignal = IrCommand.NEC.buildNEC(32, pos);
                lastPattern = irSignal;


                PatternConverter pattern = new PatternConverter(PatternType.Cycles, irSignal.frequency, irSignal.pattern);

                TransmitInfo transmitPattern = irEncoder.createTransmitInfo(pattern);

                irTransmitter.transmit(transmitPattern);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the comma-separated timings with spaces removed and a fixed 40000 passed as the
     * frequency, straight into TransmitInfo without the irEncoder step the other senders use. For
     * example "100, 200,300" becomes "100,200,300" and then [100, 200, 300].
     */
    public void sendRawTimings(String rawData) {
        try {
            String timingsString = rawData.replace(" ", "");
            String[] arr = timingsString.split(",");

            int[] timingsInt = new int[arr.length];
            for (int i = 0; i < arr.length; i++) {
                timingsInt[i] = Integer.parseInt(arr[i]);
            }

            TransmitInfo transmitPattern = new TransmitInfo(40000, timingsInt);

            irTransmitter.transmit(transmitPattern);

            Log.e("transmit0", transmitPattern.toString());

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception",e.getMessage());
        }

    }

    /**
     * Handles three groups of views by id: the start button opens a keypad sheet, remote keys send
     * their code, and the remote selector opens the remote-type screen. A view whose id matches
     * none of these does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.txt_lets_start) {
            // A new sheet is built on every tap and the digit fields are reassigned to its views;
            // the digits are registered with this fragment, so their taps come back here and take
            // the send branch below.
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
            bottomSheetDialog.setContentView(LayoutRes.bottomkey);


            extraMenuLayout = (LinearLayout) bottomSheetDialog.findViewById(ViewIds.exmenu_view);
            keyboardLayout = (LinearLayout) bottomSheetDialog.findViewById(ViewIds.keyboard_view);
            // The sheet's layout has two panels; the keypad is shown and the extra-menu panel
            // hidden.
            keyboardLayout.setVisibility(View.VISIBLE);
            extraMenuLayout.setVisibility(View.GONE);

            button1 = bottomSheetDialog.findViewById(ViewIds.button1);
            button2 = bottomSheetDialog.findViewById(ViewIds.button2);
            button3 = bottomSheetDialog.findViewById(ViewIds.button3);
            button4 = bottomSheetDialog.findViewById(ViewIds.button4);
            keypadButton5 = bottomSheetDialog.findViewById(ViewIds.button5);
            keypadButton6 = bottomSheetDialog.findViewById(ViewIds.button6);
            keypadButton7 = bottomSheetDialog.findViewById(ViewIds.button7);
            keypadButton8 = bottomSheetDialog.findViewById(ViewIds.button8);
            keypadButton9 = bottomSheetDialog.findViewById(ViewIds.button9);
            indexButton = bottomSheetDialog.findViewById(ViewIds.id_index);
            button0 = bottomSheetDialog.findViewById(ViewIds.button0);
            backButton = bottomSheetDialog.findViewById(ViewIds.id_back_btn);

            // Index and back keys are hidden, leaving the digit keys as the active ones in this
            // sheet.
            indexButton.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);

            button0.setOnClickListener(this);
            button1.setOnClickListener(this);
            button2.setOnClickListener(this);
            button3.setOnClickListener(this);
            button4.setOnClickListener(this);
            keypadButton5.setOnClickListener(this);
            keypadButton6.setOnClickListener(this);
            keypadButton7.setOnClickListener(this);
            keypadButton8.setOnClickListener(this);
            keypadButton9.setOnClickListener(this);

            bottomSheetDialog.show();
        } else if (view.getId() == ViewIds.powerOnOff || view.getId() == ViewIds.menu_full || view.getId() == ViewIds.volume_UP || view.getId() == ViewIds.volume_DOWN
                || view.getId() == ViewIds.channel_UP || view.getId() == ViewIds.channel_DOWN || view.getId() == ViewIds.Ok_Up
                || view.getId() == ViewIds.Ok_left || view.getId() == ViewIds.Ok || view.getId() == ViewIds.Ok_right
                || view.getId() == ViewIds.OK_Down || view.getId() == ViewIds.id_mute || view.getId() == ViewIds.buttonAV
                || view.getId() == ViewIds.button0
                || view.getId() == ViewIds.button1 || view.getId() == ViewIds.button2 || view.getId() == ViewIds.button3
                || view.getId() == ViewIds.button4 || view.getId() == ViewIds.button5 || view.getId() == ViewIds.button6
                || view.getId() == ViewIds.button7 || view.getId() == ViewIds.button8 || view.getId() == ViewIds.button9) {

            // The button's tag is the key of its code in the remote JSON
            Log.e("TVREMOTE", "onClick: ----tag-----1>   " + view.getTag().toString());
            try {
                Log.e("TVREMOTE", "onClick: ----tag-----2>   ");
                // A tag missing from the JSON, or mapped to an empty string, sends nothing and
                // gives no vibration; the phone buzzes only when a code is about to be sent.
                if (remoteJson.has(view.getTag().toString())) {
                    Log.e("TVREMOTE", "onClick: ----tag-----3>   ");
                    if (!remoteJson.getString(view.getTag().toString()).equalsIgnoreCase("")) {
                        Log.e("TVREMOTE", "onClick: ----tag-----4>   ");
                        if (PrefKeys.getString(getActivity(), "vibrate").equalsIgnoreCase("on")) {
                            // Vibrator.vibrate takes milliseconds, so each press buzzes for 100
                            // ms.
                            vibrator.vibrate(100);
                        }
                        // "tvraw" sends raw timings, and "tvhex", "rc5" or "rc6" sends an integer
                        // code through sendHexCode. Any other type, or no type at all, is treated
                        // as the cycles format.
                        if (remoteJson.has("type") && remoteJson.getString("type").equalsIgnoreCase("tvraw")) {
                            Log.e("TVREMOTE", "onClick: ----tag-----5>   ");
                            sendRawTimings(remoteJson.getString(view.getTag().toString()));
                        } else if (remoteJson.has("type") && (remoteJson.getString("type").equalsIgnoreCase("tvhex")
                                || remoteJson.getString("type").equalsIgnoreCase("rc5")
                                || remoteJson.getString("type").equalsIgnoreCase("rc6"))) {
                            Log.e("TVREMOTE", "onClick: ----tag-----6>   ");
                            // getInt needs a number or numeric string under the tag; anything else
                            // throws JSONException, which the catch below absorbs, so nothing is
                            // sent.
                            sendHexCode(remoteJson.getInt(view.getTag().toString()));
                        } else {
                            Log.e("TVREMOTE", "onClick: ----tag-----7>   ");
                            sendCycles(remoteJson.getString(view.getTag().toString()));
                        }
                        Log.e("TVREMOTE", "onClick: ----tag-----8>   ");
                    }
                    Log.e("TVREMOTE", "onClick: ----tag-----9>   ");
                }
                Log.e("TVREMOTE", "onClick: ----tag-----10>   ");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TVREMOTE", "onClick: ----tag-----11>   ");
            }
        } else if (view.getId() != ViewIds.ln_select_operator && view.getId() == ViewIds.ln_select_remote)
        {
            // When the user returns from this screen, onResume runs again and reloads the remote
            // name, index and JSON from preferences.
            Intent mIntent = new Intent(activity, RemotetypeTV_activity.class);
            startActivity(mIntent);
            activity.overridePendingTransition(AnimatorRes.app_bottom_down, AnimatorRes.app_bottom_up);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before onCreateView, whose initViews call needs it.
        activity = this.getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutRes.fragment_tv_fragment, container, false);
        // initViews creates the IR transmitter here, so irTransmitter exists by the time onResume
        // starts it.
        initViews(view);
        return view;
    }

    /**
     * Acts on the first denied result only and returns after it; when all are granted nothing
     * happens. For each permission, one that can still show a rationale is requested again, a
     * granted one is only logged, and any other raises a dialog whose negative button opens the
     * app settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Empty arrays carry no decision, so there is nothing to act on.
        if (permissions.length == 0 || grantResults.length <= 0) {
            return;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                boolean showRationale = false;
                for (String perm : permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                        Log.e("denied", perm);
                        // The repeat request always asks for both storage permissions with code 1,
                        // whatever code the first request used.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    } else if (ContextCompat.checkSelfPermission(activity, perm) == PackageManager.PERMISSION_GRANTED) {
                        Log.e("allowed", perm);
                    } else {
                        Log.e("set to never ask again", perm);
                        showRationale = true;
                    }

                }
                if (showRationale) {


                    // The dialog cannot be cancelled, so the user must press one of its two
                    // buttons; only the negative one does anything.
                    new AlertDialog.Builder(activity).setTitle(R.string.permission_required).setMessage(R.string.please_allow_permission_for_storage).setPositiveButton(R.string.cancel, (dialog, which) -> {
                    }).setNegativeButton(R.string.ok_, (dialog, which) -> openAppSettings(dialog, which)).setCancelable(false).create().show();
                    return;

                }
                return;
            }
        }


    }

    /**
     * Refreshes the vibrate icon and its listener, chooses between the setup layout and the remote
     * panel, loads the selected remote's JSON, starts the transmitter and checks the launch intent
     * for a favourite file.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (PrefKeys.getString(getActivity(), "vibrate").equalsIgnoreCase("")) {
            PrefKeys.setString(getActivity(), "vibrate", "on");
            vibrateButton.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
        }
        if (PrefKeys.getString(getActivity(), "vibrate").equalsIgnoreCase("on")) {
            vibrateButton.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
        } else {
            vibrateButton.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant_off));
        }
        vibrateButton.setOnClickListener(view -> onVibrateIconClick(view));
        Log.e("STBRemote", "---::::onresume:::SetopFra:::::" + PrefKeys.getString(activity, PrefKeys.tvRemoteJson));
        // With no saved remote name the setup layout is shown instead of the remote panel, and
        // remoteJson is not reloaded.
        if ((PrefKeys.getString(activity, PrefKeys.tvRemoteName).equals(""))) {
            tvRemoteLayout.setVisibility(View.VISIBLE);
            tvMainRemoteLayout.setVisibility(View.GONE);

        } else {
            tvRemoteLayout.setVisibility(View.GONE);
            tvMainRemoteLayout.setVisibility(View.VISIBLE);
            remoteTextView.setText(PrefKeys.getString(activity, PrefKeys.tvRemoteName));
            if (!PrefKeys.getString(activity, PrefKeys.tvKeyTwo).equalsIgnoreCase(
                    "")) {
                remoteIndex = Integer.parseInt(PrefKeys
                        .getString(activity, PrefKeys.tvKeyTwo));
            }
            Log.e("STBRemote", "---::::onresume::::::::" + remoteIndex);
            // The label counts from 1, so index 0 shows "Remote #1".
            remoteTypeText.setText("Remote #" + (remoteIndex + 1));
            Log.e("STBRemote", "---::::onresume::::::::=====>" + remoteIndex);
            // If both JSON sources fail to parse, the previous value, possibly null, stays.
            {
                try {
                    // Only logs the parsed array; a parse failure here is printed and the load
                    // below still runs.
                    Log.e("REMOTEJSON", "onResume: " + new JSONArray(PrefKeys.getString(activity, PrefKeys.tvRemoteJson)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // Codes are read from the array element at remoteIndex, under a key equal to
                    // that index as text: with remoteIndex 2 this is element 2's "2" object. An
                    // index out of range, a missing key or an unparsable string throws
                    // JSONException and falls through to the fallback.
                    remoteJson = new JSONArray(PrefKeys.getString(activity, PrefKeys.tvRemoteJson))
                            .getJSONObject(remoteIndex)
                            .getJSONObject(String.valueOf(remoteIndex));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("EXCEPTION", "onResume: " + e.getLocalizedMessage());
                    try {
                        // The fallback parses the whole tvGuideKey preference as one object
                        // instead of indexing into an array.
                        remoteJson = new JSONObject(PrefKeys.getString(activity, PrefKeys.tvGuideKey));
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        Log.e("JSONException", "onResume: " + ex.getLocalizedMessage());
                    }

                }
                Log.e("Settopboxmyvalyu", "::::::::::::::: " + remoteJson);


            }
        }
        // start runs on every resume; the null check skips it when initViews has not created the
        // transmitter.
        if (irTransmitter != null)
            irTransmitter.start();

        // A non-empty "file" extra in the launching intent is checked on every resume.
        // AppState.restartApp is called only when loadFavourite returns null.
        if (activity.getIntent() != null && activity.getIntent().getStringExtra("file") != null && !activity.getIntent().getStringExtra("file").equalsIgnoreCase("")) {
            // The object returned by loadFavourite is not kept; this fragment only tests it for
            // null.
            if (AppState.loadFavourite(activity, activity.getIntent().getStringExtra("file")) == null) {
                AppState.restartApp(activity);
            }
        }
    }
}
