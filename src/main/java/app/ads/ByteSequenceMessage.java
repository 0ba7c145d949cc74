/*
 * Interface extending ByteSequence without declaring any further methods.
 */
package app.ads;

public interface ByteSequenceMessage extends ByteSequence {
}
