/*
 * Shows the details of one TV programme and lets the user act on it: its image, title,
 * description, reminder and favourite state, the channels airing it and its upcoming showings.
 * onCreate inflates the layout, then initViews reads the channel and programme ids from the launch
 * intent and starts loadShowDetails, whose callback fills the views and builds the showings list.
 * Reminder and favourite taps call the server first and change icons, shared lists and local
 * alarms only from its reply. Reminder changes and retryLoad then either show an ad or reload the
 * details. The switch icon sends the channel number as infrared digits, using the remote codes
 * that onResume loads from preferences.
 */
package com.ixsavo.control.universal.forall.tv.UsTvGuide.UsActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.Service.NotificationRecevier;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.common.AdHelper;
import util.NetworkUtils;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.ReminderDatabase;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsAddFavouriteModel;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsMovieModel;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsReminderModel;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsShowSeriesModel;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.adapter.ChannelAdapter;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.adapter.ChannelHolder;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.adapter.ShowSeriesAdapter;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.cache.ProgrammeCache;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity;
import app.util.AppState;
import app.prefs.Prefs;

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

public class UsMovieShowSeriesActivity extends AppCompatActivity implements View.OnClickListener, ShowSeriesAdapter.OnShowActionListener {
    /**
     * Built in initViews for the detected transmitter type and handed to AppState.sendDigits with
     * the other infrared objects.
     */
    com.obd.infrared.patterns.PatternAdapter irPattern;
    public ImageView reminderIcon, backIcon, placeholderIcon;
    private ImageView favouriteIcon, switchIcon, showImage;
    private TextView titleText, timeText, descriptionText;
    private TextView showNameText;
    private LinearLayout nextShowingLayout, channelsLayout;
    RecyclerView channelRecycler;
    ChannelAdapter channelAdapter;
    /**
     * Parsed from the stored remote JSON in each onResume; if parsing fails it keeps its previous
     * value, which is null before the first success.
     */
    JSONObject remoteCodes = null;
    IrCommand irSender;
    Vibrator vibrator;
    private CollapsingToolbarLayout toolbarLayout;
    private RecyclerView showRecycler;
    private ShowSeriesAdapter showAdapter;
    private ApiService apiService;
    /**
     * Both come from the launch intent and default to 0 when the extra is missing; programmeId is
     * sent with every request and channelId is the number sent over infrared.
     */
    public int programmeId, channelId;
    /**
     * Filled from preferences each time loadShowDetails runs; onClick passes authToken and
     * deviceId on to toggleFavourite, so the favourite call relies on a details load having
     * started first.
     */
    private String authToken, userKey, deviceId;
    private ReminderDatabase reminderDb;
    private Activity activity;
    /**
     * Uptime in milliseconds of the last switch tap, compared with the next tap to drop taps that
     * come too fast.
     */
    private long lastClickTime;
    private InfraRed transmitterHelper;
    /**
     * reminderState holds the server's is_remainder flag (1 means set) and is passed to
     * ShowSeriesAdapter; position is the index from the launch intent into
     * ChannelHolder.programmeList and ProgrammeCache.programmeList.
     */
    int reminderState, position;

    /**
     * Given to ChannelAdapter in initViews and afterwards only cleared and refilled in place, each
     * change followed by notifyDataSetChanged, never reassigned.
     */
    ArrayList<UsMovieModel.Datum> channelList = new ArrayList<>();

    /**
     * Handler and pending task are passed to AppState.sendDigits; the handler is created on the
     * thread that builds the activity.
     */
    private Handler handler = new Handler();
    Runnable pendingTask;


    /**
     * Routes the four icon taps to onClick; it must run after initViews, because the icons are
     * found there and are null before.
     */
    private void setClickListeners() {
        favouriteIcon.setOnClickListener(this);
        reminderIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        switchIcon.setOnClickListener(this);
    }

