/*
 * Lets the user name a remote chosen on an earlier screen and save it as an encrypted favourite
 * file, then opens the matching remote screen. intViews reads an index and remote file name from
 * the launching intent. It loads one JSON remote into currentRemote from the source that the
 * "data" extra selects, and offers room tiles that prefix the device name. Tapping pair_data
 * builds a file name, checks storage permissions and runs save_remote, which encrypts and writes
 * the JSON off the main thread under Favourites. After a successful write, an optional
 * interstitial step leads to next_activity, which picks the target screen from the intent's "type"
 * extra.
 */
package com.ixsavo.control.universal.forall.tv.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.ixsavo.control.universal.forall.tv.MainApplication;
import com.ixsavo.control.universal.forall.tv.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * currentRemote is filled once by intViews on the main thread and later read on save_remote's
 * worker thread, so it must be loaded before pair_data can be tapped; the view fields are bound
 * only when onCreate takes the permission branch.
 */
public class PairedActivity extends AppCompatActivity {

    Activity activity;
    /**
     * Static handle to the live instance, assigned in onCreate only after the layout and views are
     * set up; it stays null if the app is restarted for missing storage permission.
     */
    public static PairedActivity pairedActivity;

    // current remote json object
    JSONObject currentRemote=null;

    // remote data file name
    String remote_name;

    // containers
    LinearLayout pair_data,ll_default,ll_Livingroom,ll_bedroom,ll_Study,ll_diningroom,ll_Ofc;

    // device name input
    EditText ed_device_name;

    // remote index
    int index;

    String TAG = "PairedActivity==>";

    /**
     * Room tile chosen in select_view: 0 default, 1 living room, 2 bedroom, 3 study, 4 dining
     * room, 5 office. intViews resets it to 0 together with the default tile's highlight.
     */
    int n=0;

    /**
     * Ad unit used only by loadNative's AdLoader; intViews loads its placeholder ad through
     * NativeAdvanceHelper instead.
     */
    private static final String ADMOB_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        activity = this;

        // When Share.StoragePermission returns false, the app restarts and setContentView is never
        // reached, so every view field stays null; onResume and onPause null-check ed_device_name
        // for exactly this case.
        if (!Share.StoragePermission(this)) {
            Share.RestartApp(this);
        } else {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_paired);

            findViews();

            intViews();

            // Assigned only after findViews and intViews, so a holder of this static reference
            // sees bound views.
            pairedActivity=this;

            // back btn
            ImageView back = findViewById(R.id.id_back);

            ImageView setting_btn=findViewById(R.id.id_more);

