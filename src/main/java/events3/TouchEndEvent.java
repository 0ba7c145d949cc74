/*
 * Holds one touch release at a screen point and serializes it as a bracketed record. The layout
 * matches the other touch events: timestamp prefix, TouchEnd ordinal, a fixed 0, rounded x and y,
 * pointer id, then the pressed flag in quotes.
 */
package events3;

import com.microsoft.clarity.models.ingest.EventType;
import com.microsoft.clarity.models.observers.h_2;

public final class TouchEndEvent extends BaseEvent {
    private final int pointerId;
    private final float x;
    private final float y;
    private final boolean pressed;
    private final EventType eventType;

    /**
     * releaseTime is handed to BaseEvent unchanged; the pointer id, coordinates and pressed flag
     * are stored as given.
     */
    public TouchEndEvent(long releaseTime, h_2 screen, int pointerId, float x, float y, boolean pressed) {
        super(releaseTime, screen);
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
        this.pressed = pressed;
        eventType = EventType.TouchEnd;
    }

    @Override
    public EventType getEventType() {
        return eventType;
    }

    @Override
    public String serialize(long releaseTime) {
        // Coordinates are rounded half up before printing, so x=99.5 and y=0.49 appear as 100 and
        // 0, followed by the pointer id and "true" or "false" in quotes.
        return "["
                + super.timestampPrefix(releaseTime) + ","
                + getEventType().getCustomOrdinal() + ",0,"
                + StrictMath.round(x) + "," + StrictMath.round(y) + ","
                + pointerId + ",\"" + pressed + "\""
                + "]";
    }

    @Override
    public String toString() {
        // Reuses serialize with a zero offset, so debugging output matches the recorded format
        // exactly.
        return serialize(0);
    }
}
