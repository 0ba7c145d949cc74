/*
 * Shows a searchable list of Wi-Fi device brands and, when one is picked, downloads that brand's
 * remote definition and moves on to the next remote screen. The brand list normally comes from
 * AppState.main_category_list_data, but when the launch intent carries isFromNotification it is
 * fetched through CategoryCache, and the first category becomes the list. Selecting a brand calls
 * loadRemoteData, which fetches a per-category JSON file, stores the decoded remote in AppState
 * fields, and then either finishes (change-remote mode) or starts the next activity. Failures go
 * to the handle* methods or a retry dialog. The clickEnabled flag blocks a second selection while
 * a request is running.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity

import adparam.BannerAdParam

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import billing.AdFactory
import billing.AdUtils
import com.ads.admob.helper.banner.BannerAdHelper
import com.google.gson.Gson
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.AddTicketActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.Remotelistactivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.model.AllChild
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper
import util.StatusBarHelper

import config.AdConfig
import app.prefs.PrefsHelper
import app.brand.BrandAdapter
import app.git.CategoryCache
import locale.LocaleHelper
import app.util.AppState
import app.util.DebouncedClickListener
import app.dialogs.ActionDialog
import app.dialogs.LoadingDialog
import app.dialogs.NoInternetDialog
import app.fenrivio.WifiRemoteFragment

import org.json.JSONArray
import org.json.JSONObject

/**
 * Activity for selecting a WiFi device brand. The brands come from the
 * AppState singleton or, when opened from a notification, from the
 * network. Users can search the list, and choosing a brand downloads
 * its remote data and opens the next remote screen.
 */
class SelectWifiActivity : AppCompatActivity() {

    companion object {
        /**
         * Assigned in onCreate once the key check passes, so it holds the most recently created
         * instance. The callbacks below use it as a Context through getActivity().
         */
        internal var instance: SelectWifiActivity? = null // Used to track the latest active instance

        fun getActivity(): SelectWifiActivity? {
            return instance
        }
    }

    // Views and state shared with the listeners and callbacks below
    var recyclerLayout: RelativeLayout? = null
        private set
    var noDataText: TextView? = null
        private set
    var adapter: BrandAdapter? = null
        private set
    var brandRecyclerView: RecyclerView? = null
        private set
    var noDataLayout: LinearLayout? = null
        private set
    var searchEdit: EditText? = null
        private set
    /**
     * Cleared when a brand is selected and set back in both CategoryCache callbacks of
     * loadRemoteData, so taps during a request start no second download.
     */
    var clickEnabled = true
    /**
     * Holds the timeout dialog from showTimeoutDialog so a later network error can dismiss it
     * before showing another.
     */
    var alertDialog: AlertDialog? = null
        private set
    /**
     * Set only in loadCategoriesFromNetwork and dismissed from its callbacks, both on success and
     * on failure.
     */
    var progressDialog: ProgressDialog? = null
        private set

    val logTag = "SelectWifiActivity"
    // Views looked up in onCreate()
    var searchLayout: LinearLayout? = null
        private set
    /**
     * The list view gets the same selection logic as the RecyclerView adapter callback.
     */
    private var brandListView: ListView? = null
    private var moreLayout: LinearLayout? = null
    var clearIcon: ImageView? = null
        private set

    private var adsContainer: FrameLayout? = null

    /**
     * Lazy, so the banner helper is built on first access, and loadBannerAd touches it only when
     * ads are to be shown.
     */
    private val bannerAdLazy = lazy { createBannerAdHelper() }
    private val bannerAdHelper: BannerAdHelper?
        get() = bannerAdLazy.value

