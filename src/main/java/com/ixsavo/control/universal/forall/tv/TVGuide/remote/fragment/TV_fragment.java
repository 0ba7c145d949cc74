/*
 * Drives an infrared TV remote screen. One layout invites the user to pick a TV operator and
 * remote; the other shows keys that send IR codes for the remote picked earlier. Every key tap,
 * including digit keys inside a bottom sheet, reaches onClick, which looks up the button's tag in
 * the JSON object remoteConfig and sends the value through transmitRawString, transmitKeyCode or
 * transmitPatternString. e0 reads remoteConfig, the remote name and the static remoteIndex from
 * Prefs, and it needs initViews to have run first because it uses the views and vibrate button set
 * up there. The "vibrate" preference, shared by initViews, e0 and onClick, decides whether a sent
 * key also buzzes the phone.
 */
package com.ixsavo.control.universal.forall.tv.TVGuide.remote.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import infrared.codec.encoder.protocol.IrCode;
import infrared.hardware.control.TransmitterSettings;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.iid.FirebaseInstanceId;
import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.patterns.b_2;
import com.obd.infrared.transmit.TransmitterType;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.remote.RemotetypeTV_activity;
import com.ixsavo.control.universal.forall.tv.activity.Splashscreen;
import com.ixsavo.control.universal.forall.tv.activity.AppState;
import com.ixsavo.control.universal.forall.tv.apiclient.MainApiClient;
import com.ixsavo.control.universal.forall.tv.apiclient.RemoteApiService;
import com.ixsavo.control.universal.forall.tv.model.remote_main_response;
import com.ixsavo.control.universal.forall.tv.newactivity.SelectTvActivity;
import com.ixsavo.control.universal.forall.tv.Prefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Handles clicks for the remote keys and digit keys itself, while the vibrate toggle and the
 * tv_tvremote_click layout use their own listeners.
 */
public class TV_fragment extends Fragment implements View.OnClickListener {

    /**
     * Created in initViews from the detected transmitter type. Every send path ends in its
     * transmit method, and e0 calls its start when it is non-null.
     */
    private TransmitterSettings irSender;
    /**
     * Built from the same transmitter type as irSender. Its a method turns each b_2 pattern into
     * the object that irSender.transmit accepts, so it must exist before any pattern-based send.
     */
    com.obd.infrared.patterns.a_2 transmitter;
    /**
     * Holds the code most recently encoded by transmitKeyCode; only its frequency and timings are
     * read, right after encoding.
     */
    IrCode pattern;
    Vibrator vibrator;
    ProgressDialog progressDialog;
    AlertDialog alertDialog;
    /**
     * Stays null until e0 parses a saved remote. Until then a key press throws inside onClick's
     * try block and sends nothing.
     */
    JSONObject remoteConfig = null;
    ImageView powerButton, menuButton, volumeUpButton, volumeDownButton, channelUpButton, channelDownButton, okUpButton, okDownButton, okLeftButton, okRightButton, okButton, muteButton, avButton, letsStartButton, vibrateButton;
    LinearLayout selectRemoteLayout, tvMainRemoteLayout, tvRemoteLayout, extMenuView, keyboardView, selectOperatorLayout, tvRemoteClickLayout;
    ImageView  digitButton0, digitButton1, digitButton2, digitButton3, digitButton4, digitButton5, digitButton6, digitButton7, digitButton8, digitButton9, indexButton, backButton;
    TextView remoteTextView, remoteTypeView;
    /**
     * Static, so the selected remote index is shared by every instance of this fragment and keeps
     * its last value when the saved index string is empty.
     */
    public static int remoteIndex;
    /**
     * Set in c. initViews reads it for the vibrator and transmitter setup, so c must have run
     * before initViews.
     */
    Activity activity;
    public TV_fragment() {

    }



