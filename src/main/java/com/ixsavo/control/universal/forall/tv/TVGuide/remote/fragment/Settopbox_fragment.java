/*
 * Drives an on-screen set-top-box infrared remote: it inflates the main keypad, opens bottom
 * sheets for the number keys and the extra controls, and turns each tagged button press into an
 * infrared transmission. Each e0 call reads the selected remote from Prefs, picks one JSON config
 * from the stored remote list by index, and keeps it in remoteConfig, which the click handlers and
 * visibility checks then read. A config with a "type" key holds integer codes that go through
 * sendProtocolKey, and one without it holds comma-separated raw strings that go through
 * sendRawPattern. Both paths end at the TransmitterSettings built in bindViews, which e0 starts
 * and Z stops. fetchRemoteConfig requests remote data with Retrofit and opens SelectSetboxActivity
 * when the server reports success.
 */
package com.ixsavo.control.universal.forall.tv.TVGuide.remote.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import infrared.helper.control.TransmitterSettings;
import infrared.protocols.encoder.codes.IrCode;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.iid.FirebaseInstanceId;
import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitterType;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.remote.Remotetype_activity;
import com.ixsavo.control.universal.forall.tv.activity.AppState;
import com.ixsavo.control.universal.forall.tv.activity.Splashscreen;
import com.ixsavo.control.universal.forall.tv.apiclient.MainApiClient;
import com.ixsavo.control.universal.forall.tv.apiclient.RemoteApiService;
import com.ixsavo.control.universal.forall.tv.ScreenSize;
import com.ixsavo.control.universal.forall.tv.model.remote_main_response;
import com.ixsavo.control.universal.forall.tv.newactivity.SelectSetboxActivity;
import com.ixsavo.control.universal.forall.tv.Prefs;
import com.ixsavo.control.universal.forall.tv.ScreenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the one click listener for the main keypad and for both bottom sheets, so onClick
 * dispatches on view id. The dialog button fields below are rebound each time a sheet opens, so
 * they always point at the most recent sheet.
 */
public class Settopbox_fragment extends Fragment implements View.OnClickListener {
    LinearLayout backOptionLayout;
    LinearLayout numberKeyLayout;
    LinearLayout selectOperatorLayout;
    LinearLayout selectRemoteLayout;
    LinearLayout remoteClickLayout;
    TextView remoteText;
    TextView remoteTypeText;
    LinearLayout setupRemoteLayout;
    LinearLayout remoteLayout;

    Activity activity;
    /**
     * Holds the IrCode built by the latest sendProtocolKey call and is overwritten on every
     * protocol send.
     */
    IrCode irPattern;
    /**
     * Built in bindViews from the detected transmitter type. Its a(...) takes a b_2 pattern and
     * returns the object that irTransmitter.transmit is given.
     */
    com.obd.infrared.patterns.a_2 patternEncoder;
    Vibrator vibrator;
    /**
     * Created in bindViews, started in e0 and stopped in Z. The null checks in e0 and Z cover
     * calls that come before bindViews has run.
     */
    private TransmitterSettings irTransmitter;

    TextView moreOptionButton;
    /**
     * Static, so every instance shares it and it outlives the fragment. e0 overwrites it only when
     * REMOTE_INDEX is non-empty; otherwise it keeps its last value, which starts at 0.
     */
    public static int currentRemoteIndex;

    TextView backButton;

    //Dialog View

    ImageView redButton;
    ImageView greenButton;
    ImageView blueButton;
    ImageView yellowButton;
    ImageView menuFullButton;
    ImageView extraButton;
    ImageView okUpButton;
    ImageView okLeftButton;
    ImageView okButton;
    ImageView okRightButton;
    ImageView okDownButton;

    ImageView channelUpButton;
    ImageView channelDownButton;
    ImageView muteButton;
    ImageView volumeDownButton;
    ImageView volumeUpButton;
    ImageView powerButton;
    ImageView backIdButton;
    ImageView indexButton;
    /**
     * The digit keys are rebound from the number-key sheet each time it opens, and each one
     * reports back to this fragment's onClick.
     */
    ImageView key0Button;
    ImageView key1Button;
    ImageView key2Button;
    ImageView key3Button;
    ImageView key4Button;
    ImageView key5Button;
    ImageView key6Button;
    ImageView key7Button;
    ImageView key8Button;
    ImageView key9Button;

    /**
     * Stays null until e0 finds a selected remote and parses its entry. The send paths use it
     * inside try blocks that catch Exception, so with no config a key press only prints the
     * exception and sends nothing.
     */
    JSONObject remoteConfig = null;
    LinearLayout keyboardLayout;
    LinearLayout extraMenuLayout;
    /**
     * At most one loading dialog is open at a time, because fetchRemoteConfig dismisses a showing
     * one before it creates the next.
     */
    ProgressDialog progressDialog;
    /**
     * Replaced by a new dialog on each failed request in fetchRemoteConfig.
     */
    AlertDialog alertDialog;
    ImageView vibrateButton;

    public Settopbox_fragment() {
    }

