package com.ixsavo.control.universal.forall.tv.UsTvGuide.channel;

import android.content.Intent;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.onair.GuideListFragment;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsActivity.UsShowAllActivity;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsAdapter.UsChannelsAdapter;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsAdapter.UsChannelsList;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.onair.OnAirFragment;

/**
 * The US guide's channel tab: the channels picked for the location. A row opens the channel's
 * schedule.
 */
public class ChannelFragment extends GuideListFragment {

    @Override
    protected boolean hasShowAll() {
        return true;
    }

    @Override
    protected void showAll() {
        Intent intent = new Intent(getContext(), UsShowAllActivity.class);
        intent.putExtra("From", "UsOnAirDataAdapter");
        intent.putExtra("title", getString(R.string.channels));
        startActivity(intent);
    }

    @Override
    protected void load() {
        String[] location = OnAirFragment.location(requireContext());
        ApiService apiService = ApiClient.buildUsApi().create(ApiService.class);
        fill(apiService.getPickedChannels(location[0], location[1], location[2], "1"), answer -> {
            if (!"1".equals(answer.getStatus())) {
                return null;
            }
            UsChannelsList.channelList = answer.getData().getData();
            return new UsChannelsAdapter(getContext(), UsChannelsList.channelList, false);
        });
    }
}
