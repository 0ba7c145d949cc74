package com.ixsavo.control.universal.forall.tv.TVGuide.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.R;

import java.util.List;

/**
 * A list of names to pick one from (providers, regions); picking one runs onPick.
 */
public abstract class PickAdapter<T> extends RecyclerView.Adapter<PickAdapter.Holder> {
    protected List<T> items;

    protected PickAdapter(List<T> items) {
        this.items = items;
    }

    protected abstract String nameOf(T item);

    protected abstract void onPick(T item, int position);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_provider_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = items.get(position);
        holder.name.setText(nameOf(item));
        holder.itemView.setOnClickListener(v -> onPick(item, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_provider_title);
        }
    }
}
