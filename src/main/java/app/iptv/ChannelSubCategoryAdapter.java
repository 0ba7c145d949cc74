/*
 * Shows a list of channel Data rows in a RecyclerView, each with title, URL, logo, lock and
 * favourite controls. bindItem fills each row, loads the logo with Glide and wires click handlers
 * that cast through ChannelCastListener, open the premium screen, or toggle the channel in the
 * RemoteDao favourites store. filter rebuilds the shown list from the shared AppState sub-category
 * lists and swaps it in. The context is cast to Activity throughout, so the adapter must be
 * created with an Activity.
 */
package app.iptv;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.DrawableIds;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.chromecast.newmodels.getcategorydata.Data;
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.iptv.ChannelCastListener;

import java.util.ArrayList;
import java.util.List;

import app.db.RemoteDao;
import app.util.AppState;
import billing.PremiumStatus;
import util.AppHelper;

public class ChannelSubCategoryAdapter extends RecyclerView.Adapter<ChannelSubCategoryAdapter.SubCategoryViewHolder> {
    public Context context;
    /**
     * Raw list; every access casts its elements to Data, so any other element type fails at bind
     * or click time.
     */
    public List items;
    public ChannelCastListener listener;
    public RemoteDao favouriteManager;

    public ChannelSubCategoryAdapter(Context context, List items, ChannelCastListener listener, RemoteDao favouriteManager){
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.favouriteManager = new RemoteDao(context);
    }

