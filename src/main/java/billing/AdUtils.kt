package billing

/**
 * The ad gates of the older screens. Each reads the helper library's purchase flag through
 * PremiumStatus: true for a free user, who sees ads and the premium prompts; false once bought.
 */
object AdUtils {

    @JvmStatic
    fun isAdEnabled(): Boolean = PremiumStatus.isPremium()

    @JvmStatic
    fun isAdsEnabled(): Boolean = PremiumStatus.isPremium()

    @JvmStatic
    fun isAdNeeded(): Boolean = PremiumStatus.isPremium()

    @JvmStatic
    fun isAdsAllowed(): Boolean = PremiumStatus.isPremium()

    @JvmStatic
    fun canShowAds(): Boolean = PremiumStatus.isPremium()

    @JvmStatic
    fun canShowAd(): Boolean = PremiumStatus.isPremium()

    @JvmStatic
    fun shouldShowAds(): Boolean = PremiumStatus.isPremium()

    @JvmStatic
    fun isPremium(): Boolean = PremiumStatus.isPremium()

    @JvmStatic
    fun shouldShowPremium(): Boolean = PremiumStatus.isPremium()

    /** Reads the purchase state again from the store's preferences. */
    @JvmStatic
    fun refresh() {
        PremiumStatus.isPremium()
    }
}
