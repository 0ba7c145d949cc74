package fourplan

import com.example.app.ads.helper.purchase.fourplan.utils.FourPlanRattingItemType

/** A feature box of the four-plan paywall: background, icon and text resources. */
data class FourPlanBoxItem(val birdBg: Int, val birdIcon: Int, val birdText: Int)

/** A card of the four-plan rating slider; [fourPlanRattingItemType] tells which fields it uses. */
data class FourPlanRatingItem(
    val ratingStars: Float = 0f,
    val ratingHeader: Int = 0,
    val ratingSubHeader: Int = 0,
    val happyCustomers: Int = 0,
    val ratingIcon: Int = 0,
    val reviewHeader: Int = 0,
    val reviewSubHeader: Int = 0,
    val ratingGivenBy: Int = 0,
    val fourPlanRattingItemType: FourPlanRattingItemType,
)
