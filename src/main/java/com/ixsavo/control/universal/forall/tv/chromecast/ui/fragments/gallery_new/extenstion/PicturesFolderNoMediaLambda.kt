/*
 * Serves as a two-argument callback that records each folder's no-media flag in the caller's map,
 * overwriting any earlier entry.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new.extenstion

import java.util.HashMap

internal class PicturesFolderNoMediaLambda(private val folderNoMediaStatuses: HashMap<String, Boolean>) :
    Function2<String, Boolean, Unit> {
    override fun invoke(path: String, noMedia: Boolean) {
        folderNoMediaStatuses[path] = noMedia
    }

}
