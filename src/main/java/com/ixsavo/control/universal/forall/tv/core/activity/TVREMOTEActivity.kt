/*
 * Shows a TV remote keypad and sends the infrared code behind each pressed key. onInitViews reads
 * the launching intent's extras and sets up the transmitter and an encoder of the same type.
 * parseHelpData then loads the remote's JSON key map into helpData. onClick uses the pressed
 * view's tag as a key into that map and picks an encoding from its "type" entry: sendRawTimings,
 * sendHexIrCode, sendHexRemoteCode or sendRawIrCode. Back presses open an exit dialog, then a
 * connectivity check decides whether an interstitial is shown before returning home. The shortcut
 * dialog pins a home-screen shortcut whose intent carries the same extras, so the activity can
 * reopen on the same remote.
 */
package com.ixsavo.control.universal.forall.tv.core.activity

import android.content.Context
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
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import billing.PremiumStatus
import app.binding.TvRemoteBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.obd.infrared.patterns.PatternType
import com.ixsavo.control.universal.forall.tv.ColorResources
import com.ixsavo.control.universal.forall.tv.StringResourceIds
import com.ixsavo.control.universal.forall.tv.adLoading.NetworkAdLoader
import com.ixsavo.control.universal.forall.tv.baseclass.BaseBindingActivity
import com.ixsavo.control.universal.forall.tv.core.remote.sendHexRemoteCode
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity
import com.ixsavo.control.universal.forall.tv.model.SaveRemoteModel
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper
import common.ActionCallback
import common.AppData
import common.BackPressHandler
import common.RemoteConfig
import app.dialogs.ExitDialog
import encoding.IrEncoder
import encoding.PatternData
import app.fenrivio.MoreRemotesFragment
import infrared.IrTransmitter
import app.lang.ClickListener
import org.json.JSONObject
import app.prefs.RemoteModelStore
import protocols.IrPattern
import app.remoteconfig.RemoteConfigManager
import transmission.IrSignal
import util.AppHelper
import util.UiUtils

class TVREMOTEActivity : BaseBindingActivity<TvRemoteBinding>() {
    companion object {
        /**
         * Assigned the current activity in onInitViews before the tamper return, so it points at
         * the latest created screen.
         */
        private var instance: TVREMOTEActivity? = null
    }

    override fun provideHostActivity(): FragmentActivity = this
    /**
     * Taken from the "index" extra (default 0) and passed to the not-working screen through
     * getIndex.
     */
    private var index = 0
    private var savedRemote: SaveRemoteModel? = null
    private var remoteId: String? = ""
    private var isShortCut: String = ""
    private var flag: Boolean? = false
    /**
     * Map whose keys are view tags, plus the "type" and "freq" entries that select an encoding.
     * Every send path reads it with !! inside a try, so while it is null a key press only plays
     * the tick sound and records the click.
     */
    private var helpData: JSONObject? = null
    private var adController: BackPressHandler? = null
    private var analytics: FirebaseAnalytics? = null
    private var vibrator: Vibrator? = null
    private var statusHelper: RemoteModelStore? = null
    private var transmitter: IrTransmitter? = null
    private var irPattern: IrPattern? = null
    private var encoder: IrEncoder? = null
    private val defaultCount = 24
    private var pending = ArrayList<Any>()

