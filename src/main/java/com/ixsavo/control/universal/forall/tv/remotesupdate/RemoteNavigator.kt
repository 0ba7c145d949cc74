package com.ixsavo.control.universal.forall.tv.remotesupdate

import android.app.Activity
import android.content.Intent
import app.db.RemoteDao
import com.ixsavo.control.universal.forall.tv.db.RecentRemote

/** Opens a saved IR remote (RemotesActivity) found in the recent remotes by its category and name. */
object RemoteNavigator {
    @JvmStatic
    fun openRemote(activity: Activity, category: String, name: String) {
        val remote = RemoteDao(activity).getRemotes().filterIsInstance<RecentRemote>()
            .lastOrNull { it.remoteCategory == category && it.remoteName == name } ?: return
        activity.startActivity(Intent(activity, RemotesActivity::class.java).putExtra("remote", remote))
    }
}
