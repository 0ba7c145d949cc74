/*
 * Holds one category entry from JSON, filled by Gson using the @SerializedName keys, and carries
 * it across a Parcel. writeToParcel and the private Parcel constructor must use the same field
 * order, because the constructor reads its arguments left to right.
 */
package com.example.appcenter.retrofit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppCenter(
    @SerializedName("id")
    @Expose
    private val id: Int,
    @SerializedName("position")
    @Expose
    private val position: Int,
    @SerializedName("name")
    @Expose
    val name: String,
    @SerializedName("is_active")
    @Expose
    private val is_active: Int,
    @SerializedName("catgeory")
    @Expose
    private val catgeory: String,
    @SerializedName("sub_category")
    @Expose
    val sub_category: List<SubCategory>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppCenter> = AppCenterCreator()
    }

    class AppCenterCreator : Parcelable.Creator<AppCenter> {
        override fun createFromParcel(parcel: Parcel): AppCenter {
            return AppCenter(parcel)
        }

        override fun newArray(size: Int): Array<AppCenter?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        (0 until parcel.readInt()).map { SubCategory.CREATOR.createFromParcel(parcel) })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(position)
        parcel.writeString(name)
        parcel.writeInt(is_active)
        parcel.writeString(catgeory)
        // The count goes first and then each SubCategory inline. With 2 items the reader maps 0
        // until 2 and calls createFromParcel twice, while 0 yields an empty list.
        parcel.writeInt(sub_category.size)
        for (data in sub_category) {
            data.writeToParcel(parcel, flags)
        }
    }
}
