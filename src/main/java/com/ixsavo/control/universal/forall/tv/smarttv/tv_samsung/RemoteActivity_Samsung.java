/*
 * Drives a Samsung TV from an Android remote-control screen over TLS WebSockets. onCreate binds
 * each button to a handler that turns the press into a key code and calls sendCommand. sendCommand
 * opens a short-lived RemoteKeySocketClient on a background thread, which sends one
 * ms.remote.control click and closes. A separate pairing socket, started by connectSocket, hands
 * the TV's event messages to handleMessage; that method stores any returned token in default
 * shared preferences and closes the socket. Every later key socket reads the token back and
 * appends it to the shared websocketUrl, while rating, premium and ad views are toggled from
 * preference flags in onCreate, onResume and the rating listener.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.tv_samsung;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.DrawableIds;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.StringIds;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen;
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader;
import com.ixsavo.control.universal.forall.tv.db.RecentRemote;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;
import com.ixsavo.control.universal.forall.tv.utilities.FbEvents;

import billing.PremiumStatus;
import kotlin.Unit;
import app.db.RemoteDao;
import app.dialogs.ExitDialog;
import app.util.OnClickCallback;
import util.NetworkUtils;
import app.prefs.PrefKeys;
import app.rating.RateDialogHelper;
import app.rating.RatingPrompt;
import app.subscription.SubscriptionUtilsKt;
import util.AppHelper;
import util.FirebaseEventLogger;
import util.UiUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.functions.Function0;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteActivity_Samsung extends BackBaseActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Built once in onCreate from deviceIp, port, path and the Base64 device name. It is static so
     * the pairing task and the key sockets share it, and each appends its own token query.
     */
    static String websocketUrl = "";
    /**
     * Holds the last token read from preferences by onCreate and ConnectSocketTask; sendCommand
     * rereads preferences instead of using this copy.
     */
    public static String savedToken;
    /**
     * Reassigned to the default preferences on every saveString call, as readPrefs is on every
     * getStoredString call.
     */
    public static SharedPreferences writePrefs;
    public static SharedPreferences readPrefs;
    public static String deviceIp = "";
    /**
     * Static, so the count of power presses lasts across instances of this screen for the life of
     * the process.
     */
    public static int powerPressCount;
    private View.OnClickListener sourceListener = new SourceButtonListener();
    private View.OnClickListener premiumGateListener = new PremiumGateClickListener();
    private View.OnClickListener playPauseListener = new PlayPauseClickListener();
    private View.OnClickListener nextListener = new NextClickListener();
    private View.OnClickListener prevListener = new PrevClickListener();
    private View.OnClickListener rewindListener = new RewindClickListener();
    private View.OnClickListener forwardListener = new ForwardClickListener();
    FrameLayout collapseAdLayout;
    /**
     * The pairing socket is replaced each time ConnectSocketTask runs, and handleMessage closes
     * whichever instance is current.
     */
    WebSocketClient socketClient;
    /**
     * Must exist before connectSocket runs, because the pairing socket's onOpen shows it.
     */
    ProgressDialog progressDialog;
    public Vibrator vibrator;
    public ImageView muteButton;
    public Button homeButton, menuButton, infoButton, appsButton, guideButton, button123, sourceButton, hdmiButton, backButton;
    public ImageView channelUpButton, channelDownButton, volumeUpButton, volumeDownButton, playButton, prevButton, nextButton, rewindButton, forwardButton;
    public Button powerButton;

    public TextView okButton;
    public LinearLayout okUpLayout;
    public LinearLayout okLeftLayout;
    public LinearLayout okRightLayout;
    public LinearLayout okDownLayout;
    /**
     * Toggled by PlayPauseClickListener to pick which media key and icon the next press uses.
     */
    boolean isPlaying = false;
    /**
     * Read by the exit dialog's confirm callback; set in onCreate and again when pairing succeeds.
     */
    boolean isConnected = false;
    /**
     * Only compared with 0 in RemoteKeySocketClient.onMessage; as an int field it starts at 0.
     */
    int connectState;
    String deviceModel = Build.MODEL;
    /**
     * Sent to the TV Base64-encoded in the name query parameter; for example, a model string Pixel
     * 7 gives the plain name SamMatics-Pixel 7 before encoding.
     */
    String deviceName = "SamMatics-" + deviceModel;
    private RatingBar ratingBar;
    ConstraintLayout ratingContainer;
    /**
     * Integer.getInteger reads the JVM system property samsung.port and falls back to 8002 when
     * the property is absent or not a number.
     */
    int port = Integer.getInteger("samsung.port", 8002);
    String path = "/api/v2/channels/samsung.remote.control?name=";
    RemoteDao remoteDao;

    private void updateRemoveAdVisibility() {
        if (PremiumStatus.isPremium()) {
            findViewById(ViewIds.iv_remove_ad).setVisibility(View.VISIBLE);
        } else {
            findViewById(ViewIds.iv_remove_ad).setVisibility(View.GONE);
        }
    }

    private void loadCollapseBanner() {
        BannerAdLoader.showBanner(this, collapseAdLayout, "collap_banner_all", true);
    }

    private void refreshRatingState() {
        // Either store is enough to count as rated; unrated users keep the rating card, and the
        // premium icon is left as it is.
        boolean isRated = new RatingPrompt(this).isCompleted() || PrefKeys.getBooleanOrDefault(this, "APP_RATED", false);
        if (!isRated) return;

        ratingContainer.setVisibility(View.GONE);
        // Premium and online passes false, which shows the premium icon; any other case passes
        // true, which hides it.
        if (PremiumStatus.isPremium() && NetworkUtils.isOnline(getApplicationContext())) {
            setPremiumAdVisible(false);
        } else {
            setPremiumAdVisible(true);
        }
    }

    // Hides the rating card whenever the visible frame height jumps by more than 150px (keyboard shown or hidden).
    private void watchKeyboardVisibility() {
        // Captured as final because the anonymous listener reads it on every layout pass.
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The Rect is reused on every pass, and previousHeight starts at 0, so the first pass
            // only records a baseline height.
            private final Rect r = new Rect();
            private int previousHeight;

            @Override
            public void onGlobalLayout() {
                decorView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // Example: previous 1800 and now 1000 gives 1800 > 1150, so this branch runs; a
                // change of only 100 px triggers neither branch.
                if (previousHeight != 0 && previousHeight > height + 150) {
                    Log.d("Pasha", "SHOW");
                    ratingContainer.setVisibility(View.GONE);
                } else if (previousHeight != 0 && previousHeight + 150 < height) {
                    Log.d("Pasha", "HIDE");
                    ratingContainer.setVisibility(View.GONE);
                }
                previousHeight = height;
            }
        });
    }

    private void onBackClick(View v) {
        showExitDialog();
    }

    private void onMenuClick(View v) {
        // The 5 ms vibration follows at once, because sendCommand only starts a thread and returns
        // before any network work.
        sendRemoteEvent(RemoteButtonEvent.Menu);
        vibrator.vibrate(5);
    }

    private void onBtn123Click(View v) {
        sendRemoteEvent(RemoteButtonEvent.button_123);
        vibrator.vibrate(5);
    }

    private void onHomeClick(View v) {
        sendRemoteEvent(RemoteButtonEvent.Home);
        vibrator.vibrate(5);
    }

    private void onHdmiClick(View v) {
        sendRemoteEvent(RemoteButtonEvent.HdmiSource);
        vibrator.vibrate(5);
    }

    private void onGuideClick(View v) {
        sendRemoteEvent(RemoteButtonEvent.Guide);
        vibrator.vibrate(5);
    }

    private void onToolsClick(View v) {
        sendRemoteEvent(RemoteButtonEvent.Tools);
        vibrator.vibrate(5);
    }

    private void onChannelUpClick(View v) {
        // Channel keys pass raw key names instead of a RemoteButtonEvent; both routes end in
        // sendCommand.
        sendCommand("KEY_CHUP");
        vibrator.vibrate(5);
    }

    private void onChannelDownClick(View v) {
        sendCommand("KEY_CHDOWN");
        vibrator.vibrate(5);
    }

    private void onPowerClick(View v) {
        sendRemoteEvent(RemoteButtonEvent.TvPower);
        vibrator.vibrate(5);
        powerPressCount++;
    }

    private void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        // Set even for programmatic rating changes; everything after this runs only for user
        // touches.
        PrefKeys.setFlag(this, "APP_RATED", true);
        if (fromUser) {
            ratingContainer.setVisibility(View.GONE);
            new RatingPrompt(this).markCompleted();
            // Math.round rounds half up: 3.5 becomes 4 and calls RateDialogHelper.launchRating,
            // while 3.4 becomes 3 and shows the thank-you toast.
            if (Math.round(rating) >= 4) {
                RateDialogHelper.launchRating(this);
            } else {
                Toast.makeText(this, getString(StringIds.thanks_for_your_valuable_feedback), Toast.LENGTH_SHORT).show();
            }

            // Same visibility rule as refreshRatingState, so the icon matches no matter which path
            // marked the user as rated.
            if (PremiumStatus.isPremium() && NetworkUtils.isOnline(getApplicationContext())) {
                setPremiumAdVisible(false);
            } else {
                setPremiumAdVisible(true);
            }
        }
    }

    private void onOkClick(View v) {
        sendRemoteEvent(RemoteButtonEvent.DpadCenter);
        vibrator.vibrate(5);
    }

    private void onVolumeUpClick(View v) {
        sendRemoteEvent(RemoteButtonEvent.VolumeUp);
        vibrator.vibrate(5);
    }

    private void onVolumeDownClick(View v) {
        sendRemoteEvent(RemoteButtonEvent.VolumeDown);
        vibrator.vibrate(5);
    }

    private void onUpClick(View v) {
        sendRemoteEvent(RemoteButtonEvent.Up);
        vibrator.vibrate(5);
    }

    private void onLeftClick(View v) {
        sendRemoteEvent(RemoteButtonEvent.Left);
        vibrator.vibrate(5);
    }

    private void onRightClick(View v) {
        sendRemoteEvent(RemoteButtonEvent.Right);
        vibrator.vibrate(5);
    }

    private void onDownClick(View v) {
        sendRemoteEvent(RemoteButtonEvent.Down);
        vibrator.vibrate(5);
    }

    private void onExitClick(View v) {
        sendRemoteEvent(RemoteButtonEvent.Exit);
        vibrator.vibrate(5);
    }

    private void onBackAction() {
        AppHelper.logCustomParam("onBackAction RemoteActivity_Samsung", "RemoteActivity_Samsung");

        // Writes samsungAndroid=1 to Samsung_prefs before leaving; apply updates memory at once
        // and writes to disk in the background.
        SharedPreferences.Editor editor = getSharedPreferences("Samsung_prefs", Context.MODE_PRIVATE).edit();
        editor.putInt("samsungAndroid", 1);
        editor.apply();

        AppHelper.redirectToHome(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // selectedTvIp must be set before this screen starts, since the WebSocket URL built
        // further down embeds deviceIp.
        deviceIp = MainActivity_Samsung.selectedTvIp;
        setContentView(LayoutRes.new_samsung_remote);

        String selectedDevice = getIntent().getStringExtra("selected_device");
        Log.e("TAG", "onCreate: selectedDevice -- > " + selectedDevice );
        // The event name is built from the extra; a missing extra yields RTV_null_SUCCESS through
        // string concatenation.
        FirebaseEventLogger.logEventByName(this,"RTV_" + selectedDevice +"_SUCCESS");

        UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(this, R.color.remote_bg));
        FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_SMART_TV_REMOTE_OPEN_SAMSUNG.name());
        // Logs the connected event one second after creation, whether or not the pairing socket
        // has answered.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                FirebaseEventLogger.logEvent(RemoteActivity_Samsung.this, FbEvents.REMOTE_SMART_TV_CONNECTED_SAMSUNG.name());
            }
        }, 1000);
        isConnected = true;
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        AppHelper.logOpenActivity("RemoteActivity_Samsung");
        AppHelper.logCustomParam("RemoteActivity_Samsung", "RemoteActivity_Samsung");

        AppHelper.logTvNewEvent("openRemoteActivity_Samsung");

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        updateRemoveAdVisibility();

        remoteDao = new RemoteDao(this);
        String selectData =  getIntent().getStringExtra("remote_data");

        // All five columns hold the same remote_data string; hasRemote keeps a repeat visit from
        // inserting a second identical row.
        RecentRemote entity = new RecentRemote();
        entity.remoteId = selectData;
        entity.remoteIndex = selectData;
        entity.remoteName = selectData;
        entity.remoteCompanyName = selectData;
        entity.remoteCategory = selectData;

        if (!remoteDao.hasRemote(entity)) {
            remoteDao.insertRemote(entity);
        }

        AppHelper.logTvNewEvent("Connect_Device" + selectData);

        PrefKeys.setFlag(this, PrefKeys.isFirstTimeConnected, true);

        ratingBar = findViewById(ViewIds.ratingBar);
        ratingContainer = findViewById(ViewIds.cl_rating);
        homeButton = findViewById(ViewIds.buttonhome);
        powerButton = findViewById(ViewIds.power_off);
        muteButton = findViewById(ViewIds.mute);
        guideButton = findViewById(ViewIds.guide_button);
        infoButton = findViewById(ViewIds.info_button);
        menuButton = findViewById(ViewIds.button_menu);
        hdmiButton = findViewById(ViewIds.button_hdmi);
        appsButton = findViewById(ViewIds.button_apps);
        channelUpButton = findViewById(ViewIds.iv_channel_up_samsung);
        channelDownButton = findViewById(ViewIds.iv_channel_down_samsung);
        okButton = findViewById(ViewIds.ok_button);
        okUpLayout = findViewById(ViewIds.ok_up);
        okLeftLayout = findViewById(ViewIds.ok_left);
        okRightLayout = findViewById(ViewIds.ok_right);
        okDownLayout = findViewById(ViewIds.ok_down);
        volumeUpButton = findViewById(ViewIds.iv_volume_up_samsung);
        volumeDownButton = findViewById(ViewIds.iv_volume_down_samsung);
        backButton = findViewById(ViewIds.back_button);
        button123 = findViewById(ViewIds.btn_123);
        sourceButton = findViewById(ViewIds.button_source);
        playButton = findViewById(ViewIds.play_button);
        prevButton = findViewById(ViewIds.previous);
        nextButton = findViewById(ViewIds.next);
        rewindButton = findViewById(ViewIds.freverse);
        forwardButton = findViewById(ViewIds.fforward);

        ImageView backNew = findViewById(ViewIds.iv_back);
        collapseAdLayout = findViewById(ViewIds.collapse_ad);
        loadCollapseBanner();
        backNew.setOnClickListener(this::onBackClick);
        sourceButton.setOnClickListener(this.sourceListener);
        this.muteButton.setOnClickListener(this.premiumGateListener);
        playButton.setOnClickListener(this.playPauseListener);
        nextButton.setOnClickListener(this.nextListener);
        this.prevButton.setOnClickListener(this.prevListener);
        rewindButton.setOnClickListener(this.rewindListener);
        forwardButton.setOnClickListener(this.forwardListener);
        appsButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                Intent intent = new Intent(RemoteActivity_Samsung.this, AppsListSamsung.class);
                startActivity(intent);
            }
        });

        menuButton.setOnClickListener(this::onMenuClick);

        ColorDrawable colorDrawable = new ColorDrawable(0);
        okButton.setOnClickListener(this::onOkClick);
        volumeUpButton.setOnClickListener(this::onVolumeUpClick);
        volumeDownButton.setOnClickListener(this::onVolumeDownClick);
        okUpLayout.setOnClickListener(this::onUpClick);
        okLeftLayout.setOnClickListener(this::onLeftClick);
        okRightLayout.setOnClickListener(this::onRightClick);
        okDownLayout.setOnClickListener(this::onDownClick);
        backButton.setOnClickListener(this::onExitClick);

        button123.setOnClickListener(this::onBtn123Click);
        homeButton.setOnClickListener(this::onHomeClick);
        hdmiButton.setOnClickListener(this::onHdmiClick);
        guideButton.setOnClickListener(this::onGuideClick);
        infoButton.setOnClickListener(this::onToolsClick);
        channelUpButton.setOnClickListener(this::onChannelUpClick);
        channelDownButton.setOnClickListener(this::onChannelDownClick);
        powerButton.setOnClickListener(this::onPowerClick);
        Log.e("TAG", "onCreate: " + deviceName);
        // Stays null if encoding fails, and concatenation would then end the URL with name=null.
        String encodeDeviceName = null;
        try {
            encodeDeviceName = Base64.encodeToString(deviceName.getBytes("UTF-8"), Base64.NO_WRAP);
            Log.d("BaseEncodedName", encodeDeviceName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        websocketUrl = "wss://" + deviceIp + ":" + port + path + encodeDeviceName;
        Log.e("TAG", "onCreate: " + websocketUrl);
        savedToken = getStoredString("token");
        // Created before connectSocket because the pairing socket's onOpen posts a task that shows
        // this dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(StringIds.progress_dialog_title);
        progressDialog.setMessage(getString(StringIds.progress_dialog_message));
        progressDialog.setProgressStyle(0);
        connectSocket();

        findViewById(ViewIds.iv_premium_ad).setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                SubscriptionUtilsKt.launchSubscription(RemoteActivity_Samsung.this, "SETTING_PREMIUM_ICON");
            }
        });
        // Hides the card early from the flag alone; onResume also consults RatingPrompt.
        if (PrefKeys.getBooleanOrDefault(this, "APP_RATED", false)) {
            ratingContainer.setVisibility(View.GONE);
        }

        ratingBar.setOnRatingBarChangeListener((ratingBar, rating1,fromUser) -> {
            onRatingChanged(ratingBar, rating1, fromUser);
        });

        watchKeyboardVisibility();
    }

    /**
     * Passing true hides the premium icon and false shows it.
     */
    private void setPremiumAdVisible(boolean isRated){
        if (isRated) {
            findViewById(ViewIds.iv_premium_ad).setVisibility(View.GONE);
        } else {
            findViewById(ViewIds.iv_premium_ad).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, not only on create, so the card and icon follow the rated
        // state each time the screen comes back.
        refreshRatingState();
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only a null key triggers a reconnect; saveString passes null after storing a null value
        // so that a new pairing attempt fetches a fresh token.
        if (key == null) {
            connectSocket();
        }
    }

    private void saveString(String key, String value) {
        writePrefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = writePrefs.edit();
        edit.putString(key, value);
        edit.apply();
        // A null value removes the token, so the listener is called directly to start a new
        // pairing socket.
        if (value == null) {
            onSharedPreferenceChanged(readPrefs, null);
        }
    }

    public String getStoredString(String key) {
        readPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Returns null when the key is absent, which string concatenation turns into the text null
        // inside URLs.
        return readPrefs.getString(key, null);
    }

    public void sendCommand(String keyCode) {
        // Each press gets its own thread and socket, so presses made in quick succession run
        // concurrently with no fixed arrival order at the TV.
        new Thread(() -> {
        try {
            // The token is reread on every press, so a token saved by handleMessage applies to the
            // next press without rebuilding websocketUrl.
            String commandUrl = websocketUrl + "&token=" + getStoredString("token");
            Log.d("CommandURl", commandUrl);
            WebSocketClient keyClient = new RemoteKeySocketClient(new URI(commandUrl), keyCode);
            TrustManager[] trustManagerArr = new TrustManager[]{new TrustAllCertsManagerAlt(this)};
            SSLContext instance = SSLContext.getInstance("TLS");
            instance.init(null, trustManagerArr, null);
            SocketFactory socketFactory = instance.getSocketFactory();
            if (instance.getSocketFactory() == null) {
                SSLContext instance2 = SSLContext.getInstance("TLSv1.2");
                instance2.init(null, null, null);
                socketFactory = instance2.getSocketFactory();
            }
            // The socket is created here and handed to the client through setSocket before
            // connect, so the library uses it for the wss handshake instead of opening its own.
            Socket createSocket = socketFactory.createSocket(keyClient.getURI().getHost(), keyClient.getURI().getPort());
            keyClient.setSocket(createSocket);
            // connect returns without waiting; the key itself is sent from onOpen once the
            // handshake completes.
            keyClient.connect();
        } catch (URISyntaxException | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (IllegalStateException e3) {
            e3.printStackTrace();
        }
        }).start();
    }

    public void sendRemoteEvent(RemoteButtonEvent remoteButtonEvent) {
        // Each RemoteButtonEvent maps to a key-code string, so both button styles share the same
        // send path.
        sendCommand(remoteButtonEvent.getKeyCode());
    }

    /**
     * Runs on the socket's reading thread, so every toast is posted with runOnUiThread; the Thread
     * passed there is used only as a Runnable, and no new thread starts.
     */
    public void handleMessage(String jSONObject) {
        try {
            Log.e("TAG", "handleWebSocketMessage:str " + jSONObject);
            JSONObject jSONObject2 = new JSONObject(jSONObject);
            // getString throws JSONException when the event field is missing, which reaches the
            // catch and closes the socket.
            String string = jSONObject2.getString("event");
            Log.d("str_data_event", string);
            WebSocketClient webSocketClient;
            if (string.equals("ms.channel.connect")) {
                String string2 = jSONObject2.getString("data");
                Log.d("data", string2);
                JSONObject jSONObject3 = new JSONObject(string2);
                Log.d("Data Obj", jSONObject3.toString());
                // A missing token key throws and closes the socket without a toast; an empty token
                // is skipped, so the stored one is kept.
                if (!jSONObject3.getString("token").isEmpty()) {
                    String str = jSONObject3.getString("token");
                    Log.d("token", str);
                    saveString("token", str);
                }
                runOnUiThread(new Thread(new ConnectedToastTask()));

                SharedPreferences.Editor editor = getSharedPreferences("samsung_rate_us", Context.MODE_PRIVATE).edit();
                editor.putInt("samsung_rate_us_id", 6);
                editor.apply();

                // Accepted and unauthorized events both close the pairing socket after handling,
                // because it is only used to obtain the token.
                webSocketClient = socketClient;
            } else if (string.equals("ms.channel.unauthorized")) {
                runOnUiThread(new Thread(new AccessDeniedToastTask()));
                webSocketClient = socketClient;
            } else {
                // Any other event counts as failure: the socket is closed and a new pairing
                // attempt starts, so repeated unknown events keep reconnecting.
                runOnUiThread(new Thread(new ConnectFailedToastTask()));
                socketClient.close();
                connectSocket();
                return;
            }
            webSocketClient.close();
        } catch (JSONException e) {
            socketClient.close();
            e.printStackTrace();
        }
    }

    public void connectSocket() {
        new Thread(new ConnectSocketTask()).start();
    }

    @Override
    public void showExitDialog() {
        // The first callback returns without action; the second always ends in onBackAction and,
        // when isConnected holds, first sets the home screen's back-from-remote flag.
        new ExitDialog(this, new Function0() {
            @Override
            public Unit invoke() {
                return null;
            }
        }, new Function0() {
            @Override
            public Unit invoke() {
                if (isConnected) {
                    IndiaHomeScreen.Companion.setBackFromRemote(true);
                    onBackAction();
                } else {
                    onBackAction();
                }
                return null;
            }
        }
        );
    }

    /**
     * Opens the pairing socket; connectSocket runs it on a background thread because creating the
     * socket does network I/O.
     */
    class ConnectSocketTask implements Runnable {
        ConnectSocketTask() {
        }

        public void run() {
            try {
                // Before the first successful pairing no token is stored, so the URL ends with
                // &token=null.
                savedToken = getStoredString("token");
                String url = websocketUrl + "&token=" + savedToken;
                Log.e("TAG", "run:RemoteActivity_Samsung.websocketUrl ==>  " + url);
                socketClient = new SamsungSocketClient(new URI(url));
                TrustManager[] trustManagerArr = {new TrustAllCertsManager(this)};
                SSLContext instance = SSLContext.getInstance("TLS");
                instance.init(null, trustManagerArr, null);
                SocketFactory socketFactory = instance.getSocketFactory();
                if (instance.getSocketFactory() == null) {
                    SSLContext instance2 = SSLContext.getInstance("TLSv1.2");
                    instance2.init(null, null, null);
                    socketFactory = instance2.getSocketFactory();
                }
                Socket createSocket = socketFactory.createSocket(socketClient.getURI().getHost(), socketClient.getURI().getPort());
                socketClient.setSocket(createSocket);
                socketClient.connect();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        class TrustAllCertsManager implements X509TrustManager {
            TrustAllCertsManager(ConnectSocketTask task) {
            }

            public void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) {
            }

            public void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                Log.e("TAG", "getAcceptedIssuers:==>  " + new X509Certificate[0]);
                return new X509Certificate[0];
            }
        }

        class SamsungSocketClient extends WebSocketClient {
            SamsungSocketClient(URI uri) {
                super(uri);
            }

            @Override
            public void onError(Exception exception) {
                Log.d("onError", exception.toString());
            }

            @Override
            public void onMessage(String str) {
                // Every incoming message records samsung=1 in samsung_rate_us before parsing,
                // whatever its event type.
                SharedPreferences.Editor editor = getSharedPreferences("samsung_rate_us", Context.MODE_PRIVATE).edit();
                editor.putInt("samsung", 1);
                editor.apply();

                handleMessage(str);
            }

            @Override
            public void onOpen(ServerHandshake srvrhndshk) {
                // onOpen and onClose run on the library's thread, so the dialog work is posted to
                // the UI thread.
                runOnUiThread(new Thread(new ShowProgressTask()));
            }

            @Override
            public void onClose(int i, String str, boolean z) {
                runOnUiThread(new Thread(new DismissProgressTask()));
            }

            class ShowProgressTask implements Runnable {
                ShowProgressTask() {
                }

                public void run() {
                    // The socket may open or close after the activity is finishing or destroyed,
                    // and showing or dismissing a dialog then would touch a window that is gone.
                    if (!isFinishing() && !isDestroyed()) {
                        progressDialog.show();
                        progressDialog.setCancelable(true);
                    }
                }
            }

            class DismissProgressTask implements Runnable {
                DismissProgressTask() {
                }

                public void run() {
                    if (!isFinishing() && !isDestroyed()) {
                        progressDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * One-shot socket for a single key press; the command is fixed at construction and sent as
     * soon as the connection opens.
     */
    class RemoteKeySocketClient extends WebSocketClient {
        final String command;

        RemoteKeySocketClient(URI uri, String command) {
            super(uri);
            this.command = command;
        }

        @Override
        public void onOpen(ServerHandshake serverHandshake) {
            // Example for KEY_CHUP: {"method": "ms.remote.control","params": {"Cmd":
            // "Click","DataOfCmd":"KEY_CHUP","Option": "false","TypeOfRemote": "SendRemoteKey"}};
            // close right after send ends the socket.
            send("{\"method\": \"ms.remote.control\"," +
                    "\"params\": {\"Cmd\": \"Click\",\"DataOfCmd\":\"" +
                    command + "\",\"Option\": \"false\"," +
                    "\"TypeOfRemote\": \"SendRemoteKey\"}}");
            close();
        }

        @Override
        public void onMessage(String str) {
            try {
                String str2 = "event";
                String string = new JSONObject(str).getString(str2);
                Log.d(str2, string);

                // Records the rate-us id only for a connect event while connectState is still 0;
                // any other event is just logged.
                if (string.equals("ms.channel.connect") && connectState == 0) {
                    SharedPreferences.Editor editor = getSharedPreferences("samsung_rate_us", Context.MODE_PRIVATE).edit();
                    editor.putInt("samsung_rate_us_id", 6);
                    editor.apply();
                }
            } catch (JSONException e) {
                // Unparseable replies close the socket, though the key has already been sent in
                // onOpen.
                close();
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Exception exception) {
            Log.d("onError", exception.toString());
        }

        @Override
        public void onClose(int i, String str, boolean z) {
        }
    }

    class ConnectedToastTask implements Runnable {
        ConnectedToastTask() {
        }

        public void run() {
            // Runs on the UI thread through runOnUiThread, so isConnected is written there rather
            // than on the socket thread.
            isConnected = true;
            Toast makeText = Toast.makeText(RemoteActivity_Samsung.this, StringIds.connected_successful, Toast.LENGTH_SHORT);
            makeText.setGravity(Gravity.CENTER, 0, 0);
            makeText.show();
        }
    }

    class ConnectFailedToastTask implements Runnable {
        ConnectFailedToastTask() {
        }

        public void run() {
            Toast makeText = Toast.makeText(RemoteActivity_Samsung.this, StringIds.connection_unsuccessful_samsung, Toast.LENGTH_SHORT);
            makeText.setGravity(Gravity.CENTER, 0, 0);
            makeText.show();
        }
    }

    class AccessDeniedToastTask implements Runnable {
        AccessDeniedToastTask() {
        }

        public void run() {
            Toast makeText = Toast.makeText(RemoteActivity_Samsung.this, StringIds.you_denied_access_samsung_desc, Toast.LENGTH_LONG);
            makeText.setGravity(Gravity.CENTER, 0, 0);
            makeText.show();
        }
    }
    class TrustAllCertsManagerAlt implements X509TrustManager {
        TrustAllCertsManagerAlt(RemoteActivity_Samsung activity) {
        }

        public void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) {
        }

        public void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) {
        }

        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    class SourceButtonListener implements View.OnClickListener {
        SourceButtonListener() {
        }

        public void onClick(View view) {
            // Source has no vibration, unlike the method-reference handlers bound in onCreate.
            sendRemoteEvent(RemoteButtonEvent.Source);
        }
    }

    class PremiumGateClickListener implements View.OnClickListener {
        public void onClick(View view) {
            if (!PremiumStatus.isPremium()) {
                return;
            }
            AppHelper.openPremiumScreen(RemoteActivity_Samsung.this);
        }
    }

    class PlayPauseClickListener implements View.OnClickListener {
        PlayPauseClickListener(){
        }

        @Override
        public void onClick(View view) {
            if(isPlaying){
                sendRemoteEvent(RemoteButtonEvent.Play);
                playButton.setImageResource(DrawableIds.ic_remote_control_small_btn_next);
                isPlaying = false;
            } else {
                sendRemoteEvent(RemoteButtonEvent.Pause);
                playButton.setImageResource(DrawableIds.ic_remote_control_small_btn_pause);
                isPlaying = true;
            }

        }
    }

    class NextClickListener implements View.OnClickListener {
        NextClickListener(){
        }

        @Override
        public void onClick(View view) {
            // Media listeners send their key without vibration; each call goes through
            // sendCommand's per-press socket.
            sendRemoteEvent(RemoteButtonEvent.Next);
        }
    }

    class PrevClickListener implements View.OnClickListener {
        PrevClickListener(){
        }

        @Override
        public void onClick(View view) {
            sendRemoteEvent(RemoteButtonEvent.Prev);
        }
    }

    class RewindClickListener implements View.OnClickListener {
        RewindClickListener(){
        }

        @Override
        public void onClick(View view) {
            sendRemoteEvent(RemoteButtonEvent.Rewind);
        }
    }

    class ForwardClickListener implements View.OnClickListener {
        ForwardClickListener(){
        }

        @Override
        public void onClick(View view) {
            sendRemoteEvent(RemoteButtonEvent.Forward);
        }
    }
}
