/*
 * Implements all four a_2 callbacks with empty bodies, so an instance ignores every event and a
 * subclass needs to override only the callbacks it uses.
 */
package ih;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class c_2 implements a_2 {
    @Override
    public void a(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void b(String imageUri, View view) {
    }

    @Override
    public void c(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void d(String imageUri, View view) {
    }
}
