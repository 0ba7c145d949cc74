/*
 * Hosts the home-screen grid of remote, casting and mirroring tiles, and keeps the cast connection
 * labels in sync with the shared CastSession state. onCreateView starts Connect SDK discovery,
 * binds the connect/disconnect labels and registers the subscription result callback.
 * onActivityCreated wires each tile to a launch path, gated by CastState.isNeedToAdShow and
 * counters kept in preferences. onResume rebuilds the recent-remotes grid when
 * CastState.IS_NEED_TO_REFRESH is set and applies the icon and ad visibility rules. Several casts
 * and flags assume the host is one of the four home-screen activity types.
 */
package com.ixsavo.control.universal.forall.tv.remotesupdate

import app.ui.adapter.RecentRemoteAdapter
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cast.CastManager as CastSession
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.DeviceService
import com.example.app.ads.helper.purchase.PremiumChecker
import com.example.app.ads.helper.purchase.ProductPurchaseHelper
import com.ixsavo.control.universal.forall.tv.R.drawable as DrawableRes
import com.ixsavo.control.universal.forall.tv.R.id as IdRes
import com.ixsavo.control.universal.forall.tv.R.layout as LayoutRes
import com.ixsavo.control.universal.forall.tv.R.string as StringRes
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UkActivity.UkHomeScreen
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsActivity.UsHomeScreen
import app.util.CastState
import com.ixsavo.control.universal.forall.tv.activity.OnSingleClickListener
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.dialog.lang.DialogChromeCastDeviceList1
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen
import com.ixsavo.control.universal.forall.tv.activity.OtherCountryHomeScreen
import com.ixsavo.control.universal.forall.tv.activity.RemoteTypeActivity
import com.ixsavo.control.universal.forall.tv.ads.showFullScreenAd
import com.ixsavo.control.universal.forall.tv.ads.showInterstitialAd
import com.ixsavo.control.universal.forall.tv.chromecast.activities.ChromeActivity
import com.ixsavo.control.universal.forall.tv.db.RecentRemote
import com.ixsavo.control.universal.forall.tv.new_sub.NewMonthlySubscriptionActivity
import app.rating.RateDialog
import app.rating.RatingPrompt as RatePrefs
import com.ixsavo.control.universal.forall.tv.smarttv.wifi.Wifi_ListTv
import com.ixsavo.control.universal.forall.tv.smarttv.wifi.Wifi_ListTv_Roku
import com.ixsavo.control.universal.forall.tv.smarttv.wifi._LogoScreen
import com.ixsavo.control.universal.forall.tv.utilities.Analytics
import com.ixsavo.control.universal.forall.tv.utilities.CountryCodes
import app.prefs.PrefsUtil
import app.db.RemoteDao as DatabaseHelper
import app.binding.FragmentRemoteUpdateBinding
import com.ixsavo.control.universal.forall.tv.cast.ui.listener.CastControlListener as DeviceConnectListener
import app.dialogs.DeviceNotSupportedDialog
import app.dialogs.MakeSureDialog
import app.dialogs.RetryDialog
import listener.OnItemClickListener
import util.NetworkUtils as LinkOpener
import app.prefs.PreferenceStore
import smarttvdb.RecentTvDbHelper
import smarttvdb.RemoteLauncher
import smarttvdb.SmartTvDbHelper
import app.prefs.AppPrefs
import app.util.ClickGuard
import viewmodel.ConnectionViewModel

/**
 * The fragment reads and writes process-wide state in CastSession, CastState and
 * ChromeActivity.discoveryManager, so other screens see what it connects or clears. Some paths
 * cast requireActivity() to a concrete home-screen class and throw ClassCastException under any
 * other host.
 */
class RemotefragmentUpdate : Fragment() {

    companion object {
        /**
         * Companion value shared by the whole process. The media tiles write it right after
         * calling openChromecast, so the last tile tapped decides the value. It is written even
         * when openChromecast only asks for permissions.
         */
        var mediaType: String = "Images"
    }

    private var chromeCastDeviceDialog: DialogChromeCastDeviceList1? = null
    /**
     * Created in onCreate, so it is non-null before onCreateView builds the connect listener that
     * dereferences it with !!. Its isConnected flag is set to true on connect and false on
     * disconnect.
     */
    var viewModel: ConnectionViewModel? = null
        private set
    var hostActivity: Activity? = null
        private set
    /**
     * Built in onCreateView from the current activity. getRecentRemotes and the adapter's removal
     * callback use it with !!, so neither may run before the view exists.
     */
    var recentRemoteDb: DatabaseHelper? = null
        private set
    /**
     * A single slot shared by the cast-settings result flow and makeDialog. Each of them dismisses
     * the dialog already held here, if it is showing, before storing a new one, so two of these
     * dialogs are never left open together.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Launcher for the subscription screen, started only by openSubscription. Its result is
     * handled by the callback registered in onCreateView.
     */
    private lateinit var mOnScreenMirrorClick: ActivityResultLauncher<Intent>
    private lateinit var fl_ad_placeholder: FrameLayout
    private lateinit var rlShimmerContainer: RelativeLayout
    private lateinit var txtConnected: TextView
    private lateinit var txtConnectStatus: TextView
    private lateinit var txtDeviceName: TextView

    private var isFirstLoad = true
    private val logTag: String = RemotefragmentUpdate::class.java.simpleName
    /**
     * Last list handed to the grid adapter. onResume passes it to updateVisibility when no refresh
     * is needed, so the visibility rules still run on the previous data.
     */
    private var recentRemotes = ArrayList<RecentRemote>()

    /**
     * Lazy, so one binding instance is created on first access and then reused. onCreateView
     * returns this same root each time it runs.
     */
    val binding: FragmentRemoteUpdateBinding by lazy { FragmentRemoteUpdateBinding.inflate(layoutInflater) }
    val smartTvDbHelper: SmartTvDbHelper by lazy { SmartTvDbHelper(requireContext()) }
    val recentTvDbHelper: RecentTvDbHelper by lazy { RecentTvDbHelper(requireContext()) }


