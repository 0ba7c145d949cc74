/*
 * Declares an empty Glide app module that leaves Glide's default configuration unchanged.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new;

import com.bumptech.glide.module.AppGlideModule;

public final class GlideApp extends AppGlideModule {}
