/*
 * Shows SamsungDevice items in a list view, one row per item, with the device name and IP address
 * written into two text views of the layout passed to the constructor.
 */
package samsung;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixsavo.control.universal.forall.tv.ViewIds;

public class DeviceAdapter extends ArrayAdapter {

    int layoutRes;
    public DeviceAdapter(Context context, int resourceId) {
        super(context, resourceId);
        this.layoutRes = resourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and a new one is inflated only when none is offered.
        if(convertView==null){
            convertView = View.inflate(this.getContext(), this.layoutRes, null);
        }

        // Every item in this adapter must be a SamsungDevice; any other type makes this cast throw
        // ClassCastException.
        SamsungDevice listItem = (SamsungDevice) this.getItem(position);
        TextView DeviceName = convertView.findViewById(ViewIds.DeviceName);
        TextView DeviceIP = convertView.findViewById(ViewIds.DeviceIP);
        if (listItem != null) {
            DeviceName.setText(listItem.getDeviceName());
        }
        if(listItem!=null) {
            DeviceIP.setText(listItem.getIpAddress());
        }
        return convertView;
    }


}
