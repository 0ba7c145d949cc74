/*
 * Receives a one-method callback: the abstract stub decodes an incoming binder transaction into an
 * onSetupReady call with one int, which a subclass implements. SetupProxy's register and
 * unregister methods send this type as a binder.
 */
package remote.control;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SetupReadyCallback extends IInterface {
    void onSetupReady(int i);

    public static abstract class SetupReadyCallbackStub extends Binder implements SetupReadyCallback {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        public SetupReadyCallbackStub() {
            // Attaching the descriptor lets a same-process lookup by it return this object without
            // a transaction.
            attachInterface(this, "com.uei.control.ISetupReadyCallback");
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            switch (i) {
                case IBinder.FIRST_CALL_TRANSACTION /*1*/:
                    // Throws a SecurityException unless the request begins with this descriptor's
                    // token.
                    parcel.enforceInterface("com.uei.control.ISetupReadyCallback");
                    onSetupReady(parcel.readInt());
                    return true;
                case 1598968902: // IBinder.INTERFACE_TRANSACTION
                    parcel2.writeString("com.uei.control.ISetupReadyCallback");
                    return true;
                default:
                    // Other codes go to Binder, which returns false for codes it does not handle.
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }
    }
}
