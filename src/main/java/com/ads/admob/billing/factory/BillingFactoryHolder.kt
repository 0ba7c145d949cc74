package com.ads.admob.billing.factory

import com.example.app.ads.helper.purchase.product.NotificationDataStore

/**
 * The purchase state that the ad helpers ([com.ads.admob.helper.AdsHelper]) check before they load
 * or show: it reads the purchase store that the billing helper keeps.
 */
class BillingFactoryHolder private constructor() {

    companion object {
        private val instance = BillingFactoryHolder()

        @JvmStatic
        fun getInstance(): BillingFactoryHolder = instance
    }

    /** True once a lifetime purchase or a subscription is owned; fails while the store is unbuilt. */
    fun isPurchased(): Boolean = !NotificationDataStore.getInstance().shouldShowAds()
}
