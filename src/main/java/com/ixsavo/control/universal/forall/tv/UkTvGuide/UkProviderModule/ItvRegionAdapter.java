package com.ixsavo.control.universal.forall.tv.UkTvGuide.UkProviderModule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.TVGuide.adapter.PickAdapter;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkProviderModel;

import java.util.ArrayList;

/**
 * The ITV regions. Picking one keeps it as the guide's region together with the provider chosen
 * before, then goes on to the BBC region.
 */
public class ItvRegionAdapter extends PickAdapter<UkProviderModel.ITVNetwork> {
    private final Activity activity;
    private final String providerPosition;
    private final String providerId;

    public ItvRegionAdapter(Context context, ArrayList<UkProviderModel.ITVNetwork> regions, Activity activity,
                            String providerPosition, String providerId) {
        super(regions);
        this.activity = activity;
        this.providerPosition = providerPosition;
        this.providerId = providerId;
    }

    @Override
    protected String nameOf(UkProviderModel.ITVNetwork region) {
        return region.getName();
    }

    @Override
    protected void onPick(UkProviderModel.ITVNetwork region, int position) {
        Prefs.putInt(activity, Prefs.ITV_REGION_KEY, position);
        Prefs.putInt(activity, Prefs.REGION_ID, region.getId());
        Prefs.putInt(activity, Prefs.PROVIDER_POSITION, Integer.parseInt(providerPosition));
        Prefs.putInt(activity, Prefs.PROVIDER_ID, Integer.parseInt(providerId));
        activity.startActivity(new Intent(activity, UkBBCRegion.class));
    }
}
