/*
 * Shows a set-top-box remote whose buttons send infrared signals built from a per-remote JSON
 * config. onResume reads the chosen remote index from preferences and pulls that remote's object
 * out of a stored JSON array into remoteConfig. It also switches between a setup panel and the
 * remote panel. initViews, called from onCreateView, wires the main buttons and creates the IR
 * transmitter and pattern adapter. onClick routes each press: key buttons look up their view tag
 * in remoteConfig, then call sendIrCode when the config has "type" (integer codes encoded by
 * protocol) and sendRawCode otherwise (a comma-separated frequency and pattern string). Two bottom
 * sheets and a grid dialog add more buttons that feed into the same send path, and a shared
 * "vibrate" preference decides whether each press vibrates.
 */
package app.fenrivio;


import com.ixsavo.control.universal.forall.tv.R;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.ixsavo.control.universal.forall.tv.core.remote.Remotetype_activity;

import app.prefs.PrefKeys;
import app.prefs.RemoteModelStore;
import app.prefs.SharedState;

import com.github.timnew.androidinfrared.IrCommand;
import com.obd.infrared.InfraRed;
import com.obd.infrared.patterns.PatternAdapter;
import com.obd.infrared.patterns.PatternConverter;
import com.obd.infrared.transmit.TransmitInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppState;

public class SetTopBoxFragment extends Fragment implements View.OnClickListener {


    TextView moreOptionText;
    TextView backButton;
    LinearLayout backOptionLayout;
    LinearLayout selectOperatorLayout;
    LinearLayout selectRemoteLayout;
    LinearLayout keyboardLayout;
    LinearLayout numberKeyLayout;
    LinearLayout extraMenuLayout;
    ImageView volumeUpButton, volumeDownButton, powerButton, muteButton, channelUpButton, channelDownButton;
    ImageView digitButton1, digitButton2, digitButton3, digitButton4, digitButton5, digitButton6, digitButton7, digitButton8, button9, indexButton, zeroButton;
    ImageView keypadBackButton, vibrateToggle;
    ImageView greenButton, blueButton, yellowButton, menuFullButton, extraButton, redButton;
    ImageView okUpButton, okLeftButton, okButton, okRightButton, okDownButton;
    TextView remoteNameText, remoteTypeText;
    LinearLayout setupRemoteLayout, remoteLayout, tvRemoteLayout;
    Activity activity;
    /**
     * Static index of the chosen remote. It selects both the element of the stored JSON array and
     * the key of the object inside it, and it keeps its last value when the preference holding it
     * is empty.
     */
    public static int selectedRemote;
    Vibrator vibrator;
    /**
     * Created in initViews, started on every onResume and stopped in onDestroy.
     */
    private InfraRed irTransmitter;
    /**
     * Built for the same transmitter type that was detected for irTransmitter, so the TransmitInfo
     * objects it creates match that transmitter.
     */
    PatternAdapter patternFactory;
    RemoteModelStore helper;
    /**
     * Holds the command most recently built by sendIrCode, which reads its frequency and pattern
     * back from this field.
     */
    IrCommand lastCode;
    /**
     * Config of the selected remote, loaded in onResume. When it has a "type" key, button keys map
     * to integer codes and "freq" gives the carrier frequency. Without "type", button keys map to
     * raw signal strings. Missing or empty or zero keys hide the matching buttons.
     */
    JSONObject remoteConfig = null;
    Boolean enabled = false;
    boolean pending = false;
    boolean ready = false;
    ArrayList extraItems = new ArrayList();


