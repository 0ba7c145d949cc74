package app.rating

/**
 * Whether the exit dialog (with its rate prompt) is on screen; the app-open ad stays away while it
 * is (AppController.isNeedToShowOpenAd).
 */
object RatingState {
    @Volatile
    private var dialogOpen = false

    @JvmStatic
    fun isRatingDialogOpen(): Boolean = dialogOpen

    @JvmStatic
    fun setExitDialogShowing(showing: Boolean) {
        dialogOpen = showing
    }
}
