// Stand-in for ConnectSDK (com.connectsdk, not served): an app on the device, known by its id.
package com.connectsdk.core;

import java.util.Objects;

public class AppInfo {
    private String id;

    public AppInfo() {
    }

    public AppInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppInfo && Objects.equals(id, ((AppInfo) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
