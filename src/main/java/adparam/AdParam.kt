package adparam

/** What a native-ad helper is asked to do (NativeAdHelper.requestAds). */
sealed class AdParam {
    /** Loads a native ad into the container, unless one is already there. */
    object Request : AdParam()
}
