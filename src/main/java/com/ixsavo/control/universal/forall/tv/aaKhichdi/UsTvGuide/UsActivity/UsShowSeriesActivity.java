/*
 * Shows the details of one TV programme fetched from the US guide API, lists its upcoming airings
 * and lets the user favourite it, set or clear a reminder, or switch the TV to its channel. The
 * channel id, programme id and list position come from the launching intent, and loadShowDetails
 * runs from initViews, creating the apiService, authToken and regionId that toggleFavourite later
 * reuses. Reminder changes go to the server first; on success local alarms and ReminderDatabase
 * rows are rebuilt or removed, and the screen is reloaded unless an ad is shown. The switch button
 * sends the channel number as infrared digits through AppState, or opens remote selection when no
 * remote is connected.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.UsTvGuide.UsActivity;

import com.ixsavo.control.universal.forall.tv.R;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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

import androidx.annotation.Nullable;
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
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.Service.NotificationRecevier;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsAddFavouriteModel;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsReminderModel;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsShowSeriesModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;

import com.ixsavo.control.universal.forall.tv.UsTvGuide.adapter.ChannelHolder;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.adapter.ShowSeriesAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import app.util.AppState;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;

import app.prefs.PrefsHelper;

import ads.AdManager;

import util.NetworkUtils;

import com.obd.infrared.patterns.PatternAdapter;
import com.obd.infrared.InfraRed;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.ReminderDatabase;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.cache.ProgrammeCache;
import com.github.timnew.androidinfrared.IrCommand;

/**
 * Screen activity; it also acts as the RetryListener for its ShowSeriesAdapter, so the adapter can
 * ask it to reload the programme details.
 */
public class UsShowSeriesActivity extends AppCompatActivity implements View.OnClickListener, ShowSeriesAdapter.RetryListener {
    /**
     * Parsed from preferences in onResume and passed to AppState.sendDigits; it stays null if the
     * stored text is not valid JSON.
     */
    JSONObject configJson = null;
    /**
     * position indexes the shared ChannelHolder and ProgrammeCache lists when a reminder changes;
     * isReminderSet holds the server's is_remainder flag (1 means set) from the last details load.
     */
    int position, isReminderSet;
    /**
     * Both default to 0 when the intent lacks the extra; programmeId keys every API call and the
     * reminder database rows.
     */
    public int channelId, programmeId;
    private Activity activity;

    private LinearLayout nextShowingLayout, channelsLayout;

    private RecyclerView showSeriesList;
    private ImageView favouriteButton, showImage, switchButton;
    public ImageView reminderImage, backImage, placeholderImage;

    private TextView titleText, descriptionText, timeText, showNameText;
    private CollapsingToolbarLayout collapsingToolbar;
    private ShowSeriesAdapter adapter;
    private ReminderDatabase reminderDb;
    private ApiService apiService;
    private String channelName, language, authToken, regionId, profileId;

    /**
     * Uptime in milliseconds of the last switch-button tap, ignored or not; 0 until the first tap,
     * so the first tap always passes the debounce.
     */
    private long mLastClickTime;

    /**
     * Minimum gap in milliseconds between accepted switch-button taps.
     */
    private static final int CLICK_TIME_INTERVAL = 1000;
    /**
     * Passed through to AppState.sendDigits together with uiHandler, which is created on the main
     * thread's looper.
     */
    Runnable digitRunnable;
    private final Handler uiHandler = new Handler();

    /**
     * These three, with vibrator, are handed to AppState.sendDigits; irSender and irDeviceManager
     * are built in initViews for the detected transmitter type.
     */
    IrCommand irCode;
    PatternAdapter irSender;
    private InfraRed irDeviceManager;

