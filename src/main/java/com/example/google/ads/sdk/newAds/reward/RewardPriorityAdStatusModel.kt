/*
 * Holds mutable load and show state for one rewarded ad placement: the loaded ad, loading flag,
 * showing key and impression tracking.
 */
package com.example.google.ads.sdk.newAds.reward

data class RewardPriorityAdStatusModel(
    var loadedAdModel: RewardedAdModel? = null,
    var adModel: List<*> = emptyList<Any>(),
    var isAdLoadingRunning: Boolean = false,
    var adPlacement: String,
    var adShowingPlacementKey: String? = null,
    var isImpressionCounted: Boolean = false,
    var isAssignToAnyPlacement: Boolean = false
)
