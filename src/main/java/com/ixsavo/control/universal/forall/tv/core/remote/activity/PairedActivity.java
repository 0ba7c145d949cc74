/*
 * Lets the user name a picked IR remote, optionally with a room prefix, save it to the local
 * database and then open the remote screen for its device type. onCreate builds the views, and
 * initData reads the intent extras "index", "devicename", "remote_name" and "type". It also looks
 * up the remote's JSON in AppState.remoteJsonList and installs the name filters plus a layout
 * listener that hides the ad slots while the keyboard is up. Tapping the save row runs saveRemote,
 * which stores a RecentRemote row and, if needed, the JSON payload keyed by remote id through
 * RemoteDao. navigateToRemote then picks the next activity from "type". Data moves between screens
 * through static AppState fields and static instance fields such as the one here.
 */
package com.ixsavo.control.universal.forall.tv.core.remote.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.ixsavo.control.universal.forall.tv.DrawableIds;
import com.ixsavo.control.universal.forall.tv.LayoutIds;
import com.ixsavo.control.universal.forall.tv.ColorRes;
import com.ixsavo.control.universal.forall.tv.StringIds;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.core.activity.FENRIVIOActivity;
import com.ixsavo.control.universal.forall.tv.core.activity.AVREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.core.activity.CAMERAREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.core.activity.DVDREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.core.activity.FANREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.core.activity.PROREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.core.activity.STBREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.core.activity.TVREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.core.activity.WIFIREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.core.remote.SelectRemoteActivity;
import com.ixsavo.control.universal.forall.tv.db.RecentRemote;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;
import com.ixsavo.control.universal.forall.tv.utilities.FbEvents;

import app.db.RemoteDao;
import app.dialogs.IrNotSupportedDialog;

import common.Unit;

import storage.ActivityTracker;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import kotlin.jvm.functions.Function0;

import util.AppHelper;
import util.FirebaseEventLogger;
import util.UiUtils;

import locale.LocaleHelper;

import org.json.JSONObject;

import state.AppState;
import state.RemoteConfig;

public class PairedActivity extends BackBaseActivity {

    /**
     * Set in onCreate to the newest instance; saveRemote uses it as the Context for toasts and
     * updateAdVisibility uses it for the dp conversion, so both assume onCreate has already run.
     */
    public static PairedActivity instance;
    /**
     * The JSON object for this remote taken from AppState.remoteJsonList; it stays null if
     * loadRemoteJson fails, and navigateToRemote hands it on as AppState.selectedRemoteJson either
     * way.
     */
    JSONObject remoteJson = null;
    TextView livingRoomLabel, officeLabel, bedroomLabel, studyLabel, diningLabel, defaultLabel;
    String logTag = "PairedActivity==>";
    EditText deviceNameInput;
    LinearLayout mainLayout, livingRoomLayout, officeLayout, bedroomLayout, studyLayout, diningRoomLayout;
    /**
     * remoteIndex comes from the "index" extra (default 0); selectedRoom records the chosen room
     * row, 0 for default through 5 for office, as set in select_view.
     */
    int remoteIndex, selectedRoom = 0;
    LinearLayout pairDataLayout;
    LinearLayout defaultLayout;
    RemoteDao remoteDbHelper;
    private final String allowedCharacters = "\u03c0!\u0178\u0152\u0153~`\u20b9\u20ac@\"$%^&*()_#-+=|\\ ';:,.?/ 1 2 3 4 5 6 7 8 9 0 <>[]{}\u00a2\u00a3\u00a4\u00a5\u00a6\u00a7\u00a8`\u00a9\u00aa\u00ab\u00ac\u00ae\u02c9\u00b0\u00b1\u00b2\u00b3\u00b4\u00b5\u00b6\u00b8\u00b9\u00ba\u00bb\u00bc\u00bd\u00bd\u00bf\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d7\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f7\u00f8\u00f9\u00fa\u00fb\u00fc\u00fd\u00fe\u00ff";

