package ui.banner

/**
 * floor is the 1-based position of adUnitId in the configured ad id list.
 */
data class BannerAdModel(
    val adUnitId: String,
    val adName: String,
    val floor: Int
)
