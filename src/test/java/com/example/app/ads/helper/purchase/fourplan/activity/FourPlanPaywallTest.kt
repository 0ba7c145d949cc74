package com.example.app.ads.helper.purchase.fourplan.activity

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

/** more_plan_screen_type four_plan_screen: the in-app paywall is the four-plan screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FourPlanPaywallTest {

    private lateinit var host: Activity
    private var finished: List<Any?>? = null

    @Before
    fun setUp() {
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        setPaywallConfig(host, """{"more_plan_screen_type":"four_plan_screen"}""")
        loadStoreProducts(host)
    }

    @After
    fun tearDown() = setPaywallConfig(host, "{}")

    private fun openPaywall(): FourPlanActivity {
        val intent = launchPaywall(host, isFromSplash = false) { finished = it }
        assertEquals(FourPlanActivity::class.java.name, intent.component?.className)
        val paywall = Robolectric.buildActivity(FourPlanActivity::class.java, intent).setup().get()
        waitFor { paywall.yearlyReady && paywall.binding.yearlyPlan.root.isSelected }
        return paywall
    }

    @Test
    fun showsThePlansWithTheStorePricesAndSelectsYearly() {
        val binding = openPaywall().binding
        // four_plan_screen_plan_flow 0,1,2,3: lifetime, yearly, monthly, weekly; the store sells no 3 or 6 months.
        assertEquals("\$49.99", binding.lifetimePlan.txtPlanPrice.text.toString())
        assertEquals("\$29.99", binding.yearlyPlan.txtPlanPrice.text.toString())
        assertEquals("\$0.58/week", binding.yearlyPlan.txtPlanReferencePrice.text.toString())
        assertEquals("71% OFF", binding.yearlyPlan.txtPlanDiscount.text.toString())
        assertEquals("\$4.99", binding.monthlyPlan.txtPlanPrice.text.toString())
        assertEquals("\$1.99", binding.weeklyPlan.txtPlanPrice.text.toString())
        assertEquals(View.GONE, binding.sixMonthPlan.root.visibility)
        // The yearly plan starts with its 7-day trial.
        assertEquals("7 days free, then \$29.99 per year", binding.freeThenPerPeriodText.text.toString())
    }

    @Test
    fun purchaseEndsCancelledAndTheUserStaysFree() {
        val paywall = openPaywall()
        paywall.binding.monthlyPlan.root.performClick()
        paywall.binding.subscribeButton.root.performClick()
        waitFor { BillingStandIn.launchedFlows.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("com.remotecontrolfortv.monthly"), BillingStandIn.launchedFlows)
        assertEquals(true, NotificationDataStore(paywall).isNeedToShowAds)

        paywall.binding.closeIcon.visibility = View.VISIBLE
        paywall.binding.closeIcon.performClick()
        waitFor { finished != null }
        assertEquals(listOf(false, false, null, null), finished)
    }
}
