/*
 * Lists numbered remotes for one device type and, when a row is tapped, opens the matching
 * remote-control screen. onCreate builds a RemoteListAdapter sized from AppState.remoteCount, and
 * a row tap goes through onItemClicked to openRemote. openRemote picks that remote's JSON out of
 * AppState.remotesArray and stores it in AppState.selectedRemoteJson for the next screen. It then
 * uses the "type" extra of the launching Intent to choose the target activity and splash name, and
 * launches through startRemoteActivity. In the match-test flow it first finishes the earlier
 * selection screens.
 */
package com.ixsavo.control.universal.forall.tv.core.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsavo.control.universal.forall.tv.LayoutIds;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.core.remote.SelectRemoteActivity;
import com.ixsavo.control.universal.forall.tv.core.remote.activity.NewRemoteMatchActivity;
import com.ixsavo.control.universal.forall.tv.core.remote.activity.RemoteLetsStartActivity;
import com.ixsavo.control.universal.forall.tv.core.remote.activity.SelectAcActivity;
import com.ixsavo.control.universal.forall.tv.core.remote.activity.SelectAvActivity;
import com.ixsavo.control.universal.forall.tv.core.remote.activity.SelectDslrActivity;
import com.ixsavo.control.universal.forall.tv.core.remote.activity.SelectDvdActivity;
import com.ixsavo.control.universal.forall.tv.core.remote.activity.SelectFanActivity;
import com.ixsavo.control.universal.forall.tv.core.remote.activity.SelectProjActivity;
import com.ixsavo.control.universal.forall.tv.core.remote.activity.SelectSetboxActivity;
import com.ixsavo.control.universal.forall.tv.core.remote.activity.SelectTvActivity;
import com.ixsavo.control.universal.forall.tv.core.remote.activity.SelectWifiActivity;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;

import util.AppHelper;

import org.json.JSONObject;

import yi.AppState;
import yi.RemoteConfig;

/**
 * The screen expects a "type" extra naming the device category and a "remote_name" extra, which is
 * forwarded to the remote screen as "Company".
 */
public class Remotelistactivity extends BackBaseActivity {

    /**
     * Holds this activity for use as a Context inside listeners; it is set in onCreate before any
     * listener can fire.
     */
    Remotelistactivity self;
    Activity activity;

    ListView listView;
    LinearLayout homePageLayout;
    ImageView backButton;

    RemoteListAdapter adapter;

    private void onBackClicked(View v) {
        navigateBack();
    }

    /**
     * Clears AppState.noAdInterruption before redirecting, so the shared flag is false once the
     * user leaves through the home button.
     */
    private void onHomeClicked(View view) {
        AppState.noAdInterruption = false;
        AppHelper.redirectToHome(self);
    }

