package com.example.app.ads.helper.purchase

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.android.billingclient.api.BillingStandIn
import com.example.app.ads.helper.purchase.product.NotificationDataStore
import com.example.app.ads.helper.purchase.singleplan.activity.SinglePlanActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SinglePlanPaywallTest {

    private lateinit var host: Activity
    private var finished: List<Any?>? = null

    @Before
    fun setUp() {
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        loadStoreProducts(host)
    }

    private fun openPaywall(): SinglePlanActivity {
        VasuSubscriptionConfig.createActivityData(host, "com.ixsavo.control.universal.forall.tv", "14.0", "TEST")
            .setAppLanguageCode("en")
            .launchScreen(
                isBackAllow = false, isFromSplash = false, isUserLogin = true,
                onAdEvent = {}, isOnClose = { _, next -> next() }, onScreenOpen = {},
                onScreenFinish = { purchased, restored, plan, price -> finished = listOf(purchased, restored, plan, price) },
                onError = {},
            )
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(SinglePlanActivity::class.java.name, intent.component?.className)
        val paywall = Robolectric.buildActivity(SinglePlanActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return paywall
    }

    @Test
    fun showsTheConfiguredPlanWithTheStorePrice() {
        val paywall = openPaywall()
        // single_plan_screen_plan_type 3: the weekly plan.
        assertEquals("\$1.99 per week", paywall.binding.priceDetail.text.toString())
        assertEquals("Continue", paywall.binding.btncontinue.text.toString())
    }

    @Test
    fun purchaseEndsCancelledAndTheUserStaysFree() {
        val paywall = openPaywall()
        paywall.binding.btncontinue.performClick()
        waitFor { BillingStandIn.launchedFlows.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("com.remotecontrolfortv.weekly"), BillingStandIn.launchedFlows)
        assertEquals(true, NotificationDataStore(paywall).isNeedToShowAds)

        paywall.binding.ivSubClose.performClick()
        waitFor { finished != null }
        assertEquals(listOf(false, false, null, null), finished)
    }
}
