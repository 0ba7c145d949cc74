/*
 * Wraps another input stream and sends every read, skip, mark, reset and close call straight to
 * it. Only available() differs: it always reports the fixed count given to the constructor and
 * never asks the wrapped stream. That count is set once and does not change as bytes are read.
 */
package io.stream;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends InputStream implements AutoCloseable{
    private final InputStream wrapped;
    private final int limit;

    public LimitedInputStream(InputStream in, int N) {
        wrapped = in;
        limit = N;
    }

    /**
     * Returns the constructor's count on every call, however many bytes have already been read.
     */
    @Override
    public int available() {
        return limit;
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public void mark(int readlimit) {
        wrapped.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read() throws IOException {
        return wrapped.read();
    }

    @Override
    public void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long n) throws IOException {
        return wrapped.skip(n);
    }

    /**
     * Overridden so that the array read goes to the wrapped stream's own read(byte[]) rather than
     * through InputStream's default path.
     */
    @Override
    public int read(byte[] b) throws IOException {
        return wrapped.read(b);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return wrapped.read(b, off, len);
    }
}
