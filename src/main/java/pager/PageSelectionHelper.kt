package pager

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** What every page change of the audio screen does: the search keyboard goes away. */
object PageSelectionHelper {
    fun onPageSelected(fragment: Fragment) {
        val activity = fragment.activity ?: return
        val focus = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(focus.windowToken, 0)
    }
}
