/*
 * Holds one visibility change as a state string and serializes it after the timestamp prefix and
 * the Visibility ordinal. Unlike the final touch events, this class can be subclassed, and
 * getState exposes the stored value.
 */
package events3;

import com.microsoft.clarity.models.ingest.EventType;
import com.microsoft.clarity.models.observers.h_2;

public class VisibilityEvent extends BaseEvent {
    private final String state;
    private final EventType eventType;

    public VisibilityEvent(long delay, h_2 screen, String state) {
        super(delay, screen);
        this.state = state;
        eventType = EventType.Visibility;
    }

    @Override
    public EventType getEventType() {
        return eventType;
    }

    @Override
    public String serialize(long delay) {
        // The state is inserted verbatim between double quotes, so state "visible" gives a record
        // ending with ",\"visible\"]".
        return "["
            + super.timestampPrefix(delay) + ","
            + getEventType().getCustomOrdinal() + ","
            + "\"" + state + "\""
            + "]";

    }

    public String getState() {
        return state;
    }
}
