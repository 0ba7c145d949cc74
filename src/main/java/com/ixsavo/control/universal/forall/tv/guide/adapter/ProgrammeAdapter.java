package com.ixsavo.control.universal.forall.tv.guide.adapter;

import android.content.Context;

import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.adapter.AiringsAdapter;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkReminderModel;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkShowSeriesModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The coming airings of a UK show, each with the show's reminder bell.
 */
public class ProgrammeAdapter extends AiringsAdapter<UkShowSeriesModel.Show> {

    public interface ReloadListener {
        void reloadDetails();
    }

    public interface ShowRefreshListener {
        void onRefresh();
    }

    public ProgrammeAdapter(Context context, ArrayList<UkShowSeriesModel.Show> airings, int reminderState, int programmeId,
                            String title, String channelName, int channelNumber, ReloadListener listener, int refId) {
        super(context, airings, reminderState, programmeId, title, channelName, channelNumber, listener::reloadDetails, refId);
    }

    public ProgrammeAdapter(Context context, ArrayList<UkShowSeriesModel.Show> airings, int reminderState, int programmeId,
                            String title, String channelName, int channelNumber, ShowRefreshListener listener, int refId) {
        super(context, airings, reminderState, programmeId, title, channelName, channelNumber, listener::onRefresh, refId);
    }

    @Override
    protected String describe(UkShowSeriesModel.Show airing) {
        return airing.getShow_date() + "  " + airing.getStart_at() + " - " + airing.getEnd_at();
    }

    @Override
    protected void requestToggle(String userId) {
        ApiService apiService = ApiClient.buildUkApi().create(ApiService.class);
        apiService.getReminder(userId, String.valueOf(programmeId), "").enqueue(new Callback<UkReminderModel>() {
            @Override
            public void onResponse(Call<UkReminderModel> call, Response<UkReminderModel> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 1) {
                    onToggled("success".equalsIgnoreCase(response.body().getMessage()), userId);
                } else {
                    onFailed();
                }
            }

            @Override
            public void onFailure(Call<UkReminderModel> call, Throwable t) {
                onFailed();
            }
        });
    }

    @Override
    protected int idOf(UkShowSeriesModel.Show airing) {
        return airing.getId();
    }

    @Override
    protected String dateOf(UkShowSeriesModel.Show airing) {
        return airing.getShow_date();
    }

    @Override
    protected String startOf(UkShowSeriesModel.Show airing) {
        return airing.getStart();
    }

    @Override
    protected String endOf(UkShowSeriesModel.Show airing) {
        return airing.getEnd();
    }
}
