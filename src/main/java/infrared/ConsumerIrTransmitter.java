/*
 * Detects a working built-in infrared emitter through the Android ConsumerIrManager. isAvailable
 * delegates to tryTransmit, which looks up the service from the request's context, requires
 * hasIrEmitter, queries carrier frequencies, then sends a short 38 kHz test pattern. Any exception
 * along the way turns into false.
 */
package infrared;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import com.obd.infrared.transmit.TransmitterType;

import com.obd.infrared.transmit.TransmitInfo;
import com.obd.infrared.detection.TransmitCheck;
import com.obd.infrared.detection.Transmitter;

public class ConsumerIrTransmitter implements Transmitter {

    @Override
    public TransmitterType getType() {
        return TransmitterType.Actual;
    }

    private boolean tryTransmit(final TransmitCheck.Request request)
    {
        try
        {

            // If the context has no such service the cast yields null, the next call throws, and
            // the catch reports false.
            ConsumerIrManager irManager = (ConsumerIrManager) request.context.getSystemService(Context.CONSUMER_IR_SERVICE);

            if (!irManager.hasIrEmitter()) {
                return false;
            }

            // Runs before the test transmission; this method catches its own exceptions, so a
            // failed query never stops the probe.
            queryCarrierFrequencies(request, irManager);

            // Send a short test pattern to confirm the emitter actually works
            var signal = new TransmitInfo(38000, new int[] {100, 100, 100, 100});

            // ConsumerIrManager.transmit takes the carrier frequency in hertz and alternating on
            // and off durations in microseconds.
            irManager.transmit(signal.frequency, signal.pattern);

            return true;
        }
        catch (Exception e)
        {
            // Covers any failure, such as a missing service or an exception thrown by transmit, so
            // detection reports false instead of propagating.
            return false;
        }
    }

    private void queryCarrierFrequencies(TransmitCheck.Request request, ConsumerIrManager irManager)
    {
        try
        {
            ConsumerIrManager.CarrierFrequencyRange[] frequencyRanges = irManager.getCarrierFrequencies();

            // A null or empty result ends the query early without error.
            if (frequencyRanges == null || frequencyRanges.length <= 0)
            {
                return;
            }

            for (ConsumerIrManager.CarrierFrequencyRange range : frequencyRanges)
            {
            }
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public boolean isAvailable(final TransmitCheck.Request request) {

        // The result is exactly what tryTransmit returns, so each availability check sends the
        // test pattern again.
        if (!tryTransmit(request)) return false;

        return true;
    }
}
