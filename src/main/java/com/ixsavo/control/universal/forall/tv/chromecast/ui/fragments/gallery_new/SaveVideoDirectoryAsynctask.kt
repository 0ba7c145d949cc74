/*
 * Scans media folders on a background thread, ordered by folder modification time, and collects
 * each folder's items from fetcher.getFilesFrom. Every item kept is appended as a VIDEO MediaItem
 * to the shared CastState.arrayMediaListVideo, which is cleared first and re-sorted after each
 * folder. A folder with no items loses its stored record. Any other folder becomes a
 * MediaDirectory, inserted on its own thread, which then broadcasts the media-updated action.
 * onPostExecute sets a class-wide flag and sends the same broadcast.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.util.Log

import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.CastState
import com.ixsavo.control.universal.forall.tv.chromecast.model.MediaItem
import com.ixsavo.control.universal.forall.tv.chromecast.p007a.castfiletyp.ImageTyps
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new.extenstion.*
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new.model.Medium
import com.ixsavo.control.universal.forall.tv.utilities.Utility
import model.MediaDirectory

import java.io.File

class SaveVideoDirectoryAsynctask(val context: Context) : AsyncTask<Void, Void, String>() {

    private val tag = SaveVideoDirectoryAsynctask::class.java.simpleName
    private val mediaFetcher: MediaFetcher = MediaFetcher(context)
    private var directoryCount = 0

    override fun doInBackground(vararg params: Void): String {
        val directories = ArrayList<MediaDirectory>()
        val fetcher = MediaFetcher(context)
        val hiddenFolderName = context.getString(R.string.hidden)
        val excludedFolders = context.config().getExcludedFolders()
        val includedFolders = context.config().getIncludedFolders()
        val invalidFolders = ArrayList<String>()
        // True when bit 4 of the directory sorting flags is set. For example, flags 0x404 give
        // 0x404 and 4 = 4, so showHidden is true.
        val showHidden = context.config().getDirectorySorting() and 4 != 0
        val ignoredPaths = ArrayList<String>()
        ArrayList<String>()
        val dateTakens = fetcher.getDateTakens()
        val lastModifieds = fetcher.getLastModifieds()
        // Cleared before scanning because the list is shared state and the loop below only ever
        // appends to it.
        CastState.arrayMediaListVideo.clear()
        val folders = fetcher.getFoldersToScan(2, false)
        Log.d(tag, "gotDirectories: Folder to scan --->" + folders.size)
        // bit 0x400 of the sorting flags reverses the order
        folders.sortWith { first, second ->
            val result = File(first).lastModified().compareTo(File(second).lastModified())
            // Negating flips the comparison. For example, an older folder against a newer one
            // yields -1 normally and 1 when bit 0x400 is set.
            if (context.config().getDirectorySorting() and 0x400 != 0) result * -1 else result
        }

        for (path in folders) {
            val firstMediaConfig = context.config().getFolderSorting(path)
            val secMediaConfig = context.config().getFolderFlags(path)

            // The fourth argument is true if any one of the four flag tests holds. For example,
            // folder flags 0x80 alone make it true even when the other values are zero.
            val mediaFolder = fetcher.getFilesFrom(
                path,
                false,
                true,
                (context.config().getDirectorySorting() and 8 != 0) || firstMediaConfig and 8 != 0 || secMediaConfig and 4 != 0 || secMediaConfig and 0x80 != 0,
                true,
                showHidden,
                ignoredPaths,
                false,
                false,
                2,
                dateTakens,
                lastModifieds
            )

            // If filtering throws, the folder's unfiltered list is used as newMedia instead.
            val newMedia = try {
                val mediaNoFav = mediaFolder.filterTo(ArrayList()) { it.type != 4 }
                try {
                    if (mediaNoFav.size > 1) {
                        mediaNoFav.sortWith(ParentDateComparator())
                    }
                    for (preview in mediaNoFav) {

                        Log.e(tag, "doInBackground File Path: " + preview.path)
                        CastState.arrayMediaListVideo.add(
                            MediaItem(preview.name, preview.path, preview.path, ImageTyps.VIDEO, "castingVideos")
                        )

                    }
                }catch (e:Exception){

                }

                mediaNoFav
            } catch (e: Exception) {
                mediaFolder
            }

            try {
                // Sorting the whole shared list after each folder keeps it ordered by file time
                // across every folder added so far. It uses the same 0x400 reversal as the folder
                // sort.
                CastState.arrayMediaListVideo.sortWith { first, second ->
                    val result = File(first.path).lastModified().compareTo(File(second.path).lastModified())
                    if (context.config().getDirectorySorting() and 0x400 != 0) result * -1 else result
                }
            }catch (e:Exception){

            }

            // A folder with no remaining items has its stored directory path removed and gets no
            // MediaDirectory.
            if (newMedia.isEmpty()) {
                directoryDao(context).deleteDirectoryPath(path)
                continue
            }

            Log.d(tag, "gotDirectories:folder --> " + path + "  newMedia --> " + newMedia.size)

            val directory = createDirectoryFromMedia(context, path, newMedia, excludedFolders, hiddenFolderName, includedFolders, showHidden, invalidFolders)
            // The thumbnail is the first item after the parent-date sort, or the first item of the
            // unfiltered list if filtering failed.
            directory.setThumbnail(newMedia[0].path)
            directory.setMediaCount(newMedia.size)
            directories.add(directory)
            directoryCount++

            Thread {
                // Each directory is inserted on its own new thread, so inserts and their
                // broadcasts may finish in any order and after onPostExecute.
                try {
                    directoryDao(context).insert(directory.toEntity())

                } catch (e: Exception) {
                    try {
                        Log.e(tag, "gotDirectories: catch" + e.printStackTrace())
                        e.printStackTrace()
                    }catch (e:Exception){
                        e.printStackTrace()
                        return@Thread
                    }
                }
                try {
                    Log.d(tag, "gotDirectories: Data Inserted")
                    context.sendBroadcast(Intent().setAction(Utility.getMediaUpdatedAction()))
                }catch (e:Exception){
                    e.printStackTrace()
                }



            }.start()

        }

        return ""
    }


    companion object {
        private var postExecuted = false
    }

    override fun onPostExecute(media: String) {
        super.onPostExecute(media)
        Log.d(tag, "gotDirectories: Post execute-->")
        postExecuted = true
        context.sendBroadcast(Intent().setAction(Utility.getMediaUpdatedAction()))

    }


    /**
     * Orders media by the modification time of their parent folders, oldest first. A missing
     * folder reports 0 and so sorts first.
     */
    class ParentDateComparator : Comparator<Medium> {
        override fun compare(o1: Medium, o2: Medium): Int {
            return File(o1.parentPath).lastModified().compareTo(File(o2.parentPath).lastModified())
        }
    }

}
