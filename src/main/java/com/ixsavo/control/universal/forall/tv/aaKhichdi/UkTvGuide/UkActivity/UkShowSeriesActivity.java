/*
 * Shows one TV programme: its poster, title, airing time, reminder and favourite state, a list of
 * its later showings and a list of channels. onCreate calls initViews, which reads the launching
 * intent's extras into fields, fills the channel list from one of two static caches and starts
 * loadShowDetails; the server reply then fills the header and builds the showings adapter. The
 * favourite and reminder icons each send a toggle request, and the server's message decides the
 * new state; a reminder reply also cancels stored alarms, writes new rows to ReminderDatabase,
 * schedules new alarms and then reloads the details. The switch icon sends the channel number as
 * single digits over infrared, or opens the remote selection screen when the device has no
 * emitter.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.UkTvGuide.UkActivity;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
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
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UKModel.UkAddfavouriteModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UKModel.UkReminderModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UKModel.UkSearchModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UKModel.UkShowDetailsModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UKModel.UkShowSeriesModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;

import search.SearchCache;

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

import network.NetworkChecker;

import connection.PrefsHelper;

import tvguide.ShowSeriesAdapter;
import tvguide.ChannelListAdapter;
import tvguide.ShowDetailsCache;

import channels.ChannelCache;
import onair.OnAirCache;

import api.ApiService;

import infrared.IrManager;
import transmitter.IrTransmitter;
import database.ReminderDatabase;
import ircodes.IrCode;

import util.AdManager;

/**
 * Serves as the click listener for its four header icons and as the adapter's RetryListener, so a
 * retry inside the showings list reloads the whole screen through loadShowDetails.
 */
public class UkShowSeriesActivity extends AppCompatActivity implements View.OnClickListener , ShowSeriesAdapter.RetryListener {
    public RecyclerView showSeriesRecycler, channelRecycler;
    public Activity hostActivity;
    /**
     * Created on each loadShowDetails call; toggleFavourite reuses this instance, which relies on
     * initViews having already called loadShowDetails.
     */
    private ApiService apiService;
    private CollapsingToolbarLayout collapsingToolbar;
    public ImageView posterImage, favouriteIcon, switchIcon;
    public ImageView reminderIcon;
    public ImageView backIcon;
    public TextView titleText, timeText, descriptionText, toolbarTitle, favouriteLabel, reminderLabel;
    public ShowSeriesAdapter showSeriesAdapter;
    public ChannelListAdapter channelListAdapter;
    public ImageView placeholderIcon;
    public LinearLayout nextShowingLayout, channelsLayout;
    /**
     * userId and regionId are overwritten from preferences on every loadShowDetails call;
     * toggleFavourite sends this userId field.
     */
    public String channelName, language, userId, regionId;
    /**
     * programmeId, channelId and position come from intent extras, defaulting to 0; reminderState
     * is copied from the first programme of each details reply; position indexes the shared
     * ShowDetailsCache and SearchCache lists.
     */
    public int programmeId, channelId, reminderState, position;
    public ReminderDatabase reminderDatabase;
    /**
     * Uptime in milliseconds of the last switch-icon tap, starting at 0; each tap updates it,
     * including taps that are rejected.
     */
    private long lastClickTime;
    private IrManager irManager;

    IrCode irCode;
    IrTransmitter irTransmitter;
    /**
     * Parsed again from preferences on each accepted switch tap; when parsing fails it keeps its
     * earlier value, which is null until a parse succeeds.
     */
    JSONObject jsonObject = null;
    /**
     * Created on the thread that builds the activity; it is handed to AppState.sendChannelDigits
     * together with runnable for sending the digits one after another.
     */
    private final Handler handler = new Handler();

