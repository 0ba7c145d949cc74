/*
 * Shows media folders in a RecyclerView: each row gets the folder name, a count labelled with the
 * images or videos string, a cover loaded by Glide, and a play icon on items whose mediaType is
 * not 1. The owner fills the adapter through setItems, which swaps in a whole new list and rebinds
 * every row. Taps come back to the owner as adapter positions through the PositionCallback.
 */
package app.gallery

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AlbumItemBinding
import callback.PositionCallback
import com.bumptech.glide.Glide
import com.ixsavo.control.universal.forall.tv.R
import ui.MediaItem2

class MediaAdapter(
    private val mContext: Context,
    private val showImages: Boolean,
    private val callBack: PositionCallback
) : RecyclerView.Adapter<MediaAdapter.MediaViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 until setItems is first called.
     */
    private var items: ArrayList<MediaItem2> = ArrayList()

    @SuppressLint("SetTextI18n")
    private fun bindItem(holder: MediaViewHolder, position: Int) {
        // Uses the holder's current adapter position and ignores the position argument.
        val item = items[holder.adapterPosition]

        // Type 1 hides the play overlay and every other value shows it. The visibility is checked
        // first so an unchanged view is not written again.
        if (item.mediaType == 1) {
            if (holder.binding.ivPlay.visibility != View.GONE) {
                holder.binding.ivPlay.visibility = View.GONE
            }
        } else {
            if (holder.binding.ivPlay.visibility != View.VISIBLE) {
                holder.binding.ivPlay.visibility = View.VISIBLE
            }
        }
        holder.binding.albumName.text = item.folderName

        val type = if (showImages) mContext.getString(R.string.images)
        else mContext.getString(R.string.videos)

        // The label comes from the adapter-wide showImages flag, not from the item, so a count of
        // 5 reads "5 " plus the same word on every row.
        holder.binding.albumCount.text = item.mediaCount.toString() + " " + type

        Glide.with(mContext)
            .load(item.coverPath)
            .into(holder.binding.albumIcon)

        // The position is read when the tap happens, so it reflects the row's place at that
        // moment.
        holder.binding.root.setOnClickListener { callBack.invoke(holder.adapterPosition) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val adapterLayout = AlbumItemBinding.inflate(LayoutInflater.from(mContext))
        return MediaViewHolder(adapterLayout)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(arrayListAlbum: java.util.ArrayList<MediaItem2>) {
        // Keeps the caller's list object itself rather than a copy.
        items = arrayListAlbum
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) = bindItem(holder, position)

    class MediaViewHolder(val binding: AlbumItemBinding) : RecyclerView.ViewHolder(binding.root)
}
