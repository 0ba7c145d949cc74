/*
 * Declares nothing of its own; all its members come from MathUtilsBase.
 */
package app.ranges;

public abstract class MathUtils extends MathUtilsBase {
}
