package com.example.google.ads.sdk.newAds.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Launches [block] in this scope on the main dispatcher. */
fun CoroutineScope.launchOnMain(block: suspend () -> Unit): Job =
    launch(DispatcherProvider.main()) {
        // Runs block inside a coroutine on the main dispatcher; the returned Job can cancel it.
        block()
    }
