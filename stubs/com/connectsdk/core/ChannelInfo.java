// Stand-in for ConnectSDK (com.connectsdk, not served): a TV channel as the device lists it.
package com.connectsdk.core;

import org.json.JSONObject;

import java.util.Objects;

public class ChannelInfo {
    private final String id;
    private final String name;
    private final String number;
    private final int majorNumber;
    private final int minorNumber;

    public ChannelInfo(String id, String name, String number, int majorNumber, int minorNumber) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.majorNumber = majorNumber;
        this.minorNumber = minorNumber;
    }

    /** A channel from the device's JSON: channelId, channelName, channelNumber, majorNumber, minorNumber. */
    public static ChannelInfo fromJson(JSONObject json) {
        return new ChannelInfo(json.optString("channelId"), json.optString("channelName"),
                json.optString("channelNumber"), json.optInt("majorNumber"), json.optInt("minorNumber"));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getMajorNumber() {
        return majorNumber;
    }

    public int getMinorNumber() {
        return minorNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChannelInfo)) {
            return false;
        }
        ChannelInfo other = (ChannelInfo) o;
        return Objects.equals(id, other.id) && Objects.equals(number, other.number);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, number);
    }
}
