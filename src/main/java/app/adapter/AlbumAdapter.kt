/*
 * Shows Album rows in a RecyclerView and opens the songs screen when a row is tapped. Each bind
 * copies the album's title, artist, album-art URI and id into the holder's own SeekViewModel. That
 * model is then set as the binding's listener. The click handler reads the title and id back from
 * that listener to build the navigation bundle, so a row must be bound before a tap can navigate.
 */
package app.adapter

import android.content.ContentUris
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemActionBinding
import app.model2.SeekViewModel
import com.ixsavo.control.universal.forall.tv.LayoutRes
import com.ixsavo.control.universal.forall.tv.ViewIds
import util.number.Album

class AlbumAdapter : ListAdapter<Album, AlbumAdapter.AlbumViewHolder>(object: DiffUtil.ItemCallback<Album>() {
    override fun areItemsTheSame(oldItem: Album, newItem: Album): Boolean {
        // Rows count as the same item when ids match, and full equality then decides whether the
        // row is rebound.
        return oldItem.id== newItem.id
    }

    override fun areContentsTheSame(oldItem: Album, newItem: Album): Boolean {
        return oldItem == newItem
    }
}) {

    fun filterAlbums(list: List<Album>) {
        submitList(list)
        // This redraws every row after submitList, whatever the diff found.
        notifyDataSetChanged()
        println("filter songs : " + list.size)
    }

    class AlbumViewHolder(val binding: ItemActionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder has one model for its whole life, and every bind overwrites its values.
         */
        val viewModel = SeekViewModel()

        init {
            binding.setOnClickListener(AlbumClickListener(this))
        }

        class AlbumClickListener(
            val holder: AlbumViewHolder
        ) : View.OnClickListener {
            override fun onClick(view: View) {
                // Both the title and the id must be non-null; if either is null the tap does
                // nothing.
                holder.binding.getListener()?.currentPosition?.value?.let { title ->
                    holder.binding.getListener()?.pendingSeek?.value?.let { id ->
                        bundleOf(
                            "title" to title,
                            "album_id" to id
                        ).also { bundle ->
                            Navigation.findNavController(view)
                                .navigate(ViewIds.songs_fragment,bundle)
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, i: Int) {
        val album_s = currentList[i]
        val viewModel = holder.viewModel
        viewModel.run {
            holder.binding.tvAction.isSelected = true
            holder.binding.tvStatus.isSelected = true
            currentPosition.value = album_s.title
            duration.value = album_s.artist
            isSeeking.value = Uri.parse("content://media/external/audio/albumart").let { uri ->
                ContentUris.withAppendedId(uri, album_s.id)
            }
            pendingSeek.value = album_s.id
        }
        // The model is attached only after all four values are set, so the binding reads the
        // complete row.
        holder.binding.setListener(holder.viewModel)
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): AlbumViewHolder {
        val binding = DataBindingUtil.inflate<ItemActionBinding>(
            LayoutInflater.from(group.context),
            LayoutRes.recycler_item_song_album,
            group,
            false
        )
        return AlbumViewHolder(binding)
    }
}
