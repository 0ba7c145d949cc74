package com.ixsavo.control.universal.forall.tv.TVGuide.channel;

import android.content.Intent;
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
import com.ixsavo.control.universal.forall.tv.TVGuide.listing.ChannelAdapter;
import com.ixsavo.control.universal.forall.tv.TVGuide.listing.ChannelList;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ChannelModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.onair.OnAirFragment;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.ShowAllActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The India guide's channel tab: the chosen provider's channels in the chosen languages. A row
 * opens the channel's schedule.
 */
public class ChannelFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_on_air, container, false);
        RecyclerView list = view.findViewById(R.id.rv_guide_list);
        TextView empty = view.findViewById(R.id.tv_no_data);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        view.findViewById(R.id.tv_show_all).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), ShowAllActivity.class);
            intent.putExtra("From", "ChannelAdapter");
            intent.putExtra("title", getString(R.string.channels));
            startActivity(intent);
        });
        String[] fields = OnAirFragment.guideFields(requireContext());
        ApiService apiService = ApiClient.buildDefaultApi().create(ApiService.class);
        apiService.getChannelList(fields[0], fields[1], fields[2]).enqueue(new Callback<ChannelModel>() {
            @Override
            public void onResponse(Call<ChannelModel> call, Response<ChannelModel> response) {
                if (getContext() == null || !response.isSuccessful() || response.body() == null || response.body().getStatus() != 1) {
                    return;
                }
                ChannelList.items = response.body().getData();
                empty.setVisibility(ChannelList.items.isEmpty() ? View.VISIBLE : View.GONE);
                list.setAdapter(new ChannelAdapter(getContext(), ChannelList.items, false));
            }

            @Override
            public void onFailure(Call<ChannelModel> call, Throwable t) {
                if (getContext() != null) {
                    empty.setText(R.string.check_ur_internet);
                    empty.setVisibility(View.VISIBLE);
                }
            }
        });
        return view;
    }
}
