/*
 * Shows an infrared camera remote screen. onCreate checks storage permission and a key state held
 * by Share, restarting the app if either check fails; otherwise it builds the header, shortcut and
 * back controls and loads the remote's JSON code table named by the "file" extra. A button press
 * goes to onClick, which looks up the view's tag in that table and hands the stored code to
 * sendIRCode; sendIRCode parses the code into a carrier frequency and a pulse pattern and sends it
 * through the InfraRed library. The transmitter is detected and created in onCreate, started in
 * onResume and stopped in onDestroy. A mode string from Preference picks which top-bar button is
 * visible and how the back key behaves.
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

import org.json.JSONObject;

public class CAMERAREMOTEActivity extends AppCompatActivity {
    static {
        // Loads the native library when the class initialises, before any instance exists, so the
        // two native methods below can resolve. If the library is missing, class initialisation
        // throws UnsatisfiedLinkError.
        System.loadLibrary("hello-jni");
    }

    public native String code();

    public native String unimplementedStringFromJNI();

    TextView id_header;
    /**
     * Maps button tags to IR code strings for the chosen remote. It stays null until
     * loadCurrentRemote succeeds.
     */
    JSONObject currentRemote = null;
    String remote_name;
    int index;
    Vibrator vibrator;
    TinyDB tinyDB;
    /**
     * Created only on the path where onCreate builds the full screen, which is why onResume and
     * onDestroy null-check it.
     */
    private InfraRed infraRed;
    private FirebaseAnalytics mFirebaseAnalytics;
    Boolean power = false;
    boolean checked = false;
    boolean match = false;
    private int counterMode = 0;
    private int counterTemp = 24;
    private int counterFan = 0;
    private int counterSwing = 0;
    ArrayList<SaveRemoteModel> saveRemoteModelArrayList = new ArrayList<>();
    ImageView id_power, id_tempture_up, id_tempture_down, id_mode, temp_updown_img;
    LinearLayout id_speed, id_swing;
    TextView id_speed_view, id_swing_view, id_tempture, id_mode_view;

    Object irSender;
    Method irSendMethod;
    TextView switch_button;
    /**
     * Built from the same detected TransmitterType as the transmitter, so the TransmitInfo it
     * produces matches the hardware that sends it.
     */
    PatternAdapter patternAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // This runs before the permission check, so Splashscreen.text is refilled from the native
        // strings even on a launch that ends in a restart.
        if (Share.isKeyNUll()) {
            Splashscreen.text = "";
            Splashscreen.text = unimplementedStringFromJNI();
            Splashscreen.text += "///" + code();
        }
        // A missing permission restarts the app. The key is then checked again after the refill
        // above, so the layout is inflated only when both checks pass.
        if (!Share.StoragePermission(this)) {
            Share.RestartApp(CAMERAREMOTEActivity.this);
        } else {

            if (Share.isKeyNUll()) {
                Share.RestartApp(CAMERAREMOTEActivity.this);
            } else {
                setContentView(R.layout.activity_cameraremote);
                id_header = findViewById(R.id.id_header);
                switch_button = findViewById(R.id.switch_button);
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

                Bundle params = new Bundle();
                // String concatenation turns absent extras into the text "null", so the event is
                // still logged. For example, Company "X", remote "Y" and index 3 give "X==Y" and
                // "X___Y==>3".
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, getIntent().getStringExtra("Company") + "==" + getIntent().getStringExtra("remote"));
                params.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
                mFirebaseAnalytics.logEvent("CAMERA_Remote_Data", params);
                Log.e("CAMERA_Remote_Data", "params_for_tvremote" + params);

                tinyDB = new TinyDB(this);
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // detect() picks the transmitter type. The transmitter must be created before
                // start() in onResume and before any transmit call.
                infraRed = new InfraRed(getApplication());
                TransmitterType type = infraRed.detect();
                infraRed.createTransmitter(type);
                patternAdapter = new PatternAdapter(type);

                id_header.setText(getIntent().getStringExtra("remote_name"));

                // Falls back to 0 when the launching intent has no "index" extra.
                index = getIntent().getIntExtra("index", 0);
                remote_name = getIntent().getStringExtra("remote");


                ImageView id_back = findViewById(R.id.id_back);
                final ImageView id_more = findViewById(R.id.id_more);
                ImageView id_shortcut = findViewById(R.id.id_plush);
                Log.e("tvremoteapp", "---1-----act---ic_plus" + Preference.getRemoteNameAppopen().toString());

                // "cameraremotesplash" and any unknown mode show the shortcut button and hide the
                // more button. Only "cameraremotesplashACT" shows the more button instead.
                if (Preference.getRemoteNameAppopen().equalsIgnoreCase("cameraremotesplash")) {
                    id_shortcut.setVisibility(View.VISIBLE);
                    id_more.setVisibility(View.GONE);
                } else if (Preference.getRemoteNameAppopen().equalsIgnoreCase("cameraremotesplashACT")) {
                    id_shortcut.setVisibility(View.GONE);
                    id_more.setVisibility(View.VISIBLE);
                } else {
                    id_shortcut.setVisibility(View.VISIBLE);
                    id_more.setVisibility(View.GONE);
                }
                // Opens the main menu on top of this screen without finishing it.
                id_shortcut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getApplicationContext(), MainMenuActivity.class);
                        startActivity(i);

                    }
                });
                Log.e("tvremote", "--name----5-" + getIntent().getExtras().getString("filespace"));
