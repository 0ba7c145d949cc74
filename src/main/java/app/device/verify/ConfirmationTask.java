/*
 * Represents one pending recheck for a device uuid on a channel, kept in a DelayQueue ordered by
 * an absolute deadline in milliseconds. The deadline is the creation time plus interval times a
 * multiple. backoff builds a fresh task with the multiple doubled, measured from the moment it is
 * called, and returns null once the multiple would pass the limit of 4. With a 60000 ms interval
 * the multiples run 1, 2 and 4, giving waits of 60000, 120000 and 240000 ms before backoff yields
 * null.
 */
package app.device.verify;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

import common.StringUtil;

public class ConfirmationTask implements Delayed {
    private final String channel;
    private final long deadline;
    private final long interval;
    private final int multiple;
    private final String uuid;

    public ConfirmationTask(long interval, String uuid, String channel) {
        this(interval, 1, uuid, channel);
    }

    /**
     * The cap on the delay multiple; only 1, 2 and 4 are reached through the public constructor
     * and backoff.
     */
    private boolean isWithinLimit(int factor) {
        return factor <= 4;
    }

    /**
     * Orders tasks by deadline so the earliest one sorts first; comparing with any other Delayed
     * type throws UnsupportedOperationException.
     */
    public int compareTo(Delayed delayed) {
        if (delayed instanceof ConfirmationTask) {
            return Long.valueOf(deadline).compareTo(Long.valueOf(((ConfirmationTask) delayed).getDeadline()));
        }
        throw new UnsupportedOperationException();
    }

    public String getChannel() {
        return channel;
    }

    // Doubles the delay factor; null once the factor would exceed the limit.
    public ConfirmationTask backoff() {
        int factor = multiple * 2;
        if (!isWithinLimit(factor)) {
            return null;
        }
        return new ConfirmationTask(interval, factor, uuid, channel);
    }

    public long getDeadline() {
        return deadline;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Remaining time until the deadline in the requested unit; it turns zero or negative once the
     * deadline has passed, which is when a DelayQueue releases the task.
     */
    public long getDelay(TimeUnit timeUnit) {
        return timeUnit.convert(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * Both fields are non-empty after construction, so equals never runs on null here; a null
     * argument simply gives false.
     */
    public boolean matches(String uuid, String channel) {
        return this.uuid.equals(uuid) && this.channel.equals(channel);
    }

    /**
     * Checks run in the order interval, factor, uuid, channel, so the first failing check decides
     * the exception. An interval of 0 is accepted and gives a deadline of now.
     */
    ConfirmationTask(long interval, int factor, String uuid, String channel) {
        if (interval < 0) {
            throw new IllegalArgumentException("Invalid confirm interval, interval=" + interval);
        } else if (isWithinLimit(factor)) {
            if (StringUtil.isNullOrEmpty(uuid)) {
                throw new IllegalArgumentException("Invalid input uuid, uuid=" + uuid);
            } else if (StringUtil.isNullOrEmpty(channel)) {
                throw new IllegalArgumentException("Invalid input channel, channel=" + channel);
            } else {
                deadline = System.currentTimeMillis() + ((long) (factor * interval));
                this.multiple = factor;
                this.interval = interval;
                this.uuid = uuid;
                this.channel = channel;
            }
        } else {
            throw new IllegalArgumentException("Input multiply factor exceeds maximum allowed multiple factor, factor=" + factor);
        }
    }
}