    /**
     * The channel adapter is attached before loadShowDetails starts, because that call's response
     * callback clears and fills channelList and notifies channelAdapter.
     */
    private void initViews() {
        showRecycler = findViewById(R.id.rv_show_series);
        channelRecycler = findViewById(R.id.rv_show_channel);

        channelAdapter = new ChannelAdapter(activity, channelList);
        channelRecycler.setLayoutManager(new LinearLayoutManager(activity));
        channelRecycler.setAdapter(channelAdapter);

        switchIcon = findViewById(R.id.img_switch);
        nextShowingLayout = findViewById(R.id.ll_next_showing);
        channelsLayout = findViewById(R.id.ll_channels);
        showImage = findViewById(R.id.iv_show_img);
        showNameText = findViewById(R.id.tv_show_name);
        favouriteIcon = findViewById(R.id.iv_favourite);
        reminderIcon = findViewById(R.id.iv_reminder);
        placeholderIcon = findViewById(R.id.iv_placeHolder);
        backIcon = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        descriptionText = findViewById(R.id.tv_description1);
        timeText = findViewById(R.id.tv_time);

        // Channels stay hidden until a matching channel is found in the details response.
        channelsLayout.setVisibility(View.GONE);

        reminderDb = new ReminderDatabase(this);
        // Extra keys must match the sender exactly as spelled, including "programe_id" and
        // "postion"; a missing extra gives 0.
        Intent intent = getIntent();
        if (intent != null) {
            channelId = intent.getIntExtra("channel_id", 0);
            programmeId = intent.getIntExtra("programe_id", 0);
            intent.getStringExtra("channel_name");
            intent.getStringExtra("language");
            position = intent.getIntExtra("postion", 0);
        }

        // An ad that is due is shown, and the first details load still runs.
        if (AdHelper.shouldShowAd()) {
            AdHelper.showAd(activity);
            loadShowDetails();
        } else {
            loadShowDetails();
        }
        // The transmitter is detected once, created for that type, and the pattern adapter is
        // built for the same type so the patterns suit the transmitter in use.
        transmitterHelper = new InfraRed(activity.getApplication());

        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        TransmitterType transmitterType = transmitterHelper.detect();
        transmitterHelper.createTransmitter(transmitterType);
        irPattern = new com.obd.infrared.patterns.PatternAdapter(transmitterType);
    }


