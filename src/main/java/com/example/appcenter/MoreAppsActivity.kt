/*
 * Shows a tabbed catalogue of apps fetched from a server, styled with colours passed in through
 * the launch intent. createIntent packs the colours as "#rrggbb" strings plus a share message.
 * initData, initDataRest and initDataTail run in that order: they parse the colours into
 * ThemePrefs, then load the catalogue from the network or, when offline, from AppCenterStorage.
 * Every successful load goes through showAppCenter, which caches the model and builds the tabs on
 * the main thread. UI updates are launched under the shared job, which onDestroy cancels, and the
 * retry buttons rerun the whole initData chain.
 */
package com.example.appcenter

import adapter.AppUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import api.ApiClientBuilder
import api.ErrorParser
import com.bumptech.glide.Glide
import com.ixsavo.control.universal.forall.tv.R
import com.example.appcenter.retrofit.model.ModelAppCenter
import com.example.appcenter.utilities.AppCenterStorage
import com.example.appcenter.utilities.NetworkUtils
import com.example.appcenter.utilities.ToastHelper
import com.google.android.material.tabs.TabLayout
import databinding.ActivityMoreAppsBinding
import com.example.appcenter.fragments.HomeFragment
import com.example.appcenter.fragments.MoreAppFragment as AppFragment
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import tasks.ApiCallback
import tasks.ApiTask

class MoreAppsActivity : BaseActivity() {

    /**
     * Inflated on first access, so setContentView in onCreate and every later view lookup share
     * one binding instance.
     */
    val binding by lazy {ActivityMoreAppsBinding.inflate(layoutInflater) }

    /**
     * Set by showAppCenter before setupTabs runs, and setupTabs dereferences it with !!, so that
     * order must hold.
     */
    private var appCenter: ModelAppCenter? = null

    private var shareMsg: String?=null

    /**
     * Assigned at the start of initDataTail, so it must run before any launch helper or onDestroy
     * reads it.
     */
    private lateinit var job: Job


    companion object {

        /**
         * The themeColor int is also used directly to tint the selected-tab shape; the drawable!!
         * throws if that resource cannot be loaded.
         */
        fun createIntent(mContext: Context, shareMsg: String, themeColor: Int, textColor: Int): Intent {
            // toHexString of an opaque ARGB int gives eight digits, and substring(2) drops the
            // alpha pair: 0xFF3366CC becomes "ff3366cc", then "#3366cc", which Color.parseColor
            // reads back in initData.
            val theme = "#" + Integer.toHexString(themeColor).substring(2)
            val text_color = "#" + Integer.toHexString(textColor).substring(2)
            /*-------------------------------------- TAB LAYOUT(Selected) --------------------------------------------------*/
            val drawable =
                AppCompatResources.getDrawable(mContext, R.drawable.shape_category_selected)
            val wrappedDrawable: Drawable = DrawableCompat.wrap(drawable!!)
            DrawableCompat.setTint(wrappedDrawable, themeColor)

            val intent = Intent(mContext, MoreAppsActivity::class.java)
            intent.putExtra("theme_color", theme)
            intent.putExtra("text_color", text_color)
            intent.putExtra("share_msg", shareMsg)
            return intent
        }

    }


    private fun setupStatusBar() {
        val window = window
        // Without this flag the window ignores statusBarColor; a null ThemePrefs colour leaves the
        // default bar colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val color = ThemePrefs.getColor()
        color?.let {
            window.statusBarColor = it
        }
    }




    /**
     * Can be called from a background thread, so the view changes are posted to Main under job and
     * are dropped once the activity is destroyed.
     */
    @OptIn(DelicateCoroutinesApi::class)
    private fun errorNoInternet() {
        Log.i(ThemePrefs.getTag(), getString(R.string.label_offline))
        GlobalScope.launch(job + Dispatchers.Main) {
            binding.offlineLayout.container.visibility = View.VISIBLE
            binding.errorLayout.container.visibility = View.GONE
            binding.loadingLayout.progressBar.visibility = View.GONE
        }
    }

    /**
     * Shows the error panel in place of the offline panel and spinner; the retry button on it
     * reruns initData.
     */
    private fun errorOnFetchData(msg: String?) {
        GlobalScope.launch(job + Dispatchers.Main) {
            binding.offlineLayout.container.visibility = View.GONE
            binding.errorLayout.container.visibility = View.VISIBLE
            binding.loadingLayout.progressBar.visibility = View.GONE
        }
    }

    /**
     * Runs the request on IO under the given job so that onDestroy's cancel also stops it;
     * handleResponse therefore runs off the main thread.
     */
    private suspend fun fetchDataFromServer(job: Job) {
        withContext(job + Dispatchers.IO) {
            val api = ApiClientBuilder().build(mContext)
            try {
                val response = api.get("com.ixsavo.control.universal.forall.tv").await()
                handleResponse(response)
            } catch (e: Exception) {
                // Any failure, including network errors thrown by await, ends on the error panel
                // instead of crashing.
                val err = e.toString()
                Log.e(ThemePrefs.getTag(), err)
                errorOnFetchData(err)
            }
        }
    }

