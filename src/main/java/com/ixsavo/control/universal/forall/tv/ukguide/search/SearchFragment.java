package com.ixsavo.control.universal.forall.tv.ukguide.search;

import android.content.Context;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.onair.GuideListFragment;
import com.ixsavo.control.universal.forall.tv.guide.adapter.ChannelAdapter;
import com.ixsavo.control.universal.forall.tv.ukguide.onair.OnAirFragment;

/**
 * The UK guide's search tab: the coming airings whose show or channel name holds the text the
 * home screen searched for. With no text it asks for one.
 */
public class SearchFragment extends GuideListFragment {
    private final String text;

    public SearchFragment() {
        this(null, null);
    }

    public SearchFragment(Context context, String text) {
        this.text = text;
    }

    @Override
    protected void load() {
        if (text == null) {
            say(R.string.search_hint);
            return;
        }
        String[] fields = OnAirFragment.guideFields(requireContext());
        ApiService apiService = ApiClient.buildUkApi().create(ApiService.class);
        fill(apiService.searchUk(fields[0], text, fields[2]),
                answer -> answer.getStatus() == 1 ? new ChannelAdapter(getContext(), answer.getData()) : null);
    }
}
