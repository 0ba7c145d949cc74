/*
 * Runs a network remote for a TV found through Connect SDK discovery. onCreate starts discovery
 * for WebOSTVService over SSDP, shows WifiDeviceListFragment and leaves every control disabled.
 * onDeviceSelected connects the chosen device, and DeviceListenerImpl then shows the confirm or
 * PIN dialog when pairing is requested. Once the device is ready, handleDeviceConnected calls
 * setDevice, which reads each capability and lets enableControls bind and enable the views
 * according to what the device reports. The device and several controls live in static fields with
 * static getters, so they outlive one activity instance until disconnectDevice, closeActivity or a
 * disconnect callback clears the device. Text typed in the edit field is diffed against the
 * previous text and sent as deletes and inserts, and touches on the trackpad view become mouse
 * moves, clicks and scrolls.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.wifi;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import androidx.fragment.app.FragmentTransaction;

import com.connectsdk.core.TextInputStatusInfo;
import com.connectsdk.core.TextInputStatusInfo.TextInputType;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.WebOSTVService;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.TextInputControl.TextInputStatusListener;
import com.connectsdk.service.capability.ToastControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.WebAppLauncher;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.ixsavo.control.universal.forall.tv.DrawableIds;
import com.ixsavo.control.universal.forall.tv.DrawableRes;
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader;
import com.ixsavo.control.universal.forall.tv.db.RecentRemote;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.StringIds;
import com.ixsavo.control.universal.forall.tv.StyleRes;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;
import com.ixsavo.control.universal.forall.tv.utilities.FbEvents;
import com.ixsavo.control.universal.forall.tv.R;

import app.util.AppState;
import app.util.OnClickCallback;

import util.InternetChecker;
import util.ConnectivityListener;

import app.db.RemoteDao;

import callback.DeviceListener;

import app.dialogs.ExitDialog;
import app.dialogs.NetworkRetryDialog;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

import model.LastEntry;


import billing.PremiumStatus;

import app.prefs.PrefKeys;

import app.rating.RateDialogHelper;
import app.rating.RatingPrompt;

import app.subscription.SubscriptionUtilsKt;

import util.AppHelper;
import util.FirebaseEventLogger;
import util.NetworkUtils;
import util.UiUtils;

/**
 * Listens for internet changes through ConnectivityListener, which is registered with
 * InternetChecker in onCreate and removed in onDestroy. It receives the chosen device through the
 * DeviceListener callback onDeviceSelected.
 */
