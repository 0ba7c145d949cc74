/*
 * Shows one TV programme, named by intent extras, with its upcoming airings fetched from a server
 * through Retrofit. The first programme in the response fills the header, and airings whose start
 * is still ahead fill a RecyclerView through ProgrammeAdapter. Favourite and reminder buttons ask
 * the server to toggle state. A reminder answer is mirrored into ReminderDatabase rows and
 * AlarmManager alarms, then the whole screen reloads. The switch button turns the channel id into
 * decimal digits for AppState.sendDigits, using IR objects built in initViews and settings parsed
 * in onResume. loadShowDetails sets apiService, userId and location, which the favourite path
 * reads later.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.tvgactivity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obd.infrared.transmit.TransmitterType;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.INModel.AddFavouriteModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.INModel.ReminderModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.INModel.ShowSeriesModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.Service.NotificationRecevier;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.adapter.ProgrammeAdapter;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.adapter.ShowDetailsCache;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import remote.AppState;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import resources.ColorRes;
import resources.DrawableRes;
import resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;

import api.ApiClient;
import api.ApiService;

import network.NetworkChecker;

import connection.ActivityHelper;
import connection.PrefsHelper;

import irsender.IrTransmitter;
import irmanager.IrManager;
import ircodes.IrCode;
import reminders.ReminderDatabase;

import cache.SearchCache;

public class ShowSeriesActivity extends AppCompatActivity implements View.OnClickListener, ProgrammeAdapter.ProgrammeAdapterListener {

    /**
     * Holds only the airings whose start time is still in the future, as filtered in
     * loadShowDetails.
     */
    RecyclerView recyclerView;
    /**
     * Comes from the "programe_id" extra, 0 if absent. It is sent with every request and is the
     * key for this programme's reminder rows.
     */
    int programmeId;
    /**
     * channelName is read from the intent, but the details response uses a local of the same name
     * taken from the server data.
     */
    String channelName, language;
    ImageView showImage;
    /**
     * placeHolderImage replaces showImage when Glide fails to load the programme picture.
     */
    public ImageView reminderIcon, backIcon, placeHolderImage;
    ImageView favouriteIcon , switchImage;
    TextView titleText, timeText, descriptionText, showNameText, favouriteText, reminderText;
    /**
     * Created in loadShowDetails and reused by updateFavourite, so the details load must have
     * started before a favourite tap. updateReminder builds its own instance.
     */
    private ApiService apiService;
    LinearLayout nextShowingLayout;
    /**
     * Both are filled in loadShowDetails from preferences; userId is the stored int turned into
     * text.
     */
    String userId, location;
    /**
     * 1 when the server reports a reminder for this programme; this decides the reminder icon and
     * is passed to the adapter.
     */
    int isReminder;
    /**
     * position comes from the "postion" extra and indexes the shared ShowDetailsCache and
     * SearchCache lists whose reminder flag is updated. channelId is the number the switch button
     * sends as digits.
     */
    int position, channelId;
    ReminderDatabase reminderDatabase;
    private CollapsingToolbarLayout collapsingToolbar;
    String deviceId;
    ProgrammeAdapter programmeAdapter;
    /**
     * Set to this in onCreate before initViews runs, because initViews and the IR setup use it as
     * the Context.
     */
    Activity hostActivity;
    /**
     * Uptime in milliseconds of the last switch tap. It starts at 0, so the first tap after the
     * process starts passes the one-second check.
     */
    private long lastClickTime ;

    /**
     * infraredSender, transmitterManager and vibrator are created once in initViews and handed
     * unchanged to AppState.sendDigits on each switch tap.
     */
    IrTransmitter infraredSender;
    private IrManager transmitterManager;
    Vibrator vibrator;
    /**
     * Stays null until onResume parses the stored settings. A failed parse keeps whatever value it
     * held before.
     */
    JSONObject settingsJson = null;
    ActivityHelper helper;
    IrCode signalHelper;
    /**
     * Created with the activity on the main thread, so runnables posted to it by sendDigits run on
     * the UI thread.
     */
    private final Handler handler = new Handler();
    Runnable pendingRunnable;

    /**
     * The order matters: hostActivity must be set before initViews, and views must be bound before
     * setClickListeners attaches to them. initViews also starts the network load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_show_series);
        hostActivity = this;


        initViews();
        setClickListeners();
        setupCollapsingToolbar();
    }

    /**
     * Re-reads the stored settings on every resume, so a remote chosen in another screen is used
     * on the next switch tap. The composed name is only logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        String name = PrefsHelper.getString(hostActivity, PrefsHelper.KEY_STB_NAME) + "@" + PrefsHelper.getString(hostActivity, PrefsHelper.KEY_STB_NAME2)+"@" + PrefsHelper.getString(hostActivity, PrefsHelper.KEY_REMOTE_NAME).replace(".txt", "")+"_" + PrefsHelper.getString(hostActivity, PrefsHelper.KEY_REMOTE_INDEX) + ".txt";
        Log.e("Settopboxmyvalyu", "::::::0::::::::::onResume:::::::name:::::::: " + name);

        Log.e("Settopboxmyvalyu", "::::::1::::::::::onResume:::::::STBNREMOTENAME:::::::: " + PrefsHelper.getString(hostActivity, PrefsHelper.KEY_STB_NAME));

        Log.e("Settopboxmyvalyu", ":::::::2:::::::::onResume::::::::STBNREMOTENAME2::::::: " + PrefsHelper.getString(hostActivity, PrefsHelper.KEY_STB_NAME2));


        Log.e("Settopboxmyvalyu", "::::::::3::::::::onResume:::::::STBNREMOTEINDEX:::::::: " + PrefsHelper.getString(hostActivity, PrefsHelper.KEY_REMOTE_INDEX));

        Log.e("Settopboxmyvalyu", ":::::::::4:::::::onResume::::::::STBNREMOTE::::::: " + PrefsHelper.getString(hostActivity, PrefsHelper.KEY_REMOTE_NAME));
        Log.e("Settopboxmyvalyu", "::::::::::5::::::onResume:::::::STBNREMOTEToTALINDEX:::::::: " + PrefsHelper.getString(hostActivity, PrefsHelper.KEY_REMOTE_TOTAL));

        try {
            // Parsed from preferences each time. If the stored text is not valid JSON, the
            // previous settingsJson is kept.
            settingsJson = new JSONObject(PrefsHelper.getString(hostActivity, PrefsHelper.KEY_SETTINGS_JSON));
        } catch (JSONException e) {
            Log.e("EXCEPTION", "onResume: " + e.getLocalizedMessage());
            Log.e("EXCEPTION", "onResume: " + e.getMessage());
        }

        Log.e("Settopboxmyvalyu", "::::::::::::::: " + settingsJson);


    }

    /**
     * Sets up the collapsing header so that the app name and the short show title appear only when
     * the app bar is fully collapsed.
     */
    private void setupCollapsingToolbar() {
        collapsingToolbar = findViewById(IdRes.collapsing_toolbar);

        // A single space keeps the expanded header free of a title until the collapsed state sets
        // one.
        collapsingToolbar.setTitle(" ");
        collapsingToolbar.setContentScrimColor(getResources().getColor(ColorRes.colorPrimary));

        AppBarLayout appBarLayout = findViewById(IdRes.appbar);

        appBarLayout.setExpanded(true);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isCollapsed = false;
            // -1 marks "not yet measured". The scroll range is read on the first offset callback
            // and then reused.
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                // The bar is fully collapsed when the offset equals minus the range. For example,
                // a range of 400 and an offset of -400 sum to 0. isCollapsed ensures the reset
                // branch runs once when leaving that state, not on every scroll step.
                if (totalScrollRange + verticalOffset == 0) {
                    getCollapsingToolbar(ShowSeriesActivity.this).setTitle(getString(StringRes.app_name));
                    showNameText.setVisibility(View.VISIBLE);
                    isCollapsed = true;
                } else if (isCollapsed) {
                    showNameText.setVisibility(View.GONE);
                    getCollapsingToolbar(ShowSeriesActivity.this).setTitle("");
                    isCollapsed = false;
                }
            }
        });
    }

    /**
     * All four buttons share this activity's onClick, which dispatches on view id.
     */
    private void setClickListeners() {
        favouriteIcon.setOnClickListener(this);
        reminderIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        switchImage.setOnClickListener(this);
    }

    /**
     * Binds views, prepares IR sending and reads the intent extras, then starts the details
     * request. The extra keys must match the launcher's keys exactly, spelling included.
     */
    private void initViews() {
        helper = new ActivityHelper(hostActivity);
        vibrator = (Vibrator) hostActivity.getSystemService(VIBRATOR_SERVICE);
        transmitterManager = new IrManager(hostActivity.getApplication());
        // The type reported by the manager is set back on it and used to build the transmitter, so
        // both objects agree on one transmitter type.
        TransmitterType transmitterType = transmitterManager.getTransmitterType();
        transmitterManager.setTransmitterType(transmitterType);
        infraredSender = new IrTransmitter(transmitterType);


        switchImage = findViewById(IdRes.img_switch);
        recyclerView = findViewById(IdRes.rv_show_series);
        nextShowingLayout = findViewById(IdRes.ll_next_showing);
        showImage = findViewById(IdRes.iv_show_img);
        showNameText = findViewById(IdRes.tv_show_name);
        favouriteIcon = findViewById(IdRes.iv_favourite);
        reminderIcon = findViewById(IdRes.iv_reminder);
        placeHolderImage = findViewById(IdRes.iv_placeHolder);
        backIcon = findViewById(IdRes.iv_back);
        titleText = findViewById(IdRes.tv_title);
        descriptionText = findViewById(IdRes.tv_description1);
        timeText = findViewById(IdRes.tv_time);
        favouriteText = findViewById(IdRes.tv_favourite);
        reminderText = findViewById(IdRes.tv_reminder);
        reminderDatabase = new ReminderDatabase(this);

        Intent intent = getIntent();
        if (intent != null) {
            // getIntExtra returns 0 for a missing key, so a launch without extras requests
            // programme 0 and uses position 0.
            programmeId = intent.getIntExtra("programe_id", 0);
            channelId = intent.getIntExtra("channel_id", 0);
            channelName = intent.getStringExtra("channel_name");
            language = intent.getStringExtra("language");
            position = intent.getIntExtra("postion", 0);
        }

        // Called last so the views and extras it uses are already set.
        loadShowDetails();
    }

    /**
     * Loads the programme details and rebuilds the header and airing list. It runs from initViews,
     * from the retry dialog, from onReload and through refreshDetails after a reminder change.
     * Each call creates a new ApiService and a new spinner.
     */
    private void loadShowDetails() {
        apiService = ApiClient.getClient().create(ApiService.class);

        // The spinner cannot be cancelled. It is dismissed once any response arrives or in
        // onFailure.
        final Dialog progressDialog = new ProgressDialog(ShowSeriesActivity.this);
        ((ProgressDialog) progressDialog).setMessage(getString(StringRes.loading));
        ((ProgressDialog) progressDialog).setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.e("programe_id", "getShowDetails: programe_id " + programmeId);
        // Preferences are read on every load, so userId, location and deviceId follow the latest
        // stored values.
        userId = String.valueOf(PrefsHelper.getInt(ShowSeriesActivity.this, PrefsHelper.KEY_USER_ID));
        location = PrefsHelper.getString(ShowSeriesActivity.this, PrefsHelper.KEY_LOCATION);
        deviceId = PrefsHelper.getString(ShowSeriesActivity.this, PrefsHelper.KEY_DEVICE_ID);


        Call<ShowSeriesModel> call = apiService.getShowDetails(deviceId, String.valueOf(programmeId), userId);
        call.enqueue(new Callback<ShowSeriesModel>() {

            @Override
            public void onResponse(Call<ShowSeriesModel> call, Response<ShowSeriesModel> response) {
                // Only status 1 fills the screen. The first programme entry supplies the header
                // data, so that list must not be empty.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 1) {

                        ArrayList<ShowSeriesModel.Programmes> programesList = new ArrayList<>();
                        programesList = response.body().getData().getProgramme();

                        isReminder = programesList.get(0).getIs_remainder();

                        // This local shadows the channelName field, so the header and adapter use
                        // the server's channel name, not the intent's.
                        String channelName = programesList.get(0).getChannelName();
                        int channelNumber = programesList.get(0).getChannelNumber();
                        String title = programesList.get(0).getTitle();
                        programesList.get(0).getGenre();

                        // The image is requested at 480×360. Both listener methods return false,
                        // so Glide still runs its own handling; on failure the placeholder is
                        // swapped in.
                        Glide.with(ShowSeriesActivity.this).load(programesList.get(0).getImage()).override(480, 360).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                showImage.setVisibility(View.GONE);
                                placeHolderImage.setVisibility(View.VISIBLE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                placeHolderImage.setVisibility(View.GONE);
                                showImage.setImageDrawable(resource);
                                return false;
                            }
                        }).into(showImage);
                        // With a channel name the header reads "Title - Channel". Without one it
                        // shows the title alone.
                        if (channelName != null) {
                            titleText.setText(title + " - " + channelName);
                            showNameText.setText(title + " - " + channelName);
                        } else {
                            titleText.setText(programesList.get(0).getTitle());
                            showNameText.setText(programesList.get(0).getTitle());
                        }


                        descriptionText.setText(programesList.get(0).getDescription());

                        // Any value other than 1 shows the unset reminder icon and the grey text
                        // colour.
                        if (isReminder == 1) {
                            reminderIcon.setImageResource(DrawableRes.ic_reminder_selecte);
                            reminderText.setTextColor(Color.parseColor("#d84424"));
                        } else {
                            reminderIcon.setImageResource(DrawableRes.ic_reminders);
                            reminderText.setTextColor(Color.parseColor("#7c7c7c"));

                        }

                        // A flag of 1 shows the filled favourite icon and label. Any other value
                        // shows the unfavourite state.
                        if (programesList.get(0).is_fevorite==1) {
                            favouriteIcon.setImageResource(DrawableRes.ic_favorites);
                            favouriteText.setText(getString(StringRes.favorites));
                            favouriteText.setTextColor(Color.parseColor("#d84424"));
                        } else {
                            favouriteIcon.setImageResource(DrawableRes.ic_unfavorites);
                            favouriteText.setText(getString(StringRes.unfavourite));
                            favouriteText.setTextColor(Color.parseColor("#7c7c7c"));
                        }

                        ArrayList<ShowSeriesModel.List> programesListAfterTime = new ArrayList<>();
                        ArrayList<ShowSeriesModel.List> programesList1 = new ArrayList<>();
                        programesList1 = response.body().getData().getList();
                        Calendar dateForamt = Calendar.getInstance();
                        // Only airings whose start time, given as an epoch-millisecond string, is
                        // later than now are passed to the adapter. The time text further down
                        // still uses the first entry of the full list, when it has one.
                        for (int i = 0; i < programesList1.size(); i++) {
                            // getStart must hold a decimal epoch-millisecond value; Long.parseLong
                            // throws on anything else.
                            dateForamt.setTimeInMillis(Long.parseLong(programesList1.get(i).getStart()));

                            // A new Calendar is taken on every pass, so "now" is re-read for each
                            // airing in the comparison.
                            if (dateForamt.after(Calendar.getInstance())) {
                                programesListAfterTime.add(programesList1.get(i));
                            }
                        }

                        Log.e("programesListAfterTime", "onResponse: programesListAfterTime === > " + programesListAfterTime.size());
                        Log.e("programesListAfterTime", "onResponse: programesList === >" + programesList1.size());

                        if (!programesList1.isEmpty()) {
                            // The start and end texts from the server are shown as given, joined
                            // by " - ".
                            String startTime = programesList1.get(0).getStart_at();
                            String endTime = programesList1.get(0).getEnd_at();
                            timeText.setText(startTime + " - " + endTime);
                        }
                        if (programesListAfterTime.size() < 0) {
                            nextShowingLayout.setVisibility(View.GONE);
                        } else {
                            nextShowingLayout.setVisibility(View.VISIBLE);
                        }

                        // The adapter receives the filtered airings, the reminder flag, the ids
                        // and names, this activity as its listener for onReload, and the first
                        // programme's ref id.
                        programmeAdapter = new ProgrammeAdapter(ShowSeriesActivity.this, programesListAfterTime, isReminder, programmeId, title, channelName, channelNumber,ShowSeriesActivity.this,programesList.get(0).getRef_id());
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ShowSeriesActivity.this);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setAdapter(programmeAdapter);

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    } else if (response.body().getStatus() == 1) {
                        Toast.makeText(ShowSeriesActivity.this, getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ShowSeriesActivity.this, getString(StringRes.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
                // This runs for every response, not only status 1. The isShowing guard makes a
                // second dismiss after the one above harmless.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }


            }

            @Override
            public void onFailure(Call<ShowSeriesModel> call, Throwable t) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (isFinishing()) return;
                // A timeout gets a retry dialog of type "timeout", which cannot be cancelled, so
                // the user must retry.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    showErrorOnUiThread(ShowSeriesActivity.this, getResources().getString(StringRes.time_out), getResources().getString(StringRes.connect_time_out), "timeout");
                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {
                    // Handle server maintenance with an AlertDialog
                    AlertDialog alertDialog = new AlertDialog.Builder(ShowSeriesActivity.this).create();
                    alertDialog.setTitle(getString(StringRes.server_error));
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage(getString(StringRes.server_under_maintenance_try_after_sometime));

                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringRes.ok_), (dialog, which) -> {
                        dialog.dismiss();
                    });
                    alertDialog.show();
                } else {
                    // Any other failure gets the cancellable "network" retry dialog.
                    showErrorOnUiThread(ShowSeriesActivity.this, getResources().getString(StringRes.network_error), getResources().getString(StringRes.network_offline), "network");
                }
            }
        });
    }


    /**
     * Dismisses the dialog before reloading, so the new spinner is not stacked under it.
     */
    private void onRetryClicked(DialogInterface dialog, int which) {
        dialog.dismiss();

        loadShowDetails();
    }
    /**
     * Calls showErrorDialog directly on the calling thread. Retrofit on Android delivers enqueue
     * callbacks on the main thread, where dialogs may be shown.
     */
    static void showErrorOnUiThread(ShowSeriesActivity tvGuideActivity, String title, String message, String caseType) {
        tvGuideActivity.showErrorDialog(title, message, caseType);
    }

    private void showErrorDialog(String title, String message, String dialogType) {
        AlertDialog alertDialog = new AlertDialog.Builder(ShowSeriesActivity.this).create();
        alertDialog.setTitle(title);
        // Only the "network" type can be dismissed by back or an outside tap. For "timeout" the
        // only way out is Retry.
        alertDialog.setCancelable(dialogType.equals("network"));
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringRes.retry), (dialog, which) -> onRetryClicked(dialog, which));
        alertDialog.show();
    }

    /**
     * The button tag records which action Retry should repeat. Cancel just closes the dialog.
     */
    private void showNetworkDialog(String button) {
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(StringRes.network_error));
        builder.setMessage(getResources().getString(StringRes.network_offline)).setPositiveButton(getResources().getString(StringRes.retry), (dialog, which) -> onNetworkDialogAction(button, dialog, which)).setNegativeButton(getResources().getString(StringRes.cancel), (dialog, which) -> dialog.dismiss()).show();
    }

    /**
     * Retry re-runs the click handler, which checks connectivity again, so the dialog returns
     * while still offline. An unknown tag only dismisses the dialog.
     */
    private void onNetworkDialogAction(String button, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (button.equals("iv_favourite")) {
            onFavouriteClicked();
        } else if (button.equals("iv_reminder")) {
            onReminderClicked();
        }
    }

    /**
     * Checks connectivity first, so an offline tap shows the retry dialog instead of a request
     * that would fail.
     */
    private void onFavouriteClicked() {
        if (!NetworkChecker.isOnline(hostActivity)) {
            showNetworkDialog("iv_favourite");
            return;
        }
        Log.i("TAG_FAV", "iv_favourite_else");
        // Relies on location and userId from the last loadShowDetails call.
        updateFavourite(location, String.valueOf(programmeId), userId);
    }

    /**
     * Asks the server to toggle the reminder; its answer in updateReminder clears or schedules the
     * local alarms.
     */
    private void onReminderClicked() {
        if (!NetworkChecker.isOnline(hostActivity)) {
            showNetworkDialog("iv_reminder");
            return;
        }
        updateReminder(programmeId);
    }


    /**
     * The server toggles the favourite and reports the result. "Added" or "Remove", in any letter
     * case, sets the icon, label and colour. Any other status or a failure leaves the UI
     * unchanged; failures are only logged.
     */
    private void updateFavourite(String location, String programmeId, String userId) {
        Log.i("TAG_FAV", "location: " + location);
        Log.i("TAG_FAV", "refId: " + programmeId);
        Log.i("TAG_FAV", "userId: " + userId);

        Call<AddFavouriteModel> call = apiService.addFavourite( "null",programmeId, userId);
        call.enqueue(new Callback<AddFavouriteModel>() {

            @Override
            public void onFailure(Call<AddFavouriteModel> call, Throwable t) {
                Log.i("TAG_FAV", "onFailure: " + t.toString());
            }

            @Override
            public void onResponse(Call<AddFavouriteModel> call, Response<AddFavouriteModel> response) {
                Log.i("TAG_FAV", "onResponse: " + response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        AddFavouriteModel.FavouriteData data = response.body().getData();
                        Log.i("TAG_FAV", "Status: " + data.getStatus());
                        if (data.getStatus().equalsIgnoreCase("Added")) {
                            favouriteIcon.setImageResource(DrawableRes.ic_favorites);
                            favouriteText.setText(StringRes.favorites);
                            favouriteText.setTextColor(Color.parseColor("#d84424"));
                            Log.i("TAG_FAV", "Added");
                        } else if (data.getStatus().equalsIgnoreCase("Remove")) {
                            Log.i("TAG_FAV", "Remove");
                            favouriteIcon.setImageResource(DrawableRes.ic_unfavorites);
                            favouriteText.setText(StringRes.unfavourite);
                            favouriteText.setTextColor(Color.parseColor("#7c7c7c"));
                        }
                    } else if (response.body().getStatus() == 1) {
                        Toast.makeText(getApplicationContext(), getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(StringRes.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


    }

    /**
     * Lets the app-bar offset listener reach the toolbar to change its title.
     */
    static CollapsingToolbarLayout getCollapsingToolbar(ShowSeriesActivity showSeriesActivity) {
        return showSeriesActivity.collapsingToolbar;
    }

    /**
     * Reloads everything, so the header, reminder flag and adapter reflect the server's state
     * after a reminder change.
     */
    static void refreshDetails(ShowSeriesActivity showSeriesActivity) {
        showSeriesActivity.loadShowDetails();
    }

    /**
     * The server toggles the reminder and reports "Added" or "Removed" in the message. Local
     * alarms and rows follow that answer, and the screen then reloads. userId and deviceId are
     * re-read into locals that shadow the fields.
     */
    private void updateReminder(int programmeId) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);


        final Dialog progressDialog = new ProgressDialog(hostActivity);
        ((ProgressDialog) progressDialog).setMessage(getString(StringRes.loading));
        ((ProgressDialog) progressDialog).setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        String userId = String.valueOf(PrefsHelper.getInt(hostActivity, PrefsHelper.KEY_USER_ID));
        String deviceId = PrefsHelper.getString(hostActivity, PrefsHelper.KEY_DEVICE_ID);
        Log.e("getShowTime", "getShowTime: programe_id == >" + programmeId);
        Call<ReminderModel> call = apiService.setReminder(deviceId, String.valueOf(programmeId), userId);
        call.enqueue(new Callback<ReminderModel>() {
            @Override
            public void onResponse(Call<ReminderModel> call, Response<ReminderModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        Log.e("getShowTime", "onResponse: kkkkkkkk");
                        String message = response.body().getMessage();
                        ArrayList<ReminderModel.List> listArray = new ArrayList<>();
                        // Holds every airing of the programme. Only those still in the future are
                        // scheduled below.
                        listArray = response.body().getData().getList();
                        if (message.equalsIgnoreCase("Added")) {

                            String programName = response.body().getData().getProgramme().get(0).getTitle();
                            String channelName = response.body().getData().getProgramme().get(0).getChannelName();
                            int channel_number = response.body().getData().getProgramme().get(0).getChannelNumber();
                            // The shared caches are updated only when position is a valid index.
                            // For example, a list of 3 and position 3 is skipped.
                            if (ShowDetailsCache.programmes.size() > position) {
                                ShowDetailsCache.programmes.get(position).setIs_remainder(1);
                            }
                            // The search cache write sits in a try, so a failure there does not
                            // stop the alarm work that follows.
                            if (SearchCache.shows.size() > 0) {
                                if (position < SearchCache.shows.size())
                                {
                                    try {
                                        SearchCache.shows.get(position).setIs_remainder(1);
                                    }catch (Exception ignored){

                                    }
                                }
                            }
                            // The icon changes immediately, before the reload triggered below.
                            reminderIcon.setImageResource(DrawableRes.ic_reminder_selecte);
                            reminderText.setTextColor(Color.parseColor("#d84424"));
                            // Once the server has added the reminder, every locally scheduled
                            // alarm for this programme is cancelled and its rows are deleted. Each
                            // PendingIntent is rebuilt with the same receiver, the stored id as
                            // the request code, and the same flags. Cancellation only works if
                            // these match the alarm that was set.
                            ArrayList<Integer> listOfId = new ArrayList<>();
                            // Column 0 of each row holds the stored reminder id, which was used as
                            // the alarm's request code.
                            Cursor data = reminderDatabase.getReminderIds(programmeId);
                            if (data.getCount() != 0) {
                                while (data.moveToNext()) {
                                    listOfId.add(data.getInt(0));
                                }
                                for (int i = 0; i < listOfId.size(); i++) {
                                    Log.e("ListOfId", "onClick: listOfID ShowSeriesActivity Button ======>>>> " + listOfId.get(i));
                                    Intent intent = new Intent(hostActivity, NotificationRecevier.class);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(hostActivity, listOfId.get(i), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager alarmManager = (AlarmManager) hostActivity.getSystemService(Context.ALARM_SERVICE);
                                    Objects.requireNonNull(alarmManager);
                                    alarmManager.cancel(pendingIntent);
                                }
                                reminderDatabase.deleteReminder(String.valueOf(programmeId));
                            }
                            // Each future airing gets a new database row. Its returned id is both
                            // the "id" extra and the request code, so the cancel loops that read
                            // ids back rebuild matching PendingIntents. Extras do not affect
                            // PendingIntent matching, so intents without extras still cancel these
                            // alarms.
                            for (int i = 0; i < listArray.size(); i++) {
                                long reminderId = -1;
                                Calendar dateForamt = Calendar.getInstance();
                                dateForamt.setTimeInMillis(Long.parseLong(listArray.get(i).getStart()));
                                if (dateForamt.after(Calendar.getInstance())) {
                                    reminderId = reminderDatabase.insertReminder(programmeId, programName, listArray.get(i).getDate(), listArray.get(i).getStart(), listArray.get(i).getEnd(), channelName, channel_number, deviceId, listArray.get(i).getId(), "" + response.body().getData().getProgramme().get(0).getRef_id());
                                    Intent intent = new Intent(ShowSeriesActivity.this, NotificationRecevier.class);
                                    intent.putExtra("id", reminderId);
                                    intent.putExtra("programeName", programName);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(ShowSeriesActivity.this, (int) reminderId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                                    // The "before_time" preference holds minutes. For example, 10
                                    // gives 600000 ms, so the alarm fires ten minutes before the
                                    // start.
                                    long timeInMiliMin = 60000 * PrefsHelper.getInt(hostActivity, "before_time"); // In milli min
                                    if (alarmManager != null) {
                                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, Long.parseLong(listArray.get(i).getStart()) - timeInMiliMin, AlarmManager.INTERVAL_DAY, pendingIntent);
                                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, Long.parseLong(listArray.get(i).getStart()) - timeInMiliMin, pendingIntent);
                                    }


                                }
                            }

                            // Reloads the details so the header and adapter show the new reminder
                            // flag from the server.
                            refreshDetails(ShowSeriesActivity.this);

                        } else if (message.equalsIgnoreCase("Removed")) {
                            // Removed branch: the icon and caches are cleared, and every stored
                            // alarm for this programme is cancelled and its rows deleted, without
                            // scheduling new ones.
                            reminderIcon.setImageResource(DrawableRes.ic_reminders);
                            reminderText.setTextColor(Color.parseColor("#7c7c7c"));

                            if (ShowDetailsCache.programmes.size() > position) {
                                ShowDetailsCache.programmes.get(position).setIs_remainder(0);
                            }

                            // This write has no try around it, unlike the one in the Added branch,
                            // so it relies on the bounds check alone.
                            if (SearchCache.shows.size() > 0 && position < SearchCache.shows.size()) {
                                SearchCache.shows.get(position).setIs_remainder(0);
                            }

                            ArrayList<Integer> listOfId = new ArrayList<>();
                            Cursor data = reminderDatabase.getReminderIds(programmeId);
                            if (data.getCount() != 0) {
                                while (data.moveToNext()) {
                                    listOfId.add(data.getInt(0));
                                }
                                // Each PendingIntent is rebuilt with the same receiver, request
                                // code and flags as when it was scheduled, so cancel finds it.
                                for (int i = 0; i < listOfId.size(); i++) {
                                    Log.e("ListOfId", "onClick: listOfID ShowSeriesActivity In API  ======>>>> " + listOfId.get(i));
                                    Intent intent = new Intent(hostActivity, NotificationRecevier.class);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(hostActivity, (listOfId.get(i)), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager alarmManager = (AlarmManager) hostActivity.getSystemService(Context.ALARM_SERVICE);
                                    Objects.requireNonNull(alarmManager).cancel(pendingIntent);
                                }
                                reminderDatabase.deleteReminder(String.valueOf(programmeId));
                            }

                            // Reloads after removal, like the Added branch does.
                            refreshDetails(ShowSeriesActivity.this);
                        }
                        // The spinner is dismissed here after a status-1 response, and below for
                        // any other response or a failure.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else if (response.body().getStatus() == 1) {
                        Toast.makeText(hostActivity, getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(hostActivity, getString(StringRes.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
                // Covers a non-1 status or a failed response, where the dismiss above is skipped.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }


            }

            @Override
            public void onFailure(Call<ReminderModel> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Log.e("getShowTime", "onFailure: t.getMessage == >" + t.getMessage());
            }
        });
    }

    /**
     * Called by ProgrammeAdapter. It reloads the whole screen rather than just the list.
     */
    @Override
    public void onReload() {
        loadShowDetails();
    }

    /**
     * Closes the screen directly. The back icon in the layout routes here as well.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Dispatches taps from the four buttons registered in setClickListeners by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.iv_favourite) {
            Log.i("TAG_FAV", "iv_favourite");
            onFavouriteClicked();
        } else if (id == IdRes.iv_reminder) {
            onReminderClicked();
        } else if (id == IdRes.iv_back) {
            onBackPressed();
        } else if (id == IdRes.img_switch){

            // uptimeMillis is not changed by wall-clock adjustments. lastClickTime is updated even
            // for ignored taps, so taps at 5000 and 5600 ms ignore the second, and a third at 6800
            // ms is sent.
            long clickTime = SystemClock.uptimeMillis();
            long timeDifference = clickTime - lastClickTime;
            // Update the last click time
            lastClickTime = clickTime;

            if (timeDifference > 1000) {
                Log.e("ShowSeriesActivity", "onClick:----12---165--> " +  channelId);
                // When AppUtils.isConnected reports false, the remote-selection screen is opened
                // instead of sending digits.
                if (AppUtils.isConnected(hostActivity)) {

                    // The sign is dropped and the digits are split most significant first. For
                    // example, 127 gives [1, 2, 7] and -45 gives [4, 5]. A channel id of 0 gives
                    // an empty list.
                    int n = channelId;
                    if (n < 0) {
                        n = -n;
                    }

                    List<Integer> digits = new LinkedList<>();
                    Log.e("OnAirFragment", "click:---digits switch " + digits);
                    while (n > 0) {
                        digits.add(0, n % 10);
                        n  = n / 10;
                    }

                    Log.e("ShowSeriesActivity", "onClick:----12----1.2.3-> " +  n);
                    // Hands over the digits from index 0, the channel id as text, the settings
                    // parsed in onResume and the IR objects from initViews.
                    AppState.sendDigits(digits, 0, pendingRunnable, handler, String.valueOf(channelId), hostActivity, settingsJson, signalHelper, infraredSender, vibrator, transmitterManager);
                } else {
                    // Clears AppState.isRemoteShown before launching SelectRemoteActivity with
                    // "show_in_app" set to true.
                    AppState.isRemoteShown = false;
                    Intent i = new Intent(hostActivity, SelectRemoteActivity.class);
                    i.putExtra("show_in_app", true);
                    startActivity(i);
                }
            }
        }
    }
}
