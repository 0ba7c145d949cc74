/*
 * Declares an empty abstract subtype of AppForegroundState that adds no members.
 */
package tv.model;

public abstract class DerivedComponent extends AppForegroundState {
}
