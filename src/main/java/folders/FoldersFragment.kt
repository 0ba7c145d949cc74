/*
 * Builds a map from folder name to songs by scanning the device's audio library, then shows it
 * through FolderAdapter. The scan runs on a background thread and posts showFolders back to the UI
 * thread. showFolders hands foldersByName to the adapter and copies its keys into folderNames.
 * filterFolders later searches those names. setupListeners must create the adapter before
 * setupObservers attaches it, or reading the lateinit field throws.
 */
package folders

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import ui.base.BaseBindingFragment
import app.binding.AudioFolderBinding
import com.ixsavo.control.universal.forall.tv.chromecast.model.Song
import util.SpaceItemDecoration
import java.io.File

class FoldersFragment : BaseBindingFragment<AudioFolderBinding>() {
    private lateinit var mAdpFolders: FolderAdapter
    /**
     * Filled by the background scan and read on the UI thread. The adapter keeps this same map
     * instance.
     */
    private val foldersByName = mutableMapOf<String, ArrayList<Song>>()
    /**
     * A snapshot of the folder names taken when folders are shown. filterFolders searches this
     * list.
     */
    private var folderNames = ArrayList<String>()

    override fun inflateBinding(): AudioFolderBinding {
        return AudioFolderBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
    }

    override fun setupObservers() {
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(mActivity, 1)
            addItemDecoration(SpaceItemDecoration(20))
            adapter = mAdpFolders
        }

        // The media query runs off the main thread, and loadAllFolders switches back to the UI
        // thread itself when it finishes.
        Thread {
            loadAllFolders()
        }.start()
    }

    override fun setupListeners() {
        mAdpFolders = FolderAdapter(mActivity)
    }

    private fun loadAllFolders() {
        // Clearing first means a repeated scan rebuilds the map instead of adding its rows a
        // second time.
        foldersByName.clear()
        val uri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

        // Both branches issue the same query: only rows marked as music, sorted by artist_key. If
        // the query fails, the cursor is null and no folders are loaded.
        val cursor = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mActivity.contentResolver.query(
                    uri,
                    null,
                    "is_music != 0",
                    null,
                    "artist_key"
                )
            } else {
                mActivity.contentResolver.query(
                    uri,
                    null,
                    "is_music != 0",
                    null,
                    "artist_key"
                )
            }
        } catch (e: Exception) {
            Log.d("TAG", "loadAllFolders: loading folders : ERROR ->  ${e.message}")
            null
        }

        cursor?.let {
            while (it.moveToNext()) {
                try {
                    // From Q onward, the folder comes from the bucket display name and the artist
                    // from the album artist, which falls back to "<unknown>".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val dataIndex = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                        val albumIndex = it.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)
                        val artistIndex =
                            it.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ARTIST)
                        val folderIndex =
                            it.getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
                        val titleIndex =
                            it.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
                        val durationIndex = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)

                        val folderName = it.getString(folderIndex)
                        val title = it.getString(titleIndex)
                        val artist = it.getString(artistIndex) ?: "<unknown>"
                        val album = it.getString(albumIndex)
                        val data = it.getString(dataIndex)
                        val duration = it.getInt(durationIndex)
                        Log.d(FoldersFragment::class.java.simpleName, "loadAllFolders: $duration")

                        // The first song seen for a folder creates its list, and later songs are
                        // appended in cursor order.
                        if (foldersByName.containsKey(folderName)) {
                            foldersByName[folderName]?.add(Song(0L, title, data, 0L, 0L, artist, album, duration, 0))
                        } else {
                            foldersByName[folderName] = arrayListOf()
                            foldersByName[folderName]?.add(Song(0L, title, data, 0L, 0L, artist, album, duration, 0))
                        }
                    } else {
                        val dataIndex = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                        val titleIndex =
                            it.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
                        val durationIndex = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
                        val title = it.getString(titleIndex)
                        val data = it.getString(dataIndex)
                        val duration = it.getInt(durationIndex)
                        Log.d(FoldersFragment::class.java.simpleName, "loadAllFolders: $duration")

                        // Before Q, the folder is the parent directory of the file path:
                        // "/storage/emulated/0/Download/a.mp3" gives "Download". Artist and album
                        // are set to "<unknown>".
                        val folderName = File(data).parentFile.name

                        if (foldersByName.containsKey(folderName)) {
                            foldersByName[folderName]?.add(Song(0L, title, data, 0L, 0L, "<unknown>", "<unknown>", duration, 0))
                        } else {
                            foldersByName[folderName] = arrayListOf()
                            foldersByName[folderName]?.add(Song(0L, title, data, 0L, 0L, "<unknown>", "<unknown>", duration, 0))
                        }
                    }
                } catch (e: Exception) {
                    /*no-op*/
                }
            }
            it.close()
        }
        // The views can only be touched on the UI thread, so showing the result is posted there
        // after the cursor is closed.
        mActivity.runOnUiThread {
            showFolders()
        }
    }

    private fun showFolders() {
        // An empty map hides the list and shows the empty-state container instead.
        if (foldersByName.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.containerLayout.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.containerLayout.visibility = View.GONE
            mAdpFolders.setFolders(foldersByName)
            folderNames.clear()
            folderNames.addAll(foldersByName.keys)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun filterFolders(text: String) {
        try {
            // Builds a new map for the filter, so foldersByName keeps every folder for later
            // searches.
            val temp = mutableMapOf<String,ArrayList<Song>>()
            // Blank text, including only spaces, brings back every folder.
            if (text.isBlank()) {
                temp.putAll(foldersByName)
            } else {
                for (name in folderNames) {
                    // Matching is a case-insensitive substring test, so "down" matches "Download".
                    if (name.lowercase().contains(text.lowercase())) {
                        foldersByName[name]?.let { temp[name] = it }
                    }
                }
            }
            // No match only swaps visibility. The adapter keeps its previous folders, since
            // refreshFolders would ignore an empty map anyway.
            if (temp.isEmpty()) {
                Log.e("FilterError", "filter: text :- $text")
                Log.e("FilterError", "filter: temp :- $text")
                binding.recyclerView.visibility = View.GONE
                binding.containerLayout.visibility = View.VISIBLE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.containerLayout.visibility = View.GONE
                mAdpFolders.refreshFolders(temp)
            }
        }catch (e:Exception){
            /*no - op*/
        }
    }

}
