package com.ixsavo.control.universal.forall.tv.TVGuide.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.Prefs;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.provider.ProviderData;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.SelectLanguageActivity;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.TVGuideMainActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The India guide's providers. Picking one remembers its position and goes on to the language
 * choice with the provider's position and id.
 */
public class ProviderAdapter extends RecyclerView.Adapter<ProviderAdapter.Holder> {
    private final Context context;
    private final Activity activity;
    private final ArrayList<ProviderData> allProviders;
    private ArrayList<ProviderData> shown;

    public ProviderAdapter(Context context, ArrayList<ProviderData> providers, Activity activity) {
        this.context = context;
        this.activity = activity;
        this.allProviders = new ArrayList<>(providers);
        this.shown = providers;
    }

    /** Shows the providers whose name holds the text, and says so when none does. */
    public ArrayList<ProviderData> filter(String text) {
        ArrayList<ProviderData> found = new ArrayList<>();
        for (ProviderData provider : allProviders) {
            if (provider.getName().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                found.add(provider);
            }
        }
        shown = found;
        if (TVGuideMainActivity.noSuchText != null) {
            TVGuideMainActivity.noSuchText.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
        }
        notifyDataSetChanged();
        return found;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.raw_provider_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ProviderData provider = shown.get(position);
        holder.name.setText(provider.getName());
        holder.itemView.setOnClickListener(v -> {
            Prefs.putInt(activity, Prefs.SELECTED_PROVIDER, allProviders.indexOf(provider));
            Intent intent = new Intent(activity, SelectLanguageActivity.class);
            intent.putExtra("provider_pos", String.valueOf(allProviders.indexOf(provider)));
            intent.putExtra("provide_id", String.valueOf(provider.getId()));
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_provider_title);
        }
    }
}
