package com.ixsavo.control.universal.forall.tv.aaKhichdi.UkTvGuide.UkActivity;

/** Which UK airing list the "show all" screen lists. */
public enum OnAirTypes {
    ON_AIR
}
