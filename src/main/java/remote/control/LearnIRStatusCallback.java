/*
 * Receives a status callback. A remote caller sends binder transactions, and the abstract stub
 * decodes each one into a call to one of two int-taking methods that a subclass implements. For
 * remote callers, those methods run on the binder thread that delivered the transaction.
 * SetupProxy's register and unregister methods take this type and send its asBinder.
 */
package remote.control;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LearnIRStatusCallback extends IInterface {
    void onLearnStatusResult(int i);

    void onLearnStatusUpdate(int i);

    public static abstract class LearnIRStatusCallbackStub extends Binder implements LearnIRStatusCallback {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Registers the descriptor so that a same-process lookup by that descriptor returns this
         * object directly, with no transaction.
         */
        public LearnIRStatusCallbackStub() {
            attachInterface(this, "com.uei.control.ILearnIRStatusCallback");
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            switch (i) {
                case IBinder.FIRST_CALL_TRANSACTION /*1*/:
                    // Throws a SecurityException unless the request starts with this descriptor's
                    // token, as written by the sender's writeInterfaceToken.
                    parcel.enforceInterface("com.uei.control.ILearnIRStatusCallback");
                    onLearnStatusUpdate(parcel.readInt());
                    return true;
                case 2:
                    parcel.enforceInterface("com.uei.control.ILearnIRStatusCallback");
                    onLearnStatusResult(parcel.readInt());
                    return true;
                // Answers the standard descriptor query with the same string that the calls above
                // enforce.
                case 1598968902: // IBinder.INTERFACE_TRANSACTION
                    parcel2.writeString("com.uei.control.ILearnIRStatusCallback");
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }
    }
}
