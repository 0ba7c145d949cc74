/*
 * Runs a TV remote screen that sends infrared codes when buttons are pressed. Each button's code
 * is looked up in the helpData JSON using the button's tag. helpData comes from AppData.helpData
 * or from the "help_data" intent extra. The optional "type" key picks the path: transmitRawCode,
 * transmitHexCode, sendHexRemoteCode or transmitIrString. In setupViews, the InfraRed manager and
 * its matching PatternAdapter are built before loadHelpData runs, and onClick needs all three; if
 * any is missing, the exception is caught and nothing is sent. The screen can also pin a launcher
 * shortcut that reopens it with the same extras, and it shows an exit dialog that may play an
 * interstitial before closing the app.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.activity

import com.ixsavo.control.universal.forall.tv.activity.RemoteNotWorkingActivity
import com.obd.infrared.InfraRed
import com.github.timnew.androidinfrared.IrCommand
import com.obd.infrared.patterns.PatternAdapter
import com.obd.infrared.patterns.PatternConverter
import com.obd.infrared.transmit.TransmitInfo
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
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.binding.TvRemoteBinding
import com.ads.admob.helper.banner.BannerAdHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.obd.infrared.patterns.PatternType
import app.util.ClickHandler
import com.ixsavo.control.universal.forall.tv.core.remote.sendHexRemoteCode
import com.ixsavo.control.universal.forall.tv.baseclass.BaseBindingActivity
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity
import com.ixsavo.control.universal.forall.tv.model.SaveRemoteModel
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper
import util.StatusBarHelper
import app.prefs.ActivityHelper
import config.AdConfig
import billing.AdFactory
import billing.AdUtils
import billing.InterstitialAdManager
import app.util.AppData
import app.util.RemoteConfig as Analytics
import app.util.BackPressHandler
import app.util.BackPressListener
import com.ixsavo.control.universal.forall.tv.R.color as ColorRes
import com.ixsavo.control.universal.forall.tv.R.string as StringRes
import app.dialogs.ExitDialog
import app.fenrivio.MoreRemotesFragment
import org.json.JSONObject

/**
 * The deprecation suppression covers calls used below such as Vibrator.vibrate(long),
 * startActivityForResult, overridePendingTransition and the onBackPressed override.
 */
@Suppress("DEPRECATION")
class TVREMOTEActivity : BaseBindingActivity<TvRemoteBinding>() {

    /**
     * Holds the command most recently built by transmitHexCode; each call overwrites it.
     */
    private var irCode: IrCommand? = null
    private val bannerAd: BannerAdHelper by lazy {
        AdFactory.createBannerHelper(
            "ca-app-pub-0000000000000000/0000000000",
            "collap_banner_all",
            this,
            AdConfig.getInstance().showBanner(),
            AdConfig.getInstance().showCollapsible(),
            lifecycleOwner = this,
            onAdLoaded = { },
            onAdFailed = { }
        )
    }
    /**
     * Built in setupViews for the same transmitter type as irManager, so converted patterns suit
     * that hardware. While it is null, the ?. calls produce a null frame.
     */
    private var irTransmitter: PatternAdapter? = null
    /**
     * Maps button tags to code strings or ints, plus optional "type" and "freq" keys. It stays
     * null until loadHelpData succeeds, and every helpData!! in the click paths then throws inside
     * their try blocks.
     */
    private var helpData: JSONObject? = null
    private var flag: Boolean? = false
    private lateinit var activityHelper: ActivityHelper
    /**
     * Copied from the "isShortCut" extra; createShortcut sets it to "true" on the intents it
     * builds.
     */
    private var shortcutState = ""
    private var irManager: InfraRed? = null
    private var backPressHandler: BackPressHandler? = null
    private var analytics: FirebaseAnalytics? = null
    private var vibrator: Vibrator? = null
    private var remoteId: String? = ""
    private val apiLevel = 24

    private var items = java.util.ArrayList<Any?>()
    /**
     * Filled only in createShortcut, from MainActivity.savedRemoteModel or, if that is null,
     * MoreRemotesFragment.selectedRemote.
     */
    private var remoteModel: SaveRemoteModel? = null

