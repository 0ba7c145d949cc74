/*
 * Lists FireDevice entries, writing each device's name and IP into the DeviceName and DeviceIP
 * views of the given row layout.
 */
package app.device;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixsavo.control.universal.forall.tv.ViewIds;

public class DeviceAdapter extends ArrayAdapter {

    Context context;
    int layoutRes;
    public DeviceAdapter(Context context, int res){
        super(context,res);
        this.context = context;
        layoutRes = res;
    }
    @Override
    public View getView(int position,  View convertView,  ViewGroup parent) {
        // Recycled rows are reused; only a null convertView inflates layoutRes, and it does so
        // without a parent.
        if (convertView == null) convertView = View.inflate(context ,layoutRes,null);

        FireDevice device = (FireDevice) getItem(position);
        TextView Name = (TextView) convertView.findViewById(ViewIds.DeviceName);
        TextView IP = (TextView) convertView.findViewById(ViewIds.DeviceIP);
        // A null item leaves the row's previous text in place, which matters when convertView was
        // recycled.
        if (device!=null) {
            Name.setText(device.getName());
        }

        if (device!=null) {
            IP.setText(device.getIp());
        }

        notifyDataSetChanged();
        return convertView;
    }
}
