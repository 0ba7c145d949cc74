package com.example.app.ads.helper.purchase

import com.example.app.ads.helper.purchase.product.NotificationDataStore

// The names the screens give the helper library's purchase state and purchase helper; each is the
// one class of the product package.

/** isPremium() / shouldShowAds(): true for a free user. */
typealias PremiumChecker = NotificationDataStore

/** hasActivePurchase(): true for a free user. */
typealias PurchaseChecker = NotificationDataStore

/** isPurchased(): true for a free user. */
typealias PurchaseStatusChecker = NotificationDataStore

typealias ProductPurchaseHelper = com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
