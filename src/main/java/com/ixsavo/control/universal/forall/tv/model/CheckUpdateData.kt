/*
 * One update-check entry: an optional id and a status string defaulting to "0".
 */
package com.ixsavo.control.universal.forall.tv.model

import androidx.annotation.Keep

@Keep
data class CheckUpdateData(
    var id: Int? = null,
    var status: String = "0"
)
