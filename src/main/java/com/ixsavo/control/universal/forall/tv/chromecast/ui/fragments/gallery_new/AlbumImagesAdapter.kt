/*
 * Shows one folder's media as thumbnails in a RecyclerView, loading each image through Glide and
 * overlaying a play icon, a lock icon, a corrupt-file image or a selection checkbox. bindHolder
 * first puts each row into a loading state, then ThumbnailLoadListener picks the final overlays
 * once Glide reports success or failure. Taps go through the companion's handleItemClick, which
 * always reports to the SelectionListener and, outside selection mode, either forwards to the
 * ItemClickListener or opens the premium screen. The overlay choice and the click choice both read
 * the same inputs: folderName, isSelectionMode, PremiumStatus.isPremium(), ChromeActivity.playlist
 * and the position. The listener marks a failed row by setting the item view's tag to "failed",
 * and the click handler reads that tag.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.nostra13.universalimageloader.core.ImageLoader
import com.ixsavo.control.universal.forall.tv.DrawableIds
import com.ixsavo.control.universal.forall.tv.LayoutRes
import com.ixsavo.control.universal.forall.tv.ViewIds
import com.ixsavo.control.universal.forall.tv.chromecast.activities.ChromeActivity
import com.ixsavo.control.universal.forall.tv.chromecast.model.MediaItem
import android.app.Activity
import android.widget.Toast
import billing.PremiumStatus
import util.AppHelper

/**
 * mediaList is the only data source for counts and binding, and updateMedia can replace it; an
 * empty folderName selects its own cases in both the overlays and the click handling.
 */
