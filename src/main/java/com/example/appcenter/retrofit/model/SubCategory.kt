package com.example.appcenter.retrofit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One app of a category: its name, icon and link; a titled one also shows as a banner slide (its
 * banner image with the title).
 */
data class SubCategory(
    @SerializedName("id")
    @Expose
    private val id: Int,
    @SerializedName("name")
    @Expose
    val name: String,
    @SerializedName("title")
    @Expose
    val title: String?,
    @SerializedName("icon")
    @Expose
    val icon: String,
    @SerializedName("banner")
    @Expose
    val banner: String?,
    @SerializedName("url")
    @Expose
    val url: String,
    @SerializedName("package_name")
    @Expose
    val package_name: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(banner)
        parcel.writeString(url)
        parcel.writeString(package_name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubCategory> = SubCategoryCreator()
    }

    class SubCategoryCreator : Parcelable.Creator<SubCategory> {
        override fun createFromParcel(parcel: Parcel): SubCategory = SubCategory(parcel)

        override fun newArray(size: Int): Array<SubCategory?> = arrayOfNulls(size)
    }

    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!
    )
}
