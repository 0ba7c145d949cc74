/*
 * Hosts the home screen for the other-country flow. It shows the home fragment in mainLayout,
 * builds a navigation drawer whose menu and lock state depend on whether ads are enabled and
 * whether a remote has been added, and routes to remote-selection, settings, language,
 * subscription and casting screens. Launch extras decide the first route: a notification flag with
 * a url opens that url, and an "activity" extra picks a device screen, passing a category index
 * through startScreenWithCategory. Shared flags in AppState record navigation and permission state
 * across screens. Media access runs through requestStoragePermission, a settings dialog and
 * onActivityResult with request code 1011, and each grant path ends in the same gallery tasks.
 */
package com.ixsavo.control.universal.forall.tv.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.tvgactivity.AppLanguageActivity
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.SettingActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectAcActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectAvActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectDslrActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectDvdActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectFanActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectProjActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectSetboxActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectTvActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.SelectWifiActivity
import com.ixsavo.control.universal.forall.tv.baseclass.BaseBindingActivity
import com.ixsavo.control.universal.forall.tv.chromecast.activities.ChromeActivity
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new.VideoLoadTask as GalleryLoaderTask
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new.GalleryScanTask
import com.ixsavo.control.universal.forall.tv.new_sub.NewMonthlySubscriptionActivity
import com.ixsavo.control.universal.forall.tv.smarttv.wifi.Wifi_ListTv
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper
import util.StatusBarHelper
import billing.AdUtils
import app.binding.ActivityOtherCountryHomeBinding
import app.prefs.PrefsHelper
import app.util.AppState
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity
import com.ixsavo.control.universal.forall.tv.R.color as ColorRes
import com.ixsavo.control.universal.forall.tv.R.id as IdRes
import com.ixsavo.control.universal.forall.tv.R.layout as LayoutRes
import com.ixsavo.control.universal.forall.tv.R.menu as MenuRes
import com.ixsavo.control.universal.forall.tv.R.string as StringRes
import com.ixsavo.control.universal.forall.tv.remotesupdate.RemotefragmentUpdate as HomeFragment
import app.rating.showExitDialog
import common.KeyboardHelper
import util.NetworkUtils
import app.prefs.PrefsManager

/**
 * Acts as its own click listener for the header buttons and as the drawer's item listener; both
 * are wired in initListeners.
 */
