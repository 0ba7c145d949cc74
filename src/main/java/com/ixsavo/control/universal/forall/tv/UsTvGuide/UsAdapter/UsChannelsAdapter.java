package com.ixsavo.control.universal.forall.tv.UsTvGuide.UsAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsChannelModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UsTvGuide.UsActivity.UsShowDetailsActivity;

import java.util.ArrayList;

/**
 * The US channels picked for the location: a row opens the channel's schedule.
 */
public class UsChannelsAdapter extends RecyclerView.Adapter<UsChannelsAdapter.Holder> {
    private final Context context;
    private final ArrayList<UsChannelModel.Datum> channels;

    public UsChannelsAdapter(Context context, ArrayList<UsChannelModel.Datum> channels, boolean showAll) {
        this.context = context;
        this.channels = channels;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.raw_channel_data_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        UsChannelModel.Datum channel = channels.get(position);
        holder.name.setText(channel.getName());
        holder.number.setText(String.valueOf(channel.getDisplay_no()));
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, UsShowDetailsActivity.class);
            intent.putExtra("ref_id", channel.getRef_id());
            intent.putExtra("channel_name", channel.getName());
            intent.putExtra("channel_no", String.valueOf(channel.getDisplay_no()));
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView number;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_channel_name);
            number = view.findViewById(R.id.tv_channel_no);
            view.findViewById(R.id.iv_favourite).setVisibility(View.GONE);
        }
    }
}
