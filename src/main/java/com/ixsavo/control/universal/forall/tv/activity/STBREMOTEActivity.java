/*
 * Shows a set-top-box infrared remote screen whose buttons are driven by a JSON key map loaded
 * from the file named in the launching intent. onCreate checks a native-derived key and storage
 * permission, then builds the layout and the IR transmitter with its matching PatternAdapter. It
 * hides the buttons the map lacks and wires the header, shortcut and extra-keys controls. Taps
 * reach onClick, back or the extra-key grid, which look the tapped key up in currentRemote. Maps
 * with a "type" field hold integer codes that go to sendIRCodeHex; other maps hold raw pulse
 * strings that go to sendIRCoderaw. onResume starts the transmitter and onDestroy stops it, so
 * sends only work between those calls.
 */
package com.ixsavo.control.universal.forall.tv.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.timnew.androidinfrared.IrCommand;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hsalf.smilerating.SmileRating;
import com.obd.infrared.InfraRed;
import com.obd.infrared.patterns.PatternAdapter;
import com.obd.infrared.patterns.PatternConverter;
import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitInfo;
import com.obd.infrared.transmit.TransmitterType;
import com.ixsavo.control.universal.forall.tv.MainApplication;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.SaveRemoteModel;
import com.ixsavo.control.universal.forall.tv.SharedPrefs;
import com.ixsavo.control.universal.forall.tv.TinyDB;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class STBREMOTEActivity extends AppCompatActivity {


    TextView id_header;
    private FirebaseAnalytics mFirebaseAnalytics;

    ImageView id_back_btn;
    ImageView id_index;
    /**
     * Created in onCreate for the detected transmitter type, started in onResume and stopped in
     * onDestroy; every send path goes through it.
     */
    private InfraRed infraRed;
    Method irMethod;
    Vibrator vibrator;
    TinyDB tinyDB;
    /**
     * Holds the last command built by sendIRCodeHex for any protocol (RC5, RC6 or the default
     * branch), not only NEC; its frequency and pattern feed the PatternConverter.
     */
    IrCommand necCommand;
    String remote_name;
    int index;
    /**
     * Built for the same TransmitterType the transmitter was created with, so the TransmitInfo it
     * produces matches the hardware path in use.
     */
    PatternAdapter patternAdapter;
    /**
     * Stays null until loadCurrentRemote succeeds. Whether it has a "type" key decides the
     * encoding for the whole screen: integer codes when present, raw pulse strings when absent.
     */
    JSONObject currentRemote = null;
    RelativeLayout arrow_control;
    TextView id_mode_view, id_swing_view, id_speed_view, id_tempture;
    LinearLayout id_swing, id_speed, id_extra_button;
    ImageView id_mute;
    Object irSensor;
    ImageView id_extra;
    ImageView id_power;
    ImageView menu_full;
    Boolean power = false;
    boolean flag = false;
    boolean match = false;
    ArrayList<SaveRemoteModel> saveRemoteModelArrayList = new ArrayList<>();
    TextView switch_button;

    static {
        // Runs once when the class is initialised, before any instance exists, so the two native
        // methods at the end can be bound; if the library cannot load, the class cannot be used at
        // all.
        System.loadLibrary("hello-jni");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the remote layout is never rebuilt for landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // When Share reports the key as missing, Splashscreen.text is rebuilt from the two native
        // strings, joined by "///".
        if (Share.isKeyNUll()) {
            Splashscreen.text = "";
            Splashscreen.text = unimplementedStringFromJNI();
            Splashscreen.text += "///" + code();
        }
        // Without storage permission the app is restarted and the layout is never set, so none of
        // the view setup below runs.
        if (!Share.StoragePermission(this)) {
            Share.RestartApp(STBREMOTEActivity.this);
        } else {
            // The key is checked again after the rebuild above; if it is still missing, the app
            // restarts instead of showing the remote.
            if (Share.isKeyNUll())
                Share.RestartApp(STBREMOTEActivity.this);
            else {
                setContentView(R.layout.activity_stbremote);
                id_header = findViewById(R.id.id_header);
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                id_power = findViewById(R.id.powerOnOff);
                menu_full = findViewById(R.id.menu_full);
                id_mute = findViewById(R.id.id_mute);
                switch_button = findViewById(R.id.switch_button);
                id_extra = findViewById(R.id.id_extra);
                arrow_control = findViewById(R.id.arrow_control);
                id_extra_button = findViewById(R.id.id_extra_button);
                id_back_btn = findViewById(R.id.id_back_btn);
                id_index = findViewById(R.id.id_index);
                tinyDB = new TinyDB(this);
                vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // Detection must come before createTransmitter and PatternAdapter, since both are
                // built for the type it returns.
                infraRed = new InfraRed(getApplication());
                final TransmitterType transmitterType = infraRed.detect();
                infraRed.createTransmitter(transmitterType);
                patternAdapter = new PatternAdapter(transmitterType);
                // Concatenating with "" turns a missing extra into the text "null" instead of
                // failing. For Company "X", remote "r1" and index 3, the "Company" value becomes
                // "X___r1==>3".
                Bundle intent_data = new Bundle();
                intent_data.putString("content_type", "" + getIntent().getStringExtra("Company") + "==" + getIntent().getStringExtra("remote"));
                intent_data.putString("Company", "" + getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
                mFirebaseAnalytics.logEvent("STB_Remote_Data", intent_data);
                Log.e("STB_Remote_Data", "params_for_tvremote" + intent_data);
                id_header.setText(getIntent().getStringExtra("remote_name"));
                // The index defaults to 0 when the intent carries none.
                index = getIntent().getIntExtra("index", 0);
                remote_name = getIntent().getStringExtra("remote");
                ImageView imageView = findViewById(R.id.id_back);
                final ImageView ic_more = findViewById(R.id.id_more);
                ImageView ic_plus = findViewById(R.id.id_plush);


                Log.e("tvremoteapp", "---1-----act---ic_plus" + Preference.getRemoteNameAppopen().toString());
                // The saved open mode decides which header button shows: only "stbremotesplashACT"
                // shows the more button, and any other value, including unknown ones, shows the
                // plus button.
                if (Preference.getRemoteNameAppopen().equalsIgnoreCase("stbremotesplash")) {
                    ic_plus.setVisibility(View.VISIBLE);
                    ic_more.setVisibility(View.GONE);
                }else if (Preference.getRemoteNameAppopen().equalsIgnoreCase("stbremotesplashACT")) {
                    ic_plus.setVisibility(View.GONE);
                    ic_more.setVisibility(View.VISIBLE);
                }else {
                    ic_plus.setVisibility(View.VISIBLE);
                    ic_more.setVisibility(View.GONE);
                }

                ic_plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getApplicationContext(), MainMenuActivity.class);
                        startActivity(i);
                    }
                });

                Log.e("tvremote", "--name----5-" + getIntent().getExtras().getString("filespace"));

                // Watches for the Home key. When this screen was opened with the filespace value
                // that shortCutMethod puts into shortcut intents, the activity finishes; the
                // "notshortcut" value only logs.
                HomeWatcher homeWatcher = new HomeWatcher(this);
                homeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
                    @Override
                    public void onHomePressed() {
                        Log.e("tvremote", "-------tvremoter---onpresde");

                        String filespace = getIntent().getExtras().getString("filespace");
                        if (filespace != null) {
                            if (filespace.equalsIgnoreCase("jordan")) {
                                finish();

                                Log.e("tvremoteapp", "------5-null");

                            } else if (filespace.equalsIgnoreCase("notshortcut")) {
                                Log.e("tvremoteapp", "------5-");

                            }
                        }


                    }

                    @Override
                    public void onHomeLongPressed() {

                    }
                });
                homeWatcher.startWatch();

                ic_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only devices that report the consumer IR feature open the next screen,
                        // with show_in_app set to false; other devices get an OK-only alert and
                        // stay here.
                        if (Boolean.valueOf(getPackageManager().hasSystemFeature("android.hardware.consumerir"))) {
                            Intent intent = new Intent(STBREMOTEActivity.this, AddTicketActivity.class).putExtra("show_in_app", (boolean) false);
                            startActivity(intent);
                        } else {
                            AlertDialog alertDialog = new AlertDialog.Builder(
                                    STBREMOTEActivity.this).create();
                            alertDialog.setTitle("Device Not Supported");
                            alertDialog.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
                            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    }
                });

                // The flag is cleared as soon as it is read, so only this one launch swaps the
                // more button for the shortcut button.
                if (Share.SHORTCUT_FLAG) {
                    Share.SHORTCUT_FLAG = false;
                    ic_more.setVisibility(View.GONE);
                    switch_button.setVisibility(View.VISIBLE);
                }

                // Asks for confirmation first; shortCutMethod runs only on "Yes".
                switch_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(STBREMOTEActivity.this);
                        alert.setTitle("Shortcut");
                        alert.setMessage("Are you sure want to create shortcut ?");
                        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                shortCutMethod();
                            }
                        });

                        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });

                        alert.show();
                    }
                });
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                // If loading fails, currentRemote stays null and the whole visibility block below
                // is skipped, leaving every button visible.
                loadCurrentRemote(getIntent().getStringExtra("file"));
                try {
                    if (currentRemote != null) {
                        // Maps with "type" store integer codes, where 0 means the key is unused;
                        // the else branch handles string maps, where an empty value means unused.
                        // A missing mute, menu or extra key hides its button in both branches.
                        if (currentRemote.has("type")) {
                            if (currentRemote.has("mute")) {
                                if (currentRemote.getInt("mute") == 0) {
                                    id_mute.setVisibility(View.GONE);
                                }
                            } else {
                                id_mute.setVisibility(View.GONE);
                            }

                            if (currentRemote.has("menu")) {
                                if (currentRemote.getInt("menu") == 0) {
                                    menu_full.setVisibility(View.GONE);
                                }
                            } else {
                                menu_full.setVisibility(View.GONE);
                            }
                            if (currentRemote.has("extra")) {
                                if (currentRemote.getString("extra").equalsIgnoreCase("")) {
                                    id_extra.setVisibility(View.GONE);
                                }
                            } else {
                                id_extra.setVisibility(View.GONE);
                            }
                            // Any one of the four arrow keys set to 0 hides the whole arrow pad; a
                            // missing arrow key leaves the pad as it is.
                            if (currentRemote.has("up")) {
                                if (currentRemote.getInt("up") == 0) {
                                    arrow_control.setVisibility(View.GONE);
                                }
                            }
                            if (currentRemote.has("down")) {
                                if (currentRemote.getInt("down") == 0) {
                                    arrow_control.setVisibility(View.GONE);
                                }
                            }
                            if (currentRemote.has("left")) {
                                if (currentRemote.getInt("left") == 0) {
                                    arrow_control.setVisibility(View.GONE);
                                }
                            }
                            if (currentRemote.has("right")) {
                                if (currentRemote.getInt("right") == 0) {
                                    arrow_control.setVisibility(View.GONE);
                                }
                            }


                            // The back button is hidden when the map has no "raw" key. It is also
                            // hidden when "exit" is 0 and "back" is 0 or missing. For a map with
                            // "raw" and "exit" 0 and no "back", it becomes invisible; with "exit"
                            // 5 it stays visible.
                            if (currentRemote.has("raw")) {

                                if (currentRemote.has("exit")) {
                                    if (currentRemote.getInt("exit") == 0) {
                                        if (currentRemote.has("back")) {
                                            if (currentRemote.getInt("back") == 0) {
                                                id_back_btn.setVisibility(View.INVISIBLE);
                                            }
                                        } else {
                                            id_back_btn.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }

                            } else {
                                id_back_btn.setVisibility(View.INVISIBLE);
                            }
                            // INVISIBLE keeps the button's space in the layout, and turning off
                            // clicks stops taps on the hidden view from reaching its handler.
                            if (currentRemote.has("index")) {
                                if (currentRemote.getInt("index") == 0) {
                                    id_index.setVisibility(View.INVISIBLE);
                                    id_index.setClickable(false);

                                }
                            } else {
                                id_index.setVisibility(View.INVISIBLE);
                                id_index.setClickable(false);
                            }
                            // One colour set to 0 hides the whole colour row. getInt throws
                            // JSONException when a colour key is absent; that is caught below, and
                            // the row then stays visible.
                            if (currentRemote.getInt("blue") == 0 || currentRemote.getInt("red") == 0 || currentRemote.getInt("green") == 0 || currentRemote.getInt("yellow") == 0) {
                                id_extra_button.setVisibility(View.GONE);
                            }

                        } else {
                            // getString also returns numbers as text, so only a truly empty string
                            // hides a button in this branch.
                            if (currentRemote.has("mute")) {
                                if (currentRemote.getString("mute").equalsIgnoreCase("")) {
                                    id_mute.setVisibility(View.GONE);
                                }
                            } else {
                                id_mute.setVisibility(View.GONE);
                            }
                            if (currentRemote.has("menu")) {
                                if (currentRemote.getString("menu").equalsIgnoreCase("")) {
                                    menu_full.setVisibility(View.GONE);
                                }
                            } else {
                                menu_full.setVisibility(View.GONE);
                            }
                            if (currentRemote.has("extra")) {
                                if (currentRemote.getString("extra").equalsIgnoreCase("")) {
                                    id_extra.setVisibility(View.GONE);
                                }
                            } else {
                                id_extra.setVisibility(View.GONE);
                            }
                            if (currentRemote.has("up")) {
                                if (currentRemote.getString("up").equalsIgnoreCase("")) {
                                    arrow_control.setVisibility(View.GONE);
                                }
                            }
                            if (currentRemote.has("down")) {
                                if (currentRemote.getString("down").equalsIgnoreCase("")) {
                                    arrow_control.setVisibility(View.GONE);
                                }
                            }
                            if (currentRemote.has("left")) {
                                if (currentRemote.getString("left").equalsIgnoreCase("")) {
                                    arrow_control.setVisibility(View.GONE);
                                }
                            }
                            if (currentRemote.has("right")) {
                                if (currentRemote.getString("right").equalsIgnoreCase("")) {
                                    arrow_control.setVisibility(View.GONE);
                                }
                            }


                            if (currentRemote.has("raw")) {
                                if (currentRemote.has("exit")) {
                                    if (currentRemote.getString("exit").equalsIgnoreCase("")) {
                                        if (currentRemote.has("back")) {
                                            if (currentRemote.getString("back").equalsIgnoreCase("")) {
                                                id_back_btn.setVisibility(View.INVISIBLE);
                                            }
                                        } else {
                                            id_back_btn.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            } else {
                                id_back_btn.setVisibility(View.INVISIBLE);
                            }
                            if (currentRemote.has("index")) {
                                if (currentRemote.getString("index").equalsIgnoreCase("")) {
                                    id_index.setVisibility(View.INVISIBLE);
                                    id_index.setClickable(false);

                                }
                            } else {
                                id_index.setVisibility(View.INVISIBLE);
                                id_index.setClickable(false);
                            }
                            // As in the integer branch, an absent colour key throws JSONException
                            // and leaves the colour row visible.
                            if (currentRemote.getString("blue").equalsIgnoreCase("") || currentRemote.getString("red").equalsIgnoreCase("") || currentRemote.getString("green").equalsIgnoreCase("") || currentRemote.getString("yellow").equalsIgnoreCase("")) {
                                id_extra_button.setVisibility(View.GONE);
                            }

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Set after the try block, so the extra button gets its handler even when parsing
                // the map threw.
                id_extra.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open_dialog();
                    }
                });
            }

        }
    }

    /**
     * Builds a home-screen shortcut from the static MainActivity.saveRemoteModel, so that model
     * must be set before this runs. Below API 26 it broadcasts the legacy install intent with
     * duplicates off. From API 26 it asks ShortcutManager to pin a shortcut whose ID and label are
     * the company name. Both intents carry the same extras that onCreate reads.
     */
    private void shortCutMethod() {

        // Turns the model's image name into a drawable ID; getIdentifier returns 0 when no
        // drawable has that name.
        int resourceId = this.getResources().getIdentifier(MainActivity.saveRemoteModel.getImage_name(), "drawable", getApplicationContext().getPackageName());

        if (Build.VERSION.SDK_INT < 26) {

            Intent sIntent = new Intent(this, STBREMOTEActivity.class);
            sIntent.putExtra("index", MainActivity.saveRemoteModel.getIndex());
            sIntent.putExtra("remote", MainActivity.saveRemoteModel.getRemote_id());
            sIntent.putExtra("remote_name", MainActivity.saveRemoteModel.getCompany_name());
            sIntent.putExtra("main", MainActivity.saveRemoteModel.getCompany_name());
            sIntent.putExtra("Company", MainActivity.saveRemoteModel.getMain_name());
            sIntent.putExtra("file", MainActivity.saveRemoteModel.getFilename());
            // This filespace value is what the Home-key handler in onCreate checks before
            // finishing the activity.
            sIntent.putExtra("filespace", "jordan");
            Intent shortcutintent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            shortcutintent.putExtra("android.intent.extra.shortcut.INTENT", sIntent);
            shortcutintent.putExtra("android.intent.extra.shortcut.NAME", MainActivity.saveRemoteModel.getCompany_name());
            shortcutintent.putExtra("duplicate", false);
            shortcutintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(this, resourceId));
            sendBroadcast(shortcutintent);
            // The toast shows right after the broadcast is sent, whatever the launcher then does
            // with it.
            Toast.makeText(STBREMOTEActivity.this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();
        } else {
            Intent st = new Intent(STBREMOTEActivity.this, STBREMOTEActivity.class);
            // ShortcutInfo.Builder.setIntent rejects an intent without an action, so one is set
            // here.
            st.setAction("android.intent.action.CREATE_SHORTCUT");
            st.putExtra("index", MainActivity.saveRemoteModel.getIndex());
            st.putExtra("remote", MainActivity.saveRemoteModel.getRemote_id());
            st.putExtra("remote_name", MainActivity.saveRemoteModel.getCompany_name());
            st.putExtra("main", MainActivity.saveRemoteModel.getCompany_name());
            st.putExtra("Company", MainActivity.saveRemoteModel.getMain_name());
            st.putExtra("file", MainActivity.saveRemoteModel.getFilename());
            st.putExtra("filespace", "jordan");
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            if (shortcutManager.isRequestPinShortcutSupported())
            {
                ShortcutInfo pinShortcutInfo =
                        new ShortcutInfo.Builder(STBREMOTEActivity.this, MainActivity.saveRemoteModel.getCompany_name())
                                .setIntent(st)
                                .setIcon(Icon.createWithResource(STBREMOTEActivity.this, resourceId))
                                .setShortLabel(MainActivity.saveRemoteModel.getCompany_name())
                                .build();

                // This only asks the launcher to pin; the user may still decline, and the toast
                // below shows anyway.
                shortcutManager.requestPinShortcut(pinShortcutInfo, null);
                System.out.println("added_to_homescreen");
                Toast.makeText(STBREMOTEActivity.this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();
            }else {
                // When the launcher cannot pin shortcuts, the only result is a console line; the
                // user sees nothing.
                System.out.println("failed_to_add");
            }

        }
    }


    /**
     * Like onClick, the tapped view's tag names the JSON key. When that key's value is empty, or 0
     * in an integer map, the "back" code is sent instead. If the tag key is absent, nothing is
     * sent. Any exception, including the one raised while currentRemote is null, is caught and
     * printed.
     */
    public void back(View itemView) {
        try {
            if (currentRemote.has(itemView.getTag().toString())) {
                // In integer maps getString returns "0" rather than an empty string, so the getInt
                // check is what filters unused keys. The short-circuit keeps getInt from running
                // on raw strings in maps without "type".
                if (!currentRemote.getString(itemView.getTag().toString()).equalsIgnoreCase("") && !(currentRemote.has("type") && currentRemote.getInt(itemView.getTag().toString()) == 0)) {
                    // A 100 ms vibration marks each accepted press before the code is sent.
                    vibrator.vibrate(100); // make  haptic feedback
                    if (currentRemote.has("type")) {
                        sendIRCodeHex(currentRemote.getInt(itemView.getTag().toString()));
                    } else {
                        sendIRCoderaw(currentRemote.getString(itemView.getTag().toString()));

                    }
                } else {
                    // A "back" key absent from the map throws here; the exception is caught below
                    // and nothing is sent.
                    if (!currentRemote.getString("back").equalsIgnoreCase("")) {
                        vibrator.vibrate(100); // make  haptic feedback
                        if (currentRemote.has("type")) {
                            sendIRCodeHex(currentRemote.getInt("back"));
                        } else {
                            sendIRCoderaw(currentRemote.getString("back"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes the tapped View, matching the signature used by a layout onClick attribute. The view's
     * tag is the JSON key to send, and unused keys (empty, or 0 in integer maps) are ignored.
     */
    public void onClick(View itemView) {
        try {
            if (currentRemote.has(itemView.getTag().toString())) {
                if (!currentRemote.getString(itemView.getTag().toString()).equalsIgnoreCase("") && !(currentRemote.has("type") && currentRemote.getInt(itemView.getTag().toString()) == 0)) {
                    vibrator.vibrate(100); // make  haptic feedback
                    if (currentRemote.has("type")) {
                        sendIRCodeHex(currentRemote.getInt(itemView.getTag().toString()));
                    } else {
                        sendIRCoderaw(currentRemote.getString(itemView.getTag().toString()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions are swallowed, so after a failure currentRemote keeps its previous value, which
     * is null on first load.
     */
    private void loadCurrentRemote(String filename) {
        try {
            currentRemote = Share.getRemote(this, filename);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Splits the map's "extra" value on commas into key names and shows them in a grid, for
     * example "a,b" becomes two items. A value without commas gives one item, and a missing or
     * empty value gives an empty grid. split keeps surrounding spaces, so " b" does not match a
     * key named "b" when tapped.
     */
    public void open_dialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.extra_dialog);
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        GridView gv = dialog.findViewById(R.id.gridview);
        ArrayList<String> extra_keys = new ArrayList<>();
        try {
            if (currentRemote != null) {
                if (currentRemote.has("extra")) {
                    if (!currentRemote.getString("extra").equalsIgnoreCase("")) {
                        String keys = currentRemote.getString("extra");
                        if (keys.contains(",")) {
                            String[] keys_arr = keys.split(",");
                            extra_keys.clear();
                            Collections.addAll(extra_keys, keys_arr);
                        } else {
                            extra_keys.clear();
                            extra_keys.add(keys);
                        }

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyAdapter mAdapter = new MyAdapter(extra_keys);
        gv.setAdapter(mAdapter);
        dialog.show();
    }

    /**
     * Runs after every onCreate and each return to the screen. It restarts the transmitter and
     * loads ads when Share says ads are due and none are loaded yet. It restarts the app when the
     * remote file in the intent can no longer be read through Share.getRemote.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (infraRed != null) {
            infraRed.start();
        }
        if (Share.isNeedToAdShow(getApplicationContext())) {
            if (MainApplication.getInstance() != null && !MainApplication.getInstance().isLoaded()) {
                MainApplication.getInstance().LoadAds(getClass().getSimpleName());
            }
        }
        if (getIntent() != null)
            if (getIntent().getStringExtra("file") != null && !getIntent().getStringExtra("file").equalsIgnoreCase(""))
                if (Share.getRemote(this, getIntent().getStringExtra("file")) == null) {
                    Share.RestartApp(STBREMOTEActivity.this);
                }


    }


    /**
     * Stops the transmitter that onResume started, so the IR hardware is released when the
     * activity goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (infraRed != null) {
            infraRed.stop();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * In "stbremotesplash" mode, back opens an exit dialog and never calls super, so the activity
     * stays. In "stbremotesplashACT" mode the activity finishes, PairedActivity closes and the
     * mode is reset. In any other mode only PairedActivity closes and the mode is reset, so the
     * next back press shows the exit dialog.
     */
    @Override
    public void onBackPressed() {

        if (Preference.getRemoteNameAppopen().equalsIgnoreCase("stbremotesplash")) {


            final Dialog dialog = new Dialog(STBREMOTEActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_finish_alert);
            SmileRating smileRating = dialog.findViewById(R.id.smile_rating);
            Button btn_ok = dialog.findViewById(R.id.btn_yes);
            Button btnno = dialog.findViewById(R.id.btn_no);

            btnno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The home screen is launched before System.exit, so the user lands there as
                    // the process ends.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    System.exit(0);
                    finish();
                }
            });
            // Opens a developer page in turn, using the saved counter more_app_count. Values 0, 1
            // and 2 open pages one to three and save the next value; 3 opens page four and saves
            // 0. Any other value opens the second page without saving. For example, with the count
            // at 2 the third page opens and 3 is saved, so the next tap opens the fourth and wraps
            // to 0.
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                        if (Share.isNeedToAdShow(getApplicationContext())) {
                            int cou = SharedPrefs.getInt(getApplicationContext(), "more_app_count");

                            Log.e("flagstring", "-0---flag--" + cou);


                            if (cou == 0) {
                                Log.e("flagstring", "-1---flag--" + cou);
                                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Acme%20Labs"));
                                startActivity(browse);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", cou + 1);
                            } else if (cou == 1) {
                                Log.e("flagstring", "-2---flag--" + cou);
                                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Demo+Apps+One"));
                                startActivity(browse);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", cou + 1);
                            } else if (cou == 2) {
                                Log.e("flagstring", "--3--flag--" + cou);
                                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Demo+Apps+Two"));
                                startActivity(browse);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", cou + 1);
                            } else if (cou == 3) {
                                Log.e("flagstring", "--4--flag--" + cou);
                                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Demo+Apps+Three"));
                                startActivity(browse);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", 0);
                            } else {
                                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Demo+Apps+One"));
                                startActivity(browse);
                            }
                        } else {
                            Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Demo+Apps+One"));
                            startActivity(browse);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Only GOOD and GREAT open the store rating page; the three lower ratings do nothing.
            smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
                @Override
                public void onSmileySelected(int smiley, boolean reselected) {
                    switch (smiley) {
                        case SmileRating.BAD:
                            break;
                        case SmileRating.GOOD:
                            rate_app();
                            break;
                        case SmileRating.GREAT:
                            rate_app();
                            break;
                        case SmileRating.OKAY:
                            break;
                        case SmileRating.TERRIBLE:
                            break;
                    }

                }
            });


            dialog.show();

            Log.e("tvremoteapp", "----act----ic_spala");
        }else if (Preference.getRemoteNameAppopen().equalsIgnoreCase("stbremotesplashACT")) {
            super.onBackPressed();
            if (PairedActivity.pairedActivity != null) {
                PairedActivity.pairedActivity.finish();
            }
            Preference.setRemoteNameAppopen("stbremotesplash");
            Log.e("tvremoteapp", "----act----ic_more_____act---2");
        } else {
            if (PairedActivity.pairedActivity != null) {
                PairedActivity.pairedActivity.finish();
            }
            Preference.setRemoteNameAppopen("stbremotesplash");
            Log.e("tvremoteapp", "----act----ic_more_____act---2");
        }
    }


    /**
     * Tries the market: scheme first; when no installed app handles it, ActivityNotFoundException
     * falls back to the web page for the same package.
     */
    private void rate_app() {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rateIntent);
        }
    }


    /**
     * Builds the pulse pattern for an integer key code from the map's "type". "rc5" and "rc6" use
     * the map's "freq"; any other type goes to the NEC builder with 32 as its first argument. The
     * pattern is treated as carrier cycles and sent through the adapter; any failure, such as a
     * missing "freq", is caught and printed.
     */
    public void sendIRCodeHex(int keyhex) {
        try {
            if (currentRemote.getString("type").equalsIgnoreCase("rc5")) {
                necCommand = IrCommand.RC5.buildRC5(currentRemote.getInt("freq"), keyhex);

                PatternConverter patternConverter = new PatternConverter(PatternType.Cycles, necCommand.frequency, necCommand.pattern);
                TransmitInfo transmitInfo = patternAdapter.createTransmitInfo(patternConverter);
                infraRed.transmit(transmitInfo);

            } else if (currentRemote.getString("type").equalsIgnoreCase("rc6")) {
                necCommand = IrCommand.RC6.buildRC6(currentRemote.getInt("freq"), keyhex);
                PatternConverter patternConverter = new PatternConverter(PatternType.Cycles, necCommand.frequency, necCommand.pattern);
                TransmitInfo transmitInfo = patternAdapter.createTransmitInfo(patternConverter);
                infraRed.transmit(transmitInfo);
            } else {
                necCommand = IrCommand.NEC.buildNEC(32, keyhex);

                PatternConverter patternConverter = new PatternConverter(PatternType.Cycles, necCommand.frequency, necCommand.pattern);
                TransmitInfo transmitInfo = patternAdapter.createTransmitInfo(patternConverter);
                infraRed.transmit(transmitInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raw codes are comma-separated integers: the first is the carrier frequency and the rest are
     * the pulse lengths in cycles. For example "38000,342,171,21" sends frequency 38000 with the
     * pattern [342, 171, 21]. Pronto strings, recognised by a leading "0000 ", are converted to
     * this form first.
     */
    public void sendIRCoderaw(String keyraw) {
        try {

            if (keyraw.startsWith("0000 ")) {
                keyraw = Share.convertProntoHexStringToIntString(keyraw);
            }
            // Whitespace around numbers or any non-numeric entry makes parseInt throw; the catch
            // below swallows it and nothing is sent.
            String[] pulses = keyraw.split(",");


            List<String> lines = new ArrayList<String>();
            for (int i = 0; i < pulses.length; i++) {
                if (i != 0)
                    lines.add(pulses[i]);

            }
            int frequency = Integer.parseInt(pulses[0]);
            String[] pulses_data = lines.toArray(new String[lines.size()]);

            int[] patternData = new int[pulses_data.length];
            for (int i = 0; i < pulses_data.length; i++) {
                patternData[i] = Integer.parseInt(pulses_data[i]);
            }
            PatternConverter patternConverter = new PatternConverter(PatternType.Cycles, frequency, patternData);
            TransmitInfo transmitInfo = patternAdapter.createTransmitInfo(patternConverter);
            infraRed.transmit(transmitInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Grid adapter for the extra-key dialog. It keeps the list it is given by reference, and every
     * item's ID is 0.
     */
    public class MyAdapter extends BaseAdapter {
        ArrayList<String> stringArrayList;

        public MyAdapter(ArrayList<String> stringArrayList) {
            this.stringArrayList = stringArrayList;
        }

        @Override
        public int getCount() {

            return stringArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return stringArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MyViewHolder mViewHolder;
            // Inflates only when the grid has no view to recycle, and keeps the holder in the
            // view's tag so recycled views skip findViewById.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.extra_grid_item,
                        parent, false);
                mViewHolder = new MyViewHolder(convertView);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (MyViewHolder) convertView.getTag();
            }
            mViewHolder.tvTitle.setText(stringArrayList.get(position));
            // The listener is replaced on every bind so a recycled view reads its current label.
            // The label is the JSON key to send. Unlike onClick, zero is not filtered in integer
            // maps: getString of 0 is "0", not empty, so code 0 is sent.
            mViewHolder.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        if (currentRemote.has(mViewHolder.tvTitle.getText().toString())) {
                            if (!currentRemote.getString(mViewHolder.tvTitle.getText().toString()).equalsIgnoreCase("")) {
                                vibrator.vibrate(100); // make  haptic feedback
                                if (currentRemote.has("type")) {
                                    sendIRCodeHex(currentRemote.getInt(mViewHolder.tvTitle.getText().toString()));
                                } else {
                                    sendIRCoderaw(currentRemote.getString(mViewHolder.tvTitle.getText().toString()));
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            return convertView;
        }

        /**
         * Caches the label TextView of one grid cell, so getView does not look it up again for
         * recycled views.
         */
        private class MyViewHolder {
            TextView tvTitle;

            public MyViewHolder(View item) {
                tvTitle = (TextView) item.findViewById(R.id.txt_name);

            }
        }
    }

    /**
     * Native methods implemented by the 'hello-jni' library loaded above.
     */
    public native String unimplementedStringFromJNI();

    /**
     * Its result is joined after "///" to the other native string in onCreate when Share reports
     * the key as missing.
     */
    public native String code();


}
