/*
 * Turns each Java call into one synchronous binder transaction on a remote control service held as
 * a raw IBinder. Every method obtains request and reply parcels, writes the interface token and
 * any arguments, transacts with a fixed code, rethrows a remote exception from the reply, reads
 * the result and recycles both parcels. Only the binder is kept as state, so calls need no set
 * order. Failures are logged and swallowed, and a fixed default is returned instead.
 */
package remote.control;

import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

import com.uei.control.Device;
import com.uei.control.IRAction;

public class ControlProxy {

    /**
     * May be null, in which case every method skips the transaction and returns its default.
     */
    private IBinder binder;

    public ControlProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    /**
     * Returns the devices decoded with Device.CREATOR, or null when the binder is null or the call
     * or decoding throws.
     */
    public Device[] getDevices() {
        Device[] deviceArr = null;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        if (this.binder != null) {
            try {
                // The token must come first in the request, because a receiver that enforces the
                // interface reads it before any argument.
                obtain.writeInterfaceToken("com.uei.control.IControl");
                // Flags of 0 make the call synchronous, so it blocks until the service writes the
                // reply.
                this.binder.transact(8, obtain, obtain2, 0);
                // Rethrows an exception the service wrote into the reply; it lands in the catch
                // below, so the caller sees only the default.
                obtain2.readException();
                // Reads a length, then each element behind a presence flag, so the array can hold
                // null entries.
                deviceArr = obtain2.createTypedArray(Device.CREATOR);
            } catch (Exception e) {
                e.printStackTrace();
                android.util.Log.e("UEI.SmartControl", "IControl.getDevices error: " + e.toString());
            } finally {
                // Both parcels come from a shared pool and go back to it here, whether or not the
                // call failed.
                obtain2.recycle();
                obtain.recycle();
            }
        }
        return deviceArr;
    }

    /**
     * Returns the service's reply int, or 1 if the binder is null or the call fails.
     */
    public int getLastResultCode() {
        int i = 1;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        if (this.binder != null) {
            try {
                obtain.writeInterfaceToken("com.uei.control.IControl");
                this.binder.transact(13, obtain, obtain2, 0);
                obtain2.readException();
                i = obtain2.readInt();
            } catch (Exception e) {
                e.printStackTrace();
                android.util.Log.e("UEI.SmartControl", "IControl.getLastResultcode error: " + e.toString());
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        }
        return i;
    }

    /**
     * Writes the callback's binder into the request; a null callback sends a null binder rather
     * than skipping the transaction.
     */
    public void registerCallback(ControlCallback controlCallback) {
        IBinder iBinder = null;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        if (this.binder != null) {
            try {
                obtain.writeInterfaceToken("com.uei.control.IControl");
                if (controlCallback != null) {
                    iBinder = controlCallback.asBinder();
                }
                obtain.writeStrongBinder(iBinder);
                this.binder.transact(11, obtain, obtain2, 0);
                obtain2.readException();
            } catch (Exception e) {
                e.printStackTrace();
                android.util.Log.e("UEI.SmartControl", "IControl.registerCallback error: " + e.toString());
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        }
    }

    /**
     * Sends one action and returns the reply int, or 1 when no reply could be read.
     */
    public int sendIR(IRAction iRAction) {
        int i = 1;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        if (this.binder != null) {
            try {
                obtain.writeInterfaceToken("com.uei.control.IControl");
                // A 1 or 0 flag comes before the action so the receiver knows whether a parcelable
                // follows; a null action is sent as the bare 0.
                if (iRAction != null) {
                    obtain.writeInt(1);
                    iRAction.writeToParcel(obtain, 0);
                } else {
                    obtain.writeInt(0);
                }
                this.binder.transact(1, obtain, obtain2, 0);
                obtain2.readException();
                i = obtain2.readInt();
            } catch (Exception e) {
                e.printStackTrace();
                android.util.Log.e("UEI.SmartControl", "IControl.sendIR error: " + e.toString());
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        }
        return i;
    }

    /**
     * Sends a device id and an int array in place of a parcelable action; returns the reply int,
     * or 1 on failure.
     */
    public int sendIRWithParams(int deviceId, int[] params) {
        int i = 1;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        if (this.binder != null) {
            try {
                obtain.writeInterfaceToken("com.uei.control.IControl");
                obtain.writeInt(deviceId);
                // Writes the array length, then its elements; a null array is sent as length -1.
                obtain.writeIntArray(params);
                this.binder.transact(16, obtain, obtain2, 0);
                obtain2.readException();
                i = obtain2.readInt();
            } catch (Exception e) {
                e.printStackTrace();
                android.util.Log.e("UEI.SmartControl", "IControl.sendIR error: " + e.toString());
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        }
        return i;
    }

    public int stopIR() {
        int i = 1;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        if (this.binder != null) {
            try {
                obtain.writeInterfaceToken("com.uei.control.IControl");
                this.binder.transact(4, obtain, obtain2, 0);
                obtain2.readException();
                i = obtain2.readInt();
            } catch (Exception e) {
                e.printStackTrace();
                android.util.Log.e("UEI.SmartControl", "IControl.stopIR error: " + e.toString());
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        }
        return i;
    }

    public void unregisterCallback(ControlCallback controlCallback) {
        IBinder iBinder = null;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        if (this.binder != null) {
            try {
                obtain.writeInterfaceToken("com.uei.control.IControl");
                if (controlCallback != null) {
                    iBinder = controlCallback.asBinder();
                }
                obtain.writeStrongBinder(iBinder);
                this.binder.transact(12, obtain, obtain2, 0);
                obtain2.readException();
            } catch (Exception e) {
                e.printStackTrace();
                android.util.Log.e("UEI.SmartControl", "IControl.unregisterCallback error: " + e.toString());
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        }
    }
}
