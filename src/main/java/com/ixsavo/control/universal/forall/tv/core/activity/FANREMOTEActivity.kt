/*
 * Shows an infrared fan remote screen built from a JSON key map that comes from
 * AppState.cachedRemote or, failing that, the "help_data" extra. Each remote button carries a JSON
 * key in its tag. A press looks that key up and, when its value is non-empty, hands the view and
 * the JSON to sendFanCodeForView. parseRemoteData collects every key outside a fixed set into
 * remoteItems. The bottom-sheet grid shows those keys as extra buttons, whose presses go through
 * the same lookup. createShortcut copies the launch extras, including the JSON text, into a
 * shortcut intent, so the shortcut reopens this screen without the cached remote.
 */
package com.ixsavo.control.universal.forall.tv.core.activity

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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.obd.infrared.transmit.TransmitterType
import com.ixsavo.control.universal.forall.tv.ColorResources
import com.ixsavo.control.universal.forall.tv.LayoutRes
import com.ixsavo.control.universal.forall.tv.StringResourceIds
import com.ixsavo.control.universal.forall.tv.ViewIds
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader
import com.ixsavo.control.universal.forall.tv.core.remote.sendFanCodeForView
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity
import com.ixsavo.control.universal.forall.tv.model.SaveRemoteModel
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper
import app.fenrivio.MoreRemotesFragment
import app.binding.FanRemoteBinding
import app.dialogs.ExitDialog
import app.lang.ClickListener
import app.prefs.RemoteModelStore
import app.sizes.SdpDimens
import util.AppHelper
import util.SpacingItemDecoration
import util.UiUtils
import infrared.IrTransmitter
import encoder.IrEncoder
import locale.LocaleHelper
import common.ActionCallback
import common.AppState
import common.BackPressHandler
import common.RemoteConfig
import common.ShortcutBuilder
import common.ShortcutInit
import java.io.Serializable
import org.json.JSONObject

class FANREMOTEActivity : BackBaseActivity() {
    private var helper: RemoteModelStore? = null
    var vibrator: Vibrator? = null
    /**
     * Null until parseRemoteData assigns it. Button handlers dereference it with !!, and the
     * resulting exception is caught by their try blocks.
     */
    var remoteData: JSONObject? = null
    /**
     * Taken from the "index" extra, default 0. It is appended to the remote name sent to
     * RemoteNotWorkingActivity.
     */
    var index = 0
    private var analytics: FirebaseAnalytics? = null
    private lateinit var tvPowerOnOff: TextView
    private var remoteNotWorkingView: TextView? = null
    private var headerView: TextView? = null

    private var switchButton: TextView? = null

    private var remoteId: String? = null


    private var saveRemote: SaveRemoteModel? = null
    private val binding by lazy { FanRemoteBinding.inflate(layoutInflater) }

    /**
     * Loads the banner into binding.collapseAd with the placement key "collap_banner_all". This is
     * called last in onCreate, after all views are wired.
     */
    private fun loadCollapseAd() {
        val collapseContainer = binding.collapseAd
        BannerAdLoader.loadBanner(
            this,
            collapseContainer,
            "collap_banner_all",
            true
        )
    }
    /**
     * Drives only the power label text and is not read when sending codes.
     */
    private var isPowerOn = false
    /**
     * Holds "true" when the activity was opened from a shortcut made by createShortcut. Otherwise
     * it stays empty.
     */
    private var shortcutFlag=""
    /**
     * Holds (key, raw value) pairs. Keys are unquoted, but values keep their JSON form, so a
     * string value still has its quotes.
     */
    var remoteItems: ArrayList<Pair<String,String>> = ArrayList()

