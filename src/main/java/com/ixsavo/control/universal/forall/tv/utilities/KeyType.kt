package com.ixsavo.control.universal.forall.tv.utilities

import util.AppHelper

/** The store type of a product: one-time (in-app) or subscription. */
enum class KeyType { INAPP, SUBS }

/** The analytics event of a purchase: app, product type and period, e.g. "RemoteControl_SUBS_Month". */
fun AppHelper.getSubscriptionEventName(appName: String, productId: String, keyType: KeyType, period: String): String =
    "${appName}_${keyType.name}_$period".replace("[^A-Za-z0-9_]".toRegex(), "_").take(40)
