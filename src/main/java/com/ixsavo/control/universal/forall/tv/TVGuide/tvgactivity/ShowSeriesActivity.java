/*
 * Shows one TV programme's details and its upcoming airings, lets the user toggle a favourite or a
 * reminder for it, and can switch a set-top box to its channel over infrared. onCreate reads the
 * programme, channel and list position from the launching intent, finds the views and at once
 * requests the show details. The reply fills the header, the icons and an EpisodeAdapter of future
 * airings, and the adapter can ask for a refresh through onReload. Toggling a reminder calls the
 * server, rewrites the local ReminderDatabase rows and AlarmManager alarms from the server's
 * airing list, then reloads the details. The favourite toggle relies on guideApi and appKey, which
 * only loadShowDetails sets, so it depends on that first load having started.
 */
package com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.Service.NotificationRecevier;
import com.ixsavo.control.universal.forall.tv.TVGuide.cache.ShowCache;
import com.ixsavo.control.universal.forall.tv.TVGuide.adapter.EpisodeAdapter;
import com.ixsavo.control.universal.forall.tv.TVGuide.adapter.ProgrammeAdapter;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.AddFavouriteModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ReminderModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ShowSeriesModel;
import util.NetworkUtils;
import app.util.AppState;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity;
import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.ScreenHelper;
import com.obd.infrared.InfraRed;
import com.github.timnew.androidinfrared.IrCommand;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the four header icons and as the EpisodeAdapter reload callback,
 * so every user action and every adapter-triggered refresh lands in this one instance.
 */
public class ShowSeriesActivity extends AppCompatActivity implements View.OnClickListener, EpisodeAdapter.ReloadListener {
    
    ImageView showImage, favouriteIcon, switchIcon;
    TextView titleText, descriptionText, showNameText, timeText;
    private CollapsingToolbarLayout collapsingToolbar;
    LinearLayout nextShowingLayout;
    RecyclerView recyclerView;
    public ImageView reminderIcon, backIcon, placeHolderImage;
    /**
     * Set-top box settings parsed from preferences in onResume. They stay null until a parse
     * succeeds and keep their last value when a later parse fails, and they are handed to
     * AppState.sendDigits when switching channels.
     */
    JSONObject stbJson = null;

    /**
     * Created in loadShowDetails and reused by addFavourite; null until the first load runs.
     */
    private ApiService guideApi;
    /**
     * Reread from preferences on every loadShowDetails call; userId is the stored integer user ID
     * as text.
     */
    String appKey, userId,remoteId;
    EpisodeAdapter episodeAdapter;
    Activity activity;
    /**
     * programmeId, channelId and position come from the launching intent and default to 0.
     * position indexes the shared static programme lists whose reminder flag is kept in step here,
     * and reminderState mirrors the first programme's is_remainder value from the last details
     * reply.
     */
    int programmeId, channelId,reminderState, position;
    Runnable pendingAction;
    /**
     * The infrared objects here are built in initViews for the detected transmitter type and
     * passed straight through to AppState.sendDigits.
     */
    com.obd.infrared.patterns.PatternAdapter irPattern;
    IrCommand irSender;
    InfraRed transmitterSettings;
    Vibrator vibrator;
    /**
     * Created on the thread that constructs the activity, so work posted to it runs on the main
     * thread; it is passed to AppState.sendDigits.
     */
    private Handler handler = new Handler();
    ReminderDatabase reminderDb;
    /**
     * Uptime of the last switch tap, used to drop taps within a second of the previous one; it
     * starts at 0, so the first tap passes.
     */
    private long lastClickTime;

    /**
     * Needs initViews to have run first, since it uses the views that method finds.
     */
    private void bindClickListeners() {
        favouriteIcon.setOnClickListener(ShowSeriesActivity.this);
        reminderIcon.setOnClickListener(ShowSeriesActivity.this);
        backIcon.setOnClickListener(ShowSeriesActivity.this);
        switchIcon.setOnClickListener(ShowSeriesActivity.this);

    }

