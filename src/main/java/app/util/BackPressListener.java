package app.util;

/** The home-key callback (ActionCallback) under the name some callers give it. */
public interface BackPressListener extends ActionCallback {
}
