/*
 * Lists numbered remote entries and, when one is tapped, loads its JSON from AppState.remoteList,
 * stores it in AppState.selectedRemote and opens the control screen that matches the "type" extra
 * this screen was started with. The list has no data of its own: the row count comes from
 * AppState.remoteCount and each label is built from the row position. When AppState.isPaired is
 * set, the setup screens still in the back stack are finished before the control screen starts.
 * onCreate must run first, since it sets the activity and list fields that the click handlers and
 * intents use.
 */
package com.ixsavo.control.universal.forall.tv.activity;

import android.annotation.SuppressLint;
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

import androidx.appcompat.app.AppCompatActivity;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.HomeScreen;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UkActivity.UkHomeScreen;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsActivity.UsHomeScreen;
import com.ixsavo.control.universal.forall.tv.newactivity.SelectAcActivity;
import com.ixsavo.control.universal.forall.tv.newactivity.SelectAvActivity;
import com.ixsavo.control.universal.forall.tv.newactivity.SelectDslrActivity;
import com.ixsavo.control.universal.forall.tv.newactivity.SelectDvdActivity;
import com.ixsavo.control.universal.forall.tv.newactivity.SelectProjActivity;
import com.ixsavo.control.universal.forall.tv.newactivity.SelectSetboxActivity;
import com.ixsavo.control.universal.forall.tv.newactivity.SelectTvActivity;
import com.ixsavo.control.universal.forall.tv.Prefs;

import org.json.JSONObject;

public class Remotelistactivity extends AppCompatActivity {

    /**
     * Holds the last entry loaded by openRemoteActivity; if a lookup throws, it keeps its earlier
     * value, which is null on the first tap.
     */
    JSONObject remoteJson;

    /**
     * Set to this in onCreate and used as the Context for every intent built here.
     */
    Activity activity;
    ListView listView;
    ImageView backButton;
    LinearLayout homeButton;
    RemoteListAdapter adapter;

    /**
     * Builds a new adapter each time it is called and replaces the one the list shows.
     */
    private void setupAdapter(int count) {
        adapter = new
                RemoteListAdapter(Remotelistactivity.this,count);
        listView.setAdapter(adapter);

    }

    @SuppressLint("SetTextI18n")
    class RemoteListAdapter extends ArrayAdapter<String> {
        private Context context;
        private int count;

        public RemoteListAdapter(Context context, int count) {
            super(context,R.layout.tv_list_item);
            this.context = context;
            this.count = count;

        }

        @Override
        public int getCount() {
            // A count of zero gives an empty list, so nothing can be tapped.
            return count;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Reuses a recycled row when the ListView supplies one and inflates a new row only
            // otherwise.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.tv_list_item,parent,false);
            }

            TextView textView = view.findViewById(R.id.txt_tvbranname);
            // Labels are 1-based, so position 0 shows "Remote 1" and position 4 shows "Remote 5".
            textView.setText("Remote " + (position + 1));

