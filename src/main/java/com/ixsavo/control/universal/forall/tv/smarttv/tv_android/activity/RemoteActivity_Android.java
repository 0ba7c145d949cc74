/*
 * Runs a phone screen that works as a remote for a TV reached through a bound
 * ClientListenerService, and the service object also serves as the RemoteController that key and
 * text commands go to. Binding sets connectionStatus, getStatus turns that into a code from 1 to
 * 7, and updateConnectionState passes each new code to handleConnectionStatus, which picks the hub
 * list, connection or pairing fragment or sets up the keyboard bridge. RemoteListener gets the
 * service callbacks, updates deviceConnected and calls back into that same status path. Buttons,
 * the trackpad and hardware volume keys send key down then key up pairs through the controller.
 * ImeInputConnection forwards on-screen typing the same way. When the network drops, the controls
 * are disabled and a retry dialog is shown.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.tv_android.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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

import com.ixsavo.control.universal.forall.tv.ColorResources;
import com.ixsavo.control.universal.forall.tv.DrawableIds;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.StringResourceIds;
import com.ixsavo.control.universal.forall.tv.StyleRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen;
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader;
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
import common.AppState;
import common.OnClickCallback;
import connectivity.ConnectivityListener;
import connectivity.ConnectivityMonitor;
import app.db.RemoteDao;
import device.SavedDevice;
import app.dialogs.ExitDialog;
import app.dialogs.NetworkErrorDialog;
import app.dialogs.PermissionDialog;
import fragments.ConnectionFragment;
import fragments.HubListFragment;
import fragments.PairingFragment;
import net.NetworkStatus;
import app.prefs.PrefKeys;
import app.rating.RateDialogHelper;
import app.rating.RatingPrompt;
import remote.DeviceState;
import remote.ImeSource;
import remote.RemoteController;
import storage.SavedDeviceStore;
import app.subscription.SubscriptionUtilsKt;
import util.AnalyticsLogger;
import util.FirebaseEventLogger;
import util.NetworkUtils;
import util.UiUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One activity instance is the whole remote. It implements ImeSource by returning its own
 * editorInfo and extractedText, and ConnectivityListener so it can react to network changes. It
 * also receives hub-list and pairing fragment callbacks. Most state lives in fields shared by the
 * listener inner classes below, so any of them may change what the others see next.
 */
public class RemoteActivity_Android extends BackBaseActivity implements RemoteEventCallbacks, HubListFragment.HubListListener, PairingFragment.PairingListener, ImeSource, ConnectivityListener {

