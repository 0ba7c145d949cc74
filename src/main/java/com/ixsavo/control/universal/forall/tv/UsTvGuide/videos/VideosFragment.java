package com.ixsavo.control.universal.forall.tv.UsTvGuide.videos;

import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.onair.GuideListFragment;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.adapter.ChannelAdapter;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.onair.OnAirFragment;
import app.util.AppState;

/**
 * The US guide's movie tab: the movies on the channels picked for the location from now on. A row
 * opens the movie; the list is kept so the movie screen can name the other channels showing it.
 */
public class VideosFragment extends GuideListFragment {

    @Override
    protected void load() {
        String[] location = OnAirFragment.location(requireContext());
        ApiService apiService = ApiClient.buildUsApi().create(ApiService.class);
        fill(apiService.getUsMovies(location[0], location[1], location[2]), answer -> {
            if (!"1".equals(answer.getStatus())) {
                return null;
            }
            AppState.movieList = answer.getData().getData();
            return new ChannelAdapter(getContext(), AppState.movieList);
        });
    }
}
