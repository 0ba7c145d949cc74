package com.ixsavo.control.universal.forall.tv.ukguide.videos;

import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.onair.GuideListFragment;
import app.util.AppState;
import com.ixsavo.control.universal.forall.tv.guide.adapter.ChannelAdapter;
import com.ixsavo.control.universal.forall.tv.guide.movie.MovieCache;
import com.ixsavo.control.universal.forall.tv.ukguide.onair.OnAirFragment;

/**
 * The UK guide's movie tab: the movies on the chosen provider's channels from now on. A row opens
 * the movie; the list is kept so the movie screens can name the other channels showing it.
 */
public class VideosFragment extends GuideListFragment {

    @Override
    protected void load() {
        String[] fields = OnAirFragment.guideFields(requireContext());
        ApiService apiService = ApiClient.buildUkApi().create(ApiService.class);
        fill(apiService.getUkMovies(fields[0], fields[1], fields[2]), answer -> {
            if (answer.getStatus() != 1) {
                return null;
            }
            MovieCache.channelList = answer.getData();
            AppState.channelPrograms = answer.getData();
            return new ChannelAdapter(getContext(), answer.getData());
        });
    }
}