class AlbumImagesAdapter(
    private val context: Context,
    val folderName: String,
    private var mediaList: ArrayList<MediaItem>,
    val isSelectionMode: Boolean,
    private val selectionListener: SelectionListener,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tag = "AlbumImagesAdapter"
    private val imageLoader: ImageLoader = ImageLoader.getInstance()


    /**
     * Returns the same list instance that isSelected checks, not a copy, so a caller that edits it
     * changes which checkboxes show on the next bind.
     */
    fun getSelectedItems(): ArrayList<MediaItem> {
        return selectedItems
    }

    private var selectedItems: ArrayList<MediaItem> = ArrayList()

    private val pendingItems = ArrayList<Any>()

    /**
     * Uses MediaItem equality through contains; position must be a valid index into the current
     * mediaList.
     */
    fun isSelected(position: Int): Boolean {
        return selectedItems.contains(mediaList[position])
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AlbumViewHolder
        bindHolder(viewHolder, position)

    }

    /**
     * Looks up each child view once per row; the setters are private, so only the holder can
     * reassign these references.
     */
    inner class AlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var albumName: TextView = itemView.findViewById(ViewIds.tv_album_name)
            private set
        var albumCount: TextView = itemView.findViewById(ViewIds.tv_album_count)
            private set
        var albumImage: ImageView = itemView.findViewById(ViewIds.iv_album_image)
            private set
        var playIcon: ImageView = itemView.findViewById(ViewIds.iv_play)
            private set
        var lockIcon: ImageView = itemView.findViewById(ViewIds.iv_lock)
            private set
        var textArea: ConstraintLayout = itemView.findViewById(ViewIds.const_tv_area)
            private set
        var corruptImage: ImageView = itemView.findViewById(ViewIds.iv_corrupt_image)
            private set
        private var rlView: RelativeLayout = itemView.findViewById(ViewIds.rl_view)
        var progressBar: ProgressBar = itemView.findViewById(ViewIds.progressBar)
            private set
        var checkbox: ImageView = itemView.findViewById(ViewIds.checkbox)
            private set
        private var rlFrame: RelativeLayout = itemView.findViewById(ViewIds.rlFrame)

    }

    /**
     * Keeps the caller's list reference rather than copying it, and rebinds every row, because no
     * finer change information is given to the RecyclerView.
     */
    fun updateMedia(arrayUri: ArrayList<MediaItem>) {

        this.mediaList = arrayUri
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        val view = LayoutInflater.from(context).inflate(LayoutRes.folder_item_photo, parent, false)
        return AlbumViewHolder(view)
    }

    /**
     * Turning recycling off keeps this holder bound to this position, so the Glide listener, which
     * holds both the holder and the position and writes to them later, cannot change a row that
     * has moved to other data.
     */
    fun bindHolder(holder: AlbumViewHolder, position: Int) {
        holder.setIsRecyclable(false)
        // Every bind starts from the same loading state: the text area and play icon are hidden,
        // and the spinner shows until ThumbnailLoadListener replaces it.
        holder.albumName.visibility = View.GONE
        holder.albumCount.visibility = View.GONE
        holder.textArea.visibility = View.GONE
        holder.playIcon.visibility = View.GONE
        holder.progressBar.visibility = View.VISIBLE

        // In selection mode the checkbox shows only on selected items. It is made non-clickable,
        // so taps reach the item view's click listener.
        if (isSelectionMode) {
            holder.checkbox.isClickable = false
            if (isSelected(position)) holder.checkbox.visibility =
                View.VISIBLE else holder.checkbox.visibility = View.GONE
        } else {
            Log.e(tag, "onBindViewHolder:isPhoto ==>  " + folderName)
            // With an empty folderName only positions 0 and 1 get the play icon and lose the lock;
            // with a name, the play icon stays hidden until the Glide listener decides.
            if (folderName.length == 0) {
                if (position == 0 || position == 1) {
                    holder.playIcon.visibility = View.VISIBLE
                    holder.lockIcon.visibility = View.GONE
                } else {
                    holder.playIcon.visibility = View.GONE

                }
            } else {
                holder.playIcon.visibility = View.GONE
            }
        }

        // Both listener callbacks return false, so Glide still puts the loaded bitmap, or the
        // error drawable, into albumImage after the listener has set the overlays.
        Glide.with(context)
            .asBitmap()
            .load(mediaList[position].path)
            .centerCrop()
            .error(DrawableIds.ic_not_found_)
            .listener(ThumbnailLoadListener(holder, this, position))
            .into(holder.albumImage)

        // The position is captured when the row is bound, and the click goes through the companion
        // helper rather than straight to itemClickListener.
        holder.itemView.setOnClickListener { view -> handleItemClick(this, position, view) }
    }

    private fun dispatchItemClick(view: View?, position: Int) {
        itemClickListener.onItemClick(view, position)
    }

    /**
     * Requires that the adapter was built with an Activity context, because the cast throws
     * ClassCastException otherwise.
     */
    private fun handleBlocked() {
        AppHelper.openPremiumScreen(context as Activity)
    }

    /**
     * Receives the whole current mediaList and the tapped position on every tap, in both modes.
     */
    interface SelectionListener {
        fun onListFilled(selectedUris: ArrayList<MediaItem>?, position: Int)
    }

    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    companion object {
        /**
         * Example: outside selection mode, with no failure tag, isPremium() true, folderName
         * "Camera" in ChromeActivity.playlist and position 1, the tap is dispatched; at position 5
         * the premium screen opens; with isPremium() false, every position is dispatched.
         */
        private fun handleItemClick(adapter: AlbumImagesAdapter, position: Int, view: View?) {
            if (adapter.isSelectionMode) {
                adapter.selectionListener.onListFilled(adapter.mediaList, position)
            } else {
                adapter.selectionListener.onListFilled(adapter.mediaList, position)
                // Requires the row's root view to be a RelativeLayout; any other root type throws
                // ClassCastException here.
                val el = view as RelativeLayout
                var tag = ""
                if (el.tag != null) {
                    tag = el.tag.toString()
                }
                // A "failed" tag, set by ThumbnailLoadListener when loading failed, shows a toast
                // and ends the tap. Any other non-empty tag takes the same premium checks as an
                // untagged row.
                if (tag != "") {
                    if (tag == "failed") {
                        Toast.makeText(adapter.context, "Corrupt file not supported", Toast.LENGTH_SHORT).show()
                        return
                    }
                    if (PremiumStatus.isPremium()) {
                        if (adapter.folderName.length == 0) {
                            adapter.handleBlocked()
                        } else {
                            if (ChromeActivity.playlist.contains(adapter.folderName)) {
                                Log.d(
                                    adapter.tag,
                                    "gotMedia: onClick Lock Video 1--> " + adapter.folderName
                                )
                                adapter.dispatchItemClick(view, position)
                                if (position == 0 || position == 1) {
                                    adapter.dispatchItemClick(view, position)
                                } else {
                                    adapter.handleBlocked()
                                }
                            } else {
                                adapter.handleBlocked()
                            }
                        }
                    } else {
                        adapter.dispatchItemClick(view, position)
                    }
                } else {
                    // Untagged rows follow the same premium, folder-name and playlist checks as
                    // the tagged branch above.
                    if (PremiumStatus.isPremium()) {
                        if (adapter.folderName.length == 0) {
                            adapter.handleBlocked()
                        } else {
                            if (ChromeActivity.playlist.contains(adapter.folderName)) {
                                Log.d(
                                    adapter.tag,
                                    "gotMedia: onClick Lock Video 1--> " + adapter.folderName
                                )
                                Log.d(
                                    adapter.tag,
                                    "gotMedia: Check If folder added 3--> " + adapter.folderName
                                )
                                if (position == 0 || position == 1) {
                                    adapter.dispatchItemClick(view, position)
                                } else {
                                    adapter.handleBlocked()
                                }
                            } else {
                                adapter.handleBlocked()
                            }
                        }
                    } else {
                        adapter.dispatchItemClick(view, position)
                    }
                }
            }
        }
    }

    /**
     * A new instance is made for each bind, tied to that holder, adapter and position, so its
     * callbacks update only the row that asked for the image.
     */
    class ThumbnailLoadListener(
        private val holder: AlbumViewHolder,
        private val adapter: AlbumImagesAdapter,
        private val position: Int
    ) : RequestListener<Bitmap> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            // On failure the spinner, image and play icon are hidden, the corrupt-file image is
            // shown, and the row is tagged so that a later tap only shows a toast.
            holder.progressBar.visibility = View.GONE
            holder.albumImage.visibility = View.GONE
            holder.playIcon.visibility = View.GONE
            holder.corruptImage.visibility = View.VISIBLE
            holder.itemView.tag = "failed"
            return false
        }

        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            holder.progressBar.visibility = View.GONE
            holder.corruptImage.visibility = View.GONE
            holder.albumImage.visibility = View.VISIBLE
            // Example outside selection mode: with isPremium() true and "Camera" in the playlist,
            // positions 0 and 1 show play while position 2 shows the lock. An empty folderName or
            // a folder not in the playlist shows the lock on every row.
            if (!adapter.isSelectionMode) {
                if (PremiumStatus.isPremium()) {
                    if (adapter.folderName.length == 0) {
                        holder.playIcon.visibility = View.GONE
                        holder.lockIcon.visibility = View.VISIBLE
                        Log.d(
                            adapter.tag,
                            "gotMedia: Check If folder added 2--> " + adapter.folderName
                        )
                    } else {
                        Log.d(
                            adapter.tag,
                            "gotMedia: Check If folder added 1--> " + adapter.folderName
                        )
                        if (ChromeActivity.playlist.contains(adapter.folderName)) {
                            if (position == 0 || position == 1) {
                                holder.playIcon.visibility = View.VISIBLE
                                holder.lockIcon.visibility = View.GONE
                            } else {
                                holder.playIcon.visibility = View.GONE
                                holder.lockIcon.visibility = View.VISIBLE
                            }
                        } else {
                            holder.playIcon.visibility = View.GONE
                            holder.lockIcon.visibility = View.VISIBLE
                            Log.d(adapter.tag, "gotMedia: Check If folder added 2--> " + position)
                        }
                    }
                } else {
                    // When isPremium() is false, every thumbnail shows the play icon and no lock.
                    holder.playIcon.visibility = View.VISIBLE
                    holder.lockIcon.visibility = View.GONE
                }
            } else {
                // Selection mode shows neither icon, so only the checkbox set in bindHolder marks
                // a row.
                holder.lockIcon.visibility = View.GONE
                holder.playIcon.visibility = View.GONE
            }
            holder.albumImage.setImageBitmap(resource)
            return false
        }
    }
}
