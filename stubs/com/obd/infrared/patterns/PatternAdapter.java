// Stand-in for com.obd.infrared (the AndroidInfraRed library, not served by a registry), written from
// the app's callers: turns a pattern into the frame the detected transmitter sends. Every transmitter
// of this stand-in sends through ConsumerIrManager, which takes microseconds.
package com.obd.infrared.patterns;

import com.obd.infrared.transmit.TransmitInfo;
import com.obd.infrared.transmit.TransmitterType;

public class PatternAdapter {
    private final TransmitterType transmitterType;

    public PatternAdapter(TransmitterType transmitterType) {
        this.transmitterType = transmitterType;
    }

    public TransmitInfo createTransmitInfo(PatternConverter converter) {
        return new TransmitInfo(converter.frequency, converter.toMicroseconds());
    }
}
