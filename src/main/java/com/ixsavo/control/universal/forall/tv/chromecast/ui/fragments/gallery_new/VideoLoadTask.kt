/*
 * Scans video folders on a background thread. It fills the shared AppState.arrayMediaListVideo
 * list and saves one directory item per non-empty folder to the database. For each folder,
 * scanFolders loads its media, drops type 4 entries, appends a MediaItem for each medium to the
 * shared list, and re-sorts that list. Empty folders are deleted from the database. Each remaining
 * folder gets a directory item, which a new thread inserts before sending a broadcast.
 * onPostExecute sets the shared scanFinished flag and sends one final broadcast.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.util.Log
import com.ixsavo.control.universal.forall.tv.StringIds
import com.ixsavo.control.universal.forall.tv.chromecast.core.castfiletyp.ImageTyps
import com.ixsavo.control.universal.forall.tv.chromecast.model.MediaItem
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new.model.Medium
import util.GalleryConfig.galleryVideoPackage
import flags.createMediaItem
import flags.getDatabase
import flags.getSettings
import app.util.AppState
import java.io.File

class VideoLoadTask(private val context: Context) : AsyncTask<Void, Void, String>() {
    private val tag = VideoLoadTask::class.java.simpleName
    private val mediaQuery: MediaRepository = MediaRepository(context)
    private var folderCount = 0

    override fun doInBackground(vararg params: Void): String? {
        return scanFolders(*params)
    }


    protected fun scanFolders(vararg params: Void?): String? {
        val mediaItems = ArrayList<Any>()
        val mediaQuery = MediaRepository(context)
        val hidden = context.getString(StringIds.hidden)
        val albumCovers = context.getSettings().getAlbumCovers()
        val includedFolders = context.getSettings().getIncludedFolders()
        val subDirs = ArrayList<Any>()
        val getProperFileSize =
            context.getSettings().getDirectorySortOrder() and 4 != 0
        val tempFolderPaths = ArrayList<Any>()
        // Both maps are fetched once here and passed to every loadMedia call below.
        val folderMedia1: HashMap<String, Int> = mediaQuery.getFolderCounts()
        val folderMedia2: HashMap<String, String> = mediaQuery.getFolderNames()
        // Cleared before the scan so that the shared list holds only this run's entries; it is
        // then filled from the background thread.
        AppState.arrayMediaListVideo.clear()
        val folders: ArrayList<String>
        folders = mediaQuery.getFolderPaths(2, false)
        Log.d(tag, "gotDirectories: Folder to scan --->" + folders.size)
        // Sorts ascending by File.lastModified, reversed when bit 0x400 is set. With folder A at
        // 100 and B at 200, compareTo gives -1, which is negated to 1, so B comes first. Paths
        // that do not exist report 0 and sort as oldest.
        folders.sortWith(Comparator { folder1, folder2 ->
            val lastModified = File(folder1).lastModified().compareTo(File(folder2).lastModified())
            if (context.getSettings().getDirectorySortOrder() and 0x400 != 0)
                lastModified * -1
            else
                lastModified
        })
        for (folder in folders) {
            val flags = context.getSettings().getFolderSortOrder(folder)
            val groupDirectSubfolders = context.getSettings().getGroupFolder(folder)
            // True if any of four bit tests passes, across the directory sort order, this folder's
            // sort order and its grouping value.
            val getSortedFolders =
                context.getSettings().getDirectorySortOrder() and 8 != 0 || flags and 8 != 0 ||
                        groupDirectSubfolders and 4 != 0 || groupDirectSubfolders and 0x80 != 0

            val processMedia = mediaQuery.loadMedia(
                folder,
                false,
                true,
                getSortedFolders,
                true,
                getProperFileSize,
                tempFolderPaths,
                false,
                false,
                2,
                folderMedia1,
                folderMedia2
            )

            var folderMedia: ArrayList<Medium>

            try {
                folderMedia = ArrayList()
                for (getAllItem in processMedia) {

                    // Entries of type 4 never reach folderMedia or the shared list.
                    if (getAllItem.type == 4) continue
                    folderMedia.add(getAllItem)
                }

                try {
                    if (folderMedia.size > 1) {
                        // When every medium shares one parent, each comparison returns 0 and the
                        // stable sort keeps loadMedia's order.
                        folderMedia.sortWith(VideoLoadTask.ParentModifiedComparator())
                    }
                    folderMedia.forEach {
                        Log.e(
                            tag,
                            "doInBackground File Path: ${it.path}"
                        )

                        val item = MediaItem(it.name, it.path, it.path, ImageTyps.VIDEO, "castingVideos")
                        AppState.arrayMediaListVideo.add(item)

                    }
                } catch (e: Exception) {
                }

            } catch (e: Exception) {
                // If filtering throws, the unfiltered result is used for the empty check and the
                // directory item below.
                folderMedia = processMedia
            }

            try {
                // After each folder, the whole shared list is re-sorted by each item's own file
                // time, using the same direction bit; any failures are ignored.
                AppState.arrayMediaListVideo.sortWith(Comparator { lhs, rhs ->
                    val lastModifiedL = File(lhs.path).lastModified().compareTo(File(rhs.path).lastModified())
                    if (context.getSettings().getDirectorySortOrder() and 0x400 != 0)
                        lastModifiedL * -1
                    else
                        lastModifiedL
                })
            } catch (e: Exception) {
            }

            // An empty folder is removed from the database and skipped, so it gets no directory
            // item, insert or broadcast.
            if (folderMedia.isEmpty()) {
                context.getDatabase().deleteFolder(folder)
                continue
            }

            Log.d(tag, "gotDirectories:folder --> $folder  newMedia --> ${folderMedia.size}")
            val currentItem = createMediaItem(
                context,
                folder,
                folderMedia,
                albumCovers,
                hidden,
                includedFolders,
                getProperFileSize,
                subDirs
            )
            // The thumbnail comes from the first medium in sorted order.
            currentItem.setThumbnailPath(folderMedia[0].path)
            currentItem.setItemCount(folderMedia.size)

            mediaItems.add(currentItem)
            folderCount++
            Thread(Runnable {
                try {
                    // Each folder's insert runs on its own thread, so inserts can finish in any
                    // order, and some may finish after onPostExecute.
                    context.getDatabase().insert(currentItem.toEntities())
                } catch (IllegalException: Exception) {
                    try {
                        Log.e(tag, "gotDirectories: catch" + IllegalException.printStackTrace())
                        IllegalException.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return@Runnable
                    }
                }
                try {
                    Log.d(tag, "gotDirectories: Data Inserted")
                    // Also reached after a failed insert, unless logging that failure throws.
                    context.sendBroadcast(Intent().setAction(galleryVideoPackage))

                } catch (E: Exception) {
                    E.printStackTrace()
                }
            }).start()


        }

        return ""

    }


    class ParentModifiedComparator : Comparator<Medium> {
        override fun compare(o1: Medium, o2: Medium): Int {
            val lastModified1 = File(o1.parentPath).lastModified()
            val lastModified2 = File(o2.parentPath).lastModified()
            return compareValues(lastModified1, lastModified2)
        }
    }

    /**
     * Runs on the main thread, and insert threads started during the scan may still be running
     * when this broadcast goes out.
     */
    protected fun finishScan(media: String) {
        super.onPostExecute(media)
        Log.d(tag, "gotDirectories: Post execute-->")
        scanFinished = true
        context.sendBroadcast(Intent().setAction(galleryVideoPackage))
    }

    override fun onPostExecute(s: String) {
        finishScan(s)
    }

    companion object {
        /**
         * Shared by every VideoLoadTask instance; it is set to true when a scan finishes and is
         * not reset here.
         */
        private var scanFinished = false
    }
}
