/*
 * Provides a static reset method; calling it changes no state and returns immediately.
 */
package audio;

public abstract class FocusReset {
    public static void reset() {
    }
}
