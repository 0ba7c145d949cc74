/*
 * Shows one UK TV programme with its upcoming showings, and lets the user set a reminder, mark it
 * as a favourite, or switch the TV to its channel by infrared. onCreate builds the screen, and
 * initViews reads the intent extras, fills the channel list from MovieCache or OnAirCache, then
 * calls loadShowDetails to fetch the programme and fill the header and the show list. A reminder
 * or favourite tap calls the server, which decides whether to add or remove. A reminder reply
 * cancels and reschedules AlarmManager broadcasts to NotificationRecevier, rewrites the
 * ReminderDatabase rows, and sets the flags at index position in ProgrammeCache and ChannelCache.
 * ProgrammeAdapter calls back through reloadDetails to fetch everything again.
 */
package com.ixsavo.control.universal.forall.tv.UkTvGuide.UkActivity;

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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obd.infrared.transmit.TransmitterType;
import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.Service.NotificationRecevier;
import com.ixsavo.control.universal.forall.tv.TVGuide.common.AdHelper;
import util.NetworkUtils;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.ReminderDatabase;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkAddfavouriteModel;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkReminderModel;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkShowSeriesModel;
import app.util.AppState;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity;
import com.ixsavo.control.universal.forall.tv.guide.adapter.ChannelAdapter;
import com.ixsavo.control.universal.forall.tv.guide.adapter.ProgrammeAdapter;
import com.ixsavo.control.universal.forall.tv.guide.adapter.ProgrammeCache;
import com.ixsavo.control.universal.forall.tv.guide.movie.MovieCache;
import com.ixsavo.control.universal.forall.tv.guide.onair.OnAirCache;
import com.ixsavo.control.universal.forall.tv.guide.channel.ChannelCache;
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
 * Acts as the click listener for its own icons and as the ProgrammeAdapter reload listener, so the
 * show list can ask this screen to fetch the programme details again.
 */
public class UkShowSeriesActivity extends AppCompatActivity implements View.OnClickListener, ProgrammeAdapter.ReloadListener {

    public ImageView showImage, favouriteIcon, switchIcon;
    public ImageView reminderIcon, backIcon, placeholderIcon;
    public TextView titleView, descriptionView, timeView, nameView;
    public RecyclerView showSeriesRecycler, channelRecycler;
    public LinearLayout nextShowingLayout, channelsLayout;
    private ApiService apiService;
    public Activity activity;
    private CollapsingToolbarLayout collapsingToolbar;
    public ProgrammeAdapter showAdapter;
    public ChannelAdapter channelAdapter;
    /**
     * Read from the intent extras in initViews, with 0 when an extra is missing; position is the
     * index this programme holds in the ProgrammeCache and ChannelCache lists, where its reminder
     * flag is updated.
     */
    public int programmeId, channelId, position;

    /**
     * Parsed from the stored remote JSON on each channel-switch tap; if parsing fails it keeps its
     * earlier value, which is null until a parse succeeds.
     */
    JSONObject irJson = null;
    IrCommand irCode;
    Vibrator vibrator;
    com.obd.infrared.patterns.PatternAdapter irPattern;
    private InfraRed transmitterHelper;
    /**
     * pendingRunnable and handler are handed to AppState.sendDigits; the no-argument Handler binds
     * to the thread that builds the activity, so work posted to it runs on the UI thread.
     */
    Runnable pendingRunnable;
    /**
     * Uptime in milliseconds of the last channel-switch tap, used to drop repeated taps; it starts
     * at 0.
     */
    private long lastClickTime;
    private Handler handler = new Handler();


    /**
     * Refreshed from Prefs on every loadShowDetails call; regionId is later passed to
     * toggleFavourite.
     */
    public String regionId, deviceId;
    public ReminderDatabase reminderDb;
    /**
     * 1 when the server reports a reminder for this programme, as returned by the last
     * loadShowDetails; passed on to ProgrammeAdapter.
     */
    public int reminderState;

    /**
     * Sends all four icons to onClick, which branches on the view id; it needs the views that
     * initViews has already found.
     */
    private void setClickListeners() {
        favouriteIcon.setOnClickListener(this);
        reminderIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        switchIcon.setOnClickListener(this);
    }


