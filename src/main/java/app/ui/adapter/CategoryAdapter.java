/*
 * Shows device categories in a RecyclerView, binding each AllChild item by its exact English title
 * to a localized label, icon and background, and forwarding taps with the view and position to a
 * CategoryListener. The item list is held by reference from the constructor, so the caller must
 * notify the adapter after changing it. The listener must be set through setOnItemClickListener
 * before any item is tapped.
 */
package app.ui.adapter;


import com.ixsavo.control.universal.forall.tv.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ixsavo.control.universal.forall.tv.DrawableIds;

import com.ixsavo.control.universal.forall.tv.StringIds;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.model.AllChild;

import java.util.ArrayList;
import java.util.List;

import category.CategoryListener;
import app.util.AppState;

public class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until setOnItemClickListener is called; notifyItemClicked calls it without a
     * check.
     */
    CategoryListener listener;
    /**
     * The empty initial list is replaced by the constructor's argument, which is kept rather than
     * copied.
     */
    private List items = new ArrayList();
    private final Context context;
    /**
     * Assigned by each CategoryViewHolder constructor, so every new holder rebuilds the same
     * options.
     */
    private DisplayImageOptions displayOptions;

    public CategoryAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ir_tv_home, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * Each item must be an AllChild, and its title picks the label, icon and background. A title
     * matching none of the nine cases leaves the holder's earlier text, icon and background in
     * place, which on a recycled holder belong to another item.
     */
    public void bindCategory(CategoryViewHolder holder, int position) {
        Log.d("KEYYEYE_STICKER",""+ AppState.currentSticker);
        Log.d("KEYYEYE_POSITION", "onBindViewHolder: " + position);
        Log.d("KEYYEYE_POSITION", "onBindViewHolder: image : "+ ((AllChild) items.get(position)).getImage());
        Log.d("TAG", "onBindViewHolder: ---> Language : "+((AllChild) items.get(position)).getTitle());
        Log.d("TAG", "onBindViewHolder: ---> Language : "+((AllChild) items.get(position)).getTitle());
        // Titles are compared exactly and case-sensitively, so "tv" or "TV " matches no branch.
        if(((AllChild) items.get(position)).getTitle().equals("TV")){
            holder.titleView.setText(context.getString(StringIds.tv));
            holder.icon.setImageResource(DrawableIds.ic_ir_option_tv_new);
            holder.parentLayout.setBackgroundResource(DrawableIds.ic_ir_option_tv_bg);
        }else if(((AllChild) items.get(position)).getTitle().equals("AC")){
            holder.titleView.setText(context.getString(StringIds.ac));
            holder.icon.setImageResource(DrawableIds.ac_without_padding_bottom);
            holder.parentLayout.setBackgroundResource(DrawableIds.ic_ir_option_ac_bg);
        }else if(((AllChild) items.get(position)).getTitle().equals("WiFi Device")){
            holder.titleView.setText(context.getString(StringIds.wifi));
            holder.icon.setImageResource(DrawableIds.ic_ir_option_wifi_new);
            holder.parentLayout.setBackgroundResource(DrawableIds.ic_ir_option_wifi_bg);
        }else if(((AllChild) items.get(position)).getTitle().equals("Camera")){
            holder.titleView.setText(context.getString(StringIds.camera));
            holder.icon.setImageResource(DrawableIds.ic_ir_option_camera_new);
            holder.parentLayout.setBackgroundResource(DrawableIds.ic_ir_option_camera_bg);
        }else if(((AllChild) items.get(position)).getTitle().equals("A/V Receiver")){
            holder.titleView.setText(context.getString(StringIds.av));
            holder.icon.setImageResource(DrawableIds.ic_ir_option_av_new);
            holder.parentLayout.setBackgroundResource(DrawableIds.ic_ir_option_av_new_png);
        }else if(((AllChild) items.get(position)).getTitle().equals("Fan")){
            holder.titleView.setText(context.getString(StringIds.fan));
            holder.icon.setImageResource(DrawableIds.ic_ir_option_fan_new);
            holder.parentLayout.setBackgroundResource(DrawableIds.ic_ir_option_fan_bg);
        }else if(((AllChild) items.get(position)).getTitle().equals("DVD Player")){
            holder.titleView.setText(context.getString(StringIds.dvd));
            holder.icon.setImageResource(DrawableIds.ic_ir_option_dvd_new);
            holder.parentLayout.setBackgroundResource(DrawableIds.ic_ir_option_dvd_bg);
        }else if(((AllChild) items.get(position)).getTitle().equals("Projector")){
            holder.titleView.setText(context.getString(StringIds.projector));
            holder.icon.setImageResource(DrawableIds.ic_ir_option_projector_new);
            holder.parentLayout.setBackgroundResource(DrawableIds.ic_ir_option_projector_bg);
        }else if(((AllChild) items.get(position)).getTitle().equals("Set-top Box")){
            holder.titleView.setText(context.getString(StringIds.setubox));
            holder.icon.setImageResource(DrawableIds.ic_ir_option_setupbox_new_new);
            holder.parentLayout.setBackgroundResource(DrawableIds.ic_ir_setupbox_bg_png);
        }

        // The content description uses the raw title, not the localized label set above.
        holder.icon.setContentDescription(((AllChild) items.get(position)).getTitle());
        // Reports the position this row had when it was bound.
        holder.container.setOnClickListener(view -> notifyItemClicked(position,view));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items, position 4 is type 0 and positions 0 to 3 are type 1.
        if (position == items.size() - 1) {
            return 0;
        }
        return 1;
    }

    public void setOnItemClickListener(CategoryListener cl) {
        this.listener = cl;
    }

    private void notifyItemClicked(int position, View view) {
        // Passes the view first, then the position, to the listener.
        listener.onItemClick(view,position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CategoryViewHolder instances.
        bindCategory((CategoryViewHolder) holder, position);
    }

    /**
     * Non-static so its constructor can write the adapter's displayOptions field.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        RelativeLayout container;
        TextView titleView;
        LinearLayout parentLayout;


        public CategoryViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every rebind.
            icon = itemView.findViewById(ViewIds.iv_cat_img);
            container = itemView.findViewById(ViewIds.layout);
            titleView = itemView.findViewById(ViewIds.tv_title);
            parentLayout = itemView.findViewById(ViewIds.parentLayout);
            // Options show a loading animation, cache in memory and on disk, and decode with
            // RGB_565, which uses half the memory per pixel of ARGB_8888.
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(DrawableIds.progress_animation)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }

    }
}
