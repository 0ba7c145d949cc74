/*
 * Drives an on-screen air-conditioner remote. In onResume it loads one remote's key-to-code table
 * from stored JSON, then turns touches on the power, temperature, mode, fan and swing controls
 * into infrared transmissions and matching labels. Each cycle and temperature method chooses its
 * key naming scheme by checking remoteData for the raw, type and json keys, so one table format
 * can need quite different keys from another. Fields shared by those methods hold powerOn,
 * targetTemp, the cycle indices and the mode, temperature and fan code pieces, and powerOn resets
 * part of that state. Every transmission goes either through sendCommand and sendIrCode, which
 * look a key up and send its code, or through sendRawSignal, which sends a comma-separated pulse
 * list directly.
 */
package app.fenrivio;


import com.ixsavo.control.universal.forall.tv.R;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitterType;
import com.ixsavo.control.universal.forall.tv.DrawableIds;

import com.ixsavo.control.universal.forall.tv.StringIds;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.core.remote.RemotetypeAC_activity;

import app.prefs.PrefKeys;

import java.util.ArrayList;
import java.util.List;

import com.obd.infrared.InfraRed;

import com.obd.infrared.patterns.PatternAdapter;
import com.obd.infrared.patterns.PatternConverter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppState;

import com.obd.infrared.transmit.TransmitInfo;

/**
 * Implements OnTouchListener so that the single onTouch method can serve the six controls
 * registered in initViews, telling them apart by view id.
 */
public class FenriVioFragment extends Fragment implements View.OnTouchListener {
    /**
     * Cached in onCreate and used for preferences, system services and intents. It stays null
     * until onCreate has run.
     */
    Activity activity;
    ImageView powerImage, modeImage, tempUpImage, tempDownImage, tempUpDownImage, vibrateImage;
    LinearLayout speedLayout, swingLayout, modeLayout, offLayout;
    /**
     * Mode, swing and speed labels stay hidden until powerOn makes mode and speed visible.
     * powerOff hides them again.
     */
    TextView temperatureText, speedText, swingText, modeText;
    Vibrator vibrator;
    LinearLayout remoteClickLayout;
    TextView remoteNameText, remoteTypeText;
    LinearLayout setupRemoteLayout, remoteLayout, operatorLayout, selectRemoteLayout;
    /**
     * Public and static, so its value outlives any one fragment instance and any class can write
     * it. onResume overwrites it from the stbKeyOne preference whenever that preference is
     * non-empty.
     */
    public static int remoteIndex = 0;
    /**
     * The selected remote's table, mapping key names such as "Cool" or "Temp 24" to code strings.
     * It is null until onResume parses one successfully, and while it is null every send and cycle
     * method does nothing.
     */
    JSONObject remoteData = null;
    /**
     * Flipped on each power press, whether or not a code was sent. While it is false, onTouch
     * skips every temperature, mode, fan and swing command.
     */
    Boolean powerOn;
    /**
     * tempCode is the temperature part of json keys. minTemp and maxTemp bound targetTemp only for
     * raw remotes with a type, where onResume reads them from "min Temp" and "max Temp".
     */
    int tempCode, minTemp, maxTemp;
    /**
     * modeCode, tempCode and fanCode are concatenated into the key for json remotes. With the
     * defaults C, 26 and F1, the key is "C26F1".
     */
    String fanCode, modeCode;
    /**
     * Option names that onResume fills for raw remotes with a type, in a fixed order. Each entry
     * is also the key of its code in remoteData.
     */
    ArrayList fanOptions, swingOptions, modeOptions;
    private InfraRed transmitter;
    /**
     * Cycle position for cycleMode. Its meaning depends on the branch: it is a list index for raw
     * remotes with a type, and a step counter from 1 upward for the other branches.
     */
    private int modeIndex;
    /**
     * Displayed temperature in degrees. Every branch keeps it at 30 or below after an increase and
     * at 18 or above after a decrease, or within minTemp and maxTemp for raw remotes with a type.
     */
    private int targetTemp;
    /**
     * Cycle position for cycleFanSpeed. It is a list index into fanOptions for raw remotes with a
     * type, and counts 1 to 4 before wrapping to 0 otherwise.
     */
    private int fanIndex;
    /**
     * Cycle position for cycleSwing. It is a list index into swingOptions for raw remotes with a
     * type, and alternates 1 and 2 before wrapping to 0 otherwise.
     */
    private int swingIndex;
    /**
     * Carrier frequency for sendRawSignal only. sendIrCode passes 38000 on its raw path, or the
     * first value of the code on the other path.
     */
    private final int irFrequency;
    /**
     * Built in initViews for the same TransmitterType as the transmitter, so that cycle-count
     * patterns are converted for the hardware actually detected.
     */
    PatternAdapter patternBuilder;

    /**
     * Starts powered off at 26° with mode code C and fan code F1. These values only matter once a
     * remote is loaded and the power is toggled on.
     */
    public FenriVioFragment() {
        tempCode = 26;
        fanCode = "F1";
        modeCode = "C";
        fanOptions = new ArrayList();
        swingOptions = new ArrayList();
        modeOptions = new ArrayList();
        powerOn = Boolean.FALSE;
        modeIndex = 0;
        minTemp = 18;
        maxTemp = 30;
        targetTemp = 26;
        fanIndex = 0;
        swingIndex = 0;
        irFrequency = 40000;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Caches the host activity before onCreateView, because initViews reads activity to get
        // the vibrator and the application for the InfraRed instance.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ac_fragment, container, false);

        // Binds all views and sets up the transmitter. onResume depends on this having run, since
        // it writes to the views and starts the transmitter.
        initViews(view);
        return view;
    }


