/*
 * Shows a fan remote screen whose buttons send IR codes looked up in a JSON object of codes passed
 * in with the launch intent, and lets the user pin that remote as a home-screen shortcut. onCreate
 * reads the intent extras, builds the IR transmitter and encoder, wires the buttons and back
 * handling, and then parses the code data into remoteData, which onClick reads on each tap.
 * Shortcuts rebuild the same extras so that launching from the launcher restores the same remote.
 * The back button leads to an exit dialog that either shows an interstitial or returns to the home
 * screen.
 */
package com.ixsavo.control.universal.forall.tv.core.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixsavo.control.universal.forall.tv.ColorRes
import com.ixsavo.control.universal.forall.tv.StringIds
import com.ixsavo.control.universal.forall.tv.ViewIds
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader
import com.ixsavo.control.universal.forall.tv.adLoading.NetworkAdLoader
import com.ixsavo.control.universal.forall.tv.core.remote.sendFanCodeForView
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity
import com.ixsavo.control.universal.forall.tv.model.SaveRemoteModel
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper

import app.fenrivio.MoreRemotesFragment
import app.binding.WifiRemoteActivityBinding
import app.dialogs.ExitDialog
import encoder.IrEncoder
import app.lang.ClickListener
import locale.LocaleHelper
import app.prefs.RemoteModelStore
import app.remoteconfig.RemoteConfigManager
import transmitter.IrTransmitter
import billing.PremiumStatus

import util.AppHelper
import util.UiUtils

import org.json.JSONObject

import common.ActionCallback
import common.AppState
import common.BackPressHandler
import common.RemoteConfig

class WIFIREMOTEActivity : BackBaseActivity() {

    /**
     * Inflated on first access, which happens at setContentView in onCreate.
     */
    val binding by lazy { createBinding(this) }
    /**
     * Maps each button's view tag to its code; stays null if parseHelpData fails.
     */
    private var remoteData: JSONObject? = null
    private var notWorkingText: TextView? = null
    /**
     * Readable from outside but set only from the "index" extra; it is appended to the remote name
     * in the "remote not working" report.
     */
    var remoteIndex: Int = 0
        private set
    private var headerText: TextView? = null

    private var transmitterManager: IrTransmitter? = null
    private var irSender: IrEncoder? = null
    private var analytics: FirebaseAnalytics? = null
    private var vibrator: Vibrator? = null
    private var loadingHelper: RemoteModelStore? = null
    private var switchButton: TextView? = null

    private var remoteModel: SaveRemoteModel? = null
    private var remoteId: String? = null

    /**
     * Holds the "isShortCut" extra; shortcut intents built by createShortcut set it to "true".
     */
    private var shortcutFlag: String = ""
    private var remoteConnection: BackPressHandler? = null

    /**
     * The saved language is applied to the base context before super, so resources loaded later by
     * this activity use that locale.
     */
    override fun attachBaseContext(newBase: Context?) {
        val languageCode = LocaleHelper.getLanguage(newBase)
        AppHelper.changeLanguage(newBase!!, languageCode!!)
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // A restored process records a destination from native helpers and restarts the app; the
        // early return below skips all setup, so no later field is initialized in that case.
        if (AppState.appRestored) {
            SplashActivity.lastDestination = ""
            SplashActivity.lastDestination = NDKHelper.unimplementedStringFromJNI()
            SplashActivity.lastDestination += "///" + NDKHelper.code()
        }

        instance = this

        if (AppState.appRestored) {
            AppState.restartApp(this)
            return
        }

        UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(this, ColorRes.remote_actionbar_bg))

        setContentView(binding.root)

        loadingHelper = RemoteModelStore(this)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        transmitterManager = IrTransmitter(application)
        headerText = findViewById<TextView>(ViewIds.id_header)
        // Selected so a long remote name can scroll as a marquee.
        headerText!!.isSelected = true
        notWorkingText = findViewById<TextView>(ViewIds.tvRemoteNotWorking)
        switchButton = findViewById<TextView>(ViewIds.switch_button)
        analytics = FirebaseAnalytics.getInstance(this)

        // The type is read and written back so the transmitter and the encoder built next both use
        // the same type.
        val type = transmitterManager!!.getType()
        transmitterManager!!.setType(type)
        irSender = IrEncoder(type)
        headerText!!.setText(intent.getStringExtra("remote_name"))

