/*
 * Drives a phone-side remote for a TV reached through ClientListenerService. The activity starts
 * and binds that service, receives its events through ServiceCallbacks, and sends key presses,
 * trackpad moves, voice and text edits back through a RemoteController that is the bound service
 * itself. Connection state lives in connectionStatus and in the service's own status; getStatus
 * reads it and updateState dispatches changes to onStatusChanged, which swaps between the hub
 * list, pairing and connection fragments and the remote layout. Most controls pass the same gate
 * in order: Wi-Fi present, then connected and ready, else a dialog. A small handler toggles the
 * service's active flag, and the rating and premium-ad views are refreshed after connecting and on
 * resume.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.tv_android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputContentInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen;
import com.ixsavo.control.universal.forall.tv.adLoading.NativeAdLoader;
import com.ixsavo.control.universal.forall.tv.db.RecentRemote;
import com.ixsavo.control.universal.forall.tv.smarttv.anroidauth.ClientListenerService;
import com.ixsavo.control.universal.forall.tv.smarttv.anroidauth.ImeInterceptView;
import com.ixsavo.control.universal.forall.tv.smarttv.anroidauth.SpeechOrbView;
import com.ixsavo.control.universal.forall.tv.smarttv.anroidauth.TrackpadView;
import com.ixsavo.control.universal.forall.tv.smarttv.tv_android.sample.KeypressEvent;
import com.ixsavo.control.universal.forall.tv.smarttv.tv_android.sample.client.Device;
import com.ixsavo.control.universal.forall.tv.smarttv.tv_android.sample.client.RemoteEventCallbacks;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;
import com.ixsavo.control.universal.forall.tv.utilities.FbEvents;

import billing.PremiumStatus;

import app.util.AppState;
import app.util.OnClickCallback;

import connection.ConnectErrorDialog;

import util.ConnectivityListener;
import util.InternetChecker;

import control.DeviceState;
import control.ImeSource;
import control.RemoteController;

import app.db.RemoteDao;

import app.dialogs.ExitDialog;
import app.dialogs.NetworkErrorDialog;
import app.dialogs.PermissionDialog;

import ui.hub.ConnectionFragment;
import ui.hub.HubListFragment;
import ui.hub.PairingFragment;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Map;

import devices.SavedDevice;


import app.prefs.PrefKeys;

import app.rating.RateDialogHelper;
import app.rating.RatingPrompt;

import store.SavedDeviceStore;

import app.subscription.SubscriptionUtilsKt;

import util.AppHelper;
import util.FirebaseEventLogger;
import util.NetworkUtils;
import util.UiUtils;

public class UniversalTVRemote extends BackBaseActivity implements RemoteEventCallbacks, HubListFragment.HubSelectListener, PairingFragment.PairingListener, ImeSource, ConnectivityListener {
    /**
     * Static, so the count is shared by every instance and survives activity restarts; only a
     * successful power key send in onPowerClick increments it.
     */
    public static int powerPressCount;
    /**
     * Cache for getStatusTable, built on first use and then kept for the life of the process.
     */
    static int[] statusTable;
    public ImageView volumeUpButton;
    private View imeOverlay;
    public ImageView volumeDownButton;
    public ImageView playButton;
    public ImageView nextButton;
    public ImageView previousButton;
    public ImageView rewindButton;
    public String selectedDevice;
    public ImageView forwardButton;
    private InternetChecker internetChecker;
    public LinearLayout keyboardLayout;
    private RatingBar ratingBar;
    private AlertDialog connectionDialog;
    RemoteDao remoteDao;
    private NetworkErrorDialog networkErrorDialog;
    private Runnable deviceTimeoutRunnable;
    String remoteData;
    EditorInfo editorInfo;
    ExtractedText extractedText;
    Fragment currentFragment;
    TrackpadView trackpad;
    TextView imeHint;
    SpeechOrbView speechOrb;
    ImageView dialpadButton;
    ImageView mouseButton;
    LinearLayout dialpadLayout;
    LinearLayout keypadLayout;
    LinearLayout mousepadLayout;
    /**
     * The IME view that currently receives editor state. It is set to imeIntercept when the
     * keyboard opens and nulled when it closes, so null means no text session is active.
     */
    public ImeInterceptView activeIme;
    LinearLayout showCircleLayout;
    public LinearLayout okUpButton;
    RelativeLayout searchLayout;
    public LinearLayout okLeftButton;
    RelativeLayout circleLayout;
    public ImageView reconnectButton;
    RelativeLayout fragmentLayout;
    public LinearLayout okRightButton;
    ConstraintLayout mainLayout1;
    public TextView backButton;
    RelativeLayout bar2Layout;
    public Vibrator vibrator;
    ConstraintLayout bar3Layout;
    public LinearLayout okDownButton;
    ConstraintLayout ratingLayout;
    public Button homeButton;
    LinearLayout mainRemoteLayout;
    public TextView inputButton;
    RelativeLayout mouseLayout;
    public TextView appsButton;
    public TextView tvButton;
    public ImageView channelUpButton;
    public ImageView channelDownButton;
    public Button powerButton;
    ImeInterceptView imeIntercept;
    FrameLayout collapseAdLayout;
    public TextView okButton;
    public ImageView muteButton;
    /**
     * Passed to the service in onServiceConnected, so service events arrive in ServiceCallbacks.
     */
    public final ClientListenerService.Callback serviceCallbacks = new ServiceCallbacks();
    /**
     * The index equals the digit: numberButtons[3] is bound to onNum3Click and sends Num3.
     */
    public Button[] numberButtons = new Button[10];
    public ServiceConnection serviceConnection = new ServiceConn();
    Intent serviceIntent = null;
    /**
     * Numeric connection state. Codes 1 (connected), 2 (connecting), 3 (disconnected) and 4 (no
     * connection) are mapped from the service enum. 5 is set while the service is starting but not
     * yet bound. 6 is set on binding and means the live status is read from the service. 7 is the
     * unbound default.
     */
    int connectionStatus = 7;
    /**
     * True only between onServiceConnected and either an explicit unbind or onServiceDisconnected;
     * it guards unbindService and prevents a second bindService.
     */
    boolean serviceBound = false;
    /**
     * Set true only in onConfigured, and cleared on disconnect, on configure failure and for
     * statuses 3, 4 and 7. Key sends and the active-flag handler require it.
     */
    boolean remoteConnected = false;
    /**
     * Set true in onResume. It gates the pairing fragment display, connection fragment updates and
     * several callback actions.
     */
    boolean isResumed = false;
    PairingFragment pairingFragment = null;
    ConnectionFragment connectionFragment = null;
    /**
     * Starts at 0, a value getStatus never returns, so the first updateState call always
     * dispatches onStatusChanged.
     */
    int lastConnectionStatus = 0;
    /**
     * Set to this activity in showConnectedState. setImeActive reads editor info and text through
     * it and treats null as nothing to show.
     */
    ImeSource imeSource = null;
    boolean imeActive = false;
    /**
     * Holds the same object as clientService while bound (see ServiceConn), so text, voice and key
     * calls reach the service through this interface.
     */
    RemoteController remoteController = null;
    boolean isPaired = false;
    ClientListenerService clientService = null;
    // Message 1 activates the service link, message 2 deactivates it.
    private final Handler statusHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Message 1 comes from sendConnectedMessage and is sent at once; message 2 comes from
            // resetConnectionTimeout and arrives one second later. Both callers first clear the
            // queue, so the later call wins. Example: resetConnectionTimeout followed half a
            // second later by sendConnectedMessage drops the pending 2 and leaves the service
            // active. Neither message does anything unless a service is bound and remoteConnected
            // is true.
            switch (message.what) {
                case 1: {
                    if (clientService != null && remoteConnected) {
                        clientService.setActive(true);
                    }
                    break;
                }
                case 2: {
                    if (clientService != null && remoteConnected) {
                        clientService.setActive(false);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Starts false, so the first play-button tap sends Pause; PlayPauseClickListener flips it on
     * each send.
     */
    boolean isPlaying = false;
    private String logTag = "UniversalTVRemote";
    private HubListFragment hubListFragment = null;
    private TrackpadView.TrackpadListener trackpadListener = new TrackpadCallbacks();
    private View.OnClickListener muteClickListener = new MuteClickListener();
    private View.OnClickListener volumeClickListener = new VolumeClickListener();
    private View.OnClickListener playPauseClickListener = new PlayPauseClickListener();
    private View.OnClickListener nextClickListener = new NextClickListener();
    private View.OnClickListener prevClickListener = new PrevClickListener();
    /**
     * Runs the ten-second search timeout; showConnectedState, onConfigured and onConnected remove
     * that runnable from it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private ImeInterceptView.ImeInterceptor imeInterceptor;

    public UniversalTVRemote() {
        new ConnectivityReceiver();
        // Must exist before onCreate passes it to imeIntercept through setmInterceptor.
        imeInterceptor = new ImeCallbacks();
    }

    /**
     * The app counts as rated when either the RatingPrompt record or the APP_RATED preference says
     * so. Until then the method returns early and leaves both the rating prompt and the premium ad
     * unchanged. Once rated, the prompt is hidden and the ad is shown only to a free user who is
     * online; otherwise the ad is hidden.
     */
    private void checkRateAndAd() {
        Log.e("TAG", "checkRateAndAd: isRated-=-=> " + new RatingPrompt(this).isRated());
        if (!new RatingPrompt(this).isRated() && !PrefKeys.getBooleanOrDefault(this, "APP_RATED", false)) {
            Log.e("TAG", "checkRateAndAd:isNotRated ");
            return;
        }
        Log.e("TAG", "checkRateAndAd:isRated ");
        ratingLayout.setVisibility(View.GONE);
        if (PremiumStatus.isFreeUser() && NetworkUtils.isOnline(getApplicationContext())) {
            Log.e("TAG", "checkRateAndAd: asd");
            setPremiumAdHidden(false);
            return;
        }
        setPremiumAdHidden(true);
    }

    /**
     * Any loss of internet reported by InternetChecker reruns checkConnection, which shows the
     * network dialog when Wi-Fi is absent.
     */
    private void onInternetDisconnected() {
        checkConnection();
    }

    /**
     * Shows the connecting-status fragment. Without forceCreation, an already-current
     * ConnectionFragment is only refreshed with the current status; with it, the fragment is shown
     * again, as onHubSelected needs after switching devices. One instance is created and reused.
     * resetConnectionTimeout queues the service deactivation one second out, and a later
     * sendConnectedMessage cancels it.
     */
    private void createAndShowConnectionFragment(boolean forceCreation) {
        if (isDestroyed() || isFinishing()) return;

        if (currentFragment instanceof ConnectionFragment && !forceCreation) {
            updateConnectionFragment();
            return;
        }

        if (connectionFragment == null) {
            connectionFragment = new ConnectionFragment();
        }

        resetConnectionTimeout();

        Log.e("TAG", "createAndShowConnectionFragment: ");
        showFragment(connectionFragment, connectionFragment.toString());
    }

    private void onInternetConnected() {
    }

    /**
     * Shows the device list unless the status is already 1, in which case the remote UI is shown
     * instead. The fragment is created lazily, and the ten-second search timeout starts only at
     * that first creation, so later returns to the list do not restart it. Nothing is re-shown
     * when the list is already the current fragment.
     */
    private void showHubListFragment() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (getStatus() == 1) {
            showConnectedState();
            return;
        }

        if (!(currentFragment instanceof HubListFragment)) {
            if (hubListFragment == null) {
                hubListFragment = new HubListFragment();
                Log.e("TAG", "mDeviceListFragment: NWrk 3 =>  ");
                if (getStatus() != 1) {
                    startDeviceTimeout();
                }
            }
            Log.e("TAG", "createAndShowHubListFragment: NWrk 3 =>  ");
            showFragment(hubListFragment, hubListFragment.toString());
        }
    }

    /**
     * Leaves the remote for the home screen. A status other than 2 is pushed through
     * onStatusChanged once more so the disconnected cases clear their state. Then any open IME
     * session is closed before finish.
     */
    private void exitActivity() {
        AppHelper.logCustomParam("onBackPressed UniversalTVRemote", "UniversalTVRemote");
        AppHelper.logTvNewEvent("onBP_UniversalTVRemote");
        Log.e("UniversalTVRemote", "onBackPressed: UniversalTVRemote");
        if (getStatus() != 2) {
            onStatusChanged(getStatus());
        }
        if (remoteController != null && activeIme != null) {
            hideIme();
            activeIme = null;
        }
        AppHelper.redirectToHome(UniversalTVRemote.this);
        finish();
    }

    /**
     * Enables or disables every remote control together; onConnected enables the same set one by
     * one.
     */
    private void setRemoteButtonsEnabled(boolean enabled) {
        powerButton.setEnabled(enabled);
        mouseButton.setEnabled(enabled);
        speechOrb.setEnabled(enabled);
        channelUpButton.setEnabled(enabled);
        channelDownButton.setEnabled(enabled);
        okButton.setEnabled(enabled);
        okUpButton.setEnabled(enabled);
        okLeftButton.setEnabled(enabled);
        okRightButton.setEnabled(enabled);
        backButton.setEnabled(enabled);
        okDownButton.setEnabled(enabled);
        homeButton.setEnabled(enabled);
        inputButton.setEnabled(enabled);
        tvButton.setEnabled(enabled);
        volumeUpButton.setEnabled(enabled);
        volumeDownButton.setEnabled(enabled);
        playButton.setEnabled(enabled);
        previousButton.setEnabled(enabled);
        nextButton.setEnabled(enabled);
        rewindButton.setEnabled(enabled);
        forwardButton.setEnabled(enabled);
        keyboardLayout.setEnabled(enabled);
        muteButton.setEnabled(enabled);
    }

    /**
     * Restarts this screen as a fresh instance with no transition animation. It first does the
     * same status and IME cleanup as exitActivity and clears imeSource, so the closing instance
     * stops feeding editor state. Used by reconnect, by retry after Wi-Fi returns and by the
     * connect-error dialog.
     */
    private void restartActivity() {
        if (getStatus() != 2) {
            onStatusChanged(getStatus());
        }
        if (remoteController != null && activeIme != null) {
            hideIme();
            activeIme = null;
        }
        hideIme();
        imeSource = null;
        finish();
        startActivity(new Intent(this, UniversalTVRemote.class));
        overridePendingTransition(0, 0);
    }

    // Maps the service status enum to the activity's numeric status codes.
    private static int[] getStatusTable() {
        // Ordinals that are not listed stay 0, and getStatus turns 0 into 7. Example: the slot at
        // CONNECTING's ordinal holds 2, so a connecting service reads as status 2.
        int[] table = statusTable;
        if (table == null) {
            table = new int[ClientListenerService.Status.values().length];
            table[ClientListenerService.Status.CONNECTED.ordinal()] = 1;
            table[ClientListenerService.Status.CONNECTING.ordinal()] = 2;
            table[ClientListenerService.Status.DISCONNECTED.ordinal()] = 3;
            table[ClientListenerService.Status.NO_CONNECTION.ordinal()] = 4;
            statusTable = table;
        }
        return table;
    }

    /**
     * Looks up the premium-ad view by id on each call and shows or hides it.
     */
    private void setPremiumAdHidden(boolean hidden) {
        if (hidden) {
            findViewById(R.id.iv_premium_ad).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.iv_premium_ad).setVisibility(View.VISIBLE);
    }

    /**
     * 0 is PackageManager.PERMISSION_GRANTED.
     */
    private boolean hasRecordAudioPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == 0;
    }

    /**
     * Starts voice capture on the controller only when microphone permission is held. Otherwise it
     * records in AppState that a request is pending and asks for permission;
     * onRequestPermissionsResult calls back here once it is granted.
     */
    private void startVoiceInput() {
        if (!hasRecordAudioPermission()) {
            AppState.permissionRequested = true;
            AppState.permissionReturned = false;
            requestAudioPermission();
            return;
        }
        remoteController.startVoice();
    }

    /**
     * Common path for simple keys. Without Wi-Fi it reruns the network check. When connected and
     * ready it sends a down-and-up pair and vibrates for 5 ms. Otherwise it offers the connect
     * dialog. In both failure cases no key is sent.
     */
    private void sendKey(int i) {
        if (!isWifiConnected()) {
            checkConnection();
        } else if (isConnectedAndReady()) {
            sendKeyToService(i);
            vibrator.vibrate(5);
        } else {
            showConnectDialog();
        }
    }

    /**
     * Clears any pending activate or deactivate message and queues message 2, which makes the
     * service inactive one second later unless sendConnectedMessage runs first.
     */
    private void resetConnectionTimeout() {
        statusHandler.removeCallbacksAndMessages(null);
        statusHandler.sendEmptyMessageDelayed(2, 1000L);
    }

    /**
     * Loads a medium native ad, with its shimmer placeholder layout, into collapseAdLayout under
     * the given placement key.
     */
    private void loadCollapseAd() {
        NativeAdLoader.showNativeAd(
                this,
                collapseAdLayout,
                "nat_universal_remote",
                R.layout.ad_layout_native_medium,
                R.layout.ad_shimmer_layout_native_medium
        );
    }

    /**
     * Watches the window's visible height to detect the soft keyboard opening or closing. Only a
     * change larger than 150 pixels counts: a drop from 2000 to 1200 is an opening, a rise from
     * 1200 to 2000 is a closing, and a change of 100 is ignored. The first layout pass only
     * records the height, because previousHeight starts at 0. Both directions hide the rating
     * prompt.
     */
    private void setupKeyboardListener() {
        View rootView = getWindow().getDecorView();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int previousHeight;
            private final Rect visibleFrame = new Rect();

            @Override
            public void onGlobalLayout() {
                rootView.getWindowVisibleDisplayFrame(visibleFrame);
                int currentHeight = visibleFrame.height();

                if (previousHeight != 0) {
                    if (previousHeight > currentHeight + 150) {
                        Log.d("Dana", "SHOW");
                        ratingLayout.setVisibility(View.GONE);
                    } else if (previousHeight + 150 < currentHeight) {
                        Log.d("Dana", "HIDE");
                        ratingLayout.setVisibility(View.GONE);
                    }
                }

                previousHeight = currentHeight;
            }
        });
    }

    /**
     * Switches to the connected remote. It cancels the search timeout, makes this activity the IME
     * source, points the controller at the bound service, activates the service link and shows the
     * remote UI on the UI thread. Called for status 1 from onStatusChanged, showHubListFragment
     * and showConnectedOrWait.
     */
    private void showConnectedState() {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(deviceTimeoutRunnable);
        }
        imeSource = this;
        setRemoteController(clientService);
        sendConnectedMessage();
        runOnUiThread(this::showRemoteUi);
    }

    /**
     * Ready requires all three: onConfigured has set remoteConnected, a service is bound, and
     * getStatus reports 1.
     */
    private boolean isConnectedAndReady() {
        return remoteConnected && clientService != null && getStatus() == 1;
    }

    /**
     * Non-blocking prompt used when a control is tapped while Wi-Fi is up but the remote is not
     * ready. Retry returns to the device list through onConnectRetry.
     */
    private void showConnectDialog() {
        new AlertDialog.Builder(UniversalTVRemote.this).setTitle(getString(R.string.connect_device)).setMessage(getString(R.string.searching_for_device)).setCancelable(true).setPositiveButton(getString(R.string.retry), (dialogInterface, i) -> onConnectRetry(dialogInterface, i)).setNegativeButton(getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.dismiss()).show();
    }

    /**
     * Shown by onSearchTimeout. Exit goes to the exit confirmation and Retry restarts the
     * activity.
     */
    private void showConnectErrorDialog() {
        new ConnectErrorDialog(this, new ConnectErrorDialog.Callback() {
            @Override
            public void onExit() {
                showExitDialog();
            }

            @Override
            public void onRetry() {
                restartActivity();
            }
        }).show();
    }

    /**
     * Runs 500 ms after startup when a device is saved. It shows the remote if the service already
     * reports connected, otherwise the device list.
     */
    private void showConnectedOrWait() {
        if (getStatus() == 1) {
            showConnectedState();
            return;
        }
        showKeypadAndHub();
    }

    private void onOpenPermissionClick(DialogInterface dialogInterface, int i) {
        requestAudioPermission();
    }

    /**
     * With a saved device, only the service is started here. Without one, the device list is
     * requested and the fragment container hidden. onCreate follows this with initConnectionState,
     * which repeats the saved-device test.
     */
    private void checkConnectionOnStart() {
        if (SavedDeviceStore.getSavedDevice(this) != null) {
            startClientListenerService();
            return;
        }
        showHubListFragment();
        if (fragmentLayout != null) {
            fragmentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the remote layout and requests the device list, keeping the fragment container hidden.
     */
    private void showKeypadAndHub() {
        mainRemoteLayout.setVisibility(View.VISIBLE);
        showHubListFragment();
        if (fragmentLayout != null) {
            fragmentLayout.setVisibility(View.GONE);
        }
    }

    private void onNum1Click(View view) {
        sendKey(KeypressEvent.Num1.getKeyValue());
    }

    /**
     * Replaces the stored runnable on each call, so removeCallbacks can only cancel the latest
     * one. After ten seconds, onSearchTimeout shows the error dialog if the remote is still not
     * connected.
     */
    private void startDeviceTimeout() {
        deviceTimeoutRunnable = () -> onSearchTimeout();
        mainHandler.postDelayed(deviceTimeoutRunnable, 10000);
    }

    private void onNum2Click(View view) {
        sendKey(KeypressEvent.Num2.getKeyValue());
    }

    private void onNum3Click(View view) {
        sendKey(KeypressEvent.Num3.getKeyValue());
    }

    private void onNum4Click(View view) {
        sendKey(KeypressEvent.Num4.getKeyValue());
    }

    /**
     * Pushes the current status into the connection fragment only when three things hold: the
     * activity is resumed, the fragment is attached with a view, and it is the current fragment.
     */
    private void updateConnectionFragment() {
        if (isResumed && isFragmentActive(connectionFragment) && currentFragment instanceof ConnectionFragment) {
            connectionFragment.updateStatus(getStatus());
        }
    }

    private void onNum5Click(View view) {
        sendKey(KeypressEvent.Num5.getKeyValue());
    }

    /**
     * Replaces whatever occupies R.id.content and records the new fragment as currentFragment
     * before committing. commitAllowingStateLoss lets this run from service callbacks and delayed
     * handlers even after the activity state has been saved, where a plain commit would throw.
     */
    private void showFragment(Fragment fragment, String fragmentName) {
        if (isDestroyed() || isFinishing()) return;
        currentFragment = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, fragment);
        transaction.commitAllowingStateLoss();
    }

    private void onNum6Click(View view) {
        sendKey(KeypressEvent.Num6.getKeyValue());
    }

    private void onNum7Click(View view) {
        sendKey(KeypressEvent.Num7.getKeyValue());
    }

    private void onNum8Click(View view) {
        sendKey(KeypressEvent.Num8.getKeyValue());
    }

    private void onNum9Click(View view) {
        sendKey(KeypressEvent.Num9.getKeyValue());
    }

    private void onChannelUpClick(View view) {
        sendKey(KeypressEvent.ChannelUp.getKeyValue());
    }

    private void onEnterClick(View view) {
        sendKey(KeypressEvent.Enter.getKeyValue());
    }

    private void onChannelDownClick(View view) {
        sendKey(KeypressEvent.ChannelDown.getKeyValue());
    }

    private void onTvClick(View view) {
        sendKey(KeypressEvent.Tv.getKeyValue());
    }

    private void onAppsClick(View view) {
        sendKey(KeypressEvent.Allapps.getKeyValue());
    }

    /**
     * Power uses the sendKey gate but adds a premium check: a connected free user is sent to the
     * premium screen and no key goes out. For other users the power key is sent as a down/up pair
     * and powerPressCount rises by one.
     */
    private void onPowerClick(View view) {
        if (!isWifiConnected()) {
            checkConnection();
            return;
        }
        if (isConnectedAndReady()) {
            if (PremiumStatus.isFreeUser()) {
                AppHelper.openPremiumScreen(this);
                return;
            }
            sendKeyToService(KeypressEvent.TvPower.getKeyValue());
            vibrator.vibrate(5);
            powerPressCount++;
        } else {
            showConnectDialog();
        }
    }

    private void onReconnectClick(View view) {
        restartActivity();
    }

    private void onUpClick(View view) {
        sendKey(KeypressEvent.Up.getKeyValue());
    }

    private void onLeftClick(View view) {
        sendKey(KeypressEvent.Left.getKeyValue());
    }

    private void onRightClick(View view) {
        sendKey(KeypressEvent.Right.getKeyValue());
    }

    private void onDownClick(View view) {
        sendKey(KeypressEvent.Down.getKeyValue());
    }

    private void onExitClick(View view) {
        sendKey(KeypressEvent.Exit.getKeyValue());
    }

    private void onHomeClick(View view) {
        sendKey(KeypressEvent.Home.getKeyValue());
    }

    private void onNum0Click(View view) {
        sendKey(KeypressEvent.Num0.getKeyValue());
    }

    /**
     * Moves the local text field into or out of an IME session mirrored from the TV. When
     * activating with an imeSource, it copies the remote editor info and text into imeIntercept.
     * It restores the selection if either end is non-negative, so -1/-1 is skipped. The hint view
     * is set INVISIBLE when the hint is non-empty and GONE otherwise. Activating with a null
     * imeSource falls through to the closing path. Closing dismisses the keyboard, saves the text
     * and selection via setExtractedText, fades the overlay, removes it 5 ms later and nulls
     * activeIme. All exceptions are swallowed.
     */
    private void setImeActive(boolean active) {
        try {
            imeActive = active;
            if (active) {
                activeIme = imeIntercept;
                ImeSource source = imeSource;
                if (source != null) {
                    ExtractedText text = source.getExtractedText();
                    EditorInfo info = imeSource.getEditorInfo();
                    activeIme.setEditorInfo(info);
                    if (text != null) {
                        activeIme.setText(text.text);
                        int selectionStart = text.selectionStart;
                        if (selectionStart >= 0 || text.selectionEnd >= 0) {
                            activeIme.setSelection(selectionStart, text.selectionEnd);
                        }
                    }
                    if (info != null) {
                        imeHint.setText(info.hintText);
                        if (!TextUtils.isEmpty(info.hintText)) {
                            imeHint.setVisibility(View.INVISIBLE);
                            return;
                        }
                    } else {
                        imeHint.setText("");
                    }
                    imeHint.setVisibility(View.GONE);
                    return;
                }
            }
            ImeInterceptView ime = activeIme;
            if (ime != null) {
                ime.dismissKeyboard();
                activeIme.setEditorInfo(null);
                ExtractedText text = new ExtractedText();
                text.text = activeIme.getText();
                text.selectionStart = activeIme.getSelectionStart();
                text.selectionEnd = activeIme.getSelectionEnd();
                setExtractedText(text);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (imeOverlay != null) {
                            ((ViewGroup) imeOverlay.getParent()).removeView(imeOverlay);
                        }
                    }
                }, 5L);
                View overlay = imeOverlay;
                if (overlay != null) {
                    overlay.setAlpha(0.0F);
                }
                activeIme = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Positive button of connectionDialog. With Wi-Fi now active the activity restarts; otherwise
     * the dialog closes and checkConnection runs again, which rebuilds the network dialog. Both
     * paths clear AppState.isShowingDialog.
     */
    private void onRetryConnection(ConnectivityManager connectivityManager, DialogInterface dialog, int id) {
        NetworkInfo networkInfo2 = connectivityManager.getActiveNetworkInfo();
        if (networkInfo2 != null && networkInfo2.getType() == ConnectivityManager.TYPE_WIFI) {
            restartActivity();
            AppState.isShowingDialog = false;
            dialog.dismiss();
        } else {
            AppState.isShowingDialog = false;
            connectionDialog.dismiss();
            runOnUiThread(UniversalTVRemote.this::checkConnection);
        }
    }

    /**
     * Negative button: clears the shared dialog flag and moves on to the exit confirmation.
     */
    private void onCancelConnection(DialogInterface dialog, int id) {
        AppState.isShowingDialog = false;
        dialog.dismiss();
        showExitDialog();
    }

    /**
     * Final step of showConnectedState, run on the UI thread. It makes the remote visible, hides
     * the fragment container, enables all controls, then runs the rating and ad check.
     */
    private void showRemoteUi() {
        mainRemoteLayout.setVisibility(View.VISIBLE);
        if (fragmentLayout != null) {
            fragmentLayout.setVisibility(View.GONE);
        }
        setRemoteButtonsEnabled(true);
        checkRateAndAd();
    }

    /**
     * Runs on every resume. The premium ad is visible only for a free user with internet; in that
     * case an already-rated app also hides the rating prompt.
     */
    private void updatePremiumAdVisibility() {
        if (PremiumStatus.isFreeUser() && NetworkUtils.isInternetAvailable(this)) {
            findViewById(R.id.iv_premium_ad).setVisibility(View.VISIBLE);
            if (PrefKeys.getBooleanOrDefault(this, "APP_RATED", false)) {
                ratingLayout.setVisibility(View.GONE);
            }
            Log.e(logTag, "checkAd: VISIBLE");
        } else {
            findViewById(R.id.iv_premium_ad).setVisibility(View.GONE);
            Log.e(logTag, "checkAd: GONE");
        }
    }

    /**
     * Retry from showConnectDialog reopens the fragment container with the device list.
     */
    private void onConnectRetry(DialogInterface dialog, int id) {
        dialog.dismiss();
        fragmentLayout.setVisibility(View.VISIBLE);
        showHubListFragment();
    }

    /**
     * A fragment counts as active only when it exists, is neither being removed nor detached, and
     * has created its view.
     */
    private boolean isFragmentActive(Fragment fragment) {
        return fragment != null && !fragment.isRemoving() && !fragment.isDetached() && fragment.getView() != null;
    }

    /**
     * Runs ten seconds after the device list first appears. A status of 1 or a finishing activity
     * suppresses the error dialog.
     */
    private void onSearchTimeout() {
        if (getStatus() != 1 && !isFinishing()) {
            showConnectErrorDialog();
        }
    }

    /**
     * With a saved device, the service is started and the UI choice waits 500 ms, so a quick
     * connection can already read as status 1. Without a saved device, the device list shows at
     * once.
     */
    private void initConnectionState() {
        if (SavedDeviceStore.getSavedDevice(this) != null) {
            startClientListenerService();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                showConnectedOrWait();
            }, 500);
        } else {
            showKeypadAndHub();
        }
    }

    /**
     * Sends a full press as action 0 then action 1, which are KeyEvent.ACTION_DOWN and ACTION_UP.
     * With no controller, nothing is sent.
     */
    public void sendKeyToService(int i) {
        if (remoteController != null) {
            remoteController.sendKeyEvent(i, 0);
            remoteController.sendKeyEvent(i, 1);
        }
    }

    /**
     * Lazily creates one PairingFragment and shows it unless it is already current. Called when
     * pairing is required and the activity is resumed.
     */
    public void showPairingFragment() {
        if (!(currentFragment instanceof PairingFragment)) {
            if (pairingFragment == null) {
                pairingFragment = new PairingFragment();
            }
            Log.e("TAG", "createAndShowPairingFragment: NWrk 58 => ");
            showFragment(pairingFragment, pairingFragment.toString());
        }
    }

    /**
     * Opens the system details screen for this package, so the user can grant microphone
     * permission by hand.
     */
    void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Tears down the current device session. It marks the remote disconnected, clears mirrored IME
     * state and stops voice, then unbinds and stops the service if it is still running.
     * connectionStatus is left as it is; with clientService now null, a stored 6 makes the next
     * getStatus store and return 7. Unless SavedDeviceStore.keepServiceAlive is set, a running
     * service is stopped even when nothing was bound.
     */
    public void disconnectService() {
        remoteConnected = false;
        clearImeState();
        if (isVoiceSearchActive()) {
            remoteController.stopVoice();
        }
        if (clientService != null) {
            resetConnectionTimeout();
            if (serviceBound) {
                unbindService(serviceConnection);
                serviceBound = false;
                if (ClientListenerService.isRunning(this)) {
                    stopService(serviceIntent);
                }
            }
            clientService = null;
        }
        if (!SavedDeviceStore.keepServiceAlive && ClientListenerService.isRunning(this)) {
            stopService(serviceIntent);
        }
        trackpad.reset();
        hideIme();
    }

    /**
     * Handles network state and requires Wi-Fi specifically, so mobile data counts as offline.
     * Without Wi-Fi it dismisses open network dialogs, builds a fresh connectionDialog and shows a
     * NetworkErrorDialog. That dialog's retry restarts the activity once Wi-Fi is back, or else
     * reruns this method, so the dialog keeps returning until Wi-Fi returns. With Wi-Fi and a
     * bound service that reports a status, the service status is forced to NO_CONNECTION and the
     * saved device is stored again before startClientListenerService reconnects.
     */
    public void checkConnection() {
        Log.e("TAG", "onCreate: remote main thread");
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isWifiConnected = (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);

        Log.e(logTag, "repeatCheckConnection: mIsShowingDialog 1 -> " + AppState.isShowingDialog);
        Log.e(logTag, "repeatCheckConnection: isWifi 1 -> " + isWifiConnected);
        if (!isWifiConnected) {
            if (connectionDialog != null && connectionDialog.isShowing()) {
                AppState.isShowingDialog = false;
                connectionDialog.dismiss();
            }
            if (networkErrorDialog != null && networkErrorDialog.isShowing()) {
                networkErrorDialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(R.string.network_error));
            builder.setMessage(getResources().getString(R.string.network_offline));
            builder.setPositiveButton(getString(R.string.retry), (dialog, which) -> onRetryConnection(connectivityManager, dialog, which));
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> onCancelConnection(dialog, which));
            connectionDialog = builder.create();
            networkErrorDialog = new NetworkErrorDialog(UniversalTVRemote.this, () -> null, () -> {
                NetworkInfo networkInfo2 = connectivityManager.getActiveNetworkInfo();
                if (networkInfo2 != null && networkInfo2.getType() == ConnectivityManager.TYPE_WIFI) {
                    restartActivity();
                    AppState.isShowingDialog = false;
                } else {
                    AppState.isShowingDialog = false;
                    connectionDialog.dismiss();
                    runOnUiThread(UniversalTVRemote.this::checkConnection);
                }
                return null;
            });
            networkErrorDialog.show();
        } else {
            Log.e(logTag, "repeatCheckConnection: mClientService " + clientService);
            // Without a bound service, or with a service whose status field is null, the Wi-Fi
            // branch does nothing.
            if (clientService != null && clientService.status != null) {
                clientService.status = ClientListenerService.Status.NO_CONNECTION;
                Log.e("TAG", "repeatCheckConnection: context" + UniversalTVRemote.this);
                SavedDevice savedDevice = SavedDeviceStore.getSavedDevice(UniversalTVRemote.this);
                Log.e("TAG", "repeatCheckConnection: " + savedDevice);
                if (savedDevice != null) {
                    SavedDeviceStore.saveDevice(UniversalTVRemote.this, savedDevice);
                    startClientListenerService();
                }
            }
        }
    }

    /**
     * True when SavedDeviceStore holds a device; the startup path and the connectivity receiver
     * branch on it.
     */
    public boolean hasSavedDevice() {
        return SavedDeviceStore.getSavedDevice(this) != null;
    }

    /**
     * onRequestPermissionsResult matches request code 1. The AppState flags mark the request as
     * outstanding before the system dialog appears.
     */
    public void requestAudioPermission() {
        AppState.permissionRequested = true;
        AppState.permissionReturned = false;
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
    }

    public void hideIme() {
        setImeActive(false);
    }

    /**
     * Posts the hide 500 ms later on the main looper. "input_method" is the value of
     * Context.INPUT_METHOD_SERVICE. With no focused view, a new unattached View supplies the
     * window token.
     */
    public void hideKeyboardDelayed(Activity a) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) a.getSystemService("input_method");
                View currentFocus = a.getCurrentFocus();
                if (currentFocus == null) {
                    currentFocus = new View(a);
                }
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }, 500);
    }

    /**
     * Marks one of the four bottom tabs as selected by clearing every background and highlighting
     * the given one. It also hides the search bar and closes the local text field. activeIme may
     * be null here; any exception stops the remaining calls and is ignored.
     */
    public void selectKeypadLayout(LinearLayout linearLayout) {
        searchLayout.setVisibility(View.GONE);
        showCircleLayout.setBackground(null);
        keypadLayout.setBackground(null);
        mousepadLayout.setBackground(null);
        keyboardLayout.setBackground(null);
        linearLayout.setBackgroundResource(R.drawable.ic_remote_control_selected_bg_new);
        try {
            activeIme.dismissKeyboard();
            activeIme.clearFocus();
            imeIntercept.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    /**
     * Hides the system keyboard only when the input method manager is active and some view has
     * focus.
     */
    public void hideSoftKeyboard(Activity a) {
        InputMethodManager inputMethodManager = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && null != a.getCurrentFocus())
            inputMethodManager.hideSoftInputFromWindow(a.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Forwards completion suggestions from the TV to the local field; they are ignored when no IME
     * session is active.
     */
    public void onCompletionInfos(CompletionInfo[] completionInfos) {
        ImeInterceptView ime = this.activeIme;
        if (ime != null) {
            ime.setCompletions(completionInfos);
        }
    }

    public void setExtractedText(ExtractedText extractedText2) {
        this.extractedText = extractedText2;
    }

    /**
     * True only when the active network is Wi-Fi; a missing ConnectivityManager or no active
     * network gives false.
     */
    public boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

    public boolean isVoiceSearchActive() {
        RemoteController controller = remoteController;
        return controller != null && controller.isVoiceActive();
    }

    public void showIme() {
        setImeActive(true);
    }

    public void startSpeechAnimation() {
        this.speechOrb.startListening();
    }

    public void stopSpeechAnimation() {
        speechOrb.stopListening();
    }

    /**
     * Starts and binds the listener service. When none is bound yet, a new intent is made and the
     * service is started, as a foreground service on Android O and later. Binding is requested
     * unless already bound, and the result arrives in ServiceConn. While no service is bound,
     * connectionStatus becomes 5, and updateState dispatches the change. Example: the first call
     * from onCreate moves the status from 7 to 5; onServiceConnected then sets 6 and the live
     * service status takes over.
     */
    public void startClientListenerService() {
        Log.e("TAG", "------ startClientListenerService: NWrk 15 => ");
        if (clientService == null) {
            serviceIntent = new Intent(this, ClientListenerService.class);
            // Starting is skipped without internet or when the service is already running; the
            // binding below still proceeds.
            if (NetworkUtils.isInternetAvailable(UniversalTVRemote.this) && !ClientListenerService.isRunning(UniversalTVRemote.this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                } else {
                    startService(serviceIntent);
                }
            }
        }
        if (!serviceBound) {
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        if (clientService == null) {
            connectionStatus = 5;
        }

        updateState();
    }

    public void stopRemoteInput() {
        RemoteController controller = this.remoteController;
        if (controller != null) {
            controller.stopVoice();
        }
    }

    /**
     * Voice toggles on the controller's own state. With no controller nothing happens, and
     * starting goes through the permission check.
     */
    public void toggleVoiceInput() {
        RemoteController controller = this.remoteController;
        if (controller != null) {
            if (controller.isVoiceActive()) {
                stopRemoteInput();
                return;
            }
            startVoiceInput();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so that its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public EditorInfo getEditorInfo() {
        return editorInfo;
    }

    @Override
    public ExtractedText getExtractedText() {
        return extractedText;
    }

    /**
     * Feeds the sound level from the TV's voice session to the orb animation.
     */
    public void updateSoundLevel(int i) {
        this.speechOrb.setSoundLevel(i);
    }

    /**
     * Dispatches onStatusChanged only when the status differs from the last dispatched one.
     * Example: repeated connecting reports (2, then 2) dispatch once, and a later move to 1
     * dispatches again. onResume bypasses this filter and calls onStatusChanged directly.
     */
    public void updateState() {
        int status = getStatus();
        Log.e("TAG", "updateState : mLastConnectionStatus -=> NWrk 16 =>  " + lastConnectionStatus);
        if (lastConnectionStatus != status) {
            lastConnectionStatus = status;
            onStatusChanged(status);
        }
    }

    @Override
    public void onHubsChanged() {
    }

    /**
     * Applies a status code to the UI. 1 shows the connected remote. 2 shows or refreshes the
     * connecting fragment. 3 drops the connected flag and clears IME state if a controller exists.
     * 4 and 7 do the same unconditionally and also hide the fragment container. 5 and 6 change
     * nothing, and getStatus never returns 6. Afterwards, a current ConnectionFragment is
     * refreshed with the status.
     */
    public void onStatusChanged(int status) {
        switch (status) {
            case 1:
                showConnectedState();
                // showConnectedState has already sent the activate message; it is repeated here
                // only when resumed and configured.
                if (isResumed && remoteConnected) {
                    sendConnectedMessage();
                }
                break;
            case 2:
                createAndShowConnectionFragment(false);
                break;
            case 3:
                remoteConnected = false;
                if (remoteController != null) {
                    clearImeState();
                }
                break;
            case 4:
            case 7:
                remoteConnected = false;
                clearImeState();
                if (fragmentLayout != null) {
                    fragmentLayout.setVisibility(View.GONE);
                }
                break;
            case 5:
            case 6:
                break;
            default:
                Log.d("hello default", "hi");
                break;
        }
        Log.e("TAG", "m4806X0: NWrk 4 =>  " + currentFragment + " -= and instance of" + (currentFragment instanceof ConnectionFragment));
        if (currentFragment instanceof ConnectionFragment) {
            updateConnectionFragment();
        }
    }

    /**
     * Forgets the mirrored editor info and text, and asks the bound service to reset its IME
     * state.
     */
    @Override
    public void clearImeState() {
        this.extractedText = null;
        this.editorInfo = null;
        ClientListenerService service = this.clientService;
        Log.e("TAG", "mo4568g0: NWrk 2 => " + service);
        if (service != null)
            service.resetIme();
    }

    @Override
    public void onWifiDisabled() {
    }

    /**
     * Returns connectionStatus unless it is 6, the bound marker; in that case the service's live
     * enum is mapped through getStatusTable. A 6 with no service is rewritten to 7 before
     * returning. Any mapped value outside 1 to 4, including 0 for an unlisted enum constant,
     * becomes 7. Example: a bound service reporting DISCONNECTED gives 3.
     */
    @Override
    public int getStatus() {
        int status = connectionStatus;
        Log.e("MORGAN -=> ", "mo4572p0:this.f3852B1   NWrk 1 =>  " + clientService + " value of i -=>" + status);
        if (status != 6) {
            return status;
        }
        if (clientService == null) {
            connectionStatus = 7;
            return 7;
        }
        int mapped = getStatusTable()[clientService.getConnectionStatus().ordinal()];
        Log.e("TAG", "mo4572p0: NWrk 20 => " + mapped);
        switch (mapped) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 7;
        }
    }

    @Override
    public void onNoDevices() {
    }

    /**
     * InternetChecker callback. Regaining a connection does nothing; a loss reruns the Wi-Fi
     * check.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        Log.e(logTag, "onInternetConnectivityChanged: " + isConnected);
        if (isConnected) {
            onInternetConnected();
            return;
        }
        onInternetDisconnected();
    }

    /**
     * Switches to the chosen hub. The old session is torn down before the new device is saved;
     * then the connecting fragment is forced on screen and the service is started for the new
     * device.
     */
    @Override
    public void onHubSelected(SavedDevice device) {
        disconnectService();
        SavedDeviceStore.saveDevice(this, device);
        if (fragmentLayout != null) {
            fragmentLayout.setVisibility(View.VISIBLE);
        }
        createAndShowConnectionFragment(true);
        startClientListenerService();
    }

    /**
     * Builds the remote screen. Passing null to super.onCreate means no saved instance state is
     * handed to the framework. Most controls are wired through the Wi-Fi, ready or dialog gate.
     * The method registers with InternetChecker (removed in onDestroy) and loads the ad. It then
     * tests for a saved device twice, through checkConnectionOnStart and initConnectionState, and
     * finally installs the keyboard-height listener. The remote layout is set INVISIBLE midway and
     * VISIBLE again near the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setContentView(R.layout.new_android_tv_remote);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        selectedDevice = getIntent().getStringExtra("selected_device");
        FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_SMART_TV_REMOTE_OPEN.name());
        keypadLayout = findViewById(R.id.llKeypad);
        mousepadLayout = findViewById(R.id.llMousepad);
        showCircleLayout = findViewById(R.id.llShowCircle);
        searchLayout = findViewById(R.id.searchLayout);

        imeIntercept = findViewById(R.id.ime_intercept_);
        // Focus is granted on touch, and false is returned so the view still handles the touch
        // itself.
        imeIntercept.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                return false;
            }
        });

        imeIntercept.setmInterceptor(imeInterceptor);
        // activeIme starts as the local field even before any IME session exists.
        activeIme = imeIntercept;
        // Circle tab: returns to the d-pad layout and hides the trackpad and dialpad.
        showCircleLayout.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                if (!isWifiConnected()) {
                    checkConnection();
                } else if (isConnectedAndReady()) {
                    selectKeypadLayout(showCircleLayout);
                    if (imeIntercept != null) {
                        imeIntercept.dismissKeyboard();
                    } else {
                        hideKeyboardDelayed(UniversalTVRemote.this);
                    }
                    mouseLayout.setVisibility(View.GONE);
                    dialpadLayout.setVisibility(View.GONE);
                    circleLayout.setVisibility(View.VISIBLE);
                } else {
                    showConnectDialog();
                }
            }
        });

        UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(this, R.color.remote_actionbar_bg));

        remoteDao = new RemoteDao(this);
        remoteData = getIntent().getStringExtra("remote_data");
        Log.e(logTag, "onCreate: charSequence2 " + remoteData);

        AppHelper.logOpenActivity("UniversalTVRemote");
        AppHelper.logTvNewEvent("openUniversalTVRemote");
        AppHelper.logCustomParam("UniversalTVRemote", "UniversalTVRemote");
        AppHelper.resetState();

        currentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        speechOrb = findViewById(R.id.mic_btn_android);

        // Mic: toggles voice on the TV and vibrates, behind the same gate as the other controls.
        speechOrb.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                if (!isWifiConnected()) {
                    checkConnection();
                } else if (isConnectedAndReady()) {
                    toggleVoiceInput();
                    vibrator.vibrate(5);
                } else {
                    showConnectDialog();
                }
            }
        });

        trackpad = findViewById(R.id.trackpad_android);
        trackpad.setListener(trackpadListener);
        new Handler(Looper.getMainLooper());
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            showExitDialog();
        });
        dialpadButton = findViewById(R.id.btn_dialpad2_android);
        ImageView mouseView = findViewById(R.id.btn_mouse_android);
        TextView ratingTvTitle = findViewById(R.id.tv_rate_title);
        ratingTvTitle.setSelected(true);
        mouseButton = mouseView;
        // Mouse tab toggles. A visible trackpad gives way to the circle; otherwise the trackpad
        // replaces both the circle and the dialpad.
        mouseView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                if (!isWifiConnected()) {
                    checkConnection();
                } else if (isConnectedAndReady()) {
                    selectKeypadLayout(mousepadLayout);
                    if (imeIntercept != null) {
                        imeIntercept.dismissKeyboard();
                    } else {
                        hideKeyboardDelayed(UniversalTVRemote.this);
                    }
                    hideSoftKeyboard(UniversalTVRemote.this);
                    vibrator.vibrate(5);
                    if (mouseLayout.getVisibility() == View.VISIBLE) {
                        dialpadLayout.setVisibility(View.GONE);
                        circleLayout.setVisibility(View.VISIBLE);
                        mouseLayout.setVisibility(View.GONE);
                    } else {
                        mouseLayout.setVisibility(View.VISIBLE);
                        dialpadLayout.setVisibility(View.GONE);
                        circleLayout.setVisibility(View.GONE);
                    }
                } else {
                    showConnectDialog();
                }
            }
        });
        // Dialpad tab toggles between dialpad and circle, and always hides the trackpad.
        dialpadButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                if (!isWifiConnected()) {
                    checkConnection();
                } else if (isConnectedAndReady()) {
                    selectKeypadLayout(keypadLayout);
                    if (imeIntercept != null) {
                        imeIntercept.dismissKeyboard();
                    } else {
                        hideKeyboardDelayed(UniversalTVRemote.this);
                    }
                    vibrator.vibrate(5);
                    if (dialpadLayout.getVisibility() == View.VISIBLE) {
                        dialpadLayout.setVisibility(View.GONE);
                        circleLayout.setVisibility(View.VISIBLE);
                    } else {
                        dialpadLayout.setVisibility(View.VISIBLE);
                        circleLayout.setVisibility(View.GONE);
                    }
                    mouseLayout.setVisibility(View.GONE);
                    if (mouseLayout.getVisibility() == View.VISIBLE) {
                        dialpadLayout.setVisibility(View.VISIBLE);
                        mouseLayout.setVisibility(View.GONE);
                    }
                } else {
                    showConnectDialog();
                }
            }
        });
        circleLayout = findViewById(R.id.ll_circle_android);
        fragmentLayout = findViewById(R.id.fragmentandroid);
        mainLayout1 = findViewById(R.id.llmain1_android);
        bar2Layout = findViewById(R.id.ll_bar2_android);
        bar3Layout = findViewById(R.id.llbar3_android);
        mainRemoteLayout = findViewById(R.id.loutMain_remote);
        ratingLayout = findViewById(R.id.cl_rating);
        ratingBar = findViewById(R.id.mRating);

        if (PrefKeys.getBooleanOrDefault(this, "APP_RATED", false)) {
            ratingLayout.setVisibility(View.GONE);
        }

        // APP_RATED is saved on any rating change, whether or not the user made it. For a user
        // rating, the prompt hides and the rounded star count decides the next step: 3.5 rounds to
        // 4 and calls RateDialogHelper.rateApp, while 3.4 rounds to 3 and shows a thank-you toast.
        // The premium ad is then re-evaluated.
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            PrefKeys.setFlag(UniversalTVRemote.this, "APP_RATED", true);
            if (fromUser) {
                ratingLayout.setVisibility(View.GONE);
                new RatingPrompt(this).markRated();
                if (Math.round(rating) >= 4) {
                    RateDialogHelper.rateApp(UniversalTVRemote.this);
                } else {
                    Toast.makeText(UniversalTVRemote.this, getString(R.string.thanks_for_your_valuable_feedback), Toast.LENGTH_SHORT).show();
                }

                if (PremiumStatus.isFreeUser() && NetworkUtils.isInternetAvailable(getApplicationContext())) {
                    setPremiumAdHidden(false);
                } else {
                    setPremiumAdHidden(true);
                }
            }
        });
        // Kept invisible while the remaining views are wired; it is made visible again just before
        // the connection checks.
        mainRemoteLayout.setVisibility(View.INVISIBLE);
        mouseLayout = findViewById(R.id.ll_mouse_android);
        dialpadLayout = findViewById(R.id.ll_dialpad_android);
        powerButton = findViewById(R.id.powerOff_android);
        tvButton = findViewById(R.id.tv_android);
        appsButton = findViewById(R.id.apps_android);
        channelUpButton = findViewById(R.id.iv_channel_up_android);
        channelDownButton = findViewById(R.id.iv_channel_down_android);
        okButton = findViewById(R.id.ok_android);
        okUpButton = findViewById(R.id.iv_ok_up_android);
        okLeftButton = findViewById(R.id.iv_Ok_left_android);
        okRightButton = findViewById(R.id.iv_ok_right_android);
        reconnectButton = findViewById(R.id.iv_reconnect);
        backButton = findViewById(R.id.back_button_android);
        okDownButton = findViewById(R.id.iv_ok_down_android);
        homeButton = findViewById(R.id.buttonHome_android);
        inputButton = findViewById(R.id.buttonInput_android);
        volumeUpButton = findViewById(R.id.iv_volume_up_android);
        volumeDownButton = findViewById(R.id.iv_volume_down_android);
        playButton = findViewById(R.id.play_button_android);
        previousButton = findViewById(R.id.previous_android);
        nextButton = findViewById(R.id.next_android);
        rewindButton = findViewById(R.id.freverse_android);
        forwardButton = findViewById(R.id.fforward_android);
        keyboardLayout = findViewById(R.id.keyboard_android);

        numberButtons[0] = findViewById(R.id.button0_android);
        numberButtons[1] = findViewById(R.id.button1_android);
        numberButtons[2] = findViewById(R.id.button2_android);
        numberButtons[3] = findViewById(R.id.button3_android);
        numberButtons[4] = findViewById(R.id.button4_android);
        numberButtons[5] = findViewById(R.id.button5_android);
        numberButtons[6] = findViewById(R.id.button6_android);
        numberButtons[7] = findViewById(R.id.button7_android);
        numberButtons[8] = findViewById(R.id.button8_android);
        numberButtons[9] = findViewById(R.id.button9_android);
        muteButton = findViewById(R.id.mute);

        // Input, rewind and forward call sendKey and then vibrate. A successful send therefore
        // vibrates twice, and a tap that only opened a dialog still vibrates once.
        inputButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                sendKey(KeypressEvent.Input.getKeyValue());
                vibrator.vibrate(5);
            }
        });
        volumeUpButton.setOnClickListener(volumeClickListener);
        volumeDownButton.setOnClickListener(volumeClickListener);
        muteButton.setOnClickListener(muteClickListener);
        playButton.setOnClickListener(playPauseClickListener);
        nextButton.setOnClickListener(nextClickListener);
        previousButton.setOnClickListener(prevClickListener);
        rewindButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                sendKey(KeypressEvent.Rewind.getKeyValue());
                vibrator.vibrate(5);
            }
        });
        forwardButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                sendKey(KeypressEvent.Forward.getKeyValue());
                vibrator.vibrate(5);
            }
        });
        // Keyboard tab: shows and focuses the local text field with the search bar, hides the
        // pads, then hides the system keyboard.
        keyboardLayout.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {

                if (!isWifiConnected()) {
                    checkConnection();
                } else if (isConnectedAndReady()) {
                    selectKeypadLayout(keyboardLayout);
                    activeIme = imeIntercept;
                    dialpadLayout.setVisibility(View.GONE);
                    circleLayout.setVisibility(View.GONE);
                    mouseLayout.setVisibility(View.GONE);
                    imeIntercept.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.VISIBLE);
                    imeIntercept.setFocusable(true);
                    imeIntercept.setFocusableInTouchMode(true);
                    imeIntercept.requestFocus();
                    hideSoftKeyboard(UniversalTVRemote.this);
                } else {
                    showConnectDialog();
                }
            }
        });

        okButton.setOnClickListener(view -> onEnterClick(view));
        okUpButton.setOnClickListener(view -> onUpClick(view));
        okLeftButton.setOnClickListener(view -> onLeftClick(view));
        okRightButton.setOnClickListener(view -> onRightClick(view));
        okDownButton.setOnClickListener(view -> onDownClick(view));
        backButton.setOnClickListener(view -> onExitClick(view));
        homeButton.setOnClickListener(view -> onHomeClick(view));
        numberButtons[0].setOnClickListener(view -> onNum0Click(view));
        numberButtons[1].setOnClickListener(view -> onNum1Click(view));
        numberButtons[2].setOnClickListener(view -> onNum2Click(view));
        numberButtons[3].setOnClickListener(view -> onNum3Click(view));
        numberButtons[4].setOnClickListener(view -> onNum4Click(view));
        numberButtons[5].setOnClickListener(view -> onNum5Click(view));
        numberButtons[6].setOnClickListener(view -> onNum6Click(view));
        numberButtons[7].setOnClickListener(view -> onNum7Click(view));
        numberButtons[8].setOnClickListener(view -> onNum8Click(view));
        numberButtons[9].setOnClickListener(view -> onNum9Click(view));
        channelUpButton.setOnClickListener(view -> onChannelUpClick(view));
        channelDownButton.setOnClickListener(view -> onChannelDownClick(view));
        tvButton.setOnClickListener(view -> onTvClick(view));
        appsButton.setOnClickListener(view -> onAppsClick(view));
        powerButton.setOnClickListener(view -> onPowerClick(view));
        // Registers with the InternetChecker singleton; onDestroy removes this listener.
        internetChecker = InternetChecker.getInstance();
        internetChecker.addListener(this);
        reconnectButton.setOnClickListener(view -> onReconnectClick(view));

        // The premium ad opens the subscription flow only with internet; otherwise it shows a
        // toast.
        findViewById(R.id.iv_premium_ad).setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                if (NetworkUtils.isInternetAvailable(getApplicationContext())) {
                    SubscriptionUtilsKt.launchSubscription(UniversalTVRemote.this, "UNIVERSAL_REMOTE");
                } else {
                    Toast.makeText(UniversalTVRemote.this, getString(R.string.check_ur_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });

        collapseAdLayout = findViewById(R.id.collapse_ad);
        loadCollapseAd();

        // The connection checks run after every view is looked up, because they can reach
        // showRemoteUi, which uses those views.
        mainRemoteLayout.setVisibility(View.VISIBLE);
        checkConnectionOnStart();
        initConnectionState();
        setupKeyboardListener();
    }

    /**
     * Closes any IME session, drops the IME source and unbinds; the service itself is not stopped
     * here.
     */
    @Override
    public void onDestroy() {
        hideIme();
        imeSource = null;
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        if (clientService != null && NetworkUtils.isInternetAvailable(this)) {
            clientService = null;
        }
        internetChecker.removeListener(this);
        super.onDestroy();
    }

    /**
     * Keycodes 24 and 25 are KEYCODE_VOLUME_UP and KEYCODE_VOLUME_DOWN. The hardware volume keys
     * are sent to the TV as key-down when connected and are always consumed, so the phone volume
     * does not change on this screen. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == 24 || i == 25) {
            ClientListenerService service = this.clientService;
            if (service != null && this.remoteConnected) {
                service.sendKeyEvent(i, 0);
            }
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Key-up half of the hardware volume forwarding; it is consumed even when not connected.
     */
    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        if (i == 24 || i == 25) {
            ClientListenerService service = this.clientService;
            if (service != null && this.remoteConnected) {
                service.sendKeyEvent(i, 1);
            }
            return true;
        }
        return super.onKeyUp(i, keyEvent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * For request 1, a RECORD_AUDIO result of -1 (denied) opens the permission dialog, and 0
     * (granted) starts voice input.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.RECORD_AUDIO) && grantResults[i] == -1) {
                    showAudioPermissionDialog();
                }
                if (permissions[i].equals(Manifest.permission.RECORD_AUDIO) && grantResults[i] == 0) {
                    startVoiceInput();
                } else {
                    int grantResult = grantResults[i];
                }
            }
        }
    }

    /**
     * Each resume re-activates the service link if bound and refreshes the ad. It reapplies the
     * current status even when unchanged, and runs the rating check once connected.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (clientService != null) {
            sendConnectedMessage();
        }
        updatePremiumAdVisibility();
        Log.e("TAG", "onResume: " + getStatus());
        onStatusChanged(getStatus());
        muteButton.setBackgroundResource(R.drawable.ic_android_mute_no_ads);
        if (remoteConnected)
            checkRateAndAd();
        hideSoftKeyboard(this);
    }

    /**
     * The PIN from the pairing fragment goes to the service, the connecting fragment replaces
     * pairing, and the status is read again.
     */
    @Override
    public void onPinSubmitted(String pairingCode) {
        ClientListenerService service = this.clientService;
        if (service != null) {
            service.sendPairingCode(pairingCode);
        }
        createAndShowConnectionFragment(false);
        pairingFragment.dismiss();
        updateState();
    }

    /**
     * Cancel stops discovery, returns to the device list and resets the pads to the circle layout.
     */
    @Override
    public void onPairingCancelled() {
        ClientListenerService service = this.clientService;
        if (service != null) {
            service.stopDiscovery();
        }
        pairingFragment.dismiss();
        showHubListFragment();
        dialpadLayout.setVisibility(View.GONE);
        circleLayout.setVisibility(View.VISIBLE);
        mouseLayout.setVisibility(View.GONE);
    }

    /**
     * Clears pending messages and activates the service link immediately with message 1.
     */
    public void sendConnectedMessage() {
        statusHandler.removeCallbacksAndMessages(null);
        statusHandler.sendEmptyMessage(1);
    }

    public void setRemoteController(RemoteController remoteController2) {
        this.remoteController = remoteController2;
    }

    @Override
    protected void showExitDialog() {
        new ExitDialog(UniversalTVRemote.this, () -> null, () -> {
            exitActivity();
            return null;
        }).show();
    }

    /**
     * The PermissionDialog shown here records in AppState that a permission result is pending,
     * then opens app settings.
     */
    public void showAudioPermissionDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(UniversalTVRemote.this, R.style.DialogStyleAndroid);
        alertDialog.setTitle(R.string.permission_required);
        alertDialog.setMessage(R.string.permission_mic_hint_text_android).setPositiveButton(R.string.open_permission, (dialogInterface, i) -> onOpenPermissionClick(dialogInterface, i)).setNegativeButton(R.string.dont_use_voice_search, (dialogInterface, i) -> dialogInterface.cancel());
        PermissionDialog permissionDialog = new PermissionDialog(UniversalTVRemote.this, getString(R.string.allow_permission), getString(R.string.permission_mic_hint_text_android), () -> null, () -> {
            AppState.permissionRequested = true;
            AppState.permissionReturned = false;
            openAppSettings();
            return null;
        });

        permissionDialog.show();
    }

    /**
     * Receives the events from the bound service. It updates connection flags and state, and
     * forwards IME, completion and voice events to the activity. Several handlers route UI work
     * such as toasts and fragment changes through runOnUiThread.
     */
    class ServiceCallbacks extends ClientListenerService.Callback {
        /**
         * Reset at each voice start and stop, and set on the first sound level of a session.
         */
        private boolean soundLevelReceived = false;

        private void checkSavedDevice() {
            hasSavedDevice();
        }

        private void showPairingIfResumed() {
            if (isResumed) {
                if (fragmentLayout != null) {
                    fragmentLayout.setVisibility(View.VISIBLE);
                }
                showPairingFragment();
            }
        }

        private void onDeviceUnused(Device device) {
        }

        /**
         * After a rejected PIN, the pairing form is re-enabled and cleared so the user can try
         * again.
         */
        private void showPairingError() {
            Toast.makeText(UniversalTVRemote.this, getString(R.string.incorrect_pairing_code), Toast.LENGTH_SHORT).show();
            if (pairingFragment != null) {
                pairingFragment.okButton.setEnabled(true);
                pairingFragment.pinField.setEnabled(true);
                pairingFragment.pinField.setText("");
                pairingFragment.pinSubmitted = false;
            }
        }

        private void checkRateAfterConnect() {
            checkRateAndAd();
        }

        @Override
        public void onDataReceived(Device device, String s, Map map, byte[] data) {
        }

        @Override
        public void onStatusCode(Device device, int code) {
        }

        @Override
        public void onBundleReceived(Device device, int code, Bundle bundle) {
        }

        @Override
        public void onDeviceStateChanged(Device device, DeviceState deviceState) {
            if (deviceState.isReady()) {
                ClientListenerService service = clientService;
            }
        }

        @Override
        public void onCompletionInfos(Device device, CompletionInfo[] completionInfos) {
            UniversalTVRemote.this.onCompletionInfos(completionInfos);
        }

        /**
         * Pairing failed: the remote is marked unconfigured, the PIN form is reset on the UI
         * thread, and the current status is reapplied.
         */
        @Override
        public void onConfigureFailure(Device device, int code) {
            Log.e("TAG", "onConfigureFailure: pairing failed");
            remoteConnected = false;
            runOnUiThread(() -> showPairingError());
            onStatusChanged(getStatus());
        }

        /**
         * Final handshake step. It cancels the search timeout and sets remoteConnected, which
         * isConnectedAndReady and the status handler require. It activates the link when resumed,
         * shows the remote and persists the first-connection flag.
         */
        @Override
        public void onConfigured(Device device) {
            if (mainHandler != null) {
                mainHandler.removeCallbacks(deviceTimeoutRunnable);
            }
            Log.e("TAG", "mo4613g: ");
            remoteConnected = true;
            if (isResumed) {
                sendConnectedMessage();
            }
            onDeviceUnused(device);
            mainRemoteLayout.setVisibility(View.VISIBLE);
            runOnUiThread(() -> checkRateAfterConnect());
            PrefKeys.setFlag(UniversalTVRemote.this, PrefKeys.isFirstTimeConnected, true);
        }

        /**
         * Every service status update goes through updateState, so only real changes reach
         * onStatusChanged.
         */
        @Override
        public void onStatusUpdate(Device device) {
            updateState();
        }

        /**
         * Connected to the TV. It cancels the search timeout and records the remote in recents:
         * the remote_data extra fills every RecentRemote field, and the entry is inserted only if
         * RemoteDao does not already have it, which also flags the home screen to refresh. It then
         * shows the remote, enables the same controls as setRemoteButtonsEnabled, writes 2 under
         * android_rate_us_id, shows a centred success toast and reads the status again.
         */
        @Override
        public void onConnected(Device device) {
            if (mainHandler != null) {
                mainHandler.removeCallbacks(deviceTimeoutRunnable);
            }
            Log.e(logTag, "onConnected:new remote " + remoteData);
            RecentRemote recentRemote = new RecentRemote();
            String data = remoteData;
            recentRemote.remoteId = data;
            recentRemote.remoteIndex = data;
            recentRemote.remoteName = data;
            recentRemote.remoteCompanyName = data;
            recentRemote.remoteCategory = data;
            boolean isRemoteExist = remoteDao.hasRemote(recentRemote);
            Log.e(logTag, "onConnected:new remote isRemoteExist : " + isRemoteExist);
            if (!isRemoteExist) {
                remoteDao.insertRemote(recentRemote);
                IndiaHomeScreen.Companion.setRecentRemoteUpdated(true);
            }
            AppHelper.logTvNewEvent("Connect_Device" + remoteData);
            mainRemoteLayout.setVisibility(View.VISIBLE);
            checkRateAndAd();
            isPaired = true;
            powerButton.setEnabled(true);
            mouseButton.setEnabled(true);
            speechOrb.setEnabled(true);
            channelUpButton.setEnabled(true);
            channelDownButton.setEnabled(true);
            okButton.setEnabled(true);
            okUpButton.setEnabled(true);
            okLeftButton.setEnabled(true);
            okRightButton.setEnabled(true);
            backButton.setEnabled(true);
            okDownButton.setEnabled(true);
            homeButton.setEnabled(true);
            inputButton.setEnabled(true);
            tvButton.setEnabled(true);
            volumeUpButton.setEnabled(true);
            volumeDownButton.setEnabled(true);
            playButton.setEnabled(true);
            previousButton.setEnabled(true);
            nextButton.setEnabled(true);
            rewindButton.setEnabled(true);
            forwardButton.setEnabled(true);
            keyboardLayout.setEnabled(true);
            muteButton.setEnabled(true);
            SharedPreferences.Editor editor = getSharedPreferences("android_rate_us", MODE_PRIVATE).edit();
            editor.putInt("android_rate_us_id", 2);
            editor.apply();

            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.connection_successful), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            updateState();
        }

        /**
         * A lost connection clears the configured flag before the status is read again.
         */
        @Override
        public void onConnectionLost(Device device) {
            remoteConnected = false;
            updateState();
            Log.e(logTag, "onDisconnected:NWrk 54  => ");
        }

        @Override
        public void onStateFlag(Device device, boolean flag) {
        }

        /**
         * On disconnect it shows a toast, logs an analytics event, clears remoteConnected and
         * reads the status again when resumed. It then runs checkConnection, which, with Wi-Fi up,
         * forces NO_CONNECTION and restarts the service for the saved device.
         */
        @Override
        public void onDisconnected(Device device) {
            Log.e(logTag, "onDisconnected:NWrk 53  => ");
            runOnUiThread(() -> Toast.makeText(UniversalTVRemote.this, getString(R.string.status_disconnected), Toast.LENGTH_LONG).show());

            FirebaseEventLogger.logEvent(UniversalTVRemote.this, FbEvents.REMOTE_SMART_TV_CONNECTED.name());
            remoteConnected = false;
            if (hasSavedDevice() && isResumed) {
                runOnUiThread(() -> checkSavedDevice());
            }
            if (isResumed) {
                runOnUiThread(() -> updateState());
            }
            runOnUiThread(() -> checkConnection());
        }

        @Override
        public void onError(Device device, Exception error) {
        }

        @Override
        public void onHideIme(Device device) {
            hideIme();
        }

        @Override
        public void onPairingRequired(Device device) {
            Log.e("TAG", "onPairingRequireds: come here pair step 1 NWrk 52 => ");
            runOnUiThread(() -> showPairingIfResumed());
            ClientListenerService service = clientService;
            if (service != null) {
                service.stopDiscovery();
            }
        }

        /**
         * Stores the TV's editor info and text where getEditorInfo and getExtractedText return
         * them, then opens the local field through showIme.
         */
        @Override
        public void onShowIme(Device device, EditorInfo editorInfo, boolean flag, ExtractedText text) {
            extractedText = text;
            UniversalTVRemote.this.editorInfo = editorInfo;
            showIme();
        }

        @Override
        public void onVoiceStart(Device device) {
            this.soundLevelReceived = false;
            startSpeechAnimation();
        }

        @Override
        public void onVoiceStop(Device device) {
            this.soundLevelReceived = false;
            stopSpeechAnimation();
        }

        @Override
        public void onVoiceSoundLevel(Device device, int i) {
            updateSoundLevel(i);
            if (!this.soundLevelReceived) {
                this.soundLevelReceived = true;
            }
        }

        /**
         * Reuses the disconnect handler, so a stopped service resets the same fields as an
         * unbinding.
         */
        @Override
        public void onServiceStopped() {
            serviceConnection.onServiceDisconnected(null);
        }
    }

    /**
     * onServiceConnected sets connectionStatus to 6 so getStatus reads the service's live status,
     * and makes the service both the callback target and the RemoteController.
     * onServiceDisconnected undoes all of it and sets status 7. Both end in updateState.
     */
    class ServiceConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Casting to LocalBinder gives direct access to the service object running in this
            // process.
            clientService = ((ClientListenerService.LocalBinder) iBinder).getService();
            clientService.setCallback(serviceCallbacks);
            serviceBound = true;
            connectionStatus = 6;
            setRemoteController(clientService);
            updateState();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            clientService = null;
            serviceBound = false;
            connectionStatus = 7;
            setRemoteController(null);
            updateState();
        }
    }

    /**
     * Maps trackpad gestures to d-pad keys behind the same gate as the buttons. A scroll start
     * sends only DPAD_CENTER down and a select sends its up, so one center press spans the
     * gesture. Direction keys send a full down/up pair.
     */
    class TrackpadCallbacks implements TrackpadView.TrackpadListener {
        @Override
        public void onScrollStarted() {
            if (!isWifiConnected()) {
                checkConnection();
            } else if (isConnectedAndReady()) {
                if (remoteController != null) {
                    remoteController.sendKeyEvent(KeyEvent.KEYCODE_DPAD_CENTER, 0);
                }
            } else {
                showConnectDialog();
            }
        }

        @Override
        public void onDirectionKey(int i) {
            if (!isWifiConnected()) {
                checkConnection();
            } else if (isConnectedAndReady()) {
                if (remoteController != null) {
                    remoteController.sendKeyEvent(i, 0);
                    remoteController.sendKeyEvent(i, 1);
                }
            } else {
                showConnectDialog();
            }
        }

        @Override
        public void onSelect() {
            if (!isWifiConnected()) {
                checkConnection();
            } else if (isConnectedAndReady()) {
                if (remoteController != null) {
                    remoteController.sendKeyEvent(KeyEvent.KEYCODE_DPAD_CENTER, 1);
                }
            } else {
                showConnectDialog();
            }
        }
    }

    class MuteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            sendKey(KeypressEvent.Mute.getKeyValue());
            vibrator.vibrate(5);
        }
    }

    /**
     * One listener serves both volume buttons and picks the key by view id; any other view is
     * ignored.
     */
    class VolumeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            KeypressEvent keypressEvent;
            int id = view.getId();
            if (id == R.id.iv_volume_down_android) {
                keypressEvent = KeypressEvent.VolumeDown;
            } else if (id == R.id.iv_volume_up_android) {
                keypressEvent = KeypressEvent.VolumeUp;
            } else {
                return;
            }
            sendKey(keypressEvent.getKeyValue());
        }
    }

    /**
     * Toggles playback. With isPlaying false, a tap sends Pause and shows the pause icon; the next
     * tap sends Play and restores the other icon. isPlaying flips only when a key was actually
     * sent.
     */
    class PlayPauseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (!isWifiConnected()) {
                checkConnection();
            } else if (isConnectedAndReady()) {
                if (isPlaying) {
                    playButton.setImageResource(R.drawable.ic_remote_control_small_btn_next);
                    sendKeyToService(KeypressEvent.Play.getKeyValue());
                    vibrator.vibrate(5);
                    isPlaying = false;
                    return;
                }
                playButton.setImageResource(R.drawable.ic_remote_control_small_btn_pause);
                sendKeyToService(KeypressEvent.Pause.getKeyValue());
                vibrator.vibrate(5);
                isPlaying = true;
            } else {
                showConnectDialog();
            }
        }
    }

    class NextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            sendKey(KeypressEvent.Next.getKeyValue());
            vibrator.vibrate(5);
        }
    }

    class PrevClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            sendKey(KeypressEvent.Prev.getKeyValue());
            vibrator.vibrate(5);
        }
    }

    /**
     * Reapplies the status on a connectivity broadcast only when connectivity is present, the
     * remote is not connected and no device is saved.
     */
    class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())
                    && !intent.getBooleanExtra("noConnectivity", false) && UniversalTVRemote.this.getStatus() != 1
                    && !UniversalTVRemote.this.hasSavedDevice()) {
                UniversalTVRemote.this.onStatusChanged(UniversalTVRemote.this.getStatus());
            }
        }
    }

    /**
     * Input connection for the local text field. Each editing call is forwarded to the current
     * remoteController; without one, the call returns false, 0 or null to signal that it was not
     * handled. Calls with no counterpart on the controller return false or null.
     */
    class ImeCallbacks implements ImeInterceptView.ImeInterceptor {
        @Override
        public boolean beginBatchEdit() {
            RemoteController controller = remoteController;
            if (controller == null) {
                return false;
            }
            controller.beginBatchEdit();
            return true;
        }

        @Override
        public boolean commitCompletion(CompletionInfo info) {
            RemoteController controller = remoteController;
            if (controller == null) {
                return false;
            }
            controller.commitCompletion(info);
            return true;
        }

        @Override
        public boolean commitText(CharSequence sequence, int i) {
            RemoteController controller = remoteController;
            if (controller == null) {
                return false;
            }
            controller.commitText(sequence, i);
            return true;
        }

        @Override
        public boolean deleteSurroundingText(int before, int after) {
            RemoteController controller = remoteController;
            if (controller == null) {
                return false;
            }
            controller.deleteSurroundingText(before, after);
            return true;
        }

        @Override
        public boolean endBatchEdit() {
            RemoteController controller = remoteController;
            if (controller == null) {
                return false;
            }
            controller.endBatchEdit();
            return true;
        }

        @Override
        public boolean finishComposingText() {
            RemoteController controller = remoteController;
            if (controller == null) {
                return false;
            }
            controller.finishComposingText();
            return true;
        }

        @Override
        public int getCursorCapsMode(int i) {
            RemoteController controller = remoteController;
            if (controller != null) {
                return controller.getCursorCapsMode(i);
            }
            return 0;
        }

        @Override
        public ExtractedText getExtractedText(ExtractedTextRequest request, int i) {
            RemoteController controller = remoteController;
            if (controller != null) {
                return controller.getExtractedText(request, i);
            }
            return null;
        }

        @Override
        public CharSequence getSelectedText(int i) {
            RemoteController controller = remoteController;
            if (controller != null) {
                return controller.getSelectedText(i);
            }
            return null;
        }

        @Override
        public CharSequence getTextAfterCursor(int length, int flags) {
            RemoteController controller = remoteController;
            if (controller != null) {
                return controller.getTextAfterCursor(length, flags);
            }
            return null;
        }

        @Override
        public CharSequence getTextBeforeCursor(int length, int flags) {
            RemoteController controller = remoteController;
            if (controller != null) {
                return controller.getTextBeforeCursor(length, flags);
            }
            return null;
        }

        @Override
        public boolean performContextMenuAction(int i) {
            if (activeIme == null) {
                return false;
            }
            // Only cut and paste are handled; any other menu id, or no active field, returns
            // false.
            if (i != android.R.id.cut && i != android.R.id.paste) {
                return false;
            }
            // Resends the whole field text as the composing region.
            setComposingRegion(0, 99999);
            setComposingText(activeIme.getText(), 99999);
            finishComposingText();
            ImeInterceptView ime = activeIme;
            // After the resend, the local cursor moves to the end of the field's text.
            ime.setSelection(ime.getText().length());
            return true;
        }

        @Override
        public boolean performEditorAction(int i) {
            RemoteController controller = remoteController;
            if (controller == null) {
                return false;
            }
            controller.performEditorAction(i);
            return true;
        }

        @Override
        public boolean requestCursorUpdates(int i) {
            RemoteController controller = remoteController;
            if (controller == null) {
                return false;
            }
            controller.requestCursorUpdates(i);
            return true;
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Keycode 4 is KEYCODE_BACK. It returns false so back is handled locally rather than
            // sent to the TV, as is any key when no controller exists. Other keys go out with
            // their own action, not as a down/up pair.
            if (event.getKeyCode() != 4) {
                RemoteController controller = remoteController;
                if (controller != null) {
                    controller.sendKeyEvent(event.getKeyCode(), event.getAction());
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setComposingRegion(int start, int end) {
            RemoteController controller = remoteController;
            if (controller == null) {
                return false;
            }
            controller.setComposingRegion(start, end);
            return true;
        }

        @Override
        public boolean setComposingText(CharSequence sequence, int i) {
            RemoteController controller = remoteController;
            if (controller == null) {
                return false;
            }
            controller.setComposingText(sequence, i);
            return true;
        }

        @Override
        public boolean setSelection(int start, int end) {
            RemoteController controller = remoteController;
            if (controller == null) {
                return false;
            }
            controller.setSelection(start, end);
            return true;
        }

        @Override
        public boolean clearMetaKeyStates(int i) {
            return false;
        }

        @Override
        public void closeConnection() {
        }

        @Override
        public boolean commitContent(InputContentInfo info, int i, Bundle bundle) {
            return false;
        }

        @Override
        public boolean commitCorrection(CorrectionInfo info) {
            return false;
        }

        @Override
        public boolean deleteSurroundingTextInCodePoints(int before, int after) {
            return false;
        }

        @Override
        public Handler getHandler() {
            return null;
        }

        @Override
        public boolean performPrivateCommand(String action, Bundle bundle) {
            return false;
        }

        @Override
        public boolean reportFullscreenMode(boolean enabled) {
            return false;
        }
    }
}
