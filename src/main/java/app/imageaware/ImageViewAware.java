/*
 * Adapts an ImageView to Universal Image Loader's ViewAware base so a loaded image can be sized
 * for and placed into it. Width and height come from the base class first. When either is not
 * positive, the view's private max width or max height field is read by reflection. The scale type
 * is taken from the view while it is still reachable. Drawables are set directly, and animated
 * ones are started.
 */
package app.imageaware;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;

import java.lang.reflect.Field;

import app.imageutil.ErrorLogger;

/**
 * {@link ImageAware} backed by an {@link ImageView}. When no size is known, the view's
 * max width and max height are used.
 */
public class ImageViewAware extends ViewAware {

	public ImageViewAware(ImageView imageView) {
		super(imageView);
	}

	@Override
	public ViewScaleType getScaleType() {
		// When the reference no longer yields a view, the base class's scale type is returned
		// instead.
		ImageView imageView = (ImageView) viewRef.get();
		if (imageView != null) {
			return ViewScaleType.fromImageView(imageView);
		}
		return super.getScaleType();
	}

	@Override
	protected void setImageDrawableInto(Drawable drawable, View view) {
		((ImageView) view).setImageDrawable(drawable);
		// An AnimationDrawable does not play by itself after being set, so it is started here once
		// it is attached.
		if (drawable instanceof AnimationDrawable) {
			((AnimationDrawable) drawable).start();
		}
	}

	@Override
	protected void setImageBitmapInto(Bitmap bitmap, View view) {
		((ImageView) view).setImageBitmap(bitmap);
	}

	@Override
	public int getHeight() {
		int height = super.getHeight();
		// The reflective fallback runs only for a zero or negative height, and a missing view
		// leaves the base value as it is.
		if (height <= 0) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) {
				height = getImageViewFieldValue(imageView, "mMaxHeight"); // Get maxHeight value
			}
		}
		return height;
	}

	@Override
	public int getWidth() {
		int width = super.getWidth();
		// Same fallback as getHeight, reading the max width field instead.
		if (width <= 0) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) {
				width = getImageViewFieldValue(imageView, "mMaxWidth"); // Get maxWidth value
			}
		}
		return width;
	}

	// Reads an int field of ImageView by reflection; 0 when it is not a usable positive value.
	private static int getImageViewFieldValue(Object object, String fieldName)  {
		int value = 0;
		try {
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			int fieldValue = (Integer) field.get(object);
			// Only values strictly between 0 and Integer.MAX_VALUE are kept, so a field holding 0
			// or Integer.MAX_VALUE yields 0, while 400 yields 400.
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				value = fieldValue;
			}
		} catch (Exception e) {
			// Any failure, such as a missing field, denied access or a failed cast, is logged, and
			// the method returns 0.
			ErrorLogger.logThrowable(e);
		}
		return value;
	}

    @Override
    public ImageView getWrappedView() {
        // The constructor only accepts an ImageView, so the wrapped view is cast back to that
        // type.
        return (ImageView) super.getWrappedView();
    }
}
