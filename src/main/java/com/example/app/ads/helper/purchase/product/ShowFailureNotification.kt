/*
 * Shows the failure notification through a new NotificationDataStore for the given context.
 */
package com.example.app.ads.helper.purchase.product

import android.content.Context

private fun showFailureNotification(context: Context) {
    NotificationDataStore(context).showFailure()
}
