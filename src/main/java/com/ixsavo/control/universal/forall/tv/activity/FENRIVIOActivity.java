/*
 * Runs an on-screen air-conditioner remote that turns button touches into infrared transmissions,
 * using a remote loaded as a JSONObject by Share.getRemote from the "file" intent extra. onCreate
 * builds the views, detects the IR transmitter and calls loadCurrentRemote before it attaches the
 * touch listener; onTouch then sends each press to PowerOn/PowerOff, Mode, Fan, Swing, TempUp or
 * TempDown. Each handler picks one of four code formats from the keys the remote holds ("raw" with
 * "type", "raw" alone, "json", or none of these). It then advances a shared counter, updates a
 * label and sends a code through sendIRCoderaw or SendIRFunction/sendIRCode. The activity also
 * pins home-screen shortcuts that relaunch it with the same extras, and it shows an exit dialog on
 * back press.
 */
package com.ixsavo.control.universal.forall.tv.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own OnTouchListener, so one onTouch method serves all six control views. The
 * power flag blocks every control except the power button while the unit is shown as off.
 */
public class FENRIVIOActivity extends AppCompatActivity implements View.OnTouchListener {

    Vibrator vibrator;
    /**
     * Holds the loaded remote's codes. It stays null if Share.getRemote returns null or loading
     * throws, and then every handler below sends nothing. Its keys ("raw", "type", "json") decide
     * which branch each handler takes.
     */
    JSONObject currentRemote = null;
    String remote_name;
    TextView id_header, id_tempture, id_speed_view, id_swing_view, id_mode_view;
    ImageView id_power, id_tempture_up, id_tempture_down, id_mode;
    LinearLayout id_speed, layout_off, id_swing;
    /**
     * Tracks whether the unit was last switched on. Each ACTION_DOWN on the power view flips it,
     * and every other control checks it first. It starts false, which matches the "Off" text shown
     * when the screen is built.
     */
    Boolean power = false;
    int index;
    TextView switch_button;
    Method sIR;
    boolean flag = false;
    /**
     * For "json" remotes, temp, fan and mode are joined into the key of one combined code. For
     * example, mode "C", temp 24 and fan "F2" give "C24F2". Each handler changes only its own part
     * before it rebuilds the key.
     */
    int temp = 26;
    String fan = "F1";
    String mode = "C";
    /**
     * Position in the mode cycle. For typed remotes it is an index into modeOpt. For the other
     * formats it is a 1-based step in a fixed sequence, and 0 means the next press starts that
     * sequence again.
     */
    private int counterMode = 0;
    /**
     * Set temperature as shown on screen. It starts at 26 like temp, and PowerOn resets it to 26.
     * Typed remotes keep it within min_temp..max_temp; the other formats keep it within 18..30.
     */
    private int counterTemp = 26;
    /**
     * Fan position, handled like counterMode: an index into fanOpt for typed remotes, otherwise a
     * step from 1 to 4 that resets to 0 after the fourth speed.
     */
    private int counterFan = 0;
    /**
     * Swing position: an index into swingOpt for typed remotes, otherwise a toggle that alternates
     * between 1 and 0.
     */
    private int counterSwing = 0;
    /**
     * Defaults that loadCurrentRemote overwrites from the "min Temp" and "max Temp" keys of a
     * typed remote. Only the typed branches of TempUp and TempDown read them, and the other
     * branches use the fixed range 18..30.
     */
    int min_temp = 18;
    int max_temp = 30;
    /**
     * Scratch flag for PowerOn's search for "swing auto". It is cleared right after use, so each
     * power-on searches again.
     */
    boolean match = false;
    Object irS;
    ArrayList<SaveRemoteModel> saveRemoteModelArrayList = new ArrayList<>();
    /**
     * Option names found in a typed remote, added in a fixed order. Each name is also the JSON key
     * that holds that option's raw code, so Fan, Swing and Mode can pass a list entry straight to
     * currentRemote.getString.
     */
    ArrayList<String> fanOpt = new ArrayList<>();
    ArrayList<String> swingOpt = new ArrayList<>();
    ArrayList<String> modeOpt = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so a rotation does not recreate the activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // When Share reports no key, Splashscreen.text is rebuilt from the two native methods
        // joined by "///". The checks below repeat the same key test and restart the app if it
        // still reports no key.
        if (Share.isKeyNUll()) {
            Splashscreen.text = "";
            Splashscreen.text = unimplementedStringFromJNI();
            Splashscreen.text += "///" + code();
        }
        // Without storage permission the app restarts instead of building the screen. No view,
        // transmitter or remote is set up in that case, which is why onResume and onDestroy test
        // infraRed for null.
        if (!Share.StoragePermission(this)) {
            Share.RestartApp(this);
        } else {
            if (Share.isKeyNUll()) {
                Share.RestartApp(this);
            } else {
                // The layout must be set before any findViewById call below, or those calls return
                // null.
                setContentView(R.layout.activity_fenrivio);
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                id_header = findViewById(R.id.id_header);
                id_tempture = findViewById(R.id.id_tempture);
                id_speed_view = findViewById(R.id.id_speed_view);
                layout_off = findViewById(R.id.layout_off);
                id_swing_view = findViewById(R.id.id_swing_view);
                id_mode_view = findViewById(R.id.id_mode_view);
                id_power = findViewById(R.id.id_power);
                id_tempture_up = findViewById(R.id.id_tempture_up);
                id_tempture_down = findViewById(R.id.id_tempture_down);
                id_mode = findViewById(R.id.id_mode);
                id_speed = findViewById(R.id.id_speed);
                id_swing = findViewById(R.id.id_swing);
                switch_button = findViewById(R.id.switch_button);
                temp_updown_img = findViewById(R.id.temp_updown_img);
                // Both createTransmitter and PatternAdapter receive the detected transmitter type.
                // This keeps the patterns that sendIRCode builds through the adapter in the form
                // the active transmitter expects.
                tinyDB = new TinyDB(this);
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                infraRed = new InfraRed(getApplication());
                TransmitterType type = infraRed.detect();
                infraRed.createTransmitter(type);
                patternAdapter = new PatternAdapter(type);
                //firebase

                Bundle params_for_Acactivity = new Bundle();
                // Logs which remote was opened. Missing extras appear as the text "null" through
                // string concatenation, and index falls back to 0.
                params_for_Acactivity.putString("content_type", getIntent().getStringExtra("Company") + "==" + getIntent().getStringExtra("remote"));
                params_for_Acactivity.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
                mFirebaseAnalytics.logEvent("AC_Remote_Data", params_for_Acactivity);
                Log.e("AC_Remote_Data", "params_for_tvremote" + params_for_Acactivity);


                id_header = findViewById(R.id.id_header);
                // The title comes from the "remote_name" extra, which shortCutMethod fills with
                // the company name when it builds a shortcut.
                id_header.setText(getIntent().getStringExtra("remote_name"));
                index = getIntent().getIntExtra("index", 0);
                remote_name = getIntent().getStringExtra("remote");
                ImageView id_back = findViewById(R.id.id_back);
                ImageView ic_more = findViewById(R.id.id_more);
                final ImageView ic_plus = findViewById(R.id.id_plush);


                Log.e("tvremoteapp", "---1-----act---ic_plus" + Preference.getRemoteNameAppopen().toString());
                // The stored remote-open preference controls which top-right button appears.
                // "acremotesplash" and any unknown value show the plus button, and
                // "acremotesplashACT" shows the more button instead.
                if (Preference.getRemoteNameAppopen().equalsIgnoreCase("acremotesplash")) {
                    ic_plus.setVisibility(View.VISIBLE);
                    ic_more.setVisibility(View.GONE);
                } else if (Preference.getRemoteNameAppopen().equalsIgnoreCase("acremotesplashACT")) {
                    ic_plus.setVisibility(View.GONE);
                    ic_more.setVisibility(View.VISIBLE);
                } else {
                    ic_plus.setVisibility(View.VISIBLE);
                    ic_more.setVisibility(View.GONE);
                }

                ic_plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The plus button opens MainMenuActivity on top of this screen, which
                        // stays in the back stack.
                        Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
                        startActivity(intent);
                    }
                });


                Log.e("tvremote", "--name----5-" + getIntent().getExtras().getString("filespace"));
                // On a home press, a screen launched from a home-screen shortcut (filespace
                // "homeshortcut", as set by shortCutMethod) finishes itself. One launched with
                // "notshortcut" only logs and stays alive. Watching starts only after the listener
                // is set.
                HomeWatcher mHomeWatcher = new HomeWatcher(this);
                mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
                    @Override
                    public void onHomePressed() {
                        Log.e("tvremote", "-------tvremoter---onpresde");

                        String name = getIntent().getExtras().getString("filespace");
                        if (name != null) {
                            if (name.equalsIgnoreCase("homeshortcut")) {
                                finish();
                                Log.e("tvremoteapp", "------5-null");
                            } else if (name.equalsIgnoreCase("notshortcut")) {
                                Log.e("tvremoteapp", "------5-");
                            }
                        }
                    }

                    @Override
                    public void onHomeLongPressed() {

                    }
                });
                mHomeWatcher.startWatch();



                ic_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only devices that report FEATURE_CONSUMER_IR open AddTicketActivity,
                        // with show_in_app set to false. Other devices get a one-button dialog
                        // that explains the missing infrared emitter.
                        if (Boolean.valueOf(getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)).booleanValue()) {
                            Intent intent = new Intent(FENRIVIOActivity.this, AddTicketActivity.class).putExtra("show_in_app", false);
                            startActivity(intent);
                        } else {
                            AlertDialog alertdilog = new AlertDialog.Builder(FENRIVIOActivity.this).create();
                            alertdilog.setTitle("Device Not Supported");
                            alertdilog.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
                            alertdilog.setButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            });
                            alertdilog.show();
                        }

                    }
                });

                id_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Routes the on-screen back arrow through onBackPressed, so it follows the
                        // same preference-based rules as the system back key.
                        onBackPressed();
                    }
                });

                // SHORTCUT_FLAG is a one-shot static. It is cleared as soon as it is read, so only
                // the first screen built after it was set swaps the more button for the shortcut
                // switch.
                if (Share.SHORTCUT_FLAG) {
                    Share.SHORTCUT_FLAG = false;
                    ic_more.setVisibility(View.GONE);
                    switch_button.setVisibility(View.VISIBLE);
                    Log.e("tvremoteshortcut", "----------ac----------1--");
                }

                switch_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks for confirmation before shortCutMethod runs, and "No" only closes
                        // the dialog.
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(FENRIVIOActivity.this);

                        builder.setTitle("Shortcut");
                        builder.setMessage("Are you sure want to create shortcut ?");
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                shortCutMethod();
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();

                    }
                });


                // The remote and its option lists are loaded before any touch listener is
                // attached, so a touch never reaches a handler before loading has finished.
                loadCurrentRemote(getIntent().getStringExtra("file"));
                // The screen starts with the powered-off look to match power == false. PowerOn
                // later reveals the mode, fan and temperature views.
                id_tempture.setText("Off");
                layout_off.setVisibility(View.GONE);
                id_mode_view.setVisibility(View.GONE);
                id_swing_view.setVisibility(View.GONE);
                id_speed_view.setVisibility(View.GONE);
                // All six controls share onTouch, which tells them apart by view id.
                id_power.setOnTouchListener(this);
                id_tempture_up.setOnTouchListener(this);
                id_tempture_down.setOnTouchListener(this);
                id_mode.setOnTouchListener(this);
                id_speed.setOnTouchListener(this);
                id_swing.setOnTouchListener(this);
            }
        }
    }

    /**
     * Builds a home-screen shortcut for the remote in the static MainActivity.saveRemoteModel, not
     * from this activity's own intent. Both branches put the extras that onCreate reads, plus
     * filespace "homeshortcut", so the relaunched screen finishes itself when home is pressed.
     */
    private void shortCutMethod() {

        // getIdentifier returns 0 when no drawable has the stored image name, and that 0 is then
        // passed on as the icon resource.
        int res = getResources().getIdentifier(MainActivity.saveRemoteModel.getImage_name(), "drawable", getApplicationContext().getPackageName());

        // Below API 26 the launcher install-shortcut broadcast is sent. From API 26 on,
        // ShortcutManager's pin request is used instead.
        if (Build.VERSION.SDK_INT < 26) {
            Intent shortcutIntent = new Intent(FENRIVIOActivity.this, FENRIVIOActivity.class);
            shortcutIntent.putExtra("index", MainActivity.saveRemoteModel.getIndex());
            shortcutIntent.putExtra("remote", MainActivity.saveRemoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", MainActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("main", MainActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", MainActivity.saveRemoteModel.getMain_name());
            shortcutIntent.putExtra("file", MainActivity.saveRemoteModel.getFilename());
            shortcutIntent.putExtra("filespace", "homeshortcut");
            Intent intent = new Intent();
            intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, MainActivity.saveRemoteModel.getCompany_name());
            // "duplicate" set to false asks the launcher not to add a second shortcut with the
            // same name.
            intent.putExtra("duplicate", false);
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(FENRIVIOActivity.this, res));
            sendBroadcast(intent);

            // This toast shows as soon as the broadcast is sent, whether or not a launcher handles
            // it.
            Toast.makeText(this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();
        } else {
            Intent shortcutInfoIntent = new Intent(FENRIVIOActivity.this, FENRIVIOActivity.class);
            // An action is set because ShortcutInfo.Builder.setIntent rejects an intent that has
            // none. onCreate never reads this action.
            shortcutInfoIntent.setAction(Intent.ACTION_CREATE_SHORTCUT);
            shortcutInfoIntent.putExtra("index", MainActivity.saveRemoteModel.getIndex());
            shortcutInfoIntent.putExtra("remote", MainActivity.saveRemoteModel.getRemote_id());
            shortcutInfoIntent.putExtra("remote_name", MainActivity.saveRemoteModel.getCompany_name());
            shortcutInfoIntent.putExtra("main", MainActivity.saveRemoteModel.getCompany_name());
            shortcutInfoIntent.putExtra("Company", MainActivity.saveRemoteModel.getMain_name());
            shortcutInfoIntent.putExtra("file", MainActivity.saveRemoteModel.getFilename());
            shortcutInfoIntent.putExtra("filespace", "homeshortcut");
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            // Launchers that cannot pin shortcuts get no request, and only a console line is
            // printed.
            if (shortcutManager.isRequestPinShortcutSupported()) {
                // The company name is both the shortcut id and its label, so two remotes from the
                // same company share one id.
                ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(FENRIVIOActivity.this, MainActivity.saveRemoteModel.getCompany_name()).setIntent(shortcutInfoIntent).setIcon(Icon.createWithResource(FENRIVIOActivity.this, res)).setShortLabel(MainActivity.saveRemoteModel.getCompany_name()).build();
                // requestPinShortcut only asks the launcher, and the toast below appears before
                // the user confirms the pin.
                shortcutManager.requestPinShortcut(pinShortcutInfo, null);
                System.out.println("added_to_homescreen");
                Toast.makeText(this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();

            } else {
                System.out.println("failed_to_add");
            }
        }


    }

    /**
     * Fills min_temp, max_temp and the option lists, but only for typed remotes ("raw" plus
     * "type"). Other formats leave the lists empty and use fixed key names in the handlers. getInt
     * and getString throw JSONException when a key is missing, which stops the rest of the scan.
     * For example, a remote without "Fan Low" ends with at most "Fan Auto" in fanOpt and with
     * empty swing and mode lists. The shown code calls this method only from onCreate.
     */
    private void loadCurrentRemote(String file_name_filter) {
        try {
            // Share.getRemote can return null, which leaves currentRemote null and skips the block
            // below.
            currentRemote = Share.getRemote(this, file_name_filter);
            if (currentRemote != null && currentRemote.has("raw") && currentRemote.has("type")) {
                // These bounds limit only the typed branches of TempUp and TempDown.
                min_temp = currentRemote.getInt("min Temp");
                max_temp = currentRemote.getInt("max Temp");

                // An option counts as present when its code string is non-empty. Names go in the
                // order Auto, Low, Medium, High, and Fan cycles through them in that order.
                if (!currentRemote.getString("Fan Auto").equalsIgnoreCase("")) {
                    fanOpt.add("Fan Auto");
                }
                if (!currentRemote.getString("Fan Low").equalsIgnoreCase("")) {
                    fanOpt.add("Fan Low");
                }
                if (!currentRemote.getString("Fan Medium").equalsIgnoreCase("")) {
                    fanOpt.add("Fan Medium");
                }
                if (!currentRemote.getString("Fan High").equalsIgnoreCase("")) {
                    fanOpt.add("Fan High");
                }


                // Swing options are collected in the order auto, up, middle, down. PowerOn checks
                // for "swing auto" to choose the starting position.
                if (!currentRemote.getString("swing auto").equalsIgnoreCase("")) {
                    swingOpt.add("swing auto");
                }
                if (!currentRemote.getString("swing up").equalsIgnoreCase("")) {
                    swingOpt.add("swing up");
                }
                if (!currentRemote.getString("swing middle").equalsIgnoreCase("")) {
                    swingOpt.add("swing middle");
                }
                if (!currentRemote.getString("swing down").equalsIgnoreCase("")) {
                    swingOpt.add("swing down");
                }

                // Only Cool, Heat and Auto are checked for typed remotes, so Mode never offers Dry
                // or Fan for this format.
                if (!currentRemote.getString("Cool").equalsIgnoreCase("")) {
                    modeOpt.add("Cool");
                }
                if (!currentRemote.getString("Heat").equalsIgnoreCase("")) {
                    modeOpt.add("Heat");
                }
                if (!currentRemote.getString("Auto").equalsIgnoreCase("")) {
                    modeOpt.add("Auto");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts on ACTION_DOWN and restores the normal image or background on ACTION_UP. Returning true
     * for every event keeps the view receiving the matching ACTION_UP after a down. Touches on
     * other view ids are also consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.id_power:
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        id_power.setImageResource(R.drawable.ic_power);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // The flag flips before the code is sent, so it always matches the last
                        // power code sent.
                        if (power) {
                            this.power = false;
                            PowerOff();
                        } else {
                            this.power = true;
                            PowerOn();
                        }
                        break;
                }
                break;
            case R.id.id_mode:
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        id_mode.setImageResource(R.drawable.ic_mode);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // While power is false, a touch on mode, temperature, fan or swing only
                        // changes the image on ACTION_UP and sends nothing.
                        if (power) {
                            Mode(view);
                        }
                        break;
                }
                break;
            // The view with id id_tempture_up is wired to TempDown here, and id_tempture_down is
            // wired to TempUp below.
            case R.id.id_tempture_up:
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // Both temperature controls share temp_updown_img, so either one's
                        // ACTION_UP resets that single image.
                        temp_updown_img.setImageResource(R.drawable.ic_temp);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        if (power) {
                            TempDown(view);
                        }
                        break;
                }
                break;
            case R.id.id_tempture_down:
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        temp_updown_img.setImageResource(R.drawable.ic_temp);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        if (power) {
                            TempUp(view);
                        }
                        break;
                }
                break;
            case R.id.id_speed:
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        id_speed.setBackgroundResource(R.drawable.rect_round);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        if (power) {
                            Fan(view);
                        }
                        break;
                }
                break;
            case R.id.id_swing:
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        id_swing.setBackgroundResource(R.drawable.rect_round);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        if (power) {
                            Swing(view);
                        }
                        break;
                }
                break;
        }
        return true;
    }

    /**
     * Advances the swing setting and sends its code. Typed remotes cycle through swingOpt by
     * index. Raw-only remotes alternate between "Swing Off" and "Swing On", and the other formats
     * alternate between "Swing 1" and "Swing 2". The swing label is not changed in any branch.
     */
    public void Swing(View view) {
        try {
            if (currentRemote != null) {
                if (currentRemote.has("raw") && currentRemote.has("type")) {
                    // Wraps past the end of the list. With three options and counterSwing at 2,
                    // the new value 3 is greater than 2, so it becomes 0 and swingOpt[0]'s code is
                    // sent. With an empty list the wrap gives 0, get(0) throws, the catch handles
                    // it, and nothing is sent.
                    counterSwing = counterSwing + 1;
                    if (counterSwing > swingOpt.size() - 1) {
                        counterSwing = 0;
                    }
                    sendIRCoderaw(currentRemote.getString(swingOpt.get(counterSwing)));
                    Log.e("swing Opt", "opt==>" + swingOpt.get(counterSwing));
                } else if (currentRemote.has("raw") && !currentRemote.has("type")) {
                    counterSwing = counterSwing + 1;
                    // The counter alternates 1, 2, 0, so presses send "Swing Off", then "Swing
                    // On", then "Swing Off" again.
                    if (counterSwing == 1) {
                        SendIRFunction("Swing Off");
                    }
                    if (counterSwing == 2) {
                        SendIRFunction("Swing On");
                        counterSwing = 0;
                    }
                } else {
                    // Reached by "json" remotes and by remotes with neither "raw" nor "json"; both
                    // use the "Swing 1"/"Swing 2" keys.
                    counterSwing = counterSwing + 1;
                    if (counterSwing == 1) {
                        SendIRFunction("Swing 1");
                    }
                    if (counterSwing == 2) {
                        SendIRFunction("Swing 2");
                        counterSwing = 0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends "Power On" and resets the display to Cool, Fan Medium and 26°, along with counterTemp,
     * temp and mode. The next press of any control then continues from these values. fan is not
     * reset, so a json remote keeps its last F-code.
     */
    public void PowerOn() {
        SendIRFunction("Power On");
        id_mode_view.setText("Cool");
        // counterMode 1 means the next Mode press on a raw-only or code-less remote goes to step 2
        // (Heat for raw-only, Dry for code-less). Typed remotes change it to 0 further down.
        counterMode = 1;
        id_speed_view.setText("Fan Medium");
        id_tempture.setText("26°");
        counterTemp = 26;
        temp = 26;
        mode = "C";
        id_mode_view.setVisibility(View.VISIBLE);
        // The swing label stays hidden even while the unit is on, because no handler in this class
        // makes it visible.
        id_swing_view.setVisibility(View.GONE);
        id_speed_view.setVisibility(View.VISIBLE);
        layout_off.setVisibility(View.VISIBLE);
        if (currentRemote != null) {
            if (currentRemote.has("raw") && currentRemote.has("type")) {
                // Points counterFan at Fan Medium's index, so the next Fan press sends the option
                // after it. For example, with [Fan Auto, Fan Low, Fan Medium, Fan High],
                // counterFan becomes 2 and the next press sends Fan High. Without Fan Medium,
                // counterFan keeps its old value.
                if (fanOpt.size() != 0) {
                    for (int i = 0; i < fanOpt.size(); i++) {
                        if (fanOpt.get(i).equalsIgnoreCase("Fan Medium")) {
                            counterFan = i;
                            break;
                        }
                    }
                }
                // Looks for "swing auto". Because loadCurrentRemote adds it first, it can only sit
                // at index 0 when it is present.
                if (swingOpt.size() != 0) {
                    for (int i = 0; i < swingOpt.size(); i++) {
                        if (swingOpt.get(i).equalsIgnoreCase("swing auto")) {
                            match = true;
                            break;
                        }
                    }
                }
                // no swing options counts like having "swing auto"
                if (match || swingOpt.size() == 0) {
                    // match is cleared so that the next power-on starts its search from false.
                    match = false;
                    // With "swing auto" at index 0 treated as current, the next Swing press sends
                    // index 1.
                    counterSwing = 0;
                } else {
                    // Without "swing auto" the next press sends index 2 or wraps. For example,
                    // with [swing up, swing middle, swing down] the next press sends swing down.
                    counterSwing = 1;
                }
                // For typed remotes the next Mode press sends modeOpt[1]. With a single mode it
                // wraps to modeOpt[0].
                counterMode = 0;
            }
        }

    }

    /**
     * Sends "Power Off" and returns the screen to its starting look. The counters keep their
     * values, and PowerOn later resets most of them.
     */
    public void PowerOff() {
        SendIRFunction("Power Off");
        id_mode_view.setVisibility(View.GONE);
        id_swing_view.setVisibility(View.GONE);
        id_speed_view.setVisibility(View.GONE);
        layout_off.setVisibility(View.GONE);
        id_tempture.setText("Off");
    }

    /**
     * Sends the code stored under key only when the key exists and its value is non-empty. A 100
     * ms vibration comes first, and missing keys are skipped silently, so a code-less remote
     * without "Dry" sends nothing for that mode step. sendIRCode handles the code's format, and
     * any exception is printed and dropped.
     */
    public void SendIRFunction(String key) {
        try {
            if (currentRemote != null && currentRemote.has(key) && !currentRemote.getString(key).equalsIgnoreCase("")) {
                vibrator.vibrate(100);
                sendIRCode(currentRemote.getString(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each of these wrappers only fixes the key name passed to SendIRFunction.
     */
    public void SendIRModeCool() {
        SendIRFunction("Cool");
    }

    public void SendIRModeDry() {
        SendIRFunction("Dry");
    }

    public void SendIRModeHeat() {
        SendIRFunction("Heat");
    }

    public void SendIRModeFan() {
        SendIRFunction("Fan");
    }

    public void SendIRModeAuto() {
        SendIRFunction("Auto");
    }

    public void SendIRFanLow() {
        SendIRFunction("Fan Low");
    }

    public void SendIRFanMedium() {
        SendIRFunction("Fan Medium");
    }

    public void SendIRFanHigh() {
        SendIRFunction("Fan High");
    }

    public void SendIRFanAuto() {
        SendIRFunction("Fan Auto");
    }

    /**
     * Advances the fan speed. Typed remotes cycle through fanOpt and show the option name.
     * Raw-only and code-less remotes step through the Low, Medium, High and Auto keys with counter
     * values 1 to 4, then reset to 0. Json remotes instead set fan to F1..F4 and send the combined
     * mode+temp+fan code.
     */
    public void Fan(View view) {
        try {
            if (currentRemote != null) {
                if (currentRemote.has("raw") && currentRemote.has("type")) {
                    // Wraps like Swing. With four options and counterFan at 3, the new value 4 is
                    // greater than 3, so it becomes 0 and Fan Auto's code is sent and shown.
                    counterFan = counterFan + 1;
                    if (counterFan > fanOpt.size() - 1) {
                        counterFan = 0;
                    }
                    sendIRCoderaw(currentRemote.getString(fanOpt.get(counterFan)));
                    id_speed_view.setText(fanOpt.get(counterFan));
                } else if (currentRemote.has("raw") && !currentRemote.has("type")) {
                    // Starting from 0, presses go Low, Medium, High, Auto. The fourth press sets
                    // the counter back to 0, so the fifth press sends Low again.
                    counterFan = counterFan + 1;
                    if (counterFan == 1) {
                        SendIRFanLow();
                        id_speed_view.setText("Fan Low");
                    }
                    if (counterFan == 2) {
                        SendIRFanMedium();
                        id_speed_view.setText("Fan Medium");
                    }
                    if (counterFan == 3) {
                        SendIRFanHigh();
                        id_speed_view.setText("Fan High");
                    }
                    if (counterFan == 4) {
                        SendIRFanAuto();
                        id_speed_view.setText("Fan Auto");
                        counterFan = 0;
                    }
                } else if (currentRemote.has("json")) {
                    // The label changes even if SendIRFunction finds no code for the combined key.
                    // For example, mode "C", temp 26 and a first press (counter 1, fan "F1") look
                    // up "C26F1".
                    counterFan = counterFan + 1;
                    if (counterFan == 1) {
                        fan = "F1";
                        SendIRFunction(mode + temp + fan);
                        id_speed_view.setText("Fan Low");
                    }
                    if (counterFan == 2) {
                        fan = "F2";
                        SendIRFunction(mode + temp + fan);
                        id_speed_view.setText("Fan Medium");
                    }
                    if (counterFan == 3) {
                        fan = "F3";
                        SendIRFunction(mode + temp + fan);
                        id_speed_view.setText("Fan High");
                    }
                    if (counterFan == 4) {
                        fan = "F4";
                        SendIRFunction(mode + temp + fan);
                        id_speed_view.setText("Fan Auto");
                        counterFan = 0;
                    }
                } else {

                    // Remotes with neither "raw" nor "json" use the same fixed fan keys as the
                    // raw-only branch; only the codes' format differs inside sendIRCode.
                    counterFan = counterFan + 1;
                    if (counterFan == 1) {
                        SendIRFanLow();
                        id_speed_view.setText("Fan Low");
                    }
                    if (counterFan == 2) {
                        SendIRFanMedium();
                        id_speed_view.setText("Fan Medium");
                    }
                    if (counterFan == 3) {
                        SendIRFanHigh();
                        id_speed_view.setText("Fan High");
                    }
                    if (counterFan == 4) {
                        SendIRFanAuto();
                        id_speed_view.setText("Fan Auto");
                        counterFan = 0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Raises the temperature by one. Typed remotes send the per-degree code "Temp N", capped at
     * max_temp. Raw-only remotes send one "Temp Up" code and keep the number only for the label.
     * Json remotes send mode+temp+fan, and code-less remotes send "Cool Temp N" whatever mode is
     * shown. Only JSONException is caught in this method.
     */
    public void TempUp(View view) {
        try {
            if (currentRemote != null) {
                if (currentRemote.has("raw") && currentRemote.has("type")) {
                    counterTemp = counterTemp + 1;
                    // Caps at max_temp. For example, with max_temp 30 and counterTemp 30, the
                    // count goes to 31 and back to 30, and "Temp 30" is sent again.
                    if (counterTemp >= max_temp + 1) {
                        counterTemp = max_temp;
                    }
                    sendIRCoderaw(currentRemote.getString("Temp " + counterTemp));
                    id_tempture.setText(counterTemp + "°");
                } else if (currentRemote.has("raw") && !currentRemote.has("type")) {
                    // "Temp Up" is sent on every press, before the count changes, including when
                    // the count is pulled back to 30 further down.
                    SendIRFunction("Temp Up");
                    counterTemp = counterTemp + 1;

                    // Counts outside 18..30 change no label. A count of 31 is pulled back to 30
                    // after these checks, so the 30° label from the previous press stays.
                    if (counterTemp == 18) {
                        id_tempture.setText("18°");
                    }
                    if (counterTemp == 19) {
                        id_tempture.setText("19°");
                    }
                    if (counterTemp == 20) {
                        id_tempture.setText("20°");
                    }
                    if (counterTemp == 21) {
                        id_tempture.setText("21°");
                    }
                    if (counterTemp == 22) {
                        id_tempture.setText("22°");
                    }
                    if (counterTemp == 23) {
                        id_tempture.setText("23°");
                    }
                    if (counterTemp == 24) {
                        id_tempture.setText("24°");
                    }
                    if (counterTemp == 25) {
                        id_tempture.setText("25°");
                    }
                    if (counterTemp == 26) {
                        id_tempture.setText("26°");
                    }
                    if (counterTemp == 27) {
                        id_tempture.setText("27°");
                    }
                    if (counterTemp == 28) {
                        id_tempture.setText("28°");
                    }
                    if (counterTemp == 29) {
                        id_tempture.setText("29°");
                    }
                    if (counterTemp == 30) {
                        id_tempture.setText("30°");
                    }
                    if (counterTemp >= 31) {
                        counterTemp = 30;
                    }
                } else if (currentRemote.has("json")) {

                    // temp changes only when the new count falls within 18..30, so a press at 30
                    // sends nothing and keeps temp at 30. For example, counterTemp 25 with mode
                    // "H" and fan "F3" becomes 26 and sends "H26F3".
                    counterTemp = counterTemp + 1;
                    if (counterTemp == 18) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("18°");
                    }
                    if (counterTemp == 19) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("19°");
                    }
                    if (counterTemp == 20) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("20°");
                    }
                    if (counterTemp == 21) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("21°");

                    }

                    if (counterTemp == 22) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("22°");
                    }
                    if (counterTemp == 23) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("23°");
                    }
                    if (counterTemp == 24) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("24°");

                    }
                    if (counterTemp == 25) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("25°");


                    }
                    if (counterTemp == 26) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("26°");

                    }
                    if (counterTemp == 27) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("27°");

                    }
                    if (counterTemp == 28) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("28°");

                    }
                    if (counterTemp == 29) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("29°");


                    }
                    if (counterTemp == 30) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("30°");

                    }
                    // The cap is applied after the checks, so reaching 31 sends no code and only
                    // pulls the count back.
                    if (counterTemp >= 31) {
                        counterTemp = 30;
                    }

                } else {
                    // Code-less remotes always use the "Cool Temp N" keys, even after Mode has
                    // shown another mode.
                    counterTemp = counterTemp + 1;
                    if (counterTemp == 18) {
                        SendIRFunction("Cool Temp 18");
                        id_tempture.setText("18°");
                    }
                    if (counterTemp == 19) {
                        SendIRFunction("Cool Temp 19");
                        id_tempture.setText("19°");
                    }
                    if (counterTemp == 20) {
                        SendIRFunction("Cool Temp 20");
                        id_tempture.setText("20°");
                    }
                    if (counterTemp == 21) {
                        SendIRFunction("Cool Temp 21");
                        id_tempture.setText("21°");
                    }
                    if (counterTemp == 22) {
                        SendIRFunction("Cool Temp 22");
                        id_tempture.setText("22°");
                    }
                    if (counterTemp == 23) {
                        SendIRFunction("Cool Temp 23");
                        id_tempture.setText("23°");
                    }
                    if (counterTemp == 24) {
                        SendIRFunction("Cool Temp 24");
                        id_tempture.setText("24°");
                    }
                    if (counterTemp == 25) {
                        SendIRFunction("Cool Temp 25");
                        id_tempture.setText("25°");
                    }
                    if (counterTemp == 26) {
                        SendIRFunction("Cool Temp 26");
                        id_tempture.setText("26°");
                    }
                    if (counterTemp == 27) {
                        SendIRFunction("Cool Temp 27");
                        id_tempture.setText("27°");
                    }
                    if (counterTemp == 28) {
                        SendIRFunction("Cool Temp 28");
                        id_tempture.setText("28°");
                    }
                    if (counterTemp == 29) {
                        SendIRFunction("Cool Temp 29");
                        id_tempture.setText("29°");
                    }
                    if (counterTemp == 30) {
                        SendIRFunction("Cool Temp 30");
                        id_tempture.setText("30°");
                    }
                    if (counterTemp >= 31) {
                        counterTemp = 30;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Lowers the temperature by one, following the same four formats as TempUp but capped at
     * min_temp for typed remotes and at 18 otherwise. Here the cap is applied before the label
     * checks, so a press at the floor sends the 18° code again for json and code-less remotes. Any
     * exception is caught.
     */
    public void TempDown(View view) {
        try {
            if (currentRemote != null) {
                if (currentRemote.has("raw") && currentRemote.has("type")) {
                    // Caps at min_temp. For example, with min_temp 16 and counterTemp 17, the
                    // count goes to 16 and "Temp 16" is sent. A count already below min_temp is
                    // raised to min_temp.
                    counterTemp = counterTemp - 1;
                    if (counterTemp <= min_temp) {
                        counterTemp = min_temp;
                    }
                    sendIRCoderaw(currentRemote.getString("Temp " + counterTemp));
                    id_tempture.setText(counterTemp + "°");
                } else if (currentRemote.has("raw") && !currentRemote.has("type")) {
                    // "Temp Down" is sent on every press, including presses at the 18 floor.
                    SendIRFunction("Temp Down");
                    counterTemp = counterTemp - 1;
                    if (counterTemp <= 17) {
                        counterTemp = 18;
                    }
                    if (counterTemp == 18) {
                        id_tempture.setText("18°");
                    }
                    if (counterTemp == 19) {
                        id_tempture.setText("19°");
                    }
                    if (counterTemp == 20) {
                        id_tempture.setText("20°");
                    }
                    if (counterTemp == 21) {
                        id_tempture.setText("21°");
                    }
                    if (counterTemp == 22) {
                        id_tempture.setText("22°");
                    }
                    if (counterTemp == 23) {
                        id_tempture.setText("23°");
                    }
                    if (counterTemp == 24) {
                        id_tempture.setText("24°");
                    }
                    if (counterTemp == 25) {
                        id_tempture.setText("25°");
                    }
                    if (counterTemp == 26) {
                        id_tempture.setText("26°");
                    }
                    if (counterTemp == 27) {
                        id_tempture.setText("27°");
                    }
                    if (counterTemp == 28) {
                        id_tempture.setText("28°");
                    }
                    if (counterTemp == 29) {
                        id_tempture.setText("29°");
                    }
                    if (counterTemp == 30) {
                        id_tempture.setText("30°");
                    }
                } else if (currentRemote.has("json")) {
                    // At the floor, 18 becomes 17 and is set back to 18, so mode+18+fan is sent
                    // again.
                    counterTemp = counterTemp - 1;
                    if (counterTemp <= 17) {
                        counterTemp = 18;
                    }

                    if (counterTemp == 18) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("18°");

                    }
                    if (counterTemp == 19) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("19°");

                    }
                    if (counterTemp == 20) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("20°");

                    }
                    if (counterTemp == 21) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("21°");


                    }
                    if (counterTemp == 22) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("22°");

                    }
                    if (counterTemp == 23) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("23°");

                    }
                    if (counterTemp == 24) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("24°");

                    }
                    if (counterTemp == 25) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("25°");

                    }


                    if (counterTemp == 26) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("26°");

                    }
                    if (counterTemp == 27) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("27°");

                    }
                    if (counterTemp == 28) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("28°");

                    }
                    if (counterTemp == 29) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("29°");

                    }
                    if (counterTemp == 30) {
                        temp = counterTemp;
                        SendIRFunction(mode + temp + fan);
                        id_tempture.setText("30°");

                    }
                } else {
                    // The same floor handling as the json branch, but with the "Cool Temp N" keys.
                    counterTemp = counterTemp - 1;
                    if (counterTemp <= 17) {
                        counterTemp = 18;
                    }
                    if (counterTemp == 18) {
                        SendIRFunction("Cool Temp 18");
                        id_tempture.setText("18°");
                    }
                    if (counterTemp == 19) {
                        SendIRFunction("Cool Temp 19");
                        id_tempture.setText("19°");
                    }
                    if (counterTemp == 20) {
                        SendIRFunction("Cool Temp 20");
                        id_tempture.setText("20°");
                    }
                    if (counterTemp == 21) {
                        SendIRFunction("Cool Temp 21");
                        id_tempture.setText("21°");
                    }
                    if (counterTemp == 22) {
                        SendIRFunction("Cool Temp 22");
                        id_tempture.setText("22°");
                    }
                    if (counterTemp == 23) {
                        SendIRFunction("Cool Temp 23");
                        id_tempture.setText("23°");
                    }
                    if (counterTemp == 24) {
                        SendIRFunction("Cool Temp 24");
                        id_tempture.setText("24°");
                    }
                    if (counterTemp == 25) {
                        SendIRFunction("Cool Temp 25");
                        id_tempture.setText("25°");
                    }
                    if (counterTemp == 26) {
                        SendIRFunction("Cool Temp 26");
                        id_tempture.setText("26°");
                    }
                    if (counterTemp == 27) {
                        SendIRFunction("Cool Temp 27");
                        id_tempture.setText("27°");
                    }
                    if (counterTemp == 28) {
                        SendIRFunction("Cool Temp 28");
                        id_tempture.setText("28°");
                    }
                    if (counterTemp == 29) {
                        SendIRFunction("Cool Temp 29");
                        id_tempture.setText("29°");
                    }
                    if (counterTemp == 30) {
                        SendIRFunction("Cool Temp 30");
                        id_tempture.setText("30°");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cycles the operating mode. Typed remotes index into modeOpt (Cool, Heat, Auto, whichever
     * exist). Raw-only remotes step Cool, Heat, Auto, and json remotes alternate mode between "C"
     * and "H" and resend the combined code. Code-less remotes step Cool, Dry, Fan, Heat, Auto. The
     * second branch tests only "raw" because the typed case has already been handled.
     */
    public void Mode(View view) {
        try {
            if (currentRemote != null) {
                if (currentRemote.has("raw") && currentRemote.has("type")) {
                    // With three modes and counterMode 0 after PowerOn, the first press sends
                    // modeOpt[1]. From index 2 the next press wraps to 0.
                    counterMode = counterMode + 1;
                    if (counterMode > modeOpt.size() - 1) {
                        counterMode = 0;
                    }
                    sendIRCoderaw(currentRemote.getString(modeOpt.get(counterMode)));
                    id_mode_view.setText(modeOpt.get(counterMode));
                } else if (currentRemote.has("raw")) {
                    counterMode = counterMode + 1;
                    if (counterMode == 1) {
                        SendIRModeCool();
                        id_mode_view.setText("Cool");
                    }
                    if (counterMode == 2) {
                        SendIRModeHeat();
                        id_mode_view.setText("Heat");
                    }
                    if (counterMode == 3) {
                        SendIRModeAuto();
                        id_mode_view.setText("Auto");
                        counterMode = 0;
                    }
                } else if (currentRemote.has("json")) {

                    // The new mode letter also changes the key that later Fan and temperature
                    // presses build. After PowerOn (counter 1), a press gives 2, sets "H", sends
                    // for example "H26F1", and resets the counter to 0.
                    counterMode = counterMode + 1;
                    if (counterMode == 1) {
                        mode = "C";
                        SendIRFunction(mode + temp + fan);
                        id_mode_view.setText("Cool");
                    }
                    if (counterMode == 2) {
                        mode = "H";
                        SendIRFunction(mode + temp + fan);
                        id_mode_view.setText("Heat");
                        counterMode = 0;
                    }
                } else {
                    // Five steps, with the fifth press resetting to 0. After PowerOn's counterMode
                    // of 1, the first press goes to Dry.
                    counterMode = counterMode + 1;
                    if (counterMode == 1) {
                        SendIRModeCool();
                        id_mode_view.setText("Cool");
                    }
                    if (counterMode == 2) {
                        SendIRModeDry();
                        id_mode_view.setText("Dry");
                    }
                    if (counterMode == 3) {
                        SendIRModeFan();
                        id_mode_view.setText("Fan");
                    }
                    if (counterMode == 4) {
                        SendIRModeHeat();
                        id_mode_view.setText("Heat");
                    }
                    if (counterMode == 5) {
                        SendIRModeAuto();
                        id_mode_view.setText("Auto");
                        counterMode = 0;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends a typed remote's raw code straight to the transmitter at feq hertz, without the
     * PatternAdapter. Spaces are removed, the string is split on commas and each piece is parsed
     * as an int, so "9000, 4500, 560" becomes [9000, 4500, 560]. The vibration happens before
     * parsing, so a malformed value still vibrates; the parse error is caught and logged, and
     * nothing is transmitted.
     */
    public void sendIRCoderaw(String str) {
        try {
            vibrator.vibrate(100);
            String[] stringArray = str.replace(" ", "").split(",");
            int[] intArray = new int[stringArray.length];
            for (int i = 0; i < stringArray.length; i++) {
                intArray[i] = Integer.parseInt(stringArray[i]);
            }
            TransmitInfo transmitInfo = new TransmitInfo(feq, intArray);
            infraRed.transmit(transmitInfo);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Carrier frequency in hertz for sendIRCoderaw only. The raw branch of sendIRCode uses 38000
     * instead.
     */
    private int feq = 40000;

    /**
     * Starts the IR transmitter each time the screen comes back, paired with stop in onDestroy.
     * infraRed is still null when onCreate restarted the app before creating it.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (infraRed != null) {
            infraRed.start();
        }
        // Asks the application object to load ads for this screen when Share says ads are due and
        // none are loaded yet.
        if (Share.isNeedToAdShow(getApplicationContext())) {
            if (MainApplication.getInstance() != null && !MainApplication.getInstance().isLoaded()) {
                MainApplication.getInstance().LoadAds(getClass().getSimpleName());
            }
        }

        // If the "file" extra names a remote that Share can no longer load, the app restarts
        // rather than showing a remote with no codes.
        if (getIntent() != null && getIntent().getStringExtra("file") != null && !getIntent().getStringExtra("file").equalsIgnoreCase("")) {
            if (Share.getRemote(this, getIntent().getStringExtra("file")) == null) {
                Share.RestartApp(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the transmitter that onResume started. The null check covers screens that
        // onCreate never finished building.
        if (infraRed != null) {
            infraRed.stop();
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

    /**
     * What happens depends on the stored remote-open preference. "acremotesplash" shows an exit
     * dialog instead of leaving. "acremotesplashACT" goes back normally and also closes
     * PairedActivity. Any other value ignores the press.
     */
    @Override
    public void onBackPressed() {
        if (Preference.getRemoteNameAppopen().equalsIgnoreCase("acremotesplash")) {

            // A dialog with no title and a transparent window background, so only the layout's own
            // shape is visible.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_finish_alert);
            SmileRating smile_rating = dialog.findViewById(R.id.smile_rating);
            Button btn_yes = dialog.findViewById(R.id.btn_yes);
            Button btn_no = dialog.findViewById(R.id.btn_no);

            // "No" dismisses the dialog, sends the user to the home screen with a fixed set of
            // intent flags, and ends the process with System.exit(0).
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(335577088);
                    startActivity(intent);
                    System.exit(0);
                    FENRIVIOActivity.this.finish();

                }
            });
            // "Yes" opens a developer page in the store. When ads are due, the page rotates with
            // each press, driven by a stored counter.
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dialog.dismiss();

                        if (Share.isNeedToAdShow(getApplicationContext())) {
                            // The counter moves 0, 1, 2, 3 and back to 0 after the fourth page.
                            // Any other stored value opens a fixed page and leaves the counter
                            // unchanged. When ads are not due, that same fixed page opens.
                            // Failures such as no app handling ACTION_VIEW are caught.
                            int flagstring = SharedPrefs.getInt(getApplicationContext(), "more_app_count");
                            Log.e("flagstring", "-0---flag--" + flagstring);
                            if (flagstring == 0) {
                                Log.e("flagstring", "-1---flag--" + flagstring);
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio%20One"));
                                startActivity(intent);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", flagstring + 1);
                            } else if (flagstring == 1) {
                                Log.e("flagstring", "-2---flag--" + flagstring);
                                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                                intent2.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio+Two"));
                                startActivity(intent2);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", flagstring + 1);
                            } else if (flagstring == 2) {
                                Log.e("flagstring", "--3--flag--" + flagstring);
                                Intent intent4 = new Intent(Intent.ACTION_VIEW);
                                intent4.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio+Three"));
                                startActivity(intent4);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", flagstring + 1);
                            } else if (flagstring == 3) {
                                Log.e("flagstring", "--4--flag--" + flagstring);
                                Intent intent3 = new Intent(Intent.ACTION_VIEW);
                                intent3.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio+Four"));
                                startActivity(intent3);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", 0);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio+Two"));
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio+Two"));
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Only smiley values 3 and 4 open the store rating page. 1, 2 and any other value do
            // nothing, and the dialog stays open in every case.
            smile_rating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
                @Override
                public void onSmileySelected(int smiley, boolean reselected) {
                    switch (smiley) {
                        case 1:
                        case 2:
                            break;
                        case 3:
                        case 4:
                            rate_app();
                            break;
                    }
                }
            });

            dialog.show();
            Log.e("tvremoteapp", "----act----ic_spala");
        } else if (Preference.getRemoteNameAppopen().equalsIgnoreCase("acremotesplashACT")) {

            // super.onBackPressed finishes this activity before PairedActivity is closed through
            // its static reference.
            super.onBackPressed();
            if (PairedActivity.pairedActivity != null) {
                PairedActivity.pairedActivity.finish();
            }
            // After the preference is switched to "acremotesplash", the next back press on a
            // remote screen shows the exit dialog.
            Preference.setRemoteNameAppopen("acremotesplash");

            Log.e("tvremoteapp", "----act----ic_more_____act---2");

        }

    }


    /**
     * Tries the store app's market URI first. If no activity can handle it, the same page opens as
     * a web URL, and a failure of that fallback is not caught here.
     */
    private void rate_app() {
        try {
            Intent rate = new Intent(Intent.ACTION_VIEW);
            rate.setData(Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rate);
        } catch (ActivityNotFoundException e) {
            Intent rate = new Intent(Intent.ACTION_VIEW);
            rate.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rate);
        }
    }

    TinyDB tinyDB;

    /**
     * Turns a code string into a pulse pattern and transmits it. Remotes with "raw" store
     * comma-separated ints, possibly quoted, which are sent as they are at 38000 Hz. Otherwise the
     * string is either a Pronto hex code (starting with "0000 "), which Share converts, or already
     * a comma list. Its first value is the frequency and the rest are cycle counts. currentRemote
     * must be non-null, and SendIRFunction checks this before calling.
     */
    public void sendIRCode(String key) {
        if (currentRemote.has("raw")) {
            try {
                // Quotes and spaces are both stripped, so "\"100, 200\"" becomes "100,200" and
                // then [100, 200].
                String remote = key.replace(" ", "").replace("\"", "");
                String[] stringArray = remote.split(",");
                int[] intArray = new int[stringArray.length];
                for (int i = 0; i < stringArray.length; i++) {
                    intArray[i] = Integer.parseInt(stringArray[i]);
                }
                TransmitInfo transmitInfo = new TransmitInfo(38000, intArray);
                infraRed.transmit(transmitInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                String remote = key;
                if (remote.startsWith("0000 ")) {
                    remote = Share.convertProntoHexStringToIntString(remote);
                }
                // first value is the carrier frequency, the rest is the pattern
                String[] array = remote.split(",");
                // For "38000,342,171,21", the frequency is 38000 and the pattern is [342, 171,
                // 21].
                List<String> data = new ArrayList();
                for (int i = 0; i < array.length; i++) {
                    if (i != 0) {
                        data.add(array[i]);
                    }
                }
                int frequency = Integer.parseInt(array[0]);
                String[] array1 = data.toArray(new String[data.size()]);
                int[] intarray = new int[array1.length];
                for (int i = 0; i < array1.length; i++) {
                    intarray[i] = Integer.parseInt(array1[i]);
                }
                // PatternType.Cycles tells the adapter that the values count carrier cycles, and
                // the adapter converts them into the form the detected transmitter expects.
                PatternConverter converter = new PatternConverter(PatternType.Cycles, frequency, intarray);
                TransmitInfo transmitInfo = patternAdapter.createTransmitInfo(converter);
                infraRed.transmit(transmitInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * One image shared by both temperature controls. onTouch resets it on either control's
     * ACTION_UP.
     */
    ImageView temp_updown_img;
    /**
     * Created in onCreate and started and stopped in onResume and onDestroy. It stays null when
     * onCreate restarts the app early.
     */
    private InfraRed infraRed;
    PatternAdapter patternAdapter;

    /**
     * Implemented in the native library loaded below. onCreate uses its result only when
     * rebuilding Splashscreen.text.
     */
    public native String unimplementedStringFromJNI();

    public native String code();

    static {
        // Runs once when the class is initialised, so the native methods are bound before onCreate
        // can call them. A missing library throws UnsatisfiedLinkError at that point.
        System.loadLibrary("hello-jni");
    }
}
