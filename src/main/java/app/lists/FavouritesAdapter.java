/*
 * Backs a filterable list of FavouriteItem rows, each showing a name and a checkbox. A row's
 * checkbox state is read from and written to the activity's private SharedPreferences under the
 * key "CheckBox" followed by the item name. getView builds or reuses a row through ViewHolder,
 * binds the name, tags the checkbox with its item and restores the stored flag. A click flips the
 * stored flag and shows a toast. NameFilter matches names by case-insensitive prefix against a
 * snapshot of the list, and publishResults swaps that result into items, which getCount and
 * getView read.
 */
package app.lists;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FavouritesAdapter extends BaseAdapter implements Filterable {
    // full, unfiltered list, captured on the first filter pass
    public List filteredItems;
    public final Activity activity;
    /**
     * Currently shown list, cast to FavouriteItem on each read; publishResults replaces it with
     * each filter result.
     */
    public ArrayList items;

    public FavouritesAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the item's name string, not the FavouriteItem itself.
        return ((app.lists.FavouriteItem) items.get(i)).getName();
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so the same item gets a different id once the list is
        // filtered.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final ViewHolder holder;
        // A row is inflated only when no recycled view is passed in; the holder saved as the
        // view's tag lets later reuse skip the findViewById lookups.
        if (convertView == null) {
            LayoutInflater inflator = activity.getLayoutInflater();
            view = inflator.inflate(LayoutRes.custom_list, null);
            holder = new ViewHolder(this);
            holder.nameView = view.findViewById(ViewIds.product_name);
            holder.checkBox = view.findViewById(ViewIds.checkBox1);
            view.setTag(holder);

            view.setTag(ViewIds.product_name, holder.nameView);
            view.setTag(ViewIds.checkBox1, holder.checkBox);

        } else {
            holder = (ViewHolder) view.getTag();
        }

            // Set on every bind because a recycled row may now show a different position.
            holder.checkBox.setOnClickListener( new FavouriteClickListener( position ));

        app.lists.FavouriteItem item = (app.lists.FavouriteItem) items.get(position);
        holder.nameView.setText(item.getName());
        // Tagging the checkbox with its item lets the click handler reach the item from the
        // clicked view.
        holder.checkBox.setTag(item);

        SharedPreferences prefs = activity.getSharedPreferences("UniversalTvRemotePrefsFile",
                Context.MODE_PRIVATE);
        // The shown state comes from preferences, not from FavouriteItem.checked; a missing key
        // reads as false. For an item named "News" the key is "CheckBoxNews".
        Boolean  isChecked = prefs.getBoolean("CheckBox"+((app.lists.FavouriteItem) items.get(position)).getName(), false);
        holder.checkBox.setChecked(isChecked);

        return view;
    }

    class FavouriteClickListener implements View.OnClickListener {

        final int position;

        FavouriteClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            CheckBox cb = (CheckBox) v;
            app.lists.FavouriteItem contact = (app.lists.FavouriteItem) cb.getTag();

            contact.setChecked(cb.isChecked());

            SharedPreferences prefs = activity.getSharedPreferences("UniversalTvRemotePrefsFile",
                    Context.MODE_PRIVATE);
            // The new value is the opposite of the stored one, not the checkbox's own state: if
            // "CheckBoxNews" is stored false or missing, true is written and "News added to
            // favourites" is shown.
            Boolean isChecked = prefs.getBoolean("CheckBox"+((app.lists.FavouriteItem) items.get(position)).getName(), false);


            SharedPreferences.Editor editor = prefs.edit();
            if (!isChecked)
            {
                String value;
                editor.putBoolean("CheckBox"+((app.lists.FavouriteItem) items.get(position)).getName(), true);
                editor.apply();
                editor.commit();
                value = ((app.lists.FavouriteItem) items.get(position)).getName();
                Toast.makeText(activity, value+" added to favourites", Toast.LENGTH_SHORT).show();

            } else {
                String value;
                editor.putBoolean("CheckBox"+((app.lists.FavouriteItem) items.get(position)).getName(), false);
                editor.apply();
                editor.commit();
                value = ((app.lists.FavouriteItem) items.get(position)).getName();
                Toast.makeText(activity, value+" removed from favourites", Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new filter, but all of them share the adapter's filteredItems
        // snapshot.
        return new NameFilter();
    }

    class NameFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            ArrayList filterList = new ArrayList();
           
            // The snapshot is copied from items only on the first pass, so later filters search
            // that full list rather than the previous result.
            if (filteredItems == null) {
                filteredItems = new ArrayList(items);
            }
          
            // A null or empty constraint returns the snapshot list itself, restoring every row.
            if (constraint == null || constraint.length() == 0) 
            {
                results.count = filteredItems.size();
                results.values = filteredItems;
            } else {
               
                Locale locale = Locale.getDefault();
                // Both sides are lowercased with the default locale before a prefix test, so "ne"
                // matches "News" but not "Channel News".
                String filterString = constraint.toString().toLowerCase(locale);
                for (int i = 0; i < filteredItems.size(); i++) {
                    app.lists.FavouriteItem val = (app.lists.FavouriteItem) filteredItems.get(i);
                    String valueText = val.getName().toLowerCase(locale);
                    if (valueText.startsWith(filterString)) {
                        filterList.add(val);
                    }

                }
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Later getCount and getView calls read this list, and notifyDataSetChanged makes the
            // list view redraw from it.
            items = (ArrayList) results.values;
            notifyDataSetChanged();
        }

    }

    public class ViewHolder {
        protected TextView nameView;
        protected CheckBox checkBox;

        /**
         * Takes the adapter but stores nothing from it.
         */
        public ViewHolder(FavouritesAdapter adapter) {}
    }

}