    /**
     * Finds the views, sets up the infrared transmitter, reads the intent extras, builds the
     * channel list, and starts the first details fetch.
     */
    private void initViews() {

        showSeriesRecycler = findViewById(R.id.rv_show_series);
        channelRecycler = findViewById(R.id.rv_show_channel);
        channelsLayout = findViewById(R.id.ll_channels);
        nextShowingLayout = findViewById(R.id.ll_next_showing);
        showImage = findViewById(R.id.iv_show_img);
        nameView = findViewById(R.id.tv_show_name);
        favouriteIcon = findViewById(R.id.iv_favourite);
        reminderIcon = findViewById(R.id.iv_reminder);
        placeholderIcon = findViewById(R.id.iv_placeHolder);
        backIcon = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        descriptionView = findViewById(R.id.tv_description1);
        timeView = findViewById(R.id.tv_time);
        switchIcon = findViewById(R.id.img_switch);

        // The transmitter type is detected once, and both the transmitter and the pattern adapter
        // are built for that type, so later channel switches reuse them.
        transmitterHelper = new InfraRed(activity.getApplication());
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        TransmitterType transmitterType = transmitterHelper.detect();
        transmitterHelper.createTransmitter(transmitterType);
        irPattern = new com.obd.infrared.patterns.PatternAdapter(transmitterType);
        reminderDb = new ReminderDatabase(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A "movie" origin takes the channel list from MovieCache; any other value takes it
            // from OnAirCache, using the three-argument ChannelAdapter constructor.
            String type = intent.getStringExtra("fromWhere");
            if (type.equalsIgnoreCase("movie")) {
                channelId = intent.getIntExtra("channel_id", 0);
                // The extra keys are read exactly as written here, including "programe_id" and
                // "postion"; a sender that uses any other key gets the default 0.
                programmeId = intent.getIntExtra("programe_id", 0);
                intent.getStringExtra("channel_name");
                intent.getStringExtra("language");
                position = intent.getIntExtra("postion", 0);

                Log.e("mChannel_List", "initView: mChannel_List == >  " + MovieCache.channelList.size());
                // With an empty cache, both the channel header and its list are hidden rather than
                // showing an empty section.
                if (MovieCache.channelList.size() > 0) {
                    channelAdapter = new ChannelAdapter(this, MovieCache.channelList);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    channelRecycler.setLayoutManager(layoutManager);
                    channelRecycler.setAdapter(channelAdapter);
                } else {
                    channelsLayout.setVisibility(View.GONE);
                    channelRecycler.setVisibility(View.GONE);
                }

            } else {
                channelId = intent.getIntExtra("channel_id", 0);
                programmeId = intent.getIntExtra("programe_id", 0);
                intent.getStringExtra("channel_name");
                intent.getStringExtra("language");
                position = intent.getIntExtra("postion", 0);
                if (OnAirCache.channelList.size() > 0) {
                    channelAdapter = new ChannelAdapter(this, OnAirCache.channelList, 0);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    channelRecycler.setLayoutManager(layoutManager);
                    channelRecycler.setAdapter(channelAdapter);
                } else {
                    channelsLayout.setVisibility(View.GONE);
                    channelRecycler.setVisibility(View.GONE);
                }
            }
        }
        Log.e("mOnAirDataChannelSize", "initView: mOnAirDataChannel.size() == >  " + OnAirCache.channelList.size());
        // An ad that is due is shown, and the details still load.
        if (AdHelper.shouldShow()) {
            AdHelper.show(activity);
            loadShowDetails();
        } else {
            loadShowDetails();
        }
    }


