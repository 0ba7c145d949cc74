/*
 * Serves TtfReader's byte reads from an in-memory array, with a read position that can be moved.
 */
package font;

import java.io.IOException;

public class ByteArrayReader extends TtfReader {

    private final byte[] data;

    private int pos = 0;

    public ByteArrayReader(final byte[] data) {
        this.data = data;
    }

    @Override
    public int readUnsignedByte() {
        if (pos >= data.length) {
            return -1;
        }
        byte unsignedByte = data[pos++];
        // Maps the signed byte to 0..255, e.g. -1 becomes 255; -1 is returned only at the end of
        // the data.
        return (unsignedByte + 256) % 256;
    }

    @Override
    public int read(final byte[] data, final int offset, final int length) {
        if (pos >= this.data.length) {
            return -1;
        }
        int remaining = this.data.length - pos;
        // Copies at most what is left, so a short read is possible; TtfReader.readBytes loops
        // until its buffer is filled.
        int readLen = Math.min(length, remaining);
        System.arraycopy(this.data, pos, data, offset, readLen);
        pos += readLen;
        return readLen;
    }

    /**
     * @return The current seek position.
     */
    public int getPosition() {
        return pos;
    }

    /**
     * @param position The new current seek position.
     */
    public void setPosition(final long position) throws IOException {
        // The end position itself is rejected, so seeking to data.length fails.
        if (position < 0 || position >= data.length) {
            throw new IOException("Illegal seek position: " + position);
        }
        pos = (int) position;
    }
}
