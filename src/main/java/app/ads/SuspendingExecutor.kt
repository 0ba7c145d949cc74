package app.ads

import ads_mobile_sdk.CuiName
import ads_mobile_sdk.FailedResult
import ads_mobile_sdk.ResultReporter
import ads_mobile_sdk.SdkCancellationException
import ads_mobile_sdk.SdkException
import ads_mobile_sdk.SdkTimeoutException
import ads_mobile_sdk.SignalContext
import ads_mobile_sdk.SignalScope
import ads_mobile_sdk.TraceManager
import ads_mobile_sdk.UnexpectedSdkException

import java.util.concurrent.CancellationException

import kotlinx.coroutines.TimeoutCancellationException

/**
 * Interface to handle the execution of a suspending task inside a signal trace.
 */
internal interface SuspendingExecutor {
  /**
   * The scope recorded in the signal context of the current trace.
   */
  val scope: SignalScope

  /**
   * Performs the suspending task to be executed.
   */
  suspend fun doWork(): AdResult

  /**
   * Executes the suspending task inside a signal trace.
   */
  suspend fun execute(): AdResult = executeWithRetry(this)

  companion object {
    suspend fun executeWithRetry(suspendingExecutor: SuspendingExecutor): AdResult {
      val session = TraceManager.startTrace(CuiName.CUI_NAME_SIGNAL, emptyList(), true)
      return session.use {
        try {
          // The scope is set on the trace before the work runs, so anything recorded during doWork
          // sees it.
          TraceManager.current().data().signalContext = SignalContext(suspendingExecutor.scope)
          val response = suspendingExecutor.doWork()
          // A failed result is returned, not thrown, so it is reported here as well as handed back
          // to the caller.
          if (response is FailedResult) {
            ResultReporter.report(response, false)
          }
          response
        } catch (e: Throwable) {
          // The error is recorded on the trace, then rethrown as an SDK exception.
          session.markFailed(e)
          // PassthroughException is marked failed on the trace but rethrown as is, without being
          // logged or wrapped.
          if (e is PassthroughException) throw e
          session.logException(e)
          // The timeout case must come before CancellationException, since a coroutine timeout is
          // itself a cancellation.
          when (e) {
            is TimeoutCancellationException -> throw SdkTimeoutException(e)
            is CancellationException -> throw SdkCancellationException(e)
            is SdkException -> throw e
            else -> throw UnexpectedSdkException(e)
          }
        }
      }
    }
  }
}
