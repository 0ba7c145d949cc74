/*
 * Shows the details of one TV programme, chosen by the programme and channel ids in the intent.
 * From this screen the user can set a reminder, mark a favourite, or send the channel number by
 * infrared. onCreate wires the views, then loadShowDetails fetches the programme over Retrofit and
 * fills the header, image, matching channel rows and the list of upcoming airings. toggleReminder
 * asks the server to flip the reminder, mirrors the answer into the local reminder database and
 * AlarmManager alarms, and then reloads the details. The shared static lists in ProgrammeAdapter
 * and ShowSeriesData are updated at the intent's position, and showApi plus the user fields are
 * filled by loadShowDetails, so favourites depend on a load having run first.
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

import androidx.annotation.NonNull;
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
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.Service.NotificationRecevier;
import com.ixsavo.control.universal.forall.tv.TVGuide.adapter.ChannelAdapter;
import com.ixsavo.control.universal.forall.tv.TVGuide.adapter.ProgrammeAdapter;
import com.ixsavo.control.universal.forall.tv.TVGuide.adapter.ShowingAdapter;
import com.ixsavo.control.universal.forall.tv.TVGuide.data.ShowSeriesData;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.AddFavouriteModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.MovieModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ReminderModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ShowSeriesModel;
import util.NetworkUtils;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity;
import app.util.AppState;
import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.ScreenHelper;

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
 * The activity handles its own button clicks and, as ShowingAdapter's ReloadListener, reloads the
 * whole screen when the adapter asks.
 */
public class ShowMovieActivity extends AppCompatActivity implements View.OnClickListener, ShowingAdapter.ReloadListener {

    TextView timeText, descriptionText, showNameText;

    /**
     * Assigned in loadShowDetails and reused by addToFavourites, so it stays null until the first
     * load has started.
     */
    private ApiService showApi;

    /**
     * Read from the intent extras "programe_id" and "channel_id", defaulting to 0; programmeId
     * keys every request and reminder row, while channelId is the number sent by infrared.
     */
    int programmeId, channelId;

    /**
     * Refreshed from Prefs on each loadShowDetails call; addToFavourites later sends apiKey and
     * userId from here.
     */
    String userId, apiKey, appToken;

    LinearLayout nextShowingLayout, channelsLayout;

    ShowingAdapter showingAdapter;

    RecyclerView seriesRecycler, channelRecycler;

    private CollapsingToolbarLayout collapsingToolbar;

    /**
     * Built in the constructor, so it is bound to the looper of the thread creating the activity;
     * it is passed to AppState.sendDigits.
     */
    private Handler handler;
    Activity activity;
    /**
     * Parsed from Prefs in onResume; if the stored text is not valid JSON it stays null on the
     * first resume, or keeps its previous value after that.
     */
    JSONObject settingsJson=null;
    IrCommand irConfig;
    com.obd.infrared.patterns.PatternAdapter infraredSender;
    Runnable pendingTask;
    Vibrator vibrator;
    private InfraRed transmitterHelper;
    /**
     * Uptime in milliseconds of the last tap on the switch button, used to drop taps that come
     * less than a second apart.
     */
    private long lastClickTime;

    public ImageView reminderButton, backButton, placeHolderImage;
    /**
     * reminderStatus is the 0/1 reminder flag from the latest load; position is the intent's
     * "postion" extra, used as an index into the shared static programme lists.
     */
    int reminderStatus, position;
    ImageView showImage, favouriteButton, switchButton;
    TextView titleText;
    /**
     * Backs channelAdapter, so it must be changed in place and followed by notifyDataSetChanged
     * rather than replaced with a new list.
     */
    ArrayList<MovieModel.Datum> movieList = new ArrayList<>();
    ChannelAdapter channelAdapter;

    public ShowMovieActivity() {
        handler = new Handler();
    }

