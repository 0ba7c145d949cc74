// Stand-in for LG's own IR blaster service (the UEI control service, a vendor part of LG phones),
// which LgTransmitter asks when ConsumerIrManager fails. This machine has no such service.
package talvolin;

import android.content.Context;

public class TalvoLin {
    public static boolean checkBlasterAvailable(Context context) {
        return false;
    }
}
