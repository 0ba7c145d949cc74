/*
 * Application subclass that stores itself as appContext when it is created.
 */
package com.example.jdrodi

import android.app.Application
import android.content.Context

class AppController : Application() {
    private lateinit var appContext: Context

    override fun onCreate() {
        super.onCreate()
        appContext = this
    }
}
