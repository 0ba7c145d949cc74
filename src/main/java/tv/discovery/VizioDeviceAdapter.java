/*
 * Fills a list row for each discovered UpnpDevice, putting its name and URL into two text views of
 * one layout.
 */
package tv.discovery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.smarttv.tv_vizio.UpnpDevice;

public class VizioDeviceAdapter extends ArrayAdapter {

    /**
     * Row layout reused for every item; the same id is also passed to the superclass constructor.
     */
    int layoutResId;

    public VizioDeviceAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        layoutResId = textViewResourceId;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only a missing one is inflated.
        if (convertView == null) {
            convertView = View.inflate(getContext(), layoutResId, null);
        }

        // Items must be UpnpDevice objects, or this cast throws ClassCastException.
        UpnpDevice device = (UpnpDevice) getItem(position);

        TextView text1 = ((TextView) convertView.findViewById(ViewIds.DeviceName));
        TextView text2 = ((TextView) convertView.findViewById(ViewIds.DeviceIP));

        // For a null item the recycled row keeps its previous text, since neither view is updated.
        if (device != null)
            text1.setText(device.getName());

        if (device != null)
            text2.setText(device.getUrl());


        return convertView;
    }
}
