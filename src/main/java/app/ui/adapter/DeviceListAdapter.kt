package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.device.ConnectableDevice
import com.ixsavo.control.universal.forall.tv.R

/**
 * Rows of the cast device picker: each device by its friendly name; a tap hands the device to
 * onDeviceClick.
 */
class DeviceListAdapter(
    private val context: Context,
    private val onDeviceClick: (ConnectableDevice) -> Unit
) : RecyclerView.Adapter<DeviceListAdapter.DeviceHolder>() {

    private val devices = ArrayList<ConnectableDevice>()

    class DeviceHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.txtDeviceName)
    }

    fun updateDevices(newDevices: List<ConnectableDevice>) {
        devices.clear()
        devices.addAll(newDevices)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceHolder =
        DeviceHolder(LayoutInflater.from(context).inflate(R.layout.recycler_item_device, parent, false))

    override fun onBindViewHolder(holder: DeviceHolder, position: Int) {
        val device = devices[position]
        holder.name.text = device.friendlyName ?: device.modelName
        holder.itemView.setOnClickListener { onDeviceClick(device) }
    }

    override fun getItemCount(): Int = devices.size
}
