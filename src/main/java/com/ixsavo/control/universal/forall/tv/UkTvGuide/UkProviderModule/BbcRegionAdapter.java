package com.ixsavo.control.universal.forall.tv.UkTvGuide.UkProviderModule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.TVGuide.adapter.PickAdapter;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkProviderModel;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UkActivity.UkHomeScreen;

import java.util.ArrayList;

/**
 * The BBC regions. Picking one keeps it and opens the UK guide's home.
 */
public class BbcRegionAdapter extends PickAdapter<UkProviderModel.BBCNetwork> {
    private final Activity activity;

    public BbcRegionAdapter(Context context, ArrayList<UkProviderModel.BBCNetwork> regions, Activity activity) {
        super(regions);
        this.activity = activity;
    }

    @Override
    protected String nameOf(UkProviderModel.BBCNetwork region) {
        return region.getName();
    }

    @Override
    protected void onPick(UkProviderModel.BBCNetwork region, int position) {
        Prefs.putInt(activity, Prefs.BBC_REGION_KEY, position);
        Intent intent = new Intent(activity, UkHomeScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
