/*
 * Offers three static entry points; init and prepare only call reset, which does nothing.
 */
package app.util;

public abstract class ShortcutInit {

    public static void reset() {
    }

    public static void init() {
        reset();
    }

    public static void prepare() {
        reset();
    }
}
