/*
 * Holds one recorded screen resize and serializes it as a bracketed, comma-separated record: the
 * timestamp prefix from BaseEvent, the Resize type's custom ordinal, then width and height. Every
 * field is fixed at construction.
 */
package events3;

import com.microsoft.clarity.models.ingest.EventType;
import com.microsoft.clarity.models.observers.h_2;

public final class ResizeEvent extends BaseEvent {
    private final int width;
    private final int height;
    private final EventType eventType;

    public ResizeEvent(long delay, h_2 screen, int width, int height) {
        super(delay, screen);
        this.width = width;
        this.height = height;
        eventType = EventType.Resize;
    }

    @Override
    public EventType getEventType() {
        return eventType;
    }

    @Override
    public String serialize(long delay) {
        // Width and height are ints, so they print unchanged; a 1080 by 2340 resize ends with
        // ",1080,2340]".
        return "["
                + super.timestampPrefix(delay) + ","
                + getEventType().getCustomOrdinal() + ","
                + width + ","
                + height
                + "]";

    }
}
