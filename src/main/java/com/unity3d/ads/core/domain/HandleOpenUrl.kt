package com.unity3d.ads.core.domain

import android.content.Intent
import com.unity3d.ads.core.data.model.AdObject

/**
 * Callers that omit action get Intent.ACTION_VIEW; extras default to null, and activity-for-result
 * is off unless requested.
 */
interface HandleOpenUrl {
    /**
     * This generic gateway is used to connect user to 3rd party application.
     */
    suspend operator fun invoke(
        adObject: AdObject,
        url: String,
        packageName: String,
        action: String = Intent.ACTION_VIEW,
        extras: Map<String, Any>? = null,
        /**
         * Initiating activity will receive the result if needed
         */
        useActivityForResult: Boolean = false
    ): Boolean
}
