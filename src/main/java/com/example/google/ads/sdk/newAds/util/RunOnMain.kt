package com.example.google.ads.sdk.newAds.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Launches [block] in this scope on the main dispatcher. */
fun CoroutineScope.launchOnMain(block: suspend () -> Unit): Job =
    launch(Dispatchers.Main) {
        // Runs block inside a coroutine on the main dispatcher; the returned Job can cancel it.
        block()
    }

/** Launches [block] in [scope] on the main dispatcher. */
@JvmName("launchOnMainIn")
fun launchOnMain(scope: CoroutineScope, block: suspend () -> Unit): Job = scope.launchOnMain(block)
