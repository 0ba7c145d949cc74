package com.ixsavo.control.universal.forall.tv.smarttv.tv_roku

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.example.app.ads.helper.purchase.loadStoreProducts
import com.example.app.ads.helper.purchase.singleplan.activity.SinglePlanActivity
import com.ixsavo.control.universal.forall.tv.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock

/** Mute is the Roku remote's premium key: a free user who presses it gets the in-app paywall. */
@RunWith(RobolectricTestRunner::class)
class RokuMutePaywallTest {

    @Test
    fun muteOpensThePaywallForAFreeUser() {
        val remote = Robolectric.buildActivity(RemoteActivity_Roku::class.java,
            Intent().putExtra("selected_device", "ROKU_TV_REMOTE").putExtra("remote_data", "Roku TV Remote")).setup().get()
        val connectivity = remote.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        app.util.ClickThrottle.lastClickTime = 0L // an earlier test's click in this JVM
        loadStoreProducts(remote)

        remote.findViewById<android.view.View>(R.id.volumeMute_button_roku).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SinglePlanActivity::class.java.name, shadowOf(remote).nextStartedActivity?.component?.className)
    }
}
