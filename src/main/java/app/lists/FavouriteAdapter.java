/*
 * Shows favourite devices in a list and, when enabled, lets each row delete its device from the
 * favourites database. Rows are inflated once, their views cached in a ViewHolder stored as the
 * view's tag, then bound to the current DeviceItem on every getView call. A delete click removes
 * the favourite whose id the row currently shows, through a FavouriteDbHelper created with the
 * adapter, and then calls _FirstScreen.refreshList with the adapter's context and an empty string.
 */
package app.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.smarttv.wifi._FirstScreen;

import java.util.List;

import app.util.OnClickCallback;

public  class FavouriteAdapter extends ArrayAdapter<DeviceItem> {
    /**
     * Fixed at construction, so every row this adapter inflates gets the same delete-button
     * visibility.
     */
    boolean showDelete;
    FavouriteDbHelper dbHelper;
    Context context;

    /**
     * Caches the row's views so a recycled row skips repeating the findViewById lookups.
     */
    private static class ViewHolder {
        TextView isIr;
        TextView isIrFavourite;
        TextView isWifi;
        TextView isWifiFavourite;
        TextView modalId;
        TextView productName;
        ImageView deleteButton;
    }

    public FavouriteAdapter(Context context, List<DeviceItem> list, boolean showDelete) {
        super(context, LayoutRes.custom_list, list);
        this.context = context;
        this.showDelete = showDelete;
        new TvListDatabase(context);
        this.dbHelper = new FavouriteDbHelper(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        DeviceItem p = (DeviceItem) getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(LayoutRes.custom_list, parent, false);
            holder.modalId = (TextView) convertView.findViewById(ViewIds.txt_modal_id);
            holder.productName = (TextView) convertView.findViewById(ViewIds.product_name);
            holder.isWifi = (TextView) convertView.findViewById(ViewIds.txt_is_wifi);
            holder.isIr = (TextView) convertView.findViewById(ViewIds.txt_is_ir);
            holder.isWifiFavourite = (TextView) convertView.findViewById(ViewIds.txt_is_wifi_favourite);
            holder.isIrFavourite = (TextView) convertView.findViewById(ViewIds.txt_is_ir_favourite);
            ImageView deleteButton = (ImageView) convertView.findViewById(ViewIds.btnDelete);
            LinearLayout llmain = (LinearLayout) convertView.findViewById(ViewIds.linear_parent);

            holder.deleteButton = deleteButton;
            if (this.showDelete) {
                deleteButton.setVisibility(View.VISIBLE);
                // The listener is attached only once, when the row is first inflated; it reads
                // holder.modalId at click time, so after recycling it deletes whichever id the row
                // is showing at that moment.
                holder.deleteButton.setOnClickListener(new OnClickCallback() {
                    @Override
                    public void onViewClick(View v) {
                        FavouriteAdapter.this.dbHelper.deleteFavourite(holder.modalId.getText().toString());
                        _FirstScreen.refreshList(FavouriteAdapter.this.context, "");
                    }
                });
            } else {
                deleteButton.setVisibility(View.GONE);
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so a recycled row never keeps the text of an
        // earlier item.
        holder.modalId.setText(p.id);
        holder.productName.setText(p.modalName);
        holder.isWifi.setText(p.isWifi);
        holder.isIr.setText(p.isIr);
        holder.isWifiFavourite.setText(p.isWifiFavourite);
        holder.isIrFavourite.setText(p.isIrFavourite);
        return convertView;
    }

    abstract class ClickHandler implements View.OnClickListener {
    }
}
