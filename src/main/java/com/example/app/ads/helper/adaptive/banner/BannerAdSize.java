/*
 * Names the seven banner ad size options.
 */
package com.example.app.ads.helper.adaptive.banner;

import kotlin.enums.EnumEntriesKt;

public enum BannerAdSize {
    BANNER,
    LARGE_BANNER,
    MEDIUM_RECTANGLE,
    FULL_BANNER,
    LEADERBOARD,
    ADAPTIVE_BANNER,
    SMART_BANNER;

    /**
     * Filled once at class load in declaration order, BANNER first and SMART_BANNER last.
     */
    private static final kotlin.enums.EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