    /**
     * Stores the host activity before any view work happens, because the click handlers later
     * dereference hostActivity with !! to set the transition animations.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostActivity = activity
        viewModel = ViewModelProvider(this).get(ConnectionViewModel::class.java)
        Log.e(logTag, "onCreate: ")
    }


    /**
     * The order matters here. The connect listener and device dialog have to exist before the
     * connect label's click handler can show them. The labels have to be bound before k3 and
     * onStart touch them. The result launcher is registered here, which is before the fragment
     * reaches STARTED, the latest point Activity Result registration allows.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = binding.root
        recentRemoteDb = DatabaseHelper(activity)

        // Initialize Chromecast
        val listener = object : DeviceConnectListener {
            // Called by the device list dialog when the user picks a device. The device is stored
            // in CastSession, the view model is marked connected and the shared device listener is
            // attached before connect() is called, so the listener receives the connection events.
            override fun ConnectDevice(connectableDevice: ConnectableDevice?) {
                CastSession.device = connectableDevice
                val model = viewModel!!
                CastSession.device = connectableDevice
                model.isConnected.setValue(true)
                CastSession.device!!.addListener(CastSession.deviceListener)
                // LG and webOS TVs pair with a PIN code
                if (connectableDevice != null) {
                    // A friendly name containing any of the listed substrings gets PIN-code
                    // pairing. Any other name has its pairing type cleared to null. For example, a
                    // name with none of the substrings goes to the else branch and its pairing
                    // type is set to null.
                    if (connectableDevice.friendlyName.contains("LG")
                        || connectableDevice.friendlyName.contains("LG TV")
                        || connectableDevice.friendlyName.contains("LG webOS")
                        || connectableDevice.friendlyName.contains("webOS TV")
                        || connectableDevice.friendlyName.contains("webOS")
                    ) {
                        connectableDevice.setPairingType(DeviceService.PairingType.PIN_CODE)
                    } else {
                        connectableDevice.setPairingType(null)
                    }
                }
                if (connectableDevice != null) {
                    Analytics.logEvent("ConnectDevice", connectableDevice.friendlyName)
                    Analytics.logClickEvent("ConnectDevice_" + connectableDevice.friendlyName)
                    connectableDevice.connect()
                }
                Log.e("TAG", "mo34253a: ")
                val friendlyName = connectableDevice!!.friendlyName
                // Only devices that do not need a PIN switch the labels to the disconnect state
                // here. For a PIN-paired device the labels stay unchanged, and onStart later sets
                // them from device.isConnected.
                if (!friendlyName.contains("LG")
                    && !friendlyName.contains("LG TV")
                    && !friendlyName.contains("LG webOS")
                    && !friendlyName.contains("webOS TV")
                    && !friendlyName.contains("webOS")
                ) {
                    model.isConnected.setValue(true)
                    txtConnected.text = getString(StringRes.disconnect1)
                    txtConnectStatus.text = getString(StringRes.tap_to_disconnect)
                    txtDeviceName.text = connectableDevice.friendlyName
                }
                // Clears any launch session and media control left over from an earlier device, so
                // later casting starts fresh against the new one.
                CastSession.launchSession = null
                CastSession.mediaControl = null
            }

            override fun checkAndShowConnectableDevice(devices: ArrayList<*>, position: Int) {
            }

            override fun onSearchStarted() {
            }

            override fun onSearchFinished() {
            }
        }
        // The dialog lists discovered devices and reports the chosen one through the listener
        // above.
        chromeCastDeviceDialog = DialogChromeCastDeviceList1(requireContext(), listener)
        // The discovery manager is stored in a static field on ChromeActivity so other screens
        // share the same instance. Default device types are registered and the pairing level is
        // set before start(), so discovery runs with both in place.
        ChromeActivity.discoveryManager = DiscoveryManager.getInstance()
        ChromeActivity.discoveryManager!!.registerDefaultDeviceTypes()
        ChromeActivity.discoveryManager!!.pairingLevel = DiscoveryManager.PairingLevel.ON
        ChromeActivity.discoveryManager!!.start()

        // Initialize views
        fl_ad_placeholder = view.findViewById(IdRes.fl_ad_placeholder)
        rlShimmerContainer = view.findViewById(IdRes.rlShimmerContainer)
        txtConnected = view.findViewById(IdRes.txtConnected)
        txtConnectStatus = view.findViewById(IdRes.txtConnectStatus)
        txtDeviceName = view.findViewById(IdRes.txtDeviceName)

        // Show or hide the ad placeholder
        k3()
        // Chromecast connection setup
        txtConnected.setOnClickListener {
            // The label text itself serves as the connection state. If it equals the connect
            // string, tapping opens the device list; any other text opens the disconnect dialog.
            // Code that changes this label must use exactly these strings, or the tap will take
            // the wrong branch.
            if (txtConnected.text == getString(StringRes.connect)) {
                chromeCastDeviceDialog!!.show()
                chromeCastDeviceDialog!!.loadDevices()
            } else {
                val connectedDevice = CastSession.device
                val dialog = Dialog(requireContext())
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(LayoutRes.dialog_disconnect)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val btnDisconnect = dialog.findViewById<Button>(IdRes.btnDisconnect)
                val btnCancel = dialog.findViewById<ImageView>(IdRes.btnCancel)
                val text = dialog.findViewById<TextView>(IdRes.textview_msg)
                // Shows the friendly name in the disconnect message and falls back to the model
                // name when the friendly name is null. CastSession.device must be non-null when
                // the label shows the disconnect state.
                val deviceName = CastSession.device!!.friendlyName ?: CastSession.device!!.modelName
                text.text = getString(StringRes.disconnect_msg, deviceName)

                // Tear-down order: clear the playlist, stop the media server, close the launch
                // session, detach the shared listener from the device and only then null the
                // device. Detaching first means the old device stops reporting to
                // CastSession.deviceListener.
                btnDisconnect.setOnClickListener {
                    ChromeActivity.playingSongs.clear()
                    val server = CastSession.server
                    if (server != null) {
                        server.stop()
                        CastSession.server = null
                    }
                    val session = CastSession.launchSession
                    if (session != null) {
                        session.close(null)
                    }
                    CastSession.launchSession = null
                    CastSession.mediaControl = null
                    val device = CastSession.device
                    if (device != null) {
                        device.removeListener(CastSession.deviceListener)
                    }
                    CastSession.device = null
                    CastSession.launchSession = null
                    CastSession.mediaControl = null
                    val secondServer = CastSession.server
                    if (secondServer != null) {
                        secondServer.stop()
                        CastSession.server = null
                    }
                    // Resets the view model flag and returns all three labels to the disconnected
                    // strings, so the next tap on the label opens the device list again.
                    viewModel?.isConnected?.setValue(false)
                    dialog.dismiss()
                    txtConnected.text = getString(StringRes.connect)
                    txtConnectStatus.text = getString(StringRes.tap_to_connect)
                    txtDeviceName.text = getString(StringRes.no_device_connection)
                }

                btnCancel.setOnClickListener { dialog.dismiss() }
                dialog.window!!.setGravity(17)
                dialog.window!!.setLayout(-1, -2)
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }
        }

        // Screen mirror click handler
        mOnScreenMirrorClick = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                // Runs when the subscription screen returns. The cast-settings flow continues only
                // for RESULT_OK and only when isNeedToAdShow is false. The flow then requires that
                // some activity resolves the cast settings intent and that the device is online;
                // otherwise an error dialog is shown.
                if (!CastState.isNeedToAdShow(context)) {
                    val intent = Intent("android.settings.CAST_SETTINGS")
                    val resolveInfos: List<ResolveInfo> = requireActivity().packageManager
                        .queryIntentActivities(intent, 0)
                    if (resolveInfos.isNotEmpty()) {
                        if (LinkOpener.isOnline(requireActivity())) {
                            // Uses the stored cast-dialog count to pick a path. Counts 0, 1 and 2
                            // take the path with the confirmation dialogs; 3 or more opens the
                            // settings directly in the else branch.
                            if (AppPrefs.getInt(requireContext(), CastState.KEY_CAST_DIALOG_COUNT, 0) <= 2) {
                                if (progressDialog != null && progressDialog!!.isShowing) {
                                    progressDialog!!.dismiss()
                                }
                                // Dialogs are built only while the fragment is attached and the
                                // activity is not finishing, because building them with a dead
                                // activity context would fail.
                                if (this.isAdded && this.activity != null && !requireActivity().isFinishing) {
                                    CastState.isCastSettingsOpened = true
                                    progressDialog = requireActivity().let {
                                        AlertDialog.Builder(it).create()
                                    }
                                    progressDialog!!.setCancelable(true)
                                    progressDialog!!.setMessage(
                                        requireActivity().resources.getString(StringRes.searching_for_devices_on_network)
                                    )
                                    progressDialog!!.setButton(
                                        AlertDialog.BUTTON_POSITIVE,
                                        requireActivity().getString(StringRes.ok_)
                                    ) { dialog, which ->
                                        dialog.dismiss()
                                        CastState.isCastSettingsOpened = true
                                        CastState.isSelectRemoteOpened = false
                                        try {
                                            // The count is raised only in this AlertDialog button
                                            // handler. The MakeSureDialog callback below opens the
                                            // same settings screen without changing the count.
                                            AppPrefs.setInt(
                                                requireContext(),
                                                CastState.KEY_CAST_DIALOG_COUNT,
                                                AppPrefs.getInt(requireContext(), CastState.KEY_CAST_DIALOG_COUNT, 0) + 1
                                            )
                                            CastState.isCastSettingsOpened = true
                                            CastState.isSelectRemoteOpened = false
                                            Analytics.logScreenEvent("CAST_SETTINGS")
                                            Analytics.logEvent("CAST_SETTINGS ClickEvent", "CAST_SETTINGS")
                                            Analytics.logClickEvent("ClickEvent_CAST_SETTINGS")
                                            CastState.isCastSettingsOpened = true
                                            CastState.isSelectRemoteOpened = false
                                            startActivityForResult(intent, 999)
                                            requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                        } catch (e: Exception) {
                                            if (this.activity != null && !requireActivity().isFinishing) {
                                                DeviceNotSupportedDialog(requireActivity()) { }.show()
                                            }
                                        }
                                    }
                                    // The confirmation dialog that is shown. Its callback sets the
                                    // cast-settings flags, opens the settings for request code 999
                                    // and shows DeviceNotSupportedDialog if the launch throws.
                                    MakeSureDialog(requireActivity()) {
                                        CastState.isCastSettingsOpened = true
                                        CastState.isSelectRemoteOpened = false
                                        try {
                                            startActivityForResult(intent, 999)
                                            requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                        } catch (e: Exception) {
                                            DeviceNotSupportedDialog(requireActivity()) { }.show()
                                        }
                                    }.show()
                                }
                            } else {
                                // Reached when the count is above 2. The settings open directly
                                // with no confirmation, and the count is left unchanged.
                                CastState.isCastSettingsOpened = true
                                CastState.isSelectRemoteOpened = false
                                Analytics.logScreenEvent("CAST_SETTINGS")
                                Analytics.logClickEvent("ClickEvent_CAST_SETTINGS")
                                try {
                                    CastState.isCastSettingsOpened = true
                                    CastState.isSelectRemoteOpened = false
                                    startActivityForResult(intent, 999)
                                    requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                } catch (e: Exception) {
                                    DeviceNotSupportedDialog(requireActivity()) { }.show()
                                }
                            }
                        } else {
                            // Offline case. makeDialog replaces progressDialog and shows the retry
                            // dialog.
                            val title = getString(StringRes.network_error)
                            val message = getString(StringRes.network_offline)
                            makeDialog(title, message)
                        }
                    } else {
                        // No activity on the device handles the cast settings action, so the user
                        // sees the not-supported dialog.
                        DeviceNotSupportedDialog(requireActivity()) { }.show()
                    }
                }
            }
        }


        // When isNeedToAdShow is true and the device is online, the share block is hidden. In
        // every other case its layout visibility is left unchanged.
        if (isAdded && activity != null && !requireActivity().isFinishing) {
            if (CastState.isNeedToAdShow(requireActivity())) {
                if (LinkOpener.isOnline(requireActivity())) {
                    val linearLayout = view.findViewById<LinearLayout>(IdRes.linear_share_ad)
                    linearLayout.visibility = View.GONE
                }
            }
        }
        return view
    }

    /**
     * Click wiring happens here, after onCreateView, because the handlers use views from the
     * binding and the launcher registered there.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.e(logTag, "onActivityCreated: ")

        // OnSingleClickListener is used instead of a plain listener, so the tile calls
        // onSingleClick rather than handling raw clicks.
        binding.cardIrRemote.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                Analytics.logEvent("IR Remote ClickEvent", "IR Remote")
                Analytics.logClickEvent("ClickEvent_IR Remote")
                openIrRemote()
            }
        })

        binding.tvMarquee.isSelected = true

        binding.cardSmartRemote.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Every third tap resets the counter and may show an ad. For example, a stored 2
                // gives nextAdCount 3, so 0 is written and the ad check runs. A stored 0 gives 1,
                // which is written back and the list opens directly. commit() writes
                // synchronously, so the next tap reads the updated value.
                val adCount = PrefsUtil.getPrefs(requireContext()).getInt("adCount", 0)
                val nextAdCount = adCount + 1

                if (nextAdCount == 3) {
                    PrefsUtil.getPrefs(requireContext()).edit().putInt("adCount", 0).commit()

                    val connectivityManager =
                        requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    val isNetworkAvailable = activeNetwork?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false

                    // The full-screen ad is tried only when the active network reports internet
                    // capability and isNeedToAdShow is true. The device list then opens inside the
                    // ad's callback, so the launch waits for that callback. Every path ends with
                    // _LogoScreen.autoRedirect set to false.
                    if (isNetworkAvailable && CastState.isNeedToAdShow(context)) {
                        requireActivity().showFullScreenAd(true) {
                            Analytics.logClickEvent("ClickEvent_Smart_Remote")
                            Analytics.logEvent("Smart Remote ClickEvent", "Smart Remote")
                            startActivity(Intent(activity, Wifi_ListTv::class.java))
                            hostActivity!!.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                            _LogoScreen.autoRedirect = false
                        }
                    } else {
                        Analytics.logClickEvent("ClickEvent_Smart_Remote")
                        Analytics.logEvent("Smart Remote ClickEvent", "Smart Remote")
                        startActivity(Intent(activity, Wifi_ListTv::class.java))
                        hostActivity!!.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        Bundle().apply {
                            putString("item_id", "Wifi_Remote")
                            putString("content_type", "fs_Wifi_button")
                            _LogoScreen.autoRedirect = false
                        }
                    }
                } else {
                    PrefsUtil.getPrefs(requireContext()).edit().putInt("adCount", nextAdCount).commit()
                    Analytics.logClickEvent("ClickEvent_Smart_Remote")
                    Analytics.logEvent("Smart Remote ClickEvent", "Smart Remote")
                    startActivity(Intent(activity, Wifi_ListTv::class.java))
                    hostActivity!!.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    Bundle().apply {
                        putString("item_id", "Wifi_Remote")
                        putString("content_type", "fs_Wifi_button")
                        _LogoScreen.autoRedirect = false
                    }
                }
            }
        })


        binding.layoutMoreRemotes.visibility = View.VISIBLE

        // These three tiles use plain click listeners, without the single-click wrapper. They pass
        // this fragment to small helpers that start the next screen.
        binding.cardRokuRemote.setOnClickListener { v: View? -> openRokuList(this) }
        binding.cardFireTvRemote.setOnClickListener { v: View? -> openFireTvRemote(this) }
        binding.cardRemoteTypes.setOnClickListener { v: View? -> openRemoteTypes(this) }

        binding.cardScreenMirror.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Two preference counters drive this tile: the rate counter, read here, and the
                // mirror counter, which only openMirroring increases.
                val rateDialogShownCount22 =
                    PrefsUtil.getPrefs(requireActivity()).getInt(
                        getString(StringRes.key_rate_counter_mirror),
                        0
                    )
                val ratePrefs = RatePrefs(requireActivity())

                // The rating dialog appears when the user has not rated, the rate counter equals
                // exactly 2 and the prompt has not been shown yet. Mirroring does not open on that
                // tap.
                if (!ratePrefs.hasRated() && rateDialogShownCount22 == 2 && !ratePrefs.isShown()) {
                    RateDialog(requireActivity()).show()


                    PrefsUtil.getPrefs(requireActivity()).edit().putInt(
                        getString(StringRes.key_rate_counter_mirror),
                        PrefsUtil.getPrefs(requireActivity()).getInt(
                            getString(StringRes.key_mirror_counter),
                            0
                        ) + 1
                    ).commit()
                } else {

                    // The rate counter is overwritten with the mirror counter plus one, not
                    // incremented from its own value. For example, a mirror counter of 1 stores 2,
                    // so the next tap can meet the rating condition.
                    PrefsUtil.getPrefs(requireActivity()).edit().putInt(
                        getString(StringRes.key_rate_counter_mirror),
                        PrefsUtil.getPrefs(requireActivity()).getInt(getString(StringRes.key_mirror_counter), 0) + 1
                    ).commit()


                    // When isNeedToAdShow is false, mirroring always opens. Otherwise the mirror
                    // counter limits how many times it opens before the subscription screen is
                    // shown instead.
                    if (!CastState.isNeedToAdShow(context)) {
                        openMirroring()
                    } else {
                        val mCounter =
                            PrefsUtil.getPrefs(requireActivity()).getInt(
                                getString(StringRes.key_mirror_counter),
                                0
                            )
                        // Example: counters 0, 1 and 2 give 1, 2 and 3, which pass the check and
                        // open mirroring; a counter of 3 gives 4 and opens the subscription
                        // screen.
                        if (mCounter + 1 <= 3) {
                            openMirroring()
                        } else {
                            openSubscription()
                        }
                    }
                }
            }
        })


        binding.cardImages.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // openChromecast either launches ChromeActivity or asks the host activity for
                // media permissions. mediaType is updated in both cases.
                openChromecast()
                mediaType = "Images"
            }
        })

        binding.cardVideo.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                openChromecast()
                mediaType = "Video"
            }
        })

        binding.cardAudio.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                openChromecast()
                mediaType = "Audio"
            }
        })

        binding.cardYoutube.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {

                // When isNeedToAdShow is true, this tile hands off to Analytics.openYoutubePremium
                // and does not launch casting or change mediaType.
                if (!CastState.isNeedToAdShow(requireContext())) {
                    openChromecast()
                    mediaType = "YouTube"
                } else {
                    Analytics.openYoutubePremium(requireActivity())
                }
            }
        })

        binding.cardIptv.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                openChromecast()
                mediaType = "IPTV"
            }
        })

        binding.btnShareApp.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                Analytics.shareApp(requireActivity())
            }
        })
        binding.btnRemoveAds.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // The purchase call needs the concrete home-screen activity, so the host is tested
                // against the four types in turn. Any other host makes the tap do nothing.
                if (activity is IndiaHomeScreen) {
                    ProductPurchaseHelper.purchase(activity as IndiaHomeScreen, "com.remotecontrolfortv.adremoved", false)
                } else if (activity is UkHomeScreen) {
                    ProductPurchaseHelper.purchase(
                        activity as UkHomeScreen,
                        "com.remotecontrolfortv.adremoved",
                        false
                    )
                } else if (activity is UsHomeScreen) {
                    ProductPurchaseHelper.purchase(
                        activity as UsHomeScreen,
                        "com.remotecontrolfortv.adremoved",
                        false
                    )
                } else if (activity is OtherCountryHomeScreen) {
                    ProductPurchaseHelper.purchase(
                        activity as OtherCountryHomeScreen,
                        "com.remotecontrolfortv.adremoved",
                        false
                    )
                }
            }
        })
    }

    /**
     * Applies ad-dependent visuals every time the fragment resumes, then refreshes or re-evaluates
     * the recent-remotes section.
     */
    override fun onResume() {
        super.onResume()
        if (CastState.isNeedToAdShow(requireContext())) {
            val mCounter = PrefsUtil.getPrefs(requireActivity()).getInt(getString(StringRes.key_mirror_counter), 0)
            // Example: a mirror counter of 3 or more, which is reached after three openMirroring
            // launches, swaps in the pro remote icon and hides the badge. Lower counts leave the
            // current icon as it is.
            if (mCounter >= 3) {
                binding.ivTvRemote.setImageResource(DrawableRes.ic_tv_remote_new_home_pro)
                binding.remoteProBadge.visibility = View.INVISIBLE
            }
        } else {
            fl_ad_placeholder.visibility = View.GONE
            binding.remoteProBadge.visibility = View.VISIBLE
            binding.ivTvRemote.setImageResource(DrawableRes.ic_tv_remote_new)
        }
        Log.e("RESUME", "onResume: " + CastState.isNeedToAdShow(activity))
        Log.e("RESUME", "Share.IS_NEED_TO_REFRESH: " + CastState.IS_NEED_TO_REFRESH)
        // The recent list is reloaded only when the activity is running and the shared refresh
        // flag is set. The flag is cleared first, so the list loads once per request.
        if (Analytics.isActivityRunning(requireActivity()) && CastState.IS_NEED_TO_REFRESH) {
            CastState.IS_NEED_TO_REFRESH = false
            getRecentRemotes()
        } else {
            updateVisibility(recentRemotes)
        }
        // The icon follows PremiumChecker, which is a separate check from CastState.isNeedToAdShow
        // used elsewhere in this method.
        val premiumChecker = PremiumChecker(requireContext())
        if (premiumChecker.isPremium()) {
            binding.ivYoutube.setImageResource(DrawableRes.ic_youtube_new_home_pro)
        } else {
            binding.ivYoutube.setImageResource(DrawableRes.ic_youtube_new)

        }
        if (!CastState.isNeedToAdShow(requireActivity())) {
            binding.nativeAdView.visibility = View.GONE
            rlShimmerContainer.visibility = View.GONE
        }
    }

