package app.flags

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * The ad-unit priority levels a placement may name (1 is the highest floor), and the two view
 * helpers the ad classes share.
 */
object PriorityLevels {
    val priorityLevels: List<Int> = listOf(1, 2, 3)

    fun all(): List<Int> = priorityLevels
    fun levels(): List<Int> = priorityLevels
    fun getLevels(): List<Int> = priorityLevels
    fun getDefaultSizes(): List<Int> = priorityLevels

    /** The colour the theme gives [attr], or [defaultColor] when the theme does not set it. */
    fun getAttrColor(context: Context, attr: Int, defaultColor: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return defaultColor
        return if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            value.data
        } else if (value.resourceId != 0) {
            context.getColor(value.resourceId)
        } else {
            defaultColor
        }
    }

    /** Inflates [layoutId] with [container]'s layout params, without attaching it. */
    fun inflate(container: ViewGroup, layoutId: Int): View =
        LayoutInflater.from(container.context).inflate(layoutId, container, false)
}
