package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("InlinedApi")
@Suppress("DEPRECATION")
class MediaRepository(
    private val context: Context
) {


    /**
     * Sorts numeric names in descending order. A name that does not parse counts as 0, so it sorts
     * after every positive number.
     */
    private class NumericNameComparator : Comparator<String> {
        override fun compare(o1: String, o2: String): Int {
            return compareValues(o2.toLongOrNull() ?: 0L, o1.toLongOrNull() ?: 0L)
        }
    }

    /**
     * Plain lexicographic ordering, reversed.
     */
    private class ReverseStringComparator : Comparator<String> {
        override fun compare(o1: String, o2: String): Int {
            return compareValues(o2, o1)
        }
    }
}
