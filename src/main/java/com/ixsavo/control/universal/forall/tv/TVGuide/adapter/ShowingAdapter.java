package com.ixsavo.control.universal.forall.tv.TVGuide.adapter;

import android.content.Context;

import com.ixsavo.control.universal.forall.tv.TVGuide.model.ShowSeriesModel;

import java.util.ArrayList;

/**
 * The coming airings of an India guide movie, with the same reminder bell as a show's airings.
 */
public class ShowingAdapter extends EpisodeAdapter {

    public interface ReloadListener {
        void onRetryRequested();
    }

    public ShowingAdapter(Context context, ArrayList<ShowSeriesModel.List> airings, int reminderState, int programmeId,
                          String title, String channelName, int channelNumber, ReloadListener listener, int refId) {
        super(context, airings, reminderState, programmeId, title, channelName, channelNumber, (Runnable) listener::onRetryRequested, refId);
    }
}
