/*
 * Declares an empty abstract base type with no members or behavior.
 */
package tv.base;

public abstract class BaseComponent {
}
