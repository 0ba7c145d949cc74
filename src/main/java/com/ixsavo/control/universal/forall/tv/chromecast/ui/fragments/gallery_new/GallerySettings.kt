/*
 * Reads gallery options from the app's default SharedPreferences and returns a built-in default
 * whenever a key is absent. Per-folder values use keys built from the lowercased path and fall
 * back to the matching global value; getGroupFolder also adjusts the stored number. Some defaults
 * are computed: the storage paths come from helper functions, the seed folder set from public
 * directories and paths under internal storage, and the date pattern from the device locale. The
 * class holds no state beyond the context and the preferences handle.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import flags.internalStoragePath
import flags.sdCardPath
import java.text.SimpleDateFormat
import java.util.Locale

class GallerySettings(private val context: Context) {
    private val prefs: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The default is evaluated before getString runs. The contains check therefore skips the
     * internalStoragePath call whenever a stored value exists, and in that case the empty string
     * is never what the caller receives.
     */
    private fun defaultInternalPath() =
        if (prefs.contains("internal_storage_path"))
            ""
        else
            internalStoragePath(context)

    private fun defaultSdCardPath() =
        if (prefs.contains("sd_card_path_2"))
            ""
        else
            sdCardPath(context)

    /**
     * Seed set for getEverShownFolders when nothing is stored. It calls getInternalStoragePath for
     * several entries, so a stored internal path changes those entries too.
     */
    private fun defaultFolders() = hashSetOf(
        getInternalStoragePath(),
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath,
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath,
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath,
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/Screenshots",
        getInternalStoragePath() + "/WhatsApp/Media/WhatsApp Images",
        getInternalStoragePath() + "/WhatsApp/Media/WhatsApp Images/Sent",
        getInternalStoragePath() + "/WhatsApp/Media/WhatsApp Video",
        getInternalStoragePath() + "/WhatsApp/Media/WhatsApp Video/Sent")

    fun getGroupBy() = prefs.getInt("group_by", 2)

    /**
     * The lowercased path forms the key, so paths that differ only in case share one value.
     * Outside "show_all", a value with bit 0x20 set has 33 subtracted: 37 (0x25) becomes 4.
     */
    fun getGroupFolder(path: String): Int {
        val key = path.lowercase(Locale.getDefault())
        val v = prefs.getInt("group_folder_" + key, getGroupBy())
        return if (path == "show_all") {
            v
        } else if (v and 0x20 != 0) {
            v - 33
        } else {
            v
        }
    }

    fun getsortOrder() = prefs.getInt("sort_order", 1026)

    fun getDirectorySortOrder() = prefs.getInt("directory_sort_order", 1026)

    fun getFolderSortOrder(path: String): Int {
        val key = path.lowercase(Locale.getDefault())
        // Falls back to the global sort order, whose default is 1026.
        val order = prefs.getInt("sort_folder_" + key, getsortOrder())
        return order
    }

    fun getTreeUri() = prefs.getString("tree_uri_2", "")!!
    fun getShowThumbnailVideoDuration() =
        prefs.getBoolean("show_thumbnail_video_duration", false)

    fun getDefaultFilter() = 7

    fun GetfilterMedia() = prefs.getInt("filter_media", getDefaultFilter())

    fun getIncludedFolders() = prefs.getStringSet("included_folders", HashSet<String>())!!

    fun getExcludedFolders() = prefs.getStringSet("excluded_folders", HashSet<String>())!!

    fun getInternalStoragePath() =
        prefs.getString("internal_storage_path", defaultInternalPath())!!

    fun getSdCardPath() = prefs.getString("sd_card_path_2", defaultSdCardPath())!!
    fun setSdCardPath(sdCardPath: String) = prefs.edit().putString("sd_card_path_2", sdCardPath).apply()
    fun getOtgPartition() = prefs.getString("otg_partition_2", "")!!
    fun getOtgRealPath() = prefs.getString("otg_real_path_2", "")!!
    fun getOTGTreeUri() = prefs.getString("otg_tree_uri_2", "")!!

    fun getFileLoadingPriority(): Int {
        return prefs.getInt("file_loading_priority", 0)
    }

    fun getEverShownFolders() = prefs.getStringSet("ever_shown_folders", defaultFolders())!!

    fun getDateFormat() = prefs.getString("date_format", detectDatePattern())!!

    fun getUse24HourFormat() =
        prefs.getBoolean("use_24_hour_format", android.text.format.DateFormat.is24HourFormat(context))

    /**
     * Gson returns null for the empty default string, so when nothing is stored the result is an
     * empty list.
     */
    fun getAlbumCovers(): ArrayList<Any> {
        val token = object : TypeToken<List<Any>>() {}.type
        return Gson().fromJson<ArrayList<Any>>(getAlbumCoversJson(), token) ?: ArrayList<Any>(1)
    }

    fun getAlbumCoversJson() = prefs.getString("album_covers", "")!!

    fun getScrollHorizontally() = prefs.getBoolean("scroll_horizontally", false)

    /**
     * Lowercases the locale's short date pattern and removes spaces before matching. For example,
     * "dd/MM/y" becomes "dd/mm/y" and maps to "dd/MM/yyyy"; any unmatched pattern gives "dd
     * MMM,yyyy". The cast requires the platform formatter to be a SimpleDateFormat.
     */
    private fun detectDatePattern(): String {
        val dateFormat = android.text.format.DateFormat.getDateFormat(context)
        val dateFormatChars = (dateFormat as SimpleDateFormat).toLocalizedPattern()
        return when (dateFormatChars.lowercase(Locale.getDefault()).replace(" ", "")) {
            "dd/mm/y" -> "dd/MM/yyyy"
            "mm/dd/y" -> "MM/dd/yyyy"
            "y-mm-dd" -> "yyyy-MM-dd"
            "mm-dd-y" -> "MM-dd-yyyy"
            "mmmmdy" -> "MMMM d yyyy"
            "dd-mm-y" -> "dd-MM-yyyy"
            "dmmmmy" -> "d MMMM yyyy"
            else -> "dd MMM,yyyy"
        }
    }

    companion object {
        fun create(context: Context) = GallerySettings(context)
    }
}
