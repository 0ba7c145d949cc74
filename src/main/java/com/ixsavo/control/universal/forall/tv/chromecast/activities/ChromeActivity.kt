/*
 * Hosts the casting screens: a navigation graph of photo, video, audio, IPTV and YouTube fragments
 * under a toolbar whose title, search box and favourite icon follow the current destination.
 * Connecting goes through CastManager's shared static state. The connect button or menu builds the
 * pairing dialogs and opens the device list, ConnectDevice stores the device it receives and calls
 * connect(), and DisconnectAction or the close menu tear the session down. Connection and playback
 * flags travel through MirrorControlViewModel LiveData, whose observers redraw the cast icons.
 * Back presses run through an interstitial ad callback before choosing between popping the graph
 * and returning to IndiaHomeScreen.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.DeviceService
import com.ixsavo.control.universal.forall.tv.AppController
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader
import com.ixsavo.control.universal.forall.tv.adLoading.NetworkAdLoader
import com.ixsavo.control.universal.forall.tv.chromecast.core.castfiletyp.CastFileType
import com.ixsavo.control.universal.forall.tv.chromecast.model.MediaItem
import com.ixsavo.control.universal.forall.tv.chromecast.model.Song
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.audio.AudioViewPagerFragment
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.audio.SongsFragment
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.castcontrol.CastControlFragment
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery.PhotosFragment
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery.VideosFragment
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new.AllMediaNewFragment
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new.GalleryScanTask
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery_new.VideoLoadTask
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.home.HomeFragment
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.iptv.IPTVMainCategoryFragment
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.youtube.YTFragment
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity
import com.ixsavo.control.universal.forall.tv.utilities.FbEvents

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.util.HashSet
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import callbacks.CastCallbacks
import cast.CastManager
import cast.PremiumStatus
import app.util.AppState
import app.util.OnClickCallback
import app.binding.ActivityMainBaseBinding
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.dialog.lang.DialogChromeCastDeviceList as LoadingDialog
import events.DisconnectEvent
import events.HideSearchEvent
import folders.FoldersFragment
import locale.LocaleHelper
import app.albums.AlbumListFragment as MediaListFragment
import app.prefs.PrefKeys
import app.rating.RateDialog as RateAppDialog
import app.rating.RateDialog as RatingDialog
import app.rating.RatingPrompt
import app.remoteconfig.RemoteConfigManager
import util.TimeFormatter
import util.AppHelper
import util.FirebaseEventLogger
import util.NetworkUtils
import util.NetworkUtils.isInternetAvailable
import util.UiUtils
import app.model2.MirrorControlViewModel

/**
 * Implements CastCallbacks, so fragments reach the activity for casting
 * (checkAndShowConnectableDevice), expanding the app bar, opening YouTube and ConnectDevice, which
 * receives the device to connect.
 */
class ChromeActivity : BackBaseActivity(), CastCallbacks {
    /**
     * Resolved on first use from the nav_host_fragment view, so it must not be read before
     * setContentView in onCreate. onCreate also looks up the same controller into a local of the
     * same name.
     */
    val navController by lazy {
        createNavController()
    }
    /**
     * Set only when the main menu is inflated; updateConnectIcon swaps its icon when the
     * connection state changes.
     */
    private var connectMenuItem: MenuItem? = null
    /**
     * setCloseMenuVisible changes this item only while it is non-null.
     */
    private var disconnectMenuItem: MenuItem? = null

    /**
     * Both are created by showPairingDialog and shown by the pairing callback it installs on
     * CastManager: confirmDialog for FIRST_SCREEN pairing, pinDialog for PIN_CODE and MIXED. Each
     * call replaces them with fresh instances.
     */
    lateinit var pinDialog: AlertDialog
    lateinit var confirmDialog: AlertDialog


    /**
     * Casts or shows the item at position. A position at or past the end does nothing, so a list
     * of 3 with position 3 is ignored, and position must be non-negative. Photos open the slide
     * screen with only the position in the bundle, and the list itself is left in the companion's
     * currentMediaList. Other items go to CastManager.castMediaItem and set isPaused to true,
     * which drives close-menu visibility through the observer in onCreate. They then open the cast
     * control screen, titled with the current item's name or, when there is none, the cast_media
     * string.
     */
    private fun castMediaItems(mediaList: ArrayList<MediaItem>, position: Int) {
        if (position < mediaList.size) {
            val mediaItem = mediaList[position]
            Log.e("TAG", "checkAndShowConnectableDevice: " + mediaItem.castType)
            binding.appBarLayout.setExpanded(true, false)
            // Stored before branching, so both the photo path and the cast path leave the current
            // list in the shared companion field.
            currentMediaList = mediaList
            if (mediaItem.isPhoto()) {
                Log.e("TAG", "castMediasitems: " + position)

                val bundle = bundleOf(
                    "position" to position

                )
                navController.navigate(R.id.slide_photo_activity, bundle)
            } else {
                Log.e("ChromeActivity", "mo34263l: isnot photo mo34249B() " + viewModel)
                CastManager.castMediaItem(mediaItem, this)
                viewModel.isPaused.setValue(true)

                val currentItem = CastManager.currentItem
                val title = currentItem?.name ?: getString(R.string.cast_media)
                val bundle = bundleOf("title" to title)
                navController.navigate(R.id.cast_control_fragment, bundle)
            }
        }
    }


    /**
     * Built in onCreate with home_fragment as the only top-level destination; onSupportNavigateUp
     * needs it non-null to navigate up.
     */
    private var appBarConfiguration: AppBarConfiguration? = null

