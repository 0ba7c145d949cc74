/*
 * Callback receiving a name paired with a MetadataValue through onValue.
 */
package listeners2;

import values.MetadataValue;

public interface ValueListener {

    void onValue(String name, MetadataValue value);
}
