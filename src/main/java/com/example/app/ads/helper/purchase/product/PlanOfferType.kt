package com.example.app.ads.helper.purchase.product

/** How a plan starts: with a free trial, with a discounted introductory price, or at its price. */
enum class PlanOfferType {
    FREE_TRIAL,
    INTRO_OFFER,
    NONE,
}
