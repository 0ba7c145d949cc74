package com.example.app.ads.helper.purchase.timeline.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.android.billingclient.api.BillingStandIn
import com.example.app.ads.helper.purchase.fourplan.activity.FourPlanActivity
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

/** The start-up paywall (timeline_screen_type timeline) is the free-trial timeline of time_line_screen_plan_type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeLinePaywallTest {

    private lateinit var host: Activity
    private var finished: List<Any?>? = null

    @Before
    fun setUp() {
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        setPaywallConfig(host, """{"time_line_screen_plan_type":1,"is_timeline_view_all_show":true,"more_plan_screen_type":"four_plan_screen"}""")
        loadStoreProducts(host)
    }

    @After
    fun tearDown() = setPaywallConfig(host, "{}")

    private fun openTimeLine(): TimeLineActivity {
        val intent = launchPaywall(host, isFromSplash = true) { finished = it }
        assertEquals(TimeLineActivity::class.java.name, intent.component?.className)
        val timeLine = Robolectric.buildActivity(TimeLineActivity::class.java, intent).setup().get()
        waitFor { timeLine.binding.txtPremiumBegins.text.isNotEmpty() }
        return timeLine
    }

    @Test
    fun showsTheTrialAndItsPurchaseEndsCancelled() {
        val timeLine = openTimeLine()
        with(timeLine.binding) {
            assertEquals("Day 5: trial reminder", txtTrialReminder.text.toString())
            assertEquals("Day 7: premium begins", txtPremiumBegins.text.toString())
            assertEquals("7 days free, then \$29.99 per year", txtFreeThenPerPeriod.text.toString())
            lySubscribeButton.root.performClick()
        }
        waitFor { BillingStandIn.launchedFlows.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("com.remotecontrolfortv.yearly"), BillingStandIn.launchedFlows)
        assertEquals(true, NotificationDataStore(timeLine).isNeedToShowAds)

        timeLine.binding.ivClose.visibility = android.view.View.VISIBLE
        timeLine.binding.ivClose.performClick()
        waitFor { finished != null }
        assertEquals(listOf(false, false, null, null), finished)
    }

    @Test
    fun viewAllPlansOpensTheMorePlanScreenFromTheTimeline() {
        val timeLine = openTimeLine()
        timeLine.binding.txtViewAllPlans.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val morePlans = shadowOf(timeLine).nextStartedActivity
        assertEquals(FourPlanActivity::class.java.name, morePlans.component?.className)
        assertTrue(morePlans.getBooleanExtra("isFromTimeLine", false))
    }
}