        notWorkingText!!.setOnClickListener(object : ClickListener() {
            override fun onClicked(v: View) {
                // The extra joins the remote name and index, e.g. name "Living" with index 2 gives
                // "Living-2".
                startActivity(
                    Intent(this@WIFIREMOTEActivity, RemoteNotWorkingActivity::class.java).putExtra(
                        "remoteName",
                        intent.getStringExtra("remote_name") + "-" + this@WIFIREMOTEActivity.remoteIndex
                    )
                )
            }
        })

        loadCollapseAd()


        // With Company "X", remote "r1" and index 3, the "Company" value becomes "X___r1==>3"; the
        // bundle is only logged here.
        val fan_remote = Bundle()
        fan_remote.putString(FirebaseAnalytics.Param.CONTENT_TYPE, intent.getStringExtra("Company"))
        fan_remote.putString(
            "Company",
            intent.getStringExtra("Company")
                .toString() + "___" + intent.getStringExtra("remote")
                .toString() + "==>" + intent.getIntExtra("index", 0)
        )
        Log.d("FAN_Remote_Data", "params_for_${"tvremote"}$fan_remote")

        remoteIndex = intent.getIntExtra("index", 0)
        remoteId = intent.getStringExtra("remote")

        if (intent.getStringExtra("isShortCut") != null) {
            shortcutFlag = intent.getStringExtra("isShortCut")!!
        }
        Log.d("tvremoteapp", "---1-----act---ic_plus" + RemoteConfig.getPlusIcon())

        // The plus button is shown only when not launched from a shortcut and the remote config
        // plus-icon value is "fanremotesplash" (ignoring case); every other case hides it.
        if (shortcutFlag.equals("true", ignoreCase = true)) {
            binding.idPlushButton.visibility = View.GONE
        } else {
            if (RemoteConfig.getPlusIcon().equals("fanremotesplash", ignoreCase = true)) {
                binding.idPlushButton.visibility = View.VISIBLE
            } else if (RemoteConfig.getPlusIcon().equals("fanremotesplashACT", ignoreCase = true)) {
                binding.idPlushButton.visibility = View.GONE
            } else {
                binding.idPlushButton.visibility = View.GONE
            }
        }
        binding.idPlushButton.setOnClickListener {
            openMainMenu(this,it)
        }


        remoteConnection = BackPressHandler(this)
        remoteConnection!!.setActionCallback(object : ActionCallback {
            override fun onShown() {}

            // Finishes only when "filespace" holds the value createShortcut writes, so a shortcut
            // launch closes on back; "notshortcut" only logs and a missing value does nothing.
            override fun onPressed() {
                Log.d("tvremote", "-------tvremoter---onpresde")
                if (intent.extras!!.getString("filespace") != null) {
                    if (intent.extras!!.getString("filespace").equals(
                            "vishal",
                            ignoreCase = true
                        )
                    ) {
                        finish()
                        Log.d("tvremoteapp", "------5-null")
                    } else if (intent.extras!!.getString("filespace").equals(
                            "notshortcut",
                            ignoreCase = true
                        )
                    ) {
                        Log.d("tvremoteapp", "------5-")

                    }
                }
            }
        })
        // Registered here and unregistered in onDestroy.
        remoteConnection!!.register()

        // The switch button is made visible only on the creation that clears this flag; later
        // screens leave the layout's visibility.
        if (AppState.firstTime) {
            AppState.firstTime = false
            switchButton!!.visibility = View.VISIBLE
        }

        switchButton!!.setOnClickListener {
            showShortcutDialog(this, it)
        }

        findViewById<ImageView>(ViewIds.id_back).setOnClickListener {
            onBackClicked(this, it)
        }

