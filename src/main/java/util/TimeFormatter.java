package util;

import java.util.Collection;
import java.util.Locale;

/** Times for the players and lists: milliseconds as m:ss (h:mm:ss past an hour). */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%d:%02d", minutes, secs);
    }

    public static String formatTime(long millis) {
        return format(millis);
    }

    public static String formatDuration(long millis) {
        return format(millis);
    }

    /** The value, or a NullPointerException with the message when it is null. */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    /** The start of a selection clause, to which the column and operator are appended. */
    public static String builderOf(String start) {
        return start;
    }

    /** Set and not empty. */
    public static boolean isValid(Object value) {
        if (value instanceof Collection) return !((Collection<?>) value).isEmpty();
        if (value instanceof CharSequence) return ((CharSequence) value).length() > 0;
        if (value instanceof Object[]) return ((Object[]) value).length > 0;
        return value != null;
    }
}
