package com.ixsavo.control.universal.forall.tv.TVGuide.search;

import android.content.Context;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.listing.ShowAllAdapter;
import com.ixsavo.control.universal.forall.tv.TVGuide.onair.GuideListFragment;
import com.ixsavo.control.universal.forall.tv.TVGuide.onair.OnAirFragment;

/**
 * The India guide's search tab: the coming airings whose show or channel name holds the text the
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
        String[] fields = OnAirFragment.guideFields(requireContext());
        ApiService apiService = ApiClient.buildDefaultApi().create(ApiService.class);
        fill(apiService.search(fields[0], text, fields[2]),
                answer -> answer.getStatus() == 1 ? new ShowAllAdapter(getContext(), answer.getData().getProgramme(), false) : null);
    }
}
