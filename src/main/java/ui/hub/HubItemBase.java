/*
 * Declares an empty abstract class with no members.
 */
package ui.hub;

public abstract class HubItemBase {}
