/*
 * Pairs a device uuid with a channel name, both required to be non-empty. Equality and hashCode
 * use exactly these two strings, so two keys built from the same pair match in the pending map and
 * in the queue.
 */
package app.device.verify;

import common.StringUtil;

public class DeviceChannelKey {
    private String uuid;
    private String channel;

    public DeviceChannelKey(String uuid, String channel) {
        assign(uuid, channel);
    }

    private void assign(String uuid, String channel) {
        if (StringUtil.isNullOrEmpty(uuid)) {
            throw new IllegalArgumentException("Input uuid is null");
        } else if (StringUtil.isNullOrEmpty(channel)) {
            throw new IllegalArgumentException("Input channel is null");
        } else {
            this.uuid = uuid;
            this.channel = channel;
        }
    }

    public String getChannel() {
        return channel;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean equals(Object obj) {
        if (obj instanceof DeviceChannelKey) {
            DeviceChannelKey deviceChannelKey = (DeviceChannelKey) obj;
            if (uuid.equals(deviceChannelKey.getUuid()) && channel.equals(deviceChannelKey.getChannel())) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // Example: a uuid hash of 5 and a channel hash of 3 give 5 * 97 + 3 = 488; int overflow
        // just wraps.
        return (uuid.hashCode() * 97) + channel.hashCode();
    }
}
