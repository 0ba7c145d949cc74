package com.ixsavo.control.universal.forall.tv.TVGuide.search;

import android.content.Context;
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
import com.ixsavo.control.universal.forall.tv.TVGuide.listing.ShowAllAdapter;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ShowDetailsModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.onair.OnAirFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The India guide's search tab: the coming airings whose show or channel name holds the text the
 * home screen searched for. With no text it asks for one.
 */
public class SearchResultFragment extends Fragment {
    private final String text;

    public SearchResultFragment() {
        this(null, null);
    }

    public SearchResultFragment(Context context, String text) {
        this.text = text;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        RecyclerView list = view.findViewById(R.id.rv_guide_list);
        TextView empty = view.findViewById(R.id.tv_no_data);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        if (text == null) {
            empty.setText(R.string.search_hint);
            empty.setVisibility(View.VISIBLE);
            return view;
        }
        String[] fields = OnAirFragment.guideFields(requireContext());
        ApiService apiService = ApiClient.buildDefaultApi().create(ApiService.class);
        apiService.search(fields[0], text, fields[2]).enqueue(new Callback<ShowDetailsModel>() {
            @Override
            public void onResponse(Call<ShowDetailsModel> call, Response<ShowDetailsModel> response) {
                if (getContext() == null || !response.isSuccessful() || response.body() == null || response.body().getStatus() != 1) {
                    return;
                }
                empty.setVisibility(response.body().getData().getProgramme().isEmpty() ? View.VISIBLE : View.GONE);
                list.setAdapter(new ShowAllAdapter(getContext(), response.body().getData().getProgramme(), false));
            }

            @Override
            public void onFailure(Call<ShowDetailsModel> call, Throwable t) {
                if (getContext() != null) {
                    empty.setText(R.string.check_ur_internet);
                    empty.setVisibility(View.VISIBLE);
                }
            }
        });
        return view;
    }
}
