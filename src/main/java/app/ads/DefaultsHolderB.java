/*
 * Holds one SharedValue instance created once at class initialization.
 */
package app.ads;

public abstract class DefaultsHolderB {
	public static final SharedValue defaultInstance = new SharedValue();
}
