// Stand-in for com.obd.infrared (the AndroidInfraRed library, not served by a registry), written from
// the app's callers: a pattern as the remote's data gives it, to be converted by a PatternAdapter.
package com.obd.infrared.patterns;

public class PatternConverter {
    public final PatternType type;
    public final int frequency;
    public final int[] pattern;

    public PatternConverter(PatternType type, int frequency, int... pattern) {
        this.type = type;
        this.frequency = frequency;
        this.pattern = pattern;
    }

    /** On/off durations in microseconds: a count of carrier cycles lasts cycles * 1e6 / frequency. */
    public int[] toMicroseconds() {
        int[] micros = new int[pattern.length];
        for (int i = 0; i < pattern.length; i++) {
            micros[i] = (int) Math.round(pattern[i] * 1_000_000d / frequency);
        }
        return micros;
    }
}
