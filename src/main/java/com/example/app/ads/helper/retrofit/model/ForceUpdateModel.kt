package com.example.app.ads.helper.retrofit.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The ApkVersion answer of the review API (app/api/ApiService.fetchForceUpdate): the newest
 * version of the package, and whether the version the app sent must be updated.
 */
@Keep
class ForceUpdateModel(
    @SerializedName("status") val status: Int = 0,
    @SerializedName("version") val version: String? = null,
    @SerializedName("is_need_to_update") val isNeedToUpdate: Boolean = false,
)
