/*
 * Marker binder interface for callbacks passed to the control proxy's register methods.
 */
package remote.control;

import android.os.IInterface;

public interface ControlCallback extends IInterface {
}
