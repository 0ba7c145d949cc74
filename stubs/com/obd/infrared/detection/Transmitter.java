// Stand-in for com.obd.infrared (the AndroidInfraRed library, not served by a registry), written from
// its detectors in src/main/java/infrared: one kind of IR hardware and whether this phone has it.
package com.obd.infrared.detection;

import com.obd.infrared.transmit.TransmitterType;

public interface Transmitter {
    TransmitterType getType();

    boolean isAvailable(TransmitCheck.Request request);
}
