/*
 * Fills list rows with an item's title, subtitle and icon. A recycled row is reused or the stored
 * layout is inflated, and both text fields are set from the item. The icon is loaded from the
 * item's icon URL into the row's image view by the image loader.
 */
package app.devices;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixsavo.control.universal.forall.tv.ViewIds;

public class ItemAdapter extends ArrayAdapter {
    int layoutId;

    public ItemAdapter(Context context, int resource) {
        super(context, resource);
        layoutId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = View.inflate(getContext(), layoutId, null);
        }
        // The cast assumes every element added to this adapter is an AppItem; any other type
        // throws ClassCastException here.
        AppItem item = (AppItem) getItem(position);

        ((TextView) view.findViewById(ViewIds.itemTitle)).setText(item.getTitle());
        ((TextView) view.findViewById(ViewIds.itemSubTitle)).setText(item.getSubtitle());
        ImageView imageView = (ImageView) view.findViewById(ViewIds.itemCheck);
        // getInstance returns one loader shared across the app, so its configuration has to be set
        // up before displayImage is first called.
        ImageLoader instance = ImageLoader.getInstance();
        instance.displayImage(item.getIconUrl(), imageView);

        return view;
    }
}
