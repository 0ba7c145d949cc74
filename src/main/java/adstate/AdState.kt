package adstate

import model.NativeAd

/** What a native-ad helper is to show, when a screen hands it an ad loaded elsewhere. */
sealed class AdState {
    /** An ad to show. */
    class Loaded(val ad: NativeAd) : AdState()

    /** No ad: the helper hides its container. */
    object Empty : AdState() {
        fun create(): Empty = this
    }
}
