package com.ixsavo.control.universal.forall.tv.TVGuide.channel;

import android.content.Intent;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.listing.ChannelAdapter;
import com.ixsavo.control.universal.forall.tv.TVGuide.listing.ChannelList;
import com.ixsavo.control.universal.forall.tv.TVGuide.onair.GuideListFragment;
import com.ixsavo.control.universal.forall.tv.TVGuide.onair.OnAirFragment;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.ShowAllActivity;

/**
 * The India guide's channel tab: the chosen provider's channels in the chosen languages. A row
 * opens the channel's schedule.
 */
public class ChannelFragment extends GuideListFragment {

    @Override
    protected boolean hasShowAll() {
        return true;
    }

    @Override
    protected void showAll() {
        Intent intent = new Intent(getContext(), ShowAllActivity.class);
        intent.putExtra("From", "ChannelAdapter");
        intent.putExtra("title", getString(R.string.channels));
        startActivity(intent);
    }

    @Override
    protected void load() {
        String[] fields = OnAirFragment.guideFields(requireContext());
        ApiService apiService = ApiClient.buildDefaultApi().create(ApiService.class);
        fill(apiService.getChannelList(fields[0], fields[1], fields[2]), answer -> {
            if (answer.getStatus() != 1) {
                return null;
            }
            ChannelList.items = answer.getData();
            return new ChannelAdapter(getContext(), ChannelList.items, false);
        });
    }
}
