// Stand-in for com.obd.infrared (the AndroidInfraRed library, not served by a registry), written from
// its detectors in src/main/java/infrared: the makers whose phones carry their own IR hardware.
package com.obd.infrared.detection;

import android.os.Build;

public class Capabilities {
    public static boolean isLgSupported() {
        return "LGE".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isBleSupported() {
        return "LeMobile".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
