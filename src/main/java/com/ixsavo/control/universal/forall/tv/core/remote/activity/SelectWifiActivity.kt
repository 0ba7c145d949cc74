/*
 * Lets the user pick a Wi-Fi TV brand, then loads that brand's remote data and moves to the next
 * screen. The brand list comes from AppState.main_category_list_data. A launch from a notification
 * instead reads a categories file through CategoryCache and refreshes it over the network. A brand
 * click goes through loadCategoryRemotes: a cached remote file is used at once, and otherwise a
 * loading dialog is shown until the fetch answers. parseRemoteData stores the result in AppState
 * and hands off to openNextScreen, while the isClickEnabled flag and a companion-held instance are
 * shared across these callbacks and dialogs.
 */
package com.ixsavo.control.universal.forall.tv.core.remote.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixsavo.control.universal.forall.tv.AnimRes
import com.ixsavo.control.universal.forall.tv.ColorResources
import com.ixsavo.control.universal.forall.tv.DrawableIds
import com.ixsavo.control.universal.forall.tv.LayoutRes
import com.ixsavo.control.universal.forall.tv.StringResourceIds
import com.ixsavo.control.universal.forall.tv.ViewIds
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader
import com.ixsavo.control.universal.forall.tv.core.activity.Remotelistactivity
import com.ixsavo.control.universal.forall.tv.core.model.AllChild
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper

import app.cache.CategoryCache
import app.locale.LocaleHelper

import app.dialogs.InfoDialog
import app.dialogs.LoadingDialog

import app.fenrivio.WifiRemoteFragment

import app.prefs.PrefKeys

import app.brand.BrandAdapter

import util.AppHelper
import util.UiUtils

import java.lang.reflect.Type

import org.json.JSONArray
import org.json.JSONObject

import app.state.AppState

/**
 * View references are nullable fields filled in during onCreate; they all stay null when the
 * redirect check returns early, because setContentView is never reached.
 */
class SelectWifiActivity : BackBaseActivity() {
    private var moreBrandsLayout: LinearLayout? = null
    private var searchLayout: LinearLayout? = null
    private var brandListView: ListView? = null
    private var noDataText: TextView? = null
    private var clearButton: ImageView? = null
    private var searchInput: EditText? = null
    private var progressDialog: ProgressDialog? = null
    private var alertDialog: AlertDialog? = null
    private var rcvLayout: RelativeLayout? = null
    private var noDataLayout: LinearLayout? = null
    private var logTag: String = "SelectWifiActivity"
    private var brandAdapter: BrandAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var adContainer: FrameLayout? = null

    /**
     * A named TypeToken subclass keeps the full generic type List<AllChild> available at runtime,
     * so Gson builds each element as AllChild instead of a generic map.
     */
    private class WifiCategoryTypeToken : TypeToken<List<AllChild>>()

    // Blocks further brand clicks until the remote data request has finished
    private var isClickEnabled = true

