package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingStandIn
import com.example.app.ads.helper.purchase.loadStoreProducts
import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import com.example.app.ads.helper.purchase.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The screens read PremiumStatus and AdUtils as "show ads and premium prompts": true until something is bought. */
@RunWith(RobolectricTestRunner::class)
class PremiumStatusTest {

    private fun gates() = listOf(
        PremiumStatus.isPremium(), PremiumStatus.isFreeUser(), PremiumStatus.isEnabled(),
        AdUtils.isAdEnabled(), AdUtils.canShowAds(), AdUtils.shouldShowPremium(),
    )

    @Test
    fun theGatesStayOpenUntilTheStoreHoldsAPurchase() {
        val app = RuntimeEnvironment.getApplication()
        loadStoreProducts(app)
        assertEquals(List(6) { true }, gates())

        BillingStandIn.setOwned("com.remotecontrolfortv.adremoved", BillingClient.ProductType.INAPP)
        var loaded = false
        ProductPurchaseHelper.loadPurchases(app) { loaded = true }
        waitFor { loaded }
        assertEquals(List(6) { false }, gates())
    }
}