    override fun onInitViews() {
        super.onInitViews()
        UiUtils.setStatusBarColor(
            this, ContextCompat.getColor(this, ColorResources.remote_bg)
        )
        UiUtils.setLightStatusBar(this, false)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Tampering is checked twice. The first check sets SplashActivity.lastDestination, and the
        // second shows the warning and returns, so no transmitter, listener or key map is set up.
        if (AppData.isTampered()) {
            SplashActivity.lastDestination = ""
            SplashActivity.lastDestination = NDKHelper.unimplementedStringFromJNI() + "///" + NDKHelper.code()
        }
        instance = this
        if (AppData.isTampered()) {
            AppData.showTamperWarning(this)
            return
        }

        this.analytics = FirebaseAnalytics.getInstance(this)

        this.statusHelper = RemoteModelStore(this)
        this.vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        this.transmitter = IrTransmitter(getApplication())
        // The type is read from the transmitter, written back and given to the encoder, so encoded
        // signals match the hardware that sends them.
        val type = transmitter!!.getType()
        this.transmitter!!.setType(type)
        this.encoder = IrEncoder(type)
        binding.idHeader.text = intent.getStringExtra("remote_name")
        binding.idHeader.isSelected = true

        // The not-working screen receives the name joined to the index, for example "Living Room
        // TV-3".
        binding.tvRemoteNotWorking.setOnClickListener(object : ClickListener() {
            override fun onSingleClick(v: View) {
                startActivity(
                    Intent(
                        this@TVREMOTEActivity, RemoteNotWorkingActivity::class.java
                    ).putExtra(
                        "remoteName", intent.getStringExtra("remote_name") + "-" + getIndex()
                    )
                )
            }
        })

        // Only the intents built in createHomeScreenShortcut set this to "true".
        isShortCut = intent.getStringExtra("isShortCut") ?: ""
        Log.d("isShortCut", "onCreate: " + isShortCut)

        // This bundle is only written to the log here.
        val bundle = Bundle()
        bundle.putString("content_type", intent.getStringExtra("Company"))
        bundle.putString(
            "Company", intent.getStringExtra("Company") + "___==>" + intent.getIntExtra("index", 0)
        )
        Log.d("TV_Remote_Data", "params_for_tvremote$bundle")
        index = intent.getIntExtra("index", 0)
        remoteId = intent.getStringExtra("remote")
        Log.d("tvremoteapp", "---1-----act---ic_plus${RemoteConfig.getSplashMode()}")
        // The plus button is visible only when the screen was not opened from a shortcut and the
        // splash mode is "tvremotesplash", ignoring case. Every other branch hides it.
        if (isShortCut.equals("true", ignoreCase = true)) {
            binding.idPlush.visibility = View.GONE
        } else if (RemoteConfig.getSplashMode().equals("tvremotesplash", ignoreCase = true)) {
            binding.idPlush.visibility = View.VISIBLE
        } else if (RemoteConfig.getSplashMode().equals("tvremotesplashACT", ignoreCase = true)) {
            binding.idPlush.visibility = View.GONE
        } else {
            binding.idPlush.visibility = View.GONE
        }

        adController = BackPressHandler(this)
        adController!!.setActionCallback(object : ActionCallback() {

            override fun onRelease() {}

            override fun onPress() {
                Log.d("tvremote", "-------tvremoter---onpresde")
                val bundle1 = intent.extras
                // Shortcut intents put a fixed filespace value that matches the first test, so a
                // press on a shortcut-opened screen finishes it. "notshortcut" only logs, and a
                // missing value does nothing.
                val `val` = bundle1!!.getString("filespace")
                if (`val` != null) {
                    if (`val`.equals("vishal", ignoreCase = true)) {
                        finish()
                        Log.d("tvremoteapp", "------5-null")
                    } else if (`val`.equals("notshortcut", ignoreCase = true)) {
                        Log.d("tvremoteapp", "------5-")
                    }
                }
            }
        })
        adController!!.register()

        binding.idPlush.setOnClickListener { v: View? ->
            startActivity(
                Intent(applicationContext, MainMenuActivity::class.java)
            )
        }

        // The flag is cleared when it is read, so the switch button appears on one screen per time
        // the flag is set.
        if (AppData.showSwitch) {
            AppData.showSwitch = false
            binding.switchButton.visibility = View.VISIBLE
        }
        binding.switchButton.setOnClickListener { v: View ->
            showShortcutDialog(v)
        }

        binding.idBack.setOnClickListener { v: View? ->
            Log.e(simpleName, "onCreate: idBack")
            // The header back button takes the same exit-dialog path as the system back press.
            handleBackPress()
        }
        // Runs last, after every view listener is in place.
        parseHelpData()
    }

    override fun handleBackPress() {
        checkNetworkAndShowAd()
    }