    /**
     * Puts msg into a new Bundle under the key "msg" and passes that bundle to m on the new
     * fragment before returning it.
     */
    public static Settopbox_fragment newInstance(String msg) {
        Settopbox_fragment importMenuFragment = new Settopbox_fragment();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        importMenuFragment.m(bundle);

        Log.e("onCreateView", "onCreateView: 12");

        return importMenuFragment;
    }

    /**
     * Finds the main-screen views, registers this fragment as their click listener, sets up the
     * vibrator and the IR transmitter, and applies the mute visibility rule. e0 dereferences
     * vibrateButton, setupRemoteLayout, remoteLayout and the text views bound here, so this has to
     * run before e0. activity must already be set by c, because the transmitter setup reads it.
     */
    private void bindViews(View v) {
        vibrateButton = (ImageView) v.findViewById(R.id.vibrate_on_off);
        // An empty vibrate value is replaced by "on", so a first run vibrates by default. Any
        // stored value other than "on" (ignoring case) shows the off icon.
        if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("")) {
            Prefs.putString(o(), "vibrate", "on");
            vibrateButton.setImageDrawable(o().getResources().getDrawable(R.drawable.ic_vibrant));
        }
        if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("on")) {
            vibrateButton.setImageDrawable(o().getResources().getDrawable(R.drawable.ic_vibrant));
        } else {
            vibrateButton.setImageDrawable(o().getResources().getDrawable(R.drawable.ic_vibrant_off));
        }
        // Each tap flips the stored value and the icon together, so the two stay in step. e0 later
        // installs an identical listener.
        vibrateButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("on")) {
                    Prefs.putString(o(), "vibrate", "off");
                    vibrateButton.setImageDrawable(o().getResources().getDrawable(R.drawable.ic_vibrant_off));
                } else {
                    Prefs.putString(o(), "vibrate", "on");
                    vibrateButton.setImageDrawable(o().getResources().getDrawable(R.drawable.ic_vibrant));
                }
            }
        });

        numberKeyLayout = (LinearLayout) v.findViewById(R.id.ln_numberkey);
        moreOptionButton = (TextView) v.findViewById(R.id.ln_moreoption);
        backOptionLayout = (LinearLayout) v.findViewById(R.id.ln_backoption);
        selectOperatorLayout = (LinearLayout) v.findViewById(R.id.ln_select_operator);
        selectRemoteLayout = (LinearLayout) v.findViewById(R.id.ln_select_remote);
        setupRemoteLayout = (LinearLayout) v.findViewById(R.id.ln_setup_remote);
        remoteLayout = (LinearLayout) v.findViewById(R.id.ln_remote);
        remoteClickLayout = (LinearLayout) v.findViewById(R.id.tv_remote_click);
        remoteText = (TextView) v.findViewById(R.id.textremote);

        volumeUpButton = (ImageView) v.findViewById(R.id.volume_UP);
        volumeDownButton = (ImageView) v.findViewById(R.id.volume_DOWN);
        powerButton = (ImageView) v.findViewById(R.id.powerOnOff);
        muteButton = (ImageView) v.findViewById(R.id.id_mute);
        channelUpButton = (ImageView) v.findViewById(R.id.channel_UP);
        channelDownButton = (ImageView) v.findViewById(R.id.channel_DOWN);
        remoteTypeText = (TextView) v.findViewById(R.id.remote_type);

        backButton = (TextView) v.findViewById(R.id.btn_back);

        numberKeyLayout.setOnClickListener(this);
        moreOptionButton.setOnClickListener(this);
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


        new ScreenHelper(activity);


        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        irTransmitter = new TransmitterSettings(activity.getApplication());
        // detect() chooses the transmitter type once. That same type builds both the transmitter
        // and patternEncoder, so the encoder's output and the sending path are set up alike.
        TransmitterType transmitterEnabledType = irTransmitter.detect();
        irTransmitter.createTransmitter(transmitterEnabledType);
        patternEncoder = new com.obd.infrared.patterns.a_2(transmitterEnabledType);

        // Tapping the remote name area runs the same request as ln_select_operator.
        remoteClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchRemoteConfig();
            }
        });

        // Acts only if remoteConfig is already set; when it is null, mute stays visible. In
        // protocol mode (a "type" key), mute is hidden when its code is 0 or missing. In raw mode,
        // mute is hidden when its string is empty or missing.
        try {
            if (remoteConfig != null) {
                if (remoteConfig.has("type")) {
                    if (remoteConfig.has("mute")) {
                        if (remoteConfig.getInt("mute") == 0) {
                            muteButton.setVisibility(View.GONE);
                        }
                    } else {
                        muteButton.setVisibility(View.GONE);
                    }

                } else {

                    if (remoteConfig.has("mute")) {
                        if (remoteConfig.getString("mute").equalsIgnoreCase("")) {
                            muteButton.setVisibility(View.GONE);
                        }
                    } else {
                        muteButton.setVisibility(View.GONE);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean requestStoragePermission(int storagePermissionRequestCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    storagePermissionRequestCode);
            return false;
        }
        return true;
    }

    /**
     * Handles a permission result. An empty permissions array returns at once. If any grant is
     * missing, each permission that still allows a rationale triggers a new request for both
     * storage permissions with request code 1. A permission that is neither granted nor allowed a
     * rationale counts as permanently denied, and that leads to the settings dialog. An empty
     * grantResults array with permissions present leaves allPermissionsGranted true, so nothing
     * happens.
     */
    @Override
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        super.a(requestCode, permissions, grantResults);
        if (permissions.length == 0) {
            return;
        }
        boolean allPermissionsGranted = true;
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
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    //denied
                    Log.e("denied", permission);
                    ActivityCompat.requestPermissions(activity,
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            1);
                } else {
                    if (ContextCompat.checkSelfPermission(activity, permission)
                            == PackageManager.PERMISSION_GRANTED) {
                        Log.e("allowed", permission);
                    } else {
                        //set to never ask again
                        Log.e("set to never ask again", permission);
                        somePermissionsForeverDenied = true;
                    }
                }
            }
            if (somePermissionsForeverDenied) {
                // The positive button is labelled Cancel and does nothing, while the negative
                // button labelled Ok opens the app's settings. setCancelable(false) means only
                // these two buttons close the dialog.
                final AlertDialog alertDialog =
                        new AlertDialog.Builder(activity)
                                .setTitle("Permissions Required")
                                .setMessage("Please allow permission for storage.")
                                .setPositiveButton(
                                        "Cancel",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                .setNegativeButton(
                                        "Ok",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // A "package" URI built from this app's package name
                                                // opens its application details screen.
                                                // FLAG_ACTIVITY_NEW_TASK starts that screen in its
                                                // own task.
                                                Intent intent =
                                                        new Intent(
                                                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                                Uri.fromParts(
                                                                        "package", activity.getPackageName(), null));
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                a(intent);
                                            }
                                        })
                                .setCancelable(false)
                                .create();
                alertDialog.show();
            }

        }
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        activity = o();
    }

    @Override
    public void e0() {
        super.e0();


        // Repeats the vibrate setup from bindViews, so the icon matches a value that may have
        // changed while the fragment was away.
        if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("")) {
            Prefs.putString(o(), "vibrate", "on");
            vibrateButton.setImageDrawable(o().getResources().getDrawable(R.drawable.ic_vibrant));
        }
        if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("on")) {
            vibrateButton.setImageDrawable(o().getResources().getDrawable(R.drawable.ic_vibrant));
        } else {
            vibrateButton.setImageDrawable(o().getResources().getDrawable(R.drawable.ic_vibrant_off));
        }
        vibrateButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("on")) {
                    Prefs.putString(o(), "vibrate", "off");
                    vibrateButton.setImageDrawable(o().getResources().getDrawable(R.drawable.ic_vibrant_off));
                } else {
                    Prefs.putString(o(), "vibrate", "on");
                    vibrateButton.setImageDrawable(o().getResources().getDrawable(R.drawable.ic_vibrant));
                }
            }
        });


        Log.e("STBRemote", "---::::onresume:::SetopFra:::::" + Prefs.getString(activity, Prefs.SELECTED_REMOTE));
        // An empty SELECTED_REMOTE means no remote has been chosen, so only the setup layout shows
        // and no config is loaded.
        if (Prefs.getString(activity, Prefs.SELECTED_REMOTE).equals("")) {

            setupRemoteLayout.setVisibility(View.VISIBLE);
            remoteLayout.setVisibility(View.GONE);

        } else {
            setupRemoteLayout.setVisibility(View.GONE);
            remoteLayout.setVisibility(View.VISIBLE);

            remoteText.setText(Prefs.getString(activity, Prefs.REMOTE_NAME));

            if (!Prefs.getString(activity, Prefs.REMOTE_INDEX).equalsIgnoreCase("")) {
                // The stored index is zero-based. For REMOTE_INDEX "2", currentRemoteIndex becomes
                // 2 and the label reads "Remote #3".
                currentRemoteIndex = Integer.parseInt(Prefs.getString(activity, Prefs.REMOTE_INDEX));
            }

            Log.e("STBRemote", "---::::onresume::::::::" + currentRemoteIndex);


            remoteTypeText.setText("Remote #" + (currentRemoteIndex + 1));

            Log.e("STBRemote", "---::::onresume::::::::=====>" + currentRemoteIndex);


            // The config is loaded from preferences on every resume.
            {
                try {
                    // REMOTE_LIST is a JSON array whose element i is an object keyed by the string
                    // form of i. With index 2, the code takes element 2 and then its "2" member as
                    // the config. A parse failure or an out-of-range index throws JSONException,
                    // which skips the remaining steps, so remoteConfig and CURRENT_REMOTE keep
                    // their earlier values.
                    JSONArray jsonArray = new JSONArray(Prefs.getString(activity, Prefs.REMOTE_LIST));
                    remoteConfig = jsonArray.getJSONObject(currentRemoteIndex).getJSONObject(String.valueOf(currentRemoteIndex));
                    // Concatenating with "" stores the config's JSON text under CURRENT_REMOTE.
                    Prefs.putString(o(),  Prefs.CURRENT_REMOTE, remoteConfig + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.e("SettopboxmyvalyuSTB", "::::::::::::::: " + remoteConfig);
            }


        }


        // Starts the transmitter on every e0 call, which pairs with the stop in Z.
        if (irTransmitter != null)
            irTransmitter.start();


        // When the host intent carries a non-empty "file" extra, AppState.loadRemoteFile loads it.
        // A null result is passed on to AppState.handleMissingFile.
        if (activity.getIntent() != null) {
            if (activity.getIntent().getStringExtra("file") != null && !activity.getIntent().getStringExtra("file").equalsIgnoreCase("")) {
                if (AppState.loadRemoteFile(activity, activity.getIntent().getStringExtra("file")) == null) {
                    AppState.handleMissingFile(activity);
                }
            }
        }

    }

    @Override
    public void Z() {
        super.Z();

        if (irTransmitter != null)
            irTransmitter.stop();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settopbox_fragment, container, false);
        bindViews(view);
        Log.e("onCreateView", "onCreateView: ");
        return view;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.ln_numberkey:

                // Refreshes ScreenSize first, because the sheet width below is computed from
                // ScreenSize.width.
                updateScreenSize();
                final BottomSheetDialog dialogBottomKey = new BottomSheetDialog(activity);
                dialogBottomKey.setContentView(R.layout.bottomkey);

                // The bottomkey layout holds both the keyboard and the extra-menu panels, and this
                // sheet shows only the keyboard.
                extraMenuLayout = dialogBottomKey.findViewById(R.id.exmenu_view);
                keyboardLayout = dialogBottomKey.findViewById(R.id.keyboard_view);

                keyboardLayout.setVisibility(View.VISIBLE);
                extraMenuLayout.setVisibility(View.GONE);

                key1Button = dialogBottomKey.findViewById(R.id.button1);
                key2Button = dialogBottomKey.findViewById(R.id.button2);
                key3Button = dialogBottomKey.findViewById(R.id.button3);
                key4Button = dialogBottomKey.findViewById(R.id.button4);
                key5Button = dialogBottomKey.findViewById(R.id.button5);
                key6Button = dialogBottomKey.findViewById(R.id.button6);
                key7Button = dialogBottomKey.findViewById(R.id.button7);
                key8Button = dialogBottomKey.findViewById(R.id.button8);
                key9Button = dialogBottomKey.findViewById(R.id.button9);
                indexButton = dialogBottomKey.findViewById(R.id.id_index);
                key0Button = dialogBottomKey.findViewById(R.id.button0);
                backIdButton = dialogBottomKey.findViewById(R.id.id_back_btn);

                key0Button.setOnClickListener(this);
                key1Button.setOnClickListener(this);
                key2Button.setOnClickListener(this);
                key3Button.setOnClickListener(this);
                key4Button.setOnClickListener(this);
                key5Button.setOnClickListener(this);
                key6Button.setOnClickListener(this);
                key7Button.setOnClickListener(this);
                key8Button.setOnClickListener(this);
                key9Button.setOnClickListener(this);
                indexButton.setOnClickListener(this);
                backIdButton.setOnClickListener(this);


                // In protocol mode, the index key is hidden and made unclickable when its code is
                // 0 or missing. In raw mode, the same happens when its string is empty or missing.
                // INVISIBLE, unlike GONE, keeps the key's space in the layout.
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

                            // The back key is hidden when the config has no "raw" key. With "raw"
                            // present, it is hidden only if "exit" exists and is unusable (0 in
                            // protocol mode, empty in raw mode) and "back" is missing or unusable
                            // too. A missing "exit" leaves the key visible.
                            if (remoteConfig.has("raw")) {
                                if (remoteConfig.has("exit")) {
                                    if (remoteConfig.getInt("exit") == 0) {
                                        if (remoteConfig.has("back")) {
                                            if (remoteConfig.getInt("back") == 0) {
                                                backIdButton.setVisibility(View.INVISIBLE);
                                            }
                                        } else {
                                            backIdButton.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            } else {
                                backIdButton.setVisibility(View.INVISIBLE);
                            }

                        } else {
                            if (remoteConfig.has("raw")) {
                                if (remoteConfig.has("exit")) {
                                    if (remoteConfig.getString("exit").equalsIgnoreCase("")) {
                                        if (remoteConfig.has("back")) {
                                            if (remoteConfig.getString("back").equalsIgnoreCase("")) {
                                                backIdButton.setVisibility(View.INVISIBLE);
                                            }
                                        } else {
                                            backIdButton.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }

                            } else {
                                backIdButton.setVisibility(View.INVISIBLE);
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

                Window window = dialogBottomKey.getWindow();
                window.setGravity(Gravity.BOTTOM);
                // The sheet is 90 percent of the screen width. For a 1080-pixel-wide screen, the
                // width is (int) 972.0 = 972, and the height wraps its content.
                int width = (int) (ScreenSize.width * .9);
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

                dialogBottomKey.show();
                return;
            // Reuses the bottomkey layout but shows only the extra-menu panel. No window size is
            // set for this sheet.
            case R.id.ln_moreoption:
                final BottomSheetDialog dialogBottom = new BottomSheetDialog(activity);
                dialogBottom.setContentView(R.layout.bottomkey);

                extraMenuLayout = dialogBottom.findViewById(R.id.exmenu_view);
                keyboardLayout = dialogBottom.findViewById(R.id.keyboard_view);
                keyboardLayout.setVisibility(View.GONE);
                extraMenuLayout.setVisibility(View.VISIBLE);

                // arrowLayout wraps the whole direction pad with OK, so hiding it removes all five
                // arrow and OK keys together.
                RelativeLayout arrowLayout = (RelativeLayout) dialogBottom.findViewById(R.id.arrow_control);

                LinearLayout backnextEx = (LinearLayout) dialogBottom.findViewById(R.id.id_extra_button);

                redButton = (ImageView) dialogBottom.findViewById(R.id.img_red);
                greenButton = (ImageView) dialogBottom.findViewById(R.id.img_green);
                blueButton = (ImageView) dialogBottom.findViewById(R.id.img_blue);
                yellowButton = (ImageView) dialogBottom.findViewById(R.id.img_yellow);
                menuFullButton = (ImageView) dialogBottom.findViewById(R.id.menu_full);
                extraButton = (ImageView) dialogBottom.findViewById(R.id.id_extra);
                okUpButton = (ImageView) dialogBottom.findViewById(R.id.Ok_Up);
                okLeftButton = (ImageView) dialogBottom.findViewById(R.id.Ok_left);
                okButton = (ImageView) dialogBottom.findViewById(R.id.Ok);
                okRightButton = (ImageView) dialogBottom.findViewById(R.id.Ok_right);
                okDownButton = (ImageView) dialogBottom.findViewById(R.id.OK_Down);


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
                try {
                    if (remoteConfig != null) {
                        if (remoteConfig.has("type")) {
                            // In protocol mode, the menu key is hidden when its code is 0 or
                            // missing. The extra key is tested as a string here and is hidden when
                            // empty or missing.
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

                            // The direction pad is hidden when any direction key that is present
                            // has code 0. A direction key that is missing does not hide it.
                            if (remoteConfig.has("up")) {
                                if (remoteConfig.getInt("up") == 0) {
                                    arrowLayout.setVisibility(View.GONE);
                                }
                            }

                            if (remoteConfig.has("down")) {
                                if (remoteConfig.getInt("down") == 0) {
                                    arrowLayout.setVisibility(View.GONE);
                                }
                            }

                            if (remoteConfig.has("left")) {
                                if (remoteConfig.getInt("left") == 0) {
                                    arrowLayout.setVisibility(View.GONE);
                                }
                            }

                            if (remoteConfig.has("right")) {
                                if (remoteConfig.getInt("right") == 0) {
                                    arrowLayout.setVisibility(View.GONE);
                                }
                            }

                            // The four color keys are read without has(), so a missing one throws
                            // JSONException, which the catch below prints. If any color code is 0,
                            // the whole color row is hidden. dialogBottom.show() sits outside the
                            // try, so the sheet still opens either way.
                            if (remoteConfig.getInt("blue") == 0 || remoteConfig.getInt("red") == 0 || remoteConfig.getInt("green") == 0 || remoteConfig.getInt("yellow") == 0) {
                                backnextEx.setVisibility(View.GONE);
                            }

                        } else {
                            // Raw mode applies the same rules as protocol mode, with an empty
                            // string standing for an unusable key.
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
                                    arrowLayout.setVisibility(View.GONE);
                                }
                            }

                            if (remoteConfig.has("down")) {
                                if (remoteConfig.getString("down").equalsIgnoreCase("")) {
                                    arrowLayout.setVisibility(View.GONE);
                                }
                            }
                            if (remoteConfig.has("left")) {
                                if (remoteConfig.getString("left").equalsIgnoreCase("")) {
                                    arrowLayout.setVisibility(View.GONE);
                                }
                            }

                            if (remoteConfig.has("right")) {
                                if (remoteConfig.getString("right").equalsIgnoreCase("")) {
                                    arrowLayout.setVisibility(View.GONE);
                                }
                            }

                            if (remoteConfig.getString("blue").equalsIgnoreCase("") || remoteConfig.getString("red").equalsIgnoreCase("") || remoteConfig.getString("green").equalsIgnoreCase("") || remoteConfig.getString("yellow").equalsIgnoreCase("")) {
                                backnextEx.setVisibility(View.GONE);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                dialogBottom.show();
                return;
            // Starts the same remote data request as tapping the remote name.
            case R.id.ln_select_operator:
                fetchRemoteConfig();
                return;
            case R.id.ln_select_remote:
                // Builds an intent for Remotetype_activity, passes it to a, then sets the enter
                // and exit animations on the host activity.
                Intent intent = new Intent(activity, Remotetype_activity.class);
                a(intent);
                activity.overridePendingTransition(R.anim.app_bottom_down,
                        R.anim.app_bottom_up);
                return;
            // Sends the code named by the tag when it is usable. Otherwise it falls back to the
            // "back" code, but only when the tag key exists in the config. A missing "back" key
            // throws JSONException, which is caught, so nothing is sent.
            case R.id.id_back_btn:
                try {

                    if (remoteConfig.has(view.getTag().toString())) {
                        // The && short-circuits, so getInt is tried only in protocol mode and
                        // never on a raw pattern string. In protocol mode, getString on an integer
                        // value returns its digits, which are never empty, so the == 0 test is the
                        // one that rejects the code.
                        if (!remoteConfig.getString(view.getTag().toString()).equalsIgnoreCase("") && !(remoteConfig.has("type") && remoteConfig.getInt(view.getTag().toString()) == 0)) {
                            if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("on")) {
                                vibrator.vibrate(100);
                            }
                            if (remoteConfig.has("type")) {
                                sendProtocolKey(remoteConfig.getInt(view.getTag().toString()));
                            } else {
                                sendRawPattern(remoteConfig.getString(view.getTag().toString()));
                            }
                        } else if (!remoteConfig.getString("back").equalsIgnoreCase("")) {
                            if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("on")) {
                                vibrator.vibrate(100);
                            }
                            if (remoteConfig.has("type")) {
                                sendProtocolKey(remoteConfig.getInt("back"));
                            } else {
                                sendRawPattern(remoteConfig.getString("back"));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // The main-screen back button follows the same send-or-fall-back-to-"back" rule as the
            // back key in the number sheet.
            case R.id.btn_back:
                try {

                    if (remoteConfig.has(view.getTag().toString())) {
                        if (!remoteConfig.getString(view.getTag().toString()).equalsIgnoreCase("") && !(remoteConfig.has("type") && remoteConfig.getInt(view.getTag().toString()) == 0)) {
                            if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("on")) {
                                vibrator.vibrate(100);
                            }
                            if (remoteConfig.has("type")) {
                                sendProtocolKey(remoteConfig.getInt(view.getTag().toString()));
                            } else {
                                sendRawPattern(remoteConfig.getString(view.getTag().toString()));
                            }
                        } else if (!remoteConfig.getString("back").equalsIgnoreCase("")) {
                            if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("on")) {
                                vibrator.vibrate(100);
                            }
                            if (remoteConfig.has("type")) {
                                sendProtocolKey(remoteConfig.getInt("back"));
                            } else {

                                sendRawPattern(remoteConfig.getString("back"));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Opens the grid of the config's named extra codes.
            case R.id.id_extra:
                showExtraDialog();
                return;
            // Remote keys: each button's tag names the code to send
            case R.id.OK_Down:
            case R.id.Ok:
            case R.id.Ok_Up:
            case R.id.Ok_left:
            case R.id.Ok_right:
            case R.id.id_index:
            case R.id.id_mute:
            case R.id.img_yellow:
            case R.id.menu_full:
            case R.id.powerOnOff:
            case R.id.button0:
            case R.id.button1:
            case R.id.button2:
            case R.id.button3:
            case R.id.button4:
            case R.id.button5:
            case R.id.button6:
            case R.id.button7:
            case R.id.button8:
            case R.id.button9:
            case R.id.channel_DOWN:
            case R.id.channel_UP:
            case R.id.img_blue:
            case R.id.img_green:
            case R.id.img_red:
            case R.id.volume_DOWN:
            case R.id.volume_UP:
                break;
            default:
                return;
        }

        // Every remote key that breaks out of the switch ends here: the tag names the config key,
        // and the key's value decides whether and how a code is sent.
        Log.e("STBRemote", "onClick: key log :   " + remoteConfig);
        try {

            // Example: tag "power" with the config {"type":"rc5","freq":..., "power":12} sends
            // sendProtocolKey(12). With a "power" value of 0, or an empty raw string, nothing is
            // sent and there is no vibration. A tag missing from the config is ignored silently.
            if (remoteConfig.has(view.getTag().toString())) {
                if (!remoteConfig.getString(view.getTag().toString()).equalsIgnoreCase("")
                        && !(remoteConfig.has("type") && remoteConfig.getInt(view.getTag().toString()) == 0)) {

                    // Vibrator.vibrate takes milliseconds, so a key press buzzes for 100 ms before
                    // the code is sent, but only while the vibrate preference is "on".
                    if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("on")) {
                        vibrator.vibrate(100);
                    }

                    if (remoteConfig.has("type")) {
                        sendProtocolKey(remoteConfig.getInt(view.getTag().toString()));
                    } else {
                        sendRawPattern(remoteConfig.getString(view.getTag().toString()));
                    }
                }
            }


        } catch (Exception e) {
            Log.e("EXCEPTION", "onClick: " + e.getLocalizedMessage());
            e.printStackTrace();
        }

    }

    /**
     * Builds a title-less dialog with a transparent background whose grid lists the names in the
     * config's "extra" value. With no config, or a missing or empty "extra", the list stays empty,
     * and the dialog still opens with an empty grid.
     */
    public void showExtraDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.extra_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        GridView gridView = dialog.findViewById(R.id.gridview);
        ArrayList<String> items = new ArrayList<>();

        Log.e("open_dialog", "open_dialog:------1---> " + items.size());

        try {
            Log.e("open_dialog", "open_dialog:------2---> ");
            if (remoteConfig != null) {
                Log.e("open_dialog", "open_dialog:------3---> ");
                if (remoteConfig.has("extra")) {
                    Log.e("open_dialog", "open_dialog:------4---> ");
                    if (!remoteConfig.getString("extra").equalsIgnoreCase("")) {
                        String extradata = remoteConfig.getString("extra");
                        Log.e("open_dialog", "open_dialog:------5---> ");
                        // The split does not trim. "a,b" gives two items, "a" and "b", while "a,
                        // b" gives "a" and " b". Each item's text is later used as-is as a config
                        // key.
                        if (extradata.contains(",")) {
                            Log.e("open_dialog", "open_dialog:------6---> ");
                            String[] extraArray = extradata.split(",");
                            items.clear();
                            Collections.addAll(items, extraArray);

                        } else {
                            Log.e("open_dialog", "open_dialog:------7---> ");
                            items.clear();
                            items.add(extradata);
                        }

                    }
                }
            }
            Log.e("open_dialog", "open_dialog:------8---> ");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("open_dialog", "open_dialog:------9---> " + e.toString());

        }

        // ExtraGridAdapter keeps this same list, and each cell sends the code named by its own
        // text.
        gridView.setAdapter(new ExtraGridAdapter(items));

        dialog.show();
    }

    /**
     * Expects "frequency,value1,value2,...", or a string starting with "0000 ", which
     * AppState.prontoToRaw converts into that comma form first. Example: "100,4,5,6" gives freq
     * 100 and data [4, 5, 6]. A single number such as "100" gives an empty data array.
     */
    public void sendRawPattern(String key) {


        try {

            if (key.startsWith("0000 ")) {
                key = AppState.prontoToRaw(key);
            }

            String[] patterns = key.split(",");

            List<String> patternList = new ArrayList<>();
            // Skips element 0, because it holds the frequency and not a pattern value.
            for (int i = 0; i < patterns.length; i++) {
                if (i != 0)
                    patternList.add(patterns[i]);
            }

            int freq = Integer.parseInt(patterns[0]);
            String[] patternArray = patternList.toArray(new String[patternList.size()]);
            int[] data = new int[patternArray.length];

            for (int i = 0; i < patternArray.length; ++i) {
                data[i] = Integer.parseInt(patternArray[i]);
            }

            // Wraps the values tagged as PatternType.Cycles, lets patternEncoder convert them for
            // the detected transmitter, and transmits the result.
            com.obd.infrared.patterns.b_2 pattern = new com.obd.infrared.patterns.b_2(PatternType.Cycles, freq, data);
            com.obd.infrared.transmit.a_2 transmit_pattern = patternEncoder.a(pattern);
            irTransmitter.transmit(transmit_pattern);


        } catch (Exception e) {
            // Any parse or transmit error, such as a non-numeric field, ends here, so that press
            // sends nothing.
            e.printStackTrace();
        }


    }

    /**
     * Picks the encoder from the config's "type" string, ignoring case. "rc5" and "rc6" pass the
     * config's "freq" value as the first argument to encode. Every other type value goes to
     * IrCode.Nec.encode with a fixed first argument of 32, and "freq" is not read. Each branch
     * sends irPattern.frequency and irPattern.pattern the same way sendRawPattern does.
     */
    public void sendProtocolKey(int key) {

        try {

            if (remoteConfig.getString("type").equalsIgnoreCase("rc5")) {

                Log.e("Setopbox", "---------rc5-----");
                irPattern = IrCode.Rc5.encode(remoteConfig.getInt("freq"), key);
                com.obd.infrared.patterns.b_2 pattern = new com.obd.infrared.patterns.b_2(PatternType.Cycles, irPattern.frequency, irPattern.pattern);
                com.obd.infrared.transmit.a_2 transmit_pattern = patternEncoder.a(pattern);
                irTransmitter.transmit(transmit_pattern);
            } else if (remoteConfig.getString("type").equalsIgnoreCase("rc6")) {
                Log.e("Setopbox", "---------rc6-----");

                irPattern = IrCode.Rc6.encode(remoteConfig.getInt("freq"), key);
                com.obd.infrared.patterns.b_2 pattern = new com.obd.infrared.patterns.b_2(PatternType.Cycles, irPattern.frequency, irPattern.pattern);
                com.obd.infrared.transmit.a_2 transmit_pattern = patternEncoder.a(pattern);
                irTransmitter.transmit(transmit_pattern);
            } else {

                Log.e("Setopbox", "---------else--0000---");

                irPattern = IrCode.Nec.encode(32, key);
                com.obd.infrared.patterns.b_2 pattern = new com.obd.infrared.patterns.b_2(PatternType.Cycles, irPattern.frequency, irPattern.pattern);
                com.obd.infrared.transmit.a_2 transmit_pattern = patternEncoder.a(pattern);
                irTransmitter.transmit(transmit_pattern);

            }
        } catch (Exception e) {
            // A missing "type" or "freq", or a failed encode or transmit, is printed and logged,
            // and nothing is sent.
            e.printStackTrace();

            Log.e("Exception", e.getMessage());
        }

    }

    /**
     * Reads the default display's size in pixels into the static ScreenSize fields, which the
     * number-key sheet then uses for its width.
     */
    private void updateScreenSize() {

        Display display = o().getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ScreenSize.width = size.x;
        ScreenSize.height = size.y;

    }

    /**
     * Shows a loading dialog and sends the request asynchronously. On success, it stores the
     * returned list in AppState and opens SelectSetboxActivity. On failure, it shows a retry
     * dialog that calls this method again.
     */
    private void fetchRemoteConfig() {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // The trailing arguments make the dialog indeterminate and not cancelable, so it stays
        // until one of the callbacks dismisses it.
        progressDialog = ProgressDialog.show(o(), "", a(R.string.loading), true, false);
        RemoteApiService mainInterface = new MainApiClient().getClient().create(RemoteApiService.class);
        // The request passes FirebaseInstanceId.getInstance().c(), Splashscreen.requestParam and
        // the literal "2" to getRemoteData.
        Call<remote_main_response> call = mainInterface.getRemoteData(FirebaseInstanceId.getInstance().c(),  Splashscreen.requestParam,"2");
        call.enqueue(new Callback<remote_main_response>() {
            @Override
            public void onResponse(Call<remote_main_response> call, Response<remote_main_response> response) {

                if (progressDialog != null || progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                try {
                    if (response.isSuccessful()) {


                        // Only a response code of "1" counts as success. Any other code shows the
                        // server's own response message as a toast.
                        if (response.body().getResponseCode().equalsIgnoreCase("1")) {


                            // Both AppState lists are filled from getData(). isTvSelection is
                            // cleared and isSetTopBoxSelection is set before SelectSetboxActivity
                            // starts, so these values are in place when it opens.
                            AppState.remoteList = response.body().getData();
                            AppState.fullRemoteList = response.body().getData();
                            AppState.isTvSelection = false;

                            AppState.isSetTopBoxSelection = true;

                            Intent intent = new Intent(activity, SelectSetboxActivity.class);
                            a(intent);
                            activity.overridePendingTransition(R.anim.app_bottom_down,
                                    R.anim.app_bottom_up);


                        } else {
                            Toast.makeText(o(), response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // A non-2xx HTTP status shows a generic toast and does not open anything.
                        Toast.makeText(o(), "Something went wrong!!", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception ex) {
                    // Any exception while handling the response, such as a null body, is printed
                    // and the loading dialog is dismissed.
                    ex.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<remote_main_response> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }


                Log.d("FAILURE", "onFailure: " + t.getLocalizedMessage());
                Log.d("FAILURE", "onFailure: " + t.getMessage());
                Log.d("FAILURE", "onFailure: " + t.getStackTrace());

                // Timeouts are detected by text, and the substring "timeout" alone is enough to
                // match. Each dialog is built only when o() returns non-null, so a callback that
                // arrives once that returns null shows nothing.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    if (o() != null) {
                        alertDialog = new android.app.AlertDialog.Builder(o()).create();
                        alertDialog.setTitle(a(R.string.time_out));
                        alertDialog.setMessage(a(R.string.connect_time_out));
                        alertDialog.setCancelable(false);
                        // The dialog cannot be cancelled, so its single retry button is the only
                        // way to close it. Retry calls fetchRemoteConfig again, which opens a
                        // fresh loading dialog.
                        alertDialog.setButton(a(R.string.retry), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                fetchRemoteConfig();
                            }
                        });
                        alertDialog.show();
                    }
                } else if (o() != null) {
                    // Any failure that is not a timeout gets the same retry dialog, using the
                    // connection title and message.
                    alertDialog = new android.app.AlertDialog.Builder(o()).create();
                    alertDialog.setTitle(a(R.string.internet_connection));
                    alertDialog.setMessage(a(R.string.slow_connect));
                    alertDialog.setCancelable(false);
                    alertDialog.setButton(a(R.string.retry), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            fetchRemoteConfig();
                        }
                    });
                    alertDialog.show();
                }

            }
        });
    }

    /**
     * Backs the extra-codes grid with the list built in showExtraDialog. getItemId returns 0 for
     * every position.
     */
    public class ExtraGridAdapter extends BaseAdapter {
        ArrayList<String> items;

        public ExtraGridAdapter(ArrayList<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {



            final ViewHolder holder;
            // A recycled cell keeps its ViewHolder in the view tag, so only a new cell inflates
            // the layout through C() and looks up its label.
            if (view == null) {
                view = C().inflate(R.layout.extra_grid_item, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }


            holder.label.setText(items.get(i));
            // The listener is set again on every bind, so a recycled cell sends the code for its
            // current label. The label text is read at click time.
            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        // Sends only when the label names a config key with a non-empty value. In
                        // protocol mode the value goes through getInt, and in raw mode it is sent
                        // as a raw pattern string.
                        if (remoteConfig.has(holder.label.getText().toString())) {
                            if (!remoteConfig.getString(holder.label.getText().toString()).equalsIgnoreCase("")) {

                                if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("on")) {
                                    vibrator.vibrate(100);
                                }

                                if (remoteConfig.has("type")) {
                                    sendProtocolKey(remoteConfig.getInt(holder.label.getText().toString()));
                                } else {
                                    sendRawPattern(remoteConfig.getString(holder.label.getText().toString()));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            return view;
        }

        /**
         * Caches the cell's label view so that a recycled cell does not have to look it up again.
         */
        private class ViewHolder {
            TextView label;

            public ViewHolder(View view) {
                this.label = view.findViewById(R.id.txt_name);
            }
        }
    }


}