    /**
     * Converts density-independent pixels to physical pixels with the current display metrics; for
     * example, 200 dp at a density of 2.0 gives 400 px.
     */
    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The saved language is applied to the base context before it is wrapped, so the resources
        // this activity inflates use that locale; the ViewPump wrapper then routes view inflation
        // through that library.
        AppHelper.changeLanguage(newBase, LocaleHelper.getSavedLanguage(newBase));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested here and again a few lines down; both calls ask for the same
        // orientation.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Publishes this activity through the static field before any view work, since later
        // handlers read instance as their Context.
        instance = this;
        // One RemoteDao per activity, used only by saveRemote for the duplicate check, the inserts
        // and the rollback delete.
        remoteDbHelper = new RemoteDao(this);
        // Keeps the soft keyboard closed when the screen first opens, even though the name field
        // can take focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before initViews, because every findViewById there reads from it.
        setContentView(LayoutIds.activity_paired);
        UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(this, ColorRes.white));
        UiUtils.setLightStatusBar(this, true);

        // initViews must run before initData, which writes into the EditText and layouts found
        // here.
        initViews();
        initData();

        View backbtn = (ImageView) findViewById(ViewIds.id_back);

        TextView textSelect = (TextView) findViewById(ViewIds.pairdevice);
        // Selecting the title TextView is what lets a marquee-style single line scroll, if the
        // layout sets it up that way.
        textSelect.setSelected(true);
        backbtn.setOnClickListener(this::onBackClicked);
    }

    private void initViews() {

        pairDataLayout = findViewById(ViewIds.pair_data);

        mainLayout = findViewById(ViewIds.mainView);

        defaultLayout = findViewById(ViewIds.ll_default);
        livingRoomLayout = findViewById(ViewIds.ll_Livingroom);
        bedroomLayout = findViewById(ViewIds.ll_bedroom);
        studyLayout = findViewById(ViewIds.ll_Study);
        diningRoomLayout = findViewById(ViewIds.ll_diningroom);
        officeLayout = findViewById(ViewIds.ll_Ofc);

        deviceNameInput = (EditText) findViewById(ViewIds.ed_device_name);

        defaultLabel = (TextView) findViewById(ViewIds.tvDefault);
        livingRoomLabel = (TextView) findViewById(ViewIds.tvLivingRoom);
        bedroomLabel = (TextView) findViewById(ViewIds.tvBedroom);
        studyLabel = (TextView) findViewById(ViewIds.tvStudy);
        officeLabel = (TextView) findViewById(ViewIds.tvOffice);
        diningLabel = (TextView) findViewById(ViewIds.tvDinigRoom);

        // Each room label is put in the selected state so its text can scroll if it does not fit
        // the row.
        defaultLabel.setSelected(true);
        livingRoomLabel.setSelected(true);
        bedroomLabel.setSelected(true);
        studyLabel.setSelected(true);
        officeLabel.setSelected(true);
        diningLabel.setSelected(true);

        // Starts with the default row highlighted and all other rows reset, matching selectedRoom
        // 0.
        highlightRoom(defaultLabel, defaultLayout);
    }

    private void initData() {

        // A missing "index" extra falls back to 0, which then selects the first list entry and key
        // "0" in loadRemoteJson.
        remoteIndex = getIntent().getIntExtra("index", 0);

        deviceNameInput.setText(getIntent().getStringExtra("devicename"));
        // Moves the cursor to the end of the prefilled name so typing appends to it.
        deviceNameInput.setSelection(deviceNameInput.length());


        // The same value is passed as both the list position and the object key; with remoteIndex
        // 3 the lookup is remoteJsonList[3]["3"].
        loadRemoteJson(remoteIndex, remoteIndex);

        AppHelper.initFirebase(this);

        AppHelper.logTvNewEvent("openPairedActivity");

        // Resets the room choice to default and repeats the highlight made in initViews.
        selectedRoom = 0;
        defaultLayout.setBackgroundResource(DrawableIds.ic_select_brand_selected);
        highlightRoom(defaultLabel, defaultLayout);

        String deviceName = getIntent().getStringExtra("devicename");

        // The name is set again here, before the filters below are installed, so this first value
        // is not cut or filtered; later typing and the setText calls in select_view do pass
        // through them.
        deviceNameInput.setText(deviceName);

        // Caps the name at 40 characters and runs each edit through characterFilter; a room prefix
        // plus a long device name is cut at 40 by the length filter.
        deviceNameInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(40), characterFilter
        });
        // A tap re-shows the cursor and asks for the keyboard, undoing the hidden cursor set in
        // onPause and onResume.
        deviceNameInput.setOnClickListener(this::onDeviceNameClicked);

        // Runs on every layout pass of the main view, so the ad slots react each time the keyboard
        // opens or closes.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            updateAdVisibility();
        });

        // The whole pair-data row acts as the save button.
        pairDataLayout.setOnClickListener(view -> saveRemote(view));
    }

    private void onDeviceNameClicked(View view) {
        // onPause and onResume hide the cursor, so it is turned back on here before the keyboard
        // is requested.
        deviceNameInput.setCursorVisible(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(deviceNameInput, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Treats a gap of more than 200 dp between the root view and the main layout as an open
     * keyboard and hides both ad slots; otherwise both are shown.
     */
    private void updateAdVisibility() {
        // Example: a 2000 px root and a 1300 px main layout give 700 px; at a density of 3.0, 200
        // dp is 600 px, so the ads are hidden.
        int heightDiff = mainLayout.getRootView().getHeight() - mainLayout.getHeight();
        if (heightDiff > dpToPx(instance, 200)) {
            findViewById(ViewIds.fl_adplaceholder).setVisibility(View.GONE);
            findViewById(ViewIds.fl_adplaceholder1).setVisibility(View.GONE);
        } else {
            findViewById(ViewIds.fl_adplaceholder).setVisibility(View.VISIBLE);
            findViewById(ViewIds.fl_adplaceholder1).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the named remote and then navigates; every failure path shows a toast and stays on
     * this screen.
     */
    private void saveRemote(View view) {

        AppHelper.logTvNewEvent("Remote_IR Remote");

        // An empty name field ends with the "please enter device name" toast and writes nothing.
        if (deviceNameInput.getText().length() > 0) {
            String remoteName = deviceNameInput.getText().toString();

            // A null AppState.remoteId becomes an empty id string, and that empty string is also
            // what the JSON payload is keyed by below.
            String remoteId = AppState.remoteId != null ? AppState.remoteId.toString() : "";
            String remoteIndex = String.valueOf(this.remoteIndex);
            // In this activity the "remote_name" extra carries the company name; the user-typed
            // name is read from the EditText instead.
            String remoteCompanyName = getIntent().getStringExtra("remote_name");
            // The category is whatever AppState.parentName holds at the moment of saving.
            String remoteCategory = AppState.parentName;

            Log.e("Remote_data", "Remote ID: " + remoteId);
            Log.i("Remote_data", "Index: " + remoteIndex);
            Log.i("Remote_data", "remoteName: " + remoteName);
            Log.i("Remote_data", "remote_json: " + AppState.remoteJsonList);
            Log.i("Remote_data", "companyName: " + remoteCompanyName);
            Log.i("Remote_data", "parent_name: " + remoteCategory);

            RecentRemote remote = new RecentRemote();

            remote.remoteId = remoteId;
            remote.remoteIndex = remoteIndex;
            remote.remoteName = remoteName;
            remote.remoteCompanyName = remoteCompanyName;
            remote.remoteCategory = remoteCategory;

            // If RemoteDao reports this remote as already present, the save stops with the
            // "already exists with same name" toast and nothing is inserted.
            if (remoteDbHelper.hasRemote(remote)) {
                Log.e("Remote_data", new Gson().toJson(remote) + " Already Exist");
                Toast.makeText(instance, getString(StringIds.remote_already_exist_same_name), Toast.LENGTH_SHORT).show();
                return;
            }

            // A non-negative insert result is taken as success; a negative result shows the
            // generic error toast.
            if (remoteDbHelper.insertRemote(remote) >= 0) {
                Log.e("Remote_data", new Gson().toJson(remote) + " Added successfully");

                // The JSON payload is stored once per remote id, so a second remote with the same
                // id reuses the existing payload and goes straight to navigation.
                if (remoteDbHelper.hasRemoteData(remoteId)) {
                    Log.e("Remote_data_json", "Json Already Exist: " + remoteId);
                    navigateToRemote();
                    return;
                }

                Log.e("Remote_data_json", "Json : " + AppState.remoteJsonData);
                // Stores the current AppState.remoteJsonData under the remote id; navigation
                // happens only after both rows exist.
                if (remoteDbHelper.insertRemoteData(remoteId, AppState.remoteJsonData) >= 0) {
                    Log.e("Remote_data_json", "Json Added successfully: " + remoteId);
                    navigateToRemote();
                } else {
                    // If the payload insert fails, the just-inserted remote row is removed again
                    // so the list does not show a remote without its JSON.
                    remoteDbHelper.deleteRemote(remote);
                    Log.e("Remote_data", "Json Went wrong");
                    Toast.makeText(instance, getString(StringIds.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.e("Remote_data", new Gson().toJson(remote) + " Went wrong");
                Toast.makeText(instance, getString(StringIds.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getString(StringIds.please_enter_device_name), Toast.LENGTH_SHORT).show();
        }
    }

    // Drops typed input that matches one of the listed special characters.
    private CharSequence filterCharacters(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The whole inserted text, converted to a String, is checked as a substring of the fixed
        // list; on a match the edit is replaced with an empty string, and null keeps it. A single
        // typed character is dropped if it appears anywhere in the list, while a multi-character
        // paste is dropped only if it appears there contiguously.
        if (source != null && "\u03c0!\u0178\u0152\u0153~`\u20b9\u20ac@\"$%^&*()_#-+=|\\ ';:,.?/ 1 2 3 4 5 6 7 8 9 0 <>[]{}\u00a2\u00a3\u00a4\u00a5\u00a6\u00a7\u00a8`\u00a9\u00aa\u00ab\u00ac\u00ae\u02c9\u00b0\u00b1\u00b2\u00b3\u00b4\u00b5\u00b6\u00b8\u00b9\u00ba\u00bb\u00bc\u00bd\u00bd\u00bf\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d7\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f7\u00f8\u00f9\u00fa\u00fb\u00fc\u00fd\u00fe\u00ff".contains(source + "")) {
            return "";
        }
        return null;
    }

    /**
     * Adapts filterCharacters to the InputFilter interface so it can be installed next to the
     * 40-character length filter.
     */
    private final InputFilter characterFilter = (source, start, end, dest, dstart, dend) -> {
        return filterCharacters(source, start, end, dest, dstart, dend);
    };

    private void onBackClicked(View view) {
        goBack();
    }

    /**
     * Opens the system app-details settings page for this package in a new task, so the user can
     * grant permissions by hand.
     */
    private void openAppSettings(DialogInterface dialog, int id) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", this.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Any failure here, such as a missing list entry, a missing key or a null list, is swallowed,
     * and remoteJson keeps its previous value, which is null on first load.
     */
    private void loadRemoteJson(int index, int remoteIndex) {
        try {
            remoteJson = AppState.remoteJsonList.getJSONObject(index).getJSONObject(String.valueOf(remoteIndex));
            Log.d("REMOTEJSON", "REMOTE" + remoteJson);
        } catch (Exception e) {
        }
    }

    /**
     * If AppHelper reports the rating as shown, the intent is not started at all; otherwise the
     * rating flag is set and then cleared, so it ends false, and the intent is started.
     */
    private void startActivitySafely(Intent intent) {
        if (AppHelper.isRatingShown()) {
            return;
        }

        AppHelper.setRatingShown(true);
        AppHelper.setRatingShown(false);
        startActivity(intent);
    }

    @Override protected void onPause() {
        super.onPause();

        // Leaving the screen hides the cursor and the keyboard; the null check covers a pause
        // before initViews has run.
        if (deviceNameInput != null) {
            deviceNameInput.setCursorVisible(false);
            hideKeyboard(deviceNameInput, this);
        }
    }

    @Override protected void onResume() {
        super.onResume();

        // Coming back also hides the cursor and keyboard, so the user must tap the field to type
        // again.
        if (deviceNameInput != null) {
            deviceNameInput.setCursorVisible(false);
            hideKeyboard(deviceNameInput, this);
        }
    }

    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    public void hideKeyboard(View view, Activity activity) {
        // Closes the soft keyboard tied to the view's window; it does nothing useful if the view
        // is not attached and has no window token.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A cancelled request arrives with no permissions and is ignored.
        if (permissions.length == 0) {
            return;
        }

        boolean allowed = true;

        // Permission is treated as granted unless some result is not PERMISSION_GRANTED; empty
        // grantResults therefore count as granted.
        if (grantResults.length > 0) {
            for (int res : grantResults) {
                if (res != PackageManager.PERMISSION_GRANTED) {
                    allowed = false;
                    break;
                }
            }
        }

        if (allowed) {
            if (requestCode == 1) {
                String remoteName = getIntent().getStringExtra("remote_name");
                String filePath = deviceNameInput.getText().toString();
                String data = "@".replace(".txt", "");
                int index = getIntent().getIntExtra("index", 0);
            }
        } else {
            boolean neverAsk = false;
            for (String perm : permissions) {
                // When a rationale can still be shown, both storage permissions are requested
                // again under request code 1, once for each such permission in the list.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                    Log.d("denied", perm);
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    // Without a rationale, a permission that is still not granted is treated as
                    // "never ask again", which leads to the settings prompt below.
                    if (ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED) {
                        Log.d("allowed", perm);
                    } else {
                        Log.d("set to never ask again", perm);
                        neverAsk = true;
                    }
                }
            }
            if (neverAsk) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle(StringIds.app_permission_required)
                        .setMessage(StringIds.please_allow_permission_for_storage)
                        .setPositiveButton(StringIds.cancel, (dialog, id) -> {})
                        .setNegativeButton(StringIds.ok, (dialog, id) -> {
                            openAppSettings(dialog, id);
                        });
                // The dialog's action opens the app-details settings page, the same page
                // openAppSettings opens.
                IrNotSupportedDialog irNotSupportedDialog = new IrNotSupportedDialog(this,
                        getString(StringIds.please_allow_permission_for_storage), new Function0<Unit>() {
                    @Override public Unit invoke() {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return null;
                    }
                });
                irNotSupportedDialog.show();
            }
        }
    }

    /**
     * Handles taps on the six room rows: it stores the room number, highlights the row and
     * rewrites the name field, replacing anything the user typed. With a "devicename" extra of
     * "Sony", the bedroom row gives "Bedroom Sony", and a missing extra gives "Bedroom null".
     */
    public void select_view(View view) {
        int id = view.getId();
        if (id == ViewIds.ll_default) {
            selectedRoom = 0;
            defaultLayout.setBackgroundResource(DrawableIds.ic_select_brand_selected);

            highlightRoom(defaultLabel, defaultLayout);

            // The default row restores the plain "devicename" extra with no room prefix.
            deviceNameInput.setText(getIntent().getStringExtra("devicename"));
        } else if (id == ViewIds.ll_Livingroom) {
            selectedRoom = 1;
            livingRoomLayout.setBackgroundResource(DrawableIds.ic_select_brand_selected);

            highlightRoom(livingRoomLabel, livingRoomLayout);

            deviceNameInput.setText("Living Room " + getIntent().getStringExtra("devicename"));
        } else if (id == ViewIds.ll_bedroom) {
            selectedRoom = 2;
            bedroomLayout.setBackgroundResource(DrawableIds.ic_select_brand_selected);

            highlightRoom(bedroomLabel, bedroomLayout);

            deviceNameInput.setText("Bedroom " + getIntent().getStringExtra("devicename"));
        } else if (id == ViewIds.ll_Study) {
            selectedRoom = 3;
            studyLayout.setBackgroundResource(DrawableIds.ic_select_brand_selected);

            highlightRoom(studyLabel, studyLayout);

            deviceNameInput.setText("Study " + getIntent().getStringExtra("devicename"));
        } else if (id == ViewIds.ll_diningroom) {
            selectedRoom = 4;
            diningRoomLayout.setBackgroundResource(DrawableIds.ic_select_brand_selected);

            highlightRoom(diningLabel, diningRoomLayout);

            deviceNameInput.setText("Dining Room " + getIntent().getStringExtra("devicename"));
        } else if (id == ViewIds.ll_Ofc) {
            selectedRoom = 5;
            officeLayout.setBackgroundResource(DrawableIds.ic_select_brand_selected);

            highlightRoom(officeLabel, officeLayout);

            deviceNameInput.setText("Office " + getIntent().getStringExtra("devicename"));
        }
    }

    /**
     * Marks a remote as added, both in persistent storage and in AppState, then opens the remote
     * screen chosen by the case-insensitive "type" extra. Without a "type" extra, or with a value
     * outside the nine handled names, the flags are still set but no screen opens.
     */
    public void navigateToRemote() {

        new ActivityTracker(this).setBoolean("is_remote_added", true);
        AppState.isRemoteAdded = true;
        AppState.isRemoteListUpdated = true;
        // Hands the looked-up JSON to the next screen through shared state; it can be null if
        // loadRemoteJson failed.
        AppState.selectedRemoteJson = remoteJson;
        Log.d(logTag, "next_activity:===>1>> " + getIntent());
        Log.d(logTag, "next_activity:===>2>>> " + getIntent().hasExtra("type"));
        Log.d(logTag, "next_activity:===>3>>>>> " + getIntent().getStringExtra("type"));
        // Each branch below follows one pattern: set the current screen name, log the save event,
        // build an intent and optionally finish earlier screens of the add-remote flow.
        if (getIntent() != null && getIntent().hasExtra("type")) {
            if (getIntent().getStringExtra("type").equalsIgnoreCase("ac")) {

                RemoteConfig.setCurrentScreen("acremotesplashACT");
                FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_IRTV_AC_SAVE.name());

                Intent intent = new Intent(this, FENRIVIOActivity.class);
                // Extras for the remote screen: the original index, isMain "1", the user's name as
                // "remote_name" and the company (this activity's "remote_name" extra) as
                // "Company".
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", deviceNameInput.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                try {
                    // When AppState.shouldFinishPrevious is set, earlier screens are closed
                    // through their static instance fields; an exception such as a null instance
                    // stops the remaining finish calls, is logged and does not block the launch.
                    if (AppState.shouldFinishPrevious) {
                        NewRemoteMatchActivity.activeInstance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        SelectAcActivity.instance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception e) {
                    Log.d(logTag, "next_activity: PAIRED" + e.getLocalizedMessage());
                }
                startActivitySafely(intent);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("A/V Reciever")) {

                FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_IRTV_AV_SAVE.name());
                RemoteConfig.setCurrentScreen("avremotesplashACT");

                Intent intent = new Intent(this, AVREMOTEActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", deviceNameInput.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                try {
                    if (AppState.shouldFinishPrevious) {
                        // Same cleanup as the AC branch, but with the A/V selection screen;
                        // exceptions are swallowed without logging.
                        NewRemoteMatchActivity.activeInstance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        SelectAvActivity.activeInstance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception e) {

                }
                startActivitySafely(intent);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Camera")) {
                RemoteConfig.setCurrentScreen("cameraremotesplashACT");
                FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_IRTV_CAMERA_SAVE.name());

                Intent intent = new Intent(this, CAMERAREMOTEActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", deviceNameInput.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                try {
                    if (AppState.shouldFinishPrevious) {
                        NewRemoteMatchActivity.activeInstance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        SelectDslrActivity.instance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception e) {
                    Log.d(logTag, "next_activity: " + e.getLocalizedMessage());
                }
                startActivitySafely(intent);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("DVD Player")) {
                RemoteConfig.setCurrentScreen("dvdremotesplashACT");
                FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_IRTV_DVD_SAVE.name());

                Intent intent = new Intent(this, DVDREMOTEActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", deviceNameInput.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                // Same cleanup with the DVD selection screen; failures are swallowed silently.
                try {
                    if (AppState.shouldFinishPrevious) {
                        NewRemoteMatchActivity.activeInstance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        SelectDvdActivity.instance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception e) {

                }
                startActivitySafely(intent);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Set-top Box")) {
                FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_IRTV_SETUPBOX_SAVE.name());
                RemoteConfig.setCurrentScreen("stbremotesplashACT");

                Intent intent = new Intent(this, STBREMOTEActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", deviceNameInput.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                // Same cleanup with the set-top box selection screen; failures are swallowed
                // silently.
                try {
                    if (AppState.shouldFinishPrevious) {
                        NewRemoteMatchActivity.activeInstance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        SelectSetboxActivity.instance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception e) {

                }
                startActivitySafely(intent);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Projector")) {
                RemoteConfig.setCurrentScreen("projremotesplashACT");
                FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_IRTV_PROJECTOR_SAVE.name());

                Intent intent = new Intent(this, PROREMOTEActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", deviceNameInput.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                // Same cleanup with the projector selection screen; failures are swallowed
                // silently.
                try {
                    if (AppState.shouldFinishPrevious) {
                        NewRemoteMatchActivity.activeInstance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        SelectProjActivity.activeInstance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception e) {

                }
                startActivitySafely(intent);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("tv")) {
                FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_IRTV_TV_SAVE.name());
                RemoteConfig.setCurrentScreen("tvremotesplashACT");

                Intent intent = new Intent(this, TVREMOTEActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", deviceNameInput.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                try {
                    if (AppState.shouldFinishPrevious) {
                        NewRemoteMatchActivity.activeInstance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        SelectTvActivity.instance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception e) {
                    Log.d(logTag, "next_activity: " + e.getLocalizedMessage());
                }
                startActivitySafely(intent);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Fan")) {
                RemoteConfig.setCurrentScreen("fanremotesplashACT");
                FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_IRTV_FAN_SAVE.name());

                Intent intent = new Intent(this, FANREMOTEActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", deviceNameInput.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                try {
                    if (AppState.shouldFinishPrevious) {
                        NewRemoteMatchActivity.activeInstance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        // The fan selection screen is reached through a Companion getter rather
                        // than a static field; a null result still ends in the catch block below.
                        SelectFanActivity.Companion.getInstance().finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception e) {
                    Log.d(logTag, "next_activity: " + e.getLocalizedMessage());
                }
                startActivitySafely(intent);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Wifi Device")) {
                RemoteConfig.setCurrentScreen("wifiremotesplashACT");
                FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_IRTV_WIFI_SAVE.name());

                Intent intent = new Intent(this, WIFIREMOTEActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", deviceNameInput.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                try {
                    if (AppState.shouldFinishPrevious) {
                        NewRemoteMatchActivity.activeInstance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        // The Wi-Fi selection screen is also reached through its Companion getter.
                        SelectWifiActivity.Companion.getInstance().finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception e) {
                    Log.d(logTag, "next_activity: " + e.getLocalizedMessage());
                }
                startActivitySafely(intent);
            }

        }
    }

    /**
     * Resets all six rows to black text on the unselected background, then marks only the given
     * pair as selected, so exactly one row looks chosen after any call.
     */
    void highlightRoom(TextView selectedRoomTextView, LinearLayout selectedRoomLayout) {

        defaultLabel.setTextColor(ContextCompat.getColor(this, ColorRes.black));
        livingRoomLabel.setTextColor(ContextCompat.getColor(this, ColorRes.black));
        bedroomLabel.setTextColor(ContextCompat.getColor(this, ColorRes.black));
        studyLabel.setTextColor(ContextCompat.getColor(this, ColorRes.black));
        officeLabel.setTextColor(ContextCompat.getColor(this, ColorRes.black));
        diningLabel.setTextColor(ContextCompat.getColor(this, ColorRes.black));

        defaultLayout.setBackgroundResource(DrawableIds.ic_select_brand_unselected);

        livingRoomLayout.setBackgroundResource(DrawableIds.ic_select_brand_unselected);

        bedroomLayout.setBackgroundResource(DrawableIds.ic_select_brand_unselected);

        studyLayout.setBackgroundResource(DrawableIds.ic_select_brand_unselected);

        diningRoomLayout.setBackgroundResource(DrawableIds.ic_select_brand_unselected);

        officeLayout.setBackgroundResource(DrawableIds.ic_select_brand_unselected);

        // The selected background is applied after the reset loop; reversing the order would leave
        // every row unselected.
        selectedRoomLayout.setBackgroundResource(DrawableIds.ic_select_brand_selected);

        selectedRoomTextView.setTextColor(ContextCompat.getColor(this, ColorRes.white));
    }

    @Override
    public void goBack() {
        super.goBack();
    }
}
