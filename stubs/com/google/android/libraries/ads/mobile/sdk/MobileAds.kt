// Stand-in for the GMA Next-Gen SDK (com.google.android.libraries.ads.mobile.sdk:ads-mobile-sdk),
// which no served registry has: plain, it serves no ad. Initialisation completes at once with no
// adapters, so the app goes on as it does when no ad network answers.
package com.google.android.libraries.ads.mobile.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener

object MobileAds {
    /** Taken and not used, as no ad is served. */
    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
    }

    @JvmStatic
    fun initialize(
        context: Context,
        initializationConfig: InitializationConfig,
        listener: OnAdapterInitializationCompleteListener
    ) {
        Handler(Looper.getMainLooper()).post { listener.onAdapterInitializationComplete(InitializationStatus()) }
    }
}
