/*
 * Interface extending BaseMessage without declaring any further methods.
 */
package app.ads;

public interface ExtendedMessageZ6 extends BaseMessage {
}
