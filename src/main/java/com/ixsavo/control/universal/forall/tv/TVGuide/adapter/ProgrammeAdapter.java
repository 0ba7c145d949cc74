package com.ixsavo.control.universal.forall.tv.TVGuide.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ShowDetailsModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.ShowMovieActivity;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.ShowSeriesActivity;

import java.util.ArrayList;

/**
 * A channel's schedule in the India guide. The list is kept in programmes, so the show screens
 * opened from a row can mark that row's reminder when they set or remove one.
 */
public class ProgrammeAdapter extends RecyclerView.Adapter<ProgrammeAdapter.Holder> {
    public static ArrayList<ShowDetailsModel.Programme> programmes = new ArrayList<>();

    protected final Context context;
    private final ArrayList<? extends ShowDetailsModel.Programme> items;
    private final String channelName;

    public ProgrammeAdapter(Context context, ArrayList<ShowDetailsModel.Programme> items, String channelName, String channelNo) {
        this(context, items, channelName);
        programmes = items;
    }

    protected ProgrammeAdapter(Context context, ArrayList<? extends ShowDetailsModel.Programme> items, String channelName) {
        this.context = context;
        this.items = items;
        this.channelName = channelName;
    }

    /** The screen an airing opens: the India guide's movie or series screen. */
    protected Intent showIntent(ShowDetailsModel.Programme programme) {
        return new Intent(context, "movie".equalsIgnoreCase(programme.getType()) ? ShowMovieActivity.class : ShowSeriesActivity.class);
    }

    /** Opens an airing's show; position is its place in the list shown. */
    private void open(ShowDetailsModel.Programme programme, int position) {
        Intent intent = showIntent(programme);
        intent.putExtra("programe_id", programme.getProgramme_id());
        intent.putExtra("channel_id", programme.getDisplay_no());
        intent.putExtra("channel_name", programme.getName());
        intent.putExtra("language", programme.getLanguage());
        intent.putExtra("postion", position);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.raw_show_details_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ShowDetailsModel.Programme programme = items.get(position);
        holder.bind(programme.getTitle(), channelName != null ? channelName : programme.getName() + " " + programme.getDisplay_no(),
                programme.getStart_at() + " - " + programme.getEnd_at(), programme.getIs_remainder());
        holder.itemView.setOnClickListener(v -> open(programme, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView channel;
        final TextView time;
        final ImageView reminder;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_show_name);
            channel = view.findViewById(R.id.tv_channel_name);
            time = view.findViewById(R.id.tv_show_time);
            reminder = view.findViewById(R.id.imgReminderIcon);
        }

        /** Shows an airing: its show, channel, time and whether it has a reminder. */
        public void bind(String show, String channelName, String time, int isReminder) {
            title.setText(show);
            channel.setText(channelName);
            this.time.setText(time);
            reminder.setImageResource(isReminder == 1 ? R.drawable.ic_reminder_selecte : R.drawable.ic_reminders);
        }
    }
}
