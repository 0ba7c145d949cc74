/*
 * Shows the details of one UK TV guide programme, picked by the programme id in the launching
 * intent, and lets the user set its reminders, mark it as a favourite or switch a TV to its
 * channel by infrared. onCreate binds the views and calls loadShowDetails, which fetches the
 * programme, fills the header, the list of matching channels and the list of upcoming showings,
 * and replaces programmeAdapter. The reminder and favourite taps send a request and let the
 * server's reply decide the new state; the reminder path then rewrites local alarms and
 * ReminderDatabase rows and reloads the details. loadShowDetails also assigns tvGuideApi, which
 * toggleFavourite needs, and the userToken field that the favourite tap sends. The switch tap
 * turns channelId into digits and hands them to AppState.sendDigits with the transmitter prepared
 * in initViews.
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
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.obd.infrared.patterns.PatternAdapter;
import com.obd.infrared.transmit.TransmitterType;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.Service.NotificationRecevier;
import com.ixsavo.control.universal.forall.tv.TVGuide.common.AdHelper;
import util.NetworkUtils;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.ReminderDatabase;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkAddfavouriteModel;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkMovieModel;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkReminderModel;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkShowSeriesModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity;
import app.util.AppState;
import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.guide.adapter.ChannelAdapter;
import com.ixsavo.control.universal.forall.tv.guide.adapter.ProgrammeAdapter;
import com.ixsavo.control.universal.forall.tv.guide.adapter.ProgrammeCache;
import com.ixsavo.control.universal.forall.tv.guide.channel.ChannelCache;

import com.github.timnew.androidinfrared.IrCommand;
import com.obd.infrared.InfraRed;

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
 * Acts as the click listener for its own header icons and as the ProgrammeAdapter refresh
 * listener, so a change made inside the showings list can reload this screen through onRefresh.
 */
