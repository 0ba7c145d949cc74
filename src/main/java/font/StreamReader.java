/*
 * Serves TtfReader's byte reads from a RandomAccessData stream, passing reads, position queries
 * and seeks to it.
 */
package font;

import java.io.IOException;

import stream.RandomAccessData;

public class StreamReader extends TtfReader {

    private final RandomAccessData stream;

    public StreamReader(RandomAccessData stream) {
        this.stream = stream;
    }

    @Override
    public int readUnsignedByte() throws IOException {
        return stream.read();
    }

    @Override
    public int read(final byte[] data, final int offset, final int length)
        throws IOException {
        this.stream.readFully(data, offset, length, false);
        // Reports the whole requested length as read once readFully returns.
        return length;
    }

    /**
     * @return The current seek position.
     */
    public int getPosition() {
        return stream.getPosition();
    }

    /**
     * @param position The new current seek position.
     */
    public void setPosition(final long position)
        throws IOException {
        // toIntExact throws ArithmeticException for positions beyond int range.
        stream.seek(Math.toIntExact(position), false);
    }
}
