/*
 * Tells DiffUtil that two MediaDevice entries are the same row when their paths match, and that a
 * row skips rebinding only when the whole objects are equal.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.ixsavo.control.universal.forall.tv.chromecast.model.MediaDevice

class MediaDeviceDiffCallback : DiffUtil.ItemCallback<MediaDevice>() {
    override fun areItemsTheSame(oldItem: MediaDevice, newItem: MediaDevice): Boolean {
        return oldItem.isSameItem(newItem)
    }

    override fun areContentsTheSame(oldItem: MediaDevice, newItem: MediaDevice): Boolean {
        return oldItem.isSameContent(newItem)
    }

    private fun MediaDevice.isSameItem(other: MediaDevice): Boolean {
        // Two devices with equal paths but other changed fields are updated in place.
        return path == other.path
    }

    private fun MediaDevice.isSameContent(other: MediaDevice): Boolean {
        return this == other
    }
}
