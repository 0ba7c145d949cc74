/*
 * Shows AllChild_ titles, one TextView per row, reusing rows through a holder kept in each view's
 * tag. filter always rebuilds from Share.temp_main_category_list_data rather than the current
 * tvlist, so a new search never narrows an already filtered list. It swaps the result in through
 * noti and also returns it.
 */
package com.ixsavo.control.universal.forall.tv.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.activity.Share;
import com.ixsavo.control.universal.forall.tv.model.AllChild_;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends BaseAdapter {
    List<AllChild_> tvlist;
    Context context;
    LayoutInflater layoutInflater;

    public ListAdapter(Context context, List<AllChild_> tvlist) {
        this.tvlist = tvlist;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(this.context);

    }

    @Override
    public int getCount() {
        return tvlist.size();
    }

    @Override
    public Object getItem(int position) {
        return tvlist.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so the id cannot distinguish rows.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder;
        // A row is inflated only when no recycled view is offered; otherwise its holder comes back
        // from the tag.
        if (convertView == null) {
            convertView = this.layoutInflater.inflate(R.layout.tv_list_item, parent, false);
            myViewHolder = new MyViewHolder(convertView);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }

        String tvname = tvlist.get(position).getTitle();
        myViewHolder.tvlist.setText(tvname);
        return convertView;
    }

    private class MyViewHolder {

        TextView tvlist;
        public MyViewHolder(View item) {
            this.tvlist = (TextView) item.findViewById(R.id.txt_tvbranname);
        }
    }

    public ArrayList<AllChild_> filter(String text) {
        Log.d("SUBDATA", "filter: ===>St " + text);
        ArrayList<AllChild_> allChilds = new ArrayList<>();

        // An empty query restores the complete source list.
        if (text.length() == 0) {
            allChilds.addAll(Share.temp_main_category_list_data);
        } else {
            for (AllChild_ subModel : Share.temp_main_category_list_data) {
                Log.d("ALLCHILD", "filter:=======> " + subModel.getTitle().toLowerCase() + "////" + text.toLowerCase());
                // Case-insensitive substring match: "sam" matches "Samsung" and "SAMSUNG LED".
                if (subModel.getTitle().toLowerCase().contains(text.toLowerCase())) {
                    Log.d("ALLCHILD", "filter: " + subModel.getTitle());
                    allChilds.add(subModel);
                }
            }
        }
        Log.d("SUBDATA", "filter: " + allChilds.size());
        noti(allChilds);
        return allChilds;
    }

    public void noti(ArrayList<AllChild_> items) {
        // The given list becomes the adapter's data as the same reference, so later edits to it
        // show after the next refresh.
        this.tvlist = items;
        notifyDataSetChanged();
    }

}
