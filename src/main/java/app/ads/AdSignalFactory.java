/*
 * Supplies a freshly constructed ai2 on every get() call through Provider.
 */
package app.ads;

import ads_mobile_sdk.ai2;

public final class AdSignalFactory implements Provider {

	@Override
	public final Object get() {
		return new ai2();
	}
}
