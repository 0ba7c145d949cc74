/*
 * Resolves resource ids by reflection on the generated R classes of a fixed resources package
 * rather than the calling Context. It also posts work to the main thread and wraps two s3.a_2
 * checks. A failed lookup is logged and yields id 0, which callers test for: PickerDisplay skips a
 * missing header layout or offset, and hasPopupDrawable reports false.
 */
package devicepicker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.whisperlink.util.Log;

import java.lang.reflect.Field;

public abstract class ResourceUtil
{

	public static int getResourceId(Context context, String type, String name) {
		return lookupResource(
				context,
				"com.amazon.whisperlink.devicepicker.android.resources",
				type, name);
	}

	private static int lookupResource(Context context, String packageName,
			String type, String name) {

		int resId = 0;

		try {
			// For example, type "dimen" with name "dividerHeight" loads the nested class
			// "...resources.R$dimen" and reads its dividerHeight field.
			Class clazz = Class.forName(packageName + ".R$" + type);
			Field field = clazz.getField(name);
			// The argument is null because R fields are static.
			resId = field.getInt(null);
		} catch (IllegalArgumentException e) {
			Log.e("Util", "error retrieving resource", e);
		} catch (SecurityException e) {
			Log.e("Util", "error retrieving resource", e);
		} catch (IllegalAccessException e) {
			Log.e("Util", "error retrieving resource", e);
		} catch (NoSuchFieldException e) {
			Log.e("Util", "error retrieving resource", e);
		} catch (ClassNotFoundException e) {
			Log.e("Util", "error retrieving resource", e);
		}

		Log.b("Util", "getResIdentifier:" + type
				+ ":" + name + "=" + resId);
		return resId;
	}
	
	public static void runOnMainThread(Runnable runnable) {
		// Each call makes a new Handler, and the runnable is queued even when the caller is
		// already on the main thread.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(runnable);
	}

	public static boolean isPlatformSupported() {
		return s3.a_2.f();
	}

	public static boolean hasPopupDrawable(Context context) {
		// The && short-circuits, so the drawable lookup runs only when g() returns true.
		return s3.a_2.g() && getResourceId(context, "drawable", "popup_destination_picker_amazon_dark") != 0;
	}

}
