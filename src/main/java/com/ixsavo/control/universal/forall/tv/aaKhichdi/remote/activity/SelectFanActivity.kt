/*
 * Shows a searchable list of fan brands and, when one is tapped, fetches that brand's remote
 * definitions and opens the next screen. The brand list comes straight from
 * AppState.main_category_list_data, or, when the activity is opened with isFromNotification, from
 * categories.json loaded through CategoryCache, which also refills AppState. shownBrands always
 * points at the list the adapter currently shows, so taps from the recycler and from the list view
 * index the right brand. The clickable flag lets only one brand request run at a time. A
 * successful load writes the parsed remotes into AppState and then either saves them to prefs and
 * finishes, or starts Remotelistactivity or RemoteLetsStartActivity; failed loads show a retry
 * dialog that runs the same request again.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity

import adparam.BannerAdParam

import android.app.ProgressDialog
import android.content.Context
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

import com.ads.admob.helper.banner.BannerAdHelper
import com.google.gson.Gson
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.AddTicketActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.Remotelistactivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.model.AllChild
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper
import util.StatusBarHelper

import org.json.JSONArray
import org.json.JSONObject

import app.util.AppState
import util.SafeClickListener

import com.ixsavo.control.universal.forall.tv.R.raw as AnimRes2
import com.ixsavo.control.universal.forall.tv.R.color as ColorRes
import com.ixsavo.control.universal.forall.tv.R.drawable as DrawableRes
import com.ixsavo.control.universal.forall.tv.R.id as IdRes
import com.ixsavo.control.universal.forall.tv.R.layout as LayoutRes
import com.ixsavo.control.universal.forall.tv.R.string as StringRes

import app.dialogs.ActionDialog
import app.dialogs.LoadingDialog
import app.dialogs.RetryDialog

import app.prefs.PrefsHelper

import billing.AdFactory
import billing.AdUtils

import config.AdConfig

import app.brand.BrandAdapter

import app.fenrivio.FanRemoteFragment

import locale.LocaleHelper

import app.git.CategoryCache

/**
 * View references sit in nullable fields that onCreate fills; the public getters hand them to the
 * listeners, and the companion keeps the last created instance for current().
 */
class SelectFanActivity : AppCompatActivity() {
    private var noDataLayout: LinearLayout? = null
    private var getMoreBrandsLayout: LinearLayout? = null
    private var searchLayout: LinearLayout? = null
    private var brandAdapter: BrandAdapter? = null
    private var brandRecycler: RecyclerView? = null
    private var searchEdit: EditText? = null
    private var searchClearImage: ImageView? = null
    private var brandListView: ListView? = null
    private var noDataText: TextView? = null
    private var alertDialog: AlertDialog? = null
    private var recyclerContainer: RelativeLayout? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Begins as the shared list itself; onCreate, loadCategories and the search watcher reassign
     * it whenever the adapter gets new data. Both tap handlers index it by position, so it must
     * stay in step with the adapter, or a tap resolves to a different brand or goes out of range.
     */
    private var shownBrands = AppState.main_category_list_data

    private var adContainer: FrameLayout? = null
    /**
     * Built on first access, which happens only in setupAdBanner once AdUtils.canShowAds() is
     * true; AdConfig's enabled flag is read at that moment, not when the activity is created.
     */
    private val bannerAdHelperLazy: BannerAdHelper? by lazy {
        AdFactory.createBannerAdHelper(
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", "banner_top", this, AdConfig.getInstance().isAdEnabled(), false,
            lifecycleOwner = this,
            onAdLoaded = {},
            onAdFailed = {},
        )
    }
    private var logTag = "SelectFanActivity"
    lateinit var loadingDialog: LoadingDialog

    private fun getBannerAdHelper(): BannerAdHelper? = bannerAdHelperLazy

    fun getRecyclerContainer() =
        recyclerContainer

    fun getProgressDialog() =
        progressDialog

