/*
 * Provides a base fragment activity that applies the stored language before creation, acts as a
 * coroutine scope tied to its lifetime, and watches the media store for new images and videos.
 * onCreate stores the host activity, builds the loading dialog and creates job. It registers the
 * media observer only when the read permission for the SDK level is granted. onDestroy unregisters
 * the observer and cancels job. Calling setContentView with a layout id runs the init hooks in a
 * fixed order.
 */
package com.ixsavo.control.universal.forall.tv

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.ixsavo.control.universal.forall.tv.utilities.AppUtils

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import language.LanguagePrefs
import language.LanguageSettings

import media.FileNames
import media.MediaUtils

import ui.ActivityResumeHelper
import ui.LoadingDialog

abstract class  BaseActivityt : FragmentActivity(), View.OnClickListener, CoroutineScope {
    lateinit var progressDialog: LoadingDialog
    private var lastClickTime = 0L
    lateinit var job: Job
    /**
     * Combines job with a dispatcher; job is lateinit and set in onCreate, so launching before
     * onCreate throws, and onDestroy's cancel stops coroutines launched in this scope.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.c()

    lateinit var mContext: Activity
    /**
     * Overwritten in onCreate with the stored language preference.
     */
    private var language: String? = LanguageSettings.instance.defaultLanguage().toString()
    /**
     * Minimum gap in milliseconds between clicks that onClick accepts.
     */
    private var clickInterval = 1000

    private val mediaObserver = object : ContentObserver(null) {
        // A null uri, or one that MediaUtils cannot map to a path, is ignored; otherwise the file
        // name is recorded and the path is passed to onNewMedia.
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)

            Log.e("TAG", "onChange: uri ==> $uri")
            uri?.let {
                MediaUtils.getPathFromUri(this@BaseActivityt, it)?.let {path ->
                    MediaUtils.setLastMediaName(this@BaseActivityt, FileNames.fromPath(path))
                    MediaUtils.onNewMedia(this@BaseActivityt, path)
                }

            }
        }
    }

    fun registerMediaObservers() {
        Log.e("TAG", "onCreate: ckimg 8")
        // The same observer watches both images and videos, with descendants included so changes
        // to individual items are reported; any exception from registering is dropped.
        try {
            contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mediaObserver
            )
            contentResolver.registerContentObserver(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, mediaObserver
            )
        } catch (_: Exception) {

        }
    }
    override fun attachBaseContext(newBase: Context?) {
        val lang = LanguagePrefs.getLanguagePref(newBase)
        // Both newBase and the stored language must be non-null here; the !! operators throw
        // otherwise.
        val context = AppUtils.setLocale(newBase!!, lang!!)
        super.attachBaseContext(context)
    }

    /**
     * Should be override If you need fragment activity
     * */
    abstract fun getHostActivity(): Activity

    /**
     * Should be override If you would like to initialize View from xml
     * */
    open fun initViews() {
    }
    /**
     * Should be override If you would like to initialize data
     * */
    abstract fun initData()

    /**
     * Should be override If you would like to implement Listeners
     * Also If you need call APIs
     * */
    abstract fun initUi()
    /**
     * Should be override If you would like to initialize View from xml Toolbar
     * */
    open fun initToolbar() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every returned result also sets a fade-in and fade-out transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onClick(view: View) {
        // With the 1000 ms interval, clicks at 5000 and 5600 ms elapsed time give only the first
        // accepted (600 < 1000, lastClickTime stays 5000); a third click at 6100 ms is accepted
        // again.
        if (SystemClock.elapsedRealtime() - lastClickTime < clickInterval)
            return
        lastClickTime = SystemClock.elapsedRealtime()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The stored language is applied before super.onCreate so that resources used during
        // creation already reflect it.
        LanguagePrefs.applyLanguage(this)
        language = LanguagePrefs.getLanguagePref(this)
        super.onCreate(savedInstanceState)
        // getHostActivity must be callable at this point; the loading dialog is built on whatever
        // activity it returns.
        mContext = getHostActivity()
        progressDialog = LoadingDialog(mContext)
        job = Job()

        // Up to API 32 the check uses READ_EXTERNAL_STORAGE, and from API 33 it uses
        // READ_MEDIA_IMAGES; without the grant no observer is registered, and this class does not
        // try again later.
        if (Build.VERSION.SDK_INT <= 32) {
            Log.e("TAG", "onCreate: 1")
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                registerMediaObservers()
            }

        } else {
            Log.e("TAG", "onCreate: ckimg 3")

            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.READ_MEDIA_IMAGES
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                registerMediaObservers()
                Log.e("TAG", "onCreate: ckimg 2")
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        contentResolver.unregisterContentObserver(mediaObserver)
        job.cancel()
    }

    override fun onResume() {
        super.onResume()
        ActivityResumeHelper.onResume(this)
    }

    /**
     * Only the layout-id overload runs the hooks, in the order initViews, initToolbar, initData,
     * initUi, so views exist before data and listeners are set up.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        initViews()
        initToolbar()
        initData()
        initUi()
    }


    companion object {

    }
}
