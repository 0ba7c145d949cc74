/*
 * Shows one infrared remote whose button codes come from a JSON object that Share.getRemote loads
 * using the intent's "file" extra, and sends a code when a button view with a matching tag is
 * clicked. onCreate first checks the native-supplied key and storage permission and restarts the
 * app if either fails. It then sets up analytics, the IR transmitter, the header, and the plus,
 * more, shortcut and back controls, and loads the remote last. Button presses go through onClick
 * to sendIRCode, which parses the code and hands it to the InfraRed transmitter started in
 * onResume and stopped in onDestroy. The value from Preference.getRemoteNameAppopen decides which
 * header icon appears and how Back behaves.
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

public class PROREMOTEActivity extends AppCompatActivity
{

    /**
     * Maps a button tag to its IR code string. It stays null if loading fails, and onClick then
     * hits an exception that is caught and printed.
     */
    JSONObject currentRemote = null;
    Boolean power = false;

    private InfraRed infraRed;
    /**
     * Built in onCreate from the detected transmitter type; sendIRCode uses it to turn a pattern
     * into TransmitInfo for that hardware.
     */
    PatternAdapter patternAdapter;

    boolean flag = false;
    boolean match = false;
    String remote_name;

    TinyDB tinyDB;
    int index;


    TextView id_header, switch_button;
    Vibrator vibrator;
    private FirebaseAnalytics mFirebaseAnalytics;

    Object irSender;

    Method sendIRMethod;
    TextView id_tempture;
    ImageView temp_updown_img, id_tempture_down, id_tempture_up, id_mode, id_power;
    private int counterMode = 0;
    private int counterTemp = 24;
    private int counterFan = 0;
    private int counterSwing = 0;
    TextView id_mode_view, id_speed_view, id_swing_view;
    LinearLayout id_speed, id_swing;
    ArrayList<SaveRemoteModel> saveRemoteModelArrayList = new ArrayList<SaveRemoteModel>();


  static {
        // Runs once when the class is first loaded, so the native library backing
        // unimplementedStringFromJNI and code is ready before any instance calls them.
        System.loadLibrary("hello-jni");
    }
    public native String unimplementedStringFromJNI();
    public native String code();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is requested before the layout is inflated, so the remote layout is only built
        // in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // When Share.isKeyNUll reports true, the two native strings are joined with "///" into
        // Splashscreen.text. The same check runs again below, and if it still reports true the app
        // restarts.
        if(Share.isKeyNUll())
        {
            Splashscreen.text="";
            Splashscreen.text=unimplementedStringFromJNI();
            Splashscreen.text= Splashscreen.text+"///"+code();
            }
        // Without storage permission the app restarts and onCreate returns before setContentView,
        // so no views, transmitter or remote are set up.
        if (!Share.StoragePermission(this))
        {
            Share.RestartApp(this);
            return;
        }
        if(Share.isKeyNUll())
        {
            Share.RestartApp(PROREMOTEActivity.this);
            return;
        }
        setContentView(R.layout.activity_proremote);
        id_header = findViewById(R.id.id_header);
        switch_button = findViewById(R.id.switch_button);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        final Bundle params = new Bundle();
        // Missing extras appear as "null" inside these concatenated analytics strings, and a
        // missing index is logged as 0.
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, getIntent().getStringExtra("Company") + "==" + getIntent().getStringExtra("remote"));
        params.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0)
        );
        mFirebaseAnalytics.logEvent("Project_Remote_Data", params);
        Log.e("Project_Remote_Data", "params_for_tvremote" + params);
        tinyDB = new TinyDB(this);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        infraRed = new InfraRed(getApplication());
        // One detected type feeds both the transmitter and the PatternAdapter, so the patterns
        // built later match the hardware that sends them.
        final TransmitterType type = infraRed.detect();
        infraRed.createTransmitter(type);
        patternAdapter = new PatternAdapter(type);

        id_header.setText(getIntent().getStringExtra("remote_name"));
        index = getIntent().getIntExtra("index", 0);
        remote_name = getIntent().getStringExtra("remote");
        ImageView imageView = (ImageView) findViewById(R.id.id_back);
        final ImageView id_more = (ImageView) findViewById(R.id.id_more);
        final ImageView id_plus = (ImageView) findViewById(R.id.id_plush);
        Log.e("tvremoteapp","---1-----act---ic_plus"+Preference.getRemoteNameAppopen().toString());
        // Only "projremotesplashACT" shows the more icon. "projremotesplash" and any other value,
        // including the empty default, show the plus icon.
        if(Preference.getRemoteNameAppopen().equalsIgnoreCase("projremotesplash"))
        {
            id_plus.setVisibility(View.VISIBLE);
            id_more.setVisibility(View.GONE);
        }
        else if(Preference.getRemoteNameAppopen().equalsIgnoreCase("projremotesplashACT"))
        {
            id_plus.setVisibility(View.GONE);
            id_more.setVisibility(View.VISIBLE);
        } else{
            id_plus.setVisibility(View.VISIBLE);
            id_more.setVisibility(View.GONE);
        }

        // Opens the main menu on top of this screen without finishing it.
        id_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_back = new Intent(getApplicationContext(), MainMenuActivity.class);
                startActivity(intent_back);
            }
        });


        // getExtras() is dereferenced directly here and in the Home listener, so this screen
        // expects the intent to carry extras.
        Log.e("tvremote","--name----5-"+getIntent().getExtras().getString("filespace"));




        HomeWatcher mHomeWatcher = new HomeWatcher(PROREMOTEActivity.this);
        mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
            @Override
            public void onHomePressed() {

                Log.e("tvremote","-------tvremoter---onpresde");

                // Remotes opened from a home-screen shortcut close when Home is pressed
                String shortcutspace = getIntent().getExtras().getString("filespace");
                // Only "home_shortcut", the tag shortCutMethod puts on its intents, finishes the
                // activity. "notshortcut" and a missing value leave it running.
                if (shortcutspace != null)
                {
                    if (shortcutspace.equalsIgnoreCase("home_shortcut")) {
                        finish();
                        Log.e("tvremoteapp","------5-null");
                    }
                    else if (shortcutspace.equalsIgnoreCase("notshortcut")) {
                        Log.e("tvremoteapp","------5-");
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
                // The ticket screen opens only on devices that report a consumer infrared emitter.
                // Other devices get an explanatory dialog instead.
                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)) {
                    Intent intent = new Intent(PROREMOTEActivity.this, AddTicketActivity.class).putExtra("show_in_app", false);
                    startActivity(intent);
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(PROREMOTEActivity.this).create();
                    alertDialog.setTitle("Device Not Supported");
                    alertDialog.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    alertDialog.show();
                }
            }
        });

        // SHORTCUT_FLAG is cleared as soon as it is read, so only the next opening swaps the more
        // icon for the shortcut button.
        if (Share.SHORTCUT_FLAG) {
            Share.SHORTCUT_FLAG = false;
            id_more.setVisibility(View.GONE);

            switch_button.setVisibility(View.VISIBLE);
        }
        switch_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(PROREMOTEActivity.this);
                builder.setTitle("Shortcut");
                builder.setMessage("Are you sure want to create shortcut ?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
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

        // The back arrow goes through onBackPressed, so it gets the same dialog or exit handling
        // as the system Back key.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The remote is loaded after the transmitter and adapter exist, so button clicks can use
        // all three.
        loadCurrentRemote(getIntent().getStringExtra("file"));

    }

    /**
     * Builds a launcher shortcut for MainActivity.saveRemoteModel that reopens this activity with
     * the same extras onCreate reads, tagged "home_shortcut" so that Home closes it. The icon is
     * looked up by drawable name, and getIdentifier gives 0 when no drawable has that name. Before
     * Android O it broadcasts the legacy install-shortcut intent with duplicates disabled. From O
     * on it asks ShortcutManager to pin a shortcut whose id and label are the company name.
     */
    private void shortCutMethod() {

        int image_id = getResources().getIdentifier(MainActivity.saveRemoteModel.getImage_name(),
                "drawable", getApplicationContext().getPackageName());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent shortcutIntent = new Intent(this, PROREMOTEActivity.class);
            shortcutIntent.putExtra("index", MainActivity.saveRemoteModel.getIndex());
            shortcutIntent.putExtra("remote", MainActivity.saveRemoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", MainActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("main", MainActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", MainActivity.saveRemoteModel.getMain_name());
            shortcutIntent.putExtra("file", MainActivity.saveRemoteModel.getFilename());
            shortcutIntent.putExtra("filespace", "home_shortcut");

            Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, MainActivity.saveRemoteModel.getCompany_name());
            intent.putExtra("duplicate", false);

            Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(this, image_id);
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
            sendBroadcast(intent);
            Toast.makeText(this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();
        } else {

            Intent shortcutIntent = new Intent(this, PROREMOTEActivity.class);
            // ShortcutInfo rejects an intent that has no action, so an action is set before the
            // intent is attached.
            shortcutIntent.setAction(Intent.ACTION_CREATE_SHORTCUT);

            shortcutIntent.putExtra("index", MainActivity.saveRemoteModel.getIndex());
            shortcutIntent.putExtra("remote", MainActivity.saveRemoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", MainActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("main", MainActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", MainActivity.saveRemoteModel.getMain_name());
            shortcutIntent.putExtra("file", MainActivity.saveRemoteModel.getFilename());
            shortcutIntent.putExtra("filespace", "home_shortcut");

            ShortcutManager mShortcutManager = getSystemService(ShortcutManager.class);
            if (mShortcutManager.isRequestPinShortcutSupported()) {
                ShortcutInfo pinShortcutInfo =
                        new ShortcutInfo.Builder(this, MainActivity.saveRemoteModel.getCompany_name())
                                .setIntent(shortcutIntent)
                                .setIcon(Icon.createWithResource(this, image_id))
                                .setShortLabel(MainActivity.saveRemoteModel.getCompany_name())
                                .build();

                // The toast appears as soon as the request is made, before the user confirms the
                // pin in the launcher's dialog. When pinning is unsupported, only a console line
                // is printed.
                mShortcutManager.requestPinShortcut(pinShortcutInfo, null);
                System.out.println("added_to_homescreen");
                Toast.makeText(this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();
            } else {
                System.out.println("failed_to_add");
            }
        }
    }

    /**
     * Click handler for the remote buttons. The view's tag is the key into currentRemote, and a
     * press vibrates for 100 ms and transmits only when the key exists with a non-empty code. For
     * example, a tag mapped to "38000,342,171" sends that pattern, a tag mapped to "" does
     * nothing, and a null tag or null remote only prints a stack trace.
     */
    public void onClick(View view) {
        try {
            if (currentRemote.has(view.getTag().toString())) {
                if (!currentRemote.getString(view.getTag().toString()).equalsIgnoreCase("")) {
                    vibrator.vibrate(100);
                    sendIRCode(currentRemote.getString(view.getTag().toString()));
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Exceptions from Share.getRemote are logged and leave currentRemote as it was.
     */
    private void loadCurrentRemote(String filename) {
        try {
            currentRemote = Share.getRemote(this, filename);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers an onCreate that returned early before the transmitter was
        // created. Start runs on every resume, while stop runs only in onDestroy.
        if (infraRed != null)
        {
            infraRed.start();
        }

         // Ads are requested only when Share allows them and the application has none loaded yet.
         // The class's simple name is passed along.
         if (Share.isNeedToAdShow(getApplicationContext()))
         {
              if (MainApplication.getInstance() != null) {
             if (!MainApplication.getInstance().isLoaded()) {
                 MainApplication.getInstance().LoadAds(getClass().getSimpleName());
             }
             }
         }

        if (getIntent() != null)
        {
            // Re-reads the remote file on each resume and restarts the app if Share.getRemote
            // returns null for it. currentRemote itself is not refreshed here.
            if (getIntent().getStringExtra("file") != null && !getIntent().getStringExtra("file").equalsIgnoreCase(""))
            {
                JSONObject jsonObject = Share.getRemote(PROREMOTEActivity.this,getIntent().getStringExtra("file"));
                if (jsonObject == null)
                {
                    Share.RestartApp(this);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Releases the transmitter started in onResume; the null check covers an onCreate that
        // returned before creating it.
        if (infraRed != null) infraRed.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed()
    {
        // With "projremotesplash", Back shows an exit dialog instead of leaving. With
        // "projremotesplashACT", it leaves normally, also closes PairedActivity if it is open, and
        // resets the value to "projremotesplash". Any other value matches neither branch.
        if(Preference.getRemoteNameAppopen().equalsIgnoreCase("projremotesplash"))
        {
                final Dialog dialog = new Dialog(PROREMOTEActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // A title-less dialog with a transparent window holds the rating smileys and the
                // Yes and No buttons.
                dialog.setContentView(R.layout.dialog_finish_alert);

                SmileRating smileRating = (SmileRating) dialog.findViewById(R.id.smile_rating);
                Button btn_yes = dialog.findViewById(R.id.btn_yes);
                Button btn_no = dialog.findViewById(R.id.btn_no);
                btn_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // No sends the user to the home screen in a fresh task and then ends the
                        // process with System.exit.
                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(startMain);
                        System.exit(0);
                        finish();
                    }
                });

                btn_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            dialog.dismiss();

                            // Rotates through the store pages on each press
                            if (Share.isNeedToAdShow(getApplicationContext()))
                            {
                                // more_app_count cycles 0, 1, 2, 3 and then back to 0. Each press
                                // opens the page for the current count and saves the next count,
                                // so four presses visit four pages and the fifth starts over. Any
                                // other stored value opens a fixed page without changing the
                                // count.
                                int flag = SharedPrefs.getInt(getApplicationContext(), "more_app_count");
                                Log.e("flagstring", "-0---flag--" + flag);
                                if (flag == 0) {
                                    Log.e("flagstring", "-1---flag--" + flag);
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Play%20Works"));
                                    startActivity(intent);
                                    SharedPrefs.save(getApplicationContext(), "more_app_count", flag + 1);

                                } else if (flag == 1) {
                                    Log.e("flagstring", "-2---flag--" + flag);
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Image+Labs"));
                                    startActivity(intent);
                                    SharedPrefs.save(getApplicationContext(), "more_app_count", flag + 1);

                                } else if (flag == 2) {
                                    Log.e("flagstring", "--3--flag--" + flag);
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Memory+Layouts"));
                                    startActivity(intent);
                                    SharedPrefs.save(getApplicationContext(), "more_app_count", flag + 1);

                                } else if (flag == 3) {
                                    Log.e("flagstring", "--4--flag--" + flag);
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Paint+Pages"));
                                    startActivity(intent);
                                    SharedPrefs.save(getApplicationContext(), "more_app_count", 0);
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Image+Labs"));
                                    startActivity(intent);
                                }
                            }
                        else
                            {
                                // With ads off, the same fixed page opens every time and the
                                // counter is left alone.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Image+Labs"));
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
                        // GOOD and GREAT open the rating page; BAD, OKAY and TERRIBLE do nothing.
                        switch (smiley) {
                            case SmileRating.BAD:
                                break;
                            case SmileRating.GOOD:
                            case SmileRating.GREAT:
                                rate_app();
                            case SmileRating.OKAY:
                            case SmileRating.TERRIBLE:
                                break;
                        }
                    }
                });
                dialog.show();
            Log.e("tvremoteapp","----act----ic_spala");
        }
        else  if(Preference.getRemoteNameAppopen().equalsIgnoreCase("projremotesplashACT"))
        {
            super.onBackPressed();
            // pairedActivity is a static reference, and finishing it as well means Back leaves
            // both screens.
            if (PairedActivity.pairedActivity != null) {
                PairedActivity.pairedActivity.finish();
            }
            Preference.setRemoteNameAppopen("projremotesplash");
            Log.e("tvremoteapp","----act----ic_more_____act---2");
        }
    }

    /**
     * Tries the store app through a market: URI first and falls back to the web page when no
     * activity handles that URI.
     */
    private void rate_app() {
        try {
            Intent onRateIntent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + getPackageName()));
            startActivity(onRateIntent);
        } catch (ActivityNotFoundException e) {
            Intent onRateIntent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id="
                            + getPackageName()));
            startActivity(onRateIntent);
        }
    }

    /**
     * Takes either Pronto hex, recognised by a leading "0000 " and converted by Share, or a
     * comma-separated list whose first value is the carrier frequency and whose remaining values
     * are timings. For example, "38000,342,171,21" gives frequency 38000 and timings [342, 171,
     * 21]. Any parse or transmit failure is caught and printed, so a bad code sends nothing.
     */
    public void sendIRCode(String str) {
        try {
            if (str.startsWith("0000 ")) {
                str = Share.convertProntoHexStringToIntString(str);
            }
            // First value is the carrier frequency, the rest are the pulse timings
            String[] value = str.split(",");
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < value.length; i++) {
                if (i != 0) {
                    list.add(value[i]);
                }
            }
            // Integer.parseInt rejects surrounding spaces, so values such as "38000, 342" fail
            // here and nothing is sent.
            int frequency = Integer.parseInt(value[0]);
            String[] timingData = list.toArray(new String[list.size()]);
            final int[] timings = new int[timingData.length];
            for (int i = 0; i < timingData.length; i++) {
                timings[i] = Integer.parseInt(timingData[i]);
            }
            final PatternType type = PatternType.Cycles;
            // The adapter built for the detected transmitter turns the frequency and the
            // Cycles-type timings into what that hardware accepts.
            PatternConverter converter = new PatternConverter(type, frequency, timings);
            TransmitInfo info = patternAdapter.createTransmitInfo(converter);
            infraRed.transmit(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
