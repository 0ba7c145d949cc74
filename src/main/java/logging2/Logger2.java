/*
 * Forwards verbose, debug, info and warn messages to a LogSink, but only while the enabled flag is
 * set, which starts false. A shared instance is created lazily with double-checked locking, and
 * each format variant builds its text with Locale.ENGLISH only after the flag check, so nothing is
 * formatted while logging is off.
 */
package logging2;

import java.util.Locale;

public class Logger2 {

    /**
     * volatile makes the double-checked locking publish a fully built instance to threads that
     * read it without locking.
     */
    private volatile static Logger2 instance;
    /**
     * Starts false, so every call is ignored until setEnabled(true) is called on this instance.
     */
    private boolean enabled = false;

    private final LogSink delegate;

    // region Constructor
    public Logger2(LogSink delegate) {
        // A null delegate falls back to LogSink.defaultInstance(), so delegate is never null after
        // construction.
        this.delegate = delegate != null ? delegate : LogSink.defaultInstance();
    }

    private Logger2() { this(null); }

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating a Logger2.
     */
    public static Logger2 getInstance() {
        if (instance == null) {
            synchronized (Logger2.class) {
                if (instance == null) {
                    instance = new Logger2();
                }
            }
        }
        return instance;
    }

    // endregion

    // region Methods
    public void verbose(String message) {
        if (enabled) delegate.verbose(message);
    }

    public void verboseFormat(String message, Object... parameters) {
        // Locale.ENGLISH fixes number formatting regardless of device settings, so "%.2f" with 1.5
        // gives "1.50", never "1,50".
        if (enabled) delegate.verbose(String.format(Locale.ENGLISH, message, parameters));
    }

    public void debug(String message) {
        if (enabled) delegate.debug(message);
    }

    public void debugFormat(String message, Object... parameters) {
        // Formatting is skipped while disabled, so the format string and arguments cost nothing
        // and a bad format cannot throw.
        if (enabled) delegate.debug(String.format(Locale.ENGLISH, message, parameters));
    }

    public void info(String message) {
        if (enabled) delegate.info(message);
    }

    public void infoFormat(String message, Object... parameters) {
        if (enabled) delegate.info(String.format(Locale.ENGLISH, message, parameters));
    }

    // endregion

    // region Properties

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        // Changes only this instance; a Logger2 built with its own delegate has a separate flag
        // from the shared instance.
        this.enabled = enabled;
    }

    // endregion

    public void warn(String s) {
        if (enabled) delegate.warn(s);
    }

    public void warnFormat(String s, Object... parameters) {
        // Follows the same rule as the other format variants: check the flag first, then format
        // with Locale.ENGLISH and forward to the sink's warn.
        if (enabled) delegate.warn(String.format(Locale.ENGLISH, s, parameters));
    }

}
