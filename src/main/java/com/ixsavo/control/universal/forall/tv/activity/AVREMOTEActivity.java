/*
 * Runs an infrared remote screen for an AV device. onCreate checks startup conditions, wires the
 * toolbar, creates the infrared transmitter and loads this remote's code table as a JSON object
 * from the file named in the launching intent. onClick(View) and chngeMode(View) look up a code
 * string in that object by key and pass it to sendIRCode, which parses it into a carrier frequency
 * and a cycle list and transmits it through the transmitter made in onCreate. The value of
 * Preference.getRemoteNameAppopen decides which toolbar button shows and what the back key does.
 * shortCutMethod pins a launcher shortcut carrying the same extras that onCreate reads.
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

import org.json.JSONException;
import org.json.JSONObject;

public class AVREMOTEActivity extends AppCompatActivity {


    TextView id_tempture, id_swing_view, id_speed_view, id_mode_view;
    ImageView id_power, id_tempture_down, id_tempture_up, id_mode, temp_updown_img;
    LinearLayout id_speed, id_swing;
    /**
     * Created in onCreate but not read anywhere else in this class.
     */
    TinyDB tinyDB;
    /**
     * Copied from the "index" intent extra, defaulting to 0 when the extra is absent.
     */
    int index;
    String remote_name;
    Vibrator vibrator;
    /**
     * Code table for the loaded remote, mapping key names such as view tags and the mode_* keys to
     * code strings. It stays null until loadCurrentRemote gets a result from Share.getRemote.
     */
    JSONObject currentRemote = null;
    Boolean power = false;
    boolean flag = false;
    boolean match = false;
    TextView switch_button, id_header;
    Object irService;
    Method sendIrMethod;
    ArrayList<SaveRemoteModel> saveRemoteModelArrayList = new ArrayList<>();

    /**
     * Transmitter wrapper created in onCreate, started in onResume and stopped in onDestroy. The
     * null checks in those callbacks cover the paths where onCreate restarts the app before
     * creating it.
     */
    private InfraRed infraRed;
    /**
     * Built for the same transmitter type that was detected for infraRed, so the patterns it
     * produces match the active transmitter.
     */
    PatternAdapter patternAdapter;

    /**
     * Position in the four-step mode cycle used by chngeMode. It only takes values from 0 to 3
     * between calls.
     */
    private int counterMode = 0;
    private int counterTemp = 24;
    private int counterFan = 0;
    private int counterSwing = 0;

    /* below node for   firebaase*/
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Implemented in the native library loaded by the static block below. onCreate uses the
     * results only to rebuild Splashscreen.text.
     */
    public native String code();
    public native String unimplementedStringFromJNI();


    static {
        // Runs once when the class loads, which is before any call to code() or
        // unimplementedStringFromJNI() can resolve.
        System.loadLibrary("hello-jni");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // When Share.isKeyNUll() reports true, Splashscreen.text is rebuilt as the first native
        // result, then "///", then the second native result. This happens before the checks below,
        // which test isKeyNUll() again.
        if (Share.isKeyNUll()) {
            Splashscreen.text = "";
            Splashscreen.text = unimplementedStringFromJNI();
            Splashscreen.text += "///" + code();

        }

        // There are three outcomes here. A failed storage permission check restarts the app, a key
        // that is still null restarts it too, and only when both checks pass does the screen build
        // its layout and views.
        if (!Share.StoragePermission(this)) {
            Share.RestartApp(this);
        } else {
            if (Share.isKeyNUll()) {
                Share.RestartApp(this);
            } else {
                setContentView(R.layout.activity_avremote);
                id_header = findViewById(R.id.id_header);


                //firease
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                tinyDB = new TinyDB(this);

                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

                // The order matters here. The transmitter type must be detected first, because the
                // same value both creates the transmitter and configures patternAdapter.
                infraRed = new InfraRed(getApplication());
                TransmitterType transmitterType = infraRed.detect();
                infraRed.createTransmitter(transmitterType);
                patternAdapter = new PatternAdapter(transmitterType);
                // Logs one analytics event that combines the "Company" and "remote" extras, plus
                // the index under the "Company" parameter, for each time this screen is created.
                Bundle params_for_tvremote = new Bundle();
                params_for_tvremote.putString(FirebaseAnalytics.Param.CONTENT_TYPE, getIntent().getStringExtra("Company") + "==" + getIntent().getStringExtra("remote"));
                params_for_tvremote.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));

                mFirebaseAnalytics.logEvent("AV_Remote_Data", params_for_tvremote);
                Log.e("AV_Remote_Data", "params_for_tvremote" + params_for_tvremote);
                id_header.setText(getIntent().getStringExtra("remote_name"));
                index = getIntent().getIntExtra("index", 0);
                remote_name = getIntent().getStringExtra("remote");

                ImageView back, more;
                back = findViewById(R.id.id_back);
                switch_button = findViewById(R.id.switch_button);
                more = findViewById(R.id.id_more);
                ImageView ic_plus = (ImageView) findViewById(R.id.id_plush);
                Log.e("tvremoteapp", "---1-----act---ic_plus" + Preference.getRemoteNameAppopen().toString());

                // The value "avremotesplashACT" shows the more button and hides the plus button.
                // "avremotesplash" and any other value do the opposite.
                if (Preference.getRemoteNameAppopen().equalsIgnoreCase("avremotesplash")) {
                    ic_plus.setVisibility(View.VISIBLE);
                    more.setVisibility(View.GONE);
                } else if (Preference.getRemoteNameAppopen().equalsIgnoreCase("avremotesplashACT")) {
                    ic_plus.setVisibility(View.GONE);
                    more.setVisibility(View.VISIBLE);

                } else {
                    ic_plus.setVisibility(View.VISIBLE);
                    more.setVisibility(View.GONE);
                }
                ic_plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent ic_plus = new Intent(getApplicationContext(), MainMenuActivity.class);
                        startActivity(ic_plus);
                    }
                });

                // The "filespace" extra is set to "shortcutuser" by the intents that
                // shortCutMethod builds. When that value is present, a home press finishes this
                // screen. The value "notshortcut" only logs, and a missing extra does nothing.
                Log.e("tvremote", "--name----5-" + getIntent().getExtras().getString("filespace"));
                HomeWatcher mHomeWatcher = new HomeWatcher(this);
                mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
                    @Override
                    public void onHomePressed() {
                        Log.e("tvremote", "-------tvremoter---onpresde");
                        String name = getIntent().getExtras().getString("filespace");
                        if (name != null) {
                            if (name.equalsIgnoreCase("shortcutuser")) {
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


                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The ticket screen opens only on hardware that reports the consumer
                        // infrared feature. Otherwise the user sees an alert and stays on this
                        // screen.
                        Boolean hasTalvoLin = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
                        if (hasTalvoLin) {
                            Intent in = new Intent(AVREMOTEActivity.this, AddTicketActivity.class).putExtra("show_in_app",false);
                            startActivity(in);
                        } else {
                            AlertDialog alertDialog = new AlertDialog.Builder(AVREMOTEActivity.this).create();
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
                // Share.SHORTCUT_FLAG is a one-shot flag. It is cleared as soon as it is read, so
                // only the first creation after it is set swaps the more button for the shortcut
                // button.
                if (Share.SHORTCUT_FLAG) {
                    Share.SHORTCUT_FLAG = false;
                    more.setVisibility(View.GONE);
                    switch_button.setVisibility(View.VISIBLE);

                }

                // Asks for confirmation first and calls shortCutMethod only on "Yes".
                switch_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(AVREMOTEActivity.this);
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

                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

                // Loads the code table named by the "file" extra. It runs last in the setup, after
                // every view and listener is in place.
                loadCurrentRemote(getIntent().getStringExtra("file"));
            }

        }
    }

    /**
     * Builds a launcher shortcut for MainActivity.saveRemoteModel. The icon is a drawable resource
     * looked up by the model's image name.
     */
    private void shortCutMethod() {
        int iconResid = this.getResources().getIdentifier(MainActivity.saveRemoteModel.getImage_name(), "drawable", this.getApplicationContext().getPackageName());

        // Below API 26 the shortcut is requested by broadcasting the launcher install action. From
        // API 26 the platform ShortcutManager pin request is used instead.
        if (Build.VERSION.SDK_INT < 26) {
            // These extras mirror what onCreate reads. "remote_name" and "main" both carry the
            // company name, while "Company" carries the main name. "filespace" is "shortcutuser",
            // which makes a home press finish the screen.
            Intent shortcutIntent = new Intent(AVREMOTEActivity.this, AVREMOTEActivity.class);
            shortcutIntent.putExtra("index", MainActivity.saveRemoteModel.getIndex());
            shortcutIntent.putExtra("remote", MainActivity.saveRemoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", MainActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("main", MainActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", MainActivity.saveRemoteModel.getMain_name());
            shortcutIntent.putExtra("file", MainActivity.saveRemoteModel.getFilename());
            shortcutIntent.putExtra("filespace", "shortcutuser");
            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, MainActivity.saveRemoteModel.getCompany_name());
            // The "duplicate" extra set to false asks the launcher not to add a second icon for
            // the same shortcut.
            intent.putExtra("duplicate", false);
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(AVREMOTEActivity.this, iconResid));
            intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            sendBroadcast(intent);
            Toast.makeText(AVREMOTEActivity.this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();
        } else {

            Intent pinShortcutInfo = new Intent(this, AVREMOTEActivity.class);
            pinShortcutInfo.setAction(Intent.ACTION_CREATE_SHORTCUT);
            pinShortcutInfo.putExtra("index", MainActivity.saveRemoteModel.getIndex());
            pinShortcutInfo.putExtra("remote", MainActivity.saveRemoteModel.getRemote_id());
            pinShortcutInfo.putExtra("remote_name", MainActivity.saveRemoteModel.getCompany_name());
            pinShortcutInfo.putExtra("main", MainActivity.saveRemoteModel.getCompany_name());
            pinShortcutInfo.putExtra("Company", MainActivity.saveRemoteModel.getMain_name());
            pinShortcutInfo.putExtra("file", MainActivity.saveRemoteModel.getFilename());
            pinShortcutInfo.putExtra("filespace", "shortcutuser");
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            if (shortcutManager.isRequestPinShortcutSupported()) {
                // The company name serves as the shortcut id, so pin requests for remotes of the
                // same company share one id.
                ShortcutInfo pinShortcutInfo1 =
                        new ShortcutInfo.Builder(this, MainActivity.saveRemoteModel.getCompany_name())
                                .setIntent(pinShortcutInfo)
                                .setIcon(Icon.createWithResource(this, iconResid))
                                .setShortLabel(MainActivity.saveRemoteModel.getCompany_name())
                                .build();

                shortcutManager.requestPinShortcut(pinShortcutInfo1, null);
                System.out.println("added_to_homescreen");
                Toast.makeText(AVREMOTEActivity.this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();
            } else {
                System.out.println("failed_to_add");

            }

        }
    }


    /**
     * Each call advances the counter and then sends the code for the new position. Traced from 0:
     * calls one to three send mode_DSP, mode_PRO and mode_SELECT. The fourth call resets the
     * counter to 0 and sends mode_SURROUND. A missing key skips the send but still advances the
     * cycle.
     */
    public void chngeMode(View v) {
        counterMode++;
        if (counterMode == 1) {
            try {
                if (currentRemote.has("mode_DSP")) {
                    sendIRCode(currentRemote.getString("mode_DSP"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (counterMode == 2) {
            try {
                if (currentRemote.has("mode_PRO")) {
                    sendIRCode(currentRemote.getString("mode_PRO"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (counterMode == 3) {
            try {
                if (currentRemote.has("mode_SELECT")) {
                    sendIRCode(currentRemote.getString("mode_SELECT"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (counterMode == 4) {
            try {
                counterMode = 0;
                if (currentRemote.has("mode_SURROUND")) {
                    sendIRCode(currentRemote.getString("mode_SURROUND"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The tapped view's tag is the key into currentRemote. The device vibrates for 100 ms and
     * sends only when the key exists and its value is a non-empty string. Any exception is caught
     * and printed, so a failed lookup leaves the screen running.
     */
    public void onClick(View v) {
        try {
            if (currentRemote.has(v.getTag().toString())) {
                if (!(currentRemote.getString(v.getTag().toString()).equalsIgnoreCase(""))) {
                    vibrator.vibrate(100);
                    sendIRCode(currentRemote.getString(v.getTag().toString()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * If Share.getRemote throws, the error is logged and currentRemote keeps its previous value,
     * which is null on first load.
     */
    private void loadCurrentRemote(String file) {
        try {

            currentRemote = Share.getRemote(this, file);
            Log.e("TAG;" + file, ":" + currentRemote);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }


    /**
     * Restarts transmission support each time the screen returns to the foreground. This pairs
     * with the stop call in onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (infraRed != null) {
            infraRed.start();
        }

        /*  interstitial  add*/
        if (Share.isNeedToAdShow(getApplicationContext())) {

            if (MainApplication.getInstance() != null && !MainApplication.getInstance().isLoaded()) {
                MainApplication.getInstance().LoadAds(getClass().getSimpleName());
            }
        }

        // Re-reads the remote file on each resume when the "file" extra is non-empty. A null
        // result restarts the app instead of leaving an empty code table.
        if (getIntent() != null && getIntent().getStringExtra("file") != null && !getIntent().getStringExtra("file").equalsIgnoreCase("")) {

            if (Share.getRemote(AVREMOTEActivity.this, getIntent().getStringExtra("file")) == null) {
                Share.RestartApp(this);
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
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * With "avremotesplash" the back key shows an exit dialog. With "avremotesplashACT" it closes
     * this screen and PairedActivity, then resets the preference to "avremotesplash". Any other
     * value leaves the back key without effect.
     */
    @Override
    public void onBackPressed() {
        if (Preference.getRemoteNameAppopen().equalsIgnoreCase("avremotesplash")) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_finish_alert);
            SmileRating smile_rating = dialog.findViewById(R.id.smile_rating);
            Button btnYes = (Button) dialog.findViewById(R.id.btn_yes);
            Button btnNo = (Button) dialog.findViewById(R.id.btn_no);

            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    // "No" opens the home screen in a new cleared task and then ends the process
                    // with System.exit. Because of that, the finish call after it is not reached.
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(startMain);
                    System.exit(0);
                    finish();

                }
            });


            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                        // The stored "more_app_count" chooses which store developer page opens.
                        // Traced: 0 saves 1, 1 saves 2, 2 saves 3, and 3 saves 0, each opening its
                        // own page. Any other value opens a fixed page without changing the count.
                        // When ads are off, that fixed page always opens.
                        if (Share.isNeedToAdShow(getApplicationContext())) {
                            int ik = SharedPrefs.getInt(getApplicationContext(), "more_app_count");
                            Log.e("flagstring", "-0---flag--" + ik);
                            if (ik == 0) {
                                Log.e("flagstring", "-1---flag--" + ik);
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample%20Publisher%20One"));
                                startActivity(i);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", ik + 1);
                            } else if (ik == 1) {
                                Log.e("flagstring", "-2---flag--" + ik);
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher+Two"));
                                startActivity(i);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", ik + 1);
                            } else if (ik == 2) {
                                Log.e("flagstring", "--3--flag--" + ik);
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher+Three"));
                                startActivity(i);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", ik + 1);
                            } else if (ik == 3) {
                                Log.e("flagstring", "--4--flag--" + ik);
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher+Four"));
                                startActivity(i);
                                SharedPrefs.save(getApplicationContext(), "more_app_count", 0);
                            } else {

                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher+Two"));
                                startActivity(i);

                            }
                        } else {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher+Two"));
                            startActivity(i);

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });

            // Only the GOOD and GREAT selections open the rating page. The other three selections
            // do nothing and leave the dialog open.
            smile_rating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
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
        } else if (Preference.getRemoteNameAppopen().equalsIgnoreCase("avremotesplashACT")) {
            super.onBackPressed();
            if (PairedActivity.pairedActivity != null) {
                PairedActivity.pairedActivity.finish();
            }
            Preference.setRemoteNameAppopen("avremotesplash");
            Log.e("tvremoteapp", "----act----ic_more_____act---2");
        }
    }

    /**
     * Tries the store app's market scheme first. If no activity can handle it, the same details
     * path opens over https in a browser instead.
     */
    private void rate_app() {
        try {
            Intent rateIntent = rateIntentForUrl("market://details");
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = rateIntentForUrl("https://play.google.com/store/apps/details");
            startActivity(rateIntent);
        }
    }

    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getPackageName())));
        return intent;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Codes beginning with "0000 " are taken as Pronto hex and converted by Share into the comma
     * form first. Any other string must already be in the form frequency,cycle,cycle and so on.
     */
    public void sendIRCode(String code) {

        try {
            // Pronto hex codes are converted to "frequency,cycle,cycle,..." first
            if (code.startsWith("0000 ")) {
                code = Share.convertProntoHexStringToIntString(code);
            }

            // The first field is the carrier frequency and the rest are durations. For example,
            // "38000,171,171,21" gives a frequency of 38000 and cycles [171, 171, 21].
            String[] mainSections = code.split(",");
            int frequency = Integer.parseInt(mainSections[0]);

            List<String> strings_elements = new ArrayList<String>();

            // Skipping index 0 keeps the frequency out of the duration list. A code with only a
            // frequency therefore yields an empty cycle array.
            for (int i = 0; i < mainSections.length; i++) {
                if (i != 0)
                    strings_elements.add(mainSections[i]);
            }

            String[] array = new String[strings_elements.size()];
            array = strings_elements.toArray(array);

            int[] cycles = new int[array.length];
            for (int i = 0; i < array.length; i++) {
                cycles[i] = Integer.parseInt(array[i]);
            }


            // PatternType.Cycles marks the durations as counts of carrier cycles. The adapter
            // converts them into the form that the detected transmitter type accepts.
            PatternConverter patternInfo = new PatternConverter(PatternType.Cycles, frequency, cycles);
            TransmitInfo transmitInfo = patternAdapter.createTransmitInfo(patternInfo);
            infraRed.transmit(transmitInfo);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


}