    /**
     * Asks the server to toggle the reminder for the programme, behind a spinner that cannot be
     * cancelled. A "success" message means the reminder was added, and each future show time is
     * rescheduled locally. A "Removed" message means all local alarms and rows for the programme
     * are cancelled. Either way the details are then fetched again.
     */
    private void toggleReminder(int programme_id) {

        ApiService reminderApi = ApiClient.buildUkApi().create(ApiService.class);
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();


        // Region and user ids are stored as ints and sent as strings; the server identifies the
        // device by the user id.
        String localeId = String.valueOf(Prefs.getInt(UkShowSeriesActivity.this.activity, Prefs.REGION_ID));
        final String deviceId = String.valueOf(Prefs.getInt(UkShowSeriesActivity.this.activity, Prefs.USER_ID));
        Log.e("getShowTime", "getShowTime: programe_id == >" + programme_id);
        Call<UkReminderModel> call = reminderApi.getReminder(deviceId, String.valueOf(programme_id), localeId);

        call.enqueue(new Callback<UkReminderModel>() {
            @Override
            public void onResponse(Call<UkReminderModel> call, Response<UkReminderModel> response) {

                // An HTTP error or an empty body only dismisses the spinner, and the user sees no
                // message.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        Log.e("getShowTime", "onResponse: kkkkkkkk");
                        String message = response.body().getMessage();
                        ArrayList<UkReminderModel.Show> reminderList = new ArrayList<>();
                        // Each entry holds one showing from the server, with its start time as
                        // epoch milliseconds in a string, which the scheduling loop parses.
                        reminderList = response.body().getData().getShows();
                        if (message.equalsIgnoreCase("success")) {
                            // Once the server has added the reminder, all local alarms and rows
                            // for this programme are cleared, and the loop below schedules them
                            // again.
                            ArrayList<Integer> ids = new ArrayList<>();
                            // The first cursor column holds the row ids that were used as
                            // PendingIntent request codes, so the rows must be read before they
                            // are deleted.
                            Cursor cursor = reminderDb.getReminderIds(programme_id);
                            if (cursor.getCount() != 0) {
                                while (cursor.moveToNext()) {
                                    ids.add(cursor.getInt(0));
                                }
                                for (int j = 0; j < ids.size(); j++) {
                                    Log.e("ListOfId", "onClick: listOfID ShowSeriesActivity Button ======>>>> " + ids.get(j));
                                    Intent intent = new Intent(activity, NotificationRecevier.class);
                                    // A PendingIntent with the same request code and an Intent for
                                    // the same receiver matches the one scheduled earlier, because
                                    // extras take no part in matching, so cancel finds the earlier
                                    // alarm.
                                    PendingIntent pending = PendingIntent.getBroadcast(activity, ids.get(j), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager manager = (AlarmManager) Objects.requireNonNull(activity.getSystemService(Context.ALARM_SERVICE));
                                    manager.cancel(pending);
                                }
                                // The rows are deleted only after every alarm has been cancelled,
                                // since their ids are the only record of the request codes.
                                reminderDb.deleteReminders(String.valueOf(programme_id));
                            }
                            // Title, name and ref id come from the first programme entry; the name
                            // is stored as the genre of each reminder row.
                            String programeName = response.body().getData().getProgramme().get(0).getTitle();
                            String genre = response.body().getData().getProgramme().get(0).getName();
                            int ref_id = response.body().getData().getProgramme().get(0).getRef_id();

                            // The cached list entry at position is flagged so list screens show
                            // the reminder state on return; an empty cache is skipped.
                            if (ProgrammeCache.programmeList.size() > 0) {
                                ProgrammeCache.programmeList.get(position).setIs_remainder(1);
                            }
                            if (ChannelCache.programmeList.size() > 0) {
                                ChannelCache.programmeList.get(position).setIs_reminder(1);
                            }
                            reminderIcon.setImageResource(R.drawable.ic_reminder_selecte);
                            // Only showings whose start lies after the current time get a row and
                            // an alarm; past ones are dropped.
                            for (int i = 0; i < reminderList.size(); i++) {
                                Calendar cal = Calendar.getInstance();
                                cal.setTimeInMillis(Long.parseLong(reminderList.get(i).getStart()));
                                if (cal.after(Calendar.getInstance())) {

                                    // The new row id serves both as the "id" extra and as the
                                    // request code, so a later cancel rebuilds the same
                                    // PendingIntent from the stored row.
                                    long id = reminderDb.insertReminder(programme_id, programeName, reminderList.get(i).getShow_date(), reminderList.get(i).getStart(),
                                            reminderList.get(i).getEnd(), genre, ref_id, deviceId, reminderList.get(i).getId(),
                                            response.body().getData().getProgramme().get(0).getRef_id() + "");

                                    Intent intent = new Intent(UkShowSeriesActivity.this, NotificationRecevier.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("programeName", programeName);
                                    PendingIntent pending = PendingIntent.getBroadcast(UkShowSeriesActivity.this, (int) id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                                    // before_time is in minutes; for example 10 gives 600000 ms,
                                    // so the alarm fires ten minutes before the show starts.
                                    long beforeTime = Prefs.getInt(activity, "before_time");
                                    long beforeMillis = beforeTime * 60 * 1000;
                                    if (manager != null) {
                                        // The alarm repeats every 86400000 ms, one day. On API 23
                                        // and later the exact call reuses the same PendingIntent,
                                        // so AlarmManager replaces the repeating alarm with one
                                        // exact alarm that also fires while the device idles.
                                        manager.setRepeating(AlarmManager.RTC_WAKEUP, Long.parseLong(reminderList.get(i).getStart()) - beforeMillis, 86400000, pending);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, Long.parseLong(reminderList.get(i).getStart()) - beforeMillis, pending);
                                        }
                                    }
                                }
                            }
                            // Fetching again redraws the icon and the show list from the server's
                            // view of the reminder.
                            loadShowDetails();
                        } else if (message.equalsIgnoreCase("Removed")) {
                            reminderIcon.setImageResource(R.drawable.ic_reminders);

                            // The cached flags at position are cleared so the list screens stop
                            // showing the reminder.
                            if (ProgrammeCache.programmeList.size() > 0) {
                                ProgrammeCache.programmeList.get(position).setIs_remainder(0);
                            }
                            if (ChannelCache.programmeList.size() > 0) {
                                ChannelCache.programmeList.get(position).setIs_reminder(0);
                            }
                            // Cancels the alarms just as the add branch does, and for the same
                            // reason, reading the row ids before deleting the rows.
                            ArrayList<Integer> id = new ArrayList<>();
                            Cursor cursor = reminderDb.getReminderIds(programme_id);
                            if (cursor.getCount() != 0) {
                                while (cursor.moveToNext()) {
                                    id.add(cursor.getInt(0));
                                }
                                for (int j = 0; j < id.size(); j++) {
                                    Log.e("ListOfId", "onClick: listOfID ShowSeriesActivity In API  ======>>>> " + id.get(j));
                                    Intent intent = new Intent(activity, NotificationRecevier.class);
                                    PendingIntent pending = PendingIntent.getBroadcast(activity, id.get(j), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager manager = (AlarmManager) Objects.requireNonNull(activity.getSystemService(Context.ALARM_SERVICE));
                                    manager.cancel(pending);
                                }
                                reminderDb.deleteReminders(String.valueOf(programme_id));
                            }
                            loadShowDetails();
                        }

                        // Reached after either message branch; any other message with status 1
                        // also just dismisses the spinner.
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    } else if (response.body().getStatus() != 1) {
                        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    } else {
                        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_LONG).show();
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                } else if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<UkReminderModel> call, Throwable t) {
                // A failed request only dismisses the spinner and logs the error; the icon and the
                // stored reminders stay as they were.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                Log.e("getShowTime", "onFailure: t.getMessage == >" + t.getMessage());

            }


        });
    }


