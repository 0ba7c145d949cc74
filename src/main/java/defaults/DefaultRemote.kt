package defaults

import com.ixsavo.control.universal.forall.tv.model.SaveRemoteModel

/** The remote the keypads fall back to for their shortcut when no saved remote is selected. */
object DefaultRemote {
    @JvmField
    var remoteModel = SaveRemoteModel()
}
