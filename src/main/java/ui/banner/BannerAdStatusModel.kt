package ui.banner

/**
 * Per-placement banner state kept in AdStatusCache and shared by every manager of that placement.
 * By default nothing is loading, no banner is held and the shimmer placeholder is shown.
 */
data class BannerAdStatusModel(
    val adPlacement: String,
    val adModel: List<BannerAdModel> = emptyList(),
    var bannerAdHolder: BannerAdHolder? = null,
    val adShowingPlacementKey: String? = null,
    val isLoading: Boolean = false,
    val isShowShimmer: Boolean = true,
    val isImpressionCounted: Boolean = false,
    val isAssignToAnyPlacement: Boolean = false,
    val isForceFullyRequest: Boolean = false
)
