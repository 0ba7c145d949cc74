/*
 * Records when it was created and reports whether more than maxAgeMillis have gone by since then;
 * isExpired is synchronized because it can move that start time.
 */
package app.device.verify;

public class TimeoutTracker {
    private long lastSeen;
    private final long maxAgeMillis;

    public TimeoutTracker(long maxAgeMillis) {
        if (maxAgeMillis >= 0) {
            this.maxAgeMillis = maxAgeMillis;
            this.lastSeen = System.currentTimeMillis();
            return;
        }
        throw new IllegalArgumentException("Invalid timestamp=" + maxAgeMillis);
    }

    public synchronized boolean isExpired() {
        boolean z;
        long currentTimeMillis = System.currentTimeMillis();
        // A clock that went backwards resets the start time and counts as expired.
        if (currentTimeMillis - lastSeen < 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            lastSeen = currentTimeMillis;
        }
        // The comparison is strict. Example with maxAgeMillis 30000, created at 0: at 30000 it is
        // not expired, and at 30001 it is.
        return z || currentTimeMillis - lastSeen > maxAgeMillis;
    }
}
