// Stand-in for the Android TV remote client (not available): the TV a session talks to.
package com.ixsavo.control.universal.forall.tv.smarttv.tv_android.sample.client;

public class Device {
    private final String name;
    private final String host;

    public Device(String name, String host) {
        this.name = name;
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    @Override
    public String toString() {
        return name + " (" + host + ")";
    }
}
