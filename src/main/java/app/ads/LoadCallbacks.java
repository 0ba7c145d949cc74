/*
 * Callback interface whose defaults do nothing: prepare is empty, and the three load methods
 * ignore their arguments and return UnitValue.INSTANCE at once.
 */
package app.ads;

import common.UnitValue;
import coroutine.SuspendCallback;

public interface LoadCallbacks {
	default void prepare() {
	}

	default Object loadPreferred(boolean flag, SuspendCallback callback) {
		return UnitValue.INSTANCE;
	}

	default Object loadFallback(boolean flag, SuspendCallback callback) {
		return UnitValue.INSTANCE;
	}

	default Object loadCached(SuspendCallback callback) {
		return UnitValue.INSTANCE;
	}


}
