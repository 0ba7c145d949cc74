package com.ixsavo.control.universal.forall.tv.UsTvGuide.onair;

import android.content.Context;
import android.content.Intent;

import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.onair.GuideListFragment;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsActivity.UsShowAllActivity;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsAdapter.UsShowsAdapter;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsAdapter.UsShowsList;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.cache.ProgrammeCache;

/**
 * The US guide's "on air" tab: what the channels picked for the location show now. A row opens
 * the show; "show all" lists them on their own screen.
 */
public class OnAirFragment extends GuideListFragment {

    public OnAirFragment() {
    }

    public OnAirFragment(Context context) {
    }

    /** The location the US tabs send (longitude, country code, latitude), as the channels were saved for. */
    public static String[] location(Context context) {
        return new String[]{String.valueOf(Prefs.getValue(context, Prefs.LONGITUDE)),
                String.valueOf(Prefs.getValue(context, Prefs.COUNTRY_CODE)), String.valueOf(Prefs.getValue(context, Prefs.LATITUDE))};
    }

    @Override
    protected boolean hasShowAll() {
        return true;
    }

    @Override
    protected void showAll() {
        Intent intent = new Intent(getContext(), UsShowAllActivity.class);
        intent.putExtra("From", "UsShowsAdapter");
        intent.putExtra("title", getString(R.string.on_air));
        startActivity(intent);
    }

    @Override
    protected void load() {
        String[] location = location(requireContext());
        String userId = String.valueOf(Prefs.getInt(requireContext(), Prefs.USER_ID));
        ApiService apiService = ApiClient.buildUsApi().create(ApiService.class);
        fill(apiService.getUsOnAir(location[0], location[1], location[2], userId), answer -> {
            if (!"1".equals(answer.getStatus())) {
                return null;
            }
            ProgrammeCache.programmeList = answer.getData().getShow();
            UsShowsList.showList = ProgrammeCache.programmeList;
            return new UsShowsAdapter(getContext(), ProgrammeCache.programmeList, false);
        });
    }
}
