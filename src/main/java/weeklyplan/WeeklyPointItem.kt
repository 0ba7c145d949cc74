package weeklyplan

/** A feature line of the weekly paywall. */
data class WeeklyPointItem(val textRes: Int)
