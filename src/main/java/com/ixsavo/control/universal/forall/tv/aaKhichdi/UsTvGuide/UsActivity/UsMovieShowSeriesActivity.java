/*
 * Shows the detail screen for one programme, with a remote-style shortcut that switches the TV to
 * the programme's channel. initViews reads the programme id from the launching intent and starts
 * loadShowDetails. loadShowDetails fills the title, image, description, reminder and favourite
 * state, the channels whose movie title matches, and the upcoming showings. Favourite and reminder
 * taps each call the API and update the icons from the reply; a reminder reply also cancels,
 * deletes, adds or schedules local alarm rows in ReminderDatabase. The switch icon sends the
 * channel number as IR digits, or opens the remote picker when the device has no IR emitter.
 * Callbacks share programmeId, position, the user, language and country fields refreshed on each
 * load, and the channels list that channelAdapter displays.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.UsTvGuide.UsActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.Service.NotificationRecevier;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UsModel.UsAddFavouriteModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UsModel.UsMovieModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UsModel.UsReminderModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UsModel.UsShowSeriesModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;

import adapters.ChannelAdapter;
import adapters.ShowDetailsCache;
import adapters.ShowSeriesAdapter;

import api.ApiClient;
import api.ApiService;

import connection.PrefsHelper;

import database.ReminderDatabase;

import infrared.IrManager;

import ircodes.IrCode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import network.NetworkChecker;

import remote.AppState;

import resources.ColorRes;
import resources.DrawableRes;
import resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;

import search.SearchCache;

import transmitter.IrTransmitter;

import util.AdManager;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UsMovieShowSeriesActivity extends AppCompatActivity implements View.OnClickListener, ShowSeriesAdapter.ShowSeriesRetryListener {
    public ImageView backIcon;
    public ImageView placeHolderImage;
    /**
     * Created on the thread that builds the activity, normally the main thread, so work posted to
     * it by AppState.sendDigits runs there.
     */
    private final Handler handler = new Handler();
    private String channelName;
    /**
     * Taken from the "postion" intent extra and used as the index into ShowDetailsCache.details
     * and SearchCache.searchShows when the reminder flag changes, so the list screens show the new
     * state.
     */
    int position;
    /**
     * Set from the first programme of each details response (1 means a reminder is set) and handed
     * to each new ShowSeriesAdapter.
     */
    int isReminder;
    /**
     * Rebuilt from preferences in every onResume; if parsing fails it keeps its previous value,
     * which is null before the first success. It is passed to AppState.sendDigits.
     */
    JSONObject remoteJson = null;
    private ShowSeriesAdapter showSeriesAdapter;
    Runnable runnable;
    Vibrator vibrator;
    IrTransmitter irTransmitter;
    IrCode irCode;
    /**
     * Shared by reference with channelAdapter, so loadShowDetails clears and refills this same
     * list and then notifies the adapter instead of building a new one.
     */
    ArrayList<UsMovieModel.Datum> channels = new ArrayList<>();
    RecyclerView channelRecyclerView;
    public int channelId;
    public int programmeId;
    private Activity activity;
    ChannelAdapter channelAdapter;
    private RecyclerView showSeriesRecyclerView;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView showImage;
    private ImageView favouriteIcon;
    public ImageView reminderIcon;
    private TextView titleView;
    private String userId, languageCode;
    private ImageView switchIcon;
    private String language;
    private TextView descriptionView;
    private TextView showNameView;
    private ApiService apiService;
    private LinearLayout nextShowingLayout;
    private LinearLayout channelsLayout;
    private TextView timeView;
    private TextView favouriteText;
    private TextView reminderText;
    private ReminderDatabase reminderDatabase;
    private String countryCode;
    private IrManager irManager;
    /**
     * Uptime of the last switch tap, ignored or not, used by onClick to skip repeat taps; it
     * starts at 0.
     */
    private long lastClickTime;

    /**
     * Sends the favourite request and sets the icon, label and colour from the server's message.
     * "Added" shows the favourite state and "Removed" shows the unfavourite state, compared
     * without case. Any other message leaves the views as they were, and a failed request is
     * silent.
     */
    private void toggleFavourite(String showId, String userId, String languageCode) {
        Call<UsAddFavouriteModel> favouriteCall;
        // userId and languageCode come from the fields that loadShowDetails fills. initViews calls
        // it before any click listener is attached, so they are set before the first tap.
        favouriteCall = apiService.addFavourite(showId, userId, languageCode);
        favouriteCall.enqueue(new Callback<UsAddFavouriteModel>() {
            @Override
            public void onResponse(@NonNull Call<UsAddFavouriteModel> call, @NonNull Response<UsAddFavouriteModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Status "1" is the success code. Any other status, or a body that is not
                    // successful or is null, falls through to a toast or to nothing.
                    if (response.body().getStatus().equals("1")) {
                        UsAddFavouriteModel.Data data = response.body().getData();
                        if (data.getMessage().equalsIgnoreCase("Added")) {
                            favouriteIcon.setImageResource(DrawableRes.ic_favorites);
                            favouriteText.setText(StringRes.favorites);
                            favouriteText.setTextColor(Color.parseColor("#d84424"));
                        } else if (data.getMessage().equalsIgnoreCase("Removed")) {
                            favouriteIcon.setImageResource(DrawableRes.ic_unfavorites);
                            favouriteText.setText(StringRes.unfavourite);
                            favouriteText.setTextColor(Color.parseColor("#7c7c7c"));
                        }
                    } else if (response.body().getStatus().equals("1")) {
                        Toast.makeText(UsMovieShowSeriesActivity.this.getApplicationContext(), getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(UsMovieShowSeriesActivity.this.getApplicationContext(), getString(StringRes.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<UsAddFavouriteModel> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Sets or clears a reminder for the programme and keeps local alarms in step with the server.
     * The server answers "success" when the reminder was set and "Removed" when it was cleared.
     * The user, country and language are read fresh from preferences into locals that shadow the
     * fields of the same name. The blocking spinner stays up until onResponse or onFailure.
     */
    private void setReminder(int programmeId) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(StringRes.please_wait___));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // String.valueOf keeps each value as text even when the stored preference is not a String.
        String userId = String.valueOf(PrefsHelper.getPref(activity, PrefsHelper.KEY_USER_ID));
        String countryCode = String.valueOf(PrefsHelper.getPref(activity, PrefsHelper.KEY_COUNTRY_CODE));
        String languageCode = String.valueOf(PrefsHelper.getPref(activity, PrefsHelper.KEY_LANGUAGE_CODE));
        Log.e("getShowTime", "getShowTime: programe_id == >" + programmeId);
        apiService.setReminder(userId, countryCode, languageCode, String.valueOf(programmeId)).enqueue(new Callback<UsReminderModel>() {
            @Override
            public void onResponse(Call<UsReminderModel> call, Response<UsReminderModel> response1) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response1.isSuccessful() && response1.body() != null) {
                    if (response1.body().getStatus().equals("1")) {

                        Log.e("getShowTime", "onResponse: kkkkkkkk");
                        String message = response1.body().getMessage();
                        ArrayList<UsReminderModel.Programme> programes = new ArrayList<>();
                        ArrayList<UsReminderModel.Show> shows;
                        long reminderId = 0;
                        // Every showing the server returns for the programme. Only those still in
                        // the future get an alarm further down.
                        shows = response1.body().getData().getShows();
                        if (message.equalsIgnoreCase("success")) {
                            // Name, episode label and display number come from the first programme
                            // entry. They are stored with every reminder row, and the name is also
                            // passed to the receiver.
                            String programeNAme = response1.body().getData().getProgramme().get(0).getTitle();
                            String episodNumber = response1.body().getData().getProgramme().get(0).getName();
                            int episodeId = response1.body().getData().getProgramme().get(0).getDisplay_no();
                            // The guards only skip empty caches; position is trusted to point into
                            // a list that is filled.
                            if (ShowDetailsCache.details.size() > 0)
                                ShowDetailsCache.details.get(position).setIs_remainder(1);
                            if (SearchCache.searchShows.size() > 0)
                                SearchCache.searchShows.get(position).setRemainder(1);
                            reminderIcon.setImageResource(DrawableRes.ic_reminder_selecte);
                            reminderText.setTextColor(Color.parseColor("#d84424"));
                            // Once the server has set the reminder, every locally scheduled alarm
                            // for this programme is cancelled and its rows are deleted, so the
                            // showings below are rescheduled from a clean state. A failed request
                            // leaves them as they were.
                            ArrayList<Integer> listOfIds = new ArrayList<>();
                            Cursor reminderIds;
                            // Each row id for this programme was used as the PendingIntent request
                            // code when it was scheduled. Rebuilding an intent for
                            // NotificationRecevier with the same code matches that alarm, because
                            // intent matching ignores extras, so cancel can find it.
                            reminderIds = reminderDatabase.getReminderIds(programmeId);
                            if (reminderIds.getCount() != 0) {
                                while (reminderIds.moveToNext())
                                    listOfIds.add(reminderIds.getInt(0));
                                for (int i = 0; i < listOfIds.size(); i++) {
                                    Log.e("ListOfId", "onClick: listOfID ShowSeriesActivity Button ======>>>> " + listOfIds.get(i));
                                    // Cancels the alarm for each stored row by rebuilding a
                                    // PendingIntent for NotificationRecevier with that row's id as
                                    // the request code.
                                    Intent intent = new Intent(activity, NotificationRecevier.class);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, listOfIds.get(i), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager alarmManager = (AlarmManager) activity.getSystemService(ALARM_SERVICE);
                                    Objects.requireNonNull(alarmManager).cancel(pendingIntent);
                                }
                                // Rows are deleted only after every alarm has been cancelled.
                                // Deleting first would lose the ids needed to build the matching
                                // PendingIntents.
                                reminderDatabase.deleteReminders(String.valueOf(programmeId));
                            }
                            for (int i = 0; i < shows.size(); i++) {
                                Calendar reminderTime = Calendar.getInstance();
                                // getStart holds epoch milliseconds as text. Long.parseLong throws
                                // on anything else, and that would stop the callback partway
                                // through.
                                reminderTime.setTimeInMillis(Long.parseLong(shows.get(i).getStart()));
                                Calendar calendar = Calendar.getInstance();
                                // Past showings are skipped. With now at 20:00, a showing at 19:00
                                // gets no row or alarm, while one at 21:00 does.
                                if (reminderTime.after(calendar)) {
                                    // The row id returned here becomes both the "id" extra the
                                    // receiver gets and the alarm's request code. The cast to int
                                    // is the same one used when the alarms are cancelled.
                                    reminderId = reminderDatabase.addReminder(programmeId, programeNAme, shows.get(i).getShow_date(),
                                            shows.get(i).getStart(), shows.get(i).getEnd(), episodNumber, episodeId, countryCode, shows.get(i).getId(), response1.body().getData().getProgramme().get(0).getRef_id() + "");
                                    Intent intent = new Intent(UsMovieShowSeriesActivity.this, NotificationRecevier.class);
                                    intent.putExtra("id", reminderId);
                                    intent.putExtra("programeName", programeNAme);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(UsMovieShowSeriesActivity.this, (int) reminderId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager alarmManager = ((AlarmManager) getSystemService(ALARM_SERVICE));

                                    // stored lead time is in minutes
                                    long reminderTimeInMillis = PrefsHelper.getPref(activity, "before_time");
                                    // Converts minutes to milliseconds. A stored 10 gives 10 ×
                                    // 1000 × 60 = 600000, so a showing starting at 21:00 fires at
                                    // 20:50.
                                    long reminderTime2 = reminderTimeInMillis * 1000 * 60;

                                    if (alarmManager != null) {
                                        // Both calls use the same PendingIntent and trigger time.
                                        // The exact call is also allowed to fire while the device
                                        // is idle.
                                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, Long.parseLong(shows.get(i).getStart()) - reminderTime2, AlarmManager.INTERVAL_DAY, pendingIntent);
                                    }
                                    if (alarmManager != null) {
                                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, Long.parseLong(shows.get(i).getStart()) - reminderTime2, pendingIntent);
                                    }
                                }
                            }
                            // After a change, either an ad is shown or the details reload so the
                            // screen and adapter take on the server's new state. When an ad is
                            // shown, this callback does not reload.
                            if (AdManager.shouldShowAd()) {
                                AdManager.showAd(activity);
                            } else {
                                loadShowDetails();
                            }

                        } else if (message.equalsIgnoreCase("Removed")) {
                            reminderIcon.setImageResource(DrawableRes.ic_reminders);
                            reminderText.setTextColor(Color.parseColor("#7c7c7c"));
                            if (ShowDetailsCache.details.size() > 0)
                                ShowDetailsCache.details.get(position).setIs_remainder(0);
                            if (SearchCache.searchShows.size() > 0)
                                SearchCache.searchShows.get(position).setRemainder(0);
                            ArrayList<Integer> listOfID = new ArrayList<>();
                            Cursor reminderIds;
                            reminderIds = reminderDatabase.getReminderIds(programmeId);
                            if (reminderIds.getCount() != 0) {
                                while (reminderIds.moveToNext())
                                    listOfID.add(reminderIds.getInt(0));
                                for (int i = 0; i < listOfID.size(); i++) {
                                    Log.e("ListOfId", "onClick: listOfID ShowSeriesActivity In API  ======>>>> " + listOfID.get(i));
                                    Intent intent = new Intent(activity, NotificationRecevier.class);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, listOfID.get(i), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager alarmManager = (AlarmManager) activity.getSystemService(ALARM_SERVICE);
                                    Objects.requireNonNull(alarmManager).cancel(pendingIntent);
                                }
                                reminderDatabase.deleteReminders(String.valueOf(programmeId));
                            }
                            if (AdManager.shouldShowAd()) {
                                AdManager.showAd(activity);
                            } else {
                                loadShowDetails();
                            }
                        }
                        // The dialog was already dismissed on entry, so this check finds it hidden
                        // and does nothing.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else if (response1.body().getStatus().equals("1")) {
                        Toast.makeText(activity, getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, getString(StringRes.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<UsReminderModel> call, @NonNull Throwable t) {
                // Dismissing on failure keeps the non-cancelable spinner from blocking the screen.
                // The failure is only logged, and the icons stay unchanged.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("getShowTime", "onFailure: t.getMessage == >" + t.getMessage());
            }
        });
    }

    /**
     * Fetches the programme and its showings and rebuilds the whole screen from them. Each call
     * makes a new spinner and a new ShowSeriesAdapter, so repeated loads replace the earlier list.
     * It also refreshes the user, language and country fields used by the favourite request.
     */
    @SuppressLint({"SuspiciousIndentation", "SetTextI18n"})
    private void loadShowDetails() {
        // Replaces the apiService field on every load, and toggleFavourite uses it. A favourite
        // tap works only after this has run at least once, which initViews makes sure of.
        apiService = ApiClient.getInstance().create(ApiService.class);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(StringRes.loading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        Log.e("programe_id", "getShowDetails: programe_id " + programmeId);
        userId = String.valueOf(PrefsHelper.getPref(this, PrefsHelper.KEY_USER_ID));
        languageCode = String.valueOf(PrefsHelper.getPref(this, PrefsHelper.KEY_LANGUAGE_CODE));
        countryCode = String.valueOf(PrefsHelper.getPref(this, PrefsHelper.KEY_COUNTRY_CODE));


        Call<UsShowSeriesModel> showDetailsModelCall = null;
        // The programme id is sent as text; its value comes from the "programe_id" intent extra,
        // which is 0 when the extra is missing.
        showDetailsModelCall = apiService.getShowDetails(userId, countryCode, languageCode, String.valueOf(programmeId));

        showDetailsModelCall.enqueue(new Callback<UsShowSeriesModel>() {
            @Override
            public void onResponse(Call<UsShowSeriesModel> call, Response<UsShowSeriesModel> response) {
                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().getStatus().equals("1")) {
                        ArrayList<UsShowSeriesModel.Programme> programmes = new ArrayList<>();
                        ArrayList<UsShowSeriesModel.Show> shows;
                        // Every field below reads element 0, so a success reply is expected to
                        // carry at least one programme.
                        programmes = response.body().getData().getProgramme();
                        isReminder = response.body().getData().getProgramme().get(0).getIs_remainder();
                        String episodeNumber = response.body().getData().getProgramme().get(0).getName();
                        int episodeId = response.body().getData().getProgramme().get(0).getDisplay_no();
                        String titleOfProgrames = response.body().getData().getProgramme().get(0).getTitle();
                        String genreOfProgrames = response.body().getData().getProgramme().get(0).getGenre();

                        // Clears and notifies before refilling, so channels from an earlier load
                        // are not left on screen while the new list is built.
                        channels.clear();
                        channelAdapter.notifyDataSetChanged();
                        if (AppState.movieList.size() > 0) {
                            for (int i = 0; i < AppState.movieList.size(); i++) {
                                // Matches channels to the programme by title, ignoring case. For
                                // title "News" and movieList entries "news" and "Sports", only the
                                // first is added. The layout is shown as soon as one entry
                                // matches.
                                if (AppState.movieList.get(i).getTitle().equalsIgnoreCase(titleOfProgrames)) {
                                    Log.e("API", "onResponse: " + AppState.movieList.get(i).getName());
                                    channels.add(AppState.movieList.get(i));
                                    channelsLayout.setVisibility(View.VISIBLE);
                                    channelAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // When no movie matches, the channels section is hidden again, even if an
                        // earlier load had shown it.
                        if (channels.size() == 0) {
                            channelsLayout.setVisibility(View.GONE);
                        }
                        // Requests a 480×360 image. The listener returns false in both cases, so
                        // Glide still runs its usual handling of the target after the callback.
                        Glide.with(UsMovieShowSeriesActivity.this)
                                .load(response.body().getData().getProgramme().get(0).getImage())
                                .override(480, 360)
                                .listener(new RequestListener<Drawable>() {
                                    // Helper called only from onResourceReady. It hides the
                                    // placeholder and puts the drawable into showImage itself.
                                    public boolean showLoadedImage(@Nullable Drawable resource, @Nullable Object model, Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                                        placeHolderImage.setVisibility(View.GONE);
                                        showImage.setImageDrawable(resource);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(@NonNull Drawable resource, @Nullable Object model, Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                                        return showLoadedImage(resource, model, target, dataSource, isFirstResource);
                                    }

                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // On a failed load the image view is hidden and the
                                        // placeholder shown. A later successful load hides the
                                        // placeholder but does not make showImage visible again.
                                        showImage.setVisibility(View.GONE);
                                        placeHolderImage.setVisibility(View.VISIBLE);
                                        return false;
                                    }
                                })
                                .into(showImage);
                        // With an episode label the title reads "title - episode", for example
                        // "News - Episode 4". Without one, only the title is shown.
                        if (episodeNumber != null) {
                            titleView.setText(titleOfProgrames + " - " + episodeNumber);
                            showNameView.setText(titleOfProgrames + " - " + episodeNumber);
                        } else {
                            titleView.setText(response.body().getData().getProgramme().get(0).getTitle());
                            showNameView.setText(response.body().getData().getProgramme().get(0).getTitle());
                        }
                        descriptionView.setText(response.body().getData().getProgramme().get(0).getDesciption());

                        if (isReminder == 1) {
                            reminderIcon.setImageResource(DrawableRes.ic_reminder_selecte);
                            reminderText.setTextColor(Color.parseColor("#d84424"));
                        } else {
                            reminderIcon.setImageResource(DrawableRes.ic_reminders);
                            reminderText.setTextColor(Color.parseColor("#7c7c7c"));
                        }
                        // Reads is_favorite directly from the first programme; 1 means favourite,
                        // and any other value shows the unfavourite state.
                        if (programmes.get(0).is_favorite == 1) {
                            favouriteIcon.setImageResource(DrawableRes.ic_favorites);
                            favouriteText.setText(StringRes.favorites);
                            favouriteText.setTextColor(Color.parseColor("#d84424"));

                        } else {
                            favouriteIcon.setImageResource(DrawableRes.ic_unfavorites);
                            favouriteText.setText(StringRes.unfavourite);
                            favouriteText.setTextColor(Color.parseColor("#7c7c7c"));
                        }
                        ArrayList<UsShowSeriesModel.Programme> programes = new ArrayList<>();
                        ArrayList<UsShowSeriesModel.Show> showList = new ArrayList<>();
                        shows = response.body().getData().getShows();


                        Calendar programe_start_time = Calendar.getInstance();
                        // Builds showList from the showings that have not started yet. One
                        // Calendar is reused for the start time, and a new Calendar is taken for
                        // "now" on each pass.
                        for (int i = 0; i < shows.size(); i++) {


                            programe_start_time.setTimeInMillis(Long.parseLong(shows.get(i).getStart()));
                            Calendar calendar = Calendar.getInstance();
                            if (programe_start_time.after(calendar)) {
                                showList.add(shows.get(i));
                            }
                        }

                        Log.e("programesListAfterTime", "onResponse: programesListAfterTime === > " + showList.size());
                        Log.e("programesListAfterTime", "onResponse: programesList === >" + shows.size());

                        // The time line shows the first showing in the full list, even one already
                        // past, while the next-showing section depends only on future showings.
                        if (shows.size() > 0) {
                            String startAt = response.body().getData().getShows().get(0).getStart_at();
                            String endAt = response.body().getData().getShows().get(0).getEnd_at();


                            timeView.setText(startAt + " - " + endAt);
                        }
                        if (showList.size() > 0) {
                            nextShowingLayout.setVisibility(View.VISIBLE);
                        } else {
                            nextShowingLayout.setVisibility(View.GONE);
                        }

                        // The adapter gets the future showings, the reminder flag and the
                        // programme details it needs. The activity is passed as its retry
                        // listener, so retries from the list come back to onRetry.
                        UsMovieShowSeriesActivity.this.showSeriesAdapter = new ShowSeriesAdapter(activity, showList, isReminder, programmeId, titleOfProgrames, episodeNumber, episodeId, UsMovieShowSeriesActivity.this, response.body().getData().getProgramme().get(0).getRef_id());
                        LinearLayoutManager homeHorizontalLayoutManager = new LinearLayoutManager(UsMovieShowSeriesActivity.this);

                        showSeriesRecyclerView.setLayoutManager(homeHorizontalLayoutManager);
                        showSeriesRecyclerView.setAdapter(showSeriesAdapter);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else if (response.body().getStatus().equals("1")) {
                        progressDialog.dismiss();
                        Toast.makeText(UsMovieShowSeriesActivity.this, getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(UsMovieShowSeriesActivity.this, getString(StringRes.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A failed HTTP status or an empty body only removes the spinner. The screen
                    // keeps its earlier contents and no error is shown.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<UsShowSeriesModel> call, Throwable t) {
                // The spinner is closed before the finishing check, so it never outlives the
                // callback.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // No dialog is built once the activity is finishing, since its window may already
                // be gone.
                if (isFinishing()) return;
                // Sorts the error by the text of the Throwable. Timeouts and other errors offer
                // retry through showError, while a handshake or remote-control connect failure
                // gets a single OK dialog with no retry.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    showError(getString(StringRes.time_out), getString(StringRes.connect_time_out), "timeout");
                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {

                    AlertDialog alertDialog = new AlertDialog.Builder(UsMovieShowSeriesActivity.this).create();
                    alertDialog.setTitle(getString(StringRes.server_error));
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage(getString(StringRes.server_under_maintenance_try_after_sometime));
                    alertDialog.setButton(getString(StringRes.ok_), (dialog, which) -> dialog.dismiss());
                    alertDialog.show();

                } else {
                    showError(getString(StringRes.network_error), getString(StringRes.network_offline), "network");
                }
            }
        });
    }

    /**
     * Shows the app name in the collapsed toolbar and the show-name view only while the app bar is
     * fully collapsed. The listener keeps its own collapsed flag and the scroll range it read
     * first.
     */
    private void setupToolbar() {
        collapsingToolbar = findViewById(IdRes.collapsing_toolbar);
        collapsingToolbar.setTitle(" ");
        collapsingToolbar.setContentScrimColor(getResources().getColor(ColorRes.colorPrimary));

        AppBarLayout appBarLayout = findViewById(IdRes.appbar);
        appBarLayout.setExpanded(true);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isCollapsed = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout1, int verticalOffset) {

                // The range is read on the first offset event, after layout, when
                // getTotalScrollRange reports the real height.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout1.getTotalScrollRange();
                }
                // verticalOffset goes from 0 down to minus the range as the bar collapses. With a
                // range of 400, an offset of -400 gives 0, so it counts as collapsed.
                if (scrollRange + verticalOffset == 0) {
                    //collapsed
                    collapsingToolbar.setTitle(getString(StringRes.app_name));
                    showNameView.setVisibility(View.VISIBLE);
                    isCollapsed = true;
                } else if (isCollapsed) {
                    //expanded
                    showNameView.setVisibility(View.GONE);
                    collapsingToolbar.setTitle("");
                    isCollapsed = false;
                }
            }
        });
    }

    /**
     * The four icons share the activity as their listener, and onClick tells them apart by view
     * id. This runs after initViews has looked up each view.
     */
    private void setupClickListeners() {
        favouriteIcon.setOnClickListener(this);
        reminderIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        switchIcon.setOnClickListener(this);
    }

    /**
     * Finds the views, connects channelAdapter to the shared channels list, reads the launch
     * extras and starts the first load. Extras are read before the load because programmeId is
     * sent in the request. activity must already be set, since the adapter, the ad and IrManager
     * use it.
     */
    private void initViews() {
        showSeriesRecyclerView = findViewById(IdRes.rv_show_series);
        channelRecyclerView = findViewById(IdRes.rv_show_channel);
        channelAdapter = new ChannelAdapter(activity, channels);
        channelRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        channelRecyclerView.setAdapter(channelAdapter);
        switchIcon = findViewById(IdRes.img_switch);
        nextShowingLayout = findViewById(IdRes.ll_next_showing);
        channelsLayout = findViewById(IdRes.ll_channels);
        showImage = findViewById(IdRes.iv_show_img);
        showNameView = findViewById(IdRes.tv_show_name);
        favouriteIcon = findViewById(IdRes.iv_favourite);
        reminderIcon = findViewById(IdRes.iv_reminder);
        placeHolderImage = findViewById(IdRes.iv_placeHolder);
        backIcon = findViewById(IdRes.iv_back);
        titleView = findViewById(IdRes.tv_title);
        descriptionView = findViewById(IdRes.tv_description1);
        timeView = findViewById(IdRes.tv_time);
        channelsLayout.setVisibility(View.GONE);
        favouriteText = findViewById(IdRes.tv_favourite);
        reminderText = findViewById(IdRes.tv_reminder);
        reminderDatabase = new ReminderDatabase(this);
        Intent intent = getIntent();
        // Missing extras default to 0 for the ids and position, and to null for the strings.
        if (intent != null) {
            channelId = intent.getIntExtra("channel_id", 0);
            programmeId = intent.getIntExtra("programe_id", 0);
            channelName = intent.getStringExtra("channel_name");
            language = intent.getStringExtra("language");
            position = intent.getIntExtra("postion", 0);
        }

        // An ad that is due is shown, and the first load still fetches the details.
        if (AdManager.shouldShowAd()) {
            AdManager.showAd(activity);
            loadShowDetails();
        } else {
            loadShowDetails();
        }
        // The IR setup runs after the load starts. The load is asynchronous, so the transmitter is
        // ready before the switch icon can do anything.
        irManager = new IrManager(activity.getApplication());
        vibrator = (Vibrator) activity.getSystemService(VIBRATOR_SERVICE);
        TransmitterType transmitterType = irManager.getTransmitterType();
        irManager.setTransmitterType(transmitterType);
        irTransmitter = new IrTransmitter(transmitterType);
    }

    /**
     * Retry goes through the ad-or-load decision: an ad that is due is shown instead of the load.
     */
    private void onRetryClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (AdManager.shouldShowAd()) {
            AdManager.showAd(activity);
        } else {
            loadShowDetails();
        }
    }

    /**
     * Shows an error with a Retry button that goes through onRetryClick. It can be dismissed only
     * when the error kind is "network"; a "timeout" error forces a choice.
     */
    private void showError(String title, String msg, String error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(UsMovieShowSeriesActivity.this);
        builder.setTitle(title);
        builder.setCancelable(error.equals("network"));
        builder.setMessage(msg);
        builder.setPositiveButton(getString(StringRes.retry), (dialog, which) -> onRetryClick(dialog, which));
        builder.show();
    }

    /**
     * Called by ShowSeriesAdapter. It makes the same choice as onRetryClick: an ad that is due is
     * shown instead of a reload.
     */
    @Override
    public void onRetry() {
        if (AdManager.shouldShowAd()) {
            AdManager.showAd(activity);
        } else {
            loadShowDetails();
        }
    }

    @Override
    public void onClick(View view) {
        // With no network, the favourite and reminder taps only show a dialog. Its buttons just
        // close it, so the user has to tap the icon again.
        if (view.getId() == IdRes.iv_favourite) {
            if (!NetworkChecker.isNetworkAvailable(activity)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setCancelable(false);
                builder.setMessage(getResources().getString(StringRes.network_error)).setPositiveButton(getResources().getString(StringRes.retry), (dialogInterface, i) -> dialogInterface.dismiss()).show();
            } else {
                // Sends the request with the current programme id and the fields that the last
                // load filled.
                toggleFavourite(String.valueOf(programmeId), userId, languageCode);
            }
        } else if (view.getId() == IdRes.iv_reminder) {
            if (!NetworkChecker.isNetworkAvailable(activity)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setCancelable(false);
                builder.setMessage(getResources().getString(StringRes.network_error)).setPositiveButton(getResources().getString(StringRes.retry), (dialogInterface, i) -> dialogInterface.dismiss())
                        .setNegativeButton(getResources().getString(StringRes.cancel), (dialogInterface, i) -> dialogInterface.dismiss()).show();
            } else {
                // Whether the reminder is set or cleared is decided by the server, which answers
                // "success" or "Removed". The client sends the same request both times.
                setReminder(programmeId);
            }
        } else if (view.getId() == IdRes.iv_back) {
            onBackPressed();
        } else if (view.getId() == IdRes.img_switch) {
            // ignore repeated taps within one second
            long now = SystemClock.uptimeMillis();
            long elapsed = now - lastClickTime;
            lastClickTime = now;
            if (elapsed > 1000) {

                // Devices with an IR emitter send the channel digits themselves. Others open
                // SelectRemoteActivity with "show_in_app" set, after clearing
                // AppState.isRemoteShown.
                if (AppUtils.hasIrEmitter(activity)) {
                    Log.e("ShowSeriesActivity", "onClick:----12---165--> " + channelId);
                    int channel = channelId;
                    // A negative id is made positive before it is split, so -42 is sent as 4, 2.
                    if (channel < 0) channel = -channel;
                    List<Integer> digits = new LinkedList<>();
                    Log.e("OnAirFragment", "click:---digits switch " + digits);

                    // split the channel number into digits, most significant first
                    while (channel > 0) {
                        // Each remainder is put at the front, so 125 gives 5, then 2 in front of
                        // it, then 1, for [1, 2, 5]. An id of 0 gives an empty list.
                        digits.add(0, channel % 10);
                        channel /= 10;
                    }

                    Log.e("ShowSeriesActivity", "onClick:----12----1.2.3-> " + channel);
                    // Sending starts at index 0 of the list, with the remote layout from onResume
                    // and the transmitter built in initViews.
                    AppState.sendDigits(digits, 0, runnable, handler, String.valueOf(channelId), activity, remoteJson, irCode, irTransmitter, vibrator, irManager);


                } else {
                    AppState.isRemoteShown = false;
                    startActivity(new Intent(activity, SelectRemoteActivity.class).putExtra("show_in_app", true));

                }
            }
        }
    }

    /**
     * The order matters: activity is set before initViews uses it, and the listeners and toolbar
     * are attached only after initViews has found their views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_show_series);
        activity = this;

        initViews();
        setupClickListeners();
        setupToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Reloads the stored remote layout every time the screen returns, so a remote picked
            // in SelectRemoteActivity is used for the next channel switch.
            remoteJson = new JSONObject(PrefsHelper.getPrefString(activity, PrefsHelper.KEY_REMOTE_JSON));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("EXCEPTION", "onResume: " + e.getLocalizedMessage());
            Log.e("EXCEPTION", "onResume: " + e.getMessage());
        }
    }
}
