/*
 * Starts the ads SDK from an Application context and exposes its request configuration and a fixed
 * version. initialize validates the context, may launch a background coroutine, creates a shared
 * b80 component at most once under a lock, passes it the config's e() value, then blocks until the
 * n71 block finishes. The configuration getter and setter both reach the same Q0 object through
 * zo0.c.value.
 */
package ads.init

import ads_mobile_sdk.b80
import ads_mobile_sdk.jt
import ads_mobile_sdk.n71
import ads_mobile_sdk.t13
import ads_mobile_sdk.wo0
import ads_mobile_sdk.xo0
import ads_mobile_sdk.zo0

import android.app.Application
import android.content.Context

import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration
import com.google.android.libraries.ads.mobile.sdk.common.s_2

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import la.a_2
import la.c_2

import qo.b_2

abstract class MobileAds {

    companion object {

        @Volatile
        private var isInitialized = false

        fun getRequestConfiguration(): RequestConfiguration =
            (zo0.c.value as b80)
                .Q0
                .get()
                .a()

        fun getVersion(): s_2 =
            s_2(0, 24, 0)

        /**
         * Initialize SDK.
         */
        @Suppress("UNCHECKED_CAST")
        fun initialize(
            context: Context,
            initializationConfig: a_2,
            listener: c_2?,
        ) {
            // Checks the app-wide context rather than the one passed in, and throws before any
            // pool or component is created.
            val applicationContext = context.applicationContext.let {
                if (it !is Application) {
                    throw IllegalArgumentException(
                        "The provided application context is not an instance of Application. " +
                                "The Google Mobile Ads SDK should not be used from contexts " +
                                "like BroadcastReceivers, only Services and Activities.",
                    )
                }
                it
            }

            val componentHolder = zo0.b
            if (!componentHolder.b()) {
                // WebView work runs on its own single-thread pool
                val executor = ThreadPoolExecutor(
                    1,
                    1,
                    b_2.y(b_2.b.c()),
                    TimeUnit.SECONDS,
                    LinkedBlockingQueue(),
                    t13(null, "WebView"),
                )
                // The launch is not awaited, so initialize goes on while this coroutine runs.
                CoroutineScope(jt(executor).asCoroutineDispatcher())
                    .launch(block = wo0(applicationContext, null) as suspend CoroutineScope.() -> Unit)
            }

            // Built on every call but invoked only when no component is stored yet, so a later
            // config never rebuilds it.
            val factory = xo0(context, applicationContext, initializationConfig)
            // The component is created once and reused afterwards
            val component = synchronized(componentHolder) {
                // Check and store share one lock, so concurrent callers create at most one
                // component.
                if (componentHolder.a == null) {
                    componentHolder.a = factory.invoke()
                }
                componentHolder.a
            } as b80

            with(component) {
                // Runs on every call, even when the component was reused, so the latest config's
                // e() value is applied.
                Q0
                    .get()
                    .a(initializationConfig.e())

                // Blocks the calling thread until the block completes; listener may be null.
                runBlocking(block = n71(r2.get(), listener, null) as suspend CoroutineScope.() -> Unit)
            }

            // Reached only if every earlier step returned without throwing.
            isInitialized = true
        }

        fun setRequestConfiguration(requestConfiguration: RequestConfiguration) {
            (zo0.c.value as b80)
                .Q0
                .get()
                .a(requestConfiguration)
        }
    }
}
