// Stand-in for the Google Mobile Ads SDK's initialisation result (see ../AdListener.java): no
// adapter is present.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public final class InitializationStatus {
    public Map<String, Object> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
