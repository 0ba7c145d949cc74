/*
 * Declares one callback method taking a string payload and an i_2 value.
 */
package callback;

import androidx.work.i_2;

public interface Callback {
    void onResult(String payload, i_2 repo);
}
