package app.util;

/** The one-click-a-second listener (OnClickCallback) under the name some callers give it. */
public abstract class DebouncedClickListener extends OnClickCallback {
}
