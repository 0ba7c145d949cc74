package com.ixsavo.control.universal.forall.tv.ukguide.onair;

import android.content.Context;
import android.content.Intent;

import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.onair.GuideListFragment;
import com.ixsavo.control.universal.forall.tv.guide.adapter.ChannelAdapter;
import com.ixsavo.control.universal.forall.tv.guide.channel.ChannelCache;
import com.ixsavo.control.universal.forall.tv.guide.onair.OnAirCache;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.UkTvGuide.UkActivity.UkShowAllActivity;

/**
 * The UK guide's "on air" tab: what the chosen provider's channels show now in the chosen region.
 * A row opens the show.
 */
public class OnAirFragment extends GuideListFragment {

    public OnAirFragment() {
    }

    public OnAirFragment(Context context) {
    }

    /** The query fields the UK tabs send: provider id, region id, user id. */
    public static String[] guideFields(Context context) {
        return new String[]{String.valueOf(Prefs.getInt(context, Prefs.PROVIDER_ID)),
                String.valueOf(Prefs.getInt(context, Prefs.REGION_ID)), String.valueOf(Prefs.getInt(context, Prefs.USER_ID))};
    }

    @Override
    protected boolean hasShowAll() {
        return true;
    }

    @Override
    protected void showAll() {
        Intent intent = new Intent(getContext(), UkShowAllActivity.class);
        intent.putExtra("From", "UkOnAirDataAdapter");
        intent.putExtra("title", getString(R.string.on_air));
        startActivity(intent);
    }

    @Override
    protected void load() {
        String[] fields = guideFields(requireContext());
        ApiService apiService = ApiClient.buildUkApi().create(ApiService.class);
        fill(apiService.getUkOnAir(fields[0], fields[1], fields[2]), answer -> {
            if (answer.getStatus() != 1) {
                return null;
            }
            ChannelCache.programmeList = answer.getData();
            OnAirCache.channelList = answer.getData();
            return new ChannelAdapter(getContext(), answer.getData(), 0);
        });
    }
}
