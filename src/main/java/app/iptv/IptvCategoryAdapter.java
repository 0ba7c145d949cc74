/*
 * Lists IPTV categories by name in a RecyclerView and reports a tapped category to
 * ChannelCastListener. Before notifying, a tap empties the shared AppState sub-category lists and
 * stores the category id in the static IPTVSubCategoryFragment.categoryId. Whatever the listener
 * opens therefore starts from that id and from empty lists.
 */
package app.iptv;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.DrawableIds;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.chromecast.newmodels.getcategory.IPTVCategoryDataModel;
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.iptv.ChannelCastListener;
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.iptv.IPTVSubCategoryFragment;

import java.util.List;

import app.util.AppState;

public class IptvCategoryAdapter extends RecyclerView.Adapter<IptvCategoryAdapter.CategoryViewHolder> {
    public Context context;
    /**
     * Raw list whose elements are cast to IPTVCategoryDataModel when bound or tapped.
     */
    public List categories;
    public ChannelCastListener listener;

    public IptvCategoryAdapter(Context context, List categories, ChannelCastListener listener){
        this.context = context;
        this.listener = listener;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(IptvCategoryAdapter.CategoryViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public IptvCategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_iptv_main, parent, false);
      return new CategoryViewHolder(view);
    }

    /**
     * Swaps in a new list and redraws all rows.
     */
    public void setCategories(List categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public void bindItem(CategoryViewHolder holder, final int position){
        // The first row gets the top stroke, the last row the bottom, and the others the middle; a
        // list with one row uses the top one.
        if (holder.getAdapterPosition() == 0){
            holder.container.setBackgroundResource(DrawableIds._ic_gray_stroke_top);
        } else if (holder.getAdapterPosition() == categories.size()-1){
            holder.container.setBackgroundResource(DrawableIds._ic_gray_stroke_bottom);
        } else {
            holder.container.setBackgroundResource(DrawableIds._ic_gray_stroke_center);
        }

        holder.title.setText(((IPTVCategoryDataModel)categories.get(position)).getName());
        // The click handler captures the position from this bind, not the live adapter position.
        holder.itemView.setOnClickListener(view -> onItemClick(position,view));
    }

    private void onItemClick(int position, View view){
        Log.e("TAG", "onBindViewHolder: "+ position);
        Log.e("TAG", "onBindViewHolder: "+ categories.size());
        // Both shared lists are cleared so rows from the previous category are not left in them
        // for the next screen's filtering.
        AppState.iptv_sub_category.clear();
        AppState.iptv_sub_category_copy.clear();
        // Set before castChannel so the listener already sees the chosen id.
        IPTVSubCategoryFragment.categoryId =  ((IPTVCategoryDataModel)categories.get(position)).getId();
        listener.castChannel(position);
    }

    /**
     * Holds the title and background container, looked up once per inflated row.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        LinearLayout container;
        public CategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(ViewIds.txtTitle);
            container = itemView.findViewById(ViewIds.clParent);
        }
    }
}