    Vibrator vibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_series);
        activity = this;
        initViews();
        setClickListeners();
        setupCollapsingToolbar();
    }

    /**
     * Binds views, reads the intent extras, starts the details load and prepares the infrared
     * transmitter. The extras must be read before loadShowDetails runs, since that call uses
     * programmeId.
     */
    private void initViews() {
        showSeriesList = findViewById(R.id.rv_show_series);
        switchButton = findViewById(R.id.img_switch);
        nextShowingLayout = findViewById(R.id.ll_next_showing);
        channelsLayout = findViewById(R.id.ll_channels);
        showImage = findViewById(R.id.iv_show_img);
        showNameText = findViewById(R.id.tv_show_name);
        favouriteButton = findViewById(R.id.iv_favourite);
        reminderImage = findViewById(R.id.iv_reminder);
        placeholderImage = findViewById(R.id.iv_placeHolder);
        backImage = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        descriptionText = findViewById(R.id.tv_description1);
        timeText = findViewById(R.id.tv_time);
        channelsLayout.setVisibility(View.GONE);
        reminderDb = new ReminderDatabase(this);

        // The extra keys "programe_id" and "postion" are spelled this way here, so the sender must
        // use the same keys, or the values fall back to 0.
        Intent intent = getIntent();
        if (intent != null) {
            channelId = intent.getIntExtra("channel_id", 0);
            programmeId = intent.getIntExtra("programe_id", 0);
            channelName = intent.getStringExtra("channel_name");
            language = intent.getStringExtra("language");
            position = intent.getIntExtra("postion", 0);
        }

        // When an ad is due, it is shown here and the details still load.
        if(AdManager.shouldShowAd()) {
            AdManager.showAd(activity);
            loadShowDetails();
        } else {
            loadShowDetails();
        }
        // detect picks the transmitter type available on this device; the same type is used both
        // to create the transmitter and to build the pattern adapter, so the patterns match the
        // hardware.
        irDeviceManager = new InfraRed(activity.getApplication());
        vibrator = (Vibrator) activity.getSystemService(VIBRATOR_SERVICE);

        TransmitterType selectedType = irDeviceManager.detect();
        irDeviceManager.createTransmitter(selectedType);

        irSender = new PatternAdapter(selectedType);
    }

    /**
     * Shows the app name and the show name line only while the app bar is fully collapsed, and
     * hides them again once it opens.
     */
    private void setupCollapsingToolbar() {
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(" ");
        collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.colorPrimary));

        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // State kept inside the listener across calls; -1 marks the scroll range as not yet
            // measured.
            boolean isCollapsed = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The range is measured on the first offset callback and cached after that.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 (expanded) down to minus the range, so with a range
                // of 300 an offset of -300 sums to 0 and counts as collapsed.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(R.string.app_name));
                    showNameText.setVisibility(View.VISIBLE);
                    isCollapsed = true;
                } else if (isCollapsed) {
                    showNameText.setVisibility(View.GONE);
                    collapsingToolbar.setTitle("");
                    isCollapsed = false;
                }
            }
        });
    }

    /**
     * All four buttons share onClick, which tells them apart by view id.
     */
    private void setClickListeners() {
        favouriteButton.setOnClickListener(this);
        reminderImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        switchButton.setOnClickListener(this);
    }

    /**
     * Fetches the programme and its showings, then fills in the header, the favourite and reminder
     * icons, the time label and the list of upcoming showings. It also sets the apiService,
     * authToken and regionId fields that the favourite call relies on. It is called again after
     * retries and after reminder changes.
     */
    private void loadShowDetails() {
        // A fresh client is built on every load and stored in the field, replacing the previous
        // one.
        apiService = ApiClient.buildUsApi().create(ApiService.class);
        // Each load shows its own non-cancellable spinner, which every response and failure path
        // below dismisses.
        ProgressDialog progressDialog = new ProgressDialog(UsShowSeriesActivity.this);
        progressDialog.setMessage(getString(R.string.loading)); // Setting Message
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // Progress Dialog Style Spinner
        progressDialog.setCancelable(false);
        progressDialog.show(); // Display Progress Dialog

        Log.e("programe_id", "getShowDetails: programe_id " + programmeId);
        // authToken and profileId are both taken from KEY_USER_ID, and regionId from
        // KEY_REGION_ID; an int preference is turned into a string, so a missing value is sent as
        // whatever PrefsHelper.getInt returns.
        authToken = String.valueOf(PrefsHelper.getInt(this, PrefsHelper.KEY_USER_ID));
        regionId = String.valueOf(PrefsHelper.getInt(this, PrefsHelper.KEY_REGION_ID));
        profileId = String.valueOf(PrefsHelper.getInt(this, PrefsHelper.KEY_USER_ID));

        // Request arguments in order: auth token, profile, region, programme id as text; the
        // callback runs on the main thread, as Retrofit does on Android.
        Call<UsShowSeriesModel> callApi = apiService.fetchShowDetails(authToken, profileId, regionId, String.valueOf(programmeId));

        callApi.enqueue(new Callback<UsShowSeriesModel>() {
            @Override
            public void onResponse(Call<UsShowSeriesModel> call, Response<UsShowSeriesModel> response) {
                // A failed HTTP status or an empty body only dismisses the spinner, with no
                // message.
                if (response.isSuccessful() && response.body() != null) {

                    // A status of "1" means the payload is usable; only the first programme entry
                    // is read, so an empty programme list would throw at get(0).
                    if (response.body().getStatus().equals("1")) {

                        ArrayList<UsShowSeriesModel.Programme> programme_list = new ArrayList<>();
                        ArrayList<UsShowSeriesModel.Show> shows_list = new ArrayList<>();

                        programme_list = response.body().getData().getProgramme();
                        isReminderSet = programme_list.get(0).getIs_remainder();

                        String subTitle = programme_list.get(0).getName();
                        int display_no = programme_list.get(0).getDisplay_no();
                        String title = programme_list.get(0).getTitle();
                        programme_list.get(0).getGenre();
                        // The image is requested at 480x360; on success the placeholder hides, on
                        // failure the image view hides and the placeholder shows.
                        Glide.with(UsShowSeriesActivity.this).load(programme_list.get(0).getImage()).override(480, 360)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return onImageLoaded(resource, model, target, dataSource, isFirstResource);
                                    }

                                    // Returning false lets Glide still deliver the drawable to
                                    // showImage through into, as well as this manual set.
                                    public boolean onImageLoaded(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        placeholderImage.setVisibility(View.GONE);
                                        showImage.setImageDrawable(resource);
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                        showImage.setVisibility(View.GONE);
                                        placeholderImage.setVisibility(View.VISIBLE);
                                        return false;
                                    }
                                }).into(showImage);
                        // With a name the header reads "title - name", e.g. "News - Evening";
                        // otherwise only the title is shown.
                        if (subTitle != null) {    // title
                            titleText.setText(title + " - " + subTitle);
                            showNameText.setText(title + " - " + subTitle);
                        } else {
                            titleText.setText(programme_list.get(0).getTitle());
                            showNameText.setText(programme_list.get(0).getTitle());
                        }

                        descriptionText.setText(programme_list.get(0).getDesciption());

                        // Only the value 1 counts as set or favourite; any other value shows the
                        // empty icon.
                        if (isReminderSet == 1) {
                            reminderImage.setImageResource(R.drawable.ic_reminder_selecte);
                        } else {
                            reminderImage.setImageResource(R.drawable.ic_reminders);
                        }

                        if (programme_list.get(0).is_favorite == 1) {
                            favouriteButton.setImageResource(R.drawable.ic_favorites);  // set Favourite
                        } else {
                            favouriteButton.setImageResource(R.drawable.ic_unfavorites);  // set unFavourite
                        }

                        ArrayList<UsShowSeriesModel.Show> programesList = new ArrayList<>();
                        shows_list = response.body().getData().getShows();
                        ArrayList<UsShowSeriesModel.Show> programesListAfterTime = new ArrayList<>();
                        // Each show start is text holding epoch milliseconds; shows starting after
                        // the current moment are kept, so one that started a minute ago is
                        // dropped. A non-numeric start throws NumberFormatException.
                        Calendar calendar = Calendar.getInstance();
                        for (int j = 0; j < shows_list.size(); j++) {
                            calendar.setTimeInMillis(Long.parseLong(shows_list.get(j).getStart()));
                            if (calendar.after(Calendar.getInstance())) {
                                programesListAfterTime.add(shows_list.get(j));
                            }
                        }
                        Log.e("programesListAfterTime", "onResponse: programesListAfterTime === > " + programesListAfterTime.size());

                        Log.e("programesListAfterTime", "onResponse: programesList === >" + shows_list.size());

                        // The time label uses the first entry of the unfiltered list, when one is
                        // present, even when none is upcoming.
                        if (shows_list.size() > 0) {
                            String start_time = shows_list.get(0).getStart_at();
                            String end_time = shows_list.get(0).getEnd_at();
                            timeText.setText(start_time + " - " + end_time);
                        }

                        // The "next showing" section is shown only when at least one show is still
                        // to come.
                        if (programesListAfterTime.size() > 0) {
                            nextShowingLayout.setVisibility(View.VISIBLE);
                        } else {
                            nextShowingLayout.setVisibility(View.GONE);
                        }

                        // The adapter gets only upcoming shows plus the programme's reminder flag,
                        // ids and names, and this activity as its retry listener.
                        adapter = new ShowSeriesAdapter(activity, programesListAfterTime, isReminderSet, programmeId, title, subTitle, display_no, UsShowSeriesActivity.this, response.body().getData().getProgramme().get(0).getRef_id());
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                        showSeriesList.setLayoutManager(linearLayoutManager);
                        showSeriesList.setAdapter(adapter);

                        // Dismissed only after the list is built, so the spinner covers the whole
                        // update.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    } else if (response.body().getStatus().equals("1")) {
                        progressDialog.dismiss();
                        Toast.makeText(UsShowSeriesActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(UsShowSeriesActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Non-successful HTTP responses end silently apart from closing the spinner.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<UsShowSeriesModel> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (isFinishing()) return;
                // The failure kind is chosen by text in the exception's string: any "timeout" text
                // gives a non-cancellable retry dialog.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    showRetryDialog(getString(R.string.time_out), getString(R.string.connect_time_out), "timeout");
                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {
                    AlertDialog alertDialog = new AlertDialog.Builder(UsShowSeriesActivity.this).create();
                    alertDialog.setTitle(getString(R.string.server_error));
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage(getString(R.string.server_under_maintenance_try_after_sometime));
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok_),
                            (dialog, which) -> dialog.dismiss());
                    alertDialog.show();
                } else {
                    // Every other failure counts as a network error, whose retry dialog can be
                    // dismissed.
                    showRetryDialog(getString(R.string.network_error), getString(R.string.network_offline), "network");
                }
            }
        });
    }

    /**
     * Closes the dialog, then reloads the details, showing an ad first when one is due.
     */
    private void onRetryClicked(DialogInterface d, int i) {
        d.dismiss();
        if(AdManager.shouldShowAd()) {
            AdManager.showAd(activity);
            loadShowDetails();
        } else {
            loadShowDetails();
        }
    }

    /**
     * type decides cancelability: only "network" can be dismissed without retrying.
     */
    private void showRetryDialog(String title, String message, String type) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setCancelable(type.equals("network") ? true : false);
        alertDialog.setMessage(message);

        alertDialog.setPositiveButton(getString(R.string.retry),
                (dialog, which) -> onRetryClicked(dialog, which));

        alertDialog.show();
    }

    /**
     * Shown when a favourite or reminder tap happens offline; its button only closes the dialog
     * and does not repeat the action.
     */
    private void showNetworkErrorDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setCancelable(false);
        alertDialog.setMessage(getResources().getString(R.string.network_error)).setPositiveButton(getResources().getString(R.string.retry), (dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public void onRetry() {
        if(AdManager.shouldShowAd()) {
            AdManager.showAd(activity);
            loadShowDetails();
        } else {
            loadShowDetails();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_favourite) {
            if (!NetworkUtils.isOnline(activity)) {
                showNetworkErrorDialog();
            } else {
                // authToken and regionId are the values stored by the last loadShowDetails call.
                toggleFavourite(String.valueOf(programmeId), authToken, regionId);
            }
        } else if (v.getId() == R.id.iv_reminder) {
            if (!NetworkUtils.isOnline(activity)) {
                showNetworkErrorDialog();
            } else {
                toggleReminder(programmeId);
            }
        } else if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.img_switch) {

            // The last tap time is updated even when the tap is ignored, so taps at 0, 800 and
            // 1600 ms are all dropped after the first, because each gap is 800 ms.
            long uptimeMillis = SystemClock.uptimeMillis();
            long elapsed = uptimeMillis - mLastClickTime;
            mLastClickTime = uptimeMillis;
            if (elapsed <= CLICK_TIME_INTERVAL) {
                return;
            }



                // With a connected remote the channel number is sent as digits; otherwise the user
                // is sent to pick a remote.
                if (AppUtils.isRemoteConnected(activity)) {
                    Log.e("ShowSeriesActivity", "onClick:----12---165--> "+ channelId);

                int value = channelId;

                // Negative ids are made positive, so -45 sends 4 then 5.
                if (value < 0) {
                    value = -1 * value;
                }
                List<Integer> digits = new LinkedList<>();
                Log.e("OnAirFragment", "click:---digits switch " + digits);
                // Digits are prepended, giving most significant first: 123 gives [1, 2, 3]. A
                // channel id of 0 gives an empty list.
                while (value > 0) {
                    digits.add(0, value % 10);
                    value = value / 10;
                }
                Log.e("ShowSeriesActivity", "onClick:----12----1.2.3-> " + value);

                // Sends the digits from index 0 using the stored config, infrared objects and
                // vibrator; configJson may be null if the stored config did not parse.
                AppState.sendDigits(digits, 0, digitRunnable, uiHandler, String.valueOf(channelId), activity, configJson, irCode, irSender, vibrator, irDeviceManager);

                } else {

                    // The flag is cleared before opening remote selection, and show_in_app tells
                    // that screen it was opened from inside the app.
                    AppState.isRemoteShown = false;
                    Intent intent = new Intent(activity, SelectRemoteActivity.class);
                    intent.putExtra("show_in_app", true);
                    startActivity(intent);
                }
            }
        }

    /**
     * Asks the server to flip the favourite state; the reply message "Added" or "Removed" decides
     * the icon and toast. It uses the apiService field, so loadShowDetails must have run first.
     */
    private void toggleFavourite(String programmeId, String authToken, String regionId) {
        apiService.updateFavourite(programmeId, authToken, regionId).enqueue(new Callback<UsAddFavouriteModel>() {
            @Override
            public void onResponse(Call<UsAddFavouriteModel> call, Response<UsAddFavouriteModel> response) {

                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equals("1")) {

                        UsAddFavouriteModel.Data data = response.body().getData();

                        // The message is compared ignoring case; any other message leaves the icon
                        // as it was.
                        if (data.getMessage().equalsIgnoreCase("Added")) {
                            favouriteButton.setImageResource(R.drawable.ic_favorites);
                            Toast.makeText(getApplicationContext(), getString(R.string.added_in_fav), Toast.LENGTH_SHORT).show();
                        } else if (data.getMessage().equalsIgnoreCase("Removed")) {
                            favouriteButton.setImageResource(R.drawable.ic_unfavorites);
                            Toast.makeText(getApplicationContext(), getString(R.string.remove_from_fav), Toast.LENGTH_SHORT).show();
                        }

                    } else if (response.body().getStatus().equals("1")) {
                        Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UsAddFavouriteModel> call, Throwable t) {

            }
        });
    }

    /**
     * Asks the server to toggle the reminder for a programme. A "success" reply marks it set,
     * replaces local alarms and database rows with ones for each upcoming show, and reloads or
     * shows an ad. A "Removed" reply clears them.
     */
    private void toggleReminder(int programme_id) {
        // Uses its own local client and credentials, separate from the fields set by
        // loadShowDetails.
        ApiService apiService = ApiClient.buildUsApi().create(ApiService.class);
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.loading)); // Setting Message
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // Progress Dialog Style Spinner
        progressDialog.setCancelable(false);
        progressDialog.show(); // Display Progress Dialog

        String authToken = String.valueOf(PrefsHelper.getInt(activity, PrefsHelper.KEY_USER_ID));
        String profileId = String.valueOf(PrefsHelper.getInt(activity, PrefsHelper.KEY_USER_ID));
        String regionId = String.valueOf(PrefsHelper.getInt(activity, PrefsHelper.KEY_REGION_ID));  // region_id

        Log.e("getShowTime", "getShowTime: programe_id == >" + programme_id);

        // Same argument order as the details request: auth token, profile, region, programme id.
        Call<UsReminderModel> call3 = apiService.getShowTime(authToken, profileId, regionId, String.valueOf(programme_id));

        call3.enqueue(new Callback<UsReminderModel>() {
            @Override
            public void onResponse(Call<UsReminderModel> call, Response<UsReminderModel> response) {
                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().getStatus().equals("1")) {
                        Log.e("getShowTime", "onResponse: kkkkkkkk");
                        String message = response.body().getMessage();

                        ArrayList<UsReminderModel.Programme> programme_list = new ArrayList<>();
                        ArrayList<UsReminderModel.Show> shows_list = new ArrayList<>();
                        shows_list = response.body().getData().getShows();


                        // The server reply text chooses the branch: "success" means the reminder
                        // is now set.
                        if (message.equalsIgnoreCase("success")) {
                            String title = response.body().getData().getProgramme().get(0).getTitle();
                            String subTitle = response.body().getData().getProgramme().get(0).getName();
                            int display_no = response.body().getData().getProgramme().get(0).getDisplay_no();

                            // position from the intent picks the entry in both shared lists, so
                            // they show the new state elsewhere; the only guard is that each list
                            // is not empty.
                            if (ChannelHolder.programmeList.size() > 0) {
                                ChannelHolder.programmeList.get(position).setIs_remainder(1);
                            }

                            if (ProgrammeCache.programmeList.size() > 0) {
                                ProgrammeCache.programmeList.get(position).setRemainder(1);
                            }

                            reminderImage.setImageResource(R.drawable.ic_reminder_selecte);

                            ArrayList<Integer> listOfID = new ArrayList<>();

                            // Alarms and rows already stored for this programme are cleared once
                            // the server has set the reminder, and new ones are added below. A
                            // failed request leaves them as they were.
                            Cursor cursor = reminderDb.getReminderIds(programmeId);
                            if (cursor.getCount() != 0) {
                                while (cursor.moveToNext()) {
                                    listOfID.add(cursor.getInt(0));

                                }
                                // Each stored id was used as the request code when its alarm was
                                // made, so rebuilding a PendingIntent with that code and the same
                                // receiver matches and cancels it; extras are not part of the
                                // match.
                                for (int o = 0; o < listOfID.size(); o++) {
                                    Log.e("ListOfId", "onClick: listOfID ShowSeriesActivity Button ======>>>> " + listOfID.get(o));
                                    Intent intent = new Intent(activity, NotificationRecevier.class);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, listOfID.get(o), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager alarmManager = (AlarmManager) activity.getSystemService(ALARM_SERVICE);
                                    Objects.requireNonNull(alarmManager).cancel(pendingIntent);
                                }

                                reminderDb.deleteReminder(String.valueOf(programmeId));
                            }

                            // Only shows starting after now get a database row and an alarm.
                            for (int i = 0; i < shows_list.size(); i++) {

                                Calendar time = Calendar.getInstance();
                                time.setTimeInMillis(Long.parseLong(shows_list.get(i).getStart()));

                                if (time.after(Calendar.getInstance())) {
                                    // The new row id becomes both the intent's "id" extra and the
                                    // PendingIntent request code, which is what lets the cancel
                                    // loops find the alarm later.
                                    long mEventId = reminderDb.insertReminder(programme_id, title, shows_list.get(i).getShow_date(), shows_list.get(i).getStart(), shows_list.get(i).getEnd(), subTitle, display_no, profileId, shows_list.get(i).getId(), "" + response.body().getData().getProgramme().get(0).getRef_id());
                                    Intent intent = new Intent(UsShowSeriesActivity.this, NotificationRecevier.class);
                                    intent.putExtra("id", mEventId);
                                    intent.putExtra("programeName", title);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(UsShowSeriesActivity.this, (int) mEventId, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                                    AlarmManager mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                                    // The "before_time" preference is in minutes; 10 gives 600000
                                    // ms, so the alarm is set 10 minutes before the show start.
                                    long TIME_BEFORE = (PrefsHelper.getInt(activity, "before_time")) * 60000;

                                    if (mAlarmManager != null) {
                                        // Both calls use the same PendingIntent, so the later
                                        // exact alarm replaces the repeating one set just before.
                                        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, Long.parseLong(shows_list.get(i).getStart()) - TIME_BEFORE, AlarmManager.INTERVAL_DAY, pendingIntent);
                                        mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, Long.parseLong(shows_list.get(i).getStart()) - TIME_BEFORE, pendingIntent);
                                    }
                                }
                            }

                            // When an ad is due it is shown and the details are not reloaded here;
                            // otherwise the screen reloads to show the new state.
                            if(AdManager.shouldShowAd()) {
                                AdManager.showAd(activity);
                            } else {
                                loadShowDetails();
                            }

                        } else if (message.equalsIgnoreCase("Removed")) {

                            reminderImage.setImageResource(R.drawable.ic_reminders);

                            if (ChannelHolder.programmeList.size() > 0) {
                                ChannelHolder.programmeList.get(position).setIs_remainder(0);
                            }
                            if (ProgrammeCache.programmeList.size() > 0) {
                                ProgrammeCache.programmeList.get(position).setRemainder(0);
                            }

                            // Looked up by the programme_id argument, which onClick passes as
                            // programmeId, so both branches act on the same rows.
                            ArrayList<Integer> listOfID = new ArrayList<>();
                            Cursor cursor = reminderDb.getReminderIds(programme_id);

                            if (cursor.getCount() != 0) {

                                while (cursor.moveToNext()) {
                                    listOfID.add(cursor.getInt(0));
                                }

                                for (int o = 0; o < listOfID.size(); o++) {
                                    Log.e("ListOfId", "onClick: listOfID ShowSeriesActivity In API  ======>>>> " + listOfID.get(o));

                                    Intent intent = new Intent(activity, NotificationRecevier.class);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, listOfID.get(o), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager alarmManager = (AlarmManager) activity.getSystemService(ALARM_SERVICE);
                                    Objects.requireNonNull(alarmManager).cancel(pendingIntent);
                                }

                                reminderDb.deleteReminder(String.valueOf(programme_id));
                            }
                            if(AdManager.shouldShowAd()) {
                                AdManager.showAd(activity);
                            } else {
                                loadShowDetails();
                            }
                        }

                        // Reached after either branch, or when the message matches neither, so the
                        // spinner always closes on a status of "1".
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else if (response.body().getStatus().equals("1")) {
                        progressDialog.dismiss();
                        Toast.makeText(activity, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(activity, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<UsReminderModel> call3, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("getShowTime", "onFailure: t.getMessage == >" + t.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // A missing or malformed string is logged and leaves configJson as it was before.
            configJson = new JSONObject(PrefsHelper.getString(activity, PrefsHelper.KEY_CONFIG_JSON));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("EXCEPTION", "onResume: " + e.getLocalizedMessage());
            Log.e("EXCEPTION", "onResume: " + e.getMessage());
        }
    }
}
