package com.ixsavo.control.universal.forall.tv.UsTvGuide.UsAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.adapter.ProgrammeAdapter;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsActivity.UsMovieShowSeriesActivity;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsSearchModel;

import java.util.ArrayList;

/**
 * US airings on several channels (on air now, search results): a row opens the show.
 */
public class UsShowsAdapter extends RecyclerView.Adapter<ProgrammeAdapter.Holder> {
    private final Context context;
    private final ArrayList<UsSearchModel.Show> shows;

    public UsShowsAdapter(Context context, ArrayList<UsSearchModel.Show> shows, boolean showAll) {
        this.context = context;
        this.shows = shows;
    }

    @NonNull
    @Override
    public ProgrammeAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProgrammeAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.raw_show_details_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProgrammeAdapter.Holder holder, int position) {
        UsSearchModel.Show show = shows.get(position);
        holder.bind(show.getTitle(), show.getName() + " " + show.getDisplay_no(), show.getStart_at() + " - " + show.getEnd_at(), show.getRemainder());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, UsMovieShowSeriesActivity.class);
            intent.putExtra("programe_id", show.getProgramme_id());
            intent.putExtra("channel_id", show.getDisplay_no());
            intent.putExtra("channel_name", show.getName());
            intent.putExtra("postion", holder.getAdapterPosition());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return shows.size();
    }
}
