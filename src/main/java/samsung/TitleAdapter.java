/*
 * Shows each item's title in a list, with one row per ListItem inflated from the layout passed to
 * the constructor and reused when a recycled row is offered.
 */
package samsung;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixsavo.control.universal.forall.tv.ViewIds;

public class TitleAdapter extends ArrayAdapter {
    int layoutRes;

    public TitleAdapter(Context context, int resourceId) {
        super(context, resourceId);
        this.layoutRes = resourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when none is recycled; each item must be a ListItem, or the
        // cast below throws ClassCastException.
        if (convertView == null) {
            convertView = View.inflate(getContext(), this.layoutRes, null);
        }
        ((TextView) convertView.findViewById(ViewIds.itemTitle)).setText(((ListItem) getItem(position)).getTitle());
        return convertView;
    }
}
