/*
 * Holds an update-check result: a status code, a message and a list of entries.
 */
package com.ixsavo.control.universal.forall.tv.model

import androidx.annotation.Keep

@Keep
class CheckUpdate(
    var data: List<CheckUpdateData>? = null,
    var Status: Int = -1,
    var message: String? = null
) {

}
