/*
 * Receives WebView prefetch outcomes and ignores both success and failure, so errors are dropped.
 */
package app.ads

import androidx.core.os.OutcomeReceiverCompat
import androidx.webkit.PrefetchException

class PrefetchResultCallback : OutcomeReceiverCompat<Void?, PrefetchException> {
  override fun onResult(o: Void?) {
    // No action Needed
  }

  override fun onError(error: PrefetchException) {}
}
