package events;

/** The position of what the device plays, in milliseconds, as it is polled. */
public final class PositionEvent {
    public final long position;

    public PositionEvent(long position) {
        this.position = position;
    }
}
