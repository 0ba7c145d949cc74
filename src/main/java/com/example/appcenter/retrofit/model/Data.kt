/*
 * Describes one app listing from the JSON response, mapped by Gson through the @SerializedName
 * keys, and makes it Parcelable. It has no nested lists, so its parcel form is nine flat values:
 * three ints, five strings and a closing int, written and read in that exact sequence.
 */
package com.example.appcenter.retrofit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("id")
    @Expose
    private val id: Int,
    @SerializedName("app_id")
    @Expose
    private val app_id: Int,
    @SerializedName("position")
    @Expose
    private val position: Int,
    @SerializedName("name")
    @Expose
    val name: String,
    @SerializedName("thumb_image")
    @Expose
    val thumb_image: String,
    @SerializedName("app_link")
    @Expose
    private val app_link: String,
    @SerializedName("package_name")
    @Expose
    val package_name: String,
    @SerializedName("full_thumb_image")
    @Expose
    private val full_thumb_image: String,
    @SerializedName("splash_active")
    @Expose
    private val splash_active: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added here, or moved, needs a matching read at the same position in the Parcel
     * constructor, or later values are read from the wrong offsets.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(app_id)
        parcel.writeInt(position)
        parcel.writeString(name)
        parcel.writeString(thumb_image)
        parcel.writeString(app_link)
        parcel.writeString(package_name)
        parcel.writeString(full_thumb_image)
        parcel.writeInt(splash_active)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = DataCreator()
    }

    class DataCreator : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each !! throws if the parcel holds a null string at that spot. ModelAppCenter relies on this
     * constructor consuming exactly what writeToParcel produced.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )
}
