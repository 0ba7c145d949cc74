package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new.model

import java.io.File

/** One photo or video of the phone's gallery. type: 1 image, 2 video, 4 GIF. */
data class Medium(
    val name: String,
    val path: String,
    val modified: Long,
    val size: Long,
    val type: Int
) {
    val parentPath: String
        get() = File(path).parent ?: ""
}
