/*
 * Scans the device's image folders in the background and turns each folder's images into
 * MediaItems in AppState.arrayMediaListImage. For every non-empty folder it also builds a
 * FolderData record that is saved to the database. Folder paths come from MediaRepository and are
 * ordered by folder modification time; each folder's images are then loaded, converted and
 * appended. Empty folders are deleted from the database. Each record is inserted on its own new
 * thread, and each insert is followed by a broadcast with the galleryPackage action. onPostExecute
 * marks the scan as finished and broadcasts once more, so receivers can get broadcasts both while
 * the scan runs and after it ends.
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
import util.GalleryConfig.galleryPackage
import app.util.AppState
import flags.createMediaItem
import flags.getDatabase
import flags.getSettings
import ui.FolderData
import java.io.File

@Suppress("DEPRECATION")
class GalleryScanTask(private val context: Context) :
    AsyncTask<Void, Void, String>() {
    private val tag = javaClass.simpleName
    private val repository = MediaRepository(context)
    /**
     * Counts the folders handed to insert threads; the shown code only increments it.
     */
    private var addedCount = 0

    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg params: Void?): String {
        Log.d(tag, "setupAdapter: doInBackground")


        val newDirs = mutableListOf<FolderData>()


        val mediaFetcher = MediaRepository(context)
        val wayToAndroidText = context.getString(StringIds.hidden)
        val hiddenFolders = context.getSettings().getAlbumCovers()
        val excludedFolders = context.getSettings().getIncludedFolders()
        val includedFolders2 = ArrayList<Any>()

        // The shared list is emptied before any folder is scanned, so after the run it holds only
        // this run's images, in folder order.
        AppState.arrayMediaListImage.clear()

        // Bit 4 of the directory sort order decides whether files whose names start with a dot are
        // kept.
        val shouldShowHidden =
            context.getSettings().getDirectorySortOrder() and 4 != 0


        var foldersToScan = mutableListOf<String>()


        val ignoredFolders = ArrayList<Medium>()
        val getVideoDurations = false


        // Passed as the media type, where 1 selects the images table, so only image folders and
        // image files are scanned.
        val size = 1
        val folderMediaCounts = mediaFetcher.getFolderCounts()



        val foldersWithNoMedia = mediaFetcher.getFolderNames()


        // Folders whose own name starts with a dot are left out, because includeHidden is false.
        foldersToScan = mediaFetcher.getFolderPaths(size, false)

        // order folders by last modified time; flag 0x400 reverses the order
        foldersToScan.sortWith { o1, o2 ->
            val lastModifiedComparison =
                File(o1).lastModified().compareTo(File(o2).lastModified())
            // Example: folder A was modified at 100 and folder B at 200. The comparison gives A
            // before B, oldest first; with bit 0x400 set it is negated, so B comes first.
            if ((context.getSettings().getDirectorySortOrder() and 0x400) != 0) {
                lastModifiedComparison * -1
            } else {
                lastModifiedComparison
            }
        }

        Log.d(tag, "gotDirectories: Folder to scan --->" + foldersToScan.size)
        for (folder in foldersToScan) {
            val folderSorting = context.getSettings().getFolderSortOrder(folder)
            val isSortingAscending = false

            val mediaFlags = context.getSettings().getGroupFolder(folder)


            val shouldShowInvisible = (context.getSettings().getDirectorySortOrder() and 8) != 0 ||
                    (folderSorting and 8) != 0 ||
                    (mediaFlags and 4) != 0 ||
                    (mediaFlags and 0x80) != 0

            val isLoadingMediaFromServer: Boolean = false


            // isSortingAscending is false, so each folder's images come back newest first;
            // ignoredFolders is empty, so no path is excluded.
            val mediumss = mediaFetcher.loadMedia(
                folder, getProperFileSize = true, isSortingAscending, shouldShowInvisible,
                true, shouldShowHidden, ignoredFolders, isLoadingMediaFromServer,
                getVideoDurations, size, folderMediaCounts, foldersWithNoMedia
            )
            try {
                if (mediumss.size > 1) {
                    mediumss.sortWith(ParentModifiedComparator())
                }
                for (medium in mediumss) {
                    if (medium != null) {
                        // Every medium becomes an IMAGE item, including the GIFs that the
                        // repository types as 4.
                        val mediaItem = MediaItem(
                            medium.name,
                            medium.path,
                            medium.path,
                            ImageTyps.IMAGE,
                            "castingImages"
                        )
                        AppState.arrayMediaListImage.add(mediaItem)
                    }
                }

            } catch (e: Exception) {

            }

            // A folder with no images is removed from the database, and no FolderData is built for
            // it.
            if (mediumss.isEmpty()) {
                context.getDatabase().deleteFolder(folder)
                continue
            }

            val newFolder: FolderData = createMediaItem(
                context, folder, mediumss, hiddenFolders,
                wayToAndroidText, excludedFolders, shouldShowHidden, includedFolders2
            )
            newDirs.add(newFolder)

            // The local function captures this iteration's newFolder. Because each call runs on
            // its own thread, inserts and broadcasts can finish in any order, and they can finish
            // after onPostExecute.
            fun saveAndNotify() {
                try {
                    context.getDatabase().insert(newFolder.toEntities())
                } catch (e: Exception) {
                    Log.e(tag, "gotDirectories: catch${e.printStackTrace()}")
                    e.printStackTrace()
                } // insert one folder on each iteration
                Log.d(tag, "gotDirectories: Data Inserted")
                context.sendBroadcast(Intent().setAction(galleryPackage))
            }
            
            Thread(Runnable(::saveAndNotify)).start()
            addedCount += 1
        }

        Log.d(tag, "gotDirectories: newDirs-->${newDirs.size}")
        return ""
    }

    /**
     * Orders items by their parent folder's modification time, ascending; File.lastModified gives
     * 0 for a missing path, so such items sort first.
     */
    internal class ParentModifiedComparator : Comparator<Medium> {
        override fun compare(o1: Medium, o2: Medium): Int {
            return java.lang.Long.compare(
                java.io.File(o1.parentPath).lastModified(),
                java.io.File(o2.parentPath).lastModified()
            )
        }
    }

    /**
     * AsyncTask runs this on the main thread after doInBackground returns, while insert threads
     * started by the scan may still be running.
     */
    public override fun onPostExecute(media: String) {
        super.onPostExecute(media)
        Log.d(tag, "gotDirectories: Post execute-->")
        scanFinished = true
        context.sendBroadcast(Intent().setAction(galleryPackage))
    }

    companion object {
        /**
         * Shared by all instances, and set to true only in onPostExecute.
         */
        private var scanFinished = false
    }


}
