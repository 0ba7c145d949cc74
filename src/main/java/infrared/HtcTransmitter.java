/*
 * Detects an HTC infrared module by scanning installed applications for a package name containing
 * "com.htc.cirmodule". isAvailable wraps the scan so that any exception from the package manager
 * reports the transmitter as unavailable.
 */
package infrared;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.obd.infrared.transmit.TransmitterType;

import com.obd.infrared.detection.TransmitCheck;
import com.obd.infrared.detection.Transmitter;

public class HtcTransmitter implements Transmitter {

    @Override
    public TransmitterType getType()
    {
        return TransmitterType.HTC;
    }

    private boolean hasInstalledPackage(String packageName, Context context)
    {
        // Flags of 0 request the plain list of installed applications; the loop returns at the
        // first match.
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0))
        {
            // contains matches substrings, so any package whose name includes the given text
            // counts, not only an exact match.
            if (info.packageName.contains(packageName)) return true;
        }

        return false;
    }

    @Override
    public boolean isAvailable(final TransmitCheck.Request request)
    {
        try
        {
            if (!hasInstalledPackage("com.htc.cirmodule", request.context)) return false;
            return true;
        }
        catch (Exception e)
        {
            // Exceptions thrown while querying the package manager map to false instead of
            // reaching the caller.
            return false;
        }
    }

}