    Vibrator vibrator;
    Runnable runnable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before initViews, because every findViewById there reads from
        // it; initViews also starts the first details request, so the app bar is set up only after
        // loading has begun.
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_show_series);
        hostActivity = this;

        initViews();

        setClickListeners();

        setupAppBar();

    }

    /**
     * Binds the views, prepares the infrared objects, reads the extras and fills the channel list,
     * then starts the details request, so every field loadShowDetails reads has been set by then.
     */
    private void initViews() {
        showSeriesRecycler = (RecyclerView) findViewById(IdRes.rv_show_series);
        channelRecycler = (RecyclerView) findViewById(IdRes.rv_show_channel);
        channelsLayout = (LinearLayout) findViewById(IdRes.ll_channels);
        nextShowingLayout = (LinearLayout) findViewById(IdRes.ll_next_showing);
        posterImage = (ImageView) findViewById(IdRes.iv_show_img);
        toolbarTitle = (TextView) findViewById(IdRes.tv_show_name);
        favouriteIcon = (ImageView) findViewById(IdRes.iv_favourite);
        reminderIcon = (ImageView) findViewById(IdRes.iv_reminder);
        placeholderIcon = (ImageView) findViewById(IdRes.iv_placeHolder);
        backIcon = (ImageView) findViewById(IdRes.iv_back);
        titleText = (TextView) findViewById(IdRes.tv_title);
        descriptionText = (TextView) findViewById(IdRes.tv_description1);
        timeText = (TextView) findViewById(IdRes.tv_time);
        switchIcon = findViewById(IdRes.img_switch);
        irManager = new IrManager(hostActivity.getApplication());
        favouriteLabel = (TextView) findViewById(IdRes.tv_favourite);
        reminderLabel = (TextView) findViewById(IdRes.tv_reminder);
        vibrator = (Vibrator) hostActivity.getSystemService(Context.VIBRATOR_SERVICE);



        // Reads the transmitter type the manager reports, stores it back into the same manager,
        // and builds the IrTransmitter with that same type, so both objects agree.
        TransmitterType transmitterType = irManager.getTransmitterType();
        irManager.setTransmitterType(transmitterType);

        irTransmitter = new IrTransmitter(transmitterType);

        reminderDatabase = new ReminderDatabase(this);

        // Extra keys are matched exactly as written, "programe_id" and "postion" included; a
        // missing int extra gives 0.
        Intent mIntent = getIntent();
        if (mIntent != null) {
            String mString = mIntent.getStringExtra("fromWhere");

            // "movie", in any letter case, shows the full channel list from ChannelCache; any
            // other value shows the on-air list through the three-argument adapter constructor.
            if (mString.equalsIgnoreCase("movie")) {


                channelId = mIntent.getIntExtra("channel_id", 0);
                programmeId = mIntent.getIntExtra("programe_id", 0);
                channelName = mIntent.getStringExtra("channel_name");
                language = mIntent.getStringExtra("language");
                position = mIntent.getIntExtra("postion", 0);

                Log.e("mChannel_List", "initView: mChannel_List == >  " + ChannelCache.channels.size());


                // With an empty cache both the channels header and its list are hidden, so no
                // empty section is left on screen.
                if (ChannelCache.channels.size() > 0) {
                    channelListAdapter = new ChannelListAdapter(this, ChannelCache.channels);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    channelRecycler.setLayoutManager(linearLayoutManager);
                    channelRecycler.setAdapter(channelListAdapter);
                } else {

                    channelsLayout.setVisibility(View.GONE);
                    channelRecycler.setVisibility(View.GONE);


                }

            } else {

                channelId = mIntent.getIntExtra("channel_id", 0);
                programmeId = mIntent.getIntExtra("programe_id", 0);
                channelName = mIntent.getStringExtra("channel_name");
                language = mIntent.getStringExtra("language");
                position = mIntent.getIntExtra("postion", 0);


                // Same pattern as the movie branch, but reading the shared on-air cache.
                if (OnAirCache.onAirChannels.size() > 0) {
                    channelListAdapter = new ChannelListAdapter(this, OnAirCache.onAirChannels, 0);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    channelRecycler.setLayoutManager(linearLayoutManager);
                    channelRecycler.setAdapter(channelListAdapter);
                } else {
                    channelsLayout.setVisibility(View.GONE);
                    channelRecycler.setVisibility(View.GONE);

                }
            }
        }

        Log.e("mOnAirDataChannelSize", "initView: mOnAirDataChannel.size() == >  " + OnAirCache.onAirChannels.size());

        // An ad that is due is shown, and the details are still requested.
        if (AdManager.shouldShowAd()) {
            AdManager.showAd(hostActivity);
            loadShowDetails();
        } else {
            loadShowDetails();
        }

    }

    /**
     * All four icons go through the one onClick, which tells them apart by view id.
     */
    private void setClickListeners() {
        favouriteIcon.setOnClickListener(this);
        reminderIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        switchIcon.setOnClickListener(this);
    }

    /**
     * Gives the collapsing toolbar a blank title while expanded and shows the app name only when
     * fully collapsed.
     */
    private void setupAppBar() {
        collapsingToolbar = findViewById(IdRes.collapsing_toolbar);
        // A single space, not an empty string, keeps the expanded toolbar from showing any title
        // text.
        collapsingToolbar.setTitle(" ");

        collapsingToolbar.setContentScrimColor(getResources().getColor(ColorRes.colorPrimary));

        AppBarLayout appBarLayout = findViewById(IdRes.appbar);
        appBarLayout.setExpanded(true);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read on the first offset callback, when the layout has been
                // measured, and then kept for later callbacks.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when expanded down to minus the range when collapsed;
                // with a range of 300, an offset of -300 gives 0 and shows the title. isShow makes
                // the hide branch run once, on the first offset after leaving the collapsed state.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(StringRes.app_name));
                    toolbarTitle.setVisibility(View.VISIBLE);
                    isShow = true;
                } else if (isShow) {
                    toolbarTitle.setVisibility(View.GONE);
                    collapsingToolbar.setTitle("");
                    isShow = false;
                }
            }
        });
    }

    /**
     * Shows a spinner that cannot be cancelled, requests details for programmeId with the stored
     * region and user ids, and on status 1 fills the header from the first programme and the
     * showings list from the shows that are still to come.
     */
    private void loadShowDetails() {
        apiService = ApiClient.getClient().create(ApiService.class);

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(StringRes.loading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        Log.e("programe_id", "getShowDetails: programe_id " + programmeId);

        // Whatever PrefsHelper returns is turned into text with String.valueOf before it is sent.
        userId = String.valueOf(PrefsHelper.getValue(this, PrefsHelper.USER_ID_KEY));
        regionId = String.valueOf(PrefsHelper.getValue(this, PrefsHelper.REGION_KEY));

        Call<UkShowSeriesModel> call = apiService.getShowDetails(regionId, String.valueOf(programmeId), userId);

        call.enqueue(new Callback<UkShowSeriesModel>() {
            @Override
            public void onResponse(Call<UkShowSeriesModel> call, Response<UkShowSeriesModel> response) {
                // Only a successful HTTP reply with a body is parsed; status 1 marks a usable
                // payload.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 1) {



                        List<UkShowSeriesModel.Programme> programmesList = new ArrayList<>();
                        programmesList = response.body().getData().getProgramme();

                        // Every header field is taken from the first entry of the programme list.
                        reminderState = programmesList.get(0).getIs_remainder();

                        String subtitle = programmesList.get(0).getName();
                        int reminderRefId = programmesList.get(0).getRef_id();
                        String programmeTitle = programmesList.get(0).getTitle();
                        String genre = programmesList.get(0).getGenre();


                        // Glide loads the image at 480 by 360; on failure the poster is hidden and
                        // the placeholder shown, on success the placeholder is hidden. Returning
                        // false lets Glide carry on with its own handling of the target.
                        Glide.with(UkShowSeriesActivity.this).load(programmesList.get(0).getImage()).override(480, 360).
                                listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        posterImage.setVisibility(View.GONE);
                                        placeholderIcon.setVisibility(View.VISIBLE);

                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        placeholderIcon.setVisibility(View.GONE);
                                        posterImage.setImageDrawable(resource);
                                        return false;
                                    }
                                }).into(posterImage);


                        // With a subtitle the title reads "programme - subtitle", for example
                        // "News - Evening"; without one it is just the programme title.
                        if (subtitle != null) {

                            titleText.setText(programmeTitle + " - " + subtitle);
                            toolbarTitle.setText(programmeTitle + " - " + subtitle);
                        } else {
                            titleText.setText(programmesList.get(0).getTitle());
                            toolbarTitle.setText(programmesList.get(0).getTitle());
                        }


                        // A value of 1 shows the selected reminder icon with a red label; any
                        // other value shows the plain icon with a grey label.
                        if (reminderState == 1) {

                            reminderIcon.setImageResource(DrawableRes.ic_reminder_selecte);
                            reminderLabel.setTextColor(Color.parseColor("#d84424"));


                        } else {
                            reminderIcon.setImageResource(DrawableRes.ic_reminders);
                            reminderLabel.setTextColor(Color.parseColor("#7c7c7c"));


                        }


                        // Same pattern for the favourite flag, which also switches the label text
                        // between the two strings.
                        if (programmesList.get(0).is_favorite == 1) {

                            favouriteIcon.setImageResource(DrawableRes.ic_favorites);
                            favouriteLabel.setText(getString(StringRes.favorites));
                            favouriteLabel.setTextColor(Color.parseColor("#d84424"));
                        } else {
                            favouriteIcon.setImageResource(DrawableRes.ic_unfavorites);
                            favouriteLabel.setText(getString(StringRes.unfavourite));
                            favouriteLabel.setTextColor(Color.parseColor("#7c7c7c"));
                        }
                        List<UkShowSeriesModel.Show> programmesList1 = new ArrayList<>();
                        List<UkShowSeriesModel.Show> programmesListAftertime = new ArrayList<>();
                        programmesList1 = response.body().getData().getShows();



                        // Each show's start is an epoch-millisecond string; a show is kept only if
                        // it starts after the current time. With now at 5,000,000 and starts of
                        // 4,000,000 and 6,000,000, only the second is kept.
                        Calendar calendar1 = Calendar.getInstance();

                        for (int j = 0; j < programmesList1.size(); j++) {
                            // Long.parseLong throws on a non-numeric start value, which would end
                            // this callback before the dialog is dismissed.
                            calendar1.setTimeInMillis(Long.parseLong(programmesList1.get(j).getStart()));
                            Calendar presentDate = Calendar.getInstance();
                            if (calendar1.after(presentDate)) {
                                programmesListAftertime.add(programmesList1.get(j));
                            }
                        }

                        Log.e("programesListAfterTime", "onResponse: programesListAfterTime === > " + programmesListAftertime.size());
                        Log.e("programesListAfterTime", "onResponse: programesList === >" + programmesList1.size());



                        // Time and description come from the first entry of the unfiltered list,
                        // so the header can show a showing that has already started.
                        if (!programmesList1.isEmpty()) {
                            String startAt = programmesList1.get(0).getStart_at();
                            String endAt = programmesList1.get(0).getEnd_at();


                            timeText.setText(startAt + " - " + endAt);

                            descriptionText.setText(programmesList1.get(0).getDesciption());
                        }


                        // The "next showing" header appears only when at least one future show
                        // survived the filter.
                        if (programmesListAftertime.size() > 0) {
                            nextShowingLayout.setVisibility(View.VISIBLE);
                        } else {
                            nextShowingLayout.setVisibility(View.GONE);
                        }

                        // The adapter gets only the future shows, together with the reminder
                        // state, ids and titles, and this activity as its RetryListener; the
                        // programme's ref_id is passed twice, once from the local copy and once
                        // read again from the body.
                        showSeriesAdapter = new ShowSeriesAdapter(UkShowSeriesActivity.this, programmesListAftertime, reminderState, programmeId, programmeTitle, subtitle, reminderRefId, UkShowSeriesActivity.this, response.body().getData().getProgramme().get(0).getRef_id());
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UkShowSeriesActivity.this);
                        showSeriesRecycler.setLayoutManager(linearLayoutManager);
                        showSeriesRecycler.setAdapter(showSeriesAdapter);






                        // The dialog is dismissed only after the whole view has been filled.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    } else if (response.body().getStatus() != 1) {


                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(UkShowSeriesActivity.this, getString(StringRes.something_went_wrong), Toast.LENGTH_SHORT).show();

                    } else {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(UkShowSeriesActivity.this, getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show();

                    }
                } else if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<UkShowSeriesModel> call, Throwable t) {
                // The dialog is dismissed first; the isFinishing check then keeps an error dialog
                // from being shown on an activity that is closing.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (isFinishing()) return;
                // The failure is sorted by the throwable's text; a timeout gives a retry dialog
                // that cannot be cancelled, because its tag is not "network".
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {

                    showErrorDialog(getResources().getString(StringRes.time_out), getResources().getString(StringRes.connect_time_out), "timeout");

                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {

                    // A failed handshake or connection gives an OK-only dialog with no retry.
                    final AlertDialog alert = new AlertDialog.Builder(UkShowSeriesActivity.this).create();
                    alert.setTitle(getString(StringRes.server_error));
                    alert.setCancelable(false);
                    alert.setMessage(getString(StringRes.server_under_maintenance_try_after_sometime));
                    alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringRes.ok_), (dialog, which) -> dialog.dismiss());

                    alert.show();
                } else {

                    // Every other failure is treated as offline and gives a cancelable retry
                    // dialog.
                    showErrorDialog(getResources().getString(StringRes.network_error), getResources().getString(StringRes.network_offline), "network");
                }
            }
        });


    }

    /**
     * The dialog is cancelable only when the third argument equals "network"; its single button
     * leads to onRetryClick.
     */
    private void showErrorDialog(String title, String message, String network) {

        AlertDialog alert = new AlertDialog.Builder(UkShowSeriesActivity.this).create();
        alert.setTitle(title);
        alert.setCancelable(network.equals("network"));
        alert.setMessage(message);
        alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringRes.retry), (dialog, which) -> onRetryClick(dialog, which));
        alert.show();
    }

    /**
     * Exactly one of two things happens: a due ad is shown, or the details are requested again.
     */
    private void onRetryClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (AdManager.shouldShowAd()) {
            AdManager.showAd(hostActivity);
        } else {
            loadShowDetails();
        }
    }
    /**
     * Neither button does more than close the dialog, so the user has to tap the icon again; the
     * dialog cannot be dismissed with back.
     */
    private void showNetworkErrorDialog() {
        AlertDialog.Builder ad = new AlertDialog.Builder(hostActivity);
        ad.setCancelable(false);
        ad.setMessage(getResources().getString(StringRes.network_error)).setPositiveButton(getResources().getString(StringRes.retry), (dialog, id) -> {

            dialog.dismiss();


        }).setNegativeButton(getResources().getString(StringRes.cancel), (dialog, id) -> dialog.dismiss()).show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.iv_favourite) {
            // Favourite toggling needs a connection; the device id is read fresh from preferences
            // and the user id from the field loadShowDetails set.
            if (NetworkChecker.isConnected(hostActivity)) {

                String deviceId = String.valueOf(PrefsHelper.getValue(hostActivity, PrefsHelper.DEVICE_ID_KEY));

                toggleFavourite(String.valueOf(programmeId),deviceId, userId);
            }else {
                showNetworkErrorDialog();
            }

        } else if (view.getId() == IdRes.iv_reminder) {




            if (NetworkChecker.isConnected(hostActivity)) {
                // The server reply decides whether the reminder is now set ("success") or
                // "Removed"; local alarms and rows are changed only once it has answered.
                toggleReminder(programmeId);
            } else {
                showNetworkErrorDialog();
            }


        } else if (view.getId() == IdRes.iv_back) {
            // Goes through this class's onBackPressed, which only finishes the activity.
            onBackPressed();

        } else if (view.getId() == IdRes.img_switch) {
            // Taps within 1000 ms of the previous tap are ignored. Because lastClickTime is
            // updated before the check, taps at 1500, 1800 and 2700 ms let through the first, then
            // block 1800 (300 ms) and 2700 (900 ms since 1800).
            long currentClickTime = SystemClock.uptimeMillis();
            long elapsedTime = currentClickTime - lastClickTime;
            lastClickTime = currentClickTime;

            // Preventing multiple clicks, using threshold of 1000 ms
            if (elapsedTime > 1000) {
                // With an infrared emitter the channel is sent as digits; without one, the remote
                // selection screen opens instead.
                if (AppUtils.hasIrEmitter(hostActivity)) {
                    try {
                        // The stored config JSON is passed along with the digits to the sender.
                        jsonObject = new JSONObject(PrefsHelper.getString(hostActivity, PrefsHelper.SHOW_CONFIG_KEY));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("EXCEPTION", "onResume: " + e.getLocalizedMessage());
                        Log.e("EXCEPTION", "onResume: " + e.getMessage());
                    }
                    Log.e("ShowSeriesActivity", "onClick:----12---165--> " + channelId);
                    int finalChannelNumber = channelId;
                    // A negative id is made positive, so -45 sends the digits 4 and 5.
                    if (finalChannelNumber < 0) {
                        finalChannelNumber = -finalChannelNumber;
                    }
                    List<Integer> digits = new LinkedList<>();
                    Log.e("OnAirFragment", "click:---digits switch " + digits);

                    // Split the channel number into its decimal digits, most significant first
                    while (finalChannelNumber > 0) {
                        // Inserting at index 0 reverses the remainder order; 123 gives [3], then
                        // [2,3], then [1,2,3]. A channel id of 0 gives an empty list.
                        digits.add(0, finalChannelNumber % 10);
                        finalChannelNumber /= 10;
                    }
                    // The loop has brought the number down to 0 by this point, so this log shows
                    // 0.
                    Log.e("ShowSeriesActivity", "onClick:----12----1.2.3-> " + finalChannelNumber);
                    // Sending starts at digit index 0; the raw, possibly negative channelId is
                    // passed as text next to the digit list.
                    AppState.sendChannelDigits(digits, 0, runnable, handler, String.valueOf(channelId), hostActivity, jsonObject, irCode, irTransmitter, vibrator, irManager);




                } else

                {
                    // remoteOpened is reset before SelectRemoteActivity starts, with the
                    // "show_in_app" flag set to true.
                    AppState.remoteOpened = false;
                    Intent intent = new Intent(hostActivity, SelectRemoteActivity.class);
                    intent.putExtra("show_in_app", true); // Add extra boolean
                    startActivity(intent); // Start the activity

                }

            }

        }

    }


    /**
     * The server flips the favourite; the icon changes only for the messages "Added" or "Removed",
     * any other message leaves it as it is, and a failed request changes nothing and shows
     * nothing.
     */
    private void toggleFavourite(String programmeId, String deviceId, String userId) {


        // Uses the apiService field created by loadShowDetails rather than building a new one.
        Call<UkAddfavouriteModel> call = apiService.addFavourite(programmeId, deviceId, userId);

        call.enqueue(new Callback<UkAddfavouriteModel>() {
            @Override
            public void onResponse(Call<UkAddfavouriteModel> call, Response<UkAddfavouriteModel> response) {

                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 1) {

                        UkAddfavouriteModel.Data data = response.body().getData();

                        if (data.getMessage().equalsIgnoreCase("Added")){
                            favouriteIcon.setImageResource(DrawableRes.ic_favorites);
                            favouriteLabel.setText(getString(StringRes.favorites));
                            favouriteLabel.setTextColor(Color.parseColor("#d84424"));
                        }else if (data.getMessage().equalsIgnoreCase("Removed")){
                            favouriteIcon.setImageResource(DrawableRes.ic_unfavorites);
                            favouriteLabel.setText(getString(StringRes.unfavourite));
                            favouriteLabel.setTextColor(Color.parseColor("#7c7c7c"));

                        }




                    }else if (response.body().getStatus() != 1) {
                        Toast.makeText(getApplicationContext(), getString(StringRes.something_went_wrong), Toast.LENGTH_SHORT).show();


                    }else {
                        Toast.makeText(getApplicationContext(), getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show();


                    }
                }


            }

            @Override
            public void onFailure(Call<UkAddfavouriteModel> call, Throwable t) {

            }
        });

    }


    /**
     * Sends the reminder toggle with its own client, its own spinner and fresh user and region ids
     * held in locals that shadow the fields; the reply message picks the set path or the removal
     * path.
     */
    private void toggleReminder(int programmeId) {
        ApiService apiService;
        apiService = ApiClient.getClient().create(ApiService.class);

        ProgressDialog progressDialog = new ProgressDialog(hostActivity);
        progressDialog.setMessage(getString(StringRes.please_wait___));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        String userId = String.valueOf(PrefsHelper.getValue(hostActivity, PrefsHelper.USER_ID_KEY));
        String regionId = String.valueOf(PrefsHelper.getValue(hostActivity, PrefsHelper.REGION_KEY));

        Log.e("getShowTime", "getShowTime: programe_id == >" + programmeId);

        Call<UkReminderModel> call = apiService.setReminder(regionId, String.valueOf(programmeId), userId);


        call.enqueue(new Callback<UkReminderModel>() {
            @Override
            public void onResponse(Call<UkReminderModel> call, Response<UkReminderModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 1) {


                        Log.e("getShowTime", "onResponse: kkkkkkkk");

                        // This message, not the status, decides the branch; a status-1 reply with
                        // any other message only dismisses the dialog.
                        String message = response.body().getMessage();


                        List<UkReminderModel.Show> showsData = new ArrayList<>();

                        showsData = response.body().getData().getShows();


                        if (message.equalsIgnoreCase("success")) {
                            ArrayList<Integer> listOfID = new ArrayList<>();


                            // Once the server has set the reminder, every alarm stored for this
                            // programme is cancelled and its rows deleted, so the alarms set below
                            // are the only ones left.
                            Cursor cursorId = reminderDatabase.getRemindersForProgramme(programmeId);


                            // With no stored rows the cancel and delete steps are both skipped.
                            if (cursorId.getCount() != 0) {
                                while (cursorId.moveToNext()) {

                                    // Column 0 is the row id that was used as the PendingIntent
                                    // request code when the alarm was set, so rebuilding an intent
                                    // for the same receiver with that code matches the scheduled
                                    // alarm; extras take no part in that match.
                                    listOfID.add(cursorId.getInt(0));


                                }

                                int i = 0;
                                while (i < listOfID.size()) {


                                    Log.e("ListOfId", "onClick: listOfID ShowSeriesActivity Button ======>>>> " + listOfID.get(i));

                                    Intent intent = new Intent(hostActivity, NotificationRecevier.class);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(hostActivity, listOfID.get(i), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                                    AlarmManager alarmmanager = (AlarmManager) hostActivity.getSystemService(Context.ALARM_SERVICE);

                                    Objects.requireNonNull(alarmmanager).cancel(pendingIntent);
                                    i++;

                                }

                                String a = String.valueOf(programmeId);

                                // Rows are deleted by programme id passed as text, after all of
                                // their alarms have been cancelled.
                                reminderDatabase.deleteRemindersForProgramme(a);


                            }

                            // Title, subtitle and ref_id for the new rows come from the first
                            // programme in the reminder reply.
                            String title = response.body().getData().getProgramme().get(0).getTitle();
                            String subtitle = response.body().getData().getProgramme().get(0).getName();
                            int ref_id = response.body().getData().getProgramme().get(0).getRef_id();

                            // for setting Reminder

                            if (ShowDetailsCache.showDetails.size()>0) {
                                // The flag in the shared lists is changed at this screen's
                                // position, so the screens that opened it show the new state; each
                                // list is touched only when it is not empty.
                                ShowDetailsCache.showDetails.get(position).setIs_remainder(1);
                            }
                            if (SearchCache.searchShows.size()>0) {
                                SearchCache.searchShows.get(position).setIs_reminder(1);
                            }

                            reminderIcon.setImageResource(DrawableRes.ic_reminder_selecte);
                            reminderLabel.setTextColor(Color.parseColor("#d84424"));


                            // Only showings that start after now get a database row and an alarm.
                            for (int i = 0; i < showsData.size(); i++) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(Long.parseLong(showsData.get(i).getStart()));
                                if (calendar.after(Calendar.getInstance())) {

                                    // The new row id becomes the alarm's request code and its "id"
                                    // extra, which is what lets the cleanup above find and cancel
                                    // the alarm later.
                                    long id = reminderDatabase.insertReminder(programmeId, title, showsData.get(i).getShow_date(), showsData.get(i).getStart(), showsData.get(i).getEnd(), subtitle, ref_id, regionId, showsData.get(i).getId(), "" + response.body().getData().getProgramme().get(0).getRef_id());


                                    Intent intent = new Intent(UkShowSeriesActivity.this, NotificationRecevier.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("programeName", title);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(UkShowSeriesActivity.this, (int) id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


                                    // Setting reminder
                                    AlarmManager alarmManager;
                                    alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                                    // "before_time" holds minutes of lead time; 15 gives 900,000
                                    // ms, so the alarm fires 15 minutes before the showing starts.
                                    long mls = PrefsHelper.getValue(hostActivity, "before_time") * 60000;


                                    if (alarmManager != null) {
                                        // Both calls use the same PendingIntent and the same
                                        // trigger time, the start time minus the lead time.
                                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, (Long.parseLong(showsData.get(i).getStart())) - mls, (AlarmManager.INTERVAL_DAY), pendingIntent);
                                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, (Long.parseLong(showsData.get(i).getStart())) - mls, pendingIntent);

                                    }

                                }


                            }
                            // Reloads the details so the header and the showings list reflect the
                            // server's new reminder state.
                            loadShowDetails();



                        } else if (message.equalsIgnoreCase("Removed")){


                            // The removal path clears the flag in the shared lists at the same
                            // position, then greys out the icon.
                            if (ShowDetailsCache.showDetails.size()>0) {
                                ShowDetailsCache.showDetails.get(position).setIs_remainder(0);
                            }

                            if (SearchCache.searchShows.size()>0) {
                                SearchCache.searchShows.get(position).setIs_reminder(0);
                            }


                            reminderIcon.setImageResource(DrawableRes.ic_reminders);
                            reminderLabel.setTextColor(Color.parseColor("#7c7c7c"));


                            ArrayList<Integer> listOfID = new ArrayList<>();


                            // Same cleanup as the success path: collect every stored reminder id for
                            // the programme, cancel each alarm by that id, then delete the rows.
                            Cursor cursorId = reminderDatabase.getRemindersForProgramme(programmeId);

                            if (cursorId.getCount() != 0) {
                                while (cursorId.moveToNext()) {

                                    listOfID.add(cursorId.getInt(0));

                                }

                                int i = 0;
                                while (i < listOfID.size()) {

                                    Log.e("ListOfId", "onClick: listOfID ShowSeriesActivity In API  ======>>>> " + listOfID.get(i));

                                    Intent intent = new Intent(hostActivity, NotificationRecevier.class);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(hostActivity, listOfID.get(i), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


                                    AlarmManager alarmmanager = (AlarmManager) hostActivity.getSystemService(Context.ALARM_SERVICE);

                                    Objects.requireNonNull(alarmmanager).cancel(pendingIntent);
                                    i++;
                                }

                                String a = String.valueOf(programmeId);

                                reminderDatabase.deleteRemindersForProgramme(a);

                            }

                            // Reloads after the removal, just as the set path does.
                            loadShowDetails();

                        }



                    } else if (response.body().getStatus() != 1) {
                        Toast.makeText(hostActivity, getString(StringRes.something_went_wrong), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(hostActivity, getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show();

                    }

                }

                // In this callback the dialog is dismissed for every response; the failure
                // callback handles the other path.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<UkReminderModel> call, Throwable t) {
                // A failed request only closes the spinner and logs; the icon and the stored
                // alarms stay as they were.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }


                Log.e("getShowTime", "onFailure: t.getMessage == >" + t.getMessage());
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Called by the showings adapter; it reloads the full details, spinner included.
     */
    @Override
    public void onRetry() {
        loadShowDetails();
    }



    @Override
    public void onBackPressed() {
        finish();
        finish();
    }
}
