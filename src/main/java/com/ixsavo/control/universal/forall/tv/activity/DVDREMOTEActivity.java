/*
 * Shows a DVD remote screen that looks up infrared codes for a chosen remote and transmits them
 * when a button is tapped. onCreate first checks a key and storage permission through Share and
 * restarts the app if either check fails. Otherwise it reads the launch extras, logs them to
 * analytics, prepares the InfraRed transmitter and its PatternAdapter, and loads the remote's JSON
 * through loadCurrentRemote. onClick takes a tapped view, uses its tag as a key into that JSON and
 * hands the code to sendIRCode for conversion and transmission. A stored preference value decides
 * which header buttons show and how back behaves, and shortCutMethod pins a launcher shortcut that
 * reopens this screen with the same extras.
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
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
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

public class DVDREMOTEActivity extends AppCompatActivity {
    /**
     * Created in onCreate, started in onResume and stopped in onDestroy; it stays null when
     * onCreate restarts the app early, which is why both lifecycle methods check it first.
     */
    private InfraRed infraRed;
    TextView switch_button,id_header;
    String remote_name ;
    /**
     * Read from the "index" extra, defaulting to 0 when the extra is absent.
     */
    int index;

    // Loads the 'hello-jni' native library when the class is initialised.
    static {
        // code() and unimplementedStringFromJNI() at the end of the class are resolved from this
        // library, so it must load before either native method is called.
        System.loadLibrary("hello-jni");
    }



    ImageView id_tempture_up,id_tempture_down,id_mode;
    ImageView temp_updown_img,id_power;
    TextView id_tempture,id_swing_view,id_speed_view,id_mode_view;
    LinearLayout id_swing,id_speed;




    /**
     * Maps a button tag to its IR code string; it stays null if loadCurrentRemote fails.
     */
    JSONObject currentRemote = null;
    Vibrator vibrator;
    Boolean power = false;
    TinyDB tinyDB;
    boolean flag = false;
    boolean match = false;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Built from the detected transmitter type so that every pattern sent through sendIRCode is
     * shaped for the hardware in use.
     */
    PatternAdapter patternAdapter;
    Object irS;
    Method sIR;
    private int counterMode = 0;
    private int counterTemp = 24;
    private int counterFan = 0;
    private int counterSwing = 0;
    ArrayList<SaveRemoteModel> saveRemoteModelArrayList = new ArrayList<>();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // When Share reports the key as null, Splashscreen.text is rebuilt from the two native
        // strings joined by "///". The same test runs again below, so the screen only builds its
        // UI once the key is set.
        if (Share.isKeyNUll()) {
            Splashscreen.text = "";
            Splashscreen.text = unimplementedStringFromJNI();
            Splashscreen.text = Splashscreen.text + "///" + code();
        }
        // A failed permission check restarts the app and skips the rest of onCreate, leaving
        // views, transmitter and remote data unset.
        if (!Share.StoragePermission(DVDREMOTEActivity.this)) {
            Share.RestartApp(DVDREMOTEActivity.this);
        }  else if (Share.isKeyNUll()) {
            Share.RestartApp(DVDREMOTEActivity.this);
        }else {
            setContentView(R.layout.activity_dvdremote);
            id_header = findViewById(R.id.id_header);
            switch_button = findViewById(R.id.switch_button);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle params = new Bundle();

            // Both analytics values combine the launch extras; for example, Company "X", remote
            // "r1" and index 3 give content_type "X==r1" and Company "X___r1==>3".
            params.putString("content_type", getIntent().getStringExtra("Company")+"=="+getIntent().getStringExtra("remote"));
            params.putString("Company", getIntent().getStringExtra("Company")+"___"+getIntent().getStringExtra("remote")+"==>"+getIntent().getIntExtra("index",0));

            mFirebaseAnalytics.logEvent("DVD_Remote_Data", params);

            Log.e("DVD_Remote_Data", "params_for_tvremote"+params);

            tinyDB = new TinyDB(DVDREMOTEActivity.this);
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            //InfraRed
            infraRed = new InfraRed(getApplication());
            // Order matters: the transmitter type is detected first, then a transmitter is created
            // for it, and the adapter gets that same type.
            TransmitterType targetTransmitter = infraRed.detect();
            infraRed.createTransmitter(targetTransmitter);
            patternAdapter = new PatternAdapter(targetTransmitter);

            id_header.setText(getIntent().getStringExtra("remote_name"));

            index = getIntent().getIntExtra("index", 0);
            remote_name = getIntent().getStringExtra("remote");
            final ImageView id_back = (ImageView) findViewById(R.id.id_back);
            final ImageView id_plush = (ImageView) findViewById(R.id.id_plush);
            final ImageView id_more = (ImageView) findViewById(R.id.id_more);
            Log.e("tvremoteapp", "---1-----act---ic_plus"+ Preference.getRemoteNameAppopen().toString());
            // The stored value "dvdremotesplash" and any unrecognised value show the plus button;
            // only "dvdremotesplashACT" swaps it for the more button.
            if (Preference.getRemoteNameAppopen().equalsIgnoreCase("dvdremotesplash")) {
                id_plush.setVisibility(View.VISIBLE);
                id_more.setVisibility(View.GONE);
            } else if (Preference.getRemoteNameAppopen().equalsIgnoreCase("dvdremotesplashACT")) {
                id_plush.setVisibility(View.GONE);
                id_more.setVisibility(View.VISIBLE);
            }else {
                id_plush.setVisibility(View.VISIBLE);
                id_more.setVisibility(View.GONE);
            }
            id_plush.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
                    startActivity(intent);
                }
            });

            Log.e("tvremote", "--name----5-"+getIntent().getExtras().getString("filespace"));
            HomeWatcher mHomeWatcher;
            mHomeWatcher = new HomeWatcher(DVDREMOTEActivity.this);
            // On a home press the screen finishes only when it was opened from a pinned shortcut
            // ("pinned"); "notshortcut" just logs, and a missing or other value does nothing.
            mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
                @Override
                public void onHomePressed() {
                    Log.e("tvremote", "-------tvremoter---onpresde" );
                    String yourname = getIntent().getExtras().getString("filespace");
                    if(yourname!=null){
                        if(yourname.equalsIgnoreCase("pinned")){
                            finish();
                            Log.e("tvremoteapp", "------5-" +"null");
                        }else if (yourname.equalsIgnoreCase("notshortcut")){
                            Log.e("tvremoteapp", "------5-" );
                        }
                    }
                }

                @Override
                public void onHomeLongPressed() {

                }

            });
            mHomeWatcher.startWatch();

            id_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens AddTicketActivity only on devices that report a consumer IR emitter;
                    // otherwise an alert explains that the device has no IR sensor.
                    if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)) {
                        Intent intent=new Intent(DVDREMOTEActivity.this,AddTicketActivity.class).putExtra("show_in_app", false);
                        startActivity(intent);
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(DVDREMOTEActivity.this).create();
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

            //For Shortcut Create Intent Call Line


            if (Share.SHORTCUT_FLAG) {
                // The flag is cleared before it is acted on, so the shortcut button appears only
                // on the first screen opened after it is set, taking the place of the more button.
                Share.SHORTCUT_FLAG = false;
                id_more.setVisibility(View.GONE);
                switch_button.setVisibility(View.VISIBLE);
            }
            switch_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DVDREMOTEActivity.this);
                    builder.setTitle("Shortcut");
                    builder.setMessage("Are you sure want to create shortcut ?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            shortCutMethod();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
            id_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });


            // The "file" extra names the remote definition whose codes onClick will look up.
            loadCurrentRemote(getIntent().getStringExtra("file"));


        }
    }

    private void shortCutMethod() {
        // The drawable is found by name from the shared MainActivity.saveRemoteModel;
        // getIdentifier returns 0 when no drawable has that name.
        int resImg = getResources().getIdentifier(MainActivity.saveRemoteModel.getImage_name(), "drawable", getApplicationContext().getPackageName());

        // Below API 26 the shortcut is requested through the launcher's install broadcast, with
        // "duplicate" set to false so the same shortcut is not added twice.
        if (Build.VERSION.SDK_INT < 26) {
            Intent myIntent = new Intent(DVDREMOTEActivity.this, DVDREMOTEActivity.class);
            myIntent.putExtra("index", MainActivity.saveRemoteModel.getIndex());
            myIntent.putExtra("remote", MainActivity.saveRemoteModel.getRemote_id());
            myIntent.putExtra("remote_name", MainActivity.saveRemoteModel.getCompany_name());
            myIntent.putExtra("main", MainActivity.saveRemoteModel.getCompany_name());
            myIntent.putExtra("Company", MainActivity.saveRemoteModel.getMain_name());
            myIntent.putExtra("file", MainActivity.saveRemoteModel.getFilename());
            // "pinned" marks launches from the shortcut, which makes the home-press listener
            // finish the screen.
            myIntent.putExtra("filespace", "pinned");
              Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,MainActivity.saveRemoteModel.getCompany_name());
            addIntent.putExtra("duplicate", false);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(DVDREMOTEActivity.this, resImg));
            sendBroadcast(addIntent);
            Toast.makeText(this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();
        } else {
            ShortcutManager shortcutManager;
            Intent myIntent = new Intent(DVDREMOTEActivity.this, DVDREMOTEActivity.class);
            // From API 26 on the shortcut goes through ShortcutManager, whose ShortcutInfo needs
            // an intent with an action set.
            myIntent.setAction(Intent.ACTION_CREATE_SHORTCUT);
            myIntent.putExtra("index", MainActivity.saveRemoteModel.getIndex());
            myIntent.putExtra("remote", MainActivity.saveRemoteModel.getRemote_id());
            myIntent.putExtra("remote_name", MainActivity.saveRemoteModel.getCompany_name());
            myIntent.putExtra("main", MainActivity.saveRemoteModel.getCompany_name());
            myIntent.putExtra("Company", MainActivity.saveRemoteModel.getMain_name());
            myIntent.putExtra("file", MainActivity.saveRemoteModel.getFilename());
            myIntent.putExtra("filespace", "pinned");
            shortcutManager = getSystemService(ShortcutManager.class);
            // The company name serves as both the shortcut id and its label, so a later request
            // with the same name refers to the same shortcut. The toast follows the request, and
            // the launcher may still ask the user to confirm.
            if (shortcutManager.isRequestPinShortcutSupported()) {
                ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(DVDREMOTEActivity.this, MainActivity.saveRemoteModel.getCompany_name()).setIntent(myIntent).setIcon(Icon.createWithResource(DVDREMOTEActivity.this, resImg))
                        .setShortLabel(MainActivity.saveRemoteModel.getCompany_name()).build();

                shortcutManager.requestPinShortcut(pinShortcutInfo, null);
                System.out.println("added_to_homescreen");
                Toast.makeText(this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();
            } else {
                System.out.println("failed_to_add");
            }
        }


    }

    public void onClick(View v) {
        try {
            // The view's tag is the JSON key. A missing key or an empty code sends nothing, and
            // any exception, such as a view without a tag, is printed rather than thrown.
            if (currentRemote.has(v.getTag().toString()) && !currentRemote.getString(v.getTag().toString()).equalsIgnoreCase("")) {
                //Perform Vibration
                vibrator.vibrate(100);
                //Send IR Signal
                sendIRCode(currentRemote.getString(v.getTag().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadCurrentRemote(String filename) {
        try {
            // The loaded object replaces currentRemote; on an exception the old value, normally
            // null, is kept and the message is logged.
            currentRemote = Share.getRemote(this, filename);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (infraRed != null) {
            // The emitter is started on every resume, matching the stop in onDestroy.
            infraRed.start();
        }
        // Ads are loaded only when Share allows them and the application instance has none loaded
        // yet.
        if (Share.isNeedToAdShow(getApplicationContext())) {
            if (MainApplication.getInstance() != null) {
                if (!MainApplication.getInstance().isLoaded())
                    MainApplication.getInstance().LoadAds(getClass().getSimpleName());
            }
        }
        // If a "file" extra is named but Share.getRemote can no longer load it, the app restarts
        // instead of showing a screen with no codes.
        if (getIntent() != null && getIntent().getStringExtra("file") != null && !getIntent().getStringExtra("file").equalsIgnoreCase("") && Share.getRemote(DVDREMOTEActivity.this, getIntent().getStringExtra("file")) == null) {
            Share.RestartApp(DVDREMOTEActivity.this);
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
        // Under "dvdremotesplash" back opens a rating dialog instead of leaving.
        // "dvdremotesplashACT" leaves normally, and any other stored value ignores the press.
        if (Preference.getRemoteNameAppopen().equalsIgnoreCase("dvdremotesplash")) {
            final Dialog dialog = new Dialog(DVDREMOTEActivity.this);
            // Feature 1 is Window.FEATURE_NO_TITLE, and the transparent background lets the custom
            // layout draw its own frame.
            dialog.requestWindowFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.dialog_finish_alert);
            SmileRating ratingView = (SmileRating) dialog.findViewById(R.id.smile_rating);
            Button yes_btn = (Button) dialog.findViewById(R.id.btn_yes);
            ((Button) dialog.findViewById(R.id.btn_no)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // "No" sends the user to the home screen in a fresh task and then ends the
                    // process with System.exit.
                    Intent main_intent = new Intent(Intent.ACTION_MAIN);
                    main_intent.addCategory(Intent.CATEGORY_HOME);
                    main_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(main_intent);
                    System.exit(0);
                    finish();
                }
            });

            yes_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                        if (Share.isNeedToAdShow(getApplicationContext())) {
                            // The stored count rotates which developer page opens: 0, 1 and 2 open
                            // the first three pages and add one to the count, and 3 opens the
                            // fourth page and writes 0, so a fifth press starts over at the first
                            // page.
                            int c = SharedPrefs.getInt(getApplicationContext(), "more_app_count");
                            Log.e("flagstring", "-0---flag--" + c);
                            if (c == 0) {
                                Log.e("flagstring", "-1---flag--" + c);
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Developer%20Alpha"));
                                startActivity(i);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", c + 1);
                            } else if (c == 1) {
                                Log.e("flagstring", "-2---flag--" + c);
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Developer+Beta"));
                                startActivity(i);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", c + 1);
                            } else if (c == 2) {
                                Log.e("flagstring", "--3--flag--" + c);
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Developer+Gamma"));
                                startActivity(i);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", c + 1);
                            } else if (c == 3) {
                                Log.e("flagstring", "--4--flag--" + c);
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Developer+Delta"));
                                startActivity(i);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", 0);
                            } else {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Developer+Beta"));
                                startActivity(i);
                            }
                        } else {
                            // When ads are not allowed, the second developer page opens every time
                            // and the count is never touched.
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Developer+Beta"));
                            startActivity(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            ratingView.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
                @Override
                public void onSmileySelected(int smiley, boolean reselected) {
                    // Only GOOD and GREAT lead to the store listing; the other three faces close
                    // nothing and open nothing.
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
            Log.e("tvremoteapp", "----act----ic_spala" );
        } else if (Preference.getRemoteNameAppopen().equalsIgnoreCase("dvdremotesplashACT")) {
            // The normal back finishes this screen, and the paired screen is closed as well if it
            // exists.
            super.onBackPressed();
            if (PairedActivity.pairedActivity!=null) {
                PairedActivity.pairedActivity.finish();
            }
            // Resetting the value means the next back press on a remote screen shows the rating
            // dialog.
            Preference.setRemoteNameAppopen("dvdremotesplash");
            Log.e("tvremoteapp", "----act----ic_more_____act---2" );
        }
    }
    private void rate_app() {
        try {
            // The market scheme opens the installed store app; if no activity handles it, the web
            // listing for the same package opens instead.
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rateIntent);
        }
    }
    public void sendIRCode(String info) {
        try {
            // Codes beginning with "0000 " are Pronto hex and are first converted into the
            // comma-separated integer form handled below.
            if (info.startsWith("0000 ")) {
                info = Share.convertProntoHexStringToIntString(info);
            }
            // In the comma form the first entry is the carrier frequency and the rest are the
            // on/off durations; for example, "38000,342,171,21" gives freq 38000 and the pattern
            // [342, 171, 21].
            String[] strArray = info.split(",");
            List<String> lreparsed = new ArrayList<String>();
            for (int i = 0; i < strArray.length; i++) {
                if (i != 0) {
                    lreparsed.add(strArray[i]);
                }
            }

            int freq = Integer.parseInt(strArray[0]);
            String[] lre = lreparsed.toArray(new String[lreparsed.size()]);
            int[] intpattern = new int[lre.length];
            for (int i = 0; i < lre.length; i++) {
                intpattern[i] = Integer.parseInt(lre[i]);
            }

            // PatternType.Cycles means each duration is a count of carrier cycles at freq, and the
            // adapter turns it into the form the detected transmitter expects.
            PatternConverter converter = new PatternConverter(PatternType.Cycles, freq, intpattern);
            TransmitInfo transmitInfo = patternAdapter.createTransmitInfo(converter);
            infraRed.transmit(transmitInfo);
        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * Native method from the hello-jni library; onCreate appends its result after "///" when the
     * key is null.
     */
    public native String code();

    /**
     * Native method from the hello-jni library; its result forms the first part of
     * Splashscreen.text in onCreate.
     */
    public native String unimplementedStringFromJNI();
}
