/*
 * Lists Song rows and reports taps by position through onItemClick. While binding, a song found in
 * ChromeActivity.playingSongs gets its header and highlight colours. Its neighbours in currentList
 * are written to the shared ChromeActivity.previousSong and nextSong fields, so those fields
 * follow the playing row bound last. Each holder fills its own StateViewModel with title, artist
 * and art URI and sets it on the binding.
 */
package app.adapter

import android.content.ContentUris
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBaseBinding
import app.model2.StateViewModel
import com.ixsavo.control.universal.forall.tv.R.color as ColorResources
import com.ixsavo.control.universal.forall.tv.LayoutRes
import com.ixsavo.control.universal.forall.tv.chromecast.activities.ChromeActivity
import com.ixsavo.control.universal.forall.tv.chromecast.model.Song
import functions.BooleanCallback
import util.TimeFormatter

class SongAdapter(
    val onItemClick: BooleanCallback,
    var listener: SongListener

) : ListAdapter<Song, SongAdapter.SongViewHolder>(object: DiffUtil.ItemCallback<Song>() {
    override fun areItemsTheSame(oldItem: Song, newItem: Song): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Song, newItem: Song): Boolean {
        return oldItem == newItem
    }
}){

    // The highlight comes from ChromeActivity.playingSongs, not from this argument. The call only
    // forces every row to rebind so that highlighting and the neighbour fields are worked out
    // again.
    fun setCurrentPlayingSong(song: Song) {
        Log.d("Current playing song", "setCurrentPlayingSong: Adapter $song")
        notifyDataSetChanged() // Update the RecyclerView
    }

    interface SongListener


    // submitList diffs by id and equality, and this call then redraws every row anyway.
    fun filterSongs(list: List<Song>) {
        submitList(list)
        notifyDataSetChanged()
        println("filter songs : " + list.size)
    }

    // The holder takes the adapter as an explicit parameter and reads onItemClick from it.
    inner class SongViewHolder(
        val adapter: SongAdapter,
        val binding: ItemBaseBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val viewModel = StateViewModel()

        init {
            binding.setOnClickListener { onItemClick(it) }
        }

        private fun onItemClick(view: View) {
            // adapterPosition is RecyclerView.NO_POSITION (-1) while a row is being removed, and
            // that value is passed on as is.
            adapter.onItemClick.invoke(adapterPosition)
        }
    }

    override fun onBindViewHolder(holder: SongViewHolder, i: Int) {
        val song = currentList[i]
        val viewModel = holder.viewModel

        // A song found in ChromeActivity.playingSongs is drawn as the highlighted row and also
        // sets its neighbours as previous and next.
        if (ChromeActivity.playingSongs.contains(song)) {
            // The first row has no earlier song, so previousSong is cleared instead of reading
            // index -1.
            if (holder.adapterPosition != 0) {
                // For a playing song bound at i = 3 in a ten-item list, previousSong becomes
                // currentList[2] and nextSong becomes currentList[4].
                ChromeActivity.previousSong = currentList[i - 1] // Assign before current item
            } else {
                ChromeActivity.previousSong = null
            }

            // The last row has no later song; reading i + 1 there would throw, so nextSong is
            // cleared.
            if (holder.adapterPosition != currentList.size - 1) {
                ChromeActivity.nextSong = currentList[i + 1] // Assign after current item
            } else {
                ChromeActivity.nextSong = null
            }
            Log.d(
                "Current playing song",
                "setCurrentPlayingSong: Contain ---> ${song.id}"
            )


            // The playing row shows its header, colours its count text with the app colour and
            // makes its title text black.
            holder.binding.header.visibility = View.VISIBLE
            holder.binding.countText.setTextColor(
                ContextCompat.getColor(
                    holder.binding.root.context,
                    ColorResources.app_color
                )
            )
            holder.binding.titleText.setTextColor(
                ContextCompat.getColor(
                    holder.binding.root.context,
                    ColorResources.black
                )
            )
        } else {
            // Both branches set the same three properties, so a recycled view that was highlighted
            // loses its highlight when it shows another song.
            holder.binding.header.visibility = View.GONE
            holder.binding.countText.setTextColor(
                ContextCompat.getColor(
                    holder.binding.root.context,
                    ColorResources.black
                )
            )
            holder.binding.titleText.setTextColor(
                ContextCompat.getColor(
                    holder.binding.root.context,
                    ColorResources.color_tv_casting_album_count
                )
            )
        }

        viewModel.run {
            holder.binding.subtitleText.isSelected = true
            holder.binding.countText.isSelected = true
            // titleText shows the formatted duration, while the song title goes into titleState
            // for the binding.
            holder.binding.titleText.text = TimeFormatter.formatDuration(song.duration.toLong())
            titleState.value = song.title
            subtitleState.value = song.artist
            // The art URI is built from the song's albumId, not its own id, so songs from one
            // album share a picture.
            Uri.parse("content://media/external/audio/albumart").also { uri ->
                progressState.value = ContentUris.withAppendedId(uri, song.albumId)
            }
        }
        // The model is set only after its values are filled.
        holder.binding.setSongModel(holder.viewModel)
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): SongViewHolder {
        val binding = DataBindingUtil.inflate<ItemBaseBinding>(
            LayoutInflater.from(group.context),
            LayoutRes.recycler_item_song,
            group,
            false
        )
        return SongViewHolder(this,binding)
    }
}
