package com.ixsavo.control.universal.forall.tv.TVGuide.videos;

import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.adapter.ChannelAdapter;
import com.ixsavo.control.universal.forall.tv.TVGuide.data.ShowSeriesData;
import com.ixsavo.control.universal.forall.tv.TVGuide.onair.GuideListFragment;
import com.ixsavo.control.universal.forall.tv.TVGuide.onair.OnAirFragment;
import app.util.AppState;

/**
 * The India guide's movie tab: the movies on the chosen provider's channels from now on. A row
 * opens the movie; the list is kept so the movie screen can name the other channels showing it.
 */
public class VideosFragment extends GuideListFragment {

    @Override
    protected void load() {
        String[] fields = OnAirFragment.guideFields(requireContext());
        ApiService apiService = ApiClient.buildDefaultApi().create(ApiService.class);
        fill(apiService.getMovies(fields[0], fields[1], fields[2]), answer -> {
            if (answer.getStatus() != 1) {
                return null;
            }
            ShowSeriesData.showList = answer.getData();
            AppState.allMovies = ShowSeriesData.showList;
            return new ChannelAdapter(getContext(), ShowSeriesData.showList);
        });
    }
}
