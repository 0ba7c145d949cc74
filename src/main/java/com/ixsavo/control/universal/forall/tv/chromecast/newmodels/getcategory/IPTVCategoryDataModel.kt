/*
 * Immutable category record holding a numeric id and a name; @Keep stops code shrinking from
 * removing or renaming it.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.newmodels.getcategory

import androidx.annotation.Keep

@Keep
data class IPTVCategoryDataModel(
    val id: Int,
    val name: String
)
