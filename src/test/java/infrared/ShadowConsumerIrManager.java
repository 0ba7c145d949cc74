package infrared;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric has no IR service: this shadow gives the phone an IR emitter and records each frame
 * handed to ConsumerIrManager.transmit (frequency, then pattern in microseconds).
 */
@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {
    public static final List<int[]> sent = new ArrayList<>();
    public static final List<Integer> frequencies = new ArrayList<>();

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return true;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        frequencies.add(carrierFrequency);
        sent.add(pattern);
    }

    /** The last frame sent, as "frequency:d1,d2,...". */
    public static String last() {
        if (sent.isEmpty()) return null;
        StringBuilder text = new StringBuilder().append(frequencies.get(frequencies.size() - 1)).append(':');
        int[] pattern = sent.get(sent.size() - 1);
        for (int i = 0; i < pattern.length; i++) text.append(i == 0 ? "" : ",").append(pattern[i]);
        return text.toString();
    }

    @Resetter
    public static void reset() {
        sent.clear();
        frequencies.clear();
    }
}
