/*
 * Abstract Google Play services client that forwards its context, looper and both callbacks to
 * BaseGmsClient together with the fixed value 116 and a null string.
 */
package app.ads;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.BaseGmsClient;

public abstract class GmsConnectionClient extends BaseGmsClient {
	public GmsConnectionClient(Context context, Looper looper, BaseConnectionCallbacks baseConnectionCallbacks, BaseOnConnectionFailedListener baseOnConnectionFailedListener) {
		super(context, looper, 116, baseConnectionCallbacks, baseOnConnectionFailedListener, (String) null);
	}
}
