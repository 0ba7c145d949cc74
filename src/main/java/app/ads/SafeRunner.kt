/*
 * Runs a block and returns its value; on an Exception it passes the label and exception to
 * SafeRunnerImpl.onException and returns null, so the implementer must be a SafeRunnerImpl.
 */
package app.ads

import ads_mobile_sdk.SafeRunnerImpl
import ads_mobile_sdk.SuspendBlock

public interface SafeRunner {

  public fun <T> runSafely(label: String, block: () -> T): T? {
    return try {
      block()
    } catch (e: Exception) {
      (this as SafeRunnerImpl).onException(label, e)
      null
    }
  }

  public suspend fun <T> runSuspendingWithHandler(
    tag: String,
    block: SuspendBlock
  ): T? {
    return try {
      block()
    } catch (e: Exception) {
      (this as SafeRunnerImpl).onException(tag, e)
      null
    }
  }
}