    /**
     * When AppState reports an empty key, the app restarts and onCreate returns before any layout
     * is set, so none of the view fields are assigned in that case.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        Log.e(logTag, "onCreate:main_category_list_data-= > " + AppState.main_category_list_data)

        AppUtils.prepareScreen(this)
        AppUtils.logScreen("SelectWifiActivity")
        AppUtils.logEvent("openSelectWifiActivity")

        if (AppState.isKeyEmpty()) {
            AppState.restartApp(this)
            return
        }
        setContentView(R.layout.activity_select_ac_new)
        findViewById<ImageView>(R.id.ivBrandBg).setImageResource(R.drawable._ir_bg_new)
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
        StatusBarHelper.setLightStatusBar(this, true)
        // Reference to views
        searchLayout = findViewById(R.id.ll_search)
        brandRecyclerView = findViewById(R.id.rcvBrand)
        recyclerLayout = findViewById(R.id.rlRcv)
        noDataLayout = findViewById(R.id.llNoData)
        adsContainer = findViewById(R.id.frAdsTv)

        // Runs after adsContainer is looked up, because loadBannerAd hands that container to the
        // banner helper.
        loadBannerAd()

        // The adapter reports only a position, and onAdapterItemSelected resolves it against
        // AppState.main_category_list_data.
        adapter = BrandAdapter(this) { position: Int -> onAdapterItemSelected(position) }
        // A grid with a span count of 1 lays the brands out as a single column.
        brandRecyclerView!!.layoutManager = GridLayoutManager(this, 1)
        brandRecyclerView!!.adapter = adapter
        val mainBrands = AppState.main_category_list_data
        // The search bar is shown only when there are brands to search. With an empty list it
        // stays hidden until a callback or handler updates it.
        if (mainBrands.isNotEmpty()) {
            searchLayout!!.visibility = View.VISIBLE
        } else {
            searchLayout!!.visibility = View.GONE
        }
        val backButton = findViewById<ImageView>(R.id.id_back)

        moreLayout = findViewById(R.id.get_more_ac_brands)

        // Set before the click listeners are created, because they dereference instance with !!.
        instance = this // Set current instance

        val moreButton = findViewById<ImageView>(R.id.id_more)
        moreButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onSingleClick(v: View) {
                // On devices with an IR emitter the more button opens AddTicketActivity with
                // show_in_app set to false. On other devices it shows only a not-supported
                // ActionDialog.
                if (AppUtils.hasIrEmitter(instance!!)) {
                    val detailsIntent = Intent(instance, AddTicketActivity::class.java).putExtra("show_in_app", false)
                    startActivity(detailsIntent)
                    return
                }
                // The alert dialog is built but never shown; the ActionDialog below is shown instead
                val builder = AlertDialog.Builder(instance!!)
                val dialog = builder.create()
                dialog.setTitle(getString(R.string.device_not_supported))
                dialog.setMessage(getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote))
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok_)) { d_, _ ->
                    d_.dismiss()
                }
                ActionDialog(this@SelectWifiActivity, getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote)) { }.show()
            }
        })
        val textView = findViewById<TextView>(R.id.header_select)
        textView.setText(getString(R.string.select_wifi_brand))

        backButton.setOnClickListener { onBackPressed() }

        brandListView = findViewById(R.id.listviewACBrand)
        noDataText = findViewById(R.id.nodata)

        searchEdit = findViewById(R.id.ed_search)
        clearIcon = findViewById(R.id.id_cross)
        // The cursor stays hidden until the field is tapped, which pairs with the hidden
        // soft-input mode set at the top of onCreate.
        searchEdit!!.setCursorVisible(false)
        // Chooses the data source. A normal launch uses the list already in AppState. A
        // notification launch fetches categories, and the adapter stays empty until that callback
        // fills it.
        if (!intent.getBooleanExtra("isFromNotification", false)) {
            adapter!!.setData(AppState.main_category_list_data)
        } else {
            loadCategoriesFromNetwork()
        }
        // Set listeners
        searchEdit!!.setOnClickListener { v: View? ->
            searchEdit!!.setCursorVisible(true)
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT)
        }

        searchEdit!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Each keystroke replaces AppState.main_category_list_data with the adapter's filtered
            // result. Later position lookups therefore index into the filtered list the user sees.
            // For example, after typing a query that matches two brands, position 1 is the second
            // match, not the second brand overall.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                val listSearch = adapter!!.filter(charSequence.toString())
                AppState.main_category_list_data = listSearch
                if (searchEdit!!.text.toString().equals("", ignoreCase = true)) {
                    clearIcon!!.visibility = View.GONE
                } else {
                    clearIcon!!.visibility = View.VISIBLE
                }
                // An empty filter result swaps the list containers for the no-data views. Any
                // match swaps them back.
                if (AppState.main_category_list_data.size == 0) {
                    noDataText?.visibility = View.VISIBLE
                    noDataLayout?.visibility = View.VISIBLE
                    recyclerLayout?.visibility = View.GONE
                    brandRecyclerView!!.visibility = View.GONE
                } else {
                    noDataText?.visibility = View.GONE
                    noDataLayout?.visibility = View.GONE
                    brandRecyclerView!!.visibility = View.VISIBLE
                    recyclerLayout?.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })


        // Setting empty text fires onTextChanged with an empty string, which re-runs the filter
        // and hides the clear icon.
        clearIcon!!.setOnClickListener { v: View? -> searchEdit!!.setText("") }
        brandListView!!.setOnItemClickListener({ parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            if (clickEnabled) {
                clickEnabled = false
                val dataId = AppState.main_category_list_data[position].id.toInt()
                val remoteName = AppState.main_category_list_data[position].title
                loadRemoteData(dataId, remoteName)
            }
        })
    }

    /**
     * Reads the id and title at the tapped position, converts the id to Int, and starts
     * loadRemoteData. clickEnabled is turned off first so further taps are ignored until a
     * callback restores it.
     */
    private fun onAdapterItemSelected(position: Int) {
        if (clickEnabled) {
            clickEnabled = false
            val dataId = AppState.main_category_list_data[position].id.toInt()
            val remoteName = AppState.main_category_list_data[position].title
            loadRemoteData(dataId, remoteName)
        }
    }

