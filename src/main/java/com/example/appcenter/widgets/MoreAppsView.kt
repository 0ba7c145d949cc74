/*
 * A ConstraintLayout that shows an app list in a three-column grid. The list comes from a server
 * when online, or from a copy kept by AppCenterStorage when offline. The init block runs
 * setupRecycler, then initData, then setupClickListeners. initData creates the Job that every
 * later UI coroutine joins, so it must run before any show method. Each load ends in showCenter or
 * in one of two error layouts. Every outcome sets visibility on Dispatchers.Main, and the retry
 * buttons call initData again.
 */
package com.example.appcenter.widgets

import android.content.Context
import android.os.AsyncTask
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import adapters.AppListAdapter
import api.ApiClientBuilder
import com.example.appcenter.ThemePrefs
import com.ixsavo.control.universal.forall.tv.R
import com.example.appcenter.retrofit.model.ModelAppCenter
import com.example.appcenter.utilities.AppCenterStorage
import util.GridSpacingDecoration
import com.example.appcenter.utilities.NetworkUtils
import com.example.appcenter.utilities.ToastHelper
import databinding.MoreAppsViewBinding
import tasks.ApiCallback
import tasks.ApiTask

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Response

class MoreAppsView(private val mContext: Context, attrs: AttributeSet) : ConstraintLayout(mContext, attrs), View.OnClickListener {
    /**
     * Each initData call replaces this Job. The UI coroutines launched with
     * job.plus(Dispatchers.Main) become children of whichever Job is current.
     */
    private lateinit var job: Job


    /**
     * The binding is inflated without a parent, so it only appears once setupRecycler adds its
     * root to this layout.
     */
    val binding: MoreAppsViewBinding by lazy { MoreAppsViewBinding.inflate(LayoutInflater.from(mContext)) }

    init {

        setupRecycler()
        initData()
        setupClickListeners()
    }

    private fun showErrorNoInternet() {
        Log.i(ThemePrefs.getTag(), mContext.getString(R.string.label_offline))
        // Moves to the main dispatcher so the visibility changes run on the UI thread.
        GlobalScope.launch(job.plus(Dispatchers.Main)) {
            binding.noInternetLayout.container.visibility = VISIBLE
            binding.errorLayout.container.visibility = GONE
            binding.appsRecyclerView.visibility = GONE
            binding.loadingLayout.loadingContainer.visibility = GONE
        }
    }

    private fun showErrorOnFetchData() {

        // Reached from the IO catch block and from the ApiTask failure callback, so the view
        // changes are posted to Main.
        GlobalScope.launch(job.plus(Dispatchers.Main)) {
            binding.noInternetLayout.container.visibility = GONE
            binding.errorLayout.container.visibility = VISIBLE
            binding.appsRecyclerView.visibility = GONE
            binding.loadingLayout.loadingContainer.visibility = GONE


        }
    }

    private suspend fun fetchDataFromServer(job: Job) {
        // The request runs on IO inside the same Job. handleResponse and the error method are
        // called from here and post their own UI work back to Main.
        withContext(job.plus(Dispatchers.IO)) {
            val api: ApiClientBuilder.AppCenterApi = ApiClientBuilder().build(mContext)
            try {
                val request: Deferred<Response<ModelAppCenter>> = api.get("com.ixsavo.control.universal.forall.tv")
                // await suspends until the Deferred completes. A thrown exception, including one
                // raised inside handleResponse, is caught below and shows the error layout.
                val response: Response<ModelAppCenter> = request.await()
                handleResponse(response)
            } catch (ex: Exception) {
                Log.e(ThemePrefs.getTag(), ex.toString())
                showErrorOnFetchData()
            }
        }
    }

    private fun setupClickListeners() {
        binding.noInternetLayout.retryButton.setOnClickListener(this)
        binding.errorLayout.retryButton.setOnClickListener(this)
    }