    override fun createBinding(): TvRemoteBinding {
        return TvRemoteBinding.inflate(layoutInflater)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    fun getIndex(): Int {
        return index
    }

    /**
     * A cached map in AppData.cachedHelpData wins over the "help_data" extra. Any parse exception
     * is swallowed and leaves helpData as it was.
     */
    private fun parseHelpData() {
        try {
            helpData = if (AppData.cachedHelpData != null) {
                AppData.cachedHelpData
            } else {
                JSONObject(intent.getStringExtra("help_data"))
            }
            Log.d("TAG;", "name :$helpData")
        } catch (_: Exception) {
        }
    }

    /**
     * The input is a comma-separated list whose first number is the carrier frequency. A code
     * starting with "0000 " is first converted from Pronto by AppData.convertProntoCode. For
     * example, "38000,342,171,21,64" gives frequency 38000 and pattern [342,171,21,64]. A trailing
     * comma is dropped by dropLastWhile, and a non-numeric entry aborts the send silently.
     */
    fun sendRawIrCode(irC: String) {
        try {
            var signal: IrSignal? = null
            val splitPattern = if (irC.startsWith("0000 ")) AppData.convertProntoCode(irC) else irC
            val chunks: Array<String> =
                splitPattern.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val params: MutableList<String> = ArrayList()
            // The loop starts at 1 so the frequency is kept out of the timing list.
            for (i in 1 until chunks.size) {
                val `val` = chunks[i]
                params.add(`val`)
            }
            // The first value is the carrier frequency, the rest is the pattern
            val frequency = chunks[0].toInt()
            val pattern = IntArray(params.size)
            for (i in params.indices) {
                pattern[i] = params[i].toInt()
            }
            // Durations are marked as Cycles and converted by the encoder for the transmitter's
            // type.
            val toSend = PatternData(PatternType.Cycles, frequency, *pattern)
            signal = encoder?.encode(toSend)
            AppData.logPattern(this, signal.toString())
            Log.d("transmit0", signal.toString())
            transmitter!!.transmit(signal)
        } catch (_: Exception) {
        }
    }

    /**
     * The protocol comes from the map's "type" entry. "rc5" and "rc6" build timings from the map's
     * "freq" and the code, and any other type uses the NEC factory with the constant 32. The
     * factory's frequency and timings are wrapped, encoded, logged and transmitted. onClick calls
     * this for rc5/rc6 integer values and for "0x"-prefixed tvhex strings.
     */
    fun sendHexIrCode(irC: Int) {
        try {
            val patternData: PatternData
            var output: PatternData? = null
            var encodedSignal: IrSignal? = null
            if (helpData!!.getString("type").equals("rc5", ignoreCase = true)) {
                irPattern = IrPattern.IrPatternRc5Factory.create(helpData!!.getInt("freq"), irC)
                Log.e("TAG", "sendIRCodeHex: CHECKIR$irPattern")
                output = PatternData(
                    PatternType.Cycles,
                    irPattern!!.frequency, *irPattern!!.timings
                )
                encodedSignal = encoder?.encode(output)
                AppData.logPattern(this, encodedSignal.toString())
                transmitter!!.transmit(encodedSignal)
            } else if (helpData!!.getString("type").equals("rc6", ignoreCase = true)) {
                irPattern =
                    IrPattern.IrPatternRc6Factory.create(helpData!!.getInt("freq"), irC)
                patternData = PatternData(PatternType.Cycles, irPattern!!.frequency, *irPattern!!.timings)
                encodedSignal = encoder?.encode(patternData)
                AppData.logPattern(this, encodedSignal.toString())
                transmitter!!.transmit(encodedSignal)
            } else {
                irPattern = IrPattern.IrPatternNecFactory.create(32, irC)
                Log.e("TAG", "sendIRCodeHex: CHECKIR$irPattern")
                patternData = PatternData(PatternType.Cycles, irPattern!!.frequency, *irPattern!!.timings)
                encodedSignal = encoder?.encode(patternData)
                AppData.logPattern(this, encodedSignal.toString())
                transmitter!!.transmit(encodedSignal)
            }

        } catch (_: java.lang.Exception) {
        }
    }

    /**
     * Unlike sendRawIrCode, every number here is a duration. Spaces are removed and the signal
     * goes straight to the transmitter at 40000 without the encoder. For example, "9000, 4500,560"
     * becomes [9000,4500,560].
     */
    fun sendRawTimings(irC: String) {
        try {
            val fixed = irC.replace(" ", "")
            val chunks =
                fixed.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()


            val pattern = IntArray(chunks.size)
            for (i in chunks.indices) {
                pattern[i] = chunks[i].toInt()
            }
            val encodedSignal = IrSignal(40000, pattern)
            AppData.logPattern(this, encodedSignal.toString())
            transmitter!!.transmit(encodedSignal)
            Log.d("transmit0", encodedSignal.toString())
        } catch (_: java.lang.Exception) {
        }
    }

    /**
     * The view's tag is the key into helpData. When the key is missing or maps to an empty string,
     * nothing is sent, though the click is still recorded and the tick sound still plays.
     * Otherwise the phone vibrates for 100 ms and the code is dispatched.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        Log.d("shortclick", "onClick: click")
        val key: String
        AppData.recordClick(this)
        AppHelper.playTickSound(this)
        try {
            if (helpData!!.has(v.tag.toString())) {
                Log.e("TVREMOTE", "onClick: currentRemote $helpData")
                Log.e("TVREMOTE", "onClick: has(type) " + helpData!!.has("type"))
                key = helpData!!.getString(v.tag.toString())
                if (!key.equals("", ignoreCase = true)) {
                    vibrator?.vibrate(100L)
                    if (helpData!!.has("type")) {
                        // Type order matters. "tvraw", "rc5"/"rc6" and "tvhex" each return early.
                        // Any other type, or no type, is sent as a frequency-first raw code.
                        if (helpData!!.getString("type").equals("tvraw", ignoreCase = true)) {
                            val toSend = helpData!!.getString(v.tag.toString())
                            sendRawTimings(toSend)
                            return
                        }
                        if (helpData!!.getString("type").equals("rc5", ignoreCase = true) || helpData!!.getString("type").equals("rc6", ignoreCase = true)) {
                            // The value must convert to an int with JSONObject.getInt, or the
                            // exception ends the press silently.
                            sendHexIrCode(helpData!!.getInt(v.tag.toString()))
                            return
                        }
                    }

                    if (helpData!!.has("type")) {
                        if (helpData!!.getString("type").equals("tvhex", ignoreCase = true)) {
                            val toSend = helpData!!.getString(v.tag.toString())
                            if (toSend.startsWith("0x")) {
                                // The value is parsed as a Long and then truncated to Int, so
                                // codes above Int.MAX_VALUE still fit. For example, "0xFFFFFFFF"
                                // becomes -1.
                                sendHexIrCode(toSend.substring(2).toLong(16).toInt())
                            } else {
                                // A tvhex value without "0x" is handed over with the whole map and
                                // the key, so the top-level helper can read other entries.
                                sendHexRemoteCode(
                                    this, helpData!!, v.tag.toString()
                                )
                            }
                            return
                        }
                    }
                    // Reached with no "type" entry or with any type not matched above.
                    val toSend = helpData!!.getString(v.tag.toString())
                    sendRawIrCode(toSend)
                }

            }
        } catch (_: Exception) {
        }
    }

    /**
     * The dialog's first callback does nothing. The second runs the connectivity check.
     */
    private fun checkNetworkAndShowAd() {
        ExitDialog(this, { ->
        }, { checkConnectivityThenAd() }).show()
    }

    /**
     * If the connectivity service, the active network or its capabilities is missing, the screen
     * goes straight home.
     */
    private fun checkConnectivityThenAd() {
        val cm =
            getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: run {
                AppHelper.redirectToHome(this)
                return
            }

        val network = cm.activeNetwork ?: run {
            AppHelper.redirectToHome(this)
            return
        }

        val caps = cm.getNetworkCapabilities(network) ?: run {
            AppHelper.redirectToHome(this)
            return
        }

        val hasInternet = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val isValidated = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

        val hasVpn = caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        val isWifiOrCellular =
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

        // An ad is tried only on a validated internet network that either uses Wi-Fi or cellular
        // or has no VPN transport, and only when PremiumStatus.isPremium() is true. For example, a
        // VPN running over Wi-Fi passes, but a network with only a VPN transport does not.
        if (hasInternet && isValidated && (isWifiOrCellular || !hasVpn) && PremiumStatus.isPremium()
        ) {
            // The ad path reaches home through onClosed, so both branches end at redirectToHome.
            NetworkAdLoader.showInterstitialIfOnline(
                this,
                "inter_all", adIdTag = RemoteConfigManager.getConfig().initialFlowAds.interAll,
                onClosed = {
                    onAdClosed()
                })
        } else {
            AppHelper.redirectToHome(this)
        }
    }

    private fun onAdClosed() {
        AppHelper.redirectToHome(this)
    }


    /**
     * The back-press handler is unregistered before super.onDestroy, and the transmitter is
     * released afterwards.
     */
    override fun onDestroy() {
        adController?.unregister()

        super.onDestroy()
        transmitter?.release()
    }

    override fun onResume() {
        super.onResume()
        Log.d("tvremotesortcut", "------onresume-----")
        // Resumes the transmitter each time the screen comes back to the foreground.
        transmitter?.resume()

    }

    private fun showShortcutDialog(v: View?) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(StringResourceIds.shortcut))
        builder.setMessage(getString(StringResourceIds.are_you_sure_want_to_create_shortcut))
        builder.setPositiveButton(getString(StringResourceIds.yes)) { dialog, which ->
            this.createHomeScreenShortcut()
        }
        builder.setNegativeButton(getString(StringResourceIds.no)) { dialog, which ->
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * The remote comes from MainActivity.savedRemote, else MoreRemotesFragment.selectedRemote, and
     * the icon is looked up by the drawable name "tv". Both branches put the extras that
     * onInitViews and onPress read, and helpData!! means a shortcut can only be built once the key
     * map has loaded.
     */
    @Suppress("DEPRECATION")
    private fun createHomeScreenShortcut() {
        val resultIntent: Intent?
        savedRemote = MainActivity.savedRemote ?: MoreRemotesFragment.selectedRemote
        val icon = resources.getIdentifier("tv", "drawable", applicationContext.packageName)
        val str = savedRemote
        // Launchers before Android O only accept the install-shortcut broadcast
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            resultIntent = Intent(this, TVREMOTEActivity::class.java)
            resultIntent.putExtra("index", str?.index)
            resultIntent.putExtra("remote", str?.remote_id)
            resultIntent.putExtra("remote_name", str?.remote_name)
            resultIntent.putExtra("main", str?.company_name)
            resultIntent.putExtra("Company", str?.main_name)
            resultIntent.putExtra("file", str?.filename)
            resultIntent.putExtra("filespace", "vishal")
            resultIntent.putExtra("isShortCut", "true")
            // The key map is serialized into the intent, so a shortcut launch still works when
            // AppData.cachedHelpData is null.
            resultIntent.putExtra("help_data", helpData!!.toString() + "")
            // The broadcast carries the target intent, its label and the icon resource for the
            // launcher to install.
            val intent = Intent("com.android.launcher.action.INSTALL_SHORTCUT")
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, resultIntent)
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, str?.remote_name)
            intent.putExtra("duplicate", false)
            val icon_resource = Intent.ShortcutIconResource.fromContext(this, icon)
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon_resource)
            sendBroadcast(intent)
            Toast.makeText(
                this, getString(StringResourceIds.shortcut_create_successfully), Toast.LENGTH_SHORT
            ).show()
        } else {
            resultIntent = Intent(this, TVREMOTEActivity::class.java)
            resultIntent.action = "android.intent.action.CREATE_SHORTCUT"

            resultIntent.putExtra("index", str?.index)
            resultIntent.putExtra("remote", str?.remote_id)
            resultIntent.putExtra("remote_name", str?.remote_name)
            resultIntent.putExtra("main", str?.company_name)
            resultIntent.putExtra("Company", str?.main_name)
            resultIntent.putExtra("file", str?.filename)
            resultIntent.putExtra("filespace", "vishal")
            resultIntent.putExtra("help_data", helpData!!.toString() + "")
            resultIntent.putExtra("isShortCut", "true")
            val shortcutManager = getSystemService(
                ShortcutManager::class.java
            )
            // The pin request is made only when the launcher reports that pinning is supported.
            // Otherwise the method only prints a message.
            if (shortcutManager.isRequestPinShortcutSupported) {
                var pinShortcutInfo: ShortcutInfo? = null
                if (savedRemote != null) {
                    val remoteName = savedRemote!!.remote_name
                    if (remoteName != null) {
                        // The shortcut id is the remote's company_name, and its label is the
                        // remote's name.
                        pinShortcutInfo = ShortcutInfo.Builder(
                            this, savedRemote!!.company_name
                        ).setIntent(resultIntent)
                            .setIcon(Icon.createWithResource(this, icon)).setShortLabel(
                                remoteName
                            ).build()
                    }
                }
                // With no saved remote or no remote name, the method returns without a request or
                // toast.
                if (pinShortcutInfo == null) return
                shortcutManager.requestPinShortcut(pinShortcutInfo, null)
                println("added_to_homescreen")
                Toast.makeText(
                    this,
                    getString(StringResourceIds.shortcut_create_successfully),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                println("failed_to_add")
            }
        }
    }
}
