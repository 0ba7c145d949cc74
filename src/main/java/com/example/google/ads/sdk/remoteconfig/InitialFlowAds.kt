/*
 * Carries the remote-config switches for each ad placement in the app's opening flow, plus ad-type
 * codes and timing values. Gson fills it from JSON, with SerializedName mapping renamed keys and
 * the other fields matched by property name. Parcelable lets an instance pass between Android
 * components. writeToParcel and createFromParcel must handle the fields in exactly the same order.
 */
package com.example.google.ads.sdk.remoteconfig

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from renaming or removing these fields, so the JSON keys Gson matches by
 * field name still line up.
 */
@Keep
data class InitialFlowAds(
    val _1_ban_spl: Boolean = true,         //for splash
    val _2_ban_lang: Boolean = true,        //for language
    val `3_nat_ob`: Boolean = true,          //for onboarding
    val `5_nat_full_ob`: Boolean = true,     //for full screen onboarding
    val `7_nat_full_ob`: Boolean = true,
    val `8_nat_ob`: Boolean = true,          //for onboarding


    val nat_exit: Boolean = true,
    val int_sub_close: Boolean = true,
    val int_spl_flow: Boolean = true,
    val open_spl_flow: Boolean = true,
    val open_ad: Boolean = true,
    val custom_native_skip_time: Long = 3000,

    val int_sub_close_ad_type: Int = 1,
    val int_spl_flow_ad_type: Int = 1,
    val open_spl_flow_ad_type: Int = 1,
    // The remote config names the app-open-on-resume ad type app_open_resume_ad_type.
    @SerializedName(value = "open_ad_type", alternate = ["app_open_resume_ad_type"])
    val open_ad_type: Int = 1,

    @SerializedName("fullscreen_close_icon_show_time")
    @Expose
    val fullscreen_close_icon_show_time: Long = 3000,

    @SerializedName("fullscreen_auto_swipe_time")
    @Expose
    val fullscreen_auto_swipe_time: Long = 3000

    ) : Parcelable {

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes all 18 values in constructor order: 11 booleans stored as 1 or 0, one long, four
     * ints, then two longs. Adding, removing or reordering a field here needs the same change in
     * createFromParcel, or every later value is read into the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (_1_ban_spl) 1 else 0)
        dest.writeInt(if (_2_ban_lang) 1 else 0)
        dest.writeInt(if (`3_nat_ob`) 1 else 0)
        dest.writeInt(if (`5_nat_full_ob`) 1 else 0)
        dest.writeInt(if (`7_nat_full_ob`) 1 else 0)
        dest.writeInt(if (`8_nat_ob`) 1 else 0)

        dest.writeInt(if (nat_exit) 1 else 0)
        dest.writeInt(if (int_sub_close) 1 else 0)
        dest.writeInt(if (int_spl_flow) 1 else 0)
        dest.writeInt(if (open_spl_flow) 1 else 0)
        dest.writeInt(if (open_ad) 1 else 0)
        dest.writeLong(custom_native_skip_time)

        dest.writeInt(int_sub_close_ad_type)
        dest.writeInt(int_spl_flow_ad_type)
        dest.writeInt(open_spl_flow_ad_type)
        dest.writeInt(open_ad_type)

        dest.writeLong(fullscreen_close_icon_show_time)
        dest.writeLong(fullscreen_auto_swipe_time)
    }

    companion object CREATOR : Parcelable.Creator<InitialFlowAds> {
        /**
         * Reads the values back as positional constructor arguments in the order they were
         * written. Any nonzero int becomes true, so a written false (0) returns false.
         */
        override fun createFromParcel(parcel: Parcel): InitialFlowAds {
            return InitialFlowAds(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        /**
         * Gives the Parcel framework an all-null array of the requested size for reading arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<InitialFlowAds?> {
            return arrayOfNulls(size)
        }
    }

}
