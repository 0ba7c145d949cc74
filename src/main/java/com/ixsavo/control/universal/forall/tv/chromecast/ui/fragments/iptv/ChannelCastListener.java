/*
 * Declares the one-method callback used to ask for the channel at a given list position to be
 * cast.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.iptv;

public interface ChannelCastListener {
    void castChannel(int position);
}