public class LgWebOsTv extends BackBaseActivity
        implements ConnectivityListener, DeviceListener {
    /**
     * Name of the private preferences file that holds the last pairing code. onCreate reads it and
     * DeviceListenerImpl.onDeviceReady writes it back.
     */
    private static final String SAVE_PAIRING_CODE = "save_pairing_code_";
    /**
     * Key inside that file. A missing entry reads as an empty string, which onDeviceSelected and
     * onPairingRequired treat as meaning no saved code.
     */
    private static final String SAVE_PAIRING_CODE_ID = "save_pairing_code_id_";
    /**
     * Static, so a device held here outlives this activity instance. onCreate goes through
     * disconnectDevice, which disconnects and drops any device still held before the UI is wired.
     */
    public static ConnectableDevice connectedDevice;
    /**
     * Static and exposed by getTvControl. setDevice sets and clears it together with the other
     * controls, and the channel icons read it when tapped.
     */
    public static TVControl tvControl;
    private static MediaPlayer mediaPlayer;
    private static Launcher launcher;
    private static WebAppLauncher webAppLauncher;
    public TextView okText;
    public ConnectableDeviceListener deviceListener = new DeviceListenerImpl();
    public ImageView volumeUpIcon;
    public Button powerOffButton;
    public CheckBox muteBox;
    public Button playButton;
    public Button rewindButton;
    public Button forwardButton;
    public ImageView volumeDownIcon;
    /**
     * Indexed by digit. numberButtons[d] is bound in onCreate and, when the device reports
     * KeyControl.KeyCode, sends NUM_d.
     */
    public Button[] numberButtons = new Button[10];
    public TextView clickButton;
    public View trackpadView;
    public TextView openKeyboardButton;
    public ExternalInputControl externalInputControl;
    public MouseControl mouseControl;
    public String savedPairingCode;
    public Button allAppsButton;
    public Button allChannelsButton;
    public LaunchSession inputSession;
    /**
     * The twenty views that enableControls and disableAllControls enable and disable as one group.
     * muteBox fits in this array because CheckBox is a Button subclass.
     */
    public Button[] allButtons;
    public ImageView okDownIcon;
    public ImageView okUpIcon;
    public ImageView okLeftIcon;
    public ImageView okRightIcon;
    public ImageView channelUpIcon;
    public ImageView channelDownIcon;
    public Button homeButton;
    public Button backButton;
    public Button inputButton;
    /**
     * Overwritten with a label by each handler that sends a command. The handlers in this class
     * only write it.
     */
    public LastEntry lastEntry;
    public WifiDeviceListFragment deviceListFragment;
    /**
     * Gesture state that TouchpadListener keeps across calls. isTouching runs from ACTION_DOWN to
     * ACTION_UP. isDragging starts once the finger has moved more than 10 px on both axes.
     * isMultiTouch stays set from the first event with two or more pointers until ACTION_UP.
     */
    boolean isTouching = false;
    boolean isDragging = false;
    boolean isMultiTouch = false;
    /**
     * Coordinates of the previous touch event, used for per-event deltas. Both are reset to NaN on
     * every ACTION_UP.
     */
    float lastX = Float.NaN;
    float lastY = Float.NaN;
    /**
     * Event time of the last ACTION_DOWN. It is compared with SystemClock.uptimeMillis, which uses
     * the same time base, to start auto-scroll once a two-finger drag passes one second.
     */
    long lastTouchTime = 0;
    /**
     * Runs ScrollTask on its own background thread. autoScrollTask is non-null exactly while a
     * task is scheduled, which stops a second task from starting.
     */
    Timer scrollTimer = new Timer();
    TimerTask autoScrollTask;
    /**
     * Offset from touch-down. It is written on the UI thread during a two-finger drag and read by
     * ScrollTask on each timer tick.
     */
    int scrollDx;
    int scrollDy;
    float touchDownX;
    float touchDownY;
    /**
     * Only ever set to false here, so TextInputListener adds TYPE_TEXT_FLAG_NO_SUGGESTIONS to
     * every text-class input type it builds.
     */
    boolean suggestionsEnabled = false;
    AlertDialog pairingDialog;
    AlertDialog pinDialog;
    /**
     * Starts as the saved code from preferences and is replaced by any PIN accepted in the dialog.
     * onDeviceReady writes it back to preferences.
     */
    String pairingCode;
    FrameLayout collapseAdContainer;
    MediaControl mediaControl;
    VolumeControl volumeControl;
    PowerControl powerControl;
    KeyControl keyControl;
    ServiceSubscription<?> muteSubscription;
    /**
     * Holds the subscription returned by subscribeMute in enableControls. disableAllControls
     * unsubscribes it and sets it to null, so a later enable starts a fresh one.
     */
    ServiceSubscription<?> volumeSubscription;
    String[] storagePermissions;
    RemoteDao remoteDao;
    String remoteData;
    /**
     * Set by every successful text-input status from the TV. onBackAction clears it before
     * closing.
     */
    boolean textInputActive = false;
    ConstraintLayout ratingLayout;
    ConstraintLayout mainLayout;
    private RatingBar ratingBar;
    Button dialpadButton;
    Button mouseButton;
    RelativeLayout mouseLayout;
    LinearLayout dialpadLayout;
    RelativeLayout rightLayout, leftLayout, circleLayout;
    EditText editField;
    /**
     * The eight arrow, channel and volume icons. They are ImageViews, so they are toggled
     * separately from allButtons.
     */
    private ImageView[] dpadIcons;
    private TextInputControl textInputControl;
    private ToastControl toastControl;
    private AlertDialog networkDialog;
    /**
     * InternetChecker singleton. This activity is added as a listener in onCreate and removed in
     * onDestroy.
     */
    private InternetChecker adManager;
    private String deviceName;
    /**
     * These listener instances are built once with the activity and reused each time
     * enableControls rebinds the views.
     */
    private VolumeControl.MuteListener muteListener = new MuteListenerImpl();
    private OnClickListener inputPickerListener = new InputPickerClickListener();
    private OnClickListener muteClickListener = new MuteClickListener();
    private OnClickListener volumeClickListener = new VolumeClickListener();
    private TextInputStatusListener textInputStatusListener = new TextInputListener();
    private OnClickListener dialpadClickListener = new DialpadClickListener();
    private OnClickListener mouseClickListener = new MouseClickListener();

    /**
     * Bound to clickButton only when the device reports KeyControl.OK. The null check still covers
     * keyControl being cleared by setDevice(null) after binding, because disableAllControls leaves
     * this listener attached.
     */
    private void onOkClick(View v) {
        if (keyControl != null) {
            keyControl.ok(null);
            lastEntry = new LastEntry(true, 200, "Clicked");
        }
    }

    /**
     * The button's selected state mirrors whether this code last asked to show or hide the
     * keyboard. It is bound only when a text input control exists but the device lacks
     * TextInputControl.Subscribe, so the user opens the keyboard by hand.
     */
    private void onKeyboardClick(View v) {
        if (!openKeyboardButton.isSelected()) {
            // Show keyboard immediately and set selected state
            openKeyboardButton.setSelected(true);

            // Ensure editField is focused before showing keyboard
            editField.requestFocus();

            // editField got focus just above, so getCurrentFocus returns it. The keyboard then
            // attaches to the field whose watcher forwards text to the TV.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_FORCED);
        } else {
            // Hide keyboard immediately and deselect
            openKeyboardButton.setSelected(false);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editField.getWindowToken(), 0);
        }
    }

    /**
     * Bound to okText in enableControls when the device reports KeyControl.KeyCode, after
     * setDevice has assigned keyControl.
     */
    private void onEnterClick(View v) {
        keyControl.sendKeyCode(KeyControl.KeyCode.ENTER, null);
    }

    /**
     * The four arrow handlers share one shape: send the key if keyControl is set, then record the
     * action in lastEntry. Each is bound only when its KeyControl.Up, Left, Right or Down
     * capability is present, and the icon is disabled otherwise.
     */
    private void onUpClick(View v) {
        if (keyControl != null) {
            keyControl.up(null);
            lastEntry = new LastEntry(true, 200, "UpClicked");
        }
    }

    private void onLeftClick(View v) {
        if (keyControl != null) {
            keyControl.left(null);
            lastEntry = new LastEntry(true, 200, "LeftClicked");
        }
    }

    private void onRightClick(View v) {
        if (keyControl != null) {
            keyControl.right(null);
            lastEntry = new LastEntry(true, 200, "RightClicked");
        }
    }

    private void onDownClick(View v) {
        if (keyControl != null) {
            keyControl.down(null);
            lastEntry = new LastEntry(true, 200, "DownClicked");
        }
    }

    /**
     * Bound only when the device reports KeyControl.Back. Otherwise enableControls disables
     * backButton.
     */
    private void onBackClick(View v) {
        if (keyControl != null) {
            keyControl.back(null);
        }
    }

    /**
     * Bound only when the device reports KeyControl.Home, after setDevice has assigned keyControl.
     */
    private void onHomeClick(View v) {
        Log.e("WifiTv",
                "enableButtons: clicked on home button :: " + keyControl.getKeyControl());
        keyControl.home(null);
        lastEntry = new LastEntry(true, 200, "HomeClicked");
    }

    /**
     * Each digit handler sends the matching NUM key code. enableControls binds all ten together
     * when the device reports KeyControl.KeyCode and disables all ten otherwise.
     */
    private void onDigit0Click(View v) {
        keyControl.sendKeyCode(KeyControl.KeyCode.NUM_0, null);
    }

    private void onDigit1Click(View v) {
        keyControl.sendKeyCode(KeyControl.KeyCode.NUM_1, null);
    }

    private void onDigit2Click(View v) {
        keyControl.sendKeyCode(KeyControl.KeyCode.NUM_2, null);
    }

    private void onDigit3Click(View v) {
        keyControl.sendKeyCode(KeyControl.KeyCode.NUM_3, null);
    }

    private void onDigit4Click(View v) {
        keyControl.sendKeyCode(KeyControl.KeyCode.NUM_4, null);
    }

    private void onDigit5Click(View v) {
        keyControl.sendKeyCode(KeyControl.KeyCode.NUM_5, null);
    }

    private void onDigit6Click(View v) {
        keyControl.sendKeyCode(KeyControl.KeyCode.NUM_6, null);
    }

    private void onDigit7Click(View v) {
        keyControl.sendKeyCode(KeyControl.KeyCode.NUM_7, null);
    }

    private void onDigit8Click(View v) {
        keyControl.sendKeyCode(KeyControl.KeyCode.NUM_8, null);
    }

    private void onDigit9Click(View v) {
        keyControl.sendKeyCode(KeyControl.KeyCode.NUM_9, null);
    }

    /**
     * lastEntry is written before the command is sent. The handler is bound only when the device
     * reports PowerControl.Off.
     */
    private void onPowerOffClick(View v) {
        lastEntry = new LastEntry(true, 200, "PowerOFF");
        powerControl.powerOff(null);
    }

    private void onAllChannelsClick(View v) {
        startActivity(new Intent(LgWebOsTv.this, ChannelList.class));
    }

    /**
     * The Unit return type lets ExitDialog take this as a Kotlin function reference, and Java
     * returns null for it. Every branch ends in closeActivity, and a set text-input flag is
     * cleared first.
     */
    private Unit onBackAction() {
        if (textInputActive) {
            textInputActive = false;
            if (NetworkUtils.isOnline(this) && PremiumStatus.isEnabled()) {
                closeActivity();
            } else {
                closeActivity();
            }
        } else {
            closeActivity();
        }
        return null;
    }

    /**
     * Starts the subscription purchase flow with this screen's source tag. onCreate binds the same
     * call again on iv_premium_ad.
     */
    private void onPremiumAdClick(View v) {
        SubscriptionUtilsKt.launchSubscription(this, "LG_WEB_OS_TV");
    }

    private void onBackIconClick(View v) {
        onBackPressedAction();
    }

    /**
     * Acts only on user changes. The rating is rounded before the check, so 3.5 stars becomes 4
     * and calls RateDialogHelper.rateApp, while 3.4 becomes 3 and shows a thanks toast. Either way
     * the app is marked rated in both the APP_RATED preference and RatingPrompt, and the rating
     * layout is hidden.
     */
    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
            PrefKeys.putBoolean(this, "APP_RATED", true);
            ratingLayout.setVisibility(View.GONE);
            new RatingPrompt(this).setRated();

            if (Math.round(rating) >= 4) {
                RateDialogHelper.rateApp(this);
            } else {
                Toast.makeText(this, getString(StringIds.thanks_for_your_valuable_feedback),
                        Toast.LENGTH_SHORT).show();
            }

            // setPremiumAdVisible hides the ad when passed true. So here the ad image is shown
            // only when premium status is enabled and the network is online.
            if (PremiumStatus.isEnabled() && NetworkUtils.isOnline(getApplicationContext())) {
                setPremiumAdVisible(false);
            } else {
                setPremiumAdVisible(true);
            }
        }
    }

    /**
     * netInfo is the value captured when the dialog was built, not a fresh reading. If that value
     * was Wi-Fi, the dialog just closes. Otherwise networkDialog is dismissed and the check runs
     * again on the UI thread, which may build a new dialog.
     */
    private void onRetryClick(NetworkInfo netInfo, DialogInterface dialogInterface, int i) {
        if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            dialogInterface.dismiss();
        } else {
            networkDialog.dismiss();

            runOnUiThread(this::repeatCheckConnection);
        }
    }

    /**
     * Clears the shared dialog flag before dismissing, then offers the exit dialog as a back press
     * would.
     */
    private void onNegativeClick(DialogInterface dialog, int which) {
        AppState.isShowingDialog = false;
        dialog.dismiss();
        onBackPressedAction();
    }

    /**
     * Retry callback of NetworkRetryDialog. repeatCheckConnection shows another dialog if there is
     * still no Wi-Fi.
     */
    private Unit onRetryAction() {
        runOnUiThread(this::repeatCheckConnection);
        return null;
    }

    /**
     * Cancel callback of NetworkRetryDialog. It clears the shared dialog flag and goes through the
     * exit dialog.
     */
    private Unit onCancelAction() {
        AppState.isShowingDialog = false;
        onBackPressedAction();
        return null;
    }

    /**
     * Cancel on the confirm-on-TV dialog logs a failed connect for deviceName. It then returns to
     * the device list through disconnectDevice.
     */
    private void onPairingDialogCancel(DialogInterface dialog, int which) {
        FirebaseEventLogger.logRemoteEvent(LgWebOsTv.this, "RTV_" + deviceName + "_FAILED");
        disconnectDevice();
    }

    /**
     * Cancel on the PIN dialog cancels pairing on the held device and swaps in a new
     * WifiDeviceListFragment so discovery results show again. It also hides the keyboard from the
     * PIN field.
     */
    private void onPinCancelClick(InputMethodManager imm, EditText et, View v) {
        FirebaseEventLogger.logRemoteEvent(LgWebOsTv.this, "RTV_" + deviceName + "_FAILED");

        if (pinDialog.isShowing()) {
            pinDialog.dismiss();
        }
        if (connectedDevice != null) {
            connectedDevice.cancelPairing();
        }

        deviceListFragment = new WifiDeviceListFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIds.content, deviceListFragment);
        transaction.commit();

        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * Blank input shows a toast and returns. Otherwise the text must be exactly 8 characters, the
     * most the dialog's LengthFilter lets in, so a 7-digit entry gets the same toast. An accepted
     * PIN is stored in pairingCode, so onDeviceReady will save it, and is sent to the device.
     */
    private void onPinOkClick(EditText et, InputMethodManager imm, View v) {
        if (et.getText().toString().trim().equals("")) {
            Toast.makeText(LgWebOsTv.this, getString(StringIds.please_enter_valid_text),
                    Toast.LENGTH_SHORT).show();
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
            return;
        } else if (et.getText().toString().length() == 8) {
            if (connectedDevice != null) {
                pairingCode = et.getText().toString().trim();
                connectedDevice.sendPairingKey(pairingCode);
                imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
            }
            if (pinDialog.isShowing()) {
                pinDialog.dismiss();
            }
            FirebaseEventLogger.logRemoteEvent(this, "RTV_" + deviceName + "_SUCCESS");
        } else {
            Toast.makeText(LgWebOsTv.this, getString(StringIds.please_enter_valid_text),
                    Toast.LENGTH_SHORT).show();
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }

    /**
     * Removes the listener first, then calls its onDeviceDisconnected directly. As a result
     * handleDeviceDisconnected dismisses the confirm dialog and clears the static device, even
     * though no SDK callback will arrive.
     */
    private void closeActivity() {
        AppHelper.logScreen("onBackAction WifiTv", "WifiTv");
        AppHelper.logEvent("onBP_LG_WifiTv");
        if (connectedDevice != null) {
            connectedDevice.removeListener(deviceListener);
            deviceListener.onDeviceDisconnected(connectedDevice);
        }
        AppHelper.onBackNavigation(this);
        finish();
    }

    /**
     * Passing true hides iv_premium_ad and passing false shows it. checkRateAndAd and
     * onRatingChanged pass false only when premium status is enabled and the network is online.
     */
    private void setPremiumAdVisible(boolean isPremiumOrNoInternet) {
        if (isPremiumOrNoInternet) {
            findViewById(ViewIds.iv_premium_ad).setVisibility(ImageView.GONE);
        } else {
            findViewById(ViewIds.iv_premium_ad).setVisibility(ImageView.VISIBLE);
        }
    }

    private void onResumeHook() {
    }

    /**
     * When the app is rated or no device is connected, the rating layout is hidden. In that case
     * the ad image is shown only when the device is connected, premium status is enabled and the
     * network is online, and hidden otherwise. When the app is unrated and a device is connected,
     * this branch changes nothing. Right after this call, onResume sets iv_premium_ad again from
     * PremiumStatus alone, and that setting is the one left on screen.
     */
    private void checkRateAndAd() {
        Log.e("TAG", "checkRateAndAd: isRated-=-=> " + new RatingPrompt(this).isRated());
        if (new RatingPrompt(this).isRated()
                || connectedDevice == null
                || !connectedDevice.isConnected()) {
            Log.e("TAG", "checkRateAndAd: " + "isRated ");
            ratingLayout.setVisibility(View.GONE);
            // Centralized ad logic
            if (connectedDevice != null
                    && connectedDevice.isConnected()
                    && PremiumStatus.isEnabled()
                    && NetworkUtils.isOnline(getApplicationContext())) {
                setPremiumAdVisible(false);
            } else {
                Log.e("TAG", "checkRateAndAd: " + "bdf");
                setPremiumAdVisible(true);
            }
        } else {
            Log.e("TAG", "checkRateAndAd:" + "isNotRated ");
        }

        // Always hide rating layout if rated and connected
        if (connectedDevice != null
                && connectedDevice.isConnected()
                && PrefKeys.getBoolean(this, "APP_RATED", false)) {
            ratingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * onCreate calls this before disconnectDevice, which puts deviceListFragment into the content
     * view, so the fragment must exist by then. A fragment that is already set is kept. The
     * confirm dialog's Okay button has no listener and only closes the dialog.
     */
    private void setupPairingDialogs() {
        // Initialize WifiDeviceListFragment if null
        if (deviceListFragment == null) {
            deviceListFragment = new WifiDeviceListFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(ViewIds.content, deviceListFragment);
            transaction.commit();
        }

        // Initialize pairingDialog
        pairingDialog =
                new AlertDialog.Builder(LgWebOsTv.this).setTitle("Pair with TV")
                        .setMessage("Please confirm the code on your TV")
                        .setPositiveButton("Okay", null)
                        .setNegativeButton("Cancel", (dialog, which) -> onPairingDialogCancel(dialog, which))
                        .create();

        // Initialize pinDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(LgWebOsTv.this, StyleRes.CustomDialogThemeForAndorid);
        // The PIN dialog uses a custom layout. Its own Cancel and OK buttons drive
        // onPinCancelClick and onPinOkClick instead of builder buttons.
        View dialogView = getLayoutInflater().inflate(LayoutRes.fragment_pairing_android, null);
        builder.setView(dialogView);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        EditText et = dialogView.findViewById(ViewIds.pairing_pin);
        // Caps input at 8 characters, the exact length onPinOkClick requires.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        Button cancelBtn = dialogView.findViewById(ViewIds.pairing_cancel);
        Button okBtn = dialogView.findViewById(ViewIds.pairing_ok);

        cancelBtn.setOnClickListener(v -> onPinCancelClick(imm, et, v));
        okBtn.setOnClickListener(v -> onPinOkClick(et, imm, v));

        pinDialog = builder.create();
    }


    public static ConnectableDevice getDevice() {
        return connectedDevice;
    }

    public static Launcher getLauncher() {
        return launcher;
    }

    public static TVControl getTvControl() {
        return tvControl;
    }

    private void loadCollapseBanner() {
        BannerAdLoader.loadBanner(this, collapseAdContainer, "collap_banner_all", true);
    }

    /**
     * Watches the visible window height after each layout pass, and the first pass only records a
     * baseline. A drop of more than 150 px from the previous pass counts as the keyboard opening,
     * for example 1800 to 1100. A rise of more than 150 px counts as it closing, for example 1100
     * back to 1800. Both cases hide the rating layout. Each pass is compared only with the one
     * before, so a resize made in steps of 150 px or less never triggers.
     */
    private void watchKeyboardVisibility() {
        final View decorView = getWindow().getDecorView();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect rect = new Rect();
            private int lastHeight = 0;

            @Override
            public void onGlobalLayout() {
                decorView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = rect.height();

                if (lastHeight == 0) {
                    lastHeight = screenHeight;
                    return;
                }

                int keypadHeightDiff = lastHeight - screenHeight;
                if (keypadHeightDiff > 150) {
                    Log.d("Pasha", "SHOW");
                    ratingLayout.setVisibility(View.GONE);
                } else if (lastHeight + 150 < screenHeight) {
                    Log.d("Pasha", "HIDE");
                    ratingLayout.setVisibility(View.GONE);
                }
                lastHeight = screenHeight;
            }
        });
    }

    /**
     * Wraps the base context with ViewPump, so views inflated in this activity pass through its
     * interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Only Wi-Fi counts as connected here, so on mobile data netInfo has another type and the
     * offline path runs. An AlertDialog is built and kept in networkDialog, but the dialog
     * actually shown is NetworkRetryDialog. Its retry and cancel actions go to onRetryAction and
     * onCancelAction.
     */
    public void repeatCheckConnection() {
        NetworkInfo netInfo =
                ((ConnectivityManager) getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
        boolean isWifi = netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI;

        Log.e("WifiTv", "repeatCheckConnection: mIsShowingDialog 1 -> " + AppState.isShowingDialog);
        Log.e("WifiTv", "repeatCheckConnection: isWifi 1 -> " + isWifi);

        if (!isWifi) {
            if (networkDialog != null && networkDialog.isShowing()) {
                AppState.isShowingDialog = false;
                networkDialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(StringIds.network_error));
            builder.setMessage(getResources().getString(StringIds.network_offline));
            builder.setPositiveButton(getString(StringIds.retry), (dialog, which) -> onRetryClick(netInfo, dialog, which));
            builder.setNegativeButton(StringIds.cancel, (dialog, which) -> onNegativeClick(dialog, which));
            networkDialog = builder.create();

            // Show custom NetworkRetryDialog instead
            if (!isFinishing() && networkDialog != null && !networkDialog.isShowing()) {
                // Marks the retry dialog as up in shared state. onNegativeClick and onCancelAction
                // clear the flag.
                AppState.isShowingDialog = true;
                NetworkRetryDialog dialog = new NetworkRetryDialog(
                        this,
                        () -> onRetryAction(),
                        () -> onCancelAction()
                );
                dialog.show();
            }
        } else {
            // With Wi-Fi present, a fresh list fragment replaces the old one only if a list is
            // currently added. A screen where the list was removed for a chosen device is left
            // alone.
            if (!isFinishing()
                    && deviceListFragment != null
                    && deviceListFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .replace(ViewIds.content, (deviceListFragment = new WifiDeviceListFragment()))
                        .commit();
            }
        }
    }

    /**
     * Puts a single zero-width space in the field instead of emptying it. With that character
     * present, a backspace on a field that looks empty still drops the text to length zero, which
     * KeyboardTextWatcher sends as a delete.
     */
    public void clearEditField() {
        editField.setText("\u200B");
    }

    /**
     * Passing null clears the instance and static controls and disables every control. Otherwise
     * each capability is read once from the new device before enableControls binds the UI.
     */
    public void setDevice(ConnectableDevice newDevice) {
        connectedDevice = newDevice;

        if (connectedDevice == null) {
            // Clear all controls
            mediaControl = null;
            tvControl = null;
            volumeControl = null;
            powerControl = null;
            keyControl = null;
            launcher = null;
            mediaPlayer = null;
            externalInputControl = null;
            mouseControl = null;
            textInputControl = null;
            disableAllControls();
            return;
        }

        // Set all controls only once from connectedDevice
        mediaControl = connectedDevice.getCapability(MediaControl.class);
        mediaPlayer = connectedDevice.getCapability(MediaPlayer.class);
        mouseControl = connectedDevice.getCapability(MouseControl.class);
        tvControl = connectedDevice.getCapability(TVControl.class);
        volumeControl = connectedDevice.getCapability(VolumeControl.class);
        powerControl = connectedDevice.getCapability(PowerControl.class);
        keyControl = connectedDevice.getCapability(KeyControl.class);
        externalInputControl = connectedDevice.getCapability(ExternalInputControl.class);
        textInputControl = connectedDevice.getCapability(TextInputControl.class);
        toastControl = connectedDevice.getCapability(ToastControl.class);
        webAppLauncher = connectedDevice.getCapability(WebAppLauncher.class);
        launcher = connectedDevice.getCapability(Launcher.class);


        // Enable all UI controls now that the device is set
        enableControls();
    }


    /**
     * Counts matching leading characters. ("hello", "help") gives 3, ("abc", "abcd") gives 3 (the
     * shorter length), and an empty string on either side gives 0. KeyboardTextWatcher uses it to
     * find how much of the old text to keep.
     */
    public int commonPrefixLength(String s1, String s2) {
        char[] a1 = s1.toCharArray();
        char[] a2 = s2.toCharArray();

        int lim = Math.min(a1.length, a2.length);
        for (int i = 0; i < lim; i++) {
            char c1 = a1[i];
            char c2 = a2[i];

            if (c1 != c2) {
                return i;
            }
        }

        return lim;
    }

    /**
     * Losing internet shows the list's no-Wi-Fi overlay and runs the Wi-Fi check, which shows the
     * retry dialog. Regaining it swaps in a new list fragment, only if a list is currently added,
     * and adds it to the back stack. commitAllowingStateLoss keeps the commit from throwing if the
     * callback arrives after state was saved.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        Log.e("WifiTv", "onInternetConnectivityChanged: " );
        if (!isConnected) {
            if (!isFinishing() && deviceListFragment != null && deviceListFragment.isAdded()) {
                deviceListFragment.noWifiOverlay.setVisibility(View.VISIBLE);
                deviceListFragment.deviceListLayout.setVisibility(View.GONE);
                deviceListFragment.noDevicesOverlay.setVisibility(View.GONE);
            }
            repeatCheckConnection();
        } else {
            if (!isFinishing() && deviceListFragment != null && deviceListFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .detach(deviceListFragment)
                        .replace(ViewIds.content, (deviceListFragment = new WifiDeviceListFragment()))
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Only disables the button; any listener already set stays attached.
     */
    public void disableButton(Button btn) {
        btn.setEnabled(false);
    }

    /**
     * Called from setDevice(null). Buttons lose their listeners and are disabled, while the D-pad
     * icons are only disabled and keep theirs; enableControls binds everything again. trackpadView
     * is used without a null check, so onCreate calls setDevice only after the views are found.
     */
    public void disableAllControls() {
        // Disable trackpad touch listener
        trackpadView.setOnTouchListener(null);

        // Disable all buttons
        if (allButtons != null) {
            for (Button button : allButtons) {
                Log.e("WifiTv", "disableButtons: id " + button.getId());
                button.setOnClickListener(null);
                button.setEnabled(false);
            }
        }


        // Disable D-Pad icons
        if (dpadIcons != null) {
            for (ImageView icon : dpadIcons) {
                icon.setEnabled(false);
            }
        }

        // Unsubscribe from mute changes
        if (muteSubscription != null) {
            muteSubscription.unsubscribe();
            muteSubscription = null;
        }

        // Unsubscribe from volume changes
        if (volumeSubscription != null) {
            volumeSubscription.unsubscribe();
            volumeSubscription = null;
        }
    }


    /**
     * This does nothing while the activity is finishing. If a device is held, it is disconnected
     * and forgotten, and the device list is shown. If none is held, a failure is logged, the
     * device list is shown and discovery results are read.
     */
    public void disconnectDevice() {
        if (isFinishing()) return;

        if (connectedDevice != null) {
            if (connectedDevice.isConnected()) {
                connectedDevice.disconnect();
            }
            // The listener is removed before the reference is dropped, so later callbacks from the
            // old device no longer reach this activity.
            connectedDevice.removeListener(deviceListener);
            connectedDevice = null;

            // Puts the existing deviceListFragment instance back in the content view rather than
            // creating a new one.
            getSupportFragmentManager().beginTransaction()
                    .replace(ViewIds.content, deviceListFragment)
                    .commit();
        } else {
            FirebaseEventLogger.logRemoteEvent(LgWebOsTv.this, "RTV_" + deviceName + "_FAILED");

            getSupportFragmentManager().beginTransaction()
                    .replace(ViewIds.content, deviceListFragment)
                    .commit();

            findCompatibleDevices();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Initialize ConnectSDK
        DiscoveryManager.init(getApplicationContext());

        // Initialize Universal Image Loader
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
        // Default display options: a launcher icon while loading, exact scaling, RGB_565 at 2
        // bytes per pixel instead of 4 for ARGB_8888, and caching in both memory and on disk.
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        options.showImageOnLoading(DrawableRes.ic_launcher);
        options.imageScaleType(ImageScaleType.EXACTLY);
        options.bitmapConfig(Bitmap.Config.RGB_565);
        options.cacheInMemory(true);
        options.cacheOnDisk(true);
        DisplayImageOptions defaultOptions = options.build();
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache, with file names hashed by
        // Md5FileNameGenerator.
        config.diskCacheSize(50 * 1024 * 1024);
        // LIFO order loads the most recently requested images first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.defaultDisplayImageOptions(defaultOptions);
        ImageLoader.getInstance().init(config.build());
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activiyt_wifi_lg);
        // Used only to build analytics event names. A missing extra produces names such as
        // RTV_null_FAILED through string concatenation.
        deviceName = getIntent().getStringExtra("selected_device");

        collapseAdContainer = findViewById(ViewIds.collapse_ad);
        loadCollapseBanner();

        FirebaseEventLogger.logEvent(
                LgWebOsTv.this,
                FbEvents.REMOTE_SMART_TV_REMOTE_OPEN_LG_WEB_OS.name()
        );

        UiUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.remote_actionbar_bg));
        remoteDao = new RemoteDao(this);

        // Initialize layout components

        ratingLayout = findViewById(ViewIds.cl_rating);
        ratingBar = findViewById(ViewIds.mRating);

        // Retrieve intent extras
        Intent intent1 = getIntent();
        // Falls back to a fixed label when the extra is missing. onDeviceReady stores this value
        // in every field of the recent-remote record.
        remoteData = intent1.getStringExtra("remote_data");
        if (remoteData == null) {
            remoteData = "LG Smart TV - webOS";
        }

        // Premium ad click
        findViewById(ViewIds.ll_premium_ad).setOnClickListener(this::onPremiumAdClick);

        // Analytics / Logging
        AppHelper.logScreen("WifiTvActivity", "WifiTv");
        Log.e("WifiTv", "onCreate: charSequence2 ==> " + remoteData);
        AppHelper.logEvent("open_LG_WifiTvActivity");
        AppHelper.trackOpen();

        // Storage permissions
        storagePermissions =
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };

        // Saved pairing code
        pairingCode = getSharedPreferences(SAVE_PAIRING_CODE, MODE_PRIVATE)
                .getString(SAVE_PAIRING_CODE_ID, "");

        // Connect SDK Discovery setup
        DiscoveryManager.getInstance().registerDeviceService(WebOSTVService.class, SSDPDiscoveryProvider.class);
        // start begins discovery with the service registered above and the pairing level set to
        // ON. Pairing requests arrive at onPairingRequired.
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON);
        DiscoveryManager.getInstance().start();

        // A snapshot taken once at creation. onDeviceSelected sends it after connect, and PINs
        // typed later change pairingCode but not this copy.
        savedPairingCode = pairingCode;

        // Must run before disconnectDevice below. That call shows deviceListFragment and drops any
        // device still held in the static field from an earlier instance, so the screen opens on
        // the device list.
        setupPairingDialogs();

        // Back button
        ((ImageView) findViewById(ViewIds.iv_back)).setOnClickListener(this::onBackIconClick);

        // Disconnect device
        disconnectDevice();

        dialpadButton = findViewById(ViewIds.btn_dialpad2);
        mouseButton = findViewById(ViewIds.btn_mouse_android);
        mouseButton.setOnClickListener(mouseClickListener);
        dialpadButton.setOnClickListener(dialpadClickListener);

        // Views & Layout
        circleLayout = findViewById(ViewIds.ll_circle_android);
        RelativeLayout barLayout = findViewById(ViewIds.ll_bar2_android);
        mainLayout = findViewById(ViewIds.llmain1_android);
        mouseLayout = findViewById(ViewIds.ll_mouse_android);
        dialpadLayout = findViewById(ViewIds.ll_dialpad_android);
        rightLayout = findViewById(ViewIds.ll_right_android);
        leftLayout = findViewById(ViewIds.ll_left_android);
        powerOffButton = findViewById(ViewIds.powerOff_android);
        channelUpIcon = findViewById(ViewIds.iv_channel_up_android);
        channelDownIcon = findViewById(ViewIds.iv_channel_down_android);
        okText = findViewById(ViewIds.ok_android);
        okUpIcon = findViewById(ViewIds.iv_ok_up_android);
        okLeftIcon = findViewById(ViewIds.iv_Ok_left_android);
        okRightIcon = findViewById(ViewIds.iv_ok_right_android);
        backButton = findViewById(ViewIds.back_button_android);
        okDownIcon = findViewById(ViewIds.iv_ok_down_android);
        homeButton = findViewById(ViewIds.buttonHome_android);
        inputButton = findViewById(ViewIds.buttonInput_android);
        volumeUpIcon = findViewById(ViewIds.iv_volume_up_android);
        volumeDownIcon = findViewById(ViewIds.iv_volume_down_android);
        playButton = findViewById(ViewIds.play_button_android);
        rewindButton = findViewById(ViewIds.freverse_android);
        forwardButton = findViewById(ViewIds.fforward_android);
        clickButton = findViewById(ViewIds.clickButton);
        trackpadView = findViewById(ViewIds.trackpadView);
        openKeyboardButton = findViewById(ViewIds.openKeyboardButton);

        // Set initial selected state (so keyboard is closed by default)
        openKeyboardButton.setSelected(false);
        editField = findViewById(ViewIds.editField);
        // The placeholder is set before KeyboardTextWatcher is added near the end of onCreate, so
        // this first change sends nothing to the TV.
        clearEditField();
        // Plain text without suggestions, until TextInputListener applies the type the TV asks
        // for.
        editField.setInputType(
                EditorInfo.TYPE_CLASS_TEXT
                        | EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        ratingLayout.setVisibility(View.GONE);

        allAppsButton = findViewById(ViewIds.all_apps);
        allChannelsButton = findViewById(ViewIds.all_channels);
        numberButtons[0] = findViewById(ViewIds.button0);
        numberButtons[1] = findViewById(ViewIds.button1);
        numberButtons[2] = findViewById(ViewIds.button2);
        numberButtons[3] = findViewById(ViewIds.button3);
        numberButtons[4] = findViewById(ViewIds.button4);
        numberButtons[5] = findViewById(ViewIds.button5);
        numberButtons[6] = findViewById(ViewIds.button6);
        numberButtons[7] = findViewById(ViewIds.button7);
        numberButtons[8] = findViewById(ViewIds.button8);
        numberButtons[9] = findViewById(ViewIds.button9);

        if (PrefKeys.getBoolean(this, "APP_RATED", false)) {
            ratingLayout.setVisibility(View.GONE);
        }

        muteBox = findViewById(ViewIds.mute);
        allButtons =
                new Button[]{
                        numberButtons[0],
                        numberButtons[1],
                        numberButtons[2],
                        numberButtons[3],
                        numberButtons[4],
                        numberButtons[5],
                        numberButtons[6],
                        numberButtons[7],
                        numberButtons[8],
                        numberButtons[9],
                        backButton,
                        homeButton,
                        inputButton,
                        powerOffButton,
                        muteBox,
                        playButton,
                        rewindButton,
                        forwardButton,
                        allAppsButton,
                        allChannelsButton
                };


        dpadIcons =
                new ImageView[]{okUpIcon, okLeftIcon, okRightIcon, okDownIcon, channelUpIcon, channelDownIcon, volumeUpIcon, volumeDownIcon
                };

        // Set transparent button drawable
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // A transparent drawable hides the checkbox mark. onResume gives muteBox its look through
        // its background.
        muteBox.setButtonDrawable(colorDrawable);

        // connectedDevice is normally null here after disconnectDevice above, so this disables
        // every control until a device becomes ready. It runs after all views are found because
        // disableAllControls touches trackpadView.
        setDevice(connectedDevice);

        // The watcher sends edits as text, the editor action sends Enter, and the key listener
        // sends a delete for KEYCODE_DEL.
        editField.addTextChangedListener(new KeyboardTextWatcher());
        editField.setOnEditorActionListener(new EditorActionListener());
        editField.setOnKeyListener(new KeyListener());
        adManager = InternetChecker.getInstance();
        adManager.addListener(this);
        ratingBar.setOnRatingBarChangeListener(this::onRatingChanged);

        findViewById(ViewIds.iv_premium_ad).setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                SubscriptionUtilsKt.launchSubscription(LgWebOsTv.this, "LG_WEB_OS_TV");
            }
        });

        watchKeyboardVisibility();
    }


    /**
     * The static connectedDevice is not disconnected here. A later onCreate drops it through
     * disconnectDevice.
     */
    @Override
    protected void onDestroy() {
        // Unregister device discovery service
        DiscoveryManager.getInstance()
                .unregisterDeviceService(WebOSTVService.class,
                        SSDPDiscoveryProvider.class);
        adManager.removeListener(this);

        super.onDestroy();
        deviceListFragment = null;
    }

    /**
     * Visibility of iv_premium_ad is decided twice: first by checkRateAndAd, then by the
     * PremiumStatus check below, whose result stays on screen. When premium status is off,
     * ll_premium_ad is hidden as well.
     */
    @Override
    protected void onResume() {
        super.onResume();

        onResumeHook();
        checkRateAndAd();

        if (PremiumStatus.isEnabled()) {
            findViewById(ViewIds.iv_premium_ad).setVisibility(View.VISIBLE);
        } else {
            findViewById(ViewIds.iv_premium_ad).setVisibility(View.GONE);
            findViewById(ViewIds.ll_premium_ad).setVisibility(View.GONE);
        }

        // The mute background also follows premium status, with a separate drawable when it is
        // enabled.
        if (PremiumStatus.isEnabled()) {
            muteBox.setBackgroundResource(DrawableIds.ic_lg_mute_premium);
        } else {
            muteBox.setBackgroundResource(DrawableIds.ic_lg_mute);
        }
    }

    /**
     * The loops first enable every button and icon, and the capability checks after them disable
     * what the device lacks, so this order must be kept. connectedDevice is read without a null
     * check, and setDevice calls this only after a non-null device is set.
     */
    public void enableControls() {
        if (allButtons != null) {
            for (Button button : allButtons) {
                button.setEnabled(true);
            }
        }
        if (dpadIcons != null) {
            for (ImageView icon : dpadIcons) {
                icon.setEnabled(true);
            }
        }

        // connectMouse is called each time the controls are enabled, before the trackpad listener
        // starts sending moves.
        if (mouseControl != null) {
            mouseControl.connectMouse();
        }

        trackpadView.setOnTouchListener(new TouchpadListener());

        if (connectedDevice.hasCapability("KeyControl.OK")) {
            clickButton.setOnClickListener(this::onOkClick);
        }

        // With TextInputControl.Subscribe, the TV drives the keyboard through TextInputListener.
        // Without it, the keyboard button is bound so the user can open the keyboard by hand.
        if (getTextInputControl() != null) {
            if (getDevice().hasCapability("TextInputControl.Subscribe")) {
                getTextInputControl().subscribeTextInputStatus(textInputStatusListener);
            } else {
                openKeyboardButton.setOnClickListener(this::onKeyboardClick);
            }
        }

        if (connectedDevice.hasAnyCapability("KeyControl.KeyCode")) {
            okText.setOnClickListener(this::onEnterClick);
        }

        if (connectedDevice.hasCapability("KeyControl.Up")) {
            okUpIcon.setOnClickListener(this::onUpClick);
        } else {
            okUpIcon.setEnabled(false);
        }

        if (connectedDevice.hasCapability("KeyControl.Left")) {
            okLeftIcon.setOnClickListener(this::onLeftClick);
        } else {
            okLeftIcon.setEnabled(false);
        }

        if (connectedDevice.hasCapability("KeyControl.Right")) {
            okRightIcon.setOnClickListener(this::onRightClick);
        } else {
            okRightIcon.setEnabled(false);
        }

        if (connectedDevice.hasCapability("KeyControl.Down")) {
            okDownIcon.setOnClickListener(this::onDownClick);
        } else {
            okDownIcon.setEnabled(false);
        }

        if (connectedDevice.hasCapability("KeyControl.Back")) {
            backButton.setOnClickListener(this::onBackClick);
        } else {
            disableButton(backButton);
        }

        if (connectedDevice.hasCapability("KeyControl.Home")) {
            homeButton.setOnClickListener(this::onHomeClick);
        } else {
            disableButton(homeButton);
        }

        if (connectedDevice.hasAnyCapability("KeyControl.KeyCode")) {
            numberButtons[0].setOnClickListener(this::onDigit0Click);
            numberButtons[1].setOnClickListener(this::onDigit1Click);
            numberButtons[2].setOnClickListener(this::onDigit2Click);
            numberButtons[3].setOnClickListener(this::onDigit3Click);
            numberButtons[4].setOnClickListener(this::onDigit4Click);
            numberButtons[5].setOnClickListener(this::onDigit5Click);
            numberButtons[6].setOnClickListener(this::onDigit6Click);
            numberButtons[7].setOnClickListener(this::onDigit7Click);
            numberButtons[8].setOnClickListener(this::onDigit8Click);
            numberButtons[9].setOnClickListener(this::onDigit9Click);
        } else {
            disableButton(numberButtons[0]);
            disableButton(numberButtons[1]);
            disableButton(numberButtons[2]);
            disableButton(numberButtons[3]);
            disableButton(numberButtons[4]);
            disableButton(numberButtons[5]);
            disableButton(numberButtons[6]);
            disableButton(numberButtons[7]);
            disableButton(numberButtons[8]);
            disableButton(numberButtons[9]);
        }

        if (connectedDevice.hasCapability("TVControl.Channel.Up")) {
            // The lambdas read the static tvControl when tapped, so a later setDevice changes
            // which control they use.
            channelUpIcon.setOnClickListener(v -> tvControl.channelUp(null));
        } else {
            channelUpIcon.setEnabled(false);
        }

        if (connectedDevice.hasCapability("TVControl.Channel.Down")) {
            channelDownIcon.setOnClickListener(v -> tvControl.channelDown(null));
        } else {
            channelDownIcon.setEnabled(false);
        }

        if (connectedDevice.hasCapability("PowerControl.Off")) {
            powerOffButton.setOnClickListener(this::onPowerOffClick);
        } else {
            disableButton(powerOffButton);
        }

        // The subscription is kept so disableAllControls can cancel it. MuteListenerImpl mirrors
        // the TV's mute state into muteBox.
        if (connectedDevice.hasCapability("VolumeControl.Mute.Subscribe")) {
            volumeSubscription = volumeControl.subscribeMute(muteListener);
        }

        // These setEnabled calls overwrite the blanket enable above with the device's
        // capabilities. The click listeners below are bound regardless, and a disabled view does
        // not deliver clicks.
        muteBox.setEnabled(connectedDevice.hasCapability("VolumeControl.Mute.Set"));
        volumeUpIcon.setEnabled(connectedDevice.hasCapability("VolumeControl.UpDown"));
        volumeDownIcon.setEnabled(connectedDevice.hasCapability("VolumeControl.UpDown"));

        playButton.setEnabled(connectedDevice.hasCapability("MediaControl.Play"));
        rewindButton.setEnabled(connectedDevice.hasCapability("MediaControl.Rewind"));
        forwardButton.setEnabled(connectedDevice.hasCapability("MediaControl.FastForward"));

        inputButton.setEnabled(connectedDevice.hasCapability("ExternalInputControl.Picker.Launch"));
        inputButton.setOnClickListener(inputPickerListener);

        volumeUpIcon.setOnClickListener(volumeClickListener);
        volumeDownIcon.setOnClickListener(volumeClickListener);
        muteBox.setOnClickListener(muteClickListener);

        playButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                mediaControl.play(null);
            }
        });

        rewindButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                mediaControl.rewind(null);
            }
        });

        forwardButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                mediaControl.fastForward(null);
            }
        });

        allAppsButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                startActivity(new Intent(LgWebOsTv.this, AppsList.class));
            }
        });

        allChannelsButton.setOnClickListener(this::onAllChannelsClick);
    }

    /**
     * The listener is added before connect, so every SDK callback for this device reaches
     * DeviceListenerImpl, and PIN pairing is requested. A saved code is sent straight after
     * connect. The list fragment is then removed so the remote is visible.
     */
    @Override
    public void onDeviceSelected(ConnectableDevice selectedDevice) {
        // Log click event
        FirebaseEventLogger.logRemoteEvent(LgWebOsTv.this, "RTV_" + deviceName + "CLICK");

        // Update connectedDevice
        connectedDevice = selectedDevice;

        Log.e("WifiTv", "m9271E: onItemClick : onClickPosition -=-= ");

        // Add deviceListener and set pairing type
        connectedDevice.addListener(deviceListener);
        connectedDevice.setPairingType(DeviceService.PairingType.PIN_CODE);

        // Connect to device
        connectedDevice.connect();

        // Send pairing key if available
        if (connectedDevice != null && !savedPairingCode.equals("")) {
            connectedDevice.sendPairingKey(savedPairingCode);
        }

        if (deviceListFragment != null && deviceListFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(deviceListFragment).commit();
        }
    }

    public TextInputControl getTextInputControl() {
        return textInputControl;
    }

    /**
     * Collects devices from the discovery results by capability group. A device is added once for
     * every group it matches, so one matching both the TV and volume groups appears in the list
     * twice.
     */
    public List findCompatibleDevices() {
        ArrayList<ConnectableDevice> compatibleDevices = new ArrayList<>();

        Collection<ConnectableDevice> allDevices =
                DiscoveryManager.getInstance().getCompatibleDevices().values();

        for (ConnectableDevice device : allDevices) {
            // Check capabilities and add device if any TV control is available
            if (device.hasAnyCapability(TVControl.Capabilities)) {
                compatibleDevices.add(device);
            }
            if (device.hasAnyCapability(VolumeControl.Capabilities)) {
                compatibleDevices.add(device);
            }
            if (device.hasAnyCapability(MediaControl.Capabilities)) {
                compatibleDevices.add(device);
            }
            if (device.hasAnyCapability(KeyControl.Capabilities)) {
                compatibleDevices.add(device);
            }
            if (device.hasAnyCapability("KeyControl.KeyCode")) {
                compatibleDevices.add(device);
            }
            if (device.hasAnyCapability(TextInputControl.Capabilities)) {
                compatibleDevices.add(device);
            }
            if (device.hasAnyCapability(ExternalInputControl.Capabilities)) {
                compatibleDevices.add(device);
            }
            if (device.hasAnyCapability(ToastControl.Capabilities)) {
                compatibleDevices.add(device);
            }
            if (device.hasAnyCapability(MouseControl.Capabilities)) {
                compatibleDevices.add(device);
            }
        }

        return compatibleDevices;
    }

    /**
     * The argument only decides whether the failure toast shows, and the held static device is
     * cleaned up either way. DeviceListenerImpl passes the static field, so the toast appears only
     * while a device is held.
     */
    public void handleConnectionFailed(ConnectableDevice device) {
        if (device != null) {
            Toast.makeText(getApplicationContext(), "Failed to Connected", Toast.LENGTH_SHORT).show();
        }
        if (connectedDevice != null) {
            connectedDevice.removeListener(deviceListener);
            connectedDevice.disconnect();
            connectedDevice = null;
        }
    }

    /**
     * The toast sits 300 px below the screen centre. setDevice binds the controls, then the PIN
     * dialog is closed, which also covers a saved code working while the dialog was open.
     */
    public void handleDeviceConnected(ConnectableDevice selectedDevice) {
        Toast toast =
                Toast.makeText(getApplicationContext(), "Device Connected", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 300);
        toast.show();

        // Hide rating layout if app already rated
        if (PrefKeys.getBoolean(this, "APP_RATED", false)) {
            ratingLayout.setVisibility(View.GONE);
        }

        Log.e("WifiTv", "handleDeviceConnected: ========== ");
        setDevice(selectedDevice);

        // Dismiss pinDialog
        if (pinDialog.isShowing()) {
            pinDialog.dismiss();
        }
    }

    /**
     * Closes the confirm dialog and drops the static device. The PIN dialog is left as it is.
     */
    public void handleDeviceDisconnected(ConnectableDevice device) {
        // Dismiss pairingDialog if showing
        if (pairingDialog.isShowing()) {
            pairingDialog.dismiss();
        }

        // Remove listener and clear connectedDevice
        if (connectedDevice != null) {
            connectedDevice.removeListener(deviceListener);
        }
        connectedDevice = null;
    }


    /**
     * The second callback, onBackAction, closes the activity. The first returns null and does
     * nothing else.
     */
    @Override
    public void onBackPressedAction() {
        new ExitDialog(this, () -> null, this::onBackAction).show();
    }

    /**
     * Handles SDK callbacks for the held device. In each handler, connectedDevice means the
     * activity's static field, except in onCapabilityUpdated where a parameter has that name. So
     * the handlers act on the held device rather than on the device argument.
     */
    class DeviceListenerImpl implements ConnectableDeviceListener {
        @Override
        public void onCapabilityUpdated(
                ConnectableDevice connectedDevice, List<String> added, List<String> removed) {
            Log.e("WifiTv", "\n onCapabilityUpdated: list  " + added + " \n :: list2 " + removed);
        }

        @Override
        public void onConnectionFailed(ConnectableDevice device, ServiceCommandError error) {
            handleConnectionFailed(connectedDevice);
        }

        @Override
        public void onDeviceDisconnected(ConnectableDevice device) {
            handleDeviceDisconnected(connectedDevice);
        }

        /**
         * Closes the confirm dialog and binds controls if the device reports connected. It then
         * records the remote in recent remotes and saves pairingCode, which holds either the saved
         * code or the PIN last accepted in the dialog.
         */
        @Override
        public void onDeviceReady(ConnectableDevice device) {
            if (pairingDialog.isShowing()) {
                pairingDialog.dismiss();
            }

            Log.e("WifiTv", "onDeviceReady:isConnected ==>  " + device.isConnected());

            if (device.isConnected()) {
                handleDeviceConnected(connectedDevice);
            }

            Log.e("WifiTv", "onDeviceReady:charSequence2 :: " + remoteData);

            // Every field of the record holds remoteData, so repeated connects build identical
            // records. The insert and the update flag happen only when hasRemote reports no such
            // record stored.
            RecentRemote recentRemote = new RecentRemote();
            recentRemote.remoteId = remoteData;
            recentRemote.remoteIndex = remoteData;
            recentRemote.remoteName = remoteData;
            recentRemote.remoteCompanyName = remoteData;
            recentRemote.remoteCategory = remoteData;

            Log.e("WifiTv", "onDeviceReady:check charSequence2 ==> " + !remoteDao.hasRemote(recentRemote));

            if (!remoteDao.hasRemote(recentRemote)) {
                remoteDao.insertRemote(recentRemote);
                IndiaHomeScreen.Companion.setRecentUpdated(true);
            }

            AppHelper.logEvent("Connect_Device" + remoteData);
            FirebaseEventLogger.logEvent(
                    LgWebOsTv.this,
                    FbEvents.REMOTE_SMART_TV_CONNECTED.name()
            );

            // Save pairing code with SAVE_PAIRING_CODE_ID
            SharedPreferences.Editor editor =
                    getSharedPreferences(SAVE_PAIRING_CODE, MODE_PRIVATE).edit();
            editor.putString(SAVE_PAIRING_CODE_ID, pairingCode);
            editor.apply();
        }

        /**
         * FIRST_SCREEN shows the confirm-on-TV dialog, PIN_CODE and MIXED show the PIN dialog, and
         * NONE or any other type shows nothing. The list fragment is removed first so the dialog
         * sits over the remote.
         */
        @Override
        public void onPairingRequired(
                ConnectableDevice device, DeviceService service,
                DeviceService.PairingType pairingType) {
            Dialog dialogToShow;

            switch (pairingType) {
                case FIRST_SCREEN:
                    dialogToShow = pairingDialog;
                    break;
                case PIN_CODE:
                case MIXED:
                    // If a pairing code is saved, onDeviceSelected has already sent it after
                    // connect(). The PIN dialog is still shown so a new code can be entered, and
                    // handleDeviceConnected dismisses it if the saved code works.
                    if (!savedPairingCode.equals("")) {
                        Log.e("WifiTv", "onPairingRequired: saved pairing code already sent");
                    }
                    dialogToShow = pinDialog;
                    break;
                case NONE:
                default:
                    return;
            }

            getSupportFragmentManager().beginTransaction().remove(deviceListFragment).commit();
            dialogToShow.show();
        }
    }

    /**
     * Sets muteBox to the TV's reported mute state. Errors are ignored, leaving the box as it was.
     */
    class MuteListenerImpl implements VolumeControl.MuteListener {
        @Override
        public void onSuccess(Boolean values) {
            muteBox.setChecked(values);
        }

        @Override
        public void onError(ServiceCommandError error) {
        }
    }

    /**
     * inputButton's selected state tracks the picker. A tap while selected closes the picker only
     * once a launch session exists, so a tap before the launch reports back, or after it fails,
     * changes nothing. A tap while unselected marks the button selected before launching.
     */
    class InputPickerClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (inputButton.isSelected()) {
                if (inputSession != null) {
                    inputButton.setSelected(false);
                    externalInputControl.closeInputPicker(inputSession, null);
                }
            } else {
                inputButton.setSelected(true);

                if (externalInputControl != null) {
                    externalInputControl.launchInputPicker(new InputPickerLaunchListener());
                }
            }
        }

        /**
         * Stores the session needed to close the picker later. Errors are ignored, so the button
         * stays selected.
         */
        class InputPickerLaunchListener implements Launcher.AppLaunchListener {
            @Override
            public void onSuccess(LaunchSession launchSession) {
                inputSession = launchSession;
                lastEntry = new LastEntry(true, 200, "InputPickerShowing");
            }

            @Override
            public void onError(ServiceCommandError error) {
            }
        }
    }

    /**
     * The CheckBox toggles before this runs, so isChecked already holds the new state sent to
     * setMute. When premium status is enabled, the tap opens the premium screen instead and no
     * mute command is sent.
     */
    class MuteClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (!PremiumStatus.isEnabled()) {
                volumeControl.setMute(muteBox.isChecked(), null);

                if (muteBox.isChecked()) {
                    lastEntry = new LastEntry(true, 200, "MuteMedia");
                } else if (!muteBox.isChecked()) {
                    lastEntry = new LastEntry(true, 200, "UnMuteMedia");
                }
            } else {
                AppHelper.openPremium(LgWebOsTv.this);
            }
        }
    }

    /**
     * One listener serves both volume icons and picks the direction by view id.
     */
    class VolumeClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == ViewIds.iv_volume_down_android) {
                volumeControl.volumeDown(null);
                lastEntry = new LastEntry(true, 200, "VolumeDecreased");
            } else if (viewId == ViewIds.iv_volume_up_android) {
                volumeControl.volumeUp(null);
                lastEntry = new LastEntry(true, 200, "VolumeIncreased");
            }
        }
    }

    /**
     * Runs for each status update from the TV and maps the TV's input type to an Android one.
     * NUMBER gives TYPE_CLASS_NUMBER and PHONE_NUMBER gives TYPE_CLASS_PHONE, while text types
     * gain flags. A URL field with prediction on gives TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_URI |
     * TYPE_TEXT_FLAG_AUTO_COMPLETE | TYPE_TEXT_FLAG_NO_SUGGESTIONS.
     */
    class TextInputListener implements TextInputStatusListener {
        @Override
        public void onSuccess(TextInputStatusInfo status) {
            textInputActive = true;

            boolean focused = status.isFocused();
            TextInputType type = status.getTextInputType();
            boolean prediction = status.isPredictionEnabled();
            boolean correction = status.isCorrectionEnabled();
            boolean autoCapitalization = status.isAutoCapitalization();
            boolean hiddenText = status.isHiddenText();
            boolean focusChanged = status.isFocusChanged();

            // Compute InputType flags; the default type leaves the field unchanged
            int inputType = InputType.TYPE_CLASS_TEXT;
            if (type != TextInputType.DEFAULT) {
                if (type == TextInputType.NUMBER) {
                    inputType = InputType.TYPE_CLASS_NUMBER;
                } else if (type == TextInputType.PHONE_NUMBER) {
                    inputType = InputType.TYPE_CLASS_PHONE;
                } else {
                    if (type == TextInputType.URL) {
                        inputType |= InputType.TYPE_TEXT_VARIATION_URI;
                    } else if (type == TextInputType.EMAIL) {
                        inputType |= InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                    }

                    // Add other flags
                    if (prediction) {
                        inputType |= InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE;
                    }
                    if (correction) {
                        inputType |= InputType.TYPE_TEXT_FLAG_AUTO_CORRECT;
                    }
                    if (autoCapitalization) {
                        inputType |= InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
                    }
                    if (hiddenText) {
                        inputType |= InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    }
                    if (!suggestionsEnabled) {
                        inputType |= InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
                    }
                }

                // The type is set only when it differs, which avoids a repeated setInputType when
                // several statuses carry the same type.
                if (editField.getInputType() != inputType) {
                    editField.setInputType(inputType);
                }
            }

            // When the TV field gains focus, the keyboard is shown. The local text is cleared
            // first if focus moved to a new field, so old text is not diffed against it. When the
            // TV field loses focus, the keyboard is hidden and the text cleared.
            if (focused) {
                if (focusChanged) {
                    clearEditField();
                }
                editField.requestFocus();
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_FORCED);
            } else {
                suggestionsEnabled = false;
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editField.getWindowToken(), 0);
                clearEditField();
            }
        }

        @Override
        public void onError(ServiceCommandError error) {
        }
    }

    /**
     * Toggles between the dialpad and the circle pad. It always hides the mouse panel and shows
     * the side panels.
     */
    class DialpadClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            Log.e("WifiTv", "onClick: Dial pad");
            if (dialpadLayout.getVisibility() == View.VISIBLE) {
                dialpadLayout.setVisibility(View.GONE);
                circleLayout.setVisibility(View.VISIBLE);
            } else {
                dialpadLayout.setVisibility(View.VISIBLE);
                circleLayout.setVisibility(View.GONE);
            }

            mouseLayout.setVisibility(View.GONE);
            leftLayout.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.VISIBLE);

            if (mouseLayout.getVisibility() == View.VISIBLE) {
                dialpadLayout.setVisibility(View.GONE);
                leftLayout.setVisibility(View.VISIBLE);
                rightLayout.setVisibility(View.VISIBLE);
                mouseLayout.setVisibility(View.GONE);
                circleLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Showing the mouse panel hides every other panel. Hiding it restores the circle pad and side
     * panels with the dialpad closed.
     */
    class MouseClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Log.e("WifiTv", "onClick: Mouse Click");
            if (mouseLayout.getVisibility() == View.VISIBLE) {
                dialpadLayout.setVisibility(View.GONE);
                leftLayout.setVisibility(View.VISIBLE);
                rightLayout.setVisibility(View.VISIBLE);
                mouseLayout.setVisibility(View.GONE);
                circleLayout.setVisibility(View.VISIBLE);
            } else {
                mouseLayout.setVisibility(View.VISIBLE);
                dialpadLayout.setVisibility(View.GONE);
                leftLayout.setVisibility(View.GONE);
                rightLayout.setVisibility(View.GONE);
                circleLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends each edit as the smallest change. lastString holds the text after the previous change,
     * minus the placeholder. onTextChanged runs before afterTextChanged updates it, so the new
     * text is compared with the old.
     */
    class KeyboardTextWatcher implements TextWatcher {
        String lastString = "";

        public void afterTextChanged(Editable s) {
            // An emptied field gets the placeholder back at once, so the next backspace again has
            // a character to remove.
            if (s.length() == 0) {
                s.append("\u200B");
            }

            lastString = s.toString();
            lastString = lastString.replace("\u200B", "");
        }

        public void beforeTextChanged(
                CharSequence s,
                int start,
                int count,
                int after) {
        }

        /**
         * Example: lastString "hello" and new text "help" share 3 characters, so 5 - 3 = 2 deletes
         * are sent, then "p". Text of length zero, from a backspace over the lone placeholder,
         * sends one delete.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Without a text input control nothing is sent, though afterTextChanged still updates
            // lastString.
            if (getTextInputControl() == null) {
                System.err.println("Keyboard Control is null");
                return;
            }

            System.out.println("[DEBUG] appside: " + s);
            System.out.println("[DEBUG] len: " + s.length());
            System.out.println("[DEBUG] lastString: " + lastString);

            if (s.length() == 0) {
                getTextInputControl().sendDelete();
                return;
            }

            String newString = s.toString();
            newString = newString.replace("\u200B", "");

            System.out.println("[DEBUG] newString: " + newString);

            int prefixLength = commonPrefixLength(lastString, newString);
            // A prefix of 0 means nothing was kept from the start, such as the first character
            // typed or a complete replacement. In that case an empty string is sent first, and
            // every old character is then deleted.
            if (prefixLength == 0) {
                // backspaces hit the beginning
                getTextInputControl().sendText("");
            }
            if (prefixLength < lastString.length()) {
                // send backspaces for count
                int backspacesToSend = lastString.length() - prefixLength;
                for (int i = 0; i < backspacesToSend; i++) {
                    getTextInputControl().sendDelete();
                }
            }

            if (prefixLength < newString.length()) {
                // send additional text
                String lastTextToBeSend = newString.substring(prefixLength);
                getTextInputControl().sendText(lastTextToBeSend);
            }
        }
    }

    /**
     * Sends Enter for any editor action and returns false, so the field's default action handling
     * still runs.
     */
    class EditorActionListener implements TextView.OnEditorActionListener {
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (isFinishing() || getTextInputControl() == null) return false;

            getTextInputControl().sendEnter();
            return false;
        }
    }

    /**
     * Returns false so the field still handles the key itself after the delete is sent.
     */
    class KeyListener implements OnKeyListener {
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (getTextInputControl() != null) {
                    getTextInputControl().sendDelete();
                }
            }
            return false;
        }
    }

    /**
     * Turns touches into mouse commands. A one-finger drag moves the pointer, and a touch lifted
     * without dragging clicks. A two-finger drag scrolls once when lifted, and through ScrollTask
     * every 750 ms if held past one second.
     */
    class TouchpadListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Taken before ACTION_UP resets the flags, so the branches below can tell whether the
            // finished gesture was a drag or a multi-touch.
            boolean wasDragging = isDragging;
            boolean wasMultiTouch = isMultiTouch;

            // OR-ing keeps the flag set for the rest of the gesture, even after the second finger
            // lifts.
            isMultiTouch |= event.getPointerCount() > 1;

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    isTouching = true;
                    lastTouchTime = event.getEventTime();
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    isTouching = false;
                    isDragging = false;
                    isMultiTouch = false;
                    lastX = Float.NaN;
                    lastY = Float.NaN;
                    break;
            }

            float dx = 0;
            float dy = 0;
            if (lastX == Float.NaN && lastY == Float.NaN) {
                dx = 0;
                dy = 0;
            } else {
                dx = (float) Math.round(event.getX() - lastX);
                dy = (float) Math.round(event.getY() - lastY);
            }

            lastX = event.getX();
            lastY = event.getY();

            float movementY = Math.abs(event.getY() - touchDownY);
            float movementX = Math.abs(event.getX() - touchDownX);

            // A drag begins only when the finger is more than 10 px from touch-down on both axes.
            // Moving 30 px right and 5 px down is not yet a drag.
            if ((isTouching && !isDragging) && (movementX > 10 && movementY > 10)) {
                isDragging = true;
            }

            if (isTouching && isDragging) {
                // only moves when both axes changed
                if (dx == 0 || dy == 0) {
                } else {
                    // Deltas are raised to the power 1.1 with their sign kept, so faster moves go
                    // further: 10 px becomes 13 and -4 becomes -5.
                    int sy = dy >= 0 ? 1 : -1;
                    int sx = dx >= 0 ? 1 : -1;
                    dx = sx * Math.round(
                            Math.pow(Math.abs(dx), 1.1)
                    );
                    dy = sy * Math.round(
                            Math.pow(Math.abs(dy), 1.1)
                    );

                    if (isMultiTouch) {
                        long duration = SystemClock.uptimeMillis();
                        scrollDx = (int) (event.getX() - touchDownX);
                        scrollDy = (int) (event.getY() - touchDownY);
                        // duration is the current uptime, compared with the touch-down event time.
                        // After more than 1000 ms, and with no task running, ScrollTask starts 100
                        // ms later and repeats every 750 ms.
                        if (duration - lastTouchTime > 1000 && autoScrollTask == null) {
                            Log.d("main", "starting autoscroll");
                            autoScrollTask = new ScrollTask();
                            scrollTimer.schedule(autoScrollTask, 100, 750);
                        }
                    } else {
                        if (mouseControl != null) {
                            mouseControl.move(dx, dy);
                        }
                    }

                }
            } else if (!isTouching && !wasDragging) {
                // Reached when the finger lifts without a drag having started, which makes the
                // touch a tap.
                if (mouseControl != null) {
                    mouseControl.click();
                }
            } else if (!isTouching && wasDragging && wasMultiTouch) {
                // On lifting after a two-finger drag, one scroll by the total offset from
                // touch-down is sent.
                float dX = event.getX() - touchDownX;
                float dY = event.getY() - touchDownY;

                if (mouseControl != null) {
                    mouseControl.scroll(dX, dY);
                }

                Log.d("main", "sending scroll " + dX + " ," + dX);
            }

            // After any lift, the drag ends and a running auto-scroll task is cancelled, so
            // scrolling stops with the gesture.
            if (!isTouching) {
                isDragging = false;

                // end scroll task
                if (autoScrollTask != null) {
                    autoScrollTask.cancel();
                    autoScrollTask = null;
                    Log.d("main", "ending autoscroll");
                }
            }

            // Consuming every event, ACTION_DOWN included, keeps the gesture's MOVE and UP events
            // coming to this listener.
            return true;
        }

        /**
         * Runs on the timer's thread and reads scrollDx and scrollDy, which the UI thread updates
         * while the fingers move.
         */
        class ScrollTask extends TimerTask {
            @Override
            public void run() {
                if (mouseControl != null) {
                    mouseControl.scroll(scrollDx, scrollDy);
                }
            }
        }
    }
}
