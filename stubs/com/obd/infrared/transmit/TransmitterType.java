// Stand-in for com.obd.infrared (the AndroidInfraRed library, not served by a registry), written from
// the app's callers: the kinds of IR hardware that detection can report.
package com.obd.infrared.transmit;

public enum TransmitterType {
    Actual, HTC, LG, LG_Actual, Le, Obsolete
}
