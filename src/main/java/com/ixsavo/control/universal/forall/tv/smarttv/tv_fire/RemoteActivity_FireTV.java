/*
 * An Android screen that works as a Fire TV remote over ADB on the local network. On create it
 * opens a TCP socket to the device address published by MainActivity_Fire and builds an ADB
 * connection on a worker thread, signed with a key pair kept in the app's files directory. Each
 * button handler passes a Command code to sendCommand, which spawns a thread that writes an "input
 * keyevent" line into one shared shell stream. Connectivity callbacks from the InternetChecker
 * singleton disable the controls when the network drops, and checkConnection either shows a
 * blocking retry dialog or reconnects and rechecks every two seconds. The same screen also hosts a
 * rating prompt, a collapsible banner and premium entry points.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.tv_fire;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.StringIds;
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen;
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader;
import com.ixsavo.control.universal.forall.tv.db.RecentRemote;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;
import com.ixsavo.control.universal.forall.tv.utilities.FbEvents;

import com.tananaev.adblib.AdbBase64;
import com.tananaev.adblib.AdbConnection;
import com.tananaev.adblib.AdbCrypto;
import com.tananaev.adblib.AdbStream;
import billing.PremiumStatus;
import util.InternetChecker;
import util.ConnectivityListener;
import kotlin.Unit;
import app.db.RemoteDao;
import app.dialogs.ExitDialog;
import util.NetworkUtils;
import app.prefs.AppPrefs;
import app.rating.RateDialogHelper;
import app.rating.RatingPrompt;
import app.subscription.SubscriptionUtilsKt;
import app.util.AppState;
import app.util.OnClickCallback;
import util.AppHelper;
import util.FirebaseEventLogger;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import kotlin.jvm.functions.Function0;

public class RemoteActivity_FireTV extends BackBaseActivity implements ConnectivityListener {
    /**
     * Static, so the press count is shared by every instance of this screen and survives leaving
     * and reopening it within the same process.
     */
    public static int tvPowerPressCount = 0;
    boolean playPaused = false;
    /**
     * Set on the connecting worker thread by connectSocket and read by the key-sending threads and
     * onReconnectCheck; it stays null until AdbConnection.create has returned.
     */
    AdbConnection adbConnection = null;
    /**
     * The ADB signing key pair used for the connection, loaded from or written to the app's files
     * directory by loadOrCreateKeyPair.
     */
    AdbCrypto keyPair = null;
    ConstraintLayout ratingLayout;
    private RatingBar ratingBar;
    private InternetChecker deviceManager;
    FrameLayout collapseAdLayout;
    private View.OnClickListener muteClickListener = this::onMuteClicked;

    private void onMuteClicked(final View v) {
        if (!PremiumStatus.isPremium()) {
            if (muteCheckBox.isChecked()) {
                sendCommand(Command.Mute);
            } else if (!muteCheckBox.isChecked()) {
                sendCommand(Command.Mute);
            }
        } else {
            AppHelper.openPremiumScreen(this);
        }
    }

    public Button playButton;
    private View.OnClickListener playClickListener = this::onPlayPauseClicked;

    private void onPlayPauseClicked(final View v) {
        sendCommand(Command.PlayPAUSE);
        playPaused = true;
    }

    public Button nextButton;
    private View.OnClickListener nextClickListener = this::onNextClicked;

    private void onNextClicked(final View v) {
        sendCommand(Command.Next);
    }

    public Button previousButton;
    private View.OnClickListener prevClickListener = this::onPrevClicked;

    private void onPrevClicked(final View v) {
        sendCommand(Command.Prev);
    }

    public Button rewindButton;
    private View.OnClickListener rewindClickListener = this::onRewindClicked;

    private void onRewindClicked(final View v) {
        sendCommand(Command.Rewind);
    }

    public Button forwardButton;
    private View.OnClickListener forwardClickListener = this::onForwardClicked;

    private void onForwardClicked(final View v) {
        sendCommand(Command.Forward);
    }

    public CheckBox muteCheckBox;
    public Button backButton;
    public Button menuButton;

    private void onMenuClicked(final View v) {
        sendCommand(Command.Menu);
    }

    private void onConfirmClicked(final View v) {
        sendCommand(Command.Confirm);
    }

    public Button guideButton;

    private void onStopClicked(final View v) {
        sendCommand(Command.STOP);
    }

    private View.OnClickListener sourceClickListener = this::onSourceClicked;

    private void onSourceClicked(final View v) {
        sendCommand(Command.Source);
    }

    private void onExitClicked(final View v) {
        sendCommand(Command.Exit);
    }

    boolean flag = false;

    private void onUpClicked(final View v) {
        sendCommand(Command.Up);
    }

    public LinearLayout leftButtonLayout;

    private void onLeftClicked(final View v) {
        sendCommand(Command.Left);
    }

    public LinearLayout upButtonLayout;

    public TextView selectButton;

    public ImageView volumeUpButton;

    private void onVolumeUpClicked(final View v) {
        sendCommand(Command.VolumeUp);
    }

    public ImageView volumeDownButton;

    private void onVolumeDownClicked(final View v) {
        sendCommand(Command.VolumeDown);
    }

    public LinearLayout rightButtonLayout;

    private void onRightClicked(final View v) {
        sendCommand(Command.Right);
    }

    public LinearLayout downButtonLayout;

    private void onDownClicked(final View v) {
        sendCommand(Command.Down);
    }

    public ImageView homeButton;

    private void onHomeClicked(final View v) {
        sendCommand(Command.Home);
    }

    public Button powerOffButton;

    private void onPowerClicked(final View v) {
        if (tvPowerPressCount % 2 == 0) {
            sendCommand(Command.TvPower);
            tvPowerPressCount++;
        } else {
            sendCommand(Command.TvPower);
            tvPowerPressCount++;
        }
    }

    RemoteDao recentRemoteDao;

    /**
     * Target address for the socket; onCreate overwrites it from MainActivity_Fire before any
     * connection attempt, so that screen must have set its static field first.
     */
    String deviceIp = "";

    /**
     * Opened by connectSocket and closed by checkConnection or onDestroy; sendKeyEvent only writes
     * while this socket reports itself connected.
     */
    Socket socket = null;
    /**
     * Lazily opened "shell:" stream that every key press writes into; it is reopened whenever it
     * is null or has closed.
     */
    AdbStream shellStream = null;

    /**
     * The only network-error dialog; checkConnection dismisses any visible one before building the
     * next, so retries do not stack dialogs.
     */
    private AlertDialog networkDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Copied before connectDeviceAsync below, which reads deviceIp from another thread.
        deviceIp = MainActivity_Fire.deviceIp;

        setContentView(LayoutRes.new_remote_fire_tv);

        Intent intent = getIntent();
        String selectedDevice = intent.getStringExtra("selected_device");
        Log.e("TAG", "onCreate: selectedDevice -- > " + selectedDevice);

        // Starts connecting before the views are bound, so the handshake overlaps the rest of
        // onCreate; buttons pressed before it finishes are dropped by the null check in
        // sendKeyEvent.
        connectDeviceAsync();
        updateRemoveAdVisibility();

        FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_SMART_TV_REMOTE_OPEN_FIRE_TV.name());

        // Logged one second later on the main looper; the event name is built from the
        // "selected_device" extra, so a missing extra yields "RTV_null_SUCCESS".
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                FirebaseEventLogger.logEventByName(RemoteActivity_FireTV.this, "RTV_" + selectedDevice + "_SUCCESS");
                FirebaseEventLogger.logEvent(RemoteActivity_FireTV.this, FbEvents.REMOTE_SMART_TV_CONNECTED_FIRE_TV.name());
            }
        }, 1000);

        deviceManager = InternetChecker.getInstance();
        // Registers for connectivity changes; onDestroy removes this listener again.
        deviceManager.addListener(this);

        AppHelper.logScreen("RemoteActivity_Fire");
        AppHelper.logAction("openRemoteActivity_Fire");

        recentRemoteDao = new RemoteDao(this);
        // One intent string fills every field of the recent-remote record, so two records match
        // exactly when this string matches.
        String data = getIntent().getStringExtra("remote_data");

        RecentRemote recentRemote = new RecentRemote();
        recentRemote.remoteId = data;
        recentRemote.remoteIndex = data;
        recentRemote.remoteName = data;
        recentRemote.remoteCompanyName = data;
        recentRemote.remoteCategory = data;
        // Inserted only when absent, so reopening the same remote does not add a duplicate history
        // entry.
        boolean remoteExists = recentRemoteDao.hasRemote(recentRemote);
        if (!remoteExists) {
            recentRemoteDao.insertRemote(recentRemote);
        }
        AppHelper.logScreenView("RemoteActivity_FireTV", "RemoteActivity_FireTV");
        AppHelper.logAction("Connect_Device" + data);

        AppPrefs.putBoolean(this, AppPrefs.isFirstTimeConnected, true);

        homeButton = findViewById(ViewIds.home_button_fire);
        powerOffButton = findViewById(ViewIds.power_off_fire);
        selectButton = findViewById(ViewIds.select_button_fire);
        upButtonLayout = findViewById(ViewIds.up_button_fire);
        leftButtonLayout = findViewById(ViewIds.left_button_fire);
        rightButtonLayout = findViewById(ViewIds.right_button_fire);
        backButton = findViewById(ViewIds.back_button_fire);
        downButtonLayout = findViewById(ViewIds.down_button_fire);
        homeButton = findViewById(ViewIds.home_button_fire);

        volumeUpButton = findViewById(ViewIds.volum_up_button_fire);
        volumeDownButton = findViewById(ViewIds.volume_dowm_button_fire);
        playButton = findViewById(ViewIds.play_button_fire);
        previousButton = findViewById(ViewIds.button_previous_fire);
        guideButton = findViewById(ViewIds.guide_button_fire);
        nextButton = findViewById(ViewIds.button_next_fire);
        rewindButton = findViewById(ViewIds.rev_button_fire);
        forwardButton = findViewById(ViewIds.fwd_button_fire);
        muteCheckBox = findViewById(ViewIds.volumeMute_button_fire);
        menuButton = findViewById(ViewIds.menu_fire);

        ColorDrawable colorDrawable = new ColorDrawable();
        int color = Color.TRANSPARENT;
        colorDrawable.setColor(color);
        // A transparent drawable hides the checkbox's tick box, leaving only the view's own
        // background as the mute button.
        muteCheckBox.setButtonDrawable(colorDrawable);

        ratingBar = findViewById(ViewIds.mRating);
        ratingLayout = findViewById(ViewIds.cl_rating);
        // The toolbar back icon opens the exit dialog, unlike backButton below, which sends the
        // device's own Exit key.
        ImageView backBtn = findViewById(ViewIds.iv_back);

        muteCheckBox.setOnClickListener(muteClickListener);
        playButton.setOnClickListener(playClickListener);
        nextButton.setOnClickListener(nextClickListener);
        // The button bound as the guide button sends the STOP command.
        guideButton.setOnClickListener(this::onStopClicked);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "FireTvonBackPressed4: ");
                showExitDialog();
            }
        });
        previousButton.setOnClickListener(prevClickListener);
        rewindButton.setOnClickListener(rewindClickListener);
        forwardButton.setOnClickListener(forwardClickListener);
        menuButton.setOnClickListener(this::onMenuClicked);
        selectButton.setOnClickListener(this::onConfirmClicked);
        volumeUpButton.setOnClickListener(this::onVolumeUpClicked);
        volumeDownButton.setOnClickListener(this::onVolumeDownClicked);
        upButtonLayout.setOnClickListener(this::onUpClicked);
        leftButtonLayout.setOnClickListener(this::onLeftClicked);
        rightButtonLayout.setOnClickListener(this::onRightClicked);
        downButtonLayout.setOnClickListener(this::onDownClicked);
        // The on-screen back key forwards Command.Exit to the TV rather than leaving this screen.
        backButton.setOnClickListener(this::onExitClicked);
        homeButton.setOnClickListener(this::onHomeClicked);
        powerOffButton.setOnClickListener(this::onPowerClicked);

        collapseAdLayout = findViewById(ViewIds.collapse_ad);
        loadCollapseBanner();

        findViewById(ViewIds.iv_premium_ad).setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                SubscriptionUtilsKt.launchSubscription(RemoteActivity_FireTV.this, "FIRE_TV_REMOTE");
            }
        });


        if (PremiumStatus.isPremium()) {
            findViewById(ViewIds.iv_premium_ad).setVisibility(View.VISIBLE);
        } else {
            findViewById(ViewIds.iv_premium_ad).setVisibility(View.GONE);
        }

        if (AppPrefs.getBoolean(this, "APP_RATED", false)) {
            ratingLayout.setVisibility(View.GONE);
        }
        // APP_RATED is stored on every change, but the prompt is hidden, recorded and acted on
        // only when the change comes from the user.
        ratingBar.setOnRatingBarChangeListener((RatingBar.OnRatingBarChangeListener) (ratingBar, rating, fromUser) -> {
            AppPrefs.putBoolean(RemoteActivity_FireTV.this, "APP_RATED", true);
            if (fromUser) {
                ratingLayout.setVisibility(View.GONE);
                new RatingPrompt(RemoteActivity_FireTV.this).markRated();

                // The star value is rounded to the nearest whole star: 3.5 rounds to 4 and opens
                // the store rating flow, while 3.4 rounds to 3 and only shows the thank-you toast.
                if (Math.round(rating) >= 4) {
                    RateDialogHelper.rateApp(RemoteActivity_FireTV.this);
                } else {
                    Toast.makeText(this, getString(StringIds.thanks_for_your_valuable_feedback), Toast.LENGTH_SHORT).show();
                }
                setPremiumAdVisible(!(PremiumStatus.isPremium() && NetworkUtils.isOnline(getApplicationContext())));
            }
        });

        // Installed last, after ratingLayout has been bound, because the layout callback hides
        // that view.
        setupKeyboardListener();
    }

    /**
     * Reads the active network type. Without Wi-Fi it closes the ADB link and shows a
     * non-cancelable dialog whose buttons retry or exit. With Wi-Fi it re-enables the controls,
     * starts a new connection and schedules onReconnectCheck, which calls back into this method
     * while no connection exists.
     */
    public void checkConnection() {
        Log.e("TAG", "onCreate: remote main thread");
        //Network check
        ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        boolean isWifi = false;

        // Only a connected network of type TYPE_WIFI counts; mobile data or no network at all both
        // take the offline branch.
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                isWifi = true;
            }
        }

        Log.e("TAG", "repeatCheckConnection: mIsShowingDialog 1 -> " + AppState.isDialogShowing);
        Log.e("TAG", "repeatCheckConnection: isWifi 1 -> " + isWifi);

        try {
            if (!isWifi) {
                try {
                    // The socket and the shell stream are torn down so that a later Wi-Fi
                    // reconnect starts from a new socket.
                    if (socket != null) {
                        adbConnection.close();
                        socket.close();
                    }
                    if (shellStream != null) {
                        adbConnection.close();
                        shellStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A dialog already on screen is dismissed first, so the flag in AppState and the
                // visible dialog stay in step.
                if (networkDialog != null && networkDialog.isShowing()) {
                    AppState.isDialogShowing = false;
                    networkDialog.dismiss();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(RemoteActivity_FireTV.this);
                // Not cancelable, so the user must choose Retry or Cancel to leave the dialog.
                builder.setCancelable(false);
                builder.setTitle(getResources().getString(StringIds.network_error));
                builder.setMessage(getResources().getString(StringIds.network_offline));

                builder.setPositiveButton(getString(StringIds.retry), (DialogInterface.OnClickListener) (dialog, which) -> onRetryClicked(networkInfo, dialog, which));
                builder.setNegativeButton(StringIds.cancel,
                        (dialog, which) -> onCancelClicked(dialog, which));


                networkDialog = builder.create();
                // Showing a dialog for an activity that is finishing would fail with a bad window
                // token, so it is skipped then.
                if (!isFinishing()) {
                    if (networkDialog != null && !networkDialog.isShowing()) {
                        AppState.isDialogShowing = true;
                        networkDialog.show();
                    }
                }
            } else {
                enableControls();
                connectDeviceAsync();
                // Two seconds gives the worker thread time to create the ADB connection before
                // onReconnectCheck looks at adbConnection.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    onReconnectCheck();
                }, 2000);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Decides by the NetworkInfo that checkConnection read when it built the dialog. For Wi-Fi it
     * reconnects and closes the dialog. Otherwise it closes the dialog and runs checkConnection
     * again, which takes a fresh reading and may show a new dialog.
     */
    private void onRetryClicked(NetworkInfo networkInfo, DialogInterface dialog, int which) {
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            connectDeviceAsync();
            enableControls();
            AppState.isDialogShowing = false;
            dialog.dismiss();
            return;
        }
        AppState.isDialogShowing = false;
        networkDialog.dismiss();
        runOnUiThread(() -> checkConnection());
    }

    /**
     * Cancel does not return to the remote; it leads straight into the exit confirmation.
     */
    private void onCancelClicked(DialogInterface dialog, int which) {
        AppState.isDialogShowing = false;
        dialog.dismiss();
        showExitDialog();
    }

    /**
     * Watches the visible window height on each global layout to detect the soft keyboard opening
     * or closing, and hides the rating panel in both cases.
     */
    private void setupKeyboardListener() {
        final View contentView = getWindow().getDecorView();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final android.graphics.Rect visibleFrame = new Rect();
            private int lastHeight;

            @Override
            public void onGlobalLayout() {
                contentView.getWindowVisibleDisplayFrame(visibleFrame);
                int currentHeight = visibleFrame.height();

                // The first callback only records the height, since a zero lastHeight means there
                // is nothing to compare against yet.
                if (lastHeight != 0) {
                    // A change of more than 150 pixels counts as a keyboard event: for example
                    // 1800 to 1000 is a shrink (keyboard shown), and 1000 to 1800 is a growth
                    // (keyboard hidden), while 1800 to 1700 is ignored.
                    if (lastHeight > currentHeight + 150) {
                        Log.d("Morgan", "SHOW");
                        ratingLayout.setVisibility(View.GONE);
                    } else if (lastHeight + 150 < currentHeight) {
                        Log.d("Morgan", "HIDE");
                        PremiumStatus.isPremium();
                        ratingLayout.setVisibility(View.GONE);
                    }
                }

                lastHeight = currentHeight;
            }
        });
    }

    /**
     * Connects to the specified device via socket
     */
    private void connectSocket() {
        try {
            // Integer.getInteger reads the "firetv.port" system property and falls back to 5555,
            // the standard ADB TCP port, when it is absent or not a number.
            socket = new Socket(deviceIp, Integer.getInteger("firetv.port", 5555));
            this.keyPair = loadOrCreateKeyPair("pub_remote.key", "priv_remote.key");
            // adbConnection is assigned before connect() runs, so onReconnectCheck treats a
            // created but not yet connected link as present; any exception leaves the fields at
            // whatever point they had reached.
            this.adbConnection = AdbConnection.create(socket, keyPair);
            adbConnection.connect();
        } catch (IOException | NoSuchAlgorithmException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects to the specified device via socket (on a separate thread)
     */
    private void connectDeviceAsync() {
        // Socket I/O on the main thread is rejected by Android, and connect() can block, so every
        // connection attempt gets its own new thread.
        new Thread(this::connectSocket).start();
    }

    /**
     * Disables all the buttons and switches (in the event that the phone isn't connected to any Wi-Fi network)
     */
    private void disableControls() {
        // Disables every remote control, then calls checkConnection; any exception, including one
        // from checkConnection, is swallowed here.
        try {
            muteCheckBox.setEnabled(false);
            playButton.setEnabled(false);
            nextButton.setEnabled(false);
            guideButton.setEnabled(false);
            previousButton.setEnabled(false);
            rewindButton.setEnabled(false);
            forwardButton.setEnabled(false);
            menuButton.setEnabled(false);
            selectButton.setEnabled(false);
            volumeUpButton.setEnabled(false);
            volumeDownButton.setEnabled(false);
            upButtonLayout.setEnabled(false);
            leftButtonLayout.setEnabled(false);
            rightButtonLayout.setEnabled(false);
            downButtonLayout.setEnabled(false);
            backButton.setEnabled(false);
            homeButton.setEnabled(false);
            powerOffButton.setEnabled(false);

            checkConnection();
        } catch (Exception e) {

        }
    }

    /**
     * Enables the buttons and switches (in the event that the phone was initially disconnected from the Wi-Fi network)
     */
    private void enableControls() {
        // The mirror of disableControls over the same views, but it does not trigger a connection
        // check itself.
        muteCheckBox.setEnabled(true);
        playButton.setEnabled(true);
        nextButton.setEnabled(true);
        guideButton.setEnabled(true);
        previousButton.setEnabled(true);
        rewindButton.setEnabled(true);
        forwardButton.setEnabled(true);
        menuButton.setEnabled(true);
        selectButton.setEnabled(true);
        volumeUpButton.setEnabled(true);
        volumeDownButton.setEnabled(true);
        upButtonLayout.setEnabled(true);
        leftButtonLayout.setEnabled(true);
        rightButtonLayout.setEnabled(true);
        downButtonLayout.setEnabled(true);
        backButton.setEnabled(true);
        homeButton.setEnabled(true);
        powerOffButton.setEnabled(true);


    }

    @Override
    public void onDestroy() {
        try {
            // The socket is open before the ADB connection is made from it, so the connection may
            // still be missing when the screen is left during connecting.
            if (socket != null) {
                if (adbConnection != null) adbConnection.close();
                socket.close();
            }
            if (shellStream != null) {
                adbConnection.close();
                shellStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // InternetChecker is a process-wide singleton, so without this removal it would keep
        // calling back into a destroyed screen.
        deviceManager.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (PremiumStatus.isPremium()) {
            findViewById(ViewIds.iv_premium_ad).setVisibility(View.VISIBLE);
        } else {
            findViewById(ViewIds.iv_premium_ad).setVisibility(View.GONE);
        }

        // Rechecked on every resume so a rating given elsewhere in the app also hides the panel
        // here.
        updateRatingVisibility();
    }

    @Override
    public void showExitDialog() {
        Log.e("TAG", "FireTvonBackPressed1: ");
        // Flags a pending exit on the home screen before the dialog appears, and the confirm
        // callback sets it again.
        IndiaHomeScreen.Companion.setExitPending(true);
        new ExitDialog(RemoteActivity_FireTV.this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                System.out.println("FireTvonBackPressed2:");
                return null;
            }
        }, () -> {
            System.out.println("FireTvonBackPressed3:");
            IndiaHomeScreen.Companion.setExitPending(true);
            AppHelper.logScreenView("onBackPressed RemoteActivity_FireTV", "RemoteActivity_FireTV");

            SharedPreferences sharedPreferences = getSharedPreferences("Samsung_prefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("samsungAndroid", 1);
            editor.apply();

            AppHelper.closeRemote(RemoteActivity_FireTV.this);
            return null;
        }).show();
    }

    private void loadCollapseBanner() {


        // Loads the "collap_banner_all" banner into the collapse_ad frame, with the final true
        // flag passed through to BannerAdLoader.
        BannerAdLoader.loadBanner(this, collapseAdLayout, "collap_banner_all", true);
    }

    private void updateRatingVisibility() {
        RatingPrompt ratingPrompt = new RatingPrompt(this);

        // A rating counts if either RatingPrompt or the APP_RATED preference records it, since
        // onCreate writes both.
        if (ratingPrompt.hasRated() || AppPrefs.getBoolean(this, "APP_RATED", false)) {
            ratingLayout.setVisibility(View.GONE);

            setPremiumAdVisible(!PremiumStatus.isPremium() ||
                    !NetworkUtils.isOnline(getApplicationContext()));
        }
    }

    private void updateRemoveAdVisibility() {
        if (PremiumStatus.isPremium()) {

            findViewById(ViewIds.iv_remove_ad).setVisibility(View.VISIBLE);
        } else {

            findViewById(ViewIds.iv_remove_ad).setVisibility(View.GONE);
        }
    }

    /**
     * Toggles only iv_premium_ad between VISIBLE and GONE; the log line records the requested
     * state.
     */
    private void setPremiumAdVisible(boolean visible) {
        Log.e("RemoteActivity_Fire", "removeAds: isRemoveAd ---." + visible);
        if (visible) {
            findViewById(ViewIds.iv_premium_ad).setVisibility(View.VISIBLE);
        } else {

            findViewById(ViewIds.iv_premium_ad).setVisibility(View.GONE);
        }
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        Log.e("TAG", "onInternetConnectivityChanged: isConnected " + isConnected);
        // Called by InternetChecker; a lost connection disables the controls, and disableControls
        // then runs checkConnection to show the offline dialog.
        if (isConnected) {
            onWifiConnected();
        } else {
            disableControls();
        }
    }

    private void onWifiConnected() {
    }

    private void sendKeyAsync(String key) {
        // Each key press gets its own thread, so rapid presses can reach the shared shell stream
        // in parallel and in any order.
        new Thread(() -> sendKeyEvent(key)).start();
    }

    private void sendKeyEvent(String key) {
        try {
            // A press is dropped without notice when no ADB connection has been created yet or the
            // device reports itself offline.
            if (adbConnection != null && NetworkUtils.isOnline(this)) {
                if (socket.isConnected()) {
                    // One shell stream is opened and kept in shellStream; later key presses reuse
                    // it while it stays open, and onDestroy closes it.
                    if (shellStream == null || shellStream.isClosed()) {
                        this.shellStream = adbConnection.open("shell:");
                    }
                    // Runs Android's input command on the TV, with the newline making the shell
                    // execute it; for example, a code of 3 becomes "input keyevent 3".
                    shellStream.write("input keyevent " + key + "\n");
                }
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void onReconnectCheck() {
        // With Wi-Fi present, checkConnection starts another attempt and schedules this check
        // again, so connection attempts repeat every two seconds until adbConnection is set.
        if (adbConnection == null) {
            Log.e("TAG", "Re-attempting connection...");
            checkConnection();
        } else {
            enableControls();
        }
    }

    public void sendCommand(Command command) {
        // The command's code string is passed unchanged as the key event argument.
        sendKeyAsync(command.getCode());
    }

    public AdbCrypto loadOrCreateKeyPair(String pub, String priv) throws IOException, NoSuchAlgorithmException {
        // Both key files live in the app's private files directory under the given names, so they
        // persist across launches.
        File publicKeyFile = new File(getFilesDir() + "/" + pub);
        File privateKeyFile = new File(getFilesDir() + "/" + priv);

        AdbCrypto keyPair = null;

        // Loading is tried only when both files exist; a single leftover file leads to a new pair.
        if (publicKeyFile.exists() && privateKeyFile.exists()) {
            try {
                keyPair = AdbCrypto.loadAdbKeyPair(createKeyEncoder(), privateKeyFile, publicKeyFile);
            } catch (IOException | NoSuchAlgorithmException | InvalidKeySpecException e) {
                keyPair = null;
            }
        }

        if (keyPair == null) {
            // A newly generated pair is saved before being returned, so later connections present
            // the same key to the device.
            AdbCrypto newKeyPair = AdbCrypto.generateAdbKeyPair(createKeyEncoder());
            newKeyPair.saveAdbKeyPair(privateKeyFile, publicKeyFile);
            System.out.println("Generated new keypair");
            return newKeyPair;
        } else {
            System.out.println("Loaded existing keypair");
        }

        return keyPair;
    }

    public static AdbBase64 createKeyEncoder() {
        return new AdbBase64() {
            @Override
            public String encodeToString(byte[] bytes) {
                // NO_WRAP keeps the encoded public key on one line with no embedded line breaks.
                return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
            }
        };
    }

}
