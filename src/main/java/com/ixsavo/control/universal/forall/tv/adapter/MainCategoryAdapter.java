/*
 * A RecyclerView adapter that shows AllChild images in tiles sized from Share.screenWidth. Images
 * load through Universal Image Loader with memory and disk caching, and a tile tap passes its
 * position to the registered OnItemClickListener. The shared options field is filled in by each
 * view holder's constructor, so it is ready before any bind.
 */
package com.ixsavo.control.universal.forall.tv.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.activity.Share;
import com.ixsavo.control.universal.forall.tv.interfacce.OnItemClickListener;
import com.ixsavo.control.universal.forall.tv.model.AllChild;

import java.util.ArrayList;
import java.util.List;

public class MainCategoryAdapter extends RecyclerView.Adapter<MainCategoryAdapter.MyViewHolder> {
    private List<AllChild> list = new ArrayList<>();
    private Context context;

    private DisplayImageOptions options;

    public MainCategoryAdapter(Context context, List<AllChild> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_category_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Log.d("STICKER", "" + Share.screenWidth);
        Log.d("POSITION", "onBindViewHolder: " + position);
        // Width is a third of the screen and height is the screen width over 2.5. For 1080 px that
        // gives 360 wide by 432 tall, so each tile is slightly taller than wide.
        holder.layout.getLayoutParams().width = Share.screenWidth / 3;
        holder.layout.getLayoutParams().height = (int) (Share.screenWidth / 2.5);

        // A progress animation shows until the image arrives, and RGB_565 uses half the memory per
        // pixel of ARGB_8888.
        ImageLoader.getInstance().displayImage(list.get(position).getImage(), holder.iv_cat_img, options);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, and setOnItemClickListener must have been
                // called before any tap arrives.
                onItemClickListener.onItemClickLister(v, position);
            }
        });
    }

    OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cat_img;
        LinearLayout layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_cat_img = itemView.findViewById(R.id.iv_cat_img);
            layout = itemView.findViewById(R.id.layout);


            // Rebuilt with identical settings for every holder created; binding depends on it
            // because the field starts out unset.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.progress_animation)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
    }
}
