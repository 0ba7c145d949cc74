package com.ixsavo.control.universal.forall.tv.UsTvGuide.adapter;

import android.content.Context;

import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.adapter.AiringsAdapter;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsReminderModel;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsShowSeriesModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The coming airings of a US show, each with the show's reminder bell.
 */
public class ShowSeriesAdapter extends AiringsAdapter<UsShowSeriesModel.Show> {

    public interface OnShowActionListener {
        void retryLoad();
    }

    public interface RetryListener {
        void onRetry();
    }

    public ShowSeriesAdapter(Context context, ArrayList<UsShowSeriesModel.Show> airings, int reminderState, int programmeId,
                             String title, String channelName, int channelNumber, OnShowActionListener listener, int refId) {
        super(context, airings, reminderState, programmeId, title, channelName, channelNumber, listener::retryLoad, refId);
    }

    public ShowSeriesAdapter(Context context, ArrayList<UsShowSeriesModel.Show> airings, int reminderState, int programmeId,
                             String title, String channelName, int channelNumber, RetryListener listener, int refId) {
        super(context, airings, reminderState, programmeId, title, channelName, channelNumber, listener::onRetry, refId);
    }

    @Override
    protected String describe(UsShowSeriesModel.Show airing) {
        return airing.getShow_date() + "  " + airing.getStart_at() + " - " + airing.getEnd_at();
    }

    @Override
    protected void requestToggle(String userId) {
        ApiService apiService = ApiClient.buildUsApi().create(ApiService.class);
        String deviceId = String.valueOf(Prefs.getInt(context, Prefs.DEVICE_ID));
        apiService.fetchReminderShows("", userId, deviceId, String.valueOf(programmeId)).enqueue(new Callback<UsReminderModel>() {
            @Override
            public void onResponse(Call<UsReminderModel> call, Response<UsReminderModel> response) {
                if (response.isSuccessful() && response.body() != null && "1".equals(response.body().getStatus())) {
                    onToggled("success".equalsIgnoreCase(response.body().getMessage()), userId);
                } else {
                    onFailed();
                }
            }

            @Override
            public void onFailure(Call<UsReminderModel> call, Throwable t) {
                onFailed();
            }
        });
    }

    @Override
    protected int idOf(UsShowSeriesModel.Show airing) {
        return airing.getId();
    }

    @Override
    protected String dateOf(UsShowSeriesModel.Show airing) {
        return airing.getShow_date();
    }

    @Override
    protected String startOf(UsShowSeriesModel.Show airing) {
        return airing.getStart();
    }

    @Override
    protected String endOf(UsShowSeriesModel.Show airing) {
        return airing.getEnd();
    }
}
