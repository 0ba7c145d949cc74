/*
 * Shows the Wi-Fi remote screen, which toggles between a setup panel and a remote panel and
 * mirrors a vibrate preference on an icon, in the same way as the fan screen. onCreate keeps the
 * host activity, onCreateView inflates fragment_wifi_fragment and calls initViews to bind the
 * Wi-Fi views, set up the infrared transmitter and hook up clicks, and onResume refreshes
 * everything from preferences. The remote's JSON comes from the wifiRemoteJson array, or from the
 * acGuideKey value when that lookup fails. The name and index keys it reads are the same ones
 * FanRemoteFragment reads.
 */
package app.fenrivio;


import com.ixsavo.control.universal.forall.tv.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obd.infrared.transmit.TransmitterType;
import com.ixsavo.control.universal.forall.tv.AnimatorRes;
import com.ixsavo.control.universal.forall.tv.DrawableIds;

import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.core.remote.RemotetypeFan_activity;

import app.prefs.PrefKeys;

import com.obd.infrared.patterns.PatternAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppState;

import com.obd.infrared.InfraRed;

public class WifiRemoteFragment extends Fragment {

    Activity activity;
    LinearLayout tvRemoteClick;
    /**
     * Set in onResume from the Wi-Fi array or the fallback key; it holds null until a parse
     * succeeds and keeps its last value when both parses fail.
     */
    JSONObject remoteJson = null;
    PatternAdapter remoteSender;
    Vibrator vibrator;
    TextView remoteNameText, remoteTypeText;
    ImageView vibrateIcon;
    LinearLayout setupLayout, remoteLayout, selectOperatorLayout, selectRemoteLayout;

