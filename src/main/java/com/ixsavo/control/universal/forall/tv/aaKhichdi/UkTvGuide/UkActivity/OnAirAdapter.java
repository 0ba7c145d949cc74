package com.ixsavo.control.universal.forall.tv.aaKhichdi.UkTvGuide.UkActivity;

import android.content.Context;

import com.ixsavo.control.universal.forall.tv.guide.adapter.ChannelAdapter;
import com.ixsavo.control.universal.forall.tv.guide.onair.OnAirCache;

/**
 * What is on air on the UK channels, as the on-air tab loaded it, on the "show all" screen.
 */
public class OnAirAdapter extends ChannelAdapter {

    public OnAirAdapter(Context context, OnAirTypes type, boolean showAll) {
        super(context, OnAirCache.channelList);
    }
}