    @SuppressLint("SetTextI18n")
    private void loadShowDetails() {
        apiService = ApiClient.buildUsApi().create(ApiService.class);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        Log.e("programe_id", "getShowDetails: programe_id " + programmeId);

        authToken = String.valueOf(Prefs.getLong(this, Prefs.USER_ID));
        deviceId = String.valueOf(Prefs.getLong(this, Prefs.DEVICE_ID));
        userKey = String.valueOf(Prefs.getLong(this, Prefs.USER_ID));
        Call<UsShowSeriesModel> call = apiService.fetchShowDetails(authToken, userKey, deviceId, String.valueOf(programmeId));
        call.enqueue(new Callback<UsShowSeriesModel>() {
            @Override
            public void onResponse(Call<UsShowSeriesModel> call, Response<UsShowSeriesModel> response) {
                // Only an HTTP success with a body and status "1" fills the screen; every read
                // below takes the first programme, so the reply must hold at least one.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equals("1")) {
                        ArrayList<UsShowSeriesModel.Programme> programme = new ArrayList<>();
                        programme = response.body().getData().getProgramme();
                        reminderState = programme.get(0).getIs_remainder();
                        String subTitle = programme.get(0).getName();
                        int display_no = programme.get(0).getDisplay_no();
                        String title = programme.get(0).getTitle();
                        programme.get(0).getGenre();

                        // Channels airing this title are taken from the shared movie list by a
                        // case-insensitive title match. The list is cleared first, so a reload
                        // does not add the matches again.
                        channelList.clear();
                        channelAdapter.notifyDataSetChanged();
                        if (AppState.movieList.size() > 0) {
                            for (int i = 0; i < AppState.movieList.size(); i++) {
                                if (AppState.movieList.get(i).getTitle().equalsIgnoreCase(title)) {
                                    Log.e("API", "onResponse: " + AppState.movieList.get(i).getName());

                                    channelList.add(AppState.movieList.get(i));
                                    channelsLayout.setVisibility(View.VISIBLE);
                                    channelAdapter.notifyDataSetChanged();
                                }
                            }
                        }


                        // Hides the channel section when nothing matched, for example after a
                        // reload whose title no longer matches any entry.
                        if (channelList.size() == 0) {
                            channelsLayout.setVisibility(View.GONE);
                        }

                        // The image is requested at 480 by 360; the listener swaps the placeholder
                        // and the image view, and returning false lets Glide still finish its own
                        // handling of the target.
                        RequestBuilder<Drawable> requestBuilder = Glide
                                .with(UsMovieShowSeriesActivity.this)
                                .load(programme.get(0).getImage()).override(480, 360);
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

                        // With a subtitle the two are joined, so title "News" and name "Evening"
                        // show "News - Evening"; a null name shows only the title.
                        if (subTitle != null) {
                            titleText.setText(title + " - " + subTitle);
                            showNameText.setText(title + " - " + subTitle);
                        } else {
                            titleText.setText(programme.get(0).getTitle());
                            showNameText.setText(programme.get(0).getTitle());
                        }

                        descriptionText.setText(programme.get(0).getDesciption());
                        // Only a value of 1 shows the selected reminder icon; any other value
                        // shows the unselected one.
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

                        ArrayList<UsShowSeriesModel.Show> programesList = new ArrayList<>();
                        programesList = response.body().getData().getShows();
                        ArrayList<UsShowSeriesModel.Show> programesListAfterTime = new ArrayList<>();
                        // Keeps the showings whose start, a millisecond epoch string, is later
                        // than now; a showing that began a minute ago is dropped. A start that is
                        // not a number makes Long.parseLong throw inside the callback.
                        Calendar calendar = Calendar.getInstance();
                        for (int i = 0; i < programesList.size(); i++) {
                            calendar.setTimeInMillis(Long.parseLong(programesList.get(i).getStart()));
                            if (calendar.after(Calendar.getInstance())) {
                                programesListAfterTime.add(programesList.get(i));
                            }
                        }
                        Log.e("programesListAfterTime", "onResponse: programesListAfterTime === > " + programesListAfterTime.size());
                        Log.e("programesListAfterTime", "onResponse: programesList === >" + programesList.size());

                        // The time range shown comes from the first showing in the full list, even
                        // if it is already past. An empty list leaves the time unset.
                        if (programesList.size() > 0) {
                            String startTime = programesList.get(0).getStart_at();
                            String endTime = programesList.get(0).getEnd_at();
                            timeText.setText(startTime + " - " + endTime);
                        }

                        // The next showing section appears only when at least one future showing
                        // remains.
                        if (programesListAfterTime.size() > 0) {
                            nextShowingLayout.setVisibility(View.VISIBLE);
                        } else {
                            nextShowingLayout.setVisibility(View.GONE);
                        }

                        // The adapter gets only future showings, the programme's reminder state,
                        // ids, titles and ref_id, and this activity as listener, so it can call
                        // retryLoad.
                        showAdapter = new ShowSeriesAdapter(activity, programesListAfterTime, reminderState,
                                programmeId, title, subTitle, display_no, UsMovieShowSeriesActivity.this, response.body().getData().getProgramme().get(0).getRef_id());
                        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(activity);
                        showRecycler.setLayoutManager(linearLayoutManager1);
                        showRecycler.setAdapter(showAdapter);

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    } else if (!response.body().getStatus().equals("1")) {
                        progressDialog.dismiss();
                        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // An HTTP error or an empty body closes the spinner and shows no message.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<UsShowSeriesModel> call, Throwable t) {
                // The spinner is closed first; a finishing activity then returns at once, so no
                // dialog is attached to a window that is going away.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (isFinishing()) return;
                // The failure is sorted by the text of the throwable: timeouts offer Retry,
                // handshake or connect errors offer only OK, and anything else offers Retry as a
                // slow connection. Retry shows an ad if one is due and reloads otherwise.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    AlertDialog alertDialog = new AlertDialog.Builder(UsMovieShowSeriesActivity.this).create();
                    alertDialog.setTitle("Time Out");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Connect timed out. Please try again later.");
                    alertDialog.setButton("Retry", (dialog, which) -> {
                        dialog.dismiss();
                        if (AdHelper.shouldShowAd()) {
                            AdHelper.showAd(activity);
                        } else {
                            loadShowDetails();
                        }
                    });
                    alertDialog.show();
                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {
                    AlertDialog alertDialog = new AlertDialog.Builder(UsMovieShowSeriesActivity.this).create();
                    alertDialog.setTitle("Server Error");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Server under maintenance!!! Try after sometime");
                    alertDialog.setButton("OK", (dialog, which) -> dialog.dismiss());
                    alertDialog.show();
                } else {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(UsMovieShowSeriesActivity.this);
                    alertDialogBuilder.setTitle("Internet Connection");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setMessage("Internet is slow. Please check internet connection.");
                    alertDialogBuilder.setPositiveButton("Retry", (dialog, which) -> {
                        dialog.dismiss();
                        if (AdHelper.shouldShowAd()) {
                            AdHelper.showAd(activity);
                        } else {
                            loadShowDetails();
                        }
                    });
                    alertDialogBuilder.show();
                }
            }
        });
    }

