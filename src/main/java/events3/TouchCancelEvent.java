/*
 * Holds one cancelled touch point and serializes it in the same field order as the other touch
 * events. The constructor fixes the pointer id, coordinates and pressed flag; serialize joins them
 * after the timestamp prefix and the TouchCancel ordinal.
 */
package events3;

import com.microsoft.clarity.models.ingest.EventType;
import com.microsoft.clarity.models.observers.h_2;

public final class TouchCancelEvent extends BaseEvent {
    private final int pointerId;
    private final float x;
    private final float y;
    private final boolean pressed;
    private final EventType eventType;

    /**
     * pressedTime goes to BaseEvent as its delay value, and the same name is reused by serialize
     * for the timestamp offset.
     */
    public TouchCancelEvent(long pressedTime, h_2 screen, int pointerId, float x, float y, boolean pressed) {
        super(pressedTime, screen);
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
        this.pressed = pressed;
        eventType = EventType.TouchCancel;
    }

    @Override
    public EventType getEventType() {
        return eventType;
    }

    @Override
    public String serialize(long pressedTime) {
        // A literal 0 always follows the ordinal, and pressed is written as a quoted word; x=10.6,
        // y=3.2, pointerId=1, pressed=false ends with ",0,11,3,1,\"false\"]".
        return "["
                + super.timestampPrefix(pressedTime) + ","
                + getEventType().getCustomOrdinal() + ",0,"
                + StrictMath.round(x) + "," + StrictMath.round(y) + ","
                + pointerId + ",\"" + pressed + "\""
                + "]";
    }

    @Override
    public String toString() {
        // Zero is passed as the offset, so the printed timestamp comes straight from BaseEvent
        // with nothing subtracted or added here.
        return serialize(0);
    }
}
