/*
 * Shows a searchable list of fan brands and, when one is tapped, fetches that brand's remote
 * definition and sends the user on. The brand list comes from AppState.mainCategoryList, or, when
 * the screen is opened with isFromNotification, from categories.json through CategoryCache: the
 * cached copy is used first and then refreshed. A tap flows through loadRemoteData, then
 * loadRemoteCategory, then parseRemoteData, which fills AppState's remote fields and then either
 * finishes or starts the next screen. clickEnabled blocks further taps until a fetch callback
 * returns, and shownBrands must always be the list the adapter is showing so that click positions
 * resolve to the right brand. Every failure path ends in a RetryDialog that reruns the same load.
 */
package com.ixsavo.control.universal.forall.tv.core.remote.activity

import android.annotation.SuppressLint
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

import app.fenrivio.FanRemoteFragment
import app.brand.BrandAdapter
import dialogs.LoadingDialog
import app.dialogs.RetryDialog
import app.prefs.PrefKeys

import cache.CategoryCache
import locale.LocaleHelper
import util.AppHelper
import util.UiUtils
import state.AppState

import com.google.gson.Gson
import com.ixsavo.control.universal.forall.tv.AnimRes
import com.ixsavo.control.universal.forall.tv.ColorResources
import com.ixsavo.control.universal.forall.tv.DrawableIds
import com.ixsavo.control.universal.forall.tv.LayoutIds
import com.ixsavo.control.universal.forall.tv.StringResourceIds
import com.ixsavo.control.universal.forall.tv.ViewIds
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader
import com.ixsavo.control.universal.forall.tv.core.activity.Remotelistactivity
import com.ixsavo.control.universal.forall.tv.core.model.AllChild
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper

import org.json.JSONArray
import org.json.JSONObject

/**
 * Overrides navigateBack so that screens launched from a notification or from offline data return
 * to home instead of going back normally.
 */
class SelectFanActivity : BackBaseActivity() {

    private var listView: ListView? = null
    var brandAdapter: BrandAdapter? = null
    var searchEdit: EditText? = null
    var clearButton: ImageView? = null
    var loadingDialog: ProgressDialog? = null
    var errorDialog: AlertDialog? = null
    var tag = "SelectFanActivity"

    var noDataLayout: LinearLayout? = null

    var recyclerContainer: RelativeLayout? = null

    var noDataText: TextView? = null

    var searchLayout: LinearLayout? = null
    lateinit var lp: LoadingDialog


    private var moreBrandsLayout: LinearLayout? = null

    var brandRecycler: RecyclerView? = null
    /**
     * Starts as the same list object as AppState.mainCategoryList. It is replaced by the filtered
     * list on every text change and by the freshly parsed list in parseCategories, and both click
     * handlers index into it.
     */
    private var shownBrands = AppState.mainCategoryList
    private var adsFrame: FrameLayout? = null


    /**
     * Applies the saved language to the base context before handing it to super, so strings read
     * later in onCreate use that locale. The two non-null assertions throw if either the context
     * or the saved language code is null.
     */
    override fun attachBaseContext(newBase: Context?) {
        val languageCode = LocaleHelper.getSavedLanguage(newBase)
        AppHelper.changeLanguage(newBase!!, languageCode!!)
        super.attachBaseContext(newBase)
    }

