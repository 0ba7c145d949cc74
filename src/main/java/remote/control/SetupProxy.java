/*
 * Wraps a remote setup service, reached through a raw IBinder, so that each method becomes one
 * synchronous transaction. Each call writes the interface token and any arguments, transacts with
 * a fixed code, rethrows a remote exception from the reply, reads the result and recycles both
 * parcels. On a null binder or any exception it logs and returns a default. getSession reads a
 * long and validateSession writes one. The callback methods pass LearnIRStatusCallback and
 * SetupReadyCallback objects as binders.
 */
package remote.control;

import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

public class SetupProxy {
    /**
     * May be null; in that case every method skips the transaction and returns its default.
     */
    private IBinder binder;

    public SetupProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    /**
     * Returns true only when the reply int is nonzero; returns false when the binder is null, the
     * call fails or the reply is 0.
     */
    public boolean activateQuicksetService(String session) {
        boolean z = false;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        if (this.binder != null) {
            try {
                obtain.writeInterfaceToken("com.uei.control.ISetup");
                // writeString accepts null, so a null session is still sent rather than rejected
                // here.
                obtain.writeString(session);
                this.binder.transact(1, obtain, obtain2, 0);
                obtain2.readException();
                // For example, a reply of 2 gives true and a reply of 0 gives false.
                if (obtain2.readInt() != 0) {
                    z = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                android.util.Log.e("UEI.SmartControl", "ISetup.activateQuicksetService error: " + e.toString());
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        }
        return z;
    }

    /**
     * Returns the reply int, or 1 when the binder is null or the call throws.
     */
    public int getLastResultCode() {
        int i = 1;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        if (this.binder != null) {
            try {
                obtain.writeInterfaceToken("com.uei.control.ISetup");
                this.binder.transact(22, obtain, obtain2, 0);
                obtain2.readException();
                i = obtain2.readInt();
            } catch (Exception e) {
                e.printStackTrace();
                android.util.Log.e("UEI.SmartControl", "ISetup.getLastResultcode error: " + e.toString());
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        }
        return i;
    }

    /**
     * Returns the reply long, or -1 when the binder is null or the call fails.
     */
    public long getSession() {
        long j = -1;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        if (this.binder != null) {
            try {
                obtain.writeInterfaceToken("com.uei.control.ISetup");
                this.binder.transact(4, obtain, obtain2, 0);
                obtain2.readException();
                j = obtain2.readLong();
            } catch (Exception e) {
                e.printStackTrace();
                android.util.Log.e("UEI.SmartControl", "ISetup.getSession error: " + e.toString());
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        }
        return j;
    }

    /**
     * Sends the callback's binder; for a LearnIRStatusCallbackStub, asBinder returns the stub
     * itself, so the same object reaches the service each time that instance is passed.
     */
    public void registerLearnIRStatusCallback(LearnIRStatusCallback learnIRStatusCallback) {
        IBinder iBinder = null;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        if (this.binder != null) {
            try {
                obtain.writeInterfaceToken("com.uei.control.ISetup");
                // A null callback still sends the transaction, carrying a null binder.
                if (learnIRStatusCallback != null) {
                    iBinder = learnIRStatusCallback.asBinder();
                }
                obtain.writeStrongBinder(iBinder);
                this.binder.transact(46, obtain, obtain2, 0);
                obtain2.readException();
            } catch (Exception e) {
                e.printStackTrace();
                android.util.Log.e("UEI.SmartControl", "ISetup.registerLearnIRStatusCallback error: " + e.toString());
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        }
    }

    /**
     * Follows the same pattern as the learn-status registration under its own transaction code; a
     * SetupReadyCallbackStub passes itself as the binder.
     */
    public void registerSetupReadyCallback(SetupReadyCallback setupReadyCallback) {
        IBinder iBinder = null;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        if (this.binder != null) {
            try {
                obtain.writeInterfaceToken("com.uei.control.ISetup");
                if (setupReadyCallback != null) {
                    iBinder = setupReadyCallback.asBinder();
                }
                obtain.writeStrongBinder(iBinder);
                this.binder.transact(26, obtain, obtain2, 0);
                obtain2.readException();
            } catch (Exception e) {
                e.printStackTrace();
                android.util.Log.e("UEI.SmartControl", "ISetup.registerSetupReadyCallback error: " + e.toString());
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        }
    }

    /**
     * Sends the same binder that registration sends for this callback, under a separate
     * transaction code; passing a different instance sends a different binder.
     */
    public void unregisterLearnIRStatusCallback(LearnIRStatusCallback learnIRStatusCallback) {
        IBinder iBinder = null;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        if (this.binder != null) {
            try {
                obtain.writeInterfaceToken("com.uei.control.ISetup");
                if (learnIRStatusCallback != null) {
                    iBinder = learnIRStatusCallback.asBinder();
                }
                obtain.writeStrongBinder(iBinder);
                this.binder.transact(47, obtain, obtain2, 0);
                obtain2.readException();
            } catch (Exception e) {
                e.printStackTrace();
                android.util.Log.e("UEI.SmartControl", "ISetup.unregisterLearnIRStatusCallback error: " + e.toString());
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        }
    }

    /**
     * Counterpart of registerSetupReadyCallback; null is sent as a null binder, and failures are
     * only logged, so the caller cannot tell whether removal happened.
     */
    public void unregisterSetupReadyCallback(SetupReadyCallback setupReadyCallback) {
        IBinder iBinder = null;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        if (this.binder != null) {
            try {
                obtain.writeInterfaceToken("com.uei.control.ISetup");
                if (setupReadyCallback != null) {
                    iBinder = setupReadyCallback.asBinder();
                }
                obtain.writeStrongBinder(iBinder);
                this.binder.transact(27, obtain, obtain2, 0);
                obtain2.readException();
            } catch (Exception e) {
                e.printStackTrace();
                android.util.Log.e("UEI.SmartControl", "ISetup.unregisterSetupReadyCallback error: " + e.toString());
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        }
    }

    /**
     * Writes the session as a long and returns the reply int, or 1 when the binder is null or the
     * call fails.
     */
    public int validateSession(long session) {
        int i = 1;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        if (this.binder != null) {
            try {
                obtain.writeInterfaceToken("com.uei.control.ISetup");
                // Written as a long, matching what getSession reads, so a value from getSession
                // can be passed here unchanged.
                obtain.writeLong(session);
                this.binder.transact(24, obtain, obtain2, 0);
                // A remote exception goes to the catch and leaves the result at 1.
                obtain2.readException();
                i = obtain2.readInt();
            } catch (Exception e) {
                e.printStackTrace();
                android.util.Log.e("UEI.SmartControl", "ISetup.validateSession error: " + e.toString());
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        }
        return i;
    }
}
