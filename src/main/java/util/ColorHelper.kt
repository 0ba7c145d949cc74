package util

import android.content.Context
import androidx.core.content.ContextCompat

object ColorHelper {
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