    // Call this to enable click after API completes
    var clickEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        Log.e(tag, "onCreate:main_category_list_data-= > " + AppState.mainCategoryList)
        AppHelper.initFirebase(this)
        AppHelper.logOpenActivity("SelectFanActivity")
        AppHelper.logTvNewEvent("openSelectFanActivity")
        // Runs before setContentView. Returning here leaves every view field null and skips the
        // rest of onCreate, including setting instance.
        if (AppState.needsRestart()) {
            AppState.restart(this)
            return
        }
        setContentView(LayoutIds.activity_select_ac_new)
        UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(this, ColorResources.white))
        UiUtils.setLightStatusBar(this, true)
        findViewById<ImageView>(ViewIds.ivBrandBg).setImageResource(DrawableIds._ir_bg_new)

        recyclerContainer = findViewById<RelativeLayout>(ViewIds.rlRcv)
        noDataLayout = findViewById<LinearLayout>(ViewIds.llNoData)
        searchLayout = findViewById<LinearLayout>(ViewIds.ll_search)
        brandRecycler = findViewById<RecyclerView>(ViewIds.rcvBrand)
        adsFrame = findViewById<FrameLayout>(ViewIds.frAdsTv)

        // ✅ Load the BANNER ad
        loadBannerAd()
        // The adapter hands back a position, not a brand object. The position is only meaningful
        // against shownBrands.
        brandAdapter = BrandAdapter(this) { brand ->
            if (clickEnabled) {
                clickEnabled = false // disable further clicks immediately

                // brand is a position into shownBrands, which is the filtered list
                // when a search is active.
                val id = shownBrands[brand].id
                val title = shownBrands[brand].title
                loadRemoteData(id, title)
            }

        }
        // A grid with a span count of 1 lays the brands out as a single column.
        brandRecycler!!.layoutManager = GridLayoutManager(this, 1)
        brandRecycler!!.adapter = brandAdapter

        val id_back = findViewById<ImageView>(ViewIds.id_back)
        moreBrandsLayout = findViewById<LinearLayout>(ViewIds.get_more_ac_brands)

        // Several methods check instance != null before showing dialogs, so those checks pass from
        // this point on.
        instance = this

        // Hides the search bar when there are no brands to search.
        if (AppState.mainCategoryList.size > 0) {
            searchLayout!!.visibility = View.VISIBLE
        } else {
            searchLayout!!.visibility = View.GONE
        }

        val tvBrandName = findViewById<TextView>(ViewIds.header_select)
        tvBrandName.text = getString(StringResourceIds.select_fan_brand)
        id_back.setOnClickListener { navigateBack() }
        listView = findViewById(ViewIds.listviewACBrand)
        noDataText = findViewById<TextView>(ViewIds.nodata)


        searchEdit = findViewById<EditText>(ViewIds.ed_search)
        clearButton = findViewById<ImageView>(ViewIds.id_cross)
        searchEdit!!.setCursorVisible(false)


        // Without the notification flag, the brands are assumed to be loaded in AppState already,
        // and shownBrands already points to the same list. With the flag, loadFanCategories loads
        // them and later resets shownBrands.
        if (!intent.getBooleanExtra("isFromNotification", false)) {
            brandAdapter!!.setBrands(AppState.mainCategoryList) // Directly use mainCategoryList
        } else {
            loadFanCategories()
        }


        // The cursor stays hidden (see above) until the field is tapped. The tap then shows the
        // cursor and asks for the soft keyboard.
        searchEdit!!.setOnClickListener {
            searchEdit!!.setCursorVisible(true)
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT )
        }
        searchEdit!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The filtered list replaces shownBrands. After this, any click
                // position (brand or pos) indexes the filtered list, not the full one.
                shownBrands = brandAdapter!!.filterBrands(s.toString())

                // Comparing with "" while ignoring case is simply an emptiness test. The clear
                // button is shown only while there is text.
                if (searchEdit!!.getText().toString().equals("", ignoreCase = true)) {
                    clearButton!!.visibility = View.GONE
                } else {
                    clearButton!!.visibility = View.VISIBLE
                }

                // If a query matches no brand, shownBrands.size is 0, so the no-data views appear
                // and both the list container and the RecyclerView are hidden. The next non-empty
                // result reverses this.
                if (shownBrands.size == 0) {
                    noDataText?.visibility = View.VISIBLE
                    noDataLayout?.visibility = View.VISIBLE
                    recyclerContainer?.visibility = View.GONE

                    brandRecycler!!.visibility = View.GONE
                } else {
                    noDataText?.visibility = View.GONE
                    noDataLayout?.visibility = View.GONE
                    brandRecycler!!.visibility = View.VISIBLE
                    recyclerContainer?.visibility = View.VISIBLE

                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })


        // Setting the text to "" fires the TextWatcher above. That reruns the filter with an empty
        // query, hides the clear button and updates the no-data views.
        clearButton!!.setOnClickListener { searchEdit!!.setText("") }


        // Same flow as the adapter callback, with the same clickEnabled gate, for taps on the
        // older ListView.
        listView!!.setOnItemClickListener { adapter, v, pos, l ->
            if (clickEnabled) {
                clickEnabled = false // disable further clicks immediately

                // pos is read against the same list that the search filter replaces.
                val id = shownBrands[pos].id
                val title = shownBrands[pos].title
                loadRemoteData(id, title)
            }
        }

    }

    /**
     * Both launch flags lead to the same redirect. The notification flag is checked first, and
     * only when neither flag is set does the normal back behaviour run.
     */
    override fun navigateBack() {


        if (intent.getBooleanExtra("isFromNotification", false)) {
            AppHelper.redirectToHome(this)
        } else if (intent.getBooleanExtra("isFromOfflineData", false)) {
            AppHelper.redirectToHome(this)
        } else super.navigateBack()


    }

    /**
     * Holds the most recently created activity. getInstance exposes it, and the null checks in
     * this class read it.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: SelectFanActivity? = null

        fun getInstance(): SelectFanActivity? {
            return instance
        }
    }

    /**
     * For example, id 12 gives the key "remote_category_12". With a cached copy, the result is
     * parsed at once and then refreshed with a null dialog, so the refresh only saves the new data
     * and re-enables clicks. Without a cached copy, a loading dialog is shown and passed along, so
     * the network result is parsed when it arrives.
     */
    private fun loadRemoteData(id: Int, title: String) {
        // A retry starts by clearing any error dialog left over from the previous attempt.
        errorDialog?.let { if (it.isShowing) it.dismiss() }

        val cacheKey = "remote_category_$id"

        val cachedData = CategoryCache.read(this, cacheKey)
        // The search bar is shown on every attempt. The error paths hide it again when
        // mainCategoryList is empty.
        searchLayout?.visibility = View.VISIBLE

        if (cachedData != null) {

            parseRemoteData(cachedData, id, title)

            // 🔥 background refresh
            loadRemoteCategory(id, title, cacheKey, null)

        } else {

            // The loading dialog is created only while the activity is registered and not
            // finishing.
            if (instance != null && !isFinishing) {
                lp = LoadingDialog(
                    this,
                    AnimRes.anim_fan,
                    getString(StringResourceIds.loading_),
                    getString(StringResourceIds.it_will_take_a_few_second)
                )
                lp.show()
            }

            loadRemoteCategory(id, title, cacheKey, lp)
        }
    }


    /**
     * Parses the JSON response from the remote data API.
     */

    private fun parseRemoteData(rawJson: String, id: Int, title: String) {
        try {
            // ✅ Parse JSON directly

            val jsonObject = JSONObject(rawJson)
            val remoteData = jsonObject.optString("remote_data")

            if (remoteData.isNullOrEmpty()) {
                handleEmptyRemoteData(id, title)
                return
            }

            val decodedRemoteData = NDKHelper.gethelp(remoteData)
            if (decodedRemoteData.isNullOrEmpty()) {
                handleEmptyData(id, title)
                return
            }

            // remoteCount is taken from the array, so an array of 3 entries gives 3. remoteJson
            // keeps the raw remote_data string, not the gethelp result. optInt gives 0 when "id"
            // is missing.
            AppState.remoteArray = JSONArray(decodedRemoteData)
            AppState.remoteJson = remoteData
            AppState.remoteCount = AppState.remoteArray.length()
            AppState.remoteId = jsonObject.optInt("id")

            // With pendingSetup set, the flag is cleared, currentRemoteIndex is reset to 0, the
            // gethelp result and the title are stored in prefs with an empty key value, and the
            // activity finishes. Otherwise the next screen depends on AppHelper.hasPackageManager:
            // false opens Remotelistactivity and true opens RemoteLetsStartActivity, both with
            // type "Fan" and remote_name set to the title.
            runOnUiThread {
                if (AppState.pendingSetup) {
                    AppState.pendingSetup = false
                    FanRemoteFragment.currentRemoteIndex = 0
                    PrefKeys.setString(instance, PrefKeys.fanRemoteJson, NDKHelper.gethelp(remoteData))
                    PrefKeys.setString(instance, PrefKeys.fanKeyValue, "")
                    PrefKeys.setString(instance, PrefKeys.fanRemoteName, title )
                    finish()
                } else {
                    val intent = if (!AppHelper.hasPackageManager(instance!!)) {
                        Intent(instance, Remotelistactivity::class.java)
                    } else {
                        Intent(instance, RemoteLetsStartActivity::class.java)
                    }
                    intent.putExtra("type", "Fan")
                    intent.putExtra("remote_name", title)
                    startActivity(intent)
                }

            }

        } catch (e: Exception) {
            // Catches exceptions thrown before the UI-thread block is posted, such as a malformed
            // outer object or array text, and routes them to handleParseError.
            Log.e(tag, "JSON Parsing Error: ${e.message}", e)
            handleParseError(id, title, rawJson, e)
        }
    }

    /**
     * Fetches categories.json and, on success, saves it under cacheKey before parsing on the UI
     * thread. The ProgressDialog is dismissed only when showLoading is true, which means this load
     * was the one that opened it.
     */
    private fun loadCategories(cacheKey: String, showLoading: Boolean) {
        CategoryCache.load("categories.json", object : CategoryCache.Callback {
            override fun onSuccess(data: String) {
                CategoryCache.save(this@SelectFanActivity, cacheKey, data)
                runOnUiThread {
                    if (showLoading && loadingDialog != null && loadingDialog!!.isShowing && !isFinishing) {
                        loadingDialog!!.dismiss()
                    }
                    parseCategories(data)
                }
            }

            override fun onError(errorMessage: String) {
                Log.e("NETWORK_ERROR", errorMessage)
                runOnUiThread {
                    if (showLoading && loadingDialog != null && loadingDialog!!.isShowing && !isFinishing) {
                        loadingDialog!!.dismiss()
                    }

                    // An error alert appears only when nothing is cached. If a cached copy exists,
                    // the list was already filled from it and the failed refresh stays silent.
                    if (CategoryCache.read(this@SelectFanActivity, cacheKey) == null) {
                        try {
                            showErrorAlert(
                                getString(StringResourceIds.network_error),
                                getString(StringResourceIds.network_offline),
                                "network"
                            )
                        } catch (e: Exception) {
                            Log.e("EXCEPTION", "onFailure: " + e.localizedMessage)
                        }
                    }
                }
            }
        })
    }
    /**
     * Uses a cache-first approach, with "categories.json" as both the cache key and the file name.
     * With a cached copy, the list is parsed immediately and refreshed quietly. Without one, a
     * non-cancelable ProgressDialog blocks the screen until loadCategories answers.
     */
    private fun loadFanCategories() {
        val cachedData = CategoryCache.read(this, "categories.json")
        if (cachedData != null) {
            parseCategories(cachedData)
            loadCategories("categories.json", false)
        } else {
            if (instance != null && !isFinishing) {
                loadingDialog = ProgressDialog.show(this, "", getString(StringResourceIds.loading), true, false)
            }
            loadCategories("categories.json", true)
        }
    }

    /**
     * Parses the text into a list of AllChild using AllChildTypeToken. Only the first top-level
     * entry feeds the screen: a response with 2 entries fills allCategories with 2, but mainTitle,
     * mainCategoryList and subCategoryList all come from entry 0. An empty list shows a toast and
     * leaves AppState unchanged.
     */
    private fun parseCategories(data: String) {
        try {
            val gson = Gson()
            val type = AllChildTypeToken().type
            val parsedResponse = gson.fromJson<MutableList<AllChild>>(data, type)

            if (parsedResponse.isNotEmpty()) {
                AppState.allCategories.clear()
                AppState.allCategories.addAll(parsedResponse)
                AppState.mainTitle = AppState.allCategories[0].title
                AppState.mainCategoryList = AppState.allCategories[0].allChilds
                AppState.subCategoryList = AppState.allCategories[0].allChilds

                brandAdapter?.setBrands(AppState.mainCategoryList)
                // Resetting shownBrands keeps click positions aligned with the list just handed to
                // the adapter. Otherwise an older filtered list would be indexed.
                shownBrands = AppState.mainCategoryList
                brandRecycler?.visibility = View.VISIBLE
                Log.i("KEYYEYE_isSuccessful", "Fan categories loaded: ${parsedResponse.size}")
            } else {
                Toast.makeText(this, "JSON is empty or failed to parse.", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Log.e("CATCH", "Error parsing fan categories: ${e.localizedMessage}")
            try {
                showErrorAlert(
                    getString(StringResourceIds.network_error),
                    getString(StringResourceIds.network_offline),
                    "network"
                )
            } catch (ex: Exception) {
                Log.e("EXCEPTION", "onFailure: " + ex.localizedMessage)
            }
        }
    }





    /**
     * For example, id 12 requests "remotes%2Fcategory_12.json", with the slash URL-encoded. A
     * non-null dialog marks a foreground load whose result is parsed or reported as empty. A null
     * dialog marks a background refresh that only saves the data. Both callbacks re-enable clicks.
     */
    private fun loadRemoteCategory(id: Int, title: String, cacheKey: String, dialog: LoadingDialog?) {

        val fileName = "remotes%2Fcategory_" + id + ".json"
        CategoryCache.load(fileName, object : CategoryCache.Callback {
            override fun onSuccess(data: String) {
                clickEnabled = true

                if (dialog != null) {
                    dialog.dismiss()
                }

                // An empty body is never saved, so an older cached copy under cacheKey stays.
                // During a background refresh an empty body is ignored without any message.
                if (data.isEmpty()) {
                    if (dialog != null) {
                        handleEmptyData(id, title)
                    }
                    return
                }

                CategoryCache.save(this@SelectFanActivity, cacheKey, data)
                if (dialog != null) {
                    parseRemoteData(data, id, title)
                }
            }

            override fun onError(errorMessage: String) {
                clickEnabled = true
                if (dialog != null) {
                    dialog.dismiss()
                }
                if (AppState.mainCategoryList.size > 0) {
                    searchLayout?.visibility = View.VISIBLE
                } else {
                    searchLayout?.visibility = View.GONE
                }
                errorDialog?.let { if (it.isShowing) it.dismiss() }

                Log.e(tag, "Network error: $errorMessage")

                // As with categories, no dialog appears when a cached copy exists, so a failed
                // background refresh after a cached open stays silent. Messages containing
                // "connect timed out" or "timeout" get the timeout texts, and any other failure
                // gets the network texts as long as getInstance() is non-null.
                if (CategoryCache.read(this@SelectFanActivity, cacheKey) == null) {
                    if (errorMessage.contains("connect timed out") || errorMessage.contains("timeout")) {
                        showNetworkErrorDialog(
                            id, title,
                            getString(StringResourceIds.time_out),
                            getString(StringResourceIds.connect_time_out),
                            "timeout"
                        )
                    } else if (getInstance() != null) {
                        showNetworkErrorDialog(
                            id, title,
                            getString(StringResourceIds.network_error),
                            getString(StringResourceIds.network_offline),
                            "network"
                        )
                    }
                }
            }
        })
    }

    /**
     * Resets the shared remote state to an empty array, an empty string and a count of 0, leaving
     * remoteId unchanged. It then offers a retry for the same id and title. Apart from its log
     * message, it matches handleEmptyRemoteData.
     */
    private fun handleEmptyData(id: Int, title: String) {
        Log.w(tag, "Handling empty data for id: $id, title: $title")

        // Set default values and create an empty JSON array.
        try {
            AppState.remoteArray = JSONArray("[]")
            AppState.remoteJson = ""
            AppState.remoteCount = 0
        } catch (e: Exception) {
            Log.e(tag, "Error creating default JSON array", e)
        }

        // Make UI changes.
        if (AppState.mainCategoryList.size > 0) {
            searchLayout?.visibility = View.VISIBLE
        } else {
            searchLayout?.visibility = View.GONE
        }

        // Show error dialog if the instance is valid.
        if (instance != null) {
            showNetworkErrorDialog(
                id,
                title,
                getString(StringResourceIds.network_error),
                getString(StringResourceIds.network_offline),
                "network"
            )
        }
    }

    /**
     * Handles cases where the remote_data from the API is null or empty.
     */
    private fun handleEmptyRemoteData(id: Int, title: String) {
        Log.w(tag, "remoteData is empty or null, creating default JSON array.")

        // Set default values for a safe fallback state.
        try {
            AppState.remoteArray = JSONArray("[]")
            AppState.remoteJson = ""
            AppState.remoteCount = 0
        } catch (e: Exception) {
            Log.e(tag, "Error creating default JSON array", e)
        }

        // Make UI changes.
        if (AppState.mainCategoryList.size > 0) {
            searchLayout?.visibility = View.VISIBLE
        } else {
            searchLayout?.visibility = View.GONE
        }

        // Show error dialog if the instance is valid.
        if (instance != null) {
            showNetworkErrorDialog(
                id,
                title,
                getString(StringResourceIds.network_error),
                getString(StringResourceIds.network_offline),
                "network"
            )
        }
    }

    /**
     * Unlike the two empty-data handlers, this one leaves AppState's remote fields as they are. It
     * logs the whole raw text that failed to parse.
     */
    private fun handleParseError(id: Int, title: String, rawJson: String, e: Exception) {
        Log.e(tag, "JSON parsing error for id: $id, title: $title", e)
        Log.e(tag, "Raw JSON that failed: $rawJson")

        // Make UI changes.
        if (AppState.mainCategoryList.size > 0) {
            searchLayout?.visibility = View.VISIBLE
        } else {
            searchLayout?.visibility = View.GONE
        }

        // Show a generic error dialog if the instance is valid.
        if (instance != null) {
            showNetworkErrorDialog(
                id,
                title,
                getString(StringResourceIds.network_error),
                getString(StringResourceIds.network_offline),
                "network"
            )
        }
    }

    /**
     * retryMsg becomes the title and okMsg the message of errorDialog, which can be cancelled only
     * when errorType is "network". The RetryDialog reruns loadRemoteData with the same id and
     * title, which goes back through the cache check.
     */
    private fun showNetworkErrorDialog(
        id: Int,
        title: String,
        retryMsg: String,
        okMsg: String,
        errorType: String
    ) {
        if (instance != null && !isFinishing) {
            errorDialog = AlertDialog.Builder(instance!!).create()
            errorDialog!!.setTitle(retryMsg)
            errorDialog!!.setMessage(okMsg)
            errorDialog!!.setCancelable(errorType == "network")

            errorDialog!!.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringResourceIds.retry)) { dialog, _ ->
                dialog.dismiss()
                loadRemoteData(id, title)
            }
            RetryDialog(this) {
                loadRemoteData(id, title)
            }.show()
        }
    }

    /**
     * Builds the alert in the same way as showNetworkErrorDialog, but its retry actions rerun
     * loadFanCategories, which checks the categories cache again before fetching.
     */
    private fun showErrorAlert(retryMsg: String, okMsg: String, errorType: String) {
        val alert = AlertDialog.Builder(this).create()
        alert.setTitle(retryMsg)
        alert.setMessage(okMsg)
        alert.setCancelable(errorType == "network")

        alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringResourceIds.retry)) { dialog, _ ->
            dialog.dismiss()
            loadFanCategories()
        }
        RetryDialog(this) {
            loadFanCategories()
        }.show()
    }
    /**
     * Does nothing when the frAdsTv frame is not in the layout. Otherwise it asks BannerAdLoader
     * for the "banner_top" placement in that frame.
     */
    private fun loadBannerAd() {
        adsFrame?.let { container ->
            BannerAdLoader.loadBanner(
                this,
                container,
                "banner_top",
                false
            )
        }
    }


}
