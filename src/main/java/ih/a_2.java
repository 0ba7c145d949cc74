/*
 * Declares four callbacks, each taking an image URI and a target view; one also receives a
 * FailReason and another the loaded Bitmap.
 */
package ih;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

public interface a_2 {
    void a(String imageUri, View view, FailReason failReason);

    void b(String imageUri, View view);

    void c(String imageUri, View view, Bitmap loadedImage);

    void d(String imageUri, View view);
}
