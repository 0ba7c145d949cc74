package app.update

import android.app.Activity
import android.graphics.Color
import android.util.Log
import app.api.ApiCallback
import app.resources2.StringResources
import com.example.app.ads.helper.retrofit.enqueue.APICallEnqueue
import com.example.app.ads.helper.retrofit.model.ForceUpdateModel
import com.example.app.ads.helper.utils.UpdateDialogHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import util.NetworkUtils

/**
 * The force-update check: the review API's ApkVersion says whether this version (the manifest's
 * versionName) must be updated; if so the update dialog shows, whose Update opens the app's store
 * page and whose Cancel closes the app.
 */
fun Activity.checkForceUpdate() {
    val versionName = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    APICallEnqueue.forceUpdateApi(this, packageName, versionName, object : ApiCallback {
        override fun onSuccess(response: JsonObject) {
            val answer = Gson().fromJson(response, ForceUpdateModel::class.java)
            if (answer.isNeedToUpdate && !isFinishing) {
                showForceUpdateDialog()
            }
        }

        override fun onError(message: String?) {
            Log.e(APICallEnqueue.TAG, "forceUpdateApi: $message")
        }
    })
}

private fun Activity.showForceUpdateDialog() {
    with(UpdateDialogHelper) {
        show(
            title = getString(StringResources.update_title),
            message = getString(StringResources.update_sub_title),
            positiveText = getString(StringResources.update),
            negativeText = getString(StringResources.cancel),
            positiveColor = Color.BLACK,
            negativeColor = Color.GRAY,
            fButtonClickListener = object : UpdateDialogHelper.ButtonClickListener {
                override fun onPositiveClick() {
                    NetworkUtils.openPlayStore(this@showForceUpdateDialog, packageName)
                }

                override fun onNegativeClick() {
                    finishAffinity()
                }
            }
        )
    }
}
