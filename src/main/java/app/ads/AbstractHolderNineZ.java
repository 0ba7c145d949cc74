/*
 * Declares an abstract class with no members that cannot be instantiated.
 */
package app.ads;

public abstract class AbstractHolderNineZ {
}
