package com.example.app.ads.helper.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * MutableLiveData that also keeps a record of the observers registered through it.
 */
class TrackingLiveData<T> : MutableLiveData<T>() {
    /**
     * Keyed by the observer itself, so registering the same observer twice keeps one entry.
     */
    private val observers: MutableMap<Observer<in T>, Observer<in T>> = mutableMapOf()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Add observer to the map
        observers[observer] = observer
        // Register the observer with LiveData
        super.observe(owner, observer)
    }

    override fun observeForever(observer: Observer<in T>) {
        // Add observer to the map
        observers[observer] = observer
        // Register the observer with LiveData
        super.observeForever(observer)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Remove observer from the map
        observers.remove(observer)
        // Unregister the observer from LiveData
        super.removeObserver(observer)
    }

}
