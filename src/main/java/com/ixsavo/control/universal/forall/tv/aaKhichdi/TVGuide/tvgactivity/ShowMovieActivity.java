/*
 * Shows the details of one TV programme, fetched from the server by the programme id passed in the
 * launching intent, and lets the user mark it as a favourite, set or clear a reminder, and switch
 * the set-top box to its channel over infrared. onCreate stores hostActivity, then initViews finds
 * the views, reads the intent extras and starts loadShowDetails. That call's callback fills the
 * header, the matching-movies list and the upcoming-showings list. The reminder toggle goes to the
 * server first; on "Added" it rewrites the local reminder rows and their alarms, on "Removed" it
 * deletes them, and both paths reload the details. onResume parses the settings JSON that the
 * channel-switch tap later hands on with the digits.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.tvgactivity;

import android.app.Activity;
import android.app.AlarmManager;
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
import com.ixsavo.control.universal.forall.tv.aaKhichdi.INModel.MovieModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.INModel.ReminderModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.INModel.ShowSeriesModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.Service.NotificationRecevier;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.adapter.ChannelAdapter;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.adapter.NextShowingAdapter;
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

import irmanager.IrManager;
import transmitter.IrTransmitter;
import ircode.IrCode;
import database.ReminderDatabase;
import cache.SearchCache;

/**
 * Also acts as the NextShowingAdapter listener, so the upcoming-showings list can ask this screen
 * to reload through onReload.
 */
public class ShowMovieActivity extends AppCompatActivity implements View.OnClickListener, NextShowingAdapter.Listener {

    ImageView showImage, favouriteIcon, switchImage;
    TextView titleText, timeText, descriptionText, showNameText, favouriteText, reminderText;
    /**
     * programmeId and channelId come from intent extras and default to 0 when absent; isReminder
     * is overwritten from the first programme on each details load.
     */
    int programmeId, channelId, isReminder;
    /**
     * userId, locationName and deviceId are re-read from preferences on every details load, and
     * onClick reads them from here; channelName and language come from the intent.
     */
    String userId, locationName, channelName, language, deviceId;
    LinearLayout nextShowingLayout, channelsLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    RecyclerView recyclerView, channelRecyclerView;
    public ImageView reminderButton, placeholderView, backButton;
    private ApiService apiService;
    NextShowingAdapter nextShowingAdapter;
    ReminderDatabase reminderDatabase;
    /**
     * Stays null until onResume parses the stored settings; a failed parse keeps whatever value it
     * held before.
     */
    JSONObject settingsJson = null;

    ActivityHelper activityHelper;
    /**
     * Index into ShowDetailsCache.programmes and SearchCache.shows, so the reminder flag cached
     * for this row can be updated after a toggle.
     */
    int position;
    /**
     * Set to this in onCreate before initViews, which uses it for helpers, the IR manager and the
     * channel adapter.
     */
    Activity hostActivity;

    private IrManager irManager;
    IrTransmitter irTransmitter;
    IrCode irCode;
    Vibrator vibrator;

    ChannelAdapter channelAdapter;
    /**
     * The same list object is handed to ChannelAdapter, so loads must clear and refill it in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<MovieModel.Datum> relatedMovies = new ArrayList<>();

    /**
     * Static forwarders to instance members, called from the anonymous callbacks and listeners
     * below.
     */
    static CollapsingToolbarLayout getCollapsingToolbar(ShowMovieActivity showMovieActivity) {
        return showMovieActivity.collapsingToolbar;
    }

    static void refreshDetails(ShowMovieActivity showMovieActivity) {
        showMovieActivity.loadShowDetails();
    }

    static void showErrorOnUiThread(ShowMovieActivity showMovieActivity, String str, String str2, String network) {
        showMovieActivity.showErrorDialog(str, str2, network);
    }

    Runnable switchRunnable;
    /**
     * Uptime of the last switch tap, compared in onClick so that repeated taps within a second are
     * ignored.
     */
    private long lastSwitchClickTime = 0;
    /**
     * Created with the activity, so it posts to the main thread; passed on with the digits to
     * send.
     */
    private final Handler handler = new Handler();


