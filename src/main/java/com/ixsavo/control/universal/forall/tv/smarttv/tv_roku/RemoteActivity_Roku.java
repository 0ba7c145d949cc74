/*
 * Turns this screen into a TV remote: each button press, deletion or typed text becomes an HTTP
 * POST to a keypress path on the device at MainActivity_Roku.selectedIp. postCommand starts a new
 * thread for each request, and sendRequest serialises those threads on connectionLock. onCreate
 * records the remote in the recent-remote store and wires every button through bindKeyButton or
 * bindArrowButton. It also hooks a text box whose watcher compares each edit with lastText, so
 * speech results appended to the box reach the TV the same way. The rating panel and premium
 * banner are shown or hidden from onCreate, onResume, rating changes and keyboard-driven layout
 * changes, and back asks for confirmation through an exit dialog.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.tv_roku;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.StringIds;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen;
import com.ixsavo.control.universal.forall.tv.db.RecentRemote;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;
import com.ixsavo.control.universal.forall.tv.utilities.FbEvents;

import billing.PremiumStatus;

import app.dialogs.ExitDialog;

import kotlin.Unit;

import util.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import kotlin.jvm.functions.Function0;

import app.util.OnClickCallback;

import app.prefs.PrefKeys;

import app.rating.RateDialogHelper;
import app.rating.RatingPrompt;

import app.db.RemoteDao;

import app.subscription.SubscriptionUtilsKt;

import util.AppHelper;
import util.FirebaseEventLogger;
import util.UiUtils;

public class RemoteActivity_Roku extends BackBaseActivity{
    EditText editText;
    ImageView voiceSearchButton;
    ScrollView  scrollView;
    ImageView searchIcon;
    Drawable defaultEditBackground;
    RemoteDao repository ;
    /**
     * Loaded in onCreate from the private roku_rate_us preferences, key roku_rate_us_id, default
     * 0.
     */
    int rateUsId = 0;
    private RatingBar ratingBar;
    ConstraintLayout ratingLayout;
    Vibrator vibrator;
    RelativeLayout keyboardInputLayout;
    RelativeLayout layout6;
    /**
     * While true, the text watcher ignores changes; sendBackspace and sendLiteral set it around
     * postCommand.
     */
    private boolean suppressKeyEvents = false;
    /**
     * Held by every sendRequest, so requests run one at a time although each starts on its own
     * thread; Java monitors don't guarantee that waiting threads enter in arrival order.
     */
    private final Object connectionLock = new Object();
    /**
     * Text box content as of the last handled change; the watcher measures each edit against it,
     * and its starting value matches the empty box.
     */
    String lastText = "";
    /**
     * True from showKeyboard until SearchDelayTask finishes; while set, losing focus leaves the
     * search icon, voice button and soft keyboard alone.
     */
    boolean keyboardVisible = false;
    int pendingRequestCode = -1;
    /**
     * Sets iv_premium_ad VISIBLE when PremiumStatus.isPremium() is true and GONE otherwise; called
     * from onCreate and refreshBanners.
     */
    private void updatePremiumAdVisibility() {
        if (PremiumStatus.isPremium()) {
            findViewById(ViewIds.iv_premium_ad).setVisibility(View.VISIBLE);
        } else {
            findViewById(ViewIds.iv_premium_ad).setVisibility(View.GONE);
        }
    }

    /**
     * Only hides the rating panel, never shows it again. It counts the user as rated if either
     * RatingPrompt or the APP_RATED flag says so.
     */
    private void refreshBanners() {
        boolean rated =
                new RatingPrompt(this).hasRated() ||
                        PrefKeys.getBooleanOrDefault(this, "APP_RATED", false);

        if (rated) {
            ratingLayout.setVisibility(View.GONE);
        }

        updatePremiumAdVisibility();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reading preferences before super.onCreate works because the activity's base context is
        // already attached.
        SharedPreferences sharedPreferences = getSharedPreferences("roku_rate_us",MODE_PRIVATE);
        rateUsId = sharedPreferences.getInt("roku_rate_us_id",0);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.new_remote_roku);
        
        String selectedDevice = getIntent().getStringExtra("selected_device");
        Log.e("RemoteActivity_Roku", "onCreate: selectedDevice -- > " + selectedDevice);
        // A missing selected_device extra is concatenated as "null", giving the event name
        // RTV_null_SUCCESS.
        FirebaseEventLogger.logEventByName(this, "RTV_" + selectedDevice + "_SUCCESS");
        

        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        UiUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.remote_actionbar_bg));
        AppHelper.setScreenName("RemoteActivity_Roku");
        AppHelper.logScreenEvent("RemoteActivity_Roku", "RemoteActivity_Roku");
        AppHelper.logAction("openRemoteActivity_Roku");

        Log.e("RemoteActivity_Roku", "onCreate: <<--Alex-->> ");
        FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_SMART_TV_REMOTE_OPEN_ROKU.name());
        FirebaseEventLogger.logEvent(this, FbEvents.REMOTE_SMART_TV_REMOTE_OPEN_ROKU.name());


        // Posted to the main looper, so the connected event is logged 1000 ms after onCreate runs.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                FirebaseEventLogger.logEvent(RemoteActivity_Roku.this, FbEvents.REMOTE_SMART_TV_CONNECTED_ROKU.name());
            }
        }, 1000);

        ratingBar = findViewById(ViewIds.ratingBar);
        updatePremiumAdVisibility();
        // The single remote_data extra fills all five RecentRemote fields below.
        String data_name = getIntent().getStringExtra("remote_data");
        Log.e("RemoteActivity_Roku", "onCreate:charSequence2 roku " + data_name);
        AppHelper.logAction("Connect_Device" + data_name);
        repository = new RemoteDao(this);

        RecentRemote recentRemote = new RecentRemote();
        recentRemote.remoteId = data_name;
        recentRemote.remoteIndex = data_name;
        recentRemote.remoteName = data_name;
        recentRemote.remoteCompanyName = data_name;
        recentRemote.remoteCategory = data_name;
        // The hasRemote check keeps reopening the same remote from adding another recent entry.
        if (!repository.hasRemote(recentRemote)) {
            repository.insertRemote(recentRemote);
        }
        // Set to true on every open, not only the first.
        PrefKeys.setFlag(this, PrefKeys.isFirstTimeConnected, true);
        editText = findViewById(ViewIds.edit_textbox);
        voiceSearchButton = findViewById(ViewIds.voice_search_btn_roku);
        scrollView = findViewById(ViewIds.scroll_view_roku);
        searchIcon = findViewById(ViewIds.search_icon_roku);
        ratingLayout = findViewById(ViewIds.cl_rating);
        voiceSearchButton.setOnClickListener(this::startVoiceSearch);

        // Hides the panel right away; onResume repeats the check, including RatingPrompt's record.
        if (PrefKeys.getBooleanOrDefault(this, "APP_RATED", false)) {
            ratingLayout.setVisibility(View.GONE);
        }
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) ->
        {
            onRatingChanged(ratingBar, rating, fromUser);
        });

        findViewById(ViewIds.iv_back).setOnClickListener(view -> {
            onBackButtonClick(view);
        });
        voiceSearchButton.requestFocus();
        keyboardInputLayout = findViewById(ViewIds.rl_keyboard_input_roku);
        layout6 = findViewById(ViewIds.rl_6_roku);
        // The keyboard input row stays hidden until showKeyboard reveals it.
        keyboardInputLayout.setVisibility(View.GONE);
        
        // Buttons bound with bindKeyButton go through onKeyButtonClick, which treats the mute
        // button specially; buttons bound with bindArrowButton send their code directly.
        bindKeyButton(KeyEventCode.POWER_OFF, ViewIds.power_off_roku);
        bindKeyButton(KeyEventCode.INPUTTUNER, ViewIds.tuner_roku);
        bindKeyButton(KeyEventCode.INPUTAV1, ViewIds.av1_roku);
        bindKeyButton(KeyEventCode.INPUTHDMI1, ViewIds.hdmi1_roku);
        bindKeyButton(KeyEventCode.INPUTHDMI2, ViewIds.hdmi2_roku);
        bindKeyButton(KeyEventCode.INPUTHDMI3, ViewIds.hdmi3_roku);
        bindKeyButton(KeyEventCode.INPUTHDMI4, ViewIds.hdmi4_roku);
        bindKeyButton(KeyEventCode.BACK, ViewIds.back_button_roku);
        bindKeyButton(KeyEventCode.HOME, ViewIds.home_button_roku);
        bindKeyButton(KeyEventCode.SELECT, ViewIds.select_button_roku);
        bindKeyButton(KeyEventCode.INSTANT_REPLAY, ViewIds.instant_replay_button_roku);
        bindKeyButton(KeyEventCode.INFO, ViewIds.info_button_roku);
        bindKeyButton(KeyEventCode.REV, ViewIds.rev_button_roku);
        bindKeyButton(KeyEventCode.PLAY, ViewIds.play_button);
        bindKeyButton(KeyEventCode.FWD, ViewIds.fwd_button_roku);
        bindKeyButton(KeyEventCode.VOLUME_MUTE, ViewIds.volumeMute_button_roku);
        bindArrowButton(KeyEventCode.UP, ViewIds.iv_up_button_roku);
        bindArrowButton(KeyEventCode.LEFT, ViewIds.iv_left_button_roku);
        bindArrowButton(KeyEventCode.RIGHT, ViewIds.iv_right_button_roku);
        bindArrowButton(KeyEventCode.DOWN, ViewIds.iv_down_button_roku);
        bindArrowButton(KeyEventCode.VOLUME_UP, ViewIds.iv_volumeUp_button_roku);
        bindArrowButton(KeyEventCode.VOLUME_DOWN, ViewIds.iv_volumeDowm_button_roku);
        bindArrowButton(KeyEventCode.CHANNELDOWN, ViewIds.iv_channelDowm_button_roku);
        bindArrowButton(KeyEventCode.CHANNELUP, ViewIds.iv_channelUp_button_roku);
        findViewById(ViewIds.appsList_roku).setOnClickListener(view -> {
            openAppsList(view);
        });

        // The original background is saved so SearchDelayTask can restore it; until then the box
        // has none.
        defaultEditBackground = editText.getBackground();
        editText.setBackgroundResource(0);

        editText.setOnEditorActionListener((view, actionId, event) -> {
            return onEditorAction(view, actionId, event);
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Changes made while a send is in progress are skipped and lastText is not
                // updated.
                if (suppressKeyEvents) return;
                String newText = s.toString();
                // Only the length difference matters. For example, "hel" to "he" gives -1 and
                // sends one backspace, while "hel" to "hello" gives 2 and sends the substring from
                // index 3, "lo". Edits that keep the same length send nothing.
                int lengthDiff = newText.length() - lastText.length();
                if (lengthDiff < 0){
                    for (int i = 0; i < Math.abs(lengthDiff); i++) {
                        sendBackspace();
                    }
                } else if (lengthDiff > 0) {
                    String added = newText.substring(lastText.length());
                    sendLiteral(added);
                }
                // Updated after sending, so the next edit is measured against what was just sent.
                lastText = newText;
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        editText.setOnFocusChangeListener((view, hasFocus) -> onEditFocusChanged(view, hasFocus));

        findViewById(ViewIds.keyboard_button_roku).setOnClickListener(view -> showKeyboard(view));
        // Starts the subscription flow tagged ROKU_TV_REMOTE.
        findViewById(ViewIds.iv_premium_ad).setOnClickListener(new OnClickCallback() {
            @Override
            public void onSingleClick(View view) {
                SubscriptionUtilsKt.launchSubscription(RemoteActivity_Roku.this, "ROKU_TV_REMOTE");
            }
        });

        // Registered once per activity instance, on the decor view's tree observer.
        addKeyboardVisibilityListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a rating recorded elsewhere hides the panel here
        // too.
        refreshBanners();
    }

    // Hides the rating panel whenever the visible window height changes by more than 150px (soft keyboard shown or hidden).
    private void addKeyboardVisibilityListener() {
        View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visibleFrame = new Rect();
            // Zero marks the first layout pass, which only records the height.
            private int previousHeight = 0;

            @Override
            public void onGlobalLayout() {
                decorView.getWindowVisibleDisplayFrame(visibleFrame);
                int currentHeight = visibleFrame.height();
                if (previousHeight != 0) {
                    // For example, 2000 to 1200 px passes 2000 > 1350, and 1200 to 2000 passes
                    // 1350 < 2000; both branches hide the panel, and changes of 150 px or less do
                    // nothing.
                    if (previousHeight > currentHeight + 150) {
                        Log.d("Robin", "SHOW");
                        ratingLayout.setVisibility(View.GONE);
                    } else if (previousHeight + 150 < currentHeight) {
                        Log.d("Robin", "HIDE");
                        ratingLayout.setVisibility(View.GONE);
                    }
                }
                previousHeight = currentHeight;
            }
        });
    }

    /**
     * For the mute button, the key is sent only when PremiumStatus.isPremium() is false; otherwise
     * the premium screen opens and nothing is sent. Every other button sends its code and then
     * drops focus from the text box.
     */
    private void onKeyButtonClick(int buttonId, KeyEventCode code, View view) {
        if (buttonId == ViewIds.volumeMute_button_roku) {
            if (!PremiumStatus.isPremium()) {
                sendKey(code);
                // Clearing focus triggers onEditFocusChanged, which hides the search controls
                // unless keyboardVisible is set.
                clearSearchFocus();
            } else {
                AppHelper.openPremiumScreen(this);
            }
        } else {
            sendKey(code);
            clearSearchFocus();
        }
    }

    private void onArrowClick(KeyEventCode code, View view) {
        sendKey(code);
        clearSearchFocus();
    }

    /**
     * Request code 0 must match the check in onActivityResult, or the spoken result is dropped.
     */
    private void startVoiceSearch(View view) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The spoken words go into the text box, whose watcher sends them to the TV as literals.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            // Only the first entry in the result list is used.
            java.util.ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                editText.append(results.get(0));
            }
        }
    }

    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
    {
        // The flag is set on every change, including ones where fromUser is false; the steps below
        // run only for user input.
        PrefKeys.setFlag(this, "APP_RATED", true);
        if (fromUser) {
            ratingLayout.setVisibility(View.GONE);
            RatingPrompt ratingPrompt = new RatingPrompt(this);
            ratingPrompt.markRated();

            // Rounding decides the branch: 3.5 becomes 4 and opens the rate dialog, while 3.4
            // becomes 3 and only shows the thank-you toast.
            int rating2 = Math.round(rating);
            if (rating2 >= 4) {
                RateDialogHelper.show(this);
            } else {
                Toast.makeText(this, this.getString(StringIds.thanks_for_your_valuable_feedback), Toast.LENGTH_SHORT).show();
            }

            // With setPremiumAdVisible's mapping, premium and online gives false and makes the ad
            // VISIBLE; any other case gives true and makes it GONE.
            if (PremiumStatus.isPremium() && NetworkUtils.isOnline(getApplicationContext())) {
                setPremiumAdVisible(false);
            } else {
                setPremiumAdVisible(true);
            }
        }
    }

    private void onBackButtonClick(View view) {
        requestExit();
    }

    private void openAppsList(View view) {
        // A 5 ms vibration gives tap feedback before the apps list opens.
        vibrator.vibrate(5L);
        startActivity(new Intent(this,AppsListRoku.class));
    }

    /**
     * Consumes only a DONE action that arrives with a DEL key-down event, sending one backspace;
     * anything else returns false so the default handling runs.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE && event != null) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                sendBackspace();
                return true;
            }
        }
        return false;
    }

    private void onEditFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            // During the 500 ms after showKeyboard, focus changes leave the search UI and soft
            // keyboard as they are.
            if (!keyboardVisible) {
                searchIcon.setVisibility(View.INVISIBLE);
                voiceSearchButton.setVisibility(View.INVISIBLE);
                editText.setBackgroundResource(0);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * keyboardVisible is set before requestFocus so the focus listener doesn't undo the layout.
     * SearchDelayTask later scrolls to the bottom, shows the search controls, restores the
     * background and clears the flag.
     */
    private void showKeyboard(View view) {
        keyboardInputLayout.setVisibility(View.VISIBLE);
        this.keyboardVisible = true;
        SearchDelayTask searchDelayTask = new SearchDelayTask();
        searchDelayTask.execute();

        editText.requestFocus();

        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    public void clearSearchFocus() {
        editText.clearFocus();
    }

    public void sendBackspace() {
        suppressKeyEvents = true;
        StringBuilder url = new StringBuilder();
        url.append("http://").
                append(MainActivity_Roku.selectedIp).
                append(":").
                append(Integer.getInteger("roku.port", 8060)).
                append("/").
                append("keypress/")
                .append(KeyEventCode.BACKSPACE.getCode());
        postCommand(url);
        suppressKeyEvents = false;
    }

    /**
     * Same URL shape as sendBackspace but with the given code and without setting
     * suppressKeyEvents.
     */
    public void sendKey(KeyEventCode keyEventCode) {
        StringBuilder url = new StringBuilder();
        url.append("http://").
            append(MainActivity_Roku.selectedIp).
            append(":").
            append(Integer.getInteger("roku.port", 8060)).
            append("/").
            append("keypress/")
        .append(keyEventCode.getCode());
        postCommand(url);
    }

    public void sendLiteral(String text) {
        suppressKeyEvents = true;
        StringBuilder url = new StringBuilder();
        url.append("http://").
            append(MainActivity_Roku.selectedIp).
            append(":").
            append(Integer.getInteger("roku.port", 8060)).
            append("/").
            append("keypress/")
        .append(KeyEventCode.LIT_.getCode() + Uri.encode(text));
        postCommand(url);
        suppressKeyEvents = false;
    }
    /**
     * Waits 500 ms off the UI thread, then applies the keyboard layout changes on the UI thread in
     * onPostExecute.
     */
    private class SearchDelayTask extends AsyncTask<Void, Void, String> {
        protected String doInBackground(Void... args) {
            try {
                Thread.sleep(500);
                return null;
            } catch (Exception e) {
                return null;
            }
        }

        protected void onPostExecute(String result) {
            scrollView.fullScroll(130);
            searchIcon.setVisibility(View.VISIBLE);
            voiceSearchButton.setVisibility(View.VISIBLE);
            editText.setBackground(defaultEditBackground);
            editText.requestFocus();
            // Clearing the flag lets later focus loss hide the search controls again.
            keyboardVisible = false;
        }
    }

    @Override
    public void requestExit() {
        // The first callback does nothing; the second marks the home screen as returned from a
        // remote, logs the event and closes the remote.
        new ExitDialog(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                IndiaHomeScreen.Companion.setReturnedFromRemote(true);
                AppHelper.logScreenEvent("onBackPressed RemoteActivity_Roku", "RemoteActivity_Roku");
                AppHelper.closeRemote(RemoteActivity_Roku.this);
                return null;
            }
        }).show();
    }
    /**
     * viewId is captured so onKeyButtonClick can tell the mute button apart.
     */
    private void bindKeyButton(final KeyEventCode keyEventCode, final int viewId) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onKeyButtonClick(viewId, keyEventCode, view);
            }
        });
    }

    /**
     * The view must be an ImageView, or the cast throws ClassCastException when the button is
     * bound.
     */
    private void bindArrowButton(final KeyEventCode keyEventCode, final int viewId) {
        ((ImageView) findViewById(viewId)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onArrowClick(keyEventCode, view);
            }
        });
    }

    /**
     * true sets the ad GONE and false sets it VISIBLE.
     */
    private void setPremiumAdVisible(boolean isVisible) {
        if (isVisible) {
            findViewById(ViewIds.iv_premium_ad).setVisibility(View.GONE);
        } else {
            findViewById(ViewIds.iv_premium_ad).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Vibrates 5 ms on the UI thread, then hands the request to a new thread so the UI thread
     * never waits on the network.
     */
    private void postCommand(final StringBuilder url) {
        if (vibrator != null) {
            vibrator.vibrate(5);
        }
        new Thread(() -> sendRequest(url)).start();
    }

    private void sendRequest(final StringBuilder url) {
        // Held for the whole exchange, including timeouts, so a slow device delays every queued
        // press.
        synchronized (connectionLock) {
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            ByteArrayOutputStream responseStream = null;

            try {
                URL urlForConnection = new URL(url.toString());
                if (urlForConnection.getProtocol().equalsIgnoreCase("http")) {
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlForConnection.openConnection());
                } else {
                    connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(urlForConnection.openConnection());
                }

                connection.setRequestProperty("User-Agent", "Roku");
                // With 8000 ms for connect and 8000 ms for read, an unresponsive device can hold
                // the lock for about 16 s per request.
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");

                // The POST carries a zero-byte body; fixed-length streaming mode is set to that
                // length before the stream opens.
                byte[] input = "".getBytes(StandardCharsets.UTF_8);
                connection.setFixedLengthStreamingMode(input.length);
                if (connection.getDoOutput()) {
                    try (OutputStream outputStream = connection.getOutputStream()) {
                        outputStream.write(input);
                        outputStream.flush();
                    }
                } else {
                    Log.e("RemoteActivity_Roku", "Output stream not available. Connection might be closed.");
                    return;
                }
                // getResponseCode completes the exchange; any status other than 200 reads the
                // error stream, which may be null.
                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    inputStream = connection.getInputStream();
                } else {
                    inputStream = connection.getErrorStream();
                }

                if (inputStream != null) {
                    responseStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    // Reads 4096-byte chunks until read returns -1 at end of stream, or 0.
                    while ((bytesRead = inputStream.read(buffer)) > 0) {
                        responseStream.write(buffer, 0, bytesRead);
                    }
                    String responseString = responseStream.toString(StandardCharsets.UTF_8.name());
                    // The response body is only logged, and no caller sees it.
                    Log.d("RemoteActivity_Roku", "Response: " + responseString);
                }
            } catch (SocketException e) {
                Log.e("RemoteActivity_Roku", "SocketException: Possible concurrent access or socket closure: " + e.getMessage());
            } catch (MalformedURLException e) {
                Log.e("RemoteActivity_Roku", "MalformedURLException: " + e.getMessage());
            } catch (IOException e) {
                Log.e("RemoteActivity_Roku", "IOException: " + e.getMessage());
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (responseStream != null) {
                        responseStream.close();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    Log.e("RemoteActivity_Roku", "Error closing streams: " + e.getMessage());
                }
            }
        }
    }
}
