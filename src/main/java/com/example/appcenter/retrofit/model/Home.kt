/*
 * Has the same fields, JSON keys and parcel layout as AppCenter but is its own type, and Gson
 * builds instances from the "home" array of ModelAppCenter. The Parcel constructor reads back, in
 * order, what writeToParcel emits: id, position, name, is_active, catgeory, then a counted list of
 * SubCategory records.
 */
package com.example.appcenter.retrofit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Home(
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
        val CREATOR: Parcelable.Creator<Home> = HomeCreator()
    }

    class HomeCreator : Parcelable.Creator<Home> {
        override fun createFromParcel(parcel: Parcel): Home {
            return Home(parcel)
        }

        override fun newArray(size: Int): Array<Home?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Relies on SubCategory.CREATOR reading exactly the values SubCategory.writeToParcel writes,
     * or every later field shifts.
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
        // The size comes before the items so the reader knows when to stop. An empty list writes
        // just 0.
        parcel.writeInt(sub_category.size)
        for (data in sub_category) {
            data.writeToParcel(parcel, flags)
        }
    }
}
