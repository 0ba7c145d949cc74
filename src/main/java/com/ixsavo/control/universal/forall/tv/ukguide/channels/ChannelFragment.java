package com.ixsavo.control.universal.forall.tv.ukguide.channels;

import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.listing.ChannelAdapter;
import com.ixsavo.control.universal.forall.tv.TVGuide.onair.GuideListFragment;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UkActivity.UkShowDetailsActivity;
import com.ixsavo.control.universal.forall.tv.ukguide.onair.OnAirFragment;

/**
 * The UK guide's channel tab: the chosen provider's channels. A row opens the channel's schedule.
 */
public class ChannelFragment extends GuideListFragment {

    @Override
    protected void load() {
        String[] fields = OnAirFragment.guideFields(requireContext());
        ApiService apiService = ApiClient.buildUkApi().create(ApiService.class);
        fill(apiService.getUkChannels(fields[0], fields[1], fields[2]), answer -> answer.getStatus() == 1
                ? new ChannelAdapter(getContext(), answer.getData(), UkShowDetailsActivity.class, ApiClient.buildUkApi()) : null);
    }
}
