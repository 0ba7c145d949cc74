// Stand-in for com.obd.infrared (the AndroidInfraRed library, not served by a registry), written from
// the app's callers: one frame ready to send, a carrier frequency in Hz and on/off durations in the
// unit the transmitter takes.
package com.obd.infrared.transmit;

import java.util.Arrays;

public class TransmitInfo {
    public final int frequency;
    public final int[] pattern;

    public TransmitInfo(int frequency, int[] pattern) {
        this.frequency = frequency;
        this.pattern = pattern;
    }

    @Override
    public String toString() {
        return frequency + " " + Arrays.toString(pattern);
    }
}
