/*
 * Declares what a display target must offer: a size and scale type for fitting an image, the
 * wrapped view, a collected flag, an id, and drawable and bitmap setters that report success.
 */
package app.imageaware;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

/**
 * Target that a loaded image is shown in.
 */
public interface ImageAware {
	public int getWidth();

	public int getHeight();

	public ViewScaleType getScaleType();

	public View getWrappedView();

	public boolean isCollected();

	public int getId();

	public boolean setImageDrawable(Drawable drawable);

	public boolean setImageBitmap(Bitmap bitmap);
}