    /**
     * Built in initViews during onCreateView, ahead of onResume, which starts it.
     */
    private InfraRed remoteManager;
    /**
     * Static and separate from FanRemoteFragment's field of the same name, but both are loaded
     * from the same stbKeyOne preference; it starts at 0 and keeps its last value whenever that
     * preference is empty.
     */
    public static int currentRemoteIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews needs this reference for getSystemService and for the application passed to
        // InfraRed, and it runs after onCreate.
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_fragment, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        vibrateIcon = view.findViewById(ViewIds.vibrate_on_off);
        // An empty vibrate preference counts as unset and is written as "on" before the icon is
        // chosen.
        if(PrefKeys.getString2(getActivity(),"vibrate").equalsIgnoreCase(""))
        {
            PrefKeys.setString(getActivity(),"vibrate","on");
            vibrateIcon.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
        }
        if(PrefKeys.getString2(getActivity(),"vibrate").equalsIgnoreCase("on"))
        {
            vibrateIcon.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
        }
        else
        {
            vibrateIcon.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant_off));
        }
        // Toggling writes the same "vibrate" key the fan screen uses, so both screens reflect one
        // shared setting.
        vibrateIcon.setOnClickListener(this::toggleVibrate);
        remoteNameText = view.findViewById(ViewIds.textremoteWifi);
        remoteTypeText = view.findViewById(ViewIds.remote_typeWifi);
        tvRemoteClick = view.findViewById(ViewIds.tv_remote_click);
        setupLayout = view.findViewById(ViewIds.ln_setup_remoteWifi);
        remoteLayout = view.findViewById(ViewIds.ln_remoteWifi);
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        remoteManager = new InfraRed(activity.getApplication());
        // One detected transmitter type feeds both createTransmitter and the PatternAdapter,
        // keeping the two on the same hardware.
        TransmitterType transmitter = remoteManager.detect();
        remoteManager.createTransmitter(transmitter);
        remoteSender = new PatternAdapter(transmitter);

        selectOperatorLayout = view.findViewById(ViewIds.ln_select_operator);
        selectRemoteLayout = view.findViewById(ViewIds.ln_select_remote);
        selectRemoteLayout.setOnClickListener(this::openRemoteType);
    }

    /**
     * Any stored value other than "on" is treated as off, so one tap turns it on and the next tap
     * writes "off".
     */
    private void toggleVibrate(View view) {
        if(PrefKeys.getString2(getActivity(),"vibrate").equalsIgnoreCase("on"))
        {
            PrefKeys.setString(getActivity(),"vibrate","off");
            vibrateIcon.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant_off));
        }
        else
        {
            PrefKeys.setString(getActivity(),"vibrate","on");
            vibrateIcon.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
        }
    }

    /**
     * Opens RemotetypeFan_activity, the same screen the fan fragment opens, with a bottom slide
     * transition.
     */
    private void openRemoteType(View view) {
        Intent typeScan = new Intent(activity, RemotetypeFan_activity.class);
        startActivity(typeScan);
        activity.overridePendingTransition(AnimatorRes.app_bottom_down,AnimatorRes.app_bottom_up);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("STBRemote", "---::::onresume:::SetopFra:::::" + PrefKeys.getString2(activity, PrefKeys.fenriVioName));

        // Re-checked on each resume so the icon matches the shared flag after the fan screen or
        // another screen has toggled it.
        if(PrefKeys.getString2(getActivity(),"vibrate").equalsIgnoreCase(""))
        {
            PrefKeys.setString(getActivity(),"vibrate","on");
            vibrateIcon.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
        }
        if(PrefKeys.getString2(getActivity(),"vibrate").equalsIgnoreCase("on"))
        {
            vibrateIcon.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));
        }
        else
        {
            vibrateIcon.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant_off));
        }
        // Replaces the initViews listener with an anonymous one whose logic matches toggleVibrate.
        vibrateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(PrefKeys.getString2(getActivity(),"vibrate").equalsIgnoreCase("on"))
                {
                    PrefKeys.setString(getActivity(),"vibrate","off");
                    vibrateIcon.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant_off));

                }
                else
                {
                    PrefKeys.setString(getActivity(),"vibrate","on");
                    vibrateIcon.setImageDrawable(getActivity().getResources().getDrawable(DrawableIds.ic_vibrant));

                }
            }
        });
        // Uses the same fenriVioName key as the fan screen, so a stored name shows the remote
        // panel on both screens.
        if (PrefKeys.getString2(activity, PrefKeys.fenriVioName).equals("")) {
            setupLayout.setVisibility(View.VISIBLE);
            remoteLayout.setVisibility(View.GONE);
        } else {
            setupLayout.setVisibility(View.GONE);
            remoteLayout.setVisibility(View.VISIBLE);

            remoteNameText.setText(PrefKeys.getString2(activity, PrefKeys.fenriVioName));

            // Example: a stored "0" gives index 0 and the label "Remote #1"; an empty value keeps
            // the index left by an earlier resume.
            if (!PrefKeys.getString2(activity, PrefKeys.stbKeyOne).equalsIgnoreCase("")) {
                currentRemoteIndex = Integer.parseInt(PrefKeys.getString2(activity, PrefKeys.stbKeyOne));
            }

            Log.e("STBRemote", "---::::onresume::::::::" + currentRemoteIndex);

            remoteTypeText.setText("Remote #" + (currentRemoteIndex + 1));

            Log.e("STBRemote", "---::::onresume::::::::=====>" + currentRemoteIndex);

            try {
                // Parsed only to log the stored remote count; a value that is not a JSON array is
                // caught and logged, and the method continues.
                JSONArray array = new JSONArray(PrefKeys.getString2(activity, PrefKeys.wifiRemoteJson));
                Log.e("SIZE", "onResume: " + array.length());
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("EXCEPTION", "onResume: " + e.getLocalizedMessage() );
                Log.e("EXCEPTION", "onResume: " + e.getMessage() );
            }

            try {

                try{
                    // Reads element currentRemoteIndex of the Wi-Fi array and then the field named
                    // by the same number, e.g. element 3, key "3"; any JSONException moves to the
                    // acGuideKey fallback.
                    remoteJson = new JSONArray(PrefKeys.getString2(activity, PrefKeys.wifiRemoteJson)).getJSONObject(currentRemoteIndex).getJSONObject(String.valueOf(currentRemoteIndex));
                }catch (JSONException e){
                    e.printStackTrace();
                    try {
                        // Should this also fail to parse, remoteJson keeps its earlier value and
                        // the error is only logged.
                        remoteJson = new JSONObject(PrefKeys.getString2(activity, PrefKeys.acGuideKey));
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        Log.e("JSONException", "onResume: " + ex.getLocalizedMessage() );
                    }
                }

                Log.e("FENRIVIO", ":-----1" + remoteJson);
                Log.e("FENRIVIO", ":-----2" + currentRemoteIndex);

                if (remoteJson != null && remoteJson.has("raw")) {
                    if (remoteJson.has("type")) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("FENRIVIO", e.getMessage());
            }
        }

        // Runs on every resume, whichever panel is showing.
        if (remoteManager != null) {
            remoteManager.start();
        }

        // A non-empty "file" extra on the host activity's intent is checked on every resume;
        // AppState.restartApp is called when loadFavourite returns null.
        if (activity.getIntent() != null && activity.getIntent().getStringExtra("file")!=null &&
                !activity.getIntent().getStringExtra("file").equalsIgnoreCase("")){
            if (AppState.loadFavourite(activity, activity.getIntent().getStringExtra("file")) == null) {
                AppState.restartApp(activity);
            }
        }
    }
}