    /**
     * Either launch extra sends back to AppUtils.goHome instead of popping to the previous
     * activity; without them, normal back handling applies.
     */
    override fun onBackPressed() {
        if (intent.getBooleanExtra("isFromNotification", false))
            AppUtils.goHome(this)
        else if (intent.getBooleanExtra("isFromOfflineData", false))
            AppUtils.goHome(this)
        else
            super.onBackPressed()
    }
    /**
     * Cleared by a tap handler before a brand request starts, and set back to true at the start of
     * both loadBrandRemotes callbacks. If neither callback runs, taps stay disabled.
     */
    private var clickable = true


    fun getNoDataText() =
        noDataText

    fun getSearchEdit() =
        searchEdit

    fun getSearchClearImage() =
        searchClearImage


    fun getNoDataLayout() =
        noDataLayout

    fun getBrandRecycler() =
        brandRecycler

    fun getBrandAdapter() =
        brandAdapter

    fun getAlertDialog() =
        alertDialog

    fun getSearchLayout() =
        searchLayout

    fun getLogTag() =
        logTag

    /**
     * Called from the CategoryCache callbacks to allow the next brand tap.
     */
    fun setClickable(clickable: Boolean) {
        this.clickable = clickable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        Log.e(logTag, "onCreate:main_category_list_data-= > " + AppState.main_category_list_data)


        // If the app state has no key, the app is restarted and onCreate returns before
        // setContentView, so no view field is assigned and every getter returns null.
        AppUtils.init(this@SelectFanActivity)
        AppUtils.logScreen("SelectFanActivity")
        AppUtils.logEvent("openSelectFanActivity")
        if(AppState.isKeyEmpty()) {
            AppState.restartApp(this@SelectFanActivity)
            return
        }
        setContentView(LayoutRes.activity_select_ac_new)
        StatusBarHelper.setColor(this@SelectFanActivity, ContextCompat.getColor(this@SelectFanActivity, ColorRes.white))
        StatusBarHelper.setLightStatus(this@SelectFanActivity, true)
        val ivBrandBg = findViewById<ImageView>(IdRes.ivBrandBg)
        ivBrandBg.setImageResource(DrawableRes._ir_bg_new)
        recyclerContainer = findViewById(IdRes.rlRcv)
        noDataLayout = findViewById<LinearLayout>(IdRes.llNoData)
        searchLayout = findViewById<LinearLayout>(IdRes.ll_search)
        brandRecycler = findViewById(IdRes.rcvBrand)
        adContainer = findViewById(IdRes.frAdsTv)
        // Must come after adContainer is looked up, because the banner is attached to that
        // container.
        setupAdBanner()
        // Positions index shownBrands, which the search watcher replaces with the filtered list,
        // so a tap resolves against what is currently shown.
        brandAdapter = BrandAdapter(this@SelectFanActivity) { position ->
            if (clickable) {
                // Clearing the flag before the request means a fast second tap is ignored until
                // the callback calls setClickable(true).
                clickable = false
                val brand_id = shownBrands[position].id.toInt()
                val title = shownBrands[position].title
                loadBrandRemotes(brand_id,title)
            }

        }
        // A grid with a span count of 1 lays out a single column, like a plain list.
        brandRecycler!!.layoutManager = GridLayoutManager(this@SelectFanActivity, 1)
        brandRecycler!!.adapter = brandAdapter

        val header_back = findViewById<ImageView>(IdRes.id_back)
        getMoreBrandsLayout = findViewById<LinearLayout>(IdRes.get_more_ac_brands)
        // Must be set before loadCategories at the end of onCreate, because loadCategories,
        // loadBrandRemotes and showRetryDialog only show dialogs when instance is non-null.
        instance = this@SelectFanActivity

        // Devices where AppUtils.hasTalvoLin is true open AddTicketActivity with show_in_app set
        // to false; on other devices an ActionDialog shows the not-supported message.
        findViewById<ImageView>(IdRes.id_more).setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View) {
                val activity = instance!!
                if (AppUtils.hasTalvoLin(activity)
                ) {
                    startActivity(
                        Intent(
                            activity, AddTicketActivity::class.java
                        ).putExtra("show_in_app", false)
                    )

                } else {

                    val activity = instance!!

                    val alertDialog = AlertDialog.Builder(activity).create()
                    alertDialog.setTitle(this@SelectFanActivity.getString(StringRes.device_not_supported))
                    alertDialog.setMessage(this@SelectFanActivity.getString(StringRes.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote))
                    alertDialog.setButton(
                        AlertDialog.BUTTON_POSITIVE,
                        this@SelectFanActivity.getString(StringRes.ok_)
                    ) { dialog, which -> dialog.dismiss() }
                    ActionDialog(
                        this@SelectFanActivity,
                        this@SelectFanActivity.getString(StringRes.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote)
                    ) {
                    }
                        .show()
                }
            }
        })



        // The search bar is shown only if the shared list already has brands when the activity is
        // created; loadCategories does not recompute this visibility later.
        if (AppState.main_category_list_data.size > 0) {
            searchLayout!!.visibility = View.VISIBLE
        } else {
            searchLayout!!.visibility = View.GONE
        }
        findViewById<TextView>(IdRes.header_select).setText(
            this@SelectFanActivity.getString(StringRes.select_fan_brand)
        )
        header_back.setOnClickListener { view: View? -> this@SelectFanActivity.onBackPressed() }
        brandListView = findViewById<ListView>(IdRes.listviewACBrand)
        noDataText = findViewById<TextView>(IdRes.nodata)
        searchEdit = findViewById<EditText>(IdRes.ed_search)
        searchClearImage = findViewById<ImageView>(IdRes.id_cross)
        // The cursor stays hidden until the field is tapped; the click listener below then shows
        // it and asks for the soft keyboard.
        searchEdit!!.isCursorVisible = false

        // Outside the notification path the adapter gets the list that is already in AppState; in
        // the notification path the list stays empty until loadCategories fills it.
        if (!intent.getBooleanExtra("isFromNotification", false)) {
            shownBrands = AppState.main_category_list_data
            brandAdapter!!.setData(AppState.main_category_list_data)
        } else {
            loadCategories()
        }
        searchEdit!!.setOnClickListener {
            searchEdit!!.setCursorVisible(true)
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT)
        }

        searchEdit!!.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // The adapter's filter result becomes shownBrands, then the no-data views and the
            // recycler are swapped by its size. For example, a query that matches nothing returns
            // a list of size 0, so the no-data text and layout appear and the recycler and its
            // container are hidden.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Filtering updates only this screen's list; the shared list keeps every brand.
                shownBrands = brandAdapter!!.filter(s.toString())

                // Comparing with the empty string while ignoring case is just an emptiness test;
                // the cross icon shows only while there is text.
                if (searchEdit!!.text.toString().equals("", ignoreCase = true)) {
                    searchClearImage!!.visibility = View.GONE
                } else {
                    searchClearImage!!.visibility = View.VISIBLE
                }

                if (shownBrands.size == 0) {
                    getNoDataText()?.visibility = View.VISIBLE
                    getNoDataLayout()?.visibility = View.VISIBLE
                    getRecyclerContainer()?.visibility = View.GONE
                    getBrandRecycler()!!.visibility = View.GONE
                } else {
                    getNoDataText()?.visibility = View.GONE
                    getNoDataLayout()?.visibility = View.GONE
                    getBrandRecycler()!!.visibility = View.VISIBLE
                    getRecyclerContainer()?.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Setting the text to empty fires onTextChanged, which filters again with an empty query
        // and hides the cross.
        searchClearImage!!.setOnClickListener { searchEdit!!.setText("") }
        // Does the same as the recycler tap handler, reading the brand from shownBrands at the
        // tapped index.
        brandListView!!.setOnItemClickListener { adapterView, view, i, l ->
            if (clickable) {
                clickable = false
                val brand_id = shownBrands[i].id.toInt()
                val title = shownBrands[i].title
                loadBrandRemotes(brand_id,title)
            }
        }

    }

    /**
     * Shows a blocking progress dialog only while the activity is live, then asks CategoryCache
     * for categories.json. On success the first category's children become the brand list; an
     * empty result only shows a toast, while a parse error or a load error shows a RetryDialog
     * that calls this method again.
     */
    private fun loadCategories() {
        if (instance != null && !isFinishing) {
            progressDialog = ProgressDialog.show(this@SelectFanActivity, "", getString(StringRes.loading), true, false)
        }
        CategoryCache.load("categories.json", object : CategoryCache.Callback {
            override fun onSuccess(data: String) {
                runOnUiThread {

                    if (progressDialog != null && progressDialog!!.isShowing && !isFinishing) {
                        progressDialog!!.dismiss()
                    }
                }
                try {

                    // Malformed JSON throws here and falls to the catch below, which shows the
                    // error dialog instead of updating the list.
                    val response: List<AllChild> = Gson().fromJson(data, FanChildTypeToken().type)

                    if (response.isNotEmpty()) {
                        Log.i("KEYYEYE_isSuccessful","equalsIgnoreCase")
                        // Clear before addAll replaces the categories rather than appending, so
                        // repeated loads do not duplicate them. Index 0 is safe because the
                        // response was checked as non-empty.
                        AppState.mainCategories.clear()
                        AppState.mainCategories.addAll(response)
                        AppState.categoryTitle = AppState.mainCategories[0].title
                        AppState.main_category_list_data = AppState.mainCategories[0].allChilds
                        // Reassigned to the same list that the adapter receives just below, so tap
                        // positions keep matching the rows on screen.
                        shownBrands = AppState.main_category_list_data
                        AppState.subCategories = AppState.mainCategories[0].allChilds


                        brandAdapter?.setData(AppState.main_category_list_data)
                        brandRecycler?.visibility = View.VISIBLE
                        Log.i("KEYYEYE_isSuccessful",response.size.toString())

                    } else {
                        // An empty category list gives only a toast, with no retry dialog; the
                        // progress dialog was already dismissed above.
                        runOnUiThread {
                            Toast.makeText(this@SelectFanActivity, "JSON is empty or failed to parse from network.", Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (e: Exception) {
                    Log.e("CATCH", "Error processing network JSON: " + e.localizedMessage)
                    runOnUiThread {
                        try {
                            val error = getString(StringRes.network_error)
                            val msgs = getString(StringRes.network_offline)
                            showErrorDialog(
                                error,
                                msgs,
                                "network"
                            )
                        } catch (e1: Exception) {
                            Log.e("EXCEPTION", "onFailure: " + e1.localizedMessage)
                        }
                    }
                }
            }

            // The progress dialog is closed before the error dialog opens, and the retry action
            // calls loadCategories again.
            override fun onError(errorMessage: String) {
                runOnUiThread {

                    if (progressDialog != null && progressDialog!!.isShowing && !isFinishing) {
                        progressDialog!!.dismiss()
                    }

                    try {
                        val error = getString(StringRes.network_error)
                        val msgs = getString(StringRes.network_offline)
                        showErrorDialog(error, msgs, "network")
                    } catch (e: Exception) {
                        Log.e("EXCEPTION", "onFailure: " + e.localizedMessage)
                    }
                    Log.e("NETWORK_ERROR", errorMessage)
                }
            }
        })
    }

    /**
     * Shows a LoadingDialog, closes any retry alert that is still open, and asks CategoryCache for
     * this brand's file. The path has an encoded slash: brand_id 12 gives
     * "remotes%2Fcategory_12.json".
     */
    private fun loadBrandRemotes(brand_id: Int, title: String) {
        if (instance != null && !isFinishing) {
            loadingDialog =
                LoadingDialog(
                    this@SelectFanActivity, AnimRes2.anim_fan,
                    getString(StringRes.loading_),
                    getString(StringRes.it_will_take_a_few_second)
                )
            loadingDialog.show()
        }

        // A retry from an earlier failure calls this method again, so any alert left from that
        // failure is closed before the new request.
        if (alertDialog != null) {
            if (alertDialog!!.isShowing) {
                alertDialog!!.dismiss()
            }
        }
        // Kept visible while the request runs; each failure handler then sets it again from
        // whether the shared brand list is empty.
        searchLayout?.visibility = View.VISIBLE
        val enc_data = "remotes%2Fcategory_$brand_id.json"

        CategoryCache.load(enc_data,object : CategoryCache.Callback {
            override fun onSuccess(data: String) {
                setClickable(true)
                // loadingDialog is only assigned when the activity was not finishing at request
                // time, so it is dismissed only once assigned.
                if (::loadingDialog.isInitialized) loadingDialog.dismiss()
                Log.d(logTag, "Raw data received: $data")
                // An empty body is handled like missing data: the AppState remote fields are reset
                // and a retry dialog is offered.
                if (data.isNotEmpty()) {
                    try {
                        val jsonResponse = JSONObject(data)
                        // optString returns an empty string when the key is missing, so a response
                        // without remote_data goes to handleEmptyRemoteData.
                        val remoteDataBase64 = jsonResponse.optString("remote_data")
                        if (remoteDataBase64.isNullOrEmpty()) {
                            Log.w(logTag, "remoteData is empty or null.")
                            handleEmptyRemoteData(brand_id, title)
                            return
                        } else {
                            try {
                                val bytes = Base64.decode(remoteDataBase64, Base64.DEFAULT)
                                val decodedString = String(bytes, Charsets.UTF_8)
                                Log.d(logTag, "Java decoded: $decodedString")
                            } catch (base64Ex: IllegalArgumentException) {
                                Log.e(logTag, "Error decoding base64 in Java: ${base64Ex.message}")
                            }
                            var remoteJsonArrayString =
                                NDKHelper.gethelp(remoteDataBase64) // Use the original base64 data
                            // An empty or null result from gethelp is handled as empty data and
                            // ends this callback before AppState is changed.
                            if (remoteJsonArrayString.isNullOrEmpty()) {
                                Log.w(logTag, "Decoded data is null or empty (after gethelp).")
                                handleEmptyData(brand_id, title)
                                return
                            }
                            // JSONArray throws if the text is not a JSON array; the outer catch
                            // then calls handleJsonParseError, which offers a retry.
                            var remoteJsonArray = JSONArray(remoteJsonArrayString)
                            // A success updates four shared fields together: the array, the raw
                            // remote_data string, the count (an array of 3 remotes gives
                            // remoteCount 3), and the id, which optInt sets to 0 when the key is
                            // missing.
                            AppState.remoteJsonArray = remoteJsonArray
                            AppState.remoteJsonData = remoteDataBase64
                            AppState.remoteCount = AppState.remoteJsonArray.length()
                            AppState.remoteId = jsonResponse.optInt("id")
                        }

                    } catch (e: Exception) {
                        Log.e(logTag, "JSON Parsing Error (object format): ${e.message}", e)
                        handleJsonParseError(brand_id, title, data, e)
                        return
                    }
                } else {
                    Log.w(logTag, "Received empty or null data from the server.")
                    handleEmptyData(brand_id, title)
                    return
                }

                // finishOnLoad is a one-shot flag, cleared before use. In this path the remote is
                // saved to prefs with an empty extra and the brand title, FanRemoteFragment starts
                // again at index 0, and no new screen opens.
                if (AppState.finishOnLoad) {
                    AppState.finishOnLoad = false
                    this@SelectFanActivity.finish()
                    FanRemoteFragment.currentRemoteIndex = 0
                    // This stores gethelp applied to the remote_data field that was parsed
                    // above.
                    PrefsHelper.save(
                        SelectFanActivity.current(),
                        PrefsHelper.KEY_REMOTE_JSON,
                        NDKHelper.gethelp(AppState.remoteJsonData)
                    )
                    PrefsHelper.save(SelectFanActivity.current(), PrefsHelper.KEY_REMOTE_EXTRA, "")
                    PrefsHelper.save(SelectFanActivity.current(), PrefsHelper.KEY_REMOTE_NAME, title)
                    this@SelectFanActivity.finish()
                } else {
                    // When hasTalvoLin is false the next screen is Remotelistactivity; otherwise
                    // it is RemoteLetsStartActivity. Both get type "Fan" and the brand title.
                    if (!AppUtils.hasTalvoLin(SelectFanActivity.current()!!)
                    ) {
                        val i = Intent(SelectFanActivity.current(), Remotelistactivity::class.java)
                        i.putExtra("type", "Fan")
                        i.putExtra("remote_name", title)
                        startActivity(i)

                        @Suppress("DEPRECATION")
                        this@SelectFanActivity.overridePendingTransition(
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                        )

                    } else {
                        val i = Intent(SelectFanActivity.current(), RemoteLetsStartActivity::class.java)
                        i.putExtra("type", "Fan")
                        i.putExtra("remote_name", title)
                        startActivity(i)

                        @Suppress("DEPRECATION")
                        this@SelectFanActivity.overridePendingTransition(
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                        )
                    }
                }


            }

            // Turns taps and the search bar back on, closes the loading and alert dialogs, then
            // picks the retry text by searching the message. "connect timed out" does not contain
            // "timeout", so both checks are needed to catch both wordings; any other message gets
            // the network text.
            override fun onError(errorMessage: String) {
                setClickable(true)
                if (::loadingDialog.isInitialized) loadingDialog.dismiss()
                if (AppState.main_category_list_data.size > 0) {
                    getSearchLayout()?.visibility = View.VISIBLE
                } else {
                    getSearchLayout()?.visibility = View.GONE
                }

                if (alertDialog != null && alertDialog!!.isShowing) {
                    alertDialog!!.dismiss()
                }
                Log.e(logTag, "Network Error: $errorMessage")
                if (errorMessage.contains("connect timed out") || errorMessage.contains("timeout")) {
                    showRetryDialog(
                        brand_id, title,
                        getString(StringRes.time_out),
                        getString(StringRes.connect_time_out),
                        "timeout"
                    )
                } else {
                    if (SelectFanActivity.current() != null) {
                        showRetryDialog(
                            brand_id, title,
                            getString(StringRes.network_error),
                            getString(StringRes.network_offline),
                            "network"
                        )
                    }
                }
            }
        })

    }


    /**
     * Resets the AppState remote fields to an empty array, an empty string and zero, so the
     * previously loaded brand's remotes are no longer held there, then offers a retry for the same
     * brand.
     */
    private fun handleEmptyData(brand_id: Int, title: String) {
        Log.w(logTag, "Handling empty data for id: $brand_id, title: $title")
        try {
            AppState.remoteJsonArray = JSONArray("[]")
            AppState.remoteJsonData = ""
            AppState.remoteCount = 0
        } catch (jsonEx: Exception) {
            Log.e(logTag, "Error creating default JSON array", jsonEx)
        }


        if (AppState.main_category_list_data.isNotEmpty()) searchLayout?.visibility = View.VISIBLE else searchLayout?.visibility = View.GONE

        if (instance != null) {
            val error = getString(StringRes.network_error)
            val msgs = getString(StringRes.network_offline)
            showRetryDialog(brand_id, title, error, msgs, "network")
        }
    }

    /**
     * Same reset and retry as handleEmptyData; only the log message differs.
     */
    private fun handleEmptyRemoteData(brand_id: Int, title: String) {
        Log.w(logTag, "remoteData is empty or null, creating default JSON array.")
        try {
            AppState.remoteJsonArray = JSONArray("[]")
            AppState.remoteJsonData = ""
            AppState.remoteCount = 0
        } catch (jsonEx: Exception) {
            Log.e(logTag, "Error creating default JSON array", jsonEx)
        }

        if (AppState.main_category_list_data.isNotEmpty()) searchLayout?.visibility = View.VISIBLE else searchLayout?.visibility = View.GONE

        if (instance != null) {
            val error = getString(StringRes.network_error)
            val msgs = getString(StringRes.network_offline)
            showRetryDialog(brand_id, title, error, msgs, "network")
        }
    }

    companion object {
        /**
         * Set in onCreate and read through current() and the null checks in the loading and dialog
         * methods.
         */
        private var instance: SelectFanActivity? = null

        fun current(): SelectFanActivity? {
            return instance
        }

    }

    /**
     * Unlike the two empty-data handlers, this one leaves the AppState remote fields unchanged; it
     * logs the raw response and offers a retry for the same brand.
     */
    private fun handleJsonParseError(id: Int, title: String, data: String, e: Exception) {
        Log.e(logTag, "JSON parsing error for id: $id, title: $title", e)
        Log.e(logTag, "Raw JSON that failed: $data")


        if (AppState.main_category_list_data.isNotEmpty()) searchLayout?.visibility = View.VISIBLE else searchLayout?.visibility = View.GONE

        if (instance != null) {
            val error = getString(StringRes.network_error)
            val msgs = getString(StringRes.network_offline)
            showRetryDialog(id, title, error, msgs, "network")
        }
    }

    /**
     * The dialog the user sees is the RetryDialog, whose action reloads the categories.
     */
    private fun showErrorDialog(title: String, message: String, type: String) {

        val alert = AlertDialog.Builder(this).create()
        alert.setTitle(title)
        alert.setMessage(message)
        alert.setCancelable(type == "network")
        alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(StringRes.retry)) { dialog, which ->
            dialog.dismiss()
            loadCategories()
        }

        RetryDialog(this@SelectFanActivity) { loadCategories() }
            .show()
    }


    /**
     * Does nothing once the activity is finishing or no instance is set. The RetryDialog calls
     * loadBrandRemotes with the same id and title, and that call closes the dialog held in
     * alertDialog before it starts the new request.
     */
    private fun showRetryDialog(
        id: Int,
        title: String,
        dialogTitle: String,
        dialogMessage: String,
        type: String
    ) {
        if (instance != null && !isFinishing) {
            alertDialog = AlertDialog.Builder(instance!!).create()
            alertDialog!!.setTitle(dialogTitle)
            alertDialog!!.setMessage(dialogMessage)
            alertDialog!!.setCancelable(type == "network")
            alertDialog!!.setButton(AlertDialog.BUTTON_POSITIVE, getString(StringRes.retry)) { dialog, which ->
                dialog.dismiss()
                loadBrandRemotes(id, title)
            }

            RetryDialog(this@SelectFanActivity) { loadBrandRemotes(id, title) }.show()
        }
    }

    /**
     * The container starts visible and is hidden when ads cannot be shown; otherwise the banner
     * helper is created, bound to the container and asked for an ad.
     */
    private fun setupAdBanner() {
        adContainer?.visibility = View.VISIBLE

        if (AdUtils.canShowAds()) {
            adContainer?.let { getBannerAdHelper()?.setBannerContentView(it) }
            getBannerAdHelper()?.requestAds(BannerAdParam.Request)
        } else {
            adContainer?.visibility = View.GONE
        }
    }

    /**
     * Applies the saved language to the base context before super so this activity's resources use
     * it; both the context and the stored language must be non-null, or the !! throws.
     */
    override fun attachBaseContext(base: Context?) {
        val lang = LocaleHelper.getLanguage(base)
        AppUtils.setLocale(base!!, lang!!)
        super.attachBaseContext(base)
    }


}
