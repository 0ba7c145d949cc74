/*
 * Shows a single TV remote screen. It loads that remote's button codes as a JSON object by file
 * name and sends an infrared signal for each button the user taps. onCreate checks storage
 * permission and a key built by the native library, and restarts the app if either check fails.
 * Otherwise it detects the IR transmitter, builds a matching pattern adapter, wires the header
 * buttons and loads the remote. onClick reads the remote's "type" field and picks one of three
 * send methods, all of which transmit through the one InfraRed instance that onResume starts and
 * onDestroy stops. A string flag held by Preference decides which header button is visible and
 * what the back action does, and the static tvRemoteActivity field exposes the current instance.
 */
package com.ixsavo.control.universal.forall.tv.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

import com.github.timnew.androidinfrared.IrCommand;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hsalf.smilerating.BaseRating;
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

public class TVREMOTEActivity extends AppCompatActivity {

    static {
        // The static block runs once, when the class is first initialized, so the library is
        // loaded before onCreate can call the two native methods declared at the end of the class.
        System.loadLibrary("hello-jni");
    }

    /**
     * The result depends on the Preference flag, compared without regard to case. "tvremotesplash"
     * opens a finish dialog instead of leaving. "tvremotesplashACT" does the normal back step,
     * closes PairedActivity and resets the flag. Any other value closes PairedActivity and resets
     * the flag without calling super.
     */
    @Override
    public void onBackPressed() {
        Log.e("onbackstring", "----onback----0-");
        if (Preference.getRemoteNameAppopen().equalsIgnoreCase("tvremotesplash")) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The window background is made transparent so that only the layout's own background
            // is drawn around the dialog content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_finish_alert);
            SmileRating smileRating = dialog.findViewById(R.id.smile_rating);
            Button btnYes = dialog.findViewById(R.id.btn_yes);
            Button btnNo = dialog.findViewById(R.id.btn_no);

            // "No" sends the user to the launcher's home screen in a new, cleared task and then
            // ends the whole process with System.exit(0).
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Log.e("onbackstring", "----onback----20-");
                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(homeIntent);
                    System.exit(0);
                    finish();
                }
            });
            // "Yes" opens a store developer page. When Share.isNeedToAdShow is true, the saved
            // "more_app_count" rotates through four pages: values 0, 1 and 2 open their page and
            // save the count plus one, and 3 opens the fourth page and saves 0. For example, a
            // saved 2 opens the third page and saves 3, and the next tap opens the fourth page and
            // saves 0. Any other count, or ads being off, opens the same page as count 1 and
            // leaves the counter as it is.
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("onbackstring", "----onback---1--");
                    // The dialog is dismissed first, so if no app can handle the view intent, the
                    // exception is only printed and the user stays on this screen.
                    try {
                        dialog.dismiss();
                        Log.e("onbackstring", "----onback-----");
                        Share.flagitem = 0;
                        if (Share.isNeedToAdShow(getApplicationContext())) {
                            int appCount = SharedPrefs.getInt(getApplicationContext(), "more_app_count");
                            Log.e("flagstring", "-0---flag--" + appCount);
                            if (appCount == 0) {
                                Log.e("flagstring", "-1---flag--" + appCount);
                                Intent viewIntent =
                                        new Intent("android.intent.action.VIEW",
                                                Uri.parse("https://play.google.com/store/apps/developer?id=Northwind%20Labs"));
                                startActivity(viewIntent);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", appCount + 1);
                            } else if (appCount == 1) {
                                Log.e("flagstring", "-2---flag--" + appCount);
                                Intent viewIntent =
                                        new Intent("android.intent.action.VIEW",
                                                Uri.parse("https://play.google.com/store/apps/developer?id=Bluefield+Apps"));
                                startActivity(viewIntent);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", appCount + 1);
                            } else if (appCount == 2) {
                                Log.e("flagstring", "--3--flag--" + appCount);
                                Intent viewIntent =
                                        new Intent("android.intent.action.VIEW",
                                                Uri.parse("https://play.google.com/store/apps/developer?id=Redhill+Soft"));
                                startActivity(viewIntent);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", appCount + 1);
                            } else if (appCount == 3) {
                                Log.e("flagstring", "--4--flag--" + appCount);
                                Intent viewIntent =
                                        new Intent("android.intent.action.VIEW",
                                                Uri.parse("https://play.google.com/store/apps/developer?id=Greenway+Media"));
                                startActivity(viewIntent);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", 0);
                            } else {
                                Intent viewIntent =
                                        new Intent("android.intent.action.VIEW",
                                                Uri.parse("https://play.google.com/store/apps/developer?id=Bluefield+Apps"));
                                startActivity(viewIntent);
                            }
                        } else {
                            Intent viewIntent =
                                    new Intent("android.intent.action.VIEW",
                                            Uri.parse("https://play.google.com/store/apps/developer?id=Bluefield+Apps"));
                            startActivity(viewIntent);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });


            // Only GOOD and GREAT open the store listing through rate_app. BAD, OKAY and TERRIBLE
            // do nothing, and the dialog stays open in every case until a button is pressed.
            smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
                @Override
                public void onSmileySelected(@BaseRating.Smiley int smiley, boolean reselected) {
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
        } else if (Preference.getRemoteNameAppopen().equalsIgnoreCase("tvremotesplashACT")) {
            // super.onBackPressed finishes this activity, and the static PairedActivity reference
            // is finished as well when it is set, so both screens close together.
            super.onBackPressed();
            if (PairedActivity.pairedActivity != null) {
                PairedActivity.pairedActivity.finish();
            }
            Preference.setRemoteNameAppopen("tvremotesplash");
            Log.e("tvremoteapp", "----act----ic_more_____act---2");

        } else {
            // super is not called here, so this activity stays open. Only PairedActivity closes,
            // and because the flag becomes "tvremotesplash", the next back press shows the finish
            // dialog.
            if (PairedActivity.pairedActivity != null) {
                PairedActivity.pairedActivity.finish();
            }
            Preference.setRemoteNameAppopen("tvremotesplash");
            Log.e("tvremoteapp", "----act----ic_more_____act---2");
        }
    }

    /**
     * The market: scheme resolves only when a store app is installed. An ActivityNotFoundException
     * falls back to the web listing for the same package name, and that second startActivity call
     * is not guarded.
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
     * Holds the RC5, RC6 or NEC command last built by sendIRCodeHex. Only its frequency and
     * pattern are read, right after each build.
     */
    IrCommand necCommand;
    /**
     * Created in onCreate for the detected transmitter type. sendIRCode and sendIRCodeHex use it
     * to turn cycle patterns into TransmitInfo, while sendIRCoderaw builds its TransmitInfo
     * directly.
     */
    PatternAdapter patternAdapter;
    Object irSender  ;
    Method irSendMethod;
    /**
     * Set only on the normal onCreate path. The restart paths leave it null, which is why onResume
     * and onDestroy check it before use.
     */
    private InfraRed infraRed;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Maps each button tag to its code and also carries "type" and, for RC5 and RC6, "freq". It
     * stays null until loadCurrentRemote succeeds, and the exception onClick hits while it is null
     * is caught there.
     */
    JSONObject currentRemote = null;
    TextView id_tempture,switch_button;
    LinearLayout id_swing, id_speed;
    ImageView id_power, id_mode, id_tempture_up, id_tempture_down;
    TextView id_header,id_mode_view,id_speed_view,id_swing_view;
    Vibrator vibrator;
    Boolean power = false;
    boolean flag = false;
    boolean match = false;
    private int counterMode = 0;
    private int counterTemp = 24;
    private int counterFan = 0;
    private int counterSwing = 0;
    ArrayList<SaveRemoteModel> saveRemoteModelArrayList = new ArrayList<>();
    ImageView temp_updown_img;
    int index;
    String remote_name;
    /**
     * Assigned in onCreate before the permission and key checks, so it points at this instance
     * even when the app is about to restart.
     */
    public static TVREMOTEActivity tvRemoteActivity;
    TinyDB tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // When Share.isKeyNUll() reports true, Splashscreen.text is rebuilt as the first native
        // string, "///", and then the second. The same check runs again below, and if it still
        // reports true, the app restarts instead of building the screen.
        if (Share.isKeyNUll()) {
            Splashscreen.text = "";
            Splashscreen.text = unimplementedStringFromJNI();
            Splashscreen.text += "///" + code();
        }
        tvRemoteActivity = this;
        // Without storage permission, no layout is set and no views are looked up, so the view
        // fields and infraRed stay null for this instance.
        if (Share.StoragePermission(this) == false) {
            Share.RestartApp(TVREMOTEActivity.this);
        } else {
            if (Share.isKeyNUll()) {
                Share.RestartApp(TVREMOTEActivity.this);
            } else {
                setContentView(R.layout.activity_tvremote);
                id_header = findViewById(R.id.id_header);
                switch_button = findViewById(R.id.switch_button);

                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

                tinyDB=new TinyDB(this);


                vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                // Detect the IR transmitter and prepare the pattern adapter for it
                infraRed = new InfraRed(getApplication());
                // The same detected type is given to both the transmitter and the PatternAdapter,
                // so the converted patterns suit the hardware that infraRed sends through.
                TransmitterType detected = infraRed.detect();
                infraRed.createTransmitter(detected);
                patternAdapter = new PatternAdapter(detected);


                id_header.setText(getIntent().getStringExtra("remote_name"));
                Bundle params = new Bundle();
                // For Company "A", remote "x" and index 3, the event carries content_type "A==x"
                // and Company "A___x==>3". A missing index is logged as 0.
                params.putString("content_type", getIntent().getStringExtra("Company") + "==" + getIntent().getStringExtra("remote"));
                params.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
                mFirebaseAnalytics.logEvent("TV_Remote_Data", params);
                Log.e("TV_Remote_Data","params_for_tvremote"+params);

                index = getIntent().getIntExtra("index", 0);
                remote_name = getIntent().getStringExtra("remote");
                ImageView back = (ImageView) findViewById(R.id.id_back);

                final ImageView id_more = (ImageView) findViewById(R.id.id_more);
                final ImageView id_plush = findViewById(R.id.id_plush);
                Log.e("tvremoteapp", "---1-----act---ic_plus" + Preference.getRemoteNameAppopen().toString());
                // The same flag that onBackPressed reads: only "tvremotesplashACT" shows the more
                // button and hides plus, and every other value shows plus and hides more.
                if (Preference.getRemoteNameAppopen().equalsIgnoreCase("tvremotesplash")) {

                    id_plush.setVisibility(View.VISIBLE);
                    id_more.setVisibility(View.GONE);
                } else if (Preference.getRemoteNameAppopen().equalsIgnoreCase("tvremotesplashACT")) {
                    id_plush.setVisibility(View.GONE);
                    id_more.setVisibility(View.VISIBLE);
                } else {
                    id_plush.setVisibility(View.VISIBLE);
                    id_more.setVisibility(View.GONE);
                }

                // getExtras() is dereferenced directly here and again in the home-press handler,
                // so the launching intent must carry extras.
                Log.e("tvremoteapp", "--name----5-" + getIntent().getExtras().getString("filespace"));
                HomeWatcher mHomeWatcher = new HomeWatcher(this);
                // A press of the home button finishes this activity only when it was opened with
                // "filespace" set to "shortcutspace", as shortCutMethod sets it. "notshortcut" or
                // a missing value leaves the activity running.
                mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
                    @Override
                    public void onHomePressed() {
                        Log.e("tvremote", "-------tvremoter---onpresde");
                        String key_fileSpace = getIntent().getExtras().getString("filespace");
                        Log.e("tvremoteappvidsh", "--name--000--5-" + key_fileSpace);

                        if (key_fileSpace != null) {
                            if (key_fileSpace.equalsIgnoreCase("shortcutspace")) {
                                finish();
                                Log.e("tvremoteapp", "------5-null");
                            } else if (key_fileSpace.equalsIgnoreCase("notshortcut")) {
                                Log.e("tvremoteapp", "------5-");
                            }
                        }


                    }

                    @Override
                    public void onHomeLongPressed() {
                    }
                });
                mHomeWatcher.startWatch();


                id_plush.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
                        startActivity(intent);

                    }
                });

                id_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // AddTicketActivity opens, with show_in_app false, only when the package
                        // manager reports consumer IR hardware. Otherwise a dismiss-only alert is
                        // shown.
                        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR) == true) {
                            Intent intent = new Intent(TVREMOTEActivity.this, AddTicketActivity.class)
                                    .putExtra("show_in_app", false);
                            startActivity(intent);
                        } else {
                            AlertDialog alertDialog = new AlertDialog.Builder(TVREMOTEActivity.this).create();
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

                // Share.SHORTCUT_FLAG is consumed once: it is cleared here, so only this launch
                // hides the more button and shows the shortcut switch.
                if (Share.SHORTCUT_FLAG) {
                    Share.SHORTCUT_FLAG = false;
                    id_more.setVisibility(View.GONE);
                    switch_button.setVisibility(View.VISIBLE);
                }

                // Asks for confirmation first. Only "Yes" calls shortCutMethod, and "No" just
                // closes the dialog.
                switch_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(TVREMOTEActivity.this);
                        dialog.setTitle("Shortcut");
                        dialog.setMessage("Are you sure want to create shortcut ?");
                        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                shortCutMethod();

                            }
                        });


                        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();

                            }
                        });
                        dialog.show();


                    }
                });

                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });


                // Must finish before any button tap, since onClick looks every tag up in
                // currentRemote. A failed load leaves it null, and taps then send nothing.
                loadCurrentRemote(getIntent().getStringExtra("file"));


            }
        }
    }

    /**
     * Builds a home-screen shortcut that reopens this activity with the same extras onCreate
     * reads, taken from MainActivity.saveRemoteModel, with "filespace" set to "shortcutspace".
     * Below API 26 it broadcasts the launcher install intent. From API 26 it asks ShortcutManager
     * to pin a shortcut whose id and label are the company name.
     */
    private void shortCutMethod() {

        // The icon is found by drawable name. getIdentifier returns 0 when no drawable has that
        // name.
        int res = getResources().getIdentifier(MainActivity.saveRemoteModel.getImage_name(), "drawable", this.getApplicationContext().getPackageName());
        if (Build.VERSION.SDK_INT < 26) {
            Intent shortcutIntent = new Intent(TVREMOTEActivity.this, TVREMOTEActivity.class);
            shortcutIntent.putExtra("index", MainActivity.saveRemoteModel.getIndex());
            shortcutIntent.putExtra("remote", MainActivity.saveRemoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", MainActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("main", MainActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", MainActivity.saveRemoteModel.getMain_name());
            shortcutIntent.putExtra("file", MainActivity.saveRemoteModel.getFilename());
            shortcutIntent.putExtra("filespace", "shortcutspace");

            Intent addIntent = new Intent();
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, MainActivity.saveRemoteModel.getCompany_name());
            // Setting "duplicate" to false asks the launcher not to add a second copy of a
            // shortcut that already exists.
            addIntent.putExtra("duplicate", false);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(TVREMOTEActivity.this, res));
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            sendBroadcast(addIntent);
            Toast.makeText(TVREMOTEActivity.this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();
        } else {
            Intent shortcutInfoIntent = new Intent(TVREMOTEActivity.this, TVREMOTEActivity.class);
            // An action is set because ShortcutInfo requires its intent to carry one, and the
            // builder rejects an intent without it.
            shortcutInfoIntent.setAction(Intent.ACTION_CREATE_SHORTCUT);
            shortcutInfoIntent.putExtra("index", MainActivity.saveRemoteModel.getIndex());
            shortcutInfoIntent.putExtra("remote", MainActivity.saveRemoteModel.getRemote_id());
            shortcutInfoIntent.putExtra("remote_name", MainActivity.saveRemoteModel.getCompany_name());
            shortcutInfoIntent.putExtra("main", MainActivity.saveRemoteModel.getCompany_name());
            shortcutInfoIntent.putExtra("Company", MainActivity.saveRemoteModel.getMain_name());
            shortcutInfoIntent.putExtra("file", MainActivity.saveRemoteModel.getFilename());
            shortcutInfoIntent.putExtra("filespace", "shortcutspace");

            ShortcutManager mShortcutManager = getSystemService(ShortcutManager.class);

            // When the launcher cannot pin shortcuts, only a console line is printed and no toast
            // appears.
            if (mShortcutManager.isRequestPinShortcutSupported()) {
                ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(TVREMOTEActivity.this, MainActivity.saveRemoteModel.getCompany_name())
                        .setIntent(shortcutInfoIntent)
                        .setIcon(Icon.createWithResource(TVREMOTEActivity.this, res))
                        .setShortLabel(MainActivity.saveRemoteModel.getCompany_name()).build();

                // Tell the system to add this shortcut to the home screen.
                mShortcutManager.requestPinShortcut(pinShortcutInfo, null);
                System.out.println("added_to_homescreen");
                Toast.makeText(TVREMOTEActivity.this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();


            } else {

                System.out.println("failed_to_add");
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    /**
     * The view's tag is the key into currentRemote. A missing key or an empty value sends nothing,
     * and otherwise the phone vibrates for 100 ms before sending. Any exception, such as a null
     * tag, a null remote or a value of the wrong type, is caught and printed.
     */
    public void onClick(View view) {

        try {

            if (currentRemote.has(view.getTag().toString())) {
                if (!currentRemote.getString(view.getTag().toString()).equalsIgnoreCase("")) {
                    vibrator.vibrate(100);


                    // The transmission path depends on the "type" field: "tvraw" sends raw
                    // timings, "tvhex", "rc5" or "rc6" sends a numeric code, and anything else,
                    // including a missing type, is handled as a frequency-plus-pattern string.
                    if (currentRemote.has("type") && currentRemote.getString("type").equalsIgnoreCase("tvraw")) {
                        sendIRCoderaw(currentRemote.getString(view.getTag().toString()));

                    } else if (currentRemote.has("type") && (currentRemote.getString("type").equalsIgnoreCase("tvhex")
                            || currentRemote.getString("type").equalsIgnoreCase("rc5")
                            || currentRemote.getString("type").equalsIgnoreCase("rc6"))) {
                        // Code values are read with getInt here, so they must be numbers or
                        // numeric strings that JSONObject can coerce. Anything else throws a
                        // JSONException, which the outer catch handles.
                        sendIRCodeHex(currentRemote.getInt(view.getTag().toString()));
                    } else {


                        sendIRCode(currentRemote.getString(view.getTag().toString()));

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void loadCurrentRemote(String filename) {

        try {
            // If Share.getRemote throws, currentRemote keeps its previous value, which is null on
            // first load.
            currentRemote = Share.getRemote(TVREMOTEActivity.this, filename);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());


        }
    }

    /**
     * This is reached when the remote's type is "tvhex", "rc5" or "rc6". The same "type" field
     * picks the RC5 or RC6 encoding; a "tvhex" remote is sent as NEC.
     */
    public void sendIRCodeHex(int code) {

        // RC5 and RC6 take their carrier from the remote's "freq" field, while the NEC path passes
        // 32 and does not read "freq". Each path converts the built command's pattern as cycles at
        // the command's own frequency before transmitting.
        try {
            if (currentRemote.getString("type").equalsIgnoreCase("rc5")) {
                necCommand = IrCommand.RC5.buildRC5(currentRemote.getInt("freq"), code);
                PatternConverter patternConverter = new PatternConverter(PatternType.Cycles, necCommand.frequency, necCommand.pattern);
                TransmitInfo transmitInfo = patternAdapter.createTransmitInfo(patternConverter);
                infraRed.transmit(transmitInfo);
            } else if (currentRemote.getString("type").equalsIgnoreCase("rc6")) {
                necCommand = IrCommand.RC6.buildRC6(currentRemote.getInt("freq"), code);
                PatternConverter patternConverter = new PatternConverter(PatternType.Cycles, necCommand.frequency, necCommand.pattern);
                TransmitInfo transmitInfo = patternAdapter.createTransmitInfo(patternConverter);
                infraRed.transmit(transmitInfo);
            } else {
                necCommand = IrCommand.NEC.buildNEC(32, code);
                PatternConverter patternConverter = new PatternConverter(PatternType.Cycles, necCommand.frequency, necCommand.pattern);
                TransmitInfo transmitInfo = patternAdapter.createTransmitInfo(patternConverter);
                infraRed.transmit(transmitInfo);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        // infraRed.start is paired with infraRed.stop in onDestroy, not in onPause, so the
        // transmitter stays started while the activity is only paused or stopped.
        super.onResume();
        Log.e("tvremotesortcut", "------onresume-----");
        if (infraRed != null) {
            infraRed.start();
        }
        // Ads are requested only when Share.isNeedToAdShow is true, the application instance
        // exists and no ad is loaded yet, so a resume with an ad already loaded does not load
        // another.
        if (Share.isNeedToAdShow(getApplicationContext())) {

            if (MainApplication.getInstance() != null) {
                if (!MainApplication.getInstance().isLoaded()) {
                    MainApplication.getInstance().LoadAds(getClass().getSimpleName());
                }
            }
        }
        // On every resume, a non-empty "file" extra is loaded again. If Share.getRemote returns
        // null for it, the app restarts, while a missing or empty extra skips the check.
        if (getIntent() != null && getIntent().getStringExtra("file") != null && !getIntent().getStringExtra("file").equalsIgnoreCase("")) {

            if (Share.getRemote(TVREMOTEActivity.this, getIntent().getStringExtra("file")) == null) {
                Share.RestartApp(TVREMOTEActivity.this);
            }

        }


    }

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

    /**
     * Expects comma-separated decimal integers: the first is the frequency, and the rest are the
     * pattern in cycles. A string starting with "0000 " is treated as Pronto hex and converted
     * first. For example, "38000,342,171,21,64" sends frequency 38000 with pattern
     * [342,171,21,64]. Spaces are not stripped, so a value like " 171" makes parseInt throw, and
     * the catch sends nothing.
     */
    public void sendIRCode(String code) {
        try {
            String tempcode = code;
            if (tempcode.startsWith("0000 ")) {
                tempcode = Share.convertProntoHexStringToIntString(tempcode);
            }
            String[] datastringarray = tempcode.split(",");
            List<String> dataArray = new ArrayList<>();
            int data0 = 0;
            for (int i = 0; i < datastringarray.length; i++) {
                if (i == 0) {
                    data0 = Integer.parseInt(datastringarray[i]);
                } else {
                    dataArray.add(datastringarray[i]);
                }
            }
            // Whatever follows the first element becomes the pattern. A string with a single value
            // yields an empty pattern at that frequency.
            String[] value = dataArray.toArray(new String[dataArray.size()]);
            int[] intarray = new int[value.length];
            int i = 0;
            while (true) {
                if (i >= value.length) {
                    break;
                }
                intarray[i] = Integer.parseInt(value[i]);
                i++;
            }

            PatternConverter patternConverter = new PatternConverter(PatternType.Cycles, data0, intarray);
            TransmitInfo transmitInfo = patternAdapter.createTransmitInfo(patternConverter);
            Log.e("transmit0", transmitInfo.toString());

            infraRed.transmit(transmitInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Strips every space and sends the comma-separated integers unchanged, as a TransmitInfo at a
     * fixed 40000, without passing through patternAdapter. For example, "9000, 4500, 560" becomes
     * [9000,4500,560]. A non-numeric or empty entry throws NumberFormatException, which is caught
     * and logged, and nothing is sent.
     */
    public void sendIRCoderaw(String code) {
        try {

            String tempData = code.replace(" ", "");
            String[] value = tempData.split(",");
            int[] arrayDelta = new int[value.length];
            for (int i = 0; i < value.length; i++) {
                arrayDelta[i] = Integer.parseInt(value[i]);
            }

            TransmitInfo transmitInfo = new TransmitInfo(40000, arrayDelta);
            infraRed.transmit(transmitInfo);
            Log.e("transmit0", transmitInfo.toString());

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());

        }
    }


    /* A native method that is implemented by the 'hello-jni' native library,
     * which is packaged with this application.
     */
    public native String unimplementedStringFromJNI();
    /**
     * onCreate appends this method's result after "///" in Splashscreen.text, following the string
     * from unimplementedStringFromJNI.
     */
    public native String code();
}
