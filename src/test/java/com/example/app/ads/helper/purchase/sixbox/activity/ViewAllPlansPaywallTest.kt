package com.example.app.ads.helper.purchase.sixbox.activity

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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** more_plan_screen_type six_box_screen: three plan cards from six_box_screen_plan_flow, the default one selected. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewAllPlansPaywallTest {

    private lateinit var host: Activity
    private var finished: List<Any?>? = null

    @Before
    fun setUp() {
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        setPaywallConfig(host, """{"more_plan_screen_type":"six_box_screen","six_box_default_sku_selection":1}""")
        loadStoreProducts(host)
    }

    @After
    fun tearDown() = setPaywallConfig(host, "{}")

    @Test
    fun showsThreePlansAndThePurchaseEndsCancelled() {
        val intent = launchPaywall(host, isFromSplash = false) { finished = it }
        assertEquals(ViewAllPlansActivity::class.java.name, intent.component?.className)
        val paywall = Robolectric.buildActivity(ViewAllPlansActivity::class.java, intent).setup().get()
        waitFor { paywall.binding.lyYearlyPlan.root.isSelected }

        // six_box_screen_plan_flow 0,1,2: lifetime, yearly, monthly at the left, centre and right.
        with(paywall.binding) {
            assertEquals("\$49.99", lyLifetimePlan.txtPlanPrice.text.toString())
            assertEquals("\$29.99", lyYearlyPlan.txtPlanPrice.text.toString())
            assertEquals("\$4.99", lyMonthlyPlan.txtPlanPrice.text.toString())
            assertTrue(lyYearlyPlan.txtPlanTrialPeriod.text.startsWith("7 days"))
            lySubscribeButton.root.performClick()
        }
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
