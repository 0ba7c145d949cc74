package app.startup

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingStandIn
import com.example.app.ads.helper.purchase.loadStoreProducts
import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import com.example.app.ads.helper.purchase.timeline.activity.TimeLineActivity
import com.example.app.ads.helper.purchase.waitFor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock

/** The splash's paywall is a free-user gate: it opens the paywall unless the store holds a purchase. */
@RunWith(RobolectricTestRunner::class)
class SplashPaywallGateTest {

    private lateinit var splash: Activity

    @Before
    fun setUp() {
        splash = Robolectric.buildActivity(Activity::class.java).setup().get()
        val connectivity = splash.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        loadStoreProducts(splash)
    }

    @Test
    fun aFreeUserGetsThePaywall() {
        var completed = false
        splash.splashPaywall(isFirstTime = false) { completed = true }
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(splash).nextStartedActivity
        assertEquals(TimeLineActivity::class.java.name, opened?.component?.className)
        assertEquals(false, completed)
    }

    @Test
    fun aBuyerGoesOnWithoutIt() {
        BillingStandIn.setOwned("com.remotecontrolfortv.yearly", BillingClient.ProductType.SUBS)
        var refreshed = false
        ProductPurchaseHelper.loadPurchases(splash) { refreshed = true }
        waitFor { refreshed }

        var completed = false
        splash.splashPaywall(isFirstTime = false) { completed = true }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(completed)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
