/*
 * Adds an empty options hook and a manifest-parsing flag that returns true on top of the inherited
 * component hook.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public abstract class ConfigurableGlideModule extends GlideComponentModule {
    public void applyOptions(Context context, GlideBuilder builder) {}
    public boolean isManifestParsingEnabled() { return true; }
}
