package app.util;

/** The app state (AppState) under the name some callers give it. */
public abstract class Share extends AppState {
}
