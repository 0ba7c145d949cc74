/*
 * Marker interface that extends BaseEventListener and adds no members of its own.
 */
package events2;

public interface SessionEventListener extends BaseEventListener {
}
