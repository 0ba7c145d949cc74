/*
 * Provides a base activity for data-binding screens that sets a per-screen locale on its resources
 * and draws content edge to edge. onCreate applies the locale, runs the preCreate hook, inflates
 * getLayoutId() into mBinding, then calls setupViews and setupListeners in that order. The inset
 * handling pads the binding root so content sits below the status bar, and it is reinstalled on
 * every resume and configuration change.
 */
package com.example.spec_lib.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import java.util.Locale

/**
 * Subclasses supply the layout id and the language code; mBinding is lateinit and can only be used
 * once onCreate has inflated the layout.
 */
abstract class LanguageSpecActivity<VB : ViewDataBinding> : AppCompatActivity() {
    lateinit var mBinding: VB

    abstract fun getLayoutId(): Int
    abstract fun getLanguageCode(): String

    open fun preCreate() {
        // override in subclass if needed
    }

    open fun setupViews() {
        // override in subclass if needed
    }

    open fun setupListeners() {
        // override in subclass if needed
    }

/**
 * Reinstalls the inset handling on every resume; it reads mBinding, which onCreate has already set
 * by the time onResume runs.
 */
override fun onResume() {
    super.onResume()
    setupWindowInsets()
}

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)

        // Called when theme or system UI mode changes
        setupWindowInsets()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Runs before setContentView so the inflated layout resolves its strings against the
        // updated locale.
        updateLocale()      // Apply language change immediately
        preCreate()
        // Inflate binding and set content view
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // Lets LiveData bound in the layout update according to this activity's lifecycle.
        mBinding.lifecycleOwner = this

        setupViews()
        setupListeners()

    }

    private fun setupWindowInsets() {

        // FLAG_LAYOUT_NO_LIMITS lets the window extend under the system bars, which is why the
        // root gets padded below.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)

        windowInsetsController.e(2)
        windowInsetsController.a(WindowInsetsCompat.Type.e())
        // Keep the root's side and bottom insets, with the status bar height on top
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { view, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.f())
            // The top padding comes from getStatusBarHeight rather than from the insets object.
            view.setPadding(
                systemInsets.a,
                 getStatusBarHeight(this),
                systemInsets.c,
                systemInsets.d
            )
            // Returning the insets unchanged leaves them available to child views.
            insets
        }
    }
    private fun getStatusBarHeight(context: Context): Int {
        var statusBarHeight = 0
        // getIdentifier returns 0 when the platform dimen is not found, so the height stays 0 and
        // no top padding is added.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
        }

        return statusBarHeight
    }
    private fun updateLocale() {
        val languageCode = getLanguageCode()
        if (languageCode == "") {
            val config = android.content.res.Configuration()
            val systemLocale = Locale.getDefault() // current system locale

            Locale.setDefault(systemLocale)
            config.locale = systemLocale

            resources.updateConfiguration(config, resources.displayMetrics)
            return
        }
        if (languageCode.equals("", ignoreCase = true)) return

        // Builds a language-only locale, e.g. "fr" with no country, and makes it both the JVM
        // default and the resources' configuration.
        val locale = Locale(languageCode)
        Locale.setDefault(locale)

        val config = android.content.res.Configuration()
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