    /**
     * Sets up the infrared transmitter, finds every view, reads the launch extras and starts the
     * first details request. The request comes last so that its callback finds all views assigned.
     */
    private void initViews() {
        new ScreenHelper(activity);
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        transmitterSettings = new InfraRed(activity.getApplication());
        // The one detected type is used both to create the transmitter and to build the pattern
        // adapter, so the two agree on the hardware.
        final TransmitterType type = transmitterSettings.detect();
        transmitterSettings.createTransmitter(type);
        irPattern = new com.obd.infrared.patterns.PatternAdapter(type);


        switchIcon = findViewById(R.id.img_switch);

        recyclerView = findViewById(R.id.rv_show_series);
        nextShowingLayout = findViewById(R.id.ll_next_showing);
        showImage = findViewById(R.id.iv_show_img);
        showNameText = findViewById(R.id.tv_show_name);
        favouriteIcon = findViewById(R.id.iv_favourite);
        reminderIcon = findViewById(R.id.iv_reminder);
        placeHolderImage = findViewById(R.id.iv_placeHolder);
        backIcon = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        descriptionText = findViewById(R.id.tv_description1);
        timeText = findViewById(R.id.tv_time);
        reminderDb = new ReminderDatabase(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves the value at 0, and that 0 is then sent to the server
            // unchanged.
            programmeId = intent.getIntExtra("programe_id",0);
            channelId = intent.getIntExtra("channel_id", 0);
            String channelName = intent.getStringExtra("channel_name");
            String language = intent.getStringExtra("language");
             position = intent.getIntExtra("postion", 0);

        }

        loadShowDetails();

    }

