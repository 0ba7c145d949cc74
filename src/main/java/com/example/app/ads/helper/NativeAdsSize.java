/*
 * Names the five native ad layout sizes.
 */
package com.example.app.ads.helper;

public enum NativeAdsSize {
    Big,
    Medium,
    FullScreen,
    Custom,
    VOICE_GPS;

    /**
     * Built once from values(), so getEntries returns one shared list.
     */
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
