/*
 * Holds a single integer Status, defaulting to 0, and is nested inside RemoveModel.
 */
package com.ixsavo.control.universal.forall.tv.model

import androidx.annotation.Keep

@Keep
data class Data(
    var Status: Int = 0
)
