package com.ixsavo.control.universal.forall.tv.TVGuide.adapter;

import android.content.Context;

import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ReminderModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ShowSeriesModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The coming airings of an India guide show, each with the show's reminder bell.
 */
public class EpisodeAdapter extends AiringsAdapter<ShowSeriesModel.List> {

    public interface ReloadListener {
        void onReload();
    }

    public EpisodeAdapter(Context context, ArrayList<ShowSeriesModel.List> airings, int reminderState, int programmeId,
                          String title, String channelName, int channelNumber, ReloadListener listener, int refId) {
        super(context, airings, reminderState, programmeId, title, channelName, channelNumber, listener::onReload, refId);
    }

    EpisodeAdapter(Context context, ArrayList<ShowSeriesModel.List> airings, int reminderState, int programmeId,
                   String title, String channelName, int channelNumber, Runnable reload, int refId) {
        super(context, airings, reminderState, programmeId, title, channelName, channelNumber, reload, refId);
    }

    @Override
    protected String describe(ShowSeriesModel.List airing) {
        return airing.getDate() + "  " + airing.getStart_at() + " - " + airing.getEnd_at();
    }

    @Override
    protected void requestToggle(String userId) {
        String remoteId = Prefs.getString(context, Prefs.REMOTE_ID);
        ApiService apiService = ApiClient.buildDefaultApi().create(ApiService.class);
        apiService.setReminder(remoteId, String.valueOf(programmeId), userId).enqueue(new Callback<ReminderModel>() {
            @Override
            public void onResponse(Call<ReminderModel> call, Response<ReminderModel> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 1) {
                    onToggled("Added".equalsIgnoreCase(response.body().getMessage()), remoteId);
                } else {
                    onFailed();
                }
            }

            @Override
            public void onFailure(Call<ReminderModel> call, Throwable t) {
                onFailed();
            }
        });
    }

    @Override
    protected int idOf(ShowSeriesModel.List airing) {
        return airing.getId();
    }

    @Override
    protected String dateOf(ShowSeriesModel.List airing) {
        return airing.getDate();
    }

    @Override
    protected String startOf(ShowSeriesModel.List airing) {
        return airing.getStart();
    }

    @Override
    protected String endOf(ShowSeriesModel.List airing) {
        return airing.getEnd();
    }
}
