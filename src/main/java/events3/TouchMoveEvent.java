/*
 * Holds one sample of a moving touch point and serializes it as a bracketed, comma-separated
 * record. The constructor fixes all values, and serialize writes them after the timestamp prefix
 * and the TouchMove ordinal, in the shared touch layout.
 */
package events3;

import com.microsoft.clarity.models.ingest.EventType;
import com.microsoft.clarity.models.observers.h_2;

public final class TouchMoveEvent extends BaseEvent {
    private final int pointerId;
    private final float x;
    private final float y;
    private final boolean pressed;
    private final EventType eventType;

    /**
     * pressedTime becomes BaseEvent's delay value; pointerId, x, y and pressed are stored
     * unchanged for serialize.
     */
    public TouchMoveEvent(long pressedTime, h_2 screen, int pointerId, float x, float y, boolean pressed) {
        super(pressedTime, screen);
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
        this.pressed = pressed;
        eventType = EventType.TouchMove;
    }

    @Override
    public EventType getEventType() {
        return eventType;
    }

    @Override
    public String serialize(long pressedTime) {
        // After the ordinal comes a constant 0, then x and y rounded half up, the pointer id, and
        // pressed quoted; x=-2.5 rounds to -2, not -3.
        return "["
                + super.timestampPrefix(pressedTime) + ","
                + getEventType().getCustomOrdinal() + ",0,"
                + StrictMath.round(x) + "," + StrictMath.round(y) + ","
                + pointerId + ",\"" + pressed + "\""
                + "]";

    }

    @Override
    public String toString() {
        // Uses zero as the offset so the string holds the same fields serialize would emit for the
        // event.
        return serialize(0);
    }
}