    /**
     * Static, so the count is shared by every instance and survives restartActivity while the
     * process lives. It goes up by one on each power button click.
     */
    public static int tvPowerCount;
    public ImageView volumeUpView;
    /**
     * Read only while the keyboard bridge is being hidden. Each use is null-checked before it is
     * faded out or removed from its parent.
     */
    private View pendingFocusView;
    public ImageView volumeDownView;
    public ImageView playButton;
    public ImageView nextButton;
    public ImageView previousButton;
    public ImageView rewindButton;
    /**
     * Taken from the "selected_device" extra. It is used in the success analytics event name and
     * passed on again when the screen restarts.
     */
    public String selectedDevice;
    public ImageView forwardButton;
    private ConnectivityMonitor connectivityMonitor;
    public LinearLayout keyboardTab;
    private RatingBar mRatingBar;
    private AlertDialog networkErrorDialog;
    RemoteDao remoteDao;
    /**
     * Taken from the "remote_data" extra. It is copied into every field of the RecentRemote saved
     * on a new connection, and passed on again when the screen restarts.
     */
    String remoteData;
    /**
     * Set from onEditorStarted and read back through getEditorInfo. resetImeState clears it.
     */
    EditorInfo editorInfo;
    /**
     * Filled by onEditorStarted, or by setImeActive(false) when it saves a snapshot of the local
     * text. setImeActive(true) restores text and selection from it.
     */
    ExtractedText extractedText;
    /**
     * The fragment last passed to showFragment. instanceof checks on it keep the same fragment
     * from being shown twice in a row.
     */
    Fragment currentFragment;
    TrackpadView trackpadView;
    TextView hintTextView;
    SpeechOrbView speechOrbView;
    ImageView dialpadButton;
    ImageView mouseButton;
    LinearLayout dialpadLayout;
    LinearLayout keypadTab;
    LinearLayout mousepadTab;
    /**
     * The intercept view that is receiving keyboard input at the moment. It is set to null once
     * the bridge is hidden, and setImeActive and performContextMenuAction use it only when it is
     * non-null.
     */
    public ImeInterceptView activeImeView;
    LinearLayout circleTab;
    public LinearLayout upButton;
    RelativeLayout searchLayout;
    public LinearLayout leftButton;
    RelativeLayout circleLayout;
    public ImageView reconnectButton;
    RelativeLayout fragmentLayout;
    public LinearLayout rightButton;
    ConstraintLayout mainLayout;
    public TextView backButton;
    RelativeLayout barLayout;
    public Vibrator vibrator;
    ConstraintLayout bottomBarLayout;
    public LinearLayout downButton;
    ConstraintLayout ratingLayout;
    public Button homeButton;
    LinearLayout remoteLayout;
    public TextView inputButton;
    RelativeLayout mouseLayout;
    public TextView appsButton;
    public TextView tvButton;
    public ImageView channelUpButton;
    public ImageView channelDownButton;
    public Button powerButton;
    ImeInterceptView imeInterceptView;
    FrameLayout collapseAdLayout;
    public TextView okButton;
    public ImageView muteButton;
    /**
     * One listener instance is registered with the service in onServiceConnected. Every device
     * event reaches the activity through it.
     */
    public final ClientListenerService.ClientListener clientListener = new RemoteListener();
    /**
     * Indexed by digit: slot n holds the button that sends the Num n key.
     */
    public Button[] numberButtons = new Button[10];
    public ServiceConnection serviceConnection = new ClientServiceConnection();
    Intent serviceIntent = null;
    /**
     * Raw status. 5 means a start was requested but there is no service yet, 6 means bound so
     * getStatus must ask the service, and 7 means no service. It starts at 7.
     */
    int connectionStatus = 7;
    /**
     * Set true only in onServiceConnected. It guards unbindService so the activity never unbinds
     * when it is not bound.
     */
    boolean serviceBound = false;
    /**
     * True between onAuthorized and any disconnect callback. Keep-alive messages and hardware
     * volume keys act only while it is true.
     */
    boolean deviceConnected = false;
    /**
     * Set true in onResume. It gates fragment refreshes, keep-alive scheduling and showing the
     * pairing screen from listener callbacks.
     */
    boolean isResumed = false;
    PairingFragment pairingFragment = null;
    ConnectionFragment connectionFragment = null;
    /**
     * Starts at 0, which getStatus never returns, so the first updateConnectionState always
     * dispatches.
     */
    int lastConnectionStatus = 0;
    /**
     * Set to this in setupImeInterface and cleared on destroy and restart. setImeActive(true)
     * restores editor state only while it is non-null.
     */
    ImeSource imeSource = null;
    boolean imeActive = false;
    /**
     * Holds the bound ClientListenerService itself, set through setRemoteController. It is null
     * when no service is bound, and every sender checks for that.
     */
    RemoteController remoteController = null;
    /**
     * Becomes true once a new remote connects. onCreate reads it to decide whether the keyboard
     * tab starts disabled.
     */
    boolean controlsEnabled = false;
    /**
     * The bound service, from onServiceConnected. It is cleared on disconnect, release or destroy.
     */
    ClientListenerService clientService = null;
    // Message 1 turns the service keep-alive on, message 2 turns it off.
    private final Handler keepAliveHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Any other what value is ignored. Both handled values change nothing unless a service
            // is bound and a device is connected.
            int what = message.what;
            if (what != 1) {
                if (what == 2) {
                    ClientListenerService service = RemoteActivity_Android.this.clientService;
                    if (service != null && RemoteActivity_Android.this.deviceConnected) {
                        service.setKeepAlive(false);
                        return;
                    }
                }
            } else {
                ClientListenerService service = RemoteActivity_Android.this.clientService;
                if (service != null && RemoteActivity_Android.this.deviceConnected) {
                    service.setKeepAlive(true);
                }
            }
        }
    };
    /**
     * Flipped on each play/pause click to pick which key and icon come next.
     */
    boolean isPlaying = false;
    private String logTag = "RemoteActivity_Android";
    private HubListFragment hubListFragment = null;
    private TrackpadView.TrackpadListener trackpadListener = new TrackpadKeyListener();
    private View.OnClickListener muteClickListener = new MuteClickListener();
    private View.OnClickListener volumeClickListener = new VolumeClickListener();
    private View.OnClickListener playPauseClickListener = new PlayPauseClickListener();
    private View.OnClickListener nextClickListener = new NextClickListener();
    private View.OnClickListener prevClickListener = new PrevClickListener();
    /**
     * Assigned in the constructor so it already exists when onCreate hands it to the intercept
     * view.
     */
    private ImeInterceptView.ImeInterceptor imeInterceptor;

    public RemoteActivity_Android() {
        new ConnectivityReceiver();
        imeInterceptor = new ImeInputConnection();
    }

    /**
     * Called when the connection screen is shown and when the connection is released. Removing
     * every queued message first cancels any pending keep-alive-on from scheduleUpdate, then
     * keep-alive is switched off one second later. The off message still needs a bound service and
     * a connected device when it runs.
     */
    private void clearPendingHide() {
        this.keepAliveHandler.removeCallbacksAndMessages(null);
        this.keepAliveHandler.sendEmptyMessageDelayed(2, 1000);
    }

    /**
     * Loads the banner into the collapse container. It depends on collapseAdLayout being looked up
     * just before it in onCreate.
     */
    private void loadCollapseAd() {
        BannerAdLoader.showBanner(this, collapseAdLayout, "collap_banner_all", true);
    }

    /**
     * Watches the visible window height to tell when the soft keyboard opens or closes, since the
     * activity gets no direct callback for that.
     */
    private void registerKeyboardListener() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight;
            private final Rect visibleArea = new Rect();

            @Override
            public void onGlobalLayout() {
                // The visible display frame shrinks when the keyboard covers part of the window,
                // so its height is compared against the previous layout pass.
                decorView.getWindowVisibleDisplayFrame(visibleArea);
                int screenHeight = visibleArea.height();
                // The first pass only records a height, because there is nothing yet to compare it
                // with.
                if (lastHeight != 0) {
                    // A jump of more than 150 px either way counts as the keyboard moving. For
                    // example, 1800 to 1100 counts as shown (1800 > 1250), while 1800 to 1750 is
                    // ignored. The rating strip is hidden in both directions.
                    if (lastHeight > screenHeight + 150) {
                        // Keyboard is shown
                        Log.d("Mira", "SHOW");
                        ratingLayout.setVisibility(View.GONE);
                    } else if (lastHeight + 150 < screenHeight) {
                        // Keyboard is hidden
                        Log.d("Mira", "HIDE");
                        PremiumStatus.isFreeUser();
                        ratingLayout.setVisibility(View.GONE);
                    }
                }
                lastHeight = screenHeight;
            }
        });
    }

    /**
     * Pushes the current status into the connection fragment only while it is really on screen:
     * the activity is resumed, the fragment is attached with a view, and it is the current
     * fragment.
     */
    private void refreshConnectionFragment() {
        if (this.isResumed && isFragmentActive(this.connectionFragment)
                && (this.currentFragment instanceof ConnectionFragment)) {
            this.connectionFragment.updateStatus(getStatus());
        }
    }

    /**
     * Replaces whatever sits in the content container. The tag argument is not passed on. Nothing
     * happens once the activity is finishing or destroyed, and currentFragment is then left
     * unchanged.
     */
    private void showFragment(Fragment fragment, String tag) {
        if (!isDestroyed() && !isFinishing()) {
            this.currentFragment = fragment;
            FragmentTransaction transaction = f0().o();
            transaction.p(ViewIds.content, fragment);
            transaction.h();
        }
    }

    /**
     * Positive button of the mic permission prompt; asks for the permission again.
     */
    private void onOpenPermissionClick(DialogInterface dialogInterface, int which) {
        this.requestMicPermission();
    }

    /**
     * Returns null to satisfy the Kotlin Function0<Unit> callback that ExitDialog expects.
     */
    private Unit onExitConfirmed() {
        exitRemote();
        return null;
    }

    private void onBackClick(View view) {
        showExitDialog();
    }

    /**
     * Any change to the bar, even one not made by the user, marks the app as rated. Only a change
     * made by the user hides the strip, shows the prompt and picks a follow-up.
     */
    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        boolean hide = true;
        PrefKeys.setFlag(this, "APP_RATED", true);
        if (fromUser) {
            ratingLayout.setVisibility(View.GONE);
            new RatingPrompt(this).show();
            // The rating is rounded first, so 3.5 rounds to 4 and opens the store page, while 3.4
            // rounds to 3 and only shows the thanks toast.
            if (Math.round(rating) >= 4) {
                RateDialogHelper.openStoreRating(this);
            } else {
                Toast.makeText(this, getString(StringResourceIds.thanks_for_your_valuable_feedback), Toast.LENGTH_SHORT).show();
            }
            // The premium ad stays visible only for a free user with internet; in every other case
            // hide stays true and the ad is hidden.
            setPremiumAdHidden(PremiumStatus.isFreeUser() && NetworkUtils.isInternetAvailable(getApplicationContext()) ? false : hide);
        }
    }

    private void onNum1Click(View view) {
        sendKeyPress(KeypressEvent.Num1.getKeyValue());
    }

    private void onNum2Click(View view) {
        sendKeyPress(KeypressEvent.Num2.getKeyValue());
    }

    private void onNum3Click(View view) {
        sendKeyPress(KeypressEvent.Num3.getKeyValue());
    }

    private void onNum4Click(View view) {
        sendKeyPress(KeypressEvent.Num4.getKeyValue());
    }

    private void onNum5Click(View view) {
        sendKeyPress(KeypressEvent.Num5.getKeyValue());
    }

    private void onNum6Click(View view) {
        sendKeyPress(KeypressEvent.Num6.getKeyValue());
    }

    private void onNum7Click(View view) {
        sendKeyPress(KeypressEvent.Num7.getKeyValue());
    }

    private void onNum8Click(View view) {
        sendKeyPress(KeypressEvent.Num8.getKeyValue());
    }

    private void onNum9Click(View view) {
        sendKeyPress(KeypressEvent.Num9.getKeyValue());
    }

    private void onChannelUpClick(View view) {
        sendKeyPress(KeypressEvent.ChannelUp.getKeyValue());
    }

    private void onEnterClick(View view) {
        sendKeyPress(KeypressEvent.Enter.getKeyValue());
    }

    private void onChannelDownClick(View view) {
        sendKeyPress(KeypressEvent.ChannelDown.getKeyValue());
    }

    private void onTvClick(View view) {
        sendKeyPress(KeypressEvent.Tv.getKeyValue());
    }

    private void onAppsClick(View view) {
        sendKeyPress(KeypressEvent.Allapps.getKeyValue());
    }

    /**
     * Counts presses on the static counter after sending the key.
     */
    private void onTvPowerClick(View view) {
        sendKeyPress(KeypressEvent.TvPower.getKeyValue());
        tvPowerCount++;
    }

    /**
     * Rebuilds the screen as a fresh instance instead of reconnecting in place.
     */
    private void onReconnectClick(View view) {
        restartActivity();
    }

    private void onUpClick(View view) {
        sendKeyPress(KeypressEvent.Up.getKeyValue());
    }

    private void onLeftClick(View view) {
        sendKeyPress(KeypressEvent.Left.getKeyValue());
    }

    private void onRightClick(View view) {
        sendKeyPress(KeypressEvent.Right.getKeyValue());
    }

    private void onDownClick(View view) {
        sendKeyPress(KeypressEvent.Down.getKeyValue());
    }

    private void onExitClick(View view) {
        sendKeyPress(KeypressEvent.Exit.getKeyValue());
    }

    private void onHomeClick(View view) {
        sendKeyPress(KeypressEvent.Home.getKeyValue());
    }

    private void onNum0Click(View view) {
        sendKeyPress(KeypressEvent.Num0.getKeyValue());
    }

    /**
     * networkInfo was captured when the dialog was built, not when the button is clicked. Type 1
     * is Wi-Fi, so on Wi-Fi the screen restarts. Otherwise the dialog closes and the whole check
     * runs again, which can open a new dialog.
     */
    private void onRetryClick(NetworkInfo networkInfo, DialogInterface dialogInterface, int which) {
        if (networkInfo != null && networkInfo.getType() == 1) {
            restartActivity();
            AppState.dialogShowing = false;
            dialogInterface.dismiss();
            return;
        }
        AppState.dialogShowing = false;
        this.networkErrorDialog.dismiss();
        runOnUiThread(this::repeatCheckConnection);
    }

    /**
     * Cancelling the network dialog leads straight into the exit prompt.
     */
    private void onCancelClick(DialogInterface dialogInterface, int which) {
        AppState.dialogShowing = false;
        dialogInterface.dismiss();
        showExitDialog();
    }

    /**
     * Disables the navigation, media and input controls after the network is lost.
     * onNewRemoteConnected enables them again.
     */
    private void disableControls() {
        powerButton.setEnabled(false);
        mouseButton.setEnabled(false);
        speechOrbView.setEnabled(false);
        channelUpButton.setEnabled(false);
        channelDownButton.setEnabled(false);
        okButton.setEnabled(false);
        upButton.setEnabled(false);
        leftButton.setEnabled(false);
        rightButton.setEnabled(false);
        backButton.setEnabled(false);
        downButton.setEnabled(false);
        homeButton.setEnabled(false);
        inputButton.setEnabled(false);
        tvButton.setEnabled(false);
        volumeUpView.setEnabled(false);
        volumeDownView.setEnabled(false);
        playButton.setEnabled(false);
        previousButton.setEnabled(false);
        nextButton.setEnabled(false);
        rewindButton.setEnabled(false);
        forwardButton.setEnabled(false);
        keyboardTab.setEnabled(false);
        muteButton.setEnabled(false);
        // Ends by checking the network again, which shows the error dialog when not on Wi-Fi.
        repeatCheckConnection();
    }

    /**
     * Switches the keyboard bridge on or off. Showing loads the remote editor's state into the
     * intercept view; hiding saves the local text back into extractedText. All exceptions are
     * swallowed, so a failure partway leaves the fields as far as they got.
     */
    private void setImeActive(final boolean flag) {
        try {
            this.imeActive = flag;
            if (flag) {
                // Showing needs imeSource. When it is null, control falls through to the hide
                // branch below even though imeActive is already true.
                this.activeImeView = this.imeInterceptView;
                ImeSource source = this.imeSource;
                if (source != null) {
                    ExtractedText text = source.getExtractedText();
                    EditorInfo info = this.imeSource.getEditorInfo();
                    this.activeImeView.setEditorInfo(info);
                    if (text != null) {
                        this.activeImeView.setText(text.text);
                        int selectionStart = text.selectionStart;
                        // Selection is applied when either end is non-negative. So a cursor at
                        // offset 3 with selectionEnd 3 is restored, while -1/-1 (no selection) is
                        // skipped.
                        if (selectionStart >= 0 || text.selectionEnd >= 0) {
                            this.activeImeView.setSelection(selectionStart, text.selectionEnd);
                        }
                    }
                    if (info != null) {
                        this.hintTextView.setText(info.hintText);
                        // Visibility 8 is GONE and 4 is INVISIBLE. An empty hint collapses the
                        // hint view, while a non-empty hint is set but kept invisible.
                        if (TextUtils.isEmpty(info.hintText)) {
                            this.hintTextView.setVisibility(8);
                        } else {
                            this.hintTextView.setVisibility(4);
                        }
                    } else {
                        this.hintTextView.setText("");
                        this.hintTextView.setVisibility(8);
                    }
                    return;
                }
            }
            // Hiding only does work if a view is active, so calling it twice is harmless.
            if (this.activeImeView != null) {
                this.activeImeView.clearComposition();
                this.activeImeView.setEditorInfo(null);
                // Snapshots the local text and selection through setExtractedText. Since imeSource
                // is this activity, the next show reads that snapshot back.
                ExtractedText text = new ExtractedText();
                text.text = this.activeImeView.getText();
                text.selectionStart = this.activeImeView.getSelectionStart();
                text.selectionEnd = this.activeImeView.getSelectionEnd();
                setExtractedText(text);
                // Removal of the pending focus view is posted 5 ms later. Until then it is faded
                // to zero alpha just below, so it disappears at once without changing the view
                // tree during this call.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pendingFocusView != null) {
                            ((ViewGroup) pendingFocusView.getParent()).removeView(pendingFocusView);
                        }
                    }
                }, 5);
                if (pendingFocusView != null) {
                    pendingFocusView.setAlpha(0f);
                }
                this.activeImeView = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Nothing is done when the network comes back. The controls stay disabled until a device
     * connects again.
     */
    private void onNetworkAvailable() {
    }

    /**
     * The premium ad shows only for a free user with internet. When the app is already rated, the
     * rating strip is also hidden.
     */
    private void checkPremiumAd() {
        if (PremiumStatus.isFreeUser() && NetworkUtils.isInternetAvailable(this)) {
            findViewById(ViewIds.iv_premium_ad).setVisibility(View.VISIBLE);
            if (PrefKeys.getBooleanOrDefault(this, "APP_RATED", false)) {
                PremiumStatus.isFreeUser();
                ratingLayout.setVisibility(View.GONE);
            } else if (!deviceConnected) {
                PremiumStatus.isFreeUser();
            }
            Log.e(logTag, "checkAd: VISIBLE");
            return;
        }
        findViewById(ViewIds.iv_premium_ad).setVisibility(View.GONE);
        Log.e(logTag, "checkAd: GONE");
    }

    /**
     * The back-from-remote path. It logs analytics, re-dispatches the current status unless it is
     * 2 (connecting), closes the keyboard bridge if one is open, then returns to the home screen
     * and finishes.
     */
    private void exitRemote() {
        AnalyticsLogger.logEvent("onBackPressed RemoteActivity_Android", "RemoteActivity_Android");
        AnalyticsLogger.logTvNewEvent("onBP_RemoteActivity_Android");
        Log.e("RemoteActivity_Android", "onBackPressed: RemoteActivity_Android");
        if (getStatus() != 2) {
            handleConnectionStatus(getStatus());
        }
        if (this.remoteController != null && this.activeImeView != null) {
            hideImeInterface();
            this.activeImeView = null;
        }
        AnalyticsLogger.exitToHome(this);
        finish();
    }

    /**
     * True only for a fragment that exists, is not being removed or detached, and has a created
     * view.
     */
    private boolean isFragmentActive(Fragment fragment) {
        return fragment != null && !fragment.isRemoving() && !fragment.isDetached() && (fragment.getView() != null);
    }

    /**
     * Restarts the screen as a fresh instance. The keyboard interface is hidden and imeSource is
     * cleared before finish, so no keyboard state reaches the new instance. Passing 0, 0 removes the
     * transition animation, so the relaunch is not visible.
     */
    private void restartActivity() {
        // Same status re-dispatch as exitRemote: any status except 2 is handed to
        // handleConnectionStatus before leaving.
        if (this.getStatus() != 2) {
            this.handleConnectionStatus(this.getStatus());
        }
        if (this.remoteController != null && this.activeImeView != null) {
            this.hideImeInterface();
            this.activeImeView = null;
        }
        // Called again without the guard above, so the bridge is hidden even when the controller
        // is null.
        hideImeInterface();
        imeSource = null;
        finish();
        startActivity(new Intent(this, RemoteActivity_Android.class)
                .putExtra("selected_device", selectedDevice)
                .putExtra("remote_data", remoteData));
        overridePendingTransition(0, 0);
    }

    /**
     * The app counts as rated if RatingPrompt says so or the APP_RATED flag is set. In that case
     * the rating strip is hidden and the premium ad follows the free user with network rule. When
     * not rated, nothing changes.
     */
    private void checkRateAndShowAd() {
        Log.e("TAG", "checkRateAndAd: isRated-=-=> " + new RatingPrompt(this).isRated());
        if (new RatingPrompt(this).isRated() || PrefKeys.getBooleanOrDefault(this, "APP_RATED", false)) {
            Log.e("TAG", "checkRateAndAd:isRated ");
            ratingLayout.setVisibility(View.GONE);
            if (PremiumStatus.isFreeUser() && NetworkStatus.isNetworkAvailable(getApplicationContext())) {
                Log.e("TAG", "checkRateAndAd: asd");
                setPremiumAdHidden(false);
            } else {
                setPremiumAdHidden(true);
            }
        } else {
            Log.e("TAG", "checkRateAndAd:isNotRated ");
        }
    }

    /**
     * true hides the premium ad (GONE), false shows it.
     */
    private void setPremiumAdHidden(boolean hide) {
        if (hide) {
            findViewById(ViewIds.iv_premium_ad).setVisibility(View.GONE);
        } else {
            findViewById(ViewIds.iv_premium_ad).setVisibility(View.VISIBLE);
        }
    }

    /**
     * force re-runs the transaction even when a connection fragment is already current. Otherwise
     * an already visible one just gets its status refreshed.
     */
    private void showConnectionFragment(boolean force) {
        if (!isDestroyed() && !isFinishing()) {
            if (!(this.currentFragment instanceof ConnectionFragment) || force) {
                // The fragment instance is created once and reused on later calls.
                if (this.connectionFragment == null) {
                    this.connectionFragment = new ConnectionFragment();
                }
                // Keep-alive is turned off a second later while the connection screen is up.
                clearPendingHide();
                Log.e("TAG", "createAndShowConnectionFragment: ");
                showFragment(this.connectionFragment, this.connectionFragment.toString());
            } else {
                refreshConnectionFragment();
            }
        }
    }

    /**
     * Does nothing if the hub list is already the current fragment. The instance is created on
     * first use and reused after that.
     */
    private void showHubListFragment() {
        if (!isDestroyed() && !isFinishing() && !(this.currentFragment instanceof HubListFragment)) {
            if (this.hubListFragment == null) {
                this.hubListFragment = new HubListFragment();
            }
            Log.e("TAG", "createAndShowHubListFragment: NWrk 3 =>  ");
            showFragment(this.hubListFragment, this.hubListFragment.toString());
        }
    }

    /**
     * Without mic permission it sets the voice flags and asks for the permission; the grant
     * callback calls this method again. With permission it starts voice on the controller, which
     * must be non-null here.
     */
    private void startVoiceSearch() {
        if (!hasMicPermission()) {
            AppState.voiceSearchActive = true;
            AppState.voiceSearchStopped = false;
            requestMicPermission();
        } else {
            this.remoteController.startVoice();
        }
    }

    /**
     * 0 is PackageManager.PERMISSION_GRANTED.
     */
    private boolean hasMicPermission() {
        return ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0;
    }

    /**
     * Runs for status 1 (connected). It makes this activity the ImeSource, shows the speech orb if
     * the controller reports connected, points the controller at the bound service, starts
     * keep-alive, logs success and hides the fragment area so the remote shows.
     */
    private void setupImeInterface() {
        Log.e("TAG", "setupImeInterface: for hide fragment ");
        this.imeSource = this;
        if (isRemoteConnected()) {
            showSpeechOrb();
        }
        setRemoteController(this.clientService);
        scheduleUpdate();
        FirebaseEventLogger.logEventByName(this, "RTV_" + this.selectedDevice + "_SUCCESS");
        fragmentLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the soft keyboard only when the input manager is active and something has focus, since
     * a window token is needed.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Starts and binds the service. Order matters: the intent must be saved into serviceIntent
     * before bindService uses it.
     */
    public void startClientListenerService() {
        Log.e("TAG", "------ startClientListenerService: NWrk 15 => ");
        if (this.clientService == null) {
            Intent intent = new Intent(this, ClientListenerService.class);
            this.serviceIntent = intent;
            // The service is started only when online and not already running. On API 26 and later
            // a foreground start is needed for a background-capable service.
            if (NetworkUtils.isInternetAvailable(this) && !ClientListenerService.isServiceRunning(this)) {
                if (Build.VERSION.SDK_INT >= 26) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }
        }
        if (!this.serviceBound) {
            // BIND_AUTO_CREATE creates the service when bound even if the start above was skipped.
            // onServiceConnected then sets status 6.
            bindService(this.serviceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        }
        // Until the binding completes, status 5 stands for "starting"; handleConnectionStatus
        // takes no action for it.
        if (this.clientService == null) {
            this.connectionStatus = 5;
        }
        updateConnectionState();
    }

    public void stopRemote() {
        if (this.remoteController != null) {
            this.remoteController.stop();
        }
    }

    /**
     * When the controller reports connected, a tap stops it; otherwise a tap starts voice search.
     * Nothing happens when there is no controller.
     */
    public void onMicToggle() {
        if (this.remoteController != null) {
            if (this.remoteController.isConnected()) {
                stopRemote();
                return;
            }
            startVoiceSearch();
        }
    }

    public boolean isRemoteConnected() {
        return this.remoteController != null && this.remoteController.isConnected();
    }

    /**
     * Feeds volume values from the device into the orb's level display.
     */
    public void updateSoundLevel(int level) {
        this.speechOrbView.setSoundLevel(level);
    }

    /**
     * Dispatches only when the status code changes. For example, two CONNECTING callbacks in a row
     * both resolve to 2, so the connection fragment is shown only once.
     */
    public void updateConnectionState() {
        int status = getStatus();
        Log.e("TAG", "updateState : mLastConnectionStatus -=> NWrk 16 =>  " + this.lastConnectionStatus);
        if (this.lastConnectionStatus != status) {
            this.lastConnectionStatus = status;
            this.handleConnectionStatus(status);
        }
    }

    /**
     * Maps each status code to a screen: 1 sets up the remote, 2 shows the connection fragment, 3
     * drops the connection state, 4 and 7 go back to the hub list, and 5 and 6 wait. Afterwards a
     * visible connection fragment is refreshed.
     */
    public void handleConnectionStatus(int i) {
        switch (i) {
            case 1:
                this.setupImeInterface();
                // Keep-alive is scheduled a second time only when the activity is in front and a
                // device is connected; setupImeInterface has already scheduled it once.
                if (this.isResumed && this.deviceConnected) {
                    this.scheduleUpdate();
                    break;
                }
                break;
            case 2:
                this.showConnectionFragment(false);
                break;
            case 3:
                // Pairing and IME state are cleared only while a controller exists;
                // deviceConnected is dropped either way.
                this.deviceConnected = false;
                if (this.remoteController != null) {
                    this.clearPairingState();
                    this.resetImeState();
                    break;
                }
                break;
            case 5:
            case 6:
                break;
            case 4:
            case 7:
                this.deviceConnected = false;
                this.resetImeState();
                this.showHubListFragment();
                break;
            default:
                Log.d("hello default", "hi");
                break;
        }
        Log.e("TAG", "m4806X0: NWrk 4 =>  " + this.currentFragment + " -= and instance of" + (this.currentFragment instanceof ConnectionFragment));
        if (this.currentFragment instanceof ConnectionFragment) {
            refreshConnectionFragment();
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(ViewPumpContextWrapper.c(context));
    }

    @Override
    public EditorInfo getEditorInfo() {
        return this.editorInfo;
    }

    @Override
    public ExtractedText getExtractedText() {
        return this.extractedText;
    }

    @Override
    public void onImeShown() {
    }

    /**
     * Drops the cached editor state and asks the bound service, if any, to stop its session.
     */
    @Override
    public void resetImeState() {
        this.extractedText = null;
        this.editorInfo = null;
        ClientListenerService service = this.clientService;
        Log.e("TAG", "mo4568g0: NWrk 2 => " + service);
        if (service != null) {
            service.stopSession();
        }
    }

    @Override
    public void onImeHidden() {
    }

    /**
     * Resolves the raw status. Any value except 6 is returned as is. For 6 the service's live
     * state is read, and a missing service resets the field to 7.
     */
    @Override
    public int getStatus() {
        int status = this.connectionStatus;
        Log.e("Tobin -=> ", "mo4572p0:this.f3852B1   NWrk 1 =>  " + this.clientService + " value of i -=>" + status);
        if (status != 6) {
            return status;
        }
        if (this.clientService == null) {
            this.connectionStatus = 7;
            return 7;
        }
        int stateCode;
        // Translates the service state into a code: for example CONNECTING gives stateCode 2.
        switch (this.clientService.currentState()) {
            case CONNECTED:
                stateCode = 1;
                break;
            case CONNECTING:
                stateCode = 2;
                break;
            case DISCONNECTED:
                stateCode = 3;
                break;
            case NO_CONNECTION:
                stateCode = 4;
                break;
            default:
                stateCode = 0;
                break;
        }
        Log.e("TAG", "mo4572p0: NWrk 20 => " + stateCode);
        // Passes codes 1 to 4 through unchanged. Any other state, which the default case turns
        // into 0, becomes 7, so an unknown state goes back to the hub list.
        int result = 1;
        if (stateCode != 1) {
            result = 2;
            if (stateCode != 2) {
                result = 3;
                if (stateCode != 3) {
                    result = 4;
                    if (stateCode != 4) {
                        return 7;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Shows the in-app permission dialog. Its second callback sets the voice flags and opens this
     * app's system settings page so the user can grant the mic there.
     */
    public void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, StyleRes.DialogStyleAndroid);
        builder.n(StringResourceIds.permission_required);
        builder.e(StringResourceIds.permission_mic_hint_text_android)
                .setPositiveButton(StringResourceIds.open_permission, (dialogInterface, which) -> onOpenPermissionClick(dialogInterface, which))
                .setNegativeButton(StringResourceIds.dont_use_voice_search, (dialogInterface, which) -> dialogInterface.cancel());
        new PermissionDialog(this, getString(StringResourceIds.allow_permission), getString(StringResourceIds.permission_mic_hint_text_android),
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        AppState.voiceSearchActive = true;
                        AppState.voiceSearchStopped = false;
                        RemoteActivity_Android.this.openAppSettings();
                        return null;
                    }
                }).show();
    }

    @Override
    public void onSessionAborted() {
    }

    /**
     * Cancels a pending keep-alive-off and sends keep-alive-on right away.
     */
    public void scheduleUpdate() {
        this.keepAliveHandler.removeCallbacksAndMessages(null);
        this.keepAliveHandler.sendEmptyMessage(1);
    }

    /**
     * Each press is sent as two events, action 0 (down) then action 1 (up), through the
     * controller. With no controller nothing is sent and no error is raised.
     */
    public void sendKeyPress(int keyCode) {
        if (this.remoteController != null) {
            this.remoteController.sendKey(keyCode, 0);
            this.remoteController.sendKey(keyCode, 1);
        }
    }

    @Override
    public void onNetworkAvailabilityChange(boolean isOnline) {
        Log.e(logTag, "onInternetConnectivityChanged: " + isOnline);
        if (isOnline) {
            this.onNetworkAvailable();
            return;
        }
        this.disableControls();
    }

    public void setRemoteController(RemoteController controller) {
        this.remoteController = controller;
    }

    /**
     * Opens the system app-details page for this package, built from a package: URI.
     */
    void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void onSavedDeviceSelected(SavedDevice savedDevice) {
        releaseConnection();
        SavedDeviceStore.saveDevice(this, savedDevice);
        startClientListenerService();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Passing null to super skips restoring saved state, so fragments from an earlier instance
        // are not brought back.
        super.onCreate(null);
        setContentView(LayoutRes.new_android_tv_remote);
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, which keeps the display awake
        // while the remote is open.
        getWindow().addFlags(128);
        selectedDevice = getIntent().getStringExtra("selected_device");
        FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_SMART_TV_REMOTE_OPEN.name());
        keypadTab = (LinearLayout) findViewById(ViewIds.llKeypad);
        mousepadTab = (LinearLayout) findViewById(ViewIds.llMousepad);
        circleTab = (LinearLayout) findViewById(ViewIds.llShowCircle);
        searchLayout = (RelativeLayout) findViewById(ViewIds.searchLayout);
        imeInterceptView = (ImeInterceptView) findViewById(ViewIds.ime_intercept_);
        // The first touch makes the intercept view focusable so it can take the keyboard.
        // Returning false lets the view handle the touch as usual.
        imeInterceptView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                return false;
            }
        });
        imeInterceptView.setmInterceptor(imeInterceptor);
        activeImeView = imeInterceptView;
        // The circle tab shows the D-pad circle and hides the other panels. Any composing text is
        // dropped, or the keyboard is hidden after a delay when there is no intercept view.
        circleTab.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                selectTab(circleTab);
                ImeInterceptView interceptView = imeInterceptView;
                if (interceptView != null) {
                    interceptView.clearComposition();
                } else {
                    hideKeyboardDelayed(RemoteActivity_Android.this);
                }
                mouseLayout.setVisibility(View.GONE);
                dialpadLayout.setVisibility(View.GONE);
                circleLayout.setVisibility(View.VISIBLE);
            }
        });
        UiUtils.setStatusBarColor(this, ContextCompat.d(this, ColorResources.remote_actionbar_bg));
        remoteDao = new RemoteDao(this);
        remoteData = getIntent().getStringExtra("remote_data");
        Log.e(logTag, "onCreate: charSequence2 " + remoteData);
        AnalyticsLogger.setScreen("RemoteActivity_Android");
        AnalyticsLogger.logTvNewEvent("openRemoteActivity_Android");
        AnalyticsLogger.logEvent("RemoteActivity_Android", "RemoteActivity_Android");
        AnalyticsLogger.logSessionStart();
        currentFragment = f0().h0(ViewIds.content);
        speechOrbView = (SpeechOrbView) findViewById(ViewIds.mic_btn_android);
        speechOrbView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                onMicToggle();
                vibrator.vibrate(5L);
            }
        });
        trackpadView = (TrackpadView) findViewById(ViewIds.trackpad_android);
        trackpadView.setListener(trackpadListener);
        new Handler(Looper.getMainLooper());
        vibrator = (Vibrator) getSystemService("vibrator");
        ((ImageView) findViewById(ViewIds.iv_back)).setOnClickListener(view -> onBackClick(view));
        dialpadButton = (ImageView) findViewById(ViewIds.btn_dialpad2_android);
        ImageView mouseView = (ImageView) findViewById(ViewIds.btn_mouse_android);
        ((TextView) findViewById(ViewIds.tv_rate_title)).setSelected(true);
        mouseButton = mouseView;
        // Toggles between the mouse pad and the circle. The dialpad is hidden either way, and the
        // soft keyboard is hidden right away.
        mouseView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                selectTab(mousepadTab);
                ImeInterceptView interceptView = imeInterceptView;
                if (interceptView != null) {
                    interceptView.clearComposition();
                } else {
                    hideKeyboardDelayed(RemoteActivity_Android.this);
                }
                hideKeyboard(RemoteActivity_Android.this);
                vibrator.vibrate(5L);
                if (mouseLayout.getVisibility() == View.VISIBLE) {
                    dialpadLayout.setVisibility(View.GONE);
                    circleLayout.setVisibility(View.VISIBLE);
                    mouseLayout.setVisibility(View.GONE);
                } else {
                    mouseLayout.setVisibility(View.VISIBLE);
                    dialpadLayout.setVisibility(View.GONE);
                    circleLayout.setVisibility(View.GONE);
                }
            }
        });
        // Toggles between the dialpad and the circle, and always hides the mouse pad.
        dialpadButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                selectTab(keypadTab);
                ImeInterceptView interceptView = imeInterceptView;
                if (interceptView != null) {
                    interceptView.clearComposition();
                } else {
                    hideKeyboardDelayed(RemoteActivity_Android.this);
                }
                vibrator.vibrate(5L);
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
            }
        });
        circleLayout = (RelativeLayout) findViewById(ViewIds.ll_circle_android);
        fragmentLayout = (RelativeLayout) findViewById(ViewIds.fragmentandroid);
        mainLayout = (ConstraintLayout) findViewById(ViewIds.llmain1_android);
        barLayout = (RelativeLayout) findViewById(ViewIds.ll_bar2_android);
        bottomBarLayout = (ConstraintLayout) findViewById(ViewIds.llbar3_android);
        remoteLayout = (LinearLayout) findViewById(ViewIds.loutMain_remote);
        ratingLayout = (ConstraintLayout) findViewById(ViewIds.cl_rating);
        mRatingBar = (RatingBar) findViewById(ViewIds.mRating);
        // An app already marked as rated starts with the rating strip hidden.
        if (PrefKeys.getBooleanOrDefault(this, "APP_RATED", false)) {
            PremiumStatus.isFreeUser();
            ratingLayout.setVisibility(View.GONE);
        } else if (!deviceConnected) {
            PremiumStatus.isFreeUser();
        }
        mRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onRatingChanged(ratingBar, rating, fromUser));
        // The remote stays invisible until onAuthorized or onNewRemoteConnected shows it.
        remoteLayout.setVisibility(View.INVISIBLE);
        mouseLayout = (RelativeLayout) findViewById(ViewIds.ll_mouse_android);
        dialpadLayout = (LinearLayout) findViewById(ViewIds.ll_dialpad_android);
        RelativeLayout rightLayout = (RelativeLayout) findViewById(ViewIds.ll_right_android);
        RelativeLayout leftLayout = (RelativeLayout) findViewById(ViewIds.ll_left_android);
        powerButton = (Button) findViewById(ViewIds.powerOff_android);
        tvButton = (TextView) findViewById(ViewIds.tv_android);
        appsButton = (TextView) findViewById(ViewIds.apps_android);
        channelUpButton = (ImageView) findViewById(ViewIds.iv_channel_up_android);
        channelDownButton = (ImageView) findViewById(ViewIds.iv_channel_down_android);
        okButton = (TextView) findViewById(ViewIds.ok_android);
        upButton = (LinearLayout) findViewById(ViewIds.iv_ok_up_android);
        leftButton = (LinearLayout) findViewById(ViewIds.iv_Ok_left_android);
        rightButton = (LinearLayout) findViewById(ViewIds.iv_ok_right_android);
        reconnectButton = (ImageView) findViewById(ViewIds.iv_reconnect);
        backButton = (TextView) findViewById(ViewIds.back_button_android);
        downButton = (LinearLayout) findViewById(ViewIds.iv_ok_down_android);
        homeButton = (Button) findViewById(ViewIds.buttonHome_android);
        inputButton = (TextView) findViewById(ViewIds.buttonInput_android);
        volumeUpView = (ImageView) findViewById(ViewIds.iv_volume_up_android);
        volumeDownView = (ImageView) findViewById(ViewIds.iv_volume_down_android);
        playButton = (ImageView) findViewById(ViewIds.play_button_android);
        previousButton = (ImageView) findViewById(ViewIds.previous_android);
        nextButton = (ImageView) findViewById(ViewIds.next_android);
        rewindButton = (ImageView) findViewById(ViewIds.freverse_android);
        forwardButton = (ImageView) findViewById(ViewIds.fforward_android);
        keyboardTab = (LinearLayout) findViewById(ViewIds.keyboard_android);
        numberButtons[0] = (Button) findViewById(ViewIds.button0_android);
        numberButtons[1] = (Button) findViewById(ViewIds.button1_android);
        numberButtons[2] = (Button) findViewById(ViewIds.button2_android);
        numberButtons[3] = (Button) findViewById(ViewIds.button3_android);
        numberButtons[4] = (Button) findViewById(ViewIds.button4_android);
        numberButtons[5] = (Button) findViewById(ViewIds.button5_android);
        numberButtons[6] = (Button) findViewById(ViewIds.button6_android);
        numberButtons[7] = (Button) findViewById(ViewIds.button7_android);
        numberButtons[8] = (Button) findViewById(ViewIds.button8_android);
        numberButtons[9] = (Button) findViewById(ViewIds.button9_android);
        muteButton = (ImageView) findViewById(ViewIds.mute);
        // The keyboard tab starts disabled until a remote connects and enables it.
        if (!controlsEnabled) {
            keyboardTab.setEnabled(false);
        }
        inputButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                sendKeyPress(KeypressEvent.Input.getKeyValue());
                vibrator.vibrate(5L);
            }
        });
        volumeUpView.setOnClickListener(volumeClickListener);
        volumeDownView.setOnClickListener(volumeClickListener);
        muteButton.setOnClickListener(muteClickListener);
        playButton.setOnClickListener(playPauseClickListener);
        nextButton.setOnClickListener(nextClickListener);
        previousButton.setOnClickListener(prevClickListener);
        rewindButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                sendKeyPress(KeypressEvent.Rewind.getKeyValue());
                vibrator.vibrate(5L);
            }
        });
        forwardButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                sendKeyPress(KeypressEvent.Forward.getKeyValue());
                vibrator.vibrate(5L);
            }
        });
        // Opens the text-entry panel. It makes the intercept view active and visible, hides the
        // other panels, and closes the system keyboard right away.
        keyboardTab.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                selectTab(keyboardTab);
                activeImeView = imeInterceptView;
                activeImeView.setVisibility(View.VISIBLE);
                hideKeyboard(RemoteActivity_Android.this);
                dialpadLayout.setVisibility(View.GONE);
                circleLayout.setVisibility(View.GONE);
                mouseLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
            }
        });
        okButton.setOnClickListener(view -> onEnterClick(view));
        upButton.setOnClickListener(view -> onUpClick(view));
        leftButton.setOnClickListener(view -> onLeftClick(view));
        rightButton.setOnClickListener(view -> onRightClick(view));
        downButton.setOnClickListener(view -> onDownClick(view));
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
        powerButton.setOnClickListener(view -> onTvPowerClick(view));
        // Registered here and unregistered in onDestroy; network changes arrive in
        // onNetworkAvailabilityChange.
        connectivityMonitor = ConnectivityMonitor.getInstance();
        connectivityMonitor.register(this);
        reconnectButton.setOnClickListener(view -> onReconnectClick(view));
        new ColorDrawable(0);
        // Tapping the premium ad opens the subscription screen with the "UNIVERSAL_REMOTE" source.
        findViewById(ViewIds.iv_premium_ad).setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                SubscriptionUtilsKt.openPremiumScreen(RemoteActivity_Android.this, "UNIVERSAL_REMOTE");
            }
        });
        collapseAdLayout = (FrameLayout) findViewById(ViewIds.collapse_ad);
        loadCollapseAd();
        registerKeyboardListener();
    }

    @Override
    public void onDestroy() {
        hideImeInterface();
        this.imeSource = null;
        if (this.serviceBound) {
            unbindService(this.serviceConnection);
            this.serviceBound = false;
        }
        // The service reference is dropped only when the check passes. Unbinding happens above
        // regardless of network.
        if (this.clientService != null && NetworkUtils.isInternetAvailable(this)) {
            ClientListenerService.isServiceRunning(this);
            this.clientService = null;
        }
        connectivityMonitor.unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != 24 && keyCode != 25) {
            return super.onKeyDown(keyCode, event);
        }
        ClientListenerService service = this.clientService;
        if (service != null && this.deviceConnected) {
            service.sendKey(keyCode, 0);
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode != 24 && keyCode != 25) {
            return super.onKeyUp(keyCode, event);
        }
        ClientListenerService service = this.clientService;
        if (service != null && this.deviceConnected) {
            service.sendKey(keyCode, 1);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            for (int index = 0; index < permissions.length; index++) {
                if (permissions[index].equals("android.permission.RECORD_AUDIO") && grantResults[index] == -1) {
                    showPermissionDialog();
                }
                if (permissions[index].equals("android.permission.RECORD_AUDIO") && grantResults[index] == 0) {
                    startVoiceSearch();
                } else {
                    int result = grantResults[index];
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResumed = true;
        if (this.clientService != null) {
            scheduleUpdate();
        }
        checkPremiumAd();
        Log.e("TAG", "onResume: " + getStatus());
        handleConnectionStatus(getStatus());
        // The mute button's icon tells free users that mute needs premium; MuteClickListener
        // enforces that.
        if (PremiumStatus.isFreeUser()) {
            this.muteButton.setBackgroundResource(DrawableIds.ic_android_mute_button_with_premium_icon);
        } else {
            this.muteButton.setBackgroundResource(DrawableIds.ic_android_mute_no_ads);
        }
        // The rating and ad check runs only once a device is connected.
        if (deviceConnected) {
            checkRateAndShowAd();
        }
        hideKeyboard(this);
    }

    /**
     * Without Wi-Fi, a retry dialog is shown. With Wi-Fi and a bound service, the saved device is
     * loaded and the service started again.
     */
    public void repeatCheckConnection() {
        Log.e("TAG", "onCreate: remote main thread");
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService("connectivity"))
                .getActiveNetworkInfo();
        boolean isWifi = false;
        if (activeNetworkInfo != null) {
            // Only a Wi-Fi connection counts as usable; mobile data is treated the same as no
            // network.
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                isWifi = true;
            }
        }
        Log.e(this.logTag, "repeatCheckConnection: mIsShowingDialog 1 -> " + AppState.dialogShowing);
        Log.e(this.logTag, "repeatCheckConnection: isWifi 1 -> " + isWifi);
        if (!isWifi) {
            // An earlier error dialog is closed before a new one is built, so only one stays
            // tracked in networkErrorDialog.
            Dialog dialog = this.networkErrorDialog;
            if (dialog != null && dialog.isShowing()) {
                AppState.dialogShowing = false;
                this.networkErrorDialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.b(false);
            builder.setTitle(getResources().getString(StringResourceIds.network_error));
            builder.f(getResources().getString(StringResourceIds.network_offline));
            builder.l(getString(StringResourceIds.retry), (dialogInterface, which) -> onRetryClick(activeNetworkInfo, dialogInterface, which));
            builder.setNegativeButton(StringResourceIds.cancel, (dialogInterface, which) -> onCancelClick(dialogInterface, which));
            // The AlertDialog is stored only so the retry paths can dismiss it. The
            // NetworkErrorDialog below is the one shown.
            this.networkErrorDialog = builder.create();
            new NetworkErrorDialog(this, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    return null;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Uses the network info captured before the dialog opened. On Wi-Fi the screen
                    // restarts; otherwise the check repeats and may show the dialog again.
                    if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        RemoteActivity_Android.this.restartActivity();
                        AppState.dialogShowing = false;
                    } else {
                        AppState.dialogShowing = false;
                        RemoteActivity_Android.this.networkErrorDialog.dismiss();
                        RemoteActivity_Android.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RemoteActivity_Android.this.repeatCheckConnection();
                            }
                        });
                    }
                    return null;
                }
            }).show();
            return;
        }
        Log.e(this.logTag, "repeatCheckConnection: mClientService " + this.clientService);
        ClientListenerService service = this.clientService;
        // Marks the service as having no connection before restarting it, so later status reads
        // see NO_CONNECTION until it reports again.
        if (service != null && service.status != null) {
            service.status = ClientListenerService.Status.NO_CONNECTION;
            Log.e("TAG", "repeatCheckConnection: context" + this);
            SavedDevice savedDevice = SavedDeviceStore.loadDevice(this);
            Log.e("TAG", "repeatCheckConnection: " + savedDevice);
            if (savedDevice != null) {
                // The saved device is written back unchanged, then the service is started again
                // with it.
                SavedDeviceStore.saveDevice(this, savedDevice);
                startClientListenerService();
            }
        }
    }

    @Override
    public void onPairingCodeEntered(String code) {
        ClientListenerService service = this.clientService;
        if (service != null) {
            service.sendText(code);
        }
        showConnectionFragment(false);
        this.pairingFragment.dismiss();
        updateConnectionState();
    }

    /**
     * Sets the voice flags before asking so the result handler knows a voice search is waiting.
     * The request code 1 must match onRequestPermissionsResult.
     */
    public void requestMicPermission() {
        AppState.voiceSearchActive = true;
        AppState.voiceSearchStopped = false;
        requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1);
    }

    /**
     * Shows pairing once. Unlike the other show methods it does not check for a finishing activity
     * itself, but showFragment still does.
     */
    public void showPairingFragment() {
        if (!(this.currentFragment instanceof PairingFragment)) {
            if (this.pairingFragment == null) {
                this.pairingFragment = new PairingFragment();
            }
            Log.e("TAG", "createAndShowPairingFragment: NWrk 58 => ");
            showFragment(this.pairingFragment, this.pairingFragment.toString());
        }
    }

    /**
     * Drops the current link. It marks the device disconnected, clears IME state, stops the
     * controller, unbinds, stops the service, then resets the trackpad and hides the keyboard
     * bridge.
     */
    public void releaseConnection() {
        this.deviceConnected = false;
        resetImeState();
        if (isRemoteConnected()) {
            this.remoteController.stop();
        }
        if (this.clientService != null) {
            clearPendingHide();
            if (this.serviceBound) {
                unbindService(this.serviceConnection);
                this.serviceBound = false;
                // The running service is stopped only when this activity had it bound; the check
                // further down covers the unbound case.
                if (ClientListenerService.isServiceRunning(this)) {
                    stopService(this.serviceIntent);
                }
            }
            this.clientService = null;
        }
        // Without keepServiceAlive, a running service is stopped. This can stop it a second time
        // after the stop above.
        if (!SavedDeviceStore.keepServiceAlive && ClientListenerService.isServiceRunning(this)) {
            stopService(this.serviceIntent);
        }
        this.trackpadView.reset();
        hideImeInterface();
    }

    /**
     * Highlights one of the four tabs and clears the other three. It hides the search panel and
     * the intercept view. Errors from a null activeImeView are swallowed, so the highlight change
     * always happens.
     */
    public void selectTab(LinearLayout layout) {
        searchLayout.setVisibility(View.GONE);
        circleTab.setBackground(null);
        keypadTab.setBackground(null);
        mousepadTab.setBackground(null);
        keyboardTab.setBackground(null);
        layout.setBackgroundResource(DrawableIds.ic_remote_control_selected_bg_new);
        try {
            activeImeView.clearComposition();
            activeImeView.clearFocus();
            imeInterceptView.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    @Override
    public void onConnectionCancelled() {
        ClientListenerService service = this.clientService;
        if (service != null) {
            service.cancelPairing();
        }
        this.pairingFragment.dismiss();
        showHubListFragment();
        dialpadLayout.setVisibility(View.GONE);
        circleLayout.setVisibility(View.VISIBLE);
        mouseLayout.setVisibility(View.GONE);
    }

    public void clearPairingState() {
    }

    /**
     * Completions from the device reach the local view only while a keyboard bridge is active.
     */
    public void showCompletions(CompletionInfo[] completions) {
        ImeInterceptView view = this.activeImeView;
        if (view != null) {
            view.displayCompletions(completions);
        }
    }

    public void setExtractedText(ExtractedText text) {
        this.extractedText = text;
    }

    /**
     * True when a saved device can be loaded from the store.
     */
    public boolean hasSavedDevice() {
        return SavedDeviceStore.loadDevice(this) != null;
    }

    public void showImeInterface() {
        setImeActive(true);
    }

    public void hideImeInterface() {
        setImeActive(false);
    }

    public void showSpeechOrb() {
        this.speechOrbView.show();
    }

    @Override
    public void showExitDialog() {
        new ExitDialog(this, () -> null, () -> onExitConfirmed()).show();
    }

    /**
     * Hides the keyboard after 500 ms. With no focused view a new throwaway View is used, whose
     * window token is null.
     */
    public void hideKeyboardDelayed(Activity activity) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
                View currentFocus = activity.getCurrentFocus();
                imm.hideSoftInputFromWindow((currentFocus == null ? new View(activity) : currentFocus)
                        .getWindowToken(), 0);
            }
        }, 500L);
    }

    public void hideSpeechOrb() {
        this.speechOrbView.hide();
    }

    /**
     * Receives every device event from the service and turns it into activity state changes.
     * Several callbacks end in updateConnectionState so the visible fragment follows the
     * connection.
     */
    class RemoteListener extends ClientListenerService.ClientListener {
        /**
         * Reset when the orb is shown or hidden and set by the first volume change after that.
         */
        private boolean soundLevelSeen = false;

        private void checkRate() {
            RemoteActivity_Android.this.checkRateAndShowAd();
        }

        private void checkSavedDevice() {
            RemoteActivity_Android.this.hasSavedDevice();
        }

        private void onDeviceReady(Device device) {
        }

        @Override
        public void onDataReceived(Device device, String data, Map extras, byte[] payload) {
        }

        @Override
        public void onStatusCode(Device device, int code) {
        }

        @Override
        public void onCommandResult(Device device, int code, Bundle extras) {
        }

        @Override
        public void onDeviceStateChanged(Device device, DeviceState newState) {
            if (newState.isConnected()) {
                ClientListenerService service = RemoteActivity_Android.this.clientService;
            }
        }

        @Override
        public void onCompletions(Device device, CompletionInfo[] completions) {
            RemoteActivity_Android.this.showCompletions(completions);
        }

        @Override
        public void onConnectionLost(Device device, int error) {
            Log.e("TAG", "mo4612f: ");
            RemoteActivity_Android.this.deviceConnected = false;
            RemoteActivity_Android.this.clearPairingState();
            RemoteActivity_Android.this.handleConnectionStatus(RemoteActivity_Android.this.getStatus());
        }

        @Override
        public void onAuthorized(Device device) {
            Log.e("TAG", "mo4613g: ");
            RemoteActivity_Android.this.deviceConnected = true;
            if (RemoteActivity_Android.this.isResumed) {
                RemoteActivity_Android.this.scheduleUpdate();
            }
            onDeviceReady(device);
            RemoteActivity_Android.this.remoteLayout.setVisibility(View.VISIBLE);
            RemoteActivity_Android.this.runOnUiThread(() -> checkRate());
            PrefKeys.setFlag(RemoteActivity_Android.this, PrefKeys.KEY_FIRST_TIME_CONNECTED, true);
        }

        @Override
        public void onStateChanged(Device device) {
            RemoteActivity_Android.this.updateConnectionState();
        }

        @Override
        public void onNewRemoteConnected(Device device) {
            Log.e(RemoteActivity_Android.this.logTag, "onConnected:new remote " + RemoteActivity_Android.this.remoteData);
            RecentRemote remote = new RecentRemote();
            String data = RemoteActivity_Android.this.remoteData;
            remote.remoteId = data;
            remote.remoteIndex = data;
            remote.remoteName = data;
            remote.remoteCompanyName = data;
            remote.remoteCategory = data;
            boolean isRemoteExist = RemoteActivity_Android.this.remoteDao.hasRemote(remote);
            Log.e(RemoteActivity_Android.this.logTag, "onConnected:new remote isRemoteExist : " + isRemoteExist);
            if (!isRemoteExist) {
                RemoteActivity_Android.this.remoteDao.insertRemote(remote);
                IndiaHomeScreen.Companion.setRemotesAdded(true);
            }
            AnalyticsLogger.logTvNewEvent("Connect_Device" + RemoteActivity_Android.this.remoteData);
            RemoteActivity_Android.this.remoteLayout.setVisibility(View.VISIBLE);
            RemoteActivity_Android.this.checkRateAndShowAd();
            RemoteActivity_Android.this.controlsEnabled = true;
            RemoteActivity_Android.this.powerButton.setEnabled(true);
            RemoteActivity_Android.this.mouseButton.setEnabled(true);
            RemoteActivity_Android.this.speechOrbView.setEnabled(true);
            RemoteActivity_Android.this.channelUpButton.setEnabled(true);
            RemoteActivity_Android.this.channelDownButton.setEnabled(true);
            RemoteActivity_Android.this.okButton.setEnabled(true);
            RemoteActivity_Android.this.upButton.setEnabled(true);
            RemoteActivity_Android.this.leftButton.setEnabled(true);
            RemoteActivity_Android.this.rightButton.setEnabled(true);
            RemoteActivity_Android.this.backButton.setEnabled(true);
            RemoteActivity_Android.this.downButton.setEnabled(true);
            RemoteActivity_Android.this.homeButton.setEnabled(true);
            RemoteActivity_Android.this.inputButton.setEnabled(true);
            RemoteActivity_Android.this.tvButton.setEnabled(true);
            RemoteActivity_Android.this.volumeUpView.setEnabled(true);
            RemoteActivity_Android.this.volumeDownView.setEnabled(true);
            RemoteActivity_Android.this.playButton.setEnabled(true);
            RemoteActivity_Android.this.previousButton.setEnabled(true);
            RemoteActivity_Android.this.nextButton.setEnabled(true);
            RemoteActivity_Android.this.rewindButton.setEnabled(true);
            RemoteActivity_Android.this.forwardButton.setEnabled(true);
            RemoteActivity_Android.this.keyboardTab.setEnabled(true);
            RemoteActivity_Android.this.muteButton.setEnabled(true);
            // Writes 2 under "android_rate_us_id" in the "android_rate_us" preferences on each new
            // connection.
            SharedPreferences.Editor editor = RemoteActivity_Android.this.getSharedPreferences("android_rate_us", MODE_PRIVATE).edit();
            editor.putInt("android_rate_us_id", 2);
            editor.apply();
            Toast toast = Toast.makeText(RemoteActivity_Android.this.getApplicationContext(),
                    RemoteActivity_Android.this.getString(StringResourceIds.connection_successful), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            RemoteActivity_Android.this.updateConnectionState();
        }

        @Override
        public void onSessionEnded(Device device) {
            RemoteActivity_Android.this.deviceConnected = false;
            RemoteActivity_Android.this.updateConnectionState();
            Log.e(RemoteActivity_Android.this.logTag, "onDisconnected:NWrk 54  => ");
        }

        @Override
        public void onBoolSignal(Device device, boolean enabled) {
        }

        @Override
        public void onDisconnectedNotice(Device device) {
            Log.e(RemoteActivity_Android.this.logTag, "onDisconnected:NWrk 53  => ");
            Context context = RemoteActivity_Android.this;
            RemoteActivity_Android.this.runOnUiThread(() -> Toast.makeText(context, context.getString(StringResourceIds.status_disconnected), Toast.LENGTH_LONG).show());
            FirebaseEventLogger.logEvent(RemoteActivity_Android.this, FbEvents.REMOTE_SMART_TV_CONNECTED.name());
            RemoteActivity_Android.this.deviceConnected = false;
            if (SavedDeviceStore.loadDevice(RemoteActivity_Android.this) != null) {
                if (RemoteActivity_Android.this.isResumed) {
                    RemoteActivity_Android.this.runOnUiThread(() -> checkSavedDevice());
                }
            }
            if (RemoteActivity_Android.this.isResumed) {
                RemoteActivity_Android.this.runOnUiThread(() -> updateConnectionState());
            }
            RemoteActivity_Android.this.runOnUiThread(() -> repeatCheckConnection());
        }

        @Override
        public void onError(Device device, Exception error) {
        }

        @Override
        public void onInputClosed(Device device) {
            RemoteActivity_Android.this.hideImeInterface();
        }

        @Override
        public void onPairingRequired(Device device) {
            Log.e("TAG", "onPairingRequireds: come here pair step 1 NWrk 52 => ");
            if (RemoteActivity_Android.this.isResumed) {
                RemoteActivity_Android.this.showPairingFragment();
                return;
            }
            RemoteActivity_Android.this.clearPairingState();
            ClientListenerService service = RemoteActivity_Android.this.clientService;
            if (service != null) {
                service.cancelPairing();
            }
        }

        @Override
        public void onEditorStarted(Device device, EditorInfo editor, boolean restarting, ExtractedText initialState) {
            RemoteActivity_Android.this.extractedText = initialState;
            RemoteActivity_Android.this.editorInfo = editor;
            RemoteActivity_Android.this.showImeInterface();
        }

        @Override
        public void onSpeechOrbShown(Device device) {
            this.soundLevelSeen = false;
            RemoteActivity_Android.this.showSpeechOrb();
        }

        @Override
        public void onSpeechOrbHidden(Device device) {
            this.soundLevelSeen = false;
            RemoteActivity_Android.this.hideSpeechOrb();
        }

        @Override
        public void onVolumeChanged(Device device, int volume) {
            RemoteActivity_Android.this.updateSoundLevel(volume);
            if (!this.soundLevelSeen) {
                this.soundLevelSeen = true;
            }
        }

        @Override
        public void onServiceLost() {
            RemoteActivity_Android.this.serviceConnection.onServiceDisconnected(null);
        }
    }

    /**
     * Bridges binding events to the activity: connect stores the service and its listener, and
     * disconnect clears them. Each ends in updateConnectionState.
     */
    class ClientServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            RemoteActivity_Android.this.clientService = ((ClientListenerService.LocalBinder) iBinder).getService();
            RemoteActivity_Android.this.clientService.registerListener(RemoteActivity_Android.this.clientListener);
            RemoteActivity_Android.this.serviceBound = true;
            // Status 6 makes getStatus read the live state from the service instead of a fixed
            // code.
            RemoteActivity_Android.this.connectionStatus = 6;
            RemoteActivity_Android.this.setRemoteController(RemoteActivity_Android.this.clientService);
            RemoteActivity_Android.this.updateConnectionState();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            RemoteActivity_Android.this.clientService = null;
            RemoteActivity_Android.this.serviceBound = false;
            RemoteActivity_Android.this.connectionStatus = 7;
            RemoteActivity_Android.this.setRemoteController(null);
            RemoteActivity_Android.this.updateConnectionState();
        }
    }

    /**
     * Center press and release are sent separately with key 23 (D-pad center), so a long press on
     * the trackpad is seen as held on the TV. Taps send a full down and up pair.
     */
    class TrackpadKeyListener implements TrackpadView.TrackpadListener {
        @Override
        public void onCenterDown() {
            RemoteController controller = RemoteActivity_Android.this.remoteController;
            if (controller != null) {
                controller.sendKey(23, 0);
            }
        }

        @Override
        public void onKeyTap(int key) {
            RemoteController controller = RemoteActivity_Android.this.remoteController;
            if (controller != null) {
                controller.sendKey(key, 0);
                RemoteActivity_Android.this.remoteController.sendKey(key, 1);
            }
        }

        @Override
        public void onCenterUp() {
            RemoteController controller = RemoteActivity_Android.this.remoteController;
            if (controller != null) {
                controller.sendKey(23, 1);
            }
        }
    }

    /**
     * Free users are sent to the premium screen; only premium users get the mute key and
     * vibration.
     */
    class MuteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (!PremiumStatus.isFreeUser()) {
                RemoteActivity_Android.this.sendKeyPress(KeypressEvent.Mute.getKeyValue());
                RemoteActivity_Android.this.vibrator.vibrate(5);
                return;
            }
            AnalyticsLogger.openPremiumScreen(RemoteActivity_Android.this);
        }
    }

    /**
     * One listener serves both volume buttons and picks the key by view id. Clicks from any other
     * view are ignored.
     */
    class VolumeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id != ViewIds.iv_volume_down_android) {
                if (id == ViewIds.iv_volume_up_android) {
                    RemoteActivity_Android.this.sendKeyPress(KeypressEvent.VolumeUp.getKeyValue());
                    RemoteActivity_Android.this.vibrator.vibrate(5);
                    return;
                }
                return;
            }
            RemoteActivity_Android.this.sendKeyPress(KeypressEvent.VolumeDown.getKeyValue());
            RemoteActivity_Android.this.vibrator.vibrate(5);
        }
    }

    /**
     * Alternates on each tap. When isPlaying is false it sends Pause, shows the pause icon and
     * sets isPlaying; the next tap sends Play and shows the other icon.
     */
    class PlayPauseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (RemoteActivity_Android.this.isPlaying) {
                RemoteActivity_Android.this.playButton.setImageResource(DrawableIds.ic_remote_control_small_btn_next);
                RemoteActivity_Android.this.sendKeyPress(KeypressEvent.Play.getKeyValue());
                RemoteActivity_Android.this.vibrator.vibrate(5);
                RemoteActivity_Android.this.isPlaying = false;
                return;
            }
            RemoteActivity_Android.this.playButton.setImageResource(DrawableIds.ic_remote_control_small_btn_pause);
            RemoteActivity_Android.this.sendKeyPress(KeypressEvent.Pause.getKeyValue());
            RemoteActivity_Android.this.vibrator.vibrate(5);
            RemoteActivity_Android.this.isPlaying = true;
        }
    }

    class NextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            RemoteActivity_Android.this.sendKeyPress(KeypressEvent.Next.getKeyValue());
            RemoteActivity_Android.this.vibrator.vibrate(5);
        }
    }

    class PrevClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            RemoteActivity_Android.this.sendKeyPress(KeypressEvent.Prev.getKeyValue());
            RemoteActivity_Android.this.vibrator.vibrate(5);
        }
    }

    /**
     * Re-dispatches the status on a connectivity broadcast that reports a network, but only while
     * not connected and with no saved device.
     */
    class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && !intent.getBooleanExtra("noConnectivity", false) && RemoteActivity_Android.this.getStatus() != 1 && !RemoteActivity_Android.this.hasSavedDevice()) {
                RemoteActivity_Android.this.handleConnectionStatus(RemoteActivity_Android.this.getStatus());
            }
        }
    }

    /**
     * Input connection for the intercept view. Each edit call is forwarded to the controller,
     * returning false or null when there is none. The calls it does not forward report false.
     */
    class ImeInputConnection implements ImeInterceptView.ImeInterceptor {
        @Override
        public boolean beginBatchEdit() {
            RemoteController controller = RemoteActivity_Android.this.remoteController;
            if (controller == null) {
                return false;
            }
            controller.beginBatchEdit();
            return true;
        }

        @Override
        public boolean commitCompletion(CompletionInfo completion) {
            RemoteController controller = RemoteActivity_Android.this.remoteController;
            if (controller == null) {
                return false;
            }
            controller.commitCompletion(completion);
            return true;
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            RemoteController controller = RemoteActivity_Android.this.remoteController;
            if (controller == null) {
                return false;
            }
            controller.commitText(text, newCursorPosition);
            return true;
        }

        @Override
        public boolean deleteSurroundingText(int leftLength, int rightLength) {
            RemoteController controller = RemoteActivity_Android.this.remoteController;
            if (controller == null) {
                return false;
            }
            controller.deleteSurroundingText(leftLength, rightLength);
            return true;
        }

        @Override
        public boolean endBatchEdit() {
            RemoteController controller = RemoteActivity_Android.this.remoteController;
            if (controller == null) {
                return false;
            }
            controller.endBatchEdit();
            return true;
        }

        @Override
        public boolean finishComposingText() {
            RemoteController controller = RemoteActivity_Android.this.remoteController;
            if (controller == null) {
                return false;
            }
            controller.finishComposingText();
            return true;
        }

        @Override
        public int getCursorCapsMode(int reqModes) {
            RemoteController controller = RemoteActivity_Android.this.remoteController;
            if (controller != null) {
                return controller.getCursorCapsMode(reqModes);
            }
            return 0;
        }

        @Override
        public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
            RemoteController controller = RemoteActivity_Android.this.remoteController;
            if (controller != null) {
                return controller.getExtractedText(request, flags);
            }
            return null;
        }

        @Override
        public CharSequence getSelectedText(int flags) {
            RemoteController controller = RemoteActivity_Android.this.remoteController;
            if (controller != null) {
                return controller.getSelectedText(flags);
            }
            return null;
        }

        @Override
        public CharSequence getTextAfterCursor(int length, int flags) {
            RemoteController controller = RemoteActivity_Android.this.remoteController;
            if (controller != null) {
                return controller.getTextAfterCursor(length, flags);
            }
            return null;
        }

        @Override
        public CharSequence getTextBeforeCursor(int length, int flags) {
            RemoteController controller = RemoteActivity_Android.this.remoteController;
            if (controller != null) {
                return controller.getTextBeforeCursor(length, flags);
            }
            return null;
        }

        @Override
        public boolean performContextMenuAction(int id) {
            if (RemoteActivity_Android.this.activeImeView == null) {
                return false;
            }
            // Only cut and paste are handled, and only with an active view. The whole local text
            // is sent as composing text so the remote editor matches what changed locally.
            if (id != android.R.id.cut && id != android.R.id.paste) {
                return false;
            }
            // Resend the whole local text to the remote editor.
            setComposingRegion(0, 99999);
            setComposingText(RemoteActivity_Android.this.activeImeView.getText(), 99999);
            finishComposingText();
            ImeInterceptView view = RemoteActivity_Android.this.activeImeView;
            // Moves the local cursor to the end of the text just sent.
            view.setSelection(view.getText().length());
            return true;
        }

        @Override
        public boolean performEditorAction(int editorAction) {
            RemoteController controller = RemoteActivity_Android.this.remoteController;
            if (controller == null) {
                return false;
            }
            controller.performEditorAction(editorAction);
            return true;
        }

        @Override
        public boolean requestCursorUpdates(int cursorUpdateMode) {
            RemoteController controller = RemoteActivity_Android.this.remoteController;
            if (controller == null) {
                return false;
            }
            controller.requestCursorUpdates(cursorUpdateMode);
            return true;
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getKeyCode() != 4) {
                RemoteController controller = RemoteActivity_Android.this.remoteController;
                if (controller != null) {
                    controller.sendKey(event.getKeyCode(), event.getAction());
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setComposingRegion(int start, int end) {
            RemoteController controller = RemoteActivity_Android.this.remoteController;
            if (controller == null) {
                return false;
            }
            controller.setComposingRegion(start, end);
            return true;
        }

        @Override
        public boolean setComposingText(CharSequence text, int newCursorPosition) {
            RemoteController controller = RemoteActivity_Android.this.remoteController;
            if (controller == null) {
                return false;
            }
            controller.setComposingText(text, newCursorPosition);
            return true;
        }

        @Override
        public boolean setSelection(int start, int end) {
            RemoteController controller = RemoteActivity_Android.this.remoteController;
            if (controller == null) {
                return false;
            }
            controller.setSelection(start, end);
            return true;
        }

        /**
         * Meta key states are not supported; false reports that nothing was done.
         */
        @Override
        public boolean clearMetaKeyStates(int states) {
            return false;
        }

        @Override
        public void closeConnection() {
        }

        @Override
        public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
            return false;
        }

        @Override
        public boolean commitCorrection(CorrectionInfo correctionInfo) {
            return false;
        }

        @Override
        public boolean deleteSurroundingTextInCodePoints(int leftLength, int rightLength) {
            return false;
        }

        @Override
        public Handler getHandler() {
            return null;
        }

        @Override
        public boolean performPrivateCommand(String action, Bundle data) {
            return false;
        }

        @Override
        public boolean reportFullscreenMode(boolean enabled) {
            return false;
        }
    }
}
