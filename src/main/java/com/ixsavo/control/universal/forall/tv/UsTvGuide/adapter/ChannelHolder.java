package com.ixsavo.control.universal.forall.tv.UsTvGuide.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.adapter.ProgrammeAdapter;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsShowDetailsModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UsTvGuide.UsActivity.UsShowSeriesActivity;

import java.util.ArrayList;

/**
 * A US channel's schedule. The list is kept in programmeList, so the show screens opened from a
 * row can mark that row's reminder.
 */
public class ChannelHolder extends RecyclerView.Adapter<ProgrammeAdapter.Holder> {
    public static ArrayList<UsShowDetailsModel.Datum> programmeList = new ArrayList<>();

    private final Context context;
    private final String channelName;

    public ChannelHolder(Context context, ArrayList<UsShowDetailsModel.Datum> shows, String channelName, String channelNumber) {
        this.context = context;
        this.channelName = channelName;
        programmeList = shows;
    }

    @NonNull
    @Override
    public ProgrammeAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProgrammeAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.raw_show_details_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProgrammeAdapter.Holder holder, int position) {
        UsShowDetailsModel.Datum show = programmeList.get(position);
        holder.bind(show.getTitle(), channelName, show.getStart_at() + " - " + show.getEnd_at(), show.getIs_remainder());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, UsShowSeriesActivity.class);
            intent.putExtra("programe_id", show.getProgramme_id());
            intent.putExtra("channel_id", show.getDisplay_no());
            intent.putExtra("channel_name", show.getChannel_name());
            intent.putExtra("postion", holder.getAdapterPosition());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return programmeList.size();
    }
}
