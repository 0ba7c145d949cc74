package com.example.appcenter.retrofit.model

import android.os.Parcel
import android.os.Parcelable

/** The server's native_add object of the app list; the app center reads nothing from it. */
class NativeAdd() : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NativeAdd> = NativeAddCreator()
    }

    class NativeAddCreator : Parcelable.Creator<NativeAdd> {
        override fun createFromParcel(parcel: Parcel): NativeAdd = NativeAdd()

        override fun newArray(size: Int): Array<NativeAdd?> = arrayOfNulls(size)
    }
}
