/*
 * Binds each device in an array-backed list to a row view. A recycled row is reused when the list
 * passes one in; otherwise the stored layout is inflated. The row's name and address text fields
 * are then filled from the device.
 */
package app.devices;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixsavo.control.universal.forall.tv.ViewIds;

public class DeviceAdapter extends ArrayAdapter {

    /**
     * Layout resource given to the constructor, inflated only for rows that have no recycled view.
     */
    int layoutId;

    public DeviceAdapter(Context context, int resource) {
        super(context, resource);
        layoutId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), layoutId, null);
        }
        UpnpDevice device = (UpnpDevice) getItem(position);
        TextView nameTextView = (TextView) convertView.findViewById(ViewIds.DeviceName);
        nameTextView.setText(device.getName());
        TextView ipTextView = (TextView) convertView.findViewById(ViewIds.DeviceIP);
        ipTextView.setText(device.getAddress());

        notifyDataSetChanged();
        return convertView;
    }
}
