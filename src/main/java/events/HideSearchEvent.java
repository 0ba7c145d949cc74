package events;

/** Asks the cast hub to close its search bar. */
public final class HideSearchEvent {
}
