/*
 * Shows the details of one TV programme and lets the user favourite it, set reminders for it or
 * switch the TV to its channel. onCreate binds the views, reads the programme and channel ids from
 * the launching intent and calls loadShowDetails. That method fetches the programme from the
 * server through Retrofit and fills the header, the favourite and reminder icons, the list of
 * channels whose movie title matches, and the upcoming showings. The favourite and reminder taps
 * call the server and then update icons, the reminder database, alarms and the shared caches. The
 * switch tap sends the channel number as infrared digits.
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
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.Service.NotificationRecevier;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UKModel.UkAddfavouriteModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UKModel.UkReminderModel;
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

import resources.IdRes;
import resources.DrawableRes;
import resources.ColorRes;
import resources.LayoutRes;
import resources.StringRes;

import network.NetworkChecker;

import connection.PrefsHelper;

import api.ApiClient;
import api.ApiService;

import infrared.IrManager;
import transmitter.IrTransmitter;
import database.ReminderDatabase;
import codes.IrCode;
import util.AdManager;
import guide.ChannelAdapter;
import guide.ShowDetailsCache;

/**
 * Serves as the click listener for its own icons and as the refresh listener for
 * ShowSeriesAdapter, whose onRefresh reloads the details from the server.
 */
public class UkShowMovieChannelActivity extends AppCompatActivity implements View.OnClickListener, guide.ShowSeriesAdapter.OnRefreshListener {

    private CollapsingToolbarLayout collapsingToolbar;
    public RecyclerView seriesRecyclerView, channelRecyclerView;
    public guide.ShowSeriesAdapter seriesAdapter;
    public ChannelAdapter channelAdapter;
    public ImageView showImage, favouriteIcon;
    public ImageView reminderIcon, backIcon,placeholderImage;
    public TextView titleView,timeView, descriptionView, showNameView;
    private ApiService apiService;
    /**
     * programmeId and channelId come from the intent and default to 0 when the extras are missing.
     * isReminder holds the first programme's is_remainder flag from the last load, where 1 selects
     * the set-reminder icon.
     */
    public int position,isReminder,channelId,programmeId;
     public  String userId,channelName,language,deviceId;
     public ReminderDatabase reminderDatabase;
     public Activity activity;
    public LinearLayout nextShowingLayout,channelsLayout;
    /**
     * The same list object is handed to ChannelAdapter when the adapter is built. It is only
     * cleared and refilled, never reassigned, so the adapter and this field keep pointing at one
     * list.
     */
    ArrayList channelList = new ArrayList();

    IrCode irCode;
    Vibrator vibrator;
    private IrManager irManager;
    IrTransmitter irTransmitter;
    JSONObject irCodeJson = null;
    public ImageView switchIcon;
    /**
     * Stays 0 until the first switch tap, so the first tap's gap from 0 equals the whole device
     * uptime and passes the one-second check.
     */
    private long lastClickTime;
    /**
     * Created during construction on the thread building the activity, and passed to
     * AppState.sendDigits with repeatRunnable.
     */
    private final Handler handler = new Handler();
    Runnable repeatRunnable;


    /**
     * ShowSeriesAdapter calls this as its refresh callback, and it runs a full reload that shows a
     * new progress dialog.
     */
    @Override
    public void onRefresh() {
        loadShowDetails();
    }

