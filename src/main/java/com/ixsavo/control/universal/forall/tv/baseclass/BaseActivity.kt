package com.ixsavo.control.universal.forall.tv.baseclass

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

/**
 * The app's screen base. A screen hooks in by overriding the setup steps, under whichever names
 * it uses (onInitViews, initViews, initView or setupViews; onInitListeners, initListeners or
 * initViewAction): they run once the content view is set. Back goes to handleBackPress.
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    private var setupDone = false

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }

    /** The screen itself, under the names the screens give it. */
    open fun getBaseActivity(): FragmentActivity = this
    open fun getHostActivity(): FragmentActivity = this
    open fun getFragmentActivity(): FragmentActivity = this
    open fun provideHostActivity(): FragmentActivity? = this
    fun baseActivity(): FragmentActivity = getBaseActivity()

    private var progressDialog: android.app.ProgressDialog? = null

    /** A please-wait dialog over the screen until dismissProgressDialog. */
    @Suppress("DEPRECATION")
    fun showProgressDialog(activity: android.app.Activity, message: String) {
        dismissProgressDialog()
        progressDialog = android.app.ProgressDialog.show(activity, "", message, true, false)
    }

    fun dismissProgressDialog() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        progressDialog = null
    }

    /** The screen's name, for the log. */
    fun logTag(): String = javaClass.simpleName

    open fun onPreCreate() {}
    open fun onInitViews() {}
    open fun initViews() {}
    open fun initView() {}
    open fun setupViews() {}
    open fun onInitListeners() {}
    open fun initListeners() {}
    open fun initViewAction() {}
    open fun setupListeners() {}
    open fun initData() {}

    /** Back: finishes the screen unless the screen decides otherwise. */
    open fun handleBackPress() {
        finish()
    }

    override fun onClick(v: View) {}

    /** This screen handles the clicks of the given views (onClick). */
    fun setClickListeners(vararg views: View) = views.forEach { it.setOnClickListener(this) }

    /** Runs block on the receiver (binding.execute { ... }). */
    fun <T> T.execute(block: T.() -> Unit) {
        block()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate()
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        runSetup()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        runSetup()
    }

    private fun runSetup() {
        if (setupDone) return
        setupDone = true
        onInitViews()
        initViews()
        initView()
        setupViews()
        onInitListeners()
        initListeners()
        initViewAction()
        setupListeners()
        initData()
    }
}
