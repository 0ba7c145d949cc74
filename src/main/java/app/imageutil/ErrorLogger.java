/*
 * Writes formatted messages to Android's log under the image loader's tag, using two process-wide
 * switches: every call is dropped while loggingEnabled is false, and debug output is written only
 * after setDebugEnabled(true).
 */
package app.imageutil;

import android.util.Log;

public abstract class ErrorLogger {

    private static volatile boolean loggingEnabled = true;

    private static volatile boolean debugEnabled = false;

    public static void debug(String message, Object... args) {
        if (debugEnabled) {
            log(Log.DEBUG, null, message, args);
        }
    }

    public static void error(String message, Object... args) {
        log(Log.ERROR, null, message, args);
    }

    public static void logThrowable(Throwable th) {
        log(Log.ERROR, th, null);
    }

    public static void info(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    /**
     * Formats only when arguments are given, so a message holding a literal % with no args is
     * printed unchanged; a throwable's stack trace is appended on a new line, and the throwable's
     * own message is used when none was passed.
     */
    private static void log(int priority, Throwable throwable, String message, Object... args) {
        if (!loggingEnabled) {
            return;
        }
        if (args.length > 0) {
            message = String.format(message, args);
        }
        if (throwable != null) {
            if (message == null) {
                message = throwable.getMessage();
            }
            message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(throwable));
        }
        Log.println(priority, com.nostra13.universalimageloader.core.ImageLoader.TAG, message);
    }

    public static void warn(String message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    public static void setDebugEnabled(boolean debug) {
        debugEnabled = debug;
    }
}