    // Loads the app list from the server when online, otherwise from the stored copy.
    private fun initData() {
        job = Job()
        // Resets the layout to the loading state before any branch decides what to show.
        binding.noInternetLayout.container.setVisibility(GONE)
        binding.errorLayout.container.setVisibility(GONE)
        binding.appsRecyclerView.setVisibility(GONE)
        binding.loadingLayout.loadingContainer.setVisibility(VISIBLE)
        if (NetworkUtils.isOnline(mContext)) {
            if (NetworkUtils.isLegacyDevice()) {
                // The request URL is the base URL plus a fixed package string, handed to ApiTask
                // on the thread-pool executor.
                val url: String = NetworkUtils.baseUrl(mContext) + "com.ixsavo.control.universal.forall.tv"
                ApiTask(object : ApiCallback {
                    override fun onFailure(message: String) {
                        Log.e(ThemePrefs.getTag(), message)
                        showErrorOnFetchData()


                    }

                    override fun onSuccess(response: String) {
                        // The raw text is stored first and then parsed back with load, so the
                        // stored copy and the shown list come from the same text.
                        AppCenterStorage.save(context, response)
                        val center = AppCenterStorage.load(context)
                        // A response that load cannot read back shows the error layout.
                        if (center != null) showCenter(center) else showErrorOnFetchData()


                    }

                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url)
            } else {
                // Launched on Main; fetchDataFromServer switches to IO on its own.
                GlobalScope.launch(job.plus(Dispatchers.Main)) {
                    fetchDataFromServer(job)
                }
            }
        } else if (AppCenterStorage.load(context) != null) {
            val center = AppCenterStorage.load(context)
            showCenter(center!!)
        } else {
            showErrorNoInternet()


        }
    }

    private fun setupRecycler() {

        // Three columns with a spacing of 20, edges included, are passed to GridSpacingDecoration.
        val spanCount = 3
        val spacing = 20
        val includeEdge = true

        addView(binding.root)

        binding.appsRecyclerView.addItemDecoration(
            GridSpacingDecoration(
                spanCount,
                spacing,
                includeEdge
            )
        )
    }

    private fun handleResponse(response: Response<ModelAppCenter>) {
        // Only a successful response with a non-null body is shown; otherwise the error body is
        // logged and the error layout appears.
        if (response.isSuccessful && response.body() != null) {
            Log.i(ThemePrefs.getTag(), response.body()!!.message)
            showCenter(response.body()!!)
        } else {
            Log.e(ThemePrefs.getTag(), response.errorBody().toString())
            showErrorOnFetchData()
        }
    }

    private fun showCenter(center: ModelAppCenter) {
        // Every center that is shown is saved, including one that was just loaded from storage.
        AppCenterStorage.save(context, center)
        Log.i(ThemePrefs.getTag(), mContext.getString(R.string.label_success))
        GlobalScope.launch(job.plus(Dispatchers.Main)) {
            binding.loadingLayout.loadingContainer.setVisibility(GONE)
            // When the message equals the pkg_not_exist string, only notExistText becomes visible
            // and the list stays hidden.
            if (center.message == context.getString(R.string.pkg_not_exist)) binding.notExistText.setVisibility(
                VISIBLE
            ) else {
                binding.notExistText.setVisibility(GONE)
                binding.noInternetLayout.container.setVisibility(GONE)
                binding.errorLayout.container.setVisibility(GONE)
                binding.appsRecyclerView.setVisibility(VISIBLE)
                // The adapter receives a mutable copy of center.data.
                val list = center.data.toMutableList()

                val adapter = AppListAdapter(mContext, list)
                binding.appsRecyclerView.setAdapter(adapter)

            }
        }
    }


    override fun onClick(v: View?) {
        // Only the two retry buttons start a reload; clicks from any other view are ignored.
        if ((v == binding.noInternetLayout.retryButton || v == binding.errorLayout.retryButton)) {
            if (NetworkUtils.isOnline(mContext)) {
                initData()
            } else {
                val s: String = mContext.getString(R.string.label_check_internet)
                ToastHelper.show(mContext, s)
            }
        }
    }
}
