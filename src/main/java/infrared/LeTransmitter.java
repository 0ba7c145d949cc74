/*
 * Reports the Le transmitter type and decides availability only from Capabilities.isBleSupported,
 * without using the request or its context.
 */
package infrared;

import com.obd.infrared.transmit.TransmitterType;

import com.obd.infrared.detection.Capabilities;
import com.obd.infrared.detection.TransmitCheck;
import com.obd.infrared.detection.Transmitter;

public class LeTransmitter implements Transmitter {

    @Override
    public TransmitterType getType()
    {
        return TransmitterType.Le;
    }

    @Override
    public boolean isAvailable(final TransmitCheck.Request request)
    {
        // No exception handling is needed here because the check just forwards Capabilities'
        // answer.
        if (!Capabilities.isBleSupported()) return false;
        return true;
    }

}
