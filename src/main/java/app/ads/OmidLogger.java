/*
 * Sends an error message and its exception to Android's Log under the tag OMIDLIB.
 */
package app.ads;

import android.util.Log;

public abstract class OmidLogger {
	public static void logError(String message, Exception exception) {
		Log.e("OMIDLIB", message, exception);
	}
}
