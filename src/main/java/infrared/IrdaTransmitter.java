/*
 * Detects a legacy IrDA infrared service looked up by the name "irda". Availability requires the
 * service to exist and to accept a reflective write_irsend call with a test pattern; any failure
 * yields false.
 */
package infrared;

import com.obd.infrared.transmit.TransmitterType;

import com.obd.infrared.detection.TransmitCheck;
import com.obd.infrared.detection.Transmitter;

public class IrdaTransmitter implements Transmitter {

    @Override
    public TransmitterType getType()
    {
        return TransmitterType.Obsolete;
    }

    @Override
    public boolean isAvailable(final TransmitCheck.Request request)
    {
        try
        {
            String irda = "irda";
            // getSystemService returns null for a name the device does not provide, which means no
            // IrDA service exists.
            Object irdaService = request.context.getSystemService(irda);
            if (irdaService == null) return false;

            // Legacy IrDA service has no public API; probe it via reflection with a test pattern
            irdaService.getClass().getMethod("write_irsend", String.class).invoke(irdaService, "38000,100,100,100,100");
            return true;

        }
        catch (Exception e)
        {
            // Reflection errors, such as a missing method or an exception thrown inside it, all
            // end here and report false.
            return false;
        }
    }
}
