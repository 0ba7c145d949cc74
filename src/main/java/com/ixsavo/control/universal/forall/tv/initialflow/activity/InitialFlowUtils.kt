package com.ixsavo.control.universal.forall.tv.initialflow.activity

import android.view.View
import app.startup.isFirstTime
import kotlinx.coroutines.flow.MutableStateFlow
import onboarding.setTopMargin

/**
 * Process-wide state of the start-up flow: the splash's one-time init guard and the consent
 * signal the splash waits for.
 */
object InitialFlowUtils {
    private var initViewCalled = false
    private val consentReady = MutableStateFlow(false)

    fun isInitViewCalled(): Boolean = initViewCalled

    fun setInitViewCalled(called: Boolean) {
        initViewCalled = called
    }

    /**
     * Turns true once the consent request has finished, with or without an error.
     */
    fun consentReadyFlow(): MutableStateFlow<Boolean> = consentReady

    /**
     * True until the start-up flow (language and onboarding) has been completed once.
     */
    fun isFirstOpen(): Boolean = isFirstTime()

    /**
     * Moves a page below the status bar by the inset it reports.
     */
    fun resetTopConstraint(view: View, top: Int) {
        view.setTopMargin(top)
    }
}
