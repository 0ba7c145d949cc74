package app.util;

/**
 * Declares an empty abstract class, with no members or behaviour at all.
 */
public abstract class BaseHelperTwo {
}
