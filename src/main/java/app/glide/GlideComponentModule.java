/*
 * Abstract base with one empty registerComponents hook that subclasses override to add components
 * to the Glide registry.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class GlideComponentModule {
    public void registerComponents(Context context, Glide glide, Registry registry) {}
}