    /**
     * Syncs the labels with CastSession.device on every start. This covers connections made or
     * lost while another screen was in front, and PIN-paired devices whose labels ConnectDevice
     * did not update.
     */
    override fun onStart() {
        super.onStart()
        val device = CastSession.device
        if (device != null && device.isConnected) {
            txtConnected.text = getString(StringRes.disconnect1)
            txtConnectStatus.text = getString(StringRes.tap_to_disconnect)
            txtDeviceName.text = device.friendlyName
        } else {
            txtConnected.text = getString(StringRes.connect)
            txtConnectStatus.text = getString(StringRes.tap_to_connect)
            txtDeviceName.text = getString(StringRes.no_device_connection)
        }
    }


    /**
     * These three helpers take the fragment as a parameter and call through it. In practice they
     * act on this same instance.
     */
    private fun openRokuList(recent_Update: RemotefragmentUpdate) {
        recent_Update.startActivity(Intent(recent_Update.requireContext(), Wifi_ListTv_Roku::class.java))
    }

    private fun openFireTvRemote(recent_Update: RemotefragmentUpdate) {
        recent_Update.goToNextTV("5", "Amazon Fire TV + Fire Stick")
    }

    private fun openRemoteTypes(recent_Update: RemotefragmentUpdate) {
        recent_Update.startActivity(Intent(recent_Update.requireContext(), RemoteTypeActivity::class.java))
    }

