package ui

import android.content.ContentValues

/** A gallery folder as the scans store it: where it is, its name, cover and number of items. */
class FolderData(
    val path: String,
    val name: String,
    private var thumbnailPath: String,
    private var itemCount: Int,
    val type: Int
) {
    fun setThumbnailPath(path: String) {
        thumbnailPath = path
    }

    fun setItemCount(count: Int) {
        itemCount = count
    }

    fun getThumbnailPath() = thumbnailPath

    fun getItemCount() = itemCount

    /** The folder's row in the gallery database. */
    fun toEntities(): ContentValues = ContentValues().apply {
        put("path", path)
        put("name", name)
        put("thumbnail", thumbnailPath)
        put("item_count", itemCount)
        put("type", type)
    }
}