    /**
     * Fetches the programme and its show times, then fills the header, icons and the list of
     * upcoming showings. The spinner cannot be cancelled and is dismissed on any reply or on
     * failure.
     */
    private void loadShowDetails() {
        // Stored in the field because toggleFavourite sends its request through this same service.
        apiService = ApiClient.buildUkApi().create(ApiService.class);

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.e("programe_id", "getShowDetails: programe_id " + programmeId);
        // Region and user ids are read again on each call, so a change in preferences applies at
        // the next reload.
        regionId = String.valueOf(Prefs.getInt(this, Prefs.REGION_ID));
        deviceId = String.valueOf(Prefs.getInt(this, Prefs.USER_ID));

        Call<UkShowSeriesModel> call = apiService.getShowSeries(deviceId, String.valueOf(programmeId), regionId);
        call.enqueue(new Callback<UkShowSeriesModel>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<UkShowSeriesModel> call, Response<UkShowSeriesModel> response) {
                // Dismissing at the top of the callback clears the spinner on every reply path,
                // including error statuses.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        ArrayList<UkShowSeriesModel.Programme> programme = new ArrayList<>();
                        programme = response.body().getData().getProgramme();
                        // The first programme entry drives the header, the reminder state, and the
                        // values handed to the adapter.
                        reminderState = programme.get(0).getIs_remainder();
                        String genre = programme.get(0).getName();
                        int ref_id = programme.get(0).getRef_id();
                        String programeName = programme.get(0).getTitle();
                        programme.get(0).getGenre();

                        // Glide loads the image scaled to 480 by 360. On failure the image view is
                        // hidden and the placeholder shown; returning false lets Glide carry on
                        // with its default handling of the target.
                        RequestBuilder<Drawable> requestBuilder =
                                Glide.with(UkShowSeriesActivity.this).load(programme.get(0).getImage()).override(480, 360);
                        requestBuilder.listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                showImage.setVisibility(View.GONE);
                                placeholderIcon.setVisibility(View.VISIBLE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                placeholderIcon.setVisibility(View.GONE);
                                showImage.setImageDrawable(resource);
                                return false;
                            }
                        });
                        requestBuilder.into(showImage);
                        // When the name is present the header reads "title - name"; otherwise it
                        // shows the title alone.
                        if (genre != null) {
                            titleView.setText(programeName + " - " + genre);
                            nameView.setText(programeName + " - " + genre);
                        } else {
                            titleView.setText(programme.get(0).getTitle());
                            nameView.setText(programme.get(0).getTitle());
                        }

