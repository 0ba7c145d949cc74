/*
 * Extends SignalSource with four methods that take a SuspendCallback and return an Object result,
 * including two getAdsInfo overloads, plus toHashSet over a va3.
 */
package app.ads;

import ads_mobile_sdk.om0;
import ads_mobile_sdk.va3;

import android.view.View;

import coroutine.SuspendCallback;

public interface AdSignalProvider extends SignalSource {
	Object toHashSet(va3 value);

	Object getAdsInfo(View view, om0 param, String str, SuspendCallback callback);

	Object getAdsInfo(View view, SuspendCallback callback);

	Object asLongStream(SuspendCallback callback);

	Object calculateTotalFileSize(SuspendCallback callback);
}