    /**
     * Binds views, wires listeners and prepares the vibrator and IR transmitter; it needs activity
     * to be set already.
     */
    private void initViews(View views) {

        vibrateButton = (ImageView) views.findViewById(R.id.vibrate_on_off);

        // An empty "vibrate" preference is turned into "on", so the check just below and every
        // later toggle see a defined value.
        if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("")) {
            Prefs.putString(o(), "vibrate", "on");
            vibrateButton.setImageDrawable(o().getResources().getDrawable(R.drawable.ic_vibrant));

        }
        if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("on")) {
            vibrateButton.setImageDrawable(o().getResources().getDrawable(R.drawable.ic_vibrant));
        } else {
            vibrateButton.setImageDrawable(o().getResources().getDrawable(R.drawable.ic_vibrant_off));
        }

        // Each tap flips the stored preference between "on" and "off" and swaps the icon to match;
        // any value other than "on" counts as off.
        vibrateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("on")) {
                    Prefs.putString(o(), "vibrate", "off");
                    vibrateButton.setImageDrawable(o().getResources().getDrawable(R.drawable.ic_vibrant_off));
                } else {
                    Prefs.putString(o(), "vibrate", "on");
                    vibrateButton.setImageDrawable(o().getResources().getDrawable(R.drawable.ic_vibrant));
                }
            }
        });

        tvRemoteLayout = (LinearLayout) views.findViewById(R.id.ln_tv_remote);
        tvMainRemoteLayout = (LinearLayout) views.findViewById(R.id.ln_tvmain_remote);
        tvRemoteClickLayout = (LinearLayout) views.findViewById(R.id.tv_tvremote_click);
        remoteTextView = views.findViewById(R.id.tv_textremote);
        remoteTypeView = views.findViewById(R.id.remote_tv_type);
        menuButton = (ImageView) views.findViewById(R.id.menu_full);
        volumeUpButton = (ImageView) views.findViewById(R.id.volume_UP);
        volumeDownButton = (ImageView) views.findViewById(R.id.volume_DOWN);
        channelUpButton = (ImageView) views.findViewById(R.id.channel_UP);
        channelDownButton = (ImageView) views.findViewById(R.id.channel_DOWN);
        okUpButton = (ImageView) views.findViewById(R.id.Ok_Up);
        okLeftButton = (ImageView) views.findViewById(R.id.Ok_left);
        okButton = (ImageView) views.findViewById(R.id.Ok);
        okRightButton = (ImageView) views.findViewById(R.id.Ok_right);
        okDownButton = (ImageView) views.findViewById(R.id.OK_Down);
        muteButton = (ImageView) views.findViewById(R.id.id_mute);
        avButton = (ImageView) views.findViewById(R.id.buttonAV);
        letsStartButton = (ImageView) views.findViewById(R.id.txt_lets_start);
        selectOperatorLayout = (LinearLayout) views.findViewById(R.id.ln_select_operator);
        selectRemoteLayout = (LinearLayout) views.findViewById(R.id.ln_select_remote);
        powerButton=(ImageView) views.findViewById(R.id.powerOnOff);
        powerButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        volumeUpButton.setOnClickListener(this);
        volumeDownButton.setOnClickListener(this);
        channelUpButton.setOnClickListener(this);
        channelDownButton.setOnClickListener(this);
        okUpButton.setOnClickListener(this);
        okLeftButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        okRightButton.setOnClickListener(this);
        okDownButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        avButton.setOnClickListener(this);
        letsStartButton.setOnClickListener(this);
        selectOperatorLayout.setOnClickListener(this);
        selectRemoteLayout.setOnClickListener(this);

        // This layout bypasses onClick and goes straight to the operator request, the same action
        // as the ln_select_operator case there.
        tvRemoteClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestOperatorList();
            }
        });

        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        irSender = new TransmitterSettings(activity.getApplication());
        // The same detected type feeds both createTransmitter and the pattern builder on the next
        // lines, so the two agree.
        TransmitterType transmitterType = irSender.detectTransmitterType();
        irSender.createTransmitter(transmitterType);
        transmitter = new com.obd.infrared.patterns.a_2(transmitterType);
    }

    /**
     * Packs param1 into a Bundle under the key "msg" and passes that Bundle to m on the new
     * fragment.
     */
    public static TV_fragment newInstance(String param1) {
        TV_fragment fragment = new TV_fragment();
        Bundle args = new Bundle();
        args.putString("msg", param1);
        fragment.m(args);
        return fragment;
    }

    /**
     * Caches the result of o() in activity after the superclass call; initViews, e0, onClick and
     * the permission code all rely on this field.
     */
    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        activity = o();

    }
    /**
     * Shows a progress dialog and asks RemoteApiService.getOperators for the operator list. On a
     * reply with response code "1" it stores the list in AppState and opens SelectTvActivity.
     * Retries from the error dialogs re-enter this method.
     */
    private void requestOperatorList() {

        // Dismissing any dialog still showing keeps repeated taps or retries from stacking
        // progress dialogs. The new one is indeterminate and not cancelable, so it stays until a
        // callback dismisses it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = ProgressDialog.show(o(), "", a(R.string.loading), true, false);

        Retrofit retrofitUrl = new MainApiClient().getClient();
        RemoteApiService patientService = retrofitUrl.create(RemoteApiService.class);

        // The call is queued with enqueue, so the callbacks below run later, after this method has
        // returned.
        Call<remote_main_response> loginCall = patientService.getOperators(FirebaseInstanceId.l().c(), Splashscreen.apiParam, "1");
        loginCall.enqueue(new Callback<remote_main_response>() {
            @Override
            public void a(Call<remote_main_response> call, Response<remote_main_response> response) {
                if (progressDialog != null || progressDialog.isShowing())
                    progressDialog.dismiss();
                try {
                    if (response.c()) {
                        // Only response code "1" counts as success. Any other code shows the
                        // returned message as a toast, and a false response.c() shows a generic
                        // toast.
                        if (response.a().getResponseCode().equalsIgnoreCase("1")) {
                            // Both AppState lists are set to the same returned list, and the flags
                            // are set before startActivity, so they are in place when
                            // SelectTvActivity starts.
                            AppState.operatorList = response.a().getData();
                            AppState.filteredOperatorList = response.a().getData();
                            AppState.isSetTopBox = false;
                            AppState.isTvRemote = true;
                            Intent intent_splash = new Intent(activity, SelectTvActivity.class);
                            startActivity(intent_splash);
                            activity.overridePendingTransition(R.anim.app_bottom_down, R.anim.app_bottom_up);
                        } else {
                            Toast.makeText(o(), response.a().getResponseMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(o(), "Something went wrong!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // Any exception while reading the reply, for example a null response code,
                    // still dismisses the progress dialog.
                    progressDialog.dismiss();
                }
            }

            // Runs with the Throwable of a failed call. After closing the progress dialog and
            // logging, it picks a time-out dialog or a connection dialog from the Throwable's
            // text; both offer a retry.
            @Override
            public void a(Call<remote_main_response> call, Throwable t) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.d("FAILURE", "onFailure: " + t.getLocalizedMessage());
                Log.d("FAILURE", "onFailure: " + t.getMessage());
                Log.d("FAILURE", "onFailure: " + t.getStackTrace());

                // Matching is on the Throwable's toString text, so any text containing "timeout"
                // also takes this branch.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    if (o() == null) {
                        return;
                    }
                    // Any earlier alert is dismissed first, so at most one retry dialog from this
                    // fragment is on screen.
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    alertDialog = new AlertDialog.Builder(o()).create();
                    alertDialog.setTitle(TV_fragment.this.a(R.string.time_out));
                    alertDialog.setMessage(TV_fragment.this.a(R.string.connect_time_out));
                    alertDialog.setCancelable(false);
                    // The dialog cannot be cancelled, so Retry is the only way out. It dismisses
                    // the dialog and starts a fresh request, which can lead to the same dialog
                    // again.
                    alertDialog.setButton(TV_fragment.this.a(R.string.retry), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                            requestOperatorList();
                        }
                    });
                    alertDialog.show();
                } else {
                    // Unlike the time-out branch, this one shows nothing when o() is null.
                    if (o() != null) {

                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        alertDialog = new AlertDialog.Builder(o()).create();
                        alertDialog.setTitle(TV_fragment.this.a(R.string.internet_connection));
                        alertDialog.setMessage(TV_fragment.this.a(R.string.slow_connect));
                        alertDialog.setCancelable(false);
                        alertDialog.setButton(TV_fragment.this.a(R.string.retry), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                                requestOperatorList();
                            }
                        });
                        alertDialog.show();
                    }
                }
            }
        });
    }
    /**
     * Encodes keycode with the RC5 or RC6 encoder at remoteConfig's "freq", or with the default
     * encoder otherwise. It wraps the result in a b_2 tagged PatternType.Cycles, converts it
     * through transmitter.a and sends it with irSender.
     */
    public void transmitKeyCode(int keycode) {
        try {
            // A missing "type" or "freq", or a null remoteConfig, raises an exception that the
            // catch below only prints, so nothing is sent.
            if (remoteConfig.getString("type").equalsIgnoreCase("rc5")) {

                pattern = IrCode.Rc5Encoder.encode(remoteConfig.getInt("freq"), keycode);
                b_2 signalPattern = new b_2(PatternType.Cycles, pattern.frequency, pattern.timings);
                com.obd.infrared.transmit.a_2 transmitSignal = transmitter.a(signalPattern);

                irSender.transmit(transmitSignal);
            } else if (remoteConfig.getString("type").equalsIgnoreCase("rc6")) {
                pattern = IrCode.Rc6Encoder.encode(remoteConfig.getInt("freq"), keycode);
                b_2 signalPattern = new b_2(PatternType.Cycles, pattern.frequency, pattern.timings);
                com.obd.infrared.transmit.a_2 transmitSignal = transmitter.a(signalPattern);

                irSender.transmit(transmitSignal);
            } else {
                // This is the path onClick takes for "tvhex" remotes. The stored "freq" is ignored
                // and the constant 32 is passed with keycode, so a tvhex key value of 64 becomes
                // DefaultEncoder.encode(32, 64).
                pattern = IrCode.DefaultEncoder.encode(32, keycode);
                b_2 signalPattern = new b_2(PatternType.Cycles, pattern.frequency, pattern.timings);
                com.obd.infrared.transmit.a_2 transmitSignal = transmitter.a(signalPattern);

                irSender.transmit(transmitSignal);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Re-reads the vibrate preference, picks which layout to show from the saved remote name,
     * loads remoteConfig for the saved remote index, starts the IR sender and checks the "file"
     * intent extra.
     */
    @Override
    public void e0() {
        super.e0();
        // Repeats the vibrate setup from initViews, so the icon matches the preference value
        // stored at this point.
        if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("")) {
            Prefs.putString(o(), "vibrate", "on");
            vibrateButton.setImageDrawable(o().getResources().getDrawable(R.drawable.ic_vibrant));

        }

        if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("on")) {
            vibrateButton.setImageDrawable(o().getResources().getDrawable(R.drawable.ic_vibrant));
        } else {
            vibrateButton.setImageDrawable(o().getResources().getDrawable(R.drawable.ic_vibrant_off));
        }

        vibrateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("on")) {
                    Prefs.putString(o(), "vibrate", "off");
                    vibrateButton.setImageDrawable(o().getResources().getDrawable(R.drawable.ic_vibrant_off));
                } else {
                    Prefs.putString(o(), "vibrate", "on");
                    vibrateButton.setImageDrawable(o().getResources().getDrawable(R.drawable.ic_vibrant));
                }
            }
        });

        Log.e("STBRemote", "---::::onresume:::SetopFra:::::" + Prefs.getString(activity, Prefs.remoteListKey));

        // With no saved remote name only the selection layout shows. Otherwise the key layout
        // shows with the stored name and remoteConfig is loaded.
        if (Prefs.getString(activity, Prefs.remoteNameKey).equals("")) {
            tvRemoteLayout.setVisibility(View.VISIBLE);
            tvMainRemoteLayout.setVisibility(View.GONE);
        } else {
            tvRemoteLayout.setVisibility(View.GONE);
            tvMainRemoteLayout.setVisibility(View.VISIBLE);
            remoteTextView.setText(Prefs.getString(activity, Prefs.remoteNameKey));
            // The saved index is stored as a string. When it is empty, remoteIndex keeps its
            // previous static value.
            if (!Prefs.getString(activity, Prefs.remoteIndexKey).equalsIgnoreCase("")) {
                remoteIndex = Integer.parseInt(Prefs.getString(activity, Prefs.remoteIndexKey));
            }
            Log.e("STBRemote", "---::::onresume::::::::" + remoteIndex);
            // The label is one-based: remoteIndex 0 shows "Remote #1" and 2 shows "Remote #3".
            remoteTypeView.setText("Remote #" + (remoteIndex + 1));
            Log.e("STBRemote", "---::::onresume::::::::=====>" + remoteIndex);

            // If both JSON sources fail to parse, remoteConfig keeps whatever it held before.
            {
                try {
                    // This parse only feeds the log line. A failure here is printed, and the real
                    // load below is still attempted.
                    Log.e("REMOTEJSON", "onResume: " + new JSONArray(Prefs.getString(activity, Prefs.remoteListKey)));
                } catch (JSONException ignored) {
                    ignored.printStackTrace();
                }

                try {
                    // The saved list is an array whose element at remoteIndex is an object keyed
                    // by the index as text, so remoteIndex 2 reads element 2 and then its "2"
                    // member. An out-of-range index or a missing key throws JSONException and
                    // falls back to the single object saved under remoteDataKey.
                    remoteConfig = new JSONArray(Prefs.getString(activity, Prefs.remoteListKey)).getJSONObject(remoteIndex).getJSONObject(String.valueOf(remoteIndex));
                } catch (JSONException exception) {
                    exception.printStackTrace();
                    Log.e("EXCEPTION", "onResume: " + exception.getLocalizedMessage());
                    try {
                        remoteConfig = new JSONObject(Prefs.getString(activity, Prefs.remoteDataKey));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("JSONException", "onResume: " + e.getLocalizedMessage());
                    }
                }
                Log.e("Settopboxmyvalyu", "::::::::::::::: "+remoteConfig );
            }
        }
        // start runs on every call to e0 once irSender exists.
        if (irSender != null) {
            irSender.start();
        }
        // The "file" extra is checked only when it is present and non-empty. When
        // AppState.readFile returns null for it, AppState.handleMissingFile is called with the
        // activity.
        if (activity.getIntent() != null && activity.getIntent().getStringExtra("file") != null && !activity.getIntent().getStringExtra("file").equalsIgnoreCase("")) {
            if (AppState.readFile(activity, activity.getIntent().getStringExtra("file")) == null) {
                AppState.handleMissingFile(activity);
            }
        }
    }



    /**
     * Inflates fragment_tv_fragment and runs initViews on it before returning, so every bound
     * field is set by the time the view is handed back.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_tv_fragment, container, false);
        initViews(view);
        return view;
    }
    /**
     * Remote keys and digit keys send the code stored under the button's tag. The other cases open
     * the operator request, the remote type picker or the digit bottom sheet.
     */
    @Override
    public void onClick(final View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.volume_UP:
            case R.id.volume_DOWN:
            case R.id.channel_UP:
            case R.id.channel_DOWN:
            case R.id.OK_Down:
            case R.id.Ok_Up:
            case R.id.Ok_left:
            case R.id.Ok_right:
            case R.id.powerOnOff:
            case R.id.menu_full:
            case R.id.id_mute:
            case R.id.Ok:
            case R.id.buttonAV:
            case R.id.button1:
            case R.id.button2:
            case R.id.button3:
            case R.id.button4:
            case R.id.button5:
            case R.id.button6:
            case R.id.button7:
            case R.id.button8:
            case R.id.button9:
            case R.id.button0:

                // The tag text is the key looked up in remoteConfig, so each button in this group
                // must carry a tag that matches a key in the saved remote data.
                Log.e("TVREMOTE", "onClick: ----tag-----1>   " + v.getTag().toString());
                try {
                    Log.e("TVREMOTE", "onClick: ----tag-----2>   ");
                    // A missing key or an empty value sends nothing and does not vibrate, so
                    // buttons the remote does not define stay silent.
                    if (remoteConfig.has(v.getTag().toString())) {
                        Log.e("TVREMOTE", "onClick: ----tag-----3>   ");
                        if (!remoteConfig.getString(v.getTag().toString()).equalsIgnoreCase("")) {
                            Log.e("TVREMOTE", "onClick: ----tag-----4>   ");
                            // The 100 ms vibration happens before sending, and only when the
                            // preference is "on", ignoring case.
                            if (Prefs.getString(o(), "vibrate").equalsIgnoreCase("on")) {
                                vibrator.vibrate(100L);
                            }
                            // A "tvraw" value is a raw timing list at a fixed carrier. A "tvhex",
                            // "rc5" or "rc6" value must be an integer key code. Every other type,
                            // including a missing "type", is read as a frequency-first pattern
                            // string.
                            if (remoteConfig.has("type") && remoteConfig.getString("type").equalsIgnoreCase("tvraw")) {
                                Log.e("TVREMOTE", "onClick: ----tag-----5>   ");
                                transmitRawString(remoteConfig.getString(v.getTag().toString()));
                            } else if (remoteConfig.has("type") && (remoteConfig.getString("type").equalsIgnoreCase("tvhex")
                                    || remoteConfig.getString("type").equalsIgnoreCase("rc5")
                                    || remoteConfig.getString("type").equalsIgnoreCase("rc6"))) {
                                Log.e("TVREMOTE", "onClick: ----tag-----6>   ");
                                // getInt needs the stored value to be numeric; a value such as
                                // "abc" throws JSONException, which the catch below swallows.
                                transmitKeyCode(remoteConfig.getInt(v.getTag().toString()));
                            } else {
                                Log.e("TVREMOTE", "onClick: ----tag-----7>   ");
                                transmitPatternString(remoteConfig.getString(v.getTag().toString()));
                            }
                            Log.e("TVREMOTE", "onClick: ----tag-----8>   ");
                        }
                        Log.e("TVREMOTE", "onClick: ----tag-----9>   ");
                    }
                    Log.e("TVREMOTE", "onClick: ----tag-----10>   ");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("TVREMOTE", "onClick: ----tag-----11>   ");
                }
                return;

            case R.id.ln_select_operator:
                requestOperatorList();
                return;
            // Opens RemotetypeTV_activity with the same slide animations used when opening
            // SelectTvActivity.
            case R.id.ln_select_remote:
                intent = new Intent(activity, RemotetypeTV_activity.class);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.app_bottom_down, R.anim.app_bottom_up);
                return;
            // Builds a new bottom sheet on every tap, showing only its keypad and hiding the index
            // and back buttons. Its digit buttons route back into this onClick, where their tags
            // pick the code to send.
            case R.id.txt_lets_start:
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
                bottomSheetDialog.setContentView(R.layout.bottomkey);
                extMenuView = bottomSheetDialog.findViewById(R.id.exmenu_view);
                keyboardView = (LinearLayout) bottomSheetDialog.findViewById(R.id.keyboard_view);

                keyboardView.setVisibility(View.VISIBLE);
                extMenuView.setVisibility(View.GONE);

                digitButton1 = bottomSheetDialog.findViewById(R.id.button1);
                digitButton2 = bottomSheetDialog.findViewById(R.id.button2);
                digitButton3 = bottomSheetDialog.findViewById(R.id.button3);
                digitButton4 = bottomSheetDialog.findViewById(R.id.button4);
                digitButton5 = bottomSheetDialog.findViewById(R.id.button5);
                digitButton6 = bottomSheetDialog.findViewById(R.id.button6);
                digitButton7 = bottomSheetDialog.findViewById(R.id.button7);
                digitButton8 = bottomSheetDialog.findViewById(R.id.button8);
                digitButton9 = bottomSheetDialog.findViewById(R.id.button9);
                indexButton = bottomSheetDialog.findViewById(R.id.id_index);
                digitButton0 = bottomSheetDialog.findViewById(R.id.button0);
                backButton = bottomSheetDialog.findViewById(R.id.id_back_btn);
                indexButton.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);

                digitButton0.setOnClickListener(TV_fragment.this);
                digitButton1.setOnClickListener(TV_fragment.this);
                digitButton2.setOnClickListener(TV_fragment.this);
                digitButton3.setOnClickListener(TV_fragment.this);
                digitButton4.setOnClickListener(TV_fragment.this);
                digitButton5.setOnClickListener(TV_fragment.this);
                digitButton6.setOnClickListener(TV_fragment.this);
                digitButton7.setOnClickListener(TV_fragment.this);
                digitButton8.setOnClickListener(TV_fragment.this);
                digitButton9.setOnClickListener(TV_fragment.this);
                bottomSheetDialog.show();
                return;
            default:
                return;
        }
    }

    /**
     * Sends a comma-separated pattern whose first number is the carrier frequency and whose rest
     * are timings, so "38000,100,200" sends frequency 38000 with timings [100, 200].
     */
    public void transmitPatternString(String pattern) {
        try {
            // Strings that start with "0000 " are rewritten by AppState.convertHexCode first, and
            // its result must use the same comma-separated layout for the parse below.
            if (pattern.startsWith("0000 ")) {
                pattern = AppState.convertHexCode(pattern);
            }
            // Every element after index 0 is copied into the timing list; index 0 is parsed
            // separately as the frequency.
            String[] verticalsetopdata = pattern.split(",");
            List<String> ceckRepeaPattern = new ArrayList<>();
            for (int index = 0; index < verticalsetopdata.length; index++) {
                if (index != 0) {
                    ceckRepeaPattern.add(verticalsetopdata[index]);
                }
            }

            // Any part that is not a plain integer, including one with spaces around it, throws
            // NumberFormatException, which is caught below, and nothing is sent.
            int opSIRC = Integer.parseInt(verticalsetopdata[0]);
            String[] cntdata = ceckRepeaPattern.toArray(new String[ceckRepeaPattern.size()]);
            int[] myintdata = new int[cntdata.length];
            for (int index = 0; index < cntdata.length; index++) {
                myintdata[index] = Integer.parseInt(cntdata[index]);

            }


            // The pattern is tagged PatternType.Cycles and converted through transmitter.a before
            // irSender.transmit receives it. transmitRawString, by contrast, builds the transmit
            // object directly.
            b_2 signalPattern = new b_2(PatternType.Cycles, opSIRC, myintdata);
            com.obd.infrared.transmit.a_2 transmitSignal = transmitter.a(signalPattern);

            Log.e("transmit0", transmitSignal.toString());
            irSender.transmit(transmitSignal);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Handles a permission result. Nothing happens when every result is granted. Otherwise each
     * permission is asked for again, logged as granted, or flagged for a dialog that points to the
     * app settings.
     */
    @Override
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        super.a(requestCode, permissions, grantResults);

        if (permissions.length == 0) {
            // If permission request was interrupted, we receive empty arrays.
            return;
        }

        // The flag starts true and is ANDed with each result, so one denial makes it false; an
        // empty grantResults leaves it true.
        boolean permissionGranted = true;
        for (int grantResult : grantResults) {
            permissionGranted &= grantResult == PackageManager.PERMISSION_GRANTED;
        }

        if (permissionGranted) {
            // Permission was granted.

        } else {
            boolean showRationale = false;
            for (String perm : permissions) {
                // When a rationale may still be shown, both storage permissions are requested
                // again with request code 1, once for each such permission in the loop.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                    Log.e("denied", perm);
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else if (ContextCompat.checkSelfPermission(activity, perm) == PackageManager.PERMISSION_GRANTED) {
                    Log.e("allowed", perm);

                } else {
                    // A permission that is denied and has no rationale to show is flagged for the
                    // settings dialog below.
                    Log.e("set to never ask again", perm);
                    showRationale = true;
                }
            }
            // The dialog's negative button is labelled "Ok" and opens this app's details screen in
            // the system settings as a new task. The positive button, labelled "Cancel", only
            // closes it.
            if (showRationale) {
                new AlertDialog.Builder(activity)
                        .setTitle("Permissions Required")
                        .setMessage("Please allow permission for storage.")
                        .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Do Nothing
                            }
                        })
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", activity.getPackageName(), null));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();

            }
        }
    }

    /**
     * Requests both storage permissions with requestCode only when both are missing, then returns
     * false. If either one is granted it returns true without asking, so write granted and read
     * denied gives true.
     */
    private boolean checkStoragePermissions(int requestCode) {

        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    requestCode);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sends a comma-separated list of raw timings at a fixed 40000 carrier frequency. The string
     * has no frequency entry and nothing passes through transmitter.
     */
    public void transmitRawString(String pattern) {
        try {
            // All spaces are stripped before splitting, so "9000, 4500, 560" yields [9000, 4500,
            // 560]. An empty or non-integer part throws, and the catch only logs it.
            String[] verticalsetopdata = pattern.replace(" ", "").split(",");
            int[] rawData = new int[verticalsetopdata.length];
            for (int index = 0; index < verticalsetopdata.length; index++) {
                rawData[index] = Integer.parseInt(verticalsetopdata[index]);

            }
            com.obd.infrared.transmit.a_2 transmitSignal = new com.obd.infrared.transmit.a_2(40000, rawData);

            irSender.transmit(transmitSignal);
            Log.e("transmit0", transmitSignal.toString());


        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());

        }

    }
}