                        // The reminder and favourite icons show the server's state each time the
                        // details load, overriding any change made to them earlier.
                        if (reminderState == 1) {
                            reminderIcon.setImageResource(R.drawable.ic_reminder_selecte);
                        } else {
                            reminderIcon.setImageResource(R.drawable.ic_reminders);
                        }
                        if (programme.get(0).is_favorite == 1) {
                            favouriteIcon.setImageResource(R.drawable.ic_favorites);
                        } else {
                            favouriteIcon.setImageResource(R.drawable.ic_unfavorites);
                        }

                        ArrayList<UkShowSeriesModel.Show> programesList = new ArrayList<>();
                        ArrayList<UkShowSeriesModel.Show> programesListAfterTime = new ArrayList<>();

                        programesList = response.body().getData().getShows();

                        // Keeps only showings that start after now. One Calendar is reused for
                        // each start time and compared with a fresh current time; for example, a
                        // show that started 1000 ms ago is left out.
                        Calendar cal = Calendar.getInstance();
                        for (int i = 0; i < programesList.size(); i++) {
                            cal.setTimeInMillis(Long.parseLong(programesList.get(i).getStart()));
                            if (cal.after(Calendar.getInstance())) {
                                programesListAfterTime.add(programesList.get(i));
                            }
                        }
                        Log.e("programesListAfterTime", "onResponse: programesListAfterTime === > " + programesListAfterTime.size());
                        Log.e("programesListAfterTime", "onResponse: programesList === >" + programesList.size());

                        // The time and description always come from the first show in the full
                        // list, even if it has already ended. An empty show list leaves them unset.
                        if (!programesList.isEmpty()) {
                            String startTime = programesList.get(0).getStart_at();
                            String endTime = programesList.get(0).getEnd_at();

                            timeView.setText(startTime + " - " + endTime);
                            descriptionView.setText(programesList.get(0).getDesciption());
                        }
                        // The "next showing" section is visible only when at least one showing
                        // lies in the future.
                        if (programesListAfterTime.size() > 0) {
                            nextShowingLayout.setVisibility(View.VISIBLE);
                        } else {
                            nextShowingLayout.setVisibility(View.GONE);
                        }
                        // The adapter gets only the future showings, along with the programme's
                        // reminder state and identifiers, and this activity as its ReloadListener.
                        showAdapter = new ProgrammeAdapter(UkShowSeriesActivity.this, programesListAfterTime, reminderState, programmeId, programeName, genre, ref_id, UkShowSeriesActivity.this, response.body().getData().getProgramme().get(0).getRef_id());
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(UkShowSeriesActivity.this);
                        showSeriesRecycler.setLayoutManager(layoutManager);
                        showSeriesRecycler.setAdapter(showAdapter);

