/*
 * Lets the user name an infrared remote that was just matched, optionally prefixed with a room,
 * then saves it and opens the control screen for its device type. onCreate binds the views, reads
 * the index and names from the launching intent, and looks up the matching JSON entry in the
 * shared AppState array. Tapping the save view runs saveRemote, which writes a RecentRemote row
 * through RemoteDao and stores the code JSON once per remote id; navigateToNext then picks the
 * target activity from the intent's type extra and, during the setup flow, finishes the earlier
 * selection screens. State is shared through static AppState fields and the static activeInstance.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity;


import com.ixsavo.control.universal.forall.tv.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import app.util.ClickHandler;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.FENRIVIOActivity;
import com.ixsavo.control.universal.forall.tv.core.activity.AVREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.AddTicketActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.CAMERAREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.DVDREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.FANREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.PROREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.STBREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.TVREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.WIFIREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity;
import com.ixsavo.control.universal.forall.tv.db.RecentRemote;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;
import util.EventTracker;
import com.ixsavo.control.universal.forall.tv.utilities.FbEvents;
import util.StatusBarHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import app.db.RemoteDao;

import app.util.AppState;
import app.util.RemoteConfig;

import org.json.JSONObject;







import locale.LanguageStore;

import app.dialogs.ActionDialog;

import app.prefs.PrefsHelper;

public class PairedActivity extends AppCompatActivity {
    /**
     * Set in onCreate and used as the Context for toasts, the dp conversion and the IR support
     * check, so it points at the most recently created instance of this screen.
     */
    public static PairedActivity activeInstance;
    LinearLayout pairDataLayout;
    LinearLayout defaultLayout, livingRoomLayout, bedroomLayout, studyLayout, diningRoomLayout, officeLayout;
    LinearLayout mainView;
    EditText deviceNameEdit;
    /**
     * Position of the matched remote, read from the index extra with 0 as the default; it is both
     * the lookup key into the remote JSON array and the remoteIndex saved to the database.
     */
    int selectedIndex;
    RemoteDao database;
    TextView defaultLabel, livingRoomLabel, bedroomLabel, studyLabel, officeLabel, diningRoomLabel;
    /**
     * Entry for the chosen index from AppState.remoteJsonArray; stays null when loadRemoteJson
     * fails, and is handed on as AppState.helpData and, for set-top boxes, stored for the guides.
     */
    JSONObject remoteJson = null;
    String logTag = "PairedActivity==>";

    /**
     * Room chip index written by select_view: 0 default, 1 living room, 2 bedroom, 3 study, 4
     * dining room, 5 office.
     */
    int selectedRoom = 0;

    /**
     * Converts density-independent pixels to raw pixels with the screen's display metrics; for
     * example 200 dp on a screen with density 3 gives 600 px.
     */
    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, displayMetrics);
    }

    /**
     * Binds the layout's views and must run after setContentView and before initData, which uses
     * every field assigned here.
     */
    private void initViews() {
        pairDataLayout = findViewById(R.id.pair_data);
        mainView = findViewById(R.id.mainView);
        defaultLayout = findViewById(R.id.ll_default);
        livingRoomLayout = findViewById(R.id.ll_Livingroom);
        bedroomLayout = findViewById(R.id.ll_bedroom);
        studyLayout = findViewById(R.id.ll_Study);
        diningRoomLayout = findViewById(R.id.ll_diningroom);
        officeLayout = findViewById(R.id.ll_Ofc);
        deviceNameEdit = findViewById(R.id.ed_device_name);

        defaultLabel = findViewById(R.id.tvDefault);
        livingRoomLabel = findViewById(R.id.tvLivingRoom);
        bedroomLabel = findViewById(R.id.tvBedroom);
        studyLabel = findViewById(R.id.tvStudy);
        officeLabel = findViewById(R.id.tvOffice);
        diningRoomLabel = findViewById(R.id.tvDinigRoom);

        // Every label gets the selected state; highlightSelection below changes only text colour
        // and chip background, never this state.
        defaultLabel.setSelected(true);
        livingRoomLabel.setSelected(true);
        bedroomLabel.setSelected(true);
        studyLabel.setSelected(true);
        officeLabel.setSelected(true);
        diningRoomLabel.setSelected(true);

        // The default chip is highlighted first so one chip is always marked before any extra is
        // read.
        highlightSelection(defaultLabel, defaultLayout);


    }

    /**
     * Reads the launch extras, loads the matching remote JSON and wires the listeners; it relies
     * on initViews having bound the views, and remoteJson is loaded here so it is ready when
     * navigateToNext runs after a save.
     */
    private void initData() {
        // Index of the matched remote from the launching intent; a missing extra gives 0.
        selectedIndex = getIntent().getIntExtra("index", 0);
        deviceNameEdit.setText(getIntent().getStringExtra("devicename"));

        // Places the cursor after the prefilled name so typing appends to it.
        deviceNameEdit.setSelection(deviceNameEdit.length());

        // The same index is used for both lookup levels: index 2 reads element 2 of the array,
        // then its key "2".
        loadRemoteJson(selectedIndex, selectedIndex);

        AppUtils.setupActivity(this);


        AppUtils.logEvent("openPairedActivity");


        // Resets the room to the default chip so the name starts as the plain device name.
        selectedRoom = 0;
        defaultLayout.setBackgroundResource(R.drawable.ic_select_brand_selected);

        highlightSelection(defaultLabel, defaultLayout);


        String deviceName = getIntent().getStringExtra("devicename");
        deviceNameEdit.setText(deviceName);

        // Caps the name at 40 characters and then applies nameFilter; each filter receives the
        // output of the one before, so nameFilter sees text already cut by the length cap.
        deviceNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40), nameFilter});

        // A tap on the name field turns the cursor back on and asks for the soft keyboard, since
        // onResume and onPause hide both.
        deviceNameEdit.setOnClickListener(this::showKeyboard);


        // Runs on every layout pass, so a change in the window's height, such as the soft keyboard
        // opening, is picked up and the ad placeholders are shown or hidden.
        mainView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            updateAdVisibility();
        });

        // The save view triggers saveRemote, which in turn leads to navigateToNext on success.
        pairDataLayout.setOnClickListener(this::saveRemote);


    }

    private void showKeyboard(View view) {
        deviceNameEdit.setCursorVisible(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(deviceNameEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Treats a gap of more than 200 dp between the root view and mainView as an open keyboard and
     * hides both ad placeholders; for example a 2000 px root and a 1200 px mainView at density
     * 2.75 give a gap of 800 px, above the 550 px limit, so the placeholders are hidden.
     */
    private void updateAdVisibility() {
        int heightDiff = mainView.getRootView().getHeight() - mainView.getHeight();
        // Uses activeInstance for the metrics, so it depends on onCreate having set it.
        if (heightDiff > dpToPx(PairedActivity.activeInstance, 200)) {
            findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
            findViewById(R.id.fl_adplaceholder1).setVisibility(View.GONE);
        } else {
            findViewById(R.id.fl_adplaceholder).setVisibility(View.VISIBLE);
            findViewById(R.id.fl_adplaceholder1).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the named remote in two steps: a RecentRemote row, then the code JSON for its remote
     * id, and only when both are in place does it call navigateToNext.
     */
    private void saveRemote(View view) {
        AppUtils.logEvent("Remote_IR Remote");
        // An empty name stops the save and only shows the please-enter-name toast.
        if (deviceNameEdit.getText().length() > 0) {
            String remoteName = deviceNameEdit.getText().toString();
            // A null AppState.remoteId is stored as an empty string; an id of 57 becomes "57".
            String remoteId = (AppState.remoteId != null ? AppState.remoteId + "" : "");
            String companyName = getIntent().getStringExtra("remote_name");
            // The category saved with the remote comes from the shared AppState title set before
            // this screen, not from the intent.
            String parentName = AppState.categoryTitle;

            Log.e("Remote_data", "Remote ID: " + remoteId);
            Log.i("Remote_data", "Index: " + selectedIndex);
            Log.i("Remote_data", "remoteName: " + remoteName);
            Log.i("Remote_data", "remote_json: " + AppState.remoteJsonArray);
            Log.i("Remote_data", "companyName: " + companyName);
            Log.i("Remote_data", "parent_name: " + parentName);

            RecentRemote recentRemote = new RecentRemote();
            recentRemote.remoteId = remoteId;
            // The index is stored as text, so index 3 is saved as "3".
            recentRemote.remoteIndex = selectedIndex + "";
            recentRemote.remoteName = remoteName;
            recentRemote.remoteCompanyName = companyName;
            recentRemote.remoteCategory = parentName;
            // When RemoteDao already holds a matching remote, nothing is written and the
            // duplicate-name toast is shown.
            if (database.hasRemote(recentRemote)) {
                Log.e("Remote_data", new Gson().toJson(recentRemote) + " Already Exist");
                Toast.makeText(PairedActivity.activeInstance, getString(R.string.remote_already_exist_same_name), Toast.LENGTH_SHORT).show();
            } else {
                // A result of 0 or more from insertRemote counts as success; a negative result
                // shows the generic error toast.
                if (database.insertRemote(recentRemote) >= 0) {
                    Log.e("Remote_data", new Gson().toJson(recentRemote) + " Added successfully");

                    // Code JSON is kept once per remote id, so a second remote with the same id
                    // reuses the stored JSON and goes straight on.
                    if (database.hasRemoteData(remoteId)) {
                        Log.e("Remote_data_json", "Json Already Exist: " + remoteId);
                        navigateToNext();
                    } else {
                        Log.e("Remote_data_json", "Json : " + AppState.remoteJsonData);
                        if (database.insertRemoteData(remoteId, AppState.remoteJsonData) >= 0) {
                            Log.e("Remote_data_json", "Json Added successfully: " + remoteId);

                            navigateToNext();

                        } else {
                            // The remote row just inserted is deleted again so that no saved
                            // remote is left without its code JSON.
                            database.deleteRemote(recentRemote);
                            Log.e("Remote_data", "Json Went wrong");
                            Toast.makeText(PairedActivity.activeInstance, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();

                        }
                    }

                } else {
                    Log.e("Remote_data", new Gson().toJson(recentRemote) + " Went wrong");
                    Toast.makeText(PairedActivity.activeInstance, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }

            }


        } else {
            Toast.makeText(this, getString(R.string.please_enter_device_name), Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Character list checked by filterInput; input found in it is dropped.
     */
    private final String allowedChars = "π!ŸŒœ~`₹€@\"$%^&*()_#-+=|\\ ';:,.?/ 1 2 3 4 5 6 7 8 9 0 <>" +
            "[]{}¢£¤¥¦§¨`©ª«¬®ˉ°±²³´µ¶¸¹º»¼½½¿ÀÁ" +
            "ÂÃÄÅÆÇÈÉÊËÌÍÎÏÐÑÒÓÔÕÖ×ØÙÚÛÜÝÞßäåæçèéêëì" +
            "íîïðñòóôõö÷øùúûüýþÿ";
    /**
     * Adapts filterInput to the InputFilter interface so it can sit in the name field's filter
     * array.
     */
    private final InputFilter nameFilter = (source, start, end, dest, dstart, dend) -> filterInput(source, start, end, dest, dstart, dend);

    // Rejects input whose text is contained in the character list above
    private CharSequence filterInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The whole source is turned into a string and searched for in the list: typing "a" is not
        // found, null is returned and the letter is kept. On a deletion the source is empty,
        // contains is true and empty text is returned, which matches the deletion itself.
        if (source != null && this.allowedChars.contains(source + "")) {
            return "";
        }
        return null;
    }



    /**
     * Hides the soft keyboard from the window that holds the given view.
     */
    public void hideKeyboard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Marks that a remote was added, then opens the control screen that matches the intent's type
     * extra; if the extra is missing or matches no branch, nothing is launched even though the
     * remote is already saved.
     */
    public void navigateToNext() {


        // The is_remote_added preference and the AppState flags below let other screens know a
        // remote now exists and that the remote list must be reloaded.
        PrefsHelper prefsRepository = new PrefsHelper(this);
        prefsRepository.putBoolean("is_remote_added", true);
        AppState.remoteAdded = true;


        AppState.remoteListChanged = true;
        // The looked-up remote JSON, possibly null, is passed on through AppState for the next
        // screen.
        AppState.helpData = remoteJson;
        Log.d(logTag, "next_activity:===>1>> " + getIntent());
        Log.d(logTag, "next_activity:===>2>>> " + getIntent().hasExtra("type"));
        Log.d(logTag, "next_activity:===>3>>>>> " + getIntent().getStringExtra("type"));
        // The type extra is compared case-insensitively, so "AC" and "ac" both choose the
        // air-conditioner branch.
        if (getIntent() != null && getIntent().hasExtra("type")) {
            if (getIntent().getStringExtra("type").equalsIgnoreCase("ac")) {
                RemoteConfig.logScreen("acremotesplashACT");
                EventTracker.trackEvent(PairedActivity.this, FbEvents.REMOTE_IRTV_AC_SAVE.name());
                // Every branch passes the same extras: the original index, isMain "1", the name
                // typed here as remote_name, and the intent's remote_name as Company.
                Intent intent = new Intent(PairedActivity.this, FENRIVIOActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", deviceNameEdit.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                try {
                    // In the setup flow the earlier screens are finished so that back from the
                    // control screen does not return through them; any exception is caught, and
                    // the remaining finish calls in that block are skipped after the first one
                    // that throws.
                    if (AppState.isSetupFlow) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.current.finish();
                        SelectAcActivity.instance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception e) {
                    Log.d(logTag, "next_activity: PAIRED" + e.getLocalizedMessage());
                }

                // launchActivity does not start anything while AppUtils reports the launch lock as
                // held.
                launchActivity(intent);

            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("A/V Reciever")) {
                EventTracker.trackEvent(PairedActivity.this, FbEvents.REMOTE_IRTV_AV_SAVE.name());
                RemoteConfig.logScreen("avremotesplashACT");

                // Audio/video receiver branch; its setup flow closes the AV selection screen in
                // place of the AC one.
                Intent intent = new Intent(this, AVREMOTEActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", deviceNameEdit.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                try {
                    if (AppState.isSetupFlow) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.current.finish();
                        SelectAvActivity.instance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception e) {
                }

                launchActivity(intent);

            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Camera")) {
                RemoteConfig.logScreen("cameraremotesplashACT");
                EventTracker.trackEvent(PairedActivity.this, FbEvents.REMOTE_IRTV_CAMERA_SAVE.name());
                // Camera branch; its setup flow closes the DSLR selection screen.
                Intent intent = new Intent(PairedActivity.this, CAMERAREMOTEActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", deviceNameEdit.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                try {
                    if (AppState.isSetupFlow) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.current.finish();
                        SelectDslrActivity.instance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception e) {
                    Log.d(logTag, "next_activity: " + e.getLocalizedMessage());
                }

                launchActivity(intent);

            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("DVD Player")) {

                RemoteConfig.logScreen("dvdremotesplashACT");
                EventTracker.trackEvent(PairedActivity.this, FbEvents.REMOTE_IRTV_DVD_SAVE.name());
                // DVD player branch; its selection screen is reached through currentActivity
                // rather than instance.
                Intent intent = new Intent(this, DVDREMOTEActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", deviceNameEdit.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                try {
                    if (AppState.isSetupFlow) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.current.finish();
                        SelectDvdActivity.currentActivity.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception e) {
                }

                launchActivity(intent);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Set-top Box")) {
                // Unlike the other branches, this one also saves remoteJson as a string under
                // PrefsHelper.stbGuideKey; a null remoteJson is saved as the text null.
                EventTracker.trackEvent(PairedActivity.this, FbEvents.REMOTE_IRTV_SETUPBOX_SAVE.name());
                // The guides switch channels with this set-top box (as their remote tab keeps it).
                PrefsHelper.putString(this, PrefsHelper.stbGuideKey, remoteJson + "");
                RemoteConfig.logScreen("stbremotesplashACT");
                Intent intent = new Intent(this, STBREMOTEActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", deviceNameEdit.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                try {
                    if (AppState.isSetupFlow) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.current.finish();
                        SelectSetboxActivity.instance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception e) {
                }

                launchActivity(intent);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Projector")) {
                RemoteConfig.logScreen("projremotesplashACT");
                EventTracker.trackEvent(PairedActivity.this, FbEvents.REMOTE_IRTV_PROJECTOR_SAVE.name());
                // Projector branch; same extras, closing the projector selection screen during
                // setup.
                Intent intent = new Intent(this, PROREMOTEActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", deviceNameEdit.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                try {
                    if (AppState.isSetupFlow) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.current.finish();
                        SelectProjActivity.instance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception e) {
                }

                launchActivity(intent);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("tv")) {
                EventTracker.trackEvent(PairedActivity.this, FbEvents.REMOTE_IRTV_TV_SAVE.name());
                RemoteConfig.logScreen("tvremotesplashACT");
                // TV branch; the TV selection screen is reached through foregroundActivity.
                Intent intent = new Intent(this, TVREMOTEActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", deviceNameEdit.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                try {
                    if (AppState.isSetupFlow) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.current.finish();
                        SelectTvActivity.foregroundActivity.finish();
                        SelectRemoteActivity.instance.finish();

                    }
                } catch (Exception e) {
                    Log.d(logTag, "next_activity: " + e.getLocalizedMessage());
                }

                launchActivity(intent);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Fan")) {
                RemoteConfig.logScreen("fanremotesplashACT");
                EventTracker.trackEvent(PairedActivity.this, FbEvents.REMOTE_IRTV_FAN_SAVE.name());
                // Fan branch; the fan selection screen is reached through its companion's
                // current() call.
                Intent intent = new Intent(this, FANREMOTEActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", deviceNameEdit.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                try {
                    if (AppState.isSetupFlow) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.current.finish();
                        SelectFanActivity.Companion.current().finish();
                        SelectRemoteActivity.instance.finish();

                    }
                } catch (Exception e) {
                    Log.d(logTag, "next_activity: " + e.getLocalizedMessage());
                }

                launchActivity(intent);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Wifi Device")) {
                RemoteConfig.logScreen("wifiremotesplashACT");
                EventTracker.trackEvent(PairedActivity.this, FbEvents.REMOTE_IRTV_WIFI_SAVE.name());
                // Wi-Fi device branch; its selection screen comes from the companion's
                // getActivity() call.
                Intent intent = new Intent(this, WIFIREMOTEActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", deviceNameEdit.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                try {
                    if (AppState.isSetupFlow) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.current.finish();
                        SelectWifiActivity.Companion.getActivity().finish();
                        SelectRemoteActivity.instance.finish();

                    }
                } catch (Exception e) {
                    Log.d(logTag, "next_activity: " + e.getLocalizedMessage());
                }

                launchActivity(intent);

            }
        }

    }

    /**
     * Applies the stored language to the base context before ViewPump wraps it, so both the locale
     * and ViewPump's view inflation take effect for this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {

        AppUtils.applyLocale(newBase, LanguageStore.get(newBase));

        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Resets all six chips to black text and the unselected background, then marks only the given
     * chip; the callers' own background call before this one is redone here.
     */
    void highlightSelection(TextView selectedLabel, LinearLayout selectedLayout) {

        defaultLabel.setTextColor(ContextCompat.getColor(this, R.color.black));
        livingRoomLabel.setTextColor(ContextCompat.getColor(this, R.color.black));
        bedroomLabel.setTextColor(ContextCompat.getColor(this, R.color.black));
        studyLabel.setTextColor(ContextCompat.getColor(this, R.color.black));
        officeLabel.setTextColor(ContextCompat.getColor(this, R.color.black));
        diningRoomLabel.setTextColor(ContextCompat.getColor(this, R.color.black));

        defaultLayout.setBackgroundResource(R.drawable.ic_select_brand_unselected);
        livingRoomLayout.setBackgroundResource(R.drawable.ic_select_brand_unselected);
        bedroomLayout.setBackgroundResource(R.drawable.ic_select_brand_unselected);
        studyLayout.setBackgroundResource(R.drawable.ic_select_brand_unselected);
        diningRoomLayout.setBackgroundResource(R.drawable.ic_select_brand_unselected);
        officeLayout.setBackgroundResource(R.drawable.ic_select_brand_unselected);

        selectedLayout.setBackgroundResource(R.drawable.ic_select_brand_selected);
        selectedLabel.setTextColor(ContextCompat.getColor(this, R.color.white));

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    /**
     * Builds the screen: the static instance and the database are set before initViews and
     * initData, because the save path and the layout listener use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must come before initData, whose layout listener and toasts use activeInstance as their
        // Context.
        PairedActivity.activeInstance = this;


        database = new RemoteDao(this);
        // Keeps the keyboard hidden when the screen opens; showKeyboard opens it on a tap.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_paired);
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarHelper.setLightStatusBar(this, true);
        initViews();
        initData();

        ImageView backbutton = findViewById(R.id.id_back);


        TextView title = findViewById(R.id.pairdevice);
        title.setSelected(true);

        ImageView paiedmore = findViewById(R.id.id_more);
        // The more button opens AddTicketActivity, with show_in_app false, when the device has an
        // IR emitter; otherwise it shows an ActionDialog saying infrared is not supported.
        paiedmore.setOnClickListener(new ClickHandler() {

            @Override
            public void onClicked(View v) {
                if (AppUtils.isIrSupported(PairedActivity.activeInstance)) {
                    Intent i = new Intent(PairedActivity.this, AddTicketActivity.class)
                            .putExtra("show_in_app", false);
                    startActivity(i);
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(PairedActivity.this).create();

                    alertDialog.setTitle(PairedActivity.this.getString(R.string.device_not_supported));
                    //setting the alert dialog message
                    alertDialog.setMessage(PairedActivity.this.getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, PairedActivity.this.getString(R.string.ok_), (dialogInterface, i) -> dialogInterface.dismiss());
                    // The dialog's callback returns null because it only closes the dialog and has
                    // no result.
                    new ActionDialog(PairedActivity.this, PairedActivity.this.getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote), () -> null).show();

                }
            }
        });


        // The back icon runs the same path as the system back action.
        backbutton.setOnClickListener(this::goBack);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides the cursor and keyboard when the screen loses focus; the null check covers a pause
     * before initViews has bound the field.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (deviceNameEdit != null) {
            deviceNameEdit.setCursorVisible(false);
            hideKeyboard(deviceNameEdit, this);
        }


    }

    /**
     * Handles the result of a storage permission request. At the first denied result it checks
     * each permission: if a rationale may be shown it asks again with request code 1, if it is
     * already granted it only logs, and otherwise it counts it as permanently denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length != 0) {
            if (grantResults.length > 0) {
                for (int iGrantResult : grantResults) {
                    if (iGrantResult != PackageManager.PERMISSION_GRANTED) {
                        boolean set_neverask_agin = false;
                        for (String permission : permissions) {
                            // True means the user denied once without choosing never ask again, so
                            // asking again can still show the system prompt.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                                Log.d("denied", permission);
                                ActivityCompat.requestPermissions(
                                        this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                                        1
                                );
                            } else if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                                Log.d("allowed", permission);
                            } else {
                                set_neverask_agin = true;
                                Log.d("set to never ask again", permission);
                            }
                        }
                        // At least one permanently denied permission can only be granted from
                        // system settings, so the dialog offers to open them.
                        if (set_neverask_agin) {
                            new AlertDialog.Builder(this)
                                    .setTitle(R.string.app_permission_required)
                                    .setMessage(R.string.please_allow_permission_for_storage)
                                    .setPositiveButton(R.string.cancel, (dialogInterface, i) -> {
                                    }).setNegativeButton(R.string.ok, (dialogInterface, i) -> openAppSettings(dialogInterface, i));

                            // Opens this app's details page in system settings, identified by a
                            // package URI built from getPackageName.
                            new ActionDialog(this, getString(R.string.please_allow_permission_for_storage), () -> {
                              Intent intent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS ,
                                      Uri.fromParts( "package" , getPackageName ( ) , null ) ) ;
                              intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK ) ;
                              startActivity( intent ) ;

                              return null;
                          }).show();

                        }
                        // Stops after the first denied result, so the remaining results and the
                        // request-code check below are not reached.
                        return;
                    }
                }
            }
            if (requestCode == 1) {
                String remoteName = getIntent().getStringExtra("remote_name");
                String updateName = deviceNameEdit.getText().toString();

                String remoteJsonStr = "@";
                remoteJsonStr = remoteJsonStr.replace(".txt", "");
                String remoteIndex = "" + getIntent().getIntExtra("index", 0);


            }


        }
    }

    /**
     * Opens this app's system settings page; the URI has the form package:<this package name>.
     */
    private void openAppSettings(DialogInterface dialogInterface, int i) {
         Intent intent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS ,
                 Uri.fromParts( "package" , getPackageName ( ) , null ) ) ;
         intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK ) ;
         startActivity( intent ) ;
    }

    /**
     * Reads element rootIndex of AppState.remoteJsonArray and, inside it, the object under the key
     * defaultIndex as text; any failure, such as a missing array, index or key, is swallowed and
     * remoteJson keeps its previous value, null on first load.
     */
    private void loadRemoteJson(int rootIndex, int defaultIndex) {
        try {
            remoteJson
                    = AppState.remoteJsonArray.
                    getJSONObject(rootIndex)
                    .getJSONObject(String.valueOf(defaultIndex));
            Log.d("REMOTEJSON", "REMOTE" + remoteJson);
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts the given control screen unless AppUtils reports the launch lock as held, in which
     * case the call returns without doing anything.
     */
    private void launchActivity(Intent intent) {
        if (AppUtils.isLaunchLocked()) { return; }
        AppUtils.setLaunchLocked(true);
        AppUtils.setLaunchLocked(false);


        this.startActivity(intent);

    }

    /**
     * The keyboard and cursor are hidden on every return to this screen, so the user must tap the
     * name field to edit again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (deviceNameEdit != null) {
            deviceNameEdit.setCursorVisible(false);
            hideKeyboard(deviceNameEdit, this);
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
     * Reference for the back icon's click listener; behaves like a system back press.
     */
    private void goBack(View view) {
        onBackPressed();
    }


    /**
     * Handles a tap on a room chip: the view's id picks the room, highlights that chip and
     * rebuilds the name from the devicename extra with the room's prefix.
     */
    public void select_view(View v) {
        int id = v.getId();
        if (id == R.id.ll_default) {
            selectedRoom = 0;
            defaultLayout.setBackgroundResource(R.drawable.ic_select_brand_selected);
            highlightSelection(defaultLabel, defaultLayout);
            // The default chip restores the plain device name from the intent.
            deviceNameEdit.setText(getIntent().getStringExtra("devicename"));
        } else if (id == R.id.ll_Livingroom) {
            selectedRoom = 1;
            livingRoomLayout.setBackgroundResource(R.drawable.ic_select_brand_selected);
            highlightSelection(livingRoomLabel, livingRoomLayout);
            // With a devicename extra of "TV" this gives "Living Room TV"; a missing extra gives
            // "Living Room null". The text also passes the 40-character cap, so a long device name
            // can lose its end.
            deviceNameEdit.setText("Living Room " + getIntent().getStringExtra("devicename"));
        } else if (id == R.id.ll_bedroom) {
            selectedRoom = 2;
            bedroomLayout.setBackgroundResource(R.drawable.ic_select_brand_selected);
            highlightSelection(bedroomLabel, bedroomLayout);
            deviceNameEdit.setText("Bedroom " + getIntent().getStringExtra("devicename"));
        } else if (id == R.id.ll_Study) {
            selectedRoom = 3;
            studyLayout.setBackgroundResource(R.drawable.ic_select_brand_selected);
            highlightSelection(studyLabel, studyLayout);
            deviceNameEdit.setText("Study " + getIntent().getStringExtra("devicename"));
        } else if (id == R.id.ll_diningroom) {
            selectedRoom = 4;
            diningRoomLayout.setBackgroundResource(R.drawable.ic_select_brand_selected);
            highlightSelection(diningRoomLabel, diningRoomLayout);
            deviceNameEdit.setText("Dining Room " + getIntent().getStringExtra("devicename"));
        } else if (id == R.id.ll_Ofc) {
            selectedRoom = 5;
            officeLayout.setBackgroundResource(R.drawable.ic_select_brand_selected);
            highlightSelection(officeLabel, officeLayout);
            deviceNameEdit.setText("Office " + getIntent().getStringExtra("devicename"));

        }

    }
}