    /**
     * Launches from a notification or from offline data go to the home screen instead of the
     * default back behaviour.
     */
    override fun onBackPressed() {
        if (intent.getBooleanExtra("isFromNotification", false)) {
            AppUtils.openHome(this)
            return
        }
        if (intent.getBooleanExtra("isFromOfflineData", false)) {
            AppUtils.openHome(this)
            return
        }
        super.onBackPressed()
    }

    /**
     * Asynchronously fetch the list of categories.  On success the
     * returned JSON is deserialised into a list of [AllChild] objects
     * and the first category is used to populate the list.  If parsing
     * fails or the request fails the no-internet dialog is shown.
     */
    private fun loadCategoriesFromNetwork() {
        // The progress dialog is created only when the activity is still live. The callbacks use
        // ?. because the dialog may never have been created.
        if (instance != null && !isFinishing) {
            progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, false)
        }

        // On success the JSON is parsed with Gson into a list of AllChild, and
        // AppState.main_category is replaced with that list. Only index 0 is used: its title
        // becomes categoryTitle, and its allChilds become both the working list and the original
        // list. For example, a response with three categories shows just the first one's children.
        // An empty list shows a toast, and a parse exception shows the no-internet dialog.
        CategoryCache.load("categories.json", object : CategoryCache.Callback {
            override fun onSuccess(data: String) {
                runOnUiThread { progressDialog?.dismiss() }

                try {
                    val type = WifiChildTypeToken().type
                    val remotePojoList: List<AllChild> = Gson().fromJson(data, type)

                    if (remotePojoList.isNotEmpty()) {
                        Log.i("KEYYEYE_isSuccessful", "equalsIgnoreCase")
                        AppState.main_category.clear()
                        AppState.main_category.addAll(remotePojoList)

                        if (AppState.main_category.isNotEmpty()) {
                            AppState.categoryTitle = (AppState.main_category[0]).title
                            AppState.main_category_list_data = (AppState.main_category[0]).allChilds
                            AppState.main_category_list_data_original = (AppState.main_category[0]).allChilds
                            adapter?.setData(AppState.main_category_list_data)
                            brandRecyclerView?.visibility = View.VISIBLE
                        } else {
                            runOnUiThread { Toast.makeText(this@SelectWifiActivity, "No categories found in JSON from network.", Toast.LENGTH_SHORT).show() }
                        }
                        Log.i("KEYYEYE_isSuccessful", "" + remotePojoList.size)

                    } else {
                        runOnUiThread { Toast.makeText(this@SelectWifiActivity, "JSON is empty or failed to parse from network.", Toast.LENGTH_SHORT).show() }
                    }
                } catch (e: Exception) {
                    Log.e("CATCH", "onResponse: " + e.localizedMessage)
                    runOnUiThread {
                        progressDialog?.dismiss()
                        try {
                            NoInternetDialog(this@SelectWifiActivity).show()
                        } catch (e: Exception) {
                            Log.e(
                                "EXCEPTION",
                                "onFailure: " + e.localizedMessage
                            )
                        }
                    }
                }
            }

            // Request failures dismiss the progress dialog and show the no-internet dialog on the
            // UI thread. A failure to show that dialog is only logged.
            override fun onError(errorMessage: String) {
                runOnUiThread {
                    progressDialog?.dismiss()
                    try {
                        NoInternetDialog(this@SelectWifiActivity).show()
                    } catch (e: Exception) {
                        Log.e(
                            "EXCEPTION",
                            "onFailure: " + e.localizedMessage
                        )
                    }
                    Log.e("NETWORK_ERROR", errorMessage)
                }
            }
        })
    }

    /**
     * Resets the shared remote state to an empty array, an empty string and a count of 0, so later
     * screens see no remote. It then restores the search bar based on the list and shows the
     * no-internet dialog.
     */
    internal fun handleEmptyData(id: Int, remoteName: String) {
        Log.w(logTag, "Handling empty data for id: $id, title: $remoteName")
        try {
            AppState.remoteJsonArray = JSONArray("[]")
            AppState.remoteJsonData = ""
            AppState.remoteCount = 0
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(logTag, "Error creating default JSON array", e)
        }

        if (AppState.main_category_list_data.isNotEmpty()) {
            searchLayout?.visibility = View.VISIBLE
        } else {
            searchLayout?.visibility = View.GONE
        }
        // Show a simple alert to the user
        if (instance != null) {
            NoInternetDialog(this).show()
        }
    }

    /**
     * Applies the same reset and dialog as handleEmptyData. It is reached when the response parses
     * but has no remote_data value.
     */
    internal fun handleEmptyRemoteData(id: Int, remoteName: String) {
        Log.w(logTag, "remoteData is empty or null, creating default JSON array.")
        try {
            AppState.remoteJsonArray = JSONArray("[]")
            AppState.remoteJsonData = ""
            AppState.remoteCount = 0
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(logTag, "Error creating default JSON array", e)
        }

        if (AppState.main_category_list_data.isNotEmpty()) {
            searchLayout?.visibility = View.VISIBLE
        } else {
            searchLayout?.visibility = View.GONE
        }
        if (instance != null) {
            NoInternetDialog(this).show()
        }
    }

    /**
     * Unlike the two handlers above, this one does not reset the AppState remote fields, so they
     * keep whatever values they had before the failed parse.
     */
    internal fun handleJsonParseError(id: Int, remoteName: String, rawJson: String, e: Exception) {
        Log.e(logTag, "JSON parsing error for id: $id, title: $remoteName", e)
        Log.e(logTag, "Raw JSON that failed: $rawJson") // Important for debugging

        if (AppState.main_category_list_data.isNotEmpty()) {
            searchLayout?.visibility = View.VISIBLE
        } else {
            searchLayout?.visibility = View.GONE
        }
        if (instance != null) {
            NoInternetDialog(this).show()
        }
    }

    /**
     * Fetch remote data for the selected brand and either save it as the
     * current remote or open the next remote screen.  A non-cancelable
     * loading dialog is shown while the request runs.
     */
    private fun loadRemoteData(categoryId: Int, remoteName: String) {
        // Non-cancelable, so the user cannot leave this dialog open behind while starting another
        // request. Both callbacks dismiss it.
        val loadingDialog = LoadingDialog(this, R.raw.anim_wifi)
        loadingDialog.setCancelable(false)
        loadingDialog.show()

        // The search bar is forced visible during the load. Only the failure paths set it again
        // from the list contents.
        searchLayout?.visibility = View.VISIBLE

        // The category id goes straight into the file name. For example, id 12 requests
        // remotes%2Fcategory_12.json.
        val filename = "remotes%2Fcategory_${categoryId}.json"

        CategoryCache.load(filename, object : CategoryCache.Callback {
            override fun onSuccess(data: String) {
                // Re-enabled before any early return, so every exit from this callback lets the
                // user select again.
                clickEnabled = true
                loadingDialog.dismiss()

                Log.d(logTag, "Raw data received: $data")


                // The data arrives as a non-null String, so in practice this branch catches an
                // empty body.
                if (data.isNullOrEmpty()) {
                    Log.w(logTag, "Received empty or null data from the server.")
                    handleEmptyData(categoryId, remoteName)
                    return  // Exits the callback method
                }
                try {
                    val jsonObject = JSONObject(data)
                    // optString returns an empty string when the key is absent, which sends a
                    // response without remote_data to handleEmptyRemoteData.
                    val remoteDataJson = jsonObject.optString("remote_data")

                    if (remoteDataJson.isNullOrEmpty()) {
                        Log.w(logTag, "remoteData is empty or null.")
                        handleEmptyRemoteData(categoryId, remoteName)
                        return
                    }

                    // --- Step 1: Decode with Java Base64 ---
                    try {
                        // The Base64 result is only logged. A decoding error is caught here and
                        // does not stop the steps below.
                        val decodedBytesJava = Base64.decode(remoteDataJson, Base64.DEFAULT)
                        val decodedJavaString = String(decodedBytesJava, Charsets.UTF_8)
                        Log.d(logTag, "Java decoded: $decodedJavaString")
                    } catch (e: IllegalArgumentException) {
                        Log.e(logTag, "Error decoding base64 in Java: ${e.message}")
                    }

                    // The string returned by NDKHelper.gethelp must parse as a JSON array.
                    // Otherwise the outer catch sends the raw response to handleJsonParseError.
                    val remoteData = NDKHelper.gethelp(remoteDataJson)

                    AppState.remoteJsonArray = JSONArray(remoteData)
                    // Stores the undecoded remote_data string. The change-remote path passes it
                    // through NDKHelper.gethelp again before saving it to preferences.
                    AppState.remoteJsonData = remoteDataJson.toString()
                    AppState.remoteCount = AppState.remoteJsonArray?.length()!!
                    // optInt yields 0 when the response has no id field.
                    AppState.remoteId = jsonObject.optInt("id")

                } catch (e: Exception) {
                    Log.e(logTag, "Error parsing data in JSON format: ${e.message}")
                    handleJsonParseError(categoryId, remoteName, data, e)
                    return  // Exits the callback method
                }

                // When the activity was opened to change an existing remote, it finishes instead
                // of opening a new screen, stores the decoded remote_data, name and an empty split
                // entry in preferences, and resets the flag so the next visit takes the normal
                // path.
                if (AppState.is_change_remote) {
                    finish()
                    AppState.is_change_remote = false
                    WifiRemoteFragment.currentRemoteIndex = 0
                    PrefsHelper.saveString(getActivity(), PrefsHelper.KEY_REMOTE_DATA, NDKHelper.gethelp(AppState.remoteJsonData))
                    PrefsHelper.saveString(getActivity(), PrefsHelper.KEY_SPLIT_REMOTE, "")
                    PrefsHelper.saveString(getActivity(), PrefsHelper.KEY_REMOTE_NAME, remoteName)
                    finish()
                } else {
                    // The next screen depends on the IR emitter: RemoteLetsStartActivity when one
                    // is present, Remotelistactivity otherwise. Both receive the same type and
                    // remote_name extras.
                    if (AppUtils.hasIrEmitter(getActivity()!!)) {
                        val remoteIntent = Intent(getActivity(), RemoteLetsStartActivity::class.java).apply {
                            putExtra("type", "Wifi Device")
                            putExtra("remote_name", remoteName)
                        }
                        startActivity(remoteIntent)
                    } else {
                        val remoteIntent = Intent(getActivity(), Remotelistactivity::class.java).apply {
                            putExtra("type", "Wifi Device")
                            putExtra("remote_name", remoteName)
                        }
                        startActivity(remoteIntent)
                    }
                }
            }

            // Failure restores clickEnabled, dismisses the loading dialog, and sets the search bar
            // visibility from whether the list has any brands.
            override fun onError(errorMessage: String) {
                clickEnabled = true
                loadingDialog.dismiss()

                if (AppState.main_category_list_data.isNotEmpty()) {
                    searchLayout?.visibility = View.VISIBLE
                } else {
                    searchLayout?.visibility = View.GONE
                }

                // Dismissing an open timeout dialog first keeps repeated retries that time out
                // again from stacking dialogs.
                if (alertDialog != null && alertDialog!!.isShowing) {
                    alertDialog!!.dismiss()
                }

                Log.e(logTag, "Network Error loading remote data: $errorMessage")


                if (getActivity() != null) {
                    // The error is matched by substring. Any message containing "timeout" or
                    // "connect timed out" gets the retry dialog, and every other error gets the
                    // no-internet dialog.
                    if (errorMessage.contains("connect timed out") || errorMessage.contains("timeout")) {
                        showTimeoutDialog(
                            categoryId,
                            remoteName,
                            this@SelectWifiActivity.getString(R.string.time_out),
                            getString(R.string.connect_time_out),
                            "timeout"
                        )
                    } else {
                        NoInternetDialog(this@SelectWifiActivity).show()
                    }
                }
            }
        })
    }

    /**
     * Shown only while the activity is live. The dialog is stored in alertDialog so the error path
     * can dismiss it.
     */
    internal fun showTimeoutDialog(
        categoryId: Int,
        remoteTitle: String,
        title: String,
        message: String,
        type: String
    ) {
        if (instance != null && !isFinishing) {
            val dialog = AlertDialog.Builder(instance!!).create()
            alertDialog = dialog
            dialog.setTitle(title)
            dialog.setMessage(message)
            // Cancelable only when type is "network". The timeout call passes "timeout", so the
            // dialog can only be closed with its single Retry button.
            dialog.setCancelable(
                type == "network")
            // Button listeners
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.retry)) { d, which ->
                onRetryClicked(this, categoryId, remoteTitle, d, which)
            }
            dialog.show()
        }

    }

    /**
     * Dismisses the dialog before calling loadRemoteData again, which shows a new loading dialog
     * and repeats the same request with the same id and title.
     */
    private fun onRetryClicked(activity: SelectWifiActivity, categoryId: Int, remoteTitle: String, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.loadRemoteData(categoryId, remoteTitle)
    }

    /**
     * The container is made visible first and hidden again only when AdUtils says no ads should
     * show. In that case the lazy banner helper is never created.
     */
    private fun loadBannerAd() {
        adsContainer?.visibility = View.VISIBLE
        if (AdUtils.shouldShowAds()) {
            adsContainer?.let {
                bannerAdHelper?.setBannerContentView(it)
            }
            // Load banner ad
            bannerAdHelper?.requestAds(BannerAdParam.Request)
        } else {
            adsContainer?.visibility = View.GONE
        }
    }

    /**
     * Builds a banner that cannot collapse or reload. Its enabled flag comes from AdConfig, and
     * the activity serves as both host and lifecycle owner.
     */
    private fun createBannerAdHelper() = AdFactory.createBanner(
        adId = "ca-app-pub-0000000000000000/0000000000",
        placement = "banner_top",
        activity = this,
        isEnabled = AdConfig.getInstance().getBannerConfig(),
        isCollapsible = false,
        canReloadAds = false,
        lifecycleOwner = this
    )

    /**
     * The stored language is applied to the incoming context before super.attachBaseContext, so
     * resources resolved by this activity use that locale.
     */
    override fun attachBaseContext(newBase: Context?) {
        val language = LocaleHelper.getLanguage(newBase)
        AppUtils.setLocale(newBase!!, language!!)
        super.attachBaseContext(newBase)

    }
}
