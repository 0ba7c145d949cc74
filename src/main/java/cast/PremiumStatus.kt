package cast

import android.provider.MediaStore

/**
 * The media store columns the cast hub's screens read. The hub opens YouTube and keeps its cast
 * state once they are set (util.TimeFormatter.isValid).
 */
object PremiumStatus {
    @JvmField
    val columns: List<String> = listOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME)
}