    /**
     * Binds the main panel's views, routes their clicks to onClick, and prepares vibration and IR
     * output. The vibrate icon must be set here because onResume only refreshes it afterwards.
     */
    private void initViews(View v) {
        vibrateToggle = v.findViewById(ViewIds.vibrate_on_off);
        // An empty preference means no choice has been stored yet, so vibration defaults to on.
        if (PrefKeys.getString2(getActivity(), "vibrate").equalsIgnoreCase("")) {
            PrefKeys.setString(getActivity(), "vibrate", "on");
            vibrateToggle.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
        }
        if (PrefKeys.getString2(getActivity(), "vibrate").equalsIgnoreCase("on")) {
            vibrateToggle.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
        } else {
            vibrateToggle.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant_off));
        }

        // onResume later replaces this listener with one that flips the same preference.
        vibrateToggle.setOnClickListener(v1 -> toggleVibrate(v1));

        numberKeyLayout = v.findViewById(ViewIds.ln_numberkey);
        moreOptionText = v.findViewById(ViewIds.ln_moreoption);
        backOptionLayout = v.findViewById(ViewIds.ln_backoption);
        selectOperatorLayout = v.findViewById(ViewIds.ln_select_operator);
        selectRemoteLayout = v.findViewById(ViewIds.ln_select_remote);
        setupRemoteLayout = v.findViewById(ViewIds.ln_setup_remote);
        remoteLayout = v.findViewById(ViewIds.ln_remote);
        tvRemoteLayout = v.findViewById(ViewIds.tv_remote_click);
        remoteNameText = v.findViewById(ViewIds.textremote);
        volumeUpButton = v.findViewById(ViewIds.volume_UP);
        volumeDownButton = v.findViewById(ViewIds.volume_DOWN);
        powerButton = v.findViewById(ViewIds.powerOnOff);
        muteButton = v.findViewById(ViewIds.id_mute);
        channelUpButton = v.findViewById(ViewIds.channel_UP);
        channelDownButton = v.findViewById(ViewIds.channel_DOWN);
        remoteTypeText = v.findViewById(ViewIds.remote_type);
        backButton = v.findViewById(ViewIds.btn_back);
        // The fragment itself is the listener, so every button here is dispatched by view id
        // inside onClick.
        numberKeyLayout.setOnClickListener(this);
        moreOptionText.setOnClickListener(this);
        backOptionLayout.setOnClickListener(this);
        selectOperatorLayout.setOnClickListener(this);
        selectRemoteLayout.setOnClickListener(this);
        volumeUpButton.setOnClickListener(this);
        volumeDownButton.setOnClickListener(this);
        powerButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        helper = new RemoteModelStore(activity);
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        // detect() picks the transmitter type available on this device; the transmitter and the
        // pattern adapter are both built from that one value.
        irTransmitter = new InfraRed(activity.getApplication());
        TransmitterType irt = irTransmitter.detect();

        irTransmitter.createTransmitter(irt);
        patternFactory = new PatternAdapter(irt);


        // remoteConfig is assigned in onResume, which runs after onCreateView, so on the first
        // view creation it is still null and this block is skipped. Typed configs hide mute when
        // the key is missing or 0; raw configs hide it when the key is missing or an empty string.
        try {
            if (remoteConfig != null) {
                if (remoteConfig.has("type")) {
                    if (!remoteConfig.has("mute")) {
                        muteButton.setVisibility(View.GONE);
                    } else if (remoteConfig.getInt("mute") == 0) {
                        muteButton.setVisibility(View.GONE);
                    }
                } else {
                    if (!remoteConfig.has("mute")) {
                        muteButton.setVisibility(View.GONE);
                    } else if (remoteConfig.getString("mute").equalsIgnoreCase("")) {
                        muteButton.setVisibility(View.GONE);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Requests both storage permissions only when neither is granted, and returns false in that
     * case. If either one is already granted it returns true without asking. The user's answer
     * arrives in onRequestPermissionsResult with the given request code.
     */
    private boolean checkStoragePermission(int requestCode) {
        if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Saves the display width in SharedState.pendingCount and the height in
     * SharedState.retryCount. The number-pad sheet sizes its window from the stored width, so this
     * must run before that sheet is laid out.
     */
    private void updateScreenSize() {
        int x, y;
        Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        x = size.x;
        y = size.y;
        SharedState.pendingCount = x;
        SharedState.retryCount = y;
    }

    /**
     * Flips the stored "vibrate" value between "on" and "off" and swaps the icon to match. Any
     * value other than "on", including empty, is treated as off and becomes "on".
     */
    private void toggleVibrate(View view) {

        if (PrefKeys.getString2(getActivity(), "vibrate").equalsIgnoreCase("on")) {
            PrefKeys.setString(getActivity(), "vibrate", "off");
            vibrateToggle.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant_off));
        } else {
            PrefKeys.setString(getActivity(), "vibrate", "on");
            vibrateToggle.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
        }
    }

    /**
     * Opens this app's system details screen, where a permission the user blocked with "never ask
     * again" can still be granted by hand.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Performs the same flip as toggleVibrate; onResume installs it as the toggle's listener.
     */
    private void toggleVibrateOnResume(View view) {

        if (PrefKeys.getString2(getActivity(), "vibrate").equalsIgnoreCase("on")) {
            PrefKeys.setString(getActivity(), "vibrate", "off");
            vibrateToggle.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant_off));
        } else {
            PrefKeys.setString(getActivity(), "vibrate", "on");

            vibrateToggle.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
        }
    }

    /**
     * Shows a grid of extra key names taken from the config's "extra" value. Tapping a name sends
     * the code stored under that name. For example, "exit,info" becomes two cells, "exit" and
     * "info", and a value without commas becomes one cell.
     */
    public void showExtraDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutRes.extra_dialog);
        // Makes the window background transparent, so only the dialog layout's own shape is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        GridView gridView = dialog.findViewById(ViewIds.gridview);
        ArrayList items = new ArrayList();
        Log.e("open_dialog", "open_dialog:------1---> " + items.size());
        try {
            Log.e("open_dialog", "open_dialog:------2---> ");
            if (remoteConfig != null) {
                Log.e("open_dialog", "open_dialog:------3---> ");
                if (remoteConfig.has("extra")) {
                    Log.e("open_dialog", "open_dialog:------4---> ");
                    if (!remoteConfig.getString("extra").equalsIgnoreCase("")) {
                        String extraKey = remoteConfig.getString("extra");
                        Log.e("open_dialog", "open_dialog:------5---> ");
                        // Split pieces are not trimmed, so "exit, info" yields " info", which only
                        // matches a config key spelled with that leading space.
                        if (extraKey.contains(",")) {
                            Log.e("open_dialog", "open_dialog:------6---> ");
                            String[] extraArr = extraKey.split(",");
                            items.clear();
                            Collections.addAll(items, extraArr);
                        } else {
                            Log.e("open_dialog", "open_dialog:------7---> ");
                            items.clear();
                            items.add(extraKey);
                        }
                    }
                }
            }
            Log.e("open_dialog", "open_dialog:------8---> ");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("open_dialog", "open_dialog:------9---> " + e.toString());
        }
        // A new adapter is made for each dialog, and its click handler reads the current
        // remoteConfig when a cell is tapped.
        gridView.setAdapter(new ExtraKeyAdapter(items));
        dialog.show();

    }


    /**
     * Encodes a key code with the remote's protocol and transmits it.
     */
    public void sendIrCode(int keyCode) {
        // The "type" value picks the protocol, ignoring case: "rc5" and "rc6" use the config's
        // "freq". Any other value builds an NEC command with the literal first argument 32 and
        // does not read "freq". A null remoteConfig or a missing key throws, and the catch below
        // drops the press.
        try {

            if (remoteConfig.getString("type").equalsIgnoreCase("rc5")) {
                Log.e("Setopbox", "---------rc5-----");

                IrCommand camera2Signal =
                        IrCommand.RC5.buildRC5(
                                remoteConfig.getInt("freq"), keyCode);

                // The command is stored first, and the pattern is then built from the stored
                // command's frequency and pattern.
                lastCode = camera2Signal;
                // The pattern is tagged as cycle counts, and the adapter converts it into the form
                // the detected transmitter needs.
                PatternConverter data = new PatternConverter(
                        PatternType.Cycles,
                        lastCode.frequency,
                        lastCode.pattern);

                TransmitInfo irSignal = patternFactory.createTransmitInfo(data);

                irTransmitter.transmit(irSignal);
            } else if (remoteConfig.getString("type").equalsIgnoreCase("rc6")) {
                Log.e("Setopbox", "---------rc6-----");

                IrCommand camera2Signal =
                        IrCommand.RC6.buildRC6(
                                remoteConfig.getInt("freq"),
                                keyCode);

                lastCode = camera2Signal;
                PatternConverter data = new PatternConverter(
                        PatternType.Cycles,
                        lastCode.frequency,
                        lastCode.pattern);

                TransmitInfo irSignal = patternFactory.createTransmitInfo(data);

                irTransmitter.transmit(irSignal);
            } else {
                Log.e("Setopbox", "---------else--0000---");
                IrCommand camera2Signal =
                        IrCommand.NEC.buildNEC(
                                32,
                                keyCode);

                lastCode = camera2Signal;
                PatternConverter data = new PatternConverter(
                        PatternType.Cycles,
                        lastCode.frequency,
                        lastCode.pattern);

                TransmitInfo irSignal = patternFactory.createTransmitInfo(data);

                irTransmitter.transmit(irSignal);

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }

    }


    /**
     * Sends a raw signal written as "frequency,value,value,...". Strings that start with "0000 "
     * are first passed through AppState.convertHexCodes, and the result must be in that same comma
     * form. Example: "38000,10,20,10" sends frequency 38000 with pattern [10, 20, 10].
     */
    public void sendRawCode(String scannedData) {
        try {
            if (scannedData.startsWith("0000 ")) {
                scannedData = AppState.convertHexCodes(scannedData);
            }

            String series[] = scannedData.split(",");
            List hex_list = new ArrayList<String>();

            // Element 0 is the frequency, so it is skipped and only the pattern values are
            // collected.
            for (int i = 0; i < series.length; i++) {
                if (i == 0) continue;
                hex_list.add(series[i]);
            }

            // Each piece must be a bare decimal integer; spaces or hex digits make parseInt throw,
            // and the whole signal is dropped in the catch below.
            int freq = Integer.parseInt(series[0]);
            String[] hex_series = (String[]) hex_list.toArray(new String[hex_list.size()]);
            int[] arr = new int[hex_series.length];
            for (int i = 0; i < hex_series.length; i++) {
                arr[i] = Integer.parseInt(hex_series[i]);
            }
            PatternConverter data = new PatternConverter(
                    PatternType.Cycles,
                    freq,
                    arr);

            TransmitInfo irSignal = patternFactory.createTransmitInfo(data);
            irTransmitter.transmit(irSignal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches every click by view id. Several independent if blocks run in order, and each id
     * matches only one of them. Key buttons transmit; the number-pad and more-options buttons open
     * bottom sheets; the extra button opens the grid dialog; and the select-remote button opens
     * the remote type screen.
     */
    @Override
    public void onClick(View v) {

        // These ids cover the main panel, the number-pad sheet and the extra-menu sheet; those
        // sheets register this fragment as the listener for their buttons.
        if (v.getId() == ViewIds.volume_UP ||
                v.getId() == ViewIds.volume_DOWN ||
                v.getId() == ViewIds.powerOnOff ||
                v.getId() == ViewIds.id_mute ||
                v.getId() == ViewIds.channel_UP ||
                v.getId() == ViewIds.channel_DOWN ||

                v.getId() == ViewIds.id_index ||
                v.getId() == ViewIds.button0 ||
                v.getId() == ViewIds.button1 ||
                v.getId() == ViewIds.button2 ||
                v.getId() == ViewIds.button3 ||
                v.getId() == ViewIds.button4 ||
                v.getId() == ViewIds.button5 ||
                v.getId() == ViewIds.button6 ||
                v.getId() == ViewIds.button7 ||
                v.getId() == ViewIds.button8 ||
                v.getId() == ViewIds.button9 ||
                v.getId() == ViewIds.img_red ||
                v.getId() == ViewIds.img_green ||
                v.getId() == ViewIds.img_blue ||
                v.getId() == ViewIds.img_yellow ||
                v.getId() == ViewIds.menu_full ||
                v.getId() == ViewIds.Ok_Up ||
                v.getId() == ViewIds.Ok_left ||
                v.getId() == ViewIds.Ok ||
                v.getId() == ViewIds.Ok_right ||
                v.getId() == ViewIds.OK_Down

        ) {
            Log.e("STBRemote", "onClick: key log :   " + remoteConfig);
            try {
                // Each button's view tag is the config key it sends. A button without a tag throws
                // a NullPointerException, which the catch absorbs. The press vibrates and
                // transmits only when that key holds a non-empty, non-zero value.
                if (remoteConfig.has(v.getTag().toString())) {
                    // Traced for a typed config with "power": 0: getString gives "0", which is not
                    // empty, but getInt gives 0, so nothing is sent. For a raw config, has("type")
                    // is false and getInt is never reached, so a non-numeric raw string does not
                    // throw here.
                    if (!remoteConfig.getString(v.getTag().toString()).equalsIgnoreCase("") && !(remoteConfig.has("type") && remoteConfig.getInt(v.getTag().toString()) == 0)) {
                        if (PrefKeys.getString2(getActivity(), "vibrate").equalsIgnoreCase("on")) {
                            vibrator.vibrate(100);
                        }
                        // The config's shape picks the encoder: integer codes go through a
                        // protocol builder, and strings are parsed as raw patterns.
                        if (remoteConfig.has("type")) {
                            sendIrCode(remoteConfig.getInt(v.getTag().toString()));
                        } else {
                            sendRawCode(remoteConfig.getString(v.getTag().toString()));
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", "onClick: " + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }


        // Handles both the number-pad back button and the main back button. A button's own tag key
        // is tried first. If that key is present but empty or zero, the config's "back" key is
        // tried instead. Nothing is sent when the tag key is absent.
        if (v.getId() == ViewIds.id_back_btn || v.getId() == ViewIds.btn_back) {
            try {
                if (remoteConfig.has(v.getTag().toString())) {
                    if (!remoteConfig.getString(v.getTag().toString()).equalsIgnoreCase("") && !(remoteConfig.has("type") && remoteConfig.getInt(v.getTag().toString()) == 0)) {
                        if (PrefKeys.getString2(getActivity(), "vibrate").equalsIgnoreCase("on")) {
                            vibrator.vibrate(100);
                        }
                        if (remoteConfig.has("type")) {
                            sendIrCode(remoteConfig.getInt(v.getTag().toString()));
                        } else {

                            sendRawCode(remoteConfig.getString(v.getTag().toString()));
                        }
                    } else if (!remoteConfig.getString("back").equalsIgnoreCase("")) {
                        if (PrefKeys.getString2(getActivity(), "vibrate").equalsIgnoreCase("on")) {
                            vibrator.vibrate(100);
                        }
                        if (remoteConfig.has("type")) {
                            sendIrCode(remoteConfig.getInt("back"));
                        } else {
                            sendRawCode(remoteConfig.getString("back"));
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Opens the number pad. Each open inflates a fresh sheet and reassigns the digit fields to
        // its views. updateScreenSize runs first because the window width below depends on it.
        if (v.getId() == ViewIds.ln_numberkey) {
            updateScreenSize();
            final BottomSheetDialog dialog = new BottomSheetDialog(activity);
            dialog.setContentView(LayoutRes.bottomkey);

            extraMenuLayout = dialog.findViewById(ViewIds.exmenu_view);
            keyboardLayout = dialog.findViewById(ViewIds.keyboard_view);
            keyboardLayout.setVisibility(View.VISIBLE);
            extraMenuLayout.setVisibility(View.GONE);

            digitButton1 = dialog.findViewById(ViewIds.button1);
            digitButton2 = dialog.findViewById(ViewIds.button2);
            digitButton3 = dialog.findViewById(ViewIds.button3);
            digitButton4 = dialog.findViewById(ViewIds.button4);
            digitButton5 = dialog.findViewById(ViewIds.button5);
            digitButton6 = dialog.findViewById(ViewIds.button6);
            digitButton7 = dialog.findViewById(ViewIds.button7);
            digitButton8 = dialog.findViewById(ViewIds.button8);
            button9 = dialog.findViewById(ViewIds.button9);
            indexButton = dialog.findViewById(ViewIds.id_index);
            zeroButton = dialog.findViewById(ViewIds.button0);
            keypadBackButton = dialog.findViewById(ViewIds.id_back_btn);

            zeroButton.setOnClickListener(this);
            digitButton1.setOnClickListener(this);
            digitButton2.setOnClickListener(this);
            digitButton3.setOnClickListener(this);
            digitButton4.setOnClickListener(this);
            digitButton5.setOnClickListener(this);
            digitButton6.setOnClickListener(this);
            digitButton7.setOnClickListener(this);
            digitButton8.setOnClickListener(this);
            button9.setOnClickListener(this);
            indexButton.setOnClickListener(this);
            keypadBackButton.setOnClickListener(this);

            // The index button is hidden and made unclickable when "index" is missing or is 0 or
            // empty. The keypad back button is hidden when there is no "raw" key at all. When
            // "raw" exists, it is hidden only if "exit" exists and is 0 or empty and "back" is
            // missing or 0 or empty. INVISIBLE keeps each button's space, so the grid layout does
            // not shift.
            try {
                if (remoteConfig != null) {
                    if (remoteConfig.has("type")) {
                        if (remoteConfig.has("index")) {
                            if (remoteConfig.getInt("index") == 0) {
                                indexButton.setVisibility(View.INVISIBLE);
                                indexButton.setClickable(false);
                            }
                        } else {
                            indexButton.setVisibility(View.INVISIBLE);
                            indexButton.setClickable(false);
                        }
                        if (remoteConfig.has("raw")) {
                            if (remoteConfig.has("exit")) {
                                if (remoteConfig.getInt("exit") == 0) {
                                    if (remoteConfig.has("back")) {
                                        if (remoteConfig.getInt("back") == 0) {
                                            keypadBackButton.setVisibility(View.INVISIBLE);
                                        }
                                    } else {
                                        keypadBackButton.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        } else {
                            keypadBackButton.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (remoteConfig.has("raw")) {
                            if (remoteConfig.has("exit")) {
                                if (remoteConfig.getString("exit").equalsIgnoreCase("")) {
                                    if (remoteConfig.has("back")) {
                                        if (remoteConfig.getString("back").equalsIgnoreCase("")) {
                                            keypadBackButton.setVisibility(View.INVISIBLE);
                                        }
                                    } else {
                                        keypadBackButton.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        } else {
                            keypadBackButton.setVisibility(View.INVISIBLE);
                        }
                        if (remoteConfig.has("index")) {
                            if (remoteConfig.getString("index").equalsIgnoreCase("")) {
                                indexButton.setVisibility(View.INVISIBLE);
                                indexButton.setClickable(false);
                            }
                        } else {
                            indexButton.setVisibility(View.INVISIBLE);
                            indexButton.setClickable(false);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The sheet is pinned to the bottom and made 90% of the saved display width; for
            // example, 1080 pixels gives a width of 972.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout((int) (SharedState.pendingCount * 0.90), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }

        // Opens the same bottom-sheet layout as the number pad, but shows its extra-menu section
        // instead of the keyboard.
        if (v.getId() == ViewIds.ln_moreoption) {
            final BottomSheetDialog dialog = new BottomSheetDialog(activity);
            dialog.setContentView(LayoutRes.bottomkey);

            extraMenuLayout = dialog.findViewById(ViewIds.exmenu_view);
            keyboardLayout = dialog.findViewById(ViewIds.keyboard_view);
            keyboardLayout.setVisibility(View.GONE);
            extraMenuLayout.setVisibility(View.VISIBLE);
            RelativeLayout arrowMenu = dialog.findViewById(ViewIds.arrow_control);
            LinearLayout LnExtra = dialog.findViewById(ViewIds.id_extra_button);

            redButton = dialog.findViewById(ViewIds.img_red);
            greenButton = dialog.findViewById(ViewIds.img_green);
            blueButton = dialog.findViewById(ViewIds.img_blue);
            yellowButton = dialog.findViewById(ViewIds.img_yellow);
            menuFullButton = dialog.findViewById(ViewIds.menu_full);
            extraButton = dialog.findViewById(ViewIds.id_extra);

            okUpButton = dialog.findViewById(ViewIds.Ok_Up);
            okLeftButton = dialog.findViewById(ViewIds.Ok_left);
            okButton = dialog.findViewById(ViewIds.Ok);
            okRightButton = dialog.findViewById(ViewIds.Ok_right);
            okDownButton = dialog.findViewById(ViewIds.OK_Down);

            redButton.setOnClickListener(this);
            greenButton.setOnClickListener(this);
            blueButton.setOnClickListener(this);
            yellowButton.setOnClickListener(this);
            menuFullButton.setOnClickListener(this);
            extraButton.setOnClickListener(this);
            okUpButton.setOnClickListener(this);
            okLeftButton.setOnClickListener(this);
            okButton.setOnClickListener(this);
            okRightButton.setOnClickListener(this);
            okDownButton.setOnClickListener(this);

            Log.e("tvremoteapp", "----act----ic_more_____act---2454545545445");
            // The menu button is hidden when "menu" is missing or 0 or empty. The extra button is
            // hidden when "extra" is missing or an empty string. The whole arrow pad is hidden if
            // any of up, down, left or right is present and 0 or empty; a missing direction does
            // not hide it.
            try {
                if (remoteConfig != null) {
                    if (remoteConfig.has("type")) {
                        if (remoteConfig.has("menu")) {
                            if (remoteConfig.getInt("menu") == 0) {
                                menuFullButton.setVisibility(View.GONE);
                            }
                        } else {
                            menuFullButton.setVisibility(View.GONE);
                        }
                        if (remoteConfig.has("extra")) {
                            if (remoteConfig.getString("extra").equalsIgnoreCase("")) {
                                extraButton.setVisibility(View.GONE);
                            }
                        } else {
                            extraButton.setVisibility(View.GONE);
                        }
                        if (remoteConfig.has("up")) {
                            if (remoteConfig.getInt("up") == 0) {
                                arrowMenu.setVisibility(View.GONE);
                            }
                        }
                        if (remoteConfig.has("down")) {
                            if (remoteConfig.getInt("down") == 0) {
                                arrowMenu.setVisibility(View.GONE);
                            }
                        }
                        if (remoteConfig.has("left")) {
                            if (remoteConfig.getInt("left") == 0 ) {
                                arrowMenu.setVisibility(View.GONE);
                            }
                        }
                        if (remoteConfig.has("right")) {
                            if (remoteConfig.getInt("right") == 0) {
                                arrowMenu.setVisibility(View.GONE);
                            }
                        }
                        // The four colour keys are read without has(), so a missing one throws and
                        // the catch below runs. This is the last check in the branch, so the
                        // colour row simply stays visible and the sheet still opens.
                        if (remoteConfig.getInt("blue") == 0 || remoteConfig.getInt("red") == 0 || remoteConfig.getInt("green") == 0 || remoteConfig.getInt("yellow") == 0) {
                            LnExtra.setVisibility(View.GONE);
                        }
                    } else {
                        if (remoteConfig.has("menu")) {
                            if (remoteConfig.getString("menu").equalsIgnoreCase("")) {
                                menuFullButton.setVisibility(View.GONE);
                            }
                        } else {
                            menuFullButton.setVisibility(View.GONE);
                        }
                        if (remoteConfig.has("extra")) {
                            if (remoteConfig.getString("extra").equalsIgnoreCase("")) {
                                extraButton.setVisibility(View.GONE);
                            }
                        } else {
                            extraButton.setVisibility(View.GONE);
                        }
                        if (remoteConfig.has("up")) {
                            if (remoteConfig.getString("up").equalsIgnoreCase("")) {
                                arrowMenu.setVisibility(View.GONE);
                            }
                        }
                        if (remoteConfig.has("down")) {
                            if (remoteConfig.getString("down").equalsIgnoreCase("")) {
                                arrowMenu.setVisibility(View.GONE);
                            }
                        }
                        if (remoteConfig.has("left")) {
                            if (remoteConfig.getString("left").equalsIgnoreCase("")) {
                                arrowMenu.setVisibility(View.GONE);
                            }
                        }
                        if (remoteConfig.has("right")) {
                            if (remoteConfig.getString("right").equalsIgnoreCase("")) {
                                arrowMenu.setVisibility(View.GONE);
                            }
                        }
                        if (remoteConfig.getString("blue").equalsIgnoreCase("") || remoteConfig.getString("red").equalsIgnoreCase("") || remoteConfig.getString("green").equalsIgnoreCase("") || remoteConfig.getString("yellow").equalsIgnoreCase("")) {
                            LnExtra.setVisibility(View.GONE);
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dialog.show();

        }
        if (v.getId() == ViewIds.id_extra) {
            showExtraDialog();
        }
        if (v.getId() == ViewIds.ln_select_operator) {
        }
        // On return from this screen, onResume runs again and reloads remoteConfig for whatever
        // remote is now stored.
        if (v.getId() == ViewIds.ln_select_remote) {
            Intent remotetypeIntent = new Intent(activity, Remotetype_activity.class);
            startActivity(remotetypeIntent);
            activity.overridePendingTransition(AnimatorRes.app_bottom_down, AnimatorRes.app_bottom_up);         // for activity animations

        }

    }


    /**
     * Caches the host activity in a field, which the listeners, dialogs and IR setup later use as
     * their Context.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activity = getActivity();

    }


    /**
     * initViews needs the activity field set in onCreate, and it must run before onResume touches
     * vibrateToggle and the layouts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(LayoutRes.fragment_settopbox_fragment, container, false);

        initViews(v);
        Log.e("onCreateView", "onCreateView: ");
        return v;
    }

    /**
     * Releases the transmitter that onResume started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (irTransmitter != null) {
            irTransmitter.stop();
        }
    }

    /**
     * Reacts only to the first denied result, then stops via break. Each requested permission is
     * checked: if a rationale should be shown, both storage permissions are requested again with
     * request code 1. A permission that is neither granted nor due a rationale is taken as "never
     * ask again" and triggers the settings prompt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length == 0 || grantResults.length <= 0) {
            return;
        }
        for (int gr : grantResults) {
            if (gr != PackageManager.PERMISSION_GRANTED) {
                boolean never = false;
                for (String p : permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                        Log.e("denied", p);
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    } else {
                        if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED) {
                            Log.e("allowed", p);
                        } else {
                            Log.e("set to never ask again", p);
                            never = true;

                        }
                    }
                }
                if (never) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // The button labelled cancel does nothing, and the one labelled ok opens the
                    // app settings through openAppSettings. setCancelable(false) means one of them
                    // must be pressed.
                    builder.setTitle(R.string.permission_required)
                            .setMessage(R.string.please_allow_permission_for_storage)
                            .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setNegativeButton(R.string.ok_, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openAppSettings(dialog, which);
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                }
                // Leaves the loop after the first denial, so one callback re-requests or prompts
                // at most once per denied permission list.
                break;
            }
        }
    }

    /**
     * Refreshes the vibrate state and icon, then chooses which panel to show. For a set-up remote
     * it reloads remoteConfig from preferences, so config changes made on other screens take
     * effect on return. It finally restarts IR output.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (PrefKeys.getString2(getActivity(), "vibrate").equalsIgnoreCase("")) {
            PrefKeys.setString(getActivity(), "vibrate", "on");
            vibrateToggle.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
        }
        if (PrefKeys.getString2(getActivity(), "vibrate").equalsIgnoreCase("on")) {
            vibrateToggle.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
        } else {
            vibrateToggle.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant_off));
        }

        vibrateToggle.setOnClickListener(v1 -> toggleVibrateOnResume(v1));

        Log.e("STBRemote", "---::::onresume:::SetopFra:::::" + PrefKeys.getString2(activity, PrefKeys.remoteName));
        // An empty stored remote name means no remote has been chosen yet, so only the setup panel
        // is shown and remoteConfig is not reloaded.
        if (PrefKeys.getString2(activity, PrefKeys.remoteName).equals("")) {
            setupRemoteLayout.setVisibility(View.VISIBLE);
            remoteLayout.setVisibility(View.GONE);

        } else {
            setupRemoteLayout.setVisibility(View.GONE);
            remoteLayout.setVisibility(View.VISIBLE);
            // The label is read from remoteNameDefault, a different preference from the remoteName
            // key tested above.
            remoteNameText.setText(PrefKeys.getString2(activity, PrefKeys.remoteNameDefault));
            // tvKeyOne stores the index as text. When it is empty, selectedRemote keeps its
            // previous static value, which starts at 0. A non-numeric value throws
            // NumberFormatException here.
            if (!PrefKeys.getString2(activity, PrefKeys.tvKeyOne).equalsIgnoreCase("")) {
                selectedRemote = Integer.parseInt(PrefKeys.getString2(activity, PrefKeys.tvKeyOne));
            }
            Log.e("STBRemote", "---::::onresume::::::::" + selectedRemote);
            // Shows a one-based number; index 2 is displayed as "Remote #3".
            remoteTypeText.setText("Remote #" + (selectedRemote + 1));
            Log.e("STBRemote", "---::::onresume::::::::=====>" + selectedRemote);
            // The remote config is loaded from preferences on every resume.
            {
                try {
                    // The stored value is a JSON array whose element i is an object keyed by i as
                    // text; for example, index 1 reads array[1]["1"]. If parsing or lookup fails,
                    // remoteConfig keeps its previous value.
                    remoteConfig = new JSONArray(PrefKeys.getString2(activity, PrefKeys.stbRemoteJson)).getJSONObject(selectedRemote).getJSONObject(String.valueOf(selectedRemote));
                    // Copies the loaded config, as text, into the stbGuideKey preference.
                    PrefKeys.setString(getActivity(), PrefKeys.stbGuideKey, remoteConfig + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("SettopboxmyvalyuSTB", "::::::::::::::: " + remoteConfig);
            }
        }

        if (irTransmitter != null) {
            irTransmitter.start();
        }
        // Handle a file passed in by the launching intent
        if (activity.getIntent() != null && activity.getIntent().getStringExtra("file") != null && !activity.getIntent().getStringExtra("file").equalsIgnoreCase("")) {
            // When the "file" extra cannot be resolved to a path, the app is restarted through
            // AppState.restartApp.
            String path = AppState.getFilePath(activity, activity.getIntent().getStringExtra("file"));
            if (path == null) {
                AppState.restartApp(activity);
            }
        }
    }

    /**
     * Adapter for the extra-key grid. Each item is a key name from the config's "extra" list, and
     * tapping a cell sends the code stored under that name.
     */
    public class ExtraKeyAdapter extends BaseAdapter {
        ArrayList items;

        public ExtraKeyAdapter(ArrayList items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // The list passed in by showExtraDialog is used as is, so the grid shows exactly that
            // many cells.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0; the grid's clicks are handled on each cell's text view, not
            // through item ids.
            return 0;
        }

        /**
         * Reuses a recycled cell and its holder when one is offered, and otherwise inflates a new
         * cell and stores a holder in its tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ItemViewHolder holder;
            if (v == null) {
                v = getLayoutInflater().inflate(LayoutRes.extra_grid_item, parent, false);
                holder = new ItemViewHolder(v);
                v.setTag(holder);
            } else {
                holder = (ItemViewHolder) v.getTag();
            }
            // Items must be CharSequence values; showExtraDialog supplies Strings.
            holder.nameText.setText((CharSequence) items.get(position));

            ItemViewHolder finalHolder = holder;
            // The listener is set again on every bind, so a recycled cell sends the key for the
            // label it currently shows.
            holder.nameText.setOnClickListener(v1 -> sendItemKey(finalHolder, v1));
            return v;
        }

        /**
         * Uses the cell's visible label as the config key. Only a present, non-empty value leads
         * to vibration and sending, through the same typed or raw split that onClick uses.
         * Exceptions are printed, and the tap is dropped.
         */
        private void sendItemKey(ItemViewHolder holder, View v1) {
            try {
                if (remoteConfig.has(holder.nameText.getText().toString())) {
                    if (!remoteConfig.getString(holder.nameText.getText().toString()).equalsIgnoreCase("")) {
                        if (PrefKeys.getString2(getActivity(), "vibrate").equalsIgnoreCase("on")) {
                            vibrator.vibrate(100);
                        }
                        if (remoteConfig.has("type")) {
                            sendIrCode(remoteConfig.getInt(holder.nameText.getText().toString()));
                        } else {
                            sendRawCode(remoteConfig.getString(holder.nameText.getText().toString()));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Caches the label view so getView can reuse it without a new findViewById call on
         * recycled cells.
         */
        private class ItemViewHolder {
            TextView nameText;

            public ItemViewHolder(View v) {
                nameText = v.findViewById(ViewIds.txt_name);
            }
        }
    }
}