    // Builds the list of extra keys from the remote JSON, leaving out the fixed keys
    private fun parseRemoteData() {
        try {
            // The cached remote wins, and "help_data" is parsed only when it is null. If both are
            // missing, the constructor throws and the catch below leaves remoteItems empty.
            remoteData= AppState.cachedRemote?: JSONObject(intent.getStringExtra("help_data"))
            Log.e("TAG", "currentRemote :$remoteData")
            Log.e("TAG", "currentRemote :$remoteData")
            // Builds one "key":value fragment per top-level key of the JSON. For
            // {"id":"7","swing":"A1"} this gives ["id":"7", "swing":"A1"].
            val dataArray =
                remoteData!!.keys().asSequence().map { JSONObject().put(it, remoteData!!.get(it)).toString().removeSurrounding("{", "}") }.toList()

            // Each fragment is split at colons. An exception inside the loop stops it and keeps
            // the pairs added so far.
            for (i in dataArray.indices) {
                Log.e("TAG", "loadCurrentRemote: "+i + " : splitData -=> "+dataArray[i] )
                // The key is the text before the first colon and the value is the text after it.
                val splitData = dataArray[i].split(":")[0]
                val value = dataArray[i].split(":", limit = 2)[1]
                Log.e(
                    "TAG",
                    "loadCurrentRemote: "+ i +" : splitData -=> " + splitData + " |||  next -> " + value
                )
                // Skips the quoted keys id, power, timer, oscillation, sleep, speed, normal and
                // end. For example, "\"swing\"" passes and is added as ("swing", "\"A1\""), while
                // "\"power\"" is dropped.
                if (dataArray[i].split(":")[0] != "\"id\"" && dataArray[i].split(":")[0] != "\"power\"" && dataArray[i].split(
                        ":"
                    )[0] != "\"timer\"" && dataArray[i].split(":")[0] != "\"oscillation\"" && dataArray[i].split(
                        ":"
                    )[0] != "\"sleep\"" && dataArray[i].split(":")[0] != "\"speed\"" && dataArray[i].split(
                        ":"
                    )[0] != "\"normal\"" && dataArray[i].split(
                        ":"
                    )[0] != "\"end\""
                ) remoteItems.add(
                    Pair(
                        dataArray[i].split(
                            ":"
                        )[0].replace("\"", ""), dataArray[i].split(
                            ":", limit = 2
                        )[1]
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("Exception", e.message!!)
        }
    }
    /**
     * Its callback decides whether a back press finishes the activity, and onDestroy unregisters
     * it.
     */
    private var interstitialAd: BackPressHandler? = null
    private var adHelper: IrTransmitter? = null
    private lateinit var extraButton: ImageView
    private lateinit var infraredSender: IrEncoder
    lateinit var listSheetBottomSheetDialog: ListSheetDialog
    /**
     * Applies the saved language to the base context before super, so resources resolved later use
     * that locale. Both newBase and the saved language are asserted non-null.
     */
    override fun attachBaseContext(newBase: Context?) {
        val language = LocaleHelper.getSavedLanguage(newBase)
        AppHelper.changeLanguage(newBase!!, language!!)
        super.attachBaseContext(newBase)
    }

    /**
     * Restores the placeholder that onExtraClicked hides. It is passed to ListSheetDialog as its
     * cancel callback.
     */
    private fun showAdPlaceholder() {
        findViewById<FrameLayout>(ViewIds.fl_adplaceholder).setVisibility(View.VISIBLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before any view work. It builds lastDestination as the two NDKHelper strings joined
        // by "///".
        if (AppState.isAppProtected()) {
            SplashActivity.lastDestination = ""
            SplashActivity.lastDestination =
                NDKHelper.unimplementedStringFromJNI()
            SplashActivity.lastDestination =
                SplashActivity.lastDestination + "///" + NDKHelper.code()
        }
        UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(this, ColorResources.remote_actionbar_bg))
        instance = this

       // Gives a fresh list before ListSheetDialog is built, because the sheet's adapter keeps
       // this exact list object.
       remoteItems= ArrayList()
        // Returns before setContentView, so no views, listeners, transmitter or remote data are
        // set up on this path.
        if (AppState.isAppProtected()) {
            AppState.handleProtection(this)
            return
        }
        setContentView(binding.root)
        helper = RemoteModelStore(this)
        // Vibrator for button press feedback
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // The transmitter type read from IrTransmitter is written back to it and also used to
        // build the IrEncoder, so both use the same type.
        adHelper = IrTransmitter(application)
        var transmitterType:TransmitterType = adHelper!!.getTransmitterType()
        adHelper!!.setTransmitterType(transmitterType);
        infraredSender = IrEncoder(transmitterType)

        headerView = findViewById<TextView>(ViewIds.id_header)
        tvPowerOnOff = findViewById<TextView>(ViewIds.tvPowerOnOff)
        headerView!!.setSelected(true)

        remoteNotWorkingView = findViewById<TextView>(ViewIds.tvRemoteNotWorking)
        switchButton = findViewById<TextView>(ViewIds.switch_button)

        analytics = FirebaseAnalytics.getInstance(this)
        // The header shows the "remote_name" extra, and setSelected(true) was applied to it just
        // above.
        headerView!!.setText(intent.getStringExtra("remote_name"))
        // Passes "remoteName" as name plus "-" plus index. For example, "Orient" with index 2
        // gives "Orient-2".
        remoteNotWorkingView!!.setOnClickListener(object : ClickListener() {
            override fun onSingleClick(view: View) {
                startActivity(
                    Intent(
                        this@FANREMOTEActivity,
                        RemoteNotWorkingActivity::class.java
                    ).putExtra("remoteName", intent.getStringExtra("remote_name") + "-" + index)
                )
            }
        })

        // The cancel callback shows the ad placeholder again after the sheet closes.
        listSheetBottomSheetDialog = ListSheetDialog(this) {
            showAdPlaceholder()
        }
        var param = Bundle()
        param.putString("content_type", intent.getStringExtra("Company"))
        param.putString("Company", intent.getStringExtra("Company") + "___" + intent.getStringExtra("remote") + "==>" + intent.getIntExtra("index", 0))
        Log.d("FAN_Remote_Data", "params_for_tvremote" + param)
        index = intent.getIntExtra("index", 0)
        remoteId = intent.getStringExtra("remote")

        // Absent or null extras leave shortcutFlag empty, so the menu button follows the
        // splash-key rules below.
        if (intent.getStringExtra("isShortCut") != null){
            shortcutFlag=intent.getStringExtra("isShortCut")!!
        }
        Log.d("tvremoteapp", "---1-----act---ic_plus"+RemoteConfig.getSplashKey());

            // The menu button is visible only when the screen was not opened from a shortcut and
            // the splash key equals "fanremotesplash", ignoring case. Every other splash key hides
            // it.
            if (shortcutFlag.equals("true",true)){
                binding.plush.visibility =View.GONE
            }else{
                if (RemoteConfig.getSplashKey().equals("fanremotesplash",true)){
                    binding.plush.visibility =View.VISIBLE

                }else if (RemoteConfig.getSplashKey().equals("fanremotesplashACT",true)) {
                            binding.plush.visibility =View.GONE
                        }else{
                    binding.plush.visibility =View.GONE
                        }
            }


        binding.plush.setOnClickListener { openMainMenu(this, it) }
        interstitialAd=BackPressHandler(this)
            // onPressed finishes the activity only when "filespace" is "marlo", ignoring case,
            // which is the value createShortcut stores. "notshortcut" only logs. The extras are
            // asserted non-null.
            interstitialAd!!.setCallback(object : ActionCallback {
                override fun onPressed() {
                    Log.d("tvremote", "-------tvremoter---onpresde");
                    val extras = intent.extras
                    val Namevalue= extras!!.getString("filespace")
                    if (Namevalue!=null){
                        if (Namevalue.equals("marlo",ignoreCase = true)){
                            finish();
                            Log.d("tvremoteapp", "------5-null");
                        }else if (Namevalue.equals("notshortcut",ignoreCase = true)){
                            Log.d("tvremoteapp", "------5-");
                        }
                    }
                }

                override fun onNoAction() {
                }
            });
        interstitialAd!!.register()

        // The switch hint is a one-time flag: clearing it here means only the first screen that
        // sees it shows the switch button.
        if (AppState.showSwitchHint) {
            AppState.showSwitchHint = false
            switchButton!!.setVisibility(View.VISIBLE)
        }

        // Asks for confirmation before createShortcut runs.
        switchButton!!.setOnClickListener { v: View? -> showShortcutDialog(this, v!!) }
         findViewById<ImageView>(ViewIds.id_back)
       extraButton = findViewById<ImageView>(ViewIds.id_extra)
        // Back opens the exit dialog through showRemoteDialog. The dialog's second action sends
        // the user home.
        findViewById<ImageView>(ViewIds.id_back).setOnClickListener { v ->
            onBackClicked(
                this,
                v
            )
        }

        extraButton.setOnClickListener { v -> onExtraClicked(this, v) }

        // Runs after the sheet exists. That works because the adapter holds the remoteItems list
        // that this call fills.
        parseRemoteData()

        loadCollapseAd()

    }

    /**
     * Opens MainMenuActivity from the application context, with no extras.
     */
    private fun openMainMenu(activity: FANREMOTEActivity, v: View) {

        activity.startActivity(
            Intent(
                activity.applicationContext, MainMenuActivity::class.java
            )
        )

    }

    private fun showShortcutDialog(fragment: FANREMOTEActivity, v: View) {
        val builder = AlertDialog.Builder(fragment)
        builder.setTitle(getString(StringResourceIds.shortcut))
        builder.setMessage(getString(StringResourceIds.are_you_sure_want_to_create_shortcut))
        builder.setPositiveButton(
            getString(StringResourceIds.yes)
        ) { dialog: DialogInterface?, which: Int ->
            onShortcutConfirmed(
                this,
                dialog!!,
                which
            )
        }
        builder.setNegativeButton(getString(StringResourceIds.no)) { dialog, which ->
            onShortcutCancelled(
                dialog!!,
                which
            )
        }
        builder.show()
    }


    /**
     * Called from the dialog's positive button. The dialog and button index are unused, and only
     * createShortcut runs.
     */
    private fun onShortcutConfirmed(fragment: FANREMOTEActivity, dialog: DialogInterface, i: Int) {
        fragment.createShortcut()
    }

    private fun onShortcutCancelled(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }

    private fun onBackClicked(activity: FANREMOTEActivity, v: View) {
        activity.showRemoteDialog()
    }




    /**
     * When no extra keys were parsed, nothing happens. Otherwise the ad placeholder is hidden
     * while the sheet is open.
     */
    private fun onExtraClicked(activity: FANREMOTEActivity, view: View) {
        if (activity.remoteItems.size > 0) {
            activity.findViewById<FrameLayout>(ViewIds.fl_adplaceholder).setVisibility(View.GONE)
            activity.listSheetBottomSheetDialog.show()
        }
    }

    private fun createShortcut() {
        // Prefers MainActivity.savedRemote. It falls back to MoreRemotesFragment.selectedRemote,
        // and both may be null, leaving every copied extra null.
        saveRemote = MainActivity.savedRemote ?: MoreRemotesFragment.selectedRemote
        // Looks up the drawable named "tv" by name. getIdentifier returns 0 when it is absent.
        val appIconId = resources.getIdentifier("tv", "drawable", applicationContext.packageName)
        // Before Android O, the legacy launcher broadcast installs the shortcut. From O on,
        // ShortcutManager pin requests are used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val intent = Intent(this, FANREMOTEActivity::class.java)
            intent.putExtra("index", saveRemote?.index as Serializable?)
            intent.putExtra("remote", saveRemote?.remote_id)
            intent.putExtra("remote_name", saveRemote?.remote_name)
            intent.putExtra("main", saveRemote?.company_name)
            intent.putExtra("Company", saveRemote?.main_name)
            intent.putExtra("file", saveRemote?.filename)
            intent.putExtra("filespace", "marlo")
            // Carries the whole key map as text, so parseRemoteData can rebuild it when
            // AppState.cachedRemote is null. remoteData must be non-null here.
            intent.putExtra("help_data", "" + remoteData!!)
            intent.putExtra("isShortCut", "true")
            val shortcut = Intent("com.android.launcher.action.INSTALL_SHORTCUT")
            shortcut.putExtra("android.intent.extra.shortcut.INTENT", intent)
            shortcut.putExtra("android.intent.extra.shortcut.NAME", saveRemote?.remote_name)
            // Sends "duplicate" = false in the install broadcast. The toast shows regardless of
            // the launcher's response.
            shortcut.putExtra("duplicate", false)
            shortcut.putExtra(
                Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(this, appIconId)
            )
            sendBroadcast(shortcut)
            Toast.makeText(
                this,
                getString(StringResourceIds.shortcut_create_successfully),
                Toast.LENGTH_SHORT
            )
                .show()
        } else {
            val shortcutIntent = Intent(this, FANREMOTEActivity::class.java)
            shortcutIntent.action = Intent.ACTION_CREATE_SHORTCUT
            shortcutIntent.putExtra("index", saveRemote?.index as Serializable?)
            shortcutIntent.putExtra("remote", saveRemote?.remote_id)
            shortcutIntent.putExtra("remote_name", saveRemote?.remote_name)
            shortcutIntent.putExtra("main", saveRemote?.company_name)
            shortcutIntent.putExtra("Company", saveRemote?.main_name)
            shortcutIntent.putExtra("file", saveRemote?.filename)
            shortcutIntent.putExtra("filespace", "marlo")
            shortcutIntent.putExtra("help_data", "" + remoteData!!)
            shortcutIntent.putExtra("isShortCut", "true")
            val shortcutManager = getSystemService(
                ShortcutManager::class.java
            )
            // When pinning is unsupported, only a console line is printed and no toast appears.
            if (shortcutManager.isRequestPinShortcutSupported) {
                var pinShortcutInfo: ShortcutInfo? = null
                // pinShortcutInfo stays null when there is no saved remote or it has no name; then
                // no shortcut is requested.
                if (saveRemote != null && saveRemote?.remote_name != null) {
                    // ShortcutInit.init() runs before ShortcutBuilder.create. The company name is
                    // passed to the builder and the remote name becomes the short label.
                    ShortcutInit.init()
                    pinShortcutInfo =
                        ShortcutBuilder.create(this, saveRemote?.company_name).setIntent(
                            shortcutIntent
                        )
                            .setIcon(Icon.createWithResource(this, appIconId)).setShortLabel(
                                saveRemote?.remote_name!!
                            ).build()

                }

                // Returns without a toast when no shortcut info was built.
                if (pinShortcutInfo == null) return
                shortcutManager.requestPinShortcut(pinShortcutInfo, null)
                println("added_to_homescreen")
                Toast.makeText(
                    this,
                    getString(StringResourceIds.shortcut_create_successfully),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else {
                println("failed_to_add")
            }
        }
    }

    /**
     * Handles presses on the main layout's buttons. It requires the view's tag to be a key in
     * remoteData with a non-empty value, compared ignoring case, and skips silently otherwise.
     */
    fun onClick(view: View) {
        AppState.recordInteraction(this)
        AppHelper.playTickSound(this)
        try {
            if (remoteData!!.has(view.tag.toString())) {
                if (!remoteData!!.getString(view.tag.toString())
                        .equals("", ignoreCase = true)
                ) {
                    vibrator!!.vibrate(100)

                    // Flips isPowerOn and the power label on every press that passes both checks,
                    // whichever key was pressed.
                    if (!isPowerOn) {
                        isPowerOn = true
                        tvPowerOnOff.text = getString(StringResourceIds.power_on)
                    } else {
                        isPowerOn = false
                        tvPowerOnOff.text = getString(StringResourceIds.power_off)
                    }

                    Log.e("FANREMOTE", "onClick: currentRemote "+ remoteData

                    )
                    Log.e("FANREMOTE", "onClick: has(type) "+ remoteData!!.has("type")

                    )

                    // The raw view and the full JSON are handed over, and sendFanCodeForView
                    // chooses the code from them.
                    sendFanCodeForView(view, remoteData!!)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregisters the back handler before super. Then it releases the IR transmitter, whose null
     * check covers the early return in onCreate.
     */
    override fun onDestroy() {
        interstitialAd?.unregister()
        super.onDestroy()
        adHelper?.release()

    }

    companion object {
        private var instance: FANREMOTEActivity? = null
    }

    override fun onResume() {
        super.onResume()
        val adContainer = findViewById<LinearLayout>(ViewIds.ln_native)

    }

    /**
     * The first ExitDialog action does nothing. The second sends the user home through
     * AppHelper.redirectToHome.
     */
    override fun showRemoteDialog() {
        val dialog = ExitDialog(this, { }, { AppHelper.redirectToHome(this) })
        dialog.show()
    }

    /**
     * A bottom sheet listing the parsed extra keys as a three-column button grid. Cancelling runs
     * the callback given by the activity.
     */
    inner class ListSheetDialog(fContext: Activity, call: (() -> Unit)) :
        BottomSheetDialog(fContext), View.OnClickListener {
        private val activity = fContext
        private val callback = call
        private lateinit var recyclerView: RecyclerView

        init {
            val view = layoutInflater.inflate(LayoutRes.dialog_fan_item, null)
            setContentView(view)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            recyclerView = view.findViewById(ViewIds.rv_Fan)
            // Uses a three-column grid, with the same count passed to SpacingItemDecoration so
            // spacing matches the columns.
            val layoutManager = GridLayoutManager(activity, 3)
            recyclerView.layoutManager = layoutManager
            // The spacing is 10sdp converted to pixels, and the decoration's true flag is passed
            // along unchanged.
            val spacingIn = activity.resources.getDimensionPixelSize(SdpDimens._10sdp)
            recyclerView.addItemDecoration(SpacingItemDecoration(3, spacingIn, true))
            // The adapter reads remoteItems at this moment. Because it keeps the same list object,
            // keys added later by parseRemoteData appear in it.
            recyclerView.adapter = ListAdapter(activity, remoteItems)
        }

        /**
         * Each cancel runs the callback after the dialog's own cancel, so the activity's ad
         * placeholder becomes visible again.
         */
        override fun cancel() {
            super.cancel()
            callback()
        }

        /**
         * Runs the dialog's default back handling first and then calls cancel, so the callback
         * runs from this path too.
         */
        override fun onBackPressed() {
            super.onBackPressed()
            cancel()
        }

        /**
         * Handles every grid button, since ItemViewHolder registers this dialog as the listener.
         * It uses the same tag lookup as the activity's onClick but leaves the power label alone.
         */
        override fun onClick(view: View?) {
            AppState.recordInteraction(this@FANREMOTEActivity)
            AppHelper.playTickSound(activity)
            try {
                if (remoteData!!.has(view!!.tag.toString())) {
                    if (!remoteData!!.getString(view.tag.toString())
                            .equals("", ignoreCase = true)
                    ) {
                        vibrator!!.vibrate(100)

                        Log.e("FANREMOTE", "onClick: currentRemote "+ remoteData

                        )
                        Log.e("FANREMOTE", "onClick: has(type) "+ remoteData!!.has("type")

                        )
                        // The tag here is the unquoted key set in bindItem, so it matches the
                        // remoteData key directly.
                        sendFanCodeForView(view, remoteData!!)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun show() {
            super.show()
            prepareSheet()
        }

        private fun prepareSheet() {
        }

        inner class ListAdapter(
            val activity: Activity,
            private val items: ArrayList<Pair<String, String>>,
        ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
                val view =
                    LayoutInflater.from(activity)
                        .inflate(LayoutRes.list_item_fan, parent, false)
                return ItemViewHolder(view)
            }

            override fun getItemCount() = items.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                bindItem(holder as ItemViewHolder, position)
            }

            /**
             * Uses the key for both label and tag. The tag is what the click handler looks up in
             * remoteData, so the two must stay equal.
             */
            fun bindItem(holder: ItemViewHolder, position: Int) {
                holder.button.text = items[position].first
                holder.button.tag  = items[position].first
            }

            inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
                View.OnClickListener {
                /**
                 * Each button's click goes to the enclosing ListSheetDialog's onClick, so the
                 * handling lives in one place for every row.
                 */
                val button = itemView.findViewById<Button>(ViewIds.buttonListItem)

                init {
                    button.setOnClickListener(this@ListSheetDialog)
                }

                override fun onClick(v: View?) {
                    AppState.recordInteraction(activity)
                    AppHelper.playTickSound(activity)
                    try {
                        if (remoteData!!.has(v!!.tag.toString())) {
                            if (!remoteData!!.getString(v.tag.toString())
                                    .equals("", ignoreCase = true)
                            ) {
                                vibrator!!.vibrate(100)

                                    Log.e("FANREMOTE", "onClick: currentRemote "+ remoteData

                                    )
                                sendFanCodeForView(v, remoteData!!)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            }

        }

    }

}
