package app.ads

import ads_mobile_sdk.bs0

interface SuspendingAction : JsBridgeContext {
    val coroutineScope: bs0

    // Runs the block with coroutineScope as its receiver.
    override suspend fun runSuspending(block: suspend bs0.() -> Any?) {
        // Blocks run directly in the caller's coroutine; the scope is only the receiver.
        coroutineScope.block()
    }
}
