package com.ixsavo.control.universal.forall.tv.TVGuide.videos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.adapter.ChannelAdapter;
import com.ixsavo.control.universal.forall.tv.TVGuide.data.ShowSeriesData;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.MovieModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.onair.OnAirFragment;
import com.ixsavo.control.universal.forall.tv.activity.AppState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The India guide's movie tab: the movies on the chosen provider's channels from now on. A row
 * opens the movie; the list is kept so the movie screen can name the other channels showing it.
 */
public class VideosFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        RecyclerView list = view.findViewById(R.id.rv_guide_list);
        TextView empty = view.findViewById(R.id.tv_no_data);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        String[] fields = OnAirFragment.guideFields(requireContext());
        ApiService apiService = ApiClient.buildDefaultApi().create(ApiService.class);
        apiService.getMovies(fields[0], fields[1], fields[2]).enqueue(new Callback<MovieModel>() {
            @Override
            public void onResponse(Call<MovieModel> call, Response<MovieModel> response) {
                if (getContext() == null || !response.isSuccessful() || response.body() == null || response.body().getStatus() != 1) {
                    return;
                }
                ShowSeriesData.showList = response.body().getData();
                AppState.allMovies = ShowSeriesData.showList;
                empty.setVisibility(ShowSeriesData.showList.isEmpty() ? View.VISIBLE : View.GONE);
                list.setAdapter(new ChannelAdapter(getContext(), ShowSeriesData.showList));
            }

            @Override
            public void onFailure(Call<MovieModel> call, Throwable t) {
                if (getContext() != null) {
                    empty.setText(R.string.check_ur_internet);
                    empty.setVisibility(View.VISIBLE);
                }
            }
        });
        return view;
    }
}
