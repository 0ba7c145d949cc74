package app.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub that attaches itself as the local interface under the given descriptor.
 */
public abstract class BinderInterfaceStub extends Binder implements IInterface {
	/**
	 * @param descriptor The interface descriptor attached to this binder.
	 */
	public BinderInterfaceStub(String descriptor) {
		attachInterface(this, descriptor);
	}

	/**
	 * Returns this object as an IBinder.
	 */
	@Override
	public final IBinder asBinder() {
		return this;
	}

	public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply);

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Codes above the last user transaction code go to the framework first.
		if (code > 16777215) {
			if (super.onTransact(code, data, reply, flags)) {
				return true;
			}
		} else {
			data.enforceInterface(getInterfaceDescriptor());
		}
		// Framework codes the superclass did not handle also reach this dispatch.
		return dispatchTransaction(code, data, reply);
	}
}
