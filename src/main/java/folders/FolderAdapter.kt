/*
 * Shows one row per audio folder and turns a tap into a playback queue plus a move to the songs
 * screen. setFolders and refreshFolders replace folderSongs with the caller's map and rebuild
 * folderNames from its keys, which keeps the two in step. The row count comes from the map and
 * each row's label from the name list. A tapped row loads that folder's songs into the shared
 * ChromeActivity.mediaQueue before navigating.
 */
package folders

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFolderBinding
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.chromecast.activities.ChromeActivity
import com.ixsavo.control.universal.forall.tv.chromecast.model.Song

class FolderAdapter(private val context: Context) :
    RecyclerView.Adapter<FolderAdapter.FolderViewHolder>() {

    /**
     * Holds the caller's map itself, not a copy, so later changes the caller makes to that map
     * show up here.
     */
    private var folderSongs: MutableMap<String, ArrayList<Song>> = mutableMapOf()
    /**
     * Lists the map's keys in order so a row position can be turned into a folder name; the count
     * comes from folderSongs, so both must hold the same keys.
     */
    private var folderNames = ArrayList<String>()

    class FolderViewHolder(val binding: ItemFolderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = folderSongs.size

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        holder.binding.albumName.text = folderNames[holder.adapterPosition]
        // A folder holding three songs shows "3 Songs".
        holder.binding.albumCount.text = "${folderSongs[folderNames[holder.adapterPosition]]?.size} Songs"
        val icon:Int = when (folderNames[holder.adapterPosition]) {
            "WhatsApp Audio" -> R.drawable.ic_audio_folder_whatsaap
            "Download" -> R.drawable.ic_audio_folder_download
            else -> R.drawable.ic_folder_default
        }
        holder.binding.albumIcon.setImageResource(icon)
        holder.binding.root.setOnClickListener { view ->
            holder?.let {
                // Clearing first makes the queue hold only the tapped folder's songs, not songs
                // left from an earlier folder.
                ChromeActivity.mediaQueue.clear()
                ChromeActivity.mediaQueue.addAll(folderSongs[folderNames[holder.adapterPosition]]!!)
                // The title argument carries the folder name and is_from_folder tells the songs
                // screen where the queue came from.
                Navigation.findNavController(view).navigate(
                    R.id.songs_fragment,
                    bundleOf(
                        Pair(
                            "title",
                            folderNames[holder.adapterPosition]
                        ), Pair("is_from_folder", true)
                    )
                )
            }
        }
    }

    fun setFolders(list: MutableMap<String, ArrayList<Song>>) {
        // An empty map leaves the current folders in place, and the list is still redrawn.
        if (list.isNotEmpty()) {
            folderNames.clear()
            folderSongs = list
            folderNames.addAll(folderSongs.keys)
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshFolders(list: MutableMap<String, ArrayList<Song>>) {
        if (list.isNotEmpty()) {
            folderNames.clear()
            folderSongs = list
            folderNames.addAll(folderSongs.keys)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        val inflate = ItemFolderBinding.inflate(LayoutInflater.from(context))
        return FolderViewHolder(inflate)
    }

}
