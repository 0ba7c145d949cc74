/*
 * Shows a checkable list of channels fetched from the US API and sends the user's picks back
 * before moving on to UsHomeScreen. Start-up resets the select-all box and the shared
 * AppState.selectAllState flag, then either shows an ad and fetches with no spinner or fetches
 * behind a spinner, using country code, latitude and longitude read from PrefsHelper. A status of
 * "1" hands the response to populateChannels, which builds the adapter and routes per-item checks
 * into selectedRefIds. On done, a select-all state of 1 skips the upload and opens the home
 * screen; otherwise the collected ref ids are joined with commas and posted, and the home screen
 * opens only if that post returns status "1".
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.UsTvGuide;

import com.ixsavo.control.universal.forall.tv.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsChannelModel;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsActivity.UsHomeScreen;
import com.ixsavo.control.universal.forall.tv.model.USSelected;


import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.util.AppState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;

import app.dialogs.RetryDialog;

import app.prefs.PrefsHelper;

import ads.AdManager;

public class SelectChannelUsaList extends Activity {

    RecyclerView recyclerView;
    ChannelAdapter adapter;
    Activity activity;
    /**
     * Raw list of UsChannelModel.Datum items; populateChannels points it at the response's own
     * list, and the adapter and both selection handlers index into that same list by position.
     */
    ArrayList channels = new ArrayList<>();
    ImageView backButton;
    ImageView doneButton;
    LinearLayout noDataView;
    CheckBox selectAllCheckBox;
    /**
     * Integer ref ids of ticked channels in tick order; the item handler adds without checking for
     * an existing entry, while select-all rebuilds it from scratch.
     */
    List selectedRefIds = new ArrayList();

    /** The ref ids posted by "done", built afresh on each tap. */
    StringBuilder stringBuilder = new StringBuilder();

    private ApiService apiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_channel_usa_list);
        activity = this;
        initViews();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rcView);
        backButton = (ImageView) findViewById(R.id.toolbar_back);
        doneButton = (ImageView) findViewById(R.id.iv_done);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With select-all on, nothing is posted; the home screen opens at once with
                // request code 999 and fade animations.
                if (AppState.selectAllState == 1) {
                    Intent intent = new Intent(SelectChannelUsaList.this, UsHomeScreen.class);
                    startActivityForResult(intent, 999);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    // Reset before joining so repeated taps don't append to an earlier list.
                    // Example: ids [12, 7, 30] build "12,7,30"; an empty selection builds and
                    // posts an empty string.
                    stringBuilder.setLength(0);
                    for (int i = 0; i < selectedRefIds.size(); i++) {
                        if (i == 0) {
                            stringBuilder.append("" + selectedRefIds.get(i));
                        } else {
                            stringBuilder.append("," + selectedRefIds.get(i));
                        }
                    }

                    // false shows the spinner; the joined ids must already be in stringBuilder
                    // because postSelectedChannels reads it when building the call.
                    postSelectedChannels(false);
                }
            }
        });

        selectAllCheckBox = (CheckBox) findViewById(R.id.chkAll);
        noDataView = (LinearLayout) findViewById(R.id.iv_nodata);
        // The flag lives in AppState, outside this activity, so it is reset on every creation; a
        // value of 1 left over from an earlier visit would otherwise make done skip the post.
        selectAllCheckBox.setChecked(false);
        AppState.selectAllState = 0;

        // Every change of the box goes through onSelectAllChanged, which also rewrites
        // selectedRefIds.
        selectAllCheckBox.setOnCheckedChangeListener((compoundButton, b) -> onSelectAllChanged(compoundButton, b));

        // Built before either fetch path below, since fetchChannels and postSelectedChannels both
        // call it.
        apiService = ApiClient.buildUsApi().create(ApiService.class);

        // When an ad is shown, channels are still fetched behind it, without the spinner.
        if (AdManager.shouldShow()) {
            AdManager.show(activity);
            fetchChannels(true);
        } else {
            fetchChannels(false);
        }
    }

    /**
     * result true suppresses the spinner: the dialog is still created but never shown, so the
     * isShowing checks in both callbacks skip the dismiss.
     */
    private void fetchChannels(final boolean result) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        if (!result) {
            progressDialog.setMessage(activity.getString(R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        String coutryCode = String.valueOf(PrefsHelper.getValue(activity, PrefsHelper.COUNTRY_CODE));
        String latitude = String.valueOf(PrefsHelper.getValue(activity, PrefsHelper.LATITUDE));
        String longitude = String.valueOf(PrefsHelper.getValue(activity, PrefsHelper.LONGITUDE));

        Log.e("TAG", "getChannel: " + PrefsHelper.getValue(activity, PrefsHelper.COUNTRY_CODE));
        Log.e("TAG", "getChannel: " + PrefsHelper.getValue(activity, PrefsHelper.LATITUDE));
        Log.e("TAG", "getChannel: " + PrefsHelper.getValue(activity, PrefsHelper.LONGITUDE));

        // Arguments go in as longitude, country code, latitude, which is not the order they were
        // read above.
        Call<UsChannelModel> call = apiService.getChannels(longitude, coutryCode, latitude);
        call.enqueue(new Callback<UsChannelModel>() {
            @Override
            public void onFailure(Call<UsChannelModel> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("TAG", "onFailure: failure");
                // The callback can arrive after the user has left; returning here, after the
                // spinner is already dismissed, keeps dialogs from being built on a finishing
                // activity.
                if (isFinishing()) return;
                // Failures are sorted by substrings of the throwable's text, checked in order:
                // timeout wording first, then handshake or connect failures, and anything else
                // counts as a network error.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    showError(activity.getString(R.string.time_out), activity.getString(R.string.connect_time_out), "timeout");
                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {
                    AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                    alertDialog.setTitle(activity.getString(R.string.server_error));
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage(activity.getString(R.string.server_under_maintenance_try_after_sometime));
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getResources().getString(R.string.ok_), (dialog1, w) -> dialog1.dismiss());
                    alertDialog.show();
                } else {
                    showError(activity.getString(R.string.network_error), activity.getString(R.string.network_offline), "network");
                }
            }

            @Override
            public void onResponse(Call<UsChannelModel> call, Response<UsChannelModel> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // An HTTP error or an empty body ends silently: the spinner is gone, no message is
                // shown and the list stays as it was.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }

                // Only the exact string "1" loads the list; any other status shows a short toast
                // and leaves the screen without channels.
                if (response.body().getStatus().equals("1")) {
                    populateChannels(response.body());
                } else if (!response.body().getStatus().equals("1")) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void postSelectedChannels(final boolean result) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        if (!result) {
            progressDialog.setMessage(activity.getString(R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        String coutryCode = String.valueOf(PrefsHelper.getValue(activity, PrefsHelper.COUNTRY_CODE));
        String latitude = String.valueOf(PrefsHelper.getValue(activity, PrefsHelper.LATITUDE));
        String longitude = String.valueOf(PrefsHelper.getValue(activity, PrefsHelper.LONGITUDE));

        Log.e("TAG", "getChannel: " + PrefsHelper.getValue(activity, PrefsHelper.COUNTRY_CODE));
        Log.e("TAG", "getChannel: " + PrefsHelper.getValue(activity, PrefsHelper.LATITUDE));
        Log.e("TAG", "getChannel: " + PrefsHelper.getValue(activity, PrefsHelper.LONGITUDE));

        // The id list is the one joined by the done handler, so this must only run after that
        // join.
        Call<USSelected> call = apiService.saveSelectedChannels(longitude, coutryCode, latitude, stringBuilder.toString());
        call.enqueue(new Callback<USSelected>() {
            @Override
            public void onFailure(Call<USSelected> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("TAG", "onFailure: failure");
                if (isFinishing()) return;
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    showError(getString(R.string.time_out), getString(R.string.connect_time_out), "timeout");
                } else if (t.toString().contains("Handshake failed") || t.toString().contains("Failed to connect to remote control")) {
                    AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                    alertDialog.setTitle(activity.getString(R.string.server_error));
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage(activity.getString(R.string.server_under_maintenance_try_after_sometime));
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.ok_), (dialog1, w) -> dialog1.dismiss());
                    alertDialog.show();
                } else {
                    showError(getString(R.string.network_error), getString(R.string.network_offline), "network");
                }
            }

            @Override
            public void onResponse(Call<USSelected> call, Response<USSelected> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                // The home screen opens only after the server confirms with status "1"; any other
                // status keeps the user here with a toast.
                if (response.body().getStatus().equals("1")) {
                    Intent intent = new Intent(SelectChannelUsaList.this, UsHomeScreen.class);
                    startActivityForResult(intent, 999);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (!response.body().getStatus().equals("1")) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Runs from fetchChannels on a "1" status. Each call sets a fresh layout manager and adapter
     * and attaches the selection listener to that new adapter; selectedRefIds is not cleared here,
     * so ids picked before a reload stay in it.
     */
    public void populateChannels(UsChannelModel channelModel) {
        channels = new ArrayList<>();
        // channels now refers to the list at data.data of the response, and the adapter below is
        // handed that same reference.
        channels = channelModel.getData().getData();
        Log.e("TAG", "data: ===> " + channels.size());

        for (int ii = 0; ii < channels.size(); ii++) {
            Log.e("TAG", "data: ==> " + ((UsChannelModel.Datum) channels.get(ii)).getIs_favorite());
            Log.e("TAG", "data i : ==> " + ii);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ChannelAdapter(channels, activity);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemCheckedListener((view, position, isChecked) -> onItemSelectionChanged(view, position, isChecked));
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final int firstItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
        });
    }

    private void showError(String title, String message, String type) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle(title);
        alertDialog.setCancelable(type.equals("network"));
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.retry), (dialog1, w) -> onRetryClicked(dialog1, w));
        // The RetryDialog is given retryFetch as its retry action, so a retry either shows an ad
        // or refetches with the spinner.
        final RetryDialog retryDialog = new RetryDialog(this, () -> retryFetch());
        retryDialog.show();
    }

    /**
     * position indexes channels, so this relies on the adapter reporting positions in the list it
     * was given. Checking adds that channel's ref id; unchecking scans for entries whose int value
     * equals it and removes them.
     */
    private void onItemSelectionChanged(View view, int position, boolean isChecked) {
        if (isChecked) {
            selectedRefIds.add(((UsChannelModel.Datum) channels.get(position)).getRef_id());
        } else {
            for (int i = 0; i < selectedRefIds.size(); i++) {
                if (((Integer) selectedRefIds.get(i)).intValue() == ((UsChannelModel.Datum) channels.get(position)).getRef_id()) {
                    selectedRefIds.remove(i);
                }
            }
        }
    }

    /**
     * Checking rebuilds selectedRefIds from every loaded channel and sets the shared flag to 1,
     * which makes done skip the post; unchecking clears the list and sets the flag to 0. Before
     * channels load, checking leaves the list empty but still sets the flag.
     */
    private void onSelectAllChanged(CompoundButton compoundButton, boolean isChecked) {
        Log.e("ChannelListFragment", "onCheckedChanged: " + isChecked);
        if (isChecked) {
            AppState.selectAllState = 1;
            selectedRefIds.clear();
            for (int i = 0; i < channels.size(); i++) {
                selectedRefIds.add(((UsChannelModel.Datum) channels.get(i)).getRef_id());
            }
        } else {
            AppState.selectAllState = 0;
            selectedRefIds.clear();
        }
        // adapter is only assigned in populateChannels, so it is refreshed only once channels
        // have loaded.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Retry handler for the alert's button: after closing it, an ad that is due is shown and no
     * fetch is made here; otherwise channels are fetched again with the spinner.
     */
    private void onRetryClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (AdManager.shouldShow()) {
            AdManager.show(activity);
        } else {
            fetchChannels(false);
        }
    }

    /**
     * Same branching as onRetryClicked for the RetryDialog callback, with no dialog to dismiss; it
     * is declared to return Unit and returns null.
     */
    private Unit retryFetch() {
        if (AdManager.shouldShow()) {
            AdManager.show(activity);
        } else {
            fetchChannels(false);
        }
        return null;
    }
}
