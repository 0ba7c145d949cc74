/*
 * Immutable state record for one priority native ad slot, combining placement keys, loading and
 * shimmer flags, population status, the loaded ad and candidate ad models.
 */
package com.example.google.ads.sdk.newAds.nativead

data class NativePriorityAdStatusModel(
    val placementKey: String? = null,
    val adShowingPlacementKey: String? = null,
    val isImpressionCounted : Boolean = false,
    val isAssignToAnyPlacement : Boolean = false,

    val isAdLoadingRunning : Boolean = false,
    val isShowShimmer : Boolean = true,
    val isForceFullyRequest : Boolean = false,

    val isPopulated : Boolean = false,
    val loadedAdModel: LoadedAdModel? = null,
    val adModel: List<NativeAdModel> = emptyList()
)
