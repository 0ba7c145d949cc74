package com.ixsavo.control.universal.forall.tv.UsTvGuide.UsProvider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.TVGuide.adapter.PickAdapter;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsProviderModel;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UsTvGuide.SelectChannelUsaList;

import java.util.ArrayList;

/**
 * The US providers serving a zip code. Picking one keeps it and goes on to picking its channels.
 */
public class ProviderAdapter extends PickAdapter<UsProviderModel.Datum> {
    private final Activity activity;

    public ProviderAdapter(Context context, ArrayList<UsProviderModel.Datum> providers, Activity activity) {
        super(providers);
        this.activity = activity;
    }

    @Override
    protected String nameOf(UsProviderModel.Datum provider) {
        return provider.getName();
    }

    @Override
    protected void onPick(UsProviderModel.Datum provider, int position) {
        Prefs.putInt(activity, Prefs.PROVIDER_POSITION, position);
        Prefs.putInt(activity, Prefs.PROVIDER_ID, provider.getId());
        Prefs.putString(activity, Prefs.COUNTRY_CODE, "US");
        activity.startActivity(new Intent(activity, SelectChannelUsaList.class));
    }
}
