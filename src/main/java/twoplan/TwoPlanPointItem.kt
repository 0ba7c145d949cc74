package twoplan

/** A feature row of the two-plan paywall: shown when visible, ticked for the plan when enabled. */
data class TwoPlanPointItem(val textRes: Int, val isFeatureVisible: Boolean, val isFeatureEnabled: Boolean)
