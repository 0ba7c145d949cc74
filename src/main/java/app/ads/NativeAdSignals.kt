/*
 * Builds an on1 from five values that nativeAdUtil derives from the layout, asset views and scale
 * type, all inside a trace named for the native ad signal. A failure is passed to the trace and
 * then rethrown, either as it is or wrapped in an SDK exception type. The trace is closed on both
 * paths: with the thrown error on failure and with null on success.
 */
package app.ads

import ads_mobile_sdk.bp0
import ads_mobile_sdk.c33
import ads_mobile_sdk.e33
import ads_mobile_sdk.iq0
import ads_mobile_sdk.kk2
import ads_mobile_sdk.on1
import ads_mobile_sdk.p23
import ads_mobile_sdk.sn1
import ads_mobile_sdk.tp0
import ads_mobile_sdk.vo0
import ads_mobile_sdk.xq0
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import kotlinx.coroutines.TimeoutCancellationException
import tracing.TraceCloser
import java.util.concurrent.CancellationException

fun createNativeAdSignal(rootTraceCreator: kk2, traceMetaSet: e33, nativeAdUtil: sn1, layout: FrameLayout?, assetViews: Map<String, View?>, mediaviewScaleType: ImageView.ScaleType): on1 {
    val signalName = iq0.CUI_NAME_NATIVE_AD_SIGNAL
    // Without an active trace context a root trace is started, otherwise a nested trace is opened.
    val trace: p23 = if (c33.b().a == null) {
        kk2.a(rootTraceCreator, signalName, emptyList(), traceMetaSet)
    } else {
        c33.a(signalName, emptyList(), true)
    }
    val signal = try {
        try {
            on1(
                nativeAdUtil.a(layout, mediaviewScaleType, assetViews),
                nativeAdUtil.c(layout),
                nativeAdUtil.b(layout),
                nativeAdUtil.a(layout),
                nativeAdUtil.a()
            )
        } catch (e: Throwable) {
            // UntracedException is rethrown right after trace.b, so it skips trace.a and is not
            // wrapped.
            trace.b(e)
            if (e is UntracedException) {
                throw e
            }
            trace.a(e)
            // This check must come before the CancellationException one: a timeout is also a
            // CancellationException and would otherwise become vo0.
            if (e is TimeoutCancellationException) {
                throw xq0(e)
            }
            if (e is CancellationException) {
                throw vo0(e)
            }
            if (e is tp0) {
                throw e
            }
            // tp0 passes through unwrapped; any other error is wrapped in bp0.
            throw bp0(e)
        }
    } catch (e: Throwable) {
        // The translated exceptions from the inner catch land here too, so the trace is closed
        // with the exception that is actually thrown.
        TraceCloser.closeFinally(trace, e)
        throw e
    }
    TraceCloser.closeFinally(trace, null)
    return signal
}
