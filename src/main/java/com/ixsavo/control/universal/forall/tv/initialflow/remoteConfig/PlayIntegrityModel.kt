/*
 * Gson model for the play-integrity section of remote config; missing keys fall back to an "false"
 * errorHide string and empty verdictsResponseCodes.
 */
package com.ixsavo.control.universal.forall.tv.initialflow.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class PlayIntegrityModel(
    @field:Expose
    @field:SerializedName("errorHide")
    val errorHide: String = "false",

    @field:Expose
    @field:SerializedName("verdictsResponseCodes")
    val verdictsResponseCodes: List<String> = emptyList()
)
