package singleplan

/** A feature row of the single-plan paywall: in the premium column when visible, in the basic one when enabled. */
data class SinglePlanPointItem(
    val textRes: Int,
    val iconRes: Int,
    val isFeatureVisible: Boolean = true,
    val isFeatureEnabled: Boolean = true,
)
