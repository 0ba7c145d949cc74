package viewallplans

/** A review card of the view-all-plans paywall. */
data class ViewAllRatingItem(val ratingHeader: Int, val ratingSubHeader: Int, val ratingGivenBy: Int, val ratingStars: Float)

/** A feature box of the view-all-plans paywall. */
data class ViewAllBoxItem(val bg: Int, val iconBg: Int, val title: Int, val icon: Int)