    /**
     * The stored language is applied to the base context before attaching, so resources loaded
     * afterwards use that locale. Both the context and the language are forced non-null, so a null
     * language from LocaleHelper throws here.
     */
    override fun attachBaseContext(newBase: Context?) {
        val lang = LocaleHelper.getLanguage(newBase)
        AppHelper.changeLanguage(newBase!!, lang!!)
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        Log.e(
            logTag,
            "onCreate:main_category_list_data-= > " + AppState.main_category_list_data
        )

        AppHelper.initFirebase(this)
        AppHelper.logOpenActivity("SelectWifiActivity")
        AppHelper.logTvNewEvent("openSelectWifiActivity")

        // Early return if redirect needed
        if (AppState.needsRedirect()) {
            AppState.redirectTo(this)
            return
        }

        // The layout is inflated only after the redirect check, so a redirected launch never
        // builds views or requests the banner ad.
        setContentView(LayoutRes.activity_select_ac_new)
        findViewById<ImageView>(ViewIds.ivBrandBg).setImageResource(DrawableIds._ir_bg_new)

        UiUtils.setStatusBarColorCompat(
            this,
            ContextCompat.getColor(this, ColorResources.white)
        )
        UiUtils.setLightStatusBar(this, true)
        // Initialize views
        searchLayout = findViewById(ViewIds.ll_search)
        recyclerView = findViewById(ViewIds.rcvBrand)
        rcvLayout = findViewById(ViewIds.rlRcv)
        noDataLayout = findViewById(ViewIds.llNoData)
        adContainer = findViewById(ViewIds.frAdsTv)
        // The banner is requested right after adContainer is looked up, because loadBannerAd does
        // nothing while that field is null.
        loadBannerAd()

        // A click is accepted only while isClickEnabled is true. The flag is cleared here and set
        // back to true by setReady when the remote fetch answers, so extra taps during a fetch are
        // ignored. The position is looked up in AppState.main_category_list_data, which the search
        // watcher replaces with the filtered list.
        brandAdapter = BrandAdapter(this) { position ->
            if (isClickEnabled) {
                isClickEnabled = false
                val brandId = (AppState.main_category_list_data[position]).getId().toInt()
                val brandTitle = (AppState.main_category_list_data[position]).getTitle()
                loadCategoryRemotes(brandId, brandTitle)
            }
        }
        recyclerView!!.layoutManager = GridLayoutManager(this, 1)
        recyclerView!!.adapter = brandAdapter
        // The search bar starts visible only if a brand list already exists. On the notification
        // path it starts hidden and is shown later by loadCategoryRemotes or the error handlers.
        if (AppState.main_category_list_data.size > 0) {

            searchLayout!!.visibility = View.VISIBLE
        } else {
            searchLayout!!.visibility = View.GONE
        }
        // Initialize views
        val idBack = findViewById<ImageView>(ViewIds.id_back)
        moreBrandsLayout = findViewById(ViewIds.get_more_ac_brands)
        // Stores this activity in the companion so openNextScreen, showRetryDialog and the dialog
        // checks below can reach it.
        instance = this
        // Initialize views
        val headerTextView = findViewById<TextView>(ViewIds.header_select)
        headerTextView.setText(getString(StringResourceIds.select_wifi_brand))

        // Setup back button
        idBack.setOnClickListener { v: View? -> onBackClick(this) }

        brandListView = findViewById<ListView?>(ViewIds.listviewACBrand)
        noDataText = findViewById<TextView?>(ViewIds.nodata)
        searchInput = findViewById<EditText?>(ViewIds.ed_search)
        clearButton = findViewById<ImageView?>(ViewIds.id_cross)
        // The cursor stays hidden until the field is tapped; onSearchClick then shows it and asks
        // for the keyboard.
        searchInput!!.isCursorVisible = false

        // A normal launch reuses the brand list already held in AppState. A launch with
        // isFromNotification=true loads the categories from cache or network instead.
        if (!intent.getBooleanExtra("isFromNotification", false)) {
            brandAdapter!!.setBrands(AppState.main_category_list_data)
        } else {
            loadCategoriesOrCache()
        }


        searchInput!!.setOnClickListener { v: View? -> onSearchClick(this) }
        searchInput!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Each change replaces AppState.main_category_list_data with the adapter's filtered
            // result, so both click listeners index the filtered list. An empty result, such as
            // text that matches no brand, hides the recycler and its container and shows the
            // no-data views; any match reverses this.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Filter the brands based on search input
                AppState.main_category_list_data =
                    brandAdapter!!.filterBrands(s.toString())

                // Handle clear button visibility
                if (searchInput!!.getText().toString().equals("", ignoreCase = true)) {
                    clearButton!!.visibility = View.GONE
                } else {
                    clearButton!!.visibility = View.VISIBLE
                }

                // Handle no data case
                if (AppState.main_category_list_data.size == 0) {
                    // Show no data message
                    if (noDataText != null) {
                        noDataText!!.visibility = View.VISIBLE
                    }
                    if (noDataLayout != null) {
                        noDataLayout!!.visibility = View.VISIBLE
                    }
                    if (rcvLayout != null) {
                        rcvLayout!!.visibility = View.GONE
                    }
                    recyclerView!!.visibility = View.GONE
                } else {
                    // Hide no data message
                    if (noDataText != null) {
                        noDataText!!.visibility = View.GONE
                    }
                    if (noDataLayout != null) {
                        noDataLayout!!.visibility = View.GONE
                    }
                    recyclerView!!.visibility = View.VISIBLE
                    if (rcvLayout != null) {
                        rcvLayout!!.visibility = View.VISIBLE
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        clearButton!!.setOnClickListener { v: View? -> onClearClick(this) }
        // Uses the same guarded click handling as the adapter callback, reading positions from the
        // same AppState list.
        brandListView!!.onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                if (isClickEnabled) {
                    isClickEnabled = false
                    val brandId = (AppState.main_category_list_data[position]).getId().toInt()
                    val brandTitle = (AppState.main_category_list_data[position]).getTitle()
                    loadCategoryRemotes(brandId, brandTitle)
                }
            }
    }

    /**
     * With a cached categories file, the list is shown at once and then refreshed with no progress
     * dialog. Without a cache, a non-cancelable progress dialog is shown, unless the activity is
     * finishing, and the fetch is told to dismiss it.
     */
    private fun loadCategoriesOrCache() {
        val cached = CategoryCache.read(this, "categories.json")
        if (cached != null) {
            parseCategories(cached)
            loadCategories("categories.json", false)
        } else {
            if (instance != null && !this.isFinishing) {
                progressDialog = ProgressDialog.show(
                    this,
                    "",
                    getString(StringResourceIds.loading),
                    true,
                    false
                )
            }
            loadCategories("categories.json", true)
        }
    }

    /**
     * Successful data is written to the cache under fileName and parsed on the UI thread. The
     * boolean says whether this call owns the progress dialog and must dismiss it. On error, the
     * info dialog appears only when no cached copy exists, because a cached list has already been
     * shown.
     */
    private fun loadCategories(fileName: String, isShouldDismisssProgressDialog: Boolean) {
        CategoryCache.fetch("categories.json", object : CategoryCache.Callback {
            override fun onSuccess(data: String) {
                CategoryCache.write(
                    this@SelectWifiActivity,
                    fileName,
                    data
                )
                runOnUiThread {
                    if (isShouldDismisssProgressDialog) {
                        if (progressDialog != null) progressDialog!!.dismiss()
                    }
                    parseCategories(data)
                }
            }

            override fun onError(e: String) {
                Log.e(logTag, "Network error: $e")
                runOnUiThread {
                    if (isShouldDismisssProgressDialog) {
                        if (progressDialog != null) progressDialog!!.dismiss()
                    }
                    val cached = CategoryCache.read(
                        this@SelectWifiActivity, fileName
                    )
                    if (cached == null) {
                        try {
                            InfoDialog(this@SelectWifiActivity).show()
                        } catch (e: Exception) {
                            Log.e("EXCEPTION", "onFailure: " + e.localizedMessage)
                        }
                    }
                }
            }
        })
    }

    // Parse categories
    private fun parseCategories(data: String) {
        // Only the first parsed category is used: its title becomes the selected category, and its
        // children become both the working and the full brand lists. For example, a payload with
        // two categories shows only the first one's brands. An empty list leaves AppState
        // unchanged and shows a toast. Any parse failure shows the info dialog instead.
        try {
            val typeToken: Type = WifiCategoryTypeToken().type
            val list: List<AllChild> = Gson().fromJson(data, typeToken)
            if (list.isNotEmpty()) {
                AppState.categoryList.clear()
                AppState.categoryList.addAll(list)

                AppState.selectedCategoryTitle = AppState.categoryList[0].getTitle()
                AppState.main_category_list_data = AppState.categoryList[0].getAllChilds()
                AppState.fullCategoryListData = AppState.categoryList[0].getAllChilds()

                brandAdapter?.setBrands(AppState.main_category_list_data)
                recyclerView?.visibility = View.VISIBLE

                Log.i(
                    "KEYYEYE_isSuccessful",
                    "Wifi categories loaded: " + list.size
                )
            } else {
                Toast.makeText(this, "No categories found.", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Log.e("CATCH", "Error parsing wifi categories: " + e.localizedMessage)
            try {
                InfoDialog(this).show()
            } catch (ex: Exception) {
                Log.e("EXCEPTION", "Dialog error: " + ex.localizedMessage)
            }
        }
    }


    /**
     * The cache key is per brand, so id 12 gives "remote_category_12". A cached copy is parsed at
     * once, which can open the next screen, and then refreshed with a null dialog. Without a
     * cache, the loading dialog is shown and passed on, and its being non-null later marks the
     * call as a first load.
     */
    private fun loadCategoryRemotes(id: Int, title: String) {
        val cacheKey = "remote_category_$id"
        val cached = CategoryCache.read(this, cacheKey)
        val loadingDialog = LoadingDialog(this, AnimRes.anim_wifi)
        loadingDialog.setCancelable(false)
        searchLayout?.visibility = View.VISIBLE
        if (cached != null) {
            parseRemoteData(cached, id, title)
            loadRemoteCategory(id, title, cacheKey, null)
        } else {
            loadingDialog.show()
            loadRemoteCategory(id, title, cacheKey, loadingDialog)
        }
    }

    private fun loadRemoteCategory(
        id: Int,
        title: String,
        cacheKey: String,
        loadingDialog: LoadingDialog?
    ) {

        // The request path uses %2F, the URL-encoded slash, so id 12 requests
        // "remotes%2Fcategory_12.json".
        CategoryCache.fetch("remotes%2Fcategory_$id.json", object : CategoryCache.Callback {
            override fun onSuccess(data: String) {
                // setReady(true) in both callbacks releases the click lock set by the brand click
                // listeners.
                setReady(true)
                if (loadingDialog != null) loadingDialog.dismiss()
                // An empty body on a first load shows the empty-data dialog. On a refresh it is
                // ignored, and since nothing is written, the cached copy stays as it was.
                if (data.length == 0) {
                    if (loadingDialog != null) showEmptyData(id, title)
                    return
                }
                CategoryCache.write(this@SelectWifiActivity, cacheKey, data)
                // On the refresh path the new data is only cached, since the cached copy has
                // already opened the next screen for this brand.
                if (loadingDialog != null) parseRemoteData(data, id, title)
            }

            // Search bar visibility is brought back in line with the brand list. Dialogs appear
            // only when no cached remote exists, so a failed refresh after a cached load stays
            // silent. Both substrings are checked because "connect timed out" does not contain
            // "timeout"; these messages get a retry dialog, and anything else gets the info
            // dialog.
            override fun onError(e: String) {
                setReady(true)
                if (loadingDialog != null) loadingDialog.dismiss()
                val searchLayout = searchLayout
                if (AppState.main_category_list_data.size > 0) {
                    searchLayout?.visibility = View.VISIBLE
                } else {
                    searchLayout?.visibility = View.GONE
                }

                Log.e(logTag, "Network error loading remote data: $e")
                val cached = CategoryCache.read(this@SelectWifiActivity, cacheKey)
                // Only show a dialog when nothing is cached and an instance exists
                if (cached == null && getInstance() != null) {
                    if (e.contains("connect timed out") || e.contains("timeout")) {
                        showRetryDialog(
                            id,
                            title, getString(StringResourceIds.time_out),
                            getString(StringResourceIds.connect_time_out), "timeout"
                        )
                    } else {
                        InfoDialog(this@SelectWifiActivity).show()
                    }
                }
            }
        })


    }

    /**
     * The remote_data string is read from the wrapper object. When it is absent or empty, the code
     * falls back to useDefaultData. Otherwise the string is passed through NDKHelper.gethelp and
     * parsed as a JSON array. AppState then receives the array, the raw string, the array length
     * and the wrapper's id, which optInt turns into 0 when missing.
     */
    private fun parseRemoteData(data: String, id: Int, title: String) {
        try {
            val rootJson = JSONObject(data)
            val remoteDataString = rootJson.optString("remote_data")

            // Check if remote_data is valid
            if (remoteDataString == null || remoteDataString.length == 0) {
                useDefaultData(id, title)
                return
            }

            // Parse the extracted string into JSONArray
            AppState.remoteDataArray = JSONArray(NDKHelper.gethelp(remoteDataString))
            AppState.remoteDataRaw = remoteDataString
            AppState.remoteDataCount = AppState.remoteDataArray.length()
            AppState.remoteId = rootJson.optInt("id")

            // Navigation is posted with runOnUiThread, so it runs on the main thread whichever
            // thread parsed the data.
            runOnUiThread { openNextScreen(remoteDataString, title, this) }
        } catch (e: Exception) {
            Log.e(logTag, "Error parsing remote data: " + e.message, e)
            handleJsonError(id, title, data, e)
        }
    }

    /**
     * The AppState remote fields are reset to an empty array, an empty raw string and a count of
     * 0, replacing anything a previous brand left there. Search bar visibility is then matched to
     * the brand list, and the info dialog is shown if the instance is set.
     */
    private fun useDefaultData(id: Int, title: String) {
        Log.w(logTag, "remoteData is empty or null, creating default JSON array.")

        try {
            AppState.remoteDataArray = JSONArray("[]")
            AppState.remoteDataRaw = ""
            AppState.remoteDataCount = 0
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(logTag, "Error creating default JSON array", e)
        }

        if (AppState.main_category_list_data.size > 0) {
            searchLayout?.visibility = View.VISIBLE
        } else {
            searchLayout?.visibility = View.GONE
        }
        if (instance != null) {
            // Show no data dialog for this specific case
            InfoDialog(this).show()
        }
    }

    /**
     * The id, title and full raw payload are logged, then search bar visibility is matched and the
     * info dialog shown. The AppState remote fields are left untouched.
     */
    private fun handleJsonError(id: Int, title: String, rawJson: String, e: Exception) {
        Log.e(logTag, "JSON parsing error for id: $id, title: $title", e)
        Log.e(logTag, "Raw JSON that failed: $rawJson")

        if (AppState.main_category_list_data.size > 0) {
            searchLayout?.visibility = View.VISIBLE
        } else {
            searchLayout?.visibility = View.GONE
        }
        if (instance != null) {
            // Show error dialog for this case
            InfoDialog(this).show()
        }
    }

    /**
     * Applies the same reset and dialog as useDefaultData; it is reached when a first-load fetch
     * returns an empty body.
     */
    private fun showEmptyData(id: Int, title: String) {
        Log.w(logTag, "Handling empty data for id: $id, title: $title")

        try {
            AppState.remoteDataArray = JSONArray("[]")
            AppState.remoteDataRaw = ""
            AppState.remoteDataCount = 0
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(logTag, "Error creating default JSON array", e)
        }

        if (AppState.main_category_list_data.size > 0) {
            searchLayout?.visibility = View.VISIBLE
        } else {
            searchLayout?.visibility = View.GONE
        }
        if (instance != null) {
            InfoDialog(this).show()
        }
    }

    /**
     * The dialog is built on the stored instance and skipped while the activity is finishing. It
     * is cancelable only for type "network"; the caller shown here passes "timeout", so back
     * presses and outside touches cannot dismiss it. Retry reruns loadCategoryRemotes with the
     * same id and title, which checks the cache and shows the loading dialog again.
     */
    private fun showRetryDialog(
        id: Int, title: String, header: String,
        message: String, type: String
    ) {
        if (instance != null && !this.isFinishing) {
            alertDialog = AlertDialog.Builder(instance!!).create()
            alertDialog!!.setTitle(header)
            alertDialog!!.setMessage(message)
            alertDialog!!.setCancelable(type == "network")
            alertDialog!!.setButton(
                AlertDialog.BUTTON_POSITIVE,
                getString(StringResourceIds.retry),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        dialog!!.dismiss()
                        loadCategoryRemotes(id, title)
                    }
                })
            alertDialog!!.show()
        }
    }

    private fun onBackClick(activity: SelectWifiActivity) {
        activity.handleBack()
    }

    /**
     * The soft keyboard is requested with SHOW_IMPLICIT, a hint the system may decline.
     */
    private fun onSearchClick(activity: SelectWifiActivity) {
        activity.getSearchInput()!!.setCursorVisible(true)
        val imm =
            activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(activity.getSearchInput(), InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Setting empty text fires the watcher, which refilters with "" and hides the clear button.
     */
    private fun onClearClick(activity: SelectWifiActivity) {
        activity.getSearchInput()!!.setText("")
    }


    // Getters
    fun getSearchInput(): EditText? {
        return searchInput
    }

    fun getClearButton(): ImageView? {
        return clearButton
    }

    fun getNoDataLayout(): LinearLayout? {
        return noDataLayout
    }

    fun getSearchLayout(): LinearLayout? {
        return searchLayout
    }

    /**
     * Besides the click listeners, this is the only writer of isClickEnabled shown here; passing
     * true accepts brand clicks again.
     */
    fun setReady(state: Boolean) {
        this.isClickEnabled = state
    }

    fun getAdapter(): BrandAdapter? {
        return brandAdapter
    }

    fun getNoDataText(): TextView? {
        return noDataText
    }

    fun getProgressDialog(): ProgressDialog? {
        return progressDialog
    }

    fun getRecyclerView(): RecyclerView? {
        return recyclerView
    }

    fun getRcvLayout(): RelativeLayout? {
        return rcvLayout
    }

    fun getLogTag(): String {
        return logTag
    }


    // Static instance management
    companion object {
        /**
         * Set in onCreate and read by the dialog helpers and openNextScreen. Those checks only
         * test it for null.
         */
        private var instance: SelectWifiActivity? = null

        fun getInstance(): SelectWifiActivity? {
            return instance
        }

        /**
         * AppState.isChangingRemote chooses between two outcomes. When it is set, the flag is
         * cleared, WifiRemoteFragment's index is reset to 0, the remote JSON, an empty key value
         * and the brand title are saved to prefs, and this activity finishes. Otherwise the next
         * activity is started with type "Wifi Device" and the brand title, and this activity stays
         * on the stack.
         */
        private fun openNextScreen(remoteData: String, title: String, activity: SelectWifiActivity) {
            if (AppState.isChangingRemote) {
                AppState.isChangingRemote = false
                WifiRemoteFragment.currentRemoteIndex = 0

                // Prefs receive the output of NDKHelper.gethelp, the same step parseRemoteData
                // applies before parsing, not the raw remote_data string.
                PrefKeys.saveString(
                    getInstance(), PrefKeys.wifiRemoteJson,
                    NDKHelper.gethelp(remoteData)
                )
                PrefKeys.saveString(getInstance(), PrefKeys.wifiKeyValue, "")
                PrefKeys.saveString(getInstance(), PrefKeys.wifiRemoteName, title)
                activity.finish()
            } else {
                val nextIntent: Intent
                // Remotelistactivity is opened when AppHelper.hasPackageManager returns false, and
                // RemoteLetsStartActivity when it returns true.
                if (!AppHelper.hasPackageManager(getInstance()!!)) {
                    nextIntent = Intent(getInstance(), Remotelistactivity::class.java)
                } else {
                    nextIntent =
                        Intent(getInstance(), RemoteLetsStartActivity::class.java)
                }
                nextIntent.putExtra("type", "Wifi Device")
                nextIntent.putExtra("remote_name", title)
                activity.startActivity(nextIntent)
            }
        }
    }

    /**
     * Requests the "banner_top" banner into the ad container; nothing is requested when the
     * container was not found.
     */
    private fun loadBannerAd() {
        if (adContainer != null) {
            BannerAdLoader.loadBanner(this, adContainer!!, "banner_top", false)
        }
    }

    /**
     * Either the isFromNotification or the isFromOfflineData extra sends the user home through
     * AppHelper.redirectToHome. Any other launch falls back to the base class back handling.
     */
    override fun handleBack() {
        if (intent.getBooleanExtra("isFromNotification", false)) {
            AppHelper.redirectToHome(this)
        } else if (intent.getBooleanExtra("isFromOfflineData", false)) {
            AppHelper.redirectToHome(this)
        } else {
            super.handleBack()
        }
    }
}