    /**
     * Routes the four buttons to onClick; it must run after initViews, which looks these views up.
     */
    private void setClickListeners() {
        favouriteButton.setOnClickListener(this);
        reminderButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);
    }

    /**
     * Detects the infrared transmitter type once and uses it both to create the transmitter and to
     * build the pattern adapter, so the two agree. channelAdapter is bound to movieList before
     * loadShowDetails runs, so the load can fill the list in place.
     */
    private void initViews() {
        new ScreenHelper(activity);
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        transmitterHelper = new InfraRed(activity.getApplication());
        TransmitterType type = transmitterHelper.detect();
        transmitterHelper.createTransmitter(type);
        infraredSender = new com.obd.infrared.patterns.PatternAdapter(type);
        switchButton = findViewById(R.id.img_switch);
        channelsLayout = findViewById(R.id.ll_channels);
        seriesRecycler = findViewById(R.id.rv_show_series);
        channelRecycler = findViewById(R.id.rv_show_channel);

        channelAdapter = new ChannelAdapter(activity, movieList);
        channelRecycler.setLayoutManager(new LinearLayoutManager(activity));
        channelRecycler.setAdapter(channelAdapter);


        nextShowingLayout = findViewById(R.id.ll_next_showing);
        showImage = findViewById(R.id.iv_show_img);
        showNameText = findViewById(R.id.tv_show_name);
        favouriteButton = findViewById(R.id.iv_favourite);
        reminderButton = findViewById(R.id.iv_reminder);
        placeHolderImage = findViewById(R.id.iv_placeHolder);
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        descriptionText = findViewById(R.id.tv_description1);
        timeText = findViewById(R.id.tv_time);

        reminderDb = new ReminderDatabase(this);


        // Missing extras fall back to 0, so a bare launch requests programme 0 and later touches
        // index 0 of the shared lists.
        Intent intent = getIntent();
        if (intent != null) {
            programmeId = intent.getIntExtra("programe_id", 0);
            channelId = intent.getIntExtra("channel_id", 0);
            intent.getStringExtra("channel_name");
            intent.getStringExtra("language");

            position = intent.getIntExtra("postion", 0);
        }

        // Needs reminderDb and the ids read above, and it sets showApi and the user fields that
        // the click handlers rely on later.
        loadShowDetails();
    }

    /**
     * Local reminder store in which each row is one upcoming airing; a row's id is also the
     * request code of that airing's alarm.
     */
    ReminderDatabase reminderDb;

    /**
     * Sends a reminder toggle for showId; the server's message, "Added" or "Removed", decides
     * whether local alarms are rebuilt or dropped. The spinner cannot be cancelled, so the screen
     * stays blocked until a response or failure dismisses it.
     */
    private void toggleReminder(int showId) {

        ApiService consentApi = ApiClient.getClient().create(ApiService.class);

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Reads the user id and token fresh from Prefs instead of using the fields set by
        // loadShowDetails.
        String userId = String.valueOf(Prefs.getInt(activity, Prefs.USER_ID));
        String appToken = Prefs.getString(activity, Prefs.APP_TOKEN);
        Log.e("getShowTime", "getShowTime: programe_id == >" + showId);
        Call<ReminderModel> consent = consentApi.setReminder(appToken, String.valueOf(showId), userId);
        consent.enqueue(new Callback<ReminderModel>() {
            // A status of 1 runs the local database and alarm work and then dismisses the spinner;
            // a message other than "Added" or "Removed" only dismisses it.
            @Override
            public void onResponse(@NonNull Call<ReminderModel> call, @NonNull Response<ReminderModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        Log.e("getShowTime", "onResponse: kkkkkkkk");
                        String message = response.body().getMessage();
                        ArrayList<ReminderModel.List> programmesList = new ArrayList<>();
                        // Each entry is one airing whose start time is epoch milliseconds held as
                        // a string, parsed further down.
                        programmesList = response.body().getData().getList();
                        if (message.equalsIgnoreCase("Added")) {

                            String title = response.body().getData().getProgramme().get(0).getTitle();
                            String channelName = response.body().getData().getProgramme().get(0).getChannelName();
                            int channelNumber = response.body().getData().getProgramme().get(0).getChannelNumber();
                            // The shared lists are updated at position only when they are
                            // non-empty; position must then be a valid index, or get throws.
                            if (ProgrammeAdapter.programmes.size() > 0) {
                                ProgrammeAdapter.programmes.get(position).setIs_remainder(1);
                            }
                            if (ShowSeriesData.showList.size() > 0) {
                                ShowSeriesData.showList.get(position).setIs_remainder(1);
                            }
                            reminderButton.setImageResource(R.drawable.ic_reminder_selecte);
                            // Existing local alarms and rows for this programme are cleared once
                            // the server has added the reminder, and rebuilt below from fresh
                            // data, so duplicates are not left behind. A failed request leaves
                            // them as they were.
                            ArrayList<Integer> listOfId = new ArrayList<>();
                            // The first cursor column is read as the row id, and each id is reused
                            // as the request code of the alarm to cancel.
                            Cursor cursor = reminderDb.getReminderIds(programmeId);
                            if (cursor.getCount() != 0) {
                                while (cursor.moveToNext()) {
                                    listOfId.add(cursor.getInt(0));
                                }

                                for (int i = 0; i < listOfId.size(); i++) {
                                    Log.e("ListOfId", "onClick: listOfID ShowSeriesActivity Button ======>>>> " + listOfId.get(i));
                                    // PendingIntent matching ignores extras and compares the
                                    // component and request code, so this bare intent is enough to
                                    // find and cancel the scheduled alarm.
                                    Intent intent = new Intent(activity, NotificationRecevier.class);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, listOfId.get(i), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager alarmManager = (AlarmManager) Objects.requireNonNull(activity.getSystemService(Context.ALARM_SERVICE));
                                    alarmManager.cancel(pendingIntent);
                                }
                                reminderDb.deleteReminders(String.valueOf(programmeId));

                            }
                            for (int i = 0; i < programmesList.size(); i++) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(Long.parseLong(programmesList.get(i).getStart()));
                                // Only airings that start later than now get a row and an alarm;
                                // ones already started are skipped.
                                if (calendar.after(Calendar.getInstance())) {

                                    // The row id returned here becomes both the alarm's request
                                    // code and the "id" extra, tying each alarm to its row so it
                                    // can be cancelled later.
                                    long id = reminderDb.addReminder(showId, title,
                                            programmesList.get(i).getDate(), programmesList.get(i).getStart(),
                                            programmesList.get(i).getEnd(), channelName, channelNumber,
                                            appToken, programmesList.get(i).getId(), response.body().getData().getProgramme().get(0).getRef_id() + "");

                                    Intent intent = new Intent(ShowMovieActivity.this, NotificationRecevier.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("programeName", title);

                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(ShowMovieActivity.this, (int) id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                                    // The lead time is the "before_time" preference in minutes;
                                    // for example 5 gives 60 * 1000 * 5 = 300000 ms, so an airing
                                    // starting at 1,000,000,000 ms rings at 999,700,000 ms.
                                    int beforeTimeSet = Prefs.getInt(activity, "before_time");
                                    long beforeTime = 60 * 1000 * beforeTimeSet;
                                    if (alarmManager != null) {
                                        // Schedules a daily repeat at the lead time; on API 23 and
                                        // up the next call uses the same PendingIntent, so it
                                        // replaces this with a single exact alarm that may fire in
                                        // idle mode.
                                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, Long.parseLong(programmesList.get(i).getStart()) - beforeTime, AlarmManager.INTERVAL_DAY, pendingIntent);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, Long.parseLong(programmesList.get(i).getStart()) - beforeTime, pendingIntent);
                                        }
                                    }
                                }
                            }
                            // Reloads so the reminder icon and the list of airings reflect the
                            // server's new state.
                            loadShowDetails();

                        } else if (message.equalsIgnoreCase("Removed")) {
                            // Removal uses showId for both lookup and delete, and it cancels the
                            // alarms before deleting the rows because the ids come from those
                            // rows.
                            reminderButton.setImageResource(R.drawable.ic_reminders);
                            if (ProgrammeAdapter.programmes.size() > 0) {
                                ProgrammeAdapter.programmes.get(position).setIs_remainder(0);
                            }
                            if (ShowSeriesData.showList.size() > 0) {
                                ShowSeriesData.showList.get(position).setIs_remainder(0);
                            }
                            ArrayList<Integer> listOfId = new ArrayList<>();
                            Cursor cursor = reminderDb.getReminderIds(showId);
                            if (cursor.getCount() != 0) {
                                while (cursor.moveToNext()) {
                                    listOfId.add(cursor.getInt(0));
                                }
                                for (int i = 0; i < listOfId.size(); i++) {
                                    Log.e("ListOfId", "onClick: listOfID ShowSeriesActivity In API  ======>>>> " + listOfId.get(i));
                                    Intent intent = new Intent(activity, NotificationRecevier.class);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, listOfId.get(i), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager alarmManager = (AlarmManager) Objects.requireNonNull(activity.getSystemService(Context.ALARM_SERVICE));
                                    alarmManager.cancel(pendingIntent);
                                }
                                reminderDb.deleteReminders(String.valueOf(showId));
                            }
                            loadShowDetails();
                        }

                        // Dismissed only after the database and alarm work, so the user stays
                        // blocked while that work runs.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else if (response.body().getStatus() != 1) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                } else if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }


            }

            // A network failure only closes the spinner and logs the error; the icon and the local
            // alarms are left unchanged.
            @Override
            public void onFailure(@NonNull Call<ReminderModel> call, @NonNull Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("getShowTime", "onFailure: t.getMessage == >" + t.getMessage());
            }
        });
    }

    /**
     * Fetches the details for programmeId and redraws the screen. It is called from initViews,
     * after a reminder toggle, from the retry dialogs and from the adapter's reload. Each call
     * shows its own spinner that cannot be cancelled and builds a new ShowingAdapter.
     */
    private void loadShowDetails() {
        showApi = ApiClient.getClient().create(ApiService.class);

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.e("programe_id", "getShowDetails: programe_id " + programmeId);
        // Kept in fields so that addToFavourites can send them later.
        userId = String.valueOf(Prefs.getInt(this, Prefs.USER_ID));
        apiKey = Prefs.getString(this, Prefs.API_KEY);
        appToken = Prefs.getString(this, Prefs.APP_TOKEN);
        Call<ShowSeriesModel> showSeriesResponse = showApi.getShowDetails(appToken, String.valueOf(programmeId), userId);
        showSeriesResponse.enqueue(new Callback<ShowSeriesModel>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(@NonNull Call<ShowSeriesModel> call, @NonNull Response<ShowSeriesModel> response) {


                if (response.isSuccessful() && response.body() != null) {
                    // Element 0 of the programme list is treated as this show throughout; an empty
                    // list would throw here.
                    if (response.body().getStatus() == 1) {
                        ArrayList<ShowSeriesModel.Programmes> programesList = new ArrayList<>();
                        programesList = response.body().getData().getProgramme();
                        reminderStatus = programesList.get(0).getIs_remainder();
                        String channelName = response.body().getData().getProgramme().get(0).getChannelName();
                        int channelNumber = response.body().getData().getProgramme().get(0).getChannelNumber();
                        String titleText = response.body().getData().getProgramme().get(0).getTitle();
                        programesList.get(0).getGenre();

                        // Titles from the app-wide movie list are matched case-insensitively
                        // against this show's title. movieList is cleared first, so each reload
                        // lists its matches once.
                        movieList.clear();
                        channelAdapter.notifyDataSetChanged();
                        if (AppState.allMovies.size() > 0) {
                            for (int i = 0; i < AppState.allMovies.size(); i++) {
                                if (AppState.allMovies.get(i).getTitle().equalsIgnoreCase(titleText)) {
                                    Log.e("API", "onResponse: " + AppState.allMovies.get(i).getTitle());
                                    movieList.add(AppState.allMovies.get(i));
                                    // Becomes visible on the first title match; the check below
                                    // hides it again only when nothing matched.
                                    channelsLayout.setVisibility(View.VISIBLE);
                                    channelAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        if (movieList.size() == 0) {
                            channelsLayout.setVisibility(View.GONE);
                        }
                        // Glide decodes the image at 480 by 360. Both listener methods return
                        // false, so Glide still does its normal handling and into() sets the
                        // result on showImage.
                        RequestBuilder<Drawable> requestBuilder = Glide.with(ShowMovieActivity.this)
                                .load(programesList.get(0).getImage())
                                .override(480, 360);
                        requestBuilder.listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // On a failed load the show image is hidden and the placeholder
                                // image is shown in its place.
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

                        // Title "News" with channel "One" gives "News - One" in both the toolbar
                        // title and the collapsed label; without a channel name only the title is
                        // shown.
                        if (channelName != null) {
                            ShowMovieActivity.this.titleText.setText(titleText + " - " + channelName);
                            showNameText.setText(titleText + " - " + channelName);
                        } else {
                            ShowMovieActivity.this.titleText.setText(programesList.get(0).getTitle());
                            showNameText.setText(programesList.get(0).getTitle());
                        }

                        descriptionText.setText(programesList.get(0).getDescription());
                        // The reminder and favourite icons follow the flags from the server, so
                        // every reload overwrites any change made locally.
                        if (reminderStatus == 1) {
                            reminderButton.setImageResource(R.drawable.ic_reminder_selecte);
                        } else {
                            reminderButton.setImageResource(R.drawable.ic_reminders);
                        }

                        if (programesList.get(0).is_fevorite == 1) {
                            favouriteButton.setImageResource(R.drawable.ic_favorites);
                        } else {
                            favouriteButton.setImageResource(R.drawable.ic_unfavorites);
                        }

                        ArrayList<ShowSeriesModel.List> programesListtimewise = new ArrayList<>();
                        ArrayList<ShowSeriesModel.List> programesList1 = new ArrayList<>();
                        programesListtimewise = response.body().getData().getList();
                        Calendar calendar = Calendar.getInstance();
                        // Keeps only airings whose start in epoch milliseconds is after the
                        // current time; each check takes a fresh Calendar for "now", and the
                        // adapter receives only these kept entries.
                        for (int i = 0; i < programesListtimewise.size(); i++) {
                            calendar.setTimeInMillis(Long.parseLong(programesListtimewise.get(i).getStart()));
                            if (calendar.after(Calendar.getInstance())) {
                                programesList1.add(programesListtimewise.get(i));
                            }
                        }

                        Log.e("programesListAfterTime", "onResponse: programesListAfterTime === > " + programesList1.size());
                        Log.e("programesListAfterTime", "onResponse: programesList === >" + programesListtimewise.size());

                        if (!programesListtimewise.isEmpty()) {
                            // The time label uses the first entry of the unfiltered list, so it
                            // may show an airing that has already started.
                            String startTime = programesListtimewise.get(0).getStart_at();
                            String endTime = programesListtimewise.get(0).getEnd_at();
                            timeText.setText(startTime + " - " + endTime);
                        }
                        if (programesList1.size() < 0) {
                            nextShowingLayout.setVisibility(View.GONE);
                        } else {
                            nextShowingLayout.setVisibility(View.VISIBLE);
                        }

                        // The adapter gets the future airings, the reminder flag, the show data
                        // and this activity as its ReloadListener, which calls back into
                        // onRetryRequested.
                        showingAdapter = new ShowingAdapter(ShowMovieActivity.this, programesList1, reminderStatus, programmeId, titleText, channelName, channelNumber, ShowMovieActivity.this, response.body().getData().getProgramme().get(0).getRef_id());
                        LinearLayoutManager mManager = new LinearLayoutManager(ShowMovieActivity.this);
                        seriesRecycler.setLayoutManager(mManager);
                        seriesRecycler.setAdapter(showingAdapter);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else if (response.body().getStatus() != 1) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(ShowMovieActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ShowMovieActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                } else if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(@NonNull final Call<ShowSeriesModel> call, @NonNull Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Returns before building a dialog when the activity is closing, since a dialog
                // needs a live window.
                if (isFinishing()) return;
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {

                    final AlertDialog alertDialog = new AlertDialog.Builder(ShowMovieActivity.this).create();
                    alertDialog.setTitle("Time Out");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Connect timed out. Please try again later.");
                    alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            // Retry starts a fresh load that shows its own spinner.
                            loadShowDetails();
                        }
                    });
                    alertDialog.show();

                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {

                    final AlertDialog alertDialog = new AlertDialog.Builder(ShowMovieActivity.this).create();
                    alertDialog.setTitle("Server Error");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Server under maintenance!!! Try after sometime");
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ShowMovieActivity.this);
                    builder.setTitle("Internet Connection");
                    builder.setCancelable(false);
                    builder.setMessage("Internet is slow. Please check internet connection.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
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
     * Keeps the toolbar title blank while the bar is expanded. When it collapses fully, the app
     * name and the show-name label appear; they are hidden again on the first offset change after
     * that.
     */
    private void setupToolbar() {

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(" ");
        collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.colorPrimary));

        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            int scrollRange = -1;

            boolean wasCollapsed = false;

            @Override

            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The total range is read on the first callback, once layout is done, and then
                // cached in scrollRange.
                if (scrollRange == -1) {

                    scrollRange = appBarLayout.getTotalScrollRange();

                }

                // The offset runs from 0 down to minus the range; for example a range of 600 and
                // an offset of -600 sum to 0, which means fully collapsed.
                if (scrollRange + verticalOffset == 0) {

                    collapsingToolbar.setTitle(getString(R.string.app_name));
                    showNameText.setVisibility(View.VISIBLE);
                    wasCollapsed = true;

                } else if (wasCollapsed) {
                    // wasCollapsed makes this hide step run once per collapse instead of on every
                    // scroll step.
                    showNameText.setVisibility(View.GONE);
                    collapsingToolbar.setTitle("");
                    wasCollapsed = false;
                }
            }
        });
    }

    /**
     * Called by ShowingAdapter, and it reloads the whole screen the same way initViews does.
     */
    @Override
    public void onRetryRequested() {
        loadShowDetails();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_favourite:
                // Favourites and reminders check connectivity first and show a dialog instead of
                // calling the server when the device is offline.
                if (!NetworkUtils.isOnline(activity)) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                    alert.setCancelable(false);
                    alert.setMessage(getResources().getString(R.string.check_ur_internet))
                            .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    // Passes apiKey as the token argument; showApi must already be set by
                    // loadShowDetails.
                    addToFavourites(apiKey, String.valueOf(programmeId), userId);
                }
                break;

            case R.id.img_switch:

                // Debounce: taps at 5000 and 5800 ms give 800, which is 1000 or less, so the
                // second tap is dropped. lastClickTime is updated even for dropped taps, so a
                // steady run of taps under a second apart keeps being dropped.
                long SystemClickTime = SystemClock.uptimeMillis();
                long elOneTapTime = SystemClickTime - lastClickTime;
                lastClickTime = SystemClickTime;
                if (elOneTapTime <= 1000) {
                    return;
                }

                PackageManager packageManager = activity.getPackageManager();
                // Devices without consumer infrared reset remoteSelected and go to remote
                // selection with "show_in_app" set to true.
                if (packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)) {
                    Log.e("ShowSeriesActivity", "onClick:----12---165--> " + channelId);
                    // Splits the absolute channel number into decimal digits, most significant
                    // first: 305 inserts 5, then 0 in front of it, then 3, giving [3, 0, 5]. A
                    // channel of 0 yields an empty list.
                    int channelNumber = channelId < 0 ? -channelId : channelId;
                    List<Integer> digits = new LinkedList<>();
                    Log.e("OnAirFragment", "click:---digits switch " + digits);

                    while (channelNumber > 0) {
                        digits.add(0, channelNumber % 10);
                        channelNumber /= 10;
                    }
                    // The loop has reduced channelNumber to 0 by this point.
                    Log.e("ShowSeriesActivity", "onClick:----12----1.2.3-> " + channelNumber);

                    // The digit list, a starting index of 0 and the infrared objects built in
                    // initViews and onResume are passed to AppState.sendDigits, together with the
                    // raw channel id as text.
                    AppState.sendDigits(digits, 0, pendingTask, handler, String.valueOf(channelId), activity, settingsJson, irConfig, infraredSender, vibrator, transmitterHelper);
                } else {
                    AppState.remoteSelected = false;
                    Intent switchAppInternal = new Intent(activity, SelectRemoteActivity.class);
                    switchAppInternal.putExtra("show_in_app", true);
                    startActivity(switchAppInternal);
                }

                break;

            case R.id.iv_reminder:
                if (!NetworkUtils.isOnline(activity)) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                    alert.setCancelable(false);
                    alert.setMessage(getResources().getString(R.string.check_ur_internet))
                            .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    toggleReminder(programmeId);
                }
                break;

            default:
                break;
        }

    }


    /**
     * Order matters: the layout must be set before initViews looks up views, activity must be set
     * before initViews uses it for services and Prefs, and the click and toolbar setup need the
     * views that initViews found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_series);
        movieList.clear();
        activity = this;
        initViews();
        setClickListeners();
        setupToolbar();
    }

    /**
     * Rebuilds settingsJson on every resume, so guide settings stored while the user was on
     * another screen are picked up on return.
     */
    @Override
    public void onResume() {
        super.onResume();

        String settingsFile = Prefs.getString(activity, Prefs.STB_REMOTE_NAME)+"@"+Prefs.getString(activity, Prefs.STB_REMOTE_NAME2)+"@"+Prefs.getString(activity, Prefs.STB_REMOTE).replace(".txt","")+"_"+
                Prefs.getString(activity, Prefs.STB_REMOTE_INDEX)+".txt";
        Log.e("Settopboxmyvalyu","::::::0::::::::::onResume:::::::name:::::::: "+settingsFile);
        Log.e("Settopboxmyvalyu","::::::1::::::::::onResume:::::::STBNREMOTENAME:::::::: "+Prefs.getString(activity, Prefs.STB_REMOTE_NAME));
        Log.e("Settopboxmyvalyu",":::::::2:::::::::onResume::::::::STBNREMOTENAME2::::::: "+Prefs.getString(activity, Prefs.STB_REMOTE_NAME2));
        Log.e("Settopboxmyvalyu","::::::::3::::::::onResume:::::::STBNREMOTEINDEX:::::::: "+Prefs.getString(activity, Prefs.STB_REMOTE_INDEX));
        Log.e("Settopboxmyvalyu",":::::::::4:::::::onResume::::::::STBNREMOTE::::::: "+Prefs.getString(activity, Prefs.STB_REMOTE));
        Log.e("Settopboxmyvalyu","::::::::::5::::::onResume:::::::STBNREMOTEToTALINDEX:::::::: "+Prefs.getString(activity, Prefs.STB_REMOTE_TOTAL_INDEX));

        try {
            settingsJson=new JSONObject(Prefs.getString(activity, Prefs.stbGuideKey));

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("EXCEPTION","onResume: "+e.getLocalizedMessage());
            Log.e("EXCEPTION","onResume: "+e.getMessage());
        }

        Log.e("Settopboxmyvalyu","::::::::::::::: "+settingsJson);
    }

    /**
     * Toggles the favourite on the server. A data status of "Added" sets the filled icon, "Remove"
     * sets the empty one, and any other value leaves the icon unchanged. An unsuccessful response
     * or a network failure changes nothing and shows nothing.
     */
    private void addToFavourites(String token, String programmeId, String userId) {


        Call<AddFavouriteModel> addToFavourite = showApi.addFavourite(token, programmeId, userId);
        addToFavourite.enqueue(new Callback<AddFavouriteModel>() {
            @Override
            public void onResponse(@NonNull Call<AddFavouriteModel> call, @NonNull Response<AddFavouriteModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        AddFavouriteModel.FavouriteData favouriteData = response.body().getData();
                        if (favouriteData.getStatus().equalsIgnoreCase("Added")) {
                            favouriteButton.setImageResource(R.drawable.ic_favorites);
                        } else if (favouriteData.getStatus().equalsIgnoreCase("Remove")) {
                            favouriteButton.setImageResource(R.drawable.ic_unfavorites);
                        }
                    } else if (response.body().getStatus() != 1) {
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                }


            }

            @Override
            public void onFailure(@NonNull Call<AddFavouriteModel> call, @NonNull Throwable t) {

            }
        });
    }
}
