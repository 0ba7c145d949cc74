package com.ixsavo.control.universal.forall.tv.aaKhichdi.UsTvGuide;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsChannelModel;
import app.util.AppState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The US channels to pick for the guide, each with a check box; "select all" (AppState) checks
 * them all. Each change is told to the listener with the row's position.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.Holder> {

    public interface OnItemCheckedListener {
        void onItemChecked(View view, int position, boolean isChecked);
    }

    private final ArrayList<UsChannelModel.Datum> channels;
    private final Activity activity;
    private final Set<Integer> checked = new HashSet<>();
    private OnItemCheckedListener listener;
    private int selectAllState = 0;

    public ChannelAdapter(ArrayList<UsChannelModel.Datum> channels, Activity activity) {
        this.channels = channels;
        this.activity = activity;
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.raw_category_channel_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        UsChannelModel.Datum channel = channels.get(position);
        if (AppState.selectAllState != selectAllState) {
            selectAllState = AppState.selectAllState;
            checked.clear();
            for (int i = 0; selectAllState == 1 && i < channels.size(); i++) {
                checked.add(i);
            }
        }
        holder.box.setOnCheckedChangeListener(null);
        holder.box.setText(channel.getDisplay_no() + "  " + channel.getName());
        holder.box.setChecked(checked.contains(position));
        holder.box.setOnCheckedChangeListener((button, isChecked) -> {
            int at = holder.getAdapterPosition();
            if (isChecked) {
                checked.add(at);
            } else {
                checked.remove(at);
            }
            if (listener != null) {
                listener.onItemChecked(button, at, isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox box;

        Holder(View view) {
            super(view);
            box = view.findViewById(R.id.cb_show);
        }
    }
}
