/*
 * Shows a remote-control screen for one saved remote, using intent extras, and turns key presses
 * into codes sent by sendFanCodeForView from a JSON map of key data. When AppState reports an
 * empty key, onCreate restarts the app. Otherwise it inflates the layout, sets up the infrared
 * transmitter, header, buttons, banner and back-press handler, then loads the key map in
 * parseHelpData. onClick reads a view's tag as the key into that map. A shortcut button pins a
 * home-screen entry that relaunches this activity with the same extras. Leaving goes through an
 * exit dialog and, when online with ads allowed, an interstitial before AppUtils.exitRemote.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.activity

import adparam.BannerAdParam

import com.ixsavo.control.universal.forall.tv.activity.RemoteNotWorkingActivity
import com.obd.infrared.InfraRed
import com.obd.infrared.patterns.PatternAdapter
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.ads.admob.helper.banner.BannerAdHelper
import com.google.firebase.analytics.FirebaseAnalytics
import app.util.ClickHandler
import com.ixsavo.control.universal.forall.tv.core.remote.sendFanCodeForView
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity
import com.ixsavo.control.universal.forall.tv.model.SaveRemoteModel
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper
import util.StatusBarHelper

import app.binding.WifiRemoteActivityBinding as ActivityWifiRemoteBinding


import billing.AdFactory
import billing.AdUtils
import billing.InterstitialAdManager

import config.AdConfig

import app.util.RemoteConfig as Analytics
import app.util.AppState
import app.util.BackPressHandler
import app.util.BackPressListener

import org.json.JSONObject

import com.ixsavo.control.universal.forall.tv.R.color as ColorRes
import com.ixsavo.control.universal.forall.tv.R.id as IdRes
import com.ixsavo.control.universal.forall.tv.R.string as StringRes

import app.fenrivio.MoreRemotesFragment

import app.dialogs.ExitDialog

import app.prefs.ActivityHelper



import locale.LanguagePrefs

class WIFIREMOTEActivity : AppCompatActivity() {
    /**
     * Inflated on first access, which is setContentView in onCreate, so the restart branch never
     * inflates it.
     */
    val binding: ActivityWifiRemoteBinding by lazy {
        createBinding(this)
    }

    private fun createBinding(activity: WIFIREMOTEActivity): ActivityWifiRemoteBinding {
        val inflater = activity.layoutInflater
        return ActivityWifiRemoteBinding.inflate(inflater)
    }



    private var headerView: TextView? = null
    /**
     * Position of the remote, read from the "index" extra with 0 as default and reported to the
     * remote-not-working screen.
     */
    private var index = 0
    private var vibrator: Vibrator? = null
    private var remoteId: String? = null
    private var savedRemote: SaveRemoteModel? = null
    private var remoteHelper: PatternAdapter? = null
    private var helpData: JSONObject? = null
    private var switchButton: TextView? = null
    /**
     * Stays empty unless an "isShortCut" extra is present; only "true", in any case, hides the
     * plus button.
     */
    private var shortcutFlag = ""
    private var remoteNotWorkingView: TextView? = null
    private var analytics: FirebaseAnalytics? = null
    private var splashHelper: ActivityHelper? = null
    private var transmitterManager: InfraRed? = null
    private var connectionHelper: BackPressHandler? = null


    /**
     * Built lazily on the first call from updateBannerVisibility, and nullable because the factory
     * may return null.
     */
    private val bannerAd by lazy {
        createBannerAd(this)
    }

    /**
     * Passes the banner and collapsible switches from AdConfig, with both load and fail callbacks
     * wired to no-op methods.
     */
    private fun createBannerAd(activity: WIFIREMOTEActivity): BannerAdHelper? {
        val config = AdConfig.getInstance()
        return AdFactory.createBanner(
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            "collap_banner_all",
            activity,
            config.isBannerEnabled(),
            config.isCollapsibleEnabled(),
            true,
            activity,
            { onAdLoaded() },
            { onAdFailed() }
        )
    }

    private fun onAdLoaded() {
        // keep no-op
    }

    private fun onAdFailed() {
        // keep no-op
    }

    fun getRemoteIndex(): Int = index

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks the screen to portrait, which is what the lint suppression above covers.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // With an empty key, SplashActivity.lastDestination is overwritten with two NDKHelper
        // values joined by "///", and the same check below then restarts the app and skips every
        // setup step.
        if (AppState.isKeyEmpty()) {
            SplashActivity.lastDestination = ""
            SplashActivity.lastDestination = NDKHelper.unimplementedStringFromJNI()
            SplashActivity.lastDestination = SplashActivity.lastDestination + "///" + NDKHelper.code()
        }
        // Kept in a private companion field that nothing shown reads.
        instance=this@WIFIREMOTEActivity
        if (AppState.isKeyEmpty()) {
            AppState.restartApp(this)
        } else {
            StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, ColorRes.remote_actionbar_bg))
            setContentView(binding.root)
            splashHelper = ActivityHelper(this)
            vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

            transmitterManager = InfraRed(application)

            headerView = findViewById(IdRes.id_header)
            // Selecting the header is what lets a marquee-ellipsized TextView scroll its text.
            headerView!!.isSelected = true
            remoteNotWorkingView = findViewById(IdRes.tvRemoteNotWorking)
            switchButton = findViewById(IdRes.switch_button)
            analytics = FirebaseAnalytics.getInstance(this)


            // The detected transmitter type is passed both to the transmitter and to the pattern
            // adapter, so the two use the same kind.
            val preferred = transmitterManager!!.detect()
            transmitterManager!!.createTransmitter(preferred)
            remoteHelper = PatternAdapter(preferred)

            headerView!!.text = intent.getStringExtra("remote_name")

            // The extra is read at click time, after index has been set below, so remote_name
            // "Den" with index 2 sends "Den-2".
            remoteNotWorkingView!!.setOnClickListener(object : ClickHandler() {
                override fun onSingleClick(v: View) {
                    startActivity(
                        Intent(
                            this@WIFIREMOTEActivity,
                            RemoteNotWorkingActivity::class.java
                        ).putExtra(
                            "remoteName",
                            intent.getStringExtra("remote_name") + "-" + index
                        )
                    )
                }
            })
            // Setup banner visibility and state
            updateBannerVisibility()
            // This bundle only feeds the log line below; Company "brandA", remote "r12" and index
            // 3 give "brandA___r12==>3".
            val bundle = Bundle()
            bundle.putString(
                FirebaseAnalytics.Param.CONTENT_TYPE,
                intent.getStringExtra("Company")
            )
            bundle.putString(
                "Company",
                intent.getStringExtra("Company") + "___" + intent.getStringExtra("remote") + "==>" + intent.getIntExtra(
                    "index",
                    0
                )
            )

            Log.d("FAN_Remote_Data", "params_for_tvremote$bundle")

            // Assigned after the listeners that read it, which is fine because they read it only
            // when clicked.
            index = intent.getIntExtra("index", 0)
            remoteId = intent.getStringExtra("remote")

            if (intent.getStringExtra("isShortCut") != null) {
                shortcutFlag = intent.getStringExtra("isShortCut")!!
            }

            Log.d("tvremoteapp", "---1-----act---ic_plus" + Analytics.getLaunchSource())

            // The shortcut flag wins first; only launch source "fanremotesplash" shows the plus
            // button and also hides the more button, and every other case hides the plus button.
            if (shortcutFlag.equals("true", ignoreCase = true)) {
                binding.idPlushButton.visibility = View.GONE
            } else if (Analytics.getLaunchSource().equals("fanremotesplash", ignoreCase = true)) {
                binding.idPlushButton.visibility = View.VISIBLE
                binding.idMore.visibility = View.GONE
            } else if (Analytics.getLaunchSource().equals("fanremotesplashACT", ignoreCase = true)) {
                binding.idPlushButton.visibility = View.GONE
            } else {
                binding.idPlushButton.visibility = View.GONE
            }

            binding.idPlushButton.setOnClickListener {
                openMainMenu(it)
            }


            // Started right after its listener is set and stopped in onDestroy.
            connectionHelper = BackPressHandler(this)
            connectionHelper!!.setListener(object : BackPressListener {
                override fun onReleased() {

                }

                // The "filespace" extra decides the result: "pinnedspace", which shortcuts set,
                // closes the screen at once, while "notshortcut" or any other value only logs.
                override fun onPressed() {
                    Log.d("tvremote", "-------tvremoter---onpresde")
                    val filespace = intent.extras!!.getString("filespace")
                    if (filespace != null) {
                        if (filespace.equals("pinnedspace", ignoreCase = true)) {
                            finish()
                            Log.d("tvremoteapp", "------5-null")
                        } else if (filespace.equals("notshortcut", ignoreCase = true)) {
                            Log.d("tvremoteapp", "------5-")
                        }
                    }
                }
            })


            connectionHelper!!.start()

            // With an IR emitter this opens AddTicketActivity; without one it shows a
            // not-supported dialog and stays put.
            binding.idMore.setOnClickListener {
                if (AppUtils.hasIrEmitter(this@WIFIREMOTEActivity)) {
                    val intent = Intent(this@WIFIREMOTEActivity, AddTicketActivity::class.java)
                        .putExtra("show_in_app", false)
                    startActivity(intent)
                    return@setOnClickListener
                }
                val builder = AlertDialog.Builder(this@WIFIREMOTEActivity).create()
                builder.setTitle(getString(StringRes.device_not_supported))
                builder.setMessage(getString(StringRes.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote))
                builder.setButton(
                    getString(StringRes.ok_),
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                builder.show()
            }

            // The flag is consumed here, so only the next remote screen opened after it is set
            // swaps the more button for the shortcut button.
            if (AppState.showShortcutButton) {
                AppState.showShortcutButton = false
                binding.idMore.visibility = View.GONE
                switchButton!!.visibility = View.VISIBLE
            }
            switchButton!!.setOnClickListener {
                // The confirmation dialog calls createShortcut only on the positive button.
                val builder = androidx.appcompat.app.AlertDialog.Builder(this)
                builder.setTitle(getString(StringRes.shortcut))
                builder.setMessage(getString(StringRes.are_you_sure_want_to_create_shortcut))
                builder.setPositiveButton(
                    getString(StringRes.yes),
                    DialogInterface.OnClickListener { _, _ -> createShortcut() })
                builder.setNegativeButton(
                    getString(StringRes.no),
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                builder.show()
            }
            // Routes the header back arrow through the same exit dialog as the system back key.
            findViewById<ImageView>(IdRes.id_back).setOnClickListener { onBackPressed() }
            parseHelpData()
        }
    }



    /**
     * The container is shown first and hidden again only when AdUtils says ads may not be shown.
     */
    private fun updateBannerVisibility() {
        binding.collapseAdLayout.visibility = View.VISIBLE

        if (AdUtils.canShowAds()) {
            // Attach the container and request the banner
            bannerAd?.setBannerContentView(binding.collapseAdLayout)
            bannerAd?.requestAds(BannerAdParam.Request)
        } else {
            binding.collapseAdLayout.visibility = View.GONE
        }
    }




    private fun openMainMenu(it: View) {
        startActivity(Intent(applicationContext, MainMenuActivity::class.java))
    }



    /**
     * Prefers the key map held in AppState and falls back to parsing the "help_data" extra.
     */
    private fun parseHelpData() {
        try {
            val currentRemote = AppState.helpData
            // If parsing fails, helpData stays null, so onClick's lookup throws inside its try and
            // every press is ignored.
            helpData = currentRemote ?: JSONObject(intent.getStringExtra("help_data"))
            Log.d("TAG;", "name :" + helpData)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("Exception", e.message!!)
        }
    }



    /**
     * Releases the back-press handler and the transmitter created in onCreate.
     */
    override fun onDestroy() {
        connectionHelper?.stop()
        super.onDestroy()
        transmitterManager?.stop()
    }

    /**
     * Cancel does nothing; confirm goes to onExitConfirm.
     */
    override fun onBackPressed() {
        ExitDialog(
            this,
            { onExitCancel() },
            { onExitConfirm(this) }
        ).show()
    }

    private fun onExitCancel() {}

    /**
     * Counts as online only when the active network has the VALIDATED capability; with no active
     * network the capabilities are null and the result is false.
     */
    private fun onExitConfirm(activity: WIFIREMOTEActivity) {
        val cm = activity.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.getNetworkCapabilities(cm.activeNetwork)
        val isConnected = netInfo?.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_VALIDATED
        ) ?: false

        // Both conditions must hold for the interstitial, whose close callback runs the same exit
        // as the direct path.
        if (isConnected && AdUtils.canShowAds()) {
            InterstitialAdManager.showInterstitial(
                activity,
                "inter_all",
                activity,
                { finishAfterAd(activity) }
            )
        } else {
            AppUtils.exitRemote(activity)
        }
    }

    private fun finishAfterAd(activity: WIFIREMOTEActivity) {
        AppUtils.exitRemote(activity)
    }


    /**
     * Records the press and runs the key-press hook before the lookup, so these run even for keys
     * that send nothing.
     */
    fun onClick(view: View) {
        AppState.trackKeyPress(this)
        AppUtils.onKeyPressed(this)
        try {
            // A key fires only when its tag is present in helpData with a non-empty value; tag
            // "mute" mapped to "" gives no vibration and no code.
            if (helpData!!.has(view.tag.toString()) && !helpData!!.getString(view.tag.toString())
                    .equals("", ignoreCase = true)
            ) {
                vibrator!!.vibrate(100.toLong())
                Log.e("FANREMOTE", "onClick: currentRemote $helpData")
                Log.e("FANREMOTE", "onClick: has(type) " + helpData!!.has("type"))
                view.sendFanCodeForView(helpData!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The remote data comes from MainActivity.savedRemoteModel, or from
     * MoreRemotesFragment.selectedRemote when that is null, and the icon is looked up by the
     * drawable name "tv". Both branches pack the same extras plus "filespace" = "pinnedspace" and
     * "isShortCut" = "true", so the relaunched screen hides the plus button and back-press
     * handling finishes it.
     */
    private fun createShortcut() {
        // Get remote data or use default
        savedRemote = MainActivity.savedRemoteModel ?: MoreRemotesFragment.selectedRemote

        // Get icon resource
        val iconRes = resources.getIdentifier("tv", "drawable", applicationContext.packageName)

        // Before API 26, a launcher broadcast with "duplicate" false is the only route, and the
        // toast shows without any confirmation that the launcher acted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Legacy shortcut method for API < 26
            val shortcutIntent = Intent(this, WIFIREMOTEActivity::class.java).apply {
                putExtra("index", savedRemote?.index)
                putExtra("remote", savedRemote?.remote_id)
                putExtra("remote_name", savedRemote?.remote_name)
                putExtra("main", savedRemote?.company_name)
                putExtra("Company", savedRemote?.main_name)
                putExtra("file", savedRemote?.filename)
                putExtra("filespace", "pinnedspace")
                putExtra("isShortCut", "true")
                putExtra("help_data", helpData!!.toString())
            }

            // The broadcast carries the launch intent, the remote name as label and the icon
            // resource.
            val addIntent = Intent("com.android.launcher.action.INSTALL_SHORTCUT").apply {
                putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent)
                putExtra(Intent.EXTRA_SHORTCUT_NAME, savedRemote?.remote_name)
                putExtra("duplicate", false)
                putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this@WIFIREMOTEActivity, iconRes))
            }
            sendBroadcast(addIntent)
            Toast.makeText(this, getString(StringRes.shortcut_create_successfully), Toast.LENGTH_SHORT).show()
        } else {
            // Modern shortcut method for API >= 26
            val shortcutIntent = Intent(this, WIFIREMOTEActivity::class.java).apply {
                // ShortcutInfo rejects an intent with no action, so one is set here.
                action = Intent.ACTION_CREATE_SHORTCUT
                putExtra("index", savedRemote?.index)
                putExtra("remote", savedRemote?.remote_id)
                putExtra("remote_name", savedRemote?.remote_name)
                putExtra("main", savedRemote?.company_name)
                putExtra("Company", savedRemote?.main_name)
                putExtra("file", savedRemote?.filename)
                putExtra("filespace", "pinnedspace")
                putExtra("help_data", helpData!!.toString())
                putExtra("isShortCut", "true")
            }

            val shortcutManager = getSystemService(ShortcutManager::class.java)
            // When the launcher cannot pin shortcuts, nothing is created and only a log line is
            // printed.
            if (shortcutManager!!.isRequestPinShortcutSupported) {
                val label = savedRemote?.remote_name

                // The company name becomes the shortcut id and the remote name its label; with no
                // remote name the method returns before pinning or showing a toast.
                val shortcut = if (label != null) {
                    ShortcutInfo.Builder(this, savedRemote?.company_name)
                        .setIntent(shortcutIntent)
                        .setIcon(Icon.createWithResource(this, iconRes))
                        .setShortLabel(label)
                        .build()
                } else {
                    null
                }

                // requestPinShortcut only asks the launcher, which may still prompt the user, so
                // the toast can appear before the shortcut is actually added.
                if (shortcut == null) return
                shortcutManager.requestPinShortcut(shortcut, null)
                println("added_to_homescreen")
                Toast.makeText(this, getString(StringRes.shortcut_create_successfully), Toast.LENGTH_SHORT).show()
            } else {
                println("failed_to_add")
            }
        }
    }

    /**
     * Holds the last activity from onCreate in a private field that only onCreate writes.
     */
    companion object {
        private var instance: WIFIREMOTEActivity? = null
    }

    /**
     * The saved language is applied to the base context before super, so this activity's resources
     * load in that locale.
     */
    override fun attachBaseContext(base: Context?) {
        val language = LanguagePrefs.getLanguage(base)
        AppUtils.setLocale(base!!, language!!)
        super.attachBaseContext(base)
    }

}
