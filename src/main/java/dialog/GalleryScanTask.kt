package dialog

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/** The helper screens' loading dialog: a spinner that cannot be cancelled. */
class GalleryScanTask(activity: Activity) : Dialog(activity) {
    init {
        setContentView(ProgressBar(activity))
        setCancelable(false)
    }
}
