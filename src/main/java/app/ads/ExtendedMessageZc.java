/*
 * Interface extending RootMessage without declaring any further methods.
 */
package app.ads;

public interface ExtendedMessageZc extends RootMessage {
}
