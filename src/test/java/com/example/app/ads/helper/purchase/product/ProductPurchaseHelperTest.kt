package com.example.app.ads.helper.purchase.product

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingStandIn
import com.example.app.ads.helper.purchase.loadStoreProducts
import com.example.app.ads.helper.purchase.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductPurchaseHelperTest {

    private lateinit var activity: Activity
    private val events = ArrayList<String>()

    private val callback = object : ProductPurchaseHelper.PurchaseCallback {
        override fun onPurchaseRestored() { events += "restored" }
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ProductPurchaseHelper.setCallback(callback)
        loadStoreProducts(activity)
    }

    @Test
    fun restoreFindsNothing() {
        var done = false
        ProductPurchaseHelper.verifyThenRun(activity) { done = true }
        waitFor { done }

        assertFalse("restored" in events)
        assertEquals(true, NotificationDataStore(activity).isNeedToShowAds)
    }

    @Test
    fun anOwnedSubscriptionEndsTheAds() {
        BillingStandIn.setOwned("com.remotecontrolfortv.yearly", BillingClient.ProductType.SUBS)
        var done = false
        ProductPurchaseHelper.verifyThenRun(activity) { done = true }
        waitFor { done }

        assertTrue("restored" in events)
        assertEquals(false, NotificationDataStore(activity).isNeedToShowAds)
        assertEquals(false, NotificationDataStore.getInstance().isPremium)
    }
}
