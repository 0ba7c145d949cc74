package com.ixsavo.control.universal.forall.tv.aaKhichdi.unknown;

/** One of the maker's other apps, as the re-engagement notifications show it (name and package). */
public class AdModel {
    private String name;
    private String package_name;

    public String getName() {
        return name;
    }

    public String getPackage_name() {
        return package_name;
    }
}
