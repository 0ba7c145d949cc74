/*
 * Lists ConnectableDevice entries by friendly name and reports the tapped device to a
 * DeviceListener. The device list lives in a static field, so every instance shares whichever list
 * the most recent constructor supplied.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import java.util.ArrayList;

import callback.DeviceListener;

public class DeviceAdapter extends RecyclerView.Adapter {
    /**
     * Static, yet assigned in each constructor, so creating a second adapter switches the first
     * one to the new list too.
     */
    public static ArrayList devices;

    private Context context;
    private DeviceListener listener;



    public DeviceAdapter(Context context, ArrayList devices, DeviceListener listener) {
        this.devices = devices;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        View view = LayoutInflater.from(context)
                .inflate(LayoutRes.list_item_hub_android, parent, false);
        return new DeviceViewHolder(view);
    }

    public ConnectableDevice getDevice(int position) {
        return (ConnectableDevice) devices.get(position);
    }

    public void bindDevice(DeviceViewHolder holder, int position) {
        holder.nameView.setText(((ConnectableDevice) devices.get(position)).getFriendlyName());
        // The click uses the position captured at bind time and looks the device up only when
        // tapped.
        holder.itemView.setOnClickListener((View view) -> {
            notifyDeviceSelected(position, view);
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    private void notifyDeviceSelected(int position, View view) {
        listener.onDeviceSelected((ConnectableDevice) devices.get(position));
    }

    /**
     * Removes the first element equal to device; if none matches, the list is unchanged but every
     * row is still redrawn.
     */
    public void removeDevice(ConnectableDevice device) {
        devices.remove((Object) device);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates DeviceViewHolder instances.
        bindDevice((DeviceViewHolder) holder, position);
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public DeviceViewHolder(View view) {
            super(view);
            nameView = view.findViewById(ViewIds.list_item_hub);
        }
    }
}
