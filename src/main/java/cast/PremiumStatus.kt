package cast

import android.provider.MediaStore

/**
 * The cast hub's premium check (util.TimeFormatter.isValid(columns)): the media store columns are
 * set only for a user who has bought (billing.PremiumStatus.isPremium() is true while nothing is);
 * the hub opens YouTube and keeps its cast state then.
 */
object PremiumStatus {
    val columns: List<String>
        get() = if (billing.PremiumStatus.isPremium()) emptyList()
        else listOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME)
}
