package com.ixsavo.control.universal.forall.tv.TVGuide.listing;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.AddFavouriteModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ChannelModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.ShowDetailsActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A guide's channels (the India guide's unless told): a row opens the channel's schedule, its
 * heart marks the channel as a favourite of the user.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.Holder> {
    private final Context context;
    private final ArrayList<ChannelModel.Datum> channels;
    private final Class<?> scheduleScreen;
    private final Retrofit guide;

    public ChannelAdapter(Context context, ArrayList<ChannelModel.Datum> channels, boolean showAll) {
        this(context, channels, ShowDetailsActivity.class, ApiClient.buildDefaultApi());
    }

    public ChannelAdapter(Context context, ArrayList<ChannelModel.Datum> channels, Class<?> scheduleScreen, Retrofit guide) {
        this.context = context;
        this.channels = channels;
        this.scheduleScreen = scheduleScreen;
        this.guide = guide;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.raw_channel_data_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChannelModel.Datum channel = channels.get(position);
        holder.name.setText(channel.getName());
        holder.number.setText(String.valueOf(channel.getDisplay_no()));
        holder.favourite.setImageResource(channel.getIs_favorite() == 1 ? R.drawable.ic_favorites : R.drawable.ic_unfavorites);
        holder.favourite.setOnClickListener(v -> toggleFavourite(channel));
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, scheduleScreen);
            intent.putExtra("ref_id", channel.getRef_id());
            intent.putExtra("channel_name", channel.getName());
            intent.putExtra("channel_no", String.valueOf(channel.getDisplay_no()));
            context.startActivity(intent);
        });
    }

    private void toggleFavourite(ChannelModel.Datum channel) {
        String userId = String.valueOf(Prefs.getInt(context, Prefs.USER_ID));
        ApiService apiService = guide.create(ApiService.class);
        apiService.addFavouriteChannel(String.valueOf(channel.getRef_id()), userId).enqueue(new Callback<AddFavouriteModel>() {
            @Override
            public void onResponse(Call<AddFavouriteModel> call, Response<AddFavouriteModel> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 1) {
                    channel.setIs_favorite("Added".equalsIgnoreCase(response.body().getData().getStatus()) ? 1 : 0);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<AddFavouriteModel> call, Throwable t) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView number;
        final ImageView favourite;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_channel_name);
            number = view.findViewById(R.id.tv_channel_no);
            favourite = view.findViewById(R.id.iv_favourite);
        }
    }
}