    /**
     * Tears down the cast session held in CastManager's shared state. It first runs
     * pendingCallback, which dismisses any open pairing dialog, then stops the local server and
     * closes the launch session. It then detaches the shared listener from the device and clears
     * device, session and media control. Setting mirrorState to false at the end makes the
     * observer in onCreate switch the cast icons back to disconnected.
     */
    class DisconnectAction(val activity: ChromeActivity) : Function0<Unit> {
        override fun invoke() {
            val viewModel = activity.viewModel
            CastManager.pendingCallback?.invoke()
            if (CastManager.server != null) {
                CastManager.server!!.stop()
                CastManager.server = null
            }
            if (CastManager.launchSession != null) {
                CastManager.launchSession!!.close(null)
            }
            CastManager.launchSession = null
            CastManager.mediaControl = null
            if (CastManager.device != null) {
                CastManager.device!!.removeListener(CastManager.listener)
            }
            CastManager.device = null
            CastManager.launchSession = null
            CastManager.mediaControl = null
            if (CastManager.server != null) {
                CastManager.server!!.stop()
                CastManager.server = null
            }
            viewModel.mirrorState.setValue(false)
        }
    }

    /**
     * Created in onCreate; the connect paths show it and call loadDevices() whenever there is no
     * current device.
     */
    lateinit var progressDialog: LoadingDialog


    /**
     * Set by DataBindingUtil in onCreate; onResume checks isInitialized before touching it.
     */
    private lateinit var binding: ActivityMainBaseBinding

