/*
 * Carries three string settings that Gson decodes from remote JSON, each bound to the key named in
 * its SerializedName annotation.
 */
package com.ixsavo.control.universal.forall.tv.initialflow.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class GitConfigModel(
    @Expose
    @SerializedName("git_base_url")
    val gitBaseUrl: String = "",

    @Expose
    @SerializedName("git_token")
    val gitToken: String = "",

    @Expose
    @SerializedName("git_cookie")
    val gitCookie: String = ""
)
