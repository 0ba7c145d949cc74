package app.ads3

// ─────────────────────────────────────────────
// --- Data Models ---
// ─────────────────────────────────────────────
data class InterPriorityAdStatusModel(
    val adPlacement: String,
    val adShowingPlacementKey: String? = null,
    var isAdLoadingRunning: Boolean = false,
    var loadedAdModel: InterAdModel? = null,
    val adModel: List<InterAdModel> = emptyList()
)