    /**
     * Records the remote in the recent-TV database before opening it, so it appears among recent
     * remotes even if the launch is then interrupted.
     */
    private fun goToNextTV(id: String, remoteName: String) {
        // Requires at least one row for the id, because element 0 is read without a size check.
        val remotes = smartTvDbHelper.getRemotesById(id)
        recentTvDbHelper.insertRemote(
            remotes[0].getName(),
            remotes[0].getId(),
            remotes[0].getImage(),
            remotes[0].getCategory(),
            "true",
            "false"
        )
        // The first branch runs whenever the search-dialog flag is false. This method does not set
        // that flag. Once it is true, the remote opens through an interstitial ad when
        // isNeedToAdShow is true, or directly otherwise.
        if (!AppPrefs.getBoolean(requireContext(), AppPrefs.KEY_SEARCH_DIALOG_SHOWN)) {
            openDialog(remoteName)
        } else if (CastState.isNeedToAdShow(requireContext())) {
            requireActivity().showInterstitialAd {
                Analytics.logEvent(remoteName, remoteName)
                Analytics.logClickEvent("ClickEvent_" + remoteName)
                val intent = RemoteLauncher(requireContext()).getIntent(remoteName)
                intent.putExtra("remote_data", remoteName)
                intent.putExtra("isFromHome", true)
                startActivityForResult(intent, 999)
                requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        } else {
            Analytics.logEvent(remoteName, remoteName)
            Analytics.logClickEvent("ClickEvent_" + remoteName)
            val intent = RemoteLauncher(requireContext()).getIntent(remoteName)
            Log.e("TAG", "mo8050a: " + remoteName)
            intent.putExtra("remote_data", remoteName)
            intent.putExtra("isFromHome", true)
            startActivityForResult(intent, 999)
            requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * The builder's positive button and the MakeSureDialog callback run the same launch steps, but
     * only the MakeSureDialog is shown here. RemoteLauncher chooses the remote screen from
     * remoteName.
     */
    private fun openDialog(remoteName: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setCancelable(false)
        builder.setMessage(resources.getString(StringRes.searching_for_devices_on_network))
        builder.setPositiveButton(resources.getString(StringRes.ok)) { dialog1: DialogInterface, which: Int ->
            dialog1.dismiss()
            val intent = RemoteLauncher(requireContext()).getIntent(remoteName)
            // The analytics event name replaces spaces and hyphens with underscores. For example,
            // "A B-C" is logged as "clickTV_A_B_C".
            Analytics.logClickEvent("clickTV_" + remoteName.replace(" ", "_").replace("-", "_"))
            Log.e("TAG", "openDialog: " + remoteName)
            intent.putExtra("remote_data", remoteName)
            intent.putExtra("isFromHome", true)
            startActivityForResult(intent, 999)
            requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        MakeSureDialog(requireContext()) {
            val intent = RemoteLauncher(requireContext()).getIntent(remoteName)
            Analytics.logClickEvent("clickTV_" + remoteName.replace(" ", "_").replace("-", "_"))
            Log.e("TAG", "openDialog: " + remoteName)
            intent.putExtra("remote_data", remoteName)
            intent.putExtra("isFromHome", true)
            startActivityForResult(intent, 999)
            requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }.show()
    }

    /**
     * Opens a remote from the recent list. A null remoteId shows a toast and stops there.
     */
    private fun redirectToRemotes(it: RecentRemote) {
        Log.i(logTag, "redirectToRemotes: " + it.remoteName)
        if (it.remoteId != null) {

            // An id equal to the name marks the remote for the RemoteLauncher path, which also
            // receives the name as remote_data. Other ids go to RemoteNavigator with category and
            // name, both of which must be non-null.
            if (it.remoteId == it.remoteName) {
                Log.i(logTag, "smart remote")
                val intent1 = RemoteLauncher(requireActivity()).getIntent(it.remoteName)
                if (it.remoteId == it.remoteName) {
                    intent1.putExtra("remote_data", it.remoteName)
                }
                startActivity(intent1)
            } else {
                RemoteNavigator.openRemote(
                    requireActivity(),
                    it.remoteCategory!!,
                    it.remoteName!!
                )
            }
        } else {
            Toast.makeText(hostActivity, "null remoteId", Toast.LENGTH_LONG).show()
        }
    }


    /**
     * Sets the shared flags so that SelectRemoteActivity is the one marked open and the brand-list
     * and remote-test flags are cleared.
     */
    fun openIrRemote() {
        CastState.isSelectRemoteOpened = true
        CastState.isBrandListOpened = false
        CastState.isRemoteTestOpened = false
        val intent = Intent(activity, SelectRemoteActivity::class.java)
        intent.putExtra("show_in_app", true)
        startActivityForResult(intent, 999)
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * API 32 and below check both legacy storage permissions. Newer levels check all three media
     * permissions. When every required permission is granted, ChromeActivity is launched;
     * otherwise the host activity is asked to request them.
     */
    fun openChromecast() {
        if (Build.VERSION.SDK_INT <= 32) {
            Log.e(logTag, "onSingleClick: 1st")
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                Analytics.logEvent("Chromecast ClickEvent", "Chromecast")
                Analytics.logClickEvent("ClickEvent_Chromecast")
                val intent1 = Intent(activity, ChromeActivity::class.java)
                intent1.putExtra("Data", "Chromecast")
                startActivityForResult(intent1, 999)
                requireActivity().overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            } else {
                // The permission request goes to the host, which is cast by country. The three
                // listed country codes expect an IndiaHomeScreen host, and all other values,
                // including a missing one, expect OtherCountryHomeScreen. A different host throws
                // ClassCastException.
                val countryCode = AppPrefs.getString(requireContext(), "country_name")

                val flag__ = (countryCode == CountryCodes.getPrimaryCountry()) || (countryCode == CountryCodes.getSecondaryCountry()) || (countryCode == CountryCodes.getTertiaryCountry())


                if (flag__) {
                    val indiaf: IndiaHomeScreen =
                        requireActivity() as IndiaHomeScreen
                    indiaf.requestMediaPermission("fragment")
                } else {
                    val otherCountryf = requireActivity() as OtherCountryHomeScreen
                    otherCountryf.requestMediaPermission("fragment")
                }
            }
        } else {
            Log.e(logTag, "onSingleClick: 2nd")
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_MEDIA_AUDIO
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_MEDIA_IMAGES
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_MEDIA_VIDEO
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                Analytics.logEvent("Chromecast ClickEvent", "Chromecast")
                Analytics.logClickEvent("ClickEvent_Chromecast")
                val intent1 = Intent(activity, ChromeActivity::class.java)
                intent1.putExtra("Data", "Chromecast")
                startActivityForResult(intent1, 999)
                requireActivity().overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            } else {
                val countryCode = AppPrefs.getString(requireContext(), "country_name")

                val flag__ = (countryCode == CountryCodes.getPrimaryCountry()) || (countryCode == CountryCodes.getSecondaryCountry()) || (countryCode == CountryCodes.getTertiaryCountry())


                if (flag__) {
                    val fragmentf: IndiaHomeScreen =
                        requireActivity() as IndiaHomeScreen
                    fragmentf.requestMediaPermission("fragment")
                } else {
                    val otherCountry = requireActivity() as OtherCountryHomeScreen
                    otherCountry.requestMediaPermission("fragment")
                }
            }
        }
    }

    /**
     * Rebuilds the recent-remotes grid from the database. The progress indicator stays visible
     * until the adapter is attached.
     */
    private fun getRecentRemotes() {
        Log.e("RESUME", "getRecentRemotes")
        binding.progressRecent.visibility = View.VISIBLE
        @Suppress("UNCHECKED_CAST")
        val rr = recentRemoteDb!!.getRemotes() as ArrayList<RecentRemote>
        // Reverses the order returned by getRemotes before the list is displayed.
        rr.reverse()
        Log.e("RESUME", "recentRemotes: " + rr.size)

        val adapter = RecentRemoteAdapter(
            activity,
            rr,
            object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Positions are looked up in rr. They stay correct only while the adapter's
                    // rows match rr.
                    redirectToRemotes(rr[position])
                }

                // Runs after the adapter removes an item. The shimmer container is hidden in every
                // branch. When the database becomes empty, updateVisibility is run on the fresh
                // empty list.
                override fun onItemRemoved() {
                    var isNetworkAvailable = false
                    val connectivityManager =
                        requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork =
                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    if (activeNetwork?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) { // verifying if network has internet access
                        isNetworkAvailable = true
                    }

                    if (isNetworkAvailable && CastState.isNeedToAdShow(context)) { // verifying if network has access and need to show ads

                        if (PrefsUtil.getPrefs(requireActivity())
                                .getBoolean(getString(StringRes.key_ads_visibility_native), true)
                        ) {
                            rlShimmerContainer.visibility = View.GONE
                        } else {
                            rlShimmerContainer.visibility = View.GONE
                        }
                    } else {
                        rlShimmerContainer.visibility = View.GONE
                    }

                    // The database is queried again rather than using rr, so the check sees the
                    // state after the removal.
                    if (recentRemoteDb!!.getRemotes().isEmpty()) {
                        @Suppress("UNCHECKED_CAST")
                        updateVisibility(recentRemoteDb!!.getRemotes() as ArrayList<RecentRemote>)
                        when (AppPrefs.getString(requireContext(), "country_name")) {
                            CountryCodes.getPrimaryCountry() -> {

                            }

                            CountryCodes.getSecondaryCountry() -> {

                            }

                            CountryCodes.getTertiaryCountry() -> {

                            }

                            else -> {

                            }
                        }
                    }
                }
            })

        // The field then points at rr, the same list the adapter and click handler index into.
        recentRemotes.clear()
        recentRemotes = rr

        updateVisibility(recentRemotes)
        // Three columns. Nested scrolling is disabled so the grid scrolls with its parent rather
        // than on its own.
        binding.rvRecentRemotes.layoutManager = GridLayoutManager(hostActivity, 3)
        binding.rvRecentRemotes.isNestedScrollingEnabled = false
        binding.rvRecentRemotes.adapter = adapter
        binding.progressRecent.visibility = View.GONE
    }


    /**
     * Stores a titled AlertDialog in progressDialog, replacing any dialog still showing. The
     * dialog shown to the user is the RetryDialog.
     */
    private fun makeDialog(Title1: String, Message: String) {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }

        progressDialog = AlertDialog.Builder(requireActivity()).create()

        progressDialog!!.setTitle(Title1)
        progressDialog!!.setCancelable(true)
        progressDialog!!.setMessage(Message)
        progressDialog!!.setButton(
            AlertDialog.BUTTON_POSITIVE,
            requireActivity().getString(StringRes.ok_)
        ) { dialog1: DialogInterface, which: Int ->
            dialog1.dismiss()
        }
        RetryDialog(requireActivity()) { }.show()
    }

