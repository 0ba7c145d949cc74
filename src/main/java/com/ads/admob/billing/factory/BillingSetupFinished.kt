package com.ads.admob.billing.factory

/**
 * Called when billing setup completed.
 */
internal suspend fun IapFactoryImpl.billingSetupFinished() {
    // Queries existing purchases now that the billing connection is set up.
    IapFactoryImpl.queryPurchases(this)
}
