/*
 * Callback contract for reporting an exception together with its ErrorType classification.
 */
package listeners;

import com.microsoft.clarity.models.telemetry.ErrorType;

public interface ErrorListener {
    void onError(Exception e, ErrorType type);
}