    /**
     * The unchecked cast lets ErrorParser, which takes Response<Any>, read the error body of this
     * typed response.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleResponse(response: Response<ModelAppCenter>) {
        // A successful status with an empty body counts as a failure too; only a non-null body
        // reaches showAppCenter, and the early return skips the error logging below.
        val err = if (!response.isSuccessful || response.body() == null) {
            ErrorParser.parse(response as Response<Any>)
        } else {
            val data = response.body()
            Log.i(ThemePrefs.getTag(), data!!.message)
            showAppCenter(data)
            return
        }
        Log.e(ThemePrefs.getTag(), err)
        errorOnFetchData(err)
    }


    private fun showAppCenter(modelAppCenter: ModelAppCenter) {

        // Caching every successful model lets initDataTail show the catalogue later when the
        // device is offline.
        AppCenterStorage.save(this@MoreAppsActivity, modelAppCenter)

        appCenter = modelAppCenter

        // Prepare UI
        GlobalScope.launch(job + Dispatchers.Main) {
            Log.i(ThemePrefs.getTag(), getString(R.string.label_success))
            binding.loadingLayout.progressBar.visibility = View.GONE

            // A server message equal to the pkg_not_exist string shows only the notice; no tabs
            // are built and the offline and error panels keep their state.
            if (modelAppCenter.message==getString(R.string.pkg_not_exist)){
                binding.tvNotExist.visibility = View.VISIBLE
            }else{
                binding.tvNotExist.visibility = View.GONE
                binding.offlineLayout.container.visibility = View.GONE
                binding.errorLayout.container.visibility = View.GONE
                // Tabs must be filled before setupWithViewPager, which takes the tab titles from
                // the adapter's pages.
                setupTabs()
                binding.tabLayout.setupWithViewPager(binding.viewPager)
            }
        }
    }


    /**
     * Builds a new adapter on each call: an optional HOME page first, then one page per app_center
     * entry titled with its name.
     */
    private fun setupTabs() {

        val adapter = AppUtils(supportFragmentManager)

        // Add Home Fragment if available
        if (appCenter!!.is_home_enable) {
            Log.i("HOMEEE", "true")
            adapter.add(HomeFragment.newInstance(appCenter!!.home), "HOME")
        } else {
            Log.i("HOMEEE", "false")

        }

        // Add App Fragments dynamically
        if (appCenter!!.app_center.isNotEmpty()) {
            for (appData in appCenter!!.app_center) {
                adapter.add(AppFragment.newInstance(appData.sub_category), appData.name)
            }
        }

        // Attach adapter to ViewPager
        binding.viewPager.adapter = adapter
        // Home plus every category: with 3 categories the limit is 4, so all pages stay loaded
        // while swiping.
        binding.viewPager.offscreenPageLimit = appCenter!!.app_center.size + 1
        // One page or none hides the tab bar; 2 pages split the width (fixed); 3 or more scroll,
        // e.g. home plus 2 categories.
        if (adapter.count <= 1) {
            binding.tabLayout.visibility = View.GONE
        } else {
            binding.tabLayout.visibility = View.VISIBLE
        }
        if (adapter.count > 2) {
            binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        }

    }


    override fun getHostActivity(): Activity {
        return this
    }

