/*
 * Holds eleven lists of integers, each defaulting to 1, 2, 3, and lets the whole set be passed
 * between Android components as a Parcelable. writeToParcel writes the lists one after another,
 * each as its size followed by its elements. GoogleAdsPriorityCreator rebuilds them by reading
 * back in the same fixed order. The parcel carries no field names, so both sides match lists only
 * by position, and adding, removing or reordering a property means changing both methods together.
 */
package com.example.google.ads.sdk.remoteconfig

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming the class and its members.
 */
@Keep
data class GoogleAdsPriority
    (
    val _1_ban_spl: List<Int> = listOf(1, 2, 3),
    val _2_ban_lang: List<Int> = listOf(1, 2, 3),
    val `3_nat_ob`: List<Int> = listOf(1, 2, 3),
    val `5_nat_full_ob`: List<Int> = listOf(1, 2, 3),
    val `7_nat_full_ob`: List<Int> = listOf(1, 2, 3),
    val `8_nat_ob`: List<Int> = listOf(1, 2, 3),
    val nat_exit: List<Int> = listOf(1, 2, 3),
    val int_sub_close: List<Int> = listOf(1, 2, 3),
    val int_spl_flow: List<Int> = listOf(1, 2, 3),
    val open_spl_flow: List<Int> = listOf(1, 2, 3),
    val open_ad: List<Int> = listOf(1, 2, 3)
) :
    Parcelable {

    // Each block reads a count and then that many ints, so priority1 receives the first list
    // written (_1_ban_spl) and priority11 the last (open_ad). For example, 3, 1, 2, 3 yields [1,
    // 2, 3], while a count of 0 yields an empty list rather than the default.
    object GoogleAdsPriorityCreator : Parcelable.Creator<GoogleAdsPriority> {
        override fun createFromParcel(parcel: Parcel): GoogleAdsPriority {
            val priority1 = mutableListOf<Int>()
            repeat(parcel.readInt()) {
                priority1.add(parcel.readInt())
            }

            val priority2 = mutableListOf<Int>()
            repeat(parcel.readInt()) {
                priority2.add(parcel.readInt())
            }

            val priority3 = mutableListOf<Int>()
            repeat(parcel.readInt()) {
                priority3.add(parcel.readInt())
            }

            val priority4 = mutableListOf<Int>()
            repeat(parcel.readInt()) {
                priority4.add(parcel.readInt())
            }

            val priority5 = mutableListOf<Int>()
            repeat(parcel.readInt()) {
                priority5.add(parcel.readInt())
            }

            val priority6 = mutableListOf<Int>()
            repeat(parcel.readInt()) {
                priority6.add(parcel.readInt())
            }

            val priority7 = mutableListOf<Int>()
            repeat(parcel.readInt()) {
                priority7.add(parcel.readInt())
            }

            val priority8 = mutableListOf<Int>()
            repeat(parcel.readInt()) {
                priority8.add(parcel.readInt())
            }

            val priority9 = mutableListOf<Int>()
            repeat(parcel.readInt()) {
                priority9.add(parcel.readInt())
            }

            val priority10 = mutableListOf<Int>()
            repeat(parcel.readInt()) {
                priority10.add(parcel.readInt())
            }

            val priority11 = mutableListOf<Int>()
            repeat(parcel.readInt()) {
                priority11.add(parcel.readInt())
            }
            // Arguments are passed by position, so their order must equal the constructor's
            // property order.
            return GoogleAdsPriority(
                priority1, priority2, priority3, priority4, priority5, priority6,
                priority7, priority8, priority9, priority10, priority11
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<GoogleAdsPriority>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Parcel looks up the creator
         * by name when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GoogleAdsPriority> = GoogleAdsPriorityCreator
    }

    // 0 means the parcelled data holds no file descriptors.
    override fun describeContents() = 0

    // The default list is written as 3, 1, 2, 3, and an empty list as a single 0.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(_1_ban_spl.size)
        _1_ban_spl.forEach {
            dest.writeInt(it)
        }

        dest.writeInt(_2_ban_lang.size)
        _2_ban_lang.forEach {
            dest.writeInt(it)
        }

        dest.writeInt(`3_nat_ob`.size)
        `3_nat_ob`.forEach {
            dest.writeInt(it)
        }

        dest.writeInt(`5_nat_full_ob`.size)
        `5_nat_full_ob`.forEach {
            dest.writeInt(it)
        }

        dest.writeInt(`7_nat_full_ob`.size)
        `7_nat_full_ob`.forEach {
            dest.writeInt(it)
        }

        dest.writeInt(`8_nat_ob`.size)
        `8_nat_ob`.forEach {
            dest.writeInt(it)
        }

        dest.writeInt(nat_exit.size)
        nat_exit.forEach {
            dest.writeInt(it)
        }

            dest.writeInt(int_sub_close.size)
            int_sub_close.forEach {
                dest.writeInt(it)
        }

        dest.writeInt(int_spl_flow.size)
        int_spl_flow.forEach {
            dest.writeInt(it)
        }

        dest.writeInt(open_spl_flow.size)
        open_spl_flow.forEach {
            dest.writeInt(it)
        }

        // open_ad is written last and must stay last to match priority11 in createFromParcel.
        dest.writeInt(open_ad.size)
        open_ad.forEach {
            dest.writeInt(it)
        }
    }
}
