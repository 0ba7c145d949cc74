package viewtools

import android.view.View

/** Names the screen this root view shows (kept as the view's tag); an empty name changes nothing. */
fun View.applyScreenName(screenName: String) {
    if (screenName.isNotEmpty()) tag = screenName
}