    /**
     * The share and retry buttons route to onClick below, where isClickAccepted gates them.
     */
    override fun initListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivShare.setOnClickListener(this)
        binding.offlineLayout.retryButton.setOnClickListener(this)
        binding.errorLayout.retryButton.setOnClickListener(this)
    }

    override fun initData() {
        val cartItem: Int
        try {
            // A missing or malformed extra makes parseColor throw, and the catch falls back to the
            // app's colorPrimary.
            cartItem = Color.parseColor(intent.getStringExtra("theme_color"))
            ThemePrefs.setThemeColor(cartItem)
        } catch (e: Exception) {
            Log.e(ThemePrefs.getTag(), "ThemeColor: $e")
            val colorPrimary = ContextCompat.getColor(mContext, R.color.colorPrimary)
            ThemePrefs.setThemeColor(colorPrimary)
        }
        initDataRest()
    }

    private fun initDataRest() {

        /*-------------------------------------- TAB LAYOUT(Selected) --------------------------------------------------*/
        var drawable =
            AppCompatResources.getDrawable(mContext, R.drawable.shape_category_selected)
        drawable?.let {
            val wrappedDrawable: Drawable = DrawableCompat.wrap(it)
            // The !! relies on initData having just stored a theme colour in ThemePrefs.
            DrawableCompat.setTint(wrappedDrawable, ThemePrefs.getColor()!!)

        }


        drawable = AppCompatResources.getDrawable(mContext, R.drawable.shape_download)
        drawable?.let {
            val wrappedDrawable: Drawable = DrawableCompat.wrap(it)
            DrawableCompat.setTint(wrappedDrawable, ThemePrefs.getColor()!!)

        }

        var textColor: Int
        try {
            // Same fallback pattern as the theme colour: a bad or absent text_color becomes white.
            textColor = Color.parseColor(intent.getStringExtra("text_color"))
            ThemePrefs.setTextColor(textColor)
        } catch (e: Exception) {
            Log.e(ThemePrefs.getTag(), "TextColor: $e")
            textColor = ContextCompat.getColor(mContext, android.R.color.white)
            ThemePrefs.setTextColor(textColor)
        }
        initDataTail()
    }

    private fun initDataTail() {

        job = SupervisorJob()

        // Resets to the loading state, so a retry from the offline or error panel starts with only
        // the spinner visible.
        binding.offlineLayout.container.visibility = View.GONE
        binding.errorLayout.container.visibility = View.GONE
        binding.loadingLayout.progressBar.visibility = View.VISIBLE

        if (NetworkUtils.isConnected(mContext)) {

            // Legacy devices fetch the raw text through a thread-pool task and parse it from
            // storage rather than using the API client.
            if (NetworkUtils.isLegacyDevice()) {

                // Legacy devices fetch raw text through ApiTask; its callbacks hand off to
                // showAppCenter or errorOnFetchData, which post their view changes to Main
                // themselves.
                val url = NetworkUtils.baseUrl(mContext) + "com.ixsavo.control.universal.forall.tv"
                ApiTask(object : ApiCallback {
                    override fun onSuccess(response: String) {
                        // The raw response is stored first and read back as a model, so parsing
                        // goes through AppCenterStorage.
                        AppCenterStorage.save(this@MoreAppsActivity, response)
                        val appCenter = AppCenterStorage.load(this@MoreAppsActivity)
                        // Text that cannot be loaded back as a model shows the error view.
                        if (appCenter != null) showAppCenter(appCenter) else errorOnFetchData(null)
                    }

                    override fun onFailure(message: String) {
                        Log.e(ThemePrefs.getTag(), message)
                        errorOnFetchData(message)
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url)
            } else {
                // Launched on Main, while fetchDataFromServer switches itself to IO for the
                // request.
                GlobalScope.launch(job + Dispatchers.Main) {
                    fetchDataFromServer(job)
                }
            }

        } else {

            // Offline, a catalogue cached by an earlier showAppCenter is shown; with no cache the
            // offline panel appears.
            val appCenter = AppCenterStorage.load(this)

            if (appCenter != null) {
                showAppCenter(appCenter)
            } else {
                errorNoInternet()
            }

        }

        // Runs right after the fetch is started, not after it finishes, so these colours are
        // applied while loading is still in progress.
        val themeColor = ThemePrefs.getColor()
        themeColor?.let {
            val cartItem = it.toInt()

            /*-------------------------------------- TAB LAYOUT(Selected) --------------------------------------------------*/
            val drawable =
                AppCompatResources.getDrawable(mContext, R.drawable.shape_category_selected)
            val wrappedDrawable: Drawable = DrawableCompat.wrap(drawable!!)
            DrawableCompat.setTint(wrappedDrawable, cartItem)

            binding.toolbar.setBackgroundColor(cartItem)

            // SET CIRCULAR PROGRESS COLOR ----------------------------------------------------------------------------------
            val porterDuffColorFilter =
                PorterDuffColorFilter(cartItem, PorterDuff.Mode.SRC_IN)
            // SRC_IN keeps the spinner's shape and replaces its colour with the theme colour.
            binding.loadingLayout.progressBar
                .indeterminateDrawable.colorFilter = porterDuffColorFilter

            // Both retry buttons share the one tinted drawable instance.
            binding.offlineLayout.retryButton.background = wrappedDrawable
            binding.errorLayout.retryButton.background = wrappedDrawable

        }

    }

    override fun initViews() {}

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(view: View) {
        super.onClick(view)
        // Returns early when the base class reports the click as not accepted.
        if (!isClickAccepted) return
        if (view === binding.offlineLayout.retryButton || view === binding.errorLayout.retryButton) {
            // Retry reruns the whole initData chain, reparsing colours and creating a new job;
            // offline, only a toast is shown.
            if (NetworkUtils.isConnected(mContext)) initData() else ToastHelper.show(
                mContext,
                mContext.getString(R.string.label_check_internet)
            )
        } else if (view === binding.ivShare) {
            // Flag is reset in onResume, so a repeated tap shares only once
            if (ThemePrefs.isFirstLaunch()) {
                // The flag is cleared before sharing, so it is false until onResume sets it again.
                ThemePrefs.setFirstLaunch(false)
                shareMsg=intent.getStringExtra("share_msg")
                if (shareMsg!=null) NetworkUtils.share(this, shareMsg!!)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupStatusBar()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending main-thread UI launches and the IO request started by
        // fetchDataFromServer.
        job.cancel()
        // Releases Glide's in-memory image cache.
        Glide.get(this).clearMemory()
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume, which allows one share per visit to the screen.
        ThemePrefs.setFirstLaunch(true)
    }

}