    @Override
    public ChannelSubCategoryAdapter.SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without attaching, because RecyclerView attaches them itself.
        View view = LayoutInflater.from(context).inflate(LayoutRes.iptv_sub_item, parent, false);
        return new SubCategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ChannelSubCategoryAdapter.SubCategoryViewHolder holder, int position) {
        bindItem(holder,position);
    }

    /**
     * Replaces the list wholesale and redraws every row.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private void onItemClick(int position, View view){
        // Items with is_premium 0 are always cast; for other items the outcome depends on
        // PremiumStatus.isPremium().
        if (((Data)items.get(position)).is_premium() == 0){
            listener.castChannel(position);
        } else {
            if (!PremiumStatus.isPremium()){
                listener.castChannel(position);
            } else {
                AppHelper.openPremiumScreen((Activity) context);
            }
        }
    }
    /**
     * The lock icon always leads to the premium screen.
     */
    private void onUpgradeClick(View v){
        AppHelper.openPremiumScreen((Activity) context);
    }
    private void onFavouriteClick(SubCategoryViewHolder holder,int position, View v){
        // With no stored favourites the row is always inserted, whatever its tag says; otherwise
        // the tag set in bindItem decides between delete and insert.
        if (favouriteManager.getChannels().size() > 0){
            if (holder.favIcon.getTag() == "favourite"){
                holder.favIcon.setTag("unfavourite");
                // The database, the tag and the icon change together, so the next tap sees the new
                // state.
                favouriteManager.deleteChannel((Data) items.get(position));
                holder.favIcon.setImageResource(DrawableIds.ic_unselect_favourite);
            } else {
                holder.favIcon.setTag("favourite");
                favouriteManager.insertChannel((Data) items.get(position));
                holder.favIcon.setImageResource(DrawableIds.ic_iptv_select_favourite);
            }
        } else {
            holder.favIcon.setTag("favourite");
            favouriteManager.insertChannel((Data) items.get(position));
            holder.favIcon.setImageResource(DrawableIds.ic_iptv_select_favourite);
        }
    }

    /**
     * An empty query restores the full copy list; otherwise a case-insensitive substring match on
     * channel titles runs over AppState.iptv_sub_category, e.g. "news" matches "World NEWS". The
     * result replaces the adapter's items and is also returned.
     */
    public ArrayList filter(String charText) {
        Log.d("SUBDATA", "filter: ===>Data "+charText);
        ArrayList<Data> filterList = new ArrayList<>();
        if (charText.length() == 0) {
            filterList.addAll(AppState.iptv_sub_category_copy);
        } else
        {
            for (Data subCat : (List<Data>) AppState.iptv_sub_category)
            {
                if (subCat.getChannel_title().toLowerCase().contains(charText.toLowerCase()))
                {
                    Log.d("Data", "filter: "+subCat.getChannel_title());
                    filterList.add(subCat);
                }
            }
        }
        Log.d("SUBDATA", "filter: "+ filterList.size());
        setFilteredItems(filterList);
        return filterList;
    }

    /**
     * Used by filter; replaces the items and redraws all rows.
     */
    public void setFilteredItems(ArrayList filteredItems) {
        this.items = filteredItems;
        notifyDataSetChanged();
    }


    public void bindItem(SubCategoryViewHolder holder,final int position){
        holder.title.setText(((Data)items.get(position)).getChannel_title());
        holder.url.setText(((Data)items.get(position)).getChannel_url());

        // Rows get a top, bottom or middle stroke background from their adapter position; a list
        // with one row uses the top one.
        if (holder.getAdapterPosition() == 0){
            holder.container.setBackgroundResource(DrawableIds._ic_gray_stroke_top);
        } else if (holder.getAdapterPosition() == items.size()-1){
            holder.container.setBackgroundResource(DrawableIds._ic_gray_stroke_bottom);
        } else {
            holder.container.setBackgroundResource(DrawableIds._ic_gray_stroke_center);
        }
        // Account premium status first sets icon visibility and the error container colour for
        // every row.
        if (PremiumStatus.isPremium()){
            holder.favIcon.setVisibility(View.GONE);
            holder.lockIcon.setVisibility(View.VISIBLE);
            holder.errorContainer.setBackground(ContextCompat.getDrawable(context, R.color.blue_light));
        } else {
            holder.favIcon.setVisibility(View.VISIBLE);
            holder.lockIcon.setVisibility(View.GONE);
            holder.errorContainer.setBackground(ContextCompat.getDrawable(context, R.color.blue_light_bg));
        }

        // Items with is_premium 0 end with the favourite icon shown and the lock hidden,
        // overriding the account-based choice above.
        if (((Data)items.get(position)).is_premium() == 0){
            holder.favIcon.setVisibility(View.VISIBLE);
            holder.lockIcon.setVisibility(View.GONE);
            holder.errorContainer.setBackground(ContextCompat.getDrawable(context, R.color.blue_light_bg));
        }
        // The favourite state is also stored in the icon's tag, which onFavouriteClick reads
        // later; the update is posted through runOnUiThread on the Activity.
        if (favouriteManager.hasChannel((Data) items.get(position))){
            ((Activity)context).runOnUiThread(() -> {
                holder.favIcon.setImageResource(DrawableIds.ic_iptv_select_favourite);
                holder.favIcon.setTag("favourite");
            });
        } else {
            ((Activity)context).runOnUiThread(() -> {
                holder.favIcon.setImageResource(DrawableIds.ic_iptv_unselect_favourite);
                holder.favIcon.setTag("unfavourite");
            });
        }

        // The bound item's image URL is loaded as a bitmap with Glide's ALL disk cache strategy,
        // so revisited rows can reuse cached data.
        Glide.with(context)
                .asBitmap()
                .load(((Data)items.get(position)).getImage_url())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Bitmap> target, boolean isFirstResource) {
                        // On failure the placeholder thumbnail replaces the logo view.
                        holder.thumbnail.setVisibility(View.VISIBLE);
                        holder.logoImage.setVisibility(View.GONE);
                        holder.errorContainer.setBackground(ContextCompat.getDrawable(context, R.color.blue_light));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return showResource(resource,model,target,dataSource,isFirstResource);
                    }

                    // Switches from the placeholder to the logo view and sets the decoded bitmap
                    // directly.
                    public boolean showResource(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource){
                        holder.thumbnail.setVisibility(View.GONE);
                        holder.logoImage.setVisibility(View.VISIBLE);
                        holder.logoImage.setImageBitmap(resource);
                        holder.errorContainer.setBackground(ContextCompat.getDrawable(context, R.color.blue_light));
                        return false;
                    }
                })
                .into(holder.logoImage);

        // Handlers are set again on each bind and capture the position from this bind.
        holder.constContainer.setOnClickListener(v -> onItemClick(position,v));

        holder.lockIcon.setOnClickListener(v -> onUpgradeClick(v));

        holder.favIcon.setOnClickListener(v -> onFavouriteClick(holder,position,v));
    }

        /**
         * Holds the row's views, looked up once per inflated row.
         */
        public class SubCategoryViewHolder extends RecyclerView.ViewHolder{
            TextView title,url;
            ImageView thumbnail, lockIcon,logoImage,favIcon;
            LinearLayout container, constContainer,errorContainer;
            public SubCategoryViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(ViewIds.txtTitle);
                url = itemView.findViewById(ViewIds.txtUrl);
                thumbnail = itemView.findViewById(ViewIds.imageview);
                container = itemView.findViewById(ViewIds.clParent);
                lockIcon = itemView.findViewById(ViewIds.ic_lock);
                logoImage = itemView.findViewById(ViewIds.imageview_logo);
                errorContainer = itemView.findViewById(ViewIds.loutErrorImage);
                favIcon = itemView.findViewById(ViewIds.ic_fav);
                constContainer = itemView.findViewById(ViewIds.lout_Const);
            }
        }
}