    /**
     * Posts the favourite toggle. A status of 1 updates the icon, label and colour from the status
     * text in the returned data. Any other status shows a toast. An unsuccessful reply, a null
     * body or a network failure changes nothing on screen.
     */
    private void updateFavourite(String deviceId, String programId, String channelName) {
        apiService.addFavourite(deviceId, programId, channelName).enqueue(new Callback<AddFavouriteModel>() {
            @Override
            public void onResponse(Call<AddFavouriteModel> call, Response<AddFavouriteModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        AddFavouriteModel.FavouriteData favouriteData = response.body().getData();
                        // Compared case-insensitively; a status other than "Added" or "Remove"
                        // leaves the views as they are.
                        if (favouriteData.getStatus().equalsIgnoreCase("Added")) {
                            favouriteIcon.setImageResource(DrawableRes.ic_favorites);
                            favouriteText.setText(StringRes.favorites);
                            favouriteText.setTextColor(Color.parseColor("#d84424"));
                        } else if (favouriteData.getStatus().equalsIgnoreCase("Remove")) {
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

            @Override
            public void onFailure(Call<AddFavouriteModel> call, Throwable t) {
            }
        });
    }

    /**
     * Toggles the reminder on the server, which answers "Added" or "Removed", then brings local
     * alarms and reminder rows into line. The local userId and deviceId read from preferences
     * shadow the fields of the same names.
     */
    private void updateReminder(int programmeId) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);

        // Not cancelable, so the user cannot tap again until the response or failure callback
        // dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(hostActivity);
        progressDialog.setMessage(getString(StringRes.loading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        String userId = String.valueOf(PrefsHelper.getInt(hostActivity, PrefsHelper.USER_ID));
        String deviceId = PrefsHelper.getString(hostActivity, PrefsHelper.DEVICE_ID);

        Log.e("getShowTime", "getShowTime: programe_id == >" + programmeId);
        apiService.getShowTime(deviceId, String.valueOf(programmeId), userId).enqueue(new Callback<ReminderModel>() {
            @Override
            public void onResponse(Call<ReminderModel> call, Response<ReminderModel> response) {
                // Dismissed first, so every response path closes the spinner, including
                // unsuccessful replies.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().getStatus() == 1) {
                        Log.e("getShowTime", "onResponse: kkkkkkkk");
                        String message = response.body().getMessage();
                        // Each entry is one showing; its start is a string of epoch milliseconds,
                        // parsed below with Long.parseLong.
                        ArrayList<ReminderModel.List> programesList = response.body().getData().getList();

                        if (message.equalsIgnoreCase("Added")) {
                            // Title, channel name and number are taken from the first programme
                            // only, which must exist when the message is "Added".
                            String name = response.body().getData().getProgramme().get(0).getTitle();
                            String channelName = response.body().getData().getProgramme().get(0).getChannelName();
                            int channelNumber = response.body().getData().getProgramme().get(0).getChannelNumber();
                            // Only emptiness is checked, so when a cache list is non-empty,
                            // position must be a valid index into it.
                            if (ShowDetailsCache.programmes.size() > 0) {
                                ShowDetailsCache.programmes.get(position).setIs_remainder(1);
                            }
                            if (SearchCache.shows.size() > 0) {
                                SearchCache.shows.get(position).setIs_remainder(1);
                            }
                            reminderButton.setImageResource(DrawableRes.ic_reminder_selecte);

                            // Cancels and deletes every stored alarm for this programme once the
                            // server has added the reminder, before the new alarms are written. A
                            // failed request leaves them as they were.
                            ArrayList<Integer> listOfId = new ArrayList<>();
                            // Column 0 of each row is used as a PendingIntent request code. Cancel
                            // matches on request code and the intent's component; extras are not
                            // compared, so a bare intent to the receiver is enough.
                            Cursor data = reminderDatabase.getReminderIds(programmeId);
                            if (data.getCount() != 0) {
                                while (data.moveToNext()) {
                                    listOfId.add(data.getInt(0));
                                }
                                for (int i = 0; i < listOfId.size(); i++) {
                                    Log.e("ListOfId", "onClick: listOfID ShowSeriesActivity Button ======>>>> " + listOfId.get(i));
                                    Intent intent = new Intent(hostActivity, NotificationRecevier.class);
                                    PendingIntent sender = PendingIntent.getBroadcast(hostActivity, listOfId.get(i), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager alarmManager = (AlarmManager) hostActivity.getSystemService(Context.ALARM_SERVICE);
                                    Objects.requireNonNull(alarmManager).cancel(sender);
                                }

                                reminderDatabase.deleteRemindersForProgramme(String.valueOf(programmeId));

                            }

                            // Only showings whose start is still in the future get a database row
                            // and an alarm; past ones are skipped.
                            for (int i = 0; i < programesList.size(); i++) {
                                Calendar programStartTime = Calendar.getInstance();
                                programStartTime.setTimeInMillis(Long.parseLong(programesList.get(i).getStart()));
                                Calendar currentTime = Calendar.getInstance();
                                if (programStartTime.after(currentTime)) {
                                    // The returned row id doubles as the alarm's request code and
                                    // is sent to the receiver as the "id" extra.
                                    long insertId = reminderDatabase.insertReminder(programmeId, name, programesList.get(i).getDate(), programesList.get(i).getStart(),
                                            programesList.get(i).getEnd(), channelName, channelNumber, deviceId, programesList.get(i).getId(), "" + response.body().getData().getProgramme().get(0).getRef_id());
                                    Intent intent = new Intent(ShowMovieActivity.this, NotificationRecevier.class);
                                    intent.putExtra("id", insertId);
                                    intent.putExtra("programeName", name);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(ShowMovieActivity.this,
                                            (int) insertId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                                    AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                                    // Lead time in milliseconds from the "before_time" minutes
                                    // preference, for example 10 gives 10 × 60 × 1000 = 600000, so
                                    // the alarm fires ten minutes before the start. The product is
                                    // computed in int, so it overflows above 35791 minutes.
                                    long mills = (PrefsHelper.getInt(hostActivity, "before_time") * 60 * 1000);
                                    if (alarmManager != null) {
                                        // Both calls use the same PendingIntent, and AlarmManager
                                        // replaces an alarm already set for that PendingIntent.
                                        // The exact, idle-allowed one-shot from the second call is
                                        // the one that stays scheduled.
                                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, Long.parseLong(programesList.get(i).getStart()) - mills, 1000 * 60 * 60 * 24, pendingIntent);
                                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, Long.parseLong(programesList.get(i).getStart()) - mills, pendingIntent);
                                    }
                                }
                            }
                            // Reloads the whole screen, so the reminder icon and the
                            // upcoming-showings adapter show the server's new state.
                            refreshDetails(ShowMovieActivity.this);
                        } else if (message.equalsIgnoreCase("Removed")) {
                            reminderButton.setImageResource(DrawableRes.ic_reminders);
                            if (ShowDetailsCache.programmes.size() > 0) {
                                ShowDetailsCache.programmes.get(position).setIs_remainder(0);
                            }
                            if (SearchCache.shows.size() > 0) {
                                SearchCache.shows.get(position).setIs_remainder(0);
                            }
                                ArrayList<Integer> listOfId = new ArrayList<>();
                                Cursor data = reminderDatabase.getReminderIds(programmeId);
                                if (data.getCount() != 0) {
                                    while (data.moveToNext()) {
                                        listOfId.add(data.getInt(0));
                                    }
                                    for (int i = 0; i < listOfId.size(); i++) {
                                        Log.e("ListOfId", "onClick: listOfID ShowSeriesActivity In API  ======>>>> " + listOfId.get(i));
                                        Intent intent = new Intent(hostActivity, NotificationRecevier.class);
                                        PendingIntent sender = PendingIntent.getBroadcast(hostActivity, listOfId.get(i), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                        AlarmManager alarmManager = (AlarmManager) hostActivity.getSystemService(Context.ALARM_SERVICE);
                                        Objects.requireNonNull(alarmManager).cancel(sender);
                                    }
                                    reminderDatabase.deleteRemindersForProgramme(String.valueOf(programmeId));
                                }
                            refreshDetails(ShowMovieActivity.this);
                        }
                        // The progress dialog is already dismissed when any response arrives.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else if (response.body().getStatus() == 1) {
                        Toast.makeText(hostActivity, getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(hostActivity, getString(StringRes.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ReminderModel> call, Throwable t) {
                // On failure the spinner is closed and the error logged; reminder state, alarms
                // and rows stay as they were.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("getShowTime", "onFailure: t.getMessage == >" + t.getMessage());
            }
        });
    }

    /**
     * Fetches the programme and its showings and rebuilds every section of the screen. It also
     * re-creates the apiService field that updateFavourite relies on, so it must run before any
     * favourite tap. initViews ensures this by calling it during onCreate.
     */
    private void loadShowDetails() {
        apiService = ApiClient.getClient().create(ApiService.class);

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(StringRes.loading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.e("programe_id", "getShowDetails: programe_id " + programmeId);
        userId = String.valueOf(PrefsHelper.getInt(this, PrefsHelper.USER_ID));
        locationName = PrefsHelper.getString(this, PrefsHelper.LOCATION);
        deviceId = PrefsHelper.getString(this, PrefsHelper.DEVICE_ID);

        Call<ShowSeriesModel> call = apiService.getShowDetails(deviceId, String.valueOf(programmeId), userId);
        call.enqueue(new Callback<ShowSeriesModel>() {
            @Override
            public void onFailure(Call<ShowSeriesModel> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Dialogs are skipped once the activity is finishing, since they cannot attach to
                // a closing window.
                if (isFinishing()) return;
                // The failure is classified by its text. Timeouts get a retry dialog that cannot
                // be cancelled. Handshake or connect failures get an OK-only maintenance dialog
                // with no retry. Everything else gets a cancelable network dialog with retry.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    showErrorOnUiThread(ShowMovieActivity.this, getResources().getString(StringRes.time_out), getResources().getString(StringRes.connect_time_out), "timeout");
                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {
                    AlertDialog alertDialog = new AlertDialog.Builder(ShowMovieActivity.this).create();
                    alertDialog.setTitle(getString(StringRes.server_error));
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage(getString(StringRes.server_under_maintenance_try_after_sometime));
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(StringRes.ok_), (dialog, which) -> dialog.dismiss());
                    alertDialog.show();
                } else {
                    showErrorOnUiThread(ShowMovieActivity.this, getResources().getString(StringRes.network_error), getResources().getString(StringRes.network_offline), "network");
                }
            }

            @Override
            public void onResponse(Call<ShowSeriesModel> call, Response<ShowSeriesModel> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().getStatus() == 1) {
                        ArrayList<ShowSeriesModel.Programmes> programme = new ArrayList<>();
                        // Only the first programme is read, so an empty programme list throws
                        // here.
                        programme = response.body().getData().getProgramme();
                        isReminder = programme.get(0).getIs_remainder();
                        String channelName = programme.get(0).getChannelName();
                        int channelNumber = programme.get(0).getChannelNumber();
                        String title = programme.get(0).getTitle();
                        String genereType = programme.get(0).getGenre();

                        relatedMovies.clear();
                        // The adapter is told about the emptied list before any refill, so it
                        // never keeps rows from an earlier load.
                        channelAdapter.notifyDataSetChanged();
                        if (AppState.movieList.size() > 0) {
                            // Collects every movie whose title matches case-insensitively, for
                            // example "Inception" and "INCEPTION". Each match shows the channels
                            // section and refreshes the adapter.
                            for (int i = 0; i < AppState.movieList.size(); i++) {
                                if (AppState.movieList.get(i).getTitle().equalsIgnoreCase(title)) {
                                    Log.e("API", "onResponse: "+AppState.movieList.get(i).getTitle() );
                                    relatedMovies.add(AppState.movieList.get(i));
                                    channelsLayout.setVisibility(View.VISIBLE);
                                    channelAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        // Hides the channels section when no title matched. relatedMovies is
                        // cleared before each load collects its matches.
                        if (relatedMovies.size() == 0) {
                            channelsLayout.setVisibility(View.GONE);
                        }

                        // Loads the programme image downscaled to 480 by 360. Returning false from
                        // both listener methods lets Glide carry on with its own handling of the
                        // target.
                        Glide.with(ShowMovieActivity.this)
                                .load(programme.get(0).getImage()).override(480, 360)
                                .listener(new RequestListener() {
                                    // Helper for the raw-typed onResourceReady, which casts its
                                    // resource to Drawable before calling here; it hides the
                                    // placeholder and shows the image.
                                    public boolean handleImageReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                        placeholderView.setVisibility(View.GONE);
                                        showImage.setImageDrawable(resource);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                                        return handleImageReady((Drawable) o, o2, target, dataSource, b);
                                    }

                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                        showImage.setVisibility(View.GONE);
                                        placeholderView.setVisibility(View.VISIBLE);
                                        return false;
                                    }
                                })
                                .into(showImage);

                        // With a channel name the header reads "Title - Channel"; without one it
                        // is the title alone.
                        if (channelName != null) {
                            titleText.setText(title + " - " + channelName);
                            showNameText.setText(title + " - " + channelName);
                        } else {
                            titleText.setText(programme.get(0).getTitle());
                            showNameText.setText(programme.get(0).getTitle());
                        }
                        descriptionText.setText((programme.get(0).getDescription()));

                        if (isReminder == 1) {
                            reminderButton.setImageResource(DrawableRes.ic_reminder_selecte);
                        } else {
                            reminderButton.setImageResource(DrawableRes.ic_reminders);
                        }

                        // A value of 1 marks a favourite; any other value shows the unfavourite
                        // state.
                        if (programme.get(0).is_fevorite == 1) {
                            favouriteIcon.setImageResource(DrawableRes.ic_favorites);
                            favouriteText.setText(StringRes.favorites);
                            favouriteText.setTextColor(Color.parseColor("#d84424"));
                        } else {
                            favouriteIcon.setImageResource(DrawableRes.ic_unfavorites);
                            favouriteText.setText(StringRes.unfavourite);
                            favouriteText.setTextColor(Color.parseColor("#7c7c7c"));
                        }

                        ArrayList<ShowSeriesModel.List> programesList = new ArrayList<>();
                        ArrayList<ShowSeriesModel.List> listAfterCurrenTime = new ArrayList<>();
                        programesList = response.body().getData().getList();

                        // One Calendar is reused for every start time, while the current time is
                        // sampled afresh on each pass.
                        Calendar programAfterTime = Calendar.getInstance();
                        for (int i = 0; i < programesList.size(); i++) {
                            programAfterTime.setTimeInMillis(Long.parseLong(programesList.get(i).getStart()));
                            Calendar currentTime = Calendar.getInstance();
                            if (programAfterTime.after(currentTime)) {
                                listAfterCurrenTime.add(programesList.get(i));
                            }
                        }
                        Log.e("programesListAfterTime", "onResponse: programesListAfterTime === > " + listAfterCurrenTime.size());
                        Log.e("programesListAfterTime", "onResponse: programesList === >" + programesList.size());
                        // The time label uses the server-formatted start and end of the first
                        // showing in the full list, whether or not that showing has already
                        // started.
                        if (!programesList.isEmpty()) {
                            String start_at = programesList.get(0).getStart_at();
                            String end_at = programesList.get(0).getEnd_at();

                            timeText.setText(start_at + " - " + end_at);
                        }

                        if (listAfterCurrenTime.size() < 0) {
                            nextShowingLayout.setVisibility(View.GONE);
                        } else {
                            nextShowingLayout.setVisibility(View.VISIBLE);
                        }

                        // A new adapter is built on every load with only the future showings, the
                        // current reminder flag and this activity as its listener for onReload.
                        nextShowingAdapter = new NextShowingAdapter(ShowMovieActivity.this, listAfterCurrenTime, isReminder, programmeId, title, channelName, channelNumber, ShowMovieActivity.this, response.body().getData().getProgramme().get(0).getRef_id());

                        LinearLayoutManager manager = new LinearLayoutManager(ShowMovieActivity.this);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(nextShowingAdapter);

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else if (response.body().getStatus() == 1) {
                        Toast.makeText(ShowMovieActivity.this, getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ShowMovieActivity.this, getString(StringRes.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Sets an empty title and the scrim colour, then switches the title and the show-name text as
     * the app bar collapses and expands.
     */
    private void setupCollapsingToolbar() {
        collapsingToolbar = findViewById(IdRes.collapsing_toolbar);
        collapsingToolbar.setTitle(" ");
        collapsingToolbar.setContentScrimColor(getResources().getColor(ColorRes.colorPrimary));
        AppBarLayout appBarLayout = findViewById(IdRes.appbar);
        appBarLayout.setExpanded(true);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // -1 marks the scroll range as not yet read; it is fetched on the first offset
            // callback, once the layout has been measured.
            int scrollRange = -1;
            boolean collapsed = false;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // Fully collapsed when the offset equals minus the range, for example range 300
                // and offset -300 sum to 0. The collapsed flag makes the expand branch run only
                // once per transition instead of on every offset change.
                if (scrollRange + verticalOffset == 0) {
                    getCollapsingToolbar(ShowMovieActivity.this).setTitle(getString(StringRes.app_name));
                    showNameText.setVisibility(View.VISIBLE);
                    collapsed = true;
                } else if (collapsed) {
                    showNameText.setVisibility(View.GONE);
                    getCollapsingToolbar(ShowMovieActivity.this).setTitle("");
                    collapsed = false;
                }
            }
        });
    }

    private void setClickListeners() {
        favouriteIcon.setOnClickListener(this);
        reminderButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        switchImage.setOnClickListener(this);
    }

    /**
     * Must run after setContentView and after hostActivity is set. It prepares the IR objects,
     * binds the views and the channel adapter, reads the intent extras and finally starts the
     * first details load.
     */
    private void initViews() {
        activityHelper = new ActivityHelper(hostActivity);
        vibrator = (Vibrator) hostActivity.getSystemService(VIBRATOR_SERVICE);

        irManager = new IrManager(hostActivity.getApplication());
        // The detected transmitter type is stored back on the manager and used to build the
        // transmitter.
        TransmitterType transmitterType = irManager.getTransmitterType();
        irManager.setTransmitterType(transmitterType);
        irTransmitter = new IrTransmitter(transmitterType);

        favouriteText = findViewById(IdRes.tv_favourite);
        reminderText = findViewById(IdRes.tv_reminder);
        switchImage = findViewById(IdRes.img_switch);
        channelsLayout = findViewById(IdRes.ll_channels);
        recyclerView = findViewById(IdRes.rv_show_series);
        channelRecyclerView = findViewById(IdRes.rv_show_channel);
        // Bound to relatedMovies before any load, so later in-place changes to that list show up
        // once the adapter is notified.
        channelAdapter = new ChannelAdapter(hostActivity, relatedMovies);
        channelRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        channelRecyclerView.setAdapter(channelAdapter);
        nextShowingLayout = findViewById(IdRes.ll_next_showing);
        showImage = findViewById(IdRes.iv_show_img);
        showNameText = findViewById(IdRes.tv_show_name);
        favouriteIcon = findViewById(IdRes.iv_favourite);
        reminderButton = findViewById(IdRes.iv_reminder);
        placeholderView = findViewById(IdRes.iv_placeHolder);
        backButton = findViewById(IdRes.iv_back);
        titleText = findViewById(IdRes.tv_title);
        descriptionText = findViewById(IdRes.tv_description1);
        timeText = findViewById(IdRes.tv_time);
        reminderDatabase = new ReminderDatabase(ShowMovieActivity.this);

        Intent intent = getIntent();
        if (intent != null) {
            // Extra keys must match the sender's exactly; missing ints default to 0 and missing
            // strings to null.
            programmeId = intent.getIntExtra("programe_id", 0);
            channelId = intent.getIntExtra("channel_id", 0);
            channelName = intent.getStringExtra("channel_name");
            language = intent.getStringExtra("language");
            position = intent.getIntExtra("postion", 0);

        }

        loadShowDetails();
    }

    /**
     * Retry button handler for showErrorDialog: closes the dialog and repeats the details load.
     */
    private void onRetryClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        loadShowDetails();
    }

    private void showErrorDialog(String title, String message, String errorType) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        // Only "network" errors can be dismissed by tapping outside; a "timeout" leaves retry as
        // the only way out.
        alertDialog.setCancelable(errorType.equals("network"));
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(StringRes.retry), this::onRetryClicked);
        alertDialog.show();
    }


    /**
     * Both buttons only close the dialog; nothing is retried from here.
     */
    private void showNetworkErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(StringRes.network_error));
        builder.setMessage(getResources().getString(StringRes.network_offline)).setPositiveButton(getResources().getString(StringRes.retry), (dialog, which) -> dialog.dismiss()).
                setNegativeButton(getResources().getString(StringRes.cancel), (dialog, id) -> dialog.dismiss()).show();
    }


    @Override
    public void onReload() {
        loadShowDetails();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.iv_favourite) {
            if (!NetworkChecker.isNetworkAvailable(hostActivity)) {
                showNetworkErrorDialog();
            } else {
                // Passes the fields read by the last details load; updateFavourite forwards its
                // three arguments to the server in this order.
                updateFavourite(locationName, String.valueOf(programmeId), userId);
            }
        } else if (v.getId() == IdRes.iv_reminder) {
            if (!NetworkChecker.isNetworkAvailable(hostActivity)) {
                showNetworkErrorDialog();
            } else {

                updateReminder(programmeId);
            }

        } else if (v.getId() == IdRes.iv_back) {
            onBackPressed();
        } else if (v.getId() == IdRes.img_switch) {
            // Every tap updates the timestamp, even an ignored one, so taps kept under 1000 ms
            // apart are all ignored. A first tap passes, because the stored time starts at 0.
            long now = SystemClock.uptimeMillis();
            long diff = now - lastSwitchClickTime;
            lastSwitchClickTime = now;
            if (diff > 1000L) {
            if (AppUtils.isRemoteConnected(hostActivity)) {
                Log.e("ShowSeriesActivity", "onClick:----12---165--> " + channelId);
                int channelnumber = channelId;
                // A negative channel id is made positive before being split into digits.
                if (channelnumber < 0) {
                    channelnumber = -channelnumber;
                }

                // Split the channel number into its digits, most significant first
                List<Integer> digitInt = new LinkedList<>();
                Log.e("OnAirFragment", "click:---digits switch " +digitInt );
                // Each digit is inserted at the front. For 305: 5 gives [5], 0 gives [0, 5], 3
                // gives [3, 0, 5]. A channel of 0 yields an empty list, and the loop always leaves
                // channelnumber at 0.
                while (channelnumber > 0) {
                    digitInt.add(0, (channelnumber % 10));
                    channelnumber = channelnumber / 10;
                }
                Log.e("ShowSeriesActivity", "onClick:----12----1.2.3-> " + channelnumber);

                // Hands the digit list, starting index 0, the handler, the parsed settings and the
                // IR objects to AppState.sendDigits.
                AppState.sendDigits(digitInt, 0, switchRunnable, handler, String.valueOf(channelId), hostActivity, settingsJson, irCode, irTransmitter, vibrator, irManager);
            } else {
                // Without a connected remote, the remote-selection screen opens instead, with
                // show_in_app set to true.
                AppState.remoteSelectionOpen = false;
                Intent intent = new Intent(hostActivity, SelectRemoteActivity.class);
                intent.putExtra("show_in_app", true);
                startActivity(intent);
            }
            }
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_show_series);
        relatedMovies.clear();
        hostActivity = this;
        initViews();
        setClickListeners();
        setupCollapsingToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();

        String name = PrefsHelper.getString(hostActivity, PrefsHelper.STB_REMOTE_NAME) + "@" + PrefsHelper.getString(hostActivity, PrefsHelper.STB_REMOTE_NAME2) + "@" + PrefsHelper.getString(hostActivity, PrefsHelper.STB_REMOTE).replace(".txt", "") + "_" + PrefsHelper.getString(hostActivity, PrefsHelper.STB_REMOTE_INDEX) + ".txt";
        Log.e("Settopboxmyvalyu", "::::::0::::::::::onResume:::::::name:::::::: " + name);

        Log.e("Settopboxmyvalyu", "::::::1::::::::::onResume:::::::STBNREMOTENAME:::::::: " + PrefsHelper.getString(hostActivity, PrefsHelper.STB_REMOTE_NAME));
        Log.e("Settopboxmyvalyu", ":::::::2:::::::::onResume::::::::STBNREMOTENAME2::::::: " + PrefsHelper.getString(hostActivity, PrefsHelper.STB_REMOTE_NAME2));
        Log.e("Settopboxmyvalyu", "::::::::3::::::::onResume:::::::STBNREMOTEINDEX:::::::: " + PrefsHelper.getString(hostActivity, PrefsHelper.STB_REMOTE_INDEX));
        Log.e("Settopboxmyvalyu", ":::::::::4:::::::onResume::::::::STBNREMOTE::::::: " + PrefsHelper.getString(hostActivity, PrefsHelper.STB_REMOTE));
        Log.e("Settopboxmyvalyu", "::::::::::5::::::onResume:::::::STBNREMOTEToTALINDEX:::::::: " + PrefsHelper.getString(hostActivity, PrefsHelper.STB_REMOTE_TOTAL_INDEX));

        try {
            settingsJson = new JSONObject(PrefsHelper.getString(hostActivity, PrefsHelper.SETTINGS_JSON));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("EXCEPTION", "onResume: " + e.getLocalizedMessage());
            Log.e("EXCEPTION", "onResume: " + e.getMessage());
        }
        Log.e("Settopboxmyvalyu", "::::::::::::::: " + settingsJson);

    }


}
