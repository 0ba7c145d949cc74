/*
 * Holds one SharedState instance created once at class initialization.
 */
package app.ads;

public abstract class DefaultsHolderJ {
    public static final SharedState defaultInstance = new SharedState();
}
