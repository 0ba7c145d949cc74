package com.example.app.ads.helper.purchase.fourplan.utils

/** What a card of the four-plan rating slider shows. */
enum class FourPlanRattingItemType {
    APP_RATING,
    SATISFIED_CUSTOMER,
    REVIEW,
}
