/*
 * Base activity that, each time it is created, builds its own SubscriptionManager, marks the
 * subscription SKU as inactive, then logs and queries the subscription state.
 */
package com.valrero.vision.subscription.ui

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.valrero.vision.subscription.AppSubscription
import com.valrero.vision.subscription.manager.SkuIds
import com.valrero.vision.subscription.manager.SubscriptionManager

open class BaseSubActivity  : AppCompatActivity() {
    private lateinit var subscriptionManager: SubscriptionManager

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscriptionManager = SubscriptionManager(this)
        // onCreate also runs when the activity is recreated, so every subclass starts with this
        // SKU marked inactive.
        subscriptionManager.setSkuActive(SkuIds.getSubscriptionSku(), false)
        Log.d("ASTSG", "onCreate: ${AppSubscription().getSubscriptionState()} false")
        AppSubscription().getSubscriptionState()
    }

}
