package com.ixsavo.control.universal.forall.tv.adLoading

/**
 * Where a preloaded native placement stands: still loading, loaded and waiting in the cache, failed
 * (the screen then loads on its own), or to be removed because this user is shown no ads.
 */
enum class NativeAdStatus {
    RUNNING,
    LOADED,
    FAILED,
    REMOVE
}