// create an instance of HomeWatcher
                HomeWatcher mHomeWatcher = new HomeWatcher(this);
// set an OnHomePressedListener
                mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
                    @Override
                    public void onHomePressed() {
                        Log.e("tvremote", "-------tvremoter---onpresde");
                        // The "filespace" marker is the one shortCutMethod puts into shortcut
                        // intents. When the screen was opened from such a shortcut, pressing Home
                        // finishes it; a "notshortcut" marker only logs.
                        String name = getIntent().getExtras().getString("filespace");

                        if (name != null) {
                            if (name.equalsIgnoreCase("jordan")) {
                                CAMERAREMOTEActivity.this.finish();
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
                // Listening for Home presses starts here and stays active for as long as this
                // screen lives.
                mHomeWatcher.startWatch();


                id_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final PackageManager packageManager = getPackageManager();
                        // The add-remote screen opens only on devices that report the consumer IR
                        // feature. Other devices get an alert with a single dismiss button
                        // instead.
                        Boolean isIRAvailable = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
                        if (isIRAvailable) {
                            Intent add_remote = new Intent(CAMERAREMOTEActivity.this, AddTicketActivity.class).putExtra("show_in_app", false);
                            startActivity(add_remote);
                        } else {
                            AlertDialog alertDialog = new AlertDialog.Builder(CAMERAREMOTEActivity.this).create();
                            alertDialog.setTitle("Device Not Supported");
                            alertDialog.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
                            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    }
                });

                // Share.SHORTCUT_FLAG is a one-shot static flag. It is cleared here, so only this
                // launch swaps the more button for the shortcut switch.
                if (Share.SHORTCUT_FLAG) {
                    Share.SHORTCUT_FLAG = false;
                    id_more.setVisibility(View.GONE);
                    switch_button.setVisibility(View.VISIBLE);
                }

                // Asks the user to confirm before creating a shortcut; "No" only dismisses the
                // dialog.
                switch_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(CAMERAREMOTEActivity.this);
                        builder.setTitle("Shortcut");
                        builder.setMessage("Are you sure want to create shortcut ?");
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                shortCutMethod();
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });
                id_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
                // Reads the remote table named by the "file" extra. Button presses do nothing
                // useful until this has filled currentRemote.
                loadCurrentRemote(getIntent().getStringExtra("file"));
            }
        }
    }

    /**
     * Every value comes from the static MainActivity.saveRemoteModel, so that model must be set
     * before the user confirms. getIdentifier returns 0 when no drawable has the stored image
     * name.
     */
    private void shortCutMethod() {
        int icon = getResources().getIdentifier(MainActivity.saveRemoteModel.getImage_name(), "drawable", getApplicationContext().getPackageName());
        // Before API 26 the shortcut is requested through the launcher install broadcast. API 26
        // and later use ShortcutManager pinning.
        if (Build.VERSION.SDK_INT < 26) {
            // Its extras repeat the keys onCreate reads: "remote_name" carries the company name
            // and "Company" carries the main name.
            Intent shortcutIntent = new Intent(getApplicationContext(), CAMERAREMOTEActivity.class);
            shortcutIntent.putExtra("index", MainActivity.saveRemoteModel.getIndex());
            shortcutIntent.putExtra("remote", MainActivity.saveRemoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", MainActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("main", MainActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", MainActivity.saveRemoteModel.getMain_name());
            shortcutIntent.putExtra("file", MainActivity.saveRemoteModel.getFilename());
            shortcutIntent.putExtra("filespace", "jordan");
            Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, MainActivity.saveRemoteModel.getCompany_name());
            // Asks the launcher not to add a second shortcut with the same name.
            intent.putExtra(Intent.EXTRA_SHORTCUT_DUPLICATE, false);
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, icon));
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Shortcut create successfully", Toast.LENGTH_SHORT).show();
        } else {
            // ShortcutInfo requires an intent that has an action, which is why
            // ACTION_CREATE_SHORTCUT is set even though this activity is the target.
            Intent intent = new Intent(this, CAMERAREMOTEActivity.class);
            intent.setAction(Intent.ACTION_CREATE_SHORTCUT);
            intent.putExtra("index", MainActivity.saveRemoteModel.getIndex());
            intent.putExtra("remote", MainActivity.saveRemoteModel.getRemote_id());
            intent.putExtra("remote_name", MainActivity.saveRemoteModel.getCompany_name());
            intent.putExtra("main", MainActivity.saveRemoteModel.getCompany_name());
            intent.putExtra("Company", MainActivity.saveRemoteModel.getMain_name());
            intent.putExtra("file", MainActivity.saveRemoteModel.getFilename());
            intent.putExtra("filespace", "jordan");

            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            // When the launcher cannot pin shortcuts, the method only prints a message and shows
            // no toast.
            if (shortcutManager.isRequestPinShortcutSupported()) {
                // The company name serves as both the shortcut ID and its label.
                ShortcutInfo pinShortcutInfo =
                        new ShortcutInfo.Builder(CAMERAREMOTEActivity.this, MainActivity.saveRemoteModel.getCompany_name())
                                .setIntent(intent)
                                .setIcon(Icon.createWithResource(this, icon))
                                .setShortLabel(MainActivity.saveRemoteModel.getCompany_name())
                                .build();

                shortcutManager.requestPinShortcut(pinShortcutInfo, null);
                System.out.println("added_to_homescreen");
                Toast.makeText(getApplicationContext(), "Shortcut create successfully", Toast.LENGTH_SHORT).show();
            } else {
                System.out.println("failed_to_add");
            }


        }
    }

    /**
     * Presses are matched by the view's tag. A tag that is absent from the remote, or mapped to an
     * empty string, returns early with no vibration and no transmission, and any exception is
     * caught and printed.
     */
    public void onClick(View v) {
        try {
            if (!currentRemote.has(v.getTag().toString()) || currentRemote.getString(v.getTag().toString()).equalsIgnoreCase(""))
                return;
            // Vibrates for 100 ms as feedback before the code is sent.
            vibrator.vibrate(100);
            sendIRCode(currentRemote.getString(v.getTag().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When Share.getRemote throws, the error is logged and currentRemote keeps its previous value.
     */
    private void loadCurrentRemote(String file) {
        try {
            currentRemote = Share.getRemote(CAMERAREMOTEActivity.this, file);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Starts the transmitter on every resume; onDestroy stops it.
        if (infraRed != null)
            infraRed.start();

        // Ads are loaded only when Share allows them and the application instance has not already
        // loaded them.
        if (Share.isNeedToAdShow(getApplicationContext())) {
            if (MainApplication.getInstance() != null && !MainApplication.getInstance().isLoaded()) {
                MainApplication.getInstance().LoadAds(getClass().getSimpleName());
            }
        }
        // On each resume, checks that the remote file named by the intent can still be read. A
        // null result restarts the app; an empty or missing "file" extra skips the check.
        if (getIntent() != null && getIntent().getStringExtra("file") != null && !getIntent().getStringExtra("file").equalsIgnoreCase("")) {
            if (Share.getRemote(CAMERAREMOTEActivity.this, getIntent().getStringExtra("file")) == null) {
                Share.RestartApp(CAMERAREMOTEActivity.this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (infraRed != null)
            infraRed.stop();

    }

    @Override
    protected void onPause() {
        super.onPause();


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
    public void onBackPressed() {
        // In "cameraremotesplash" mode the back key opens an exit dialog instead of leaving.
        // "cameraremotesplashACT" mode goes back normally. Any other mode consumes the press and
        // does nothing.
        if (Preference.getRemoteNameAppopen().equalsIgnoreCase("cameraremotesplash")) {

            final Dialog dialog = new Dialog(CAMERAREMOTEActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_finish_alert);
            final SmileRating smileRating = dialog.findViewById(R.id.smile_rating);
            Button dialogButton = dialog.findViewById(R.id.btn_yes);
            final Button dialogButtons = dialog.findViewById(R.id.btn_no);

            // The "No" button starts the home screen with task-clearing flags and then ends the
            // process with System.exit.
            dialogButtons.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(startMain);
                    System.exit(0);
                    CAMERAREMOTEActivity.this.finish();
                }
            });
            // The "Yes" button opens store listing pages. When ads are allowed, a saved counter
            // decides which page opens.
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dialog.dismiss();

                        if (Share.isNeedToAdShow(getApplicationContext())) {
                            int flag = SharedPrefs.getInt(getApplicationContext(), "more_app_count");
                            Log.e("flagstring", "-0---flag--" + flag);

                            // Counter values 0, 1 and 2 each open a page and save the counter plus
                            // one, and 3 saves 0, so four presses go 0→1→2→3→0 and the cycle
                            // repeats.
                            if (flag == 0) {
                                Log.e("flagstring", "-1---flag--" + flag);
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Developer%20A"));
                                startActivity(intent);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", flag + 1);
                            } else if (flag == 1) {
                                Log.e("flagstring", "-2---flag--" + flag);
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer+B"));
                                startActivity(intent);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", flag + 1);
                            } else if (flag == 2) {
                                Log.e("flagstring", "--3--flag--" + flag);
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer+C"));
                                startActivity(intent);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", flag + 1);
                            } else if (flag == 3) {
                                Log.e("flagstring", "--4--flag--" + flag);
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer+D"));
                                startActivity(intent);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", 0);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer+B"));
                                startActivity(intent);
                            }

                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer+B"));
                            startActivity(intent);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });
            smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
                @Override
                public void onSmileySelected(int smiley, boolean reselected) {
                    // Only GOOD and GREAT ratings lead to the store rating page. The other three
                    // ratings are ignored.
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
        } else if (Preference.getRemoteNameAppopen().equalsIgnoreCase("cameraremotesplashACT")) {
            // Goes back normally, also finishes PairedActivity if it is still held, then resets
            // the mode so the next back press on this screen shows the exit dialog.
            super.onBackPressed();
            if (PairedActivity.pairedActivity != null) {
                PairedActivity.pairedActivity.finish();
            }
            Preference.setRemoteNameAppopen("cameraremotesplash");
            Log.e("tvremoteapp", "----act----ic_more_____act---2");

        }

    }

    /**
     * Tries the market: URI scheme first. If no app handles it, ActivityNotFoundException falls
     * back to the https store page.
     */
    private void rate_app() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }
    }

    /**
     * Expects a comma-separated string: the carrier frequency, then pulse lengths. Any parse or
     * transmit failure is caught and printed, so a bad code sends nothing.
     */
    public void sendIRCode(String pulsePattern) {
        try {
            // A code starting with "0000 " goes through Share.convertProntoHexStringToIntString
            // first, and its result is then parsed as the comma form below.
            if (pulsePattern.startsWith("0000 ")) {
                pulsePattern = Share.convertProntoHexStringToIntString(pulsePattern);
            }
            String[] args;
            int irFrequency;
            int[] pattern;
            TransmitInfo transmitInfo;
            // first value is the carrier frequency, the rest is the pattern
            args = pulsePattern.split(",");
            List<String> lstPattern = new ArrayList<>();
            // Index 0 is skipped because it holds the frequency. For example, "38000,342,171,21"
            // leaves the list ["342","171","21"].
            for (int i = 0; i < args.length; i++) {
                if (i != 0) {
                    lstPattern.add(args[i]);
                }
            }
            // A non-numeric frequency or pulse throws NumberFormatException, which the outer catch
            // absorbs.
            irFrequency = Integer.parseInt(args[0]);
            String[] stringPattern = lstPattern.toArray(new String[lstPattern.size()]);
            pattern = new int[stringPattern.length];
            for (int i = 0; i < stringPattern.length; i++) {
                pattern[i] = Integer.parseInt(stringPattern[i]);
            }
            // PatternType.Cycles tells the converter that the values count carrier cycles at
            // irFrequency, so in the example above 342 means 342 cycles at 38000 Hz.
            PatternConverter patternConverter = new PatternConverter(PatternType.Cycles, irFrequency, pattern);
            transmitInfo = patternAdapter.createTransmitInfo(patternConverter);
            // The adapter converts the pattern into the form the detected transmitter expects, and
            // the transmitter sends it.
            infraRed.transmit(transmitInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
