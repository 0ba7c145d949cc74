package com.ixsavo.control.universal.forall.tv.utilities

/**
 * The countries whose users get the India home (IndiaHomeScreen): India, Pakistan and Nepal, as
 * stored under the "country_name" pref. Any other country opens OtherCountryHomeScreen.
 */
object CountryCodes {
    @JvmStatic fun getPrimaryCountry() = "India"
    @JvmStatic fun getSecondaryCountry() = "Pakistan"
    @JvmStatic fun getTertiaryCountry() = "Nepal"
    @JvmStatic fun indiaCode() = getPrimaryCountry()
    @JvmStatic fun pakistanCode() = getSecondaryCountry()
    @JvmStatic fun nepalCode() = getTertiaryCountry()
}
