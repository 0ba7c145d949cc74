/*
 * Holds one touch-down at a screen point and serializes it in the shared touch record layout.
 * Values are fixed at construction and written after the timestamp prefix and the TouchStart
 * ordinal.
 */
package events3;

import com.microsoft.clarity.models.ingest.EventType;
import com.microsoft.clarity.models.observers.h_2;

public final class TouchStartEvent extends BaseEvent {
    private final int pointerId;
    private final float x;
    private final float y;
    private final boolean pressed;
    private final EventType eventType;

    /**
     * Parameters map by position: dx to pointerId, dy to x, dt to y and dz to pressed.
     */
    public TouchStartEvent(long delay, h_2 screen, int dx, float dy, float dt, boolean dz) {
        super(delay, screen);
        this.pointerId = dx;
        this.x = dy;
        this.y = dt;
        this.pressed = dz;
        eventType = EventType.TouchStart;
    }

    @Override
    public EventType getEventType() {
        return eventType;
    }

    @Override
    public String serialize(long dx) {
        // The fields match the other touch events, so x=5.4, y=7.6, pointerId=0, pressed=true ends
        // with ",0,5,8,0,\"true\"]".
        return "["
            + super.timestampPrefix(dx ) + ","
            + getEventType().getCustomOrdinal() + ",0,"
            + StrictMath.round(x) + "," + StrictMath.round(y) + ","
            + pointerId + ",\"" + pressed + "\""
            + "]";
    }

    @Override
    public String toString() {
        // A zero offset is passed, so this text is the event's serialized form.
        return serialize(0);
    }
}
