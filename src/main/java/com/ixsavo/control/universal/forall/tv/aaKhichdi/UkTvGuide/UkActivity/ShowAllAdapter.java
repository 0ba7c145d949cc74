package com.ixsavo.control.universal.forall.tv.aaKhichdi.UkTvGuide.UkActivity;

import android.content.Context;

import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.listing.ChannelAdapter;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UkActivity.UkShowDetailsActivity;
import com.ixsavo.control.universal.forall.tv.ukguide.channels.ChannelFragment;

/**
 * The UK channels, as the channel tab loaded them, on the "show all" screen.
 */
public class ShowAllAdapter extends ChannelAdapter {

    public ShowAllAdapter(Context context, ShowTypes type, boolean showAll) {
        super(context, ChannelFragment.channels, UkShowDetailsActivity.class, ApiClient.buildUkApi());
    }
}
