package com.ixsavo.control.universal.forall.tv.UkTvGuide.UkProviderModule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.TVGuide.adapter.PickAdapter;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkProviderModel;

import java.util.ArrayList;

/**
 * The UK providers. Picking one remembers its position and goes on to the ITV region with the
 * provider's position and id.
 */
public class ProviderAdapter extends PickAdapter<UkProviderModel.Provider> {
    private final Activity activity;

    public ProviderAdapter(Context context, ArrayList<UkProviderModel.Provider> providers, Activity activity) {
        super(providers);
        this.activity = activity;
    }

    @Override
    protected String nameOf(UkProviderModel.Provider provider) {
        return provider.getName();
    }

    @Override
    protected void onPick(UkProviderModel.Provider provider, int position) {
        Prefs.putInt(activity, Prefs.SELECTED_PROVIDER, position);
        Intent intent = new Intent(activity, UkITVRegion.class);
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("provider_id", String.valueOf(provider.getId()));
        activity.startActivity(intent);
    }
}