    /**
     * Starts both tasks on AsyncTask's thread pool instead of the default serial executor, so the
     * gallery scan and the video load can run at the same time rather than one after the other.
     */
    private fun startBackgroundLoads() {
        GalleryScanTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        VideoLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }
    /**
     * Prepares the pairing UI without showing it. It builds pinDialog and confirmDialog, installs
     * CastManager.pairingCallback to show the one matching the pairing type the device asks for,
     * and installs pendingCallback to dismiss both. It runs at the end of onCreate and again
     * before each device search, so CastManager's callbacks point at the dialogs from the newest
     * call. It also marks pairing as active and not cancelled in AppState.
     */
    private fun showPairingDialog() {

        AppState.pairingActive = true
        AppState.pairingCancelled = false
        val inflater = layoutInflater
        // After 1500 ms, applyCastOptions(true) is called when
        // TimeFormatter.isValid(PremiumStatus.columns) is false; each call of this method posts
        // its own delayed check.
        val handler = Handler()
        handler.postDelayed({
            if (!TimeFormatter.isValid(PremiumStatus.columns)) applyCastOptions(true)
        }, 1500)
        val alertDialog = AlertDialog.Builder(this, R.style.CustomDialogTheme)
        val layout: View = inflater.inflate(R.layout.fragment_pairing_android, null)
        alertDialog.setView(layout)
        alertDialog.setCancelable(false)
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE; both buttons use this
        // manager to close the keyboard opened for the PIN field.
        val imm = this.getSystemService("input_method") as InputMethodManager
        val preftext = layout.findViewById<EditText>(R.id.pairing_pin)

        // Caps the PIN field at 8 characters, the exact length the OK button and ConnectDevice
        // require.
        val FilterArray = arrayOfNulls<InputFilter>(1)
        FilterArray[0] = InputFilter.LengthFilter(8)
        preftext.filters = FilterArray

        val cancelButton = layout.findViewById<Button>(R.id.pairing_cancel)
        val okButton = layout.findViewById<Button>(R.id.pairing_ok)
        // Cancelling abandons the connection. It dismisses the dialog and sets mirrorState to
        // false. When a device is held, it also cancels pairing, disconnects, detaches the shared
        // listener and clears CastManager.device.
        cancelButton.setOnClickListener(View.OnClickListener { view ->
            if (pinDialog.isShowing())
                pinDialog.dismiss()

            viewModel.mirrorState.setValue(false)
            imm.hideSoftInputFromWindow(preftext.windowToken, 0)
            if (CastManager.device != null) {
                CastManager.device!!.cancelPairing()
                CastManager.device!!.disconnect()
                CastManager.device!!.removeListener(CastManager.listener)
                CastManager.device = null
            }
        })

        // Accepts the PIN only if the trimmed text is non-empty and the raw text is exactly 8
        // characters; the length is checked on the untrimmed text, while the trimmed text is sent
        // and stored. With a device present, a valid PIN sets mirrorState to true, sends the key
        // and saves it in the save_pairing_code preferences so ConnectDevice can resend it on a
        // later webOS connection. Shorter input, such as 7 digits, keeps the dialog open and shows
        // a toast.
        okButton.setOnClickListener(View.OnClickListener { view ->
            if (preftext.text.toString().trim().toString() != "" && preftext.text.toString().length == 8) {
                if (CastManager.device != null) {
                    viewModel.mirrorState.setValue(true)
                    savedPairingCode = preftext.text.toString().trim()

                    CastManager.device!!.sendPairingKey(savedPairingCode)

                    // Mode 0 is MODE_PRIVATE; the file name and key match those read back in
                    // onCreate.
                    val sharedPreferences = getSharedPreferences("save_pairing_code", 0)
                    val sharedPreferencesEdit = sharedPreferences.edit()
                    sharedPreferencesEdit.putString("save_pairing_code_id", savedPairingCode)
                    sharedPreferencesEdit.apply()
                    imm.hideSoftInputFromWindow(preftext.windowToken, 0)
                }
                if (pinDialog.isShowing())
                    pinDialog.dismiss()
            } else {
                viewModel.mirrorState.setValue(false)
                imm.hideSoftInputFromWindow(preftext.windowToken, 0)
                Toast.makeText(this, getString(R.string.please_enter_valid_text), Toast.LENGTH_SHORT).show()
            }
        })

        // Created here but not shown; only the pairing callback below shows it.
        pinDialog = alertDialog.create()
        // The positive button has no listener and the negative one an empty lambda, so both only
        // close the dialog.
        confirmDialog = AlertDialog.Builder(this)
            .setTitle(R.string.pair_with_tv)
            .setMessage(R.string.please_confirm_code_on_your_tv)
            .setPositiveButton("Okay", null)
            .setNegativeButton("Cancel", { dialog, which -> })
            .create()

        // Creates the shared CastManager instance only if none exists yet.
        if (CastManager.instance == null) {
            CastManager.instance = CastManager()
        }

        // Maps the device's pairing request to a dialog. FIRST_SCREEN asks the user to confirm on
        // the TV, PIN_CODE and MIXED ask for the 8-character code, and NONE shows nothing.
        CastManager.pairingCallback = { pairingType->

            when (pairingType) {
                DeviceService.PairingType.FIRST_SCREEN -> {
                    confirmDialog.show()
                }

                DeviceService.PairingType.PIN_CODE -> {
                    pinDialog.show()
                }

                DeviceService.PairingType.MIXED -> {
                    pinDialog.show()
                }

                DeviceService.PairingType.NONE -> {

                }
            }

        }


        // Dismisses whichever pairing dialog is showing. DisconnectAction and the close menu
        // invoke it, and any exception is printed rather than passed to the caller.
        CastManager.pendingCallback = {

            try {
                if (confirmDialog.isShowing()) {
                    confirmDialog.dismiss()

                }
                if (pinDialog.isShowing) {
                    pinDialog.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }




    }

    /**
     * Loaded from preferences in onCreate and replaced when a PIN is accepted; ConnectDevice
     * resends it only when it is exactly 8 characters long.
     */
    private var savedPairingCode: String = ""

    /**
     * Fetched lazily through ViewModelProvider, so the same MirrorControlViewModel survives
     * configuration changes; its mirrorState and isPaused drive the cast icons and the close menu.
     */
    val viewModel by lazy { createViewModel() }

    /**
     * Holds the top banner loaded in onCreate.
     */
    private lateinit var adsContainer: FrameLayout
    /**
     * The order matters here. The saved language is applied before any view is inflated, the saved
     * PIN is read before any device can connect, and setContentView must come before every use of
     * binding and of the lazy navController. Destination listeners, button handlers and LiveData
     * observers are attached next, and showPairingDialog runs last so the pairing callbacks exist
     * before a connection starts.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppHelper.changeLanguage(this, LocaleHelper.getSavedLanguage(this))
        Log.e("ChromeActivity", "onCreate:App Language ==> ${PrefKeys.getStringOrDefault(this, "languageA", "en")}")
        AppHelper.logTvNewEvent("openChromeActivity")
        UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(this, R.color.white))
        UiUtils.setLightStatusBar(this, true)
        val sharedPreferences = getSharedPreferences("save_pairing_code", Context.MODE_PRIVATE)
        savedPairingCode = sharedPreferences.getString("save_pairing_code_id", "") ?: ""
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chrome)

        val application: Application = application

        progressDialog = LoadingDialog(this@ChromeActivity)

        adsContainer = findViewById(R.id.frAdsTv)
        BannerAdLoader.showBanner(this, adsContainer, "banner_top", false)

        AppHelper.logOpenActivity( "ChromeActivity")
        AppHelper.logCustomParam("ChromeActivity", "ChromeActivity")


        // Runs on every onCreate, including after a configuration change.
        startBackgroundLoads()



        // Implementing Search Listener
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Lower-cases the query with the default locale and passes it to the first child
            // fragment of the nav host, but only when that fragment is the audio pager or the
            // songs list; any other fragment ignores typing.
            override fun afterTextChanged(p0: Editable?) {
                Log.e("ChromeActivity", "afterTextChanged: in set or not " + p0)
                val navHostFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                if (navHostFragment != null) {
                    val fragment = navHostFragment.childFragmentManager.fragments.firstOrNull() as Fragment?
                    Log.e("ChromeActivity", "afterTextChanged: fragmentNew $fragment")
                    if (fragment != null) {
                        when (fragment) {
                            is AudioViewPagerFragment -> {
                                Log.e(
                                    "ChromeActivity",
                                    "afterTextChanged: in audio fragment -> if"
                                )

                                fragment.filterList(p0.toString().lowercase(Locale.getDefault()))
                            }

                            is SongsFragment -> {
                                Log.e(
                                    "ChromeActivity",
                                    "afterTextChanged: in song fragment -> else "
                                )
                                fragment.filterSongs(p0.toString().lowercase(Locale.getDefault()))
                            }
                        }
                    }
                }
            }
        })

        // The back icon shares the ad-then-back flow of onBackPressedWithAd.
        binding.ivBack.setOnClickListener(this::onBackClicked)

        // The same controller the lazy navController property returns; this local is captured by
        // the listener and the favourite button below.
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)

        // Forwards to onDestinationChanged, which updates the toolbar title and chooses which
        // search and favourite icons show.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            onDestinationChanged(navController, controller, destination, arguments)
        }

        // Opens the IPTV favourites screen titled with menu_favourite; the icon is visible only on
        // the IPTV channels destination.
        binding.ivIptvFavorite.setOnClickListener(object : OnClickCallback() {
            override fun onViewClicked(v: View) {
                val title = getString(R.string.menu_favourite)

                navController.navigate(R.id.iptv_fav, bundleOf("title" to title))

            }
        })

        // Runs pending fragment transactions synchronously before the action bar is wired to the
        // nav controller.
        supportFragmentManager.executePendingTransactions()
        // With home_fragment as the only top-level destination, every other destination shows an
        // up arrow in the toolbar.
        val topLevelDestinations = HashSet<Int>(setOf(R.id.home_fragment).toMutableSet())
        setSupportActionBar(binding.toolbar)

        appBarConfiguration =
            AppBarConfiguration.Builder(topLevelDestinations).setOpenableLayout(null).setFallbackOnNavigateUpListener {
                false
            }.build()
        NavigationUI.setupActionBarWithNavController(
            this,
            this.navController,
            appBarConfiguration!!,
        )

        // A second listener on the same controller: onNavigatedFragment updates isStreaming and
        // rebuilds the options menu on each destination change.
        this.navController.addOnDestinationChangedListener(this::onNavigatedFragment)
        // Swaps the title and search icon for the search field; hideSearch and the back flow
        // reverse this.
        binding.ivSearch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                binding.ivSearch.visibility = View.GONE
                binding.ivSpace.visibility = View.GONE
                binding.searchLayout.visibility = View.VISIBLE
                binding.tvSelectedOption.visibility = View.GONE
            }
        })

        // With a device connected, shows the disconnect dialog naming the device by its friendly
        // name or, if that is null, its model name. Confirming clears playingSongs, runs
        // DisconnectAction and posts a DisconnectEvent. With no device, it rebuilds the pairing
        // dialogs and opens the device list with loadDevices().
        binding.ivConnectionButton.setOnClickListener(object : View.OnClickListener {
            @SuppressLint("WrongConstant")
            override fun onClick(v: View?) {
                if (CastManager.device != null && !isFinishing) {
                    val device = CastManager.device!!
                    val disconnectAction = DisconnectAction(this@ChromeActivity)
                    val dialog = Dialog(this@ChromeActivity)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_disconnect)
                    // A ColorDrawable of 0 is fully transparent, so only the layout's own
                    // background shows.
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                    val btnDisconnect = dialog.findViewById<Button>(R.id.btnDisconnect)
                    val btnCancel = dialog.findViewById<ImageView>(R.id.btnCancel)
                    val tvMessage = dialog.findViewById<TextView>(R.id.textview_msg)
                    val friendlyName = device.friendlyName
                    tvMessage.text = getString(R.string.disconnect_msg, friendlyName ?: device.modelName)
                    btnDisconnect.setOnClickListener {
                        playingSongs.clear()
                        disconnectAction.invoke()
                        EventBus.getDefault().post(DisconnectEvent("obj"))
                        dialog.dismiss()
                    }
                    btnCancel.setOnClickListener { dialog.dismiss() }
                    val dialogWindow = dialog.window!!
                    dialogWindow.setGravity(Gravity.CENTER)
                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    if (!dialog.isShowing) {
                        dialog.show()
                    }
                } else {

                    showPairingDialog()

                    progressDialog.show()
                    progressDialog.loadDevices()

                    AppState.pairingActive = true
                    AppState.pairingCancelled = false

                }



            }
        })

        // mirrorState is the connection flag, and each change redraws the toolbar and menu cast
        // icons. The value is cast unchecked to Boolean, so it must never be set to null.
        viewModel.mirrorState.observe(this) { isConnected2 ->
            postConnectIconUpdate(isConnected2 as Boolean)
        }
        // isPaused decides whether the close menu item is visible.
        viewModel.isPaused.observe(this) { isMirroringNow ->
            updateCloseMenuOnUi(isMirroringNow as Boolean)
        }

        // Builds the pairing dialogs and callbacks once the views and observers are ready.
        showPairingDialog()


    }

    /**
     * Does nothing when the input method is inactive or no view has focus, since then there is no
     * window token to hide the keyboard from.
     */
    fun hideKeyboard(activity: Activity){
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        if(imm.isActive && activity.currentFocus!=null){
            imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)

        }
    }

    /**
     * While isStreaming is true, which happens only on the cast control destination, the
     * view_pager menu is used. Otherwise the main menu is used, and its connect item shows the
     * connected icon when CastManager.device is set. The unchecked Boolean cast requires
     * isStreaming to hold a value before the first menu build.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (viewModel.isStreaming.value as Boolean) {
            menuInflater.inflate(R.menu.view_pager, menu)
        } else {
            menuInflater.inflate(R.menu.main, menu)
            connectMenuItem = menu?.findItem(R.id.menu_connect)
            val isConnected: Boolean = CastManager.device != null
            if (connectMenuItem != null) connectMenuItem?.setIcon(
                ContextCompat.getDrawable(
                    this,
                    if (isConnected) R.drawable.ic_cast_connected else R.drawable.ic_cast_empty
                )
            )
        }

        return true
    }

    /**
     * runOnUiThread runs the update at once on the main thread and posts it from any other thread.
     */
    private fun updateCloseMenuOnUi(isMirroringNow: Boolean) {
        runOnUiThread {
            setCloseMenuVisible(isMirroringNow)
        }
    }

    /**
     * Bound to the back icon's click listener through a method reference.
     */
    private fun onBackClicked(view: View?) {
        onBackPressedWithAd()
    }

    /**
     * Takes the title from the destination's title argument; a missing argument, or one equal to
     * app_name, shows screen_cast_to_tv instead. For example, openYoutube's navigation shows
     * menu_youtube as given, while home with no arguments shows screen_cast_to_tv. It then sets
     * the toolbar controls. The cast control screen hides the search layout and search icon and
     * shows the title. The audio and songs screens clear the query and show the search icon. Only
     * the IPTV channels screen shows the favourite icon.
     */
    private fun onDestinationChanged(
        navController: NavController,
        currentController: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {

        val receivedTitle: String = arguments?.getString("title", getString(R.string.app_name))
            ?: getString(R.string.app_name)
        val newTitle: String =
            if (receivedTitle == getString(R.string.app_name)) getString(R.string.screen_cast_to_tv) else receivedTitle
        binding.tvSelectedOption.text = newTitle

        val currentDestination = currentController.currentDestination
            ?.id
        if (currentDestination == currentController.graph.findNode(R.id.cast_control_fragment)?.id) {
            binding.searchLayout.visibility = View.GONE
        }
        val songsDestination = navController.graph.findNode(R.id.audios_fragment)?.id
        val songDetailsDestination = navController.graph.findNode(R.id.songs_fragment)?.id
        Log.d("TAG", "onCreate: on fragment change $currentDestination")
        Log.d("TAG", "onCreate: on fragment change  song $songDetailsDestination")
        Log.d("TAG", "onCreate: on fragment change  frag $songsDestination")
        // Clearing the query here also fires the text watcher with an empty filter.
        if (currentDestination == songsDestination || currentDestination == songDetailsDestination) {
            binding.edtSearch.setText("")
            binding.ivSearch.visibility = View.VISIBLE
            binding.ivSpace.visibility = View.VISIBLE
        }
        val currentDestinationIPTV: Int? =
            navController.graph.findNode(R.id.iptv_channels_fragment)
                ?.id
        val activeIPTV: Fragment? = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        if (currentDestination == currentDestinationIPTV) {
            binding.ivIptvFavorite.visibility = View.VISIBLE
        } else binding.ivIptvFavorite.visibility = View.GONE
        val currentDestinationChrome = currentController.currentDestination?.id
        val currentDestinationCast =
            currentController.graph.findNode(R.id.cast_control_fragment)
                ?.id
        Log.d("TAGChrome", "onCreate: $currentDestinationChrome --> $currentDestinationCast")
        if (currentDestinationChrome == currentDestinationCast) {
            binding.ivSearch.visibility = View.GONE
            binding.ivSpace.visibility = View.GONE
            binding.tvSelectedOption.visibility = View.VISIBLE
        }
    }

    /**
     * isStreaming is set before invalidateOptionsMenu, so the rebuilt menu reads the new value; it
     * is true only on cast_control_fragment. The app bar is snapped open without animation on
     * every destination change.
     */
    private fun onNavigatedFragment(
        navController: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        binding.appBarLayout.setExpanded(true, false)
        viewModel.isStreaming.setValue(destination.id == R.id.cast_control_fragment)
        if (destination.id != R.id.home_fragment) {
            TimeFormatter.isValid(PremiumStatus.columns)
        }
        invalidateOptionsMenu()
    }

    /**
     * Applies the saved language to the incoming context before ViewPump wraps it, so resources
     * load in that language; newBase must be non-null.
     */
    override fun attachBaseContext(newBase: Context?) {
        AppHelper.changeLanguage(newBase!!, LocaleHelper.getSavedLanguage(newBase!!))
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))

    }

