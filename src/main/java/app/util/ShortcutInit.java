package app.util;

public abstract class ShortcutInit {

    public static void reset() {
    }
}
