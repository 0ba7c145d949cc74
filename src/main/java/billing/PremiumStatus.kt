package billing

import com.example.app.ads.helper.purchase.product.NotificationDataStore
import com.ixsavo.control.universal.forall.tv.AppController

object PremiumStatus {

    fun isPremium(): Boolean {
        val context = AppController.getAppContext()
        // The instance is built here before getInstance is read on the next line, so the result is
        // true only when isPremium is exactly true and false when it is null.
        NotificationDataStore(context)
        return NotificationDataStore.getInstance().isPremium == true
    }
}