class OtherCountryHomeScreen : BaseBindingActivity<ActivityOtherCountryHomeBinding>(), View.OnClickListener,
    NavigationView.OnNavigationItemSelectedListener {
    /**
     * Holds the fragment last placed by showHomeFragment; in this class it is only ever set to a
     * new home fragment.
     */
    private var currentFragment: Fragment? = null
    /**
     * The type passed to the last media permission request, kept so onActivityResult can decide
     * after the settings round trip whether to open ChromeActivity. Only "homeScreen" suppresses
     * that launch; the empty default does not.
     */
    private var screenType = ""


    /**
     * Hides five drawer entries. It is called before each home fragment is shown and from
     * setupDefaults, so these entries are hidden whenever the home content is shown.
     */
    private fun hideNavItems() {
        binding.navLayout.navOnAir.visibility = View.GONE
        binding.navLayout.navChannelList.visibility = View.GONE
        binding.navLayout.navMovie.visibility = View.GONE
        binding.navLayout.navGeneration.visibility = View.GONE
        binding.navLayout.navLanguage.visibility = View.GONE
    }

    /**
     * Hides the soft keyboard first and closes only when the start drawer is open, so calling it
     * with the drawer closed just hides the keyboard.
     */
    private fun closeDrawer() {
        KeyboardHelper.hide(this)
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * Each call creates a fresh home fragment and replaces whatever is in mainLayout, so any state
     * in the old fragment is lost. The flags mark that the user is on home through in-app
     * navigation, and the title is cleared.
     */
    private fun showHomeFragment() {
        AppState.isOnHomeScreen = true
        AppState.isInternalNavigation = true
        currentFragment = HomeFragment()
        hideNavItems()
        binding.titleText.text = ""
        supportFragmentManager.beginTransaction()
            .replace(IdRes.mainLayout, currentFragment!!)
            .commit()
    }


    /**
     * Opens this app's system details page so the user can grant storage access by hand. Request
     * code 1011 is the only code onActivityResult checks, and it uses it to re-test the permission
     * on return. isPermissionRequested stays true until loadMedia clears it after a grant.
     */
    private fun openAppPermissionSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivityForResult(intent, 1011)
        AppState.isPermissionRequested = true

    }

    /**
     * Both branches rebuild the menu. The drawer is locked closed only when no remote has been
     * added; otherwise it is unlocked here.
     */
    private fun updateDrawerLockState() {
        if (PrefsManager(this).getBoolean("is_remote_added", false)) {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            setUpMenu()
        } else {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            setUpMenu()
        }
    }

    /**
     * Clearing the menu first matters because this runs from setupDefaults and again from every
     * onResume; without the clear, each call would inflate another copy of the items. With ads
     * enabled, the ad menu is used and its first three items get the custom action layout;
     * otherwise the plain menu gets it on its first item only.
     */
    private fun setUpMenu() {
        binding.apply {
            navigationView.menu.clear()
            Log.i("setUpMenu", "COUNTRY_OTHER")
            if (AdUtils.isAdEnabled()) {
                Log.i("setUpMenu", "isNeedToAdShow")


                settingsMenuButton.visibility = View.VISIBLE
                navigationView.inflateMenu(MenuRes.menu_other_ad)
                navigationView.menu.getItem(0).setActionView(LayoutRes.menu_layout)
                navigationView.menu.getItem(1).setActionView(LayoutRes.menu_layout)
                navigationView.menu.getItem(2).setActionView(LayoutRes.menu_layout)
            } else {
                Log.i("setUpMenu", "else")
                settingsMenuButton.visibility = View.VISIBLE
                navigationView.inflateMenu(MenuRes.menu_other)
                navigationView.menu.getItem(0).setActionView(LayoutRes.menu_layout)

            }

            // When no remote has been added, the navOther entry is hidden. The settings button is
            // made visible in every branch.
            if (!PrefsManager(baseActivity()).getBoolean(
                    "is_remote_added", false
                )
            ) {
                settingsMenuButton.visibility = View.VISIBLE
                binding.navLayout.navOther.visibility = View.GONE
            }

        }
    }


    /**
     * Both buttons cancel the dialog, and only the positive one goes on to the settings page.
     * Cancelling therefore leaves the permission denied until the next request.
     */
    private fun showPermissionDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(StringRes.need_permission))
        builder.setMessage(getString(StringRes.grant_permission_setting))
        builder.setPositiveButton(StringRes.goto_setting) { dialog, which ->
            dialog.cancel()
            openAppPermissionSettings()
        }
        builder.setNegativeButton(StringRes.cancel) { dialog, which ->
            dialog.cancel()
        }
        builder.show()
    }

    /**
     * Returns this activity as the fragment host the base class asks for.
     */
    override fun getFragmentActivity() = this

    companion object Companion {
        /**
         * Builds a bare intent with no extras, so initViews finds no notification flag and no
         * "activity" value and takes none of the launch routes.
         */
        fun createIntent(fContext: Context): Intent {
            return Intent(fContext, OtherCountryHomeScreen::class.java)
        }
    }

    override fun initViews() {
        super.initViews()
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, ColorRes.app_bg))
        StatusBarHelper.setLightStatusBar(this, true)

        binding.settingsButton.setOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
        }
        binding.settingsMenuButton.setOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
        }
        // With ads enabled, the rate button is shown and the remove-ads button opens the monthly
        // subscription screen with isfrom "preum", but only when online; otherwise a toast asks
        // for a connection. Without ads, the remove-ads button is hidden.
        if (AdUtils.isAdEnabled()) {
            binding.rateButton.visibility = View.VISIBLE
            binding.removeAdsButton.setOnClickListener {

                if (NetworkUtils.isOnline(this)) {
                    startActivity(Intent(this, NewMonthlySubscriptionActivity::class.java).also {
                        it.putExtra("isfrom", "preum")
                    })
                } else {
                    Toast.makeText(this, getString(StringRes.check_ur_internet), Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            binding.removeAdsButton.visibility = View.GONE
        }



        // open activity on notification click
        Log.e(
            logTag(),
            "IsCheckOneSignalNotification: ${intent.hasExtra("IsCheckOneSignalNotification")}"
        )
        // hasExtra alone is not enough, because the boolean must also be true. A null url skips
        // opening anything, and isInternalNavigation is cleared only when a url is opened.
        if (intent.hasExtra("IsCheckOneSignalNotification") && intent.getBooleanExtra(
                "IsCheckOneSignalNotification",
                false
            )
        ) {
            val utmTerm = intent.getStringExtra("utm_term")
            val url = intent.getStringExtra("url")
            Log.e(
                logTag(),
                "notificationOpened: startHome -> \nutm_term::-> $utmTerm\nurl::-> $url"
            )
            url?.let {
                AppUtils.openNotificationUrl(this, it)
                AppState.isInternalNavigation=false
            }
        }
        binding.navLayout.navExtra.navExtraView.visibility = View.GONE
        // The "activity" extra picks a device screen at launch. Each remote type passes a fixed
        // index into AppState.categoryList, and the indexes do not follow the order of the cases:
        // for example "Camera" uses 3 and "Projector" uses 4. Values not listed below only log the
        // event.
        if (intent.getStringExtra("activity") != null) {
            AppUtils.logEvent("clickEvent_OtherCountryHomeScreen_" + intent.getStringExtra("activity"))
            when (intent.getStringExtra("activity")) {
                "IR TV" -> {
                    startScreenWithCategory(this, SelectTvActivity::class.java, 0)
                }

                "Smart TV" -> {
                    startActivity(Intent(this, Wifi_ListTv::class.java))
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }

                "STB" -> {
                    startScreenWithCategory(this, SelectSetboxActivity::class.java, 1)

                }

                "AC" -> {
                    startScreenWithCategory(this, SelectAcActivity::class.java, 2)
                }

                "Projector" -> {
                    startScreenWithCategory(this, SelectProjActivity::class.java, 4)
                }

                "AV Receiver" -> {
                    startScreenWithCategory(this, SelectAvActivity::class.java, 5)
                }

                "Camera" -> {
                    startScreenWithCategory(this, SelectDslrActivity::class.java, 3)
                }

                "DVD" -> {
                    startScreenWithCategory(this, SelectDvdActivity::class.java, 6)

                }

                "Fan" -> {
                    startScreenWithCategory(this, SelectFanActivity::class.java, 7)
                }

                "Wifi" -> {
                    startScreenWithCategory(this, SelectWifiActivity::class.java, 8)
                }
                "ChromeCast" -> {
                    startActivityForResult(Intent(this, ChromeActivity::class.java),999)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
                "AppLanguage" -> {
                    startActivityForResult(Intent(this, AppLanguageActivity::class.java),999)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
                "Screen Mirror" -> {
                    // The cast settings action is first resolved against the package manager, so
                    // devices without such a screen get the not-supported toast instead of a
                    // launch. The catch gives the same toast if starting the screen itself throws.
                    val castIntent = Intent("android.settings.CAST_SETTINGS", null)
                    val resolvedActivities = packageManager.queryIntentActivities(castIntent, 0)
                    if (resolvedActivities.isNotEmpty()) {
                        try {
                            castIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivityForResult(castIntent, 999)
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        } catch (e: java.lang.Exception) {
                            Toast.makeText(
                                this, getString(
                                    StringRes.device_not_support_this_feature
                                ), Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            this, getString(
                                StringRes.device_not_support_this_feature
                            ), Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        if (intent.getStringExtra("activity")== "OnAir") {

        } else if (intent.getStringExtra("activity") == "Movies") {

        }

        // While AppState reports an empty key, lastDestination is rebuilt from the native string
        // and the native code joined by "///", and each stage is logged.
        if (AppState.isKeyEmpty()) {
            SplashActivity.lastDestination = ""
            SplashActivity.lastDestination = NDKHelper.unimplementedStringFromJNI()
            Log.e(logTag(), "isKeyNUll 1: ${SplashActivity.lastDestination}")
            SplashActivity.lastDestination += "///${NDKHelper.code()}"
            Log.e(logTag(), "isKeyNUll 2: ${SplashActivity.lastDestination}")
        }
        if (AppState.isKeyEmpty()) {
            SplashActivity.lastDestination = ""
            SplashActivity.lastDestination = NDKHelper.unimplementedStringFromJNI()
            Log.e(logTag(), "isKeyNUll 1: ${SplashActivity.lastDestination}")
            SplashActivity.lastDestination += "///${NDKHelper.code()}"
            Log.e(logTag(), "isKeyNUll 2: ${SplashActivity.lastDestination}")
        }
        // setupDefaults runs last, after any launch route has been started, so this screen still
        // sets up its home content beneath whatever screen that route opened.
        setupDefaults()
    }

    override fun initListeners() {
        super.initListeners()
        binding.apply {
            // Only these four views are routed to onClick by this method.
            setClickListeners(backButton, shareButton, rateButton, addRemoteButton)
            navigationView.setNavigationItemSelectedListener(this@OtherCountryHomeScreen)
            // Of the drawer events, only the open event is used: the keyboard is hidden as soon as
            // the drawer finishes opening.
            drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

                }

                override fun onDrawerOpened(drawerView: View) {
                    KeyboardHelper.hide(this@OtherCountryHomeScreen)
                }

                override fun onDrawerClosed(drawerView: View) {

                }

                override fun onDrawerStateChanged(newState: Int) {
                }

            })

        }

    }




    /** The media permission request under the name the home content calls. */
    fun requestMediaPermission(type: String) = requestStoragePermission(type)

    /** The request has been answered with the permission: the flag set when asking is cleared. */
    private fun loadMedia() {
        // Clearing this marks the permission round trip as finished. It runs on both grant paths,
        // from the Dexter listener and from onActivityResult.
        AppState.isPermissionRequested = false
    }

    /**
     * Sets the navigation flags and remembers type before asking, because the answer arrives later
     * in the listener and possibly only after a trip to the settings page.
     */
    fun requestStoragePermission(type: String) {
        AppState.isFromHome = true
        AppState.isInternalNavigation=false
        AppState.isPermissionRequested = true

        screenType = type
        Dexter.withContext(this)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                    // On a grant, the two gallery tasks start on the shared thread pool, so they
                    // run in parallel instead of on AsyncTask's serial default. Then, unless the
                    // caller passed "homeScreen", ChromeActivity opens with Data "Chromecast". For
                    // example, requestStoragePermission("homeScreen") only loads the gallery.
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        loadMedia()
                        GalleryLoaderTask(this@OtherCountryHomeScreen).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                        GalleryScanTask(this@OtherCountryHomeScreen).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                        if (screenType != "homeScreen"){
                            val intent = Intent(this@OtherCountryHomeScreen, ChromeActivity::class.java)
                            intent.putExtra("Data", "Chromecast")
                            startActivityForResult(intent, 999)
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        }
                    } else {
                        // Both kinds of denial show the same settings dialog, so a temporary
                        // denial also points the user to the settings page instead of asking
                        // again.
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
                            // User permanently denied permission, inform them and navigate to settings
                            showPermissionDialog()
                        } else {
                            // Permission denied, but not permanently
                            showPermissionDialog()
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    list: List<PermissionRequest?>,
                    permissionToken: PermissionToken
                ) {
                    // No rationale is shown; the request continues straight to the system prompt.
                    permissionToken.continuePermissionRequest()
                }
            })
            .check()
    }

    /**
     * Returns true for every item, including ids not handled below, and closes the drawer after
     * each one. The language and settings entries mark the navigation as internal, and the
     * remove-ads entry needs a connection just like the header button.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            IdRes.changeLanguage -> {


                AppState.isInternalNavigation=true
                startActivity(Intent(this, AppLanguageActivity::class.java))
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            IdRes.setting -> {

                AppState.isInternalNavigation=true
                startActivityForResult(Intent(this, SettingActivity::class.java),999)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            IdRes.menu_remove_ad -> {

                if (NetworkUtils.isOnline(this)){
                    startActivity(Intent(this@OtherCountryHomeScreen, NewMonthlySubscriptionActivity::class.java)
                        .also {
                            it.putExtra("isfrom", "preum")
                        })
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }else{
                    Toast.makeText(this@OtherCountryHomeScreen,getString(StringRes.check_ur_internet),Toast.LENGTH_SHORT).show()
                }

            }
            IdRes.menu_share_app -> {
                AppUtils.shareApp(this)
            }
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Resets the saved filter values each time it runs: three keys are set to empty, and
     * generation and language are set to "All". before_time gets 5 only when it is absent, so a
     * value the user changed survives.
     */
    fun setupDefaults() {
        PrefsHelper.saveString(this, "OnAir", "")
        PrefsHelper.saveString(this, "ChannelList", "")
        PrefsHelper.saveString(this, "Movie", "")
        PrefsHelper.saveString(this, "generation", "All")
        PrefsHelper.saveString(this, "language", "All")
        PrefsHelper.saveString(this, "language", "All")
        if (!PrefsHelper.hasKey(this, "before_time")) {
            PrefsHelper.saveInt(this, "before_time", 5)
        }
        setUpMenu()
        hideNavItems()
        showHomeFragment()
        // Ends with the drawer locked closed. updateDrawerLockState in onResume may unlock it
        // again when a remote has been added.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the settings round trip from openAppPermissionSettings is handled here; results for
        // request code 999 get just the base call. The permission is re-read directly because no
        // Dexter callback fires on return. If it is still missing, requestStoragePermission runs
        // again and, on denial, shows the dialog again, so the user can go back and forth until
        // they grant or cancel.
        if (requestCode==1011){
        // Check if the permission is granted after returning from settings
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Permission granted, proceed with your logic
            loadMedia()
            GalleryLoaderTask(this@OtherCountryHomeScreen).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            GalleryScanTask(this@OtherCountryHomeScreen).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            if (screenType != "homeScreen") {
                val intent = Intent(this, ChromeActivity::class.java)
                intent.putExtra("Data", "Chromecast")
                startActivityForResult(intent, 999)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        } else {
            // Permission still not granted
            requestStoragePermission(screenType)
        }
        }
    }
    /**
     * An open drawer absorbs the back press, which closes it and hides the keyboard. Only with the
     * drawer closed does back show the exit dialog.
     */
    override fun handleBackPress() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
        } else {

            showExitDialog()

        }

    }

    /**
     * The base class handles the click first. Any view other than the four named below that
     * reaches this handler reloads the home fragment.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        binding.apply {
            when (v) {
                backButton -> {
                    onBackPressed()
                }
                rateButton -> {
                    AppUtils.rateApp(this@OtherCountryHomeScreen)
                }
                shareButton -> {
                    AppUtils.openFeedback(this@OtherCountryHomeScreen)

                }
                // Before remote selection opens with show_in_app set, the flags are reset so that
                // screen starts outside remote setup and category mode.
                addRemoteButton -> {
                    AppState.isInternalNavigation=true
                    AppState.isRemoteSetupActive = false
                    AppState.isCategoryMode = false
                    val intent = Intent(
                        baseActivity(), SelectRemoteActivity::class.java
                    )
                    intent.putExtra("show_in_app", true)
                    startActivityForResult(intent,999)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

                }
                else -> {
                    showHomeFragment()
                }
            }
        }
    }


    /**
     * Runs on each return to this screen. It hides the rate button when ads are off and makes the
     * drawer lock and menu follow the current is_remote_added value.
     */
    override fun onResume() {
        super.onResume()

        if (!AdUtils.isAdEnabled()) {
            binding.rateButton.visibility = View.GONE
        }

        updateDrawerLockState()
    }


    /**
     * With an empty category list, the target screen opens with isFromNotification true and
     * nothing preset. Otherwise id indexes the list: "AC" gives id 2, so the title and children of
     * categoryList[2] are stored in AppState, the same children go to categoryChildrenBackup, and
     * the target opens with isFromOfflineData true.
     */
    fun startScreenWithCategory(
         fContext: Context,
        fClz: Class<*>, id: Int
    ) {

          if (AppState.categoryList.size == 0) {
              val intent = Intent(fContext, fClz)
              intent.putExtra("isFromNotification", true)
              intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
              fContext.startActivity(intent)
              overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
          } else {
              AppState.categoryTitle = AppState.categoryList[id].title
              AppState.categoryChildren = AppState.categoryList[id].allChilds
              AppState.categoryChildrenBackup = AppState.categoryList[id].allChilds
              val intent = Intent(baseActivity(), fClz)
              intent.putExtra("isFromNotification", false)
              intent.putExtra("isFromOfflineData", true)
              intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
              fContext.startActivity(intent)
              overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
          }

      }
    /**
     * Inflates the binding that the base class exposes as binding.
     */
    override fun getViewBinding(): ActivityOtherCountryHomeBinding {
        return ActivityOtherCountryHomeBinding.inflate(layoutInflater)
    }
}
