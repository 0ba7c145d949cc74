package com.example.app.ads.helper

import com.example.app.ads.helper.utils.AdLogger

/** Debug log of the helper library, silenced with AdLogger's switch. */
fun logDebug(tag: String, message: String) = AdLogger.debug(tag, message)

/** Keeps [icon] clear of a display cutout inside [root] (IconUtils.alignIcon under the screen's own name). */
fun setupIconPosition(root: android.view.ViewGroup, icon: android.view.View, position: IconPosition) =
    com.example.app.ads.helper.utils.IconUtils.alignIcon(
        root, icon, com.example.app.ads.helper.utils.IconPosition.valueOf(position.name)
    )
