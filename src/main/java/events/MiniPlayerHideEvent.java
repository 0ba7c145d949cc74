package events;

/** Asks the audio screen to hide its mini player. */
public final class MiniPlayerHideEvent {
}
