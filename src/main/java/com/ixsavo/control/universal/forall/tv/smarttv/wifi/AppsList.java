/*
 * Lists the apps of the TV reached through LgWebOsTv and launches the one the user taps. Each
 * onResume subscribes to running-app updates and requests the launch points. It rebuilds the
 * BrandAdapter from their id, title and icon fields and switches between the list and a no-results
 * text. onPause and onDestroy each unsubscribe and clear the adapter, so the list is rebuilt on
 * every return. A tap closes the previous launch session, starts the chosen app by id and keeps
 * the new session for the next tap.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.wifi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.connectsdk.core.AppInfo;
import com.connectsdk.service.WebOSTVService;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;
import com.google.gson.Gson;
import com.ixsavo.control.universal.forall.tv.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import util.AppHelper;
import util.UiUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsList extends Activity {

    public ListView appList;
    public BrandAdapter adapter;
    /**
     * Session from the last successful launch. It is closed before the next launch starts.
     */
    LaunchSession currentSession;
    /**
     * Running-app subscription made in onResume and cancelled in onPause and onDestroy.
     */
    ServiceSubscription subscription;
    public TextView noResultsText;


    private void onBackClick(View v) {
        finish();
    }

    /**
     * Wraps the base context with ViewPumpContextWrapper so that this activity's views are
     * inflated through ViewPump.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Stores the session reported by a successful launch so that the next tap can close it.
     */
    public void setSession(LaunchSession session) {
        this.currentSession = session;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_apps_list);

        UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(AppsList.this, R.color.white));
        UiUtils.setLightStatusBar(this, true);

        appList = (ListView) findViewById(R.id.appListView);
        adapter = new BrandAdapter(this, R.layout.app_item);
        appList.setAdapter(adapter);
        appList.setOnItemClickListener(new AppClickListener());

        LinearLayout adsLayout = (LinearLayout) findViewById(R.id.adsContainer);
        noResultsText = (TextView) findViewById(R.id.tv_no_found);

        String activityName = "AppListLG";
        AppHelper.logOpenActivity(activityName);
        AppHelper.logTvNewEvent("openAppListLG");

        ImageView ivBack = findViewById(R.id.id_back);
        ivBack.setOnClickListener(this::onBackClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        adapter.clear();
    }

    /**
     * Clearing here leaves the list empty until the next onResume refills it. Unsubscribing stops
     * running-app updates from arriving while the activity is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        adapter.clear();
    }

    /**
     * Does nothing when no device is available. Each feature is requested only if the device
     * reports the named capability.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (LgWebOsTv.getDevice() != null) {
            if (LgWebOsTv.getDevice().hasCapability("Launcher.RunningApp.Subscribe")) {
                subscription = LgWebOsTv.getLauncher().subscribeRunningApp(new RunningAppListener());
            }

            if (LgWebOsTv.getDevice().hasCapability("Launcher.App.List")) {
                LgWebOsTv.getLauncher().getLaunchPoints(new WebOSTVService.LaunchPointsListener() {
                    @Override
                    public void onSuccess(JSONArray data) {

                        Log.e("TAG", "onSuccess: data == > " + new Gson().toJson(data));
                        // Clears first so that a repeated callback replaces the list instead of
                        // appending to it.
                        adapter.clear();

                        for (int i = 0; i < data.length(); i++) {
                            try {
                                JSONObject jsonObject = data.getJSONObject(i);
                                Log.e("TAG", "onSuccess: " + new Gson().toJson(jsonObject));

                                // getString throws JSONException when a key is missing. An entry
                                // lacking id, title or icon is therefore skipped, and the loop
                                // continues with the next one.
                                String id = jsonObject.getString("id");
                                String title = jsonObject.getString("title");
                                String icon = jsonObject.getString("icon");

                                AppInfoModel appInfo = new AppInfoModel(id, title, icon);
                                adapter.add(appInfo);
                                // Sorting after every add keeps the list ordered at each step, at
                                // the cost of one sort per entry.
                                adapter.sortByName();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Shows the list when at least one entry was added, and the no-results
                        // text otherwise. If every entry is malformed, the count is zero and the
                        // text shows.
                        if (adapter.getCount() > 0) {
                            noResultsText.setVisibility(View.GONE);
                            appList.setVisibility(View.VISIBLE);
                        } else {
                            noResultsText.setVisibility(View.VISIBLE);
                            appList.setVisibility(View.GONE);
                        }
                    }

                    // An error leaves the screen as it was.
                    @Override
                    public void onError(ServiceCommandError error) {

                    }
                });
            }
        }
    }

    class AppClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Closes the session of the previously launched app before starting another. The null
            // argument means no result listener is attached.
            if (currentSession != null) {
                currentSession.close(null);
            }

            // Only the id is set, taken from the tapped row's AppInfoModel.
            AppInfo app = new AppInfo();
            app.setId(((AppInfoModel) adapter.getItem(position)).getAppId());

            LgWebOsTv.getLauncher().launchAppWithInfo(app, null, new AppLaunchCallback());

        }

        class AppLaunchCallback implements Launcher.AppLaunchListener {

            @Override
            public void onSuccess(LaunchSession data) {
                setSession(data);
            }

            @Override
            public void onError(ServiceCommandError error) {

            }
        }
    }

    /**
     * Passes the id from each running-app update to the adapter through setQuery, then redraws the
     * rows.
     */
    class RunningAppListener implements Launcher.AppInfoListener {

        @Override
        public void onSuccess(AppInfo data) {
            adapter.setQuery(data.getId());
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(ServiceCommandError error) {

        }
    }
}
