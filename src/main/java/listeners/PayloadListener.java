/*
 * Listener that receives PayloadData objects and inherits the error callback from ErrorListener.
 */
package listeners;

import ng.PayloadData;

public interface PayloadListener extends ErrorListener {
    void onPayload(PayloadData data);
}
