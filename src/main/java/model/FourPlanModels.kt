package model

import android.view.Gravity
import com.example.app.ads.helper.purchase.fourplan.utils.FourPlanRattingItemType

/** A feature box of the four-plan screen's scrolling list: background, icon and name resources. */
data class FourPlanBoxItem(val bg: Int, val icon: Int, val name: Int)

/**
 * A page of the four-plan screen's rating slider; [type] tells which fields it shows: the app's
 * rating, the count of satisfied customers, or a user's review.
 */
data class FourPlanRatingItem(
    val rating: Float = 0f,
    val rating_header: Int = 0,
    val rating_sub_header: Int = 0,
    val product_user_count: Int = 0,
    val product_user_image: Int = 0,
    val rating_user: Int = 0,
    val app_name: Int = 0,
    val app_review: Int = 0,
    val gravity: Int = Gravity.CENTER,
    val type: FourPlanRattingItemType,
)

/** The feature boxes and rating pages that the launch gives the four-plan screen; empty keeps the screen's own. */
data class FourPlanScreenDataModel(
    val boxItems: ArrayList<FourPlanBoxItem> = arrayListOf(),
    val rattingItems: ArrayList<FourPlanRatingItem> = arrayListOf(),
)