        // Runs last, so remoteData is filled only after all listeners are set.
        parseHelpData()
    }




    /**
     * Prefers code data already held in AppState and falls back to the "help_data" extra; a parse
     * error is logged and leaves remoteData as it was.
     */
    private fun parseHelpData() {
        try {
            remoteData = if (AppState.helpData != null) AppState.helpData else JSONObject(
                intent.getStringExtra("help_data")
            )
            Log.d("TAG;", "name :" + remoteData)


        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("Exception", e.message!!)

        }
    }

    /**
     * Every tap records the screen and plays a tick, but a code is sent only when the view's tag
     * is a key in remoteData with a non-empty value. If remoteData is null the exception from the
     * null assertion is caught, so the tap does nothing more.
     */
    fun onClick(view: View) {
        AppState.recordScreen(this)
        AppHelper.playTickSound(this)
        try {
            if (remoteData!!.has(view.tag.toString()) && !remoteData!!.getString(view.tag.toString())
                    .equals("", ignoreCase = true)
            ) {
                // Vibrates for 100 ms before sending, only for buttons that have a code.
                vibrator!!.vibrate(100)

                Log.e("FANREMOTE", "onClick: currentRemote $remoteData")
                Log.e("FANREMOTE", "onClick: has(type) ${remoteData!!.has("type")}")
                sendFanCodeForView(view,remoteData!!)

            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Takes the remote from MainActivity.savedRemote, or from MoreRemotesFragment.selectedRemote
     * when that is null, and builds an intent back to this activity with the extras onCreate
     * reads. Before Android O it broadcasts the launcher install action; from O on it asks
     * ShortcutManager to pin a shortcut.
     */
    private fun createShortcut() {

        remoteModel = MainActivity.savedRemote
        if (remoteModel == null) {

            remoteModel = MoreRemotesFragment.selectedRemote
        }
        val image_name = "tv"
        // Looks up the "tv" drawable by name for the shortcut icon.
        val resId = resources.getIdentifier(
            image_name,
            "drawable",
            applicationContext.packageName
        )
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val shortcutIntent = Intent(this, WIFIREMOTEActivity::class.java)
            shortcutIntent.putExtra("index", remoteModel?.index)
            shortcutIntent.putExtra("remote", remoteModel?.remote_id)
            shortcutIntent.putExtra("remote_name", remoteModel?.remote_name)
            shortcutIntent.putExtra("main", remoteModel?.company_name)
            shortcutIntent.putExtra("Company", remoteModel?.main_name)
            shortcutIntent.putExtra("file", remoteModel?.filename)
            // Marks the launch so the back handler in onCreate finishes the activity.
            shortcutIntent.putExtra("filespace", "vishal")
            shortcutIntent.putExtra("isShortCut", "true")
            // The current code data travels as a JSON string and is parsed again by parseHelpData
            // on launch.
            shortcutIntent.putExtra("help_data", "" + remoteData!!)
            val addIntent = Intent()
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent)
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, remoteModel?.remote_name)
            // Asks the launcher not to add a second icon for the same shortcut.
            addIntent.putExtra("duplicate", false);
            addIntent.putExtra(
                Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(
                    this,
                    resId
                )
            )
            addIntent.action = "com.android.launcher.action.INSTALL_SHORTCUT"
            sendBroadcast(addIntent)
            Toast.makeText(
                this,
                getString(StringIds.shortcut_create_successfully),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val mIntent = Intent(this, WIFIREMOTEActivity::class.java)
            // ShortcutManager requires the shortcut's intent to have an action.
            mIntent.action = Intent.ACTION_CREATE_SHORTCUT
            mIntent.putExtra("index", remoteModel?.index)
            mIntent.putExtra("remote", remoteModel?.remote_id)
            mIntent.putExtra("remote_name", remoteModel?.remote_name)
            mIntent.putExtra("main", remoteModel?.company_name)
            mIntent.putExtra("Company", remoteModel?.main_name)
            mIntent.putExtra("file", remoteModel?.filename)
            mIntent.putExtra("filespace", "vishal")
            mIntent.putExtra("help_data", "" + remoteData!!)
            mIntent.putExtra("isShortCut", "true")

            val mShortcutManager =
                getSystemService(ShortcutManager::class.java)
            if (mShortcutManager!!.isRequestPinShortcutSupported) {
                // Without a remote or a remote name no shortcut is built and the method returns
                // after logging.
                val pinShortcutInfo: ShortcutInfo? = if (remoteModel == null || remoteModel?.remote_name == null) {
                    null
                } else {
                    val shortLabel: CharSequence = remoteModel?.remote_name!!
                    val icon = Icon.createWithResource(this, resId)
                    // The company name is used as the shortcut id, so remotes of one company share
                    // one id.
                    ShortcutInfo.Builder(
                        this,
                        remoteModel?.company_name
                    )
                        .setIntent(mIntent)
                        .setIcon(icon)
                        .setShortLabel(shortLabel)
                        .build()
                }


                if (pinShortcutInfo == null) {
                    println("failed_to_add")
                    return
                }
                mShortcutManager!!.requestPinShortcut(pinShortcutInfo, null)
                println("added_to_homescreen")
                Toast.makeText(
                    this,
                    getString(StringIds.shortcut_create_successfully),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else println("failed_to_add")
        }
    }


    /**
     * The back handler is unregistered before super.onDestroy; the transmitter is released
     * afterwards. The null checks cover the restored-process path, where onCreate returned before
     * creating either object.
     */
    override fun onDestroy() {
        if (remoteConnection != null) {
            remoteConnection!!.unregister()
        }
        super.onDestroy()
        if (transmitterManager != null) {
            transmitterManager!!.release()
        }
    }

    /**
     * The first dialog callback does nothing and the second goes through the interstitial-or-home
     * path.
     */
    override fun showExitDialog() {
        ExitDialog(
            this,
            {
                doNothing()
            },
            {
                showInterstitialAndExit(this)
            }
        ).show()
    }

    /**
     * Loads a collapsible banner into the collapseAd container from the binding, under placement
     * "collap_banner_all".
     */
    private fun loadCollapseAd() {
        val collapseAdLayout: FrameLayout = binding.collapseAd
        BannerAdLoader.loadBanner(
            activity = this,
            container = collapseAdLayout,
            placementId = "collap_banner_all",
            enableCollapsible = true
        )
    }

    companion object {
        /**
         * Set to the latest instance in onCreate, including on the restored-process path.
         */
        private var instance: WIFIREMOTEActivity? = null

        private fun createBinding(activity: WIFIREMOTEActivity) =
            WifiRemoteActivityBinding.inflate(activity.layoutInflater)

        private fun doNothing() {}

        /**
         * Checks the active network's capabilities and takes the interstitial path only when they
         * allow data use and PremiumStatus.isPremium() is true; otherwise it goes straight home.
         * Both branches end in AppHelper.redirectToHome, the interstitial one through exitApp once
         * the ad flow completes.
         */
        private fun showInterstitialAndExit(activity: WIFIREMOTEActivity) {

            val cm = activity.getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager

            // With no connectivity service or no active network the capabilities are null and the
            // check below yields false.
            val activeNetwork: Network? = cm?.activeNetwork
            val capabilities: NetworkCapabilities? =
                activeNetwork?.let { cm.getNetworkCapabilities(it) }

            // The ad is only shown on a validated internet connection that is not a VPN-only link
            val isDataUsageAllowed = capabilities?.let {
                val hasInternet = it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                val isValidated = it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                val isVpn = it.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                val isWifiOrCellular =
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || it.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    )
                // For example, a validated link over Wi-Fi with a VPN passes, while a validated
                // link that only has VPN transport fails because it is neither Wi-Fi nor cellular
                // and is a VPN.
                hasInternet && isValidated && (isWifiOrCellular || !isVpn)
            } ?: false

            if (isDataUsageAllowed && PremiumStatus.isPremium()) {
                NetworkAdLoader.showInterstitialIfOnline(
                    activity = activity,
                    placementId = "inter_all",
                    showAd = RemoteConfigManager.AdConfigInstance.config().initialFlowAds.interAll,
                    onComplete = { exitApp(activity) }
                )
            } else {
                AppHelper.redirectToHome(activity)
            }
        }

        private fun exitApp(activity: WIFIREMOTEActivity) {
            AppHelper.redirectToHome(activity)
        }

        /**
         * Starts MainMenuActivity from the application context; the view argument is not used.
         */
        private fun openMainMenu(activity: WIFIREMOTEActivity, view: View) {
            activity.startActivity(
                Intent(
                    activity.applicationContext,
                    MainMenuActivity::class.java
                )
            )

        }

        /**
         * Asks the user for confirmation before creating a shortcut; only "yes" calls
         * createShortcut.
         */
        private fun showShortcutDialog(activity: WIFIREMOTEActivity, view: View) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(activity.getString(StringIds.shortcut))
            builder.setMessage(activity.getString(StringIds.are_you_sure_want_to_create_shortcut))
            builder.setPositiveButton(
                activity.getString(StringIds.yes)
            ) { dialog, which ->
                onShortcutConfirmed(activity, dialog, which)
            }
            builder.setNegativeButton(
                activity.getString(StringIds.no)
            ) { dialog, which ->
                onShortcutDeclined(dialog, which)
            }
            builder.show()
        }

        private fun onShortcutConfirmed(activity: WIFIREMOTEActivity, dialog: DialogInterface, id: Int) {
            activity.createShortcut()
        }

        private fun onShortcutDeclined(dialog: DialogInterface, id: Int) {
            dialog.dismiss() // Dismiss the dialog
        }

        /**
         * The header back icon opens the same exit dialog as showExitDialog.
         */
        private fun onBackClicked(activity: WIFIREMOTEActivity, view: View) {
            activity.showExitDialog()
        }

    }
}
