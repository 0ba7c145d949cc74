package com.ixsavo.control.universal.forall.tv.UsTvGuide.search;

import android.content.Context;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.onair.GuideListFragment;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsAdapter.UsShowsAdapter;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.onair.OnAirFragment;

/**
 * The US guide's search tab: the coming airings whose show or channel name holds the text the
 * home screen searched for. With no text it asks for one.
 */
public class SearchResultFragment extends GuideListFragment {
    private final String text;

    public SearchResultFragment() {
        this(null, null);
    }

    public SearchResultFragment(Context context, String text) {
        this.text = text;
    }

    @Override
    protected void load() {
        if (text == null) {
            say(R.string.search_hint);
            return;
        }
        String[] location = OnAirFragment.location(requireContext());
        ApiService apiService = ApiClient.buildUsApi().create(ApiService.class);
        fill(apiService.searchShows(location[0], location[1], location[2], text),
                answer -> "1".equals(answer.getStatus()) ? new UsShowsAdapter(getContext(), answer.getData().getShow(), false) : null);
    }
}
