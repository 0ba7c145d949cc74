package font;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Big-endian reader for TrueType data: subclasses supply only single-byte and bulk reads, and
 * every multi-byte value here is built from those.
 */
public abstract class TtfReader {

    /**
     * Must return the next byte as 0 to 255, or a negative value at end of data, which the readers
     * below turn into an EOFException.
     */
    public abstract int readUnsignedByte()
        throws IOException;

    /**
     * Returns the count of bytes copied, or -1 at end of data; it may copy fewer than length,
     * which readBytes loops over.
     */
    public abstract int read(final byte[] data, final int offset, final int length)
        throws IOException;

    /**
     * Read a 16.16 fixed-point value.
     *
     * @return the value as a float
     * @throws java.io.IOException if the data could not be read
     */
    public float readFixed()
        throws IOException {
        // Java evaluates the left operand first, so the signed high word is read before the
        // fraction word: bytes 00 01 80 00 give 1 + 32768 / 65536 = 1.5.
        return readShort() + readUShort() / (float) 65536;
    }

    /**
     * Read a signed 16-bit value.
     *
     * @return a signed 16-bit value
     */
    public short readShort()
        throws IOException {
        final int ch1 = readUnsignedByte();
        final int ch2 = readUnsignedByte();
        // The OR of two bytes is negative only if either read returned a negative value, so one
        // test covers both.
        if ((ch1 | ch2) < 0) {
            throw new EOFException();
        }
        // The cast keeps the sign: bytes FF FE give 65534, which becomes -2.
        return (short) ((ch1 << 8) + ch2);
    }

    /**
     * Read an ISO-8859-1 string of the given length: see {@link #readString(int, Charset)}.
     *
     * @param length the length in bytes of the string to read
     * @return the decoded string
     * @throws java.io.IOException if the data could not be read
     */
    public String readString(int length)
        throws IOException {
        return readString(length, StandardCharsets.ISO_8859_1);
    }

    /**
     * Read a string of the given length, decoded according to the given {@link java.nio.charset.Charset}.
     *
     * @param length  the length in bytes of the string to read
     * @param charset the character set used to decode the string
     * @return the decoded string
     * @throws java.io.IOException if the data could not be read
     */
    public String readString(final int length, final Charset charset)
        throws IOException {
        return new String(readBytes(length), charset);
    }

    /**
     * Read a fixed number of bytes from the stream.
     *
     * @param length The length of the bytes array to read.
     * @return the read byte array
     */
    public byte[] readBytes(final int length)
        throws IOException {
        final byte[] readBuffer = new byte[length];

        int count = 0;
        // A single read may return fewer bytes than asked, so keep reading until the buffer is
        // full or data ends.
        while (count < readBuffer.length) {
            final int readCount = read(readBuffer, count, (readBuffer.length - count));
            if (readCount == -1) {
                break;
            }
            count += readCount;
        }
        // Running out of data is an error; a shorter array is never returned.
        if (count != readBuffer.length) {
            throw new IOException("Unexpected end of TTF stream reached");
        }
        return readBuffer;
    }

    /**
     * Read an array of unsigned bytes from the stream: see {@link #readUnsignedByte}.
     *
     * @param length the length of the array to read.
     * @return the read array.
     */
    public int[] readUnsignedByteArray(final int length)
        throws IOException {
        final int[] array = new int[length];
        for (int i = 0; i < length; i++) {
            array[i] = readUnsignedByte();
        }
        return array;
    }

    /**
     * Read an unsigned 32-bit value.
     *
     * @return an unsigned 32-bit value
     * @throws java.io.IOException if the data could not be read
     */
    public long readUInt32()
        throws IOException {
        final long ch1 = readUnsignedByte();
        final long ch2 = readUnsignedByte();
        final long ch3 = readUnsignedByte();
        final long ch4 = readUnsignedByte();
        if (ch4 < 0) {
            throw new EOFException();
        }
        // Built in long so ch1 << 24 cannot turn negative: bytes FF FF FF FF give 4294967295.
        return (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + ch4;
    }

    /**
     * Read an unsigned 16-bit value.
     *
     * @return an unsigned 16-bit value
     * @throws java.io.IOException if the data could not be read
     */
    public int readUShort()
        throws IOException {
        final int ch1 = readUnsignedByte();
        final int ch2 = readUnsignedByte();
        if ((ch1 | ch2) < 0) {
            throw new EOFException();
        }
        // Never negative: bytes 00 0A give 10, FF FF give 65535.
        return (ch1 << 8) + ch2;
    }

    /**
     * Read an array of unsigned shorts from the stream: see {@link #readUShort}.
     *
     * @param length the number of shorts to read.
     * @return the read array.
     */
    public int[] readUShortArray(int length)
        throws IOException {
        int[] array = new int[length];
        for (int i = 0; i < length; i++) {
            array[i] = readUShort();
        }
        return array;
    }
}
