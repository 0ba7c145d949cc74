/*
 * Stream helpers: closing that tolerates null and ignores errors, a buffered copy that reports
 * progress to a listener able to cancel it, and draining a stream to its end before closing it.
 * copyStream leaves both streams open for the caller.
 */
package app.imageutil;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class IoUtils {
    public static void closeSilently(Closeable closeable) {
        if (closeable != null)
            try {
                closeable.close();
            } catch (Exception e) {
                // ignore
            }
    }

    public static boolean copyStream(InputStream inputStream, OutputStream os, CopyListener listener, int bufferSize) throws IOException {
        int count = 0;
        int current = 0;
        // available() is only an estimate, used as the progress total; 512000 is used when it
        // reports nothing.
        int totalAvailable = inputStream.available();
        if (totalAvailable <= 0) {
            totalAvailable = 512000;
        }
        byte[] bytes = new byte[bufferSize];
        // The listener is asked once before any read, so it can cancel with 0 bytes copied; a
        // false return means cancelled, and true means end of input was reached after a flush.
        if (shouldStopCopy(listener, 0, totalAvailable)) {
            return false;
        }
        while (true) {
            count = inputStream.read(bytes, 0, bufferSize);
            if (count == -1) {
                os.flush();
                return true;
            }
            os.write(bytes, 0, count);
            current += count;
            if (shouldStopCopy(listener, current, totalAvailable)) {
                return false;
            }
        }
    }

    public static void drainAndClose(InputStream inputStream) {
        byte[] bytes = new byte[32768];
        try {
            while (true) {
                // Reads to end of stream in 32 KB chunks and discards the data; a read error ends
                // the loop, and the stream is still closed.
                if (inputStream.read(bytes, 0, 32768) == -1) {
                    break;
                }
            }
        } catch (IOException ioe) {
            // the stream is closed below
        } finally {
            closeSilently(inputStream);
        }
    }

    private static boolean shouldStopCopy(CopyListener copyListener, int current, int total) {
        // an interruption is ignored once 75% has been copied
        if (copyListener != null && !copyListener.onBytesCopied(current, total)) {
            // With a total of 1000, a cancel at 800 bytes gives 80 and is ignored; at 500 it gives
            // 50 and stops the copy.
            long percent = (long) (current * 100 / total);
            return percent < 75;
        }
        return false;
    }

    public interface CopyListener {

        /**
         * @param current Loaded bytes
         * @param total   Total bytes for loading
         * @return true - if copying should be continued; false - if copying should be interrupted (ignored after 75%)
         */
        boolean onBytesCopied(int current, int total);
    }
}