    /**
     * Prefers the shared AppData.helpData and only then parses the "help_data" extra. If the extra
     * is missing or is not valid JSON, the exception is swallowed and helpData keeps its previous
     * value.
     */
    private fun loadHelpData() {
        try {
            helpData = if (AppData.helpData != null) {
                AppData.helpData
            } else {
                JSONObject(intent.getStringExtra("help_data"))
            }
            Log.d("TAG;", "name :" + helpData)
        } catch (e: Exception) {
        }
    }

    /**
     * Below API 26 this sends the legacy INSTALL_SHORTCUT broadcast; on newer versions it asks
     * ShortcutManager to pin a shortcut. Both launch intents carry the extras that setupViews and
     * the back-press listener read: remote_name, index, remote, Company, isShortCut "true",
     * filespace and the serialized help_data. Because of these extras, a launch from the shortcut
     * can rebuild the buttons even when AppData.helpData is empty.
     */
    private fun createShortcut() {
        remoteModel = MainActivity.savedRemoteModel ?: MoreRemotesFragment.selectedRemote

        // Looks up the "tv" drawable by name; getIdentifier returns 0 when no such resource
        // exists.
        val myShortcutIconId = resources.getIdentifier("tv", "drawable", applicationContext.packageName)
        val myShortcutLabel = remoteModel?.remote_name
        val myShortcutCompany = remoteModel?.company_name

        if (Build.VERSION.SDK_INT < 26) {
            val shortcutIntent = Intent(this, TVREMOTEActivity::class.java)
            shortcutIntent.putExtra("index", remoteModel?.index)
            shortcutIntent.putExtra("remote", remoteModel?.remote_id)
            shortcutIntent.putExtra("remote_name", remoteModel?.remote_name)
            shortcutIntent.putExtra("main", remoteModel?.company_name)
            shortcutIntent.putExtra("Company", remoteModel?.main_name)
            shortcutIntent.putExtra("file", remoteModel?.filename)
            // The back-press listener calls finish() when filespace equals "jordan", so shortcut
            // launches close on that path.
            shortcutIntent.putExtra("filespace", "jordan")
            shortcutIntent.putExtra("isShortCut", "true")
            // Concatenating with "" turns the JSON object into its text form, which loadHelpData
            // parses back with JSONObject.
            shortcutIntent.putExtra("help_data", "" + helpData!!)
            val addIntent = Intent("com.android.launcher.action.INSTALL_SHORTCUT")
            addIntent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent)
            addIntent.putExtra("android.intent.extra.shortcut.NAME", myShortcutLabel)
            // Asks the launcher not to add a second copy of an existing shortcut.
            addIntent.putExtra("duplicate", false)
            addIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(this, myShortcutIconId))
            sendBroadcast(addIntent)
            Toast.makeText(this, getString(StringRes.shortcut_create_successfully), Toast.LENGTH_SHORT).show()
        } else {
            val shortcutIntent = Intent(this, TVREMOTEActivity::class.java)
            // ShortcutInfo.Builder.setIntent rejects an intent that has no action, so one is set
            // here even though the activity does not read it.
            shortcutIntent.setAction(Intent.ACTION_CREATE_SHORTCUT)
            shortcutIntent.putExtra("index", remoteModel?.index)
            shortcutIntent.putExtra("remote", remoteModel?.remote_id)
            shortcutIntent.putExtra("remote_name", remoteModel?.remote_name)
            shortcutIntent.putExtra("main", remoteModel?.company_name)
            shortcutIntent.putExtra("Company", remoteModel?.main_name)
            shortcutIntent.putExtra("file", remoteModel?.filename)
            shortcutIntent.putExtra("filespace", "jordan")
            shortcutIntent.putExtra("help_data", "" + helpData!!)
            shortcutIntent.putExtra("isShortCut", "true")
            val mShortcutManager = getSystemService(ShortcutManager::class.java)
            // Launchers that cannot pin shortcuts only get a log line and no toast.
            if (mShortcutManager.isRequestPinShortcutSupported) {
                // The builder is created only when the remote has a name, so a null remote_name
                // makes pinShortcutInfo null and no shortcut is requested.
                val pinShortcutInfo = myShortcutLabel?.let {
                    // The shortcut id combines the company name and the remote id, so each remote
                    // gets its own pinned shortcut.
                    ShortcutInfo.Builder(
                        this,
                        myShortcutCompany + "_" + remoteModel?.remote_id
                    )
                        .setIntent(shortcutIntent)
                        .setIcon(Icon.createWithResource(this, myShortcutIconId))
                        .setShortLabel(it)
                        .build()
                }
                if (pinShortcutInfo == null) return
                // The callback is null, so the toast below appears as soon as the request is made,
                // before the user answers the launcher's confirmation.
                mShortcutManager.requestPinShortcut(pinShortcutInfo, null)
                println("added_to_homescreen")
                Toast.makeText(this, getString(StringRes.shortcut_create_successfully), Toast.LENGTH_SHORT).show()
            } else {
                println("failed_to_add")
            }
        }

    }
    /**
     * The first callback does nothing. The second one closes the app, first playing the
     * "inter_all" interstitial when the network is validated and AdUtils.canShowAd() agrees, and
     * otherwise closing at once.
     */
    private fun showExitDialog(){
        val exitDialog = ExitDialog(
            this,
            { },
            {
                val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                // VALIDATED means the system confirmed internet access, not just a link. With no
                // active network the capabilities are null, which counts as offline.
                val isConnected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
                if (isConnected && AdUtils.canShowAd()) {
                    InterstitialAdManager.showAd(this, "inter_all", this) { AppUtils.closeApp(this) }
                } else {
                    AppUtils.closeApp(this)
                }
            }
        )
        exitDialog.show()
    }
    /**
     * Accepts either "frequency,count,count,..." or a Pronto string starting with "0000 ". The
     * Pronto form is passed through AppData.convertHexCodes and then split on commas like the
     * plain form. For "38000,342,171,21," the trailing empty entry is dropped, so frequency is
     * 38000 and the pattern is [342,171,21] in carrier cycles. PatternAdapter then adapts these
     * counts for the detected transmitter. A non-numeric entry throws NumberFormatException, which
     * is swallowed, and nothing is sent.
     */
    fun transmitIrString(irC: String) {
        try {
            val ir = if (irC.startsWith("0000 ")) {
                AppData.convertHexCodes(irC)
            } else irC
            val rawString = ir.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val frequency = rawString[0].toInt()
            val patternArray = rawString.drop(1).map { it.toInt() }.toIntArray()
            val pattern = PatternConverter(PatternType.Cycles, frequency, *patternArray)
            val irFrame = irTransmitter?.createTransmitInfo(pattern)

            AppData.logIrFrame(this, irFrame.toString())
            Log.d("transmit0", "" + irFrame.toString())
            irManager!!.transmit(irFrame)

        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Encodes one integer command and sends it. For type "rc5" or "rc6" it uses helpData's "freq"
     * key. Any other type, including the "tvhex" values that onClick parses from "0x…", takes the
     * NEC branch with 32 as the first argument. A missing "type" or "freq" key throws
     * JSONException, which is swallowed.
     */
    fun transmitHexCode(data: Int) {
        try {
            var irFrame: TransmitInfo? = null
            if (helpData!!.getString("type").equals("rc5", ignoreCase = true)) {
                irCode = IrCommand.RC5.buildRC5(helpData!!.getInt("freq"), data)
                Log.e("TAG", "sendIRCodeHex: CHECKIR" + irCode)
                val pattern = PatternConverter(PatternType.Cycles, irCode!!.frequency, *irCode!!.pattern.copyOf())
                irFrame = irTransmitter?.createTransmitInfo(pattern)

                AppData.logIrFrame(this, irFrame.toString())
                irManager!!.transmit(irFrame)
            } else if (helpData!!.getString("type").equals("rc6", ignoreCase = true)) {
                irCode = IrCommand.RC6.buildRC6(helpData!!.getInt("freq"), data)
                val pattern = PatternConverter(PatternType.Cycles, irCode!!.frequency, *irCode!!.pattern.copyOf())
                irFrame = irTransmitter?.createTransmitInfo(pattern)

                AppData.logIrFrame(this, irFrame.toString())
                irManager!!.transmit(irFrame)
            } else {
                irCode = IrCommand.NEC.buildNEC(32, data)
                Log.e("TAG", "sendIRCodeHex: CHECKIR" + irCode)
                val pattern = PatternConverter(PatternType.Cycles, irCode!!.frequency, *irCode!!.pattern.copyOf())
                irFrame = irTransmitter?.createTransmitInfo(pattern)

                AppData.logIrFrame(this, irFrame.toString())
                irManager!!.transmit(irFrame)
            }
        } catch (e: java.lang.Exception) {
        }


    }

    /**
     * Unlike transmitIrString, every entry here is a pattern value and the frequency is fixed. For
     * example, "9000, 4500, 560" loses its spaces, becomes frequency 40000 with pattern
     * [9000,4500,560], and is sent without conversion.
     */
    fun transmitRawCode(irC: String) {
        try {
            val ir = irC.replace(" ", "")
            val rawString = ir.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val frequency = 40000
            val patternArray = IntArray(rawString.size) { rawString[it].toInt() }
            // This builds the frame directly, skipping the PatternAdapter conversion used by the
            // other two paths.
            val irFrame = TransmitInfo(frequency, patternArray)
            AppData.logIrFrame(this, irFrame.toString())
            irManager!!.transmit(irFrame)
            Log.d("transmit0", "" + irFrame.toString())
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Read from the "index" extra (0 if absent) in setupViews and reported through remoteIndex.
     */
    private var index = 0

    override fun createBinding(): TvRemoteBinding {
        return TvRemoteBinding.inflate(layoutInflater)
    }

    override fun getHostActivity(): FragmentActivity = this
    /**
     * When AppData.isKeyEmpty() is true, this only records native values in
     * SplashActivity.lastDestination and restarts the app. In that case no transmitter, listeners
     * or helpData are set up, so irManager and backPressHandler stay null.
     */
    override fun setupViews() {
        super.setupViews()

        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, ColorRes.remote_bg ))
        StatusBarHelper.setLightIcons(this, false)
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;


        // lastDestination is cleared and then rebuilt as two NDKHelper values joined by "///".
        if (AppData.isKeyEmpty()) {
            SplashActivity.lastDestination = ""
            SplashActivity.lastDestination = NDKHelper.unimplementedStringFromJNI()
            SplashActivity.lastDestination = SplashActivity.lastDestination + "///" + NDKHelper.code()
        }


        instance = this
        if (AppData.isKeyEmpty()) {
            AppData.restartApp(this)
        } else {

            analytics = FirebaseAnalytics.getInstance(this@TVREMOTEActivity)
            activityHelper = ActivityHelper(this@TVREMOTEActivity)
            vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            irManager = InfraRed(application)
            // The detected type is used for both the transmitter and PatternAdapter, so patterns
            // are converted for the hardware that will send them.
            val type = irManager!!.detect()
            irManager!!.createTransmitter(type)

            irTransmitter = PatternAdapter(type)

            binding.idHeader.text = intent.getStringExtra("remote_name")
            binding.idHeader.setSelected(true)
            binding.tvRemoteNotWorking.setOnClickListener(object : ClickHandler() {
                override fun onClicked(v: View) {
                    startActivity(
                        Intent(
                            this@TVREMOTEActivity,
                            RemoteNotWorkingActivity::class.java
                        ).putExtra(
                            "remoteName",
                            intent.getStringExtra("remote_name") + "-" + remoteIndex()
                        )
                    )
                }
            })
            shortcutState = intent.getStringExtra("isShortCut") ?: ""
            Log.d("isShortCut", "onCreate: $shortcutState")
            val params: Bundle = Bundle()
            params.putString("content_type", intent.getStringExtra("Company"))
            params.putString("Company", intent.getStringExtra("Company") + "___==>" + intent.getIntExtra("index", 0))
            Log.d("TV_Remote_Data", "params_for_tvremote" + params)

            index = intent.getIntExtra("index", 0)
            remoteId = intent.getStringExtra("remote")
            Log.d("tvremoteapp","---1-----act---ic_plus"+Analytics.getLaunchSource());

            // Shortcut launches show idMore and hide idPlush. Otherwise idPlush appears only when
            // the launch source is "tvremotesplash"; every other source, including
            // "tvremotesplashACT", shows idMore.
            if (shortcutState.equals("true", ignoreCase = true)) {
                binding.idPlush.visibility = View.GONE
                binding.idMore.visibility = View.VISIBLE
            } else {
                if (Analytics.getLaunchSource().equals("tvremotesplash", ignoreCase = true)) {
                    binding.idPlush.visibility = View.VISIBLE
                    binding.idMore.visibility = View.GONE
                }
                else if (Analytics.getLaunchSource().equals("tvremotesplashACT", ignoreCase = true)) {
                    binding.idPlush.visibility = View.GONE
                    binding.idMore.visibility = View.VISIBLE
                }
                else  {
                    binding.idPlush.visibility = View.GONE
                    binding.idMore.visibility = View.VISIBLE
                }
            }

            // onPressed checks the "filespace" extra: "jordan" finishes the activity,
            // "notshortcut" only logs, and any other value does nothing. The watch started below
            // is stopped in onDestroy.
            backPressHandler = BackPressHandler(this@TVREMOTEActivity)
            backPressHandler!!.setListener(object : BackPressListener {
                override fun onLongPressed() {}
                override fun onPressed() {
                    Log.d("tvremote", "-------tvremoter---onpresde");
                    val getData = intent.extras
                    val filespacelist = getData!!.getString("filespace")
                    if (filespacelist != null) {
                        if (filespacelist.equals("jordan", ignoreCase = true)) {
                            finish()
                            Log.d("tvremoteapp","------5-null")
                        }else if(filespacelist.equals("notshortcut", ignoreCase = true)){
                            Log.d("tvremoteapp","------5-");
                        }
                    }

                }
            })
            backPressHandler!!.startWatch()
            binding.idPlush.setOnClickListener {
                startActivity(
                    Intent(
                        applicationContext,
                        MainMenuActivity::class.java
                    )
                )

            }
            binding.idMore.setOnClickListener {

                // When AppUtils.hasTalvoLin returns true, this opens AddTicketActivity with
                // request code 999 and show_in_app set to false; otherwise it shows the
                // device-not-supported dialog.
                if (AppUtils.hasTalvoLin(this@TVREMOTEActivity)) {
                    val intents = Intent(this@TVREMOTEActivity, AddTicketActivity::class.java).putExtra("show_in_app", false)
                    startActivityForResult(intents, 999)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

                } else {
                    val dialog = AlertDialog.Builder(this@TVREMOTEActivity).create()
                    dialog.setTitle(getString(StringRes.device_not_supported))
                    dialog.setMessage(getString(StringRes.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote))
                    dialog.setButton(
                        DialogInterface.BUTTON_POSITIVE, getString(StringRes.ok_)
                    ) { dialog, which -> dialog.dismiss() }
                    dialog.show()
                }
            }

            // The flag is cleared on first use, so only the next opening of this screen swaps
            // idMore for the shortcut switch button.
            if (AppData.showShortcutButton) {
                AppData.showShortcutButton = false
                binding.idMore.visibility = View.GONE
                binding.switchButton.visibility = View.VISIBLE
            }
            binding.switchButton.setOnClickListener {
                val builder = androidx.appcompat.app.AlertDialog.Builder(this@TVREMOTEActivity)
                builder.setTitle(getString(StringRes.shortcut))
                builder.setMessage(getString(StringRes.are_you_sure_want_to_create_shortcut))
                      // Only a positive answer calls createShortcut; the negative button just
                      // closes the dialog.
                      builder.setPositiveButton( getString(StringRes.yes)) { dialog, which -> createShortcut() }
                      builder.setNegativeButton( getString(StringRes.no)) { dialog, which -> dialog.dismiss() }

                builder.show()
            }
            binding.idBack.setOnClickListener {
                Log.e(logTag(), "onCreate: idBack" )
                // The header back button goes through the onBackPressed override, so it shows the
                // exit dialog instead of finishing directly.
                onBackPressed()
            }
            // Runs last and only on the non-restart path; until it succeeds, every button click is
            // a no-op.
            loadHelpData()
         }

    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    /**
     * Back presses never finish the activity directly; they always open the exit dialog.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * Every click is tracked and passed to AppUtils.onKeyPressed before the code lookup. The
     * view's tag is the key into helpData, and tags without a key or with an empty value send
     * nothing.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        Log.d("shortclick", "onClick: click")
        AppData.trackKeyPress(this)
        AppUtils.onKeyPressed(this)

        try {
            if (helpData!!.has(view.tag.toString())) {
                Log.e("TVREMOTE", "onClick: currentRemote $helpData")

                Log.e("TVREMOTE", "onClick: has(type) " + helpData!!.has("type"))
                if (!helpData!!.getString(view.tag.toString())
                        .equals("", ignoreCase = true)
                ) {
                    // Vibrates for 100 ms only when the button has a non-empty code.
                    vibrator?.vibrate(100L)

                    // The order matters: "tvraw", "rc5"/"rc6" and "tvhex" each return early, and
                    // any other type, or no type, falls through to the comma or Pronto string path.
                    if (helpData!!.has("type")) {
                        if (helpData!!.getString("type").equals("tvraw", true)) {
                            val irC = helpData!!.getString(view.tag.toString())
                            transmitRawCode(irC)
                            return
                        }
                        if (helpData!!.getString("type").equals("rc5", true) || helpData!!.getString("type").equals("rc6", true)) {
                            transmitHexCode(helpData!!.getInt(view.tag.toString()))
                            return
                        }
                    }
                    if (helpData!!.has("type")) {
                        if (helpData!!.getString("type").equals("tvhex", true)) {
                            val irC = helpData!!.getString(view.tag.toString())

                            // A value starting with "0x" is parsed as hexadecimal; if parsing
                            // fails the exception is swallowed and nothing is sent.
                            if (irC.startsWith("0x")) {
                                // For example, "0x1F" becomes 31. Values above 0x7FFFFFFF keep
                                // their low 32 bits and turn negative, so "0xFFFFFFFF" becomes -1
                                // before it reaches the NEC branch.
                                val hexCode = irC.substring(2).toLong(16).toInt()
                                transmitHexCode(hexCode)
                            } else {
                                sendHexRemoteCode(helpData!!,view.tag.toString())
                            }
                            return
                        }
                    }
                    // Reached when there is no "type" key or its value is anything other than
                    // tvraw, rc5, rc6 or tvhex.
                    val irC = helpData!!.getString(view.tag.toString())
                    transmitIrString(irC)
                }
            }
        } catch (e: java.lang.Exception) {

        }
    }




    /**
     * Both null checks are needed because the restart path in setupViews leaves backPressHandler
     * and irManager unset. The watch stops before super.onDestroy and the IR manager stops after
     * it.
     */
    override fun onDestroy() {
        if (backPressHandler != null) {
            backPressHandler!!.stopWatch()
        }
        super.onDestroy()
        if (irManager != null) {
            irManager!!.stop()
        }
    }

    /**
     * irManager is started again on every resume, but stop is called only in onDestroy.
     */
    override fun onResume() {
        super.onResume()
        Log.d("tvremotesortcut","------onresume-----");
        if (irManager != null) {
            irManager!!.start()
        }
    }
    companion object {
        /**
         * Holds a static reference to the activity set up most recently; the lint suppression is
         * there because an Activity kept in a static field would otherwise be flagged.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: TVREMOTEActivity? = null
    }



    /**
     * Gives the click listener the index from the launch intent, so the report screen can tell
     * apart remotes that share a name.
     */
    fun remoteIndex(): Int {
        return index
    }
}
