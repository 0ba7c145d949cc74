package app.util;

/** The app state (AppState) under the name some callers give it. */
public abstract class AppGlobals extends AppState {
}
