package adparam

/** What a banner helper is asked to do (BannerAdHelper.requestAds). */
sealed class BannerAdParam {
    /** Loads a banner into the container, unless one is already there. */
    object Request : BannerAdParam()

    /** Loads a new banner, replacing the one shown. */
    object Reload : BannerAdParam()
}
