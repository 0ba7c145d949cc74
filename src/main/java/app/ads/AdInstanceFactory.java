/*
 * Supplies a freshly constructed i92 on every get() call through Provider.
 */
package app.ads;

import ads_mobile_sdk.i92;

public final class AdInstanceFactory implements Provider {

	@Override
	public final Object get() {
		return new i92();
	}
}
