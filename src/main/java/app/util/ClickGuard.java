package app.util;

/** The last-tap time (ClickThrottle) under the name some callers give it. */
public class ClickGuard extends ClickThrottle {
}
