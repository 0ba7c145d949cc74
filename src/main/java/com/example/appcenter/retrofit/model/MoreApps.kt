/*
 * Has the same shape as AppCenter and Home but keeps every property private, and it holds entries
 * of the "more_apps" array in ModelAppCenter. Gson fills it from the @SerializedName keys.
 * writeToParcel and the Parcel constructor exchange the same six values in the same order, the
 * last being a counted run of SubCategory records.
 */
package com.example.appcenter.retrofit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MoreApps(
    @SerializedName("id")
    @Expose
    private val id: Int,
    @SerializedName("position")
    @Expose
    private val position: Int,
    @SerializedName("name")
    @Expose
    private val name: String,
    @SerializedName("is_active")
    @Expose
    private val is_active: Int,
    @SerializedName("catgeory")
    @Expose
    private val catgeory: String,
    @SerializedName("sub_category")
    @Expose
    private val sub_category: List<SubCategory>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoreApps> = MoreAppsCreator()
    }

    class MoreAppsCreator : Parcelable.Creator<MoreApps> {
        override fun createFromParcel(parcel: Parcel): MoreApps {
            return MoreApps(parcel)
        }

        override fun newArray(size: Int): Array<MoreApps?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Arguments are evaluated left to right. Each readString()!! throws if a null string was
     * stored, and a count of 0 produces an empty list.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        (0 until parcel.readInt()).map { SubCategory.CREATOR.createFromParcel(
            parcel
        ) })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(position)
        parcel.writeString(name)
        parcel.writeInt(is_active)
        parcel.writeString(catgeory)
        parcel.writeInt(sub_category.size)
        for (data in sub_category) {
            data.writeToParcel(parcel, flags)
        }
    }
}
