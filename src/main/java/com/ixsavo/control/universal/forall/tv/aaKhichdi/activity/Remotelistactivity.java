/*
 * Shows a list of numbered remotes and, when one is tapped, opens the control screen for the
 * device category named by the launching intent's "type" extra. The number of rows comes from
 * AppState.remoteCount. The tapped row's zero-based position is used both as the index into
 * AppState.remoteJsonArray and in the remote name passed to the next screen. Before launching,
 * openRemote puts the selected JSON into AppState.helpData, where it sits alongside the "index"
 * extra. When AppState.fromSplash is set, the earlier selection screens are finished through their
 * static references before the new screen starts.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.activity;


import com.ixsavo.control.universal.forall.tv.core.activity.AVREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.R;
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

import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.NewRemoteMatchActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.RemoteLetsStartActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectAcActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectAvActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectDslrActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectDvdActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectFanActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectProjActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectSetboxActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectTvActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectWifiActivity;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;

import app.util.AppState;
import app.util.RemoteConfig;

import org.json.JSONObject;




/**
 * Every routing decision reads this activity's own launch intent, so it must be started with a
 * "type" extra; its "remote_name" extra is copied on as "Company" and is null if absent.
 */
public class Remotelistactivity extends AppCompatActivity {