                        // The spinner was already dismissed at the top of the callback, so this
                        // check normally finds it closed.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else if (response.body().getStatus() != 1) {
                        Toast.makeText(UkShowSeriesActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(UkShowSeriesActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UkShowSeriesModel> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                // No dialog is built once the activity is finishing, because showing one on a
                // closing window would fail.
                if (isFinishing()) return;
                // The failure type is chosen from the exception text. Timeouts offer Retry,
                // handshake or connect failures offer only OK, and anything else is treated as a
                // slow connection and offers Retry.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(UkShowSeriesActivity.this).create();
                    alertDialog.setTitle("Time Out");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Connect timed out. Please try again later.");
                    alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                            // On Retry, when an ad is due only the ad is shown and no fetch starts
                            // here; otherwise the details are fetched again.
                            if (AdHelper.shouldShow()) {
                                AdHelper.show(activity);
                            } else {
                                loadShowDetails();
                            }
                        }
                    });

                    alertDialog.show();
                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {
                    android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(UkShowSeriesActivity.this).create();
                    alertDialog.setTitle("Server Error");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Server under maintenance!!! Try after sometime");
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    alertDialog.show();
                } else {

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(UkShowSeriesActivity.this);
                    alertDialog.setTitle("Internet Connection");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Internet is slow. Please check internet connection.");
                    alertDialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (AdHelper.shouldShow()) {
                                AdHelper.show(activity);
                            } else {
                                loadShowDetails();
                            }
                        }
                    });

                    alertDialog.show();
                }
            }
        });
    }


    /**
     * Shows the app name and the small name view only while the app bar is fully collapsed, and
     * hides them again when it expands.
     */
    private void setupToolbar() {
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // A single space keeps the expanded toolbar from showing a default title.
        collapsingToolbar.setTitle(" ");
        collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.colorPrimary));
        final AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean collapsed = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read on the first offset change and then cached.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }

                // The offset is negative while scrolling up and reaches minus the range when fully
                // collapsed; for example, range 300 and offset -300 sum to 0. The collapsed flag
                // means the title is reset only once on the way back, not on every offset change.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(R.string.app_name));
                    nameView.setVisibility(View.VISIBLE);
                    collapsed = true;
                } else if (collapsed) {
                    nameView.setVisibility(View.GONE);
                    collapsingToolbar.setTitle("");
                    collapsed = false;
                }
            }
        });
    }

    /**
     * Called by ProgrammeAdapter when it needs the details and the show list refreshed.
     */
    @Override
    public void reloadDetails() {
        loadShowDetails();
    }


    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.img_switch:
                // lastClickTime is updated even for ignored taps. Taps at 5000 and 5600 ms give
                // 600, so the second is dropped, and taps spaced 800 ms apart are all dropped
                // after the first.
                long SystemClock;
                SystemClock = android.os.SystemClock.uptimeMillis();
                long elapsedTime = SystemClock - lastClickTime;
                lastClickTime = SystemClock;

                // ignore taps that follow the previous one within a second
                if (elapsedTime <= 1000) {
                    return;
                }

                // With a built-in infrared emitter the channel digits are sent directly; otherwise
                // the user is sent to choose a remote.
                boolean hasIR = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
                if (hasIR) {

                    try {
                        // The chosen remote's codes are stored as JSON in preferences and read on
                        // each tap.
                        irJson = new JSONObject(Prefs.getString(activity, Prefs.REMOTE_JSON));
                    } catch (
                            JSONException e) {
                        e.printStackTrace();
                        Log.e("EXCEPTION", "onResume: " + e.getLocalizedMessage());
                        Log.e("EXCEPTION", "onResume: " + e.getMessage());
                    }
                    Log.e("ShowSeriesActivity", "onClick:----12---165--> " + channelId);
                    // The sign is dropped and the number is split into digits, most significant
                    // first; for example, 105 gives [1, 0, 5], and 0 gives an empty list.
                    int channel = channelId;
                    if (channel < 0)
                        channel = -channel;

                    List<Integer> digitList = new LinkedList<Integer>();
                    Log.e("OnAirFragment", "click:---digits switch " + digitList);
                    // split the channel number into digits, most significant first
                    while (channel > 0) {
                        digitList.add(0, channel % 10);
                        channel /= 10;
                    }
                    Log.e("ShowSeriesActivity", "onClick:----12----1.2.3-> " + channel);
                    // Sending starts at index 0 of the digit list; the handler and runnable let
                    // AppState pace the digits through the infrared helper.
                    AppState.sendDigits(digitList, 0, pendingRunnable, handler, String.valueOf(channelId),
                            activity, irJson, irCode, irPattern, vibrator, transmitterHelper);
                } else {
                    // switchMode is cleared, and "show_in_app" is passed to the remote selection
                    // screen.
                    AppState.switchMode = false;
                    Intent intent = new Intent(activity, SelectRemoteActivity.class);
                    intent.putExtra("show_in_app", true);
                    startActivity(intent);
                }
                break;

            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_reminder:
                // When offline, a dialog explains why and the method returns before any request is
                // made.
                if (!NetworkUtils.isOnline(activity)) {

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage
                            (getResources().getString(R.string.check_ur_internet)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface abc, int id) {
                            abc.dismiss();

                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    return;
                }

                // The server decides whether this call adds or removes the reminder. Local alarms
                // and rows are changed only once it has answered.
                toggleReminder(programmeId);

                break;

            case R.id.iv_favourite:
                // Uses the same offline guard as the reminder tap, so no favourite request is sent
                // without a connection.
                if (!NetworkUtils.isOnline(activity)) {

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage
                            (getResources().getString(R.string.check_ur_internet)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface abc, int id) {
                            abc.dismiss();

                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    return;
                }
                // The favourite is toggled on the server for the user id kept in shared preferences,
                // not from the state of the loaded programme.
                String isFav = String.valueOf(Prefs.getInt(activity, Prefs.USER_ID));
                toggleFavourite(String.valueOf(programmeId), isFav, regionId);

                break;
        }
    }

    /**
     * activity is assigned before initViews because that method uses it for the transmitter and
     * system services; initViews also starts the first fetch before the listeners and the toolbar
     * are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_series);
        activity = this;
        initViews();
        setClickListeners();
        setupToolbar();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Tells the shared AppState that this screen resumed, passing an empty string as the
        // second argument.
        AppState.onActivityResumed(activity, "");
    }

    /**
     * Sends the programme, user and region ids; the server toggles the favourite and answers
     * "Added" or "Removed", which sets the icon. Any other message leaves the icon as it is, and a
     * failed request is ignored without a message.
     */
    private void toggleFavourite(String programme_id, String isFav, String regionId) {
        // apiService is set only in loadShowDetails, which initViews runs when the screen opens.
        Call<UkAddfavouriteModel> call = apiService.setFavourite(programme_id, isFav, regionId);

        call.enqueue(new Callback<UkAddfavouriteModel>() {
            @Override
            public void onResponse(Call<UkAddfavouriteModel> call, Response<UkAddfavouriteModel> response) {

                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 1) {

                        UkAddfavouriteModel.Data data = response.body().getData();
                        if (data.getMessage().equalsIgnoreCase("Added")) {
                            favouriteIcon.setImageResource(R.drawable.ic_favorites);
                        } else if (data.getMessage().equalsIgnoreCase("Removed")) {
                            favouriteIcon.setImageResource(R.drawable.ic_unfavorites);
                        }

                    } else if (response.body().getStatus() != 1) {
                        // The toast uses the application context, so it does not depend on this
                        // activity still being shown.
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<UkAddfavouriteModel> call, Throwable t) {

            }
        });
    }
}
