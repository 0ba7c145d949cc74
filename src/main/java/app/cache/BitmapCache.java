/*
 * Contract for a string-keyed bitmap store; put reports success as a boolean.
 */
package app.cache;

import android.graphics.Bitmap;

import java.util.Collection;

public interface BitmapCache {
    public Bitmap get(String key);
    public boolean put(String key, Bitmap bitmap);
    public Bitmap remove(String key);
    public Collection keys();
}
