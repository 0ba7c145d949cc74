package com.ixsavo.control.universal.forall.tv

import android.app.Application
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.example.app.ads.helper.purchase.loadStoreProducts
import com.example.app.ads.helper.purchase.waitFor
import com.example.app.ads.helper.revenuecat.initRevenueCat
import com.ixsavo.control.universal.forall.tv.new_sub.NewMonthlySubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The monthly premium screen that the older screens open with "isfrom" = "preum". */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MonthlyPremiumScreenTest {

    private fun open(): NewMonthlySubscriptionActivity {
        val app = RuntimeEnvironment.getApplication()
        loadStoreProducts(app)
        initRevenueCat(app, "goog_standin")
        val intent = Intent(app, NewMonthlySubscriptionActivity::class.java).putExtra("isfrom", "preum")
        val screen = Robolectric.buildActivity(NewMonthlySubscriptionActivity::class.java, intent).setup().get()
        waitFor { screen.mBinding.y3.text.isNotEmpty() }
        return screen
    }

    @Test
    fun showsTheMonthlyPlanWithItsTrial() {
        val screen = open()
        assertEquals("\$4.99/month after FREE 3 days trial", screen.mBinding.y3.text.toString())
        assertEquals("Start free trial", screen.mBinding.b.text.toString())
        // A free user has no active purchase, so the screen stays.
        assertFalse(screen.isFinishing)
    }
}