    /**
     * Both activity and listActivity are assigned this in onCreate.
     */
    Activity activity;
    Remotelistactivity listActivity;
    ImageView toolbarBack;
    Remotelistactivity.RemoteAdapter remoteAdapter;
    LinearLayout homePageLayout;
    ListView listView;
    /**
     * Holds the last remote object read successfully in openRemote. A failed lookup leaves the
     * earlier value in place, so it can carry over from a previous tap, or stay null on the first
     * one.
     */
    JSONObject remoteJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remotelist_activity);

        this.activity = this;
        listActivity = this;

        AppUtils.logScreen("Remotelistactivity");
        AppUtils.logEvent("openRemotelistactivity");

        listView = (ListView) findViewById(R.id.listviewACBrand);
        this.toolbarBack = (ImageView)findViewById(R.id.toolbar_back);

        // Routes through onBackPressed, so the toolbar arrow and the system back key behave the
        // same.
        this.toolbarBack.setOnClickListener(v -> onBackClicked(v));
        this.homePageLayout = (LinearLayout)findViewById(R.id.txt_home_page);
        this.homePageLayout.setOnClickListener(v -> onHomeClicked(v));

        // The row count comes from AppState.remoteCount, not from the length of remoteJsonArray.
        // The two must agree for every row to map to an entry; a row beyond the array makes the
        // lookup in openRemote throw, and that error is ignored.
        bindAdapter(AppState.remoteCount);

        listView.setOnItemClickListener((parent, view, position, id) -> onItemClicked(parent, view, position, id));
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onHomeClicked(View v) {
        // Clears AppState.isAdShown before AppUtils.openHome leaves this screen.
        AppState.isAdShown = false;
        AppUtils.openHome(this);
    }

    private void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // The position is zero-based, so the first row sends "Remote 0" as the remote name,
        // although that row reads "Remote 1". The same position is also the index into
        // AppState.remoteJsonArray.
        openRemote("Remote " + position, position);
    }

    private void launchRemoteScreen(Intent intent) {
        // Returns without launching anything while AppUtils reports a navigation in progress.
        if (AppUtils.isNavigating()) return;

        AppUtils.setNavigating(true);

        AppUtils.setNavigating(false);

        // Starts the screen with request code 999. The fade animations replace the default
        // transition, and overridePendingTransition only takes effect when called right after the
        // start call.
        this.startActivityForResult(intent, 999);
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Builds a fresh adapter that shows count rows and replaces whatever adapter the list had
     * before.
     */
    private void bindAdapter(int count) {
        remoteAdapter = new RemoteAdapter(this, count);
        listView.setAdapter(remoteAdapter);
    }

    /**
     * Stores the chosen remote in AppState.helpData, then routes to a screen picked by the
     * intent's "type" extra. It does nothing beyond logging when there is no intent, no "type"
     * extra, or a type that matches no branch.
     */
    public void openRemote( String cat_name, int i) {

        try {
            // Reads a nested object keyed by the decimal text of the same index. For example, i =
            // 2 reads remoteJsonArray.getJSONObject(2).getJSONObject("2"). A missing key, a bad
            // index or a null array throws, and the catch below ignores it.
            this.remoteJson = AppState.remoteJsonArray.getJSONObject(i).getJSONObject(String.valueOf(i));
            Log.d("REMOTEJSON" , "REMOTE" + this.remoteJson);

        } catch (Exception ignored) {
        }

        // Copies the field, not the lookup result, so after a failure helpData gets the previous
        // remote or null.
        AppState.helpData = this.remoteJson;

        // Runs before the null check below. With no "type" extra, getStringExtra returns null and
        // the event is logged as "Click_null".
        AppUtils.logEvent("Click_"+ this.getIntent().getStringExtra("type"));


        // Each branch compares "type" case-insensitively and builds the same four extras. The
        // branches differ only in the target class, the tracked screen name and the category
        // selector screen they finish.
        if (this.getIntent() != null && this.getIntent().hasExtra("type")) {
            if (this.getIntent().getStringExtra("type").equalsIgnoreCase("ac")) {
                RemoteConfig.trackScreen("acremotesplashACT");
                // Here "index" repeats the list position and "remote_name" carries the "Remote n"
                // label built from it. "Company" forwards this screen's own "remote_name" extra.
                Intent i1 = new Intent(this, FENRIVIOActivity.class);
                i1.putExtra("index", i);
                i1.putExtra("isMain", "1");
                i1.putExtra("remote_name", cat_name);
                i1.putExtra("Company", this.getIntent().getStringExtra("remote_name"));

                try {
                    // Finishes the four earlier screens in a fixed order. If any static reference
                    // is null, the exception skips the remaining finish calls in this block, but
                    // the launch below still happens.
                    if (AppState.fromSplash) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.current.finish();
                        SelectAcActivity.instance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception ignored) {
                }

                launchRemoteScreen(i1);

            } else if (this.getIntent().getStringExtra("type").equalsIgnoreCase("A/V Receiver")) {
                RemoteConfig.trackScreen("avremotesplashACT");
                Intent i1 = new Intent(this, AVREMOTEActivity.class);
                i1.putExtra("index", i);
                i1.putExtra("isMain", "1");
                i1.putExtra("remote_name", cat_name);
                i1.putExtra("Company", this.getIntent().getStringExtra("remote_name"));

                try {
                    if (AppState.fromSplash) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.current.finish();
                        SelectAvActivity.instance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception ignored) {
                }

                launchRemoteScreen(i1);

            } else if (this.getIntent().getStringExtra("type").equalsIgnoreCase("Camera")) {
                RemoteConfig.trackScreen("cameraremotesplashACT");
                Intent i1 = new Intent(this, CAMERAREMOTEActivity.class);
                i1.putExtra("index", i);
                i1.putExtra("isMain", "1");
                i1.putExtra("remote_name", cat_name);
                i1.putExtra("Company", this.getIntent().getStringExtra("remote_name"));

                try {
                    if (AppState.fromSplash) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.current.finish();
                        SelectDslrActivity.instance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception ignored) {
                }

                launchRemoteScreen(i1);

            } else if (this.getIntent().getStringExtra("type").equalsIgnoreCase("DVD Player")) {
                RemoteConfig.trackScreen("dvdremotesplashACT");
                Intent i1 = new Intent(this, DVDREMOTEActivity.class);
                i1.putExtra("index", i);
                i1.putExtra("isMain", "1");
                i1.putExtra("remote_name", cat_name);
                i1.putExtra("Company", this.getIntent().getStringExtra("remote_name"));

                try {
                    if (AppState.fromSplash) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.current.finish();
                        SelectDvdActivity.currentActivity.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception ignored) {
                }

                launchRemoteScreen(i1);

            } else if (this.getIntent().getStringExtra("type").equalsIgnoreCase("Set-top Box")) {
                RemoteConfig.trackScreen("stbremotesplashACT");
                Intent i1 = new Intent(this, STBREMOTEActivity.class);
                i1.putExtra("index", i);
                i1.putExtra("isMain", "1");
                i1.putExtra("remote_name", cat_name);
                i1.putExtra("Company", this.getIntent().getStringExtra("remote_name"));

                try {
                    if (AppState.fromSplash) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.current.finish();
                        SelectSetboxActivity.instance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception ignored) {

                }

                launchRemoteScreen(i1);

            } else if (this.getIntent().getStringExtra("type").equalsIgnoreCase("Projector")) {
                RemoteConfig.trackScreen("projremotesplashACT");
                Intent i1 = new Intent(this, PROREMOTEActivity.class);
                i1.putExtra("index", i);
                i1.putExtra("isMain", "1");
                i1.putExtra("remote_name", cat_name);
                i1.putExtra("Company", this.getIntent().getStringExtra("remote_name"));

                try {
                    if (AppState.fromSplash) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.current.finish();
                        SelectProjActivity.instance.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception ignored) {

                }

                launchRemoteScreen(i1);

            } else if (this.getIntent().getStringExtra("type").equalsIgnoreCase("tv")) {
                RemoteConfig.trackScreen("tvremotesplashACT");
                Intent i1 = new Intent(this, TVREMOTEActivity.class);
                i1.putExtra("index", i);
                i1.putExtra("isMain", "1");
                i1.putExtra("remote_name", cat_name);
                i1.putExtra("Company", this.getIntent().getStringExtra("remote_name"));

                try {
                    if (AppState.fromSplash) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.current.finish();
                        SelectTvActivity.foregroundActivity.finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception ignored) {
                }

                launchRemoteScreen(i1);

            } else if (this.getIntent().getStringExtra("type").equalsIgnoreCase("Fan")) {
                RemoteConfig.trackScreen("fanremotesplashACT");
                Intent i1 = new Intent(this, FANREMOTEActivity.class);
                i1.putExtra("index", i);
                i1.putExtra("isMain", "1");
                i1.putExtra("remote_name", cat_name);
                i1.putExtra("Company", this.getIntent().getStringExtra("remote_name"));

                try {
                    if (AppState.fromSplash) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.current.finish();
                        SelectFanActivity.Companion.current().finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception ignored) {
                }

                launchRemoteScreen(i1);

            } else if (this.getIntent().getStringExtra("type").equalsIgnoreCase("Wifi Device")) {
                RemoteConfig.trackScreen("wifiremotesplashACT");
                Intent i1 = new Intent(this, WIFIREMOTEActivity.class);
                i1.putExtra("index", i);
                i1.putExtra("isMain", "1");
                i1.putExtra("remote_name", cat_name);
                i1.putExtra("Company", this.getIntent().getStringExtra("remote_name"));

                try {
                    if (AppState.fromSplash) {
                        NewRemoteMatchActivity.instance.finish();
                        RemoteLetsStartActivity.current.finish();
                        SelectWifiActivity.Companion.getActivity().finish();
                        SelectRemoteActivity.instance.finish();
                    }
                } catch (Exception ignored) {
                }
                launchRemoteScreen(i1);

            }
        }

    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default behaviour, which finishes this activity and returns to the
        // previous screen.
        super.onBackPressed();
    }

    /**
     * Backs the list without any item data. Rows are produced purely from position and count, so
     * no list of remotes has to be built.
     */
    class RemoteAdapter extends ArrayAdapter {

        private final Context context;
        private  final int count;

        public RemoteAdapter(Context context , int count) {
            // Gives only the layout and no objects to the super class. Its own item storage stays
            // empty, which is why getCount is overridden.
            super(context, R.layout.tv_list_item);
            this.context = context;
            this.count = count;
        }

        @Override
        public int getCount() {
            // Returns the fixed count passed in, so the list shows that many rows whatever the
            // super class holds. A count of zero gives an empty list.
            return this.count;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a row only when the list has no recycled view to reuse. Otherwise it
            // relabels the recycled view in place.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.tv_list_item, parent, false);
            }

            TextView textView = (TextView) convertView.findViewById(R.id.txt_tvbranname);
            // Shows a one-based label, so position 0 reads "Remote 1" and position 4 reads "Remote
            // 5".
            textView.setText("Remote " + (position+1));
            return convertView;
        }
    }
}
