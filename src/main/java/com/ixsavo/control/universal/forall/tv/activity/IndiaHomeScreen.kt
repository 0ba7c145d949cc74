package com.ixsavo.control.universal.forall.tv.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.SettingActivity
import com.ixsavo.control.universal.forall.tv.baseclass.BaseBindingActivity
import com.ixsavo.control.universal.forall.tv.chromecast.activities.ChromeActivity
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import app.binding.HomeScreenBinding
import app.home.HomeFragment2
import app.rating.showExitDialog
import app.util.AppState
import app.update.InAppUpdateManager
import app.update.checkForceUpdate
import util.AppHelper

/**
 * The home screen of the current version: a title bar and the home content (app/home/HomeFragment2)
 * in the main layout. Back shows the exit dialog. The remote screens flag their return here.
 */
class IndiaHomeScreen : BaseBindingActivity<HomeScreenBinding>() {

    /** Who asked for the media permission; a request from anywhere but home opens casting once granted. */
    private var screenType = ""

    override fun createBinding(): HomeScreenBinding = HomeScreenBinding.inflate(layoutInflater)

    override fun onInitViews() {
        super.onInitViews()
        AppState.isOnHomeScreen = true
        InAppUpdateManager.getInstance(true).startInAppUpdate(this)
        checkForceUpdate()
        binding.premiumAd.setOnClickListener { AppHelper.openPremiumScreen(this) }
        binding.menu.setOnClickListener { startActivity(Intent(this, SettingActivity::class.java)) }
        supportFragmentManager.beginTransaction()
            .replace(R.id.mainLayout, HomeFragment2())
            .commit()
    }

    /** Back on home: the exit dialog, or the rate prompt when it is due. */
    override fun handleBackPress() {
        showExitDialog()
    }

    /**
     * The media permissions casting needs: READ_MEDIA_* from Android 13, the storage ones before.
     */
    fun requestPermissionsForType(type: String) {
        AppState.isFromHome = true
        AppState.isPermissionRequested = true
        screenType = type
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        Dexter.withContext(this)
            .withPermissions(permissions)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        onMediaPermissionGranted()
                    } else {
                        showPermissionDialog()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    list: List<PermissionRequest?>,
                    token: PermissionToken
                ) {
                    token.continuePermissionRequest()
                }
            })
            .check()
    }

    fun requestMediaPermission(type: String) = requestPermissionsForType(type)

    fun requestStoragePermission(type: String) = requestPermissionsForType(type)

    private fun onMediaPermissionGranted() {
        AppState.isPermissionRequested = false
        if (screenType != "homeScreen") {
            startActivityForResult(Intent(this, ChromeActivity::class.java).putExtra("Data", "Chromecast"), 999)
        }
    }

    private fun showPermissionDialog() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.need_permission))
            .setMessage(getString(R.string.grant_permission_setting))
            .setPositiveButton(R.string.goto_setting) { dialog, _ ->
                dialog.cancel()
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                )
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.cancel() }
            .show()
    }

    companion object {
        /** Set when a remote screen goes back to home after using or adding a remote. */
        var isReturnedFromRemote = false

        /** Set when a remote screen's own exit dialog hands the exit over to home. */
        var isExitPending = false

        fun newIntent(context: Context): Intent = Intent(context, IndiaHomeScreen::class.java)

        fun setBackFromRemote(value: Boolean) {
            isReturnedFromRemote = value
        }

        fun setRemotesAdded(value: Boolean) {
            isReturnedFromRemote = value
        }

        fun setRecentRemoteUpdated(value: Boolean) {
            isReturnedFromRemote = value
        }

        fun setRecentUpdated(value: Boolean) {
            isReturnedFromRemote = value
        }
    }
}
