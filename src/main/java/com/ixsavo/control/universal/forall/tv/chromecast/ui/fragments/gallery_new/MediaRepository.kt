package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new.model.Medium
import java.io.File

@SuppressLint("InlinedApi")
@Suppress("DEPRECATION")
class MediaRepository(
    private val context: Context
) {


    /** The media store table of a kind of media: 1 images, 2 videos. */
    private fun tableOf(type: Int): Uri =
        if (type == 2) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    /** Every photo or video file the media store lists, as path, size and modification time. */
    private fun queryFiles(type: Int): List<Medium> {
        val media = ArrayList<Medium>()
        val projection = arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED)
        context.contentResolver.query(tableOf(type), projection, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val path = cursor.getString(0) ?: continue
                val name = File(path).name
                val isGif = name.endsWith(".gif", ignoreCase = true)
                media.add(Medium(name, path, cursor.getLong(2) * 1000, cursor.getLong(1), if (isGif) 4 else type))
            }
        }
        return media
    }

    /** How many items of any kind each folder holds. */
    fun getFolderCounts(): HashMap<String, Int> {
        val counts = HashMap<String, Int>()
        for (medium in queryFiles(1) + queryFiles(2)) {
            counts[medium.parentPath] = (counts[medium.parentPath] ?: 0) + 1
        }
        return counts
    }

    /** The name each folder is shown under. */
    fun getFolderNames(): HashMap<String, String> {
        val names = HashMap<String, String>()
        for (medium in queryFiles(1) + queryFiles(2)) {
            names[medium.parentPath] = File(medium.parentPath).name
        }
        return names
    }

    /** The folders that hold media of the type; hidden folders (a name starting with a dot) only when asked. */
    fun getFolderPaths(type: Int, includeHidden: Boolean): ArrayList<String> {
        val folders = LinkedHashSet<String>()
        for (medium in queryFiles(type)) {
            if (includeHidden || !File(medium.parentPath).name.startsWith(".")) {
                folders.add(medium.parentPath)
            }
        }
        return ArrayList(folders)
    }

    /**
     * The media of the type in one folder, newest first (oldest first when sorting ascending),
     * leaving out hidden files unless asked for.
     */
    fun loadMedia(
        folder: String,
        getProperFileSize: Boolean,
        isSortingAscending: Boolean,
        getProperDateTaken: Boolean,
        favoritesOnly: Boolean,
        showHidden: Boolean,
        ignoredPaths: ArrayList<*>,
        fromServer: Boolean,
        getVideoDurations: Boolean,
        type: Int,
        folderCounts: HashMap<String, Int>,
        folderNames: HashMap<String, String>
    ): ArrayList<Medium> {
        val media = queryFiles(type).filter {
            it.parentPath == folder && (showHidden || !it.name.startsWith(".")) && !ignoredPaths.contains(it.path)
        }.map { if (getProperFileSize) it.copy(size = File(it.path).length()) else it }
        val sorted = if (isSortingAscending) media.sortedBy { it.modified } else media.sortedByDescending { it.modified }
        return ArrayList(sorted)
    }

    /**
     * Sorts numeric names in descending order. A name that does not parse counts as 0, so it sorts
     * after every positive number.
     */
    private class NumericNameComparator : Comparator<String> {
        override fun compare(o1: String, o2: String): Int {
            return compareValues(o2.toLongOrNull() ?: 0L, o1.toLongOrNull() ?: 0L)
        }
    }

    /**
     * Plain lexicographic ordering, reversed.
     */
    private class ReverseStringComparator : Comparator<String> {
        override fun compare(o1: String, o2: String): Int {
            return compareValues(o2, o1)
        }
    }
}