    /**
     * The order of these steps matters. activity must be set before bindViews, because bindViews
     * builds IrManager from activity.getApplication(). bindViews must run before setClickListeners
     * and setupToolbar, because both use view fields that bindViews assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_show_series);

        activity = this;

        // Besides finding views, this reads the intent and starts the first network load.
        bindViews();

        setClickListeners();

        setupToolbar();

    }

    /**
     * Keeps the collapsing toolbar title blank while the header is expanded. It shows the app name
     * and the show name view only when the bar is fully collapsed.
     */
    private void setupToolbar() {

        collapsingToolbar = findViewById(IdRes.collapsing_toolbar);
        collapsingToolbar.setTitle(" ");
        collapsingToolbar.setContentScrimColor(getResources().getColor(ColorRes.colorPrimary));

        AppBarLayout appBarLayout = findViewById(IdRes.appbar);
        appBarLayout.setExpanded(true);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            // scrollRange is cached on the first offset callback. isShow records whether the
            // collapsed state is currently shown, so the hide branch runs once per expand rather
            // than on every scroll step.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when expanded to minus the total scroll range when
                // collapsed. With a range of 300, an offset of -300 gives a sum of 0 and shows the
                // title, while -120 gives 180 and takes the else branch.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(StringRes.app_name));
                    showNameView.setVisibility(View.VISIBLE);
                    isShow = true;
                } else if (isShow) {
                    showNameView.setVisibility(View.GONE);
                    collapsingToolbar.setTitle("");
                    isShow = false;
                }
            }
        });
    }

    /**
     * All four icons share the single onClick, which tells them apart by view id.
     */
    private void setClickListeners() {

        favouriteIcon.setOnClickListener(this);
        reminderIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        switchIcon.setOnClickListener(this);
    }

    /**
     * Besides binding views, this sets up the infrared objects, the reminder database and the
     * channel list adapter, then reads the launching intent and starts loadShowDetails.
     */
    private void bindViews() {

        seriesRecyclerView = findViewById(IdRes.rv_show_series);
        channelRecyclerView = findViewById(IdRes.rv_show_channel);
        channelsLayout = findViewById(IdRes.ll_channels);
        nextShowingLayout = findViewById(IdRes.ll_next_showing);
        showImage = findViewById(IdRes.iv_show_img);
        showNameView = findViewById(IdRes.tv_show_name);
        favouriteIcon = findViewById(IdRes.iv_favourite);
        reminderIcon = findViewById(IdRes.iv_reminder);
        placeholderImage = findViewById(IdRes.iv_placeHolder);
        backIcon = findViewById(IdRes.iv_back);
        titleView = findViewById(IdRes.tv_title);
        descriptionView = findViewById(IdRes.tv_description1);
        timeView = findViewById(IdRes.tv_time);
        switchIcon = findViewById(IdRes.img_switch);


        // The transmitter type reported by IrManager is written back to it and used to build the
        // IrTransmitter, so both objects work with the same type.
        irManager = new IrManager(activity.getApplication());
        vibrator = (Vibrator) activity.getSystemService(VIBRATOR_SERVICE);
        TransmitterType type = irManager.getTransmitterType();
        irManager.setTransmitterType(type);
        irTransmitter = new IrTransmitter(type);

        reminderDatabase = new ReminderDatabase(this);

        // The adapter starts with the empty channelList. loadShowDetails fills that list in place
        // later.
        channelAdapter = new ChannelAdapter(UkShowMovieChannelActivity.this,channelList);
        LinearLayoutManager ll2=new LinearLayoutManager(UkShowMovieChannelActivity.this);
        channelRecyclerView.setLayoutManager(ll2);
        channelRecyclerView.setAdapter(channelAdapter);

        // The extras are read before loadShowDetails, because that method sends programmeId to the
        // server and later taps use channelId.
        Intent intent = getIntent();
        if (intent != null) {

            // Both branches read the same five extras, so the value of fromWhere does not change
            // which fields are set. The index extra is read under the key "postion" exactly as it
            // is spelled.
            if (intent.getStringExtra("fromWhere").equalsIgnoreCase("movie"))
            {
                channelId = intent.getIntExtra("channel_id",0);
                programmeId = intent.getIntExtra("programe_id",0);
                channelName = intent.getStringExtra("channel_name");
                language = intent.getStringExtra("language");
                // position is later used as an index into ShowDetailsCache.shows and
                // SearchCache.shows when the reminder state changes, so it must fit those lists.
                position = intent.getIntExtra("postion",0);
            }
            else
            {
                channelId = intent.getIntExtra("channel_id",0);
                programmeId = intent.getIntExtra("programe_id",0);
                channelName = intent.getStringExtra("channel_name");
                language = intent.getStringExtra("language");
                position = intent.getIntExtra("postion",0);
            }
        }

        // An ad that is due is shown, and loadShowDetails still runs.
        if (AdManager.shouldShowAd())
        {
            AdManager.showAd(activity);
            loadShowDetails();
        }
        else
        {
            loadShowDetails();
        }
    }

    /**
     * When an ad is due, this retry shows the ad instead of calling loadShowDetails here.
     */
    private void retryLoad(DialogInterface dialog, int which)
    {
        // The error dialog is closed before anything else, so a new progress dialog or ad does not
        // stack on top of it.
        dialog.dismiss();
        if (AdManager.shouldShowAd())
        {
            AdManager.showAd(activity);
        }
        else
        {
            loadShowDetails();
        }
    }
    /**
     * Creates the service, blocks the screen with a progress dialog that cannot be cancelled, and
     * requests the programme details. The response drives every part of the header and both lists.
     */
    private void loadShowDetails()
    {
        // The apiService field is set here. toggleFavourite uses this field, so it depends on this
        // method having run at least once, which onCreate ensures.
        apiService = ApiClient.getClient().create(ApiService.class);

        final ProgressDialog progressDialog = new ProgressDialog(UkShowMovieChannelActivity.this);
        progressDialog.setMessage(getString(StringRes.loading));  // Setting Message

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        Log.e("programe_id","getShowDetails: programe_id "+programmeId);
         // userId is stored in the field, and the favourite tap reuses it later. Both ids are read
         // as longs from preferences and sent as decimal strings.
         userId = String.valueOf(PrefsHelper.getLong(UkShowMovieChannelActivity.this,PrefsHelper.USER_ID));
         deviceId = String.valueOf(PrefsHelper.getLong(UkShowMovieChannelActivity.this,PrefsHelper.DEVICE_ID));

        apiService.getShowDetails(deviceId, String.valueOf(programmeId),userId).enqueue(new Callback<UkShowSeriesModel>() {
            @Override
            public void onResponse(Call<UkShowSeriesModel> call, Response<UkShowSeriesModel> response) {
                if (response.isSuccessful() && response.body() != null) {

                    // Only status 1 fills the screen. Every other status shows a short toast, and
                    // the dialog is closed after the outer check.
                    if (response.body().getStatus() == 1) {

                        ArrayList<UkShowSeriesModel.Programme> showsList = new ArrayList<>();

                        showsList = response.body().getData().getProgramme();

                        // Every header value comes from the first programme in the response. The
                        // list is assumed to have at least one entry when the status is 1.
                        isReminder = showsList.get(0).getIs_remainder();
                        String ref_name = showsList.get(0).getName();
                        int ref_id = showsList.get(0).getRef_id();
                        String programe_name = showsList.get(0).getTitle();
                        showsList.get(0).getGenre();

                        // Channels airing the same title are collected from AppState.movies by
                        // case-insensitive title match. channelList is cleared first, so each
                        // reload starts from an empty list.
                        channelList.clear();
                        channelAdapter.notifyDataSetChanged();
                        if (AppState.movies.size() > 0)
                        {
                            for (int i=0;i<AppState.movies.size();i++)
                            {
                                // A channel matches when its movie title equals this programme's
                                // title, ignoring case. For example, a title of "Heat" matches an
                                // entry titled "HEAT". The channels section is made visible as
                                // soon as one entry matches.
                                if (AppState.movies.get(i).getTitle().equalsIgnoreCase(programe_name))
                                {
                                    Log.e("API", "onResponse: "+AppState.movies.get(i).getTitle());
                                    channelList.add(AppState.movies.get(i));
                                    channelsLayout.setVisibility(View.VISIBLE);
                                    channelAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // The channels section is hidden only when nothing matched in this load.
                        if (channelList.size() == 0){
                            channelsLayout.setVisibility(View.GONE);
                        }
                        // The image is requested at 480 by 360. If it fails, the image view is
                        // hidden and the placeholder shown; if it succeeds, the placeholder is
                        // hidden. Both callbacks return false, so Glide still handles the result
                        // itself.
                        Glide.with(UkShowMovieChannelActivity.this).load(showsList.get(0).getImage()).override(480, 360).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                showImage.setVisibility(View.GONE);
                                placeholderImage.setVisibility(View.VISIBLE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                placeholderImage.setVisibility(View.GONE);
                                showImage.setImageDrawable(resource);

                                return false;
                            }
                        }).into(showImage);


                        // With a ref name, the title reads programme name, a dash, then the ref
                        // name, for example "News - Evening". Without one, the title is shown
                        // alone.
                        if (ref_name != null) {
                            titleView.setText(programe_name +" - "+ref_name);
                            showNameView.setText(programe_name +" - "+ref_name);
                        }
                        else {
                            titleView.setText(showsList.get(0).getTitle());
                            showNameView.setText(showsList.get(0).getTitle());
                        }
                        if (isReminder == 1) {
                            reminderIcon.setImageResource(DrawableRes.ic_reminder_selecte);
                        } else {
                            reminderIcon.setImageResource(DrawableRes.ic_reminders);
                        }

                        // The icon follows the server's is_favorite flag, where 1 selects the
                        // filled icon and any other value the empty one.
                        if (showsList.get(0).is_favorite == 1) {
                            favouriteIcon.setImageResource(DrawableRes.ic_favorites);
                        } else {
                            favouriteIcon.setImageResource(DrawableRes.ic_unfavorites);
                        }

                        ArrayList<UkShowSeriesModel.Show> programesList = new ArrayList<>();
                        ArrayList<UkShowSeriesModel.Show> programesListAfterTime = new ArrayList<>();
                        programesList = response.body().getData().getShows();


                        // Each show's start is a string of epoch milliseconds. Only shows starting
                        // strictly after the current moment are kept for the upcoming list, and
                        // one Calendar is reused for every entry.
                        Calendar showTime = Calendar.getInstance();
                        for (int i=0;i<programesList.size();i++)
                        {
                            showTime.setTimeInMillis(Long.parseLong(programesList.get(i).getStart()));
                            if (showTime.after(Calendar.getInstance()))
                            {
                                programesListAfterTime.add(programesList.get(i));
                            }
                        }

                        Log.e("programesListAfterTime", "onResponse: programesListAfterTime === > "+programesListAfterTime.size());
                        Log.e("programesListAfterTime", "onResponse: programesList === >"+programesList.size());

                        // An empty list leaves the time and description unset.
                        if (!programesList.isEmpty()) {
                            // The time and description come from the first show of the full list,
                            // not the filtered one, so a show that has already started can still
                            // fill these fields.
                            String startTime1 = programesList.get(0).getStart_at();
                            String endTime1 = programesList.get(0).getEnd_at();
                            timeView.setText(startTime1+" - "+endTime1);

                            descriptionView.setText(programesList.get(0).getDesciption());
                        }

                        // The next-showing section is visible only when at least one show starts
                        // in the future.
                        if (programesListAfterTime.size() > 0)
                        {
                            nextShowingLayout.setVisibility(View.VISIBLE);
                        }
                        else
                            nextShowingLayout.setVisibility(View.GONE);

                        // A new adapter is built on every load with only the future shows. The ref
                        // id of the first programme is passed twice, once through ref_id and once
                        // read again from the response.
                        seriesAdapter = new guide.ShowSeriesAdapter(UkShowMovieChannelActivity.this, programesListAfterTime, isReminder, programmeId,programe_name ,ref_name, ref_id,UkShowMovieChannelActivity.this,response.body().getData().getProgramme().get(0).getRef_id());
                        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(UkShowMovieChannelActivity.this);
                        seriesRecyclerView.setLayoutManager(horizontalLayoutManager);
                        seriesRecyclerView.setAdapter(seriesAdapter);


                        // The dialog is dismissed here once the details are shown.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else if (response.body().getStatus() != 1) {
                        Toast.makeText(UkShowMovieChannelActivity.this, getString(StringRes.something_went_wrong), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(UkShowMovieChannelActivity.this, getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show();
                    }
                }
                // This runs for every response, including unsuccessful HTTP codes and a null body,
                // so the dialog never stays open after a reply.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<UkShowSeriesModel> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();




                // If the activity is finishing, no dialog is shown, because a dialog cannot be
                // attached to a window that is going away.
                if (isFinishing()) return;
                // The failure is classified by searching the throwable's text. Timeout texts get a
                // retry dialog that cannot be dismissed, handshake or connection texts get a
                // maintenance notice with only an OK button, and everything else gets a network
                // dialog.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout"))
                {
                    showErrorMessage(getResources().getString(StringRes.time_out),getResources().getString(StringRes.connect_time_out),"timeout");
                }
                else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control"))
                {
                    // This notice has no retry, so its OK button only closes it and the screen
                    // stays without details.
                    AlertDialog alertDialog = new AlertDialog.Builder(UkShowMovieChannelActivity.this).create();
                    alertDialog.setTitle(getString(StringRes.server_error));
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage(getString(StringRes.server_under_maintenance_try_after_sometime));
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(StringRes.ok_),
                            (dialog, which) -> dialog.dismiss());
                    alertDialog.show();
                }
                else
                {
                    showErrorMessage(getResources().getString(StringRes.network_error),getResources().getString(StringRes.network_offline),"network");
                }
            }
        });

    }

    /**
     * Builds the error dialog whose single retry button calls retryLoad.
     */
    private void showErrorMessage(String title,String message,String errorType)
    {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        // Only the "network" type can be dismissed with back or an outside touch. The "timeout"
        // type forces the user through the retry button.
        alertDialog.setCancelable(errorType.equals("network") ? true : false);
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(StringRes.retry), this::retryLoad);
        alertDialog.show();
    }

    @Override
    public void onClick(View v) {

        // The favourite and reminder taps check connectivity first and return after showing the
        // network dialog, so no request is sent while offline.
        if (v.getId() == IdRes.iv_favourite) {

            if (!NetworkChecker.isOnline(activity)) {
                showNetworkDialog();
                return;
            }

            // For the favourite call, the device argument is read from the ACCOUNT_ID preference,
            // while the detail and reminder calls use DEVICE_ID. The userId field set by
            // loadShowDetails is passed as well.
            String deviceId = String.valueOf(PrefsHelper.getLong(activity,PrefsHelper.ACCOUNT_ID));

            toggleFavourite(String.valueOf(programmeId), deviceId,userId);

        } else if (v.getId() == IdRes.iv_reminder) {
            if (!NetworkChecker.isOnline(activity)) {
                showNetworkDialog();
                return;
            }

            // The server decides whether the result is an add or a remove. Local alarms and rows
            // are changed only once it has answered.
            toggleReminder(programmeId);

        } else if (v.getId() == IdRes.iv_back) {
            // Back is handled as a system back press, so whatever onBackPressed does also applies
            // here.
            onBackPressed();

        } else if (v.getId() == IdRes.img_switch) {

            // The gap from the previous switch tap is measured with uptime, which does not jump
            // when the wall clock changes. lastClickTime is updated even when a tap is ignored.
            // For example, taps at 5000, 5600 and 6400 ms give gaps of 600 and 800, so only the
            // first tap acts.
            long SPLASH_DELAY = SystemClock.uptimeMillis();
            long diff = SPLASH_DELAY - lastClickTime;
            lastClickTime = SPLASH_DELAY;

            if (diff > 1000) {

                if (AppUtils.hasInfrared(activity)) {
                try {

                    // The stored IR codes are parsed on every tap. If parsing fails, irCodeJson
                    // keeps its previous value, which is null until one parse succeeds.
                    irCodeJson = new JSONObject(PrefsHelper.getString(activity, PrefsHelper.IR_CODES));

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("EXCEPTION", "onResume: " + e.getLocalizedMessage());
                    Log.e("EXCEPTION", "onResume: " + e.getMessage());

                }

                Log.e("ShowSeriesActivity", "onClick:----12---165--> " + channelId);

                // A negative channel id is made positive before it is split into digits.
                int digits = channelId;
                if (digits < 0) digits = -digits;

                // A linked list is used because each digit is inserted at the front.
                List<Integer> digitList = new LinkedList<Integer>();

                Log.e("OnAirFragment", "click:---digits switch " + digitList);

                // split the channel number into its digits, most significant first
                while (digits > 0) {
                    // The last digit is taken off each round and put at the front. For channel
                    // 123: 3 gives [3], 12 gives [2, 3], 1 gives [1, 2, 3], and then the loop
                    // stops at 0. A channel id of 0 yields an empty list.
                    digitList.add(0, digits % 10);
                    digits = digits / 10;

                }
                Log.e("ShowSeriesActivity", "onClick:----12----1.2.3-> " + digits);
               // The digits are passed starting from index 0, along with the channel id as text
               // and the IR objects set up in bindViews.
               AppState.sendDigits(digitList, 0, repeatRunnable, handler, String.valueOf(channelId), activity, irCodeJson, irCode, irTransmitter, vibrator, irManager);


            }else {
                    // Without an infrared emitter, the remote-selection screen is opened instead,
                    // with show_in_app set to true in the intent while AppState.showInApp is set
                    // to false.
                    AppState.showInApp = false;
                    Intent intent = new Intent(activity, SelectRemoteActivity.class);
                    intent.putExtra("show_in_app", true);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * The server toggles the favourite and answers "Added" or "Removed", compared without regard
     * to case. The icon changes only on those two messages, so any other message leaves it as it
     * was.
     */
    private void toggleFavourite(String programeId, String deviceId,String userId) {

        apiService.addFavourite(programeId, deviceId,userId)
                .enqueue(new Callback<UkAddfavouriteModel>() {
                    @Override
                    public void onResponse(Call<UkAddfavouriteModel> call, Response<UkAddfavouriteModel> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 1) {
                                UkAddfavouriteModel.Data data = response.body().getData();

                                if (data.getMessage().equalsIgnoreCase("Added")) {
                                    favouriteIcon.setImageResource(DrawableRes.ic_favorites);

                                } else if (data.getMessage().equalsIgnoreCase("Removed")) {
                                    favouriteIcon.setImageResource(DrawableRes.ic_unfavorites);
                                }
                            }
                            else if (response.body().getStatus() != 1) {
                                Toast.makeText(getApplicationContext(), getString(StringRes.something_went_wrong), Toast.LENGTH_SHORT).show();

                            } else {

                                Toast.makeText(getApplicationContext(), getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    // A network failure is ignored here: the icon keeps its old state and no
                    // message is shown.
                    @Override
                    public void onFailure(Call<UkAddfavouriteModel> call, Throwable t) {

                    }
                });

    }
    /**
     * Asks the server to toggle the reminder and then mirrors its answer on the device. On
     * "success", old alarms and rows for the programme are cleared and one alarm is set per future
     * show. On "Removed", the alarms and rows are cleared. Both paths then reload the details.
     */
    private void toggleReminder(int programmeId) {

        // This local service and the programmeId parameter hide the fields of the same names. The
        // caller passes the field value, so both refer to the same programme.
        ApiService apiService = ApiClient.getClient().create(ApiService.class);

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading....");  // Setting Message
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

         // The ids are read again from preferences rather than taken from the fields, and the
         // deviceId read here is also stored with each reminder row.
         String userId = String.valueOf(PrefsHelper.getLong(activity,PrefsHelper.USER_ID));
        String deviceId = String.valueOf(PrefsHelper.getLong(activity,PrefsHelper.DEVICE_ID));

        Log.e("getShowTime", "getShowTime: programe_id == >" + programmeId);

        apiService.setReminder(deviceId, String.valueOf(programmeId),userId).enqueue(new Callback<UkReminderModel>() {
            @Override
            public void onResponse(Call<UkReminderModel> call, Response<UkReminderModel> response) {

                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 1) {

                        Log.e("getShowTime", "onResponse: kkkkkkkk");
                        // The top-level message chooses the branch. Any message other than
                        // "success" or "Removed" changes nothing except closing the dialog.
                        String message = response.body().getMessage();
                        ArrayList<UkReminderModel.Show> listOfData = new ArrayList<>();
                        listOfData = response.body().getData().getShows();
                        if (message.equalsIgnoreCase("success")) {
                            ArrayList listOfID = new ArrayList();
                            // Column 0 of each row is read as an int and used as the request code
                            // of that reminder's alarm.
                            Cursor cursor = reminderDatabase.getRemindersByProgramme(programmeId);

                            if (cursor.getCount() != 0) {
                                while (cursor.moveToNext()) {
                                    listOfID.add(cursor.getInt(0));

                                }
                                for (int i = 0; i < listOfID.size(); i++) {

                                    Log.e("ListOfId", "onClick: listOfID ShowSeriesActivity Button ======>>>> " + listOfID.get(i));

                                    Intent notificationIntent = new Intent(activity, NotificationRecevier.class);

                                    // A PendingIntent is matched by its component and request
                                    // code, while extras are ignored, so this intent without
                                    // extras finds the alarm created earlier with the same row id
                                    // and cancels it.
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(activity,
                                            (int) listOfID.get(i), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                                    Objects.requireNonNull(alarmManager).cancel(pendingIntent);
                                }
                                // Once the server has set the reminder, local alarms and rows
                                // are removed, and reminders are recreated below from fresh
                                // data, so stale alarms never remain.
                                reminderDatabase.deleteRemindersFor(String.valueOf(programmeId));
                            }
                            // Despite its name, showTime holds the programme title. It is stored
                            // in each reminder row and sent to the receiver as programeName.
                            String showTime = response.body().getData().getProgramme().get(0).getTitle();
                            String ref_name = response.body().getData().getProgramme().get(0).getName();
                            int ref_id = response.body().getData().getProgramme().get(0).getRef_id();

                            // The cached listings are updated at the index passed in the intent,
                            // so the earlier screens show the new reminder state. This is skipped
                            // when a cache is empty.
                            if (ShowDetailsCache.shows.size() > 0) {
                                ShowDetailsCache.shows.get(position).setIs_remainder(1);
                            }
                            if (SearchCache.shows.size() > 0) {
                                SearchCache.shows.get(position).setIs_reminder(1);
                            }

                            reminderIcon.setImageResource(DrawableRes.ic_reminder_selecte);



                            // Only shows that start after the current moment get a row and an
                            // alarm. Past shows in the response are skipped.
                            for (int i = 0; i < listOfData.size(); i++) {
                                Calendar c = Calendar.getInstance();
                                c.setTimeInMillis(Long.parseLong(listOfData.get(i).getStart()));
                                if (c.after(Calendar.getInstance())) {

                                    // The new row id returned by addReminder is cast to int and
                                    // used as the alarm's request code, which is how the cancel
                                    // loops above find the alarm again.
                                    long id = reminderDatabase.addReminder(programmeId,showTime, listOfData.get(i).getShow_date(),
                                            listOfData.get(i).getStart(), listOfData.get(i).getEnd(), ref_name,ref_id,deviceId,listOfData.get(i).getId(),response.body().getData().getProgramme().get(0).getRef_id()+"");

                                    Intent intent = new Intent(UkShowMovieChannelActivity.this, NotificationRecevier.class);

                                    // The receiver is given the row id and the programme title as
                                    // extras.
                                    intent.putExtra("id", id);
                                    intent.putExtra("programeName", showTime);

                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(UkShowMovieChannelActivity.this, (int) id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

                                    // before_time is stored in minutes and turned into
                                    // milliseconds. For example, 15 gives 900000, so a show
                                    // starting at epoch 3,600,000 triggers at 2,700,000, a quarter
                                    // of an hour earlier.
                                    long beforeTime = PrefsHelper.getLong(activity,"before_time") * 60000;

                                    if (alarmManager != null) {

                                        // Both calls use RTC_WAKEUP, so the time is wall-clock
                                        // epoch milliseconds and the alarm can wake the device.
                                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, Long.parseLong(listOfData.get(i).getStart()) - beforeTime,
                                                AlarmManager.INTERVAL_DAY, pendingIntent);
                                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, Long.parseLong(listOfData.get(i).getStart()) - beforeTime, pendingIntent);


                                    }

                                }
                            }
                            // The reload fetches the reminder flag and the upcoming list again
                            // from the server, which redraws the icons from fresh data.
                            loadShowDetails();

                        } else if (message.equalsIgnoreCase("Removed")) {
                            // The icon and the cached flags are reset before the local rows are
                            // read, so the screen shows the removal even if the database holds no
                            // rows.
                            reminderIcon.setImageResource(DrawableRes.ic_reminders);

                            if (ShowDetailsCache.shows.size() > 0) {
                                ShowDetailsCache.shows.get(position).setIs_remainder(0);
                            }
                            if (SearchCache.shows.size() > 0) {
                                SearchCache.shows.get(position).setIs_reminder(0);
                            }
                            ArrayList listOfID = new ArrayList();
                            Cursor cursor = reminderDatabase.getRemindersByProgramme(programmeId);
                            // The "Removed" path repeats the alarm cancellation of the
                            // "success" path.
                            if (cursor.getCount() != 0) {
                                while (cursor.moveToNext()) {
                                    listOfID.add(cursor.getInt(0));

                                }
                                for (int i = 0; i < listOfID.size(); i++) {

                                    Log.e("ListOfId", "onClick: listOfID ShowSeriesActivity In API  ======>>>> " + listOfID.get(i));

                                    Intent notificationIntent = new Intent(activity, NotificationRecevier.class);

                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(activity,
                                            (int) listOfID.get(i), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                                    Objects.requireNonNull(alarmManager).cancel(pendingIntent);
                                }
                                reminderDatabase.deleteRemindersFor(String.valueOf(programmeId));
                            }
                            // The details are reloaded even when no local rows existed for the
                            // programme.
                            loadShowDetails();

                        }
                        // Each branch dismisses the dialog. An unsuccessful HTTP response
                        // dismisses it after the outer check.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    else if (response.body().getStatus() != 1)
                    {
                        // A body with a status other than 1 shows a short toast and closes the
                        // dialog.
                        Toast.makeText(activity, getString(StringRes.something_went_wrong), Toast.LENGTH_SHORT).show();

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        Toast.makeText(activity, getString(StringRes.something_went_wrong), Toast.LENGTH_LONG).show();

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    }
                } else if (progressDialog.isShowing()) {
                    // An unsuccessful HTTP response or an empty body only closes the dialog,
                    // without any message.
                    progressDialog.dismiss();
                }
            }



            // On failure the dialog is closed and the error is logged, and the icon stays
            // unchanged.
            @Override
            public void onFailure(Call<UkReminderModel> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("getShowTime", "onFailure: t.getMessage == >" + t.getMessage());
            }
        });
    }
    /**
     * Both buttons only close the dialog. Retry does not repeat the tap, so the user must tap the
     * icon again once online.
     */
    private void showNetworkDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(StringRes.network_error))
                .setPositiveButton(getResources().getString(StringRes.retry), (dialog, which) -> dialog.dismiss())
                .setNegativeButton(getResources().getString(StringRes.cancel), (dialog, which) -> dialog.dismiss()).show();

    }


}