    /**
     * A blank title keeps the collapsing toolbar empty while it is expanded; the listener swaps in
     * the app name only when it is fully collapsed.
     */
    private void setupToolbar() {
        toolbarLayout = findViewById(R.id.collapsing_toolbar);
        toolbarLayout.setTitle(" ");
        toolbarLayout.setContentScrimColor(getResources().getColor(R.color.colorPrimary));

        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The total scroll range is read once, on the first offset callback, and reused
                // afterwards.
                if (scrollRange == -1)
                    scrollRange = appBarLayout.getTotalScrollRange();

                // Fully collapsed means the offset equals minus the range: with a range of 300 an
                // offset of -300 sums to 0 and shows the app name and show name. isShow makes the
                // hide branch run once per expansion, not on every scroll step.
                if (scrollRange + verticalOffset == 0) {
                    toolbarLayout.setTitle(getString(R.string.app_name));
                    isShow = true;
                    showNameText.setVisibility(View.VISIBLE);
                } else if (isShow) {
                    showNameText.setVisibility(View.GONE);
                    toolbarLayout.setTitle("");
                    isShow = false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_favourite:
                if (!NetworkUtils.isOnline(activity)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setCancelable(false);
                    builder.setMessage(getResources().getString(R.string.check_ur_internet)).setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> dialog.dismiss()).setIcon(android.R.drawable.ic_dialog_alert).show();
                } else {
                    toggleFavourite(String.valueOf(programmeId), authToken, deviceId);
                }
                break;
            case R.id.iv_reminder:
                if (!NetworkUtils.isOnline(activity)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setCancelable(false);
                    builder.setMessage(getResources().getString(R.string.check_ur_internet)).setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> dialog.dismiss()).setIcon(android.R.drawable.ic_dialog_alert).show();
                } else {
                    loadReminder(programmeId);
                }
                break;
            case R.id.img_switch:
                // Ignore taps that come within a second of the previous one
                long now = SystemClock.uptimeMillis();
                long elapsed = now - lastClickTime;
                lastClickTime = now;
                // lastClickTime is updated even for a dropped tap, so taps at t, t+800 and t+1600
                // ms are all dropped after the first, until a gap longer than a second.
                if (elapsed <= 1000L)
                    return;
                // Without a consumer infrared transmitter the user is sent to choose a remote
                // instead, with the selection flag reset and show_in_app set.
                boolean isConsumerIr = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
                if (isConsumerIr) {
                    Log.e("ShowSeriesActivity", "onClick:----12---165--> " + channelId);
                    // Splits the absolute channel number into decimal digits, most significant
                    // first: 254 gives [4], then [5, 4], then [2, 5, 4]. A channel of 0 gives an
                    // empty list, and so does Integer.MIN_VALUE, which stays negative after
                    // negation.
                    int number = channelId;
                    if (number < 0) number = -number;
                    List<Integer> digits = new LinkedList<>();
                    Log.e("OnAirFragment", "click:---digits switch " + digits);
                    while (number > 0) {
                        digits.add(0, number % 10);
                        number = number / 10;
                    }
                    Log.e("ShowSeriesActivity", "onClick:----12----1.2.3-> " + number);
                    // The digits are sent starting from index 0 with the remote codes, sender,
                    // pattern, vibrator and transmitter set up in initViews and onResume.
                    AppState.sendDigits(digits, 0,
                            pendingTask, handler, String.valueOf(channelId), activity, remoteCodes, irSender, irPattern, vibrator, transmitterHelper);
                } else {
                    AppState.remoteSelected = false;
                    Intent intent = new Intent(activity, SelectRemoteActivity.class);
                    intent.putExtra("show_in_app", true);
                    startActivity(intent);
                }
                break;
        }
    }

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
        try {
            remoteCodes = new JSONObject(Prefs.getString(activity, Prefs.REMOTE_JSON));
        } catch (JSONException ex) {
            ex.printStackTrace();
            Log.e("EXCEPTION", "onResume: " + ex.getLocalizedMessage());
            Log.e("EXCEPTION", "onResume: " + ex.getMessage());
        }
    }

    /**
     * Toggles the reminder on the server; the reply's message, "success" or "Removed", decides
     * whether local alarms are rebuilt or only cleared. Credentials are read again from
     * preferences into locals rather than taken from the fields.
     */
    private void loadReminder(int programmeId) {
        ApiService apiService = ApiClient.buildUsApi().create(ApiService.class);
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        String authToken = String.valueOf(Prefs.getLong(activity, Prefs.USER_ID));
        String userKey = String.valueOf(Prefs.getLong(activity, Prefs.USER_ID));
        String deviceId = String.valueOf(Prefs.getLong(activity, Prefs.DEVICE_ID));

        Log.e("getShowTime", "getShowTime: programe_id == >" + programmeId);
        Call<UsReminderModel> call = apiService.fetchReminderShows(authToken, userKey, deviceId, String.valueOf(programmeId));

        call.enqueue(new Callback<UsReminderModel>() {
            @Override
            public void onResponse(Call<UsReminderModel> call, Response<UsReminderModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equals("1")) {
                        Log.e("getShowTime", "onResponse: kkkkkkkk");

                        String message = response.body().getMessage();

                        ArrayList<UsReminderModel.Show> programesList = new ArrayList<>();
                        programesList = response.body().getData().getShows();
                        if (message.equalsIgnoreCase("success")) {
                            String pTitle = response.body().getData().getProgramme().get(0).getTitle();
                            String subtitle = response.body().getData().getProgramme().get(0).getName();
                            int displayNo = response.body().getData().getProgramme().get(0).getDisplay_no();

                            // Only emptiness is checked, so position must be a valid index in both
                            // shared lists for this update to work.
                            if (ChannelHolder.programmeList.size() > 0) {
                                ChannelHolder.programmeList.get(position).setIs_remainder(1);
                            }

                            if (ProgrammeCache.programmeList.size() > 0) {
                                ProgrammeCache.programmeList.get(position).setRemainder(1);
                            }

                            reminderIcon.setImageResource(R.drawable.ic_reminder_selecte);
                            // Once the server has added the reminder, every local alarm for this
                            // programme is cancelled and its rows are deleted, so the add below
                            // re-creates them from the server's list without duplicates. A failed
                            // request leaves them as they were.
                            ArrayList<Integer> listOfID = new ArrayList<>();

                            // Column 0 of each row is the reminder id that was used as the
                            // PendingIntent request code. An intent with no extras still matches
                            // the one scheduled with extras, since PendingIntent matching ignores
                            // extras, so cancel finds the alarm.
                            Cursor cu = reminderDb.queryIdsByProgramme(programmeId);
                            if (cu.getCount() != 0) {
                                while (cu.moveToNext()) {
                                    listOfID.add(cu.getInt(0));
                                }
                                for (int i = 0; i < listOfID.size(); i++) {
                                    Log.e("ListOfId", "onClick: listOfID ShowSeriesActivity Button ======>>>> " + listOfID.get(i));
                                    Intent intent = new Intent(activity, NotificationRecevier.class);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, listOfID.get(i), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager alarmManager = (AlarmManager) Objects.requireNonNull(activity.getSystemService(ALARM_SERVICE));
                                    alarmManager.cancel(pendingIntent);
                                }
                                reminderDb.deleteByProgramme(String.valueOf(programmeId));
                            }
                            // Only showings that start after now get a row and an alarm; the new
                            // row id becomes both the request code, cast to int, and the "id"
                            // extra of the broadcast.
                            for (int i = 0; i < programesList.size(); i++) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(Long.parseLong(programesList.get(i).getStart()));
                                if (calendar.after(Calendar.getInstance())) {
                                    long ID = reminderDb.insertReminder(
                                            programmeId,
                                            pTitle,
                                            programesList.get(i).getShow_date(),
                                            programesList.get(i).getStart(),
                                            programesList.get(i).getEnd(),
                                            subtitle,
                                            displayNo,
                                            userKey,
                                            programesList.get(i).getId(),
                                            "" + response.body().getData().getProgramme().get(0).getRef_id()
                                    );

                                    Intent intent = new Intent(UsMovieShowSeriesActivity.this, NotificationRecevier.class);
                                    intent.putExtra("id", ID);
                                    intent.putExtra("programeName", pTitle);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(UsMovieShowSeriesActivity.this, (int) ID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                                    // The lead time is the "before_time" preference in minutes
                                    // turned into milliseconds: 10 gives 600000, so the alarm
                                    // fires ten minutes before the start.
                                    long reminderTime = Prefs.getLong(activity, "before_time") * 60 * 1000;
                                    if (alarmManager != null) {
                                        // On Android M and later the exact alarm is set with the
                                        // same PendingIntent and so replaces the daily repeating
                                        // one; below M the daily repeat stays.
                                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, (Long.parseLong(programesList.get(i).getStart()) - reminderTime), AlarmManager.INTERVAL_DAY, pendingIntent);

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, (Long.parseLong(programesList.get(i).getStart()) - reminderTime), pendingIntent);
                                        }
                                    }

                                }
                            }

                            // After the change the details are reloaded, so the reminder state and
                            // showings reflect the server, unless an ad is shown instead.
                            if (AdHelper.shouldShowAd()) {
                                AdHelper.showAd(activity);
                            } else {
                                loadShowDetails();
                            }

                        } else if (message.equalsIgnoreCase("Removed")) {
                            // A removed reminder clears the flag in both shared lists, cancels and
                            // deletes every local alarm for the programme, and schedules nothing
                            // new.
                            reminderIcon.setImageResource(R.drawable.ic_reminders);
                            if (ChannelHolder.programmeList.size() > 0) {
                                ChannelHolder.programmeList.get(position).setIs_remainder(0);
                            }

                            if (ProgrammeCache.programmeList.size() > 0) {
                                ProgrammeCache.programmeList.get(position).setRemainder(0);
                            }

                            ArrayList<Integer> listOfID = new ArrayList<>();

                            Cursor cu = reminderDb.queryIdsByProgramme(programmeId);
                            if (cu.getCount() != 0) {
                                while (cu.moveToNext()) {
                                    listOfID.add(cu.getInt(0));
                                }
                                for (int i = 0; i < listOfID.size(); i++) {
                                    Log.e("ListOfId", "onClick: listOfID ShowSeriesActivity In API  ======>>>> " + listOfID.get(i));
                                    Intent intent = new Intent(activity, NotificationRecevier.class);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, listOfID.get(i), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    AlarmManager alarmManager = (AlarmManager) Objects.requireNonNull(activity.getSystemService(ALARM_SERVICE));
                                    alarmManager.cancel(pendingIntent);
                                }
                                reminderDb.deleteByProgramme(String.valueOf(programmeId));
                            }
                            if (AdHelper.shouldShowAd()) {
                                AdHelper.showAd(activity);
                            } else {
                                loadShowDetails();
                            }

                        }
                        // Any other message closes the spinner and leaves icons, lists and alarms
                        // unchanged.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else if (!response.body().getStatus().equals("1")) {
                        progressDialog.dismiss();
                        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<UsReminderModel> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("getShowTime", "onFailure: t.getMessage == >" + t.getMessage());
            }
        });
    }

    @Override
    public void retryLoad() {
        if (AdHelper.shouldShowAd()) {
            AdHelper.showAd(activity);
        } else {
            loadShowDetails();
        }
    }

    /**
     * Uses the ApiService kept by loadShowDetails and sends the programme id, token and device id
     * in that order. Only the messages "Added" and "Removed" change the icon and show a toast;
     * other replies and failures leave the screen as it was, with no spinner shown.
     */
    private void toggleFavourite(String programId, String authToken, String deviceId) {
        Call<UsAddFavouriteModel> call = apiService.updateFavourite(programId, authToken, deviceId);
        call.enqueue(new Callback<UsAddFavouriteModel>() {
            @Override
            public void onResponse(Call<UsAddFavouriteModel> call, Response<UsAddFavouriteModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equals("1")) {
                        UsAddFavouriteModel.Data data = response.body().getData();
                        if (data.getMessage().equalsIgnoreCase("Added")) {
                            favouriteIcon.setImageResource(R.drawable.ic_favorites);
                            Toast.makeText(getApplicationContext(), " added to favourites", Toast.LENGTH_SHORT).show();
                        } else if (data.getMessage().equalsIgnoreCase("Removed")) {
                            favouriteIcon.setImageResource(R.drawable.ic_unfavorites);
                            Toast.makeText(getApplicationContext(), " removed from favourites", Toast.LENGTH_SHORT).show();
                        }
                    } else if (!response.body().getStatus().equals("1")) {
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UsAddFavouriteModel> call, Throwable t) {

            }
        });

    }
}
