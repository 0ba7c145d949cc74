/*
 * Builds the home screen: it inflates the view binding, starts network TV discovery when the
 * connection qualifies, and sends each tile tap to a remote, mirroring, casting, YouTube or IPTV
 * screen. Most taps first log analytics and pass through an interstitial ad helper whose callback
 * does the navigation. For premium users the mirror, cast, YouTube and IPTV tiles need a validated
 * connection and a rewarded ad, whose success callback calls openLocation with the label saved in
 * pendingLocation. The companion field selected holds the last such label. Media destinations go
 * through checkPermissionsAndOpen, which opens the Chromecast screen only when media permissions
 * are granted.
 */
package app.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider

import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.DeviceService
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen
import com.ixsavo.control.universal.forall.tv.activity.RecentRemotesActivity
import com.ixsavo.control.universal.forall.tv.activity.RemoteTypeActivity
import com.ixsavo.control.universal.forall.tv.activity.ScreenCastActivity
import com.ixsavo.control.universal.forall.tv.activity.ScreenMirroringActivity
import com.ixsavo.control.universal.forall.tv.adLoading.NetworkAdLoader
import com.ixsavo.control.universal.forall.tv.adLoading.RewardAdHelper
import com.ixsavo.control.universal.forall.tv.chromecast.activities.ChromeActivity
import com.ixsavo.control.universal.forall.tv.smarttv.wifi.Wifi_ListTv
import com.ixsavo.control.universal.forall.tv.smarttv.wifi.Wifi_ListTv_Roku
import com.ixsavo.control.universal.forall.tv.smarttv.wifi._LogoScreen

import app.binding.FragmentNewHomeBinding
import app.db.RemoteDao
import app.dialogs.MakeSureDialog as ConfirmDialog
import app.dialogs.InfoDialog
import app.lists.DeviceIntentFactory
import app.lists.FavouriteDbHelper
import app.lists.TvListDatabase
import app.model2.MirrorControlViewModel
import app.prefs.PrefKeys
import app.rating.RateDialog as RateUsDialog
import app.rating.RatingPrompt
import app.remoteconfig.RemoteConfigManager
import app.ui.BaseFragment
import billing.PremiumStatus
import cast.CastManager
import cast.CastManager as ConnectionManager
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.dialog.lang.DialogChromeCastDeviceList1 as DeviceDiscoveryHelper
import util.AppHelper
import app.startup.AppConfig
import util.GalleryConfig
import util.PrefsUtils
import com.ixsavo.control.universal.forall.tv.cast.ui.listener.CastControlListener as CastCallbacks
import util.SafeClickListener as OnClickCallback

import java.util.ArrayList
import java.util.Locale

/**
 * Home fragment whose view comes from FragmentNewHomeBinding, which is inflated in onCreateView
 * and released in onDestroyView; the device count label is refreshed on every onStart and
 * onResume.
 */
class HomeFragment2 : BaseFragment() {
    /**
     * Returns null because onCreateView inflates FragmentNewHomeBinding itself instead of using a
     * layout resource id.
     */
    override fun getLayoutId(): Int? = null
    /**
     * Non-null only between onCreateView and onDestroyView; code that runs outside that window
     * must not go through binding.
     */
    private var _binding: FragmentNewHomeBinding? = null
    /**
     * Created with ViewModelProvider(this), so it is scoped to this fragment and survives
     * configuration changes.
     */
    private lateinit var viewModel: MirrorControlViewModel
    /**
     * Holds the discovery helper built in setupDiscovery so it stays referenced for as long as the
     * fragment does.
     */
    private var discoveryHelper: DeviceDiscoveryHelper? = null
    /**
     * Destination label saved just before a rewarded ad is shown and read back in the ad's success
     * callback.
     */
    private var pendingLocation: String = ""

    /**
     * Matching is case-sensitive and any name containing "LG" or "webOS" matches, so "[LG] webOS
     * TV" gives true and "lg tv" gives false.
     */
    private fun isLgDevice(name: String): Boolean {
        return name.contains("LG") ||
                name.contains("LG TV") ||
                name.contains("LG webOS") ||
                name.contains("webOS TV") ||
                name.contains("webOS")
    }

    /**
     * The !! throws a NullPointerException if this is read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Lazy properties call requireContext on first use, so they must first be read while the
     * fragment is attached; this one supplies the remotes counted by updateDeviceCount.
     */
    private val deviceStore by lazy { RemoteDao(requireContext()) }
    /**
     * Looked up by id in openRemote to find the remote to save as a favourite.
     */
    private val remoteDao by lazy { TvListDatabase(requireContext()) }
    /**
     * Receives the favourite row written by openRemote.
     */
    private val analyticsHelper by lazy { FavouriteDbHelper(requireContext()) }

    // Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = FragmentNewHomeBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[MirrorControlViewModel::class.java]

        ConnectionManager.updateConnectionState()

        // Lowercasing with Locale.ROOT makes "EN" equal "en" whatever the device locale is.
        val lang = AppConfig.getInstance().language.lowercase(Locale.ROOT)
        if (lang != "en") {
            // A TextView with marquee ellipsizing scrolls only while selected, so these labels are
            // selected only for languages other than English.
            binding.txtTitle.isSelected = true
            binding.txtBannerDesc.isSelected = true
            binding.txtTvRemote.isSelected = true
            binding.txtRokuTv.isSelected = true
            binding.txtFireTv.isSelected = true
            binding.txtIptv.isSelected = true
            binding.txtScreenMirroring.isSelected = true
            binding.txtScreenCast.isSelected = true
            binding.txtYouTube.isSelected = true
            binding.txtDeviceConnect.isSelected = true
            binding.txtSmartImages.isSelected = true
            binding.txtCastWeb.isSelected = true
            binding.txtTitleCastWeb.isSelected = true
        }

        // Runs after the binding exists and before the root is returned.
        setupDiscovery()

        return binding.root
    }

    /**
     * Creates the discovery helper with connection callbacks, then starts the shared
     * DiscoveryManager only if the active network passes the same connectivity rule the premium
     * tiles use.
     */
    private fun setupDiscovery() {

        discoveryHelper = DeviceDiscoveryHelper(
            requireContext(),
            object : CastCallbacks {
                // Stores the chosen device in CastManager, pairs LG and webOS TVs by PIN,
                // connects, and clears any session and media control left from an earlier device.
                override fun ConnectDevice(device: ConnectableDevice?) {
                    CastManager.device = device
                    device?.addListener(CastManager.listener)
                    device?.let { connected ->

                        // LG / webOS TVs pair with a PIN code
                        val isLG = isLgDevice(connected.friendlyName);
                        if (isLG) {
                            // Sets PIN pairing only for names matched by isLgDevice.
                            connected.pairingType = DeviceService.PairingType.PIN_CODE;
                        } else {
                            // Setting null clears a pairing type left on this device object from
                            // an earlier connection.
                            connected.pairingType = null;
                        }

                        // The DeviceListener is added before connect() so it receives the events
                        // that connect triggers.
                        connected.addListener(DeviceListener(this@HomeFragment2))
                        connected.connect()

                        if (!isLG) {
                            // Non-LG devices are marked connected as soon as connect() is called;
                            // for LG devices this call does not set the connected state.
                            ConnectionManager.setConnected(true)
                        }
                    }
                    // Cleared after the connection attempt, so no launch session or media control
                    // from a previous device remains.
                    CastManager.launchSession = null
                    CastManager.mediaControl = null
                }

                // The search callbacks are required by CastCallbacks and do nothing here.
                override fun onSearchStarted() {


                }

                override fun onSearchFinished() {


                }

                override fun checkAndShowConnectableDevice(items: ArrayList<*>?, i: Int) {

                }
            },

            )

        // Each ?: return ends setup quietly when there is no connectivity service, no active
        // network or no capabilities; the helper is still created, but discovery never starts.
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        val network = cm.activeNetwork ?: return
        val capabilities = cm.getNetworkCapabilities(network) ?: return

        val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val isValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val hasVPNTransport = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        // Example: Wi-Fi plus VPN gives true here, so discovery starts; a validated VPN-only
        // network gives false here and true for hasVPNTransport, so discovery does not start.
        val hasActualTransport = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

        // Device discovery only starts on a validated connection that is not VPN-only
        if (hasInternet && isValidated && (hasActualTransport || !hasVPNTransport)) {
            // The manager is kept in a static field on ChromeActivity, so that screen reuses the
            // same instance.
            ChromeActivity.discoveryManager = DiscoveryManager.getInstance()
            // Device types and the pairing level are set before start() so the first scan already
            // uses them.
            ChromeActivity.discoveryManager?.registerDefaultDeviceTypes()
            ChromeActivity.discoveryManager?.setPairingLevel(DiscoveryManager.PairingLevel.ON)
            ChromeActivity.discoveryManager?.start()
        }
    }

    /**
     * Wires every home tile. The premium media tiles share one rule: they need an
     * internet-capable, validated network that is not VPN-only before the rewarded ad is offered.
     */
    override fun setupClickListeners() {

        // Plain setOnClickListener is used here, unlike the tiles below, which use
        // OnClickCallback.
        binding.clUniversalRemote.setOnClickListener {
            startActivity(Intent(requireActivity(), Wifi_ListTv::class.java))
            val bundle = Bundle()
            bundle.putString("item_id", "Wifi_Remote")
            bundle.putString("content_type", "fs_Wifi_button")
            // Static flag on _LogoScreen, set after the Wi-Fi list screen has been requested.
            _LogoScreen.autoRedirect = false
        }

        binding.txtView.setOnClickListener {
            startActivity(Intent(requireActivity(), RecentRemotesActivity::class.java))
        }

        binding.clTvRemote.setOnClickListener(object : OnClickCallback() {
            override fun onSafeClick(v: View) {
                AppHelper.logCustomParam(
                    "TV Remote ClickEvent", "TV Remote"
                )
                AppHelper.logTvNewEvent("ClickEvent_TV_Remote")

                // Whether the ad is shown comes from remote config; navigation is in the trailing
                // lambda, so it happens through the ad helper's callback rather than directly.
                NetworkAdLoader.showInterstitialIfOnline(
                    requireActivity(),
                    adId = "inter_all",
                    showAd = RemoteConfigManager.ACInstance.getAdConfig().initialFlowAds.interAll


                    ) {
                    startActivity(Intent(requireContext(), RemoteTypeActivity::class.java))
                }



            }
        })

        binding.clRokuTv.setOnClickListener(object : OnClickCallback() {
            override fun onSafeClick(v: View) {
                AppHelper.logCustomParam("Roku TV ClickEvent", "Roku TV")
                AppHelper.logTvNewEvent("ClickEvent_Roku_TV")

                NetworkAdLoader.showInterstitialIfOnline(
                    requireActivity(),
                    adId = "inter_all",
                    showAd = RemoteConfigManager.ACInstance.getAdConfig().initialFlowAds.interAll


                ) {
                    startActivity(Intent(requireContext(), Wifi_ListTv_Roku::class.java))
                }
            }
        })

        binding.clFireTv.setOnClickListener(object : OnClickCallback() {
            override fun onSafeClick(v: View) {
                AppHelper.logCustomParam("Fire TV ClickEvent", "Fire TV")
                AppHelper.logTvNewEvent("ClickEvent_Fire_TV")

                NetworkAdLoader.showInterstitialIfOnline(
                    requireActivity(),
                    adId = "inter_all",
                    showAd = RemoteConfigManager.ACInstance.getAdConfig().initialFlowAds.interAll

                    ) {
                    // Passes the lookup id together with the display label that
                    // DeviceIntentFactory uses to pick the target screen.
                    openRemote("5", "Amazon Fire TV + Fire Stick")
                }
            }
        })

        binding.clIptv.setOnClickListener(object : OnClickCallback() {
            override fun onSafeClick(v: View) {
                // Set before branching so both openMirrorCastWithAd and openLocation receive the
                // same label.
                selected = "IPTV"

                if (PremiumStatus.isPremium()) {
                    val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    val network = cm?.activeNetwork
                    val capabilities = network?.let { cm.getNetworkCapabilities(it) }

                    if (capabilities != null) {
                        val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        val isValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        val hasVPNTransport = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        val hasActualTransport = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

                        if (hasInternet && isValidated && (hasActualTransport || !hasVPNTransport)
                        ){

                            // Returning here skips the InfoDialog below, which is shown only when
                            // capabilities are missing or the rule fails.
                            openMirrorCastWithAd(selected)
                            return
                        }
                    }

                    InfoDialog(requireContext()).show()
                } else {
                    // For IPTV, openLocation goes straight to checkPermissionsAndOpen.
                    openLocation(selected)
                }
            }
        })

        binding.clScreenMirroring.setOnClickListener(object : OnClickCallback() {
            override fun onSafeClick(v: View) {
                val ratingPrompt = RatingPrompt(requireContext())
                val prefs = PrefsUtils.getPrefs(requireActivity())
                // Reads the stored rating counter, defaulting to 0 when it has never been written.
                val fetchRatingCount = prefs.getInt(getString(R.string.key_rate_counter_mirror), 0)
                val shouldRate = ratingPrompt.shouldAskRating()

                // The rate dialog replaces the mirroring screen once the counter reaches two
                if (!shouldRate && fetchRatingCount == 2 && !ratingPrompt.isRatingBlocked()) {
                    // Example: with the counter at 2, shouldAskRating false and rating not
                    // blocked, the rate dialog opens, the counter is written again, and the
                    // mirroring screen is not opened on this tap.
                    RateUsDialog(requireActivity()).show()
                    incrementMirrorCounter()
                    return
                }

                // Runs on every tap that gets past the rating check, before the premium branch.
                incrementMirrorCounter()
                selected = "Screen Mirror"

                if (PremiumStatus.isPremium()) {
                    val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    val network = cm?.activeNetwork
                    val capabilities = network?.let { cm.getNetworkCapabilities(it) }

                    if (capabilities != null) {
                        val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        val isValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        val hasVPNTransport = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        val hasActualTransport = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

                        if (hasInternet && isValidated && (hasActualTransport || !hasVPNTransport)
                        ) {

                            openMirrorCastWithAd(selected)
                            return
                        }
                    }
                    InfoDialog(requireContext()).show()
                } else {
                    // Non-premium users open the mirroring screen with no network check and no ad.
                    startActivity(Intent(requireContext(), ScreenMirroringActivity::class.java))

                }
            }
        })

        binding.clScreenCast.setOnClickListener(object : OnClickCallback() {
            override fun onSafeClick(v: View) {
                selected = "Screen Cast"

                if (PremiumStatus.isPremium()) {
                    val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    val network = cm?.activeNetwork
                    val capabilities = network?.let { cm.getNetworkCapabilities(it) }

                    if (capabilities != null) {
                        val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        val isValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        val hasVPNTransport = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        val hasActualTransport = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

                        if (hasInternet && isValidated && (hasActualTransport || !hasVPNTransport)
                        ){

                            openMirrorCastWithAd(selected)
                            return
                        }
                    }

                    InfoDialog(requireContext()).show()
                } else {
                    // Non-premium users open the cast screen directly.
                    startActivity(Intent(requireContext(), ScreenCastActivity::class.java))
                }
            }
        })

        binding.clYouTube.setOnClickListener(object : OnClickCallback() {
            override fun onSafeClick(v: View) {
                selected = "YouTube"
                if (PremiumStatus.isPremium()){
                    val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    val network = cm?.activeNetwork
                    val capabilities = network?.let { cm.getNetworkCapabilities(it) }

                    if (capabilities != null) {
                        val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        val isValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        val hasVPNTransport = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        val hasActualTransport = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

                        if (hasInternet && isValidated && (hasActualTransport || !hasVPNTransport)
                        ) {
                            openMirrorCastWithAd(selected)
                            return
                        }
                    }

                    InfoDialog(requireContext()).show()
                }else{
                    // Non-premium users go through the same permission check that openLocation
                    // uses for YouTube.
                    checkPermissionsAndOpen()
                }
            }
        })
    }

    /**
     * Maps a tile label to its destination. IPTV and YouTube return early after the permission
     * check, the two mirror and cast labels start their activities, and any other label starts
     * nothing.
     */
    private fun openLocation(str: String) {
        val intent = when (str) {
            "IPTV" -> {
                checkPermissionsAndOpen()
                return
            }
            "YouTube" -> {
                checkPermissionsAndOpen()
                return
            }
            "Screen Mirror" -> {
                Intent(requireContext(), ScreenMirroringActivity::class.java)
            }
            "Screen Cast" -> {
                Intent(requireContext(), ScreenCastActivity::class.java)
            }
            else -> null
        }
        intent?.let { startActivity(it) }
    }

    /**
     * Saves the label in pendingLocation, and the ad's success callback reads that field rather
     * than the parameter. If this is called again before the callback fires, the latest label is
     * the one opened.
     */
    private fun openMirrorCastWithAd(str: String) {
        pendingLocation = str

        val activity = requireActivity()

        RewardAdHelper.showRewardAd(
            activity,
            adId = "reward_mirror_cast",
            onSuccess = {
                openLocation(pendingLocation)
            }
        )

    }

    // Device connection helpers
    private fun openRemote(id: String, charSequence2: String) {
        // The first matching row is the one saved as a favourite.
        val openList = remoteDao.findById(id)
        // When this flag is false, the confirm dialog is shown instead of opening the remote
        // straight away.
        val check = PrefKeys.getBoolean2(requireContext(), PrefKeys.isFirstTimeConnected)

        // The favourite is saved before the flag check, so both the dialog path and the direct
        // path record it.
        analyticsHelper.saveFavourite(
            openList[0].remoteName,
            openList[0].remoteType,
            openList[0].remoteImage,
            openList[0].remoteId,
            "true",
            "false"
        )

        if (!check) {
            showConnectDialog(charSequence2)
            return
        }

        AppHelper.logCustomParam(charSequence2, charSequence2)
        AppHelper.logTvNewEvent("ClickEvent_$charSequence2")

        val intent = DeviceIntentFactory(requireContext()).createIntent(charSequence2)
        intent.putExtra("remote_data", charSequence2)
        intent.putExtra("isFromHome", true)
        // Uses the same request code as showConnectDialog and openChromecast, so all three share
        // one result path.
        startActivityForResult(intent, 999)
    }

    private fun incrementMirrorCounter() {
        val key = getString(R.string.key_rate_counter_mirror)
        val keyMirrorCounter = getString(R.string.key_mirror_counter)
        val prefs = PrefsUtils.getPrefs(requireActivity())
        val prefs2 = PrefsUtils.getPrefs(requireActivity())
        // Reads the mirror counter and stores the incremented value under the rating counter key
        val mirrorCount = prefs2.getInt(keyMirrorCounter, 0)
        val newCount = mirrorCount + 1
        // commit = true writes synchronously, so the new value is stored before the next tap reads
        // it in the rating check.
        prefs.edit(commit = true) { putInt(key, newCount) }
    }

    private fun openChromecast() {
        AppHelper.logCustomParam(
            "Chromecast ClickEvent", "Chromecast"
        )
        AppHelper.logTvNewEvent("ClickEvent_Chromecast")

        // Extra "Data" is set to "Chromecast" on the ChromeActivity intent.
        startActivityForResult(
            Intent(requireActivity(), ChromeActivity::class.java).putExtra("Data", "Chromecast"),
            999
        )
    }

    /**
     * Opens ConfirmDialog, whose lambda builds the same intent and extras as openRemote and logs
     * an event name in which spaces and hyphens become underscores. For example, "Amazon Fire TV +
     * Fire Stick" gives "clickTV_Amazon_Fire_TV_+_Fire_Stick".
     */
    private fun showConnectDialog(charSequence2: String) {
        ConfirmDialog(requireContext()) {
            val intent = DeviceIntentFactory(requireContext()).createIntent(charSequence2)
            intent.putExtra("remote_data", charSequence2)
            intent.putExtra("isFromHome", true)
            AppHelper.logTvNewEvent(
                "clickTV_" + charSequence2.replace(
                    " ", "_"
                ).replace("-", "_")
            )
            startActivityForResult(intent, 999)
        }.show()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the label and connection state each time the fragment returns to the
        // foreground, such as after a remote screen is closed.
        updateDeviceCount()
        ConnectionManager.updateConnectionState()
    }

    override fun onStart() {
        super.onStart()
        ConnectionManager.updateConnectionState()
        updateDeviceCount()
    }

    /**
     * Zero remotes shows the no-device string; otherwise the count is zero-padded to two digits,
     * so 3 becomes "03" and 12 stays "12", followed by the device_connect string.
     */
    private fun updateDeviceCount() {
        val size = deviceStore.getRemotes().size
        binding.txtDeviceConnect.text = if (size == 0) getString(R.string.no_device_connected)
        else "${String.format("%02d", size)} ${getString(R.string.device_connect)}"
    }

    /**
     * On API 32 and below, both storage read and write permissions are needed; on API 33 and up,
     * audio, image and video media permissions are all needed. If everything needed is granted,
     * the Chromecast screen opens; otherwise the permission request path is tried.
     */
    fun checkPermissionsAndOpen() {

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            val hasStorage = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            if (hasStorage) {
                openChromecast()
            } else {
               openGalleryIfAllowed()
            }
        } else {
            // Android 13+ (API 33+)
            val hasMedia = (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_MEDIA_VIDEO
            ) == PackageManager.PERMISSION_GRANTED)
            if (hasMedia) {
                openChromecast()
            } else {
                openGalleryIfAllowed()
            }
        }
    }

    /**
     * Requests permissions only when the saved country matches one of the three GalleryConfig
     * values; otherwise the tap does nothing. The cast requires the host activity to be
     * IndiaHomeScreen and throws if it is not.
     */
    private fun openGalleryIfAllowed() {
        val country = PrefKeys.getString2(requireContext(), "country_name")

        if (country == GalleryConfig.indiaCountry ||
            country == GalleryConfig.ukCountry ||
            country == GalleryConfig.currentCountry) {
            (requireActivity() as IndiaHomeScreen).requestPermissionsForType("fragment")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected; the binding getter
        // throws if it is read afterwards.
        _binding = null

    }

    companion object {
        /**
         * Shared by every instance of this fragment; holds the label of the last premium-gated
         * tile that was tapped.
         */
        var selected: String = ""
    }
}
