/*
 * Adds a nonzero size to a view's existing top margin; a size of zero leaves the margin unchanged.
 */
package onboarding

import android.view.View
import android.view.ViewGroup

fun View.setTopMargin(size: Int) = apply {
    val params = this.layoutParams as ViewGroup.MarginLayoutParams
    if (size != 0) {
        params.topMargin = size + ((this.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
    }
    layoutParams = params
}
