package billing

import com.example.app.ads.helper.purchase.product.NotificationDataStore
import com.ixsavo.control.universal.forall.tv.AppController

object PremiumStatus {

    @JvmStatic
    fun isPremium(): Boolean {
        val context = AppController.getAppContext()
        // The instance is built here before getInstance is read on the next line, so the result is
        // true only when isPremium is exactly true and false when it is null.
        NotificationDataStore(context)
        return NotificationDataStore.getInstance().isPremium == true
    }

    /** The same flag: true while nothing is bought. */
    @JvmStatic
    fun isFreeUser(): Boolean = isPremium()

    /** Ads and the premium prompts are enabled: the same flag. */
    @JvmStatic
    fun isEnabled(): Boolean = isPremium()
}

/** PremiumStatus.isPremium() under the package-level name that screens import. */
fun isPremium(): Boolean = PremiumStatus.isPremium()
