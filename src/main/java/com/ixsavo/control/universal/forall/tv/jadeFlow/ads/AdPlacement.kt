package com.ixsavo.control.universal.forall.tv.jadeFlow.ads

/** The ad placements the older screens name; each name is a key of the ad-unit tables (AdUnitConfig). */
@Suppress("EnumEntryName")
enum class AdPlacement {
    banner_top,
    collap_banner_all,
    native_select_remote,
    reward_connect
}
