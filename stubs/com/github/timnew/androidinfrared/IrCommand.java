// Stand-in for com.github.timnew.androidinfrared (IR command encoders, not served by a registry),
// written from the app's callers: builds the NEC, RC5 and RC6 frames of a code as on/off durations in
// carrier cycles (PatternType.Cycles), starting with a mark.
package com.github.timnew.androidinfrared;

import java.util.ArrayList;
import java.util.List;

public class IrCommand {
    public final int frequency;
    public final int[] pattern;

    public IrCommand(int frequency, int[] pattern) {
        this.frequency = frequency;
        this.pattern = pattern;
    }

    /** Cycles of a carrier of frequency Hz lasting the given microseconds. */
    static int cycles(int frequency, double micros) {
        return (int) Math.round(micros * frequency / 1_000_000d);
    }

    /** NEC: 38 kHz; leader 9 ms mark, 4.5 ms space; each bit (MSB first) a 562.5 us mark and a
     * 562.5 us (0) or 1687.5 us (1) space; a closing mark. */
    public static class NEC {
        public static IrCommand buildNEC(int bitCount, int data) {
            int frequency = 38000;
            int mark = cycles(frequency, 562.5);
            int zero = cycles(frequency, 562.5);
            int one = cycles(frequency, 1687.5);
            int[] pattern = new int[2 * bitCount + 3];
            pattern[0] = cycles(frequency, 9000);
            pattern[1] = cycles(frequency, 4500);
            for (int i = 0; i < bitCount; i++) {
                boolean bit = ((data >>> (bitCount - 1 - i)) & 1) == 1;
                pattern[2 + 2 * i] = mark;
                pattern[3 + 2 * i] = bit ? one : zero;
            }
            pattern[2 * bitCount + 2] = mark;
            return new IrCommand(frequency, pattern);
        }
    }

    /** RC5: two start bits then 12 bits of data (toggle, 5 address, 6 command), MSB first; Manchester
     * coded with 889 us halves, a 1 being space then mark. */
    public static class RC5 {
        public static IrCommand buildRC5(int frequency, int data) {
            int half = cycles(frequency, 889);
            List<Boolean> halves = new ArrayList<>();
            for (int i = 13; i >= 0; i--) {
                boolean bit = i >= 12 || ((data >>> i) & 1) == 1;
                halves.add(!bit);
                halves.add(bit);
            }
            return new IrCommand(frequency, runs(halves, half));
        }
    }

    /** RC6 mode 0: leader 6t mark, 2t space (t = 444 us); start bit 1, mode bits 000, a double-width
     * toggle bit 0, then 16 bits of data (8 address, 8 command), MSB first; Manchester coded, a 1
     * being mark then space. */
    public static class RC6 {
        public static IrCommand buildRC6(int frequency, int data) {
            int t = cycles(frequency, 444);
            List<Boolean> halves = new ArrayList<>();
            for (int i = 0; i < 6; i++) halves.add(true);
            for (int i = 0; i < 2; i++) halves.add(false);
            addRc6Bit(halves, true, 1);
            for (int i = 0; i < 3; i++) addRc6Bit(halves, false, 1);
            addRc6Bit(halves, false, 2);
            for (int i = 15; i >= 0; i--) addRc6Bit(halves, ((data >>> i) & 1) == 1, 1);
            return new IrCommand(frequency, runs(halves, t));
        }

        private static void addRc6Bit(List<Boolean> halves, boolean bit, int width) {
            for (int i = 0; i < width; i++) halves.add(bit);
            for (int i = 0; i < width; i++) halves.add(!bit);
        }
    }

    /** Joins equal neighbouring units into durations, from the first mark to the last mark. */
    static int[] runs(List<Boolean> units, int unit) {
        int first = units.indexOf(true);
        int last = units.lastIndexOf(true);
        List<Integer> durations = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            if (i > first && units.get(i).equals(units.get(i - 1))) {
                durations.set(durations.size() - 1, durations.get(durations.size() - 1) + unit);
            } else {
                durations.add(unit);
            }
        }
        int[] pattern = new int[durations.size()];
        for (int i = 0; i < pattern.length; i++) pattern[i] = durations.get(i);
        return pattern;
    }
}
