/*
 * Makes skip() keep going until the requested count is skipped or the stream ends, instead of
 * stopping at the first short skip.
 */
package io.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SkipFullyInputStream extends FilterInputStream {
    public SkipFullyInputStream(InputStream in) {
        super(in);
    }

    /**
     * When the inner skip returns 0, one byte is read to tell a stall from end of stream. Example:
     * n=10, inner skip gives 4, then 0; the read byte makes it 5, and the loop continues. A result
     * below n means end of stream, and n of 0 or less returns 0.
     */
    @Override
    public long skip(long n) throws IOException {
        long skipped = 0;

        while(skipped < n) {
            long skipSingle = in.skip(n-skipped);
            if(0 == skipSingle) {
                if(read() >= 0)
                    skipSingle++;
                else
                    return skipped;
            }

            skipped += skipSingle;
        }

        return skipped;
    }
}
