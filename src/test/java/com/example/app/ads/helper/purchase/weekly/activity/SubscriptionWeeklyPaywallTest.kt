package com.example.app.ads.helper.purchase.weekly.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import com.android.billingclient.api.BillingStandIn
import com.example.app.ads.helper.purchase.launchPaywall
import com.example.app.ads.helper.purchase.loadStoreProducts
import com.example.app.ads.helper.purchase.product.NotificationDataStore
import com.example.app.ads.helper.purchase.setPaywallConfig
import com.example.app.ads.helper.purchase.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** more_plan_screen_type weekly_screen: the plan of weekly_screen_plan_type with its trial. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionWeeklyPaywallTest {

    private lateinit var host: Activity
    private var finished: List<Any?>? = null

    @Before
    fun setUp() {
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        setPaywallConfig(host, """{"more_plan_screen_type":"weekly_screen","weekly_screen_plan_type":2}""")
        loadStoreProducts(host)
    }

    @After
    fun tearDown() = setPaywallConfig(host, "{}")

    @Test
    fun showsThePlanTrialAndThePurchaseEndsCancelled() {
        val intent = launchPaywall(host, isFromSplash = false) { finished = it }
        assertEquals(SubscriptionWeeklyActivity::class.java.name, intent.component?.className)
        val paywall = Robolectric.buildActivity(SubscriptionWeeklyActivity::class.java, intent).setup().get()
        waitFor { paywall.getProductInfo() != null }

        with(paywall.binding) {
            assertEquals("3 days free trial", tvFreeTrial.text.toString())
            assertEquals("then \$4.99/month", tvFreeTrialPeriod.text.toString())
            flStart.performClick()
        }
        waitFor { BillingStandIn.launchedFlows.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("com.remotecontrolfortv.monthly"), BillingStandIn.launchedFlows)
        assertEquals(true, NotificationDataStore(paywall).isNeedToShowAds)

        paywall.binding.ivSubClose.visibility = View.VISIBLE
        paywall.binding.ivSubClose.performClick()
        waitFor { finished != null }
        assertEquals(listOf(false, false, null, null), finished)
    }
}