    /**
     * Toggles the reminder on the server, and the message in the reply, Added or Removed, picks
     * which local update runs. Local rows and alarms change only after a successful status-1
     * reply, and the details are then reloaded so the icon and episode list match the server.
     */
    private void updateReminder(final int programme_id) {
        ApiService reminderApi = ApiClient.buildDefaultApi().create(ApiService.class);
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        // Not cancelable, so the user cannot start a second toggle while the first is still
        // pending.
        progressDialog.show();

        String user_id = String.valueOf(Prefs.getInt(activity, Prefs.USER_ID));
        String remoteId = Prefs.getString(activity, Prefs.REMOTE_ID);
        Log.e("getShowTime", "getShowTime: programe_id == >" + programme_id);
        // The request carries no desired state; which branch runs below depends only on the
        // message the server returns.
        reminderApi.setReminder(remoteId, String.valueOf(programme_id), user_id).enqueue(new Callback<ReminderModel>() {
            @Override
            public void onResponse(Call<ReminderModel> call, Response<ReminderModel> response) {
                // The progress dialog is dismissed whether or not the request succeeds.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        Log.e("getShowTime", "onResponse: kkkkkkkk");
                        String message = response.body().getMessage();
                        ArrayList<ReminderModel.List> programesList = new ArrayList<>();
                        programesList = response.body().getData().getList();
                        if (message.equalsIgnoreCase("Added")) {
                            String programeName = response.body().getData().getProgramme().get(0).getTitle();
                            String channelName = response.body().getData().getProgramme().get(0).getChannelName();
                            int channelNumber = response.body().getData().getProgramme().get(0).getChannelNumber();
                            // Keeps the shared list that backs the programme screen in step, so
                            // its reminder icon matches when the user returns.
                            if (ProgrammeAdapter.programmes.size() > 0) {
                                ProgrammeAdapter.programmes.get(position).setIs_remainder(1);
                            }
                            // ShowCache is updated only when position falls inside its size, and
                            // an exception while updating it is only printed.
                            if (ShowCache.programmes.size() > 0) {
                                if (position < ShowCache.programmes.size()) {
                                    try {
                                        ShowCache.programmes.get(position).setIs_remainder(1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            reminderIcon.setImageResource(R.drawable.ic_reminder_selecte);
                            // Local alarms and rows for this programme are cleared once the server
                            // has added the reminder, and fresh rows and alarms are created from
                            // its list, so the same episode never ends up with two alarms. A
                            // failed request leaves them as they were.
                            ArrayList<Integer> listOfID = new ArrayList<>();
                            Cursor cursor = reminderDb.getReminderIds(programmeId);
                            if (cursor.getCount() != 0){
                                while (cursor.moveToNext()) {
                                    listOfID.add(cursor.getInt(0));
                                }
                                for (int i = 0; i < listOfID.size(); i++) {
                                    Log.e("ListOfId", "onClick: listOfID ShowSeriesActivity Button ======>>>> " + listOfID.get(i));
                                    Intent myIntent = new Intent(activity, NotificationRecevier.class);
                                    // PendingIntent matching ignores extras, so this bare intent
                                    // with the stored row ID as request code matches the alarm
                                    // created earlier with that ID and its extras, and cancel
                                    // removes it.
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, listOfID.get(i), myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager alarmManager = (AlarmManager) Objects.requireNonNull(activity.getSystemService(Context.ALARM_SERVICE));
                                    alarmManager.cancel(pendingIntent);
                                }

                                // Rows are deleted only after their alarms are cancelled, because
                                // the cancel loop needs the row IDs read from them.
                                reminderDb.deleteReminders(String.valueOf(programmeId));
                            }
                            for (int i = 0; i < programesList.size(); i++) {

                                // Only airings that start after now get a row and an alarm. start
                                // holds epoch milliseconds as text and must parse as a long.
                                Calendar scheduleCalendar = Calendar.getInstance();
                                scheduleCalendar.setTimeInMillis(Long.parseLong(programesList.get(i).getStart()));
                                if (scheduleCalendar.after(Calendar.getInstance())) {
                                    // The returned row ID becomes both the broadcast's id extra
                                    // and, cast to int, the PendingIntent request code. Each
                                    // airing therefore gets its own alarm, which the cancel loops
                                    // can find again.
                                    long id = reminderDb.insertReminder
                                            (programme_id, programeName, programesList.get(i).getDate(), programesList.get(i).getStart(), programesList.get(i).getEnd(), channelName, channelNumber, remoteId,programesList.get(i).getId(), response.body().getData().getProgramme().get(0).getRef_id()+"");
                                    Intent intent = new Intent(ShowSeriesActivity.this, NotificationRecevier.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("programeName", programeName);
                                    PendingIntent pi = PendingIntent.getBroadcast(ShowSeriesActivity.this, (int) id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager alarmManager = null;
                                    alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                                    // before_time is the lead time in minutes. For example, 10
                                    // gives 10 * 60 * 1000 = 600000 ms, so an airing starting at
                                    // 20:00 raises its alarm at 19:50.
                                    long scheduleTime = Prefs.getInt(activity, "before_time") * 60 * 1000;
                                    if (alarmManager != null) {
                                        // Schedules a daily repeating alarm at start minus lead
                                        // time. On API 23 and above, the next call with the same
                                        // PendingIntent replaces it with a one-shot exact alarm
                                        // that may also fire in Doze idle mode.
                                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, Long.parseLong(programesList.get(i).getStart()) - scheduleTime,
                                                AlarmManager.INTERVAL_DAY, pi);

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, Long.parseLong(programesList.get(i).getStart()) - scheduleTime, pi);
                                        }
                                    }
                                }
                            }
                            // Reloads so that reminderState and the episode adapter reflect the
                            // new reminder.
                            loadShowDetails();

                        } else if (message.equalsIgnoreCase("Removed")) {
                            // Mirrors the Added branch with flag 0 and schedules no new alarms.
                            reminderIcon.setImageResource(R.drawable.ic_reminders);
                            if (ProgrammeAdapter.programmes.size() > 0) {
                                ProgrammeAdapter.programmes.get(position).setIs_remainder(0);
                            }

                            if (ShowCache.programmes.size() > 0 && position < ShowCache.programmes.size()) {
                                ShowCache.programmes.get(position).setIs_remainder(0);
                            }


                            ArrayList<Integer> listOfID = new ArrayList<>();
                            // The reminder's alarms are cancelled and its rows deleted once the
                            // server has removed it.
                            Cursor cursor = reminderDb.getReminderIds(programme_id);
                            if (cursor.getCount() != 0){
                                while (cursor.moveToNext()) {
                                    listOfID.add(cursor.getInt(0));
                                }
                                for (int i = 0; i < listOfID.size(); i++) {
                                    Log.e("ListOfId", "onClick: listOfID ShowSeriesActivity In API  ======>>>> " + listOfID.get(i));
                                    Intent myIntent = new Intent(activity, NotificationRecevier.class);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, listOfID.get(i), myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager alarmManager = (AlarmManager) Objects.requireNonNull(activity.getSystemService(Context.ALARM_SERVICE));
                                    alarmManager.cancel(pendingIntent);
                                }

                                reminderDb.deleteReminders(String.valueOf(programme_id));
                            }
                            loadShowDetails();
                        }

                        if (progressDialog != null){
                            if (progressDialog.isShowing()){
                                progressDialog.dismiss();

                            }
                        }

                    }else if (response.body().getStatus() != 1){
                        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ReminderModel> call, Throwable t) {
                if (progressDialog != null){
                    if (progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }

                // The failure is only logged; the icon and the local alarms stay as they were.
                Log.e("getShowTime", "onFailure: t.getMessage == >" + t.getMessage());
            }
        });

    }

    /**
     * Fetches details for programmeId and redraws the screen from the reply: header image and
     * title, description, reminder and favourite icons, the first airing's time range and a new
     * EpisodeAdapter of upcoming airings. Each call shows its own blocking dialog and replaces the
     * adapter. That lets it serve as the refresh after reminder toggles, adapter reloads and
     * retries.
     */
    private void loadShowDetails() {
        guideApi = ApiClient.buildDefaultApi().create(ApiService.class);
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.e("programe_id", "getShowDetails: programe_id " + programmeId);
        // These fields are reread on every load and are the values addFavourite later sends.
        userId = String.valueOf(Prefs.getInt(this, Prefs.USER_ID));
        appKey = Prefs.getString(this, Prefs.APP_KEY);
        remoteId = Prefs.getString(this, Prefs.REMOTE_ID);
        guideApi.getShowDetails(remoteId, String.valueOf(programmeId),userId).enqueue(new Callback<ShowSeriesModel>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<ShowSeriesModel> call, Response<ShowSeriesModel> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        ArrayList<ShowSeriesModel.Programmes> programesItem = new ArrayList<>();
                        programesItem = response.body().getData().getProgramme();
                        // Every header value comes from the first programme entry, so the reply
                        // must hold at least one programme.
                        reminderState = programesItem.get(0).getIs_remainder();
                        String channelName = programesItem.get(0).getChannelName();
                        int channelNumber = programesItem.get(0).getChannelNumber();
                        String name = programesItem.get(0).getTitle();
                        String genre = programesItem.get(0).getGenre();

                        // The image is decoded at 480 by 360. On failure the image view is hidden
                        // and the placeholder shown; on success the placeholder is hidden. Both
                        // listeners return false, so Glide still carries out its normal handling
                        // of the target.
                        Glide.with(ShowSeriesActivity.this).load(programesItem.get(0).getImage()).override(480, 360).listener(new RequestListener<Drawable>() {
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
                        // With a channel name the title reads as name, a dash, then the channel;
                        // otherwise the plain title is used.
                        if (channelName != null) {
                            titleText.setText(name + " - " + channelName);
                            showNameText.setText(name + " - " + channelName);

                        } else {
                            titleText.setText(programesItem.get(0).getTitle());
                            showNameText.setText(programesItem.get(0).getTitle());
                        }
                        descriptionText.setText(programesItem.get(0).getDescription());

                        if (reminderState == 1) {
                            reminderIcon.setImageResource(R.drawable.ic_reminder_selecte);
                        } else {
                            reminderIcon.setImageResource(R.drawable.ic_reminders);
                        }

                        // An is_fevorite value of 1 shows the filled icon; any other value shows
                        // the unfilled one.
                        if (programesItem.get(0).is_fevorite == 1) {
                            favouriteIcon.setImageResource(R.drawable.ic_favorites);
                        } else {
                            favouriteIcon.setImageResource(R.drawable.ic_unfavorites);
                        }

                        ArrayList<ShowSeriesModel.List> listOfAfterTime = new ArrayList<>();
                        ArrayList<ShowSeriesModel.List> programesList = new ArrayList<>();
                        programesList = response.body().getData().getList();
                        // One Calendar is reused for each start time and compared with a fresh
                        // now. An airing enters the upcoming list only if it starts strictly after
                        // the moment of that check.
                        Calendar currentTime = Calendar.getInstance();
                        for (int i = 0; i < programesList.size(); i++) {

                            currentTime.setTimeInMillis(Long.parseLong(programesList.get(i).getStart()));
                            if (currentTime.after(Calendar.getInstance())) {
                                listOfAfterTime.add(programesList.get(i));
                            }
                        }
                        Log.e("programesListAfterTime", "onResponse: programesListAfterTime === > " + listOfAfterTime.size());
                        Log.e("programesListAfterTime", "onResponse: programesList === >" + programesList.size());

                        // The time text shows the first entry of the full list, which may be an
                        // airing already under way rather than the first upcoming one.
                        if (!programesList.isEmpty()) {
                            String startTime = programesList.get(0).getStart_at();
                            String endTime = programesList.get(0).getEnd_at();
                            timeText.setText(startTime + " - " + endTime);
                        }

                        // The next-showing section is hidden when no upcoming airing remains.
                        if (listOfAfterTime.size() == 0) {
                            nextShowingLayout.setVisibility(View.GONE);
                        } else {
                            nextShowingLayout.setVisibility(View.VISIBLE);
                        }

                        // The adapter gets only upcoming airings, the reminder state and this
                        // activity as its ReloadListener, so a change made inside it leads back to
                        // onReload.
                        episodeAdapter = new EpisodeAdapter(ShowSeriesActivity.this, listOfAfterTime, reminderState, programmeId, name, channelName, channelNumber, ShowSeriesActivity.this,response.body().getData().getProgramme().get(0).getRef_id());
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ShowSeriesActivity.this);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(episodeAdapter);

                        if (progressDialog != null){
                            if (progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                        }


                    }else if (response.body().getStatus() != 1){
                        Toast.makeText(ShowSeriesActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(ShowSeriesActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    }


                }
            }

            @Override
            public void onFailure(Call<ShowSeriesModel> call, Throwable t) {
                if (progressDialog != null){
                    if (progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
                // Skips the dialogs when the activity is finishing, because showing one on a
                // closing window fails.
                if (isFinishing()) return;
                // The error is classified by substrings of the throwable's text. Timeouts offer
                // Retry, the two server texts show an OK-only dialog, and anything else offers
                // Retry as a connectivity problem.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(ShowSeriesActivity.this).create();
                    alertDialog.setTitle("Time Out");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Connect timed out. Please try again later.");
                    alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Retry starts a fresh request with a new progress dialog.
                            loadShowDetails();
                        }
                    });
                    alertDialog.show();

                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(ShowSeriesActivity.this).create();
                    alertDialog.setTitle("Server Error");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Server under maintenance!!! Try after sometime");
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ShowSeriesActivity.this);
                    builder.setTitle("Internet Connection");
                    builder.setCancelable(false);
                    builder.setMessage("Internet is slow. Please check internet connection.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            loadShowDetails();
                        }
                    });
                    builder.show();
                }
            }
        });
    }

    /**
     * Shows the app name in the toolbar and the show name text only while the app bar is fully
     * collapsed, and hides both again once it starts to expand.
     */
    private void setupToolbar() {
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(" ");
        collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.colorPrimary));
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            // Filled in on the first callback, once the layout has a measured scroll range.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Vertical offset == 0 indicates appBar is fully extended == -appBAr.getTotalScrollRange() when it is collapsed
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // For example, with a range of 300 an offset of -300 gives 0 and counts as
                // collapsed, while -299 does not.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(R.string.app_name));
                    isShow = true;
                    showNameText.setVisibility(View.VISIBLE);
                } else if (isShow) {
                    showNameText.setVisibility(View.GONE);
                    collapsingToolbar.setTitle("");
                    isShow = false;
                }
            }
        });
    }

    /**
     * Called by EpisodeAdapter; reruns the full details load.
     */
    @Override
    public void onReload() {
        loadShowDetails();
    }

    /**
     * Dispatches by view ID: channel switch, back, favourite toggle and reminder toggle.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_switch:
                final long clickTime = SystemClock.uptimeMillis();
                final long elapsedTime = clickTime - lastClickTime;
                // lastClickTime is updated even for dropped taps, so a steady stream of taps less
                // than a second apart keeps being dropped.
                lastClickTime = clickTime;

                if (elapsedTime <= 1000) { //tap too fast!
                    return;
                }

                Log.e("ShowSeriesActivity", "onClick:----12---165--> " + channelId);
                // Devices with a consumer IR emitter send the channel digits directly; the others
                // open remote selection instead.
                Boolean isir = this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
                if (isir) {
                    int num = channelId;
                    if (num < 0) {
                        num = -num;
                    }

                    // Digits are built most significant first by inserting each remainder at the
                    // front. Channel 507 yields 7, then 0, then 5, giving [5, 0, 7], and channel 0
                    // gives an empty list.
                    List<Object> digits = new LinkedList<>();
                    Log.e("OnAirFragment", "click:---digits switch "+digits);
                    while (num > 0) {
                        digits.add(0, num % 10);
                        num /= 10;
                    }
                    Log.e("ShowSeriesActivity", "onClick:----12----1.2.3-> " + num);

                    // Starts the digit sequence at index 0, passing the channel ID as text
                    // together with the IR objects built in initViews and the settings read in
                    // onResume.
                    AppState.sendDigits(digits, 0, pendingAction, handler, ""+channelId, activity, stbJson, irSender, irPattern, vibrator, transmitterSettings);

                } else {
                    // Clears the channel-switch flag before opening remote selection with
                    // show_in_app set.
                    AppState.isChannelSwitch = false;
                    Intent intent = new Intent(activity, SelectRemoteActivity.class);
                    intent.putExtra("show_in_app", true);
                    startActivity(intent);
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_favourite:

                // When offline, a tap only shows a dialog and no request is made.
                if (!NetworkUtils.isOnline(activity)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setCancelable(false);
                    builder.setMessage(getResources().getString(R.string.check_ur_internet))
                            .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }else {
                    // Sends appKey as the first argument, where the details and reminder calls
                    // send remoteId; both values come from the last loadShowDetails run.
                    addFavourite(appKey,String.valueOf(programmeId),userId);
                }
                break;
            case R.id.iv_reminder:

                if (!NetworkUtils.isOnline(activity)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setCancelable(false);
                    builder.setMessage(getResources().getString(R.string.check_ur_internet))
                            .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }else {
                    // Uses the programmeId taken from the launching intent.
                    updateReminder(programmeId);
                }
                break;

        }
    }

    /**
     * activity must be set before initViews, which uses it for system services and the
     * transmitter. Toolbar setup comes last because it uses showNameText.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_series);
        activity = ShowSeriesActivity.this;
        initViews();
        bindClickListeners();
        setupToolbar();
    }

    /**
     * Rebuilds set-top box state from preferences each time the screen comes to the foreground, so
     * a remote chosen in SelectRemoteActivity is picked up for the next switch.
     */
    @Override
    public void onResume() {
        super.onResume();

        String name = Prefs.getString(activity, Prefs.STB_REMOTE_NAME) + "@"
                + Prefs.getString(activity, Prefs.STB_REMOTE_NAME_2) + "@"
                + Prefs.getString(activity, Prefs.STB_REMOTE_FILE).replace(".txt", "")
                + "_" + Prefs.getString(activity, Prefs.STB_REMOTE_INDEX) + ".txt";

        Log.e("Settopboxmyvalyu", "::::::0::::::::::onResume:::::::name:::::::: " + name);
        String STBNAME = Prefs.getString(activity, Prefs.STB_REMOTE_NAME);
        Log.e("Settopboxmyvalyu", "::::::1::::::::::onResume:::::::STBNREMOTENAME:::::::: " + STBNAME);
        String STBNAME_TWO = Prefs.getString(activity, Prefs.STB_REMOTE_NAME_2);
        Log.e("Settopboxmyvalyu", ":::::::2:::::::::onResume::::::::STBNREMOTENAME2::::::: " + STBNAME_TWO);
        String STBNAMEINDEX = Prefs.getString(activity, Prefs.STB_REMOTE_INDEX);
        Log.e("Settopboxmyvalyu", "::::::::3::::::::onResume:::::::STBNREMOTEINDEX:::::::: " + STBNAMEINDEX);
        String STBNAMETEXTFILE = Prefs.getString(activity, Prefs.STB_REMOTE_FILE);
        Log.e("Settopboxmyvalyu", ":::::::::4:::::::onResume::::::::STBNREMOTE::::::: " + STBNAMETEXTFILE);
        String STBNAMETOTALINDEX = Prefs.getString(activity, Prefs.STB_REMOTE_TOTAL_INDEX);
        Log.e("Settopboxmyvalyu", "::::::::::5::::::onResume:::::::STBNREMOTEToTALINDEX:::::::: " + STBNAMETOTALINDEX);

        //parse stb setting json
        try {
            // A parse failure is logged and leaves stbJson at its previous value.
            stbJson = new JSONObject(Prefs.getString(activity, Prefs.stbGuideKey));
        } catch (JSONException e1) {
            e1.printStackTrace();
            Log.e("EXCEPTION", "onResume: " + e1.getLocalizedMessage());
            Log.e("EXCEPTION", "onResume: " + e1.getMessage());
        }
        Log.e("Settopboxmyvalyu", "::::::::::::::: " + stbJson);
    }

    /**
     * Toggles the favourite on the server and sets the icon from the data status: Added fills it,
     * Remove empties it, and any other text leaves it alone. guideApi must already exist; onCreate
     * ensures this because initViews starts loadShowDetails before the click listeners are bound.
     */
    private void addFavourite(String appKey,String programmeId,String userId) {
        guideApi.addFavourite(appKey,programmeId,userId).enqueue(new Callback<AddFavouriteModel>() {
            @Override
            public void onResponse(Call<AddFavouriteModel> call, Response<AddFavouriteModel> response) {
                if (response.isSuccessful() && response.body() != null){
                    if (response.body().getStatus() == 1){
                        AddFavouriteModel.FavouriteData data = response.body().getData();
                        if (data.getStatus().equalsIgnoreCase("Added")){
                            favouriteIcon.setImageResource(R.drawable.ic_favorites);
                        }else if (data.getStatus().equalsIgnoreCase("Remove")){
                            favouriteIcon.setImageResource(R.drawable.ic_unfavorites);
                        }
                    }else if (response.body().getStatus() != 1){
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                }
            }

            // A failed request is silent and leaves the icon unchanged.
            @Override
            public void onFailure(Call<AddFavouriteModel> call, Throwable t) {

            }
        });
    }
}
