package com.ixsavo.control.universal.forall.tv.TVGuide.onair;

import android.content.Context;
import android.content.Intent;

import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.cache.ShowCache;
import com.ixsavo.control.universal.forall.tv.TVGuide.listing.OnAirList;
import com.ixsavo.control.universal.forall.tv.TVGuide.listing.ShowAllAdapter;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.ShowAllActivity;

/**
 * The India guide's "on air" tab: what the chosen provider's channels show now, in the chosen
 * languages. A row opens the show; "show all" lists them on their own screen.
 */
public class OnAirFragment extends GuideListFragment {

    public OnAirFragment() {
    }

    public OnAirFragment(Context context) {
    }

    /** The query fields the India tabs send: provider id, languages as saved, user id. */
    public static String[] guideFields(Context context) {
        String language = Prefs.getString(context, "selected_language");
        return new String[]{String.valueOf(Prefs.getInt(context, Prefs.providerIdKey)), language.isEmpty() ? "All" : language,
                String.valueOf(Prefs.getInt(context, Prefs.USER_ID))};
    }

    @Override
    protected boolean hasShowAll() {
        return true;
    }

    @Override
    protected void showAll() {
        Intent intent = new Intent(getContext(), ShowAllActivity.class);
        intent.putExtra("From", "OnAirDataAdapter");
        intent.putExtra("title", getString(R.string.on_air));
        startActivity(intent);
    }

    @Override
    protected void load() {
        String[] fields = guideFields(requireContext());
        ApiService apiService = ApiClient.buildDefaultApi().create(ApiService.class);
        fill(apiService.getOnAir(fields[0], fields[1], fields[2]), answer -> {
            if (answer.getStatus() != 1) {
                return null;
            }
            ShowCache.programmes = answer.getData().getProgramme();
            OnAirList.items = ShowCache.programmes;
            return new ShowAllAdapter(getContext(), ShowCache.programmes, false);
        });
    }
}
