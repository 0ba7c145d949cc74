/*
 * Shows the saved favourite channels as rows of a RecyclerView, using the list it was given as its
 * data. For each row it checks the stored channels in RemoteDao by title to choose the favourite
 * icon, and loads the channel logo with Glide. Tapping the favourite icon deletes the channel from
 * storage and from the list, then passes the shorter list to OnFavClickListener. Tapping the row
 * passes its position to ChannelCastListener. The owner passes in its own list object, so removals
 * made here also change the owner's list.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.favourite

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.chromecast.newmodels.getcategorydata.Data
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.iptv.ChannelCastListener
import app.db.RemoteDao

class FavouriteChannelAdapter(
     val context: Context,
     private val items: ArrayList<Data>?,
     private val dbHelper: RemoteDao,
     private val clickListener: ChannelCastListener,
     private val onfavClickPos: OnFavClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called after a favourite has been removed, with the list that no longer holds it, so the
     * host can switch between the list and its empty state.
     */
    interface OnFavClickListener {

        fun onItemsChanged(arrayList: ArrayList<Data>)

    }

    /**
     * Looks up every view of the iptv_sub_item layout once per row; each lookup is nullable, and
     * bindChannel asserts them non-null with !!.
     */
    class ChannelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView? = view.findViewById(R.id.txtTitle)
        val url: TextView? = view.findViewById(R.id.txtUrl)
        val imageview: ImageView? = view.findViewById(R.id.imageview)
        val logoView: ImageView? = view.findViewById(R.id.imageview_logo)
        val errorLayout: LinearLayout? = view.findViewById(R.id.loutErrorImage)
        val favIcon: ImageView? = view.findViewById(R.id.ic_fav)
        val lockIcon: ImageView? = view.findViewById(R.id.ic_lock)
        val parentLayout: LinearLayout? = view.findViewById(R.id.clParent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.iptv_sub_item, parent, false)
        return ChannelViewHolder(view)
    }

    /**
     * The item list must be non-null here, or this throws.
     */
    override fun getItemCount(): Int = items!!.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindChannel(holder as ChannelViewHolder, position)
    }


    fun bindChannel(holder: ChannelViewHolder, i: Int) {
            holder.title!!.text = items!![i].channel_title
            holder.url!!.text = items[i].channel_url
            holder.lockIcon!!.visibility = View.GONE

        // Matches by channel_title rather than by object, so any stored channel with the same
        // title marks this row as a favourite. With 20 stored channels, each bind makes 20
        // comparisons.
        for (j in 0 until dbHelper.channels.size) {
            if (items[i].channel_title == (dbHelper.channels[j] as Data).channel_title) {
                holder.favIcon!!.setImageResource(R.drawable.ic_iptv_select_favourite)
            }
        }
        // Only the row at adapter position 0 gets the top-stroke background.
        if (holder.adapterPosition == 0) {
            holder.parentLayout?.setBackgroundResource(R.drawable._ic_gray_stroke_top)
        }
        Log.e("TAG", "onBindViewHolder:getImage_url ==>  " + items[i].image_url)
        // DiskCacheStrategy.ALL caches both the downloaded data and the decoded bitmap on disk.
        // The listener swaps between the logo and the fallback image depending on the result.
        Glide.with(context).asBitmap()
            .load(items[i].image_url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // On success the fallback image is hidden, the logo is shown and the grey
                    // error background is cleared. Returning false still lets Glide put the bitmap
                    // into the target.
                    holder.imageview!!.visibility = View.GONE
                    holder.logoView!!.visibility = View.VISIBLE
                    holder.logoView!!.setImageBitmap(resource)
                        holder.errorLayout!!.background = null
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure the fallback image is shown, the logo view is hidden, and the
                    // error layout gets a grey background.
                    holder.imageview!!.visibility = View.VISIBLE
                    holder.logoView!!.visibility = View.GONE
                        holder.errorLayout!!.background = ContextCompat.getDrawable(context, R.color.grey_300)
                    return false
                }
            }).into(holder.logoView!!)
        // Only acts if storage still holds the channel. It then deletes it, removes it from the
        // shared list, refreshes the rows and reports the new list. Any exception thrown along the
        // way is caught and dropped.
        holder.favIcon!!.setOnClickListener {
            try {
                if (dbHelper.hasChannel(items[i])) {
                    dbHelper.deleteChannel(items[i])
                    // Removes the first element equal to the item at index i.
                    items.remove(items[i])
                    notifyItemRemoved(i)
                    notifyDataSetChanged()
                    onfavClickPos.onItemsChanged(items)
                }
            } catch (e: Exception) {
            }
        }

        // Passes the index captured at bind time; the fragment uses it to look up the channel in
        // its own list.
        holder.itemView.setOnClickListener {
            clickListener.castChannel(i)
        }

    }
}
