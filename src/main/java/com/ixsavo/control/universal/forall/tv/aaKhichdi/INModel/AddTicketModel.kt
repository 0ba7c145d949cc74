/*
 * Carries a nullable response code, message and string payload, all defaulting to null.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.INModel

import androidx.annotation.Keep

@Keep
data class AddTicketModel(
    var ResponseCode: String? = null,
    var ResponseMessage: String? = null,
    var data: String? = null,

    )
