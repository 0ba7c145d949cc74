/*
 * Names four banner kinds, two of them collapsible at bottom or top.
 */
package com.example.app.ads.helper.adaptive.banner;

import kotlin.enums.EnumEntriesKt;

public enum BannerType {
    NORMAL,
    SPLASH,
    COLLAPSIBLE_BOTTOM,
    COLLAPSIBLE_TOP;

    /**
     * Cached once; getEntries returns this same list.
     */
    private static final kotlin.enums.EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
