package com.example.app.ads.helper.utils

/** Whether a validated internet connection is up; null until the first network callback. */
class ConnectionState : androidx.lifecycle.MutableLiveData<Boolean>() {
    fun isConnected(): Boolean? = value
}
