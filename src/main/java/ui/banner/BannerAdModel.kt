package ui.banner

/**
 * floor is the 1-based position of adId in the configured ad id list.
 */
data class BannerAdModel(
    val adId: String,
    val eventName: String,
    val floor: Int
)
