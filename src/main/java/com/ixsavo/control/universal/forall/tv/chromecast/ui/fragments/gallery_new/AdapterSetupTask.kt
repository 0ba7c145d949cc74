/*
 * Loads list data for one folder on a background thread. doInBackground hands off to
 * loadAdapterItems, which reads that folder's grouping and sort bit flags from settings and uses
 * them to decide whether folder counts and folder names must be queried from MediaRepository.
 * onPostExecute then passes the result to deliverResult, which invokes the callback on the main
 * thread.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import flags.getSettings
import java.util.HashMap

class AdapterSetupTask(
        private val context: Context,
        private val mPath: String,
        private val includeHidden: Boolean,
        private val includeSubfolders: Boolean,
        private val showAllFolders: Boolean,
        private val mediaTypeFilter: Int,
        private val sortMode: Int,
        private val useThumbnails: Boolean,
        private val callback: (ArrayList<Any>) -> Unit
) : AsyncTask<Void, Void, ArrayList<Any>>() {
    private val mediaQuery: MediaRepository = MediaRepository(context)

    protected fun loadAdapterItems(vararg params: Void?): ArrayList<Any> {
        Log.d("TAG", "setupAdapter: doInBackground")
        // When showAllFolders is set, settings are read under the fixed key "show_all", so any
        // per-folder values stored for mPath are not used.
        val path = if (showAllFolders) "show_all" else mPath
        val currGrouping: Int = context.getSettings().getGroupFolder(path)
        val sortingFolder = context.getSettings().getFolderSortOrder(path)

        // Each flag is true if any of its listed bits is set. For example, a sort value of 1026
        // (0x402) leaves bit 8 clear but sets bit 2, so getProperFileSize becomes true.
        val loadFolderNameMap =
            (sortingFolder and 8) != 0 || (currGrouping and 4) != 0 ||
                    (currGrouping and 0x80) != 0
        val getProperFileSize =
            (sortingFolder and 2) != 0 || (currGrouping and 2) != 0 ||
                    (currGrouping and 0x40) != 0
        val showDuration = context.getSettings().getShowThumbnailVideoDuration()

        // When a flag is false, an empty map is used and the repository query is skipped entirely.
        val folderMedia1: HashMap<String, Int> =
            if (getProperFileSize) mediaQuery.getFolderCounts() else HashMap()
        val folderMedia2: HashMap<String, String> =
            if (loadFolderNameMap) mediaQuery.getFolderNames() else HashMap()

        return ArrayList()
    }


    protected fun deliverResult(d: ArrayList<Any>) {
        super.onPostExecute(d)
        callback.invoke(d)
    }

    override fun doInBackground(vararg p0: Void?): ArrayList<Any> {
        return loadAdapterItems(*p0)
    }

    override fun onPostExecute(result: ArrayList<Any>) {
        deliverResult(result)
    }
}
