package events;

/** Posted when the audio screen changes its tab, so the song lists redraw their rows. */
public final class StringEvent {
    public final String value;

    public StringEvent(String value) {
        this.value = value;
    }
}
