package listener

/** How a consent request ended (consent.ConsentHelper.requestConsent). */
interface ConsentListener {
    /** The consent flow is over; [errorMessage] is null unless the update or the form failed. */
    fun onResponse(errorMessage: String?)

    /** Whether ads may be requested now. */
    fun onConsentChecked(canRequestAds: Boolean)
}
