/*
 * A grid of top apps that switches between loading, offline, error and list layouts. Construction
 * attaches the inflated binding, adds grid spacing and calls initData, which picks one of three
 * paths. Legacy devices fetch a raw string with ApiTask, save it and re-read it through
 * AppCenterStorage. Other connected devices fetch on IO through the built API service, then
 * handleResponse. With no connection, cached data is shown or the offline layout. Each path ends
 * in onSuccess, errorOnFetchData or errorNoInternet, which post visibility changes to the main
 * thread under the shared job; the retry buttons rerun initData.
 */
package com.example.appcenter.widgets

import android.content.Context
import android.os.AsyncTask
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.appcenter.ThemePrefs
import com.ixsavo.control.universal.forall.tv.R
import com.example.appcenter.retrofit.model.ModelAppCenter
import com.example.appcenter.utilities.AppCenterStorage
import util.GridSpacingDecoration
import com.example.appcenter.utilities.NetworkUtils
import com.example.appcenter.utilities.ToastHelper
import databinding.TopsMoreAppsBinding
import tasks.ApiCallback
import tasks.ApiTask
import api.ApiClientBuilder
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import adapters.AppListAdapter
import retrofit2.Response

class TopsMoreAppsView(private val mContext: Context, attrs: AttributeSet) : ConstraintLayout(mContext, attrs),
    View.OnClickListener {

    /**
     * Inflated with no parent, so it shows nothing until setupDecoration adds its root to this
     * layout.
     */
    val binding by lazy { TopsMoreAppsBinding.inflate(LayoutInflater.from(mContext)) }

    /**
     * Recreated on every initData call; every coroutine in this view is launched or run under the
     * job current at that moment.
     */
    private lateinit var job: Job

    /**
     * The order matters: setupDecoration attaches the binding root first, and initData assigns job
     * before errorNoInternet or onSuccess read it, since a lateinit read before assignment throws.
     */
    init {
        setupDecoration()
        initData()
        setupClickListeners()
    }

    /**
     * Posts to the main thread because callers may run elsewhere; it shows only the offline layout
     * and hides the list, header, error and loading layouts.
     */
    private fun errorNoInternet() {
        Log.i(ThemePrefs.getTag(), mContext.getString(R.string.label_offline))
        GlobalScope.launch(job + Dispatchers.Main) {
            binding.offlineLayout.container.visibility = View.VISIBLE
            binding.errorLayout.container.visibility = View.GONE
            binding.appsRecycler.visibility = View.GONE
            binding.loadingLayout.loadingContainer.visibility = View.GONE
            binding.appsHeader.visibility = View.GONE
        }
    }

    /**
     * Runs on the main thread because the catch in fetchDataFromServer runs on the IO dispatcher.
     */
    private fun errorOnFetchData() {
        GlobalScope.launch(job + Dispatchers.Main) {
            binding.offlineLayout.container.visibility = View.GONE
            binding.errorLayout.container.visibility = View.VISIBLE
            binding.appsRecycler.visibility = View.GONE
            binding.loadingLayout.loadingContainer.visibility = View.GONE
            binding.appsHeader.visibility = View.GONE
        }
    }

    /**
     * Switches to IO for the request. A failed call or a thrown parsing error is caught and shows
     * the error layout, while an unsuccessful HTTP response goes through handleResponse.
     */
    private suspend fun fetchDataFromServer() {
        withContext(job + Dispatchers.IO) {
            val apiService = ApiClientBuilder().build(mContext)
            try {
                val apiRequest =
                    apiService.get("com.ixsavo.control.universal.forall.tv")
                        .await()
                handleResponse(apiRequest)
            } catch (e: Exception) {
                Log.e(ThemePrefs.getTag(), e.toString())
                errorOnFetchData()
            }
        }
    }

    private fun setupClickListeners() {
        binding.offlineLayout.retryButton.setOnClickListener(this)
        binding.errorLayout.retryButton.setOnClickListener(this)
    }

    /**
     * Resets the view to its loading state before choosing a path; retry clicks come back through
     * here.
     */
    private fun initData() {
        job = Job()
        binding.offlineLayout.container.visibility = View.GONE
        binding.errorLayout.container.visibility = View.GONE
        binding.appsRecycler.visibility = View.GONE
        binding.loadingLayout.loadingContainer.visibility = View.VISIBLE
        if (NetworkUtils.isConnected(mContext)) {
            // we will use a different method for fetching tops apps in legacy devices
            val legacyDevice = NetworkUtils.isLegacyDevice()
            if (legacyDevice) {
                ApiTask(object : ApiCallback {
                    override fun onFailure(message: String) {
                        binding.errorLayout.messageText.text = message
                        Log.e(ThemePrefs.getTag(), message)
                        errorOnFetchData()
                    }

                    override fun onSuccess(response: String) {
                        // The view's context is non-null, so the let block always runs and only
                        // names it it.
                        context.let {
                            AppCenterStorage.save(it, response)
                            val data = AppCenterStorage.load(context)
                            // The data is loaded straight after a save; a response that load
                            // cannot parse shows the error layout.
                            if (data != null) this@TopsMoreAppsView.onSuccess(data) else errorOnFetchData()
                        }
                    }
                }).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR,
                    NetworkUtils.baseUrl(mContext) + "com.ixsavo.control.universal.forall.tv"
                )
            }
            // use the retrofit to fetch and parse the json
            else {
                // Started on the main thread; fetchDataFromServer moves the network work to IO
                // itself.
                GlobalScope.launch(job + Dispatchers.Main) {
                    fetchDataFromServer()
                }
            }
        } else {
            // no internet connection, check if there is any cached data or not
            if (AppCenterStorage.load(context) != null) {
                val data = AppCenterStorage.load(context)
                onSuccess(data!!)
            } else {
                errorNoInternet()
            }
        }
    }

    private fun setupDecoration() {
        addView(binding.root)
        val largePadding = mContext.sdpToPx()
        binding.appsRecycler.addItemDecoration(
            GridSpacingDecoration(
                4,
                largePadding,
                true
            )
        )
    }

    /**
     * Success needs both a 2xx status and a non-null body. A 2xx response with an empty body still
     * falls through to the error layout.
     */
    private fun handleResponse(response: Response<ModelAppCenter>) {
        val serverResponse = response.body()
        if (response.isSuccessful && serverResponse != null) {
            Log.i(ThemePrefs.getTag(), serverResponse.message)
            onSuccess(serverResponse)
        } else {
            Log.e(ThemePrefs.getTag(), response.errorBody().toString())
            errorOnFetchData()
        }
    }

    private fun onSuccess(modelAppCenter: ModelAppCenter) {
        Log.i(ThemePrefs.getTag(), mContext.getString(R.string.label_success))
        GlobalScope.launch(job + Dispatchers.Main) {
            binding.offlineLayout.container.visibility = View.GONE
            binding.errorLayout.container.visibility = View.GONE
            binding.appsRecycler.visibility = View.VISIBLE
            binding.appsHeader.visibility = View.VISIBLE
            binding.loadingLayout.loadingContainer.visibility = View.GONE

            // only home tops to show here
            val topApps = modelAppCenter.home.toMutableList()
            val categoryList =
                AppListAdapter(mContext, topApps)
            binding.appsRecycler.adapter = categoryList
        }
    }

    /**
     * Treats the receiver as dp and scales it by this view's display density, then rounds. For
     * example, 3 at density 2.0 gives 6.
     */
    fun Int.dipToPx(): Int {
        val metrics = resources.displayMetrics
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), metrics)
        return px.roundToInt()
    }

    fun Context.sdpToPx(): Int {
        // getDimension already returns pixels. The value is truncated and then scaled by density
        // again: 4.5 px becomes 4, which at density 2.0 gives 8.
        val largePadding = resources.getDimension(com.intuit.sdp.R.dimen._3sdp).toInt().dipToPx()
        return largePadding
    }

    /**
     * Both retry buttons are matched by equality. Retrying while offline only shows a toast, so
     * the current layout stays as it is.
     */
    override fun onClick(view: View?) {
        when (view) {
            binding.offlineLayout.retryButton,
            binding.errorLayout.retryButton,
            -> {
                if (NetworkUtils.isConnected(mContext)) {
                    initData()
                } else {
                    ToastHelper.show(mContext, mContext.getString(R.string.label_check_internet))
                }
            }
        }
    }
}
