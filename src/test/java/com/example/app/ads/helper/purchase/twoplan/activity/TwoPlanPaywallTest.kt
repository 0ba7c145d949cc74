package com.example.app.ads.helper.purchase.twoplan.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import app.ui.binding.PlanLayoutBinding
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

/** more_plan_screen_type two_plan_screen: a card per plan of two_plan_screen_plan_flow, the trial switch picks a trial plan. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TwoPlanPaywallTest {

    private lateinit var host: Activity
    private var finished: List<Any?>? = null

    @Before
    fun setUp() {
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        setPaywallConfig(host, """{"more_plan_screen_type":"two_plan_screen","two_plan_screen_plan_flow":[3,1],"two_plan_default_sku_selection":3}""")
        loadStoreProducts(host)
    }

    @After
    fun tearDown() = setPaywallConfig(host, "{}")

    @Test
    fun showsThePlansAndTheTrialSwitchThenThePurchaseEndsCancelled() {
        val intent = launchPaywall(host, isFromSplash = false) { finished = it }
        assertEquals(TwoPlanActivity::class.java.name, intent.component?.className)
        val paywall = Robolectric.buildActivity(TwoPlanActivity::class.java, intent).setup().get()
        waitFor { paywall.planUiDataList.size == 2 }

        val prices = paywall.planUiDataList.map { PlanLayoutBinding.bind(it.planView).txtPlanPrice.text.toString() }
        assertEquals(listOf("\$1.99", "\$29.99"), prices)
        assertEquals(0, paywall.selectedPlanIndex)
        // The weekly plan has no trial: the switch selects the yearly plan's.
        paywall.binding.lyToggle.root.performClick()
        assertEquals(1, paywall.selectedPlanIndex)
        assertEquals("7 days free, then \$29.99 per year", paywall.binding.txtFreeThenPerPeriod.text.toString())

        paywall.binding.lySubscribeButton.root.performClick()
        waitFor { BillingStandIn.launchedFlows.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("com.remotecontrolfortv.yearly"), BillingStandIn.launchedFlows)
        assertEquals(true, NotificationDataStore(paywall).isNeedToShowAds)

        paywall.binding.ivClose.visibility = View.VISIBLE
        paywall.binding.ivClose.performClick()
        waitFor { finished != null }
        assertEquals(listOf(false, false, null, null), finished)
    }
}
