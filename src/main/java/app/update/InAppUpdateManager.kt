package app.update

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.resources2.StringResources
import com.example.app.ads.helper.utils.UpdateDialogHelper
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult as StartIntentSenderContract
import androidx.activity.result.ActivityResultLauncher as ResultLauncher
import com.google.android.play.core.install.InstallStateUpdatedListener as InstallStateListener
import org.json.JSONObject
import kotlin.system.exitProcess

/**
 * Singleton Play in-app update driver that hooks into one activity's lifecycle: checks for an
 * update on create, resumes a stalled one on resume, and unregisters on destroy.
 */
class InAppUpdateManager(
    private val loggingEnabled: Boolean
) : DefaultLifecycleObserver {

    companion object {
        @Volatile
        private var INSTANCE: InAppUpdateManager? = null
        /**
         * Double-checked locking: only the first call's loggingEnabled takes effect, and later
         * calls return the same instance whatever flag they pass.
         */
        fun getInstance(loggingEnabled: Boolean): InAppUpdateManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: InAppUpdateManager(loggingEnabled).also { INSTANCE = it }
            }
        }
    }

    private val TAG = InAppUpdateManager::class.java.simpleName

    private fun log(message: String) {
        if (loggingEnabled) {
            Log.e(TAG, message)
            println(message)
        }
    }

    /**
     * Defaults keep the update path off until setRemoteConfig supplies an enabled forceUpdate
     * block.
     */
    private var isForceUpdateEnable: Boolean = false
    /**
     * With the default 0, any staleness (including a null staleness read as 0) counts as due, so
     * the type chosen is IMMEDIATE.
     */
    private var dayForImmediateUpdate: Int = 0
    private var forceUpdateVersion: String = ""
    private var updateType = AppUpdateType.IMMEDIATE
    private var installStateListener: InstallStateListener? = null

    private var updateManager: AppUpdateManager? = null
    var mActivity: AppCompatActivity? = null
        private set
    private lateinit var notificationService: UpdateNotifier

    private lateinit var inAppUpdateLauncher: ResultLauncher<IntentSenderRequest>
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Reads forceUpdate.enable, version and dayForImmediateUpdate in that order; if a later key is
     * missing or mistyped, the earlier fields keep their new values and the exception is only
     * logged.
     */
    fun setRemoteConfig(remoteConfigJson: String) {
        log("setRemoteConfig called with config: $remoteConfigJson")
        if (remoteConfigJson.isNotEmpty()) {
            try {
                val config = JSONObject(remoteConfigJson)
                if (config.has("forceUpdate")) {
                    val forceUpdate = config.getJSONObject("forceUpdate")
                    this.isForceUpdateEnable = forceUpdate.getBoolean("enable")
                    log("firebaseRemoteConfig: forceUpdate enable : " + isForceUpdateEnable)
                    this.forceUpdateVersion = forceUpdate.getString("version")
                    log("firebaseRemoteConfig: forceUpdate version : " + this.forceUpdateVersion)
                    this.dayForImmediateUpdate = forceUpdate.getInt("dayForImmediateUpdate")
                    log("firebaseRemoteConfig: forceUpdate dayForImmediateUpdate : " + this.dayForImmediateUpdate)
                } else {
                    log("firebaseRemoteConfig: 'forceUpdate' key not found in config")
                }
            } catch (e: Exception) {
                log("Error parsing remote config: ${e.message}")
            }
        } else {
            log("Empty remote config received")
        }
    }

    /**
     * Must run before the activity reaches STARTED, since registerForActivityResult throws once
     * the lifecycle is past that point. The observer added last then receives onCreate, which
     * starts the check.
     */
    fun startInAppUpdate(activity: AppCompatActivity) {
        log("startInAppUpdate called")
        this.mActivity = activity

        // Play launches its update screen through this launcher, and its result comes back to
        // handleActivityResult.
        inAppUpdateLauncher = activity.registerForActivityResult(
            StartIntentSenderContract()
        ) { result ->
            handleActivityResult(result)
        }

        initAnalytics(activity.application)
        // Stored in a lateinit field, so release and the install listener depend on
        // startInAppUpdate having run first.
        notificationService = UpdateNotifier(activity.application, loggingEnabled)

        activity.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        log("onCreated called: initializeAppUpdate")
        initializeAppUpdate()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        log("onDestroy called: cleanup")
        release()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        log("handleOnResume called: handleOnResume")
        checkInProgressUpdate()
    }

    fun logAnalyticsEvent(key: String, value: String, eventName: String) {
        val bundle = Bundle()
        bundle.putString(key, value)
        mFirebaseAnalytics?.logEvent(eventName, bundle)
    }

    fun initAnalytics(currentActivity: Context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(currentActivity)
    }

    private fun initializeAppUpdate() {
        mActivity?.let {
            log("initializeAppUpdate: isForceUpdateEnable=$isForceUpdateEnable")
            if (isForceUpdateEnable) {
                // Versions compare part by part, so "1.10" ranks above "1.9". A part that does not
                // parse counts as 0.
                val requiredVersion = parseVersion(forceUpdateVersion)
                val currentVersion = parseVersion("14.0")
                log("Version comparison: current=" + currentVersion + " (14.0), required=" + requiredVersion + " (" + forceUpdateVersion + ")")
                // Proceeds when the built-in 14.0 is at or below the required version, for example
                // required "14.0" or "15". It does nothing for "13.9".
                if (compareVersions("14.0", forceUpdateVersion) <= 0) {
                    log("Update needed: current version ($currentVersion) <= required version ($requiredVersion)")
                    // The manager is created only on this path; when it stays null,
                    // checkForUpdate, onResume and release quietly do nothing.
                    updateManager = AppUpdateManagerFactory.create(it)
                    checkForUpdate()
                    registerInstallStateListener()
                } else {
                    log("Update not needed: current version ($currentVersion) > required version ($requiredVersion)")
                }
            }
        } ?: run {
            log("Activity is null in initializeAppUpdate")
        }
    }

    private fun checkForUpdate() {
        updateManager?.appUpdateInfo?.addOnSuccessListener { info: AppUpdateInfo ->
            log("Update flow : update available : ${info.updateAvailability()}")
            // Staleness of at least dayForImmediateUpdate days forces IMMEDIATE. With a threshold
            // of 3, 5 stale days gives IMMEDIATE and 1 gives FLEXIBLE.
            updateType = if ((info.clientVersionStalenessDays() ?: 0) >= dayForImmediateUpdate) {
                log("Update flow : updateType : " + "IMMEDIATE")
                AppUpdateType.IMMEDIATE
            } else {
                log("Update flow : updateType : " + "FLEXIBLE")
                AppUpdateType.FLEXIBLE
            }
            // The flow starts only if Play reports an update and also allows the chosen type;
            // otherwise nothing is shown to the user.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(updateType)) {
                logAnalyticsEvent("IN_APP_UPDATE", if (updateType == AppUpdateType.IMMEDIATE) "IMMEDIATE" else "FLEXIBLE", "IN_APP_UPDATE_CALL")
                updateManager?.startUpdateFlowForResult(info, inAppUpdateLauncher, AppUpdateOptions.newBuilder(updateType).build())
            }
        }?.addOnFailureListener { exception: Exception ->
            val errorCode = if (exception is InstallException) {
                "error : ${exception.errorCode}"
            } else {
                // Keeps the first two characters of the message as a short analytics value; a
                // message shorter than two characters makes substring throw.
                exception.message?.substring(0, 2) ?: ""
            }
            logAnalyticsEvent("IN_APP_UPDATE", errorCode, "IN_APP_UPDATE_FAIL")
            log("Update flow : onFailure : ${exception.message}")
        }
    }

    private fun registerInstallStateListener() {
        installStateListener = InstallStateListener { state ->
            log("Update flow: InstallStateUpdatedListener: state changed to : ${state.installStatus()}")
            // Raw InstallStatus codes: 1 PENDING, 2 DOWNLOADING, 4 INSTALLED, 5 FAILED, 6
            // CANCELED, 11 DOWNLOADED.
            when (state.installStatus()) {
                1 -> { log("Update flow : InstallStatus.PENDING") }
                2 -> {
                    if (!notificationService.hasNotificationPermission()) {
                        log("Notification permission not granted, cannot show download progress notification.")
                        return@InstallStateListener
                    }
                    log("Notification permission granted, showing download progress")
                    notificationService.showUpdateNotification()
                    val bytesDownloaded = state.bytesDownloaded()
                    val totalBytes = state.totalBytesToDownload()
                    // Guards against dividing by zero before the total size is known. For example,
                    // 30 MB of 120 MB gives 25.
                    if (totalBytes > 0) {
                        val progressPercent = (bytesDownloaded * 100 / totalBytes).toInt()
                        // This passes a percent and 100, where updateProgress expects bytes, so
                        // the notification shows percent-based progress.
                        notificationService.updateProgress(progressPercent, 100)
                        log("Update progress: $progressPercent%")
                    }
                }
                4 -> {
                    log("Update flow : InstallStatus.INSTALLED")
                    notificationService.cancelNotification()
                }
                // Failed and canceled are still reported with success=true, and the immediate
                // cancel overrides the completed look.
                5, 6 -> {
                    notificationService.completeNotification(true)
                    notificationService.cancelNotification()
                }
                // The download has finished; completeUpdate installs it and restarts the app.
                11 -> {
                    notificationService.completeNotification(true)
                    updateManager?.completeUpdate()
                }
            }
        }
        updateManager?.registerListener(installStateListener!!)
    }

    private fun handleActivityResult(result: ActivityResult) {
        log("Update flow result: ${
            when (result.resultCode) {
                Activity.RESULT_OK -> "RESULT_OK"
                Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                else -> "UNKNOWN(${result.resultCode})"
            }
        }")

        logAnalyticsEvent("IN_APP_UPDATE", "CODE:" + result.resultCode, "IN_APP_UPDATE_RESULT")

        // Any non-OK result is treated as a failure. Only IMMEDIATE, the forced type, then blocks
        // the user with the dialog.
        if (result.resultCode != Activity.RESULT_OK) {
            log("Update flow failed! Result code: ${result.resultCode}, Update type: $updateType")
            if (updateType == AppUpdateType.IMMEDIATE) {
                log("Showing force update dialog due to failed IMMEDIATE update")
                showForceUpdateDialog()
            }
        } else {
            log("Update flow completed successfully with result code: ${result.resultCode}")
        }
    }

    private fun checkInProgressUpdate() {
        // This is the same version gate as initializeAppUpdate, written with its operands swapped.
        if (isForceUpdateEnable && compareVersions(forceUpdateVersion, "14.0") >= 0) {
            updateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
                log("Update flow onResume : update available : ${appUpdateInfo.updateAvailability()}")
                updateType = if ((appUpdateInfo.clientVersionStalenessDays() ?: 0) >= dayForImmediateUpdate) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
                // Reopens an IMMEDIATE-style flow that was interrupted, for example by leaving the
                // app, so the user cannot skip past it.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    updateManager?.startUpdateFlowForResult(appUpdateInfo, inAppUpdateLauncher, AppUpdateOptions.newBuilder(updateType).build())
                } else if (appUpdateInfo.installStatus() == 11) {
                    updateManager?.completeUpdate()
                }
            }?.addOnFailureListener { exception: Exception ->
                log("Update flow onResume : onFailure : ${exception.message}")
            }
        }
    }

    private fun showForceUpdateDialog() {
        mActivity?.let {
            val title = it.getString(StringResources.update_title)
            val message = it.getString(StringResources.update_sub_title)
            val updateText = it.getString(StringResources.update)
            val cancelText = it.getString(StringResources.cancel)
            with(UpdateDialogHelper) {
                it.show(
                title = title,
                message = message,
                positiveText = updateText,
                negativeText = cancelText,
                positiveColor = Color.BLACK,
                negativeColor = Color.GRAY,
                fButtonClickListener = object : UpdateDialogHelper.ButtonClickListener {
                    override fun onPositiveClick() {
                        log("Force update dialog: 'Update' button clicked")
                        // Retries the whole check; the dialog offers no way to continue without
                        // updating.
                        checkForUpdate()
                    }

                    override fun onNegativeClick() {
                        log("Force update dialog: 'Cancel' button clicked, exiting app")
                        // Finishes every activity in the task but leaves the process running,
                        // because killProcess defaults to false.
                        mActivity?.exitApp()
                    }
                }
            )
            }
        }
    }

    /**
     * The singleton outlives the activity, yet mActivity is never cleared here, so it still points
     * to the destroyed activity.
     */
    private fun release() {
        installStateListener?.let { listener ->
            updateManager?.unregisterListener(listener)
        }
        mActivity?.lifecycle?.removeObserver(this)
        notificationService.cancelNotification()
    }

    // Keeps only digits and dots, so "v1.2" and "1.2" compare the same
    private fun parseVersion(version: String): Float {
        // Unparseable input, such as "1.2.3" or an empty string, falls back to 0f.
        return version.replace("[^0-9.]".toRegex(), "").toFloatOrNull() ?: 0f
    }

    private fun compareVersions(a: String, b: String): Int {
        val pa = a.replace("[^0-9.]".toRegex(), "").split(".").map { it.toIntOrNull() ?: 0 }
        val pb = b.replace("[^0-9.]".toRegex(), "").split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val c = pa.getOrElse(i) { 0 }.compareTo(pb.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    fun Activity.exitApp(killProcess: Boolean = false) {
        setResult(Activity.RESULT_CANCELED)
        finishAffinity()
        finishAfterTransition()
        if (killProcess)
            exitProcess(0)
    }

}