    /**
     * The tapped row position doubles as the remote index, so tapping the first row calls
     * openRemote("Remote 0", 0) even though the row reads "Remote 1".
     */
    private void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        openRemote("Remote " + position, position);
    }

    /**
     * Gate for every remote launch from openRemote; the result comes back under request code 999.
     */
    private void startRemoteActivity(Intent intent) {
        // Do not launch while the rating prompt is shown
        if (AppHelper.isRatingShown()) {
            return;
        }

        // After these two calls the rating flag ends up false, so the next launch is not blocked
        // by this screen.
        AppHelper.setRatingShown(true);
        AppHelper.setRatingShown(false);
        startActivityForResult(intent, 999);
    }

    /**
     * Rebuilds the adapter with a fixed row count; the rows carry no backing items, only a count.
     */
    private void setupAdapter(int noOfRemotes) {
        adapter = new RemoteListAdapter(self, noOfRemotes);
        listView.setAdapter(adapter);
    }


    /**
     * Last remote JSON looked up by openRemote; it is kept between clicks.
     */
    JSONObject remoteJson;

    /**
     * The flow runs in this order: look up the JSON, publish it to AppState, log the click, then
     * route on the "type" extra. A type that matches no branch launches nothing, but
     * selectedRemoteJson has still been updated.
     */
    public void openRemote(String remoteName, int position) {
        try {
            // Two-level lookup: the array element at index position, then the key equal to the
            // position as text. For example, position 2 reads remotesArray[2]["2"]. If either step
            // throws, the empty catch leaves remoteJson at its previous value, which is null until
            // some lookup succeeds.
            remoteJson = AppState.remotesArray.getJSONObject(position).getJSONObject(String.valueOf(position));
            Log.d("REMOTEJSON", "REMOTE" + remoteJson);

        } catch (Exception e) {}

        // Published before launching, so the remote screen can read the selected remote from
        // shared state instead of from the Intent.
        AppState.selectedRemoteJson = remoteJson;
        // The event name is built from the raw extra, for example "Click_tv". It runs before the
        // check below.
        AppHelper.logTvNewEvent("Click_" + getIntent().getStringExtra("type"));

        // Branches compare "type" ignoring case, so "AC" and "ac" both reach the first branch.
        // Every branch sets a splash name, passes index, isMain "1", remote_name and Company, then
        // launches.
        if (getIntent() != null && getIntent().hasExtra("type")) {

            if (getIntent().getStringExtra("type").equalsIgnoreCase("ac")) {
                RemoteConfig.setSplashScreenName("acremotesplashACT");
                Intent intent = new Intent(Remotelistactivity.this,
                        FENRIVIOActivity.class);
                intent.putExtra("index", position);
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", remoteName);
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                // In the match-test flow the earlier screens are finished so they are not left
                // under the remote. The calls run in order inside one try, so if an instance
                // reference throws, for example because it is null, the remaining screens stay
                // open and the error is swallowed.
                try {
                    if (AppState.isMatchTestCase) {
                        NewRemoteMatchActivity.activeInstance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        SelectAcActivity.instance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception ignored) {
                }

                // Launch happens whether or not the finish calls succeeded.
                startRemoteActivity(intent);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("A/V Receiver")) {
                RemoteConfig.setSplashScreenName("avremotesplashACT");
                Intent intent = new Intent(Remotelistactivity.this,
                        AVREMOTEActivity.class);
                intent.putExtra("index", position);
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", remoteName);
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                try {
                    if (AppState.isMatchTestCase) {
                        NewRemoteMatchActivity.activeInstance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        SelectAvActivity.activeInstance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception ignored) {
                }

                startRemoteActivity(intent);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Camera")) {
                RemoteConfig.setSplashScreenName("cameraremotesplashACT");

                Intent intent = new Intent(Remotelistactivity.this,
                        CAMERAREMOTEActivity.class);
                intent.putExtra("index", position);
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", remoteName);
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                try {
                    if (AppState.isMatchTestCase) {
                        NewRemoteMatchActivity.activeInstance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        SelectDslrActivity.instance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception ignored) {
                }

                startRemoteActivity(intent);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("DVD Player")) {
                RemoteConfig.setSplashScreenName("dvdremotesplashACT");
                Intent intent = new Intent(Remotelistactivity.this,
                        DVDREMOTEActivity.class);
                intent.putExtra("index", position);
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", remoteName);
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                try {
                    if (AppState.isMatchTestCase) {
                        NewRemoteMatchActivity.activeInstance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        SelectDvdActivity.instance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception ignored) {
                }

                startRemoteActivity(intent);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Set-top Box")) {
                RemoteConfig.setSplashScreenName("stbremotesplashACT");

                Intent intent = new Intent(Remotelistactivity.this,
                        STBREMOTEActivity.class);

                intent.putExtra("index", position);
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", remoteName);
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                try {
                    if (AppState.isMatchTestCase) {
                        NewRemoteMatchActivity.activeInstance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        SelectSetboxActivity.instance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception ignored) {
                }

                startRemoteActivity(intent);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Projector")) {
                RemoteConfig.setSplashScreenName("projremotesplashACT");
                Intent intent = new Intent(Remotelistactivity.this,
                        PROREMOTEActivity.class);
                intent.putExtra("index", position);
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", remoteName);
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                try {
                    if (AppState.isMatchTestCase) {
                        NewRemoteMatchActivity.activeInstance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        SelectProjActivity.activeInstance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception ignored) {
                }

                startRemoteActivity(intent);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("tv")) {
                RemoteConfig.setSplashScreenName("tvremotesplashACT");

                Intent intent = new Intent(Remotelistactivity.this,
                        TVREMOTEActivity.class);
                intent.putExtra("index", position);
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", remoteName);
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                try {
                    if (AppState.isMatchTestCase) {
                        NewRemoteMatchActivity.activeInstance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        SelectTvActivity.instance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception ignored) {
                }

                startRemoteActivity(intent);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Fan")) {
                RemoteConfig.setSplashScreenName("fanremotesplashACT");
                Intent intent = new Intent(Remotelistactivity.this,
                        FANREMOTEActivity.class);
                intent.putExtra("index", position);
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", remoteName);
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                try {
                    if (AppState.isMatchTestCase) {
                        NewRemoteMatchActivity.activeInstance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        // These selection screens expose their instance through
                        // Companion.getInstance() rather than a static field; a failure here is
                        // caught like the others.
                        SelectFanActivity.Companion.getInstance().finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception ignored) {
                }

                startRemoteActivity(intent);
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Wifi Device")) {
                RemoteConfig.setSplashScreenName("wifiremotesplashACT");
                Intent intent = new Intent(Remotelistactivity.this,
                        WIFIREMOTEActivity.class);
                intent.putExtra("index", position);
                intent.putExtra("isMain", "1");
                intent.putExtra("remote_name", remoteName);
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                try {
                    if (AppState.isMatchTestCase) {
                        NewRemoteMatchActivity.activeInstance.finish();
                        RemoteLetsStartActivity.instance.finish();
                        SelectWifiActivity.Companion.getInstance().finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception ignored) {
                }

                startRemoteActivity(intent);
            }
        }
    }

    /**
     * Listeners are attached only after the views are looked up. The adapter is created with the
     * row count that AppState.remoteCount holds at this moment, so later changes to that count do
     * not resize the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_remotelist_activity);
        activity = this;
        self = this;

        AppHelper.logOpenActivity("Remotelistactivity");
        AppHelper.logTvNewEvent("openRemotelistactivity");

        listView = findViewById(ViewIds.listviewACBrand);

        backButton = findViewById(ViewIds.toolbar_back);
        backButton.setOnClickListener(v -> onBackClicked(v));

        homePageLayout = findViewById(ViewIds.txt_home_page);
        homePageLayout.setOnClickListener(v -> onHomeClicked(v));

        // With a count of 0 the list shows no rows and openRemote is never reached.
        setupAdapter(AppState.remoteCount);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClicked(parent, view, position, id));
    }

    /**
     * Delegates unchanged; both the toolbar back button and BackBaseActivity behaviour go through
     * here.
     */
    @Override
    public void navigateBack() {
        super.navigateBack();
    }

    /**
     * Count-only adapter: getCount returns the count fixed at construction, and each row's label
     * is derived from its position alone.
     */
    class RemoteListAdapter extends ArrayAdapter {
        private final Context context;
        private final int count;

        /**
         * The layout id given to super matches the one inflated in getView; no item list is
         * supplied to ArrayAdapter.
         */
        public RemoteListAdapter(Context context, int count) {
            super(context, LayoutIds.tv_list_item);
            this.context = context;
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        /**
         * Recycles convertView when the ListView supplies one and inflates a fresh row only when
         * it is null. The label is reset on every call, so a reused row never shows a stale
         * number.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(LayoutIds.tv_list_item, parent, false);
            }
            TextView txt_prog_counter = convertView.findViewById(ViewIds.txt_tvbranname);
            // Labels are one-based: position 0 shows "Remote 1" and position 4 shows "Remote 5".
            txt_prog_counter.setText("Remote " + (position + 1));

            return convertView;
        }
    }
}
