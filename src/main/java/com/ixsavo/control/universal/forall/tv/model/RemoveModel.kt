/*
 * Bundles an optional nested Data, a message, and an integer Status defaulting to 0.
 */
package com.ixsavo.control.universal.forall.tv.model

import androidx.annotation.Keep

@Keep
data class RemoveModel(
    var data: Data? = null,
    var message: String? = null,
    var Status: Int = 0
)