            return view;
        }
    }

    /**
     * Resolves the entry at index, publishes it as the selected remote, then picks the target
     * screen by comparing the "type" extra against seven values, ignoring case.
     */
    public void openRemoteActivity(String remoteName, int index) {

        try{
            // Each array element is an object keyed by its own index as a string, so index 2 reads
            // remoteList[2]["2"]; an index out of range or a missing key throws and is only
            // logged.
            this.remoteJson = AppState.remoteList.getJSONObject(index).getJSONObject(String.valueOf(index));
            Log.d("REMOTEJSON","REMOTE"+remoteJson);
        } catch (Exception e){
            e.printStackTrace();
        }
        // Runs even when the lookup above failed, so the selected remote can be null or left over
        // from an earlier tap.
        AppState.selectedRemote = this.remoteJson;


                // Without a "type" extra no screen is opened, but the selected remote has already
                // been set.
                if (getIntent() != null && getIntent().hasExtra("type")) {

                    // Every branch has the same shape and differs only in the logged event, the
                    // target screen and which select screen it finishes.
                    if (getIntent().getStringExtra("type").equalsIgnoreCase("ac")) {

                        RemoteConfig.logEvent("acremotesplashACT");

                        Intent intent = new Intent(activity, FENRIVIOActivity.class);
                        intent.putExtra("index", index);
                        intent.putExtra("isMain", "1");
                        intent.putExtra("remote_name", remoteName);
                        // "Company" forwards the "remote_name" extra this screen received, while
                        // "remote_name" carries the label passed into this method.
                        intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                        // Close the setup screens left behind this one
                        try {
                            // Finishes the screens in order through their static instances; if one
                            // of them throws, for example because an instance is null, the catch
                            // skips every finish after it, and the launch below still runs.
                            if (AppState.isPaired) {
                                NewRemoteMatchActivity.instance.finish();
                                RemoteLetsStartActivity.instance.finish();
                                SelectAcActivity.instance.finish();
                                SelecActivity.instance.finish();
                            }
                        } catch (Exception e2) {
                            Log.d("Operator_slct_activity", "next_activity: PAIRED" + e2.getLocalizedMessage());
                        }
                        // The same launch call ends every branch, passing this class's simple name
                        // and the intent just built.
                        AppState.launchActivity(activity, intent, false, Remotelistactivity.class.getSimpleName(), 2);

                    } else if (getIntent().getStringExtra("type").equalsIgnoreCase("A/V Reciever")) {

                        RemoteConfig.logEvent("avremotesplashACT");

                        Intent intent = new Intent(activity, AVREMOTEActivity.class);
                        intent.putExtra("index", index);
                        intent.putExtra("isMain", "1");
                        intent.putExtra("remote_name", remoteName);
                        intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                        // Unlike the AC branch, a failure here is swallowed without any log.
                        try {
                            if (AppState.isPaired) {
                                NewRemoteMatchActivity.instance.finish();
                                RemoteLetsStartActivity.instance.finish();
                                SelectAvActivity.instance.finish();
                                SelecActivity.instance.finish();
                            }
                        } catch (Exception e3) {
                        }
                        AppState.launchActivity(activity, intent, false, Remotelistactivity.class.getSimpleName(), 2);

                    } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Camera")) {

                        RemoteConfig.logEvent("cameraremotesplashACT");

                        Intent intent = new Intent(activity, CAMERAREMOTEActivity.class);
                        intent.putExtra("index", index);
                        intent.putExtra("isMain", "1");
                        intent.putExtra("remote_name", remoteName);
                        intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                        try {
                            if (AppState.isPaired) {
                                NewRemoteMatchActivity.instance.finish();
                                RemoteLetsStartActivity.instance.finish();
                                SelectDslrActivity.instance.finish();
                                SelecActivity.instance.finish();
                            }
                        } catch (Exception e4) {
                            Log.d("Operator_slct_activity", "next_activity: " + e4.getLocalizedMessage());
                        }
                        AppState.launchActivity(activity, intent, false, Remotelistactivity.class.getSimpleName(), 2);

                    } else if (getIntent().getStringExtra("type").equalsIgnoreCase("DVD Player")) {

                        RemoteConfig.logEvent("dvdremotesplashACT");

                        Intent intent = new Intent(activity, DVDREMOTEActivity.class);
                        intent.putExtra("index", index);
                        intent.putExtra("isMain", "1");
                        intent.putExtra("remote_name", remoteName);
                        intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                        try {
                            if (AppState.isPaired) {
                                NewRemoteMatchActivity.instance.finish();
                                RemoteLetsStartActivity.instance.finish();
                                SelectDvdActivity.instance.finish();
                                SelecActivity.instance.finish();
                            }
                        } catch (Exception e5) {
                        }
                        AppState.launchActivity(activity, intent, false, Remotelistactivity.class.getSimpleName(), 2);

                    } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Set-top Box")) {

                        RemoteConfig.logEvent("stbremotesplashACT");

                        Intent intent = new Intent(activity, STBREMOTEActivity.class);
                        intent.putExtra("index", index);
                        intent.putExtra("isMain", "1");
                        intent.putExtra("remote_name", remoteName);
                        intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                        try {
                            if (AppState.isPaired) {
                                NewRemoteMatchActivity.instance.finish();
                                RemoteLetsStartActivity.instance.finish();
                                SelectSetboxActivity.instance.finish();
                                SelecActivity.instance.finish();
                            }
                        } catch (Exception e7) {
                        }
                        AppState.launchActivity(activity, intent, false, Remotelistactivity.class.getSimpleName(), 2);

                    } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Projector")) {

                        RemoteConfig.logEvent("projremotesplashACT");

                        Intent intent = new Intent(activity, PROREMOTEActivity.class);
                        intent.putExtra("index", index);
                        intent.putExtra("isMain", "1");
                        intent.putExtra("remote_name", remoteName);
                        intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                        try {
                            if (AppState.isPaired) {
                                NewRemoteMatchActivity.instance.finish();
                                RemoteLetsStartActivity.instance.finish();
                                SelectProjActivity.instance.finish();
                                SelecActivity.instance.finish();
                            }
                        } catch (Exception e8) {
                        }
                        AppState.launchActivity(activity, intent, false, Remotelistactivity.class.getSimpleName(), 2);

                    } else if (getIntent().getStringExtra("type").equalsIgnoreCase("tv")) {

                        RemoteConfig.logEvent("tvremotesplashACT");

                        Intent intent = new Intent(activity, TVREMOTEActivity.class);
                        intent.putExtra("index", index);
                        intent.putExtra("isMain", "1");
                        intent.putExtra("remote_name", remoteName);
                        intent.putExtra("Company", getIntent().getStringExtra("remote_name"));

                        try {
                            if (AppState.isPaired) {
                                NewRemoteMatchActivity.instance.finish();
                                RemoteLetsStartActivity.instance.finish();
                                SelectTvActivity.instance.finish();
                                SelecActivity.instance.finish();
                            }
                        } catch (Exception e9) {
                            Log.d("Operator_slct_activity", "next_activity: " + e9.getLocalizedMessage());
                        }
                        AppState.launchActivity(activity, intent, false, Remotelistactivity.class.getSimpleName(), 2);
                    }

                }
    }

    /**
     * Only defers to the default back handling; the toolbar back button also routes here.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remotelist_activity);

        // Must be set before any click can build an intent, because every intent uses this field
        // as its context.
        activity = this;
        listView = findViewById(R.id.listviewACBrand);

        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        homeButton = findViewById(R.id.txt_home_page);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Clears the shared ad flag before leaving for a home screen.
                AppState.adShown = false;

                // Reads the stored country three times, once per check; a country other than
                // India, United Kingdom or USA matches no branch, so the tap does nothing.
                if (Prefs.getString(getApplicationContext(), "country_name").equalsIgnoreCase("India")) {

                    Intent intent = new Intent(activity, HomeScreen.class);
                    // With CLEAR_TOP, if this home screen is already in the task, the screens
                    // above it are closed and it comes to the front instead of a new copy stacking
                    // on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                } else if (Prefs.getString(getApplicationContext(), "country_name").equalsIgnoreCase("United Kingdom")) {

                    Intent intent = new Intent(activity, UkHomeScreen.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                } else if (Prefs.getString(getApplicationContext(), "country_name").equalsIgnoreCase("USA")) {

                    Intent intent = new Intent(activity, UsHomeScreen.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        // The count is read once at creation, so later changes to AppState.remoteCount show only
        // after the list is rebuilt.
        setupAdapter(AppState.remoteCount);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Passes the 0-based position both as the lookup index and inside the name:
                // tapping the row labelled "Remote 1" calls this with "Remote 0" and index 0.
                openRemoteActivity("Remote "+position,position);
            }
        });

    }

}
