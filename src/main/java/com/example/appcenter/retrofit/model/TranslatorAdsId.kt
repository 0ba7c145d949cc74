package com.example.appcenter.retrofit.model

import android.os.Parcel
import android.os.Parcelable

/** The server's translator_ads_id object of the app list; the app center reads nothing from it. */
class TranslatorAdsId() : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TranslatorAdsId> = TranslatorAdsIdCreator()
    }

    class TranslatorAdsIdCreator : Parcelable.Creator<TranslatorAdsId> {
        override fun createFromParcel(parcel: Parcel): TranslatorAdsId = TranslatorAdsId()

        override fun newArray(size: Int): Array<TranslatorAdsId?> = arrayOfNulls(size)
    }
}
