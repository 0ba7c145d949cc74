/*
 * Top-level JSON response that Gson fills: a status, a flag, a message, two nested objects and
 * four lists of entries. Being Parcelable, the whole tree fits in one Parcel. writeToParcel walks
 * the nested objects depth first, and the private constructor rebuilds them through each child's
 * CREATOR in the same order, so every child's layout must match too.
 */
package com.example.appcenter.retrofit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ModelAppCenter(
    @SerializedName("status")
    @Expose
    private val status: Int,
    @SerializedName("is_home_enable")
    @Expose
    val is_home_enable: Boolean,
    @SerializedName("message")
    @Expose
    val message: String,
    @SerializedName("native_add")
    @Expose
    private val native_add: NativeAdd,
    @SerializedName("translator_ads_id")
    @Expose
    private val translator_ads_id: TranslatorAdsId,
    @SerializedName("data")
    @Expose
    val data: List<Data>,
    @SerializedName("app_center")
    @Expose
    val app_center: List<AppCenter>,
    @SerializedName("home")
    @Expose
    val home: List<Home>,
    @SerializedName("more_apps")
    @Expose
    private val more_apps: List<MoreApps>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        // The Boolean goes out as the int 1 or 0, and the constructor maps any non-zero value back
        // to true.
        parcel.writeInt(if (is_home_enable) 1 else 0)
        parcel.writeString(message)
        // NativeAdd and TranslatorAdsId are written inline with no count or null marker, so the
        // constructor reads them right after message with no check.
        native_add.writeToParcel(parcel, flags)
        translator_ads_id.writeToParcel(parcel, flags)
        parcel.writeInt(data.size)
        // The loop variable shadows the data property, but the range expression is evaluated
        // first, so the loop still walks the property's list.
        for (data in data) {
            data.writeToParcel(parcel, flags)
        }
        // Each list is size-prefixed. For example, 3 Data items followed by an empty app_center
        // write 3, three Data records, then 0, and home's count follows at once.
        parcel.writeInt(app_center.size)
        for (data in app_center) {
            data.writeToParcel(parcel, flags)
        }
        parcel.writeInt(home.size)
        for (data in home) {
            data.writeToParcel(parcel, flags)
        }
        parcel.writeInt(more_apps.size)
        for (data in more_apps) {
            data.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModelAppCenter> = ModelAppCenterCreator()
    }

    class ModelAppCenterCreator : Parcelable.Creator<ModelAppCenter> {
        override fun createFromParcel(parcel: Parcel): ModelAppCenter {
            return ModelAppCenter(parcel)
        }

        override fun newArray(size: Int): Array<ModelAppCenter?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        NativeAdd.CREATOR.createFromParcel(parcel),
        TranslatorAdsId.CREATOR.createFromParcel(parcel),
        (0 until parcel.readInt()).map { Data.CREATOR.createFromParcel(parcel) },
        (0 until parcel.readInt()).map { AppCenter.CREATOR.createFromParcel(parcel) },
        (0 until parcel.readInt()).map { Home.CREATOR.createFromParcel(parcel) },
        (0 until parcel.readInt()).map { MoreApps.CREATOR.createFromParcel(parcel) }
    )
}
