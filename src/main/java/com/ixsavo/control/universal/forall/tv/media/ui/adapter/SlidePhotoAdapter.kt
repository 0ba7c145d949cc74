package com.ixsavo.control.universal.forall.tv.media.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixsavo.control.universal.forall.tv.chromecast.model.MediaItem

/** The photo slides: one full-screen photo a page. */
class SlidePhotoAdapter(private val items: List<MediaItem>?) : RecyclerView.Adapter<SlidePhotoAdapter.SlideHolder>() {
    class SlideHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideHolder {
        val image = ImageView(parent.context)
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        return SlideHolder(image)
    }

    override fun onBindViewHolder(holder: SlideHolder, position: Int) {
        Glide.with(holder.image).load(items!![position].path).into(holder.image)
    }

    override fun getItemCount(): Int = items?.size ?: 0
}
