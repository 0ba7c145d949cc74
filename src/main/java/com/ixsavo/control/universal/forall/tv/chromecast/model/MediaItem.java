/*
 * Immutable serializable record of one castable media entry: display name, path, thumbnail path,
 * an ImageTyps kind and a cast type string. The isAudio, isPhoto and isVideo checks compare only
 * the stored kind. A static Glide helper loads a thumbnail into a view.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.model;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixsavo.control.universal.forall.tv.chromecast.core.castfiletyp.ImageTyps;

import java.io.Serializable;

public class MediaItem implements Serializable {
    public final String name;
    public final String path;
    public final String thumbnailPath;
    public final ImageTyps itemType;
    public final String castType;

    public MediaItem(String name, String path, String thumbnailPath, ImageTyps itemType, String castType) {
        this.name = name;
        this.path = path;
        this.thumbnailPath = thumbnailPath;
        this.itemType = itemType;
        this.castType = castType;
    }

    /**
     * Glide caches the image on disk and in memory and resizes it to 300 by 300 pixels before
     * setting it on the view.
     */
    public static void loadImage(ImageView imageView, String uri) {
        Glide.with(imageView.getContext()).load(uri).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).override(300, 300).into(imageView);
    }

    public String getCastType() {
        return castType;
    }

    public ImageTyps getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    /**
     * Each of these checks is false when itemType is null, since null matches no constant.
     */
    public final boolean isAudio() {
        return getItemType() == ImageTyps.AUDIO;
    }

    public final boolean isPhoto() {
        return getItemType() == ImageTyps.IMAGE;
    }

    public final boolean isVideo() {
        return getItemType() == ImageTyps.VIDEO;
    }
}
