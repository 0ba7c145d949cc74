package com.ixsavo.control.universal.forall.tv.ukguide.channels;

import android.content.Intent;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ChannelModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UkTvGuide.UkActivity.UkShowAllActivity;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.listing.ChannelAdapter;
import com.ixsavo.control.universal.forall.tv.TVGuide.onair.GuideListFragment;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UkActivity.UkShowDetailsActivity;
import com.ixsavo.control.universal.forall.tv.ukguide.onair.OnAirFragment;

import java.util.ArrayList;

/**
 * The UK guide's channel tab: the chosen provider's channels. A row opens the channel's schedule.
 */
public class ChannelFragment extends GuideListFragment {
    /** The channels the tab loaded last, for "show all". */
    public static ArrayList<ChannelModel.Datum> channels = new ArrayList<>();

    @Override
    protected boolean hasShowAll() {
        return true;
    }

    @Override
    protected void showAll() {
        Intent intent = new Intent(getContext(), UkShowAllActivity.class);
        intent.putExtra("From", "UkChannels");
        intent.putExtra("title", getString(R.string.channels));
        startActivity(intent);
    }

    @Override
    protected void load() {
        String[] fields = OnAirFragment.guideFields(requireContext());
        ApiService apiService = ApiClient.buildUkApi().create(ApiService.class);
        fill(apiService.getUkChannels(fields[0], fields[1], fields[2]), answer -> {
            if (answer.getStatus() != 1) {
                return null;
            }
            channels = answer.getData();
            return new ChannelAdapter(getContext(), channels, UkShowDetailsActivity.class, ApiClient.buildUkApi());
        });
    }
}