    /**
     * Shared by the mirror tile and the result callback path. It needs an activity that resolves
     * the cast settings intent and an online device. Inside the confirmation callback, both the
     * cast-dialog count and the mirror counter increase by one before the settings open.
     */
    private fun openMirroring() {
        val intent = Intent("android.settings.CAST_SETTINGS")

        val resolveInfos =
            requireActivity().packageManager.queryIntentActivities(
                intent,
                0
            )
        if (!resolveInfos.isEmpty()) {
            if (LinkOpener.isOnline(requireActivity())) {
                MakeSureDialog(
                    requireContext()
                ) {
                    CastState.isCastSettingsOpened = true
                    CastState.isSelectRemoteOpened = false
                    try {
                        AppPrefs.setInt(
                            requireContext(),
                            CastState.KEY_CAST_DIALOG_COUNT,
                            AppPrefs.getInt(requireContext(), CastState.KEY_CAST_DIALOG_COUNT, 0) + 1
                        )
                        CastState.isCastSettingsOpened = true
                        CastState.isSelectRemoteOpened = false
                        Analytics.logScreenEvent("CAST_SETTINGS")
                        Analytics.logEvent("CAST_SETTINGS ClickEvent", "CAST_SETTINGS")
                        Analytics.logClickEvent("ClickEvent_CAST_SETTINGS")
                        CastState.isCastSettingsOpened = true
                        CastState.isSelectRemoteOpened = false
                        // This is the only place in this class that increases the mirror counter.
                        // The tile's limit and onResume's pro icon both read this value.
                        val mirrorCounter = PrefsUtil.getPrefs(requireActivity())
                            .getInt(getString(StringRes.key_mirror_counter), 0)
                        PrefsUtil.getPrefs(requireActivity()).edit()
                            .putInt(getString(StringRes.key_mirror_counter), mirrorCounter + 1).commit()
                        startActivityForResult(intent, 999)
                        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    } catch (e: Exception) {
                        if (activity != null && !requireActivity().isFinishing) {
                            DeviceNotSupportedDialog(requireActivity()) { }.show()
                        }
                    }
                }.show()
            } else {
                makeDialog(
                    getString(StringRes.network_error),
                    getString(StringRes.network_offline)
                )
            }
        } else {
            DeviceNotSupportedDialog(requireActivity()) { }.show()
        }
    }