    /**
     * Sets the toolbar button and, if the main menu is inflated, the connect menu item to the
     * connected or empty icon. On connect it also logs a Firebase event naming the section shown
     * in the nav host's first child fragment; other fragments log nothing. Any exception in that
     * lookup is swallowed, so it cannot block the icon change.
     */
    private fun updateConnectIcon(isConnected: Boolean) {
        binding.ivConnectionButton.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                if (isConnected) R.drawable.ic_cast_discconect_new else R.drawable.ic_chrome_connect
            )
        )

        if (connectMenuItem != null) connectMenuItem!!.icon =
            ContextCompat.getDrawable(
                this,
                if (isConnected) R.drawable.ic_cast_connected else R.drawable.ic_cast_empty
            )

        if (isConnected) {
            try {
                val navHostFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                val fragment: Fragment? =
                    if (navHostFragment != null) navHostFragment.childFragmentManager.fragments.firstOrNull() as Fragment? else null
                Log.d("TAGEvent Check", "onCreate: $fragment")
                if (fragment is PhotosFragment) {
                    FirebaseEventLogger.logEvent(
                        this,
                        FbEvents.REMOTE_CAST_IMAGE_CONNECTED.name
                    )
                } else if (fragment is VideosFragment) {
                    FirebaseEventLogger.logEvent(
                        this,
                        FbEvents.REMOTE_CAST_VIDEO_CONNECTED.name
                    )
                } else if (fragment is AudioViewPagerFragment) {
                    FirebaseEventLogger.logEvent(
                        this,
                        FbEvents.REMOTE_CAST_AUDIO_CONNECTED.name
                    )
                } else if (fragment is IPTVMainCategoryFragment) {
                    FirebaseEventLogger.logEvent(
                        this,
                        FbEvents.REMOTE_CAST_IPTV_CONNECTED.name
                    )
                } else if (fragment is YTFragment) {
                    FirebaseEventLogger.logEvent(
                        this,
                        FbEvents.REMOTE_CAST_YOUTUBE_CONNECTED.name
                    )
                }
            } catch (ignored: Exception) {
            }
        }

    }

    /**
     * Used by the mirrorState observer; runOnUiThread keeps the view changes on the main thread.
     */
    private fun postConnectIconUpdate(isConnected: Boolean) {
        runOnUiThread { updateConnectIcon(isConnected) }
    }

    private fun setCloseMenuVisible(visible: Boolean) {
        if (disconnectMenuItem != null) {
            disconnectMenuItem!!.isVisible = visible
        }
    }

    /**
     * Makes connectableDevice the shared CastManager.device and attaches the shared listener
     * before connect() is called. A friendly name such as "[LG] webOS TV" gets PIN_CODE pairing,
     * and a saved 8-character code is sent ahead of connect() with mirrorState set to true. Other
     * names, such as "Living Room TV", get no pairing type and are marked connected right after
     * connect(). Every new connection starts with no launch session or media control.
     */
    override fun ConnectDevice(connectableDevice: ConnectableDevice) {
        val vm = viewModel
        CastManager.device = connectableDevice
        connectableDevice.addListener(CastManager.listener)

        // The matching is case-sensitive, and the longer names all contain LG or webOS, so only
        // those two substrings decide the branch.
        if (connectableDevice.friendlyName.contains("LG") || connectableDevice.friendlyName.contains("LG TV") || connectableDevice.friendlyName.contains(
                "LG webOS"
            ) ||  connectableDevice.friendlyName.contains("webOS TV") || connectableDevice.friendlyName.contains(
                "webOS"
            )) {
            connectableDevice.setPairingType(DeviceService.PairingType.PIN_CODE)
            if (savedPairingCode != "" && savedPairingCode.length == 8) {
                connectableDevice.sendPairingKey(savedPairingCode)
                Log.d("TAg chrom not working ", "ConnectDevice: pairing key sent")

                vm.mirrorState.setValue(true)
            }

        } else {
            connectableDevice.setPairingType(null)
        }

        AppHelper.logCustomParam("ConnectDevice", connectableDevice.friendlyName)
        AppHelper.logTvNewEvent("ConnectDevice" + "_" + connectableDevice.friendlyName)
        connectableDevice.connect()

        Log.e("TAG", "mo34253a: ")

        if (!(connectableDevice.friendlyName.contains("LG") || connectableDevice.friendlyName.contains("LG TV") || connectableDevice.friendlyName.contains(
                "LG webOS"
            ) ||  connectableDevice.friendlyName.contains("webOS TV") || connectableDevice.friendlyName.contains(
                "webOS"
            ))) {
            vm.mirrorState.setValue(true)
        }

        CastManager.launchSession = null
        CastManager.mediaControl = null
    }

    /**
     * Needs the nav_host_fragment view, so it is only valid after setContentView.
     */
    private fun createNavController() = Navigation.findNavController(this, R.id.nav_host_fragment)

    private fun createViewModel() = ViewModelProvider(this).get(MirrorControlViewModel::class.java)

    /**
     * Code 100 stores TimeFormatter.isValid(PremiumStatus.columns) in viewModel.isCasting, and
     * onResume acts on it right after, since results are delivered before onResume. Code 1011 is
     * forwarded to the nav host's first child fragment, and the cast to Fragment requires that
     * child to exist. Code 101 is taken with no action, and all other codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100) {
            viewModel.isCasting =
                TimeFormatter.isValid(PremiumStatus.columns)
        }
        else if (requestCode == 1011) {
            Log.e("TAG", "onActivityResult:requestCode ==>  "+requestCode )
            val navHostFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

            if(navHostFragment!=null) {
                val fragment = navHostFragment.childFragmentManager.fragments.firstOrNull() as Fragment
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        } else if (requestCode == 101) {

        }

        else super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * menu_connect repeats the connection button's logic, except that its disconnect confirmation
     * posts no DisconnectEvent. menu_close pops the graph, or calls the superclass finishActivity
     * when nothing is left, which bypasses this class's ad override. It then runs a back-with-ad
     * if AppState.pendingBackPress is set, dismisses the pairing dialogs, stops the server and
     * closes the launch session. Unlike DisconnectAction, menu_close keeps CastManager.device and
     * leaves mirrorState unchanged.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_connect -> {
                if (CastManager.device != null && !isFinishing) {
                    val device = CastManager.device!!
                    val disconnectAction = DisconnectAction(this)
                    val dialog = Dialog(this)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_disconnect)
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                    val btnDisconnect = dialog.findViewById<Button>(R.id.btnDisconnect)
                    val btnCancel = dialog.findViewById<ImageView>(R.id.btnCancel)
                    val tvMessage = dialog.findViewById<TextView>(R.id.textview_msg)
                    val friendlyName = device.friendlyName
                    tvMessage.text = getString(R.string.disconnect_msg, friendlyName ?: device.modelName)
                    btnDisconnect.setOnClickListener {
                        playingSongs.clear()
                        disconnectAction.invoke()
                        dialog.dismiss()
                    }
                    btnCancel.setOnClickListener { dialog.dismiss() }
                    val dialogWindow = dialog.window!!
                    dialogWindow.setGravity(Gravity.CENTER)
                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    if (!dialog.isShowing) {
                        dialog.show()
                    }
                } else {
                    showPairingDialog()
                    progressDialog.show()
                    progressDialog.loadDevices()

                    AppState.pairingActive = true
                    AppState.pairingCancelled = false

                }
                return true
            }

            R.id.menu_close -> {
                Log.e("TAG", "onOptionsItemSelected: menu_close")
                if (!navController.popBackStack()) super.finishActivity()
                // The pending flag is cleared after use, so the extra back step runs only once.
                if (AppState.pendingBackPress) {
                    onBackPressedWithAd()
                    AppState.pendingBackPress = false
                }
                CastManager.pendingCallback?.invoke()

                if (CastManager.server != null) {
                    CastManager.server!!.stop()
                    CastManager.server = null
                }
                if (CastManager.launchSession != null) {
                    CastManager.launchSession!!.close(null)
                }

                CastManager.launchSession = null
                CastManager.mediaControl = null

                return true
            }

        }

        return super.onOptionsItemSelected(item)

    }

    /**
     * Acts only when isCasting is set, for example by onActivityResult with code 100, then resets
     * isMirroring, isEnabled and isCasting so the work happens once. A YouTube file type reopens
     * the YouTube screen. AppController's foreground flag is set to true only when the last child
     * fragment is HomeFragment and isEnabled is set. It is set to false for any other fragment and
     * left unchanged for HomeFragment with isEnabled false.
     */
    override fun onResume() {
        super.onResume()
        Log.e("MainActivity__", "onResume: ")
        if (::binding.isInitialized) {
            binding.appBarLayout.setExpanded(true, false)
            if (this.viewModel.isCasting) {
                when (viewModel.fileType) {
                    CastFileType.YOUTUBE -> {
                        val title = getString(R.string.menu_youtube)
                        navController.navigate(R.id.youtube_fragment, bundleOf("title" to title))
                    }

                    else -> {
                    }
                }

                val navHostFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                val fragment: Fragment? =
                    if (navHostFragment != null) navHostFragment.childFragmentManager.fragments.lastOrNull() else null
                if (fragment is HomeFragment) {
                    if (viewModel.isEnabled) {
                        AppController.instance.setForeground(true)
                    }
                } else AppController.instance.setForeground(false)

                viewModel.isMirroring = false
                viewModel.isEnabled = false
                viewModel.isCasting = false
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Registration spans onStart to onStop, so HideSearchEvent is delivered only while the
     * activity is started.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread. It restores the title and search icon, hides the search field
     * and keyboard, and clears the query, which also runs the text watcher with an empty filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hideSearch(custemobj: HideSearchEvent?) {
        binding.edtSearch.setText("")
        binding.ivSearch.visibility = View.VISIBLE
        binding.ivSpace.visibility = View.VISIBLE
        binding.tvSelectedOption.visibility = View.VISIBLE
        binding.searchLayout.visibility = View.GONE
        hideKeyboard(this)
    }

    override fun onStop() {
        super.onStop()

        EventBus.getDefault().unregister(this)

    }

    /**
     * Ignores calls within 1500 ms of the last accepted one, measured against the shared
     * AppHelper.lastActionTime. With the last accepted call at 10000 ms, a call at 10800 is
     * dropped, and one at 11600 goes through and resets the time. Without a device, only a log
     * line results. With a device, when billing.PremiumStatus.isPremium() is true, the first
     * item's cast type must pass the single-argument check, or the premium screen opens instead.
     * Otherwise the item is cast directly. The list must be non-empty and hold MediaItem values.
     */
    override fun checkAndShowConnectableDevice(mediaList: ArrayList<*>, position: Int) {
        if (SystemClock.elapsedRealtime() - AppHelper.lastActionTime < 1500) return
        AppHelper.lastActionTime = SystemClock.elapsedRealtime()
        if (CastManager.device != null) {
            if (billing.PremiumStatus.isPremium()) {
                Log.e("TAG", "checkAndShowConnectableDevice <== 1 " + (mediaList[0] as MediaItem).castType)
                if (!AppHelper.run {
                        this@ChromeActivity.checkAndShowConnectableDevice(
                        (mediaList[0] as MediaItem).castType)
                    }
                ) {
                    AppHelper.openPremiumScreen(this)
                } else {
                    Log.e("TAG", "checkAndShowConnectableDevice<== 2")
                    castMediaItems(mediaList as ArrayList<MediaItem>, position)
                }
            } else {
                Log.e("TAG", "checkAndShowConnectableDevice <== 3")
                castMediaItems(mediaList as ArrayList<MediaItem>, position);

            }
        } else {
            Log.e("TAG", "checkAndShowConnectableDevice <== 4")
        }

    }

    /**
     * Animated, unlike the instant expansions on navigation and casting.
     */
    override fun expandAppBar() {
        binding.appBarLayout.setExpanded(true, true);
    }

    /**
     * Navigates only when TimeFormatter.isValid(PremiumStatus.columns) is true; otherwise nothing
     * happens.
     */
    override fun openYoutube() {
        if (TimeFormatter.isValid(PremiumStatus.columns)) {
            val title = getString(R.string.menu_youtube)
            navController.navigate(R.id.youtube_fragment, bundleOf("title" to title))
        }
    }


    /**
     * Navigates up only when the nav host has no child fragments and appBarConfiguration is set,
     * falling back to the superclass if NavigationUI cannot navigate. With any child fragment
     * present, it returns false.
     */
    override fun onSupportNavigateUp(): Boolean {

        val navHostFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val fragment =
            if (navHostFragment != null) navHostFragment.childFragmentManager.fragments.lastOrNull() else null

        if (fragment == null) {
            val navController = this.navController
            appBarConfiguration?.let {
                return NavigationUI.navigateUp(navController, it) || super.onSupportNavigateUp()
            }
        }

        return false
    }

    /**
     * Routes every finishActivity call on this activity through the ad flow; code that must skip
     * the ad calls super.finishActivity instead.
     */
    override fun finishActivity() = onBackPressedWithAd()

    /**
     * All back handling lives in the trailing lambda given to NetworkAdLoader with the inter_all
     * placement and the interAll remote flag, so it runs only when that loader invokes it. An open
     * search field is closed and nothing else happens. Otherwise a back event is logged for the
     * section. Photos or videos with a device connected go to IndiaHomeScreen and may show the
     * rating dialog. The songs, folder, cast control, album and all-media screens pop the graph.
     * Any other screen, including photos or videos with no device, returns to IndiaHomeScreen.
     */
    fun onBackPressedWithAd() {
        NetworkAdLoader.showInterstitialIfOnline(
            this,
            "inter_all",
            RemoteConfigManager.AdConfigInstance.getConfig().initialFlowAds.interAll
        ) {
            hideKeyboard(this)
            Log.e("TAG", "onBackAction:  ")
            val navHostFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            val fragment = if (navHostFragment != null) {
                navHostFragment.childFragmentManager.fragments.firstOrNull() as Fragment?
            } else {
                null
            }
            Log.e("TAG", "onBackAction:  " + fragment)
            if (binding.searchLayout.visibility == View.VISIBLE) {
                binding.edtSearch.setText("")
                binding.searchLayout.visibility = View.GONE
                binding.tvSelectedOption.visibility = View.VISIBLE
                binding.ivSpace.visibility = View.VISIBLE


                // The audio and cast control screens keep the search icon available after the
                // field closes.
                if (fragment is AudioViewPagerFragment || fragment is SongsFragment || fragment is CastControlFragment) {
                    binding.ivSearch.visibility = View.VISIBLE
                    binding.ivSpace.visibility = View.VISIBLE
                } else {
                    binding.edtSearch.setText("")
                    binding.ivSearch.visibility = View.GONE
                    binding.ivSpace.visibility = View.GONE
                }
            } else {
                binding.ivSearch.visibility = View.GONE
                binding.ivSpace.visibility = View.GONE
                Log.e("TAG", "onBackAction:  " + fragment)
                if (fragment is PhotosFragment){
                    AppHelper.logCustomParam("onBackAction PhotosFragment","PhotosFragment")
                    AppHelper.logTvNewEvent("onBP_PhotosFragment")
                }else if (fragment is VideosFragment) {
                    AppHelper.logTvNewEvent("onBP_VideosFragment")
                    AppHelper.logCustomParam("onBackAction VideosFragment","VideosFragment")
                }else if (fragment is AudioViewPagerFragment) {
                    AppHelper.logTvNewEvent("onBP_AudioViewPagerFragment")
                    AppHelper.logCustomParam("onBackAction AudioViewPagerFragment","AudioViewPagerFragment")
                }else if (fragment is IPTVMainCategoryFragment) {
                    AppHelper.logTvNewEvent("onBP_IPTVMainCategoryFragment")
                    AppHelper.logCustomParam("onBackAction IPTVMainCategoryFragment","IPTVMainCategoryFragment")
                }else if (fragment is YTFragment) {
                    AppHelper.logTvNewEvent("onBP_YTFragment")
                    AppHelper.logCustomParam("onBackAction YTFragment","YTFragment")
                }
                else {
                    AppHelper.logTvNewEvent("onBP_ChromeActivity")
                    AppHelper.logCustomParam("onBackAction ChromeActivity","ChromeActivity")
                }
                // Both branches below act the same, because RatingDialog and RateAppDialog name
                // the same RateDialog class. The dialog shows only when the app is unrated, the
                // prompt has not been shown and AppState.showRateDialog is still true; that flag
                // is then cleared.
                if ((fragment is PhotosFragment || fragment is VideosFragment) && CastManager.device != null) {
                    if (isInternetAvailable() && billing.PremiumStatus.isPremium()) {
                        Log.e("TAG", "onBackAction: isShowInterstitialAd ")
                        startActivity(Intent(this, IndiaHomeScreen::class.java))
                        finish()
                        val ratingPrompt = RatingPrompt(this)
                        if (!ratingPrompt.isRated && AppState.showRateDialog && !ratingPrompt.isShown()) {
                            val ratingDialog = RatingDialog(this)
                            ratingDialog.show()
                            AppState.showRateDialog = false
                        }
                    }else {
                        Log.e("TAG", "onBackAction: isShowInterstitialAd ")
                        startActivity(Intent(this, IndiaHomeScreen::class.java))
                        finish()
                        val ratingPrompt = RatingPrompt(this)
                        if (!ratingPrompt.isRated && AppState.showRateDialog && !ratingPrompt.isShown()) {
                            val dialog = RateAppDialog(this)
                            dialog.show()
                            AppState.showRateDialog = false
                        }

                    }
                } else if (fragment is SongsFragment || fragment is FoldersFragment || fragment is CastControlFragment || fragment is MediaListFragment || fragment is AllMediaNewFragment) {
                    // An empty back stack falls through to the superclass finishActivity,
                    // bypassing this class's ad override.
                    if (!navController.popBackStack()) super.finishActivity()
                } else{
                    startActivity(Intent(this, IndiaHomeScreen::class.java))
                    finish()
                }
            }
        }


    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * These live for the whole process and are shared by all instances, so the playing song and
     * lists outlive the activity unless cleared, as the disconnect buttons do.
     */
    companion object {
        var discoveryManager: DiscoveryManager? = null
        /**
         * Replaced by castMediaItems each time an item is cast or a photo is opened.
         */
        var currentMediaList = ArrayList<MediaItem>()
        var mediaQueue: ArrayList<MediaItem> = ArrayList()
        var playlist: List<String> = ArrayList()
        var playingSongs: ArrayList<Song> = ArrayList()
        var nextSong: Song? = null
        var previousSong: Song? = null

    }

    fun applyCastOptions(
        isFirstTime: Boolean,
        castFileType: CastFileType? = CastFileType.NONE,
        notify: Boolean = true,
    ) {
    }


}