    /**
     * Looks up the views, syncs the vibrate icon with its preference, detects and creates the IR
     * transmitter, shows the powered-off display and registers the touch and click listeners.
     */
    private void initViews(View view) {
        vibrateImage = view.findViewById(ViewIds.vibrate_on_off);
        // An empty preference is treated as first use and stored as "on", so vibration defaults to
        // enabled.
        if (PrefKeys.getString2(getActivity(), "vibrate").equalsIgnoreCase("")) {
            PrefKeys.setString(getActivity(), "vibrate", "on");
            vibrateImage.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
        }
        if (PrefKeys.getString2(getActivity(), "vibrate").equalsIgnoreCase("on")) {
            vibrateImage.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
        } else {
            vibrateImage.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant_off));
        }
        // Toggles the stored value between "on" and "off". sendCommand and sendRawSignal read the
        // same preference before each vibration.
        vibrateImage.setOnClickListener(view1 -> {

            if (PrefKeys.getString2(getActivity(), "vibrate").equalsIgnoreCase("on")) {
                PrefKeys.setString(getActivity(), "vibrate", "off");
                vibrateImage.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant_off));
            } else {
                PrefKeys.setString(getActivity(), "vibrate", "on");
                vibrateImage.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
            }
        });


        temperatureText = view.findViewById(ViewIds.id_tempture);
        speedText = view.findViewById(ViewIds.id_speed_view);
        swingText = view.findViewById(ViewIds.id_swing_view);
        modeText = view.findViewById(ViewIds.id_mode_view);

        remoteNameText = view.findViewById(ViewIds.textremoteAC);
        remoteTypeText = view.findViewById(ViewIds.remote_typeAC);
        remoteClickLayout = view.findViewById(ViewIds.tv_remote_click);
        setupRemoteLayout = view.findViewById(ViewIds.ln_setup_remoteAC);
        remoteLayout = view.findViewById(ViewIds.ln_remoteAC);

        offLayout = view.findViewById(ViewIds.layout_off);
        speedLayout = view.findViewById(ViewIds.id_speed);
        powerImage = view.findViewById(ViewIds.id_power);
        tempUpDownImage = view.findViewById(ViewIds.temp_updown_img);
        tempDownImage = view.findViewById(ViewIds.id_tempture_down);
        tempUpImage = view.findViewById(ViewIds.id_tempture_up);
        modeImage = view.findViewById(ViewIds.id_mode);
        swingLayout = view.findViewById(ViewIds.id_swing);
        // Used by sendCommand and sendRawSignal for a 100 ms pulse on each send, when the vibrate
        // preference is "on".
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        InfraRed irTransmitter = new InfraRed(activity.getApplication());
        transmitter = irTransmitter;
        // The detected type is used twice, to create the transmitter and to build patternBuilder,
        // so both agree on the hardware.
        TransmitterType type = irTransmitter.detect();
        irTransmitter.createTransmitter(type);
        patternBuilder = new PatternAdapter(type);


        operatorLayout = view.findViewById(ViewIds.ln_select_operator);
        selectRemoteLayout = view.findViewById(ViewIds.ln_select_remote);

        // Starts in the powered-off display, matching powerOn being FALSE from the constructor.
        temperatureText.setText("Off");
        offLayout.setVisibility(View.GONE);
        modeText.setVisibility(View.GONE);
        swingText.setVisibility(View.GONE);
        speedText.setVisibility(View.GONE);


        // Touch rather than click listeners: ACTION_DOWN sends the command and ACTION_UP restores
        // the control's image or background in onTouch.
        powerImage.setOnTouchListener(this);
        tempUpImage.setOnTouchListener(this);
        tempDownImage.setOnTouchListener(this);
        modeImage.setOnTouchListener(this);
        speedLayout.setOnTouchListener(this);
        swingLayout.setOnTouchListener(this);

        // Opens the remote picker. After it returns, onResume reloads remoteData from the
        // preferences.
        selectRemoteLayout.setOnClickListener(view1 -> openRemoteList(view1));

    }


    /**
     * Acts only when at least one permission was denied. For each permission it either asks again,
     * logs that it is granted, or records that asking is no longer possible, and in that last case
     * it points the user to the app's settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty arrays arrive when the request was interrupted, so there is nothing to judge.
        if (permissions.length == 0 || grantResults.length <= 0) {
            return;
        }
        // A single denial is enough to go on. When every result is granted the method returns
        // without further work.
        boolean anyDenied = false;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                anyDenied = true;
                break;
            }
        }
        if (!anyDenied) {
            return;
        }
        boolean canAskAgain = true;
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                Log.e("denied", permission);
                // Each permission for which a rationale should be shown triggers its own request
                // for the two storage permissions under request code 1, whatever permission it
                // was.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
            } else if (ContextCompat.checkSelfPermission(activity, permission) == 0) {
                Log.e("allowed", permission);
            } else {
                // Denied with no rationale to show is taken to mean the user chose not to be asked
                // again. Only the settings screen can then grant it.
                Log.e("set to never ask again", permission);
                canAskAgain = false;
            }
        }
        if (!canAskAgain) {
            // The positive button carries the cancel label and does nothing, while the negative
            // button carries the ok label and opens settings. Since the dialog is not cancelable,
            // one of the two buttons must be tapped.
            new AlertDialog.Builder(activity).setTitle(StringIds.permission_required).setMessage(StringIds.please_allow_permission_for_storage).setPositiveButton(StringIds.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setNegativeButton(StringIds.ok_, (dialogInterface, which) -> {
                openAppSettings(dialogInterface, which);
            }).setCancelable(false).create().show();
        }
    }

    /**
     * Opens the system details screen for this app's own package, where permissions can be granted
     * by hand. The dialog arguments only match the listener's signature.
     */
    private void openAppSettings(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null));
        // Needed because the intent may leave the app's task for the system settings task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Reloads everything that can change while the fragment is hidden. This covers the vibrate
     * icon, whether a remote has been set up, which stored remote is selected, its code table and
     * options, and the transmitter.
     */
    @Override
    public void onResume() {
        super.onResume();

        Log.e("STBRemote", "---::::onresume:::SetopFra:::::" + PrefKeys.getString2(activity, PrefKeys.fenriVioName));

        // Repeats the vibrate setup from initViews so that the icon matches the stored value each
        // time the fragment comes back.
        if (PrefKeys.getString2(getActivity(), "vibrate").equalsIgnoreCase("")) {
            PrefKeys.setString(getActivity(), "vibrate", "on");
            vibrateImage.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
        }
        if (PrefKeys.getString2(getActivity(), "vibrate").equalsIgnoreCase("on")) {
            vibrateImage.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
        } else {
            vibrateImage.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant_off));
        }
        vibrateImage.setOnClickListener(view -> {

            if (PrefKeys.getString2(getActivity(), "vibrate").equalsIgnoreCase("on")) {
                PrefKeys.setString(getActivity(), "vibrate", "off");
                vibrateImage.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant_off));
            } else {
                PrefKeys.setString(getActivity(), "vibrate", "on");
                vibrateImage.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
            }
        });

        // No saved remote name means none has been chosen yet, so the setup prompt is shown
        // instead of the controls.
        if (PrefKeys.getString2(activity, PrefKeys.fenriVioName).equals("")) {

            setupRemoteLayout.setVisibility(View.VISIBLE);
            remoteLayout.setVisibility(View.GONE);
        } else {

            setupRemoteLayout.setVisibility(View.GONE);
            remoteLayout.setVisibility(View.VISIBLE);
            remoteNameText.setText(PrefKeys.getString2(activity, PrefKeys.fenriVioName));

            // The selected remote comes from the static remoteIndex unless the stbKeyOne
            // preference holds a value. That value must parse as an int, because this parse sits
            // outside the try blocks below.
            int selectRemote = remoteIndex;

            if (!PrefKeys.getString2(activity, PrefKeys.stbKeyOne).equalsIgnoreCase("")) {
                remoteIndex = Integer.parseInt(PrefKeys.getString2(activity, PrefKeys.stbKeyOne));
                selectRemote = remoteIndex;
            }

            Log.e("STBRemote", "---::::onresume::::::::" + remoteIndex);
            // The index is 0-based, so index 0 is shown as "Remote #1".
            remoteTypeText.setText("Remote #" + (selectRemote + 1));
            Log.e("STBRemote", "---::::onresume::::::::=====>" + selectRemote);
            try {
                // This parse only logs the array length. A failure is logged and does not stop the
                // load below.
                JSONArray jsonArray = new JSONArray(PrefKeys.getString2(activity, PrefKeys.fenriVioJson));
                Log.e("SIZE", "onResume: " + jsonArray.length());
            } catch (JSONException e) {
                e.printStackTrace();

                Log.e("EXCEPTION", "onResume: " + e.getLocalizedMessage());


                Log.e("EXCEPTION", "onResume: " + e.getMessage());
            }

            try {
                try {
                    // Each array element is an object whose single key is its own index as a
                    // string. With selectRemote 1 the table is array[1]["1"]. A bad index, missing
                    // key or unparsable text throws JSONException and falls back to acGuideKey.
                    remoteData = new JSONArray(PrefKeys.getString2(activity, PrefKeys.fenriVioJson)).getJSONObject(selectRemote).getJSONObject(String.valueOf(selectRemote));

                } catch (JSONException e) {
                    e.printStackTrace();
                    try {
                        // The fallback treats the acGuideKey preference as a whole table. If that
                        // also fails, remoteData keeps its previous value, which may be null or an
                        // earlier remote.
                        remoteData = new JSONObject(PrefKeys.getString2(activity, PrefKeys.acGuideKey));

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        Log.e("JSONException", "onResume: " + ex.getLocalizedMessage());

                    }

                }
                Log.e("FENRIVIO", ":-----1" + remoteData);
                Log.e("FENRIVIO", ":-----2" + selectRemote);
                // Raw remotes with a type only offer the options they have codes for
                if ((remoteData != null) && remoteData.has("raw") && remoteData.has("type")) {
                    // Both keys must exist. A missing key throws, and the outer catch then skips
                    // the option lists.
                    minTemp = remoteData.getInt("min Temp");
                    maxTemp = remoteData.getInt("max Temp");

                    // The lists are cleared on every resume, so reselecting a remote does not add
                    // duplicate entries.
                    fanOptions.clear();
                    swingOptions.clear();
                    modeOptions.clear();

                    // An option is listed only when its code is non-empty, in the fixed order of
                    // these checks. If "Fan Auto" is empty and the other fan keys have codes,
                    // fanOptions becomes Fan Low, Fan Medium, Fan High. A missing key throws and
                    // leaves the lists partly filled.
                    if (!remoteData.getString("Fan Auto").equalsIgnoreCase("")) {

                        fanOptions.add("Fan Auto");
                    }

                    if (!remoteData.getString("Fan Low").equalsIgnoreCase("")) {

                        fanOptions.add("Fan Low");
                    }

                    if (!remoteData.getString("Fan Medium").equalsIgnoreCase("")) {

                        fanOptions.add("Fan Medium");
                    }

                    if (!remoteData.getString("Fan High").equalsIgnoreCase("")) {

                        fanOptions.add("Fan High");
                    }
                    // Swing options use lowercase key names, unlike the fan and mode keys. powerOn
                    // looks for "swing auto" with the same spelling.
                    if (!remoteData.getString("swing auto").equalsIgnoreCase("")) {

                        swingOptions.add("swing auto");
                    }

                    if (!remoteData.getString("swing up").equalsIgnoreCase("")) {

                        swingOptions.add("swing up");
                    }

                    if (!remoteData.getString("swing middle").equalsIgnoreCase("")) {

                        swingOptions.add("swing middle");
                    }

                    if (!remoteData.getString("swing down").equalsIgnoreCase("")) {

                        swingOptions.add("swing down");
                    }

                    // Only Cool, Heat and Auto are offered for this table kind. No Dry or Fan mode
                    // is collected.
                    if (!remoteData.getString("Cool").equalsIgnoreCase("")) {

                        modeOptions.add("Cool");
                    }

                    if (!remoteData.getString("Heat").equalsIgnoreCase("")) {

                        modeOptions.add("Heat");
                    }

                    if (!remoteData.getString("Auto").equalsIgnoreCase("")) {

                        modeOptions.add("Auto");
                    }

                }

            } catch (Exception e) {
                // Any failure while reading the typed table ends up here. remoteData stays set
                // while the option lists may be incomplete.
                e.printStackTrace();
                Log.e("FENRIVIO", e.getMessage());

            }
        }

        // The transmitter is started again on every resume, and the null check covers the case
        // where initViews never ran.
        InfraRed localTransmitter = this.transmitter;
        if (localTransmitter != null) {
            localTransmitter.start();
        }

        // A non-empty "file" extra on the activity's intent names a favourite. If AppState cannot
        // load it, the app is restarted through AppState.
        if (activity.getIntent() != null && activity.getIntent().getStringExtra("file") != null && !activity.getIntent().getStringExtra("file").equalsIgnoreCase("")) {

            if (AppState.loadFavourite(activity, activity.getIntent().getStringExtra("file")) == null) {
                AppState.restartApp(activity);
            }
        }
    }




    /**
     * Returns true for every event, which keeps the gesture with this view so its ACTION_UP
     * arrives and restores the idle image. Other actions, such as move or cancel, are ignored.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The view id decides which control was touched. All six controls share this one listener.
        int id = v.getId();

        if (id == ViewIds.id_power) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    Log.e("CLICKED","onTouch: 1");
                    // The flag flips before the code is sent. If the remote has no "Power On" or
                    // "Power Off" code, the display still toggles.
                    if (powerOn) {
                        powerOn = Boolean.FALSE;
                        powerOff();
                    } else {
                        powerOn = Boolean.TRUE;
                        powerOn();

                    }
                    break;
                }


                case MotionEvent.ACTION_UP:



                    Log.e("CLICKED","onTouch: 12");
                    // Reset on release for the power control. The other branches do the same for
                    // their own control.
                    powerImage.setImageResource(DrawableIds.ic_power);
                    break;
            }

        } else if (id == ViewIds.id_tempture_up) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    Log.e("CLICKED","onTouch: 3");
                    // Commands are skipped while powered off, but the release branch still resets
                    // the image.
                    if (powerOn) {
                        tempDown(v);
                    }

                    break;
                }


                case MotionEvent.ACTION_UP:
                {
                    Log.e("CLICKED","onTouch: 3");
                    tempUpDownImage.setImageResource(DrawableIds.ic_temp);

                    break;
                }
            }

        } else if (id == ViewIds.id_tempture_down) {


            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {

                    if (powerOn) {
                        tempUp(v);
                    }

                    break;
                }


                case MotionEvent.ACTION_UP:
                {
                    tempUpDownImage.setImageResource(DrawableIds.ic_temp);

                    break;
                }
            }
        } else if (id == ViewIds.id_mode) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {


                    if (powerOn) {
                        cycleMode(v);
                    }

                    break;
                }


                case MotionEvent.ACTION_UP:
                {

                    modeImage.setImageResource(DrawableIds.ic_mode);

                    break;
                }
            }
        } else if (id == ViewIds.id_speed) {


            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {

                    if (powerOn) {
                        cycleFanSpeed(v);
                    }

                    break;
                }


                case MotionEvent.ACTION_UP:
                {

                    speedLayout.setBackgroundResource(DrawableIds.rect_round);

                    break;
                }
            }
        } else if (id == ViewIds.id_swing) {


            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {

                    if (powerOn) {
                        cycleSwing(v);
                    }

                    break;
                }


                case MotionEvent.ACTION_UP:
                {

                    swingLayout.setBackgroundResource(DrawableIds.rect_round);

                    break;
                }
            }

        }
        // Also returned for views not matched above, so none of them reaches a click listener
        // through this touch.
        return true;
    }


    /**
     * Advances the fan setting one step and sends it. The key scheme and the number of steps
     * depend on which of the four table kinds remoteData is.
     */
    public void cycleFanSpeed(View view) {
        try {
            if (remoteData != null) {
                // For raw tables with a type, the step walks fanOptions and sends the listed key's
                // code directly as pulses.
                if (remoteData.has("raw") && remoteData.has("type")) {

                    fanIndex = fanIndex + 1;
                    // Wraps past the last option. With three options, index 2 becomes 3, which is
                    // above 2, so it returns to 0. With an empty list the index becomes 0 and the
                    // get below throws, which the catch at the end absorbs.
                    if (fanIndex > fanOptions.size() - 1) {
                        fanIndex = 0;
                    }
                    // The option name is also the key, so remoteData.getString("Fan Low") gives
                    // that option's code.
                    sendRawSignal(remoteData.getString((String) fanOptions.get(fanIndex)));
                    speedText.setText((CharSequence) fanOptions.get(fanIndex));
                } else {
                    // Raw tables without a type name each speed directly. Steps 1 to 4 send Low,
                    // Medium, High and Auto, then the index resets to 0.
                    if (remoteData.has("raw") && !remoteData.has("type")) {
                        fanIndex = fanIndex + 1;
                        // Separate ifs are used instead of else-if, so step 4 resets the index
                        // only after Auto has been sent.
                        if (fanIndex == 1) {
                            sendFanLow();
                            speedText.setText("Fan Low");

                        }
                        if (fanIndex == 2) {
                            sendFanMedium();

                            speedText.setText("Fan Medium");

                        }
                        if (fanIndex == 3) {
                            sendFanHigh();
                            speedText.setText("Fan High");

                        }
                        if (fanIndex == 4) {
                            sendFanAuto();
                            speedText.setText("Fan Auto");
                            fanIndex = 0;
                        }

                    } else if (remoteData.has("json")) {
                        // Json tables have one code per mode, temperature and fan combination, so
                        // a fan change resends the whole state.
                        fanIndex = fanIndex + 1;
                        if (fanIndex == 1) {
                            fanCode = "F1";
                            // With modeCode C and tempCode 24, this sends the key "C24F1".
                            sendCommand(modeCode + tempCode + fanCode);
                            speedText.setText("Fan Low");

                        }

                        if (fanIndex == 2) {
                            fanCode = "F2";
                            sendCommand(modeCode + tempCode + fanCode);
                            speedText.setText("Fan Medium");

                        }

                        if (fanIndex == 3) {

                            fanCode = "F3";
                            sendCommand(modeCode + tempCode + fanCode);
                            speedText.setText("Fan High");

                        }
                        if (fanIndex == 4) {

                            fanCode = "F4";
                            sendCommand(modeCode + tempCode + fanCode);
                            speedText.setText("Fan Auto");
                            fanIndex = 0;
                        }


                    } else {
                        // The fallback branch uses the same four named fan keys as raw tables
                        // without a type.
                        fanIndex = fanIndex + 1;
                        if (fanIndex == 1) {
                            sendFanLow();
                            speedText.setText("Fan Low");

                        }

                        if (fanIndex == 2) {
                            sendFanMedium();

                            speedText.setText("Fan Medium");
                        }
                        if (fanIndex == 3) {
                            sendFanHigh();
                            speedText.setText("Fan High");

                        }
                        if (fanIndex == 4) {
                            sendFanAuto();
                            speedText.setText("Fan Auto");
                            fanIndex = 0;
                        }
                    }


                }


            }


        } catch (Exception e) {

            // Any failure here, whether a missing key, a JSONException or an empty options list,
            // is printed and the fan label is left as it was.
            e.printStackTrace();
        }

    }

    /**
     * Advances the mode one step and sends it. Raw tables with a type use modeOptions, other raw
     * tables cycle three modes, json tables toggle Cool and Heat, and the fallback cycles five
     * modes.
     */
    public void cycleMode(View view) {
        try {
            if (remoteData != null) {
                // powerOn sets modeIndex to 0 for this kind of table, so with options Cool, Heat,
                // Auto the first press moves to index 1 and sends Heat.
                if (remoteData.has("raw") && remoteData.has("type")) {

                    // Uses the same wrap rule as cycleFanSpeed. With an empty modeOptions list the
                    // get throws and the catch absorbs it.
                    modeIndex = modeIndex + 1;
                    if (modeIndex > modeOptions.size() - 1) {
                        modeIndex = 0;
                    }
                    sendRawSignal(remoteData.getString((String) modeOptions.get(modeIndex)));
                    this.modeText.setText((CharSequence) modeOptions.get(modeIndex));
                } else {
                    // The typed raw case was handled above, so this branch covers raw tables
                    // without a type. It cycles Cool, Heat and Auto using named keys.
                    if (remoteData.has("raw")) {
                        modeIndex = modeIndex + 1;
                        if (modeIndex == 1) {

                            sendModeCool();
                            this.modeText.setText("Cool");

                        }
                        if (modeIndex == 2) {
                            sendModeHeat();


                            this.modeText.setText("Heat");

                        }
                        if (modeIndex == 3) {
                            sendModeAuto();

                            this.modeText.setText("Auto");
                            modeIndex = 0;
                        }


                    } else if (remoteData.has("json")) {
                        // Json tables toggle only the C and H mode codes. powerOn sets modeIndex
                        // to 1, so the first press after power-on goes to step 2 and sends the
                        // Heat key, for example "H26F1".
                        modeIndex = modeIndex + 1;
                        if (modeIndex == 1) {

                            modeCode = "C";
                            sendCommand(modeCode + tempCode + fanCode);
                            this.modeText.setText("Cool");

                        }
                        if (modeIndex == 2) {

                            modeCode = "H";
                            sendCommand(modeCode + tempCode + fanCode);
                            this.modeText.setText("Heat");
                            modeIndex = 0;
                        }

                    } else {
                        // The fallback cycles Cool, Dry, Fan, Heat and Auto. After powerOn sets
                        // modeIndex to 1, the first press sends Dry.
                        modeIndex = modeIndex + 1;
                        if (modeIndex == 1) {

                            sendModeCool();
                            this.modeText.setText("Cool");

                        }
                        if (modeIndex == 2) {
                            sendModeDry();


                            this.modeText.setText("Dry");

                        }
                        if (modeIndex == 3) {
                            sendModeFan();

                            this.modeText.setText("Fan");
                        }
                        if (modeIndex == 4) {
                            sendModeHeat();


                            this.modeText.setText("Heat");

                        }
                        if (modeIndex == 5) {
                            sendModeAuto();

                            this.modeText.setText("Auto");
                            modeIndex = 0;
                        }
                    }


                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }


    /**
     * Advances the swing setting and sends it. Raw tables with a type use swingOptions, other raw
     * tables alternate "Swing Off" and "Swing On", and every other table alternates "Swing 1" and
     * "Swing 2".
     */
    public void cycleSwing(View view) {
        try {
            if (remoteData != null) {
                // powerOn sets swingIndex to 0 or 1 for this table kind, so that the next press
                // lands on an option other than swing auto.
                if (remoteData.has("raw") && remoteData.has("type")) {

                    swingIndex = swingIndex + 1;
                    if (swingIndex > swingOptions.size() - 1) {
                        swingIndex = 0;
                    }
                    sendRawSignal(remoteData.getString((String) swingOptions.get(swingIndex)));
                    // Only logged here. The swing label is not changed in any branch.
                    Log.e("swing Opt", "opt==>" + ((String) swingOptions.get(swingIndex)));
                } else {
                    // Two steps: 1 sends "Swing Off", 2 sends "Swing On" and resets the index, so
                    // presses alternate between the two.
                    if (remoteData.has("raw") && !remoteData.has("type")) {
                        swingIndex = swingIndex + 1;
                        if (swingIndex == 1) {

                            sendCommand("Swing Off");

                        }
                        if (swingIndex == 2) {
                            sendCommand("Swing On");
                            swingIndex = 0;


                        }


                    } else {
                        // Json tables fall into this branch too, so they need "Swing 1" and "Swing
                        // 2" keys rather than combined codes.
                        swingIndex = swingIndex + 1;
                        if (swingIndex == 1) {

                            sendCommand("Swing 1");

                        }
                        if (swingIndex == 2) {
                            sendCommand("Swing 2");
                            swingIndex = 0;


                        }
                    }


                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    /**
     * Raises targetTemp by one and sends the matching code. The upper bound is maxTemp for raw
     * tables with a type and 30 for the other kinds.
     */
    public void tempUp(View view) {
        try {
            if (remoteData != null) {
                // The code is looked up by temperature, so a raw table with a type needs a "Temp
                // N" key for each value from minTemp to maxTemp.
                if (remoteData.has("raw") && remoteData.has("type")) {
                    targetTemp = targetTemp + 1;
                    // Clamps first and then sends. At maxTemp 30, 30 becomes 31 and then 30 again,
                    // and "Temp 30" is sent once more.
                    if (targetTemp >= maxTemp + 1) {
                        targetTemp = maxTemp;

                    }
                    // A missing "Temp N" key makes getString throw JSONException. The catch at the
                    // end absorbs it, leaving the label unchanged.
                    sendRawSignal(remoteData.getString("Temp " + targetTemp));

                    this.temperatureText.setText(targetTemp + "°");
                } else {
                    if (remoteData.has("raw") && !remoteData.has("type")) {

                        // Raw tables without a type have one generic up code. It is sent before
                        // the count changes, so it goes out even at the top of the range.
                        sendCommand("Temp Up");

                        // The chain of ifs just shows targetTemp with a degree sign for 18 to 30.
                        // Below 18 the label is left unchanged.
                        targetTemp++;
                        if (targetTemp == 18) {

                            this.temperatureText.setText("18°");
                        }
                        if (targetTemp == 19) {


                            this.temperatureText.setText("19°");
                        }
                        if (targetTemp == 20) {
                            this.temperatureText.setText("20°");
                        }
                        if (targetTemp == 21) {
                            this.temperatureText.setText("21°");
                        }
                        if (targetTemp == 22) {
                            this.temperatureText.setText("22°");
                        }
                        if (targetTemp == 23) {
                            this.temperatureText.setText("23°");
                        }
                        if (targetTemp == 24) {
                            this.temperatureText.setText("24°");
                        }
                        if (targetTemp == 25) {
                            this.temperatureText.setText("25°");
                        }
                        if (targetTemp == 26) {
                            this.temperatureText.setText("26°");
                        }
                        if (targetTemp == 27) {
                            this.temperatureText.setText("27°");
                        }
                        if (targetTemp == 28) {
                            this.temperatureText.setText("28°");
                        }
                        if (targetTemp == 29) {
                            this.temperatureText.setText("29°");
                        }
                        if (targetTemp == 30) {
                            this.temperatureText.setText("30°");
                        }
                        // The clamp comes after the labels. From 30, targetTemp reaches 31, no
                        // label matches, and it is set back to 30, so the display keeps 30°.
                        if (targetTemp >= 31) {
                            targetTemp = 30;

                        }


                    } else if (remoteData.has("json")) {
                        // Json keys carry the temperature, so each step updates tempCode and
                        // resends mode, temperature and fan together.
                        targetTemp = targetTemp + 1;
                        // tempCode only changes inside 18 to 30. Out-of-range steps send nothing,
                        // and the key keeps the last in-range value.
                        if (targetTemp == 18) {
                            tempCode = 18;
                            sendCommand(modeCode + tempCode + fanCode);
                            this.temperatureText.setText("18°");
                        }
                        if (targetTemp == 19) {
                            tempCode = 19;

                            sendCommand(modeCode + tempCode + fanCode);
                            this.temperatureText.setText("19°");
                        }
                        if (targetTemp == 20) {
                            tempCode = 20;

                            sendCommand(modeCode + tempCode + fanCode);

                            this.temperatureText.setText("20°");
                        }
                        if (targetTemp == 21) {
                            tempCode = 21;

                            sendCommand(modeCode + tempCode + fanCode);

                            this.temperatureText.setText("21°");
                        }
                        if (targetTemp == 22) {
                            tempCode = 22;

                            sendCommand(modeCode + tempCode + fanCode);

                            this.temperatureText.setText("22°");
                        }
                        if (targetTemp == 23) {
                            tempCode = 23;

                            sendCommand(modeCode + tempCode + fanCode);

                            this.temperatureText.setText("23°");
                        }
                        if (targetTemp == 24) {
                            tempCode = 24;

                            sendCommand(modeCode + tempCode + fanCode);

                            this.temperatureText.setText("24°");
                        }
                        if (targetTemp == 25) {
                            tempCode = 25;

                            sendCommand(modeCode + tempCode + fanCode);

                            this.temperatureText.setText("25°");
                        }
                        if (targetTemp == 26) {
                            tempCode = 26;

                            sendCommand(modeCode + tempCode + fanCode);

                            this.temperatureText.setText("26°");
                        }
                        if (targetTemp == 27) {
                            tempCode = 27;

                            sendCommand(modeCode + tempCode + fanCode);

                            this.temperatureText.setText("27°");
                        }
                        if (targetTemp == 28) {
                            tempCode = 28;

                            sendCommand(modeCode + tempCode + fanCode);

                            this.temperatureText.setText("28°");
                        }
                        if (targetTemp == 29) {
                            tempCode = 29;

                            sendCommand(modeCode + tempCode + fanCode);

                            this.temperatureText.setText("29°");
                        }
                        if (targetTemp == 30) {
                            tempCode = 30;

                            sendCommand(modeCode + tempCode + fanCode);

                            this.temperatureText.setText("30°");
                        }
                        // At 31 nothing was sent before this clamp, so pressing up at 30 is silent
                        // for json tables.
                        if (targetTemp >= 31) {
                            targetTemp = 30;

                        }

                    } else {
                        // The fallback always uses the "Cool Temp N" keys, whatever mode is shown.
                        targetTemp = targetTemp + 1;
                        if (targetTemp == 18) {
                            sendCommand("Cool Temp 18");
                            this.temperatureText.setText("18°");
                        }
                        if (targetTemp == 19) {
                            sendCommand("Cool Temp 19");
                            this.temperatureText.setText("19°");
                        }
                        if (targetTemp == 20) {
                            sendCommand("Cool Temp 20");
                            this.temperatureText.setText("20°");
                        }
                        if (targetTemp == 21) {
                            sendCommand("Cool Temp 21");
                            this.temperatureText.setText("21°");
                        }
                        if (targetTemp == 22) {
                            sendCommand("Cool Temp 22");
                            this.temperatureText.setText("22°");
                        }
                        if (targetTemp == 23) {
                            sendCommand("Cool Temp 23");
                            this.temperatureText.setText("23°");
                        }
                        if (targetTemp == 24) {
                            sendCommand("Cool Temp 24");
                            this.temperatureText.setText("24°");
                        }
                        if (targetTemp == 25) {
                            sendCommand("Cool Temp 25");
                            this.temperatureText.setText("25°");
                        }
                        if (targetTemp == 26) {
                            sendCommand("Cool Temp 26");
                            this.temperatureText.setText("26°");
                        }
                        if (targetTemp == 27) {
                            sendCommand("Cool Temp 27");
                            this.temperatureText.setText("27°");
                        }
                        if (targetTemp == 28) {
                            sendCommand("Cool Temp 28");
                            this.temperatureText.setText("28°");
                        }
                        if (targetTemp == 29) {
                            sendCommand("Cool Temp 29");
                            this.temperatureText.setText("29°");
                        }
                        if (targetTemp == 30) {
                            sendCommand("Cool Temp 30");
                            this.temperatureText.setText("30°");
                        }
                        if (targetTemp >= 31) {
                            targetTemp = 30;

                        }


                    }


                }
            }
        } catch (JSONException e) {
            // Only JSONException is caught here, which is what getString throws for a missing key.
            // sendCommand handles its own failures.
            e.printStackTrace();
        }
    }


    /**
     * Lowers targetTemp by one and sends the matching code. The lower bound is minTemp for raw
     * tables with a type and 18 for the other kinds.
     */
    public void tempDown(View view) {
        try {
            if (remoteData != null) {
                // Mirrors tempUp for raw tables with a type, and looks up the "Temp N" key after
                // the clamp.
                if (remoteData.has("raw") && remoteData.has("type")) {

                    targetTemp = targetTemp - 1;
                    // Clamps at or below minTemp. With minTemp 18, going down from 18 gives 17 and
                    // then 18 again, so "Temp 18" is resent.
                    if (targetTemp <= minTemp) {
                        targetTemp = minTemp;

                    }
                    sendRawSignal(remoteData.getString("Temp " + targetTemp));

                    this.temperatureText.setText(targetTemp + "°");
                } else {
                    if (remoteData.has("raw") && !remoteData.has("type")) {

                        // The generic down code goes out before the clamp, so it is sent even at
                        // 18.
                        sendCommand("Temp Down");

                        targetTemp--;
                        // Unlike tempUp, the floor is applied before the labels, so the display
                        // can never pass below 18°.
                        if (targetTemp <= 17) {
                            targetTemp = 18;

                        }
                        // Shows targetTemp with a degree sign for each value from 18 to 30. Above
                        // 30 no label matches.
                        if (targetTemp == 18) {

                            this.temperatureText.setText("18°");
                        }
                        if (targetTemp == 19) {


                            this.temperatureText.setText("19°");
                        }
                        if (targetTemp == 20) {
                            this.temperatureText.setText("20°");
                        }
                        if (targetTemp == 21) {
                            this.temperatureText.setText("21°");
                        }
                        if (targetTemp == 22) {
                            this.temperatureText.setText("22°");
                        }
                        if (targetTemp == 23) {
                            this.temperatureText.setText("23°");
                        }
                        if (targetTemp == 24) {
                            this.temperatureText.setText("24°");
                        }
                        if (targetTemp == 25) {
                            this.temperatureText.setText("25°");
                        }
                        if (targetTemp == 26) {
                            this.temperatureText.setText("26°");
                        }
                        if (targetTemp == 27) {
                            this.temperatureText.setText("27°");
                        }
                        if (targetTemp == 28) {
                            this.temperatureText.setText("28°");
                        }
                        if (targetTemp == 29) {
                            this.temperatureText.setText("29°");
                        }
                        if (targetTemp == 30) {
                            this.temperatureText.setText("30°");
                        }
                    } else if (remoteData.has("json")) {

                        // The clamp comes first here as well. At 18 a press resends the 18 key,
                        // for example "C18F1", rather than staying silent.
                        targetTemp--;
                        if (targetTemp <= 17) {
                            targetTemp = 18;

                        }


                        // Each match sets tempCode and sends the combined key. As in tempUp, only
                        // 18 to 30 have a branch.
                        if (targetTemp == 18) {
                            tempCode = 18;

                            sendCommand(modeCode + tempCode + fanCode);


                            this.temperatureText.setText("18°");
                        }
                        if (targetTemp == 19) {
                            tempCode = 19;

                            sendCommand(modeCode + tempCode + fanCode);


                            this.temperatureText.setText("19°");
                        }
                        if (targetTemp == 20) {
                            tempCode = 20;

                            sendCommand(modeCode + tempCode + fanCode);


                            this.temperatureText.setText("20°");
                        }
                        if (targetTemp == 21) {
                            tempCode = 21;

                            sendCommand(modeCode + tempCode + fanCode);


                            this.temperatureText.setText("21°");
                        }
                        if (targetTemp == 22) {
                            tempCode = 22;

                            sendCommand(modeCode + tempCode + fanCode);


                            this.temperatureText.setText("22°");
                        }
                        if (targetTemp == 23) {
                            tempCode = 23;

                            sendCommand(modeCode + tempCode + fanCode);


                            this.temperatureText.setText("23°");
                        }
                        if (targetTemp == 24) {
                            tempCode = 24;

                            sendCommand(modeCode + tempCode + fanCode);


                            this.temperatureText.setText("24°");
                        }
                        if (targetTemp == 25) {
                            tempCode = 25;

                            sendCommand(modeCode + tempCode + fanCode);


                            this.temperatureText.setText("25°");
                        }
                        if (targetTemp == 26) {
                            tempCode = 26;

                            sendCommand(modeCode + tempCode + fanCode);


                            this.temperatureText.setText("26°");
                        }
                        if (targetTemp == 27) {
                            tempCode = 27;

                            sendCommand(modeCode + tempCode + fanCode);


                            this.temperatureText.setText("27°");
                        }
                        if (targetTemp == 28) {
                            tempCode = 28;

                            sendCommand(modeCode + tempCode + fanCode);


                            this.temperatureText.setText("28°");
                        }
                        if (targetTemp == 29) {
                            tempCode = 29;

                            sendCommand(modeCode + tempCode + fanCode);


                            this.temperatureText.setText("29°");
                        }
                        if (targetTemp == 30) {
                            tempCode = 30;

                            sendCommand(modeCode + tempCode + fanCode);


                            this.temperatureText.setText("30°");
                        }
                    } else {
                        // The fallback uses the "Cool Temp N" keys, clamped at 18 before sending,
                        // so it behaves like the json branch at the floor.
                        targetTemp--;
                        if (targetTemp <= 17) {
                            targetTemp = 18;

                        }

                        if (targetTemp == 18) {
                            sendCommand("Cool Temp 18");
                            this.temperatureText.setText("18°");
                        }
                        if (targetTemp == 19) {
                            sendCommand("Cool Temp 19");
                            this.temperatureText.setText("19°");
                        }
                        if (targetTemp == 20) {
                            sendCommand("Cool Temp 20");
                            this.temperatureText.setText("20°");
                        }
                        if (targetTemp == 21) {
                            sendCommand("Cool Temp 21");
                            this.temperatureText.setText("21°");
                        }
                        if (targetTemp == 22) {
                            sendCommand("Cool Temp 22");
                            this.temperatureText.setText("22°");
                        }
                        if (targetTemp == 23) {
                            sendCommand("Cool Temp 23");
                            this.temperatureText.setText("23°");
                        }
                        if (targetTemp == 24) {
                            sendCommand("Cool Temp 24");
                            this.temperatureText.setText("24°");
                        }
                        if (targetTemp == 25) {
                            sendCommand("Cool Temp 25");
                            this.temperatureText.setText("25°");
                        }
                        if (targetTemp == 26) {
                            sendCommand("Cool Temp 26");
                            this.temperatureText.setText("26°");
                        }
                        if (targetTemp == 27) {
                            sendCommand("Cool Temp 27");
                            this.temperatureText.setText("27°");
                        }
                        if (targetTemp == 28) {
                            sendCommand("Cool Temp 28");
                            this.temperatureText.setText("28°");
                        }
                        if (targetTemp == 29) {
                            sendCommand("Cool Temp 29");
                            this.temperatureText.setText("29°");
                        }
                        if (targetTemp == 30) {
                            sendCommand("Cool Temp 30");
                            this.temperatureText.setText("30°");
                        }


                    }
                }

            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Sends the "Power Off" code and returns the display to the off state. Indices and codes are
     * kept, and powerOn resets them next time.
     */
    public void powerOff() {
        // onTouch has already cleared powerOn. If the table has no "Power Off" code, nothing is
        // sent but the display still changes.
        sendCommand("Power Off");

        this.modeText.setVisibility(View.GONE);
        this.swingText.setVisibility(View.GONE);
        this.speedText.setVisibility(View.GONE);
        // Hiding the labels and this layout matches the initial display set up in initViews.
        offLayout.setVisibility(View.GONE);

        this.temperatureText.setText("Off");

    }

    /**
     * Sends "Power On" and shows Cool, Fan Medium and 26° as the initial state. These labels are
     * fixed. targetTemp, tempCode and modeCode are reset to match them. fanCode is not reset, so
     * later codes keep the previous fan code.
     */
    public void powerOn() {
        sendCommand("Power On");
        this.modeText.setText("Cool");

        modeIndex = 1;
        modeCode = "C";
        targetTemp = 26;
        tempCode = 26;
        this.speedText.setText("Fan Medium");

        this.temperatureText.setText("26°");
        this.modeText.setVisibility(View.VISIBLE);
        this.swingText.setVisibility(View.GONE);
        this.speedText.setVisibility(View.VISIBLE);
        offLayout.setVisibility(View.VISIBLE);


        // Only raw tables with a type need their list positions primed, because their cycles read
        // list indices instead of counters.
        if (remoteData != null && remoteData.has("raw") && remoteData.has("type")) {
            if (fanOptions.size() != 0) {

                // Points fanIndex at "Fan Medium" to match the label shown. If the list has no
                // such entry, fanIndex keeps its old value.
                for (int i = 0; i < fanOptions.size(); i++) {
                    if (((String) fanOptions.get(i)).equalsIgnoreCase("Fan Medium")) {
                        fanIndex = i;
                        break;
                    }
                }
            }
            // Ends true when any entry equals "swing auto", because a match overwrites an earlier
            // false and then breaks. An empty list also leaves it true.
            Boolean isSwingOn = Boolean.valueOf(true);
            if (swingOptions.size() != 0) {
                for (int i = 0; i < swingOptions.size(); i++) {
                    if (((String) swingOptions.get(i)).equalsIgnoreCase("swing auto")) {
                        isSwingOn = Boolean.valueOf(true);
                        break;
                    }
                    isSwingOn = Boolean.valueOf(false);
                }
            }
            // Options Swing auto and swing up give index 0, so the next press sends swing up.
            // Options swing up and swing down give index 1, so the next press wraps to 0 and sends
            // swing up.
            if (isSwingOn.booleanValue()) {
                swingIndex = 0;
            } else {
                swingIndex = 1;
            }
            // Overrides the modeIndex of 1 set above. The typed cycle then starts at index 0, so
            // the first mode press moves to the second option.
            modeIndex = 0;

        }


    }

    /**
     * Opens the remote picker. The newly chosen remote takes effect in onResume when the user
     * comes back.
     */
    private void openRemoteList(View view) {
        startActivity(new Intent(activity, RemotetypeAC_activity.class));
        // Custom animations for opening the picker, applied right after startActivity.
        activity.overridePendingTransition(R.anim.app_bottom_down, R.anim.app_bottom_up);
    }


    /**
     * Parses a code string into a pulse pattern and transmits it. Its only caller is sendCommand,
     * which has already checked that remoteData is not null and that the code is non-empty.
     */
    public void sendIrCode(String code) {
        int[] pattern;
        TransmitInfo irSignal;
        // Any raw table, typed or not, takes this path. Power On and Power Off on typed tables
        // therefore go out here at 38000, while their other keys use sendRawSignal at irFrequency.
        if (remoteData.has("raw")) {
            try {
                // Spaces and double quotes are removed before splitting. For example, a stored
                // value of "9000, 4500, 560" in quotes becomes the pattern 9000, 4500, 560.
                String[] values = code.replace(" ", "").replace("\"", "").split(",");
                pattern = new int[values.length];
                for (int i = 0; i < values.length; i++) {
                    pattern[i] = Integer.parseInt(values[i]);
                }
                // The parsed values go straight into TransmitInfo as the pattern, with 38000 as
                // the frequency and no conversion through patternBuilder.
                irSignal = new TransmitInfo(38000, pattern);
                transmitter.transmit(irSignal);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            // Codes that start with "0000 " are first rewritten by AppState.convertHexCodes into
            // the comma-separated form parsed below.
            if (code.startsWith("0000 ")) {
                code = AppState.convertHexCodes(code);
            }
            // The first value is the carrier frequency, the rest are cycle counts
            String[] values = code.split(",");
            // Collects every value after the first. For "38000,342,171,21", the frequency is 38000
            // and the cycles are 342, 171, 21.
            List counts = new ArrayList();
            for (int i = 0; i < values.length; i++) {
                if (i != 0) {
                    counts.add(values[i]);
                }
            }
            // Spaces are not stripped on this path, so a value such as " 171" fails to parse. The
            // catch then prints the error and nothing is sent.
            int frequency = Integer.parseInt(values[0]);
            String[] countValues = (String[]) counts.toArray(new String[counts.size()]);
            int[] cycles = new int[countValues.length];
            for (int i = 0; i < countValues.length; i++) {
                cycles[i] = Integer.parseInt(countValues[i]);
            }
            // The values are cycle counts, not microseconds. The encoder built for the detected
            // transmitter type turns them into a signal, unlike the raw paths, which build
            // TransmitInfo directly.
            PatternConverter patternData = new PatternConverter(PatternType.Cycles, frequency, cycles);
            TransmitInfo signal = patternBuilder.createTransmitInfo(patternData);
            transmitter.transmit(signal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the code stored under key, and does nothing when there is no table, the key is missing
     * or its value is empty. This means an unsupported button press is silently ignored.
     */
    public void sendCommand(String key) {
        JSONObject data = remoteData;
        try {
            // remoteData and data are the same reference. The null check on data also protects the
            // getString calls.
            if (data != null && data.has(key) && !remoteData.getString(key).equalsIgnoreCase("")) {
                // The vibration happens only when a code exists and before the transmit, so a
                // failed parse in sendIrCode still vibrates.
                if (PrefKeys.getString2(getActivity(), "vibrate").equalsIgnoreCase("on"))
                    vibrator.vibrate(100L);
                sendIrCode(remoteData.getString(key));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("EXCEPTION", "SendIRFunction: " + e.getLocalizedMessage());

        }

    }


    /**
     * Transmits a comma-separated list of pulse values at irFrequency. This is used for raw tables
     * with a type, whose code is looked up by the caller.
     */
    public void sendRawSignal(String code) {
        try {
            int[] pattern;
            // The vibration comes before parsing, so it runs even if the code cannot be parsed.
            if (PrefKeys.getString2(getActivity(), "vibrate").equalsIgnoreCase("on"))
                vibrator.vibrate(100L);
            // Only spaces are removed. Any other non-digit character makes parseInt throw, and the
            // catch then logs and sends nothing.
            String[] values = code.replace(" ", "").split(",");
            pattern = new int[values.length];
            for (int i = 0; i < values.length; i++) {
                pattern[i] = Integer.parseInt(values[i]);
            }
            // Passed straight to TransmitInfo with irFrequency, without conversion through
            // patternBuilder.
            TransmitInfo irSignal = new TransmitInfo(irFrequency, pattern);
            transmitter.transmit(irSignal);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Each of these helpers passes a fixed key name to sendCommand, so it sends nothing when the
     * loaded table lacks that key or holds an empty value for it.
     */
    public void sendModeCool() {
        sendCommand("Cool");
    }


    public void sendModeHeat() {
        sendCommand("Heat");
    }


    /**
     * The "Fan" mode key is separate from the "Fan Low" style speed keys. Only the fallback branch
     * of cycleMode uses it.
     */
    public void sendModeFan() {
        sendCommand("Fan");
    }


    /**
     * Only the fallback branch of cycleMode sends "Dry". Raw and json tables never reach it.
     */
    public void sendModeDry() {
        sendCommand("Dry");
    }


    public void sendModeAuto() {
        sendCommand("Auto");
    }


    /**
     * The four fan helpers serve both the untyped raw branch and the fallback branch of
     * cycleFanSpeed, and the key names match the option names used for typed raw tables.
     */
    public void sendFanLow() {
        sendCommand("Fan Low");
    }


    public void sendFanMedium() {
        sendCommand("Fan Medium");
    }


    public void sendFanHigh() {
        sendCommand("Fan High");
    }


    /**
     * "Fan Auto" is the fourth step in cycleFanSpeed. The branch that calls it also resets
     * fanIndex to 0.
     */
    public void sendFanAuto() {
        sendCommand("Fan Auto");
    }

}