    /**
     * Every section is hidden first while the activity is alive, and then only the recent section
     * can be turned back on. The native ad view ends up hidden on every path.
     */
    private fun updateVisibility(recentRemoteList: ArrayList<RecentRemote>) {
        if (activity != null && !requireActivity().isFinishing) {
            binding.layoutRecentEmpty.visibility = View.GONE
            binding.nativeAdView.visibility = View.GONE
            binding.layoutRecentRemotes.visibility = View.GONE
        }

        val isEmpty = recentRemoteList.isEmpty()
        val isConnected = LinkOpener.isOnline(requireContext())
        val isNeedToShowAd = CastState.isNeedToAdShow(activity)
        val isRemoteAdded = PreferenceStore(requireContext()).getBoolean("is_remote_added", false)

        Log.i("TAG_VISIBILITY", "isEmpty: " + isEmpty)
        Log.i("TAG_VISIBILITY", "isOnline: " + isConnected)
        Log.i("TAG_VISIBILITY", "isNeedToShowAd: " + isNeedToShowAd)
        Log.i("TAG_VISIBILITY", "isRUemoteAdded: " + isRemoteAdded)
        Log.i("TAG_VISIBILITY", "getActivity: " + activity)
        Log.i("TAG_VISIBILITY", "requireActivity().isFinishing: " + !requireActivity().isFinishing)

        // Example: a list of two with is_remote_added true shows the recent-remotes section. The
        // same list with the flag false, or an empty list, leaves all three sections hidden.
        if (isEmpty) {
            Log.i("TAG_VISIBILITY", "isEmpty : if")
            binding.layoutRecentEmpty.visibility = View.GONE
        } else if (isRemoteAdded && !isEmpty) {
            Log.i("TAG_VISIBILITY", "isEmpty : else")
            Log.i("TAG_VISIBILITY", "isEmpty : else")
            binding.layoutRecentRemotes.visibility = View.VISIBLE
        }
        if (isEmpty && !isRemoteAdded && isNeedToShowAd) {
            binding.layoutRecentEmpty.visibility = View.GONE
            Log.i("TAG_VISIBILITY", "isEmpty && !isRemoteAdded && isNeedToShowAd")
        }

        // Both branches hide the native ad view. They differ only in the log line.
        if (isRemoteAdded && isNeedToShowAd) {
            Log.i("TAG_VISIBILITY", "isRemoteAdded && isNeedToShowAd: if")
            binding.nativeAdView.visibility = View.GONE
        } else {
            binding.nativeAdView.visibility = View.GONE
            Log.i("TAG_VISIBILITY", "isRemoteAdded && isNeedToShowAd: else")
        }
    }

