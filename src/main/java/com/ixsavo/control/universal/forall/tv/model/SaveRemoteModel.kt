/*
 * Describes a saved remote with nullable string fields for its ids, names, category, company and
 * file, plus an integer index defaulting to 0.
 */
package com.ixsavo.control.universal.forall.tv.model

import androidx.annotation.Keep

@Keep
data class SaveRemoteModel(
    var id: String? = null,
    var image_name: String? = null,
    var main_name: String? = null,
    var catagory_name: String? = null,
    var company_name: String? = null,
    var remote_id: String? = null,
    var filename: String? = null,
    var remote_name: String? = null,
    var index: Int = 0
)
