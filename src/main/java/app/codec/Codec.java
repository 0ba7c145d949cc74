/*
 * Contract for turning a string into bytes, tagged with a version number.
 */
package app.codec;

public interface Codec {
    public int getVersion();
    public byte[] decode(String data);
}
