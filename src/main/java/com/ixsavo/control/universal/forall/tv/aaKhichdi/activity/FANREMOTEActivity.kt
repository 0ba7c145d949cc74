/*
 * Shows a fan infrared remote and sends the code stored under a tapped view's tag through
 * sendFanCodeForView. The codes come from a JSON object, taken from AppState.helpData or else the
 * "help_data" intent extra. onCreate sets up the views, the IR transmitter and the bottom sheet,
 * then calls loadHelp. loadHelp fills currentRemote and adds the extra keys to buttonList, the
 * same list object the sheet's adapter already holds. Main-screen keys go through onClick, which
 * also flips the power label, while sheet buttons go through ListSheetDialog.onClick. Shortcuts
 * made here relaunch this activity with the same extras, including the JSON as a string.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.activity

import adparam.BannerAdParam

import com.ixsavo.control.universal.forall.tv.activity.RemoteNotWorkingActivity
import com.obd.infrared.InfraRed
import com.obd.infrared.patterns.PatternAdapter
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ads.admob.helper.banner.BannerAdHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.core.remote.sendFanCodeForView
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity
import com.ixsavo.control.universal.forall.tv.model.SaveRemoteModel
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils
import util.GridSpacingDecoration
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper
import util.StatusBarHelper

import app.util.AppState
import app.util.RemoteConfig as Analytics
import app.util.BackPressHandler
import app.util.BackPressListener

import org.json.JSONObject

import app.fenrivio.MoreRemotesFragment

import app.prefs.ActivityHelper

import app.util.ClickHandler


import billing.AdFactory
import billing.AdUtils

import config.AdConfig

import app.binding.FanRemoteBinding



import app.dialogs.ExitDialog

import locale.ContextWrapper

class FANREMOTEActivity : AppCompatActivity() {

    /**
     * Inflated on first access, which in onCreate is setContentView(binding.root); plush, idMore
     * and collapseAd are read from it afterwards.
     */
    val binding by lazy { FanRemoteBinding.inflate(layoutInflater) }

    /**
     * Maps key names (the tags of button views) to code strings; stays null if loadHelp fails, and
     * every click path dereferences it inside a try block.
     */
    var currentRemote: JSONObject? = null
    /**
     * Read from the "index" extra, default 0, and appended to the remote name sent to
     * RemoteNotWorkingActivity, e.g. "Name-3".
     */
    var index = 0
    private var remote: String? = null
    var vibrator: Vibrator? = null
    private var irManager: InfraRed? = null
    private var textView: TextView? = null
    private var onOff: TextView? = null
    private lateinit var tvPowerOnOff: TextView
    private var mIrTransmitter: PatternAdapter? = null
    private var activityHelper: ActivityHelper? = null
    /**
     * Holds the "isShortCut" extra; shortcuts built in createShortcut set it to "true", otherwise
     * it stays empty.
     */
    private var launch: String = ""
    private var modelAct: SaveRemoteModel? = null
    lateinit var listSheetBottomSheetDialog: ListSheetDialog
    /**
     * Pairs of key without quotes and raw JSON value text, e.g. "swing":"B2" becomes ("swing",
     * "\"B2\"") with the value's quotes kept.
     */
    var buttonList: ArrayList<Pair<String, String>>? = null
    private var extraBtn: ImageView? = null
    private var remoteNotWorking: TextView? = null
    private var analytics: FirebaseAnalytics? = null

    /**
     * Built lazily, so it is only created when showBannerAd finds ads enabled.
     */
    private val collapseAdHelper: BannerAdHelper? by lazy {
        AdFactory.createBanner(
            "ca-app-pub-0000000000000000/0000000000",
            "collap_banner_all",
            this@FANREMOTEActivity,
            AdConfig.getInstance().placement,
            AdConfig.getInstance().type,
            true,
            this@FANREMOTEActivity,
                {
                }
        ) {
        }
    }


    /**
     * The container is made visible first and hidden again when ads are disabled, so it ends up
     * shown only when a banner is requested.
     */
    private fun showBannerAd() {
        binding.collapseAd.visibility = View.VISIBLE
        if (AdUtils.isAdEnabled()) {
            collapseAdHelper?.setBannerContentView(binding.collapseAd)
            collapseAdHelper?.requestAds(BannerAdParam.Request)
        } else {
            binding.collapseAd.visibility = View.GONE
        }
    }


    /**
     * AppState.helpData wins over the intent extra; any exception while parsing or splitting lands
     * in the catch block, leaving currentRemote and buttonList as far as they got.
     */
    private fun loadHelp() {
        try {
            currentRemote =
                AppState.helpData ?: JSONObject(intent.getStringExtra("help_data"))
            Log.e("TAG", "currentRemote :$currentRemote")
            Log.e("TAG", "currentRemote :$currentRemote")
            // One "key":value piece per top-level key of the JSON. For
            // {"power":"A1","swing":"B2"} this gives the pieces "power":"A1" and "swing":"B2".
            // Keys below are therefore compared with their quotes still on.
            val splitData = currentRemote!!.keys().asSequence().map { JSONObject().put(it, currentRemote!!.get(it)).toString().removeSurrounding("{", "}") }.toList()
            val len = splitData.size
            for (i in 0 until len) {
                Log.e(
                    "TAG",
                    "loadCurrentRemote: " + i + " : splitData -=> " + splitData[i]
                )
                // first is the quoted key before the first colon; next uses limit = 2 so a value
                // containing colons stays whole, e.g. "speed":"1:2" gives next "\"1:2\"".
                val first = splitData[i].split(":")[0]
                val next = splitData[i].split(":", limit = 2)[1]
                Log.e(
                    "TAG",
                    "loadCurrentRemote: " + i + " : splitData -=> " + first +
                            " |||  next -> " + next
                )
                // Keys other than these become buttons in the list sheet
                if (splitData[i].split(":")[0] != "\"id\"" &&
                    splitData[i].split(":")[0] != "\"power\"" &&
                    splitData[i].split(":")[0] != "\"timer\"" &&
                    splitData[i].split(":")[0] != "\"oscillation\"" &&
                    splitData[i].split(":")[0] != "\"sleep\"" &&
                    splitData[i].split(":")[0] != "\"speed\"" &&
                    splitData[i].split(":")[0] != "\"normal\"" &&
                    splitData[i].split(":")[0] != "\"end\""
                ) {
                    buttonList!!.add(
                        Pair(
                            splitData[i].split(":")[0].replace("\"", ""),
                            splitData[i].split(":", limit = 2)[1]
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("Exception", e.message!!)
        }
    }

    /**
     * The saved language is applied before super.attachBaseContext so the activity's resources
     * resolve in that locale; a null context or language throws here.
     */
    override fun attachBaseContext(newBase: Context?) {
        val lan = ContextWrapper.getLanguage(newBase)
        AppUtils.setLanguage(newBase!!, lan!!)
        super.attachBaseContext(newBase)
    }

    /**
     * Takes the remote from MainActivity.savedRemoteModel, else
     * MoreRemotesFragment.selectedRemote, and needs currentRemote already loaded because it is
     * stringified into "help_data".
     */
    private fun createShortcut() {
        modelAct = MainActivity.savedRemoteModel ?: MoreRemotesFragment.selectedRemote
        val icon = resources.getIdentifier("tv", "drawable", applicationContext.packageName)

        // Below Android O the legacy launcher broadcast is used and the method returns; from O on,
        // ShortcutManager's pin request is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val shortcutIntent = Intent(this, FANREMOTEActivity::class.java)
            shortcutIntent.putExtra("index", modelAct?.index)
            shortcutIntent.putExtra("remote", modelAct?.remote_id)
            shortcutIntent.putExtra("remote_name", modelAct?.remote_name)
            shortcutIntent.putExtra("main", modelAct?.company_name)
            shortcutIntent.putExtra("Company", modelAct?.main_name)
            shortcutIntent.putExtra("file", modelAct?.filename)
            // "robin" makes the back handler in onCreate finish the activity, and "isShortCut" =
            // "true" selects the shortcut layout of plush and idMore.
            shortcutIntent.putExtra("filespace", "robin")
            shortcutIntent.putExtra("isShortCut", "true")
            shortcutIntent.putExtra("help_data", "" + currentRemote!!)
            // The legacy INSTALL_SHORTCUT broadcast carries the launch intent, name and icon;
            // "duplicate" = false asks the launcher not to add a second copy.
            val addIntent = Intent("com.android.launcher.action.INSTALL_SHORTCUT")
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent)
            addIntent.putExtra(
                Intent.EXTRA_SHORTCUT_NAME, modelAct?.remote_name
            )
            addIntent.putExtra("duplicate", false)
            addIntent.putExtra(
                Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(this, icon)
            )
            sendBroadcast(addIntent)
            Toast.makeText(
                this,
                getString(R.string.shortcut_create_successfully),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val shortcutIntent = Intent(this, FANREMOTEActivity::class.java)
        // Only used on the O-and-later path; the extras match the legacy intent.
        shortcutIntent.action = "android.intent.action.CREATE_SHORTCUT"
        shortcutIntent.putExtra("index", modelAct?.index)
        shortcutIntent.putExtra("remote", modelAct?.remote_id)
        shortcutIntent.putExtra("remote_name", modelAct?.remote_name)
        shortcutIntent.putExtra("main", modelAct?.company_name)
        shortcutIntent.putExtra("Company", modelAct?.main_name)
        shortcutIntent.putExtra("file", modelAct?.filename)
        shortcutIntent.putExtra("filespace", "robin")
        shortcutIntent.putExtra("help_data", "" + currentRemote!!)
        shortcutIntent.putExtra("isShortCut", "true")
        val shortcutManager =
            getSystemService<ShortcutManager>(ShortcutManager::class.java)
        // When pinning is unsupported nothing is shown to the user; only a line is printed.
        if (shortcutManager.isRequestPinShortcutSupported) {
            // The shortcut id is company_name and the label is remote_name; a null remote_name
            // yields no ShortcutInfo and the method returns without a toast.
            val shortcutInfo = modelAct?.remote_name?.let {
                ShortcutInfo.Builder(this, modelAct?.company_name)
                    .setIntent(shortcutIntent)
                    .setIcon(Icon.createWithResource(this, icon))
                    .setShortLabel(
                        it
                    ).build()
            }
            if (shortcutInfo == null) return
            shortcutManager.requestPinShortcut(shortcutInfo, null)

            println("added_to_homescreen")
            // The toast follows the pin request directly, before the launcher's confirmation is
            // answered.
            Toast.makeText(
                this@FANREMOTEActivity,
                getString(R.string.shortcut_create_successfully),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            println("failed_to_add")
        }
    }

    /**
     * Started in onCreate and stopped in onDestroy.
     */
    var backPressHelper: BackPressHandler? = null
    /**
     * Always shows ExitDialog instead of finishing; its second callback exits the whole app. The
     * on-screen back button routes here too.
     */
    override fun onBackPressed() {
        ExitDialog(this,{

        } , {
            AppUtils.exitApp(this)
        }).show()
    }

    /**
     * Flips on every code sent from the main screen, whatever the tag, so the label alternates on,
     * off, on with each accepted press.
     */
    var isPowerClicked = false
    /**
     * The view's tag names a JSON key; a code is sent only when that key exists and its value is
     * non-empty, and a missing currentRemote or vibrator is swallowed by the catch.
     */
    fun onClick(view: View) {
        AppState.trackKeyPress(this)

        AppUtils.trackClick(this)
        try {
            if (currentRemote!!
                    .has(view.tag.toString()) && currentRemote!!
                    .getString(view.tag.toString())
                    .equals("", ignoreCase = true).not()
            ) {
                vibrator!!.vibrate(100)
                if (!isPowerClicked) {
                    isPowerClicked = true
                    tvPowerOnOff.text = getString(R.string.power_on)
                } else {
                    isPowerClicked = false
                    tvPowerOnOff.text = getString(R.string.power_off)
                }
                Log.e("FANREMOTE", "onClick: currentRemote $currentRemote")
                Log.e(
                    "FANREMOTE",
                    "onClick: has(type) " + currentRemote!!.has("type")
                )
                view.sendFanCodeForView(currentRemote!!)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When AppState.isKeyEmpty(), lastDestination is rebuilt from two NDKHelper values joined
        // by "///" before the restart below.
        if (AppState.isKeyEmpty()) {
            SplashActivity.lastDestination =
                ""
            SplashActivity.lastDestination += NDKHelper.unimplementedStringFromJNI() + "///" + NDKHelper.code()
        }

        StatusBarHelper.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.remote_actionbar_bg)
        )
        // instance is set before the restart check, so it is assigned even when onCreate returns
        // early.
        instance = this
        // Created before ListSheetDialog so the adapter receives this very list rather than null.
        buttonList = ArrayList()
        // Restarting returns before setContentView, so nothing below runs and the binding is never
        // inflated in that case.
        if (AppState.isKeyEmpty()) {
            AppState.restartApp( this)
            return
        } else {
            setContentView(binding.root)
        }
        activityHelper = ActivityHelper(this)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        irManager = InfraRed(application)
        textView = findViewById(R.id.id_header)
        tvPowerOnOff = findViewById(R.id.tvPowerOnOff)
        textView!!.isSelected = true
        remoteNotWorking = findViewById(R.id.tvRemoteNotWorking)
        onOff = findViewById(R.id.switch_button)
        analytics = FirebaseAnalytics.getInstance(this)
        // The detected transmitter type is used both to create the transmitter and to build the
        // PatternAdapter, keeping the two consistent.
        val type = irManager!!.detect()
        irManager!!.createTransmitter(type)
        mIrTransmitter = PatternAdapter(type)
        textView!!.text = intent.getStringExtra("remote_name")
        // ClickHandler delivers onSingleClick; the report screen gets the remote name plus index.
        remoteNotWorking!!.setOnClickListener(object : ClickHandler() {
            override fun onSingleClick(v: View) {
                startActivity(
                    Intent(this@FANREMOTEActivity, RemoteNotWorkingActivity::class.java)
                        .putExtra(
                            "remoteName",
                            intent.getStringExtra("remote_name") + "-" + index
                        )
                )
            }
        })
        // The callback reshows the ad placeholder that extraBtn hides before opening the sheet.
        listSheetBottomSheetDialog = ListSheetDialog(this) {
            val frameLayout: FrameLayout = findViewById(R.id.fl_adplaceholder)
            frameLayout.visibility = View.VISIBLE
        }
        val params = Bundle()
        params.putString("content_type", intent.getStringExtra("Company"))
        params.putString(
            "Company",
            intent.getStringExtra("Company") + "___" + intent.getStringExtra("remote") + "==>" + intent.getIntExtra(
                "index",
                0
            )
        )
        Log.d("FAN_Remote_Data", "params_for_tvremote$params")
        index = intent.getIntExtra("index", 0)
        remote = intent.getStringExtra("remote")
        if (intent.getStringExtra("isShortCut") != null) {
            launch = intent.getStringExtra("isShortCut")!!
        }
        Log.d("tvremoteapp", "---1-----act---ic_plus" + Analytics.getLaunchSource())
        // A shortcut launch hides plush and shows idMore; otherwise launch source
        // "fanremotesplash" shows plush and hides idMore, and every other source, including
        // "fanremotesplashACT", gets the shortcut layout.
        if (launch.equals("true", ignoreCase = true)) {
            binding.plush.visibility = View.GONE
            binding.idMore.visibility = View.VISIBLE
        } else if (Analytics.getLaunchSource().equals("fanremotesplash", ignoreCase = true)) {
            binding.plush.visibility = View.VISIBLE
            binding.idMore.visibility = View.GONE
        } else if (Analytics.getLaunchSource().equals(
                "fanremotesplashACT",
                ignoreCase = true
            )
        ) {
            binding.plush.visibility = View.GONE
            binding.idMore.visibility = View.VISIBLE
        } else {
            binding.plush.visibility = View.GONE
            binding.idMore.visibility = View.VISIBLE
        }
        binding.plush.setOnClickListener {
            startActivity(
                Intent(
                    applicationContext,
                    MainMenuActivity::class.java
                )
            )
        }

        // On a press the extras are read with !!; "robin" (set by shortcuts) finishes the
        // activity, "notshortcut" only logs, and any other or missing value does nothing.
        backPressHelper = BackPressHandler(this).also {
            it.setListener(object : BackPressListener {
                override fun onLongPressed() {}
                override fun onPressed() {
                    Log.d("tvremote", "-------tvremoter---onpresde")
                    val extras = intent.extras!!
                    val fileShPath: String? = extras.getString("filespace")
                    if (fileShPath != null) {
                        if (fileShPath.equals("robin", ignoreCase = true)) {
                            finish()
                            Log.d("tvremoteapp", "------5-null")
                        } else if (fileShPath.equals("notshortcut", ignoreCase = true)) {
                            Log.d("tvremoteapp", "------5-")
                        }
                    }

                }
            })
            it.startWatch()
        }
        // With IR support the user goes to AddTicketActivity with show_in_app false; without it an
        // alert with one dismissing OK button is shown.
        binding.idMore.setOnClickListener {
            if (AppUtils.isIrSupported(this@FANREMOTEActivity)) {
                val itt = Intent(
                    this@FANREMOTEActivity, AddTicketActivity::class.java
                ).putExtra("show_in_app", false)
                startActivity(itt)
            } else {
                val builder = AlertDialog.Builder(this@FANREMOTEActivity).create()
                builder.setTitle(getString(R.string.device_not_supported))
                builder.setMessage(getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote))
                builder.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    getString(R.string.ok_)
                ) { dialog, which ->
                    dialog.dismiss()
                }
                builder.show()
            }
        }
        // One-shot flag: it is cleared at once, so only this opening swaps idMore for the shortcut
        // switch.
        if (AppState.showShortcutSwitch) {
            AppState.showShortcutSwitch = false
            binding.idMore.visibility = View.GONE
            onOff!!.visibility = View.VISIBLE
        }
        // A confirmation dialog runs before createShortcut; No only dismisses.
        onOff!!.setOnClickListener {
            val dialog = AlertDialog.Builder(this@FANREMOTEActivity)
            dialog.setTitle(getString(R.string.shortcut))
            dialog.setMessage(getString(R.string.are_you_sure_want_to_create_shortcut))
            dialog.setPositiveButton(
                getString(R.string.yes)
            ) { dialog1, which -> createShortcut() }
            dialog.setNegativeButton(
                getString(R.string.no)
            ) { dialog12, which -> dialog12.dismiss() }
            dialog.show()
        }
        val btnBack: ImageView = findViewById(R.id.id_back)
        extraBtn = findViewById(R.id.id_extra)

        btnBack.setOnClickListener {
            onBackPressed()
        }
        // The sheet opens only when loadHelp found extra keys; the ad placeholder is hidden first
        // and restored by the sheet's cancel callback.
        extraBtn!!.setOnClickListener {
            if (buttonList!!.isNotEmpty()) {
                val layout: FrameLayout = findViewById(R.id.fl_adplaceholder)
                layout.visibility = View.GONE
                listSheetBottomSheetDialog.show()
            }
        }
        // Runs after the sheet and listeners exist; the keys it adds reach the adapter through the
        // shared list, which the sheet reads when it lays out.
        loadHelp()

        showBannerAd()
    }

    /**
     * The back watcher is stopped before super.onDestroy and the IR manager after it; either may
     * be null if onCreate returned early.
     */
    override fun onDestroy() {
        if (backPressHelper != null)
            backPressHelper?.stopWatch()
        super.onDestroy()
        if (irManager != null) {
            irManager!!.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        val lnManager = findViewById<LinearLayout>(R.id.ln_native)
    }

    companion object {
        /**
         * Set in onCreate to the latest instance; the private setter means only this class assigns
         * it.
         */
        var instance: FANREMOTEActivity? = null
            private set
    }

    /**
     * Inner class so it reads the activity's buttonList, currentRemote and vibrator; built once in
     * onCreate and reused for every opening.
     */
    inner class ListSheetDialog(fContext: Activity, call: () -> Unit) :
        BottomSheetDialog(fContext), View.OnClickListener {
        private var hostActivity: Activity = fContext
        private val onDismissCallback: () -> Unit = call
        private var recyclerView: RecyclerView? = null

        init {
            val view = layoutInflater.inflate(R.layout.dialog_fan_item, null)
            setContentView(view)

            setCancelable(true)
            setCanceledOnTouchOutside(true)

            recyclerView = view.findViewById(R.id.rv_Fan)
            // Three columns, with the same count passed to GridSpacingDecoration so spacing
            // matches the grid.
            recyclerView!!.layoutManager = GridLayoutManager(hostActivity, 3)

            val spanSpacing = hostActivity.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp)
            recyclerView!!.addItemDecoration(GridSpacingDecoration(3, spanSpacing, true))

            // The adapter keeps a reference to buttonList, so later additions in loadHelp are
            // counted without building a new adapter.
            recyclerView!!.adapter = FanItemAdapter(hostActivity, buttonList)
        }

        private fun refresh() {

        }

        /**
         * Back presses and touches outside both end in cancel(), which then runs the callback
         * restoring the ad placeholder.
         */
        override fun cancel() {
            super.cancel()
            onDismissCallback()
        }

        override fun onBackPressed() {
            super.onBackPressed()
            cancel()
        }

        /**
         * Listener set on every sheet button; same key and empty-value test as the activity's
         * onClick, but it leaves the power label alone.
         */
        override fun onClick(view: View?) {
            AppState.trackKeyPress(this@FANREMOTEActivity)
            AppUtils.trackClick(hostActivity)
            try {
                if (currentRemote!!
                        .has(view!!.tag.toString()) && currentRemote!!
                        .getString(view.tag.toString())
                        .equals("", ignoreCase = true).not()
                ) {
                    vibrator!!.vibrate(100)

                    Log.e("FANREMOTE", "onClick: currentRemote $currentRemote")
                    Log.e(
                        "FANREMOTE",
                        "onClick: has(type) " + currentRemote!!.has("type")
                    )
                    view.sendFanCodeForView(currentRemote!!)

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun show() {
            super.show()
            refresh()
        }

         inner class FanItemAdapter(
             val fContext: Activity,
             private val items: ArrayList<Pair<String, String>>?
         ) : RecyclerView.Adapter<FanItemAdapter.FanItemViewHolder>() {

            /**
             * Relies on the list passed in being non-null, which onCreate ensures by creating
             * buttonList first.
             */
            override fun getItemCount(): Int = items!!.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FanItemViewHolder {
                val view = LayoutInflater.from(fContext)
                    .inflate(R.layout.list_item_fan, parent, false)
                return FanItemViewHolder(view!!)
            }

            /**
             * Text and tag are both the key, so a click looks up e.g. "swing" in currentRemote and
             * sends its code.
             */
            override fun onBindViewHolder(holder: FanItemViewHolder, position: Int) {
                holder.button!!.text = items!![position].first
                holder.button!!.tag = items!![position].first
            }

            /**
             * Holds the button from list_item_fan; a missing buttonListItem view makes init throw.
             */
            inner class FanItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
                View.OnClickListener {
                val button: Button? = itemView.findViewById(R.id.buttonListItem)

                init {
                    // The button's listener is the enclosing ListSheetDialog, not this holder, so
                    // clicks are handled by ListSheetDialog.onClick.
                    button!!.setOnClickListener(this@ListSheetDialog)
                }

                override fun onClick(view: View?) {
                    AppState.trackKeyPress(fContext)
                    AppUtils.trackClick(fContext)
                    try {
                        if (currentRemote!!.has(view!!.tag.toString()) && currentRemote!!
                                .getString(view.tag.toString())
                                .equals("", ignoreCase = true).not()
                        ) {
                            vibrator!!.vibrate(100)

                            Log.e("FANREMOTE", "onClick: currentRemote $currentRemote")
                            view.sendFanCodeForView(currentRemote!!)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
