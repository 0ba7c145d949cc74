/*
 * Holds one recorded double-click at a screen point and turns it into a bracketed, comma-separated
 * record. The constructor fixes every field, and serialize combines the inherited timestamp prefix
 * with the event type's custom ordinal, the pointer id and the rounded coordinates.
 */
package events3;

import com.microsoft.clarity.models.ingest.EventType;
import com.microsoft.clarity.models.observers.h_2;

public final class DoubleClickEvent extends BaseEvent {
    private final int pointerId;
    private final float x;
    private final float y;
    private final EventType eventType;

    /**
     * The parameters map by position: dx becomes pointerId, dy becomes x and dt becomes y; delay
     * and screen go to BaseEvent.
     */
    public DoubleClickEvent(long delay, h_2 screen, int dx, float dy, float dt) {
        super(delay, screen);
        pointerId = dx;
        x = dy;
        y = dt;
        eventType = EventType.DoubleClick;
    }

    @Override
    public EventType getEventType() {
        return eventType;
    }

    @Override
    public String serialize(long dx) {
        return "["
            + super.timestampPrefix(dx) + ","
            + getEventType().getCustomOrdinal() + ","
            + pointerId + ","
            + StrictMath.round(x) + "," + StrictMath.round(y)
            + "]";

    }

    @Override
    public String toString() {
        // Passing 0 uses a zero offset for the timestamp, so the text does not depend on any
        // session start.
        return serialize(0);
    }
}
