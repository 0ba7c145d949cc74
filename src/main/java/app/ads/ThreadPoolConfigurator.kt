package app.ads

import ads_mobile_sdk.DelegatingExecutor
import ads_mobile_sdk.FlagGroup
import ads_mobile_sdk.SdkFlags
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Wraps the executor in DelegatingExecutor without changing the delegate.
 */
fun wrapExecutor(delegate: AbstractExecutorService) = DelegatingExecutor(delegate)

/**
 * Sets the keep-alive time of [threadPool] from flags and both its core and
 * maximum pool size to [maxThreadNum]. The order of the two setters keeps the
 * core size from exceeding the maximum in between.
 */
fun configureThreadPool(
  threadPool: ThreadPoolExecutor,
  maxThreadNum: Int,
  flags: SdkFlags,
) {
  // Default 10 s gives 10000 ms.
  val keepAliveTimeMs = (flags.getFlag(
    "gad:thread_keep_alive_time",
    10.toDuration(DurationUnit.SECONDS),
    FlagGroup.durationType
  ) as Duration).inWholeMilliseconds
  threadPool.setKeepAliveTime(keepAliveTimeMs, TimeUnit.MILLISECONDS)

  // ThreadPoolExecutor rejects a max below core. When growing, e.g. 4 to 8, max is raised first.
  // When shrinking, core is lowered first.
  if (maxThreadNum > threadPool.maximumPoolSize) {
    threadPool.maximumPoolSize = maxThreadNum
    threadPool.corePoolSize = maxThreadNum
  } else {
    threadPool.corePoolSize = maxThreadNum
    threadPool.maximumPoolSize = maxThreadNum
  }
}
