// Stand-in for com.obd.infrared (the AndroidInfraRed library, not served by a registry), written from
// its detectors in src/main/java/infrared: what a detector is handed.
package com.obd.infrared.detection;

import android.content.Context;

public class TransmitCheck {
    public static class Request {
        public final Context context;

        public Request(Context context) {
            this.context = context;
        }
    }
}
