package events;

/** Posted when the user drops the cast device from the hub's connect button. */
public final class DisconnectEvent {
    public final String source;

    public DisconnectEvent(String source) {
        this.source = source;
    }
}
