/*
 * Holds one SharedRegistry instance created once at class initialization.
 */
package app.ads;

public abstract class DefaultsHolderP {
    public static final SharedRegistry defaultInstance = new SharedRegistry();
}