    fun openSubscription() {

        // Prevent multiple calls in quick succession
        if (SystemClock.elapsedRealtime() - ClickGuard.getLastClickTime() < 1500L) {
            return
        }
        // Stores the time shared through ClickGuard. For example, with a last click at 10,000 ms
        // and now at 10,900 ms, the 900 ms gap is under 1500 ms, so the earlier check returns and
        // nothing launches.
        ClickGuard.setLastClickTime(SystemClock.elapsedRealtime())

        // Launch the activity
        val intent = Intent(requireActivity(), NewMonthlySubscriptionActivity::class.java)
        intent.putExtra("isfrom", "preum")
        // Starting through the registered launcher sends the result to the callback in
        // onCreateView, which may open the cast settings on RESULT_OK.
        mOnScreenMirrorClick.launch(intent)

        // Add a fade transition effect
        requireActivity().overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

    /**
     * Hides the native ad view. No other view is changed.
     */
    fun updateAdViews() {
        binding.nativeAdView.visibility = View.GONE
    }


    /**
     * Called once the placeholder and shimmer views are bound. The local named isPremium holds the
     * isNeedToAdShow result: true shows the ad placeholder and false hides it. The shimmer
     * container is hidden in both cases.
     */
    fun k3() {
        val isPremium = CastState.isNeedToAdShow(context)
        if (isPremium) {
            rlShimmerContainer.visibility = View.GONE
            fl_ad_placeholder.visibility = View.VISIBLE
        } else {
            fl_ad_placeholder.visibility = View.GONE
            rlShimmerContainer.visibility = View.GONE
        }
    }
}
