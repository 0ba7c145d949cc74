package com.example.app.ads.helper.purchase.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/** The star rating of a review on the view-all-plans slider; it only shows the rating. */
class SubscriptionRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.ratingBarStyleSmall,
) : AppCompatRatingBar(context, attrs, defStyleAttr) {

    init {
        setIsIndicator(true)
        numStars = 5
        stepSize = 0.5f
    }
}