public class UkShowMovieChannelActivity extends AppCompatActivity
        implements View.OnClickListener, ProgrammeAdapter.ShowRefreshListener {

    public ImageView reminderImage;
    public ImageView backImage;
    public ImageView placeHolderImage;
    public TextView titleText;
    public TextView timeText;
    public TextView descriptionText;
    public TextView showNameText;
    /**
     * Filled by loadShowDetails from the stored long preference; the favourite tap sends this
     * field, so it holds a value only after a details load has started.
     */
    public String userToken;
    public String userId;
    public ReminderDatabase reminderStore;
    /**
     * The is_remainder flag of the first programme in the last details response, 1 meaning a
     * reminder is set; it picks the reminder icon and is passed to ProgrammeAdapter.
     */
    public int reminderState;
    /**
     * Index into ProgrammeCache.programmeList and ChannelCache.programmeList whose reminder flag
     * is updated after a reminder change; read from the "postion" extra, 0 when absent.
     */
    public int itemPosition;
    public Activity hostActivity;
    /**
     * Rebuilt on every successful details load and set as the adapter of seriesRecycler, so any
     * earlier instance is dropped.
     */
    public ProgrammeAdapter programmeAdapter;
    public ChannelAdapter channelAdapter;
    public LinearLayout nextShowingLayout;
    public LinearLayout channelsLayout;
    Vibrator vibrator;
    PatternAdapter irPattern;
    /**
     * Channel entries from AppState.channelPrograms whose title matches the loaded programme;
     * channelAdapter holds this same list object, so it is cleared and refilled in place rather
     * than replaced.
     */
    ArrayList<UkMovieModel.Datum> movieList = new ArrayList<>();
    /**
     * Assigned by loadShowDetails and used later by toggleFavourite; onCreate starts a details
     * load before any click can arrive.
     */
    private ApiService tvGuideApi;
    private CollapsingToolbarLayout collapsingToolbar;
    private InfraRed irTransmitter;
    public RecyclerView seriesRecycler;
    public RecyclerView channelRecycler;
    /**
     * Programme whose details, reminders and favourite state this screen handles; 0 when the
     * "programe_id" extra is absent.
     */
    public int programmeId;
    /**
     * Channel number used by the switch tap to build the infrared digit sequence; 0 when the
     * "channel_id" extra is absent.
     */
    public int channelId;
    public ImageView showImage;
    public ImageView favouriteIcon;
    public ImageView switchIcon;
    /**
     * Parsed from the stored IR code string on each switch tap; when parsing fails it keeps its
     * earlier value, which is null until a parse succeeds.
     */
    JSONObject irCodesJson = null;
    /**
     * Passed through unchanged to AppState.sendDigits together with handler.
     */
    Runnable repeatRunnable;
    IrCommand infraredSender;
    /**
     * Uptime in milliseconds of the latest switch tap, starting at 0; used to ignore taps that
     * come within one second of the previous one.
     */
    private long lastClickTime;
    /**
     * Handler on the main thread, handed to AppState.sendDigits for the digit sending.
     */
    private Handler handler = new Handler();

    /**
     * Order matters: the layout must be set before initViews looks up views, and initViews must
     * assign the views before setListeners attaches click handlers to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_series);
        hostActivity = this;
        initViews();
        setListeners();
        setupAppBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this activity to the shared AppState on every return to the foreground, with an
        // empty string as the second argument.
        AppState.onActivityResumed(hostActivity, "");
    }

    /**
     * All four header icons route to onClick(View), which tells them apart by view id.
     */
    private void setListeners() {
        favouriteIcon.setOnClickListener(this);
        reminderImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        switchIcon.setOnClickListener(this);
    }


    /**
     * Binds views, prepares the infrared pattern generator and the channel list, reads the intent
     * extras, then shows an ad if one is due and loads the show details.
     */
    private void initViews() {
        seriesRecycler = findViewById(R.id.rv_show_series);
        channelRecycler = findViewById(R.id.rv_show_channel);
        channelsLayout = findViewById(R.id.ll_channels);
        nextShowingLayout = findViewById(R.id.ll_next_showing);
        showImage = findViewById(R.id.iv_show_img);
        showNameText = findViewById(R.id.tv_show_name);
        favouriteIcon = findViewById(R.id.iv_favourite);
        reminderImage = findViewById(R.id.iv_reminder);
        placeHolderImage = findViewById(R.id.iv_placeHolder);
        backImage = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        descriptionText = findViewById(R.id.tv_description1);
        timeText = findViewById(R.id.tv_time);
        switchIcon = findViewById(R.id.img_switch);

        // The transmitter type is detected once and the same type is given to PatternAdapter, so
        // the patterns built later match the hardware that sends them.
        irTransmitter = new InfraRed(hostActivity.getApplication());
        vibrator = (Vibrator) hostActivity.getSystemService(Context.VIBRATOR_SERVICE);
        TransmitterType transmitterType = irTransmitter.detect();
        irTransmitter.createTransmitter(transmitterType);
        irPattern = new PatternAdapter(transmitterType);

        // Local store of reminder rows; its row ids double as the request codes of the reminder
        // alarms.
        reminderStore = new ReminderDatabase(this);

        // The adapter keeps a reference to movieList, so loadShowDetails refreshes the channel
        // list by mutating that list and calling notifyDataSetChanged.
        channelAdapter = new ChannelAdapter(this, movieList);

        LinearLayoutManager movieMovieManager = new LinearLayoutManager(this);
        channelRecycler.setLayoutManager(movieMovieManager);
        channelRecycler.setAdapter(channelAdapter);

        // The extra keys "programe_id" and "postion" are read with these exact spellings, so the
        // code that starts this activity must use the same ones; missing int extras fall back to
        // 0.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getStringExtra("fromWhere").equalsIgnoreCase("movie")) {
                channelId = intent.getIntExtra("channel_id", 0);
                programmeId = intent.getIntExtra("programe_id", 0);
                String channel_name = intent.getStringExtra("channel_name");
                String language = intent.getStringExtra("language");
                itemPosition = intent.getIntExtra("postion", 0);

            } else {
                channelId = intent.getIntExtra("channel_id", 0);
                programmeId = intent.getIntExtra("programe_id", 0);
                String channel_name = intent.getStringExtra("channel_name");
                String language = intent.getStringExtra("language");
                itemPosition = intent.getIntExtra("postion", 0);

            }
        }
        // An ad that is due is shown, and the details still load.
        if (AdHelper.shouldShowAd()) {
            AdHelper.showAd(hostActivity);
            loadShowDetails();
        } else {
            loadShowDetails();
        }
    }

    /**
     * Sends a reminder request for the programme and lets the reply message choose the outcome:
     * "success" rebuilds the local alarms and rows for every future showing, "Removed" cancels and
     * deletes them; both then reload the details. Any other message, a non-successful response or
     * a failure changes no local state.
     */
    private void setReminder(int programe_id) {
        // Builds its own ApiService instance instead of using the tvGuideApi field, so this method
        // works even before a details load has assigned it.
        ApiService tvGuideApi = ApiClient.buildUkApi().create(ApiService.class);
        ProgressDialog pd = new ProgressDialog(hostActivity);
        pd.setMessage("Loading....");
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.show();

        // The token and user id are stored as longs and sent as their decimal strings.
        String userToken = String.valueOf(Prefs.getPrefLong(hostActivity, Prefs.KEY_USER_TOKEN));
        String userId = String.valueOf(Prefs.getPrefLong(hostActivity, Prefs.KEY_USER_ID));
        Log.e("getShowTime", "getShowTime: programe_id == >" + programe_id);
        tvGuideApi.getReminder(userId, String.valueOf(programe_id), userToken).enqueue(new Callback<UkReminderModel>() {
            @Override
            public void onResponse(Call<UkReminderModel> call, Response<UkReminderModel> response) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                // A non-successful response or an empty body ends here with only the dialog
                // dismissed.
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // The dialog is dismissed as soon as any response arrives.
                        if (response.body().getStatus() == 1) {
                            Log.e("getShowTime", "onResponse: kkkkkkkk");

                            String message = response.body().getMessage();
                            ArrayList<UkReminderModel.Show> showList = new ArrayList<>();

                            showList = response.body().getData().getShows();
                            if (message.equalsIgnoreCase("success")) {
                                // The programme's local alarms and rows are removed first, and
                                // fresh ones are created below, so the local set always follows
                                // the server's answer.
                                List<Integer> listOfID = new ArrayList<>();

                                // Column 0 of each row is a reminder id; each one was used as the
                                // request code of that reminder's alarm.
                                Cursor remdrItems = reminderStore.getReminderIds(programe_id);
                                if (remdrItems.getCount() != 0) {
                                    while (remdrItems.moveToNext()) {
                                        int reminderItem = remdrItems.getInt(0);
                                        listOfID.add(reminderItem);
                                    }

                                    for (int i = 0; i < listOfID.size(); i++) {
                                        Log.e("ListOfId", "onClick: listOfID ShowSeriesActivity Button ======>>>> " + listOfID.get(i));
                                        // An Intent for the same receiver with the same request
                                        // code matches the PendingIntent created when the reminder
                                        // was added, because extras are not part of Intent
                                        // matching, so cancel removes that alarm.
                                        Intent intent = new Intent(hostActivity, NotificationRecevier.class);
                                        PendingIntent pendingIntent = PendingIntent.getBroadcast(hostActivity, listOfID.get(i), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                        AlarmManager alarmManager = (AlarmManager) Objects.requireNonNull(hostActivity.getSystemService(Context.ALARM_SERVICE));
                                        alarmManager.cancel(pendingIntent);
                                    }

                                    // Rows are deleted only after their alarms are cancelled,
                                    // since the ids needed for cancelling come from these rows.
                                    reminderStore.deleteReminders(String.valueOf(programe_id));

                                }

                                String title;
                                int ref_id;
                                String code;

                                // Title, name and ref_id of the first programme in the reply are
                                // stored with every reminder row created below; an empty programme
                                // list throws here.
                                title = response.body().getData().getProgramme().get(0).getTitle();
                                code = response.body().getData().getProgramme().get(0).getName();
                                ref_id = response.body().getData().getProgramme().get(0).getRef_id();

                                // The caches are only checked for being non-empty, so itemPosition
                                // must be a valid index into each of them.
                                if (ProgrammeCache.programmeList.size() > 0) {
                                    ProgrammeCache.programmeList.get(itemPosition).setIs_remainder(1);
                                }
                                if (ChannelCache.programmeList.size() > 0) {
                                    ChannelCache.programmeList.get(itemPosition).setIs_reminder(1);
                                }

                                reminderImage.setImageResource(R.drawable.ic_reminder_selecte);

                                // Only showings whose start lies after the current time get a row
                                // and an alarm; past showings are skipped.
                                for (int i = 0; i < showList.size(); i++) {
                                    Calendar showTime = Calendar.getInstance();
                                    // The start field is epoch milliseconds as a decimal string; a
                                    // value that is not a number makes parseLong throw
                                    // NumberFormatException.
                                    showTime.setTimeInMillis(Long.parseLong(showList.get(i).getStart()));
                                    Calendar currentDate = Calendar.getInstance();
                                    if (showTime.after(currentDate)) {
                                        // The returned row id becomes both the "id" extra and the
                                        // request code (cast to int) of this alarm, which is how
                                        // the cancelling loops above find it again.
                                        long id = reminderStore.addReminder(programe_id, title, showList.get(i).getShow_date(), showList.get(i).getStart(), showList.get(i).getEnd(), code, ref_id, userId, showList.get(i).getId(), "" + response.body().getData().getProgramme().get(0).getRef_id());
                                        Intent intnoti = new Intent(UkShowMovieChannelActivity.this, NotificationRecevier.class);
                                        intnoti.putExtra("id", id);
                                        intnoti.putExtra("programeName", title);
                                        PendingIntent pintent = PendingIntent.getBroadcast(UkShowMovieChannelActivity.this, (int) id, intnoti, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

                                        // minutes before the show start, in milliseconds
                                        long before_time = Prefs.getPrefLong(hostActivity, "before_time") * 60 * 1000;
                                        if (alarmManager != null) {
                                            // Alarm time is start minus the lead time; for example
                                            // a 10 minute preference gives 600000 ms, so a start
                                            // of 1000000000 fires at 999400000.
                                            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, Long.parseLong(showList.get(i).getStart()) - before_time,
                                                    AlarmManager.INTERVAL_DAY, pintent);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                // On API 23 and later the same PendingIntent is
                                                // scheduled again with setExactAndAllowWhileIdle;
                                                // AlarmManager keeps one alarm per PendingIntent, so
                                                // this later call takes the place of the repeating
                                                // one.
                                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, Long.parseLong(showList.get(i).getStart()) - before_time, pintent);
                                            }
                                        }

                                    }
                                }
                                // Reloading makes the icon, the showings list and
                                // programmeAdapter's reminder state follow the server's stored
                                // state.
                                loadShowDetails();

                            } else if (message.equalsIgnoreCase("Removed")) {
                                reminderImage.setImageResource(R.drawable.ic_reminders);
                                if (ProgrammeCache.programmeList.size() > 0) {
                                    ProgrammeCache.programmeList.get(itemPosition).setIs_remainder(0);
                                }
                                if (ChannelCache.programmeList.size() > 0) {
                                    ChannelCache.programmeList.get(itemPosition).setIs_reminder(0);
                                }

                                List<Integer> listOfID = new ArrayList<>();

                                Cursor remdrItems = reminderStore.getReminderIds(programe_id);
                                if (remdrItems.getCount() != 0) {
                                    while (remdrItems.moveToNext()) {
                                        int reminderItem = remdrItems.getInt(0);
                                        listOfID.add(reminderItem);
                                    }

                                    for (int i = 0; i < listOfID.size(); i++) {
                                        Log.e("ListOfId", "onClick: listOfID ShowSeriesActivity In API  ======>>>> " + listOfID.get(i));
                                        Intent intent = new Intent(hostActivity, NotificationRecevier.class);
                                        PendingIntent pendingIntent = PendingIntent.getBroadcast(hostActivity, listOfID.get(i), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                        AlarmManager alarmManager = (AlarmManager) Objects.requireNonNull(hostActivity.getSystemService(Context.ALARM_SERVICE));
                                        alarmManager.cancel(pendingIntent);
                                    }

                                    reminderStore.deleteReminders(String.valueOf(programe_id));
                                }
                                loadShowDetails();

                            }
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }
                        } else if (response.body().getStatus() != 1) {
                            Toast.makeText(UkShowMovieChannelActivity.this.hostActivity, "Something went wrong", Toast.LENGTH_SHORT).show();
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }
                        } else {
                            Toast.makeText(UkShowMovieChannelActivity.this.hostActivity, "Something went wrong", Toast.LENGTH_LONG).show();
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UkReminderModel> call, Throwable t) {

                // A network failure only closes the dialog and logs, so alarms, rows and icons
                // stay as they were.
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                Log.e("getShowTime", "onFailure: t.getMessage == >" + t.getMessage());
            }
        });
    }

    /**
     * Fetches the programme details and rebuilds every part of the screen that depends on them.
     * Called from initViews, after a reminder change, from onRefresh and from the retry buttons;
     * each call opens its own non-cancelable progress dialog.
     */
    private void loadShowDetails() {

        // Assigning the field here is what makes toggleFavourite usable.
        tvGuideApi = ApiClient.buildUkApi().create(ApiService.class);

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);

        progressDialog.show();
        Log.e("programe_id", "getShowDetails: programe_id " + this.programmeId);

        // The fields are refreshed from preferences on every load, so the favourite tap sends the
        // token read by the latest load.
        this.userToken = String.valueOf(Prefs.getPrefLong(this, Prefs.KEY_USER_TOKEN));
        userId = String.valueOf(Prefs.getPrefLong(this, Prefs.KEY_USER_ID));
        tvGuideApi.showDetails(userId, String.valueOf(this.programmeId), this.userToken).enqueue(new Callback<UkShowSeriesModel>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<UkShowSeriesModel> call, Response<UkShowSeriesModel> response) {


                // Only a body with status 1 fills the screen. The dialog is dismissed for any
                // response.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The body is checked before isSuccessful, so a response with no body does nothing
                // beyond dismissing the dialog.
                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {

                            ArrayList<UkShowSeriesModel.Programme> programmesList = new ArrayList<>();
                            // Only the first programme of the reply is used for the header, the
                            // reminder state and the channel matching; an empty list throws at the
                            // next line.
                            programmesList = response.body().getData().getProgramme();

                            reminderState = programmesList.get(0).getIs_remainder();

                            String code = programmesList.get(0).getName();
                            int ref_id = programmesList.get(0).getRef_id();
                            String title = programmesList.get(0).getTitle();
                            String genre = programmesList.get(0).getGenre();
                            // movieList is cleared first, so each reload, for example via
                            // onRefresh or a reminder toggle, rebuilds the matching channels.
                            movieList.clear();
                            channelAdapter.notifyDataSetChanged();
                            // Titles are compared ignoring case, so a programme titled "News"
                            // collects channel entries titled "news" or "NEWS"; each match makes
                            // the channel section visible.
                            if (AppState.channelPrograms.size() > 0) {
                                for (int i = 0; i < AppState.channelPrograms.size(); i++) {
                                    if (AppState.channelPrograms.get(i).getTitle().equalsIgnoreCase(title)) {
                                        Log.e("API", "onResponse: " + AppState.channelPrograms.get(i).getTitle());
                                        movieList.add(AppState.channelPrograms.get(i));
                                        channelsLayout.setVisibility(View.VISIBLE);
                                        channelAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            // With no matching channel the section is hidden, which also covers an
                            // empty AppState.channelPrograms.
                            if (movieList.size() == 0) {
                                channelsLayout.setVisibility(View.GONE);

                            }
                            // The image is loaded at 480 by 360; both listener methods return
                            // false, so Glide still finishes its own handling of showImage after
                            // the visibility changes below.
                            RequestBuilder<Drawable> requestBuilder = Glide.with(UkShowMovieChannelActivity.this)
                                    .load(programmesList.get(0).getImage()).override(480, 360);

                            requestBuilder.listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // On a failed load the show image is hidden and the
                                    // placeholder takes its place.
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
                            });
                            requestBuilder.into(showImage);

                            // With a name present the header reads title, dash, name, for example
                            // "Film - Sky"; with a null name it shows the title alone.
                            if (code != null) {
                                titleText.setText(title + " - " + code);
                                showNameText.setText(title + " - " + code);
                            } else {
                                titleText.setText(programmesList.get(0).getTitle());
                                showNameText.setText(programmesList.get(0).getTitle());
                            }

                            if (reminderState == 1) {
                                reminderImage.setImageResource(R.drawable.ic_reminder_selecte);
                            } else {
                                reminderImage.setImageResource(R.drawable.ic_reminders);
                            }

                            // Read straight from the is_favorite field; 1 shows the filled icon
                            // and any other value the empty one.
                            if (programmesList.get(0).is_favorite == 1) {
                                favouriteIcon.setImageResource(R.drawable.ic_favorites);
                            } else {
                                favouriteIcon.setImageResource(R.drawable.ic_unfavorites);
                            }
                            ArrayList<UkShowSeriesModel.Show> nextProgrammesList = new ArrayList<>();
                            ArrayList<UkShowSeriesModel.Show> programesList;
                            programesList = response.body().getData().getShows();

                            // The current time is taken once, so every showing is compared with
                            // the same instant and only those starting strictly later are kept for
                            // the upcoming list.
                            Calendar currentDate = Calendar.getInstance();
                            for (int j = 0; j < programesList.size(); j++) {
                                Calendar showTime = Calendar.getInstance();
                                showTime.setTimeInMillis(Long.parseLong(programesList.get(j).getStart()));
                                if (showTime.after(currentDate)) {
                                    nextProgrammesList.add(programesList.get(j));
                                }

                            }

                            Log.e("programesListAfterTime", "onResponse: programesListAfterTime === > " + nextProgrammesList.size());
                            Log.e("programesListAfterTime", "onResponse: programesList === >" + programesList.size());

                            // An empty shows list leaves the time and description unset.
                            if (!programesList.isEmpty()) {
                                // These come from the first showing of the unfiltered list, which
                                // may already have started, not from the upcoming list.
                                String startTime = programesList.get(0).getStart_at();
                                String endTime = programesList.get(0).getEnd_at();
                                timeText.setText(startTime + " - " + endTime);
                                descriptionText.setText(programesList.get(0).getDesciption());
                            }

                            // The "next showing" section is shown only when at least one showing
                            // lies in the future.
                            if (nextProgrammesList.size() > 0) {
                                nextShowingLayout.setVisibility(View.VISIBLE);
                            } else {
                                nextShowingLayout.setVisibility(View.GONE);

                            }

                            // This activity is passed as the refresh listener so the adapter can
                            // trigger onRefresh, which runs this method again and builds a new
                            // adapter.
                            programmeAdapter = new ProgrammeAdapter(UkShowMovieChannelActivity.this, nextProgrammesList, reminderState, programmeId, title, code, ref_id, UkShowMovieChannelActivity.this, response.body().getData().getProgramme().get(0).getRef_id());
                            LinearLayoutManager movieMovieManager = new LinearLayoutManager(UkShowMovieChannelActivity.this);
                            seriesRecycler.setLayoutManager(movieMovieManager);
                            seriesRecycler.setAdapter(programmeAdapter);


                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                        } else if (response.body().getStatus() != 1) {
                            Toast.makeText(UkShowMovieChannelActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } else {
                            Toast.makeText(UkShowMovieChannelActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UkShowSeriesModel> call, Throwable t) {

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The dismiss above still runs, but no alert is shown once the activity is
                // finishing.
                if (isFinishing()) return;
                // The error type is chosen from the throwable's text: timeouts get a Retry dialog,
                // handshake or connect failures get a maintenance notice with only OK, and
                // anything else gets an internet dialog with Retry.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    final AlertDialog alertDialog1 = new AlertDialog.Builder(UkShowMovieChannelActivity.this).create();
                    alertDialog1.setTitle("Time Out");
                    alertDialog1.setCancelable(false);
                    alertDialog1.setMessage("Connect timed out. Please try again later.");

                    alertDialog1.setButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Retry either shows a due ad or calls loadShowDetails again; only the
                            // second branch starts a new request from here.
                            if (AdHelper.shouldShowAd()) {
                                AdHelper.showAd(hostActivity);

                            } else {
                                loadShowDetails();
                            }

                        }
                    });
                    alertDialog1.show();
                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {
                    final AlertDialog alertDialog1 = new AlertDialog.Builder(UkShowMovieChannelActivity.this).create();
                    alertDialog1.setTitle("Server Error");
                    alertDialog1.setCancelable(false);
                    alertDialog1.setMessage("Server under maintenance!!! Try after sometime");

                    alertDialog1.setButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog1.show();
                } else {
                    final AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(UkShowMovieChannelActivity.this);
                    alertDialog1.setTitle("Internet Connection");
                    alertDialog1.setCancelable(false);
                    alertDialog1.setMessage("Internet is slow. Please check internet connection.");

                    alertDialog1.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (AdHelper.shouldShowAd()) {
                                AdHelper.showAd(hostActivity);

                            } else {
                                loadShowDetails();
                            }
                        }
                    });
                    alertDialog1.show();
                }

            }
        });
    }

    /**
     * Keeps the toolbar title blank while the header is expanded and shows the app name and the
     * show name only when the app bar is fully collapsed.
     */
    private void setupAppBar() {
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(" ");
        collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.colorPrimary));

        AppBarLayout appbar = findViewById(R.id.appbar);
        appbar.setExpanded(true);

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            boolean wasCollapsed = false;
            // Set to the total scroll range on the first offset callback; -1 marks it as not yet
            // read.
            int mMaxScrollSize = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when fully expanded and minus the scroll range when fully
                // collapsed; with a range of 300, an offset of -300 sums to 0 and counts as
                // collapsed.
                if (mMaxScrollSize == -1)
                    mMaxScrollSize = appBarLayout.getTotalScrollRange();
                if (mMaxScrollSize + i == 0) {
                    collapsingToolbar.setTitle(getString(R.string.app_name));
                    showNameText.setVisibility(View.VISIBLE);
                    wasCollapsed = true;
                } else if (wasCollapsed) {
                    showNameText.setVisibility(View.GONE);
                    collapsingToolbar.setTitle("");
                    wasCollapsed = false;
                }
            }
        });
    }


    /**
     * Called by ProgrammeAdapter; reloads the whole details screen.
     */
    @Override
    public void onRefresh() {
        loadShowDetails();
    }

    /**
     * Dispatches the four header icons by view id; the favourite and reminder taps first require a
     * network connection and only show an alert when offline.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_favourite:
                if (!NetworkUtils.isOnline(hostActivity)) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(hostActivity);
                    alertDialogBuilder
                            .setCancelable(false)
                            .setMessage(getResources().getString(R.string.check_ur_internet))
                            .setPositiveButton(getResources().getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    // The user id is read fresh from preferences, while the token is the field
                    // last set by loadShowDetails.
                    String userId = String.valueOf(Prefs.getPrefLong(hostActivity, Prefs.KEY_USER_ID));
                    toggleFavourite(String.valueOf(programmeId), userId, userToken);
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_reminder:
                if (!NetworkUtils.isOnline(hostActivity)) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(hostActivity);
                    alertDialogBuilder
                            .setCancelable(false)
                            .setMessage(getResources().getString(R.string.check_ur_internet))
                            .setPositiveButton(getResources().getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    // Local alarms and rows are changed only once the server has answered, so a
                    // failed request leaves them as they were.
                    setReminder(programmeId);
                }
                break;
            case R.id.img_switch:
                // Check if the first click, or if the time between this and the last click
                // is large enough.
                long clickTime = SystemClock.uptimeMillis();
                long timeBetweenClicks = clickTime - lastClickTime;
                lastClickTime = clickTime;
                if (timeBetweenClicks > 1000) {
                    // Infrared sending is attempted only on devices that report consumer IR
                    // hardware; others are sent to remote selection instead.
                    final boolean hasTransmitter = getPackageManager().hasSystemFeature(
                            PackageManager.FEATURE_CONSUMER_IR);
                    if (hasTransmitter) {
                        try {
                            irCodesJson = new JSONObject(Prefs.getPrefString(hostActivity, Prefs.KEY_IR_CODES));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("EXCEPTION", "onResume: " + e.getLocalizedMessage());
                            Log.e("EXCEPTION", "onResume: " + e.getMessage());
                        }

                        Log.e("ShowSeriesActivity", "onClick:----12---165--> " + channelId);
                        // A negative channel id is made positive before splitting;
                        // Integer.MIN_VALUE stays negative when negated, and it and 0 both produce
                        // an empty digit list.
                        int channelNumber = channelId;
                        if (channelNumber < 0) {
                            channelNumber = -channelNumber;
                        }

                        // split the channel number into its digits, most significant first
                        List<Integer> digits = new LinkedList<Integer>();
                        Log.e("OnAirFragment", "click:---digits switch " + digits);
                        while (channelNumber > 0) {
                            // Each remainder is inserted at the front, so 123 yields [1, 2, 3] in
                            // sending order.
                            digits.add(0, channelNumber % 10);
                            channelNumber /= 10;
                        }
                        Log.e("ShowSeriesActivity", "onClick:----12----1.2.3-> " + channelNumber);
                        // Sending starts at digit index 0 and uses the transmitter, pattern
                        // adapter and vibrator set up in initViews.
                        AppState.sendDigits(digits, 0, repeatRunnable, handler, String.valueOf(channelId),
                                hostActivity, irCodesJson, infraredSender, irPattern, vibrator, irTransmitter);
                    } else {
                        // showInApp is cleared and the "show_in_app" extra set before opening
                        // remote selection.
                        AppState.showInApp = false;
                        Intent intent = new Intent(hostActivity, SelectRemoteActivity.class);
                        intent.putExtra("show_in_app", true);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Sends the favourite toggle for the programme and sets the icon from the reply: "Added" fills
     * it, "Removed" empties it, and any other message leaves it unchanged. A failed request is
     * ignored without any message.
     */
    private void toggleFavourite(String programeId, String userId, String userToken) {
        tvGuideApi.setFavourite(programeId, userId, userToken).enqueue(new Callback<UkAddfavouriteModel>() {
            @Override
            public void onResponse(Call<UkAddfavouriteModel> call, Response<UkAddfavouriteModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 1) {
                            UkAddfavouriteModel.Data data = response.body().getData();

                            // The outcome is read from the message inside the data object,
                            // compared ignoring case; a null data object throws here.
                            if (data.getMessage().equalsIgnoreCase("Added")) {

                                favouriteIcon.setImageResource(R.drawable.ic_favorites);

                            } else if (data.getMessage().equalsIgnoreCase("Removed")) {
                                favouriteIcon.setImageResource(R.drawable.ic_unfavorites);
                            }

                        } else if (response.body().getStatus() != 1) {
                            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                        }


                    }
                }
            }

            @Override
            public void onFailure(Call<UkAddfavouriteModel> call, Throwable t) {

            }
        });
    }
}
