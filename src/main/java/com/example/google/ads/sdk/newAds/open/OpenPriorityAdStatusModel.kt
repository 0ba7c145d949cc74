/*
 * Holds one placement's cached loaded ad and whether a load is in progress.
 */
package com.example.google.ads.sdk.newAds.open

data class OpenPriorityAdStatusModel(
    var loadedAdModel: OpenAdModel? = null,
    private val adModel: List<OpenAdModel> = emptyList(),
    var isAdLoadingRunning: Boolean = false,
    private val adPlacement: String
)
