/*
 * Callback contract that receives events of its nested, member-less Event type.
 */
package app.callback;

public interface ClipListener {
    public void dispatch(Event event);
    interface Event {}
}
