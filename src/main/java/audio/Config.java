/*
 * Declares an empty abstract class with no fields or methods.
 */
package audio;

public abstract class Config {
}
