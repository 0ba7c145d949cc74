/*
 * Feeds AppInfoModel items into list rows. Each row shows the app name as its title and an icon
 * that Glide loads after the icon address is rewritten. sortByName reorders the adapter's own
 * items through NameComparator. Every item must be an AppInfoModel, or the casts in the comparator
 * and getView throw ClassCastException.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.wifi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixsavo.control.universal.forall.tv.DrawableIds;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import java.util.Comparator;

public class BrandAdapter extends ArrayAdapter {

    String query;
    int itemLayoutRes;
    Context context;

    public BrandAdapter(Context context, int itemLayoutRes) {
        super(context, itemLayoutRes);
        this.itemLayoutRes = itemLayoutRes;
        this.context = context;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void sortByName() {
        sort(new NameComparator());
    }

    /**
     * Sorts by String.compareTo, which is case-sensitive. Upper-case names sort before lower-case
     * ones, so "ZTE" comes before "apple". A null name throws NullPointerException.
     */
    class NameComparator implements Comparator {
        @Override
        public int compare(Object object1, Object object2) {
            return compareByName((AppInfoModel) object1, (AppInfoModel) object2);
        }

        public int compareByName(AppInfoModel v1, AppInfoModel v2) {
            return v1.getAppName().compareTo(v2.getAppName());
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Reuses the recycled row when one is given and inflates the layout only for a new row.
        if (convertView == null) {
            convertView = View.inflate(getContext(), itemLayoutRes, null);
        }

        AppInfoModel item = (AppInfoModel) getItem(position);

        LinearLayout linearLayout = convertView.findViewById(ViewIds.llParent);

        // Both branches set a background because recycled rows keep the one they had before. Only
        // the row at position 0 gets the top stroke.
        if (position == 0){
            linearLayout.setBackgroundResource(DrawableIds._ic_gray_stroke_top);
        } else {
            linearLayout.setBackgroundResource(DrawableIds._ic_gray_stroke_center);
        }

        ((TextView) convertView.findViewById(ViewIds.itemTitle)).setText(item.getAppName());
        ((TextView) convertView.findViewById(ViewIds.itemTitle)).setSelected(true);

        // icons are fetched over plain http on port 3000 instead of https on 3001
        String imageUrl = item.icon.replace("https", "http").replace("3001", "3000");

        Glide.with(context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(((ImageView) convertView.findViewById(ViewIds.itemCheck)));

        return convertView;
    }

}
