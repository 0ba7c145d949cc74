package infrared;

import com.obd.infrared.transmit.TransmitterType;

import talvolin.TalvoLin;
import com.obd.infrared.detection.Capabilities;
import com.obd.infrared.detection.TransmitCheck;
import com.obd.infrared.detection.Transmitter;

public class LgTransmitter implements Transmitter {

    /**
     * Changes to LG_Actual once the consumer IR probe succeeds, and isAvailable never sets it
     * back.
     */
    private TransmitterType _type = TransmitterType.LG;

    @Override
    public TransmitterType getType()
    {
        return _type;
    }

    @Override
    public boolean isAvailable(final TransmitCheck.Request request)
    {
        try
        {
            if (!Capabilities.isLgSupported()) return false;

            // This probe transmits a test pattern. If it fails, the TalvoLin check decides and
            // the type is left as it was.
            if (new ConsumerIrTransmitter().isAvailable(request))
            {
                _type = TransmitterType.LG_Actual;
                return true;
            }
            else
            {
                return TalvoLin.checkBlasterAvailable(request.context);
            }
        }
        catch (Exception e)
        {
            return false;
        }
    }

}
