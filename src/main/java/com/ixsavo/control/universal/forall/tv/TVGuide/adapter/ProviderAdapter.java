package com.ixsavo.control.universal.forall.tv.TVGuide.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.provider.ProviderData;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.SelectLanguageActivity;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.TVGuideMainActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The India guide's providers. Picking one remembers its position and goes on to the language
 * choice with the provider's position and id.
 */
public class ProviderAdapter extends PickAdapter<ProviderData> {
    private final Activity activity;
    private final ArrayList<ProviderData> allProviders;

    public ProviderAdapter(Context context, ArrayList<ProviderData> providers, Activity activity) {
        super(providers);
        this.activity = activity;
        this.allProviders = new ArrayList<>(providers);
    }

    /** Shows the providers whose name holds the text, and says so when none does. */
    public ArrayList<ProviderData> filter(String text) {
        ArrayList<ProviderData> found = new ArrayList<>();
        for (ProviderData provider : allProviders) {
            if (provider.getName().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                found.add(provider);
            }
        }
        items = found;
        if (TVGuideMainActivity.noSuchText != null) {
            TVGuideMainActivity.noSuchText.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
        }
        notifyDataSetChanged();
        return found;
    }

    @Override
    protected String nameOf(ProviderData provider) {
        return provider.getName();
    }

    @Override
    protected void onPick(ProviderData provider, int position) {
        int index = allProviders.indexOf(provider);
        Prefs.putInt(activity, Prefs.SELECTED_PROVIDER, index);
        Intent intent = new Intent(activity, SelectLanguageActivity.class);
        intent.putExtra("provider_pos", String.valueOf(index));
        intent.putExtra("provide_id", String.valueOf(provider.getId()));
        activity.startActivity(intent);
    }
}
