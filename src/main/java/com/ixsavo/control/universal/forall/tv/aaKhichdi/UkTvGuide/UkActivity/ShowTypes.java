package com.ixsavo.control.universal.forall.tv.aaKhichdi.UkTvGuide.UkActivity;

/** Which UK channel list the "show all" screen lists. */
public enum ShowTypes {
    SHOW_ALL
}
