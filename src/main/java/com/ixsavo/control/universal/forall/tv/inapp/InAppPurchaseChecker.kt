package com.ixsavo.control.universal.forall.tv.inapp

import com.example.app.ads.helper.purchase.product.NotificationDataStore

/** The helper library's purchase state; isPurchased() is true for a free user. */
typealias InAppPurchaseChecker = NotificationDataStore
