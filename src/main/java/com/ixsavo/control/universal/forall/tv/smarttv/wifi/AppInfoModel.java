/*
 * Carries one app entry's id, name and icon address. Equality and hash code both use all three
 * values, so two entries match only when id, name and icon are all equal, with null matching null.
 * This lets entries serve as keys or members in hash-based collections.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.wifi;

import java.util.Objects;

public class AppInfoModel {

    String id;
    String name;
    String icon;

    public AppInfoModel(String id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public String getIconUrl() {
        return icon;
    }

    public String getAppId() { return id; }

    public String getAppName() { return name; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test also returns false for null. It accepts subclasses, so a subclass
        // instance can equal a plain one.
        if (!(o instanceof AppInfoModel)) return false;
        AppInfoModel that = (AppInfoModel) o;
        return Objects.equals(getAppId(), that.getAppId()) &&
                Objects.equals(getAppName(), that.getAppName()) &&
                Objects.equals(getIconUrl(), that.getIconUrl());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getAppId(), getAppName(), getIconUrl());
    }

    @Override
    public String toString() {
        return "AppInfoModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