            // The "more" button opens AddTicketActivity only when the device reports a consumer
            // infrared emitter; in every other case it shows the same not-supported dialog.
            setting_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PackageManager pm = getPackageManager();
                    Log.e("Actiivty", "pm.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR): " + pm.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR));

                    Boolean isSupport = pm.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

                    // FEATURE_CONSUMER_IR and the platform infrared API exist from API 19
                    // (KitKat), so older devices get the not-supported dialog without the feature
                    // result being used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                        if (isSupport) {
                            // show_in_app is passed as false; this is the only path that leaves
                            // this screen from the "more" button.
                            Intent intent=new Intent(PairedActivity.this,AddTicketActivity.class).putExtra("show_in_app", false);
                            startActivity(intent);
                        } else {
                            AlertDialog alertDialog = new AlertDialog.Builder(PairedActivity.this).create();

                            alertDialog.setTitle("Device Not Supported");

                            alertDialog.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
                            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            alertDialog.show();

                        }
                    } else {

                        AlertDialog alertDialog = new AlertDialog.Builder(PairedActivity.this).create();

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

            // Back delegates to the default back handling, which finishes this activity without
            // saving anything.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

    }

    /**
     * Must run before intViews, which dereferences every field bound here, including
     * ed_device_name and pair_data.
     */
    private void findViews() {

        pair_data=findViewById(R.id.pair_data);
        ll_default=findViewById(R.id.ll_default);
        ll_Livingroom=findViewById(R.id.ll_Livingroom);
        ll_bedroom=findViewById(R.id.ll_bedroom);
        ll_Study=findViewById(R.id.ll_Study);
        ll_diningroom=findViewById(R.id.ll_diningroom);
        ll_Ofc=findViewById(R.id.ll_Ofc);
        ed_device_name=findViewById(R.id.ed_device_name);


    }

    private void intViews() {

        // Fills fl_adplaceholder through NativeAdvanceHelper with this activity as context; it is
        // independent of the remote loading below.
        NativeAdvanceHelper.loadAd(activity, (FrameLayout) findViewById(R.id.fl_adplaceholder));

        // get intent data from previous activity
        index =getIntent().getIntExtra("index",0);
        remote_name=getIntent().getStringExtra("remote");

        ed_device_name.setText(getIntent().getStringExtra("devicename"));
        // Puts the cursor after the last character, so typing appends to the default device name.
        ed_device_name.setSelection(ed_device_name.length());

        // The presence of the "data" extra, not its value, picks the source. Both loaders leave
        // currentRemote null if reading or lookup fails, and save_remote then reports a failed
        // save.
        if (getIntent().hasExtra("data"))
        {
            Log.e("from","Asstes");
            // get json obj from the json arr ==> assets
            loadCurrentRemote(remote_name,index,index);
        }
        else
        {
            Log.e("from","Storage");
            // get json obj from the json arr ==> storage
            loadCurrentRemoteStorage(remote_name,index,index);
        }

        // Mirrors the ll_default case of select_view: the default tile is highlighted, the other
        // five are cleared, and the name is reset to the plain "devicename" extra.
        n=0;

        ll_default.setBackgroundResource(R.drawable.white_rect);
        ll_Livingroom.setBackgroundColor(Color.TRANSPARENT);
        ll_bedroom.setBackgroundColor(Color.TRANSPARENT);
        ll_Study.setBackgroundColor(Color.TRANSPARENT);
        ll_diningroom.setBackgroundColor(Color.TRANSPARENT);
        ll_Ofc.setBackgroundColor(Color.TRANSPARENT);

        // set default name
        ed_device_name.setText(getIntent().getStringExtra("devicename"));

        // Filters also run on later setText calls from select_view. A prefixed name over 40
        // characters is therefore cut to 40. The custom filter blocks an insertion only when the
        // whole inserted text occurs as one run inside blockCharacterSet.
        ed_device_name.setFilters(new InputFilter[] { new InputFilter.LengthFilter(40),filter });

        // onResume and onPause hide the cursor and keyboard, so a tap here turns the cursor back
        // on and asks for the soft keyboard again.
        ed_device_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ed_device_name.setCursorVisible(true);

                InputMethodManager imm = (InputMethodManager) PairedActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(ed_device_name, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        pair_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // company name + device name + remote file and index

                if (ed_device_name.getText().length() > 0) {

                    String dname=
                            getIntent().getStringExtra("remote_name")+"@"+
                                    ed_device_name.getText().toString()+"@"+
                                    getIntent().getStringExtra("remote").replace(".txt","")+"_"+
                                    getIntent().getIntExtra("index",0)+".txt";

                    Log.e("Name", "==>" + dname);

                    // If permission is still missing, the save waits for
                    // onRequestPermissionsResult with request code 1, which rebuilds the same name
                    // from the current text and starts save_remote there.
                    if (checkAndRequestPermissions(1)) {
                        new save_remote(dname).execute();
                    }


                } else {

                    // An empty name never reaches the permission check or the save task.
                    Toast.makeText(PairedActivity.this, "Please enter device name", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    /**
     * Requests both storage permissions only when neither is granted and then returns false. If at
     * least one of the two is already granted, it returns true at once and no request is made.
     */
    private boolean checkAndRequestPermissions(int request_code) {
        if (ContextCompat
                .checkSelfPermission(PairedActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED&&
                ContextCompat
                        .checkSelfPermission(PairedActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,new String[]{
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    request_code);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array comes back when the request was interrupted, so nothing is
        // saved or re-requested.
        if (permissions.length == 0) {
            return;
        }
        // Starts as true, so empty grantResults with non-empty permissions take the granted branch
        // below.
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
                // When the system still allows a rationale, the request is re-issued immediately
                // with code 1, so a granted answer later leads back into the save branch.
                if (ActivityCompat.shouldShowRequestPermissionRationale(PairedActivity.this, permission)) {
                    //denied
                    Log.e("denied", permission);
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,

                            android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    // A permission that shows no rationale is either already granted or marked
                    // never ask again; only the latter makes the settings dialog appear.
                    if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        //allowed
                        Log.e("allowed", permission);
                    } else {
                        //set to never ask again
                        Log.e("set to never ask again", permission);
                        somePermissionsForeverDenied = true;
                    }
                }
            }
            // The button labelled "Cancel" only closes the dialog. The one labelled "Ok" opens
            // this app's system settings page, where the user can grant storage access by hand.
            if (somePermissionsForeverDenied) {
                final AlertDialog alertDialog = new AlertDialog.Builder(PairedActivity.this)
                        .setTitle("Permissions Required")
                        .setMessage("Please allow permission for storage.")
                        .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // open the app settings
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", getPackageName(), null));
                                // NEW_TASK lets the settings page start as its own task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                            }
                        })
                        .setCancelable(false)
                        .create();
                alertDialog.show();
            }
        } else {
            // Only request code 1 leads to a save; the name is rebuilt with the same formula as
            // pair_data's click handler and reads the current contents of ed_device_name.
            if(requestCode==1) {
                String dname = getIntent().getStringExtra("remote_name") + "@" +
                        ed_device_name.getText().toString() + "@" +
                        getIntent().getStringExtra("remote").replace(".txt", "") + "_" +
                        getIntent().getIntExtra("index", 0) + ".txt";

                new save_remote(dname).execute();
            }

        }
    }

    /**
     * Handles a tap on one of the six room tiles by id. It highlights that tile with white_rect,
     * clears the other five, and records the choice in n. Each case rebuilds the name from the
     * "devicename" extra rather than the current text, so switching tiles replaces the prefix
     * instead of stacking it and discards any typed name.
     */
    public void select_view(View v)
    {
        switch (v.getId())
        {
            case R.id.ll_default:

                n=0;

                ll_default.setBackgroundResource(R.drawable.white_rect);
                ll_Livingroom.setBackgroundColor(Color.TRANSPARENT);
                ll_bedroom.setBackgroundColor(Color.TRANSPARENT);
                ll_Study.setBackgroundColor(Color.TRANSPARENT);
                ll_diningroom.setBackgroundColor(Color.TRANSPARENT);
                ll_Ofc.setBackgroundColor(Color.TRANSPARENT);

                ed_device_name.setText(getIntent().getStringExtra("devicename"));

                break;

            case R.id.ll_Livingroom:

                n=1;

                ll_Livingroom.setBackgroundResource(R.drawable.white_rect);
                ll_default.setBackgroundColor(Color.TRANSPARENT);
                ll_bedroom.setBackgroundColor(Color.TRANSPARENT);
                ll_Study.setBackgroundColor(Color.TRANSPARENT);
                ll_diningroom.setBackgroundColor(Color.TRANSPARENT);
                ll_Ofc.setBackgroundColor(Color.TRANSPARENT);

                // For example, devicename "Sony TV" becomes "Living Room Sony TV"; the edit text's
                // filters then apply, including the 40-character cap.
                ed_device_name.setText("Living Room "+getIntent().getStringExtra("devicename"));

                break;

            case R.id.ll_bedroom:

                n=2;

                ll_bedroom.setBackgroundResource(R.drawable.white_rect);
                ll_default.setBackgroundColor(Color.TRANSPARENT);
                ll_Livingroom.setBackgroundColor(Color.TRANSPARENT);
                ll_Study.setBackgroundColor(Color.TRANSPARENT);
                ll_diningroom.setBackgroundColor(Color.TRANSPARENT);
                ll_Ofc.setBackgroundColor(Color.TRANSPARENT);

                ed_device_name.setText("Bedroom "+getIntent().getStringExtra("devicename"));

                break;

            case R.id.ll_Study:

                n=3;

                ll_Study.setBackgroundResource(R.drawable.white_rect);
                ll_default.setBackgroundColor(Color.TRANSPARENT);
                ll_bedroom.setBackgroundColor(Color.TRANSPARENT);
                ll_Livingroom.setBackgroundColor(Color.TRANSPARENT);
                ll_diningroom.setBackgroundColor(Color.TRANSPARENT);
                ll_Ofc.setBackgroundColor(Color.TRANSPARENT);

                ed_device_name.setText("Study "+getIntent().getStringExtra("devicename"));

                break;

            case R.id.ll_diningroom:

                n=4;

                ll_diningroom.setBackgroundResource(R.drawable.white_rect);
                ll_default.setBackgroundColor(Color.TRANSPARENT);
                ll_bedroom.setBackgroundColor(Color.TRANSPARENT);
                ll_Study.setBackgroundColor(Color.TRANSPARENT);
                ll_Livingroom.setBackgroundColor(Color.TRANSPARENT);
                ll_Ofc.setBackgroundColor(Color.TRANSPARENT);

                ed_device_name.setText("Dining Room "+getIntent().getStringExtra("devicename"));

                break;

            case R.id.ll_Ofc:

                n=5;

                ll_Ofc.setBackgroundResource(R.drawable.white_rect);
                ll_default.setBackgroundColor(Color.TRANSPARENT);
                ll_bedroom.setBackgroundColor(Color.TRANSPARENT);
                ll_Study.setBackgroundColor(Color.TRANSPARENT);
                ll_diningroom.setBackgroundColor(Color.TRANSPARENT);
                ll_Livingroom.setBackgroundColor(Color.TRANSPARENT);

                ed_device_name.setText("Office "+getIntent().getStringExtra("devicename"));

                break;


        }
    }
    // characters blocked in the device name
    private String blockCharacterSet = "\u03c0!\u0178\u0152\u0153~`\u20b9\u20ac@\"$%^&*()_#-+=|\\ ';:,.?/ 1 2 3 4 5 6 7 8 9 0 <>[]{}\u00a2\u00a3\u00a4\u00a5\u00a6\u00a7\u00a8`\u00a9\u00aa\u00ab\u00ac\u00ae\u02c9\u00b0\u00b1\u00b2\u00b3\u00b4\u00b5\u00b6\u00b8\u00b9\u00ba\u00bb\u00bc\u00bd\u00bd\u00bf\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d7\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f7\u00f8\u00f9\u00fa\u00fb\u00fc\u00fd\u00fe\u00ff";

    // input filter that drops blocked characters
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning "" drops the inserted text and returning null keeps it unchanged. The
            // whole inserted run is tested with contains, so a single typed character is dropped
            // when it appears in the set.
            if (source != null && blockCharacterSet.contains(("" + source))) {
                return "";
            }
            return null;
        }
    };

    /**
     * Three steps keep this order. onPreExecute shows a blocking dialog and builds the target
     * folder path. doInBackground writes the encrypted remote and sets crash. onPostExecute then
     * either reports failure and finishes, or continues to next_activity directly or after the
     * interstitial.
     */
    public class save_remote extends AsyncTask<Void, Void, Void> {

        /**
         * dic and name are set in doInBackground and read in onPostExecute and next_activity; data
         * holds the file name passed in, and crash records whether the write failed.
         */
        File dic;
        String path;
        ContextWrapper cw;
        ProgressDialog progressDialog;
        Boolean crash = false;
        String data,name;

        /**
         * The argument is the favourite file name built by the caller, not the remote's JSON,
         * which is read from currentRemote.
         */
        save_remote(String data) {
            this.data = data;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable, so the user cannot act on the screen until onPostExecute dismisses
            // it.
            progressDialog = new ProgressDialog(PairedActivity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // path for save data
            cw = new ContextWrapper(getApplicationContext());
            // The folder sits under the app's internal files directory; the trailing slash is
            // harmless because File normalises it.
            path = cw.getFilesDir().getAbsolutePath() +"/Favourites/";
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                dic = new File(path);

                // A single mkdir is enough because the parent, the files directory, already
                // exists.
                if (!dic.exists()) {
                    dic.mkdir();
                }

                // file in dic named after data
                File f=new File(dic, data);

                // Stored for next_activity, which passes it on as the "file" extra.
                name=f.getName();

                // write to dic
                writeToFile(currentRemote.toString(),dic,f);
                // writeToFile swallows its own errors, so the file's existence is the only failure
                // signal here; an IOException there deletes the file and lands in this branch.
                if (!f.exists()) {
                    throw new IOException("Remote file not saved");
                }

                crash = false;
                Log.e("remotecontroll", "--try---cresh----" + crash);

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("remotecontroll", "--catch---cresh----" + crash);
                // Any failure, including currentRemote being null when it is dereferenced, ends
                // here and makes onPostExecute show the failure toast.
                crash = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The dialog is dismissed before any branch, so it never stays up when the activity
            // finishes or moves on.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // log files
            Log.d("file", "file==>" + dic);
            // The listing below only logs file names; if the folder is gone it is recreated first.
            if (dic.exists()) {
                Log.d(TAG, "intViews: Exist");
            } else {
                Log.d(TAG, "intViews: Not Exist");
                dic.mkdir();
            }
            File[] files = dic.listFiles();

            Log.d("files", "files==>" + files);
            for (int i = 0; i < files.length; i++) {
                Log.e(TAG, "onPostExecute: " + files[i].getName());
            }

            Log.e("remotecontroll", "--for---cresh----" + crash.booleanValue());

            // On failure the user sees a toast and this screen closes without opening a remote.
            if (crash) {
                Toast.makeText(PairedActivity.this, "Sorry! Your remote does not save. Check device storage!", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // When ads apply, requestNewInterstitial returning false means no interstitial
                // step, so the app moves on at once. Otherwise the listener decides when
                // next_activity runs.
                if (Share.isNeedToAdShow(getApplicationContext())) {
                    if (!MainApplication.getInstance().requestNewInterstitial()) {
                        next_activity();
                    } else {
                        MainApplication.getInstance().mInterstitialAd
                                .setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        // On close, the listener and the shared interstitial and
                                        // its request are cleared and a fresh load is started, so
                                        // the next screen finds a new ad; only then does
                                        // navigation continue.
                                        super.onAdClosed();
                                        MainApplication
                                                .getInstance().mInterstitialAd
                                                .setAdListener(null);

                                        MainApplication
                                                .getInstance().mInterstitialAd = null;
                                        MainApplication.getInstance().ins_adRequest = null;
                                        MainApplication
                                                .getInstance()
                                                .LoadAds(getClass()
                                                        .getSimpleName());
                                        save_remote.this.next_activity();
                                    }

                                    @Override
                                    public void onAdFailedToLoad(
                                            int errorCode) {
                                        // A failed ad load still moves on, so the user is never
                                        // stuck on this screen after a successful save.
                                        super.onAdFailedToLoad(errorCode);
                                        save_remote.this
                                                .next_activity();
                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        // Loading alone does not navigate; next_activity waits for
                                        // close or failure.
                                        super.onAdLoaded();
                                    }
                                });
                    }
                } else {
                    next_activity();
                }
            }

        }

        // after pairing done, open the remote activity with all data
        private void next_activity()
        {
            // Case-insensitive match on the "type" extra: AC, AV Receiver, Camera, DVD, STB,
            // Projector or TV. Each branch records an app-open tag, opens the matching remote
            // screen with the same set of extras, and may finish earlier screens. For a missing or
            // unknown type nothing happens and this screen stays open.
            if (getIntent() != null && getIntent().hasExtra("type"))
            {
                if (getIntent().getStringExtra("type").equalsIgnoreCase("AC"))
                {
                    // Records which remote screen the app should reopen, before the intent is
                    // built.
                    Preference.setRemoteNameAppopen("acremotesplashACT");

                    Intent intent = new Intent(PairedActivity.this, FENRIVIOActivity.class);
                    intent.putExtra("index", getIntent().getIntExtra("index",0));
                    intent.putExtra("remote", getIntent().getStringExtra("remote"));

                    // The target receives the edited device name as "remote_name", while this
                    // screen's own "remote_name" extra is forwarded as "Company".
                    intent.putExtra("remote_name", ed_device_name.getText().toString());
                    intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                    intent.putExtra("folder", getIntent().getStringExtra("folder"));

                    intent.putExtra("file",name);
                    // "notshortcut" and, for asset-loaded remotes, "data" = "fromassets" tell the
                    // target how this remote was opened.
                    intent.putExtra("filespace", "notshortcut");

                    if (getIntent().hasExtra("data")) {
                        intent.putExtra("data", "fromassets");
                    }

                    // When Share.remote is set, the earlier selection screens are closed through
                    // their static references. In this AC branch that happens before
                    // startActivity; every other branch does it after. This screen itself is not
                    // finished here.
                    if (Share.remote) {
                        NewRemoteMatchActivity.newRemoteMatchActivity.finish();
                        RemoteLetsStartActivity.remoteLetsStartActivity.finish();
                        SelectACActivity.selectACActivity.finish();
                        SelecActivity.selecActivity.finish();
                    }

                    startActivity(intent);
                }
                else if (getIntent().getStringExtra("type").equalsIgnoreCase("AV Receiver"))
                {
                    Preference.setRemoteNameAppopen("avremotesplashACT");

                    // Same extras and finishing rule as the AC branch, with SelectAVActivity
                    // closed as the type-specific screen.
                    Intent intent =  new Intent(PairedActivity.this, AVREMOTEActivity.class);
                    intent.putExtra("index",  getIntent().getIntExtra("index",0));
                    intent.putExtra("remote",  getIntent().getStringExtra("remote"));

                    intent.putExtra("remote_name", ed_device_name.getText().toString());
                    intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                    intent.putExtra("folder", getIntent().getStringExtra("folder"));

                    intent.putExtra("file",name);
                    intent.putExtra("filespace", "notshortcut");

                    if ( getIntent().hasExtra("data")) {
                        intent.putExtra("data", "fromassets");
                    }
                    startActivity(intent);
                    if (Share.remote) {
                        NewRemoteMatchActivity.newRemoteMatchActivity.finish();
                        RemoteLetsStartActivity.remoteLetsStartActivity.finish();
                        SelectAVActivity.selectAVActivity.finish();
                        SelecActivity.selecActivity.finish();
                    }
                }
                else if ( getIntent().getStringExtra("type").equalsIgnoreCase("Camera"))
                {
                    Preference.setRemoteNameAppopen("cameraremotesplashACT");

                    // Same pattern for cameras, closing SelectDSLRActivity.
                    Intent intent =  new Intent(PairedActivity.this, CAMERAREMOTEActivity.class);
                    intent.putExtra("index",  getIntent().getIntExtra("index",0));
                    intent.putExtra("remote",  getIntent().getStringExtra("remote"));

                    intent.putExtra("remote_name", ed_device_name.getText().toString());
                    intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                    intent.putExtra("folder", getIntent().getStringExtra("folder"));

                    intent.putExtra("file",name);
                    intent.putExtra("filespace", "notshortcut");

                    if ( getIntent().hasExtra("data")) {
                        intent.putExtra("data", "fromassets");
                    }
                    startActivity(intent);
                    if (Share.remote) {
                        NewRemoteMatchActivity.newRemoteMatchActivity.finish();
                        RemoteLetsStartActivity.remoteLetsStartActivity.finish();
                        SelectDSLRActivity.selectDSLRActivity.finish();
                        SelecActivity.selecActivity.finish();
                    }
                }
                else if ( getIntent().getStringExtra("type").equalsIgnoreCase("DVD"))
                {
                    Preference.setRemoteNameAppopen("dvdremotesplashACT");

                    // Same pattern for DVD players, closing SelectDVDActivity.
                    Intent intent = new Intent(PairedActivity.this, DVDREMOTEActivity.class);
                    intent.putExtra("index",  getIntent().getIntExtra("index",0));
                    intent.putExtra("remote",  getIntent().getStringExtra("remote"));

                    intent.putExtra("remote_name", ed_device_name.getText().toString());
                    intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                    intent.putExtra("folder", getIntent().getStringExtra("folder"));

                    intent.putExtra("file",name);
                    intent.putExtra("filespace", "notshortcut");

                    if ( getIntent().hasExtra("data")) {
                        intent.putExtra("data", "fromassets");
                    }
                    startActivity(intent);
                    if (Share.remote) {
                        NewRemoteMatchActivity.newRemoteMatchActivity.finish();
                        RemoteLetsStartActivity.remoteLetsStartActivity.finish();
                        SelectDVDActivity.selectDVDActivity.finish();
                        SelecActivity.selecActivity.finish();
                    }
                }
                else if ( getIntent().getStringExtra("type").equalsIgnoreCase("STB"))
                {
                    Preference.setRemoteNameAppopen("stbremotesplashACT");

                    // Same pattern for set-top boxes, closing SelectNETBOXActivity.
                    Intent intent =  new Intent(PairedActivity.this, STBREMOTEActivity.class);
                    intent.putExtra("index",  getIntent().getIntExtra("index",0));
                    intent.putExtra("remote",  getIntent().getStringExtra("remote"));

                    intent.putExtra("remote_name", ed_device_name.getText().toString());
                    intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                    intent.putExtra("folder", getIntent().getStringExtra("folder"));

                    intent.putExtra("file",name);
                    intent.putExtra("filespace", "notshortcut");

                    if ( getIntent().hasExtra("data")) {
                        intent.putExtra("data", "fromassets");
                    }
                    startActivity(intent);
                    if (Share.remote) {
                        NewRemoteMatchActivity.newRemoteMatchActivity.finish();
                        RemoteLetsStartActivity.remoteLetsStartActivity.finish();
                        SelectNETBOXActivity.selectNETBOXActivity.finish();
                        SelecActivity.selecActivity.finish();
                    }
                }
                else if (getIntent().getStringExtra("type").equalsIgnoreCase("Projector"))
                {
                    Preference.setRemoteNameAppopen("projremotesplashACT");

                    // Same pattern for projectors, closing SelectPROJActivity.
                    Intent intent = new Intent(PairedActivity.this, PROREMOTEActivity.class);

                    intent.putExtra("index",  getIntent().getIntExtra("index",0));
                    intent.putExtra("remote",  getIntent().getStringExtra("remote"));

                    intent.putExtra("remote_name", ed_device_name.getText().toString());
                    intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                    intent.putExtra("folder", getIntent().getStringExtra("folder"));

                    intent.putExtra("file",name);
                    intent.putExtra("filespace", "notshortcut");

                    if ( getIntent().hasExtra("data")) {
                        intent.putExtra("data", "fromassets");
                    }
                    startActivity(intent);
                    if (Share.remote) {
                        NewRemoteMatchActivity.newRemoteMatchActivity.finish();
                        RemoteLetsStartActivity.remoteLetsStartActivity.finish();
                        SelectPROJActivity.selectPROJActivity.finish();
                        SelecActivity.selecActivity.finish();
                    }
                }
                else if ( getIntent().getStringExtra("type").equalsIgnoreCase("TV"))
                {
                    Preference.setRemoteNameAppopen("tvremotesplashACT");

                    // Same pattern for TVs, closing SelectTVActivity.
                    Intent intent = new Intent(PairedActivity.this, TVREMOTEActivity.class);
                    intent.putExtra("index",  getIntent().getIntExtra("index",0));
                    intent.putExtra("remote",  getIntent().getStringExtra("remote"));

                    intent.putExtra("remote_name", ed_device_name.getText().toString());
                    intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                    intent.putExtra("folder", getIntent().getStringExtra("folder"));

                    intent.putExtra("file",name);
                    intent.putExtra("filespace", "notshortcut");

                    intent.putExtra("filespace", "notshortcut");
                    if ( getIntent().hasExtra("data")) {
                        intent.putExtra("data", "fromassets");
                    }
                    startActivity(intent);

                    if (Share.remote) {
                        NewRemoteMatchActivity.newRemoteMatchActivity.finish();
                        RemoteLetsStartActivity.remoteLetsStartActivity.finish();
                        SelectTVActivity.selectTVActivity.finish();
                        SelecActivity.selecActivity.finish();
                    }
                }

            }

        }// end of next activity

    }// end of save_remote


    // load remote from json in assets
    private void loadCurrentRemote(String remote_name, int index, int i) {
        // Takes the array element at index and then its inner object under the key
        // String.valueOf(i). intViews passes index twice, so index 3 reads element 3 and then key
        // "3". Any failure is logged and leaves currentRemote unchanged.
        try {
            JSONArray jsonArray= Share.getJSONObjectFromFile(this, remote_name,getIntent().getStringExtra("folder"));
            JSONObject jsonObject=jsonArray.getJSONObject(index);
            currentRemote=jsonObject.getJSONObject(String.valueOf(i));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same lookup as loadCurrentRemote, but the array comes from
     * Share.getJSONObjectFromFileStorage; the "folder" extra is passed to both readers.
     */
    private void loadCurrentRemoteStorage(String remote_name, int index, int i) {
        try {
            // get json arr from storage
            JSONArray jsonArray= Share.getJSONObjectFromFileStorage(this, remote_name,getIntent().getStringExtra("folder"));
            JSONObject jsonObject=jsonArray.getJSONObject(index);
            currentRemote=jsonObject.getJSONObject(String.valueOf(i));
        } catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * These lifecycle overrides only call through to super and add no behaviour.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        super.onBackPressed();
    }



    /**
     * When ads apply, an interstitial load starts if none is loaded yet; the instance check keeps
     * this from failing when the application object is unavailable.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (Share.isNeedToAdShow(getApplicationContext()))
        {

            if (MainApplication.getInstance() != null
                    && !MainApplication.getInstance().isLoaded())
            {
                MainApplication.getInstance().LoadAds(
                        getClass().getSimpleName());
            }
        }
        getIntent();

        // close the keyboard when coming back to this activity
        if (ed_device_name!=null)
        {
            // ed_device_name is null when onCreate took the restart branch, so the cursor and
            // keyboard are touched only when views are bound.
            ed_device_name.setCursorVisible(false);
            hideKeyBoard(ed_device_name,PairedActivity.this);
        }

    }

    /**
     * Replaces the target file: deletes any old copy, creates an empty one, encrypts the data with
     * a key made from Splashscreen.text, and writes the ciphertext through a buffered stream. The
     * path argument is the folder, which is created if missing.
     */
    public void writeToFile(String data,File path,File backupDB)
    {

        if (!path.exists()) {
            path.mkdirs();
        }

        try {
            // Deleting first means a failed write cannot leave the old favourite behind.
            if(backupDB.exists())
            {
                backupDB.delete();
            }

            backupDB.createNewFile();

            byte[] bytesArray =data.getBytes();
            // Bytes come from the platform default charset; the same key source must be used
            // wherever these files are decrypted.
            bytesArray=encodeFile(generateKey(Splashscreen.text),bytesArray);

            // flush and close run only on success; an exception before them skips both.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(backupDB));
            bos.write(bytesArray);

            bos.flush();
            bos.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // Removing the file on an IOException lets doInBackground's existence check report the
            // failure.
            backupDB.delete();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Encrypts a string the same way as writeToFile and turns the ciphertext bytes back into a
     * String with the default charset; returns "" when encryption fails.
     */
    public String encodeAlldata(String data)
    {
        byte[] bytesArray;
        String a="";
        try
        {
            bytesArray = data.getBytes();
            bytesArray=encodeFile(generateKey(Splashscreen.text),bytesArray);
            a=new String(bytesArray);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return a;
    }

    /**
     * Encrypts the whole input in one doFinal call with an "AES" cipher, using the provider's
     * default mode and padding, and returns the raw ciphertext bytes.
     */
    public static byte[] encodeFile(byte[] key, byte[] fileData) throws Exception {

        SecretKeySpec secretKey = new SecretKeySpec(key, "MD5");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);

        byte[] encrypted = cipher.doFinal(fileData);

        String enc = new String(encrypted, "UTF-8");

        return encrypted;
    }

    /**
     * Seeds a SHA1PRNG SecureRandom from CryptoProvider with the password's UTF-8 bytes, then uses
     * it to initialise an AES KeyGenerator and returns the encoded key.
     */
    public byte[] generateKey(String password) throws Exception
    {
        byte[] keyStart = password.getBytes("UTF-8");

        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
        sr.setSeed(keyStart);
        // 128 bits gives a 16-byte key for encodeFile.
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        byte[] key = skey.getEncoded();
        return key;
    }

    /**
     * Builds an AdLoader for content ads on ADMOB_AD_UNIT_ID. A loaded ad is inflated into
     * ad_unified, filled by populateUnifiedNativeAdView and swapped into fl_adplaceholder; a
     * failed load is only logged.
     */
    public void loadNative() {
        // Create a builder for a NativeContentAd using the Ad Unit ID.
        AdLoader.Builder builder = new AdLoader.Builder(this, ADMOB_AD_UNIT_ID);

        // Specify the types of ad you want.
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                // removeAllViews before addView keeps a single ad in the placeholder if ads load
                // more than once.
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder);
                NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);
                populateUnifiedNativeAdView(ad, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });


        // Set an AdListener for native ads.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("Failed Loadd native","==>" + "Failed to load native ad: "
                        + errorCode);
            }
        };

        // Video ads start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(adListener).build();
        // Request ads via AdLoader.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Wires the inflated layout's views to the ad's assets. The media view is used for video
     * content, otherwise the image view with the first image. Headline, body and call to action
     * are set as text, and the logo is hidden when absent. setNativeAd comes last so that every
     * registered view is bound.
     */
    private void populateUnifiedNativeAdView(NativeContentAd nativeAd,
                                             NativeContentAdView adView) {
        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        MediaView mediaView = (MediaView)adView.findViewById(R.id.ad_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);

        // Register a callback for lifecycle events.
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Exactly one of the media view and the image view stays visible; the other is set to
        // GONE.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();

            // With no images the image view stays empty rather than failing on images.get(0).
            if(images.size()!=0)
            {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }
        }

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The logo may be missing and is checked.
        if (nativeAd.getLogo() == null) {
            // A missing logo hides its view instead of leaving an empty slot.
            adView.getLogoView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(
                    nativeAd.getLogo().getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    // hide soft key board
    public void hideKeyBoard(View view, Activity context) {
        // Works with any view in the window, since only its window token is used to close the soft
        // keyboard.
        InputMethodManager Imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        Imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Mirrors onResume: the cursor and keyboard are hidden when the screen is left, and the null
     * check covers the restart branch of onCreate.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // close the keyboard when leaving this activity
        if (ed_device_name!=null)
        {
            ed_device_name.setCursorVisible(false);
            hideKeyBoard(ed_device_name,PairedActivity.this);
        }
    }

}
